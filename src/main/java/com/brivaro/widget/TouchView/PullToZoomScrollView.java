package com.brivaro.widget.TouchView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.brivaro.widget.IPullToZoom;

/**
 * The scrolling page of the personal centres. It is a plain ScrollView: it has no separate header
 * or zoom view and pulling does not zoom.
 */
public class PullToZoomScrollView extends ScrollView implements IPullToZoom<ScrollView> {

    public PullToZoomScrollView(Context context) {
        super(context);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public ScrollView getPullRootView() {
        return this;
    }

    @Override
    public View getZoomView() {
        return null;
    }

    @Override
    public boolean isPullToZoomEnabled() {
        return false;
    }

    @Override
    public boolean isZooming() {
        return false;
    }

    @Override
    public boolean isHideHeader() {
        return false;
    }

    @Override
    public boolean isParallax() {
        return false;
    }

    @Override
    public void handleStyledAttributes(TypedArray attrs) {
    }
}
