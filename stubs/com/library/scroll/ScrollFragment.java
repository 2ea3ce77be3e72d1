// Stand-in for StickyHeaderViewPager's ScrollFragment (a source-only GitHub library, never
// published; written from this app's calls). A titled page whose view is built by createView;
// bindData() runs at the end of onCreateView, and queryNextPage() is the app's next-page hook.
package com.library.scroll;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ScrollFragment<T extends View> extends Fragment {

    private String title;
    private T scrollView;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public T getScrollView() {
        return scrollView;
    }

    protected abstract T createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = createView(inflater, container, savedInstanceState);
        bindData();
        return scrollView;
    }

    public abstract void bindData();

    /** Called when the page is scrolled to its end. */
    protected void queryNextPage() {
    }
}
