/*
 * Maps TripItems objects to rows of the SQLite table TRIP_ITEMS through greenDAO's AbstractDao,
 * which calls the hooks defined here whenever it inserts, loads, refreshes or updates rows.
 * Everything rests on a single column order: a field's ordinal in Properties is its position in
 * the CREATE TABLE statement, its 1-based parameter index in both bindValues methods is that
 * ordinal plus one, and its cursor column in both readEntity methods is offset plus the ordinal.
 * Booleans travel as 0/1 integers, Date fields as epoch milliseconds, and null fields become SQL
 * NULL in both directions. The session given to the two-argument constructor is kept and pushed
 * into each entity when it is attached.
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
 * DAO for table "TRIP_ITEMS".
*/
public class TripItemsDao extends AbstractDao<TripItems, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable write out literally, since
     * those build their SQL without this constant.
     */
    public static final String TABLENAME = "TRIP_ITEMS";

    /**
     * Properties of entity TripItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal must equal the column's position in createTable and in readEntity. Id
         * is the only property flagged as primary key, and it maps to the column _id rather than
         * an upper-case name like the rest.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile_id = new Property(1, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Trip_id = new Property(2, Long.class, "trip_id", false, "TRIP_ID");
        public final static Property Id_server = new Property(3, String.class, "id_server", false, "ID_SERVER");
        public final static Property TripItemId = new Property(4, String.class, "tripItemId", false, "TRIP_ITEM_ID");
        public final static Property TripItemType = new Property(5, String.class, "tripItemType", false, "TRIP_ITEM_TYPE");
        /**
         * Integer-typed properties sit in INTEGER columns; bindValues widens them to long and
         * readEntity narrows them back with getInt.
         */
        public final static Property Start_datetime = new Property(6, Integer.class, "start_datetime", false, "START_DATETIME");
        public final static Property End_datetime = new Property(7, Integer.class, "end_datetime", false, "END_DATETIME");
        /**
         * Boolean properties are stored in INTEGER columns as 1 for true and 0 for false, and any
         * nonzero value reads back as true.
         */
        public final static Property Is_original = new Property(8, Boolean.class, "is_original", false, "IS_ORIGINAL");
        public final static Property Note_id = new Property(9, Long.class, "note_id", false, "NOTE_ID");
        public final static Property Sync = new Property(10, Boolean.class, "sync", false, "SYNC");
        public final static Property Utc_start_date = new Property(11, Integer.class, "utc_start_date", false, "UTC_START_DATE");
        public final static Property Utc_start_time = new Property(12, Integer.class, "utc_start_time", false, "UTC_START_TIME");
        public final static Property Utc_end_date = new Property(13, Integer.class, "utc_end_date", false, "UTC_END_DATE");
        public final static Property Utc_end_time = new Property(14, Integer.class, "utc_end_time", false, "UTC_END_TIME");
        public final static Property Is_aig = new Property(15, Boolean.class, "is_aig", false, "IS_AIG");
        /**
         * String properties map to TEXT columns and go through bindString and getString, so an
         * empty string stays an empty string and is kept apart from NULL.
         */
        public final static Property Item_tz_start_string = new Property(16, String.class, "item_tz_start_string", false, "ITEM_TZ_START_STRING");
        public final static Property Item_tz_end_string = new Property(17, String.class, "item_tz_end_string", false, "ITEM_TZ_END_STRING");
        public final static Property Tz_offset_start = new Property(18, Integer.class, "tz_offset_start", false, "TZ_OFFSET_START");
        public final static Property Tz_offset_end = new Property(19, Integer.class, "tz_offset_end", false, "TZ_OFFSET_END");
        /**
         * Date properties from here through ordinal 27 are kept as the millisecond count from
         * Date.getTime() in INTEGER columns, not as formatted text.
         */
        public final static Property Start_datetime_new = new Property(20, java.util.Date.class, "start_datetime_new", false, "START_DATETIME_NEW");
        public final static Property End_datetime_new = new Property(21, java.util.Date.class, "end_datetime_new", false, "END_DATETIME_NEW");
        public final static Property Utc_start_date_new = new Property(22, java.util.Date.class, "utc_start_date_new", false, "UTC_START_DATE_NEW");
        public final static Property Utc_start_time_new = new Property(23, java.util.Date.class, "utc_start_time_new", false, "UTC_START_TIME_NEW");
        public final static Property Utc_end_date_new = new Property(24, java.util.Date.class, "utc_end_date_new", false, "UTC_END_DATE_NEW");
        public final static Property Utc_end_time_new = new Property(25, java.util.Date.class, "utc_end_time_new", false, "UTC_END_TIME_NEW");
        public final static Property Tz_offset_start_new = new Property(26, java.util.Date.class, "tz_offset_start_new", false, "TZ_OFFSET_START_NEW");
        public final static Property Tz_offset_end_new = new Property(27, java.util.Date.class, "tz_offset_end_new", false, "TZ_OFFSET_END_NEW");
        public final static Property Is_reminder_above_closed = new Property(28, Boolean.class, "is_reminder_above_closed", false, "IS_REMINDER_ABOVE_CLOSED");
        public final static Property Is_reminder_below_closed = new Property(29, Boolean.class, "is_reminder_below_closed", false, "IS_REMINDER_BELOW_CLOSED");
        public final static Property Trip_id_server = new Property(30, String.class, "trip_id_server", false, "TRIP_ID_SERVER");
        /**
         * Ordinal 31 is the last; adding a property means ordinal 32, a new column at the end of
         * createTable, bind index 33 in both bindValues methods and a read at offset + 32 in both
         * readEntity methods.
         */
        public final static Property Banner_record = new Property(31, String.class, "banner_record", false, "BANNER_RECORD");
    }

    /**
     * Session from the two-argument constructor; it stays null when the one-argument constructor
     * is used, and attachEntity then hands that null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Builds the DAO without a session, so entities attached through this instance get no session.
     */
    public TripItemsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and also keeps a copy here, because attachEntity needs
     * it to give to each entity.
     */
    public TripItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "TRIP_ITEMS", so running
        // it on a database that already holds the table does nothing; with false, an existing
        // table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the contract every other method follows. _id is INTEGER PRIMARY
        // KEY, so in SQLite it is the row id itself, and AUTOINCREMENT makes SQLite assign a fresh
        // value, never reusing one from a deleted row, when an insert leaves it NULL. Boolean and
        // Date fields are declared INTEGER, and no column besides _id carries a NOT NULL or other
        // constraint, so every other field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"MOBILE_ID\" TEXT," + // 1: mobile_id
                "\"TRIP_ID\" INTEGER," + // 2: trip_id
                "\"ID_SERVER\" TEXT," + // 3: id_server
                "\"TRIP_ITEM_ID\" TEXT," + // 4: tripItemId
                "\"TRIP_ITEM_TYPE\" TEXT," + // 5: tripItemType
                "\"START_DATETIME\" INTEGER," + // 6: start_datetime
                "\"END_DATETIME\" INTEGER," + // 7: end_datetime
                "\"IS_ORIGINAL\" INTEGER," + // 8: is_original
                "\"NOTE_ID\" INTEGER," + // 9: note_id
                "\"SYNC\" INTEGER," + // 10: sync
                "\"UTC_START_DATE\" INTEGER," + // 11: utc_start_date
                "\"UTC_START_TIME\" INTEGER," + // 12: utc_start_time
                "\"UTC_END_DATE\" INTEGER," + // 13: utc_end_date
                "\"UTC_END_TIME\" INTEGER," + // 14: utc_end_time
                "\"IS_AIG\" INTEGER," + // 15: is_aig
                "\"ITEM_TZ_START_STRING\" TEXT," + // 16: item_tz_start_string
                "\"ITEM_TZ_END_STRING\" TEXT," + // 17: item_tz_end_string
                "\"TZ_OFFSET_START\" INTEGER," + // 18: tz_offset_start
                "\"TZ_OFFSET_END\" INTEGER," + // 19: tz_offset_end
                "\"START_DATETIME_NEW\" INTEGER," + // 20: start_datetime_new
                "\"END_DATETIME_NEW\" INTEGER," + // 21: end_datetime_new
                "\"UTC_START_DATE_NEW\" INTEGER," + // 22: utc_start_date_new
                "\"UTC_START_TIME_NEW\" INTEGER," + // 23: utc_start_time_new
                "\"UTC_END_DATE_NEW\" INTEGER," + // 24: utc_end_date_new
                "\"UTC_END_TIME_NEW\" INTEGER," + // 25: utc_end_time_new
                "\"TZ_OFFSET_START_NEW\" INTEGER," + // 26: tz_offset_start_new
                "\"TZ_OFFSET_END_NEW\" INTEGER," + // 27: tz_offset_end_new
                "\"IS_REMINDER_ABOVE_CLOSED\" INTEGER," + // 28: is_reminder_above_closed
                "\"IS_REMINDER_BELOW_CLOSED\" INTEGER," + // 29: is_reminder_below_closed
                "\"TRIP_ID_SERVER\" TEXT," + // 30: trip_id_server
                "\"BANNER_RECORD\" TEXT);"); // 31: banner_record
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table does nothing; with false, execSQL fails
        // when the table is missing. Either way a successful drop removes every stored row along
        // with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEMS\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database statement
     * wrapper; parameter N receives the property with ordinal N-1, so the order here must track
     * createTable exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItems entity) {
        // Clears values left from a previous entity, because the same compiled statement can be
        // reused across calls; without it a null field here would keep the prior entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound and so is NULL, which lets SQLite choose the next _id on
        // insert; an id that is already set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(2, mobile_id);
        }
 
        Long trip_id = entity.getTrip_id();
        if (trip_id != null) {
            stmt.bindLong(3, trip_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(4, id_server);
        }
 
        String tripItemId = entity.getTripItemId();
        if (tripItemId != null) {
            stmt.bindString(5, tripItemId);
        }
 
        String tripItemType = entity.getTripItemType();
        if (tripItemType != null) {
            stmt.bindString(6, tripItemType);
        }
 
        Integer start_datetime = entity.getStart_datetime();
        if (start_datetime != null) {
            // The Integer is unboxed and widened to long, so a value of 7 is bound as 7L with
            // nothing lost.
            stmt.bindLong(7, start_datetime);
        }
 
        Integer end_datetime = entity.getEnd_datetime();
        if (end_datetime != null) {
            stmt.bindLong(8, end_datetime);
        }
 
        Boolean is_original = entity.getIs_original();
        if (is_original != null) {
            // True is stored as 1 and false as 0, while a null Boolean stays unbound and therefore
            // NULL, so all three states survive the round trip.
            stmt.bindLong(9, is_original ? 1L: 0L);
        }
 
        Long note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindLong(10, note_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(11, sync ? 1L: 0L);
        }
 
        Integer utc_start_date = entity.getUtc_start_date();
        if (utc_start_date != null) {
            stmt.bindLong(12, utc_start_date);
        }
 
        Integer utc_start_time = entity.getUtc_start_time();
        if (utc_start_time != null) {
            stmt.bindLong(13, utc_start_time);
        }
 
        Integer utc_end_date = entity.getUtc_end_date();
        if (utc_end_date != null) {
            stmt.bindLong(14, utc_end_date);
        }
 
        Integer utc_end_time = entity.getUtc_end_time();
        if (utc_end_time != null) {
            stmt.bindLong(15, utc_end_time);
        }
 
        Boolean is_aig = entity.getIs_aig();
        if (is_aig != null) {
            stmt.bindLong(16, is_aig ? 1L: 0L);
        }
 
        String item_tz_start_string = entity.getItem_tz_start_string();
        if (item_tz_start_string != null) {
            stmt.bindString(17, item_tz_start_string);
        }
 
        String item_tz_end_string = entity.getItem_tz_end_string();
        if (item_tz_end_string != null) {
            stmt.bindString(18, item_tz_end_string);
        }
 
        Integer tz_offset_start = entity.getTz_offset_start();
        if (tz_offset_start != null) {
            stmt.bindLong(19, tz_offset_start);
        }
 
        Integer tz_offset_end = entity.getTz_offset_end();
        if (tz_offset_end != null) {
            stmt.bindLong(20, tz_offset_end);
        }
 
        java.util.Date start_datetime_new = entity.getStart_datetime_new();
        if (start_datetime_new != null) {
            // Only the millisecond value is stored: a Date whose getTime() is 1500 is bound as
            // 1500, and readEntity later rebuilds it with new Date(1500).
            stmt.bindLong(21, start_datetime_new.getTime());
        }
 
        java.util.Date end_datetime_new = entity.getEnd_datetime_new();
        if (end_datetime_new != null) {
            stmt.bindLong(22, end_datetime_new.getTime());
        }
 
        java.util.Date utc_start_date_new = entity.getUtc_start_date_new();
        if (utc_start_date_new != null) {
            stmt.bindLong(23, utc_start_date_new.getTime());
        }
 
        java.util.Date utc_start_time_new = entity.getUtc_start_time_new();
        if (utc_start_time_new != null) {
            stmt.bindLong(24, utc_start_time_new.getTime());
        }
 
        java.util.Date utc_end_date_new = entity.getUtc_end_date_new();
        if (utc_end_date_new != null) {
            stmt.bindLong(25, utc_end_date_new.getTime());
        }
 
        java.util.Date utc_end_time_new = entity.getUtc_end_time_new();
        if (utc_end_time_new != null) {
            stmt.bindLong(26, utc_end_time_new.getTime());
        }
 
        java.util.Date tz_offset_start_new = entity.getTz_offset_start_new();
        if (tz_offset_start_new != null) {
            stmt.bindLong(27, tz_offset_start_new.getTime());
        }
 
        java.util.Date tz_offset_end_new = entity.getTz_offset_end_new();
        if (tz_offset_end_new != null) {
            stmt.bindLong(28, tz_offset_end_new.getTime());
        }
 
        Boolean is_reminder_above_closed = entity.getIs_reminder_above_closed();
        if (is_reminder_above_closed != null) {
            stmt.bindLong(29, is_reminder_above_closed ? 1L: 0L);
        }
 
        Boolean is_reminder_below_closed = entity.getIs_reminder_below_closed();
        if (is_reminder_below_closed != null) {
            stmt.bindLong(30, is_reminder_below_closed ? 1L: 0L);
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(31, trip_id_server);
        }
 
        String banner_record = entity.getBanner_record();
        if (banner_record != null) {
            // Index 32 is the final parameter, one for each of the 32 columns of the table.
            stmt.bindString(32, banner_record);
        }
    }

    /**
     * Same mapping as the other bindValues, written against Android's SQLiteStatement; any edit to
     * one must be made to the other, or rows would be written differently depending on which
     * statement type is in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItems entity) {
        // Clears the previous entity's values so that fields skipped below bind as NULL rather
        // than as stale data.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(2, mobile_id);
        }
 
        Long trip_id = entity.getTrip_id();
        if (trip_id != null) {
            stmt.bindLong(3, trip_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(4, id_server);
        }
 
        String tripItemId = entity.getTripItemId();
        if (tripItemId != null) {
            stmt.bindString(5, tripItemId);
        }
 
        String tripItemType = entity.getTripItemType();
        if (tripItemType != null) {
            stmt.bindString(6, tripItemType);
        }
 
        Integer start_datetime = entity.getStart_datetime();
        if (start_datetime != null) {
            stmt.bindLong(7, start_datetime);
        }
 
        Integer end_datetime = entity.getEnd_datetime();
        if (end_datetime != null) {
            stmt.bindLong(8, end_datetime);
        }
 
        Boolean is_original = entity.getIs_original();
        if (is_original != null) {
            stmt.bindLong(9, is_original ? 1L: 0L);
        }
 
        Long note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindLong(10, note_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(11, sync ? 1L: 0L);
        }
 
        Integer utc_start_date = entity.getUtc_start_date();
        if (utc_start_date != null) {
            stmt.bindLong(12, utc_start_date);
        }
 
        Integer utc_start_time = entity.getUtc_start_time();
        if (utc_start_time != null) {
            stmt.bindLong(13, utc_start_time);
        }
 
        Integer utc_end_date = entity.getUtc_end_date();
        if (utc_end_date != null) {
            stmt.bindLong(14, utc_end_date);
        }
 
        Integer utc_end_time = entity.getUtc_end_time();
        if (utc_end_time != null) {
            stmt.bindLong(15, utc_end_time);
        }
 
        Boolean is_aig = entity.getIs_aig();
        if (is_aig != null) {
            stmt.bindLong(16, is_aig ? 1L: 0L);
        }
 
        String item_tz_start_string = entity.getItem_tz_start_string();
        if (item_tz_start_string != null) {
            stmt.bindString(17, item_tz_start_string);
        }
 
        String item_tz_end_string = entity.getItem_tz_end_string();
        if (item_tz_end_string != null) {
            stmt.bindString(18, item_tz_end_string);
        }
 
        Integer tz_offset_start = entity.getTz_offset_start();
        if (tz_offset_start != null) {
            stmt.bindLong(19, tz_offset_start);
        }
 
        Integer tz_offset_end = entity.getTz_offset_end();
        if (tz_offset_end != null) {
            stmt.bindLong(20, tz_offset_end);
        }
 
        java.util.Date start_datetime_new = entity.getStart_datetime_new();
        if (start_datetime_new != null) {
            stmt.bindLong(21, start_datetime_new.getTime());
        }
 
        java.util.Date end_datetime_new = entity.getEnd_datetime_new();
        if (end_datetime_new != null) {
            stmt.bindLong(22, end_datetime_new.getTime());
        }
 
        java.util.Date utc_start_date_new = entity.getUtc_start_date_new();
        if (utc_start_date_new != null) {
            stmt.bindLong(23, utc_start_date_new.getTime());
        }
 
        java.util.Date utc_start_time_new = entity.getUtc_start_time_new();
        if (utc_start_time_new != null) {
            stmt.bindLong(24, utc_start_time_new.getTime());
        }
 
        java.util.Date utc_end_date_new = entity.getUtc_end_date_new();
        if (utc_end_date_new != null) {
            stmt.bindLong(25, utc_end_date_new.getTime());
        }
 
        java.util.Date utc_end_time_new = entity.getUtc_end_time_new();
        if (utc_end_time_new != null) {
            stmt.bindLong(26, utc_end_time_new.getTime());
        }
 
        java.util.Date tz_offset_start_new = entity.getTz_offset_start_new();
        if (tz_offset_start_new != null) {
            stmt.bindLong(27, tz_offset_start_new.getTime());
        }
 
        java.util.Date tz_offset_end_new = entity.getTz_offset_end_new();
        if (tz_offset_end_new != null) {
            stmt.bindLong(28, tz_offset_end_new.getTime());
        }
 
        Boolean is_reminder_above_closed = entity.getIs_reminder_above_closed();
        if (is_reminder_above_closed != null) {
            stmt.bindLong(29, is_reminder_above_closed ? 1L: 0L);
        }
 
        Boolean is_reminder_below_closed = entity.getIs_reminder_below_closed();
        if (is_reminder_below_closed != null) {
            stmt.bindLong(30, is_reminder_below_closed ? 1L: 0L);
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(31, trip_id_server);
        }
 
        String banner_record = entity.getBanner_record();
        if (banner_record != null) {
            stmt.bindString(32, banner_record);
        }
    }

    /**
     * Hook the base class calls when it attaches an entity; after the base class has done its own
     * attaching, the entity is given this DAO's session.
     */
    @Override
    protected final void attachEntity(TripItems entity) {
        super.attachEntity(entity);
        // Runs after the super call, so the base class's attaching is always finished before the
        // entity sees its session.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key from the row, at column offset + 0, without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first keeps a NULL _id as null instead of whatever getLong would return
        // for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new TripItems from one cursor row; offset is the cursor index of this table's first
     * column, so the same code reads rows where these columns do not start at 0. With offset 3,
     * _id comes from column 3 and banner_record from column 34.
     */
    @Override
    public TripItems readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Properties ordinals, so the constructor's parameter
        // order must match them. Every column is tested with isNull first so NULL becomes null
        // rather than a default value; booleans are read as a short compared with 0, and Date
        // columns are wrapped back into new Date objects from their millisecond values.
        TripItems entity = new TripItems( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // trip_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // id_server
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tripItemId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tripItemType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // start_datetime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // end_datetime
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // is_original
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // note_id
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // sync
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // utc_start_date
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // utc_start_time
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // utc_end_date
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // utc_end_time
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // is_aig
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // item_tz_start_string
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // item_tz_end_string
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // tz_offset_start
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // tz_offset_end
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // start_datetime_new
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // end_datetime_new
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)), // utc_start_date_new
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // utc_start_time_new
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // utc_end_date_new
            cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)), // utc_end_time_new
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // tz_offset_start_new
            cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)), // tz_offset_end_new
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // is_reminder_above_closed
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // is_reminder_below_closed
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // trip_id_server
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // banner_record
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing TripItems from the row instead of creating a new one,
     * with the same offsets and conversions as the constructor-based readEntity; a NULL column
     * sets its field to null, so earlier values in the object are not kept.
     */
    @Override
    public void readEntity(Cursor cursor, TripItems entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrip_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId_server(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTripItemId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTripItemType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStart_datetime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEnd_datetime(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIs_original(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setNote_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSync(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setUtc_start_date(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUtc_start_time(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUtc_end_date(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setUtc_end_time(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIs_aig(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setItem_tz_start_string(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setItem_tz_end_string(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTz_offset_start(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setTz_offset_end(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // Each Date field receives a new Date built from the stored milliseconds, replacing
        // whatever Date object the entity held before.
        entity.setStart_datetime_new(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setEnd_datetime_new(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setUtc_start_date_new(cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)));
        entity.setUtc_start_time_new(cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)));
        entity.setUtc_end_date_new(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setUtc_end_time_new(cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)));
        entity.setTz_offset_start_new(cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)));
        entity.setTz_offset_end_new(cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)));
        entity.setIs_reminder_above_closed(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setIs_reminder_below_closed(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setTrip_id_server(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Both readEntity methods must cover all 32 columns; a field left out here would keep its
        // old value when an existing object is reloaded.
        entity.setBanner_record(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /**
     * Called by the base class after an insert with the row id SQLite returned; because _id is
     * INTEGER PRIMARY KEY, that row id is the _id value. For example, the first insert with a null
     * id into a new table returns 1, and getId() on the entity then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItems entity, long rowId) {
        // Writing the id into the entity lets later update or delete calls on the same object find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, which is null both for a null entity and for one that has not been
     * inserted or given an id.
     */
    @Override
    public Long getKey(TripItems entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId directly, so unlike getKey a null entity throws NullPointerException; an entity
     * counts as keyed once its id is set, whether by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(TripItems entity) {
        return entity.getId() != null;
    }

    /**
     * Reports to AbstractDao that TripItems objects can be changed after creation; the
     * setter-based readEntity and updateKeyAfterInsert above both write into existing objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
