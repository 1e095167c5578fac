/*
 * Holds one itinerary entry as a flat record that Gson maps to and from JSON. Each key the payload
 * may carry, for any kind of entry (flight, event, train, homestay, hotel, carrental, landtrans,
 * meeting, rest, cruise, parking, tipoi, sport), is a public field whose wire name is fixed by
 * @SerializedName and marked with @Expose. Gson fills these fields directly by reflection when it
 * parses JSON and reads them back when it writes. The getters and setters only return or assign
 * the same fields. Nothing ties the type string to which section is filled, so any mix of fields
 * can be set together. The class is also Serializable, so the same state can travel through Java
 * serialization, which covers every non-transient field, including the unannotated originalType.
 */
package com.selvilio.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.sync.ItemType;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so the compiler supplies a public no-argument one. Gson uses it when
 * present, which is why the explicit null initializers on the list fields hold until a matching
 * key is parsed. Serializable is implemented without a serialVersionUID, so the JVM computes one
 * from the class shape. Adding, removing, renaming or retyping any field changes that id, and
 * instances serialized before the change then fail to read back with InvalidClassException.
 */
public class TripItem implements Serializable {

    //General item
    @SerializedName("id")
    @Expose
    public String id;

    /**
     * mobile_id sits beside id as a second, independent identifier. The class never derives one
     * from the other or checks that they agree. Code that matches or merges entries must say which
     * of the two it compares, and either can be null when its key is missing.
     */
    @SerializedName("mobile_id")
    @Expose
    public String mobile_id;

    /**
     * Links the entry to its parent trip only through this string. No trip object is referenced,
     * so the link survives both Gson and Java serialization as plain text, and nothing here checks
     * that the trip exists.
     */
    @SerializedName("trip_id")
    @Expose
    public String trip_id;

    /**
     * Starts as null and stays null when the key is absent, because Gson only assigns fields whose
     * keys it finds. An empty JSON array yields an empty list instead, so callers must handle both
     * null and empty before iterating. The same rule holds for every list field in the class.
     */
    @SerializedName("trip_docs_id")
    @Expose
    public List<String> trip_docs_id = null;

    /**
     * Raw type text exactly as sent. It is never converted to ItemType here: originalType is a
     * separate field, and changing either one leaves the other as it was, so the two can disagree.
     */
    @SerializedName("type")
    @Expose
    public String type;

    public ItemType originalType;

    /**
     * Like the other general String fields, this holds the JSON text verbatim: Gson does not trim
     * or validate it. When the key is missing or null the field stays null, and a default Gson
     * leaves null fields out of its output rather than writing an explicit null.
     */
    @SerializedName("background")
    @Expose
    public String background;

    /**
     * A single free-text contact string. There is no separate phone or email split for the general
     * booking data, unlike several sections below.
     */
    @SerializedName("booking_contact")
    @Expose
    public String booking_contact;

    /**
     * Costs are stored as text, not numbers, so any arithmetic must parse them first.
     * Double.parseDouble or new BigDecimal throws on an empty string or on text such as a currency
     * sign, and the currency field is kept apart and never combined with the amount here.
     */
    @SerializedName("booking_cost_per_day")
    @Expose
    public String booking_cost_per_day;

    /**
     * Independent of the per-day figure. No code here computes either one from the other or from a
     * total, so all three can be set, missing or inconsistent in any combination.
     */
    @SerializedName("booking_cost_per_night")
    @Expose
    public String booking_cost_per_night;

    /**
     * Payment details as a plain string; no payment state or amount is parsed out of it.
     */
    @SerializedName("booking_payment")
    @Expose
    public String booking_payment;

    /**
     * One of several reference-like strings (booking_reference, reservation_no, and the
     * per-section confirmation, pnr and booking numbers). None is copied into another, so a lookup
     * by reference must say which field it uses.
     */
    @SerializedName("booking_reference")
    @Expose
    public String booking_reference;

    /**
     * booking_total_cost and booking_ttl_cost are read from two distinct keys and stored side by
     * side. No rule links them, so a reader choosing one must decide what to do when only the
     * other is set.
     */
    @SerializedName("booking_total_cost")
    @Expose
    public String booking_total_cost;

    /**
     * Read and written under its own key only. Setting it through setBooking_ttl_cost leaves
     * booking_total_cost untouched, and the reverse also holds.
     */
    @SerializedName("booking_ttl_cost")
    @Expose
    public String booking_ttl_cost;

    /**
     * Booking channel as text, independent of booking_website; either can be present without the
     * other.
     */
    @SerializedName("booking_via")
    @Expose
    public String booking_via;

    /**
     * Stored as given. Parsing it with java.net.URI or URL is left to the caller and throws on
     * malformed text.
     */
    @SerializedName("booking_website")
    @Expose
    public String booking_website;

    /**
     * Free text, with no structured deadline or fee; nothing here interprets it.
     */
    @SerializedName("cancellation_policy")
    @Expose
    public String cancellation_policy;

    /**
     * The only currency field in the class, shared by every cost string including per-section fees
     * and deposits. It is not checked against a currency list, and java.util.Currency.getInstance
     * throws IllegalArgumentException on a code it does not know.
     */
    @SerializedName("currency")
    @Expose
    public String currency;

    /**
     * A single id string, separate from the trip_docs_id list. Nothing here keeps the two in step.
     */
    @SerializedName("document_box_id")
    @Expose
    public String document_box_id;

    /**
     * Kept as text and never derived from any start/end pair such as event_start_date and
     * event_end_date, so it can disagree with them or be present when they are absent.
     */
    @SerializedName("duration")
    @Expose
    public String duration;

    /**
     * One of three TripParticipant lists, alongside people_data and dining_data. Each is read from
     * its own key, and none is copied into another. For Java serialization to succeed while it is
     * non-null, both the list implementation and every element must be serializable; otherwise
     * writeObject throws NotSerializableException.
     */
    @SerializedName("participant_data")
    @Expose
    public List<TripParticipant> participant_data = null;

    /**
     * Reservation number for the general booking data, separate from hotel_reservation,
     * homestay_reservation and carrental_reservation. Filling one of those leaves this null.
     */
    @SerializedName("reservation_no")
    @Expose
    public String reservation_no;

    /**
     * Passed through unchanged; no code in the class reads or sets it apart from its accessors.
     */
    @SerializedName("sourcebox")
    @Expose
    public String sourcebox;

    /**
     * A string, not a boolean, so whatever tokens the JSON uses are stored as sent and must be
     * compared with equals. A null value only means the key was absent or null. It does not by
     * itself mean the entry is active.
     */
    @SerializedName("cancel_status")
    @Expose
    public String cancel_status;

    /**
     * Elements are TripReward objects that Gson builds through that type's own field mapping. A
     * malformed element makes the whole parse fail with a JsonSyntaxException rather than being
     * skipped.
     */
    @SerializedName("reward_data")
    @Expose
    public List<TripReward> reward_data = null;

    /**
     * Keeps the order of the JSON array, because Gson adds elements in sequence. Nothing here
     * sorts or deduplicates the Waypoint entries, so two identical stops stay as two.
     */
    @SerializedName("stops")
    @Expose
    public List<Waypoint> stops = null;

    /**
     * Zone text for the start side, paired by name only with tz_offset_start. The two are set
     * independently, so a consumer may find one without the other. If the text is handed to
     * java.time.ZoneId.of, any value the JDK does not recognize throws DateTimeException.
     */
    @SerializedName("tz_start")
    @Expose
    public String tz_start;

    /**
     * Boxed Long, so a missing key stays null. Unboxing it into a long, for example in arithmetic,
     * throws NullPointerException. The class does not fix the unit of the offset.
     */
    @SerializedName("tz_offset_start")
    @Expose
    public Long tz_offset_start;

    /**
     * End-side counterpart of tz_start. Keeping both lets an entry begin in one zone and end in
     * another, and nothing forces them to be equal.
     */
    @SerializedName("tz_end")
    @Expose
    public String tz_end;

    /**
     * Compare offsets with equals, not ==. Long identity only holds for the cached values from
     * -128 to 127, so two equal offsets such as 3600 can be different objects.
     */
    @SerializedName("tz_offset_end")
    @Expose
    public Long tz_offset_end;

    /**
     * A nested object that Gson parses through TripFs_history's own mapping. It is held by
     * reference, so changes made to the object returned by getFs_history show up in this entry.
     */
    @SerializedName("fs_history")
    @Expose
    public TripFs_history fs_history;

    /**
     * Stored as given. It is independent of checkin_time and checkin_credit, and any of the three
     * may be present without the others.
     */
    @SerializedName("checkin_url")
    @Expose
    public String checkin_url;

    /**
     * The only primitive field in the class, so it can never be null. A missing key keeps the
     * default false, and a reader cannot tell an absent key from an explicit false. Unlike the
     * nullable fields, a default Gson writes it on every serialization.
     */
    @SerializedName("checkin_credit")
    @Expose
    public boolean checkin_credit;

    /**
     * A String, unlike the Long date and time fields of the item sections, so it cannot be
     * compared with them numerically without first being parsed.
     */
    @SerializedName("checkin_time")
    @Expose
    public String checkin_time;

    /**
     * Holds TripParticipant like participant_data but under its own key. Filling one list leaves
     * the other null, and the class never merges them.
     */
    @SerializedName("people_data")
    @Expose
    public List<TripParticipant> people_data = null;

    //Flight item
    @SerializedName("flight_pnr")
    @Expose
    public String flight_pnr;

    /**
     * flight_pnr, declared just above, and flight_confirmation are separate strings. Neither is
     * copied into the other, and nothing checks that at least one is set.
     */
    @SerializedName("flight_confirmation")
    @Expose
    public String flight_confirmation;

    /**
     * A single passenger string, separate from the participant and people lists. Nothing keeps it
     * consistent with their entries.
     */
    @SerializedName("flight_passenger")
    @Expose
    public String flight_passenger;

    /**
     * Kept as text so letters and leading zeros survive. Converting it to a number would lose
     * them.
     */
    @SerializedName("flight_no")
    @Expose
    public String flight_no;

    /**
     * Free-text class of travel; no fixed set of values is enforced.
     */
    @SerializedName("flight_class")
    @Expose
    public String flight_class;

    /**
     * Seat as text, so values such as a row number with a letter keep their letter.
     */
    @SerializedName("flight_seat")
    @Expose
    public String flight_seat;

    /**
     * Ticket identifier as text; it may be longer than any numeric type would hold, so keep it a
     * string.
     */
    @SerializedName("flight_ticket")
    @Expose
    public String flight_ticket;

    /**
     * Carrier as text, independent of flight_no. No code splits a carrier code out of the flight
     * number.
     */
    @SerializedName("flight_carrier")
    @Expose
    public String flight_carrier;

    @SerializedName("flight_depature_city")
    @Expose
    public String flight_depature_city;

    /**
     * Airport name as shown, kept apart from the city; either can be present alone.
     */
    @SerializedName("flight_depature_airport_name")
    @Expose
    public String flight_depature_airport_name;

    /**
     * Coordinates are strings, not doubles. Double.parseDouble throws NumberFormatException on
     * empty or non-numeric text and NullPointerException on null, so guard before converting.
     * Latitude and longitude are separate fields, and one can be set without the other.
     */
    @SerializedName("flight_depature_airport_lat")
    @Expose
    public String flight_depature_airport_lat;

    /**
     * Pairs with flight_depature_airport_lat only by name. Check both before plotting a point,
     * since either can be null on its own.
     */
    @SerializedName("flight_depature_airport_long")
    @Expose
    public String flight_depature_airport_long;

    /**
     * Gate as text, separate from the terminal; both are optional and independent.
     */
    @SerializedName("flight_depature_gate")
    @Expose
    public String flight_depature_gate;

    /**
     * Terminal as text; it keeps values such as letters or names that a number could not hold.
     */
    @SerializedName("flight_depature_terminal")
    @Expose
    public String flight_depature_terminal;

    /**
     * Arrival fields mirror the departure group key for key, apart from the spelling of arrival,
     * which needs no special handling.
     */
    @SerializedName("flight_arrival_city")
    @Expose
    public String flight_arrival_city;

    /**
     * Arrival airport name, independent of the arrival city field above.
     */
    @SerializedName("flight_arrival_airport_name")
    @Expose
    public String flight_arrival_airport_name;

    /**
     * Same string form as the departure coordinates, with the same parsing rules: check for null
     * and for non-numeric text before converting.
     */
    @SerializedName("flight_arrival_airport_lat")
    @Expose
    public String flight_arrival_airport_lat;

    /**
     * Arrival longitude, set independently of the latitude above.
     */
    @SerializedName("flight_arrival_airport_long")
    @Expose
    public String flight_arrival_airport_long;

    /**
     * Arrival gate as text, independent of the terminal.
     */
    @SerializedName("flight_arrival_gate")
    @Expose
    public String flight_arrival_gate;

    /**
     * Arrival terminal as text; it may be present without a gate or the reverse.
     */
    @SerializedName("flight_arrival_terminal")
    @Expose
    public String flight_arrival_terminal;

    /**
     * Date and time of day are kept in two separate Long fields rather than one instant. The class
     * never combines them and does not define their unit, so combining them is left to the caller
     * and needs both to be non-null.
     */
    @SerializedName("flight_arrival_date")
    @Expose
    public Long flight_arrival_date;

    /**
     * Pairs with flight_arrival_date by name only. Both getters return Long, so swapping them
     * compiles without error and silently misplaces the value.
     */
    @SerializedName("flight_arrival_time")
    @Expose
    public Long flight_arrival_time;

    /**
     * Boarding has a time field but no date field of its own, unlike arrival and departure. A
     * caller placing it on a calendar has to take the date from another field.
     */
    @SerializedName("flight_boarding_time")
    @Expose
    public Long flight_boarding_time;

    /**
     * Nullable like every Long here. Sorting entries by it must handle null, because
     * Long.compareTo with a null argument throws NullPointerException.
     */
    @SerializedName("flight_depature_date")
    @Expose
    public Long flight_depature_date;

    /**
     * Departure time, paired with flight_depature_date only by name; the class never checks that
     * the departure falls before the arrival.
     */
    @SerializedName("flight_depature_time")
    @Expose
    public Long flight_depature_time;

    //Event item
    @SerializedName("event_name")
    @Expose
    public String event_name;

    /**
     * The event location is split between this address, its city and its coordinates here, and the
     * country and country code fields declared under the second Event header further down. Gson
     * maps all of them the same way, wherever they are declared.
     */
    @SerializedName("event_address")
    @Expose
    public String event_address;

    /**
     * City as text, independent of the address string; neither is derived from the other.
     */
    @SerializedName("event_address_city")
    @Expose
    public String event_address_city;

    /**
     * Coordinates as strings; the same null and parsing checks apply as for the other latitude
     * fields.
     */
    @SerializedName("event_address_lat")
    @Expose
    public String event_address_lat;

    /**
     * Event longitude, set independently of the latitude.
     */
    @SerializedName("event_address_long")
    @Expose
    public String event_address_long;

    /**
     * Start and end are each split into a date and a time Long, four nullable values in all. No
     * check rejects an end that comes before the start.
     */
    @SerializedName("event_start_date")
    @Expose
    public Long event_start_date;

    /**
     * Start time, paired by name with event_start_date; either may be null while the other is set.
     */
    @SerializedName("event_start_time")
    @Expose
    public Long event_start_time;

    /**
     * End date, independent of event_start_date. Nothing requires an end to be present when a
     * start is.
     */
    @SerializedName("event_end_date")
    @Expose
    public Long event_end_date;

    /**
     * End time, the last of the four event time values, each of which is optional.
     */
    @SerializedName("event_end_time")
    @Expose
    public Long event_end_time;

    //Train item
    @SerializedName("train_passenger")
    @Expose
    public String train_passenger;

    /**
     * Ticket text for the train section, independent of train_pnr and train_confirmation.
     */
    @SerializedName("train_ticket")
    @Expose
    public String train_ticket;

    /**
     * The key repeats the section prefix as train_train_no and must stay exactly as written for
     * Gson to fill this field.
     */
    @SerializedName("train_train_no")
    @Expose
    public String train_train_no;

    /**
     * train_operator and train_carrier are separate keys. Nothing here chooses between them or
     * fills one from the other.
     */
    @SerializedName("train_operator")
    @Expose
    public String train_operator;

    /**
     * Free-text travel class; no value set is enforced.
     */
    @SerializedName("train_travel_class")
    @Expose
    public String train_travel_class;

    /**
     * Carrier, independent of train_operator above; both may be set with different values.
     */
    @SerializedName("train_carrier")
    @Expose
    public String train_carrier;

    /**
     * Seat as text, so coach and seat combinations keep their letters.
     */
    @SerializedName("train_seat")
    @Expose
    public String train_seat;

    /**
     * The departure location spans city, country code, station and station coordinates here, plus
     * train_depature_country at the end of the class. The key spelling depature must stay as
     * written.
     */
    @SerializedName("train_depature_city")
    @Expose
    public String train_depature_city;

    /**
     * The country code is stored apart from the country name declared at the end of the class.
     * Neither is derived from the other, so they can disagree or one can be missing.
     */
    @SerializedName("train_depature_country_code")
    @Expose
    public String train_depature_country_code;

    /**
     * Station name as text, independent of the city.
     */
    @SerializedName("train_depature_station")
    @Expose
    public String train_depature_station;

    /**
     * Station latitude as a string. Convert only after checking for null and empty text.
     */
    @SerializedName("train_depature_station_lat")
    @Expose
    public String train_depature_station_lat;

    /**
     * Station longitude, set independently of the latitude.
     */
    @SerializedName("train_depature_station_long")
    @Expose
    public String train_depature_station_long;

    /**
     * The arrival group mirrors the departure group, and its country name is also declared at the
     * end of the class.
     */
    @SerializedName("train_arrival_city")
    @Expose
    public String train_arrival_city;

    /**
     * Arrival country code, independent of train_arrival_country.
     */
    @SerializedName("train_arrival_country_code")
    @Expose
    public String train_arrival_country_code;

    /**
     * Arrival station name as text.
     */
    @SerializedName("train_arrival_station")
    @Expose
    public String train_arrival_station;

    /**
     * Arrival station latitude as a string, with the same parsing rules as the departure
     * coordinates.
     */
    @SerializedName("train_arrival_station_lat")
    @Expose
    public String train_arrival_station_lat;

    /**
     * Arrival station longitude, set independently.
     */
    @SerializedName("train_arrival_station_long")
    @Expose
    public String train_arrival_station_long;

    /**
     * Platforms are text, so values such as a number followed by a letter keep the letter.
     */
    @SerializedName("train_depature_platform")
    @Expose
    public String train_depature_platform;

    /**
     * Arrival platform, independent of the departure platform.
     */
    @SerializedName("train_arrival_platform")
    @Expose
    public String train_arrival_platform;

    /**
     * train_pnr and train_confirmation are separate strings, and neither is filled from the other.
     */
    @SerializedName("train_pnr")
    @Expose
    public String train_pnr;

    /**
     * Confirmation text for the train section, separate from booking_reference in the general
     * group.
     */
    @SerializedName("train_confirmation")
    @Expose
    public String train_confirmation;

    /**
     * Here the time field is declared before its date, the reverse of the departure pair below.
     * Pairing is by name only, and both getters return Long, so mixing them up compiles silently.
     */
    @SerializedName("train_arrival_time")
    @Expose
    public Long train_arrival_time;

    /**
     * Arrival date, paired with train_arrival_time by name.
     */
    @SerializedName("train_arrival_date")
    @Expose
    public Long train_arrival_date;

    /**
     * Departure date; no check orders it against the arrival values.
     */
    @SerializedName("train_depature_date")
    @Expose
    public Long train_depature_date;

    /**
     * Departure time, paired with train_depature_date by name.
     */
    @SerializedName("train_depature_time")
    @Expose
    public Long train_depature_time;

    //homestay
    @SerializedName("homestay_reservation")
    @Expose
    public String homestay_reservation;

    /**
     * Host name and homestay name are distinct keys. Display code that falls back from one to the
     * other must handle each being null.
     */
    @SerializedName("homestay_host_name")
    @Expose
    public String homestay_host_name;

    /**
     * Name of the homestay itself, independent of the host name.
     */
    @SerializedName("homestay_name")
    @Expose
    public String homestay_name;

    /**
     * The address text and its lat and long strings arrive separately, and nothing checks that the
     * coordinates match the text.
     */
    @SerializedName("homestay_address")
    @Expose
    public String homestay_address;

    /**
     * Latitude as a string, with the same conversion checks as elsewhere.
     */
    @SerializedName("homestay_address_lat")
    @Expose
    public String homestay_address_lat;

    /**
     * Longitude as a string, set independently.
     */
    @SerializedName("homestay_address_long")
    @Expose
    public String homestay_address_long;

    /**
     * City as text, separate from the free address.
     */
    @SerializedName("homestay_address_city")
    @Expose
    public String homestay_address_city;

    /**
     * Country name, separate from the country code below.
     */
    @SerializedName("homestay_address_country")
    @Expose
    public String homestay_address_country;

    /**
     * Country name and country code are independent strings. Neither is derived from the other, so
     * they can disagree or one can be missing.
     */
    @SerializedName("homestay_address_country_code")
    @Expose
    public String homestay_address_country_code;

    /**
     * Phone text as given. No format or normalisation is applied.
     */
    @SerializedName("homestay_contact_no")
    @Expose
    public String homestay_contact_no;

    /**
     * Email key names differ between sections (homestay_email_address, hotel_email_addrs,
     * carrental_email, rest_email and others). Each key is exact, so a shared helper that reads
     * emails must name every field.
     */
    @SerializedName("homestay_email_address")
    @Expose
    public String homestay_email_address;

    /**
     * Unlike hotel, which has only date fields, homestay keeps check-in and check-out as
     * date-plus-time pairs of nullable Longs.
     */
    @SerializedName("homestay_checkin_date")
    @Expose
    public Long homestay_checkin_date;

    /**
     * Check-in time, paired with homestay_checkin_date by name only.
     */
    @SerializedName("homestay_checkin_time")
    @Expose
    public Long homestay_checkin_time;

    /**
     * Check-out date; no check makes it later than check-in.
     */
    @SerializedName("homestay_checkout_date")
    @Expose
    public Long homestay_checkout_date;

    /**
     * Check-out time, paired with homestay_checkout_date by name.
     */
    @SerializedName("homestay_checkout_time")
    @Expose
    public Long homestay_checkout_time;

    //hotel
    @SerializedName("hotel_reservation")
    @Expose
    public String hotel_reservation;

    /**
     * Guest name as a single string, separate from people_data and participant_data.
     */
    @SerializedName("hotel_guest_name")
    @Expose
    public String hotel_guest_name;

    /**
     * Counts are strings. Integer.parseInt throws NumberFormatException on empty or non-digit
     * text, so parse defensively before using the value as a number.
     */
    @SerializedName("hotel_no_of_guests")
    @Expose
    public String hotel_no_of_guests;

    /**
     * Hotel stays have only a date Long for check-in and check-out, with no matching time field.
     */
    @SerializedName("hotel_checkin_date")
    @Expose
    public Long hotel_checkin_date;

    /**
     * Check-out date; no check makes it later than hotel_checkin_date.
     */
    @SerializedName("hotel_checkout_date")
    @Expose
    public Long hotel_checkout_date;

    /**
     * Room count, stored as a string like the guest count and with the same parsing caution.
     */
    @SerializedName("hotel_no_of_rooms")
    @Expose
    public String hotel_no_of_rooms;

    /**
     * Hotel name as text; the class does not fall back to any other field when it is null.
     */
    @SerializedName("hotel_name")
    @Expose
    public String hotel_name;

    /**
     * Free-text room type.
     */
    @SerializedName("hotel_room_type")
    @Expose
    public String hotel_room_type;

    /**
     * Address text, independent of the city, country and coordinate fields that follow.
     */
    @SerializedName("hotel_address")
    @Expose
    public String hotel_address;

    /**
     * City, stored under the key hotel_city, without the address_ infix some other sections use.
     */
    @SerializedName("hotel_city")
    @Expose
    public String hotel_city;

    /**
     * Country name, separate from the code below.
     */
    @SerializedName("hotel_country")
    @Expose
    public String hotel_country;

    /**
     * Country code, independent of hotel_country.
     */
    @SerializedName("hotel_country_code")
    @Expose
    public String hotel_country_code;

    /**
     * The key is spelled hotel_email_addrs and must stay as written for Gson to fill this field.
     */
    @SerializedName("hotel_email_addrs")
    @Expose
    public String hotel_email_addrs;

    /**
     * Phone text as given.
     */
    @SerializedName("hotel_contact_no")
    @Expose
    public String hotel_contact_no;

    /**
     * Latitude as a string; convert only after checking for null and empty text.
     */
    @SerializedName("hotel_address_lat")
    @Expose
    public String hotel_address_lat;

    /**
     * Longitude, set independently of the latitude.
     */
    @SerializedName("hotel_address_long")
    @Expose
    public String hotel_address_long;

    //carrental
    @SerializedName("carrental_reservation")
    @Expose
    public String carrental_reservation;

    /**
     * Contact person, separate from carrental_driver; both are optional.
     */
    @SerializedName("carrental_contact_person")
    @Expose
    public String carrental_contact_person;

    /**
     * Rental company name as text.
     */
    @SerializedName("carrental_company")
    @Expose
    public String carrental_company;

    /**
     * Capacity is a string, so numeric comparisons need parsing first.
     */
    @SerializedName("carrental_capacity")
    @Expose
    public String carrental_capacity;

    /**
     * Free-text vehicle description, independent of the licence plate.
     */
    @SerializedName("carrental_vehicle")
    @Expose
    public String carrental_vehicle;

    /**
     * Plate text as given.
     */
    @SerializedName("carrental_license_plate")
    @Expose
    public String carrental_license_plate;

    /**
     * Driver as text; nothing ties it to any participant list.
     */
    @SerializedName("carrental_driver")
    @Expose
    public String carrental_driver;

    /**
     * Add-ons are kept as one free-text string, not a list.
     */
    @SerializedName("carrental_add_on")
    @Expose
    public String carrental_add_on;

    /**
     * Deposit is a string with no currency of its own; the general currency field is the only
     * currency in the class.
     */
    @SerializedName("carrental_deposit")
    @Expose
    public String carrental_deposit;

    /**
     * Insurance as free text.
     */
    @SerializedName("carrental_insurance")
    @Expose
    public String carrental_insurance;

    /**
     * Features as one string, not a list.
     */
    @SerializedName("carrental_features")
    @Expose
    public String carrental_features;

    /**
     * International licence information as free text.
     */
    @SerializedName("carrental_intlicense")
    @Expose
    public String carrental_intlicense;

    /**
     * Phone text as given.
     */
    @SerializedName("carrental_contact_no")
    @Expose
    public String carrental_contact_no;

    /**
     * Email under the key carrental_email; see the email naming note in the homestay section.
     */
    @SerializedName("carrental_email")
    @Expose
    public String carrental_email;

    /**
     * Pick-up is a date Long plus a time Long. Both are nullable, and nothing combines them.
     */
    @SerializedName("carrental_pickup_date")
    @Expose
    public Long carrental_pickup_date;

    /**
     * Pick-up time, paired with carrental_pickup_date by name.
     */
    @SerializedName("carrental_pickup_time")
    @Expose
    public Long carrental_pickup_time;

    /**
     * The pick-up location text comes with separate lat and long strings. No check ties the text
     * to the coordinates.
     */
    @SerializedName("carrental_pickup_loc")
    @Expose
    public String carrental_pickup_loc;

    /**
     * Latitude as a string.
     */
    @SerializedName("carrental_pickup_loc_lat")
    @Expose
    public String carrental_pickup_loc_lat;

    /**
     * Longitude as a string, set independently.
     */
    @SerializedName("carrental_pickup_loc_long")
    @Expose
    public String carrental_pickup_loc_long;

    /**
     * Pick-up city as text.
     */
    @SerializedName("carrental_pickup_city")
    @Expose
    public String carrental_pickup_city;

    /**
     * The pick-up country name is declared at the very end of this section, after the drop-off
     * group. Placement does not affect the mapping.
     */
    @SerializedName("carrental_pickup_country_code")
    @Expose
    public String carrental_pickup_country_code;

    /**
     * Drop-off mirrors pick-up. Nothing checks that drop-off comes after pick-up or that the two
     * places differ.
     */
    @SerializedName("carrental_dropoff_date")
    @Expose
    public Long carrental_dropoff_date;

    /**
     * Drop-off time, paired with carrental_dropoff_date by name.
     */
    @SerializedName("carrental_dropoff_time")
    @Expose
    public Long carrental_dropoff_time;

    /**
     * Drop-off location text.
     */
    @SerializedName("carrental_dropoff_loc")
    @Expose
    public String carrental_dropoff_loc;

    /**
     * Drop-off latitude as a string.
     */
    @SerializedName("carrental_dropoff_loc_lat")
    @Expose
    public String carrental_dropoff_loc_lat;

    /**
     * Drop-off longitude as a string.
     */
    @SerializedName("carrental_dropoff_loc_long")
    @Expose
    public String carrental_dropoff_loc_long;

    /**
     * Drop-off city as text.
     */
    @SerializedName("carrental_dropoff_city")
    @Expose
    public String carrental_dropoff_city;

    /**
     * Drop-off country name, independent of the code below.
     */
    @SerializedName("carrental_dropoff_country")
    @Expose
    public String carrental_dropoff_country;

    /**
     * Drop-off country code.
     */
    @SerializedName("carrental_dropoff_country_code")
    @Expose
    public String carrental_dropoff_country_code;

    /**
     * Pick-up country name, kept apart from carrental_pickup_country_code declared earlier.
     */
    @SerializedName("carrental_pickup_country")
    @Expose
    public String carrental_pickup_country;

    //landtrans
    @SerializedName("landtrans_company")
    @Expose
    public String landtrans_company;

    /**
     * Driver contact as text, separate from landtrans_contact_no.
     */
    @SerializedName("landtrans_contact_driver")
    @Expose
    public String landtrans_contact_driver;

    /**
     * Phone text as given.
     */
    @SerializedName("landtrans_contact_no")
    @Expose
    public String landtrans_contact_no;

    /**
     * Email under the key landtrans_email.
     */
    @SerializedName("landtrans_email")
    @Expose
    public String landtrans_email;

    /**
     * Booking number for this section. The general booking_reference and reservation_no fields are
     * separate keys and are never filled from it.
     */
    @SerializedName("landtrans_bookingno")
    @Expose
    public String landtrans_bookingno;

    /**
     * Vehicle number as text.
     */
    @SerializedName("landtrans_vehicle_no")
    @Expose
    public String landtrans_vehicle_no;

    /**
     * Pick-up date and time are separate nullable Longs, like those of the carrental section.
     */
    @SerializedName("landtrans_pickup_date")
    @Expose
    public Long landtrans_pickup_date;

    /**
     * Pick-up time, paired by name.
     */
    @SerializedName("landtrans_pickup_time")
    @Expose
    public Long landtrans_pickup_time;

    /**
     * Pick-up location text, with separate coordinates.
     */
    @SerializedName("landtrans_pickup_loc")
    @Expose
    public String landtrans_pickup_loc;

    /**
     * Latitude as a string.
     */
    @SerializedName("landtrans_pickup_loc_lat")
    @Expose
    public String landtrans_pickup_loc_lat;

    /**
     * Longitude as a string.
     */
    @SerializedName("landtrans_pickup_loc_long")
    @Expose
    public String landtrans_pickup_loc_long;

    /**
     * Pick-up city.
     */
    @SerializedName("landtrans_pickup_city")
    @Expose
    public String landtrans_pickup_city;

    /**
     * Pick-up country name.
     */
    @SerializedName("landtrans_pickup_country")
    @Expose
    public String landtrans_pickup_country;

    /**
     * Pick-up country code, independent of the name.
     */
    @SerializedName("landtrans_pickup_country_code")
    @Expose
    public String landtrans_pickup_country_code;

    /**
     * Drop-off date; no ordering against pick-up is enforced.
     */
    @SerializedName("landtrans_dropoff_date")
    @Expose
    public Long landtrans_dropoff_date;

    /**
     * Drop-off time, paired by name.
     */
    @SerializedName("landtrans_dropoff_time")
    @Expose
    public Long landtrans_dropoff_time;

    /**
     * Drop-off location text.
     */
    @SerializedName("landtrans_dropoff_loc")
    @Expose
    public String landtrans_dropoff_loc;

    /**
     * Drop-off latitude as a string.
     */
    @SerializedName("landtrans_dropoff_loc_lat")
    @Expose
    public String landtrans_dropoff_loc_lat;

    /**
     * Drop-off longitude as a string.
     */
    @SerializedName("landtrans_dropoff_loc_long")
    @Expose
    public String landtrans_dropoff_loc_long;

    /**
     * Drop-off city.
     */
    @SerializedName("landtrans_dropoff_city")
    @Expose
    public String landtrans_dropoff_city;

    /**
     * Drop-off country name.
     */
    @SerializedName("landtrans_dropoff_country")
    @Expose
    public String landtrans_dropoff_country;

    /**
     * Drop-off country code.
     */
    @SerializedName("landtrans_dropoff_country_code")
    @Expose
    public String landtrans_dropoff_country_code;

    //meeting
    @SerializedName("meeting_title")
    @Expose
    public String meeting_title;

    /**
     * meeting_venue and meeting_location are separate strings. Only meeting_location has
     * coordinates, a city and a country attached.
     */
    @SerializedName("meeting_venue")
    @Expose
    public String meeting_venue;

    /**
     * Start and end are date-plus-time pairs, four nullable Longs with no ordering check.
     */
    @SerializedName("meeting_start_date")
    @Expose
    public Long meeting_start_date;

    /**
     * Start time, paired by name.
     */
    @SerializedName("meeting_start_time")
    @Expose
    public Long meeting_start_time;

    /**
     * End date.
     */
    @SerializedName("meeting_end_date")
    @Expose
    public Long meeting_end_date;

    /**
     * End time.
     */
    @SerializedName("meeting_end_time")
    @Expose
    public Long meeting_end_time;

    /**
     * Location text whose coordinates and place fields follow.
     */
    @SerializedName("meeting_location")
    @Expose
    public String meeting_location;

    /**
     * Latitude as a string.
     */
    @SerializedName("meeting_location_lat")
    @Expose
    public String meeting_location_lat;

    /**
     * Longitude as a string.
     */
    @SerializedName("meeting_location_long")
    @Expose
    public String meeting_location_long;

    /**
     * City as text.
     */
    @SerializedName("meeting_location_city")
    @Expose
    public String meeting_location_city;

    /**
     * Country code, declared before the country name here, the reverse of some other sections;
     * order does not matter to Gson.
     */
    @SerializedName("meeting_location_country_code")
    @Expose
    public String meeting_location_country_code;

    /**
     * Country name, independent of the code.
     */
    @SerializedName("meeting_location_country")
    @Expose
    public String meeting_location_country;


    /**
     * A single string with no coordinates of its own, distinct from meeting_location and from the
     * touropp meeting points in other sections.
     */
    @SerializedName("meeting_point")
    @Expose
    public String meeting_point;

    //Rest
    @SerializedName("rest_name")
    @Expose
    public String rest_name;

    /**
     * Start and end are date-plus-time pairs of nullable Longs.
     */
    @SerializedName("rest_start_date")
    @Expose
    public Long rest_start_date;

    /**
     * Start time, paired by name.
     */
    @SerializedName("rest_start_time")
    @Expose
    public Long rest_start_time;

    /**
     * End date.
     */
    @SerializedName("rest_end_date")
    @Expose
    public Long rest_end_date;

    /**
     * End time.
     */
    @SerializedName("rest_end_time")
    @Expose
    public Long rest_end_time;

    /**
     * Party size as a string, so parse it before comparing or summing.
     */
    @SerializedName("rest_pax")
    @Expose
    public String rest_pax;

    /**
     * Contact text as given.
     */
    @SerializedName("rest_contact")
    @Expose
    public String rest_contact;

    /**
     * Email under the key rest_email.
     */
    @SerializedName("rest_email")
    @Expose
    public String rest_email;

    /**
     * Name the reservation is held under, separate from rest_name.
     */
    @SerializedName("rest_reserve_name")
    @Expose
    public String rest_reserve_name;

    /**
     * Address text with separate coordinates and place fields.
     */
    @SerializedName("rest_address")
    @Expose
    public String rest_address;

    /**
     * Latitude as a string.
     */
    @SerializedName("rest_address_lat")
    @Expose
    public String rest_address_lat;

    /**
     * Longitude as a string.
     */
    @SerializedName("rest_address_long")
    @Expose
    public String rest_address_long;

    /**
     * City as text.
     */
    @SerializedName("rest_address_city")
    @Expose
    public String rest_address_city;

    /**
     * Country code, independent of the name.
     */
    @SerializedName("rest_address_country_code")
    @Expose
    public String rest_address_country_code;

    /**
     * Country name. The dining_data list declared next is a further TripParticipant list, separate
     * from participant_data and people_data.
     */
    @SerializedName("rest_address_country")
    @Expose
    public String rest_address_country;

    //dining_data
    @SerializedName("dining_data")
    @Expose
    public List<TripParticipant> dining_data = null;

    //Cruise
    @SerializedName("cruise_no")
    @Expose
    public String cruise_no;

    /**
     * cruise_no, cruise_confirmation, cruise_pnr and cruise_ticketno are four separate identifiers
     * kept as text, and none is derived from another.
     */
    @SerializedName("cruise_confirmation")
    @Expose
    public String cruise_confirmation;

    /**
     * Carrier as text, independent of the vessel name.
     */
    @SerializedName("cruise_carrier")
    @Expose
    public String cruise_carrier;

    /**
     * Vessel name as text.
     */
    @SerializedName("cruise_vessel_name")
    @Expose
    public String cruise_vessel_name;

    /**
     * Booking code as text.
     */
    @SerializedName("cruise_pnr")
    @Expose
    public String cruise_pnr;

    /**
     * Passenger as a single string, separate from the participant lists.
     */
    @SerializedName("cruise_passenger")
    @Expose
    public String cruise_passenger;

    /**
     * Cabin as text.
     */
    @SerializedName("cruise_cabin")
    @Expose
    public String cruise_cabin;

    /**
     * Ticket number as text.
     */
    @SerializedName("cruise_ticketno")
    @Expose
    public String cruise_ticketno;

    /**
     * Travel class as free text.
     */
    @SerializedName("cruise_travelclass")
    @Expose
    public String cruise_travelclass;

    /**
     * As in the train section, time is declared before date for both arrival and departure. The
     * getters pair by name only and return the same type.
     */
    @SerializedName("cruise_arrival_time")
    @Expose
    public Long cruise_arrival_time;

    /**
     * Arrival date, paired with cruise_arrival_time.
     */
    @SerializedName("cruise_arrival_date")
    @Expose
    public Long cruise_arrival_date;

    /**
     * Departure time; the key keeps the spelling depature.
     */
    @SerializedName("cruise_depature_time")
    @Expose
    public Long cruise_depature_time;

    /**
     * Departure date; no ordering against arrival is enforced.
     */
    @SerializedName("cruise_depature_date")
    @Expose
    public Long cruise_depature_date;

    /**
     * Arrival country code, independent of the country name.
     */
    @SerializedName("cruise_arrival_country_code")
    @Expose
    public String cruise_arrival_country_code;

    /**
     * Arrival country name.
     */
    @SerializedName("cruise_arrival_country")
    @Expose
    public String cruise_arrival_country;

    /**
     * Departure country code.
     */
    @SerializedName("cruise_depature_country_code")
    @Expose
    public String cruise_depature_country_code;

    /**
     * Departure country name.
     */
    @SerializedName("cruise_depature_country")
    @Expose
    public String cruise_depature_country;

    /**
     * Arrival city as text.
     */
    @SerializedName("cruise_arrival_city")
    @Expose
    public String cruise_arrival_city;

    /**
     * Arrival gate as text.
     */
    @SerializedName("cruise_arrival_gate")
    @Expose
    public String cruise_arrival_gate;

    /**
     * Berth as text, independent of the gate.
     */
    @SerializedName("cruise_arrival_berth")
    @Expose
    public String cruise_arrival_berth;

    /**
     * The key is spelled portoffcall and must stay exactly as written for Gson to fill this field.
     */
    @SerializedName("cruise_arrival_portoffcall")
    @Expose
    public String cruise_arrival_portoffcall;

    /**
     * Departure city; the key keeps the depature spelling.
     */
    @SerializedName("cruise_depature_city")
    @Expose
    public String cruise_depature_city;

    /**
     * Departure gate as text.
     */
    @SerializedName("cruise_depature_gate")
    @Expose
    public String cruise_depature_gate;

    /**
     * Departure berth as text.
     */
    @SerializedName("cruise_depature_berth")
    @Expose
    public String cruise_depature_berth;

    /**
     * Departure port-of-call key, with the same exact spelling rule as the arrival one.
     */
    @SerializedName("cruise_depature_portoffcall")
    @Expose
    public String cruise_depature_portoffcall;

    //Parking
    @SerializedName("parking_name")
    @Expose
    public String parking_name;

    /**
     * Confirmation number as text.
     */
    @SerializedName("parking_confirmation_no")
    @Expose
    public String parking_confirmation_no;

    /**
     * Lot as text, so identifiers with letters survive.
     */
    @SerializedName("parking_lot")
    @Expose
    public String parking_lot;

    /**
     * Start and end each take a date and a time Long, all nullable, with no check that the end
     * follows the start.
     */
    @SerializedName("parking_start_date")
    @Expose
    public Long parking_start_date;

    /**
     * Start time, paired by name.
     */
    @SerializedName("parking_start_time")
    @Expose
    public Long parking_start_time;

    /**
     * End date.
     */
    @SerializedName("parking_end_date")
    @Expose
    public Long parking_end_date;

    /**
     * End time.
     */
    @SerializedName("parking_end_time")
    @Expose
    public Long parking_end_time;

    /**
     * Address text with separate place and coordinate fields.
     */
    @SerializedName("parking_address")
    @Expose
    public String parking_address;

    /**
     * City as text.
     */
    @SerializedName("parking_address_city")
    @Expose
    public String parking_address_city;

    /**
     * Country code.
     */
    @SerializedName("parking_address_country_code")
    @Expose
    public String parking_address_country_code;

    /**
     * Country name.
     */
    @SerializedName("parking_address_country")
    @Expose
    public String parking_address_country;

    /**
     * Latitude as a string.
     */
    @SerializedName("parking_address_lat")
    @Expose
    public String parking_address_lat;

    /**
     * Longitude as a string.
     */
    @SerializedName("parking_address_long")
    @Expose
    public String parking_address_long;

    //Tipoi
    @SerializedName("tipoi_name")
    @Expose
    public String tipoi_name;

    /**
     * Start and end are date-plus-time Long pairs, as in the other timed sections.
     */
    @SerializedName("tipoi_start_date")
    @Expose
    public Long tipoi_start_date;

    /**
     * Start time, paired by name.
     */
    @SerializedName("tipoi_start_time")
    @Expose
    public Long tipoi_start_time;

    /**
     * End date.
     */
    @SerializedName("tipoi_end_date")
    @Expose
    public Long tipoi_end_date;

    /**
     * End time.
     */
    @SerializedName("tipoi_end_time")
    @Expose
    public Long tipoi_end_time;

    /**
     * Address text; the coordinates follow separately.
     */
    @SerializedName("tipoi_address")
    @Expose
    public String tipoi_address;

    /**
     * City as text.
     */
    @SerializedName("tipoi_address_city")
    @Expose
    public String tipoi_address_city;

    /**
     * Country code.
     */
    @SerializedName("tipoi_address_country_code")
    @Expose
    public String tipoi_address_country_code;

    /**
     * Country name.
     */
    @SerializedName("tipoi_address_country")
    @Expose
    public String tipoi_address_country;

    /**
     * Latitude as a string.
     */
    @SerializedName("tipoi_address_lat")
    @Expose
    public String tipoi_address_lat;

    /**
     * Longitude as a string.
     */
    @SerializedName("tipoi_address_long")
    @Expose
    public String tipoi_address_long;

    /**
     * The touropp group (name, meeting point, contact, contact person, total fees, email) has the
     * same shape under tipoi, sport and event, each with its own prefixed keys. Code written for
     * one group does not see the others.
     */
    @SerializedName("tipoi_touropp_name")
    @Expose
    public String tipoi_touropp_name;

    /**
     * Meeting point as text, distinct from meeting_point in the meeting section.
     */
    @SerializedName("tipoi_touropp_meetingpoint")
    @Expose
    public String tipoi_touropp_meetingpoint;

    /**
     * Contact text, separate from the contact person.
     */
    @SerializedName("tipoi_touropp_contact")
    @Expose
    public String tipoi_touropp_contact;

    /**
     * Contact person as text.
     */
    @SerializedName("tipoi_touropp_contactperson")
    @Expose
    public String tipoi_touropp_contactperson;

    /**
     * Fees are a string, separate from booking_total_cost and booking_ttl_cost, and never added to
     * either.
     */
    @SerializedName("tipoi_touropp_totalfees")
    @Expose
    public String tipoi_touropp_totalfees;

    /**
     * Email under the key tipoi_touropp_email.
     */
    @SerializedName("tipoi_touropp_email")
    @Expose
    public String tipoi_touropp_email;

    /**
     * Website as text; URL parsing is left to the caller.
     */
    @SerializedName("tipoi_website")
    @Expose
    public String tipoi_website;

    //Sport
    @SerializedName("sport_name")
    @Expose
    public String sport_name;

    /**
     * Start and end are date-plus-time Long pairs, with the same null rules.
     */
    @SerializedName("sport_start_date")
    @Expose
    public Long sport_start_date;

    /**
     * Start time, paired by name.
     */
    @SerializedName("sport_start_time")
    @Expose
    public Long sport_start_time;

    /**
     * End date.
     */
    @SerializedName("sport_end_date")
    @Expose
    public Long sport_end_date;

    /**
     * End time.
     */
    @SerializedName("sport_end_time")
    @Expose
    public Long sport_end_time;

    /**
     * Address text; place and coordinate fields follow.
     */
    @SerializedName("sport_address")
    @Expose
    public String sport_address;

    /**
     * City as text.
     */
    @SerializedName("sport_address_city")
    @Expose
    public String sport_address_city;

    /**
     * Country code.
     */
    @SerializedName("sport_address_country_code")
    @Expose
    public String sport_address_country_code;

    /**
     * Country name.
     */
    @SerializedName("sport_address_country")
    @Expose
    public String sport_address_country;

    /**
     * Latitude as a string.
     */
    @SerializedName("sport_address_lat")
    @Expose
    public String sport_address_lat;

    /**
     * Longitude as a string.
     */
    @SerializedName("sport_address_long")
    @Expose
    public String sport_address_long;

    /**
     * Start of the sport touropp group, parallel to the tipoi one.
     */
    @SerializedName("sport_touropp_name")
    @Expose
    public String sport_touropp_name;

    /**
     * Meeting point as text.
     */
    @SerializedName("sport_touropp_meetingpoint")
    @Expose
    public String sport_touropp_meetingpoint;

    /**
     * Contact text.
     */
    @SerializedName("sport_touropp_contact")
    @Expose
    public String sport_touropp_contact;

    /**
     * Contact person.
     */
    @SerializedName("sport_touropp_contactperson")
    @Expose
    public String sport_touropp_contactperson;

    /**
     * Fees as a string, with no currency of their own.
     */
    @SerializedName("sport_touropp_totalfees")
    @Expose
    public String sport_touropp_totalfees;

    /**
     * Email under the key sport_touropp_email.
     */
    @SerializedName("sport_touropp_email")
    @Expose
    public String sport_touropp_email;

    /**
     * Website as text.
     */
    @SerializedName("sport_website")
    @Expose
    public String sport_website;

    //Event
    @SerializedName("event_website")
    @Expose
    public String event_website;

    /**
     * Event fields continue here, apart from the first event group. The touropp keys follow the
     * same pattern as tipoi and sport.
     */
    @SerializedName("event_touropp_email")
    @Expose
    public String event_touropp_email;

    /**
     * Fees as a string; parse them before doing any arithmetic.
     */
    @SerializedName("event_touropp_totalfees")
    @Expose
    public String event_touropp_totalfees;

    /**
     * Contact person.
     */
    @SerializedName("event_touropp_contactperson")
    @Expose
    public String event_touropp_contactperson;

    /**
     * Contact text.
     */
    @SerializedName("event_touropp_contact")
    @Expose
    public String event_touropp_contact;

    /**
     * Meeting point as text.
     */
    @SerializedName("event_touropp_meetingpoint")
    @Expose
    public String event_touropp_meetingpoint;

    /**
     * Name in the touropp group, separate from event_name.
     */
    @SerializedName("event_touropp_name")
    @Expose
    public String event_touropp_name;

    /**
     * Country name for the event address declared in the first event group.
     */
    @SerializedName("event_address_country")
    @Expose
    public String event_address_country;

    /**
     * Country code, independent of the name.
     */
    @SerializedName("event_address_country_code")
    @Expose
    public String event_address_country_code;

    //Train item
    @SerializedName("train_arrival_country")
    @Expose
    public String train_arrival_country;

    /**
     * Declared apart from the other train fields, just after train_arrival_country, yet mapped the
     * same way.
     */
    @SerializedName("train_depature_country")
    @Expose
    public String train_depature_country;



    /**
     * The getters and setters below only return or assign the public fields, with no copying,
     * checks or defaults. Gson reads and writes the fields directly and never calls them, so logic
     * added to a setter or getter does not run when JSON is parsed or written.
     */
    public String getBackground() {
        return background;
    }

    public String getBooking_contact() {
        return booking_contact;
    }

    public String getBooking_cost_per_day() {
        return booking_cost_per_day;
    }

    public String getBooking_cost_per_night() {
        return booking_cost_per_night;
    }

    public String getBooking_payment() {
        return booking_payment;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public String getBooking_total_cost() {
        return booking_total_cost;
    }

    public String getBooking_ttl_cost() {
        return booking_ttl_cost;
    }

    public String getBooking_via() {
        return booking_via;
    }

    public String getBooking_website() {
        return booking_website;
    }

    public String getCancellation_policy() {
        return cancellation_policy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDocument_box_id() {
        return document_box_id;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Returns the stored list itself, or null. Changes a caller makes to it alter this entry's
     * state.
     */
    public List<TripParticipant> getParticipant_data() {
        return participant_data;
    }

    public String getReservation_no() {
        return reservation_no;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    /**
     * Returns the stored reward list by reference, or null when the key was absent.
     */
    public List<TripReward> getReward_data() {
        return reward_data;
    }

    /**
     * Returns the live stop list in JSON array order, or null.
     */
    public List<Waypoint> getStops() {
        return stops;
    }

    public String getTz_start() {
        return tz_start;
    }

    /**
     * Returns the boxed value. Assigning it to a long variable unboxes it and throws
     * NullPointerException when the key was absent.
     */
    public Long getTz_offset_start() {
        return tz_offset_start;
    }

    public String getTz_end() {
        return tz_end;
    }

    public Long getTz_offset_end() {
        return tz_offset_end;
    }

    /**
     * Returns the nested object itself, so changes to it affect this entry.
     */
    public TripFs_history getFs_history() {
        return fs_history;
    }

    public String getCheckin_url() {
        return checkin_url;
    }

    /**
     * Named with is because the field is a primitive boolean. It returns false both for an
     * explicit false and for a missing key.
     */
    public boolean isCheckin_credit() {
        return checkin_credit;
    }

    public String getCheckin_time() {
        return checkin_time;
    }

    /**
     * Returns the people list by reference, or null.
     */
    public List<TripParticipant> getPeople_data() {
        return people_data;
    }

    public String getFlight_pnr() {
        return flight_pnr;
    }

    public String getFlight_confirmation() {
        return flight_confirmation;
    }

    public String getFlight_passenger() {
        return flight_passenger;
    }

    public String getFlight_no() {
        return flight_no;
    }

    public String getFlight_class() {
        return flight_class;
    }

    public String getFlight_seat() {
        return flight_seat;
    }

    public String getFlight_ticket() {
        return flight_ticket;
    }

    public String getFlight_carrier() {
        return flight_carrier;
    }

    public String getFlight_depature_city() {
        return flight_depature_city;
    }

    public String getFlight_depature_airport_name() {
        return flight_depature_airport_name;
    }

    public String getFlight_depature_airport_lat() {
        return flight_depature_airport_lat;
    }

    public String getFlight_depature_airport_long() {
        return flight_depature_airport_long;
    }

    public String getFlight_depature_gate() {
        return flight_depature_gate;
    }

    public String getFlight_depature_terminal() {
        return flight_depature_terminal;
    }

    public String getFlight_arrival_city() {
        return flight_arrival_city;
    }

    public String getFlight_arrival_airport_name() {
        return flight_arrival_airport_name;
    }

    public String getFlight_arrival_airport_lat() {
        return flight_arrival_airport_lat;
    }

    public String getFlight_arrival_airport_long() {
        return flight_arrival_airport_long;
    }

    public String getFlight_arrival_gate() {
        return flight_arrival_gate;
    }

    public String getFlight_arrival_terminal() {
        return flight_arrival_terminal;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_address() {
        return event_address;
    }

    public String getEvent_address_city() {
        return event_address_city;
    }

    public String getEvent_address_lat() {
        return event_address_lat;
    }

    public String getEvent_address_long() {
        return event_address_long;
    }

    public String getTrain_passenger() {
        return train_passenger;
    }

    public String getTrain_ticket() {
        return train_ticket;
    }

    public String getTrain_train_no() {
        return train_train_no;
    }

    public String getTrain_operator() {
        return train_operator;
    }

    public String getTrain_travel_class() {
        return train_travel_class;
    }

    public String getTrain_carrier() {
        return train_carrier;
    }

    public String getTrain_seat() {
        return train_seat;
    }

    public String getTrain_depature_city() {
        return train_depature_city;
    }

    public String getTrain_depature_country_code() {
        return train_depature_country_code;
    }

    public String getTrain_depature_station() {
        return train_depature_station;
    }

    public String getTrain_depature_station_lat() {
        return train_depature_station_lat;
    }

    public String getTrain_depature_station_long() {
        return train_depature_station_long;
    }

    public String getTrain_arrival_city() {
        return train_arrival_city;
    }

    public String getTrain_arrival_country_code() {
        return train_arrival_country_code;
    }

    public String getTrain_arrival_station() {
        return train_arrival_station;
    }

    public String getTrain_arrival_station_lat() {
        return train_arrival_station_lat;
    }

    public String getTrain_arrival_station_long() {
        return train_arrival_station_long;
    }

    public String getTrain_depature_platform() {
        return train_depature_platform;
    }

    public String getTrain_arrival_platform() {
        return train_arrival_platform;
    }

    public String getTrain_pnr() {
        return train_pnr;
    }

    public String getTrain_confirmation() {
        return train_confirmation;
    }

    public String getHomestay_reservation() {
        return homestay_reservation;
    }

    public String getHomestay_host_name() {
        return homestay_host_name;
    }

    public String getHomestay_name() {
        return homestay_name;
    }

    public String getHomestay_address() {
        return homestay_address;
    }

    public String getHomestay_address_lat() {
        return homestay_address_lat;
    }

    public String getHomestay_address_long() {
        return homestay_address_long;
    }

    public String getHomestay_address_city() {
        return homestay_address_city;
    }

    public String getHomestay_address_country() {
        return homestay_address_country;
    }

    public String getHomestay_address_country_code() {
        return homestay_address_country_code;
    }

    public String getHomestay_contact_no() {
        return homestay_contact_no;
    }

    public String getHomestay_email_address() {
        return homestay_email_address;
    }

    public Long getHomestay_checkin_date() {
        return homestay_checkin_date;
    }

    public Long getHomestay_checkin_time() {
        return homestay_checkin_time;
    }

    public Long getHomestay_checkout_date() {
        return homestay_checkout_date;
    }

    public Long getHomestay_checkout_time() {
        return homestay_checkout_time;
    }

    public String getHotel_reservation() {
        return hotel_reservation;
    }

    public String getHotel_guest_name() {
        return hotel_guest_name;
    }

    public String getHotel_no_of_guests() {
        return hotel_no_of_guests;
    }

    public String getHotel_no_of_rooms() {
        return hotel_no_of_rooms;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getHotel_room_type() {
        return hotel_room_type;
    }

    public String getHotel_address() {
        return hotel_address;
    }

    public String getHotel_city() {
        return hotel_city;
    }

    public String getHotel_country() {
        return hotel_country;
    }

    public String getHotel_country_code() {
        return hotel_country_code;
    }

    public String getHotel_email_addrs() {
        return hotel_email_addrs;
    }

    public String getHotel_contact_no() {
        return hotel_contact_no;
    }

    public String getHotel_address_lat() {
        return hotel_address_lat;
    }

    public String getHotel_address_long() {
        return hotel_address_long;
    }

    public String getCarrental_reservation() {
        return carrental_reservation;
    }

    public String getCarrental_contact_person() {
        return carrental_contact_person;
    }

    public String getCarrental_company() {
        return carrental_company;
    }

    public String getCarrental_capacity() {
        return carrental_capacity;
    }

    public String getCarrental_vehicle() {
        return carrental_vehicle;
    }

    public String getCarrental_license_plate() {
        return carrental_license_plate;
    }

    public String getCarrental_driver() {
        return carrental_driver;
    }

    public String getCarrental_add_on() {
        return carrental_add_on;
    }

    public String getCarrental_deposit() {
        return carrental_deposit;
    }

    public String getCarrental_insurance() {
        return carrental_insurance;
    }

    public String getCarrental_features() {
        return carrental_features;
    }

    public String getCarrental_intlicense() {
        return carrental_intlicense;
    }

    public String getCarrental_contact_no() {
        return carrental_contact_no;
    }

    public String getCarrental_email() {
        return carrental_email;
    }

    public Long getCarrental_pickup_date() {
        return carrental_pickup_date;
    }

    public Long getCarrental_pickup_time() {
        return carrental_pickup_time;
    }

    public String getCarrental_pickup_loc() {
        return carrental_pickup_loc;
    }

    public String getCarrental_pickup_loc_lat() {
        return carrental_pickup_loc_lat;
    }

    public String getCarrental_pickup_loc_long() {
        return carrental_pickup_loc_long;
    }

    public String getCarrental_pickup_city() {
        return carrental_pickup_city;
    }

    public String getCarrental_pickup_country_code() {
        return carrental_pickup_country_code;
    }

    public Long getCarrental_dropoff_date() {
        return carrental_dropoff_date;
    }

    public Long getCarrental_dropoff_time() {
        return carrental_dropoff_time;
    }

    public String getCarrental_dropoff_loc() {
        return carrental_dropoff_loc;
    }

    public String getCarrental_dropoff_loc_lat() {
        return carrental_dropoff_loc_lat;
    }

    public String getCarrental_dropoff_loc_long() {
        return carrental_dropoff_loc_long;
    }

    public String getCarrental_dropoff_city() {
        return carrental_dropoff_city;
    }

    public String getCarrental_dropoff_country() {
        return carrental_dropoff_country;
    }

    public String getCarrental_dropoff_country_code() {
        return carrental_dropoff_country_code;
    }

    public String getCarrental_pickup_country() {
        return carrental_pickup_country;
    }

    public String getLandtrans_company() {
        return landtrans_company;
    }

    public String getLandtrans_contact_driver() {
        return landtrans_contact_driver;
    }

    public String getLandtrans_contact_no() {
        return landtrans_contact_no;
    }

    public String getLandtrans_email() {
        return landtrans_email;
    }

    public String getLandtrans_bookingno() {
        return landtrans_bookingno;
    }

    public String getLandtrans_vehicle_no() {
        return landtrans_vehicle_no;
    }

    public Long getLandtrans_pickup_date() {
        return landtrans_pickup_date;
    }

    public Long getLandtrans_pickup_time() {
        return landtrans_pickup_time;
    }

    public String getLandtrans_pickup_loc() {
        return landtrans_pickup_loc;
    }

    public String getLandtrans_pickup_loc_lat() {
        return landtrans_pickup_loc_lat;
    }

    public String getLandtrans_pickup_loc_long() {
        return landtrans_pickup_loc_long;
    }

    public String getLandtrans_pickup_city() {
        return landtrans_pickup_city;
    }

    public String getLandtrans_pickup_country() {
        return landtrans_pickup_country;
    }

    public String getLandtrans_pickup_country_code() {
        return landtrans_pickup_country_code;
    }

    public Long getLandtrans_dropoff_date() {
        return landtrans_dropoff_date;
    }

    public Long getLandtrans_dropoff_time() {
        return landtrans_dropoff_time;
    }

    public String getLandtrans_dropoff_loc() {
        return landtrans_dropoff_loc;
    }

    public String getLandtrans_dropoff_loc_lat() {
        return landtrans_dropoff_loc_lat;
    }

    public String getLandtrans_dropoff_loc_long() {
        return landtrans_dropoff_loc_long;
    }

    public String getLandtrans_dropoff_city() {
        return landtrans_dropoff_city;
    }

    public String getLandtrans_dropoff_country() {
        return landtrans_dropoff_country;
    }

    public String getLandtrans_dropoff_country_code() {
        return landtrans_dropoff_country_code;
    }

    public String getMeeting_title() {
        return meeting_title;
    }

    public String getMeeting_venue() {
        return meeting_venue;
    }

    public Long getMeeting_start_date() {
        return meeting_start_date;
    }

    public Long getMeeting_start_time() {
        return meeting_start_time;
    }

    public Long getMeeting_end_date() {
        return meeting_end_date;
    }

    public Long getMeeting_end_time() {
        return meeting_end_time;
    }

    public String getMeeting_location() {
        return meeting_location;
    }

    public String getMeeting_location_lat() {
        return meeting_location_lat;
    }

    public String getMeeting_location_long() {
        return meeting_location_long;
    }

    public String getMeeting_location_city() {
        return meeting_location_city;
    }

    public String getMeeting_location_country_code() {
        return meeting_location_country_code;
    }

    public String getMeeting_location_country() {
        return meeting_location_country;
    }

    public String getMeeting_point() {
        return meeting_point;
    }

    public String getRest_name() {
        return rest_name;
    }

    public Long getRest_start_date() {
        return rest_start_date;
    }

    public Long getRest_start_time() {
        return rest_start_time;
    }

    public Long getRest_end_date() {
        return rest_end_date;
    }

    public Long getRest_end_time() {
        return rest_end_time;
    }

    public String getRest_pax() {
        return rest_pax;
    }

    public String getRest_contact() {
        return rest_contact;
    }

    public String getRest_email() {
        return rest_email;
    }

    public String getRest_reserve_name() {
        return rest_reserve_name;
    }

    public String getRest_address() {
        return rest_address;
    }

    public String getRest_address_lat() {
        return rest_address_lat;
    }

    public String getRest_address_long() {
        return rest_address_long;
    }

    public String getRest_address_city() {
        return rest_address_city;
    }

    public String getRest_address_country_code() {
        return rest_address_country_code;
    }

    public String getRest_address_country() {
        return rest_address_country;
    }

    public List<TripParticipant> getDining_data() {
        return dining_data;
    }

    public String getCruise_no() {
        return cruise_no;
    }

    public String getCruise_confirmation() {
        return cruise_confirmation;
    }

    public String getCruise_carrier() {
        return cruise_carrier;
    }

    public String getCruise_vessel_name() {
        return cruise_vessel_name;
    }

    public String getCruise_pnr() {
        return cruise_pnr;
    }

    public String getCruise_passenger() {
        return cruise_passenger;
    }

    public String getCruise_cabin() {
        return cruise_cabin;
    }

    public String getCruise_ticketno() {
        return cruise_ticketno;
    }

    public String getCruise_travelclass() {
        return cruise_travelclass;
    }

    public Long getCruise_arrival_time() {
        return cruise_arrival_time;
    }

    public Long getCruise_arrival_date() {
        return cruise_arrival_date;
    }

    public Long getCruise_depature_time() {
        return cruise_depature_time;
    }

    public Long getCruise_depature_date() {
        return cruise_depature_date;
    }

    public String getCruise_arrival_country_code() {
        return cruise_arrival_country_code;
    }

    public String getCruise_arrival_country() {
        return cruise_arrival_country;
    }

    public String getCruise_depature_country_code() {
        return cruise_depature_country_code;
    }

    public String getCruise_depature_country() {
        return cruise_depature_country;
    }

    public String getCruise_arrival_city() {
        return cruise_arrival_city;
    }

    public String getCruise_arrival_gate() {
        return cruise_arrival_gate;
    }

    public String getCruise_arrival_berth() {
        return cruise_arrival_berth;
    }

    public String getCruise_arrival_portoffcall() {
        return cruise_arrival_portoffcall;
    }

    public String getCruise_depature_city() {
        return cruise_depature_city;
    }

    public String getCruise_depature_gate() {
        return cruise_depature_gate;
    }

    public String getCruise_depature_berth() {
        return cruise_depature_berth;
    }

    public String getCruise_depature_portoffcall() {
        return cruise_depature_portoffcall;
    }

    public String getParking_name() {
        return parking_name;
    }

    public String getParking_confirmation_no() {
        return parking_confirmation_no;
    }

    public String getParking_lot() {
        return parking_lot;
    }

    public Long getParking_start_date() {
        return parking_start_date;
    }

    public Long getParking_start_time() {
        return parking_start_time;
    }

    public Long getParking_end_date() {
        return parking_end_date;
    }

    public Long getParking_end_time() {
        return parking_end_time;
    }

    public String getParking_address() {
        return parking_address;
    }

    public String getParking_address_city() {
        return parking_address_city;
    }

    public String getParking_address_country_code() {
        return parking_address_country_code;
    }

    public String getParking_address_country() {
        return parking_address_country;
    }

    public String getParking_address_lat() {
        return parking_address_lat;
    }

    public String getParking_address_long() {
        return parking_address_long;
    }

    public String getTipoi_name() {
        return tipoi_name;
    }

    public Long getTipoi_start_date() {
        return tipoi_start_date;
    }

    public Long getTipoi_start_time() {
        return tipoi_start_time;
    }

    public Long getTipoi_end_date() {
        return tipoi_end_date;
    }

    public Long getTipoi_end_time() {
        return tipoi_end_time;
    }

    public String getTipoi_address() {
        return tipoi_address;
    }

    public String getTipoi_address_city() {
        return tipoi_address_city;
    }

    public String getTipoi_address_country_code() {
        return tipoi_address_country_code;
    }

    public String getTipoi_address_country() {
        return tipoi_address_country;
    }

    public String getTipoi_address_lat() {
        return tipoi_address_lat;
    }

    public String getTipoi_address_long() {
        return tipoi_address_long;
    }

    public String getTipoi_touropp_name() {
        return tipoi_touropp_name;
    }

    public String getTipoi_touropp_meetingpoint() {
        return tipoi_touropp_meetingpoint;
    }

    public String getTipoi_touropp_contact() {
        return tipoi_touropp_contact;
    }

    public String getTipoi_touropp_contactperson() {
        return tipoi_touropp_contactperson;
    }

    public String getTipoi_touropp_totalfees() {
        return tipoi_touropp_totalfees;
    }

    public String getTipoi_touropp_email() {
        return tipoi_touropp_email;
    }

    public String getTipoi_website() {
        return tipoi_website;
    }

    public String getSport_name() {
        return sport_name;
    }

    public Long getSport_start_date() {
        return sport_start_date;
    }

    public Long getSport_start_time() {
        return sport_start_time;
    }

    public Long getSport_end_date() {
        return sport_end_date;
    }

    public Long getSport_end_time() {
        return sport_end_time;
    }

    public String getSport_address() {
        return sport_address;
    }

    public String getSport_address_city() {
        return sport_address_city;
    }

    public String getSport_address_country_code() {
        return sport_address_country_code;
    }

    public String getSport_address_country() {
        return sport_address_country;
    }

    public String getSport_address_lat() {
        return sport_address_lat;
    }

    public String getSport_address_long() {
        return sport_address_long;
    }

    public String getSport_touropp_name() {
        return sport_touropp_name;
    }

    public String getSport_touropp_meetingpoint() {
        return sport_touropp_meetingpoint;
    }

    public String getSport_touropp_contact() {
        return sport_touropp_contact;
    }

    public String getSport_touropp_contactperson() {
        return sport_touropp_contactperson;
    }

    public String getSport_touropp_totalfees() {
        return sport_touropp_totalfees;
    }

    public String getSport_touropp_email() {
        return sport_touropp_email;
    }

    public String getSport_website() {
        return sport_website;
    }

    public String getEvent_website() {
        return event_website;
    }

    public String getEvent_touropp_email() {
        return event_touropp_email;
    }

    public String getEvent_touropp_totalfees() {
        return event_touropp_totalfees;
    }

    public String getEvent_touropp_contactperson() {
        return event_touropp_contactperson;
    }

    public String getEvent_touropp_contact() {
        return event_touropp_contact;
    }

    public String getEvent_touropp_meetingpoint() {
        return event_touropp_meetingpoint;
    }

    public String getEvent_touropp_name() {
        return event_touropp_name;
    }

    public String getEvent_address_country() {
        return event_address_country;
    }

    public String getEvent_address_country_code() {
        return event_address_country_code;
    }

    public String getTrain_arrival_country() {
        return train_arrival_country;
    }

    public String getTrain_depature_country() {
        return train_depature_country;
    }


    /**
     * The identity accessors are declared after all the section getters; the order carries no
     * meaning.
     */
    public String getId() {
        return id;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    /**
     * Returns the raw type string. Compare it with equals, and expect null when the JSON had no
     * type key.
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the boxed time. It can be null, so unbox only after a check.
     */
    public Long getFlight_arrival_time() {
        return flight_arrival_time;
    }

    public Long getFlight_arrival_date() {
        return flight_arrival_date;
    }

    public Long getFlight_depature_time() {
        return flight_depature_time;
    }

    public Long getFlight_depature_date() {
        return flight_depature_date;
    }

    public Long getFlight_boarding_time() {
        return flight_boarding_time;
    }

    public Long getEvent_start_date() {
        return event_start_date;
    }

    public Long getEvent_start_time() {
        return event_start_time;
    }

    public Long getEvent_end_date() {
        return event_end_date;
    }

    public Long getEvent_end_time() {
        return event_end_time;
    }

    public Long getTrain_arrival_time() {
        return train_arrival_time;
    }

    public Long getTrain_arrival_date() {
        return train_arrival_date;
    }

    public Long getTrain_depature_date() {
        return train_depature_date;
    }

    public Long getTrain_depature_time() {
        return train_depature_time;
    }

    public Long getHotel_checkin_date() {
        return hotel_checkin_date;
    }

    public Long getHotel_checkout_date() {
        return hotel_checkout_date;
    }

    /**
     * Null unless setOriginalType ran, Java deserialization restored a value, or a Gson without
     * the Expose filter found a key named originalType.
     */
    public ItemType getOriginalType() {
        return originalType;
    }

    /**
     * Setters accept null and simply overwrite. A field set to null is then left out of a default
     * Gson's output.
     */
    public void setBackground(String background) {
        this.background = background;
    }

    public void setBooking_contact(String booking_contact) {
        this.booking_contact = booking_contact;
    }

    public void setBooking_cost_per_day(String booking_cost_per_day) {
        this.booking_cost_per_day = booking_cost_per_day;
    }

    public void setBooking_cost_per_night(String booking_cost_per_night) {
        this.booking_cost_per_night = booking_cost_per_night;
    }

    public void setBooking_payment(String booking_payment) {
        this.booking_payment = booking_payment;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public void setBooking_total_cost(String booking_total_cost) {
        this.booking_total_cost = booking_total_cost;
    }

    public void setBooking_ttl_cost(String booking_ttl_cost) {
        this.booking_ttl_cost = booking_ttl_cost;
    }

    public void setBooking_via(String booking_via) {
        this.booking_via = booking_via;
    }

    public void setBooking_website(String booking_website) {
        this.booking_website = booking_website;
    }

    public void setCancellation_policy(String cancellation_policy) {
        this.cancellation_policy = cancellation_policy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDocument_box_id(String document_box_id) {
        this.document_box_id = document_box_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show in this entry.
     * Passing null returns the field to the absent state.
     */
    public void setParticipant_data(List<TripParticipant> participant_data) {
        this.participant_data = participant_data;
    }

    public void setReservation_no(String reservation_no) {
        this.reservation_no = reservation_no;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public void setReward_data(List<TripReward> reward_data) {
        this.reward_data = reward_data;
    }

    public void setStops(List<Waypoint> stops) {
        this.stops = stops;
    }

    public void setTz_start(String tz_start) {
        this.tz_start = tz_start;
    }

    /**
     * Takes a boxed Long, so null is accepted and clears the offset.
     */
    public void setTz_offset_start(Long tz_offset_start) {
        this.tz_offset_start = tz_offset_start;
    }

    public void setTz_end(String tz_end) {
        this.tz_end = tz_end;
    }

    public void setTz_offset_end(Long tz_offset_end) {
        this.tz_offset_end = tz_offset_end;
    }

    public void setFs_history(TripFs_history fs_history) {
        this.fs_history = fs_history;
    }

    public void setCheckin_url(String checkin_url) {
        this.checkin_url = checkin_url;
    }

    /**
     * Takes a primitive, so this field cannot be put back into an unknown state.
     */
    public void setCheckin_credit(boolean checkin_credit) {
        this.checkin_credit = checkin_credit;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public void setPeople_data(List<TripParticipant> people_data) {
        this.people_data = people_data;
    }

    public void setFlight_pnr(String flight_pnr) {
        this.flight_pnr = flight_pnr;
    }

    public void setFlight_confirmation(String flight_confirmation) {
        this.flight_confirmation = flight_confirmation;
    }

    public void setFlight_passenger(String flight_passenger) {
        this.flight_passenger = flight_passenger;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public void setFlight_class(String flight_class) {
        this.flight_class = flight_class;
    }

    public void setFlight_seat(String flight_seat) {
        this.flight_seat = flight_seat;
    }

    public void setFlight_ticket(String flight_ticket) {
        this.flight_ticket = flight_ticket;
    }

    public void setFlight_carrier(String flight_carrier) {
        this.flight_carrier = flight_carrier;
    }

    public void setFlight_depature_city(String flight_depature_city) {
        this.flight_depature_city = flight_depature_city;
    }

    public void setFlight_depature_airport_name(String flight_depature_airport_name) {
        this.flight_depature_airport_name = flight_depature_airport_name;
    }

    public void setFlight_depature_airport_lat(String flight_depature_airport_lat) {
        this.flight_depature_airport_lat = flight_depature_airport_lat;
    }

    public void setFlight_depature_airport_long(String flight_depature_airport_long) {
        this.flight_depature_airport_long = flight_depature_airport_long;
    }

    public void setFlight_depature_gate(String flight_depature_gate) {
        this.flight_depature_gate = flight_depature_gate;
    }

    public void setFlight_depature_terminal(String flight_depature_terminal) {
        this.flight_depature_terminal = flight_depature_terminal;
    }

    public void setFlight_arrival_city(String flight_arrival_city) {
        this.flight_arrival_city = flight_arrival_city;
    }

    public void setFlight_arrival_airport_name(String flight_arrival_airport_name) {
        this.flight_arrival_airport_name = flight_arrival_airport_name;
    }

    public void setFlight_arrival_airport_lat(String flight_arrival_airport_lat) {
        this.flight_arrival_airport_lat = flight_arrival_airport_lat;
    }

    public void setFlight_arrival_airport_long(String flight_arrival_airport_long) {
        this.flight_arrival_airport_long = flight_arrival_airport_long;
    }

    public void setFlight_arrival_gate(String flight_arrival_gate) {
        this.flight_arrival_gate = flight_arrival_gate;
    }

    public void setFlight_arrival_terminal(String flight_arrival_terminal) {
        this.flight_arrival_terminal = flight_arrival_terminal;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setEvent_address(String event_address) {
        this.event_address = event_address;
    }

    public void setEvent_address_city(String event_address_city) {
        this.event_address_city = event_address_city;
    }

    public void setEvent_address_lat(String event_address_lat) {
        this.event_address_lat = event_address_lat;
    }

    public void setEvent_address_long(String event_address_long) {
        this.event_address_long = event_address_long;
    }

    public void setEvent_start_date(Long event_start_date) {
        this.event_start_date = event_start_date;
    }

    public void setEvent_start_time(Long event_start_time) {
        this.event_start_time = event_start_time;
    }

    public void setEvent_end_date(Long event_end_date) {
        this.event_end_date = event_end_date;
    }

    public void setEvent_end_time(Long event_end_time) {
        this.event_end_time = event_end_time;
    }

    public void setTrain_passenger(String train_passenger) {
        this.train_passenger = train_passenger;
    }

    public void setTrain_ticket(String train_ticket) {
        this.train_ticket = train_ticket;
    }

    public void setTrain_train_no(String train_train_no) {
        this.train_train_no = train_train_no;
    }

    public void setTrain_operator(String train_operator) {
        this.train_operator = train_operator;
    }

    public void setTrain_travel_class(String train_travel_class) {
        this.train_travel_class = train_travel_class;
    }

    public void setTrain_carrier(String train_carrier) {
        this.train_carrier = train_carrier;
    }

    public void setTrain_seat(String train_seat) {
        this.train_seat = train_seat;
    }

    public void setTrain_depature_city(String train_depature_city) {
        this.train_depature_city = train_depature_city;
    }

    public void setTrain_depature_country_code(String train_depature_country_code) {
        this.train_depature_country_code = train_depature_country_code;
    }

    public void setTrain_depature_station(String train_depature_station) {
        this.train_depature_station = train_depature_station;
    }

    public void setTrain_depature_station_lat(String train_depature_station_lat) {
        this.train_depature_station_lat = train_depature_station_lat;
    }

    public void setTrain_depature_station_long(String train_depature_station_long) {
        this.train_depature_station_long = train_depature_station_long;
    }

    public void setTrain_arrival_city(String train_arrival_city) {
        this.train_arrival_city = train_arrival_city;
    }

    public void setTrain_arrival_country_code(String train_arrival_country_code) {
        this.train_arrival_country_code = train_arrival_country_code;
    }

    public void setTrain_arrival_station(String train_arrival_station) {
        this.train_arrival_station = train_arrival_station;
    }

    public void setTrain_arrival_station_lat(String train_arrival_station_lat) {
        this.train_arrival_station_lat = train_arrival_station_lat;
    }

    public void setTrain_arrival_station_long(String train_arrival_station_long) {
        this.train_arrival_station_long = train_arrival_station_long;
    }

    public void setTrain_depature_platform(String train_depature_platform) {
        this.train_depature_platform = train_depature_platform;
    }

    public void setTrain_arrival_platform(String train_arrival_platform) {
        this.train_arrival_platform = train_arrival_platform;
    }

    public void setTrain_pnr(String train_pnr) {
        this.train_pnr = train_pnr;
    }

    public void setTrain_confirmation(String train_confirmation) {
        this.train_confirmation = train_confirmation;
    }

    public void setHomestay_reservation(String homestay_reservation) {
        this.homestay_reservation = homestay_reservation;
    }

    public void setHomestay_host_name(String homestay_host_name) {
        this.homestay_host_name = homestay_host_name;
    }

    public void setHomestay_name(String homestay_name) {
        this.homestay_name = homestay_name;
    }

    public void setHomestay_address(String homestay_address) {
        this.homestay_address = homestay_address;
    }

    public void setHomestay_address_lat(String homestay_address_lat) {
        this.homestay_address_lat = homestay_address_lat;
    }

    public void setHomestay_address_long(String homestay_address_long) {
        this.homestay_address_long = homestay_address_long;
    }

    public void setHomestay_address_city(String homestay_address_city) {
        this.homestay_address_city = homestay_address_city;
    }

    public void setHomestay_address_country(String homestay_address_country) {
        this.homestay_address_country = homestay_address_country;
    }

    public void setHomestay_address_country_code(String homestay_address_country_code) {
        this.homestay_address_country_code = homestay_address_country_code;
    }

    public void setHomestay_contact_no(String homestay_contact_no) {
        this.homestay_contact_no = homestay_contact_no;
    }

    public void setHomestay_email_address(String homestay_email_address) {
        this.homestay_email_address = homestay_email_address;
    }

    public void setHomestay_checkin_date(Long homestay_checkin_date) {
        this.homestay_checkin_date = homestay_checkin_date;
    }

    public void setHomestay_checkin_time(Long homestay_checkin_time) {
        this.homestay_checkin_time = homestay_checkin_time;
    }

    public void setHomestay_checkout_date(Long homestay_checkout_date) {
        this.homestay_checkout_date = homestay_checkout_date;
    }

    public void setHomestay_checkout_time(Long homestay_checkout_time) {
        this.homestay_checkout_time = homestay_checkout_time;
    }

    public void setHotel_reservation(String hotel_reservation) {
        this.hotel_reservation = hotel_reservation;
    }

    public void setHotel_guest_name(String hotel_guest_name) {
        this.hotel_guest_name = hotel_guest_name;
    }

    public void setHotel_no_of_guests(String hotel_no_of_guests) {
        this.hotel_no_of_guests = hotel_no_of_guests;
    }

    public void setHotel_checkin_date(Long hotel_checkin_date) {
        this.hotel_checkin_date = hotel_checkin_date;
    }

    public void setHotel_checkout_date(Long hotel_checkout_date) {
        this.hotel_checkout_date = hotel_checkout_date;
    }

    public void setHotel_no_of_rooms(String hotel_no_of_rooms) {
        this.hotel_no_of_rooms = hotel_no_of_rooms;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public void setHotel_room_type(String hotel_room_type) {
        this.hotel_room_type = hotel_room_type;
    }

    public void setHotel_address(String hotel_address) {
        this.hotel_address = hotel_address;
    }

    public void setHotel_city(String hotel_city) {
        this.hotel_city = hotel_city;
    }

    public void setHotel_country(String hotel_country) {
        this.hotel_country = hotel_country;
    }

    public void setHotel_country_code(String hotel_country_code) {
        this.hotel_country_code = hotel_country_code;
    }

    public void setHotel_email_addrs(String hotel_email_addrs) {
        this.hotel_email_addrs = hotel_email_addrs;
    }

    public void setHotel_contact_no(String hotel_contact_no) {
        this.hotel_contact_no = hotel_contact_no;
    }

    public void setHotel_address_lat(String hotel_address_lat) {
        this.hotel_address_lat = hotel_address_lat;
    }

    public void setHotel_address_long(String hotel_address_long) {
        this.hotel_address_long = hotel_address_long;
    }

    public void setCarrental_reservation(String carrental_reservation) {
        this.carrental_reservation = carrental_reservation;
    }

    public void setCarrental_contact_person(String carrental_contact_person) {
        this.carrental_contact_person = carrental_contact_person;
    }

    public void setCarrental_company(String carrental_company) {
        this.carrental_company = carrental_company;
    }

    public void setCarrental_capacity(String carrental_capacity) {
        this.carrental_capacity = carrental_capacity;
    }

    public void setCarrental_vehicle(String carrental_vehicle) {
        this.carrental_vehicle = carrental_vehicle;
    }

    public void setCarrental_license_plate(String carrental_license_plate) {
        this.carrental_license_plate = carrental_license_plate;
    }

    public void setCarrental_driver(String carrental_driver) {
        this.carrental_driver = carrental_driver;
    }

    public void setCarrental_add_on(String carrental_add_on) {
        this.carrental_add_on = carrental_add_on;
    }

    public void setCarrental_deposit(String carrental_deposit) {
        this.carrental_deposit = carrental_deposit;
    }

    public void setCarrental_insurance(String carrental_insurance) {
        this.carrental_insurance = carrental_insurance;
    }

    public void setCarrental_features(String carrental_features) {
        this.carrental_features = carrental_features;
    }

    public void setCarrental_intlicense(String carrental_intlicense) {
        this.carrental_intlicense = carrental_intlicense;
    }

    public void setCarrental_contact_no(String carrental_contact_no) {
        this.carrental_contact_no = carrental_contact_no;
    }

    public void setCarrental_email(String carrental_email) {
        this.carrental_email = carrental_email;
    }

    public void setCarrental_pickup_date(Long carrental_pickup_date) {
        this.carrental_pickup_date = carrental_pickup_date;
    }

    public void setCarrental_pickup_time(Long carrental_pickup_time) {
        this.carrental_pickup_time = carrental_pickup_time;
    }

    public void setCarrental_pickup_loc(String carrental_pickup_loc) {
        this.carrental_pickup_loc = carrental_pickup_loc;
    }

    public void setCarrental_pickup_loc_lat(String carrental_pickup_loc_lat) {
        this.carrental_pickup_loc_lat = carrental_pickup_loc_lat;
    }

    public void setCarrental_pickup_loc_long(String carrental_pickup_loc_long) {
        this.carrental_pickup_loc_long = carrental_pickup_loc_long;
    }

    public void setCarrental_pickup_city(String carrental_pickup_city) {
        this.carrental_pickup_city = carrental_pickup_city;
    }

    public void setCarrental_pickup_country_code(String carrental_pickup_country_code) {
        this.carrental_pickup_country_code = carrental_pickup_country_code;
    }

    public void setCarrental_dropoff_date(Long carrental_dropoff_date) {
        this.carrental_dropoff_date = carrental_dropoff_date;
    }

    public void setCarrental_dropoff_time(Long carrental_dropoff_time) {
        this.carrental_dropoff_time = carrental_dropoff_time;
    }

    public void setCarrental_dropoff_loc(String carrental_dropoff_loc) {
        this.carrental_dropoff_loc = carrental_dropoff_loc;
    }

    public void setCarrental_dropoff_loc_lat(String carrental_dropoff_loc_lat) {
        this.carrental_dropoff_loc_lat = carrental_dropoff_loc_lat;
    }

    public void setCarrental_dropoff_loc_long(String carrental_dropoff_loc_long) {
        this.carrental_dropoff_loc_long = carrental_dropoff_loc_long;
    }

    public void setCarrental_dropoff_city(String carrental_dropoff_city) {
        this.carrental_dropoff_city = carrental_dropoff_city;
    }

    public void setCarrental_dropoff_country(String carrental_dropoff_country) {
        this.carrental_dropoff_country = carrental_dropoff_country;
    }

    public void setCarrental_dropoff_country_code(String carrental_dropoff_country_code) {
        this.carrental_dropoff_country_code = carrental_dropoff_country_code;
    }

    public void setCarrental_pickup_country(String carrental_pickup_country) {
        this.carrental_pickup_country = carrental_pickup_country;
    }

    public void setLandtrans_company(String landtrans_company) {
        this.landtrans_company = landtrans_company;
    }

    public void setLandtrans_contact_driver(String landtrans_contact_driver) {
        this.landtrans_contact_driver = landtrans_contact_driver;
    }

    public void setLandtrans_contact_no(String landtrans_contact_no) {
        this.landtrans_contact_no = landtrans_contact_no;
    }

    public void setLandtrans_email(String landtrans_email) {
        this.landtrans_email = landtrans_email;
    }

    public void setLandtrans_bookingno(String landtrans_bookingno) {
        this.landtrans_bookingno = landtrans_bookingno;
    }

    public void setLandtrans_vehicle_no(String landtrans_vehicle_no) {
        this.landtrans_vehicle_no = landtrans_vehicle_no;
    }

    public void setLandtrans_pickup_date(Long landtrans_pickup_date) {
        this.landtrans_pickup_date = landtrans_pickup_date;
    }

    public void setLandtrans_pickup_time(Long landtrans_pickup_time) {
        this.landtrans_pickup_time = landtrans_pickup_time;
    }

    public void setLandtrans_pickup_loc(String landtrans_pickup_loc) {
        this.landtrans_pickup_loc = landtrans_pickup_loc;
    }

    public void setLandtrans_pickup_loc_lat(String landtrans_pickup_loc_lat) {
        this.landtrans_pickup_loc_lat = landtrans_pickup_loc_lat;
    }

    public void setLandtrans_pickup_loc_long(String landtrans_pickup_loc_long) {
        this.landtrans_pickup_loc_long = landtrans_pickup_loc_long;
    }

    public void setLandtrans_pickup_city(String landtrans_pickup_city) {
        this.landtrans_pickup_city = landtrans_pickup_city;
    }

    public void setLandtrans_pickup_country(String landtrans_pickup_country) {
        this.landtrans_pickup_country = landtrans_pickup_country;
    }

    public void setLandtrans_pickup_country_code(String landtrans_pickup_country_code) {
        this.landtrans_pickup_country_code = landtrans_pickup_country_code;
    }

    public void setLandtrans_dropoff_date(Long landtrans_dropoff_date) {
        this.landtrans_dropoff_date = landtrans_dropoff_date;
    }

    public void setLandtrans_dropoff_time(Long landtrans_dropoff_time) {
        this.landtrans_dropoff_time = landtrans_dropoff_time;
    }

    public void setLandtrans_dropoff_loc(String landtrans_dropoff_loc) {
        this.landtrans_dropoff_loc = landtrans_dropoff_loc;
    }

    public void setLandtrans_dropoff_loc_lat(String landtrans_dropoff_loc_lat) {
        this.landtrans_dropoff_loc_lat = landtrans_dropoff_loc_lat;
    }

    public void setLandtrans_dropoff_loc_long(String landtrans_dropoff_loc_long) {
        this.landtrans_dropoff_loc_long = landtrans_dropoff_loc_long;
    }

    public void setLandtrans_dropoff_city(String landtrans_dropoff_city) {
        this.landtrans_dropoff_city = landtrans_dropoff_city;
    }

    public void setLandtrans_dropoff_country(String landtrans_dropoff_country) {
        this.landtrans_dropoff_country = landtrans_dropoff_country;
    }

    public void setLandtrans_dropoff_country_code(String landtrans_dropoff_country_code) {
        this.landtrans_dropoff_country_code = landtrans_dropoff_country_code;
    }

    public void setMeeting_title(String meeting_title) {
        this.meeting_title = meeting_title;
    }

    public void setMeeting_venue(String meeting_venue) {
        this.meeting_venue = meeting_venue;
    }

    public void setMeeting_start_date(Long meeting_start_date) {
        this.meeting_start_date = meeting_start_date;
    }

    public void setMeeting_start_time(Long meeting_start_time) {
        this.meeting_start_time = meeting_start_time;
    }

    public void setMeeting_end_date(Long meeting_end_date) {
        this.meeting_end_date = meeting_end_date;
    }

    public void setMeeting_end_time(Long meeting_end_time) {
        this.meeting_end_time = meeting_end_time;
    }

    public void setMeeting_location(String meeting_location) {
        this.meeting_location = meeting_location;
    }

    public void setMeeting_location_lat(String meeting_location_lat) {
        this.meeting_location_lat = meeting_location_lat;
    }

    public void setMeeting_location_long(String meeting_location_long) {
        this.meeting_location_long = meeting_location_long;
    }

    public void setMeeting_location_city(String meeting_location_city) {
        this.meeting_location_city = meeting_location_city;
    }

    public void setMeeting_location_country_code(String meeting_location_country_code) {
        this.meeting_location_country_code = meeting_location_country_code;
    }

    public void setMeeting_location_country(String meeting_location_country) {
        this.meeting_location_country = meeting_location_country;
    }

    public void setMeeting_point(String meeting_point) {
        this.meeting_point = meeting_point;
    }

    public void setRest_name(String rest_name) {
        this.rest_name = rest_name;
    }

    public void setRest_start_date(Long rest_start_date) {
        this.rest_start_date = rest_start_date;
    }

    public void setRest_start_time(Long rest_start_time) {
        this.rest_start_time = rest_start_time;
    }

    public void setRest_end_date(Long rest_end_date) {
        this.rest_end_date = rest_end_date;
    }

    public void setRest_end_time(Long rest_end_time) {
        this.rest_end_time = rest_end_time;
    }

    public void setRest_pax(String rest_pax) {
        this.rest_pax = rest_pax;
    }

    public void setRest_contact(String rest_contact) {
        this.rest_contact = rest_contact;
    }

    public void setRest_email(String rest_email) {
        this.rest_email = rest_email;
    }

    public void setRest_reserve_name(String rest_reserve_name) {
        this.rest_reserve_name = rest_reserve_name;
    }

    public void setRest_address(String rest_address) {
        this.rest_address = rest_address;
    }

    public void setRest_address_lat(String rest_address_lat) {
        this.rest_address_lat = rest_address_lat;
    }

    public void setRest_address_long(String rest_address_long) {
        this.rest_address_long = rest_address_long;
    }

    public void setRest_address_city(String rest_address_city) {
        this.rest_address_city = rest_address_city;
    }

    public void setRest_address_country_code(String rest_address_country_code) {
        this.rest_address_country_code = rest_address_country_code;
    }

    public void setRest_address_country(String rest_address_country) {
        this.rest_address_country = rest_address_country;
    }

    public void setDining_data(List<TripParticipant> dining_data) {
        this.dining_data = dining_data;
    }

    public void setCruise_no(String cruise_no) {
        this.cruise_no = cruise_no;
    }

    public void setCruise_confirmation(String cruise_confirmation) {
        this.cruise_confirmation = cruise_confirmation;
    }

    public void setCruise_carrier(String cruise_carrier) {
        this.cruise_carrier = cruise_carrier;
    }

    public void setCruise_vessel_name(String cruise_vessel_name) {
        this.cruise_vessel_name = cruise_vessel_name;
    }

    public void setCruise_pnr(String cruise_pnr) {
        this.cruise_pnr = cruise_pnr;
    }

    public void setCruise_passenger(String cruise_passenger) {
        this.cruise_passenger = cruise_passenger;
    }

    public void setCruise_cabin(String cruise_cabin) {
        this.cruise_cabin = cruise_cabin;
    }

    public void setCruise_ticketno(String cruise_ticketno) {
        this.cruise_ticketno = cruise_ticketno;
    }

    public void setCruise_travelclass(String cruise_travelclass) {
        this.cruise_travelclass = cruise_travelclass;
    }

    public void setCruise_arrival_time(Long cruise_arrival_time) {
        this.cruise_arrival_time = cruise_arrival_time;
    }

    public void setCruise_arrival_date(Long cruise_arrival_date) {
        this.cruise_arrival_date = cruise_arrival_date;
    }

    public void setCruise_depature_time(Long cruise_depature_time) {
        this.cruise_depature_time = cruise_depature_time;
    }

    public void setCruise_depature_date(Long cruise_depature_date) {
        this.cruise_depature_date = cruise_depature_date;
    }

    public void setCruise_arrival_country_code(String cruise_arrival_country_code) {
        this.cruise_arrival_country_code = cruise_arrival_country_code;
    }

    public void setCruise_arrival_country(String cruise_arrival_country) {
        this.cruise_arrival_country = cruise_arrival_country;
    }

    public void setCruise_depature_country_code(String cruise_depature_country_code) {
        this.cruise_depature_country_code = cruise_depature_country_code;
    }

    public void setCruise_depature_country(String cruise_depature_country) {
        this.cruise_depature_country = cruise_depature_country;
    }

    public void setCruise_arrival_city(String cruise_arrival_city) {
        this.cruise_arrival_city = cruise_arrival_city;
    }

    public void setCruise_arrival_gate(String cruise_arrival_gate) {
        this.cruise_arrival_gate = cruise_arrival_gate;
    }

    public void setCruise_arrival_berth(String cruise_arrival_berth) {
        this.cruise_arrival_berth = cruise_arrival_berth;
    }

    public void setCruise_arrival_portoffcall(String cruise_arrival_portoffcall) {
        this.cruise_arrival_portoffcall = cruise_arrival_portoffcall;
    }

    public void setCruise_depature_city(String cruise_depature_city) {
        this.cruise_depature_city = cruise_depature_city;
    }

    public void setCruise_depature_gate(String cruise_depature_gate) {
        this.cruise_depature_gate = cruise_depature_gate;
    }

    public void setCruise_depature_berth(String cruise_depature_berth) {
        this.cruise_depature_berth = cruise_depature_berth;
    }

    public void setCruise_depature_portoffcall(String cruise_depature_portoffcall) {
        this.cruise_depature_portoffcall = cruise_depature_portoffcall;
    }

    public void setParking_name(String parking_name) {
        this.parking_name = parking_name;
    }

    public void setParking_confirmation_no(String parking_confirmation_no) {
        this.parking_confirmation_no = parking_confirmation_no;
    }

    public void setParking_lot(String parking_lot) {
        this.parking_lot = parking_lot;
    }

    public void setParking_start_date(Long parking_start_date) {
        this.parking_start_date = parking_start_date;
    }

    public void setParking_start_time(Long parking_start_time) {
        this.parking_start_time = parking_start_time;
    }

    public void setParking_end_date(Long parking_end_date) {
        this.parking_end_date = parking_end_date;
    }

    public void setParking_end_time(Long parking_end_time) {
        this.parking_end_time = parking_end_time;
    }

    public void setParking_address(String parking_address) {
        this.parking_address = parking_address;
    }

    public void setParking_address_city(String parking_address_city) {
        this.parking_address_city = parking_address_city;
    }

    public void setParking_address_country_code(String parking_address_country_code) {
        this.parking_address_country_code = parking_address_country_code;
    }

    public void setParking_address_country(String parking_address_country) {
        this.parking_address_country = parking_address_country;
    }

    public void setParking_address_lat(String parking_address_lat) {
        this.parking_address_lat = parking_address_lat;
    }

    public void setParking_address_long(String parking_address_long) {
        this.parking_address_long = parking_address_long;
    }

    public void setTipoi_name(String tipoi_name) {
        this.tipoi_name = tipoi_name;
    }

    public void setTipoi_start_date(Long tipoi_start_date) {
        this.tipoi_start_date = tipoi_start_date;
    }

    public void setTipoi_start_time(Long tipoi_start_time) {
        this.tipoi_start_time = tipoi_start_time;
    }

    public void setTipoi_end_date(Long tipoi_end_date) {
        this.tipoi_end_date = tipoi_end_date;
    }

    public void setTipoi_end_time(Long tipoi_end_time) {
        this.tipoi_end_time = tipoi_end_time;
    }

    public void setTipoi_address(String tipoi_address) {
        this.tipoi_address = tipoi_address;
    }

    public void setTipoi_address_city(String tipoi_address_city) {
        this.tipoi_address_city = tipoi_address_city;
    }

    public void setTipoi_address_country_code(String tipoi_address_country_code) {
        this.tipoi_address_country_code = tipoi_address_country_code;
    }

    public void setTipoi_address_country(String tipoi_address_country) {
        this.tipoi_address_country = tipoi_address_country;
    }

    public void setTipoi_address_lat(String tipoi_address_lat) {
        this.tipoi_address_lat = tipoi_address_lat;
    }

    public void setTipoi_address_long(String tipoi_address_long) {
        this.tipoi_address_long = tipoi_address_long;
    }

    public void setTipoi_touropp_name(String tipoi_touropp_name) {
        this.tipoi_touropp_name = tipoi_touropp_name;
    }

    public void setTipoi_touropp_meetingpoint(String tipoi_touropp_meetingpoint) {
        this.tipoi_touropp_meetingpoint = tipoi_touropp_meetingpoint;
    }

    public void setTipoi_touropp_contact(String tipoi_touropp_contact) {
        this.tipoi_touropp_contact = tipoi_touropp_contact;
    }

    public void setTipoi_touropp_contactperson(String tipoi_touropp_contactperson) {
        this.tipoi_touropp_contactperson = tipoi_touropp_contactperson;
    }

    public void setTipoi_touropp_totalfees(String tipoi_touropp_totalfees) {
        this.tipoi_touropp_totalfees = tipoi_touropp_totalfees;
    }

    public void setTipoi_touropp_email(String tipoi_touropp_email) {
        this.tipoi_touropp_email = tipoi_touropp_email;
    }

    public void setTipoi_website(String tipoi_website) {
        this.tipoi_website = tipoi_website;
    }

    public void setSport_name(String sport_name) {
        this.sport_name = sport_name;
    }

    public void setSport_start_date(Long sport_start_date) {
        this.sport_start_date = sport_start_date;
    }

    public void setSport_start_time(Long sport_start_time) {
        this.sport_start_time = sport_start_time;
    }

    public void setSport_end_date(Long sport_end_date) {
        this.sport_end_date = sport_end_date;
    }

    public void setSport_end_time(Long sport_end_time) {
        this.sport_end_time = sport_end_time;
    }

    public void setSport_address(String sport_address) {
        this.sport_address = sport_address;
    }

    public void setSport_address_city(String sport_address_city) {
        this.sport_address_city = sport_address_city;
    }

    public void setSport_address_country_code(String sport_address_country_code) {
        this.sport_address_country_code = sport_address_country_code;
    }

    public void setSport_address_country(String sport_address_country) {
        this.sport_address_country = sport_address_country;
    }

    public void setSport_address_lat(String sport_address_lat) {
        this.sport_address_lat = sport_address_lat;
    }

    public void setSport_address_long(String sport_address_long) {
        this.sport_address_long = sport_address_long;
    }

    public void setSport_touropp_name(String sport_touropp_name) {
        this.sport_touropp_name = sport_touropp_name;
    }

    public void setSport_touropp_meetingpoint(String sport_touropp_meetingpoint) {
        this.sport_touropp_meetingpoint = sport_touropp_meetingpoint;
    }

    public void setSport_touropp_contact(String sport_touropp_contact) {
        this.sport_touropp_contact = sport_touropp_contact;
    }

    public void setSport_touropp_contactperson(String sport_touropp_contactperson) {
        this.sport_touropp_contactperson = sport_touropp_contactperson;
    }

    public void setSport_touropp_totalfees(String sport_touropp_totalfees) {
        this.sport_touropp_totalfees = sport_touropp_totalfees;
    }

    public void setSport_touropp_email(String sport_touropp_email) {
        this.sport_touropp_email = sport_touropp_email;
    }

    public void setSport_website(String sport_website) {
        this.sport_website = sport_website;
    }

    public void setEvent_website(String event_website) {
        this.event_website = event_website;
    }

    public void setEvent_touropp_email(String event_touropp_email) {
        this.event_touropp_email = event_touropp_email;
    }

    public void setEvent_touropp_totalfees(String event_touropp_totalfees) {
        this.event_touropp_totalfees = event_touropp_totalfees;
    }

    public void setEvent_touropp_contactperson(String event_touropp_contactperson) {
        this.event_touropp_contactperson = event_touropp_contactperson;
    }

    public void setEvent_touropp_contact(String event_touropp_contact) {
        this.event_touropp_contact = event_touropp_contact;
    }

    public void setEvent_touropp_meetingpoint(String event_touropp_meetingpoint) {
        this.event_touropp_meetingpoint = event_touropp_meetingpoint;
    }

    public void setEvent_touropp_name(String event_touropp_name) {
        this.event_touropp_name = event_touropp_name;
    }

    public void setEvent_address_country(String event_address_country) {
        this.event_address_country = event_address_country;
    }

    public void setEvent_address_country_code(String event_address_country_code) {
        this.event_address_country_code = event_address_country_code;
    }

    public void setTrain_arrival_country(String train_arrival_country) {
        this.train_arrival_country = train_arrival_country;
    }

    public void setTrain_depature_country(String train_depature_country) {
        this.train_depature_country = train_depature_country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    /**
     * Changing type does not clear or move any section fields, and does not touch originalType.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The only method in the class that assigns originalType. It does not update the type string.
     */
    public void setOriginalType(ItemType originalType) {
        this.originalType = originalType;
    }

    public void setFlight_arrival_time(Long flight_arrival_time) {
        this.flight_arrival_time = flight_arrival_time;
    }

    public void setFlight_arrival_date(Long flight_arrival_date) {
        this.flight_arrival_date = flight_arrival_date;
    }

    public void setFlight_depature_time(Long flight_depature_time) {
        this.flight_depature_time = flight_depature_time;
    }

    public void setFlight_depature_date(Long flight_depature_date) {
        this.flight_depature_date = flight_depature_date;
    }

    public void setFlight_boarding_time(Long flight_boarding_time) {
        this.flight_boarding_time = flight_boarding_time;
    }

    public void setTrain_arrival_time(Long train_arrival_time) {
        this.train_arrival_time = train_arrival_time;
    }

    public void setTrain_arrival_date(Long train_arrival_date) {
        this.train_arrival_date = train_arrival_date;
    }

    public void setTrain_depature_date(Long train_depature_date) {
        this.train_depature_date = train_depature_date;
    }

    public void setTrain_depature_time(Long train_depature_time) {
        this.train_depature_time = train_depature_time;
    }

    /**
     * Returns the document id list by reference, or null.
     */
    public List<String> getTrip_docs_id() {
        return trip_docs_id;
    }

    /**
     * Stores the caller's list as is; no copy is made and null is accepted.
     */
    public void setTrip_docs_id(List<String> trip_docs_id) {
        this.trip_docs_id = trip_docs_id;
    }


}
