/*
 * Binds and releases the view fields of AccountDataActivity for ButterKnife. bind looks up each of
 * the thirteen views by resource id in the source and assigns it to the matching field, and unbind
 * clears the same thirteen fields. ButterKnife.bind in the activity drives bind, so the layout
 * must already be set.
 */
package com.brivaro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class AccountDataActivity$$ViewBinder<T extends AccountDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view, failing with the quoted field description if the id
   * is absent, then casts it to the field's declared type; the local view is reused for every
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.holder, "field 'mHolder'");
    target.mHolder = finder.castView(view, R.id.holder, "field 'mHolder'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'mIntroduction'");
    target.mIntroduction = finder.castView(view, R.id.introduction, "field 'mIntroduction'");
    view = finder.findRequiredView(source, R.id.more, "field 'mMore'");
    target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
    view = finder.findRequiredView(source, R.id.accounter, "field 'mAccounter'");
    target.mAccounter = finder.castView(view, R.id.accounter, "field 'mAccounter'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.auttype, "field 'mAuttype'");
    target.mAuttype = finder.castView(view, R.id.auttype, "field 'mAuttype'");
    view = finder.findRequiredView(source, R.id.auttime, "field 'mAuttime'");
    target.mAuttime = finder.castView(view, R.id.auttime, "field 'mAuttime'");
    view = finder.findRequiredView(source, R.id.company_layout, "field 'mCompanyLayout'");
    target.mCompanyLayout = finder.castView(view, R.id.company_layout, "field 'mCompanyLayout'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, R.id.arrow, "field 'mArrow'");
    // The service-field pair is bound like the others; the activity later shows this text and its
    // row only for one account type.
    view = finder.findRequiredView(source, R.id.service_field, "field 'serviceField'");
    target.serviceField = finder.castView(view, R.id.service_field, "field 'serviceField'");
    view = finder.findRequiredView(source, R.id.service_field_layout, "field 'serviceFieldLayout'");
    target.serviceFieldLayout = finder.castView(view, R.id.service_field_layout, "field 'serviceFieldLayout'");
  }

  /**
   * Drops every bound view reference so the activity no longer holds views after unbinding; it
   * must clear the same fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mHolder = null;
    target.mIntroduction = null;
    target.mMore = null;
    target.mAccounter = null;
    target.mAddress = null;
    target.mPhone = null;
    target.mAuttype = null;
    target.mAuttime = null;
    target.mCompanyLayout = null;
    target.mArrow = null;
    target.serviceField = null;
    target.serviceFieldLayout = null;
  }
}
