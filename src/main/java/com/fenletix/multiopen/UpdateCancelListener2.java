package com.fenletix.multiopen;

import android.content.DialogInterface;

class UpdateCancelListener2 implements DialogInterface.OnClickListener {
    UpdateCancelListener2(LauncherActivity a0) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
