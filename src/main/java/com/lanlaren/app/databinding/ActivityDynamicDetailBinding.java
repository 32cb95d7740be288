/*
 * Typed references to layout activity_dynamic_detail: a nested title bar, held as its own
 * TitleBarBinding, and a WebView. bind finds the title bar view by id and hands it to
 * TitleBarBinding.bind, then finds the WebView. Any failure stops the binding before it is built.
 */
package com.lanlaren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/**
 * View binding of layout activity_dynamic_detail, written as the view-binding generator writes it.
 */
public final class ActivityDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final WebView webView;

  private ActivityDynamicDetailBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // This lookup only checks that title_bar exists. TitleBarBinding then binds the views inside
    // it.
    TitleBarBinding titleBar = TitleBarBinding.bind(find(rootView, R.id.title_bar));
    WebView webView = find(rootView, R.id.web_view);
    // Built only after both lookups succeed; the root must be a LinearLayout for the cast.
    return new ActivityDynamicDetailBinding((LinearLayout) rootView, titleBar, webView);
  }

  /** The view with the id, or the generator's message naming the missing one. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
