/*
 * Keeps at most one group of the flight result list open, tracking the open group in the
 * activity's shared mSign field. Clicking a closed group opens it and scrolls to it, and clicking
 * the open group closes it.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.solvarex.tdx.util.CommonUtils;

 class ActivityLocationSingleClosure7
  implements ExpandableListView.OnGroupClickListener
{
  final ActivityLocationSingle activity;

   ActivityLocationSingleClosure7(ActivityLocationSingle activity)
  {
    this.activity = activity;
  }

  public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id)
  {
    // Captured before any expand or collapse, so scroll receives the list's second visible child
    // as laid out at click time.
    View childView = this.activity.mFlyInfoSearchListView.getChildAt(1);
    // mSign holds the currently expanded group, -1 when none is expanded
    if (this.activity.mSign == -1)
    {
      this.activity.mFlyInfoSearchListView.expandGroup(groupPosition);
      CommonUtils.scroll(this.activity.mFlyInfoSearchListView, groupPosition, childView);
      this.activity.mSign = groupPosition;
    }
    else if (this.activity.mSign == groupPosition)
    {
      this.activity.mFlyInfoSearchListView.collapseGroup(this.activity.mSign);
      this.activity.mSign = -1;
    }
    else
    {
      // Example: with mSign 2, tapping group 5 closes 2, opens 5 and sets mSign to 5. Tapping 5
      // again then takes the branch above and resets mSign to -1.
      this.activity.mFlyInfoSearchListView.collapseGroup(this.activity.mSign);
      this.activity.mFlyInfoSearchListView.expandGroup(groupPosition);
      CommonUtils.scroll(this.activity.mFlyInfoSearchListView, groupPosition, childView);
      this.activity.mSign = groupPosition;
    }
    // Returning true consumes the click, so the list's own expand toggle does not also run and
    // undo the state set here.
    return true;
  }
}
