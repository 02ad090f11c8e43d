/*
 * Watches focus on the password field of ActivityRegisterDetail, with the same restore-on-focus
 * and check-on-blur cycle as the name field. It also switches the input type between masked and
 * visible, and turns the show-password image's clickability on or off. The flag mPasss and the
 * string mPassString on the activity hold the result and the last input.
 */
package com.solvarex.tdx.ui;

import android.text.InputType;
import android.view.View;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ActivityRegisterDetailClosure7 implements View.OnFocusChangeListener {
    final ActivityRegisterDetail detail;

    ActivityRegisterDetailClosure7(ActivityRegisterDetail detail) {
        this.detail = detail;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Accepts 4 to 20 letters or digits only. For example "ab12" passes, while "ab!2" and
        // "abc" fail.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]{4,20}");
        Matcher matcher = pattern.matcher(detail.mEtPass.getText().toString());
        if (hasFocus) {
            // Restores the saved password and masks it again, because a failed check leaves the
            // field in visible-text mode.
            detail.mEtPass.setText(detail.mPassString);
            detail.mImgShow.setClickable(true);
            detail.mEtPass.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 不可见
            detail.mEtPass.setTextColor(detail.getResources().getColor(R.color.textcolor));
        } else {
            // Unlike the name field, the text is saved on every blur with no flag guard.
            detail.mPassString = detail.mEtPass.getText().toString();
            if (matcher.matches() || StringUtils.isEmpty(detail.mEtPass.getText().toString())) {
                detail.mPasss = true;
            } else {
                detail.mPasss = false;
                // Visible mode lets the user read the error message instead of seeing it masked as
                // dots.
                detail.mEtPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 可见
                detail.mEtPass.setText("格式错误，请重新输入");
                // Turns off the show-password toggle while the field holds the error message
                // rather than a password.
                detail.mImgShow.setClickable(false);
                detail.mEtPass.setTextColor(detail.getResources().getColor(R.color.red));
            }
        }
    }
}
