/*
 * Top-bar QR button: opens Er_codeActivity on the user's QR-code page, keyed by the user id that
 * FinishLoginTask stores in ClientIdHolder.
 */
package com.fenletix.multiopen;

import android.content.Intent;
import android.view.View;

import com.fenletix.multiopen.util.ClientIdHolder;

//顶栏二维码按钮：打开我的二维码页面
class QrClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    QrClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Er_codeActivity.class);
        intent.putExtra("url", "http://service.example/multiopen/h5/UserQrCode.aspx?fr=android_app&uid=" + ClientIdHolder.userId);
        activity.startActivity(intent);
    }
}
