/*
 * Maps EmergencyServiceNumber objects to and from the EMERGENCY_SERVICE_NUMBER SQLite table
 * through greenDAO's AbstractDao, keyed by the Long id. createTable and dropTable handle the
 * schema; the bindValues overloads copy the six fields into statement parameters; readKey and the
 * two readEntity methods rebuild entities from cursor rows. After an insert the new row id is
 * written back into the entity, and getKey and hasKey then report it. Properties, the CREATE
 * statement, both binders and both readers share one column order, so a schema change has to touch
 * all of them.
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
 * DAO for table "EMERGENCY_SERVICE_NUMBER".
*/
public class EmergencyServiceNumberDao extends AbstractDao<EmergencyServiceNumber, Long> {

    public static final String TABLENAME = "EMERGENCY_SERVICE_NUMBER";

    /**
     * Properties of entity EmergencyServiceNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset of _id, and true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country = new Property(1, String.class, "country", false, "COUNTRY");
        public final static Property Country_code = new Property(2, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Country_label = new Property(3, String.class, "country_label", false, "COUNTRY_LABEL");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Number = new Property(5, String.class, "number", false, "NUMBER");
    }

    public EmergencyServiceNumberDao(DaoConfig config) {
        super(config);
    }
    
    public EmergencyServiceNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating an existing
        // table fails. _id as INTEGER PRIMARY KEY is the row id, and AUTOINCREMENT prevents
        // deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"EMERGENCY_SERVICE_NUMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"COUNTRY\" TEXT," + // 1: country
                "\"COUNTRY_CODE\" TEXT," + // 2: country_code
                "\"COUNTRY_LABEL\" TEXT," + // 3: country_label
                "\"TYPE\" TEXT," + // 4: type
                "\"NUMBER\" TEXT);"); // 5: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false for ifExists makes the DROP fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMERGENCY_SERVICE_NUMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmergencyServiceNumber entity) {
        // The clear comes first because null fields are skipped below; without it they would keep
        // the last entity's bound values instead of going in as NULL. Bind index is ordinal plus
        // one: number has ordinal 5 and binds at 6.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(3, country_code);
        }
 
        String country_label = entity.getCountry_label();
        if (country_label != null) {
            stmt.bindString(4, country_label);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(6, number);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmergencyServiceNumber entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must not drift apart.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(3, country_code);
        }
 
        String country_label = entity.getCountry_label();
        if (country_label != null) {
            stmt.bindString(4, country_label);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(6, number);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the row, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EmergencyServiceNumber readEntity(Cursor cursor, int offset) {
        // isNull guards each read so NULL columns become null fields; getLong alone could not
        // return null. With offset 4, id is column 4 and number is column 9.
        EmergencyServiceNumber entity = new EmergencyServiceNumber( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // country_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country_label
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // number
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EmergencyServiceNumber entity, int offset) {
        // Refills an existing instance, overwriting every field including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry_label(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EmergencyServiceNumber entity, long rowId) {
        // rowId is the _id of the new row, since _id is the row id; after this, hasKey returns
        // true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EmergencyServiceNumber entity) {
        // A null entity gives a null key, while hasKey dereferences its argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmergencyServiceNumber entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True since every field has a setter, which lets the in-place readEntity above be used.
        return true;
    }
    
}
