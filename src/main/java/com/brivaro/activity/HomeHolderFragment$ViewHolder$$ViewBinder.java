/*
 * Fills the eleven view fields of HomeHolderFragment.ViewHolder from one row layout and clears
 * them again. bind looks up each id with findRequiredView and then castView checks the view's
 * type, while unbind sets the same eleven fields back to null.
 */
package com.brivaro.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.widget.CircleImageView;
import com.hedgehog.ratingbar.RatingBar;

public class HomeHolderFragment$ViewHolder$$ViewBinder<T extends HomeHolderFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. If an id is missing from source, or its view has another type,
   * ButterKnife fails with an error that quotes the field name given in the string argument.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: first the lookup by id, then the cast to the field's declared
    // type. For example, autType must resolve to an ImageView and cardView to a CardView.
    view = finder.findRequiredView(source, R.id.autType, "field 'autType'");
    target.autType = (ImageView) finder.castView(view, R.id.autType, "field 'autType'");
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.cardView, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = (CircleImageView) finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.holderName, "field 'holderName'");
    target.holderName = (TextView) finder.castView(view, R.id.holderName, "field 'holderName'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = (RatingBar) finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = (ImageView) finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.fans, "field 'fans'");
    target.fans = (TextView) finder.castView(view, R.id.fans, "field 'fans'");
    view = finder.findRequiredView(source, R.id.activity, "field 'activity'");
    target.activity = (TextView) finder.castView(view, R.id.activity, "field 'activity'");
    view = finder.findRequiredView(source, R.id.involver, "field 'involver'");
    target.involver = (TextView) finder.castView(view, R.id.involver, "field 'involver'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Clears exactly the fields that bind sets, so the holder keeps no views after unbinding. Any
   * field added to bind also has to be cleared here.
   */
  @Override public void unbind(T target) {
    target.autType = null;
    target.cardView = null;
    target.circleImageView = null;
    target.holderName = null;
    target.ratingBar = null;
    target.address = null;
    target.button = null;
    target.fans = null;
    target.activity = null;
    target.involver = null;
    target.content = null;
  }
}
