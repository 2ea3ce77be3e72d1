// Stand-in for hedgehog's RatingBar (not served by any registry, and its last release passes a
// float to the listener where this app takes an int; written from this app's calls). It has no
// XML attributes: five stars drawn as ImageViews with solid colours, or the drawables the app sets.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }

    private static final int STAR_COUNT = 5;

    private Drawable starFillDrawable = new ColorDrawable(0xFFFFA000);
    private Drawable starHalfDrawable = new ColorDrawable(0xFFFFD180);
    private Drawable starEmptyDrawable = new ColorDrawable(0xFFCCCCCC);
    private boolean mClickable = true;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int count = i + 1;
            ImageView starView = new ImageView(context);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(count);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(count);
                        }
                    }
                }
            });
            addView(starView, starParams(size));
        }
        setStar(0);
    }

    private LayoutParams starParams(int size) {
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = size / 10;
        return params;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setStarHalfDrawable(Drawable drawable) {
        starHalfDrawable = drawable;
        setStar(star);
    }

    public void setStarImageSize(float size) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(starParams((int) size));
        }
    }

    /** Whole stars are filled, a fraction shows the half star next, the rest are empty. */
    public void setStar(float starCount) {
        star = starCount;
        int full = (int) starCount;
        for (int i = 0; i < getChildCount(); i++) {
            Drawable drawable;
            if (i < full) {
                drawable = starFillDrawable;
            } else if (i == full && starCount > full) {
                drawable = starHalfDrawable;
            } else {
                drawable = starEmptyDrawable;
            }
            ((ImageView) getChildAt(i)).setImageDrawable(drawable);
        }
    }
}
