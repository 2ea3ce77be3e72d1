/*
 * Wraps the caller's adapter in MenuAdapter, so each row becomes a MenuRow: the adapter's view
 * plus a hidden strip of buttons built from the creator. Touches are tracked from ACTION_DOWN.
 * Once a move goes past the touch slop and more sideways than vertically, the gesture becomes a
 * swipe and the list's own handling is cancelled. On release, either the row under the down point
 * opens or every menu closes. mOpenPosition is the one shared record of the open row. refreshMenus
 * applies it to visible rows, getView applies it to rebound rows, and any data change clears it.
 */
package com.brivaro.widget.swiplibrary;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows carry a menu (built by the SwipeMenuCreator) at their right end. Swiping a
 * row to the left shows its menu, swiping to the right hides it; only one row shows its menu at a
 * time. Positions given to the listener are adapter positions.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return false to close the menu, true to keep it open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Adapter position of the row whose menu shows, or INVALID_POSITION for none; since it is a
     * single int, opening one row closes the previous one.
     */
    private int mOpenPosition = INVALID_POSITION;

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Adapter position under the finger at ACTION_DOWN, with header rows subtracted;
     * INVALID_POSITION when the touch began on a header, a footer or empty space.
     */
    private int mDownPosition = INVALID_POSITION;
    /**
     * True once the current gesture has been taken as a horizontal swipe; cleared on each down and
     * on release.
     */
    private boolean mSwiping;

    /**
     * The caller's adapter, kept apart from the MenuAdapter so the observer is removed from the
     * same adapter it was added to.
     */
    private ListAdapter mObservedAdapter;
    /**
     * Guards against double registration and against unregistering when nothing is registered,
     * since setAdapter, attach and detach all change it.
     */
    private boolean mObserverRegistered;
    /**
     * Positions can shift when data changes, so a kept open position could show the menu on the
     * wrong row. The list's own observer, added to the same adapter through MenuAdapter, relays
     * out the rows, and getView then hides their menus.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mOpenPosition = INVALID_POSITION;
        }

        @Override
        public void onInvalidated() {
            mOpenPosition = INVALID_POSITION;
        }
    };

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The scaled touch slop: how many pixels a finger may move before the motion counts as a
        // drag.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Positions from the old adapter no longer apply.
        mOpenPosition = INVALID_POSITION;
        if (mObserverRegistered) {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
            mObserverRegistered = false;
        }
        mObservedAdapter = adapter;
        // A null adapter is passed on unwrapped; mObservedAdapter is then null, so a later attach
        // registers nothing.
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        adapter.registerDataSetObserver(mDataSetObserver);
        mObserverRegistered = true;
        // The list only ever sees the wrapper, so every row it lays out comes from
        // MenuAdapter.getView.
        super.setAdapter(new MenuAdapter(adapter));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the observer again after a detach, so data changes keep clearing the open
        // position while the list is shown.
        if (mObservedAdapter != null && !mObserverRegistered) {
            mObservedAdapter.registerDataSetObserver(mDataSetObserver);
            mObserverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the observer on detach stops the adapter from holding a reference to a list
        // that is no longer shown.
        if (mObserverRegistered) {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
            mObserverRegistered = false;
        }
    }

    /**
     * Shows the menu of the row at position (and hides any other).
     */
    public void openMenu(int position) {
        // Only rows on screen change here; rows that scroll in later take the state from getView.
        // A position that matches no row just hides every menu.
        mOpenPosition = position;
        refreshMenus();
    }

    public void closeMenu() {
        mOpenPosition = INVALID_POSITION;
        refreshMenus();
    }

    /**
     * Clicks menu item index of the row at position, as a tap on the shown menu would.
     *
     * @return what the listener returned
     */
    public boolean clickMenuItem(int position, int index) {
        // A new menu is built from the creator for each call, so the listener gets a fresh
        // SwipeMenu, not the one behind the row's buttons.
        return performMenuItemClick(position, createMenu(), index);
    }

    private boolean performMenuItemClick(int position, SwipeMenu menu, int index) {
        // With no listener the result is false, so the menu closes.
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
        if (!keepOpen) {
            closeMenu();
        }
        return keepOpen;
    }

    private SwipeMenu createMenu() {
        // With no creator the menu stays empty.
        SwipeMenu menu = new SwipeMenu(getContext());
        if (mMenuCreator != null) {
            mMenuCreator.create(menu);
        }
        return menu;
    }

    private void refreshMenus() {
        // Covers only the attached child views; headers and footers fail the instanceof check and
        // are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow) {
                MenuRow row = (MenuRow) child;
                row.setMenuOpen(row.position == mOpenPosition);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception lets the list take a gesture away from a row's children, such as menu
        // buttons or clickable content, once it becomes a horizontal swipe.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is recorded here as well, because a child that consumes it keeps it
                // from reaching onTouchEvent; when both see it, they store the same values.
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    // Returning true takes over the rest of the gesture: the child gets
                    // ACTION_CANCEL, and later events go to onTouchEvent with mSwiping already
                    // true.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Reached when no child took the down; in that case interception does not run for
                // moves, so the swipe is detected here.
                if (!mSwiping && isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    // Ends the list's own press or scroll handling of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Swipe moves are consumed, so the list neither scrolls nor keeps a row pressed.
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Only the final x counts, not the path. For example, a down at x=300 and an
                    // up at x=120 opens that row, while an up at x=340 closes all menus. A swipe
                    // that began off a data row also closes them.
                    if (ev.getX() < mDownX && mDownPosition != INVALID_POSITION) {
                        openMenu(mDownPosition);
                    } else {
                        closeMenu();
                    }
                    // Consuming the end of a swipe stops the list from treating it as a click on
                    // the row.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        // pointToPosition counts header rows, so they are subtracted. With one header, list
        // position 2 gives adapter position 1; INVALID_POSITION (-1) stays negative and is
        // rejected below.
        int position = pointToPosition((int) mDownX, (int) mDownY) - getHeaderViewsCount();
        // getCount here includes headers and footers, so the upper bound also shuts out footer
        // rows.
        mDownPosition = position >= 0
                && position < getCount() - getHeaderViewsCount() - getFooterViewsCount()
                ? position : INVALID_POSITION;
        mSwiping = false;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // Both tests are needed: the slop filters out small jitter, and the sideways test keeps
        // vertical scrolling working. With a slop of 16, 20 sideways and 5 down is a swipe, but 20
        // sideways and 30 down is not.
        return dx > mTouchSlop && dx > dy;
    }

    /**
     * A row: the adapter's view followed by the menu buttons (hidden unless open).
     */
    private class MenuRow extends LinearLayout {
        /**
         * Adapter position of the data shown now; set on each getView, so a recycled row reports
         * its new position.
         */
        int position;
        /**
         * The wrapped adapter's view; MenuAdapter compares it with the adapter's result to decide
         * whether this row can be reused.
         */
        final View content;
        /**
         * Built once per row, on the first bindMenu while a creator is set, and kept through
         * recycling.
         */
        private LinearLayout menuLayout;

        MenuRow(Context context, View content) {
            super(context);
            this.content = content;
            setOrientation(HORIZONTAL);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The content keeps its own height when it has layout params; width 0 with weight 1
            // gives it whatever space the menu leaves.
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(content, new LinearLayout.LayoutParams(0, height, 1));
        }

        void bindMenu() {
            // Returns early once a menu exists, so a row keeps the buttons of the creator it was
            // first built with; with no creator nothing is built and the row has no menu.
            if (menuLayout != null || mMenuCreator == null) {
                return;
            }
            final SwipeMenu menu = createMenu();
            menuLayout = new LinearLayout(getContext());
            menuLayout.setOrientation(HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                View itemView = createItemView(menu.getMenuItem(i));
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position field at click time, not at build time, so a recycled
                        // row reports the data it shows now.
                        performMenuItemClick(position, menu, index);
                    }
                });
                menuLayout.addView(itemView);
            }
            // The menu starts hidden; only setMenuOpen shows it.
            menuLayout.setVisibility(GONE);
            // The menu matches the row height, so each button fills the row vertically.
            addView(menuLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private View createItemView(SwipeMenuItem item) {
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundDrawable(item.getBackground());
            // A width above 0 is used as pixels; 0 or less falls back to wrap-content.
            int width = item.getWidth() > 0 ? item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            // Icon id 0 means no icon view is made.
            if (item.getIcon() != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(item.getIcon());
                itemView.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                // A size of 0 or less keeps TextView's default text size.
                if (item.getTitleSize() > 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                title.setTextColor(item.getTitleColor());
                itemView.addView(title);
            }
            return itemView;
        }

        void setMenuOpen(boolean open) {
            // Does nothing on rows with no menu built.
            if (menuLayout != null) {
                menuLayout.setVisibility(open ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Wraps the caller's adapter, putting each of its views into a MenuRow.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a MenuRow can be reused; any other convertView is ignored and a new row is
            // built.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            // The row's old content goes to the wrapped adapter as its convertView, so it can
            // recycle views as it would without the wrapper.
            View content = mAdapter.getView(position, row == null ? null : row.content, parent);
            // If the adapter returned a different view, a new MenuRow wraps it, because the old
            // row still holds its former content as a child.
            if (row == null || row.content != content) {
                row = new MenuRow(getContext(), content);
            }
            row.position = position;
            row.bindMenu();
            // Every row is rebound, so a recycled row that showed a menu does not carry it over to
            // other data.
            row.setMenuOpen(position == mOpenPosition);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so the list reacts to the caller's
            // notifyDataSetChanged calls directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so recycling by type hands back rows built for
            // the same content type.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
