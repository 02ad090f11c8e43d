/*
 * Saves and restores the text of the mEtShort field on ActivityRegisterDetail as focus moves, with
 * no format check. mShort must be true for the text to be stored, and gaining focus sets it true.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityRegisterDetailClosure8 implements View.OnFocusChangeListener {
    final ActivityRegisterDetail detail;

    ActivityRegisterDetailClosure8(ActivityRegisterDetail detail) {
        this.detail = detail;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (detail.mShort)
                detail.mShortString = detail.mEtShort.getText().toString();
        } else {
            detail.mShort = true;
            detail.mEtShort.setText(detail.mShortString);
            detail.mEtShort.setTextColor(detail.getResources().getColor(R.color.textcolor));
        }
    }
}
