// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from
// this app's calls). The share and sign-in service is not rebuilt: the share listener's interface.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** eCode 200 means the share succeeded. */
        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }
}
