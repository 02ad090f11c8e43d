/*
 * Hosts a cruise web page in a WebView and links it to native screens. onCreate wires the close
 * button, enables JavaScript, registers a YoulunWebAppInterface under the name "YoulunApp" and
 * loads one of two list URLs. It then installs clients that drive the progress bar and title and
 * keep server navigation inside the view. onPageFinished records lastUrl, which the back key reads
 * to choose between stepping back in history and leaving for ActivityLocationSelect. Results from
 * other activities arrive in onActivityResult and are forwarded to the page through the interface
 * object.
 */
package com.solvarex.tdx.ui.youlun;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.util.List;

@SuppressLint("AddJavascriptInterface") public class ActivityYoulun extends BaseActivity {

    static final String TAG = "youlun";
    /**
     * Substring checked against lastUrl in onKeyDown to detect the order detail page.
     */
    static final String ORDER_DETAIL = "detailApp";

    WebView wvYoulun;
    ProgressBar mProgressBar;
    ImageView close;
    TextView titles;
    YoulunWebAppInterface youlunWebAppInterface;

    /**
     * Written by onPageFinished and read only by onKeyDown.
     */
    String lastUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youlun);

        close = (ImageView) findViewById(R.id.close);
        wvYoulun = (WebView) findViewById(R.id.wvYoulun);
        mProgressBar = (ProgressBar) findViewById(R.id.bar);

        titles = (TextView) findViewById(R.id.title);

        // Close opens ActivityLocationSelect and ends this activity instead of stepping back
        // through page history.
        close.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                CommonUtils.openActivity(ActivityYoulun.this, ActivityLocationSelect.class);
                finish();
            }
        });

        wvYoulun.getSettings().setJavaScriptEnabled(true);
        youlunWebAppInterface = new YoulunWebAppInterface(this, wvYoulun);
        // The interface is added before the first loadUrl, so the first page load already sees the
        // YoulunApp object.
        wvYoulun.addJavascriptInterface(youlunWebAppInterface, "YoulunApp");

        String url = null;
        // Only whether "orderUrl" is empty matters; its value is never loaded. Empty or absent
        // selects CRUISE_LIST, anything else CRUISE_LIST_ALL.
        if (StringUtils.isEmpty(getIntentInfo("orderUrl"))) {
            url = Urls.CRUISE_LIST;
            wvYoulun.loadUrl(url);
        } else {
            url = Urls.CRUISE_LIST_ALL;
            wvYoulun.loadUrl(url);
        }

        wvYoulun.setWebChromeClient(new WebChromeClient() {

            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar stays visible while progress is below its maximum and hides once it
                // reaches it, for example at 100 with the default max.
                if (newProgress != mProgressBar.getMax())
                    showView(mProgressBar);
                else
                    goneView(mProgressBar);
            }

            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titles.setText(title);
            }
        });
        wvYoulun.setWebViewClient(new WebViewClient() {

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                lastUrl = url;
                // Only CRUISE_LIST gets loadCruiseList() invoked after loading; CRUISE_LIST_ALL
                // does not.
                if (url.equals(Urls.CRUISE_LIST)) {
                    wvYoulun.loadUrl("javascript:loadCruiseList()");
                }

            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs under SERVER plus "/" load in this WebView; any other URL goes to an
                // ACTION_VIEW intent. Returning true in both cases stops the WebView's default
                // handling.
                if (url.startsWith(Urls.SERVER + "/")) {
                    wvYoulun.loadUrl(url);
                } else { // 站外链接交给浏览器，不带 YoulunApp
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wvYoulun != null)
            wvYoulun.destroy();
    }

    /**
     * The text change is posted so it runs on the view's UI thread whatever thread calls this.
     */
    public void setTitles(final int totals) {
        titles.post(new Runnable() {

            @Override public void run() {
                titles.setText("共" + totals + "个邮轮产品");
            }
        });
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvYoulun.canGoBack()) {
            // Example: with 3 history entries and a last URL containing "detailApp", back leaves
            // via toMoreMenu; with 2 entries it just calls goBack.
            if (wvYoulun.copyBackForwardList().getSize() > 2 && lastUrl.contains(ORDER_DETAIL)) {
                toMoreMenu();
            } else {
                wvYoulun.goBack();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void toMoreMenu() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("toMoreMenu", true);
        // Passes toMoreMenu=true in the bundle, then ends this activity.
        CommonUtils.openActivity(this, ActivityLocationSelect.class, bundle);
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Codes other than 1 and 2, and any result that is not RESULT_OK, are ignored.
            switch (requestCode) {
                case 1:// 新增乘机人返回结果
                    resultAddTravellers(data);
                    break;
                case 2:// 登陆成功后,接口返回结果
                    resultLogin();
                    break;
            }
        }
    }

    private void resultAddTravellers(Intent data) {
        // A null intent or one without a "travellers" extra skips the page call.
        if (data != null && data.hasExtra("travellers")) {
            List list = (List) data.getSerializableExtra("travellers");
            youlunWebAppInterface.callJsAddPgToOrder(list);
        }
    }

    private void resultLogin() {
        String loginUserInfo = youlunWebAppInterface.getLoginUserInfo();
        // Null or empty login info shows a failure toast; otherwise the info is handed to the
        // page.
        if (TextUtils.isEmpty(loginUserInfo)) {
            ToastUtils.show(this, "登录失败");
        } else
            youlunWebAppInterface.callJsLoginSucc(loginUserInfo);
    }
}
