/*
 * Holds only the row id of a TRAVELLER_BUDDY row; a null id marks an object not yet inserted.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRAVELLER_BUDDY".
 */
public class TravellerBuddy implements java.io.Serializable {

    private Long id;

    public TravellerBuddy() {
    }

    public TravellerBuddy(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
