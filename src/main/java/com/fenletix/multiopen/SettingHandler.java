/*
 * Handles the answer to the settings page's update check on the main thread.
 */
package com.fenletix.multiopen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.fenletix.multiopen.util.NetworkUtil;

import org.json.JSONObject;

class SettingHandler extends Handler {
    private final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        JSONObject version = NetworkUtil.getNewerVersion(activity, (String) msg.obj);
        if (version != null) {
            activity.showUpdateDialog(version.optString("downloadurl"));
        } else {
            // A null answer means the request failed. A non-null answer with no newer version
            // means the app is up to date, so each case gets its own toast.
            Toast.makeText(activity, msg.obj == null ? "检查更新失败" : "当前已是最新版", Toast.LENGTH_SHORT).show();
        }
    }
}
