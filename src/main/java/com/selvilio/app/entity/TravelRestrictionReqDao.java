/*
 * Maps TravelRestrictionReq objects to and from the TRAVEL_RESTRICTION_REQ SQLite table via
 * greenDAO's AbstractDao, using the Long id in column _id as key. For writes, bindValues copies
 * the five entity fields into statement parameters 1 to 5. For loads, readKey and both readEntity
 * methods read columns offset to offset+4. The Properties ordinals, the CREATE TABLE column order
 * and these positions must stay in step, or values land in the wrong fields. updateKeyAfterInsert
 * stores the assigned row id back in the entity.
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
 * DAO for table "TRAVEL_RESTRICTION_REQ".
*/
public class TravelRestrictionReqDao extends AbstractDao<TravelRestrictionReq, Long> {

    public static final String TABLENAME = "TRAVEL_RESTRICTION_REQ";

    /**
     * Properties of entity TravelRestrictionReq.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the column at cursor offset + n and bind parameter n + 1. Order_no is the
         * only numeric column besides the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Order_no = new Property(2, Integer.class, "order_no", false, "ORDER_NO");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property App_icon_url = new Property(4, String.class, "app_icon_url", false, "APP_ICON_URL");
    }

    public TravelRestrictionReqDao(DaoConfig config) {
        super(config);
    }
    
    public TravelRestrictionReqDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so repeated creation is a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_RESTRICTION_REQ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ORDER_NO\" INTEGER," + // 2: order_no
                "\"NAME\" TEXT," + // 3: name
                "\"APP_ICON_URL\" TEXT);"); // 4: app_icon_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true, it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_RESTRICTION_REQ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelRestrictionReq entity) {
        // Bindings are cleared because a skipped null field must end up NULL, not keep a value
        // from an earlier row bound to the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer order_no = entity.getOrder_no();
        // The Integer widens to long for bindLong, so order_no 3 is stored as INTEGER 3. When the
        // field is null, parameter 3 stays NULL.
        if (order_no != null) {
            stmt.bindLong(3, order_no);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String app_icon_url = entity.getApp_icon_url();
        if (app_icon_url != null) {
            stmt.bindString(5, app_icon_url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelRestrictionReq entity) {
        // Mirror of the DatabaseStatement overload for the Android SQLiteStatement; the two must
        // be edited together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer order_no = entity.getOrder_no();
        if (order_no != null) {
            stmt.bindLong(3, order_no);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String app_icon_url = entity.getApp_icon_url();
        if (app_icon_url != null) {
            stmt.bindString(5, app_icon_url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset itself; a NULL there
        // yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelRestrictionReq readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, each guarded by isNull. With offset 0, title comes
        // from column 1 and app_icon_url from column 4.
        TravelRestrictionReq entity = new TravelRestrictionReq( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // order_no
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // app_icon_url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelRestrictionReq entity, int offset) {
        // Overwrites every field of the given object, so values from a previous load never linger;
        // NULL columns set the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder_no(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApp_icon_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TravelRestrictionReq entity, long rowId) {
        // Writes the SQLite row id into the entity after insert, so hasKey becomes true and later
        // updates address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelRestrictionReq entity) {
        // Returns null for a null entity, and for one that was never inserted and has no id set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelRestrictionReq entity) {
        // Dereferences entity without a check, so callers must pass a non-null object. Returns
        // true only when an id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao refill existing instances through the three-argument readEntity.
        return true;
    }
    
}
