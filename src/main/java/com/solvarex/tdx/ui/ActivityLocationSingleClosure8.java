/*
 * Handles a tap on a child row of the flight list. Without a login it starts ActivityLogin for a
 * result. Otherwise it copies the tapped group's flight, the child position, the search day and
 * both locations into a Bundle and opens ActivityBaojia with it.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.ToastUtils;

 class ActivityLocationSingleClosure8
  implements ExpandableListView.OnChildClickListener
{
  final ActivityLocationSingle activity;

   ActivityLocationSingleClosure8(ActivityLocationSingle activity)
  {
    this.activity = activity;
  }

  public boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id)
  {
    if (!CommonUtils.isLogin())
    {
      Intent intent = new Intent(this.activity, ActivityLogin.class);
      // Started for a result with request code 200, so the host activity receives a callback under
      // that code when the login screen finishes.
      this.activity.startActivityForResult(intent, 200);
      this.activity.mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
    }
    else
    {
      // The group position is used directly as an index into mListOrigin, so the list's groups
      // must stay in the same order as mListOrigin.
      AppFsFlightScheduled flightScheduled = (AppFsFlightScheduled)this.activity.mListOrigin.get(groupPosition);
      if (flightScheduled == null)
      {
        // A null entry stops the navigation with a toast instead of passing null into the bundle.
        ToastUtils.show(this.activity.mActivity, "该航班数据异常");
      }
      else
      {
        Bundle bundle = new Bundle();
        bundle.putSerializable("AppFsFlightScheduledFirst", flightScheduled);
        // The child position goes with the flight, so the next screen knows which row under the
        // group was tapped.
        bundle.putInt("AppFsFlightScheduledPositionFirst", childPosition);
        bundle.putString("startDate", this.activity.mSearchCurrentDay);
        bundle.putString("startDateLongFirst", flightScheduled.getFromDate());
        bundle.putString("endDateLongFirst", flightScheduled.getToDate());
        bundle.putString("fromLocation", this.activity.mLocationFrom);
        bundle.putString("toLocation", this.activity.mLocationTo);
        CommonUtils.openActivity(this.activity.mActivity, ActivityBaojia.class, bundle);
      }
    }
    // Returning true marks the click as consumed in every branch.
    return true;
  }
}
