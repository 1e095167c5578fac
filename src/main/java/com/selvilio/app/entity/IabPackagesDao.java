/*
 * Maps IabPackages objects to and from the IAB_PACKAGES SQLite table on top of the greenDAO base
 * class. createTable and dropTable manage the schema, the bindValues overloads copy fields into a
 * prepared statement, and the readEntity methods rebuild fields from a cursor starting at a column
 * offset. One column order, 0 to 4, is shared by the Properties ordinals, the CREATE TABLE text,
 * the bind indices (ordinal plus one) and the cursor offsets, so a new column must go at the same
 * position in all of them.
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
 * DAO for table "IAB_PACKAGES".
*/
public class IabPackagesDao extends AbstractDao<IabPackages, Long> {

    public static final String TABLENAME = "IAB_PACKAGES";

    /**
     * Properties of entity IabPackages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * only Id is flagged as key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "category", false, "CATEGORY");
        public final static Property Iab_data_id = new Property(2, Long.class, "iab_data_id", false, "IAB_DATA_ID");
        public final static Property Package_id = new Property(3, String.class, "package_id", false, "PACKAGE_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    }

    public IabPackagesDao(DaoConfig config) {
        super(config);
    }
    
    public IabPackagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of making CREATE TABLE
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id; AUTOINCREMENT stops ids of
        // deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"IAB_PACKAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: category
                "\"IAB_DATA_ID\" INTEGER," + // 2: iab_data_id
                "\"PACKAGE_ID\" TEXT," + // 3: package_id
                "\"NAME\" TEXT);"); // 4: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IAB_PACKAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IabPackages entity) {
        // The statement is reused and null fields skip their bind, so without clearing, the
        // previous entity's value would stay in that slot; cleared slots are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite picks a new row id on insert.
            stmt.bindLong(1, id);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(2, category);
        }
 
        Long iab_data_id = entity.getIab_data_id();
        if (iab_data_id != null) {
            stmt.bindLong(3, iab_data_id);
        }
 
        String package_id = entity.getPackage_id();
        if (package_id != null) {
            stmt.bindString(4, package_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IabPackages entity) {
        // Same mapping for a raw Android statement; both overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(2, category);
        }
 
        Long iab_data_id = entity.getIab_data_id();
        if (iab_data_id != null) {
            stmt.bindLong(3, iab_data_id);
        }
 
        String package_id = entity.getPackage_id();
        if (package_id != null) {
            stmt.bindString(4, package_id);
        }
 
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
    public IabPackages readEntity(Cursor cursor, int offset) {
        // isNull is checked per column, so SQL NULL becomes a null field rather than 0 or an empty
        // string.
        IabPackages entity = new IabPackages( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iab_data_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // package_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IabPackages entity, int offset) {
        // Refills an existing instance in place with the same mapping instead of allocating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIab_data_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPackage_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IabPackages entity, long rowId) {
        // Example: inserting with a null id when the highest id so far is 6 yields row id 7,
        // stored in the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IabPackages entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IabPackages entity) {
        // Expects a non-null entity; a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class change instances in place, as the three-argument readEntity
        // does.
        return true;
    }
    
}
