/*
 * Holds one row of the EXPENSE_ASSISTANT_ITEM table as a Serializable object with twenty nullable
 * fields, filled by ExpenseAssistantItemDao through the full constructor or the setters. The DAO
 * attaches a session through __setDaoSession, and that session is what getExpenseAssistantItems
 * uses to load the related ExpenseAssistantItems row whose key is held in expense_items_id. The
 * loaded object is cached together with the key it was loaded for, and it is reloaded only when
 * expense_items_id has changed since. Resolving the relation on a detached entity throws a
 * DaoException.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "EXPENSE_ASSISTANT_ITEM".
 */
public class ExpenseAssistantItem implements java.io.Serializable {

    /**
     * Primary key, null until insert. ExpenseAssistantItemDao.updateKeyAfterInsert fills it with
     * the SQLite rowid.
     */
    private Long id;
    private String city_address;
    private String client;
    private String project;
    private String cost_center;
    private String notes;
    private String expense_items_id_server;
    /**
     * Tri-state flag: null is stored as NULL, true as 1 and false as 0.
     */
    private Boolean flag_personal;
    private String vat;
    private String vat_code;
    private Integer personal_expense;
    private java.util.Date date_new;
    private Integer date;
    private String currency;
    /**
     * Single-precision amount stored in a REAL column. Widening to double on write and narrowing
     * on read returns the same float value that was stored.
     */
    private Float amount;
    private String type;
    private String merchant;
    private String payment;
    private String details;
    /**
     * Key of the related ExpenseAssistantItems row. getExpenseAssistantItems loads by this value,
     * and changing it invalidates the cached object on the next call.
     */
    private Long expense_items_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ExpenseAssistantItemDao myDao;

    /**
     * Cached related object, valid only while expenseAssistantItems__resolvedKey equals
     * expense_items_id.
     */
    private ExpenseAssistantItems expenseAssistantItems;
    /**
     * Key the cache was filled for. Null means nothing has been resolved yet, or that the last
     * resolve used a null key.
     */
    private Long expenseAssistantItems__resolvedKey;

    public ExpenseAssistantItem() {
    }

    /**
     * Parameter order is the DAO's property order 0 to 19, which
     * ExpenseAssistantItemDao.readEntity relies on when passing cursor columns positionally.
     */
    public ExpenseAssistantItem(Long id, String city_address, String client, String project, String cost_center, String notes, String expense_items_id_server, Boolean flag_personal, String vat, String vat_code, Integer personal_expense, java.util.Date date_new, Integer date, String currency, Float amount, String type, String merchant, String payment, String details, Long expense_items_id) {
        this.id = id;
        this.city_address = city_address;
        this.client = client;
        this.project = project;
        this.cost_center = cost_center;
        this.notes = notes;
        this.expense_items_id_server = expense_items_id_server;
        this.flag_personal = flag_personal;
        this.vat = vat;
        this.vat_code = vat_code;
        this.personal_expense = personal_expense;
        this.date_new = date_new;
        this.date = date;
        this.currency = currency;
        this.amount = amount;
        this.type = type;
        this.merchant = merchant;
        this.payment = payment;
        this.details = details;
        this.expense_items_id = expense_items_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session makes myDao null, which makes getExpenseAssistantItems throw whenever it
        // needs to load.
        myDao = daoSession != null ? daoSession.getExpenseAssistantItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity_address() {
        return city_address;
    }

    public void setCity_address(String city_address) {
        this.city_address = city_address;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getCost_center() {
        return cost_center;
    }

    public void setCost_center(String cost_center) {
        this.cost_center = cost_center;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getExpense_items_id_server() {
        return expense_items_id_server;
    }

    public void setExpense_items_id_server(String expense_items_id_server) {
        this.expense_items_id_server = expense_items_id_server;
    }

    public Boolean getFlag_personal() {
        return flag_personal;
    }

    public void setFlag_personal(Boolean flag_personal) {
        this.flag_personal = flag_personal;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getVat_code() {
        return vat_code;
    }

    public void setVat_code(String vat_code) {
        this.vat_code = vat_code;
    }

    public Integer getPersonal_expense() {
        return personal_expense;
    }

    public void setPersonal_expense(Integer personal_expense) {
        this.personal_expense = personal_expense;
    }

    public java.util.Date getDate_new() {
        return date_new;
    }

    public void setDate_new(java.util.Date date_new) {
        this.date_new = date_new;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Long getExpense_items_id() {
        return expense_items_id;
    }

    public void setExpense_items_id(Long expense_items_id) {
        // Does not touch the cache directly. The next getExpenseAssistantItems call notices that
        // the key differs from the resolved key and reloads.
        this.expense_items_id = expense_items_id;
    }

    /** To-one relationship, resolved on first access. */
    public ExpenseAssistantItems getExpenseAssistantItems() {
        // Reads the key once into a local variable, so the comparison, the load and the cached key
        // all use the same value even if the field changes meanwhile. For example, if the key is
        // 5, the first call loads and caches row 5. After setExpense_items_id(7), the next call
        // sees 5 differs from 7 and loads row 7.
        Long __key = this.expense_items_id;
        if (expenseAssistantItems__resolvedKey == null || !expenseAssistantItems__resolvedKey.equals(__key)) {
            // Only a cache miss needs the session, so a detached entity can still return an
            // already resolved object, but throws when a load is required.
            __throwIfDetached();
            ExpenseAssistantItemsDao targetDao = daoSession.getExpenseAssistantItemsDao();
            ExpenseAssistantItems expenseAssistantItemsNew = targetDao.load(__key);
            // The load runs outside the lock. The object and its key are then stored together
            // under the lock, so a concurrent reader holding the lock does not see one paired with
            // the other's predecessor.
            synchronized (this) {
                expenseAssistantItems = expenseAssistantItemsNew;
                expenseAssistantItems__resolvedKey = __key;
            }
        }
        // When expense_items_id is null, the resolved key is stored as null too, so every call
        // takes the load branch again.
        return expenseAssistantItems;
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
