/*
 * Retry click handler: hides the noMessages view, then runs loadSearchPrice again.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityLocationSingleClosure3 implements View.OnClickListener
{
  final ActivityLocationSingle activity;

  ActivityLocationSingleClosure3(ActivityLocationSingle activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.goneView(this.activity.noMessages);
    this.activity.loadSearchPrice();
  }
}
