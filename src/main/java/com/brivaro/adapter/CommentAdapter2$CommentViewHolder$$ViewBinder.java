/*
 * Fills the view fields of a CommentViewHolder from a comment row. bind looks up each required id
 * in the source view, casts it to the field's type and assigns it. unbind clears the same five
 * fields. ButterKnife.bind in the holder's constructor runs bind, so the fields are set before the
 * adapter reads them.
 */
package com.brivaro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class CommentAdapter2$CommentViewHolder$$ViewBinder<T extends CommentAdapter2.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in the layout, so
    // binding stops at the first missing view.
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

  @Override public void unbind(T target) {
    target.headIcon = null;
    target.nickname = null;
    target.gender = null;
    target.tvCommentTime = null;
    target.commentContainer = null;
  }
}
