package com.fenletix.multiopen;


class LoginWebViewClient extends android.webkit.WebViewClient {
    LoginWebViewClient(LoginActivity a0) {
    }
}
