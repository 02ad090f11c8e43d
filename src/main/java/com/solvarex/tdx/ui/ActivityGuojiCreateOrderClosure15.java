package com.solvarex.tdx.ui;

import android.view.View;

import com.a.a.a_2;
import com.a.a.b;

class ActivityGuojiCreateOrderClosure15 extends b {
    final ActivityGuojiCreateOrder activity;
    final View convertView;
    
    ActivityGuojiCreateOrderClosure15(final ActivityGuojiCreateOrder activity, final View convertView) {
        this.activity = activity;
        this.convertView = convertView;
    }
    
    public void onAnimationEnd(final a_2 animation) {
        this.activity.mPassengerContainer.removeView(this.convertView);
    }
}
