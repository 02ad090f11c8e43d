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
  final ActivityLocationRoundFirst.FlightInfoAdapter adapter;

  ActivityLocationRoundFirstFlightInfoAdapterClosure(ActivityLocationRoundFirst.FlightInfoAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // tapping the selected row again toggles its selection
    if (this.adapter.this$0.indexSelectd != position)
    {
      this.adapter.this$0.isSeleted = true;
    }
    else
    {
      this.adapter.this$0.isSeleted = !this.adapter.this$0.isSeleted;
    }
    this.adapter.this$0.indexSelectd = position;
    this.adapter.this$0.mAdapter.notifyDataSetChanged();
    View headerView = this.adapter.this$0.mFlyInfoSearchListView.getChildAt(1);
    int size = this.adapter.viewArray.size();
    for (int index = 0; index < size; index++)
    {
      LinearLayout layout = (LinearLayout)this.adapter.viewArray.valueAt(index).findViewById(R.id.flight_cabininfo_container);
      if (index != position)
      {
        layout.removeAllViews();
        layout.setVisibility(8);
      }
      else if (layout.getVisibility() == 8)
      {
        // expand the tapped flight and fill in its cabins on first display
        List cabinInfo = ((AppFsFlightScheduled)this.adapter.this$0.flightScheduledList.get(position)).getCabinInfo();
        if (layout.getChildCount() == 0)
        {
          for (int cabinIndex = 0; cabinIndex < cabinInfo.size(); cabinIndex++)
          {
            AppFsPolicy policy = (AppFsPolicy)((AppCabinInfo)cabinInfo.get(cabinIndex)).getPolicy().get(0);
            View cabinView = View.inflate(this.adapter.this$0.mActivity, R.layout.container_cabininfo_domestic, null);
            PriceTextView priceView = (PriceTextView)cabinView.findViewById(R.id.price_inner_view);
            TextView cabinCodeView = (TextView)cabinView.findViewById(R.id.cabincode_cn);
            TextView cabinCountView = (TextView)cabinView.findViewById(R.id.cabin_count);
            TextView priceReturnView = (TextView)cabinView.findViewById(R.id.price_return);
            TextView priceRewardView = (TextView)cabinView.findViewById(R.id.price_reward);
            ImageView armyImageView = (ImageView)cabinView.findViewById(R.id.is_army_image);
            cabinCodeView.setText(((AppCabinInfo)cabinInfo.get(cabinIndex)).getCabinCodeCN());
            if (((AppCabinInfo)cabinInfo.get(cabinIndex)).getRestSeatNumber() < 9)
            {
              this.adapter.this$0.showView(cabinCountView);
              cabinCountView.setText("仅剩" + ((AppCabinInfo)cabinInfo.get(cabinIndex)).getRestSeatNumber() + "张");
            }
            else
            {
              this.adapter.this$0.goneView(cabinCountView);
            }
            priceView.showPrice(CommonUtils.round(policy.getSettlement()));
            if (policy.getReturnPoint() == 0.0 && policy.getReturnCash() == 0.0)
            {
              priceReturnView.setText("");
              priceReturnView.setVisibility(8);
              this.adapter.this$0.goneView(priceRewardView);
            }
            else if (policy.getReturnCash() == 0.0)
            {
              priceReturnView.setText(policy.getReturnPoint() + "%");
              priceReturnView.setVisibility(0);
              this.adapter.this$0.showView(priceRewardView);
            }
            else
            {
              this.adapter.this$0.showView(priceRewardView);
              priceReturnView.setText(policy.getReturnPoint() + "%+" + policy.getReturnCash());
              priceReturnView.setVisibility(0);
            }
            if (TextUtils.isEmpty(policy.getTripartiteNo()))
            {
              this.adapter.this$0.goneView(armyImageView);
            }
            else
            {
              this.adapter.this$0.showView(armyImageView);
            }
            layout.addView(cabinView);
            cabinView.setOnClickListener(new ActivityLocationRoundFirst$FlightInfoAdapter$1$1(this, position, cabinIndex, position));
          }
        }
        if (position > 0)
        {
          new Handler().post(new ActivityLocationRoundFirst$FlightInfoAdapter$1$2(this, position, headerView));
        }
        layout.setVisibility(0);
      }
      else
      {
        layout.setVisibility(8);
      }
    }
  }
}
