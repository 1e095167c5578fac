/*
 * Maps TravelStat objects to and from the TRAVEL_STAT SQLite table for the greenDAO base class.
 * Column positions are fixed by the Properties ordinals. createTable declares the columns in that
 * order, bindValues writes field N to statement parameter N+1, and readEntity reads field N from
 * cursor column offset+N, so all three must change together. On insert the base class binds the
 * entity, then calls updateKeyAfterInsert to copy the new row id back onto the object. getKey and
 * hasKey let the base class tell new objects from stored ones.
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
 * DAO for table "TRAVEL_STAT".
*/
public class TravelStatDao extends AbstractDao<TravelStat, Long> {

    public static final String TABLENAME = "TRAVEL_STAT";

    /**
     * Properties of entity TravelStat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. Its column is named _id rather than ID, and ordinal
         * 0 makes it statement parameter 1 and cursor column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Level = new Property(2, String.class, "level", false, "LEVEL");
        public final static Property Min = new Property(3, Integer.class, "min", false, "MIN");
        public final static Property Max = new Property(4, Integer.class, "max", false, "MAX");
        public final static Property Value = new Property(5, Integer.class, "value", false, "VALUE");
        public final static Property Countries_code = new Property(6, String.class, "countries_code", false, "COUNTRIES_CODE");
    }

    public TravelStatDao(DaoConfig config) {
        super(config);
    }
    
    public TravelStatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_STAT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LEVEL\" TEXT," + // 2: level
                "\"MIN\" INTEGER," + // 3: min
                "\"MAX\" INTEGER," + // 4: max
                "\"VALUE\" INTEGER," + // 5: value
                "\"COUNTRIES_CODE\" TEXT);"); // 6: countries_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_STAT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelStat entity) {
        // Clearing first matters because the statement is reused. Without it, a parameter left
        // unbound below because its field is null would keep the previous entity's value instead
        // of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so _id gets NULL and SQLite's AUTOINCREMENT assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(3, level);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            // The Integer is widened to long for binding; SQLite holds INTEGER column values as
            // 64-bit numbers.
            stmt.bindLong(4, min);
        }
 
        Integer max = entity.getMax();
        if (max != null) {
            stmt.bindLong(5, max);
        }
 
        Integer value = entity.getValue();
        if (value != null) {
            stmt.bindLong(6, value);
        }
 
        String countries_code = entity.getCountries_code();
        if (countries_code != null) {
            stmt.bindString(7, countries_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelStat entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(3, level);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(4, min);
        }
 
        Integer max = entity.getMax();
        if (max != null) {
            stmt.bindLong(5, max);
        }
 
        Integer value = entity.getValue();
        if (value != null) {
            stmt.bindLong(6, value);
        }
 
        String countries_code = entity.getCountries_code();
        if (countries_code != null) {
            stmt.bindString(7, countries_code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same reader works when
        // they follow other columns; with offset 0 the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelStat readEntity(Cursor cursor, int offset) {
        // Each field reads column offset + ordinal. With offset 2, name is column 3 and
        // countries_code is column 8. A NULL column yields a null field, not 0 or an empty string.
        TravelStat entity = new TravelStat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // level
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // min
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // max
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // value
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // countries_code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelStat entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMin(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMax(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCountries_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TravelStat entity, long rowId) {
        // rowId is the id SQLite assigned to the row just inserted. Storing it lets a later update
        // or delete of this same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelStat entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelStat entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null. False means
        // the object has no id, for instance because it has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
