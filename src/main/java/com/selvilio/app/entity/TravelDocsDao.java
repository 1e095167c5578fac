/*
 * Maps TravelDocs objects to and from rows of the SQLite table TRAVEL_DOCS through the greenDAO
 * AbstractDao base class, with a nullable Long primary key. createTable and dropTable manage the
 * schema, and the Properties ordinals fix each column's position. Writing goes through bindValues,
 * which copies entity getters into 1-based statement slots. Reading goes through readKey and the
 * two readEntity methods, which take cursor columns from a starting offset. After an insert,
 * updateKeyAfterInsert stores the row id in the entity. So the column list in createTable, the
 * Properties ordinals, the bind indexes and the cursor offsets must all stay in the same order.
 */
package com.selvilio.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRAVEL_DOCS".
*/
public class TravelDocsDao extends AbstractDao<TravelDocs, Long> {

    /**
     * Table name used by the base class and the session; it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "TRAVEL_DOCS";

    /**
     * Properties of entity TravelDocs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes (ordinal, Java type, property name, primary-key flag, column name).
         * The ordinal is the column's 0-based cursor offset, and the bind slot in bindValues is
         * ordinal + 1. This entry is the only one whose primary-key flag is true, and its column
         * is named "_id" rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_server = new Property(1, String.class, "id_server", false, "ID_SERVER");
        public final static Property Mobile_id = new Property(2, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Passport_id = new Property(3, String.class, "passport_id", false, "PASSPORT_ID");
        public final static Property Passport_issuing_country = new Property(4, String.class, "passport_issuing_country", false, "PASSPORT_ISSUING_COUNTRY");
        public final static Property Passport_no = new Property(5, String.class, "passport_no", false, "PASSPORT_NO");
        /**
         * Stored as an INTEGER column and held as a boxed Integer, so a missing value round-trips
         * as SQL NULL rather than zero.
         */
        public final static Property Passport_expiration = new Property(6, Integer.class, "passport_expiration", false, "PASSPORT_EXPIRATION");
        public final static Property Country_departure = new Property(7, String.class, "country_departure", false, "COUNTRY_DEPARTURE");
        public final static Property Country_departure_code = new Property(8, String.class, "country_departure_code", false, "COUNTRY_DEPARTURE_CODE");
        public final static Property Country_arrival = new Property(9, String.class, "country_arrival", false, "COUNTRY_ARRIVAL");
        public final static Property Country_arrival_code = new Property(10, String.class, "country_arrival_code", false, "COUNTRY_ARRIVAL_CODE");
        public final static Property Arrival_date = new Property(11, Integer.class, "arrival_date", false, "ARRIVAL_DATE");
        public final static Property Status = new Property(12, String.class, "status", false, "STATUS");
        public final static Property Title = new Property(13, String.class, "title", false, "TITLE");
        public final static Property Level1_messages = new Property(14, String.class, "level1_messages", false, "LEVEL1_MESSAGES");
        public final static Property Level2_messages = new Property(15, String.class, "level2_messages", false, "LEVEL2_MESSAGES");
        public final static Property Level3_messages = new Property(16, String.class, "level3_messages", false, "LEVEL3_MESSAGES");
        public final static Property Level4_messages = new Property(17, String.class, "level4_messages", false, "LEVEL4_MESSAGES");
        public final static Property Level5_messages = new Property(18, String.class, "level5_messages", false, "LEVEL5_MESSAGES");
        public final static Property Level6_messages = new Property(19, String.class, "level6_messages", false, "LEVEL6_MESSAGES");
        /**
         * The only property with a primitive type (int.class), matching the LAST_UPDATED column,
         * which is declared NOT NULL; bindValues and readEntity handle it without any null check.
         */
        public final static Property Last_updated = new Property(20, int.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Departure_date = new Property(21, Integer.class, "departure_date", false, "DEPARTURE_DATE");
        /**
         * This and the three properties after it hold java.util.Date values stored in INTEGER
         * columns as epoch milliseconds, next to the older Integer columns that have similar
         * names.
         */
        public final static Property Passport_expiration_new = new Property(22, java.util.Date.class, "passport_expiration_new", false, "PASSPORT_EXPIRATION_NEW");
        public final static Property Arrival_date_new = new Property(23, java.util.Date.class, "arrival_date_new", false, "ARRIVAL_DATE_NEW");
        public final static Property Last_updated_new = new Property(24, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Departure_date_new = new Property(25, java.util.Date.class, "departure_date_new", false, "DEPARTURE_DATE_NEW");
        public final static Property Restriction_status = new Property(26, String.class, "restriction_status", false, "RESTRICTION_STATUS");
        public final static Property Requirements = new Property(27, String.class, "requirements", false, "REQUIREMENTS");
        public final static Property Sherpa_requirements = new Property(28, String.class, "sherpa_requirements", false, "SHERPA_REQUIREMENTS");
        public final static Property Departure_region_code = new Property(29, String.class, "departure_region_code", false, "DEPARTURE_REGION_CODE");
        public final static Property Arrival_region_code = new Property(30, String.class, "arrival_region_code", false, "ARRIVAL_REGION_CODE");
        public final static Property Departure_country_code = new Property(31, String.class, "departure_country_code", false, "DEPARTURE_COUNTRY_CODE");
        public final static Property Arrival_country_code = new Property(32, String.class, "arrival_country_code", false, "ARRIVAL_COUNTRY_CODE");
        public final static Property Group_id = new Property(33, String.class, "group_id", false, "GROUP_ID");
        /**
         * Boxed Long, so the column can be NULL; it is bound with bindLong and read with getLong.
         */
        public final static Property Order_no = new Property(34, Long.class, "order_no", false, "ORDER_NO");
        public final static Property Visa_links = new Property(35, String.class, "visa_links", false, "VISA_LINKS");
        public final static Property Trip_id = new Property(36, String.class, "trip_id", false, "TRIP_ID");
        /**
         * Last property, ordinal 37, so the entity spans 38 columns; any new property must take
         * the next ordinal and be added in the same position in createTable, both bindValues
         * methods and both readEntity methods.
         */
        public final static Property Lang = new Property(37, String.class, "lang", false, "LANG");
    }


    /**
     * Constructor without a session; the base class gets everything it needs from the DaoConfig.
     */
    public TravelDocsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used when the DAO belongs to a DaoSession, which passes itself to the base class
     * along with the config.
     */
    public TravelDocsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because readEntity reads by
        // position (offset + ordinal). AUTOINCREMENT on _id means that when a row is inserted with
        // _id left NULL, SQLite assigns a new id higher than any used before, and ids of deleted
        // rows are not reused. LAST_UPDATED is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_DOCS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ID_SERVER\" TEXT," + // 1: id_server
                "\"MOBILE_ID\" TEXT," + // 2: mobile_id
                "\"PASSPORT_ID\" TEXT," + // 3: passport_id
                "\"PASSPORT_ISSUING_COUNTRY\" TEXT," + // 4: passport_issuing_country
                "\"PASSPORT_NO\" TEXT," + // 5: passport_no
                "\"PASSPORT_EXPIRATION\" INTEGER," + // 6: passport_expiration
                "\"COUNTRY_DEPARTURE\" TEXT," + // 7: country_departure
                "\"COUNTRY_DEPARTURE_CODE\" TEXT," + // 8: country_departure_code
                "\"COUNTRY_ARRIVAL\" TEXT," + // 9: country_arrival
                "\"COUNTRY_ARRIVAL_CODE\" TEXT," + // 10: country_arrival_code
                "\"ARRIVAL_DATE\" INTEGER," + // 11: arrival_date
                "\"STATUS\" TEXT," + // 12: status
                "\"TITLE\" TEXT," + // 13: title
                "\"LEVEL1_MESSAGES\" TEXT," + // 14: level1_messages
                "\"LEVEL2_MESSAGES\" TEXT," + // 15: level2_messages
                "\"LEVEL3_MESSAGES\" TEXT," + // 16: level3_messages
                "\"LEVEL4_MESSAGES\" TEXT," + // 17: level4_messages
                "\"LEVEL5_MESSAGES\" TEXT," + // 18: level5_messages
                "\"LEVEL6_MESSAGES\" TEXT," + // 19: level6_messages
                "\"LAST_UPDATED\" INTEGER NOT NULL ," + // 20: last_updated
                "\"DEPARTURE_DATE\" INTEGER," + // 21: departure_date
                "\"PASSPORT_EXPIRATION_NEW\" INTEGER," + // 22: passport_expiration_new
                "\"ARRIVAL_DATE_NEW\" INTEGER," + // 23: arrival_date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 24: last_updated_new
                "\"DEPARTURE_DATE_NEW\" INTEGER," + // 25: departure_date_new
                "\"RESTRICTION_STATUS\" TEXT," + // 26: restriction_status
                "\"REQUIREMENTS\" TEXT," + // 27: requirements
                "\"SHERPA_REQUIREMENTS\" TEXT," + // 28: sherpa_requirements
                "\"DEPARTURE_REGION_CODE\" TEXT," + // 29: departure_region_code
                "\"ARRIVAL_REGION_CODE\" TEXT," + // 30: arrival_region_code
                "\"DEPARTURE_COUNTRY_CODE\" TEXT," + // 31: departure_country_code
                "\"ARRIVAL_COUNTRY_CODE\" TEXT," + // 32: arrival_country_code
                "\"GROUP_ID\" TEXT," + // 33: group_id
                "\"ORDER_NO\" INTEGER," + // 34: order_no
                "\"VISA_LINKS\" TEXT," + // 35: visa_links
                "\"TRIP_ID\" TEXT," + // 36: trip_id
                "\"LANG\" TEXT);"); // 37: lang
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "TRAVEL_DOCS", so dropping a table
        // that is not there does not throw; all rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_DOCS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelDocs entity) {
        // Resets every slot to NULL first, so a field that is null on this entity ends up as SQL
        // NULL and does not keep a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // Slot 1 is _id. When the id is null the slot stays NULL, and on an insert SQLite then
        // assigns the key, which updateKeyAfterInsert writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(3, mobile_id);
        }
 
        String passport_id = entity.getPassport_id();
        if (passport_id != null) {
            stmt.bindString(4, passport_id);
        }
 
        String passport_issuing_country = entity.getPassport_issuing_country();
        if (passport_issuing_country != null) {
            stmt.bindString(5, passport_issuing_country);
        }
 
        String passport_no = entity.getPassport_no();
        if (passport_no != null) {
            stmt.bindString(6, passport_no);
        }
 
        // The boxed Integer is unboxed and widened to long for bindLong; a null leaves
        // PASSPORT_EXPIRATION as NULL rather than 0.
        Integer passport_expiration = entity.getPassport_expiration();
        if (passport_expiration != null) {
            stmt.bindLong(7, passport_expiration);
        }
 
        String country_departure = entity.getCountry_departure();
        if (country_departure != null) {
            stmt.bindString(8, country_departure);
        }
 
        String country_departure_code = entity.getCountry_departure_code();
        if (country_departure_code != null) {
            stmt.bindString(9, country_departure_code);
        }
 
        String country_arrival = entity.getCountry_arrival();
        if (country_arrival != null) {
            stmt.bindString(10, country_arrival);
        }
 
        String country_arrival_code = entity.getCountry_arrival_code();
        if (country_arrival_code != null) {
            stmt.bindString(11, country_arrival_code);
        }
 
        Integer arrival_date = entity.getArrival_date();
        if (arrival_date != null) {
            stmt.bindLong(12, arrival_date);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
 
        String level1_messages = entity.getLevel1_messages();
        if (level1_messages != null) {
            stmt.bindString(15, level1_messages);
        }
 
        String level2_messages = entity.getLevel2_messages();
        if (level2_messages != null) {
            stmt.bindString(16, level2_messages);
        }
 
        String level3_messages = entity.getLevel3_messages();
        if (level3_messages != null) {
            stmt.bindString(17, level3_messages);
        }
 
        String level4_messages = entity.getLevel4_messages();
        if (level4_messages != null) {
            stmt.bindString(18, level4_messages);
        }
 
        String level5_messages = entity.getLevel5_messages();
        if (level5_messages != null) {
            stmt.bindString(19, level5_messages);
        }
 
        String level6_messages = entity.getLevel6_messages();
        if (level6_messages != null) {
            stmt.bindString(20, level6_messages);
        }
        // Bound with no null check because getLast_updated returns a primitive; slot 21 is ordinal
        // 20, the NOT NULL LAST_UPDATED column.
        stmt.bindLong(21, entity.getLast_updated());
 
        Integer departure_date = entity.getDeparture_date();
        if (departure_date != null) {
            stmt.bindLong(22, departure_date);
        }
 
        // Dates are stored as getTime(), milliseconds since the epoch. For example, a Date one
        // second after the epoch is bound as 1000, and readEntity rebuilds it with new Date(1000).
        java.util.Date passport_expiration_new = entity.getPassport_expiration_new();
        if (passport_expiration_new != null) {
            stmt.bindLong(23, passport_expiration_new.getTime());
        }
 
        java.util.Date arrival_date_new = entity.getArrival_date_new();
        if (arrival_date_new != null) {
            stmt.bindLong(24, arrival_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(25, last_updated_new.getTime());
        }
 
        java.util.Date departure_date_new = entity.getDeparture_date_new();
        if (departure_date_new != null) {
            stmt.bindLong(26, departure_date_new.getTime());
        }
 
        String restriction_status = entity.getRestriction_status();
        if (restriction_status != null) {
            stmt.bindString(27, restriction_status);
        }
 
        String requirements = entity.getRequirements();
        if (requirements != null) {
            stmt.bindString(28, requirements);
        }
 
        String sherpa_requirements = entity.getSherpa_requirements();
        if (sherpa_requirements != null) {
            stmt.bindString(29, sherpa_requirements);
        }
 
        String departure_region_code = entity.getDeparture_region_code();
        if (departure_region_code != null) {
            stmt.bindString(30, departure_region_code);
        }
 
        String arrival_region_code = entity.getArrival_region_code();
        if (arrival_region_code != null) {
            stmt.bindString(31, arrival_region_code);
        }
 
        String departure_country_code = entity.getDeparture_country_code();
        if (departure_country_code != null) {
            stmt.bindString(32, departure_country_code);
        }
 
        String arrival_country_code = entity.getArrival_country_code();
        if (arrival_country_code != null) {
            stmt.bindString(33, arrival_country_code);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(34, group_id);
        }
 
        // ORDER_NO is bound as a long with no narrowing, and readEntity reads it back with
        // getLong.
        Long order_no = entity.getOrder_no();
        if (order_no != null) {
            stmt.bindLong(35, order_no);
        }
 
        String visa_links = entity.getVisa_links();
        if (visa_links != null) {
            stmt.bindString(36, visa_links);
        }
 
        String trip_id = entity.getTrip_id();
        if (trip_id != null) {
            stmt.bindString(37, trip_id);
        }
 
        // Last slot, 38, for ordinal 37; slots run continuously from 1 to 38, one for each
        // Property.
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(38, lang);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelDocs entity) {
        // Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement
        // type; the two methods must be changed together, or the two statement paths will write
        // different rows.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so the database picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(3, mobile_id);
        }
 
        String passport_id = entity.getPassport_id();
        if (passport_id != null) {
            stmt.bindString(4, passport_id);
        }
 
        String passport_issuing_country = entity.getPassport_issuing_country();
        if (passport_issuing_country != null) {
            stmt.bindString(5, passport_issuing_country);
        }
 
        String passport_no = entity.getPassport_no();
        if (passport_no != null) {
            stmt.bindString(6, passport_no);
        }
 
        Integer passport_expiration = entity.getPassport_expiration();
        if (passport_expiration != null) {
            stmt.bindLong(7, passport_expiration);
        }
 
        String country_departure = entity.getCountry_departure();
        if (country_departure != null) {
            stmt.bindString(8, country_departure);
        }
 
        String country_departure_code = entity.getCountry_departure_code();
        if (country_departure_code != null) {
            stmt.bindString(9, country_departure_code);
        }
 
        String country_arrival = entity.getCountry_arrival();
        if (country_arrival != null) {
            stmt.bindString(10, country_arrival);
        }
 
        String country_arrival_code = entity.getCountry_arrival_code();
        if (country_arrival_code != null) {
            stmt.bindString(11, country_arrival_code);
        }
 
        Integer arrival_date = entity.getArrival_date();
        if (arrival_date != null) {
            stmt.bindLong(12, arrival_date);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
 
        String level1_messages = entity.getLevel1_messages();
        if (level1_messages != null) {
            stmt.bindString(15, level1_messages);
        }
 
        String level2_messages = entity.getLevel2_messages();
        if (level2_messages != null) {
            stmt.bindString(16, level2_messages);
        }
 
        String level3_messages = entity.getLevel3_messages();
        if (level3_messages != null) {
            stmt.bindString(17, level3_messages);
        }
 
        String level4_messages = entity.getLevel4_messages();
        if (level4_messages != null) {
            stmt.bindString(18, level4_messages);
        }
 
        String level5_messages = entity.getLevel5_messages();
        if (level5_messages != null) {
            stmt.bindString(19, level5_messages);
        }
 
        String level6_messages = entity.getLevel6_messages();
        if (level6_messages != null) {
            stmt.bindString(20, level6_messages);
        }
        // The primitive last_updated is always written, so the NOT NULL constraint on LAST_UPDATED
        // holds for every entity bound here.
        stmt.bindLong(21, entity.getLast_updated());
 
        Integer departure_date = entity.getDeparture_date();
        if (departure_date != null) {
            stmt.bindLong(22, departure_date);
        }
 
        // Written as epoch milliseconds, matching the DatabaseStatement overload and the new
        // Date(long) calls in readEntity.
        java.util.Date passport_expiration_new = entity.getPassport_expiration_new();
        if (passport_expiration_new != null) {
            stmt.bindLong(23, passport_expiration_new.getTime());
        }
 
        java.util.Date arrival_date_new = entity.getArrival_date_new();
        if (arrival_date_new != null) {
            stmt.bindLong(24, arrival_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(25, last_updated_new.getTime());
        }
 
        java.util.Date departure_date_new = entity.getDeparture_date_new();
        if (departure_date_new != null) {
            stmt.bindLong(26, departure_date_new.getTime());
        }
 
        String restriction_status = entity.getRestriction_status();
        if (restriction_status != null) {
            stmt.bindString(27, restriction_status);
        }
 
        String requirements = entity.getRequirements();
        if (requirements != null) {
            stmt.bindString(28, requirements);
        }
 
        String sherpa_requirements = entity.getSherpa_requirements();
        if (sherpa_requirements != null) {
            stmt.bindString(29, sherpa_requirements);
        }
 
        String departure_region_code = entity.getDeparture_region_code();
        if (departure_region_code != null) {
            stmt.bindString(30, departure_region_code);
        }
 
        String arrival_region_code = entity.getArrival_region_code();
        if (arrival_region_code != null) {
            stmt.bindString(31, arrival_region_code);
        }
 
        String departure_country_code = entity.getDeparture_country_code();
        if (departure_country_code != null) {
            stmt.bindString(32, departure_country_code);
        }
 
        String arrival_country_code = entity.getArrival_country_code();
        if (arrival_country_code != null) {
            stmt.bindString(33, arrival_country_code);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(34, group_id);
        }
 
        Long order_no = entity.getOrder_no();
        if (order_no != null) {
            stmt.bindLong(35, order_no);
        }
 
        String visa_links = entity.getVisa_links();
        if (visa_links != null) {
            stmt.bindString(36, visa_links);
        }
 
        String trip_id = entity.getTrip_id();
        if (trip_id != null) {
            stmt.bindString(37, trip_id);
        }
 
        // Slot 38 is the final column, LANG.
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(38, lang);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at the given offset; a NULL there gives a null key instead of
        // 0, which getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TravelDocs readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor, passing arguments in ordinal order. Each
        // column is read at offset + ordinal, so when this entity's columns start at, say, offset
        // 5 of a joined row, lang is read from column 42. Nullable columns go through isNull first
        // so NULL becomes null rather than 0 or an empty value. last_updated is read directly
        // because its column is NOT NULL. The Date columns are rebuilt from epoch milliseconds.
        TravelDocs entity = new TravelDocs( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // passport_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // passport_issuing_country
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // passport_no
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // passport_expiration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // country_departure
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country_departure_code
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // country_arrival
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country_arrival_code
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // arrival_date
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // title
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // level1_messages
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // level2_messages
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // level3_messages
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // level4_messages
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // level5_messages
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // level6_messages
            cursor.getInt(offset + 20), // last_updated
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // departure_date
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)), // passport_expiration_new
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // arrival_date_new
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // last_updated_new
            cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)), // departure_date_new
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // restriction_status
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // requirements
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // sherpa_requirements
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // departure_region_code
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // arrival_region_code
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // departure_country_code
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // arrival_country_code
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // group_id
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // order_no
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // visa_links
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // trip_id
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // lang
        );
        // Returns a new instance on each call; the overload below fills an existing entity
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TravelDocs entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, including the id, using
        // the same offsets and null handling as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_server(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassport_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassport_issuing_country(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassport_no(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassport_expiration(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCountry_departure(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry_departure_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountry_arrival(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry_arrival_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArrival_date(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLevel1_messages(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLevel2_messages(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLevel3_messages(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLevel4_messages(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLevel5_messages(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLevel6_messages(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Read with no isNull check because the column is NOT NULL; getInt would turn a NULL into
        // 0.
        entity.setLast_updated(cursor.getInt(offset + 20));
        entity.setDeparture_date(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        // A NULL column gives a null Date; otherwise the stored milliseconds become a new Date
        // object.
        entity.setPassport_expiration_new(cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)));
        entity.setArrival_date_new(cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)));
        entity.setLast_updated_new(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setDeparture_date_new(cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)));
        entity.setRestriction_status(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRequirements(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSherpa_requirements(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDeparture_region_code(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setArrival_region_code(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDeparture_country_code(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setArrival_country_code(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setGroup_id(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // ORDER_NO is read as a long, matching the bindLong used when writing it.
        entity.setOrder_no(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setVisa_links(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTrip_id(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // Last column, offset + 37; a cursor must supply at least offset + 38 columns for these
        // reads to stay in range.
        entity.setLang(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TravelDocs entity, long rowId) {
        // Copies the row id from the insert into the entity, so it has its primary key without a
        // reload; for example, an insert that returns row id 7 sets id to 7.
        entity.setId(rowId);
        // The same value is returned as a boxed Long, which the base class uses as the entity's
        // key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TravelDocs entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet
        // and so has no id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TravelDocs entity) {
        // Dereferences entity without a null check, so callers must pass a non-null entity. True
        // only when an id is set, as after an insert or a read.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for this entity type, keyed by
        // the id.
        return true;
    }
    
}
