/*
 * Generic top-bar back handler that finishes whichever activity it was given; BackClickListener
 * reuses it for the about page.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.view.View;

//顶栏返回：关闭页面
class ProblemBackListener implements View.OnClickListener {
    private final Activity activity;

    ProblemBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
