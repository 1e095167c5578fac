package com.selvilio.app.activity.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.EmergencyServiceNumber;
import com.selvilio.app.services.DbService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.sync.AppPrefs;

/**
 * The emergency page: with no trip under way and no residence country it shows the numbers of the
 * country the device is in, and a number, once the user confirms, is called.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class EmergencyServicesTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        AppPrefs.setPrimaryProfile(1L, "profile-1");
    }

    private static void number(String country, String code, String type, String number) {
        EmergencyServiceNumber n = new EmergencyServiceNumber();
        n.setCountry(country);
        n.setCountry_code(code);
        n.setCountry_label(country);
        n.setType(type);
        n.setNumber(number);
        DbService.getSessionInstance().getEmergencyServiceNumberDao().insert(n);
    }

    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void numbersOfTheDevicesCountryAreShownAndCalledOnConfirm() {
        number("Singapore", "SG", "police", "999");
        number("Germany", "DE", "police", "110");
        AppPrefs.setIpCountryCode("DE");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        PageEmergencyServices page = Robolectric.buildActivity(PageEmergencyServices.class,
                new Intent(RuntimeEnvironment.getApplication(), PageEmergencyServices.class)).setup().get();
        ScreenTestRig.idle();
        assertEquals("Germany", page.countryName.getText().toString());
        RecyclerView numbers = page.listCall;
        assertEquals(1, numbers.getAdapter().getItemCount());
        numbers.measure(0, 0);
        numbers.layout(0, 0, 1080, 1920);
        numbers.getChildAt(0).performClick();
        ScreenTestRig.idle();

        Dialog confirm = ShadowDialog.getLatestDialog();
        Button yes = button(confirm.getWindow().getDecorView(), page.getString(R.string.yes));
        assertNotNull(yes);
        yes.performClick();
        ScreenTestRig.idle();

        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:110", call.getDataString());
    }
}
