/*
 * Maps Airlines objects to and from the AIRLINES SQLite table for greenDAO's AbstractDao, keyed by
 * the Long id in column _id. createTable and dropTable manage the schema, both bindValues
 * overloads copy entity fields into a prepared statement, and readKey and the readEntity methods
 * copy a cursor row back. Each column keeps one number throughout: Properties ordinal n is bind
 * index n + 1 and cursor column offset + n. Adding or moving a column therefore means changing
 * every one of these places together.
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
 * DAO for table "AIRLINES".
*/
public class AirlinesDao extends AbstractDao<Airlines, Long> {

    public static final String TABLENAME = "AIRLINES";

    /**
     * Properties of entity Airlines.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key (fourth argument true), and it maps to the column _id
         * rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country_code = new Property(1, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property National_carrier = new Property(2, Boolean.class, "national_carrier", false, "NATIONAL_CARRIER");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
        public final static Property Icao = new Property(4, String.class, "icao", false, "ICAO");
        public final static Property Web_link = new Property(5, String.class, "web_link", false, "WEB_LINK");
        public final static Property Hours_checkin = new Property(6, Integer.class, "hours_checkin", false, "HOURS_CHECKIN");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Iata = new Property(8, String.class, "iata", false, "IATA");
    }

    public AirlinesDao(DaoConfig config) {
        super(config);
    }
    
    public AirlinesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "AIRLINES" (...), so a
        // second call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, inserting NULL there lets SQLite assign the id.
        // AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"AIRLINES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"COUNTRY_CODE\" TEXT," + // 1: country_code
                "\"NATIONAL_CARRIER\" INTEGER," + // 2: national_carrier
                "\"LINK\" TEXT," + // 3: link
                "\"ICAO\" TEXT," + // 4: icao
                "\"WEB_LINK\" TEXT," + // 5: web_link
                "\"HOURS_CHECKIN\" INTEGER," + // 6: hours_checkin
                "\"NAME\" TEXT," + // 7: name
                "\"IATA\" TEXT);"); // 8: iata
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AIRLINES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Airlines entity) {
        // The statement is reused from entity to entity and null fields are skipped below. Without
        // clearing, a value bound for the previous entity would stay; after clearing, every
        // unbound parameter is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert receives a new id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        Boolean national_carrier = entity.getNational_carrier();
        if (national_carrier != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(3, national_carrier ? 1L: 0L);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
 
        String icao = entity.getIcao();
        if (icao != null) {
            stmt.bindString(5, icao);
        }
 
        String web_link = entity.getWeb_link();
        if (web_link != null) {
            stmt.bindString(6, web_link);
        }
 
        Integer hours_checkin = entity.getHours_checkin();
        if (hours_checkin != null) {
            // The Integer widens to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(7, hours_checkin);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String iata = entity.getIata();
        if (iata != null) {
            // Bind indices are 1-based, one above the Properties ordinal: iata has ordinal 8 and
            // binds at 9.
            stmt.bindString(9, iata);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. The two must
     * stay identical, or rows written through one path would differ from rows written through the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Airlines entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        Boolean national_carrier = entity.getNational_carrier();
        if (national_carrier != null) {
            stmt.bindLong(3, national_carrier ? 1L: 0L);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
 
        String icao = entity.getIcao();
        if (icao != null) {
            stmt.bindString(5, icao);
        }
 
        String web_link = entity.getWeb_link();
        if (web_link != null) {
            stmt.bindString(6, web_link);
        }
 
        Integer hours_checkin = entity.getHours_checkin();
        if (hours_checkin != null) {
            stmt.bindLong(7, hours_checkin);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String iata = entity.getIata();
        if (iata != null) {
            stmt.bindString(9, iata);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. isNull is checked first so that a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Airlines readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so rows with other columns in
        // front still work. With offset 3, name is read from column 10.
        Airlines entity = new Airlines( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country_code
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // national_carrier
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // link
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icao
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // web_link
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // hours_checkin
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // iata
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Airlines entity, int offset) {
        // Overwrites every field, including id, so a column that is NULL in the row clears the old
        // value in the entity instead of leaving it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getShort(...) != 0 turns 1 into true and 0 into false, and any other nonzero stored
        // value also reads as true.
        entity.setNational_carrier(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcao(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeb_link(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHours_checkin(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIata(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Airlines entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it makes hasKey true from then on,
        // and it is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Airlines entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Airlines entity) {
        // Precondition: entity is non-null, because getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks instances as mutable; updateKeyAfterInsert and the three-argument
        // readEntity both write into existing objects.
        return true;
    }
    
}
