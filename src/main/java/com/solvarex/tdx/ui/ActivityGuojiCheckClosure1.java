/*
 * Left-image listener for ActivityGuojiCheck's header that calls toGuojiOrderList, so it leads to
 * the same place as the back key.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.widget.HeaderView;

class ActivityGuojiCheckClosure1 implements HeaderView.OnLeftImagListener {
    final ActivityGuojiCheck activity;

    ActivityGuojiCheckClosure1(ActivityGuojiCheck activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.toGuojiOrderList();
    }
}
