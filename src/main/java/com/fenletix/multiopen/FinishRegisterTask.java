package com.fenletix.multiopen;


class FinishRegisterTask implements Runnable {
    FinishRegisterTask(LoginActivity a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8) {
    }
    @Override
    public void run() {
    }
}
