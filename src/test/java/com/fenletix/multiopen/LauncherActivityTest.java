/*
 * Checks the launch screen against a ServiceStandIn. JUnit makes a new instance of this class for
 * each test, so each test gets its own server, started in the constructor and stopped in tearDown.
 * start builds the activity, answers its permission request as granted or denied and returns it;
 * started then runs the looper until the next screen is launched. The cases covered are: no newer
 * version leads to the guide with one device report per install, a newer version offers a dialog
 * whose buttons download and install or move on, and being offline, refusing permissions or losing
 * the server each end the launch.
 */
package com.fenletix.multiopen;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenletix.multiopen.util.DeviceIdUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import standin.ServiceStandIn;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final ServiceStandIn server = new ServiceStandIn();

    public LauncherActivityTest() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LauncherActivity start(int result) {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // setup has already made the request, so the last one holds the permissions the activity
        // asked for. Granting them in the shadow application first keeps later permission checks
        // in line with the result passed.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (result == PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Drops anything launched during setup, so started sees only what follows the permission
        // answer.
        shadowOf(activity).clearNextStartedActivities();
        // Every entry carries the same answer, so the permissions are all granted or all denied
        // together.
        activity.onRequestPermissionsResult(110, request.requestedPermissions, new int[]{result, result, result});
        return activity;
    }

    private static Intent started(LauncherActivity activity) {
        // The next screen is started after background work, so the main looper is run until an
        // intent appears; peek leaves the intent in place for getNextStartedActivity to take.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertGuide(LauncherActivity activity) {
        assertEquals(".GuidActivity", started(activity).getComponent().getShortClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNewerVersionGoesToGuideAndReportsOnce() {
        LauncherActivity activity = start(PERMISSION_GRANTED);
        assertGuide(activity);
        Wait.until(() -> activity.loginPrefs.getBoolean("report", false));
        assertEquals("35", server.reports.get(DeviceIdUtil.getDeviceId(activity)).get("SDK_INT"));
        // A second launch finds the flag already stored, so it must not report again, and exactly
        // one ClientReport request is counted.
        assertGuide(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertEquals(1, server.requests.stream().filter(r -> r.contains("ClientReport")).count());
    }

    private LauncherActivity updateDialog(int button) {
        server.release(2, "2.0", "新功能", new byte[]{7});
        LauncherActivity activity = start(PERMISSION_GRANTED);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新提示", shadowOf(dialog).getTitle().toString());
        // button is AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE, and the click happens before
        // the caller's assertions.
        dialog.getButton(button).performClick();
        return activity;
    }

    @Test
    public void updateDownloadsAndAsksToInstall() throws Exception {
        Intent install = started(updateDialog(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at the downloaded file, whose bytes equal the released APK
        // exactly.
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(Paths.get(install.getData().getPath())));
    }

    @Test
    public void updateLaterGoesToGuide() {
        assertGuide(updateDialog(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void offlineRefusedOrUnanswered() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes the app see itself offline; the saved info is put back
        // afterwards for the remaining cases.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals("当前无可用网络！", ShadowToast.getTextOfLatestToast());
        // Offline, the launcher must not contact the server at all, not even for the version
        // check.
        assertTrue(server.requests.isEmpty());
        shadowOf(manager).setActiveNetworkInfo(online);
        assertTrue(start(PERMISSION_DENIED).isFinishing());
        // With the server stopped, requests fail, and the launcher must still fall back to the
        // guide.
        server.stop();
        assertGuide(start(PERMISSION_GRANTED));
    }
}
