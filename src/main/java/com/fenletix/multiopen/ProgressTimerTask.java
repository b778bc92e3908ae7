package com.fenletix.multiopen;


class ProgressTimerTask extends java.util.TimerTask {
    ProgressTimerTask(MainActivity a0, java.util.Timer a1) {
    }
    @Override
    public void run() {
    }
}
