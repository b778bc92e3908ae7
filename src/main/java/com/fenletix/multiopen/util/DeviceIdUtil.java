/*
 * Supplies a device id that stays stable and a compact timestamp string.
 */
package com.fenletix.multiopen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtil {

    //设备唯一标识：ANDROID_ID，取不到时生成一个并保存
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.length() == 0) {
            SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            id = prefs.getString("id", null);
            if (id == null) {
                // The fallback is a random UUID with its dashes removed, 32 hex characters, saved
                // so that later calls return the same id.
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("id", id).apply();
            }
        }
        return id;
    }

    //用于文件名的时间串
    public static String getTimeString() {
        // Locale.US keeps the digits ASCII; the 17 characters run from year to millisecond, so two
        // calls in the same millisecond give equal strings.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
