/*
 * Checks whether the device has a usable network and sends HTTP requests through xUtils whose JSON
 * replies are turned into typed objects. The state helpers all go through getNetworkState, which
 * asks ConnectivityManager about one network type, and isUsingNetwork combines the Wi-Fi, mobile
 * and Ethernet checks. The infoFromInternet methods and sendGuojiCreate wrap the body as a UTF-8
 * entity, send it with a new HttpUtils and hand the reply to an anonymous callback. There,
 * onDoInBackground deserializes the JSON field named by parser into classOfT and posts it on the
 * default EventBus, while onSuccess reads the responseMetaInfo field and may show a toast.
 * getMessagePwd instead checks a result field and starts a countdown on a TextView.
 */
package com.solvarex.tdx.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.login.utils.CountDownTime;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：NetUtil.java
 * 描述：网络的相关判断及网络请求
 */
public class NetUtil {
    /**
     * 得到当前网络的状态
     */
    public static State getNetworkState(Context context, int networkType) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo can return null for a network type the device does not have; that null is
        // passed on as the state, and the isXxxConnected helpers then compare null against
        // CONNECTED and CONNECTING, so they return false.
        NetworkInfo networkInfo = manager.getNetworkInfo(networkType);
        return networkInfo == null ? null : networkInfo.getState();
    }

    /**
     * 移动网络状态
     */
    public static boolean isMobileConnected(Context context) {
        State state = getNetworkState(context, ConnectivityManager.TYPE_MOBILE);
        // CONNECTING also counts, so this is true while a mobile link is still being set up; the
        // Wi-Fi and Ethernet helpers below use the same rule.
        return state == State.CONNECTED || state == State.CONNECTING;
    }

    /**
     * wifi网络状态
     */
    public static boolean isWifiConnected(Context context) {
        State state = getNetworkState(context, ConnectivityManager.TYPE_WIFI);
        return state == State.CONNECTED || state == State.CONNECTING;
    }

    /**
     * 有线网络状态
     */
    public static boolean isEthernetConnected(Context context) {
        State state = getNetworkState(context, ConnectivityManager.TYPE_ETHERNET);
        return state == State.CONNECTED || state == State.CONNECTING;
    }


    /**
     * Reports whether any network is usable: Wi-Fi counts only while the Wi-Fi radio is switched
     * on, a mobile link always counts, and Ethernet is checked last.
     */
    public static boolean isUsingNetwork(Context context) {
        WifiManager newWIFIManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        boolean isUsing = false;
        // With Wi-Fi switched off, its connection state is never read and isUsing stays false
        // after this step.
        if (newWIFIManager.isWifiEnabled()) {
            isUsing = isWifiConnected(context);
        }
        // A mobile connection sets true whatever the Wi-Fi result was, so the order of these first
        // two checks does not change the outcome.
        if (isMobileConnected(context)) {
            isUsing = true;
        }
        // ConnectivityManager.TYPE_ETHERNET exists only from API level 13, so older platforms skip
        // this check; it is also skipped once Wi-Fi or mobile has already given true.
        if (Build.VERSION.SDK_INT >= 13 && !isUsing) {
            if (isEthernetConnected(context)) {
                isUsing = true;
            }
        }
        return isUsing;
    }


    /**
     * @param body 构建post body参数
     * @param parser 通过parser解析出数据：如flightInfo,hotelInfo
     */
    public static <T> void infoFromInternet(String body, HttpRequest.HttpMethod method, String url, final Context context, final String parser, final Class<T> classOfT) {
        RequestParams _params = new RequestParams();
        // If UTF-8 were unsupported, the exception is printed and _params keeps no body entity,
        // but the request is still sent below.
        try {
            _params.setBodyEntity(new StringEntity(body, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // A new HttpUtils is created for every call, with 90000 passed as its timeout in
        // milliseconds (90 seconds).
        HttpUtils httpUtils = new HttpUtils(90000);
        // The callback is given this loading text, and each override calls super first so the base
        // class's handling runs before the parsing here.
        RequestCallBackWithLoading<String> requestCallBack = new RequestCallBackWithLoading<String>(context, "正在加载，请稍后...") {
            @Override
            public void onDoInBackground(ResponseInfo<String> responseInfo) {
                super.onDoInBackground(responseInfo);
                LogUtils.e("result==>", responseInfo.result);
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    // json.get throws JSONException when the reply has no key named by parser, so
                    // nothing is posted in that case; for parser "flightInfo" the value under that
                    // key is turned back into a JSON string and passed to Gson.
                    String flightJsonInfo = json.get(parser).toString();
                    // Casting the Class to Type lets Gson return T; subscribers on the default
                    // EventBus that handle classOfT receive the object.
                    T content = new Gson().fromJson(flightJsonInfo, (Type) classOfT);
                    // Gson returns null for a JSON null value, and EventBus cannot post null, so
                    // no event is sent then.
                    if (content != null) {
                        EventBus.getDefault().post(content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure handling is left entirely to RequestCallBackWithLoading; no message of
                // its own is shown here.
                super.onFailure(e, s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    // The reply is parsed again here, separately from onDoInBackground; if it
                    // lacks responseMetaInfo, JSONException is caught and no toast appears.
                    String respMetaInfoJson = json.get("responseMetaInfo").toString();
                    ResponseMetaInfo responseMetaInfo = new Gson().fromJson(respMetaInfoJson, ResponseMetaInfo.class);
                    // Only the string "0" counts as success; any other result code shows the
                    // server's reason text, while "0" shows nothing.
                    if (!responseMetaInfo.getResultCode().equals("0")) {
                        ToastUtils.show(context, responseMetaInfo.getReason());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.send(method, url, _params, requestCallBack);
    }

    /**
     * @param body 构建post body参数
     * @param parser 通过parser解析出数据：如flightInfo,hotelInfo
     */
    public static <T> void infoFromInternet2(String body, HttpRequest.HttpMethod method, String url, final Context context, final String parser, final Class<T> classOfT) {
        RequestParams _params = new RequestParams();
        try {
            _params.setBodyEntity(new StringEntity(body, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils(90000);
        // Same flow as infoFromInternet, but with a plain RequestCallBack, so no loading indicator
        // is involved and none of the overrides call super.
        RequestCallBack<String> requestCallBack = new RequestCallBack<String>(context) {
            @Override
            public void onDoInBackground(ResponseInfo<String> responseInfo) {
                LogUtils.e("result==>", responseInfo.result);
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    String flightInfo = json.get(parser).toString();
                    T content = new Gson().fromJson(flightInfo, (Type) classOfT);
                    if (content != null) {
                        EventBus.getDefault().post(content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failure shows a fixed message instead of passing to a superclass handler.
                ToastUtils.show(context, "网络连接异常");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    String respMetaInfoJson = json.get("responseMetaInfo").toString();
                    ResponseMetaInfo responseMetaInfo = new Gson().fromJson(respMetaInfoJson, ResponseMetaInfo.class);
                    if (!responseMetaInfo.getResultCode().equals("0")) {
                        ToastUtils.show(context, responseMetaInfo.getReason());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.send(method, url, _params, requestCallBack);
    }

    /**
     * 解析结果为null时不发送事件（EventBus不能发送null事件）
     */
    public static <T> void infoFromInternet3(String body, HttpRequest.HttpMethod method, String url, final Context context, final String parser, final Class<T> classOfT) {
        RequestParams _params = new RequestParams();
        try {
            _params.setBodyEntity(new StringEntity(body, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils(90000);
        // Differs from infoFromInternet only in using the constructor without a loading message
        // and in its log tag.
        RequestCallBackWithLoading<String> requestCallBack = new RequestCallBackWithLoading<String>(context) {
            @Override
            public void onDoInBackground(ResponseInfo<String> responseInfo) {
                super.onDoInBackground(responseInfo);
                LogUtils.e("result", responseInfo.result);
                try {
                    JSONObject obJson = new JSONObject(responseInfo.result);
                    String respConent = obJson.get(parser).toString();
                    T content = new Gson().fromJson(respConent, (Type) classOfT);
                    if (content != null) {
                        EventBus.getDefault().post(content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    String respMetaInfo = json.get("responseMetaInfo").toString();
                    ResponseMetaInfo responseMetaInfo = new Gson().fromJson(respMetaInfo, ResponseMetaInfo.class);
                    if (!responseMetaInfo.getResultCode().equals("0")) {
                        ToastUtils.show(context, responseMetaInfo.getReason());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.send(method, url, _params, requestCallBack);
    }

    /**
     * 请求验证码后进行倒计时
     */
    public static void getMessagePwd(final Context context, String url, final TextView phone_pwd) {
        // Posts to url with no body; the reply is read for result and errInfo fields rather than
        // responseMetaInfo.
        HttpUtils httpUtils = new HttpUtils(90000);
        RequestCallBackWithLoading<String> requestCallBack = new RequestCallBackWithLoading<String>(context) {
            @Override
            public void onDoInBackground(ResponseInfo<String> responseInfo) {
                super.onDoInBackground(responseInfo);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    // optString returns an empty string for a missing key, so a reply without
                    // result, or with any value other than FAIL, counts as success and starts the
                    // countdown.
                    if (json.optString("result").equals("FAIL")) {
                        ToastUtils.show(context, json.optString("errInfo"));
                    } else {
                        // Each successful request starts a new countdown on the caller's phone_pwd
                        // view.
                        new CountDownTime(phone_pwd, context).startCountDownTime();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure shows a fixed toast and starts no countdown.
                ToastUtils.show(context, "网络不给力");
            }

        };
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestCallBack);
    }

    /**
     * 国际机票创建
     *
     * @param body        构建post body参数
     * @param parser      通过parser解析出数据：如flightInfo,hotelInfo
     */
    public static <T> void sendGuojiCreate(String body, HttpRequest.HttpMethod method, String url, final Context context, final String parser, final Class<T> classOfT) {
        RequestParams _params = new RequestParams();
        try {
            _params.setBodyEntity(new StringEntity(body, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils(90000);
        RequestCallBackWithLoading<String> requestCallBack = new RequestCallBackWithLoading<String>(context, "正在加载，请稍后...") {
            // content is shared by both overrides: onDoInBackground stores the parsed object here
            // and onSuccess tests it for null, so onSuccess relies on onDoInBackground having
            // already run for the same response.
            Object content;

            @Override
            public void onDoInBackground(ResponseInfo<String> responseInfo) {
                super.onDoInBackground(responseInfo);
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    String respConent = json.get(parser).toString();
                    // The field is assigned even when Gson returns null, so onSuccess can tell
                    // that nothing was parsed; if get throws first, content keeps its initial
                    // null.
                    content = new Gson().fromJson(respConent, (Type) classOfT);
                    if (content != null) {
                        EventBus.getDefault().post(content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure shows its own toast without calling super.
                ToastUtils.show(context, "网络不给力啊，请重试");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                // When no object was parsed, the reason is toasted without checking resultCode,
                // unlike the other request methods.
                if (content == null) {
                    try {
                        JSONObject json = new JSONObject(responseInfo.result);
                        String respMetaInfo = json.get("responseMetaInfo").toString();
                        ResponseMetaInfo responseMetaInfo = new Gson().fromJson(respMetaInfo, ResponseMetaInfo.class);
                        ToastUtils.show(context, responseMetaInfo.getReason());
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }
        };
        requestCallBack.setCancelable(false);
        httpUtils.send(method, url, _params, requestCallBack);
    }
}
