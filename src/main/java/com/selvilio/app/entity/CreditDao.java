/*
 * Maps Credit objects to the CREDIT table for greenDAO: it creates and drops the table, binds an
 * object's fields to a prepared statement, rebuilds objects from cursor rows and writes the
 * generated key back after an insert. Properties, the CREATE TABLE text, the bind indexes and the
 * cursor offsets share one column order. Column n of the table is Property ordinal n, bind index n
 * + 1 and cursor position offset + n. Booleans are stored as INTEGER 1 or 0, and a null field
 * becomes a NULL column.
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
 * DAO for table "CREDIT".
*/
public class CreditDao extends AbstractDao<Credit, Long> {

    /**
     * createTable and dropTable write this name literally and do not read the constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "CREDIT";

    /**
     * Properties of entity Credit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key, mapped to _id. The ordinals of
         * all six properties must follow the column order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "category", false, "CATEGORY");
        public final static Property Total = new Property(2, Integer.class, "total", false, "TOTAL");
        public final static Property Used = new Property(3, Integer.class, "used", false, "USED");
        public final static Property Active = new Property(4, Boolean.class, "active", false, "ACTIVE");
        public final static Property Show_counter = new Property(5, Boolean.class, "show_counter", false, "SHOW_COUNTER");
    }

    public CreditDao(DaoConfig config) {
        super(config);
    }
    
    public CreditDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CREDIT" (...), so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CREDIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: category
                "\"TOTAL\" INTEGER," + // 2: total
                "\"USED\" INTEGER," + // 3: used
                "\"ACTIVE\" INTEGER," + // 4: active
                "\"SHOW_COUNTER\" INTEGER);"); // 5: show_counter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREDIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Credit entity) {
        // Every parameter is reset to NULL first. Null fields are skipped below, so on a reused
        // statement they would otherwise keep the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(2, category);
        }
 
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(3, total);
        }
 
        Integer used = entity.getUsed();
        if (used != null) {
            stmt.bindLong(4, used);
        }
 
        Boolean active = entity.getActive();
        if (active != null) {
            // Stored as 1 for true and 0 for false. readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(5, active ? 1L: 0L);
        }
 
        Boolean show_counter = entity.getShow_counter();
        if (show_counter != null) {
            stmt.bindLong(6, show_counter ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Credit entity) {
        // Makes the same bindings as the DatabaseStatement overload, for a plain Android
        // SQLiteStatement. The two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(2, category);
        }
 
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(3, total);
        }
 
        Integer used = entity.getUsed();
        if (used != null) {
            stmt.bindLong(4, used);
        }
 
        Boolean active = entity.getActive();
        if (active != null) {
            stmt.bindLong(5, active ? 1L: 0L);
        }
 
        Boolean show_counter = entity.getShow_counter();
        if (show_counter != null) {
            stmt.bindLong(6, show_counter ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Credit readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns starting at offset, so the entity can sit at any position
        // in a wider cursor. Each NULL column becomes a null field, and the arguments follow the
        // constructor's parameter order.
        Credit entity = new Credit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // total
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // used
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // active
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // show_counter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Credit entity, int offset) {
        // Fills an existing instance from the row instead of creating one, using the same
        // positions as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotal(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUsed(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setActive(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setShow_counter(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Credit entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the row id returned by the insert is its value. For
        // example, the first insert into an empty table gives rowId 1, which becomes the entity's
        // id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Credit entity) {
        // Accepts a null entity, unlike hasKey, which calls getId directly and so needs a non-null
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Credit entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true. Credit has setters, so the three-argument readEntity can overwrite an
        // existing instance.
        return true;
    }
    
}
