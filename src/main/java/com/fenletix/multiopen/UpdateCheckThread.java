/*
 * Shared version query: the raw answer goes to the handler it was built with, under what 0, and
 * that handler interprets it.
 */
package com.fenletix.multiopen;

import android.os.Handler;

import com.fenletix.multiopen.util.ShortUrlClient;

//查询服务器上的最新版本，应答(失败时为null)交给handler
class UpdateCheckThread implements Runnable {
    private final Handler handler;

    UpdateCheckThread(LauncherActivity activity) {
        // The launcher variant simply uses the launcher's own handler.
        this(activity.handler);
    }

    UpdateCheckThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        String answer = new ShortUrlClient().post("http://service.example/multiopen/api/version.aspx", "t=android");
        handler.obtainMessage(0, answer).sendToTarget();
    }
}
