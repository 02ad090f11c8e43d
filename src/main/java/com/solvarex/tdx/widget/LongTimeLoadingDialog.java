/*
 * Shows a dialog with a loading text over the float_view layout from custom_longtime_dialog, and
 * keeps the context to resolve colours. The view fields are assigned in onCreate, so
 * setFloatBackground and setLoadingText must come after show(). Called earlier, they throw
 * NullPointerException.
 */
package com.solvarex.tdx.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;

/**
 * 加载界面对话框 dialog 需通过调用show()方法来显示，通过cancelShowing()来取消显示
 * 
 */
public class LongTimeLoadingDialog extends AlertDialog {

	private TextView mLoadingText;
	private LinearLayout mFloatLayout;
	private Context mContext;

	/**
	 * 创建dialog
	 * 
	 * @param context
	 * @param theme
	 */
	public LongTimeLoadingDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public LongTimeLoadingDialog(Context context) {
		super(context);
		mContext = context;
	}

	public void cancelShowing() {

		if (this != null) {
			dismiss();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_longtime_dialog);
		mFloatLayout = (LinearLayout) findViewById(R.id.float_view);
		mLoadingText = (TextView) findViewById(R.id.loading_text);
	}

	public void setFloatBackground() {
		// Turns the text white and gives the layout the translucent_90 colour resource.
		mLoadingText.setTextColor(mContext.getResources().getColor(R.color.white));
		mFloatLayout.setBackgroundColor(mContext.getResources().getColor(R.color.translucent_90));
	}

	public void setLoadingText(String s) {
		mLoadingText.setText(s);
	}
}
