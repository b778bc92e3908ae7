package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's web page to share (see WXAPIFactory). */
public class WXWebpageObject {
    public String webpageUrl;
}
