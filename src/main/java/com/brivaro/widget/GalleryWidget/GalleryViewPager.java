/*
 * Feeds every touch event to a GestureDetector and then passes it on to normal ViewPager dispatch.
 * A single tap-up reports this pager and the current page index to the listener. Swipes still page
 * as usual, because the detector never consumes an event.
 */
package com.brivaro.widget.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Image pager that reports a tap on the current page to its OnItemClickListener.
 */
public class GalleryViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * Both constructors create it in init, so it is set before any touch arrives.
     */
    private GestureDetector mGestureDetector;

    public GalleryViewPager(Context context) {
        super(context);
        init(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(GalleryViewPager.this, getCurrentItem());
                }
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored and the event always goes on to the base dispatch, so a
        // tap never blocks paging or child touch handling.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
