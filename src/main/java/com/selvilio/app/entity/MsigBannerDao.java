/*
 * Persists MsigBanner objects in the MSIG_BANNER table through greenDAO's AbstractDao. Properties
 * lists the seventeen columns with ordinals 0 to 16, and createTable and dropTable issue the DDL.
 * The base class calls bindValues to copy an entity into an insert or update statement, readEntity
 * to build or refill an entity from a cursor row, and updateKeyAfterInsert to store the generated
 * key. Parameter n of each statement, column n-1 of the table and argument n of the full
 * MsigBanner constructor all refer to the same field, so adding or reordering a field means
 * changing every one of these places together.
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
 * DAO for table "MSIG_BANNER".
*/
public class MsigBannerDao extends AbstractDao<MsigBanner, Long> {

    public static final String TABLENAME = "MSIG_BANNER";

    /**
     * Properties of entity MsigBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged true as primary key, and its Java name id maps to the
         * column _id rather than to an upper-case name like the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Priority = new Property(1, Integer.class, "priority", false, "PRIORITY");
        /**
         * Declared Boolean but kept in an INTEGER column, with the conversion done in bindValues
         * and readEntity.
         */
        public final static Property Is_direct_url = new Property(2, Boolean.class, "is_direct_url", false, "IS_DIRECT_URL");
        public final static Property Client_id = new Property(3, String.class, "client_id", false, "CLIENT_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Body2 = new Property(5, String.class, "body2", false, "BODY2");
        public final static Property Logo = new Property(6, String.class, "logo", false, "LOGO");
        public final static Property Deal_id = new Property(7, String.class, "deal_id", false, "DEAL_ID");
        public final static Property Ref_id = new Property(8, String.class, "ref_id", false, "REF_ID");
        /**
         * Long values go into an INTEGER column unchanged, since SQLite INTEGER holds the full
         * 64-bit range.
         */
        public final static Property Last_seen = new Property(9, Long.class, "last_seen", false, "LAST_SEEN");
        public final static Property Track_id = new Property(10, String.class, "track_id", false, "TRACK_ID");
        public final static Property Deals_id = new Property(11, String.class, "deals_id", false, "DEALS_ID");
        public final static Property Position = new Property(12, String.class, "position", false, "POSITION");
        public final static Property Category = new Property(13, String.class, "category", false, "CATEGORY");
        public final static Property Header = new Property(14, String.class, "header", false, "HEADER");
        public final static Property Body = new Property(15, String.class, "body", false, "BODY");
        public final static Property Url = new Property(16, String.class, "url", false, "URL");
    }

    public MsigBannerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant passes the owning DaoSession on to the base class.
     */
    public MsigBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated call into a no-op instead of an error when the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint, and every other column accepts NULL, which is how absent
        // entity fields are stored.
        db.execSQL("CREATE TABLE " + constraint + "\"MSIG_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"PRIORITY\" INTEGER," + // 1: priority
                "\"IS_DIRECT_URL\" INTEGER," + // 2: is_direct_url
                "\"CLIENT_ID\" TEXT," + // 3: client_id
                "\"TYPE\" TEXT," + // 4: type
                "\"BODY2\" TEXT," + // 5: body2
                "\"LOGO\" TEXT," + // 6: logo
                "\"DEAL_ID\" TEXT," + // 7: deal_id
                "\"REF_ID\" TEXT," + // 8: ref_id
                "\"LAST_SEEN\" INTEGER," + // 9: last_seen
                "\"TRACK_ID\" TEXT," + // 10: track_id
                "\"DEALS_ID\" TEXT," + // 11: deals_id
                "\"POSITION\" TEXT," + // 12: position
                "\"CATEGORY\" TEXT," + // 13: category
                "\"HEADER\" TEXT," + // 14: header
                "\"BODY\" TEXT," + // 15: body
                "\"URL\" TEXT);"); // 16: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSIG_BANNER\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement with the entity's non-null fields. Parameter numbers run from 1 and
     * equal the property ordinal plus 1; for example, Priority (ordinal 1) binds at 2 and Url
     * (ordinal 16) binds at 17.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MsigBanner entity) {
        // Clearing first matters because null fields are skipped rather than bound. On a reused
        // statement, a skipped parameter would otherwise keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and goes in as NULL, so AUTOINCREMENT chooses the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            // The Integer widens to long because the statement binds whole numbers only as long.
            stmt.bindLong(2, priority);
        }
 
        Boolean is_direct_url = entity.getIs_direct_url();
        if (is_direct_url != null) {
            // true is written as 1 and false as 0, matching the nonzero test in readEntity.
            stmt.bindLong(3, is_direct_url ? 1L: 0L);
        }
 
        String client_id = entity.getClient_id();
        if (client_id != null) {
            stmt.bindString(4, client_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String body2 = entity.getBody2();
        if (body2 != null) {
            stmt.bindString(6, body2);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }
 
        String deal_id = entity.getDeal_id();
        if (deal_id != null) {
            stmt.bindString(8, deal_id);
        }
 
        String ref_id = entity.getRef_id();
        if (ref_id != null) {
            stmt.bindString(9, ref_id);
        }
 
        Long last_seen = entity.getLast_seen();
        if (last_seen != null) {
            stmt.bindLong(10, last_seen);
        }
 
        String track_id = entity.getTrack_id();
        if (track_id != null) {
            stmt.bindString(11, track_id);
        }
 
        String deals_id = entity.getDeals_id();
        if (deals_id != null) {
            stmt.bindString(12, deals_id);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(13, position);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(14, category);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(15, header);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(16, body);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(17, url);
        }
    }

    /**
     * Applies the same mapping as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. The two must be changed together, or the two statement paths would store
     * different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsigBanner entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(2, priority);
        }
 
        Boolean is_direct_url = entity.getIs_direct_url();
        if (is_direct_url != null) {
            stmt.bindLong(3, is_direct_url ? 1L: 0L);
        }
 
        String client_id = entity.getClient_id();
        if (client_id != null) {
            stmt.bindString(4, client_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String body2 = entity.getBody2();
        if (body2 != null) {
            stmt.bindString(6, body2);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }
 
        String deal_id = entity.getDeal_id();
        if (deal_id != null) {
            stmt.bindString(8, deal_id);
        }
 
        String ref_id = entity.getRef_id();
        if (ref_id != null) {
            stmt.bindString(9, ref_id);
        }
 
        Long last_seen = entity.getLast_seen();
        if (last_seen != null) {
            stmt.bindLong(10, last_seen);
        }
 
        String track_id = entity.getTrack_id();
        if (track_id != null) {
            stmt.bindString(11, track_id);
        }
 
        String deals_id = entity.getDeals_id();
        if (deals_id != null) {
            stmt.bindString(12, deals_id);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(13, position);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(14, category);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(15, header);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(16, body);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(17, url);
        }
    }

    /**
     * Reads only the key column at the given offset, and a NULL there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 17 columns starting at offset, which is nonzero when the row
     * holds other columns before this table's. With offset 5, priority comes from cursor column 6
     * and url from column 21.
     */
    @Override
    public MsigBanner readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a null field rather than
        // 0, false or an empty value. is_direct_url is read as a short and becomes true for any
        // nonzero value.
        MsigBanner entity = new MsigBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // priority
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // is_direct_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // client_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // body2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // logo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deal_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ref_id
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // last_seen
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // track_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deals_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // position
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // category
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // header
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // body
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // url
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, including setting fields
     * to null where the column is NULL, so no value from the entity's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, MsigBanner entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPriority(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIs_direct_url(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setClient_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBody2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeal_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRef_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLast_seen(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTrack_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeals_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPosition(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCategory(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeader(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBody(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /**
     * Called with the row id SQLite returned for the insert. Because _id is an INTEGER PRIMARY
     * KEY, that row id is the key value, so it is stored in the entity and returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MsigBanner entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(MsigBanner entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity carries an id, whether set by hand or written back after insert.
     */
    @Override
    public boolean hasKey(MsigBanner entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write keys into entities, as updateKeyAfterInsert does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
