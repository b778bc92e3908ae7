/*
 * One-shot timer job that clears MainActivity.isExit once the delay passes, which ends the
 * press-back-twice window, then cancels its own timer.
 */
package com.fenletix.multiopen;

import java.util.Timer;
import java.util.TimerTask;

class ExitResetTask extends TimerTask {
    private final MainActivity activity;
    private final Timer timer;

    ExitResetTask(MainActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        activity.isExit = false;
        timer.cancel();
    }
}
