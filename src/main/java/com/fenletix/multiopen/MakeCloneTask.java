/*
 * Asks the server to approve a clone for a paid order. On approval, the returned package name goes
 * to MainHandler's MAKE case.
 */
package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ClientIdHolder;
import com.fenletix.multiopen.util.ShortUrlClient;

import org.json.JSONObject;

class MakeCloneTask implements Runnable {
    private final MainActivity activity;
    private final String orderNo;

    MakeCloneTask(MainActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void run() {
        String data = make(activity, "client_id=" + ClientIdHolder.clientId + "&n=" + activity.wx_n + "&order_no=" + orderNo);
        // On refusal, make has already posted REFUSED, so nothing more is sent here.
        if (data != null) {
            activity.handler.obtainMessage(MainHandler.MAKE, data).sendToTarget();
        }
    }

    //同意时返回分身包名，否则提示并返回null
    static String make(MainActivity activity, String form) {
        // This default message is used when the post or the JSON parse throws. A parsed answer
        // with another code replaces it with the server's msg, which may be empty.
        String msg = "网络不可用";
        try {
            JSONObject answer = new JSONObject(new ShortUrlClient().post("http://service.example/multiopen/api/AppMake.aspx", form));
            if ("000".equals(answer.getString("result_code"))) {
                return answer.getString("data");
            }
            msg = answer.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every path that is not approved reaches REFUSED, which shows the message and sets
        // canMake back to true.
        activity.handler.obtainMessage(MainHandler.REFUSED, msg).sendToTarget();
        return null;
    }
}
