/*
 * Holds one row of the PROFILE_CARD_AND_BANK table as a plain Java object whose 37 boxed fields
 * mirror the table's columns one for one, so any field may be null and is stored as SQL NULL.
 * ProfileCardAndBankDao creates instances through the all-arguments constructor or refreshes them
 * through the setters when reading rows, and reads the getters when writing them. When the DAO
 * attaches an instance it calls __setDaoSession, which caches the DAO so that delete() can remove
 * the row. Until then, or after deserialization, the instance is detached and delete() throws.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PROFILE_CARD_AND_BANK".
 */
public class ProfileCardAndBank implements java.io.Serializable {

    /**
     * Primary key mapped to the _id column. It is null on a new instance, so insertion lets SQLite
     * assign the next AUTOINCREMENT value, which the DAO then writes back into this field.
     */
    private Long id;
    /**
     * Kept as TEXT in its own column, separate from the Integer valid_thru and the Date
     * valid_thru_new; the three are stored and read independently.
     */
    private String valid_thru_e;
    /**
     * Stored in an INTEGER column and read back with getInt, so only values in the int range
     * round-trip.
     */
    private Integer last_updated;
    /**
     * Date fields are persisted as their epoch-millisecond value from getTime() and rebuilt with
     * new Date(millis). For example, a Date one second after the epoch is stored as 1000; no time
     * zone is kept with it.
     */
    private java.util.Date valid_thru_new;
    private java.util.Date last_updated_new;
    private String name_on_card;
    private String card_image_first;
    private String card_image_second;
    private String card_image_first_id;
    private String card_image_second_id;
    private String entry_type;
    private String id_server;
    /**
     * Key of the owning profile; _queryProfile_CardBank in the DAO selects rows by this column.
     */
    private Long profile_id;
    private String card_type;
    private String card_number;
    /**
     * Boxed, so there are three states: null is stored as SQL NULL, true as 1 and false as 0.
     */
    private Boolean sync;
    private Integer valid_thru;
    private String card_company;
    private String mobile_id;
    private String issuing_bank;
    private String issuing_country;
    private String currency;
    private String contact_no;
    private String hotline_no;
    private String bic_code;
    private String bank_code;
    private String bank_address;
    private String bank_country;
    private String bank_account_name;
    private String bank_account_no;
    private String credit_limit;
    private String cvv;
    private String card_credit_code;
    private String bank_name;
    private String online_banking_number;
    private String username;
    private String login_address;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProfileCardAndBankDao myDao;

    /**
     * Leaves every field null, including id, which is the expected state for an instance that is
     * about to be inserted.
     */
    public ProfileCardAndBank() {
    }

    /**
     * Parameter order follows table columns 0 to 36. readEntity passes cursor values positionally,
     * so reordering these parameters without also changing the DAO would put values into the wrong
     * fields.
     */
    public ProfileCardAndBank(Long id, String valid_thru_e, Integer last_updated, java.util.Date valid_thru_new, java.util.Date last_updated_new, String name_on_card, String card_image_first, String card_image_second, String card_image_first_id, String card_image_second_id, String entry_type, String id_server, Long profile_id, String card_type, String card_number, Boolean sync, Integer valid_thru, String card_company, String mobile_id, String issuing_bank, String issuing_country, String currency, String contact_no, String hotline_no, String bic_code, String bank_code, String bank_address, String bank_country, String bank_account_name, String bank_account_no, String credit_limit, String cvv, String card_credit_code, String bank_name, String online_banking_number, String username, String login_address) {
        this.id = id;
        this.valid_thru_e = valid_thru_e;
        this.last_updated = last_updated;
        this.valid_thru_new = valid_thru_new;
        this.last_updated_new = last_updated_new;
        this.name_on_card = name_on_card;
        this.card_image_first = card_image_first;
        this.card_image_second = card_image_second;
        this.card_image_first_id = card_image_first_id;
        this.card_image_second_id = card_image_second_id;
        this.entry_type = entry_type;
        this.id_server = id_server;
        this.profile_id = profile_id;
        this.card_type = card_type;
        this.card_number = card_number;
        this.sync = sync;
        this.valid_thru = valid_thru;
        this.card_company = card_company;
        this.mobile_id = mobile_id;
        this.issuing_bank = issuing_bank;
        this.issuing_country = issuing_country;
        this.currency = currency;
        this.contact_no = contact_no;
        this.hotline_no = hotline_no;
        this.bic_code = bic_code;
        this.bank_code = bank_code;
        this.bank_address = bank_address;
        this.bank_country = bank_country;
        this.bank_account_name = bank_account_name;
        this.bank_account_no = bank_account_no;
        this.credit_limit = credit_limit;
        this.cvv = cvv;
        this.card_credit_code = card_credit_code;
        this.bank_name = bank_name;
        this.online_banking_number = online_banking_number;
        this.username = username;
        this.login_address = login_address;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Only the session is kept here; a null session also clears myDao, which leaves the
        // instance detached.
        this.daoSession = daoSession;
        // Caches this entity's DAO so delete() does not have to look it up from the session on
        // each call.
        myDao = daoSession != null ? daoSession.getProfileCardAndBankDao() : null;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id after insertion changes which row delete() and DAO updates target, because
     * both locate the row by this key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getValid_thru_e() {
        return valid_thru_e;
    }

    public void setValid_thru_e(String valid_thru_e) {
        this.valid_thru_e = valid_thru_e;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public java.util.Date getValid_thru_new() {
        return valid_thru_new;
    }

    public void setValid_thru_new(java.util.Date valid_thru_new) {
        this.valid_thru_new = valid_thru_new;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public String getName_on_card() {
        return name_on_card;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    public String getCard_image_first() {
        return card_image_first;
    }

    public void setCard_image_first(String card_image_first) {
        this.card_image_first = card_image_first;
    }

    public String getCard_image_second() {
        return card_image_second;
    }

    public void setCard_image_second(String card_image_second) {
        this.card_image_second = card_image_second;
    }

    public String getCard_image_first_id() {
        return card_image_first_id;
    }

    public void setCard_image_first_id(String card_image_first_id) {
        this.card_image_first_id = card_image_first_id;
    }

    public String getCard_image_second_id() {
        return card_image_second_id;
    }

    public void setCard_image_second_id(String card_image_second_id) {
        this.card_image_second_id = card_image_second_id;
    }

    public String getEntry_type() {
        return entry_type;
    }

    public void setEntry_type(String entry_type) {
        this.entry_type = entry_type;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public Long getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(Long profile_id) {
        this.profile_id = profile_id;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    /**
     * May return null when the column was NULL; unboxing the result directly would then throw a
     * NullPointerException.
     */
    public Boolean getSync() {
        return sync;
    }

    /**
     * Passing null here stores SQL NULL, not 0, on the next insert or update.
     */
    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public Integer getValid_thru() {
        return valid_thru;
    }

    public void setValid_thru(Integer valid_thru) {
        this.valid_thru = valid_thru;
    }

    public String getCard_company() {
        return card_company;
    }

    public void setCard_company(String card_company) {
        this.card_company = card_company;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getIssuing_bank() {
        return issuing_bank;
    }

    public void setIssuing_bank(String issuing_bank) {
        this.issuing_bank = issuing_bank;
    }

    public String getIssuing_country() {
        return issuing_country;
    }

    public void setIssuing_country(String issuing_country) {
        this.issuing_country = issuing_country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getHotline_no() {
        return hotline_no;
    }

    public void setHotline_no(String hotline_no) {
        this.hotline_no = hotline_no;
    }

    public String getBic_code() {
        return bic_code;
    }

    public void setBic_code(String bic_code) {
        this.bic_code = bic_code;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getBank_address() {
        return bank_address;
    }

    public void setBank_address(String bank_address) {
        this.bank_address = bank_address;
    }

    public String getBank_country() {
        return bank_country;
    }

    public void setBank_country(String bank_country) {
        this.bank_country = bank_country;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }

    public void setBank_account_no(String bank_account_no) {
        this.bank_account_no = bank_account_no;
    }

    public String getCredit_limit() {
        return credit_limit;
    }

    public void setCredit_limit(String credit_limit) {
        this.credit_limit = credit_limit;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getCard_credit_code() {
        return card_credit_code;
    }

    public void setCard_credit_code(String card_credit_code) {
        this.card_credit_code = card_credit_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getOnline_banking_number() {
        return online_banking_number;
    }

    public void setOnline_banking_number(String online_banking_number) {
        this.online_banking_number = online_banking_number;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLogin_address() {
        return login_address;
    }

    public void setLogin_address(String login_address) {
        this.login_address = login_address;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checked first so that a detached instance fails with a DaoException instead of a
        // NullPointerException on myDao.
        __throwIfDetached();
        // Removes the row whose _id equals this instance's id, using the DAO cached at attachment.
        myDao.delete(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        // myDao is null both before attachment and when __setDaoSession received a null session,
        // as happens when the DAO was built with its constructor that takes no session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
