/*
 * Holds an int and a text, both set once by the constructor but left public and mutable.
 */
package com.selvilio.app.model;

public class UpgradeProItem {
    public int rscId;
    public String txtDetails;

    public UpgradeProItem(int rscId, String txtDetails) {
        this.rscId = rscId;
        this.txtDetails = txtDetails;
    }
}
