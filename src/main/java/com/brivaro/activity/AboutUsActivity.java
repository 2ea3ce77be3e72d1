/*
 * Static about-us screen: it colours the status bar with blue_base, inflates its layout and
 * registers itself with ActivityBack, with no other behaviour of its own.
 */
package com.brivaro.activity;

import android.os.Bundle;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.global.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        setContentView(R.layout.activity_setting_aboutus);
        ActivityBack.getInstance(this);
    }
}
