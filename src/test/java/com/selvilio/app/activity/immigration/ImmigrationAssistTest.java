package com.selvilio.app.activity.immigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Immigration;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.Crypto;
import app.sync.DateUtil;

/**
 * The immigration assistant: a trip's immigration form, as the sync stores it, listed on
 * PageImmigrationAssistList, opened in PageImmigrationAssistListDetails, edited in
 * PageImmigrationAssistListEdit and sent to the API server on Save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ImmigrationAssistTest {

    private ProfileServer server;
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        server = new ProfileServer();
        session = DbService.getSessionInstance();
        TripsData trip = new TripsData();
        trip.setId_server("trip-1");
        trip.setMobile_id("dev_1");
        trip.setTrip_title("Tokyo");
        trip.setTrip_start_date((int) (DateUtil.now() + 86400 * 20));
        trip.setTrip_end_date((int) (DateUtil.now() + 86400 * 30));
        long tripId = session.getTripsDataDao().insert(trip);
        Immigration form = new Immigration();
        form.setId_server("imm-1");
        form.setTrip_id(tripId);
        form.setTrip_id_server("trip-1");
        form.setTrip_item_id_server("flight-1");
        form.setDestination_country("Japan");
        form.setDestination_country_code("JP");
        form.setArrival_place("Narita");
        form.setArrival_flight_no("TP123");
        form.setPassport_no(Crypto.encrypt("K1234567"));
        form.setPassport_place_of_issue("Lisbon");
        Date none = new Date(0);
        form.setArrival_date_new(new Date(DateUtil.now() + 86400 * 20));
        form.setDeparture_date_new(none);
        form.setPassport_issue_date_new(none);
        form.setPassport_expiry_date_new(none);
        form.setVisa_valid_from(none);
        form.setVisa_expiry_date(none);
        form.setVisit_address("1-1 Ginza");
        form.setVisit_address_name("Hotel Ginza");
        form.setVisit_address_desc("");
        form.setVisit_address_type("hotel");
        form.setVisa_required(false);
        form.setVisa_no(Crypto.encrypt(""));
        form.setVisa_id("");
        form.setMobile_id("dev_2");
        session.getImmigrationDao().insert(form);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTripsFormIsListedOpenedEditedAndSentToTheServer() {
        PageImmigrationAssistList list = Robolectric.buildActivity(PageImmigrationAssistList.class,
                new Intent(RuntimeEnvironment.getApplication(), PageImmigrationAssistList.class)).setup().get();
        ScreenTestRig.idle();
        ListView rows = list.listView;
        assertEquals(1, rows.getAdapter().getCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getAdapter().getView(0, null, rows).performClick();
        ScreenTestRig.idle();
        Intent detailsIntent = shadowOf(list).getNextStartedActivity();
        assertNotNull(detailsIntent);
        assertEquals(PageImmigrationAssistListDetails.class.getName(), detailsIntent.getComponent().getClassName());

        PageImmigrationAssistListDetails details = Robolectric.buildActivity(PageImmigrationAssistListDetails.class, detailsIntent).setup().get();
        ScreenTestRig.idle();
        // The passport number shows masked but for its first and last characters.
        assertEquals("K******7", ((TextView) details.findViewById(R.id.immigration_passportNumberField)).getText().toString());
        details.findViewById(R.id.editImmigration).performClick();
        Intent editIntent = shadowOf(details).getNextStartedActivity();
        assertEquals("imm-1", editIntent.getStringExtra("immigrationIdServer"));

        PageImmigrationAssistListEdit edit = Robolectric.buildActivity(PageImmigrationAssistListEdit.class, editIntent).setup().get();
        ScreenTestRig.idle();
        assertEquals("K1234567", edit.passportNumber.getText().toString());
        edit.arrivalNo.setText("TP999");
        edit.findViewById(R.id.editImmigrationSave).performClick();
        ScreenTestRig.idle();

        String key = "profile/" + server.profileIdServer + "/immigration";
        assertEquals(1, server.count(key));
        JsonObject sent = ApiServer.store().list(ApiServer.store().accounts.values().iterator().next(), key).get(0).getAsJsonObject();
        assertEquals("TP999", sent.get("arrival_flight_no").getAsString());
        assertEquals("K1234567", sent.get("passport_no").getAsString());
        assertTrue("the edit screen closes after saving", edit.isFinishing());
    }
}
