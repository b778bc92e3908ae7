/*
 * QQ variant of the clone pipeline. The clone package name comes from the server first, then the
 * parent's run repacks and records it.
 */
package com.fenletix.multiopen;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.fenletix.multiopen.util.ApplyUtil;
import com.fenletix.multiopen.util.ClientIdHolder;

import java.io.File;

//QQ分身：先向服务器申请分身包名，其余同微信分身
class QqCloneTask extends WechatCloneTask {
    private final String orderNo;

    QqCloneTask(MainActivity activity, String orderNo) {
        super(activity, null, "QQ", activity.qqPath);
        this.orderNo = orderNo;
    }

    @Override
    public void run() {
        // n is the next clone number, one more than the recorded clone count, and app=qq marks the
        // request. On refusal, make has already posted REFUSED and nothing is built.
        cloneName = MakeCloneTask.make(activity, "client_id=" + ClientIdHolder.clientId
                + "&n=" + (ApplyUtil.getCloneCount() + 1) + "&order_no=" + orderNo + "&app=qq");
        if (cloneName != null) {
            super.run();
        }
    }

    @Override
    public String call() {
        try {
            // This runs on the main thread through the parent's FutureTask, so a Toast can be
            // shown here. Returning null makes the parent skip repacking.
            return activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0).applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, "请先安装原版QQ!", Toast.LENGTH_LONG).show();
            return null;
        }
    }

    @Override
    File copyApk(String apkPath) {
        // The installed QQ package file is used as it is, with no copy step.
        return new File(apkPath);
    }
}
