/*
 * Checks the settings screen and the screens it opens, with a ServiceStandIn running and a fresh
 * SettingActivity built before each test. click taps a row and returns the intent it started;
 * since Robolectric does not start that activity, the test builds it by hand from the intent.
 * Covered are the protect toggle stored in the "data" preferences, the clone manager list fed by
 * ApplyUtil, the help and about web pages, the update check and the offline toast.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.fenletix.multiopen.util.ApplyUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import standin.ServiceStandIn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final ServiceStandIn server = new ServiceStandIn();
    private SettingActivity setting;

    @Before
    public void start() throws Exception {
        server.start();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Intent click(int id) {
        setting.findViewById(id).performClick();
        // Gives null when the tap started nothing, as offline taps do.
        return shadowOf(setting).getNextStartedActivity();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * btn_top is the back button these screens share; tapping it must finish the given activity.
     */
    private void assertBackFinishes(Activity activity) {
        activity.findViewById(R.id.btn_top).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void protectFlipsOnEachTapFromEitherStoredValue() {
        SharedPreferences prefs = setting.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Each stored value gets a new activity, so its starting state comes from the preferences;
        // two taps then flip the value to !stored and back.
        for (boolean stored : new boolean[]{true, false}) {
            prefs.edit().putBoolean("protect", stored).commit();
            setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            for (boolean now : new boolean[]{!stored, stored}) {
                click(R.id.ll_setting_protect);
                // The default is !now, so a missing key fails the check.
                assertEquals(now, prefs.getBoolean("protect", !now));
                ImageView icon = setting.findViewById(R.id.protect_what);
                assertEquals(now ? R.mipmap.protect_yes : R.mipmap.protect_no,
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }

    private ListView manager() {
        // Every call taps the row again and builds a new manager screen, so clones added in
        // between show up in the list.
        Activity manager = Robolectric.buildActivity(Setting_ManagerActivity.class, click(R.id.ll_setting_manager)).setup().get();
        assertEquals("应用管理", text(manager, R.id.top_title));
        // The back check runs before the list is returned; the finishing activity's views can
        // still be read afterwards.
        assertBackFinishes(manager);
        return (ListView) manager.findViewById(R.id.lv_manager);
    }

    @Test
    public void managerListsRecordedClonesOrSaysNone() {
        ListView list = manager();
        // With no recorded clones, the list's empty view must be shown.
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        ApplyUtil.addClone("分身1", "com.a");
        ApplyUtil.addClone("分身2", "com.b");
        list = manager();
        assertEquals(2, list.getAdapter().getCount());
        // Items follow the order the clones were added, and each text starts with the name and
        // package separated by two spaces.
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("分身2  com.b  "));
    }

    @Test
    public void helpAndAboutOpenOnTheirPages() {
        ProblemActivity problem = Robolectric.buildActivity(ProblemActivity.class, click(R.id.ll_setting_problem)).setup().get();
        WebView web = problem.findViewById(R.id.wv_problem);
        assertEquals("http://service.example/multiopen/h5/Help.aspx", shadowOf(web).getLastLoadedUrl());
        // Progress 100 must hide the help page's bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, problem.problem_bar.getVisibility());
        assertBackFinishes(problem);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, click(R.id.ll_setting_about)).setup().get();
        web = about.findViewById(R.id.wv_about);
        assertEquals("http://service.example/multiopen/h5/AboutUs.aspx?v=1.0", shadowOf(web).getLastLoadedUrl());
        // The about screen takes its title from the page's title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于我们");
        assertEquals("关于我们", text(about, R.id.top_title));
        assertBackFinishes(about);
    }

    @Test
    public void updateInstallsANewerVersionElseSaysLatest() {
        click(R.id.ll_setting_update);
        Wait.until(() -> "当前已是最新版".equals(ShadowToast.getTextOfLatestToast()));
        // Version 2 is newer, so the second tap must show the dialog; accepting it downloads the
        // one-byte APK and starts the installer.
        server.release(2, "2.0", "fix", new byte[1]);
        click(R.id.ll_setting_update);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void offlineSaysNetworkUnavailableButProtectAndBackWork() {
        // Offline, the About row starts nothing and shows a toast instead, while the protect
        // toggle and back still work.
        shadowOf(setting.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(click(R.id.ll_setting_about));
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        click(R.id.ll_setting_protect);
        // Reading with a default of true means the check passes only if the tap stored false.
        assertFalse(setting.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("protect", true));
        assertBackFinishes(setting);
    }
}
