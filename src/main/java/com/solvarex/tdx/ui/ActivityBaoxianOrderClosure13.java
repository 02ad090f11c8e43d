/*
 * Opens the certificate-type chooser from AddguojiPassenger for the given label, using the
 * activity as context, so the choice is handled inside that shared helper.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.TextView;

import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;

class ActivityBaoxianOrderClosure13 implements View.OnClickListener {
    final ActivityBaoxianOrder order;
    final TextView mTvCertificateToubao;

    ActivityBaoxianOrderClosure13(ActivityBaoxianOrder order, TextView tvCertificate) {
        this.order = order;
        this.mTvCertificateToubao = tvCertificate;
    }

    @Override
    public void onClick(View v) {
        // 保险证件类型
        AddguojiPassenger.showCertification(mTvCertificateToubao, order.mActivity);
    }
}
