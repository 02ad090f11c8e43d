package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.a.a.ac;

class ActivityGuojiCreateOrderClosure14 implements ac.b {
    final ActivityGuojiCreateOrder activity;
    final View convertView;
    
    ActivityGuojiCreateOrderClosure14(final ActivityGuojiCreateOrder activity, final View convertView) {
        this.activity = activity;
        this.convertView = convertView;
    }
    
    public void onAnimationUpdate(final ac animation) {
        // the animated value is the current row height
        final int height = (Integer)animation.h();
        this.convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    }
}
