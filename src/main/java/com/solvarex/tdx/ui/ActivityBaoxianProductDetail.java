/*
 * Loads the page at the URL from the intent extra "URL" into a WebView with JavaScript, zoom
 * controls and a wide viewport, keeping link navigation inside the view; the back image finishes
 * the activity.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;

/**
 *  保险产品
 */
public class ActivityBaoxianProductDetail extends BaseActivity {
	private ImageView mImgBack;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxian_product_detail);

		mWebView = (WebView) findViewById(R.id.webView);
		String url = getIntent().getStringExtra("URL");

		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		// 设置缩放

		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

		// 自适应屏幕
		settings.setUseWideViewPort(true);
		// Returning false lets the WebView load each clicked link itself instead of handing it to
		// another app.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
		// A null extra reaches loadUrl unchanged.
		mWebView.loadUrl(url);

		mImgBack = (ImageView) findViewById(R.id.back);

		mImgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
}
