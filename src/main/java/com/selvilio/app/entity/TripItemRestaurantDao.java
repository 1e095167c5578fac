/*
 * Maps TripItemRestaurant objects to and from rows of the TRIP_ITEM_RESTAURANT SQLite table on top
 * of greenDAO's AbstractDao, which calls these hooks when inserting, updating, loading and
 * refreshing entities. Writes go from the entity getters through bindValues into statement
 * parameters numbered 1 to 32. Reads go from cursor columns at offset plus 0 to 31 through
 * readEntity into the constructor or the setters. Column position is the shared contract: the
 * Properties ordinals, the CREATE TABLE column order, the bind indices (ordinal plus one) and the
 * cursor offsets must all agree. After an insert, updateKeyAfterInsert writes the new row id into
 * the entity so later updates and deletes can find the row by key.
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
 * DAO for table "TRIP_ITEM_RESTAURANT".
*/
public class TripItemRestaurantDao extends AbstractDao<TripItemRestaurant, Long> {

    /**
     * greenDAO's DaoConfig looks this field up by name when building its SQL. It must match the
     * quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TRIP_ITEM_RESTAURANT";

    /**
     * Properties of entity TripItemRestaurant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal equals the column's position in createTable and its cursor
         * offset in readEntity, and bindValues uses ordinal plus one. Only Id is flagged as
         * primary key, and it maps to column _id instead of an upper-cased name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Background = new Property(1, String.class, "background", false, "BACKGROUND");
        public final static Property Rest_address_country = new Property(2, String.class, "rest_address_country", false, "REST_ADDRESS_COUNTRY");
        public final static Property Rest_address_city = new Property(3, String.class, "rest_address_city", false, "REST_ADDRESS_CITY");
        /**
         * Date properties are typed java.util.Date, but their columns are INTEGER and hold epoch
         * milliseconds.
         */
        public final static Property Rest_start_date_new = new Property(4, java.util.Date.class, "rest_start_date_new", false, "REST_START_DATE_NEW");
        public final static Property Rest_start_time_new = new Property(5, java.util.Date.class, "rest_start_time_new", false, "REST_START_TIME_NEW");
        public final static Property Rest_end_date_new = new Property(6, java.util.Date.class, "rest_end_date_new", false, "REST_END_DATE_NEW");
        public final static Property Rest_end_time_new = new Property(7, java.util.Date.class, "rest_end_time_new", false, "REST_END_TIME_NEW");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        public final static Property Rest_address_country_code = new Property(9, String.class, "rest_address_country_code", false, "REST_ADDRESS_COUNTRY_CODE");
        /**
         * Boolean properties map to INTEGER columns holding 1 or 0.
         */
        public final static Property Is_map_valid = new Property(10, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Id_server = new Property(11, String.class, "id_server", false, "ID_SERVER");
        public final static Property Rest_name = new Property(12, String.class, "rest_name", false, "REST_NAME");
        public final static Property Rest_address = new Property(13, String.class, "rest_address", false, "REST_ADDRESS");
        public final static Property Mobile_id = new Property(14, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Rest_pax = new Property(15, String.class, "rest_pax", false, "REST_PAX");
        public final static Property Rest_reserve_name = new Property(16, String.class, "rest_reserve_name", false, "REST_RESERVE_NAME");
        /**
         * Double properties map to REAL columns.
         */
        public final static Property Rest_address_long = new Property(17, Double.class, "rest_address_long", false, "REST_ADDRESS_LONG");
        public final static Property Rest_address_lat = new Property(18, Double.class, "rest_address_lat", false, "REST_ADDRESS_LAT");
        public final static Property Rest_contact = new Property(19, String.class, "rest_contact", false, "REST_CONTACT");
        public final static Property Rest_email = new Property(20, String.class, "rest_email", false, "REST_EMAIL");
        public final static Property Booking_via = new Property(21, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_website = new Property(22, String.class, "booking_website", false, "BOOKING_WEBSITE");
        public final static Property Booking_reference = new Property(23, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        public final static Property Dining_data = new Property(24, String.class, "dining_data", false, "DINING_DATA");
        public final static Property Currency = new Property(25, String.class, "currency", false, "CURRENCY");
        public final static Property Sourcebox = new Property(26, String.class, "sourcebox", false, "SOURCEBOX");
        public final static Property Sync = new Property(27, Boolean.class, "sync", false, "SYNC");
        /**
         * These four Integer properties are independent of the Date properties at ordinals 4 to 7.
         */
        public final static Property Rest_end_date = new Property(28, Integer.class, "rest_end_date", false, "REST_END_DATE");
        public final static Property Rest_end_time = new Property(29, Integer.class, "rest_end_time", false, "REST_END_TIME");
        public final static Property Rest_start_date = new Property(30, Integer.class, "rest_start_date", false, "REST_START_DATE");
        /**
         * Ordinal 31 is the last, giving 32 columns. A new property would take ordinal 32, bind
         * index 33 and cursor offset offset + 32.
         */
        public final static Property Rest_start_time = new Property(31, Integer.class, "rest_start_time", false, "REST_START_TIME");
    }

    /**
     * Form used when no DaoSession is supplied; the base class receives only the table
     * configuration.
     */
    public TripItemRestaurantDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the session to the base class; nothing in this class reads it afterwards.
     */
    public TripItemRestaurantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error. The columns of an existing table are left as they are in either case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the column positions that readEntity's offsets depend on.
        // Because _id is INTEGER PRIMARY KEY, it is SQLite's rowid, and AUTOINCREMENT stops the
        // ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_RESTAURANT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"BACKGROUND\" TEXT," + // 1: background
                "\"REST_ADDRESS_COUNTRY\" TEXT," + // 2: rest_address_country
                "\"REST_ADDRESS_CITY\" TEXT," + // 3: rest_address_city
                "\"REST_START_DATE_NEW\" INTEGER," + // 4: rest_start_date_new
                "\"REST_START_TIME_NEW\" INTEGER," + // 5: rest_start_time_new
                "\"REST_END_DATE_NEW\" INTEGER," + // 6: rest_end_date_new
                "\"REST_END_TIME_NEW\" INTEGER," + // 7: rest_end_time_new
                "\"DURATION\" TEXT," + // 8: duration
                "\"REST_ADDRESS_COUNTRY_CODE\" TEXT," + // 9: rest_address_country_code
                "\"IS_MAP_VALID\" INTEGER," + // 10: is_map_valid
                "\"ID_SERVER\" TEXT," + // 11: id_server
                "\"REST_NAME\" TEXT," + // 12: rest_name
                "\"REST_ADDRESS\" TEXT," + // 13: rest_address
                "\"MOBILE_ID\" TEXT," + // 14: mobile_id
                "\"REST_PAX\" TEXT," + // 15: rest_pax
                "\"REST_RESERVE_NAME\" TEXT," + // 16: rest_reserve_name
                "\"REST_ADDRESS_LONG\" REAL," + // 17: rest_address_long
                "\"REST_ADDRESS_LAT\" REAL," + // 18: rest_address_lat
                "\"REST_CONTACT\" TEXT," + // 19: rest_contact
                "\"REST_EMAIL\" TEXT," + // 20: rest_email
                "\"BOOKING_VIA\" TEXT," + // 21: booking_via
                "\"BOOKING_WEBSITE\" TEXT," + // 22: booking_website
                "\"BOOKING_REFERENCE\" TEXT," + // 23: booking_reference
                "\"DINING_DATA\" TEXT," + // 24: dining_data
                "\"CURRENCY\" TEXT," + // 25: currency
                "\"SOURCEBOX\" TEXT," + // 26: sourcebox
                "\"SYNC\" INTEGER," + // 27: sync
                "\"REST_END_DATE\" INTEGER," + // 28: rest_end_date
                "\"REST_END_TIME\" INTEGER," + // 29: rest_end_time
                "\"REST_START_DATE\" INTEGER," + // 30: rest_start_date
                "\"REST_START_TIME\" INTEGER);"); // 31: rest_start_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw. Either
        // way, all rows of the table are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_RESTAURANT\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into an insert or update statement through greenDAO's Database wrapper. The
     * SQLiteStatement overload below does the same on the raw Android statement, and the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemRestaurant entity) {
        // Statements are reused between rows, so clearing first resets every parameter to NULL.
        // Without this, a null field, which is skipped below, would silently keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, letting SQLite choose the next row id; a non-null
        // id is inserted as that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(2, background);
        }
 
        String rest_address_country = entity.getRest_address_country();
        if (rest_address_country != null) {
            stmt.bindString(3, rest_address_country);
        }
 
        String rest_address_city = entity.getRest_address_city();
        if (rest_address_city != null) {
            stmt.bindString(4, rest_address_city);
        }
 
        // Dates are bound as getTime(), in epoch milliseconds: a Date one second after the epoch
        // becomes 1000.
        java.util.Date rest_start_date_new = entity.getRest_start_date_new();
        if (rest_start_date_new != null) {
            stmt.bindLong(5, rest_start_date_new.getTime());
        }
 
        java.util.Date rest_start_time_new = entity.getRest_start_time_new();
        if (rest_start_time_new != null) {
            stmt.bindLong(6, rest_start_time_new.getTime());
        }
 
        java.util.Date rest_end_date_new = entity.getRest_end_date_new();
        if (rest_end_date_new != null) {
            stmt.bindLong(7, rest_end_date_new.getTime());
        }
 
        java.util.Date rest_end_time_new = entity.getRest_end_time_new();
        if (rest_end_time_new != null) {
            stmt.bindLong(8, rest_end_time_new.getTime());
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
 
        String rest_address_country_code = entity.getRest_address_country_code();
        if (rest_address_country_code != null) {
            stmt.bindString(10, rest_address_country_code);
        }
 
        // Booleans become integers: true binds 1, false binds 0, and null stays NULL.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(11, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(12, id_server);
        }
 
        String rest_name = entity.getRest_name();
        if (rest_name != null) {
            stmt.bindString(13, rest_name);
        }
 
        String rest_address = entity.getRest_address();
        if (rest_address != null) {
            stmt.bindString(14, rest_address);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(15, mobile_id);
        }
 
        String rest_pax = entity.getRest_pax();
        if (rest_pax != null) {
            stmt.bindString(16, rest_pax);
        }
 
        String rest_reserve_name = entity.getRest_reserve_name();
        if (rest_reserve_name != null) {
            stmt.bindString(17, rest_reserve_name);
        }
 
        // Doubles go through bindDouble into the REAL column with no rounding.
        Double rest_address_long = entity.getRest_address_long();
        if (rest_address_long != null) {
            stmt.bindDouble(18, rest_address_long);
        }
 
        Double rest_address_lat = entity.getRest_address_lat();
        if (rest_address_lat != null) {
            stmt.bindDouble(19, rest_address_lat);
        }
 
        String rest_contact = entity.getRest_contact();
        if (rest_contact != null) {
            stmt.bindString(20, rest_contact);
        }
 
        String rest_email = entity.getRest_email();
        if (rest_email != null) {
            stmt.bindString(21, rest_email);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(22, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(23, booking_website);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(24, booking_reference);
        }
 
        String dining_data = entity.getDining_data();
        if (dining_data != null) {
            stmt.bindString(25, dining_data);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(26, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(27, sourcebox);
        }
 
        // sync uses the same 1/0 encoding as is_map_valid at index 11.
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(28, sync ? 1L: 0L);
        }
 
        // Integer values widen to long for bindLong, so every int value fits.
        Integer rest_end_date = entity.getRest_end_date();
        if (rest_end_date != null) {
            stmt.bindLong(29, rest_end_date);
        }
 
        Integer rest_end_time = entity.getRest_end_time();
        if (rest_end_time != null) {
            stmt.bindLong(30, rest_end_time);
        }
 
        Integer rest_start_date = entity.getRest_start_date();
        if (rest_start_date != null) {
            stmt.bindLong(31, rest_start_date);
        }
 
        // Index 32 is the last parameter, one more than the highest Property ordinal.
        Integer rest_start_time = entity.getRest_start_time();
        if (rest_start_time != null) {
            stmt.bindLong(32, rest_start_time);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, index for index, for callers holding a plain
     * Android SQLiteStatement. A change to one overload has to be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemRestaurant entity) {
        // For the same reason as in the other overload, a reused statement must start with every
        // parameter NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(2, background);
        }
 
        String rest_address_country = entity.getRest_address_country();
        if (rest_address_country != null) {
            stmt.bindString(3, rest_address_country);
        }
 
        String rest_address_city = entity.getRest_address_city();
        if (rest_address_city != null) {
            stmt.bindString(4, rest_address_city);
        }
 
        java.util.Date rest_start_date_new = entity.getRest_start_date_new();
        if (rest_start_date_new != null) {
            stmt.bindLong(5, rest_start_date_new.getTime());
        }
 
        java.util.Date rest_start_time_new = entity.getRest_start_time_new();
        if (rest_start_time_new != null) {
            stmt.bindLong(6, rest_start_time_new.getTime());
        }
 
        java.util.Date rest_end_date_new = entity.getRest_end_date_new();
        if (rest_end_date_new != null) {
            stmt.bindLong(7, rest_end_date_new.getTime());
        }
 
        java.util.Date rest_end_time_new = entity.getRest_end_time_new();
        if (rest_end_time_new != null) {
            stmt.bindLong(8, rest_end_time_new.getTime());
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
 
        String rest_address_country_code = entity.getRest_address_country_code();
        if (rest_address_country_code != null) {
            stmt.bindString(10, rest_address_country_code);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(11, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(12, id_server);
        }
 
        String rest_name = entity.getRest_name();
        if (rest_name != null) {
            stmt.bindString(13, rest_name);
        }
 
        String rest_address = entity.getRest_address();
        if (rest_address != null) {
            stmt.bindString(14, rest_address);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(15, mobile_id);
        }
 
        String rest_pax = entity.getRest_pax();
        if (rest_pax != null) {
            stmt.bindString(16, rest_pax);
        }
 
        String rest_reserve_name = entity.getRest_reserve_name();
        if (rest_reserve_name != null) {
            stmt.bindString(17, rest_reserve_name);
        }
 
        // The raw statement takes an unboxed double, so the null check above is what prevents an
        // unboxing NullPointerException.
        Double rest_address_long = entity.getRest_address_long();
        if (rest_address_long != null) {
            stmt.bindDouble(18, rest_address_long);
        }
 
        Double rest_address_lat = entity.getRest_address_lat();
        if (rest_address_lat != null) {
            stmt.bindDouble(19, rest_address_lat);
        }
 
        String rest_contact = entity.getRest_contact();
        if (rest_contact != null) {
            stmt.bindString(20, rest_contact);
        }
 
        String rest_email = entity.getRest_email();
        if (rest_email != null) {
            stmt.bindString(21, rest_email);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(22, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(23, booking_website);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(24, booking_reference);
        }
 
        String dining_data = entity.getDining_data();
        if (dining_data != null) {
            stmt.bindString(25, dining_data);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(26, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(27, sourcebox);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(28, sync ? 1L: 0L);
        }
 
        Integer rest_end_date = entity.getRest_end_date();
        if (rest_end_date != null) {
            stmt.bindLong(29, rest_end_date);
        }
 
        Integer rest_end_time = entity.getRest_end_time();
        if (rest_end_time != null) {
            stmt.bindLong(30, rest_end_time);
        }
 
        Integer rest_start_date = entity.getRest_start_date();
        if (rest_start_date != null) {
            stmt.bindLong(31, rest_start_date);
        }
 
        Integer rest_start_time = entity.getRest_start_time();
        if (rest_start_time != null) {
            stmt.bindLong(32, rest_start_time);
        }
    }

    /**
     * Reads only the primary key, from the first of the entity's columns. The offset lets the same
     * code read this entity from a wider cursor whose columns start further right, such as a query
     * that selects other columns first.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key yields null instead of 0, which getLong would report for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 32 columns starting at offset. Each column is checked with
     * isNull first, so NULLs become null fields instead of 0, false or an epoch Date.
     */
    @Override
    public TripItemRestaurant readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's positional order. Dates are rebuilt from milliseconds
        // and Integer columns are read with getInt. Booleans, read with getShort, are true for any
        // non-zero value, so a stored 2 also reads as true.
        TripItemRestaurant entity = new TripItemRestaurant( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // background
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rest_address_country
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rest_address_city
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // rest_start_date_new
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // rest_start_time_new
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // rest_end_date_new
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // rest_end_time_new
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // duration
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // rest_address_country_code
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // is_map_valid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // id_server
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // rest_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // rest_address
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mobile_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rest_pax
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // rest_reserve_name
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // rest_address_long
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // rest_address_lat
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // rest_contact
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // rest_email
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // booking_via
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // booking_website
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // booking_reference
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // dining_data
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // currency
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // sourcebox
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // sync
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // rest_end_date
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // rest_end_time
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // rest_start_date
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31) // rest_start_time
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the same 32 columns, for callers that
     * reuse an object such as a refresh. Unlike the constructor path, each column goes in through
     * its own setter.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemRestaurant entity, int offset) {
        // The id is reset from the row as well, so the instance ends up with the key of whichever
        // row was read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBackground(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRest_address_country(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRest_address_city(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A NULL column clears the field to null instead of leaving the previous value in place.
        entity.setRest_start_date_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setRest_start_time_new(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setRest_end_date_new(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setRest_end_time_new(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRest_address_country_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Same decoding as the constructor path: any non-zero value becomes true.
        entity.setIs_map_valid(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setId_server(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRest_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRest_address(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMobile_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRest_pax(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRest_reserve_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRest_address_long(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setRest_address_lat(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setRest_contact(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRest_email(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBooking_via(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBooking_website(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBooking_reference(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDining_data(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCurrency(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSourcebox(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSync(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setRest_end_date(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setRest_end_time(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setRest_start_date(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        // Offset 31 is the last column, and it must line up with bind index 32.
        entity.setRest_start_time(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
     }
    
    /**
     * Called after an insert with the rowid SQLite assigned, which equals the row's _id because
     * _id is the rowid alias. Writing it into the entity lets later updates and deletes target
     * that row. For example, if the highest id ever used is 7, an insert with a null id gets 8 and
     * the entity's id becomes 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemRestaurant entity, long rowId) {
        entity.setId(rowId);
        // The base class uses the returned key to register the entity under it.
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted, so the result alone
     * does not tell these two cases apart.
     */
    @Override
    public Long getKey(TripItemRestaurant entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so it expects a non-null argument. A
     * null id means the entity has no row key yet.
     */
    @Override
    public boolean hasKey(TripItemRestaurant entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class update and refresh rows of this table by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
