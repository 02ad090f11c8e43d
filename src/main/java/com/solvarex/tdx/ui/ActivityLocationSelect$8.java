/*
 * Switches the screen to one-way mode. It recolors the two tab labels, slides moveBg back to
 * offset 0, and animates the round-trip section out before hiding it. It then clears isRound,
 * which ActivityLocationSelectClosure4 reads to choose a one-way search.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.AnimUtil;

class ActivityLocationSelect$8
  implements View.OnClickListener
{
  final ActivityLocationSelect activity;

  ActivityLocationSelect$8(ActivityLocationSelect activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.mOneWay.setTextColor(this.activity.getResources().getColor(R.color.bar_color));
    this.activity.mRoundTrip.setTextColor(this.activity.getResources().getColor(R.color.font_nor));
    AnimUtil.move(this.activity.moveBg, this.activity.startLeft, 0, 0, 0);
    // startLeft records moveBg's offset so the next AnimUtil.move starts from where it now sits.
    this.activity.startLeft = 0;
    AnimationSet animationSet = new AnimationSet(true);
    // Integer division: a 301 px wide layout slides 301 / 3 = 100 px right.
    TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, this.activity.mRoundTripLayout.getWidth() / 3 * 1, 0.0F, 0.0F);
    translateAnimation.setDuration(this.activity.duration);
    translateAnimation.setFillAfter(true);
    Animation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    // The fade runs two thirds of the slide, e.g. duration 500 gives 500 / 3 * 2 = 332 ms.
    alphaAnimation.setDuration(this.activity.duration / 3 * 2);
    animationSet.addAnimation(translateAnimation);
    animationSet.addAnimation(alphaAnimation);
    this.activity.mRoundTripLayout.setAnimation(animationSet);
    animationSet.startNow();
    // 4 is View.INVISIBLE, so the hidden section still takes up its space.
    this.activity.mRoundTripLayout.setVisibility(4);
    this.activity.isRound = false;
  }
}
