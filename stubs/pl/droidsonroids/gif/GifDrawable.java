// Stand-in for android-gif-drawable's GifDrawable (the served library decodes through a native
// Android library that cannot load on the JVM; written from this app's calls). It draws the first
// frame as BitmapFactory decodes it, or nothing, and keeps the running state the app asks about.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class GifDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Bitmap firstFrame;
    /** A new drawable is running, as the real one is. */
    private boolean running = true;
    private boolean recycled;

    /** A resource id of 0 gives an empty drawable. */
    public GifDrawable(Resources res, int id) {
        firstFrame = id != 0 ? BitmapFactory.decodeResource(res, id) : null;
    }

    @Override
    public void start() {
        if (!recycled) {
            running = true;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Rewinds to the first frame and leaves the running state as it was, as the app's comments
     * assume (the real one also restarts playback).
     */
    public void reset() {
        invalidateSelf();
    }

    /** Frees the drawable: it stops, draws nothing and ignores start() from then on. */
    public void recycle() {
        recycled = true;
        running = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null && !recycled) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame != null ? firstFrame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame != null ? firstFrame.getHeight() : -1;
    }
}
