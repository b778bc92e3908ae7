package com.fenletix.multiopen;


class GuidPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    GuidPageChangeListener(GuidActivity a0) {
    }
}
