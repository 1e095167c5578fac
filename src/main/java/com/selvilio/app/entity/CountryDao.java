/*
 * Maps Country objects to and from the COUNTRY SQLite table through greenDAO's AbstractDao, keyed
 * by the Long id. One fixed column order, from id through continent_code, ties together the
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind indices and the 0-based
 * cursor offsets. Writes go through bindValues, reads go through readKey and the two readEntity
 * forms, and a fresh insert ends in updateKeyAfterInsert so the object learns its key. Null fields
 * are written as NULL and read back as null.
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
 * DAO for table "COUNTRY".
*/
public class CountryDao extends AbstractDao<Country, Long> {

    public static final String TABLENAME = "COUNTRY";

    /**
     * Properties of entity Country.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set maps the id field to the _id column. Ordinals 0
         * to 11 double as cursor offsets in readKey and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names match the entity's underscore field names, and column names are their
         * upper-case forms. For example, it_name is stored in IT_NAME.
         */
        public final static Property It_name = new Property(1, String.class, "it_name", false, "IT_NAME");
        public final static Property Currency_code = new Property(2, String.class, "currency_code", false, "CURRENCY_CODE");
        public final static Property Latitude = new Property(3, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, String.class, "longitude", false, "LONGITUDE");
        public final static Property Phone_code = new Property(5, String.class, "phone_code", false, "PHONE_CODE");
        public final static Property De_name = new Property(6, String.class, "de_name", false, "DE_NAME");
        public final static Property Fr_name = new Property(7, String.class, "fr_name", false, "FR_NAME");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Code = new Property(9, String.class, "code", false, "CODE");
        public final static Property Iso3 = new Property(10, String.class, "iso3", false, "ISO3");
        public final static Property Continent_code = new Property(11, String.class, "continent_code", false, "CONTINENT_CODE");
    }

    public CountryDao(DaoConfig config) {
        super(config);
    }
    
    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This stays empty unless ifNotExists is true. The plain CREATE TABLE form fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is typed INTEGER. The eleven other columns are TEXT without NOT NULL, matching
        // the nullable String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"IT_NAME\" TEXT," + // 1: it_name
                "\"CURRENCY_CODE\" TEXT," + // 2: currency_code
                "\"LATITUDE\" TEXT," + // 3: latitude
                "\"LONGITUDE\" TEXT," + // 4: longitude
                "\"PHONE_CODE\" TEXT," + // 5: phone_code
                "\"DE_NAME\" TEXT," + // 6: de_name
                "\"FR_NAME\" TEXT," + // 7: fr_name
                "\"NAME\" TEXT," + // 8: name
                "\"CODE\" TEXT," + // 9: code
                "\"ISO3\" TEXT," + // 10: iso3
                "\"CONTINENT_CODE\" TEXT);"); // 11: continent_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error. With it, the call does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Country entity) {
        // Resets all twelve parameters to NULL, so any field skipped below is written as NULL
        // rather than as a value left by a previously bound Country in a reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so an insert lets SQLite choose the _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Statement parameters are 1-based, so each bind index is the property ordinal plus one.
        // For example, it_name has ordinal 1 and binds at 2, and continent_code has ordinal 11 and
        // binds at 12.
        String it_name = entity.getIt_name();
        if (it_name != null) {
            stmt.bindString(2, it_name);
        }
 
        String currency_code = entity.getCurrency_code();
        if (currency_code != null) {
            stmt.bindString(3, currency_code);
        }
 
        // Coordinates are bound as strings, matching their TEXT columns, with no numeric
        // conversion.
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(5, longitude);
        }
 
        String phone_code = entity.getPhone_code();
        if (phone_code != null) {
            stmt.bindString(6, phone_code);
        }
 
        String de_name = entity.getDe_name();
        if (de_name != null) {
            stmt.bindString(7, de_name);
        }
 
        String fr_name = entity.getFr_name();
        if (fr_name != null) {
            stmt.bindString(8, fr_name);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }
 
        String iso3 = entity.getIso3();
        if (iso3 != null) {
            stmt.bindString(11, iso3);
        }
 
        String continent_code = entity.getContinent_code();
        if (continent_code != null) {
            stmt.bindString(12, continent_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Country entity) {
        // Mirrors the DatabaseStatement overload for an Android SQLiteStatement. Any column that
        // is added or reordered must be changed identically in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String it_name = entity.getIt_name();
        if (it_name != null) {
            stmt.bindString(2, it_name);
        }
 
        String currency_code = entity.getCurrency_code();
        if (currency_code != null) {
            stmt.bindString(3, currency_code);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(5, longitude);
        }
 
        String phone_code = entity.getPhone_code();
        if (phone_code != null) {
            stmt.bindString(6, phone_code);
        }
 
        String de_name = entity.getDe_name();
        if (de_name != null) {
            stmt.bindString(7, de_name);
        }
 
        String fr_name = entity.getFr_name();
        if (fr_name != null) {
            stmt.bindString(8, fr_name);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }
 
        String iso3 = entity.getIso3();
        if (iso3 != null) {
            stmt.bindString(11, iso3);
        }
 
        String continent_code = entity.getContinent_code();
        if (continent_code != null) {
            stmt.bindString(12, continent_code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building a Country. A NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Country readEntity(Cursor cursor, int offset) {
        // offset shifts every read when the COUNTRY columns do not start at cursor column 0. With
        // offset 5, for example, id comes from column 5 and continent_code from column 16.
        Country entity = new Country( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // it_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // currency_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // latitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone_code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // de_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fr_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // iso3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // continent_code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        // Refills an existing Country by writing all twelve fields, so NULL columns clear earlier
        // values instead of leaving them in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIt_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrency_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDe_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFr_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIso3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContinent_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Country entity, long rowId) {
        // The insert's row id equals _id because an INTEGER PRIMARY KEY column is SQLite's row id.
        // Storing it here lets getKey and hasKey report it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Country entity) {
        // A null Country gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Country entity) {
        // True once the Country has an id, whether set by the caller or by updateKeyAfterInsert.
        // The Country itself must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Country objects may be changed in place, which updateKeyAfterInsert and the
        // three-argument readEntity rely on.
        return true;
    }
    
}
