package com.fenletix.multiopen;


class QrClickListener implements android.view.View.OnClickListener {
    QrClickListener(LoginActivity a0) {
    }
    @Override
    public void onClick(android.view.View v) {
    }
}
