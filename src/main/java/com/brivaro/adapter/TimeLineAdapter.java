/*
 * Shows a personal timeline as a list of three kinds of rows held in one list: a year heading
 * (stored as a String), an activity entry (a MySchActivity), and an end marker (the Integer 0).
 * Callers fill it in display order with addHead, addActivity and addEnd, set the total time with
 * addTime, and may add a title header to the ListView with addTitle. getView picks the row kind
 * from the class of the stored item. The first heading also shows the total time as hours and
 * two-digit minutes, with one tile per digit.
 */
package com.brivaro.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.activity.ActivitiesActivity;
import com.brivaro.beans.response.MyDataRes.ResultSchListEntity.MySchActivity;

import java.util.ArrayList;
import java.util.List;

public class TimeLineAdapter extends BaseAdapter {
    private static final int HEAD = 0;
    private static final int ACTIVITY = 1;
    private static final int END = 2;
    public Context context;
    private ListView lvHaveActivity;
    /**
     * Total time in minutes, set by addTime and read whenever a heading row is built, so it must
     * be set before the first heading is drawn.
     */
    private int charitableLength;
    private List<Object> mData = new ArrayList<>();
    private LayoutInflater inflater;

    public TimeLineAdapter(Context c, ListView listView) {
        this.context=c;
        this.lvHaveActivity=listView;
        inflater = LayoutInflater.from(c);
    }

    /**
     * None of the add methods call notifyDataSetChanged, so callers must set or refresh the
     * adapter after filling it.
     */
    public void addHead(String year) {
        mData.add(year);
    }

    public void addActivity(MySchActivity activity) {
        mData.add(activity);
    }

    public void addEnd() {
        mData.add(0);
    }
    @Override
    public int getItemViewType(int position) {
        // Every item that is not a String is first treated as an activity; only the end marker
        // then overrides that.
        int type = mData.get(position) instanceof String ? HEAD : ACTIVITY;
        // the end marker is stored as the Integer 0
        type = mData.get(position) instanceof Integer && (Integer) mData.get(position) == 0 ?  END : type;
        return type;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout layout=null;
        // The stored item is cast to String or MySchActivity according to this type, so the
        // classes passed to the add methods must match.
        final int type = getItemViewType(position);
        switch (type) {
            case HEAD:
                    String year = (String)mData.get(position);
                // Minutes to hours and minutes; e.g. 135 gives hour 2 and minute 15.
                int hour = charitableLength/60;
                    int minute = charitableLength%60;
                layout=(LinearLayout) inflater.inflate(R.layout.item_timeline_clock_year_personalcenter, null);
                TextView tvYear=(TextView)layout.findViewById(R.id.year);
                tvYear.setText(year);
                final LinearLayout charrityLengthLayout=(LinearLayout)layout.findViewById(R.id.charityLength);
                final LinearLayout hour_chars=(LinearLayout)layout.findViewById(R.id.hour);
                final LinearLayout minute_chars=(LinearLayout)layout.findViewById(R.id.minute);
                // The time panel is shown only on the heading at position 0 and hidden on later
                // headings, although the digit tiles are built for every heading.
                if(position==0) {
                    charrityLengthLayout.setVisibility(View.VISIBLE);
                }else {
                    charrityLengthLayout.setVisibility(View.GONE);

                }
                    // One tile is made per hour digit with no padding, so 0 hours gives a single
                    // "0" tile and 125 hours gives three tiles.
                    String hour_str=String.valueOf(hour);
                    for(int i = 0;i<hour_str.length();++i) {
                        TextView tv=new TextView(context);
                        tv.setText(String.valueOf(hour_str.charAt(i)));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dp2px(context,12),Utils.dp2px(context,20));

                        tv.setGravity(Gravity.CENTER);
                        lp.leftMargin=Utils.dp2px(context,1);
                        lp.rightMargin=Utils.dp2px(context,1);

                        tv.setLayoutParams(lp);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv.setBackgroundResource(R.mipmap.text_bg);

                        tv.setTypeface(Typeface.DEFAULT_BOLD);

                        hour_chars.addView(tv);
                        }
                        // Minutes are padded to two digits. For example, 65 minutes gives hour "1"
                        // and minute "05", so the minute part always has exactly two tiles.
                        String minute_str=String.format("%02d",minute);

                        for(int i = 0;i<minute_str.length();++i) {
                            TextView tv=new TextView(context);
                            tv.setText(String.valueOf(minute_str.charAt(i)));
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dp2px(context,12),Utils.dp2px(context,20));
                            lp.leftMargin=Utils.dp2px(context,1);
                            lp.rightMargin=Utils.dp2px(context,1);

                            tv.setLayoutParams(lp);
                            tv.setGravity(Gravity.CENTER);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            tv.setTextColor(Color.parseColor("#ffffff"));
                            tv.setBackgroundResource(R.mipmap.text_bg);
                            // Same styling as the hour tiles, except that bold comes from the
                            // paint's fake-bold flag instead of a bold typeface.
                            tv.getPaint().setFakeBoldText(true);
                            minute_chars.addView(tv);

                        }


                break;
            case ACTIVITY:
                       MySchActivity activity = (MySchActivity)mData.get(position);
                layout=(LinearLayout) inflater.inflate(R.layout.item_activity_content_personalcenter, null);
                OneActivityViewHolder oneActivityViewHolder=new OneActivityViewHolder(layout);
                oneActivityViewHolder.date.setText(Utils.parseDate2MMDD(activity.getStartTime()));
                oneActivityViewHolder.place.setText(activity.getAddress());
                oneActivityViewHolder.titleActivity.setText(activity.getTitle());
                oneActivityViewHolder.contentActivity.setText(activity.getDescription());

                // The whole row opens ActivitiesActivity with the "activityid" extra.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the item again at click time rather than using the activity
                        // captured above, so it relies on the list still holding a MySchActivity
                        // at this position.
                        int activityid=((MySchActivity)mData.get(position)).getEaiId();
                        Intent intent =new Intent(context, ActivitiesActivity.class);
                        intent.putExtra("activityid",activityid);
                        context.startActivity(intent);
                    }
                });
                break;
            // The end row is a static layout with no data bound to it.
            case END:

                layout=(LinearLayout) inflater.inflate(R.layout.item_end_personalcenter, null);

                break;
        }

        return layout;
    }
    /**
     * Empties the item list only; title headers already added to the ListView and the stored time
     * are kept.
     */
    public void clearData(){
        mData.clear();
    }
    /**
     * Inflates a title view and adds it as a ListView header, outside the adapter's own item list
     * and count. Each call adds another header.
     */
    public void addTitle(String title){
        View view = inflater.inflate(R.layout.tv_mypath, null);
        TextView tvTitle = (TextView)view.findViewById(R.id.black_title);
        tvTitle.setText(title);
        lvHaveActivity.addHeaderView(view);
    }
    /**
     * Stores the minutes for the heading clock; the row views are not refreshed here.
     */
    public void addTime(int charitableLength){
        this.charitableLength=charitableLength;
    }

     /**
      * Holds the four text views of an activity row; ButterKnife fills them from the row passed to
      * the constructor.
      */
     static class OneActivityViewHolder {
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.place)
        TextView place;
        @Bind(R.id.title_activity)
        TextView titleActivity;
        @Bind(R.id.content_activity)
        TextView contentActivity;

        OneActivityViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
