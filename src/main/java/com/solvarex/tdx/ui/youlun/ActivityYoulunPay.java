/*
 * Shows a cruise order's payment screen and pays either from the user's account balance or through
 * the Alipay SDK. onCreate reads the order from intent extras and starts two asynchronous POSTs
 * through connIntent, one for the Alipay fee and one for the account balance, then fills the views
 * and attaches listeners. connIntent posts each parsed response whose result code is "0" on
 * EventBus, and onEventMainThread branches on its class to fill the fee and balance labels or act
 * on a payment result. An Alipay payment response starts PayTask on a worker thread, whose result
 * string returns to mHandler on the main thread.
 */
package com.solvarex.tdx.ui.youlun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.solvarex.tdx.finals.Urls;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.account.AccountInfoQueryRequest;
import com.solvarex.tdx.entity.account.AccountInfoQueryResponse;
import com.solvarex.tdx.entity.fee.AppAccessFeesRequest;
import com.solvarex.tdx.entity.fee.AppAccessFeesResponse;
import com.solvarex.tdx.entity.youlun.AppCurisePayRequest;
import com.solvarex.tdx.entity.youlun.AppCurisePayResponse;
import com.solvarex.tdx.entity.youlun.AppCurisePayStatusEnum;
import com.solvarex.tdx.entity.youlun.AppCurisePayTypeEnum;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityPayPwdSet;
import com.solvarex.tdx.util.Base64Utils;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.RSAUtils;
import com.solvarex.tdx.util.SplitMoney;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.PublicKey;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityYoulunPay extends BaseActivity {

    /**
     * Message.what value that pay() sets on the Alipay result message, so handleMessage takes the
     * pay-result branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Used as the Context inside anonymous listeners, runnables and the handler, where this would
     * mean the inner object.
     */
    Activity mActivity = this;
    private ImageView back;
    private TextView mOrderId, mTotalPay, mOrderMoney, mTotalAlipay, mTvFee;
    private ImageView mSelectTdxPay, mSelectAlipay, mImgzhifu;
    EditText mPay;
    private TextView mPaySubmit;

    /**
     * Order amount as a decimal string in whole currency units, parsed again wherever needed; the
     * fee service works in hundredths, so onCreate multiplies it by 100, and a null or non-numeric
     * value makes onCreate throw.
     */
    String orderSettlePrice;
    /**
     * Available balance from the account query; it stays 0 until that response arrives, so a
     * balance payment submitted earlier is refused as insufficient.
     */
    double userMoney;

    /**
     * "tdx" selects the account balance and "alipay" selects Alipay; fillView replaces the empty
     * initial value with "tdx", and changePayWay and the submit listener branch on it.
     */
    String payWay = "";

    private String orderId;
    private String externalOrderId;
    /**
     * Filled from the "payType" extra, which YoulunWebAppInterface.pay writes from its orderType
     * argument, and sent to the server as the order type.
     */
    private String orderType;

    /**
     * Must run before any setup that parses orderSettlePrice, since the fee request and fillView
     * both read these fields.
     */
    private void getInfoFromIntent() {
        orderId = getIntentInfo("orderId");
        orderSettlePrice = getIntentInfo("orderSettlePrice");
        externalOrderId = getIntentInfo("externalOrderId");
        orderType = getIntentInfo("payType");
    }

    /**
     * Only binds view fields; listeners are attached later by performEvent and initSettingPwd, so
     * this has to run before either.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        mOrderId = (TextView) findViewById(R.id.order_id);
        mTotalPay = (TextView) findViewById(R.id.total_pay);
        mSelectTdxPay = (ImageView) findViewById(R.id.select_tdx_pay);
        mOrderMoney = (TextView) findViewById(R.id.order_money);
        mImgzhifu = (ImageView) findViewById(R.id.img_zhifu);
        totalPay = (TextView) findViewById(R.id.total_pay2);
        mPay = (EditText) findViewById(R.id.et_pay);
        payType = (TextView) findViewById(R.id.payType);
        setting_pwd = (TextView) findViewById(R.id.setting_pwd);
        mSelectAlipay = (ImageView) findViewById(R.id.select_alipy);
        mTotalAlipay = (TextView) findViewById(R.id.total_alipay);
        mTvFee = (TextView) findViewById(R.id.tv_fee);
        mPaySubmit = (TextView) findViewById(R.id.pay_submit);
    }

    /**
     * Makes account balance the default method, shows the order id and the amount in both total
     * labels, then applies that default to the icons and the password field.
     */
    private void fillView() {
        payWay = "tdx";
        mOrderId.setText(orderId);
        mTotalPay.setText(CommonUtils.round(Float.parseFloat(orderSettlePrice)));
        totalPay.setText((CommonUtils.round(Float.parseFloat(orderSettlePrice))));
        payType.setText("邮轮");
        changePayWay();
        initSettingPwd();
    }

    private TextView setting_pwd;
    private TextView payType, totalPay;

    private void initSettingPwd() {
        setting_pwd = (TextView) findViewById(R.id.setting_pwd);

        setting_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openActivity(mActivity, ActivityPayPwdSet.class);
            }
        });
    }


    // 切换支付方式
    final void changePayWay() {
        // Only balance payment takes a password, so the field is focusable and focused for "tdx"
        // and made unfocusable otherwise, which stops typing into it while Alipay is selected.
        if (StringUtils.isEquals(payWay, "tdx")) {
            mSelectTdxPay.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
            mSelectAlipay.setImageResource(R.drawable.weixuanjuanjiaojuxing);
            mImgzhifu.setImageResource(R.drawable.mimagaoliang);
            mPay.setFocusable(true);
            mPay.setFocusableInTouchMode(true);
            mPay.requestFocus();
        } else {
            mPay.setFocusable(false);
            mPay.setFocusableInTouchMode(false);
            mPay.clearFocus();
            mSelectTdxPay.setImageResource(R.drawable.weixuanjuanjiaojuxing);
            mSelectAlipay.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
            mImgzhifu.setImageResource(R.drawable.mimaweishuru);
        }
    }

    private void performEvent() {
        // 返回
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 点击选择第一个支付方式
        mSelectTdxPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payWay = "tdx";
                changePayWay();
            }
        });

        // 点击选择第二个支付方式
        mSelectAlipay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payWay = "alipay";
                changePayWay();
            }
        });

        // 点击提交支付
        mPaySubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // payWay is set to "tdx" by fillView and only ever reassigned to "tdx" or
                // "alipay", so in practice one of the later branches runs.
                if (StringUtils.isEmpty(payWay)) {
                    ToastUtils.show(mActivity, "请选择支付方式");
                } else if (StringUtils.isEquals(payWay, "tdx")) {
                    // Compared in whole units: a balance of 10.0 against a price of "12.5" is
                    // refused before the password is checked.
                    if (userMoney < Float.parseFloat(orderSettlePrice)) {
                        ToastUtils.show(mActivity, "账户余额不足，无法支付");
                    } else if (StringUtils.isEmpty(mPay.getText().toString().trim())) {
                        ToastUtils.show(mActivity, "支付密码不能为空");
                    } else {
                        // 0 selects balance payment with the encrypted password; the Alipay branch
                        // below sends 1 and needs no password.
                        sendReuqest(0);
                    }
                } else if (StringUtils.isEquals(payWay, "alipay")) {
                    sendReuqest(1);
                }
            }
        });

    }


    /**
     * singlePrice is the amount in hundredths as an integer string built in onCreate; the body
     * wraps the request metadata and the fee request under fixed keys, and the answer reaches
     * onEventMainThread as an AppAccessFeesResponse.
     */
    private void loadFee(String singlePrice) {

        String requestMetaInfoJson = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        AppAccessFeesRequest appAccessFeesRequest = new AppAccessFeesRequest(singlePrice);
        String appAccessFeesRequestJson = gson.toJson(appAccessFeesRequest);
        String json = "{" + "\"requestMetaInfo\":" + requestMetaInfoJson
                + ",\"AppAccessFeesRequest\":" + appAccessFeesRequestJson
                + "}";
        LogUtils.e("poundageRequest：", json);

        connIntent(json, Urls.BASIC, 0, "AppAccessFeesResponse", AppAccessFeesResponse.class);
    }

    /**
     * The answer reaches onEventMainThread as an AccountInfoQueryResponse, which sets userMoney
     * and the balance label.
     */
    private void loadAccount() {

        String requestMetaInfoJson = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        AccountInfoQueryRequest accountInfoQueryRequest = new AccountInfoQueryRequest();
        String accountInfoQueryRequestJson = gson.toJson(accountInfoQueryRequest);
        String json = "{" + "\"requestMetaInfo\":" + requestMetaInfoJson
                + ",\"AccountInfoQueryRequest\":" + accountInfoQueryRequestJson
                + "}";
        LogUtils.e("walleterRequest：", json);

        connIntent(json, Urls.BASIC, 0, "AccountInfoQueryResponse", AccountInfoQueryResponse.class);

    }

    /**
     * 网络访问
     *
     * @param json
     * @param url
     * @param parserKey
     */
    private <T> void connIntent(String json, String url, int flag, String parserKey, Class<T> cls) {
        // The raw JSON string is the POST body. A flag of 0 shows the loading indicator with an
        // empty message, and any other flag shows the submitting message. When responseMetaInfo
        // carries result code "0", the object under parserKey is deserialized to cls and posted on
        // EventBus. Any other code shows the server's reason in a toast.
        RequestParams params = new RequestParams();
        try {
            StringEntity se = new StringEntity(json, "utf-8");
            params.setBodyEntity(se);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this branch is not expected to run.
            e.printStackTrace();
        }
        // The argument is the xUtils connection timeout, here 100000 ms.
        HttpUtils httpUtils = new HttpUtils(100000);
        // 发送请求
        RequestCallBackWithLoading<String> httpHandler = new RequestCallBackWithLoading<String>(mActivity, flag == 0 ? "" : "正在提交，请稍后...") {
            Object object;

            @Override
            public void onDoInBackground(ResponseInfo<String> responseInfo) {
                super.onDoInBackground(responseInfo);
                try {
                    LogUtils.e("result==", responseInfo.result.toString());
                    // The body is parsed once for the metadata and again for the payload; a
                    // missing key throws JSONException, which is only printed, so no event is
                    // posted and no toast is shown.
                    final Object responseMetaInfoObj = new JSONObject(responseInfo.result).get("responseMetaInfo");
                    String responseMeatInfoJsonObj = responseMetaInfoObj.toString();
                    final ResponseMetaInfo responseMetaInfo = gson.fromJson(responseMeatInfoJsonObj, ResponseMetaInfo.class);
                    if (responseMetaInfo.getResultCode().equals("0")) {
                        // parserKey must match the key the server uses for the payload, e.g.
                        // "AppCurisePayResponse" for the payment call.
                        Object Obj = new JSONObject(responseInfo.result).get(parserKey);
                        Gson gson2;
                        String json = Obj.toString();
                        gson2 = new Gson();
                        object = gson2.fromJson(json, (Type) cls);
                        if (object != null) {
                            // Subscribers receive the object by its runtime class, which is how
                            // onEventMainThread tells the three responses apart.
                            EventBus.getDefault().post(object);
                        }
                    } else {
                        // This callback runs in the background, and toasts need the main thread,
                        // so the reason is shown from there.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtils.show(mActivity, responseMetaInfo.getReason());
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, httpHandler);
    }

    // 发送支付请求，@param payMethod(0-账户余额支付，1-支付宝支付)
    final void sendReuqest(int payMethod) {
        // Stays empty for Alipay; for balance payment it becomes the Base64 text of the
        // RSA-encrypted password.
        String password = "";
        String requestMetaInfoJson = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());

        final AppCurisePayRequest appCurisePayRequest = new AppCurisePayRequest();
        appCurisePayRequest.setOrderID(orderId);
        appCurisePayRequest.setOrderType(orderType);
        if (payMethod == 0) {
            // pwd.getBytes() uses the platform default charset, which is UTF-8 on Android.
            String pwd = mPay.getText().toString().trim();
            try {
                // 从assets读取公钥
                PublicKey publicKey = RSAUtils.loadPublicKey(getResources().getAssets().open("rsa_public_tdx_key.pem"));
                byte[] encryptedData;
                encryptedData = RSAUtils.encryptData(pwd.getBytes(), publicKey);
                // 加密后的支付密码
                password = Base64Utils.encode(encryptedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            appCurisePayRequest.setPayType(AppCurisePayTypeEnum.ACCOUNTPAY);

        } else {
            appCurisePayRequest.setPayType(AppCurisePayTypeEnum.ALIPAY);
        }
        // Set for both methods, so Gson writes the field even when it is the empty string.
        appCurisePayRequest.setPassword(password);

        String appCurisePayRequestJson = gson.toJson(appCurisePayRequest);
        // Same envelope shape as the fee and account calls; the reply is read under
        // "AppCurisePayResponse", the parserKey passed next, and flag 1 shows the submitting
        // message.
        String json = "{" + "\"requestMetaInfo\":" + requestMetaInfoJson
                + ",\"AppCurisePayRequest\":" + appCurisePayRequestJson
                + "}";
        LogUtils.e("orderPeyRequest：", json);
        connIntent(json, Urls.BASIC, 1, "AppCurisePayResponse", AppCurisePayResponse.class);
    }

    /**
     * Called after a successful payment of either kind; this activity is not finished here, so it
     * stays on the back stack.
     */
    final void toMoreMenu() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("toMoreMenu", true);
        CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guoji_order_pay);
        getInfoFromIntent();
        initView();
        // The amount goes to the fee request in hundredths: "12.5" becomes 12.5f * 100 = 1250.0,
        // cast to 1250 and sent as "1250"; the int cast truncates instead of rounding.
        loadFee(Integer.toString((int) (Float.parseFloat(orderSettlePrice) * 100)));
        // Both loads run asynchronously, so fillView runs before their results, and the fee and
        // balance labels are filled later by onEventMainThread.
        loadAccount();
        fillView();
        performEvent();

    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        if (object instanceof AppAccessFeesResponse) {
            LogUtils.e("poundageResult==", "----->");
            String fee = (((AppAccessFeesResponse) object).getFees());
            // The fee is in hundredths: with orderSettlePrice "12.5" and fee "30", fare = 1250 +
            // 30 = 1280, shown as CommonUtils.round(12.8) for the Alipay total and round(0.3) as
            // the fee.
            double fare = Double.parseDouble(orderSettlePrice) * 100 + Double.parseDouble(fee);
            mTotalAlipay.setText(CommonUtils.round(fare / 100));
            mTvFee.setText("(支付宝手续费 " + CommonUtils.round(Double.parseDouble(fee) / 100) + ")");
        }

        if (object instanceof AccountInfoQueryResponse) {
            LogUtils.e("avableAccountResult==", "----->" + ((AccountInfoQueryResponse) object).getAvailableAmount());
            // Double.parseDouble throws on a non-numeric balance; the label uses a separately
            // formatted copy via CommonUtils.getDecimal and SplitMoney.
            userMoney = Double.parseDouble(((AccountInfoQueryResponse) object).getAvailableAmount());
            mOrderMoney.setText("(可用余额" + SplitMoney.getMoney(CommonUtils.getDecimal(((AccountInfoQueryResponse) object).getAvailableAmount()), 4) + ")");
        }

        if (object instanceof AppCurisePayResponse) {

            AppCurisePayResponse appCurisePayResponse = ((AppCurisePayResponse) object);
            LogUtils.e("payResult==", "----->" + appCurisePayResponse.getResult().toString());

            // For Alipay, SUCCESS only yields the payUrl handed to pay(), and the real outcome
            // arrives later in mHandler; for balance payment this branch ends the flow.
            if (appCurisePayResponse.getResult() == AppCurisePayStatusEnum.SUCCESS) {
                if (appCurisePayResponse.getPayType().equals(AppCurisePayTypeEnum.ALIPAY)) {
                    pay(appCurisePayResponse.getPayUrl());
                } else {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    toMoreMenu();
                }
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay, and PayResult extracts
                    // resultStatus from it; only success opens the next screen, while the other
                    // cases just toast and stay here.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        toMoreMenu();
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(mActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayUrl is the payUrl from the payment response and goes to PayTask unchanged; PayTask.pay
     * blocks until the Alipay flow ends, so it runs off the main thread and reports back through
     * mHandler.
     */
    public void pay(final String PayUrl) {


        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造支付对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(PayUrl);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
