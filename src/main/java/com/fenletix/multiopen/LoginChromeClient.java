package com.fenletix.multiopen;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

//代理分佣页面：进度条与标题
class LoginChromeClient extends WebChromeClient {
    private final LoginActivity activity;

    LoginChromeClient(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.webview_bar.setVisibility(View.GONE);
        } else {
            activity.webview_bar.setVisibility(View.VISIBLE);
            activity.webview_bar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.top_title.setText(title);
        //记录当前页(num)的标题，返回时恢复
        if (activity.list.size() >= activity.num) {
            activity.list.set(activity.num - 1, title);
        } else {
            activity.list.add(title);
        }
        activity.setQrButtonVisible("代理分佣".equals(title));
    }
}
