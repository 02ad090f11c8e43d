/*
 * Shows a domestic flight booking form for one or two flight segments, lets the user pick
 * passengers, totals their fares and submits an order. onCreate reads the chosen flights, cabin
 * positions, dates and a group price quote from the launching Intent, fills the per-type fare rows
 * and draws one card per segment. Travellers returned for request 106 rebuild the passenger list,
 * and its adult, child and infant counts drive the totals in setTicketInformation. createOrderObj
 * turns all of this state into a request that createOrder posts as JSON. The flightNo and date
 * fields are shared scratch state that the stop-over query reads.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.biz.OrderBiz;
import com.solvarex.tdx.entity.baojia.AppEndorseAndRefundRule;
import com.solvarex.tdx.entity.baojia.AppPriceInfo;
import com.solvarex.tdx.entity.baojia.GroupPriceInfo;
import com.solvarex.tdx.entity.createorder.CocFlightScheduled;
import com.solvarex.tdx.entity.createorder.CocPassenger;
import com.solvarex.tdx.entity.createorder.Contactor;
import com.solvarex.tdx.entity.createorder.CreateOrderCommonRequest;
import com.solvarex.tdx.entity.createorder.CreateOrderCommonResponse;
import com.solvarex.tdx.entity.pricesearch.AppCabinInfo;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.entity.pricesearch.AppFsPolicy;
import com.solvarex.tdx.entity.stopover.FlightStopQueryRequest;
import com.solvarex.tdx.entity.stopover.StopOver;
import com.solvarex.tdx.entity.travellerquery.IdentityPaper;
import com.solvarex.tdx.entity.travellerquery.Traveller;
import com.solvarex.tdx.util.AppUtil;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * Description: 国内创建订单界面
 */
public class ActivityCreateOrder extends BaseActivity {

	/**
	 * Activity handed to inflaters, dialogs, toasts and the listener classes wherever a Context or
	 * Activity is needed.
	 */
	Activity mActivity = this;
	private ImageView mBack;
	private RelativeLayout mAduLayout;
	private RelativeLayout mChdLayout;
	private RelativeLayout mInfLayout;
	LinearLayout mPassengerContainer;
	private LinearLayout mPassengerDetail;
	private LinearLayout mAddPassenger;
	private TextView mTvAddPassenger;
	private TextView mTVAduNum;
	private TextView mTvAduPiaomianjia;
	private TextView mTvAduFandian;
	private TextView mTvAduJiran;
	private TextView mTVChdNum;
	private TextView mTvChdPiaomianjia;
	private TextView mTvChdFandian;
	private TextView mTvChdJiran;
	private TextView mTVInfNum;
	private TextView mTvInfPiaomianjia;
	private TextView mTvInfFandian;
	private TextView mTvInfJiran;
	private TextView mTvPiaokuan;
	private TextView mTvFujia;
	private TextView mTvShui;
	private TextView mTvfanyong;
	private TextView mTvTotal;
	private TextView mTvAdd;
	private TextView mTvSubmit;
	LinearLayout mGuoneiLayout;
	ScrollView mFixOnSelect;

	/**
	 * Passenger counts by type. createPassengerInfoList resets and recounts them, and
	 * setTicketInformation multiplies each per-type price by them and hides any row whose count is
	 * zero.
	 */
	int mAdu = 0;
	int mChd = 0;
	int mInf = 0;
	/**
	 * Totals that setTicketInformation recomputes from scratch after every passenger change;
	 * mPiaokuan and mSettlement are also copied into the order request.
	 */
	private double mPiaokuan = 0;
	private double mFujiafei = 0;
	private double mShuifei = 0;
	private double mFanyong = 0;
	private double mTotal = 0;
	private double mSettlement = 0;

	private RelativeLayout submit;
	/**
	 * Cleared in onCreate when the child or infant quote can't be read. While false, every amount
	 * for that type counts as zero, so two children without a child quote add nothing to any
	 * total.
	 */
	boolean hasChdPrice = true;
	boolean hasInfPrice = true;

	MyAdapter myAdapter;
	/**
	 * Change and refund rules: index 0 belongs to the outbound card and index 1 to the return
	 * card. onCreate replaces this list with the one from the quote.
	 */
	private List<AppEndorseAndRefundRule> appEndorseAndRefundRuleList = new ArrayList<AppEndorseAndRefundRule>();
	
	/**
	 * Passed as a Serializable extra to the payment screen by both isTrust and showDialog.
	 */
	CreateOrderCommonResponse createOrderCommonResponse;

	/**
	 * Default child policy id for the order request; setTicketInformation overwrites it with the
	 * child quote's policy id whenever a child quote exists.
	 */
	private String chdPolicyId = "|0|0|";

	/**
	 * Per-segment departure and arrival times are read straight from the Intent and sent unchanged
	 * in the order's flight entries; the Second pair is read only when a second cabin position was
	 * passed.
	 */
	private String startDateLongFirst;
	private String startDateLongSecond;
	private String endDateLongFirst;
	private String endDateLongSecond;
	private String mStartDate;
	private String mEndDate;
	private String fromLocation;
	private String toLocation;
	/**
	 * Chosen flights, plus the index of the chosen cabin in each flight's cabin list. A second
	 * position of -1 (the Intent default) means one-way, and then the second flight stays null.
	 */
	private AppFsFlightScheduled mAppFsFlightScheduledFirst;
	private AppFsFlightScheduled mAppFsFlightScheduledSecond;
	private int mAppFsFlightScheduledPositionFirst;
	private int mAppFsFlightScheduledPositionSecond;

	/**
	 * Quote bundle taken from the Intent. The adult quote is required; the child and infant quotes
	 * are optional.
	 */
	GroupPriceInfo groupPriceInfo;
	private AppPriceInfo aduPriceInfo; // 成人报价
	private AppPriceInfo chdPriceInfo; // 儿童报价
	private AppPriceInfo infPriceInfo; // 婴儿报价

	/**
	 * Passengers returned by the picker for request code 106; null until the first selection.
	 */
	List<Traveller> travellers;
	/**
	 * Stop-over rows that MyAdapter reads by position.
	 */
	List<StopOver> stop = new ArrayList<StopOver>();
	
	/**
	 * Holds the three text views of a stop-over row so a recycled row can skip findViewById.
	 */
	static class ViewHolder {
		public TextView tvCity;
		public TextView tvFromDate;
		public TextView tvToDate;
	}

	/**
	 * 第一程
	 */
	private void createFlightSegmentPartFirst() {
		// Builds the outbound card and appends it to mGuoneiLayout. On a round trip it then builds
		// the return card, so the cards appear in travel order.
		View flightSegmentPart = View.inflate(mActivity, R.layout.container_guonei_lightsegmentinfo, null);
		TextView flight_way = (TextView) flightSegmentPart.findViewById(R.id.flight_way);
		TextView flight_from_name = (TextView) flightSegmentPart.findViewById(R.id.flight_from_name);
		TextView flight_to_name = (TextView) flightSegmentPart.findViewById(R.id.flight_to_name);
		TextView flight_from_time = (TextView) flightSegmentPart.findViewById(R.id.flight_from_time);
		TextView flight_to_time = (TextView) flightSegmentPart.findViewById(R.id.flight_to_time);
		TextView flight_from_location = (TextView) flightSegmentPart.findViewById(R.id.flight_from_location);
		TextView flight_to_location = (TextView) flightSegmentPart.findViewById(R.id.flight_to_location);
		TextView flight_time = (TextView) flightSegmentPart.findViewById(R.id.flight_time);
		TextView flight_center_top = (TextView) flightSegmentPart.findViewById(R.id.flight_center_top);
		TextView direction = (TextView) flightSegmentPart.findViewById(R.id.direction);
		TextView flight_center_bottom = (TextView) flightSegmentPart.findViewById(R.id.flight_center_bottom);
		ImageView logo = (ImageView)  flightSegmentPart.findViewById(R.id.logo);


		// The outbound route runs fromLocation to toLocation; the return card reverses the two.
		flight_way.setText(fromLocation + "-" + toLocation);
		flight_from_name.setText(mAppFsFlightScheduledFirst.getFlightNoCN());
		flight_to_name.setText(mAppFsFlightScheduledFirst.getCabinInfo().get(mAppFsFlightScheduledPositionFirst).getCabinCodeCN());
		// Characters 11 to 15 hold the clock time, so a value shaped like YYYY-MM-DDT08:35:00
		// shows 08:35. A string shorter than 16 characters throws StringIndexOutOfBoundsException.
		flight_from_time.setText(mAppFsFlightScheduledFirst.getFromDate().substring(11, 16));
		flight_to_time.setText(mAppFsFlightScheduledFirst.getToDate().substring(11, 16));
		// The terminal is appended only when present, so a missing tower adds no text.
		if (mAppFsFlightScheduledFirst.getFromTower() != null) {
			flight_from_location.setText(mAppFsFlightScheduledFirst.getFromAirportCN() + mAppFsFlightScheduledFirst.getFromTower());
		} else {
			flight_from_location.setText(mAppFsFlightScheduledFirst.getFromAirportCN());
		}
		// For a code-share flight the stop-over lookup uses the operating flight number, while
		// createOrderObj still sends getFlightNo.
		if (mAppFsFlightScheduledFirst.isShareFlightNo()) {
			flightNo = mAppFsFlightScheduledFirst.getRealFlightNo();
		} else {
			flightNo = mAppFsFlightScheduledFirst.getFlightNo();
		}
		// flightNo and date are shared fields. stopOverOf snapshots them for this card before the
		// return card overwrites them.
		date = mAppFsFlightScheduledFirst.getFromDate();
		if (mAppFsFlightScheduledFirst.getToTower() != null) {
			flight_to_location.setText(mAppFsFlightScheduledFirst.getToAirportCN() + mAppFsFlightScheduledFirst.getToTower());
		} else {
			flight_to_location.setText(mAppFsFlightScheduledFirst.getToAirportCN());
		}
		flight_time.setText(mStartDate);
		// The stop-over link shows only when the flight has at least one stop.
		if (mAppFsFlightScheduledFirst.getStopCount() > 0) {
			flight_center_bottom.setVisibility(View.VISIBLE);
		}else {
			flight_center_bottom.setVisibility(View.GONE);
		}
		// The wrapper restores this segment's flight number and date into the shared fields before
		// the wrapped listener runs.
		flight_center_bottom.setOnClickListener(stopOverOf(new ActivityCreateOrderClosure5(this)));
		
		flight_center_top.setText(mAppFsFlightScheduledFirst.getPlaneModel());
		direction.setText("去程");
		direction.setBackgroundResource(R.drawable.qucheng);
		
		RelativeLayout rule_control = (RelativeLayout) flightSegmentPart.findViewById(R.id.rule_control);
		final ImageView rule_deco = (ImageView) flightSegmentPart.findViewById(R.id.rule_deco);
		final TextView rule_content = (TextView) flightSegmentPart.findViewById(R.id.rule_content);
		// The size check comes first, so an empty rule list leaves the rule text blank instead of
		// throwing.
		if (appEndorseAndRefundRuleList.size()>0 && appEndorseAndRefundRuleList.get(0) != null) {
			rule_content.setText((Html.fromHtml(OrderBiz.getRuleContent(appEndorseAndRefundRuleList.get(0)))));
		}
		
		// The toggle listener is given this card's rule text and arrow views.
		rule_control.setOnClickListener(new ActivityCreateOrderClosure6(this, rule_content, rule_deco));
        // The logo URL is the image service base with the airline's logo path appended.
        ImageLoader.getInstance().displayImage(Urls.IMAGE_SERVICE+mAppFsFlightScheduledFirst.getAirCompanyLogo(),
                logo,
                options);
		mGuoneiLayout.addView(flightSegmentPart);
		
		// 如果有回程
		if(mAppFsFlightScheduledSecond != null) {
			createFlightSegmentPartSecond();
		} else {
			// A one-way trip hides the outbound/return badge on its only card.
			direction.setVisibility(View.GONE);
		}

	}

	/**
	 * Flight number and departure time of the segment whose card was built last; loadStopOver
	 * sends whatever these hold at the moment it runs.
	 */
	private String flightNo;
	private String date;

	/**
	 * 第二程
	 */
	private void createFlightSegmentPartSecond() {
		// Uses the same layout as the outbound card, filled from the second flight and the second
		// cabin position.
		View flightSegmentPart = View.inflate(mActivity, R.layout.container_guonei_lightsegmentinfo, null);
		TextView flight_way = (TextView) flightSegmentPart.findViewById(R.id.flight_way);
		TextView flight_from_name = (TextView) flightSegmentPart.findViewById(R.id.flight_from_name);
		TextView flight_to_name = (TextView) flightSegmentPart.findViewById(R.id.flight_to_name);
		TextView flight_from_time = (TextView) flightSegmentPart.findViewById(R.id.flight_from_time);
		TextView flight_to_time = (TextView) flightSegmentPart.findViewById(R.id.flight_to_time);
		TextView flight_from_location = (TextView) flightSegmentPart.findViewById(R.id.flight_from_location);
		TextView flight_to_location = (TextView) flightSegmentPart.findViewById(R.id.flight_to_location);
		TextView flight_time = (TextView) flightSegmentPart.findViewById(R.id.flight_time);
		TextView flight_center_top = (TextView) flightSegmentPart.findViewById(R.id.flight_center_top);
		TextView direction = (TextView) flightSegmentPart.findViewById(R.id.direction);
		TextView flight_center_bottom = (TextView) flightSegmentPart.findViewById(R.id.flight_center_bottom);
		ImageView logo = (ImageView)  flightSegmentPart.findViewById(R.id.logo);

		// The return route is the outbound route reversed.
		flight_way.setText(toLocation + "-" + fromLocation);
		flight_from_name.setText(mAppFsFlightScheduledSecond.getFlightNoCN());
		flight_to_name.setText(mAppFsFlightScheduledSecond.getCabinInfo().get(mAppFsFlightScheduledPositionSecond).getCabinCodeCN());
		flight_from_time.setText(mAppFsFlightScheduledSecond.getFromDate().substring(11, 16));
		flight_to_time.setText(mAppFsFlightScheduledSecond.getToDate().substring(11, 16));
		flight_from_location.setText(mAppFsFlightScheduledSecond.getFromAirportCN() + mAppFsFlightScheduledSecond.getFromTower());
		flight_to_location.setText(mAppFsFlightScheduledSecond.getToAirportCN() + mAppFsFlightScheduledSecond.getToTower());
		flight_time.setText(mEndDate);
		if (mAppFsFlightScheduledSecond.isShareFlightNo()) {
			flightNo = mAppFsFlightScheduledSecond.getRealFlightNo();
		} else {
			flightNo = mAppFsFlightScheduledSecond.getFlightNo();
		}
		date = mAppFsFlightScheduledSecond.getFromDate();
		if (mAppFsFlightScheduledSecond.getStopCount() > 0) {
			flight_center_bottom.setVisibility(View.VISIBLE);
		}else {
			flight_center_bottom.setVisibility(View.GONE);
		}
		// This snapshot captures the return flight, because the shared fields now hold the return
		// segment.
		flight_center_bottom.setOnClickListener(stopOverOf(new ActivityCreateOrderClosure9(this)));

		flight_center_top.setText(mAppFsFlightScheduledSecond.getPlaneModel());
		
		direction.setText("回程");
		direction.setBackgroundResource(R.drawable.huicheng);
		RelativeLayout rule_control = (RelativeLayout) flightSegmentPart.findViewById(R.id.rule_control);
		final ImageView rule_deco = (ImageView) flightSegmentPart.findViewById(R.id.rule_deco);
		final TextView rule_content = (TextView) flightSegmentPart.findViewById(R.id.rule_content);
		// Needs at least two rules, since index 1 is the return segment's rule.
		if (appEndorseAndRefundRuleList.size()>1 && appEndorseAndRefundRuleList.get(1) != null) {
			rule_content.setText((Html.fromHtml(OrderBiz.getRuleContent(appEndorseAndRefundRuleList.get(1)))));
		}
		rule_control.setOnClickListener(new ActivityCreateOrderClosure10(this, rule_content, rule_deco));
        ImageLoader.getInstance().displayImage(Urls.IMAGE_SERVICE+mAppFsFlightScheduledSecond.getAirCompanyLogo(),
                logo,
                options);
		mGuoneiLayout.addView(flightSegmentPart);
	}

	/**
	 * 创建订单
	 */
	final void createOrder() {
		// 创建普通版本机票订单请求
		final String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		// The body is a hand-built JSON object with two keys, requestMetaInfo and
		// CreateOrderCommonRequest, each holding the Gson form of its object.
		CreateOrderCommonRequest createOrderCommonRequest = createOrderObj();
		String CreateOrderCommonRequest = gson.toJson(createOrderCommonRequest);
		final String str = "{\"requestMetaInfo\":" + requestMetaInfo + "," + "\"CreateOrderCommonRequest\":" + CreateOrderCommonRequest + "}";
		
		LogUtils.e("创建订单请求：",str);
		
		RequestParams requestParams = new RequestParams();
		StringEntity entity;
		try {
			// UTF-8 keeps Chinese names intact in the body. If the charset were rejected, the
			// exception is only printed and the request is sent without a body.
			entity = new StringEntity(str, "utf-8");
			requestParams.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 60000 ms timeout. The response callback is given this activity and the progress text
		// shown while submitting.
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, requestParams,
				new ActivityCreateOrderClosure13(this, mActivity, "正在提交，请稍后..."));
	}

	/**
	 * 创建订单对象
	 */
	private CreateOrderCommonRequest createOrderObj() {
		CreateOrderCommonRequest createOrderCommonRequest = new CreateOrderCommonRequest();

		// The external order number is the last 7 digits of the current time in milliseconds;
		// 1234567890123 gives "7890123", and leading zeros are kept because it stays a String.
		String externalOrderNo = String.valueOf(System.currentTimeMillis());
		externalOrderNo = externalOrderNo.substring(externalOrderNo.length() - 7);

		createOrderCommonRequest.setExternalOrderNo(externalOrderNo);
		// The adult policy id is the order's main policy; children are sent chdPolicyId.
		createOrderCommonRequest.setPolicyId(aduPriceInfo.getPolicyId());
		createOrderCommonRequest.setChdPolicyId(chdPolicyId);
		createOrderCommonRequest.setBoundPrice(false);
		// DecimalFormat("0") rounds half-even to a whole number before parseInt, so 1280.5 becomes
		// 1280 and 1281.5 becomes 1282.
		createOrderCommonRequest.setFacePrice(Integer.parseInt(new DecimalFormat("0").format(aduPriceInfo.getTicketPrice())));
		// mPiaokuan comes from setTicketInformation, so that method must have run after the last
		// passenger change.
		createOrderCommonRequest.setTotalOrderPrice(Integer.parseInt(new DecimalFormat("0").format(mPiaokuan)));
		// The settlement total is formatted by CommonUtils.decimalFormat rather than rounded to an
		// integer like the two prices above.
		createOrderCommonRequest.setOrderSettlePrice(CommonUtils.decimalFormat(mSettlement));
		// RT when a return flight exists, otherwise OW.
		if (mAppFsFlightScheduledSecond != null) {
			createOrderCommonRequest.setFlightRangeType("RT");
		} else {
			createOrderCommonRequest.setFlightRangeType("OW");
		}

		List<CocFlightScheduled> orderFlights = new ArrayList<CocFlightScheduled>();
		CocFlightScheduled cocFlightScheduled = new CocFlightScheduled();
		// The adult airport fee and adult fuel tax are sent for each segment whatever the
		// passenger mix.
		cocFlightScheduled.setAirportFee(mAppFsFlightScheduledFirst.getAirportFee().getAdult());
		cocFlightScheduled.setCabinCode(mAppFsFlightScheduledFirst.getCabinInfo().get(mAppFsFlightScheduledPositionFirst).getCabinCode());
		cocFlightScheduled.setCabinType(mAppFsFlightScheduledFirst.getCabinInfo().get(mAppFsFlightScheduledPositionFirst).getCabinRank());
		cocFlightScheduled.setFlightNo(mAppFsFlightScheduledFirst.getFlightNo());
		cocFlightScheduled.setFromAirport(mAppFsFlightScheduledFirst.getFromAirport());
		cocFlightScheduled.setFromTower(mAppFsFlightScheduledFirst.getFromTower());
		cocFlightScheduled.setFuelTax(mAppFsFlightScheduledFirst.getFuelTax().getAdult());
		cocFlightScheduled.setPlaneModle(mAppFsFlightScheduledFirst.getPlaneModel());
		cocFlightScheduled.setToAirport(mAppFsFlightScheduledFirst.getToAirport());
		cocFlightScheduled.setFromDate(startDateLongFirst);
		cocFlightScheduled.setToDate(endDateLongFirst);
		cocFlightScheduled.setToTower(mAppFsFlightScheduledFirst.getToTower());
		orderFlights.add(cocFlightScheduled);
		// The second entry depends on the cabin position, the same test onCreate used to decide
		// whether to read the second flight.
		if (mAppFsFlightScheduledPositionSecond != -1) { // 如果有第二程信息
			CocFlightScheduled cocFlightScheduled2 = new CocFlightScheduled();
			cocFlightScheduled2.setAirportFee(mAppFsFlightScheduledSecond.getAirportFee().getAdult());
			cocFlightScheduled2.setCabinCode(mAppFsFlightScheduledSecond.getCabinInfo().get(mAppFsFlightScheduledPositionSecond).getCabinCode());
			cocFlightScheduled2.setCabinType(mAppFsFlightScheduledSecond.getCabinInfo().get(mAppFsFlightScheduledPositionSecond).getCabinRank());
			cocFlightScheduled2.setFlightNo(mAppFsFlightScheduledSecond.getFlightNo());
			cocFlightScheduled2.setFromAirport(mAppFsFlightScheduledSecond.getFromAirport());
			cocFlightScheduled2.setFromTower(mAppFsFlightScheduledSecond.getFromTower());
			cocFlightScheduled2.setFuelTax(mAppFsFlightScheduledSecond.getFuelTax().getAdult());
			cocFlightScheduled2.setPlaneModle(mAppFsFlightScheduledSecond.getPlaneModel());
			cocFlightScheduled2.setToAirport(mAppFsFlightScheduledSecond.getToAirport());
			cocFlightScheduled2.setFromDate(startDateLongSecond);
			cocFlightScheduled2.setToDate(endDateLongSecond);
			cocFlightScheduled2.setToTower(mAppFsFlightScheduledSecond.getToTower());
			orderFlights.add(cocFlightScheduled2);
		}
		List<CocPassenger> passengerList = new ArrayList<CocPassenger>();

		// Builds one passenger entry per traveller, in the picker's order. travellers is non-null
		// only after a selection.
		for (Traveller traveller : travellers) {
			CocPassenger cocPassenger = new CocPassenger();
			cocPassenger.setBirthday(traveller.getBirthday());
			cocPassenger.setCredentialCode(traveller.getPapers().get(0).getNumber());//只传递一个证件
			cocPassenger.setCredentialType(traveller.getPapers().get(0).getType());
			// The Chinese name is preferred, and the English name is used when it is empty, the
			// same rule the passenger list uses for display.
			if (!StringUtils.isEmpty(traveller.getName())) {
				cocPassenger.setName(traveller.getName());
			} else {
				cocPassenger.setName(traveller.getEnName());
			}
			cocPassenger.setPassengerType(traveller.getType());
			cocPassenger.setPhone(traveller.getContact());
			cocPassenger.setGender(traveller.getGender());
			passengerList.add(cocPassenger);
		}
		// The contact comes from the logged-in user's profile, not from any traveller.
		Contactor contactor = new Contactor();
		contactor.setName(TdxApp.getInstance().getUserLoginResponse().getContactUserName());
		contactor.setPhone(TdxApp.getInstance().getUserLoginResponse().getContactMobile());
		createOrderCommonRequest.setOrderFlights(orderFlights);
		createOrderCommonRequest.setPassengers(passengerList);
		createOrderCommonRequest.setContactor(contactor);
		// The tripartite number is read from the adult quote.
		createOrderCommonRequest.setTripartiteNo(groupPriceInfo.getAduPriceInfo().getTripartiteNo());

		// Office numbers come from the first policy of the outbound cabin only; the return cabin
		// is not consulted.
		createOrderCommonRequest.setOfficeNos(mAppFsFlightScheduledFirst.getCabinInfo().get(mAppFsFlightScheduledPositionFirst).getPolicy().get(0).getOfficeNos());
		return createOrderCommonRequest;
	}

	/**
	 * 创建机票旅客信息列表
	 *
	 * @param travellers
	 *            旅客列表
	 */
	final void createPassengerInfoList(List<Traveller> travellers) {
		// The counters restart at zero because the whole list is redrawn from the given
		// travellers, and setTicketInformation relies on them being current.
		mAdu = 0;
		mChd = 0;
		mInf = 0;
		mPassengerContainer.removeAllViews();

		for (final Traveller traveller : travellers) {
			View passengerView = View.inflate(mActivity, R.layout.container_add_passenger, null);
			// Each row tags itself, so code holding the row can reach it again through getTag.
			passengerView.setTag(passengerView);

			TextView tv_name = (TextView) passengerView.findViewById(R.id.tv_name);
			TextView tv_type = (TextView) passengerView.findViewById(R.id.tv_type);
			TextView tv_ID = (TextView) passengerView.findViewById(R.id.tv_ID);
			TextView tv_IDNum = (TextView) passengerView.findViewById(R.id.tv_IDNum);
			ImageView delete = (ImageView) passengerView.findViewById(R.id.delete);
			// The delete listener is given this row, the list and this traveller.
			delete.setOnClickListener(new ActivityCreateOrderClosure12(this, passengerView, travellers, traveller));

			//真实姓名
			if (!StringUtils.isEmpty(traveller.getName())) {
				tv_name.setText(traveller.getName());
			} else { //英文姓名
				tv_name.setText(traveller.getEnName());
			}			
				
			// A type other than ADU, CHD or INF gets no label and is not counted.
			if (StringUtils.isEquals("ADU", traveller.getType())) {
				mAdu++;
				tv_type.setText("成人");
			} else if (StringUtils.isEquals("CHD", traveller.getType())) {
				mChd++;
				tv_type.setText("儿童");
			} else if (StringUtils.isEquals("INF", traveller.getType())) {
				mInf++;
				tv_type.setText("婴儿");
			}

			// Each known paper type overwrites the label and every paper overwrites the number, so
			// the last paper wins. A traveller with NI then PP shows 护照 and the passport number.
			for (IdentityPaper id : traveller.getPapers()) {
				if (StringUtils.isEquals("MI", id.getType())) {
					tv_ID.setText("军官证");
				} else if (StringUtils.isEquals("NI", id.getType())) {
					tv_ID.setText("身份证");
				} else if (StringUtils.isEquals("PP", id.getType())) {
					tv_ID.setText("护照");
				} else if (StringUtils.isEquals("ID", id.getType())) {
					tv_ID.setText("其他");
				}
				tv_IDNum.setText(id.getNumber());
			}
			mPassengerContainer.addView(passengerView);
		}
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// Binds the fixed views. mGuoneiLayout, tv_addpassenger, tv_add and tv_submit are bound
		// later in onCreate.
		mBack = (ImageView) findViewById(R.id.back);

		mAduLayout = (RelativeLayout) findViewById(R.id.adu);
		mChdLayout = (RelativeLayout) findViewById(R.id.chd);
		mInfLayout = (RelativeLayout) findViewById(R.id.inf);

		mPassengerContainer = (LinearLayout) findViewById(R.id.passenger_container);
		mPassengerDetail = (LinearLayout) findViewById(R.id.passenger_detail);
		mAddPassenger = (LinearLayout) findViewById(R.id.layout_addpassenger);
		submit = (RelativeLayout) findViewById(R.id.submit);

		mTVAduNum = (TextView) findViewById(R.id.tv_adu_num);
		mTvAduPiaomianjia = (TextView) findViewById(R.id.tv_adu_piaomianjia);
		mTvAduFandian = (TextView) findViewById(R.id.tv_adu_fandian);
		mTvAduJiran = (TextView) findViewById(R.id.tv_adu_jiran);

		mTVChdNum = (TextView) findViewById(R.id.tv_chd_num);
		mTvChdPiaomianjia = (TextView) findViewById(R.id.tv_chd_piaomianjia);
		mTvChdFandian = (TextView) findViewById(R.id.tv_chd_fandian);
		mTvChdJiran = (TextView) findViewById(R.id.tv_chd_jiran);

		mTVInfNum = (TextView) findViewById(R.id.tv_inf_num);
		mTvInfPiaomianjia = (TextView) findViewById(R.id.tv_inf_piaomianjia);
		mTvInfFandian = (TextView) findViewById(R.id.tv_inf_fandian);
		mTvInfJiran = (TextView) findViewById(R.id.tv_inf_jiran);

		mTvPiaokuan = (TextView) findViewById(R.id.tv_piaokuan);
		mTvFujia = (TextView) findViewById(R.id.tv_fujia);
		mTvShui = (TextView) findViewById(R.id.tv_shui);
		mTvfanyong = (TextView) findViewById(R.id.tv_fanyong);
		mTvTotal = (TextView) findViewById(R.id.tv_total);

		mFixOnSelect = (ScrollView) findViewById(R.id.fix_on_select);
	}

	/**
	 * 是否托管
	 */
	final void isTrust() {
		// When the property check passes, showDialog decides whether a fee notice comes first.
		// Otherwise the payment screen opens directly with the order response.
		if (AppUtil.propertyIsTRUST()) {
			showDialog();
		} else { // 去支付
			Bundle bundle = new Bundle();
			bundle.putSerializable("createOrderCommonResponse", createOrderCommonResponse);
			CommonUtils.openActivity(mActivity, ActivityGuoneiOrderPay.class, bundle);
		}
	}

	/**
	 * 请求经停信息
	 */
	/** The stop-over link of the segment just drawn: it asks for that segment's flight and date. */
	private View.OnClickListener stopOverOf(final View.OnClickListener stopListener) {
		// The shared fields are read here, at card-build time, because building the return card
		// overwrites them right after the outbound card.
		final String segFlightNo = flightNo;
		final String segDate = date;
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores the snapshot so that anything reading flightNo and date during the
				// wrapped listener sees the tapped segment, not the one drawn last.
				flightNo = segFlightNo;
				date = segDate;
				stopListener.onClick(v);
			}
		};
	}

	final void loadStopOver() {
		// Uses the same JSON wrapping as createOrder, with a FlightStopQueryRequest built from the
		// shared flightNo and date.
		final String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		FlightStopQueryRequest flightStopQueryRequest = new FlightStopQueryRequest(flightNo, date );
		String FlightStopQueryRequest = gson.toJson(flightStopQueryRequest);
		final String str = "{\"requestMetaInfo\":" + requestMetaInfo + "," + "\"FlightStopQueryRequest\":" + FlightStopQueryRequest + "}";
		LogUtils.e("request: ", str);
		RequestParams requestParams = new RequestParams();
		StringEntity entity;
		try {
			entity = new StringEntity(str, "utf-8");
			requestParams.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, requestParams,
				new ActivityCreateOrderClosure7(this, mActivity));
		
	}
	
	/**
	 * List adapter for stop-over rows, using the inflater that BaseListAdapter provides.
	 */
	public class MyAdapter extends BaseListAdapter<StopOver> {
		
		public MyAdapter(Context context, List<StopOver> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are read from the activity's stop field by position.
			StopOver stopOver = stop.get(position);
			ViewHolder viewHolder = null;
			// A new row is inflated only when there is none to recycle; a reused row brings its
			// ViewHolder back through getTag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_stopover, null);
				viewHolder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
				viewHolder.tvFromDate = (TextView) convertView.findViewById(R.id.tv_fromdate);
				viewHolder.tvToDate = (TextView) convertView.findViewById(R.id.tv_todate);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvCity.setText(stopOver.getStopCity());
			// Shows the five characters after the first T as the clock time, so "...T14:20:00"
			// shows 14:20. With no T, indexOf is -1 and the first five characters are shown.
			viewHolder.tvFromDate.setText(stopOver.getFromTime().substring(stopOver.getFromTime().indexOf("T") + 1, stopOver.getFromTime().indexOf("T") + 6));
			viewHolder.tvToDate.setText(stopOver.getToTime().substring(stopOver.getToTime().indexOf("T") + 1, stopOver.getToTime().indexOf("T") + 6));
			return convertView;
		}
	}
	

	/**
	 * 订单提交成功
	 */
	final void orderCheck() {
		// Shows the success toast, opens location selection with an empty bundle, and finishes
		// this screen so Back does not return to the submitted form.
		ToastUtils.show(mActivity, "订单提交成功，请等待审核", 1);
		Bundle bundle = new Bundle();
		CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, bundle);
		finish();
	}

	/**
	 * 设置机票信息
	 */
	final void setTicketInformation() {
		// Hides the row of each passenger type that has no passengers.
		if (mAdu == 0) {
			mAduLayout.setVisibility(View.GONE);
		} else {
			mAduLayout.setVisibility(View.VISIBLE);
		}
		if (mChd == 0) {
			mChdLayout.setVisibility(View.GONE);
		} else {
			mChdLayout.setVisibility(View.VISIBLE);
		}
		if (mInf == 0) {
			mInfLayout.setVisibility(View.GONE);
		} else {
			mInfLayout.setVisibility(View.VISIBLE);
		}

		double chdPiao = 0;
		double chdSettlement = 0;
		double chdJuadn = 0;
		double chdfuel = 0;
		double infPiao = 0;
		double infJuadn = 0;
		double infSettlement = 0;
		double inffuel = 0;
		// Child and infant amounts stay zero without a quote. Reading the child quote also
		// replaces chdPolicyId, which createOrderObj sends.
		if (hasChdPrice) {
			chdPiao = chdPriceInfo.getTicketPrice();
			chdPriceInfo.getReturnPoint();
			chdSettlement = chdPriceInfo.getSettlement();
			chdJuadn = chdPriceInfo.getDepartureAndFuelTax();
			chdfuel = chdPriceInfo.getExtraFee();
			chdPolicyId = chdPriceInfo.getPolicyId();
		}
		if (hasInfPrice) {
			infPiao = infPriceInfo.getTicketPrice();
			infPriceInfo.getReturnPoint();
			infSettlement = infPriceInfo.getSettlement();
			inffuel = infPriceInfo.getExtraFee();
			infJuadn = infPriceInfo.getDepartureAndFuelTax();
		}

		// Each total is the per-type amount times its count. Two adults at 1000 and one child at
		// 500 give a fare total of 2500.
		mPiaokuan = aduPriceInfo.getTicketPrice() * mAdu + chdPiao * mChd + infPiao * mInf;
		mSettlement = aduPriceInfo.getSettlement() * mAdu + chdSettlement * mChd + infSettlement * mInf;
		mFujiafei = aduPriceInfo.getExtraFee() * mAdu + chdfuel * mChd + inffuel * mInf;
		mTvPiaokuan.setText(Double.toString(mPiaokuan));
		mTvFujia.setText(Double.toString(mFujiafei));
		double chdReturnAmount = 0;
		double infReturnAmount = 0;
		double chdPayPrice = 0;
		double infPayPrice = 0;
		if (hasChdPrice) {
			chdReturnAmount = chdPriceInfo.getCustomerReturnAmount();
			chdPayPrice = chdPriceInfo.getCustomerPayPrice();
		}
		if (hasInfPrice) {
			infReturnAmount = infPriceInfo.getCustomerReturnAmount();
			infPayPrice = infPriceInfo.getCustomerPayPrice();
		}
		// The commission total uses each quote's customer return amount, weighted by count the
		// same way.
		mFanyong = aduPriceInfo.getCustomerReturnAmount() * mAdu + chdReturnAmount * mChd + infReturnAmount * mInf;
		// Commission and the final total go through CommonUtils.decimalFormat, while fare, extra
		// fee and tax use Double.toString, which shows 2500 as "2500.0".
		mTvfanyong.setText(CommonUtils.decimalFormat(mFanyong) + "");

		mShuifei = aduPriceInfo.getDepartureAndFuelTax() * mAdu + chdJuadn * mChd + infJuadn * mInf;
		mTvShui.setText(Double.toString(mShuifei));
		// The payable total sums each quote's customer pay price times its count; it is not fare
		// plus tax plus extra fee.
		mTotal = aduPriceInfo.getCustomerPayPrice() * mAdu + chdPayPrice * mChd + infPayPrice * mInf;
		mTvTotal.setText(CommonUtils.decimalFormat(mTotal) + "");

		// Counts display as a multiplier, for example "×2".
		mTVAduNum.setText("×" + Integer.toString(mAdu));
		mTVChdNum.setText("×" + Integer.toString(mChd));
		mTVInfNum.setText("×" + Integer.toString(mInf));
	}

	/**
	 * 弹出创建托管订单对话框
	 */

	private void showDialog() {
		// The agency fee is read as a string from the first policy of the outbound cabin.
		String str_first = String.valueOf(mAppFsFlightScheduledFirst.getCabinInfo().get(mAppFsFlightScheduledPositionFirst).getPolicy().get(0).getCustomerTotalAgencyFee());
		LogUtils.e("first==", str_first);
		String str_second = "";
		if(mAppFsFlightScheduledSecond != null) {
			 str_second = String.valueOf(mAppFsFlightScheduledSecond.getCabinInfo().get(mAppFsFlightScheduledPositionSecond).getPolicy().get(0).getCustomerTotalAgencyFee());
			LogUtils.e("second==", str_second);
			// On a round trip, the return segment's fee is added through CommonUtils.add2 before
			// the test.
			str_first = CommonUtils.add2(str_first, str_second);
		}
		
		// A positive fee shows the notice dialog, and zero or less opens payment directly. A
		// non-numeric string makes parseFloat throw NumberFormatException.
		if (Float.parseFloat(str_first) > 0) {
			domesticCreateOrderDialog(str_first);
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("createOrderCommonResponse", createOrderCommonResponse);
			CommonUtils.openActivity(mActivity, ActivityGuoneiOrderPay.class, bundle);
		}
	}
	
	/**
	 * 对话框
	 * 
	 * @param str_first
	 */
	public void domesticCreateOrderDialog(String str_first) {
		// The fee is inserted into the message template with String.format, and the confirm
		// button's listener is given this activity.
		String text = String.format(getString(R.string.domesticCreateOrderMessage), str_first);
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(getString(R.string.note)).setMessage(text).setPositiveButton(getString(R.string.understand), new ActivityCreateOrderClosure8(this));
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results for request code 106 are handled; any other result leaves the
		// page unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 106:
					// After a selection, the add prompt gives way to the passenger details and the
					// submit bar.
					mAddPassenger.setVisibility(View.GONE);
					mPassengerDetail.setVisibility(View.VISIBLE);
					submit.setVisibility(View.VISIBLE);
					
					Bundle bundle = data.getExtras();
					if (travellers != null && travellers.size() > 0) {
						// The old list is emptied before the field is pointed at the returned
						// list.
						travellers.clear();
					}
					travellers = (List<Traveller>) bundle.getSerializable("travellers");
					// The order matters: the rebuild sets the counts that setTicketInformation
					// multiplies.
					createPassengerInfoList(travellers);
					setTicketInformation();
				break;
				
			default:
				break;
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first, because the quote text below is written into the views it
		// binds.
		setContentView(R.layout.activity_create_order);
		initView();

		mStartDate = getIntent().getStringExtra("startDate"); // 出发日期时间
		mEndDate = getIntent().getStringExtra("endDate"); // 回程日期时间
		fromLocation = getIntent().getStringExtra("fromLocation"); // 出发地
		toLocation = getIntent().getStringExtra("toLocation"); // 目的地

		mAppFsFlightScheduledFirst = (AppFsFlightScheduled) getIntent().getSerializableExtra("AppFsFlightScheduledFirst"); // 首程
		// Both positions default to -1 when the extra is missing; only the second position's value
		// is tested.
		mAppFsFlightScheduledPositionFirst = getIntent().getIntExtra("AppFsFlightScheduledPositionFirst", -1);
		mAppFsFlightScheduledPositionSecond = getIntent().getIntExtra("AppFsFlightScheduledPositionSecond", -1);
		startDateLongFirst = getIntent().getStringExtra("startDateLongFirst"); // 首程出发时间
		endDateLongFirst = getIntent().getStringExtra("endDateLongFirst"); // 首程到达时间
		if (mAppFsFlightScheduledPositionSecond != -1) { // 如果有第二程的信息
			mAppFsFlightScheduledSecond = (AppFsFlightScheduled) getIntent().getSerializableExtra("AppFsFlightScheduledSecond"); // 回程
			startDateLongSecond = getIntent().getStringExtra("startDateLongSecond"); // 第二程出发时间
			endDateLongSecond = getIntent().getStringExtra("endDateLongSecond"); // 第二程到达时间
		}
		mGuoneiLayout = (LinearLayout) findViewById(R.id.guonei_container);
		groupPriceInfo = (GroupPriceInfo) this.getIntent().getSerializableExtra("groupPriceInfo");

		// The adult quote is read with no guard, so a missing group quote throws
		// NullPointerException here.
		aduPriceInfo = groupPriceInfo.getAduPriceInfo();
		mTvAduPiaomianjia.setText(Double.toString(aduPriceInfo.getTicketPrice()));
		mTvAduFandian.setText(aduPriceInfo.getReturnPoint());
		mTvAduJiran.setText(Double.toString(aduPriceInfo.getDepartureAndFuelTax()));
		appEndorseAndRefundRuleList = groupPriceInfo.getAppEndorseAndRefundRule();
		// 儿童报价
		try {
			// Any exception while reading the child quote, including NullPointerException when it
			// is absent, marks child pricing as missing and leaves the child row's text unset.
			chdPriceInfo = groupPriceInfo.getChdPriceInfo();
			mTvChdPiaomianjia.setText(Double.toString(chdPriceInfo.getTicketPrice()));
			mTvChdFandian.setText(chdPriceInfo.getReturnPoint());
			mTvChdJiran.setText(Double.toString(chdPriceInfo.getDepartureAndFuelTax()));
		} catch (Exception e) {
			hasChdPrice = false;
			LogUtils.e("报价提示信息：",  "缺少儿童报价");
		}
		// 婴儿报价
		try {
			// Infants follow the same rule: any failure clears hasInfPrice.
			infPriceInfo = groupPriceInfo.getInfPriceInfo();
			mTvInfPiaomianjia.setText(Double.toString(infPriceInfo.getTicketPrice()));
			mTvInfFandian.setText(infPriceInfo.getReturnPoint());
			mTvInfJiran.setText(Double.toString(infPriceInfo.getDepartureAndFuelTax()));
		} catch (Exception e) {
			hasInfPrice = false;
			LogUtils.e("报价提示信息：",  "缺少婴儿报价");
		}

		mBack.setOnClickListener(new ActivityCreateOrderClosure(this));
		// 添加旅客
		mTvAddPassenger = (TextView) findViewById(R.id.tv_addpassenger);
		mTvAddPassenger.setOnClickListener(new ActivityCreateOrderClosure2(this));
		// 增加旅客
		mTvAdd = (TextView) findViewById(R.id.tv_add);
		mTvAdd.setOnClickListener(new ActivityCreateOrderClosure3(this));
		mTvSubmit = (TextView) findViewById(R.id.tv_submit);
		mTvSubmit.setOnClickListener(new ActivityCreateOrderClosure4(this));

		// The cards are built last because the builders read the rule list, dates and flights
		// loaded above.
		createFlightSegmentPartFirst();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only once passengers exist. The work is posted to the scroll view's queue, so it
		// runs on the UI thread after this call returns.
		if (travellers != null && travellers.size() > 0) {
			mFixOnSelect.post(new ActivityCreateOrderClosure11(this));
		}
	}

}
