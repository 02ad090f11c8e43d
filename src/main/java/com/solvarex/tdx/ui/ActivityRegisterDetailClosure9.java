/*
 * Tracks whether the contact field of ActivityRegisterDetail holds text, storing it in
 * mContactString on blur and restoring it on focus.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.StringUtils;

class ActivityRegisterDetailClosure9 implements View.OnFocusChangeListener {
    final ActivityRegisterDetail detail;

    ActivityRegisterDetailClosure9(ActivityRegisterDetail detail) {
        this.detail = detail;
    }

    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {

            // Empty input clears mContact but leaves the previous mContactString as it was.
            if (StringUtils.isEmpty(detail.mEtContact.getText().toString())) {
                detail.mContact = false;
            } else {
                detail.mContact = true;
                detail.mContactString = detail.mEtContact.getText().toString();
            }
        } else {
            detail.mContact = true;
            detail.mEtContact.setText(detail.mContactString);
            detail.mEtContact.setTextColor(detail.getResources().getColor(R.color.textcolor));
        }
    }
}
