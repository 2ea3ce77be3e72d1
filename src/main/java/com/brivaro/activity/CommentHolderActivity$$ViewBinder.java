/*
 * Binds each annotated view field of CommentHolderActivity to the view with the matching resource
 * ID, and clears those fields again on unbind.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;
import com.hedgehog.ratingbar.RatingBar;

public class CommentHolderActivity$$ViewBinder<T extends CommentHolderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which fails with the quoted field description
   * if the layout lacks that ID, and is then cast to the field's declared type; all ten IDs must
   * therefore exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.holderImage, "field 'holderImage'");
    target.holderImage = finder.castView(view, R.id.holderImage, "field 'holderImage'");
    view = finder.findRequiredView(source, R.id.holder, "field 'holder'");
    target.holder = finder.castView(view, R.id.holder, "field 'holder'");
    view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
    target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.anonymousLayout, "field 'anonymousLayout'");
    target.anonymousLayout = finder.castView(view, R.id.anonymousLayout, "field 'anonymousLayout'");
  }

  /**
   * Setting every bound field to null drops the activity's references to the views once unbinding
   * happens, mirroring the ten assignments made in bind.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.title = null;
    target.holderImage = null;
    target.holder = null;
    target.textView6 = null;
    target.ratingBar = null;
    target.comment = null;
    target.anonymous = null;
    target.submit = null;
    target.anonymousLayout = null;
  }
}
