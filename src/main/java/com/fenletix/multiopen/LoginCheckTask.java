/*
 * Background check for an already-paid order before a clone is made.
 */
package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ClientIdHolder;
import com.fenletix.multiopen.util.ShortUrlClient;

import org.json.JSONObject;

class LoginCheckTask extends Thread {
    private final MainActivity activity;

    LoginCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // result_code "000" means a paid order exists: its number is stored and the clone
            // request runs on this same thread. Any other code, a parse error or a network failure
            // falls through to PAY, which opens the payment page.
            JSONObject answer = new JSONObject(new ShortUrlClient().post("http://service.example/multiopen/api/OrderQuery.aspx", "client_id=" + ClientIdHolder.clientId));
            if ("000".equals(answer.getString("result_code"))) {
                activity.orderNo = answer.getString("order_no");
                new MakeCloneTask(activity, activity.orderNo).run();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.sendEmptyMessage(MainHandler.PAY);
    }
}
