/*
 * Holds one list row for CommonAdapter: get either reuses the holder stored in a recycled row's
 * tag or inflates a new row tagged with a fresh holder, and getView caches looked-up children in a
 * SparseArray so later setters skip findViewById. The setters return this so calls chain, and the
 * image setters load URLs through Picasso, optionally cropped round by CircleTransformation.
 */
package com.brivaro.Tools;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Row holder of CommonAdapter: inflates the row once, caches its child views by id and knows the
 * data position it shows.
 */
public class ViewHolder {

    private final SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // attachToRoot is false: the parent only supplies layout params, and the list adds the row
        // itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is what get later recognises in order to reuse the holder.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled view is reused whatever layoutId is passed, so an adapter should keep to one
        // row layout; a view tagged with anything else gets a newly inflated row.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A recycled row now shows another item, so the position is refreshed for listeners that
        // call getPosition.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The index of the shown item in the adapter's list.
     */
    public int getPosition() {
        return mPosition;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A cache miss searches the row and stores the result for later calls with the same id.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setImageByUrl1(int viewId, String url, int placeholderResId, int errorResId) {
        Picasso.with(mContext).load(url).placeholder(placeholderResId).error(errorResId)
                .into((ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setCircleImageByUrl(int viewId, String url, int placeholderResId, int errorResId) {
        Picasso.with(mContext).load(url).placeholder(placeholderResId).error(errorResId)
                .transform(new CircleTransformation()).into((ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setOnclick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder showView(int viewId) {
        getView(viewId).setVisibility(View.VISIBLE);
        return this;
    }

    public ViewHolder hideView(int viewId) {
        // INVISIBLE keeps the view's space in the layout, unlike goneView.
        getView(viewId).setVisibility(View.INVISIBLE);
        return this;
    }

    public ViewHolder goneView(int viewId) {
        getView(viewId).setVisibility(View.GONE);
        return this;
    }
}
