/*
 * Maps DocumentBoxDetail objects to and from the DOCUMENT_BOX_DETAIL SQLite table on top of
 * greenDAO's AbstractDao, keyed by the Long id. createTable and dropTable manage the schema, the
 * bindValues overloads copy fields into statement parameters for writes, and readKey and the
 * readEntity pair rebuild objects from cursor rows. The column order in createTable, the Property
 * ordinals, the bind indices and the cursor offsets all encode one layout, so a column change must
 * be made in all of them together.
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
 * DAO for table "DOCUMENT_BOX_DETAIL".
*/
public class DocumentBoxDetailDao extends AbstractDao<DocumentBoxDetail, Long> {

    public static final String TABLENAME = "DOCUMENT_BOX_DETAIL";

    /**
     * Properties of entity DocumentBoxDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based ordinal that matches the cursor offset, the boolean
         * marks the primary key, and the last is the column name, here _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Trip_item_id = new Property(1, String.class, "trip_item_id", false, "TRIP_ITEM_ID");
        public final static Property Documentbox_id = new Property(2, String.class, "documentbox_id", false, "DOCUMENTBOX_ID");
    }

    public DocumentBoxDetailDao(DaoConfig config) {
        super(config);
    }
    
    public DocumentBoxDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite row id, which is why
        // updateKeyAfterInsert can use the row id as the key; AUTOINCREMENT stops ids of deleted
        // rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DOCUMENT_BOX_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TRIP_ITEM_ID\" TEXT," + // 1: trip_item_id
                "\"DOCUMENTBOX_ID\" TEXT);"); // 2: documentbox_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCUMENT_BOX_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentBoxDetail entity) {
        // Clearing first matters when a statement is reused: a null field below is simply not
        // bound, so without the clear it would keep the previous entity's value instead of
        // becoming NULL. Bind indices are one-based, so ordinal 1 (trip_item_id) goes to parameter
        // 2.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trip_item_id = entity.getTrip_item_id();
        if (trip_item_id != null) {
            stmt.bindString(2, trip_item_id);
        }
 
        String documentbox_id = entity.getDocumentbox_id();
        if (documentbox_id != null) {
            stmt.bindString(3, documentbox_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentBoxDetail entity) {
        // Binds exactly as the DatabaseStatement overload does, for the Android statement type;
        // the two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trip_item_id = entity.getTrip_item_id();
        if (trip_item_id != null) {
            stmt.bindString(2, trip_item_id);
        }
 
        String documentbox_id = entity.getDocumentbox_id();
        if (documentbox_id != null) {
            stmt.bindString(3, documentbox_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DocumentBoxDetail readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong returns a primitive and cannot
        // express NULL. With offset 3, id is read from column 3 and documentbox_id from column 5.
        DocumentBoxDetail entity = new DocumentBoxDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trip_item_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // documentbox_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DocumentBoxDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrip_item_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocumentbox_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DocumentBoxDetail entity, long rowId) {
        // rowId is the row id SQLite gave the new row, equal to _id here, so writing it back lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DocumentBoxDetail entity) {
        // Unlike hasKey, this accepts a null entity and answers null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DocumentBoxDetail entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refill an existing instance in place through the
        // three-argument readEntity.
        return true;
    }
    
}
