// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from
// this app's calls). The share and sign-in service is not rebuilt: this only holds the log switch.
package com.umeng.socialize.utils;

public class Log {

    public static boolean LOG = false;
}
