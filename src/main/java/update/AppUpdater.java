/*
 * Downloads an APK from a URL into an update folder on external storage while a horizontal
 * progress dialog, which cannot be cancelled, shows the percentage, and then hands the file to the
 * system installer. download() builds the dialog on the main thread and only then starts the
 * thread that runs run(), so every progress post finds a dialog. All dialog changes go back
 * through runOnUiThread. On any failure the dialog closes and a toast reports it.
 */
package update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包，进度对话框显示百分比，下载完成后请求系统安装
 */
public class AppUpdater implements Runnable {
    private final Activity activity;
    private ProgressDialog dialog;
    private String apkUrl;
    /**
     * Set by run() on the worker thread and read by install() afterwards on the main thread.
     */
    File apkFile;

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }

    //可在任意线程调用：对话框在主线程显示，下载在新线程进行
    public void download(String apkUrl, final String notes) {
        this.apkUrl = apkUrl;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new ProgressDialog(activity);
                dialog.setTitle("正在下载");
                dialog.setMessage(notes);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMax(100);
                dialog.setCancelable(false);
                dialog.show();
                new Thread(AppUpdater.this).start();
            }
        });
    }

    @Override
    public void run() {
        File dir = new File(Environment.getExternalStorageDirectory(), "com.fenletix.multiopen/update");
        dir.mkdirs();
        // Named after the last path segment, so a URL ending in /app.apk saves as app.apk; an
        // existing file of that name is overwritten.
        apkFile = new File(dir, apkUrl.substring(apkUrl.lastIndexOf('/') + 1));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            // Content-Length is -1 when the server omits it; then no running percentage is shown,
            // only the final 100.
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[4096];
            int n;
            long done = 0;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // done is a long, so done*100 cannot overflow on large files; 5MB of 20MB
                    // gives 25.
                    setProgress((int) (done * 100 / total));
                }
            }
            out.close();
            in.close();
            setProgress(100);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    install();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void setProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setProgress(percent);
            }
        });
    }

    private void install() {
        Toast.makeText(activity, "下载完成，请安装", Toast.LENGTH_SHORT).show();
        install(activity, apkFile);
    }

    //请求系统安装安装包(新版本或分身)
    public static void install(Context context, File apk) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets a Context that is not an Activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
