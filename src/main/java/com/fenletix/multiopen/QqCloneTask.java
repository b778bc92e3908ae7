package com.fenletix.multiopen;


class QqCloneTask extends Thread {
    QqCloneTask(MainActivity a0, String a1) {
    }
}
