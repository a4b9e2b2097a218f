/*
 * Checks the analytics events that the app records through the class a, whose events list the
 * tests read in order.
 */
package com.mivorio.dev660614.app708888;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.flurry.android.a;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Before
    public void newSession() {
        // Runs a.b() and empties a.events before each test, so event indexes start at 0.
        a.b();
        a.events.clear();
    }

    @Test
    public void startingTheAppRecordsLaunchAndPageView() {
        // setup() takes the index screen through create, start and resume; exactly two events must
        // follow, app_launch and then one page_view.
        Robolectric.buildActivity(Gallery115336.class).setup();
        assertEquals("app_launch", a.events.get(0).getKey());
        assertEquals("page_view", a.events.get(1).getKey());
        assertEquals("Photo Index", a.events.get(1).getValue().get("activity_type"));
        assertEquals(2, a.events.size());
    }

    @Test
    public void emptyScreenTypeIsLeftOut() {
        a.start(new AppLaunchListener());
        // An empty screen name must leave activity_type out of the last event, which must still
        // carry package_name.
        AnalyticsTracker.logPageView("");
        Map<String, String> params = a.events.get(a.events.size() - 1).getValue();
        assertFalse(params.containsKey("activity_type"));
        assertEquals("com.mivorio.dev660614.app708888", params.get("package_name"));
    }
}
