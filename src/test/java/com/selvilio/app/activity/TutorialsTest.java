package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.emergency.PageEmergencyServices;
import com.selvilio.app.activity.tutorial_email_pref.DialogTutorialEmailPref;
import com.selvilio.app.activity.tutorial_emergency.DialogTutorialEmergency;
import com.selvilio.app.activity.tutorial_ptc.DialogTutorialPtc;
import com.selvilio.app.activity.tutorial_route_planner.DialogTutorialRoutePlanner;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.StringUtil;

/**
 * The tutorials the pages open until they are seen: a tap on a page turns to the next, a tap on
 * the last marks the tutorial seen, on the server and the device when online (the route planner's
 * after a sync), on the device alone offline; the emergency tutorial then opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TutorialsTest {

    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
        // The profile's defaults row, which holds the seen flags, comes with the signed-in start.
        SignedInRig.restart();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Opens the tutorial as its page does and taps each of its pages, the last one on view last. */
    private static <T extends Activity> T tapThrough(Class<T> tutorial, int pages, int last) {
        T screen = Robolectric.buildActivity(tutorial).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        for (int page = 0; page < pages; page++) {
            ScreenTestRig.idle();
            assertEquals(page, pager.getCurrentItem());
            ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(page == pages - 1 ? last : R.id.lyMainLayout).performClick();
        }
        return screen;
    }

    private boolean seenOnServer(String flag) {
        JsonObject p = ApiServer.store().find(account, "user/profile", "profile-1");
        return p.has(flag) && p.get(flag).getAsBoolean();
    }

    @Test
    public void lastPageMarksTheTutorialSeenOnServerAndDevice() throws Exception {
        DialogTutorialEmailPref tutorial = tapThrough(DialogTutorialEmailPref.class, 4, R.id.lyMainLayout);
        SignedInRig.await("the tutorial to end", tutorial::isFinishing);
        assertTrue(seenOnServer("has_email_preference_tutorial"));
        assertTrue(StringUtil.hasSeenEmailPreferenceTutorial());
    }

    @Test
    public void offlineItIsMarkedOnTheDeviceAlone() {
        ScreenTestRig.offline();
        DialogTutorialPtc tutorial = tapThrough(DialogTutorialPtc.class, 5, R.id.lyMainLayout);
        assertTrue(tutorial.isFinishing());
        assertTrue(StringUtil.hasSeenTravelAdviceFormTutorial());
        assertFalse(seenOnServer("has_travel_advice_form_tutorial"));
    }

    @Test
    public void theSeenMarkOutlivesTheAppsProcess() {
        ScreenTestRig.offline();
        tapThrough(DialogTutorialPtc.class, 5, R.id.lyMainLayout);
        // a new process reads the defaults row from the database, not the objects this one holds
        DbService.getSessionInstance().getProfileDefaultDao().detachAll();
        assertTrue(StringUtil.hasSeenTravelAdviceFormTutorial());
    }

    @Test
    public void emergencyTutorialEndsOnTheEmergencyPage() throws Exception {
        DialogTutorialEmergency tutorial = tapThrough(DialogTutorialEmergency.class, 5, R.id.lyMainLayout);
        SignedInRig.await("the emergency page", () -> shadowOf(tutorial).peekNextStartedActivity() != null);
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(PageEmergencyServices.class.getName(), next.getComponent().getClassName());
        assertTrue(seenOnServer("has_emergency_tutorial"));
        assertTrue(AppPrefs.getShowTutorialEmergency());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void routePlannerTutorialEndsAfterASync() throws Exception {
        DialogTutorialRoutePlanner tutorial = tapThrough(DialogTutorialRoutePlanner.class, 6, R.id.dlgClose);
        SignedInRig.await("the tutorial to end", tutorial::isFinishing);
        assertTrue(seenOnServer("has_route_planner_tutorial"));
    }
}
