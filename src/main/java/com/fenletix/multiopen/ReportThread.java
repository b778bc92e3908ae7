/*
 * One-time device report: posts the client id, brand, model, SDK level and app version to the
 * report endpoint.
 */
package com.fenletix.multiopen;

import android.os.Build;

import com.fenletix.multiopen.util.DeviceIdUtil;
import com.fenletix.multiopen.util.NetworkUtil;
import com.fenletix.multiopen.util.ShortUrlClient;

import org.json.JSONObject;

import java.net.URLEncoder;

class ReportThread extends Thread {
    private final LauncherActivity activity;

    ReportThread(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The free-text fields are URL-encoded so that spaces or an & in a model name cannot
            // break the form; SDK_INT is a plain number.
            String content = "client_id=" + DeviceIdUtil.getDeviceId(activity)
                    + "&BRAND=" + URLEncoder.encode(Build.BRAND, "UTF-8")
                    + "&MODEL=" + URLEncoder.encode(Build.MODEL, "UTF-8")
                    + "&SDK_INT=" + Build.VERSION.SDK_INT
                    + "&VersionName=" + URLEncoder.encode(NetworkUtil.getVersionName(activity), "UTF-8");
            String answer = new ShortUrlClient().post("http://service.example/multiopen/api/ClientReport.aspx", content);
            if ("000".equals(new JSONObject(answer).optString("result_code"))) {
                // The report flag is written only on result_code "000", and any failure leaves it
                // unset. commit blocks, which is acceptable on this worker thread.
                activity.loginPrefs.edit().putBoolean("report", true).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
