// Stand-in for libzxing's CaptureActivity (a source-only GitHub library, never published; written
// from this app's calls). The real one scans a QR code with the camera, a device that is not
// rebuilt here: this one finishes at once with RESULT_CANCELED.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
