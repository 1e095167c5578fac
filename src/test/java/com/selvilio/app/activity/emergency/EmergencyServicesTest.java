/*
 * Robolectric tests that drive the emergency numbers page from a signed-in home screen against an
 * in-process server. Each test seeds the server inside the callback given to SignedInRig.begin and
 * restarts the app so that its start picks the data up. It then clicks the home's emergency entry
 * and opens the page that the click started. Dialogs and pickers are worked by finding their views
 * and clicking them, with ScreenTestRig.idle after each click so queued main-thread work settles
 * before the next check. Calls are verified by reading the intents the page started from its
 * Robolectric shadow.
 */
package com.selvilio.app.activity.emergency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.dialog.DialogPermission;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.sync.ItemType;

/**
 * The emergency page of the home's bottom bar: the numbers come from the server with the log-in's
 * sync; with no trip under way and no residence country it shows the numbers of the country the
 * start's IP look-up places the device in, a number, once the user confirms, is called, and a
 * country chosen shows its numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class EmergencyServicesTest {

    /**
     * JUnit runs this after a failed test too, so a test that stops at an assertion still ends the
     * rig it began.
     */
    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /**
     * Builds one emergency-number record as JSON text, using country for both country and
     * country_label; for example number("Germany","DE","police","110") gives
     * {"country":"Germany","country_code":"DE","country_label":"Germany","type":"police","number":"110"}.
     * The arguments are pasted in unescaped, so they must hold no quote or backslash.
     */
    private static String number(String country, String code, String type, String number) {
        return "{\"country\":\"" + country + "\",\"country_code\":\"" + code + "\",\"country_label\":\"" + country
                + "\",\"type\":\"" + type + "\",\"number\":\"" + number + "\"}";
    }

    @Test
    public void numbersOfTheDevicesCountryAreCalledOnConfirmAndAChosenCountryShowsItsOwn() throws Exception {
        // The callback receives the server-side account; publish takes several records at once,
        // here three numbers in two countries.
        SignedInRig.begin(account -> {
            SignedInRig.publish("emergency-service", number("Singapore", "SG", "police", "999"),
                    number("Germany", "DE", "police", "110"), number("Singapore", "SG", "ambulance", "995"));
            // The IP look-up places the device in Germany; the profile saw the emergency tutorial on another device.
            SignedInRig.publish("ip-location", "{\"query\":\"127.0.0.1\",\"country\":\"Germany\",\"countryCode\":\"DE\"}");
            // The flag is set on the server copy of profile-1, so the app learns it only when it
            // starts and syncs.
            ApiServer.store().find(account, "user/profile", "profile-1").addProperty("has_emergency_tutorial", true);
        });
        // The restart comes after the seeding so that the app's start fetches the published
        // numbers and the IP look-up result.
        SignedInRig.restart();
        // CALL_PHONE is granted before the page opens, so confirming a number starts the call
        // directly; the second test grants it only after the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SignedInRig.home.findViewById(R.id.lyGlobHome_emergency).performClick();
        PageEmergencyServices page = StartRig.open(SignedInRig.home, PageEmergencyServices.class);

        assertEquals("Germany", page.countryName.getText().toString());
        RecyclerView numbers = StartRig.laidOut(page.listCall);
        // Only the German record matches the chosen country, so of the three published numbers
        // just one row is listed and Singapore's two are left out.
        assertEquals(1, numbers.getAdapter().getItemCount());
        // Clicking the row asks for confirmation in a dialog instead of calling at once.
        numbers.getChildAt(0).performClick();
        ScreenTestRig.idle();

        // The confirm button is found by its yes text in the newest dialog's view tree.
        StartRig.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.yes)).performClick();
        ScreenTestRig.idle();

        // getNextStartedActivity removes each started intent as it returns it, so this is the
        // first intent the page started.
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:110", call.getDataString());

        page.searchBoxCountry.performClick();
        ScreenTestRig.idle();
        // The picker is a dialog fragment found by the tag emrg_picker, so its views sit in its
        // dialog's window rather than in the page.
        DialogUniversalPicker picker = (DialogUniversalPicker) page.getSupportFragmentManager().findFragmentByTag("emrg_picker");
        View window = picker.getDialog().getWindow().getDecorView();
        ((EditText) window.findViewById(R.id.edt_search)).setText("Singapore");
        RecyclerView countries = StartRig.laidOut(window.findViewById(R.id.recyclerView));
        countries.getChildAt(0).findViewById(R.id.lyParent).performClick();
        ScreenTestRig.idle();
        assertEquals("Singapore", page.countryName.getText().toString());
        // numbers is the RecyclerView laid out earlier, whose adapter now holds Singapore's police
        // and ambulance entries: 2.
        assertEquals(2, numbers.getAdapter().getItemCount());
    }

    @Test
    public void aNumberConfirmedBeforeTheCallPermissionIsCalledOnceItIsGranted() throws Exception {
        SignedInRig.begin(account -> {
            SignedInRig.publish("emergency-service", number("Germany", "DE", "police", "110"));
            SignedInRig.publish("ip-location", "{\"query\":\"127.0.0.1\",\"country\":\"Germany\",\"countryCode\":\"DE\"}");
            ApiServer.store().find(account, "user/profile", "profile-1").addProperty("has_emergency_tutorial", true);
        });
        SignedInRig.restart();
        SignedInRig.home.findViewById(R.id.lyGlobHome_emergency).performClick();
        PageEmergencyServices page = StartRig.open(SignedInRig.home, PageEmergencyServices.class);
        StartRig.laidOut(page.listCall).getChildAt(0).performClick();
        ScreenTestRig.idle();
        StartRig.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.yes)).performClick();
        ScreenTestRig.idle();

        // the page explains the permission, the user allows it and the system grants it
        DialogPermission explain = (DialogPermission) page.getSupportFragmentManager().findFragmentByTag("show_permission");
        // Allow on the explanation dialog leads to the real permission request, which the shadow
        // records together with its request code.
        explain.getView().findViewById(R.id.dlgPermission_btnAllow).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // Robolectric records the permission request as a started activity with this action;
        // popping it here makes the call intent the next one checked below.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivity().getAction());
        // The shadow application is granted the permission before the result is delivered, so the
        // permission state matches the GRANTED result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not call this callback itself, so the test calls it with the recorded
        // request code and permissions.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The number confirmed before the grant is now called, with no second confirmation.
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:110", call.getDataString());
    }

    /**
     * A trip under way holds a coach saved on this phone before its upload, with no UTC times yet:
     * the page opens on the numbers of the device's country.
     */
    @Test
    public void aTripUnderWayWithAnItemWithoutUtcTimesShowsTheDevicesCountry() throws Exception {
        SignedInRig.begin(account -> {
            SignedInRig.publish("emergency-service", number("Germany", "DE", "police", "110"));
            SignedInRig.publish("ip-location", "{\"query\":\"127.0.0.1\",\"country\":\"Germany\",\"countryCode\":\"DE\"}");
            ApiServer.store().find(account, "user/profile", "profile-1").addProperty("has_emergency_tutorial", true);
            // The coach inserted below points at this trip by its server id, trip-Oslo.
            SignedInRig.trip(account, "Oslo", -1);
        });
        SignedInRig.restart();
        // The coach is written to the session's local database only after the restart and carries
        // only the fields set here, with no times at all.
        TripItems coach = new TripItems();
        coach.setId_server("");
        coach.setTrip_id_server("trip-Oslo");
        coach.setTripItemType(ItemType.COACH.toString());
        DbService.getSessionInstance().getTripItemsDao().insert(coach);
        SignedInRig.home.findViewById(R.id.lyGlobHome_emergency).performClick();
        PageEmergencyServices page = StartRig.open(SignedInRig.home, PageEmergencyServices.class);

        // Even with the Oslo trip under way, the page opens on the IP look-up's country.
        assertEquals("Germany", page.countryName.getText().toString());
    }
}
