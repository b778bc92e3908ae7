/*
 * Settings update confirm: creates an AppUpdater held on the activity and starts downloading the
 * url that SettingHandler found.
 */
package com.fenletix.multiopen;

import android.content.DialogInterface;

import update.AppUpdater;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    private final SettingActivity activity;
    private final String url;

    UpdateConfirmListener(SettingActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updater = new AppUpdater(activity);
        activity.updater.download(url, "新版本");
    }
}
