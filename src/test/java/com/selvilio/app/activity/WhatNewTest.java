package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.home.PageHomeStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The what's-new page: after an update the start page opens it once, and its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class WhatNewTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        ScreenTestRig.offline();
        AppPrefs.setPrimaryProfile(1L, "profile-1");
    }

    @Test
    public void startPageShowsWhatIsNewOnceAfterAnUpdate() {
        // as the splash screen leaves it for an update whose release notes the server has
        AppPrefs.setAppIsUpdated(0);
        AppPrefs.setHaveNewUpdate(1);
        PageHomeStart start = Robolectric.buildActivity(PageHomeStart.class).setup().get();
        ScreenTestRig.idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(PageWhatNew.class.getName(), next.getComponent().getClassName());

        PageWhatNew page = Robolectric.buildActivity(PageWhatNew.class, next).setup().get();
        String title = ((TextView) page.findViewById(R.id.actWhatNew_version)).getText().toString();
        assertTrue(title, title.startsWith(page.getString(R.string.whats_new_title)));
        assertEquals(page.getString(R.string.whats_new_content),
                ((TextView) page.findViewById(R.id.actWhatNew_content)).getText().toString());
        page.findViewById(R.id.actWhatNew_btnClose).performClick();
        assertTrue(page.isFinishing());

        // the next visit of the start page opens it no more
        PageHomeStart again = Robolectric.buildActivity(PageHomeStart.class).setup().get();
        ScreenTestRig.idle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
