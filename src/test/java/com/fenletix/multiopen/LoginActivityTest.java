/*
 * Exercises the web-based login screen by calling its WebView clients and JavaScript bridge
 * directly through Robolectric shadows, since no page really loads. start opens the screen with an
 * agent-commission URL and the isMake flag; the helpers feed it titles, link clicks and back
 * presses. scan builds a CaptureActivity and feeds its camera a synthetic preview frame. The tests
 * cover title history under back navigation online and offline, login state kept in the "Login"
 * preferences, the result codes returned when the screen is opened for making, and scanning an
 * inviter's QR code during registration.
 */
package com.fenletix.multiopen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.fenletix.multiopen.com.zxing.activity.CaptureActivity;
import com.fenletix.multiopen.util.ClientIdHolder;
import com.fenletix.multiopen.util.DeviceIdUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Base URL for every page these tests feed to the screen or expect it to load.
     */
    static final String H5 = "http://service.example/multiopen/h5/";
    LoginActivity a;
    WebView wv;

    void start(boolean isMake) {
        Intent i = new Intent().putExtra("url", H5 + "AgentCommission.aspx?fr=android_app&client_id=x");
        // a and wv are replaced on each call, so a test may restart the screen several times and
        // the helpers always act on the newest instance.
        a = Robolectric.buildActivity(LoginActivity.class, i.putExtra("isMake", isMake)).setup().get();
        wv = a.webView;
    }

    /**
     * Titles reach the activity only through the WebChromeClient it registered, so the test calls
     * that client as the WebView would.
     */
    void title(String t) { shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, t); }

    /**
     * The return value is not checked; the tests look instead at what the activity loaded or
     * returned.
     */
    void link(String url) { shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url); }

    /**
     * The bridge registered under the JavaScript name "apptojs"; the cast fails if an object of
     * another type was registered.
     */
    LoginActivity.JsBridge js() { return (LoginActivity.JsBridge) shadowOf(wv).getJavascriptInterface("apptojs"); }

    void back() { a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); }

    String loaded() { return shadowOf(wv).getLastLoadedUrl(); }

    @Test
    public void pagesTitlesProgressOfflineAndBack() {
        start(false);
        // Progress 40 must show on the bar, and 100 must hide the bar.
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 40);
        assertEquals(40, a.webview_bar.getProgress());
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
        assertEquals(View.GONE, a.webview_bar.getVisibility());
        title("代理分佣");
        link(H5 + "Orders.aspx");
        assertEquals(H5 + "Orders.aspx", loaded());
        title("我的订单");
        assertEquals(View.GONE, a.findViewById(R.id.btn_er).getVisibility());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; a failed page must hide the WebView.
        shadowOf(wv).getWebViewClient().onReceivedError(wv, -2, "", H5);
        assertEquals(View.GONE, wv.getVisibility());
        ConnectivityManager network = a.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Offline, back keeps the current title; once the network is restored, back returns to the
        // previous page's title.
        shadowOf(network).setActiveNetworkInfo(null);
        back();
        assertEquals("我的订单", a.top_title.getText().toString());
        shadowOf(network).setActiveNetworkInfo(online);
        back();
        assertEquals("代理分佣", a.top_title.getText().toString());
        shadowOf(network).setActiveNetworkInfo(null);
        // Offline, a link also hides the WebView, and back from there leaves for MainActivity
        // instead of going to an earlier page.
        link(H5 + "Help.aspx");
        assertEquals(View.GONE, wv.getVisibility());
        back();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginKeepsItQrShowsUserLogoutClearsIt() {
        start(false);
        // Only the user id and the follow-up URL are filled in; the activity must store the id
        // together with loginFlag and then load the URL.
        js().FinishLogin("138", "", "", "", "", "", "", H5 + "Main.aspx");
        SharedPreferences login = a.getSharedPreferences("Login", 0);
        assertEquals(true, login.getBoolean("loginFlag", false));
        assertEquals("138", login.getString("userId", ""));
        assertEquals(H5 + "Main.aspx", loaded());
        title("代理分佣");
        // The QR button is visible on the "代理分佣" page set just before (it is hidden on other
        // titles), and with a user logged in it opens that user's QR page.
        a.findViewById(R.id.btn_er).performClick();
        assertEquals(H5 + "UserQrCode.aspx?fr=android_app&uid=138",
                shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        // Reading with a default of true means the check passes only if Logout stored false, not
        // if it removed the key.
        js().Logout("", "");
        assertEquals(false, login.getBoolean("loginFlag", true));
    }

    /**
     * The "succeed" extra of the result intent; 0 means no value was set.
     */
    int succeed() { return shadowOf(a).getResultIntent().getIntExtra("succeed", 0); }

    @Test
    public void openedForMakingAnswers() {
        // Opened for making, the screen answers with a code: back gives 3, finishing registration
        // gives 2, and a Pay.aspx link gives 1 together with its order_no.
        start(true);
        back();
        assertEquals(3, succeed());
        start(true);
        js().FinishRegister("138", "", "", "", "", "", "", H5);
        assertEquals(2, succeed());
        start(true);
        link(H5 + "Pay.aspx?order_no=N42");
        assertEquals(1, succeed());
        assertEquals("N42", shadowOf(a).getResultIntent().getStringExtra("order_no"));
    }

    CaptureActivity scan(Intent request, String text) throws Exception {
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // The activity's private camera field, read by reflection to learn the preview size and to
        // deliver the frame.
        Camera camera = ReflectionHelpers.getField(c, "camera");
        Camera.Size z = camera.getParameters().getPreviewSize();
        int w = z.width, h = z.height;
        // A null text gives an all-false matrix, which becomes a plain light frame with no code to
        // find.
        BitMatrix m = text == null ? new BitMatrix(w, h) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        // The size follows the NV21 layout: w*h luminance bytes followed by half as many chroma
        // bytes, which stay zero.
        byte[] frame = new byte[w * h * 3 / 2];
        // Dark modules become 0 and light ones 255 in row-major order; for w = 4, i = 5 maps to
        // column 5 % 4 = 1 and row 5 / 4 = 1.
        for (int i = 0; i < w * h; i++) frame[i] = (byte) (m.get(i % w, i / w) ? 0 : 255);
        // Delivers the frame as if the camera had produced it, so CaptureActivity decodes it and
        // sets its result.
        shadowOf(camera).invokePreviewCallback(frame);
        return c;
    }

    /**
     * A Register.aspx link must make the activity ask for the camera permission first; the answer
     * is then fed back with request code 110.
     */
    void camera(boolean granted) {
        link(H5 + "Register.aspx");
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.CAMERA", asked[0]);
        // Granting in the shadow application first keeps later permission checks in line with the
        // result passed.
        if (granted) shadowOf(a.getApplication()).grantPermissions(asked);
        a.onRequestPermissionsResult(110, asked, new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void registerScansTheInvitersCode() throws Exception {
        start(false);
        camera(true);
        // Granting the permission starts the scanner for a result, and that request intent is
        // reused for every scan below.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        String aid = H5 + "Register.aspx?aid=42";
        CaptureActivity c = scan(request, aid);
        // A decoded code finishes the scanner with 10086, and that result and its intent are then
        // handed back to the login screen.
        assertEquals(10086, shadowOf(c).getResultCode());
        shadowOf(a).receiveResult(request, 10086, shadowOf(c).getResultIntent());
        // The scanned URL is loaded with fr and this device's client_id appended after its own aid
        // parameter.
        assertEquals(aid + "&fr=android_app&client_id=" + DeviceIdUtil.getDeviceId(a), loaded());
        // A code whose text is not a page URL comes back as an empty url extra.
        c = scan(request, "x");
        assertEquals("", shadowOf(c).getResultIntent().getStringExtra("url"));
        // A frame with no code yields no result, and backing out of the scanner gives 10000.
        c = scan(request, null);
        c.onBackPressed();
        assertEquals(10000, shadowOf(c).getResultCode());
        // With the camera refused, the register page loads directly, using the client id from
        // ClientIdHolder.
        camera(false);
        assertEquals(H5 + "Register.aspx?fr=android_app&client_id=" + ClientIdHolder.clientId, loaded());
    }
}
