/*
 * Close button of the fee dialog; it only dismisses the dialog and leaves the activity untouched.
 */
package com.fenletix.multiopen;

import android.view.View;

import dialog.TipDialog;

class FeeDialogCloseListener implements View.OnClickListener {
    private final TipDialog dialog;

    FeeDialogCloseListener(MainActivity activity, TipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
