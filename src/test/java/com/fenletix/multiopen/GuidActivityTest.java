/*
 * Drives the guide screen under Robolectric and checks two things: its ViewPager holds two image
 * pages whose dot indicators follow the current page, and each way out finishes the activity and
 * starts the next screen. The helper opened builds a fresh activity on every call, so one test can
 * check several exits in turn. The logged-in case seeds the "Login" shared preferences before the
 * activity is built, because the guide reads them during setup and leaves on its own.
 */
package com.fenletix.multiopen;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.fenletix.multiopen.util.ClientIdHolder;
import com.fenletix.multiopen.util.DeviceIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuidActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Compares images by the drawable resource each ImageView was created from, read through
     * Robolectric's shadow; the view must be an ImageView or the cast throws.
     */
    private static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    //点击(0：不点)后打开的界面，引导页结束
    private static Intent opened(int viewId) {
        GuidActivity activity = Robolectric.buildActivity(GuidActivity.class).setup().get();
        // 0 means no click, for the logged-in case where setup alone must finish the guide;
        // getNextStartedActivity consumes the intent and gives null when nothing was started.
        if (viewId != 0) {
            activity.findViewById(viewId).performClick();
        }
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void indicatorsFollowThePages() {
        GuidActivity activity = Robolectric.buildActivity(GuidActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_guid);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(R.drawable.guide_page1, image(pager.getChildAt(0)));
        assertEquals(R.drawable.guide_page2, image(pager.getChildAt(1)));
        // ViewPager.setCurrentItem calls the page-change listener synchronously, so the dots are
        // already swapped when the assertions below run.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.dot_unselected, image(activity.indicator1));
        assertEquals(R.drawable.dot_selected, image(activity.indicator2));
    }

    @Test
    public void skipAndEnterOpenTheirScreens() {
        assertEquals(".MainActivity", opened(R.id.tv_to_main).getComponent().getShortClassName());
        Intent login = opened(R.id.ib_to_dl);
        assertEquals(".LoginActivity", login.getComponent().getShortClassName());
        // The expected URL is built from this device's id, because the login screen receives it as
        // the client_id parameter.
        assertEquals("http://service.example/multiopen/h5/AgentCommission.aspx?fr=android_app&client_id="
                + DeviceIdUtil.getDeviceId(app), login.getStringExtra("url"));
    }

    @Test
    public void loggedInGoesStraightToMain() {
        // Emptied first so that a value left over from elsewhere can't satisfy the final check;
        // only copying "u7" from the preferences makes it pass.
        ClientIdHolder.userId = "";
        // commit writes synchronously, so the flag is stored before the activity is built and
        // reads it.
        app.getSharedPreferences("Login", 0).edit().putBoolean("loginFlag", true).putString("userId", "u7").commit();
        assertEquals(".MainActivity", opened(0).getComponent().getShortClassName());
        assertEquals("u7", ClientIdHolder.userId);
    }
}
