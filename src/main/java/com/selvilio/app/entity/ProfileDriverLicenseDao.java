/*
 * Maps ProfileDriverLicense objects to rows of a SQLite table for greenDAO's AbstractDao, which
 * calls these overrides during inserts, updates and loads. The ordinal of each Properties entry is
 * the column's position in createTable, its offset in a cursor row, and one less than its
 * parameter index in bindValues, so all four places must change together. On insert, bindValues
 * leaves a null id unbound, SQLite assigns a row id, and updateKeyAfterInsert stores it on the
 * entity. Null fields are never bound and come back as null on reads, and Dates travel as epoch
 * milliseconds in both directions.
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
 * DAO for table "PROFILE_DRIVER_LICENSE".
*/
public class ProfileDriverLicenseDao extends AbstractDao<ProfileDriverLicense, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, or queries built from it
     * and the created table would disagree.
     */
    public static final String TABLENAME = "PROFILE_DRIVER_LICENSE";

    /**
     * Properties of entity ProfileDriverLicense.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, equal to the column's cursor offset and one less than
         * its statement parameter index; Id is the only entry marked as primary key and maps to
         * the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Last_updated = new Property(1, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Issue_date_new = new Property(2, java.util.Date.class, "issue_date_new", false, "ISSUE_DATE_NEW");
        public final static Property Date_of_birth_new = new Property(3, java.util.Date.class, "date_of_birth_new", false, "DATE_OF_BIRTH_NEW");
        public final static Property Expiry_date_new = new Property(4, java.util.Date.class, "expiry_date_new", false, "EXPIRY_DATE_NEW");
        public final static Property Last_updated_new = new Property(5, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property ProfileId = new Property(6, Long.class, "profileId", false, "PROFILE_ID");
        public final static Property Last_name = new Property(7, String.class, "last_name", false, "LAST_NAME");
        public final static Property First_name = new Property(8, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Gender = new Property(9, String.class, "gender", false, "GENDER");
        /**
         * Date_of_birth (ordinal 10, Integer) and Date_of_birth_new (ordinal 3, Date) are distinct
         * columns, so a query must name the one holding the wanted form.
         */
        public final static Property Date_of_birth = new Property(10, Integer.class, "date_of_birth", false, "DATE_OF_BIRTH");
        public final static Property Place_of_birth = new Property(11, String.class, "place_of_birth", false, "PLACE_OF_BIRTH");
    }

    public ProfileDriverLicenseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form hands the DaoSession to the base class; the config-only constructor above leaves
     * it without one.
     */
    public ProfileDriverLicenseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted name. With true, the
        // statement starts CREATE TABLE IF NOT EXISTS "PROFILE_DRIVER_LICENSE"; with false, SQLite
        // fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, the bindValues indexes and the
        // readEntity offsets. Dates go into INTEGER columns as milliseconds. AUTOINCREMENT on _id
        // stops SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_DRIVER_LICENSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LAST_UPDATED\" INTEGER," + // 1: last_updated
                "\"ISSUE_DATE_NEW\" INTEGER," + // 2: issue_date_new
                "\"DATE_OF_BIRTH_NEW\" INTEGER," + // 3: date_of_birth_new
                "\"EXPIRY_DATE_NEW\" INTEGER," + // 4: expiry_date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 5: last_updated_new
                "\"PROFILE_ID\" INTEGER," + // 6: profileId
                "\"LAST_NAME\" TEXT," + // 7: last_name
                "\"FIRST_NAME\" TEXT," + // 8: first_name
                "\"GENDER\" TEXT," + // 9: gender
                "\"DATE_OF_BIRTH\" INTEGER," + // 10: date_of_birth
                "\"PLACE_OF_BIRTH\" TEXT);"); // 11: place_of_birth
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, running this when the table is missing makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_DRIVER_LICENSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileDriverLicense entity) {
        // Clearing first resets every parameter to NULL. When the statement is reused, a field
        // that is null on this entity is then written as NULL rather than as the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets the INTEGER PRIMARY KEY column receive a
        // new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Integer is widened to long for binding, and readEntity narrows it back with getInt.
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(2, last_updated);
        }
 
        // getTime() gives milliseconds since the epoch: a Date of 1500 ms binds 1500, and
        // readEntity rebuilds it as new Date(1500).
        java.util.Date issue_date_new = entity.getIssue_date_new();
        if (issue_date_new != null) {
            stmt.bindLong(3, issue_date_new.getTime());
        }
 
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            stmt.bindLong(4, date_of_birth_new.getTime());
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            stmt.bindLong(5, expiry_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(6, last_updated_new.getTime());
        }
 
        // Bound like any other long; no check is made that a matching profile row exists.
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindLong(7, profileId);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(8, last_name);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(9, first_name);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }
 
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            stmt.bindLong(11, date_of_birth);
        }
 
        String place_of_birth = entity.getPlace_of_birth();
        if (place_of_birth != null) {
            stmt.bindString(12, place_of_birth);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileDriverLicense entity) {
        // Binds the same values as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. Both overloads must gain a new column together, or the two write paths
        // will store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(2, last_updated);
        }
 
        java.util.Date issue_date_new = entity.getIssue_date_new();
        if (issue_date_new != null) {
            stmt.bindLong(3, issue_date_new.getTime());
        }
 
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            stmt.bindLong(4, date_of_birth_new.getTime());
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            stmt.bindLong(5, expiry_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(6, last_updated_new.getTime());
        }
 
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindLong(7, profileId);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(8, last_name);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(9, first_name);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }
 
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            stmt.bindLong(11, date_of_birth);
        }
 
        String place_of_birth = entity.getPlace_of_birth();
        if (place_of_birth != null) {
            stmt.bindString(12, place_of_birth);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, which is non-zero when these columns
        // follow others in the same cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileDriverLicense readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because the typed getters are not relied on to
        // signal NULL; this keeps a missing value as null rather than a made-up zero or empty
        // value.
        ProfileDriverLicense entity = new ProfileDriverLicense( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // last_updated
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // issue_date_new
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // date_of_birth_new
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // expiry_date_new
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // last_updated_new
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // profileId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // last_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // first_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gender
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // date_of_birth
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // place_of_birth
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileDriverLicense entity, int offset) {
        // Overwrites every field of an existing instance, setting it to null where the column is
        // NULL, so nothing from the object's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast_updated(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIssue_date_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDate_of_birth_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setExpiry_date_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setLast_updated_new(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setProfileId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLast_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirst_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDate_of_birth(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPlace_of_birth(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileDriverLicense entity, long rowId) {
        // Copies the row id SQLite returned into the entity so later updates and deletes target
        // the same row; inserting with id null into row 42 leaves getId() at 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileDriverLicense entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileDriverLicense entity) {
        // Unlike getKey, this calls getId() directly, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type can be changed after they are loaded.
        return true;
    }
    
}
