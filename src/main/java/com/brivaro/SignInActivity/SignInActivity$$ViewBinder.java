/*
 * Binds ten view fields of a SignInActivity to the views in its layout and clears them again. bind
 * looks up each id in the source through the ButterKnife Finder, casts the view to the field's
 * declared type and assigns it to the target. unbind sets the same ten fields back to null, so it
 * should come after bind, once the views are no longer needed.
 */
package com.brivaro.SignInActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails when the id is missing from the source, and
   * castView fails when the view is not of the field's type. The quoted field name in each call is
   * only the description used in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_submit, "field 'ivSubmit'");
    target.ivSubmit = finder.castView(view, R.id.iv_submit, "field 'ivSubmit'");
    view = finder.findRequiredView(source, R.id.activity_address, "field 'tvactivityAddress'");
    target.tvactivityAddress = finder.castView(view, R.id.activity_address, "field 'tvactivityAddress'");
    view = finder.findRequiredView(source, R.id.activity_time, "field 'tvactivityTime'");
    target.tvactivityTime = finder.castView(view, R.id.activity_time, "field 'tvactivityTime'");
    view = finder.findRequiredView(source, R.id.activity_fee, "field 'tvactivityFee'");
    target.tvactivityFee = finder.castView(view, R.id.activity_fee, "field 'tvactivityFee'");
    view = finder.findRequiredView(source, R.id.input_telephone, "field 'inputTelephone'");
    target.inputTelephone = finder.castView(view, R.id.input_telephone, "field 'inputTelephone'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.call, "field 'call'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
    view = finder.findRequiredView(source, R.id.signin_notice, "field 'signinNotice'");
    target.signinNotice = finder.castView(view, R.id.signin_notice, "field 'signinNotice'");
  }

  /**
   * Covers exactly the ten fields bind assigns. This drops the activity's references to its views,
   * and any use of them afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.ivSubmit = null;
    target.tvactivityAddress = null;
    target.tvactivityTime = null;
    target.tvactivityFee = null;
    target.inputTelephone = null;
    target.name = null;
    target.radioGroup = null;
    target.title = null;
    target.call = null;
    target.signinNotice = null;
  }
}
