package com.solvarex.tdx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.solvarex.tdx.army.R;

/**
 * 滑动开关：mSwitchStatus 为 0（关，滑块在左）或 1（开，滑块在右），点击或滑动切换
 */
public class SlideSwitch extends View {

    private static final int SWITCH_OFF = 0;
    private static final int SWITCH_ON = 1;

    /** 当前状态，0 关 1 开 */
    public int mSwitchStatus = SWITCH_OFF;

    private static final String ON_TEXT = "开";
    private static final String OFF_TEXT = "关";
    private boolean mTextIsShow = true;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private OnSwitchChangedListener mOnSwitchChangedListener;

    /** 按下时的 x 坐标，拖动中滑块的 x 坐标（-1 表示未拖动） */
    private float mDownX;
    /**
     * -1 means no drag is in progress.
     */
    private float mThumbX = -1;
    private int mTouchSlop;

    public interface OnSwitchChangedListener {
        void onSwitchChanged(SlideSwitch view, int status);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        mOnSwitchChangedListener = listener;
    }

    /** 设置开关状态，不回调监听 */
    public void setStatus(boolean on) {
        mSwitchStatus = on ? SWITCH_ON : SWITCH_OFF;
        invalidate();
    }

    /** 是否在开关上显示“开/关”文字 */
    public void setTextIsShow(boolean show) {
        mTextIsShow = show;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With a height of 84px, the radius is 42 and the thumb radius is 40, leaving a 2px rim of
        // track colour.
        float radius = height / 2f;
        float thumbRadius = radius - 2;

        // 底色
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(mSwitchStatus == SWITCH_ON ? R.color.blue : R.color.buttongray));
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // 文字显示在滑块的另一侧
        if (mTextIsShow) {
            mPaint.setColor(getResources().getColor(R.color.white));
            mPaint.setTextSize(height / 2f);
            String text = mSwitchStatus == SWITCH_ON ? ON_TEXT : OFF_TEXT;
            // The text sits on the opposite end from the thumb: left half when on, right half when
            // off.
            float textX = mSwitchStatus == SWITCH_ON ? radius : width - radius;
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Offsetting by half of (ascent + descent) centres the glyphs vertically on height /
            // 2.
            canvas.drawText(text, textX - mPaint.measureText(text) / 2, height / 2f - (fm.ascent + fm.descent) / 2, mPaint);
        }

        // 滑块
        float thumbX;
        if (mThumbX >= 0) {
            // Clamped so the dragged thumb never runs past either rounded end.
            thumbX = Math.max(radius, Math.min(width - radius, mThumbX));
        } else {
            thumbX = mSwitchStatus == SWITCH_ON ? width - radius : radius;
        }
        mPaint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(thumbX, radius, thumbRadius, mPaint);
    }

    /** 点击切换状态 */
    @Override
    public boolean performClick() {
        // Toggle first, then super so any click listener sees the new status.
        changeStatus(mSwitchStatus == SWITCH_ON ? SWITCH_OFF : SWITCH_ON);
        return super.performClick();
    }

    private void changeStatus(int status) {
        // The listener fires only on a real change. The redraw always happens so a drag that ends
        // on the same side still snaps back.
        if (status != mSwitchStatus) {
            mSwitchStatus = status;
            if (mOnSwitchChangedListener != null) {
                mOnSwitchChangedListener.onSwitchChanged(this, mSwitchStatus);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = event.getX();
            mThumbX = -1;
            break;
        case MotionEvent.ACTION_MOVE:
            // A drag starts once the finger moves more than the touch slop from DOWN. After that
            // every MOVE follows the finger.
            if (mThumbX >= 0 || Math.abs(event.getX() - mDownX) > mTouchSlop) {
                mThumbX = event.getX();
                invalidate();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (mThumbX >= 0) {
                // 拖动：松手时滑块在哪半边就是哪个状态
                int status = mThumbX > getWidth() / 2f ? SWITCH_ON : SWITCH_OFF;
                mThumbX = -1;
                changeStatus(status);
            } else {
                // A touch that never passed the slop counts as a tap.
                performClick();
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled drag snaps back without changing the status.
            mThumbX = -1;
            invalidate();
            break;
        default:
            break;
        }
        return true;
    }
}
