/*
 * Holds the look of one menu button, which SwipeMenuListView reads when it builds a row's buttons.
 * Unset fields keep Java defaults: null background, icon 0, null title, size 0 and width 0. The
 * list view treats these as no icon, no title view, the default text size and a wrap-content
 * width.
 */
package com.brivaro.widget.swiplibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's menu: background, icon and/or title, and width in pixels.
 */
public class SwipeMenuItem {

    private Context mContext;
    private Drawable background;
    private int icon;
    private String title;
    /**
     * A colour int handed straight to setTextColor.
     */
    private int titleColor;
    private int titleSize;
    /**
     * In pixels; 0 or less makes the button wrap its content.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * A drawable resource id, 0 for none.
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * In sp.
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
