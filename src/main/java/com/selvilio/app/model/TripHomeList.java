/*
 * Value holder for one trip row, filled entirely through the constructor; afterwards only the
 * dismissible server id and the pinned flag can change, through their setters. It mixes a local
 * long id with a server id string, a preformatted date string and boxed start, end and
 * time-difference values that may be null.
 */
package com.selvilio.app.model;

import app.sync.TripStatus;

public class TripHomeList {

    private long tripId;
    private String tripTitle;
    private String tripDate;
    private String tripImage;
    private String tripNextEvent;
    private Long diffrentTime;
    private TripStatus tripStatus;
    private String tripIdServer;
    private boolean showTripAlert;
    private boolean isPinned;
    private Long startDate;
    private Long endDate;
    private String dismissibleIdServer;

    /**
     * Arguments are positional and several share a type: diffrentTime, startDate and endDate are
     * three adjacent Long slots, and showTripAlert and isPinned are both booleans, so swapping two
     * of them still compiles. The argument order also differs from the field order above.
     */
    public TripHomeList (long tripId, String tripTitle, String tripDate, String tripImage,String tripNextEvent, TripStatus tripStatus, String tripIdServer, Long diffrentTime , Long startDate,Long endDate, boolean showTripAlert,String dismissibleIdServer, boolean isPinned) {
        this.tripId = tripId;
        this.tripTitle = tripTitle;
        this.tripDate = tripDate;
        this.tripImage = tripImage;
        this.tripNextEvent = tripNextEvent;
        this.tripStatus = tripStatus;
        this.tripIdServer = tripIdServer;
        this.diffrentTime = diffrentTime;
        this.showTripAlert = showTripAlert;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dismissibleIdServer = dismissibleIdServer;
        this.isPinned = isPinned;
    }

    /**
     * Boxed Long; a null passed to the constructor comes back as null here.
     */
    public Long getDiffrentTime() {
        return diffrentTime;
    }

    public String getDismissibleIdServer() {
        return dismissibleIdServer;
    }

    public Long getEndDate() {
        return endDate;
    }

    public Long getStartDate() {
        return startDate;
    }

    public String getTripDate() {
        return tripDate;
    }

    public long getTripId() {
        return tripId;
    }

    public String getTripIdServer() {
        return tripIdServer;
    }

    public String getTripImage() {
        return tripImage;
    }

    public String getTripNextEvent() {
        return tripNextEvent;
    }

    public TripStatus getTripStatus() {
        return tripStatus;
    }

    public String getTripTitle() {
        return tripTitle;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public boolean isShowTripAlert() {
        return showTripAlert;
    }

    public void setDismissibleIdServer(String dismissibleIdServer) {
        this.dismissibleIdServer = dismissibleIdServer;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }
}
