/*
 * Holds one entry row of an expense. Every value comes through the constructor, and afterwards
 * only the checked state can change, through setIsChecked, while getIsChecked reads it back. The
 * getters return the stored values unchanged.
 */
package com.selvilio.app.model.expense;

/**
 * One entry row of an expense being edited. tripDate is the sort key; rows without a date
 * carry 11111.
 */
public class ExpenseItemList {

    private long itemId;
    private String itemIdServer;
    private String tripTitle;
    private long tripDate;
    private String picture;
    private String pictureType;
    private String currency;
    /**
     * A float, so an amount is kept at float precision: 0.1f, for example, is stored as the
     * nearest float, not exactly 0.1.
     */
    private float totalAmount;
    private boolean isChecked;
    private boolean showCheckbox;
    /**
     * Boxed, so it may hold null as passed in, unlike the primitive isChecked and showCheckbox
     * flags beside it, which are always true or false.
     */
    private Boolean isComplete;
    private String status;
    private String comment;

    public ExpenseItemList(long itemId, String itemIdServer, String tripTitle, long tripDate, String picture, String pictureType, String currency, float totalAmount, boolean isChecked, boolean showCheckbox, Boolean isComplete, String status, String comment) {
        this.itemId = itemId;
        this.itemIdServer = itemIdServer;
        this.tripTitle = tripTitle;
        this.tripDate = tripDate;
        this.picture = picture;
        this.pictureType = pictureType;
        this.currency = currency;
        this.totalAmount = totalAmount;
        this.isChecked = isChecked;
        this.showCheckbox = showCheckbox;
        this.isComplete = isComplete;
        this.status = status;
        this.comment = comment;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemIdServer() {
        return itemIdServer;
    }

    public long getTripDate() {
        return tripDate;
    }

    /**
     * The only mutator, so selection is the one state a row can change after it is built.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getTripTitle() {
        return this.tripTitle;
    }

    public String getPicture() {
        return this.picture;
    }

    public String getPictureType() {
        return this.pictureType;
    }

    public String getCurrency() {
        return this.currency;
    }

    public float getTotalAmount() {
        return this.totalAmount;
    }

    public boolean getIsChecked() {
        return this.isChecked;
    }
}
