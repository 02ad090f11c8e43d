/*
 * Handles the reply to the cancellation request sent by ActivityTuibao.loadTuibao. A non-null
 * reason in responseMetaInfo is shown as a toast. Otherwise success is announced,
 * ActivityLocationSelect is opened with a flag, and the ActivityTuibao screen is closed.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.os.Bundle;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TuibaoAbortCallback extends RequestCallBackWithLoading<String> {
    final ActivityTuibao tuibao;

    TuibaoAbortCallback(ActivityTuibao tuibao, Context context) {
        super(context);
        this.tuibao = tuibao;
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        // Lets the base class run its own success handling before the body is parsed.
        super.onSuccess(arg0);
        try {
            JSONObject JsonResult = new JSONObject(arg0.result);// 解析最大的result
            // JSONObject.get throws JSONException when the key is absent, which lands in the catch
            // below.
            String responseMetaInfo = JsonResult.get("responseMetaInfo").toString();
            ResponseMetaInfo entity = tuibao.gson.fromJson(responseMetaInfo, ResponseMetaInfo.class);
            String reason = entity.getReason();
            // A null reason is the only sign of success this code checks.
            if (reason != null) {
                ToastUtils.show(tuibao.mActivity, reason);
            } else {
                ToastUtils.show(tuibao.mActivity, "退保成功！");
                Bundle bundle = new Bundle();
                // Passes the BaseDetailCallback-style flag named BaoxianDetailCallback, set to
                // true, to the next screen.
                bundle.putBoolean("BaoxianDetailCallback", true);
                CommonUtils.openActivity(tuibao.mActivity, ActivityLocationSelect.class, bundle);
                tuibao.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
