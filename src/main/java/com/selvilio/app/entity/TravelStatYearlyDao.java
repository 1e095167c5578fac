/*
 * Persists TravelStatYearly objects in the TRAVEL_STAT_YEARLY table through greenDAO's
 * AbstractDao. The eight Properties ordinals fix the layout. createTable declares the columns in
 * that order, both bindValues overloads bind field N at index N+1, and both readEntity methods
 * read field N from column offset+N. The public isExpanded flag on the entity is outside this
 * mapping and is never written or read here. After an insert, updateKeyAfterInsert sets the
 * generated id on the object, which hasKey and getKey then report.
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
 * DAO for table "TRAVEL_STAT_YEARLY".
*/
public class TravelStatYearlyDao extends AbstractDao<TravelStatYearly, Long> {

    public static final String TABLENAME = "TRAVEL_STAT_YEARLY";

    /**
     * Properties of entity TravelStatYearly.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Year is stored as TEXT, so ordering or comparing on this column in SQL is by string, not
         * by number.
         */
        public final static Property Year = new Property(1, String.class, "year", false, "YEAR");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Level = new Property(3, String.class, "level", false, "LEVEL");
        public final static Property Min = new Property(4, Integer.class, "min", false, "MIN");
        public final static Property Max = new Property(5, Integer.class, "max", false, "MAX");
        public final static Property Value = new Property(6, Integer.class, "value", false, "VALUE");
        public final static Property Countries_code = new Property(7, String.class, "countries_code", false, "COUNTRIES_CODE");
    }

    public TravelStatYearlyDao(DaoConfig config) {
        super(config);
    }
    
    public TravelStatYearlyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Prefixes IF NOT EXISTS only when ifNotExists is true. Column order here must stay equal
        // to the Properties ordinals, since binding and reading use positions, not names.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_STAT_YEARLY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"YEAR\" TEXT," + // 1: year
                "\"NAME\" TEXT," + // 2: name
                "\"LEVEL\" TEXT," + // 3: level
                "\"MIN\" INTEGER," + // 4: min
                "\"MAX\" INTEGER," + // 5: max
                "\"VALUE\" INTEGER," + // 6: value
                "\"COUNTRIES_CODE\" TEXT);"); // 7: countries_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_STAT_YEARLY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelStatYearly entity) {
        // The statement is reused across entities. Clearing it makes every parameter skipped
        // below, because its field is null, go in as SQL NULL rather than a stale value from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite's AUTOINCREMENT chooses the row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String year = entity.getYear();
        if (year != null) {
            // year is bound as a string as given; no format is enforced here.
            stmt.bindString(2, year);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(4, level);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(5, min);
        }
 
        Integer max = entity.getMax();
        if (max != null) {
            stmt.bindLong(6, max);
        }
 
        Integer value = entity.getValue();
        if (value != null) {
            stmt.bindLong(7, value);
        }
 
        String countries_code = entity.getCountries_code();
        if (countries_code != null) {
            stmt.bindString(8, countries_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelStatYearly entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(2, year);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(4, level);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(5, min);
        }
 
        Integer max = entity.getMax();
        if (max != null) {
            stmt.bindLong(6, max);
        }
 
        Integer value = entity.getValue();
        if (value != null) {
            stmt.bindLong(7, value);
        }
 
        String countries_code = entity.getCountries_code();
        if (countries_code != null) {
            stmt.bindString(8, countries_code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key lookup reads only column offset; for example, with offset 4 the key is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelStatYearly readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset through offset+7. With offset 0, year is column 1
        // and countries_code column 7. NULL columns become null fields, and isExpanded starts
        // false.
        TravelStatYearly entity = new TravelStatYearly( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // year
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // min
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // max
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // value
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // countries_code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelStatYearly entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMin(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMax(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setValue(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCountries_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TravelStatYearly entity, long rowId) {
        // rowId is the id SQLite generated for the inserted row; setting it ties this object to
        // that row for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelStatYearly entity) {
        // Null-tolerant: a null entity has a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelStatYearly entity) {
        // Throws if entity is null. Returns false for an object with no id, such as one not yet
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
