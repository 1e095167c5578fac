/*
 * Maps Tnc objects to and from rows of the two-column TNC table for greenDAO's AbstractDao.
 * bindValues writes id and description into statement parameters 1 and 2, and readEntity reads
 * them back from cursor columns offset and offset+1. This order must stay the same as in
 * createTable and Properties. After an insert, updateKeyAfterInsert stores the new row id in the
 * entity, and getKey and hasKey expose that id.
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
 * DAO for table "TNC".
*/
public class TncDao extends AbstractDao<Tnc, Long> {

    public static final String TABLENAME = "TNC";

    /**
     * Properties of entity Tnc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id primary key and ordinal 1 the description; readEntity depends on
         * these positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
    }

    public TncDao(DaoConfig config) {
        super(config);
    }
    
    public TncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When no id is bound on insert, AUTOINCREMENT makes SQLite assign a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "\"TNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"DESCRIPTION\" TEXT);"); // 1: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TNC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tnc entity) {
        // An unset description is not bound, so clearing first is what makes it NULL instead of
        // the previous entity's text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tnc entity) {
        // Same two bindings for the platform statement type; both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The null check keeps a NULL key from being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Tnc readEntity(Cursor cursor, int offset) {
        // With an offset of 3, the id is read from column 3 and the description from column 4.
        Tnc entity = new Tnc( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Tnc entity, int offset) {
        // Refreshes an existing Tnc in place; a NULL column resets the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Tnc entity, long rowId) {
        // Stores the insert's row id in the entity, so it has a key after saving.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tnc entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tnc entity) {
        // Throws on a null entity, unlike getKey; true only when an id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
