/*
 * Serializable holder for one TRAVEL_RESTRICTION row. It keeps a nullable id and seven text
 * fields: a travel-document description, mask status, country, country code, status, message and
 * description. Every field can be null to stand for a NULL column, and the only mapping logic
 * lives in TravelRestrictionDao.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRAVEL_RESTRICTION".
 */
public class TravelRestriction implements java.io.Serializable {

    /**
     * Null until inserted; TravelRestrictionDao.updateKeyAfterInsert then sets the assigned row
     * id.
     */
    private Long id;
    private String description_traveldoc;
    private String mask_status;
    private String country;
    private String country_code;
    private String status;
    private String message;
    private String description;

    public TravelRestriction() {
    }

    /**
     * Arguments are in the same order as the table columns and the readEntity reads. All but id
     * are Strings, so swapping two parameters here would compile and silently mix up fields.
     */
    public TravelRestriction(Long id, String description_traveldoc, String mask_status, String country, String country_code, String status, String message, String description) {
        this.id = id;
        this.description_traveldoc = description_traveldoc;
        this.mask_status = mask_status;
        this.country = country;
        this.country_code = country_code;
        this.status = status;
        this.message = message;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription_traveldoc() {
        return description_traveldoc;
    }

    public void setDescription_traveldoc(String description_traveldoc) {
        this.description_traveldoc = description_traveldoc;
    }

    public String getMask_status() {
        return mask_status;
    }

    public void setMask_status(String mask_status) {
        this.mask_status = mask_status;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
