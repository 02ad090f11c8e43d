/*
 * Handles the server reply to a change-ticket submission, and the onSuccess of
 * RequestCallBackWithLoading runs first. It reads the "AppEndorseFlightOrderResponse" object from
 * the JSON body and converts it with the activity's gson. The change counts as done only when the
 * result list is non-empty and no entry has status "FAILED". In that case it shows a toast naming
 * the original order id, opens ActivityLocationSelect with "GuojiDetailCallback" set, and finishes
 * the activity.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.os.Bundle;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.changeticket.AppEndorseFlightOrderResponse;
import com.solvarex.tdx.entity.changeticket.AppEndorseResult;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityGuojiChangeTicket$6 extends RequestCallBackWithLoading<String> {
    final ActivityGuojiChangeTicket this$0;

    ActivityGuojiChangeTicket$6(ActivityGuojiChangeTicket activity, Context context) {
        super(context);
        this.this$0 = activity;
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        super.onSuccess(responseInfo);

        try {
            Object responseJson = (new JSONObject((String)responseInfo.result)).get("AppEndorseFlightOrderResponse");
            AppEndorseFlightOrderResponse response = (AppEndorseFlightOrderResponse)this.this$0.gson.fromJson(responseJson.toString(), AppEndorseFlightOrderResponse.class);
            List<AppEndorseResult> endorseResults = response.getEndorseResult();
            // A null or empty result list fails the change and shows the same toast as a FAILED
            // entry.
            if(endorseResults != null && endorseResults.size() > 0) {
                boolean allSucceeded = true;

                // The loop does not stop early, but one FAILED entry is enough to fail the change;
                // for example, two successes and one failure still show the failure toast.
                for (AppEndorseResult endorseResult : endorseResults) {
                    if(StringUtils.isEquals("FAILED", endorseResult.getEndorseStatus())) {
                        allSucceeded = false;
                    }
                }

                if(allSucceeded) {
                    ToastUtils.show(this.this$0.mActivity, "订单号" + response.getOrigOrderId() + "改签成功");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("GuojiDetailCallback", true);
                    CommonUtils.openActivity(this.this$0.mActivity, ActivityLocationSelect.class, bundle);
                    this.this$0.finish();
                } else {
                    ToastUtils.show(this.this$0.mActivity, "改签失败，请联系客服");
                }
            } else {
                ToastUtils.show(this.this$0.mActivity, "改签失败，请联系客服");
            }
        } catch (JSONException e) {
            // No endorse response: show the server's reason instead
            try {
                // The body is parsed again. If "responseMetaInfo" is also absent, only the stack
                // traces are printed and no toast appears.
                Object metaInfoJson = (new JSONObject((String)responseInfo.result)).get("responseMetaInfo");
                ResponseMetaInfo metaInfo = (ResponseMetaInfo)this.this$0.gson.fromJson(metaInfoJson.toString(), ResponseMetaInfo.class);
                ToastUtils.show(this.this$0.mActivity, metaInfo.getReason());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            e.printStackTrace();
        }

    }
}
