/*
 * Maps HealthCert beans to and from the HEALTH_CERT SQLite table through greenDAO's AbstractDao,
 * keyed by the local Long id. The schema methods, the two bindValues methods and the cursor
 * readers all use one column order: id, id_server, test, country_code, issued_date, last_updated.
 * A bean inserted with a null id gets its key from SQLite through updateKeyAfterInsert, while
 * id_server is just another text column.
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
 * DAO for table "HEALTH_CERT".
*/
public class HealthCertDao extends AbstractDao<HealthCert, Long> {

    public static final String TABLENAME = "HEALTH_CERT";

    /**
     * Properties of entity HealthCert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Only
         * Id is the key, and id_server is an ordinary column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_server = new Property(1, String.class, "id_server", false, "ID_SERVER");
        public final static Property Test = new Property(2, String.class, "test", false, "TEST");
        public final static Property Country_code = new Property(3, String.class, "country_code", false, "COUNTRY_CODE");
        /**
         * Both date properties are Long, so they bind with bindLong and read with getLong without
         * narrowing.
         */
        public final static Property Issued_date = new Property(4, Long.class, "issued_date", false, "ISSUED_DATE");
        public final static Property Last_updated = new Property(5, Long.class, "last_updated", false, "LAST_UPDATED");
    }

    public HealthCertDao(DaoConfig config) {
        super(config);
    }
    
    public HealthCertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. No column is unique apart
        // from _id, so two rows may share the same ID_SERVER value.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_CERT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ID_SERVER\" TEXT," + // 1: id_server
                "\"TEST\" TEXT," + // 2: test
                "\"COUNTRY_CODE\" TEXT," + // 3: country_code
                "\"ISSUED_DATE\" INTEGER," + // 4: issued_date
                "\"LAST_UPDATED\" INTEGER);"); // 5: last_updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_CERT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthCert entity) {
        // Clearing first turns every null field into NULL. Otherwise a skipped parameter would
        // keep an earlier value. A null id leaves parameter 1 NULL, so SQLite picks the key on
        // insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String test = entity.getTest();
        if (test != null) {
            stmt.bindString(3, test);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(4, country_code);
        }
 
        // The date values bind at indices 5 and 6, one above their ordinals 4 and 5.
        Long issued_date = entity.getIssued_date();
        if (issued_date != null) {
            stmt.bindLong(5, issued_date);
        }
 
        Long last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(6, last_updated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthCert entity) {
        // Binds exactly as the DatabaseStatement overload above, for Android's SQLiteStatement
        // type, so a change to one must be made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String test = entity.getTest();
        if (test != null) {
            stmt.bindString(3, test);
        }
 
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(4, country_code);
        }
 
        Long issued_date = entity.getIssued_date();
        if (issued_date != null) {
            stmt.bindLong(5, issued_date);
        }
 
        Long last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(6, last_updated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column, since getLong alone yields a primitive.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthCert readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null fields, which matters for the two dates:
        // without them an absent date would read as 0. With offset 4, id comes from column 4 and
        // last_updated from column 9.
        HealthCert entity = new HealthCert( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // test
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country_code
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // issued_date
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // last_updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthCert entity, int offset) {
        // Overwrites all six fields of an existing bean, id included, using the same offsets as
        // the reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_server(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTest(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIssued_date(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLast_updated(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthCert entity, long rowId) {
        // Stores the row id SQLite assigned to the insert so the bean carries its new key. An
        // insert that gets rowId 5 leaves id 5 and returns 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthCert entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthCert entity) {
        // Expects a non-null entity; returns true once an id is set by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
