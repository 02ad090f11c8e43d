/*
 * Deferred task that smoothly scrolls the flight list over 300 ms. It brings the row before the
 * expanded one to the top, offset upward by the header view's height.
 */
package com.solvarex.tdx.ui;

import android.os.Build;
import android.view.View;

class ActivityLocationRoundFirstFlightInfoAdapterClosure1x2
  implements Runnable
{
  final ActivityLocationRoundFirstFlightInfoAdapterClosure closure;
  final int position;
  final View headerView;

  ActivityLocationRoundFirstFlightInfoAdapterClosure1x2(ActivityLocationRoundFirstFlightInfoAdapterClosure closure, int position, View headerView)
  {
    this.closure = closure;
    this.position = position;
    this.headerView = headerView;
  }

  @Override
  public void run()
  {
    // The smooth scroll call exists only from API level 11, so on older devices nothing scrolls.
    if (Build.VERSION.SDK_INT >= 11)
      this.closure.adapter.activity.mFlyInfoSearchListView.smoothScrollToPositionFromTop(this.position - 1, -this.headerView.getHeight(), 300);
  }
}
