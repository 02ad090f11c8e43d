/*
 * Builds a screen for changing the dates, flights or cabin class of a domestic air ticket order.
 * The order comes from the launching Intent, and the user picks passengers, a change mode and new
 * segment details, then the screen posts a change request. onCreate fills the passenger and flight
 * segment containers and then calls switchChangeMode to set which fields each segment row shows.
 * Edits in a segment row are written straight into that row's FlightSegmentInfo object, while
 * originFlightNoList keeps the flight numbers as they were when the rows were built.
 * submitChangeTicketAction reads mSelectPassenger, mChangeMode and those segment objects, groups
 * the chosen tickets by passenger type, and sends one JSON body by POST.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.biz.OrderBiz;
import com.solvarex.tdx.entity.changeticket.AppEndorseFlightOrderRequest;
import com.solvarex.tdx.entity.changeticket.AppEndorseFlightSegmentInfo;
import com.solvarex.tdx.entity.changeticket.AppEndorseInfo;
import com.solvarex.tdx.entity.changeticket.AppEndorseTicketInfo;
import com.solvarex.tdx.entity.guoneiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guoneiorderdetail.EndorseAndRefundRule;
import com.solvarex.tdx.entity.guoneiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.entity.guojiorderdetail.TicketInfo;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.DateSelectTextView;
import com.solvarex.tdx.widget.NewTextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 国内机票改签页面
 */
public class ActivityGuoneiChangeTicket extends BaseActivity{

    /**
     * The activity itself, used as the Context for inflating rows and showing toasts, and passed
     * to the listener classes.
     */
    Activity mActivity = this;
	private ImageView mBack;
	private LinearLayout flightsegmentpartContainer, passengerContainer;
	/**
	 * The empty list is replaced in onCreate by the order's segment list. Entry i matches child i
	 * of flightsegmentpartContainer and entry i of originFlightNoList, and switchChangeMode and
	 * submitChangeTicketAction both rely on that order.
	 */
	private List<FlightSegmentInfo> flightSegmentPartList = new ArrayList<FlightSegmentInfo>();
	ImageView mChangeUpdate1,mChangeUpdate2, mChangeUpdate3;
	private List<TicketInfo> ticketInfoList = new ArrayList<TicketInfo>();
    private EditText mComment;
    /**
     * Sent as the endorse type. switchChangeMode only reacts to UPGRADE, RESCHEDULE and
     * RESCHEDULE_UPGRADE, so with NONE the rows keep their layout defaults, apart from the date
     * view being made unclickable.
     */
    String mChangeMode = "NONE";
	private Button mChangeTicket;
	private AppOrderDetailQueryResponse mOrderResponse;

	/**
	 * While empty, submission stops with a toast. A ticket goes into the request when this string
	 * contains its document number.
	 */
	String mSelectPassenger = "";
	/**
	 * Indexed by segment position. It is null when the order carries no domestic rules, and then
	 * rule text is left unset.
	 */
	private List<EndorseAndRefundRule> domesticRule;
    /**
     * Overwritten for every row, so after the build loop it holds the flight number of the last
     * segment.
     */
    String originFlightName;
    
    /**
     * For each segment, inflates a row, records the original flight number, and seeds both the
     * labels and the edit fields from the segment. It then wires listeners that write back into
     * that same FlightSegmentInfo and appends the row to the container. It needs the lists from
     * onCreate to be filled first, and must run before switchChangeMode looks the rows up by
     * index.
     */
    private void createFlightSegmentPartList() {
        for (int i = 0; i < flightSegmentPartList.size(); i++) {
            final FlightSegmentInfo flightSegmentInfo = flightSegmentPartList.get(i);
            // Recorded before any listener exists, so submit can still send the original number
            // after etFlightNo has changed the segment's flight number.
            originFlightNoList.add(flightSegmentInfo.getFlightNo());
            View view = View.inflate(mActivity, R.layout.container_guonei_change_lightsegmentinfo, null);
            final NewTextView flightFromName = (NewTextView) view.findViewById(R.id.flight_from_name);
            final DateSelectTextView flightFromTime2 = (DateSelectTextView) view.findViewById(R.id.flight_from_time2);
            final DateSelectTextView flightFromTime = (DateSelectTextView) view.findViewById(R.id.flight_from_time);
            final TextView tvFlightNo = (TextView) view.findViewById(R.id.tv_flight_no);
            final TextView tvClassCode = (TextView) view.findViewById(R.id.tv_class_code);
            final EditText etFlightNo = (EditText) view.findViewById(R.id.et_flight_no);
            final EditText etClassCode = (EditText) view.findViewById(R.id.et_class_code);

            final RelativeLayout ruleControl = (RelativeLayout) view.findViewById(R.id.rule_control);
            final ImageView ruleDeco = (ImageView) view.findViewById(R.id.rule_deco);
            final TextView ruleContent = (TextView) view.findViewById(R.id.rule_content);

            final ImageView clearFlightNo = (ImageView) view.findViewById(R.id.clear_flight_no);
            final ImageView clearClassCode = (ImageView) view.findViewById(R.id.clear_class_code);

            final ImageView dateError = (ImageView) view.findViewById(R.id.date_error);

            clearFlightNo.setOnClickListener(new ActivityGuoneiChangeTicketClosure7(this, etFlightNo));
            clearClassCode.setOnClickListener(new ActivityGuoneiChangeTicketClosure8(this, etClassCode));

            final TextView direction = (TextView) view.findViewById(R.id.direction);

            flightFromName.setText(flightSegmentInfo.getAirCompanyName() + " " + flightSegmentInfo.getFlightNo());
            originFlightName = flightSegmentInfo.getFlightNo();

            // Both date views start on the order's departure date. Which one the user sees depends
            // on the mode set in switchChangeMode.
            flightFromTime2.setText(flightSegmentInfo.getDepartmentDate());
            flightFromTime.setText(flightSegmentInfo.getDepartmentDate());

            tvFlightNo.setText(flightSegmentInfo.getFlightNo());
            tvClassCode.setText(flightSegmentInfo.getClassCode());

            // These texts are set before the text watchers are added further down, so seeding them
            // does not fire the watchers.
            etFlightNo.setText(flightSegmentInfo.getFlightNo());
            etClassCode.setText(flightSegmentInfo.getClassCode());

            // The first row is labelled as the outbound trip (去程) and every later row as the
            // return trip (回程).
            if (i == 0) {
                direction.setText("去程");
                direction.setBackgroundResource(R.drawable.qucheng);
            } else {
                direction.setText("回程");
                direction.setBackgroundResource(R.drawable.huicheng);
            }

            flightFromTime2.setOnTimeSelected(new DateSelectTextView.OnTimeSelected() {
                @Override
                public void callbak(String s) {
                    // Keeps only the text before the first space, so a picker value holding a date
                    // followed by a time stores just the date. The time is not stored here, and
                    // submit appends the segment's own departure time. A value with no space is
                    // stored whole.
                    String[] strs = s.split(" ");
                    String date = strs[0];
                    flightSegmentInfo.setDepartmentDate(date);
                }
            });

            flightFromTime.setOnTimeSelected(new ActivityGuoneiChangeTicketClosure9(this, flightSegmentInfo));

            dateError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap opens the picker and registers the same date-only callback again,
                    // replacing the one set above.
                    flightFromTime2.showDateTimeWheelWidget(3);

                    flightFromTime2.setOnTimeSelected(new DateSelectTextView.OnTimeSelected() {
                        @Override
                        public void callbak(String s) {
                            String[] strs = s.split(" ");
                            String date = strs[0];
                            flightSegmentInfo.setDepartmentDate(date);
                        }
                    });

                }
            });

            // On every edit, the typed flight number is copied both into the read-only label and
            // into the segment object that submit reads.
            etFlightNo.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String flightNo = etFlightNo.getText().toString();
                    tvFlightNo.setText(flightNo);
                    flightSegmentInfo.setFlightNo(flightNo);
                }
            });


            etClassCode.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String classCode = etClassCode.getText().toString();
                    tvClassCode.setText(classCode);
                    flightSegmentInfo.setClassCode(classCode);
                }
            });
            // The rule text is HTML built by OrderBiz from the rule at the same index as this
            // segment.
            if (domesticRule != null) {
                ruleContent.setText(Html.fromHtml(OrderBiz.getRuleContent2(domesticRule.get(i))));
            }

            // Toggles the rule text. On collapse the arrow animates rotationX from 0 to -180, and
            // on expand it is set back to 0.
            ruleControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ruleContent.getVisibility() == View.VISIBLE) {
                        ObjectAnimator.ofFloat(ruleDeco, "rotationX", 0, -180).start();
                        ruleContent.setVisibility(View.GONE);
                    } else {
                        ObjectAnimator.ofFloat(ruleDeco, "rotationX", 0, 0).start();
                        ruleContent.setVisibility(View.VISIBLE);
                    }
                }
            });
            flightsegmentpartContainer.addView(view);
        }
	}


    /**
     * Inflates one row per ticket, maps the passenger type and document type codes to Chinese
     * labels, and shows the ticket number only when there is one. For codes outside the three
     * listed, the label keeps the layout's default text.
     */
    private void createPassengerInfoList() {
        for (int i = 0; i < ticketInfoList.size(); i ++) {
            final TicketInfo ticketInfo = ticketInfoList.get(i);

            View view = View.inflate(mActivity, R.layout.container_change_passenger, null);

            TextView passengerName = (TextView) view.findViewById(R.id.passenger_name);
            TextView passenger_type = (TextView) view.findViewById(R.id.passenger_type);
            TextView document_no = (TextView) view.findViewById(R.id.document_no);
            TextView document_type = (TextView) view.findViewById(R.id.document_type);
            TextView ticketTitle = (TextView) view.findViewById(R.id.ticket_title);
            TextView ticketNo = (TextView) view.findViewById(R.id.ticket_no);
            ImageView selectPassenger = (ImageView) view.findViewById(R.id.select_passenger);


            passengerName.setText(ticketInfo.getPassengerName());

            String pType = ticketInfo.getPassengerType();
            if (StringUtils.isEquals("ADU", pType)) {
                passenger_type.setText("成人");
            } else if (StringUtils.isEquals("INF", pType)) {
                passenger_type.setText("婴儿");
            } else if (StringUtils.isEquals("CHD", pType)) {
                passenger_type.setText("儿童");
            }

            String dType = ticketInfo.getDocumentType();
            if (StringUtils.isEquals("NI", dType)) {
                document_type.setText("身份证");
            } else if (StringUtils.isEquals("PP", dType)) {
                document_type.setText("护照");
            } else if (StringUtils.isEquals("ID", dType)) {
                document_type.setText("其他");
            }

            document_no.setText(ticketInfo.getDocumentNo());

            // Both the title and the value are hidden together when the ticket has no number, so
            // no empty ticket line is shown.
            if (!StringUtils.isEmpty(ticketInfo.getTicketNo())) {
                ticketTitle.setVisibility(View.VISIBLE);
                ticketNo.setVisibility(View.VISIBLE);
                ticketNo.setText(ticketInfo.getTicketNo());
            } else {
                ticketTitle.setVisibility(View.GONE);
                ticketNo.setVisibility(View.GONE);
                ticketNo.setText("");
            }

            // The select icon gets a listener built with this activity, the icon itself and this
            // row's ticket.
            selectPassenger.setOnClickListener(new ActivityGuoneiChangeTicketClosure15(this, selectPassenger, ticketInfo));
            passengerContainer.addView(view);
        }
    }

    /**
     * 提交改签申请
     */
    final void submitChangeTicketAction() {
        // Checks run in this order: at least one passenger is chosen, then the date order of a
        // two-segment trip. Either failure shows a toast and sends nothing.
        if (StringUtils.isEmpty(mSelectPassenger)) {
            ToastUtils.show(mActivity, "请选择乘客");
            return;
        }
        // Only when there are exactly two rows does it compare the displayed date of row 0 with
        // row 1. A compareDate result of 1 rejects the submission, with the message that the
        // return may not be earlier than the outbound.
        if (flightsegmentpartContainer.getChildCount() == 2) {
            DateSelectTextView firstTimeSelect = (DateSelectTextView) flightsegmentpartContainer.getChildAt(0).findViewById(R.id.flight_from_time2);
            DateSelectTextView secondTimeSelect = (DateSelectTextView) flightsegmentpartContainer.getChildAt(1).findViewById(R.id.flight_from_time2);
            if (CommonUtils.compareDate(firstTimeSelect.getText().toString(), secondTimeSelect.getText().toString()) == 1) {
                ToastUtils.show(mActivity, "改签的返程时间不能早于去程时间");
                return;
            }
        }

        // The request header takes its order id from the loaded order, a fixed rule label, the
        // comment text as memo, and mChangeMode as endorse type.
        AppEndorseFlightOrderRequest appEndorseFlightOrderRequest = new AppEndorseFlightOrderRequest();
        appEndorseFlightOrderRequest.setOrderId(mOrderResponse.getOrderBasicInfo().getOrderId());
        appEndorseFlightOrderRequest.setRefundAndEndorseRule("退改签");
        appEndorseFlightOrderRequest.setMemo(mComment.getText().toString());
        appEndorseFlightOrderRequest.setEndorseType(mChangeMode);

        // One AppEndorseInfo is kept per passenger type. Each collects that type's tickets and a
        // PNR.
        List<AppEndorseInfo> appEndorseInfos = new ArrayList<AppEndorseInfo>();
        AppEndorseInfo adultChangeInfo = new AppEndorseInfo();
        AppEndorseInfo childChangeInfo = new AppEndorseInfo();
        AppEndorseInfo infantChangeInfo = new AppEndorseInfo();


        List<AppEndorseTicketInfo> adultChangeTickets = new ArrayList<AppEndorseTicketInfo>();
        List<AppEndorseTicketInfo> childChangeTickets = new ArrayList<AppEndorseTicketInfo>();
        List<AppEndorseTicketInfo> infantChangeTickets = new ArrayList<AppEndorseTicketInfo>();

        List<AppEndorseFlightSegmentInfo> appEndorseFlightSegmentInfos = new ArrayList<AppEndorseFlightSegmentInfo>();

        for (TicketInfo ticketInfo : ticketInfoList) {
            // This is a substring test against the selection string. Every ticket whose document
            // number appears in it is included.
            if (mSelectPassenger.contains(ticketInfo.getDocumentNo())) {
                AppEndorseTicketInfo appEndorseTicketInfo = new AppEndorseTicketInfo();
                appEndorseTicketInfo.setPassengerName(ticketInfo.getPassengerName());
                appEndorseTicketInfo.setDocumentNo(ticketInfo.getDocumentNo());
                appEndorseTicketInfo.setTicketNo(ticketInfo.getTicketNo());
                appEndorseTicketInfo.setConsecutiveSeqNo(ticketInfo.getConsecutiveSeqNo());
                appEndorseTicketInfo.setPassengerType(ticketInfo.getPassengerType());
                String pType = ticketInfo.getPassengerType();
                // The PNR is set on every match, so each group ends up with the PNR of its last
                // matched ticket. Tickets whose type is not ADU, INF or CHD are not added to any
                // group.
                if (StringUtils.isEquals("ADU", pType)) {
                    adultChangeInfo.setEndorsePnr(ticketInfo.getPnr());
                    adultChangeTickets.add(appEndorseTicketInfo);
                } else if (StringUtils.isEquals("INF", pType)) {
                    infantChangeInfo.setEndorsePnr(ticketInfo.getPnr());
                    infantChangeTickets.add(appEndorseTicketInfo);
                } else if (StringUtils.isEquals("CHD", pType)) {
                    childChangeInfo.setEndorsePnr(ticketInfo.getPnr());
                    childChangeTickets.add(appEndorseTicketInfo);
                }
            }

        }

        // Builds one segment entry per row in list order. The current flight number comes from the
        // edits and the original one from originFlightNoList at the same index. The date joins
        // date and time with a space, so date D and time T give "D T", and the arrival date is
        // sent empty.
        int fSize = flightSegmentPartList.size();
        for (int i = 0 ; i < fSize; i ++) {
            FlightSegmentInfo fsInfo = flightSegmentPartList.get(i);
            AppEndorseFlightSegmentInfo appEndorseFlightSegment =
                    new AppEndorseFlightSegmentInfo();
            appEndorseFlightSegment.setFlightNo(fsInfo.getFlightNo());
            appEndorseFlightSegment.setOrigFlightNo(originFlightNoList.get(i));
            appEndorseFlightSegment.setDepartmentDate(fsInfo.getDepartmentDate() + " " + fsInfo.getDepartmentTime());
            appEndorseFlightSegment.setArrivalDate("");
            appEndorseFlightSegment.setClassCode(fsInfo.getClassCode());
            appEndorseFlightSegmentInfos.add(appEndorseFlightSegment);
        }

        // Only groups that have tickets are added, in the order adult, infant, child. All the
        // groups share the same segment list instance.
        if (adultChangeTickets.size() > 0) {
            adultChangeInfo.setEndorseTicketInfos(adultChangeTickets);
            adultChangeInfo.setEndorseFlightSegmentInfos(appEndorseFlightSegmentInfos);
            appEndorseInfos.add(adultChangeInfo);
        }

        if (infantChangeTickets.size() > 0) {
            infantChangeInfo.setEndorseTicketInfos(infantChangeTickets);
            infantChangeInfo.setEndorseFlightSegmentInfos(appEndorseFlightSegmentInfos);
            appEndorseInfos.add(infantChangeInfo);
        }

        if (childChangeTickets.size() > 0) {
            childChangeInfo.setEndorseTicketInfos(childChangeTickets);
            childChangeInfo.setEndorseFlightSegmentInfos(appEndorseFlightSegmentInfos);
            appEndorseInfos.add(childChangeInfo);
        }
        appEndorseFlightOrderRequest.setEndorseInfos(appEndorseInfos);

        // The body is joined by hand from two gson outputs into one object with the keys
        // requestMetaInfo and AppEndorseFlightOrderRequest.
        String requestString = "{\"requestMetaInfo\":" + gson.toJson(TdxApp.getInstance().getRequestMetaInfo())
                + ",\"AppEndorseFlightOrderRequest\":" + gson.toJson(appEndorseFlightOrderRequest)
                + "}";
        // Logs the whole request body at error level.
        Log.e("提交改签请求：", requestString);

        RequestParams params = new RequestParams();
        // The body is encoded as UTF-8. If that encoding were unsupported, the stack trace is
        // printed and params is left without a body entity.
        try {
            params.setBodyEntity(new StringEntity(requestString, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The int argument is the xUtils connection timeout in milliseconds, which is 100 seconds
        // here. The response goes to a callback class built with this activity.
        HttpUtils httpUtils = new HttpUtils(100000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC,
                params, new ActivityGuoneiChangeTicketClosure6(this, mActivity));
    }


    /**
     * 切换改签方式
     **/

    final void switchChangeMode() {
        // For each row, shows or hides the flight number and class code editors, their labels and
        // the date picker area to suit mChangeMode. UPGRADE edits only the class code with a fixed
        // date. RESCHEDULE edits the flight number and date. RESCHEDULE_UPGRADE edits all three.
        // Rows are looked up by index, so they must already be built.
        for (int i = 0; i < flightSegmentPartList.size(); i ++) {
            View view = flightsegmentpartContainer.getChildAt(i);
            RelativeLayout flgiht_no_rl = (RelativeLayout) view.findViewById(R.id.flgiht_no_rl);
            RelativeLayout class_code_rl = (RelativeLayout) view.findViewById(R.id.class_code_rl);
            TextView lblFlightNo = (TextView) view.findViewById(R.id.tv_flight_no);
            TextView lblClassCode = (TextView) view.findViewById(R.id.tv_class_code);

            final NewTextView flight_from_time = (NewTextView) view.findViewById(R.id.flight_from_time);
            final RelativeLayout date_bg = (RelativeLayout) view.findViewById(R.id.date_bg);
            ImageView date_error = (ImageView) view.findViewById(R.id.date_error);

            // Cleared first, so a mode matching no branch leaves the date view unclickable.
            flight_from_time.setClickable(false);

            if (StringUtils.isEquals(mChangeMode, "UPGRADE")) {
                flgiht_no_rl.setVisibility(View.GONE);
                class_code_rl.setVisibility(View.VISIBLE);
                lblFlightNo.setVisibility(View.VISIBLE);
                lblClassCode.setVisibility(View.GONE);

                flight_from_time.setClickable(false);
                flight_from_time.setVisibility(View.VISIBLE);
                date_bg.setVisibility(View.GONE);
                date_error.setVisibility(View.GONE);

            } else if (StringUtils.isEquals(mChangeMode, "RESCHEDULE")) {
                flgiht_no_rl.setVisibility(View.VISIBLE);
                class_code_rl.setVisibility(View.GONE);
                lblFlightNo.setVisibility(View.GONE);
                lblClassCode.setVisibility(View.VISIBLE);


                flight_from_time.setClickable(true);
                flight_from_time.setVisibility(View.GONE);
                date_bg.setVisibility(View.VISIBLE);
                date_error.setVisibility(View.VISIBLE);


            } else if (StringUtils.isEquals(mChangeMode, "RESCHEDULE_UPGRADE")) {
                flgiht_no_rl.setVisibility(View.VISIBLE);
                class_code_rl.setVisibility(View.VISIBLE);
                lblFlightNo.setVisibility(View.GONE);
                lblClassCode.setVisibility(View.GONE);

                flight_from_time.setClickable(true);
                flight_from_time.setVisibility(View.GONE);
                date_bg.setVisibility(View.VISIBLE);
                date_error.setVisibility(View.VISIBLE);
            }

        }
    }

	/** 将三个改签方式选项重置为未选中 */
    final void switchChangeUpdateStatus() {
        mChangeUpdate1.setImageResource(R.drawable.weixuanjuanjiaojuxing);
        mChangeUpdate2.setImageResource(R.drawable.weixuanjuanjiaojuxing);
        mChangeUpdate3.setImageResource(R.drawable.weixuanjuanjiaojuxing);
	}

    /**
     * Filled in createFlightSegmentPartList in segment order and read by index in
     * submitChangeTicketAction.
     */
    private List<String> originFlightNoList = new ArrayList<String>();
    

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

        // The order arrives as the Serializable extra "orderResponse". The rule, segment and
        // ticket lists taken from it replace the initial empty lists.
        mOrderResponse = (AppOrderDetailQueryResponse) getIntent().getSerializableExtra("orderResponse");
        domesticRule = mOrderResponse.getRefundAndEndorseRule().getDomesticRule();
        flightSegmentPartList = mOrderResponse.getFlightSegmentSummary().getFlightSegmentPart();
        ticketInfoList = mOrderResponse.getTicketSummery().getTicketPart();

		flightsegmentpartContainer = (LinearLayout) findViewById(R.id.flightsegmentpart_container);
        passengerContainer = (LinearLayout) findViewById(R.id.passenger_container);
		mChangeUpdate1 = (ImageView) findViewById(R.id.change_update1);
		mChangeUpdate2 = (ImageView) findViewById(R.id.change_update2);
        mChangeUpdate3 = (ImageView) findViewById(R.id.change_update3);
        mComment = (EditText) findViewById(R.id.comment);

        mChangeUpdate1.setOnClickListener(new ActivityGuoneiChangeTicketClosure2(this));
		mChangeUpdate2.setOnClickListener(new ActivityGuoneiChangeTicketClosure3(this));
        mChangeUpdate3.setOnClickListener(new ActivityGuoneiChangeTicketClosure4(this));

        mChangeTicket = (Button) findViewById(R.id.change_action);
        mChangeTicket.setOnClickListener(new ActivityGuoneiChangeTicketClosure5(this));

		// Passenger rows are built first, then segment rows, and only then is the mode layout
		// applied to the segment rows.
		createPassengerInfoList();
        createFlightSegmentPartList();
        switchChangeMode();
	}
}
