package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's message to share (see WXAPIFactory). */
public class WXMediaMessage {
    /**
     * Only a WXWebpageObject fits here; the WeChat SDK's field takes any IMediaObject.
     */
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
