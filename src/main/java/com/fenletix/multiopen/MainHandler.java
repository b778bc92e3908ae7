/*
 * Brings worker-thread results onto the main thread, chosen by message code.
 */
package com.fenletix.multiopen;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.fenletix.multiopen.util.ClientIdHolder;

import java.io.File;

import update.AppUpdater;

//各线程的结果回到主线程
class MainHandler extends Handler {
    /**
     * NEWER shows update text, MAKE starts a clone from the returned package name, REFUSED shows
     * the server message, DONE installs the built package, and PAY opens payment.
     */
    static final int NEWER = 1, MAKE = 2, REFUSED = 3, DONE = 4, PAY = 5;
    private final MainActivity activity;

    MainHandler(MainActivity activity) {
        // Bound to the main looper explicitly, so worker threads can send to it and every case can
        // touch views.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case NEWER:
                activity.main_ts.setText((String) msg.obj);
                break;
            case MAKE:
                activity.startMaking((String) msg.obj);
                break;
            case REFUSED:
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                // Both REFUSED and DONE set canMake back to true, which also makes
                // ProgressTimerTask snap the meter to 100 and stop.
                activity.canMake = true;
                break;
            case DONE://obj：分身安装包，未制作时为null
                activity.canMake = true;
                if (msg.obj != null) {
                    activity.main_ts.setText("分身制作完成，请安装");
                    AppUpdater.install(activity, (File) msg.obj);
                }
                break;
            case PAY://没有已支付的订单
                // Request code 10010 plus isMake make LoginActivity report back, either succeed 1
                // with an order number or 2 after login, instead of browsing.
                activity.startActivityForResult(new Intent(activity, LoginActivity.class).putExtra("isMake", true).putExtra("url",
                        "http://service.example/multiopen/h5/AgentCommisionMain.aspx?fr=android_app&client_id=" + ClientIdHolder.clientId), 10010);
                break;
        }
    }
}
