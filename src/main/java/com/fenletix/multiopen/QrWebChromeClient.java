package com.fenletix.multiopen;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

//进度条跟随页面加载，页面标题显示在顶栏
class QrWebChromeClient extends WebChromeClient {
    private final Er_codeActivity activity;

    QrWebChromeClient(Er_codeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.er_code_bar.setProgress(newProgress);
        activity.er_code_bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.top_title.setText(title);
    }
}
