/*
 * Main-thread end of ShortUrlThread: reads url_short from the server answer and opens the SMS
 * composer with it.
 */
package com.fenletix.multiopen;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

//取出短链接，打开短信编辑
class QrHandler extends Handler {
    private final Er_codeActivity activity;

    QrHandler(Er_codeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Starting from an empty value means a null answer, bad JSON or a missing field all end in
        // the same failure toast, because optString returns empty when the field is absent.
        String url_short = "";
        try {
            url_short = new JSONObject((String) msg.obj).optString("url_short");
        } catch (Exception e) {
            // 无应答或应答有误
        }
        if (url_short.isEmpty()) {
            Toast.makeText(activity, "获取短链接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // smsto: with no number leaves the user to choose the recipient; the message body carries
        // the short link.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", "扫码注册，和我一起用微信多开赚钱：" + url_short);
        activity.startActivity(intent);
    }
}
