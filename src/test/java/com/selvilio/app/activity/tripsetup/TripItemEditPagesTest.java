package com.selvilio.app.activity.tripsetup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.DateUtil;
import app.sync.ItemType;

/**
 * The coach and sport pages, which the app opens only to edit an item of the trip item list,
 * online: a change typed into the page is stored and sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TripItemEditPagesTest {

    private static final String ITEMS = "profile/profile-1/trip/trip-Seville/trip_items";

    private Store.Account account;
    private DaoSession session;
    private TripsData trip;

    @Before
    public void setUp() throws Exception {
        // The trip with a sport event, made on another device; the country list comes with the signed-in start.
        account = SignedInRig.begin(account -> {
            SignedInRig.trip(account, "Seville", 2);
            ApiServer.store().put(account, ITEMS, JsonParser.parseString("{'id':'sport-1','mobile_id':'m-sport-1','type':'sport_event',"
                    + "'sport_name':'Derby','sport_address_city':'Seville','sport_address_country':'Spain','sport_address_country_code':'ES',"
                    + "'sport_address_lat':37.38,'sport_address_long':-5.97,'sport_start_date':" + day(3) + ",'sport_end_date':" + day(3)
                    + ",'sport_start_time':" + DateUtil.parseTime("20:00") + ",'sport_end_time':" + DateUtil.parseTime("22:00")
                    + ",'trip_docs_id':[]}").getAsJsonObject());
        });
        SignedInRig.restart();
        session = DbService.getSessionInstance();
        trip = SignedInRig.synced("Seville");
        // The trip's itinerary, opened from its home page, makes it the current trip.
        SignedInRig.home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        StartRig.open(SignedInRig.home, PageTripItemList.class);
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static long day(int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return DateUtil.parseShortDate(DateUtil.createShortDateFormat().format(c.getTime()));
    }

    /** The item on the server and its trip item here (a coach, which no sync brings: made on this device). */
    private void held(String id, String type, ItemType itemType) {
        JsonObject onServer = new JsonObject();
        onServer.addProperty("id", id);
        onServer.addProperty("mobile_id", "m-" + id);
        onServer.addProperty("type", type);
        ApiServer.store().put(account, ITEMS, onServer);
        TripItems item = new TripItems();
        item.setMobile_id("m-" + id);
        item.setId_server(id);
        item.setTrip_id(trip.getId());
        item.setTrip_id_server("trip-Seville");
        item.setTripItemType(itemType.toString());
        session.getTripItemsDao().insert(item);
    }

    /** The intent the trip item list sends for an item's edit. */
    private static Intent edit(Class<?> page, String key, Serializable model, String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, model);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra("editMode", true);
        intent.putExtra("isMissingMap", true);
        intent.putExtra("param1", "m-" + id);
        intent.putExtra("param2", id);
        intent.putExtras(bundle);
        return intent;
    }

    @Test
    public void coachEdit() throws Exception {
        held("coach-1", "coach", ItemType.COACH);
        TripItemCoach coach = new TripItemCoach();
        coach.setMobile_id("m-coach-1");
        coach.setId_server("coach-1");
        coach.setCoach_operator("ALSA");
        coach.setCoach_no("S-101");
        coach.setCoach_passenger("Ana Silva");
        coach.setCoach_depature_station("Plaza de Armas");
        coach.setCoach_arrival_station("Cadiz");
        coach.setCoach_depature_station_lat(37.39);
        coach.setCoach_depature_station_long(-6.0);
        coach.setCoach_arrival_station_lat(36.53);
        coach.setCoach_arrival_station_long(-6.29);
        coach.setCoach_depature_date_new(new Date(day(2)));
        coach.setCoach_arrival_date_new(new Date(day(2)));
        coach.setCoach_depature_time_new(new Date(DateUtil.parseTime("09:00")));
        coach.setCoach_arrival_time_new(new Date(DateUtil.parseTime("11:00")));
        session.getTripItemCoachDao().insert(coach);

        PageTripSetupCoach page = Robolectric.buildActivity(PageTripSetupCoach.class,
                edit(PageTripSetupCoach.class, "coachModel", coach, "coach-1")).setup().get();
        ScreenTestRig.idle();
        assertEquals("S-101", page.txtCoachNo.getText().toString());
        page.txtCoachNo.setText("S-105");
        page.findViewById(R.id.stpTripCoach_btnSave).performClick();

        SignedInRig.await("the edit on the server",
                () -> "S-105".equals(Store.str(ApiServer.store().find(account, ITEMS, "coach-1"), "coach_no")));
        session.clear();
        assertEquals("S-105", session.getTripItemCoachDao().load(coach.getId()).getCoach_no());
    }

    @Test
    public void sportEdit() throws Exception {
        TripItemSport sport = session.getTripItemSportDao().queryBuilder()
                .where(TripItemSportDao.Properties.Id_server.eq("sport-1")).unique();

        PageTripSetupSport page = Robolectric.buildActivity(PageTripSetupSport.class,
                edit(PageTripSetupSport.class, "sportTripModel", sport, "sport-1")).setup().get();
        ScreenTestRig.idle();
        assertEquals("Derby", page.txtName.getText().toString());
        page.txtName.setText("Seville Derby");
        page.findViewById(2131431127).performClick(); // the save button, under the number the page binds

        SignedInRig.await("the edit on the server",
                () -> "Seville Derby".equals(Store.str(ApiServer.store().find(account, ITEMS, "sport-1"), "sport_name")));
        session.clear();
        assertEquals("Seville Derby", session.getTripItemSportDao().load(sport.getId()).getSport_name());
    }
}
