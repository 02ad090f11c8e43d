package com.solvarex.tdx.ui.login;

import android.content.Intent;

import com.solvarex.tdx.ui.ActivityLogin;

/**
 * 登录界面的第三方登录处理
 */
public class LoginPresent {

	private ActivityLogin mView;

	private ThirdLogin mThirdLogin;

	public LoginPresent(ActivityLogin view) {
		mView = view;
	}

	/**
	 * 选择第三方登录方式并发起登录
	 */
	public void setThirdLogin(ThirdLogin t) {
		mThirdLogin = t;
		mThirdLogin.init(mView);
		mThirdLogin.login(mView);
	}

	/**
	 * 第三方授权页面返回的结果交给当前登录方式
	 */
	public void loginActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive before any login method has been chosen are ignored.
		if (mThirdLogin != null) {
			mThirdLogin.loginActivityResult(requestCode, resultCode, data);
		}
	}
}
