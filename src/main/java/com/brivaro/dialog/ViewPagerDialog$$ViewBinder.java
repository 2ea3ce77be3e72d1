/*
 * Binds ViewPagerDialog's pager and window container views from its layout by id, casting each
 * into the target's field. unbind nulls both; that null pager is what ViewPagerDialog's
 * auto-advance runnable uses to stop.
 */
package com.brivaro.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brivaro.R;

public class ViewPagerDialog$$ViewBinder<T extends ViewPagerDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is missing, so both views must exist in the layout.
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
		target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
		view = finder.findRequiredView(source, R.id.window, "field 'window'");
		target.window = finder.castView(view, R.id.window, "field 'window'");
	}

	@Override public void unbind(T target) {
		target.viewpager = null;
		target.window = null;
	}
}
