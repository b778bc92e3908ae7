/*
 * Adds a per-page title history and the QR button toggle to the shared progress-and-title client.
 */
package com.fenletix.multiopen;

import android.webkit.WebView;

//代理分佣页面：进度条与标题
class LoginChromeClient extends ProblemChromeClient {
    private final LoginActivity activity;

    LoginChromeClient(LoginActivity activity) {
        super(activity.webview_bar, activity.top_title);
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        //记录当前页(num)的标题，返回时恢复
        if (activity.list.size() >= activity.num) {
            activity.list.set(activity.num - 1, title);
        } else {
            activity.list.add(title);
        }
        activity.setQrButtonVisible("代理分佣".equals(title));
    }
}
