/*
 * Changes the payment password, or sends the user to the set-password screen instead. updatePwd
 * requires a non-empty old password, a new password that passes verifyNewPwd, and a matching
 * confirmation. It then encrypts both passwords and posts them. The request uses the same
 * AppSetPayPasswordRequest key, and reads the same AppSetPayPasswordResponse object, as the
 * set-password screen. The screen closes only when that object's success is true, and its msg is
 * shown either way.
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
import com.solvarex.tdx.entity.pay.PayPwdUpdateRequest;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 *  修改支付密码界面
 */

public class ActivityPayPwdUpdate extends BaseActivity {
    HeaderView mHeaderView;
    View tvSettingPwd;                          // 设置支付密码布局
    View btSubmit;                              // 确定按钮
    EditText edtOrigin, edtNew, edtNewConfirm; // 三个密码输入的文本框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_update);
        initView();
    }

    private void initView() {
        mHeaderView = (HeaderView) findViewById(R.id.header);
        mHeaderView.setTitle(R.string.pwd_fixs);

        // 设置支付密码
        tvSettingPwd = findViewById(R.id.tvSettingPwd);
        // 提交
        btSubmit = findViewById(R.id.btSubmit);

        edtOrigin = (EditText) findViewById(R.id.edtOrigin);
        edtNew = (EditText) findViewById(R.id.edtNew);
        edtNewConfirm = (EditText) findViewById(R.id.edtNewConfirm);

        // Opens ActivityPayPwdSet and finishes this screen, so pressing back there does not return
        // here.
        tvSettingPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openActivity(ActivityPayPwdUpdate.this, ActivityPayPwdSet.class);
                finish();
            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePwd();
            }
        });
    }

    /**
     * 修改支付密码网络请求
     */
    final void updatePwd() {

        // All three fields are checked before anything is sent; each failed check shows its own
        // toast and returns early.
        String originPwd = edtOrigin.getText().toString();
        String newPwd = edtNew.getText().toString();
        String confirmPwd = edtNewConfirm.getText().toString();

        // 原支付密码有效性
        if (TextUtils.isEmpty(originPwd)) {
            ToastUtils.show(ActivityPayPwdUpdate.this, "原密码不能为空", Toast.LENGTH_LONG);
            return;
        }

        // 新支付密码有效性
        if (!verifyNewPwd(newPwd)) {
            return;
        }
        // 确认密码是否和新支付密码匹配
        if (!confirmPwd.equals(newPwd)) {
            ToastUtils.show(ActivityPayPwdUpdate.this, "确认密码不匹配", Toast.LENGTH_LONG);
            return;
        }

        String jsonMeta = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        // Both passwords are encrypted the same way and passed old first, then new.
        PayPwdUpdateRequest req = new PayPwdUpdateRequest(
                CommonUtils.encryptPayPwd(this, originPwd),
                CommonUtils.encryptPayPwd(this, newPwd));
        // Same wrapper key as the set-password request; only the payload type differs.
        String reqJson = "{\"requestMetaInfo\":" + jsonMeta
                + ",\"AppSetPayPasswordRequest\":" + gson.toJson(req) + "}";

        // 增加请求体内容
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(reqJson, "utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Timeout of 90000 ms, the same as the set-password request.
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
                                // A missing AppSetPayPasswordResponse, msg or success key, or
                                // malformed JSON, lands in the catch and shows the generic failure
                                // toast.
                                JSONObject jsonSetting = json.getJSONObject("AppSetPayPasswordResponse");
                                String msg = jsonSetting.getString("msg");
                                boolean success = jsonSetting.getBoolean("success");
                                // The screen closes only on success, and the server's msg is shown
                                // either way.
                                if (success) {
                                    finish();
                                }
                                ToastUtils.show(ActivityPayPwdUpdate.this, msg);
                            } catch (Exception e) {
                                ToastUtils.show(ActivityPayPwdUpdate.this, "修改支付密码失败~");
                            }
                        } else {
                            // An empty response body is handled the same as a failed parse.
                            ToastUtils.show(ActivityPayPwdUpdate.this, "修改支付密码失败~");
                        }
                    }
                });
    }

    /**
     * 验证新密码格式
     *
     * @param pwd 新密码
     * @return true表示验证成功
     */
    private boolean verifyNewPwd(String pwd) {
        // Emptiness is checked before CommonUtils.verifyPayPwd, so only the first failing check
        // shows its toast.
        boolean result = false;

        // 支付密码有效性
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(ActivityPayPwdUpdate.this, "新支付密码不能为空哦~", Toast.LENGTH_LONG);
        } else if (!CommonUtils.verifyPayPwd(pwd)) {
            ToastUtils.show(ActivityPayPwdUpdate.this, "新支付密码格式不正确哦~", Toast.LENGTH_LONG);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 验证原密码格式
     *
     * @param pwd 原密码
     * @return true表示验证成功
     */
    private boolean verifyOriginPwd(String pwd) {
        // The same two checks as verifyNewPwd, with messages that name the original password.
        boolean result = false;

        // 支付密码有效性
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(ActivityPayPwdUpdate.this, "原支付密码不能为空哦~", Toast.LENGTH_LONG);
        } else if (!CommonUtils.verifyPayPwd(pwd)) {
            ToastUtils.show(ActivityPayPwdUpdate.this, "原支付密码格式不正确哦~", Toast.LENGTH_LONG);
        } else {
            result = true;
        }
        return result;
    }
}
