/*
 * Handles the server reply to a refund (void-ticket) request made from ActivityGuojiInvalidTicket.
 * The JSON body is read for its AppRefundTicketResponse, parsed with the activity's Gson, and
 * judged by the status of each refund apply result. On success the user is sent to
 * ActivityLocationSelect and the activity is closed. When the expected key is absent, the same
 * body is parsed again for responseMetaInfo and its reason is shown instead.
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

class ActivityGuojiInvalidTicketClosure7 extends
RequestCallBackWithLoading<String> {
    final ActivityGuojiInvalidTicket activity;

    ActivityGuojiInvalidTicketClosure7(
            ActivityGuojiInvalidTicket activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        super.onSuccess(responseInfo);
        try {
            JSONObject jsonObjcet;
            // JSONObject throws JSONException when the text is not a JSON object, which sends
            // control to the fallback in the catch block.
            jsonObjcet = new JSONObject((String) responseInfo.result);
            // get throws JSONException when the key is missing, so a reply that carries only
            // responseMetaInfo ends up in the catch branch.
            String responString = jsonObjcet.get(
                    "AppRefundTicketResponse").toString();
            AppRefundTicketResponse ticketResponse = activity.gson.fromJson(
                    responString, AppRefundTicketResponse.class);
            List<AppRefundApplyResult> refundApplyResults = ticketResponse
                    .getRefundApplyResult();
            // A single FAILED entry marks the whole refund as failed: statuses [SUCCESS, FAILED]
            // give the failure toast. Any other status counts as success.
            boolean isSuccess = true;
            if (refundApplyResults != null && refundApplyResults.size() > 0) {

                for (AppRefundApplyResult appRefundApplyResult : refundApplyResults) {
                    if (StringUtils.isEquals("FAILED",
                            appRefundApplyResult.getApplyStatus())) {
                        isSuccess = false;

                    }
                }
                if (isSuccess) {
                    ToastUtils.show(activity.mActivity, "订单号"
                            + ticketResponse.getOriginalOrderID()
                            + "废票成功");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("GuojiDetailCallback", true);
                    CommonUtils.openActivity(activity.mActivity,
                            ActivityLocationSelect.class, bundle);
                    // Finishing after the next screen opens removes this activity from the back
                    // stack.
                    activity.finish();
                } else {
                    ToastUtils.show(activity.mActivity, "订单号"
                            + ticketResponse.getOriginalOrderID()
                            + "废票失败，请联系客服");
                }
            } else {
                // A null or empty result list is treated as a failure, and the message carries no
                // order ID.
                ToastUtils.show(activity.mActivity, "改签失败，请联系客服");
            }

        } catch (JSONException e) {
            try {
                // This parses the same body a second time. If responseMetaInfo is also missing,
                // the inner exception is only printed and no message is shown.
                JSONObject jsonObject = new JSONObject(
                        (String) responseInfo.result);
                String responseMeta = jsonObject.get(
                        "responseMetaInfo").toString();
                ResponseMetaInfo metaInfo = activity.gson.fromJson(
                        responseMeta, ResponseMetaInfo.class);
                ToastUtils.show(activity.mActivity,
                        metaInfo.getReason());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
