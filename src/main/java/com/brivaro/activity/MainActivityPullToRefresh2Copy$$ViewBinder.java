/*
 * Copies the activity's six views from its inflated layout into the activity's fields by resource
 * id when bound, and sets every one of those fields back to null when unbound.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import pl.droidsonroids.gif.GifImageView;

public class MainActivityPullToRefresh2Copy$$ViewBinder<T extends MainActivityPullToRefresh2Copy> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from the source and names the quoted field.
   * castView throws if the found view is not the field's type. Changing an id or widget class in
   * the layout therefore breaks binding when the screen is created.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon'");
    target.headIcon = (CircleImageView) finder.castView(view, R.id.head_icon, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (ImageView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.position_ll, "field 'positionLl'");
    target.positionLl = (LinearLayout) finder.castView(view, R.id.position_ll, "field 'positionLl'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = (PullToRefreshListView) finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.gifImageview, "field 'gifImageview'");
    target.gifImageview = (GifImageView) finder.castView(view, R.id.gifImageview, "field 'gifImageview'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * ButterKnife.unbind in the activity's onDestroy reaches this method. After it runs, any code
   * that still touches these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.headIcon = null;
    target.title = null;
    target.positionLl = null;
    target.pullToRefresh = null;
    target.gifImageview = null;
    target.tvEmpty = null;
  }
}
