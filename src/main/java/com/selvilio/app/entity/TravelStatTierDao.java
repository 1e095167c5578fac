/*
 * Moves TravelStatTier objects between Java and the TRAVEL_STAT_TIER table for greenDAO's
 * AbstractDao. Properties fixes each field's ordinal. The CREATE TABLE column order, the bind
 * index (ordinal + 1) and the cursor column (offset + ordinal) all follow it, so adding or moving
 * a field means editing Properties, createTable, both bindValues overloads and both readEntity
 * methods together. After an insert, updateKeyAfterInsert writes the generated row id onto the
 * object.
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
 * DAO for table "TRAVEL_STAT_TIER".
*/
public class TravelStatTierDao extends AbstractDao<TravelStatTier, Long> {

    public static final String TABLENAME = "TRAVEL_STAT_TIER";

    /**
     * Properties of entity TravelStatTier.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key, stored in the _id column. Being ordinal 0, it binds as parameter 1 and
         * reads from cursor column offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Level = new Property(3, String.class, "level", false, "LEVEL");
        public final static Property Min = new Property(4, Integer.class, "min", false, "MIN");
    }

    public TravelStatTierDao(DaoConfig config) {
        super(config);
    }
    
    public TravelStatTierDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing
        // table raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_STAT_TIER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CATEGORY\" TEXT," + // 2: category
                "\"LEVEL\" TEXT," + // 3: level
                "\"MIN\" INTEGER);"); // 4: min
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_STAT_TIER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelStatTier entity) {
        // Clears values left from the last entity bound to this reused statement, so fields that
        // are null below end up as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null nothing is bound, and AUTOINCREMENT supplies a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(4, level);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(5, min);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelStatTier entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(4, level);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(5, min);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at position offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelStatTier readEntity(Cursor cursor, int offset) {
        // Reads column offset + ordinal for each field. With offset 0, category is column 2 and
        // min is column 4. A NULL column becomes null.
        TravelStatTier entity = new TravelStatTier( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // min
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelStatTier entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMin(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TravelStatTier entity, long rowId) {
        // Copies the id SQLite generated for the new row back onto the object, so the object now
        // counts as stored for hasKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelStatTier entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelStatTier entity) {
        // entity must be non-null here, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
