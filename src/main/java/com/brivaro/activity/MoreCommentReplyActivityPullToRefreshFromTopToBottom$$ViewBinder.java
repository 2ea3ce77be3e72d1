/*
 * Connects the comment-reply screen's fields to the views of its inflated layout, and later clears
 * them. bind looks up each view by its resource id through the ButterKnife finder and casts it to
 * the field's type. unbind sets the same seven fields back to null, and the activity's network
 * callbacks test for that null to detect that the screen is gone.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import pl.droidsonroids.gif.GifImageView;

public class MoreCommentReplyActivityPullToRefreshFromTopToBottom$$ViewBinder<T extends MoreCommentReplyActivityPullToRefreshFromTopToBottom> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field. The quoted field name only labels that error and the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.gifImageview, "field 'gifImageview'");
    target.gifImageview = finder.castView(view, R.id.gifImageview, "field 'gifImageview'");
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton'");
    target.sendButton = finder.castView(view, R.id.send_button, "field 'sendButton'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.pullToRefresh = null;
    target.headsrc = null;
    target.say = null;
    target.toComment = null;
    target.gifImageview = null;
    target.sendButton = null;
  }
}
