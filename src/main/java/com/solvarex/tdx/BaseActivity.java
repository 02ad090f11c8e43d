package com.solvarex.tdx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotcity.GetHotDomesticCitiesAndAllCitiesResponse;
import com.syvitix.ums.TDXAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

/**
 * Base for app screens. It registers with EventBus in onCreate and unregisters in onDestroy, so a
 * subclass that overrides either method must call super to keep the pair.
 */
public class BaseActivity extends FragmentActivity {

    public Gson gson = new Gson();

    /**
     * 普通图片的显示参数
     */
    public DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_zhanweitu)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Created once in onCreate and reused by every showAlertDialog call. It is null before
     * onCreate runs.
     */
    public AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On EventBus 2, register needs at least one public onEvent method, which
        // onEventMainThread(Object) below always supplies.
        EventBus.getDefault().register(this);
        TDXAgent.init(this, getString(R.string.app_name));
        mAlertDialog = new AlertDialog.Builder(this).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面统计
        String pageName = getClass().getSimpleName();
        // Pages are matched by simple class name. onPause applies the same test, so onResume and
        // onPause stay paired for each page.
        if (!TdxApp.pageBlackList.contains(pageName)) {
            TDXAgent.onResume(this);
            TDXAgent.onPage(pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TdxApp.pageBlackList.contains(getClass().getSimpleName())) {
            TDXAgent.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes every event posted on the bus and does nothing with it. Subclasses override this to
     * react on the main thread.
     */
    public void onEventMainThread(Object event) {
    }

    public void onEventMainThread(GetHotDomesticCitiesAndAllCitiesResponse response) {
    }

    /**
     * 展示航空公司logo用，有个环绕半径
     */
    public DisplayImageOptions flightLogoOptions() {
        // Builds a new options object on each call. A corner radius of 300 px makes any logo up to
        // 600 px across fully round. resetViewBeforeLoading clears a recycled row so it does not
        // show the previous logo.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_zhanweitu)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(300))
                .build();
    }

    /**
     * Overwrites the title, message, both buttons and the cancel listener each time, so values
     * from an earlier call never carry over. A null listener just dismisses the dialog.
     */
    public void showAlertDialog(String title, String msg, DialogInterface.OnClickListener ok,
                                DialogInterface.OnClickListener cancel, DialogInterface.OnCancelListener onCancel) {
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(msg);
        mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", ok);
        mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", cancel);
        mAlertDialog.setOnCancelListener(onCancel);
        mAlertDialog.show();
    }

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void goneView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The cast is not checked here. A wrong target type throws ClassCastException where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getId(int id) {
        return (T) findViewById(id);
    }

    /**
     * Returns null when the intent has no extra under this key.
     */
    public String getIntentInfo(String key) {
        return getIntent().getStringExtra(key);
    }

    public Serializable getIntentSerializable(String key) {
        return getIntent().getSerializableExtra(key);
    }

    /**
     * 请求头 requestMetaInfo 的json
     */
    public String getMetaInfo() {
        return gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
    }

    public void defaultFinish() {
        finish();
    }

    /**
     * 中转航班只显示前一段航班号
     */
    public String subFlight(String temp) {
        // Keeps the first 6 characters, so "CA1234/MU5678" becomes "CA1234". Shorter input is
        // returned unchanged, and null throws NullPointerException.
        if (temp.length() > 6) {
            temp = temp.substring(0, 6);
        }
        return temp;
    }
}
