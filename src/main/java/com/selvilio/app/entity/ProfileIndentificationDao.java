/*
 * Maps ProfileIndentification objects to and from rows of PROFILE_INDENTIFICATION through
 * greenDAO's AbstractDao, keyed by Long. It also hands its session to each entity it attaches, so
 * that entity.delete() can reach the DAO. Properties fixes the names and ordinals of the 22
 * columns. createTable, both bindValues overloads (bind index = ordinal + 1) and both readEntity
 * methods (cursor column = offset + ordinal) all follow that order. last_updated is the only
 * non-key column declared NOT NULL and is handled as a primitive throughout.
 * _queryProfile_Identification returns the rows for one PROFILE_ID through a lazily built,
 * per-thread query.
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
 * DAO for table "PROFILE_INDENTIFICATION".
*/
public class ProfileIndentificationDao extends AbstractDao<ProfileIndentification, Long> {

    public static final String TABLENAME = "PROFILE_INDENTIFICATION";

    /**
     * Properties of entity ProfileIndentification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 21 map to cursor column offset + n and to bind index n + 1; for example,
         * Issuing_authority is ordinal 21 and binds at 22. Only Id is flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country_of_issue_code = new Property(1, String.class, "country_of_issue_code", false, "COUNTRY_OF_ISSUE_CODE");
        public final static Property Issue_date_new = new Property(2, java.util.Date.class, "issue_date_new", false, "ISSUE_DATE_NEW");
        public final static Property Expiry_date_new = new Property(3, java.util.Date.class, "expiry_date_new", false, "EXPIRY_DATE_NEW");
        /**
         * The only property with a primitive type, matching its NOT NULL column. The read and bind
         * code skips the null check for it.
         */
        public final static Property Last_updated = new Property(4, int.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Last_updated_new = new Property(5, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Profile_id = new Property(6, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Id_server = new Property(7, String.class, "id_server", false, "ID_SERVER");
        public final static Property Mobile_id = new Property(8, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Identification_no = new Property(9, String.class, "identification_no", false, "IDENTIFICATION_NO");
        public final static Property Expiry_date = new Property(10, Integer.class, "expiry_date", false, "EXPIRY_DATE");
        public final static Property Last_name = new Property(11, String.class, "last_name", false, "LAST_NAME");
        public final static Property First_name = new Property(12, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Issue_date = new Property(13, Integer.class, "issue_date", false, "ISSUE_DATE");
        public final static Property Country_of_issue = new Property(14, String.class, "country_of_issue", false, "COUNTRY_OF_ISSUE");
        public final static Property ImageIdentification_first = new Property(15, String.class, "imageIdentification_first", false, "IMAGE_IDENTIFICATION_FIRST");
        public final static Property ImageIdentification_first_id = new Property(16, String.class, "imageIdentification_first_id", false, "IMAGE_IDENTIFICATION_FIRST_ID");
        public final static Property ImageIdentification_second_id = new Property(17, String.class, "imageIdentification_second_id", false, "IMAGE_IDENTIFICATION_SECOND_ID");
        public final static Property ImageIdentification_second = new Property(18, String.class, "imageIdentification_second", false, "IMAGE_IDENTIFICATION_SECOND");
        public final static Property Sync = new Property(19, Boolean.class, "sync", false, "SYNC");
        public final static Property Identification_type = new Property(20, String.class, "identification_type", false, "IDENTIFICATION_TYPE");
        public final static Property Issuing_authority = new Property(21, String.class, "issuing_authority", false, "ISSUING_AUTHORITY");
    }

    /**
     * Null when the single-argument constructor is used; attachEntity then passes null to each
     * entity, which leaves the entity detached.
     */
    private DaoSession daoSession;

    /**
     * Cached query for _queryProfile_Identification, built on its first call and reused
     * afterwards.
     */
    private Query<ProfileIndentification> profile_IdentificationQuery;

    public ProfileIndentificationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the session to the base class and also keeps it for attachEntity to pass on to each
     * entity.
     */
    public ProfileIndentificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LAST_UPDATED is NOT NULL, so every insert must supply it, which bindValues does from the
        // primitive field. No other column has a NOT NULL constraint. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so a null id on insert gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_INDENTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"COUNTRY_OF_ISSUE_CODE\" TEXT," + // 1: country_of_issue_code
                "\"ISSUE_DATE_NEW\" INTEGER," + // 2: issue_date_new
                "\"EXPIRY_DATE_NEW\" INTEGER," + // 3: expiry_date_new
                "\"LAST_UPDATED\" INTEGER NOT NULL," + // 4: last_updated
                "\"LAST_UPDATED_NEW\" INTEGER," + // 5: last_updated_new
                "\"PROFILE_ID\" INTEGER," + // 6: profile_id
                "\"ID_SERVER\" TEXT," + // 7: id_server
                "\"MOBILE_ID\" TEXT," + // 8: mobile_id
                "\"IDENTIFICATION_NO\" TEXT," + // 9: identification_no
                "\"EXPIRY_DATE\" INTEGER," + // 10: expiry_date
                "\"LAST_NAME\" TEXT," + // 11: last_name
                "\"FIRST_NAME\" TEXT," + // 12: first_name
                "\"ISSUE_DATE\" INTEGER," + // 13: issue_date
                "\"COUNTRY_OF_ISSUE\" TEXT," + // 14: country_of_issue
                "\"IMAGE_IDENTIFICATION_FIRST\" TEXT," + // 15: imageIdentification_first
                "\"IMAGE_IDENTIFICATION_FIRST_ID\" TEXT," + // 16: imageIdentification_first_id
                "\"IMAGE_IDENTIFICATION_SECOND_ID\" TEXT," + // 17: imageIdentification_second_id
                "\"IMAGE_IDENTIFICATION_SECOND\" TEXT," + // 18: imageIdentification_second
                "\"SYNC\" INTEGER," + // 19: sync
                "\"IDENTIFICATION_TYPE\" TEXT," + // 20: identification_type
                "\"ISSUING_AUTHORITY\" TEXT);"); // 21: issuing_authority
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_INDENTIFICATION\"";
        db.execSQL(sql);
    }

    /**
     * Writes the 22 fields to a greenDAO Database statement in ordinal order. It must stay in step
     * with the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileIndentification entity) {
        // Null fields are skipped below, so clearing matters: without it, a reused statement would
        // keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_of_issue_code = entity.getCountry_of_issue_code();
        if (country_of_issue_code != null) {
            stmt.bindString(2, country_of_issue_code);
        }
 
        java.util.Date issue_date_new = entity.getIssue_date_new();
        if (issue_date_new != null) {
            // Dates are stored as epoch milliseconds. A Date 86,400,000 ms after the epoch is
            // bound as 86400000 and read back as new Date(86400000).
            stmt.bindLong(3, issue_date_new.getTime());
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            stmt.bindLong(4, expiry_date_new.getTime());
        }
 
        // No null check here: the primitive int is always bound, so a never-set value is stored as
        // 0 and the NOT NULL column is always satisfied.
        stmt.bindLong(5, entity.getLast_updated());
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(6, last_updated_new.getTime());
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(7, profile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(8, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(9, mobile_id);
        }
 
        String identification_no = entity.getIdentification_no();
        if (identification_no != null) {
            stmt.bindString(10, identification_no);
        }
 
        Integer expiry_date = entity.getExpiry_date();
        if (expiry_date != null) {
            // Integer fields bind through bindLong, which widens the int; a null field stays NULL.
            stmt.bindLong(11, expiry_date);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(12, last_name);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(13, first_name);
        }
 
        Integer issue_date = entity.getIssue_date();
        if (issue_date != null) {
            stmt.bindLong(14, issue_date);
        }
 
        String country_of_issue = entity.getCountry_of_issue();
        if (country_of_issue != null) {
            stmt.bindString(15, country_of_issue);
        }
 
        String imageIdentification_first = entity.getImageIdentification_first();
        if (imageIdentification_first != null) {
            stmt.bindString(16, imageIdentification_first);
        }
 
        String imageIdentification_first_id = entity.getImageIdentification_first_id();
        if (imageIdentification_first_id != null) {
            stmt.bindString(17, imageIdentification_first_id);
        }
 
        String imageIdentification_second_id = entity.getImageIdentification_second_id();
        if (imageIdentification_second_id != null) {
            stmt.bindString(18, imageIdentification_second_id);
        }
 
        String imageIdentification_second = entity.getImageIdentification_second();
        if (imageIdentification_second != null) {
            stmt.bindString(19, imageIdentification_second);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true binds as 1 and false as 0; null is left unbound and therefore stays NULL.
            stmt.bindLong(20, sync ? 1L: 0L);
        }
 
        String identification_type = entity.getIdentification_type();
        if (identification_type != null) {
            stmt.bindString(21, identification_type);
        }
 
        String issuing_authority = entity.getIssuing_authority();
        if (issuing_authority != null) {
            stmt.bindString(22, issuing_authority);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement. Both overloads must change together, or the two
     * write paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileIndentification entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_of_issue_code = entity.getCountry_of_issue_code();
        if (country_of_issue_code != null) {
            stmt.bindString(2, country_of_issue_code);
        }
 
        java.util.Date issue_date_new = entity.getIssue_date_new();
        if (issue_date_new != null) {
            stmt.bindLong(3, issue_date_new.getTime());
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            stmt.bindLong(4, expiry_date_new.getTime());
        }
 
        // Always bound, as in the other overload, so the NOT NULL column never receives NULL.
        stmt.bindLong(5, entity.getLast_updated());
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(6, last_updated_new.getTime());
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(7, profile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(8, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(9, mobile_id);
        }
 
        String identification_no = entity.getIdentification_no();
        if (identification_no != null) {
            stmt.bindString(10, identification_no);
        }
 
        Integer expiry_date = entity.getExpiry_date();
        if (expiry_date != null) {
            stmt.bindLong(11, expiry_date);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(12, last_name);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(13, first_name);
        }
 
        Integer issue_date = entity.getIssue_date();
        if (issue_date != null) {
            stmt.bindLong(14, issue_date);
        }
 
        String country_of_issue = entity.getCountry_of_issue();
        if (country_of_issue != null) {
            stmt.bindString(15, country_of_issue);
        }
 
        String imageIdentification_first = entity.getImageIdentification_first();
        if (imageIdentification_first != null) {
            stmt.bindString(16, imageIdentification_first);
        }
 
        String imageIdentification_first_id = entity.getImageIdentification_first_id();
        if (imageIdentification_first_id != null) {
            stmt.bindString(17, imageIdentification_first_id);
        }
 
        String imageIdentification_second_id = entity.getImageIdentification_second_id();
        if (imageIdentification_second_id != null) {
            stmt.bindString(18, imageIdentification_second_id);
        }
 
        String imageIdentification_second = entity.getImageIdentification_second();
        if (imageIdentification_second != null) {
            stmt.bindString(19, imageIdentification_second);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(20, sync ? 1L: 0L);
        }
 
        String identification_type = entity.getIdentification_type();
        if (identification_type != null) {
            stmt.bindString(21, identification_type);
        }
 
        String issuing_authority = entity.getIssuing_authority();
        if (issuing_authority != null) {
            stmt.bindString(22, issuing_authority);
        }
    }

    /**
     * Runs when the base class attaches an entity. The default attach work happens first, then the
     * entity receives this DAO's session so its delete() can find the DAO.
     */
    @Override
    protected final void attachEntity(ProfileIndentification entity) {
        super.attachEntity(entity);
        // If daoSession is null, this leaves the entity with no DAO, and its delete() throws
        // DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null rather than a number, because getLong alone cannot express a
        // missing key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates an entity from 22 columns starting at offset, passed positionally in ordinal order
     * to the full constructor. Each nullable column is checked with isNull first, because Cursor's
     * numeric getters return primitives. last_updated at offset + 4 is read directly, since its
     * column is NOT NULL. Dates come back through new Date(millis), and sync is true for any
     * nonzero value.
     */
    @Override
    public ProfileIndentification readEntity(Cursor cursor, int offset) {
        ProfileIndentification entity = new ProfileIndentification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country_of_issue_code
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // issue_date_new
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // expiry_date_new
            cursor.getInt(offset + 4), // last_updated
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // last_updated_new
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // profile_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // id_server
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // identification_no
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // expiry_date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // last_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // first_name
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // issue_date
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // country_of_issue
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // imageIdentification_first
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imageIdentification_first_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // imageIdentification_second_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // imageIdentification_second
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // sync
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // identification_type
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // issuing_authority
        );
        // The returned entity is not attached by this method; it has no session until attachEntity
        // runs on it.
        return entity;
    }
     
    /**
     * Refreshes an existing instance from the same 22 columns. Every column-backed field is
     * overwritten, so a NULL column clears its field rather than keeping the old value. The
     * transient session fields are not touched.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileIndentification entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry_of_issue_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A stored 0 becomes a Date at the epoch, while only SQL NULL becomes null.
        entity.setIssue_date_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setExpiry_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        // Read without a null check, matching the NOT NULL column.
        entity.setLast_updated(cursor.getInt(offset + 4));
        entity.setLast_updated_new(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setProfile_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setId_server(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIdentification_no(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExpiry_date(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLast_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFirst_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIssue_date(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCountry_of_issue(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImageIdentification_first(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImageIdentification_first_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImageIdentification_second_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImageIdentification_second(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Any nonzero stored value reads as true; for example, 1 and 5 both give true and 0 gives
        // false.
        entity.setSync(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIdentification_type(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIssuing_authority(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * Stores SQLite's row id on the entity after an insert. With a null id this is the key
     * AUTOINCREMENT chose; with an id that was set, it equals that id, because an INTEGER PRIMARY
     * KEY column is the row id.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProfileIndentification entity, long rowId) {
        entity.setId(rowId);
        // The same value is returned as the key the base class uses for the entity from now on.
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileIndentification entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileIndentification entity) {
        // The entity must be non-null. A false result means the object has not been given an id
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because this DAO writes into existing instances, through updateKeyAfterInsert and
        // the in-place readEntity.
        return true;
    }
    
    /** Internal query to resolve the "identification" to-many relationship of Profile. */
    public List<ProfileIndentification> _queryProfile_Identification(Long profile_id) {
        // Lazy build guarded by the DAO's monitor, so concurrent first calls still build the query
        // only once.
        synchronized (this) {
            if (profile_IdentificationQuery == null) {
                QueryBuilder<ProfileIndentification> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 in the WHERE clause on PROFILE_ID; the real value
                // is set on each call below.
                queryBuilder.where(Properties.Profile_id.eq(null));
                profile_IdentificationQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance of the cached query, so setParameter cannot change a
        // query that another thread is running.
        Query<ProfileIndentification> query = profile_IdentificationQuery.forCurrentThread();
        query.setParameter(0, profile_id);
        // Returns all matching rows as a list, which is empty when none match. No ordering is
        // specified, so row order is whatever SQLite returns.
        return query.list();
    }

}
