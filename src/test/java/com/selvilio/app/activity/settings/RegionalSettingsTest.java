package com.selvilio.app.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.activity.SplashScreenTest;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.DateUtil;

/**
 * The regional settings from the app's start: signed in on the app's pages and started again, the
 * user sets the residence country the page asks for, then picks a currency and a time zone of that
 * country; both are kept on the device and on the server, and the trip page shows the rate and
 * the home time with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class RegionalSettingsTest {

    private static final long DAY = 86400;

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static List<String> entries(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) out.add(String.valueOf(spinner.getItemAtPosition(i)));
        return out;
    }

    /** The app started from the launcher, signed in: the start-up sync, then home. */
    private static Activity start() throws Exception {
        ScreenTestRig.idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreen.class.getName());
        return Launcher.open(Robolectric.buildActivity(SplashScreen.class, launch).setup().get(), PageHomeTripPie.class);
    }

    /** Side menu, Settings, Regional settings. */
    private static PageSettingRegionalSettings openRegional(Activity from) throws Exception {
        from.findViewById(R.id.sideMenu2_btnSettings).performClick();
        Activity list = Launcher.open(from, PageSettingList.class);
        list.findViewById(R.id.setting_lblRegionalSettings).performClick();
        return (PageSettingRegionalSettings) Launcher.open(list, PageSettingRegionalSettings.class);
    }

    @Test
    public void currencyAndTimeZoneOfTheResidenceAreKeptAndShownOnTheTripPage() throws Exception {
        ScreenTestRig.begin();
        // An account with a trip to Tokyo, its free plan and the server's rates, made as on another device.
        Launcher.makeAccountWithTrip(ApiServer.start(0), "Tokyo");
        Store store = ApiServer.store();
        Store.Account account = store.findByEmail(Launcher.EMAIL);
        String profile = store.list(account, "user/profile").get(0).getAsJsonObject().get("id").getAsString();
        String trip = store.list(account, "profile/" + profile + "/trip").get(0).getAsJsonObject().get("id").getAsString();
        long checkIn = System.currentTimeMillis() / 1000 + 7 * DAY;
        store.put(account, "profile/" + profile + "/trip/" + trip + "/trip_items", json("{'mobile_id':'hotel-1','type':'hotel_ci',"
                + "'hotel_name':'Hotel Tokyo','hotel_city':'Tokyo','hotel_country':'Japan','hotel_country_code':'JP',"
                + "'hotel_address_lat':'35.68','hotel_address_long':'139.69','trip_docs_id':[],'hotel_checkin_date':" + checkIn
                + ",'hotel_checkout_date':" + (checkIn + 2 * DAY) + ",'tz_start':'Asia/Tokyo','tz_end':'Asia/Tokyo'}"));
        store.put(account, "currency-rates", json("{'code':'GBP','rate':0.8,'name':'Pound Sterling'}"));
        store.put(account, "currency-rates", json("{'code':'JPY','rate':152,'name':'Japanese Yen'}"));
        account.singles.put("subscription", json("{'user_category':'free','packages':[]}"));

        // Signed in on the app's pages, then the app started again from the launcher.
        Launcher.logIn(Launcher.toGetStarted());
        Activity home = start();

        // Without a residence country the page offers to set it in the profile.
        PageSettingRegionalSettings regional = openRegional(home);
        assertEquals(View.GONE, regional.findViewById(R.id.pageRegionalSetting_currencySpinner).getVisibility());
        regional.findViewById(R.id.pageRegionalSetting_textResidenceEmpty).performClick();
        PageProfile page = (PageProfile) Launcher.open(regional, PageProfile.class);
        page.findViewById(R.id.prflPrs_profileInformation).performClick();
        ScreenTestRig.idle();
        page.findViewById(R.id.actProfileDetailTxt_residenceCountry).performClick();
        ScreenTestRig.idle();
        DialogFragment picker = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("nationality_picker");
        ((EditText) picker.getDialog().findViewById(R.id.edt_search)).setText("Portugal");
        RecyclerView rows = picker.getDialog().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.lyParent).performClick();
        ScreenTestRig.idle();
        page.findViewById(R.id.rowFooterListview_btnSave).performClick();
        SignedInRig.await("the residence on the server", () -> store.list(account, "user/profile").toString().contains("\"residence_country\":\"Portugal\""));

        // The page again: the server's currency codes, and the zones of Portugal from the server.
        regional = openRegional(page);
        Spinner currency = regional.findViewById(R.id.pageRegionalSetting_currencySpinner);
        Spinner zone = regional.findViewById(R.id.pageRegionalSetting_timezoneSpinner);
        SignedInRig.await("the zones of Portugal", () -> zone.getCount() > 0);
        assertTrue(entries(currency).contains("NOK"));
        assertEquals(Arrays.asList("", "Atlantic/Azores", "Atlantic/Madeira", "Europe/Lisbon"), entries(zone));
        currency.setSelection(entries(currency).indexOf("GBP"));
        ScreenTestRig.idle();
        zone.setSelection(1);
        ScreenTestRig.idle();

        assertEquals("GBP", AppPrefs.getUserSettingDetailCurrency());
        assertEquals("Atlantic/Azores", AppPrefs.getUserSettingDetailTimezone());
        SignedInRig.await("the settings on the server", () -> new Gson().toJson(account.singles.get("user/setting"))
                .matches(".*\"currency\":\"GBP\".*\"timezone\":\"Atlantic/Azores\".*"));

        // The app started again: the trip page shows the yen against the pound, and the time at home
        // (as the clock read there at some moment since the start: the page sets it once).
        Set<String> homeTimes = new HashSet<>(Collections.singleton(DateUtil.formatTimeInZone("Atlantic/Azores")));
        home = start();
        TextView rate = home.findViewById(R.id.home_landingSectionCurrencyRates);
        TextView time = home.findViewById(R.id.home_landingSectionLocationTime);
        SignedInRig.await("the rate and the home time", () -> {
            homeTimes.add(DateUtil.formatTimeInZone("Atlantic/Azores"));
            return rate.getText().toString().endsWith("JPY") && homeTimes.contains(time.getText().toString());
        });
        assertEquals("1 GBP", ((TextView) home.findViewById(R.id.home_landingSectionCurrencySymbol)).getText().toString());
        assertEquals("190 JPY", rate.getText().toString());
    }
}
