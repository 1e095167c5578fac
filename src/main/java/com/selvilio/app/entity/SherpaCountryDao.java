/*
 * Maps SherpaCountry objects to the SHERPA_COUNTRY table through greenDAO's AbstractDao.
 * createTable defines an auto-incremented _id and five TEXT columns. The bindValues pair writes an
 * entity into a statement, readKey and the readEntity pair rebuild or refresh entities from a
 * cursor, and updateKeyAfterInsert records the new row id. Column positions 0 to 5 are shared by
 * Properties, CREATE TABLE and the cursor offsets, and the bind indices run 1 to 6, so reordering
 * one without the others would put values in the wrong fields.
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
 * DAO for table "SHERPA_COUNTRY".
*/
public class SherpaCountryDao extends AbstractDao<SherpaCountry, Long> {

    public static final String TABLENAME = "SHERPA_COUNTRY";

    /**
     * Properties of entity SherpaCountry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 double as the cursor offsets in readEntity. The last argument is the SQL
         * column name, which is _id for the key and the upper-case Java name for every other
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Fr_name = new Property(3, String.class, "fr_name", false, "FR_NAME");
        public final static Property De_name = new Property(4, String.class, "de_name", false, "DE_NAME");
        public final static Property It_name = new Property(5, String.class, "it_name", false, "IT_NAME");
    }

    public SherpaCountryDao(DaoConfig config) {
        super(config);
    }
    
    public SherpaCountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true produces CREATE TABLE IF NOT EXISTS "SHERPA_COUNTRY"
        // (...), which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHERPA_COUNTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" TEXT," + // 2: code
                "\"FR_NAME\" TEXT," + // 3: fr_name
                "\"DE_NAME\" TEXT," + // 4: de_name
                "\"IT_NAME\" TEXT);"); // 5: it_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHERPA_COUNTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SherpaCountry entity) {
        // Resets all parameters to NULL first, because each null field below is skipped and would
        // otherwise keep a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String fr_name = entity.getFr_name();
        if (fr_name != null) {
            stmt.bindString(4, fr_name);
        }
 
        String de_name = entity.getDe_name();
        if (de_name != null) {
            stmt.bindString(5, de_name);
        }
 
        // Parameter 6 is the last column; here each bind index is the Property ordinal plus one.
        String it_name = entity.getIt_name();
        if (it_name != null) {
            stmt.bindString(6, it_name);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement, so any change to one overload has to be made in
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SherpaCountry entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String fr_name = entity.getFr_name();
        if (fr_name != null) {
            stmt.bindString(4, fr_name);
        }
 
        String de_name = entity.getDe_name();
        if (de_name != null) {
            stmt.bindString(5, de_name);
        }
 
        String it_name = entity.getIt_name();
        if (it_name != null) {
            stmt.bindString(6, it_name);
        }
    }

    /**
     * Reads just the key at offset, returning null for SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from six columns starting at offset, so offset 0 reads columns 0 to 5 in
     * constructor order. NULL columns give null fields.
     */
    @Override
    public SherpaCountry readEntity(Cursor cursor, int offset) {
        SherpaCountry entity = new SherpaCountry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fr_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // de_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // it_name
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place. Every field is set, so a NULL column replaces an old
     * value with null.
     */
    @Override
    public void readEntity(Cursor cursor, SherpaCountry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFr_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDe_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIt_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * Stores the row id SQLite returned for the insert, so a later update or delete of this entity
     * addresses that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SherpaCountry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SherpaCountry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true once the entity has an id, but expects a non-null entity, unlike getKey, which
     * returns null for null.
     */
    @Override
    public boolean hasKey(SherpaCountry entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
