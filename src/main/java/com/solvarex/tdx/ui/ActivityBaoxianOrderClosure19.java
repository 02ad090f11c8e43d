/*
 * Handles a JSON reply from the server. A non-empty reason in responseMetaInfo is shown as a
 * toast. Otherwise the UnderWriteResponse object is read, and when its pay status is UNPAID the
 * pay screen opens with the order id and the displayed total price.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.os.Bundle;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.baoxiancreate.UnderWriteResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityBaoxianOrderClosure19 extends RequestCallBackWithLoading<String> {
    final ActivityBaoxianOrder order;

    ActivityBaoxianOrderClosure19(ActivityBaoxianOrder order, Context context) {
        super(context);
        this.order = order;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        super.onSuccess(responseInfo);
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            String meta = jsonObject.get("responseMetaInfo").toString();
            ResponseMetaInfo responseMetaInfo = order.gson.fromJson(meta, ResponseMetaInfo.class);
            // A non-empty reason is shown to the user, and the UnderWriteResponse branch runs only
            // when the reason is empty.
            if (!StringUtils.isEmpty(responseMetaInfo.getReason())) {
                ToastUtils.show(order.mActivity, responseMetaInfo.getReason());
            } else {
                String underWrite = jsonObject.get("UnderWriteResponse").toString();
                UnderWriteResponse response = order.gson.fromJson(underWrite, UnderWriteResponse.class);
                // Any other pay status ends here, with no message and no navigation.
                if (StringUtils.isEquals(response.getPayStatus(), "UNPAID")) {
                    Bundle data = new Bundle();
                    data.putString("orderId", response.getOrderId());
                    // totalPrice comes from the on-screen price text, the string that
                    // Double.toString wrote there, and not from the response.
                    data.putString("totalPrice", order.mTvPrice.getText().toString());
                    CommonUtils.openActivity(order.mActivity, ActivityBaoxianPay.class, data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
