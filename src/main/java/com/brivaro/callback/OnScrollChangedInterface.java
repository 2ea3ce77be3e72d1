/*
 * Declares a single callback that receives the scrolled ScrollView and four int positions.
 */
package com.brivaro.callback;

import android.widget.ScrollView;

public interface OnScrollChangedInterface{
    /**
     * 滑动监听接口类
     */
    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt);

}
