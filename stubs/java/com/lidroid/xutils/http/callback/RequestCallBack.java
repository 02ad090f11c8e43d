// Stand-in for xUtils 2.x RequestCallBack (com.lidroid.xutils), with the maker's onDoInBackground,
// which HttpUtils runs on the worker thread before onSuccess.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    protected Object userTag;

    public RequestCallBack() {
    }

    public RequestCallBack(Object userTag) {
        this.userTag = userTag;
    }

    public void onStart() {
    }

    public void onDoInBackground(ResponseInfo<T> responseInfo) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
