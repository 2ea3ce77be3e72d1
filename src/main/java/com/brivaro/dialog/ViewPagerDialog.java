/*
 * Shows the image URLs from the "photos" extra as an endlessly paging carousel. One Picasso-loaded
 * ImageView per URL is built first, and pages map onto them by position modulo the count. The
 * pager's private scroller is replaced by reflection with a FixedSpeedScroller, and a
 * self-reposting runnable advances one page every 4 seconds until ButterKnife.unbind nulls the
 * pager. Tapping outside the window or calling doClick finishes it.
 */
package com.brivaro.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.FixedSpeedScroller;
import com.brivaro.global.BaseActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ViewPagerDialog extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<String> photos;
    private ArrayList<ImageView> photoIv;
    @Bind(R.id.window)
    LinearLayout window;
    private FixedSpeedScroller mScroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_view_pager_dialog);
        ButterKnife.bind(this);
        initData();

        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Effectively endless paging. Positions wrap through the photos by modulo, so
                // "photos" must be non-empty or the modulo divides by zero.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Several positions can share one preloaded view; with 2 photos, positions 1 and 3
                // both map to index 1. If that view is already attached, a fresh ImageView is
                // loaded instead of adding a view twice.
                ImageView imageView = photoIv.get(position % photoIv.size());
                if (imageView.getParent() != null) {
                    imageView = new ImageView(ViewPagerDialog.this);
                    Picasso.with(ViewPagerDialog.this).load(photos.get(position % photos.size())).resize(600, 300).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
                }
                container.addView(imageView);
                return imageView;
            }

        });

        try {
            // Replaces the pager's private mScroller field. If reflection fails, the default
            // scroller stays and the exception is only printed.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(viewpager.getContext(),
                    new AccelerateInterpolator());
            mField.set(viewpager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        postDelay();
        // Touching outside the dialog-style window closes it.
        setFinishOnTouchOutside(true);
    }

    public void doClick(View view) {
        finish();
    }

    private void initData() {
        // The extra must be present; a null list makes the loop throw.
        photos = getIntent().getStringArrayListExtra("photos");
        photoIv = new ArrayList<>();
        for (String photoSrc : photos) {
            ImageView imageView = new ImageView(this);
            Picasso.with(this).load(photoSrc).resize(600, 300).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
            photoIv.add(imageView);
        }

    }


    /**
     * 每4秒切换到下一页
     */
    public void postDelay() {

        if (viewpager != null) {
            viewpager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked at run time because onDestroy's unbind sets viewpager to null, which
                    // breaks the repost chain.
                    if (viewpager != null) {
                        Log.e("TAg", "currentItem" + viewpager.getCurrentItem());
                        // Increments without wrapping; the huge page count makes wrapping
                        // unnecessary.
                        viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                        postDelay();
                    }
                }
            }, 4 * 1000);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, which also stops the pending auto-advance runnable on its next
        // run.
        ButterKnife.unbind(this);
    }

}
