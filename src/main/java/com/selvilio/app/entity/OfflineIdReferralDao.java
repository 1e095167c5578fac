/*
 * Maps OfflineIdReferral objects to the three-column OFFLINE_ID_REFERRAL table through greenDAO's
 * AbstractDao. Properties, the CREATE TABLE column list, the 1-based bind indexes in bindValues
 * and the 0-based cursor offsets in readEntity all follow one column order (_id, OFFLINE_ID,
 * LIVE_ID), so adding or moving a column means changing all four together. On insert, greenDAO
 * fills a statement with bindValues and passes the new row id to updateKeyAfterInsert; on load it
 * builds objects with readEntity.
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
 * DAO for table "OFFLINE_ID_REFERRAL".
*/
public class OfflineIdReferralDao extends AbstractDao<OfflineIdReferral, Long> {

    public static final String TABLENAME = "OFFLINE_ID_REFERRAL";

    /**
     * Properties of entity OfflineIdReferral.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity adds to its offset, and true
         * marks _id as the primary key that getKey and hasKey read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Offline_id = new Property(1, String.class, "offline_id", false, "OFFLINE_ID");
        public final static Property Live_id = new Property(2, String.class, "live_id", false, "LIVE_ID");
    }

    public OfflineIdReferralDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineIdReferralDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, SQLite raises an
        // error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_ID_REFERRAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"OFFLINE_ID\" TEXT," + // 1: offline_id
                "\"LIVE_ID\" TEXT);"); // 2: live_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_ID_REFERRAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineIdReferral entity) {
        // Statements are reused for many entities, so old bindings are cleared first and a null
        // field is sent as SQL NULL rather than the previous entity's value; for example,
        // offline_id "a" with live_id null binds index 2 to "a" and leaves index 3 NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns the next AUTOINCREMENT value; an id
            // already in the table breaks the PRIMARY KEY constraint.
            stmt.bindLong(1, id);
        }
 
        String offline_id = entity.getOffline_id();
        if (offline_id != null) {
            stmt.bindString(2, offline_id);
        }
 
        String live_id = entity.getLive_id();
        if (live_id != null) {
            stmt.bindString(3, live_id);
        }
    }

    /**
     * Same index mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
     * the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineIdReferral entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String offline_id = entity.getOffline_id();
        if (offline_id != null) {
            stmt.bindString(2, offline_id);
        }
 
        String live_id = entity.getLive_id();
        if (live_id != null) {
            stmt.bindString(3, live_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offset lets the three columns start partway through a cursor row; each isNull check
     * keeps a NULL column as null instead of a number or empty value.
     */
    @Override
    public OfflineIdReferral readEntity(Cursor cursor, int offset) {
        OfflineIdReferral entity = new OfflineIdReferral( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // offline_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // live_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OfflineIdReferral entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOffline_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLive_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The row id returned by the insert becomes the entity's id; after an insert that returns 7,
     * getId() is 7 and hasKey is true.
     */
    @Override
    protected final Long updateKeyAfterInsert(OfflineIdReferral entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OfflineIdReferral entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; AbstractDao's save() uses this to choose between update and
     * insert.
     */
    @Override
    public boolean hasKey(OfflineIdReferral entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
