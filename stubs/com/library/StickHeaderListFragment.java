// Stand-in for StickyHeaderViewPager's StickHeaderListFragment (a source-only GitHub library, never
// published; written from this app's calls). A page holding a ListView that asks for the next page
// when its end comes into view, once for each length of the list while the end stays in view.
package com.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.library.scroll.ScrollFragment;

public abstract class StickHeaderListFragment extends ScrollFragment<ListView> {

    /** The item count at the last queryNextPage call while the end is in view, else -1. */
    private int queriedAtCount = -1;

    @Override
    protected ListView createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (queriedAtCount != totalItemCount) {
                        queriedAtCount = totalItemCount;
                        queryNextPage();
                    }
                } else {
                    queriedAtCount = -1;
                }
            }
        });
        return listView;
    }
}
