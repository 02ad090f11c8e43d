package com.solvarex.tdx.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字过长时自动缩小字号，使其在一行内显示完整
 */
public class AutoScaleTextView extends TextView {

    /**
     * Trial sizes are measured on this copy so the view's own paint is not changed during the
     * search.
     */
    private Paint textPaint;
    private float preferredTextSize;
    private float minTextSize;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        // Taken once from the layout, so the text grows back to this size when there is room
        // again.
        preferredTextSize = getTextSize();
        // Lower limit of 10sp, converted to pixels.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        setSingleLine();
    }

    /** 按可用宽度调整字号：在最小字号和原字号之间二分查找 */
    private void refitText(String text, int width) {
        // The TextView constructor can set text before textPaint exists, and width is 0 before
        // layout. onSizeChanged refits later.
        if (width <= 0 || text == null || text.length() == 0 || textPaint == null) {
            return;
        }
        float targetWidth = width - getPaddingLeft() - getPaddingRight();
        textPaint.set(getPaint());
        textPaint.setTextSize(preferredTextSize);
        if (textPaint.measureText(text) <= targetWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, preferredTextSize);
            return;
        }
        float hi = preferredTextSize;
        float lo = minTextSize;
        // Binary search until the range is under 0.5 px. If even 10sp is too wide, the text stays
        // at 10sp and may still overflow.
        while (hi - lo > 0.5f) {
            float size = (hi + lo) / 2;
            textPaint.setTextSize(size);
            if (textPaint.measureText(text) >= targetWidth) {
                hi = size;
            } else {
                lo = size;
            }
        }
        // lo is the largest size tried that measured narrower than the space available.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change affects fitting.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
