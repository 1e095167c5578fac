/*
 * Maps TripItemHotel objects to rows of the TRIP_ITEM_HOTEL SQLite table through greenDAO's
 * AbstractDao, which runs the queries, inserts, updates and deletes and calls back into the
 * methods here. The Properties ordinals, the column order in createTable, the 1-based bind indexes
 * in both bindValues methods and the 0-based cursor positions in readEntity all describe one
 * 36-column layout, so they must change together. Writing flows from entity getters through
 * bindValues into a statement, and reading flows from a cursor through readEntity into the
 * constructor or setters. After an insert the base class passes the SQLite row id to
 * updateKeyAfterInsert, which copies it into the entity.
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
 * DAO for table "TRIP_ITEM_HOTEL".
*/
public class TripItemHotelDao extends AbstractDao<TripItemHotel, Long> {

    /**
     * Must equal the table name written into the SQL strings of createTable and dropTable.
     */
    public static final String TABLENAME = "TRIP_ITEM_HOTEL";

    /**
     * Properties of entity TripItemHotel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity field name, primary-key flag and
         * column name; only Id is flagged as primary key, on column _id. The ordinal is the
         * column's position in this layout: bindValues uses ordinal + 1 as the bind index, and
         * readEntity reads cursor column offset + ordinal. For example, Currency has ordinal 31,
         * so it is bound at index 32 and read from offset + 31.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cancellation_policy = new Property(1, String.class, "cancellation_policy", false, "CANCELLATION_POLICY");
        public final static Property Background = new Property(2, String.class, "background", false, "BACKGROUND");
        /**
         * Declared as java.util.Date although the column is INTEGER. The conversion to and from
         * milliseconds happens only in bindValues and readEntity.
         */
        public final static Property Hotel_checkin_date_new = new Property(3, java.util.Date.class, "hotel_checkin_date_new", false, "HOTEL_CHECKIN_DATE_NEW");
        public final static Property Hotel_checkout_date_new = new Property(4, java.util.Date.class, "hotel_checkout_date_new", false, "HOTEL_CHECKOUT_DATE_NEW");
        public final static Property Hotel_country = new Property(5, String.class, "hotel_country", false, "HOTEL_COUNTRY");
        public final static Property Hotel_city = new Property(6, String.class, "hotel_city", false, "HOTEL_CITY");
        public final static Property Duration = new Property(7, String.class, "duration", false, "DURATION");
        public final static Property Hotel_country_code = new Property(8, String.class, "hotel_country_code", false, "HOTEL_COUNTRY_CODE");
        /**
         * A Boolean over an INTEGER column, so conditions in queries on this property compare
         * against stored 0 or 1 values.
         */
        public final static Property Is_map_valid = new Property(9, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Id_server = new Property(10, String.class, "id_server", false, "ID_SERVER");
        public final static Property Hotel_name = new Property(11, String.class, "hotel_name", false, "HOTEL_NAME");
        public final static Property Hotel_address = new Property(12, String.class, "hotel_address", false, "HOTEL_ADDRESS");
        public final static Property Mobile_id = new Property(13, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Hotel_reservation = new Property(14, String.class, "hotel_reservation", false, "HOTEL_RESERVATION");
        public final static Property Hotel_guest_name = new Property(15, String.class, "hotel_guest_name", false, "HOTEL_GUEST_NAME");
        public final static Property Hotel_room_type = new Property(16, String.class, "hotel_room_type", false, "HOTEL_ROOM_TYPE");
        public final static Property Hotel_no_of_rooms = new Property(17, String.class, "hotel_no_of_rooms", false, "HOTEL_NO_OF_ROOMS");
        public final static Property Hotel_no_of_guests = new Property(18, String.class, "hotel_no_of_guests", false, "HOTEL_NO_OF_GUESTS");
        public final static Property Hotel_address_long = new Property(19, Double.class, "hotel_address_long", false, "HOTEL_ADDRESS_LONG");
        public final static Property Hotel_address_lat = new Property(20, Double.class, "hotel_address_lat", false, "HOTEL_ADDRESS_LAT");
        public final static Property Hotel_contact_no = new Property(21, String.class, "hotel_contact_no", false, "HOTEL_CONTACT_NO");
        public final static Property Hotel_email_addrs = new Property(22, String.class, "hotel_email_addrs", false, "HOTEL_EMAIL_ADDRS");
        public final static Property Booking_via = new Property(23, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_website = new Property(24, String.class, "booking_website", false, "BOOKING_WEBSITE");
        public final static Property Booking_reference = new Property(25, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        public final static Property Booking_contact = new Property(26, String.class, "booking_contact", false, "BOOKING_CONTACT");
        public final static Property Booking_payment = new Property(27, String.class, "booking_payment", false, "BOOKING_PAYMENT");
        public final static Property Booking_cost_per_night = new Property(28, String.class, "booking_cost_per_night", false, "BOOKING_COST_PER_NIGHT");
        public final static Property Booking_total_cost = new Property(29, String.class, "booking_total_cost", false, "BOOKING_TOTAL_COST");
        public final static Property Reward_data = new Property(30, String.class, "reward_data", false, "REWARD_DATA");
        public final static Property Currency = new Property(31, String.class, "currency", false, "CURRENCY");
        public final static Property Sourcebox = new Property(32, String.class, "sourcebox", false, "SOURCEBOX");
        public final static Property Sync = new Property(33, Boolean.class, "sync", false, "SYNC");
        /**
         * These two Integer properties sit at the end of the layout, after Sync. Their bind
         * indexes 35 and 36 and cursor positions offset + 34 and offset + 35 follow from that.
         */
        public final static Property Hotel_checkin_date = new Property(34, Integer.class, "hotel_checkin_date", false, "HOTEL_CHECKIN_DATE");
        public final static Property Hotel_checkout_date = new Property(35, Integer.class, "hotel_checkout_date", false, "HOTEL_CHECKOUT_DATE");
    }

    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public TripItemHotelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands a DaoSession to the base class, for DAOs created as part of a session.
     */
    public TripItemHotelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes a repeat call on an existing table do nothing.
        // With false, SQLite fails the statement when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: Long, Integer, Boolean and Date map to INTEGER,
        // String to TEXT and Double to REAL. Every column except _id accepts NULL, matching the
        // nullable entity fields. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert with
        // a NULL key gets a new id that SQLite does not reuse after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_HOTEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CANCELLATION_POLICY\" TEXT," + // 1: cancellation_policy
                "\"BACKGROUND\" TEXT," + // 2: background
                "\"HOTEL_CHECKIN_DATE_NEW\" INTEGER," + // 3: hotel_checkin_date_new
                "\"HOTEL_CHECKOUT_DATE_NEW\" INTEGER," + // 4: hotel_checkout_date_new
                "\"HOTEL_COUNTRY\" TEXT," + // 5: hotel_country
                "\"HOTEL_CITY\" TEXT," + // 6: hotel_city
                "\"DURATION\" TEXT," + // 7: duration
                "\"HOTEL_COUNTRY_CODE\" TEXT," + // 8: hotel_country_code
                "\"IS_MAP_VALID\" INTEGER," + // 9: is_map_valid
                "\"ID_SERVER\" TEXT," + // 10: id_server
                "\"HOTEL_NAME\" TEXT," + // 11: hotel_name
                "\"HOTEL_ADDRESS\" TEXT," + // 12: hotel_address
                "\"MOBILE_ID\" TEXT," + // 13: mobile_id
                "\"HOTEL_RESERVATION\" TEXT," + // 14: hotel_reservation
                "\"HOTEL_GUEST_NAME\" TEXT," + // 15: hotel_guest_name
                "\"HOTEL_ROOM_TYPE\" TEXT," + // 16: hotel_room_type
                "\"HOTEL_NO_OF_ROOMS\" TEXT," + // 17: hotel_no_of_rooms
                "\"HOTEL_NO_OF_GUESTS\" TEXT," + // 18: hotel_no_of_guests
                "\"HOTEL_ADDRESS_LONG\" REAL," + // 19: hotel_address_long
                "\"HOTEL_ADDRESS_LAT\" REAL," + // 20: hotel_address_lat
                "\"HOTEL_CONTACT_NO\" TEXT," + // 21: hotel_contact_no
                "\"HOTEL_EMAIL_ADDRS\" TEXT," + // 22: hotel_email_addrs
                "\"BOOKING_VIA\" TEXT," + // 23: booking_via
                "\"BOOKING_WEBSITE\" TEXT," + // 24: booking_website
                "\"BOOKING_REFERENCE\" TEXT," + // 25: booking_reference
                "\"BOOKING_CONTACT\" TEXT," + // 26: booking_contact
                "\"BOOKING_PAYMENT\" TEXT," + // 27: booking_payment
                "\"BOOKING_COST_PER_NIGHT\" TEXT," + // 28: booking_cost_per_night
                "\"BOOKING_TOTAL_COST\" TEXT," + // 29: booking_total_cost
                "\"REWARD_DATA\" TEXT," + // 30: reward_data
                "\"CURRENCY\" TEXT," + // 31: currency
                "\"SOURCEBOX\" TEXT," + // 32: sourcebox
                "\"SYNC\" INTEGER," + // 33: sync
                "\"HOTEL_CHECKIN_DATE\" INTEGER," + // 34: hotel_checkin_date
                "\"HOTEL_CHECKOUT_DATE\" INTEGER);"); // 35: hotel_checkout_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing instead of failing.
        // Dropping removes every stored hotel row together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_HOTEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemHotel entity) {
        // Statements are reused across entities, and the code below skips null fields rather than
        // binding them. Clearing first makes every skipped parameter NULL; without it, a value
        // from the previously bound entity would stay in that slot and be written into this row.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which on insert lets SQLite assign the next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cancellation_policy = entity.getCancellation_policy();
        if (cancellation_policy != null) {
            // Strings are bound as they are; an empty string is stored as empty text, distinct
            // from the NULL written for a null field.
            stmt.bindString(2, cancellation_policy);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(3, background);
        }
 
        java.util.Date hotel_checkin_date_new = entity.getHotel_checkin_date_new();
        if (hotel_checkin_date_new != null) {
            // Dates are stored as epoch milliseconds. For example, a Date whose getTime() is
            // 86400000 is written as 86400000, and readEntity rebuilds it with new Date(86400000).
            stmt.bindLong(4, hotel_checkin_date_new.getTime());
        }
 
        java.util.Date hotel_checkout_date_new = entity.getHotel_checkout_date_new();
        if (hotel_checkout_date_new != null) {
            stmt.bindLong(5, hotel_checkout_date_new.getTime());
        }
 
        String hotel_country = entity.getHotel_country();
        if (hotel_country != null) {
            stmt.bindString(6, hotel_country);
        }
 
        String hotel_city = entity.getHotel_city();
        if (hotel_city != null) {
            stmt.bindString(7, hotel_city);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }
 
        String hotel_country_code = entity.getHotel_country_code();
        if (hotel_country_code != null) {
            stmt.bindString(9, hotel_country_code);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // Converts the Boolean to INTEGER: true becomes 1 and false becomes 0, which
            // readEntity turns back with a != 0 test.
            stmt.bindLong(10, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(11, id_server);
        }
 
        String hotel_name = entity.getHotel_name();
        if (hotel_name != null) {
            stmt.bindString(12, hotel_name);
        }
 
        String hotel_address = entity.getHotel_address();
        if (hotel_address != null) {
            stmt.bindString(13, hotel_address);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(14, mobile_id);
        }
 
        String hotel_reservation = entity.getHotel_reservation();
        if (hotel_reservation != null) {
            stmt.bindString(15, hotel_reservation);
        }
 
        String hotel_guest_name = entity.getHotel_guest_name();
        if (hotel_guest_name != null) {
            stmt.bindString(16, hotel_guest_name);
        }
 
        String hotel_room_type = entity.getHotel_room_type();
        if (hotel_room_type != null) {
            stmt.bindString(17, hotel_room_type);
        }
 
        String hotel_no_of_rooms = entity.getHotel_no_of_rooms();
        if (hotel_no_of_rooms != null) {
            stmt.bindString(18, hotel_no_of_rooms);
        }
 
        String hotel_no_of_guests = entity.getHotel_no_of_guests();
        if (hotel_no_of_guests != null) {
            stmt.bindString(19, hotel_no_of_guests);
        }
 
        Double hotel_address_long = entity.getHotel_address_long();
        if (hotel_address_long != null) {
            // bindDouble unboxes the Double. Null was already skipped above, so the column stays
            // NULL rather than becoming 0.0.
            stmt.bindDouble(20, hotel_address_long);
        }
 
        Double hotel_address_lat = entity.getHotel_address_lat();
        if (hotel_address_lat != null) {
            stmt.bindDouble(21, hotel_address_lat);
        }
 
        String hotel_contact_no = entity.getHotel_contact_no();
        if (hotel_contact_no != null) {
            stmt.bindString(22, hotel_contact_no);
        }
 
        String hotel_email_addrs = entity.getHotel_email_addrs();
        if (hotel_email_addrs != null) {
            stmt.bindString(23, hotel_email_addrs);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(24, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(25, booking_website);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(26, booking_reference);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(27, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(28, booking_payment);
        }
 
        String booking_cost_per_night = entity.getBooking_cost_per_night();
        if (booking_cost_per_night != null) {
            stmt.bindString(29, booking_cost_per_night);
        }
 
        String booking_total_cost = entity.getBooking_total_cost();
        if (booking_total_cost != null) {
            stmt.bindString(30, booking_total_cost);
        }
 
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(31, reward_data);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(32, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(33, sourcebox);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // Same 1/0 encoding as is_map_valid, at bind index 34 for ordinal 33.
            stmt.bindLong(34, sync ? 1L: 0L);
        }
 
        Integer hotel_checkin_date = entity.getHotel_checkin_date();
        if (hotel_checkin_date != null) {
            // The Integer is widened to long for bindLong; for example, 42 is bound as 42L.
            stmt.bindLong(35, hotel_checkin_date);
        }
 
        Integer hotel_checkout_date = entity.getHotel_checkout_date();
        if (hotel_checkout_date != null) {
            // Index 36 is the last parameter, one per column. A new column needs a new index here,
            // in the other bindValues, in createTable, in Properties and in both readEntity
            // methods.
            stmt.bindLong(36, hotel_checkout_date);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement version, but on Android's SQLiteStatement
     * directly. The two must bind each field at the same index, or rows written through one path
     * would be read back into the wrong fields.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemHotel entity) {
        // Clears first for the same reason as the other overload: the statement is reused, and
        // null fields below are skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Key at index 1, left NULL when the entity has no id yet.
            stmt.bindLong(1, id);
        }
 
        String cancellation_policy = entity.getCancellation_policy();
        if (cancellation_policy != null) {
            stmt.bindString(2, cancellation_policy);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(3, background);
        }
 
        java.util.Date hotel_checkin_date_new = entity.getHotel_checkin_date_new();
        if (hotel_checkin_date_new != null) {
            // Milliseconds from getTime(), matching the DatabaseStatement path so both write
            // identical values.
            stmt.bindLong(4, hotel_checkin_date_new.getTime());
        }
 
        java.util.Date hotel_checkout_date_new = entity.getHotel_checkout_date_new();
        if (hotel_checkout_date_new != null) {
            stmt.bindLong(5, hotel_checkout_date_new.getTime());
        }
 
        String hotel_country = entity.getHotel_country();
        if (hotel_country != null) {
            stmt.bindString(6, hotel_country);
        }
 
        String hotel_city = entity.getHotel_city();
        if (hotel_city != null) {
            stmt.bindString(7, hotel_city);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }
 
        String hotel_country_code = entity.getHotel_country_code();
        if (hotel_country_code != null) {
            stmt.bindString(9, hotel_country_code);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // true is bound as 1 and false as 0; null leaves SQL NULL.
            stmt.bindLong(10, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(11, id_server);
        }
 
        String hotel_name = entity.getHotel_name();
        if (hotel_name != null) {
            stmt.bindString(12, hotel_name);
        }
 
        String hotel_address = entity.getHotel_address();
        if (hotel_address != null) {
            stmt.bindString(13, hotel_address);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(14, mobile_id);
        }
 
        String hotel_reservation = entity.getHotel_reservation();
        if (hotel_reservation != null) {
            stmt.bindString(15, hotel_reservation);
        }
 
        String hotel_guest_name = entity.getHotel_guest_name();
        if (hotel_guest_name != null) {
            stmt.bindString(16, hotel_guest_name);
        }
 
        String hotel_room_type = entity.getHotel_room_type();
        if (hotel_room_type != null) {
            stmt.bindString(17, hotel_room_type);
        }
 
        String hotel_no_of_rooms = entity.getHotel_no_of_rooms();
        if (hotel_no_of_rooms != null) {
            stmt.bindString(18, hotel_no_of_rooms);
        }
 
        String hotel_no_of_guests = entity.getHotel_no_of_guests();
        if (hotel_no_of_guests != null) {
            stmt.bindString(19, hotel_no_of_guests);
        }
 
        Double hotel_address_long = entity.getHotel_address_long();
        if (hotel_address_long != null) {
            // A null longitude is skipped, so the REAL column stays NULL rather than 0.0.
            stmt.bindDouble(20, hotel_address_long);
        }
 
        Double hotel_address_lat = entity.getHotel_address_lat();
        if (hotel_address_lat != null) {
            stmt.bindDouble(21, hotel_address_lat);
        }
 
        String hotel_contact_no = entity.getHotel_contact_no();
        if (hotel_contact_no != null) {
            stmt.bindString(22, hotel_contact_no);
        }
 
        String hotel_email_addrs = entity.getHotel_email_addrs();
        if (hotel_email_addrs != null) {
            stmt.bindString(23, hotel_email_addrs);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(24, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(25, booking_website);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(26, booking_reference);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(27, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(28, booking_payment);
        }
 
        String booking_cost_per_night = entity.getBooking_cost_per_night();
        if (booking_cost_per_night != null) {
            stmt.bindString(29, booking_cost_per_night);
        }
 
        String booking_total_cost = entity.getBooking_total_cost();
        if (booking_total_cost != null) {
            stmt.bindString(30, booking_total_cost);
        }
 
        String reward_data = entity.getReward_data();
        if (reward_data != null) {
            stmt.bindString(31, reward_data);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(32, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(33, sourcebox);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // The same 1/0 encoding for sync, again at index 34.
            stmt.bindLong(34, sync ? 1L: 0L);
        }
 
        Integer hotel_checkin_date = entity.getHotel_checkin_date();
        if (hotel_checkin_date != null) {
            stmt.bindLong(35, hotel_checkin_date);
        }
 
        Integer hotel_checkout_date = entity.getHotel_checkout_date();
        if (hotel_checkout_date != null) {
            // Last bind index, 36, for ordinal 35.
            stmt.bindLong(36, hotel_checkout_date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column: offset is the cursor index of this entity's first column, so
        // with offset 0 it reads column 0. isNull is checked first so that a NULL key comes back
        // as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TripItemHotel readEntity(Cursor cursor, int offset) {
        // Passes the 36 columns by position to the all-arguments constructor, so cursor position
        // offset + n must line up with constructor parameter n; with offset 0 the currency text
        // comes from column 31, with offset 5 from column 36. Each column is tested with isNull so
        // SQL NULL becomes a null field. Booleans come from getShort != 0, and dates are rebuilt
        // from their stored milliseconds.
        TripItemHotel entity = new TripItemHotel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cancellation_policy
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // background
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // hotel_checkin_date_new
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // hotel_checkout_date_new
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hotel_country
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hotel_city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hotel_country_code
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // is_map_valid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // id_server
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hotel_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hotel_address
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mobile_id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // hotel_reservation
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // hotel_guest_name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hotel_room_type
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // hotel_no_of_rooms
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // hotel_no_of_guests
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // hotel_address_long
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // hotel_address_lat
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // hotel_contact_no
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // hotel_email_addrs
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // booking_via
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // booking_website
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // booking_reference
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // booking_contact
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // booking_payment
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // booking_cost_per_night
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // booking_total_cost
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // reward_data
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // currency
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // sourcebox
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // sync
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // hotel_checkin_date
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35) // hotel_checkout_date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TripItemHotel entity, int offset) {
        // Refills an existing entity in place, field by field through setters, with the same
        // column positions as the constructor path. A column that is SQL NULL resets its field to
        // null, so no value from before the refill survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCancellation_policy(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackground(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Rebuilds a new Date from the stored milliseconds instead of changing the entity's
        // previous Date object.
        entity.setHotel_checkin_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setHotel_checkout_date_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setHotel_country(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHotel_city(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHotel_country_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero stored value, for example 2, reads as true; only 0 reads as false.
        entity.setIs_map_valid(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setId_server(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHotel_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHotel_address(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMobile_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHotel_reservation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHotel_guest_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHotel_room_type(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHotel_no_of_rooms(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHotel_no_of_guests(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // getDouble is reached only for non-NULL columns, so a missing coordinate stays null
        // rather than 0.0.
        entity.setHotel_address_long(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setHotel_address_lat(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setHotel_contact_no(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHotel_email_addrs(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBooking_via(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBooking_website(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBooking_reference(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBooking_contact(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBooking_payment(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBooking_cost_per_night(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBooking_total_cost(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReward_data(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCurrency(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSourcebox(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Decoded like is_map_valid: non-zero is true, 0 is false, NULL is null.
        entity.setSync(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setHotel_checkin_date(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        // The last position, offset + 35, holds the Integer check-out value read with getInt.
        entity.setHotel_checkout_date(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TripItemHotel entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so it can later be updated or
        // deleted by key, and returns it as the key. For example, the first insert into an empty
        // table gives rowId 1, and id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TripItemHotel entity) {
        // Handles a null entity by returning a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TripItemHotel entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null. A false
        // result means the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as changeable by the base class. The setters support
        // this, including setId, which updateKeyAfterInsert uses to write the key back.
        return true;
    }
    
}
