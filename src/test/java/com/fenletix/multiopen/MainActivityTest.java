/*
 * Checks how the main screen makes clones, against a ServiceStandIn that is started before each
 * test and stopped after it. install fakes an installed app in the shadow package manager, backed
 * by a small APK file. made waits for the install intent, then checks the clone count and record
 * kept by ApplyUtil. The tests walk the free first clone, login and payment for later clones, the
 * limit of 20, the toast when WeChat is missing, the update note and the double back press that
 * exits.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenletix.multiopen.util.ApplyUtil;
import com.fenletix.multiopen.util.ClientIdHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import standin.ServiceStandIn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ServiceStandIn server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = new ServiceStandIn().start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Writing the package name into the file makes each fake APK non-empty and distinct; sourceDir
     * is the path the package manager reports for the app's APK.
     */
    private void install(String packageName) throws Exception {
        File apk = File.createTempFile("base", ".apk");
        // deleteOnExit removes the file only when the JVM ends, not after the test.
        apk.deleteOnExit();
        FileOutputStream out = new FileOutputStream(apk);
        out.write(packageName.getBytes());
        out.close();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private void tapWechat() {
        activity.findViewById(R.id.ll_weixin).performClick();
    }

    private void made(int count, String record, String path) {
        // Making runs in the background and ends by starting the installer, so that intent is the
        // sign that the clone is done.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // canMake must be true again once a clone is done; the missing-WeChat test waits for the
        // same state.
        assertTrue(activity.canMake);
        assertEquals(count, ApplyUtil.getCloneCount());
        // The record doubles as the failure message, and the check is a substring match, so other
        // entries may surround the expected one.
        assertTrue(ApplyUtil.getRecord(), ApplyUtil.getRecord().contains(record));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer must point at the exact path given (wxPath or qqPath), and the file must
        // exist there.
        assertEquals(path, install.getData().getPath());
        assertTrue(new File(path).exists());
    }

    @Test
    public void firstWechatCloneThenQqClone() throws Exception {
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapWechat();
        made(1, "微信|com.tencent.mm.clone1|", activity.wxPath);
        // The progress display's private value reaching 100 means the first clone has fully
        // finished before QQ starts.
        Wait.until(() -> (float) ReflectionHelpers.getField(activity.velocimeterView, "value") == 100f);

        activity.startQqMaking(server.payOrder(ClientIdHolder.clientId));
        made(2, "QQ|com.tencent.mobileqq.clone2|", activity.qqPath);
    }

    @Test
    public void wechatMissing() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapWechat();
        Wait.until(() -> "请先安装原版微信!".equals(ShadowToast.getTextOfLatestToast()) && activity.canMake);
        // With WeChat absent, no clone is recorded and no file is written.
        assertNull(ApplyUtil.getRecord());
        assertFalse(new File(activity.wxPath).exists());
        // Pointing apkPathString at a file that does not exist makes copyWechatDb report false.
        activity.apkPathString = new File(activity.wxPath + ".gone").getPath();
        assertFalse(activity.copyWechatDb());
    }

    @Test
    public void laterClones() throws Exception {
        install("com.tencent.mm");
        // One clone is already recorded, so the next tap is the paid case with n = 2.
        ApplyUtil.addClone("微信", "com.tencent.mm.clone1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // 未登录：收费提示，知道了 -> 登录界面；关闭图标只关闭
        tapWechat();
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The login screen is opened for a result with request code 10010 and isMake set, so it
        // answers with a succeed code.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(10010, login.requestCode);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("isMake", false));
        tapWechat();
        ShadowDialog.getLatestDialog().findViewById(R.id.logoIb).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadow.getNextStartedActivityForResult());
        // 已登录，没有已支付的订单：已登录的代理分佣界面
        activity.getSharedPreferences("Login", 0).edit().putBoolean("loginFlag", true).commit();
        tapWechat();
        // The tap first queries for a paid order in the background; there is none yet, so the
        // login screen opens only after that query fails.
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        login = shadow.getNextStartedActivityForResult();
        assertEquals(10010, login.requestCode);
        assertEquals("http://service.example/multiopen/h5/AgentCommisionMain.aspx?fr=android_app&client_id="
                + ClientIdHolder.clientId, login.intent.getStringExtra("url"));
        // 登录界面带回已支付的订单
        shadow.clearNextStartedActivities();
        // Clearing first leaves made to see only the installer intent. succeed 1 with a freshly
        // paid order_no is what LoginActivity returns after a Pay.aspx link, and the clone goes
        // ahead with n = 3 counted as clone2.
        shadow.receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("succeed", 1)
                .putExtra("order_no", server.payOrder(ClientIdHolder.clientId)));
        made(2, "微信|com.tencent.mm.clone2|", activity.wxPath);
        // 已支付的订单由查询得到
        server.payOrder(ClientIdHolder.clientId);
        // The order query hands back the unused order just paid, while the one spent on clone2 is
        // no longer offered; the clone becomes n = 3.
        tapWechat();
        made(3, "微信|com.tencent.mm.clone3|", activity.wxPath);
        // 已有20个分身
        while (ApplyUtil.getCloneCount() < 20) {
            // Dummy records raise the count to 20, so the next tap must stop at the limit with a
            // toast.
            ApplyUtil.addClone("微信", "x");
        }
        tapWechat();
        assertEquals("已达到分身最大支持数:20", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionNoteAndBack() {
        // The APK is empty because only the version note matters here; the main screen shows that
        // note in main_ts.
        server.release(2, "2.0", "修复问题", new byte[0]);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView ts = activity.findViewById(R.id.main_ts);
        Wait.until(() -> ts.getText().toString().contains("修复问题"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isExit);
        // isExit clears itself after the window opened by the first press; waiting for that lets
        // the next two presses start a fresh pair.
        Wait.until(() -> !activity.isExit);
        // 2秒内按两次：结束并退出进程(System.exit被拦下)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A real System.exit would end the test JVM, so checkExit turns it into a
        // SecurityException. checkPermission is overridden to allow everything else, including
        // resetting the manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reaching this line means the second press never attempted System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            // The activity must already be finishing by the time exit is attempted.
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
