/*
 * Bridges a cruise WebView page to native screens: its @JavascriptInterface methods let page
 * script dial a number, update the host's titles, open the passenger picker, login and payment
 * screens, and read the logged-in user. Those screens start for result with the request codes
 * here, so the host Activity, which appCruiseTotals requires to be an ActivityYoulun, receives
 * their results. The two callJs methods hand values back to the page by loading javascript: URLs.
 */
package com.solvarex.tdx.ui.youlun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.entity.travellerquery.Traveller;
import com.solvarex.tdx.ui.ActivityLogin;
import com.solvarex.tdx.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YoulunWebAppInterface {
    Activity mContext;
    WebView mWvYoulun;

    Gson gson = new Gson();

    static final String TAG = "youlun";

    /**
     * Request codes passed to startActivityForResult to tell the three returning screens apart.
     */
    static final int CHOOSE_TRAVELLER_REQ_CODE = 1, LOGIN_REQ_CODE = 2, INTENT_TO_PAY = 3;

    /**
     * Instantiate the interface and set the context
     */
    YoulunWebAppInterface(Activity c, WebView wv) {
        mContext = c;
        mWvYoulun = wv;
    }

    /**
     * 邮轮客户主动呼出电话
     *
     * @param tel
     */
    @JavascriptInterface
    public void appCruiseCallPhone(String tel) {
        // ACTION_CALL dials at once instead of opening the dialer, and requires the CALL_PHONE
        // permission.
        mContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
    }

    /**
     * 航线接口页头页
     *
     * @param totals
     */
    @JavascriptInterface
    public void appCruiseTotals(int totals) {
        ((ActivityYoulun) mContext).setTitles(totals);
    }

    /**
     * 选择乘客
     *
     * @param travellers
     */
    @JavascriptInterface
    public void chooseTravellers(String travellers, String totalTravellerCount) {
        LogUtils.e(TAG, "travellers:" + travellers);
        LogUtils.e(TAG, "totalTravellerCount:" + totalTravellerCount);
        // The TypeToken keeps the List<Traveller> element type for Gson.
        Type type = new TypeToken<List<Traveller>>() {
        }.getType();
        List<Traveller> selectedTravellers = null;
        // A null or empty string leaves the list null, so the picker opens with no keys; otherwise
        // only each traveller's key is passed on.
        if (!TextUtils.isEmpty(travellers))
            selectedTravellers = gson.fromJson(travellers, type);
        ArrayList<String> selectedTravellerKeys = new ArrayList<>();
        if (selectedTravellers != null && selectedTravellers.size() > 0) {
            for (Traveller t : selectedTravellers)
                selectedTravellerKeys.add(t.getTravellerKey());
        }
        Intent intent = new Intent(mContext, ActivityYoulunChoosePassenger.class);
        // totalTravellerCount must parse as an int, or NumberFormatException is thrown before the
        // picker opens.
        intent.putExtra("mPersonNum", Integer.parseInt(totalTravellerCount));
        intent.putStringArrayListExtra("selectedTravellers", selectedTravellerKeys);
        mContext.startActivityForResult(intent, CHOOSE_TRAVELLER_REQ_CODE);
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void login() {
        Intent intent = new Intent(mContext, ActivityLogin.class);
        intent.putExtra("youlun", "login");
        mContext.startActivityForResult(intent, LOGIN_REQ_CODE);
        mContext.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
    }

    @JavascriptInterface
    public String getLoginUserInfo() {
        String userInfoJson = null;
        UserLoginResponse data = TdxApp.getInstance().getUserLoginResponse();
        // Returns null unless a login response exists whose apiUserName is non-empty and differs
        // from TdxApp.apiUserName; only then is the whole response serialized.
        if (data != null && !TextUtils.isEmpty(data.getApiUserName()) && !TdxApp.apiUserName.equals(data.getApiUserName())) {
            userInfoJson = gson.toJson(data);
            LogUtils.e(TAG, userInfoJson);
        }
        return userInfoJson;
    }

    /**
     * The four values become the extras read by ActivityYoulunPay.getInfoFromIntent, with
     * orderType stored under the key "payType".
     */
    @JavascriptInterface
    public void pay(String orderId, String orderSettlePrice, String externalOrderId, String orderType) {
        Intent intent = new Intent(mContext, ActivityYoulunPay.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderSettlePrice", orderSettlePrice);
        intent.putExtra("externalOrderId", externalOrderId);
        intent.putExtra("payType", orderType);
        mContext.startActivityForResult(intent, INTENT_TO_PAY);
    }

    /**
     * 邮轮选择乘客返回
     *
     * @param travellers
     */
    void callJsAddPgToOrder(List<Traveller> travellers) {
        String json = gson.toJson(travellers);
        LogUtils.e(TAG, "call js:" + json);
        // The JSON is placed inside a single-quoted JavaScript string literal passed to
        // addPgToOrder.
        mWvYoulun.loadUrl("javascript:addPgToOrder('" + json + "');");
    }

    /**
     * 邮轮登录返回
     *
     * @param apiUserName
     */
    void callJsLoginSucc(String apiUserName) {
        LogUtils.e(TAG, "call js:" + apiUserName);
        mWvYoulun.loadUrl("javascript:loginSucc('" + apiUserName + "');");
    }
}
