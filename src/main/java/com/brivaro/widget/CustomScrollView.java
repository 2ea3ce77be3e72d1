/*
 * Passes each scroll-position change to one optional listener after the ScrollView has handled it,
 * along with this view and the new and old left and top offsets.
 */
package com.brivaro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.brivaro.callback.OnScrollChangedInterface;

/**
 * ScrollView that reports its scroll changes to a listener.
 */
public class CustomScrollView extends ScrollView {

    /**
     * Only one listener is kept; setting another replaces it, and null stops the reports.
     */
    private OnScrollChangedInterface mListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedInterface listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
