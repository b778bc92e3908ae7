/*
 * Launcher update dialog cancel: skips the update and continues start-up to the guide, the same
 * path taken when there is no newer version.
 */
package com.fenletix.multiopen;

import android.content.DialogInterface;

class UpdateCancelListener2 implements DialogInterface.OnClickListener {
    private final LauncherActivity activity;

    UpdateCancelListener2(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LauncherHandler.toGuide(activity);
    }
}
