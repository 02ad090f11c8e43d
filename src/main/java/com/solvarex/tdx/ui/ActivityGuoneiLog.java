/*
 * Shows the operation log of one order. onCreate reads the orderId extra, displays it, wires the
 * back button and calls loadGuoneiLog, which POSTs a JSON query to Urls.DOMESTIC.
 * ActivityGuoneiLogClosure2 parses the reply into orderLogInfos and calls createLogDetail. That
 * method inflates one timeline row per entry into mLogContainer.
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.log.OrderLogInfo;
import com.solvarex.tdx.entity.log.OrderLogQueryRequest;
import com.solvarex.tdx.entity.log.OrderLogQueryResponse;
import com.solvarex.tdx.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class ActivityGuoneiLog extends BaseActivity
{

	public ActivityGuoneiLog()
	{
		// mActivity is set in the constructor, so createLogDetail and the request callback get
		// this activity as their Context.
		mActivity = this;
	}

	/**
	 * Call this only after orderLogInfos is set, since a null list throws. Rows are appended, so a
	 * second call would duplicate them.
	 */
	final void createLogDetail()
	{
		for(int i = 0; i < orderLogInfos.size(); i++)
		{
			View view = View.inflate(mActivity, R.layout.container_guonei_log, null);
			OrderLogInfo logInfo = orderLogInfos.get(i);
			ImageView timeDeco = (ImageView)view.findViewById(R.id.time_deco);
			View lineBelow = view.findViewById(R.id.view);
			View timeLine = view.findViewById(R.id.time_line);
			TextView logText = (TextView)view.findViewById(R.id.tv_log);
			TextView dateText = (TextView)view.findViewById(R.id.tv_updateDate);
			TextView operatorText = (TextView)view.findViewById(R.id.tv_operatorName);
			logText.setText(logInfo.getLog());
			// Drops the last three characters of the creation date; for example, a value ending in
			// "10:30:45" shows as ending in "10:30". A string shorter than three characters
			// throws.
			dateText.setText(logInfo.getCreateDate().substring(0, -3 + logInfo.getCreateDate().length()));
			operatorText.setText(logInfo.getOperatorName());
			// The last row hides the connector line below it, so the timeline stops at the final
			// entry.
			if(-1 + orderLogInfos.size() == i)
				lineBelow.setVisibility(View.INVISIBLE);
			// The first row hides its time decoration and line and uses the log_bg_top color;
			// every later row shows both and uses log_bg.
			if(i == 0)
			{
				timeDeco.setVisibility(View.INVISIBLE);
				timeLine.setVisibility(View.GONE);
				logText.setTextColor(getResources().getColor(R.color.log_bg_top));
			} else
			{
				timeDeco.setVisibility(View.VISIBLE);
				timeLine.setVisibility(View.VISIBLE);
				logText.setTextColor(getResources().getColor(R.color.log_bg));
			}
			mLogContainer.addView(view);
		}

	}

	/**
	 * Builds the log query and sends it as a POST with a 60-second timeout. The reply is handled
	 * asynchronously by ActivityGuoneiLogClosure2, bound to this activity.
	 */
	private void loadGuoneiLog()
	{
		String metaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		OrderLogQueryRequest request = new OrderLogQueryRequest(mOrderId);
		// The body is assembled by hand as {"requestMetaInfo":…,"OrderLogQueryRequest":…},
		// wrapping the app's request meta info and the order ID request.
		String body = (new StringBuilder()).append("{\"requestMetaInfo\":").append(metaInfo).append(",\"OrderLogQueryRequest\":").append(gson.toJson(request)).append("}").toString();
		LogUtils.e("\u56FD\u5185\u65E5\u5FD7\u8BE6\u60C5\u8BF7\u6C42\uFF1A", body);
		RequestParams params = new RequestParams();
		try
		{
			params.setBodyEntity(new StringEntity(body, "utf-8"));
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		(new HttpUtils(60000)).send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, params, new ActivityGuoneiLogClosure2(this, mActivity));
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_guonei_log);
		mLogContainer = (LinearLayout)findViewById(R.id.log_container);
		mOrderId = getIntent().getStringExtra("orderId");
		mTvOrderId = (TextView)findViewById(R.id.tv_orderid);
		mTvOrderId.setText((new StringBuilder()).append("\u8BA2\u5355\u53F7").append(mOrderId).toString());
		mImgBack = (ImageView)findViewById(R.id.back);
		mImgBack.setOnClickListener(new ActivityGuoneiLogClosure1(this));
		// The request starts only after the views and mOrderId are set, because the body and the
		// rows built later depend on them.
		loadGuoneiLog();
	}

	/**
	 * Filled by ActivityGuoneiLogClosure2 just before it calls createLogDetail.
	 */
	List<OrderLogInfo> orderLogInfos;
	OrderLogQueryResponse mOrderLogResponse;
	private Activity mActivity;
	private ImageView mImgBack;
	private LinearLayout mLogContainer;
	private String mOrderId;
	private TextView mTvOrderId;
}
