// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from
// this app's calls). The share and sign-in service is not rebuilt: the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT
}
