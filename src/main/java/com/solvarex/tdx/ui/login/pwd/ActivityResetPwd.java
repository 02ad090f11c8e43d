/*
 * Completes password recovery: the user enters the new password twice, and submitPwd sends its
 * encrypted form together with the phone number and server key that ActivityForgetPwd placed in
 * the intent. The JSON body wraps the request as ArmyResetPasswordRequest next to getMetaInfo's
 * metadata and is posted to Urls.REGISTER. The reply's ArmyResetPasswordResponse decides whether
 * to show a success toast and close, or show the server's errInfo.
 */
package com.solvarex.tdx.ui.login.pwd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.solvarex.tdx.finals.Urls;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.register.AppResetPasswordDoRequest;
import com.solvarex.tdx.entity.register.AppResetPasswordDoResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.login.utils.LoginUtils;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 重置密码
* */
public class ActivityResetPwd extends BaseActivity {
    private HeaderView mHeaderView;
    private EditText pwd, copyPwd;
    private Button submit;
    Activity mActivity = this;
    private void initView() {
        mHeaderView = (HeaderView) findViewById(R.id.header);
        mHeaderView.setTitle("重置密码");
        pwd = (EditText) findViewById(R.id.edtPwd);
        copyPwd = (EditText) findViewById(R.id.edtPwdConfirm);
        submit = (Button) findViewById(R.id.btSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvent();
            }
        });
    }
    /**
     * Same order as the password-change form: empty fields give fill_info, a format failure in
     * either field gives pwd_register, and only two valid, equal values reach submitPwd; unequal
     * ones give verify_pwd.
     */
    final void submitEvent() {
        String strPwd = pwd.getText().toString().trim();
        String strCopyPwd = copyPwd.getText().toString().trim();
        if (LoginUtils.isNull(strPwd, strCopyPwd)) {
            ToastUtils.show(mActivity, getString(R.string.fill_info));
        } else if (CommonUtils.verifyPayPwd(strPwd) && CommonUtils.verifyPayPwd(strCopyPwd)) {
            if (strPwd.equals(strCopyPwd)) {
                // Either value can be passed here, since they were just found equal.
                submitPwd(strCopyPwd);
            } else {
                ToastUtils.show(mActivity, getString(R.string.verify_pwd));
            }
        } else {
            ToastUtils.show(mActivity, getString(R.string.pwd_register));
        }
    }
    private void submitPwd(String strCopyPwd) {
        String requestMeta = getMetaInfo();
        // Both extras must be present in the starting intent, as ActivityForgetPwd supplies them;
        // this screen has no other way to obtain them.
        String phone = getIntentInfo("phone");
        String key = getIntentInfo("key");
        // Only the new password is encrypted; the phone and key are sent as received.
        AppResetPasswordDoRequest doRequest = new AppResetPasswordDoRequest(phone, CommonUtils.encryptPayPwd(this, strCopyPwd), key);
        // The wrapper keys differ from the change and forget flows: the request goes out as
        // ArmyResetPasswordRequest and the reply is read back as ArmyResetPasswordResponse below.
        final String requestEntity = "{\"requestMetaInfo\":" + requestMeta + ",\"ArmyResetPasswordRequest\":" + gson.toJson(doRequest) + "}";
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(requestEntity, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new HttpUtils(90000).send(HttpRequest.HttpMethod.POST, Urls.REGISTER, params,
                new RequestCallBackWithLoading<String>(mActivity) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            // A missing response key makes get throw JSONException, which is only
                            // printed, so the user sees no message.
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String meassage = jsonObject.get("ArmyResetPasswordResponse").toString();
                            AppResetPasswordDoResponse doResponse = new Gson().fromJson(meassage, AppResetPasswordDoResponse.class);
                            if (doResponse.getResult().equals("SUCCESS")) {
                                // finish returns the user to whatever screen lies below, because
                                // ActivityForgetPwd already finished itself before opening this
                                // one.
                                ToastUtils.show(mActivity, "重置密码成功");
                                finish();
                            } else {
                                ToastUtils.show(mActivity, doResponse.getErrInfo());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // life cycle
    // ----------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        initView();
    }
}
