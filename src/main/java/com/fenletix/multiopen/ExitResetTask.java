package com.fenletix.multiopen;


class ExitResetTask extends java.util.TimerTask {
    ExitResetTask(MainActivity a0) {
    }
    @Override
    public void run() {
    }
}
