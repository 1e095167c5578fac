/*
 * Maps ProfileCardAndBank objects to and from rows of the PROFILE_CARD_AND_BANK SQLite table on
 * behalf of greenDAO's AbstractDao, which drives the calls. createTable and dropTable handle the
 * schema, and the two bindValues methods copy an entity into a prepared insert or update
 * statement. readEntity and readKey turn cursor rows back into objects, and updateKeyAfterInsert
 * copies the new row id into the entity. Every mapping depends on one fixed column order, ordinal
 * 0 for _id through 36 for LOGIN_ADDRESS; the Properties constants, the CREATE TABLE text, the
 * 1-based bind indices and the 0-based cursor offsets must all share it. Attached entities receive
 * this DAO's session so they can delete themselves, and _queryProfile_CardBank serves per-profile
 * lookups through one cached query.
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
 * DAO for table "PROFILE_CARD_AND_BANK".
*/
public class ProfileCardAndBankDao extends AbstractDao<ProfileCardAndBank, Long> {

    /**
     * Table name exposed to callers; the SQL strings below repeat it literally, so renaming the
     * table means changing them as well.
     */
    public static final String TABLENAME = "PROFILE_CARD_AND_BANK";

    /**
     * Properties of entity ProfileCardAndBank.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the column ordinal, Java type, field name, a primary-key flag and
         * the column name. Only Id is flagged as the key, and its column is named _id rather than
         * ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Valid_thru_e = new Property(1, String.class, "valid_thru_e", false, "VALID_THRU_E");
        public final static Property Last_updated = new Property(2, Integer.class, "last_updated", false, "LAST_UPDATED");
        /**
         * Declared as Date, but the column is INTEGER because the binding code stores epoch
         * milliseconds.
         */
        public final static Property Valid_thru_new = new Property(3, java.util.Date.class, "valid_thru_new", false, "VALID_THRU_NEW");
        public final static Property Last_updated_new = new Property(4, java.util.Date.class, "last_updated_new", false, "LAST_UPDATED_NEW");
        public final static Property Name_on_card = new Property(5, String.class, "name_on_card", false, "NAME_ON_CARD");
        public final static Property Card_image_first = new Property(6, String.class, "card_image_first", false, "CARD_IMAGE_FIRST");
        public final static Property Card_image_second = new Property(7, String.class, "card_image_second", false, "CARD_IMAGE_SECOND");
        public final static Property Card_image_first_id = new Property(8, String.class, "card_image_first_id", false, "CARD_IMAGE_FIRST_ID");
        public final static Property Card_image_second_id = new Property(9, String.class, "card_image_second_id", false, "CARD_IMAGE_SECOND_ID");
        public final static Property Entry_type = new Property(10, String.class, "entry_type", false, "ENTRY_TYPE");
        public final static Property Id_server = new Property(11, String.class, "id_server", false, "ID_SERVER");
        /**
         * Column used as the filter by _queryProfile_CardBank.
         */
        public final static Property Profile_id = new Property(12, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Card_type = new Property(13, String.class, "card_type", false, "CARD_TYPE");
        public final static Property Card_number = new Property(14, String.class, "card_number", false, "CARD_NUMBER");
        /**
         * Declared Boolean, backed by an INTEGER column that holds 1 or 0.
         */
        public final static Property Sync = new Property(15, Boolean.class, "sync", false, "SYNC");
        public final static Property Valid_thru = new Property(16, Integer.class, "valid_thru", false, "VALID_THRU");
        public final static Property Card_company = new Property(17, String.class, "card_company", false, "CARD_COMPANY");
        public final static Property Mobile_id = new Property(18, String.class, "mobile_id", false, "MOBILE_ID");
        public final static Property Issuing_bank = new Property(19, String.class, "issuing_bank", false, "ISSUING_BANK");
        public final static Property Issuing_country = new Property(20, String.class, "issuing_country", false, "ISSUING_COUNTRY");
        public final static Property Currency = new Property(21, String.class, "currency", false, "CURRENCY");
        public final static Property Contact_no = new Property(22, String.class, "contact_no", false, "CONTACT_NO");
        public final static Property Hotline_no = new Property(23, String.class, "hotline_no", false, "HOTLINE_NO");
        public final static Property Bic_code = new Property(24, String.class, "bic_code", false, "BIC_CODE");
        public final static Property Bank_code = new Property(25, String.class, "bank_code", false, "BANK_CODE");
        public final static Property Bank_address = new Property(26, String.class, "bank_address", false, "BANK_ADDRESS");
        public final static Property Bank_country = new Property(27, String.class, "bank_country", false, "BANK_COUNTRY");
        public final static Property Bank_account_name = new Property(28, String.class, "bank_account_name", false, "BANK_ACCOUNT_NAME");
        public final static Property Bank_account_no = new Property(29, String.class, "bank_account_no", false, "BANK_ACCOUNT_NO");
        public final static Property Credit_limit = new Property(30, String.class, "credit_limit", false, "CREDIT_LIMIT");
        public final static Property Cvv = new Property(31, String.class, "cvv", false, "CVV");
        public final static Property Card_credit_code = new Property(32, String.class, "card_credit_code", false, "CARD_CREDIT_CODE");
        public final static Property Bank_name = new Property(33, String.class, "bank_name", false, "BANK_NAME");
        public final static Property Online_banking_number = new Property(34, String.class, "online_banking_number", false, "ONLINE_BANKING_NUMBER");
        public final static Property Username = new Property(35, String.class, "username", false, "USERNAME");
        /**
         * Ordinal 36 is the last, so the table has 37 columns, bind indices run from 1 to 37 and
         * cursor offsets from offset + 0 to offset + 36.
         */
        public final static Property Login_address = new Property(36, String.class, "login_address", false, "LOGIN_ADDRESS");
    }

    /**
     * Null when the single-argument constructor is used. In that case attachEntity hands entities
     * a null session and they cannot delete themselves.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first call to _queryProfile_CardBank and reused afterwards; creation is
     * guarded by synchronizing on this DAO.
     */
    private Query<ProfileCardAndBank> profile_CardBankQuery;

    /**
     * Creates a DAO without a session; entities attached through it stay detached as far as
     * delete() is concerned.
     */
    public ProfileCardAndBankDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can pass it on to each entity it attaches.
     */
    public ProfileCardAndBankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order. _id is INTEGER PRIMARY KEY AUTOINCREMENT,
        // so it is the SQLite rowid and a NULL bound to it on insert receives the next value. No
        // other column carries a NOT NULL constraint, which matches the all-nullable entity
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_CARD_AND_BANK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"VALID_THRU_E\" TEXT," + // 1: valid_thru_e
                "\"LAST_UPDATED\" INTEGER," + // 2: last_updated
                "\"VALID_THRU_NEW\" INTEGER," + // 3: valid_thru_new
                "\"LAST_UPDATED_NEW\" INTEGER," + // 4: last_updated_new
                "\"NAME_ON_CARD\" TEXT," + // 5: name_on_card
                "\"CARD_IMAGE_FIRST\" TEXT," + // 6: card_image_first
                "\"CARD_IMAGE_SECOND\" TEXT," + // 7: card_image_second
                "\"CARD_IMAGE_FIRST_ID\" TEXT," + // 8: card_image_first_id
                "\"CARD_IMAGE_SECOND_ID\" TEXT," + // 9: card_image_second_id
                "\"ENTRY_TYPE\" TEXT," + // 10: entry_type
                "\"ID_SERVER\" TEXT," + // 11: id_server
                "\"PROFILE_ID\" INTEGER," + // 12: profile_id
                "\"CARD_TYPE\" TEXT," + // 13: card_type
                "\"CARD_NUMBER\" TEXT," + // 14: card_number
                "\"SYNC\" INTEGER," + // 15: sync
                "\"VALID_THRU\" INTEGER," + // 16: valid_thru
                "\"CARD_COMPANY\" TEXT," + // 17: card_company
                "\"MOBILE_ID\" TEXT," + // 18: mobile_id
                "\"ISSUING_BANK\" TEXT," + // 19: issuing_bank
                "\"ISSUING_COUNTRY\" TEXT," + // 20: issuing_country
                "\"CURRENCY\" TEXT," + // 21: currency
                "\"CONTACT_NO\" TEXT," + // 22: contact_no
                "\"HOTLINE_NO\" TEXT," + // 23: hotline_no
                "\"BIC_CODE\" TEXT," + // 24: bic_code
                "\"BANK_CODE\" TEXT," + // 25: bank_code
                "\"BANK_ADDRESS\" TEXT," + // 26: bank_address
                "\"BANK_COUNTRY\" TEXT," + // 27: bank_country
                "\"BANK_ACCOUNT_NAME\" TEXT," + // 28: bank_account_name
                "\"BANK_ACCOUNT_NO\" TEXT," + // 29: bank_account_no
                "\"CREDIT_LIMIT\" TEXT," + // 30: credit_limit
                "\"CVV\" TEXT," + // 31: cvv
                "\"CARD_CREDIT_CODE\" TEXT," + // 32: card_credit_code
                "\"BANK_NAME\" TEXT," + // 33: bank_name
                "\"ONLINE_BANKING_NUMBER\" TEXT," + // 34: online_banking_number
                "\"USERNAME\" TEXT," + // 35: username
                "\"LOGIN_ADDRESS\" TEXT);"); // 36: login_address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent succeeds quietly instead of
        // raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_CARD_AND_BANK\"";
        db.execSQL(sql);
    }

    /**
     * Called by AbstractDao to fill a prepared insert or update statement from one entity. It only
     * binds values; executing the statement is left to the caller.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileCardAndBank entity) {
        // Statements are reused across entities, so earlier bindings are cleared first. Any
        // parameter left unbound below is NULL, which is how a null field becomes SQL NULL rather
        // than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based and one above the Property ordinal: id (ordinal 0) binds at
            // 1, card_number (ordinal 14) at 15 and login_address (ordinal 36) at 37. A null id
            // leaves parameter 1 as NULL, so SQLite assigns the key.
            stmt.bindLong(1, id);
        }
 
        String valid_thru_e = entity.getValid_thru_e();
        if (valid_thru_e != null) {
            stmt.bindString(2, valid_thru_e);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(3, last_updated);
        }
 
        java.util.Date valid_thru_new = entity.getValid_thru_new();
        if (valid_thru_new != null) {
            // Dates are stored as getTime() milliseconds; readEntity rebuilds them with new
            // Date(long).
            stmt.bindLong(4, valid_thru_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(5, last_updated_new.getTime());
        }
 
        String name_on_card = entity.getName_on_card();
        if (name_on_card != null) {
            stmt.bindString(6, name_on_card);
        }
 
        String card_image_first = entity.getCard_image_first();
        if (card_image_first != null) {
            stmt.bindString(7, card_image_first);
        }
 
        String card_image_second = entity.getCard_image_second();
        if (card_image_second != null) {
            stmt.bindString(8, card_image_second);
        }
 
        String card_image_first_id = entity.getCard_image_first_id();
        if (card_image_first_id != null) {
            stmt.bindString(9, card_image_first_id);
        }
 
        String card_image_second_id = entity.getCard_image_second_id();
        if (card_image_second_id != null) {
            stmt.bindString(10, card_image_second_id);
        }
 
        String entry_type = entity.getEntry_type();
        if (entry_type != null) {
            stmt.bindString(11, entry_type);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(12, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            // profile_id binds at 13 as a long; this is the value that _queryProfile_CardBank
            // later matches.
            stmt.bindLong(13, profile_id);
        }
 
        String card_type = entity.getCard_type();
        if (card_type != null) {
            stmt.bindString(14, card_type);
        }
 
        String card_number = entity.getCard_number();
        if (card_number != null) {
            stmt.bindString(15, card_number);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true binds 1 and false binds 0; readEntity treats any non-zero value as true.
            stmt.bindLong(16, sync ? 1L: 0L);
        }
 
        Integer valid_thru = entity.getValid_thru();
        if (valid_thru != null) {
            stmt.bindLong(17, valid_thru);
        }
 
        String card_company = entity.getCard_company();
        if (card_company != null) {
            stmt.bindString(18, card_company);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(19, mobile_id);
        }
 
        String issuing_bank = entity.getIssuing_bank();
        if (issuing_bank != null) {
            stmt.bindString(20, issuing_bank);
        }
 
        String issuing_country = entity.getIssuing_country();
        if (issuing_country != null) {
            stmt.bindString(21, issuing_country);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(22, currency);
        }
 
        String contact_no = entity.getContact_no();
        if (contact_no != null) {
            stmt.bindString(23, contact_no);
        }
 
        String hotline_no = entity.getHotline_no();
        if (hotline_no != null) {
            stmt.bindString(24, hotline_no);
        }
 
        String bic_code = entity.getBic_code();
        if (bic_code != null) {
            stmt.bindString(25, bic_code);
        }
 
        String bank_code = entity.getBank_code();
        if (bank_code != null) {
            stmt.bindString(26, bank_code);
        }
 
        String bank_address = entity.getBank_address();
        if (bank_address != null) {
            stmt.bindString(27, bank_address);
        }
 
        String bank_country = entity.getBank_country();
        if (bank_country != null) {
            stmt.bindString(28, bank_country);
        }
 
        String bank_account_name = entity.getBank_account_name();
        if (bank_account_name != null) {
            stmt.bindString(29, bank_account_name);
        }
 
        String bank_account_no = entity.getBank_account_no();
        if (bank_account_no != null) {
            stmt.bindString(30, bank_account_no);
        }
 
        String credit_limit = entity.getCredit_limit();
        if (credit_limit != null) {
            stmt.bindString(31, credit_limit);
        }
 
        String cvv = entity.getCvv();
        if (cvv != null) {
            stmt.bindString(32, cvv);
        }
 
        String card_credit_code = entity.getCard_credit_code();
        if (card_credit_code != null) {
            stmt.bindString(33, card_credit_code);
        }
 
        String bank_name = entity.getBank_name();
        if (bank_name != null) {
            stmt.bindString(34, bank_name);
        }
 
        String online_banking_number = entity.getOnline_banking_number();
        if (online_banking_number != null) {
            stmt.bindString(35, online_banking_number);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(36, username);
        }
 
        String login_address = entity.getLogin_address();
        if (login_address != null) {
            // Last parameter, index 37, for the last column, LOGIN_ADDRESS.
            stmt.bindString(37, login_address);
        }
    }

    /**
     * Performs the same mapping as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. A change to one overload must be mirrored in the other, or rows written
     * through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileCardAndBank entity) {
        // Cleared for the same reason as in the other overload: unbound parameters must read as
        // NULL, not as leftovers from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String valid_thru_e = entity.getValid_thru_e();
        if (valid_thru_e != null) {
            stmt.bindString(2, valid_thru_e);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(3, last_updated);
        }
 
        java.util.Date valid_thru_new = entity.getValid_thru_new();
        if (valid_thru_new != null) {
            stmt.bindLong(4, valid_thru_new.getTime());
        }
 
        java.util.Date last_updated_new = entity.getLast_updated_new();
        if (last_updated_new != null) {
            stmt.bindLong(5, last_updated_new.getTime());
        }
 
        String name_on_card = entity.getName_on_card();
        if (name_on_card != null) {
            stmt.bindString(6, name_on_card);
        }
 
        String card_image_first = entity.getCard_image_first();
        if (card_image_first != null) {
            stmt.bindString(7, card_image_first);
        }
 
        String card_image_second = entity.getCard_image_second();
        if (card_image_second != null) {
            stmt.bindString(8, card_image_second);
        }
 
        String card_image_first_id = entity.getCard_image_first_id();
        if (card_image_first_id != null) {
            stmt.bindString(9, card_image_first_id);
        }
 
        String card_image_second_id = entity.getCard_image_second_id();
        if (card_image_second_id != null) {
            stmt.bindString(10, card_image_second_id);
        }
 
        String entry_type = entity.getEntry_type();
        if (entry_type != null) {
            stmt.bindString(11, entry_type);
        }
 
        String id_server = entity.getId_server();
        if (id_server != null) {
            stmt.bindString(12, id_server);
        }
 
        Long profile_id = entity.getProfile_id();
        if (profile_id != null) {
            stmt.bindLong(13, profile_id);
        }
 
        String card_type = entity.getCard_type();
        if (card_type != null) {
            stmt.bindString(14, card_type);
        }
 
        String card_number = entity.getCard_number();
        if (card_number != null) {
            stmt.bindString(15, card_number);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // Same 1 or 0 encoding as the other overload, so both paths produce rows that
            // readEntity decodes alike.
            stmt.bindLong(16, sync ? 1L: 0L);
        }
 
        Integer valid_thru = entity.getValid_thru();
        if (valid_thru != null) {
            stmt.bindLong(17, valid_thru);
        }
 
        String card_company = entity.getCard_company();
        if (card_company != null) {
            stmt.bindString(18, card_company);
        }
 
        String mobile_id = entity.getMobile_id();
        if (mobile_id != null) {
            stmt.bindString(19, mobile_id);
        }
 
        String issuing_bank = entity.getIssuing_bank();
        if (issuing_bank != null) {
            stmt.bindString(20, issuing_bank);
        }
 
        String issuing_country = entity.getIssuing_country();
        if (issuing_country != null) {
            stmt.bindString(21, issuing_country);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(22, currency);
        }
 
        String contact_no = entity.getContact_no();
        if (contact_no != null) {
            stmt.bindString(23, contact_no);
        }
 
        String hotline_no = entity.getHotline_no();
        if (hotline_no != null) {
            stmt.bindString(24, hotline_no);
        }
 
        String bic_code = entity.getBic_code();
        if (bic_code != null) {
            stmt.bindString(25, bic_code);
        }
 
        String bank_code = entity.getBank_code();
        if (bank_code != null) {
            stmt.bindString(26, bank_code);
        }
 
        String bank_address = entity.getBank_address();
        if (bank_address != null) {
            stmt.bindString(27, bank_address);
        }
 
        String bank_country = entity.getBank_country();
        if (bank_country != null) {
            stmt.bindString(28, bank_country);
        }
 
        String bank_account_name = entity.getBank_account_name();
        if (bank_account_name != null) {
            stmt.bindString(29, bank_account_name);
        }
 
        String bank_account_no = entity.getBank_account_no();
        if (bank_account_no != null) {
            stmt.bindString(30, bank_account_no);
        }
 
        String credit_limit = entity.getCredit_limit();
        if (credit_limit != null) {
            stmt.bindString(31, credit_limit);
        }
 
        String cvv = entity.getCvv();
        if (cvv != null) {
            stmt.bindString(32, cvv);
        }
 
        String card_credit_code = entity.getCard_credit_code();
        if (card_credit_code != null) {
            stmt.bindString(33, card_credit_code);
        }
 
        String bank_name = entity.getBank_name();
        if (bank_name != null) {
            stmt.bindString(34, bank_name);
        }
 
        String online_banking_number = entity.getOnline_banking_number();
        if (online_banking_number != null) {
            stmt.bindString(35, online_banking_number);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(36, username);
        }
 
        String login_address = entity.getLogin_address();
        if (login_address != null) {
            // Index 37 again closes the list, mirroring the other overload column for column.
            stmt.bindString(37, login_address);
        }
    }

    /**
     * Hooks attachment so every entity the DAO tracks also learns its session.
     */
    @Override
    protected final void attachEntity(ProfileCardAndBank entity) {
        // The superclass attaches the entity first; the session is passed on afterwards, which
        // caches this DAO in the entity for delete().
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key from a row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the segment that starts at offset; a NULL there
        // yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 37 columns of one cursor row; offset lets those columns start
     * anywhere within a wider row.
     */
    @Override
    public ProfileCardAndBank readEntity(Cursor cursor, int offset) {
        // Values are passed positionally: offset + n feeds the constructor parameter for ordinal
        // n, so with offset 0, CARD_NUMBER comes from column 14. Each column is tested with isNull
        // first because the typed getters cannot return null.
        ProfileCardAndBank entity = new ProfileCardAndBank( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // valid_thru_e
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // last_updated
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // valid_thru_new
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // last_updated_new
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name_on_card
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // card_image_first
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // card_image_second
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // card_image_first_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // card_image_second_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // entry_type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // id_server
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // profile_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // card_type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // card_number
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // sync
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // valid_thru
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // card_company
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mobile_id
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // issuing_bank
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // issuing_country
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // currency
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // contact_no
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // hotline_no
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // bic_code
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // bank_code
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // bank_address
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // bank_country
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // bank_account_name
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // bank_account_no
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // credit_limit
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // cvv
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // card_credit_code
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // bank_name
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // online_banking_number
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // username
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // login_address
        );
        // The instance is returned without a session; it gains one, and with it a working
        // delete(), only through attachEntity.
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, using the same offsets and NULL handling as the
     * constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileCardAndBank entity, int offset) {
        // Every field is overwritten, so a NULL column resets the matching field to null instead
        // of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValid_thru_e(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLast_updated(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // Millisecond INTEGER turned back into a Date, mirroring getTime() in bindValues.
        entity.setValid_thru_new(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setLast_updated_new(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setName_on_card(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCard_image_first(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCard_image_second(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCard_image_first_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCard_image_second_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEntry_type(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setId_server(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProfile_id(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCard_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCard_number(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // getShort followed by != 0: a stored 1 gives true and 0 gives false.
        entity.setSync(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setValid_thru(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setCard_company(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMobile_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIssuing_bank(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIssuing_country(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCurrency(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setContact_no(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHotline_no(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBic_code(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBank_code(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBank_address(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBank_country(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBank_account_name(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBank_account_no(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCredit_limit(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCvv(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCard_credit_code(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBank_name(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOnline_banking_number(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUsername(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // Last column, offset + 36, matching ordinal 36 of Login_address.
        entity.setLogin_address(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /**
     * Runs after an insert to give the entity its database key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProfileCardAndBank entity, long rowId) {
        // rowId is the rowid returned by the insert. Because _id is INTEGER PRIMARY KEY it equals
        // the new _id; the first insert into an empty table, for example, gives 1.
        entity.setId(rowId);
        // Returned so the caller receives the same key that is now stored on the entity.
        return rowId;
    }
    
    @Override
    public Long getKey(ProfileCardAndBank entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileCardAndBank entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws a
        // NullPointerException. A new instance whose id is still null returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on these entities through the DAO.
        return true;
    }
    
    /** Internal query to resolve the "cardBank" to-many relationship of Profile. */
    public List<ProfileCardAndBank> _queryProfile_CardBank(Long profile_id) {
        // Synchronized so that concurrent first calls build the shared query only once.
        synchronized (this) {
            if (profile_CardBankQuery == null) {
                QueryBuilder<ProfileCardAndBank> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0, which each call fills with the real
                // profile_id.
                queryBuilder.where(Properties.Profile_id.eq(null));
                profile_CardBankQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb other threads using the shared query.
        Query<ProfileCardAndBank> query = profile_CardBankQuery.forCurrentThread();
        // A null profile_id is bound as NULL. Since PROFILE_ID = NULL is never true in SQL, no
        // rows match and the result is empty.
        query.setParameter(0, profile_id);
        // Runs the query and returns every matching row, or an empty list when none match.
        return query.list();
    }

}
