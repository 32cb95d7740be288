package com.lanlaren.app.ui.biometric;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.SlideDirection;

public class BanoPwdIntroduceWindow extends BasePopupWindow {
  /**
   * Same slide pair as the other popups: v goes from IDLE to BOTTOM and z from BOTTOM back to
   * IDLE.
   */
  @Override
  public Animation v() {
    return AnimationFactory.getInstance().withConfig(new AnimationConfig().from(SlideDirection.IDLE)
        .to(SlideDirection.BOTTOM)).build();
  }

  @Override
  public Animation z() {
    return AnimationFactory.getInstance().withConfig(new AnimationConfig().from(SlideDirection.BOTTOM)
        .to(SlideDirection.IDLE)).build();
  }

  protected BanoPwdIntroduceWindow() {
    super(null, 0, 0, 0);
  }
}
