// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from
// this app's calls). The share and sign-in service is not rebuilt: the Sina Weibo handler.
package com.umeng.socialize.sso;

import android.content.Context;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler(Context context) {
    }
}
