/*
 * Lets the user endorse (rebook or upgrade) chosen tickets of an international order passed in
 * through the Intent, then posts the request as JSON. onCreate reads the order and builds one
 * passenger row per ticket and one editable row per flight segment. It then applies the current
 * change mode, which shows or hides fields in every segment row. Listeners in the segment rows
 * write edits straight into the shared FlightSegmentInfo objects, and the passenger checkboxes add
 * to or remove from mSelectPassenger. submitChangeTicketAction reads both back, groups the
 * selected tickets by passenger type, and sends the request.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.changeticket.AppEndorseFlightOrderRequest;
import com.solvarex.tdx.entity.changeticket.AppEndorseFlightOrderResponse;
import com.solvarex.tdx.entity.changeticket.AppEndorseFlightSegmentInfo;
import com.solvarex.tdx.entity.changeticket.AppEndorseInfo;
import com.solvarex.tdx.entity.changeticket.AppEndorseResult;
import com.solvarex.tdx.entity.changeticket.AppEndorseTicketInfo;
import com.solvarex.tdx.entity.guojiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guojiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.entity.guojiorderdetail.TicketInfo;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.DateSelectTextView;
import com.solvarex.tdx.widget.NewTextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class ActivityGuojiChangeTicket extends BaseActivity {
	/**
	 * Alias of the Activity, used as the Context for inflating views and for toasts inside
	 * anonymous listener classes.
	 */
	Activity mActivity = this;

	private ImageView mBack;
	/**
	 * Set once in onCreate from the "orderResponse" Intent extra; submit also reads the order id
	 * from it.
	 */
	private AppOrderDetailQueryResponse mOrderResponse;
	/**
	 * Replaced in onCreate by the order's segment list; its entries are changed in place by the
	 * time pickers and text watchers, and submit reads those changed values.
	 */
	private List<FlightSegmentInfo> flightSegmentPartList = new ArrayList<FlightSegmentInfo>();
	private List<TicketInfo> ticketInfoList = new ArrayList<TicketInfo>();

	ImageView mChangeUpdate1; //改升
	ImageView mChangeUpdate2; //改期
	ImageView mChangeUpdate3; //改期升舱

	/**
	 * Starts as "NONE", which matches no branch in switchChangeMode, so segment rows keep their
	 * inflated visibility until a mode icon is tapped; submit sends whatever value is current as
	 * the endorse type.
	 */
	String mChangeMode = "NONE";//改签类型：RESCHEDULE(改期)，UPGRADE(改升)，RESCHEDULE_UPGRADE(改期升舱)

	/**
	 * Holds each selected document number followed by a comma, e.g. "E123,G456,"; an empty string
	 * means no passenger is selected.
	 */
	String mSelectPassenger = ""; //选择改签乘客

	private LinearLayout flightsegmentpartContainer;
	private LinearLayout passengerContainer;

	/**
	 * Filled in segment order while rows are built, before any edit can change
	 * FlightSegmentInfo.getFlightNo(), so index s still gives segment s's original flight number
	 * at submit time.
	 */
	private List<String> originFlightNames = new ArrayList<String>(); //各航段原航班号

	private EditText mComment;

	private Button mChangeTicket;

	/**
	 * Inflates one row per segment into flightsegmentpartContainer, fills it from the segment, and
	 * wires listeners that write edits back to that same segment object. Rows are added in list
	 * order, and switchChangeMode and submit rely on child index i matching segment i.
	 */
	private void createFlightSegmentPartList() {
		for (int i = 0; i < flightSegmentPartList.size(); i++) {
			final FlightSegmentInfo info = flightSegmentPartList.get(i);
			final View view = View.inflate(mActivity, R.layout.container_guonei_change_lightsegmentinfo, null);
			final NewTextView mFromName = (NewTextView) view.findViewById(R.id.flight_from_name);
			final DateSelectTextView mFromTime = (DateSelectTextView) view.findViewById(R.id.flight_from_time);
			final DateSelectTextView mToTime = (DateSelectTextView) view.findViewById(R.id.flight_to_time);
			final TextView tv_flight_no = (TextView) view.findViewById(R.id.tv_flight_no); //显示航班信息
			final TextView tv_class_code = (TextView) view.findViewById(R.id.tv_class_code); //显示舱位信息
			final EditText et_flight_no = (EditText) view.findViewById(R.id.et_flight_no); //编辑航班信息
			final EditText et_class_code = (EditText) view.findViewById(R.id.et_class_code); //编辑舱位信息

			final RelativeLayout flgiht_no_rl = (RelativeLayout) view.findViewById(R.id.rule_control);
			final ImageView rule_deco = (ImageView) view.findViewById(R.id.rule_deco);
			final TextView rule_content = (TextView) view.findViewById(R.id.rule_content);
			final ImageView clear_flight_no = (ImageView) view.findViewById(R.id.clear_flight_no);
			final ImageView clear_class_code = (ImageView) view.findViewById(R.id.clear_class_code);

			final LinearLayout layout_arrived = (LinearLayout) view.findViewById(R.id.layout_arrived);

			mFromTime.hasTime = true;
			mToTime.hasTime = true;

			//改期时显示的时间控件
			RelativeLayout date_bg = (RelativeLayout) view.findViewById(R.id.date_bg);
			final DateSelectTextView flight_from_time2 = (DateSelectTextView) view.findViewById(R.id.flight_from_time2);
			ImageView date_error = (ImageView) view.findViewById(R.id.date_error);
			// The second departure picker, used in reschedule modes, starts with "date time" and
			// writes its selection back to the segment the same way as mFromTime.
			flight_from_time2.setText(info.getDepartmentDate() + " " + info.getDepartmentTime());
			flight_from_time2.setOnTimeSelected(new DateSelectTextView.OnTimeSelected() {
				@Override
				public void callbak(String date) {
					// The selected value is split on a space: part 0 is the date and part 1 the
					// time, so the picker must return a value with a space in it.
					info.setDepartmentDate(date.split(" ")[0]);
					info.setDepartmentTime(date.split(" ")[1]);

				}
			});
			flight_from_time2.hasTime = true;

			RelativeLayout date_bg_arrived = (RelativeLayout) view.findViewById(R.id.date_bg_arrived);
			final DateSelectTextView flight_arrived_time2 = (DateSelectTextView) view.findViewById(R.id.flight_arrived_time2);
			ImageView date_error2 = (ImageView) view.findViewById(R.id.date_error2);

			flight_arrived_time2.setText(info.getArrivalDate() + " " + info.getArrivalTime());
			flight_arrived_time2.setOnTimeSelected(new DateSelectTextView.OnTimeSelected() {

				@Override
				public void callbak(String date) {
					info.setArrivalDate(date.split(" ")[0]);
					info.setArrivalTime(date.split(" ")[1]);

				}
			});
			flight_arrived_time2.hasTime = true;
			// The arrival area is made visible for every segment row.
			layout_arrived.setVisibility(View.VISIBLE);

			clear_flight_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					et_flight_no.setText("");
				}
			});
			clear_class_code.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					et_class_code.setText("");
				}
			});
			final TextView for_fly_cn = (TextView) view.findViewById(R.id.direction);

			mFromName.setText(info.getAirCompanyName() + " " + info.getFlightNo());
			// The original number is stored before the text watcher below is attached, so later
			// edits do not reach this list.
			originFlightNames.add(info.getFlightNo());
			mFromTime.setText(info.getDepartmentDate() + " " + info.getDepartmentTime());
			mToTime.setText(info.getArrivalDate() + " " + info.getArrivalTime());
			tv_flight_no.setText(info.getFlightNo());
			tv_class_code.setText(info.getClassCode());

			// These texts are set before the watchers are added, so filling the initial values
			// does not trigger afterTextChanged.
			et_flight_no.setText(info.getFlightNo());
			et_class_code.setText(info.getClassCode());
			// The direction label keeps its space in the layout but is not shown.
			for_fly_cn.setVisibility(View.INVISIBLE);
			mFromTime.setOnTimeSelected(new DateSelectTextView.OnTimeSelected() {
				@Override
				public void callbak(String date) {
					LogUtils.e("时间： ", date);
					info.setDepartmentDate(date.split(" ")[0]);
					info.setDepartmentTime(date.split(" ")[1]);
				}
			});
			mToTime.setOnTimeSelected(new DateSelectTextView.OnTimeSelected() {
				@Override
				public void callbak(String date) {
					info.setArrivalDate(date.split(" ")[0]);
					info.setArrivalTime(date.split(" ")[1]);
				}
			});

			// Every edit to the flight number updates the read-only label and the segment object,
			// so whichever view the mode shows stays in step, and submit sends the edited value.
			et_flight_no.addTextChangedListener(new CustomTextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					String s_et_flight_no = et_flight_no.getText().toString();
					//更新tv_flight_no
					tv_flight_no.setText(s_et_flight_no);
					info.setFlightNo(s_et_flight_no);
				}
			});
			et_class_code.addTextChangedListener(new CustomTextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					String s_et_class_code = et_class_code.getText().toString();
					//更新tv_class_code
					tv_class_code.setText(s_et_class_code);
					info.setClassCode(s_et_class_code);
				}
			});

			// Only the last segment row shows the rule box; it starts expanded, and tapping the
			// header collapses or expands it.
			if (i == flightSegmentPartList.size() - 1) { //仅最后一个航段显示改签说明
				rule_content.setVisibility(View.VISIBLE);
				rule_content.setText("以航空公司实际确认为准");

				flgiht_no_rl.setVisibility(View.VISIBLE);
				//绑定动画
				flgiht_no_rl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int visibility = rule_content.getVisibility();
						if (visibility == View.VISIBLE) {
							// Collapsing turns the arrow icon to -180 degrees about its X axis
							// while hiding the text.
							ObjectAnimator.ofFloat(rule_deco, "rotationX", 0f, -180f).start();
							rule_content.setVisibility(View.GONE);
						} else {
							ObjectAnimator.ofFloat(rule_deco, "rotationX", 0f, 0f).start();
							rule_content.setVisibility(View.VISIBLE);
						}
					}
				});
			} else {
				// The other rows hide both the rule text and its header.
				rule_content.setVisibility(View.GONE);
				flgiht_no_rl.setVisibility(View.GONE);
			}

			flightsegmentpartContainer.addView(view);
		}

	}

	/**
	 * Inflates one selectable row per ticket into passengerContainer. It shows name, passenger
	 * type, document type and number, and ticket number when there is one, and toggles the row's
	 * document number in mSelectPassenger.
	 */
	private void createPassengerInfoList() {
		for (int i = 0; i < ticketInfoList.size(); i++) {
			final TicketInfo info = ticketInfoList.get(i);

			final View view = View.inflate(mActivity, R.layout.container_change_passenger, null);
			TextView mPassengerName = (TextView) view.findViewById(R.id.passenger_name);
			TextView mPassengerType = (TextView) view.findViewById(R.id.passenger_type);
			TextView mDocumentNo = (TextView) view.findViewById(R.id.document_no);
			TextView mDocumentTYpe = (TextView) view.findViewById(R.id.document_type);
			TextView mTicketTitle = (TextView) view.findViewById(R.id.ticket_title);
			TextView mTicketNo = (TextView) view.findViewById(R.id.ticket_no);
			ImageView mSelected = (ImageView) view.findViewById(R.id.select_passenger);

			mPassengerName.setText(info.getPassengerName());

			//乘客类型：ADU=成人，CHD=儿童，INF＝婴儿
			String passengerType = info.getPassengerType();
			// A type code outside ADU, INF and CHD leaves the label with its layout text; the
			// document type below works the same way.
			if (StringUtils.isEquals("ADU", passengerType)) {
				mPassengerType.setText("成人");
			} else if (StringUtils.isEquals("INF", passengerType)) {
				mPassengerType.setText("婴儿");
			} else if (StringUtils.isEquals("CHD", passengerType)) {
				mPassengerType.setText("儿童");
			}

			//证件类型：NI=身份证，PP=护照，ID=其他
			String documentType = info.getDocumentType();
			if (StringUtils.isEquals("NI", documentType)) {
				mDocumentTYpe.setText("身份证");
			} else if (StringUtils.isEquals("PP", documentType)) {
				mDocumentTYpe.setText("护照");
			} else if (StringUtils.isEquals("ID", documentType)) {
				mDocumentTYpe.setText("其他");
			}
			mDocumentNo.setText(info.getDocumentNo());

			// Without a ticket number, both the title and the value are hidden.
			if (!StringUtils.isEmpty(info.getTicketNo())) {
				mTicketTitle.setVisibility(View.VISIBLE);
				mTicketNo.setVisibility(View.VISIBLE);
				mTicketNo.setText(info.getTicketNo());
			} else {
				mTicketTitle.setVisibility(View.GONE);
				mTicketNo.setVisibility(View.GONE);
				mTicketNo.setText("");
			}
			mSelected.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checkbox keeps its own state in the view tag: null at first, then true
					// or false. Null counts as unchecked, so the first tap selects.
					Object object = (Object) v.getTag();
					final Boolean aBoolean = object instanceof Boolean ? (Boolean) object : null;

					//选中的乘客以证件号记录在mSelectPassenger中
					if (aBoolean == null || !aBoolean.booleanValue()) {
						v.setTag(true);
						((ImageView) v).setImageResource(R.drawable.rect_checked);
						// Selecting appends the document number and a comma, e.g. "" becomes
						// "E123,".
						mSelectPassenger = mSelectPassenger + info.getDocumentNo() + ",";
					} else {
						v.setTag(false);
						((ImageView) v).setImageResource(R.drawable.rect_uncheck);
						// Deselecting removes that number with its trailing comma, e.g.
						// "E123,G456," becomes "G456,".
						mSelectPassenger = mSelectPassenger.replace(info.getDocumentNo() + ",", "");
					}
				}
			});

			passengerContainer.addView(view);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_ticket);

		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The screen needs this serializable extra with flight segment and ticket summaries;
		// onCreate reads both lists from it at once.
		mOrderResponse = (AppOrderDetailQueryResponse) getIntent().getSerializableExtra("orderResponse");

		flightSegmentPartList = mOrderResponse.getFlightSegmentSummary().getFlightSegmentPart();
		ticketInfoList = mOrderResponse.getTicketSummery().getTicketPart();

		flightsegmentpartContainer = (LinearLayout) findViewById(R.id.flightsegmentpart_container);
		passengerContainer = (LinearLayout) findViewById(R.id.passenger_container);

		mChangeUpdate1 = (ImageView) findViewById(R.id.change_update1);
		mChangeUpdate2 = (ImageView) findViewById(R.id.change_update2);
		mChangeUpdate3 = (ImageView) findViewById(R.id.change_update3);

		mComment = (EditText) findViewById(R.id.comment);

		// Each of the three mode icons resets all icons, marks itself, stores its mode and
		// re-applies the layout to every segment row.
		mChangeUpdate1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//改为改升
				switchChangeUpdateStatus();
				mChangeUpdate1.setImageResource(R.drawable.weixuanjuanjituoyuan);

				mChangeMode = "UPGRADE";
				switchChangeMode();
			}
		});

		mChangeUpdate2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//改为改期
				switchChangeUpdateStatus();
				mChangeUpdate2.setImageResource(R.drawable.weixuanjuanjituoyuan);
				mChangeMode = "RESCHEDULE";
				switchChangeMode();
			}
		});

		mChangeUpdate3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//改为改期升舱
				switchChangeUpdateStatus();
				mChangeUpdate3.setImageResource(R.drawable.weixuanjuanjituoyuan);
				mChangeMode = "RESCHEDULE_UPGRADE";
				switchChangeMode();
			}
		});

		mChangeTicket = (Button) findViewById(R.id.change_action);
		mChangeTicket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitChangeTicketAction();
			}
		});

		// The rows must be built before switchChangeMode, which reads them by container index.
		createPassengerInfoList();
		createFlightSegmentPartList();
		switchChangeMode();
	}

	/**
	 * Sets each segment row's fields for the current mode. UPGRADE: class code editable, flight
	 * number and fixed times read-only. RESCHEDULE: flight number and both date pickers editable,
	 * class code read-only. RESCHEDULE_UPGRADE: flight number, class code and both date pickers
	 * all editable.
	 */
	final void switchChangeMode() {
		for (int i = 0; i < flightSegmentPartList.size(); i++) {
			final View view = flightsegmentpartContainer.getChildAt(i);
			RelativeLayout flgiht_no_rl = (RelativeLayout) view.findViewById(R.id.flgiht_no_rl);
			RelativeLayout class_code_rl = (RelativeLayout) view.findViewById(R.id.class_code_rl);
			TextView tv_flight_no = (TextView) view.findViewById(R.id.tv_flight_no); //显示航班信息
			TextView tv_class_code = (TextView) view.findViewById(R.id.tv_class_code); //显示舱位信息
			NewTextView mFromTime = (NewTextView) view.findViewById(R.id.flight_from_time);
			NewTextView mToTime = (NewTextView) view.findViewById(R.id.flight_to_time);
			RelativeLayout date_bg = (RelativeLayout) view.findViewById(R.id.date_bg);
			ImageView date_error = (ImageView) view.findViewById(R.id.date_error);
			RelativeLayout date_bg_arrived = (RelativeLayout) view.findViewById(R.id.date_bg_arrived);
			ImageView date_error2 = (ImageView) view.findViewById(R.id.date_error2);

			// The date error icons are hidden again each time the mode is switched.
			goneView(date_error2);
			goneView(date_error);

			// The fixed time views stop responding to taps unless a reschedule branch below turns
			// them back on.
			mFromTime.setClickable(false);
			mToTime.setClickable(false);

			if (StringUtils.isEquals(mChangeMode, "UPGRADE")) {
				flgiht_no_rl.setVisibility(View.GONE);
				class_code_rl.setVisibility(View.VISIBLE);

				tv_flight_no.setVisibility(View.VISIBLE);
				tv_class_code.setVisibility(View.GONE);

				showView(mFromTime);
				showView(mToTime);
				goneView(date_bg);
				goneView(date_bg_arrived);

				mFromTime.setClickable(false);
				mToTime.setClickable(false);

			} else if (StringUtils.isEquals(mChangeMode, "RESCHEDULE")) {
				flgiht_no_rl.setVisibility(View.VISIBLE);
				class_code_rl.setVisibility(View.GONE);

				tv_flight_no.setVisibility(View.GONE);
				tv_class_code.setVisibility(View.VISIBLE);

				goneView(mFromTime);
				goneView(mToTime);
				showView(date_bg);
				showView(date_bg_arrived);

				mFromTime.setClickable(true);
				mToTime.setClickable(true);
			} else if (StringUtils.isEquals(mChangeMode, "RESCHEDULE_UPGRADE")) {
				flgiht_no_rl.setVisibility(View.VISIBLE);
				class_code_rl.setVisibility(View.VISIBLE);

				tv_flight_no.setVisibility(View.GONE);
				tv_class_code.setVisibility(View.GONE);

				goneView(mFromTime);
				goneView(mToTime);
				showView(date_bg);
				showView(date_bg_arrived);

				mFromTime.setClickable(true);
				mToTime.setClickable(true);
			}
		}
	}

	/**
	 * Puts all three mode icons back to the unselected image; each click handler then marks only
	 * its own icon.
	 */
	final void switchChangeUpdateStatus() {
		mChangeUpdate1.setImageResource(R.drawable.weixuanjuanjiaojuxing);
		mChangeUpdate2.setImageResource(R.drawable.weixuanjuanjiaojuxing);
		mChangeUpdate3.setImageResource(R.drawable.weixuanjuanjiaojuxing);
	}

	/**
	 * Checks the input, builds an AppEndorseFlightOrderRequest from the selected tickets and the
	 * edited segments, wraps it with the app's request metadata, and POSTs it to
	 * Urls.INTERNATIONAL.
	 */
	final void submitChangeTicketAction() {

		// Nothing is sent until at least one passenger is checked.
		if (StringUtils.isEmpty(mSelectPassenger)) {
			ToastUtils.show(mActivity, "请选择乘客");
			return;
		}

		for (int i = 0; i < flightsegmentpartContainer.getChildCount(); i++) {
			View view = flightsegmentpartContainer.getChildAt(i);
			// In reschedule modes the editable pickers hold the times to check; otherwise the
			// fixed time views are read.
			boolean reschedule = StringUtils.isEquals(mChangeMode, "RESCHEDULE") || StringUtils.isEquals(mChangeMode, "RESCHEDULE_UPGRADE");
			DateSelectTextView mFromTime = (DateSelectTextView) view.findViewById(reschedule ? R.id.flight_from_time2 : R.id.flight_from_time);
			DateSelectTextView mToTime = (DateSelectTextView) view.findViewById(reschedule ? R.id.flight_arrived_time2 : R.id.flight_to_time);

			// If compareDateTime returns 1 for (departure text, arrival text) in any row, a toast
			// is shown and nothing is sent.
			int result = CommonUtils.compareDateTime(mFromTime.getText().toString(), mToTime.getText().toString());
			if (result == 1) {
				ToastUtils.show(mActivity, "改签的出发时间不能早于改签的到达时间");
				return;
			}
		}

		AppEndorseFlightOrderRequest request = new AppEndorseFlightOrderRequest();
		request.setOrderId(mOrderResponse.getOrderBasicInfo().getOrderId());
		request.setRefundAndEndorseRule("退改签");
		request.setMemo(mComment.getText().toString());
		// The endorse type is the raw mode string, "NONE" if no mode icon was tapped.
		request.setEndorseType(mChangeMode);

		//按乘客类型分组的改签信息
		List<AppEndorseInfo> appEndorseInfos = new ArrayList<AppEndorseInfo>();

		// The request holds up to three endorse groups, one each for adult, child and infant
		// tickets; each group has its own PNR and ticket list.
		AppEndorseInfo adultEndorse = new AppEndorseInfo();
		AppEndorseInfo childEndorse = new AppEndorseInfo();
		AppEndorseInfo infantEndorse = new AppEndorseInfo();

		List<AppEndorseTicketInfo> adultTicketList = new ArrayList<AppEndorseTicketInfo>();
		List<AppEndorseTicketInfo> childTicketList = new ArrayList<AppEndorseTicketInfo>();
		List<AppEndorseTicketInfo> infantTicketList = new ArrayList<AppEndorseTicketInfo>();

		List<AppEndorseFlightSegmentInfo> appEndorseFlightSegmentInfos = new ArrayList<AppEndorseFlightSegmentInfo>();

		for (TicketInfo flyingTicketInfo : ticketInfoList) {
			// Tickets are matched by testing whether the selection string contains their document
			// number.
			if (mSelectPassenger.contains(flyingTicketInfo.getDocumentNo())) {
				AppEndorseTicketInfo appEndorseTicketInfo = new AppEndorseTicketInfo();
				appEndorseTicketInfo.setPassengerName(flyingTicketInfo.getPassengerName());
				appEndorseTicketInfo.setDocumentNo(flyingTicketInfo.getDocumentNo());
				appEndorseTicketInfo.setTicketNo(flyingTicketInfo.getTicketNo());
				appEndorseTicketInfo.setConsecutiveSeqNo(flyingTicketInfo.getConsecutiveSeqNo());
				appEndorseTicketInfo.setPassengerType(flyingTicketInfo.getPassengerType());

				//乘客类型：ADU=成人，CHD=儿童，INF＝婴儿
				String passengerType = flyingTicketInfo.getPassengerType();
				if (StringUtils.isEquals("ADU", passengerType)) {
					// The group PNR is set from each matching ticket, so with two selected adults
					// the second adult's PNR is the one kept.
					adultEndorse.setEndorsePnr(flyingTicketInfo.getPnr());
					adultTicketList.add(appEndorseTicketInfo);
				} else if (StringUtils.isEquals("INF", passengerType)) {
					infantEndorse.setEndorsePnr(flyingTicketInfo.getPnr());
					infantTicketList.add(appEndorseTicketInfo);
				} else if (StringUtils.isEquals("CHD", passengerType)) {
					childEndorse.setEndorsePnr(flyingTicketInfo.getPnr());
					childTicketList.add(appEndorseTicketInfo);
				}
			}
		}

		// One segment list is built from the edited segments and shared by every group, so all
		// selected passengers get the same target flights.
		for (int s = 0; s < flightSegmentPartList.size(); s++) {
			FlightSegmentInfo segmentInfo = flightSegmentPartList.get(s);
			AppEndorseFlightSegmentInfo appEndorseFlightSegmentInfo = new AppEndorseFlightSegmentInfo();
			appEndorseFlightSegmentInfo.setFlightNo(segmentInfo.getFlightNo());//目标航班号
			// originFlightNames and flightSegmentPartList share indexes, since both were filled by
			// the same loop.
			appEndorseFlightSegmentInfo.setOrigFlightNo(originFlightNames.get(s));//原航班号
			// Date and time are joined back into one "date time" string for each end of the
			// segment.
			appEndorseFlightSegmentInfo.setDepartmentDate(segmentInfo.getDepartmentDate() + " " + segmentInfo.getDepartmentTime());//目标航班出发时间
			appEndorseFlightSegmentInfo.setArrivalDate(segmentInfo.getArrivalDate() + " " + segmentInfo.getArrivalTime());//目标航班到达时间
			appEndorseFlightSegmentInfo.setClassCode(segmentInfo.getClassCode()); //目标舱位号

			appEndorseFlightSegmentInfos.add(appEndorseFlightSegmentInfo);
		}

		// Only groups with at least one ticket are sent, in the order adult, infant, child.
		if (adultTicketList.size() > 0) {
			adultEndorse.setEndorseTicketInfos(adultTicketList);
			adultEndorse.setEndorseFlightSegmentInfos(appEndorseFlightSegmentInfos);

			appEndorseInfos.add(adultEndorse);
		}
		if (infantTicketList.size() > 0) {
			infantEndorse.setEndorseTicketInfos(infantTicketList);
			infantEndorse.setEndorseFlightSegmentInfos(appEndorseFlightSegmentInfos);

			appEndorseInfos.add(infantEndorse);
		}
		if (childTicketList.size() > 0) {
			childEndorse.setEndorseTicketInfos(childTicketList);
			childEndorse.setEndorseFlightSegmentInfos(appEndorseFlightSegmentInfos);

			appEndorseInfos.add(childEndorse);
		}

		request.setEndorseInfos(appEndorseInfos);

		String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		String appEndorseFlightOrder = gson.toJson(request);
		// The envelope is put together by hand: the metadata object and the request object under
		// two named keys.
		String strJson = "{\"requestMetaInfo\":" + requestMetaInfo + ",\"AppEndorseFlightOrderRequest\":"
				+ appEndorseFlightOrder + "}";
		LogUtils.e("提交改签请求：", strJson);

		RequestParams entityParams = new RequestParams();
		try {
			// The body is encoded as UTF-8; an encoding failure is only printed.
			entityParams.setBodyEntity(new StringEntity(strJson, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// HttpUtils is built with a 60000 ms timeout.
		HttpUtils httpUtils = new HttpUtils(60000);

		httpUtils.send(HttpRequest.HttpMethod.POST,
				Urls.INTERNATIONAL, entityParams,
				new Callback(mActivity) {

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {

				try {
					// The response body is read as a String; an empty body ends the callback
					// without victory or fail.
					String result = (String) arg0.result;
					LogUtils.i("网络请求结果：" + result);

					if (!StringUtils.isEmpty(result)) {
						// The reply is expected under the key "AppEndorseFlightOrderResponse"; if
						// that key is missing, response stays null and the status check is
						// skipped.
						JSONObject endorseJson = new JSONObject(result).optJSONObject("AppEndorseFlightOrderResponse");
						AppEndorseFlightOrderResponse response = endorseJson == null ? null : gson.fromJson(endorseJson.toString(), AppEndorseFlightOrderResponse.class);
						if (response != null && response.getEndorseResult() != null) {
							for (AppEndorseResult endorseResult : response.getEndorseResult()) {
								// A single FAILED result among the endorse results shows an error
								// toast and stops before victory.
								if (StringUtils.isEquals("FAILED", endorseResult.getEndorseStatus())) {
									ToastUtils.show(mActivity, "改签失败，请联系客服");
									return;
								}
							}
						}
						// With no FAILED result, including no parsable response at all, the raw
						// result is passed to the Callback's success handler.
						victory(result, new Object());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse or cast error goes to the Callback's failure handler with null
					// arguments.
					fail(null, null);
				}
			}
		});

	}
}
