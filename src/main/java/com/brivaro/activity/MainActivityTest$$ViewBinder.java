/*
 * Wires the three bottom-bar ImageViews of MainActivityTest by finding each view by its resource
 * id in the given source and casting it into the matching target field, then clears those same
 * fields on unbind. The field description passed with each lookup is what ButterKnife reports if a
 * required view is absent.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class MainActivityTest$$ViewBinder<T extends MainActivityTest> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.homeMainButton, "field 'homeMainButton'");
        target.homeMainButton = finder.castView(view, R.id.homeMainButton, "field 'homeMainButton'");
        view = finder.findRequiredView(source, R.id.homeHolderButton, "field 'homeHolderButton'");
        target.homeHolderButton = finder.castView(view, R.id.homeHolderButton,
                "field 'homeHolderButton'");
        view = finder.findRequiredView(source, R.id.homeMineButton, "field 'homeMineButton'");
        target.homeMineButton = finder.castView(view, R.id.homeMineButton, "field 'homeMineButton'");
    }

    /**
     * Nulls exactly the fields set in bind; MainActivityTest reaches this through
     * ButterKnife.unbind in onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.homeMainButton = null;
        target.homeHolderButton = null;
        target.homeMineButton = null;
    }
}
