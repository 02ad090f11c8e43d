/*
 * Shows the price quotes for one chosen domestic flight, or an outbound and return pair, and leads
 * on to booking. onCreate reads the segments, cabin positions, dates and city names from the
 * intent and draws one card per segment. It then POSTs a hand-built JSON price request to
 * Urls.DOMESTIC. createPassengerInfoList turns each GroupPriceInfo into a row with adult, child
 * and infant prices. A segment's stop-over link sends a second request for that segment's flight
 * number and date, which are passed through the shared fields flightNo and date. Booking runs
 * showTipsDialog, then perfromYuDing, which opens ActivityCreateOrder with the same extras this
 * screen received plus the chosen quote.
 */
package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solvarex.tdx.entity.baojia.AppFlightGetPriceRequest;
import com.solvarex.tdx.entity.baojia.AppFlightGetPriceResponse;
import com.solvarex.tdx.entity.baojia.AppFlightScheduled;
import com.solvarex.tdx.entity.baojia.AppPriceInfo;
import com.solvarex.tdx.entity.baojia.GroupPriceInfo;
import com.solvarex.tdx.entity.pricesearch.AppCabinInfo;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.entity.stopover.FlightStopQueryRequest;
import com.solvarex.tdx.entity.stopover.StopOver;
import com.solvarex.tdx.util.AppUtil;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 国内机票报价
 */
public class ActivityBaojia extends BaseActivity {

	private TextView mYuding;
	private LinearLayout mGuoneiLayout;
	/**
	 * The same instance as this; used as the Context for inflating cards, sending requests and
	 * opening the order screen.
	 */
	BaseActivity mActivity = ActivityBaojia.this;
	private ImageView mBack;
	/**
	 * The outbound segment; its cabin list is indexed by mAppFsFlightScheduledPositionFirst.
	 */
	private AppFsFlightScheduled mAppFsFlightScheduledFirst;
	private AppFsFlightScheduled mAppFsFlightScheduledSecond;
	/**
	 * Defaults to -1 when the extra is missing, and get(-1) on the cabin list would then throw.
	 */
	private int mAppFsFlightScheduledPositionFirst;
	/**
	 * -1 means a one-way trip; onCreate reads the return segment only when this is not -1, and
	 * perfromYuDing forwards the return extras only in that case.
	 */
	private int mAppFsFlightScheduledPositionSecond;
	LinearLayout mBaojiaContainer;
	/**
	 * Copied from the intent and passed on unchanged to the order screen; mStartDate and mEndDate
	 * are also shown on the cards and sent in the price request.
	 */
	private String mStartDate, mEndDate, startDateLongFirst, endDateLongFirst,
			startDateLongSecond, endDateLongSecond, fromLocation, toLocation;
	/**
	 * perfromYuDing and showTipsDialog index this response's group list with selectPriceIndex, so
	 * it must be set before a quote can be booked.
	 */
	AppFlightGetPriceResponse mAppFlightGetPriceResponse;
	/**
	 * createPassengerInfoList draws one row for each entry here.
	 */
	List<GroupPriceInfo> mGroupPriceInfos = new ArrayList<GroupPriceInfo>();
	/**
	 * -1 means no quote is chosen; showTipsDialog checks for it before anything reads the
	 * response.
	 */
	int selectPriceIndex = -1;
	/**
	 * flightNo and date are the pair loadStopOver sends; each segment card overwrites them as it
	 * is drawn.
	 */
	private String flightNo;
	private String date;
	MyAdapter myAdapter;
	TextView noMessage;
	/**
	 * Set in yudingEvent; it only chooses the booking button's background.
	 */
	boolean isTravel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_baojia);
        mBack = (ImageView) this.findViewById(R.id.back);
        mBack.setOnClickListener(new ActivityBaojiaClosure(this));
        // A missing string extra gives null, and concatenation then shows the text "null" on the
        // route label.
        mStartDate = getIntent().getStringExtra("startDate");
        mEndDate = getIntent().getStringExtra("endDate");
        startDateLongFirst = getIntent().getStringExtra("startDateLongFirst");
        endDateLongFirst = getIntent().getStringExtra("endDateLongFirst");
        fromLocation = getIntent().getStringExtra("fromLocation");
        toLocation = getIntent().getStringExtra("toLocation");
        mAppFsFlightScheduledFirst = (AppFsFlightScheduled) getIntent().getSerializableExtra("AppFsFlightScheduledFirst");
        mAppFsFlightScheduledPositionFirst = getIntent().getIntExtra("AppFsFlightScheduledPositionFirst", -1);
        mAppFsFlightScheduledPositionSecond = getIntent().getIntExtra("AppFsFlightScheduledPositionSecond", -1);
        // The return segment and its dates are read only when a return cabin position was passed.
        if (mAppFsFlightScheduledPositionSecond != -1) {
        		mAppFsFlightScheduledSecond = (AppFsFlightScheduled) getIntent().getSerializableExtra("AppFsFlightScheduledSecond");
        		startDateLongSecond = getIntent().getStringExtra("startDateLongSecond");
        		endDateLongSecond = getIntent().getStringExtra("endDateLongSecond");
        }
        // Must be found before createFlightSegmentPartFirst, which adds the segment cards to this
        // layout.
        mGuoneiLayout = (LinearLayout) findViewById(R.id.guonei_container);
        noMessage=(TextView) this.findViewById(R.id.noMessge);
        noMessage.setOnClickListener(new ActivityBaojiaClosure2(this));
        yudingEvent();
        // createPassengerInfoList adds quote rows to this container, so it must be assigned before
        // that runs.
        mBaojiaContainer =(LinearLayout) findViewById(R.id.baojia_container);
        createFlightSegmentPartFirst(); //动态添加航班信息到界面
        // Sent last, after the cards are drawn; it reads only the segment fields, not flightNo or
        // date.
        loadGuoneiBaojia();
	}
	/**
	 * Caches a row's three text views on the row itself, so reused rows skip findViewById.
	 */
	static class ViewHolder {
        public TextView tvCity;
        public TextView tvFromDate;
        public TextView tvToDate;
    }
	/**
	 * Draws one StopOver per row: the stop city and the arrival and departure times at that stop.
	 */
	public class MyAdapter extends BaseListAdapter<StopOver>
	  
    {  
      	public MyAdapter(Context context, List<StopOver> items)  
        {  
            super(context, items);  
        }  
  
        @Override 
        public View getView(int position, View convertView, ViewGroup parent)  
        {  
        	// Rows come from the activity's stop list, so that list needs at least position+1
        	// entries.
        	StopOver item = stop.get(position);
        	ViewHolder holder = null;
            // A new row is inflated and tagged with its holder; a recycled row brings its holder
            // back through getTag.
            if (convertView == null) { 
                holder = new ViewHolder(); 
                convertView = mInflater.inflate(R.layout.item_stopover, null);
                holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
                holder.tvFromDate = (TextView) convertView.findViewById(R.id.tv_fromdate);
                holder.tvToDate = (TextView) convertView.findViewById(R.id.tv_todate);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                
            }
            holder.tvCity.setText(item.getStopCity());
            // Takes the five characters after the first "T", so "…T08:35:00" shows "08:35"; with
            // no "T", indexOf gives -1 and the first five characters are shown.
            holder.tvFromDate.setText(item.getFromTime().substring(item.getFromTime().indexOf("T")+1,item.getFromTime().indexOf("T")+6));
            holder.tvToDate.setText(item.getToTime().substring(item.getToTime().indexOf("T")+1, item.getToTime().indexOf("T")+6));
            return convertView;  
        }  
    } 
	/**
	 * 动态创建航班信息布局(去程)
	 */
	private void createFlightSegmentPartFirst(){
        // Inflates the card for the outbound segment; the return card uses the same layout.
        View view = View.inflate(mActivity, R.layout.container_order_lightsegmentinfo, null);
        
        TextView flight_way = (TextView) view.findViewById(R.id.flight_way);
        TextView flight_from_name = (TextView) view.findViewById(R.id.flight_from_name);
        TextView flight_to_name = (TextView) view.findViewById(R.id.flight_to_name);
        TextView flight_from_time = (TextView) view.findViewById(R.id.flight_from_time);
        TextView flight_to_time = (TextView) view.findViewById(R.id.flight_to_time);
        TextView flight_from_location = (TextView) view.findViewById(R.id.flight_from_location);
        TextView flight_to_location = (TextView) view.findViewById(R.id.flight_to_location);
        TextView flight_time = (TextView) view.findViewById(R.id.flight_time);
        TextView flight_center_top = (TextView) view.findViewById(R.id.flight_center_top);
        TextView flight_center_bottom = (TextView) view.findViewById(R.id.flight_center_bottom);
        TextView direction = (TextView) view.findViewById(R.id.direction);
        ImageView imageView = (ImageView) view.findViewById(R.id.logo);
        
        flight_way.setText(fromLocation + "-" + toLocation);
        flight_from_name.setText(mAppFsFlightScheduledFirst.getFlightNoCN());
        // The chosen cabin is picked by position; a position of -1 or past the end throws here.
        AppCabinInfo appCabinInfo = mAppFsFlightScheduledFirst.getCabinInfo().get(mAppFsFlightScheduledPositionFirst);
        flight_to_name.setText(appCabinInfo.getCabinCodeCN());
        // For a timestamp shaped yyyy-MM-ddTHH:mm:ss, characters 11 to 15 are HH:mm; a shorter
        // string throws.
        flight_from_time.setText(mAppFsFlightScheduledFirst.getFromDate().substring(11, 16));
        flight_to_time.setText(mAppFsFlightScheduledFirst.getToDate().substring(11, 16));
        flight_from_location.setText(mAppFsFlightScheduledFirst.getFromAirportCN());
        flight_to_location.setText(mAppFsFlightScheduledFirst.getToAirportCN());
        flight_time.setText(mStartDate);
        // For a shared flight the real operating number is used for the stop-over query; otherwise
        // the listed number is used.
        if(mAppFsFlightScheduledFirst.isShareFlightNo()){
        		flightNo=mAppFsFlightScheduledFirst.getRealFlightNo();
        }else{
        		flightNo=mAppFsFlightScheduledFirst.getFlightNo();
        }
        date=mAppFsFlightScheduledFirst.getFromDate();
        // The stop-over link is shown only when the segment has at least one stop.
        if (mAppFsFlightScheduledFirst.getStopCount() > 0) {
        		flight_center_bottom.setVisibility(View.VISIBLE);
        }else{
        		flight_center_bottom.setVisibility(View.GONE);
        }
        // stopOverOf is called before createFlightSegmentPartSecond overwrites flightNo and date,
        // so this card's link keeps the outbound values.
        flight_center_bottom.setOnClickListener(stopOverOf(new ActivityBaojiaClosure5(this)));
        flight_center_top.setText(mAppFsFlightScheduledFirst.getPlaneModel());
        direction.setText("去程");
        direction.setBackgroundResource(R.drawable.qucheng);
        mGuoneiLayout.addView(view);
        // On a round trip the return card is added below this one; on a one-way trip the direction
        // label is hidden.
        if (mAppFsFlightScheduledSecond != null) {
            createFlightSegmentPartSecond(); //动态添加航班信息到界面
        }else{
        		direction.setVisibility(View.GONE);
        }
        // The logo URL is Urls.IMAGE_SERVICE followed by the airline's logo path; loading runs in
        // the background through the shared ImageLoader.
        ImageLoader.getInstance().displayImage(Urls.IMAGE_SERVICE +
        														mAppFsFlightScheduledFirst.getAirCompanyLogo(), imageView, options);
	}
	/**
	 * 动态创建航班信息布局(回程)
	 */
	private void createFlightSegmentPartSecond(){
        // Builds the return card the same way as the outbound one, from the return segment's own
        // data.
        View view = View.inflate(mActivity, R.layout.container_order_lightsegmentinfo, null);
        
        TextView flight_way = (TextView) view.findViewById(R.id.flight_way);
        TextView flight_from_name = (TextView) view.findViewById(R.id.flight_from_name);
        TextView flight_to_name = (TextView) view.findViewById(R.id.flight_to_name);
        TextView flight_from_time = (TextView) view.findViewById(R.id.flight_from_time);
        TextView flight_to_time = (TextView) view.findViewById(R.id.flight_to_time);
        TextView flight_from_location = (TextView) view.findViewById(R.id.flight_from_location);
        TextView flight_to_location = (TextView) view.findViewById(R.id.flight_to_location);
        TextView flight_time = (TextView) view.findViewById(R.id.flight_time);
        TextView flight_center_top = (TextView) view.findViewById(R.id.flight_center_top);
        TextView flight_center_bottom = (TextView) view.findViewById(R.id.flight_center_bottom);
        TextView direction = (TextView) view.findViewById(R.id.direction);
        ImageView imageView = (ImageView) view.findViewById(R.id.logo);
        
        // The route label is reversed, because the return leg flies from toLocation back to
        // fromLocation.
        flight_way.setText(toLocation + "-" + fromLocation);
        flight_from_name.setText(mAppFsFlightScheduledSecond.getFlightNoCN());
        AppCabinInfo appCabinInfo = mAppFsFlightScheduledSecond.getCabinInfo().get(mAppFsFlightScheduledPositionSecond);
        flight_to_name.setText(appCabinInfo.getCabinCodeCN());
        flight_from_time.setText(mAppFsFlightScheduledSecond.getFromDate().substring(11, 16));
        flight_to_time.setText(mAppFsFlightScheduledSecond.getToDate().substring(11, 16));
        flight_from_location.setText(mAppFsFlightScheduledSecond.getFromAirportCN());
        flight_to_location.setText(mAppFsFlightScheduledSecond.getToAirportCN());
        // The return card shows mEndDate where the outbound card shows mStartDate.
        flight_time.setText(mEndDate);
        if(mAppFsFlightScheduledSecond.isShareFlightNo()){
        		flightNo=mAppFsFlightScheduledSecond.getRealFlightNo();
        }else{
        		flightNo=mAppFsFlightScheduledSecond.getFlightNo();
        }
        date=mAppFsFlightScheduledSecond.getFromDate();
        if (mAppFsFlightScheduledSecond.getStopCount() > 0) {
    		flight_center_bottom.setVisibility(View.VISIBLE);
        	}else{
        		flight_center_bottom.setVisibility(View.GONE);
        	}
        // Snapshots the return segment's flightNo and date, which were set just above.
        flight_center_bottom.setOnClickListener(stopOverOf(new ActivityBaojiaClosure7(this)));
        flight_center_top.setText(mAppFsFlightScheduledSecond.getPlaneModel());
        direction.setText("回程");
        direction.setBackgroundResource(R.drawable.huicheng);
        ImageLoader.getInstance().displayImage(Urls.IMAGE_SERVICE +
														mAppFsFlightScheduledSecond.getAirCompanyLogo(), imageView, options);
        // addView appends, so the return card appears after the outbound card.
        mGuoneiLayout.addView(view);
	}

	/**
	 * The StopOver list that MyAdapter's getView reads its rows from.
	 */
	List<StopOver> stop = new ArrayList<StopOver>();

	/** The stop-over link of the segment just drawn: it asks for that segment's flight and date. */
	private View.OnClickListener stopOverOf(final View.OnClickListener stopListener) {
		// Copied when the card is built, because later cards overwrite the shared fields. Without
		// this, a tap on the outbound card would query the return flight.
		final String segFlightNo = flightNo;
		final String segDate = date;
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// loadStopOver reads these fields rather than taking parameters, so they are
				// restored before the wrapped listener runs.
				flightNo = segFlightNo;
				date = segDate;
				stopListener.onClick(v);
			}
		};
	}

	/**
	 * Uses the flightNo and date fields as they stand when it is called; stopOverOf sets them to
	 * the tapped card's values.
	 */
	final void loadStopOver() {
		String metaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		FlightStopQueryRequest stopOverRequest = new FlightStopQueryRequest(flightNo,date);
		// The body is joined by hand from two JSON pieces: the app's request meta info and the
		// query under the key "FlightStopQueryRequest".
		String bodyStr = "{\"requestMetaInfo\":" + metaInfo +
				",\"FlightStopQueryRequest\":" + gson.toJson(stopOverRequest) + 
				"}";
		LogUtils.e("request: ", bodyStr);
				
		// Same URL as the price request; only the second key in the body differs.
		String url = Urls.DOMESTIC;
		
		RequestParams params = new RequestParams();
		// "utf-8" is always supported, so the catch is practically unreachable; if it were hit,
		// the request would go out without this body.
		try {
			params.setBodyEntity(new StringEntity(bodyStr, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Allows 90000 ms, where the price request allows 60000 ms.
		HttpUtils httpUtils =	new HttpUtils(90000);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new ActivityBaojiaClosure6(this, mActivity));
	}
	
	/**
	 * Only appends rows; nothing here removes rows already in mBaojiaContainer, so a second call
	 * would add each quote again.
	 */
	final void createPassengerInfoList() {
    	for (int i = 0; i < mGroupPriceInfos.size(); i++) {
    		final GroupPriceInfo price = mGroupPriceInfos.get(i);
    		View view = View.inflate(mActivity, R.layout.container_baojia, null);
    		final ImageView img_xuanzhong1 = (ImageView) view.findViewById(R.id.img_xuanzhong1);
    		final LinearLayout layout_all = (LinearLayout) view.findViewById(R.id.layout_all1);
    		final LinearLayout layout_chdinf = (LinearLayout) view.findViewById(R.id.layout_chdinf);
    		final LinearLayout layout_chd = (LinearLayout) view.findViewById(R.id.layout_chd);
    		final LinearLayout chdinf = (LinearLayout) view.findViewById(R.id.chdinf);
    		final LinearLayout layout_inf = (LinearLayout) view.findViewById(R.id.layout_inf);
    		final LinearLayout layout_shouqi = (LinearLayout) view.findViewById(R.id.layout_shouqi1);
    		final LinearLayout layout_baojia = (LinearLayout) view.findViewById(R.id.layout_baojia1);
    		final TextView tv_chd = (TextView) view.findViewById(R.id.tv_chd);
    		final TextView tv_inf = (TextView) view.findViewById(R.id.tv_inf);
    		final TextView tv_baojia = (TextView) view.findViewById(R.id.tv_baojia);
    		// The whole-row listener receives the row's index i in mGroupPriceInfos.
    		layout_all.setOnClickListener(new ActivityBaojiaClosure8(this, i));
    		// The expand and collapse listeners share the same three layouts: the child/infant
    		// block, the collapse link and the expand link.
    		layout_baojia.setOnClickListener(new ActivityBaojiaClosure9(this, layout_chdinf, layout_shouqi, layout_baojia));
    		layout_shouqi.setOnClickListener(new ActivityBaojiaClosure10(this, layout_chdinf, layout_shouqi, layout_baojia));
            TextView tv_fandian_adu = (TextView) view.findViewById(R.id.tv_fandian_adu);
            TextView tv_piaomianjia_adu = (TextView) view.findViewById(R.id.tv_piaomianjia_adu);
            TextView tv_fuwufei_adu = (TextView) view.findViewById(R.id.tv_fuwufei_adu);
            TextView tv_jiran_adu = (TextView) view.findViewById(R.id.tv_jiran_adu);
            TextView tv_piaokuan_adu = (TextView) view.findViewById(R.id.tv_piaokuan_adu);
            TextView tv_chupiaotime_adu = (TextView) view.findViewById(R.id.tv_chupiaotime_adu);
            TextView tv_chupiaoxiaolv_adu = (TextView) view.findViewById(R.id.tv_chupiaoxiaolv_adu);
            TextView tv_tuifeipiaotime_adu = (TextView) view.findViewById(R.id.tv_tuifeipiaotime_adu);
            TextView tv_chupiaotype_adu = (TextView) view.findViewById(R.id.tv_chupiaotype_adu);
            TextView tv_policy_adu = (TextView) view.findViewById(R.id.tv_policy_adu);
            ImageView adult_is_army = (ImageView) view.findViewById(R.id.adult_is_army);
            //成人
            final AppPriceInfo appPriceInfo = price.getAduPriceInfo();
            tv_fandian_adu.setText(appPriceInfo.getReturnPoint());
            // The cast truncates: a ticket price of 1130.9 shows "1130".
            tv_piaomianjia_adu.setText("" + (int) appPriceInfo.getTicketPrice());
            // Double.toString keeps the decimal point, so a fee of 50 shows "50.0".
            tv_fuwufei_adu.setText( Double.toString(appPriceInfo.getExtraFee()) );
            tv_jiran_adu.setText(Double.toString( appPriceInfo.getDepartureAndFuelTax() ));
            // The adult amount comes from getSettlement; the child and infant rows below use
            // getCustomerPayPrice.
            tv_piaokuan_adu.setText(CommonUtils.round( appPriceInfo.getSettlement() ));
            tv_chupiaotime_adu.setText(appPriceInfo.getTicketTime());
            tv_chupiaoxiaolv_adu.setText(appPriceInfo.getIssueSpeed());
            tv_tuifeipiaotime_adu.setText(appPriceInfo.getRefundTime());
            tv_chupiaotype_adu.setText(appPriceInfo.getTicketType());
            tv_policy_adu.setText(appPriceInfo.getRemarkOut());
            // The army mark shows only when the flag equals "1"; showTipsDialog uses the same test
            // on the chosen quote.
            if (StringUtils.isEquals(appPriceInfo.getIsArmyRule(), "1")) {
                adult_is_army.setVisibility(View.VISIBLE);
            } else {
                adult_is_army.setVisibility(View.GONE);
            }
            //儿童婴儿
            AppPriceInfo aduPriceInfo = price.getChdPriceInfo();
            AppPriceInfo infPriceInfo = price.getInfPriceInfo();
            // Four cases: with neither child nor infant price, the block and its expand link are
            // hidden. With only an infant price, the link reads infant. With only a child price,
            // the link reads child and chdinf stays hidden. With both, chdinf is shown.
            if (aduPriceInfo == null) {
                if (infPriceInfo == null) {
                    chdinf.setVisibility(View.GONE);
                    layout_baojia.setVisibility(View.GONE);
                } else {
                    tv_inf.setVisibility(View.VISIBLE);
                    tv_baojia.setText("查看婴儿报价");
                }
            } else {
            		if(infPriceInfo == null){
            			tv_baojia.setText("查看儿童报价");
            			chdinf.setVisibility(View.GONE);
            			tv_chd.setVisibility(View.VISIBLE);
            		}else{
            			tv_baojia.setText("查看儿童和婴儿报价");
                    chdinf.setVisibility(View.VISIBLE);
            		}
            		
            		// The child block is filled whenever a child price exists, whichever link text
            		// was chosen above.
            		layout_chd.setVisibility(View.VISIBLE);
                TextView tv_fandian_chd = (TextView) view.findViewById(R.id.tv_fandian_chd);
                TextView tv_piaomianjia_chd = (TextView) view.findViewById(R.id.tv_piaomianjia_chd);
                TextView tv_fuwufei_chd = (TextView) view.findViewById(R.id.tv_fuwufei_chd);
                TextView tv_jiran_chd = (TextView) view.findViewById(R.id.tv_jiran_chd);
                TextView tv_piaokuan_chd = (TextView) view.findViewById(R.id.tv_piaokuan_chd);
                TextView tv_chupiaotime_chd = (TextView) view.findViewById(R.id.tv_chupiaotime_chd);
                TextView tv_chupiaoxiaolv_chd = (TextView) view.findViewById(R.id.tv_chupiaoxiaolv_chd);
                TextView tv_tuifeipiaotime_chd = (TextView) view.findViewById(R.id.tv_tuifeipiaotime_chd);
                TextView tv_chupiaotype_chd = (TextView) view.findViewById(R.id.tv_chupiaotype_chd);
                TextView tv_policy_chd = (TextView) view.findViewById(R.id.tv_policy_chd);
                tv_fandian_chd.setText(aduPriceInfo.getReturnPoint());
                tv_piaomianjia_chd.setText("" + (int) aduPriceInfo.getTicketPrice());
                tv_fuwufei_chd.setText( Double.toString(aduPriceInfo.getExtraFee()) );
                tv_jiran_chd.setText(Double.toString( aduPriceInfo.getDepartureAndFuelTax() ));
                tv_piaokuan_chd.setText(CommonUtils.round( aduPriceInfo.getCustomerPayPrice() ));
                tv_chupiaotime_chd.setText(aduPriceInfo.getTicketTime());
                tv_chupiaoxiaolv_chd.setText(aduPriceInfo.getIssueSpeed());
                tv_tuifeipiaotime_chd.setText(aduPriceInfo.getRefundTime());
                tv_chupiaotype_chd.setText(aduPriceInfo.getTicketType());
                tv_policy_chd.setText(aduPriceInfo.getRemarkOut());
            }
            // The infant block is filled on its own test, whether or not a child price exists.
            if (infPriceInfo != null) {
                layout_inf.setVisibility(View.VISIBLE);
                TextView tv_fandian_inf = (TextView) view.findViewById(R.id.tv_fandian_inf);
                TextView tv_piaomianjia_inf = (TextView) view.findViewById(R.id.tv_piaomianjia_inf);
                TextView tv_fuwufei_inf = (TextView) view.findViewById(R.id.tv_fuwufei_inf);
                TextView tv_jiran_inf = (TextView) view.findViewById(R.id.tv_jiran_inf);
                TextView tv_piaokuan_inf = (TextView) view.findViewById(R.id.tv_piaokuan_inf);
                TextView tv_chupiaotime_inf = (TextView) view.findViewById(R.id.tv_chupiaotime_inf);
                TextView tv_chupiaoxiaolv_inf = (TextView) view.findViewById(R.id.tv_chupiaoxiaolv_inf);
                TextView tv_tuifeipiaotime_inf = (TextView) view.findViewById(R.id.tv_tuifeipiaotime_inf);
                TextView tv_chupiaotype_inf = (TextView) view.findViewById(R.id.tv_chupiaotype_inf);
                TextView tv_policy_inf = (TextView) view.findViewById(R.id.tv_policy_inf);
                tv_fandian_inf.setText(infPriceInfo.getReturnPoint());
                tv_piaomianjia_inf.setText("" + (int) infPriceInfo.getTicketPrice());
                tv_fuwufei_inf.setText( Double.toString(infPriceInfo.getExtraFee()) );
                tv_jiran_inf.setText(Double.toString(infPriceInfo.getDepartureAndFuelTax()));
                tv_piaokuan_inf.setText(CommonUtils.round( infPriceInfo.getCustomerPayPrice() ));
                tv_chupiaotime_inf.setText(infPriceInfo.getTicketTime());
                tv_chupiaoxiaolv_inf.setText(infPriceInfo.getIssueSpeed());
                tv_tuifeipiaotime_inf.setText(infPriceInfo.getRefundTime());
                tv_chupiaotype_inf.setText(infPriceInfo.getTicketType());
                tv_policy_inf.setText(infPriceInfo.getRemarkOut());
            }
            mBaojiaContainer.addView(view);
        }
	}
	
	final void loadGuoneiBaojia() {
		String metaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		// The same cabin the outbound card shows, picked by the same position.
		AppCabinInfo appCabinInfo = mAppFsFlightScheduledFirst.getCabinInfo().get(mAppFsFlightScheduledPositionFirst);
		List<AppFlightScheduled> flightIds = new ArrayList<AppFlightScheduled>();
		// Empty when the flight is not shared; the request always carries the listed number first
		// and this real number second.
		String shareFlightNo_1 = ""; //共享航班号
		if (mAppFsFlightScheduledFirst.isShareFlightNo()) {
			shareFlightNo_1 = mAppFsFlightScheduledFirst.getRealFlightNo();
		}
		// The departure time is sent as HH:mm, cut from characters 11 to 15 of getFromDate().
		AppFlightScheduled appFlightScheduledOne = new AppFlightScheduled(mAppFsFlightScheduledFirst.getFlightNo(),
																																shareFlightNo_1,
																																appCabinInfo.getCabinRank(),
																																appCabinInfo.getCabinCode(),
																																mStartDate,
																																mAppFsFlightScheduledFirst.getFromDate().substring(11, 16),
																																mAppFsFlightScheduledFirst.getFromAirport(),
																																mAppFsFlightScheduledFirst.getToAirport()
																																);
		flightIds.add(appFlightScheduledOne);
		// A second segment is added only on a round trip; it carries mEndDate and the return
		// cabin.
		if (mAppFsFlightScheduledSecond != null) {
			String shareFlightNo_2 = "";
			if (mAppFsFlightScheduledSecond.isShareFlightNo()) {
				shareFlightNo_2 = mAppFsFlightScheduledSecond.getRealFlightNo();
			}
			AppCabinInfo appCabinInfo_2 = mAppFsFlightScheduledSecond.getCabinInfo().get(mAppFsFlightScheduledPositionSecond);
			AppFlightScheduled appFlightScheduledTwo = new AppFlightScheduled(mAppFsFlightScheduledSecond.getFlightNo(),
																																shareFlightNo_2,
																																appCabinInfo_2.getCabinRank(),
																																appCabinInfo_2.getCabinCode(),
																																mEndDate,
																																mAppFsFlightScheduledSecond.getFromDate().substring(11, 16),
																																mAppFsFlightScheduledSecond.getFromAirport(),
																																mAppFsFlightScheduledSecond.getToAirport()
																																);
			flightIds.add(appFlightScheduledTwo);
		}
		//添加政策ID和官网号
		String policyOfficeId=appCabinInfo.getPolicy().get(0).getTripartiteNo();//官方政策id
		// The policy id and office numbers come from that same first policy.
		AppFlightGetPriceRequest priceRequest = new AppFlightGetPriceRequest(flightIds,policyOfficeId,appCabinInfo.getPolicy().get(0).getOfficeNos());
		String bodyStr = "{\"requestMetaInfo\":" + metaInfo +
						",\"AppFlightGetPriceRequest\":" + gson.toJson(priceRequest) + 
						"}";
		LogUtils.e("国内报价请求：", bodyStr);
		
		String url = Urls.DOMESTIC;
		
		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(bodyStr, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The price request allows 60000 ms.
		HttpUtils httpUtils =	new HttpUtils(60000);
		
		// The listener is given the page and a loading message to show.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new ActivityBaojiaClosure11(this, mActivity, "正在加载，请稍后..."));
	}
	
	/**
	 * 预订
	 */
	final void perfromYuDing(){
		// selectPriceIndex must be a valid index into the response's groups; showTipsDialog guards
		// only against -1.
		GroupPriceInfo appPriceInfo = mAppFlightGetPriceResponse.getGroupPriceInfo().get(selectPriceIndex);
		Bundle btl = new Bundle();
		btl.putSerializable("groupPriceInfo", appPriceInfo);
		btl.putSerializable("AppFsFlightScheduledFirst", mAppFsFlightScheduledFirst);
		btl.putInt("AppFsFlightScheduledPositionFirst", mAppFsFlightScheduledPositionFirst);
		// The extras mirror those onCreate read, so the order screen gets the same shape of data
		// this screen received.
		if (mAppFsFlightScheduledSecond != null) {
			btl.putSerializable("AppFsFlightScheduledSecond", mAppFsFlightScheduledSecond);
		}
		// The return position and dates go only on a round trip; missing on a one-way trip, the
		// position keeps its -1 default.
		if (mAppFsFlightScheduledPositionSecond != -1) {
			btl.putInt("AppFsFlightScheduledPositionSecond", mAppFsFlightScheduledPositionSecond);
			btl.putString("startDateLongSecond", startDateLongSecond);
			btl.putString("endDateLongSecond", endDateLongSecond);
		}
		btl.putString("startDate", mStartDate);
		btl.putString("endDate", mEndDate);
		btl.putString("startDateLongFirst", startDateLongFirst);
		btl.putString("endDateLongFirst", endDateLongFirst);
		btl.putString("fromLocation", fromLocation);
		btl.putString("toLocation", toLocation);
		// The chosen quote travels as "groupPriceInfo" with the rest of the bundle.
		CommonUtils.openActivity(mActivity, ActivityCreateOrder.class, btl); //跳转到创建订单
	}
	/**
	 * 刷新页面
	 */
	final void reLoad(){
		// Only replaces the no-message view's click listener; this method sends no request itself.
		noMessage.setOnClickListener(new ActivityBaojiaClosure12(this));
	}
	
	private void yudingEvent(){
		mYuding = (TextView) findViewById(R.id.yuding);
		// Decides only the button's look; the click listener below is set in both cases.
		isTravel=AppUtil.propertyIsTravel();
		if(isTravel==false){
			mYuding.setBackgroundResource(R.drawable.block_blue);
		}else{
			mYuding.setBackgroundResource(R.drawable.unfouceble_bg);
		}
		mYuding.setOnClickListener(new ActivityBaojiaClosure3(this));
	}
	/**
	 * 显示温馨提示
	 */
	final void showTipsDialog(){
		// With no quote chosen, the user is prompted and nothing else runs.
		if (selectPriceIndex == - 1) {
			ToastUtils.show(mActivity, "请选择报价");
			
		} else {
			GroupPriceInfo priceInfo = mAppFlightGetPriceResponse.getGroupPriceInfo().get(selectPriceIndex);
			AppPriceInfo adt = priceInfo.getAduPriceInfo();
			// An army-only adult quote shows a notice first, and its button gets its own listener;
			// any other quote goes straight to booking.
			if(StringUtils.isEquals(adt.getIsArmyRule(), "1")){
				new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("军旅专享报价只供军官证乘客享有")
				.setPositiveButton("知道了", new ActivityBaojiaClosure4(this)).show();
			}else{
				perfromYuDing();
			}
		}
	}
	
}
