/*
 * Maps Deals objects to the DEALS table for greenDAO: it creates and drops the table, binds each
 * field of an object to a prepared statement, rebuilds objects from cursor rows and writes the
 * generated key back after an insert. Seventeen columns share one order across Properties, the
 * CREATE TABLE text, the bind indexes and the cursor offsets. Column n is Property ordinal n, bind
 * index n + 1 and cursor position offset + n. Dates are kept as epoch milliseconds, and every null
 * field becomes a NULL column.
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
 * DAO for table "DEALS".
*/
public class DealsDao extends AbstractDao<Deals, Long> {

    /**
     * createTable and dropTable write this name literally and do not read the constant.
     */
    public static final String TABLENAME = "DEALS";

    /**
     * Properties of entity Deals.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key, and its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Client_name = new Property(1, String.class, "client_name", false, "CLIENT_NAME");
        public final static Property Introduction = new Property(2, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Category_priority = new Property(3, Integer.class, "category_priority", false, "CATEGORY_PRIORITY");
        public final static Property Client_id = new Property(4, String.class, "client_id", false, "CLIENT_ID");
        public final static Property Id_server = new Property(5, String.class, "id_server", false, "ID_SERVER");
        public final static Property Redirection_type = new Property(6, String.class, "redirection_type", false, "REDIRECTION_TYPE");
        public final static Property Display_popup = new Property(7, String.class, "display_popup", false, "DISPLAY_POPUP");
        public final static Property Ref_id = new Property(8, String.class, "ref_id", false, "REF_ID");
        public final static Property Track_id = new Property(9, String.class, "track_id", false, "TRACK_ID");
        /**
         * Declared with java.util.Date while the LAST_SHOWN column is INTEGER. bindValues and
         * readEntity convert between the two through milliseconds.
         */
        public final static Property Last_shown = new Property(10, java.util.Date.class, "last_shown", false, "LAST_SHOWN");
        public final static Property Priority = new Property(11, Integer.class, "priority", false, "PRIORITY");
        public final static Property Category = new Property(12, String.class, "category", false, "CATEGORY");
        public final static Property Header = new Property(13, String.class, "header", false, "HEADER");
        public final static Property Logo = new Property(14, String.class, "logo", false, "LOGO");
        public final static Property Url = new Property(15, String.class, "url", false, "URL");
        /**
         * Ordinal 16 is the last column. A new property would take ordinal 17 and bind index 18.
         */
        public final static Property Affiliate = new Property(16, String.class, "affiliate", false, "AFFILIATE");
    }

    public DealsDao(DaoConfig config) {
        super(config);
    }
    
    public DealsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has DEALS leaves the
        // table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id accepts NULL, so any field may be left null. _id is INTEGER
        // PRIMARY KEY AUTOINCREMENT and gets the next key when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEALS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CLIENT_NAME\" TEXT," + // 1: client_name
                "\"INTRODUCTION\" TEXT," + // 2: introduction
                "\"CATEGORY_PRIORITY\" INTEGER," + // 3: category_priority
                "\"CLIENT_ID\" TEXT," + // 4: client_id
                "\"ID_SERVER\" TEXT," + // 5: id_server
                "\"REDIRECTION_TYPE\" TEXT," + // 6: redirection_type
                "\"DISPLAY_POPUP\" TEXT," + // 7: display_popup
                "\"REF_ID\" TEXT," + // 8: ref_id
                "\"TRACK_ID\" TEXT," + // 9: track_id
                "\"LAST_SHOWN\" INTEGER," + // 10: last_shown
                "\"PRIORITY\" INTEGER," + // 11: priority
                "\"CATEGORY\" TEXT," + // 12: category
                "\"HEADER\" TEXT," + // 13: header
                "\"LOGO\" TEXT," + // 14: logo
                "\"URL\" TEXT," + // 15: url
                "\"AFFILIATE\" TEXT);"); // 16: affiliate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEALS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Deals entity) {
        // All seventeen parameters are reset to NULL first. Null fields are skipped below, so a
        // reused statement would otherwise keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so an insert lets SQLite choose the key.
            stmt.bindLong(1, id);
        }
 
        String client_name = entity.getClient_name();
        if (client_name != null) {
            stmt.bindString(2, client_name);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(3, introduction);
        }
 
        Integer category_priority = entity.getCategory_priority();
        if (category_priority != null) {
            // Integer values are widened to long for binding. For example, a category_priority of
            // 3 is stored as 3.
            stmt.bindLong(4, category_priority);
        }
 
        String client_id = entity.getClient_id();
        if (client_id != null) {
            stmt.bindString(5, client_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(6, id_server);
        }
 
        String redirection_type = entity.getRedirection_type();
        if (redirection_type != null) {
            stmt.bindString(7, redirection_type);
        }
 
        String display_popup = entity.getDisplay_popup();
        if (display_popup != null) {
            stmt.bindString(8, display_popup);
        }
 
        String ref_id = entity.getRef_id();
        if (ref_id != null) {
            stmt.bindString(9, ref_id);
        }
 
        String track_id = entity.getTrack_id();
        if (track_id != null) {
            stmt.bindString(10, track_id);
        }
 
        java.util.Date last_shown = entity.getLast_shown();
        if (last_shown != null) {
            // Stored as milliseconds since the epoch, so a Date one second after the epoch is
            // bound as 1000.
            stmt.bindLong(11, last_shown.getTime());
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(12, priority);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(13, category);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(14, header);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(15, logo);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(16, url);
        }
 
        String affiliate = entity.getAffiliate();
        if (affiliate != null) {
            // The last parameter, index 17, matches the AFFILIATE column at ordinal 16.
            stmt.bindString(17, affiliate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Deals entity) {
        // Makes the same bindings as the DatabaseStatement overload, for a plain Android
        // SQLiteStatement. Both must change together when a column is added or moved.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String client_name = entity.getClient_name();
        if (client_name != null) {
            stmt.bindString(2, client_name);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(3, introduction);
        }
 
        Integer category_priority = entity.getCategory_priority();
        if (category_priority != null) {
            stmt.bindLong(4, category_priority);
        }
 
        String client_id = entity.getClient_id();
        if (client_id != null) {
            stmt.bindString(5, client_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(6, id_server);
        }
 
        String redirection_type = entity.getRedirection_type();
        if (redirection_type != null) {
            stmt.bindString(7, redirection_type);
        }
 
        String display_popup = entity.getDisplay_popup();
        if (display_popup != null) {
            stmt.bindString(8, display_popup);
        }
 
        String ref_id = entity.getRef_id();
        if (ref_id != null) {
            stmt.bindString(9, ref_id);
        }
 
        String track_id = entity.getTrack_id();
        if (track_id != null) {
            stmt.bindString(10, track_id);
        }
 
        java.util.Date last_shown = entity.getLast_shown();
        if (last_shown != null) {
            // Binds milliseconds here as in the other overload, so both statement types store the
            // same value.
            stmt.bindLong(11, last_shown.getTime());
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(12, priority);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(13, category);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(14, header);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(15, logo);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(16, url);
        }
 
        String affiliate = entity.getAffiliate();
        if (affiliate != null) {
            stmt.bindString(17, affiliate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Deals readEntity(Cursor cursor, int offset) {
        // Reads positions offset through offset + 16 into the constructor in order. A cursor whose
        // Deals columns start at position 2 is read from positions 2 to 18. Each NULL column
        // becomes a null field.
        Deals entity = new Deals( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // client_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // introduction
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // category_priority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // client_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id_server
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // redirection_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // display_popup
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ref_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // track_id
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // last_shown
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // priority
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // category
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // header
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // logo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // url
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // affiliate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Deals entity, int offset) {
        // Overwrites all seventeen fields of an existing instance using the same offsets as the
        // constructor-based readEntity, so any column that is NULL in the row sets its field to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClient_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntroduction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getInt reads the INTEGER column as an int. bindValues writes it through bindLong, so the
        // two sides agree as long as the stored value fits in an int.
        entity.setCategory_priority(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setClient_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId_server(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRedirection_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplay_popup(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRef_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTrack_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Rebuilds last_shown as a new Date from the stored milliseconds. For example, 1000 gives
        // a Date one second after the epoch.
        entity.setLast_shown(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setPriority(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCategory(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHeader(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLogo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAffiliate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Deals entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the row id of the insert equals its value. This stores
        // the new key in the entity and returns it boxed.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Deals entity) {
        // Returns null for a null entity, whereas hasKey calls getId directly and needs a non-null
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Deals entity) {
        // Returns false for an entity that has no key yet, such as one built with a null id before
        // its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because Deals has setters, which the three-argument readEntity uses to
        // refresh an instance in place.
        return true;
    }
    
}
