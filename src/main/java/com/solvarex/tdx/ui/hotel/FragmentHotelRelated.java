/*
 * Shows the orders related to one hotel order. onCreateView reads the OrderDetailResponse from the
 * arguments and fills the header with an order id and total price. It prefers the first related
 * order and falls back to the order's own values. It then binds the related list to a ListView
 * through MyAdapter. MyAdapter fills one recycled row per RelateOrder, maps numeric state and type
 * codes to Chinese labels, and hides the timeline decoration on the first row.
 */
package com.solvarex.tdx.ui.hotel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.OrderDetail;
import com.solvarex.tdx.entity.hotelsearch.OrderDetailResponse;
import com.solvarex.tdx.entity.hotelsearch.RelateOrder;
import com.solvarex.tdx.ui.BaseContainerFragment;

import java.util.List;

public class FragmentHotelRelated extends BaseContainerFragment {

	private OrderDetailResponse mOrderDetailResponse;

	private ListView mListView;

	private TextView mTvOrderId;
	private TextView mTvPrice;
	private TextView mTvTime;
	private TextView mTvStatus;


	private MyAdapter myAdapter;
	/**
	 * Arguments must carry the response under "mOrderDetailResponse"; onCreateView dereferences it
	 * without a check.
	 */
	public static FragmentHotelRelated newInstance(Bundle arguments) {
		FragmentHotelRelated fragment = new FragmentHotelRelated();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_hotelorder_related, container,
				false);

		mOrderDetailResponse = (OrderDetailResponse) getArguments()
				.getSerializable("mOrderDetailResponse");
		mTvOrderId = (TextView)view.findViewById(R.id.tv_orderid);
		mTvPrice = (TextView) view.findViewById(R.id.tv_pay);
		mTvTime = (TextView) view.findViewById(R.id.tv_time);
		mTvStatus = (TextView) view.findViewById(R.id.tv_status);


		OrderDetail orderDetail = mOrderDetailResponse.getOrderDetail();
		List<RelateOrder> relateOrder =  mOrderDetailResponse.getRelateOrder();

		// A null or empty related list switches the header to orderDetail, which must then be
		// non-null.
		if (relateOrder != null && relateOrder.size() != 0) {
			mTvOrderId.setText(relateOrder.get(0).getOrderId());
			mTvPrice.setText(relateOrder.get(0).getTotalPrice());

		}else{
			mTvOrderId.setText(orderDetail.getOrderId());
			mTvPrice.setText(orderDetail.getTotalPrice());

		}

		mListView = (ListView)view.findViewById(R.id.lv_related);
		myAdapter = new MyAdapter(mActivity, relateOrder);
		mListView.setAdapter(myAdapter);
		return view;
	}

	/**
	 * Caches each row's views, so findViewById runs once per inflated row and recycled rows reuse
	 * the holder stored in the view's tag.
	 */
	static class ViewHolder {
		public TextView tvOrderType;
		public TextView tvOrderId;
		public TextView tvCreateTime;
		public TextView tvState;
		public TextView tvPrice;

		public TextView tvBreakfast;
		public TextView tvAddress;
		public TextView tvTime;
		public TextView tvOperator;
		public TextView tvHotelName;
		public TextView tvRoomType;
		public TextView tvRoomNum;
		public View time_line;
		public ImageView time_deco;
	}
	public class MyAdapter extends BaseListAdapter<RelateOrder>{

		public MyAdapter(Context context, List<RelateOrder> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// mList and mInflater come from BaseListAdapter; position indexes the list passed to
			// the constructor.
			RelateOrder mReleateOrder = mList.get(position);
			// A row is inflated only when no recycled view is offered; the holder is attached as
			// the tag so the else branch can recover it.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView =mInflater.inflate(R.layout.item_hotel_related, null);
				mHolder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_related_orderid);
				mHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_payAmount);
				mHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
				mHolder.tvOrderType = (TextView) convertView.findViewById(R.id.tv_type);
				mHolder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_createtime);
				mHolder.time_deco = (ImageView) convertView.findViewById(R.id.time_deco);
				mHolder.time_line = (View) convertView.findViewById(R.id.time_line);
				mHolder.tvOperator = (TextView) convertView.findViewById(R.id.tv_operator);
				mHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
				mHolder.tvHotelName = (TextView) convertView.findViewById(R.id.tv_hotel_name);
				mHolder.tvRoomType = (TextView) convertView.findViewById(R.id.tv_roomtype);
				mHolder.tvBreakfast = (TextView) convertView.findViewById(R.id.tv_breakfast);
				mHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
				mHolder.tvRoomNum = (TextView) convertView.findViewById(R.id.tv_roomnum);
				convertView.setTag(mHolder);
			}else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			mHolder.tvOrderId.setText(mReleateOrder.getOrderId());
			// The first row hides its timeline: INVISIBLE keeps the icon's space, while GONE
			// removes the line entirely. The else branch must restore VISIBLE because recycled
			// views keep their last state.
			if (position == 0) {
				mHolder.time_deco.setVisibility(View.INVISIBLE);
				mHolder.time_line.setVisibility(View.GONE);
			}else {
				mHolder.time_deco.setVisibility(View.VISIBLE);
				mHolder.time_line.setVisibility(View.VISIBLE);
			}
			// The price gets a currency prefix, e.g. "320" shows "￥320".
			mHolder.tvPrice.setText("￥" + mReleateOrder.getTotalPrice());
			mHolder.tvOperator.setText(mReleateOrder.getOperator());
			mHolder.tvAddress.setText(mReleateOrder.getCityName());
			mHolder.tvHotelName.setText(mReleateOrder.getHotelName());
			mHolder.tvRoomType.setText(mReleateOrder.getRoomType());
			mHolder.tvBreakfast.setText(mReleateOrder.getBookingClassName());
			// Shows the stay as a range, e.g. checkin "2-1" and checkout "2-3" give "2-1~2-3".
			mHolder.tvTime.setText(mReleateOrder.getCheckinDate()+ "~" + mReleateOrder.getCheckoutDate());
			mHolder.tvRoomNum.setText(mReleateOrder.getRoomNumber() + "间");

			// Codes 1 to 10 map to labels and any other code shows an empty string. A null state
			// skips setText, so a recycled row keeps the previous row's text.
			String orderStateString = "";
			if (mReleateOrder.getOrderState() != null) {
				// The null check above is required because switching on an Integer unboxes it.
				switch (mReleateOrder.getOrderState()) {
				case 1:
					orderStateString = "未支付";
					break;
				case 2:
					orderStateString = "确认中";
					break;
				case 3:
					orderStateString = "已确认";
					break;
				case 4:
					orderStateString = "已取消";
					break;
				case 5:
					orderStateString = "变更中";
					break;
				case 6:
					orderStateString = "已变更";
					break;
				case 7:
					orderStateString = "退订中";
					break;
				case 8:
					orderStateString = "已退订";
					break;
				case 9:
					orderStateString = "调账中";
					break;
				case 10:
					orderStateString = "已调账";
					break;
				}
				mHolder.tvState.setText(orderStateString);
			}

			// Type codes 0 to 3 map to labels and other codes show empty. A null type skips
			// setText, so a recycled row keeps its old label.
			String orderTypeString = "";
			if (mReleateOrder.getOrderType() != null ) {
				switch (mReleateOrder.getOrderType()) {
				case 0:
					orderTypeString = "酒店-预订单";
					break;
				case 1:
					orderTypeString = "酒店-变更单";
					break;
				case 2:
					orderTypeString = "酒店-退订单";
					break;
				case 3:
					orderTypeString = "酒店-调账单";
					break;

				}
				mHolder.tvOrderType.setText(orderTypeString);
			}

			mHolder.tvCreateTime.setText(mReleateOrder.getCreateDate());
			return convertView;
		}
	}

}
