/*
 * Maps TripItemLandTrans objects to rows of the TRIP_ITEM_LAND_TRANS SQLite table for greenDAO's
 * AbstractDao, which drives inserts, updates, queries and key handling through the hooks defined
 * here. Several parts describe the same 42 columns in the same order: the Properties ordinals, the
 * createTable column list, the bind positions in both bindValues overloads, the cursor offsets in
 * both readEntity methods and the entity constructor's parameter order. A column change therefore
 * has to be made in every one of them. Writes flow from the entity through bindValues, and reads
 * flow from a cursor through readEntity. After an insert, updateKeyAfterInsert copies the
 * generated row id back into the entity.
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
 * DAO for table "TRIP_ITEM_LAND_TRANS".
*/
public class TripItemLandTransDao extends AbstractDao<TripItemLandTrans, Long> {

    /**
     * Unquoted table name for callers. The SQL in createTable and dropTable spells the name out
     * again inside double quotes instead of using this constant, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "TRIP_ITEM_LAND_TRANS";

    /**
     * Properties of entity TripItemLandTrans.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the entity field name, a primary-key
         * flag and the SQL column name. The ordinal is the column's 0-based position and equals
         * the cursor offset that readEntity adds. Id is the only property flagged as primary key;
         * it maps to the column _id, the name Android's cursor adapters look for.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names are the field names in upper case, and they must match the names used in
         * createTable.
         */
        public final static Property Landtrans_pickup_country_code = new Property(1, String.class, "landtrans_pickup_country_code", false, "LANDTRANS_PICKUP_COUNTRY_CODE");
        public final static Property Landtrans_dropoff_country_code = new Property(2, String.class, "landtrans_dropoff_country_code", false, "LANDTRANS_DROPOFF_COUNTRY_CODE");
        public final static Property Background = new Property(3, String.class, "background", false, "BACKGROUND");
        public final static Property Landtrans_dropoff_country = new Property(4, String.class, "landtrans_dropoff_country", false, "LANDTRANS_DROPOFF_COUNTRY");
        public final static Property Landtrans_dropoff_city = new Property(5, String.class, "landtrans_dropoff_city", false, "LANDTRANS_DROPOFF_CITY");
        public final static Property Landtrans_pickup_country = new Property(6, String.class, "landtrans_pickup_country", false, "LANDTRANS_PICKUP_COUNTRY");
        public final static Property Landtrans_pickup_city = new Property(7, String.class, "landtrans_pickup_city", false, "LANDTRANS_PICKUP_CITY");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        /**
         * Date properties map to INTEGER columns holding epoch milliseconds, so raw SQL
         * comparisons against these columns must use millisecond numbers, not formatted dates.
         */
        public final static Property Landtrans_pickup_date_new = new Property(9, java.util.Date.class, "landtrans_pickup_date_new", false, "LANDTRANS_PICKUP_DATE_NEW");
        public final static Property Landtrans_pickup_time_new = new Property(10, java.util.Date.class, "landtrans_pickup_time_new", false, "LANDTRANS_PICKUP_TIME_NEW");
        public final static Property Landtrans_dropoff_date_new = new Property(11, java.util.Date.class, "landtrans_dropoff_date_new", false, "LANDTRANS_DROPOFF_DATE_NEW");
        public final static Property Landtrans_dropoff_time_new = new Property(12, java.util.Date.class, "landtrans_dropoff_time_new", false, "LANDTRANS_DROPOFF_TIME_NEW");
        /**
         * Boolean properties map to INTEGER columns holding 1 or 0, or NULL when the field is
         * null.
         */
        public final static Property Is_map_valid = new Property(13, Boolean.class, "is_map_valid", false, "IS_MAP_VALID");
        public final static Property Id_server = new Property(14, String.class, "id_server", false, "ID_SERVER");
        public final static Property Mobile_id = new Property(15, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Landtrans_company = new Property(16, String.class, "landtrans_company", false, "LANDTRANS_COMPANY");
        public final static Property Landtrans_pickup_loc = new Property(17, String.class, "landtrans_pickup_loc", false, "LANDTRANS_PICKUP_LOC");
        public final static Property Landtrans_dropoff_loc = new Property(18, String.class, "landtrans_dropoff_loc", false, "LANDTRANS_DROPOFF_LOC");
        public final static Property Landtrans_bookingno = new Property(19, String.class, "landtrans_bookingno", false, "LANDTRANS_BOOKINGNO");
        /**
         * Ordinals 20 to 23 give pickup longitude, pickup latitude, then dropoff longitude and
         * dropoff latitude, all stored as REAL.
         */
        public final static Property Landtrans_pickup_loc_long = new Property(20, Double.class, "landtrans_pickup_loc_long", false, "LANDTRANS_PICKUP_LOC_LONG");
        public final static Property Landtrans_pickup_loc_lat = new Property(21, Double.class, "landtrans_pickup_loc_lat", false, "LANDTRANS_PICKUP_LOC_LAT");
        public final static Property Landtrans_dropoff_loc_long = new Property(22, Double.class, "landtrans_dropoff_loc_long", false, "LANDTRANS_DROPOFF_LOC_LONG");
        public final static Property Landtrans_dropoff_loc_lat = new Property(23, Double.class, "landtrans_dropoff_loc_lat", false, "LANDTRANS_DROPOFF_LOC_LAT");
        public final static Property Meeting_point = new Property(24, String.class, "meeting_point", false, "MEETING_POINT");
        public final static Property Landtrans_contact_driver = new Property(25, String.class, "landtrans_contact_driver", false, "LANDTRANS_CONTACT_DRIVER");
        public final static Property Landtrans_contact_no = new Property(26, String.class, "landtrans_contact_no", false, "LANDTRANS_CONTACT_NO");
        public final static Property Landtrans_email = new Property(27, String.class, "landtrans_email", false, "LANDTRANS_EMAIL");
        public final static Property Booking_via = new Property(28, String.class, "booking_via", false, "BOOKING_VIA");
        public final static Property Booking_website = new Property(29, String.class, "booking_website", false, "BOOKING_WEBSITE");
        public final static Property Booking_reference = new Property(30, String.class, "booking_reference", false, "BOOKING_REFERENCE");
        public final static Property Booking_contact = new Property(31, String.class, "booking_contact", false, "BOOKING_CONTACT");
        public final static Property Booking_payment = new Property(32, String.class, "booking_payment", false, "BOOKING_PAYMENT");
        public final static Property Booking_ttl_cost = new Property(33, String.class, "booking_ttl_cost", false, "BOOKING_TTL_COST");
        public final static Property Landtrans_vehicle_no = new Property(34, String.class, "landtrans_vehicle_no", false, "LANDTRANS_VEHICLE_NO");
        public final static Property Currency = new Property(35, String.class, "currency", false, "CURRENCY");
        public final static Property Sourcebox = new Property(36, String.class, "sourcebox", false, "SOURCEBOX");
        public final static Property Sync = new Property(37, Boolean.class, "sync", false, "SYNC");
        /**
         * The last four ordinals run dropoff date, dropoff time, pickup date, pickup time. The
         * entity constructor's final four parameters follow this same order.
         */
        public final static Property Landtrans_dropoff_date = new Property(38, Integer.class, "landtrans_dropoff_date", false, "LANDTRANS_DROPOFF_DATE");
        public final static Property Landtrans_dropoff_time = new Property(39, Integer.class, "landtrans_dropoff_time", false, "LANDTRANS_DROPOFF_TIME");
        public final static Property Landtrans_pickup_date = new Property(40, Integer.class, "landtrans_pickup_date", false, "LANDTRANS_PICKUP_DATE");
        public final static Property Landtrans_pickup_time = new Property(41, Integer.class, "landtrans_pickup_time", false, "LANDTRANS_PICKUP_TIME");
    }

    /**
     * Builds the DAO from table metadata alone, with no DaoSession attached.
     */
    public TripItemLandTransDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao.
     */
    public TripItemLandTransDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS followed by the quoted name,
        // which does nothing when the table already exists. With false, SQLite raises an error in
        // that case and execSQL throws. The trailing space inside the literal keeps the keywords
        // apart from the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has NOT NULL or a default, so every column accepts NULL, which the bind and
        // read code relies on for null fields. Column types follow the Java field type: String
        // becomes TEXT, Double becomes REAL, and Long, Integer, Boolean and Date become INTEGER.
        // AUTOINCREMENT on _id means SQLite does not reuse the id of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ITEM_LAND_TRANS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"LANDTRANS_PICKUP_COUNTRY_CODE\" TEXT," + // 1: landtrans_pickup_country_code
                "\"LANDTRANS_DROPOFF_COUNTRY_CODE\" TEXT," + // 2: landtrans_dropoff_country_code
                "\"BACKGROUND\" TEXT," + // 3: background
                "\"LANDTRANS_DROPOFF_COUNTRY\" TEXT," + // 4: landtrans_dropoff_country
                "\"LANDTRANS_DROPOFF_CITY\" TEXT," + // 5: landtrans_dropoff_city
                "\"LANDTRANS_PICKUP_COUNTRY\" TEXT," + // 6: landtrans_pickup_country
                "\"LANDTRANS_PICKUP_CITY\" TEXT," + // 7: landtrans_pickup_city
                "\"DURATION\" TEXT," + // 8: duration
                "\"LANDTRANS_PICKUP_DATE_NEW\" INTEGER," + // 9: landtrans_pickup_date_new
                "\"LANDTRANS_PICKUP_TIME_NEW\" INTEGER," + // 10: landtrans_pickup_time_new
                "\"LANDTRANS_DROPOFF_DATE_NEW\" INTEGER," + // 11: landtrans_dropoff_date_new
                "\"LANDTRANS_DROPOFF_TIME_NEW\" INTEGER," + // 12: landtrans_dropoff_time_new
                "\"IS_MAP_VALID\" INTEGER," + // 13: is_map_valid
                "\"ID_SERVER\" TEXT," + // 14: id_server
                "\"MOBILE_ID\" TEXT," + // 15: mobile_id
                "\"LANDTRANS_COMPANY\" TEXT," + // 16: landtrans_company
                "\"LANDTRANS_PICKUP_LOC\" TEXT," + // 17: landtrans_pickup_loc
                "\"LANDTRANS_DROPOFF_LOC\" TEXT," + // 18: landtrans_dropoff_loc
                "\"LANDTRANS_BOOKINGNO\" TEXT," + // 19: landtrans_bookingno
                "\"LANDTRANS_PICKUP_LOC_LONG\" REAL," + // 20: landtrans_pickup_loc_long
                "\"LANDTRANS_PICKUP_LOC_LAT\" REAL," + // 21: landtrans_pickup_loc_lat
                "\"LANDTRANS_DROPOFF_LOC_LONG\" REAL," + // 22: landtrans_dropoff_loc_long
                "\"LANDTRANS_DROPOFF_LOC_LAT\" REAL," + // 23: landtrans_dropoff_loc_lat
                "\"MEETING_POINT\" TEXT," + // 24: meeting_point
                "\"LANDTRANS_CONTACT_DRIVER\" TEXT," + // 25: landtrans_contact_driver
                "\"LANDTRANS_CONTACT_NO\" TEXT," + // 26: landtrans_contact_no
                "\"LANDTRANS_EMAIL\" TEXT," + // 27: landtrans_email
                "\"BOOKING_VIA\" TEXT," + // 28: booking_via
                "\"BOOKING_WEBSITE\" TEXT," + // 29: booking_website
                "\"BOOKING_REFERENCE\" TEXT," + // 30: booking_reference
                "\"BOOKING_CONTACT\" TEXT," + // 31: booking_contact
                "\"BOOKING_PAYMENT\" TEXT," + // 32: booking_payment
                "\"BOOKING_TTL_COST\" TEXT," + // 33: booking_ttl_cost
                "\"LANDTRANS_VEHICLE_NO\" TEXT," + // 34: landtrans_vehicle_no
                "\"CURRENCY\" TEXT," + // 35: currency
                "\"SOURCEBOX\" TEXT," + // 36: sourcebox
                "\"SYNC\" INTEGER," + // 37: sync
                "\"LANDTRANS_DROPOFF_DATE\" INTEGER," + // 38: landtrans_dropoff_date
                "\"LANDTRANS_DROPOFF_TIME\" INTEGER," + // 39: landtrans_dropoff_time
                "\"LANDTRANS_PICKUP_DATE\" INTEGER," + // 40: landtrans_pickup_date
                "\"LANDTRANS_PICKUP_TIME\" INTEGER);"); // 41: landtrans_pickup_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no such table, SQLite rejects the statement and execSQL throws;
        // with true it does nothing in that case. Dropping removes every stored row of this table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ITEM_LAND_TRANS\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared INSERT or UPDATE statement. Bind positions are 1-based,
     * one more than the Property ordinal: ordinal 0 (id) goes to position 1, and ordinal 41
     * (landtrans_pickup_time) goes to position 42. A null field is simply left unbound, which
     * yields NULL only because of the clearBindings call first.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripItemLandTrans entity) {
        // Statements are compiled once and reused. Without this call, a null field would keep the
        // value bound for the previous entity and write it into this row.
        stmt.clearBindings();
 
        // A null id is left unbound, so on insert SQLite receives NULL for the INTEGER PRIMARY KEY
        // and assigns the next row id itself. A set id is written as given, so inserting with an
        // id already in the table fails on the unique key unless the statement replaces rows.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String landtrans_pickup_country_code = entity.getLandtrans_pickup_country_code();
        if (landtrans_pickup_country_code != null) {
            stmt.bindString(2, landtrans_pickup_country_code);
        }
 
        String landtrans_dropoff_country_code = entity.getLandtrans_dropoff_country_code();
        if (landtrans_dropoff_country_code != null) {
            stmt.bindString(3, landtrans_dropoff_country_code);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(4, background);
        }
 
        String landtrans_dropoff_country = entity.getLandtrans_dropoff_country();
        if (landtrans_dropoff_country != null) {
            stmt.bindString(5, landtrans_dropoff_country);
        }
 
        String landtrans_dropoff_city = entity.getLandtrans_dropoff_city();
        if (landtrans_dropoff_city != null) {
            stmt.bindString(6, landtrans_dropoff_city);
        }
 
        String landtrans_pickup_country = entity.getLandtrans_pickup_country();
        if (landtrans_pickup_country != null) {
            stmt.bindString(7, landtrans_pickup_country);
        }
 
        String landtrans_pickup_city = entity.getLandtrans_pickup_city();
        if (landtrans_pickup_city != null) {
            stmt.bindString(8, landtrans_pickup_city);
        }
 
        // Duration is stored as text exactly as held by the entity; no unit or format is applied
        // here.
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
 
        // A Date is bound as getTime(), its milliseconds since the Unix epoch; a Date one minute
        // after the epoch is bound as 60000. readEntity rebuilds it with new Date(long), so the
        // instant is preserved exactly.
        java.util.Date landtrans_pickup_date_new = entity.getLandtrans_pickup_date_new();
        if (landtrans_pickup_date_new != null) {
            stmt.bindLong(10, landtrans_pickup_date_new.getTime());
        }
 
        java.util.Date landtrans_pickup_time_new = entity.getLandtrans_pickup_time_new();
        if (landtrans_pickup_time_new != null) {
            stmt.bindLong(11, landtrans_pickup_time_new.getTime());
        }
 
        java.util.Date landtrans_dropoff_date_new = entity.getLandtrans_dropoff_date_new();
        if (landtrans_dropoff_date_new != null) {
            stmt.bindLong(12, landtrans_dropoff_date_new.getTime());
        }
 
        java.util.Date landtrans_dropoff_time_new = entity.getLandtrans_dropoff_time_new();
        if (landtrans_dropoff_time_new != null) {
            stmt.bindLong(13, landtrans_dropoff_time_new.getTime());
        }
 
        // true binds 1 and false binds 0. null binds nothing and stays NULL, so all three states
        // remain distinct in the column.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(14, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(15, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(16, mobile_id);
        }
 
        String landtrans_company = entity.getLandtrans_company();
        if (landtrans_company != null) {
            stmt.bindString(17, landtrans_company);
        }
 
        String landtrans_pickup_loc = entity.getLandtrans_pickup_loc();
        if (landtrans_pickup_loc != null) {
            stmt.bindString(18, landtrans_pickup_loc);
        }
 
        String landtrans_dropoff_loc = entity.getLandtrans_dropoff_loc();
        if (landtrans_dropoff_loc != null) {
            stmt.bindString(19, landtrans_dropoff_loc);
        }
 
        String landtrans_bookingno = entity.getLandtrans_bookingno();
        if (landtrans_bookingno != null) {
            stmt.bindString(20, landtrans_bookingno);
        }
 
        // The null check guards the unboxing: passing a null Double to bindDouble would throw a
        // NullPointerException instead of storing NULL.
        Double landtrans_pickup_loc_long = entity.getLandtrans_pickup_loc_long();
        if (landtrans_pickup_loc_long != null) {
            stmt.bindDouble(21, landtrans_pickup_loc_long);
        }
 
        Double landtrans_pickup_loc_lat = entity.getLandtrans_pickup_loc_lat();
        if (landtrans_pickup_loc_lat != null) {
            stmt.bindDouble(22, landtrans_pickup_loc_lat);
        }
 
        Double landtrans_dropoff_loc_long = entity.getLandtrans_dropoff_loc_long();
        if (landtrans_dropoff_loc_long != null) {
            stmt.bindDouble(23, landtrans_dropoff_loc_long);
        }
 
        Double landtrans_dropoff_loc_lat = entity.getLandtrans_dropoff_loc_lat();
        if (landtrans_dropoff_loc_lat != null) {
            stmt.bindDouble(24, landtrans_dropoff_loc_lat);
        }
 
        String meeting_point = entity.getMeeting_point();
        if (meeting_point != null) {
            stmt.bindString(25, meeting_point);
        }
 
        String landtrans_contact_driver = entity.getLandtrans_contact_driver();
        if (landtrans_contact_driver != null) {
            stmt.bindString(26, landtrans_contact_driver);
        }
 
        String landtrans_contact_no = entity.getLandtrans_contact_no();
        if (landtrans_contact_no != null) {
            stmt.bindString(27, landtrans_contact_no);
        }
 
        String landtrans_email = entity.getLandtrans_email();
        if (landtrans_email != null) {
            stmt.bindString(28, landtrans_email);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(29, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(30, booking_website);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(31, booking_reference);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(32, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(33, booking_payment);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(34, booking_ttl_cost);
        }
 
        String landtrans_vehicle_no = entity.getLandtrans_vehicle_no();
        if (landtrans_vehicle_no != null) {
            stmt.bindString(35, landtrans_vehicle_no);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(36, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(37, sourcebox);
        }
 
        // Same 1/0/NULL encoding as is_map_valid, at position 38.
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(38, sync ? 1L: 0L);
        }
 
        // The Integer widens to long without loss, and readEntity reads it back with getInt, so
        // every stored value round-trips unchanged.
        Integer landtrans_dropoff_date = entity.getLandtrans_dropoff_date();
        if (landtrans_dropoff_date != null) {
            stmt.bindLong(39, landtrans_dropoff_date);
        }
 
        Integer landtrans_dropoff_time = entity.getLandtrans_dropoff_time();
        if (landtrans_dropoff_time != null) {
            stmt.bindLong(40, landtrans_dropoff_time);
        }
 
        Integer landtrans_pickup_date = entity.getLandtrans_pickup_date();
        if (landtrans_pickup_date != null) {
            stmt.bindLong(41, landtrans_pickup_date);
        }
 
        // Last parameter, position 42, which matches ordinal 41 and the 42 columns created by
        // createTable.
        Integer landtrans_pickup_time = entity.getLandtrans_pickup_time();
        if (landtrans_pickup_time != null) {
            stmt.bindLong(42, landtrans_pickup_time);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, but against Android's SQLiteStatement
     * directly. AbstractDao calls this one when it works on a standard SQLite database, so both
     * bodies must stay identical, position for position.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripItemLandTrans entity) {
        // Cleared for the same reason as in the other overload: the reused statement would
        // otherwise carry the previous entity's values into null fields.
        stmt.clearBindings();
 
        // Handles id the same way as position 1 above; leaving it unbound lets SQLite choose the
        // key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String landtrans_pickup_country_code = entity.getLandtrans_pickup_country_code();
        if (landtrans_pickup_country_code != null) {
            stmt.bindString(2, landtrans_pickup_country_code);
        }
 
        String landtrans_dropoff_country_code = entity.getLandtrans_dropoff_country_code();
        if (landtrans_dropoff_country_code != null) {
            stmt.bindString(3, landtrans_dropoff_country_code);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(4, background);
        }
 
        String landtrans_dropoff_country = entity.getLandtrans_dropoff_country();
        if (landtrans_dropoff_country != null) {
            stmt.bindString(5, landtrans_dropoff_country);
        }
 
        String landtrans_dropoff_city = entity.getLandtrans_dropoff_city();
        if (landtrans_dropoff_city != null) {
            stmt.bindString(6, landtrans_dropoff_city);
        }
 
        String landtrans_pickup_country = entity.getLandtrans_pickup_country();
        if (landtrans_pickup_country != null) {
            stmt.bindString(7, landtrans_pickup_country);
        }
 
        String landtrans_pickup_city = entity.getLandtrans_pickup_city();
        if (landtrans_pickup_city != null) {
            stmt.bindString(8, landtrans_pickup_city);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
 
        // Epoch-millisecond conversion, identical to the DatabaseStatement overload.
        java.util.Date landtrans_pickup_date_new = entity.getLandtrans_pickup_date_new();
        if (landtrans_pickup_date_new != null) {
            stmt.bindLong(10, landtrans_pickup_date_new.getTime());
        }
 
        java.util.Date landtrans_pickup_time_new = entity.getLandtrans_pickup_time_new();
        if (landtrans_pickup_time_new != null) {
            stmt.bindLong(11, landtrans_pickup_time_new.getTime());
        }
 
        java.util.Date landtrans_dropoff_date_new = entity.getLandtrans_dropoff_date_new();
        if (landtrans_dropoff_date_new != null) {
            stmt.bindLong(12, landtrans_dropoff_date_new.getTime());
        }
 
        java.util.Date landtrans_dropoff_time_new = entity.getLandtrans_dropoff_time_new();
        if (landtrans_dropoff_time_new != null) {
            stmt.bindLong(13, landtrans_dropoff_time_new.getTime());
        }
 
        // Booleans collapse to 1 or 0 here as well; readEntity turns any non-zero stored value
        // back into true.
        Boolean is_map_valid = entity.getIs_map_valid();
        if (is_map_valid != null) {
            stmt.bindLong(14, is_map_valid ? 1L: 0L);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(15, id_server);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(16, mobile_id);
        }
 
        String landtrans_company = entity.getLandtrans_company();
        if (landtrans_company != null) {
            stmt.bindString(17, landtrans_company);
        }
 
        String landtrans_pickup_loc = entity.getLandtrans_pickup_loc();
        if (landtrans_pickup_loc != null) {
            stmt.bindString(18, landtrans_pickup_loc);
        }
 
        String landtrans_dropoff_loc = entity.getLandtrans_dropoff_loc();
        if (landtrans_dropoff_loc != null) {
            stmt.bindString(19, landtrans_dropoff_loc);
        }
 
        String landtrans_bookingno = entity.getLandtrans_bookingno();
        if (landtrans_bookingno != null) {
            stmt.bindString(20, landtrans_bookingno);
        }
 
        Double landtrans_pickup_loc_long = entity.getLandtrans_pickup_loc_long();
        if (landtrans_pickup_loc_long != null) {
            stmt.bindDouble(21, landtrans_pickup_loc_long);
        }
 
        Double landtrans_pickup_loc_lat = entity.getLandtrans_pickup_loc_lat();
        if (landtrans_pickup_loc_lat != null) {
            stmt.bindDouble(22, landtrans_pickup_loc_lat);
        }
 
        Double landtrans_dropoff_loc_long = entity.getLandtrans_dropoff_loc_long();
        if (landtrans_dropoff_loc_long != null) {
            stmt.bindDouble(23, landtrans_dropoff_loc_long);
        }
 
        Double landtrans_dropoff_loc_lat = entity.getLandtrans_dropoff_loc_lat();
        if (landtrans_dropoff_loc_lat != null) {
            stmt.bindDouble(24, landtrans_dropoff_loc_lat);
        }
 
        String meeting_point = entity.getMeeting_point();
        if (meeting_point != null) {
            stmt.bindString(25, meeting_point);
        }
 
        String landtrans_contact_driver = entity.getLandtrans_contact_driver();
        if (landtrans_contact_driver != null) {
            stmt.bindString(26, landtrans_contact_driver);
        }
 
        String landtrans_contact_no = entity.getLandtrans_contact_no();
        if (landtrans_contact_no != null) {
            stmt.bindString(27, landtrans_contact_no);
        }
 
        String landtrans_email = entity.getLandtrans_email();
        if (landtrans_email != null) {
            stmt.bindString(28, landtrans_email);
        }
 
        String booking_via = entity.getBooking_via();
        if (booking_via != null) {
            stmt.bindString(29, booking_via);
        }
 
        String booking_website = entity.getBooking_website();
        if (booking_website != null) {
            stmt.bindString(30, booking_website);
        }
 
        String booking_reference = entity.getBooking_reference();
        if (booking_reference != null) {
            stmt.bindString(31, booking_reference);
        }
 
        String booking_contact = entity.getBooking_contact();
        if (booking_contact != null) {
            stmt.bindString(32, booking_contact);
        }
 
        String booking_payment = entity.getBooking_payment();
        if (booking_payment != null) {
            stmt.bindString(33, booking_payment);
        }
 
        String booking_ttl_cost = entity.getBooking_ttl_cost();
        if (booking_ttl_cost != null) {
            stmt.bindString(34, booking_ttl_cost);
        }
 
        String landtrans_vehicle_no = entity.getLandtrans_vehicle_no();
        if (landtrans_vehicle_no != null) {
            stmt.bindString(35, landtrans_vehicle_no);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(36, currency);
        }
 
        String sourcebox = entity.getSourcebox();
        if (sourcebox != null) {
            stmt.bindString(37, sourcebox);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(38, sync ? 1L: 0L);
        }
 
        Integer landtrans_dropoff_date = entity.getLandtrans_dropoff_date();
        if (landtrans_dropoff_date != null) {
            stmt.bindLong(39, landtrans_dropoff_date);
        }
 
        Integer landtrans_dropoff_time = entity.getLandtrans_dropoff_time();
        if (landtrans_dropoff_time != null) {
            stmt.bindLong(40, landtrans_dropoff_time);
        }
 
        Integer landtrans_pickup_date = entity.getLandtrans_pickup_date();
        if (landtrans_pickup_date != null) {
            stmt.bindLong(41, landtrans_pickup_date);
        }
 
        // Final binding. A new column needs position 43 added here, in the other overload, in
        // createTable, in Properties and in both readEntity methods.
        Integer landtrans_pickup_time = entity.getLandtrans_pickup_time();
        if (landtrans_pickup_time != null) {
            stmt.bindLong(42, landtrans_pickup_time);
        }
    }

    /**
     * Reads only the primary key, from the first of this entity's columns at offset. isNull is
     * checked first so a NULL _id comes back as null, not as a number produced by getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row, reading column offset+n for Property ordinal n and passing
     * the values by position to the all-fields constructor. The offset lets the entity's 42
     * columns start partway into a wider row: with offset 10, id is read from column 10 and
     * landtrans_pickup_time from column 51. Each value is NULL-checked first, so NULL columns
     * become null fields rather than 0 or false.
     */
    @Override
    public TripItemLandTrans readEntity(Cursor cursor, int offset) {
        TripItemLandTrans entity = new TripItemLandTrans( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // landtrans_pickup_country_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // landtrans_dropoff_country_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // background
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // landtrans_dropoff_country
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // landtrans_dropoff_city
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // landtrans_pickup_country
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // landtrans_pickup_city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // duration
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // landtrans_pickup_date_new
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // landtrans_pickup_time_new
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // landtrans_dropoff_date_new
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // landtrans_dropoff_time_new
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // is_map_valid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // id_server
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mobile_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // landtrans_company
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // landtrans_pickup_loc
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // landtrans_dropoff_loc
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // landtrans_bookingno
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // landtrans_pickup_loc_long
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // landtrans_pickup_loc_lat
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // landtrans_dropoff_loc_long
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // landtrans_dropoff_loc_lat
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // meeting_point
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // landtrans_contact_driver
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // landtrans_contact_no
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // landtrans_email
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // booking_via
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // booking_website
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // booking_reference
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // booking_contact
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // booking_payment
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // booking_ttl_cost
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // landtrans_vehicle_no
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // currency
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // sourcebox
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // sync
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // landtrans_dropoff_date
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // landtrans_dropoff_time
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // landtrans_pickup_date
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41) // landtrans_pickup_time
        );
        // A new instance on every call; AbstractDao decides whether to cache it by its key.
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place from the row at offset, using the same offset
     * arithmetic as the constructor-based overload. Every field is assigned, with null for NULL
     * columns, so nothing from the object's previous state survives. This keeps an object already
     * held by callers in step with the stored row.
     */
    @Override
    public void readEntity(Cursor cursor, TripItemLandTrans entity, int offset) {
        // Overwrites the object's id with the row's _id, which on a refresh of the same row is the
        // value it already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLandtrans_pickup_country_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLandtrans_dropoff_country_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBackground(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLandtrans_dropoff_country(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLandtrans_dropoff_city(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLandtrans_pickup_country(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLandtrans_pickup_city(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Stored milliseconds become a fresh Date, so the entity never shares a Date object with
        // an earlier read.
        entity.setLandtrans_pickup_date_new(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setLandtrans_pickup_time_new(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setLandtrans_dropoff_date_new(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setLandtrans_dropoff_time_new(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        // The value is read as a short and compared with 0: stored 1 gives true, 0 gives false,
        // and any other non-zero integer also gives true.
        entity.setIs_map_valid(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setId_server(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMobile_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLandtrans_company(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLandtrans_pickup_loc(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLandtrans_dropoff_loc(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLandtrans_bookingno(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Coordinates read back as doubles from the REAL columns, longitude at offset+20 and
        // latitude at offset+21.
        entity.setLandtrans_pickup_loc_long(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setLandtrans_pickup_loc_lat(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setLandtrans_dropoff_loc_long(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setLandtrans_dropoff_loc_lat(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setMeeting_point(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLandtrans_contact_driver(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLandtrans_contact_no(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLandtrans_email(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBooking_via(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBooking_website(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBooking_reference(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBooking_contact(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBooking_payment(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBooking_ttl_cost(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLandtrans_vehicle_no(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCurrency(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSourcebox(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSync(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        // The four integer columns are read in the same dropoff-then-pickup order in which they
        // are bound and created.
        entity.setLandtrans_dropoff_date(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setLandtrans_dropoff_time(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setLandtrans_pickup_date(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setLandtrans_pickup_time(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
     }
    
    /**
     * Called by AbstractDao after an INSERT, with the row id SQLite returned. It writes that id
     * into the entity so later update or delete calls find the row, and the returned value becomes
     * the entity's key. Example: inserting with a null id when the largest id ever used is 7 gives
     * rowId 8, and getId() then returns 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(TripItemLandTrans entity, long rowId) {
        entity.setId(rowId);
        // Returns the same number boxed as a Long, without reading the entity back.
        return rowId;
    }
    
    /**
     * A null entity yields null instead of throwing, and an unsaved entity also yields null, so
     * the result alone does not tell those two cases apart.
     */
    @Override
    public Long getKey(TripItemLandTrans entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TripItemLandTrans entity) {
        // True once the entity has an id, whether assigned by an insert or set by a caller. The
        // entity must be non-null here, because getId() is called on it directly.
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run update operations for this entity type, which rewrite
     * all 42 columns through the same bindValues methods.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
