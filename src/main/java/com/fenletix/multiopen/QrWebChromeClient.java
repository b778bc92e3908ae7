package com.fenletix.multiopen;


class QrWebChromeClient extends android.webkit.WebChromeClient {
    QrWebChromeClient(Er_codeActivity a0) {
    }
}
