/*
 * Shows an order's related-order chain from a serialized order-detail response passed in the
 * arguments under "orderResponse". The header shows the top-most parent order's id, its paid
 * amount split into integer and fractional text, its creation time with the last three characters
 * removed, and a state string. createOrderInfoList then inflates one row per child order into a
 * container in list order. onCreateView must bind orderContainer and assign allChildren before
 * createOrderInfoList runs, because that method reads both.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guoneiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guojiorderdetail.RelatedOrderInfo;
import com.solvarex.tdx.entity.guojiorderdetail.RelatedOrderSummary;
import com.solvarex.tdx.util.StringUtils;

import java.util.List;

public class FragmentGuoneiGuanlianDetail extends BaseContainerFragment {
	TextView mTv_orderId;
	TextView mTv_pay;
	TextView mTv_payxs;
	TextView mTv_date;
	TextView mTv_state;
	AppOrderDetailQueryResponse mOrderResponse;
	List<RelatedOrderInfo> allChildren;
	private LinearLayout orderContainer;

	/**
	 * Appends rows without clearing the container, so calling it a second time would duplicate
	 * every row.
	 */
	private void createOrderInfoList() {
		for (int j = 0; j < allChildren.size(); j++) {
			RelatedOrderInfo data = allChildren.get(j);
			View view = View.inflate(mActivity,
					R.layout.container_order_guanlian, null);
			ImageView timeIcon = (ImageView) view.findViewById(R.id.time_deco);
			View timeLine = view.findViewById(R.id.time_line);
			TextView typeDesc = (TextView) view.findViewById(R.id.tv_typeDesc);
			TextView typeDescOrder = (TextView) view
					.findViewById(R.id.tv_typeDesc_order);
			TextView orderState = (TextView) view
					.findViewById(R.id.tv_stateDesc);
			TextView createTime = (TextView) view
					.findViewById(R.id.tv_createTime);
			TextView payAmount = (TextView) view
					.findViewById(R.id.tv_payAmount);
			TextView payAmountxs = (TextView) view
					.findViewById(R.id.tv_payAmountxs);
			typeDescOrder.setText(data.getOrderId());
			typeDesc.setText(data.getOrderTypeDesc());
			// Drops the last three characters of the date text; a 19-character value keeps its
			// first 16.
			createTime.setText(data.getCreateDate().substring(0,
					data.getCreateDate().length() - 3));
			orderState.setText(data.getOrderStateDesc());
			String s = data.getCustomerPayAmountTotal();
			// Splits at the first dot, or at the end when there is none: "1234.50" gives "1234"
			// and ".50", and "88" gives "88" and "". The integer part is shown after a ￥ sign.
			int dot = s.indexOf(".") < 0 ? s.length() : s.indexOf(".");
			payAmount.setText("￥" + s.substring(0, dot));
			payAmountxs.setText(s.substring(dot, s.length()));
			// the first entry is styled differently from the rest of the timeline
			if (j == 0) {
				timeIcon.setVisibility(View.INVISIBLE);
				timeLine.setVisibility(View.GONE);
				payAmount.setTextColor(getResources().getColor(R.color.bg_color));
				payAmountxs.setTextColor(getResources().getColor(
						R.color.bg_color));
				orderState.setTextColor(getResources().getColor(R.color.bg_color));
			} else {
				timeIcon.setVisibility(View.VISIBLE);
				timeLine.setVisibility(View.VISIBLE);
				payAmount.setTextColor(getResources().getColor(
						R.color.text_bg));
				payAmountxs.setTextColor(getResources().getColor(
						R.color.text_bg));
				orderState.setTextColor(getResources().getColor(R.color.text_bg));
			}
			orderContainer.addView(view);
		}
	}


	/**
	 * The bundle must contain "orderResponse", because onCreateView reads it without a null check.
	 */
	public static FragmentGuoneiGuanlianDetail newInstance(Bundle b) {
		FragmentGuoneiGuanlianDetail fragment = new FragmentGuoneiGuanlianDetail();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_guanliandetail,
				container, false);

		mTv_orderId = (TextView) contentView
				.findViewById(R.id.tv_orderid);
		mTv_pay = (TextView) contentView.findViewById(R.id.tv_pay);
		mTv_payxs = (TextView) contentView.findViewById(R.id.tv_payxs);
		mTv_date = (TextView) contentView.findViewById(R.id.tv_createDate);
		mTv_state = (TextView) contentView.findViewById(R.id.tv_state);
		orderContainer = (LinearLayout) contentView
				.findViewById(R.id.baoxian_zidingdan_container);
		mOrderResponse = (AppOrderDetailQueryResponse) getArguments()
				.getSerializable("orderResponse");
		// Requires the response to carry basic info with a related-order summary that has a
		// top-most parent and a child list.
		RelatedOrderSummary relatedOrderSummary = mOrderResponse
				.getOrderBasicInfo().getRelatedOrderSummary();
		RelatedOrderInfo topMostParent = relatedOrderSummary.getTopMostParent();
		allChildren = relatedOrderSummary.getAllChildren();
		createOrderInfoList();
		mTv_orderId.setText(topMostParent.getOrderId());
		String s = topMostParent.getCustomerPayAmountTotal();
		// Uses the same dot split as the rows, but the header adds no currency sign.
		int payDot = s.indexOf(".") < 0 ? s.length() : s.indexOf(".");
		mTv_pay.setText(s.substring(0, payDot));
		mTv_payxs.setText(s.substring(payDot, s.length()));
		String date = topMostParent.getCreateDate();
		mTv_date.setText(date.substring(0, date.length() - 3));
		// When the order type equals either of the two literal strings, the state shows a fixed
		// completed text; otherwise it shows the order status as returned.
		if (StringUtils.isEquals("改签单", mOrderResponse.getOrderBasicInfo()
				.getOrderType())
				|| StringUtils
						.isEquals("退费单", mOrderResponse.getOrderBasicInfo()
								.getOrderType())) {
			mTv_state.setText("已完成");

		} else {
			mTv_state.setText(mOrderResponse.getOrderBasicInfo()
					.getOrderStatus());
		}
		return contentView;
	}
}
