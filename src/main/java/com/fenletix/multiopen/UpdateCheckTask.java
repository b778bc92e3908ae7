package com.fenletix.multiopen;


class UpdateCheckTask extends Thread {
    UpdateCheckTask(MainActivity a0) {
    }
}
