// Stand-in for the Umeng social SDK (old 4.x/5.x API, not served by any registry; written from this
// app's calls). The share and sign-in service is not rebuilt: the entity handed to a share
// listener, with nothing in it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
