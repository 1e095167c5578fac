/*
 * Holds one trip as Gson reads it from JSON: title, images, route, start and end dates, nested
 * item and itinerary lists, and several flags, each mapped by its @SerializedName key. Every field
 * is private with a getter and setter pair that store and return the same instance, so a list
 * handed out by a getter is the one held here. Boxed types let absent keys show up as null, except
 * where a field starts at false.
 */
package com.selvilio.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDataResponse {

    @SerializedName("trip_id")
    @Expose
    private String trip_id;

    @SerializedName("trip_title")
    @Expose
    private String trip_title;

    @SerializedName("trip_image")
    @Expose
    private String trip_image;

    @SerializedName("trip_custom_image")
    @Expose
    private String trip_custom_image;

    @SerializedName("trip_route")
    @Expose
    private String trip_route;

    /**
     * Boxed Long, so a missing date stays null; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("trip_start_date")
    @Expose
    private Long trip_start_date;

    @SerializedName("trip_end_date")
    @Expose
    private Long trip_end_date;

    /**
     * Null when the key is absent, not an empty list; check before iterating.
     */
    @SerializedName("trip_items")
    @Expose
    private List<TripItem> trip_items = null;

    @SerializedName("trip_itenerary")
    @Expose
    private List<TripItenerary> trip_itenerary = null;

    /**
     * Gson builds this class through its implicit no-arg constructor, so this false survives when
     * the key is missing; setDemo(null) can still make it null, so unboxing needs a check.
     */
    @SerializedName("is_demo")
    @Expose
    private Boolean is_demo = false;

    /**
     * Unlike the other flags it has no default, so it stays null when the key is missing.
     */
    @SerializedName("is_combine")
    @Expose
    private Boolean is_combine;

    @SerializedName("mobile_id")
    @Expose
    private String mobile_id;

    @SerializedName("last_updated")
    @Expose
    private Long last_updated;

    @SerializedName("has_check_tips")
    @Expose
    private Boolean has_check_tips = false;

    @SerializedName("pinned")
    @Expose
    private Boolean pinned = false;

    /**
     * Reads is_demo; this getter and its setter drop the is_ prefix that the is_combine accessors
     * keep.
     */
    public Boolean getDemo() {
        return is_demo;
    }

    public Boolean getHas_check_tips() {
        return has_check_tips;
    }

    public Boolean getIs_combine() {
        return is_combine;
    }

    public Long getLast_updated() {
        return last_updated;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public String getTrip_custom_image() {
        return trip_custom_image;
    }

    public Long getTrip_end_date() {
        return trip_end_date;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public String getTrip_image() {
        return trip_image;
    }

    public List<TripItem> getTrip_items() {
        return trip_items;
    }

    public List<TripItenerary> getTrip_itenerary() {
        return trip_itenerary;
    }

    public String getTrip_route() {
        return trip_route;
    }

    public Long getTrip_start_date() {
        return trip_start_date;
    }

    public String getTrip_title() {
        return trip_title;
    }

    public void setDemo(Boolean demo) {
        is_demo = demo;
    }

    public void setHas_check_tips(Boolean has_check_tips) {
        this.has_check_tips = has_check_tips;
    }

    public void setIs_combine(Boolean is_combine) {
        this.is_combine = is_combine;
    }

    public void setLast_updated(Long last_updated) {
        this.last_updated = last_updated;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public void setTrip_custom_image(String trip_custom_image) {
        this.trip_custom_image = trip_custom_image;
    }

    public void setTrip_end_date(Long trip_end_date) {
        this.trip_end_date = trip_end_date;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setTrip_image(String trip_image) {
        this.trip_image = trip_image;
    }

    public void setTrip_items(List<TripItem> trip_items) {
        this.trip_items = trip_items;
    }

    public void setTrip_itenerary(List<TripItenerary> trip_itenerary) {
        this.trip_itenerary = trip_itenerary;
    }

    public void setTrip_route(String trip_route) {
        this.trip_route = trip_route;
    }

    public void setTrip_start_date(Long trip_start_date) {
        this.trip_start_date = trip_start_date;
    }

    public void setTrip_title(String trip_title) {
        this.trip_title = trip_title;
    }


}
