/*
 * Maps WeatherForecastCache beans to the WEATHER_FORECAST_CACHE SQLite table through greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates and loads rows. Column
 * position is the shared contract: the Properties ordinals, the createTable column order, the
 * 1-based bind indexes and the 0-based cursor offsets all follow the order id, last_updated_new,
 * trip_id_server, forecasts, weather_forecasts, last_updated. Dates are stored as epoch
 * milliseconds, and a null field leaves its parameter unbound so it is written as NULL.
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
 * DAO for table "WEATHER_FORECAST_CACHE".
*/
public class WeatherForecastCacheDao extends AbstractDao<WeatherForecastCache, Long> {

    public static final String TABLENAME = "WEATHER_FORECAST_CACHE";

    /**
     * Properties of entity WeatherForecastCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to the _id column. Each ordinal equals the cursor
         * offset that readEntity uses for that column, so reordering these would shift every read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Last_updated_new = new Property(1, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Trip_id_server = new Property(2, String.class, "trip_id_server", false, "TRIP_ID_SERVER");
        public final static Property Forecasts = new Property(3, String.class, "forecasts", false, "FORECASTS");
        public final static Property Weather_forecasts = new Property(4, String.class, "weather_forecasts", false, "WEATHER_FORECASTS");
        public final static Property Last_updated = new Property(5, Integer.class, "last_updated", false, "LAST_UPDATED");
    }

    public WeatherForecastCacheDao(DaoConfig config) {
        super(config);
    }
    
    public WeatherForecastCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out row ids that are never reused, even after the
        // highest row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_FORECAST_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LAST_UPDATED_NEW\" INTEGER," + // 1: last_updated_new
                "\"TRIP_ID_SERVER\" TEXT," + // 2: trip_id_server
                "\"FORECASTS\" TEXT," + // 3: forecasts
                "\"WEATHER_FORECASTS\" TEXT," + // 4: weather_forecasts
                "\"LAST_UPDATED\" INTEGER);"); // 5: last_updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_FORECAST_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherForecastCache entity) {
        // The statement can be reused across entities, and a null field below skips its bind.
        // Clearing first stops a value left from the previous entity from being written where NULL
        // is meant.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            // For example, a Date 1.5 seconds after the epoch is stored as 1500.
            stmt.bindLong(2, last_updated_new.getTime());
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(3, trip_id_server);
        }
 
        String forecasts = entity.getForecasts();
        if (forecasts != null) {
            stmt.bindString(4, forecasts);
        }
 
        String weather_forecasts = entity.getWeather_forecasts();
        if (weather_forecasts != null) {
            stmt.bindString(5, weather_forecasts);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(6, last_updated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherForecastCache entity) {
        // Binds the same values as the DatabaseStatement overload, for the plain Android statement
        // type; a column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(2, last_updated_new.getTime());
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(3, trip_id_server);
        }
 
        String forecasts = entity.getForecasts();
        if (forecasts != null) {
            stmt.bindString(4, forecasts);
        }
 
        String weather_forecasts = entity.getWeather_forecasts();
        if (weather_forecasts != null) {
            stmt.bindString(5, weather_forecasts);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(6, last_updated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which is not 0 when other
        // columns come first. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WeatherForecastCache readEntity(Cursor cursor, int offset) {
        // Builds a new bean from six consecutive columns starting at offset; with offset 3,
        // forecasts comes from column 6. A NULL column becomes a null field, not 0 or an empty
        // string.
        WeatherForecastCache entity = new WeatherForecastCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // last_updated_new
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trip_id_server
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // forecasts
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // weather_forecasts
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // last_updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WeatherForecastCache entity, int offset) {
        // Overwrites every field of an existing bean in place, nulls included, so no value from
        // before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast_updated_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setTrip_id_server(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setForecasts(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeather_forecasts(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLast_updated(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WeatherForecastCache entity, long rowId) {
        // rowId is the id SQLite gave the new row. Writing it into the bean makes hasKey return
        // true, so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WeatherForecastCache entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeatherForecastCache entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
