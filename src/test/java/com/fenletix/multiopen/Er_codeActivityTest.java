/*
 * Tests the QR-code page screen under Robolectric with native graphics, so bitmaps are really
 * drawn and decoded. Each test builds the activity with user id u7 and the page URL, then drives
 * the share sheet through tap(). tap() opens the sheet from btn_er, checks that each given label
 * is present, clicks the first one and expects the sheet to close. The tests cover the page load
 * and title, saving the page image, the offline state, the SMS short link and both WeChat shares.
 */
package com.fenletix.multiopen;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.fenletix.multiopen.util.ClientIdHolder;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ServiceStandIn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Er_codeActivityTest {
    private static final String PAGE = "http://service.example/multiopen/h5/UserQrCode.aspx?fr=android_app&uid=u7";
    private Er_codeActivity activity;

    @Before
    public void start() {
        // Set before the activity is built, so the screen runs as user u7; the register link
        // checked later carries that id.
        ClientIdHolder.userId = "u7";
        activity = Robolectric.buildActivity(Er_codeActivity.class, new Intent().putExtra("url", PAGE))
                .setup().visible().get();
        // WebView's frame is set by the browser engine, absent here
        View page = activity.findViewById(R.id.er_code_wb);
        // Copies the measured size into the frame, so the page view has a real width and height
        // when it is drawn to an image.
        page.setRight(page.getMeasuredWidth());
        page.setBottom(page.getMeasuredHeight());
    }

    private void tap(String... items) {
        activity.findViewById(R.id.btn_er).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        for (String item : items) {
            // Adds every view whose text contains the label, so the size check below demands
            // exactly one match per label in total.
            sheet.getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(items.length, found.size());
        // Clicks the row for the first label; ShareDialogBuilder dismisses before calling the
        // listener, so the sheet closes at once.
        found.get(0).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void pageSheetSaveImageAndOffline() throws Exception {
        WebView page = activity.findViewById(R.id.er_code_wb);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "My QR");
        assertEquals("My QR", activity.top_title.getText().toString());

        // Lists all five rows and clicks 取消, whose listener is null, so only the sheet closes.
        tap("取消", "保存图片", "短信分享", "分享到微信好友", "分享到微信朋友圈");
        tap("保存图片");
        // The saved image is the first entry in activity.path; decoding it proves it holds image
        // data.
        byte[] png = Files.readAllBytes(new File(activity.path).listFiles()[0].toPath());
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
        assertEquals("图片已保存到" + activity.path, ShadowToast.getTextOfLatestToast());

        // With no active network the button opens no new sheet: the latest dialog is still the
        // dismissed one, and er_code_lost is shown instead.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_er).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.er_code_lost).getVisibility());
    }

    @Test
    public void smsShareSendsShortRegisterLink() throws Exception {
        ServiceStandIn server = new ServiceStandIn().start();
        try {
            tap("短信分享");
            // Sending SMS needs a runtime permission, requested with code 110.
            assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);
            // Drops the permission screen, so the next started activity is the SMS intent.
            shadowOf(activity).clearNextStartedActivities();
            shadowOf(activity.getApplication()).grantPermissions("android.permission.SEND_SMS");
            Thread[] asker = new Thread[1];
            // HttpURLConnection asks the default CookieHandler before a request, so this override
            // records which thread fetched the short link.
            CookieHandler.setDefault(new CookieManager() {
                @Override
                public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) throws IOException {
                    asker[0] = Thread.currentThread();
                    return super.get(uri, headers);
                }
            });
            activity.onRequestPermissionsResult(110, new String[]{"android.permission.SEND_SMS"},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // Reset so that connections in other tests are not recorded.
            CookieHandler.setDefault(null);
            assertNotSame(Looper.getMainLooper().getThread(), asker[0]);
            Intent sms = shadowOf(activity).getNextStartedActivity();
            // An SMS compose intent with no recipient filled in.
            assertEquals(Intent.ACTION_SENDTO + " smsto:", sms.getAction() + " " + sms.getDataString());
            String body = sms.getStringExtra("sms_body");
            // The body ends with the short link; fetching it without following redirects exposes
            // its Location header.
            HttpURLConnection link = (HttpURLConnection) new URL(body.substring(body.indexOf("http"))).openConnection();
            link.setInstanceFollowRedirects(false);
            assertEquals("http://service.example/multiopen/h5/Register.aspx?aid=u7", link.getHeaderField("Location"));
        } finally {
            server.stop();
        }
        // With the server stopped and the permission already granted, the short-link request fails
        // in the background, so the test polls for the failure toast.
        tap("短信分享");
        Wait.until(() -> "获取短链接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wechatFriendAndMomentsGetPageLink() {
        tap("分享到微信好友");
        // Scene 0 is a chat with a friend and scene 1 is the Moments timeline, matching the WeChat
        // SDK's session and timeline scenes.
        assertEquals(0, WXAPIFactory.sent.scene);
        WXMediaMessage message = WXAPIFactory.sent.message;
        assertEquals(PAGE, message.mediaObject.webpageUrl);
        assertEquals("微信多开赚钱神器", message.title);
        // The thumbnail is sent as encoded image bytes 150px wide.
        assertEquals(150, BitmapFactory.decodeByteArray(message.thumbData, 0, message.thumbData.length).getWidth());
        tap("分享到微信朋友圈");
        assertEquals(1, WXAPIFactory.sent.scene);
    }
}
