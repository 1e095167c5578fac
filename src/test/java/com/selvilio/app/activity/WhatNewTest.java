package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.home.PageHomeStart;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The what's-new page: after an update the start page opens it once, and its button closes it; from
 * the side menu of the home screen the app starts into, it shows the app's version (the manifest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class WhatNewTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void startPageShowsWhatIsNewOnceAfterAnUpdate() throws Exception {
        SignedInRig.begin();
        SignedInRig.restart();
        // The device installs an update whose release notes the server has; the start page opens them.
        SignedInRig.update();
        ScreenTestRig.offline();
        Activity page = Launcher.open(SignedInRig.home, PageWhatNew.class);
        String title = ((TextView) page.findViewById(R.id.actWhatNew_version)).getText().toString();
        assertTrue(title, title.startsWith(page.getString(R.string.whats_new_title)));
        assertEquals(page.getString(R.string.whats_new_content),
                ((TextView) page.findViewById(R.id.actWhatNew_content)).getText().toString());
        page.findViewById(R.id.actWhatNew_btnClose).performClick();
        assertTrue(page.isFinishing());

        // the next visit of the start page opens it no more: home's Home button, without a trip, hands over to it
        SignedInRig.home.findViewById(R.id.lyGlobHome_home).performClick();
        Activity again = StartRig.open(StartRig.open(SignedInRig.home, PageHomeTripPie.class), PageHomeStart.class);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void whatIsNewFromTheSideMenuShowsTheAppsVersion() throws Exception {
        Launcher.makeAccountWithTrip(ApiServer.start(0), "Oslo");
        Activity home = Launcher.logIn(Launcher.toGetStarted());
        ScreenTestRig.idle();
        home.findViewById(R.id.tbToolbar_btnMenu).performClick();
        ScreenTestRig.idle();
        assertTrue(((BaseHomeActivity) home).slidingMenu.isMenuShowing());
        home.findViewById(R.id.sideMenu2_btnWhatNew).performClick();

        Activity page = Launcher.open(home, PageWhatNew.class);
        assertEquals(page.getString(R.string.whats_new_title) + " 1.0",
                ((TextView) page.findViewById(R.id.actWhatNew_version)).getText().toString());
    }
}
