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
		mActivity = this;
	}

	final void createLogDetail()
	{
		for(int i = 0; i < orderLogInfos.size(); i++)
		{
			View view = View.inflate(mActivity, R.layout.container_guonei_log, null);
			OrderLogInfo orderloginfo = orderLogInfos.get(i);
			ImageView imageview = (ImageView)view.findViewById(R.id.time_deco);
			View view1 = view.findViewById(R.id.view);
			View view2 = view.findViewById(R.id.time_line);
			TextView textview = (TextView)view.findViewById(R.id.tv_log);
			TextView textview1 = (TextView)view.findViewById(R.id.tv_updateDate);
			TextView textview2 = (TextView)view.findViewById(R.id.tv_operatorName);
			textview.setText(orderloginfo.getLog());
			textview1.setText(orderloginfo.getCreateDate().substring(0, -3 + orderloginfo.getCreateDate().length()));
			textview2.setText(orderloginfo.getOperatorName());
			if(-1 + orderLogInfos.size() == i)
				view1.setVisibility(View.INVISIBLE);
			if(i == 0)
			{
				imageview.setVisibility(View.INVISIBLE);
				view2.setVisibility(View.GONE);
				textview.setTextColor(getResources().getColor(R.color.log_bg_top));
			} else
			{
				imageview.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				textview.setTextColor(getResources().getColor(R.color.log_bg));
			}
			mLogContainer.addView(view);
		}

	}

	private void loadGuoneiLog()
	{
		String s = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		OrderLogQueryRequest orderlogqueryrequest = new OrderLogQueryRequest(mOrderId);
		String s1 = (new StringBuilder()).append("{\"requestMetaInfo\":").append(s).append(",\"OrderLogQueryRequest\":").append(gson.toJson(orderlogqueryrequest)).append("}").toString();
		LogUtils.e("\u56FD\u5185\u65E5\u5FD7\u8BE6\u60C5\u8BF7\u6C42\uFF1A", s1);
		RequestParams requestparams = new RequestParams();
		try
		{
			requestparams.setBodyEntity(new StringEntity(s1, "utf-8"));
		}
		catch(UnsupportedEncodingException unsupportedencodingexception)
		{
			unsupportedencodingexception.printStackTrace();
		}
		(new HttpUtils(60000)).send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, requestparams, new ActivityGuoneiLogClosure2(this, mActivity));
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
		loadGuoneiLog();
	}

	List<OrderLogInfo> orderLogInfos;
	OrderLogQueryResponse mOrderLogResponse;
	private Activity mActivity;
	private ImageView mImgBack;
	private LinearLayout mLogContainer;
	private String mOrderId;
	private TextView mTvOrderId;
}
