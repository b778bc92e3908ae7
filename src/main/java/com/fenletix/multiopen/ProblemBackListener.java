package com.fenletix.multiopen;


class ProblemBackListener implements android.view.View.OnClickListener {
    ProblemBackListener(ProblemActivity a0) {
    }
    @Override
    public void onClick(android.view.View v) {
    }
}
