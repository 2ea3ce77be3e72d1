/*
 * Activity that only displays the cancel-sign-in layout, adding no behaviour of its own beyond the
 * standard lifecycle.
 */
package com.brivaro.widget;

import android.app.Activity;
import android.os.Bundle;

import com.brivaro.R;

public class CancelSignInConfirmDialog  extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cancel_sign_in);
    }
}
