package com.selvilio.app.model;

/**
 * One vaccine name in the four app languages, used as a picker item.
 */
public class VaccineNames {

    public String en;
    public String de;
    public String fr;
    public String it;

    public VaccineNames(String en, String de, String fr, String it) {
        this.en = en;
        this.de = de;
        this.fr = fr;
        this.it = it;
    }
}
