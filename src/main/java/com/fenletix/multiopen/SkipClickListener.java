package com.fenletix.multiopen;


class SkipClickListener implements android.view.View.OnClickListener {
    SkipClickListener(GuidActivity a0) {
    }
    @Override
    public void onClick(android.view.View v) {
    }
}
