package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交类请求的回调：服务器有返回时交给victory，请求失败时交给fail
 */
public class Callback extends RequestCallBack<Object> {

    protected Context mContext;

    public Callback(Context c) {
        super(c);
        mContext = c;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> r) {
        // A reply with no body counts as a failure.
        if (r.result == null) {
            fail(null, null);
            return;
        }
        victory(r.result.toString(), new Object());
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        fail(e, msg);
    }

    /**
     * 服务器已返回：按返回码提示，成功则关闭当前页面
     */
    public void victory(String result, Object o) {
        try {
            // A body without responseMetaInfo throws JSONException and ends in fail.
            String metaJson = new JSONObject(result).get("responseMetaInfo").toString();
            ResponseMetaInfo metaInfo = new Gson().fromJson(metaJson, ResponseMetaInfo.class);
            // resultCode "0" means success. The page is closed only when the context is an
            // Activity.
            if (StringUtils.isEquals(metaInfo.getResultCode(), "0")) {
                ToastUtils.show(mContext, "提交成功");
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else {
                ToastUtils.show(mContext, metaInfo.getReason());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fail(null, null);
        }
    }

    /**
     * 请求失败或返回无法解析
     */
    public void fail(HttpException e, String msg) {
        ToastUtils.show(mContext, "提交失败，请重试");
    }
}
