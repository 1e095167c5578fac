/*
 * Maps TravelRestriction objects to and from rows of the TRAVEL_RESTRICTION table for greenDAO's
 * AbstractDao. bindValues writes the eight fields into statement parameters 1 to 8, and readEntity
 * reads them back from cursor columns offset to offset+7. Both depend on the column order that
 * createTable declares and Properties numbers 0 to 7. All columns after the id are TEXT and pass
 * through unchanged, and null fields become NULL. After an insert, updateKeyAfterInsert stores the
 * new row id in the entity, and getKey and hasKey expose that id.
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
 * DAO for table "TRAVEL_RESTRICTION".
*/
public class TravelRestrictionDao extends AbstractDao<TravelRestriction, Long> {

    public static final String TABLENAME = "TRAVEL_RESTRICTION";

    /**
     * Properties of entity TravelRestriction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match the createTable column order and readEntity offsets; only Id
         * is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description_traveldoc = new Property(1, String.class, "description_traveldoc", false, "DESCRIPTION_TRAVELDOC");
        public final static Property Mask_status = new Property(2, String.class, "mask_status", false, "MASK_STATUS");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property Country_code = new Property(4, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
    }

    public TravelRestrictionDao(DaoConfig config) {
        super(config);
    }
    
    public TravelRestrictionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is TEXT, so the country code and statuses are stored as given, with
        // no type conversion. A NULL id on insert lets AUTOINCREMENT choose a new, not reused key.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_RESTRICTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"DESCRIPTION_TRAVELDOC\" TEXT," + // 1: description_traveldoc
                "\"MASK_STATUS\" TEXT," + // 2: mask_status
                "\"COUNTRY\" TEXT," + // 3: country
                "\"COUNTRY_CODE\" TEXT," + // 4: country_code
                "\"STATUS\" TEXT," + // 5: status
                "\"MESSAGE\" TEXT," + // 6: message
                "\"DESCRIPTION\" TEXT);"); // 7: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_RESTRICTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelRestriction entity) {
        // Any field that is null is skipped below, so clearing first ensures it is written as NULL
        // rather than keeping the previous entity's binding on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter numbers are ordinal plus one, because statement parameters count from 1 while
        // property ordinals count from 0.
        String description_traveldoc = entity.getDescription_traveldoc();
        if (description_traveldoc != null) {
            stmt.bindString(2, description_traveldoc);
        }
 
        String mask_status = entity.getMask_status();
        if (mask_status != null) {
            stmt.bindString(3, mask_status);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(5, country_code);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelRestriction entity) {
        // Same eight bindings for the platform statement type; a column change has to be made in
        // both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String description_traveldoc = entity.getDescription_traveldoc();
        if (description_traveldoc != null) {
            stmt.bindString(2, description_traveldoc);
        }
 
        String mask_status = entity.getMask_status();
        if (mask_status != null) {
            stmt.bindString(3, mask_status);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(5, country_code);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is read on its own, with NULL returned as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelRestriction readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; at offset 0, country is column 3 and
        // description column 7. NULL columns become null fields.
        TravelRestriction entity = new TravelRestriction( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description_traveldoc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mask_status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // message
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelRestriction entity, int offset) {
        // Refreshes an existing entity in place with the same positions, overwriting every field,
        // including resetting to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription_traveldoc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMask_status(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TravelRestriction entity, long rowId) {
        // Writes the assigned row id into the entity, so it carries its key after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelRestriction entity) {
        // Tolerates a null entity by returning null, while hasKey does not.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelRestriction entity) {
        // True only when an id is set, either assigned on insert or given beforehand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing TRAVEL_RESTRICTION rows to be updated from changed
        // entities.
        return true;
    }
    
}
