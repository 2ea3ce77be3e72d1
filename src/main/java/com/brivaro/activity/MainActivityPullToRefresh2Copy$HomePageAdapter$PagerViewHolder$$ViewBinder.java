/*
 * Binds the banner row's pager, dot strip and below-banner image to a PagerViewHolder by resource
 * id, and nulls them on unbind; setBannerAdapter then fills all three.
 */
package com.brivaro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.widget.ControlScrollViewPager;

public class MainActivityPullToRefresh2Copy$HomePageAdapter$PagerViewHolder$$ViewBinder<T extends MainActivityPullToRefresh2Copy.HomePageAdapter.PagerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast throws if the row layout lacks the id or holds a different widget class,
   * so vp_banner must stay a ControlScrollViewPager.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    target.vpBanner = (ControlScrollViewPager) finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.ll_pointerBannerGroup, "field 'llPointerBannerGroup'");
    target.llPointerBannerGroup = (LinearLayout) finder.castView(view, R.id.ll_pointerBannerGroup, "field 'llPointerBannerGroup'");
    view = finder.findRequiredView(source, R.id.iv_below_banner, "field 'ivBelowBanner'");
    target.ivBelowBanner = (ImageView) finder.castView(view, R.id.iv_below_banner, "field 'ivBelowBanner'");
  }

  @Override
  public void unbind(T target) {
    target.vpBanner = null;
    target.llPointerBannerGroup = null;
    target.ivBelowBanner = null;
  }
}
