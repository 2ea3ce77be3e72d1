// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from this
// app's calls). The share and sign-in service is not rebuilt: it records the removed platforms and
// has no sign-in handlers, so getSsoHandler gives null.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

    public final List<SHARE_MEDIA> removedPlatforms = new ArrayList<SHARE_MEDIA>();

    public void removePlatform(SHARE_MEDIA... platforms) {
        removedPlatforms.addAll(Arrays.asList(platforms));
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
