/*
 * Holds one row of an expense list as a value object. The constructor takes all 22 values in
 * declaration order, and only the checked flag can change afterwards, through setIsChecked.
 * tripRoute, tripStatus, itemCount, isSubmitted, reprocessCount, quickExpenseFileCount and comment
 * are stored but have no getter here, so nothing reads them back through this class.
 */
package com.selvilio.app.model.expense;

import app.sync.TripStatus;

/**
 * One row of an expense list: an expense report together with the trip it belongs to, or a
 * month summary row (trip id -1). Dates are display text except tripDateUnix, which is the sort key.
 */
public class ExpenseList {

    /**
     * Set to -1 on month summary rows, so code that needs a real trip has to test this value
     * before using the trip fields.
     */
    private long tripId;
    private String tripTitle;
    private String tripDate;
    private String tripImage;
    private String tripRoute;
    private TripStatus tripStatus;
    private String tripIdServer;
    private int itemCount;
    private boolean isChecked;
    private long expenseId;
    private String expenseIdServer;
    private boolean isSubmitted;
    private boolean showCheckbox;
    /**
     * Rows are ordered by this number. Ordering by the tripDate text would compare characters
     * rather than time.
     */
    private long tripDateUnix;
    private String expenseStatus;
    private String erNumber;
    private String tripEndDate;
    private int reprocessCount;
    private int quickExpenseFileCount;
    private String comment;
    private String currency;
    /**
     * Unlike the other fields, this one is snake_case, and its getter, getTotal_amount, follows
     * that name.
     */
    private float total_amount;

    /**
     * The 22 parameters are positional and include runs of the same type: tripTitle, tripDate,
     * tripImage and tripRoute are Strings, and the three counts are ints. Swapping two of the same
     * type compiles but corrupts the row.
     */
    public ExpenseList(long tripId, String tripTitle, String tripDate, String tripImage, String tripRoute, TripStatus tripStatus, String tripIdServer, int itemCount, boolean isChecked, long expenseId, String expenseIdServer, boolean isSubmitted, boolean showCheckbox, long tripDateUnix, String expenseStatus, String erNumber, String tripEndDate, int reprocessCount, int quickExpenseFileCount, String comment, String currency, float total_amount) {
        this.tripId = tripId;
        this.tripTitle = tripTitle;
        this.tripDate = tripDate;
        this.tripImage = tripImage;
        this.tripRoute = tripRoute;
        this.tripStatus = tripStatus;
        this.tripIdServer = tripIdServer;
        this.itemCount = itemCount;
        this.isChecked = isChecked;
        this.expenseId = expenseId;
        this.expenseIdServer = expenseIdServer;
        this.isSubmitted = isSubmitted;
        this.showCheckbox = showCheckbox;
        this.tripDateUnix = tripDateUnix;
        this.expenseStatus = expenseStatus;
        this.erNumber = erNumber;
        this.tripEndDate = tripEndDate;
        this.reprocessCount = reprocessCount;
        this.quickExpenseFileCount = quickExpenseFileCount;
        this.comment = comment;
        this.currency = currency;
        this.total_amount = total_amount;
    }

    public long getTripId() {
        return tripId;
    }

    public String getTripTitle() {
        return tripTitle;
    }

    public String getTripDate() {
        return tripDate;
    }

    public String getTripImage() {
        return tripImage;
    }

    public String getTripIdServer() {
        return tripIdServer;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public long getExpenseId() {
        return expenseId;
    }

    public String getExpenseIdServer() {
        return expenseIdServer;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public long getTripDateUnix() {
        return tripDateUnix;
    }

    public String getExpenseStatus() {
        return expenseStatus;
    }

    public String getErNumber() {
        return erNumber;
    }

    public String getTripEndDate() {
        return tripEndDate;
    }

    public String getCurrency() {
        return currency;
    }

    public float getTotal_amount() {
        return total_amount;
    }

    /**
     * The only mutator. Ticking or unticking a row changes this object in place instead of
     * building a new row.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
