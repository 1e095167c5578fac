/*
 * Maps WhatNew beans to the WHAT_NEW table through greenDAO's AbstractDao. The table has a single
 * autoincrement _id column, so a row carries nothing but its id. Inserting a bean with a null id
 * lets SQLite assign the next id, which updateKeyAfterInsert then copies back into the bean.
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
 * DAO for table "WHAT_NEW".
*/
public class WhatNewDao extends AbstractDao<WhatNew, Long> {

    public static final String TABLENAME = "WHAT_NEW";

    /**
     * Properties of entity WhatNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WhatNewDao(DaoConfig config) {
        super(config);
    }
    
    public WhatNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With the key as the only column, an insert that binds nothing still creates a row with a
        // fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"WHAT_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WHAT_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WhatNew entity) {
        stmt.clearBindings();
 
        // A null id leaves the only parameter NULL, so the insert gets an autoincremented id; a
        // set id inserts under that exact value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WhatNew entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WhatNew readEntity(Cursor cursor, int offset) {
        WhatNew entity = new WhatNew( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WhatNew entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WhatNew entity, long rowId) {
        // Once this has run, hasKey returns true for the bean, so it can be updated or deleted by
        // id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WhatNew entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WhatNew entity) {
        // False for a bean that has not been inserted and was given no id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
