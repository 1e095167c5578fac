package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older add-participant dialog: manual entry hands back an empty participant marked as not
 * picked from the contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class DialogAddPeopleTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
    }

    @Test
    public void manualEntryReturnsAnEmptyParticipant() {
        DialogAddPeople dialog = Robolectric.buildActivity(DialogAddPeople.class).setup().get();
        dialog.findViewById(R.id.dlgBtn_prtcManual).performClick();
        ScreenTestRig.idle();

        ShadowActivity shadow = shadowOf(dialog);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertFalse(result.getBooleanExtra("oneLine", true));
        assertEquals("", result.getStringExtra("name"));
        assertEquals("", result.getStringExtra("photo"));
    }

    @Test
    public void pictureResultIsHandedBackEmpty() {
        ActivityController<DialogAddPeople> controller = Robolectric.buildActivity(DialogAddPeople.class).setup();
        DialogAddPeople dialog = controller.get();
        // The picture path comes back on request 12.
        shadowOf(dialog).callOnActivityResult(12, Activity.RESULT_OK, new Intent());
        ScreenTestRig.idle();

        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals("", result.getStringExtra("pictPath"));
        assertEquals("image/jpeg", result.getStringExtra("pictPathExt"));
        assertTrue(dialog.isFinishing());
    }
}
