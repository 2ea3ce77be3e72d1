/*
 * Binds the five view fields of the paged comment activity. Each field is found by its layout id
 * in the source and cast to the field's declared type. unbind sets every one of those fields back
 * to null.
 */
package com.brivaro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class MoreCommentReplyActivityPullToRefreshFromBottomToTop$$ViewBinder<T extends com.brivaro.activity.MoreCommentReplyActivityPullToRefreshFromBottomToTop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id, so a renamed id shows up as soon as the activity binds.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.headsrc, "field 'headsrc'");
    target.headsrc = finder.castView(view, R.id.headsrc, "field 'headsrc'");
    view = finder.findRequiredView(source, R.id.say, "field 'say'");
    target.say = finder.castView(view, R.id.say, "field 'say'");
    view = finder.findRequiredView(source, R.id.to_comment, "field 'toComment'");
    target.toComment = finder.castView(view, R.id.to_comment, "field 'toComment'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity stop holding references to its views after unbinding.
    target.btnBack = null;
    target.pullToRefresh = null;
    target.headsrc = null;
    target.say = null;
    target.toComment = null;
  }
}
