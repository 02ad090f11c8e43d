/*
 * Runs a 60-second countdown on a TextView, ticking once per second. startCountDownTime greys out
 * and disables the view before starting. onTick rewrites the text with the remaining seconds.
 * onFinish restores the text, colour, background and clickability.
 */
package com.solvarex.tdx.ui.login.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.solvarex.tdx.army.R;

public class CountDownTime extends CountDownTimer {

	private TextView mTextView;
	
	private Context mContext;
	
	/**
	 * Guards startCountDownTime so repeated calls while the timer runs do not restart it; onFinish
	 * clears it.
	 */
	private boolean isStarted = false;
	
	public CountDownTime(TextView textView,Context context) {
		super(60000, 1000);
		mTextView = textView;
		mContext = context;
	}
	
	@Override
	public void onFinish() {
		mTextView.setText(mContext.getString(R.string.getVerify));
		mTextView.setTextColor(mContext.getResources().getColor(R.color.message_pwd));
		mTextView.setBackgroundResource(R.drawable.message_pwd);
		mTextView.setClickable(true);
		isStarted = false;
	}
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division gives whole seconds, e.g. 59500 ms remaining shows 59.
		mTextView.setText(millisUntilFinished/1000 + "s\u540e\u91cd\u65b0\u83b7\u53d6");
	}
	public void startCountDownTime(){
		if(!isStarted){
			mTextView.setTextColor(mContext.getResources().getColor(R.color.buttongray));
			mTextView.setBackgroundResource(R.drawable.message_pwding);
			mTextView.setClickable(false);
			isStarted = true;
			start();
		}
	}
}
