package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Stand-in for the WeChat SDK's api (see WXAPIFactory). */
public interface IWXAPI {
    /**
     * Only two of the WeChat SDK's IWXAPI methods exist here.
     */
    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);
}
