// Stand-in for the old WeChat SDK (com.tencent.mm.sdk; the served opensdk uses another package;
// written from this app's calls). The common type of requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
