/*
 * Guide skip button: goes straight to MainActivity, bypassing the login page, and finishes the
 * guide so back does not return to it.
 */
package com.fenletix.multiopen;

import android.content.Intent;
import android.view.View;

class SkipClickListener implements View.OnClickListener {
    private final GuidActivity activity;

    SkipClickListener(GuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
