/*
 * Shows a dialog holding a looping frame animation from custom_progress_dialog; cancelShowing
 * stops the animation and then dismisses the dialog.
 */
package com.solvarex.tdx.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.solvarex.tdx.army.R;

/**
 * 加载界面对话框 dialog 需通过调用show()方法来显示，通过cancelShowing()来取消显示
 * 
 */
public class LoadingDialog extends AlertDialog {

	private ImageView animImage;
	AnimationDrawable animDrawable;

	/**
	 * 创建dialog
	 * 
	 * @param context
	 * @param theme
	 */
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public LoadingDialog(Context context) {
		super(context);
	}

	public void cancelShowing() {
		// animDrawable is set only once onCreate runs, so this check covers cancelling a dialog
		// that was never shown.
		if (animDrawable != null && animDrawable.isRunning()) {
			animDrawable.stop();
		}
		if (isShowing()) {
			try {
				// Any exception thrown by dismiss is swallowed, so cancelShowing never throws from
				// here.
				dismiss();
			} catch (Exception e) {
				// 忽略关闭时的异常
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_progress_dialog);
		animImage = (ImageView) findViewById(R.id.loading_img);
		// The loading_img drawable must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		animDrawable = (AnimationDrawable) animImage.getDrawable();

		// Posting delays the start until after onCreate returns; setOneShot(false) then makes the
		// frames loop.
		animImage.post(new Runnable() {

			@Override
			public void run() {
				// 启动动画，已在运行则停止
				if (animDrawable.isRunning()) {
					animDrawable.stop();
				} else {
					animDrawable.start();
					animDrawable.setOneShot(false);
				}
			}
		});

	}
}
