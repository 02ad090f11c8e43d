package com.solvarex.tdx.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.LoadingDialog;
import com.solvarex.tdx.widget.LongTimeLoadingDialog;

/**
 * 请求时显示加载框，请求结束后关闭
 */
public class RequestCallBackWithLoading<T> extends RequestCallBack<T> {

    private Context mContext;
    private String mMessage;
    /**
     * Read in onStart, so setCancelable only takes effect when called before the request starts.
     */
    private boolean mCancelable = true;
    private LoadingDialog mLoadingDialog;
    private LongTimeLoadingDialog mLongTimeDialog;

    public RequestCallBackWithLoading(Context context) {
        this(context, null);
    }

    /**
     * @param message 加载框上的提示文字
     */
    public RequestCallBackWithLoading(Context context, String message) {
        super(context);
        mContext = context;
        mMessage = message;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog needs a live Activity window. With any other Context, or a finishing Activity,
        // the request runs without a dialog.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        // Null or empty text uses the plain dialog. Any text uses the long-time dialog showing
        // that text.
        if (TextUtils.isEmpty(mMessage)) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.setCancelable(mCancelable);
            mLoadingDialog.show();
        } else {
            // 带提示文字的加载框
            mLongTimeDialog = new LongTimeLoadingDialog(mContext);
            mLongTimeDialog.setCancelable(mCancelable);
            mLongTimeDialog.show();
            mLongTimeDialog.setFloatBackground();
            mLongTimeDialog.setLoadingText(mMessage);
        }
    }

    /**
     * Subclasses overriding onSuccess or onFailure must call super, or the dialog stays open.
     */
    @Override
    public void onSuccess(ResponseInfo<T> responseInfo) {
        dismissDialog();
    }

    /**
     * Every failure shows the same toast. error and msg are not shown.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        dismissDialog();
        ToastUtils.show(mContext, "网络不给力啊，请重试");
    }

    /**
     * Each field is cleared after dismissing, so a second call does nothing.
     */
    private void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancelShowing();
            mLoadingDialog = null;
        }
        if (mLongTimeDialog != null) {
            if (mLongTimeDialog.isShowing()) {
                mLongTimeDialog.cancelShowing();
            }
            mLongTimeDialog = null;
        }
    }
}
