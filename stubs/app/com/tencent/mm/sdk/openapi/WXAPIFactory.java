package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Stand-in for the WeChat SDK, whose requests go to WeChat, absent here: it keeps the last one for tests. */
public class WXAPIFactory {
    public static SendMessageToWX.Req sent;

    /**
     * Ignores context, appId and check, all of which the WeChat SDK's factory uses.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean check) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                sent = req;
                return true;
            }
        };
    }
}
