/*
 * Holds one row of IAB_DATA: a nullable Long key, three Boolean flags, two Date values, two
 * Integer values and three strings. Every field is nullable. The DAO stores Booleans as 1 or 0 and
 * Dates as epoch milliseconds. When it reads a row, it calls the eleven-argument constructor with
 * values in column-ordinal order.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "IAB_DATA".
 */
public class IabData implements java.io.Serializable {

    private Long id;
    /**
     * Null means the flag is unset. IabDataDao writes true as 1 and false as 0, and it reads any
     * nonzero value back as true.
     */
    private Boolean auto_renewal;
    /**
     * This is a separate column from the Integer field exp_date, and nothing in this class relates
     * the two.
     */
    private java.util.Date exp_date_new;
    private java.util.Date offer_exp_date_new;
    private Boolean renewable;
    /**
     * A three-state flag that can be true, false or null, and each state is kept distinct in the
     * database.
     */
    private Boolean sync;
    private String purchase_data;
    /**
     * Stored as INTEGER and read back with getInt, so the value must fit in an int.
     */
    private Integer exp_date;
    private Integer offer_exp_date;
    private String user_category;
    private String offer_status;

    public IabData() {
    }

    /**
     * The parameters follow ordinals 0 to 10 in IabDataDao.Properties. Reordering them would
     * misplace values in readEntity's positional call.
     */
    public IabData(Long id, Boolean auto_renewal, java.util.Date exp_date_new, java.util.Date offer_exp_date_new, Boolean renewable, Boolean sync, String purchase_data, Integer exp_date, Integer offer_exp_date, String user_category, String offer_status) {
        this.id = id;
        this.auto_renewal = auto_renewal;
        this.exp_date_new = exp_date_new;
        this.offer_exp_date_new = offer_exp_date_new;
        this.renewable = renewable;
        this.sync = sync;
        this.purchase_data = purchase_data;
        this.exp_date = exp_date;
        this.offer_exp_date = offer_exp_date;
        this.user_category = user_category;
        this.offer_status = offer_status;
    }

    public Long getId() {
        return id;
    }

    /**
     * After an insert, IabDataDao writes the SQLite row id here.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getAuto_renewal() {
        return auto_renewal;
    }

    public void setAuto_renewal(Boolean auto_renewal) {
        this.auto_renewal = auto_renewal;
    }

    public java.util.Date getExp_date_new() {
        return exp_date_new;
    }

    public void setExp_date_new(java.util.Date exp_date_new) {
        this.exp_date_new = exp_date_new;
    }

    public java.util.Date getOffer_exp_date_new() {
        return offer_exp_date_new;
    }

    public void setOffer_exp_date_new(java.util.Date offer_exp_date_new) {
        this.offer_exp_date_new = offer_exp_date_new;
    }

    public Boolean getRenewable() {
        return renewable;
    }

    public void setRenewable(Boolean renewable) {
        this.renewable = renewable;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getPurchase_data() {
        return purchase_data;
    }

    public void setPurchase_data(String purchase_data) {
        this.purchase_data = purchase_data;
    }

    public Integer getExp_date() {
        return exp_date;
    }

    public void setExp_date(Integer exp_date) {
        this.exp_date = exp_date;
    }

    public Integer getOffer_exp_date() {
        return offer_exp_date;
    }

    public void setOffer_exp_date(Integer offer_exp_date) {
        this.offer_exp_date = offer_exp_date;
    }

    public String getUser_category() {
        return user_category;
    }

    public void setUser_category(String user_category) {
        this.user_category = user_category;
    }

    public String getOffer_status() {
        return offer_status;
    }

    public void setOffer_status(String offer_status) {
        this.offer_status = offer_status;
    }

}
