// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from this
// app's calls). The share and sign-in service is not rebuilt: it records what is set, and openShare
// only records the call in lastOpened; no share board opens and nothing goes to the network.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

    /** The service whose openShare was called last, for tests. */
    public static UMSocialService lastOpened;

    public String shareContent;
    public UMediaObject shareMedia;
    public SocializeListeners.SnsPostListener snsPostListener;
    private final SocializeConfig config = new SocializeConfig();

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareMedia(UMediaObject shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        snsPostListener = listener;
    }

    public void unregisterListener(SocializeListeners.SnsPostListener listener) {
        if (snsPostListener == listener) {
            snsPostListener = null;
        }
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void openShare(Activity activity, boolean forceShowBoard) {
        lastOpened = this;
    }
}
