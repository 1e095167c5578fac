/*
 * Maps ProfilePassport objects to and from the PROFILE_PASSPORT SQLite table on top of greenDAO's
 * AbstractDao, which drives these hooks during insert, load, update and delete. Properties gives
 * every column a fixed ordinal, and that ordinal is used three ways: as the cursor column index
 * (offset + ordinal) when reading, as the statement parameter index (ordinal + 1) when binding,
 * and as the column's place in createTable. The two bindValues overloads write an entity into a
 * prepared statement, the readEntity methods build or refill one from a cursor, and attachEntity
 * hands loaded entities their session so their own delete() works. _queryProfile_Passport lazily
 * builds and caches a parameterised query that lists passports by profile id.
 */
package com.selvilio.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PROFILE_PASSPORT".
*/
public class ProfilePassportDao extends AbstractDao<ProfilePassport, Long> {

    /**
     * Bare table name without quotes; createTable and dropTable spell the same name out in quotes,
     * so a rename must change all three.
     */
    public static final String TABLENAME = "PROFILE_PASSPORT";

    /**
     * Properties of entity ProfilePassport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which must equal the column's position in createTable
         * and in the cursor; for example Passport_no is ordinal 15, so readEntity reads it at
         * offset + 15 and bindValues binds it at parameter 16. Only Id is marked as the primary
         * key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Issue_date_e = new Property(1, String.class, "issue_date_e", false, "ISSUE_DATE_E");
        public final static Property Date_of_birth_e = new Property(2, String.class, "date_of_birth_e", false, "DATE_OF_BIRTH_E");
        public final static Property Expiry_date_e = new Property(3, String.class, "expiry_date_e", false, "EXPIRY_DATE_E");
        public final static Property Last_updated = new Property(4, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Issue_date_new = new Property(5, java.util.Date.class, "issue_date_new", false, "ISSUE_DATE_NEW");
        public final static Property Date_of_birth_new = new Property(6, java.util.Date.class, "date_of_birth_new", false, "DATE_OF_BIRTH_NEW");
        public final static Property Expiry_date_new = new Property(7, java.util.Date.class, "expiry_date_new", false, "EXPIRY_DATE_NEW");
        public final static Property Last_updated_new = new Property(8, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Country_of_birth_code = new Property(9, String.class, "country_of_birth_code", false, "COUNTRY_OF_BIRTH_CODE");
        public final static Property Nationality_country_code = new Property(10, String.class, "nationality_country_code", false, "NATIONALITY_COUNTRY_CODE");
        public final static Property Nationality = new Property(11, String.class, "nationality", false, "NATIONALITY");
        public final static Property Id_server = new Property(12, String.class, "id_server", false, "ID_SERVER");
        public final static Property Profile_id = new Property(13, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Allow_pretravel = new Property(14, Boolean.class, "allow_pretravel", false, "ALLOW_PRETRAVEL");
        public final static Property Passport_no = new Property(15, String.class, "passport_no", false, "PASSPORT_NO");
        public final static Property Expiry_date = new Property(16, Integer.class, "expiry_date", false, "EXPIRY_DATE");
        public final static Property Mobile_id = new Property(17, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Code = new Property(18, String.class, "code", false, "CODE");
        public final static Property Gender = new Property(19, String.class, "gender", false, "GENDER");
        public final static Property Place_of_birth = new Property(20, String.class, "place_of_birth", false, "PLACE_OF_BIRTH");
        public final static Property Country_of_birth = new Property(21, String.class, "country_of_birth", false, "COUNTRY_OF_BIRTH");
        public final static Property Issuing_authority = new Property(22, String.class, "issuing_authority", false, "ISSUING_AUTHORITY");
        public final static Property Place_of_issue = new Property(23, String.class, "place_of_issue", false, "PLACE_OF_ISSUE");
        public final static Property First_name = new Property(24, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(25, String.class, "last_name", false, "LAST_NAME");
        public final static Property PassportImage_first = new Property(26, String.class, "passportImage_first", false, "PASSPORT_IMAGE_FIRST");
        public final static Property PassportImage_second = new Property(27, String.class, "passportImage_second", false, "PASSPORT_IMAGE_SECOND");
        public final static Property PassportImage_first_id = new Property(28, String.class, "passportImage_first_id", false, "PASSPORT_IMAGE_FIRST_ID");
        public final static Property PassportImage_second_id = new Property(29, String.class, "passportImage_second_id", false, "PASSPORT_IMAGE_SECOND_ID");
        public final static Property Sync = new Property(30, Boolean.class, "sync", false, "SYNC");
        public final static Property Date_of_birth = new Property(31, Integer.class, "date_of_birth", false, "DATE_OF_BIRTH");
        public final static Property Issue_date = new Property(32, Integer.class, "issue_date", false, "ISSUE_DATE");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to the entity, leaving it detached so its delete() throws.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryProfile_Passport and reused afterwards; guarded by
     * synchronizing on this DAO so that concurrent first calls build it only once.
     */
    private Query<ProfilePassport> profile_PassportQuery;

    /**
     * Leaves daoSession null, so entities loaded through this DAO cannot resolve their own DAO for
     * delete().
     */
    public ProfilePassportDao(DaoConfig config) {
        super(config);
    }
    
    public ProfilePassportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here as well as in the base class because attachEntity needs this concrete session
        // type to hand to each entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. "_id" uses AUTOINCREMENT, so
        // SQLite does not reuse ids of deleted rows. Booleans and dates are declared INTEGER
        // because bindValues writes them as 1/0 and as epoch milliseconds, and no column is
        // declared NOT NULL, so every field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_PASSPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"ISSUE_DATE_E\" TEXT," + // 1: issue_date_e
                "\"DATE_OF_BIRTH_E\" TEXT," + // 2: date_of_birth_e
                "\"EXPIRY_DATE_E\" TEXT," + // 3: expiry_date_e
                "\"LAST_UPDATED\" INTEGER," + // 4: last_updated
                "\"ISSUE_DATE_NEW\" INTEGER," + // 5: issue_date_new
                "\"DATE_OF_BIRTH_NEW\" INTEGER," + // 6: date_of_birth_new
                "\"EXPIRY_DATE_NEW\" INTEGER," + // 7: expiry_date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 8: last_updated_new
                "\"COUNTRY_OF_BIRTH_CODE\" TEXT," + // 9: country_of_birth_code
                "\"NATIONALITY_COUNTRY_CODE\" TEXT," + // 10: nationality_country_code
                "\"NATIONALITY\" TEXT," + // 11: nationality
                "\"ID_SERVER\" TEXT," + // 12: id_server
                "\"PROFILE_ID\" INTEGER," + // 13: profile_id
                "\"ALLOW_PRETRAVEL\" INTEGER," + // 14: allow_pretravel
                "\"PASSPORT_NO\" TEXT," + // 15: passport_no
                "\"EXPIRY_DATE\" INTEGER," + // 16: expiry_date
                "\"MOBILE_ID\" TEXT," + // 17: mobile_id
                "\"CODE\" TEXT," + // 18: code
                "\"GENDER\" TEXT," + // 19: gender
                "\"PLACE_OF_BIRTH\" TEXT," + // 20: place_of_birth
                "\"COUNTRY_OF_BIRTH\" TEXT," + // 21: country_of_birth
                "\"ISSUING_AUTHORITY\" TEXT," + // 22: issuing_authority
                "\"PLACE_OF_ISSUE\" TEXT," + // 23: place_of_issue
                "\"FIRST_NAME\" TEXT," + // 24: first_name
                "\"LAST_NAME\" TEXT," + // 25: last_name
                "\"PASSPORT_IMAGE_FIRST\" TEXT," + // 26: passportImage_first
                "\"PASSPORT_IMAGE_SECOND\" TEXT," + // 27: passportImage_second
                "\"PASSPORT_IMAGE_FIRST_ID\" TEXT," + // 28: passportImage_first_id
                "\"PASSPORT_IMAGE_SECOND_ID\" TEXT," + // 29: passportImage_second_id
                "\"SYNC\" INTEGER," + // 30: sync
                "\"DATE_OF_BIRTH\" INTEGER," + // 31: date_of_birth
                "\"ISSUE_DATE\" INTEGER);"); // 32: issue_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, so dropping a missing
        // table does nothing instead of raising an error; all stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_PASSPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfilePassport entity) {
        // greenDAO reuses prepared statements, so without clearing, a parameter skipped below for
        // a null field would keep the previous entity's value; after clearing, an unbound
        // parameter is NULL, which is how null fields reach the table.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one above the Properties ordinal: id (ordinal 0) goes to
        // 1 and issue_date (ordinal 32) to 33. A null id leaves parameter 1 unbound, so an insert
        // lets SQLite assign the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String issue_date_e = entity.getIssue_date_e();
        if (issue_date_e != null) {
            stmt.bindString(2, issue_date_e);
        }
 
        String date_of_birth_e = entity.getDate_of_birth_e();
        if (date_of_birth_e != null) {
            stmt.bindString(3, date_of_birth_e);
        }
 
        String expiry_date_e = entity.getExpiry_date_e();
        if (expiry_date_e != null) {
            stmt.bindString(4, expiry_date_e);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(5, last_updated);
        }
 
        java.util.Date issue_date_new = entity.getIssue_date_new();
        if (issue_date_new != null) {
            // Dates are stored as their millisecond value, so a Date of 1500 ms becomes the
            // INTEGER 1500, and readEntity rebuilds it with new Date(1500); precision finer than a
            // millisecond does not exist in Date, so nothing is lost.
            stmt.bindLong(6, issue_date_new.getTime());
        }
 
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            stmt.bindLong(7, date_of_birth_new.getTime());
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            stmt.bindLong(8, expiry_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(9, last_updated_new.getTime());
        }
 
        String country_of_birth_code = entity.getCountry_of_birth_code();
        if (country_of_birth_code != null) {
            stmt.bindString(10, country_of_birth_code);
        }
 
        String nationality_country_code = entity.getNationality_country_code();
        if (nationality_country_code != null) {
            stmt.bindString(11, nationality_country_code);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(12, nationality);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(13, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(14, profile_id);
        }
 
        Boolean allow_pretravel = entity.getAllow_pretravel();
        if (allow_pretravel != null) {
            // Boolean true is bound as 1 and false as 0; readEntity reads any non-zero value as
            // true, so a value of 2 written elsewhere would also load as true.
            stmt.bindLong(15, allow_pretravel ? 1L: 0L);
        }
 
        String passport_no = entity.getPassport_no();
        if (passport_no != null) {
            stmt.bindString(16, passport_no);
        }
 
        Integer expiry_date = entity.getExpiry_date();
        if (expiry_date != null) {
            stmt.bindLong(17, expiry_date);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(18, mobile_id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(19, code);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(20, gender);
        }
 
        String place_of_birth = entity.getPlace_of_birth();
        if (place_of_birth != null) {
            stmt.bindString(21, place_of_birth);
        }
 
        String country_of_birth = entity.getCountry_of_birth();
        if (country_of_birth != null) {
            stmt.bindString(22, country_of_birth);
        }
 
        String issuing_authority = entity.getIssuing_authority();
        if (issuing_authority != null) {
            stmt.bindString(23, issuing_authority);
        }
 
        String place_of_issue = entity.getPlace_of_issue();
        if (place_of_issue != null) {
            stmt.bindString(24, place_of_issue);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(25, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(26, last_name);
        }
 
        String passportImage_first = entity.getPassportImage_first();
        if (passportImage_first != null) {
            stmt.bindString(27, passportImage_first);
        }
 
        String passportImage_second = entity.getPassportImage_second();
        if (passportImage_second != null) {
            stmt.bindString(28, passportImage_second);
        }
 
        String passportImage_first_id = entity.getPassportImage_first_id();
        if (passportImage_first_id != null) {
            stmt.bindString(29, passportImage_first_id);
        }
 
        String passportImage_second_id = entity.getPassportImage_second_id();
        if (passportImage_second_id != null) {
            stmt.bindString(30, passportImage_second_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(31, sync ? 1L: 0L);
        }
 
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            stmt.bindLong(32, date_of_birth);
        }
 
        Integer issue_date = entity.getIssue_date();
        if (issue_date != null) {
            // Parameter 33 is the last of the 33 columns; a new column would take parameter 34
            // here and in the SQLiteStatement overload.
            stmt.bindLong(33, issue_date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfilePassport entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement
        // directly; both must bind the same values at the same indexes, or rows written through
        // one path would differ from rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String issue_date_e = entity.getIssue_date_e();
        if (issue_date_e != null) {
            stmt.bindString(2, issue_date_e);
        }
 
        String date_of_birth_e = entity.getDate_of_birth_e();
        if (date_of_birth_e != null) {
            stmt.bindString(3, date_of_birth_e);
        }
 
        String expiry_date_e = entity.getExpiry_date_e();
        if (expiry_date_e != null) {
            stmt.bindString(4, expiry_date_e);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(5, last_updated);
        }
 
        java.util.Date issue_date_new = entity.getIssue_date_new();
        if (issue_date_new != null) {
            stmt.bindLong(6, issue_date_new.getTime());
        }
 
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            stmt.bindLong(7, date_of_birth_new.getTime());
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            stmt.bindLong(8, expiry_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(9, last_updated_new.getTime());
        }
 
        String country_of_birth_code = entity.getCountry_of_birth_code();
        if (country_of_birth_code != null) {
            stmt.bindString(10, country_of_birth_code);
        }
 
        String nationality_country_code = entity.getNationality_country_code();
        if (nationality_country_code != null) {
            stmt.bindString(11, nationality_country_code);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(12, nationality);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(13, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(14, profile_id);
        }
 
        Boolean allow_pretravel = entity.getAllow_pretravel();
        if (allow_pretravel != null) {
            stmt.bindLong(15, allow_pretravel ? 1L: 0L);
        }
 
        String passport_no = entity.getPassport_no();
        if (passport_no != null) {
            stmt.bindString(16, passport_no);
        }
 
        Integer expiry_date = entity.getExpiry_date();
        if (expiry_date != null) {
            stmt.bindLong(17, expiry_date);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(18, mobile_id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(19, code);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(20, gender);
        }
 
        String place_of_birth = entity.getPlace_of_birth();
        if (place_of_birth != null) {
            stmt.bindString(21, place_of_birth);
        }
 
        String country_of_birth = entity.getCountry_of_birth();
        if (country_of_birth != null) {
            stmt.bindString(22, country_of_birth);
        }
 
        String issuing_authority = entity.getIssuing_authority();
        if (issuing_authority != null) {
            stmt.bindString(23, issuing_authority);
        }
 
        String place_of_issue = entity.getPlace_of_issue();
        if (place_of_issue != null) {
            stmt.bindString(24, place_of_issue);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(25, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(26, last_name);
        }
 
        String passportImage_first = entity.getPassportImage_first();
        if (passportImage_first != null) {
            stmt.bindString(27, passportImage_first);
        }
 
        String passportImage_second = entity.getPassportImage_second();
        if (passportImage_second != null) {
            stmt.bindString(28, passportImage_second);
        }
 
        String passportImage_first_id = entity.getPassportImage_first_id();
        if (passportImage_first_id != null) {
            stmt.bindString(29, passportImage_first_id);
        }
 
        String passportImage_second_id = entity.getPassportImage_second_id();
        if (passportImage_second_id != null) {
            stmt.bindString(30, passportImage_second_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(31, sync ? 1L: 0L);
        }
 
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            stmt.bindLong(32, date_of_birth);
        }
 
        Integer issue_date = entity.getIssue_date();
        if (issue_date != null) {
            stmt.bindLong(33, issue_date);
        }
    }

    @Override
    protected final void attachEntity(ProfilePassport entity) {
        // The base class handles its own bookkeeping first; then the entity receives the session,
        // which sets its myDao so that its delete() works.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null when "_id" is NULL; offset
        // is where this table's columns begin in the cursor row, which is 0 unless other columns
        // come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfilePassport readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing each column positionally to the 33-argument constructor,
        // so the order below must match that constructor and Properties. Every column is tested
        // with isNull first, because getLong or getInt on a NULL column returns 0 rather than
        // null; for example, a NULL PROFILE_ID stays null instead of becoming profile 0. Booleans
        // are read with getShort and compared with 0.
        ProfilePassport entity = new ProfilePassport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // issue_date_e
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date_of_birth_e
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expiry_date_e
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // last_updated
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // issue_date_new
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // date_of_birth_new
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // expiry_date_new
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // last_updated_new
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // country_of_birth_code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nationality_country_code
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nationality
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // id_server
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // profile_id
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // allow_pretravel
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // passport_no
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // expiry_date
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mobile_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // code
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // gender
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // place_of_birth
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // country_of_birth
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // issuing_authority
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // place_of_issue
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // first_name
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // last_name
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // passportImage_first
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // passportImage_second
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // passportImage_first_id
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // passportImage_second_id
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // sync
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // date_of_birth
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32) // issue_date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfilePassport entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, including resetting
        // fields to null where the column is NULL, so a refreshed entity holds exactly what the
        // row holds and keeps no earlier in-memory values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIssue_date_e(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate_of_birth_e(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpiry_date_e(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLast_updated(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIssue_date_new(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setDate_of_birth_new(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setExpiry_date_new(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setLast_updated_new(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setCountry_of_birth_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNationality_country_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNationality(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setId_server(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProfile_id(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setAllow_pretravel(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setPassport_no(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExpiry_date(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setMobile_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGender(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPlace_of_birth(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCountry_of_birth(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIssuing_authority(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPlace_of_issue(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFirst_name(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLast_name(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPassportImage_first(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPassportImage_second(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPassportImage_first_id(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPassportImage_second_id(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSync(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setDate_of_birth(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setIssue_date(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfilePassport entity, long rowId) {
        // Called after an insert with the SQLite row id, so the entity's id matches its row: an
        // insert that returns row id 42 sets id to 42, and later updates and deletes then address
        // row 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfilePassport entity) {
        // Returns null both for a null entity and for an entity that has not yet been inserted,
        // since the key is just the id field.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfilePassport entity) {
        // Unlike getKey this expects a non-null entity; it returns false for an entity whose id is
        // still null, such as one built with the no-argument constructor.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that loaded entities may be changed in place, which the
        // setters and the in-place readEntity overload support.
        return true;
    }
    
    /** Internal query to resolve the "passport" to-many relationship of Profile. */
    public List<ProfilePassport> _queryProfile_Passport(Long profile_id) {
        // Locks only around the lazy build; after that, each call works on its own per-thread
        // copy, so the lock is held briefly.
        synchronized (this) {
            if (profile_PassportQuery == null) {
                QueryBuilder<ProfilePassport> queryBuilder = queryBuilder();
                // The null is only a placeholder for the one query parameter, which setParameter
                // replaces on every call below.
                queryBuilder.where(Properties.Profile_id.eq(null));
                profile_PassportQuery = queryBuilder.build();
            }
        }
        // The cached Query must not have its parameters changed from several threads at once, so
        // each thread gets its own instance, and one thread's profile id cannot leak into another
        // thread's result.
        Query<ProfilePassport> query = profile_PassportQuery.forCurrentThread();
        // Parameter 0 is the PROFILE_ID comparison set up above; a null profile_id compares the
        // column with SQL NULL, which matches no row, so the result is then an empty list.
        query.setParameter(0, profile_id);
        // Runs the query and loads every matching row at once; an empty list means no passport row
        // carries this profile id.
        return query.list();
    }

}
