/*
 * Binds the shared progress-and-title client to the QR page's bar and title view.
 */
package com.fenletix.multiopen;

class QrWebChromeClient extends ProblemChromeClient {

    QrWebChromeClient(Er_codeActivity activity) {
        super(activity.er_code_bar, activity.top_title);
    }
}
