// Stand-in for the old WeChat SDK (com.tencent.mm.sdk; the served opensdk uses another package;
// written from this app's calls). Billing is not rebuilt: WeChat answers "not
// installed" (unless a test sets installedForTest) and sendReq never sends, so nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    /** Only a test sets this; it makes WeChat answer installed and supported. */
    public static boolean installedForTest = false;

    /** Does not touch the context: the app calls this from a field initializer. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installedForTest;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installedForTest;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }
        };
    }
}
