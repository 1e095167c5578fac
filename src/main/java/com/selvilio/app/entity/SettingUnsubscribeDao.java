/*
 * Maps SettingUnsubscribe objects to the SETTING_UNSUBSCRIBE table through greenDAO's AbstractDao.
 * The columns id, name, type and status hold positions 0 to 3 in Properties, in CREATE TABLE and
 * in the cursor offsets, and positions 1 to 4 in the bind calls. A new column therefore has to go
 * in the same place in all of them. status is the only converted field: it is written as 1 or 0
 * and read back as true for any nonzero value.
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
 * DAO for table "SETTING_UNSUBSCRIBE".
*/
public class SettingUnsubscribeDao extends AbstractDao<SettingUnsubscribe, Long> {

    public static final String TABLENAME = "SETTING_UNSUBSCRIBE";

    /**
     * Properties of entity SettingUnsubscribe.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        /**
         * A Boolean property over an INTEGER column; the conversion lives in bindValues and
         * readEntity.
         */
        public final static Property Status = new Property(3, Boolean.class, "status", false, "STATUS");
    }

    public SettingUnsubscribeDao(DaoConfig config) {
        super(config);
    }
    
    public SettingUnsubscribeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, this is a plain CREATE TABLE, which fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SETTING_UNSUBSCRIBE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"STATUS\" INTEGER);"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTING_UNSUBSCRIBE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SettingUnsubscribe entity) {
        // Null fields below are skipped rather than bound, so without this reset a reused
        // statement would keep the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Boolean status = entity.getStatus();
        if (status != null) {
            // True becomes 1 and false becomes 0, while a null status is not bound and stays NULL.
            stmt.bindLong(4, status ? 1L: 0L);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and the two must be
     * kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SettingUnsubscribe entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Boolean status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads columns offset to offset+3 into a new entity. With offset 0, column 3 holding 0 gives
     * status false, 1 gives true, and NULL gives null.
     */
    @Override
    public SettingUnsubscribe readEntity(Cursor cursor, int offset) {
        SettingUnsubscribe entity = new SettingUnsubscribe( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // status
        );
        return entity;
    }
     
    /**
     * Overwrites all four fields of an existing entity, so a NULL column clears its field instead
     * of keeping the old value.
     */
    @Override
    public void readEntity(Cursor cursor, SettingUnsubscribe entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /**
     * Copies the row id assigned on insert into the entity, which is what getKey and hasKey then
     * report.
     */
    @Override
    protected final Long updateKeyAfterInsert(SettingUnsubscribe entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SettingUnsubscribe entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SettingUnsubscribe entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
