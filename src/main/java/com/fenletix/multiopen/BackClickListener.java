package com.fenletix.multiopen;


class BackClickListener implements android.view.View.OnClickListener {
    BackClickListener(AboutActivity a0) {
    }
    @Override
    public void onClick(android.view.View v) {
    }
}
