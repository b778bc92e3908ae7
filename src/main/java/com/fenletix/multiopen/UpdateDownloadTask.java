package com.fenletix.multiopen;


class UpdateDownloadTask implements Runnable {
    UpdateDownloadTask(SettingActivity a0) {
    }
    @Override
    public void run() {
    }
}
