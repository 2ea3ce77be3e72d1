/*
 * Looks up the four views of a comment row in the source by resource id and stores each one,
 * converted to the field's type, in the matching CommentViewHolder field. unbind sets the same
 * four fields back to null.
 */
package com.brivaro.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class ActivityDetailFragment$CommentViewHolder$$ViewBinder<T extends com.brivaro.fragment.ActivityDetailFragment.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the field's type. The quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon'");
    target.headIcon = finder.castView(view, R.id.head_icon, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
  }

  @Override public void unbind(T target) {
    target.headIcon = null;
    target.nickname = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
  }
}
