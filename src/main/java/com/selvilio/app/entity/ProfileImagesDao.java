/*
 * Maps ProfileImages objects to rows of a four-column SQLite table for greenDAO's AbstractDao. The
 * Properties ordinals, the createTable column order, the bindValues parameter indexes (ordinal
 * plus one) and the readEntity offsets must stay aligned. An insert leaves a null id unbound so
 * SQLite assigns one, and updateKeyAfterInsert copies it back. Null strings are left unbound on
 * writes and come back as null on reads.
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
 * DAO for table "PROFILE_IMAGES".
*/
public class ProfileImagesDao extends AbstractDao<ProfileImages, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "PROFILE_IMAGES";

    /**
     * Properties of entity ProfileImages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor offset and is one less than its bind index; Id
         * is the only primary key and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_profile = new Property(1, String.class, "id_profile", false, "ID_PROFILE");
        public final static Property Id_server = new Property(2, String.class, "id_server", false, "ID_SERVER");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }

    public ProfileImagesDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileImagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement begins CREATE TABLE IF NOT EXISTS "PROFILE_IMAGES"; the
        // trailing space keeps the keyword apart from the quoted name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and the readEntity offsets;
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_IMAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ID_PROFILE\" TEXT," + // 1: id_profile
                "\"ID_SERVER\" TEXT," + // 2: id_server
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_IMAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileImages entity) {
        // Resets every parameter to NULL so a reused statement doesn't carry the previous entity's
        // strings into fields that are null here.
        stmt.clearBindings();
 
        // Leaving parameter 1 NULL when id is null lets SQLite choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_profile = entity.getId_profile();
        if (id_profile != null) {
            stmt.bindString(2, id_profile);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileImages entity) {
        // Binds the same values as the DatabaseStatement overload on Android's SQLiteStatement;
        // both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_profile = entity.getId_profile();
        if (id_profile != null) {
            stmt.bindString(2, id_profile);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset within a possibly wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileImages readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null instead of relying on the typed getters.
        ProfileImages entity = new ProfileImages( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id_profile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id_server
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileImages entity, int offset) {
        // Replaces every field of the given instance, including clearing ones whose column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_profile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId_server(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileImages entity, long rowId) {
        // Stores the new row id on the entity; inserting into row 7 leaves getId() at 7 for later
        // updates.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileImages entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileImages entity) {
        // Calls getId() directly, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
