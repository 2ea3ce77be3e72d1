/*
 * Links the activity's @Bind fields to views in its layout. bind looks up each id in the source
 * through the Finder, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same twenty fields back to null. The activity's ButterKnife.bind(this) in
 * onCreate reaches bind, so none of these fields may be read before that call.
 */
package com.brivaro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class TaCenterActivityNoAnimation$$ViewBinder<T extends com.brivaro.activity.TaCenterActivityNoAnimation> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required. findRequiredView throws an exception naming the quoted field if the
   * layout lacks the id, so a layout edit that drops one fails at bind time rather than as a null
   * later. castView then casts to the field's type. A view of the wrong class also fails at this
   * point, and the quoted text identifies which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The steps do not depend on each other. The view local only carries each found view into
    // castView.
    view = finder.findRequiredView(source, R.id.timeline_bg, "field 'timelineBg'");
    target.timelineBg = finder.castView(view, R.id.timeline_bg, "field 'timelineBg'");
    view = finder.findRequiredView(source, R.id.lv_have_activity, "field 'lvHaveActivity'");
    target.lvHaveActivity = finder.castView(view, R.id.lv_have_activity, "field 'lvHaveActivity'");
    view = finder.findRequiredView(source, R.id.tv_empty_MineFrag, "field 'tvEmptyMineFrag'");
    target.tvEmptyMineFrag = finder.castView(view, R.id.tv_empty_MineFrag, "field 'tvEmptyMineFrag'");
    view = finder.findRequiredView(source, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
    target.layoutWithoutActivity = finder.castView(view, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
    view = finder.findRequiredView(source, R.id.Relative_empty, "field 'RelativeEmpty'");
    target.RelativeEmpty = finder.castView(view, R.id.Relative_empty, "field 'RelativeEmpty'");
    view = finder.findRequiredView(source, R.id.iv_mineHeadBg_MineFrag, "field 'ivMineHeadBgMineFrag'");
    target.ivMineHeadBgMineFrag = finder.castView(view, R.id.iv_mineHeadBg_MineFrag, "field 'ivMineHeadBgMineFrag'");
    view = finder.findRequiredView(source, R.id.head_icon_layout, "field 'headIconLayout'");
    target.headIconLayout = finder.castView(view, R.id.head_icon_layout, "field 'headIconLayout'");
    // The activity's initData also fetches this id and lv_fans_minefrg with findViewById into
    // lvAttention and lvFans, so each of those views is held by two fields. The click listeners
    // are attached through lvAttention and lvFans.
    view = finder.findRequiredView(source, R.id.lv_attention_minefrg, "field 'lvAttentionMinefrg'");
    target.lvAttentionMinefrg = finder.castView(view, R.id.lv_attention_minefrg, "field 'lvAttentionMinefrg'");
    view = finder.findRequiredView(source, R.id.lv_fans_minefrg, "field 'lvFansMinefrg'");
    target.lvFansMinefrg = finder.castView(view, R.id.lv_fans_minefrg, "field 'lvFansMinefrg'");
    view = finder.findRequiredView(source, R.id.attention_fan, "field 'attentionFan'");
    target.attentionFan = finder.castView(view, R.id.attention_fan, "field 'attentionFan'");
    view = finder.findRequiredView(source, R.id.tv_my_involved, "field 'tvMyInvolved'");
    target.tvMyInvolved = finder.castView(view, R.id.tv_my_involved, "field 'tvMyInvolved'");
    view = finder.findRequiredView(source, R.id.tv_my_collected, "field 'tvMyCollected'");
    target.tvMyCollected = finder.castView(view, R.id.tv_my_collected, "field 'tvMyCollected'");
    view = finder.findRequiredView(source, R.id.myInvolved_MyCollected, "field 'myInvolvedMyCollected'");
    target.myInvolvedMyCollected = finder.castView(view, R.id.myInvolved_MyCollected, "field 'myInvolvedMyCollected'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.black_title, "field 'blackTitle'");
    target.blackTitle = finder.castView(view, R.id.black_title, "field 'blackTitle'");
    view = finder.findRequiredView(source, R.id.white_title, "field 'whiteTitle'");
    target.whiteTitle = finder.castView(view, R.id.white_title, "field 'whiteTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_mine_wode, "field 'tvMineWode'");
    target.tvMineWode = finder.castView(view, R.id.tv_mine_wode, "field 'tvMineWode'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.ptz_scrollview, "field 'ptzScrollview'");
    target.ptzScrollview = finder.castView(view, R.id.ptz_scrollview, "field 'ptzScrollview'");
  }

  @Override public void unbind(T target) {
    target.timelineBg = null;
    target.lvHaveActivity = null;
    target.tvEmptyMineFrag = null;
    target.layoutWithoutActivity = null;
    target.RelativeEmpty = null;
    target.ivMineHeadBgMineFrag = null;
    target.headIconLayout = null;
    target.lvAttentionMinefrg = null;
    target.lvFansMinefrg = null;
    target.attentionFan = null;
    target.tvMyInvolved = null;
    target.tvMyCollected = null;
    target.myInvolvedMyCollected = null;
    target.header = null;
    target.blackTitle = null;
    target.whiteTitle = null;
    target.btnBack = null;
    target.tvMineWode = null;
    target.actionBar = null;
    target.ptzScrollview = null;
  }
}
