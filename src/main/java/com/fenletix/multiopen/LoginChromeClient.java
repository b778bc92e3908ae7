package com.fenletix.multiopen;


class LoginChromeClient extends android.webkit.WebChromeClient {
    LoginChromeClient(LoginActivity a0) {
    }
}
