/*
 * Builds a screen with a title, two tab labels and a ViewPager of fragments, for subclasses to set
 * up by calling initTabs. Swiping the pager and tapping a label both end in onPageSelected, which
 * recolours the labels, so the highlighted label always follows the page shown.
 */
package com.brivaro.global;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;

/**
 * 标题栏加两个标签页的页面(CommendActivity、MyAttention4Activity)
 */
public abstract class TabsActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView[] tabs;

    /**
     * Sets the content view itself, so a subclass calls this instead of setContentView. Titles
     * needs at least two entries because both labels read from it, while the fragments alone
     * decide how many pages the pager has.
     */
    protected void initTabs(String title, String[] titles, final Fragment... fragments) {
        setContentView(R.layout.activity_two_tabs);
        ActivityBack.getInstance(this);
        ((TextView) findViewById(R.id.tv_title_TwoTabs)).setText(title);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab1_TwoTabs), (TextView) findViewById(R.id.tv_tab2_TwoTabs)};
        viewPager = (ViewPager) findViewById(R.id.viewpager_TwoTabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                lightUpTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setText(titles[i]);
            // Moving the pager to another page fires onPageSelected, which then lights the tapped
            // label.
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        // The page listener does not report the page shown at start, so the first label is lit
        // here.
        lightUpTab(0);
    }

    private void lightUpTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.blue_base : R.color.gray3));
        }
    }
}
