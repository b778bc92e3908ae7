package com.fenletix.multiopen;


class VersionCheckThread extends Thread {
    VersionCheckThread(LauncherActivity a0) {
    }
}
