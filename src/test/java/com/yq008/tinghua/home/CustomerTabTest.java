/*
 * Checks that the 定制 tab refuses a logged-out touch and, once logged in, shows the customer home
 * that the server describes as type 2.
 */
package com.yq008.tinghua.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.TinghuaMainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomerTabTest extends HomeTestBase {

    /** The 定制 tab holds a logged-out touch; logged in, the server's type-2 page shows. */
    @Test
    public void customerTabIsLoginGated() throws Exception {
        TinghuaMainAct main = openMain();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_main_tab_change);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // A single down event is enough: the tab consumes it, returning true, yet the group keeps
        // home checked.
        assertTrue(main.findViewById(R.id.tab_main_customer).dispatchTouchEvent(down));
        assertEquals(R.id.tab_main_home, tabs.getCheckedRadioButtonId());

        loginDemoUser();
        // A new main screen is opened after login; the click then checks the customer tab and its
        // page loads from the server.
        main = openMain();
        main.findViewById(R.id.tab_main_customer).performClick();
        waitShown(main, "康美事业加油站");                 // customerIndex type 2: the native home
        assertEquals(R.id.tab_main_customer, ((RadioGroup) main.findViewById(R.id.rg_main_tab_change)).getCheckedRadioButtonId());
        waitShown(main, "妙语连珠");                     // its module grid
    }
}
