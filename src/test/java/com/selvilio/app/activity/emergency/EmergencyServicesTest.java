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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;

import org.junit.After;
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
 * The emergency page: the numbers come from the server with the sync of the refresh button; with
 * no trip under way and no residence country it shows the numbers of the country the device is
 * in, a number, once the user confirms, is called, and a country chosen shows its numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class EmergencyServicesTest {

    @Before
    public void setUp() throws Exception {
        SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static String number(String country, String code, String type, String number) {
        return "{\"country\":\"" + country + "\",\"country_code\":\"" + code + "\",\"country_label\":\"" + country
                + "\",\"type\":\"" + type + "\",\"number\":\"" + number + "\"}";
    }

    private static PageEmergencyServices open() {
        PageEmergencyServices page = Robolectric.buildActivity(PageEmergencyServices.class,
                new Intent(RuntimeEnvironment.getApplication(), PageEmergencyServices.class)).setup().get();
        ScreenTestRig.idle();
        return page;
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
    public void numbersOfTheDevicesCountryAreCalledOnConfirmAndAChosenCountryShowsItsOwn() throws Exception {
        SignedInRig.publish("emergency-service", number("Singapore", "SG", "police", "999"),
                number("Germany", "DE", "police", "110"), number("Singapore", "SG", "ambulance", "995"));
        ScreenTestRig.country("Germany", "DE", "DEU", "EUR");
        ScreenTestRig.country("Singapore", "SG", "SGP", "SGD");
        AppPrefs.setIpCountryCode("DE");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SignedInRig.refresh(open().findViewById(R.id.tbToolbar_btnRefresh));

        PageEmergencyServices page = open();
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

        page.searchBoxCountry.performClick();
        ScreenTestRig.idle();
        DialogUniversalPicker picker = (DialogUniversalPicker) page.getSupportFragmentManager().findFragmentByTag("emrg_picker");
        RecyclerView countries = picker.getView().findViewById(R.id.recyclerView);
        countries.measure(0, 0);
        countries.layout(0, 0, 1080, 1920);
        for (int i = 0; i < countries.getChildCount(); i++) {
            View row = countries.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals("Singapore (SG)")) row.findViewById(R.id.lyParent).performClick();
        }
        ScreenTestRig.idle();
        assertEquals("Singapore", page.countryName.getText().toString());
        assertEquals(2, numbers.getAdapter().getItemCount());
    }
}
