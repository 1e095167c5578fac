/*
 * Maps Features beans to and from the FEATURES SQLite table through greenDAO's AbstractDao, keyed
 * by the Long id. The schema methods, the two bindValues methods and the cursor readers all share
 * one column order: id, name, uuid, category, quantity. A bean inserted with a null id gets its
 * key from SQLite through updateKeyAfterInsert.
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
 * DAO for table "FEATURES".
*/
public class FeaturesDao extends AbstractDao<Features, Long> {

    public static final String TABLENAME = "FEATURES";

    /**
     * Properties of entity Features.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Each
         * ordinal is the cursor column read below and is one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property Quantity = new Property(4, Integer.class, "quantity", false, "QUANTITY");
    }

    public FeaturesDao(DaoConfig config) {
        super(config);
    }
    
    public FeaturesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. The other four columns are
        // unconstrained and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FEATURES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"UUID\" TEXT," + // 2: uuid
                "\"CATEGORY\" TEXT," + // 3: category
                "\"QUANTITY\" INTEGER);"); // 4: quantity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEATURES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Features entity) {
        // Clearing first turns every field that is null in this bean into NULL. Otherwise a
        // skipped parameter would keep an earlier value. A null id leaves parameter 1 NULL, so
        // SQLite picks the key on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            // quantity is widened from Integer to long for binding and read back with getInt.
            stmt.bindLong(5, quantity);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Features entity) {
        // Binds exactly as the DatabaseStatement overload above, for Android's SQLiteStatement
        // type, so a change to one must be made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(5, quantity);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column, since getLong alone yields a primitive.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Features readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null fields instead of primitives. The offset
        // shifts all five reads: with offset 2, id comes from column 2 and quantity from column 6.
        Features entity = new Features( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // quantity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Features entity, int offset) {
        // Overwrites all five fields of an existing bean, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuantity(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Features entity, long rowId) {
        // Stores the row id SQLite assigned to the insert, so the bean carries its new key. An
        // insert that gets rowId 12 leaves id 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Features entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Features entity) {
        // Expects a non-null entity; returns true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
