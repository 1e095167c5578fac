/*
 * Maps LogRecordTime objects to the single-column LOG_RECORD_TIME table for greenDAO's AbstractDao
 * base class. The static createTable and dropTable run plain DDL. The base class drives the
 * instance methods: bindValues fills an insert or update statement from an entity, readKey and
 * readEntity turn cursor columns back into a key or entity, and updateKeyAfterInsert stores the
 * row id SQLite assigned. Statement parameters are numbered from 1, while cursor columns are read
 * at offset plus the property ordinal counted from 0, so both must keep the same order.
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
 * DAO for table "LOG_RECORD_TIME".
*/
public class LogRecordTimeDao extends AbstractDao<LogRecordTime, Long> {

    public static final String TABLENAME = "LOG_RECORD_TIME";

    /**
     * Properties of entity LogRecordTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties the Java field id to the column named _id, and the true flag marks it as
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LogRecordTimeDao(DaoConfig config) {
        super(config);
    }
    
    public LogRecordTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_RECORD_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_RECORD_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogRecordTime entity) {
        // Clears earlier values so that a null id, which is left unbound, goes in as NULL and lets
        // AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogRecordTime entity) {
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
    public LogRecordTime readEntity(Cursor cursor, int offset) {
        LogRecordTime entity = new LogRecordTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LogRecordTime entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LogRecordTime entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LogRecordTime entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogRecordTime entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
