/*
 * Guide-page enter button: opens LoginActivity on the agent-commission page with this device's id
 * as client_id, then finishes the guide so back does not return to it.
 */
package com.fenletix.multiopen;

import android.content.Intent;
import android.view.View;

import com.fenletix.multiopen.util.DeviceIdUtil;

class EnterClickListener implements View.OnClickListener {
    private final GuidActivity activity;

    EnterClickListener(GuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("url", "http://service.example/multiopen/h5/AgentCommission.aspx?fr=android_app&client_id=" + DeviceIdUtil.getDeviceId(activity));
        activity.startActivity(intent);
        activity.finish();
    }
}
