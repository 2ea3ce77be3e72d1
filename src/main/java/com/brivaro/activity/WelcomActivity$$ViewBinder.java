/*
 * Connects the welcome screen's fields to views: bind looks each id up in the source, casts the
 * view to the field's type and stores it, and unbind clears the same fields. bind needs the layout
 * holding these ids to be in place first.
 */
package com.brivaro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class WelcomActivity$$ViewBinder<T extends WelcomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field if the id is absent, so all
    // seven views must exist in the layout.
    view = finder.findRequiredView(source, R.id.guidePages, "field 'guidePages'");
    target.guidePages = finder.castView(view, R.id.guidePages, "field 'guidePages'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.pass_tv, "field 'passTv'");
    target.passTv = finder.castView(view, R.id.pass_tv, "field 'passTv'");
    view = finder.findRequiredView(source, R.id.pass_layout, "field 'passLayout'");
    target.passLayout = finder.castView(view, R.id.pass_layout, "field 'passLayout'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  /**
   * Nulling the fields lets the activity stop referencing its views.
   */
  @Override public void unbind(T target) {
    target.guidePages = null;
    target.linearLayout1 = null;
    target.viewGroup = null;
    target.passTv = null;
    target.passLayout = null;
    target.linearLayout2 = null;
    target.button = null;
  }
}
