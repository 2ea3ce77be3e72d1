/*
 * Connects a comment row's holder to its views: bind finds the avatar, nickname, gender icon, time
 * and text container by id inside the row view and casts each to its field's type, stopping with
 * an error that names the quoted field if one is absent.
 */
package com.brivaro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class CommentAdapter$CommentViewHolder$$ViewBinder<T extends CommentAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon'");
    target.headIcon = finder.castView(view, R.id.head_icon, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.comment_container, "field 'commentContainer'");
    target.commentContainer = finder.castView(view, R.id.comment_container, "field 'commentContainer'");
  }

  /**
   * Sets the same five fields back to null so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.headIcon = null;
    target.nickname = null;
    target.gender = null;
    target.tvCommentTime = null;
    target.commentContainer = null;
  }
}
