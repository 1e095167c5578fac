/*
 * Maps ProfileSecondaryEmail objects to the four-column PROFILE_SECONDARY_EMAIL SQLite table for
 * greenDAO's AbstractDao. It uses the same scheme as ProfileRewardProgrammesDao: Properties fixes
 * the column order, bindValues writes column n at index n+1, and readEntity reads it at offset+n.
 * The session passed to the constructor goes only to the base class. Nothing here attaches it to
 * entities, and there is no relation query.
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
 * DAO for table "PROFILE_SECONDARY_EMAIL".
*/
public class ProfileSecondaryEmailDao extends AbstractDao<ProfileSecondaryEmail, Long> {

    public static final String TABLENAME = "PROFILE_SECONDARY_EMAIL";

    /**
     * Properties of entity ProfileSecondaryEmail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable, the bind indexes 1 to 4 and the
         * cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java field is profileId, but the column is PROFILE_ID; queries built from this
         * Property use the column name.
         */
        public final static Property ProfileId = new Property(1, Long.class, "profileId", false, "PROFILE_ID");
        public final static Property Secondary_email = new Property(2, String.class, "secondary_email", false, "SECONDARY_EMAIL");
        public final static Property Is_verified = new Property(3, Boolean.class, "is_verified", false, "IS_VERIFIED");
    }

    public ProfileSecondaryEmailDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileSecondaryEmailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation a no-op when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the key is plainly nullable, and IS_VERIFIED holds the flag as
        // INTEGER 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_SECONDARY_EMAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"PROFILE_ID\" INTEGER," + // 1: profileId
                "\"SECONDARY_EMAIL\" TEXT," + // 2: secondary_email
                "\"IS_VERIFIED\" INTEGER);"); // 3: is_verified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_SECONDARY_EMAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileSecondaryEmail entity) {
        // Clearing first keeps a skipped null field as SQL NULL rather than a value left over from
        // an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound null id lets SQLite choose a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindLong(2, profileId);
        }
 
        String secondary_email = entity.getSecondary_email();
        if (secondary_email != null) {
            stmt.bindString(3, secondary_email);
        }
 
        Boolean is_verified = entity.getIs_verified();
        if (is_verified != null) {
            // true binds 1 and false binds 0, while null stays NULL.
            stmt.bindLong(4, is_verified ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileSecondaryEmail entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type, so the two must
        // be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindLong(2, profileId);
        }
 
        String secondary_email = entity.getSecondary_email();
        if (secondary_email != null) {
            stmt.bindString(3, secondary_email);
        }
 
        Boolean is_verified = entity.getIs_verified();
        if (is_verified != null) {
            stmt.bindLong(4, is_verified ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileSecondaryEmail readEntity(Cursor cursor, int offset) {
        // isNull guards every column because all four may be NULL. For example, a row of 5, 2, an
        // address and 1 yields id 5, profileId 2 and is_verified true.
        ProfileSecondaryEmail entity = new ProfileSecondaryEmail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // profileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // secondary_email
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // is_verified
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileSecondaryEmail entity, int offset) {
        // Overwrites every field of the given object, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProfileId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSecondary_email(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_verified(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileSecondaryEmail entity, long rowId) {
        // Stores the new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileSecondaryEmail entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileSecondaryEmail entity) {
        // Expects a non-null entity; a null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update existing rows by key.
        return true;
    }
    
}
