package com.fenletix.multiopen;


class EnterClickListener implements android.view.View.OnClickListener {
    EnterClickListener(GuidActivity a0) {
    }
    @Override
    public void onClick(android.view.View v) {
    }
}
