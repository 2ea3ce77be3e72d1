// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from
// this app's calls). The share and sign-in service is not rebuilt: the QZone handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
