/*
 * Looks up the six views of a reply row in the source by resource id and stores them in the
 * ReplyViewHolder fields. unbind clears the same six fields.
 */
package com.brivaro.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class ActivityDetailFragment$ReplyViewHolder$$ViewBinder<T extends com.brivaro.fragment.ActivityDetailFragment.ReplyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon'");
    // headIcon is declared as a plain View, so the found view is assigned directly. The other five
    // fields are TextViews and go through castView.
    target.headIcon = view;
    view = finder.findRequiredView(source, R.id.comment_from, "field 'commentFrom'");
    target.commentFrom = finder.castView(view, R.id.comment_from, "field 'commentFrom'");
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.comment_to, "field 'commentTo'");
    target.commentTo = finder.castView(view, R.id.comment_to, "field 'commentTo'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
  }

  /**
   * Must clear every field that bind sets, so a field added to the holder has to be added to both
   * methods.
   */
  @Override public void unbind(T target) {
    target.headIcon = null;
    target.commentFrom = null;
    target.reply = null;
    target.commentTo = null;
    target.tvReplyTime = null;
    target.tvReplyContent = null;
  }
}
