/*
 * Binds the fourteen view fields of BindPhoneNumberActivity to the inflated layout, and later
 * clears them. bind looks up each id in source through the finder, which fails if a required view
 * is absent, and then casts the view to the field's type. unbind sets the same fields back to
 * null. bind must run after the layout is set, and after unbind every field is null, so any later
 * code that touches the views must check for null.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

/**
 * T is bounded by the activity, so the binder can assign the activity's package-private fields
 * directly. The same binder instance serves both bind and unbind.
 */
public class BindPhoneNumberActivity$$ViewBinder<T extends BindPhoneNumberActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch View is reused for every lookup. Each pair of calls finds a view and then
        // casts it, and the quoted field name is used only in the error message if either step
        // fails.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (LinearLayout) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = (View) finder.findRequiredView(source, R.id.iv_getCode, "field 'ivGetCode'");
        target.ivGetCode = (ImageView) finder.castView(view, R.id.iv_getCode, "field 'ivGetCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
        target.tvTimer = (TextView) finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
        view = (View) finder.findRequiredView(source, R.id.radio_button, "field 'radioButton'");
        target.radioButton = (RadioButton) finder.castView(view, R.id.radio_button, "field 'radioButton'");
        view = (View) finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
        target.tvDone = (TextView) finder.castView(view, R.id.tv_done, "field 'tvDone'");
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = (EditText) finder.castView(view, R.id.code, "field 'code'");
        view = (View) finder.findRequiredView(source, R.id.current_phone, "field 'currentPhone'");
        target.currentPhone = (TextView) finder.castView(view, R.id.current_phone, "field 'currentPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_current_phone, "field 'etCurrentPhone'");
        target.etCurrentPhone = (EditText) finder.castView(view, R.id.et_current_phone, "field 'etCurrentPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_current_password, "field 'etCurrentPassword'");
        target.etCurrentPassword = (EditText) finder.castView(view, R.id.et_current_password, "field 'etCurrentPassword'");
        view = (View) finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
        target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view = (View) finder.findRequiredView(source, R.id.layout_first_step, "field 'layoutFirstStep'");
        target.layoutFirstStep = (LinearLayout) finder.castView(view, R.id.layout_first_step, "field 'layoutFirstStep'");
        view = (View) finder.findRequiredView(source, R.id.layout_second_step, "field 'layoutSecondStep'");
        target.layoutSecondStep = (LinearLayout) finder.castView(view, R.id.layout_second_step, "field 'layoutSecondStep'");
        view = (View) finder.findRequiredView(source, R.id.totallayout, "field 'totallayout'");
        target.totallayout = (FrameLayout) finder.castView(view, R.id.totallayout, "field 'totallayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind, so the activity holds no views after unbinding. A
        // field added to bind but not cleared here would keep its view reachable.
        target.btnBack = null;
        target.ivGetCode = null;
        target.tvTimer = null;
        target.radioButton = null;
        target.tvDone = null;
        target.etPhone = null;
        target.code = null;
        target.currentPhone = null;
        target.etCurrentPhone = null;
        target.etCurrentPassword = null;
        target.tvNext = null;
        target.layoutFirstStep = null;
        target.layoutSecondStep = null;
        target.totallayout = null;
    }
}
