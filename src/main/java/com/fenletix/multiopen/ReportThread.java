package com.fenletix.multiopen;


class ReportThread extends Thread {
    ReportThread(LauncherActivity a0) {
    }
}
