/*
 * Click listener that submits the order. It ignores the click when OnSingleClick.isSingleClick()
 * returns true, then allows at most 9 passengers with at least one adult before calling
 * createOrder.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.util.OnSingleClick;
import com.solvarex.tdx.util.ToastUtils;

class ActivityCreateOrderClosure4
  implements View.OnClickListener
{
  final ActivityCreateOrder activity;

  ActivityCreateOrderClosure4(ActivityCreateOrder activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if (OnSingleClick.isSingleClick())
      return;
    // For example, 5 adults + 3 children + 2 infants = 10, which is over 9, so a toast is shown
    // and no order is created.
    if (this.activity.mAdu + this.activity.mInf + this.activity.mChd > 9)
    {
      ToastUtils.show(this.activity.getBaseContext(), "最多不能超过9人！");
      return;
    }
    if (this.activity.mAdu > 0)
    {
      this.activity.createOrder();
      return;
    }
    ToastUtils.show(this.activity.getBaseContext(), "请至少选择一个成人");
  }
}
