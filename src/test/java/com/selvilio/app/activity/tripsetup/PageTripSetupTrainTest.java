package com.selvilio.app.activity.tripsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.DateUtil;
import app.sync.ItemType;

/**
 * The older train page: a new train typed into its form is stored with its trip item on the
 * current trip and sent to the server under that trip; a train that arrives before it leaves is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PageTripSetupTrainTest {

    private TripsData trip;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        // A signed-in account with the trip the train joins, brought down by the app's sync.
        account = SignedInRig.begin(account -> SignedInRig.trip(account, "Vienna", 10));
        trip = SignedInRig.synced("Vienna");
        // The trip's itinerary, opened from its home page, makes it the current trip.
        SignedInRig.home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        StartRig.open(SignedInRig.home, PageTripItemList.class);
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static String date(int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return DateUtil.createShortDateFormat().format(c.getTime());
    }

    private PageTripSetupTrain fill(String trainNo, String depDate, String depTime, String arrDate, String arrTime) {
        PageTripSetupTrain page = Robolectric.buildActivity(PageTripSetupTrain.class).setup().get();
        ScreenTestRig.idle();
        page.txtTrainNo.setText(trainNo);
        page.txtCarrier.setText("OBB");
        page.txtPassenger.setText("Ana Example");
        page.txtDepStation.setText("Wien Hbf");
        page.txtDepDate.setText(depDate);
        page.txtDepTime.setText(depTime);
        page.txtDepPlatform.setText("7");
        page.txtArrStation.setText("Salzburg Hbf");
        page.txtArrDate.setText(arrDate);
        page.txtArrTime.setText(arrTime);
        page.txtArrPlatform.setText("2");
        return page;
    }

    @Test
    public void newTrainIsStoredWithItsTripItemAndSent() throws Exception {
        PageTripSetupTrain page = fill("RJ 540", date(4), "08:30", date(4), "11:00");
        page.findViewById(R.id.stpTripTrain_btnSave).performClick();
        ScreenTestRig.idle();

        DaoSession session = DbService.getSessionInstance();
        TripItemTrain train = session.getTripItemTrainDao().queryBuilder()
                .where(TripItemTrainDao.Properties.Train_train_no.eq("RJ 540")).unique();
        assertNotNull("the train row is stored", train);
        assertEquals("Wien Hbf", train.getTrain_depature_station());
        assertEquals("Salzburg Hbf", train.getTrain_arrival_station());
        // 08:30 as seconds after midnight, in the zone the page stores times in.
        assertEquals(Integer.valueOf(8 * 3600 + 30 * 60), train.getTrain_depature_time());

        TripItems item = session.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Mobile_id.eq(train.getMobile_id())).unique();
        assertNotNull("its trip item shares the mobile id", item);
        assertEquals(ItemType.TRAIN.toString(), item.getTripItemType());
        assertEquals(trip.getId(), item.getTrip_id());

        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PageTripSetupItemList.class.getName(), next.getComponent().getClassName());

        // The train is sent under the trip; the server's id comes back into both rows.
        long end = System.currentTimeMillis() + SignedInRig.LIMIT_MS;
        while (!Boolean.TRUE.equals(session.getTripItemTrainDao().load(train.getId()).getSync())) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the upload");
            Thread.sleep(20);
            ScreenTestRig.idle();
        }
        session.clear();
        train = session.getTripItemTrainDao().load(train.getId());
        JsonObject sent = ApiServer.store().find(account, "profile/profile-1/trip/trip-Vienna/trip_items", train.getMobile_id());
        assertEquals("RJ 540", sent.get("train_train_no").getAsString());
        assertEquals(sent.get("id").getAsString(), train.getId_server());
        assertEquals(train.getId_server(), session.getTripItemsDao().load(item.getId()).getId_server());
    }

    @Test
    public void trainArrivingBeforeItLeavesIsNotStored() {
        PageTripSetupTrain page = fill("RJ 541", date(4), "08:30", date(3), "11:00");
        page.findViewById(R.id.stpTripTrain_btnSave).performClick();
        ScreenTestRig.idle();

        assertNull(DbService.getSessionInstance().getTripItemTrainDao().queryBuilder()
                .where(TripItemTrainDao.Properties.Train_train_no.eq("RJ 541")).unique());
        assertNotNull("the arrival date is flagged", page.txtArrDate.getError());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
