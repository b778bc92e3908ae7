/*
 * Keeps the guide's two dot indicators in step with the ViewPager. Each selection marks exactly
 * one dot, so a third page would leave both dots unselected.
 */
package com.fenletix.multiopen;

import android.support.v4.view.ViewPager;

class GuidPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final GuidActivity activity;

    GuidPageChangeListener(GuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator1.setImageResource(position == 0 ? R.drawable.dot_selected : R.drawable.dot_unselected);
        activity.indicator2.setImageResource(position == 1 ? R.drawable.dot_selected : R.drawable.dot_unselected);
    }
}
