/*
 * Answers network and version questions for the running app: whether an active network is
 * connected, this app's version name, and whether a version-check answer names a newer build. Both
 * version methods read this package's PackageInfo; if that is missing they give an empty name or
 * no update.
 */
package com.fenletix.multiopen.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 解析version.aspx的应答
     * @return 服务器上的版本比本应用新时返回该版本信息(versioncode, versionname, downloadurl, content)，否则null
     */
    public static JSONObject getNewerVersion(Context context, String answer) {
        try {
            JSONObject version = new JSONObject(answer);
            PackageInfo info = getPackageInfo(context);
            // For example, result_code "000" with versioncode "12" against an installed
            // versionCode of 11 returns the object; a missing key, an unparsable number or a null
            // PackageInfo lands in the catch and yields null.
            if ("000".equals(version.getString("result_code"))
                    && Integer.parseInt(version.getString("versioncode")) > info.versionCode) {
                return version;
            }
        } catch (Exception e) {
            // 无应答或应答有误：视为没有新版本
        }
        return null;
    }
}
