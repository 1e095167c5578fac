/*
 * Maps ProfileImportantContact objects to and from rows of PROFILE_IMPORTANT_CONTACT by supplying
 * the table-specific steps for greenDAO's AbstractDao, keyed by Long. The Properties table fixes
 * each field's column name and 0-based ordinal, and every other step follows that order.
 * createTable lays out the columns, both bindValues overloads bind ordinal n at statement index n
 * + 1, and both readEntity methods read cursor column offset + n. After an insert,
 * updateKeyAfterInsert stores the new row id on the object. _queryProfile_ImportanCt lists the
 * rows with a given PROFILE_ID, reusing one lazily built query.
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
 * DAO for table "PROFILE_IMPORTANT_CONTACT".
*/
public class ProfileImportantContactDao extends AbstractDao<ProfileImportantContact, Long> {

    /**
     * Unquoted table name. createTable and dropTable repeat it inside double quotes, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "PROFILE_IMPORTANT_CONTACT";

    /**
     * Properties of entity ProfileImportantContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name. Ordinal n is cursor column offset + n when reading and bind index n
         * + 1 when writing; for example, Contact_type is ordinal 14 and binds at index 15. Only Id
         * is flagged as the key, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Last_updated = new Property(1, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Last_updated_new = new Property(2, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Id_server = new Property(3, String.class, "id_server", false, "ID_SERVER");
        public final static Property Profile_id = new Property(4, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Mobile_id = new Property(5, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Sync = new Property(6, Boolean.class, "sync", false, "SYNC");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property Organisation = new Property(8, String.class, "organisation", false, "ORGANISATION");
        public final static Property Contact_person = new Property(9, String.class, "contact_person", false, "CONTACT_PERSON");
        public final static Property Contact_no = new Property(10, String.class, "contact_no", false, "CONTACT_NO");
        public final static Property Relations = new Property(11, String.class, "relations", false, "RELATIONS");
        public final static Property Policy_no = new Property(12, String.class, "policy_no", false, "POLICY_NO");
        public final static Property Hotline_no = new Property(13, String.class, "hotline_no", false, "HOTLINE_NO");
        public final static Property Contact_type = new Property(14, String.class, "contact_type", false, "CONTACT_TYPE");
    }

    /**
     * Built on the first call of _queryProfile_ImportanCt and reused afterwards. The null check
     * and the assignment happen while synchronized on this DAO.
     */
    private Query<ProfileImportantContact> profile_ImportanCtQuery;

    public ProfileImportantContactDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class only. This DAO keeps no session reference of its own,
     * and no step here attaches one to an entity.
     */
    public ProfileImportantContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Properties ordinals noted on each line. _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so an insert with a null id gets a fresh row id that SQLite does not
        // reuse from deleted rows. Dates and booleans are kept in INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_IMPORTANT_CONTACT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LAST_UPDATED\" INTEGER," + // 1: last_updated
                "\"LAST_UPDATED_NEW\" INTEGER," + // 2: last_updated_new
                "\"ID_SERVER\" TEXT," + // 3: id_server
                "\"PROFILE_ID\" INTEGER," + // 4: profile_id
                "\"MOBILE_ID\" TEXT," + // 5: mobile_id
                "\"SYNC\" INTEGER," + // 6: sync
                "\"EMAIL\" TEXT," + // 7: email
                "\"ORGANISATION\" TEXT," + // 8: organisation
                "\"CONTACT_PERSON\" TEXT," + // 9: contact_person
                "\"CONTACT_NO\" TEXT," + // 10: contact_no
                "\"RELATIONS\" TEXT," + // 11: relations
                "\"POLICY_NO\" TEXT," + // 12: policy_no
                "\"HOTLINE_NO\" TEXT," + // 13: hotline_no
                "\"CONTACT_TYPE\" TEXT);"); // 14: contact_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table is not an error. Either way,
        // every row in the table is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_IMPORTANT_CONTACT\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity to a greenDAO Database statement. It must stay identical to the
     * SQLiteStatement overload below so that both write paths store the same values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileImportantContact entity) {
        // Null fields below are skipped rather than bound, and a statement may be reused across
        // entities. Clearing first is what makes a null field end up as SQL NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT column pick the row
        // id on insert; an id that is set is written as given.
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
            // Dates are stored as epoch milliseconds. A Date 1000 ms after the epoch is bound as
            // 1000, and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(3, last_updated_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(4, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(5, profile_id);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(6, mobile_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true binds as 1 and false as 0, while null stays NULL, so all three states
            // round-trip.
            stmt.bindLong(7, sync ? 1L: 0L);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String organisation = entity.getOrganisation();
        if (organisation != null) {
            stmt.bindString(9, organisation);
        }
 
        String contact_person = entity.getContact_person();
        if (contact_person != null) {
            stmt.bindString(10, contact_person);
        }
 
        String contact_no = entity.getContact_no();
        if (contact_no != null) {
            stmt.bindString(11, contact_no);
        }
 
        String relations = entity.getRelations();
        if (relations != null) {
            stmt.bindString(12, relations);
        }
 
        String policy_no = entity.getPolicy_no();
        if (policy_no != null) {
            stmt.bindString(13, policy_no);
        }
 
        String hotline_no = entity.getHotline_no();
        if (hotline_no != null) {
            stmt.bindString(14, hotline_no);
        }
 
        String contact_type = entity.getContact_type();
        if (contact_type != null) {
            // Index 15 is the last parameter: ordinal 14 plus one.
            stmt.bindString(15, contact_type);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * change to one overload must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileImportantContact entity) {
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
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(4, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(5, profile_id);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(6, mobile_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(7, sync ? 1L: 0L);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String organisation = entity.getOrganisation();
        if (organisation != null) {
            stmt.bindString(9, organisation);
        }
 
        String contact_person = entity.getContact_person();
        if (contact_person != null) {
            stmt.bindString(10, contact_person);
        }
 
        String contact_no = entity.getContact_no();
        if (contact_no != null) {
            stmt.bindString(11, contact_no);
        }
 
        String relations = entity.getRelations();
        if (relations != null) {
            stmt.bindString(12, relations);
        }
 
        String policy_no = entity.getPolicy_no();
        if (policy_no != null) {
            stmt.bindString(13, policy_no);
        }
 
        String hotline_no = entity.getHotline_no();
        if (hotline_no != null) {
            stmt.bindString(14, hotline_no);
        }
 
        String contact_type = entity.getContact_type();
        if (contact_type != null) {
            stmt.bindString(15, contact_type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. A NULL _id yields null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from fifteen consecutive cursor columns starting at offset, in
     * Properties order; the offset lets these columns sit after other columns in a joined result.
     * Every column is checked with isNull first, because Cursor's getters return primitives and
     * cannot express a missing value. sync reads as true for any nonzero value, so a stored 2 also
     * becomes true.
     */
    @Override
    public ProfileImportantContact readEntity(Cursor cursor, int offset) {
        ProfileImportantContact entity = new ProfileImportantContact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // last_updated
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // last_updated_new
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // id_server
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // profile_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile_id
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // sync
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // organisation
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contact_person
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // contact_no
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // relations
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // policy_no
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hotline_no
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // contact_type
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the same fifteen columns, so an object
     * already in hand can be refreshed in place. A NULL column sets its field to null rather than
     * leaving the old value.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileImportantContact entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast_updated(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLast_updated_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setId_server(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProfile_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMobile_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSync(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrganisation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContact_person(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContact_no(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRelations(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPolicy_no(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHotline_no(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContact_type(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * Called after an insert with SQLite's row id. Storing it on the entity lets a later update or
     * delete of the same object find its row. For a null id this is the key AUTOINCREMENT chose;
     * for an id that was set, it equals that id, because an INTEGER PRIMARY KEY column is the row
     * id.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProfileImportantContact entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity returns null instead of throwing.
     */
    @Override
    public Long getKey(ProfileImportantContact entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so the entity must be non-null. A false result
     * means the object has no id yet.
     */
    @Override
    public boolean hasKey(ProfileImportantContact entity) {
        return entity.getId() != null;
    }

    /**
     * Reports that instances may be changed after creation, which updateKeyAfterInsert and the
     * in-place readEntity both do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "importanCt" to-many relationship of Profile. */
    public List<ProfileImportantContact> _queryProfile_ImportanCt(Long profile_id) {
        // Builds the query at most once under the DAO's lock, so two threads making the first call
        // together cannot both build and assign it.
        synchronized (this) {
            if (profile_ImportanCtQuery == null) {
                QueryBuilder<ProfileImportantContact> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0, which setParameter fills on each call;
                // the null here is never the value compared.
                queryBuilder.where(Properties.Profile_id.eq(null));
                profile_ImportanCtQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy tied to the calling thread, so setting the parameter below
        // cannot disturb another thread running the same query.
        Query<ProfileImportantContact> query = profile_ImportanCtQuery.forCurrentThread();
        query.setParameter(0, profile_id);
        // Loads every matching row into a list, which is empty when nothing matches. No ordering
        // is set, so rows come back in whatever order SQLite returns them.
        return query.list();
    }

}
