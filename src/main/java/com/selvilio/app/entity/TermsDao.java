/*
 * Maps Terms objects to and from rows of the TERMS table for greenDAO's AbstractDao. Writes go
 * through bindValues, which fills statement parameters 1 to 4 from the entity. Reads go through
 * readEntity, which takes columns offset to offset+3 from a cursor. Both depend on one fixed
 * column order (id, ORDER, URL, NAME), which createTable declares and Properties numbers 0 to 3.
 * After an insert, updateKeyAfterInsert stores the new row id in the entity, and getKey and hasKey
 * report whether an entity already has a key.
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
 * DAO for table "TERMS".
*/
public class TermsDao extends AbstractDao<Terms, Long> {

    public static final String TABLENAME = "TERMS";

    /**
     * Properties of entity Terms.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable and the cursor offsets in
         * readEntity; only Id is flagged as primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Order = new Property(1, Integer.class, "order", false, "ORDER");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    public TermsDao(DaoConfig config) {
        super(config);
    }
    
    public TermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER is quoted because it is an SQL keyword. With AUTOINCREMENT, SQLite assigns a new
        // id whenever the bound id is NULL and does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TERMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ORDER\" INTEGER," + // 1: order
                "\"URL\" TEXT," + // 2: url
                "\"NAME\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TERMS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Terms entity) {
        // A null field is simply left unbound, so bindings are cleared first; otherwise a reused
        // statement would still hold the previous entity's value where this one has null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            // The Integer is widened to long because SQLite statements bind every integer as a
            // 64-bit value.
            stmt.bindLong(2, order);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Terms entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; a
        // column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(2, order);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key comes back as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Terms readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; if the entity columns start at index 5,
        // id is read at 5 and name at 8.
        Terms entity = new Terms( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // order
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Terms entity, int offset) {
        // Overwrites every field in place, so a NULL column also resets that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Terms entity, long rowId) {
        // The insert's row id becomes the entity id, so a Terms saved with a null id holds its
        // assigned key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Terms entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Terms entity) {
        // Unlike getKey, this dereferences the entity without a null check; it is true only once
        // an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
