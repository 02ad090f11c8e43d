package com.solvarex.tdx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.solvarex.tdx.army.R;

/**
 * 可左滑露出右侧按钮（holder）的列表项容器，触摸事件由 ListViewCompat 转交
 */
public class SlideView extends LinearLayout {

    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    /** 水平滑动距离须大于竖直距离的倍数才算左右滑 */
    private static final int TAN = 2;

    private LinearLayout mViewContent;
    private View mHolder;
    private Scroller mScroller;
    private OnSlideListener mOnSlideListener;

    private int mLastX = 0;
    private int mLastY = 0;

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    public SlideView(Context context) {
        super(context);
        initView();
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mScroller = new Scroller(getContext());
        setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(getContext(), R.layout.slide_view_merge, this);
        mViewContent = (LinearLayout) findViewById(R.id.view_content);
        mHolder = findViewById(R.id.holder);
    }

    public void setContentView(View view) {
        mViewContent.addView(view);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    /** 收回右侧按钮 */
    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    public void onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int scrollX = getScrollX();
        // The declared layout width is used, so the holder must have an exact pixel width in the
        // layout. MATCH_PARENT or WRAP_CONTENT would be negative here.
        int holderWidth = mHolder.getLayoutParams().width;

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Stopping a running animation lets the finger take over from the current scroll
            // position.
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            if (mOnSlideListener != null) {
                mOnSlideListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
            }
            break;
        case MotionEvent.ACTION_MOVE: {
            int deltaX = x - mLastX;
            int deltaY = y - mLastY;
            // With TAN = 2, a move of dx 10 and dy 6 is ignored because 10 < 12. mLastX and mLastY
            // still advance.
            if (Math.abs(deltaX) < Math.abs(deltaY) * TAN) {
                break;
            }
            if (deltaX != 0) {
                // A leftward finger move (negative deltaX) raises scrollX and reveals the holder.
                // The result is clamped to [0, holderWidth].
                int newScrollX = scrollX - deltaX;
                if (newScrollX < 0) {
                    newScrollX = 0;
                } else if (newScrollX > holderWidth) {
                    newScrollX = holderWidth;
                }
                scrollTo(newScrollX, 0);
            }
            break;
        }
        case MotionEvent.ACTION_UP: {
            int newScrollX = 0;
            // 拉出超过四分之三则全部展开
            if (scrollX - holderWidth * 0.75 > 0) {
                newScrollX = holderWidth;
            }
            smoothScrollTo(newScrollX);
            if (mOnSlideListener != null) {
                // The final status is reported as soon as the finger lifts, before the animation
                // ends.
                mOnSlideListener.onSlide(this, newScrollX == 0 ? SLIDE_STATUS_OFF : SLIDE_STATUS_ON);
            }
            break;
        }
        default:
            break;
        }
        // Updated on every event, including DOWN, so the first MOVE delta is measured from the
        // touch-down point.
        mLastX = x;
        mLastY = y;
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // Duration is 3ms per pixel, so a 200px return takes 600ms.
        mScroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame takes the next Scroller offset and requests another frame until the scroll
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
