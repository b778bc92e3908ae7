/*
 * Starts the launcher's update download on a worker thread, using the url and notes that
 * LauncherHandler stored, and keeps the updater on the activity.
 */
package com.fenletix.multiopen;

import update.AppUpdater;

class VersionCheckThread extends Thread {
    private final LauncherActivity activity;

    VersionCheckThread(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updater = new AppUpdater(activity);
        activity.updater.download(activity.apkUrl, activity.updateNotes);
    }
}
