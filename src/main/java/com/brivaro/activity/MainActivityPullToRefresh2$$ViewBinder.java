/*
 * Fills the home activity's six header and list view fields from its layout by id, and nulls them
 * again on unbind.
 */
package com.brivaro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class MainActivityPullToRefresh2$$ViewBinder<T extends MainActivityPullToRefresh2>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids throws, and the quoted text
   * names the field in that error. castView then converts the found view to the field's declared
   * type, such as the pull-to-refresh list or the GIF view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon'");
    target.headIcon = finder.castView(view, R.id.head_icon, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.position_ll, "field 'positionLl'");
    target.positionLl = finder.castView(view, R.id.position_ll, "field 'positionLl'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.gifImageview, "field 'gifImageview'");
    target.gifImageview = finder.castView(view, R.id.gifImageview, "field 'gifImageview'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Nulls all six fields so the activity holds no view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.headIcon = null;
    target.title = null;
    target.positionLl = null;
    target.pullToRefresh = null;
    target.gifImageview = null;
    target.tvEmpty = null;
  }
}
