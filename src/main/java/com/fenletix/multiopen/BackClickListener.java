/*
 * Top-bar back button on the about page, which just closes that activity.
 */
package com.fenletix.multiopen;

class BackClickListener extends ProblemBackListener {

    BackClickListener(AboutActivity activity) {
        super(activity);
    }
}
