/*
 * Maps ExpenseAssistantItems objects to the EXPENSE_ASSISTANT_ITEMS table for greenDAO's
 * AbstractDao, with a Long _id as key. Each of the 11 Property ordinals gives a column's cursor
 * offset in readEntity, and that ordinal plus one is its bind index in bindValues. Their order
 * matches createTable. Three Boolean fields are stored as INTEGER 1 or 0, and the Float amount is
 * stored as REAL. On insert a null id is left unbound so SQLite assigns one, which
 * updateKeyAfterInsert copies back. attachEntity passes the session to each entity so its own
 * delete and update calls reach this DAO. Any column change must be made in Properties,
 * createTable, both bindValues overloads and both readEntity methods together.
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
 * DAO for table "EXPENSE_ASSISTANT_ITEMS".
*/
public class ExpenseAssistantItemsDao extends AbstractDao<ExpenseAssistantItems, Long> {

    /**
     * Bare table name; the SQL built below quotes the same name.
     */
    public static final String TABLENAME = "EXPENSE_ASSISTANT_ITEMS";

    /**
     * Properties of entity ExpenseAssistantItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, primary key; the other ordinals 1 to 10 must follow the CREATE TABLE column
         * order exactly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared Boolean here but stored as INTEGER; the conversion to and from 1 or 0 happens
         * in bindValues and readEntity.
         */
        public final static Property Receipt_missing = new Property(1, Boolean.class, "receipt_missing", false, "RECEIPT_MISSING");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property Comment = new Property(3, String.class, "comment", false, "COMMENT");
        public final static Property Trip_id_server = new Property(4, String.class, "trip_id_server", false, "TRIP_ID_SERVER");
        public final static Property Expense_id_server = new Property(5, String.class, "expense_id_server", false, "EXPENSE_ID_SERVER");
        public final static Property Trip_item_id = new Property(6, String.class, "trip_item_id", false, "TRIP_ITEM_ID");
        public final static Property Is_complete = new Property(7, Boolean.class, "is_complete", false, "IS_COMPLETE");
        public final static Property Is_sync = new Property(8, Boolean.class, "is_sync", false, "IS_SYNC");
        /**
         * Float in Java and REAL in SQLite; bindValues widens it to double.
         */
        public final static Property Amount = new Property(9, Float.class, "amount", false, "AMOUNT");
        public final static Property Id_server = new Property(10, String.class, "id_server", false, "ID_SERVER");
    }

    /**
     * Null when built with the one-argument constructor, in which case attachEntity hands entities
     * a null session and they stay detached.
     */
    private DaoSession daoSession;

    public ExpenseAssistantItemsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Records the session so attachEntity can give it to every entity this DAO attaches.
     */
    public ExpenseAssistantItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Choosing ifNotExists makes table creation repeatable against an existing table without
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The eleven columns appear in ordinal order; AUTOINCREMENT keeps SQLite from reusing ids
        // of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPENSE_ASSISTANT_ITEMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"RECEIPT_MISSING\" INTEGER," + // 1: receipt_missing
                "\"STATUS\" TEXT," + // 2: status
                "\"COMMENT\" TEXT," + // 3: comment
                "\"TRIP_ID_SERVER\" TEXT," + // 4: trip_id_server
                "\"EXPENSE_ID_SERVER\" TEXT," + // 5: expense_id_server
                "\"TRIP_ITEM_ID\" TEXT," + // 6: trip_item_id
                "\"IS_COMPLETE\" INTEGER," + // 7: is_complete
                "\"IS_SYNC\" INTEGER," + // 8: is_sync
                "\"AMOUNT\" REAL," + // 9: amount
                "\"ID_SERVER\" TEXT);"); // 10: id_server
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPENSE_ASSISTANT_ITEMS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpenseAssistantItems entity) {
        // Resets all parameters so fields that are null below stay NULL, rather than keeping
        // values bound for a previous entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is not bound, so an insert writes NULL into _id and SQLite chooses the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean receipt_missing = entity.getReceipt_missing();
        if (receipt_missing != null) {
            // true binds 1 and false binds 0; a null Boolean leaves the parameter NULL, a third
            // state distinct from false.
            stmt.bindLong(2, receipt_missing ? 1L: 0L);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(5, trip_id_server);
        }
 
        String expense_id_server = entity.getExpense_id_server();
        if (expense_id_server != null) {
            stmt.bindString(6, expense_id_server);
        }
 
        String trip_item_id = entity.getTrip_item_id();
        if (trip_item_id != null) {
            stmt.bindString(7, trip_item_id);
        }
 
        Boolean is_complete = entity.getIs_complete();
        if (is_complete != null) {
            stmt.bindLong(8, is_complete ? 1L: 0L);
        }
 
        Boolean is_sync = entity.getIs_sync();
        if (is_sync != null) {
            stmt.bindLong(9, is_sync ? 1L: 0L);
        }
 
        Float amount = entity.getAmount();
        if (amount != null) {
            // The float widens exactly to double, so reading it back with getFloat returns the
            // same value; for example 12.5f binds as 12.5.
            stmt.bindDouble(10, amount);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(11, id_server);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpenseAssistantItems entity) {
        // Same bindings as the DatabaseStatement overload for a raw Android SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean receipt_missing = entity.getReceipt_missing();
        if (receipt_missing != null) {
            stmt.bindLong(2, receipt_missing ? 1L: 0L);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(5, trip_id_server);
        }
 
        String expense_id_server = entity.getExpense_id_server();
        if (expense_id_server != null) {
            stmt.bindString(6, expense_id_server);
        }
 
        String trip_item_id = entity.getTrip_item_id();
        if (trip_item_id != null) {
            stmt.bindString(7, trip_item_id);
        }
 
        Boolean is_complete = entity.getIs_complete();
        if (is_complete != null) {
            stmt.bindLong(8, is_complete ? 1L: 0L);
        }
 
        Boolean is_sync = entity.getIs_sync();
        if (is_sync != null) {
            stmt.bindLong(9, is_sync ? 1L: 0L);
        }
 
        Float amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(10, amount);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(11, id_server);
        }
    }

    @Override
    protected final void attachEntity(ExpenseAssistantItems entity) {
        // The superclass attach runs first, then the entity receives the session that its delete
        // and update need.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at the entity's starting offset; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExpenseAssistantItems readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 10. Booleans come back through
        // getShort != 0, so a stored 1 or even 2 reads as true and 0 reads as false, while a NULL
        // column gives null.
        ExpenseAssistantItems entity = new ExpenseAssistantItems( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // receipt_missing
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // comment
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // trip_id_server
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expense_id_server
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // trip_item_id
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // is_complete
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // is_sync
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // amount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // id_server
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExpenseAssistantItems entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Updates an existing object in place with the same column mapping and Boolean rule as the
        // building readEntity.
        entity.setReceipt_missing(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrip_id_server(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpense_id_server(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTrip_item_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_complete(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIs_sync(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        // getFloat narrows the REAL value back to the Float field; NULL gives null rather than 0.
        entity.setAmount(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setId_server(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExpenseAssistantItems entity, long rowId) {
        // Writes the new row id into the entity, so hasKey returns true immediately after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExpenseAssistantItems entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpenseAssistantItems entity) {
        // Needs a non-null entity; true means it already carries an id from an insert or a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables AbstractDao's update path for this entity type.
        return true;
    }
    
}
