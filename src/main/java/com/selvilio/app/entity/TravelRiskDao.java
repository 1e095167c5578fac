/*
 * Maps TravelRisk objects to and from the TRAVEL_RISK SQLite table through greenDAO's AbstractDao,
 * keyed by the Long id in column _id. Writes bind eight fields to statement parameters 1 to 8.
 * Reads take columns offset to offset+7 from a cursor, either into a new TravelRisk or into an
 * existing one. publish_date is the one converted field: a java.util.Date in the entity and an
 * INTEGER of milliseconds in the table. The Properties ordinals, the CREATE TABLE list and the
 * bind and read positions share one column order that must stay consistent.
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
 * DAO for table "TRAVEL_RISK".
*/
public class TravelRiskDao extends AbstractDao<TravelRisk, Long> {

    public static final String TABLENAME = "TRAVEL_RISK";

    /**
     * Properties of entity TravelRisk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n means cursor column offset + n and bind parameter n + 1; for example, Status
         * is ordinal 4, column offset + 4, parameter 5. Publish_date keeps java.util.Date as its
         * Java type even though the column is INTEGER.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Country_code = new Property(2, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property Publish_date = new Property(6, java.util.Date.class, "publish_date", false, "PUBLISH_DATE");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
    }

    public TravelRiskDao(DaoConfig config) {
        super(config);
    }
    
    public TravelRiskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, making the call harmless when the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_RISK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"COUNTRY_CODE\" TEXT," + // 2: country_code
                "\"COUNTRY\" TEXT," + // 3: country
                "\"STATUS\" TEXT," + // 4: status
                "\"MESSAGE\" TEXT," + // 5: message
                "\"PUBLISH_DATE\" INTEGER," + // 6: publish_date
                "\"SOURCE\" TEXT);"); // 7: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists chooses between failing and doing nothing when TRAVEL_RISK is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_RISK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelRisk entity) {
        // Cleared up front because null fields are skipped below. Without this, a reused statement
        // would keep the previous row's value for them instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id becomes NULL, which lets SQLite's AUTOINCREMENT key pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(3, country_code);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        java.util.Date publish_date = entity.getPublish_date();
        // Stored as epoch milliseconds from getTime(): a Date one second after the epoch binds
        // 1000, and Date(1000) is rebuilt on read.
        if (publish_date != null) {
            stmt.bindLong(7, publish_date.getTime());
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelRisk entity) {
        // Same steps as the DatabaseStatement overload, on Android's SQLiteStatement. The column
        // positions here must match that overload and the CREATE TABLE order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(3, country_code);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        java.util.Date publish_date = entity.getPublish_date();
        if (publish_date != null) {
            stmt.bindLong(7, publish_date.getTime());
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, at offset itself; NULL maps to null, not the 0
        // getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelRisk readEntity(Cursor cursor, int offset) {
        // Each argument is read at offset plus its ordinal and guarded by isNull; with offset 3,
        // message comes from column 8 and source from column 10.
        TravelRisk entity = new TravelRisk( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // country_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // publish_date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // source
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelRisk entity, int offset) {
        // Overwrites every field of the passed object in place, converting PUBLISH_DATE back to a
        // Date just as the constructor path does.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A NULL column gives a null date, never Date(0); any stored number, including 0, becomes
        // a new Date of that many milliseconds.
        entity.setPublish_date(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TravelRisk entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it back makes hasKey true and ties
        // this object to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelRisk entity) {
        // Null-safe: returns null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelRisk entity) {
        // Reads getId() without a null check, unlike getKey, so the entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows AbstractDao to refill existing TravelRisk objects through the three-argument
        // readEntity.
        return true;
    }
    
}
