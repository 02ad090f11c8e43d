/*
 * Lets a user change their password. The submit button runs submitEvent, which checks the three
 * text fields and, if they pass, hands the old and new values to submitPwd. submitPwd encrypts
 * both with CommonUtils.encryptPayPwd, wraps them with the metadata from getMetaInfo into one JSON
 * body and posts it to Urls.REGISTER. The AppChangePasswordResponse object in the reply decides
 * the outcome: on SUCCESS, toMineMenu opens ActivityLocationSelect and closes this screen, and
 * whenever the reply parses, the server's errInfo is shown as a toast.
 */
package com.solvarex.tdx.ui.login.pwd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.solvarex.tdx.finals.Urls;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.register.AppChangePasswordRequest;
import com.solvarex.tdx.entity.register.AppChangePasswordResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.login.utils.LoginUtils;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改登录密码
 */
public class ActivityFixPwd extends BaseActivity {
    private HeaderView mHeaderView;
    private EditText originPwd, newPwd, againPwd;
    private Button submitPwd;
    /**
     * Reference to the outer activity, used as the Context for toasts, navigation and the request
     * callback inside the anonymous classes.
     */
    Activity mActivity = this;

    private void initView() {
        mHeaderView = (HeaderView) findViewById(R.id.header);
        mHeaderView.setTitle("修改登录密码");
        originPwd = (EditText) findViewById(R.id.pwd_origin);
        newPwd = (EditText) findViewById(R.id.new_pwd);
        againPwd = (EditText) findViewById(R.id.pwd_again);
        submitPwd = (Button) findViewById(R.id.pwd_submit);
        submitPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvent();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: any empty field, then the
     * verifyPayPwd format rule on all three values, then whether the new value matches its repeat.
     * For example, new "abc123" with repeat "abc124", both passing the format check, shows the
     * verify_new_pwd message and sends nothing.
     */
    final void submitEvent() {
        // Values are trimmed, so surrounding spaces are neither checked nor sent.
        String strOriginPwd = originPwd.getText().toString().trim();
        String strNewPwd = newPwd.getText().toString().trim();
        String strAgainPwd = againPwd.getText().toString().trim();
        if (LoginUtils.isNull(strOriginPwd, strNewPwd, strAgainPwd)) {
            ToastUtils.show(mActivity, getString(R.string.fill_info));
        } else if (CommonUtils.verifyPayPwd(strOriginPwd)
                && CommonUtils.verifyPayPwd(strNewPwd)
                && CommonUtils.verifyPayPwd(strAgainPwd)) {
            if (strNewPwd.equals(strAgainPwd)) {
                submitPwd(strOriginPwd, strNewPwd);
            } else {
                ToastUtils.show(mActivity, getString(R.string.verify_new_pwd));
            }
        } else {
            ToastUtils.show(mActivity, getString(R.string.pwd_register));
        }
    }

    /**
     * Passes toMineMenu=true in the bundle to ActivityLocationSelect, then finishes so Back does
     * not return to this form.
     */
    final void toMineMenu() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("toMineMenu", true);
        CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, bundle);
        finish();
    }

    // life cycle
    // ----------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_pwd);
        initView();
    }


    /**
     * Both passwords are encrypted before they leave the device; the third constructor argument is
     * the fixed app type "army".
     */
    public void submitPwd(String str_pwd_old, String str_pwd_new) {
        String requestMeta = getMetaInfo();
        AppChangePasswordRequest passwordRequest = new AppChangePasswordRequest(
                CommonUtils.encryptPayPwd(this, str_pwd_old),
                CommonUtils.encryptPayPwd(this, str_pwd_new),
                "army");
        // The body is built by string concatenation: requestMeta is inserted as it is, so it must
        // already be valid JSON, and the request object is serialised by the inherited gson
        // instance.
        final String requestEntity = "{\"requestMetaInfo\":"
                + requestMeta
                + ",\"AppChangePasswordRequest\":"
                + gson.toJson(passwordRequest) + "}";
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(requestEntity, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // HttpUtils is built with a 90000 ms timeout; the super calls in both callbacks pass each
        // outcome on to RequestCallBackWithLoading's own handling and should stay.
        new HttpUtils(90000).send(HttpRequest.HttpMethod.POST,
                Urls.REGISTER, params,
                new RequestCallBackWithLoading<String>(mActivity) {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            Log.e("fixPwdResult==>", responseInfo.toString().toString());
                            JSONObject jsonObject = new JSONObject(
                                    responseInfo.result);
                            // If the body lacks AppChangePasswordResponse, get throws
                            // JSONException, which is caught below, so neither a toast nor
                            // navigation happens.
                            String passwordRequest = jsonObject
                                    .get("AppChangePasswordResponse")
                                    .toString();
                            AppChangePasswordResponse response = new Gson()
                                    .fromJson(passwordRequest,
                                            AppChangePasswordResponse.class);
                            // Only the exact string SUCCESS navigates away; the errInfo toast on
                            // the next line runs in both cases.
                            if (response.getResult().equals("SUCCESS")) {
                                toMineMenu();
                            }
                            ToastUtils.show(mActivity, response.getErrInfo()); // 更新密码错误提示
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
