/*
 * Collects a feedback message with contact details and posts it as JSON to a server, closing the
 * screen once the server reports success. onCreate fills the name, mail and phone fields from the
 * stored login data and loads feedback types into a spinner. The spinner listener keeps the chosen
 * type in mType. onClick requires non-empty feedback text before submitFeedback builds the request
 * from the current field values and sends it. The response callback reads the status, shows a
 * toast and finishes the activity only on success.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.AppUserInfoResponse;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.entity.feedback.AppFeedbackAdviceRequest;
import com.solvarex.tdx.entity.feedback.AppFeedbackAdviceResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFeedback extends BaseActivity implements View.OnClickListener {

    private ImageView mBack;
    private Spinner mSpinner;
    private TextView mSubmit;
    private EditText mEditText;
    private EditText mEtname;
    private EditText mEtmail;
    private EditText mEtphone;
    /**
     * Held so the anonymous listener and callback classes can pass this activity as a context.
     */
    Activity mActivity = this;
    /**
     * Last type reported by the spinner; stays null until a selection is reported.
     */
    String mType;
    /**
     * Toast text picked from the response status in onSuccess.
     */
    String mFeedBack;

    private void submitFeedback() {

        String request_envelope = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        AppFeedbackAdviceRequest appFeedbackAdviceRequest = new AppFeedbackAdviceRequest(mType, mEtname.getText().toString(), mEtmail.getText().toString(), mEtphone.getText().toString(), mEditText.getText().toString());
        String request_body = gson.toJson(appFeedbackAdviceRequest);
        // The envelope and body are joined by hand into one object with two keys, e.g.
        // {"requestMetaInfo":{...},"AppFeedbackAdviceRequest":{...}}, so each part keeps its own
        // Gson serialization.
        String request = "{\"requestMetaInfo\":" + request_envelope + ",\"AppFeedbackAdviceRequest\":" + request_body + "}";
        LogUtils.e("request: ", request);

        RequestParams params = new RequestParams();
        try {
            // Encodes the body as UTF-8 so non-ASCII input is sent intact; the checked exception
            // is only printed.
            params.setBodyEntity(new StringEntity(request, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The 60000 ms value is passed to the HttpUtils constructor as its timeout; the callback
        // is bound to this activity.
        new HttpUtils(60000).send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, params,
                new RequestCallBackWithLoading<String>(mActivity) {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Lets the base loading callback run its own success handling before the
                        // response is parsed.
                        super.onSuccess(responseInfo);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseInfo.result);
                            // JSONObject.get throws JSONException when the key is absent, so a
                            // reply without this object reaches the catch and shows no toast.
                            String appFeedbackAdviceResponse = jsonObject.get("AppFeedbackAdviceResponse").toString();
                            AppFeedbackAdviceResponse appFeedbackAdviceResponse1 = gson.fromJson(appFeedbackAdviceResponse, AppFeedbackAdviceResponse.class);
                            // Only an exact "SUCCESS" status closes the screen; any other status
                            // keeps it open so the user can retry.
                            if (StringUtils.isEquals("SUCCESS", appFeedbackAdviceResponse1.getFeedbackAdviceStatus())) {
                                mFeedBack = "提交成功！";
                                finish();
                            } else {
                                mFeedBack = "提交失败！";
                            }
                            ToastUtils.show(mActivity, mFeedBack);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the feedback text is required; name, mail and phone may be sent empty.
        if (StringUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtils.show(mActivity, "意见不能为空！");
        } else {
            submitFeedback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Assumes a login response is stored; its user info part may be null and is checked below.
        UserLoginResponse userLoginResponse = TdxApp.getInstance().getUserLoginResponse();
        AppUserInfoResponse appUserInfoResponse = userLoginResponse.getAppUserInfoResponse();
        mSpinner = (Spinner) findViewById(R.id.spinner_yijian);
        mEditText = (EditText) findViewById(R.id.et_yijian);

        mEtname = (EditText) findViewById(R.id.et_name);
        // When the stored username equals TdxApp.loginName, the name field is left blank instead
        // of prefilled.
        if (StringUtils.isEquals(TdxApp.getInstance().getLoginUsername(), TdxApp.loginName))
        {
            mEtname.setText("");
        } else {
            mEtname.setText(TdxApp.getInstance().getLoginUsername());
        }

        mEtmail = (EditText) findViewById(R.id.et_mail);
        if (appUserInfoResponse==null){
            mEtmail.setText("");
        }else {
            mEtmail.setText(appUserInfoResponse.getContactUserEmail());
        }

        mEtphone = (EditText) findViewById(R.id.et_phone);
        if (StringUtils.isEmpty(userLoginResponse.getContactMobile()))
        {
            mEtphone.setText("");
        } else {
            mEtphone.setText(userLoginResponse.getContactMobile());
        }

        mSubmit = (TextView) findViewById(R.id.btn_submit);

        CharSequence[] types = getResources().getTextArray(R.array.business);
        // The closed spinner uses simple_spinner_item, while each drop-down row is inflated fresh
        // from item_spinner with the label set on tv_label.
        final ArrayAdapter<CharSequence> types1 = new ArrayAdapter<CharSequence>(this, R.layout.simple_spinner_item, types) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.item_spinner, parent, false);
                TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
                tvLabel.setText(getItem(position));
                return view;
            }

        };
        mSpinner.setAdapter(types1);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The type is stored as the entry's text, which is what submitFeedback sends.
                mType = types1.getItem(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The activity itself handles the submit click, which routes through the empty-text check
        // in onClick.
        mSubmit.setOnClickListener(this);
    }
}
