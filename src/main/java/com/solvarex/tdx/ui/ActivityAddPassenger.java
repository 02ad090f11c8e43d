/*
 * Collects a new traveller's details, checks them on the device and posts them to the server,
 * closing with RESULT_OK on success. onCreate binds the views and initListener attaches the
 * handlers. Leaving the ID-number field fills the birth date for ID cards, and each birth-date
 * change in turn sets the passenger type label. Pressing OK maps the type and document labels to
 * codes stored in mType and ID and runs the checks in a fixed order. Only if all pass does it call
 * loadAddTraveller, which reads those fields and gender to build the request.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.addtraveller.IdentityInfo;
import com.solvarex.tdx.entity.addtraveller.TravellerAddRequest;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.DateSelectTextView;
import com.solvarex.tdx.widget.SlideSwitch;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import android.text.Editable;
import android.view.View.OnFocusChangeListener;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddPassenger extends BaseActivity implements View.OnClickListener {
	BaseActivity mActivity = this;
	private ImageView mImgBack;
	private EditText etName;
	TextView mEtmType;
	TextView mEtID;
	EditText mEtIDNum;
	private EditText etPhone;
	DateSelectTextView mEtDate;
	private TextView mTvOK;
	private RelativeLayout mLayoutmType;
	private RelativeLayout mLayoutID;
	/**
	 * Passenger type code sent to the server: ADU, CHD or INF. It stays null until OK is pressed
	 * with a recognized label.
	 */
	private String mType;
	/**
	 * Document type code sent to the server. It is set only when OK is pressed, and keeps the
	 * value from an earlier press if the label matches none of the four.
	 */
	private String ID;
	private SlideSwitch mSwitch;
	TextView boy;
	TextView girl;
	/**
	 * Gender value sent in the request, "MALE" or "FEMALE". initListener sets it to "MALE" by
	 * default.
	 */
	String gender;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.layout_type:
			TextView tvType = (TextView) mLayoutmType.findViewById(R.id.et_type);
			AddguojiPassenger.showType(tvType, mActivity);
			break;
		case R.id.layout_id:
			TextView tvID = (TextView) mLayoutID.findViewById(R.id.et_id);
			AddguojiPassenger.showCertification(tvID, mActivity);
			break;
		case R.id.tv_ok:
			// Maps the Chinese labels for adult, child and infant to ADU, CHD and INF. An
			// unmatched label leaves mType as it was.
			String tPassenger = mEtmType.getText().toString();
			if (StringUtils.isEquals("成人", tPassenger)) {

				mType = "ADU";
			} else if (StringUtils.isEquals("儿童", tPassenger)) {

				mType = "CHD";
			} else if (StringUtils.isEquals("婴儿", tPassenger)) {
				mType = "INF";
			}
			// Maps the labels for ID card, passport, other and military certificate to NI, PP, ID
			// and MI.
			String tvId = mEtID.getText().toString();
			if (StringUtils.isEquals("身份证", tvId)) {

				ID = "NI";
			} else if (StringUtils.isEquals("护照", tvId)) {

				ID = "PP";
			} else if (StringUtils.isEquals("其他", tvId)) {

				ID = "ID";
			} else if (StringUtils.isEquals("军官证", tvId)) {
				ID = "MI";
			}
			// Checks run in this order and stop at the first failure with a toast: empty fields,
			// fields with spaces, name format, document number, then phone.
			if (AddguojiPassenger.isOneNull(mEtmType, etName, mEtDate, etPhone, mEtIDNum, mEtID)) {
				ToastUtils.show(mActivity, "请填全信息");
			} else if (AddguojiPassenger.isSpace(mEtmType, etName, mEtDate, etPhone, mEtIDNum, mEtID)) {
				ToastUtils.show(mActivity, "输入信息有空格，请再检查");
			} else if (!(etName.getText().toString().matches("^[\\u4e00-\\u9fa5]+$") || etName.getText().toString().matches("([a-zA-Z])+/([a-zA-Z])([a-zA-Z]|\\s|.)*"))) {
				ToastUtils.show(mActivity, "请填写正确姓名");
			} else {
				int length = mEtIDNum.getText().toString().length();
				if (StringUtils.isEquals("身份证", tvId)) {
					if (length == 18 || length == 15) {

						// An 18-digit number is read with getDateFromID and a 15-digit one with
						// getDateFromOldID. The derived date must equal the entered birth date, or
						// submission stops.
						String idString = length == 18 ? AddguojiPassenger.getDateFromID(mEtIDNum) : AddguojiPassenger.getDateFromOldID(mEtIDNum);
						if (TimeUtils.compareDate(idString, mEtDate.getText().toString()) != 0) {
							ToastUtils.show(mActivity, "请填写正确的身份证号码或出生日期");
							return;
						}
					} else {
						ToastUtils.show(mActivity, "身份证号码位数只能为15位或18位");
						return;
					}
				}
				if (StringUtils.isEquals("军官证", tvId)) {
					// A military certificate number must be 1 to 16 digits. For example "12345"
					// passes, while "A123" or a 17-digit number fails.
					if (length > 0 && length <= 16 && mEtIDNum.getText().toString().matches("^[0-9]\\d*$")) {

					} else {
						ToastUtils.show(mActivity, "军官证件号码错误");
						return;
					}
				}

				// The phone must be exactly 11 characters and then pass matcherPhone before the
				// request is sent.
				if (etPhone.getText().toString().length() == 11) {
					if (AddguojiPassenger.matcherPhone(etPhone.getText().toString())) {
						loadAddTraveller();
					} else {
						ToastUtils.show(mActivity, "不是合法手机号码，请重新填写");
					}
				} else {
					ToastUtils.show(mActivity, "手机号码必须为11位，请填写正确手机号码");
				}

			}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_passanger);
		mImgBack = (ImageView) findViewById(R.id.back);
		etName = (EditText) findViewById(R.id.et_name);
		mEtmType = (TextView) findViewById(R.id.et_type);
		mEtID = (TextView) findViewById(R.id.et_id);
		mEtIDNum = (EditText) findViewById(R.id.et_idnum);
		etPhone = (EditText) findViewById(R.id.et_phone);
		mEtDate = (DateSelectTextView) findViewById(R.id.et_date);
		mTvOK = (TextView) findViewById(R.id.tv_ok);
		mLayoutmType = (RelativeLayout) findViewById(R.id.layout_type);
		mLayoutID = (RelativeLayout) findViewById(R.id.layout_id);
		// Stops the birth-date picker at the current year.
		mEtDate.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
		mSwitch = (SlideSwitch) findViewById(R.id.slideSwitch);
		boy = (TextView) findViewById(R.id.tv_boy);
		girl = (TextView) findViewById(R.id.tv_girl);

		initListener();

	};

	private void initListener() {
		mImgBack.setOnClickListener(this);
		mLayoutmType.setOnClickListener(this);
		mLayoutID.setOnClickListener(this);
		mTvOK.setOnClickListener(this);
		mEtIDNum.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// This alphanumeric check runs first. Besides rejecting other characters, it
				// ensures the number is not empty, so the substring calls below never get a
				// negative index.
				if (!hasFocus && !(mEtIDNum.getText().toString().matches("^[A-Za-z0-9]+$"))) {
					ToastUtils.show(mActivity, "证件号码包含非法字符");
					return;

				}
				// For an ID card, every character but the last must be a digit, and the last may
				// not be a letter other than upper-case X. So a number ending in X passes, but one
				// ending in lower-case x fails. Gaining focus, or losing it with another document
				// type, returns here without filling the date.
				if (!hasFocus && StringUtils.isEquals("身份证", mEtID.getText().toString())) {
					if (!mEtIDNum.getText().toString().substring(0, mEtIDNum.getText().toString().length() - 1).matches("^[0-9]+$")) {
						ToastUtils.show(mActivity, "身份证包含字母");
						return;
					} else if (mEtIDNum.getText().toString().substring(mEtIDNum.getText().toString().length() - 1).matches("[a-zA-WYZ]")) {
						ToastUtils.show(mActivity, "身份证最后一位字母只能为大写X");
						return;
					}

				} else {
					return;
				}

				// Setting the date text triggers the date watcher below, which then updates the
				// passenger type.
				if (mEtIDNum.getText().toString().length() == 18) {
					String dateFromID = AddguojiPassenger.getDateFromID(mEtIDNum);
					mEtDate.setText(dateFromID);

				} else if (mEtIDNum.getText().toString().length() == 15) {
					String dateFromID = AddguojiPassenger.getDateFromOldID(mEtIDNum);
					mEtDate.setText(dateFromID);

				}
			}
		});

		mEtDate.addTextChangedListener(new CustomTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				Date curDate = Calendar.getInstance().getTime();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String today = formatter.format(curDate);

				// passengerType gets the entered date and today's date as yyyy-MM-dd. A result of
				// 0 sets infant, 1 sets child and 2 sets adult; any other result shows a toast and
				// leaves the type label unchanged.
				int ptype = AddguojiPassenger.passengerType(s.toString(), today);
				switch (ptype) {
				case 0:
					mEtmType.setText("婴儿");

					break;
				case 1:
					mEtmType.setText("儿童");

					break;
				case 2:
					mEtmType.setText("成人");

					break;
				default:
					ToastUtils.show(mActivity, "请填写正确的出生日期");
				}

			}

		});
		// Runs once during setup, so the default holds until the switch is moved.
		if (gender == null) {
			gender = "MALE";
		}
		mSwitch.setOnSwitchChangedListener(new SlideSwitch.OnSwitchChangedListener() {

			@Override
			public void onSwitchChanged(SlideSwitch view, int toggleState) {
				// State 0 highlights the boy label and selects MALE, and state 1 highlights the
				// girl label and selects FEMALE. Other states change nothing.
				if (toggleState == 0) {
					// 关闭状态
					boy.setTextColor(getResources().getColor(R.color.text_col));
					girl.setTextColor(getResources().getColor(R.color.name_bg));
					gender = "MALE";
				} else if (toggleState == 1) {
					// 开启状态
					boy.setTextColor(getResources().getColor(R.color.name_bg));
					girl.setTextColor(getResources().getColor(R.color.text_col));
					gender = "FEMALE";
				}
			}

		});

		mSwitch.setTextIsShow(false);

	}

	private void loadAddTraveller() {
		// Uses the mType and ID values set by the OK handler and the current gender, so it must
		// only be called after that mapping.
		String globa = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		TravellerAddRequest request = new TravellerAddRequest(mType, etName.getText().toString(), gender, mEtDate.getText().toString(), etPhone.getText().toString(), null, new IdentityInfo(ID,
				mEtIDNum.getText().toString(), null));
		String body = "{\"requestMetaInfo\":" + globa + ",\"TravellerAddRequest\":" + gson.toJson(request) + "}";
		LogUtils.e("添加乘客请求：", body);
		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(body, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The 60000 argument is the connection timeout in milliseconds.
		HttpUtils http = new HttpUtils(60000);
		http.send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, new RequestCallBackWithLoading<String>(mActivity) {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				try {
					LogUtils.e("添加乘客回复：", responseInfo.result);
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					String responseMetaStr = jsonObject.get("responseMetaInfo").toString();
					ResponseMetaInfo responseMetaInfo = gson.fromJson(responseMetaStr, ResponseMetaInfo.class);
					// A resultCode other than "0" shows the server's reason and keeps the screen
					// open.
					if (!StringUtils.isEquals(responseMetaInfo.getResultCode(), "0")) {
						ToastUtils.show(mActivity, responseMetaInfo.getReason());
					} else {

						// get throws JSONException when TravellerAddResponse is absent, which
						// skips setResult and finish. Success therefore needs that key as well as
						// resultCode "0".
						jsonObject.get("TravellerAddResponse").toString();
						setResult(Activity.RESULT_OK);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
