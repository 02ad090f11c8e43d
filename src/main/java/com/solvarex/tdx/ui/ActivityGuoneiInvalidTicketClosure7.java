package com.solvarex.tdx.ui;

import android.content.Context;
import android.os.Bundle;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.returnticket.AppRefundApplyResult;
import com.solvarex.tdx.entity.returnticket.AppRefundTicketResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityGuoneiInvalidTicketClosure7 extends RequestCallBackWithLoading<String>
{
	final ActivityGuoneiInvalidTicket activity;

	ActivityGuoneiInvalidTicketClosure7(ActivityGuoneiInvalidTicket activityguoneiinvalidticket, Context context)
	{
		super(context);
		activity = activityguoneiinvalidticket;
	}

	public void onSuccess(ResponseInfo<String> responseinfo)
	{
		super.onSuccess(responseinfo);
		try
		{
			String s = (new JSONObject(responseinfo.result)).get("AppRefundTicketResponse").toString();
			AppRefundTicketResponse apprefundticketresponse = activity.gson.fromJson(s, AppRefundTicketResponse.class);
			List<AppRefundApplyResult> list = apprefundticketresponse.getRefundApplyResult();
			if(list != null && list.size() > 0)
			{
				// the refund only counts as done when no apply result has failed
				boolean flag = true;
				Iterator<AppRefundApplyResult> iterator = list.iterator();
				do
				{
					if(!iterator.hasNext())
					{
						break;
					}
					AppRefundApplyResult apprefundapplyresult = iterator.next();
					if(StringUtils.isEquals("FAILED", apprefundapplyresult.getApplyStatus()))
					{
						flag = false;
					}
				} while(true);
				if(flag)
				{
					ToastUtils.show(activity.mActivity, (new StringBuilder()).append("\u8BA2\u5355\u53F7").append(apprefundticketresponse.getOriginalOrderID()).append("\u5E9F\u7968\u6210\u529F").toString());
					Bundle bundle = new Bundle();
					bundle.putBoolean("GuoneiDetailCallback", true);
					CommonUtils.openActivity(activity.mActivity, ActivityLocationSelect.class, bundle);
					activity.finish();
				} else
				{
					ToastUtils.show(activity.mActivity, "\u5E9F\u7968\u5931\u8D25\uFF0C\u8BF7\u8054\u7CFB\u5BA2\u670D");
				}
			} else
			{
				ToastUtils.show(activity.mActivity, "\u6539\u7B7E\u5931\u8D25\uFF0C\u8BF7\u8054\u7CFB\u5BA2\u670D");
			}
		}
		catch(JSONException jsonexception)
		{
			// no refund response: show the reason from the meta info instead
			try
			{
				String s1 = (new JSONObject(responseinfo.result)).get("responseMetaInfo").toString();
				ResponseMetaInfo responsemetainfo = activity.gson.fromJson(s1, ResponseMetaInfo.class);
				ToastUtils.show(activity.mActivity, responsemetainfo.getReason());
			}
			catch(JSONException jsonexception1)
			{
				jsonexception1.printStackTrace();
			}
			jsonexception.printStackTrace();
		}
	}
}
