/*
 * Maps TripItemHomestay objects to rows of one SQLite table through greenDAO's AbstractDao, and
 * maps rows back to objects. The Properties ordinals, the CREATE TABLE column order, the bind
 * positions and the cursor positions all describe the same 31 columns: property n is bound at
 * position n+1 and read at cursor offset+n. Writes go through bindValues, which binds each
 * non-null field and leaves null fields unbound. Reads go through readKey and the two readEntity
 * methods. Dates are stored as epoch milliseconds and booleans as 1 or 0, and after an insert the
 * id is filled in from the row id so that the same entity can later be updated.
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
 * DAO for table "TRIP_ITEM_HOMESTAY".
*/
public class TripItemHomestayDao extends AbstractDao<TripItemHomestay, Long> {

    /**
     * Same name that createTable and dropTable spell out inline; renaming one without the others
     * would point them at different tables.
     */
    public static final String TABLENAME = "TRIP_ITEM_HOMESTAY";

    /**
     * Properties of entity TripItemHomestay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the cursor position used in readEntity and is one less than
         * the bind position, so Id at ordinal 0 binds at position 1. Only Id is flagged as the
         * primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run without gaps in the same order as the CREATE TABLE columns; inserting a
         * property in the middle would shift every later bind position and cursor position.
         */
        public final static Property Homestay_address_country_code = new Property(1, String.class, "homestay_address_country_code", false, "HOMESTAY_ADDRESS_COUNTRY_CODE");
        public final static Property Booking_payment = new Property(2, String.class, "booking_payment", false, "BOOKING_PAYMENT");
        public final static Property Booking_via = new Property(3, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_total_cost = new Property(4, String.class, "booking_total_cost", false, "BOOKING_TOTAL_COST");
        public final static Property Currency = new Property(5, String.class, "currency", false, "CURRENCY");
        public final static Property Homestay_reservation = new Property(6, String.class, "homestay_reservation", false, "HOMESTAY_RESERVATION");
        public final static Property Background = new Property(7, String.class, "background", false, "BACKGROUND");
        /**
         * Date-typed properties are held in INTEGER columns as milliseconds since the epoch, as
         * written by getTime in bindValues.
         */
        public final static Property Homestay_checkin_date_new = new Property(8, java.util.Date.class, "homestay_checkin_date_new", false, "HOMESTAY_CHECKIN_DATE_NEW");
        public final static Property Homestay_checkout_date_new = new Property(9, java.util.Date.class, "homestay_checkout_date_new", false, "HOMESTAY_CHECKOUT_DATE_NEW");
        public final static Property Homestay_checkin_time_new = new Property(10, java.util.Date.class, "homestay_checkin_time_new", false, "HOMESTAY_CHECKIN_TIME_NEW");
        public final static Property Homestay_checkout_time_new = new Property(11, java.util.Date.class, "homestay_checkout_time_new", false, "HOMESTAY_CHECKOUT_TIME_NEW");
        /**
         * A text column separate from the local _id key; nothing in this DAO ties the two
         * together.
         */
        public final static Property Id_server = new Property(12, String.class, "id_server", false, "ID_SERVER");
        public final static Property Homestay_address_country = new Property(13, String.class, "homestay_address_country", false, "HOMESTAY_ADDRESS_COUNTRY");
        public final static Property Homestay_name = new Property(14, String.class, "homestay_name", false, "HOMESTAY_NAME");
        public final static Property Homestay_address = new Property(15, String.class, "homestay_address", false, "HOMESTAY_ADDRESS");
        /**
         * Latitude and longitude are Double values in REAL columns, bound with bindDouble and read
         * with getDouble.
         */
        public final static Property Homestay_address_lat = new Property(16, Double.class, "homestay_address_lat", false, "HOMESTAY_ADDRESS_LAT");
        public final static Property Homestay_address_long = new Property(17, Double.class, "homestay_address_long", false, "HOMESTAY_ADDRESS_LONG");
        public final static Property Homestay_address_city = new Property(18, String.class, "homestay_address_city", false, "HOMESTAY_ADDRESS_CITY");
        /**
         * Boolean properties use INTEGER columns holding 1 for true and 0 for false; because the
         * field is a wrapper type, a NULL column stays null instead of becoming false.
         */
        public final static Property Is_map_valid = new Property(19, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Homestay_host_name = new Property(20, String.class, "homestay_host_name", false, "HOMESTAY_HOST_NAME");
        public final static Property Homestay_contact_no = new Property(21, String.class, "homestay_contact_no", false, "HOMESTAY_CONTACT_NO");
        public final static Property Homestay_email_address = new Property(22, String.class, "homestay_email_address", false, "HOMESTAY_EMAIL_ADDRESS");
        public final static Property Duration = new Property(23, String.class, "duration", false, "DURATION");
        /**
         * These four Integer properties are separate INTEGER columns from the Date-typed ones at
         * ordinals 8 to 11; the two sets are written and read independently of each other.
         */
        public final static Property Homestay_checkin_date = new Property(24, Integer.class, "homestay_checkin_date", false, "HOMESTAY_CHECKIN_DATE");
        public final static Property Homestay_checkin_time = new Property(25, Integer.class, "homestay_checkin_time", false, "HOMESTAY_CHECKIN_TIME");
        public final static Property Homestay_checkout_date = new Property(26, Integer.class, "homestay_checkout_date", false, "HOMESTAY_CHECKOUT_DATE");
        public final static Property Homestay_checkout_time = new Property(27, Integer.class, "homestay_checkout_time", false, "HOMESTAY_CHECKOUT_TIME");
        /**
         * Stored as 1 or 0 like Is_map_valid, and read back as true for any non-zero value.
         */
        public final static Property Sync = new Property(28, Boolean.class, "sync", false, "SYNC");
        public final static Property Mobile_id = new Property(29, String.class, "mobile_id", false, "MOBILE_ID");
        /**
         * Last ordinal, 30, so the table has 31 columns and bindValues tops out at position 31.
         */
        public final static Property Sourcebox = new Property(30, String.class, "sourcebox", false, "SOURCEBOX");
    }

    /**
     * Builds the DAO from a DaoConfig alone, passing no DaoSession to AbstractDao.
     */
    public TripItemHomestayDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public TripItemHomestayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart from the quoted table name after
        // concatenation; with ifNotExists false, SQLite reports an error if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Property ordinals, and the positional reads in readEntity
        // rely on that when every column is selected in declared order. Because _id is an INTEGER
        // PRIMARY KEY with AUTOINCREMENT, SQLite assigns an id when none is bound and does not
        // reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_HOMESTAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"HOMESTAY_ADDRESS_COUNTRY_CODE\" TEXT," + // 1: homestay_address_country_code
                "\"BOOKING_PAYMENT\" TEXT," + // 2: booking_payment
                "\"BOOKING_VIA\" TEXT," + // 3: booking_via
                "\"BOOKING_TOTAL_COST\" TEXT," + // 4: booking_total_cost
                "\"CURRENCY\" TEXT," + // 5: currency
                "\"HOMESTAY_RESERVATION\" TEXT," + // 6: homestay_reservation
                "\"BACKGROUND\" TEXT," + // 7: background
                "\"HOMESTAY_CHECKIN_DATE_NEW\" INTEGER," + // 8: homestay_checkin_date_new
                "\"HOMESTAY_CHECKOUT_DATE_NEW\" INTEGER," + // 9: homestay_checkout_date_new
                "\"HOMESTAY_CHECKIN_TIME_NEW\" INTEGER," + // 10: homestay_checkin_time_new
                "\"HOMESTAY_CHECKOUT_TIME_NEW\" INTEGER," + // 11: homestay_checkout_time_new
                "\"ID_SERVER\" TEXT," + // 12: id_server
                "\"HOMESTAY_ADDRESS_COUNTRY\" TEXT," + // 13: homestay_address_country
                "\"HOMESTAY_NAME\" TEXT," + // 14: homestay_name
                "\"HOMESTAY_ADDRESS\" TEXT," + // 15: homestay_address
                "\"HOMESTAY_ADDRESS_LAT\" REAL," + // 16: homestay_address_lat
                "\"HOMESTAY_ADDRESS_LONG\" REAL," + // 17: homestay_address_long
                "\"HOMESTAY_ADDRESS_CITY\" TEXT," + // 18: homestay_address_city
                "\"IS_MAP_VALID\" INTEGER," + // 19: is_map_valid
                "\"HOMESTAY_HOST_NAME\" TEXT," + // 20: homestay_host_name
                "\"HOMESTAY_CONTACT_NO\" TEXT," + // 21: homestay_contact_no
                "\"HOMESTAY_EMAIL_ADDRESS\" TEXT," + // 22: homestay_email_address
                "\"DURATION\" TEXT," + // 23: duration
                "\"HOMESTAY_CHECKIN_DATE\" INTEGER," + // 24: homestay_checkin_date
                "\"HOMESTAY_CHECKIN_TIME\" INTEGER," + // 25: homestay_checkin_time
                "\"HOMESTAY_CHECKOUT_DATE\" INTEGER," + // 26: homestay_checkout_date
                "\"HOMESTAY_CHECKOUT_TIME\" INTEGER," + // 27: homestay_checkout_time
                "\"SYNC\" INTEGER," + // 28: sync
                "\"MOBILE_ID\" TEXT," + // 29: mobile_id
                "\"SOURCEBOX\" TEXT);"); // 30: sourcebox
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of raising
        // an SQL error; the table name is quoted the same way as in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_HOMESTAY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. Positions are one-based, so
     * property ordinal n goes to position n+1. A null field is not bound, which after
     * clearBindings leaves that parameter as SQL NULL. This overload serves greenDAO's Database
     * wrapper and has to stay in step with the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemHomestay entity) {
        // The statement is reused across entities, so old values are cleared first; without this a
        // null field would keep the previous entity's value.
        stmt.clearBindings();
 
        // When the id is null, nothing is bound at position 1, so on insert SQLite assigns the key
        // and updateKeyAfterInsert copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String homestay_address_country_code = entity.getHomestay_address_country_code();
        if (homestay_address_country_code != null) {
            stmt.bindString(2, homestay_address_country_code);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(3, booking_payment);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(4, booking_via);
        }
 
        String booking_total_cost = entity.getBooking_total_cost();
        if (booking_total_cost != null) {
            stmt.bindString(5, booking_total_cost);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(6, currency);
        }
 
        String homestay_reservation = entity.getHomestay_reservation();
        if (homestay_reservation != null) {
            stmt.bindString(7, homestay_reservation);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(8, background);
        }
 
        // Dates are stored as getTime milliseconds: a Date 1,500 ms after the epoch binds as 1500,
        // and readEntity rebuilds it with new Date(1500).
        java.util.Date homestay_checkin_date_new = entity.getHomestay_checkin_date_new();
        if (homestay_checkin_date_new != null) {
            stmt.bindLong(9, homestay_checkin_date_new.getTime());
        }
 
        java.util.Date homestay_checkout_date_new = entity.getHomestay_checkout_date_new();
        if (homestay_checkout_date_new != null) {
            stmt.bindLong(10, homestay_checkout_date_new.getTime());
        }
 
        java.util.Date homestay_checkin_time_new = entity.getHomestay_checkin_time_new();
        if (homestay_checkin_time_new != null) {
            stmt.bindLong(11, homestay_checkin_time_new.getTime());
        }
 
        java.util.Date homestay_checkout_time_new = entity.getHomestay_checkout_time_new();
        if (homestay_checkout_time_new != null) {
            stmt.bindLong(12, homestay_checkout_time_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(13, id_server);
        }
 
        String homestay_address_country = entity.getHomestay_address_country();
        if (homestay_address_country != null) {
            stmt.bindString(14, homestay_address_country);
        }
 
        String homestay_name = entity.getHomestay_name();
        if (homestay_name != null) {
            stmt.bindString(15, homestay_name);
        }
 
        String homestay_address = entity.getHomestay_address();
        if (homestay_address != null) {
            stmt.bindString(16, homestay_address);
        }
 
        // The Double unboxes for bindDouble into the REAL column.
        Double homestay_address_lat = entity.getHomestay_address_lat();
        if (homestay_address_lat != null) {
            stmt.bindDouble(17, homestay_address_lat);
        }
 
        Double homestay_address_long = entity.getHomestay_address_long();
        if (homestay_address_long != null) {
            stmt.bindDouble(18, homestay_address_long);
        }
 
        String homestay_address_city = entity.getHomestay_address_city();
        if (homestay_address_city != null) {
            stmt.bindString(19, homestay_address_city);
        }
 
        // true binds 1 and false binds 0; readEntity maps any non-zero stored value back to true.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(20, is_map_valid ? 1L: 0L);
        }
 
        String homestay_host_name = entity.getHomestay_host_name();
        if (homestay_host_name != null) {
            stmt.bindString(21, homestay_host_name);
        }
 
        String homestay_contact_no = entity.getHomestay_contact_no();
        if (homestay_contact_no != null) {
            stmt.bindString(22, homestay_contact_no);
        }
 
        String homestay_email_address = entity.getHomestay_email_address();
        if (homestay_email_address != null) {
            stmt.bindString(23, homestay_email_address);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(24, duration);
        }
 
        // The Integer widens to long for bindLong; readEntity reads it back with getInt.
        Integer homestay_checkin_date = entity.getHomestay_checkin_date();
        if (homestay_checkin_date != null) {
            stmt.bindLong(25, homestay_checkin_date);
        }
 
        Integer homestay_checkin_time = entity.getHomestay_checkin_time();
        if (homestay_checkin_time != null) {
            stmt.bindLong(26, homestay_checkin_time);
        }
 
        Integer homestay_checkout_date = entity.getHomestay_checkout_date();
        if (homestay_checkout_date != null) {
            stmt.bindLong(27, homestay_checkout_date);
        }
 
        Integer homestay_checkout_time = entity.getHomestay_checkout_time();
        if (homestay_checkout_time != null) {
            stmt.bindLong(28, homestay_checkout_time);
        }
 
        // Same 1/0 encoding as is_map_valid, here at position 29 for property ordinal 28.
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(29, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(30, mobile_id);
        }
 
        // Last position, 31, matching the final Property ordinal 30.
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(31, sourcebox);
        }
    }

    /**
     * Same mapping for a raw Android SQLiteStatement. Any column that is added or moved has to be
     * changed in both overloads with identical positions, or the two write paths would store
     * different layouts.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemHomestay entity) {
        // Cleared for the same reason as in the other overload, because bound values persist on a
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String homestay_address_country_code = entity.getHomestay_address_country_code();
        if (homestay_address_country_code != null) {
            stmt.bindString(2, homestay_address_country_code);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(3, booking_payment);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(4, booking_via);
        }
 
        String booking_total_cost = entity.getBooking_total_cost();
        if (booking_total_cost != null) {
            stmt.bindString(5, booking_total_cost);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(6, currency);
        }
 
        String homestay_reservation = entity.getHomestay_reservation();
        if (homestay_reservation != null) {
            stmt.bindString(7, homestay_reservation);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(8, background);
        }
 
        // Dates are stored as epoch milliseconds, exactly as in the Database overload.
        java.util.Date homestay_checkin_date_new = entity.getHomestay_checkin_date_new();
        if (homestay_checkin_date_new != null) {
            stmt.bindLong(9, homestay_checkin_date_new.getTime());
        }
 
        java.util.Date homestay_checkout_date_new = entity.getHomestay_checkout_date_new();
        if (homestay_checkout_date_new != null) {
            stmt.bindLong(10, homestay_checkout_date_new.getTime());
        }
 
        java.util.Date homestay_checkin_time_new = entity.getHomestay_checkin_time_new();
        if (homestay_checkin_time_new != null) {
            stmt.bindLong(11, homestay_checkin_time_new.getTime());
        }
 
        java.util.Date homestay_checkout_time_new = entity.getHomestay_checkout_time_new();
        if (homestay_checkout_time_new != null) {
            stmt.bindLong(12, homestay_checkout_time_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(13, id_server);
        }
 
        String homestay_address_country = entity.getHomestay_address_country();
        if (homestay_address_country != null) {
            stmt.bindString(14, homestay_address_country);
        }
 
        String homestay_name = entity.getHomestay_name();
        if (homestay_name != null) {
            stmt.bindString(15, homestay_name);
        }
 
        String homestay_address = entity.getHomestay_address();
        if (homestay_address != null) {
            stmt.bindString(16, homestay_address);
        }
 
        Double homestay_address_lat = entity.getHomestay_address_lat();
        if (homestay_address_lat != null) {
            stmt.bindDouble(17, homestay_address_lat);
        }
 
        Double homestay_address_long = entity.getHomestay_address_long();
        if (homestay_address_long != null) {
            stmt.bindDouble(18, homestay_address_long);
        }
 
        String homestay_address_city = entity.getHomestay_address_city();
        if (homestay_address_city != null) {
            stmt.bindString(19, homestay_address_city);
        }
 
        // Boolean encoded as 1 or 0, as in the Database overload.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(20, is_map_valid ? 1L: 0L);
        }
 
        String homestay_host_name = entity.getHomestay_host_name();
        if (homestay_host_name != null) {
            stmt.bindString(21, homestay_host_name);
        }
 
        String homestay_contact_no = entity.getHomestay_contact_no();
        if (homestay_contact_no != null) {
            stmt.bindString(22, homestay_contact_no);
        }
 
        String homestay_email_address = entity.getHomestay_email_address();
        if (homestay_email_address != null) {
            stmt.bindString(23, homestay_email_address);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(24, duration);
        }
 
        Integer homestay_checkin_date = entity.getHomestay_checkin_date();
        if (homestay_checkin_date != null) {
            stmt.bindLong(25, homestay_checkin_date);
        }
 
        Integer homestay_checkin_time = entity.getHomestay_checkin_time();
        if (homestay_checkin_time != null) {
            stmt.bindLong(26, homestay_checkin_time);
        }
 
        Integer homestay_checkout_date = entity.getHomestay_checkout_date();
        if (homestay_checkout_date != null) {
            stmt.bindLong(27, homestay_checkout_date);
        }
 
        Integer homestay_checkout_time = entity.getHomestay_checkout_time();
        if (homestay_checkout_time != null) {
            stmt.bindLong(28, homestay_checkout_time);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(29, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(30, mobile_id);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(31, sourcebox);
        }
    }

    /**
     * Reads only the primary key of the row whose columns start at offset, and returns null when
     * _id is NULL. The offset lets this row's columns sit after other columns in a wider cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row starting at offset, passing constructor arguments in
     * ordinal order, so the constructor's parameter order has to match Properties. Each column is
     * checked with isNull first, because a number getter such as getLong returns a primitive and
     * cannot report a missing value as null.
     */
    @Override
    public TripItemHomestay readEntity(Cursor cursor, int offset) {
        // Example with offset 2: the id comes from cursor column 2 and sourcebox comes from column
        // 32.
        TripItemHomestay entity = new TripItemHomestay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // homestay_address_country_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // booking_payment
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // booking_via
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // booking_total_cost
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // currency
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // homestay_reservation
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // background
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // homestay_checkin_date_new
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // homestay_checkout_date_new
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // homestay_checkin_time_new
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // homestay_checkout_time_new
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // id_server
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // homestay_address_country
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // homestay_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // homestay_address
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // homestay_address_lat
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // homestay_address_long
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // homestay_address_city
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // is_map_valid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // homestay_host_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // homestay_contact_no
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // homestay_email_address
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // duration
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // homestay_checkin_date
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // homestay_checkin_time
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // homestay_checkout_date
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // homestay_checkout_time
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // sync
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // mobile_id
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // sourcebox
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, including the id, from the row at offset,
     * using the same positions and conversions as the constructor path. Fields whose column is
     * NULL are set to null rather than left unchanged.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemHomestay entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHomestay_address_country_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBooking_payment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBooking_via(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBooking_total_cost(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrency(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHomestay_reservation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBackground(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A stored 1500 becomes new Date(1500), and a NULL column sets the field to null.
        entity.setHomestay_checkin_date_new(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setHomestay_checkout_date_new(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setHomestay_checkin_time_new(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setHomestay_checkout_time_new(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setId_server(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHomestay_address_country(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHomestay_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHomestay_address(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHomestay_address_lat(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setHomestay_address_long(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setHomestay_address_city(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // getShort(...) != 0 turns a stored 1 into true and a stored 0 into false.
        entity.setIs_map_valid(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setHomestay_host_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHomestay_contact_no(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHomestay_email_address(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDuration(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHomestay_checkin_date(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setHomestay_checkin_time(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setHomestay_checkout_date(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setHomestay_checkout_time(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setSync(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setMobile_id(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSourcebox(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /**
     * After an insert, copies the row id that SQLite produced into the entity and returns it as
     * the key, so a later update or delete of the same object finds its row. Since _id is the
     * INTEGER PRIMARY KEY it aliases the row id, so an insert with id 7 bound yields row id 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemHomestay entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(TripItemHomestay entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells AbstractDao whether the entity already carries a key; an entity with a null id reports
     * false.
     */
    @Override
    public boolean hasKey(TripItemHomestay entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run update operations for this entity type, which depend on
     * the key handling above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
