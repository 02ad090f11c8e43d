/*
 * Shows an order passed in through the launching Intent, lets the user pay it from their account
 * balance or through Alipay, and sends the matching request to the server. onCreate reads the
 * order, then starts two background lookups: one for the account balance and one for the Alipay
 * fee. It also wires the pay-method toggles and the submit button. Every request body is a JSON
 * object with the shared request meta info plus one named request object. The Alipay path fetches
 * a pay link, runs the Alipay PayTask on a worker thread and hands the raw result to mHandler on
 * the UI thread. A successful payment on either path opens ActivityLocationSelect with the
 * "toMoreMenu" flag.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.solvarex.tdx.entity.alipay.GetPayLinkRequest;
import com.solvarex.tdx.entity.alipay.GetPayLinkResponse;
import com.solvarex.tdx.entity.createorder.CreateOrderCommonResponse;
import com.solvarex.tdx.entity.fee.AppAccessFeesRequest;
import com.solvarex.tdx.entity.fee.AppAccessFeesResponse;
import com.solvarex.tdx.entity.orderpay.OrderPayRequest;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.Base64Utils;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.RSAUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.security.PublicKey;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付
 */
public class ActivityGuojiOrderPay extends BaseActivity {
    /** 支付宝标识 */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code whose handler case toasts msg.obj as text. SDK_PAY_FLAG instead carries the raw
     * Alipay result string.
     */
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Copied from the incoming order in onCreate and sent as OrderID in both the balance-pay and
     * pay-link requests.
     */
    String orderId;
    Activity mActivity = this;
    private ImageView mBack;
    private TextView mOrderId;
    private TextView mTotalPay;
    private TextView totalPay;
    TextView mOrderMoney;
    TextView mTotalAlipay;
    EditText mPay;
    private ImageView mSelectTdxPay, mSelectAlipay, mImgzhifu;
    private TextView mPaySubmit;
    private TextView setting_pwd;
    TextView mTvFee;// 手续费
    /**
     * Holds "tdx" for balance payment or "alipay". onCreate sets it to "tdx", and the two selector
     * icons switch it, so submit normally sees one of these two values.
     */
    String payWay = "";
    CreateOrderCommonResponse createOrderCommonResponse;
    /**
     * Available balance in yuan, filled in by the loadAccount callback. It stays 0.0 until that
     * reply arrives, so a balance payment submitted earlier is refused as insufficient whenever
     * the price is above zero.
     */
    double userMoney;
    private boolean afterPay = false;
    /**
     * Built with no Looper argument while the activity is being constructed, so it is tied to the
     * UI thread. This lets the Alipay worker thread in pay() hand its result back for toasts and
     * navigation.
     */
    Handler mHandler = new Handler() {

        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            switch (msg.what) {
            // 支付宝支付结果
            case SDK_PAY_FLAG: {
                // PayResult splits the raw SDK result string, and only its resultStatus text is
                // checked below.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.resultStatus;
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    // Success leaves this screen the same way a successful balance payment does.
                    toMoreMenu();
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值视为支付失败
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            // Shows the payload directly. No other handling is done for this code.
            case SDK_CHECK_FLAG: {
                Toast.makeText(mActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guoji_order_pay);
        mTvFee = (TextView) findViewById(R.id.tv_fee);
        // Precondition: the launching Intent must carry this Serializable extra, or the getOrderId
        // call on the next line fails on null.
        createOrderCommonResponse =
                (CreateOrderCommonResponse) getIntent().getSerializableExtra("createOrderCommonResponse");
        orderId = createOrderCommonResponse.getOrderId();
        // The fee service takes the price as whole cents in a string. For example, 10.5 becomes
        // 1050.0, rounds to 1050 and is sent as "1050". Math.round returns a long that is narrowed
        // to int here.
        loadFee(Integer.toString((int) Math.round(createOrderCommonResponse.getOrderSettlePrice() * 100)));
        mOrderId = (TextView) findViewById(R.id.order_id);
        mTotalPay = (TextView) findViewById(R.id.total_pay);
        totalPay = (TextView) findViewById(R.id.total_pay2);
        mTotalAlipay = (TextView) findViewById(R.id.total_alipay);
        mOrderMoney = (TextView) findViewById(R.id.order_money);
        mPay = (EditText) findViewById(R.id.et_pay);
        mSelectTdxPay = (ImageView) findViewById(R.id.select_tdx_pay);
        mSelectAlipay = (ImageView) findViewById(R.id.select_alipy);
        mImgzhifu = (ImageView) findViewById(R.id.img_zhifu);
        // The views must be looked up before changePayWay, which sets images and focus on
        // mSelectTdxPay, mSelectAlipay, mImgzhifu and mPay.
        initSettingPwd();
        loadAccount();
        // Balance payment is preselected, so the password field starts out focusable.
        payWay = "tdx";
        changePayWay();
        mSelectTdxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = "tdx";
                changePayWay();
            }
        });
        mSelectAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = "alipay";
                changePayWay();
            }
        });
        mPaySubmit = (TextView) findViewById(R.id.pay_submit);
        mPaySubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(payWay)) {
                    ToastUtils.show(mActivity, "请选择支付方式");
                } else {
                    if (StringUtils.isEquals(payWay, "tdx")) {
                        // Both values are in yuan. The balance check runs before the password
                        // check, so a short balance is reported even when the password is blank.
                        if (userMoney < createOrderCommonResponse.getOrderSettlePrice()) {
                            ToastUtils.show(mActivity, "账户余额不足，无法支付");
                        } else if (StringUtils.isEmpty(mPay.getText().toString().trim())) {
                            ToastUtils.show(mActivity, "支付密码不能为空");
                        } else {
                            // Produces a body like
                            // {"requestMetaInfo":{...},"OrderPayRequest":{...}} by string
                            // concatenation rather than one serialised object.
                            final String metaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
                            OrderPayRequest orderPayRequest = getOrderPayRequest();
                            String postData =
                                    "{\"" + "requestMetaInfo" + "\":" + metaInfo + ",\"" + "OrderPayRequest" + "\":"
                                            + gson.toJson(orderPayRequest) + "}";
                            LogUtils.e("订单支付请求：", postData);
                            RequestParams params = new RequestParams();
                            // If UTF-8 encoding is reported unsupported, the trace is printed and
                            // the request is still sent with no body set.
                            try {
                                params.setBodyEntity(new StringEntity(postData, "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The 100000 passed to HttpUtils is the timeout in milliseconds. The
                            // callback shows the loading text while the request runs.
                            new HttpUtils(100000).send(HttpRequest.HttpMethod.POST,
                                    Urls.INTERNATIONAL,
                                    params, new RequestCallBackWithLoading<String>(mActivity, "正在提交，请稍后...") {
                                        public void onSuccess(ResponseInfo<String> responseInfo) {
                                            super.onSuccess(responseInfo);
                                            try {
                                                // Only responseMetaInfo is read. A resultCode of "0"
                                                // counts as success; any other code shows the
                                                // server's reason. A malformed reply only prints a
                                                // trace, and no message is shown.
                                                String tempMeta =
                                                        (new JSONObject(responseInfo.result))
                                                                .get("responseMetaInfo").toString();
                                                ResponseMetaInfo responseMetaInfo =
                                                        gson.fromJson(tempMeta, ResponseMetaInfo.class);
                                                if (StringUtils.isEquals(responseMetaInfo.getResultCode(), "0")) {
                                                    toMoreMenu();
                                                } else {
                                                    ToastUtils.show(mActivity, responseMetaInfo.getReason());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    } else if (StringUtils.isEquals(payWay, "alipay")) {
                        // Alipay is done in two steps: the server first returns a pay link, and
                        // that string is then given to the Alipay SDK through pay().
                        final String metaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
                        GetPayLinkRequest getPayLinkRequest = new GetPayLinkRequest();
                        getPayLinkRequest.setOrderID(orderId);
                        getPayLinkRequest.setExternalOrderID(createOrderCommonResponse.getExternalOrderId());
                        getPayLinkRequest.setOperator("");
                        // PayType is "ALIPAY" here, unlike the "ACCOUNTPAY" used for balance
                        // payment in getOrderPayRequest.
                        getPayLinkRequest.setPayType("ALIPAY");
                        getPayLinkRequest.setMobile(true);
                        String postData =
                                "{\"" + "requestMetaInfo" + "\":" + metaInfo + ",\"" + "GetPayLinkRequest" + "\":"
                                        + gson.toJson(getPayLinkRequest) + "}";
                        LogUtils.e("支付宝请求：", postData);
                        RequestParams params = new RequestParams();
                        try {
                            params.setBodyEntity(new StringEntity(postData, "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        new HttpUtils(100000).send(HttpRequest.HttpMethod.POST,
                                Urls.INTERNATIONAL, params,
                                new RequestCallBackWithLoading<String>(mActivity, "正在提交，请稍后...") {
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        super.onSuccess(responseInfo);
                                        try {
                                            String tempMeta =
                                                    (new JSONObject(responseInfo.result)).get("responseMetaInfo")
                                                            .toString();
                                            ResponseMetaInfo responseMetaInfo =
                                                    gson.fromJson(tempMeta, ResponseMetaInfo.class);
                                            if (StringUtils.isEquals(responseMetaInfo.getResultCode(), "0")) {
                                                // The reply is parsed a second time to pull out the
                                                // GetPayLinkResponse object next to
                                                // responseMetaInfo.
                                                tempMeta =
                                                        (new JSONObject(responseInfo.result)).get("GetPayLinkResponse")
                                                                .toString();
                                                GetPayLinkResponse getPayLinkResponse =
                                                        gson.fromJson(tempMeta, GetPayLinkResponse.class);
                                                // Starts the SDK on a worker thread. The outcome
                                                // comes back to mHandler as SDK_PAY_FLAG.
                                                pay(getPayLinkResponse.getPayUrl());
                                            } else {
                                                ToastUtils.show(mActivity, responseMetaInfo.getReason());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }
            }
        });
        mOrderId.setText(createOrderCommonResponse.getOrderId());
        // The same settle price is written into two separate views on the screen.
        mTotalPay.setText(CommonUtils.round(createOrderCommonResponse.getOrderSettlePrice()));
        totalPay.setText(CommonUtils.round(createOrderCommonResponse.getOrderSettlePrice()));
        mBack = (ImageView) findViewById(R.id.back);
        // The toolbar back icon and the system back key both go through goBack.
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Highlights the chosen method's icon and enables the password field only for balance payment.
     * Choosing Alipay also clears focus from the field so it cannot be typed into.
     */
    final void changePayWay() {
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

    /**
     * Builds the balance-payment request. The trimmed password is RSA-encrypted with the public
     * key read from the asset "rsa_public_tdx_key.pem", then Base64-encoded. If loading the key or
     * encrypting throws, the trace is printed and the request is returned without a password set.
     */
    final OrderPayRequest getOrderPayRequest() {
        OrderPayRequest orderPayRequest = new OrderPayRequest();
        orderPayRequest.setOrderID(orderId);
        orderPayRequest.setExternalOrderID(createOrderCommonResponse.getExternalOrderId());
        orderPayRequest.setOperator("");
        orderPayRequest.setAfterPayUrl("");
        orderPayRequest.setPayType("ACCOUNTPAY");
        String password = mPay.getText().toString().trim();
        try {
            PublicKey publicKey =
                    RSAUtils.loadPublicKey(ActivityGuojiOrderPay.this.getResources().getAssets()
                            .open("rsa_public_tdx_key.pem"));
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            orderPayRequest.setPayPassword(Base64Utils.encode(RSAUtils.encryptData(password.getBytes(), publicKey)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderPayRequest;
    }

    /**
     * Opens ActivityLocationSelect with the "GuojiDetailCallback" flag set to true. In this code
     * the activity does not call finish() itself.
     */
    final void goBack() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("GuojiDetailCallback", true);
        CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, bundle);
    }

    /**
     * The set-password link opens ActivityPayPwdSet. onActivityResult hides this link again.
     */
    private void initSettingPwd() {
        setting_pwd = (TextView) findViewById(R.id.setting_pwd);
        setting_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openActivity(mActivity, ActivityPayPwdSet.class);
            }
        });
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result string
     * is posted to mHandler with what set to SDK_PAY_FLAG, so the UI work happens on the main
     * thread.
     */
    public void pay(final String payInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                String result = alipay.pay(payInfo);

                // obj carries the raw result string, which the SDK_PAY_FLAG case passes to
                // PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在后台线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends an empty AccountInfoQueryRequest to Urls.BASIC with a 60000 ms timeout. It reads
     * AccountInfoQueryResponse directly and does not check responseMetaInfo first.
     */
    private void loadAccount() {
        final String metaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        final AccountInfoQueryRequest accountInfoQueryRequest = new AccountInfoQueryRequest();
        String postData =
                "{\"" + "requestMetaInfo" + "\":" + metaInfo + ",\"" + "AccountInfoQueryRequest" + "\":"
                        + gson.toJson(accountInfoQueryRequest) + "}";
        LogUtils.e("电子钱包请求：", postData);
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(postData, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new HttpUtils(60000).send(HttpRequest.HttpMethod.POST,
                Urls.BASIC, params,
                new RequestCallBackWithLoading<String>(mActivity) {
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            String tempMeta = (new JSONObject(responseInfo.result)).get("AccountInfoQueryResponse").toString();
                            AccountInfoQueryResponse accountInfoQueryResponse =
                                    gson.fromJson(tempMeta, AccountInfoQueryResponse.class);
                            // Sets the balance used by the submit check. The same amount is also
                            // shown, formatted by CommonUtils.getDecimal, as the available-balance
                            // label.
                            userMoney = Double.parseDouble(accountInfoQueryResponse.getAvailableAmount());
                            mOrderMoney.setText("(可用余额"
                                    + CommonUtils.getDecimal(accountInfoQueryResponse.getAvailableAmount()) + ")");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    // fee
    private void loadFee(final String orderPayPrice) {
        // Sends the price in cents to Urls.BASIC and receives the Alipay fee, also in cents, as a
        // string.
        final String metaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        final AppAccessFeesRequest appAccessFeesRequest = new AppAccessFeesRequest(orderPayPrice);
        String postData =
                "{\"" + "requestMetaInfo" + "\":" + metaInfo + ",\"" + "AppAccessFeesRequest" + "\":"
                        + gson.toJson(appAccessFeesRequest) + "}";
        LogUtils.e("手续费请求：", postData);
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(postData, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new HttpUtils(60000).send(HttpRequest.HttpMethod.POST,
                Urls.BASIC, params,
                new RequestCallBackWithLoading<String>(mActivity) {
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            String tempMeta = (new JSONObject(responseInfo.result)).get("AppAccessFeesResponse").toString();
                            AppAccessFeesResponse appAccessFeesResponse =
                                    gson.fromJson(tempMeta, AppAccessFeesResponse.class);
                            String fee = appAccessFeesResponse.getFees();
                            // The sum is worked out in cents and then converted back to yuan. For
                            // example, a 10.5 price and fee "30" give 1050.0 + 30 = 1080.0, which
                            // is shown as "10.8".
                            double totolAlipay = createOrderCommonResponse.getOrderSettlePrice() * 100 + Double.parseDouble(fee);
                            mTotalAlipay.setText(Double.toString(totolAlipay / 100));
                            // The fee label uses the same cents-to-yuan division, so "30" is shown
                            // as 0.3.
                            mTvFee.setText("(支付宝手续费 " + Double.parseDouble(fee) / 100 + ")");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Navigation used after a successful payment on either path. It opens ActivityLocationSelect
     * with the "toMoreMenu" flag set to true.
     */
    final void toMoreMenu() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("toMoreMenu", true);
        CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, bundle);
    }

    /**
     * Whatever the request or result code, returning to this screen hides the set-password link
     * through goneView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        goneView(setting_pwd);
    }

    /**
     * Replaces the default back behaviour, so the system back key also opens
     * ActivityLocationSelect through goBack.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }
}
