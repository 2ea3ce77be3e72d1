/*
 * Fills a PagerViewHolder's fields from the inflated banner row and clears them again. bind
 * resolves the banner pager, its indicator-dot container, the image below the banner and nine
 * category slots. Each slot is an image, a label and the LinearLayout that wraps them. unbind sets
 * all those fields back to null. The fragment reads these fields right after the holder is built,
 * to wire the endless banner and the category shortcuts, so bind has to succeed first.
 */
package com.brivaro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.widget.ControlScrollViewPager;

/**
 * ButterKnife Code Generator
 */
public class HomeMainFragment$HomePageAdapter$PagerViewHolder$$ViewBinder<T extends HomeMainFragment.HomePageAdapter.PagerViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id goes through findRequiredView, so a banner layout missing any one of them makes
     * bind throw, and the quoted field name ends up in that error. The local view is reused as a
     * scratch slot for each lookup before castView narrows it to the field's type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // vpBanner is cast to ControlScrollViewPager. If the layout declares this id as a
        // different view class, castView fails here rather than later, when the fragment sets an
        // adapter on it.
        view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
        target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
        // llPointerBannerGroup starts empty. The fragment adds one indicator dot to it per banner
        // and picks the dot to enable by page position modulo its child count.
        view = finder.findRequiredView(source, R.id.ll_pointerBannerGroup, "field 'llPointerBannerGroup'");
        target.llPointerBannerGroup = finder.castView(view, R.id.ll_pointerBannerGroup, "field 'llPointerBannerGroup'");
        view = finder.findRequiredView(source, R.id.iv_below_banner, "field 'ivBelowBanner'");
        target.ivBelowBanner = finder.castView(view, R.id.iv_below_banner, "field 'ivBelowBanner'");
        // The category slots come in groups of three per number: image, then label, then
        // container. The fragment builds three parallel lists from them in the same one-to-nine
        // order, so index i of each list belongs to the same shortcut.
        view = finder.findRequiredView(source, R.id.sort_one_iv, "field 'sortOneIv'");
        target.sortOneIv = finder.castView(view, R.id.sort_one_iv, "field 'sortOneIv'");
        view = finder.findRequiredView(source, R.id.sort_one_tv, "field 'sortOneTv'");
        target.sortOneTv = finder.castView(view, R.id.sort_one_tv, "field 'sortOneTv'");
        // sortOne is the clickable wrapper of the first slot. The fragment attaches the shortcut's
        // click listener to this container, not to its image or label.
        view = finder.findRequiredView(source, R.id.sort_one, "field 'sortOne'");
        target.sortOne = finder.castView(view, R.id.sort_one, "field 'sortOne'");
        view = finder.findRequiredView(source, R.id.sort_two_iv, "field 'sortTwoIv'");
        target.sortTwoIv = finder.castView(view, R.id.sort_two_iv, "field 'sortTwoIv'");
        view = finder.findRequiredView(source, R.id.sort_two_tv, "field 'sortTwoTv'");
        target.sortTwoTv = finder.castView(view, R.id.sort_two_tv, "field 'sortTwoTv'");
        view = finder.findRequiredView(source, R.id.sort_two, "field 'sortTwo'");
        target.sortTwo = finder.castView(view, R.id.sort_two, "field 'sortTwo'");
        view = finder.findRequiredView(source, R.id.sort_three_iv, "field 'sortThreeIv'");
        target.sortThreeIv = finder.castView(view, R.id.sort_three_iv, "field 'sortThreeIv'");
        view = finder.findRequiredView(source, R.id.sort_three_tv, "field 'sortThreeTv'");
        target.sortThreeTv = finder.castView(view, R.id.sort_three_tv, "field 'sortThreeTv'");
        view = finder.findRequiredView(source, R.id.sort_three, "field 'sortThree'");
        target.sortThree = finder.castView(view, R.id.sort_three, "field 'sortThree'");
        view = finder.findRequiredView(source, R.id.sort_four_iv, "field 'sortFourIv'");
        target.sortFourIv = finder.castView(view, R.id.sort_four_iv, "field 'sortFourIv'");
        view = finder.findRequiredView(source, R.id.sort_four_tv, "field 'sortFourTv'");
        target.sortFourTv = finder.castView(view, R.id.sort_four_tv, "field 'sortFourTv'");
        view = finder.findRequiredView(source, R.id.sort_four, "field 'sortFour'");
        target.sortFour = finder.castView(view, R.id.sort_four, "field 'sortFour'");
        view = finder.findRequiredView(source, R.id.sort_five_iv, "field 'sortFiveIv'");
        target.sortFiveIv = finder.castView(view, R.id.sort_five_iv, "field 'sortFiveIv'");
        view = finder.findRequiredView(source, R.id.sort_five_tv, "field 'sortFiveTv'");
        target.sortFiveTv = finder.castView(view, R.id.sort_five_tv, "field 'sortFiveTv'");
        view = finder.findRequiredView(source, R.id.sort_five, "field 'sortFive'");
        target.sortFive = finder.castView(view, R.id.sort_five, "field 'sortFive'");
        view = finder.findRequiredView(source, R.id.sort_six_iv, "field 'sortSixIv'");
        target.sortSixIv = finder.castView(view, R.id.sort_six_iv, "field 'sortSixIv'");
        view = finder.findRequiredView(source, R.id.sort_six_tv, "field 'sortSixTv'");
        target.sortSixTv = finder.castView(view, R.id.sort_six_tv, "field 'sortSixTv'");
        view = finder.findRequiredView(source, R.id.sort_six, "field 'sortSix'");
        target.sortSix = finder.castView(view, R.id.sort_six, "field 'sortSix'");
        view = finder.findRequiredView(source, R.id.sort_seven_iv, "field 'sortSevenIv'");
        target.sortSevenIv = finder.castView(view, R.id.sort_seven_iv, "field 'sortSevenIv'");
        view = finder.findRequiredView(source, R.id.sort_seven_tv, "field 'sortSevenTv'");
        target.sortSevenTv = finder.castView(view, R.id.sort_seven_tv, "field 'sortSevenTv'");
        view = finder.findRequiredView(source, R.id.sort_seven, "field 'sortSeven'");
        target.sortSeven = finder.castView(view, R.id.sort_seven, "field 'sortSeven'");
        view = finder.findRequiredView(source, R.id.sort_eight_iv, "field 'sortEightIv'");
        target.sortEightIv = finder.castView(view, R.id.sort_eight_iv, "field 'sortEightIv'");
        view = finder.findRequiredView(source, R.id.sort_eight_tv, "field 'sortEightTv'");
        target.sortEightTv = finder.castView(view, R.id.sort_eight_tv, "field 'sortEightTv'");
        view = finder.findRequiredView(source, R.id.sort_eight, "field 'sortEight'");
        target.sortEight = finder.castView(view, R.id.sort_eight, "field 'sortEight'");
        view = finder.findRequiredView(source, R.id.sort_nine_iv, "field 'sortNineIv'");
        target.sortNineIv = finder.castView(view, R.id.sort_nine_iv, "field 'sortNineIv'");
        view = finder.findRequiredView(source, R.id.sort_nine_tv, "field 'sortNineTv'");
        target.sortNineTv = finder.castView(view, R.id.sort_nine_tv, "field 'sortNineTv'");
        view = finder.findRequiredView(source, R.id.sort_nine, "field 'sortNine'");
        // sortNine closes the set. With nine slots, at most the first nine category entries from a
        // response ever get a shortcut on screen.
        target.sortNine = finder.castView(view, R.id.sort_nine, "field 'sortNine'");
    }

    /**
     * Nulls every field that bind set, so the holder no longer references the banner row's views.
     * Code still holding the holder reads null afterwards.
     */
    @Override public void unbind(T target) {
        target.vpBanner = null;
        target.llPointerBannerGroup = null;
        target.ivBelowBanner = null;
        target.sortOneIv = null;
        target.sortOneTv = null;
        target.sortOne = null;
        target.sortTwoIv = null;
        target.sortTwoTv = null;
        target.sortTwo = null;
        target.sortThreeIv = null;
        target.sortThreeTv = null;
        target.sortThree = null;
        target.sortFourIv = null;
        target.sortFourTv = null;
        target.sortFour = null;
        target.sortFiveIv = null;
        target.sortFiveTv = null;
        target.sortFive = null;
        target.sortSixIv = null;
        target.sortSixTv = null;
        target.sortSix = null;
        target.sortSevenIv = null;
        target.sortSevenTv = null;
        target.sortSeven = null;
        target.sortEightIv = null;
        target.sortEightTv = null;
        target.sortEight = null;
        target.sortNineIv = null;
        target.sortNineTv = null;
        target.sortNine = null;
    }
}
