/*
 * Handles the refund request's HTTP response. It parses the AppRefundTicketResponse object and
 * checks whether every refund application succeeded. It then shows a toast with the outcome and
 * opens ActivityLocationSelect with a GuoneiDetailCallback flag. If the expected key is missing,
 * the body is read again for responseMetaInfo, and that reason is shown instead.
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

class ActivityGuoneiReturnTicketClosure7 extends RequestCallBackWithLoading<String> {
    final ActivityGuoneiReturnTicket activity;

    ActivityGuoneiReturnTicketClosure7(ActivityGuoneiReturnTicket ticket, Context context) {
        super(context);
        this.activity = ticket;
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The base class handling runs first, so it still happens when the parsing below fails.
        super.onSuccess(responseInfo);

        try {
            JSONObject json = new JSONObject(responseInfo.result);
            // JSONObject.get throws JSONException when the key is absent, and malformed JSON
            // throws too; both send control to the catch branch.
            String responseJson = json.get("AppRefundTicketResponse").toString();
            AppRefundTicketResponse response = this.activity.gson.fromJson(responseJson, AppRefundTicketResponse.class);
            List<AppRefundApplyResult> results = response.getRefundApplyResult();
            boolean allSucceeded = true;
            // A missing or empty result list counts as a failure: same toast and navigation as a
            // FAILED entry, and the activity stays open.
            if(results == null || results.size() <= 0) {
                ToastUtils.show(this.activity.mActivity, "退票至少有一条失败，请联系客服");
                Bundle bundle = new Bundle();
                bundle.putBoolean("GuoneiDetailCallback", true);
                CommonUtils.openActivity(this.activity.mActivity, ActivityLocationSelect.class, bundle);
                return;
            }

            Iterator<AppRefundApplyResult> iterator = results.iterator();

            while(iterator.hasNext()) {
                AppRefundApplyResult result = iterator.next();
                // A single FAILED status marks the whole refund as failed, and any other status
                // counts as success. For example, statuses [X, FAILED] end the loop at the second
                // entry with allSucceeded false.
                if(StringUtils.isEquals("FAILED", result.getApplyStatus())) {
                    allSucceeded = false;
                    break;
                }
            }

            if(allSucceeded) {
                ToastUtils.show(this.activity.mActivity, "订单号" + response.getOriginalOrderID() + "退票成功");
                Bundle bundle = new Bundle();
                bundle.putBoolean("GuoneiDetailCallback", true);
                CommonUtils.openActivity(this.activity.mActivity, ActivityLocationSelect.class, bundle);
                // Only the full-success path closes this screen; the failure paths leave it open
                // underneath the opened activity.
                this.activity.finish();
            } else {
                ToastUtils.show(this.activity.mActivity, "退票至少有一条失败，请联系客服");
                Bundle bundle = new Bundle();
                bundle.putBoolean("GuoneiDetailCallback", true);
                CommonUtils.openActivity(this.activity.mActivity, ActivityLocationSelect.class, bundle);
            }
        } catch (JSONException e) {
            // The body may carry responseMetaInfo in place of the refund object, and its reason is
            // shown. If that key is missing as well, the user sees nothing.
            try {
                JSONObject json = new JSONObject(responseInfo.result);
                String metaJson = json.get("responseMetaInfo").toString();
                ResponseMetaInfo metaInfo = this.activity.gson.fromJson(metaJson, ResponseMetaInfo.class);
                ToastUtils.show(this.activity.mActivity, metaInfo.getReason());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            e.printStackTrace();
        }

    }
}
