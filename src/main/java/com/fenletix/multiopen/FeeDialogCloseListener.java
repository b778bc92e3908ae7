package com.fenletix.multiopen;


class FeeDialogCloseListener implements android.view.View.OnClickListener {
    FeeDialogCloseListener(MainActivity a0, dialog.TipDialog a1) {
    }
    @Override
    public void onClick(android.view.View v) {
    }
}
