/*
 * Builds the order submission from the rows of the insured-person container, then either shows a
 * toast or calls `loadCreateOrder`. For each row it reads the traveller's fields into an
 * `InsuredInfo`. It takes the underwriting person's details from the traveller when `isAdult`
 * accepts the traveller's date, and otherwise from the row's toubao field set. The resulting
 * `UnderWritePerson` is appended to `outer.mUnderWritePersonList`, which lives on the outer
 * activity together with `mFlightInfo`.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxiancreate.FlightInfo;
import com.solvarex.tdx.entity.baoxiandetail.InsuredInfo;
import com.solvarex.tdx.entity.baoxiandetail.UnderWritePerson;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.SlideSwitch;

//提交订单
class ActivityBaoxianOrderClosure7 implements View.OnClickListener {
    final ActivityBaoxianOrder outer;

    ActivityBaoxianOrderClosure7(final ActivityBaoxianOrder outer) {
        this.outer = outer;


    }

    public void onClick(View v) {
        // Cleared first, so a second tap on submit rebuilds the list instead of appending to the
        // earlier entries.
        outer.mUnderWritePersonList.clear();
        for (int i = 0; i < outer.mLayoutBaoxianContainer.getChildCount(); i++) {

            EditText mEtName = (EditText) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.et_name);
            TextView mTvCertificate = (TextView) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.tv_certificate);
            EditText mEtIDNum = (EditText) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.et_idnum);
            TextView mTvDate = (TextView) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.tv_date);
            SlideSwitch mSwitchSex = (SlideSwitch) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.slideSwitch);
            String sex = "MALE";
            // Switch status 0 maps to MALE and 1 to FEMALE; any other status keeps the MALE
            // default.
            if (mSwitchSex.mSwitchStatus == 0) {
                // 左
                sex = "MALE";
            } else if (mSwitchSex.mSwitchStatus == 1) {
                // 右
                sex = "FEMALE";
            }

            EditText mEtPhone = (EditText) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.et_phone);

            TextView mTvNumber = (TextView) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.tv_number);
            // Takes only the first character of the row's number label; an empty label makes
            // `substring` throw `StringIndexOutOfBoundsException`.
            String PassengerNumber = mTvNumber.getText().toString().substring(0, 1);
            // The `InsuredInfo` always holds the traveller's own fields and sex. It is built
            // before `sex` may be overwritten below, so that later change does not reach it.
            InsuredInfo i1 = new InsuredInfo(mEtName.getText().toString(), sex, null, mTvDate.getText().toString(), outer.getIDType(mTvCertificate.getText().toString()), mEtIDNum.getText().toString(), PassengerNumber, mEtPhone.getText().toString(), null, null, null);

            String name = "";
            String idType = "";
            String idNo = "";
            String birthday = "";
            String phone = "";

            EditText mEtNameToubao = (EditText) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.et_name_toubao);
            TextView mTvCertificateToubao = (TextView) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.tv_certificate_toubao);
            EditText mEtIDNumToubao = (EditText) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.et_idnum_toubao);
            TextView mTvDateToubao = (TextView) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.tv_date_toubao);
            SlideSwitch mSwitchSexToubao = (SlideSwitch) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.slideSwitch_toubao);
            String sexToubao = "MALE";
            if (mSwitchSexToubao.mSwitchStatus == 0) {
                // 左
                sexToubao = "MALE";
            } else if (mSwitchSexToubao.mSwitchStatus == 1) {
                // 右
                sexToubao = "FEMALE";
            } else {
                sexToubao = "MALE";
            }

            EditText mEtPhoneToubao = (EditText) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.et_phone_toubao);

            // `isAdult` is given the traveller's date text. When it returns true, the traveller is
            // also the underwriting person; otherwise the toubao fields are used and `sex` takes
            // the toubao switch value.
            if (outer.isAdult(mTvDate.getText().toString())) {

                name = mEtName.getText().toString();
                idType = outer.getIDType(mTvCertificate.getText().toString());
                idNo = mEtIDNum.getText().toString();
                birthday = mTvDate.getText().toString();
                phone = mEtPhone.getText().toString();
            } else {
                name = mEtNameToubao.getText().toString();
                idType = outer.getIDType(mTvCertificateToubao.getText().toString());
                idNo = mEtIDNumToubao.getText().toString();
                birthday = mTvDateToubao.getText().toString();
                phone = mEtPhoneToubao.getText().toString();

                sex = sexToubao;
            }

            UnderWritePerson underWritePerson = new UnderWritePerson(name, sex, birthday, idType, idNo, phone, i1);

            outer.mUnderWritePersonList.add(underWritePerson);
            // Reassigned on every row with the same value, so only the last assignment remains. A
            // start text of D becomes D followed by 00:00:00. With no rows the loop never runs and
            // `mFlightInfo` keeps its earlier value.
            outer.mFlightInfo = new FlightInfo(null, outer.mTvStart.getText().toString() + " 00:00:00");
        }


        // The order request is sent only when the no-argument `isNull` and `isAdult` both return
        // false; otherwise the matching toast is shown and nothing is submitted.
        if (outer.isNull()) {
            ToastUtils.show(outer.mActivity, "请填全信息！");

        } else {
            if (outer.isAdult()) {
                ToastUtils.show(outer.mActivity, "投保人必须是成年人！");
            } else {
                outer.loadCreateOrder();
            }
        }
    }
}
