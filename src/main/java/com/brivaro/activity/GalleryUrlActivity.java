/*
 * Full-screen image gallery: URLs from the urls extra feed a UrlPagerAdapter shown in a
 * GalleryViewPager, a counter reads current position over total, and tapping any image closes the
 * screen.
 */
package com.brivaro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.widget.GalleryWidget.BasePagerAdapter;
import com.brivaro.widget.GalleryWidget.GalleryViewPager;
import com.brivaro.widget.GalleryWidget.UrlPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryUrlActivity extends Activity implements GalleryViewPager.OnItemClickListener {

    private GalleryViewPager mViewPager;
    private TextView photo_count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);
        photo_count = (TextView) findViewById(R.id.photo_count);
        Intent intent = getIntent();
        ArrayList<String> list = intent.getStringArrayListExtra("urls");
        Log.i("list.size","onCreate "+list.size());
        final int size = list.size();
        // The counter starts at the first image, e.g. 1/5 for five URLs.
        photo_count.setText("1/"+size);
        // The extras are copied into an array and then into a new list, so the adapter receives
        // its own list rather than the one from the intent.
        String[] urls = new String[size];
        for (int i = 0; i < list.size(); i++) {
            urls[i] = list.get(i);
        }

        List<String> urlList = new ArrayList<String>();
        Collections.addAll(urlList, urls);


        UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, urlList);
        pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                // Positions are zero-based, so position 2 of 5 shows 3/5.
                photo_count.setText((currentPosition+1) + "/" + size);
            }
        });

        mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
        // Up to six pages on each side of the current one stay alive, so nearby images need not
        // reload when swiped back to.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnItemClickListener(this);
    }

    @Override
    public void onItemClicked(View view, int position) {
        finish();
    }
}
