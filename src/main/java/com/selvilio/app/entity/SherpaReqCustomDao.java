/*
 * Maps SherpaReqCustom objects to rows of the SHERPA_REQ_CUSTOM SQLite table for greenDAO, which
 * calls these methods during inserts, updates and loads. The Properties ordinals, the column order
 * in createTable, the 1-based statement positions in both bindValues overloads and the 0-based
 * cursor offsets in readKey and both readEntity methods all describe the same eleven-column
 * layout. They must change together. Dates are stored as epoch milliseconds in INTEGER columns,
 * and a null field is stored as SQL NULL and read back as null. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity so later updates address that row.
 */
package com.selvilio.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHERPA_REQ_CUSTOM".
*/
public class SherpaReqCustomDao extends AbstractDao<SherpaReqCustom, Long> {

    /**
     * Must match the quoted table name written directly into createTable and dropTable, which do
     * not read this constant.
     */
    public static final String TABLENAME = "SHERPA_REQ_CUSTOM";

    /**
     * Properties of entity SherpaReqCustom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's cursor offset and, plus one, its bind position.
         * Only Id is flagged as the primary key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared as java.util.Date but stored by bindValues as INTEGER millisecond counts, so
         * the column never holds date text.
         */
        public final static Property Start_date = new Property(2, java.util.Date.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(3, java.util.Date.class, "end_date", false, "END_DATE");
        public final static Property Origin_country_codes = new Property(4, String.class, "origin_country_codes", false, "ORIGIN_COUNTRY_CODES");
        public final static Property Destination_country_codes = new Property(5, String.class, "destination_country_codes", false, "DESTINATION_COUNTRY_CODES");
        public final static Property Requirements = new Property(6, String.class, "requirements", false, "REQUIREMENTS");
        public final static Property De_requirements = new Property(7, String.class, "de_requirements", false, "DE_REQUIREMENTS");
        public final static Property Fr_requirements = new Property(8, String.class, "fr_requirements", false, "FR_REQUIREMENTS");
        public final static Property It_requirements = new Property(9, String.class, "it_requirements", false, "IT_REQUIREMENTS");
        public final static Property Es_requirements = new Property(10, String.class, "es_requirements", false, "ES_REQUIREMENTS");
    }

    /**
     * Builds the DAO from its configuration alone, with no DaoSession attached.
     */
    public SherpaReqCustomDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Attaches the DaoSession, which the superclass keeps alongside the configuration.
     */
    public SherpaReqCustomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // schema creation on a database that already has the table does not fail. With false,
        // SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so when _id is left NULL at insert
        // SQLite assigns a fresh row id that it never reuses.
        db.execSQL("CREATE TABLE " + constraint + "\"SHERPA_REQ_CUSTOM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ASC AUTOINCREMENT UNIQUE ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"START_DATE\" INTEGER," + // 2: start_date
                "\"END_DATE\" INTEGER," + // 3: end_date
                "\"ORIGIN_COUNTRY_CODES\" TEXT," + // 4: origin_country_codes
                "\"DESTINATION_COUNTRY_CODES\" TEXT," + // 5: destination_country_codes
                "\"REQUIREMENTS\" TEXT," + // 6: requirements
                "\"DE_REQUIREMENTS\" TEXT," + // 7: de_requirements
                "\"FR_REQUIREMENTS\" TEXT," + // 8: fr_requirements
                "\"IT_REQUIREMENTS\" TEXT," + // 9: it_requirements
                "\"ES_REQUIREMENTS\" TEXT);"); // 10: es_requirements
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error; with false, SQLite
        // raises one.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHERPA_REQ_CUSTOM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SherpaReqCustom entity) {
        // clearBindings resets every parameter to NULL. Each later step binds only non-null
        // values, so a null field leaves its slot NULL rather than keeping a value left over from
        // a previous entity when the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL, so on insert SQLite generates the key; an id that is
        // already set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        java.util.Date start_date = entity.getStart_date();
        if (start_date != null) {
            // Dates are stored as getTime() milliseconds. For example, a Date 1500 ms after the
            // epoch is written as 1500 and rebuilt by readEntity as new Date(1500).
            stmt.bindLong(3, start_date.getTime());
        }
 
        java.util.Date end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindLong(4, end_date.getTime());
        }
 
        String origin_country_codes = entity.getOrigin_country_codes();
        if (origin_country_codes != null) {
            stmt.bindString(5, origin_country_codes);
        }
 
        String destination_country_codes = entity.getDestination_country_codes();
        if (destination_country_codes != null) {
            stmt.bindString(6, destination_country_codes);
        }
 
        String requirements = entity.getRequirements();
        if (requirements != null) {
            stmt.bindString(7, requirements);
        }
 
        String de_requirements = entity.getDe_requirements();
        if (de_requirements != null) {
            stmt.bindString(8, de_requirements);
        }
 
        String fr_requirements = entity.getFr_requirements();
        if (fr_requirements != null) {
            stmt.bindString(9, fr_requirements);
        }
 
        String it_requirements = entity.getIt_requirements();
        if (it_requirements != null) {
            stmt.bindString(10, it_requirements);
        }
 
        String es_requirements = entity.getEs_requirements();
        if (es_requirements != null) {
            stmt.bindString(11, es_requirements);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SherpaReqCustom entity) {
        // Same positions and null handling as the DatabaseStatement overload above, for a raw
        // SQLiteStatement. Edit both overloads together or the two write paths will store
        // different layouts.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        java.util.Date start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindLong(3, start_date.getTime());
        }
 
        java.util.Date end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindLong(4, end_date.getTime());
        }
 
        String origin_country_codes = entity.getOrigin_country_codes();
        if (origin_country_codes != null) {
            stmt.bindString(5, origin_country_codes);
        }
 
        String destination_country_codes = entity.getDestination_country_codes();
        if (destination_country_codes != null) {
            stmt.bindString(6, destination_country_codes);
        }
 
        String requirements = entity.getRequirements();
        if (requirements != null) {
            stmt.bindString(7, requirements);
        }
 
        String de_requirements = entity.getDe_requirements();
        if (de_requirements != null) {
            stmt.bindString(8, de_requirements);
        }
 
        String fr_requirements = entity.getFr_requirements();
        if (fr_requirements != null) {
            stmt.bindString(9, fr_requirements);
        }
 
        String it_requirements = entity.getIt_requirements();
        if (it_requirements != null) {
            stmt.bindString(10, it_requirements);
        }
 
        String es_requirements = entity.getEs_requirements();
        if (es_requirements != null) {
            stmt.bindString(11, es_requirements);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column. The offset lets this DAO read its columns when they start
        // later in a wider cursor; for example, offset 5 puts the id at column 5 and
        // es_requirements at column 15.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SherpaReqCustom readEntity(Cursor cursor, int offset) {
        // Uses the all-fields constructor, whose argument order must follow the column order. Each
        // isNull check keeps SQL NULL as null instead of the 0 or epoch Date that getLong would
        // produce.
        SherpaReqCustom entity = new SherpaReqCustom( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // start_date
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // end_date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // origin_country_codes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // destination_country_codes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // requirements
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // de_requirements
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fr_requirements
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // it_requirements
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // es_requirements
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SherpaReqCustom entity, int offset) {
        // Overwrites every field of an existing entity in place, including setting to null the
        // fields whose columns are NULL. This refreshes an object that is already held without
        // creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStart_date(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setEnd_date(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setOrigin_country_codes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDestination_country_codes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRequirements(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDe_requirements(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFr_requirements(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIt_requirements(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEs_requirements(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SherpaReqCustom entity, long rowId) {
        // The _id column is the INTEGER PRIMARY KEY, so SQLite's row id and the key are the same
        // value; storing it makes hasKey true from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SherpaReqCustom entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SherpaReqCustom entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that loaded instances may be changed and written back with
        // update.
        return true;
    }

}
