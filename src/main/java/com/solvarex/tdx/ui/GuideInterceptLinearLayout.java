/*
 * Wraps the pager's parent layout to watch touches and, on the pager's last page, turns a leftward
 * drag into an open callback. setViewPager supplies both the pager and the listener; until it is
 * called, interception follows LinearLayout's default. Down events record the start x, and each
 * move compares the drag distance with the system touch slop.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class GuideInterceptLinearLayout extends LinearLayout {

	public interface OnOpenListener {
		void open();
	}

	public GuideInterceptLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public GuideInterceptLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GuideInterceptLinearLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		// The touch slop comes from ViewConfiguration for this context, so the threshold scales
		// with screen density.
		mViewConfig = ViewConfiguration.get(getContext());
	}
	
	private ViewConfiguration mViewConfig;
	
	private ViewPager mViewPager;
	private OnOpenListener mOnOpenListener;
	
	/**
	 * X of the last ACTION_DOWN, which is the origin for deltaX.
	 */
	private int mDownX;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// LinearLayout's default decision is kept and returned unless the last-page swipe below
		// takes over.
		boolean isIntercept = super.onInterceptTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = (int) ev.getX();
			break;

		case MotionEvent.ACTION_MOVE:
			
			// A negative value means the finger moved left. For example, a down at 500 and a move
			// to 460 gives -40, which opens only if 40 exceeds the slop.
			int deltaX = (int) (ev.getX() - mDownX);
			if (mViewPager != null && mOnOpenListener != null) {
				// 在最后一页向左滑动超过触摸阈值时打开弹窗并拦截事件
				if ((mViewPager.getAdapter().getCount() - 1) == mViewPager.getCurrentItem() 
						&& deltaX < 0 
						&& Math.abs(deltaX) > mViewConfig.getScaledTouchSlop()
					) {
					mOnOpenListener.open();
					// Returning true intercepts the rest of the gesture, so the pager does not
					// also handle it.
					return true;
				}
			}
			break;

		default:
			break;
		}

		return isIntercept;
	}

	public void setViewPager(ViewPager pager, OnOpenListener onOpenListener) {
		mViewPager = pager;
		mOnOpenListener = onOpenListener;
	}
	
}
