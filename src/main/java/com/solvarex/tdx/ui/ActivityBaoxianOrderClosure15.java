/*
 * Fills the birth-date field from an ID number as it is typed, but only when the certificate-type
 * label reads 身份证 and the text has reached exactly 18 characters.
 */
package com.solvarex.tdx.ui;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.DateSelectTextView;

class ActivityBaoxianOrderClosure15 extends CustomTextWatcher {
    /**
     * Last text reported by onTextChanged. TextWatcher calls onTextChanged before
     * afterTextChanged, so this is already set when afterTextChanged reads it.
     */
    private CharSequence temp;
    final ActivityBaoxianOrder order;
    final TextView mTvCertificateToubao;
    final EditText mEtIDNumToubao;
    final DateSelectTextView mTvDateToubao;


    ActivityBaoxianOrderClosure15(ActivityBaoxianOrder order, TextView tvCertificateToubao, EditText etIDNumToubao, DateSelectTextView tvDateToubao) {
        this.order = order;
        this.mTvCertificateToubao = tvCertificateToubao;
        this.mEtIDNumToubao = etIDNumToubao;
        this.mTvDateToubao = tvDateToubao;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEquals("身份证", mTvCertificateToubao.getText().toString()) && temp.length() == 18) {

            // Characters 6–9, 10–11 and 12–13 become year, month and day joined by dashes, so
            // digits YYYYMMDD at offsets 6–13 give YYYY-MM-DD.
            final String idNum = mEtIDNumToubao.getText().toString()
                    .substring(6, 10)
                    + "-"
                    + mEtIDNumToubao.getText().toString()
                    .substring(10, 12)
                    + "-"
                    + mEtIDNumToubao.getText().toString().substring(12, 14);
            mTvDateToubao.setText(idNum);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        temp = s;
    }
}
