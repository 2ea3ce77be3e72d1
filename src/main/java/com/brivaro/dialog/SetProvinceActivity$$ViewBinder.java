/*
 * Looks up the back button and the province list in SetProvinceActivity's layout by resource id
 * and stores each cast view in the target's field. unbind sets both fields to null, so the
 * activity stops referencing its views.
 */
package com.brivaro.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class SetProvinceActivity$$ViewBinder<T extends SetProvinceActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the layout has no view with this id, so the layout must
		// contain both ids.
		view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
		target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
		view = finder.findRequiredView(source, R.id.city_list, "field 'cityList'");
		target.cityList = finder.castView(view, R.id.city_list, "field 'cityList'");
	}

	@Override public void unbind(T target) {
		target.btnBack = null;
		target.cityList = null;
	}
}
