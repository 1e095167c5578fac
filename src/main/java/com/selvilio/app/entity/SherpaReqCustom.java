/*
 * Holds one SHERPA_REQ_CUSTOM record: a Long id, a name, a start and an end Date, origin and
 * destination country code strings, and a requirements text with four further variants under de,
 * fr, it and es suffixes. It is a plain Serializable bean whose accessors read and write the
 * fields directly, with no checks on the dates or codes.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "SHERPA_REQ_CUSTOM".
 */
public class SherpaReqCustom implements java.io.Serializable {

    /**
     * A nullable Long, so a record can exist without a key until one is assigned.
     */
    private Long id;
    private String name;
    /**
     * The Date is held by reference, so changing a Date after passing it in also changes this
     * record.
     */
    private java.util.Date start_date;
    private java.util.Date end_date;
    /**
     * Kept as a single String; this class neither parses nor validates its contents.
     */
    private String origin_country_codes;
    private String destination_country_codes;
    /**
     * requirements and its four suffixed variants are independent strings, and none of them falls
     * back to another when null.
     */
    private String requirements;
    private String de_requirements;
    private String fr_requirements;
    private String it_requirements;
    private String es_requirements;

    public SherpaReqCustom() {
    }

    /**
     * The eleven arguments follow field declaration order, with the two Dates third and fourth,
     * and every value is stored as given.
     */
    public SherpaReqCustom(Long id, String name, java.util.Date start_date, java.util.Date end_date, String origin_country_codes, String destination_country_codes, String requirements, String de_requirements, String fr_requirements, String it_requirements, String es_requirements) {
        this.id = id;
        this.name = name;
        this.start_date = start_date;
        this.end_date = end_date;
        this.origin_country_codes = origin_country_codes;
        this.destination_country_codes = destination_country_codes;
        this.requirements = requirements;
        this.de_requirements = de_requirements;
        this.fr_requirements = fr_requirements;
        this.it_requirements = it_requirements;
        this.es_requirements = es_requirements;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it alters this record.
     */
    public java.util.Date getStart_date() {
        return start_date;
    }

    public void setStart_date(java.util.Date start_date) {
        this.start_date = start_date;
    }

    public java.util.Date getEnd_date() {
        return end_date;
    }

    public void setEnd_date(java.util.Date end_date) {
        this.end_date = end_date;
    }

    public String getOrigin_country_codes() {
        return origin_country_codes;
    }

    public void setOrigin_country_codes(String origin_country_codes) {
        this.origin_country_codes = origin_country_codes;
    }

    public String getDestination_country_codes() {
        return destination_country_codes;
    }

    public void setDestination_country_codes(String destination_country_codes) {
        this.destination_country_codes = destination_country_codes;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public String getDe_requirements() {
        return de_requirements;
    }

    public void setDe_requirements(String de_requirements) {
        this.de_requirements = de_requirements;
    }

    public String getFr_requirements() {
        return fr_requirements;
    }

    public void setFr_requirements(String fr_requirements) {
        this.fr_requirements = fr_requirements;
    }

    public String getIt_requirements() {
        return it_requirements;
    }

    public void setIt_requirements(String it_requirements) {
        this.it_requirements = it_requirements;
    }

    public String getEs_requirements() {
        return es_requirements;
    }

    public void setEs_requirements(String es_requirements) {
        this.es_requirements = es_requirements;
    }

}
