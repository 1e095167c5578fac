/*
 * Maps TripItemPoi objects to and from rows of the TRIP_ITEM_POI SQLite table for the greenDAO
 * AbstractDao base class, keyed by a Long row id. The Properties metadata, the CREATE TABLE
 * statement, both bindValues methods and both readEntity methods share one column order, ordinals
 * 0 to 33, and statement slot numbers are those ordinals plus one. On writes the base class calls
 * bindValues to fill a prepared statement, then updateKeyAfterInsert to copy the new row id back
 * into the entity. On reads it calls readKey and readEntity with the column offset where this
 * table's columns begin. Dates are stored as epoch milliseconds and Booleans as 1 or 0, with SQL
 * NULL standing for a null field throughout.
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
 * DAO for table "TRIP_ITEM_POI".
*/
public class TripItemPoiDao extends AbstractDao<TripItemPoi, Long> {

    /**
     * Table name exposed to greenDAO; createTable and dropTable spell out the same name in quotes,
     * so a rename must change all three places.
     */
    public static final String TABLENAME = "TRIP_ITEM_POI";

    /**
     * Properties of entity TripItemPoi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) and maps to the column "_id". Each
         * Property ordinal must equal the column's position in createTable and its offset in
         * readEntity, and its bind slot is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Date-typed properties live in INTEGER columns as milliseconds since the epoch:
         * bindValues writes getTime() and readEntity rebuilds the value with new Date(long).
         */
        public final static Property Tipoi_end_time_new = new Property(1, java.util.Date.class, "tipoi_end_time_new", false, "TIPOI_END_TIME_NEW");
        public final static Property Booking_reference = new Property(2, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        public final static Property Background = new Property(3, String.class, "background", false, "BACKGROUND");
        public final static Property Cost = new Property(4, String.class, "cost", false, "COST");
        public final static Property Tipoi_address_country = new Property(5, String.class, "tipoi_address_country", false, "TIPOI_ADDRESS_COUNTRY");
        public final static Property Tipoi_address_city = new Property(6, String.class, "tipoi_address_city", false, "TIPOI_ADDRESS_CITY");
        public final static Property Duration = new Property(7, String.class, "duration", false, "DURATION");
        public final static Property Tipoi_address_country_code = new Property(8, String.class, "tipoi_address_country_code", false, "TIPOI_ADDRESS_COUNTRY_CODE");
        public final static Property Tipoi_start_date_new = new Property(9, java.util.Date.class, "tipoi_start_date_new", false, "TIPOI_START_DATE_NEW");
        public final static Property Tipoi_start_time_new = new Property(10, java.util.Date.class, "tipoi_start_time_new", false, "TIPOI_START_TIME_NEW");
        /**
         * Nullable Boolean kept in an INTEGER column as 1 for true and 0 for false; a null Boolean
         * stays SQL NULL, so the column has three states.
         */
        public final static Property Is_map_valid = new Property(11, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Tipoi_end_date_new = new Property(12, java.util.Date.class, "tipoi_end_date_new", false, "TIPOI_END_DATE_NEW");
        public final static Property Id_server = new Property(13, String.class, "id_server", false, "ID_SERVER");
        public final static Property Tipoi_name = new Property(14, String.class, "tipoi_name", false, "TIPOI_NAME");
        public final static Property Tipoi_address = new Property(15, String.class, "tipoi_address", false, "TIPOI_ADDRESS");
        /**
         * Latitude and longitude use Double fields and REAL columns, bound with bindDouble and
         * read with getDouble, so they keep their fractional part instead of being stored as whole
         * numbers like the Integer columns.
         */
        public final static Property Tipoi_address_lat = new Property(16, Double.class, "tipoi_address_lat", false, "TIPOI_ADDRESS_LAT");
        public final static Property Tipoi_address_long = new Property(17, Double.class, "tipoi_address_long", false, "TIPOI_ADDRESS_LONG");
        public final static Property Sourcebox = new Property(18, String.class, "sourcebox", false, "SOURCEBOX");
        public final static Property Tipoi_touropp_contact = new Property(19, String.class, "tipoi_touropp_contact", false, "TIPOI_TOUROPP_CONTACT");
        public final static Property Tipoi_touropp_contactperson = new Property(20, String.class, "tipoi_touropp_contactperson", false, "TIPOI_TOUROPP_CONTACTPERSON");
        public final static Property Tipoi_touropp_email = new Property(21, String.class, "tipoi_touropp_email", false, "TIPOI_TOUROPP_EMAIL");
        public final static Property Tipoi_touropp_meetingpoint = new Property(22, String.class, "tipoi_touropp_meetingpoint", false, "TIPOI_TOUROPP_MEETINGPOINT");
        public final static Property Tipoi_touropp_name = new Property(23, String.class, "tipoi_touropp_name", false, "TIPOI_TOUROPP_NAME");
        public final static Property Tipoi_touropp_totalfees = new Property(24, String.class, "tipoi_touropp_totalfees", false, "TIPOI_TOUROPP_TOTALFEES");
        public final static Property Tipoi_website = new Property(25, String.class, "tipoi_website", false, "TIPOI_WEBSITE");
        /**
         * Ordinals 26 to 29 are Integer fields kept in their own INTEGER columns, separate from
         * the Date fields at ordinals 1, 9, 10 and 12. They are read back with getInt, and nothing
         * in this DAO keeps the Integer and Date versions consistent with each other.
         */
        public final static Property Tipoi_end_date = new Property(26, Integer.class, "tipoi_end_date", false, "TIPOI_END_DATE");
        public final static Property Tipoi_end_time = new Property(27, Integer.class, "tipoi_end_time", false, "TIPOI_END_TIME");
        public final static Property Tipoi_start_date = new Property(28, Integer.class, "tipoi_start_date", false, "TIPOI_START_DATE");
        public final static Property Tipoi_start_time = new Property(29, Integer.class, "tipoi_start_time", false, "TIPOI_START_TIME");
        public final static Property Currency = new Property(30, String.class, "currency", false, "CURRENCY");
        public final static Property Participant_data = new Property(31, String.class, "participant_data", false, "PARTICIPANT_DATA");
        /**
         * Sync is another nullable Boolean stored as 1, 0 or NULL.
         */
        public final static Property Sync = new Property(32, Boolean.class, "sync", false, "SYNC");
        /**
         * Last ordinal, 33: bindValues writes it to slot 34 and readEntity reads it at offset +
         * 33. A new property would take ordinal 34, slot 35 and a column appended at the end of
         * createTable.
         */
        public final static Property Mobile_id = new Property(33, String.class, "mobile_id", false, "MOBILE_ID");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession handed to the base class.
     */
    public TripItemPoiDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with its owning DaoSession, which is passed to the base class together with
     * the configuration.
     */
    public TripItemPoiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order, and both bind slots and cursor offsets
        // depend on that order. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks a new
        // id, never reusing one, when slot 1 is left NULL. Every other column is nullable, which
        // matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_POI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TIPOI_END_TIME_NEW\" INTEGER," + // 1: tipoi_end_time_new
                "\"BOOKING_REFERENCE\" TEXT," + // 2: booking_reference
                "\"BACKGROUND\" TEXT," + // 3: background
                "\"COST\" TEXT," + // 4: cost
                "\"TIPOI_ADDRESS_COUNTRY\" TEXT," + // 5: tipoi_address_country
                "\"TIPOI_ADDRESS_CITY\" TEXT," + // 6: tipoi_address_city
                "\"DURATION\" TEXT," + // 7: duration
                "\"TIPOI_ADDRESS_COUNTRY_CODE\" TEXT," + // 8: tipoi_address_country_code
                "\"TIPOI_START_DATE_NEW\" INTEGER," + // 9: tipoi_start_date_new
                "\"TIPOI_START_TIME_NEW\" INTEGER," + // 10: tipoi_start_time_new
                "\"IS_MAP_VALID\" INTEGER," + // 11: is_map_valid
                "\"TIPOI_END_DATE_NEW\" INTEGER," + // 12: tipoi_end_date_new
                "\"ID_SERVER\" TEXT," + // 13: id_server
                "\"TIPOI_NAME\" TEXT," + // 14: tipoi_name
                "\"TIPOI_ADDRESS\" TEXT," + // 15: tipoi_address
                "\"TIPOI_ADDRESS_LAT\" REAL," + // 16: tipoi_address_lat
                "\"TIPOI_ADDRESS_LONG\" REAL," + // 17: tipoi_address_long
                "\"SOURCEBOX\" TEXT," + // 18: sourcebox
                "\"TIPOI_TOUROPP_CONTACT\" TEXT," + // 19: tipoi_touropp_contact
                "\"TIPOI_TOUROPP_CONTACTPERSON\" TEXT," + // 20: tipoi_touropp_contactperson
                "\"TIPOI_TOUROPP_EMAIL\" TEXT," + // 21: tipoi_touropp_email
                "\"TIPOI_TOUROPP_MEETINGPOINT\" TEXT," + // 22: tipoi_touropp_meetingpoint
                "\"TIPOI_TOUROPP_NAME\" TEXT," + // 23: tipoi_touropp_name
                "\"TIPOI_TOUROPP_TOTALFEES\" TEXT," + // 24: tipoi_touropp_totalfees
                "\"TIPOI_WEBSITE\" TEXT," + // 25: tipoi_website
                "\"TIPOI_END_DATE\" INTEGER," + // 26: tipoi_end_date
                "\"TIPOI_END_TIME\" INTEGER," + // 27: tipoi_end_time
                "\"TIPOI_START_DATE\" INTEGER," + // 28: tipoi_start_date
                "\"TIPOI_START_TIME\" INTEGER," + // 29: tipoi_start_time
                "\"CURRENCY\" TEXT," + // 30: currency
                "\"PARTICIPANT_DATA\" TEXT," + // 31: participant_data
                "\"SYNC\" INTEGER," + // 32: sync
                "\"MOBILE_ID\" TEXT);"); // 33: mobile_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, DROP TABLE on a missing table
        // makes execSQL fail. Dropping discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_POI\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement with the entity's fields in column order, so slot n receives the
     * property with ordinal n − 1. A null field leaves its slot unbound, and SQLite treats an
     * unbound slot as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemPoi entity) {
        // A statement can be executed many times. Clearing first resets every slot to NULL, so a
        // field that is null on this entity does not inherit a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which lets SQLite assign the row id on insert. A
            // non-null id is written as given, so a plain insert with an id that already exists
            // conflicts with the primary key.
            stmt.bindLong(1, id);
        }
 
        java.util.Date tipoi_end_time_new = entity.getTipoi_end_time_new();
        if (tipoi_end_time_new != null) {
            // Dates are bound as epoch milliseconds; for example, a Date 90 seconds after the
            // epoch is bound as 90000.
            stmt.bindLong(2, tipoi_end_time_new.getTime());
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            // Strings are bound as text into TEXT columns; an empty string is bound as is and
            // stays distinct from NULL.
            stmt.bindString(3, booking_reference);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(4, background);
        }
 
        String cost = entity.getCost();
        if (cost != null) {
            stmt.bindString(5, cost);
        }
 
        String tipoi_address_country = entity.getTipoi_address_country();
        if (tipoi_address_country != null) {
            stmt.bindString(6, tipoi_address_country);
        }
 
        String tipoi_address_city = entity.getTipoi_address_city();
        if (tipoi_address_city != null) {
            stmt.bindString(7, tipoi_address_city);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }
 
        String tipoi_address_country_code = entity.getTipoi_address_country_code();
        if (tipoi_address_country_code != null) {
            stmt.bindString(9, tipoi_address_country_code);
        }
 
        java.util.Date tipoi_start_date_new = entity.getTipoi_start_date_new();
        if (tipoi_start_date_new != null) {
            stmt.bindLong(10, tipoi_start_date_new.getTime());
        }
 
        java.util.Date tipoi_start_time_new = entity.getTipoi_start_time_new();
        if (tipoi_start_time_new != null) {
            stmt.bindLong(11, tipoi_start_time_new.getTime());
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // Boolean becomes 1L for true and 0L for false, so an is_map_valid of false is stored
            // as 0. Unboxing happens only after the null check, so a null Boolean never throws
            // here.
            stmt.bindLong(12, is_map_valid ? 1L: 0L);
        }
 
        java.util.Date tipoi_end_date_new = entity.getTipoi_end_date_new();
        if (tipoi_end_date_new != null) {
            stmt.bindLong(13, tipoi_end_date_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(14, id_server);
        }
 
        String tipoi_name = entity.getTipoi_name();
        if (tipoi_name != null) {
            stmt.bindString(15, tipoi_name);
        }
 
        String tipoi_address = entity.getTipoi_address();
        if (tipoi_address != null) {
            stmt.bindString(16, tipoi_address);
        }
 
        Double tipoi_address_lat = entity.getTipoi_address_lat();
        if (tipoi_address_lat != null) {
            // Latitude is bound as a double into the REAL column at slot 17.
            stmt.bindDouble(17, tipoi_address_lat);
        }
 
        Double tipoi_address_long = entity.getTipoi_address_long();
        if (tipoi_address_long != null) {
            stmt.bindDouble(18, tipoi_address_long);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(19, sourcebox);
        }
 
        String tipoi_touropp_contact = entity.getTipoi_touropp_contact();
        if (tipoi_touropp_contact != null) {
            stmt.bindString(20, tipoi_touropp_contact);
        }
 
        String tipoi_touropp_contactperson = entity.getTipoi_touropp_contactperson();
        if (tipoi_touropp_contactperson != null) {
            stmt.bindString(21, tipoi_touropp_contactperson);
        }
 
        String tipoi_touropp_email = entity.getTipoi_touropp_email();
        if (tipoi_touropp_email != null) {
            stmt.bindString(22, tipoi_touropp_email);
        }
 
        String tipoi_touropp_meetingpoint = entity.getTipoi_touropp_meetingpoint();
        if (tipoi_touropp_meetingpoint != null) {
            stmt.bindString(23, tipoi_touropp_meetingpoint);
        }
 
        String tipoi_touropp_name = entity.getTipoi_touropp_name();
        if (tipoi_touropp_name != null) {
            stmt.bindString(24, tipoi_touropp_name);
        }
 
        String tipoi_touropp_totalfees = entity.getTipoi_touropp_totalfees();
        if (tipoi_touropp_totalfees != null) {
            stmt.bindString(25, tipoi_touropp_totalfees);
        }
 
        String tipoi_website = entity.getTipoi_website();
        if (tipoi_website != null) {
            stmt.bindString(26, tipoi_website);
        }
 
        Integer tipoi_end_date = entity.getTipoi_end_date();
        if (tipoi_end_date != null) {
            // Integer fields are widened to long for bindLong; as with the other boxed types,
            // unboxing comes after the null check.
            stmt.bindLong(27, tipoi_end_date);
        }
 
        Integer tipoi_end_time = entity.getTipoi_end_time();
        if (tipoi_end_time != null) {
            stmt.bindLong(28, tipoi_end_time);
        }
 
        Integer tipoi_start_date = entity.getTipoi_start_date();
        if (tipoi_start_date != null) {
            stmt.bindLong(29, tipoi_start_date);
        }
 
        Integer tipoi_start_time = entity.getTipoi_start_time();
        if (tipoi_start_time != null) {
            stmt.bindLong(30, tipoi_start_time);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(31, currency);
        }
 
        String participant_data = entity.getParticipant_data();
        if (participant_data != null) {
            stmt.bindString(32, participant_data);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(33, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            // mobile_id fills the last slot, 34, and the number of slots here must match the 34
            // columns that createTable defines.
            stmt.bindString(34, mobile_id);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement directly.
     * Both versions must fill the same slots in the same order, or rows written through one path
     * would read back differently from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemPoi entity) {
        // Cleared for the same reason as in the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date tipoi_end_time_new = entity.getTipoi_end_time_new();
        if (tipoi_end_time_new != null) {
            stmt.bindLong(2, tipoi_end_time_new.getTime());
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(3, booking_reference);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(4, background);
        }
 
        String cost = entity.getCost();
        if (cost != null) {
            stmt.bindString(5, cost);
        }
 
        String tipoi_address_country = entity.getTipoi_address_country();
        if (tipoi_address_country != null) {
            stmt.bindString(6, tipoi_address_country);
        }
 
        String tipoi_address_city = entity.getTipoi_address_city();
        if (tipoi_address_city != null) {
            stmt.bindString(7, tipoi_address_city);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }
 
        String tipoi_address_country_code = entity.getTipoi_address_country_code();
        if (tipoi_address_country_code != null) {
            stmt.bindString(9, tipoi_address_country_code);
        }
 
        java.util.Date tipoi_start_date_new = entity.getTipoi_start_date_new();
        if (tipoi_start_date_new != null) {
            stmt.bindLong(10, tipoi_start_date_new.getTime());
        }
 
        java.util.Date tipoi_start_time_new = entity.getTipoi_start_time_new();
        if (tipoi_start_time_new != null) {
            stmt.bindLong(11, tipoi_start_time_new.getTime());
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // Same 1/0 encoding as the other overload, so both paths write identical values for
            // this column.
            stmt.bindLong(12, is_map_valid ? 1L: 0L);
        }
 
        java.util.Date tipoi_end_date_new = entity.getTipoi_end_date_new();
        if (tipoi_end_date_new != null) {
            stmt.bindLong(13, tipoi_end_date_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(14, id_server);
        }
 
        String tipoi_name = entity.getTipoi_name();
        if (tipoi_name != null) {
            stmt.bindString(15, tipoi_name);
        }
 
        String tipoi_address = entity.getTipoi_address();
        if (tipoi_address != null) {
            stmt.bindString(16, tipoi_address);
        }
 
        Double tipoi_address_lat = entity.getTipoi_address_lat();
        if (tipoi_address_lat != null) {
            stmt.bindDouble(17, tipoi_address_lat);
        }
 
        Double tipoi_address_long = entity.getTipoi_address_long();
        if (tipoi_address_long != null) {
            stmt.bindDouble(18, tipoi_address_long);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(19, sourcebox);
        }
 
        String tipoi_touropp_contact = entity.getTipoi_touropp_contact();
        if (tipoi_touropp_contact != null) {
            stmt.bindString(20, tipoi_touropp_contact);
        }
 
        String tipoi_touropp_contactperson = entity.getTipoi_touropp_contactperson();
        if (tipoi_touropp_contactperson != null) {
            stmt.bindString(21, tipoi_touropp_contactperson);
        }
 
        String tipoi_touropp_email = entity.getTipoi_touropp_email();
        if (tipoi_touropp_email != null) {
            stmt.bindString(22, tipoi_touropp_email);
        }
 
        String tipoi_touropp_meetingpoint = entity.getTipoi_touropp_meetingpoint();
        if (tipoi_touropp_meetingpoint != null) {
            stmt.bindString(23, tipoi_touropp_meetingpoint);
        }
 
        String tipoi_touropp_name = entity.getTipoi_touropp_name();
        if (tipoi_touropp_name != null) {
            stmt.bindString(24, tipoi_touropp_name);
        }
 
        String tipoi_touropp_totalfees = entity.getTipoi_touropp_totalfees();
        if (tipoi_touropp_totalfees != null) {
            stmt.bindString(25, tipoi_touropp_totalfees);
        }
 
        String tipoi_website = entity.getTipoi_website();
        if (tipoi_website != null) {
            stmt.bindString(26, tipoi_website);
        }
 
        Integer tipoi_end_date = entity.getTipoi_end_date();
        if (tipoi_end_date != null) {
            stmt.bindLong(27, tipoi_end_date);
        }
 
        Integer tipoi_end_time = entity.getTipoi_end_time();
        if (tipoi_end_time != null) {
            stmt.bindLong(28, tipoi_end_time);
        }
 
        Integer tipoi_start_date = entity.getTipoi_start_date();
        if (tipoi_start_date != null) {
            stmt.bindLong(29, tipoi_start_date);
        }
 
        Integer tipoi_start_time = entity.getTipoi_start_time();
        if (tipoi_start_time != null) {
            stmt.bindLong(30, tipoi_start_time);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(31, currency);
        }
 
        String participant_data = entity.getParticipant_data();
        if (participant_data != null) {
            stmt.bindString(32, participant_data);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // Sync is encoded as 1 or 0 here as well, matching the getShort != 0 check used when
            // reading.
            stmt.bindLong(33, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(34, mobile_id);
        }
    }

    /**
     * Reads only the primary key, from the first column of this table's block (offset + 0), and
     * returns null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TripItemPoi readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 34 column values to the constructor in ordinal order,
        // and the argument order must match the constructor's parameters. Each column is checked
        // with isNull first, so a SQL NULL becomes a Java null and no typed getter is called on
        // it. With offset 0, id is column 0 and mobile_id is column 33; with offset 10, when this
        // table's columns follow ten others in the result, they are columns 10 and 43.
        TripItemPoi entity = new TripItemPoi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // tipoi_end_time_new
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // booking_reference
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // background
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cost
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tipoi_address_country
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tipoi_address_city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tipoi_address_country_code
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // tipoi_start_date_new
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // tipoi_start_time_new
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // is_map_valid
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // tipoi_end_date_new
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // id_server
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tipoi_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tipoi_address
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // tipoi_address_lat
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // tipoi_address_long
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sourcebox
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tipoi_touropp_contact
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tipoi_touropp_contactperson
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // tipoi_touropp_email
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tipoi_touropp_meetingpoint
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // tipoi_touropp_name
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // tipoi_touropp_totalfees
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // tipoi_website
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // tipoi_end_date
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // tipoi_end_time
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // tipoi_start_date
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // tipoi_start_time
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // currency
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // participant_data
            cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0, // sync
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // mobile_id
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at the given offset, in the same
     * order and with the same NULL handling as the readEntity that constructs a new object, so an
     * object already held in memory can be updated in place.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemPoi entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The millisecond value from the INTEGER column is turned back into a Date; a stored 90000
        // gives a Date 90 seconds after the epoch.
        entity.setTipoi_end_time_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setBooking_reference(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBackground(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCost(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTipoi_address_country(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTipoi_address_city(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTipoi_address_country_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTipoi_start_date_new(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setTipoi_start_time_new(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        // Any nonzero stored value reads as true, not only 1: a stored 2 gives true, 0 gives false
        // and NULL gives null.
        entity.setIs_map_valid(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setTipoi_end_date_new(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setId_server(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTipoi_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTipoi_address(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Coordinates come back as doubles from the REAL columns, with the same isNull guard
        // keeping a missing value null instead of a number.
        entity.setTipoi_address_lat(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setTipoi_address_long(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setSourcebox(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTipoi_touropp_contact(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTipoi_touropp_contactperson(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTipoi_touropp_email(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTipoi_touropp_meetingpoint(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTipoi_touropp_name(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTipoi_touropp_totalfees(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTipoi_website(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Integer columns come back through getInt.
        entity.setTipoi_end_date(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setTipoi_end_time(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setTipoi_start_date(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setTipoi_start_time(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setCurrency(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setParticipant_data(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSync(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        // All 34 columns are applied, so a field whose column is NULL in the row is reset to null
        // on the entity rather than keeping its old value.
        entity.setMobile_id(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /**
     * Called after an insert with the row id that SQLite reports. That id is stored in the entity
     * so that later updates and deletes find the row, and it is returned as the key. Because _id
     * is INTEGER PRIMARY KEY, rowId equals any id the caller bound itself. When id was null and
     * the highest id ever used is 41, rowId would be 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemPoi entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TripItemPoi entity) {
        // Returns null both for a null entity and for an entity without an id, so a caller cannot
        // tell the two cases apart from the result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TripItemPoi entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert did;
        // an entity with a null id reports that it has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the AbstractDao base class that entities of this type may be
        // updated, not only inserted and deleted.
        return true;
    }
    
}
