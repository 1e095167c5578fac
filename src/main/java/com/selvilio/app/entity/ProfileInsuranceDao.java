/*
 * Maps ProfileInsurance to the PROFILE_INSURANCE table for greenDAO. Properties fixes each
 * column's ordinal and name, createTable and dropTable manage the schema, the two bindValues
 * overloads write entity fields into statement parameters, and the readEntity overloads build or
 * refill entities from cursor columns. After an insert, updateKeyAfterInsert writes the row id
 * back into the entity, and attachEntity hands each entity the session so its delete() works.
 * Everything depends on one index rule: property ordinal n is column n in the CREATE statement,
 * bind parameter n+1, and cursor column offset+n. _queryProfile_Insurance lazily builds one shared
 * parameterized query that selects rows by profile_id.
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
 * DAO for table "PROFILE_INSURANCE".
*/
public class ProfileInsuranceDao extends AbstractDao<ProfileInsurance, Long> {

    /**
     * Must equal the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "PROFILE_INSURANCE";

    /**
     * Properties of entity ProfileInsurance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Date-typed properties live in INTEGER columns holding milliseconds, so query values for
         * them are compared as numbers.
         */
        public final static Property Start_date_new = new Property(1, java.util.Date.class, "start_date_new", false, "START_DATE_NEW");
        public final static Property End_date_new = new Property(2, java.util.Date.class, "end_date_new", false, "END_DATE_NEW");
        public final static Property Last_updated_new = new Property(3, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Id_server = new Property(4, String.class, "id_server", false, "ID_SERVER");
        /**
         * Column the to-many lookup in _queryProfile_Insurance filters on.
         */
        public final static Property Profile_id = new Property(5, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Start_date = new Property(6, Integer.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(7, Integer.class, "end_date", false, "END_DATE");
        public final static Property Last_updated = new Property(8, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property InsuranceImage_first = new Property(9, String.class, "insuranceImage_first", false, "INSURANCE_IMAGE_FIRST");
        public final static Property InsuranceImage_first_id = new Property(10, String.class, "insuranceImage_first_id", false, "INSURANCE_IMAGE_FIRST_ID");
        public final static Property InsuranceImage_second_id = new Property(11, String.class, "insuranceImage_second_id", false, "INSURANCE_IMAGE_SECOND_ID");
        public final static Property InsuranceImage_second = new Property(12, String.class, "insuranceImage_second", false, "INSURANCE_IMAGE_SECOND");
        public final static Property Provider = new Property(13, String.class, "provider", false, "PROVIDER");
        public final static Property Type = new Property(14, String.class, "type", false, "TYPE");
        public final static Property Policy_no = new Property(15, String.class, "policy_no", false, "POLICY_NO");
        public final static Property Hotline = new Property(16, String.class, "hotline", false, "HOTLINE");
        public final static Property Contact_no = new Property(17, String.class, "contact_no", false, "CONTACT_NO");
        public final static Property Email = new Property(18, String.class, "email", false, "EMAIL");
        public final static Property Mobile_id = new Property(19, String.class, "mobile_id", false, "MOBILE_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * attachEntity passes null, and loaded entities stay detached.
     */
    private DaoSession daoSession;

    /**
     * Built at most once, under the DAO's lock, and then shared by every call of
     * _queryProfile_Insurance.
     */
    private Query<ProfileInsurance> profile_InsuranceQuery;

    /**
     * Without a session, entities this DAO attaches get a null session, so their delete() throws.
     */
    public ProfileInsuranceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is stored here as well as in the superclass so attachEntity can hand it to each
     * entity.
     */
    public ProfileInsuranceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS ", so calling it
        // when the table exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the indices that bindValues and readEntity use. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so binding no id lets SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_INSURANCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"START_DATE_NEW\" INTEGER," + // 1: start_date_new
                "\"END_DATE_NEW\" INTEGER," + // 2: end_date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 3: last_updated_new
                "\"ID_SERVER\" TEXT," + // 4: id_server
                "\"PROFILE_ID\" INTEGER," + // 5: profile_id
                "\"START_DATE\" INTEGER," + // 6: start_date
                "\"END_DATE\" INTEGER," + // 7: end_date
                "\"LAST_UPDATED\" INTEGER," + // 8: last_updated
                "\"INSURANCE_IMAGE_FIRST\" TEXT," + // 9: insuranceImage_first
                "\"INSURANCE_IMAGE_FIRST_ID\" TEXT," + // 10: insuranceImage_first_id
                "\"INSURANCE_IMAGE_SECOND_ID\" TEXT," + // 11: insuranceImage_second_id
                "\"INSURANCE_IMAGE_SECOND\" TEXT," + // 12: insuranceImage_second
                "\"PROVIDER\" TEXT," + // 13: provider
                "\"TYPE\" TEXT," + // 14: type
                "\"POLICY_NO\" TEXT," + // 15: policy_no
                "\"HOTLINE\" TEXT," + // 16: hotline
                "\"CONTACT_NO\" TEXT," + // 17: contact_no
                "\"EMAIL\" TEXT," + // 18: email
                "\"MOBILE_ID\" TEXT);"); // 19: mobile_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "PROFILE_INSURANCE", which
        // succeeds even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_INSURANCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileInsurance entity) {
        // The statement may be reused for several entities, and null fields below are skipped
        // rather than bound. Clearing resets every parameter to NULL so no value is left over from
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which on insert makes SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date start_date_new = entity.getStart_date_new();
        if (start_date_new != null) {
            // Only epoch milliseconds are stored, so a Date whose getTime() is 1500 is written as
            // 1500 and read back as an equal Date.
            stmt.bindLong(2, start_date_new.getTime());
        }
 
        java.util.Date end_date_new = entity.getEnd_date_new();
        if (end_date_new != null) {
            stmt.bindLong(3, end_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(4, last_updated_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            // Parameter numbers are one-based, so property ordinal 4 binds to parameter 5.
            stmt.bindString(5, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(6, profile_id);
        }
 
        Integer start_date = entity.getStart_date();
        if (start_date != null) {
            // The Integer is unboxed and widened to long, because the statement offers only
            // bindLong for integer values.
            stmt.bindLong(7, start_date);
        }
 
        Integer end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindLong(8, end_date);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(9, last_updated);
        }
 
        String insuranceImage_first = entity.getInsuranceImage_first();
        if (insuranceImage_first != null) {
            stmt.bindString(10, insuranceImage_first);
        }
 
        String insuranceImage_first_id = entity.getInsuranceImage_first_id();
        if (insuranceImage_first_id != null) {
            stmt.bindString(11, insuranceImage_first_id);
        }
 
        String insuranceImage_second_id = entity.getInsuranceImage_second_id();
        if (insuranceImage_second_id != null) {
            stmt.bindString(12, insuranceImage_second_id);
        }
 
        String insuranceImage_second = entity.getInsuranceImage_second();
        if (insuranceImage_second != null) {
            stmt.bindString(13, insuranceImage_second);
        }
 
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(14, provider);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }
 
        String policy_no = entity.getPolicy_no();
        if (policy_no != null) {
            stmt.bindString(16, policy_no);
        }
 
        String hotline = entity.getHotline();
        if (hotline != null) {
            stmt.bindString(17, hotline);
        }
 
        String contact_no = entity.getContact_no();
        if (contact_no != null) {
            stmt.bindString(18, contact_no);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(19, email);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            // Parameter 20 is the last one and matches column ordinal 19; the parameter count must
            // equal the column count of the DAO's insert statement.
            stmt.bindString(20, mobile_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileInsurance entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date start_date_new = entity.getStart_date_new();
        if (start_date_new != null) {
            stmt.bindLong(2, start_date_new.getTime());
        }
 
        java.util.Date end_date_new = entity.getEnd_date_new();
        if (end_date_new != null) {
            stmt.bindLong(3, end_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(4, last_updated_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(5, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(6, profile_id);
        }
 
        Integer start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindLong(7, start_date);
        }
 
        Integer end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindLong(8, end_date);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(9, last_updated);
        }
 
        String insuranceImage_first = entity.getInsuranceImage_first();
        if (insuranceImage_first != null) {
            stmt.bindString(10, insuranceImage_first);
        }
 
        String insuranceImage_first_id = entity.getInsuranceImage_first_id();
        if (insuranceImage_first_id != null) {
            stmt.bindString(11, insuranceImage_first_id);
        }
 
        String insuranceImage_second_id = entity.getInsuranceImage_second_id();
        if (insuranceImage_second_id != null) {
            stmt.bindString(12, insuranceImage_second_id);
        }
 
        String insuranceImage_second = entity.getInsuranceImage_second();
        if (insuranceImage_second != null) {
            stmt.bindString(13, insuranceImage_second);
        }
 
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(14, provider);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }
 
        String policy_no = entity.getPolicy_no();
        if (policy_no != null) {
            stmt.bindString(16, policy_no);
        }
 
        String hotline = entity.getHotline();
        if (hotline != null) {
            stmt.bindString(17, hotline);
        }
 
        String contact_no = entity.getContact_no();
        if (contact_no != null) {
            stmt.bindString(18, contact_no);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(19, email);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(20, mobile_id);
        }
    }

    @Override
    protected final void attachEntity(ProfileInsurance entity) {
        // After the superclass step, the entity receives this DAO's session, which is what lets
        // its delete() reach the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileInsurance readEntity(Cursor cursor, int offset) {
        // Column offset+n holds property n, so the entity can be read from a row where other
        // columns come first. For example, with offset 3 the id comes from cursor column 3 and
        // mobile_id from column 22. Each NULL column becomes a null field instead of 0 or an empty
        // value.
        ProfileInsurance entity = new ProfileInsurance( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // start_date_new
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // end_date_new
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // last_updated_new
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // id_server
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // profile_id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // start_date
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // end_date
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // last_updated
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // insuranceImage_first
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // insuranceImage_first_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // insuranceImage_second_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // insuranceImage_second
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // provider
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // policy_no
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hotline
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // contact_no
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // email
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // mobile_id
        );
        // The new instance is not attached here; attaching happens in attachEntity.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileInsurance entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructing
        // overload; the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Millisecond values are turned back into a new Date, and a NULL column gives null.
        entity.setStart_date_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setEnd_date_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLast_updated_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setId_server(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProfile_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setStart_date(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEnd_date(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLast_updated(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setInsuranceImage_first(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInsuranceImage_first_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInsuranceImage_second_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInsuranceImage_second(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvider(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPolicy_no(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHotline(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setContact_no(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEmail(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMobile_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileInsurance entity, long rowId) {
        // The row id from the insert becomes the entity's id, so later updates and deletes of this
        // object target that row. For example, rowId 7 sets id to 7 and returns 7 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileInsurance entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileInsurance entity) {
        // Unlike getKey, this dereferences the entity directly, so a null argument throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "insurance" to-many relationship of Profile. */
    public List<ProfileInsurance> _queryProfile_Insurance(Long profile_id) {
        // The null check and the build happen inside the lock, so concurrent first callers build
        // the shared query only once.
        synchronized (this) {
            if (profile_InsuranceQuery == null) {
                QueryBuilder<ProfileInsurance> queryBuilder = queryBuilder();
                // eq(null) creates positional parameter 0 as a placeholder; its real value is set
                // for each call below.
                queryBuilder.where(Properties.Profile_id.eq(null));
                profile_InsuranceQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread copy, so setting the parameter here does not disturb
        // another thread using the shared query.
        Query<ProfileInsurance> query = profile_InsuranceQuery.forCurrentThread();
        // A null profile_id makes the condition PROFILE_ID = NULL, which SQL never treats as true,
        // so the result is an empty list.
        query.setParameter(0, profile_id);
        // Runs the query and loads every matching row as an entity.
        return query.list();
    }

}
