package com.fenletix.multiopen;


class MakeCloneTask implements Runnable {
    MakeCloneTask(MainActivity a0, String a1) {
    }
    @Override
    public void run() {
    }
}
