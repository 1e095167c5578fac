/*
 * Maps IabData objects to the eleven-column IAB_DATA table for greenDAO's AbstractDao, which calls
 * these overrides when it inserts, loads, refreshes and keys entities. Writes go through
 * bindValues, which encodes each non-null field into its parameter, with Booleans as 1 or 0 and
 * Dates as milliseconds. Reads go through readEntity, which decodes the same columns from a cursor
 * starting at a given offset. updateKeyAfterInsert finishes the insert path by copying SQLite's
 * row id into the entity. The schema in createTable, the Properties ordinals, the bind indices and
 * the cursor positions all describe the same column order, so they must change together.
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
 * DAO for table "IAB_DATA".
*/
public class IabDataDao extends AbstractDao<IabData, Long> {

    public static final String TABLENAME = "IAB_DATA";

    /**
     * Properties of entity IabData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name, and only Id has the flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This property is declared Boolean but kept in an INTEGER column, because SQLite has no
         * boolean storage class.
         */
        public final static Property Auto_renewal = new Property(1, Boolean.class, "auto_renewal", false, "AUTO_RENEWAL");
        public final static Property Exp_date_new = new Property(2, java.util.Date.class, "exp_date_new", false, "EXP_DATE_NEW");
        public final static Property Offer_exp_date_new = new Property(3, java.util.Date.class, "offer_exp_date_new", false, "OFFER_EXP_DATE_NEW");
        public final static Property Renewable = new Property(4, Boolean.class, "renewable", false, "RENEWABLE");
        public final static Property Sync = new Property(5, Boolean.class, "sync", false, "SYNC");
        public final static Property Purchase_data = new Property(6, String.class, "purchase_data", false, "PURCHASE_DATA");
        public final static Property Exp_date = new Property(7, Integer.class, "exp_date", false, "EXP_DATE");
        public final static Property Offer_exp_date = new Property(8, Integer.class, "offer_exp_date", false, "OFFER_EXP_DATE");
        public final static Property User_category = new Property(9, String.class, "user_category", false, "USER_CATEGORY");
        /**
         * Ordinal 10 is the last column: it is bound at index 11 and read from offset plus 10.
         */
        public final static Property Offer_status = new Property(10, String.class, "offer_status", false, "OFFER_STATUS");
    }

    public IabDataDao(DaoConfig config) {
        super(config);
    }
    
    public IabDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three Boolean fields and two Date fields share the INTEGER type with the two Integer
        // fields, and only the Java mapping tells them apart.
        db.execSQL("CREATE TABLE " + constraint + "\"IAB_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"AUTO_RENEWAL\" INTEGER," + // 1: auto_renewal
                "\"EXP_DATE_NEW\" INTEGER," + // 2: exp_date_new
                "\"OFFER_EXP_DATE_NEW\" INTEGER," + // 3: offer_exp_date_new
                "\"RENEWABLE\" INTEGER," + // 4: renewable
                "\"SYNC\" INTEGER," + // 5: sync
                "\"PURCHASE_DATA\" TEXT," + // 6: purchase_data
                "\"EXP_DATE\" INTEGER," + // 7: exp_date
                "\"OFFER_EXP_DATE\" INTEGER," + // 8: offer_exp_date
                "\"USER_CATEGORY\" TEXT," + // 9: user_category
                "\"OFFER_STATUS\" TEXT);"); // 10: offer_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The table name is quoted the same way as in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IAB_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IabData entity) {
        // Without this step, a field that is null in this entity could keep a value bound for an
        // earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean auto_renewal = entity.getAuto_renewal();
        if (auto_renewal != null) {
            // true binds 1 and false binds 0. A null flag is skipped and stored as NULL, so all
            // three states survive a round trip.
            stmt.bindLong(2, auto_renewal ? 1L: 0L);
        }
 
        java.util.Date exp_date_new = entity.getExp_date_new();
        if (exp_date_new != null) {
            // Binds epoch milliseconds. For example, new Date(86400000L) binds 86400000.
            stmt.bindLong(3, exp_date_new.getTime());
        }
 
        java.util.Date offer_exp_date_new = entity.getOffer_exp_date_new();
        if (offer_exp_date_new != null) {
            stmt.bindLong(4, offer_exp_date_new.getTime());
        }
 
        Boolean renewable = entity.getRenewable();
        if (renewable != null) {
            stmt.bindLong(5, renewable ? 1L: 0L);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(6, sync ? 1L: 0L);
        }
 
        String purchase_data = entity.getPurchase_data();
        if (purchase_data != null) {
            stmt.bindString(7, purchase_data);
        }
 
        Integer exp_date = entity.getExp_date();
        if (exp_date != null) {
            // Index 8 holds exp_date, which is ordinal 7, because bind indices run one above the
            // ordinals throughout.
            stmt.bindLong(8, exp_date);
        }
 
        Integer offer_exp_date = entity.getOffer_exp_date();
        if (offer_exp_date != null) {
            stmt.bindLong(9, offer_exp_date);
        }
 
        String user_category = entity.getUser_category();
        if (user_category != null) {
            stmt.bindString(10, user_category);
        }
 
        String offer_status = entity.getOffer_status();
        if (offer_status != null) {
            stmt.bindString(11, offer_status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IabData entity) {
        // Uses the same encoding as the DatabaseStatement overload but is written against
        // Android's SQLiteStatement, so any column change must be made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean auto_renewal = entity.getAuto_renewal();
        if (auto_renewal != null) {
            stmt.bindLong(2, auto_renewal ? 1L: 0L);
        }
 
        java.util.Date exp_date_new = entity.getExp_date_new();
        if (exp_date_new != null) {
            stmt.bindLong(3, exp_date_new.getTime());
        }
 
        java.util.Date offer_exp_date_new = entity.getOffer_exp_date_new();
        if (offer_exp_date_new != null) {
            stmt.bindLong(4, offer_exp_date_new.getTime());
        }
 
        Boolean renewable = entity.getRenewable();
        if (renewable != null) {
            stmt.bindLong(5, renewable ? 1L: 0L);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(6, sync ? 1L: 0L);
        }
 
        String purchase_data = entity.getPurchase_data();
        if (purchase_data != null) {
            stmt.bindString(7, purchase_data);
        }
 
        Integer exp_date = entity.getExp_date();
        if (exp_date != null) {
            stmt.bindLong(8, exp_date);
        }
 
        Integer offer_exp_date = entity.getOffer_exp_date();
        if (offer_exp_date != null) {
            stmt.bindLong(9, offer_exp_date);
        }
 
        String user_category = entity.getUser_category();
        if (user_category != null) {
            stmt.bindString(10, user_category);
        }
 
        String offer_status = entity.getOffer_status();
        if (offer_status != null) {
            stmt.bindString(11, offer_status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset plus 0, the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Any nonzero short counts as true, so a stored 1 reads as true, 0 reads as false and NULL
     * reads as null. A NULL Date column gives null, and any other value becomes a new Date built
     * from the stored milliseconds.
     */
    @Override
    public IabData readEntity(Cursor cursor, int offset) {
        // Decodes columns by position into the eleven-argument constructor. For example,
        // offer_status comes from column 10 when the offset is 0, and from column 15 when the
        // offset is 5.
        IabData entity = new IabData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // auto_renewal
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // exp_date_new
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // offer_exp_date_new
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // renewable
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // sync
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // purchase_data
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // exp_date
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // offer_exp_date
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // user_category
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // offer_status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IabData entity, int offset) {
        // Overwrites all eleven fields of an existing instance from the current cursor row, using
        // the same decoding as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuto_renewal(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setExp_date_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setOffer_exp_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setRenewable(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setSync(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setPurchase_data(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExp_date(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setOffer_exp_date(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUser_category(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOffer_status(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IabData entity, long rowId) {
        // The row id SQLite assigned is stored as the entity's id and returned as its key, so the
        // entity carries the key of the row it was written to.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IabData entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IabData entity) {
        // Returns true only once the entity has an id, for example after updateKeyAfterInsert has
        // run. A null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that IabData rows may be updated.
        return true;
    }
    
}
