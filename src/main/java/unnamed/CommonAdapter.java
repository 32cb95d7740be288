/*
 * Backs a list or grid whose rows share the layout layoutId: for each position getView gets a
 * ViewHolder from ViewHolder.get with the recycled row, lets the subclass fill it in convert with
 * that position's item, and returns the holder's row view. A null datas makes getCount 0, so no
 * row is asked for.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list or grid adapter over datas whose rows all use one layout: subclasses fill a row in
 * convert through its ViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> datas;
    public int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder viewHolder, T item);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added to or removed from datas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
