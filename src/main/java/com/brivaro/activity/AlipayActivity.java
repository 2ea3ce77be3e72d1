/*
 * Shows the Alipay payment page of an enrollment in BannerClickedActivity's WebView, under its own
 * title.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.global.UrlConstants;

/**
 * 支付宝网页支付：和轮播图页面一样显示网页，地址是该报名的支付宝支付页
 */
public class AlipayActivity extends BannerClickedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which loads the url extra; a missing easId becomes 0.
        getIntent().putExtra("url", UrlConstants.alipayUrl(getIntent().getIntExtra("easId", 0)));
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title_WebActivity)).setText("支付宝支付");
    }
}
