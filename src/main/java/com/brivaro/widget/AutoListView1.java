/*
 * Drives the header and footer rows from three flags, isRefreshing, isLoading and isLoadFull,
 * which keep a refresh and a load from starting together or twice. Touch events set the header's
 * height from the pull distance and start a refresh on a long enough release. A scroll that stops
 * with the footer in view, or a tap on the footer, starts a load. The owner must answer each
 * onRefresh with onRefreshComplete and each onLoad with onLoadComplete, and must call
 * setResultSize with the page size, since only that call sets the footer text back from the
 * loading text.
 */
package com.brivaro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (a header row) and load-more (a footer row). Pulling the top of
 * the list down far enough and releasing calls OnRefreshListener.onRefresh; reaching the footer
 * (scrolling to the end, or tapping it) calls OnLoadListener.onLoad while more pages may exist.
 * The header takes list position 0, so item positions are one ahead of the data indexes.
 */
public class AutoListView1 extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * A page shorter than this is the last one.
     */
    private int pageSize = 10;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;

    private TextView header;
    private TextView footer;
    private int headerPadding;
    private int refreshDistance;

    private boolean isRefreshing;
    private boolean isLoading;
    private boolean isLoadFull;

    /**
     * pulling is true while a gesture that started at, or reached, the top of the list is tracked;
     * startY is where that tracking began.
     */
    private boolean pulling;
    private float startY;

    public AutoListView1(Context context) {
        super(context);
        init(context);
    }

    public AutoListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoListView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 this is 24px of padding and a 120px refresh distance, which with the halved
        // pull means 240px of finger travel.
        headerPadding = (int) (12 * density);
        refreshDistance = (int) (60 * density);

        // The text sits in a container, so hiding the text collapses the header row to 0 height.
        LinearLayout headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        header.setVisibility(View.GONE);
        headerContainer.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Not selectable, so item clicks ignore the header row.
        addHeaderView(headerContainer, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, headerPadding, 0, headerPadding);
        footer.setText("加载更多");
        // Tapping the footer goes through the same guards in startLoad as scrolling to it.
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoad();
            }
        });
        addFooterView(footer, null, false);

        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void onRefreshComplete() {
        isRefreshing = false;
        hideHeader();
    }

    public void onLoadComplete() {
        isLoading = false;
    }

    /**
     * Tells the list how many items the page just loaded had; fewer than a full page means there
     * is nothing more to load.
     */
    public void setResultSize(int resultSize) {
        // With pageSize 10, a page of 7 marks the list full, while a page of exactly 10 leaves
        // loading open; a total that is a multiple of 10 therefore needs one more, empty load to
        // finish.
        isLoadFull = resultSize < pageSize;
        footer.setText(isLoadFull ? "已加载全部" : "加载更多");
    }

    private void startLoad() {
        // No load runs while another is running, after the last page, during a refresh, or without
        // a listener. isLoading stays set until onLoadComplete.
        if (isLoading || isLoadFull || isRefreshing || onLoadListener == null) {
            return;
        }
        isLoading = true;
        footer.setText("正在加载...");
        onLoadListener.onLoad();
    }

    private void startRefresh() {
        isRefreshing = true;
        header.setVisibility(View.VISIBLE);
        // The header stays shown with fixed padding until onRefreshComplete hides it.
        header.setPadding(0, headerPadding, 0, headerPadding);
        header.setText("正在刷新...");
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void hideHeader() {
        header.setPadding(0, 0, 0, 0);
        header.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and the footer, so the last position is the footer row;
        // loading starts when a scroll comes to rest with it in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can begin only if the list is already at its top when the finger goes
                // down, or later, once it reaches the top.
                pulling = canPull();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull()) {
                    pulling = true;
                    // Measures from the moment the top is reached, so the scrolling part of the
                    // drag does not count.
                    startY = ev.getY();
                }
                if (pulling && !isRefreshing) {
                    // Half the finger travel becomes the header's top padding: a 200px drag adds
                    // 100px.
                    int distance = (int) ((ev.getY() - startY) / 2);
                    if (distance > 0) {
                        header.setVisibility(View.VISIBLE);
                        header.setPadding(0, distance, 0, headerPadding);
                        // The header switches to its second text once the pull reaches
                        // refreshDistance.
                        header.setText(distance >= refreshDistance ? "松开刷新" : "下拉刷新");
                    } else {
                        // Pushing back up past the start point collapses the header again.
                        hideHeader();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && !isRefreshing) {
                    int distance = (int) ((ev.getY() - startY) / 2);
                    // A cancel never refreshes, and a release short of refreshDistance only
                    // collapses the header.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= refreshDistance) {
                        startRefresh();
                    } else {
                        hideHeader();
                    }
                }
                pulling = false;
                break;
        }
        // The event always goes on to ListView as well, so normal scrolling runs alongside the
        // pull.
        return super.onTouchEvent(ev);
    }

    /**
     * The list is scrolled to its very top.
     */
    private boolean canPull() {
        // Position 0 is the header container; it must be the first row shown and must not be
        // scrolled up into the padding.
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        // An empty list with no laid-out children counts as being at the top.
        return first == null || first.getTop() >= getPaddingTop();
    }
}
