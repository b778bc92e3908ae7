package com.fenletix.multiopen;


class ShortUrlThread extends Thread {
    ShortUrlThread(Er_codeActivity a0) {
    }
}
