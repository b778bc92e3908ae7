package com.fenletix.multiopen;


class UpdateCheckThread implements Runnable {
    UpdateCheckThread(LauncherActivity a0) {
    }
    @Override
    public void run() {
    }
}
