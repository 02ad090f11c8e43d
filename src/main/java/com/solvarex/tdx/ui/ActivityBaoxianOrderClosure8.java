/*
 * Opens the certificate-type chooser for one row by handing that row's certificate `TextView` and
 * the outer activity to `AddguojiPassenger.showCertification`.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.TextView;

import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;

//选择证件
class ActivityBaoxianOrderClosure8 implements View.OnClickListener {
    final ActivityBaoxianOrder outer;
    final TextView mTvCertificate;

    ActivityBaoxianOrderClosure8(final ActivityBaoxianOrder outer, TextView mTvCertificate) {
        this.outer = outer;
        this.mTvCertificate = mTvCertificate;
    }

    @Override
    public void onClick(View v) {
        AddguojiPassenger.showCertification(mTvCertificate, outer.mActivity);
    }
}
