package com.solvarex.tdx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 布局中使用的 TextView（DateSelectTextView 的父类）
 */
public class NewTextView extends TextView {

    /**
     * Only the XML constructor exists, so instances need an AttributeSet.
     */
    public NewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
