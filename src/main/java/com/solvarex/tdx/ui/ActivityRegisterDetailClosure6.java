/*
 * Watches focus on the name field of the ActivityRegisterDetail form, putting the saved text back
 * when the field gains focus and checking it when focus leaves. The flag mName and the string
 * mNameString live on the activity, so they carry state between focus events. Text that fails the
 * check is swapped for a red error message.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ActivityRegisterDetailClosure6 implements View.OnFocusChangeListener {
    final ActivityRegisterDetail detail;

    ActivityRegisterDetailClosure6(ActivityRegisterDetail detail) {
        this.detail = detail;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Requires a letter followed by 3 to 15 letters or digits, so 4 to 16 characters in all.
        // For example "a123" matches, while "1abc" (leading digit) and "abc" (too short) do not.
        Pattern pattern = Pattern.compile("[a-zA-Z][a-zA-Z0-9]{3,15}");
        Matcher matcher = pattern.matcher(detail.mEtName.getText().toString());
        if (hasFocus) {
            detail.mName = true;
            // Restores the last saved input, so the red error message left by a failed check is
            // replaced with the user's own text.
            detail.mEtName.setText(detail.mNameString);
            detail.mEtName.setTextColor(detail.getResources().getColor(R.color.textcolor));
        } else {
            // Copies the text only while mName is true. The error branch below sets it false, so
            // the error message itself is not kept as the name.
            if (detail.mName)
                detail.mNameString = detail.mEtName.getText().toString();
            // Empty input counts as acceptable here, which keeps an untouched field from showing
            // the error.
            if (matcher.matches() || StringUtils.isEmpty(detail.mEtName.getText().toString())) {
                detail.mName = true;
            } else {
                detail.mName = false;
                detail.mEtName.setText("格式错误，请重新输入");
                detail.mEtName.setTextColor(detail.getResources().getColor(R.color.red));
            }

        }
    }
}
