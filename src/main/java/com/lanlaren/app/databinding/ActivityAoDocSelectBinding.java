/*
 * Typed references to the root LinearLayout of layout activity_ao_doc_select and its single
 * RecyclerView, doc_list. inflate builds the layout unattached, optionally adds it to parent, then
 * calls bind. bind finds doc_list and throws a NullPointerException naming the id when it is
 * absent.
 */
package com.lanlaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/**
 * Typed handles to the views of layout activity_ao_doc_select: the document types' list.
 */
public final class ActivityAoDocSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView docList;

  private ActivityAoDocSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView docList) {
    this.rootView = rootView;
    this.docList = docList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAoDocSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; with attachToParent false, the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAoDocSelectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ao_doc_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAoDocSelectBinding bind(@NonNull View rootView) {
    int id;
    // A missing doc_list breaks out of this block with id still set, so the message below names
    // that id.
    missingId: {
      id = R.id.doc_list;
      RecyclerView docList = ViewBindings.findChildViewById(rootView, id);
      if (docList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new ActivityAoDocSelectBinding((LinearLayout) rootView, docList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
