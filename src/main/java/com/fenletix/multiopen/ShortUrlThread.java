/*
 * Background request for a short link to the registration page, with this user's id as the inviter
 * aid.
 */
package com.fenletix.multiopen;

import android.os.Message;

import com.fenletix.multiopen.util.ClientIdHolder;
import com.fenletix.multiopen.util.ShortUrlClient;

//向服务器申请注册链接的短链接，应答交给handler
class ShortUrlThread extends Thread {
    private final Er_codeActivity activity;

    ShortUrlThread(Er_codeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String address = "http://service.example/multiopen/api/ShortUrl.aspx";
        String content = "url_long=http://service.example/multiopen/h5/Register.aspx?aid=" + ClientIdHolder.userId;
        Message msg = new Message();
        // The raw answer, which is null when the post fails, goes to the activity's handler as
        // msg.obj; parsing happens there on the main thread.
        msg.obj = new ShortUrlClient().post(address, content);
        activity.handler.sendMessage(msg);
    }
}
