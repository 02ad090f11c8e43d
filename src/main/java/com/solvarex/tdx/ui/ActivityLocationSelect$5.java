/*
 * Opens ActivityCalendarList with the datetime string given to the constructor, under request code
 * 1. ActivityLocationSelect$6 uses code 2, so the two calendar results come back under different
 * codes.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ActivityLocationSelect$5
  implements View.OnClickListener
{
  final ActivityLocationSelect activity;
  final String datetime;

  ActivityLocationSelect$5(ActivityLocationSelect activity, String datetime)
  {
    this.activity = activity;
    this.datetime = datetime;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity.mActivity, ActivityCalendarList.class);
    Bundle bundle = new Bundle();
    bundle.putString("datetime", this.datetime);
    intent.putExtras(bundle);
    this.activity.startActivityForResult(intent, 1);
  }
}
