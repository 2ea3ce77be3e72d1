/*
 * Wires the views declared in the activity_activities layout into the fields of an
 * ActivitiesActivity, and clears those fields again. ButterKnife.bind on the activity routes to
 * bind here. ButterKnife.unbind routes to unbind. The two methods cover the same twelve fields, so
 * a field added to the activity must be added to both.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

public class ActivitiesActivity$$ViewBinder<T extends com.brivaro.activity.ActivitiesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled the same way: look up the view by resource id in source, then cast it to
   * the field's declared type. The quoted field name is passed to both calls so that a failure
   * message names the field. Fields are assigned in a fixed order, so fields earlier in the list
   * may already be set when a later lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the ButterKnife lookup that refuses a missing view, so a layout without
    // any one of these ids fails at bind time rather than leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (LinearLayout) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail_tab_activitydetail, "field 'tvDetailTabActivitydetail'");
    target.tvDetailTabActivitydetail = (TextView) finder.castView(view, R.id.tv_detail_tab_activitydetail, "field 'tvDetailTabActivitydetail'");
    view = (View) finder.findRequiredView(source, R.id.index_detail_tab_activitydetail, "field 'indexDetailTabActivitydetail'");
    target.indexDetailTabActivitydetail = (TextView) finder.castView(view, R.id.index_detail_tab_activitydetail, "field 'indexDetailTabActivitydetail'");
    view = (View) finder.findRequiredView(source, R.id.tv_schedule_tab_activitydetail, "field 'tvScheduleTabActivitydetail'");
    target.tvScheduleTabActivitydetail = (TextView) finder.castView(view, R.id.tv_schedule_tab_activitydetail, "field 'tvScheduleTabActivitydetail'");
    view = (View) finder.findRequiredView(source, R.id.index_schedule_tab_activitydetail, "field 'indexScheduleTabActivitydetail'");
    target.indexScheduleTabActivitydetail = (TextView) finder.castView(view, R.id.index_schedule_tab_activitydetail, "field 'indexScheduleTabActivitydetail'");
    view = (View) finder.findRequiredView(source, R.id.tv_review_tab_activitydetail, "field 'tvReviewTabActivitydetail'");
    target.tvReviewTabActivitydetail = (TextView) finder.castView(view, R.id.tv_review_tab_activitydetail, "field 'tvReviewTabActivitydetail'");
    view = (View) finder.findRequiredView(source, R.id.index_review_tab_activitydetail, "field 'indexReviewTabActivitydetail'");
    target.indexReviewTabActivitydetail = (TextView) finder.castView(view, R.id.index_review_tab_activitydetail, "field 'indexReviewTabActivitydetail'");
    view = (View) finder.findRequiredView(source, R.id.fragments_container_ActivitiesActivity, "field 'fragmentsContainerMainActivity'");
    target.fragmentsContainerMainActivity = (FrameLayout) finder.castView(view, R.id.fragments_container_ActivitiesActivity, "field 'fragmentsContainerMainActivity'");
    view = (View) finder.findRequiredView(source, R.id.detail_ll, "field 'detailLl'");
    target.detailLl = (LinearLayout) finder.castView(view, R.id.detail_ll, "field 'detailLl'");
    view = (View) finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = (LinearLayout) finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
    view = (View) finder.findRequiredView(source, R.id.review_ll, "field 'reviewLl'");
    target.reviewLl = (LinearLayout) finder.castView(view, R.id.review_ll, "field 'reviewLl'");
    view = (View) finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (LinearLayout) finder.castView(view, R.id.share, "field 'share'");
  }

  /**
   * Sets all twelve fields bound above to null. The activity then holds no references into its
   * view hierarchy after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvDetailTabActivitydetail = null;
    target.indexDetailTabActivitydetail = null;
    target.tvScheduleTabActivitydetail = null;
    target.indexScheduleTabActivitydetail = null;
    target.tvReviewTabActivitydetail = null;
    target.indexReviewTabActivitydetail = null;
    target.fragmentsContainerMainActivity = null;
    target.detailLl = null;
    target.scheduleLl = null;
    target.reviewLl = null;
    target.share = null;
  }
}
