/*
 * Builds a clone package in three steps. The main thread finds the original package through call,
 * this thread copies and repacks it into path, and the result goes to MainHandler's DONE case.
 * canMake is cleared in the constructor and set back to true only by DONE or REFUSED.
 */
package com.fenletix.multiopen;

import android.os.Environment;

import com.fenletix.multiopen.util.ApplyUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import repack.ApkRepacker;

//制作分身：找到并复制原版安装包，写出分身安装包，记录后请求安装
class WechatCloneTask extends Thread implements Callable<String> {
    final MainActivity activity;
    String cloneName;
    private final String appName;
    private final String path;

    WechatCloneTask(MainActivity activity, String cloneName) {
        this(activity, cloneName, "微信", activity.wxPath);
    }

    WechatCloneTask(MainActivity activity, String cloneName, String appName, String path) {
        this.activity = activity;
        this.cloneName = cloneName;
        this.appName = appName;
        this.path = path;
        activity.canMake = false;
    }

    @Override
    public void run() {
        File clone = null;
        FutureTask<String> find = new FutureTask<>(this);
        // call touches activity fields and may show toasts, so it runs as a FutureTask on the main
        // handler while find.get blocks this worker. Running run on the main thread would
        // therefore deadlock.
        activity.handler.post(find);
        try {
            String apkPath = find.get();
            if (apkPath != null) {
                ApkRepacker.repack(copyApk(apkPath), cloneName, new File(path));
                ApplyUtil.addClone(appName, cloneName);
                // clone stays null when the package is missing or any step throws.
                clone = new File(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DONE is always sent, even after an exception, so canMake is restored.
        activity.handler.obtainMessage(MainHandler.DONE, clone).sendToTarget();
    }

    //主线程：原版安装包的位置，未安装时提示并返回null
    @Override
    public String call() {
        // Cleared first so that a path from an earlier run cannot come back when the lookup finds
        // nothing.
        activity.apkPathString = null;
        activity.loadWechatApkPath();
        return activity.apkPathString;
    }

    File copyApk(String apkPath) throws IOException {
        if (!activity.copyWechatDb()) {
            throw new IOException("复制原版安装包失败");
        }
        return new File(Environment.getExternalStorageDirectory(), ".com.fenletix.multiopen/files/tempfiles/com.tencent.mm/data.db");
    }
}
