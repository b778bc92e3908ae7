package com.fenletix.multiopen;


class QrHandler extends android.os.Handler {
    QrHandler(Er_codeActivity a0) {
    }
}
