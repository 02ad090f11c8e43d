/*
 * GridView for use inside a scrolling parent: it measures all rows at full height and swallows
 * move gestures so only the parent scrolls.
 */
package com.solvarex.tdx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 为了解决GridView与ScollView滑动冲突，不能滚动的问题使用
 *
 */
public class GrapeGridview extends GridView {
	
	public GrapeGridview(Context context) {
		super(context);
	}
	public GrapeGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GrapeGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * GridView禁止滚动
	 * */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Consuming ACTION_MOVE keeps drags from the grid, while down and up still pass through
		// for item taps.
		if(ev.getAction()==MotionEvent.ACTION_MOVE)
			return true;
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度按内容全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
		MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's size bits hold; with AT_MOST
		// the grid measures every row.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	
}
