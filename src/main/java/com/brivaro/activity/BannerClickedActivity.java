/*
 * Loads the page given by the url extra in a JavaScript-enabled WebView; AlipayActivity reuses
 * this by setting that extra before this onCreate runs.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.global.BaseActivity;

/**
 * 点击轮播图：显示banner的url页面
 */
public class BannerClickedActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_webview);
        ActivityBack.getInstance(this);
        WebView webView = (WebView) findViewById(R.id.webview_WebActivity);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
