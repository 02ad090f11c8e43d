/*
 * Runs as a started Android service that asks the server whether a newer app version exists, and
 * broadcasts the answer when an update is due. Each start command sends one POST whose JSON body
 * joins the app-wide request metadata with a version request carrying the installed version. The
 * reply is parsed in the callback. Unless its status says no update is needed, the reply is sent
 * as extra "upVersion" on action "android.tdx.upversion". Failures are only printed or ignored.
 */
package com.solvarex.tdx.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import com.solvarex.tdx.finals.Urls;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.entity.version.UpdateAndroidVersionRequest;
import com.solvarex.tdx.entity.version.UpdateAndroidVersionResponse;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class CheckVersionService extends Service {
    /**
     * 检查安卓 版本
     */
    private void checkVersion() {
        // The metadata is the object held by the application instance, serialized as is.
        String requset = new Gson().toJson(TdxApp.getInstance()
                .getRequestMetaInfo());
        UpdateAndroidVersionRequest updateAndroidVersionRequest = new UpdateAndroidVersionRequest();
        updateAndroidVersionRequest
                .setVersion(CommonUtils.GetVersion(getApplicationContext()));
        // The body is assembled by hand as a JSON object with exactly two keys, requestMetaInfo
        // and UpdateAndroidVersion2Request.
        String paramStr = "{\"requestMetaInfo\":"
                + requset
                + ",\"UpdateAndroidVersion2Request\":"
                + new Gson().toJson(updateAndroidVersionRequest)
                + "}";
        // 只记录版本请求，不记录含签名的请求头信息
        LogUtils.e("版本号", new Gson().toJson(updateAndroidVersionRequest));
        RequestParams ps = new RequestParams();
        try {
            // The StringEntity constructor declares UnsupportedEncodingException, which is why
            // this block sits in the try.
            ps.setBodyEntity(new StringEntity(paramStr, "utf-8"));

            // The client is built with a 30 * 1000 = 30000 ms timeout. The request runs
            // asynchronously, so checkVersion returns before any reply arrives.
            new HttpUtils(30 * 1000)
                    .send(HttpRequest.HttpMethod.POST,
                            Urls.BASIC,
                            ps, new RequestCallBack<String>() {

                                // Network failures are dropped, so no broadcast is sent and
                                // listeners see nothing.
                                @Override
                                public void onFailure(HttpException e,
                                        String msg) {
                                }

                                @Override
                                public void onDoInBackground(
                                        ResponseInfo<String> responseInfo) {
                                }

                                @Override
                                public void onSuccess(
                                        ResponseInfo<String> responseInfo) {
                                    try {
                                        LogUtils.e("checkVersion",
                                                responseInfo.result.toString());
                                        JSONObject object = new JSONObject(
                                                responseInfo.result);
                                        // If the reply lacks UpdateAndroidVersion2Response,
                                        // optJSONObject yields null and toString throws. The catch
                                        // below absorbs that, and nothing is broadcast.
                                        String str = object
                                                .optJSONObject(
                                                        "UpdateAndroidVersion2Response")
                                                .toString();
                                        UpdateAndroidVersionResponse updateAndroidVerResponse = new Gson()
                                                .fromJson(
                                                        str,
                                                        UpdateAndroidVersionResponse.class);
                                        // 需要更新时广播通知
                                        if (!StringUtils.isEquals(
                                                updateAndroidVerResponse
                                                        .getUpdateVersionStatus(),
                                                "无须更新")) {
                                            // Any status text other than exactly "无须更新" leads
                                            // here, not only one specific update value.
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("upVersion",
                                                    updateAndroidVerResponse);
                                            mIntent.setAction("android.tdx.upversion");
                                            sendBroadcast(mIntent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service works only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request triggers a fresh check, so starting the service twice sends two
        // requests.
        checkVersion();
        // START_STICKY lets the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent. This method does not read the intent.
        return START_STICKY;
    }

}
