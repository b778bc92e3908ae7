package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ShortUrlClient;

class UpdateCheckThread implements Runnable {
    private final LauncherActivity activity;

    UpdateCheckThread(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String answer = new ShortUrlClient().post("http://service.example/multiopen/api/version.aspx", "t=android");
        activity.handler.obtainMessage(0, answer).sendToTarget();
    }
}
