/*
 * Launcher update confirm: hands off to the activity's checkVersionAsync. apkUrl and the notes
 * were already stored on the activity by LauncherHandler.
 */
package com.fenletix.multiopen;

import android.content.DialogInterface;

class UpdateConfirmListener2 implements DialogInterface.OnClickListener {
    private final LauncherActivity activity;

    UpdateConfirmListener2(LauncherActivity activity, String updateNotes) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkVersionAsync();
    }
}
