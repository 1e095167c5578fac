/*
 * Maps HelperCalendar objects to the eight-column HELPER_CALENDAR table through greenDAO's
 * AbstractDao, which calls these overrides for inserts, loads, refreshes and key handling.
 * createTable and dropTable issue the schema SQL. The two bindValues overloads copy fields into
 * statement parameters, and the two readEntity methods copy cursor columns back.
 * updateKeyAfterInsert writes the new row id into the entity. Each column has one ordinal, which
 * must agree across Properties, the CREATE statement, the 1-based bind index (ordinal plus one)
 * and the cursor position (offset plus ordinal).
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
 * DAO for table "HELPER_CALENDAR".
*/
public class HelperCalendarDao extends AbstractDao<HelperCalendar, Long> {

    public static final String TABLENAME = "HELPER_CALENDAR";

    /**
     * Properties of entity HelperCalendar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set, and it maps to the "_id" column rather
         * than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This property is declared as a Date but stored in an INTEGER column, which matches the
         * getTime milliseconds that bindValues writes.
         */
        public final static Property Calendar_start_date_new = new Property(1, java.util.Date.class, "calendar_start_date_new", false, "CALENDAR_START_DATE_NEW");
        public final static Property Calendar_end_date_new = new Property(2, java.util.Date.class, "calendar_end_date_new", false, "CALENDAR_END_DATE_NEW");
        public final static Property Trip_item_id_server = new Property(3, String.class, "trip_item_id_server", false, "TRIP_ITEM_ID_SERVER");
        public final static Property Calendar_id = new Property(4, String.class, "calendar_id", false, "CALENDAR_ID");
        public final static Property Calendar_title = new Property(5, String.class, "calendar_title", false, "CALENDAR_TITLE");
        public final static Property Calendar_start_date = new Property(6, Integer.class, "calendar_start_date", false, "CALENDAR_START_DATE");
        public final static Property Calendar_end_date = new Property(7, Integer.class, "calendar_end_date", false, "CALENDAR_END_DATE");
    }

    public HelperCalendarDao(DaoConfig config) {
        super(config);
    }
    
    public HelperCalendarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both Date fields become INTEGER columns that hold milliseconds. The strings become TEXT
        // columns and the two Integer fields become INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"HELPER_CALENDAR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CALENDAR_START_DATE_NEW\" INTEGER," + // 1: calendar_start_date_new
                "\"CALENDAR_END_DATE_NEW\" INTEGER," + // 2: calendar_end_date_new
                "\"TRIP_ITEM_ID_SERVER\" TEXT," + // 3: trip_item_id_server
                "\"CALENDAR_ID\" TEXT," + // 4: calendar_id
                "\"CALENDAR_TITLE\" TEXT," + // 5: calendar_title
                "\"CALENDAR_START_DATE\" INTEGER," + // 6: calendar_start_date
                "\"CALENDAR_END_DATE\" INTEGER);"); // 7: calendar_end_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the SQL statement fail.
        // With ifExists true, the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HELPER_CALENDAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HelperCalendar entity) {
        // If this statement is used again, clearing it first means any field skipped below as null
        // ends up NULL instead of keeping a value bound earlier.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A non-null id is bound so the row keeps that key. A null id is left unbound, so
            // SQLite picks the key.
            stmt.bindLong(1, id);
        }
 
        java.util.Date calendar_start_date_new = entity.getCalendar_start_date_new();
        if (calendar_start_date_new != null) {
            // A Date becomes its epoch milliseconds. For example, new Date(1000L) binds 1000 at
            // parameter 2.
            stmt.bindLong(2, calendar_start_date_new.getTime());
        }
 
        java.util.Date calendar_end_date_new = entity.getCalendar_end_date_new();
        if (calendar_end_date_new != null) {
            stmt.bindLong(3, calendar_end_date_new.getTime());
        }
 
        String trip_item_id_server = entity.getTrip_item_id_server();
        if (trip_item_id_server != null) {
            stmt.bindString(4, trip_item_id_server);
        }
 
        String calendar_id = entity.getCalendar_id();
        if (calendar_id != null) {
            stmt.bindString(5, calendar_id);
        }
 
        String calendar_title = entity.getCalendar_title();
        if (calendar_title != null) {
            stmt.bindString(6, calendar_title);
        }
 
        Integer calendar_start_date = entity.getCalendar_start_date();
        if (calendar_start_date != null) {
            // The Integer unboxes and widens to long. Bind index 7 is ordinal 6 plus one.
            stmt.bindLong(7, calendar_start_date);
        }
 
        Integer calendar_end_date = entity.getCalendar_end_date();
        if (calendar_end_date != null) {
            stmt.bindLong(8, calendar_end_date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HelperCalendar entity) {
        // This overload makes the same bindings as the DatabaseStatement overload, but for a plain
        // Android SQLiteStatement. When a column changes, both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date calendar_start_date_new = entity.getCalendar_start_date_new();
        if (calendar_start_date_new != null) {
            stmt.bindLong(2, calendar_start_date_new.getTime());
        }
 
        java.util.Date calendar_end_date_new = entity.getCalendar_end_date_new();
        if (calendar_end_date_new != null) {
            stmt.bindLong(3, calendar_end_date_new.getTime());
        }
 
        String trip_item_id_server = entity.getTrip_item_id_server();
        if (trip_item_id_server != null) {
            stmt.bindString(4, trip_item_id_server);
        }
 
        String calendar_id = entity.getCalendar_id();
        if (calendar_id != null) {
            stmt.bindString(5, calendar_id);
        }
 
        String calendar_title = entity.getCalendar_title();
        if (calendar_title != null) {
            stmt.bindString(6, calendar_title);
        }
 
        Integer calendar_start_date = entity.getCalendar_start_date();
        if (calendar_start_date != null) {
            stmt.bindLong(7, calendar_start_date);
        }
 
        Integer calendar_end_date = entity.getCalendar_end_date();
        if (calendar_end_date != null) {
            stmt.bindLong(8, calendar_end_date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset plus 0 is read, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * A non-null INTEGER in a Date column is turned back into a Date from its milliseconds. For
     * example, 1000 gives new Date(1000L), the same value bindValues wrote.
     */
    @Override
    public HelperCalendar readEntity(Cursor cursor, int offset) {
        // Values are passed by position to the eight-argument constructor, so the argument order
        // must match the ordinals. For example, with offset 2, calendar_title comes from cursor
        // column 7.
        HelperCalendar entity = new HelperCalendar( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // calendar_start_date_new
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // calendar_end_date_new
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // trip_item_id_server
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // calendar_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // calendar_title
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // calendar_start_date
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // calendar_end_date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HelperCalendar entity, int offset) {
        // Overwrites every field of an existing instance, and sets a field to null wherever its
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar_start_date_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setCalendar_end_date_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setTrip_item_id_server(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCalendar_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCalendar_title(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCalendar_start_date(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCalendar_end_date(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HelperCalendar entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HelperCalendar entity) {
        // Returns null both for a null entity and for an entity whose id is null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HelperCalendar entity) {
        // There is no null check here, so entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities may be updated.
        return true;
    }
    
}
