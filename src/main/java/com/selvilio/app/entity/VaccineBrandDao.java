/*
 * Converts VaccineBrand objects to and from the three-column VACCINE_BRAND table for greenDAO's
 * AbstractDao, which runs the statements and calls these overrides for each row. The column order
 * id, id_server, name is shared by Properties, the CREATE TABLE text, bind positions 1 to 3 and
 * cursor offsets 0 to 2, so adding a column means updating all of them.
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
 * DAO for table "VACCINE_BRAND".
*/
public class VaccineBrandDao extends AbstractDao<VaccineBrand, Long> {

    public static final String TABLENAME = "VACCINE_BRAND";

    /**
     * Properties of entity VaccineBrand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * id_server maps to the plain ID_SERVER column; only Id is flagged as primary key.
         */
        public final static Property Id_server = new Property(1, String.class, "id_server", false, "ID_SERVER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public VaccineBrandDao(DaoConfig config) {
        super(config);
    }
    
    public VaccineBrandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries constraints; ID_SERVER has no UNIQUE, so two rows may share a server
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"VACCINE_BRAND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ID_SERVER\" TEXT," + // 1: id_server
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VACCINE_BRAND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VaccineBrand entity) {
        // Clearing first keeps values from the previous entity out of a reused statement; skipped
        // null fields end up NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            // Position 2 is the Property index 1 plus one, the 1-based bind rule used for every
            // field.
            stmt.bindString(2, id_server);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VaccineBrand entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(2, id_server);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VaccineBrand readEntity(Cursor cursor, int offset) {
        // Reads from offset onward, so the entity can be taken from a row where its columns do not
        // start at 0.
        VaccineBrand entity = new VaccineBrand( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VaccineBrand entity, int offset) {
        // Refills an existing instance; NULL columns overwrite the fields with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_server(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VaccineBrand entity, long rowId) {
        // Copies the SQLite row id into the entity so hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VaccineBrand entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VaccineBrand entity) {
        // Dereferences the entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Answering true marks these entities as mutable for the base class.
        return true;
    }
    
}
