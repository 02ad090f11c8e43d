/*
 * Runs the first step of password recovery: the user proves control of a phone number with an
 * image code and an SMS code, and the server returns a key for the next step. On creation and on
 * each tap of the image, ImagePwdLoad fetches the image for this device's id, stores its expected
 * text in imagePwd and shows the bitmap. The SMS button and the submit button both compare the
 * typed image code with imagePwd. A successful SMS request starts the shared CountDownTime on the
 * SMS label, which onPause cancels and resets. A SUCCESS reply to the submit request opens
 * ActivityResetPwd with the returned key and the phone number.
 */
package com.solvarex.tdx.ui.login.pwd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.register.AppResetPasswordRequest;
import com.solvarex.tdx.entity.register.AppResetPasswordResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.login.utils.CountDownTime;
import com.solvarex.tdx.ui.login.utils.LoginUtils;
import com.solvarex.tdx.util.AppUtil;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码 找回密码
 */
public class ActivityForgetPwd extends BaseActivity {
    private HeaderView mHeaderView;
    EditText userPhone;
    private EditText imgVerify; // 图片验证码
    private EditText meaasgeVerify;
    private ImageView verfifyImg;
    private TextView verifyMeassage;
    private Button updateSubmit;
    CountDownTime mTime;
    /**
     * Expected image code, written by ImagePwdLoad. It stays null until the first load finishes,
     * and equalsIgnoreCase(null) is false, so both checks reject any input until then.
     */
    private String imagePwd;
    Activity mActivity = this;

    // 获取验证码的图片
    final void getImagePwd() {
        // 获得验证码图片
        imgVerify.setText("");
        // The device id is sent as the key query parameter, the same id later sent with the reset
        // request. The typed code is cleared first because any earlier entry belongs to the
        // previous image.
        new ImagePwdLoad()
                .execute(new String[]{Urls.IDENTIFYING_CODE + "key="
                        + AppUtil.getDeviceId(mActivity)});
    }

    // 发送短信
    private void getMessagePwd(String strPhone) {
        // 获取短信验证
        new HttpUtils(90000).send(HttpRequest.HttpMethod.POST,
                Urls.VERIFICATION_CODE + "type=1&appType=army&mobileNumber="
                        + strPhone, new RequestCallBack<String>(mActivity) {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.show(mActivity, "网络异常");
            }

            @Override
            public void onDoInBackground(ResponseInfo<String> responseInfo) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    LogUtils.e("sendMessage==>", responseInfo.result.toString());
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Only an explicit FAIL result is treated as an error; any other value, or a
                    // missing result field, starts the countdown.
                    if (jsonObject.optString("result").equals("FAIL")) {
                        ToastUtils.show(mActivity, jsonObject.optString("errInfo"));
                    } else {
                        mTime.startCountDownTime();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gatekeeper for the SMS request: the phone must pass verifyPhone and the typed image code
     * must equal imagePwd ignoring case, so "aB3d" matches a stored "AB3D". An empty field simply
     * fails these checks instead of getting the fill_info message.
     */
    final void getMessagePwdPre() {
        String phone = userPhone.getText().toString().trim();
        String imgPwd = imgVerify.getText().toString().trim();
        if (!CommonUtils.verifyPhone(phone)) {
            ToastUtils.show(mActivity, getString(R.string.verify_phone));
        } else if (!imgPwd.equalsIgnoreCase(imagePwd)) {
            ToastUtils.show(mActivity, getString(R.string.verify_img_pwd));
        } else {
            getMessagePwd(phone);
        }
    }

    private void initView() {
        mHeaderView = (HeaderView) findViewById(R.id.header);
        mHeaderView.setTitle("找回密码");
        userPhone = (EditText) findViewById(R.id.userphone);
        imgVerify = (EditText) findViewById(R.id.rightPwd);
        meaasgeVerify = (EditText) findViewById(R.id.message_pwd);
        verfifyImg = (ImageView) findViewById(R.id.img_pwd);
        verifyMeassage = (TextView) findViewById(R.id.text_pwd);
        updateSubmit = (Button) findViewById(R.id.register);
        // The countdown drives the SMS label's text, so it is created with that view and started
        // from getMessagePwd.
        mTime = new CountDownTime(verifyMeassage, mActivity);
        // 图片验证码
        verfifyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 获取图片验证码
                getImagePwd();
            }
        });

        // 获取短信验证码
        verifyMeassage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 获取短信验证码
                getMessagePwdPre();
            }
        });
        // 提交按钮
        updateSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 提交申请
                updateEvent();
            }
        });
    }

    // 监听重置密码的事件
    final void updateEvent() {
        // Checks first that no field is empty, then checks the image code again; the SMS code
        // itself is checked only by the server.
        String phone = userPhone.getText().toString().trim();
        String imgPwd = imgVerify.getText().toString().trim();
        String msgPwd = meaasgeVerify.getText().toString().trim();
        if (LoginUtils.isNull(phone, imgPwd, msgPwd)) {
            ToastUtils.show(mActivity, getString(R.string.fill_info));
        } else if (!imgPwd.equalsIgnoreCase(imagePwd)) {
            ToastUtils.show(mActivity, getString(R.string.verify_img_pwd));
        } else {
            String requestMeta = getMetaInfo();
            // Sends the plain phone, SMS code and image code with the same device id used to fetch
            // the image.
            AppResetPasswordRequest resetPwdRequest = new AppResetPasswordRequest(
                    phone, msgPwd, imgPwd, AppUtil.getDeviceId(this));
            final String requestEntity = "{\"requestMetaInfo\":"
                    + requestMeta + ",\"AppResetPasswordRequest\":"
                    + gson.toJson(resetPwdRequest) + "}";
            RequestParams params = new RequestParams();
            try {
                params.setBodyEntity(new StringEntity(requestEntity, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            new HttpUtils(90000).send(HttpRequest.HttpMethod.POST,
                    Urls.REGISTER, params,
                    new RequestCallBackWithLoading<String>(mActivity) {

                        @Override
                        public void onSuccess(
                                ResponseInfo<String> responseInfo) {
                            super.onSuccess(responseInfo);
                            try {
                                JSONObject jsonObject = new JSONObject(responseInfo.result);
                                String resetPwdResult = jsonObject.get("AppResetPasswordResponse").toString();
                                AppResetPasswordResponse response = new Gson().fromJson(resetPwdResult, AppResetPasswordResponse.class);
                                // On SUCCESS, the server's key and the phone number become the two
                                // extras that ActivityResetPwd reads with getIntentInfo. This
                                // screen finishes so Back skips it.
                                if (response.getResult().equals("SUCCESS")) {
                                    Intent in = new Intent(mActivity,
                                            ActivityResetPwd.class);
                                    in.putExtra("key", response.getKey());
                                    in.putExtra("phone", userPhone.getText().toString().trim());
                                    startActivity(in);
                                    finish();
                                } else {
                                    ToastUtils.show(mActivity, response.getErrInfo());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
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
        setContentView(R.layout.activity_forget_pwd);
        initView();
        getImagePwd();
    }

    @Override
    protected void onPause() {
        // Leaving the screen cancels any running countdown and restores the label's initial text,
        // colour and background, so on return the label is ready for a new request.
        super.onPause();
        mTime.cancel();
        verifyMeassage.setText(R.string.getVerify);
        verifyMeassage.setTextColor(getResources().getColor(
                R.color.message_pwd));
        verifyMeassage.setBackgroundResource(R.drawable.message_pwd);
    }


    // inner classes
    // ----------------------------------------------------------------------
    public class ImagePwdLoad extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the main thread: the downloaded string yields both the expected code and
            // the image, and imagePwd is assigned here before the bitmap is shown.
            String image = LoginUtils.loadImag(params[0]);
            imagePwd = LoginUtils.getImgPwd(image);
            return LoginUtils.getBitmapByString(image);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Runs on the main thread, the only place the ImageView is touched.
            verfifyImg.setImageBitmap(result);
        }
    }
}
