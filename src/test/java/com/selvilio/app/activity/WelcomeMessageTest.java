package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The two-page welcome: Next and Back turn its pages, the back key does nothing, Close ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class WelcomeMessageTest {

    @Test
    public void pagesTurnAndOnlyCloseEndsIt() throws Exception {
        ScreenTestRig.begin();
        DialogWelcomeMessage welcome = Robolectric.buildActivity(DialogWelcomeMessage.class).setup().get();
        TextView text = welcome.findViewById(R.id.textDescription);
        String first = text.getText().toString();
        assertTrue(first, first.endsWith("trips@app.example"));

        welcome.findViewById(R.id.dlg_btnNext).performClick();
        assertTrue(text.getText().toString().startsWith("View your auto-generated itinerary"));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.dlg_btnClose).getVisibility());
        ScreenTestRig.idle();
        welcome.findViewById(R.id.dlg_btnBack).performClick();
        assertEquals(first, text.getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.dlg_btnClose).getVisibility());

        welcome.onBackPressed();
        assertFalse(welcome.isFinishing());
        ScreenTestRig.idle();
        welcome.findViewById(R.id.dlg_btnClose).performClick();
        assertTrue(welcome.isFinishing());
    }
}
