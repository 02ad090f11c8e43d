/*
 * Shows the history of log entries for one order. onCreate reads the "orderId" intent extra, shows
 * it in the header, wires the back button to finish the screen and starts a POST request. On
 * success the callback pulls the nested "OrderLogQueryResponse" object out of the reply, parses it
 * with gson into mOrderLogResponse and orderLogInfos, then calls createLogDetail. createLogDetail
 * inflates one row per entry into mLogContainer, so it must only run after orderLogInfos has been
 * assigned.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.log.OrderLogInfo;
import com.solvarex.tdx.entity.log.OrderLogQueryRequest;
import com.solvarex.tdx.entity.log.OrderLogQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际-订单日志
 */

public class ActivityGuojiLog extends BaseActivity {

	/**
	 * Kept so the anonymous callback and the inflater can use this activity as their Context.
	 */
	private Activity mActivity = this;
	
	private LinearLayout mLogContainer;
	
	private ImageView mImgBack;
	private TextView mTvOrderId;
	private String mOrderId;
	
	/**
	 * Both fields are filled only inside onSuccess, and createLogDetail reads orderLogInfos.
	 */
	OrderLogQueryResponse mOrderLogResponse;
	List<OrderLogInfo> orderLogInfos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guoji_log);
		
		mLogContainer = (LinearLayout) findViewById(R.id.log_container);
		
		mOrderId = getIntent().getStringExtra("orderId");
		mTvOrderId = (TextView) findViewById(R.id.tv_orderid);
		mTvOrderId.setText("订单号" + mOrderId);
		
		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Called last so that mOrderId is already read before the request body is built.
		loadGuoneiLog();
	}
	
	/**
	 * Rows are added in list order, so entry 0 appears first.
	 */
	final void createLogDetail() {
		for (int i = 0; i < orderLogInfos.size(); i++) {
			OrderLogInfo info = orderLogInfos.get(i);
			View item = View.inflate(mActivity, R.layout.container_guoji_log, null);
			
			ImageView imgTimeDeco = (ImageView) item.findViewById(R.id.time_deco);
			View splitView = item.findViewById(R.id.view);
			View timeLine = item.findViewById(R.id.time_line);
			TextView tvLog = (TextView) item.findViewById(R.id.tv_log);
			TextView tvTime = (TextView) item.findViewById(R.id.tv_updateDate);
			TextView tvContact = (TextView) item.findViewById(R.id.tv_operatorName);
			
			tvLog.setText(info.getLog());
			// Drops the last three characters, for example "10:15:30" becomes "10:15". Input
			// shorter than three characters makes substring throw.
			tvTime.setText(info.getCreateDate().substring(0, info.getCreateDate().length() - 3)); //不要显示秒
			tvContact.setText(info.getOperatorName());
			
			// The last row hides its separator. In a one-entry list, that row also gets the
			// first-row styling below.
			if (orderLogInfos.size() - 1 == i)
				splitView.setVisibility(View.INVISIBLE);
			
			// The first row uses the log_bg_top colour and hides its time decoration and timeline.
			// Every other row shows both and uses log_bg.
			if (i == 0) {
				imgTimeDeco.setVisibility(View.INVISIBLE);
				timeLine.setVisibility(View.GONE);
				tvLog.setTextColor(getResources().getColor(R.color.log_bg_top));
			} else {
				imgTimeDeco.setVisibility(View.VISIBLE);
				timeLine.setVisibility(View.VISIBLE);
				tvLog.setTextColor(getResources().getColor(R.color.log_bg));
			}
			
			mLogContainer.addView(item);
		}
	}
	
	private void loadGuoneiLog() {
		String requestMetaInfoJson = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		OrderLogQueryRequest logRequest = new OrderLogQueryRequest(mOrderId);
		// The body is built by hand with two keys, "requestMetaInfo" and "OrderLogQueryRequest",
		// each holding gson output.
		String requestJson = "{"
				+ "\"requestMetaInfo\":" + requestMetaInfoJson + ","
				+ "\"OrderLogQueryRequest\":"+ gson.toJson(logRequest) +""
				+ "}";
		LogUtils.e("国内日志详情请求：", requestJson);
		
		RequestParams params = new RequestParams();
		try {
			// If UTF-8 is rejected, the exception is only printed and the POST goes out with no
			// body set.
			StringEntity entity = new StringEntity(requestJson, "utf-8");
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// 60 * 1000 = 60,000 ms, a one-minute timeout.
		HttpUtils httpUtils = new HttpUtils(60 * 1000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.INTERNATIONAL, params, new RequestCallBackWithLoading<String>(mActivity) {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				try {
					// Any JSON error, such as a missing key, is printed and no rows are added.
					String responseJson = new JSONObject(responseInfo.result).get("OrderLogQueryResponse").toString();
					mOrderLogResponse = gson.fromJson(responseJson, OrderLogQueryResponse.class);
					
					orderLogInfos = mOrderLogResponse.getOrderLogInfos();
					
					createLogDetail();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});	
	}
}
