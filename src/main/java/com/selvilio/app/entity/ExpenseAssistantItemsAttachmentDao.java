/*
 * Maps ExpenseAssistantItemsAttachment objects to the EXPENSE_ASSISTANT_ITEMS_ATTACHMENT table for
 * greenDAO's AbstractDao, keyed by a Long _id. Positions tie every part together. Each Property
 * ordinal is both the column's cursor offset in readEntity and, plus one, its parameter index in
 * bindValues. The CREATE TABLE statement lists columns in the same order. On insert, the id is
 * left unbound when null, and updateKeyAfterInsert writes the generated row id back into the
 * entity. attachEntity then hands the session to the entity so its own delete and update calls
 * work. Adding or reordering a column means changing Properties, createTable, both bindValues
 * overloads and both readEntity methods together.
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
 * DAO for table "EXPENSE_ASSISTANT_ITEMS_ATTACHMENT".
*/
public class ExpenseAssistantItemsAttachmentDao extends AbstractDao<ExpenseAssistantItemsAttachment, Long> {

    /**
     * Unquoted table name; createTable and dropTable quote the same name themselves.
     */
    public static final String TABLENAME = "EXPENSE_ASSISTANT_ITEMS_ATTACHMENT";

    /**
     * Properties of entity ExpenseAssistantItemsAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with pk true marks _id as the primary key; each ordinal must equal that
         * column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Expense_items_id_server = new Property(1, String.class, "expense_items_id_server", false, "EXPENSE_ITEMS_ID_SERVER");
        public final static Property Doc_id = new Property(2, String.class, "doc_id", false, "DOC_ID");
        public final static Property Created_at_new = new Property(3, java.util.Date.class, "created_at_new", false, "CREATED_AT_NEW");
        public final static Property Id_server = new Property(4, String.class, "id_server", false, "ID_SERVER");
        public final static Property File_type = new Property(5, String.class, "file_type", false, "FILE_TYPE");
        public final static Property Thumb_url = new Property(6, String.class, "thumb_url", false, "THUMB_URL");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Big_thumb_url = new Property(8, String.class, "big_thumb_url", false, "BIG_THUMB_URL");
        /**
         * The last ordinal, 9, is why bind indexes run up to 10 and cursor offsets up to offset +
         * 9.
         */
        public final static Property Created_at = new Property(9, Integer.class, "created_at", false, "CREATED_AT");
    }

    /**
     * Kept so attachEntity can pass the session to each entity; stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    public ExpenseAssistantItemsAttachmentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Use this constructor when entities need to call delete or update themselves, since only it
     * records the session.
     */
    public ExpenseAssistantItemsAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against an
        // existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out ids that are not reused after deletes; Date
        // and Integer fields both land in INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPENSE_ASSISTANT_ITEMS_ATTACHMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"EXPENSE_ITEMS_ID_SERVER\" TEXT," + // 1: expense_items_id_server
                "\"DOC_ID\" TEXT," + // 2: doc_id
                "\"CREATED_AT_NEW\" INTEGER," + // 3: created_at_new
                "\"ID_SERVER\" TEXT," + // 4: id_server
                "\"FILE_TYPE\" TEXT," + // 5: file_type
                "\"THUMB_URL\" TEXT," + // 6: thumb_url
                "\"URL\" TEXT," + // 7: url
                "\"BIG_THUMB_URL\" TEXT," + // 8: big_thumb_url
                "\"CREATED_AT\" INTEGER);"); // 9: created_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPENSE_ASSISTANT_ITEMS_ATTACHMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpenseAssistantItemsAttachment entity) {
        // Clearing first makes every null field below bind as NULL, instead of keeping a value
        // left over from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so an insert gets NULL for _id and SQLite assigns the next row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String expense_items_id_server = entity.getExpense_items_id_server();
        if (expense_items_id_server != null) {
            stmt.bindString(2, expense_items_id_server);
        }
 
        String doc_id = entity.getDoc_id();
        if (doc_id != null) {
            stmt.bindString(3, doc_id);
        }
 
        java.util.Date created_at_new = entity.getCreated_at_new();
        if (created_at_new != null) {
            // Stores the Date as epoch milliseconds; for example, a Date one second after the
            // epoch binds as 1000.
            stmt.bindLong(4, created_at_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(5, id_server);
        }
 
        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(6, file_type);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(7, thumb_url);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        String big_thumb_url = entity.getBig_thumb_url();
        if (big_thumb_url != null) {
            stmt.bindString(9, big_thumb_url);
        }
 
        Integer created_at = entity.getCreated_at();
        if (created_at != null) {
            // The Integer widens to long for binding; readEntity narrows it back with getInt.
            stmt.bindLong(10, created_at);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpenseAssistantItemsAttachment entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; the two must
        // bind identical indexes and conversions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String expense_items_id_server = entity.getExpense_items_id_server();
        if (expense_items_id_server != null) {
            stmt.bindString(2, expense_items_id_server);
        }
 
        String doc_id = entity.getDoc_id();
        if (doc_id != null) {
            stmt.bindString(3, doc_id);
        }
 
        java.util.Date created_at_new = entity.getCreated_at_new();
        if (created_at_new != null) {
            stmt.bindLong(4, created_at_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(5, id_server);
        }
 
        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(6, file_type);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(7, thumb_url);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        String big_thumb_url = entity.getBig_thumb_url();
        if (big_thumb_url != null) {
            stmt.bindString(9, big_thumb_url);
        }
 
        Integer created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(10, created_at);
        }
    }

    @Override
    protected final void attachEntity(ExpenseAssistantItemsAttachment entity) {
        // The superclass does its own attach work first; afterwards the entity receives the
        // session and, through it, this DAO.
        super.attachEntity(entity);
        // Without this call an entity loaded or inserted here would throw DaoException on delete
        // or update.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read at
        // offset + 0, the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExpenseAssistantItemsAttachment readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from columns offset to offset + 9; for example, with offset 0 the
        // value at column 3 becomes created_at_new through new Date(millis), and any NULL column
        // yields a null field.
        ExpenseAssistantItemsAttachment entity = new ExpenseAssistantItemsAttachment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // expense_items_id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // doc_id
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at_new
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // id_server
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // file_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumb_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // big_thumb_url
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // created_at
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExpenseAssistantItemsAttachment entity, int offset) {
        // Refreshes an existing object in place using the same column mapping as the building
        // readEntity, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpense_items_id_server(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDoc_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Rebuilds the Date from stored milliseconds, or sets null when the column is NULL.
        entity.setCreated_at_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setId_server(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFile_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumb_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBig_thumb_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreated_at(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExpenseAssistantItemsAttachment entity, long rowId) {
        // Copies the generated row id into the entity, so hasKey is true and the id can be used
        // right after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExpenseAssistantItemsAttachment entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpenseAssistantItemsAttachment entity) {
        // Unlike getKey, this expects a non-null entity; it reports whether the entity already has
        // an id, that is, whether it has been inserted or was loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity type.
        return true;
    }
    
}
