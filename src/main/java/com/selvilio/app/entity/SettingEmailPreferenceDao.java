/*
 * Maps SettingEmailPreference objects to a SETTING_EMAIL_PREFERENCE table whose only column is the
 * auto-incremented _id. createTable and dropTable manage the schema, bindValues writes the id into
 * statements, and readEntity and readKey read it back from cursor column offset.
 * updateKeyAfterInsert stores the row id that SQLite assigns on insert.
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
 * DAO for table "SETTING_EMAIL_PREFERENCE".
*/
public class SettingEmailPreferenceDao extends AbstractDao<SettingEmailPreference, Long> {

    public static final String TABLENAME = "SETTING_EMAIL_PREFERENCE";

    /**
     * Properties of entity SettingEmailPreference.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public SettingEmailPreferenceDao(DaoConfig config) {
        super(config);
    }
    
    public SettingEmailPreferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With a lone primary-key column, a row carries no data besides its id.
        db.execSQL("CREATE TABLE " + constraint + "\"SETTING_EMAIL_PREFERENCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTING_EMAIL_PREFERENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SettingEmailPreference entity) {
        // Clearing first ensures a reused statement does not keep the previous entity's id bound
        // when this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, letting SQLite assign the next row id. AUTOINCREMENT keeps the
        // ids of deleted rows from being reused.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SettingEmailPreference entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SettingEmailPreference readEntity(Cursor cursor, int offset) {
        SettingEmailPreference entity = new SettingEmailPreference( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /**
     * Overwrites the id of an existing entity in place, and a NULL column sets it to null.
     */
    @Override
    public void readEntity(Cursor cursor, SettingEmailPreference entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /**
     * Writes the row id SQLite returned on insert back into the entity. For example, the first
     * insert into a newly created table gets 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(SettingEmailPreference entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SettingEmailPreference entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, and returns true once an id has been set or assigned.
     */
    @Override
    public boolean hasKey(SettingEmailPreference entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
