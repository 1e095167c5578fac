/*
 * Maps the Profile entity onto the SQLite table PROFILE for greenDAO: it declares the table's 42
 * columns, creates and drops the table, and converts between Profile objects and rows. On writes,
 * AbstractDao hands a compiled statement to one of the two bindValues overloads, which fill
 * parameters 1 to 42 from the entity's getters. On reads, it passes a Cursor and a column offset
 * to readKey or readEntity, which rebuild fields in the same column order. Column position is the
 * contract shared by Properties, createTable, bindValues and readEntity, so all four must change
 * together. After an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.selvilio.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long is the key type because the only primary-key property, Id, is a Long backed by the "_id"
 * column. Base-class methods such as load, insert, update and delete go through the hooks
 * overridden below.
 */
public class ProfileDao extends AbstractDao<Profile, Long> {

    /**
     * Table name used in the SQL below; it must match the quoted "PROFILE" literal in createTable
     * and dropTable, which repeat it rather than use this constant.
     */
    public static final String TABLENAME = "PROFILE";

    /**
     * Properties of entity Profile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the entity property name, a primary-key
         * flag and a column name. The ordinal is the column's position in the row: readEntity
         * reads it at cursor offset plus ordinal, and bindValues binds it at parameter ordinal + 1
         * because statement parameters start at 1. Only Id has the primary-key flag set, and it
         * maps to "_id" rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile_id = new Property(1, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Id_server = new Property(2, String.class, "id_server", false, "ID_SERVER");
        public final static Property Profile_name = new Property(3, String.class, "profile_name", false, "PROFILE_NAME");
        public final static Property First_name = new Property(4, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(5, String.class, "last_name", false, "LAST_NAME");
        public final static Property Photo = new Property(6, String.class, "photo", false, "PHOTO");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Gender = new Property(8, String.class, "gender", false, "GENDER");
        public final static Property Marital = new Property(9, String.class, "marital", false, "MARITAL");
        public final static Property Residence_country = new Property(10, String.class, "residence_country", false, "RESIDENCE_COUNTRY");
        /**
         * Integer-typed and stored as INTEGER, read with getInt. It is separate from
         * Date_of_birth_new (a Date stored as milliseconds) and Date_of_birth_e (a String), so the
         * same name stem covers three storage forms.
         */
        public final static Property Date_of_birth = new Property(11, Integer.class, "date_of_birth", false, "DATE_OF_BIRTH");
        public final static Property Country_of_birth = new Property(12, String.class, "country_of_birth", false, "COUNTRY_OF_BIRTH");
        public final static Property Nationality = new Property(13, String.class, "nationality", false, "NATIONALITY");
        public final static Property Occupation = new Property(14, String.class, "occupation", false, "OCCUPATION");
        public final static Property Mobile_number = new Property(15, String.class, "mobile_number", false, "MOBILE_NUMBER");
        /**
         * Boolean properties have no SQLite type of their own. They are written as 1 or 0 into an
         * INTEGER column and read back as true for any non-zero value.
         */
        public final static Property Has_show_rating = new Property(16, Boolean.class, "has_show_rating", false, "HAS_SHOW_RATING");
        public final static Property Ip_country = new Property(17, String.class, "ip_country", false, "IP_COUNTRY");
        /**
         * The column name PRIMARY is an SQL keyword, which is why every SQL string here puts
         * column names in double quotes; an unquoted PRIMARY would not parse as a column.
         */
        public final static Property Primary = new Property(18, Boolean.class, "primary", false, "PRIMARY");
        public final static Property Sync = new Property(19, Boolean.class, "sync", false, "SYNC");
        public final static Property Has_checkin_tutorial = new Property(20, Boolean.class, "has_checkin_tutorial", false, "HAS_CHECKIN_TUTORIAL");
        public final static Property Has_landing_tutorial = new Property(21, Boolean.class, "has_landing_tutorial", false, "HAS_LANDING_TUTORIAL");
        /**
         * Declared with the fully qualified java.util.Date while Registered_at and First_travel_at
         * use the imported Date; both refer to the same class and are stored the same way, as
         * epoch milliseconds.
         */
        public final static Property Date_of_birth_new = new Property(22, java.util.Date.class, "date_of_birth_new", false, "DATE_OF_BIRTH_NEW");
        public final static Property Date_of_birth_e = new Property(23, String.class, "date_of_birth_e", false, "DATE_OF_BIRTH_E");
        public final static Property Internal_email = new Property(24, String.class, "internal_email", false, "INTERNAL_EMAIL");
        public final static Property Has_emergency_tutorial = new Property(25, Boolean.class, "has_emergency_tutorial", false, "HAS_EMERGENCY_TUTORIAL");
        public final static Property Has_route_planner_tutorial = new Property(26, Boolean.class, "has_route_planner_tutorial", false, "HAS_ROUTE_PLANNER_TUTORIAL");
        public final static Property Has_travel_advice_form_tutorial = new Property(27, Boolean.class, "has_travel_advice_form_tutorial", false, "HAS_TRAVEL_ADVICE_FORM_TUTORIAL");
        public final static Property Has_email_preference_tutorial = new Property(28, Boolean.class, "has_email_preference_tutorial", false, "HAS_EMAIL_PREFERENCE_TUTORIAL");
        public final static Property Has_interactive_map_tutorial = new Property(29, Boolean.class, "has_interactive_map_tutorial", false, "HAS_INTERACTIVE_MAP_TUTORIAL");
        public final static Property Has_share_trip_tutorial = new Property(30, Boolean.class, "has_share_trip_tutorial", false, "HAS_SHARE_TRIP_TUTORIAL");
        public final static Property Has_share_trip_item_tutorial = new Property(31, Boolean.class, "has_share_trip_item_tutorial", false, "HAS_SHARE_TRIP_ITEM_TUTORIAL");
        public final static Property Has_qr_trip_tutorial = new Property(32, Boolean.class, "has_qr_trip_tutorial", false, "HAS_QR_TRIP_TUTORIAL");
        public final static Property Has_qr_trip_item_tutorial = new Property(33, Boolean.class, "has_qr_trip_item_tutorial", false, "HAS_QR_TRIP_ITEM_TUTORIAL");
        public final static Property Country_of_birth_code = new Property(34, String.class, "country_of_birth_code", false, "COUNTRY_OF_BIRTH_CODE");
        public final static Property Nationality_country_code = new Property(35, String.class, "nationality_country_code", false, "NATIONALITY_COUNTRY_CODE");
        public final static Property Residence_country_code = new Property(36, String.class, "residence_country_code", false, "RESIDENCE_COUNTRY_CODE");
        public final static Property Fully_vaccinated = new Property(37, Boolean.class, "fully_vaccinated", false, "FULLY_VACCINATED");
        public final static Property Email_provider = new Property(38, String.class, "email_provider", false, "EMAIL_PROVIDER");
        public final static Property Auto_import_mailbox = new Property(39, Boolean.class, "auto_import_mailbox", false, "AUTO_IMPORT_MAILBOX");
        public final static Property Registered_at = new Property(40, Date.class, "registered_at", false, "REGISTERED_AT");
        /**
         * The last ordinal, 41, means 42 columns in all. That is why bindValues ends at parameter
         * 42 and readEntity ends at offset + 41.
         */
        public final static Property First_travel_at = new Property(41, Date.class, "first_travel_at", false, "FIRST_TRAVEL_AT");
    }

    /**
     * Session passed to attachEntity for every loaded or inserted Profile. It stays null when the
     * single-argument constructor is used, and attachEntity then passes null to the entity.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO without a session, so daoSession keeps its default null and entities attached
     * by this instance get a null session.
     */
    public ProfileDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own copy of the session because attachEntity needs it to hand to each entity, on
     * top of whatever the superclass does with it.
     */
    public ProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, calling createTable on a database that already has the table
        // does nothing instead of throwing an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals exactly, because the read and bind
        // code addresses columns by position, not by name. "_id" is INTEGER PRIMARY KEY, so it is
        // the SQLite rowid, and AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        // Every other column is nullable with no default, so an unset field is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"MOBILE_ID\" TEXT," + // 1: mobile_id
                "\"ID_SERVER\" TEXT," + // 2: id_server
                "\"PROFILE_NAME\" TEXT," + // 3: profile_name
                "\"FIRST_NAME\" TEXT," + // 4: first_name
                "\"LAST_NAME\" TEXT," + // 5: last_name
                "\"PHOTO\" TEXT," + // 6: photo
                "\"TITLE\" TEXT," + // 7: title
                "\"GENDER\" TEXT," + // 8: gender
                "\"MARITAL\" TEXT," + // 9: marital
                "\"RESIDENCE_COUNTRY\" TEXT," + // 10: residence_country
                "\"DATE_OF_BIRTH\" INTEGER," + // 11: date_of_birth
                "\"COUNTRY_OF_BIRTH\" TEXT," + // 12: country_of_birth
                "\"NATIONALITY\" TEXT," + // 13: nationality
                "\"OCCUPATION\" TEXT," + // 14: occupation
                "\"MOBILE_NUMBER\" TEXT," + // 15: mobile_number
                "\"HAS_SHOW_RATING\" INTEGER," + // 16: has_show_rating
                "\"IP_COUNTRY\" TEXT," + // 17: ip_country
                "\"PRIMARY\" INTEGER," + // 18: primary
                "\"SYNC\" INTEGER," + // 19: sync
                "\"HAS_CHECKIN_TUTORIAL\" INTEGER," + // 20: has_checkin_tutorial
                "\"HAS_LANDING_TUTORIAL\" INTEGER," + // 21: has_landing_tutorial
                "\"DATE_OF_BIRTH_NEW\" INTEGER," + // 22: date_of_birth_new
                "\"DATE_OF_BIRTH_E\" TEXT," + // 23: date_of_birth_e
                "\"INTERNAL_EMAIL\" TEXT," + // 24: internal_email
                "\"HAS_EMERGENCY_TUTORIAL\" INTEGER," + // 25: has_emergency_tutorial
                "\"HAS_ROUTE_PLANNER_TUTORIAL\" INTEGER," + // 26: has_route_planner_tutorial
                "\"HAS_TRAVEL_ADVICE_FORM_TUTORIAL\" INTEGER," + // 27: has_travel_advice_form_tutorial
                "\"HAS_EMAIL_PREFERENCE_TUTORIAL\" INTEGER," + // 28: has_email_preference_tutorial
                "\"HAS_INTERACTIVE_MAP_TUTORIAL\" INTEGER," + // 29: has_interactive_map_tutorial
                "\"HAS_SHARE_TRIP_TUTORIAL\" INTEGER," + // 30: has_share_trip_tutorial
                "\"HAS_SHARE_TRIP_ITEM_TUTORIAL\" INTEGER," + // 31: has_share_trip_item_tutorial
                "\"HAS_QR_TRIP_TUTORIAL\" INTEGER," + // 32: has_qr_trip_tutorial
                "\"HAS_QR_TRIP_ITEM_TUTORIAL\" INTEGER," + // 33: has_qr_trip_item_tutorial
                "\"COUNTRY_OF_BIRTH_CODE\" TEXT," + // 34: country_of_birth_code
                "\"NATIONALITY_COUNTRY_CODE\" TEXT," + // 35: nationality_country_code
                "\"RESIDENCE_COUNTRY_CODE\" TEXT," + // 36: residence_country_code
                "\"FULLY_VACCINATED\" INTEGER," + // 37: fully_vaccinated
                "\"EMAIL_PROVIDER\" TEXT," + // 38: email_provider
                "\"AUTO_IMPORT_MAILBOX\" INTEGER," + // 39: auto_import_mailbox
                "\"REGISTERED_AT\" INTEGER," + // 40: registered_at
                "\"FIRST_TRAVEL_AT\" INTEGER);"); // 41: first_travel_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error from the
        // database; with true it is a no-op. All stored profiles are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE\"";
        db.execSQL(sql);
    }

    /**
     * Fills one row's parameters for insert or update through greenDAO's own statement wrapper.
     * The SQLiteStatement overload below does the same thing on the platform type, so every change
     * here has to be copied there.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Profile entity) {
        // Statements are reused across entities. Clearing first resets every parameter to NULL, so
        // a field skipped by the null checks below is stored as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, and inserting NULL into an INTEGER PRIMARY KEY
        // makes SQLite pick the next id. updateKeyAfterInsert then copies that id into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows the same pattern: bound as text only when non-null, otherwise
        // left NULL by the clear above. An empty string is not null, so it is stored as an empty
        // text value, not as NULL.
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(2, mobile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        String profile_name = entity.getProfile_name();
        if (profile_name != null) {
            stmt.bindString(4, profile_name);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(5, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(6, last_name);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(7, photo);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(9, gender);
        }
 
        String marital = entity.getMarital();
        if (marital != null) {
            stmt.bindString(10, marital);
        }
 
        String residence_country = entity.getResidence_country();
        if (residence_country != null) {
            stmt.bindString(11, residence_country);
        }
 
        // The Integer is widened to long for bindLong, so any int value fits without loss; reading
        // uses getInt, which returns it to int.
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            stmt.bindLong(12, date_of_birth);
        }
 
        String country_of_birth = entity.getCountry_of_birth();
        if (country_of_birth != null) {
            stmt.bindString(13, country_of_birth);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(14, nationality);
        }
 
        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(15, occupation);
        }
 
        String mobile_number = entity.getMobile_number();
        if (mobile_number != null) {
            stmt.bindString(16, mobile_number);
        }
 
        // Boolean fields bind as 1L for true and 0L for false; null binds nothing and stays NULL.
        // For example, a sync value of TRUE binds 1 at parameter 20, and reading column 19 later
        // gives getShort 1, which is non-zero, so TRUE again.
        Boolean has_show_rating = entity.getHas_show_rating();
        if (has_show_rating != null) {
            stmt.bindLong(17, has_show_rating ? 1L: 0L);
        }
 
        String ip_country = entity.getIp_country();
        if (ip_country != null) {
            stmt.bindString(18, ip_country);
        }
 
        // Stored in the column quoted as "PRIMARY", the nineteenth parameter; this is an ordinary
        // nullable flag, unrelated to the table's primary key "_id".
        Boolean primary = entity.getPrimary();
        if (primary != null) {
            stmt.bindLong(19, primary ? 1L: 0L);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(20, sync ? 1L: 0L);
        }
 
        Boolean has_checkin_tutorial = entity.getHas_checkin_tutorial();
        if (has_checkin_tutorial != null) {
            stmt.bindLong(21, has_checkin_tutorial ? 1L: 0L);
        }
 
        Boolean has_landing_tutorial = entity.getHas_landing_tutorial();
        if (has_landing_tutorial != null) {
            stmt.bindLong(22, has_landing_tutorial ? 1L: 0L);
        }
 
        // Dates are stored as getTime(), milliseconds since the epoch, so no time-zone conversion
        // happens. A Date with getTime() of 86400000 binds 86400000 here, and readEntity rebuilds
        // new Date(86400000), the same instant.
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            stmt.bindLong(23, date_of_birth_new.getTime());
        }
 
        // Text at parameter 24, next to the two date-of-birth columns of other types; nothing here
        // links or checks the three against each other.
        String date_of_birth_e = entity.getDate_of_birth_e();
        if (date_of_birth_e != null) {
            stmt.bindString(24, date_of_birth_e);
        }
 
        String internal_email = entity.getInternal_email();
        if (internal_email != null) {
            stmt.bindString(25, internal_email);
        }
 
        Boolean has_emergency_tutorial = entity.getHas_emergency_tutorial();
        if (has_emergency_tutorial != null) {
            stmt.bindLong(26, has_emergency_tutorial ? 1L: 0L);
        }
 
        Boolean has_route_planner_tutorial = entity.getHas_route_planner_tutorial();
        if (has_route_planner_tutorial != null) {
            stmt.bindLong(27, has_route_planner_tutorial ? 1L: 0L);
        }
 
        Boolean has_travel_advice_form_tutorial = entity.getHas_travel_advice_form_tutorial();
        if (has_travel_advice_form_tutorial != null) {
            stmt.bindLong(28, has_travel_advice_form_tutorial ? 1L: 0L);
        }
 
        Boolean has_email_preference_tutorial = entity.getHas_email_preference_tutorial();
        if (has_email_preference_tutorial != null) {
            stmt.bindLong(29, has_email_preference_tutorial ? 1L: 0L);
        }
 
        Boolean has_interactive_map_tutorial = entity.getHas_interactive_map_tutorial();
        if (has_interactive_map_tutorial != null) {
            stmt.bindLong(30, has_interactive_map_tutorial ? 1L: 0L);
        }
 
        Boolean has_share_trip_tutorial = entity.getHas_share_trip_tutorial();
        if (has_share_trip_tutorial != null) {
            stmt.bindLong(31, has_share_trip_tutorial ? 1L: 0L);
        }
 
        Boolean has_share_trip_item_tutorial = entity.getHas_share_trip_item_tutorial();
        if (has_share_trip_item_tutorial != null) {
            stmt.bindLong(32, has_share_trip_item_tutorial ? 1L: 0L);
        }
 
        Boolean has_qr_trip_tutorial = entity.getHas_qr_trip_tutorial();
        if (has_qr_trip_tutorial != null) {
            stmt.bindLong(33, has_qr_trip_tutorial ? 1L: 0L);
        }
 
        Boolean has_qr_trip_item_tutorial = entity.getHas_qr_trip_item_tutorial();
        if (has_qr_trip_item_tutorial != null) {
            stmt.bindLong(34, has_qr_trip_item_tutorial ? 1L: 0L);
        }
 
        String country_of_birth_code = entity.getCountry_of_birth_code();
        if (country_of_birth_code != null) {
            stmt.bindString(35, country_of_birth_code);
        }
 
        String nationality_country_code = entity.getNationality_country_code();
        if (nationality_country_code != null) {
            stmt.bindString(36, nationality_country_code);
        }
 
        String residence_country_code = entity.getResidence_country_code();
        if (residence_country_code != null) {
            stmt.bindString(37, residence_country_code);
        }
 
        Boolean fully_vaccinated = entity.getFully_vaccinated();
        if (fully_vaccinated != null) {
            stmt.bindLong(38, fully_vaccinated ? 1L: 0L);
        }
 
        String email_provider = entity.getEmail_provider();
        if (email_provider != null) {
            stmt.bindString(39, email_provider);
        }
 
        Boolean auto_import_mailbox = entity.getAuto_import_mailbox();
        if (auto_import_mailbox != null) {
            stmt.bindLong(40, auto_import_mailbox ? 1L: 0L);
        }
 
        // Written the same way as date_of_birth_new, as epoch milliseconds at parameter 41.
        java.util.Date registered_at = entity.getRegistered_at();
        if (registered_at != null) {
            stmt.bindLong(41, registered_at.getTime());
        }
 
        // Parameter 42 is the last one and matches column ordinal 41. A new column would need
        // parameter 43 here, in the SQLiteStatement overload, in readEntity and in createTable.
        java.util.Date first_travel_at = entity.getFirst_travel_at();
        if (first_travel_at != null) {
            stmt.bindLong(42, first_travel_at.getTime());
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the platform SQLiteStatement, with the same
     * indices, null checks and conversions. Which overload runs depends on the statement type the
     * base class holds, so the two must bind identically or rows written through each path would
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Profile entity) {
        // As in the other overload, clearing makes skipped null fields NULL instead of leftover
        // values from a previous bind.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(2, mobile_id);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(3, id_server);
        }
 
        String profile_name = entity.getProfile_name();
        if (profile_name != null) {
            stmt.bindString(4, profile_name);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(5, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(6, last_name);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(7, photo);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(9, gender);
        }
 
        String marital = entity.getMarital();
        if (marital != null) {
            stmt.bindString(10, marital);
        }
 
        String residence_country = entity.getResidence_country();
        if (residence_country != null) {
            stmt.bindString(11, residence_country);
        }
 
        // Bound through bindLong like the other overload so both paths store the same INTEGER
        // value.
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            stmt.bindLong(12, date_of_birth);
        }
 
        String country_of_birth = entity.getCountry_of_birth();
        if (country_of_birth != null) {
            stmt.bindString(13, country_of_birth);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(14, nationality);
        }
 
        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(15, occupation);
        }
 
        String mobile_number = entity.getMobile_number();
        if (mobile_number != null) {
            stmt.bindString(16, mobile_number);
        }
 
        // Same 1/0 encoding as the other overload; if only one of them changed, values written
        // through each path would no longer match.
        Boolean has_show_rating = entity.getHas_show_rating();
        if (has_show_rating != null) {
            stmt.bindLong(17, has_show_rating ? 1L: 0L);
        }
 
        String ip_country = entity.getIp_country();
        if (ip_country != null) {
            stmt.bindString(18, ip_country);
        }
 
        Boolean primary = entity.getPrimary();
        if (primary != null) {
            stmt.bindLong(19, primary ? 1L: 0L);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(20, sync ? 1L: 0L);
        }
 
        Boolean has_checkin_tutorial = entity.getHas_checkin_tutorial();
        if (has_checkin_tutorial != null) {
            stmt.bindLong(21, has_checkin_tutorial ? 1L: 0L);
        }
 
        Boolean has_landing_tutorial = entity.getHas_landing_tutorial();
        if (has_landing_tutorial != null) {
            stmt.bindLong(22, has_landing_tutorial ? 1L: 0L);
        }
 
        // Epoch milliseconds, matching what readEntity expects at offset + 22.
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            stmt.bindLong(23, date_of_birth_new.getTime());
        }
 
        String date_of_birth_e = entity.getDate_of_birth_e();
        if (date_of_birth_e != null) {
            stmt.bindString(24, date_of_birth_e);
        }
 
        String internal_email = entity.getInternal_email();
        if (internal_email != null) {
            stmt.bindString(25, internal_email);
        }
 
        Boolean has_emergency_tutorial = entity.getHas_emergency_tutorial();
        if (has_emergency_tutorial != null) {
            stmt.bindLong(26, has_emergency_tutorial ? 1L: 0L);
        }
 
        Boolean has_route_planner_tutorial = entity.getHas_route_planner_tutorial();
        if (has_route_planner_tutorial != null) {
            stmt.bindLong(27, has_route_planner_tutorial ? 1L: 0L);
        }
 
        Boolean has_travel_advice_form_tutorial = entity.getHas_travel_advice_form_tutorial();
        if (has_travel_advice_form_tutorial != null) {
            stmt.bindLong(28, has_travel_advice_form_tutorial ? 1L: 0L);
        }
 
        Boolean has_email_preference_tutorial = entity.getHas_email_preference_tutorial();
        if (has_email_preference_tutorial != null) {
            stmt.bindLong(29, has_email_preference_tutorial ? 1L: 0L);
        }
 
        Boolean has_interactive_map_tutorial = entity.getHas_interactive_map_tutorial();
        if (has_interactive_map_tutorial != null) {
            stmt.bindLong(30, has_interactive_map_tutorial ? 1L: 0L);
        }
 
        Boolean has_share_trip_tutorial = entity.getHas_share_trip_tutorial();
        if (has_share_trip_tutorial != null) {
            stmt.bindLong(31, has_share_trip_tutorial ? 1L: 0L);
        }
 
        Boolean has_share_trip_item_tutorial = entity.getHas_share_trip_item_tutorial();
        if (has_share_trip_item_tutorial != null) {
            stmt.bindLong(32, has_share_trip_item_tutorial ? 1L: 0L);
        }
 
        Boolean has_qr_trip_tutorial = entity.getHas_qr_trip_tutorial();
        if (has_qr_trip_tutorial != null) {
            stmt.bindLong(33, has_qr_trip_tutorial ? 1L: 0L);
        }
 
        Boolean has_qr_trip_item_tutorial = entity.getHas_qr_trip_item_tutorial();
        if (has_qr_trip_item_tutorial != null) {
            stmt.bindLong(34, has_qr_trip_item_tutorial ? 1L: 0L);
        }
 
        String country_of_birth_code = entity.getCountry_of_birth_code();
        if (country_of_birth_code != null) {
            stmt.bindString(35, country_of_birth_code);
        }
 
        String nationality_country_code = entity.getNationality_country_code();
        if (nationality_country_code != null) {
            stmt.bindString(36, nationality_country_code);
        }
 
        String residence_country_code = entity.getResidence_country_code();
        if (residence_country_code != null) {
            stmt.bindString(37, residence_country_code);
        }
 
        Boolean fully_vaccinated = entity.getFully_vaccinated();
        if (fully_vaccinated != null) {
            stmt.bindLong(38, fully_vaccinated ? 1L: 0L);
        }
 
        String email_provider = entity.getEmail_provider();
        if (email_provider != null) {
            stmt.bindString(39, email_provider);
        }
 
        Boolean auto_import_mailbox = entity.getAuto_import_mailbox();
        if (auto_import_mailbox != null) {
            stmt.bindLong(40, auto_import_mailbox ? 1L: 0L);
        }
 
        java.util.Date registered_at = entity.getRegistered_at();
        if (registered_at != null) {
            stmt.bindLong(41, registered_at.getTime());
        }
 
        // Last parameter, 42, same as in the DatabaseStatement overload.
        java.util.Date first_travel_at = entity.getFirst_travel_at();
        if (first_travel_at != null) {
            stmt.bindLong(42, first_travel_at.getTime());
        }
    }

    /**
     * Called for entities this DAO loads or inserts. After the base-class step, the entity
     * receives this DAO's session, which is null when the DAO was built without one.
     */
    @Override
    protected final void attachEntity(Profile entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is always the first column of the block, so a query that joins other tables must put
     * PROFILE's columns starting at offset. A NULL _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Profile from the 42 columns starting at offset. Each column is checked for NULL
     * first, so a NULL cell becomes a null field rather than a primitive default such as 0 or
     * false.
     */
    @Override
    public Profile readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the Profile constructor's parameter order,
        // which here matches column order. Swapping two same-typed columns, such as two Strings,
        // would still compile but put values in the wrong fields.
        Profile entity = new Profile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id_server
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // profile_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // first_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // last_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gender
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // marital
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // residence_country
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // date_of_birth
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // country_of_birth
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // nationality
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // occupation
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mobile_number
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // has_show_rating
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ip_country
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // primary
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // sync
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // has_checkin_tutorial
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // has_landing_tutorial
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)), // date_of_birth_new
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // date_of_birth_e
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // internal_email
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // has_emergency_tutorial
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // has_route_planner_tutorial
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // has_travel_advice_form_tutorial
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // has_email_preference_tutorial
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // has_interactive_map_tutorial
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // has_share_trip_tutorial
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // has_share_trip_item_tutorial
            cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0, // has_qr_trip_tutorial
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // has_qr_trip_item_tutorial
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // country_of_birth_code
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // nationality_country_code
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // residence_country_code
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // fully_vaccinated
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // email_provider
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // auto_import_mailbox
            cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)), // registered_at
            cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)) // first_travel_at
        );
        // The entity is returned without being attached here; attaching and session wiring happen
        // through attachEntity when the base class does it.
        return entity;
    }
     
    /**
     * Refreshes an existing Profile in place from the row at offset, using the same column order
     * and conversions as the constructor path. Every field is overwritten, including setting it to
     * null when the column is NULL, so no value from before the read survives.
     */
    @Override
    public void readEntity(Cursor cursor, Profile entity, int offset) {
        // Even the key is replaced, so refreshing with a row of a different _id changes the
        // entity's identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId_server(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProfile_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirst_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLast_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoto(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGender(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMarital(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResidence_country(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDate_of_birth(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCountry_of_birth(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNationality(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOccupation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMobile_number(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // A non-zero short becomes true and zero becomes false, same as in the constructor path.
        entity.setHas_show_rating(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIp_country(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPrimary(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setSync(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setHas_checkin_tutorial(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setHas_landing_tutorial(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        // Rebuilt from epoch milliseconds.
        entity.setDate_of_birth_new(cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)));
        entity.setDate_of_birth_e(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setInternal_email(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHas_emergency_tutorial(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setHas_route_planner_tutorial(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setHas_travel_advice_form_tutorial(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setHas_email_preference_tutorial(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setHas_interactive_map_tutorial(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setHas_share_trip_tutorial(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setHas_share_trip_item_tutorial(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setHas_qr_trip_tutorial(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setHas_qr_trip_item_tutorial(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setCountry_of_birth_code(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setNationality_country_code(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setResidence_country_code(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setFully_vaccinated(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setEmail_provider(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setAuto_import_mailbox(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setRegistered_at(cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)));
        // Final column, offset + 41, matching the last property ordinal.
        entity.setFirst_travel_at(cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)));
    }

    /**
     * After an insert, the base class passes the SQLite rowid. Because "_id" is INTEGER PRIMARY
     * KEY, the rowid and the key are the same value, so writing it into the entity makes later
     * updates and deletes find the row. For example, inserting into an empty table with a null id
     * gives rowId 1, and getId() then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(Profile entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for a profile whose id is not yet set.
     */
    @Override
    public Long getKey(Profile entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the profile has an id, either set by the caller or written by
     * updateKeyAfterInsert. A profile not yet inserted, whose id is null, gives false.
     */
    @Override
    public boolean hasKey(Profile entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that Profile rows may be changed through update
     * operations, not only inserted and deleted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
