/*
 * Click handler that moves the host activity's search to the next day through nextDay.
 */
package com.solvarex.tdx.ui;

import android.view.View;

 class ActivityLocationSingleClosure6
  implements View.OnClickListener
{
  final ActivityLocationSingle activity;

   ActivityLocationSingleClosure6(ActivityLocationSingle activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.nextDay();
  }
}
