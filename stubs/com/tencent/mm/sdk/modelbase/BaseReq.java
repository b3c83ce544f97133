/* Stand-in for the WeChat SDK (it hands over to the WeChat app): only what the app calls. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
