/*
 * Click listener that calls loadStopOver on the owning ActivityCreateOrder; the clicked view is
 * not used.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityCreateOrderClosure9
  implements View.OnClickListener
{
  final ActivityCreateOrder activity;

  ActivityCreateOrderClosure9(ActivityCreateOrder activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.loadStopOver();
  }
}
