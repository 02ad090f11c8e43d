/*
 * Shows an international flight order's details from an AppOrderDetailQueryResponse passed in the
 * fragment arguments under "orderResponse", and lets the user share the order by WeChat or SMS.
 * onCreateView reads the response, copies its flight segment, ticket and price lists into fields,
 * then calls the two builders, which inflate one row per segment and one per ticket into their
 * containers. The share popup's two options each set shareCode and call loadShare. loadShare posts
 * a share request, and its asynchronous callback reads shareCode to choose the channel for the
 * returned text.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guojiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guojiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.entity.guojiorderdetail.PriceInfos;
import com.solvarex.tdx.entity.guojiorderdetail.TicketInfo;
import com.solvarex.tdx.entity.share.AppFlightOrderShareRequest;
import com.solvarex.tdx.entity.share.AppFlightOrderShareResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.NewTextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际订单详情
 */
public class FragmentGuojiOrderDetail extends BaseContainerFragment implements
		IWXAPIEventHandler {

	/**
	 * Set once in onCreateView from the arguments; the builders and every click listener read it
	 * and assume it was found non-null.
	 */
	AppOrderDetailQueryResponse mOrderResponse;
	private LinearLayout flightsegmentpartContainer;
	/**
	 * These three lists start empty and are replaced with the response's own lists in onCreateView
	 * before any row is built.
	 */
	private List<FlightSegmentInfo> flightSegmentPartList = new ArrayList<FlightSegmentInfo>();
	private List<TicketInfo> ticketInfoList = new ArrayList<TicketInfo>();
	private List<PriceInfos> priceInfoList = new ArrayList<PriceInfos>();
	private LinearLayout passengerContainer;
	private NewTextView logContent;
	private TextView logTime;

	private LinearLayout layoutLog;
	private TextView mTvShare;
	/**
	 * Created on the first share tap and reused for later taps.
	 */
	PopupWindow popWindow;
	// 分享窗口视图
	View mMenuView;
	private LinearLayout mLayoutWeixin;
	private LinearLayout mLayoutDuanxin;
	private View mTopView;

	/**
	 * 0 means no channel chosen, 1 WeChat, 2 SMS; it is written on the UI thread before loadShare
	 * and read only when the response arrives, so the value at that moment decides the channel.
	 */
	int shareCode=0;
	// 微信分享相关
	IWXAPI api;
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private final String WX_PACKAGE_NAME = "com.tencent.mm";

	public FragmentGuojiOrderDetail() {
		super();
	}

	/**
	 * Appends the current time in milliseconds to the prefix, e.g. "text" and 12345 give
	 * "text12345"; a null prefix yields the digits alone.
	 */
	final String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Builds the PNR and big-code HTML strings once, then inflates and fills one row per flight
	 * segment, so every row shows the same combined PNR and big-code text.
	 */
	private void createFlightSegmentPartList() {
		String pnr = "PNR ";
		String bigCoding = "大编码 ";
		// Skips a value already contained in the accumulated string, so a repeated PNR appears
		// once; the non-breaking spaces after each line break indent the next PNR under the first
		// one.
		for (TicketInfo priceInfo : ticketInfoList) {
			if (priceInfo.getPnr() != null && !pnr.contains(priceInfo.getPnr()))
				pnr += (priceInfo.getPnr() + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		// Same substring check as above, with big codes separated only by line breaks.
		for (PriceInfos priceInfos : priceInfoList) {
			if (priceInfos.getBigCoding() != null
					&& !bigCoding.contains(priceInfos.getBigCoding())) {
				bigCoding += (priceInfos.getBigCoding() + "<br>");
			}
		}
		for (int i = 0; i < flightSegmentPartList.size(); i++) {
			FlightSegmentInfo flightSegmentInfo = flightSegmentPartList.get(i);
			View view = View.inflate(mActivity,
					R.layout.container_guoji_lightsegmentinfo, null);
			TextView flight_way = (TextView) view.findViewById(R.id.flight_way);

			TextView flight_from_name = (TextView) view
					.findViewById(R.id.flight_from_name);
			TextView flight_to_name = (TextView) view
					.findViewById(R.id.flight_to_name);

			TextView flight_from_time = (TextView) view
					.findViewById(R.id.flight_from_time);
			TextView flight_to_time = (TextView) view
					.findViewById(R.id.flight_to_time);

			TextView flight_from_location = (TextView) view
					.findViewById(R.id.flight_from_location);
			TextView flight_to_location = (TextView) view
					.findViewById(R.id.flight_to_location);

			TextView flight_time = (TextView) view
					.findViewById(R.id.flight_time);

			TextView flight_center_top = (TextView) view
					.findViewById(R.id.flight_center_top);
			TextView flight_center_bottom = (TextView) view
					.findViewById(R.id.flight_center_bottom);

			TextView flight_from_pnr = (TextView) view
					.findViewById(R.id.flight_from_pnr);
			TextView flight_to_pnr = (TextView) view
					.findViewById(R.id.flight_to_pnr);

			final RelativeLayout rule_control = (RelativeLayout) view
					.findViewById(R.id.rule_control);
			final ImageView rule_deco = (ImageView) view
					.findViewById(R.id.rule_deco);
			final TextView rule_content = (TextView) view
					.findViewById(R.id.rule_content);

			flight_from_name.setText((flightSegmentInfo.getAirCompanyName())
					+ " " + (flightSegmentInfo.getFlightNo()));
			flight_to_name.setText("舱位号：" + (flightSegmentInfo.getClassCode()));

			flight_way.setText((flightSegmentInfo.getFromCity()) + "-"
					+ (flightSegmentInfo.getToCity()));

			flight_from_time.setText((flightSegmentInfo.getDepartmentTime()));
			flight_to_time.setText((flightSegmentInfo.getArrivalTime()));

			// While the order is pending review, under review or approved, the PNR cell shows a
			// single space instead of the PNR list.
			if(mOrderResponse.getOrderBasicInfo().getOrderStatus().equals("待审核")||mOrderResponse.getOrderBasicInfo().getOrderStatus().equals("审核中")
					||mOrderResponse.getOrderBasicInfo().getOrderStatus().equals("审核通过")){
				flight_from_pnr.setText(" ");
			}else{
				flight_from_pnr.setText(Html.fromHtml(pnr));
			}
			// If no big code was appended, the string holds only its label and is cleared so the
			// cell is blank; later iterations then see "" and keep it blank.
			if(bigCoding.equals("大编码 ")){
				bigCoding="";
			}
			flight_to_pnr.setText(Html.fromHtml(bigCoding));

			// A non-null terminal is appended directly after the airport name with no separator.
			if (flightSegmentInfo.getDepartmentTerminal() != null) {
				flight_from_location.setText((flightSegmentInfo
						.getDepartmentAirportName())
						+ (flightSegmentInfo.getDepartmentTerminal()));
			} else {
				flight_from_location.setText((flightSegmentInfo
						.getDepartmentAirportName()));
			}

			if (flightSegmentInfo.getArrivalTerminal() != null) {
				flight_to_location.setText((flightSegmentInfo
						.getArrivalAirportName())
						+ (flightSegmentInfo.getArrivalTerminal()));
			} else {
				flight_to_location.setText((flightSegmentInfo
						.getArrivalAirportName()));
			}

			flight_time.setText((flightSegmentInfo.getDepartmentDate()));

			flight_center_top.setText((flightSegmentInfo.getAircraftName()));

			// The stopover marker shows only when the stopover flag equals "是"; INVISIBLE still
			// reserves its space, so the row layout does not shift.
			if (StringUtils.isEquals("是", flightSegmentInfo.getStopover())) {
				flight_center_bottom.setVisibility(View.VISIBLE);
			} else {
				flight_center_bottom.setVisibility(View.INVISIBLE);
			}
			flightsegmentpartContainer.addView(view);
			// Only the last segment row gets the rule section; with three segments only the row at
			// i == 2 shows it, and it starts expanded.
			if (i == flightSegmentPartList.size() - 1) {
				rule_content.setVisibility(View.VISIBLE);
				rule_content.setText("以航空公司实际确认为准");
				rule_control.setVisibility(View.VISIBLE);
				rule_control.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Collapsing flips the arrow to -180 degrees around the X axis; expanding
						// animates it back to 0.
						if (rule_content.getVisibility() == View.VISIBLE) {
							ObjectAnimator.ofFloat(rule_deco, "rotationX", new float[] { 0, -180f })
									.start();
							rule_content.setVisibility(View.GONE);
						} else {
							ObjectAnimator.ofFloat(rule_deco, "rotationX", new float[] { 0, 0 })
									.start();
							rule_content.setVisibility(View.VISIBLE);
						}
					}
				});
			} else {
				rule_content.setVisibility(View.GONE);
				rule_control.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Inflates one row per ticket; a passenger type or document code outside the listed ones
	 * leaves that text as the layout provides it.
	 */
	private void createPassengerInfoList() {
		for (int i = 0; i < ticketInfoList.size(); i++) {
			TicketInfo passengerInfo = ticketInfoList.get(i);
			View view = View.inflate(mActivity,
					R.layout.container_guoji_passenger, null);
			TextView passenger_name = (TextView) view
					.findViewById(R.id.passenger_name);
			TextView passenger_type = (TextView) view
					.findViewById(R.id.passenger_type);
			TextView document_no = (TextView) view
					.findViewById(R.id.document_no);
			TextView document_type = (TextView) view
					.findViewById(R.id.document_type);
			TextView ticketTitle = (TextView) view
					.findViewById(R.id.ticket_title);
			TextView ticketNum = (TextView) view.findViewById(R.id.ticket_no);

			passenger_name.setText(passengerInfo.getPassengerName());

			String type = passengerInfo.getPassengerType();
			// 乘客类型
			if (StringUtils.isEquals("ADU", type)) {
				passenger_type.setText("成人");
			} else if (StringUtils.isEquals("INF", type)) {
				passenger_type.setText("婴儿");
			} else if (StringUtils.isEquals("CHD", type)) {
				passenger_type.setText("儿童");
			}

			type = passengerInfo.getDocumentType();
			if (StringUtils.isEquals("NI", type)) {
				document_type.setText("身份证");
			} else if (StringUtils.isEquals("PP", type)) {
				document_type.setText("护照");
			} else if (StringUtils.isEquals("ID", type)) {
				document_type.setText("其他");
			}
			document_no.setText(passengerInfo.getDocumentNo());

			// The ticket number and its title are hidden when the number is empty, so a ticket
			// without a number shows neither.
			if (!StringUtils.isEmpty(passengerInfo.getTicketNo())) {
				ticketTitle.setVisibility(View.VISIBLE);
				ticketNum.setVisibility(View.VISIBLE);
				ticketNum.setText(passengerInfo.getTicketNo());
			} else {
				ticketTitle.setVisibility(View.GONE);
				ticketNum.setVisibility(View.GONE);
				ticketNum.setText("");
			}

			passengerContainer.addView(view);
		}
	}

	// 分享内容
	final void loadShare() {
		// The body is assembled by hand as
		// {"requestMetaInfo":{...},"AppFlightOrderShareRequest":{...}}, with the order id and the
		// type "INTERNATIONAL" inside the share request.
		String requestMetaInfoString = gson.toJson(TdxApp.getInstance()
				.getRequestMetaInfo());
		AppFlightOrderShareRequest flightOrderShareRequest = new AppFlightOrderShareRequest(
				mOrderResponse.getOrderBasicInfo().getOrderId(),
				"INTERNATIONAL");
		String flightOrderShareRequestString = gson
				.toJson(flightOrderShareRequest);
		final String requestBodyString = "{" + "\"requestMetaInfo\":"
				+ requestMetaInfoString + "," + "\""
				+ "AppFlightOrderShareRequest" + "\":"
				+ flightOrderShareRequestString + "}";
		LogUtils.e("机票订单分享请求：", requestBodyString);
		RequestParams params = new RequestParams();
		// UTF-8 keeps any Chinese text intact; if encoding fails the exception is only printed and
		// the request goes out without a body.
		try {
			params.setBodyEntity(new StringEntity(requestBodyString, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Sixty-second timeout; the request is posted to Urls.DOMESTIC with a callback that shows
		// loading while it runs.
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC,
				params,
				new RequestCallBackWithLoading<String>(mActivity) {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						try {
							// The payload sits under the key AppFlightOrderShareResponse; a
							// missing key or malformed JSON lands in the catch below, and nothing
							// is shared.
							String responseString = new JSONObject(
									responseInfo.result).get(
									"AppFlightOrderShareResponse").toString();
							AppFlightOrderShareResponse response = gson
									.fromJson(responseString,
											AppFlightOrderShareResponse.class);

							if (shareCode == 1) {
								// WeChat branch: creates and registers the client, then sends the
								// share text as a plain text message to a friend chat session.
								api = WXAPIFactory.createWXAPI(mActivity,APP_ID, true);
								api.handleIntent(getActivity().getIntent(),FragmentGuojiOrderDetail.this);
								// 将该app注册到微信
								api.registerApp(APP_ID);

								// 初始化一个WXTextObject对象
								WXTextObject textObj = new WXTextObject();
								// Only the text object carries the share content; the description
								// is fixed.
								textObj.text = response.getShareContent();

								WXMediaMessage msg = new WXMediaMessage();
								msg.mediaObject = textObj;
								// 发送文本类型的消息时，title字段不起作用微信限制　。
								msg.description = "分享内容";

								// 构造一个Req
								SendMessageToWX.Req req = new SendMessageToWX.Req();
								// transaction字段用于唯一标识一个请求
								req.transaction = buildTransaction("text");
								req.message = msg;
								// 发送给好友会话
								req.scene = SendMessageToWX.Req.WXSceneSession;

								api.sendReq(req);
							} else if (shareCode == 2) {
								// SMS branch: opens the messaging app with the share text as the
								// message body, then closes the popup.
								Uri uri = Uri.parse("smsto:");
								Intent it = new Intent(Intent.ACTION_VIEW, uri);
								it.putExtra("sms_body",response.getShareContent());
								it.setType("vnd.android-dir/mms-sms");
								startActivity(it);
								popWindow.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Callers must put a serializable AppOrderDetailQueryResponse under "orderResponse" in args,
	 * since onCreateView reads it from there.
	 */
	public static FragmentGuojiOrderDetail newInstance(Bundle args) {
		FragmentGuojiOrderDetail fttFlightDeatilFragment = new FragmentGuojiOrderDetail();
		fttFlightDeatilFragment.setArguments(args);
		return fttFlightDeatilFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(
				R.layout.fragment_guoji_orderdetail, container, false);
		// The popup content is inflated here once, so its option listeners can be wired before the
		// PopupWindow itself exists.
		mMenuView = inflater.inflate(R.layout.popupwindow_share, null);
		// 订单日志
		layoutLog = (LinearLayout) fragmentView.findViewById(R.id.layout_log);
		// Opens the order log screen, passing the order id under "orderId".
		layoutLog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("orderId", mOrderResponse.getOrderBasicInfo()
						.getOrderId());
				CommonUtils.openActivity(mActivity, ActivityGuojiLog.class,
						bundle);
			}
		});
		// 分享
		mTvShare = (TextView) fragmentView.findViewById(R.id.tv_share);
		mTvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Full-screen and focusable; the background drawable lets outside touches and the
				// back key dismiss it.
				if (popWindow == null) {
					popWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
					popWindow.setBackgroundDrawable(new BitmapDrawable());
				}
				popWindow.showAsDropDown(v);
			}
		});
		// 微信
		mLayoutWeixin = (LinearLayout) mMenuView
				.findViewById(R.id.layout_weixin);
		mLayoutWeixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The channel must be set before loadShare, because the response callback reads
				// it.
				shareCode = 1;
				loadShare();
			}
		});
		// 短信
		mLayoutDuanxin = (LinearLayout) mMenuView
				.findViewById(R.id.layout_duanxin);
		mLayoutDuanxin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareCode = 2;
				loadShare();
			}
		});
		// 点击空白区域
		mTopView = mMenuView.findViewById(R.id.topview);
		// Tapping the blank top area of the popup closes it.
		mTopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

		// If no response was passed, none of the order content is filled and the views keep their
		// layout defaults.
		mOrderResponse = (AppOrderDetailQueryResponse) getArguments()
				.getSerializable("orderResponse");
		if (mOrderResponse != null) {
			// Sharing is hidden for unpaid or cancelled orders; INVISIBLE keeps the header layout
			// unchanged.
			if(StringUtils.isEquals(mOrderResponse.getOrderBasicInfo().getOrderStatus(), "未支付")||StringUtils.isEquals(mOrderResponse.getOrderBasicInfo().getOrderStatus(), "已取消")){
				mTvShare.setVisibility(View.INVISIBLE);
			}else{
				mTvShare.setVisibility(View.VISIBLE);
			}
			// The lists must be assigned before the builders run, because both iterate these
			// fields.
			flightSegmentPartList = mOrderResponse.getFlightSegmentSummary()
					.getFlightSegmentPart();
			ticketInfoList = mOrderResponse.getTicketSummery().getTicketPart();
			priceInfoList = mOrderResponse.getPriceInfos();

			flightsegmentpartContainer = (LinearLayout) fragmentView
					.findViewById(R.id.flightsegmentpart_container);
			logContent = (NewTextView) fragmentView
					.findViewById(R.id.log_content);
			logTime = (TextView) fragmentView.findViewById(R.id.log_time);
			logContent.setText(mOrderResponse.getLogInfo().getLastLogContent());
			logTime.setText(mOrderResponse.getLogInfo().getLastLogTime());

			passengerContainer = (LinearLayout) fragmentView
					.findViewById(R.id.passenger_container);

			// Containers are looked up above first, since both builders add rows to them.
			createFlightSegmentPartList();
			createPassengerInfoList();

			TextView orderPay = (TextView) fragmentView
					.findViewById(R.id.order_pay);
			TextView orderPay2 = (TextView) fragmentView
					.findViewById(R.id.order_pay2);

			// The amount is turned into a string and split at the decimal point, e.g. 1280.5 gives
			// "1280" and ".5" for the two text views.
			String payAmount = mOrderResponse.getOrderBasicInfo().getCustomerPayAmount()+"";

			orderPay.setText(payAmount.substring(0, payAmount.indexOf(".")));
			orderPay2.setText(payAmount.substring(payAmount.indexOf("."),
					payAmount.length()));

		}
		return fragmentView;
	}

	/**
	 * Left empty; handleIntent in loadShare routes any incoming WeChat request here.
	 */
	@Override
	public void onReq(BaseReq arg0) {
	}

	/**
	 * Left empty, so WeChat's result for a sent share is ignored.
	 */
	@Override
	public void onResp(BaseResp arg0) {
	}

}
