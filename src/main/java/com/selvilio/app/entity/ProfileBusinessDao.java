/*
 * Maps ProfileBusiness objects to the three-column PROFILE_BUSINESS table through greenDAO's
 * AbstractDao. The Properties ordinals, the CREATE TABLE columns, the bind indexes (ordinal plus
 * one) and the cursor offsets share one order: _id, LAST_UPDATED, LAST_UPDATED_NEW. The Date is
 * written as epoch milliseconds and rebuilt on read. greenDAO binds entities through bindValues,
 * stores the key returned by an insert through updateKeyAfterInsert, and loads entities through
 * readEntity.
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
 * DAO for table "PROFILE_BUSINESS".
*/
public class ProfileBusinessDao extends AbstractDao<ProfileBusiness, Long> {

    public static final String TABLENAME = "PROFILE_BUSINESS";

    /**
     * Properties of entity ProfileBusiness.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Last_updated = new Property(1, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Last_updated_new = new Property(2, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
    }

    public ProfileBusinessDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileBusinessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both value columns are nullable INTEGER columns; LAST_UPDATED_NEW holds the Date as
        // milliseconds. With ifNotExists true, the statement does nothing if the table exists.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_BUSINESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LAST_UPDATED\" INTEGER," + // 1: last_updated
                "\"LAST_UPDATED_NEW\" INTEGER);"); // 2: last_updated_new
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_BUSINESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileBusiness entity) {
        // Clearing keeps a null field as SQL NULL instead of a value left over from the previous
        // entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns the AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            // The Integer is widened to long for binding and read back with getInt.
            stmt.bindLong(2, last_updated);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            // Milliseconds since the epoch; the epoch itself binds as 0 and reads back as the same
            // Date.
            stmt.bindLong(3, last_updated_new.getTime());
        }
    }

    /**
     * Must keep the same indexes and conversions as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileBusiness entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(2, last_updated);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(3, last_updated_new.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileBusiness readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order; each isNull check turns a NULL
        // column into null instead of 0.
        ProfileBusiness entity = new ProfileBusiness( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // last_updated
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // last_updated_new
        );
        return entity;
    }
     
    /**
     * Overwrites id and both values on an existing object; a NULL column clears the matching
     * field.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileBusiness entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast_updated(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLast_updated_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileBusiness entity, long rowId) {
        // The insert's row id becomes the entity's key, so hasKey is true afterwards and save()
        // then updates the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileBusiness entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileBusiness entity) {
        // Expects a non-null entity; save() uses it to choose between update and insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that objects of this type may be changed after they are
        // created.
        return true;
    }
    
}
