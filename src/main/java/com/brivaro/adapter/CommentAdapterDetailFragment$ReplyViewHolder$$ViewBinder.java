/*
 * Fills a ReplyViewHolder from one reply row: bind looks up head_icon, comment_from, comment_to,
 * tv_reply_time and tv_reply_content in the source and assigns them to the holder, and unbind
 * nulls the same five fields. Each lookup is required, so a reply layout missing any of these ids
 * fails at bind time rather than leaving a null field for getView to hit.
 */
package com.brivaro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class CommentAdapterDetailFragment$ReplyViewHolder$$ViewBinder<T extends CommentAdapterDetailFragment.ReplyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon'");
    // No cast is done because the holder declares headIcon as a plain View, so whatever view type
    // carries this id is accepted.
    target.headIcon = view;
    view = finder.findRequiredView(source, R.id.comment_from, "field 'commentFrom'");
    target.commentFrom = finder.castView(view, R.id.comment_from, "field 'commentFrom'");
    view = finder.findRequiredView(source, R.id.comment_to, "field 'commentTo'");
    target.commentTo = finder.castView(view, R.id.comment_to, "field 'commentTo'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
  }

  @Override public void unbind(T target) {
    target.headIcon = null;
    target.commentFrom = null;
    target.commentTo = null;
    target.tvReplyTime = null;
    target.tvReplyContent = null;
  }
}
