/*
 * Polls a condition for up to 15 seconds, draining the main looper between checks so that results
 * posted back from other threads get handled.
 */
package com.fenletix.multiopen;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while the app's threads work, until a condition holds. */
final class Wait {
    private Wait() {
    }

    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // A condition that never holds fails the test instead of hanging it.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs anything posted in the same step that satisfied the condition, so the
        // caller's assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
