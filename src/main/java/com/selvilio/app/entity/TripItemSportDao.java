/*
 * Maps TripItemSport objects to and from rows of the TRIP_ITEM_SPORT SQLite table for the greenDAO
 * AbstractDao base class, which drives the actual insert, update, load and delete calls.
 * createTable and dropTable manage the schema, and the two bindValues methods copy an entity's
 * fields into a prepared statement in column order. readKey and the two readEntity methods turn a
 * cursor row back into a key or an entity, while updateKeyAfterInsert, getKey and hasKey handle
 * the Long primary key. Three orderings must stay in step: the Property ordinals 0 to 30, the
 * column list in createTable, and the statement indexes 1 to 31, each of which is the ordinal plus
 * one.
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
 * DAO for table "TRIP_ITEM_SPORT".
*/
public class TripItemSportDao extends AbstractDao<TripItemSport, Long> {

    /**
     * Table name for use outside this class. It matches the quoted name used in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "TRIP_ITEM_SPORT";

    /**
     * Properties of entity TripItemSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks ordinal 0 as the primary key, mapped to the _id column. Each
         * Property's ordinal is also the cursor offset used by readEntity. For example, Sport_name
         * with ordinal 12 is read from column offset + 12 and bound at statement index 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Date properties are declared as java.util.Date but live in INTEGER columns holding
         * epoch milliseconds.
         */
        public final static Property Sport_start_date_new = new Property(1, java.util.Date.class, "sport_start_date_new", false, "SPORT_START_DATE_NEW");
        public final static Property Sport_start_time_new = new Property(2, java.util.Date.class, "sport_start_time_new", false, "SPORT_START_TIME_NEW");
        public final static Property Sport_end_date_new = new Property(3, java.util.Date.class, "sport_end_date_new", false, "SPORT_END_DATE_NEW");
        public final static Property Sport_end_time_new = new Property(4, java.util.Date.class, "sport_end_time_new", false, "SPORT_END_TIME_NEW");
        public final static Property Background = new Property(5, String.class, "background", false, "BACKGROUND");
        public final static Property Sport_address_country = new Property(6, String.class, "sport_address_country", false, "SPORT_ADDRESS_COUNTRY");
        public final static Property Sport_address_city = new Property(7, String.class, "sport_address_city", false, "SPORT_ADDRESS_CITY");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        /**
         * Boolean properties, this one and Sync, map to INTEGER columns holding 1, 0 or NULL.
         */
        public final static Property Is_map_valid = new Property(9, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Sport_address_country_code = new Property(10, String.class, "sport_address_country_code", false, "SPORT_ADDRESS_COUNTRY_CODE");
        public final static Property Id_server = new Property(11, String.class, "id_server", false, "ID_SERVER");
        public final static Property Sport_name = new Property(12, String.class, "sport_name", false, "SPORT_NAME");
        public final static Property Sport_address = new Property(13, String.class, "sport_address", false, "SPORT_ADDRESS");
        public final static Property Sport_address_lat = new Property(14, Double.class, "sport_address_lat", false, "SPORT_ADDRESS_LAT");
        public final static Property Sport_address_long = new Property(15, Double.class, "sport_address_long", false, "SPORT_ADDRESS_LONG");
        public final static Property Sport_website = new Property(16, String.class, "sport_website", false, "SPORT_WEBSITE");
        public final static Property Sport_touropp_name = new Property(17, String.class, "sport_touropp_name", false, "SPORT_TOUROPP_NAME");
        public final static Property Sport_touropp_contactperson = new Property(18, String.class, "sport_touropp_contactperson", false, "SPORT_TOUROPP_CONTACTPERSON");
        public final static Property Sport_touropp_contact = new Property(19, String.class, "sport_touropp_contact", false, "SPORT_TOUROPP_CONTACT");
        public final static Property Sport_touropp_email = new Property(20, String.class, "sport_touropp_email", false, "SPORT_TOUROPP_EMAIL");
        public final static Property Sport_touropp_meetingpoint = new Property(21, String.class, "sport_touropp_meetingpoint", false, "SPORT_TOUROPP_MEETINGPOINT");
        public final static Property Sport_touropp_totalfees = new Property(22, String.class, "sport_touropp_totalfees", false, "SPORT_TOUROPP_TOTALFEES");
        /**
         * These Integer properties are columns separate from the Date properties at ordinals 1 to
         * 4.
         */
        public final static Property Sport_start_date = new Property(23, Integer.class, "sport_start_date", false, "SPORT_START_DATE");
        public final static Property Sport_start_time = new Property(24, Integer.class, "sport_start_time", false, "SPORT_START_TIME");
        public final static Property Sport_end_date = new Property(25, Integer.class, "sport_end_date", false, "SPORT_END_DATE");
        public final static Property Sport_end_time = new Property(26, Integer.class, "sport_end_time", false, "SPORT_END_TIME");
        public final static Property Currency = new Property(27, String.class, "currency", false, "CURRENCY");
        public final static Property Sync = new Property(28, Boolean.class, "sync", false, "SYNC");
        public final static Property Mobile_id = new Property(29, String.class, "mobile_id", false, "MOBILE_ID");
        /**
         * This is the last ordinal, 30. A new property would take ordinal 31, cursor offset + 31
         * in readEntity and statement index 32 in bindValues.
         */
        public final static Property People_data = new Property(30, String.class, "people_data", false, "PEOPLE_DATA");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public TripItemSportDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao, tying this DAO to that session.
     */
    public TripItemSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing. With false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals and the bindValues indexes,
        // because inserts bind by position. AUTOINCREMENT on _id makes SQLite hand out a new id
        // when none is bound and never reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_SPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"SPORT_START_DATE_NEW\" INTEGER," + // 1: sport_start_date_new
                "\"SPORT_START_TIME_NEW\" INTEGER," + // 2: sport_start_time_new
                "\"SPORT_END_DATE_NEW\" INTEGER," + // 3: sport_end_date_new
                "\"SPORT_END_TIME_NEW\" INTEGER," + // 4: sport_end_time_new
                "\"BACKGROUND\" TEXT," + // 5: background
                "\"SPORT_ADDRESS_COUNTRY\" TEXT," + // 6: sport_address_country
                "\"SPORT_ADDRESS_CITY\" TEXT," + // 7: sport_address_city
                "\"DURATION\" TEXT," + // 8: duration
                "\"IS_MAP_VALID\" INTEGER," + // 9: is_map_valid
                "\"SPORT_ADDRESS_COUNTRY_CODE\" TEXT," + // 10: sport_address_country_code
                "\"ID_SERVER\" TEXT," + // 11: id_server
                "\"SPORT_NAME\" TEXT," + // 12: sport_name
                "\"SPORT_ADDRESS\" TEXT," + // 13: sport_address
                "\"SPORT_ADDRESS_LAT\" REAL," + // 14: sport_address_lat
                "\"SPORT_ADDRESS_LONG\" REAL," + // 15: sport_address_long
                "\"SPORT_WEBSITE\" TEXT," + // 16: sport_website
                "\"SPORT_TOUROPP_NAME\" TEXT," + // 17: sport_touropp_name
                "\"SPORT_TOUROPP_CONTACTPERSON\" TEXT," + // 18: sport_touropp_contactperson
                "\"SPORT_TOUROPP_CONTACT\" TEXT," + // 19: sport_touropp_contact
                "\"SPORT_TOUROPP_EMAIL\" TEXT," + // 20: sport_touropp_email
                "\"SPORT_TOUROPP_MEETINGPOINT\" TEXT," + // 21: sport_touropp_meetingpoint
                "\"SPORT_TOUROPP_TOTALFEES\" TEXT," + // 22: sport_touropp_totalfees
                "\"SPORT_START_DATE\" INTEGER," + // 23: sport_start_date
                "\"SPORT_START_TIME\" INTEGER," + // 24: sport_start_time
                "\"SPORT_END_DATE\" INTEGER," + // 25: sport_end_date
                "\"SPORT_END_TIME\" INTEGER," + // 26: sport_end_time
                "\"CURRENCY\" TEXT," + // 27: currency
                "\"SYNC\" INTEGER," + // 28: sync
                "\"MOBILE_ID\" TEXT," + // 29: mobile_id
                "\"PEOPLE_DATA\" TEXT);"); // 30: people_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing. With true a missing
        // table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_SPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemSport entity) {
        // clearBindings resets every parameter to NULL first, because each null field below is
        // skipped rather than bound. If the same statement is reused, a skipped field would
        // otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so on insert the column is NULL and SQLite assigns the next
        // AUTOINCREMENT value. A non-null id inserts with exactly that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Dates are bound as epoch milliseconds. For example, a Date 1500 ms after the epoch is
        // stored as 1500, and readEntity rebuilds an equal Date from it.
        java.util.Date sport_start_date_new = entity.getSport_start_date_new();
        if (sport_start_date_new != null) {
            stmt.bindLong(2, sport_start_date_new.getTime());
        }
 
        java.util.Date sport_start_time_new = entity.getSport_start_time_new();
        if (sport_start_time_new != null) {
            stmt.bindLong(3, sport_start_time_new.getTime());
        }
 
        java.util.Date sport_end_date_new = entity.getSport_end_date_new();
        if (sport_end_date_new != null) {
            stmt.bindLong(4, sport_end_date_new.getTime());
        }
 
        java.util.Date sport_end_time_new = entity.getSport_end_time_new();
        if (sport_end_time_new != null) {
            stmt.bindLong(5, sport_end_time_new.getTime());
        }
 
        // Strings are bound unchanged as text. An empty string is stored as empty TEXT, not NULL.
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(6, background);
        }
 
        String sport_address_country = entity.getSport_address_country();
        if (sport_address_country != null) {
            stmt.bindString(7, sport_address_country);
        }
 
        String sport_address_city = entity.getSport_address_city();
        if (sport_address_city != null) {
            stmt.bindString(8, sport_address_city);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
 
        // true is bound as 1L and false as 0L. readEntity turns any nonzero value back into true.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(10, is_map_valid ? 1L: 0L);
        }
 
        String sport_address_country_code = entity.getSport_address_country_code();
        if (sport_address_country_code != null) {
            stmt.bindString(11, sport_address_country_code);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(12, id_server);
        }
 
        String sport_name = entity.getSport_name();
        if (sport_name != null) {
            stmt.bindString(13, sport_name);
        }
 
        String sport_address = entity.getSport_address();
        if (sport_address != null) {
            stmt.bindString(14, sport_address);
        }
 
        // Coordinates go into the REAL columns through bindDouble.
        Double sport_address_lat = entity.getSport_address_lat();
        if (sport_address_lat != null) {
            stmt.bindDouble(15, sport_address_lat);
        }
 
        Double sport_address_long = entity.getSport_address_long();
        if (sport_address_long != null) {
            stmt.bindDouble(16, sport_address_long);
        }
 
        String sport_website = entity.getSport_website();
        if (sport_website != null) {
            stmt.bindString(17, sport_website);
        }
 
        String sport_touropp_name = entity.getSport_touropp_name();
        if (sport_touropp_name != null) {
            stmt.bindString(18, sport_touropp_name);
        }
 
        String sport_touropp_contactperson = entity.getSport_touropp_contactperson();
        if (sport_touropp_contactperson != null) {
            stmt.bindString(19, sport_touropp_contactperson);
        }
 
        String sport_touropp_contact = entity.getSport_touropp_contact();
        if (sport_touropp_contact != null) {
            stmt.bindString(20, sport_touropp_contact);
        }
 
        String sport_touropp_email = entity.getSport_touropp_email();
        if (sport_touropp_email != null) {
            stmt.bindString(21, sport_touropp_email);
        }
 
        String sport_touropp_meetingpoint = entity.getSport_touropp_meetingpoint();
        if (sport_touropp_meetingpoint != null) {
            stmt.bindString(22, sport_touropp_meetingpoint);
        }
 
        String sport_touropp_totalfees = entity.getSport_touropp_totalfees();
        if (sport_touropp_totalfees != null) {
            stmt.bindString(23, sport_touropp_totalfees);
        }
 
        // The Integer widens to long for bindLong and is read back with getInt, so its value is
        // kept.
        Integer sport_start_date = entity.getSport_start_date();
        if (sport_start_date != null) {
            stmt.bindLong(24, sport_start_date);
        }
 
        Integer sport_start_time = entity.getSport_start_time();
        if (sport_start_time != null) {
            stmt.bindLong(25, sport_start_time);
        }
 
        Integer sport_end_date = entity.getSport_end_date();
        if (sport_end_date != null) {
            stmt.bindLong(26, sport_end_date);
        }
 
        Integer sport_end_time = entity.getSport_end_time();
        if (sport_end_time != null) {
            stmt.bindLong(27, sport_end_time);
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
 
        // Index 31 is the final parameter: property ordinal 30 plus one.
        String people_data = entity.getPeople_data();
        if (people_data != null) {
            stmt.bindString(31, people_data);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but against Android's
     * SQLiteStatement. AbstractDao may call either, so a change to one method must be made to both
     * with identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemSport entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must bind as
        // NULL.
        stmt.clearBindings();
 
        // Same null-id rule as above: the id is left unbound so the database assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Dates again go in as getTime() milliseconds.
        java.util.Date sport_start_date_new = entity.getSport_start_date_new();
        if (sport_start_date_new != null) {
            stmt.bindLong(2, sport_start_date_new.getTime());
        }
 
        java.util.Date sport_start_time_new = entity.getSport_start_time_new();
        if (sport_start_time_new != null) {
            stmt.bindLong(3, sport_start_time_new.getTime());
        }
 
        java.util.Date sport_end_date_new = entity.getSport_end_date_new();
        if (sport_end_date_new != null) {
            stmt.bindLong(4, sport_end_date_new.getTime());
        }
 
        java.util.Date sport_end_time_new = entity.getSport_end_time_new();
        if (sport_end_time_new != null) {
            stmt.bindLong(5, sport_end_time_new.getTime());
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(6, background);
        }
 
        String sport_address_country = entity.getSport_address_country();
        if (sport_address_country != null) {
            stmt.bindString(7, sport_address_country);
        }
 
        String sport_address_city = entity.getSport_address_city();
        if (sport_address_city != null) {
            stmt.bindString(8, sport_address_city);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
 
        // true and false become 1L and 0L.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(10, is_map_valid ? 1L: 0L);
        }
 
        String sport_address_country_code = entity.getSport_address_country_code();
        if (sport_address_country_code != null) {
            stmt.bindString(11, sport_address_country_code);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(12, id_server);
        }
 
        String sport_name = entity.getSport_name();
        if (sport_name != null) {
            stmt.bindString(13, sport_name);
        }
 
        String sport_address = entity.getSport_address();
        if (sport_address != null) {
            stmt.bindString(14, sport_address);
        }
 
        Double sport_address_lat = entity.getSport_address_lat();
        if (sport_address_lat != null) {
            stmt.bindDouble(15, sport_address_lat);
        }
 
        Double sport_address_long = entity.getSport_address_long();
        if (sport_address_long != null) {
            stmt.bindDouble(16, sport_address_long);
        }
 
        String sport_website = entity.getSport_website();
        if (sport_website != null) {
            stmt.bindString(17, sport_website);
        }
 
        String sport_touropp_name = entity.getSport_touropp_name();
        if (sport_touropp_name != null) {
            stmt.bindString(18, sport_touropp_name);
        }
 
        String sport_touropp_contactperson = entity.getSport_touropp_contactperson();
        if (sport_touropp_contactperson != null) {
            stmt.bindString(19, sport_touropp_contactperson);
        }
 
        String sport_touropp_contact = entity.getSport_touropp_contact();
        if (sport_touropp_contact != null) {
            stmt.bindString(20, sport_touropp_contact);
        }
 
        String sport_touropp_email = entity.getSport_touropp_email();
        if (sport_touropp_email != null) {
            stmt.bindString(21, sport_touropp_email);
        }
 
        String sport_touropp_meetingpoint = entity.getSport_touropp_meetingpoint();
        if (sport_touropp_meetingpoint != null) {
            stmt.bindString(22, sport_touropp_meetingpoint);
        }
 
        String sport_touropp_totalfees = entity.getSport_touropp_totalfees();
        if (sport_touropp_totalfees != null) {
            stmt.bindString(23, sport_touropp_totalfees);
        }
 
        // The Integer widens to long, as in the other overload.
        Integer sport_start_date = entity.getSport_start_date();
        if (sport_start_date != null) {
            stmt.bindLong(24, sport_start_date);
        }
 
        Integer sport_start_time = entity.getSport_start_time();
        if (sport_start_time != null) {
            stmt.bindLong(25, sport_start_time);
        }
 
        Integer sport_end_date = entity.getSport_end_date();
        if (sport_end_date != null) {
            stmt.bindLong(26, sport_end_date);
        }
 
        Integer sport_end_time = entity.getSport_end_time();
        if (sport_end_time != null) {
            stmt.bindLong(27, sport_end_time);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(28, currency);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(29, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(30, mobile_id);
        }
 
        // Index 31, the final column.
        String people_data = entity.getPeople_data();
        if (people_data != null) {
            stmt.bindString(31, people_data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0. Checking isNull first makes a NULL key column yield
        // null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TripItemSport readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in the row, for example in a joined
        // query. With offset 5, id is read from column 5 and people_data from column 35. Each
        // column is checked with isNull first so NULL becomes a null field. Arguments are passed
        // in constructor order, which must match the column order.
        TripItemSport entity = new TripItemSport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // sport_start_date_new
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // sport_start_time_new
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // sport_end_date_new
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // sport_end_time_new
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // background
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sport_address_country
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sport_address_city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // duration
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // is_map_valid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sport_address_country_code
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // id_server
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sport_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sport_address
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // sport_address_lat
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // sport_address_long
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sport_website
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sport_touropp_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sport_touropp_contactperson
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sport_touropp_contact
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // sport_touropp_email
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // sport_touropp_meetingpoint
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sport_touropp_totalfees
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // sport_start_date
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // sport_start_time
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // sport_end_date
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // sport_end_time
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // currency
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // sync
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // mobile_id
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // people_data
        );
        // Returns a new object on each call, whereas the overload below fills an existing one.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TripItemSport entity, int offset) {
        // Overwrites every field of the given entity in place, setting fields to null where the
        // column is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Milliseconds from the INTEGER column become a new Date object.
        entity.setSport_start_date_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setSport_start_time_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setSport_end_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setSport_end_time_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setBackground(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSport_address_country(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSport_address_city(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getShort(...) != 0 maps 1 to true and 0 to false, and a NULL column gives null.
        entity.setIs_map_valid(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setSport_address_country_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setId_server(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSport_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSport_address(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSport_address_lat(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setSport_address_long(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setSport_website(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSport_touropp_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSport_touropp_contactperson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSport_touropp_contact(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSport_touropp_email(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSport_touropp_meetingpoint(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSport_touropp_totalfees(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Integer columns are read with getInt, matching the bindLong used for an Integer on the
        // way in.
        entity.setSport_start_date(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setSport_start_time(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setSport_end_date(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setSport_end_time(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setCurrency(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSync(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setMobile_id(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // offset + 30 is the last column this method reads.
        entity.setPeople_data(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TripItemSport entity, long rowId) {
        // Copies the SQLite row id into the entity, so its later getKey and hasKey calls see it as
        // stored, and returns the same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TripItemSport entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TripItemSport entity) {
        // Unlike getKey, this calls getId on the entity directly, so the entity must not be null.
        // A new, never-inserted entity returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling AbstractDao that entities of this type may be updated after they
        // are stored.
        return true;
    }
    
}
