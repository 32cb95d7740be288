/*
 * Builds a bottom-sheet view whose three option rows are shown according to a capability bitmask,
 * an already-set type and a face flag. Each visible option calls the matching
 * SecurityOptionListener method when a listener was given, and then calls dismiss(). The content
 * view is installed only after every click handler is attached.
 */
package com.lanlaren.app.ui.biometric;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;
import unnamed.ViewIds;
import unnamed.LayoutResources;

/**
 * Bottom sheet offering up to three security options. Every option and cancel ends with
 * dismiss().
 */
public class SecurityChoosePopupWindow extends BasePopupWindow {
  /**
   * Root of the inflated security_choose_layout, passed to setContentView at the end of the
   * constructor.
   */
  public View contentView;
  public SecurityChoosePopupWindow(Context context, int securitySupportType, int alreadySetType, boolean setFace,
                                   SecurityOptionListener listener) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentView = inflater.inflate(LayoutResources.security_choose_layout, null);
    TextView typeView1 = contentView.findViewById(ViewIds.type_1);
    View lineView = contentView.findViewById(ViewIds.line_1);
    TextView typeView2 = contentView.findViewById(ViewIds.type_2);
    View line2 = contentView.findViewById(ViewIds.line_2);
    TextView typeView3 = contentView.findViewById(ViewIds.type_3);
    TextView cancleBtn = contentView.findViewById(ViewIds.cancle_btn);

    // Bit 1 of securitySupportType enables type 1 unless alreadySetType is 1. For example, support
    // 3 with alreadySetType 1 shows only type 2, plus type 3 when setFace is true. Nothing here
    // hides a view, so an option that is not enabled keeps its visibility from the layout.
    if((securitySupportType & 1) == 1 && alreadySetType != 1) {
      typeView1.setVisibility(View.VISIBLE);
      typeView1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // listener may be null, and dismiss() still runs.
          if (listener != null)
            listener.onType1Selected();
          dismiss();
        }
      });
      // lineView is made visible only together with type 1.
      lineView.setVisibility(View.VISIBLE);
    }

    // Bit 2 enables type 2 unless alreadySetType is 2.
    if((securitySupportType & 2) == 2 && alreadySetType != 2) {
      typeView2.setVisibility(View.VISIBLE);
      typeView2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(listener != null)
            listener.onType2Selected();
          dismiss();
        }
      });
    }

    // Type 3 depends only on setFace, not on the bitmask, and line2 is shown with it.
    if(setFace) {
      typeView3.setVisibility(View.VISIBLE);
      line2.setVisibility(View.VISIBLE);
      typeView3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(listener != null)
            listener.onType3Selected();
          dismiss();
        }
      });
    }

    // Cancel calls dismiss() without any listener callback.
    cancleBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    // Called after all click handlers are attached to the inflated views.
    setContentView(contentView);
  }

  @Override
  public Animation onCreateDismissAnimation() {
    return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.IDLE)
        .to(Direction.BOTTOM)).toDismiss();
  }

  @Override
  public Animation onCreateShowAnimation() {
    return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.BOTTOM)
        .to(Direction.IDLE)).toShow();
  }
  /**
   * One method for each option row, called before dismiss(); the cancel button calls none of them.
   */
  public interface SecurityOptionListener {
    void onType1Selected();
    void onType2Selected();
    void onType3Selected();
  }
}
