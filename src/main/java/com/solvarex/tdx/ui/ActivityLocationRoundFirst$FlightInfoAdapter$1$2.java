package com.solvarex.tdx.ui;

import android.os.Build;
import android.view.View;

class ActivityLocationRoundFirst$FlightInfoAdapter$1$2
  implements Runnable
{
  final ActivityLocationRoundFirstFlightInfoAdapterClosure closure;
  final int position;
  final View headerView;

  ActivityLocationRoundFirst$FlightInfoAdapter$1$2(ActivityLocationRoundFirstFlightInfoAdapterClosure closure, int position, View headerView)
  {
    this.closure = closure;
    this.position = position;
    this.headerView = headerView;
  }

  @Override
  public void run()
  {
    if (Build.VERSION.SDK_INT >= 11)
      this.closure.adapter.this$0.mFlyInfoSearchListView.smoothScrollToPositionFromTop(this.position - 1, -this.headerView.getHeight(), 300);
  }
}
