/*
 * Maps TravelRiskLink objects to and from the TRAVEL_RISK_LINK SQLite table through greenDAO's
 * AbstractDao, with the Long id in column _id as key. All seven non-key columns are TEXT, so every
 * value passes through bindString and getString without conversion. Writes bind the fields to
 * parameters 1 to 8; loads read columns offset to offset+7 into either a new object or an existing
 * one. After insert, updateKeyAfterInsert copies the assigned row id into the entity, and getKey
 * and hasKey read it back. The Properties ordinals, CREATE TABLE order, and bind and read
 * positions must agree.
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
 * DAO for table "TRAVEL_RISK_LINK".
*/
public class TravelRiskLinkDao extends AbstractDao<TravelRiskLink, Long> {

    public static final String TABLENAME = "TRAVEL_RISK_LINK";

    /**
     * Properties of entity TravelRiskLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset + n and bind parameter n + 1; for example,
         * Source_country_code is ordinal 4, parameter 5. Only Id is marked as primary key, mapping
         * to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Source_name = new Property(1, String.class, "source_name", false, "SOURCE_NAME");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property Source_country_code = new Property(4, String.class, "source_country_code", false, "SOURCE_COUNTRY_CODE");
        public final static Property Country = new Property(5, String.class, "country", false, "COUNTRY");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
    }

    public TravelRiskLinkDao(DaoConfig config) {
        super(config);
    }
    
    public TravelRiskLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement tolerates an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_RISK_LINK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"SOURCE_NAME\" TEXT," + // 1: source_name
                "\"STATUS\" TEXT," + // 2: status
                "\"MESSAGE\" TEXT," + // 3: message
                "\"SOURCE_COUNTRY_CODE\" TEXT," + // 4: source_country_code
                "\"COUNTRY\" TEXT," + // 5: country
                "\"SOURCE\" TEXT," + // 6: source
                "\"URL\" TEXT);"); // 7: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The name is quoted to match the quoted name in createTable; ifExists makes a missing
        // table a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_RISK_LINK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelRiskLink entity) {
        // Needed because null fields are not bound: clearing resets every parameter to NULL, so no
        // value from a previously bound row carries over.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Skipping a null id leaves parameter 1 NULL, so SQLite's AUTOINCREMENT supplies the key
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String source_name = entity.getSource_name();
        if (source_name != null) {
            stmt.bindString(2, source_name);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
 
        String source_country_code = entity.getSource_country_code();
        if (source_country_code != null) {
            stmt.bindString(5, source_country_code);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(6, country);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelRiskLink entity) {
        // Same eight bindings for Android's SQLiteStatement; keep the parameter numbers identical
        // to the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String source_name = entity.getSource_name();
        if (source_name != null) {
            stmt.bindString(2, source_name);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
 
        String source_country_code = entity.getSource_country_code();
        if (source_country_code != null) {
            stmt.bindString(5, source_country_code);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(6, country);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key comes first, so
        // it is read at offset + 0; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelRiskLink readEntity(Cursor cursor, int offset) {
        // Builds a new object from columns offset to offset+7 in constructor order; with offset 0,
        // source_name is column 1 and url column 7.
        TravelRiskLink entity = new TravelRiskLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // source_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source_country_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // country
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelRiskLink entity, int offset) {
        // Refills the given object, overwriting each of its eight fields; a NULL column sets the
        // field to null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource_country_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountry(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TravelRiskLink entity, long rowId) {
        // rowId is the key SQLite assigned on insert; storing it makes hasKey return true for this
        // object.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelRiskLink entity) {
        // Returns null both for a null entity and for an entity whose id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelRiskLink entity) {
        // No null check on entity, so a null argument throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao load rows into existing TravelRiskLink instances via the
        // three-argument readEntity.
        return true;
    }
    
}
