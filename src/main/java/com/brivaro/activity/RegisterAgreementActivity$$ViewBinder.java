/*
 * Butter Knife view binder for RegisterAgreementActivity. bind looks up each of three required
 * views by id, casts it and assigns it to the activity's package-visible field. unbind sets those
 * same fields back to null.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class RegisterAgreementActivity$$ViewBinder<T extends RegisterAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title_RegisterActivity, "field 'tvTitleRegisterActivity'");
    target.tvTitleRegisterActivity = finder.castView(view, R.id.tv_title_RegisterActivity, "field 'tvTitleRegisterActivity'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
  }

  /**
   * Clears exactly the three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitleRegisterActivity = null;
    target.textview = null;
  }
}
