package com.fenletix.multiopen;


class MainHandler extends android.os.Handler {
    MainHandler(MainActivity a0) {
    }
}
