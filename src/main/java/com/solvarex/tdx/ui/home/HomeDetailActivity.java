/*
 * Shows a web page under a title bar. The caller passes the header text as the "title" extra and
 * the page address as the "path" extra, and the back image simply finishes the activity.
 */
package com.solvarex.tdx.ui.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;

public class HomeDetailActivity extends BaseActivity {
	private ImageView mBack;
	private TextView mTvName;
	private WebView mWebView;
	private String mUrl;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_home_detail);
		
		mBack = (ImageView)findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mTvName = (TextView)findViewById(R.id.tv_name);
		mTvName.setText(this.getIntent().getStringExtra("title"));
		mUrl = this.getIntent().getStringExtra("path");
		
		mWebView = (WebView)findViewById(R.id.webview);
		
		WebSettings webSettings = mWebView.getSettings();
        // Scripts, zoom and the on-screen zoom controls are all turned on before loadUrl, so they
        // apply from the first page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);//could use zoom
        webSettings.setSupportZoom(true);
        // keep all navigation inside this WebView
        mWebView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
        // The page is loaded only after the settings and the client are in place.
        mWebView.loadUrl(mUrl);
       
	}
}
