/* Stand-in for the WeChat SDK (it hands over to the WeChat app): only what the app calls. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
