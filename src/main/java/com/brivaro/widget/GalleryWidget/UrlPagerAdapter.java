/*
 * Builds each page as a new ImageView that fills the container, adds it, and starts a Picasso load
 * of the URL at that position. The ImageView it returns is the page object that BasePagerAdapter
 * later matches and removes.
 */
package com.brivaro.widget.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One full-page image per URL, loaded with Picasso and fitted to the page.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String url = mResources.get(position);
        // A null or empty URL leaves the page blank, with no load started.
        if (url != null && !url.isEmpty()) {
            Picasso.with(mContext).load(url).into(imageView);
        }
        return imageView;
    }
}
