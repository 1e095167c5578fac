/*
 * Converts Vaccine objects to and from the seven-column VACCINE table for greenDAO's AbstractDao,
 * which runs inserts, updates, queries and deletes and calls these overrides for each row.
 * Property indexes 0 to 6, the SQL column order, bind positions 1 to 7 and cursor offsets offset+0
 * to offset+6 all describe the same sequence, id through last_updated. Every field is skipped when
 * null on binding and null-checked on reading, so null survives a round trip on every column.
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
 * DAO for table "VACCINE".
*/
public class VaccineDao extends AbstractDao<Vaccine, Long> {

    public static final String TABLENAME = "VACCINE";

    /**
     * Properties of entity Vaccine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key mapped to _id; the other six are ordinary columns named in
         * upper case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_server = new Property(1, String.class, "id_server", false, "ID_SERVER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Brand_id = new Property(3, String.class, "brand_id", false, "BRAND_ID");
        public final static Property Country_code = new Property(4, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Dates = new Property(5, String.class, "dates", false, "DATES");
        /**
         * The Long type matches the INTEGER column and the bindLong and getLong calls used for it.
         */
        public final static Property Last_updated = new Property(6, Long.class, "last_updated", false, "LAST_UPDATED");
    }

    public VaccineDao(DaoConfig config) {
        super(config);
    }
    
    public VaccineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Five TEXT columns and one INTEGER column follow _id; none is NOT NULL, matching the
        // boxed Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"VACCINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ID_SERVER\" TEXT," + // 1: id_server
                "\"NAME\" TEXT," + // 2: name
                "\"BRAND_ID\" TEXT," + // 3: brand_id
                "\"COUNTRY_CODE\" TEXT," + // 4: country_code
                "\"DATES\" TEXT," + // 5: dates
                "\"LAST_UPDATED\" INTEGER);"); // 6: last_updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VACCINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Vaccine entity) {
        // The statement is reused, so clearing stops a field that is null now from keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Each position is the Property index plus one: id at 1 through last_updated at 7.
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindString(4, brand_id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(5, country_code);
        }
 
        String dates = entity.getDates();
        if (dates != null) {
            // dates is written as plain text, in whatever form the entity holds it.
            stmt.bindString(6, dates);
        }
 
        Long last_updated = entity.getLast_updated();
        if (last_updated != null) {
            // A null last_updated stays unbound and is stored as NULL, which readEntity turns back
            // into null rather than 0.
            stmt.bindLong(7, last_updated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Vaccine entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; the two must bind
        // identically.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindString(4, brand_id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(5, country_code);
        }
 
        String dates = entity.getDates();
        if (dates != null) {
            stmt.bindString(6, dates);
        }
 
        Long last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(7, last_updated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Vaccine readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order; since five of them are Strings,
        // reordering that constructor without changing this call would still compile but put
        // values in the wrong fields.
        Vaccine entity = new Vaccine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brand_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dates
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // last_updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Vaccine entity, int offset) {
        // Refills an existing instance in place; each NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_server(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDates(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLast_updated(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Vaccine entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Vaccine entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Vaccine entity) {
        // Dereferences the entity, so a null argument throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Answering true marks these entities as mutable for the base class.
        return true;
    }
    
}
