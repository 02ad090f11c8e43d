package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.widget.HeaderView;

class ActivityGuojiCheckClosure1 implements HeaderView.OnLeftImagListener {
    final ActivityGuojiCheck this$0;

    ActivityGuojiCheckClosure1(ActivityGuojiCheck activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        this.this$0.toGuojiOrderList();
    }
}
