// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from this
// app's calls). The share and sign-in service is not rebuilt: the content of a share to one
// platform.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

    public String shareContent;
    public UMImage shareImage;
    public String title;
    public String targetUrl;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
