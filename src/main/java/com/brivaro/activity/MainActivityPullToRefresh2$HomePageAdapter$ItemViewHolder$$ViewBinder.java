/*
 * Fills the twenty view fields of one activity-list row holder from that row's inflated view, and
 * clears them on unbind. ItemViewHolder's constructor passes its row root through
 * ButterKnife.bind, which reaches bind here with that root as source. Every lookup is scoped to
 * that root, so each freshly inflated row gets its own set of views.
 */
package com.brivaro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class MainActivityPullToRefresh2$HomePageAdapter$ItemViewHolder$$ViewBinder<T extends MainActivityPullToRefresh2.HomePageAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout lacking any of these ids throws, with the quoted text
   * naming the missing field. castView converts each found view to the holder field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // R.id.title is also bound by the activity's binder, but that lookup searches the activity
    // layout and this one searches only the row, so the two resolve to different views of
    // different types.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.charge, "field 'charge'");
    target.charge = finder.castView(view, R.id.charge, "field 'charge'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.activity_status, "field 'activityStatus'");
    target.activityStatus = finder.castView(view, R.id.activity_status, "field 'activityStatus'");
    view = finder.findRequiredView(source, R.id.proceding, "field 'proceding'");
    target.proceding = finder.castView(view, R.id.proceding, "field 'proceding'");
    view = finder.findRequiredView(source, R.id.applied, "field 'applied'");
    target.applied = finder.castView(view, R.id.applied, "field 'applied'");
    view = finder.findRequiredView(source, R.id.finished, "field 'finished'");
    target.finished = finder.castView(view, R.id.finished, "field 'finished'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    // No cast is done here because the holder declares CustomView as a plain View.
    view = finder.findRequiredView(source, R.id.CustomView, "field 'CustomView'");
    target.CustomView = view;
    view = finder.findRequiredView(source, R.id.SignInRightNow, "field 'SignInRightNow'");
    target.SignInRightNow = finder.castView(view, R.id.SignInRightNow, "field 'SignInRightNow'");
    view = finder.findRequiredView(source, R.id.icon_chiar, "field 'iconChiar'");
    target.iconChiar = finder.castView(view, R.id.icon_chiar, "field 'iconChiar'");
    view = finder.findRequiredView(source, R.id.joinMemberHeadIconContainer, "field 'joinMemberHeadIconContainer'");
    target.joinMemberHeadIconContainer = finder.castView(view, R.id.joinMemberHeadIconContainer, "field 'joinMemberHeadIconContainer'");
    view = finder.findRequiredView(source, R.id.SignInNum, "field 'SignInNum'");
    target.SignInNum = finder.castView(view, R.id.SignInNum, "field 'SignInNum'");
    view = finder.findRequiredView(source, R.id.SignIn, "field 'SignIn'");
    target.SignIn = finder.castView(view, R.id.SignIn, "field 'SignIn'");
  }

  /**
   * Nulls every one of the twenty fields, so nothing in the holder keeps the row's views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.title = null;
    target.charge = null;
    target.imageView2 = null;
    target.time = null;
    target.location = null;
    target.activityStatus = null;
    target.proceding = null;
    target.applied = null;
    target.finished = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.description = null;
    target.CustomView = null;
    target.SignInRightNow = null;
    target.iconChiar = null;
    target.joinMemberHeadIconContainer = null;
    target.SignInNum = null;
    target.SignIn = null;
  }
}
