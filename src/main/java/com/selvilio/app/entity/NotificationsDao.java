/*
 * Maps Notifications objects to and from the NOTIFICATIONS SQLite table for greenDAO's
 * AbstractDao, keyed by the Long id in the _id column. createTable and dropTable manage the
 * schema, and the Properties constants name each column for queries. The bindValues overloads copy
 * an entity into a prepared statement for insert or update, and readEntity and readKey turn a
 * cursor row back into an entity or its key. Properties, the CREATE TABLE text, the bind indexes
 * and the cursor offsets all share one column order, ordinals 0 to 14, and changing one without
 * the rest puts values in the wrong column.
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
 * DAO for table "NOTIFICATIONS".
*/
public class NotificationsDao extends AbstractDao<Notifications, Long> {

    /**
     * Table name as a constant; createTable and dropTable spell the same name out literally, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "NOTIFICATIONS";

    /**
     * Properties of entity Notifications.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, primary key flag and
         * column name. The ordinal is the cursor offset used in readEntity and one less than the
         * bind index, so Url, with ordinal 14, is read at offset + 14 and bound at index 15.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Trip_item_id_server = new Property(1, String.class, "trip_item_id_server", false, "TRIP_ITEM_ID_SERVER");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Message_date_new = new Property(3, java.util.Date.class, "message_date_new", false, "MESSAGE_DATE_NEW");
        public final static Property Last_updated_new = new Property(4, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Id_server = new Property(5, String.class, "id_server", false, "ID_SERVER");
        public final static Property Is_read = new Property(6, Boolean.class, "is_read", false, "IS_READ");
        public final static Property Message_date = new Property(7, Integer.class, "message_date", false, "MESSAGE_DATE");
        public final static Property Message = new Property(8, String.class, "message", false, "MESSAGE");
        public final static Property Last_updated = new Property(9, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Header = new Property(10, String.class, "header", false, "HEADER");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property Trip_id_server = new Property(12, String.class, "trip_id_server", false, "TRIP_ID_SERVER");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(14, String.class, "url", false, "URL");
    }

    public NotificationsDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite picks a new, never reused id whenever an insert leaves
        // _id unbound. Date columns are INTEGER because they hold epoch milliseconds, and IS_READ
        // is INTEGER because it holds 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TRIP_ITEM_ID_SERVER\" TEXT," + // 1: trip_item_id_server
                "\"DATA\" TEXT," + // 2: data
                "\"MESSAGE_DATE_NEW\" INTEGER," + // 3: message_date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 4: last_updated_new
                "\"ID_SERVER\" TEXT," + // 5: id_server
                "\"IS_READ\" INTEGER," + // 6: is_read
                "\"MESSAGE_DATE\" INTEGER," + // 7: message_date
                "\"MESSAGE\" TEXT," + // 8: message
                "\"LAST_UPDATED\" INTEGER," + // 9: last_updated
                "\"HEADER\" TEXT," + // 10: header
                "\"TITLE\" TEXT," + // 11: title
                "\"TRIP_ID_SERVER\" TEXT," + // 12: trip_id_server
                "\"TYPE\" TEXT," + // 13: type
                "\"URL\" TEXT);"); // 14: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table does not raise an error; the rows
        // are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notifications entity) {
        // Clearing first matters because greenDAO reuses compiled statements. A field that is null
        // here is skipped below, so without the clear it would keep the previous entity's value
        // instead of binding SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert writes NULL into _id and SQLite
        // assigns the next id, which updateKeyAfterInsert then copies back to the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trip_item_id_server = entity.getTrip_item_id_server();
        if (trip_item_id_server != null) {
            stmt.bindString(2, trip_item_id_server);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
 
        java.util.Date message_date_new = entity.getMessage_date_new();
        if (message_date_new != null) {
            // Dates are stored through getTime, so a Date 1500 ms past the epoch is bound as 1500;
            // readEntity rebuilds it with new Date(long).
            stmt.bindLong(4, message_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(5, last_updated_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(6, id_server);
        }
 
        Boolean is_read = entity.getIs_read();
        if (is_read != null) {
            // The Boolean is flattened to 1 or 0 because SQLite has no boolean type; readEntity
            // maps any non-zero value back to true.
            stmt.bindLong(7, is_read ? 1L: 0L);
        }
 
        Integer message_date = entity.getMessage_date();
        if (message_date != null) {
            // The Integer unboxes and widens to long for binding, so the value goes into its
            // INTEGER column unchanged.
            stmt.bindLong(8, message_date);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(9, message);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(10, last_updated);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(11, header);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(13, trip_id_server);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Notifications entity) {
        // Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
        // directly. The two bodies must stay in step, or stored rows would differ depending on
        // which statement type greenDAO uses.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trip_item_id_server = entity.getTrip_item_id_server();
        if (trip_item_id_server != null) {
            stmt.bindString(2, trip_item_id_server);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
 
        java.util.Date message_date_new = entity.getMessage_date_new();
        if (message_date_new != null) {
            stmt.bindLong(4, message_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(5, last_updated_new.getTime());
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(6, id_server);
        }
 
        Boolean is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindLong(7, is_read ? 1L: 0L);
        }
 
        Integer message_date = entity.getMessage_date();
        if (message_date != null) {
            stmt.bindLong(8, message_date);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(9, message);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(10, last_updated);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(11, header);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(13, trip_id_server);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the given offset and returns null for a NULL _id, rather
        // than relying on getLong for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Notifications readEntity(Cursor cursor, int offset) {
        // offset is the column where this entity's columns start in the cursor, so with offset 3
        // the id is at column 3 and url at column 17. Each column is null-checked first, so NULL
        // stays null instead of turning into a primitive default.
        Notifications entity = new Notifications( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trip_item_id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // message_date_new
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // last_updated_new
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id_server
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // is_read
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // message_date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // message
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // last_updated
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // header
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // trip_id_server
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Notifications entity, int offset) {
        // Overwrites every field of an existing object in place from the row, setting a field to
        // null when its column is NULL, so nothing from the object's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrip_item_id_server(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setLast_updated_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setId_server(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_read(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMessage_date(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLast_updated(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setHeader(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTrip_id_server(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Notifications entity, long rowId) {
        // Called after an insert with the row id SQLite returned, so the object now carries its
        // database key; the same id is returned boxed as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Notifications entity) {
        // Returns null for a null entity, whereas hasKey below requires a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notifications entity) {
        // A key is present only once id is set, either by an insert or by reading the object from
        // a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write back into existing objects, as
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
}
