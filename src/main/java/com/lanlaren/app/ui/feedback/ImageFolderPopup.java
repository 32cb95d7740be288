/*
 * Shows a focusable popup holding a ListView of image folders. Each row loads the folder's first
 * picture with Glide and shows the folder's name and picture count. A tap on a row passes the
 * folder at that position to the listener set through setFolderSelectListener, if one is set.
 */
package com.lanlaren.app.ui.feedback;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.ImageFolder;
import unnamed.LayoutResources;
import unnamed.ViewIds;

/**
 * The image chooser's folder list (layout list_dir): each folder with its first picture, name and
 * count; choosing one tells the listener.
 */
public class ImageFolderPopup extends PopupWindow {

    public interface ImageFolderSelectListener {
        void onFolderSelected(ImageFolder folder);
    }

    private ImageFolderSelectListener folderSelectListener;

    public ImageFolderPopup(int width, int height, final List<ImageFolder> folders, View contentView) {
        super(contentView, width, height, true);
        // A fully transparent background, together with outside touches being enabled, lets a tap
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        ListView list = contentView.findViewById(ViewIds.id_list_dir);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return folders.size();
            }

            @Override
            public ImageFolder getItem(int position) {
                return folders.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Positions serve as ids, so an id only names the same folder while the list stays
                // unchanged.
                return position;
            }

            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Rows are recycled: a new one is inflated only when there is none to reuse. Every
                // field is set again below, so a reused row shows nothing from its previous
                // folder.
                if (row == null) {
                    row = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.list_dir_item, parent, false);
                }
                ImageFolder folder = getItem(position);
                Glide.with(row.getContext()).load(folder.getFirstImagePath()).into((ImageView) row.findViewById(ViewIds.id_dir_item_image));
                ((TextView) row.findViewById(ViewIds.id_dir_item_name)).setText(folder.getName());
                ((TextView) row.findViewById(ViewIds.id_dir_item_count)).setText(String.valueOf(folder.getCount()));
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The listener is read at tap time, so one set after construction still gets taps;
            // with none set, a tap does nothing.
            if (folderSelectListener != null) {
                folderSelectListener.onFolderSelected(folders.get(position));
            }
        });
    }

    public void setFolderSelectListener(ImageFolderSelectListener listener) {
        this.folderSelectListener = listener;
    }
}
