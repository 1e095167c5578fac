/*
 * Maps ProfileVisa objects to rows of the PROFILE_VISA table for greenDAO's AbstractDao, which
 * calls the overrides here during inserts, updates, loads and deletes. Writing goes through the
 * two bindValues overloads, which turn each field into a 1-based statement parameter. Reading goes
 * through readKey and the two readEntity methods, which turn cursor columns back into fields. One
 * column order, ordinals 0 to 40, is shared by Properties, createTable, the bind indexes (ordinal
 * plus one) and the cursor offsets, so adding or moving a column means changing all of them
 * together. This DAO also keeps the session and hands it to each entity it attaches, which is what
 * lets ProfileVisa update and delete itself.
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
 * DAO for table "PROFILE_VISA".
*/
public class ProfileVisaDao extends AbstractDao<ProfileVisa, Long> {

    /**
     * Same name as the one quoted in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "PROFILE_VISA";

    /**
     * Properties of entity ProfileVisa.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Only Id is flagged as the key, and it maps to _id rather than to an upper-case column
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Date properties map to INTEGER columns holding epoch milliseconds, the form in which
         * bindValues writes them.
         */
        public final static Property Expiry_date_new = new Property(1, java.util.Date.class, "expiry_date_new", false, "EXPIRY_DATE_NEW");
        public final static Property Last_updated_new = new Property(2, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property From_date_new = new Property(3, java.util.Date.class, "from_date_new", false, "FROM_DATE_NEW");
        public final static Property Date_of_birth_e = new Property(4, String.class, "date_of_birth_e", false, "DATE_OF_BIRTH_E");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Last_updated = new Property(6, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Passport_id = new Property(7, Long.class, "passport_id", false, "PASSPORT_ID");
        public final static Property Nationality_country_code = new Property(8, String.class, "nationality_country_code", false, "NATIONALITY_COUNTRY_CODE");
        public final static Property Valid_for_country_code = new Property(9, String.class, "valid_for_country_code", false, "VALID_FOR_COUNTRY_CODE");
        public final static Property From_date = new Property(10, Integer.class, "from_date", false, "FROM_DATE");
        public final static Property Issue_date_new = new Property(11, java.util.Date.class, "issue_date_new", false, "ISSUE_DATE_NEW");
        public final static Property Enter_before_new = new Property(12, java.util.Date.class, "enter_before_new", false, "ENTER_BEFORE_NEW");
        public final static Property Date_of_birth_new = new Property(13, java.util.Date.class, "date_of_birth_new", false, "DATE_OF_BIRTH_NEW");
        public final static Property Expiry_date = new Property(14, Integer.class, "expiry_date", false, "EXPIRY_DATE");
        /**
         * The column that _queryProfile_Visa filters on.
         */
        public final static Property Profile_id = new Property(15, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Passport_no = new Property(16, String.class, "passport_no", false, "PASSPORT_NO");
        public final static Property Id_server = new Property(17, String.class, "id_server", false, "ID_SERVER");
        public final static Property Valid_for = new Property(18, String.class, "valid_for", false, "VALID_FOR");
        public final static Property Visa_no = new Property(19, String.class, "visa_no", false, "VISA_NO");
        public final static Property Number_of_entries = new Property(20, String.class, "number_of_entries", false, "NUMBER_OF_ENTRIES");
        public final static Property Mobile_id = new Property(21, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Control_number = new Property(22, String.class, "control_number", false, "CONTROL_NUMBER");
        public final static Property Category = new Property(23, String.class, "category", false, "CATEGORY");
        public final static Property Visa_class = new Property(24, String.class, "visa_class", false, "VISA_CLASS");
        public final static Property First_name = new Property(25, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(26, String.class, "last_name", false, "LAST_NAME");
        public final static Property Issuing_authority = new Property(27, String.class, "issuing_authority", false, "ISSUING_AUTHORITY");
        public final static Property Gender = new Property(28, String.class, "gender", false, "GENDER");
        public final static Property Nationality = new Property(29, String.class, "nationality", false, "NATIONALITY");
        public final static Property Duration = new Property(30, String.class, "duration", false, "DURATION");
        public final static Property Annotation = new Property(31, String.class, "annotation", false, "ANNOTATION");
        public final static Property Remark = new Property(32, String.class, "remark", false, "REMARK");
        /**
         * Field names keep their mixed case, while the column names split it with an underscore,
         * so visaImage_first maps to VISA_IMAGE_FIRST.
         */
        public final static Property VisaImage_first = new Property(33, String.class, "visaImage_first", false, "VISA_IMAGE_FIRST");
        public final static Property VisaImage_second = new Property(34, String.class, "visaImage_second", false, "VISA_IMAGE_SECOND");
        public final static Property VisaImage_first_id = new Property(35, String.class, "visaImage_first_id", false, "VISA_IMAGE_FIRST_ID");
        public final static Property VisaImage_second_id = new Property(36, String.class, "visaImage_second_id", false, "VISA_IMAGE_SECOND_ID");
        /**
         * A Boolean stored as INTEGER 1 or 0.
         */
        public final static Property Sync = new Property(37, Boolean.class, "sync", false, "SYNC");
        public final static Property Date_of_birth = new Property(38, Integer.class, "date_of_birth", false, "DATE_OF_BIRTH");
        public final static Property Enter_before = new Property(39, Integer.class, "enter_before", false, "ENTER_BEFORE");
        /**
         * The highest ordinal is 40, so a row has 41 columns and the last bind index is 41.
         */
        public final static Property Issue_date = new Property(40, Integer.class, "issue_date", false, "ISSUE_DATE");
    }

    /**
     * Session handed to every entity in attachEntity. It stays null when the single-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Cached per-profile query, built on first use while holding the lock on this DAO.
     */
    private Query<ProfileVisa> profile_VisaQuery;

    /**
     * Without a session, attachEntity passes null to each entity, leaving it detached, so its
     * update and delete throw DaoException.
     */
    public ProfileVisaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session as well as passing it to the base class, because
     * attachEntity reads it from this field.
     */
    public ProfileVisaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gets IF NOT EXISTS, making a repeated call a no-op
        // on an existing table. With false, a repeated call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 40. _id as INTEGER PRIMARY KEY aliases SQLite's
        // rowid, and AUTOINCREMENT stops ids of deleted rows from being reused. Dates, Integers,
        // Longs and the Boolean all use INTEGER, every other column is TEXT, and none is declared
        // NOT NULL, so any field may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_VISA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"EXPIRY_DATE_NEW\" INTEGER," + // 1: expiry_date_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 2: last_updated_new
                "\"FROM_DATE_NEW\" INTEGER," + // 3: from_date_new
                "\"DATE_OF_BIRTH_E\" TEXT," + // 4: date_of_birth_e
                "\"TYPE\" TEXT," + // 5: type
                "\"LAST_UPDATED\" INTEGER," + // 6: last_updated
                "\"PASSPORT_ID\" INTEGER," + // 7: passport_id
                "\"NATIONALITY_COUNTRY_CODE\" TEXT," + // 8: nationality_country_code
                "\"VALID_FOR_COUNTRY_CODE\" TEXT," + // 9: valid_for_country_code
                "\"FROM_DATE\" INTEGER," + // 10: from_date
                "\"ISSUE_DATE_NEW\" INTEGER," + // 11: issue_date_new
                "\"ENTER_BEFORE_NEW\" INTEGER," + // 12: enter_before_new
                "\"DATE_OF_BIRTH_NEW\" INTEGER," + // 13: date_of_birth_new
                "\"EXPIRY_DATE\" INTEGER," + // 14: expiry_date
                "\"PROFILE_ID\" INTEGER," + // 15: profile_id
                "\"PASSPORT_NO\" TEXT," + // 16: passport_no
                "\"ID_SERVER\" TEXT," + // 17: id_server
                "\"VALID_FOR\" TEXT," + // 18: valid_for
                "\"VISA_NO\" TEXT," + // 19: visa_no
                "\"NUMBER_OF_ENTRIES\" TEXT," + // 20: number_of_entries
                "\"MOBILE_ID\" TEXT," + // 21: mobile_id
                "\"CONTROL_NUMBER\" TEXT," + // 22: control_number
                "\"CATEGORY\" TEXT," + // 23: category
                "\"VISA_CLASS\" TEXT," + // 24: visa_class
                "\"FIRST_NAME\" TEXT," + // 25: first_name
                "\"LAST_NAME\" TEXT," + // 26: last_name
                "\"ISSUING_AUTHORITY\" TEXT," + // 27: issuing_authority
                "\"GENDER\" TEXT," + // 28: gender
                "\"NATIONALITY\" TEXT," + // 29: nationality
                "\"DURATION\" TEXT," + // 30: duration
                "\"ANNOTATION\" TEXT," + // 31: annotation
                "\"REMARK\" TEXT," + // 32: remark
                "\"VISA_IMAGE_FIRST\" TEXT," + // 33: visaImage_first
                "\"VISA_IMAGE_SECOND\" TEXT," + // 34: visaImage_second
                "\"VISA_IMAGE_FIRST_ID\" TEXT," + // 35: visaImage_first_id
                "\"VISA_IMAGE_SECOND_ID\" TEXT," + // 36: visaImage_second_id
                "\"SYNC\" INTEGER," + // 37: sync
                "\"DATE_OF_BIRTH\" INTEGER," + // 38: date_of_birth
                "\"ENTER_BEFORE\" INTEGER," + // 39: enter_before
                "\"ISSUE_DATE\" INTEGER);"); // 40: issue_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_VISA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileVisa entity) {
        // The statement is reused across entities, so earlier values are cleared. Each null field
        // below is skipped and so stays bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Ordinal 0 binds at index 1, and every later field binds at its ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            // Dates go in as epoch milliseconds, so a Date of 86400000 ms is stored as 86400000.
            stmt.bindLong(2, expiry_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            // last_updated_new binds at 3, while its Integer partner last_updated binds at 7. The
            // two are written independently.
            stmt.bindLong(3, last_updated_new.getTime());
        }
 
        java.util.Date from_date_new = entity.getFrom_date_new();
        if (from_date_new != null) {
            stmt.bindLong(4, from_date_new.getTime());
        }
 
        String date_of_birth_e = entity.getDate_of_birth_e();
        if (date_of_birth_e != null) {
            // date_of_birth_e is bound as text at index 5.
            stmt.bindString(5, date_of_birth_e);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            // Integer values are widened to long for binding, and readEntity reads them back with
            // getInt.
            stmt.bindLong(7, last_updated);
        }
 
        Long passport_id = entity.getPassport_id();
        if (passport_id != null) {
            // passport_id is a Long bound unchanged, at ordinal 7 and index 8.
            stmt.bindLong(8, passport_id);
        }
 
        String nationality_country_code = entity.getNationality_country_code();
        if (nationality_country_code != null) {
            // The country-code strings at indexes 9 and 10 are stored as given, with no format
            // check here.
            stmt.bindString(9, nationality_country_code);
        }
 
        String valid_for_country_code = entity.getValid_for_country_code();
        if (valid_for_country_code != null) {
            stmt.bindString(10, valid_for_country_code);
        }
 
        Integer from_date = entity.getFrom_date();
        if (from_date != null) {
            // from_date sits at ordinal 10, so it binds at index 11.
            stmt.bindLong(11, from_date);
        }
 
        java.util.Date issue_date_new = entity.getIssue_date_new();
        if (issue_date_new != null) {
            // issue_date_new binds at 12, far from its Integer partner issue_date at 41.
            stmt.bindLong(12, issue_date_new.getTime());
        }
 
        java.util.Date enter_before_new = entity.getEnter_before_new();
        if (enter_before_new != null) {
            // enter_before_new at 13 and enter_before at 40 are separate columns, each written
            // only from its own field.
            stmt.bindLong(13, enter_before_new.getTime());
        }
 
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            // date_of_birth_new, ordinal 13, binds at 14 as milliseconds.
            stmt.bindLong(14, date_of_birth_new.getTime());
        }
 
        Integer expiry_date = entity.getExpiry_date();
        if (expiry_date != null) {
            // expiry_date is the Integer partner of expiry_date_new, which binds at 2, and is
            // written independently of it.
            stmt.bindLong(15, expiry_date);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            // profile_id at index 16 is the value _queryProfile_Visa later matches.
            stmt.bindLong(16, profile_id);
        }
 
        String passport_no = entity.getPassport_no();
        if (passport_no != null) {
            // passport_no is text at 17, separate from the numeric passport_id at 8.
            stmt.bindString(17, passport_no);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(18, id_server);
        }
 
        String valid_for = entity.getValid_for();
        if (valid_for != null) {
            stmt.bindString(19, valid_for);
        }
 
        String visa_no = entity.getVisa_no();
        if (visa_no != null) {
            // Strings are bound as given, so an empty string is stored as empty text, not NULL.
            stmt.bindString(20, visa_no);
        }
 
        String number_of_entries = entity.getNumber_of_entries();
        if (number_of_entries != null) {
            stmt.bindString(21, number_of_entries);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            // mobile_id at 22 and id_server at 18 are independent text columns, and neither serves
            // as the primary key.
            stmt.bindString(22, mobile_id);
        }
 
        String control_number = entity.getControl_number();
        if (control_number != null) {
            stmt.bindString(23, control_number);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(24, category);
        }
 
        String visa_class = entity.getVisa_class();
        if (visa_class != null) {
            stmt.bindString(25, visa_class);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            // The name fields at 26 and 27 are stored exactly as given, with no trimming or case
            // change.
            stmt.bindString(26, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(27, last_name);
        }
 
        String issuing_authority = entity.getIssuing_authority();
        if (issuing_authority != null) {
            stmt.bindString(28, issuing_authority);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(29, gender);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(30, nationality);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(31, duration);
        }
 
        String annotation = entity.getAnnotation();
        if (annotation != null) {
            stmt.bindString(32, annotation);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(33, remark);
        }
 
        String visaImage_first = entity.getVisaImage_first();
        if (visaImage_first != null) {
            // The four image fields occupy indexes 34 to 37, in the order visaImage_first,
            // visaImage_second, then their _id companions.
            stmt.bindString(34, visaImage_first);
        }
 
        String visaImage_second = entity.getVisaImage_second();
        if (visaImage_second != null) {
            stmt.bindString(35, visaImage_second);
        }
 
        String visaImage_first_id = entity.getVisaImage_first_id();
        if (visaImage_first_id != null) {
            stmt.bindString(36, visaImage_first_id);
        }
 
        String visaImage_second_id = entity.getVisaImage_second_id();
        if (visaImage_second_id != null) {
            stmt.bindString(37, visaImage_second_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true binds as 1 and false as 0, at index 38.
            stmt.bindLong(38, sync ? 1L: 0L);
        }
 
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            // date_of_birth at 39 is an Integer column, apart from date_of_birth_new at 14 and the
            // text date_of_birth_e at 5.
            stmt.bindLong(39, date_of_birth);
        }
 
        Integer enter_before = entity.getEnter_before();
        if (enter_before != null) {
            stmt.bindLong(40, enter_before);
        }
 
        Integer issue_date = entity.getIssue_date();
        if (issue_date != null) {
            // issue_date, ordinal 40, fills the last parameter, index 41.
            stmt.bindLong(41, issue_date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileVisa entity) {
        // Same bindings as the DatabaseStatement overload, but on a platform SQLiteStatement. Both
        // overloads must keep identical indexes, or rows written through one of them would read
        // back into the wrong fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL, so an insert lets SQLite assign a new row id.
            stmt.bindLong(1, id);
        }
 
        java.util.Date expiry_date_new = entity.getExpiry_date_new();
        if (expiry_date_new != null) {
            stmt.bindLong(2, expiry_date_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(3, last_updated_new.getTime());
        }
 
        java.util.Date from_date_new = entity.getFrom_date_new();
        if (from_date_new != null) {
            stmt.bindLong(4, from_date_new.getTime());
        }
 
        String date_of_birth_e = entity.getDate_of_birth_e();
        if (date_of_birth_e != null) {
            stmt.bindString(5, date_of_birth_e);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(7, last_updated);
        }
 
        Long passport_id = entity.getPassport_id();
        if (passport_id != null) {
            stmt.bindLong(8, passport_id);
        }
 
        String nationality_country_code = entity.getNationality_country_code();
        if (nationality_country_code != null) {
            stmt.bindString(9, nationality_country_code);
        }
 
        String valid_for_country_code = entity.getValid_for_country_code();
        if (valid_for_country_code != null) {
            stmt.bindString(10, valid_for_country_code);
        }
 
        Integer from_date = entity.getFrom_date();
        if (from_date != null) {
            stmt.bindLong(11, from_date);
        }
 
        java.util.Date issue_date_new = entity.getIssue_date_new();
        if (issue_date_new != null) {
            stmt.bindLong(12, issue_date_new.getTime());
        }
 
        java.util.Date enter_before_new = entity.getEnter_before_new();
        if (enter_before_new != null) {
            stmt.bindLong(13, enter_before_new.getTime());
        }
 
        java.util.Date date_of_birth_new = entity.getDate_of_birth_new();
        if (date_of_birth_new != null) {
            stmt.bindLong(14, date_of_birth_new.getTime());
        }
 
        Integer expiry_date = entity.getExpiry_date();
        if (expiry_date != null) {
            stmt.bindLong(15, expiry_date);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            // A null profile_id stores NULL, and since NULL never equals a bound value in SQL,
            // _queryProfile_Visa then never returns this visa.
            stmt.bindLong(16, profile_id);
        }
 
        String passport_no = entity.getPassport_no();
        if (passport_no != null) {
            stmt.bindString(17, passport_no);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(18, id_server);
        }
 
        String valid_for = entity.getValid_for();
        if (valid_for != null) {
            stmt.bindString(19, valid_for);
        }
 
        String visa_no = entity.getVisa_no();
        if (visa_no != null) {
            stmt.bindString(20, visa_no);
        }
 
        String number_of_entries = entity.getNumber_of_entries();
        if (number_of_entries != null) {
            stmt.bindString(21, number_of_entries);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(22, mobile_id);
        }
 
        String control_number = entity.getControl_number();
        if (control_number != null) {
            stmt.bindString(23, control_number);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(24, category);
        }
 
        String visa_class = entity.getVisa_class();
        if (visa_class != null) {
            stmt.bindString(25, visa_class);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(26, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(27, last_name);
        }
 
        String issuing_authority = entity.getIssuing_authority();
        if (issuing_authority != null) {
            stmt.bindString(28, issuing_authority);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(29, gender);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(30, nationality);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(31, duration);
        }
 
        String annotation = entity.getAnnotation();
        if (annotation != null) {
            stmt.bindString(32, annotation);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(33, remark);
        }
 
        String visaImage_first = entity.getVisaImage_first();
        if (visaImage_first != null) {
            stmt.bindString(34, visaImage_first);
        }
 
        String visaImage_second = entity.getVisaImage_second();
        if (visaImage_second != null) {
            stmt.bindString(35, visaImage_second);
        }
 
        String visaImage_first_id = entity.getVisaImage_first_id();
        if (visaImage_first_id != null) {
            stmt.bindString(36, visaImage_first_id);
        }
 
        String visaImage_second_id = entity.getVisaImage_second_id();
        if (visaImage_second_id != null) {
            stmt.bindString(37, visaImage_second_id);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(38, sync ? 1L: 0L);
        }
 
        Integer date_of_birth = entity.getDate_of_birth();
        if (date_of_birth != null) {
            stmt.bindLong(39, date_of_birth);
        }
 
        Integer enter_before = entity.getEnter_before();
        if (enter_before != null) {
            stmt.bindLong(40, enter_before);
        }
 
        Integer issue_date = entity.getIssue_date();
        if (issue_date != null) {
            // Index 41 here must stay equal to the column count in createTable.
            stmt.bindLong(41, issue_date);
        }
    }

    @Override
    protected final void attachEntity(ProfileVisa entity) {
        // Calls the base hook, then hands the entity the session, so its myDao becomes this
        // session's ProfileVisaDao. With a null daoSession the entity ends up detached.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, returning null for NULL, so a key can be obtained
        // without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileVisa readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 41 columns starting at offset, so with offset 0 issue_date
        // comes from column 40. NULL columns become null rather than 0, false or epoch 0. Date
        // columns rebuild a Date from milliseconds, sync reads true for any non-zero value so 2
        // reads as true, and Integer columns go through getInt. This method attaches no session.
        ProfileVisa entity = new ProfileVisa( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // expiry_date_new
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // last_updated_new
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // from_date_new
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date_of_birth_e
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // last_updated
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // passport_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nationality_country_code
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // valid_for_country_code
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // from_date
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // issue_date_new
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // enter_before_new
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // date_of_birth_new
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // expiry_date
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // profile_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // passport_no
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // id_server
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // valid_for
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // visa_no
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // number_of_entries
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // mobile_id
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // control_number
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // category
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // visa_class
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // first_name
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // last_name
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // issuing_authority
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // gender
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // nationality
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // duration
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // annotation
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // remark
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // visaImage_first
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // visaImage_second
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // visaImage_first_id
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // visaImage_second_id
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // sync
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // date_of_birth
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // enter_before
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40) // issue_date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileVisa entity, int offset) {
        // Overwrites every field of an existing entity in place, setting fields to null where
        // their column is NULL. The session link is left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpiry_date_new(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLast_updated_new(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setFrom_date_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setDate_of_birth_e(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLast_updated(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPassport_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setNationality_country_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setValid_for_country_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFrom_date(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIssue_date_new(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setEnter_before_new(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setDate_of_birth_new(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setExpiry_date(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setProfile_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setPassport_no(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setId_server(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setValid_for(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVisa_no(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNumber_of_entries(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMobile_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setControl_number(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCategory(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVisa_class(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFirst_name(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLast_name(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIssuing_authority(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setGender(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setNationality(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDuration(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAnnotation(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRemark(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setVisaImage_first(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setVisaImage_second(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setVisaImage_first_id(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setVisaImage_second_id(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // Any non-zero stored value becomes true.
        entity.setSync(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setDate_of_birth(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setEnter_before(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setIssue_date(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileVisa entity, long rowId) {
        // Because _id aliases the rowid, the id returned by the insert becomes the primary key.
        // Setting it here lets a later update or delete find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileVisa entity) {
        // A null entity gives null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileVisa entity) {
        // Unlike getKey, this needs a non-null entity, because a null one throws
        // NullPointerException. It returns true once the id is set, for example after an insert or
        // a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity write through.
        return true;
    }
    
    /** Internal query to resolve the "visa" to-many relationship of Profile. */
    public List<ProfileVisa> _queryProfile_Visa(Long profile_id) {
        // The lock ensures only one thread builds the shared query when several make their first
        // call at once.
        synchronized (this) {
            if (profile_VisaQuery == null) {
                QueryBuilder<ProfileVisa> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at parameter index 0, which setParameter fills on
                // each call.
                queryBuilder.where(Properties.Profile_id.eq(null));
                profile_VisaQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so one thread's setParameter
        // cannot change the value another thread's query uses.
        Query<ProfileVisa> query = profile_VisaQuery.forCurrentThread();
        query.setParameter(0, profile_id);
        // Lists every visa whose PROFILE_ID equals profile_id, or an empty list when none matches.
        return query.list();
    }

}
