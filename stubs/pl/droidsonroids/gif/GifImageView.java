// Stand-in for android-gif-drawable's GifImageView (the served library decodes through a native
// Android library that cannot load on the JVM; written from this app's calls). Its image is always
// a GifDrawable, made from android:src (empty when there is none), so the app's cast holds.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
        setImageResource(0);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(srcOf(attrs));
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImageResource(srcOf(attrs));
    }

    private static int srcOf(AttributeSet attrs) {
        return attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
    }

    @Override
    public void setImageResource(int resId) {
        setImageDrawable(new GifDrawable(getResources(), resId));
    }
}
