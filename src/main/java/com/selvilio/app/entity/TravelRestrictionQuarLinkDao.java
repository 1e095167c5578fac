/*
 * Maps TravelRestrictionQuarLink objects to and from the TRAVEL_RESTRICTION_QUAR_LINK SQLite table
 * through greenDAO's AbstractDao, keyed by the Long id in column _id. Writes go through
 * bindValues, which puts the entity fields into statement parameters 1 to 4. Reads go through
 * readKey and the two readEntity methods, which take columns offset to offset+3 from a cursor.
 * Three places share one fixed column order and must agree: the Properties ordinals, the CREATE
 * TABLE column list, and the bind and read positions. After an insert, updateKeyAfterInsert writes
 * the new row id back into the entity.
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
 * DAO for table "TRAVEL_RESTRICTION_QUAR_LINK".
*/
public class TravelRestrictionQuarLinkDao extends AbstractDao<TravelRestrictionQuarLink, Long> {

    public static final String TABLENAME = "TRAVEL_RESTRICTION_QUAR_LINK";

    /**
     * Properties of entity TravelRestrictionQuarLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's position relative to the cursor offset. Bind
         * parameters are these ordinals plus one, since SQL parameters count from 1. Id is the
         * only property flagged as primary key and maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Source_country_code = new Property(1, String.class, "source_country_code", false, "SOURCE_COUNTRY_CODE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
    }

    public TravelRestrictionQuarLinkDao(DaoConfig config) {
        super(config);
    }
    
    public TravelRestrictionQuarLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_RESTRICTION_QUAR_LINK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"SOURCE_COUNTRY_CODE\" TEXT," + // 1: source_country_code
                "\"URL\" TEXT," + // 2: url
                "\"COUNTRY\" TEXT);"); // 3: country
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_RESTRICTION_QUAR_LINK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelRestrictionQuarLink entity) {
        // Clearing first matters because a statement may be reused across rows: a null field is
        // skipped below, and its parameter must then be NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite stores NULL in the INTEGER PRIMARY KEY and assigns a
        // fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String source_country_code = entity.getSource_country_code();
        if (source_country_code != null) {
            stmt.bindString(2, source_country_code);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelRestrictionQuarLink entity) {
        // Same binding as the DatabaseStatement overload but on the Android SQLiteStatement; both
        // must change together if a column is added or moved.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String source_country_code = entity.getSource_country_code();
        if (source_country_code != null) {
            stmt.bindString(2, source_country_code);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 2 the id is read
        // from column 2 and country from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelRestrictionQuarLink readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL id becomes null rather than the 0
        // that getLong would return.
        TravelRestrictionQuarLink entity = new TravelRestrictionQuarLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // source_country_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // country
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelRestrictionQuarLink entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructor
        // path. It overwrites every field, setting it to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource_country_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TravelRestrictionQuarLink entity, long rowId) {
        // rowId is the value SQLite assigned on insert; storing it makes hasKey true and lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelRestrictionQuarLink entity) {
        // Null-safe, unlike hasKey, which reads entity.getId() directly and so needs a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelRestrictionQuarLink entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing instances may be refilled in place, which
        // the three-argument readEntity does.
        return true;
    }
    
}
