/*
 * Maps OfflineApiCall objects to and from the OFFLINE_API_CALL SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the schema. The
 * bindValues overloads copy an entity into a statement for insert or update, and readEntity and
 * readKey rebuild entities or keys from cursor rows. Properties ordinals, DDL column order, bind
 * indexes (ordinal plus one) and cursor offsets all follow the same order, 0 to 5.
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
 * DAO for table "OFFLINE_API_CALL".
*/
public class OfflineApiCallDao extends AbstractDao<OfflineApiCall, Long> {

    public static final String TABLENAME = "OFFLINE_API_CALL";

    /**
     * Properties of entity OfflineApiCall.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the cursor offset and one less than the bind index, so Timestamp,
         * with ordinal 5, is read at offset + 5 and bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_server = new Property(1, String.class, "id_server", false, "ID_SERVER");
        public final static Property Api_params = new Property(2, String.class, "api_params", false, "API_PARAMS");
        public final static Property Api_name = new Property(3, String.class, "api_name", false, "API_NAME");
        public final static Property Api_body = new Property(4, String.class, "api_body", false, "API_BODY");
        public final static Property Timestamp = new Property(5, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public OfflineApiCallDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineApiCallDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for, so a call with ifNotExists false fails if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIMESTAMP is a plain INTEGER holding whatever Long the entity carries; SQLite fills _id
        // when an insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_API_CALL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ID_SERVER\" TEXT," + // 1: id_server
                "\"API_PARAMS\" TEXT," + // 2: api_params
                "\"API_NAME\" TEXT," + // 3: api_name
                "\"API_BODY\" TEXT," + // 4: api_body
                "\"TIMESTAMP\" INTEGER);"); // 5: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table is an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_API_CALL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineApiCall entity) {
        // Clearing first turns every parameter skipped below for a null field into SQL NULL,
        // instead of leaving a value from the entity bound before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound for a new entity lets AUTOINCREMENT choose the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String api_params = entity.getApi_params();
        if (api_params != null) {
            stmt.bindString(3, api_params);
        }
 
        String api_name = entity.getApi_name();
        if (api_name != null) {
            stmt.bindString(4, api_name);
        }
 
        String api_body = entity.getApi_body();
        if (api_body != null) {
            stmt.bindString(5, api_body);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(6, timestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineApiCall entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same fields at the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String api_params = entity.getApi_params();
        if (api_params != null) {
            stmt.bindString(3, api_params);
        }
 
        String api_name = entity.getApi_name();
        if (api_name != null) {
            stmt.bindString(4, api_name);
        }
 
        String api_body = entity.getApi_body();
        if (api_body != null) {
            stmt.bindString(5, api_body);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(6, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OfflineApiCall readEntity(Cursor cursor, int offset) {
        // With offset 2, id is read from column 2 and timestamp from column 7; NULL columns become
        // null fields rather than 0.
        OfflineApiCall entity = new OfflineApiCall( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // api_params
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // api_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // api_body
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OfflineApiCall entity, int offset) {
        // Refreshes an existing object in place, overwriting every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_server(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApi_params(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApi_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApi_body(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OfflineApiCall entity, long rowId) {
        // Stores the new row id on the entity, so hasKey and getKey see it from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OfflineApiCall entity) {
        // Returns null for a null entity, unlike hasKey, which calls getId on its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfflineApiCall entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the key write-back in updateKeyAfterInsert and the in-place refresh in the
        // three-argument readEntity.
        return true;
    }
    
}
