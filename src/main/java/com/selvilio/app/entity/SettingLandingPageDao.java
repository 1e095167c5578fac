/*
 * Maps SettingLandingPage objects to the SETTING_LANDING_PAGE table through greenDAO's
 * AbstractDao. The columns id, name and is_visible sit at positions 0 to 2 in the Properties
 * ordinals, the CREATE TABLE order and the cursor offsets, and the bind indices are one higher.
 * The boolean travels as an INTEGER: bindValues writes 1 or 0, and readEntity turns any nonzero
 * value back into true.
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
 * DAO for table "SETTING_LANDING_PAGE".
*/
public class SettingLandingPageDao extends AbstractDao<SettingLandingPage, Long> {

    public static final String TABLENAME = "SETTING_LANDING_PAGE";

    /**
     * Properties of entity SettingLandingPage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared as Boolean.class although the column type is INTEGER. The 1/0 conversion
         * happens in bindValues and readEntity.
         */
        public final static Property Is_visible = new Property(2, Boolean.class, "is_visible", false, "IS_VISIBLE");
    }

    public SettingLandingPageDao(DaoConfig config) {
        super(config);
    }
    
    public SettingLandingPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SETTING_LANDING_PAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IS_VISIBLE\" INTEGER);"); // 2: is_visible
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTING_LANDING_PAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SettingLandingPage entity) {
        // Clearing first keeps a previous entity's value out of the slots this entity leaves null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean is_visible = entity.getIs_visible();
        if (is_visible != null) {
            // For example, true binds 1 and false binds 0. Null binds nothing, so the column stays
            // NULL.
            stmt.bindLong(3, is_visible ? 1L: 0L);
        }
    }

    /**
     * Same binding as above, but for Android's SQLiteStatement, so both overloads must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SettingLandingPage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean is_visible = entity.getIs_visible();
        if (is_visible != null) {
            stmt.bindLong(3, is_visible ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from columns offset to offset+2. For is_visible, NULL gives null and any
     * nonzero value gives true, so 1 or 2 read as true and 0 reads as false.
     */
    @Override
    public SettingLandingPage readEntity(Cursor cursor, int offset) {
        SettingLandingPage entity = new SettingLandingPage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0 // is_visible
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place with the same conversions, setting a field to null
     * wherever its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, SettingLandingPage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_visible(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
     }
    
    /**
     * Stores SQLite's row id from the insert on the entity, so later updates target the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SettingLandingPage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, whereas hasKey has no such check and needs a non-null
     * entity.
     */
    @Override
    public Long getKey(SettingLandingPage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SettingLandingPage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
