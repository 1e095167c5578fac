/*
 * Maps DocumentBox objects to and from rows of the SQLite table DOCUMENT_BOX by extending
 * greenDAO's AbstractDao, keyed by the Long id. createTable and dropTable manage the table. On
 * writes the base class calls bindValues to copy fields into a prepared statement, then
 * updateKeyAfterInsert to store the new row id; on reads, readKey and readEntity rebuild entities
 * from cursor rows. Types are converted at the boundary: Boolean becomes 1 or 0 and comes back
 * through a nonzero test, and Date becomes epoch milliseconds and back. Properties, the CREATE
 * TABLE text, the bind indexes and the cursor offsets all share one column order, ordinal 0 for id
 * through 13 for file_type.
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
 * DAO for table "DOCUMENT_BOX".
*/
public class DocumentBoxDao extends AbstractDao<DocumentBox, Long> {

    /**
     * Repeated as a literal in createTable and dropTable; all three must name the same table.
     */
    public static final String TABLENAME = "DOCUMENT_BOX";

    /**
     * Properties of entity DocumentBox.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the column positions used everywhere else: a Property with ordinal n is
         * bound at parameter n + 1 and read at cursor offset + n. Booleans and Dates declare their
         * Java type here, although their columns hold INTEGER values.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Is_sync = new Property(1, Boolean.class, "is_sync", false, "IS_SYNC");
        public final static Property Is_attached = new Property(2, Boolean.class, "is_attached", false, "IS_ATTACHED");
        public final static Property Is_accessed = new Property(3, Boolean.class, "is_accessed", false, "IS_ACCESSED");
        public final static Property Created_at_new = new Property(4, java.util.Date.class, "created_at_new", false, "CREATED_AT_NEW");
        public final static Property Last_updated_new = new Property(5, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Last_updated = new Property(6, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Id_server = new Property(7, String.class, "id_server", false, "ID_SERVER");
        public final static Property Category = new Property(8, String.class, "category", false, "CATEGORY");
        public final static Property Is_processed = new Property(9, Boolean.class, "is_processed", false, "IS_PROCESSED");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(11, String.class, "url", false, "URL");
        public final static Property Local_path = new Property(12, String.class, "local_path", false, "LOCAL_PATH");
        public final static Property File_type = new Property(13, String.class, "file_type", false, "FILE_TYPE");
    }

    /**
     * Both constructors forward to AbstractDao; the second also passes the owning session.
     */
    public DocumentBoxDao(DaoConfig config) {
        super(config);
    }
    
    public DocumentBoxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS, so a second call does nothing.
        // False makes it fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Boolean and Date fields are declared INTEGER. _id, declared INTEGER PRIMARY KEY
        // AUTOINCREMENT, becomes the row id and, when left unbound, gets a value never used before
        // in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"DOCUMENT_BOX\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"IS_SYNC\" INTEGER," + // 1: is_sync
                "\"IS_ATTACHED\" INTEGER," + // 2: is_attached
                "\"IS_ACCESSED\" INTEGER," + // 3: is_accessed
                "\"CREATED_AT_NEW\" INTEGER," + // 4: created_at_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 5: last_updated_new
                "\"LAST_UPDATED\" INTEGER," + // 6: last_updated
                "\"ID_SERVER\" TEXT," + // 7: id_server
                "\"CATEGORY\" TEXT," + // 8: category
                "\"IS_PROCESSED\" INTEGER," + // 9: is_processed
                "\"TITLE\" TEXT," + // 10: title
                "\"URL\" TEXT," + // 11: url
                "\"LOCAL_PATH\" TEXT," + // 12: local_path
                "\"FILE_TYPE\" TEXT);"); // 13: file_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCUMENT_BOX\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentBox entity) {
        // Null fields below are skipped, not bound, so clearing first is what turns them into
        // NULL. Without it, a reused statement would keep the previous entity's value in that
        // slot.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null id makes SQLite assign the key on insert, which
        // updateKeyAfterInsert copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean is_sync = entity.getIs_sync();
        if (is_sync != null) {
            // Booleans become 1 or 0; for example, true binds 1L. A null flag stays NULL, so the
            // column tells unset apart from false.
            stmt.bindLong(2, is_sync ? 1L: 0L);
        }
 
        Boolean is_attached = entity.getIs_attached();
        if (is_attached != null) {
            stmt.bindLong(3, is_attached ? 1L: 0L);
        }
 
        Boolean is_accessed = entity.getIs_accessed();
        if (is_accessed != null) {
            stmt.bindLong(4, is_accessed ? 1L: 0L);
        }
 
        java.util.Date created_at_new = entity.getCreated_at_new();
        if (created_at_new != null) {
            // Dates are stored as the millisecond count from getTime. A Date 1000 ms after the
            // epoch is written as 1000 and read back as new Date(1000).
            stmt.bindLong(5, created_at_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(6, last_updated_new.getTime());
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            // The Integer is widened to long because the statement offers bindLong for whole
            // numbers.
            stmt.bindLong(7, last_updated);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(8, id_server);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(9, category);
        }
 
        Boolean is_processed = entity.getIs_processed();
        if (is_processed != null) {
            stmt.bindLong(10, is_processed ? 1L: 0L);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
 
        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(13, local_path);
        }
 
        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(14, file_type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentBox entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both must keep the
        // same indexes and the same Boolean and Date conversions, or the two write paths would
        // store different values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean is_sync = entity.getIs_sync();
        if (is_sync != null) {
            stmt.bindLong(2, is_sync ? 1L: 0L);
        }
 
        Boolean is_attached = entity.getIs_attached();
        if (is_attached != null) {
            stmt.bindLong(3, is_attached ? 1L: 0L);
        }
 
        Boolean is_accessed = entity.getIs_accessed();
        if (is_accessed != null) {
            stmt.bindLong(4, is_accessed ? 1L: 0L);
        }
 
        java.util.Date created_at_new = entity.getCreated_at_new();
        if (created_at_new != null) {
            stmt.bindLong(5, created_at_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(6, last_updated_new.getTime());
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(7, last_updated);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(8, id_server);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(9, category);
        }
 
        Boolean is_processed = entity.getIs_processed();
        if (is_processed != null) {
            stmt.bindLong(10, is_processed ? 1L: 0L);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
 
        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(13, local_path);
        }
 
        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(14, file_type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0. The isNull check keeps a NULL key as null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DocumentBox readEntity(Cursor cursor, int offset) {
        // Creates a new entity from fourteen consecutive columns starting at offset, so offset 2
        // reads id from column 2 and file_type from column 15. Flags read through getShort(...) !=
        // 0 treat any nonzero value as true: 1 or 7 give true and 0 gives false. Dates are rebuilt
        // with new Date from the stored millisecond count.
        DocumentBox entity = new DocumentBox( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // is_sync
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // is_attached
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // is_accessed
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created_at_new
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // last_updated_new
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // last_updated
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // id_server
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // category
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // is_processed
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // local_path
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // file_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DocumentBox entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets and conversions
        // as the constructor path. NULL columns set the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIs_sync(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setIs_attached(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIs_accessed(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreated_at_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setLast_updated_new(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setLast_updated(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setId_server(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_processed(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocal_path(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFile_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DocumentBox entity, long rowId) {
        // Stores the row id SQLite assigned into the entity, so later updates target the same row,
        // and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DocumentBox entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DocumentBox entity) {
        // Calls entity.getId() with no null check, so the entity must be non-null. Returns true
        // once an id is present, whether from an insert or set by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks the entity as changeable after creation, which updateKeyAfterInsert and the
        // in-place readEntity both depend on.
        return true;
    }
    
}
