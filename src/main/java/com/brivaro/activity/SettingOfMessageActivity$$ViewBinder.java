/*
 * Connects the six view fields of SettingOfMessageActivity to the views in its layout for
 * ButterKnife: bind fills the fields and unbind empties them.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.brivaro.R;

public class SettingOfMessageActivity$$ViewBinder<T extends SettingOfMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // source, rather than leaving the field null; castView then converts the view to the
        // field's type.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
        target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
        view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
        target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
        view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
        target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.deny, "field 'deny'");
        target.deny = finder.castView(view, R.id.deny, "field 'deny'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views; any code that touches
        // them afterwards sees null.
        target.btnBack = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.radioGroup = null;
        target.deny = null;
    }
}
