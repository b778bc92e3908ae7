package com.fenletix.multiopen;


class FeeDialogConfirmListener implements android.view.View.OnClickListener {
    FeeDialogConfirmListener(MainActivity a0, android.content.Intent a1) {
    }
    @Override
    public void onClick(android.view.View v) {
    }
}
