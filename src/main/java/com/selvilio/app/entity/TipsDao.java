/*
 * Maps Tips objects to and from rows of the TIPS table for greenDAO's AbstractDao. bindValues
 * writes the six fields into statement parameters 1 to 6, and readEntity reads them back from
 * cursor columns offset to offset+5. Both depend on the same column order that createTable
 * declares and Properties numbers 0 to 5. The two timestamps are converted between Date and epoch
 * milliseconds on the way in and out. After an insert, updateKeyAfterInsert stores the new row id
 * in the entity, and getKey and hasKey expose that id.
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
 * DAO for table "TIPS".
*/
public class TipsDao extends AbstractDao<Tips, Long> {

    public static final String TABLENAME = "TIPS";

    /**
     * Properties of entity Tips.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match both the createTable column order and the readEntity offsets;
         * Id is the only primary-key property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Created_at_new = new Property(1, java.util.Date.class, "created_at_new", false, "CREATED_AT_NEW");
        public final static Property Updated_at_new = new Property(2, java.util.Date.class, "updated_at_new", false, "UPDATED_AT_NEW");
        public final static Property Links = new Property(3, String.class, "links", false, "LINKS");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
    }

    public TipsDao(DaoConfig config) {
        super(config);
    }
    
    public TipsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both timestamp columns are INTEGER because the dates are stored as milliseconds, not as
        // text. A NULL id on insert lets AUTOINCREMENT pick a new, not reused key.
        db.execSQL("CREATE TABLE " + constraint + "\"TIPS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CREATED_AT_NEW\" INTEGER," + // 1: created_at_new
                "\"UPDATED_AT_NEW\" INTEGER," + // 2: updated_at_new
                "\"LINKS\" TEXT," + // 3: links
                "\"TITLE\" TEXT," + // 4: title
                "\"DESCRIPTION\" TEXT);"); // 5: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIPS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tips entity) {
        // Null fields are left unbound, so the previous bindings are cleared first; otherwise a
        // reused statement would write the last entity's values in their place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date created_at_new = entity.getCreated_at_new();
        if (created_at_new != null) {
            // The Date is stored as its getTime value; for example, one second after the epoch is
            // bound as 1000.
            stmt.bindLong(2, created_at_new.getTime());
        }
 
        java.util.Date updated_at_new = entity.getUpdated_at_new();
        if (updated_at_new != null) {
            stmt.bindLong(3, updated_at_new.getTime());
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(4, links);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tips entity) {
        // Identical mapping for the platform statement type; keep both overloads in step when a
        // column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date created_at_new = entity.getCreated_at_new();
        if (created_at_new != null) {
            stmt.bindLong(2, created_at_new.getTime());
        }
 
        java.util.Date updated_at_new = entity.getUpdated_at_new();
        if (updated_at_new != null) {
            stmt.bindLong(3, updated_at_new.getTime());
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(4, links);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of letting getLong turn it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Tips readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. A stored 1000 in CREATED_AT_NEW comes back as
        // new Date(1000), the same instant that was written.
        Tips entity = new Tips( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // created_at_new
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // updated_at_new
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // links
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Tips entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Updates an existing Tips in place, with the same Date conversion as the constructor
        // path; NULL columns reset fields to null.
        entity.setCreated_at_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setUpdated_at_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLinks(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Tips entity, long rowId) {
        // Copies the assigned row id into the entity so that it is keyed after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tips entity) {
        // A null entity yields a null key here, whereas hasKey below would throw on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tips entity) {
        // True only when an id is present, which for a new Tips means it has been inserted or
        // given an id by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing TIPS rows to be updated from changed entities.
        return true;
    }
    
}
