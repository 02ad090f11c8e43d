package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.pricesearch.AppFlightSegmentResult;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.Serializable;

class ActivityLocationRoundFirstFlightInfoAdapterClosure1x1
  implements View.OnClickListener
{
  final ActivityLocationRoundFirstFlightInfoAdapterClosure closure;
  /**
   * index picks the outbound flight that is passed on and used to look up return flights.
   */
  final int index;
  final int appFsFlightScheduledPositionFirst;
  /**
   * position supplies only the from and to dates. It may differ from index.
   */
  final int position;

  ActivityLocationRoundFirstFlightInfoAdapterClosure1x1(ActivityLocationRoundFirstFlightInfoAdapterClosure closure, int index, int appFsFlightScheduledPositionFirst, int position)
  {
    this.closure = closure;
    this.index = index;
    this.appFsFlightScheduledPositionFirst = appFsFlightScheduledPositionFirst;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // the default API user is a guest and has to log in before booking
    if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername()))
    {
      Intent intent = new Intent(this.closure.adapter.activity.mActivity, ActivityLogin.class);
      this.closure.adapter.activity.startActivity(intent);
      this.closure.adapter.activity.mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
    }
    else
    {
      Bundle bundle = new Bundle();
      // index must lie within flightScheduledList, or get() throws.
      bundle.putSerializable("AppFsFlightScheduledFirst", (Serializable)this.closure.adapter.activity.flightScheduledList.get(this.index));
      bundle.putInt("AppFsFlightScheduledPositionFirst", this.appFsFlightScheduledPositionFirst);
      bundle.putString("startDate", this.closure.adapter.activity.mStartDay);
      bundle.putString("endDate", this.closure.adapter.activity.mEndDay);
      bundle.putString("startDateLongFirst", ((AppFsFlightScheduled)this.closure.adapter.activity.flightScheduledList.get(this.position)).getFromDate());
      bundle.putString("endDateLongFirst", ((AppFsFlightScheduled)this.closure.adapter.activity.flightScheduledList.get(this.position)).getToDate());
      // When no return flights exist for this flight number, a toast is shown and nothing opens.
      // The lookup is then repeated to fill the bundle.
      if (this.closure.adapter.activity.getAppFsFlightScheduledSecond(((AppFsFlightScheduled)this.closure.adapter.activity.flightScheduledList.get(this.index)).getFlightNo(), this.index) == null)
      {
        ToastUtils.show(this.closure.adapter.activity, "暂无返回航班");
      }
      else
      {
        bundle.putSerializable("flightScheduledReturnList", (Serializable)this.closure.adapter.activity.getAppFsFlightScheduledSecond(((AppFsFlightScheduled)this.closure.adapter.activity.flightScheduledList.get(this.index)).getFlightNo(), this.index));
        // Always takes the first segment result, so flightSegmentResultList must be non-empty
        // here.
        bundle.putSerializable("SelectedAppFlightSegmentResult", (Serializable)this.closure.adapter.activity.flightSegmentResultList.get(0));
        bundle.putString("fromCityCN", ((AppFlightSegmentResult)this.closure.adapter.activity.flightSegmentResultList.get(0)).getFromCityCN());
        bundle.putString("toCityCN", ((AppFlightSegmentResult)this.closure.adapter.activity.flightSegmentResultList.get(0)).getToCityCN());
        CommonUtils.openActivity(this.closure.adapter.activity.mActivity, ActivityLocationRoundSecond.class, bundle);
      }
    }
  }
}
