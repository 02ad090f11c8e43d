/*
 * Handles the server reply to a ticket refund request. It parses the AppRefundTicketResponse
 * object and scans every apply result for a FAILED status. If none failed, it toasts the original
 * order ID, opens ActivityLocationSelect with the GuoneiDetailCallback flag and finishes the
 * activity. Replies without that object fall through to the meta-info reason toast. It relies on
 * the activity's gson and mActivity fields.
 */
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

	ActivityGuoneiInvalidTicketClosure7(ActivityGuoneiInvalidTicket activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		super.onSuccess(responseInfo);
		try
		{
			// get throws JSONException when the key is missing, and so does the JSONObject
			// constructor on a non-JSON reply; both send control to the catch below.
			String responseJson = (new JSONObject(responseInfo.result)).get("AppRefundTicketResponse").toString();
			AppRefundTicketResponse response = activity.gson.fromJson(responseJson, AppRefundTicketResponse.class);
			List<AppRefundApplyResult> list = response.getRefundApplyResult();
			// A null or empty result list is treated as a failure and gets its own toast.
			if(list != null && list.size() > 0)
			{
				// the refund only counts as done when no apply result has failed
				boolean allSucceeded = true;
				Iterator<AppRefundApplyResult> iterator = list.iterator();
				// The loop checks every result rather than stopping at the first failure, so one
				// FAILED entry among many still blocks the success path.
				do
				{
					if(!iterator.hasNext())
					{
						break;
					}
					AppRefundApplyResult result = iterator.next();
					if(StringUtils.isEquals("FAILED", result.getApplyStatus()))
					{
						allSucceeded = false;
					}
				} while(true);
				if(allSucceeded)
				{
					ToastUtils.show(activity.mActivity, (new StringBuilder()).append("\u8BA2\u5355\u53F7").append(response.getOriginalOrderID()).append("\u5E9F\u7968\u6210\u529F").toString());
					Bundle bundle = new Bundle();
					// The flag travels in the Bundle for the opened screen to read.
					bundle.putBoolean("GuoneiDetailCallback", true);
					CommonUtils.openActivity(activity.mActivity, ActivityLocationSelect.class, bundle);
					// finish removes this screen, so pressing back from the opened screen does not
					// return here.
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
		catch(JSONException e)
		{
			// no refund response: show the reason from the meta info instead
			try
			{
				String metaInfoJson = (new JSONObject(responseInfo.result)).get("responseMetaInfo").toString();
				ResponseMetaInfo metaInfo = activity.gson.fromJson(metaInfoJson, ResponseMetaInfo.class);
				ToastUtils.show(activity.mActivity, metaInfo.getReason());
			}
			catch(JSONException e1)
			{
				// If responseMetaInfo is also missing, this catch only logs, and the user sees no
				// message.
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}
}
