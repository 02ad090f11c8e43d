/*
 * Lets the user choose a payment password and sends it to the server. The submit button calls
 * setPwd, which checks the format through verifyPwd and then checks that the confirmation matches.
 * It encrypts the password with CommonUtils.encryptPayPwd and posts it together with the request
 * meta info. When the reply parses, the server's msg is shown, and the screen closes only when
 * success is true.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.pay.PayPwdSetRequest;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 *  设置支付密码界面
 *
 */

public class ActivityPayPwdSet extends BaseActivity {
    HeaderView mHeaderView;                                                                 // 头布局
    EditText edtPwd, edtPwdConfirm;                                                          // 密码, 确认密码输入框
    View btSubmit;                                                                          // 提交按钮


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_set);
        initView();
    }

    /**
     * 初始化View并设置监听事件
     */
    private void initView() {
        // 头布局
        mHeaderView = (HeaderView) findViewById(R.id.header);
        mHeaderView.setTitle(R.string.pwd_setting_title);

        // 输入框
        edtPwd = (EditText) findViewById(R.id.edtPwd);
        edtPwdConfirm = (EditText) findViewById(R.id.edtPwdConfirm);

        // 提交按钮
        btSubmit = findViewById(R.id.btSubmit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwd();
            }
        });
    }

    /**
     * 设置支付密码网络请求
     */
    final void setPwd() {

        // Both fields are read as plain text, and nothing is sent unless every check passes; each
        // failed check shows its own toast and returns.
        String pwd = edtPwd.getText().toString();
        String confirmPwd = edtPwdConfirm.getText().toString();

        if (!verifyPwd(pwd)) {
            return;
        }
        // Compared after the format check, so a bad format is reported before a mismatch.
        if (!confirmPwd.equals(pwd)) {
            ToastUtils.show(ActivityPayPwdSet.this, "确认密码不匹配~", Toast.LENGTH_LONG);
            return;
        }
        String jsonMeta = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        // Only the encrypted form of the password goes into the request.
        PayPwdSetRequest req = new PayPwdSetRequest(CommonUtils.encryptPayPwd(this, pwd));
        // The body has the shape {"requestMetaInfo":...,"AppSetPayPasswordRequest":...}.
        String reqJson = "{\"requestMetaInfo\":" + jsonMeta
                + ",\"AppSetPayPasswordRequest\":" + gson.toJson(req) + "}";

        // 增加请求体内容
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(reqJson, "utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Timeout of 90000 ms, longer than the 60000 ms used for the announcement list.
        HttpUtils httpUtils = new HttpUtils(90000);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                Urls.BASIC,
                params,
                new RequestCallBackWithLoading<String>(this) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        String jsonResult = responseInfo.result;
                        if (!TextUtils.isEmpty(jsonResult)) {
                            try {
                                JSONObject json = new JSONObject(jsonResult);
                                // The reply must hold an AppSetPayPasswordResponse object with msg
                                // and success; a missing key or malformed JSON falls into the
                                // catch and shows the generic failure toast.
                                JSONObject jsonSetting = json.getJSONObject("AppSetPayPasswordResponse");
                                String msg = jsonSetting.getString("msg");
                                boolean success = jsonSetting.getBoolean("success");
                                // On success the screen closes, and the server's msg is shown in
                                // both cases.
                                if (success) {
                                    finish();
                                }
                                ToastUtils.show(ActivityPayPwdSet.this, msg);
                            } catch (Exception e) {
                                ToastUtils.show(ActivityPayPwdSet.this, "设置支付密码失败~");
                            }
                        } else {
                            // An empty response body is handled the same as a failed parse.
                            ToastUtils.show(ActivityPayPwdSet.this, "设置支付密码失败~");
                        }
                    }
                });
    }

    /**
     * 验证密码格式
     *
     * @param pwd 密码
     * @return true表示验证成功
     */
    private boolean verifyPwd(String pwd) {

        // Checks run in order, emptiness first and then CommonUtils.verifyPayPwd; only the first
        // failing check shows a toast, and the result stays false.
        boolean result = false;

        //支付密码有效性
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(ActivityPayPwdSet.this, "支付密码不能为空哦~", Toast.LENGTH_LONG);
        } else if (!CommonUtils.verifyPayPwd(pwd)) {
            ToastUtils.show(ActivityPayPwdSet.this, "支付密码格式不正确哦~", Toast.LENGTH_LONG);
        } else {
            result = true;
        }
        return result;
    }

}
