/*
 * Maps WeatherForecast beans to the WEATHER_FORECAST SQLite table through greenDAO's AbstractDao,
 * which calls these overrides to bind statements and to read cursor rows. The Properties ordinals,
 * the createTable column order, the bind indexes minus one and the cursor offsets all follow the
 * order id, date_new, last_updated_new, trip_id_server, icon. The two Date fields are stored as
 * epoch milliseconds, and the _id that SQLite assigns on insert is copied back into the bean.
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
 * DAO for table "WEATHER_FORECAST".
*/
public class WeatherForecastDao extends AbstractDao<WeatherForecast, Long> {

    public static final String TABLENAME = "WEATHER_FORECAST";

    /**
     * Properties of entity WeatherForecast.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is also the offset readEntity adds to its start column, so these must stay
         * in the same order as the columns in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date_new = new Property(1, java.util.Date.class, "date_new", false, "DATE_NEW");
        public final static Property Last_updated_new = new Property(2, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Trip_id_server = new Property(3, String.class, "trip_id_server", false, "TRIP_ID_SERVER");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
    }

    public WeatherForecastDao(DaoConfig config) {
        super(config);
    }
    
    public WeatherForecastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True adds IF NOT EXISTS, so the call does nothing when the table already exists instead
        // of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primary key is SQLite's row id. AUTOINCREMENT keeps ids from being reused after
        // deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_FORECAST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"DATE_NEW\" INTEGER," + // 1: date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 2: last_updated_new
                "\"TRIP_ID_SERVER\" TEXT," + // 3: trip_id_server
                "\"ICON\" TEXT);"); // 4: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_FORECAST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherForecast entity) {
        // Any field that is null below is left unbound, so clearing first makes it NULL rather
        // than a value kept from the previous entity bound to this statement.
        stmt.clearBindings();
 
        // When the id is null the insert leaves _id NULL, and SQLite fills in a fresh row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date date_new = entity.getDate_new();
        if (date_new != null) {
            // Both Date columns hold getTime() milliseconds; a Date 2 seconds after the epoch
            // binds as 2000.
            stmt.bindLong(2, date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(3, last_updated_new.getTime());
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(4, trip_id_server);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherForecast entity) {
        // Binds the same values as the overload above, for Android's own statement type; both must
        // change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date date_new = entity.getDate_new();
        if (date_new != null) {
            stmt.bindLong(2, date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(3, last_updated_new.getTime());
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(4, trip_id_server);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WeatherForecast readEntity(Cursor cursor, int offset) {
        // Reads five columns starting at offset; with offset 2, trip_id_server comes from column 5
        // and icon from column 6. A NULL column gives a null field.
        WeatherForecast entity = new WeatherForecast( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // date_new
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // last_updated_new
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // trip_id_server
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // icon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WeatherForecast entity, int offset) {
        // Fills an existing bean instead of creating one, overwriting every field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLast_updated_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setTrip_id_server(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WeatherForecast entity, long rowId) {
        // Stores SQLite's new row id in the bean, so hasKey is true from here on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WeatherForecast entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeatherForecast entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
