/*
 * Maps ProfileManagerEmail objects to the two-column PROFILE_MANAGER_EMAIL table through
 * greenDAO's AbstractDao. bindValues writes the non-null fields to parameters 1 and 2, readEntity
 * reads columns offset and offset + 1, and updateKeyAfterInsert stores the assigned row id on the
 * entity. No attachEntity override is declared here and the entity keeps no session, so these
 * objects have no delete of their own.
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
 * DAO for table "PROFILE_MANAGER_EMAIL".
*/
public class ProfileManagerEmailDao extends AbstractDao<ProfileManagerEmail, Long> {

    public static final String TABLENAME = "PROFILE_MANAGER_EMAIL";

    /**
     * Properties of entity ProfileManagerEmail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id and ordinal 1 is MANAGER_EMAIL; each bind index is one
         * higher than the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Manager_email = new Property(1, String.class, "manager_email", false, "MANAGER_EMAIL");
    }

    public ProfileManagerEmailDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileManagerEmailDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the superclass; this DAO keeps no reference of its own.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, IF NOT EXISTS is added so an existing table is left as it is.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_MANAGER_EMAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"MANAGER_EMAIL\" TEXT);"); // 1: manager_email
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_MANAGER_EMAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileManagerEmail entity) {
        // Cleared so a null email leaves parameter 2 NULL rather than the previous entity's value.
        // A null id leaves parameter 1 unbound so AUTOINCREMENT assigns one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String manager_email = entity.getManager_email();
        if (manager_email != null) {
            stmt.bindString(2, manager_email);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileManagerEmail entity) {
        // Raw Android statement variant, which must bind the same indices as the DatabaseStatement
        // overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String manager_email = entity.getManager_email();
        if (manager_email != null) {
            stmt.bindString(2, manager_email);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null-checked so a NULL _id gives null instead of a numeric value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileManagerEmail readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0 and the email from column 1; NULL columns become
        // null.
        ProfileManagerEmail entity = new ProfileManagerEmail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // manager_email
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileManagerEmail entity, int offset) {
        // Overwrites both fields in place, including with null when a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setManager_email(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileManagerEmail entity, long rowId) {
        // Writes the row id back so the object now counts as having a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileManagerEmail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileManagerEmail entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
