/*
 * Maps ProfileLuggage objects to and from the PROFILE_LUGGAGE SQLite table through greenDAO's
 * AbstractDao. Writes go through bindValues, which turns each non-null field into a statement
 * parameter. Reads go through readKey and readEntity, which pull the eighteen columns from a
 * Cursor starting at a given offset. The Properties ordinals, the CREATE TABLE column order, the
 * bind indices (ordinal plus one) and the cursor offsets all describe one layout, so a column
 * change must touch every one of them. Loaded entities receive the session in attachEntity, and a
 * cached query lists rows by profile_id.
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
 * DAO for table "PROFILE_LUGGAGE".
*/
public class ProfileLuggageDao extends AbstractDao<ProfileLuggage, Long> {

    /**
     * The same table name also appears hard-coded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "PROFILE_LUGGAGE";

    /**
     * Properties of entity ProfileLuggage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key (the true flag) and maps to the _id column. Each ordinal equals the
         * column's position in createTable and its cursor offset, while its bind index is one
         * higher. For example, Brand is ordinal 5, bound at 6 and read at offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Last_updated_new = new Property(1, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Id_server = new Property(2, String.class, "id_server", false, "ID_SERVER");
        public final static Property Profile_id = new Property(3, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Mobile_id = new Property(4, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Brand = new Property(5, String.class, "brand", false, "BRAND");
        public final static Property Model = new Property(6, String.class, "model", false, "MODEL");
        public final static Property Color = new Property(7, String.class, "color", false, "COLOR");
        public final static Property Capacity = new Property(8, String.class, "capacity", false, "CAPACITY");
        public final static Property Size = new Property(9, String.class, "size", false, "SIZE");
        public final static Property Wheels = new Property(10, String.class, "wheels", false, "WHEELS");
        public final static Property Special_tag = new Property(11, String.class, "special_tag", false, "SPECIAL_TAG");
        public final static Property Lock_code = new Property(12, String.class, "lock_code", false, "LOCK_CODE");
        public final static Property LuggageImage_first = new Property(13, String.class, "luggageImage_first", false, "LUGGAGE_IMAGE_FIRST");
        public final static Property LuggageImage_second = new Property(14, String.class, "luggageImage_second", false, "LUGGAGE_IMAGE_SECOND");
        public final static Property LuggageImage_first_id = new Property(15, String.class, "luggageImage_first_id", false, "LUGGAGE_IMAGE_FIRST_ID");
        public final static Property LuggageImage_second_id = new Property(16, String.class, "luggageImage_second_id", false, "LUGGAGE_IMAGE_SECOND_ID");
        public final static Property Last_updated = new Property(17, Integer.class, "last_updated", false, "LAST_UPDATED");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * so attachEntity passes null and loaded entities stay detached.
     */
    private DaoSession daoSession;

    /**
     * Built lazily once and then shared; _queryProfile_Luggage guards its creation by
     * synchronizing on this DAO.
     */
    private Query<ProfileLuggage> profile_LuggageQuery;

    public ProfileLuggageDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileLuggageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS
        // "PROFILE_LUGGAGE" (...), so running it against an existing table does nothing. With
        // false, an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The dates and the profile reference are INTEGER columns and the descriptive fields are
        // TEXT. No column has a NOT NULL constraint, which fits the nullable wrapper types in the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_LUGGAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LAST_UPDATED_NEW\" INTEGER," + // 1: last_updated_new
                "\"ID_SERVER\" TEXT," + // 2: id_server
                "\"PROFILE_ID\" INTEGER," + // 3: profile_id
                "\"MOBILE_ID\" TEXT," + // 4: mobile_id
                "\"BRAND\" TEXT," + // 5: brand
                "\"MODEL\" TEXT," + // 6: model
                "\"COLOR\" TEXT," + // 7: color
                "\"CAPACITY\" TEXT," + // 8: capacity
                "\"SIZE\" TEXT," + // 9: size
                "\"WHEELS\" TEXT," + // 10: wheels
                "\"SPECIAL_TAG\" TEXT," + // 11: special_tag
                "\"LOCK_CODE\" TEXT," + // 12: lock_code
                "\"LUGGAGE_IMAGE_FIRST\" TEXT," + // 13: luggageImage_first
                "\"LUGGAGE_IMAGE_SECOND\" TEXT," + // 14: luggageImage_second
                "\"LUGGAGE_IMAGE_FIRST_ID\" TEXT," + // 15: luggageImage_first_id
                "\"LUGGAGE_IMAGE_SECOND_ID\" TEXT," + // 16: luggageImage_second_id
                "\"LAST_UPDATED\" INTEGER);"); // 17: last_updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_LUGGAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileLuggage entity) {
        // The statement is reused across entities, so its bindings are cleared first. A null field
        // is then simply skipped and its parameter stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which lets the AUTOINCREMENT key assign a new row
            // id on insert.
            stmt.bindLong(1, id);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            // Stored as epoch milliseconds via getTime(); readEntity reverses this with new
            // Date(long).
            stmt.bindLong(2, last_updated_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            // Bound at index 4 because SQLite parameters count from 1 while the property ordinal
            // is 3.
            stmt.bindLong(4, profile_id);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(5, mobile_id);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(6, brand);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(7, model);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(8, color);
        }
 
        String capacity = entity.getCapacity();
        if (capacity != null) {
            stmt.bindString(9, capacity);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(10, size);
        }
 
        String wheels = entity.getWheels();
        if (wheels != null) {
            stmt.bindString(11, wheels);
        }
 
        String special_tag = entity.getSpecial_tag();
        if (special_tag != null) {
            stmt.bindString(12, special_tag);
        }
 
        String lock_code = entity.getLock_code();
        if (lock_code != null) {
            stmt.bindString(13, lock_code);
        }
 
        String luggageImage_first = entity.getLuggageImage_first();
        if (luggageImage_first != null) {
            stmt.bindString(14, luggageImage_first);
        }
 
        String luggageImage_second = entity.getLuggageImage_second();
        if (luggageImage_second != null) {
            stmt.bindString(15, luggageImage_second);
        }
 
        String luggageImage_first_id = entity.getLuggageImage_first_id();
        if (luggageImage_first_id != null) {
            stmt.bindString(16, luggageImage_first_id);
        }
 
        String luggageImage_second_id = entity.getLuggageImage_second_id();
        if (luggageImage_second_id != null) {
            stmt.bindString(17, luggageImage_second_id);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            // The Integer is widened to long for binding and read back with getInt at offset + 17.
            stmt.bindLong(18, last_updated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileLuggage entity) {
        // Binds the same sequence as the DatabaseStatement overload, but on a raw Android
        // SQLiteStatement. The two must change together or the two write paths store different
        // rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(2, last_updated_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(4, profile_id);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(5, mobile_id);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(6, brand);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(7, model);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(8, color);
        }
 
        String capacity = entity.getCapacity();
        if (capacity != null) {
            stmt.bindString(9, capacity);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(10, size);
        }
 
        String wheels = entity.getWheels();
        if (wheels != null) {
            stmt.bindString(11, wheels);
        }
 
        String special_tag = entity.getSpecial_tag();
        if (special_tag != null) {
            stmt.bindString(12, special_tag);
        }
 
        String lock_code = entity.getLock_code();
        if (lock_code != null) {
            stmt.bindString(13, lock_code);
        }
 
        String luggageImage_first = entity.getLuggageImage_first();
        if (luggageImage_first != null) {
            stmt.bindString(14, luggageImage_first);
        }
 
        String luggageImage_second = entity.getLuggageImage_second();
        if (luggageImage_second != null) {
            stmt.bindString(15, luggageImage_second);
        }
 
        String luggageImage_first_id = entity.getLuggageImage_first_id();
        if (luggageImage_first_id != null) {
            stmt.bindString(16, luggageImage_first_id);
        }
 
        String luggageImage_second_id = entity.getLuggageImage_second_id();
        if (luggageImage_second_id != null) {
            stmt.bindString(17, luggageImage_second_id);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(18, last_updated);
        }
    }

    @Override
    protected final void attachEntity(ProfileLuggage entity) {
        // The superclass attaches the entity first.
        super.attachEntity(entity);
        // The entity then receives this DAO's session, which is what makes its delete() usable.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. It is checked with isNull first so a NULL column gives null
        // rather than whatever getLong returns for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileLuggage readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor, so the same code works
        // when these columns follow others in a row. With offset 0, id is column 0 and
        // last_updated is column 17. Each column is null-checked so SQL NULLs become null wrapper
        // values.
        ProfileLuggage entity = new ProfileLuggage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // last_updated_new
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id_server
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // profile_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brand
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // model
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // color
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // capacity
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // size
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // wheels
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // special_tag
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lock_code
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // luggageImage_first
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // luggageImage_second
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // luggageImage_first_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // luggageImage_second_id
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // last_updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileLuggage entity, int offset) {
        // Fills an existing object in place with the same offsets as the constructing overload,
        // overwriting every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLast_updated_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setId_server(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProfile_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMobile_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrand(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCapacity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWheels(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpecial_tag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLock_code(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLuggageImage_first(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLuggageImage_second(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLuggageImage_first_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLuggageImage_second_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLast_updated(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileLuggage entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so after an insert the object has its
        // key and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileLuggage entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileLuggage entity) {
        // Dereferences entity directly, so unlike getKey it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "luggage" to-many relationship of Profile. */
    public List<ProfileLuggage> _queryProfile_Luggage(Long profile_id) {
        // Building is synchronized so two threads arriving first cannot both create the shared
        // query. The null passed to eq only reserves parameter 0.
        synchronized (this) {
            if (profile_LuggageQuery == null) {
                QueryBuilder<ProfileLuggage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Profile_id.eq(null));
                profile_LuggageQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance tied to this thread, so setting the parameter
        // here does not disturb other threads that use the shared query.
        Query<ProfileLuggage> query = profile_LuggageQuery.forCurrentThread();
        // Each call rebinds parameter 0. A null profile_id binds NULL, which an SQL = comparison
        // never matches, so the list comes back empty.
        query.setParameter(0, profile_id);
        return query.list();
    }

}
