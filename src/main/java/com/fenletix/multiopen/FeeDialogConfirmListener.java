/*
 * Fee dialog confirm button: launches the prepared intent for a result with request code 10010,
 * the same code the PAY case in MainHandler uses.
 */
package com.fenletix.multiopen;

import android.content.Intent;
import android.view.View;

class FeeDialogConfirmListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Intent intent;

    FeeDialogConfirmListener(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(intent, 10010);
    }
}
