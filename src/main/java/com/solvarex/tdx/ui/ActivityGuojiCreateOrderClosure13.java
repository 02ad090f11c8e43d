/*
 * Handles the delete button of one passenger form. A form with nothing entered goes straight to
 * activity.deletePerson, while a form holding data first raises a confirmation dialog. The
 * listener keeps the form's row view, so the dialog callback deletes the same row that was
 * clicked, even if other rows were added in the meantime.
 */
package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;

class ActivityGuojiCreateOrderClosure13 implements View.OnClickListener {
    final ActivityGuojiCreateOrder activity;
    final GuojiPassengerView passengerView;
    final View convertView;
    
    ActivityGuojiCreateOrderClosure13(final ActivityGuojiCreateOrder activity, final GuojiPassengerView passengerView, final View convertView) {
        this.activity = activity;
        this.passengerView = passengerView;
        this.convertView = convertView;
    }
    
    public void onClick(final View v) {
        // an empty passenger form is removed without asking
        if (AddguojiPassenger.isNull(this.passengerView.etName, this.passengerView.etIDNum, this.passengerView.etPhone, this.passengerView.tvDataValid, this.passengerView.tvNation, this.passengerView.tvDate)) {
            this.activity.deletePerson(this.convertView);
        }
        else {
            // Only the positive button calls deletePerson. The negative button just dismisses the
            // dialog, and the form and its entries stay as they were.
            new AlertDialog.Builder(this.activity.mActivity).setTitle("\u786e\u8ba4\u5220\u9664\u5417\uff1f").setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    ActivityGuojiCreateOrderClosure13.this.activity.deletePerson(ActivityGuojiCreateOrderClosure13.this.convertView);
                }
            }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }
}
