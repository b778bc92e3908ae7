/*
 * Binds the shared progress-and-title behaviour to the about page's loading bar and title view.
 */
package com.fenletix.multiopen;

class AboutWebChromeClient extends ProblemChromeClient {

    AboutWebChromeClient(AboutActivity activity) {
        super(activity.loadingBar, activity.titleView);
    }
}
