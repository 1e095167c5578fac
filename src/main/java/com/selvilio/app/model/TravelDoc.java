/*
 * Flat record of passport details, departure and arrival countries, regions and dates, a status
 * and several JSON blocks kept as raw JsonElement trees whose structure this class does not fix.
 * All fields are public and set without any checks.
 */
package com.selvilio.app.model;

import com.google.gson.JsonElement;

public class TravelDoc
{
	public String id;
    public String title;

    public String passport_id;
    public String passport_no;
    public String passport_issuing_country;
    /**
     * Dates and timestamps here are primitive longs, so a value never set reads as 0 rather than
     * null.
     */
    public long passport_expiration;

	/**
	 * Any JSON kind can land here; readers must check whether it is an object, array or primitive
	 * before reading it.
	 */
	public JsonElement visa_links;

    public String departure_country_code;
    public long departure_date;

    public String country_departure;
    public String country_departure_code;

    public String departure_region_code;

    public String arrival_country_code;

    public String country_arrival;
    public String country_arrival_code;

    public String arrival_region_code;
    public long arrival_date;

    public String status;

    public JsonElement requirements;
	public JsonElement level1_messages;
	public JsonElement level2_messages;
	public JsonElement level3_messages;
	public JsonElement level4_messages;
	public JsonElement level5_messages;
	public JsonElement level6_messages;
	public JsonElement restriction_status;
    public JsonElement sherpa_requirements;
    public long order_no;

    public String group_id;
    public String trip_id;
    public String mobile_id;
    public long last_updated;
    public String lang;
}
