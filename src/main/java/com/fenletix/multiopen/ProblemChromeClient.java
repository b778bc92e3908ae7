package com.fenletix.multiopen;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProblemChromeClient extends WebChromeClient {
    private final ProblemActivity activity;

    ProblemChromeClient(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.problem_bar.setProgress(newProgress);
        activity.problem_bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }
}
