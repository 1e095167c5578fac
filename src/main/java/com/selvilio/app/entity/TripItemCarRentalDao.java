/*
 * Maps TripItemCarRental objects to rows of TRIP_ITEM_CAR_RENTAL for greenDAO's AbstractDao.
 * Properties gives every column a 0-based ordinal; createTable and dropTable manage the schema;
 * the two bindValues overloads write an entity into a prepared statement; readKey and the two
 * readEntity methods turn a cursor row back into an entity. Ordinal i is bind position i + 1 and
 * cursor column offset + i, so Properties, the CREATE TABLE order, bindValues and readEntity must
 * stay aligned. Nulls stay SQL NULL, Booleans become 1 or 0, and Dates become epoch milliseconds.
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
 * DAO for table "TRIP_ITEM_CAR_RENTAL".
*/
public class TripItemCarRentalDao extends AbstractDao<TripItemCarRental, Long> {

    /**
     * The same name appears as a literal in createTable and dropTable, which spell it out instead
     * of using this constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "TRIP_ITEM_CAR_RENTAL";

    /**
     * Properties of entity TripItemCarRental.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the column ordinal, the Java type, the field name, a primary-key
         * flag and the SQL column name. Only Id has the key flag set, and its column is _id rather
         * than ID. The ordinal is the cursor column readEntity uses and is one less than the bind
         * position used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Carrental_pickup_country = new Property(1, String.class, "carrental_pickup_country", false, "CARRENTAL_PICKUP_COUNTRY");
        public final static Property Carrental_pickup_city = new Property(2, String.class, "carrental_pickup_city", false, "CARRENTAL_PICKUP_CITY");
        public final static Property Carrental_dropoff_country = new Property(3, String.class, "carrental_dropoff_country", false, "CARRENTAL_DROPOFF_COUNTRY");
        public final static Property Carrental_dropoff_city = new Property(4, String.class, "carrental_dropoff_city", false, "CARRENTAL_DROPOFF_CITY");
        public final static Property Carrental_license_plate = new Property(5, String.class, "carrental_license_plate", false, "CARRENTAL_LICENSE_PLATE");
        public final static Property Background = new Property(6, String.class, "background", false, "BACKGROUND");
        public final static Property Reservation_no = new Property(7, String.class, "reservation_no", false, "RESERVATION_NO");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        /**
         * Declared as Boolean over an INTEGER column that holds 1 or 0.
         */
        public final static Property Is_map_valid = new Property(9, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        /**
         * The Date properties at ordinals 10 to 13 sit over INTEGER columns holding epoch
         * milliseconds.
         */
        public final static Property Carrental_pickup_date_new = new Property(10, java.util.Date.class, "carrental_pickup_date_new", false, "CARRENTAL_PICKUP_DATE_NEW");
        public final static Property Carrental_pickup_time_new = new Property(11, java.util.Date.class, "carrental_pickup_time_new", false, "CARRENTAL_PICKUP_TIME_NEW");
        public final static Property Carrental_dropoff_date_new = new Property(12, java.util.Date.class, "carrental_dropoff_date_new", false, "CARRENTAL_DROPOFF_DATE_NEW");
        public final static Property Carrental_dropoff_time_new = new Property(13, java.util.Date.class, "carrental_dropoff_time_new", false, "CARRENTAL_DROPOFF_TIME_NEW");
        public final static Property Carrental_pickup_country_code = new Property(14, String.class, "carrental_pickup_country_code", false, "CARRENTAL_PICKUP_COUNTRY_CODE");
        public final static Property Carrental_dropoff_country_code = new Property(15, String.class, "carrental_dropoff_country_code", false, "CARRENTAL_DROPOFF_COUNTRY_CODE");
        /**
         * A text column with no key or unique flag; lookups on it go through a normal query
         * condition, not through the DAO's key methods.
         */
        public final static Property Id_server = new Property(16, String.class, "id_server", false, "ID_SERVER");
        public final static Property Mobile_id = new Property(17, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Carrental_company = new Property(18, String.class, "carrental_company", false, "CARRENTAL_COMPANY");
        public final static Property Carrental_pickup_loc = new Property(19, String.class, "carrental_pickup_loc", false, "CARRENTAL_PICKUP_LOC");
        public final static Property Carrental_dropoff_loc = new Property(20, String.class, "carrental_dropoff_loc", false, "CARRENTAL_DROPOFF_LOC");
        public final static Property Carrental_reservation = new Property(21, String.class, "carrental_reservation", false, "CARRENTAL_RESERVATION");
        public final static Property Carrental_driver = new Property(22, String.class, "carrental_driver", false, "CARRENTAL_DRIVER");
        public final static Property Carrental_intlicense = new Property(23, String.class, "carrental_intlicense", false, "CARRENTAL_INTLICENSE");
        /**
         * The four coordinate properties are Double over REAL columns, with longitude before
         * latitude for both pick-up and drop-off.
         */
        public final static Property Carrental_pickup_loc_long = new Property(24, Double.class, "carrental_pickup_loc_long", false, "CARRENTAL_PICKUP_LOC_LONG");
        public final static Property Carrental_pickup_loc_lat = new Property(25, Double.class, "carrental_pickup_loc_lat", false, "CARRENTAL_PICKUP_LOC_LAT");
        public final static Property Carrental_dropoff_loc_long = new Property(26, Double.class, "carrental_dropoff_loc_long", false, "CARRENTAL_DROPOFF_LOC_LONG");
        public final static Property Carrental_dropoff_loc_lat = new Property(27, Double.class, "carrental_dropoff_loc_lat", false, "CARRENTAL_DROPOFF_LOC_LAT");
        public final static Property Carrental_contact_person = new Property(28, String.class, "carrental_contact_person", false, "CARRENTAL_CONTACT_PERSON");
        public final static Property Carrental_contact_no = new Property(29, String.class, "carrental_contact_no", false, "CARRENTAL_CONTACT_NO");
        public final static Property Carrental_email = new Property(30, String.class, "carrental_email", false, "CARRENTAL_EMAIL");
        public final static Property Carrental_vehicle = new Property(31, String.class, "carrental_vehicle", false, "CARRENTAL_VEHICLE");
        public final static Property Carrental_capacity = new Property(32, String.class, "carrental_capacity", false, "CARRENTAL_CAPACITY");
        public final static Property Carrental_features = new Property(33, String.class, "carrental_features", false, "CARRENTAL_FEATURES");
        public final static Property Carrental_add_on = new Property(34, String.class, "carrental_add_on", false, "CARRENTAL_ADD_ON");
        public final static Property Carrental_insurance = new Property(35, String.class, "carrental_insurance", false, "CARRENTAL_INSURANCE");
        public final static Property Carrental_deposit = new Property(36, String.class, "carrental_deposit", false, "CARRENTAL_DEPOSIT");
        public final static Property Booking_via = new Property(37, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_website = new Property(38, String.class, "booking_website", false, "BOOKING_WEBSITE");
        public final static Property Booking_reference = new Property(39, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        public final static Property Booking_contact = new Property(40, String.class, "booking_contact", false, "BOOKING_CONTACT");
        public final static Property Booking_payment = new Property(41, String.class, "booking_payment", false, "BOOKING_PAYMENT");
        public final static Property Booking_cost_per_day = new Property(42, String.class, "booking_cost_per_day", false, "BOOKING_COST_PER_DAY");
        public final static Property Booking_ttl_cost = new Property(43, String.class, "booking_ttl_cost", false, "BOOKING_TTL_COST");
        public final static Property Reward_data = new Property(44, String.class, "reward_data", false, "REWARD_DATA");
        public final static Property Currency = new Property(45, String.class, "currency", false, "CURRENCY");
        public final static Property Sourcebox = new Property(46, String.class, "sourcebox", false, "SOURCEBOX");
        /**
         * Boolean at ordinal 47, stored like Is_map_valid.
         */
        public final static Property Sync = new Property(47, Boolean.class, "sync", false, "SYNC");
        /**
         * The Integer properties at ordinals 48 to 51 list drop-off before pick-up, matching the
         * entity constructor.
         */
        public final static Property Carrental_dropoff_date = new Property(48, Integer.class, "carrental_dropoff_date", false, "CARRENTAL_DROPOFF_DATE");
        public final static Property Carrental_dropoff_time = new Property(49, Integer.class, "carrental_dropoff_time", false, "CARRENTAL_DROPOFF_TIME");
        public final static Property Carrental_pickup_date = new Property(50, Integer.class, "carrental_pickup_date", false, "CARRENTAL_PICKUP_DATE");
        /**
         * The highest ordinal is 51, so the table has 52 columns and the last bind position is 52.
         */
        public final static Property Carrental_pickup_time = new Property(51, Integer.class, "carrental_pickup_time", false, "CARRENTAL_PICKUP_TIME");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public TripItemCarRentalDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also links the DAO to a DaoSession, which is handed on to AbstractDao.
     */
    public TripItemCarRentalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the prefix lets the statement run on a database that
        // already has the table. With false, an existing table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties ordinal order, and the trailing comments give each
        // ordinal. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id gets a
        // new id that SQLite does not reuse after deletes. Booleans and Dates map to INTEGER,
        // Doubles to REAL and Strings to TEXT, and no column is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_CAR_RENTAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CARRENTAL_PICKUP_COUNTRY\" TEXT," + // 1: carrental_pickup_country
                "\"CARRENTAL_PICKUP_CITY\" TEXT," + // 2: carrental_pickup_city
                "\"CARRENTAL_DROPOFF_COUNTRY\" TEXT," + // 3: carrental_dropoff_country
                "\"CARRENTAL_DROPOFF_CITY\" TEXT," + // 4: carrental_dropoff_city
                "\"CARRENTAL_LICENSE_PLATE\" TEXT," + // 5: carrental_license_plate
                "\"BACKGROUND\" TEXT," + // 6: background
                "\"RESERVATION_NO\" TEXT," + // 7: reservation_no
                "\"DURATION\" TEXT," + // 8: duration
                "\"IS_MAP_VALID\" INTEGER," + // 9: is_map_valid
                "\"CARRENTAL_PICKUP_DATE_NEW\" INTEGER," + // 10: carrental_pickup_date_new
                "\"CARRENTAL_PICKUP_TIME_NEW\" INTEGER," + // 11: carrental_pickup_time_new
                "\"CARRENTAL_DROPOFF_DATE_NEW\" INTEGER," + // 12: carrental_dropoff_date_new
                "\"CARRENTAL_DROPOFF_TIME_NEW\" INTEGER," + // 13: carrental_dropoff_time_new
                "\"CARRENTAL_PICKUP_COUNTRY_CODE\" TEXT," + // 14: carrental_pickup_country_code
                "\"CARRENTAL_DROPOFF_COUNTRY_CODE\" TEXT," + // 15: carrental_dropoff_country_code
                "\"ID_SERVER\" TEXT," + // 16: id_server
                "\"MOBILE_ID\" TEXT," + // 17: mobile_id
                "\"CARRENTAL_COMPANY\" TEXT," + // 18: carrental_company
                "\"CARRENTAL_PICKUP_LOC\" TEXT," + // 19: carrental_pickup_loc
                "\"CARRENTAL_DROPOFF_LOC\" TEXT," + // 20: carrental_dropoff_loc
                "\"CARRENTAL_RESERVATION\" TEXT," + // 21: carrental_reservation
                "\"CARRENTAL_DRIVER\" TEXT," + // 22: carrental_driver
                "\"CARRENTAL_INTLICENSE\" TEXT," + // 23: carrental_intlicense
                "\"CARRENTAL_PICKUP_LOC_LONG\" REAL," + // 24: carrental_pickup_loc_long
                "\"CARRENTAL_PICKUP_LOC_LAT\" REAL," + // 25: carrental_pickup_loc_lat
                "\"CARRENTAL_DROPOFF_LOC_LONG\" REAL," + // 26: carrental_dropoff_loc_long
                "\"CARRENTAL_DROPOFF_LOC_LAT\" REAL," + // 27: carrental_dropoff_loc_lat
                "\"CARRENTAL_CONTACT_PERSON\" TEXT," + // 28: carrental_contact_person
                "\"CARRENTAL_CONTACT_NO\" TEXT," + // 29: carrental_contact_no
                "\"CARRENTAL_EMAIL\" TEXT," + // 30: carrental_email
                "\"CARRENTAL_VEHICLE\" TEXT," + // 31: carrental_vehicle
                "\"CARRENTAL_CAPACITY\" TEXT," + // 32: carrental_capacity
                "\"CARRENTAL_FEATURES\" TEXT," + // 33: carrental_features
                "\"CARRENTAL_ADD_ON\" TEXT," + // 34: carrental_add_on
                "\"CARRENTAL_INSURANCE\" TEXT," + // 35: carrental_insurance
                "\"CARRENTAL_DEPOSIT\" TEXT," + // 36: carrental_deposit
                "\"BOOKING_VIA\" TEXT," + // 37: booking_via
                "\"BOOKING_WEBSITE\" TEXT," + // 38: booking_website
                "\"BOOKING_REFERENCE\" TEXT," + // 39: booking_reference
                "\"BOOKING_CONTACT\" TEXT," + // 40: booking_contact
                "\"BOOKING_PAYMENT\" TEXT," + // 41: booking_payment
                "\"BOOKING_COST_PER_DAY\" TEXT," + // 42: booking_cost_per_day
                "\"BOOKING_TTL_COST\" TEXT," + // 43: booking_ttl_cost
                "\"REWARD_DATA\" TEXT," + // 44: reward_data
                "\"CURRENCY\" TEXT," + // 45: currency
                "\"SOURCEBOX\" TEXT," + // 46: sourcebox
                "\"SYNC\" INTEGER," + // 47: sync
                "\"CARRENTAL_DROPOFF_DATE\" INTEGER," + // 48: carrental_dropoff_date
                "\"CARRENTAL_DROPOFF_TIME\" INTEGER," + // 49: carrental_dropoff_time
                "\"CARRENTAL_PICKUP_DATE\" INTEGER," + // 50: carrental_pickup_date
                "\"CARRENTAL_PICKUP_TIME\" INTEGER);"); // 51: carrental_pickup_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set to false, dropping a table that does not exist makes SQLite raise an
        // error through execSQL; with true, that case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_CAR_RENTAL\"";
        // Deletes the table and every stored row, so calling createTable afterwards starts empty.
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity through greenDAO's Database
     * abstraction. The SQLiteStatement overload below does the same on the platform statement type
     * and must be kept identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemCarRental entity) {
        // Statements are reused across entities, so old bindings are cleared first. Without this
        // step, a field that is null now would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Position 1 holds the id. When the id is null nothing is bound, the parameter stays NULL,
        // and SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field goes to bind position ordinal + 1, because statement parameters count from 1
        // and ordinals count from 0: pick-up country, ordinal 1, binds at 2.
        String carrental_pickup_country = entity.getCarrental_pickup_country();
        if (carrental_pickup_country != null) {
            stmt.bindString(2, carrental_pickup_country);
        }
 
        String carrental_pickup_city = entity.getCarrental_pickup_city();
        if (carrental_pickup_city != null) {
            stmt.bindString(3, carrental_pickup_city);
        }
 
        String carrental_dropoff_country = entity.getCarrental_dropoff_country();
        if (carrental_dropoff_country != null) {
            stmt.bindString(4, carrental_dropoff_country);
        }
 
        String carrental_dropoff_city = entity.getCarrental_dropoff_city();
        if (carrental_dropoff_city != null) {
            stmt.bindString(5, carrental_dropoff_city);
        }
 
        // License plate is ordinal 5, so it binds at 6.
        String carrental_license_plate = entity.getCarrental_license_plate();
        if (carrental_license_plate != null) {
            stmt.bindString(6, carrental_license_plate);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(7, background);
        }
 
        String reservation_no = entity.getReservation_no();
        if (reservation_no != null) {
            stmt.bindString(8, reservation_no);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
 
        // Booleans are bound as longs, true as 1 and false as 0. A null leaves the parameter NULL,
        // which readEntity turns back into null rather than false.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(10, is_map_valid ? 1L: 0L);
        }
 
        // Dates are bound as getTime(), milliseconds since the epoch; for example, the instant one
        // second after the epoch is stored as 1000.
        java.util.Date carrental_pickup_date_new = entity.getCarrental_pickup_date_new();
        if (carrental_pickup_date_new != null) {
            stmt.bindLong(11, carrental_pickup_date_new.getTime());
        }
 
        java.util.Date carrental_pickup_time_new = entity.getCarrental_pickup_time_new();
        if (carrental_pickup_time_new != null) {
            stmt.bindLong(12, carrental_pickup_time_new.getTime());
        }
 
        java.util.Date carrental_dropoff_date_new = entity.getCarrental_dropoff_date_new();
        if (carrental_dropoff_date_new != null) {
            stmt.bindLong(13, carrental_dropoff_date_new.getTime());
        }
 
        java.util.Date carrental_dropoff_time_new = entity.getCarrental_dropoff_time_new();
        if (carrental_dropoff_time_new != null) {
            stmt.bindLong(14, carrental_dropoff_time_new.getTime());
        }
 
        // Country-code strings are bound unchanged, with no case folding, at positions 15 and 16.
        String carrental_pickup_country_code = entity.getCarrental_pickup_country_code();
        if (carrental_pickup_country_code != null) {
            stmt.bindString(15, carrental_pickup_country_code);
        }
 
        String carrental_dropoff_country_code = entity.getCarrental_dropoff_country_code();
        if (carrental_dropoff_country_code != null) {
            stmt.bindString(16, carrental_dropoff_country_code);
        }
 
        // id_server is ordinal 16, so it binds at 17. Like the other text fields, it is bound as
        // given.
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(17, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(18, mobile_id);
        }
 
        String carrental_company = entity.getCarrental_company();
        if (carrental_company != null) {
            stmt.bindString(19, carrental_company);
        }
 
        String carrental_pickup_loc = entity.getCarrental_pickup_loc();
        if (carrental_pickup_loc != null) {
            stmt.bindString(20, carrental_pickup_loc);
        }
 
        String carrental_dropoff_loc = entity.getCarrental_dropoff_loc();
        if (carrental_dropoff_loc != null) {
            stmt.bindString(21, carrental_dropoff_loc);
        }
 
        String carrental_reservation = entity.getCarrental_reservation();
        if (carrental_reservation != null) {
            stmt.bindString(22, carrental_reservation);
        }
 
        String carrental_driver = entity.getCarrental_driver();
        if (carrental_driver != null) {
            stmt.bindString(23, carrental_driver);
        }
 
        String carrental_intlicense = entity.getCarrental_intlicense();
        if (carrental_intlicense != null) {
            stmt.bindString(24, carrental_intlicense);
        }
 
        // Doubles are bound as REAL values. A null coordinate stays NULL instead of becoming 0.0.
        Double carrental_pickup_loc_long = entity.getCarrental_pickup_loc_long();
        if (carrental_pickup_loc_long != null) {
            stmt.bindDouble(25, carrental_pickup_loc_long);
        }
 
        Double carrental_pickup_loc_lat = entity.getCarrental_pickup_loc_lat();
        if (carrental_pickup_loc_lat != null) {
            stmt.bindDouble(26, carrental_pickup_loc_lat);
        }
 
        Double carrental_dropoff_loc_long = entity.getCarrental_dropoff_loc_long();
        if (carrental_dropoff_loc_long != null) {
            stmt.bindDouble(27, carrental_dropoff_loc_long);
        }
 
        Double carrental_dropoff_loc_lat = entity.getCarrental_dropoff_loc_lat();
        if (carrental_dropoff_loc_lat != null) {
            stmt.bindDouble(28, carrental_dropoff_loc_lat);
        }
 
        String carrental_contact_person = entity.getCarrental_contact_person();
        if (carrental_contact_person != null) {
            stmt.bindString(29, carrental_contact_person);
        }
 
        String carrental_contact_no = entity.getCarrental_contact_no();
        if (carrental_contact_no != null) {
            stmt.bindString(30, carrental_contact_no);
        }
 
        String carrental_email = entity.getCarrental_email();
        if (carrental_email != null) {
            stmt.bindString(31, carrental_email);
        }
 
        String carrental_vehicle = entity.getCarrental_vehicle();
        if (carrental_vehicle != null) {
            stmt.bindString(32, carrental_vehicle);
        }
 
        String carrental_capacity = entity.getCarrental_capacity();
        if (carrental_capacity != null) {
            stmt.bindString(33, carrental_capacity);
        }
 
        String carrental_features = entity.getCarrental_features();
        if (carrental_features != null) {
            stmt.bindString(34, carrental_features);
        }
 
        String carrental_add_on = entity.getCarrental_add_on();
        if (carrental_add_on != null) {
            stmt.bindString(35, carrental_add_on);
        }
 
        String carrental_insurance = entity.getCarrental_insurance();
        if (carrental_insurance != null) {
            stmt.bindString(36, carrental_insurance);
        }
 
        String carrental_deposit = entity.getCarrental_deposit();
        if (carrental_deposit != null) {
            stmt.bindString(37, carrental_deposit);
        }
 
        // The booking fields take positions 38 to 44, one above their ordinals 37 to 43.
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(38, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(39, booking_website);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(40, booking_reference);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(41, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(42, booking_payment);
        }
 
        String booking_cost_per_day = entity.getBooking_cost_per_day();
        if (booking_cost_per_day != null) {
            stmt.bindString(43, booking_cost_per_day);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(44, booking_ttl_cost);
        }
 
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(45, reward_data);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(46, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(47, sourcebox);
        }
 
        // Bound at 48 because sync is ordinal 47.
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(48, sync ? 1L: 0L);
        }
 
        // Integer values are widened to long for bindLong, which loses nothing.
        Integer carrental_dropoff_date = entity.getCarrental_dropoff_date();
        if (carrental_dropoff_date != null) {
            stmt.bindLong(49, carrental_dropoff_date);
        }
 
        Integer carrental_dropoff_time = entity.getCarrental_dropoff_time();
        if (carrental_dropoff_time != null) {
            stmt.bindLong(50, carrental_dropoff_time);
        }
 
        Integer carrental_pickup_date = entity.getCarrental_pickup_date();
        if (carrental_pickup_date != null) {
            stmt.bindLong(51, carrental_pickup_date);
        }
 
        // Last column position, 52, for ordinal 51.
        Integer carrental_pickup_time = entity.getCarrental_pickup_time();
        if (carrental_pickup_time != null) {
            stmt.bindLong(52, carrental_pickup_time);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, but for the platform's
     * SQLiteStatement. A change to any position, type or conversion has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemCarRental entity) {
        // Cleared for the same reason as above: the statement is reused, and clearing prevents
        // stale values.
        stmt.clearBindings();
 
        // A null id again leaves the choice of _id to SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String carrental_pickup_country = entity.getCarrental_pickup_country();
        if (carrental_pickup_country != null) {
            stmt.bindString(2, carrental_pickup_country);
        }
 
        String carrental_pickup_city = entity.getCarrental_pickup_city();
        if (carrental_pickup_city != null) {
            stmt.bindString(3, carrental_pickup_city);
        }
 
        String carrental_dropoff_country = entity.getCarrental_dropoff_country();
        if (carrental_dropoff_country != null) {
            stmt.bindString(4, carrental_dropoff_country);
        }
 
        String carrental_dropoff_city = entity.getCarrental_dropoff_city();
        if (carrental_dropoff_city != null) {
            stmt.bindString(5, carrental_dropoff_city);
        }
 
        String carrental_license_plate = entity.getCarrental_license_plate();
        if (carrental_license_plate != null) {
            stmt.bindString(6, carrental_license_plate);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(7, background);
        }
 
        String reservation_no = entity.getReservation_no();
        if (reservation_no != null) {
            stmt.bindString(8, reservation_no);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
 
        // Uses the same 1, 0 or NULL encoding as the other overload, so both paths write identical
        // rows.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(10, is_map_valid ? 1L: 0L);
        }
 
        // Epoch milliseconds, which match the new java.util.Date(long) calls in readEntity.
        java.util.Date carrental_pickup_date_new = entity.getCarrental_pickup_date_new();
        if (carrental_pickup_date_new != null) {
            stmt.bindLong(11, carrental_pickup_date_new.getTime());
        }
 
        java.util.Date carrental_pickup_time_new = entity.getCarrental_pickup_time_new();
        if (carrental_pickup_time_new != null) {
            stmt.bindLong(12, carrental_pickup_time_new.getTime());
        }
 
        java.util.Date carrental_dropoff_date_new = entity.getCarrental_dropoff_date_new();
        if (carrental_dropoff_date_new != null) {
            stmt.bindLong(13, carrental_dropoff_date_new.getTime());
        }
 
        java.util.Date carrental_dropoff_time_new = entity.getCarrental_dropoff_time_new();
        if (carrental_dropoff_time_new != null) {
            stmt.bindLong(14, carrental_dropoff_time_new.getTime());
        }
 
        String carrental_pickup_country_code = entity.getCarrental_pickup_country_code();
        if (carrental_pickup_country_code != null) {
            stmt.bindString(15, carrental_pickup_country_code);
        }
 
        String carrental_dropoff_country_code = entity.getCarrental_dropoff_country_code();
        if (carrental_dropoff_country_code != null) {
            stmt.bindString(16, carrental_dropoff_country_code);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(17, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(18, mobile_id);
        }
 
        String carrental_company = entity.getCarrental_company();
        if (carrental_company != null) {
            stmt.bindString(19, carrental_company);
        }
 
        String carrental_pickup_loc = entity.getCarrental_pickup_loc();
        if (carrental_pickup_loc != null) {
            stmt.bindString(20, carrental_pickup_loc);
        }
 
        String carrental_dropoff_loc = entity.getCarrental_dropoff_loc();
        if (carrental_dropoff_loc != null) {
            stmt.bindString(21, carrental_dropoff_loc);
        }
 
        String carrental_reservation = entity.getCarrental_reservation();
        if (carrental_reservation != null) {
            stmt.bindString(22, carrental_reservation);
        }
 
        String carrental_driver = entity.getCarrental_driver();
        if (carrental_driver != null) {
            stmt.bindString(23, carrental_driver);
        }
 
        String carrental_intlicense = entity.getCarrental_intlicense();
        if (carrental_intlicense != null) {
            stmt.bindString(24, carrental_intlicense);
        }
 
        // bindDouble at 25 for ordinal 24, with longitude before latitude.
        Double carrental_pickup_loc_long = entity.getCarrental_pickup_loc_long();
        if (carrental_pickup_loc_long != null) {
            stmt.bindDouble(25, carrental_pickup_loc_long);
        }
 
        Double carrental_pickup_loc_lat = entity.getCarrental_pickup_loc_lat();
        if (carrental_pickup_loc_lat != null) {
            stmt.bindDouble(26, carrental_pickup_loc_lat);
        }
 
        Double carrental_dropoff_loc_long = entity.getCarrental_dropoff_loc_long();
        if (carrental_dropoff_loc_long != null) {
            stmt.bindDouble(27, carrental_dropoff_loc_long);
        }
 
        Double carrental_dropoff_loc_lat = entity.getCarrental_dropoff_loc_lat();
        if (carrental_dropoff_loc_lat != null) {
            stmt.bindDouble(28, carrental_dropoff_loc_lat);
        }
 
        String carrental_contact_person = entity.getCarrental_contact_person();
        if (carrental_contact_person != null) {
            stmt.bindString(29, carrental_contact_person);
        }
 
        String carrental_contact_no = entity.getCarrental_contact_no();
        if (carrental_contact_no != null) {
            stmt.bindString(30, carrental_contact_no);
        }
 
        String carrental_email = entity.getCarrental_email();
        if (carrental_email != null) {
            stmt.bindString(31, carrental_email);
        }
 
        String carrental_vehicle = entity.getCarrental_vehicle();
        if (carrental_vehicle != null) {
            stmt.bindString(32, carrental_vehicle);
        }
 
        String carrental_capacity = entity.getCarrental_capacity();
        if (carrental_capacity != null) {
            stmt.bindString(33, carrental_capacity);
        }
 
        String carrental_features = entity.getCarrental_features();
        if (carrental_features != null) {
            stmt.bindString(34, carrental_features);
        }
 
        String carrental_add_on = entity.getCarrental_add_on();
        if (carrental_add_on != null) {
            stmt.bindString(35, carrental_add_on);
        }
 
        String carrental_insurance = entity.getCarrental_insurance();
        if (carrental_insurance != null) {
            stmt.bindString(36, carrental_insurance);
        }
 
        String carrental_deposit = entity.getCarrental_deposit();
        if (carrental_deposit != null) {
            stmt.bindString(37, carrental_deposit);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(38, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(39, booking_website);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(40, booking_reference);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(41, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(42, booking_payment);
        }
 
        String booking_cost_per_day = entity.getBooking_cost_per_day();
        if (booking_cost_per_day != null) {
            stmt.bindString(43, booking_cost_per_day);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(44, booking_ttl_cost);
        }
 
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(45, reward_data);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(46, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(47, sourcebox);
        }
 
        // sync at 48, encoded as 1, 0 or left NULL.
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(48, sync ? 1L: 0L);
        }
 
        Integer carrental_dropoff_date = entity.getCarrental_dropoff_date();
        if (carrental_dropoff_date != null) {
            stmt.bindLong(49, carrental_dropoff_date);
        }
 
        Integer carrental_dropoff_time = entity.getCarrental_dropoff_time();
        if (carrental_dropoff_time != null) {
            stmt.bindLong(50, carrental_dropoff_time);
        }
 
        Integer carrental_pickup_date = entity.getCarrental_pickup_date();
        if (carrental_pickup_date != null) {
            stmt.bindLong(51, carrental_pickup_date);
        }
 
        // Final position 52, mirroring the other overload.
        Integer carrental_pickup_time = entity.getCarrental_pickup_time();
        if (carrental_pickup_time != null) {
            stmt.bindLong(52, carrental_pickup_time);
        }
    }

    /**
     * Reads only the key column. offset is where this entity's columns start in the cursor row, so
     * the id is at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first, because getLong cannot express NULL and what it returns for a NULL
        // column depends on the cursor implementation.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor's current row, reading column offset + i for ordinal i.
     * A non-zero offset lets the entity's columns start later in a wider row; for example, with
     * offset 10 the id comes from column 10 and sync from column 57.
     */
    @Override
    public TripItemCarRental readEntity(Cursor cursor, int offset) {
        // Values are passed by position to the 52-argument constructor, so this list must follow
        // the constructor's parameter order, which is the ordinal order. Each column is tested
        // with isNull so that NULL becomes null rather than 0, false or an epoch Date.
        TripItemCarRental entity = new TripItemCarRental( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // carrental_pickup_country
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // carrental_pickup_city
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // carrental_dropoff_country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // carrental_dropoff_city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // carrental_license_plate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // background
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reservation_no
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // duration
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // is_map_valid
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // carrental_pickup_date_new
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // carrental_pickup_time_new
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // carrental_dropoff_date_new
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // carrental_dropoff_time_new
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // carrental_pickup_country_code
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // carrental_dropoff_country_code
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // id_server
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mobile_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // carrental_company
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // carrental_pickup_loc
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // carrental_dropoff_loc
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // carrental_reservation
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // carrental_driver
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // carrental_intlicense
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // carrental_pickup_loc_long
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // carrental_pickup_loc_lat
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26), // carrental_dropoff_loc_long
            cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // carrental_dropoff_loc_lat
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // carrental_contact_person
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // carrental_contact_no
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // carrental_email
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // carrental_vehicle
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // carrental_capacity
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // carrental_features
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // carrental_add_on
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // carrental_insurance
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // carrental_deposit
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // booking_via
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // booking_website
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // booking_reference
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // booking_contact
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // booking_payment
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // booking_cost_per_day
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // booking_ttl_cost
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // reward_data
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // currency
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // sourcebox
            cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0, // sync
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // carrental_dropoff_date
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // carrental_dropoff_time
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // carrental_pickup_date
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51) // carrental_pickup_time
        );
        // The returned entity carries the id read from the row, so hasKey is true for it whenever
        // _id was not NULL.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row. Fields whose column is NULL are
     * set to null, so no earlier value survives.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemCarRental entity, int offset) {
        // The id comes from the same column readKey uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCarrental_pickup_country(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCarrental_pickup_city(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCarrental_dropoff_country(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCarrental_dropoff_city(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCarrental_license_plate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBackground(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReservation_no(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Boolean columns are read with getShort and compared to 0: a stored 1 gives true, 0 gives
        // false, and any other non-zero value also gives true.
        entity.setIs_map_valid(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        // Dates are rebuilt from epoch milliseconds, each as a new Date object not shared with
        // earlier instances.
        entity.setCarrental_pickup_date_new(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setCarrental_pickup_time_new(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setCarrental_dropoff_date_new(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setCarrental_dropoff_time_new(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setCarrental_pickup_country_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCarrental_dropoff_country_code(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setId_server(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMobile_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCarrental_company(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCarrental_pickup_loc(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCarrental_dropoff_loc(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCarrental_reservation(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCarrental_driver(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCarrental_intlicense(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Coordinates come back as Double, or null when the column is NULL.
        entity.setCarrental_pickup_loc_long(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setCarrental_pickup_loc_lat(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setCarrental_dropoff_loc_long(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
        entity.setCarrental_dropoff_loc_lat(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setCarrental_contact_person(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCarrental_contact_no(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCarrental_email(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCarrental_vehicle(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCarrental_capacity(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCarrental_features(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCarrental_add_on(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCarrental_insurance(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCarrental_deposit(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBooking_via(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setBooking_website(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setBooking_reference(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setBooking_contact(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setBooking_payment(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setBooking_cost_per_day(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBooking_ttl_cost(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setReward_data(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCurrency(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setSourcebox(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // sync is decoded the same way as is_map_valid.
        entity.setSync(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        // getInt reads the Integer columns; the values fit because they were written from
        // Integers.
        entity.setCarrental_dropoff_date(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setCarrental_dropoff_time(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setCarrental_pickup_date(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        // The last column, offset + 51, mirrors bind position 52.
        entity.setCarrental_pickup_time(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
     }
    
    /**
     * Called by the base class after an insert, with the row id SQLite returned. For example,
     * inserting an entity with a null id into a table whose highest id ever used was 7 gives rowId
     * 8, which is stored in the entity and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemCarRental entity, long rowId) {
        // Writing the id back makes later updates and deletes of this same object find its row.
        entity.setId(rowId);
        // The returned value is autoboxed to Long and serves as the entity's key from here on.
        return rowId;
    }
    
    /**
     * Tolerates null: a null entity gives null, and so does an entity that has no id yet.
     */
    @Override
    public Long getKey(TripItemCarRental entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so a null entity throws NullPointerException.
     * An entity whose id is null reports false.
     */
    @Override
    public boolean hasKey(TripItemCarRental entity) {
        return entity.getId() != null;
    }

    /**
     * Always true for this type, telling AbstractDao that existing instances may be written into,
     * as updateKeyAfterInsert and the second readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
