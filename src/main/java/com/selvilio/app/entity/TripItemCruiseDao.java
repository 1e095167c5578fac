/*
 * Maps TripItemCruise objects to rows of the TRIP_ITEM_CRUISE SQLite table through greenDAO's
 * AbstractDao, keyed by Long. Property ordinals, createTable's column order, the bind positions
 * and the cursor offsets describe the same fifty columns: column n is ordinal n, statement
 * parameter n + 1 and cursor column offset + n. Writes go through bindValues, which turns Dates
 * into milliseconds and Booleans into 1 or 0. Reads go through readEntity, which reverses those
 * conversions and turns NULL into null. After an insert, updateKeyAfterInsert stores the row id in
 * the entity, where getKey and hasKey later find it.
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
 * DAO for table "TRIP_ITEM_CRUISE".
*/
public class TripItemCruiseDao extends AbstractDao<TripItemCruise, Long> {

    /**
     * Must stay equal to the quoted table name written into the CREATE TABLE and DROP TABLE
     * strings below, which spell it out instead of using this constant.
     */
    public static final String TABLENAME = "TRIP_ITEM_CRUISE";

    /**
     * Properties of entity TripItemCruise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; its Java name is id but its
         * column is _id, so conditions built on Properties.Id target _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property takes the ordinal, the Java type, the entity field name, a primary-key
         * flag and the column name; the ordinal must equal the column's position in createTable
         * and the cursor offset used in readEntity.
         */
        public final static Property Cruise_depature_country_code = new Property(1, String.class, "cruise_depature_country_code", false, "CRUISE_DEPATURE_COUNTRY_CODE");
        public final static Property Cruise_arrival_country_code = new Property(2, String.class, "cruise_arrival_country_code", false, "CRUISE_ARRIVAL_COUNTRY_CODE");
        /**
         * Ordinals 3 to 6 are the four Date properties, in the same order as the Date fields of
         * the entity, each backed by an INTEGER column of milliseconds as bindValues shows.
         */
        public final static Property Cruise_depature_date_new = new Property(3, java.util.Date.class, "cruise_depature_date_new", false, "CRUISE_DEPATURE_DATE_NEW");
        public final static Property Cruise_depature_time_new = new Property(4, java.util.Date.class, "cruise_depature_time_new", false, "CRUISE_DEPATURE_TIME_NEW");
        public final static Property Cruise_arrival_date_new = new Property(5, java.util.Date.class, "cruise_arrival_date_new", false, "CRUISE_ARRIVAL_DATE_NEW");
        public final static Property Cruise_arrival_time_new = new Property(6, java.util.Date.class, "cruise_arrival_time_new", false, "CRUISE_ARRIVAL_TIME_NEW");
        public final static Property Stops = new Property(7, String.class, "stops", false, "STOPS");
        public final static Property Cruise_depature_country = new Property(8, String.class, "cruise_depature_country", false, "CRUISE_DEPATURE_COUNTRY");
        /**
         * Double properties map to REAL columns and are written with bindDouble and read with
         * getDouble.
         */
        public final static Property Cruise_depature_lat = new Property(9, Double.class, "cruise_depature_lat", false, "CRUISE_DEPATURE_LAT");
        public final static Property Cruise_depature_city = new Property(10, String.class, "cruise_depature_city", false, "CRUISE_DEPATURE_CITY");
        public final static Property Cruise_depature_long = new Property(11, Double.class, "cruise_depature_long", false, "CRUISE_DEPATURE_LONG");
        public final static Property Cruise_arrival_country = new Property(12, String.class, "cruise_arrival_country", false, "CRUISE_ARRIVAL_COUNTRY");
        public final static Property Cruise_arrival_lat = new Property(13, Double.class, "cruise_arrival_lat", false, "CRUISE_ARRIVAL_LAT");
        public final static Property Cruise_arrival_city = new Property(14, String.class, "cruise_arrival_city", false, "CRUISE_ARRIVAL_CITY");
        public final static Property Cruise_arrival_long = new Property(15, Double.class, "cruise_arrival_long", false, "CRUISE_ARRIVAL_LONG");
        public final static Property Background = new Property(16, String.class, "background", false, "BACKGROUND");
        public final static Property Duration = new Property(17, String.class, "duration", false, "DURATION");
        /**
         * Boolean property backed by an INTEGER column holding 1 or 0, so it can be null, true or
         * false.
         */
        public final static Property Is_map_valid = new Property(18, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Id_server = new Property(19, String.class, "id_server", false, "ID_SERVER");
        public final static Property Mobile_id = new Property(20, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Cruise_no = new Property(21, String.class, "cruise_no", false, "CRUISE_NO");
        public final static Property Cruise_depature_portoffcall = new Property(22, String.class, "cruise_depature_portoffcall", false, "CRUISE_DEPATURE_PORTOFFCALL");
        public final static Property Cruise_arrival_portoffcall = new Property(23, String.class, "cruise_arrival_portoffcall", false, "CRUISE_ARRIVAL_PORTOFFCALL");
        public final static Property Cruise_carrier = new Property(24, String.class, "cruise_carrier", false, "CRUISE_CARRIER");
        public final static Property Cruise_vessel_name = new Property(25, String.class, "cruise_vessel_name", false, "CRUISE_VESSEL_NAME");
        public final static Property Cruise_confirmation = new Property(26, String.class, "cruise_confirmation", false, "CRUISE_CONFIRMATION");
        public final static Property Cruise_pnr = new Property(27, String.class, "cruise_pnr", false, "CRUISE_PNR");
        public final static Property Cruise_ticketno = new Property(28, String.class, "cruise_ticketno", false, "CRUISE_TICKETNO");
        public final static Property Booking_reference = new Property(29, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        public final static Property Cruise_passenger = new Property(30, String.class, "cruise_passenger", false, "CRUISE_PASSENGER");
        public final static Property Cruise_travelclass = new Property(31, String.class, "cruise_travelclass", false, "CRUISE_TRAVELCLASS");
        public final static Property Cruise_cabin = new Property(32, String.class, "cruise_cabin", false, "CRUISE_CABIN");
        public final static Property Cruise_depature_berth = new Property(33, String.class, "cruise_depature_berth", false, "CRUISE_DEPATURE_BERTH");
        public final static Property Cruise_depature_gate = new Property(34, String.class, "cruise_depature_gate", false, "CRUISE_DEPATURE_GATE");
        public final static Property Cruise_arrival_berth = new Property(35, String.class, "cruise_arrival_berth", false, "CRUISE_ARRIVAL_BERTH");
        public final static Property Cruise_arrival_gate = new Property(36, String.class, "cruise_arrival_gate", false, "CRUISE_ARRIVAL_GATE");
        public final static Property Booking_via = new Property(37, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_website = new Property(38, String.class, "booking_website", false, "BOOKING_WEBSITE");
        public final static Property Booking_contact = new Property(39, String.class, "booking_contact", false, "BOOKING_CONTACT");
        public final static Property Booking_payment = new Property(40, String.class, "booking_payment", false, "BOOKING_PAYMENT");
        public final static Property Booking_ttl_cost = new Property(41, String.class, "booking_ttl_cost", false, "BOOKING_TTL_COST");
        public final static Property Reward_data = new Property(42, String.class, "reward_data", false, "REWARD_DATA");
        public final static Property Currency = new Property(43, String.class, "currency", false, "CURRENCY");
        public final static Property Sourcebox = new Property(44, String.class, "sourcebox", false, "SOURCEBOX");
        public final static Property Sync = new Property(45, Boolean.class, "sync", false, "SYNC");
        /**
         * Integer properties whose names resemble the Date properties at ordinals 3 to 6 but which
         * are backed by separate INTEGER columns.
         */
        public final static Property Cruise_arrival_date = new Property(46, Integer.class, "cruise_arrival_date", false, "CRUISE_ARRIVAL_DATE");
        public final static Property Cruise_arrival_time = new Property(47, Integer.class, "cruise_arrival_time", false, "CRUISE_ARRIVAL_TIME");
        public final static Property Cruise_depature_date = new Property(48, Integer.class, "cruise_depature_date", false, "CRUISE_DEPATURE_DATE");
        /**
         * Highest ordinal, 49, giving fifty columns. A new property would take ordinal 50, bind
         * position 51 and cursor column offset + 50. It would also need matching entries in
         * createTable, both bindValues methods and both readEntity methods.
         */
        public final static Property Cruise_depature_time = new Property(49, Integer.class, "cruise_depature_time", false, "CRUISE_DEPATURE_TIME");
    }

    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public TripItemCruiseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public TripItemCruiseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The clause carries its own trailing space so the concatenation reads CREATE TABLE IF NOT
        // EXISTS "TRIP_ITEM_CRUISE"; with ifNotExists false, SQLite reports an error if the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: String to TEXT, Double to REAL, and Long, Date,
        // Boolean and Integer to INTEGER. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row
        // inserted with NULL there gets an id larger than any used before in this table, even
        // after deletions. No other column has a NOT NULL or default constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_CRUISE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CRUISE_DEPATURE_COUNTRY_CODE\" TEXT," + // 1: cruise_depature_country_code
                "\"CRUISE_ARRIVAL_COUNTRY_CODE\" TEXT," + // 2: cruise_arrival_country_code
                "\"CRUISE_DEPATURE_DATE_NEW\" INTEGER," + // 3: cruise_depature_date_new
                "\"CRUISE_DEPATURE_TIME_NEW\" INTEGER," + // 4: cruise_depature_time_new
                "\"CRUISE_ARRIVAL_DATE_NEW\" INTEGER," + // 5: cruise_arrival_date_new
                "\"CRUISE_ARRIVAL_TIME_NEW\" INTEGER," + // 6: cruise_arrival_time_new
                "\"STOPS\" TEXT," + // 7: stops
                "\"CRUISE_DEPATURE_COUNTRY\" TEXT," + // 8: cruise_depature_country
                "\"CRUISE_DEPATURE_LAT\" REAL," + // 9: cruise_depature_lat
                "\"CRUISE_DEPATURE_CITY\" TEXT," + // 10: cruise_depature_city
                "\"CRUISE_DEPATURE_LONG\" REAL," + // 11: cruise_depature_long
                "\"CRUISE_ARRIVAL_COUNTRY\" TEXT," + // 12: cruise_arrival_country
                "\"CRUISE_ARRIVAL_LAT\" REAL," + // 13: cruise_arrival_lat
                "\"CRUISE_ARRIVAL_CITY\" TEXT," + // 14: cruise_arrival_city
                "\"CRUISE_ARRIVAL_LONG\" REAL," + // 15: cruise_arrival_long
                "\"BACKGROUND\" TEXT," + // 16: background
                "\"DURATION\" TEXT," + // 17: duration
                "\"IS_MAP_VALID\" INTEGER," + // 18: is_map_valid
                "\"ID_SERVER\" TEXT," + // 19: id_server
                "\"MOBILE_ID\" TEXT," + // 20: mobile_id
                "\"CRUISE_NO\" TEXT," + // 21: cruise_no
                "\"CRUISE_DEPATURE_PORTOFFCALL\" TEXT," + // 22: cruise_depature_portoffcall
                "\"CRUISE_ARRIVAL_PORTOFFCALL\" TEXT," + // 23: cruise_arrival_portoffcall
                "\"CRUISE_CARRIER\" TEXT," + // 24: cruise_carrier
                "\"CRUISE_VESSEL_NAME\" TEXT," + // 25: cruise_vessel_name
                "\"CRUISE_CONFIRMATION\" TEXT," + // 26: cruise_confirmation
                "\"CRUISE_PNR\" TEXT," + // 27: cruise_pnr
                "\"CRUISE_TICKETNO\" TEXT," + // 28: cruise_ticketno
                "\"BOOKING_REFERENCE\" TEXT," + // 29: booking_reference
                "\"CRUISE_PASSENGER\" TEXT," + // 30: cruise_passenger
                "\"CRUISE_TRAVELCLASS\" TEXT," + // 31: cruise_travelclass
                "\"CRUISE_CABIN\" TEXT," + // 32: cruise_cabin
                "\"CRUISE_DEPATURE_BERTH\" TEXT," + // 33: cruise_depature_berth
                "\"CRUISE_DEPATURE_GATE\" TEXT," + // 34: cruise_depature_gate
                "\"CRUISE_ARRIVAL_BERTH\" TEXT," + // 35: cruise_arrival_berth
                "\"CRUISE_ARRIVAL_GATE\" TEXT," + // 36: cruise_arrival_gate
                "\"BOOKING_VIA\" TEXT," + // 37: booking_via
                "\"BOOKING_WEBSITE\" TEXT," + // 38: booking_website
                "\"BOOKING_CONTACT\" TEXT," + // 39: booking_contact
                "\"BOOKING_PAYMENT\" TEXT," + // 40: booking_payment
                "\"BOOKING_TTL_COST\" TEXT," + // 41: booking_ttl_cost
                "\"REWARD_DATA\" TEXT," + // 42: reward_data
                "\"CURRENCY\" TEXT," + // 43: currency
                "\"SOURCEBOX\" TEXT," + // 44: sourcebox
                "\"SYNC\" INTEGER," + // 45: sync
                "\"CRUISE_ARRIVAL_DATE\" INTEGER," + // 46: cruise_arrival_date
                "\"CRUISE_ARRIVAL_TIME\" INTEGER," + // 47: cruise_arrival_time
                "\"CRUISE_DEPATURE_DATE\" INTEGER," + // 48: cruise_depature_date
                "\"CRUISE_DEPATURE_TIME\" INTEGER);"); // 49: cruise_depature_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error; with false, SQLite reports
        // one. All stored rows go away with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_CRUISE\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's fifty fields into an insert or update statement through greenDAO's
     * DatabaseStatement wrapper; the SQLiteStatement overload below makes the same bindings, and
     * the two must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemCruise entity) {
        // Resets every parameter to NULL first because statements are reused; null fields are
        // skipped below rather than bound as NULL, so without this a null field would keep the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so the _id parameter stays NULL and SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            // A set id is written as the row key; on a plain INSERT, an id already present in the
            // table fails the PRIMARY KEY constraint.
            stmt.bindLong(1, id);
        }
 
        // Position is ordinal plus one because statement parameters count from 1:
        // cruise_depature_country_code has ordinal 1 and binds at 2.
        String cruise_depature_country_code = entity.getCruise_depature_country_code();
        if (cruise_depature_country_code != null) {
            stmt.bindString(2, cruise_depature_country_code);
        }
 
        String cruise_arrival_country_code = entity.getCruise_arrival_country_code();
        if (cruise_arrival_country_code != null) {
            stmt.bindString(3, cruise_arrival_country_code);
        }
 
        java.util.Date cruise_depature_date_new = entity.getCruise_depature_date_new();
        if (cruise_depature_date_new != null) {
            // Dates bind as getTime() milliseconds, the same number readEntity later passes to new
            // Date.
            stmt.bindLong(4, cruise_depature_date_new.getTime());
        }
 
        java.util.Date cruise_depature_time_new = entity.getCruise_depature_time_new();
        if (cruise_depature_time_new != null) {
            stmt.bindLong(5, cruise_depature_time_new.getTime());
        }
 
        java.util.Date cruise_arrival_date_new = entity.getCruise_arrival_date_new();
        if (cruise_arrival_date_new != null) {
            stmt.bindLong(6, cruise_arrival_date_new.getTime());
        }
 
        java.util.Date cruise_arrival_time_new = entity.getCruise_arrival_time_new();
        if (cruise_arrival_time_new != null) {
            stmt.bindLong(7, cruise_arrival_time_new.getTime());
        }
 
        String stops = entity.getStops();
        if (stops != null) {
            stmt.bindString(8, stops);
        }
 
        String cruise_depature_country = entity.getCruise_depature_country();
        if (cruise_depature_country != null) {
            stmt.bindString(9, cruise_depature_country);
        }
 
        Double cruise_depature_lat = entity.getCruise_depature_lat();
        if (cruise_depature_lat != null) {
            // Coordinates bind as REAL; a null one leaves its own column NULL whatever its pair
            // holds.
            stmt.bindDouble(10, cruise_depature_lat);
        }
 
        String cruise_depature_city = entity.getCruise_depature_city();
        if (cruise_depature_city != null) {
            stmt.bindString(11, cruise_depature_city);
        }
 
        Double cruise_depature_long = entity.getCruise_depature_long();
        if (cruise_depature_long != null) {
            stmt.bindDouble(12, cruise_depature_long);
        }
 
        String cruise_arrival_country = entity.getCruise_arrival_country();
        if (cruise_arrival_country != null) {
            stmt.bindString(13, cruise_arrival_country);
        }
 
        Double cruise_arrival_lat = entity.getCruise_arrival_lat();
        if (cruise_arrival_lat != null) {
            stmt.bindDouble(14, cruise_arrival_lat);
        }
 
        String cruise_arrival_city = entity.getCruise_arrival_city();
        if (cruise_arrival_city != null) {
            stmt.bindString(15, cruise_arrival_city);
        }
 
        Double cruise_arrival_long = entity.getCruise_arrival_long();
        if (cruise_arrival_long != null) {
            stmt.bindDouble(16, cruise_arrival_long);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(17, background);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(18, duration);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // true binds 1 and false binds 0; with ordinal 18 this goes to position 19.
            stmt.bindLong(19, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(20, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(21, mobile_id);
        }
 
        String cruise_no = entity.getCruise_no();
        if (cruise_no != null) {
            stmt.bindString(22, cruise_no);
        }
 
        String cruise_depature_portoffcall = entity.getCruise_depature_portoffcall();
        if (cruise_depature_portoffcall != null) {
            stmt.bindString(23, cruise_depature_portoffcall);
        }
 
        String cruise_arrival_portoffcall = entity.getCruise_arrival_portoffcall();
        if (cruise_arrival_portoffcall != null) {
            stmt.bindString(24, cruise_arrival_portoffcall);
        }
 
        String cruise_carrier = entity.getCruise_carrier();
        if (cruise_carrier != null) {
            stmt.bindString(25, cruise_carrier);
        }
 
        String cruise_vessel_name = entity.getCruise_vessel_name();
        if (cruise_vessel_name != null) {
            stmt.bindString(26, cruise_vessel_name);
        }
 
        String cruise_confirmation = entity.getCruise_confirmation();
        if (cruise_confirmation != null) {
            stmt.bindString(27, cruise_confirmation);
        }
 
        String cruise_pnr = entity.getCruise_pnr();
        if (cruise_pnr != null) {
            stmt.bindString(28, cruise_pnr);
        }
 
        String cruise_ticketno = entity.getCruise_ticketno();
        if (cruise_ticketno != null) {
            stmt.bindString(29, cruise_ticketno);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(30, booking_reference);
        }
 
        String cruise_passenger = entity.getCruise_passenger();
        if (cruise_passenger != null) {
            stmt.bindString(31, cruise_passenger);
        }
 
        String cruise_travelclass = entity.getCruise_travelclass();
        if (cruise_travelclass != null) {
            stmt.bindString(32, cruise_travelclass);
        }
 
        String cruise_cabin = entity.getCruise_cabin();
        if (cruise_cabin != null) {
            stmt.bindString(33, cruise_cabin);
        }
 
        String cruise_depature_berth = entity.getCruise_depature_berth();
        if (cruise_depature_berth != null) {
            stmt.bindString(34, cruise_depature_berth);
        }
 
        String cruise_depature_gate = entity.getCruise_depature_gate();
        if (cruise_depature_gate != null) {
            stmt.bindString(35, cruise_depature_gate);
        }
 
        String cruise_arrival_berth = entity.getCruise_arrival_berth();
        if (cruise_arrival_berth != null) {
            stmt.bindString(36, cruise_arrival_berth);
        }
 
        String cruise_arrival_gate = entity.getCruise_arrival_gate();
        if (cruise_arrival_gate != null) {
            stmt.bindString(37, cruise_arrival_gate);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(38, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(39, booking_website);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(40, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(41, booking_payment);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(42, booking_ttl_cost);
        }
 
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(43, reward_data);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(44, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(45, sourcebox);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // Same 1 or 0 encoding as is_map_valid, at position 46 for ordinal 45.
            stmt.bindLong(46, sync ? 1L: 0L);
        }
 
        Integer cruise_arrival_date = entity.getCruise_arrival_date();
        if (cruise_arrival_date != null) {
            // The Integer is unboxed and widened to long for bindLong, so a value like 730 is
            // stored as 730 and getInt returns it unchanged.
            stmt.bindLong(47, cruise_arrival_date);
        }
 
        Integer cruise_arrival_time = entity.getCruise_arrival_time();
        if (cruise_arrival_time != null) {
            stmt.bindLong(48, cruise_arrival_time);
        }
 
        Integer cruise_depature_date = entity.getCruise_depature_date();
        if (cruise_depature_date != null) {
            stmt.bindLong(49, cruise_depature_date);
        }
 
        Integer cruise_depature_time = entity.getCruise_depature_time();
        if (cruise_depature_time != null) {
            // Position 50 is the last parameter, matching the fiftieth column in createTable.
            stmt.bindLong(50, cruise_depature_time);
        }
    }

    /**
     * Same bindings made on the platform's SQLiteStatement; the indexes and conversions must stay
     * identical to the DatabaseStatement overload so that either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemCruise entity) {
        // Cleared for the same reason as in the other overload: skipped nulls must reach the table
        // as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cruise_depature_country_code = entity.getCruise_depature_country_code();
        if (cruise_depature_country_code != null) {
            stmt.bindString(2, cruise_depature_country_code);
        }
 
        String cruise_arrival_country_code = entity.getCruise_arrival_country_code();
        if (cruise_arrival_country_code != null) {
            stmt.bindString(3, cruise_arrival_country_code);
        }
 
        java.util.Date cruise_depature_date_new = entity.getCruise_depature_date_new();
        if (cruise_depature_date_new != null) {
            // Milliseconds again, identical to the DatabaseStatement path.
            stmt.bindLong(4, cruise_depature_date_new.getTime());
        }
 
        java.util.Date cruise_depature_time_new = entity.getCruise_depature_time_new();
        if (cruise_depature_time_new != null) {
            stmt.bindLong(5, cruise_depature_time_new.getTime());
        }
 
        java.util.Date cruise_arrival_date_new = entity.getCruise_arrival_date_new();
        if (cruise_arrival_date_new != null) {
            stmt.bindLong(6, cruise_arrival_date_new.getTime());
        }
 
        java.util.Date cruise_arrival_time_new = entity.getCruise_arrival_time_new();
        if (cruise_arrival_time_new != null) {
            stmt.bindLong(7, cruise_arrival_time_new.getTime());
        }
 
        String stops = entity.getStops();
        if (stops != null) {
            stmt.bindString(8, stops);
        }
 
        String cruise_depature_country = entity.getCruise_depature_country();
        if (cruise_depature_country != null) {
            stmt.bindString(9, cruise_depature_country);
        }
 
        Double cruise_depature_lat = entity.getCruise_depature_lat();
        if (cruise_depature_lat != null) {
            stmt.bindDouble(10, cruise_depature_lat);
        }
 
        String cruise_depature_city = entity.getCruise_depature_city();
        if (cruise_depature_city != null) {
            stmt.bindString(11, cruise_depature_city);
        }
 
        Double cruise_depature_long = entity.getCruise_depature_long();
        if (cruise_depature_long != null) {
            stmt.bindDouble(12, cruise_depature_long);
        }
 
        String cruise_arrival_country = entity.getCruise_arrival_country();
        if (cruise_arrival_country != null) {
            stmt.bindString(13, cruise_arrival_country);
        }
 
        Double cruise_arrival_lat = entity.getCruise_arrival_lat();
        if (cruise_arrival_lat != null) {
            stmt.bindDouble(14, cruise_arrival_lat);
        }
 
        String cruise_arrival_city = entity.getCruise_arrival_city();
        if (cruise_arrival_city != null) {
            stmt.bindString(15, cruise_arrival_city);
        }
 
        Double cruise_arrival_long = entity.getCruise_arrival_long();
        if (cruise_arrival_long != null) {
            stmt.bindDouble(16, cruise_arrival_long);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(17, background);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(18, duration);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // Boolean to 1 or 0 again, matching the getShort(...) != 0 test in readEntity.
            stmt.bindLong(19, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(20, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(21, mobile_id);
        }
 
        String cruise_no = entity.getCruise_no();
        if (cruise_no != null) {
            stmt.bindString(22, cruise_no);
        }
 
        String cruise_depature_portoffcall = entity.getCruise_depature_portoffcall();
        if (cruise_depature_portoffcall != null) {
            stmt.bindString(23, cruise_depature_portoffcall);
        }
 
        String cruise_arrival_portoffcall = entity.getCruise_arrival_portoffcall();
        if (cruise_arrival_portoffcall != null) {
            stmt.bindString(24, cruise_arrival_portoffcall);
        }
 
        String cruise_carrier = entity.getCruise_carrier();
        if (cruise_carrier != null) {
            stmt.bindString(25, cruise_carrier);
        }
 
        String cruise_vessel_name = entity.getCruise_vessel_name();
        if (cruise_vessel_name != null) {
            stmt.bindString(26, cruise_vessel_name);
        }
 
        String cruise_confirmation = entity.getCruise_confirmation();
        if (cruise_confirmation != null) {
            stmt.bindString(27, cruise_confirmation);
        }
 
        String cruise_pnr = entity.getCruise_pnr();
        if (cruise_pnr != null) {
            stmt.bindString(28, cruise_pnr);
        }
 
        String cruise_ticketno = entity.getCruise_ticketno();
        if (cruise_ticketno != null) {
            stmt.bindString(29, cruise_ticketno);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(30, booking_reference);
        }
 
        String cruise_passenger = entity.getCruise_passenger();
        if (cruise_passenger != null) {
            stmt.bindString(31, cruise_passenger);
        }
 
        String cruise_travelclass = entity.getCruise_travelclass();
        if (cruise_travelclass != null) {
            stmt.bindString(32, cruise_travelclass);
        }
 
        String cruise_cabin = entity.getCruise_cabin();
        if (cruise_cabin != null) {
            stmt.bindString(33, cruise_cabin);
        }
 
        String cruise_depature_berth = entity.getCruise_depature_berth();
        if (cruise_depature_berth != null) {
            stmt.bindString(34, cruise_depature_berth);
        }
 
        String cruise_depature_gate = entity.getCruise_depature_gate();
        if (cruise_depature_gate != null) {
            stmt.bindString(35, cruise_depature_gate);
        }
 
        String cruise_arrival_berth = entity.getCruise_arrival_berth();
        if (cruise_arrival_berth != null) {
            stmt.bindString(36, cruise_arrival_berth);
        }
 
        String cruise_arrival_gate = entity.getCruise_arrival_gate();
        if (cruise_arrival_gate != null) {
            stmt.bindString(37, cruise_arrival_gate);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(38, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(39, booking_website);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(40, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(41, booking_payment);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(42, booking_ttl_cost);
        }
 
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(43, reward_data);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(44, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(45, sourcebox);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(46, sync ? 1L: 0L);
        }
 
        Integer cruise_arrival_date = entity.getCruise_arrival_date();
        if (cruise_arrival_date != null) {
            stmt.bindLong(47, cruise_arrival_date);
        }
 
        Integer cruise_arrival_time = entity.getCruise_arrival_time();
        if (cruise_arrival_time != null) {
            stmt.bindLong(48, cruise_arrival_time);
        }
 
        Integer cruise_depature_date = entity.getCruise_depature_date();
        if (cruise_depature_date != null) {
            stmt.bindLong(49, cruise_depature_date);
        }
 
        Integer cruise_depature_time = entity.getCruise_depature_time();
        if (cruise_depature_time != null) {
            // Final binding; nothing is bound past position 50.
            stmt.bindLong(50, cruise_depature_time);
        }
    }

    /**
     * Reads only the key column and returns null for a NULL _id, otherwise its long value.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 because _id is the first column of this entity's block in the cursor, and the
        // block starts at offset rather than at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor row, starting at column offset. Each column is checked
     * with isNull first, so NULL becomes null instead of 0 or false. INTEGER date columns become
     * new Date(millis), and boolean columns become getShort(...) != 0, so a stored 1 reads true
     * and 0 reads false. REAL columns use getDouble and Integer columns getInt. With offset 3, for
     * example, the id comes from cursor column 3 and sync from column 48.
     */
    @Override
    public TripItemCruise readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order exactly; many neighbouring
        // parameters are Strings, so a swap would compile and silently put values in the wrong
        // fields.
        TripItemCruise entity = new TripItemCruise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cruise_depature_country_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cruise_arrival_country_code
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // cruise_depature_date_new
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // cruise_depature_time_new
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // cruise_arrival_date_new
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // cruise_arrival_time_new
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // stops
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cruise_depature_country
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // cruise_depature_lat
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cruise_depature_city
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // cruise_depature_long
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cruise_arrival_country
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // cruise_arrival_lat
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cruise_arrival_city
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // cruise_arrival_long
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // background
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // duration
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // is_map_valid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // id_server
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mobile_id
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cruise_no
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // cruise_depature_portoffcall
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // cruise_arrival_portoffcall
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // cruise_carrier
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // cruise_vessel_name
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // cruise_confirmation
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // cruise_pnr
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // cruise_ticketno
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // booking_reference
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // cruise_passenger
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // cruise_travelclass
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // cruise_cabin
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // cruise_depature_berth
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // cruise_depature_gate
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // cruise_arrival_berth
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // cruise_arrival_gate
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // booking_via
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // booking_website
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // booking_contact
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // booking_payment
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // booking_ttl_cost
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // reward_data
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // currency
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // sourcebox
            cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0, // sync
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // cruise_arrival_date
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // cruise_arrival_time
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // cruise_depature_date
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49) // cruise_depature_time
        );
        // A fresh instance on each call; the overload below fills an existing one instead.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, with the same offsets and
     * conversions as the constructor-based readEntity. A field whose column is NULL is set to null
     * rather than left untouched.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemCruise entity, int offset) {
        // The id is taken from the row as well, so after this call the entity carries the stored
        // key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCruise_depature_country_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCruise_arrival_country_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A new Date is built for each field, so the entity never shares a Date object with
        // another entity read from the same row.
        entity.setCruise_depature_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCruise_depature_time_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setCruise_arrival_date_new(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setCruise_arrival_time_new(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setStops(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCruise_depature_country(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCruise_depature_lat(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setCruise_depature_city(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCruise_depature_long(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setCruise_arrival_country(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCruise_arrival_lat(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setCruise_arrival_city(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCruise_arrival_long(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setBackground(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDuration(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Only a stored 0 reads as false; any other nonzero value, such as 2, also reads as true.
        entity.setIs_map_valid(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setId_server(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMobile_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCruise_no(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCruise_depature_portoffcall(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCruise_arrival_portoffcall(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCruise_carrier(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCruise_vessel_name(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCruise_confirmation(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCruise_pnr(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCruise_ticketno(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBooking_reference(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCruise_passenger(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCruise_travelclass(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCruise_cabin(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCruise_depature_berth(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCruise_depature_gate(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCruise_arrival_berth(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCruise_arrival_gate(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBooking_via(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setBooking_website(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setBooking_contact(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setBooking_payment(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setBooking_ttl_cost(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setReward_data(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCurrency(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setSourcebox(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // Same nonzero test as is_map_valid.
        entity.setSync(cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0);
        entity.setCruise_arrival_date(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setCruise_arrival_time(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setCruise_depature_date(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        // Last column, ordinal 49; all fifty columns are assigned, so no field keeps its old value
        // after this call.
        entity.setCruise_depature_time(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
     }
    
    /**
     * After an insert, copies the row id into the entity and returns it as the key, so a new
     * object gains its id without a reload. Because _id is an INTEGER PRIMARY KEY, the row id
     * equals the bound id when one was set.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemCruise entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TripItemCruise entity) {
        // Returns null both for a null entity and for an entity whose id is unset, so callers
        // cannot tell the two cases apart from the result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TripItemCruise entity) {
        // True only when the id is non-null, as after insert or after loading a row with a
        // non-NULL _id. The entity itself must not be null here, since getId is called on it
        // directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so the base class lets rows of this entity be updated in place.
        return true;
    }
    
}
