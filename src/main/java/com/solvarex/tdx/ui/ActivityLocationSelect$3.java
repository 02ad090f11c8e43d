/*
 * Mirror of ActivityLocationSelect$2 for the other city view: it picks the end city unless the
 * reverse flag is set, and then picks the start city.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.view.View;

class ActivityLocationSelect$3
  implements View.OnClickListener
{
  final ActivityLocationSelect activity;

  ActivityLocationSelect$3(ActivityLocationSelect activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Uses the same pairs as ActivityLocationSelect$2 (isStart false with 4, true with 3), with
    // the branches swapped.
    if (!this.activity.reverse)
    {
      Intent endIntent = new Intent(this.activity.mActivity, ActivityHotCity.class);
      endIntent.putExtra("isStart", false);
      this.activity.startActivityForResult(endIntent, 4);
      return;
    }
    Intent startIntent = new Intent(this.activity.mActivity, ActivityHotCity.class);
    startIntent.putExtra("isStart", true);
    this.activity.startActivityForResult(startIntent, 3);
  }
}
