/*
 * Maps TravelRestrictionLink objects to and from rows of the TRAVEL_RESTRICTION_LINK table for
 * greenDAO's AbstractDao. bindValues writes the four fields into statement parameters 1 to 4, and
 * readEntity reads them from cursor columns offset to offset+3. Both rely on the order id,
 * COUNTRY_CODE, SOURCE, URL, which createTable declares and Properties numbers 0 to 3. After an
 * insert, updateKeyAfterInsert stores the new row id in the entity, and getKey and hasKey expose
 * that id.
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
 * DAO for table "TRAVEL_RESTRICTION_LINK".
*/
public class TravelRestrictionLinkDao extends AbstractDao<TravelRestrictionLink, Long> {

    public static final String TABLENAME = "TRAVEL_RESTRICTION_LINK";

    /**
     * Properties of entity TravelRestrictionLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the createTable column order and readEntity offsets; Id alone
         * is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country_code = new Property(1, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }

    public TravelRestrictionLinkDao(DaoConfig config) {
        super(config);
    }
    
    public TravelRestrictionLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The country code is a plain TEXT column here, with no foreign key or uniqueness, so
        // several links may share one code. A NULL id on insert lets AUTOINCREMENT assign the key.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_RESTRICTION_LINK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"COUNTRY_CODE\" TEXT," + // 1: country_code
                "\"SOURCE\" TEXT," + // 2: source
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_RESTRICTION_LINK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelRestrictionLink entity) {
        // Null fields are not bound, so clearing first makes them NULL instead of keeping a reused
        // statement's old values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters count from 1, so each field binds at its property ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelRestrictionLink entity) {
        // Same bindings for the platform statement type; both overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column comes back as null rather than being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TravelRestrictionLink readEntity(Cursor cursor, int offset) {
        // With offset 2, id is read at column 2 and url at column 5; NULL columns give null
        // fields.
        TravelRestrictionLink entity = new TravelRestrictionLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TravelRestrictionLink entity, int offset) {
        // Refreshes an existing link in place; each field is overwritten, and a NULL column resets
        // it to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TravelRestrictionLink entity, long rowId) {
        // The row id from the insert becomes the entity's id, so the link is keyed after saving.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TravelRestrictionLink entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TravelRestrictionLink entity) {
        // Dereferences the entity without a null check; true only once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing link rows to be updated from changed entities.
        return true;
    }
    
}
