// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), which no registry serves and whose
// WeChat app is not here. Sign-in (sendReq of a SendAuth.Req) answers like WeChat would: it starts the
// app's wxapi.WXEntryActivity with the answer in the intent, and handleIntent hands it to onResp:
// ERR_OK with the code a test set with setAuthCode (used by the next sign-in only), else ERR_USER_CANCEL.
// A share (SendMessageToWX.Req) succeeds and is kept for getLastShare.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    private static final String ENTRY = ".wxapi.WXEntryActivity";
    private static final String EXTRA_ERR_CODE = "wxapi_stub_errCode";
    private static final String EXTRA_CODE = "wxapi_stub_code";

    private static volatile String authCode;
    private static volatile SendMessageToWX.Req lastShare;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    /** Test hook: the next sign-in is granted with this authorization code (null: it is cancelled). */
    public static void setAuthCode(String code) {
        authCode = code;
    }

    /** Test hook: the last message the app shared, or null. */
    public static SendMessageToWX.Req getLastShare() {
        return lastShare;
    }

    private static class Api implements IWXAPI {

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // A share is only kept here. No answer reaches WXEntryActivity, whereas WeChat also
            // answers shares through onResp.
            if (req instanceof SendMessageToWX.Req) {
                lastShare = (SendMessageToWX.Req) req;
                return true;
            }
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            String code = authCode;
            authCode = null;
            Intent intent = new Intent();
            intent.setComponent(entryActivity());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (code != null) {
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                intent.putExtra(EXTRA_CODE, code);
            } else {
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only reads the extras that sendReq puts in here, so any other intent gives false.
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            handler.onResp(resp);
            return true;
        }

        /** The app's WXEntryActivity as the manifest names it, else beside the Application class. */
        private ComponentName entryActivity() {
            String pkg = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        if (activity.name.endsWith(ENTRY)) {
                            return new ComponentName(pkg, activity.name);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // fall through
            }
            Package appPackage = context.getApplicationContext().getClass().getPackage();
            String base = appPackage != null ? appPackage.getName() : pkg;
            return new ComponentName(pkg, base + ENTRY);
        }
    }
}
