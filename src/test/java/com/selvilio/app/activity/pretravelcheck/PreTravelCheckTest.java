package com.selvilio.app.activity.pretravelcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.services.DbService;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.DateUtil;

/**
 * A pre-travel check of a trip, as the sync stores it (a TravelDocs row with its message levels,
 * dates in Unix seconds),
 * opened the way the app opens it: listed in the library tab of PageTravelDocs, tapped into PageTravelDocView, and
 * one of its sections into PageTravelDocsDetail, which shows that section's messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PreTravelCheckTest {

    private static final long DAY = 24L * 3600L;

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        ScreenTestRig.offline();
        Profile profile = new Profile();
        profile.setId_server("profile-1");
        long id = DbService.getSessionInstance().getProfileDao().insert(profile);
        AppPrefs.setPrimaryProfile(id, "profile-1");
        ScreenTestRig.country("Portugal", "PT", "PRT", "EUR");
        ScreenTestRig.country("Japan", "JP", "JPN", "JPY");

        TravelDocs check = new TravelDocs();
        check.setId_server("ptc-1");
        check.setTrip_id("trip-1");
        check.setTitle("Tokyo");
        check.setCountry_departure("Portugal");
        check.setCountry_departure_code("PT");
        check.setCountry_arrival("Japan");
        check.setCountry_arrival_code("JP");
        check.setArrival_date_new(new Date(DateUtil.now() + 30 * DAY));
        check.setDeparture_date_new(new Date(0));
        check.setPassport_expiration_new(new Date(DateUtil.now() + 900 * DAY));
        check.setPassport_id("");
        check.setPassport_no("K1234567");
        check.setPassport_issuing_country("PT");
        check.setStatus("Green");
        check.setLevel1_messages("[{\"message\":\"No visa is needed for stays up to 90 days.\",\"message_status\":\"Green\"}]");
        check.setLevel2_messages("[]");
        check.setLevel3_messages("[]");
        check.setLevel4_messages("[{\"message\":\"Declare cash above 1,000,000 yen.\",\"message_status\":\"Amber\"}]");
        check.setLevel5_messages("[]");
        check.setLevel6_messages("[]");
        DbService.getSessionInstance().getTravelDocsDao().insert(check);
    }

    private static void idle() {
        ScreenTestRig.idle();
    }

    @Test
    public void aTripsCheckIsListedAndItsCustomsSectionShowsItsMessages() {
        PageTravelDocs docs = Robolectric.buildActivity(PageTravelDocs.class,
                new Intent(RuntimeEnvironment.getApplication(), PageTravelDocs.class)).setup().get();
        idle();
        docs.findViewById(R.id.travDoc_btnMyLibrary).performClick();
        idle();
        RecyclerView list = docs.rvPretravel;
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        idle();

        Intent viewIntent = shadowOf(docs).getNextStartedActivity();
        assertNotNull("a check opens its overview", viewIntent);
        assertEquals(PageTravelDocView.class.getName(), viewIntent.getComponent().getClassName());
        assertEquals("ptc-1", viewIntent.getStringExtra(PageTravelDocView.ptcIdKey));

        PageTravelDocView overview = Robolectric.buildActivity(PageTravelDocView.class, viewIntent).setup().get();
        idle();
        overview.findViewById(R.id.actTrvlDocView_customs).performClick();
        Intent detailIntent = shadowOf(overview).getNextStartedActivity();
        assertEquals(PageTravelDocsDetail.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(4, detailIntent.getIntExtra(PageTravelDocsDetail.CODE_EXTRA, 0));

        PageTravelDocsDetail detail = Robolectric.buildActivity(PageTravelDocsDetail.class, detailIntent).setup().get();
        idle();
        String html = shadowOf(detail.content).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Declare cash above 1,000,000 yen."));
        assertTrue(html.contains("<li class='warning'>"));
    }
}
