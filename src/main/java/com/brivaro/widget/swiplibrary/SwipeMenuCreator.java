package com.brivaro.widget.swiplibrary;

/**
 * Fills the menu of a row.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
