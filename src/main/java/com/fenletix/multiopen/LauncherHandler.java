/*
 * Receives the version-check answer on the launcher and decides where start-up goes next.
 */
package com.fenletix.multiopen;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fenletix.multiopen.util.NetworkUtil;

import org.json.JSONObject;

class LauncherHandler extends Handler {
    private final LauncherActivity activity;

    LauncherHandler(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is the raw server answer. A non-null result means a newer version exists; its
        // download url and notes are kept on the activity for the update dialog and the later
        // download.
        JSONObject version = NetworkUtil.getNewerVersion(activity, (String) msg.obj);
        if (version != null) {
            activity.updateInfo = (String) msg.obj;
            activity.apkUrl = version.optString("downloadurl");
            activity.updateNotes = version.optString("content");
            activity.showUpdateDialog(activity.updateNotes);
        } else {
            toGuide(activity);
        }
    }

    /**
     * Shared exit to the guide screen, also used when the user declines an update. Finishing the
     * launcher takes it off the back stack.
     */
    static void toGuide(LauncherActivity activity) {
        activity.startActivity(new Intent(activity, GuidActivity.class));
        activity.finish();
    }
}
