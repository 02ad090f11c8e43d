/*
 * Starts a WeChat sign-in by registering the app with the WeChat API and sending an auth request
 * for the snsapi_userinfo scope. init, loginActivityResult and loginOut are empty, so no reply or
 * logout is handled in this class.
 */
package com.solvarex.tdx.ui.login.weixin;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solvarex.tdx.ui.login.ThirdLogin;
import com.solvarex.tdx.util.LogUtils;

public class WXLogin implements ThirdLogin {

	private IWXAPI api;

	@Override
	public void init(Context context) {
		
	}

	@Override
	public void login(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// WeChat returns state with its response; here it simply reuses the scope string.
		req.state = "snsapi_userinfo";
		api.sendReq(req);
		LogUtils.e("wxLogin==>", "=======");
	}
	
	@Override
	public void loginActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	public void loginOut(Context context) {
		
	}

}
