/*
 * Holds one travel-document record in memory: passport details, departure and arrival places,
 * dates, status text, six levels of message text, requirement text, and grouping and ordering
 * values. Every getter returns its stored field and every setter replaces it, with no validation,
 * copying or conversion. Several facts are held twice in unlinked fields, such as each date as an
 * Integer and as a Date with a _new suffix, and departure or arrival codes under two naming
 * patterns. Nothing here keeps those pairs consistent, so callers must set whichever copy their
 * readers use. Instances are built empty, from an id alone, or from all 38 fields at once.
 */
package com.selvilio.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No field is transient, so serialization writes every value, including passport details and
 * message texts. Every field type is String, Long, Integer, Date or int, all of which serialize
 * without error.
 */
public class TravelDocs implements Serializable
{
    /**
     * A nullable Long key, separate from the String identifiers id_server and mobile_id; the
     * TravelDocs(Long) constructor sets only this field.
     */
    private Long id;
    private String id_server;
    private String mobile_id;
    private String passport_id;
    private String passport_issuing_country;
    private String passport_no;
    /**
     * Integer date values (passport_expiration, arrival_date, departure_date) can be null. They
     * are independent of the Date fields below, and this class does not convert between the two.
     */
    private Integer passport_expiration;
    private String country_departure;
    private String country_departure_code;
    private String country_arrival;
    private String country_arrival_code;
    private Integer arrival_date;
    private String status;
    private String title;
    private String level1_messages;
    private String level2_messages;
    private String level3_messages;
    private String level4_messages;
    private String level5_messages;
    private String level6_messages;
    /**
     * A primitive int, unlike the Integer date fields, so it is 0 rather than null when never set
     * and cannot express that the value is absent.
     */
    private int last_updated;

    private Integer departure_date;

    /**
     * Date counterparts of the Integer fields above. The setters store the caller's Date reference
     * directly, so changing that Date object afterwards also changes the value held here.
     */
    private Date passport_expiration_new;
    private Date arrival_date_new;
    private Date last_updated_new;
    private Date departure_date_new;

    private String restriction_status;
    private String requirements;
    private String sherpa_requirements;

    /**
     * These region and country codes are separate from country_departure_code and
     * country_arrival_code above. Setting one never updates the other.
     */
    private String departure_region_code;
    private String arrival_region_code;
    private String departure_country_code;
    private String arrival_country_code;
    private String group_id;
    /**
     * A nullable ordering value; this class applies no default and does no sorting itself.
     */
    private Long order_no;

    /**
     * Stored as plain Strings; this class does not parse links, trip ids or language values.
     */
    private String visa_links;
    private String trip_id;
    private String lang;

    /**
     * Leaves every reference field null and last_updated at 0, giving callers an empty instance to
     * fill through the setters.
     */
    public TravelDocs() {
    }

    public String getArrival_country_code() {
        return arrival_country_code;
    }

    public Integer getArrival_date() {
        return arrival_date;
    }

    public Date getArrival_date_new() {
        return arrival_date_new;
    }

    public String getArrival_region_code() {
        return arrival_region_code;
    }

    public String getCountry_arrival() {
        return country_arrival;
    }

    public String getCountry_arrival_code() {
        return country_arrival_code;
    }

    public String getCountry_departure() {
        return country_departure;
    }

    public String getCountry_departure_code() {
        return country_departure_code;
    }

    public String getDeparture_country_code() {
        return departure_country_code;
    }

    public Integer getDeparture_date() {
        return departure_date;
    }

    public Date getDeparture_date_new() {
        return departure_date_new;
    }

    public String getDeparture_region_code() {
        return departure_region_code;
    }

    public String getGroup_id() {
        return group_id;
    }

    public Long getId() {
        return id;
    }

    public String getId_server() {
        return id_server;
    }

    public String getLang() {
        return lang;
    }

    /**
     * Returns 0 when the value was never set, because the field is a primitive.
     */
    public int getLast_updated() {
        return last_updated;
    }

    public Date getLast_updated_new() {
        return last_updated_new;
    }

    public String getLevel1_messages() {
        return level1_messages;
    }

    public String getLevel2_messages() {
        return level2_messages;
    }

    public String getLevel3_messages() {
        return level3_messages;
    }

    public String getLevel4_messages() {
        return level4_messages;
    }

    public String getLevel5_messages() {
        return level5_messages;
    }

    public String getLevel6_messages() {
        return level6_messages;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public Long getOrder_no() {
        return order_no;
    }

    public Integer getPassport_expiration() {
        return passport_expiration;
    }

    public Date getPassport_expiration_new() {
        return passport_expiration_new;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public String getPassport_issuing_country() {
        return passport_issuing_country;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public String getRequirements() {
        return requirements;
    }

    public String getRestriction_status() {
        return restriction_status;
    }

    public String getSherpa_requirements() {
        return sherpa_requirements;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public String getVisa_links() {
        return visa_links;
    }

    public void setArrival_country_code(String arrival_country_code) {
        this.arrival_country_code = arrival_country_code;
    }

    /**
     * Sets only the Integer arrival date; arrival_date_new keeps its previous value.
     */
    public void setArrival_date(Integer arrival_date)
    {
        this.arrival_date = arrival_date;
    }

    public void setArrival_date_new(Date arrival_date_new) {
        this.arrival_date_new = arrival_date_new;
    }

    public void setArrival_region_code(String arrival_region_code) {
        this.arrival_region_code = arrival_region_code;
    }

    public void setCountry_arrival(String country_arrival) {
        this.country_arrival = country_arrival;
    }

    public void setCountry_arrival_code(String country_arrival_code) {
        this.country_arrival_code = country_arrival_code;
    }

    public void setCountry_departure(String country_departure)
    {
        this.country_departure = country_departure;
    }

    public void setCountry_departure_code(String country_departure_code) {
        this.country_departure_code = country_departure_code;
    }

    public void setDeparture_country_code(String departure_country_code) {
        this.departure_country_code = departure_country_code;
    }

    public void setDeparture_date(Integer departure_date) {
        this.departure_date = departure_date;
    }

    /**
     * Replaces only the Date copy; the Integer departure_date is not recalculated.
     */
    public void setDeparture_date_new(Date departure_date_new) {
        this.departure_date_new = departure_date_new;
    }

    public void setDeparture_region_code(String departure_region_code) {
        this.departure_region_code = departure_region_code;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public void setLang(String lang)
    {
        this.lang = lang;
    }

    /**
     * Takes a primitive int, so passing a null Integer here unboxes and throws
     * NullPointerException.
     */
    public void setLast_updated(int last_updated) {
        this.last_updated = last_updated;
    }

    public void setLast_updated_new(Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public void setLevel1_messages(String level1_messages) {
        this.level1_messages = level1_messages;
    }

    public void setLevel2_messages(String level2_messages) {
        this.level2_messages = level2_messages;
    }

    public void setLevel3_messages(String level3_messages) {
        this.level3_messages = level3_messages;
    }

    public void setLevel4_messages(String level4_messages) {
        this.level4_messages = level4_messages;
    }

    public void setLevel5_messages(String level5_messages) {
        this.level5_messages = level5_messages;
    }

    public void setLevel6_messages(String level6_messages) {
        this.level6_messages = level6_messages;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setOrder_no(Long order_no) {
        this.order_no = order_no;
    }

    public void setPassport_expiration(Integer passport_expiration) {
        this.passport_expiration = passport_expiration;
    }

    public void setPassport_expiration_new(Date passport_expiration_new) {
        this.passport_expiration_new = passport_expiration_new;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public void setPassport_issuing_country(String passport_issuing_country) {
        this.passport_issuing_country = passport_issuing_country;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public void setRestriction_status(String restriction_status) {
        this.restriction_status = restriction_status;
    }

    public void setSherpa_requirements(String sherpa_requirements) {
        this.sherpa_requirements = sherpa_requirements;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setVisa_links(String visa_links) {
        this.visa_links = visa_links;
    }

    /**
     * Sets only the id. For example, new TravelDocs(7L) gives getId() 7, getLast_updated() 0 and
     * null for everything else.
     */
    public TravelDocs(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order. Many neighbouring parameters share the String
     * or Integer type, so swapping two still compiles but stores the values in the wrong fields.
     * last_updated is an int here, so passing a null Integer for it fails when unboxing.
     */
    public TravelDocs(Long id, String id_server, String mobile_id, String passport_id, String passport_issuing_country, String passport_no, Integer passport_expiration, String country_departure, String country_departure_code, String country_arrival, String country_arrival_code, Integer arrival_date, String status, String title, String level1_messages, String level2_messages, String level3_messages, String level4_messages, String level5_messages, String level6_messages, int last_updated, Integer departure_date, Date passport_expiration_new, Date arrival_date_new, Date last_updated_new, Date departure_date_new, String restriction_status, String requirements, String sherpa_requirements, String departure_region_code, String arrival_region_code, String departure_country_code, String arrival_country_code, String group_id, Long order_no, String visa_links, String trip_id, String lang) {
        this.id = id;
        this.id_server = id_server;
        this.mobile_id = mobile_id;
        this.passport_id = passport_id;
        this.passport_issuing_country = passport_issuing_country;
        this.passport_no = passport_no;
        this.passport_expiration = passport_expiration;
        this.country_departure = country_departure;
        this.country_departure_code = country_departure_code;
        this.country_arrival = country_arrival;
        this.country_arrival_code = country_arrival_code;
        this.arrival_date = arrival_date;
        this.status = status;
        this.title = title;
        this.level1_messages = level1_messages;
        this.level2_messages = level2_messages;
        this.level3_messages = level3_messages;
        this.level4_messages = level4_messages;
        this.level5_messages = level5_messages;
        this.level6_messages = level6_messages;
        this.last_updated = last_updated;
        this.departure_date = departure_date;
        this.passport_expiration_new = passport_expiration_new;
        this.arrival_date_new = arrival_date_new;
        this.last_updated_new = last_updated_new;
        this.departure_date_new = departure_date_new;
        this.restriction_status = restriction_status;
        this.requirements = requirements;
        this.sherpa_requirements = sherpa_requirements;
        this.departure_region_code = departure_region_code;
        this.arrival_region_code = arrival_region_code;
        this.departure_country_code = departure_country_code;
        this.arrival_country_code = arrival_country_code;
        this.group_id = group_id;
        this.order_no = order_no;
        this.visa_links = visa_links;
        this.trip_id = trip_id;
        this.lang = lang;
    }
}
