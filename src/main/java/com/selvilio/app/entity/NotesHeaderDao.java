/*
 * Persists NotesHeader objects in the NOTES_HEADER table through greenDAO's AbstractDao,
 * converting the two field types that SQLite lacks: a Date becomes its epoch milliseconds and a
 * Boolean becomes 1 or 0. The base class calls bindValues to fill insert or update statements,
 * readEntity to build or refill entities from cursor rows, and updateKeyAfterInsert to record the
 * row id SQLite assigned. Property ordinals 0 to 10, statement parameters 1 to 11 and the
 * positions in the full NotesHeader constructor describe the same eleven fields, and they must be
 * kept in the same order.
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
 * DAO for table "NOTES_HEADER".
*/
public class NotesHeaderDao extends AbstractDao<NotesHeader, Long> {

    public static final String TABLENAME = "NOTES_HEADER";

    /**
     * Properties of entity NotesHeader.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java type is Date but the column is INTEGER, and bindValues and readEntity convert
         * between the two.
         */
        public final static Property Last_updated_new = new Property(1, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Last_updated = new Property(2, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Profile_id = new Property(3, String.class, "profile_id", false, "PROFILE_ID");
        public final static Property Id_server = new Property(4, String.class, "id_server", false, "ID_SERVER");
        public final static Property Mobile_id = new Property(5, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Created_at = new Property(6, Long.class, "created_at", false, "CREATED_AT");
        /**
         * A Boolean held in an INTEGER column as 1 or 0.
         */
        public final static Property Sync = new Property(7, Boolean.class, "sync", false, "SYNC");
        public final static Property Note = new Property(8, String.class, "note", false, "NOTE");
        public final static Property Note_image = new Property(9, String.class, "note_image", false, "NOTE_IMAGE");
        public final static Property Note_doc = new Property(10, String.class, "note_doc", false, "NOTE_DOC");
    }

    public NotesHeaderDao(DaoConfig config) {
        super(config);
    }
    
    public NotesHeaderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id takes NULL, which is how a null field is saved, and no column
        // has a default or a uniqueness rule besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTES_HEADER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LAST_UPDATED_NEW\" INTEGER," + // 1: last_updated_new
                "\"LAST_UPDATED\" INTEGER," + // 2: last_updated
                "\"PROFILE_ID\" TEXT," + // 3: profile_id
                "\"ID_SERVER\" TEXT," + // 4: id_server
                "\"MOBILE_ID\" TEXT," + // 5: mobile_id
                "\"CREATED_AT\" INTEGER," + // 6: created_at
                "\"SYNC\" INTEGER," + // 7: sync
                "\"NOTE\" TEXT," + // 8: note
                "\"NOTE_IMAGE\" TEXT," + // 9: note_image
                "\"NOTE_DOC\" TEXT);"); // 10: note_doc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTES_HEADER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotesHeader entity) {
        // Cleared first because null fields are skipped rather than bound. On a reused statement,
        // a skipped parameter would otherwise hold the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            // getTime() gives milliseconds since the epoch; for example, a Date one second after
            // the epoch binds as 1000.
            stmt.bindLong(2, last_updated_new.getTime());
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            // The Integer widens to long, and since it is read back with getInt, it returns
            // unchanged.
            stmt.bindLong(3, last_updated);
        }
 
        String profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindString(4, profile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(5, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(6, mobile_id);
        }
 
        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(7, created_at);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true binds as 1 and false as 0, matching the nonzero test used when reading.
            stmt.bindLong(8, sync ? 1L: 0L);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }
 
        String note_image = entity.getNote_image();
        if (note_image != null) {
            stmt.bindString(10, note_image);
        }
 
        String note_doc = entity.getNote_doc();
        if (note_doc != null) {
            stmt.bindString(11, note_doc);
        }
    }

    /**
     * Applies the same mapping for a raw Android SQLiteStatement. It must stay identical to the
     * DatabaseStatement overload so that both statement paths store the same values.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotesHeader entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(2, last_updated_new.getTime());
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(3, last_updated);
        }
 
        String profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindString(4, profile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(5, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(6, mobile_id);
        }
 
        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(7, created_at);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(8, sync ? 1L: 0L);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }
 
        String note_image = entity.getNote_image();
        if (note_image != null) {
            stmt.bindString(10, note_image);
        }
 
        String note_doc = entity.getNote_doc();
        if (note_doc != null) {
            stmt.bindString(11, note_doc);
        }
    }

    /**
     * Reads only the key column at offset, and NULL gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from eleven columns starting at offset. With offset 0, column 1 becomes
     * last_updated_new by wrapping its long in a Date, and column 7 becomes sync by testing for
     * nonzero. Each NULL column becomes a null field rather than 0 or false.
     */
    @Override
    public NotesHeader readEntity(Cursor cursor, int offset) {
        NotesHeader entity = new NotesHeader( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // last_updated_new
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // last_updated
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // profile_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // id_server
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile_id
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // created_at
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // sync
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // note
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // note_image
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // note_doc
        );
        return entity;
    }
     
    /**
     * Overwrites all eleven fields of an existing entity, setting null for NULL columns, so
     * nothing from its earlier state remains.
     */
    @Override
    public void readEntity(Cursor cursor, NotesHeader entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A stored value of 1000 becomes a Date one second after the epoch, the inverse of
        // bindValues.
        entity.setLast_updated_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLast_updated(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setProfile_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId_server(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreated_at(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSync(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setNote(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNote_image(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNote_doc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * The insert's row id equals the _id value because _id is INTEGER PRIMARY KEY. Writing it into
     * the entity lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(NotesHeader entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null for a null entity or for one that has not been inserted or given an id.
     */
    @Override
    public Long getKey(NotesHeader entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotesHeader entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write the key into the entity through
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
