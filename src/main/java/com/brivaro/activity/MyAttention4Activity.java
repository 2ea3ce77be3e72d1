/*
 * Hosts the users and organizers tabs of the followed list and lends the tab fragments a shared
 * GIF loading indicator through static methods, so they need no reference to the activity.
 * onCreate builds the tabs and caches the indicator view and its drawable in static fields.
 * onResume caches them again and onDestroy clears them, so the statics follow whichever instance
 * is in front.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.view.View;

import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.fragment.NormalUserFragment;
import com.brivaro.fragment.TeamFragment;
import com.brivaro.global.TabsActivity;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 我的(或Ta的)关注：用户(NormalUserFragment)和主办方(TeamFragment)两页。
 * 两个Fragment读本页Intent里的Num、euiid、username1，请求前后调用startProgress()/stopProgress()。
 */
public class MyAttention4Activity extends TabsActivity {
    /**
     * Static so that startProgress and stopProgress can be called from anywhere, but the field
     * holds one instance's view.
     */
    private static GifImageView gifImageView;
    private static GifDrawable drawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
        initTabs(getIntent().getIntExtra("Num", 0) == 1 ? "Ta的关注" : "我的关注", new String[]{"用户", "主办方"},
                new NormalUserFragment(), new TeamFragment());
        gifImageView = (GifImageView) findViewById(R.id.gif_TwoTabs);
        drawable = (GifDrawable) gifImageView.getDrawable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again because a second instance may have overwritten the statics; the instance
        // coming back to the front takes them over.
        gifImageView = (GifImageView) findViewById(R.id.gif_TwoTabs);
        drawable = (GifDrawable) gifImageView.getDrawable();
    }

    @Override
    protected void onDestroy() {
        // Clears the statics only if they still point at this instance's view, so closing an older
        // instance leaves the newer one's indicator working.
        if (gifImageView != null && gifImageView == findViewById(R.id.gif_TwoTabs)) {
            drawable.stop();
            gifImageView = null;
            drawable = null;
        }
        super.onDestroy();
    }

    public static void startProgress() {
        // Does nothing before onCreate has run or after onDestroy has cleared the statics.
        if (gifImageView == null) return;
        gifImageView.setVisibility(View.VISIBLE);
        drawable.start();
    }

    public static void stopProgress() {
        if (gifImageView == null) return;
        drawable.stop();
        gifImageView.setVisibility(View.GONE);
    }
}
