package com.fenletix.multiopen;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
    private final MainActivity activity;

    ExitResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isExit = false;
    }
}
