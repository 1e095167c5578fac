/*
 * Persists LocalBackgroundImage objects in table LOCAL_BACKGROUND_IMAGE through greenDAO's
 * AbstractDao, with the Long id in _id as key. Properties, createTable, bindValues and readEntity
 * all use the same three positions (id, id_server, local_img), binding at ordinal+1 and reading at
 * offset+ordinal. Inserting an entity with a null id lets SQLite choose the key, which
 * updateKeyAfterInsert writes back into the entity.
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
 * DAO for table "LOCAL_BACKGROUND_IMAGE".
*/
public class LocalBackgroundImageDao extends AbstractDao<LocalBackgroundImage, Long> {

    public static final String TABLENAME = "LOCAL_BACKGROUND_IMAGE";

    /**
     * Properties of entity LocalBackgroundImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property, at ordinal 0, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_server = new Property(1, String.class, "id_server", false, "ID_SERVER");
        public final static Property Local_img = new Property(2, String.class, "local_img", false, "LOCAL_IMG");
    }

    public LocalBackgroundImageDao(DaoConfig config) {
        super(config);
    }
    
    public LocalBackgroundImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_SERVER and LOCAL_IMG have no constraints, so two rows may share the same id_server,
        // and either value may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_BACKGROUND_IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ID_SERVER\" TEXT," + // 1: id_server
                "\"LOCAL_IMG\" TEXT);"); // 2: local_img
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_BACKGROUND_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalBackgroundImage entity) {
        // Clearing first makes any null field bind as NULL instead of a value left over from an
        // earlier entity.
        stmt.clearBindings();
 
        // Slot is ordinal+1: id goes to 1, id_server to 2, local_img to 3.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String local_img = entity.getLocal_img();
        if (local_img != null) {
            stmt.bindString(3, local_img);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalBackgroundImage entity) {
        // Same slots as the DatabaseStatement overload; keep the two methods in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String local_img = entity.getLocal_img();
        if (local_img != null) {
            stmt.bindString(3, local_img);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 4, the key is read from cursor column 4 and local_img would be read from
        // column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalBackgroundImage readEntity(Cursor cursor, int offset) {
        // isNull checks turn NULL columns into null fields, passed by position to the
        // three-argument constructor.
        LocalBackgroundImage entity = new LocalBackgroundImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // local_img
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalBackgroundImage entity, int offset) {
        // Replaces all three fields, including id, and sets null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_server(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocal_img(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalBackgroundImage entity, long rowId) {
        // Stores the SQLite-assigned row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalBackgroundImage entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalBackgroundImage entity) {
        // The entity must be non-null here; a null id means the row is not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to run updates on this entity.
        return true;
    }
    
}
