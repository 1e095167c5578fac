/*
 * Converts UserChecklist objects to and from USER_CHECKLIST rows for greenDAO's AbstractDao, which
 * runs the statements and calls these overrides to bind and read the five columns. The Properties
 * indexes, the CREATE TABLE column order, the 1-based bind positions and the cursor offsets all
 * follow one order: id, name, valueBool, valueInt, valueString. A change to that order must be
 * made in every one of them, including both bindValues overloads.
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
 * DAO for table "USER_CHECKLIST".
*/
public class UserChecklistDao extends AbstractDao<UserChecklist, Long> {

    public static final String TABLENAME = "USER_CHECKLIST";

    /**
     * Properties of entity UserChecklist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its position, Java type, field name, whether it is the primary key,
         * and its column name; only Id is the key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ValueBool = new Property(2, Boolean.class, "valueBool", false, "VALUE_BOOL");
        public final static Property ValueInt = new Property(3, Integer.class, "valueInt", false, "VALUE_INT");
        public final static Property ValueString = new Property(4, String.class, "valueString", false, "VALUE_STRING");
    }

    public UserChecklistDao(DaoConfig config) {
        super(config);
    }
    
    public UserChecklistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op when the table already exists, so it can
        // run on every open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CHECKLIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"VALUE_BOOL\" INTEGER," + // 2: valueBool
                "\"VALUE_INT\" INTEGER," + // 3: valueInt
                "\"VALUE_STRING\" TEXT);"); // 4: valueString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CHECKLIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserChecklist entity) {
        // The statement is reused, so clearing is needed: a field that is null now is skipped
        // below and must not keep the previous entity's value; it is written as NULL instead.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one above the Property index: id at 1, name at 2, up to
            // valueString at 5.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean valueBool = entity.getValueBool();
        if (valueBool != null) {
            // The Boolean goes into an INTEGER column: true binds 1, false binds 0, null binds
            // nothing.
            stmt.bindLong(3, valueBool ? 1L: 0L);
        }
 
        Integer valueInt = entity.getValueInt();
        if (valueInt != null) {
            stmt.bindLong(4, valueInt);
        }
 
        String valueString = entity.getValueString();
        if (valueString != null) {
            stmt.bindString(5, valueString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserChecklist entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean valueBool = entity.getValueBool();
        if (valueBool != null) {
            stmt.bindLong(3, valueBool ? 1L: 0L);
        }
 
        Integer valueInt = entity.getValueInt();
        if (valueInt != null) {
            stmt.bindLong(4, valueInt);
        }
 
        String valueString = entity.getValueString();
        if (valueString != null) {
            stmt.bindString(5, valueString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserChecklist readEntity(Cursor cursor, int offset) {
        // Every column is null-checked first, so nullable fields come back as null rather than 0
        // or false; valueBool reads as true for any nonzero stored value, so 1 gives true and 0
        // gives false.
        UserChecklist entity = new UserChecklist( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // valueBool
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // valueInt
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // valueString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserChecklist entity, int offset) {
        // Refills an existing instance from the cursor, overwriting fields with null wherever the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValueBool(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setValueInt(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setValueString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserChecklist entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, after which hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserChecklist entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserChecklist entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Answering true marks these entities as mutable for the base class.
        return true;
    }
    
}
