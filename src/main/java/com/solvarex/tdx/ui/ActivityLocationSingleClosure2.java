/*
 * Click handler that opens ActivityLogin from the host activity and swaps the default transition
 * for the login slide animations.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityLocationSingleClosure2 implements View.OnClickListener
{
  final ActivityLocationSingle activity;

  ActivityLocationSingleClosure2(ActivityLocationSingle activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity.mActivity, ActivityLogin.class);
    this.activity.startActivity(intent);
    // Must follow startActivity so these animations replace the platform default for this
    // transition.
    this.activity.mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
  }
}
