/*
 * Maps TripItemTrain objects to and from the TRIP_ITEM_TRAIN SQLite table on top of greenDAO's
 * AbstractDao, keyed by a Long id. Properties fixes each field's ordinal and column name. That
 * ordinal is the column's position in createTable, its bind index minus one in both bindValues
 * overloads, and its cursor offset in readKey and both readEntity methods, so all of these must
 * change together. Writes flow from the entity's getters through bindValues into a statement, and
 * reads flow from a cursor through readEntity into the constructor or the setters. After an insert
 * the base class calls updateKeyAfterInsert to copy the new row id into the entity, after which
 * getKey and hasKey report it.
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
 * DAO for table "TRIP_ITEM_TRAIN".
*/
public class TripItemTrainDao extends AbstractDao<TripItemTrain, Long> {

    /**
     * Same name as the literal table name written out in createTable and dropTable. Renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "TRIP_ITEM_TRAIN";

    /**
     * Properties of entity TripItemTrain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (true), and the only one whose column, _id, is
         * not the upper-cased field name. Queries built on Properties.Id use that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property takes its ordinal, Java type, field name, primary key flag and column
         * name. The ordinal here, 1, matches bind index 2 and cursor offset offset + 1 below.
         */
        public final static Property Train_depature_country_code = new Property(1, String.class, "train_depature_country_code", false, "TRAIN_DEPATURE_COUNTRY_CODE");
        public final static Property Train_arrival_country_code = new Property(2, String.class, "train_arrival_country_code", false, "TRAIN_ARRIVAL_COUNTRY_CODE");
        public final static Property Train_operator = new Property(3, String.class, "train_operator", false, "TRAIN_OPERATOR");
        public final static Property Background = new Property(4, String.class, "background", false, "BACKGROUND");
        public final static Property Train_depature_country = new Property(5, String.class, "train_depature_country", false, "TRAIN_DEPATURE_COUNTRY");
        public final static Property Train_depature_city = new Property(6, String.class, "train_depature_city", false, "TRAIN_DEPATURE_CITY");
        public final static Property Train_arrival_country = new Property(7, String.class, "train_arrival_country", false, "TRAIN_ARRIVAL_COUNTRY");
        public final static Property Train_arrival_city = new Property(8, String.class, "train_arrival_city", false, "TRAIN_ARRIVAL_CITY");
        /**
         * Date properties map to INTEGER columns holding epoch milliseconds, so a query condition
         * on them compares millisecond counts.
         */
        public final static Property Train_depature_date_new = new Property(9, java.util.Date.class, "train_depature_date_new", false, "TRAIN_DEPATURE_DATE_NEW");
        public final static Property Train_depature_time_new = new Property(10, java.util.Date.class, "train_depature_time_new", false, "TRAIN_DEPATURE_TIME_NEW");
        public final static Property Duration = new Property(11, String.class, "duration", false, "DURATION");
        public final static Property Train_arrival_date_new = new Property(12, java.util.Date.class, "train_arrival_date_new", false, "TRAIN_ARRIVAL_DATE_NEW");
        public final static Property Train_arrival_time_new = new Property(13, java.util.Date.class, "train_arrival_time_new", false, "TRAIN_ARRIVAL_TIME_NEW");
        /**
         * Boolean properties map to INTEGER columns holding 1 or 0, or NULL when the field was
         * null.
         */
        public final static Property Is_map_valid = new Property(14, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Id_server = new Property(15, String.class, "id_server", false, "ID_SERVER");
        public final static Property Mobile_id = new Property(16, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Train_train_no = new Property(17, String.class, "train_train_no", false, "TRAIN_TRAIN_NO");
        public final static Property Train_depature_station = new Property(18, String.class, "train_depature_station", false, "TRAIN_DEPATURE_STATION");
        public final static Property Train_arrival_station = new Property(19, String.class, "train_arrival_station", false, "TRAIN_ARRIVAL_STATION");
        public final static Property Sync = new Property(20, Boolean.class, "sync", false, "SYNC");
        /**
         * The four coordinate properties map to REAL columns, bound with bindDouble and read with
         * getDouble.
         */
        public final static Property Train_depature_station_lat = new Property(21, Double.class, "train_depature_station_lat", false, "TRAIN_DEPATURE_STATION_LAT");
        public final static Property Train_depature_station_long = new Property(22, Double.class, "train_depature_station_long", false, "TRAIN_DEPATURE_STATION_LONG");
        public final static Property Train_arrival_station_lat = new Property(23, Double.class, "train_arrival_station_lat", false, "TRAIN_ARRIVAL_STATION_LAT");
        public final static Property Train_arrival_station_long = new Property(24, Double.class, "train_arrival_station_long", false, "TRAIN_ARRIVAL_STATION_LONG");
        public final static Property Sourcebox = new Property(25, String.class, "sourcebox", false, "SOURCEBOX");
        public final static Property Booking_contact = new Property(26, String.class, "booking_contact", false, "BOOKING_CONTACT");
        public final static Property Booking_payment = new Property(27, String.class, "booking_payment", false, "BOOKING_PAYMENT");
        public final static Property Booking_ttl_cost = new Property(28, String.class, "booking_ttl_cost", false, "BOOKING_TTL_COST");
        public final static Property Booking_via = new Property(29, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_website = new Property(30, String.class, "booking_website", false, "BOOKING_WEBSITE");
        public final static Property Train_arrival_platform = new Property(31, String.class, "train_arrival_platform", false, "TRAIN_ARRIVAL_PLATFORM");
        public final static Property Train_carrier = new Property(32, String.class, "train_carrier", false, "TRAIN_CARRIER");
        public final static Property Train_depature_platform = new Property(33, String.class, "train_depature_platform", false, "TRAIN_DEPATURE_PLATFORM");
        public final static Property Train_passenger = new Property(34, String.class, "train_passenger", false, "TRAIN_PASSENGER");
        public final static Property Train_seat = new Property(35, String.class, "train_seat", false, "TRAIN_SEAT");
        public final static Property Train_confirmation = new Property(36, String.class, "train_confirmation", false, "TRAIN_CONFIRMATION");
        public final static Property Train_pnr = new Property(37, String.class, "train_pnr", false, "TRAIN_PNR");
        public final static Property Booking_reference = new Property(38, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        public final static Property Train_ticket = new Property(39, String.class, "train_ticket", false, "TRAIN_TICKET");
        public final static Property Train_travel_class = new Property(40, String.class, "train_travel_class", false, "TRAIN_TRAVEL_CLASS");
        /**
         * Integer properties map to INTEGER columns. They are bound through bindLong, which widens
         * the int, and read back with getInt.
         */
        public final static Property Train_arrival_date = new Property(41, Integer.class, "train_arrival_date", false, "TRAIN_ARRIVAL_DATE");
        public final static Property Train_arrival_time = new Property(42, Integer.class, "train_arrival_time", false, "TRAIN_ARRIVAL_TIME");
        public final static Property Train_depature_date = new Property(43, Integer.class, "train_depature_date", false, "TRAIN_DEPATURE_DATE");
        public final static Property Train_depature_time = new Property(44, Integer.class, "train_depature_time", false, "TRAIN_DEPATURE_TIME");
        public final static Property Currency = new Property(45, String.class, "currency", false, "CURRENCY");
        /**
         * Highest ordinal, 46, giving 47 columns in all. The SQL in createTable, both bindValues
         * overloads and both readEntity methods assume exactly this count and order.
         */
        public final static Property Reward_data = new Property(46, String.class, "reward_data", false, "REWARD_DATA");
    }

    /**
     * Builds the DAO from a DaoConfig alone, passing it to AbstractDao with no DaoSession.
     */
    public TripItemTrainDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above but also hands the DaoSession to AbstractDao.
     */
    public TripItemTrainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TRIP_ITEM_TRAIN"
        // and does nothing when the table is already there. With false, creating an existing table
        // makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: TEXT for String, INTEGER for Long, Date, Boolean and
        // Integer, and REAL for Double. No column carries NOT NULL, so each null field can be
        // stored as NULL. AUTOINCREMENT on _id makes SQLite never hand out the id of a previously
        // deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_TRAIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TRAIN_DEPATURE_COUNTRY_CODE\" TEXT," + // 1: train_depature_country_code
                "\"TRAIN_ARRIVAL_COUNTRY_CODE\" TEXT," + // 2: train_arrival_country_code
                "\"TRAIN_OPERATOR\" TEXT," + // 3: train_operator
                "\"BACKGROUND\" TEXT," + // 4: background
                "\"TRAIN_DEPATURE_COUNTRY\" TEXT," + // 5: train_depature_country
                "\"TRAIN_DEPATURE_CITY\" TEXT," + // 6: train_depature_city
                "\"TRAIN_ARRIVAL_COUNTRY\" TEXT," + // 7: train_arrival_country
                "\"TRAIN_ARRIVAL_CITY\" TEXT," + // 8: train_arrival_city
                "\"TRAIN_DEPATURE_DATE_NEW\" INTEGER," + // 9: train_depature_date_new
                "\"TRAIN_DEPATURE_TIME_NEW\" INTEGER," + // 10: train_depature_time_new
                "\"DURATION\" TEXT," + // 11: duration
                "\"TRAIN_ARRIVAL_DATE_NEW\" INTEGER," + // 12: train_arrival_date_new
                "\"TRAIN_ARRIVAL_TIME_NEW\" INTEGER," + // 13: train_arrival_time_new
                "\"IS_MAP_VALID\" INTEGER," + // 14: is_map_valid
                "\"ID_SERVER\" TEXT," + // 15: id_server
                "\"MOBILE_ID\" TEXT," + // 16: mobile_id
                "\"TRAIN_TRAIN_NO\" TEXT," + // 17: train_train_no
                "\"TRAIN_DEPATURE_STATION\" TEXT," + // 18: train_depature_station
                "\"TRAIN_ARRIVAL_STATION\" TEXT," + // 19: train_arrival_station
                "\"SYNC\" INTEGER," + // 20: sync
                "\"TRAIN_DEPATURE_STATION_LAT\" REAL," + // 21: train_depature_station_lat
                "\"TRAIN_DEPATURE_STATION_LONG\" REAL," + // 22: train_depature_station_long
                "\"TRAIN_ARRIVAL_STATION_LAT\" REAL," + // 23: train_arrival_station_lat
                "\"TRAIN_ARRIVAL_STATION_LONG\" REAL," + // 24: train_arrival_station_long
                "\"SOURCEBOX\" TEXT," + // 25: sourcebox
                "\"BOOKING_CONTACT\" TEXT," + // 26: booking_contact
                "\"BOOKING_PAYMENT\" TEXT," + // 27: booking_payment
                "\"BOOKING_TTL_COST\" TEXT," + // 28: booking_ttl_cost
                "\"BOOKING_VIA\" TEXT," + // 29: booking_via
                "\"BOOKING_WEBSITE\" TEXT," + // 30: booking_website
                "\"TRAIN_ARRIVAL_PLATFORM\" TEXT," + // 31: train_arrival_platform
                "\"TRAIN_CARRIER\" TEXT," + // 32: train_carrier
                "\"TRAIN_DEPATURE_PLATFORM\" TEXT," + // 33: train_depature_platform
                "\"TRAIN_PASSENGER\" TEXT," + // 34: train_passenger
                "\"TRAIN_SEAT\" TEXT," + // 35: train_seat
                "\"TRAIN_CONFIRMATION\" TEXT," + // 36: train_confirmation
                "\"TRAIN_PNR\" TEXT," + // 37: train_pnr
                "\"BOOKING_REFERENCE\" TEXT," + // 38: booking_reference
                "\"TRAIN_TICKET\" TEXT," + // 39: train_ticket
                "\"TRAIN_TRAVEL_CLASS\" TEXT," + // 40: train_travel_class
                "\"TRAIN_ARRIVAL_DATE\" INTEGER," + // 41: train_arrival_date
                "\"TRAIN_ARRIVAL_TIME\" INTEGER," + // 42: train_arrival_time
                "\"TRAIN_DEPATURE_DATE\" INTEGER," + // 43: train_depature_date
                "\"TRAIN_DEPATURE_TIME\" INTEGER," + // 44: train_depature_time
                "\"CURRENCY\" TEXT," + // 45: currency
                "\"REWARD_DATA\" TEXT);"); // 46: reward_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement omits IF EXISTS, so dropping a table that is not there
        // raises an SQL error. Any rows are lost either way, since nothing here copies them.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_TRAIN\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity's fields to the parameters of an insert or update statement through
     * greenDAO's Database abstraction. Bind indices are 1-based while ordinals are 0-based, so
     * each field binds at its ordinal plus one: id (ordinal 0) at 1 and reward_data (ordinal 46)
     * at 47.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemTrain entity) {
        // Bindings on a prepared statement persist between executions. Clearing them first makes
        // each null field below bind as NULL, instead of keeping the value left over from the last
        // entity bound to the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL. SQLite then picks the next row id for the INTEGER
        // PRIMARY KEY column, and updateKeyAfterInsert copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every remaining field follows the same pattern: read through the getter, and bind only
        // when the value is not null, so null becomes NULL through the earlier clearBindings.
        String train_depature_country_code = entity.getTrain_depature_country_code();
        if (train_depature_country_code != null) {
            stmt.bindString(2, train_depature_country_code);
        }
 
        String train_arrival_country_code = entity.getTrain_arrival_country_code();
        if (train_arrival_country_code != null) {
            stmt.bindString(3, train_arrival_country_code);
        }
 
        String train_operator = entity.getTrain_operator();
        if (train_operator != null) {
            stmt.bindString(4, train_operator);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(5, background);
        }
 
        String train_depature_country = entity.getTrain_depature_country();
        if (train_depature_country != null) {
            stmt.bindString(6, train_depature_country);
        }
 
        String train_depature_city = entity.getTrain_depature_city();
        if (train_depature_city != null) {
            stmt.bindString(7, train_depature_city);
        }
 
        String train_arrival_country = entity.getTrain_arrival_country();
        if (train_arrival_country != null) {
            stmt.bindString(8, train_arrival_country);
        }
 
        String train_arrival_city = entity.getTrain_arrival_city();
        if (train_arrival_city != null) {
            stmt.bindString(9, train_arrival_city);
        }
 
        // A Date is written as its epoch milliseconds. A departure date whose getTime() is
        // 1500000000000 is stored as the INTEGER 1500000000000.
        java.util.Date train_depature_date_new = entity.getTrain_depature_date_new();
        if (train_depature_date_new != null) {
            stmt.bindLong(10, train_depature_date_new.getTime());
        }
 
        java.util.Date train_depature_time_new = entity.getTrain_depature_time_new();
        if (train_depature_time_new != null) {
            stmt.bindLong(11, train_depature_time_new.getTime());
        }
 
        // Duration sits at ordinal 11, between the departure and arrival Date fields, so its bind
        // index is 12 even though it is text.
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(12, duration);
        }
 
        java.util.Date train_arrival_date_new = entity.getTrain_arrival_date_new();
        if (train_arrival_date_new != null) {
            stmt.bindLong(13, train_arrival_date_new.getTime());
        }
 
        java.util.Date train_arrival_time_new = entity.getTrain_arrival_time_new();
        if (train_arrival_time_new != null) {
            stmt.bindLong(14, train_arrival_time_new.getTime());
        }
 
        // A Boolean is written as 1 for true and 0 for false. A null Boolean binds nothing and
        // stays NULL.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(15, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(16, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(17, mobile_id);
        }
 
        String train_train_no = entity.getTrain_train_no();
        if (train_train_no != null) {
            stmt.bindString(18, train_train_no);
        }
 
        String train_depature_station = entity.getTrain_depature_station();
        if (train_depature_station != null) {
            stmt.bindString(19, train_depature_station);
        }
 
        String train_arrival_station = entity.getTrain_arrival_station();
        if (train_arrival_station != null) {
            stmt.bindString(20, train_arrival_station);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(21, sync ? 1L: 0L);
        }
 
        // Coordinates are bound as doubles. A null coordinate stays NULL rather than becoming 0.0.
        Double train_depature_station_lat = entity.getTrain_depature_station_lat();
        if (train_depature_station_lat != null) {
            stmt.bindDouble(22, train_depature_station_lat);
        }
 
        Double train_depature_station_long = entity.getTrain_depature_station_long();
        if (train_depature_station_long != null) {
            stmt.bindDouble(23, train_depature_station_long);
        }
 
        Double train_arrival_station_lat = entity.getTrain_arrival_station_lat();
        if (train_arrival_station_lat != null) {
            stmt.bindDouble(24, train_arrival_station_lat);
        }
 
        Double train_arrival_station_long = entity.getTrain_arrival_station_long();
        if (train_arrival_station_long != null) {
            stmt.bindDouble(25, train_arrival_station_long);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(26, sourcebox);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(27, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(28, booking_payment);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(29, booking_ttl_cost);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(30, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(31, booking_website);
        }
 
        String train_arrival_platform = entity.getTrain_arrival_platform();
        if (train_arrival_platform != null) {
            stmt.bindString(32, train_arrival_platform);
        }
 
        String train_carrier = entity.getTrain_carrier();
        if (train_carrier != null) {
            stmt.bindString(33, train_carrier);
        }
 
        String train_depature_platform = entity.getTrain_depature_platform();
        if (train_depature_platform != null) {
            stmt.bindString(34, train_depature_platform);
        }
 
        String train_passenger = entity.getTrain_passenger();
        if (train_passenger != null) {
            stmt.bindString(35, train_passenger);
        }
 
        String train_seat = entity.getTrain_seat();
        if (train_seat != null) {
            stmt.bindString(36, train_seat);
        }
 
        String train_confirmation = entity.getTrain_confirmation();
        if (train_confirmation != null) {
            stmt.bindString(37, train_confirmation);
        }
 
        String train_pnr = entity.getTrain_pnr();
        if (train_pnr != null) {
            stmt.bindString(38, train_pnr);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(39, booking_reference);
        }
 
        String train_ticket = entity.getTrain_ticket();
        if (train_ticket != null) {
            stmt.bindString(40, train_ticket);
        }
 
        String train_travel_class = entity.getTrain_travel_class();
        if (train_travel_class != null) {
            stmt.bindString(41, train_travel_class);
        }
 
        // The Integer auto-unboxes and widens to long for bindLong, so an arrival date of 20 binds
        // as 20L.
        Integer train_arrival_date = entity.getTrain_arrival_date();
        if (train_arrival_date != null) {
            stmt.bindLong(42, train_arrival_date);
        }
 
        Integer train_arrival_time = entity.getTrain_arrival_time();
        if (train_arrival_time != null) {
            stmt.bindLong(43, train_arrival_time);
        }
 
        Integer train_depature_date = entity.getTrain_depature_date();
        if (train_depature_date != null) {
            stmt.bindLong(44, train_depature_date);
        }
 
        Integer train_depature_time = entity.getTrain_depature_time();
        if (train_depature_time != null) {
            stmt.bindLong(45, train_depature_time);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(46, currency);
        }
 
        // Last parameter, 47. The statement's column list must have the same count and order for
        // every index used here to line up.
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(47, reward_data);
        }
    }

    /**
     * Same mapping as the overload above, but for Android's raw SQLiteStatement. Both overloads
     * repeat every index and conversion, so a column change must be made in both, or writes
     * through one path go to the wrong columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemTrain entity) {
        // Clears leftover bindings here for the same reason as in the other overload.
        stmt.clearBindings();
 
        // A null id again leaves NULL at parameter 1 so that SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String train_depature_country_code = entity.getTrain_depature_country_code();
        if (train_depature_country_code != null) {
            stmt.bindString(2, train_depature_country_code);
        }
 
        String train_arrival_country_code = entity.getTrain_arrival_country_code();
        if (train_arrival_country_code != null) {
            stmt.bindString(3, train_arrival_country_code);
        }
 
        String train_operator = entity.getTrain_operator();
        if (train_operator != null) {
            stmt.bindString(4, train_operator);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(5, background);
        }
 
        String train_depature_country = entity.getTrain_depature_country();
        if (train_depature_country != null) {
            stmt.bindString(6, train_depature_country);
        }
 
        String train_depature_city = entity.getTrain_depature_city();
        if (train_depature_city != null) {
            stmt.bindString(7, train_depature_city);
        }
 
        String train_arrival_country = entity.getTrain_arrival_country();
        if (train_arrival_country != null) {
            stmt.bindString(8, train_arrival_country);
        }
 
        String train_arrival_city = entity.getTrain_arrival_city();
        if (train_arrival_city != null) {
            stmt.bindString(9, train_arrival_city);
        }
 
        // Dates are converted to epoch milliseconds exactly as in the other overload, so rows
        // written by either path read back the same.
        java.util.Date train_depature_date_new = entity.getTrain_depature_date_new();
        if (train_depature_date_new != null) {
            stmt.bindLong(10, train_depature_date_new.getTime());
        }
 
        java.util.Date train_depature_time_new = entity.getTrain_depature_time_new();
        if (train_depature_time_new != null) {
            stmt.bindLong(11, train_depature_time_new.getTime());
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(12, duration);
        }
 
        java.util.Date train_arrival_date_new = entity.getTrain_arrival_date_new();
        if (train_arrival_date_new != null) {
            stmt.bindLong(13, train_arrival_date_new.getTime());
        }
 
        java.util.Date train_arrival_time_new = entity.getTrain_arrival_time_new();
        if (train_arrival_time_new != null) {
            stmt.bindLong(14, train_arrival_time_new.getTime());
        }
 
        // Booleans are mapped to 1 and 0 as in the other overload, and null is skipped.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(15, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(16, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(17, mobile_id);
        }
 
        String train_train_no = entity.getTrain_train_no();
        if (train_train_no != null) {
            stmt.bindString(18, train_train_no);
        }
 
        String train_depature_station = entity.getTrain_depature_station();
        if (train_depature_station != null) {
            stmt.bindString(19, train_depature_station);
        }
 
        String train_arrival_station = entity.getTrain_arrival_station();
        if (train_arrival_station != null) {
            stmt.bindString(20, train_arrival_station);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(21, sync ? 1L: 0L);
        }
 
        // Coordinates are bound with bindDouble at indices 22 to 25, matching ordinals 21 to 24.
        Double train_depature_station_lat = entity.getTrain_depature_station_lat();
        if (train_depature_station_lat != null) {
            stmt.bindDouble(22, train_depature_station_lat);
        }
 
        Double train_depature_station_long = entity.getTrain_depature_station_long();
        if (train_depature_station_long != null) {
            stmt.bindDouble(23, train_depature_station_long);
        }
 
        Double train_arrival_station_lat = entity.getTrain_arrival_station_lat();
        if (train_arrival_station_lat != null) {
            stmt.bindDouble(24, train_arrival_station_lat);
        }
 
        Double train_arrival_station_long = entity.getTrain_arrival_station_long();
        if (train_arrival_station_long != null) {
            stmt.bindDouble(25, train_arrival_station_long);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(26, sourcebox);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(27, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(28, booking_payment);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(29, booking_ttl_cost);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(30, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(31, booking_website);
        }
 
        String train_arrival_platform = entity.getTrain_arrival_platform();
        if (train_arrival_platform != null) {
            stmt.bindString(32, train_arrival_platform);
        }
 
        String train_carrier = entity.getTrain_carrier();
        if (train_carrier != null) {
            stmt.bindString(33, train_carrier);
        }
 
        String train_depature_platform = entity.getTrain_depature_platform();
        if (train_depature_platform != null) {
            stmt.bindString(34, train_depature_platform);
        }
 
        String train_passenger = entity.getTrain_passenger();
        if (train_passenger != null) {
            stmt.bindString(35, train_passenger);
        }
 
        String train_seat = entity.getTrain_seat();
        if (train_seat != null) {
            stmt.bindString(36, train_seat);
        }
 
        String train_confirmation = entity.getTrain_confirmation();
        if (train_confirmation != null) {
            stmt.bindString(37, train_confirmation);
        }
 
        String train_pnr = entity.getTrain_pnr();
        if (train_pnr != null) {
            stmt.bindString(38, train_pnr);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(39, booking_reference);
        }
 
        String train_ticket = entity.getTrain_ticket();
        if (train_ticket != null) {
            stmt.bindString(40, train_ticket);
        }
 
        String train_travel_class = entity.getTrain_travel_class();
        if (train_travel_class != null) {
            stmt.bindString(41, train_travel_class);
        }
 
        // The four Integer fields take indices 42 to 45. Note the order: arrival date, arrival
        // time, departure date, departure time.
        Integer train_arrival_date = entity.getTrain_arrival_date();
        if (train_arrival_date != null) {
            stmt.bindLong(42, train_arrival_date);
        }
 
        Integer train_arrival_time = entity.getTrain_arrival_time();
        if (train_arrival_time != null) {
            stmt.bindLong(43, train_arrival_time);
        }
 
        Integer train_depature_date = entity.getTrain_depature_date();
        if (train_depature_date != null) {
            stmt.bindLong(44, train_depature_date);
        }
 
        Integer train_depature_time = entity.getTrain_depature_time();
        if (train_depature_time != null) {
            stmt.bindLong(45, train_depature_time);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(46, currency);
        }
 
        // reward_data at 47 closes the mapping. An appended column would continue at 48 here and
        // in the other overload.
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(47, reward_data);
        }
    }

    /**
     * Reads only the key from the column at offset + 0, returning null when that column is NULL.
     * The offset lets these columns start later in a wider cursor, such as one from a join.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 47 columns starting at offset. With offset 10, id comes from
     * cursor column 10 and reward_data from column 56.
     */
    @Override
    public TripItemTrain readEntity(Cursor cursor, int offset) {
        // Each value is null-checked with isNull before conversion, because Cursor getters cannot
        // return null for numeric types. Without the check a NULL would surface as 0, 0.0 or false
        // rather than null.
        TripItemTrain entity = new TripItemTrain( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // train_depature_country_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // train_arrival_country_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // train_operator
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // background
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // train_depature_country
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // train_depature_city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // train_arrival_country
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // train_arrival_city
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // train_depature_date_new
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // train_depature_time_new
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // duration
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // train_arrival_date_new
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // train_arrival_time_new
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // is_map_valid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // id_server
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mobile_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // train_train_no
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // train_depature_station
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // train_arrival_station
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // sync
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // train_depature_station_lat
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // train_depature_station_long
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // train_arrival_station_lat
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // train_arrival_station_long
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sourcebox
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // booking_contact
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // booking_payment
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // booking_ttl_cost
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // booking_via
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // booking_website
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // train_arrival_platform
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // train_carrier
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // train_depature_platform
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // train_passenger
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // train_seat
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // train_confirmation
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // train_pnr
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // booking_reference
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // train_ticket
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // train_travel_class
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // train_arrival_date
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // train_arrival_time
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // train_depature_date
            cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44), // train_depature_time
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // currency
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // reward_data
        );
        // The returned object is new and carries the row's id, so hasKey reports true for it
        // whenever the _id column was not NULL.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same 47 columns, overwriting every field
     * including id. A NULL column sets the field to null rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemTrain entity, int offset) {
        // Offsets here must match the constructor argument order in the method above, since both
        // read the same row layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrain_depature_country_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrain_arrival_country_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrain_operator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBackground(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTrain_depature_country(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTrain_depature_city(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTrain_arrival_country(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTrain_arrival_city(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A stored millisecond count is turned back into a new Date object, so the entity does not
        // share Date instances with the cursor or with earlier reads.
        entity.setTrain_depature_date_new(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setTrain_depature_time_new(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setDuration(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTrain_arrival_date_new(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setTrain_arrival_time_new(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        // Any non-zero stored value reads as true, for example 2 becomes true and 0 becomes false,
        // while NULL stays null.
        entity.setIs_map_valid(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setId_server(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMobile_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTrain_train_no(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTrain_depature_station(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTrain_arrival_station(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSync(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        // Coordinates are read with getDouble only when not NULL, so a missing position comes back
        // as null and not 0.0.
        entity.setTrain_depature_station_lat(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setTrain_depature_station_long(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setTrain_arrival_station_lat(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setTrain_arrival_station_long(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setSourcebox(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBooking_contact(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBooking_payment(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBooking_ttl_cost(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBooking_via(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBooking_website(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTrain_arrival_platform(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTrain_carrier(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTrain_depature_platform(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTrain_passenger(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTrain_seat(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTrain_confirmation(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setTrain_pnr(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setBooking_reference(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTrain_ticket(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTrain_travel_class(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // Integer columns are read with getInt. The values were bound from Integer fields, so they
        // fit an int when written through this DAO.
        entity.setTrain_arrival_date(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setTrain_arrival_time(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setTrain_depature_date(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setTrain_depature_time(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        entity.setCurrency(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // Last field, offset + 46. A new column would need a setter call at offset + 47 here and a
        // matching constructor argument above.
        entity.setReward_data(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. For an INTEGER PRIMARY KEY table
     * that row id is the _id value, so storing it makes the entity match its row, and the same
     * value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemTrain entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted, so callers cannot tell
     * those two cases apart from the result alone.
     */
    @Override
    public Long getKey(TripItemTrain entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey: it calls getId directly, so a null argument
     * throws NullPointerException.
     */
    @Override
    public boolean hasKey(TripItemTrain entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true reports to AbstractDao that entities of this type may be updated and
     * refreshed in place, which is what the second readEntity and updateKeyAfterInsert do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
