/*
 * Binds the inflated layout of a PDF viewer screen to typed view references. inflate builds the
 * view tree from the layout resource and passes its root to bind, which looks up seven child views
 * by ID and hands them, with the root, to the constructor. Each view is exposed as a final
 * non-null field, and the root is returned by getRoot. If the layout lacks any expected ID, bind
 * throws rather than returning a partly filled binding.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlaren.app.widget.NoCrashViewPager;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final TextView pageCurrent;

  @NonNull
  public final NoCrashViewPager pdfViewerPdfview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView shareBtn2;

  @NonNull
  public final TextView titlePdf;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Takes views already resolved by bind and does no lookups or checks of its own.
   */
  public ActivityPdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLeft,
      @NonNull TextView pageCurrent, @NonNull NoCrashViewPager pdfViewerPdfview,
      @NonNull ProgressBar progressBar, @NonNull ImageView shareBtn2, @NonNull TextView titlePdf,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.pageCurrent = pageCurrent;
    this.pdfViewerPdfview = pdfViewerPdfview;
    this.progressBar = progressBar;
    this.shareBtn2 = shareBtn2;
    this.titlePdf = titlePdf;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so bind gets the layout root rather
    // than the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutResources.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // not found. Later lookups are skipped.
    missingId: {
      id = ViewIds.btn_left;
      ImageView btnLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = ViewIds.page_current;
      TextView pageCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageCurrent == null) {
        break missingId;
      }

      id = ViewIds.pdf_viewer_pdfview;
      NoCrashViewPager pdfViewerPdfview = (NoCrashViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pdfViewerPdfview == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.share_btn2;
      ImageView shareBtn2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareBtn2 == null) {
        break missingId;
      }

      id = ViewIds.title_pdf;
      TextView titlePdf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titlePdf == null) {
        break missingId;
      }

      id = ViewIds.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityPdfViewerBinding((ConstraintLayout) rootView, btnLeft, pageCurrent,
          pdfViewerPdfview, progressBar, shareBtn2, titlePdf, topLayout);
    }
    // Turns the recorded ID into its resource name for the message. For example, a missing
    // top_layout is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
