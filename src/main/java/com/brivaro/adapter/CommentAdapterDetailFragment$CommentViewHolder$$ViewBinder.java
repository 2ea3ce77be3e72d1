/*
 * Connects a CommentViewHolder to the views of one comment row: bind finds each of the four views
 * by its id in the source and stores it in the matching holder field, cast to that field's type,
 * and unbind clears those fields again. findRequiredView fails with the given field description
 * when an id is absent, so the row layout must contain all four ids.
 */
package com.brivaro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class CommentAdapterDetailFragment$CommentViewHolder$$ViewBinder<T extends CommentAdapterDetailFragment.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon'");
    target.headIcon = finder.castView(view, R.id.head_icon, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views, so nothing here keeps a
   * detached row alive.
   */
  @Override public void unbind(T target) {
    target.headIcon = null;
    target.nickname = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
  }
}
