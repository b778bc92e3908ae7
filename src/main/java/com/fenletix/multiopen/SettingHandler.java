package com.fenletix.multiopen;


class SettingHandler extends android.os.Handler {
    SettingHandler(SettingActivity a0) {
    }
}
