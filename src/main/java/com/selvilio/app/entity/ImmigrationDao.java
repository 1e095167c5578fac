/*
 * Maps Immigration objects to and from the IMMIGRATION SQLite table on top of the greenDAO base
 * class. createTable and dropTable manage the schema; the two bindValues overloads copy the 31
 * fields into a prepared statement's 1-based parameters; readKey and the two readEntity methods
 * read a row back from a cursor starting at a caller-given column offset. Date fields travel as
 * epoch milliseconds, the Boolean as 1 or 0, and the Integer and Long fields as SQLite integers.
 * Column order 0 to 30 is shared by the Properties ordinals, the CREATE TABLE text, the bind
 * indices (ordinal plus one) and the cursor offsets, so adding or moving a column means changing
 * all of them together, along with the entity constructor.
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
 * DAO for table "IMMIGRATION".
*/
public class ImmigrationDao extends AbstractDao<Immigration, Long> {

    public static final String TABLENAME = "IMMIGRATION";

    /**
     * Properties of entity Immigration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * only Id is the key, mapped to _id. The ordinal equals the cursor offset and is one less
         * than the bind index, so Id is read at offset 0 and bound as parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Trip_item_id_server = new Property(1, String.class, "trip_item_id_server", false, "TRIP_ITEM_ID_SERVER");
        public final static Property Visit_address_type = new Property(2, String.class, "visit_address_type", false, "VISIT_ADDRESS_TYPE");
        /**
         * Date-typed properties use INTEGER columns, because the DAO stores the millisecond value
         * from getTime.
         */
        public final static Property Passport_issue_date_new = new Property(3, java.util.Date.class, "passport_issue_date_new", false, "PASSPORT_ISSUE_DATE_NEW");
        public final static Property Visit_address_name = new Property(4, String.class, "visit_address_name", false, "VISIT_ADDRESS_NAME");
        public final static Property Passport_expiry_date_new = new Property(5, java.util.Date.class, "passport_expiry_date_new", false, "PASSPORT_EXPIRY_DATE_NEW");
        public final static Property Visit_address_desc = new Property(6, String.class, "visit_address_desc", false, "VISIT_ADDRESS_DESC");
        public final static Property Arrival_date_new = new Property(7, java.util.Date.class, "arrival_date_new", false, "ARRIVAL_DATE_NEW");
        public final static Property Departure_date_new = new Property(8, java.util.Date.class, "departure_date_new", false, "DEPARTURE_DATE_NEW");
        /**
         * Boolean property in an INTEGER column that holds 1 or 0.
         */
        public final static Property Visa_required = new Property(9, Boolean.class, "visa_required", false, "VISA_REQUIRED");
        public final static Property Visa_id = new Property(10, String.class, "visa_id", false, "VISA_ID");
        public final static Property Destination_country_code = new Property(11, String.class, "destination_country_code", false, "DESTINATION_COUNTRY_CODE");
        public final static Property Visa_no = new Property(12, String.class, "visa_no", false, "VISA_NO");
        public final static Property Visa_valid_from = new Property(13, java.util.Date.class, "visa_valid_from", false, "VISA_VALID_FROM");
        public final static Property Visa_expiry_date = new Property(14, java.util.Date.class, "visa_expiry_date", false, "VISA_EXPIRY_DATE");
        public final static Property Trip_id_server = new Property(15, String.class, "trip_id_server", false, "TRIP_ID_SERVER");
        /**
         * Long property bound and read as a 64-bit integer, unlike the Integer ones below.
         */
        public final static Property Trip_id = new Property(16, Long.class, "trip_id", false, "TRIP_ID");
        public final static Property Id_server = new Property(17, String.class, "id_server", false, "ID_SERVER");
        public final static Property Arrival_flight_no = new Property(18, String.class, "arrival_flight_no", false, "ARRIVAL_FLIGHT_NO");
        /**
         * Integer-typed property; stored in an INTEGER column and read back with getInt.
         */
        public final static Property Passport_issue_date = new Property(19, Integer.class, "passport_issue_date", false, "PASSPORT_ISSUE_DATE");
        public final static Property Passport_expiry_date = new Property(20, Integer.class, "passport_expiry_date", false, "PASSPORT_EXPIRY_DATE");
        public final static Property Arrival_date = new Property(21, Integer.class, "arrival_date", false, "ARRIVAL_DATE");
        public final static Property Departure_date = new Property(22, Integer.class, "departure_date", false, "DEPARTURE_DATE");
        public final static Property Passport_no = new Property(23, String.class, "passport_no", false, "PASSPORT_NO");
        public final static Property Passport_place_of_issue = new Property(24, String.class, "passport_place_of_issue", false, "PASSPORT_PLACE_OF_ISSUE");
        public final static Property Destination_country = new Property(25, String.class, "destination_country", false, "DESTINATION_COUNTRY");
        public final static Property Arrival_place = new Property(26, String.class, "arrival_place", false, "ARRIVAL_PLACE");
        public final static Property Visit_address = new Property(27, String.class, "visit_address", false, "VISIT_ADDRESS");
        public final static Property Immediate_destination = new Property(28, String.class, "immediate_destination", false, "IMMEDIATE_DESTINATION");
        public final static Property Departure_flight_no = new Property(29, String.class, "departure_flight_no", false, "DEPARTURE_FLIGHT_NO");
        /**
         * Highest ordinal, 30, so the table has 31 columns and statements have 31 parameters.
         */
        public final static Property Mobile_id = new Property(30, String.class, "mobile_id", false, "MOBILE_ID");
    }

    public ImmigrationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO is created together with a DaoSession, which the base class keeps.
     */
    public ImmigrationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of making CREATE TABLE
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and AUTOINCREMENT keeps ids
        // of deleted rows from being reused; every Date, Boolean, Integer and Long column is
        // INTEGER and every String column is TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"IMMIGRATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TRIP_ITEM_ID_SERVER\" TEXT," + // 1: trip_item_id_server
                "\"VISIT_ADDRESS_TYPE\" TEXT," + // 2: visit_address_type
                "\"PASSPORT_ISSUE_DATE_NEW\" INTEGER," + // 3: passport_issue_date_new
                "\"VISIT_ADDRESS_NAME\" TEXT," + // 4: visit_address_name
                "\"PASSPORT_EXPIRY_DATE_NEW\" INTEGER," + // 5: passport_expiry_date_new
                "\"VISIT_ADDRESS_DESC\" TEXT," + // 6: visit_address_desc
                "\"ARRIVAL_DATE_NEW\" INTEGER," + // 7: arrival_date_new
                "\"DEPARTURE_DATE_NEW\" INTEGER," + // 8: departure_date_new
                "\"VISA_REQUIRED\" INTEGER," + // 9: visa_required
                "\"VISA_ID\" TEXT," + // 10: visa_id
                "\"DESTINATION_COUNTRY_CODE\" TEXT," + // 11: destination_country_code
                "\"VISA_NO\" TEXT," + // 12: visa_no
                "\"VISA_VALID_FROM\" INTEGER," + // 13: visa_valid_from
                "\"VISA_EXPIRY_DATE\" INTEGER," + // 14: visa_expiry_date
                "\"TRIP_ID_SERVER\" TEXT," + // 15: trip_id_server
                "\"TRIP_ID\" INTEGER," + // 16: trip_id
                "\"ID_SERVER\" TEXT," + // 17: id_server
                "\"ARRIVAL_FLIGHT_NO\" TEXT," + // 18: arrival_flight_no
                "\"PASSPORT_ISSUE_DATE\" INTEGER," + // 19: passport_issue_date
                "\"PASSPORT_EXPIRY_DATE\" INTEGER," + // 20: passport_expiry_date
                "\"ARRIVAL_DATE\" INTEGER," + // 21: arrival_date
                "\"DEPARTURE_DATE\" INTEGER," + // 22: departure_date
                "\"PASSPORT_NO\" TEXT," + // 23: passport_no
                "\"PASSPORT_PLACE_OF_ISSUE\" TEXT," + // 24: passport_place_of_issue
                "\"DESTINATION_COUNTRY\" TEXT," + // 25: destination_country
                "\"ARRIVAL_PLACE\" TEXT," + // 26: arrival_place
                "\"VISIT_ADDRESS\" TEXT," + // 27: visit_address
                "\"IMMEDIATE_DESTINATION\" TEXT," + // 28: immediate_destination
                "\"DEPARTURE_FLIGHT_NO\" TEXT," + // 29: departure_flight_no
                "\"MOBILE_ID\" TEXT);"); // 30: mobile_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMMIGRATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Immigration entity) {
        // The statement is reused across entities and null fields skip their bind, so clearing is
        // what turns a null field into NULL; without it the previous entity's value would stay in
        // that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite assigns a fresh row id on insert.
            stmt.bindLong(1, id);
        }
 
        String trip_item_id_server = entity.getTrip_item_id_server();
        if (trip_item_id_server != null) {
            // Strings are bound unchanged; an empty string is stored as an empty string, not as
            // NULL.
            stmt.bindString(2, trip_item_id_server);
        }
 
        String visit_address_type = entity.getVisit_address_type();
        if (visit_address_type != null) {
            stmt.bindString(3, visit_address_type);
        }
 
        java.util.Date passport_issue_date_new = entity.getPassport_issue_date_new();
        if (passport_issue_date_new != null) {
            // Example: a Date 90,000 ms after the epoch is bound as 90000; readEntity turns 90000
            // back into an equal Date.
            stmt.bindLong(4, passport_issue_date_new.getTime());
        }
 
        String visit_address_name = entity.getVisit_address_name();
        if (visit_address_name != null) {
            stmt.bindString(5, visit_address_name);
        }
 
        java.util.Date passport_expiry_date_new = entity.getPassport_expiry_date_new();
        if (passport_expiry_date_new != null) {
            // Same millisecond conversion as for the issue date.
            stmt.bindLong(6, passport_expiry_date_new.getTime());
        }
 
        String visit_address_desc = entity.getVisit_address_desc();
        if (visit_address_desc != null) {
            stmt.bindString(7, visit_address_desc);
        }
 
        java.util.Date arrival_date_new = entity.getArrival_date_new();
        if (arrival_date_new != null) {
            // Arrival and departure Dates each go to their own column, 8 and 9, apart from the
            // Integer arrival and departure fields bound at 22 and 23.
            stmt.bindLong(8, arrival_date_new.getTime());
        }
 
        java.util.Date departure_date_new = entity.getDeparture_date_new();
        if (departure_date_new != null) {
            stmt.bindLong(9, departure_date_new.getTime());
        }
 
        Boolean visa_required = entity.getVisa_required();
        if (visa_required != null) {
            // true binds 1 and false binds 0; a null Boolean leaves the slot cleared, so the
            // column holds NULL, not 0.
            stmt.bindLong(10, visa_required ? 1L: 0L);
        }
 
        String visa_id = entity.getVisa_id();
        if (visa_id != null) {
            stmt.bindString(11, visa_id);
        }
 
        String destination_country_code = entity.getDestination_country_code();
        if (destination_country_code != null) {
            stmt.bindString(12, destination_country_code);
        }
 
        String visa_no = entity.getVisa_no();
        if (visa_no != null) {
            stmt.bindString(13, visa_no);
        }
 
        java.util.Date visa_valid_from = entity.getVisa_valid_from();
        if (visa_valid_from != null) {
            // The visa validity Dates use the same millisecond conversion, at parameters 14 and
            // 15.
            stmt.bindLong(14, visa_valid_from.getTime());
        }
 
        java.util.Date visa_expiry_date = entity.getVisa_expiry_date();
        if (visa_expiry_date != null) {
            stmt.bindLong(15, visa_expiry_date.getTime());
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(16, trip_id_server);
        }
 
        Long trip_id = entity.getTrip_id();
        if (trip_id != null) {
            // Long values are bound without conversion.
            stmt.bindLong(17, trip_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(18, id_server);
        }
 
        String arrival_flight_no = entity.getArrival_flight_no();
        if (arrival_flight_no != null) {
            stmt.bindString(19, arrival_flight_no);
        }
 
        Integer passport_issue_date = entity.getPassport_issue_date();
        if (passport_issue_date != null) {
            // The Integer is widened to long by bindLong, so a value of 20 is stored as the
            // integer 20.
            stmt.bindLong(20, passport_issue_date);
        }
 
        Integer passport_expiry_date = entity.getPassport_expiry_date();
        if (passport_expiry_date != null) {
            stmt.bindLong(21, passport_expiry_date);
        }
 
        Integer arrival_date = entity.getArrival_date();
        if (arrival_date != null) {
            stmt.bindLong(22, arrival_date);
        }
 
        Integer departure_date = entity.getDeparture_date();
        if (departure_date != null) {
            // Departure Integer is parameter 23, one past arrival at 22.
            stmt.bindLong(23, departure_date);
        }
 
        String passport_no = entity.getPassport_no();
        if (passport_no != null) {
            stmt.bindString(24, passport_no);
        }
 
        String passport_place_of_issue = entity.getPassport_place_of_issue();
        if (passport_place_of_issue != null) {
            stmt.bindString(25, passport_place_of_issue);
        }
 
        String destination_country = entity.getDestination_country();
        if (destination_country != null) {
            stmt.bindString(26, destination_country);
        }
 
        String arrival_place = entity.getArrival_place();
        if (arrival_place != null) {
            stmt.bindString(27, arrival_place);
        }
 
        String visit_address = entity.getVisit_address();
        if (visit_address != null) {
            stmt.bindString(28, visit_address);
        }
 
        String immediate_destination = entity.getImmediate_destination();
        if (immediate_destination != null) {
            stmt.bindString(29, immediate_destination);
        }
 
        String departure_flight_no = entity.getDeparture_flight_no();
        if (departure_flight_no != null) {
            stmt.bindString(30, departure_flight_no);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            // Last parameter, 31, for ordinal 30.
            stmt.bindString(31, mobile_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Immigration entity) {
        // Identical mapping for a raw Android statement; a change to one overload must be made in
        // the other too.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trip_item_id_server = entity.getTrip_item_id_server();
        if (trip_item_id_server != null) {
            stmt.bindString(2, trip_item_id_server);
        }
 
        String visit_address_type = entity.getVisit_address_type();
        if (visit_address_type != null) {
            stmt.bindString(3, visit_address_type);
        }
 
        java.util.Date passport_issue_date_new = entity.getPassport_issue_date_new();
        if (passport_issue_date_new != null) {
            // Same getTime conversion as the other overload, so both kinds of statement store
            // identical numbers.
            stmt.bindLong(4, passport_issue_date_new.getTime());
        }
 
        String visit_address_name = entity.getVisit_address_name();
        if (visit_address_name != null) {
            stmt.bindString(5, visit_address_name);
        }
 
        java.util.Date passport_expiry_date_new = entity.getPassport_expiry_date_new();
        if (passport_expiry_date_new != null) {
            stmt.bindLong(6, passport_expiry_date_new.getTime());
        }
 
        String visit_address_desc = entity.getVisit_address_desc();
        if (visit_address_desc != null) {
            stmt.bindString(7, visit_address_desc);
        }
 
        java.util.Date arrival_date_new = entity.getArrival_date_new();
        if (arrival_date_new != null) {
            stmt.bindLong(8, arrival_date_new.getTime());
        }
 
        java.util.Date departure_date_new = entity.getDeparture_date_new();
        if (departure_date_new != null) {
            stmt.bindLong(9, departure_date_new.getTime());
        }
 
        Boolean visa_required = entity.getVisa_required();
        if (visa_required != null) {
            // Same 1 and 0 encoding as the other overload.
            stmt.bindLong(10, visa_required ? 1L: 0L);
        }
 
        String visa_id = entity.getVisa_id();
        if (visa_id != null) {
            stmt.bindString(11, visa_id);
        }
 
        String destination_country_code = entity.getDestination_country_code();
        if (destination_country_code != null) {
            stmt.bindString(12, destination_country_code);
        }
 
        String visa_no = entity.getVisa_no();
        if (visa_no != null) {
            stmt.bindString(13, visa_no);
        }
 
        java.util.Date visa_valid_from = entity.getVisa_valid_from();
        if (visa_valid_from != null) {
            stmt.bindLong(14, visa_valid_from.getTime());
        }
 
        java.util.Date visa_expiry_date = entity.getVisa_expiry_date();
        if (visa_expiry_date != null) {
            stmt.bindLong(15, visa_expiry_date.getTime());
        }
 
        String trip_id_server = entity.getTrip_id_server();
        if (trip_id_server != null) {
            stmt.bindString(16, trip_id_server);
        }
 
        Long trip_id = entity.getTrip_id();
        if (trip_id != null) {
            stmt.bindLong(17, trip_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(18, id_server);
        }
 
        String arrival_flight_no = entity.getArrival_flight_no();
        if (arrival_flight_no != null) {
            stmt.bindString(19, arrival_flight_no);
        }
 
        Integer passport_issue_date = entity.getPassport_issue_date();
        if (passport_issue_date != null) {
            // Widened to long here as well, matching the DatabaseStatement overload.
            stmt.bindLong(20, passport_issue_date);
        }
 
        Integer passport_expiry_date = entity.getPassport_expiry_date();
        if (passport_expiry_date != null) {
            stmt.bindLong(21, passport_expiry_date);
        }
 
        Integer arrival_date = entity.getArrival_date();
        if (arrival_date != null) {
            stmt.bindLong(22, arrival_date);
        }
 
        Integer departure_date = entity.getDeparture_date();
        if (departure_date != null) {
            stmt.bindLong(23, departure_date);
        }
 
        String passport_no = entity.getPassport_no();
        if (passport_no != null) {
            stmt.bindString(24, passport_no);
        }
 
        String passport_place_of_issue = entity.getPassport_place_of_issue();
        if (passport_place_of_issue != null) {
            stmt.bindString(25, passport_place_of_issue);
        }
 
        String destination_country = entity.getDestination_country();
        if (destination_country != null) {
            stmt.bindString(26, destination_country);
        }
 
        String arrival_place = entity.getArrival_place();
        if (arrival_place != null) {
            stmt.bindString(27, arrival_place);
        }
 
        String visit_address = entity.getVisit_address();
        if (visit_address != null) {
            stmt.bindString(28, visit_address);
        }
 
        String immediate_destination = entity.getImmediate_destination();
        if (immediate_destination != null) {
            stmt.bindString(29, immediate_destination);
        }
 
        String departure_flight_no = entity.getDeparture_flight_no();
        if (departure_flight_no != null) {
            stmt.bindString(30, departure_flight_no);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            // Ends at parameter 31 like the other overload.
            stmt.bindString(31, mobile_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset itself; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Immigration readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a null field rather than
        // 0, false or an empty string. Dates are rebuilt with new Date from the stored
        // milliseconds, the Boolean as getShort(...) != 0, so a stored 2 also reads as true, and
        // the Integer fields with getInt.
        Immigration entity = new Immigration( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trip_item_id_server
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // visit_address_type
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // passport_issue_date_new
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // visit_address_name
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // passport_expiry_date_new
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // visit_address_desc
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // arrival_date_new
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // departure_date_new
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // visa_required
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // visa_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // destination_country_code
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // visa_no
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // visa_valid_from
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // visa_expiry_date
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // trip_id_server
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // trip_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // id_server
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // arrival_flight_no
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // passport_issue_date
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // passport_expiry_date
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // arrival_date
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // departure_date
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // passport_no
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // passport_place_of_issue
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // destination_country
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // arrival_place
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // visit_address
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // immediate_destination
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // departure_flight_no
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // mobile_id
        );
        // The arguments follow the constructor's parameter order exactly, offset + 0 through
        // offset + 30.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Immigration entity, int offset) {
        // Refills an existing instance in place with the same mapping, instead of allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrip_item_id_server(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVisit_address_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A new Date is created for each read, so the entity does not keep a Date it held before
        // the refill.
        entity.setPassport_issue_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setVisit_address_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassport_expiry_date_new(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setVisit_address_desc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArrival_date_new(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setDeparture_date_new(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        // Any nonzero stored value reads as true, zero as false, NULL as null.
        entity.setVisa_required(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setVisa_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDestination_country_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVisa_no(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVisa_valid_from(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setVisa_expiry_date(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setTrip_id_server(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Long key column read with getLong, not getInt.
        entity.setTrip_id(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setId_server(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setArrival_flight_no(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The four Integer date columns are read with getInt, the reverse of their bindLong on
        // write.
        entity.setPassport_issue_date(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setPassport_expiry_date(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setArrival_date(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setDeparture_date(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setPassport_no(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPassport_place_of_issue(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDestination_country(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setArrival_place(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVisit_address(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setImmediate_destination(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDeparture_flight_no(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Last column, offset + 30.
        entity.setMobile_id(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Immigration entity, long rowId) {
        // Example: inserting with a null id when the highest id so far is 41 yields row id 42,
        // stored in the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Immigration entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Immigration entity) {
        // Expects a non-null entity; a null argument throws NullPointerException. An entity
        // reports a key as soon as its id is set, whether or not a matching row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class change instances in place, as the three-argument readEntity
        // does.
        return true;
    }
    
}
