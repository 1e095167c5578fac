/*
 * Maps ResponseCache objects to the RESPONSE_CACHE SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the bindValues pair writes an entity into insert or
 * update statements, and readKey and the readEntity pair turn cursor rows back into entities. Each
 * column keeps one fixed position in the Properties ordinals, the CREATE TABLE order and the
 * 0-based cursor offsets, and the 1-based bind indices are one higher. Adding or reordering a
 * column therefore means changing all of them together.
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
 * DAO for table "RESPONSE_CACHE".
*/
public class ResponseCacheDao extends AbstractDao<ResponseCache, Long> {

    public static final String TABLENAME = "RESPONSE_CACHE";

    /**
     * Properties of entity ResponseCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity uses, and bindValues uses it
         * plus one. Only Id is marked as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Api_name = new Property(1, String.class, "api_name", false, "API_NAME");
        public final static Property Params = new Property(2, String.class, "params", false, "PARAMS");
        public final static Property Response = new Property(3, String.class, "response", false, "RESPONSE");
        public final static Property Timestamp = new Property(4, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public ResponseCacheDao(DaoConfig config) {
        super(config);
    }
    
    public ResponseCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "RESPONSE_CACHE", which
        // does nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESPONSE_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"API_NAME\" TEXT," + // 1: api_name
                "\"PARAMS\" TEXT," + // 2: params
                "\"RESPONSE\" TEXT," + // 3: response
                "\"TIMESTAMP\" INTEGER);"); // 4: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESPONSE_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResponseCache entity) {
        // A statement may be reused across entities, and null fields below are skipped rather than
        // bound. Without this reset, the previous entity's value would stay in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks a new row id for the INTEGER PRIMARY
        // KEY on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String api_name = entity.getApi_name();
        if (api_name != null) {
            stmt.bindString(2, api_name);
        }
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(3, params);
        }
 
        String response = entity.getResponse();
        if (response != null) {
            stmt.bindString(4, response);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(5, timestamp);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must stay in step, or rows would differ depending on which path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResponseCache entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String api_name = entity.getApi_name();
        if (api_name != null) {
            stmt.bindString(2, api_name);
        }
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(3, params);
        }
 
        String response = entity.getResponse();
        if (response != null) {
            stmt.bindString(4, response);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(5, timestamp);
        }
    }

    /**
     * Checks isNull first, so a missing key comes back as null rather than as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from five columns starting at offset, so offset 0 reads columns 0 to 4
     * in constructor order. Each SQL NULL becomes a Java null.
     */
    @Override
    public ResponseCache readEntity(Cursor cursor, int offset) {
        ResponseCache entity = new ResponseCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // api_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // params
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // response
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // timestamp
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place. A NULL column sets its field to null,
     * so no earlier value survives.
     */
    @Override
    public void readEntity(Cursor cursor, ResponseCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApi_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParams(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResponse(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /**
     * Receives SQLite's row id after an insert and stores it as the entity's id, which getKey and
     * hasKey then report.
     */
    @Override
    protected final Long updateKeyAfterInsert(ResponseCache entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ResponseCache entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResponseCache entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
