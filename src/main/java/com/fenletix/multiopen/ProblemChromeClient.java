package com.fenletix.multiopen;


class ProblemChromeClient extends android.webkit.WebChromeClient {
    ProblemChromeClient(ProblemActivity a0) {
    }
}
