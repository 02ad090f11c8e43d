package com.solvarex.tdx.ui.login;

import android.content.Context;
import android.content.Intent;

/**
 * 第三方登录（微信、QQ、微博）
 */
public interface ThirdLogin {

	/**
	 * LoginPresent calls this immediately before login, passing the same context.
	 */
	void init(Context context);

	void login(Context context);

	void loginActivityResult(int requestCode, int resultCode, Intent data);

	void loginOut(Context context);
}
