/*
 * Maps ProfileDefault objects to rows of the PROFILE_DEFAULT SQLite table for the greenDAO
 * framework, which calls these methods when it saves, loads, refreshes or deletes entities.
 * Writing goes from entity to bindValues, which copies each getter's value into a prepared
 * statement parameter. Reading goes from cursor to readEntity, which rebuilds an entity column by
 * column. Everything depends on one shared column order: the Property ordinals, the CREATE TABLE
 * column list, the bind indexes (ordinal plus one) and the cursor positions (offset plus ordinal)
 * must all agree, so adding or moving a column means changing all of them together. Booleans are
 * stored as 1 or 0, dates as epoch milliseconds, and every null field becomes SQL NULL.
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
 * DAO for table "PROFILE_DEFAULT".
*/
public class ProfileDefaultDao extends AbstractDao<ProfileDefault, Long> {

    /**
     * Table name exposed to callers; createTable and dropTable repeat the quoted literal instead
     * of using this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "PROFILE_DEFAULT";

    /**
     * Properties of entity ProfileDefault.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal is the column's position in the table and in every cursor row this
         * class reads. Id is the only property flagged as primary key and maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Plain Long column; createTable declares no foreign-key constraint on it, so nothing at
         * the database level checks that the value points at an existing row.
         */
        public final static Property ProfileId = new Property(1, Long.class, "profileId", false, "PROFILE_ID");
        /**
         * String properties sit in TEXT columns and are stored unchanged, so an empty string stays
         * an empty string and only a null field becomes NULL.
         */
        public final static Property Last_name = new Property(2, String.class, "last_name", false, "LAST_NAME");
        public final static Property First_name = new Property(3, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        /**
         * Integer-typed field in an INTEGER column; bindValues widens it to long for bindLong and
         * readEntity reads it back with getInt.
         */
        public final static Property Date_of_birth = new Property(5, Integer.class, "date_of_birth", false, "DATE_OF_BIRTH");
        public final static Property Country_of_birth = new Property(6, String.class, "country_of_birth", false, "COUNTRY_OF_BIRTH");
        public final static Property Nationality = new Property(7, String.class, "nationality", false, "NATIONALITY");
        public final static Property Residence_country = new Property(8, String.class, "residence_country", false, "RESIDENCE_COUNTRY");
        public final static Property Place_of_birth = new Property(9, String.class, "place_of_birth", false, "PLACE_OF_BIRTH");
        public final static Property Mobile_number = new Property(10, String.class, "mobile_number", false, "MOBILE_NUMBER");
        /**
         * Boolean properties such as this one sit in INTEGER columns holding 1 for true, 0 for
         * false and NULL when the field is null.
         */
        public final static Property Has_show_rating = new Property(11, Boolean.class, "has_show_rating", false, "HAS_SHOW_RATING");
        public final static Property Ip_country = new Property(12, String.class, "ip_country", false, "IP_COUNTRY");
        public final static Property Has_checkin_tutorial = new Property(13, Boolean.class, "has_checkin_tutorial", false, "HAS_CHECKIN_TUTORIAL");
        public final static Property Has_landing_tutorial = new Property(14, Boolean.class, "has_landing_tutorial", false, "HAS_LANDING_TUTORIAL");
        public final static Property Has_emergency_tutorial = new Property(15, Boolean.class, "has_emergency_tutorial", false, "HAS_EMERGENCY_TUTORIAL");
        public final static Property Has_route_planner_tutorial = new Property(16, Boolean.class, "has_route_planner_tutorial", false, "HAS_ROUTE_PLANNER_TUTORIAL");
        public final static Property Has_travel_advice_form_tutorial = new Property(17, Boolean.class, "has_travel_advice_form_tutorial", false, "HAS_TRAVEL_ADVICE_FORM_TUTORIAL");
        public final static Property Has_email_preference_tutorial = new Property(18, Boolean.class, "has_email_preference_tutorial", false, "HAS_EMAIL_PREFERENCE_TUTORIAL");
        public final static Property Has_interactive_map_tutorial = new Property(19, Boolean.class, "has_interactive_map_tutorial", false, "HAS_INTERACTIVE_MAP_TUTORIAL");
        public final static Property Has_share_trip_tutorial = new Property(20, Boolean.class, "has_share_trip_tutorial", false, "HAS_SHARE_TRIP_TUTORIAL");
        public final static Property Has_share_trip_item_tutorial = new Property(21, Boolean.class, "has_share_trip_item_tutorial", false, "HAS_SHARE_TRIP_ITEM_TUTORIAL");
        public final static Property Has_qr_trip_tutorial = new Property(22, Boolean.class, "has_qr_trip_tutorial", false, "HAS_QR_TRIP_TUTORIAL");
        public final static Property Has_qr_trip_item_tutorial = new Property(23, Boolean.class, "has_qr_trip_item_tutorial", false, "HAS_QR_TRIP_ITEM_TUTORIAL");
        /**
         * Date properties, including Registered_at and First_travel_at, sit in INTEGER columns
         * holding milliseconds since the epoch; for example a Date whose getTime() is 86400000 is
         * stored as 86400000, so ordering by the column orders chronologically.
         */
        public final static Property Date_of_birth_new = new Property(24, java.util.Date.class, "date_of_birth_new", false, "DATE_OF_BIRTH_NEW");
        /**
         * Text column beside the two other date-of-birth columns; this class stores and reads it
         * as an ordinary string with no conversion.
         */
        public final static Property Date_of_birth_e = new Property(25, String.class, "date_of_birth_e", false, "DATE_OF_BIRTH_E");
        public final static Property Country_of_birth_code = new Property(26, String.class, "country_of_birth_code", false, "COUNTRY_OF_BIRTH_CODE");
        public final static Property Nationality_country_code = new Property(27, String.class, "nationality_country_code", false, "NATIONALITY_COUNTRY_CODE");
        public final static Property Residence_country_code = new Property(28, String.class, "residence_country_code", false, "RESIDENCE_COUNTRY_CODE");
        public final static Property Fully_vaccinated = new Property(29, Boolean.class, "fully_vaccinated", false, "FULLY_VACCINATED");
        public final static Property Email_provider = new Property(30, String.class, "email_provider", false, "EMAIL_PROVIDER");
        public final static Property Auto_import_mailbox = new Property(31, Boolean.class, "auto_import_mailbox", false, "AUTO_IMPORT_MAILBOX");
        public final static Property Registered_at = new Property(32, java.util.Date.class, "registered_at", false, "REGISTERED_AT");
        /**
         * Ordinal 33 is the highest, giving 34 columns. A new property would take ordinal 34, bind
         * index 35 and cursor position offset + 34, and needs matching entries in createTable,
         * both bindValues overloads, the entity constructor call and both readEntity methods.
         */
        public final static Property First_travel_at = new Property(33, java.util.Date.class, "first_travel_at", false, "FIRST_TRAVEL_AT");
    }


    /**
     * Passes the DaoConfig, which carries the database and table metadata the base class works
     * from, straight to AbstractDao.
     */
    public ProfileDefaultDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also hands the owning DaoSession to the base class.
     */
    public ProfileDefaultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, because both readEntity methods read
        // by position, not by name. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a
        // rowid when none is bound and always picks one larger than any used before, even after
        // deletes. Every other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_DEFAULT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"PROFILE_ID\" INTEGER," + // 1: profileId
                "\"LAST_NAME\" TEXT," + // 2: last_name
                "\"FIRST_NAME\" TEXT," + // 3: first_name
                "\"GENDER\" TEXT," + // 4: gender
                "\"DATE_OF_BIRTH\" INTEGER," + // 5: date_of_birth
                "\"COUNTRY_OF_BIRTH\" TEXT," + // 6: country_of_birth
                "\"NATIONALITY\" TEXT," + // 7: nationality
                "\"RESIDENCE_COUNTRY\" TEXT," + // 8: residence_country
                "\"PLACE_OF_BIRTH\" TEXT," + // 9: place_of_birth
                "\"MOBILE_NUMBER\" TEXT," + // 10: mobile_number
                "\"HAS_SHOW_RATING\" INTEGER," + // 11: has_show_rating
                "\"IP_COUNTRY\" TEXT," + // 12: ip_country
                "\"HAS_CHECKIN_TUTORIAL\" INTEGER," + // 13: has_checkin_tutorial
                "\"HAS_LANDING_TUTORIAL\" INTEGER," + // 14: has_landing_tutorial
                "\"HAS_EMERGENCY_TUTORIAL\" INTEGER," + // 15: has_emergency_tutorial
                "\"HAS_ROUTE_PLANNER_TUTORIAL\" INTEGER," + // 16: has_route_planner_tutorial
                "\"HAS_TRAVEL_ADVICE_FORM_TUTORIAL\" INTEGER," + // 17: has_travel_advice_form_tutorial
                "\"HAS_EMAIL_PREFERENCE_TUTORIAL\" INTEGER," + // 18: has_email_preference_tutorial
                "\"HAS_INTERACTIVE_MAP_TUTORIAL\" INTEGER," + // 19: has_interactive_map_tutorial
                "\"HAS_SHARE_TRIP_TUTORIAL\" INTEGER," + // 20: has_share_trip_tutorial
                "\"HAS_SHARE_TRIP_ITEM_TUTORIAL\" INTEGER," + // 21: has_share_trip_item_tutorial
                "\"HAS_QR_TRIP_TUTORIAL\" INTEGER," + // 22: has_qr_trip_tutorial
                "\"HAS_QR_TRIP_ITEM_TUTORIAL\" INTEGER," + // 23: has_qr_trip_item_tutorial
                "\"DATE_OF_BIRTH_NEW\" INTEGER," + // 24: date_of_birth_new
                "\"DATE_OF_BIRTH_E\" TEXT," + // 25: date_of_birth_e
                "\"COUNTRY_OF_BIRTH_CODE\" TEXT," + // 26: country_of_birth_code
                "\"NATIONALITY_COUNTRY_CODE\" TEXT," + // 27: nationality_country_code
                "\"RESIDENCE_COUNTRY_CODE\" TEXT," + // 28: residence_country_code
                "\"FULLY_VACCINATED\" INTEGER," + // 29: fully_vaccinated
                "\"EMAIL_PROVIDER\" TEXT," + // 30: email_provider
                "\"AUTO_IMPORT_MAILBOX\" INTEGER," + // 31: auto_import_mailbox
                "\"REGISTERED_AT\" INTEGER," + // 32: registered_at
                "\"FIRST_TRAVEL_AT\" INTEGER);"); // 33: first_travel_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does nothing; without it
        // execSQL fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_DEFAULT\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a prepared insert or update statement through greenDAO's
     * DatabaseStatement wrapper. Each field's parameter index is its Property ordinal plus one,
     * since statement parameters count from 1 while ordinals count from 0; for example
     * has_show_rating (ordinal 11) binds to parameter 12. Null fields are skipped, leaving their
     * parameter NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileDefault entity) {
        // Prepared statements are reused across entities, so earlier values must be cleared first;
        // otherwise a null field on this entity would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite assign the next AUTOINCREMENT rowid
        // on insert; updateKeyAfterInsert then copies that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindLong(2, profileId);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(3, last_name);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(4, first_name);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        // The Integer is widened to long for bindLong; readEntity reads it back with getInt.
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            stmt.bindLong(6, date_of_birth);
        }
 
        String country_of_birth = entity.getCountry_of_birth();
        if (country_of_birth != null) {
            stmt.bindString(7, country_of_birth);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(8, nationality);
        }
 
        String residence_country = entity.getResidence_country();
        if (residence_country != null) {
            stmt.bindString(9, residence_country);
        }
 
        String place_of_birth = entity.getPlace_of_birth();
        if (place_of_birth != null) {
            stmt.bindString(10, place_of_birth);
        }
 
        String mobile_number = entity.getMobile_number();
        if (mobile_number != null) {
            stmt.bindString(11, mobile_number);
        }
 
        // Booleans are written as 1L or 0L; readEntity turns any non-zero value back into true.
        Boolean has_show_rating = entity.getHas_show_rating();
        if (has_show_rating != null) {
            stmt.bindLong(12, has_show_rating ? 1L: 0L);
        }
 
        String ip_country = entity.getIp_country();
        if (ip_country != null) {
            stmt.bindString(13, ip_country);
        }
 
        Boolean has_checkin_tutorial = entity.getHas_checkin_tutorial();
        if (has_checkin_tutorial != null) {
            stmt.bindLong(14, has_checkin_tutorial ? 1L: 0L);
        }
 
        Boolean has_landing_tutorial = entity.getHas_landing_tutorial();
        if (has_landing_tutorial != null) {
            stmt.bindLong(15, has_landing_tutorial ? 1L: 0L);
        }
 
        Boolean has_emergency_tutorial = entity.getHas_emergency_tutorial();
        if (has_emergency_tutorial != null) {
            stmt.bindLong(16, has_emergency_tutorial ? 1L: 0L);
        }
 
        Boolean has_route_planner_tutorial = entity.getHas_route_planner_tutorial();
        if (has_route_planner_tutorial != null) {
            stmt.bindLong(17, has_route_planner_tutorial ? 1L: 0L);
        }
 
        Boolean has_travel_advice_form_tutorial = entity.getHas_travel_advice_form_tutorial();
        if (has_travel_advice_form_tutorial != null) {
            stmt.bindLong(18, has_travel_advice_form_tutorial ? 1L: 0L);
        }
 
        Boolean has_email_preference_tutorial = entity.getHas_email_preference_tutorial();
        if (has_email_preference_tutorial != null) {
            stmt.bindLong(19, has_email_preference_tutorial ? 1L: 0L);
        }
 
        Boolean has_interactive_map_tutorial = entity.getHas_interactive_map_tutorial();
        if (has_interactive_map_tutorial != null) {
            stmt.bindLong(20, has_interactive_map_tutorial ? 1L: 0L);
        }
 
        Boolean has_share_trip_tutorial = entity.getHas_share_trip_tutorial();
        if (has_share_trip_tutorial != null) {
            stmt.bindLong(21, has_share_trip_tutorial ? 1L: 0L);
        }
 
        Boolean has_share_trip_item_tutorial = entity.getHas_share_trip_item_tutorial();
        if (has_share_trip_item_tutorial != null) {
            stmt.bindLong(22, has_share_trip_item_tutorial ? 1L: 0L);
        }
 
        Boolean has_qr_trip_tutorial = entity.getHas_qr_trip_tutorial();
        if (has_qr_trip_tutorial != null) {
            stmt.bindLong(23, has_qr_trip_tutorial ? 1L: 0L);
        }
 
        Boolean has_qr_trip_item_tutorial = entity.getHas_qr_trip_item_tutorial();
        if (has_qr_trip_item_tutorial != null) {
            stmt.bindLong(24, has_qr_trip_item_tutorial ? 1L: 0L);
        }
 
        // Dates are stored as getTime(), the milliseconds since the epoch, and readEntity rebuilds
        // them with new Date(long), so the stored value reads back as an equal Date.
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            stmt.bindLong(25, date_of_birth_new.getTime());
        }
 
        String date_of_birth_e = entity.getDate_of_birth_e();
        if (date_of_birth_e != null) {
            stmt.bindString(26, date_of_birth_e);
        }
 
        String country_of_birth_code = entity.getCountry_of_birth_code();
        if (country_of_birth_code != null) {
            stmt.bindString(27, country_of_birth_code);
        }
 
        String nationality_country_code = entity.getNationality_country_code();
        if (nationality_country_code != null) {
            stmt.bindString(28, nationality_country_code);
        }
 
        String residence_country_code = entity.getResidence_country_code();
        if (residence_country_code != null) {
            stmt.bindString(29, residence_country_code);
        }
 
        Boolean fully_vaccinated = entity.getFully_vaccinated();
        if (fully_vaccinated != null) {
            stmt.bindLong(30, fully_vaccinated ? 1L: 0L);
        }
 
        String email_provider = entity.getEmail_provider();
        if (email_provider != null) {
            stmt.bindString(31, email_provider);
        }
 
        Boolean auto_import_mailbox = entity.getAuto_import_mailbox();
        if (auto_import_mailbox != null) {
            stmt.bindLong(32, auto_import_mailbox ? 1L: 0L);
        }
 
        java.util.Date registered_at = entity.getRegistered_at();
        if (registered_at != null) {
            stmt.bindLong(33, registered_at.getTime());
        }
 
        java.util.Date first_travel_at = entity.getFirst_travel_at();
        if (first_travel_at != null) {
            // Parameter 34 is the last one, matching the 34 columns declared in createTable.
            stmt.bindLong(34, first_travel_at.getTime());
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but against Android's SQLiteStatement
     * directly; the framework calls whichever matches the statement it holds, so a change to one
     * overload must be repeated in the other or the two paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileDefault entity) {
        // Clears values left by the previous entity bound to this reused statement, for the same
        // reason as in the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Same index rule as the other overload: Property ordinal plus one, so profileId (ordinal
        // 1) binds to parameter 2.
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindLong(2, profileId);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(3, last_name);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(4, first_name);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            stmt.bindLong(6, date_of_birth);
        }
 
        String country_of_birth = entity.getCountry_of_birth();
        if (country_of_birth != null) {
            stmt.bindString(7, country_of_birth);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(8, nationality);
        }
 
        String residence_country = entity.getResidence_country();
        if (residence_country != null) {
            stmt.bindString(9, residence_country);
        }
 
        String place_of_birth = entity.getPlace_of_birth();
        if (place_of_birth != null) {
            stmt.bindString(10, place_of_birth);
        }
 
        String mobile_number = entity.getMobile_number();
        if (mobile_number != null) {
            stmt.bindString(11, mobile_number);
        }
 
        Boolean has_show_rating = entity.getHas_show_rating();
        if (has_show_rating != null) {
            stmt.bindLong(12, has_show_rating ? 1L: 0L);
        }
 
        String ip_country = entity.getIp_country();
        if (ip_country != null) {
            stmt.bindString(13, ip_country);
        }
 
        Boolean has_checkin_tutorial = entity.getHas_checkin_tutorial();
        if (has_checkin_tutorial != null) {
            stmt.bindLong(14, has_checkin_tutorial ? 1L: 0L);
        }
 
        Boolean has_landing_tutorial = entity.getHas_landing_tutorial();
        if (has_landing_tutorial != null) {
            stmt.bindLong(15, has_landing_tutorial ? 1L: 0L);
        }
 
        Boolean has_emergency_tutorial = entity.getHas_emergency_tutorial();
        if (has_emergency_tutorial != null) {
            stmt.bindLong(16, has_emergency_tutorial ? 1L: 0L);
        }
 
        Boolean has_route_planner_tutorial = entity.getHas_route_planner_tutorial();
        if (has_route_planner_tutorial != null) {
            stmt.bindLong(17, has_route_planner_tutorial ? 1L: 0L);
        }
 
        Boolean has_travel_advice_form_tutorial = entity.getHas_travel_advice_form_tutorial();
        if (has_travel_advice_form_tutorial != null) {
            stmt.bindLong(18, has_travel_advice_form_tutorial ? 1L: 0L);
        }
 
        Boolean has_email_preference_tutorial = entity.getHas_email_preference_tutorial();
        if (has_email_preference_tutorial != null) {
            stmt.bindLong(19, has_email_preference_tutorial ? 1L: 0L);
        }
 
        Boolean has_interactive_map_tutorial = entity.getHas_interactive_map_tutorial();
        if (has_interactive_map_tutorial != null) {
            stmt.bindLong(20, has_interactive_map_tutorial ? 1L: 0L);
        }
 
        Boolean has_share_trip_tutorial = entity.getHas_share_trip_tutorial();
        if (has_share_trip_tutorial != null) {
            stmt.bindLong(21, has_share_trip_tutorial ? 1L: 0L);
        }
 
        Boolean has_share_trip_item_tutorial = entity.getHas_share_trip_item_tutorial();
        if (has_share_trip_item_tutorial != null) {
            stmt.bindLong(22, has_share_trip_item_tutorial ? 1L: 0L);
        }
 
        Boolean has_qr_trip_tutorial = entity.getHas_qr_trip_tutorial();
        if (has_qr_trip_tutorial != null) {
            stmt.bindLong(23, has_qr_trip_tutorial ? 1L: 0L);
        }
 
        Boolean has_qr_trip_item_tutorial = entity.getHas_qr_trip_item_tutorial();
        if (has_qr_trip_item_tutorial != null) {
            stmt.bindLong(24, has_qr_trip_item_tutorial ? 1L: 0L);
        }
 
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            stmt.bindLong(25, date_of_birth_new.getTime());
        }
 
        String date_of_birth_e = entity.getDate_of_birth_e();
        if (date_of_birth_e != null) {
            stmt.bindString(26, date_of_birth_e);
        }
 
        String country_of_birth_code = entity.getCountry_of_birth_code();
        if (country_of_birth_code != null) {
            stmt.bindString(27, country_of_birth_code);
        }
 
        String nationality_country_code = entity.getNationality_country_code();
        if (nationality_country_code != null) {
            stmt.bindString(28, nationality_country_code);
        }
 
        String residence_country_code = entity.getResidence_country_code();
        if (residence_country_code != null) {
            stmt.bindString(29, residence_country_code);
        }
 
        Boolean fully_vaccinated = entity.getFully_vaccinated();
        if (fully_vaccinated != null) {
            stmt.bindLong(30, fully_vaccinated ? 1L: 0L);
        }
 
        String email_provider = entity.getEmail_provider();
        if (email_provider != null) {
            stmt.bindString(31, email_provider);
        }
 
        Boolean auto_import_mailbox = entity.getAuto_import_mailbox();
        if (auto_import_mailbox != null) {
            stmt.bindLong(32, auto_import_mailbox ? 1L: 0L);
        }
 
        java.util.Date registered_at = entity.getRegistered_at();
        if (registered_at != null) {
            stmt.bindLong(33, registered_at.getTime());
        }
 
        java.util.Date first_travel_at = entity.getFirst_travel_at();
        if (first_travel_at != null) {
            stmt.bindLong(34, first_travel_at.getTime());
        }
    }

    /**
     * Reads only the primary key from the row. offset is where this entity's columns start in the
     * cursor, 0 for a plain load; with offset 5 the id would come from column 5. A NULL column
     * gives a null Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Id has ordinal 0, so both readKey and readEntity take the key from column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProfileDefault readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row: column offset + n feeds constructor argument n, so the
        // constructor's parameter order must match the Property ordinals. Each column is checked
        // with isNull first because the primitive Cursor getters cannot return null, so only that
        // check keeps a NULL column null on the entity.
        ProfileDefault entity = new ProfileDefault( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // profileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // last_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // first_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // date_of_birth
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // country_of_birth
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nationality
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // residence_country
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // place_of_birth
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mobile_number
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // has_show_rating
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ip_country
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // has_checkin_tutorial
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // has_landing_tutorial
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // has_emergency_tutorial
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // has_route_planner_tutorial
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // has_travel_advice_form_tutorial
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // has_email_preference_tutorial
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // has_interactive_map_tutorial
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // has_share_trip_tutorial
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // has_share_trip_item_tutorial
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // has_qr_trip_tutorial
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // has_qr_trip_item_tutorial
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // date_of_birth_new
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // date_of_birth_e
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // country_of_birth_code
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // nationality_country_code
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // residence_country_code
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // fully_vaccinated
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // email_provider
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // auto_import_mailbox
            cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)), // registered_at
            cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)) // first_travel_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProfileDefault entity, int offset) {
        // Fills an existing entity in place instead of creating a new one. Each setter receives
        // column offset + n, and a NULL column overwrites the field with null rather than keeping
        // its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProfileId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLast_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirst_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate_of_birth(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCountry_of_birth(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNationality(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResidence_country(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlace_of_birth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMobile_number(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A stored 1 reads as true, 0 as false and NULL as null, so the three-state Boolean
        // survives the round trip through bindValues and back.
        entity.setHas_show_rating(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIp_country(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHas_checkin_tutorial(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setHas_landing_tutorial(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setHas_emergency_tutorial(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setHas_route_planner_tutorial(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setHas_travel_advice_form_tutorial(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setHas_email_preference_tutorial(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setHas_interactive_map_tutorial(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setHas_share_trip_tutorial(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setHas_share_trip_item_tutorial(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setHas_qr_trip_tutorial(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setHas_qr_trip_item_tutorial(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        // Each call wraps the stored milliseconds in a new Date, so two entities loaded from the
        // same row never share one Date object.
        entity.setDate_of_birth_new(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setDate_of_birth_e(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCountry_of_birth_code(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setNationality_country_code(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setResidence_country_code(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFully_vaccinated(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setEmail_provider(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAuto_import_mailbox(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setRegistered_at(cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)));
        // Column offset + 33 is the last one read, so the cursor row must supply at least 34
        // columns starting at offset.
        entity.setFirst_travel_at(cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProfileDefault entity, long rowId) {
        // Called after an insert with the rowid SQLite assigned; storing it on the entity lets
        // later updates and deletes find the row. When an explicit id was bound, _id is the rowid
        // itself, so this writes the same value back.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProfileDefault entity) {
        // A null entity yields a null key instead of an exception; otherwise the id is returned,
        // which stays null until the entity is inserted or given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
     }

    @Override
    public boolean hasKey(ProfileDefault entity) {
        // True once the id is set, whether the caller set it or updateKeyAfterInsert did after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class's update operations run for this entity; they rebind
        // the full row through bindValues.
        return true;
    }
    
    
}
