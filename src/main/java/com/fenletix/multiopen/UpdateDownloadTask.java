/*
 * Runs the same version query for the settings page and answers to its handler.
 */
package com.fenletix.multiopen;

class UpdateDownloadTask extends UpdateCheckThread {

    UpdateDownloadTask(SettingActivity activity) {
        super(activity.handler);
    }
}
