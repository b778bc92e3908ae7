package com.fenletix.multiopen;


class WechatCloneTask extends Thread {
    WechatCloneTask(MainActivity a0, String a1) {
    }
}
