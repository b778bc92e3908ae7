package com.fenletix.multiopen;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    UpdateCancelListener(SettingActivity a0) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
