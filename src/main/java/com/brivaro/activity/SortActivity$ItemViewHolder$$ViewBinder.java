/*
 * Fills the view fields of a SortActivity list-row holder from a row view, and clears them again.
 * bind looks up each widget by its resource id in the source view and casts it to the field's
 * type, going through the fields in the order they are declared. unbind sets all twenty of those
 * fields back to null. The holder's constructor calls ButterKnife.bind with the inflated row, and
 * that call leads into bind here.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;

/**
 * The class is generic over the holder type, so any ItemViewHolder subtype can be filled; the
 * fields are assigned directly, so they must not be private.
 */
public class SortActivity$ItemViewHolder$$ViewBinder<T extends SortActivity.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind, and the finder resolves ids against it.
   * Every lookup is required: a layout lacking one of these ids fails with an exception naming the
   * quoted field, and the fields assigned before that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only describes the field in error messages; it does not affect which view is
    // found.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.charge, "field 'charge'");
    target.charge = (TextView) finder.castView(view, R.id.charge, "field 'charge'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = (ImageView) finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = (TextView) finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.activity_status, "field 'activityStatus'");
    target.activityStatus = (ImageView) finder.castView(view, R.id.activity_status, "field 'activityStatus'");
    view = finder.findRequiredView(source, R.id.proceding, "field 'proceding'");
    target.proceding = (ImageView) finder.castView(view, R.id.proceding, "field 'proceding'");
    view = finder.findRequiredView(source, R.id.applied, "field 'applied'");
    target.applied = (ImageView) finder.castView(view, R.id.applied, "field 'applied'");
    view = finder.findRequiredView(source, R.id.finished, "field 'finished'");
    target.finished = (ImageView) finder.castView(view, R.id.finished, "field 'finished'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = (TextView) finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = (TextView) finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (LinearLayout) finder.castView(view, R.id.description, "field 'description'");
    // CustomView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.CustomView, "field 'CustomView'");
    target.CustomView = view;
    view = finder.findRequiredView(source, R.id.SignInRightNow, "field 'SignInRightNow'");
    target.SignInRightNow = (TextView) finder.castView(view, R.id.SignInRightNow, "field 'SignInRightNow'");
    view = finder.findRequiredView(source, R.id.icon_chiar, "field 'iconChiar'");
    target.iconChiar = (ImageView) finder.castView(view, R.id.icon_chiar, "field 'iconChiar'");
    view = finder.findRequiredView(source, R.id.joinMemberHeadIconContainer, "field 'joinMemberHeadIconContainer'");
    target.joinMemberHeadIconContainer = (LinearLayout) finder.castView(view, R.id.joinMemberHeadIconContainer, "field 'joinMemberHeadIconContainer'");
    view = finder.findRequiredView(source, R.id.SignInNum, "field 'SignInNum'");
    target.SignInNum = (TextView) finder.castView(view, R.id.SignInNum, "field 'SignInNum'");
    view = finder.findRequiredView(source, R.id.SignIn, "field 'SignIn'");
    target.SignIn = (LinearLayout) finder.castView(view, R.id.SignIn, "field 'SignIn'");
  }

  /**
   * Nulling the references lets the row's views be collected while the holder object stays alive;
   * any read of these fields on this holder sees null until bind runs again.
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
