/*
 * Maps Airport objects to and from the AIRPORT SQLite table for greenDAO's AbstractDao, keyed by
 * the Long id in column _id. createTable and dropTable manage the schema, both bindValues
 * overloads copy the eight fields into a prepared statement, and readKey and the readEntity
 * methods read a cursor row back. Properties ordinal n, bind index n + 1 and cursor column offset
 * + n all name the same column, so the three must change together.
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
 * DAO for table "AIRPORT".
*/
public class AirportDao extends AbstractDao<Airport, Long> {

    public static final String TABLENAME = "AIRPORT";

    /**
     * Properties of entity Airport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to _id; the rest map to their
         * upper-case names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country_code = new Property(1, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Iata = new Property(2, String.class, "iata", false, "IATA");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property Airport = new Property(4, String.class, "airport", false, "AIRPORT");
        public final static Property Lat = new Property(5, String.class, "lat", false, "LAT");
        public final static Property Longi = new Property(6, String.class, "longi", false, "LONGI");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
    }

    public AirportDao(DaoConfig config) {
        super(config);
    }
    
    public AirportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "AIRPORT" (...), so
        // calling it when the table exists does nothing rather than fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes SQLite fill _id when NULL is inserted, and AUTOINCREMENT keeps
        // the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"AIRPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"COUNTRY_CODE\" TEXT," + // 1: country_code
                "\"IATA\" TEXT," + // 2: iata
                "\"COUNTRY\" TEXT," + // 3: country
                "\"AIRPORT\" TEXT," + // 4: airport
                "\"LAT\" TEXT," + // 5: lat
                "\"LONGI\" TEXT," + // 6: longi
                "\"CITY\" TEXT);"); // 7: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AIRPORT\"";
        // With ifExists false, execSQL fails when the table is missing.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Airport entity) {
        // The statement is reused and null fields are skipped below. Clearing first is what makes
        // a skipped field NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        String iata = entity.getIata();
        if (iata != null) {
            stmt.bindString(3, iata);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String airport = entity.getAirport();
        if (airport != null) {
            stmt.bindString(5, airport);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            // lat has ordinal 5 and so binds at index 6, because bind indices are 1-based.
            stmt.bindString(6, lat);
        }
 
        String longi = entity.getLongi();
        if (longi != null) {
            stmt.bindString(7, longi);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change to one must
     * be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Airport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        String iata = entity.getIata();
        if (iata != null) {
            stmt.bindString(3, iata);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String airport = entity.getAirport();
        if (airport != null) {
            stmt.bindString(5, airport);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }
 
        String longi = entity.getLongi();
        if (longi != null) {
            stmt.bindString(7, longi);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset; a NULL _id gives null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Airport readEntity(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the row. With offset 2, id is
        // read from column 2 and city from column 9.
        Airport entity = new Airport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iata
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // airport
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lat
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // longi
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // city
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Airport entity, int offset) {
        // Overwrites every field, including id, so NULL columns clear old values in the existing
        // entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIata(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAirport(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongi(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Airport entity, long rowId) {
        // Stores the row id SQLite gave the insert, so hasKey turns true and later getKey calls
        // return it; rowId is also returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Airport entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Airport entity) {
        // Precondition: entity is non-null, because getId is called on it directly. Returns true
        // once an id is set, either by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true marks instances as mutable; updateKeyAfterInsert and the three-argument readEntity
        // write into existing objects.
        return true;
    }
    
}
