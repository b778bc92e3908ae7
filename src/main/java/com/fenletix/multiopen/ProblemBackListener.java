package com.fenletix.multiopen;

import android.view.View;

class ProblemBackListener implements View.OnClickListener {
    private final ProblemActivity activity;

    ProblemBackListener(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
