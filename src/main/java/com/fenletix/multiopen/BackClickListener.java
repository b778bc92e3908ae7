package com.fenletix.multiopen;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    BackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
