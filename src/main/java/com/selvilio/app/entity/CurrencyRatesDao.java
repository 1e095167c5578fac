/*
 * Maps CurrencyRates objects to the CURRENCY_RATES table for greenDAO: it creates and drops the
 * table, binds fields to prepared statements, rebuilds objects from cursor rows and writes the
 * generated key back after an insert. Column n of the table is Property ordinal n, bind index n +
 * 1 and cursor position offset + n. The rate is the one column that is always written and is never
 * read as null.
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
 * DAO for table "CURRENCY_RATES".
*/
public class CurrencyRatesDao extends AbstractDao<CurrencyRates, Long> {

    /**
     * createTable and dropTable write this name literally, so renaming the table means changing
     * all three.
     */
    public static final String TABLENAME = "CURRENCY_RATES";

    /**
     * Properties of entity CurrencyRates.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Locale = new Property(1, String.class, "locale", false, "LOCALE");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        /**
         * Typed float.class rather than a boxed class, matching the primitive rate field.
         */
        public final static Property Rate = new Property(3, float.class, "rate", false, "RATE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    }

    public CurrencyRatesDao(DaoConfig config) {
        super(config);
    }
    
    public CurrencyRatesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The RATE column is NOT NULL, which the primitive field satisfies because bindValues
        // always supplies parameter 4. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENCY_RATES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LOCALE\" TEXT," + // 1: locale
                "\"CODE\" TEXT," + // 2: code
                "\"RATE\" REAL NOT NULL ," + // 3: rate
                "\"NAME\" TEXT);"); // 4: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENCY_RATES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrencyRates entity) {
        // Old values are cleared because null fields are skipped below and would otherwise keep
        // whatever the last entity bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String locale = entity.getLocale();
        if (locale != null) {
            stmt.bindString(2, locale);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        // The primitive float needs no null check. It is widened to double for binding, so a rate
        // of 1.5f is stored as 1.5.
        stmt.bindDouble(4, entity.getRate());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrencyRates entity) {
        // Must stay identical to the DatabaseStatement overload, including the unconditional rate
        // binding at index 4.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String locale = entity.getLocale();
        if (locale != null) {
            stmt.bindString(2, locale);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        stmt.bindDouble(4, entity.getRate());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CurrencyRates readEntity(Cursor cursor, int offset) {
        // The rate at offset + 3 is read with getFloat and no isNull test, since its column is NOT
        // NULL. The other columns map NULL to null.
        CurrencyRates entity = new CurrencyRates( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // locale
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.getFloat(offset + 3), // rate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrencyRates entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocale(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRate(cursor.getFloat(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CurrencyRates entity, long rowId) {
        // _id is the row id, so the rowId returned by the insert becomes the entity's key and is
        // returned boxed.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CurrencyRates entity) {
        // Looks up the key without failing on a null entity. hasKey, by contrast, needs a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrencyRates entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
