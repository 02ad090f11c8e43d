/*
 * Dialog button listener that opens ActivityGuoneiOrderPay through CommonUtils.openActivity. It
 * passes the activity's createOrderCommonResponse in a Bundle under the key
 * "createOrderCommonResponse"; the dialog and the button pressed are not consulted.
 */
package com.solvarex.tdx.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.solvarex.tdx.util.CommonUtils;

class ActivityCreateOrderClosure8
  implements DialogInterface.OnClickListener
{
  final ActivityCreateOrder activity;

  ActivityCreateOrderClosure8(ActivityCreateOrder activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    Bundle bundle = new Bundle();
    bundle.putSerializable("createOrderCommonResponse", this.activity.createOrderCommonResponse);
    CommonUtils.openActivity(this.activity.mActivity, ActivityGuoneiOrderPay.class, bundle);
  }
}
