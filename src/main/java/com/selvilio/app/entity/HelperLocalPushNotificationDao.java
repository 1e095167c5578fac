/*
 * Maps HelperLocalPushNotification objects to the two-column HELPER_LOCAL_PUSH_NOTIFICATION table
 * for greenDAO's AbstractDao. The id is stored as a Long in column 0, and the Date as epoch
 * milliseconds in column 1. bindValues writes these values to parameters 1 and 2, and readEntity
 * reads them back from offset and offset plus one. updateKeyAfterInsert sets the id once SQLite
 * has assigned a row id.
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
 * DAO for table "HELPER_LOCAL_PUSH_NOTIFICATION".
*/
public class HelperLocalPushNotificationDao extends AbstractDao<HelperLocalPushNotification, Long> {

    public static final String TABLENAME = "HELPER_LOCAL_PUSH_NOTIFICATION";

    /**
     * Properties of entity HelperLocalPushNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 fixes this field's bind index at 2 and its cursor position at offset plus 1.
         */
        public final static Property Flight_arrival_date_time_new = new Property(1, java.util.Date.class, "flight_arrival_date_time_new", false, "FLIGHT_ARRIVAL_DATE_TIME_NEW");
    }

    public HelperLocalPushNotificationDao(DaoConfig config) {
        super(config);
    }
    
    public HelperLocalPushNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because the key is AUTOINCREMENT, SQLite does not reuse the row ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HELPER_LOCAL_PUSH_NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"FLIGHT_ARRIVAL_DATE_TIME_NEW\" INTEGER);"); // 1: flight_arrival_date_time_new
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HELPER_LOCAL_PUSH_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HelperLocalPushNotification entity) {
        // Clears old parameters first, so a null field is stored as NULL rather than as a value
        // left by an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date flight_arrival_date_time_new = entity.getFlight_arrival_date_time_new();
        if (flight_arrival_date_time_new != null) {
            // getTime gives milliseconds since the epoch. For example, new Date(60000L) binds
            // 60000.
            stmt.bindLong(2, flight_arrival_date_time_new.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HelperLocalPushNotification entity) {
        // Mirrors the DatabaseStatement overload for an Android SQLiteStatement, and the two
        // overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date flight_arrival_date_time_new = entity.getFlight_arrival_date_time_new();
        if (flight_arrival_date_time_new != null) {
            stmt.bindLong(2, flight_arrival_date_time_new.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * A NULL column gives a null Date. Otherwise, the stored milliseconds become a new Date
     * instance that is separate from the one that was written.
     */
    @Override
    public HelperLocalPushNotification readEntity(Cursor cursor, int offset) {
        // The two cursor values go to the constructor by position, with id first and the Date
        // second.
        HelperLocalPushNotification entity = new HelperLocalPushNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)) // flight_arrival_date_time_new
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HelperLocalPushNotification entity, int offset) {
        // Refreshes an existing instance in place by overwriting both of its fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFlight_arrival_date_time_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HelperLocalPushNotification entity, long rowId) {
        // rowId is a primitive long, so the stored id is never null after this call.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HelperLocalPushNotification entity) {
        // This method is null-safe, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HelperLocalPushNotification entity) {
        // Throws NullPointerException when entity is null, so callers must pass an entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
