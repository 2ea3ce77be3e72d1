// Stand-in for Android-PullToRefresh's PullToRefreshListView (the library is not served as a jar;
// written from this app's calls). Like the real one, its ListView gets one header row when it is
// built and one footer row at the first setAdapter; the app's click handlers count on them.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        // The layout's id stays on this view only, so findViewById finds this one.
        listView.setId(android.R.id.list);
        // The layout's visibility belongs to this view; the list inside always shows.
        listView.setVisibility(VISIBLE);
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    private class InternalListView extends ListView {

        private boolean footerAdded;

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            if (!footerAdded) {
                addFooterView(new FrameLayout(getContext()), null, false);
                footerAdded = true;
            }
            super.setAdapter(adapter);
        }

        /**
         * A touch drag that runs past the top of the list pulls from the start, past the bottom
         * from the end.
         */
        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent) {
            if (isTouchEvent && deltaY != 0) {
                pull(deltaY < 0);
            }
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }
}
