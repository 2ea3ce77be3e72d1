/*
 * Holds one page's activity items; getActItems returns null when nothing has filled the list.
 */
package com.brivaro.beans.response.ActList;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表: one page of activities.
 */
public class ActListQ implements Serializable {

    private List<ActItemQ> actItems;

    public List<ActItemQ> getActItems() {
        return actItems;
    }
}
