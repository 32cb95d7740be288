package com.lanlaren.app.ui.biometric;

import android.content.Context;
import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class BanoPwdIntroduceWindow extends BasePopupWindow {
  /**
   * Same slide pair as the other popups: the dismiss animation goes from IDLE to BOTTOM and the
   * show animation from BOTTOM back to IDLE.
   */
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

  protected BanoPwdIntroduceWindow() {
    super((Context) null, 0, 0);
  }
}
