/*
 * Inflates a row layout once and stores the holder in the row view's tag, so get returns the same
 * holder whenever a list recycles that view. Child views are found by id on first request and
 * cached in a SparseArray. The setters chain by returning the holder.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** A CommonAdapter row: its view, kept in the view's tag, and its looked-up children. */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A non-null convertView must be one this class inflated, because its tag is cast back to
        // ViewHolder.
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ((ImageView) getView(viewId)).setImageResource(drawableId);
        return this;
    }

    /** Shows the picture at path (a file path) in the ImageView. */
    public ViewHolder setImagePath(int viewId, String path) {
        // Glide loads the picture off the main thread and sets it into the ImageView when ready.
        Glide.with(convertView.getContext()).load(path).into((ImageView) getView(viewId));
        return this;
    }
}
