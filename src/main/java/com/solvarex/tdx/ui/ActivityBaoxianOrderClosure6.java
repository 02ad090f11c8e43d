/*
 * Handles the tap that opens the passenger picker. It starts from the number of rows in the
 * insured-person container and subtracts one for each row whose name, ID number, date and phone
 * fields `isNull` reports as not null. It then sends the remaining count to
 * `ActivityBaoxianChoosePassenger` under the key `mPersonNum`, started for a result with request
 * code 112.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvarex.tdx.army.R;

//添加出行人
class ActivityBaoxianOrderClosure6 implements View.OnClickListener {
    final ActivityBaoxianOrder outer;

    ActivityBaoxianOrderClosure6(final ActivityBaoxianOrder outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        int count = outer.mLayoutBaoxianContainer.getChildCount();
        for (int i = 0; i < outer.mLayoutBaoxianContainer.getChildCount(); i++) {

            EditText mEtName = (EditText) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.et_name);
            EditText mEtIDNum = (EditText) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.et_idnum);
            TextView mTvDate = (TextView) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.tv_date);
            EditText mEtPhone = (EditText) outer.mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.et_phone);

            // Example: with three rows of which two make `isNull` return false, count goes 3 → 2 →
            // 1, and 1 is sent.
            if (!outer.isNull(mEtName, mEtIDNum, mTvDate, mEtPhone)) {
                count = count - 1;
            }

        }

        Bundle bundle = new Bundle();
        bundle.putInt("mPersonNum", count);
        Intent i = new Intent(outer.mActivity, ActivityBaoxianChoosePassenger.class);
        i.putExtras(bundle);
        outer.startActivityForResult(i, 112);
    }


}
