// Stand-in for StickyHeaderViewPager's StickHeaderViewPager (a source-only GitHub library, never
// published; written from this app's calls). Its XML children are the header, stacked above the
// ViewPager that holds the scroll fragments; the header does not scroll away.
package com.library;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.library.scroll.ScrollFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickHeaderViewPager extends LinearLayout {

    private final ViewPager viewPager;

    public StickHeaderViewPager(Context context) {
        this(context, null);
    }

    public StickHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter puts its fragments into the pager by id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children were added after the pager; moving it last puts them above it.
        bringChildToFront(viewPager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public static class StickHeaderViewPagerBuilder {

        private final StickHeaderViewPager stickHeaderViewPager;
        private FragmentManager fragmentManager;
        private final List<ScrollFragment<?>> fragments = new ArrayList<ScrollFragment<?>>();

        private StickHeaderViewPagerBuilder(StickHeaderViewPager stickHeaderViewPager) {
            this.stickHeaderViewPager = stickHeaderViewPager;
        }

        public static StickHeaderViewPagerBuilder stickTo(StickHeaderViewPager stickHeaderViewPager) {
            return new StickHeaderViewPagerBuilder(stickHeaderViewPager);
        }

        public StickHeaderViewPagerBuilder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public StickHeaderViewPagerBuilder addScrollFragments(ScrollFragment<?>... fragments) {
            this.fragments.addAll(Arrays.asList(fragments));
            return this;
        }

        /** Puts the fragments into the pager, each page titled by its fragment's title. */
        public void notifyData() {
            stickHeaderViewPager.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return fragments.get(position).getTitle();
                }
            });
        }
    }
}
