// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from this
// app's calls). The share and sign-in service is not rebuilt: it hands out a share service that
// only records.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
