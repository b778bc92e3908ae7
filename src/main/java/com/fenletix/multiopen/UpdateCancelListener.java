/*
 * Settings update dialog cancel: only dismisses the dialog and leaves the settings page as it was.
 */
package com.fenletix.multiopen;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    UpdateCancelListener(SettingActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
