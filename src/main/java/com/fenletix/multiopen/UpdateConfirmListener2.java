package com.fenletix.multiopen;

import android.content.DialogInterface;

class UpdateConfirmListener2 implements DialogInterface.OnClickListener {
    UpdateConfirmListener2(LauncherActivity a0, String a1) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
