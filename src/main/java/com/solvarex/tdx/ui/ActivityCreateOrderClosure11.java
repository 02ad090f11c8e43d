package com.solvarex.tdx.ui;

import com.solvarex.tdx.util.CommonUtils;

class ActivityCreateOrderClosure11
  implements Runnable
{
  final ActivityCreateOrder activity;

  ActivityCreateOrderClosure11(ActivityCreateOrder activity)
  {
    this.activity = activity;
  }

  /**
   * mGuoneiLayout must already be measured. Before measuring, its height reads 0 and the scroll
   * covers only the 10dp margin.
   */
  public void run()
  {
    // Scroll just past the domestic flight section plus a 10dp margin
    this.activity.mFixOnSelect.scrollTo(0, this.activity.mGuoneiLayout.getMeasuredHeight() + CommonUtils.dip2px(this.activity.mActivity, 10.0F));
  }
}
