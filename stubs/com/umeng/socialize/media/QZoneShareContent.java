// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from
// this app's calls). The share and sign-in service is not rebuilt: the content of a share to QZone.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
