/*
 * Maps TripItemCoach objects to rows of the TRIP_ITEM_COACH SQLite table and back, on top of
 * greenDAO's AbstractDao. Properties gives each of the 42 columns an ordinal, a Java type, a
 * property name and a column name, and createTable lists the columns in that same ordinal order.
 * On writes, a bindValues overload copies entity getters into statement parameters numbered
 * ordinal plus one. On reads, readKey and both readEntity methods take columns by position from a
 * cursor offset. Adding, removing or reordering a column therefore means editing Properties,
 * createTable, both bindValues bodies and both readEntity bodies together; the Long id is the key
 * and is written back after insert.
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
 * DAO for table "TRIP_ITEM_COACH".
*/
public class TripItemCoachDao extends AbstractDao<TripItemCoach, Long> {

    /**
     * createTable and dropTable spell this table name out literally instead of using the constant,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TRIP_ITEM_COACH";

    /**
     * Properties of entity TripItemCoach.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, Java type, entity property name, primary-key
         * flag and column name. Only Id sets the key flag, and its column is named _id rather than
         * ID, so queries built from Id use "_id". Android's CursorAdapter also expects a column
         * named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties map to TEXT columns, and a null String is stored as SQL NULL because
         * the bind code skips it.
         */
        public final static Property Coach_depature_country = new Property(1, String.class, "coach_depature_country", false, "COACH_DEPATURE_COUNTRY");
        public final static Property Coach_depature_city = new Property(2, String.class, "coach_depature_city", false, "COACH_DEPATURE_CITY");
        public final static Property Coach_arrival_country = new Property(3, String.class, "coach_arrival_country", false, "COACH_ARRIVAL_COUNTRY");
        public final static Property Coach_arrival_city = new Property(4, String.class, "coach_arrival_city", false, "COACH_ARRIVAL_CITY");
        public final static Property Coach_operator = new Property(5, String.class, "coach_operator", false, "COACH_OPERATOR");
        public final static Property Coach_no = new Property(6, String.class, "coach_no", false, "COACH_NO");
        public final static Property Coach_confirmation = new Property(7, String.class, "coach_confirmation", false, "COACH_CONFIRMATION");
        public final static Property Coach_travel_class = new Property(8, String.class, "coach_travel_class", false, "COACH_TRAVEL_CLASS");
        public final static Property Background = new Property(9, String.class, "background", false, "BACKGROUND");
        public final static Property Duration = new Property(10, String.class, "duration", false, "DURATION");
        /**
         * The four Date properties are stored as INTEGER milliseconds from the epoch. bindValues
         * writes getTime() and readEntity rebuilds the value with new Date(long), so
         * sub-millisecond detail cannot exist and time zone is not stored.
         */
        public final static Property Coach_depature_date_new = new Property(11, java.util.Date.class, "coach_depature_date_new", false, "COACH_DEPATURE_DATE_NEW");
        public final static Property Coach_depature_time_new = new Property(12, java.util.Date.class, "coach_depature_time_new", false, "COACH_DEPATURE_TIME_NEW");
        public final static Property Coach_arrival_date_new = new Property(13, java.util.Date.class, "coach_arrival_date_new", false, "COACH_ARRIVAL_DATE_NEW");
        public final static Property Coach_arrival_time_new = new Property(14, java.util.Date.class, "coach_arrival_time_new", false, "COACH_ARRIVAL_TIME_NEW");
        /**
         * Boolean properties such as this one and Sync are stored as INTEGER 1 or 0, with NULL
         * kept as a third state meaning unset.
         */
        public final static Property Is_map_valid = new Property(15, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Id_server = new Property(16, String.class, "id_server", false, "ID_SERVER");
        public final static Property Mobile_id = new Property(17, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Coach_vehicle = new Property(18, String.class, "coach_vehicle", false, "COACH_VEHICLE");
        public final static Property Coach_carrier = new Property(19, String.class, "coach_carrier", false, "COACH_CARRIER");
        public final static Property Coach_ticketno = new Property(20, String.class, "coach_ticketno", false, "COACH_TICKETNO");
        public final static Property Booking_reference = new Property(21, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        public final static Property Coach_passenger = new Property(22, String.class, "coach_passenger", false, "COACH_PASSENGER");
        public final static Property Coach_seat = new Property(23, String.class, "coach_seat", false, "COACH_SEAT");
        public final static Property Coach_depature_station = new Property(24, String.class, "coach_depature_station", false, "COACH_DEPATURE_STATION");
        /**
         * The four station coordinates are Double and use REAL columns; note that the long column
         * comes before the lat column for both stations, at ordinals 25/26 and 28/29.
         */
        public final static Property Coach_depature_station_long = new Property(25, Double.class, "coach_depature_station_long", false, "COACH_DEPATURE_STATION_LONG");
        public final static Property Coach_depature_station_lat = new Property(26, Double.class, "coach_depature_station_lat", false, "COACH_DEPATURE_STATION_LAT");
        public final static Property Coach_arrival_station = new Property(27, String.class, "coach_arrival_station", false, "COACH_ARRIVAL_STATION");
        public final static Property Coach_arrival_station_long = new Property(28, Double.class, "coach_arrival_station_long", false, "COACH_ARRIVAL_STATION_LONG");
        public final static Property Coach_arrival_station_lat = new Property(29, Double.class, "coach_arrival_station_lat", false, "COACH_ARRIVAL_STATION_LAT");
        public final static Property Booking_via = new Property(30, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_website = new Property(31, String.class, "booking_website", false, "BOOKING_WEBSITE");
        public final static Property Booking_contact = new Property(32, String.class, "booking_contact", false, "BOOKING_CONTACT");
        public final static Property Booking_payment = new Property(33, String.class, "booking_payment", false, "BOOKING_PAYMENT");
        public final static Property Booking_ttl_cost = new Property(34, String.class, "booking_ttl_cost", false, "BOOKING_TTL_COST");
        public final static Property Currency = new Property(35, String.class, "currency", false, "CURRENCY");
        public final static Property Sourcebox = new Property(36, String.class, "sourcebox", false, "SOURCEBOX");
        public final static Property Sync = new Property(37, Boolean.class, "sync", false, "SYNC");
        /**
         * These four Integer properties hold plain integers with no Date conversion, unlike the
         * *_new Date properties at ordinals 11 to 14. Each kind has its own column, so writing one
         * kind does not update the other.
         */
        public final static Property Coach_arrival_date = new Property(38, Integer.class, "coach_arrival_date", false, "COACH_ARRIVAL_DATE");
        public final static Property Coach_arrival_time = new Property(39, Integer.class, "coach_arrival_time", false, "COACH_ARRIVAL_TIME");
        public final static Property Coach_depature_date = new Property(40, Integer.class, "coach_depature_date", false, "COACH_DEPATURE_DATE");
        public final static Property Coach_depature_time = new Property(41, Integer.class, "coach_depature_time", false, "COACH_DEPATURE_TIME");
    }

    /**
     * Builds the DAO without a session; the DaoConfig passed to AbstractDao carries the database
     * and the table metadata used for its statements.
     */
    public TripItemCoachDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form but also hands AbstractDao the DaoSession that owns this
     * DAO.
     */
    public TripItemCoachDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TRIP_ITEM_COACH"
        // (...) and does nothing when the table already exists. With false, SQLite raises an error
        // if the table is there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column is declared in ordinal order, as the trailing comments show. _id is INTEGER
        // PRIMARY KEY, so in SQLite it is the rowid: binding NULL makes SQLite pick the value, and
        // AUTOINCREMENT stops ids of deleted rows from being reused. No other column has a NOT
        // NULL constraint, which fits the bind code leaving null fields as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_COACH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"COACH_DEPATURE_COUNTRY\" TEXT," + // 1: coach_depature_country
                "\"COACH_DEPATURE_CITY\" TEXT," + // 2: coach_depature_city
                "\"COACH_ARRIVAL_COUNTRY\" TEXT," + // 3: coach_arrival_country
                "\"COACH_ARRIVAL_CITY\" TEXT," + // 4: coach_arrival_city
                "\"COACH_OPERATOR\" TEXT," + // 5: coach_operator
                "\"COACH_NO\" TEXT," + // 6: coach_no
                "\"COACH_CONFIRMATION\" TEXT," + // 7: coach_confirmation
                "\"COACH_TRAVEL_CLASS\" TEXT," + // 8: coach_travel_class
                "\"BACKGROUND\" TEXT," + // 9: background
                "\"DURATION\" TEXT," + // 10: duration
                "\"COACH_DEPATURE_DATE_NEW\" INTEGER," + // 11: coach_depature_date_new
                "\"COACH_DEPATURE_TIME_NEW\" INTEGER," + // 12: coach_depature_time_new
                "\"COACH_ARRIVAL_DATE_NEW\" INTEGER," + // 13: coach_arrival_date_new
                "\"COACH_ARRIVAL_TIME_NEW\" INTEGER," + // 14: coach_arrival_time_new
                "\"IS_MAP_VALID\" INTEGER," + // 15: is_map_valid
                "\"ID_SERVER\" TEXT," + // 16: id_server
                "\"MOBILE_ID\" TEXT," + // 17: mobile_id
                "\"COACH_VEHICLE\" TEXT," + // 18: coach_vehicle
                "\"COACH_CARRIER\" TEXT," + // 19: coach_carrier
                "\"COACH_TICKETNO\" TEXT," + // 20: coach_ticketno
                "\"BOOKING_REFERENCE\" TEXT," + // 21: booking_reference
                "\"COACH_PASSENGER\" TEXT," + // 22: coach_passenger
                "\"COACH_SEAT\" TEXT," + // 23: coach_seat
                "\"COACH_DEPATURE_STATION\" TEXT," + // 24: coach_depature_station
                "\"COACH_DEPATURE_STATION_LONG\" REAL," + // 25: coach_depature_station_long
                "\"COACH_DEPATURE_STATION_LAT\" REAL," + // 26: coach_depature_station_lat
                "\"COACH_ARRIVAL_STATION\" TEXT," + // 27: coach_arrival_station
                "\"COACH_ARRIVAL_STATION_LONG\" REAL," + // 28: coach_arrival_station_long
                "\"COACH_ARRIVAL_STATION_LAT\" REAL," + // 29: coach_arrival_station_lat
                "\"BOOKING_VIA\" TEXT," + // 30: booking_via
                "\"BOOKING_WEBSITE\" TEXT," + // 31: booking_website
                "\"BOOKING_CONTACT\" TEXT," + // 32: booking_contact
                "\"BOOKING_PAYMENT\" TEXT," + // 33: booking_payment
                "\"BOOKING_TTL_COST\" TEXT," + // 34: booking_ttl_cost
                "\"CURRENCY\" TEXT," + // 35: currency
                "\"SOURCEBOX\" TEXT," + // 36: sourcebox
                "\"SYNC\" INTEGER," + // 37: sync
                "\"COACH_ARRIVAL_DATE\" INTEGER," + // 38: coach_arrival_date
                "\"COACH_ARRIVAL_TIME\" INTEGER," + // 39: coach_arrival_time
                "\"COACH_DEPATURE_DATE\" INTEGER," + // 40: coach_depature_date
                "\"COACH_DEPATURE_TIME\" INTEGER);"); // 41: coach_depature_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored. With false, dropping a table that does
        // not exist makes SQLite throw, and dropping deletes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_COACH\"";
        db.execSQL(sql);
    }

    /**
     * Fills one insert or update statement from an entity. Parameter n receives the property whose
     * ordinal is n-1; for example Coach_operator has ordinal 5 and goes to parameter 6. Null
     * fields are not bound, so they reach the database as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemCoach entity) {
        // Statements can be run more than once, and null fields are skipped rather than bound.
        // Without this clear, a null field would silently take the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite assigns a new rowid on insert. A
        // non-null id is written as given, so two entities carrying the same id collide on the
        // primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String coach_depature_country = entity.getCoach_depature_country();
        if (coach_depature_country != null) {
            stmt.bindString(2, coach_depature_country);
        }
 
        String coach_depature_city = entity.getCoach_depature_city();
        if (coach_depature_city != null) {
            stmt.bindString(3, coach_depature_city);
        }
 
        String coach_arrival_country = entity.getCoach_arrival_country();
        if (coach_arrival_country != null) {
            stmt.bindString(4, coach_arrival_country);
        }
 
        String coach_arrival_city = entity.getCoach_arrival_city();
        if (coach_arrival_city != null) {
            stmt.bindString(5, coach_arrival_city);
        }
 
        String coach_operator = entity.getCoach_operator();
        if (coach_operator != null) {
            stmt.bindString(6, coach_operator);
        }
 
        String coach_no = entity.getCoach_no();
        if (coach_no != null) {
            stmt.bindString(7, coach_no);
        }
 
        String coach_confirmation = entity.getCoach_confirmation();
        if (coach_confirmation != null) {
            stmt.bindString(8, coach_confirmation);
        }
 
        String coach_travel_class = entity.getCoach_travel_class();
        if (coach_travel_class != null) {
            stmt.bindString(9, coach_travel_class);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(10, background);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(11, duration);
        }
 
        // A Date is stored as its epoch milliseconds; for example, a Date 1500 ms after the epoch
        // binds as 1500. readEntity rebuilds it from that same number.
        java.util.Date coach_depature_date_new = entity.getCoach_depature_date_new();
        if (coach_depature_date_new != null) {
            stmt.bindLong(12, coach_depature_date_new.getTime());
        }
 
        java.util.Date coach_depature_time_new = entity.getCoach_depature_time_new();
        if (coach_depature_time_new != null) {
            stmt.bindLong(13, coach_depature_time_new.getTime());
        }
 
        java.util.Date coach_arrival_date_new = entity.getCoach_arrival_date_new();
        if (coach_arrival_date_new != null) {
            stmt.bindLong(14, coach_arrival_date_new.getTime());
        }
 
        java.util.Date coach_arrival_time_new = entity.getCoach_arrival_time_new();
        if (coach_arrival_time_new != null) {
            stmt.bindLong(15, coach_arrival_time_new.getTime());
        }
 
        // The Boolean becomes 1 for true and 0 for false, while null is left unbound so the unset
        // state survives the round trip.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(16, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(17, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(18, mobile_id);
        }
 
        String coach_vehicle = entity.getCoach_vehicle();
        if (coach_vehicle != null) {
            stmt.bindString(19, coach_vehicle);
        }
 
        String coach_carrier = entity.getCoach_carrier();
        if (coach_carrier != null) {
            stmt.bindString(20, coach_carrier);
        }
 
        String coach_ticketno = entity.getCoach_ticketno();
        if (coach_ticketno != null) {
            stmt.bindString(21, coach_ticketno);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(22, booking_reference);
        }
 
        String coach_passenger = entity.getCoach_passenger();
        if (coach_passenger != null) {
            stmt.bindString(23, coach_passenger);
        }
 
        String coach_seat = entity.getCoach_seat();
        if (coach_seat != null) {
            stmt.bindString(24, coach_seat);
        }
 
        String coach_depature_station = entity.getCoach_depature_station();
        if (coach_depature_station != null) {
            stmt.bindString(25, coach_depature_station);
        }
 
        // Coordinates are bound as SQL REAL through bindDouble, with the Double auto-unboxed. A
        // null coordinate stays NULL rather than becoming 0.0.
        Double coach_depature_station_long = entity.getCoach_depature_station_long();
        if (coach_depature_station_long != null) {
            stmt.bindDouble(26, coach_depature_station_long);
        }
 
        Double coach_depature_station_lat = entity.getCoach_depature_station_lat();
        if (coach_depature_station_lat != null) {
            stmt.bindDouble(27, coach_depature_station_lat);
        }
 
        String coach_arrival_station = entity.getCoach_arrival_station();
        if (coach_arrival_station != null) {
            stmt.bindString(28, coach_arrival_station);
        }
 
        Double coach_arrival_station_long = entity.getCoach_arrival_station_long();
        if (coach_arrival_station_long != null) {
            stmt.bindDouble(29, coach_arrival_station_long);
        }
 
        Double coach_arrival_station_lat = entity.getCoach_arrival_station_lat();
        if (coach_arrival_station_lat != null) {
            stmt.bindDouble(30, coach_arrival_station_lat);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(31, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(32, booking_website);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(33, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(34, booking_payment);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(35, booking_ttl_cost);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(36, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(37, sourcebox);
        }
 
        // Stored the same way as is_map_valid: true as 1, false as 0, and null as NULL.
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(38, sync ? 1L: 0L);
        }
 
        // The Integer is unboxed and widened to long for bindLong, so any int value fits without
        // loss.
        Integer coach_arrival_date = entity.getCoach_arrival_date();
        if (coach_arrival_date != null) {
            stmt.bindLong(39, coach_arrival_date);
        }
 
        Integer coach_arrival_time = entity.getCoach_arrival_time();
        if (coach_arrival_time != null) {
            stmt.bindLong(40, coach_arrival_time);
        }
 
        Integer coach_depature_date = entity.getCoach_depature_date();
        if (coach_depature_date != null) {
            stmt.bindLong(41, coach_depature_date);
        }
 
        // Parameter 42 is the last one and belongs to ordinal 41. The number of parameters bound
        // here must equal the 42 columns the statement names.
        Integer coach_depature_time = entity.getCoach_depature_time();
        if (coach_depature_time != null) {
            stmt.bindLong(42, coach_depature_time);
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload, but on Android's own SQLiteStatement
     * type. The two bodies match line for line, so any change to column binding has to be made in
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemCoach entity) {
        // Clears bindings for the same reason as the other overload: skipped null fields would
        // otherwise keep the previous entity's values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so that SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String coach_depature_country = entity.getCoach_depature_country();
        if (coach_depature_country != null) {
            stmt.bindString(2, coach_depature_country);
        }
 
        String coach_depature_city = entity.getCoach_depature_city();
        if (coach_depature_city != null) {
            stmt.bindString(3, coach_depature_city);
        }
 
        String coach_arrival_country = entity.getCoach_arrival_country();
        if (coach_arrival_country != null) {
            stmt.bindString(4, coach_arrival_country);
        }
 
        String coach_arrival_city = entity.getCoach_arrival_city();
        if (coach_arrival_city != null) {
            stmt.bindString(5, coach_arrival_city);
        }
 
        String coach_operator = entity.getCoach_operator();
        if (coach_operator != null) {
            stmt.bindString(6, coach_operator);
        }
 
        String coach_no = entity.getCoach_no();
        if (coach_no != null) {
            stmt.bindString(7, coach_no);
        }
 
        String coach_confirmation = entity.getCoach_confirmation();
        if (coach_confirmation != null) {
            stmt.bindString(8, coach_confirmation);
        }
 
        String coach_travel_class = entity.getCoach_travel_class();
        if (coach_travel_class != null) {
            stmt.bindString(9, coach_travel_class);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(10, background);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(11, duration);
        }
 
        // Dates again go to the database as getTime() milliseconds, matching the other overload
        // and readEntity.
        java.util.Date coach_depature_date_new = entity.getCoach_depature_date_new();
        if (coach_depature_date_new != null) {
            stmt.bindLong(12, coach_depature_date_new.getTime());
        }
 
        java.util.Date coach_depature_time_new = entity.getCoach_depature_time_new();
        if (coach_depature_time_new != null) {
            stmt.bindLong(13, coach_depature_time_new.getTime());
        }
 
        java.util.Date coach_arrival_date_new = entity.getCoach_arrival_date_new();
        if (coach_arrival_date_new != null) {
            stmt.bindLong(14, coach_arrival_date_new.getTime());
        }
 
        java.util.Date coach_arrival_time_new = entity.getCoach_arrival_time_new();
        if (coach_arrival_time_new != null) {
            stmt.bindLong(15, coach_arrival_time_new.getTime());
        }
 
        // The Boolean is written as 1 or 0; null leaves the parameter NULL.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(16, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(17, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(18, mobile_id);
        }
 
        String coach_vehicle = entity.getCoach_vehicle();
        if (coach_vehicle != null) {
            stmt.bindString(19, coach_vehicle);
        }
 
        String coach_carrier = entity.getCoach_carrier();
        if (coach_carrier != null) {
            stmt.bindString(20, coach_carrier);
        }
 
        String coach_ticketno = entity.getCoach_ticketno();
        if (coach_ticketno != null) {
            stmt.bindString(21, coach_ticketno);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(22, booking_reference);
        }
 
        String coach_passenger = entity.getCoach_passenger();
        if (coach_passenger != null) {
            stmt.bindString(23, coach_passenger);
        }
 
        String coach_seat = entity.getCoach_seat();
        if (coach_seat != null) {
            stmt.bindString(24, coach_seat);
        }
 
        String coach_depature_station = entity.getCoach_depature_station();
        if (coach_depature_station != null) {
            stmt.bindString(25, coach_depature_station);
        }
 
        Double coach_depature_station_long = entity.getCoach_depature_station_long();
        if (coach_depature_station_long != null) {
            stmt.bindDouble(26, coach_depature_station_long);
        }
 
        Double coach_depature_station_lat = entity.getCoach_depature_station_lat();
        if (coach_depature_station_lat != null) {
            stmt.bindDouble(27, coach_depature_station_lat);
        }
 
        String coach_arrival_station = entity.getCoach_arrival_station();
        if (coach_arrival_station != null) {
            stmt.bindString(28, coach_arrival_station);
        }
 
        Double coach_arrival_station_long = entity.getCoach_arrival_station_long();
        if (coach_arrival_station_long != null) {
            stmt.bindDouble(29, coach_arrival_station_long);
        }
 
        Double coach_arrival_station_lat = entity.getCoach_arrival_station_lat();
        if (coach_arrival_station_lat != null) {
            stmt.bindDouble(30, coach_arrival_station_lat);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(31, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(32, booking_website);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(33, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(34, booking_payment);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(35, booking_ttl_cost);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(36, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(37, sourcebox);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(38, sync ? 1L: 0L);
        }
 
        Integer coach_arrival_date = entity.getCoach_arrival_date();
        if (coach_arrival_date != null) {
            stmt.bindLong(39, coach_arrival_date);
        }
 
        Integer coach_arrival_time = entity.getCoach_arrival_time();
        if (coach_arrival_time != null) {
            stmt.bindLong(40, coach_arrival_time);
        }
 
        Integer coach_depature_date = entity.getCoach_depature_date();
        if (coach_depature_date != null) {
            stmt.bindLong(41, coach_depature_date);
        }
 
        Integer coach_depature_time = entity.getCoach_depature_time();
        if (coach_depature_time != null) {
            // The last bound index is 42, the same as in the other overload; the two must agree,
            // or rows written through different statement types would differ.
            stmt.bindLong(42, coach_depature_time);
        }
    }

    /**
     * offset is the cursor column where this entity's columns begin, which lets the reader work
     * when the entity sits partway through a wider row. The key is its first column. A NULL _id
     * gives null, and otherwise getLong gives the id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row. Column offset+k is read into the constructor
     * argument for ordinal k, so the arguments must follow TripItemCoach's constructor parameter
     * order. For example, with offset 3 the coach_operator value is read from cursor column 8.
     * Every column is checked with isNull first, so NULLs come back as null and not as 0, 0.0 or
     * false.
     */
    @Override
    public TripItemCoach readEntity(Cursor cursor, int offset) {
        // Each argument picks the cursor getter for its type. Dates are rebuilt from millis,
        // Booleans are true for any nonzero short, and the Integer and Double columns are
        // auto-boxed.
        TripItemCoach entity = new TripItemCoach( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coach_depature_country
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coach_depature_city
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coach_arrival_country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coach_arrival_city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coach_operator
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coach_no
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coach_confirmation
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // coach_travel_class
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // background
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // duration
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // coach_depature_date_new
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // coach_depature_time_new
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // coach_arrival_date_new
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // coach_arrival_time_new
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // is_map_valid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // id_server
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mobile_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // coach_vehicle
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // coach_carrier
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // coach_ticketno
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // booking_reference
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // coach_passenger
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // coach_seat
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // coach_depature_station
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // coach_depature_station_long
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26), // coach_depature_station_lat
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // coach_arrival_station
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // coach_arrival_station_long
            cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29), // coach_arrival_station_lat
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // booking_via
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // booking_website
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // booking_contact
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // booking_payment
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // booking_ttl_cost
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // currency
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // sourcebox
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // sync
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // coach_arrival_date
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // coach_arrival_time
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // coach_depature_date
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41) // coach_depature_time
        );
        // The returned instance is new and holds no reference to the cursor, so the cursor can
        // move on or be closed afterwards.
        return entity;
    }
     
    /**
     * Refills an existing instance in place from a cursor row, using the same column mapping as
     * the constructing readEntity. Every field is overwritten, id included, and NULL columns set
     * fields to null, so nothing from the instance's earlier state is kept.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemCoach entity, int offset) {
        // The id is overwritten too, so after this call the instance carries whatever key the row
        // has.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCoach_depature_country(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoach_depature_city(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoach_arrival_country(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoach_arrival_city(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoach_operator(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCoach_no(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoach_confirmation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoach_travel_class(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBackground(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDuration(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // The stored millis become a new Date object; the Date the entity held before is not
        // changed, only replaced.
        entity.setCoach_depature_date_new(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setCoach_depature_time_new(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setCoach_arrival_date_new(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setCoach_arrival_time_new(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        // Any nonzero stored value reads back as true; for example, 1 gives true and 0 gives
        // false, while NULL gives null rather than false.
        entity.setIs_map_valid(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setId_server(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMobile_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCoach_vehicle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCoach_carrier(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCoach_ticketno(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBooking_reference(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCoach_passenger(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCoach_seat(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCoach_depature_station(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCoach_depature_station_long(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setCoach_depature_station_lat(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
        entity.setCoach_arrival_station(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCoach_arrival_station_long(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setCoach_arrival_station_lat(cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29));
        entity.setBooking_via(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBooking_website(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBooking_contact(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBooking_payment(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setBooking_ttl_cost(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCurrency(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSourcebox(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // The sync flag follows the same three-way decoding: NULL gives null, 0 gives false, and
        // anything else gives true.
        entity.setSync(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        // Values are read with getInt, matching the Integer type the bind code wrote through
        // bindLong.
        entity.setCoach_arrival_date(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setCoach_arrival_time(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setCoach_depature_date(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        // Offset+41 is the last column of this entity; a caller reading further columns from the
        // same row would begin at offset+42.
        entity.setCoach_depature_time(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
     }
    
    /**
     * After an insert, AbstractDao passes the new SQLite rowId, and this method stores it as the
     * entity's id and returns it as the key. For example, an entity inserted with a null id that
     * gets rowId 7 ends up with id 7. Because _id is INTEGER PRIMARY KEY, rowId equals the bound
     * id whenever one was supplied.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemCoach entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and also returns null for an entity that
     * has no id yet.
     */
    @Override
    public Long getKey(TripItemCoach entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must be non-null, since unlike getKey this calls getId() directly. It reports
     * true as soon as an id is set, whether or not a matching row exists.
     */
    @Override
    public boolean hasKey(TripItemCoach entity) {
        return entity.getId() != null;
    }

    /**
     * Answers AbstractDao's check of whether entities of this type can be updated. It returns
     * true, which fits the setters and the in-place readEntity that this DAO uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
