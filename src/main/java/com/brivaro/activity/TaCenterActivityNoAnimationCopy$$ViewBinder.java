/*
 * Fills the sixteen @Bind fields of TaCenterActivityNoAnimationCopy from a view tree and later
 * sets them back to null. ButterKnife.bind(this) in the activity's onCreate calls bind with the
 * activity as both target and source, so it must run after setContentView. unbind only clears
 * these sixteen fields; the activity's static view fields are assigned and kept by the activity
 * itself.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

/**
 * Bounded by the activity type, so the same binder also serves any subclass whose fields carry
 * these bindings.
 */
public class TaCenterActivityNoAnimationCopy$$ViewBinder<T extends TaCenterActivityNoAnimationCopy> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up one id and then casts it to the field's declared type; the quoted
   * description is what ButterKnife reports if the id is missing from the layout or the view has a
   * different type, so a layout change breaks binding at this point and not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_mine_wode, "field 'tvMineWode'");
    target.tvMineWode = finder.castView(view, R.id.tv_mine_wode, "field 'tvMineWode'");
    view = (View) finder.findRequiredView(source, R.id.ib_scan_MineFrag, "field 'ibScanMineFrag'");
    target.ibScanMineFrag = finder.castView(view, R.id.ib_scan_MineFrag, "field 'ibScanMineFrag'");
    view = (View) finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = (View) finder.findRequiredView(source, R.id.head_icon_layout, "field 'headIconLayout'");
    target.headIconLayout = finder.castView(view, R.id.head_icon_layout, "field 'headIconLayout'");
    // These two ids are also looked up again by hand in initData into the static lvAttention and
    // lvFans, so both fields refer to the same views.
    view = (View) finder.findRequiredView(source, R.id.lv_attention_minefrg, "field 'lvAttentionMinefrg'");
    target.lvAttentionMinefrg = finder.castView(view, R.id.lv_attention_minefrg, "field 'lvAttentionMinefrg'");
    view = (View) finder.findRequiredView(source, R.id.lv_fans_minefrg, "field 'lvFansMinefrg'");
    target.lvFansMinefrg = finder.castView(view, R.id.lv_fans_minefrg, "field 'lvFansMinefrg'");
    view = (View) finder.findRequiredView(source, R.id.attention_fan, "field 'attentionFan'");
    target.attentionFan = finder.castView(view, R.id.attention_fan, "field 'attentionFan'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_involved, "field 'tvMyInvolved'");
    target.tvMyInvolved = finder.castView(view, R.id.tv_my_involved, "field 'tvMyInvolved'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_collected, "field 'tvMyCollected'");
    target.tvMyCollected = finder.castView(view, R.id.tv_my_collected, "field 'tvMyCollected'");
    view = (View) finder.findRequiredView(source, R.id.myInvolved_MyCollected, "field 'myInvolvedMyCollected'");
    target.myInvolvedMyCollected = finder.castView(view, R.id.myInvolved_MyCollected, "field 'myInvolvedMyCollected'");
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = (View) finder.findRequiredView(source, R.id.lv_have_activity, "field 'lvHaveActivity'");
    target.lvHaveActivity = finder.castView(view, R.id.lv_have_activity, "field 'lvHaveActivity'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty_MineFrag, "field 'tvEmptyMineFrag'");
    target.tvEmptyMineFrag = finder.castView(view, R.id.tv_empty_MineFrag, "field 'tvEmptyMineFrag'");
    view = (View) finder.findRequiredView(source, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
    target.layoutWithoutActivity = finder.castView(view, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
  }

  /**
   * Drops the references so the activity no longer holds these views; the fields are null from
   * here until bind runs again.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvMineWode = null;
    target.ibScanMineFrag = null;
    target.actionBar = null;
    target.headIconLayout = null;
    target.lvAttentionMinefrg = null;
    target.lvFansMinefrg = null;
    target.attentionFan = null;
    target.tvMyInvolved = null;
    target.tvMyCollected = null;
    target.myInvolvedMyCollected = null;
    target.header = null;
    target.background = null;
    target.lvHaveActivity = null;
    target.tvEmptyMineFrag = null;
    target.layoutWithoutActivity = null;
  }
}
