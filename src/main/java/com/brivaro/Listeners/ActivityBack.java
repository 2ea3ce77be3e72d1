package com.brivaro.Listeners;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.brivaro.R;

public class ActivityBack implements View.OnClickListener {
    private static ActivityBack activityBack;
    private Activity activity;
    private LinearLayout back;
    private int id;

    private ActivityBack(Activity activity) {
        this.activity = activity;
        this.back = (LinearLayout) activity.findViewById(R.id.btn_back);
        this.back.setOnClickListener(this);
    }

    /**
     * Each call builds a new instance and replaces the static one. The activity must contain
     * btn_back, or the cast target is null.
     */
    public static ActivityBack getInstance(Activity activity) {
        activityBack = new ActivityBack(activity);
        return activityBack;
    }

    @Override
    public void onClick(View v) {
        this.id = v.getId();
        if (this.id == R.id.btn_back) {
            // Clearing the static field drops its reference to this activity before the activity
            // finishes.
            if (activityBack != null) {
                activityBack = null;
            }
            this.activity.finish();
        }
    }
}
