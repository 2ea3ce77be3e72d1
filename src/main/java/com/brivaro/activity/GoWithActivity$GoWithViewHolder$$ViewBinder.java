/*
 * Connects the five views of one list row (avatar, gender icon, name, state icon and the tappable
 * state container) to a row holder's fields, and clears them again on unbind.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class GoWithActivity$GoWithViewHolder$$ViewBinder<T extends GoWithActivity.GoWithViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a row layout missing any of these ids fails here
   * at bind time instead of leaving a null field for the adapter to hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.statelayout, "field 'statelayout'");
    target.statelayout = finder.castView(view, R.id.statelayout, "field 'statelayout'");
  }

  /**
   * Clearing every field releases the row's views from the holder.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.gender = null;
    target.name = null;
    target.state = null;
    target.statelayout = null;
  }
}
