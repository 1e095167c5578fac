/*
 * Maps ExpenseAssistantItem objects to and from the EXPENSE_ASSISTANT_ITEM SQLite table through
 * greenDAO's AbstractDao with a Long key. One column sequence, ordinals 0 to 19, is shared by
 * Properties, createTable, the bind indexes (ordinal plus one) in both bindValues overloads, and
 * the cursor positions in both readEntity methods. Writes clear the statement and bind only
 * non-null fields, so nulls become SQL NULL. Reads turn NULL columns back into nulls. Inserted
 * entities get their rowid through updateKeyAfterInsert, and attachEntity gives each entity the
 * session its to-one relation resolves through.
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
 * DAO for table "EXPENSE_ASSISTANT_ITEM".
*/
public class ExpenseAssistantItemDao extends AbstractDao<ExpenseAssistantItem, Long> {

    /**
     * Unquoted table name, matching the quoted name used in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "EXPENSE_ASSISTANT_ITEM";

    /**
     * Properties of entity ExpenseAssistantItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which is the cursor position
         * before the offset is added and the bind index minus one. Id is the sole primary key and
         * maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City_address = new Property(1, String.class, "city_address", false, "CITY_ADDRESS");
        public final static Property Client = new Property(2, String.class, "client", false, "CLIENT");
        public final static Property Project = new Property(3, String.class, "project", false, "PROJECT");
        public final static Property Cost_center = new Property(4, String.class, "cost_center", false, "COST_CENTER");
        public final static Property Notes = new Property(5, String.class, "notes", false, "NOTES");
        public final static Property Expense_items_id_server = new Property(6, String.class, "expense_items_id_server", false, "EXPENSE_ITEMS_ID_SERVER");
        /**
         * Boolean stored in an INTEGER column as 1 or 0.
         */
        public final static Property Flag_personal = new Property(7, Boolean.class, "flag_personal", false, "FLAG_PERSONAL");
        public final static Property Vat = new Property(8, String.class, "vat", false, "VAT");
        public final static Property Vat_code = new Property(9, String.class, "vat_code", false, "VAT_CODE");
        public final static Property Personal_expense = new Property(10, Integer.class, "personal_expense", false, "PERSONAL_EXPENSE");
        public final static Property Date_new = new Property(11, java.util.Date.class, "date_new", false, "DATE_NEW");
        public final static Property Date = new Property(12, Integer.class, "date", false, "DATE");
        public final static Property Currency = new Property(13, String.class, "currency", false, "CURRENCY");
        /**
         * Float property backed by a REAL column. It is written with bindDouble and read with
         * getFloat.
         */
        public final static Property Amount = new Property(14, Float.class, "amount", false, "AMOUNT");
        public final static Property Type = new Property(15, String.class, "type", false, "TYPE");
        public final static Property Merchant = new Property(16, String.class, "merchant", false, "MERCHANT");
        public final static Property Payment = new Property(17, String.class, "payment", false, "PAYMENT");
        public final static Property Details = new Property(18, String.class, "details", false, "DETAILS");
        /**
         * Holds the key that ExpenseAssistantItem.getExpenseAssistantItems loads from the
         * session's ExpenseAssistantItemsDao. The column itself is a plain INTEGER with no
         * constraint declared here.
         */
        public final static Property Expense_items_id = new Property(19, Long.class, "expense_items_id", false, "EXPENSE_ITEMS_ID");
    }

    /**
     * Passed to every attached entity. It stays null with the one-argument constructor, leaving
     * entities unable to resolve their relation.
     */
    private DaoSession daoSession;

    /**
     * Without a session, attached entities end up detached, and getExpenseAssistantItems throws on
     * a cache miss.
     */
    public ExpenseAssistantItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Stores the session locally because attachEntity hands it to each entity.
     */
    public ExpenseAssistantItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS, making the call harmless when the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in ordinal order because binding and reading are positional. _id, as
        // INTEGER PRIMARY KEY, is the rowid, and AUTOINCREMENT keeps deleted rowids from being
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPENSE_ASSISTANT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CITY_ADDRESS\" TEXT," + // 1: city_address
                "\"CLIENT\" TEXT," + // 2: client
                "\"PROJECT\" TEXT," + // 3: project
                "\"COST_CENTER\" TEXT," + // 4: cost_center
                "\"NOTES\" TEXT," + // 5: notes
                "\"EXPENSE_ITEMS_ID_SERVER\" TEXT," + // 6: expense_items_id_server
                "\"FLAG_PERSONAL\" INTEGER," + // 7: flag_personal
                "\"VAT\" TEXT," + // 8: vat
                "\"VAT_CODE\" TEXT," + // 9: vat_code
                "\"PERSONAL_EXPENSE\" INTEGER," + // 10: personal_expense
                "\"DATE_NEW\" INTEGER," + // 11: date_new
                "\"DATE\" INTEGER," + // 12: date
                "\"CURRENCY\" TEXT," + // 13: currency
                "\"AMOUNT\" REAL," + // 14: amount
                "\"TYPE\" TEXT," + // 15: type
                "\"MERCHANT\" TEXT," + // 16: merchant
                "\"PAYMENT\" TEXT," + // 17: payment
                "\"DETAILS\" TEXT," + // 18: details
                "\"EXPENSE_ITEMS_ID\" INTEGER);"); // 19: expense_items_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail. With true, the drop is skipped
        // silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPENSE_ASSISTANT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpenseAssistantItem entity) {
        // Clearing first makes every unbound parameter NULL, so a null field never inherits a
        // value bound for a previous entity on the same reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite picks the next rowid, which
            // updateKeyAfterInsert then stores back into the entity.
            stmt.bindLong(1, id);
        }
 
        String city_address = entity.getCity_address();
        if (city_address != null) {
            stmt.bindString(2, city_address);
        }
 
        String client = entity.getClient();
        if (client != null) {
            stmt.bindString(3, client);
        }
 
        String project = entity.getProject();
        if (project != null) {
            stmt.bindString(4, project);
        }
 
        String cost_center = entity.getCost_center();
        if (cost_center != null) {
            stmt.bindString(5, cost_center);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(6, notes);
        }
 
        String expense_items_id_server = entity.getExpense_items_id_server();
        if (expense_items_id_server != null) {
            stmt.bindString(7, expense_items_id_server);
        }
 
        Boolean flag_personal = entity.getFlag_personal();
        if (flag_personal != null) {
            // true becomes 1 and false becomes 0. readEntity maps any non-zero value back to true.
            stmt.bindLong(8, flag_personal ? 1L: 0L);
        }
 
        String vat = entity.getVat();
        if (vat != null) {
            stmt.bindString(9, vat);
        }
 
        String vat_code = entity.getVat_code();
        if (vat_code != null) {
            stmt.bindString(10, vat_code);
        }
 
        Integer personal_expense = entity.getPersonal_expense();
        if (personal_expense != null) {
            stmt.bindLong(11, personal_expense);
        }
 
        java.util.Date date_new = entity.getDate_new();
        if (date_new != null) {
            // Written as milliseconds since the epoch. A Date whose getTime() is 2000 is stored as
            // 2000 and read back as new Date(2000).
            stmt.bindLong(12, date_new.getTime());
        }
 
        Integer date = entity.getDate();
        if (date != null) {
            stmt.bindLong(13, date);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(14, currency);
        }
 
        Float amount = entity.getAmount();
        if (amount != null) {
            // The float is widened to double for the REAL column. For example, 12.5f is stored as
            // 12.5.
            stmt.bindDouble(15, amount);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(16, type);
        }
 
        String merchant = entity.getMerchant();
        if (merchant != null) {
            stmt.bindString(17, merchant);
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(18, payment);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(19, details);
        }
 
        Long expense_items_id = entity.getExpense_items_id();
        if (expense_items_id != null) {
            // Index 20 is ordinal 19 plus one, the final column.
            stmt.bindLong(20, expense_items_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpenseAssistantItem entity) {
        // Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement. Indexes and
        // null checks must stay identical in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String city_address = entity.getCity_address();
        if (city_address != null) {
            stmt.bindString(2, city_address);
        }
 
        String client = entity.getClient();
        if (client != null) {
            stmt.bindString(3, client);
        }
 
        String project = entity.getProject();
        if (project != null) {
            stmt.bindString(4, project);
        }
 
        String cost_center = entity.getCost_center();
        if (cost_center != null) {
            stmt.bindString(5, cost_center);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(6, notes);
        }
 
        String expense_items_id_server = entity.getExpense_items_id_server();
        if (expense_items_id_server != null) {
            stmt.bindString(7, expense_items_id_server);
        }
 
        Boolean flag_personal = entity.getFlag_personal();
        if (flag_personal != null) {
            stmt.bindLong(8, flag_personal ? 1L: 0L);
        }
 
        String vat = entity.getVat();
        if (vat != null) {
            stmt.bindString(9, vat);
        }
 
        String vat_code = entity.getVat_code();
        if (vat_code != null) {
            stmt.bindString(10, vat_code);
        }
 
        Integer personal_expense = entity.getPersonal_expense();
        if (personal_expense != null) {
            stmt.bindLong(11, personal_expense);
        }
 
        java.util.Date date_new = entity.getDate_new();
        if (date_new != null) {
            stmt.bindLong(12, date_new.getTime());
        }
 
        Integer date = entity.getDate();
        if (date != null) {
            stmt.bindLong(13, date);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(14, currency);
        }
 
        Float amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(15, amount);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(16, type);
        }
 
        String merchant = entity.getMerchant();
        if (merchant != null) {
            stmt.bindString(17, merchant);
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(18, payment);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(19, details);
        }
 
        Long expense_items_id = entity.getExpense_items_id();
        if (expense_items_id != null) {
            stmt.bindLong(20, expense_items_id);
        }
    }

    @Override
    protected final void attachEntity(ExpenseAssistantItem entity) {
        // The superclass performs its own attach step before the entity is given the session its
        // relation and detach check depend on.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExpenseAssistantItem readEntity(Cursor cursor, int offset) {
        // Creates an entity from twenty consecutive columns starting at offset. With offset 0,
        // amount is column 14 and expense_items_id is column 19. With offset 2, they move to
        // columns 16 and 21. flag_personal uses getShort, so only 0 reads as false.
        ExpenseAssistantItem entity = new ExpenseAssistantItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city_address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // client
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // project
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cost_center
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // notes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // expense_items_id_server
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // flag_personal
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vat
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vat_code
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // personal_expense
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // date_new
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // date
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // currency
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // amount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // merchant
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // payment
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // details
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // expense_items_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExpenseAssistantItem entity, int offset) {
        // Refreshes an existing instance in place, setting every field, with nulls for NULL
        // columns. The cached related object is left untouched, and getExpenseAssistantItems
        // revalidates it against the new expense_items_id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity_address(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClient(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCost_center(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNotes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExpense_items_id_server(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFlag_personal(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setVat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVat_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPersonal_expense(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDate_new(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setDate(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCurrency(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAmount(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMerchant(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPayment(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDetails(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExpense_items_id(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExpenseAssistantItem entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later saves update this row instead
        // of inserting again.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExpenseAssistantItem entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpenseAssistantItem entity) {
        // Requires a non-null entity, and is false for one not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing instances in place through the
        // three-argument readEntity.
        return true;
    }
    
}
