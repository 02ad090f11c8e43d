/*
 * Click listener that toggles a rule text between VISIBLE and GONE while animating an indicator
 * image about its X axis. Collapsing animates the rotation from 0 to -180 degrees.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

class ActivityCreateOrderClosure10
  implements View.OnClickListener
{
  final ActivityCreateOrder activity;
  final TextView ruleContent;
  final ImageView ruleDeco;

  ActivityCreateOrderClosure10(ActivityCreateOrder activity, TextView ruleContent, ImageView ruleDeco)
  {
    this.activity = activity;
    this.ruleContent = ruleContent;
    this.ruleDeco = ruleDeco;
  }

  public void onClick(View view)
  {
    if (this.ruleContent.getVisibility() == View.VISIBLE)
    {
      ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(this.ruleDeco, "rotationX", new float[] { 0.0F, -180.0F });
      collapseAnimator.start();
      this.ruleContent.setVisibility(View.GONE);
      return;
    }
    // Both keyframes are 0, so on expand the image jumps straight back to no rotation instead of
    // turning.
    ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(this.ruleDeco, "rotationX", new float[] { 0.0F, 0.0F });
    expandAnimator.start();
    this.ruleContent.setVisibility(View.VISIBLE);
  }
}
