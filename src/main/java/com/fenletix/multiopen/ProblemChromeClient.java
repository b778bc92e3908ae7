/*
 * Base WebChromeClient shared by several pages: one progress bar per page and an optional title
 * view.
 */
package com.fenletix.multiopen;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

//进度条跟随页面加载，100时隐藏；有标题栏时显示页面标题
class ProblemChromeClient extends WebChromeClient {
    private final ProgressBar bar;
    private final TextView title;

    /**
     * The problem page passes no title view, so received titles are dropped there; the null check
     * in onReceivedTitle covers this case.
     */
    ProblemChromeClient(ProblemActivity activity) {
        this(activity.problem_bar, null);
    }

    ProblemChromeClient(ProgressBar bar, TextView title) {
        this.bar = bar;
        this.title = title;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        bar.setProgress(newProgress);
        // The bar shows only while loading. At exactly 100 it becomes GONE and no longer takes up
        // layout space.
        bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String text) {
        if (title != null) {
            title.setText(text);
        }
    }
}
