/*
 * Maps ProfileSignature objects to rows of the PROFILE_SIGNATURE table for greenDAO's AbstractDao,
 * which calls the overrides here during inserts, updates and loads. createTable and dropTable
 * manage the schema. The two bindValues overloads copy fields into 1-based statement parameters,
 * and readKey and the two readEntity methods copy cursor columns back into fields. One column
 * order is shared by the Properties ordinals, the CREATE TABLE text, the bind indexes and the
 * cursor offsets, so all four must change together. The per-profile query is built lazily once,
 * cached in a field and reused on every later call.
 */
package com.selvilio.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PROFILE_SIGNATURE".
*/
public class ProfileSignatureDao extends AbstractDao<ProfileSignature, Long> {

    /**
     * Same name as the one quoted in createTable and dropTable, so a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "PROFILE_SIGNATURE";

    /**
     * Properties of entity ProfileSignature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's cursor position relative to offset and is one
         * less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Last_updated = new Property(1, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Last_updated_new = new Property(2, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Profile_id = new Property(3, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Sync = new Property(4, Boolean.class, "sync", false, "SYNC");
        public final static Property Mobile_id = new Property(5, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Id_server = new Property(6, String.class, "id_server", false, "ID_SERVER");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
    }

    /**
     * Built on first use by _queryProfile_Signature while holding the lock on this DAO.
     */
    private Query<ProfileSignature> profile_SignatureQuery;

    public ProfileSignatureDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to the base class only. This DAO keeps no copy and attaches no session
     * to its entities.
     */
    public ProfileSignatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, and AUTOINCREMENT stops ids of
        // deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_SIGNATURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LAST_UPDATED\" INTEGER," + // 1: last_updated
                "\"LAST_UPDATED_NEW\" INTEGER," + // 2: last_updated_new
                "\"PROFILE_ID\" INTEGER," + // 3: profile_id
                "\"SYNC\" INTEGER," + // 4: sync
                "\"MOBILE_ID\" TEXT," + // 5: mobile_id
                "\"ID_SERVER\" TEXT," + // 6: id_server
                "\"URL\" TEXT," + // 7: url
                "\"TITLE\" TEXT);"); // 8: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_SIGNATURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileSignature entity) {
        // Statements are reused between rows, so old bindings are cleared first. Any field skipped
        // below for being null then stays bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so the property with ordinal 0 binds at 1 and title,
            // ordinal 8, binds at 9.
            stmt.bindLong(1, id);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(2, last_updated);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            // Dates are stored as epoch milliseconds, so a Date of 86400000 ms becomes the integer
            // 86400000.
            stmt.bindLong(3, last_updated_new.getTime());
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(4, profile_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true is written as 1 and false as 0.
            stmt.bindLong(5, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(6, mobile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(7, id_server);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileSignature entity) {
        // Same bindings as the DatabaseStatement overload, but for a platform SQLiteStatement. The
        // two overloads must be changed together.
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
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(4, profile_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(5, sync ? 1L: 0L);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(6, mobile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(7, id_server);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileSignature readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 0 title
        // comes from column 8. Each NULL column becomes null rather than 0 or false. For sync, any
        // non-zero stored value reads back as true, so 2 reads as true.
        ProfileSignature entity = new ProfileSignature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // last_updated
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // last_updated_new
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // profile_id
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // sync
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // id_server
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // title
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileSignature entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting a field to null
        // wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast_updated(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLast_updated_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setProfile_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSync(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setMobile_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId_server(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileSignature entity, long rowId) {
        // _id aliases the rowid, so the row id returned by the insert is the new primary key.
        // Writing it back lets later update and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileSignature entity) {
        // A null entity gives null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileSignature entity) {
        // Expects a non-null entity, because a null one throws NullPointerException here. Returns
        // true once the id has been set, for example after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has setters the DAO can write into, which
        // updateKeyAfterInsert and the in-place readEntity rely on.
        return true;
    }
    
    /** Internal query to resolve the "signature" to-many relationship of Profile. */
    public List<ProfileSignature> _queryProfile_Signature(Long profile_id) {
        // Locking on this DAO means concurrent first calls build the query only once.
        synchronized (this) {
            if (profile_SignatureQuery == null) {
                QueryBuilder<ProfileSignature> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder, which setParameter fills on each
                // call.
                queryBuilder.where(Properties.Profile_id.eq(null));
                profile_SignatureQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here cannot change a query another thread is running.
        Query<ProfileSignature> query = profile_SignatureQuery.forCurrentThread();
        query.setParameter(0, profile_id);
        // Returns every row whose PROFILE_ID equals profile_id, or an empty list when none
        // matches.
        return query.list();
    }

}
