/*
 * Binds a TimeLineAdapter.OneActivityViewHolder to one activity row by finding the date, place,
 * title_activity and content_activity views by id and storing them in the holder's fields, cast to
 * the fields' types. unbind nulls all four fields again. Each lookup is required, so the activity
 * row layout must provide every one of these ids.
 */
package com.brivaro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class TimeLineAdapter$OneActivityViewHolder$$ViewBinder<T extends TimeLineAdapter.OneActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = finder.castView(view, R.id.place, "field 'place'");
    view = finder.findRequiredView(source, R.id.title_activity, "field 'titleActivity'");
    target.titleActivity = finder.castView(view, R.id.title_activity, "field 'titleActivity'");
    view = finder.findRequiredView(source, R.id.content_activity, "field 'contentActivity'");
    target.contentActivity = finder.castView(view, R.id.content_activity, "field 'contentActivity'");
  }

  @Override public void unbind(T target) {
    target.date = null;
    target.place = null;
    target.titleActivity = null;
    target.contentActivity = null;
  }
}
