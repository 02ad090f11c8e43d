/*
 * Click listener that calls loadStopOver on the owning ActivityCreateOrder; the clicked view is
 * not used.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityCreateOrderClosure5
  implements View.OnClickListener
{
  final ActivityCreateOrder activity;

  ActivityCreateOrderClosure5(ActivityCreateOrder activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.loadStopOver();
  }
}
