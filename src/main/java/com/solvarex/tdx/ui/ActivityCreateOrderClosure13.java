/*
 * Callback for the create-order request. onDoInBackground parses "CreateOrderCommonResponse" into
 * the activity's createOrderCommonResponse field, and onSuccess reads that field to choose the
 * next step. WAIT_PAY leads to isTrust and WAIT_AUDIT leads to orderCheck. Any other status, or a
 * null response, shows the reason from "responseMetaInfo".
 */
package com.solvarex.tdx.ui;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.createorder.CreateOrderCommonResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityCreateOrderClosure13 extends RequestCallBackWithLoading<String> {
	
	final ActivityCreateOrder activity;

	ActivityCreateOrderClosure13(ActivityCreateOrder activity, Context context, String message)
	{
	    super(context, message);
		this.activity = activity;
	}

	@Override
	public void onDoInBackground(ResponseInfo<String> responseInfo) {
	      LogUtils.e("创建订单请求返回：", responseInfo.result.toString());
	      
	      try {
	      
		      JSONObject json_1 = new JSONObject(responseInfo.result);// 返回内容json解析
			  // A missing key throws JSONException, which is caught below. The activity's field
			  // then keeps whatever value it held before.
			  String str = json_1.get("CreateOrderCommonResponse").toString();
			  //数据解析
			  this.activity.createOrderCommonResponse = this.activity.gson.fromJson(str, CreateOrderCommonResponse.class);
	      } catch (JSONException e) {
				e.printStackTrace();
		  }
	}


	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		
		//创建订单不需要审核：WAIT_PAY
		if ((this.activity.createOrderCommonResponse != null)
		          && (StringUtils.isEquals(this.activity.createOrderCommonResponse.getOrderStatus(), "WAIT_PAY")))
		{
		        this.activity.isTrust();
		        return;
		 }
		      //创建订单需要人工审核：WAIT_AUDIT
		      if ((this.activity.createOrderCommonResponse != null) && (StringUtils.isEquals("WAIT_AUDIT", this.activity.createOrderCommonResponse.getOrderStatus())))
		      {
		        this.activity.orderCheck();
		        return;
		      }
		      
		      //数据获取失败抛出提示信息
              try {
				// Reached for any status other than the two above, or when no response was parsed.
				JSONObject json_1 = new JSONObject(responseInfo.result);
				 String str = json_1.get("responseMetaInfo").toString();
			     //数据解析：失败原因
				 ResponseMetaInfo res = this.activity.gson.fromJson(str, ResponseMetaInfo.class);
				 ToastUtils.show(this.activity.mActivity, res.getReason());
				 
			} catch (JSONException e) {
				e.printStackTrace();
			}

		
	}

}
