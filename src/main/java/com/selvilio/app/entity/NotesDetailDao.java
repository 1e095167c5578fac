/*
 * Persists NotesDetail objects in the three-column NOTES_DETAIL table through greenDAO's
 * AbstractDao. createTable and dropTable run the DDL. The base class calls bindValues to put an
 * entity into an insert or update statement, readEntity to rebuild one from a cursor, and
 * updateKeyAfterInsert to record the row id SQLite assigned. All three columns are INTEGER, and
 * trip_id and note_id are plain numbers here, with no foreign-key constraint in the table
 * definition.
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
 * DAO for table "NOTES_DETAIL".
*/
public class NotesDetailDao extends AbstractDao<NotesDetail, Long> {

    public static final String TABLENAME = "NOTES_DETAIL";

    /**
     * Properties of entity NotesDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Trip_id = new Property(1, Long.class, "trip_id", false, "TRIP_ID");
        public final static Property Note_id = new Property(2, Long.class, "note_id", false, "NOTE_ID");
    }

    public NotesDetailDao(DaoConfig config) {
        super(config);
    }
    
    public NotesDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TRIP_ID and NOTE_ID have no index or uniqueness rule, so the same pair may be stored in
        // several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTES_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TRIP_ID\" INTEGER," + // 1: trip_id
                "\"NOTE_ID\" INTEGER);"); // 2: note_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTES_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotesDetail entity) {
        // Cleared first because null fields are not bound. On a reused statement, a skipped
        // parameter would otherwise carry the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long trip_id = entity.getTrip_id();
        if (trip_id != null) {
            // Parameter 2 is property ordinal 1, because statement parameters count from 1 while
            // Properties ordinals count from 0.
            stmt.bindLong(2, trip_id);
        }
 
        Long note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindLong(3, note_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotesDetail entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long trip_id = entity.getTrip_id();
        if (trip_id != null) {
            stmt.bindLong(2, trip_id);
        }
 
        Long note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindLong(3, note_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotesDetail readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2; with offset 0 that is id, trip_id and
        // note_id. A NULL column gives a null field instead of 0.
        NotesDetail entity = new NotesDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // trip_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // note_id
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place, writing null for NULL columns so that no older value
     * is left behind.
     */
    @Override
    public void readEntity(Cursor cursor, NotesDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrip_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNote_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * The row id returned by the insert is the _id value, since _id is declared INTEGER PRIMARY
     * KEY, so it becomes the entity's key.
     */
    @Override
    protected final Long updateKeyAfterInsert(NotesDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotesDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotesDetail entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
