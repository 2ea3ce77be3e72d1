/*
 * Fills the four text fields of a ReplyViewHolder from a reply row. Each id is found as a required
 * view in the source, cast to the field's type and assigned. unbind sets all four back to null.
 */
package com.brivaro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class CommentAdapter2$ReplyViewHolder$$ViewBinder<T extends CommentAdapter2.ReplyViewHolder> implements ButterKnife.ViewBinder<T> {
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
   * Nulling the fields drops the holder's references to the row views. After this the holder must
   * be bound again before use.
   */
  @Override public void unbind(T target) {
    target.commentFrom = null;
    target.commentTo = null;
    target.tvReplyTime = null;
    target.tvReplyContent = null;
  }
}
