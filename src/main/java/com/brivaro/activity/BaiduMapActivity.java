/*
 * Shows an activity's title and address from the launch extras and loads a Baidu static map image
 * centred and marked at the map extra.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.UrlConstants;
import com.squareup.picasso.Picasso;

/**
 * 活动地点：标题、地址和百度静态地图(地图本身不在本应用内绘制)
 */
public class BaiduMapActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_baidu_map);
        ActivityBack.getInstance(this);
        ((TextView) findViewById(R.id.tv_title_BaiduMapActivity)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_address_BaiduMapActivity)).setText(getIntent().getStringExtra("address"));
        //map为"经度,纬度"
        String map = getIntent().getStringExtra("map");
        // The same string is both centre and marker, e.g. "116.40,39.90" yields
        // center=116.40,39.90&markers=116.40,39.90, appended unencoded right after BAIDUSTATICMAP.
        String url = UrlConstants.BAIDUSTATICMAP + "width=400&height=300&zoom=15&center=" + map + "&markers=" + map;
        // The placeholder also stands in when loading fails.
        Picasso.with(this).load(url).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder)
                .into((ImageView) findViewById(R.id.iv_map_BaiduMapActivity));
    }
}
