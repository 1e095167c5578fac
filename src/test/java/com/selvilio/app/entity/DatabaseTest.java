package com.selvilio.app.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.SchemaUpgradeHelper;

/**
 * Opens the app's database the way DbService does (SchemaUpgradeHelper, encrypted through the
 * SQLCipher stand-in) and checks the schema and a trip round trip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseTest {

    private Database openDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        return new SchemaUpgradeHelper(context, "travbuddy.sqlite").getEncryptedWritableDb("test-opener");
    }

    private static Set<String> strings(Cursor cursor, boolean columnNames) {
        Set<String> names = new HashSet<>();
        try {
            if (columnNames) {
                names.addAll(Arrays.asList(cursor.getColumnNames()));
            } else {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    @Test
    public void freshDatabaseHasEveryTableAndColumn() {
        Database db = openDatabase();
        Set<String> tables = strings(db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[] {"table"}), false);
        DaoSession session = new DaoMaster(db).newSession();
        assertEquals(101, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertTrue(dao.getTablename(), tables.contains(dao.getTablename()));
            Set<String> columns = strings(db.rawQuery("SELECT * FROM \"" + dao.getTablename() + "\" LIMIT 0", null), true);
            assertEquals(dao.getTablename(), new HashSet<>(Arrays.asList(dao.getAllColumns())), columns);
        }
    }

    @Test
    public void tripWithFlightReadsBackTheSame() {
        Database db = openDatabase();
        DaoSession session = new DaoMaster(db).newSession();

        TripsData trip = new TripsData();
        trip.setMobile_id("trip-mobile-1");
        trip.setId_server("trip-server-1");
        trip.setTrip_title("Lisbon");
        trip.setTrip_start_date(1717200000);
        trip.setTrip_end_date(1717804800);
        trip.setTrip_start_date_new(new Date(1717200000000L));
        trip.setIs_demo(false);
        long tripId = session.getTripsDataDao().insert(trip);

        TripItemFlights flight = new TripItemFlights();
        flight.setMobile_id("flight-mobile-1");
        flight.setId_server("flight-server-1");
        flight.setFlight_no("TP1351");
        flight.setFlight_carrier("TAP");
        flight.setFlight_departure_date_new(new Date(1717214400000L));
        flight.setFlight_depature_airport_lat(51.47);
        flight.setFlight_depature_airport_long(-0.4543);
        flight.setIs_map_valid(true);
        session.getTripItemFlightsDao().insert(flight);

        TripItems item = new TripItems();
        item.setMobile_id("item-mobile-1");
        item.setTrip_id(tripId);
        item.setTrip_id_server("trip-server-1");
        item.setId_server("flight-server-1");
        item.setTripItemType("FLIGHT");
        item.setStart_datetime_new(new Date(1717214400000L));
        item.setUtc_start_date(1717214400);
        session.getTripItemsDao().insert(item);

        // A second session has its own identity scope, so everything below is read from the file.
        DaoSession reader = new DaoMaster(db).newSession();
        TripsData readTrip = reader.getTripsDataDao().load(tripId);
        assertEquals("Lisbon", readTrip.getTrip_title());
        assertEquals("trip-server-1", readTrip.getId_server());
        assertEquals(1717804800, readTrip.getTrip_end_date());
        assertEquals(new Date(1717200000000L), readTrip.getTrip_start_date_new());
        assertEquals(Boolean.FALSE, readTrip.getIs_demo());

        List<TripItems> items = reader.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Trip_id_server.eq("trip-server-1")).list();
        assertEquals(1, items.size());
        TripItems readItem = items.get(0);
        assertEquals(Long.valueOf(tripId), readItem.getTrip_id());
        assertEquals("FLIGHT", readItem.getTripItemType());
        assertEquals(new Date(1717214400000L), readItem.getStart_datetime_new());
        assertEquals(Integer.valueOf(1717214400), readItem.getUtc_start_date());

        TripItemFlights readFlight = reader.getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(readItem.getId_server())).unique();
        assertEquals("TP1351", readFlight.getFlight_no());
        assertEquals("TAP", readFlight.getFlight_carrier());
        assertEquals(new Date(1717214400000L), readFlight.getFlight_departure_date_new());
        assertEquals(51.47, readFlight.getFlight_depature_airport_lat(), 0.0);
        assertEquals(-0.4543, readFlight.getFlight_depature_airport_long(), 0.0);
        assertEquals(Boolean.TRUE, readFlight.getIs_map_valid());
        assertEquals("flight-mobile-1", readFlight.getMobile_id());
    }
}
