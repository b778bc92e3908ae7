package com.fenletix.multiopen;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    UpdateConfirmListener(SettingActivity a0, String a1) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
