package com.brivaro.Listeners;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.brivaro.R;

public class ActivityBack implements View.OnClickListener {
    private Activity activity;
    private LinearLayout back;
    private int id;

    private ActivityBack(Activity activity) {
        this.activity = activity;
        this.back = (LinearLayout) activity.findViewById(R.id.btn_back);
        this.back.setOnClickListener(this);
    }

    /**
     * Each call builds a new instance, which only the activity's own views hold. The activity
     * must contain btn_back, or the cast target is null.
     */
    public static ActivityBack getInstance(Activity activity) {
        return new ActivityBack(activity);
    }

    @Override
    public void onClick(View v) {
        this.id = v.getId();
        if (this.id == R.id.btn_back) {
            this.activity.finish();
        }
    }
}
