/*
 * Gives typed access to the eleven required views of one inflated layout: a WebView, two groups of
 * images, texts and containers, and the FrameLayout root. Either inflate overload inflates the
 * layout and hands the root to bind. bind resolves each view by id in a fixed order: the WebView,
 * then the five step1 views, then the four step3 views. The first one that is absent ends the
 * search and is reported by name in a NullPointerException. The containers differ in type:
 * step1Layout is a FrameLayout and step3Layout a ConstraintLayout, and bind's declared types must
 * match the views in the layout file.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentCardGateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView giftWebView;

  @NonNull
  public final ImageView step1Image;

  @NonNull
  public final FrameLayout step1Layout;

  @NonNull
  public final TextView step1Text1;

  @NonNull
  public final TextView step1Text2;

  @NonNull
  public final TextView step1Text3;

  @NonNull
  public final ImageView step3Image;

  @NonNull
  public final ConstraintLayout step3Layout;

  @NonNull
  public final TextView step3Text1;

  @NonNull
  public final TextView step3Text2;

  public FragmentCardGateBinding(@NonNull FrameLayout rootView, @NonNull WebView giftWebView,
      @NonNull ImageView step1Image, @NonNull FrameLayout step1Layout,
      @NonNull TextView step1Text1, @NonNull TextView step1Text2, @NonNull TextView step1Text3,
      @NonNull ImageView step3Image, @NonNull ConstraintLayout step3Layout,
      @NonNull TextView step3Text1, @NonNull TextView step3Text2) {
    this.rootView = rootView;
    this.giftWebView = giftWebView;
    this.step1Image = step1Image;
    this.step1Layout = step1Layout;
    this.step1Text1 = step1Text1;
    this.step1Text2 = step1Text2;
    this.step1Text3 = step1Text3;
    this.step3Image = step3Image;
    this.step3Layout = step3Layout;
    this.step3Text1 = step3Text1;
    this.step3Text2 = step3Text2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens on the next lines so that the
    // inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(LayoutResources.fragment_card_gate, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardGateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a break leaves the block with that id,
    // so the error path knows which view is absent.
    missingId: {
      id = ViewIds.gift_view;
      // The lookup searches below rootView and yields null when no descendant has the id; a
      // descendant with the id but of another type throws ClassCastException instead.
      WebView giftWebView = ViewBindings.findChildViewById(rootView, id);
      if (giftWebView == null) {
        break missingId;
      }

      id = ViewIds.step1_img;
      ImageView step1Image = ViewBindings.findChildViewById(rootView, id);
      if (step1Image == null) {
        break missingId;
      }

      id = ViewIds.step1_layout;
      // The declared type must match the view in the layout: a FrameLayout here, while step3Layout
      // below must be a ConstraintLayout.
      FrameLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = ViewIds.step1_text1;
      TextView step1Text1 = ViewBindings.findChildViewById(rootView, id);
      if (step1Text1 == null) {
        break missingId;
      }

      id = ViewIds.step1_text2;
      TextView step1Text2 = ViewBindings.findChildViewById(rootView, id);
      if (step1Text2 == null) {
        break missingId;
      }

      id = ViewIds.step1_text3;
      TextView step1Text3 = ViewBindings.findChildViewById(rootView, id);
      if (step1Text3 == null) {
        break missingId;
      }

      id = ViewIds.step3_img;
      // The step3 lookups start only after all five step1 views are found, so a layout missing
      // views from both groups reports a step1 view first.
      ImageView step3Image = ViewBindings.findChildViewById(rootView, id);
      if (step3Image == null) {
        break missingId;
      }

      id = ViewIds.step3_layout;
      ConstraintLayout step3Layout = ViewBindings.findChildViewById(rootView, id);
      if (step3Layout == null) {
        break missingId;
      }

      id = ViewIds.step3_text1;
      TextView step3Text1 = ViewBindings.findChildViewById(rootView, id);
      if (step3Text1 == null) {
        break missingId;
      }

      id = ViewIds.step3_text2;
      TextView step3Text2 = ViewBindings.findChildViewById(rootView, id);
      if (step3Text2 == null) {
        break missingId;
      }

      // Built only when all ten lookups succeed, and the cast needs the layout root to be a
      // FrameLayout.
      return new FragmentCardGateBinding((FrameLayout) rootView, giftWebView, step1Image,
          step1Layout, step1Text1, step1Text2, step1Text3, step3Image, step3Layout,
          step3Text1, step3Text2);
    }
    // For example, if gift_view is absent, nothing else is looked up and the message carries
    // gift_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
