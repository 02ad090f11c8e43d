/*
 * Shows the booking log of a hotel order as a vertical timeline. onCreate reads the
 * OrderDetailResponse passed in the intent under the mOrderDetailResponse key, shows its order id,
 * and binds its OrderLog list to the list view. The binding goes through an inner adapter that
 * reuses rows through ViewHolder tags. The adapter styles the first entry as the top of the
 * timeline and the last entry as its end.
 */
package com.solvarex.tdx.ui.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.OrderDetailResponse;
import com.solvarex.tdx.entity.hotelsearch.OrderLog;

import java.util.List;

/**
 * 酒店预订日志信息
 */
public class ActivityHotelLog extends BaseActivity {
	private OrderDetailResponse mOrderDetailResponse ;	
	private ListView mLvLog;	
	private ImageView mImgBack;
	private TextView mTvOrderId;
	private Activity mActivity = this;
	private MyAdapter myAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_log);
		mLvLog = (ListView) findViewById(R.id.lv_log);	
		mTvOrderId = (TextView) findViewById(R.id.tv_orderid);
		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		// The extra must be present and must carry an order detail, because both are dereferenced
		// without checks.
		mOrderDetailResponse = (OrderDetailResponse) getIntent().getSerializableExtra("mOrderDetailResponse");
		mTvOrderId.setText("订单号"+mOrderDetailResponse.getOrderDetail().getOrderId());		
		myAdapter = new MyAdapter(mActivity, mOrderDetailResponse.getOrderLog());
		mLvLog.setAdapter(myAdapter);
	}
	
	private class MyAdapter extends BaseListAdapter<OrderLog> {

		/**
		 * The holder is reassigned on every getView call, so it only carries state within a single
		 * call.
		 */
		ViewHolder holder;

		public MyAdapter(Context context, List<OrderLog> mList) {
			super(context, mList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderLog log = mList.get(position);
			// New rows inflate the log layout and cache its views in a ViewHolder tag. Recycled
			// rows read the tag back instead of searching the layout again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.container_baoxian_log, null);

				holder.time_deco = (ImageView) convertView
						.findViewById(R.id.time_deco);
				holder.view = convertView.findViewById(R.id.view);
				holder.time_line = convertView.findViewById(R.id.time_line);
				holder.tvLog = (TextView) convertView.findViewById(R.id.tv_log);
				holder.tvDate = (TextView) convertView.findViewById(R.id.tv_updateDate);
				holder.tvOperatorName = (TextView) convertView.findViewById(R.id.tv_operatorName);
				convertView.setTag(holder);
			} else { 
				holder = (ViewHolder) convertView.getTag(); 
			}
			holder.tvLog.setText(log.getContent());
			holder.tvDate.setText(log.getTimestamp());
			holder.tvOperatorName.setText(log.getOperator());
			
			// Visibility is set in both branches of each check because recycled rows keep the
			// settings of their last position. With three entries, row 2 hides the view below it,
			// which ends the timeline.
			if (mList.size() - 1 == position) {
				holder.view.setVisibility(View.INVISIBLE);
			} else {
				holder.view.setVisibility(View.VISIBLE);
			}
			// Row 0 hides its marker and line and uses the top-entry text color. Every other row
			// shows them and uses the normal log color.
			if (position == 0) {
				holder.time_deco.setVisibility(View.INVISIBLE);
				holder.time_line.setVisibility(View.GONE);
				holder.tvLog.setTextColor(ActivityHotelLog.this.getResources().getColor(R.color.log_bg_top));
			} else {
				holder.time_deco.setVisibility(View.VISIBLE);
				holder.time_line.setVisibility(View.VISIBLE);
				holder.tvLog.setTextColor(ActivityHotelLog.this.getResources().getColor(R.color.log_bg));
			}
			return convertView;
		}	
	}
	
	static class ViewHolder {
		ImageView time_deco;
		View view;
		View time_line;
		TextView tvLog;
		TextView tvDate;
		TextView tvOperatorName;
	}
}
