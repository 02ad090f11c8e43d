package com.solvarex.tdx.ui.hotel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 页面内弹出面板管理：把面板布局放进容器里显示，关闭时清空容器
 */
public class PopupManger {

	/** 面板关闭回调 */
	public interface OnPopupClose {
		void onPopupClose();
	}

	/** 面板显示完成回调 */
	public interface OnPopupShow {
		void onPopupShow();
	}

	private Activity mActivity;
	private OnPopupClose mOnPopupClose;
	private OnPopupShow mOnPopupShow;

	public PopupManger(Activity a) {
		mActivity = a;
	}

	public void setOnPopupClose(OnPopupClose l) {
		mOnPopupClose = l;
	}

	public void setOnPopupShow(OnPopupShow l) {
		mOnPopupShow = l;
	}

	/**
	 * 在容器中显示面板
	 * 
	 * @param container
	 *            面板容器
	 * @param layoutId
	 *            面板布局
	 * @return 面板view
	 */
	public View showPopupWindow(LinearLayout container, int layoutId) {
		// Only one panel is kept in the container, so any previous panel is removed first.
		container.removeAllViews();
		View popView = LayoutInflater.from(mActivity).inflate(layoutId, container, false);
		container.addView(popView);
		container.setVisibility(View.VISIBLE);
		// 调用方拿到面板并设置好之后再通知显示完成
		final OnPopupShow onPopupShow = mOnPopupShow;
		if (onPopupShow != null) {
			container.post(new Runnable() {

				@Override
				public void run() {
					onPopupShow.onPopupShow();
				}
			});
		}
		return popView;
	}

	/**
	 * 关闭容器中的面板
	 */
	public void closePopupWindow(LinearLayout container) {
		container.removeAllViews();
		container.setVisibility(View.GONE);
		// The close listener runs only after the container has been emptied and hidden.
		if (mOnPopupClose != null) {
			mOnPopupClose.onPopupClose();
		}
	}
}
