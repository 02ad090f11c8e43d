/*
 * Search handler that packs the route, dates, location codes and cabin class into a Bundle. It
 * opens ActivityLocationSingle or ActivityLocationRoundFirst depending on isRound, which is set by
 * ActivityLocationSelect$8 and $9.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.View;

import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.ToastUtils;

class ActivityLocationSelectClosure4
  implements View.OnClickListener
{
  final ActivityLocationSelect activity;

  ActivityLocationSelectClosure4(ActivityLocationSelect activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // A one-way search sends only startTime, and the end date is never checked.
    if (!this.activity.isRound)
    {
      Bundle singleBundle = new Bundle();
      singleBundle.putString("locationFrom", this.activity.fromCity);
      singleBundle.putString("locationTo", this.activity.toCity);
      singleBundle.putString("startTime", this.activity.mStartTimeStr);
      singleBundle.putString("locationFromCode", this.activity.locationFromCode);
      singleBundle.putString("locationToCode", this.activity.locationToCode);
      // The cabin label's display text is converted through AddguojiPassenger.getCabinType before
      // it is sent.
      singleBundle.putString("cabinRank", AddguojiPassenger.getCabinType(this.activity.cabinRank.getText().toString()));
      CommonUtils.openActivity(this.activity.mActivity, ActivityLocationSingle.class, singleBundle);
      return;
    }
    // Only a result of exactly 1 blocks the search and shows a toast saying the return date may
    // not be earlier than the departure date. Any other result goes on to the round-trip screen.
    if (CommonUtils.compareDate(this.activity.mStartTimeStr, this.activity.mEndTimeStr) == 1)
    {
      ToastUtils.show(this.activity.mActivity, "返程时间不可以早于去程时间");
      return;
    }
    Bundle roundBundle = new Bundle();
    roundBundle.putString("locationFrom", this.activity.fromCity);
    roundBundle.putString("locationTo", this.activity.toCity);
    roundBundle.putString("startTime", this.activity.mStartTimeStr);
    roundBundle.putString("endTime", this.activity.mEndTimeStr);
    roundBundle.putString("locationFromCode", this.activity.locationFromCode);
    roundBundle.putString("locationToCode", this.activity.locationToCode);
    roundBundle.putString("cabinRank", AddguojiPassenger.getCabinType(this.activity.cabinRank.getText().toString()));
    CommonUtils.openActivity(this.activity.mActivity, ActivityLocationRoundFirst.class, roundBundle);
  }
}
