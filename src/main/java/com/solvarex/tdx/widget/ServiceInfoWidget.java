/*
 * Compound view that inflates service_info_layout into itself and shows one
 * CustomerServiceInfoDetail as three text fields. The shorter constructors chain to the
 * three-argument one, which inflates the layout before looking up the TextViews. fillView copies
 * text, time and phone into the type, desc and phone views, and blanks any that StringUtils treats
 * as empty.
 */
package com.solvarex.tdx.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.feedback.CustomerServiceInfoDetail;
import com.solvarex.tdx.util.StringUtils;

public class ServiceInfoWidget extends LinearLayout {

    private TextView type;
    private TextView desc;
    private TextView phone;

    public ServiceInfoWidget(Context context) {
        this(context, null);
    }

    public ServiceInfoWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceInfoWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.service_info_layout, this);
        initView();
    }

    /**
     * Setting an empty string instead of skipping the view keeps a reused widget from showing the
     * previous detail's text.
     */
    private void checkNull(String s, TextView textView) {
        if (StringUtils.isEmpty(s)) {
            textView.setText("");
        } else {
            textView.setText(s);
        }
    }

    private void initView() {
        type = (TextView) findViewById(R.id.service_type);
        desc = (TextView) findViewById(R.id.service_desc);
        phone = (TextView) findViewById(R.id.service_phone);
    }

    public void fillView(CustomerServiceInfoDetail detail) {
        checkNull(detail.getText(), type);
        checkNull(detail.getTime(), desc);
        checkNull(detail.getPhone(), phone);
    }
}
