/*
 * Maps CategoryFaq objects to and from the CATEGORY_FAQ SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. Properties, createTable, the bind indices and the cursor
 * offsets all share one column order: id, priority, id_server. Writes go through bindValues and
 * reads through readKey and readEntity. updateKeyAfterInsert gives a newly inserted entity its
 * key.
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
 * DAO for table "CATEGORY_FAQ".
*/
public class CategoryFaqDao extends AbstractDao<CategoryFaq, Long> {

    public static final String TABLENAME = "CATEGORY_FAQ";

    /**
     * Properties of entity CategoryFaq.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, type, field name, primary-key flag and column name. The ordinal
         * must match the column's position in createTable and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Priority = new Property(1, Integer.class, "priority", false, "PRIORITY");
        public final static Property Id_server = new Property(2, String.class, "id_server", false, "ID_SERVER");
    }

    public CategoryFaqDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryFaqDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the INTEGER PRIMARY KEY, so it is SQLite's row id. AUTOINCREMENT keeps values of
        // deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_FAQ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"PRIORITY\" INTEGER," + // 1: priority
                "\"ID_SERVER\" TEXT);"); // 2: id_server
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_FAQ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryFaq entity) {
        // Resets every parameter to NULL, so a null field below is stored as NULL rather than a
        // value left over from an earlier entity in a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound lets SQLite pick the _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(2, priority);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryFaq entity) {
        // Must bind exactly as the DatabaseStatement overload does.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(2, priority);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CategoryFaq readEntity(Cursor cursor, int offset) {
        // isNull is checked first so a NULL column becomes null rather than a primitive default.
        // With offset 3, for example, id, priority and id_server come from columns 3, 4 and 5.
        CategoryFaq entity = new CategoryFaq( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // priority
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // id_server
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CategoryFaq entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPriority(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setId_server(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CategoryFaq entity, long rowId) {
        // rowId equals the new _id. For example, an insert with a null id that was assigned row 7
        // leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CategoryFaq entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoryFaq entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that instances may be changed in place, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }
    
}
