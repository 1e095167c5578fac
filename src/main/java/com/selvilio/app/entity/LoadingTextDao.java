/*
 * Maps LoadingText objects to and from the SQLite table LOADING_TEXT through greenDAO's
 * AbstractDao, keyed by the Long id in column _id. Properties fixes each field's ordinal and
 * column name, and createTable emits the columns in that same order. bindValues writes each field
 * to statement slot ordinal+1, and readEntity reads it back from cursor position offset+ordinal,
 * so all four must stay aligned. After an insert, updateKeyAfterInsert copies the SQLite row id
 * into the entity so later lookups by key find the row.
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
 * DAO for table "LOADING_TEXT".
*/
public class LoadingTextDao extends AbstractDao<LoadingText, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "LOADING_TEXT";

    /**
     * Properties of entity LoadingText.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and the only one whose column is not the
         * upper-cased field name but "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_server = new Property(1, Integer.class, "id_server", false, "ID_SERVER");
        public final static Property Applicable_to = new Property(2, String.class, "applicable_to", false, "APPLICABLE_TO");
        public final static Property Priority = new Property(3, Integer.class, "priority", false, "PRIORITY");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property De_text = new Property(5, String.class, "de_text", false, "DE_TEXT");
        public final static Property Fr_text = new Property(6, String.class, "fr_text", false, "FR_TEXT");
        public final static Property It_text = new Property(7, String.class, "it_text", false, "IT_TEXT");
        public final static Property Interval = new Property(8, Integer.class, "interval", false, "INTERVAL");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
    }

    public LoadingTextDao(DaoConfig config) {
        super(config);
    }
    
    public LoadingTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an already existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks the key whenever slot 1
        // is left unbound. No other column has a NOT NULL or UNIQUE constraint, so any field may
        // be stored as NULL or repeated.
        db.execSQL("CREATE TABLE " + constraint + "\"LOADING_TEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ID_SERVER\" INTEGER," + // 1: id_server
                "\"APPLICABLE_TO\" TEXT," + // 2: applicable_to
                "\"PRIORITY\" INTEGER," + // 3: priority
                "\"TEXT\" TEXT," + // 4: text
                "\"DE_TEXT\" TEXT," + // 5: de_text
                "\"FR_TEXT\" TEXT," + // 6: fr_text
                "\"IT_TEXT\" TEXT," + // 7: it_text
                "\"INTERVAL\" INTEGER," + // 8: interval
                "\"NAME\" TEXT," + // 9: name
                "\"TYPE\" TEXT);"); // 10: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOADING_TEXT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoadingText entity) {
        // Resetting every slot to NULL first means a null field is stored as NULL rather than
        // keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // Slots are 1-based, one above the Properties ordinal: id (ordinal 0) goes to slot 1, type
        // (ordinal 10) to slot 11.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields are unboxed and widened for bindLong; a priority of 5 is bound as 5L and
        // read back with getInt.
        Integer id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindLong(2, id_server);
        }
 
        String applicable_to = entity.getApplicable_to();
        if (applicable_to != null) {
            stmt.bindString(3, applicable_to);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(4, priority);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        String de_text = entity.getDe_text();
        if (de_text != null) {
            stmt.bindString(6, de_text);
        }
 
        String fr_text = entity.getFr_text();
        if (fr_text != null) {
            stmt.bindString(7, fr_text);
        }
 
        String it_text = entity.getIt_text();
        if (it_text != null) {
            stmt.bindString(8, it_text);
        }
 
        Integer interval = entity.getInterval();
        if (interval != null) {
            stmt.bindLong(9, interval);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoadingText entity) {
        // Binds the same values to the same slots as the DatabaseStatement overload, but on
        // Android's SQLiteStatement. A new column needs the same slot in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindLong(2, id_server);
        }
 
        String applicable_to = entity.getApplicable_to();
        if (applicable_to != null) {
            stmt.bindString(3, applicable_to);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(4, priority);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        String de_text = entity.getDe_text();
        if (de_text != null) {
            stmt.bindString(6, de_text);
        }
 
        String fr_text = entity.getFr_text();
        if (fr_text != null) {
            stmt.bindString(7, fr_text);
        }
 
        String it_text = entity.getIt_text();
        if (it_text != null) {
            stmt.bindString(8, it_text);
        }
 
        Integer interval = entity.getInterval();
        if (interval != null) {
            stmt.bindLong(9, interval);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 3, the id is read
        // from column 3 and type would be read from column 13.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoadingText readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, so a NULL column becomes a null field
        // rather than a number or string. Values are passed by position into the eleven-argument
        // constructor.
        LoadingText entity = new LoadingText( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // applicable_to
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // priority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // de_text
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fr_text
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // it_text
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // interval
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoadingText entity, int offset) {
        // Overwrites every field of the given instance, including id, from the same positions as
        // the other overload. A field whose column is NULL is set to null, not left as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_server(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setApplicable_to(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDe_text(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFr_text(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIt_text(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInterval(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoadingText entity, long rowId) {
        // rowId is the key SQLite assigned on insert. For example, the first insert with a null id
        // into a newly created table gets rowId 1, so the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoadingText entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoadingText entity) {
        // Reads getId without a null check, so the entity must not be null. An entity whose id is
        // null is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on rows of this entity.
        return true;
    }
    
}
