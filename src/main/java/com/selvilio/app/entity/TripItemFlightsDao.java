/*
 * Maps TripItemFlights objects to and from rows of the TRIP_ITEM_FLIGHTS SQLite table by extending
 * greenDAO's AbstractDao with a Long key. createTable and dropTable manage the schema. The two
 * bindValues methods turn an entity into statement parameters 1 to 52. The two readEntity methods
 * turn cursor columns offset + 0 to offset + 51 back into an entity. All of these share one fixed
 * column order, the one listed in Properties and in the CREATE TABLE text, so the schema, bind
 * indices, cursor offsets and entity constructor must change together. After an insert the row id
 * is copied into the entity, and getKey and hasKey expose that id to the base class.
 */
package com.selvilio.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRIP_ITEM_FLIGHTS".
*/
public class TripItemFlightsDao extends AbstractDao<TripItemFlights, Long> {

    /**
     * Table name without quotes. createTable and dropTable spell the same name inline in quotes
     * rather than using this constant, so renaming the table touches all three places.
     */
    public static final String TABLENAME = "TRIP_ITEM_FLIGHTS";

    /**
     * Properties of entity TripItemFlights.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity property name, primary-key flag and
         * column name. Ordinal 0 with the primary-key flag set marks _id as the key column. The
         * ordinals throughout match the cursor offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run from 0 to 51 with no gaps, in column order. The bind index in bindValues is
         * always the ordinal plus one because SQLite parameters start at 1. For example,
         * Is_map_valid at ordinal 1 binds at index 2.
         */
        public final static Property Is_map_valid = new Property(1, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Gold_banner_closed = new Property(2, Boolean.class, "gold_banner_closed", false, "GOLD_BANNER_CLOSED");
        public final static Property Background = new Property(3, String.class, "background", false, "BACKGROUND");
        /**
         * Declared as java.util.Date although the column is INTEGER. The value actually in the
         * column is the millisecond count that bindValues writes from getTime().
         */
        public final static Property Flight_departure_date_new = new Property(4, java.util.Date.class, "flight_departure_date_new", false, "FLIGHT_DEPARTURE_DATE_NEW");
        public final static Property Flight_departure_time_new = new Property(5, java.util.Date.class, "flight_departure_time_new", false, "FLIGHT_DEPARTURE_TIME_NEW");
        public final static Property Flight_boarding_time_new = new Property(6, java.util.Date.class, "flight_boarding_time_new", false, "FLIGHT_BOARDING_TIME_NEW");
        public final static Property Flight_arrival_date_new = new Property(7, java.util.Date.class, "flight_arrival_date_new", false, "FLIGHT_ARRIVAL_DATE_NEW");
        public final static Property Flight_arrival_time_new = new Property(8, java.util.Date.class, "flight_arrival_time_new", false, "FLIGHT_ARRIVAL_TIME_NEW");
        public final static Property Fs_history = new Property(9, String.class, "fs_history", false, "FS_HISTORY");
        public final static Property Cancel_status = new Property(10, String.class, "cancel_status", false, "CANCEL_STATUS");
        public final static Property Checkin_credit = new Property(11, Boolean.class, "checkin_credit", false, "CHECKIN_CREDIT");
        public final static Property Checkin_url = new Property(12, String.class, "checkin_url", false, "CHECKIN_URL");
        public final static Property Tz_start = new Property(13, String.class, "tz_start", false, "TZ_START");
        public final static Property Checkin_time = new Property(14, String.class, "checkin_time", false, "CHECKIN_TIME");
        public final static Property Tz_end = new Property(15, String.class, "tz_end", false, "TZ_END");
        public final static Property Id_server = new Property(16, String.class, "id_server", false, "ID_SERVER");
        /**
         * Column names here must match the CREATE TABLE text character for character, and they are
         * spelled exactly as in that statement. Anything referring to a column through this
         * Property uses the name given here.
         */
        public final static Property Flight_depature_airport_name = new Property(17, String.class, "flight_depature_airport_name", false, "FLIGHT_DEPATURE_AIRPORT_NAME");
        public final static Property Flight_arrival_airport_name = new Property(18, String.class, "flight_arrival_airport_name", false, "FLIGHT_ARRIVAL_AIRPORT_NAME");
        public final static Property Flight_no = new Property(19, String.class, "flight_no", false, "FLIGHT_NO");
        public final static Property Flight_carrier = new Property(20, String.class, "flight_carrier", false, "FLIGHT_CARRIER");
        /**
         * This Integer-typed property sits at ordinal 21, between the carrier and mobile_id
         * columns, not with the other Integer columns at 48 to 51. Positional code must follow
         * this list rather than group columns by type.
         */
        public final static Property Flight_arrival_time = new Property(21, Integer.class, "flight_arrival_time", false, "FLIGHT_ARRIVAL_TIME");
        public final static Property Mobile_id = new Property(22, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Flight_confirmation = new Property(23, String.class, "flight_confirmation", false, "FLIGHT_CONFIRMATION");
        public final static Property Flight_pnr = new Property(24, String.class, "flight_pnr", false, "FLIGHT_PNR");
        public final static Property Flight_ticket = new Property(25, String.class, "flight_ticket", false, "FLIGHT_TICKET");
        public final static Property Booking_reference = new Property(26, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        public final static Property Flight_passenger = new Property(27, String.class, "flight_passenger", false, "FLIGHT_PASSENGER");
        public final static Property Flight_class = new Property(28, String.class, "flight_class", false, "FLIGHT_CLASS");
        public final static Property Flight_seat = new Property(29, String.class, "flight_seat", false, "FLIGHT_SEAT");
        public final static Property Flight_depature_terminal = new Property(30, String.class, "flight_depature_terminal", false, "FLIGHT_DEPATURE_TERMINAL");
        public final static Property Flight_depature_gate = new Property(31, String.class, "flight_depature_gate", false, "FLIGHT_DEPATURE_GATE");
        /**
         * Longitude precedes latitude here and at 36 and 37 for arrival. Bind indices and cursor
         * offsets follow the same order.
         */
        public final static Property Flight_depature_airport_long = new Property(32, Double.class, "flight_depature_airport_long", false, "FLIGHT_DEPATURE_AIRPORT_LONG");
        public final static Property Flight_depature_airport_lat = new Property(33, Double.class, "flight_depature_airport_lat", false, "FLIGHT_DEPATURE_AIRPORT_LAT");
        public final static Property Flight_arrival_terminal = new Property(34, String.class, "flight_arrival_terminal", false, "FLIGHT_ARRIVAL_TERMINAL");
        public final static Property Flight_arrival_gate = new Property(35, String.class, "flight_arrival_gate", false, "FLIGHT_ARRIVAL_GATE");
        public final static Property Flight_arrival_airport_long = new Property(36, Double.class, "flight_arrival_airport_long", false, "FLIGHT_ARRIVAL_AIRPORT_LONG");
        public final static Property Flight_arrival_airport_lat = new Property(37, Double.class, "flight_arrival_airport_lat", false, "FLIGHT_ARRIVAL_AIRPORT_LAT");
        public final static Property Booking_via = new Property(38, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_website = new Property(39, String.class, "booking_website", false, "BOOKING_WEBSITE");
        public final static Property Booking_contact = new Property(40, String.class, "booking_contact", false, "BOOKING_CONTACT");
        public final static Property Booking_payment = new Property(41, String.class, "booking_payment", false, "BOOKING_PAYMENT");
        public final static Property Booking_total_cost = new Property(42, String.class, "booking_total_cost", false, "BOOKING_TOTAL_COST");
        public final static Property Reward_data = new Property(43, String.class, "reward_data", false, "REWARD_DATA");
        public final static Property Duration = new Property(44, String.class, "duration", false, "DURATION");
        public final static Property Currency = new Property(45, String.class, "currency", false, "CURRENCY");
        public final static Property Sourcebox = new Property(46, String.class, "sourcebox", false, "SOURCEBOX");
        /**
         * A Boolean property over an INTEGER column holding 1, 0 or NULL, like the other three
         * flags.
         */
        public final static Property Sync = new Property(47, Boolean.class, "sync", false, "SYNC");
        public final static Property Flight_arrival_date = new Property(48, Integer.class, "flight_arrival_date", false, "FLIGHT_ARRIVAL_DATE");
        public final static Property Flight_depature_date = new Property(49, Integer.class, "flight_depature_date", false, "FLIGHT_DEPATURE_DATE");
        public final static Property Flight_depature_time = new Property(50, Integer.class, "flight_depature_time", false, "FLIGHT_DEPATURE_TIME");
        /**
         * Ordinal 51 is the last column. A new column would take ordinal 52, bind index 53 and
         * cursor offset offset + 52. It would also need a matching parameter appended to the
         * entity's full constructor.
         */
        public final static Property Flight_boarding_time = new Property(51, Integer.class, "flight_boarding_time", false, "FLIGHT_BOARDING_TIME");
    }

    /**
     * Passes the DaoConfig, which carries the database and table metadata, straight to
     * AbstractDao.
     */
    public TripItemFlightsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also passes daoSession to the AbstractDao constructor.
     */
    public TripItemFlightsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "TRIP_ITEM_FLIGHTS" (...), so calling it on an existing table does nothing. With false,
        // SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the entity types: Boolean, Date, Integer and Long become INTEGER,
        // String becomes TEXT, and Double becomes REAL. Only _id is constrained, as INTEGER
        // PRIMARY KEY AUTOINCREMENT UNIQUE, so SQLite hands out increasing row ids and never
        // reuses ones from deleted rows. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_FLIGHTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"IS_MAP_VALID\" INTEGER," + // 1: is_map_valid
                "\"GOLD_BANNER_CLOSED\" INTEGER," + // 2: gold_banner_closed
                "\"BACKGROUND\" TEXT," + // 3: background
                "\"FLIGHT_DEPARTURE_DATE_NEW\" INTEGER," + // 4: flight_departure_date_new
                "\"FLIGHT_DEPARTURE_TIME_NEW\" INTEGER," + // 5: flight_departure_time_new
                "\"FLIGHT_BOARDING_TIME_NEW\" INTEGER," + // 6: flight_boarding_time_new
                "\"FLIGHT_ARRIVAL_DATE_NEW\" INTEGER," + // 7: flight_arrival_date_new
                "\"FLIGHT_ARRIVAL_TIME_NEW\" INTEGER," + // 8: flight_arrival_time_new
                "\"FS_HISTORY\" TEXT," + // 9: fs_history
                "\"CANCEL_STATUS\" TEXT," + // 10: cancel_status
                "\"CHECKIN_CREDIT\" INTEGER," + // 11: checkin_credit
                "\"CHECKIN_URL\" TEXT," + // 12: checkin_url
                "\"TZ_START\" TEXT," + // 13: tz_start
                "\"CHECKIN_TIME\" TEXT," + // 14: checkin_time
                "\"TZ_END\" TEXT," + // 15: tz_end
                "\"ID_SERVER\" TEXT," + // 16: id_server
                "\"FLIGHT_DEPATURE_AIRPORT_NAME\" TEXT," + // 17: flight_depature_airport_name
                "\"FLIGHT_ARRIVAL_AIRPORT_NAME\" TEXT," + // 18: flight_arrival_airport_name
                "\"FLIGHT_NO\" TEXT," + // 19: flight_no
                "\"FLIGHT_CARRIER\" TEXT," + // 20: flight_carrier
                "\"FLIGHT_ARRIVAL_TIME\" INTEGER," + // 21: flight_arrival_time
                "\"MOBILE_ID\" TEXT," + // 22: mobile_id
                "\"FLIGHT_CONFIRMATION\" TEXT," + // 23: flight_confirmation
                "\"FLIGHT_PNR\" TEXT," + // 24: flight_pnr
                "\"FLIGHT_TICKET\" TEXT," + // 25: flight_ticket
                "\"BOOKING_REFERENCE\" TEXT," + // 26: booking_reference
                "\"FLIGHT_PASSENGER\" TEXT," + // 27: flight_passenger
                "\"FLIGHT_CLASS\" TEXT," + // 28: flight_class
                "\"FLIGHT_SEAT\" TEXT," + // 29: flight_seat
                "\"FLIGHT_DEPATURE_TERMINAL\" TEXT," + // 30: flight_depature_terminal
                "\"FLIGHT_DEPATURE_GATE\" TEXT," + // 31: flight_depature_gate
                "\"FLIGHT_DEPATURE_AIRPORT_LONG\" REAL," + // 32: flight_depature_airport_long
                "\"FLIGHT_DEPATURE_AIRPORT_LAT\" REAL," + // 33: flight_depature_airport_lat
                "\"FLIGHT_ARRIVAL_TERMINAL\" TEXT," + // 34: flight_arrival_terminal
                "\"FLIGHT_ARRIVAL_GATE\" TEXT," + // 35: flight_arrival_gate
                "\"FLIGHT_ARRIVAL_AIRPORT_LONG\" REAL," + // 36: flight_arrival_airport_long
                "\"FLIGHT_ARRIVAL_AIRPORT_LAT\" REAL," + // 37: flight_arrival_airport_lat
                "\"BOOKING_VIA\" TEXT," + // 38: booking_via
                "\"BOOKING_WEBSITE\" TEXT," + // 39: booking_website
                "\"BOOKING_CONTACT\" TEXT," + // 40: booking_contact
                "\"BOOKING_PAYMENT\" TEXT," + // 41: booking_payment
                "\"BOOKING_TOTAL_COST\" TEXT," + // 42: booking_total_cost
                "\"REWARD_DATA\" TEXT," + // 43: reward_data
                "\"DURATION\" TEXT," + // 44: duration
                "\"CURRENCY\" TEXT," + // 45: currency
                "\"SOURCEBOX\" TEXT," + // 46: sourcebox
                "\"SYNC\" INTEGER," + // 47: sync
                "\"FLIGHT_ARRIVAL_DATE\" INTEGER," + // 48: flight_arrival_date
                "\"FLIGHT_DEPATURE_DATE\" INTEGER," + // 49: flight_depature_date
                "\"FLIGHT_DEPATURE_TIME\" INTEGER," + // 50: flight_depature_time
                "\"FLIGHT_BOARDING_TIME\" INTEGER);"); // 51: flight_boarding_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails when the table is absent; true produces DROP TABLE
        // IF EXISTS "TRIP_ITEM_FLIGHTS". Dropping the table deletes every stored row with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_FLIGHTS\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 52 of a statement that AbstractDao prepares for writing an entity, in
     * the column order of createTable. Parameter n always holds column ordinal n - 1, and each
     * value is converted by its Java type.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemFlights entity) {
        // Clearing first matters because a statement may be reused across entities. A null field
        // skips its bind, so without this reset a NULL field would keep the previous entity's
        // value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, that is NULL, which on insert lets SQLite assign
        // the next row id. A non-null id is written as that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // Booleans go in as 1 or 0. For example, is_map_valid true binds 1L at index 2, false
            // binds 0L, and null binds nothing.
            stmt.bindLong(2, is_map_valid ? 1L: 0L);
        }
 
        Boolean gold_banner_closed = entity.getGold_banner_closed();
        if (gold_banner_closed != null) {
            stmt.bindLong(3, gold_banner_closed ? 1L: 0L);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            // Strings need no conversion; only whether they are null decides between a bound TEXT
            // value and NULL.
            stmt.bindString(4, background);
        }
 
        java.util.Date flight_departure_date_new = entity.getFlight_departure_date_new();
        if (flight_departure_date_new != null) {
            // Dates are stored as getTime() milliseconds. A Date 1000 ms past the epoch binds 1000
            // at index 5.
            stmt.bindLong(5, flight_departure_date_new.getTime());
        }
 
        java.util.Date flight_departure_time_new = entity.getFlight_departure_time_new();
        if (flight_departure_time_new != null) {
            stmt.bindLong(6, flight_departure_time_new.getTime());
        }
 
        java.util.Date flight_boarding_time_new = entity.getFlight_boarding_time_new();
        if (flight_boarding_time_new != null) {
            stmt.bindLong(7, flight_boarding_time_new.getTime());
        }
 
        java.util.Date flight_arrival_date_new = entity.getFlight_arrival_date_new();
        if (flight_arrival_date_new != null) {
            stmt.bindLong(8, flight_arrival_date_new.getTime());
        }
 
        java.util.Date flight_arrival_time_new = entity.getFlight_arrival_time_new();
        if (flight_arrival_time_new != null) {
            stmt.bindLong(9, flight_arrival_time_new.getTime());
        }
 
        String fs_history = entity.getFs_history();
        if (fs_history != null) {
            stmt.bindString(10, fs_history);
        }
 
        String cancel_status = entity.getCancel_status();
        if (cancel_status != null) {
            stmt.bindString(11, cancel_status);
        }
 
        Boolean checkin_credit = entity.getCheckin_credit();
        if (checkin_credit != null) {
            stmt.bindLong(12, checkin_credit ? 1L: 0L);
        }
 
        String checkin_url = entity.getCheckin_url();
        if (checkin_url != null) {
            stmt.bindString(13, checkin_url);
        }
 
        String tz_start = entity.getTz_start();
        if (tz_start != null) {
            stmt.bindString(14, tz_start);
        }
 
        String checkin_time = entity.getCheckin_time();
        if (checkin_time != null) {
            stmt.bindString(15, checkin_time);
        }
 
        String tz_end = entity.getTz_end();
        if (tz_end != null) {
            stmt.bindString(16, tz_end);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(17, id_server);
        }
 
        String flight_depature_airport_name = entity.getFlight_depature_airport_name();
        if (flight_depature_airport_name != null) {
            stmt.bindString(18, flight_depature_airport_name);
        }
 
        String flight_arrival_airport_name = entity.getFlight_arrival_airport_name();
        if (flight_arrival_airport_name != null) {
            stmt.bindString(19, flight_arrival_airport_name);
        }
 
        String flight_no = entity.getFlight_no();
        if (flight_no != null) {
            stmt.bindString(20, flight_no);
        }
 
        String flight_carrier = entity.getFlight_carrier();
        if (flight_carrier != null) {
            stmt.bindString(21, flight_carrier);
        }
 
        Integer flight_arrival_time = entity.getFlight_arrival_time();
        if (flight_arrival_time != null) {
            // The Integer is unboxed and widened to long for bindLong. The null check above
            // prevents the NullPointerException that unboxing null would throw.
            stmt.bindLong(22, flight_arrival_time);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(23, mobile_id);
        }
 
        String flight_confirmation = entity.getFlight_confirmation();
        if (flight_confirmation != null) {
            stmt.bindString(24, flight_confirmation);
        }
 
        String flight_pnr = entity.getFlight_pnr();
        if (flight_pnr != null) {
            stmt.bindString(25, flight_pnr);
        }
 
        String flight_ticket = entity.getFlight_ticket();
        if (flight_ticket != null) {
            stmt.bindString(26, flight_ticket);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(27, booking_reference);
        }
 
        String flight_passenger = entity.getFlight_passenger();
        if (flight_passenger != null) {
            stmt.bindString(28, flight_passenger);
        }
 
        String flight_class = entity.getFlight_class();
        if (flight_class != null) {
            stmt.bindString(29, flight_class);
        }
 
        String flight_seat = entity.getFlight_seat();
        if (flight_seat != null) {
            stmt.bindString(30, flight_seat);
        }
 
        String flight_depature_terminal = entity.getFlight_depature_terminal();
        if (flight_depature_terminal != null) {
            stmt.bindString(31, flight_depature_terminal);
        }
 
        String flight_depature_gate = entity.getFlight_depature_gate();
        if (flight_depature_gate != null) {
            stmt.bindString(32, flight_depature_gate);
        }
 
        Double flight_depature_airport_long = entity.getFlight_depature_airport_long();
        if (flight_depature_airport_long != null) {
            // bindDouble stores the coordinate as REAL. Longitude comes before latitude in index
            // order, 33 then 34, matching the column order, so swapping them would silently
            // exchange the two values.
            stmt.bindDouble(33, flight_depature_airport_long);
        }
 
        Double flight_depature_airport_lat = entity.getFlight_depature_airport_lat();
        if (flight_depature_airport_lat != null) {
            stmt.bindDouble(34, flight_depature_airport_lat);
        }
 
        String flight_arrival_terminal = entity.getFlight_arrival_terminal();
        if (flight_arrival_terminal != null) {
            stmt.bindString(35, flight_arrival_terminal);
        }
 
        String flight_arrival_gate = entity.getFlight_arrival_gate();
        if (flight_arrival_gate != null) {
            stmt.bindString(36, flight_arrival_gate);
        }
 
        Double flight_arrival_airport_long = entity.getFlight_arrival_airport_long();
        if (flight_arrival_airport_long != null) {
            stmt.bindDouble(37, flight_arrival_airport_long);
        }
 
        Double flight_arrival_airport_lat = entity.getFlight_arrival_airport_lat();
        if (flight_arrival_airport_lat != null) {
            stmt.bindDouble(38, flight_arrival_airport_lat);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(39, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(40, booking_website);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(41, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(42, booking_payment);
        }
 
        String booking_total_cost = entity.getBooking_total_cost();
        if (booking_total_cost != null) {
            stmt.bindString(43, booking_total_cost);
        }
 
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(44, reward_data);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(45, duration);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(46, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(47, sourcebox);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // sync goes in as 1 or 0 at index 48, its ordinal 47 plus one, like the other flags.
            stmt.bindLong(48, sync ? 1L: 0L);
        }
 
        Integer flight_arrival_date = entity.getFlight_arrival_date();
        if (flight_arrival_date != null) {
            // The four trailing Integers bind at 49 to 52. Each is an int widened to long, so
            // every value comes back unchanged through getInt.
            stmt.bindLong(49, flight_arrival_date);
        }
 
        Integer flight_depature_date = entity.getFlight_depature_date();
        if (flight_depature_date != null) {
            stmt.bindLong(50, flight_depature_date);
        }
 
        Integer flight_depature_time = entity.getFlight_depature_time();
        if (flight_depature_time != null) {
            stmt.bindLong(51, flight_depature_time);
        }
 
        Integer flight_boarding_time = entity.getFlight_boarding_time();
        if (flight_boarding_time != null) {
            // Index 52 is the last parameter and belongs to ordinal 51. The statement therefore
            // has 52 placeholders, one per column including _id.
            stmt.bindLong(52, flight_boarding_time);
        }
    }

    /**
     * Binds the same values to Android's SQLiteStatement directly. Its indices and conversions
     * match the DatabaseStatement overload line for line. If the two bodies drifted apart, rows
     * written through one overload would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemFlights entity) {
        // Resets all parameters to NULL so that fields skipped below do not carry over from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An id already set on the entity is written as is. Inserting an entity whose id
            // matches an existing row then fails on the primary-key constraint, unless the
            // statement in use replaces rows.
            stmt.bindLong(1, id);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(2, is_map_valid ? 1L: 0L);
        }
 
        Boolean gold_banner_closed = entity.getGold_banner_closed();
        if (gold_banner_closed != null) {
            stmt.bindLong(3, gold_banner_closed ? 1L: 0L);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(4, background);
        }
 
        java.util.Date flight_departure_date_new = entity.getFlight_departure_date_new();
        if (flight_departure_date_new != null) {
            // getTime() is negative for instants before 1970. bindLong stores the negative number
            // as is, and readEntity restores the same instant from it.
            stmt.bindLong(5, flight_departure_date_new.getTime());
        }
 
        java.util.Date flight_departure_time_new = entity.getFlight_departure_time_new();
        if (flight_departure_time_new != null) {
            stmt.bindLong(6, flight_departure_time_new.getTime());
        }
 
        java.util.Date flight_boarding_time_new = entity.getFlight_boarding_time_new();
        if (flight_boarding_time_new != null) {
            stmt.bindLong(7, flight_boarding_time_new.getTime());
        }
 
        java.util.Date flight_arrival_date_new = entity.getFlight_arrival_date_new();
        if (flight_arrival_date_new != null) {
            stmt.bindLong(8, flight_arrival_date_new.getTime());
        }
 
        java.util.Date flight_arrival_time_new = entity.getFlight_arrival_time_new();
        if (flight_arrival_time_new != null) {
            stmt.bindLong(9, flight_arrival_time_new.getTime());
        }
 
        String fs_history = entity.getFs_history();
        if (fs_history != null) {
            stmt.bindString(10, fs_history);
        }
 
        String cancel_status = entity.getCancel_status();
        if (cancel_status != null) {
            stmt.bindString(11, cancel_status);
        }
 
        Boolean checkin_credit = entity.getCheckin_credit();
        if (checkin_credit != null) {
            stmt.bindLong(12, checkin_credit ? 1L: 0L);
        }
 
        String checkin_url = entity.getCheckin_url();
        if (checkin_url != null) {
            stmt.bindString(13, checkin_url);
        }
 
        String tz_start = entity.getTz_start();
        if (tz_start != null) {
            stmt.bindString(14, tz_start);
        }
 
        String checkin_time = entity.getCheckin_time();
        if (checkin_time != null) {
            stmt.bindString(15, checkin_time);
        }
 
        String tz_end = entity.getTz_end();
        if (tz_end != null) {
            stmt.bindString(16, tz_end);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(17, id_server);
        }
 
        String flight_depature_airport_name = entity.getFlight_depature_airport_name();
        if (flight_depature_airport_name != null) {
            stmt.bindString(18, flight_depature_airport_name);
        }
 
        String flight_arrival_airport_name = entity.getFlight_arrival_airport_name();
        if (flight_arrival_airport_name != null) {
            stmt.bindString(19, flight_arrival_airport_name);
        }
 
        String flight_no = entity.getFlight_no();
        if (flight_no != null) {
            stmt.bindString(20, flight_no);
        }
 
        String flight_carrier = entity.getFlight_carrier();
        if (flight_carrier != null) {
            stmt.bindString(21, flight_carrier);
        }
 
        Integer flight_arrival_time = entity.getFlight_arrival_time();
        if (flight_arrival_time != null) {
            // Widening int to long keeps every value from -2147483648 to 2147483647 exact.
            stmt.bindLong(22, flight_arrival_time);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(23, mobile_id);
        }
 
        String flight_confirmation = entity.getFlight_confirmation();
        if (flight_confirmation != null) {
            stmt.bindString(24, flight_confirmation);
        }
 
        String flight_pnr = entity.getFlight_pnr();
        if (flight_pnr != null) {
            stmt.bindString(25, flight_pnr);
        }
 
        String flight_ticket = entity.getFlight_ticket();
        if (flight_ticket != null) {
            stmt.bindString(26, flight_ticket);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(27, booking_reference);
        }
 
        String flight_passenger = entity.getFlight_passenger();
        if (flight_passenger != null) {
            stmt.bindString(28, flight_passenger);
        }
 
        String flight_class = entity.getFlight_class();
        if (flight_class != null) {
            stmt.bindString(29, flight_class);
        }
 
        String flight_seat = entity.getFlight_seat();
        if (flight_seat != null) {
            stmt.bindString(30, flight_seat);
        }
 
        String flight_depature_terminal = entity.getFlight_depature_terminal();
        if (flight_depature_terminal != null) {
            stmt.bindString(31, flight_depature_terminal);
        }
 
        String flight_depature_gate = entity.getFlight_depature_gate();
        if (flight_depature_gate != null) {
            stmt.bindString(32, flight_depature_gate);
        }
 
        Double flight_depature_airport_long = entity.getFlight_depature_airport_long();
        if (flight_depature_airport_long != null) {
            // The Double is unboxed for bindDouble. SQLite REAL holds a full double, so ordinary
            // coordinates read back exactly through getDouble.
            stmt.bindDouble(33, flight_depature_airport_long);
        }
 
        Double flight_depature_airport_lat = entity.getFlight_depature_airport_lat();
        if (flight_depature_airport_lat != null) {
            stmt.bindDouble(34, flight_depature_airport_lat);
        }
 
        String flight_arrival_terminal = entity.getFlight_arrival_terminal();
        if (flight_arrival_terminal != null) {
            stmt.bindString(35, flight_arrival_terminal);
        }
 
        String flight_arrival_gate = entity.getFlight_arrival_gate();
        if (flight_arrival_gate != null) {
            stmt.bindString(36, flight_arrival_gate);
        }
 
        Double flight_arrival_airport_long = entity.getFlight_arrival_airport_long();
        if (flight_arrival_airport_long != null) {
            stmt.bindDouble(37, flight_arrival_airport_long);
        }
 
        Double flight_arrival_airport_lat = entity.getFlight_arrival_airport_lat();
        if (flight_arrival_airport_lat != null) {
            stmt.bindDouble(38, flight_arrival_airport_lat);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(39, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(40, booking_website);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(41, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(42, booking_payment);
        }
 
        String booking_total_cost = entity.getBooking_total_cost();
        if (booking_total_cost != null) {
            stmt.bindString(43, booking_total_cost);
        }
 
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(44, reward_data);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(45, duration);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(46, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(47, sourcebox);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(48, sync ? 1L: 0L);
        }
 
        Integer flight_arrival_date = entity.getFlight_arrival_date();
        if (flight_arrival_date != null) {
            stmt.bindLong(49, flight_arrival_date);
        }
 
        Integer flight_depature_date = entity.getFlight_depature_date();
        if (flight_depature_date != null) {
            stmt.bindLong(50, flight_depature_date);
        }
 
        Integer flight_depature_time = entity.getFlight_depature_time();
        if (flight_depature_time != null) {
            stmt.bindLong(51, flight_depature_time);
        }
 
        Integer flight_boarding_time = entity.getFlight_boarding_time();
        if (flight_boarding_time != null) {
            // Final bind. After it, each of the 52 parameters holds either a value or NULL, with
            // no positional gaps.
            stmt.bindLong(52, flight_boarding_time);
        }
    }

    /**
     * Reads only the key column at offset + 0 and returns null for a NULL _id. The offset lets
     * this code read the entity's columns when they do not start at column 0 of the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from columns offset + 0 to offset + 51 and passes them positionally to
     * the 52-argument constructor. Each column is null-checked first because getLong, getShort,
     * getInt and getDouble do not return null for a NULL column. Without the check, a missing
     * value would arrive as a number rather than as null.
     */
    @Override
    public TripItemFlights readEntity(Cursor cursor, int offset) {
        // Arguments run in constructor order from offset + 0 to offset + 51. For booleans,
        // getShort != 0 maps 1 to true, 0 to false, and any other nonzero value, such as 2, to
        // true.
        TripItemFlights entity = new TripItemFlights( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // is_map_valid
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // gold_banner_closed
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // background
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // flight_departure_date_new
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // flight_departure_time_new
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // flight_boarding_time_new
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // flight_arrival_date_new
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // flight_arrival_time_new
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fs_history
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cancel_status
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // checkin_credit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // checkin_url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tz_start
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // checkin_time
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tz_end
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // id_server
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // flight_depature_airport_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // flight_arrival_airport_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // flight_no
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // flight_carrier
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // flight_arrival_time
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // mobile_id
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // flight_confirmation
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // flight_pnr
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // flight_ticket
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // booking_reference
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // flight_passenger
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // flight_class
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // flight_seat
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // flight_depature_terminal
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // flight_depature_gate
            cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32), // flight_depature_airport_long
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33), // flight_depature_airport_lat
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // flight_arrival_terminal
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // flight_arrival_gate
            cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36), // flight_arrival_airport_long
            cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37), // flight_arrival_airport_lat
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // booking_via
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // booking_website
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // booking_contact
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // booking_payment
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // booking_total_cost
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // reward_data
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // duration
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // currency
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // sourcebox
            cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0, // sync
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // flight_arrival_date
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // flight_depature_date
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // flight_depature_time
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51) // flight_boarding_time
        );
        // Every field is set at this point, with null wherever the column was NULL.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place from the same columns, so an instance
     * can be refreshed without allocating a new one. A NULL column sets the field to null rather
     * than leaving its old value.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemFlights entity, int offset) {
        // id is restored from _id as well, so after this call the entity is keyed to the row the
        // cursor points at, even if it held a different id before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL flag column resets the field to null instead of keeping the entity's previous
        // true or false.
        entity.setIs_map_valid(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setGold_banner_closed(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setBackground(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A stored 1000 becomes new Date(1000), a fresh object. Any Date the entity held before is
        // replaced, not modified.
        entity.setFlight_departure_date_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setFlight_departure_time_new(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setFlight_boarding_time_new(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setFlight_arrival_date_new(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setFlight_arrival_time_new(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setFs_history(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCancel_status(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCheckin_credit(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setCheckin_url(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTz_start(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCheckin_time(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTz_end(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setId_server(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFlight_depature_airport_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFlight_arrival_airport_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFlight_no(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFlight_carrier(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // getInt reads the INTEGER column as an int. Values written by bindValues came from
        // Integer, so they fit.
        entity.setFlight_arrival_time(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setMobile_id(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFlight_confirmation(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFlight_pnr(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFlight_ticket(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBooking_reference(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFlight_passenger(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFlight_class(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFlight_seat(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setFlight_depature_terminal(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setFlight_depature_gate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // getDouble returns the REAL column as stored; only a NULL column turns into a null field.
        entity.setFlight_depature_airport_long(cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32));
        entity.setFlight_depature_airport_lat(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setFlight_arrival_terminal(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setFlight_arrival_gate(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setFlight_arrival_airport_long(cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36));
        entity.setFlight_arrival_airport_lat(cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37));
        entity.setBooking_via(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setBooking_website(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setBooking_contact(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setBooking_payment(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setBooking_total_cost(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setReward_data(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setDuration(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCurrency(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setSourcebox(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // sync reads like the other flags: a NULL column gives null, 0 gives false, and anything
        // else gives true.
        entity.setSync(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        entity.setFlight_arrival_date(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setFlight_depature_date(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setFlight_depature_time(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        // offset + 51 is the last column read. A cursor row with fewer columns after offset would
        // make the cursor throw here or earlier.
        entity.setFlight_boarding_time(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
     }
    
    /**
     * Copies the row id SQLite assigned into the entity and returns it as the key. For example,
     * inserting an entity with a null id into an empty table yields rowId 1, so getId() then
     * returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemFlights entity, long rowId) {
        // The id is written into the instance the caller passed, so the caller's reference carries
        // its key without a reload.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing. Otherwise it returns the id, which is
     * itself null until the entity has been inserted or loaded.
     */
    @Override
    public Long getKey(TripItemFlights entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this has no null guard, so passing a null entity throws NullPointerException.
     * An entity counts as having a key only once its id is non-null.
     */
    @Override
    public boolean hasKey(TripItemFlights entity) {
        return entity.getId() != null;
    }

    /**
     * Always true, telling AbstractDao that TripItemFlights can be modified after construction.
     * This matches its public setters and the setId call in updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
