/*
 * Holds the immigration details of one trip: travel and stay details, then passport and visa
 * details, all as public fields with no behaviour or checks.
 */
package com.selvilio.app.networks.gson;

public class GImmigrationPost {
    public String trip_id;
    public String id;

    public String mobile_id;

    public String destination_country;
    public String immediate_destination;

    /**
     * These dates, like the passport and visa dates below, are primitive longs, so an unset one
     * reads as 0 and cannot be told apart from a real zero.
     */
    public long arrival_date;
    public long departure_date;

    public String arrival_place;
    public String arrival_flight_no;
    public String departure_flight_no;
    public String visit_address_type;
    public String visit_address_name;
    public String visit_address;
    public String visit_address_desc; // last

    public String passport_no; // first
    public long passport_issue_date;
    public long passport_expiry_date;
    public String passport_place_of_issue; // last

    public String visa_no; // first
    public long visa_valid_from;
    public long visa_expiry_date;
    public boolean visa_required; // last

    public String trip_item_id;

    public String visa_id;

    public String destination_country_code;
}
