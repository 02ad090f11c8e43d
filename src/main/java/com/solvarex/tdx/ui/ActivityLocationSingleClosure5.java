/*
 * Click handler that moves the host activity's search to the previous day through prevDay.
 */
package com.solvarex.tdx.ui;

import android.view.View;

 class ActivityLocationSingleClosure5
  implements View.OnClickListener
{
  final ActivityLocationSingle activity;

   ActivityLocationSingleClosure5(ActivityLocationSingle activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.prevDay();
  }
}
