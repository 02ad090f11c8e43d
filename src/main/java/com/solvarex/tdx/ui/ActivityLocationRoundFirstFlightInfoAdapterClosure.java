/*
 * Handles a tap on a row of the flight list. It updates the selection state held on the activity
 * and refreshes the list adapter. It then walks the cached row views, collapsing every row except
 * the tapped one. The tapped row toggles between expanded and collapsed, and on first expansion
 * one inflated view per cabin is filled in. Each cabin view gets a click listener that carries the
 * row and cabin index. A posted runnable then scrolls the list to the expanded row.
 */
package com.solvarex.tdx.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.pricesearch.AppCabinInfo;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.entity.pricesearch.AppFsPolicy;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.widget.PriceTextView;

import java.util.List;

class ActivityLocationRoundFirstFlightInfoAdapterClosure
  implements AdapterView.OnItemClickListener
{
  /**
   * The activity behind this adapter holds the shared selection fields, the flight list and the
   * list view that the handler reads and writes.
   */
  final ActivityLocationRoundFirst.FlightInfoAdapter adapter;

  ActivityLocationRoundFirstFlightInfoAdapterClosure(ActivityLocationRoundFirst.FlightInfoAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // tapping the selected row again toggles its selection
    if (this.adapter.activity.indexSelectd != position)
    {
      this.adapter.activity.isSeleted = true;
    }
    else
    {
      this.adapter.activity.isSeleted = !this.adapter.activity.isSeleted;
    }
    this.adapter.activity.indexSelectd = position;
    this.adapter.activity.mAdapter.notifyDataSetChanged();
    // Read before the loop, because the runnable later uses this child's height as a negative
    // scroll offset.
    View headerView = this.adapter.activity.mFlyInfoSearchListView.getChildAt(1);
    int size = this.adapter.viewArray.size();
    // The loop goes by index into viewArray and compares that index with the tapped position.
    for (int index = 0; index < size; index++)
    {
      LinearLayout layout = (LinearLayout)this.adapter.viewArray.valueAt(index).findViewById(R.id.flight_cabininfo_container);
      if (index != position)
      {
        // Clearing the children means that when this row is expanded again, its cabin views are
        // built afresh.
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
      }
      else if (layout.getVisibility() == View.GONE)
      {
        // expand the tapped flight and fill in its cabins on first display
        List cabinInfo = ((AppFsFlightScheduled)this.adapter.activity.flightScheduledList.get(position)).getCabinInfo();
        // Views are built only when the container is empty. A row collapsed by tapping it again
        // keeps its children, so reopening it reuses them.
        if (layout.getChildCount() == 0)
        {
          for (int cabinIndex = 0; cabinIndex < cabinInfo.size(); cabinIndex++)
          {
            // Only the first policy of each cabin is read for price, return and tripartite
            // details.
            AppFsPolicy policy = (AppFsPolicy)((AppCabinInfo)cabinInfo.get(cabinIndex)).getPolicy().get(0);
            View cabinView = View.inflate(this.adapter.activity.mActivity, R.layout.container_cabininfo_domestic, null);
            PriceTextView priceView = (PriceTextView)cabinView.findViewById(R.id.price_inner_view);
            TextView cabinCodeView = (TextView)cabinView.findViewById(R.id.cabincode_cn);
            TextView cabinCountView = (TextView)cabinView.findViewById(R.id.cabin_count);
            TextView priceReturnView = (TextView)cabinView.findViewById(R.id.price_return);
            TextView priceRewardView = (TextView)cabinView.findViewById(R.id.price_reward);
            ImageView armyImageView = (ImageView)cabinView.findViewById(R.id.is_army_image);
            cabinCodeView.setText(((AppCabinInfo)cabinInfo.get(cabinIndex)).getCabinCodeCN());
            // The remaining seat count is shown only below 9, so 3 seats shows the label and 9
            // hides it.
            if (((AppCabinInfo)cabinInfo.get(cabinIndex)).getRestSeatNumber() < 9)
            {
              this.adapter.activity.showView(cabinCountView);
              cabinCountView.setText("仅剩" + ((AppCabinInfo)cabinInfo.get(cabinIndex)).getRestSeatNumber() + "张");
            }
            else
            {
              this.adapter.activity.goneView(cabinCountView);
            }
            priceView.showPrice(CommonUtils.round(policy.getSettlement()));
            // There are three cases. Both values zero hides the return and reward views. Zero cash
            // shows only the point, such as "3.0%". Otherwise cash is appended, for example 3.0
            // and 10.0 give "3.0%+10.0".
            if (policy.getReturnPoint() == 0.0 && policy.getReturnCash() == 0.0)
            {
              priceReturnView.setText("");
              priceReturnView.setVisibility(View.GONE);
              this.adapter.activity.goneView(priceRewardView);
            }
            else if (policy.getReturnCash() == 0.0)
            {
              priceReturnView.setText(policy.getReturnPoint() + "%");
              priceReturnView.setVisibility(View.VISIBLE);
              this.adapter.activity.showView(priceRewardView);
            }
            else
            {
              this.adapter.activity.showView(priceRewardView);
              priceReturnView.setText(policy.getReturnPoint() + "%+" + policy.getReturnCash());
              priceReturnView.setVisibility(View.VISIBLE);
            }
            // The image is shown only when the tripartite number is non-empty.
            if (TextUtils.isEmpty(policy.getTripartiteNo()))
            {
              this.adapter.activity.goneView(armyImageView);
            }
            else
            {
              this.adapter.activity.showView(armyImageView);
            }
            layout.addView(cabinView);
            cabinView.setOnClickListener(new ActivityLocationRoundFirstFlightInfoAdapterClosure1x1(this, position, cabinIndex, position));
          }
        }
        // The first row gets no scroll. For later rows, posting defers the scroll until this click
        // handling and the visibility change are done.
        if (position > 0)
        {
          new Handler().post(new ActivityLocationRoundFirstFlightInfoAdapterClosure1x2(this, position, headerView));
        }
        layout.setVisibility(View.VISIBLE);
      }
      else
      {
        // Collapsing the already-open tapped row only hides it and keeps its cabin views.
        layout.setVisibility(View.GONE);
      }
    }
  }
}
