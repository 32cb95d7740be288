package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's ListView adapters: the rows, the context, an inflater for the row layouts and
 * Glide's RequestManager for the rows' images. Subclasses write getView.
 */
public abstract class ListAdapterBase<T> extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public RequestManager requestManager;
    public List<T> list = new ArrayList<>();

    public ListAdapterBase(Context context) {
        this(context, null);
    }

    public ListAdapterBase(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.requestManager = Glide.with(context);
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /** Replaces the rows; null empties the list. */
    public void setData(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends the rows of the next page. */
    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Empties the rows (a refresh starts again from the first page). */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
