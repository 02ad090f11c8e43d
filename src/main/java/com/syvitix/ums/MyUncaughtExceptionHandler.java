package com.syvitix.ums;

import android.content.Context;

public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler{

    private final Thread.UncaughtExceptionHandler mDefaultHandler;
    private final Context mContext;

    public MyUncaughtExceptionHandler(Context context){
        // Keeps whichever handler was installed before this one, so the crash still reaches it
        // after the stored pause time is marked.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        mContext = context;
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TDXAgent.reset(mContext);
        mDefaultHandler.uncaughtException(thread, ex);
    }
}
