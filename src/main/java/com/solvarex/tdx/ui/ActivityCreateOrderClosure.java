/*
 * Click listener that calls finish on the ActivityCreateOrder it was built with; the clicked view
 * is ignored.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityCreateOrderClosure
  implements View.OnClickListener
{
  final ActivityCreateOrder activity;

  ActivityCreateOrderClosure(ActivityCreateOrder activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
