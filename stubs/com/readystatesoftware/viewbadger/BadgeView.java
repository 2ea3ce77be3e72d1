// Stand-in for android-viewbadger's BadgeView (not served by any registry; written from this app's
// calls). It wraps its target in a FrameLayout and sits in that frame's top right corner once
// shown.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Moves its target into a new FrameLayout that takes the target's index and layout params in the
 * parent, then adds itself to that frame, hidden; show() draws a rounded background in the set
 * colour and pins the badge to the frame's top right corner.
 */
public class BadgeView extends TextView {

    private int badgeColor = Color.RED;

    /** The target must have a parent; the badge takes the target's place there. */
    public BadgeView(Context context, View target) {
        super(context);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.WHITE);
        int padding = dp(5);
        setPadding(padding, 0, padding, 0);

        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
        container.addView(this);
    }

    public void setBadgeBackgroundColor(int color) {
        badgeColor = color;
    }

    public void show() {
        float r = dp(8);
        ShapeDrawable background = new ShapeDrawable(
                new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null));
        background.getPaint().setColor(badgeColor);
        setBackgroundDrawable(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        int margin = dp(5);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
