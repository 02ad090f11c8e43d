/*
 * Handles the refund request's reply. It reads the refund results from the JSON, shows a toast,
 * and on full success opens the location screen and closes the refund activity. If the expected
 * key is missing, it falls back to showing the server's error reason.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityGuojiReturnTicketClosure7 extends RequestCallBackWithLoading<String> {
    final ActivityGuojiReturnTicket activity;

    ActivityGuojiReturnTicketClosure7(ActivityGuojiReturnTicket activity, Context mContext) {
        super(mContext);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        //有可能是错误返回的ResponseMetaInfo
        super.onSuccess(responseInfo);
        try {
            // JSONObject.get throws JSONException when the key is absent or the body is not JSON.
            // Both cases skip to the catch block below.
            String jsonStr = new JSONObject(responseInfo.result).get("AppRefundTicketResponse").toString();
            AppRefundTicketResponse appRefundTicketResponse = activity.gson.fromJson(jsonStr, AppRefundTicketResponse.class);
            List<AppRefundApplyResult> refundApplyResult = appRefundTicketResponse.getRefundApplyResult();
            // A single FAILED entry makes the whole refund count as failed. For example, statuses
            // [SUCCESS, FAILED] end with changeSuccess false.
            boolean changeSuccess = true;
            if (refundApplyResult != null && refundApplyResult.size() > 0) {
                for (AppRefundApplyResult tmpChange : refundApplyResult) {
                    if (StringUtils.isEquals("FAILED", tmpChange.getApplyStatus())) {
                        changeSuccess = false;
                    }
                }
                // Success needs a non-empty list with no FAILED entry.
                if (changeSuccess) {
                    ToastUtils.show(activity.mActivity, "订单号" + appRefundTicketResponse.getOriginalOrderID() + "退票成功");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("GuojiDetailCallback", true);
                    // The flag in the bundle tells the opened screen that it was reached from this
                    // flow.
                    CommonUtils.openActivity(activity.mActivity, ActivityLocationSelect.class, bundle);
                    // Finishing removes the refund screen so the user cannot return to it with
                    // Back.
                    activity.finish();
                } else {
                    ToastUtils.show(activity.mActivity, "退票失败，请联系客服");
                }
            } else {
                // A null or empty result list is reported as a failure even when parsing
                // succeeded.
                ToastUtils.show(activity.mActivity, "改签失败，请联系客服");
            }
        } catch (JSONException e1) {
            try {
                // The error body is expected under responseMetaInfo. If that key is also missing,
                // only the stack traces are printed and no toast appears.
                String jsonStr = new JSONObject(responseInfo.result).get("responseMetaInfo").toString();
                ResponseMetaInfo responseMetaInfo = activity.gson.fromJson(jsonStr, ResponseMetaInfo.class);
                ToastUtils.show(activity.mActivity, responseMetaInfo.getReason());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            e1.printStackTrace();
        }
    }
}
