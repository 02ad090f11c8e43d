/*
 * Watches one row's ID-number field. When the certificate label reads 身份证 and the text is 18
 * characters long, it fills the date view with the birth date taken from the number. It then asks
 * `isAdult` about that date. For an adult, the toubao fields are cleared and their layout hidden;
 * otherwise the layout is shown so those details can be entered. `onTextChanged` stores the latest
 * text in `temp`, which `afterTextChanged` reads.
 */
package com.solvarex.tdx.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.DateSelectTextView;

//新增乘机人监听输入的文字自动生成日期或者生日
//身份证验证
class ActivityBaoxianOrderClosure9 extends CustomTextWatcher {
    final ActivityBaoxianOrder outer;
    final TextView mTvCertificate;
    final EditText mEtIDNum;
    final TextView mTvDate;
    final EditText mEtNameToubao;
    final EditText mEtIDNumToubao;
    final EditText mEtPhoneToubao;
    final DateSelectTextView mTvDateToubao;
    final LinearLayout mLayoutToubao;

    /**
     * Set by `onTextChanged`, which Android calls before `afterTextChanged` for the same edit, so
     * `temp` holds the current text when `afterTextChanged` reads it.
     */
    private CharSequence temp;

    ActivityBaoxianOrderClosure9(final ActivityBaoxianOrder outer, TextView mTvCertificate, EditText mEtIDNum, TextView mTvDate, EditText mEtNameToubao, EditText mEtIDNumToubao, EditText mEtPhoneToubao, DateSelectTextView mTvDateToubao, LinearLayout mLayoutToubao) {
        this.outer = outer;
        this.mTvCertificate = mTvCertificate;
        this.mEtIDNum = mEtIDNum;
        this.mTvDate = mTvDate;
        this.mEtNameToubao = mEtNameToubao;
        this.mEtIDNumToubao = mEtIDNumToubao;
        this.mEtPhoneToubao = mEtPhoneToubao;
        this.mTvDateToubao = mTvDateToubao;
        this.mLayoutToubao = mLayoutToubao;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEquals("身份证", mTvCertificate.getText().toString())) {
            // Any other length leaves the date view and the toubao layout as they were.
            if (temp.length() == 18) {
                // Characters 6 to 13 are read as four year, two month and two day digits, so a
                // number whose middle reads YYYYMMDD gives YYYY-MM-DD.
                String date = mEtIDNum.getText().toString().substring(6, 10) + "-"
                        + mEtIDNum.getText().toString().substring(10, 12) + "-"
                        + mEtIDNum.getText().toString().substring(12, 14);
                mTvDate.setText(date);

                if (outer.isAdult(date)) {
                    mEtNameToubao.setText("");
                    mEtIDNumToubao.setText("");
                    mEtPhoneToubao.setText("");
                    mTvDateToubao.setText("");

                    mLayoutToubao.setVisibility(View.GONE);
                } else {
                    mLayoutToubao.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        temp = s;
    }
}
