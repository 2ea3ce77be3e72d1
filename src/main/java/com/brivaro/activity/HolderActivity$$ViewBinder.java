/*
 * Copies the views with ids btn_back, ptrListview and gifImageview from the source into the
 * matching fields of a HolderActivity, casting each one to its field's type. If any of these views
 * is absent, the finder's required-view lookup fails. unbind clears the same three fields.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brivaro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import pl.droidsonroids.gif.GifImageView;

public class HolderActivity$$ViewBinder<T extends com.brivaro.activity.HolderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.ptrListview, "field 'ptrListview'");
    target.ptrListview = finder.castView(view, R.id.ptrListview, "field 'ptrListview'");
    view = finder.findRequiredView(source, R.id.gifImageview, "field 'gifImageview'");
    target.gifImageview = finder.castView(view, R.id.gifImageview, "field 'gifImageview'");
  }

  /**
   * After unbind the fields are null, which is what the activity's response callbacks test before
   * touching views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.ptrListview = null;
    target.gifImageview = null;
  }
}
