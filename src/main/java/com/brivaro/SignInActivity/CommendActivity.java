/*
 * Reads the launch extras "from" and "username1" into MyInvolvedActivityNew's static fields, then
 * builds a two-tab screen (未结束, 已结束) whose title says whose favourites these are.
 */
package com.brivaro.SignInActivity;

import android.os.Bundle;
import android.view.View;

import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.global.TabsActivity;

/**
 * 我的(或Ta的)收藏：One(status=1)和Two(status=2)两页。
 * One、Two读MyInvolvedActivityNew的from和username，所以先把启动时的extra交给它们。
 */
public class CommendActivity extends TabsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        MyInvolvedActivityNew.from = getIntent().getIntExtra("from", -1);
        MyInvolvedActivityNew.username = getIntent().getStringExtra("username1");
        // Only from == 0 gives the Ta的收藏 title; a missing extra (-1) or any other value gives
        // 我的收藏.
        initTabs(MyInvolvedActivityNew.from == 0 ? "Ta的收藏" : "我的收藏", new String[]{"未结束", "已结束"}, new One(), new Two());
        findViewById(R.id.gif_TwoTabs).setVisibility(View.GONE);
    }
}
