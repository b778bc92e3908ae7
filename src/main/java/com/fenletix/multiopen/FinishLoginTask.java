/*
 * Runs after the web page reports a successful login. It saves the logged-in flag in the private
 * "Login" preferences, with the phone number as the user id, and copies that id into
 * ClientIdHolder. It then either returns to the caller or keeps browsing.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenletix.multiopen.util.ClientIdHolder;

//页面登录成功：保存登录状态(账号即手机号作为用户id)，再打开页面给出的url
class FinishLoginTask implements Runnable {
    private final LoginActivity activity;
    private final String tel;
    private final String url;

    FinishLoginTask(LoginActivity activity, String tel, String password, String verifycode, String codeid,
                    String seckey, String clientid, String fr, String url) {
        this.activity = activity;
        this.tel = tel;
        this.url = url;
    }

    @Override
    public void run() {
        activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putBoolean("loginFlag", true)
                .putString("userId", tel)
                .apply();
        ClientIdHolder.userId = tel;
        // When MainHandler's PAY case opened the page with isMake, the activity hands back
        // succeed=2 and closes instead of loading url. Otherwise the page the site named is shown.
        if (activity.getIntent().getBooleanExtra("isMake", false)) {
            //制作分身时打开：返回2(已登录)
            Intent intent = new Intent();
            intent.putExtra("succeed", 2);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.webView.loadUrl(url);
        }
    }
}
