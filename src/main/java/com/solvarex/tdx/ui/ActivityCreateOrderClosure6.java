package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.k;

class ActivityCreateOrderClosure6
  implements View.OnClickListener
{
  final ActivityCreateOrder activity;
  final TextView ruleContent;
  final ImageView ruleDeco;

  ActivityCreateOrderClosure6(ActivityCreateOrder activity, TextView ruleContent, ImageView ruleDeco)
  {
    this.activity = activity;
    this.ruleContent = ruleContent;
    this.ruleDeco = ruleDeco;
  }

  public void onClick(View view)
  {
    if (this.ruleContent.getVisibility() == 0)
    {
      k collapseAnimator = k.a(this.ruleDeco, "rotationX", new float[] { 0.0F, -180.0F });
      collapseAnimator.a();
      this.ruleContent.setVisibility(8);
      return;
    }
    k expandAnimator = k.a(this.ruleDeco, "rotationX", new float[] { 0.0F, 0.0F });
    expandAnimator.a();
    this.ruleContent.setVisibility(0);
  }
}
