package com.solvarex.tdx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.solvarex.tdx.army.R;

/**
 * 双滑块的区间选择条：刻度文字来自布局的 android:entries（string-array），
 * 左右两个滑块各停在一个刻度上，左滑块总在右滑块左边
 */
public class RangeSeekbar extends View {

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private CharSequence[] mTextArray;
    private int mLeftIndex;
    private int mRightIndex;
    /** 正在拖动的滑块 */
    private int mDragging = NONE;

    private float mCursorRadius;
    private float mLineWidth;
    private float mTextSize;
    private float mTextGap;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnCursorChangeListener mListener;

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int location, String textMark);

        void onRightCursorChanged(int location, String textMark);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        mTextArray = a.getTextArray(0);
        a.recycle();
        if (mTextArray == null) {
            mTextArray = new CharSequence[0];
        }
        mLeftIndex = 0;
        // The right cursor starts on the last mark; with no entries this is -1.
        mRightIndex = mTextArray.length - 1;

        mCursorRadius = dp(12);
        mLineWidth = dp(3);
        mTextGap = dp(6);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        mListener = listener;
    }

    /** 刻度个数 */
    public int getItemCount() {
        return mTextArray.length;
    }

    /** 设置两个滑块的位置（刻度下标），不回调监听 */
    public void setCursorInitPosition(int left, int right) {
        // Values are stored as given; nothing here keeps 0 <= left < right < getItemCount().
        mLeftIndex = left;
        mRightIndex = right;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Height is the cursor diameter, the gap and one text line, plus padding.
        int height = (int) (getPaddingTop() + mCursorRadius * 2 + mTextGap + (fm.descent - fm.ascent) + getPaddingBottom());
        // Asks for 300dp plus padding; resolveSize lets the parent's spec override it.
        int width = (int) (getPaddingLeft() + getPaddingRight() + dp(300));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** 第 index 个刻度的 x 坐标 */
    private float getMarkX(int index) {
        float start = getPaddingLeft() + mCursorRadius;
        float end = getWidth() - getPaddingRight() - mCursorRadius;
        // With 5 entries, index 2 sits at start + (end - start) * 2 / 4, halfway along the track.
        // The first and last marks are inset by mCursorRadius so the end cursors are not clipped.
        return start + (end - start) * index / (mTextArray.length - 1f);
    }

    /** 离 x 最近的刻度 */
    private int getNearestIndex(float x) {
        int nearest = 0;
        for (int i = 1; i < mTextArray.length; i++) {
            // The strict comparison keeps the lower index when x is exactly between two marks.
            if (Math.abs(getMarkX(i) - x) < Math.abs(getMarkX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineY = getPaddingTop() + mCursorRadius;
        int blue = getResources().getColor(R.color.blue);

        // 整条线和选中区间
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setColor(getResources().getColor(R.color.buttongray));
        // Grey full track first, then the blue selected span over it, so the order matters.
        canvas.drawLine(getMarkX(0), lineY, getMarkX(mTextArray.length - 1), lineY, mPaint);
        mPaint.setColor(blue);
        canvas.drawLine(getMarkX(mLeftIndex), lineY, getMarkX(mRightIndex), lineY, mPaint);

        // 刻度文字
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative, so subtracting it puts the top of the text mTextGap below the
        // cursor's bottom edge.
        float textY = lineY + mCursorRadius + mTextGap - fm.ascent;
        for (int i = 0; i < mTextArray.length; i++) {
            String text = mTextArray[i].toString();
            // The selected range includes both cursor marks.
            boolean selected = i >= mLeftIndex && i <= mRightIndex;
            mPaint.setColor(selected ? blue : getResources().getColor(R.color.text_col));
            canvas.drawText(text, getMarkX(i) - mPaint.measureText(text) / 2, textY, mPaint);
        }

        // 两个滑块
        drawCursor(canvas, getMarkX(mLeftIndex), lineY, blue);
        drawCursor(canvas, getMarkX(mRightIndex), lineY, blue);
    }

    private void drawCursor(Canvas canvas, float x, float y, int color) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.white));
        // The stroke is half the line width and centred on this radius. With 12dp and 3dp the ring
        // spans 9.75dp to 11.25dp, inside mCursorRadius.
        canvas.drawCircle(x, y, mCursorRadius - mLineWidth / 2, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth / 2);
        mPaint.setColor(color);
        canvas.drawCircle(x, y, mCursorRadius - mLineWidth / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 拿起离手指近的滑块，两个重叠时按手指在哪边决定
            float toLeft = Math.abs(getMarkX(mLeftIndex) - x);
            float toRight = Math.abs(getMarkX(mRightIndex) - x);
            // The distances tie when both cursors share a mark or x is exactly midway. A touch
            // left of the left cursor then takes LEFT, otherwise RIGHT.
            if (toLeft < toRight || (toLeft == toRight && x < getMarkX(mLeftIndex))) {
                mDragging = LEFT;
            } else {
                mDragging = RIGHT;
            }
            // Moving on DOWN makes a tap jump the chosen cursor straight to the nearest mark.
            moveCursor(x);
            break;
        case MotionEvent.ACTION_MOVE:
            moveCursor(x);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mDragging = NONE;
            break;
        default:
            break;
        }
        // Consuming every event keeps MOVE and UP coming to this view.
        return true;
    }

    /** 把拖动中的滑块移到离 x 最近的刻度上 */
    private void moveCursor(float x) {
        int index = getNearestIndex(x);
        if (mDragging == LEFT) {
            // Left stays at least one mark left of right. If right is on mark 0, index becomes -1
            // and nothing moves.
            index = Math.min(index, mRightIndex - 1);
            if (index >= 0 && index != mLeftIndex) {
                mLeftIndex = index;
                invalidate();
                if (mListener != null) {
                    mListener.onLeftCursorChanged(mLeftIndex, mTextArray[mLeftIndex].toString());
                }
            }
        } else if (mDragging == RIGHT) {
            // Right stays at least one mark right of left. Out-of-range results are dropped by the
            // check below.
            index = Math.max(index, mLeftIndex + 1);
            if (index < mTextArray.length && index != mRightIndex) {
                mRightIndex = index;
                invalidate();
                if (mListener != null) {
                    mListener.onRightCursorChanged(mRightIndex, mTextArray[mRightIndex].toString());
                }
            }
        }
    }
}
