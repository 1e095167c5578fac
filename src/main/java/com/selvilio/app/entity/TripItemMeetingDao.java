/*
 * Maps TripItemMeeting objects to and from rows of the TRIP_ITEM_MEETING SQLite table, on top of
 * greenDAO's AbstractDao. The Properties ordinals, the column order in createTable, the 1-based
 * slots in bindValues and the cursor offsets in both readEntity methods describe the same 26
 * columns, so they must change together: property n is bind slot n+1 and cursor column offset+n.
 * Writes pass through bindValues; reads pass through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity. Dates are stored as epoch
 * milliseconds and Booleans as 0/1 integers, and a null field stays SQL NULL in both directions.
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
 * DAO for table "TRIP_ITEM_MEETING".
*/
public class TripItemMeetingDao extends AbstractDao<TripItemMeeting, Long> {

    /**
     * The same table name is also written literally into the SQL in createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TRIP_ITEM_MEETING";

    /**
     * Properties of entity TripItemMeeting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Only Id is flagged as the primary key, and it maps to the "_id" column. Ordinal 0
         * corresponds to bind slot 1 and cursor column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Meeting_location_country = new Property(1, String.class, "meeting_location_country", false, "MEETING_LOCATION_COUNTRY");
        public final static Property Meeting_location_city = new Property(2, String.class, "meeting_location_city", false, "MEETING_LOCATION_CITY");
        public final static Property Meeting_location_country_code = new Property(3, String.class, "meeting_location_country_code", false, "MEETING_LOCATION_COUNTRY_CODE");
        public final static Property Background = new Property(4, String.class, "background", false, "BACKGROUND");
        /**
         * The Date-typed properties at ordinals 5, 7, 8 and 9 live in INTEGER columns that hold
         * Date.getTime() milliseconds.
         */
        public final static Property Meeting_start_date_new = new Property(5, java.util.Date.class, "meeting_start_date_new", false, "MEETING_START_DATE_NEW");
        public final static Property Duration = new Property(6, String.class, "duration", false, "DURATION");
        public final static Property Meeting_start_time_new = new Property(7, java.util.Date.class, "meeting_start_time_new", false, "MEETING_START_TIME_NEW");
        public final static Property Meeting_end_date_new = new Property(8, java.util.Date.class, "meeting_end_date_new", false, "MEETING_END_DATE_NEW");
        public final static Property Meeting_end_time_new = new Property(9, java.util.Date.class, "meeting_end_time_new", false, "MEETING_END_TIME_NEW");
        /**
         * Booleans at ordinals 10 and 24 are stored as INTEGER 1 or 0.
         */
        public final static Property Is_map_valid = new Property(10, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Id_server = new Property(11, String.class, "id_server", false, "ID_SERVER");
        public final static Property Meeting_title = new Property(12, String.class, "meeting_title", false, "MEETING_TITLE");
        public final static Property Meeting_location = new Property(13, String.class, "meeting_location", false, "MEETING_LOCATION");
        /**
         * Latitude and longitude are stored as REAL. A null Double stays NULL and is not turned
         * into 0.0.
         */
        public final static Property Meeting_location_lat = new Property(14, Double.class, "meeting_location_lat", false, "MEETING_LOCATION_LAT");
        public final static Property Meeting_location_long = new Property(15, Double.class, "meeting_location_long", false, "MEETING_LOCATION_LONG");
        public final static Property Sourcebox = new Property(16, String.class, "sourcebox", false, "SOURCEBOX");
        public final static Property Meeting_venue = new Property(17, String.class, "meeting_venue", false, "MEETING_VENUE");
        public final static Property Mobile_id = new Property(18, String.class, "mobile_id", false, "MOBILE_ID");
        /**
         * The Integer fields at ordinals 19–22 are columns separate from the Date-typed *_new
         * fields at 5–9. Each set is bound and read on its own, and nothing here converts one set
         * into the other.
         */
        public final static Property Meeting_end_date = new Property(19, Integer.class, "meeting_end_date", false, "MEETING_END_DATE");
        public final static Property Meeting_end_time = new Property(20, Integer.class, "meeting_end_time", false, "MEETING_END_TIME");
        public final static Property Meeting_start_date = new Property(21, Integer.class, "meeting_start_date", false, "MEETING_START_DATE");
        public final static Property Meeting_start_time = new Property(22, Integer.class, "meeting_start_time", false, "MEETING_START_TIME");
        public final static Property Currency = new Property(23, String.class, "currency", false, "CURRENCY");
        public final static Property Sync = new Property(24, Boolean.class, "sync", false, "SYNC");
        /**
         * This is the last ordinal. A new property would need ordinal 26, a column appended in
         * createTable, bind slot 27 in both bindValues methods, and offset+26 in both readEntity
         * methods.
         */
        public final static Property Participant_data = new Property(25, String.class, "participant_data", false, "PARTICIPANT_DATA");
    }

    /**
     * Both constructors only pass their arguments to AbstractDao. The second one also supplies a
     * DaoSession.
     */
    public TripItemMeetingDao(DaoConfig config) {
        super(config);
    }
    
    public TripItemMeetingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes "CREATE TABLE IF NOT EXISTS ...", so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Property ordinals, because values are bound and read by
        // position. AUTOINCREMENT on "_id" lets SQLite assign the id when slot 1 is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_MEETING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"MEETING_LOCATION_COUNTRY\" TEXT," + // 1: meeting_location_country
                "\"MEETING_LOCATION_CITY\" TEXT," + // 2: meeting_location_city
                "\"MEETING_LOCATION_COUNTRY_CODE\" TEXT," + // 3: meeting_location_country_code
                "\"BACKGROUND\" TEXT," + // 4: background
                "\"MEETING_START_DATE_NEW\" INTEGER," + // 5: meeting_start_date_new
                "\"DURATION\" TEXT," + // 6: duration
                "\"MEETING_START_TIME_NEW\" INTEGER," + // 7: meeting_start_time_new
                "\"MEETING_END_DATE_NEW\" INTEGER," + // 8: meeting_end_date_new
                "\"MEETING_END_TIME_NEW\" INTEGER," + // 9: meeting_end_time_new
                "\"IS_MAP_VALID\" INTEGER," + // 10: is_map_valid
                "\"ID_SERVER\" TEXT," + // 11: id_server
                "\"MEETING_TITLE\" TEXT," + // 12: meeting_title
                "\"MEETING_LOCATION\" TEXT," + // 13: meeting_location
                "\"MEETING_LOCATION_LAT\" REAL," + // 14: meeting_location_lat
                "\"MEETING_LOCATION_LONG\" REAL," + // 15: meeting_location_long
                "\"SOURCEBOX\" TEXT," + // 16: sourcebox
                "\"MEETING_VENUE\" TEXT," + // 17: meeting_venue
                "\"MOBILE_ID\" TEXT," + // 18: mobile_id
                "\"MEETING_END_DATE\" INTEGER," + // 19: meeting_end_date
                "\"MEETING_END_TIME\" INTEGER," + // 20: meeting_end_time
                "\"MEETING_START_DATE\" INTEGER," + // 21: meeting_start_date
                "\"MEETING_START_TIME\" INTEGER," + // 22: meeting_start_time
                "\"CURRENCY\" TEXT," + // 23: currency
                "\"SYNC\" INTEGER," + // 24: sync
                "\"PARTICIPANT_DATA\" TEXT);"); // 25: participant_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no table present, execSQL fails. With the table present, every
        // stored meeting row is discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_MEETING\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because the statement may be reused, and values from the previous
     * entity would otherwise remain in slots whose field is now null. A slot left unbound is
     * inserted as NULL. For example, an entity with only meeting_title set binds slot 13 and
     * leaves the other 25 slots NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemMeeting entity) {
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so on insert SQLite generates a new _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String meeting_location_country = entity.getMeeting_location_country();
        if (meeting_location_country != null) {
            stmt.bindString(2, meeting_location_country);
        }
 
        String meeting_location_city = entity.getMeeting_location_city();
        if (meeting_location_city != null) {
            stmt.bindString(3, meeting_location_city);
        }
 
        String meeting_location_country_code = entity.getMeeting_location_country_code();
        if (meeting_location_country_code != null) {
            stmt.bindString(4, meeting_location_country_code);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(5, background);
        }
 
        // The Date is reduced to its millisecond value; readEntity rebuilds it with new
        // Date(long). For example, 1000 ms is stored as 1000 and read back as a Date of 1000 ms.
        java.util.Date meeting_start_date_new = entity.getMeeting_start_date_new();
        if (meeting_start_date_new != null) {
            stmt.bindLong(6, meeting_start_date_new.getTime());
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(7, duration);
        }
 
        java.util.Date meeting_start_time_new = entity.getMeeting_start_time_new();
        if (meeting_start_time_new != null) {
            stmt.bindLong(8, meeting_start_time_new.getTime());
        }
 
        java.util.Date meeting_end_date_new = entity.getMeeting_end_date_new();
        if (meeting_end_date_new != null) {
            stmt.bindLong(9, meeting_end_date_new.getTime());
        }
 
        java.util.Date meeting_end_time_new = entity.getMeeting_end_time_new();
        if (meeting_end_time_new != null) {
            stmt.bindLong(10, meeting_end_time_new.getTime());
        }
 
        // true binds 1 and false binds 0. Null binds nothing, so it reads back as null rather than
        // false.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(11, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(12, id_server);
        }
 
        String meeting_title = entity.getMeeting_title();
        if (meeting_title != null) {
            stmt.bindString(13, meeting_title);
        }
 
        String meeting_location = entity.getMeeting_location();
        if (meeting_location != null) {
            stmt.bindString(14, meeting_location);
        }
 
        // The Double is auto-unboxed for bindDouble. The null check before it keeps a missing
        // coordinate from throwing during unboxing.
        Double meeting_location_lat = entity.getMeeting_location_lat();
        if (meeting_location_lat != null) {
            stmt.bindDouble(15, meeting_location_lat);
        }
 
        Double meeting_location_long = entity.getMeeting_location_long();
        if (meeting_location_long != null) {
            stmt.bindDouble(16, meeting_location_long);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(17, sourcebox);
        }
 
        String meeting_venue = entity.getMeeting_venue();
        if (meeting_venue != null) {
            stmt.bindString(18, meeting_venue);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(19, mobile_id);
        }
 
        // The Integer is unboxed and widened to long for bindLong. Values outside int range cannot
        // arise here, since the field is Integer.
        Integer meeting_end_date = entity.getMeeting_end_date();
        if (meeting_end_date != null) {
            stmt.bindLong(20, meeting_end_date);
        }
 
        Integer meeting_end_time = entity.getMeeting_end_time();
        if (meeting_end_time != null) {
            stmt.bindLong(21, meeting_end_time);
        }
 
        Integer meeting_start_date = entity.getMeeting_start_date();
        if (meeting_start_date != null) {
            stmt.bindLong(22, meeting_start_date);
        }
 
        Integer meeting_start_time = entity.getMeeting_start_time();
        if (meeting_start_time != null) {
            stmt.bindLong(23, meeting_start_time);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(24, currency);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(25, sync ? 1L: 0L);
        }
 
        // Slot 26 is the highest slot, equal to ordinal 25 plus one.
        String participant_data = entity.getParticipant_data();
        if (participant_data != null) {
            stmt.bindString(26, participant_data);
        }
    }

    /**
     * This overload targets Android's SQLiteStatement directly. It mirrors the Database version
     * slot for slot, so a change to one must be copied into the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemMeeting entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String meeting_location_country = entity.getMeeting_location_country();
        if (meeting_location_country != null) {
            stmt.bindString(2, meeting_location_country);
        }
 
        String meeting_location_city = entity.getMeeting_location_city();
        if (meeting_location_city != null) {
            stmt.bindString(3, meeting_location_city);
        }
 
        String meeting_location_country_code = entity.getMeeting_location_country_code();
        if (meeting_location_country_code != null) {
            stmt.bindString(4, meeting_location_country_code);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(5, background);
        }
 
        java.util.Date meeting_start_date_new = entity.getMeeting_start_date_new();
        if (meeting_start_date_new != null) {
            stmt.bindLong(6, meeting_start_date_new.getTime());
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(7, duration);
        }
 
        java.util.Date meeting_start_time_new = entity.getMeeting_start_time_new();
        if (meeting_start_time_new != null) {
            stmt.bindLong(8, meeting_start_time_new.getTime());
        }
 
        java.util.Date meeting_end_date_new = entity.getMeeting_end_date_new();
        if (meeting_end_date_new != null) {
            stmt.bindLong(9, meeting_end_date_new.getTime());
        }
 
        java.util.Date meeting_end_time_new = entity.getMeeting_end_time_new();
        if (meeting_end_time_new != null) {
            stmt.bindLong(10, meeting_end_time_new.getTime());
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(11, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(12, id_server);
        }
 
        String meeting_title = entity.getMeeting_title();
        if (meeting_title != null) {
            stmt.bindString(13, meeting_title);
        }
 
        String meeting_location = entity.getMeeting_location();
        if (meeting_location != null) {
            stmt.bindString(14, meeting_location);
        }
 
        Double meeting_location_lat = entity.getMeeting_location_lat();
        if (meeting_location_lat != null) {
            stmt.bindDouble(15, meeting_location_lat);
        }
 
        Double meeting_location_long = entity.getMeeting_location_long();
        if (meeting_location_long != null) {
            stmt.bindDouble(16, meeting_location_long);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(17, sourcebox);
        }
 
        String meeting_venue = entity.getMeeting_venue();
        if (meeting_venue != null) {
            stmt.bindString(18, meeting_venue);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(19, mobile_id);
        }
 
        Integer meeting_end_date = entity.getMeeting_end_date();
        if (meeting_end_date != null) {
            stmt.bindLong(20, meeting_end_date);
        }
 
        Integer meeting_end_time = entity.getMeeting_end_time();
        if (meeting_end_time != null) {
            stmt.bindLong(21, meeting_end_time);
        }
 
        Integer meeting_start_date = entity.getMeeting_start_date();
        if (meeting_start_date != null) {
            stmt.bindLong(22, meeting_start_date);
        }
 
        Integer meeting_start_time = entity.getMeeting_start_time();
        if (meeting_start_time != null) {
            stmt.bindLong(23, meeting_start_time);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(24, currency);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(25, sync ? 1L: 0L);
        }
 
        String participant_data = entity.getParticipant_data();
        if (participant_data != null) {
            stmt.bindString(26, participant_data);
        }
    }

    /**
     * The key is at offset+0. offset lets the same code read this table's columns when they do not
     * start at column 0 of the cursor. A NULL _id yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The TripItemMeeting constructor receives its arguments in ordinal order 0 to 25, so its
     * parameter list must follow that same order. Each isNull check maps SQL NULL to Java null
     * instead of relying on what a Cursor getter returns for NULL.
     */
    @Override
    public TripItemMeeting readEntity(Cursor cursor, int offset) {
        TripItemMeeting entity = new TripItemMeeting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // meeting_location_country
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // meeting_location_city
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meeting_location_country_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // background
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // meeting_start_date_new
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // duration
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // meeting_start_time_new
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // meeting_end_date_new
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // meeting_end_time_new
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // is_map_valid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // id_server
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // meeting_title
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // meeting_location
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // meeting_location_lat
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // meeting_location_long
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sourcebox
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // meeting_venue
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mobile_id
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // meeting_end_date
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // meeting_end_time
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // meeting_start_date
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // meeting_start_time
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // currency
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // sync
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // participant_data
        );
        return entity;
    }
     
    /**
     * This overload fills an existing instance in place through the setters, using the same
     * offsets. Every field is overwritten, including with null where the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemMeeting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeeting_location_country(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeeting_location_city(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeeting_location_country_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBackground(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeeting_start_date_new(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setDuration(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeeting_start_time_new(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setMeeting_end_date_new(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setMeeting_end_time_new(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setIs_map_valid(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setId_server(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMeeting_title(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMeeting_location(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMeeting_location_lat(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setMeeting_location_long(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setSourcebox(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMeeting_venue(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMobile_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMeeting_end_date(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setMeeting_end_time(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setMeeting_start_date(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setMeeting_start_time(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setCurrency(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSync(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setParticipant_data(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /**
     * rowId is the id SQLite assigned during the insert. Writing it into the entity lets later
     * updates or deletes of the same object find its row. For example, inserting an entity with a
     * null id that lands at row 42 leaves getId() returning 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemMeeting entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has no id yet.
     */
    @Override
    public Long getKey(TripItemMeeting entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the argument must be non-null. It
     * returns false exactly when the id is null.
     */
    @Override
    public boolean hasKey(TripItemMeeting entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that rows of this entity may be updated, which the
     * setter-based readEntity overload supports.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
