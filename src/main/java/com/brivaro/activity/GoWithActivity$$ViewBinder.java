/*
 * Attaches the activity's animated loading image and its back-button container to the activity's
 * fields by resource id. Binding fails if either view is missing, and unbind clears both fields.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brivaro.R;

import pl.droidsonroids.gif.GifImageView;

public class GoWithActivity$$ViewBinder<T extends GoWithActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gifImageview, "field 'gifImageview'");
    target.gifImageview = finder.castView(view, R.id.gifImageview, "field 'gifImageview'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
  }

  /**
   * Nulling both fields drops the activity's hold on these views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.gifImageview = null;
    target.btnBack = null;
  }
}
