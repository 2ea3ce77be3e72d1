/*
 * Looks up the back button, the loading GIF view and the pager in the source view tree and assigns
 * them to the target's fields. findRequiredView fails with the quoted field name if an id is
 * missing. unbind nulls the same three fields.
 */
package com.brivaro.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brivaro.R;

import pl.droidsonroids.gif.GifImageView;

public class HolderActivityNew$$ViewBinder<T extends HolderActivityNew> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
		target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
		view = finder.findRequiredView(source, R.id.gifImageview, "field 'gifImageview'");
		target.gifImageview = finder.castView(view, R.id.gifImageview, "field 'gifImageview'");
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
	}

	/**
	 * Clearing gifImageview here is what the activity's network callbacks test for null, so a
	 * reply that arrives after destruction touches no views.
	 */
	@Override public void unbind(T target) {
		target.btnBack = null;
		target.gifImageview = null;
		target.viewPager = null;
	}
}
