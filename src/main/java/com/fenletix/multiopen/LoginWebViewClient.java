/*
 * Routes every link tapped in the agent-commission page. Returning true means the WebView never
 * loads a link by itself, so each branch decides what happens.
 */
package com.fenletix.multiopen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenletix.multiopen.util.NetworkUtil;

//代理分佣页面内的链接
class LoginWebViewClient extends WebViewClient {
    private final LoginActivity activity;

    LoginWebViewClient(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A registration link is checked first, then a paid-order link; only ordinary links reach
        // the network check.
        if (url.contains("Register.aspx")) {
            //注册前先扫邀请人的二维码，结果见LoginActivity.onRequestPermissionsResult
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 110);
        } else if (url.contains("order_no=") && activity.getIntent().getBooleanExtra("isMake", false)) {
            //已付款，返回订单号制作分身
            Intent intent = new Intent();
            // succeed=1 plus the order_no query value tells the caller that the order is paid. The
            // activity closes without loading the link.
            intent.putExtra("succeed", 1);
            intent.putExtra("order_no", Uri.parse(url).getQueryParameter("order_no"));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (NetworkUtil.isNetworkAvailable(activity)) {
            // num counts the pages loaded this way, so LoginChromeClient stores the next title in
            // a new slot.
            view.loadUrl(url);
            activity.num++;
            activity.setWebViewVisible(true);
        } else {
            // When offline, the link is dropped and the WebView is hidden; onReceivedError hides
            // it in the same way.
            activity.setWebViewVisible(false);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.setWebViewVisible(false);
    }
}
