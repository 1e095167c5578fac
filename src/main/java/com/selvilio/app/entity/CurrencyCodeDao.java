/*
 * Maps CurrencyCode objects to the CURRENCY_CODE table for greenDAO: it creates and drops the
 * table, binds fields to prepared statements, rebuilds objects from cursor rows and writes the
 * generated key back after an insert. Column n of the table is Property ordinal n, bind index n +
 * 1 and cursor position offset + n, so a new column must take the same place in all four.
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
 * DAO for table "CURRENCY_CODE".
*/
public class CurrencyCodeDao extends AbstractDao<CurrencyCode, Long> {

    /**
     * The same name is written literally in createTable and dropTable, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "CURRENCY_CODE";

    /**
     * Properties of entity CurrencyCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Locale = new Property(1, String.class, "locale", false, "LOCALE");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
    }

    public CurrencyCodeDao(DaoConfig config) {
        super(config);
    }
    
    public CurrencyCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so it is SQLite's row id. An insert with a NULL _id
        // gets the next AUTOINCREMENT value.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENCY_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LOCALE\" TEXT," + // 1: locale
                "\"CODE\" TEXT);"); // 2: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENCY_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrencyCode entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would carry over the previous entity's locale or code.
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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrencyCode entity) {
        // Must bind exactly as the DatabaseStatement overload does, index for index.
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CurrencyCode readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field. Positions are relative to offset: with offset 4, for
        // example, the code is read from position 6.
        CurrencyCode entity = new CurrencyCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // locale
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrencyCode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocale(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CurrencyCode entity, long rowId) {
        // The row id of the insert equals _id, so the object now carries the key of the row just
        // written.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CurrencyCode entity) {
        // Returns null for a null entity. hasKey has no such check and needs a non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrencyCode entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the setters let the three-argument readEntity update an instance in
        // place.
        return true;
    }
    
}
