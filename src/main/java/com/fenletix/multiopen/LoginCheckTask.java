package com.fenletix.multiopen;


class LoginCheckTask extends Thread {
    LoginCheckTask(MainActivity a0) {
    }
}
