/*
 * ButterKnife binder that fills SetCityAreaActivity's btnBack and cityList fields from the
 * source's views by id. findRequiredView reports an error for a missing view, and castView names
 * the field when the type does not match.
 */
package com.brivaro.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class SetCityAreaActivity$$ViewBinder<T extends com.brivaro.dialog.SetCityAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.city_list, "field 'cityList'");
    target.cityList = finder.castView(view, R.id.city_list, "field 'cityList'");
  }

  /**
   * Clears both view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.cityList = null;
  }
}
