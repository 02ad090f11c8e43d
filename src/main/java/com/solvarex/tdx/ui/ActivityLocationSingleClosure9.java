/*
 * Runnable that copies the current height of layout into footerHeight. The value is 0 if it runs
 * before layout.
 */
package com.solvarex.tdx.ui;

 class ActivityLocationSingleClosure9
  implements Runnable
{
  final ActivityLocationSingle activity;

   ActivityLocationSingleClosure9(ActivityLocationSingle activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.footerHeight = this.activity.layout.getHeight();
  }
}
