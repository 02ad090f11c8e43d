package com.solvarex.tdx.ui;

import android.content.DialogInterface;

//出生日期选择：取消
class ActivityBaoxianOrderClosure10x1 implements DialogInterface.OnClickListener {
    final ActivityBaoxianOrderClosure10 closure;

    ActivityBaoxianOrderClosure10x1(ActivityBaoxianOrderClosure10 closure) {
        this.closure = closure;
    }

    /**
     * Cancel only dismisses the dialog. The date shown and the policyholder fields are left as
     * they were.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
