/*
 * Connects the comment activity's view fields to the widgets in its inflated layout and later
 * releases them. bind looks up each id through the ButterKnife finder and casts it to the field's
 * declared type, and unbind sets the same twelve fields back to null. bind must run before any
 * field is read. After unbind, code such as the activity's network callbacks sees null fields,
 * which is why those callbacks check gifImageview before touching views.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import pl.droidsonroids.gif.GifImageView;

public class CommentOfMessageActivity$$ViewBinder<T extends CommentOfMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description if the id
   * is absent from source, and castView converts the found View to the field's type, so a layout
   * that drops or retypes a widget fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.ll_show, "field 'llShow'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    view = finder.findRequiredView(source, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
    target.layoutWithoutActivity = finder.castView(view, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.gifImageview, "field 'gifImageview'");
    target.gifImageview = finder.castView(view, R.id.gifImageview, "field 'gifImageview'");
    view = finder.findRequiredView(source, R.id.layout_notempty_activity, "field 'layoutNotemptyActivity'");
    target.layoutNotemptyActivity = finder.castView(view, R.id.layout_notempty_activity, "field 'layoutNotemptyActivity'");
    view = finder.findRequiredView(source, R.id.say, "field 'say'");
    target.say = finder.castView(view, R.id.say, "field 'say'");
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton'");
    target.sendButton = finder.castView(view, R.id.send_button, "field 'sendButton'");
    view = finder.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.input_layout, "field 'inputLayout'");
  }

  /**
   * Nulls the fields in the same order bind set them; any field added to bind needs a matching
   * line here so no view reference outlives the layout.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.ivArrow = null;
    target.llShow = null;
    target.tvTitle = null;
    target.setting = null;
    target.layoutWithoutActivity = null;
    target.pullToRefresh = null;
    target.gifImageview = null;
    target.layoutNotemptyActivity = null;
    target.say = null;
    target.sendButton = null;
    target.inputLayout = null;
  }
}
