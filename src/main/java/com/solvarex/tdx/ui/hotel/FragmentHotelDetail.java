/*
 * Renders one hotel order from a serialized OrderDetailResponse passed in the fragment arguments
 * under "mOrderDetailResponse". onCreateView inflates the layout and binds views via initView. It
 * then fills in the first log entry, the order fields, a breakfast label, one inflated row per
 * guest and the policy terms. It also wires two taps: the log area opens ActivityHotelLog with the
 * same response, and the detail area opens ActivityHotelDetail with the hotel id. mActivity, set
 * in onCreate, is the context for inflating guest rows and starting activities, so it must be set
 * before onCreateView runs.
 */
package com.solvarex.tdx.ui.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.OrderDetail;
import com.solvarex.tdx.entity.hotelsearch.OrderDetailResponse;
import com.solvarex.tdx.entity.hotelsearch.OrderLog;
import com.solvarex.tdx.entity.hotelsearch.PriceDetail;
import com.solvarex.tdx.ui.BaseContainerFragment;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;

import java.util.List;

/**
 * Description:订单详情
 */
public class FragmentHotelDetail extends BaseContainerFragment{

	/**
	 * Filled from the arguments in onCreateView and reused by the log-area click listener.
	 */
	OrderDetailResponse mOrderDetailResponse;
	private RelativeLayout mLayoutLog;
	private RelativeLayout mLayoutDetail;
	private TextView mTvTime;
	private TextView mTvContent;
	private TextView mTvOperator;
	private TextView mTvHotelName;
	private TextView mTvCheckinTime;
	private TextView mTvCheckoutTime;
	private TextView mTvNight;
	private TextView mTvRoomType;
	private TextView mTvRoomNum;
	private TextView mTvBed;
	private TextView mTvBreakfast;
	private TextView mTvAddress;
	private LinearLayout personContainer;
	private TextView mTvContact;
	private TextView mTvPhone;
	private TextView mTvBedTerm;
	private TextView mTvCredentialTerm;
	private TextView mTvCheckinTimeTerm;
	private TextView mTvcheckoutTimeTerm;
	private TextView mTvModifyTerm;
	private TextView mTvUnCheckinTerm;
	private TextView mTvEarilyCheckoutTerm;
	private TextView mTvOtherTerm;



	/**
	 * Arguments must carry the response under "mOrderDetailResponse", because onCreateView reads
	 * and dereferences it unchecked.
	 */
	public static FragmentHotelDetail newInstance(Bundle arguments) {
		FragmentHotelDetail fragment = new FragmentHotelDetail();
		fragment.setArguments(arguments);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	/***
	 * 动态创建入住人
	 */
	private void createPerson(List<String> nameList) {

		// Guest rows are labelled with a 1-based index, so ["A", "B"] yields 入住人1/A and 入住人2/B. An
		// empty list adds no rows; a null list throws.
		for (int i = 0; i < nameList.size(); i++) {
			String name = nameList.get(i);
			View view = View.inflate(mActivity,
					R.layout.container_hotelorder_detail, null);
			TextView tv_personnum = (TextView) view
					.findViewById(R.id.tv_personnum);
			TextView tv_personname = (TextView) view
					.findViewById(R.id.tv_personname);
			tv_personnum.setText("入住人" + (i+1));
			tv_personname.setText(name);
			// personContainer must already be bound by initView.
			personContainer.addView(view);
		}
	}


	/**
	 * Must run before any setter in onCreateView, because every field used there is assigned here.
	 */
	private void initView(View view){

		mLayoutLog = (RelativeLayout)view.findViewById(R.id.layout_log);
		mTvTime = (TextView)view.findViewById(R.id.tv_time);
		mTvOperator = (TextView) view.findViewById(R.id.tv_operator);
		mTvContent = (TextView)view.findViewById(R.id.tv_content);
		mTvHotelName = (TextView)view.findViewById(R.id.tv_hotel_name);
		mTvCheckinTime = (TextView)view.findViewById(R.id.tv_checkinTime);
		mTvCheckoutTime = (TextView)view.findViewById(R.id.tv_checkoutTime);
		mTvNight =  (TextView)view.findViewById(R.id.tv_night);
		mTvRoomType = (TextView)view.findViewById(R.id.tv_roomtype);
		mTvRoomNum =  (TextView)view.findViewById(R.id.tv_roomnum);
		mTvBed =  (TextView)view.findViewById(R.id.tv_bed);
		mTvBreakfast =  (TextView)view.findViewById(R.id.tv_breakfast);
		mTvAddress =  (TextView)view.findViewById(R.id.tv_address);
		personContainer = (LinearLayout) view.findViewById(R.id.container_person);
		mTvContact =  (TextView)view.findViewById(R.id.tv_contact);
		mTvPhone =  (TextView)view.findViewById(R.id.tv_phone);
		mTvBedTerm =  (TextView)view.findViewById(R.id.tv_bedterm);
		mTvCredentialTerm =  (TextView)view.findViewById(R.id.tv_credentialterm);
		mTvCheckinTimeTerm = (TextView)view.findViewById(R.id.tv_checkinTimeTerm);
		mTvcheckoutTimeTerm = (TextView)view.findViewById(R.id.tv_checkoutTimeTerm);
		mTvModifyTerm = (TextView)view.findViewById(R.id.tv_modifyTerm);
		mTvUnCheckinTerm = (TextView)view.findViewById(R.id.tv_unCheckinTerm);
		mTvEarilyCheckoutTerm = (TextView)view.findViewById(R.id.tv_earilyCheckoutTerm);
		mTvOtherTerm =  (TextView)view.findViewById(R.id.tv_otherTerm);
		mLayoutDetail = (RelativeLayout)view.findViewById(R.id.layout_detail);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hotelorder_detail,container, false);
		initView(view);
		// getArguments() must be non-null, as set by newInstance.
		mOrderDetailResponse = (OrderDetailResponse) getArguments().getSerializable("mOrderDetailResponse");
		mLayoutLog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("mOrderDetailResponse", mOrderDetailResponse);
				CommonUtils.openActivity(mActivity, ActivityHotelLog.class, bundle);
			}
		});
		// Only the first log entry is shown here; the log screen receives the whole response. A
		// null or empty log leaves the layout's default text.
		if (mOrderDetailResponse.getOrderLog() != null && mOrderDetailResponse.getOrderLog().size() != 0) {
			OrderLog orderLog = (OrderLog) mOrderDetailResponse.getOrderLog().get(0);
			mTvTime.setText(orderLog.getTimestamp());
			mTvOperator.setText(orderLog.getOperator());
			mTvContent.setText(orderLog.getContent());

		}

		// Final so the detail click listener can capture it; it must be non-null.
		final OrderDetail orderDetail = mOrderDetailResponse.getOrderDetail();
		mTvHotelName.setText(orderDetail.getHotelName());
		mTvCheckinTime.setText(orderDetail.getCheckinDate());
		mTvCheckoutTime.setText(orderDetail.getCheckoutDate());
		// A value of 2 shows "2晚"; a null value shows "null晚" through string concatenation.
		mTvNight.setText(orderDetail.getCheckinDays() + "晚");
		mTvRoomType.setText(orderDetail.getRoomType());
		mTvRoomNum.setText(orderDetail.getRoomNumber() + "间");
		mTvBed.setText(orderDetail.getBedType());
		// Breakfast comes from the first price detail only: "A" gives 含早, "0" gives 不含早, and
		// anything else is shown as a count, e.g. "2" gives "2份". An empty value or no price
		// details leaves the view unchanged.
		if (orderDetail.getPriceDetails() != null && orderDetail.getPriceDetails().size() != 0) {
			PriceDetail mPriceDetail = (PriceDetail) orderDetail.getPriceDetails().get(0);
			if (!StringUtils.isEmpty(mPriceDetail.getBreakfastNumber())) {
				if (StringUtils.isEquals(mPriceDetail.getBreakfastNumber(), "A")) {
					mTvBreakfast.setText("含早");
				}else if (StringUtils.isEquals(mPriceDetail.getBreakfastNumber(), "0")) {
					mTvBreakfast.setText("不含早");
				}else {
					mTvBreakfast.setText(mPriceDetail.getBreakfastNumber()+"份");
				}
			}
		}
		mTvAddress.setText(orderDetail.getHotelAddress());
		createPerson(orderDetail.getGuestNames());
		mTvContact.setText(orderDetail.getContractName());
		mTvPhone.setText(orderDetail.getContractMobilePhone());
		mTvBedTerm.setText(orderDetail.getBedTerm());
		// Codes are matched as substrings and combined, so "CG,FG" yields both the ID-card and
		// passport sentences, each followed by a space. A null term throws on contains.
		String credentialString = orderDetail.getCredentialTerm();
		String string = "";
		if (credentialString.contains("CG")) {
			string +="内地客人携带大陆地区有效身份证 ";
		}
		if (credentialString.contains("GMT")) {
			string +="港澳客人携带回乡证，台湾客人携带台胞证 ";
		}
		if (credentialString.contains("FG")) {	
			string +="外宾携带有效护照 ";
		}

		mTvCredentialTerm.setText(string);
		// The hour is spliced in, e.g. "14" gives "14点之后，提前到店可能需要等待。".
		mTvCheckinTimeTerm.setText(orderDetail.getCheckinTimeTerm() + "点之后，提前到店可能需要等待。");
		mTvcheckoutTimeTerm.setText(orderDetail.getCheckoutTimeTerm() + "点之前，延迟离店将会产生其他自理费用。");
		mTvModifyTerm.setText(orderDetail.getModifyTerm());
		mTvUnCheckinTerm.setText(orderDetail.getUnCheckinTerm());
		mTvEarilyCheckoutTerm.setText(orderDetail.getEarilyCheckoutTerm());
		mTvOtherTerm.setText(orderDetail.getOtherTerm());
		mLayoutDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The target activity reads the hotel under the key "hotelId".
				bundle.putString("hotelId", orderDetail.getHotelId());
				CommonUtils.openActivity(mActivity, ActivityHotelDetail.class, bundle);
			}
		});
		return view;
	}
}
