/*
 * Maps ExpenseAssistant objects to and from the EXPENSE_ASSISTANT SQLite table by extending
 * greenDAO's AbstractDao with a Long key. The Properties ordinals, the column order in
 * createTable, the bind indexes in both bindValues overloads, and the cursor positions in both
 * readEntity methods all follow one sequence, and each bind index equals ordinal plus one. On
 * write, bindValues clears the statement and binds only non-null fields. On read, each NULL column
 * becomes a null field. After an insert, updateKeyAfterInsert copies the new rowid into the
 * entity, and attachEntity hands the entity this DAO's session so its delete method works.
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
 * DAO for table "EXPENSE_ASSISTANT".
*/
public class ExpenseAssistantDao extends AbstractDao<ExpenseAssistant, Long> {

    /**
     * Unquoted table name, matching the quoted name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "EXPENSE_ASSISTANT";

    /**
     * Properties of entity ExpenseAssistant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which is the cursor position before
         * the offset is added and the bind index minus one. Id is the only property marked as
         * primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Enddate = new Property(1, Integer.class, "enddate", false, "ENDDATE");
        public final static Property Ref_number = new Property(2, String.class, "ref_number", false, "REF_NUMBER");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property Reprocess_count = new Property(4, Integer.class, "reprocess_count", false, "REPROCESS_COUNT");
        public final static Property Comment = new Property(5, String.class, "comment", false, "COMMENT");
        public final static Property Quick_expense_file_count = new Property(6, Integer.class, "quick_expense_file_count", false, "QUICK_EXPENSE_FILE_COUNT");
        /**
         * The Date properties are declared with java.util.Date, but their columns are INTEGER and
         * hold epoch milliseconds, converted in bindValues and readEntity.
         */
        public final static Property Date_new = new Property(7, java.util.Date.class, "date_new", false, "DATE_NEW");
        public final static Property Last_updated_new = new Property(8, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Enddate_new = new Property(9, java.util.Date.class, "enddate_new", false, "ENDDATE_NEW");
        public final static Property Last_updated = new Property(10, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Trip_id_server = new Property(11, String.class, "trip_id_server", false, "TRIP_ID_SERVER");
        public final static Property Id_server = new Property(12, String.class, "id_server", false, "ID_SERVER");
        public final static Property Title = new Property(13, String.class, "title", false, "TITLE");
        public final static Property Trip_id = new Property(14, Long.class, "trip_id", false, "TRIP_ID");
        /**
         * Boolean property stored in an INTEGER column as 1 or 0.
         */
        public final static Property Is_submitted = new Property(15, Boolean.class, "is_submitted", false, "IS_SUBMITTED");
        public final static Property Date = new Property(16, Integer.class, "date", false, "DATE");
    }

    /**
     * Session handed to every attached entity. It stays null when the one-argument constructor is
     * used, in which case attachEntity passes null and the entities remain detached.
     */
    private DaoSession daoSession;

    /**
     * Builds a DAO without a session, so entities it loads cannot run delete.
     */
    public ExpenseAssistantDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because attachEntity needs it to hand to each entity.
     */
    public ExpenseAssistantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not fail. With false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must stay in property-ordinal order, because bindValues and readEntity
        // address columns by position. INTEGER PRIMARY KEY makes _id the SQLite rowid, and
        // AUTOINCREMENT stops rowids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPENSE_ASSISTANT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ENDDATE\" INTEGER," + // 1: enddate
                "\"REF_NUMBER\" TEXT," + // 2: ref_number
                "\"STATUS\" TEXT," + // 3: status
                "\"REPROCESS_COUNT\" INTEGER," + // 4: reprocess_count
                "\"COMMENT\" TEXT," + // 5: comment
                "\"QUICK_EXPENSE_FILE_COUNT\" INTEGER," + // 6: quick_expense_file_count
                "\"DATE_NEW\" INTEGER," + // 7: date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 8: last_updated_new
                "\"ENDDATE_NEW\" INTEGER," + // 9: enddate_new
                "\"LAST_UPDATED\" INTEGER," + // 10: last_updated
                "\"TRIP_ID_SERVER\" TEXT," + // 11: trip_id_server
                "\"ID_SERVER\" TEXT," + // 12: id_server
                "\"TITLE\" TEXT," + // 13: title
                "\"TRIP_ID\" INTEGER," + // 14: trip_id
                "\"IS_SUBMITTED\" INTEGER," + // 15: is_submitted
                "\"DATE\" INTEGER);"); // 16: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPENSE_ASSISTANT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpenseAssistant entity) {
        // The statement may be reused across entities, so old bindings are cleared first. Any
        // parameter this entity leaves unbound is then SQL NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns a fresh rowid on insert, and
            // updateKeyAfterInsert later copies it back.
            stmt.bindLong(1, id);
        }
 
        Integer enddate = entity.getEnddate();
        if (enddate != null) {
            // Integer fields are widened to long for bindLong, and readEntity narrows them back
            // with getInt.
            stmt.bindLong(2, enddate);
        }
 
        String ref_number = entity.getRef_number();
        if (ref_number != null) {
            stmt.bindString(3, ref_number);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        Integer reprocess_count = entity.getReprocess_count();
        if (reprocess_count != null) {
            stmt.bindLong(5, reprocess_count);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(6, comment);
        }
 
        Integer quick_expense_file_count = entity.getQuick_expense_file_count();
        if (quick_expense_file_count != null) {
            stmt.bindLong(7, quick_expense_file_count);
        }
 
        java.util.Date date_new = entity.getDate_new();
        if (date_new != null) {
            // Stored as milliseconds since the epoch. For example, a Date with getTime() of 1500
            // is written as 1500 and read back as new Date(1500).
            stmt.bindLong(8, date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(9, last_updated_new.getTime());
        }
 
        java.util.Date enddate_new = entity.getEnddate_new();
        if (enddate_new != null) {
            stmt.bindLong(10, enddate_new.getTime());
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(11, last_updated);
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(12, trip_id_server);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(13, id_server);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
 
        Long trip_id = entity.getTrip_id();
        if (trip_id != null) {
            stmt.bindLong(15, trip_id);
        }
 
        Boolean is_submitted = entity.getIs_submitted();
        if (is_submitted != null) {
            // SQLite has no boolean type, so true is written as 1 and false as 0.
            stmt.bindLong(16, is_submitted ? 1L: 0L);
        }
 
        Integer date = entity.getDate();
        if (date != null) {
            // Index 17 is ordinal 16 plus one, making date the last column of the row.
            stmt.bindLong(17, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpenseAssistant entity) {
        // Same bindings as the DatabaseStatement overload, for when AbstractDao works on a raw
        // Android SQLiteStatement. Both overloads must change together when a column is added or
        // moved.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer enddate = entity.getEnddate();
        if (enddate != null) {
            stmt.bindLong(2, enddate);
        }
 
        String ref_number = entity.getRef_number();
        if (ref_number != null) {
            stmt.bindString(3, ref_number);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        Integer reprocess_count = entity.getReprocess_count();
        if (reprocess_count != null) {
            stmt.bindLong(5, reprocess_count);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(6, comment);
        }
 
        Integer quick_expense_file_count = entity.getQuick_expense_file_count();
        if (quick_expense_file_count != null) {
            stmt.bindLong(7, quick_expense_file_count);
        }
 
        java.util.Date date_new = entity.getDate_new();
        if (date_new != null) {
            stmt.bindLong(8, date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(9, last_updated_new.getTime());
        }
 
        java.util.Date enddate_new = entity.getEnddate_new();
        if (enddate_new != null) {
            stmt.bindLong(10, enddate_new.getTime());
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(11, last_updated);
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(12, trip_id_server);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(13, id_server);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
 
        Long trip_id = entity.getTrip_id();
        if (trip_id != null) {
            stmt.bindLong(15, trip_id);
        }
 
        Boolean is_submitted = entity.getIs_submitted();
        if (is_submitted != null) {
            stmt.bindLong(16, is_submitted ? 1L: 0L);
        }
 
        Integer date = entity.getDate();
        if (date != null) {
            stmt.bindLong(17, date);
        }
    }

    @Override
    protected final void attachEntity(ExpenseAssistant entity) {
        // The superclass handles its own attach step first, and then the entity receives the
        // session so its delete can reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column. A NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExpenseAssistant readEntity(Cursor cursor, int offset) {
        // Builds a new entity from consecutive columns starting at offset, so the same code works
        // when these columns follow another table's columns in a joined cursor. With offset 0,
        // date is column 16. With offset 5, id is read from column 5 and date from column 21.
        // is_submitted reads the stored integer through getShort, so 0 gives false and any other
        // value gives true.
        ExpenseAssistant entity = new ExpenseAssistant( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // enddate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ref_number
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // reprocess_count
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // comment
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // quick_expense_file_count
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // date_new
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // last_updated_new
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // enddate_new
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // last_updated
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // trip_id_server
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // id_server
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // title
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // trip_id
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // is_submitted
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExpenseAssistant entity, int offset) {
        // Overwrites every field of an existing instance, including resetting fields to null where
        // the column is NULL, so no value from the instance's earlier state survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEnddate(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRef_number(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReprocess_count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setComment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuick_expense_file_count(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDate_new(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setLast_updated_new(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setEnddate_new(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setLast_updated(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTrip_id_server(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setId_server(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTrip_id(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setIs_submitted(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setDate(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExpenseAssistant entity, long rowId) {
        // Writes the rowid SQLite assigned into the entity, so a second save of the same object
        // finds a key instead of inserting another row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExpenseAssistant entity) {
        // Null-safe: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpenseAssistant entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one. The
        // result is false for an entity that has not yet been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing instances may be updated in place, which
        // the three-argument readEntity supports by setting every field.
        return true;
    }
    
}
