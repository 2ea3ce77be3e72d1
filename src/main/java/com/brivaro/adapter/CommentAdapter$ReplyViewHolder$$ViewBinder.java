/*
 * Connects a reply row's holder to its four text views: bind looks each id up inside the row view,
 * stops with an error naming the quoted field when one is missing, and casts the result to the
 * field's type.
 */
package com.brivaro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class CommentAdapter$ReplyViewHolder$$ViewBinder<T extends CommentAdapter.ReplyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_from, "field 'commentFrom'");
    target.commentFrom = finder.castView(view, R.id.comment_from, "field 'commentFrom'");
    view = finder.findRequiredView(source, R.id.comment_to, "field 'commentTo'");
    target.commentTo = finder.castView(view, R.id.comment_to, "field 'commentTo'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
  }

  /**
   * Nulls all four fields so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.commentFrom = null;
    target.commentTo = null;
    target.tvReplyTime = null;
    target.tvReplyContent = null;
  }
}
