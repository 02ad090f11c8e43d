package com.solvarex.tdx.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示价格的 TextView，小数部分用小一号的字显示
 */
public class PriceTextView extends TextView {

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示价格，如 "￥1280.50"、"1280.5"、"3.0%" */
    public void showPrice(String price) {
        SpannableString text = new SpannableString(price);
        // Everything from the first '.' to the end shrinks to 70%, so "3.0%" shrinks ".0%". A
        // price with no dot is shown unchanged.
        int dot = price.indexOf('.');
        if (dot >= 0) {
            text.setSpan(new RelativeSizeSpan(0.7f), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
