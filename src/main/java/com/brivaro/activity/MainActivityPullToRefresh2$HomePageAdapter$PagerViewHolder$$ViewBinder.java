/*
 * Fills the banner row holder's pager, dot container and below-banner image from the banner
 * layout, and nulls them on unbind. All three lookups are required, so a missing id throws an
 * error naming the field.
 */
package com.brivaro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivaro.R;

public class MainActivityPullToRefresh2$HomePageAdapter$PagerViewHolder$$ViewBinder<T extends MainActivityPullToRefresh2.HomePageAdapter.PagerViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast means the view with this id in the banner layout must be a ControlScrollViewPager.
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.ll_pointerBannerGroup, "field 'llPointerBannerGroup'");
    target.llPointerBannerGroup = finder.castView(view, R.id.ll_pointerBannerGroup, "field 'llPointerBannerGroup'");
    view = finder.findRequiredView(source, R.id.iv_below_banner, "field 'ivBelowBanner'");
    target.ivBelowBanner = finder.castView(view, R.id.iv_below_banner, "field 'ivBelowBanner'");
  }

  @Override public void unbind(T target) {
    target.vpBanner = null;
    target.llPointerBannerGroup = null;
    target.ivBelowBanner = null;
  }
}
