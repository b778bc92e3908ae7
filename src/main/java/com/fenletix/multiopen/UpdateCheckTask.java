/*
 * Silent background version check on the main screen.
 */
package com.fenletix.multiopen;

import com.fenletix.multiopen.util.NetworkUtil;
import com.fenletix.multiopen.util.ShortUrlClient;

import org.json.JSONObject;

class UpdateCheckTask extends Thread {
    private final MainActivity activity;

    UpdateCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String answer = new ShortUrlClient().post("http://service.example/multiopen/api/version.aspx", "t=android");
        JSONObject newer = NetworkUtil.getNewerVersion(activity, answer);
        // Only a newer version produces a message. Failures and up-to-date answers send nothing,
        // so the screen text stays as it was.
        if (newer != null) {
            activity.handler.obtainMessage(MainHandler.NEWER, "发现新版本：" + newer.optString("content")).sendToTarget();
        }
    }
}
