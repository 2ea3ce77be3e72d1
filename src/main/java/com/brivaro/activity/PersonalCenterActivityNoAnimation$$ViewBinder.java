/*
 * Connects each @Bind field of PersonalCenterActivityNoAnimation to its view in the inflated
 * layout, and later clears those fields. ButterKnife.bind(this) in the activity's onCreate reaches
 * bind, which looks up each view by id in source and casts it to the field's declared type.
 * ButterKnife.unbind(this) in onDestroy reaches unbind, which sets the same fields back to null.
 * The fields named here must match the activity's annotations, because both methods write those
 * fields directly by name.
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

// Generated code from Butter Knife. Do not modify!
public class PersonalCenterActivityNoAnimation$$ViewBinder<T extends PersonalCenterActivityNoAnimation> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after setContentView, because every lookup goes through source. When a required id is
   * absent, findRequiredView throws with the quoted field text, so the activity fails at bind
   * rather than later on a null field. In each pair of lines, castView checks the found view
   * against the field type; for example, R.id.btn_back must be a LinearLayout to fit btnBack.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored in its field before the next
    // lookup overwrites it.
    View view;
    // ivCircleHeadicon has no entry because it is not annotated; initData finds it
    // instead.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_mine_wode, "field 'tvMineWode'");
    target.tvMineWode = finder.castView(view, R.id.tv_mine_wode, "field 'tvMineWode'");
    view = finder.findRequiredView(source, R.id.ib_scan_MineFrag, "field 'ibScanMineFrag'");
    target.ibScanMineFrag = finder.castView(view, R.id.ib_scan_MineFrag, "field 'ibScanMineFrag'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.ib_letter, "field 'ibLetter'");
    target.ibLetter = finder.castView(view, R.id.ib_letter, "field 'ibLetter'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'ibSetting'");
    target.ibSetting = finder.castView(view, R.id.ib_setting, "field 'ibSetting'");
    view = finder.findRequiredView(source, R.id.head_icon_layout, "field 'headIconLayout'");
    target.headIconLayout = finder.castView(view, R.id.head_icon_layout, "field 'headIconLayout'");
    view = finder.findRequiredView(source, R.id.tv_attention_number, "field 'tvAttentionNumber'");
    target.tvAttentionNumber = finder.castView(view, R.id.tv_attention_number, "field 'tvAttentionNumber'");
    view = finder.findRequiredView(source, R.id.lv_attention_minefrg, "field 'lvAttentionMinefrg'");
    target.lvAttentionMinefrg = finder.castView(view, R.id.lv_attention_minefrg, "field 'lvAttentionMinefrg'");
    view = finder.findRequiredView(source, R.id.tv_fans_number, "field 'tvFansNumber'");
    target.tvFansNumber = finder.castView(view, R.id.tv_fans_number, "field 'tvFansNumber'");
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
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.lv_have_activity, "field 'lvHaveActivity'");
    target.lvHaveActivity = finder.castView(view, R.id.lv_have_activity, "field 'lvHaveActivity'");
    view = finder.findRequiredView(source, R.id.tv_empty_MineFrag, "field 'tvEmptyMineFrag'");
    target.tvEmptyMineFrag = finder.castView(view, R.id.tv_empty_MineFrag, "field 'tvEmptyMineFrag'");
    view = finder.findRequiredView(source, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
    target.layoutWithoutActivity = finder.castView(view, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
    // layoutNoInternet is required as well, even though it is only visible when there is no
    // network; at run time its visibility changes, not its presence.
    view = finder.findRequiredView(source, R.id.layout_no_internet, "field 'layoutNoInternet'");
    target.layoutNoInternet = finder.castView(view, R.id.layout_no_internet, "field 'layoutNoInternet'");
  }

  /**
   * Nulls each field that bind assigned, so the destroyed activity stops holding those views, and
   * code that runs later sees null.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvMineWode = null;
    target.ibScanMineFrag = null;
    target.actionBar = null;
    target.ibLetter = null;
    target.ibSetting = null;
    target.headIconLayout = null;
    target.tvAttentionNumber = null;
    target.lvAttentionMinefrg = null;
    target.tvFansNumber = null;
    target.lvFansMinefrg = null;
    target.attentionFan = null;
    target.tvMyInvolved = null;
    target.tvMyCollected = null;
    target.myInvolvedMyCollected = null;
    target.header = null;
    target.background = null;
    // Clearing lvHaveActivity is what makes the activity's HTTP success handler skip all its work
    // when a response arrives after onDestroy.
    target.lvHaveActivity = null;
    target.tvEmptyMineFrag = null;
    target.layoutWithoutActivity = null;
    target.layoutNoInternet = null;
  }
}
