/*
 * Generated-style binder that links the activity's view fields to views in its layout and later
 * releases them. ButterKnife.bind(this) in the activity reaches bind, which finds each view by
 * resource id, casts it to the field's declared type and stores it. ButterKnife.unbind(this) in
 * onDestroy reaches unbind, which nulls the same fields. The activity relies on this: after unbind
 * it treats a null layoutWithoutActivity as a sign that it was destroyed, and it drops late
 * network results.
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
import com.brivaro.widget.CircleImageView;
import com.brivaro.widget.TouchView.PullToZoomScrollView;

/**
 * The type parameter lets one binder serve the activity or any subclass, because every field it
 * touches is declared on PersonalCenterActivity2 with package access. That access is why the
 * binder must stay in the same package.
 */
public class PersonalCenterActivity2$$ViewBinder<T extends PersonalCenterActivity2> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView looks the id up in source, which is the
     * activity here, and castView converts the view to the field's type. The quoted field
     * description only appears in the messages of any errors those calls raise.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is used for every id, so each of these nineteen views must exist in
        // activity_personal_center2. A layout that drops one makes binding fail in onCreate
        // instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.tv_mine_wode, "field 'tvMineWode'");
        target.tvMineWode = finder.castView(view, R.id.tv_mine_wode, "field 'tvMineWode'");
        view = finder.findRequiredView(source, R.id.ib_scan_MineFrag, "field 'ibScanMineFrag'");
        target.ibScanMineFrag = finder.castView(view, R.id.ib_scan_MineFrag, "field 'ibScanMineFrag'");
        view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.ib_letter, "field 'ibLetter'");
        target.ibLetter = finder.castView(view, R.id.ib_letter, "field 'ibLetter'");
        view = finder.findRequiredView(source, R.id.iv_circle_headicon, "field 'ivCircleHeadicon'");
        target.ivCircleHeadicon = finder.castView(view, R.id.iv_circle_headicon, "field 'ivCircleHeadicon'");
        view = finder.findRequiredView(source, R.id.ib_setting, "field 'ibSetting'");
        target.ibSetting = finder.castView(view, R.id.ib_setting, "field 'ibSetting'");
        view = finder.findRequiredView(source, R.id.head_icon_layout, "field 'headIconLayout'");
        target.headIconLayout = finder.castView(view, R.id.head_icon_layout, "field 'headIconLayout'");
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
        view = finder.findRequiredView(source, R.id.lv_have_activity, "field 'lvHaveActivity'");
        target.lvHaveActivity = finder.castView(view, R.id.lv_have_activity, "field 'lvHaveActivity'");
        view = finder.findRequiredView(source, R.id.tv_empty_MineFrag, "field 'tvEmptyMineFrag'");
        target.tvEmptyMineFrag = finder.castView(view, R.id.tv_empty_MineFrag, "field 'tvEmptyMineFrag'");
        view = finder.findRequiredView(source, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
        target.layoutWithoutActivity = finder.castView(view, R.id.layout_without_activity, "field 'layoutWithoutActivity'");
        view = finder.findRequiredView(source, R.id.Relative_empty, "field 'RelativeEmpty'");
        target.RelativeEmpty = finder.castView(view, R.id.Relative_empty, "field 'RelativeEmpty'");
        view = finder.findRequiredView(source, R.id.ptz_scrollview, "field 'ptzScrollview'");
        target.ptzScrollview = finder.castView(view, R.id.ptz_scrollview, "field 'ptzScrollview'");
    }

    /**
     * Clears the same nineteen fields that bind assigns, so the destroyed activity no longer holds
     * its views. Any field added to bind needs a matching null here, or the activity's null check
     * on layoutWithoutActivity will no longer hold for it.
     */
    @Override public void unbind(T target) {
        target.tvMineWode = null;
        target.ibScanMineFrag = null;
        target.actionBar = null;
        target.ibLetter = null;
        target.ivCircleHeadicon = null;
        target.ibSetting = null;
        target.headIconLayout = null;
        target.lvAttentionMinefrg = null;
        target.lvFansMinefrg = null;
        target.attentionFan = null;
        target.tvMyInvolved = null;
        target.tvMyCollected = null;
        target.myInvolvedMyCollected = null;
        target.header = null;
        target.lvHaveActivity = null;
        target.tvEmptyMineFrag = null;
        target.layoutWithoutActivity = null;
        target.RelativeEmpty = null;
        target.ptzScrollview = null;
    }
}
