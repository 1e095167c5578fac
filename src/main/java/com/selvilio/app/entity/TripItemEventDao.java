/*
 * Maps TripItemEvent objects to and from the TRIP_ITEM_EVENT SQLite table through greenDAO's
 * AbstractDao, which drives the callbacks defined here. Properties fixes each field's ordinal,
 * Java type and column name, and createTable builds the columns in that same order. bindValues
 * writes an entity's fields into statement parameters at ordinal plus one, and the readEntity
 * methods read cursor columns at offset plus ordinal. All of these work by position rather than by
 * name. Adding, removing or reordering a column therefore means changing Properties, createTable,
 * both bindValues overloads, both readEntity methods and the entity constructor together.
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
 * DAO for table "TRIP_ITEM_EVENT".
*/
public class TripItemEventDao extends AbstractDao<TripItemEvent, Long> {

    /**
     * Table name used for this DAO; createTable and dropTable spell the same name out again in
     * their SQL rather than reading this constant.
     */
    public static final String TABLENAME = "TRIP_ITEM_EVENT";

    /**
     * Properties of entity TripItemEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, property name, primary-key flag and column
         * name. Only Id is marked as the key, and its column is _id rather than ID. The ordinal is
         * the cursor offset used by readEntity and one less than the parameter index used by
         * bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Date properties map to INTEGER columns holding epoch milliseconds.
         */
        public final static Property Event_start_date_new = new Property(1, java.util.Date.class, "event_start_date_new", false, "EVENT_START_DATE_NEW");
        public final static Property Event_start_time_new = new Property(2, java.util.Date.class, "event_start_time_new", false, "EVENT_START_TIME_NEW");
        public final static Property Event_end_date_new = new Property(3, java.util.Date.class, "event_end_date_new", false, "EVENT_END_DATE_NEW");
        public final static Property Event_end_time_new = new Property(4, java.util.Date.class, "event_end_time_new", false, "EVENT_END_TIME_NEW");
        public final static Property Event_address_country = new Property(5, String.class, "event_address_country", false, "EVENT_ADDRESS_COUNTRY");
        public final static Property Background = new Property(6, String.class, "background", false, "BACKGROUND");
        /**
         * A TEXT column; nothing in this DAO interprets its contents.
         */
        public final static Property Duration = new Property(7, String.class, "duration", false, "DURATION");
        /**
         * Boolean properties map to INTEGER columns holding 1, 0 or NULL.
         */
        public final static Property Is_map_valid = new Property(8, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Event_address_country_code = new Property(9, String.class, "event_address_country_code", false, "EVENT_ADDRESS_COUNTRY_CODE");
        public final static Property Id_server = new Property(10, String.class, "id_server", false, "ID_SERVER");
        public final static Property Event_name = new Property(11, String.class, "event_name", false, "EVENT_NAME");
        public final static Property Event_address = new Property(12, String.class, "event_address", false, "EVENT_ADDRESS");
        public final static Property Event_address_lat = new Property(13, Double.class, "event_address_lat", false, "EVENT_ADDRESS_LAT");
        public final static Property Event_address_long = new Property(14, Double.class, "event_address_long", false, "EVENT_ADDRESS_LONG");
        public final static Property Event_address_city = new Property(15, String.class, "event_address_city", false, "EVENT_ADDRESS_CITY");
        public final static Property Event_website = new Property(16, String.class, "event_website", false, "EVENT_WEBSITE");
        public final static Property Event_touropp_name = new Property(17, String.class, "event_touropp_name", false, "EVENT_TOUROPP_NAME");
        public final static Property Event_touropp_contactperson = new Property(18, String.class, "event_touropp_contactperson", false, "EVENT_TOUROPP_CONTACTPERSON");
        public final static Property Event_touropp_contact = new Property(19, String.class, "event_touropp_contact", false, "EVENT_TOUROPP_CONTACT");
        public final static Property Event_touropp_email = new Property(20, String.class, "event_touropp_email", false, "EVENT_TOUROPP_EMAIL");
        public final static Property Event_touropp_meetingpoint = new Property(21, String.class, "event_touropp_meetingpoint", false, "EVENT_TOUROPP_MEETINGPOINT");
        public final static Property Event_touropp_totalfees = new Property(22, String.class, "event_touropp_totalfees", false, "EVENT_TOUROPP_TOTALFEES");
        /**
         * The Integer date and time properties have their own INTEGER columns, separate from the
         * Date columns at ordinals 1 to 4.
         */
        public final static Property Event_start_date = new Property(23, Integer.class, "event_start_date", false, "EVENT_START_DATE");
        public final static Property Event_start_time = new Property(24, Integer.class, "event_start_time", false, "EVENT_START_TIME");
        public final static Property Event_end_date = new Property(25, Integer.class, "event_end_date", false, "EVENT_END_DATE");
        public final static Property Event_end_time = new Property(26, Integer.class, "event_end_time", false, "EVENT_END_TIME");
        public final static Property Currency = new Property(27, String.class, "currency", false, "CURRENCY");
        public final static Property Sync = new Property(28, Boolean.class, "sync", false, "SYNC");
        public final static Property Mobile_id = new Property(29, String.class, "mobile_id", false, "MOBILE_ID");
        /**
         * The last column, at ordinal 30. Its bind index is 31, matching the 31 columns created in
         * createTable.
         */
        public final static Property People_data = new Property(30, String.class, "people_data", false, "PEOPLE_DATA");
    }

    public TripItemEventDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; both the config and the session are handed to
     * AbstractDao.
     */
    public TripItemEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing. With false, SQLite raises an error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals noted in each trailing comment. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an increasing row id when none is
        // bound and does not reuse ids of deleted rows. No other column has a NOT NULL constraint,
        // which lets every entity field be null.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"EVENT_START_DATE_NEW\" INTEGER," + // 1: event_start_date_new
                "\"EVENT_START_TIME_NEW\" INTEGER," + // 2: event_start_time_new
                "\"EVENT_END_DATE_NEW\" INTEGER," + // 3: event_end_date_new
                "\"EVENT_END_TIME_NEW\" INTEGER," + // 4: event_end_time_new
                "\"EVENT_ADDRESS_COUNTRY\" TEXT," + // 5: event_address_country
                "\"BACKGROUND\" TEXT," + // 6: background
                "\"DURATION\" TEXT," + // 7: duration
                "\"IS_MAP_VALID\" INTEGER," + // 8: is_map_valid
                "\"EVENT_ADDRESS_COUNTRY_CODE\" TEXT," + // 9: event_address_country_code
                "\"ID_SERVER\" TEXT," + // 10: id_server
                "\"EVENT_NAME\" TEXT," + // 11: event_name
                "\"EVENT_ADDRESS\" TEXT," + // 12: event_address
                "\"EVENT_ADDRESS_LAT\" REAL," + // 13: event_address_lat
                "\"EVENT_ADDRESS_LONG\" REAL," + // 14: event_address_long
                "\"EVENT_ADDRESS_CITY\" TEXT," + // 15: event_address_city
                "\"EVENT_WEBSITE\" TEXT," + // 16: event_website
                "\"EVENT_TOUROPP_NAME\" TEXT," + // 17: event_touropp_name
                "\"EVENT_TOUROPP_CONTACTPERSON\" TEXT," + // 18: event_touropp_contactperson
                "\"EVENT_TOUROPP_CONTACT\" TEXT," + // 19: event_touropp_contact
                "\"EVENT_TOUROPP_EMAIL\" TEXT," + // 20: event_touropp_email
                "\"EVENT_TOUROPP_MEETINGPOINT\" TEXT," + // 21: event_touropp_meetingpoint
                "\"EVENT_TOUROPP_TOTALFEES\" TEXT," + // 22: event_touropp_totalfees
                "\"EVENT_START_DATE\" INTEGER," + // 23: event_start_date
                "\"EVENT_START_TIME\" INTEGER," + // 24: event_start_time
                "\"EVENT_END_DATE\" INTEGER," + // 25: event_end_date
                "\"EVENT_END_TIME\" INTEGER," + // 26: event_end_time
                "\"CURRENCY\" TEXT," + // 27: currency
                "\"SYNC\" INTEGER," + // 28: sync
                "\"MOBILE_ID\" TEXT," + // 29: mobile_id
                "\"PEOPLE_DATA\" TEXT);"); // 30: people_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error; with true it does
        // nothing. Either way, every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_EVENT\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity into a prepared statement through greenDAO's Database abstraction. Each
     * parameter index is the Property ordinal plus one because SQLite parameters are 1-based. For
     * example, people_data at ordinal 30 binds at index 31.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemEvent entity) {
        // Clears earlier parameters first. A null field is skipped rather than bound, so without
        // this a reused statement would keep the previous entity's value in that slot instead of
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, letting SQLite choose the row id on insert. A
        // non-null id is written exactly as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Dates go in as getTime() milliseconds since the epoch. For example, new Date(0) binds 0,
        // and readEntity rebuilds it as new Date(0).
        java.util.Date event_start_date_new = entity.getEvent_start_date_new();
        if (event_start_date_new != null) {
            stmt.bindLong(2, event_start_date_new.getTime());
        }
 
        java.util.Date event_start_time_new = entity.getEvent_start_time_new();
        if (event_start_time_new != null) {
            stmt.bindLong(3, event_start_time_new.getTime());
        }
 
        java.util.Date event_end_date_new = entity.getEvent_end_date_new();
        if (event_end_date_new != null) {
            stmt.bindLong(4, event_end_date_new.getTime());
        }
 
        java.util.Date event_end_time_new = entity.getEvent_end_time_new();
        if (event_end_time_new != null) {
            stmt.bindLong(5, event_end_time_new.getTime());
        }
 
        // Strings are bound as-is. An empty string becomes an empty TEXT value, distinct from the
        // NULL left by a null field.
        String event_address_country = entity.getEvent_address_country();
        if (event_address_country != null) {
            stmt.bindString(6, event_address_country);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(7, background);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // Stored as 1L for true and 0L for false.
            stmt.bindLong(9, is_map_valid ? 1L: 0L);
        }
 
        String event_address_country_code = entity.getEvent_address_country_code();
        if (event_address_country_code != null) {
            stmt.bindString(10, event_address_country_code);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(11, id_server);
        }
 
        String event_name = entity.getEvent_name();
        if (event_name != null) {
            stmt.bindString(12, event_name);
        }
 
        String event_address = entity.getEvent_address();
        if (event_address != null) {
            stmt.bindString(13, event_address);
        }
 
        // The Double is auto-unboxed into bindDouble, and the null check before it prevents an
        // unboxing NullPointerException.
        Double event_address_lat = entity.getEvent_address_lat();
        if (event_address_lat != null) {
            stmt.bindDouble(14, event_address_lat);
        }
 
        Double event_address_long = entity.getEvent_address_long();
        if (event_address_long != null) {
            stmt.bindDouble(15, event_address_long);
        }
 
        String event_address_city = entity.getEvent_address_city();
        if (event_address_city != null) {
            stmt.bindString(16, event_address_city);
        }
 
        String event_website = entity.getEvent_website();
        if (event_website != null) {
            stmt.bindString(17, event_website);
        }
 
        String event_touropp_name = entity.getEvent_touropp_name();
        if (event_touropp_name != null) {
            stmt.bindString(18, event_touropp_name);
        }
 
        String event_touropp_contactperson = entity.getEvent_touropp_contactperson();
        if (event_touropp_contactperson != null) {
            stmt.bindString(19, event_touropp_contactperson);
        }
 
        String event_touropp_contact = entity.getEvent_touropp_contact();
        if (event_touropp_contact != null) {
            stmt.bindString(20, event_touropp_contact);
        }
 
        String event_touropp_email = entity.getEvent_touropp_email();
        if (event_touropp_email != null) {
            stmt.bindString(21, event_touropp_email);
        }
 
        String event_touropp_meetingpoint = entity.getEvent_touropp_meetingpoint();
        if (event_touropp_meetingpoint != null) {
            stmt.bindString(22, event_touropp_meetingpoint);
        }
 
        String event_touropp_totalfees = entity.getEvent_touropp_totalfees();
        if (event_touropp_totalfees != null) {
            stmt.bindString(23, event_touropp_totalfees);
        }
 
        // The Integer is widened to long for bindLong; every int fits in a long, so no value
        // changes.
        Integer event_start_date = entity.getEvent_start_date();
        if (event_start_date != null) {
            stmt.bindLong(24, event_start_date);
        }
 
        Integer event_start_time = entity.getEvent_start_time();
        if (event_start_time != null) {
            stmt.bindLong(25, event_start_time);
        }
 
        Integer event_end_date = entity.getEvent_end_date();
        if (event_end_date != null) {
            stmt.bindLong(26, event_end_date);
        }
 
        Integer event_end_time = entity.getEvent_end_time();
        if (event_end_time != null) {
            stmt.bindLong(27, event_end_time);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(28, currency);
        }
 
        // Uses the same 1/0 encoding as is_map_valid.
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(29, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(30, mobile_id);
        }
 
        // The last of the 31 parameters, matching the 31 columns in createTable.
        String people_data = entity.getPeople_data();
        if (people_data != null) {
            stmt.bindString(31, people_data);
        }
    }

    /**
     * Same binding as the overload above, but on Android's SQLiteStatement. The two bodies must
     * stay identical in index and encoding, or rows written through one path would read back
     * differently from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemEvent entity) {
        // Cleared for the same reason as above: null fields are skipped, not bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date event_start_date_new = entity.getEvent_start_date_new();
        if (event_start_date_new != null) {
            stmt.bindLong(2, event_start_date_new.getTime());
        }
 
        java.util.Date event_start_time_new = entity.getEvent_start_time_new();
        if (event_start_time_new != null) {
            stmt.bindLong(3, event_start_time_new.getTime());
        }
 
        java.util.Date event_end_date_new = entity.getEvent_end_date_new();
        if (event_end_date_new != null) {
            stmt.bindLong(4, event_end_date_new.getTime());
        }
 
        java.util.Date event_end_time_new = entity.getEvent_end_time_new();
        if (event_end_time_new != null) {
            stmt.bindLong(5, event_end_time_new.getTime());
        }
 
        String event_address_country = entity.getEvent_address_country();
        if (event_address_country != null) {
            stmt.bindString(6, event_address_country);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(7, background);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(9, is_map_valid ? 1L: 0L);
        }
 
        String event_address_country_code = entity.getEvent_address_country_code();
        if (event_address_country_code != null) {
            stmt.bindString(10, event_address_country_code);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(11, id_server);
        }
 
        String event_name = entity.getEvent_name();
        if (event_name != null) {
            stmt.bindString(12, event_name);
        }
 
        String event_address = entity.getEvent_address();
        if (event_address != null) {
            stmt.bindString(13, event_address);
        }
 
        // Coordinates are bound with bindDouble, keeping full double precision in the REAL column.
        Double event_address_lat = entity.getEvent_address_lat();
        if (event_address_lat != null) {
            stmt.bindDouble(14, event_address_lat);
        }
 
        Double event_address_long = entity.getEvent_address_long();
        if (event_address_long != null) {
            stmt.bindDouble(15, event_address_long);
        }
 
        String event_address_city = entity.getEvent_address_city();
        if (event_address_city != null) {
            stmt.bindString(16, event_address_city);
        }
 
        String event_website = entity.getEvent_website();
        if (event_website != null) {
            stmt.bindString(17, event_website);
        }
 
        String event_touropp_name = entity.getEvent_touropp_name();
        if (event_touropp_name != null) {
            stmt.bindString(18, event_touropp_name);
        }
 
        String event_touropp_contactperson = entity.getEvent_touropp_contactperson();
        if (event_touropp_contactperson != null) {
            stmt.bindString(19, event_touropp_contactperson);
        }
 
        String event_touropp_contact = entity.getEvent_touropp_contact();
        if (event_touropp_contact != null) {
            stmt.bindString(20, event_touropp_contact);
        }
 
        String event_touropp_email = entity.getEvent_touropp_email();
        if (event_touropp_email != null) {
            stmt.bindString(21, event_touropp_email);
        }
 
        String event_touropp_meetingpoint = entity.getEvent_touropp_meetingpoint();
        if (event_touropp_meetingpoint != null) {
            stmt.bindString(22, event_touropp_meetingpoint);
        }
 
        String event_touropp_totalfees = entity.getEvent_touropp_totalfees();
        if (event_touropp_totalfees != null) {
            stmt.bindString(23, event_touropp_totalfees);
        }
 
        // Widened from int to long; no value is altered.
        Integer event_start_date = entity.getEvent_start_date();
        if (event_start_date != null) {
            stmt.bindLong(24, event_start_date);
        }
 
        Integer event_start_time = entity.getEvent_start_time();
        if (event_start_time != null) {
            stmt.bindLong(25, event_start_time);
        }
 
        Integer event_end_date = entity.getEvent_end_date();
        if (event_end_date != null) {
            stmt.bindLong(26, event_end_date);
        }
 
        Integer event_end_time = entity.getEvent_end_time();
        if (event_end_time != null) {
            stmt.bindLong(27, event_end_time);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(28, currency);
        }
 
        // Binds 1L or 0L; a null leaves the parameter NULL.
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(29, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(30, mobile_id);
        }
 
        String people_data = entity.getPeople_data();
        if (people_data != null) {
            stmt.bindString(31, people_data);
        }
    }

    /**
     * Reads the primary key from the first column of the entity's block in the cursor. The offset
     * lets the entity's columns start later in a wider row. isNull is checked first so a NULL key
     * yields null rather than whatever getLong returns for it.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 31 columns starting at offset, passing them to the constructor
     * in ordinal order. Each column is checked with isNull first, so a NULL becomes a null field
     * instead of 0, false or a Date at the epoch. Booleans are read with getShort and compared
     * with 0, so 1 gives true, 0 gives false and any other non-zero number also gives true. Dates
     * are rebuilt from the stored milliseconds.
     */
    @Override
    public TripItemEvent readEntity(Cursor cursor, int offset) {
        TripItemEvent entity = new TripItemEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // event_start_date_new
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // event_start_time_new
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // event_end_date_new
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // event_end_time_new
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // event_address_country
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // background
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // is_map_valid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // event_address_country_code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // id_server
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // event_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // event_address
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // event_address_lat
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // event_address_long
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // event_address_city
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // event_website
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // event_touropp_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // event_touropp_contactperson
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // event_touropp_contact
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // event_touropp_email
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // event_touropp_meetingpoint
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // event_touropp_totalfees
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // event_start_date
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // event_start_time
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // event_end_date
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // event_end_time
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // currency
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // sync
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // mobile_id
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // people_data
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the same column layout, overwriting every field, id
     * included, through the setters. A NULL column sets the field to null rather than leaving its
     * old value, so an object already held can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemEvent entity, int offset) {
        // These offsets must match the constructor-based readEntity above; a change to one needs
        // the same change to the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvent_start_date_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setEvent_start_time_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setEvent_end_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setEvent_end_time_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setEvent_address_country(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBackground(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads as true.
        entity.setIs_map_valid(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setEvent_address_country_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setId_server(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEvent_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEvent_address(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEvent_address_lat(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setEvent_address_long(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setEvent_address_city(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEvent_website(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEvent_touropp_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEvent_touropp_contactperson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEvent_touropp_contact(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEvent_touropp_email(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEvent_touropp_meetingpoint(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEvent_touropp_totalfees(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEvent_start_date(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setEvent_start_time(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setEvent_end_date(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setEvent_end_time(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setCurrency(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSync(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setMobile_id(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Reads offset + 30, so the cursor row must hold at least offset + 31 columns.
        entity.setPeople_data(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned; it copies that id into the entity
     * and returns it as the key. If the entity already had an id, SQLite reports that same id for
     * an INTEGER PRIMARY KEY column, so the value stays unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemEvent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates a null entity, returning a null key instead of throwing.
     */
    @Override
    public Long getKey(TripItemEvent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity without a null check, so it requires a non-null entity. It returns
     * false for an object whose id has never been set by an insert or by a caller.
     */
    @Override
    public boolean hasKey(TripItemEvent entity) {
        return entity.getId() != null;
    }

    /**
     * Declares this entity type updateable to greenDAO. The entity has a setter for every field,
     * and readEntity(cursor, entity, offset) can fill one in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
