/*
 * Maps TripItemParking objects to and from rows of one SQLite table through the greenDAO base
 * class. The Properties ordinals, the column list in createTable, the bind indices in both
 * bindValues overloads and the cursor offsets in both readEntity methods all follow one fixed
 * column order. A column that is added or moved must therefore change every one of them together.
 * Writing goes from the entity through bindValues into a prepared statement, and reading goes from
 * a cursor through readEntity, with readKey pulling just the key. Dates travel as epoch
 * milliseconds and Booleans as 1 or 0, a null field becomes SQL NULL, and after an insert
 * updateKeyAfterInsert copies the new row id back into the entity.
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
 * DAO for table "TRIP_ITEM_PARKING".
*/
public class TripItemParkingDao extends AbstractDao<TripItemParking, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this same table name literally rather
     * than reading this constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "TRIP_ITEM_PARKING";

    /**
     * Properties of entity TripItemParking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the entity field name, whether it is the
         * primary key, and the column name. Only Id is the key, and its column is _id rather than
         * ID. The ordinal equals the column's position in createTable and its cursor offset, and
         * is one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile_id = new Property(1, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Id_server = new Property(2, String.class, "id_server", false, "ID_SERVER");
        public final static Property Parking_name = new Property(3, String.class, "parking_name", false, "PARKING_NAME");
        /**
         * Date-typed properties map to INTEGER columns that hold Date.getTime() milliseconds.
         * Start and end each have separate date and time columns, and each column stores a whole
         * Date value.
         */
        public final static Property Parking_start_date = new Property(4, java.util.Date.class, "parking_start_date", false, "PARKING_START_DATE");
        public final static Property Parking_start_time = new Property(5, java.util.Date.class, "parking_start_time", false, "PARKING_START_TIME");
        public final static Property Parking_end_date = new Property(6, java.util.Date.class, "parking_end_date", false, "PARKING_END_DATE");
        public final static Property Parking_end_time = new Property(7, java.util.Date.class, "parking_end_time", false, "PARKING_END_TIME");
        public final static Property Parking_address = new Property(8, String.class, "parking_address", false, "PARKING_ADDRESS");
        /**
         * Latitude and longitude are REAL columns read back with getDouble, so they keep their
         * numeric value in the database.
         */
        public final static Property Parking_address_lat = new Property(9, Double.class, "parking_address_lat", false, "PARKING_ADDRESS_LAT");
        public final static Property Parking_address_long = new Property(10, Double.class, "parking_address_long", false, "PARKING_ADDRESS_LONG");
        public final static Property Parking_address_city = new Property(11, String.class, "parking_address_city", false, "PARKING_ADDRESS_CITY");
        public final static Property Parking_address_country = new Property(12, String.class, "parking_address_country", false, "PARKING_ADDRESS_COUNTRY");
        public final static Property Parking_address_country_code = new Property(13, String.class, "parking_address_country_code", false, "PARKING_ADDRESS_COUNTRY_CODE");
        public final static Property Parking_confirmation_no = new Property(14, String.class, "parking_confirmation_no", false, "PARKING_CONFIRMATION_NO");
        public final static Property Parking_lot = new Property(15, String.class, "parking_lot", false, "PARKING_LOT");
        public final static Property Booking_via = new Property(16, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_website = new Property(17, String.class, "booking_website", false, "BOOKING_WEBSITE");
        public final static Property Booking_contact = new Property(18, String.class, "booking_contact", false, "BOOKING_CONTACT");
        public final static Property Booking_payment = new Property(19, String.class, "booking_payment", false, "BOOKING_PAYMENT");
        public final static Property Booking_reference = new Property(20, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        /**
         * Both cost properties are Strings stored as TEXT, so any ordering or comparison on them
         * in a query is textual: "9" sorts after "10".
         */
        public final static Property Booking_cost_per_day = new Property(21, String.class, "booking_cost_per_day", false, "BOOKING_COST_PER_DAY");
        public final static Property Booking_total_cost = new Property(22, String.class, "booking_total_cost", false, "BOOKING_TOTAL_COST");
        public final static Property Currency = new Property(23, String.class, "currency", false, "CURRENCY");
        public final static Property Duration = new Property(24, String.class, "duration", false, "DURATION");
        public final static Property Sourcebox = new Property(25, String.class, "sourcebox", false, "SOURCEBOX");
        public final static Property Background = new Property(26, String.class, "background", false, "BACKGROUND");
        /**
         * Both Boolean properties are INTEGER columns holding 1 or 0, and a null Boolean is kept
         * as NULL, so all three states survive a round trip.
         */
        public final static Property Is_map_valid = new Property(27, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        /**
         * Sync has ordinal 28, the last column. It binds at index 29 and is read at offset + 28, a
         * worked case of the ordinal-plus-one rule.
         */
        public final static Property Sync = new Property(28, Boolean.class, "sync", false, "SYNC");
    }

    /**
     * This constructor takes no session, so the base class receives only the table configuration.
     */
    public TripItemParkingDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession is handed to the base class along with the configuration and is not kept in a
     * field here.
     */
    public TripItemParkingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS
        // "TRIP_ITEM_PARKING", so calling it on a database that already has the table does
        // nothing. With false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in the ordinal order of Properties. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert with no id lets SQLite choose a row id that is never reused
        // from deleted rows. No other column has NOT NULL or a default, so every field may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_PARKING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"MOBILE_ID\" TEXT," + // 1: mobile_id
                "\"ID_SERVER\" TEXT," + // 2: id_server
                "\"PARKING_NAME\" TEXT," + // 3: parking_name
                "\"PARKING_START_DATE\" INTEGER," + // 4: parking_start_date
                "\"PARKING_START_TIME\" INTEGER," + // 5: parking_start_time
                "\"PARKING_END_DATE\" INTEGER," + // 6: parking_end_date
                "\"PARKING_END_TIME\" INTEGER," + // 7: parking_end_time
                "\"PARKING_ADDRESS\" TEXT," + // 8: parking_address
                "\"PARKING_ADDRESS_LAT\" REAL," + // 9: parking_address_lat
                "\"PARKING_ADDRESS_LONG\" REAL," + // 10: parking_address_long
                "\"PARKING_ADDRESS_CITY\" TEXT," + // 11: parking_address_city
                "\"PARKING_ADDRESS_COUNTRY\" TEXT," + // 12: parking_address_country
                "\"PARKING_ADDRESS_COUNTRY_CODE\" TEXT," + // 13: parking_address_country_code
                "\"PARKING_CONFIRMATION_NO\" TEXT," + // 14: parking_confirmation_no
                "\"PARKING_LOT\" TEXT," + // 15: parking_lot
                "\"BOOKING_VIA\" TEXT," + // 16: booking_via
                "\"BOOKING_WEBSITE\" TEXT," + // 17: booking_website
                "\"BOOKING_CONTACT\" TEXT," + // 18: booking_contact
                "\"BOOKING_PAYMENT\" TEXT," + // 19: booking_payment
                "\"BOOKING_REFERENCE\" TEXT," + // 20: booking_reference
                "\"BOOKING_COST_PER_DAY\" TEXT," + // 21: booking_cost_per_day
                "\"BOOKING_TOTAL_COST\" TEXT," + // 22: booking_total_cost
                "\"CURRENCY\" TEXT," + // 23: currency
                "\"DURATION\" TEXT," + // 24: duration
                "\"SOURCEBOX\" TEXT," + // 25: sourcebox
                "\"BACKGROUND\" TEXT," + // 26: background
                "\"IS_MAP_VALID\" INTEGER," + // 27: is_map_valid
                "\"SYNC\" INTEGER);"); // 28: sync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes SQLite report an error, while with
        // true the call does nothing in that case. Dropping removes every stored parking row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_PARKING\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reused prepared statement from the entity. Each parameter index is the Property
     * ordinal plus one, because SQLite parameters start at 1. This overload takes greenDAO's
     * DatabaseStatement wrapper, and the SQLiteStatement overload below binds the same values and
     * must stay in step with it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemParking entity) {
        // The reset comes first because the statement is reused. A field that is null on this
        // entity is simply not bound, so without the reset it would keep the value bound for the
        // previous entity instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which on insert lets SQLite assign the next
        // AUTOINCREMENT row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(2, mobile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        String parking_name = entity.getParking_name();
        if (parking_name != null) {
            stmt.bindString(4, parking_name);
        }
 
        // Dates are stored as milliseconds since the epoch. A Date 1000 ms past the epoch is
        // written as 1000, and readEntity rebuilds it with new Date(1000).
        java.util.Date parking_start_date = entity.getParking_start_date();
        if (parking_start_date != null) {
            stmt.bindLong(5, parking_start_date.getTime());
        }
 
        java.util.Date parking_start_time = entity.getParking_start_time();
        if (parking_start_time != null) {
            stmt.bindLong(6, parking_start_time.getTime());
        }
 
        java.util.Date parking_end_date = entity.getParking_end_date();
        if (parking_end_date != null) {
            stmt.bindLong(7, parking_end_date.getTime());
        }
 
        java.util.Date parking_end_time = entity.getParking_end_time();
        if (parking_end_time != null) {
            stmt.bindLong(8, parking_end_time.getTime());
        }
 
        String parking_address = entity.getParking_address();
        if (parking_address != null) {
            stmt.bindString(9, parking_address);
        }
 
        // The Double is auto-unboxed to a double when bound, and the null check above is what
        // keeps that unboxing from throwing.
        Double parking_address_lat = entity.getParking_address_lat();
        if (parking_address_lat != null) {
            stmt.bindDouble(10, parking_address_lat);
        }
 
        Double parking_address_long = entity.getParking_address_long();
        if (parking_address_long != null) {
            stmt.bindDouble(11, parking_address_long);
        }
 
        String parking_address_city = entity.getParking_address_city();
        if (parking_address_city != null) {
            stmt.bindString(12, parking_address_city);
        }
 
        String parking_address_country = entity.getParking_address_country();
        if (parking_address_country != null) {
            stmt.bindString(13, parking_address_country);
        }
 
        String parking_address_country_code = entity.getParking_address_country_code();
        if (parking_address_country_code != null) {
            stmt.bindString(14, parking_address_country_code);
        }
 
        String parking_confirmation_no = entity.getParking_confirmation_no();
        if (parking_confirmation_no != null) {
            stmt.bindString(15, parking_confirmation_no);
        }
 
        String parking_lot = entity.getParking_lot();
        if (parking_lot != null) {
            stmt.bindString(16, parking_lot);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(17, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(18, booking_website);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(19, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(20, booking_payment);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(21, booking_reference);
        }
 
        // Cost text is bound unchanged with no parsing, so any string is accepted.
        String booking_cost_per_day = entity.getBooking_cost_per_day();
        if (booking_cost_per_day != null) {
            stmt.bindString(22, booking_cost_per_day);
        }
 
        String booking_total_cost = entity.getBooking_total_cost();
        if (booking_total_cost != null) {
            stmt.bindString(23, booking_total_cost);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(24, currency);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(25, duration);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(26, sourcebox);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(27, background);
        }
 
        // true binds 1 and false binds 0, while a null Boolean skips binding and stays NULL.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(28, is_map_valid ? 1L: 0L);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(29, sync ? 1L: 0L);
        }
    }

    /**
     * Binds the same values for a raw Android SQLiteStatement. The indices, null skips and
     * conversions are identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemParking entity) {
        // Resetting here has the same purpose: unbound parameters must read as NULL rather than
        // carry over from a previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(2, mobile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        String parking_name = entity.getParking_name();
        if (parking_name != null) {
            stmt.bindString(4, parking_name);
        }
 
        java.util.Date parking_start_date = entity.getParking_start_date();
        if (parking_start_date != null) {
            // The date is stored as getTime() milliseconds, exactly as in the other overload, so
            // rows written through either path read back alike.
            stmt.bindLong(5, parking_start_date.getTime());
        }
 
        java.util.Date parking_start_time = entity.getParking_start_time();
        if (parking_start_time != null) {
            stmt.bindLong(6, parking_start_time.getTime());
        }
 
        java.util.Date parking_end_date = entity.getParking_end_date();
        if (parking_end_date != null) {
            stmt.bindLong(7, parking_end_date.getTime());
        }
 
        java.util.Date parking_end_time = entity.getParking_end_time();
        if (parking_end_time != null) {
            stmt.bindLong(8, parking_end_time.getTime());
        }
 
        String parking_address = entity.getParking_address();
        if (parking_address != null) {
            stmt.bindString(9, parking_address);
        }
 
        Double parking_address_lat = entity.getParking_address_lat();
        if (parking_address_lat != null) {
            stmt.bindDouble(10, parking_address_lat);
        }
 
        Double parking_address_long = entity.getParking_address_long();
        if (parking_address_long != null) {
            stmt.bindDouble(11, parking_address_long);
        }
 
        String parking_address_city = entity.getParking_address_city();
        if (parking_address_city != null) {
            stmt.bindString(12, parking_address_city);
        }
 
        String parking_address_country = entity.getParking_address_country();
        if (parking_address_country != null) {
            stmt.bindString(13, parking_address_country);
        }
 
        String parking_address_country_code = entity.getParking_address_country_code();
        if (parking_address_country_code != null) {
            stmt.bindString(14, parking_address_country_code);
        }
 
        String parking_confirmation_no = entity.getParking_confirmation_no();
        if (parking_confirmation_no != null) {
            stmt.bindString(15, parking_confirmation_no);
        }
 
        String parking_lot = entity.getParking_lot();
        if (parking_lot != null) {
            stmt.bindString(16, parking_lot);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(17, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(18, booking_website);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(19, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(20, booking_payment);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(21, booking_reference);
        }
 
        String booking_cost_per_day = entity.getBooking_cost_per_day();
        if (booking_cost_per_day != null) {
            stmt.bindString(22, booking_cost_per_day);
        }
 
        String booking_total_cost = entity.getBooking_total_cost();
        if (booking_total_cost != null) {
            stmt.bindString(23, booking_total_cost);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(24, currency);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(25, duration);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(26, sourcebox);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(27, background);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // Booleans become 1 or 0 here too, so the getShort check in readEntity reads them back
            // correctly.
            stmt.bindLong(28, is_map_valid ? 1L: 0L);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(29, sync ? 1L: 0L);
        }
    }

    /**
     * Reads only the key column at the offset. A NULL _id yields null rather than 0, because
     * isNull is checked before getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TripItemParking readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 29 columns positionally, so the argument order must
        // match TripItemParking's constructor parameter order. The offset marks where this
        // entity's columns begin in the cursor row, so rows whose entity columns do not start at
        // position 0 can still be read.
        TripItemParking entity = new TripItemParking( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id_server
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parking_name
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // parking_start_date
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // parking_start_time
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // parking_end_date
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // parking_end_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parking_address
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // parking_address_lat
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // parking_address_long
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // parking_address_city
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // parking_address_country
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // parking_address_country_code
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // parking_confirmation_no
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // parking_lot
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // booking_via
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // booking_website
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // booking_contact
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // booking_payment
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // booking_reference
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // booking_cost_per_day
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // booking_total_cost
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // currency
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // duration
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sourcebox
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // background
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // is_map_valid
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0 // sync
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, keeping the same object rather
     * than replacing it. A NULL column sets the field to null instead of leaving the old value.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemParking entity, int offset) {
        // The id is included, so the entity takes the row's key even if it held another one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId_server(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParking_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // INTEGER milliseconds become a fresh Date object, so the entity's previous Date instance
        // is replaced, not modified.
        entity.setParking_start_date(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setParking_start_time(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setParking_end_date(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setParking_end_time(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setParking_address(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParking_address_lat(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setParking_address_long(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setParking_address_city(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParking_address_country(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setParking_address_country_code(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setParking_confirmation_no(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParking_lot(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBooking_via(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBooking_website(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBooking_contact(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBooking_payment(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBooking_reference(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBooking_cost_per_day(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBooking_total_cost(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCurrency(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDuration(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSourcebox(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBackground(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // getShort(...) != 0 maps any non-zero stored value to true, so 1, 2 or -1 all read as
        // true and only 0 reads as false.
        entity.setIs_map_valid(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setSync(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
     }
    
    /**
     * Receives the row id SQLite assigned to the insert, writes it into the entity so hasKey and
     * getKey see it, and returns it as the key. For example, an entity inserted with id null into
     * a never-used table receives 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemParking entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates null: a null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(TripItemParking entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert. Unlike getKey, this
     * calls the entity directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(TripItemParking entity) {
        return entity.getId() != null;
    }

    /**
     * Fixed at true for every TripItemParking, and nothing in this class varies the flag the base
     * class reads.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
