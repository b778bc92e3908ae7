package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ShortUrlClient;

class UpdateDownloadTask implements Runnable {
    private final SettingActivity activity;

    UpdateDownloadTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String answer = new ShortUrlClient().post("http://service.example/multiopen/api/version.aspx", "t=android");
        activity.handler.obtainMessage(0, answer).sendToTarget();
    }
}
