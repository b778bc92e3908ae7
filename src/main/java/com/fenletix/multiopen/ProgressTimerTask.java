/*
 * Repeating timer job that animates the making meter.
 */
package com.fenletix.multiopen;

import java.util.Timer;
import java.util.TimerTask;

//制作中仪表盘向100前进，结束时到100
class ProgressTimerTask extends TimerTask {
    private final MainActivity activity;
    private final Timer timer;
    private float value;

    ProgressTimerTask(MainActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Posted to the main handler because the view and canMake are touched on the UI thread.
        activity.handler.post(() -> {
            if (activity.canMake) {
                activity.velocimeterView.setValue(100);
                timer.cancel();
            } else {
                // Each tick closes a fifth of the gap to 100: 0, 20, 36, 48.8 and so on. The value
                // approaches 100 but reaches it only once canMake turns true.
                value += (100 - value) / 5;
                activity.velocimeterView.setValue(value);
            }
        });
    }
}
