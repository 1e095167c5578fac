/*
 * Maps Embassy objects to and from the EMBASSY SQLite table through greenDAO's AbstractDao, using
 * the Long id as key. createTable and dropTable handle the schema; the two bindValues overloads
 * turn an entity into statement parameters for inserts and updates; readKey and the two readEntity
 * methods turn cursor rows back into entities. After an insert, updateKeyAfterInsert stores the
 * new row id in the entity, which getKey and hasKey then report. The six columns keep one fixed
 * order everywhere here, so adding or moving a field means editing the Properties, the CREATE
 * statement, both binders and both readers together.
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
 * DAO for table "EMBASSY".
*/
public class EmbassyDao extends AbstractDao<Embassy, Long> {

    public static final String TABLENAME = "EMBASSY";

    /**
     * Properties of entity Embassy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset of this column and one less than its bind index;
         * true marks it as the primary key stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country_code = new Property(1, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Contact_number = new Property(3, String.class, "contact_number", false, "CONTACT_NUMBER");
        public final static Property Email_address = new Property(4, String.class, "email_address", false, "EMAIL_ADDRESS");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
    }

    public EmbassyDao(DaoConfig config) {
        super(config);
    }
    
    public EmbassyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing; _id as INTEGER
        // PRIMARY KEY is the row id itself.
        db.execSQL("CREATE TABLE " + constraint + "\"EMBASSY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"COUNTRY_CODE\" TEXT," + // 1: country_code
                "\"ADDRESS\" TEXT," + // 2: address
                "\"CONTACT_NUMBER\" TEXT," + // 3: contact_number
                "\"EMAIL_ADDRESS\" TEXT," + // 4: email_address
                "\"URL\" TEXT);"); // 5: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL fail, so callers that
        // cannot be sure the table exists should pass true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMBASSY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Embassy entity) {
        // Clearing every binding first means that a null field, which is skipped below, reaches
        // SQLite as NULL rather than as whatever the previous entity left bound. Each field's bind
        // index is its ordinal plus one: url has ordinal 5 and binds at 6.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String contact_number = entity.getContact_number();
        if (contact_number != null) {
            stmt.bindString(4, contact_number);
        }
 
        String email_address = entity.getEmail_address();
        if (email_address != null) {
            stmt.bindString(5, email_address);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Embassy entity) {
        // A copy of the DatabaseStatement version for Android's own SQLiteStatement; any change to
        // the bindings has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String contact_number = entity.getContact_number();
        if (contact_number != null) {
            stmt.bindString(4, contact_number);
        }
 
        String email_address = entity.getEmail_address();
        if (email_address != null) {
            stmt.bindString(5, email_address);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; the key is always its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Embassy readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read so NULL columns become null fields; getLong alone
        // would return a primitive. For offset 0 the six columns 0 to 5 feed the constructor in
        // order.
        Embassy entity = new Embassy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contact_number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email_address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Embassy entity, int offset) {
        // Fills an existing instance instead of creating one, which isEntityUpdateable permits;
        // every field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContact_number(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail_address(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Embassy entity, long rowId) {
        // rowId equals the _id of the inserted row, since _id is the row id; setting it makes
        // hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Embassy entity) {
        // Null input gives a null key rather than an exception; hasKey below dereferences its
        // argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Embassy entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because Embassy has setters for every field, allowing the in-place readEntity
        // above.
        return true;
    }
    
}
