package com.brivaro.global;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities. The static context always points at the activity created or
 * resumed last; it is set before the subclass's onCreate body runs.
 */
public class BaseActivity extends FragmentActivity {

    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
    }
}
