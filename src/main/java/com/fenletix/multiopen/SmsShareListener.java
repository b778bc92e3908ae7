/*
 * Share-sheet item for SMS sharing.
 */
package com.fenletix.multiopen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.fenletix.multiopen.util.ShareDialogBuilder;

//短信分享，无权限时先申请
class SmsShareListener implements ShareDialogBuilder.OnSheetItemClickListener {
    private final Er_codeActivity activity;

    SmsShareListener(Er_codeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        // Without SEND_SMS, this tap only requests the permission with request code 110 and sends
        // nothing. getShortMsg runs only when the permission is already held.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, 110);
        } else {
            activity.getShortMsg();
        }
    }
}
