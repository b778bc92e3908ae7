package com.fenletix.multiopen;


class LauncherHandler extends android.os.Handler {
    LauncherHandler(LauncherActivity a0) {
    }
}
