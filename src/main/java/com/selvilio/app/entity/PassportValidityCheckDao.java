/*
 * Maps PassportValidityCheck objects to the eight-column PASSPORT_VALIDITY_CHECK table through
 * greenDAO's AbstractDao. The Properties ordinals, the CREATE TABLE column order, the bind indexes
 * (ordinal plus one) and the cursor offsets must all agree. Two Date fields are written as epoch
 * milliseconds and rebuilt as Date objects on read; the Long and Integer fields go straight to
 * INTEGER columns. greenDAO binds entities through bindValues on insert or update, stores the
 * generated key through updateKeyAfterInsert, and loads entities through readEntity.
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
 * DAO for table "PASSPORT_VALIDITY_CHECK".
*/
public class PassportValidityCheckDao extends AbstractDao<PassportValidityCheck, Long> {

    public static final String TABLENAME = "PASSPORT_VALIDITY_CHECK";

    /**
     * Properties of entity PassportValidityCheck.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Messages = new Property(1, String.class, "messages", false, "MESSAGES");
        /**
         * Declared with type java.util.Date, while the matching column is INTEGER; the DAO
         * converts between the two with getTime() and new Date(long).
         */
        public final static Property Date_new = new Property(2, java.util.Date.class, "date_new", false, "DATE_NEW");
        public final static Property Last_updated_new = new Property(3, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Country = new Property(4, String.class, "country", false, "COUNTRY");
        public final static Property Date = new Property(5, Long.class, "date", false, "DATE");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Valid_duration = new Property(7, Integer.class, "valid_duration", false, "VALID_DURATION");
    }

    public PassportValidityCheckDao(DaoConfig config) {
        super(config);
    }
    
    public PassportValidityCheckDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column is nullable, and only _id has a constraint. With ifNotExists true, the
        // statement does nothing on an existing table.
        db.execSQL("CREATE TABLE " + constraint + "\"PASSPORT_VALIDITY_CHECK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"MESSAGES\" TEXT," + // 1: messages
                "\"DATE_NEW\" INTEGER," + // 2: date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 3: last_updated_new
                "\"COUNTRY\" TEXT," + // 4: country
                "\"DATE\" INTEGER," + // 5: date
                "\"STATUS\" TEXT," + // 6: status
                "\"VALID_DURATION\" INTEGER);"); // 7: valid_duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASSPORT_VALIDITY_CHECK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PassportValidityCheck entity) {
        // Clearing first means any null field below stays SQL NULL instead of keeping a value from
        // the previous entity bound to the same reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so SQLite picks the AUTOINCREMENT key; a set id that already
            // exists breaks the PRIMARY KEY constraint.
            stmt.bindLong(1, id);
        }
 
        String messages = entity.getMessages();
        if (messages != null) {
            stmt.bindString(2, messages);
        }
 
        java.util.Date date_new = entity.getDate_new();
        if (date_new != null) {
            // Dates go in as milliseconds since the epoch; the epoch itself is bound as 0.
            stmt.bindLong(3, date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(4, last_updated_new.getTime());
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            // A raw Long stored without conversion, in contrast to date_new at index 3.
            stmt.bindLong(6, date);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        Integer valid_duration = entity.getValid_duration();
        if (valid_duration != null) {
            // The Integer is widened to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(8, valid_duration);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; index numbers and
     * conversions must match it exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PassportValidityCheck entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messages = entity.getMessages();
        if (messages != null) {
            stmt.bindString(2, messages);
        }
 
        java.util.Date date_new = entity.getDate_new();
        if (date_new != null) {
            stmt.bindLong(3, date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(4, last_updated_new.getTime());
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        Integer valid_duration = entity.getValid_duration();
        if (valid_duration != null) {
            stmt.bindLong(8, valid_duration);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than a numeric default.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PassportValidityCheck readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order. A
        // stored 1000 at offset + 2 becomes a Date one second after the epoch.
        PassportValidityCheck entity = new PassportValidityCheck( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messages
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date_new
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // last_updated_new
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // valid_duration
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object from the row, including id; a NULL column sets
     * the field back to null.
     */
    @Override
    public void readEntity(Cursor cursor, PassportValidityCheck entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessages(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLast_updated_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setValid_duration(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PassportValidityCheck entity, long rowId) {
        // The insert's row id becomes the entity's key, so a later save() updates this row instead
        // of inserting another.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PassportValidityCheck entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PassportValidityCheck entity) {
        // Expects a non-null entity; save() uses it to choose between update and insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that objects of this type may be changed after they are
        // created.
        return true;
    }
    
}
