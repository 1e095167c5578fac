/*
 * Maps ProfileRewardProgrammes objects to the eighteen-column PROFILE_REWARD_PROGRAMMES SQLite
 * table for greenDAO's AbstractDao, which drives the overrides here. The static createTable and
 * dropTable manage the schema. bindValues writes an entity into a prepared statement, readEntity
 * and readKey build or refill one from a cursor, and updateKeyAfterInsert, getKey and hasKey
 * handle the Long primary key. All of them share one column order, listed in Properties: position
 * n in the table is bind index n+1 and cursor column offset+n. The DAO also keeps the session it
 * hands to attached entities and a lazily built query that lists rows by profile_id.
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
 * DAO for table "PROFILE_REWARD_PROGRAMMES".
*/
public class ProfileRewardProgrammesDao extends AbstractDao<ProfileRewardProgrammes, Long> {

    /**
     * Table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PROFILE_REWARD_PROGRAMMES";

    /**
     * Properties of entity ProfileRewardProgrammes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the column's position, so Id is 0 and Sync is 17, and
         * conditions such as Profile_id.eq are built on these column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Expiry_date_new = new Property(2, java.util.Date.class, "expiry_date_new", false, "EXPIRY_DATE_NEW");
        /**
         * Declared with int.class, the only primitive type here, matching the NOT NULL
         * LAST_UPDATED column.
         */
        public final static Property Last_updated = new Property(3, int.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Last_updated_new = new Property(4, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Profile_id = new Property(5, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Operator = new Property(6, String.class, "operator", false, "OPERATOR");
        public final static Property Membership_no = new Property(7, String.class, "membership_no", false, "MEMBERSHIP_NO");
        public final static Property Mobile_id = new Property(8, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Expiry_date = new Property(9, Integer.class, "expiry_date", false, "EXPIRY_DATE");
        public final static Property Id_server = new Property(10, String.class, "id_server", false, "ID_SERVER");
        public final static Property Image_reward_first = new Property(11, String.class, "image_reward_first", false, "IMAGE_REWARD_FIRST");
        public final static Property Image_reward_second = new Property(12, String.class, "image_reward_second", false, "IMAGE_REWARD_SECOND");
        public final static Property Image_reward_id_first = new Property(13, String.class, "image_reward_id_first", false, "IMAGE_REWARD_ID_FIRST");
        public final static Property Image_reward_id_second = new Property(14, String.class, "image_reward_id_second", false, "IMAGE_REWARD_ID_SECOND");
        public final static Property Service_hotline = new Property(15, String.class, "service_hotline", false, "SERVICE_HOTLINE");
        public final static Property Type = new Property(16, String.class, "type", false, "TYPE");
        public final static Property Sync = new Property(17, Boolean.class, "sync", false, "SYNC");
    }

    /**
     * Kept only to hand to attached entities. It stays null when the one-argument constructor is
     * used; entities attached then get no DAO, and their delete() throws.
     */
    private DaoSession daoSession;

    /**
     * Built once, on first use, by _queryProfile_RewardProgammes and then shared as a template.
     */
    private Query<ProfileRewardProgrammes> profile_RewardProgammesQuery;

    public ProfileRewardProgrammesDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileRewardProgrammesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does not
        // fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, the bind indexes and the
        // readEntity offsets, so adding or moving a column means changing all four together. Dates
        // and booleans are kept as INTEGER, and LAST_UPDATED is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_REWARD_PROGRAMMES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"EXPIRY_DATE_NEW\" INTEGER," + // 2: expiry_date_new
                "\"LAST_UPDATED\" INTEGER NOT NULL," + // 3: last_updated
                "\"LAST_UPDATED_NEW\" INTEGER," + // 4: last_updated_new
                "\"PROFILE_ID\" INTEGER," + // 5: profile_id
                "\"OPERATOR\" TEXT," + // 6: operator
                "\"MEMBERSHIP_NO\" TEXT," + // 7: membership_no
                "\"MOBILE_ID\" TEXT," + // 8: mobile_id
                "\"EXPIRY_DATE\" INTEGER," + // 9: expiry_date
                "\"ID_SERVER\" TEXT," + // 10: id_server
                "\"IMAGE_REWARD_FIRST\" TEXT," + // 11: image_reward_first
                "\"IMAGE_REWARD_SECOND\" TEXT," + // 12: image_reward_second
                "\"IMAGE_REWARD_ID_FIRST\" TEXT," + // 13: image_reward_id_first
                "\"IMAGE_REWARD_ID_SECOND\" TEXT," + // 14: image_reward_id_second
                "\"SERVICE_HOTLINE\" TEXT," + // 15: service_hotline
                "\"TYPE\" TEXT," + // 16: type
                "\"SYNC\" INTEGER);"); // 17: sync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_REWARD_PROGRAMMES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileRewardProgrammes entity) {
        // Clearing first matters because null fields below are skipped rather than bound. A
        // skipped index then stays NULL instead of keeping a value left over from an earlier
        // entity bound to the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns a new row id on insert; an id that is set
        // is written to _id as it is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            // The Date is stored as milliseconds since the epoch: a Date whose getTime() is 1000
            // binds 1000, and readEntity rebuilds it as new Date(1000).
            stmt.bindLong(3, expiry_date_new.getTime());
        }
 
        // Bound unconditionally because the field is a primitive int and the column is NOT NULL;
        // an entity that never set it writes 0.
        stmt.bindLong(4, entity.getLast_updated());
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(5, last_updated_new.getTime());
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(6, profile_id);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(7, operator);
        }
 
        String membership_no = entity.getMembership_no();
        if (membership_no != null) {
            stmt.bindString(8, membership_no);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(9, mobile_id);
        }
 
        Integer expiry_date = entity.getExpiry_date();
        if (expiry_date != null) {
            // The Integer is widened to long for bindLong. Reading back uses getInt, so stored
            // values are expected to stay within int range.
            stmt.bindLong(10, expiry_date);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(11, id_server);
        }
 
        String image_reward_first = entity.getImage_reward_first();
        if (image_reward_first != null) {
            stmt.bindString(12, image_reward_first);
        }
 
        String image_reward_second = entity.getImage_reward_second();
        if (image_reward_second != null) {
            stmt.bindString(13, image_reward_second);
        }
 
        String image_reward_id_first = entity.getImage_reward_id_first();
        if (image_reward_id_first != null) {
            stmt.bindString(14, image_reward_id_first);
        }
 
        String image_reward_id_second = entity.getImage_reward_id_second();
        if (image_reward_id_second != null) {
            stmt.bindString(15, image_reward_id_second);
        }
 
        String service_hotline = entity.getService_hotline();
        if (service_hotline != null) {
            stmt.bindString(16, service_hotline);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(17, type);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true binds 1 and false binds 0, while null leaves SQL NULL; readEntity turns any
            // non-zero value back into true.
            stmt.bindLong(18, sync ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileRewardProgrammes entity) {
        // Performs the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement. Both must change together so that both paths write identical columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            stmt.bindLong(3, expiry_date_new.getTime());
        }
 
        stmt.bindLong(4, entity.getLast_updated());
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(5, last_updated_new.getTime());
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(6, profile_id);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(7, operator);
        }
 
        String membership_no = entity.getMembership_no();
        if (membership_no != null) {
            stmt.bindString(8, membership_no);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(9, mobile_id);
        }
 
        Integer expiry_date = entity.getExpiry_date();
        if (expiry_date != null) {
            stmt.bindLong(10, expiry_date);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(11, id_server);
        }
 
        String image_reward_first = entity.getImage_reward_first();
        if (image_reward_first != null) {
            stmt.bindString(12, image_reward_first);
        }
 
        String image_reward_second = entity.getImage_reward_second();
        if (image_reward_second != null) {
            stmt.bindString(13, image_reward_second);
        }
 
        String image_reward_id_first = entity.getImage_reward_id_first();
        if (image_reward_id_first != null) {
            stmt.bindString(14, image_reward_id_first);
        }
 
        String image_reward_id_second = entity.getImage_reward_id_second();
        if (image_reward_id_second != null) {
            stmt.bindString(15, image_reward_id_second);
        }
 
        String service_hotline = entity.getService_hotline();
        if (service_hotline != null) {
            stmt.bindString(16, service_hotline);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(17, type);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(18, sync ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(ProfileRewardProgrammes entity) {
        // The base class attaches first; then the entity receives the session so that its delete()
        // can find this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. The offset lets the same code read an
        // entity whose columns start later in a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileRewardProgrammes readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor argument order. Each nullable column is tested with
        // isNull first, because the numeric cursor getters cannot return null.
        ProfileRewardProgrammes entity = new ProfileRewardProgrammes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // expiry_date_new
            cursor.getInt(offset + 3), // last_updated
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // last_updated_new
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // profile_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // operator
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // membership_no
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile_id
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // expiry_date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // id_server
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // image_reward_first
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // image_reward_second
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // image_reward_id_first
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // image_reward_id_second
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // service_hotline
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // type
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // sync
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileRewardProgrammes entity, int offset) {
        // Refills an existing object in place from the same column positions, overwriting every
        // field including the id; NULL columns become null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpiry_date_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        // No isNull check is made, since the column is NOT NULL and the int field cannot hold
        // null.
        entity.setLast_updated(cursor.getInt(offset + 3));
        entity.setLast_updated_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setProfile_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setOperator(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMembership_no(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExpiry_date(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setId_server(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImage_reward_first(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImage_reward_second(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImage_reward_id_first(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImage_reward_id_second(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setService_hotline(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Reads the 0 or 1 stored by bindValues as a short; any non-zero value counts as true.
        entity.setSync(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileRewardProgrammes entity, long rowId) {
        // Writes the SQLite row id back so the entity is keyed after insert: a rowId of 8 makes
        // getId() return 8.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileRewardProgrammes entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileRewardProgrammes entity) {
        // A null id means the entity has not been inserted. Unlike getKey, this method expects a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class update rows of this entity by key.
        return true;
    }
    
    /** Internal query to resolve the "rewardProgammes" to-many relationship of Profile. */
    public List<ProfileRewardProgrammes> _queryProfile_RewardProgammes(Long profile_id) {
        // Only the lazy build is synchronized; once built, the template is shared by all callers.
        synchronized (this) {
            if (profile_RewardProgammesQuery == null) {
                QueryBuilder<ProfileRewardProgrammes> queryBuilder = queryBuilder();
                // eq(null) acts as a placeholder, so the built query has one parameter, at index
                // 0, which each call fills below.
                queryBuilder.where(Properties.Profile_id.eq(null));
                profile_RewardProgammesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy, so setting the parameter does
        // not disturb other threads using the shared template.
        Query<ProfileRewardProgrammes> query = profile_RewardProgammesQuery.forCurrentThread();
        query.setParameter(0, profile_id);
        // Runs the query and returns every matching row as an entity.
        return query.list();
    }

}
