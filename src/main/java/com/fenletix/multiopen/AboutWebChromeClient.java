package com.fenletix.multiopen;


class AboutWebChromeClient extends android.webkit.WebChromeClient {
    AboutWebChromeClient(AboutActivity a0) {
    }
}
