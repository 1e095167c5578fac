/*
 * Maps TripsData objects to and from the TRIPS_DATA SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's
 * fields into statement parameters 1 to 21 in column order, and the readEntity overloads rebuild
 * or refill an entity from a cursor starting at a column offset. The key is the nullable Long id,
 * which is taken from the SQLite row id after insert. The "deep" methods join PROFILE in one
 * query, reading trip columns first and profile columns after them; they need the DaoSession
 * constructor, because they reach the ProfileDao through the session.
 */
package com.selvilio.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "TRIPS_DATA".
*/
public class TripsDataDao extends AbstractDao<TripsData, Long> {

    /**
     * createTable, dropTable and getSelectDeep spell the table name out literally instead of
     * reading this constant, so a rename has to touch all of them.
     */
    public static final String TABLENAME = "TRIPS_DATA";

    /**
     * Properties of entity TripsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal (0 to 20) is the cursor column used in readEntity as offset + ordinal and
         * is one less than the parameter index in bindValues. Adding or reordering a column means
         * keeping this list, createTable, both bindValues and both readEntity methods in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile_id = new Property(1, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Profile_id = new Property(2, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Id_server = new Property(3, String.class, "id_server", false, "ID_SERVER");
        public final static Property Img_url = new Property(4, String.class, "img_url", false, "IMG_URL");
        public final static Property Local_img = new Property(5, String.class, "local_img", false, "LOCAL_IMG");
        public final static Property Trip_route = new Property(6, String.class, "trip_route", false, "TRIP_ROUTE");
        public final static Property Trip_title = new Property(7, String.class, "trip_title", false, "TRIP_TITLE");
        /**
         * These three are primitive int columns declared NOT NULL, so they are always bound and
         * always read. A missing value cannot be represented and is read back as a number.
         */
        public final static Property Trip_start_date = new Property(8, int.class, "trip_start_date", false, "TRIP_START_DATE");
        public final static Property Trip_end_date = new Property(9, int.class, "trip_end_date", false, "TRIP_END_DATE");
        public final static Property Last_updated = new Property(10, int.class, "last_updated", false, "LAST_UPDATED");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, and a null Boolean stays SQL NULL, so
         * each keeps three states.
         */
        public final static Property Sync = new Property(11, Boolean.class, "sync", false, "SYNC");
        public final static Property Is_complete = new Property(12, Boolean.class, "is_complete", false, "IS_COMPLETE");
        public final static Property Is_demo = new Property(13, Boolean.class, "is_demo", false, "IS_DEMO");
        public final static Property Has_check_tips = new Property(14, Boolean.class, "has_check_tips", false, "HAS_CHECK_TIPS");
        /**
         * Date properties are stored as INTEGER milliseconds since the epoch, taken from
         * Date.getTime() and restored with new Date(long).
         */
        public final static Property Trip_start_date_new = new Property(15, java.util.Date.class, "trip_start_date_new", false, "TRIP_START_DATE_NEW");
        public final static Property Trip_end_date_new = new Property(16, java.util.Date.class, "trip_end_date_new", false, "TRIP_END_DATE_NEW");
        public final static Property Last_updated_new = new Property(17, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Trip_flag = new Property(18, String.class, "trip_flag", false, "TRIP_FLAG");
        public final static Property Trip_flag_irregular = new Property(19, Boolean.class, "trip_flag_irregular", false, "TRIP_FLAG_IRREGULAR");
        public final static Property Is_pinned = new Property(20, Boolean.class, "is_pinned", false, "IS_PINNED");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity and every deep query read
     * it.
     */
    private DaoSession daoSession;


    /**
     * Without a session, getSelectDeep cannot reach the ProfileDao, so only the non-deep
     * operations work on a DAO built this way.
     */
    public TripsDataDao(DaoConfig config) {
        super(config);
    }
    
    public TripsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "TRIPS_DATA"
        // (...), so it does nothing when the table already exists. With false it fails if the
        // table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MOBILE_ID, ID_SERVER and TRIP_TITLE are NOT NULL, and bindValues binds them with no null
        // check. AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIPS_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ASC AUTOINCREMENT UNIQUE ," + // 0: id
                "\"MOBILE_ID\" TEXT NOT NULL ," + // 1: mobile_id
                "\"PROFILE_ID\" INTEGER," + // 2: profile_id
                "\"ID_SERVER\" TEXT NOT NULL ," + // 3: id_server
                "\"IMG_URL\" TEXT," + // 4: img_url
                "\"LOCAL_IMG\" TEXT," + // 5: local_img
                "\"TRIP_ROUTE\" TEXT," + // 6: trip_route
                "\"TRIP_TITLE\" TEXT NOT NULL ," + // 7: trip_title
                "\"TRIP_START_DATE\" INTEGER NOT NULL ," + // 8: trip_start_date
                "\"TRIP_END_DATE\" INTEGER NOT NULL ," + // 9: trip_end_date
                "\"LAST_UPDATED\" INTEGER NOT NULL ," + // 10: last_updated
                "\"SYNC\" INTEGER," + // 11: sync
                "\"IS_COMPLETE\" INTEGER," + // 12: is_complete
                "\"IS_DEMO\" INTEGER," + // 13: is_demo
                "\"HAS_CHECK_TIPS\" INTEGER," + // 14: has_check_tips
                "\"TRIP_START_DATE_NEW\" INTEGER," + // 15: trip_start_date_new
                "\"TRIP_END_DATE_NEW\" INTEGER," + // 16: trip_end_date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 17: last_updated_new
                "\"TRIP_FLAG\" TEXT," + // 18: trip_flag
                "\"TRIP_FLAG_IRREGULAR\" INTEGER," + // 19: trip_flag_irregular
                "\"IS_PINNED\" INTEGER);"); // 20: is_pinned
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is DROP TABLE "TRIPS_DATA", which fails when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIPS_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripsData entity) {
        // The statement may be reused for several entities, and null fields below are skipped
        // instead of bound. Clearing first makes every skipped parameter NULL instead of leaving
        // the previous entity's value in place.
        stmt.clearBindings();
 
        // A null id is left unbound, so it goes in as NULL and SQLite assigns a fresh row id to
        // the INTEGER PRIMARY KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // mobile_id is bound with no null check, in line with its NOT NULL column.
        stmt.bindString(2, entity.getMobile_id());
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(3, profile_id);
        }
        stmt.bindString(4, entity.getId_server());
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(5, img_url);
        }
 
        String local_img = entity.getLocal_img();
        if (local_img != null) {
            stmt.bindString(6, local_img);
        }
 
        String trip_route = entity.getTrip_route();
        if (trip_route != null) {
            stmt.bindString(7, trip_route);
        }
        stmt.bindString(8, entity.getTrip_title());
        // The int fields widen to long for bindLong, so a stored value reads back unchanged
        // through getInt.
        stmt.bindLong(9, entity.getTrip_start_date());
        stmt.bindLong(10, entity.getTrip_end_date());
        stmt.bindLong(11, entity.getLast_updated());
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true is bound as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(12, sync ? 1L: 0L);
        }
 
        Boolean is_complete = entity.getIs_complete();
        if (is_complete != null) {
            stmt.bindLong(13, is_complete ? 1L: 0L);
        }
 
        Boolean is_demo = entity.getIs_demo();
        if (is_demo != null) {
            stmt.bindLong(14, is_demo ? 1L: 0L);
        }
 
        Boolean has_check_tips = entity.getHas_check_tips();
        if (has_check_tips != null) {
            stmt.bindLong(15, has_check_tips ? 1L: 0L);
        }
 
        java.util.Date trip_start_date_new = entity.getTrip_start_date_new();
        if (trip_start_date_new != null) {
            // Date fields are bound as milliseconds since the epoch.
            stmt.bindLong(16, trip_start_date_new.getTime());
        }
 
        java.util.Date trip_end_date_new = entity.getTrip_end_date_new();
        if (trip_end_date_new != null) {
            stmt.bindLong(17, trip_end_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(18, last_updated_new.getTime());
        }
 
        String trip_flag = entity.getTrip_flag();
        if (trip_flag != null) {
            stmt.bindString(19, trip_flag);
        }
 
        Boolean trip_flag_irregular = entity.getTrip_flag_irregular();
        if (trip_flag_irregular != null) {
            stmt.bindLong(20, trip_flag_irregular ? 1L: 0L);
        }
 
        Boolean is_pinned = entity.getIs_pinned();
        if (is_pinned != null) {
            stmt.bindLong(21, is_pinned ? 1L: 0L);
        }
    }

    /**
     * Binds exactly the same way as the DatabaseStatement overload, but for the framework
     * SQLiteStatement type; the two bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripsData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getMobile_id());
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(3, profile_id);
        }
        stmt.bindString(4, entity.getId_server());
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(5, img_url);
        }
 
        String local_img = entity.getLocal_img();
        if (local_img != null) {
            stmt.bindString(6, local_img);
        }
 
        String trip_route = entity.getTrip_route();
        if (trip_route != null) {
            stmt.bindString(7, trip_route);
        }
        stmt.bindString(8, entity.getTrip_title());
        stmt.bindLong(9, entity.getTrip_start_date());
        stmt.bindLong(10, entity.getTrip_end_date());
        stmt.bindLong(11, entity.getLast_updated());
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(12, sync ? 1L: 0L);
        }
 
        Boolean is_complete = entity.getIs_complete();
        if (is_complete != null) {
            stmt.bindLong(13, is_complete ? 1L: 0L);
        }
 
        Boolean is_demo = entity.getIs_demo();
        if (is_demo != null) {
            stmt.bindLong(14, is_demo ? 1L: 0L);
        }
 
        Boolean has_check_tips = entity.getHas_check_tips();
        if (has_check_tips != null) {
            stmt.bindLong(15, has_check_tips ? 1L: 0L);
        }
 
        java.util.Date trip_start_date_new = entity.getTrip_start_date_new();
        if (trip_start_date_new != null) {
            stmt.bindLong(16, trip_start_date_new.getTime());
        }
 
        java.util.Date trip_end_date_new = entity.getTrip_end_date_new();
        if (trip_end_date_new != null) {
            stmt.bindLong(17, trip_end_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(18, last_updated_new.getTime());
        }
 
        String trip_flag = entity.getTrip_flag();
        if (trip_flag != null) {
            stmt.bindString(19, trip_flag);
        }
 
        Boolean trip_flag_irregular = entity.getTrip_flag_irregular();
        if (trip_flag_irregular != null) {
            stmt.bindLong(20, trip_flag_irregular ? 1L: 0L);
        }
 
        Boolean is_pinned = entity.getIs_pinned();
        if (is_pinned != null) {
            stmt.bindLong(21, is_pinned ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block, at offset + 0, and a NULL
        // _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TripsData readEntity(Cursor cursor, int offset) {
        // Columns 1, 3 and 7 to 10 are NOT NULL and are read without isNull checks; every other
        // column maps SQL NULL to null. For example, a stored SYNC of 1 gives getShort 1, and 1 !=
        // 0 gives true.
        TripsData entity = new TripsData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // mobile_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // profile_id
            cursor.getString(offset + 3), // id_server
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // local_img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // trip_route
            cursor.getString(offset + 7), // trip_title
            cursor.getInt(offset + 8), // trip_start_date
            cursor.getInt(offset + 9), // trip_end_date
            cursor.getInt(offset + 10), // last_updated
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // sync
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // is_complete
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // is_demo
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // has_check_tips
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // trip_start_date_new
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // trip_end_date_new
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // last_updated_new
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // trip_flag
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // trip_flag_irregular
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0 // is_pinned
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TripsData entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the
        // constructor-based readEntity above, so any column change must be made in both.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile_id(cursor.getString(offset + 1));
        entity.setProfile_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId_server(cursor.getString(offset + 3));
        entity.setImg_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocal_img(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTrip_route(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTrip_title(cursor.getString(offset + 7));
        entity.setTrip_start_date(cursor.getInt(offset + 8));
        entity.setTrip_end_date(cursor.getInt(offset + 9));
        entity.setLast_updated(cursor.getInt(offset + 10));
        entity.setSync(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIs_complete(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIs_demo(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setHas_check_tips(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setTrip_start_date_new(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setTrip_end_date_new(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setLast_updated_new(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setTrip_flag(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTrip_flag_irregular(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIs_pinned(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TripsData entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so an insert that returns 42
        // leaves id 42 on the object. Later updates and deletes can then find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TripsData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TripsData entity) {
        // Unlike getKey, this reads the entity directly, so the caller must pass a non-null
        // entity. A null id means the entity carries no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write changes back to existing rows.
        return true;
    }

    /** @inheritdoc */
    @Override    
    protected final void attachEntity(TripsData entity) {
        // After the base class has handled the entity, it is handed this DAO's session so that it
        // can reach other DAOs, such as the one for Profile.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    /**
     * Cached SQL for the deep join; it is built on first use and then reused for the life of this
     * DAO.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        // Trip columns get the alias T and profile columns T0. The LEFT JOIN keeps trips whose
        // PROFILE_ID is null or matches no profile. The trailing space lets callers append a WHERE
        // clause directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getProfileDao().getAllColumns());
            builder.append(" FROM TRIPS_DATA T");
            builder.append(" LEFT JOIN PROFILE T0 ON T.\"PROFILE_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected TripsData loadCurrentDeep(Cursor cursor, boolean lock) {
        // The trip occupies the first getAllColumns().length columns (21). The profile block
        // therefore starts at offset 21, which is the same order that getSelectDeep lists them in.
        TripsData entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Profile profile = loadCurrentOther(daoSession.getProfileDao(), cursor, offset);
        entity.setProfile(profile);

        return entity;    
    }

    public TripsData loadDeep(Long key) {
        // The WHERE clause built below binds exactly one value, so the table must have a single
        // primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // The finished SQL has the shape SELECT T...,T0... FROM TRIPS_DATA T LEFT JOIN PROFILE T0
        // ON T."PROFILE_ID"=T0."_id" WHERE T."_id"=?
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument for the ? placeholder, so it is never spliced
        // into the SQL text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No rows returns null. More than one row throws IllegalStateException with the row
            // count, although the unique _id should allow only one. The single row is loaded with
            // lock true because no outer lock is held here.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TripsData objects. */ 
    public List<TripsData> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front, and the identity scope reserves room for
        // all rows in one step. The scope lock is held across the whole loop, which is why each
        // row is loaded with lock false.
        int count = cursor.getCount();
        List<TripsData> list = new ArrayList<TripsData>(count);
        
        // An empty cursor returns an empty list without taking the lock. This method does not
        // close the cursor; the caller owns it.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is closed even when loading a row throws.
     */
    protected List<TripsData> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TripsData> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the select's trailing space, so it must begin
        // with a clause such as "WHERE ", for example queryDeep("WHERE T.\"SYNC\"=?", "0"). Values
        // should go through selectionArg instead of being placed in the text.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
