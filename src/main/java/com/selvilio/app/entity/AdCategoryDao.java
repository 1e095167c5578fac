/*
 * Maps AdCategory objects to and from the AD_CATEGORY SQLite table through greenDAO's AbstractDao.
 * Three places share one column order and must change together: the Properties ordinals, the
 * CREATE TABLE statement, and the bind and read methods. In the bind methods the parameter index
 * is the ordinal plus one; in the read methods the cursor column is the offset plus the ordinal.
 * Writes clear old bindings and then bind only non-null fields, while reads turn SQL NULL back
 * into null. The id column is the key, and it is filled from the generated row id after an insert.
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
 * DAO for table "AD_CATEGORY".
*/
public class AdCategoryDao extends AbstractDao<AdCategory, Long> {

    public static final String TABLENAME = "AD_CATEGORY";

    /**
     * Properties of entity AdCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the true argument); it is stored in
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property App_icon_url = new Property(1, String.class, "app_icon_url", false, "APP_ICON_URL");
        public final static Property Webapp_icon_url = new Property(2, String.class, "webapp_icon_url", false, "WEBAPP_ICON_URL");
        public final static Property Order_no = new Property(3, Integer.class, "order_no", false, "ORDER_NO");
        public final static Property Key = new Property(4, String.class, "key", false, "KEY");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
    }

    public AdCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public AdCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so it can run against
        // a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"APP_ICON_URL\" TEXT," + // 1: app_icon_url
                "\"WEBAPP_ICON_URL\" TEXT," + // 2: webapp_icon_url
                "\"ORDER_NO\" INTEGER," + // 3: order_no
                "\"KEY\" TEXT," + // 4: key
                "\"NAME\" TEXT);"); // 5: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdCategory entity) {
        // Clearing first is needed because statements are reused. A field that is null now would
        // otherwise keep the previous entity's value, whereas a parameter that is never bound is
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters start at 1, so id goes to 1 and name to 6. A null id stays
            // unbound, which lets AUTOINCREMENT assign a new one on insert.
            stmt.bindLong(1, id);
        }
 
        String app_icon_url = entity.getApp_icon_url();
        if (app_icon_url != null) {
            stmt.bindString(2, app_icon_url);
        }
 
        String webapp_icon_url = entity.getWebapp_icon_url();
        if (webapp_icon_url != null) {
            stmt.bindString(3, webapp_icon_url);
        }
 
        Integer order_no = entity.getOrder_no();
        if (order_no != null) {
            // The Integer unboxes and widens to long for binding; the INTEGER column holds either
            // size.
            stmt.bindLong(4, order_no);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdCategory entity) {
        // Same bindings as the method above, for the platform SQLiteStatement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String app_icon_url = entity.getApp_icon_url();
        if (app_icon_url != null) {
            stmt.bindString(2, app_icon_url);
        }
 
        String webapp_icon_url = entity.getWebapp_icon_url();
        if (webapp_icon_url != null) {
            stmt.bindString(3, webapp_icon_url);
        }
 
        Integer order_no = entity.getOrder_no();
        if (order_no != null) {
            stmt.bindLong(4, order_no);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column: with offset 3, id is read from column 3 and name from
        // column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AdCategory readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong and getInt would turn NULL into
        // 0.
        AdCategory entity = new AdCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_icon_url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // webapp_icon_url
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // order_no
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // key
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdCategory entity, int offset) {
        // Refills an existing object in place, with the same columns and null handling as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApp_icon_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWebapp_icon_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrder_no(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AdCategory entity, long rowId) {
        // Writes the generated row id back into the entity, so later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AdCategory entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdCategory entity) {
        // Expects a non-null entity, unlike getKey; a null id means the entity has not been stored
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity.
        return true;
    }
    
}
