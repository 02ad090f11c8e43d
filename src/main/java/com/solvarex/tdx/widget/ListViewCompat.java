/*
 * Extends ListView so each touch sequence also reaches the SlideView of the row under the initial
 * press. On ACTION_DOWN, the row's adapter item is cast to SlideViewBaseItem, and its slideView
 * receives every later event before normal list handling runs.
 */
package com.solvarex.tdx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.solvarex.tdx.entity.SlideViewBaseItem;

/**
 * 扩展<code>android.widget.ListView</code>，将触摸事件转交给按下位置所在项的 SlideView。
 * 
 */
public class ListViewCompat extends ListView {
	private static final String TAG = "ListViewCompat";
	private SlideView mFocusedItemView;

	public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewCompat(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// A press outside any row, or on a null item, keeps the previously focused slide view,
			// which still receives the events.
			int position = pointToPosition(x, y);
			if (position != INVALID_POSITION) {
				SlideViewBaseItem data = (SlideViewBaseItem) getItemAtPosition(position);
				if (data != null) {
					mFocusedItemView = data.slideView;
				}
			}
			break;
		}
		default:
			;

		}
		if (mFocusedItemView != null) {
			mFocusedItemView.onRequireTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}

	public void shrinkListItem(int position) {
		// The position is an index among the currently attached children, not an adapter position;
		// a child that is not a SlideView is only logged.
		View item = getChildAt(position);

		if (item != null) {
			try {
				((SlideView) item).shrink();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
	}
}
