// Stand-in for Android-PullToRefresh's ILoadingLayout (the library is not served as a jar; written
// from this app's calls). The stand-in shows no loading layout, so setting
// a label does nothing.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
