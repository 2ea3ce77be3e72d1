package com.brivaro.widget;

import android.content.res.TypedArray;
import android.view.View;

/**
 * This interface defines an interface of a PullToZoom view.
 *
 * @param <T> Extend from {@link View}.
 */
public interface IPullToZoom<T extends View> {

    /**
     * 头部视图
     *
     * @return header view.
     */
    public View getHeaderView();

    /**
     * @return root view to add header and content to.
     */
    public T getPullRootView();

    /**
     * @return view pulled to zoom view.
     */
    public View getZoomView();

    /**
     * @return 是不是下拉缩放
     */
    public boolean isPullToZoomEnabled();


    /**
     * Read-only state queries with no matching setters, so each implementation decides how
     * zooming, header hiding and parallax change.
     */
    public boolean isZooming();

    public boolean isHideHeader();


    public boolean isParallax();

    /**
     * 获取自定义属性
     *
     * @param attrs typedArray contains all attributes
     */
    public void handleStyledAttributes(TypedArray attrs);
}
