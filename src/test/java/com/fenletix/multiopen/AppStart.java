/*
 * The permissions granted are read from the launcher's last request, so the test follows whatever
 * the activity asks for. Granting them on the application shadow before the callback makes later
 * permission checks pass. The next screen is rebuilt from the captured intent, so it gets the same
 * extras the launcher set. Stopping the server in finally keeps a failed assertion from leaving it
 * running for later tests.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import standin.ServiceStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the server stand-in, then LauncherActivity as the launcher starts it,
 * its permissions granted as a user's tap would; prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ServiceStandIn server = new ServiceStandIn().start();
        try {
            Activity screen = Robolectric.buildActivity(LauncherActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
            ShadowApplication app = shadowOf((Application) screen.getApplicationContext());
            app.grantPermissions(asked);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            System.out.println("permissions granted: " + java.util.Arrays.toString(asked));
            shadowOf(screen).clearNextStartedActivities(); // the system's permission dialog
            // The result comes back with request code 110 and every entry granted, as the system
            // reports after the user accepts.
            screen.onRequestPermissionsResult(110, asked, granted);
            final Activity launcher = screen;
            // Polls until the launcher starts another activity, since that start need not happen
            // inside the callback.
            Wait.until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            // server.requests shows which calls were made during startup.
            System.out.println("server answered: " + server.requests);
            System.out.println("screen: " + controller.get().getClass().getSimpleName()
                    + (launcher.isFinishing() ? " (launcher finished)" : ""));
            assertEquals(GuidActivity.class, controller.get().getClass());
        } finally {
            server.stop();
        }
    }
}
