// Stand-in for Android-PullToRefresh's PullToRefreshBase (the library is not served as a jar;
// written from this app's calls). It holds the mode, the listener and the refresh state; there is
// no pull animation and no loading layout. A pull comes from pull(boolean), which tests call and
// which the list calls when a touch drag runs past its top or bottom edge.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * PULLING lasts while the listener runs: it is not yet REFRESHING, so isRefreshing() is false
     * there and every caller's refresh really fetches.
     */
    public enum State {
        RESET, PULLING, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean headerShown;
    private boolean footerShown;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private final ILoadingLayout loadingLayoutProxy = new ILoadingLayout() {
        @Override
        public void setPullLabel(CharSequence pullLabel) {
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    /**
     * Changing the mode while refreshing keeps the refresh going; onRefreshComplete still ends it.
     */
    public final void setMode(Mode mode) {
        this.mode = mode;
        if (state == State.RESET) {
            currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return loadingLayoutProxy;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** True only while a pull-down refresh is in progress. */
    public boolean isHeaderShown() {
        return headerShown;
    }

    /** True only while a pull-up refresh is in progress. */
    public boolean isFooterShown() {
        return footerShown;
    }

    /**
     * A pull gesture from code. It does nothing if the mode does not allow that side or a refresh
     * is already in progress. Otherwise that side is marked shown, the listener is called, and the
     * state becomes REFRESHING when the listener returns, unless it called onRefreshComplete.
     */
    public void pull(boolean fromStart) {
        if (state != State.RESET || !(fromStart ? mode.allowsStart() : mode.allowsEnd())) {
            return;
        }
        currentMode = fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        headerShown = fromStart;
        footerShown = !fromStart;
        state = State.PULLING;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
        if (state == State.PULLING) {
            state = State.REFRESHING;
        }
    }

    public final void onRefreshComplete() {
        if (state == State.RESET) {
            return;
        }
        state = State.RESET;
        headerShown = false;
        footerShown = false;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }
}
