package com.brivaro.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;

/**
 * 支付宝网页支付
 */
public class AlipayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_webview);
        ActivityBack.getInstance(this);
        ((TextView) findViewById(R.id.tv_title_WebActivity)).setText("支付宝支付");
        WebView webView = (WebView) findViewById(R.id.webview_WebActivity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(UrlConstants.alipayUrl(getIntent().getIntExtra("easId", 0)));
    }
}
