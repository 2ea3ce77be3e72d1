/*
 * Shows the feedback settings layout under a blue status bar and registers itself with
 * ActivityBack; it holds no other logic.
 */
package com.brivaro.activity;

import android.os.Bundle;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.global.BaseActivity;

public class FeedBackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_setting_feedback);
        ActivityBack.getInstance(this);
    }
}
