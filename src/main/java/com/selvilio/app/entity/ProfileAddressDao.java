/*
 * Maps ProfileAddress objects to the thirteen-column PROFILE_ADDRESS table through greenDAO's
 * AbstractDao. The Properties ordinals, the CREATE TABLE columns, the bind indexes (ordinal plus
 * one) and the cursor offsets all use one order, and the constructor call in readEntity depends on
 * it. Besides strings and numbers, the DAO converts a Date to milliseconds and a Boolean to 1 or 0
 * on write, and reverses both on read. greenDAO binds entities through bindValues, stores the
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
 * DAO for table "PROFILE_ADDRESS".
*/
public class ProfileAddressDao extends AbstractDao<ProfileAddress, Long> {

    public static final String TABLENAME = "PROFILE_ADDRESS";

    /**
     * Properties of entity ProfileAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Last_updated = new Property(1, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Last_updated_new = new Property(2, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        /**
         * The column is named PROFILE_ID while the Java name is profileId; queries must use this
         * Property, or that column name, rather than the field name.
         */
        public final static Property ProfileId = new Property(3, Long.class, "profileId", false, "PROFILE_ID");
        public final static Property Country = new Property(4, String.class, "country", false, "COUNTRY");
        /**
         * Declared as Boolean, but SQLite has no boolean type, so the SYNC column is INTEGER and
         * the DAO converts between them.
         */
        public final static Property Sync = new Property(5, Boolean.class, "sync", false, "SYNC");
        public final static Property Mobile_id = new Property(6, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Id_server = new Property(7, String.class, "id_server", false, "ID_SERVER");
        public final static Property City = new Property(8, String.class, "city", false, "CITY");
        public final static Property Street_name = new Property(9, String.class, "street_name", false, "STREET_NAME");
        public final static Property State = new Property(10, String.class, "state", false, "STATE");
        public final static Property Postal_code = new Property(11, String.class, "postal_code", false, "POSTAL_CODE");
        public final static Property Unit_number = new Property(12, String.class, "unit_number", false, "UNIT_NUMBER");
    }

    public ProfileAddressDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns except _id are nullable and have no constraints, so rows with any field
        // missing are accepted. With ifNotExists true, an existing table is left untouched; with
        // false, creating the table again fails.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LAST_UPDATED\" INTEGER," + // 1: last_updated
                "\"LAST_UPDATED_NEW\" INTEGER," + // 2: last_updated_new
                "\"PROFILE_ID\" INTEGER," + // 3: profileId
                "\"COUNTRY\" TEXT," + // 4: country
                "\"SYNC\" INTEGER," + // 5: sync
                "\"MOBILE_ID\" TEXT," + // 6: mobile_id
                "\"ID_SERVER\" TEXT," + // 7: id_server
                "\"CITY\" TEXT," + // 8: city
                "\"STREET_NAME\" TEXT," + // 9: street_name
                "\"STATE\" TEXT," + // 10: state
                "\"POSTAL_CODE\" TEXT," + // 11: postal_code
                "\"UNIT_NUMBER\" TEXT);"); // 12: unit_number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileAddress entity) {
        // The statement may be reused, so clearing keeps a null field as SQL NULL instead of the
        // previous entity's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so SQLite assigns the AUTOINCREMENT key; binding an existing
            // id breaks the PRIMARY KEY constraint.
            stmt.bindLong(1, id);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            // The Integer is widened to long; readEntity reads it back with getInt.
            stmt.bindLong(2, last_updated);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            // The Date is bound as milliseconds since the epoch; the epoch itself is bound as 0.
            stmt.bindLong(3, last_updated_new.getTime());
        }
 
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindLong(4, profileId);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true is bound as 1 and false as 0; a null Boolean skips this branch and leaves the
            // column NULL.
            stmt.bindLong(6, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(7, mobile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(8, id_server);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String street_name = entity.getStreet_name();
        if (street_name != null) {
            stmt.bindString(10, street_name);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(11, state);
        }
 
        String postal_code = entity.getPostal_code();
        if (postal_code != null) {
            stmt.bindString(12, postal_code);
        }
 
        String unit_number = entity.getUnit_number();
        if (unit_number != null) {
            // Index 13 is the last parameter and matches the thirteenth column, UNIT_NUMBER.
            stmt.bindString(13, unit_number);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; a change to one
     * must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileAddress entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(2, last_updated);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(3, last_updated_new.getTime());
        }
 
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindLong(4, profileId);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(6, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(7, mobile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(8, id_server);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String street_name = entity.getStreet_name();
        if (street_name != null) {
            stmt.bindString(10, street_name);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(11, state);
        }
 
        String postal_code = entity.getPostal_code();
        if (postal_code != null) {
            stmt.bindString(12, postal_code);
        }
 
        String unit_number = entity.getUnit_number();
        if (unit_number != null) {
            stmt.bindString(13, unit_number);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id; a NULL value gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileAddress readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 12 follow the constructor's parameter order. For sync, a stored 0 gives
        // false and a stored 1 gives true, and a stored 1000 at offset + 2 gives a Date one second
        // after the epoch.
        ProfileAddress entity = new ProfileAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // last_updated
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // last_updated_new
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // profileId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // sync
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // id_server
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // street_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // state
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // postal_code
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // unit_number
        );
        return entity;
    }
     
    /**
     * Overwrites all thirteen fields of an existing object, including id, so a NULL column clears
     * a value the object already held.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileAddress entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast_updated(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLast_updated_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setProfileId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort reads the 1 or 0 written by bindValues; any nonzero value counts as true.
        entity.setSync(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setMobile_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId_server(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStreet_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setState(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPostal_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUnit_number(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileAddress entity, long rowId) {
        // After an insert that returns 12, getId() is 12, so hasKey is true and a later save()
        // updates this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileAddress entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileAddress entity) {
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
