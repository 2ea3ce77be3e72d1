/*
 * Turns touch gestures into a pixel offset plus a current item, and draws the texts around that
 * item from both. A drag feeds each finger movement to doScroll. On release, a fast enough drag
 * starts a Scroller fling whose positions computeScroll feeds to doScroll frame by frame;
 * otherwise, or when the fling ends, finishScrolling resets the offset so the wheel rests exactly
 * on the current item. doScroll turns every whole row of offset into a setCurrentItem call, and
 * that call notifies the change listeners. Without an adapter, touches are swallowed and only the
 * two lines are drawn.
 */
package com.brivaro.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能：滚轮控件. A vertical wheel that shows visibleItems texts of its WheelAdapter, the current
 * one in the middle, highlighted between two lines. Dragging or flinging it up and down changes the
 * current item; each change is reported to the OnWheelChangedListeners, and the start and end of a
 * drag or fling to the OnWheelScrollListeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int itemHeight;

    /** Drag offset of the wheel in pixels, kept within half an item of the current item. */
    private int scrollOffset;
    /**
     * True from the first move of a drag until finishScrolling, through any fling, so the scroll
     * listeners get one start and one finish call per gesture.
     */
    private boolean isScrolling;
    private float lastTouchY;
    /**
     * Obtained at the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    /**
     * Scroller Y already applied, so computeScroll passes only the change since the previous frame
     * to doScroll.
     */
    private int lastScrollY;
    private int minFlingVelocity;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
        // Each row is twice the text size, leaving half a text height above and below each text;
        // 18sp at density 2 is 36px of text in a 72px row.
        itemHeight = (int) (textSize * 2);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only the drag offset is reset here. requestLayout is needed because onMeasure takes the
     * width from the adapter's maximum length.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item (wrapped round when cyclic, otherwise limited to the adapter's
     * range) and reports the change.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            // Maps any integer into 0..count-1, negatives included: with 10 items, -1 gives ((-1 %
            // 10) + 10) % 10 = 9, and 12 gives 2.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Listeners hear only real changes, so clamping to the same item or moving within one row
        // reports nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits the longest text, measured in widths of the digit 0, plus one row height of
        // margin. An adapter whose maximum length is 0 or less still counts as one character; with
        // no adapter, only the margin and padding remain.
        int maxLength = adapter == null ? 0 : Math.max(adapter.getMaximumLength(), 1);
        int width = (int) (maxLength * currentPaint.measureText("0")) + itemHeight
                + getPaddingLeft() + getPaddingRight();
        // Height shows exactly visibleItems rows, e.g. 5 rows of 72px make 360px plus padding.
        // resolveSize lets an exact or at-most spec from the parent override both sizes.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines mark the middle row, half a row above and below the centre, and are drawn
        // even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = itemPaint.getFontMetrics();
        // Ascent is negative, so this shift moves the baseline down to put the centre of the text,
        // not its baseline, on the row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // One extra row on each side, so a row sliding in from the edge is already drawn while
        // scrollOffset is not zero: visibleItems 5 gives half 3 and rows -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // A cyclic wheel wraps the index and repeats items; a plain one leaves the rows before
            // the first item or after the last one empty.
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row i sits i rows from the centre, shifted by the current drag offset.
            float y = centerY + i * itemHeight + scrollOffset + baselineShift;
            canvas.drawText(text, centerX, y, i == 0 ? currentPaint : itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to choose, the gesture is still consumed, but the wheel never scrolls.
        if (getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching the wheel stops a running fling at once; the partial offset stays until
                // the release.
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a parent, such as a scroll view, from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                // Movement since the previous event, positive when the finger moves down.
                int dy = (int) (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                doScroll(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, the same unit as minFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Only a real drag released with enough speed flings. A tap, a slow release or a
                // cancel snaps back at once through finishScrolling.
                if (isScrolling && Math.abs(velocity) > minFlingVelocity
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    lastScrollY = 0;
                    // The fling starts at 0 with bounds so wide they never stop it early;
                    // computeScroll turns its positions into offsets relative to lastScrollY.
                    scroller.fling(0, 0, 0, (int) velocity, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                    invalidate();
                } else {
                    finishScrolling();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing. It only does work while a fling runs, and each
        // invalidate asks for the next frame.
        if (!isScrolling || scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                finishScrolling();
            } else {
                invalidate();
            }
        } else {
            finishScrolling();
        }
    }

    private void startScrolling() {
        if (!isScrolling) {
            isScrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        // Stops any fling and drops the partial offset, so the wheel jumps straight onto the
        // current item without animating.
        scroller.forceFinished(true);
        scrollOffset = 0;
        invalidate();
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * Moves the wheel by dy pixels (down is positive, bringing earlier items to the middle); each
     * whole item passed changes the current item.
     */
    private void doScroll(int dy) {
        int count = getItemsCount();
        scrollOffset += dy;
        int steps = 0;
        // Each time the offset passes half a row, it moves back by one row and the step count
        // changes. With 72px rows, offset 0 plus dy 100 becomes 100, then 28 with steps -1: the
        // item before becomes current, and its text stays 28px below its row.
        while (scrollOffset > itemHeight / 2) {
            scrollOffset -= itemHeight;
            steps--;
        }
        while (scrollOffset < -itemHeight / 2) {
            scrollOffset += itemHeight;
            steps++;
        }
        int target = currentItem + steps;
        // Without wrapping, the target is clamped to the ends. The offset is zeroed when it would
        // pull past the first or last item, so the wheel cannot be dragged beyond them.
        if (!isCyclic) {
            if (target <= 0) {
                target = 0;
                if (scrollOffset > 0) {
                    scrollOffset = 0;
                }
            }
            if (target >= count - 1) {
                target = count - 1;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
            }
        }
        // setCurrentItem notifies the change listeners only when the target differs from the
        // current item.
        setCurrentItem(target);
        invalidate();
    }
}
