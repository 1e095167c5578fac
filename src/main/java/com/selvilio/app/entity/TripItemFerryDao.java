/*
 * Maps TripItemFerry objects to rows of the TRIP_ITEM_FERRY SQLite table for greenDAO's
 * AbstractDao, which drives inserts, updates and loads through the methods here. Properties fixes
 * each field's ordinal and column name, createTable and dropTable manage the schema, the two
 * bindValues methods copy fields into 1-based statement parameters, and the readEntity methods
 * copy 0-based cursor columns back into an entity. The same order, id first and sourcebox last,
 * runs through all of them, so property ordinal n is read at cursor column offset + n and bound as
 * parameter n + 1. After an insert the row id SQLite assigned is written into the entity as its
 * key.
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
 * DAO for table "TRIP_ITEM_FERRY".
*/
public class TripItemFerryDao extends AbstractDao<TripItemFerry, Long> {

    /**
     * Must match the table name written out in the createTable and dropTable SQL, which spell it
     * inline instead of using this constant.
     */
    public static final String TABLENAME = "TRIP_ITEM_FERRY";

    /**
     * Properties of entity TripItemFerry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, flagged by the true argument, and maps to the column _id;
         * each ordinal equals the cursor offset readEntity uses for that field, e.g. Sourcebox
         * ordinal 19 is read at offset + 19 and bound as parameter 20.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as java.util.Date here but kept in an INTEGER column as epoch milliseconds.
         */
        public final static Property Ferry_depature_date_new = new Property(1, java.util.Date.class, "ferry_depature_date_new", false, "FERRY_DEPATURE_DATE_NEW");
        public final static Property Ferry_depature_time_new = new Property(2, java.util.Date.class, "ferry_depature_time_new", false, "FERRY_DEPATURE_TIME_NEW");
        public final static Property Ferry_arrival_date_new = new Property(3, java.util.Date.class, "ferry_arrival_date_new", false, "FERRY_ARRIVAL_DATE_NEW");
        public final static Property Ferry_arrival_time_new = new Property(4, java.util.Date.class, "ferry_arrival_time_new", false, "FERRY_ARRIVAL_TIME_NEW");
        public final static Property Ferry_depature_country = new Property(5, String.class, "ferry_depature_country", false, "FERRY_DEPATURE_COUNTRY");
        public final static Property Ferry_depature_city = new Property(6, String.class, "ferry_depature_city", false, "FERRY_DEPATURE_CITY");
        public final static Property Ferry_arrival_country = new Property(7, String.class, "ferry_arrival_country", false, "FERRY_ARRIVAL_COUNTRY");
        public final static Property Ferry_arrival_city = new Property(8, String.class, "ferry_arrival_city", false, "FERRY_ARRIVAL_CITY");
        public final static Property Background = new Property(9, String.class, "background", false, "BACKGROUND");
        public final static Property Duration = new Property(10, String.class, "duration", false, "DURATION");
        /**
         * A Boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property Is_map_valid = new Property(11, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Id_server = new Property(12, String.class, "id_server", false, "ID_SERVER");
        /**
         * Doubles map to REAL columns and come back through getDouble.
         */
        public final static Property Ferry_depature_terminal_lat = new Property(13, Double.class, "ferry_depature_terminal_lat", false, "FERRY_DEPATURE_TERMINAL_LAT");
        public final static Property Ferry_depature_terminal_long = new Property(14, Double.class, "ferry_depature_terminal_long", false, "FERRY_DEPATURE_TERMINAL_LONG");
        public final static Property Ferry_depature_terminal = new Property(15, String.class, "ferry_depature_terminal", false, "FERRY_DEPATURE_TERMINAL");
        public final static Property Ferry_arrival_terminal_lat = new Property(16, Double.class, "ferry_arrival_terminal_lat", false, "FERRY_ARRIVAL_TERMINAL_LAT");
        public final static Property Ferry_arrival_terminal_long = new Property(17, Double.class, "ferry_arrival_terminal_long", false, "FERRY_ARRIVAL_TERMINAL_LONG");
        public final static Property Ferry_carrier = new Property(18, String.class, "ferry_carrier", false, "FERRY_CARRIER");
        public final static Property Sourcebox = new Property(19, String.class, "sourcebox", false, "SOURCEBOX");
    }

    /**
     * Passes the config to AbstractDao without a session.
     */
    public TripItemFerryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both config and session on to AbstractDao.
     */
    public TripItemFerryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name; with ifNotExists
        // false SQLite reports an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the readEntity offsets; _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL into it makes SQLite assign a new
        // row id that is not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_FERRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"FERRY_DEPATURE_DATE_NEW\" INTEGER," + // 1: ferry_depature_date_new
                "\"FERRY_DEPATURE_TIME_NEW\" INTEGER," + // 2: ferry_depature_time_new
                "\"FERRY_ARRIVAL_DATE_NEW\" INTEGER," + // 3: ferry_arrival_date_new
                "\"FERRY_ARRIVAL_TIME_NEW\" INTEGER," + // 4: ferry_arrival_time_new
                "\"FERRY_DEPATURE_COUNTRY\" TEXT," + // 5: ferry_depature_country
                "\"FERRY_DEPATURE_CITY\" TEXT," + // 6: ferry_depature_city
                "\"FERRY_ARRIVAL_COUNTRY\" TEXT," + // 7: ferry_arrival_country
                "\"FERRY_ARRIVAL_CITY\" TEXT," + // 8: ferry_arrival_city
                "\"BACKGROUND\" TEXT," + // 9: background
                "\"DURATION\" TEXT," + // 10: duration
                "\"IS_MAP_VALID\" INTEGER," + // 11: is_map_valid
                "\"ID_SERVER\" TEXT," + // 12: id_server
                "\"FERRY_DEPATURE_TERMINAL_LAT\" REAL," + // 13: ferry_depature_terminal_lat
                "\"FERRY_DEPATURE_TERMINAL_LONG\" REAL," + // 14: ferry_depature_terminal_long
                "\"FERRY_DEPATURE_TERMINAL\" TEXT," + // 15: ferry_depature_terminal
                "\"FERRY_ARRIVAL_TERMINAL_LAT\" REAL," + // 16: ferry_arrival_terminal_lat
                "\"FERRY_ARRIVAL_TERMINAL_LONG\" REAL," + // 17: ferry_arrival_terminal_long
                "\"FERRY_CARRIER\" TEXT," + // 18: ferry_carrier
                "\"SOURCEBOX\" TEXT);"); // 19: sourcebox
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_FERRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemFerry entity) {
        // The statement can be reused across entities, so every parameter is reset to NULL first;
        // otherwise a field skipped below because it is null would keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, hence NULL, which lets AUTOINCREMENT choose the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date ferry_depature_date_new = entity.getFerry_depature_date_new();
        if (ferry_depature_date_new != null) {
            // Stored as getTime() milliseconds; e.g. a Date at the epoch is bound as 0 and
            // readEntity rebuilds it with new Date(0).
            stmt.bindLong(2, ferry_depature_date_new.getTime());
        }
 
        java.util.Date ferry_depature_time_new = entity.getFerry_depature_time_new();
        if (ferry_depature_time_new != null) {
            // Time and date values go through the same millisecond conversion, so nothing but
            // their separate columns tells them apart.
            stmt.bindLong(3, ferry_depature_time_new.getTime());
        }
 
        java.util.Date ferry_arrival_date_new = entity.getFerry_arrival_date_new();
        if (ferry_arrival_date_new != null) {
            stmt.bindLong(4, ferry_arrival_date_new.getTime());
        }
 
        java.util.Date ferry_arrival_time_new = entity.getFerry_arrival_time_new();
        if (ferry_arrival_time_new != null) {
            stmt.bindLong(5, ferry_arrival_time_new.getTime());
        }
 
        String ferry_depature_country = entity.getFerry_depature_country();
        if (ferry_depature_country != null) {
            // Strings are bound only when non-null, so a null field becomes SQL NULL and an empty
            // string stays an empty string.
            stmt.bindString(6, ferry_depature_country);
        }
 
        String ferry_depature_city = entity.getFerry_depature_city();
        if (ferry_depature_city != null) {
            stmt.bindString(7, ferry_depature_city);
        }
 
        String ferry_arrival_country = entity.getFerry_arrival_country();
        if (ferry_arrival_country != null) {
            stmt.bindString(8, ferry_arrival_country);
        }
 
        String ferry_arrival_city = entity.getFerry_arrival_city();
        if (ferry_arrival_city != null) {
            stmt.bindString(9, ferry_arrival_city);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(10, background);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(11, duration);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            // True binds 1 and false binds 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(12, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(13, id_server);
        }
 
        Double ferry_depature_terminal_lat = entity.getFerry_depature_terminal_lat();
        if (ferry_depature_terminal_lat != null) {
            // The Double is unboxed here, which is reached only after the null check above.
            stmt.bindDouble(14, ferry_depature_terminal_lat);
        }
 
        Double ferry_depature_terminal_long = entity.getFerry_depature_terminal_long();
        if (ferry_depature_terminal_long != null) {
            stmt.bindDouble(15, ferry_depature_terminal_long);
        }
 
        String ferry_depature_terminal = entity.getFerry_depature_terminal();
        if (ferry_depature_terminal != null) {
            stmt.bindString(16, ferry_depature_terminal);
        }
 
        Double ferry_arrival_terminal_lat = entity.getFerry_arrival_terminal_lat();
        if (ferry_arrival_terminal_lat != null) {
            stmt.bindDouble(17, ferry_arrival_terminal_lat);
        }
 
        Double ferry_arrival_terminal_long = entity.getFerry_arrival_terminal_long();
        if (ferry_arrival_terminal_long != null) {
            stmt.bindDouble(18, ferry_arrival_terminal_long);
        }
 
        String ferry_carrier = entity.getFerry_carrier();
        if (ferry_carrier != null) {
            stmt.bindString(19, ferry_carrier);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            // Parameter 20 is the last one, one above the sourcebox ordinal 19.
            stmt.bindString(20, sourcebox);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemFerry entity) {
        // Same bindings in the same order as the DatabaseStatement overload, for a plain Android
        // SQLiteStatement; a change to a column must be made in both methods or the two write
        // paths will disagree.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Same null-id rule as above: an unbound key lets the table assign one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date ferry_depature_date_new = entity.getFerry_depature_date_new();
        if (ferry_depature_date_new != null) {
            // Same millisecond encoding as the other overload, so rows written through either path
            // read back alike.
            stmt.bindLong(2, ferry_depature_date_new.getTime());
        }
 
        java.util.Date ferry_depature_time_new = entity.getFerry_depature_time_new();
        if (ferry_depature_time_new != null) {
            stmt.bindLong(3, ferry_depature_time_new.getTime());
        }
 
        java.util.Date ferry_arrival_date_new = entity.getFerry_arrival_date_new();
        if (ferry_arrival_date_new != null) {
            stmt.bindLong(4, ferry_arrival_date_new.getTime());
        }
 
        java.util.Date ferry_arrival_time_new = entity.getFerry_arrival_time_new();
        if (ferry_arrival_time_new != null) {
            stmt.bindLong(5, ferry_arrival_time_new.getTime());
        }
 
        String ferry_depature_country = entity.getFerry_depature_country();
        if (ferry_depature_country != null) {
            stmt.bindString(6, ferry_depature_country);
        }
 
        String ferry_depature_city = entity.getFerry_depature_city();
        if (ferry_depature_city != null) {
            stmt.bindString(7, ferry_depature_city);
        }
 
        String ferry_arrival_country = entity.getFerry_arrival_country();
        if (ferry_arrival_country != null) {
            stmt.bindString(8, ferry_arrival_country);
        }
 
        String ferry_arrival_city = entity.getFerry_arrival_city();
        if (ferry_arrival_city != null) {
            stmt.bindString(9, ferry_arrival_city);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(10, background);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(11, duration);
        }
 
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(12, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(13, id_server);
        }
 
        Double ferry_depature_terminal_lat = entity.getFerry_depature_terminal_lat();
        if (ferry_depature_terminal_lat != null) {
            stmt.bindDouble(14, ferry_depature_terminal_lat);
        }
 
        Double ferry_depature_terminal_long = entity.getFerry_depature_terminal_long();
        if (ferry_depature_terminal_long != null) {
            stmt.bindDouble(15, ferry_depature_terminal_long);
        }
 
        String ferry_depature_terminal = entity.getFerry_depature_terminal();
        if (ferry_depature_terminal != null) {
            stmt.bindString(16, ferry_depature_terminal);
        }
 
        Double ferry_arrival_terminal_lat = entity.getFerry_arrival_terminal_lat();
        if (ferry_arrival_terminal_lat != null) {
            stmt.bindDouble(17, ferry_arrival_terminal_lat);
        }
 
        Double ferry_arrival_terminal_long = entity.getFerry_arrival_terminal_long();
        if (ferry_arrival_terminal_long != null) {
            stmt.bindDouble(18, ferry_arrival_terminal_long);
        }
 
        String ferry_carrier = entity.getFerry_carrier();
        if (ferry_carrier != null) {
            stmt.bindString(19, ferry_carrier);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(20, sourcebox);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns; a NULL there yields
        // null rather than a number from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TripItemFerry readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's twenty columns start anywhere in the row, e.g. with offset
        // 5 id is read from column 5 and sourcebox from column 24; each column is checked with
        // isNull first so SQL NULL becomes a null field rather than 0 or an empty value.
        TripItemFerry entity = new TripItemFerry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // ferry_depature_date_new
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // ferry_depature_time_new
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // ferry_arrival_date_new
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // ferry_arrival_time_new
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ferry_depature_country
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ferry_depature_city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ferry_arrival_country
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ferry_arrival_city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // background
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // duration
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // is_map_valid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // id_server
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // ferry_depature_terminal_lat
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // ferry_depature_terminal_long
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ferry_depature_terminal
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // ferry_arrival_terminal_lat
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // ferry_arrival_terminal_long
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ferry_carrier
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // sourcebox
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TripItemFerry entity, int offset) {
        // Refills an existing instance in place with the same mapping as the constructor-based
        // readEntity, overwriting every field, including setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFerry_depature_date_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setFerry_depature_time_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setFerry_arrival_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setFerry_arrival_time_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setFerry_depature_country(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFerry_depature_city(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFerry_arrival_country(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFerry_arrival_city(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBackground(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDuration(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Reads the 1 or 0 written by bindValues as a short and compares it with zero, so 1 gives
        // true and 0 gives false.
        entity.setIs_map_valid(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setId_server(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFerry_depature_terminal_lat(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setFerry_depature_terminal_long(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setFerry_depature_terminal(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFerry_arrival_terminal_lat(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setFerry_arrival_terminal_long(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setFerry_carrier(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSourcebox(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TripItemFerry entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes find the
        // row, and returns it as the key; e.g. the first insert into a freshly created table sets
        // id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TripItemFerry entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TripItemFerry entity) {
        // Unlike getKey, this expects a non-null entity because it calls getId directly; an entity
        // counts as keyed once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations for this entity type.
        return true;
    }
    
}
