/*
 * Holds a context and an ordered list of menu items that a SwipeMenuCreator fills. Items keep the
 * order in which they were added, and that order is the index reported on a click.
 */
package com.brivaro.widget.swiplibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu items of one row of a SwipeMenuListView.
 */
public class SwipeMenu {

    private Context mContext;
    private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so changes made by the caller change this menu.
        return mItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return mItems.get(index);
    }
}
