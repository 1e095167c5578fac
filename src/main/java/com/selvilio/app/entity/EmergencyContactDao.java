/*
 * Maps EmergencyContact objects to and from the EMERGENCY_CONTACT SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. createTable and dropTable manage the schema; the two
 * bindValues overloads write fields as statement parameters; readKey and the two readEntity
 * methods rebuild entities from cursor rows. created_at is the one non-text field: it is stored as
 * a millisecond count and turned back into a Date on read. The seven columns share one order
 * across Properties, the CREATE statement, the binders and the readers, so they must change
 * together.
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
 * DAO for table "EMERGENCY_CONTACT".
*/
public class EmergencyContactDao extends AbstractDao<EmergencyContact, Long> {

    public static final String TABLENAME = "EMERGENCY_CONTACT";

    /**
     * Properties of entity EmergencyContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset of the key column _id, and true marks it as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as Date here although the column holds an INTEGER; the conversion happens in
         * bindValues and readEntity.
         */
        public final static Property Created_at = new Property(1, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Id_server = new Property(2, String.class, "id_server", false, "ID_SERVER");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Contact_no = new Property(4, String.class, "contact_no", false, "CONTACT_NO");
        public final static Property First_name = new Property(5, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(6, String.class, "last_name", false, "LAST_NAME");
    }

    public EmergencyContactDao(DaoConfig config) {
        super(config);
    }
    
    public EmergencyContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists adds IF NOT EXISTS so repeated creation does not fail; _id as INTEGER
        // PRIMARY KEY is the SQLite row id, and AUTOINCREMENT keeps ids of deleted rows from being
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"EMERGENCY_CONTACT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CREATED_AT\" INTEGER," + // 1: created_at
                "\"ID_SERVER\" TEXT," + // 2: id_server
                "\"EMAIL\" TEXT," + // 3: email
                "\"CONTACT_NO\" TEXT," + // 4: contact_no
                "\"FIRST_NAME\" TEXT," + // 5: first_name
                "\"LAST_NAME\" TEXT);"); // 6: last_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMERGENCY_CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmergencyContact entity) {
        // Clearing first ensures that every field skipped below for being null is bound as NULL
        // and not left with a value from the previous entity that used this statement. Parameters
        // are one-based, so last_name with ordinal 6 binds at 7.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // The Date is stored as getTime(): a contact created 1500 ms after the epoch binds the
            // number 1500.
            stmt.bindLong(2, created_at.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String contact_no = entity.getContact_no();
        if (contact_no != null) {
            stmt.bindString(5, contact_no);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(6, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(7, last_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmergencyContact entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, including the Date
        // conversion; both must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(2, created_at.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String contact_no = entity.getContact_no();
        if (contact_no != null) {
            stmt.bindString(5, contact_no);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(6, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(7, last_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset within a possibly wider
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EmergencyContact readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull because getLong returns a primitive and cannot show
        // NULL. created_at is rebuilt with new Date(long), so a stored 1500 becomes a Date 1500 ms
        // after the epoch. With offset 2, last_name is read from column 8.
        EmergencyContact entity = new EmergencyContact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // created_at
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id_server
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contact_no
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // first_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // last_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EmergencyContact entity, int offset) {
        // Overwrites every field of the given instance, null columns included, so nothing from its
        // earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated_at(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setId_server(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContact_no(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFirst_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLast_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EmergencyContact entity, long rowId) {
        // rowId is the _id SQLite assigned, because _id is the row id; storing it makes hasKey
        // true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EmergencyContact entity) {
        // A null entity yields a null key rather than an exception, unlike hasKey.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmergencyContact entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every field has a setter, which lets AbstractDao use the in-place
        // readEntity above.
        return true;
    }
    
}
