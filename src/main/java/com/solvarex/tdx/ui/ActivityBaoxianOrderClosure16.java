/*
 * Removes a person entry, and asks for confirmation first only when any of its name, ID number,
 * date or phone fields holds input. order.isNullSingle decides whether each field is empty, and
 * order.deletePerson removes convertView.
 */
package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class ActivityBaoxianOrderClosure16 implements View.OnClickListener {
    final ActivityBaoxianOrder order;
    final EditText mEtName;
    final EditText mEtIDNum;
    final TextView mTvDate;
    final EditText mEtPhone;
    final View convertView;

    ActivityBaoxianOrderClosure16(ActivityBaoxianOrder order, EditText etName, EditText etIDNum, TextView tvDate, EditText etPhone, View convertView) {
        this.order = order;
        this.mEtName = etName;
        this.mEtIDNum = etIDNum;
        this.mTvDate = tvDate;
        this.mEtPhone = etPhone;
        this.convertView = convertView;
    }

    @Override
    public void onClick(View v) {
        // All four fields must be empty to skip the dialog; a single filled field is enough to ask
        // first.
        if (order.isNullSingle(mEtName)
                && order.isNullSingle(mEtIDNum)
                && order.isNullSingle(mTvDate)
                && order.isNullSingle(mEtPhone)) {
            order.deletePerson(convertView);
        } else {
            // The dialog's OK calls the same deletePerson as the fast path. Cancel only dismisses
            // the dialog and leaves the entry in place.
            new AlertDialog.Builder(order.mActivity)
                    .setTitle("确认删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            order.deletePerson(convertView);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }
}
