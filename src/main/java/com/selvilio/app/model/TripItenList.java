/*
 * One row of trip data that Android components can pass around as a Parcelable. The public
 * constructor sets nearly every field, while the Parcel constructor and writeToParcel carry only
 * the ids, title, date string, item type, trip status, three flags and the start and end dates, in
 * one fixed order both sides must share. Fields outside that set, such as the airport codes,
 * immigration flags, checked state and UTC times, hold their Java defaults after a parcel round
 * trip.
 */
package com.selvilio.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.ItemType;
import app.sync.TripStatus;

public class TripItenList implements Parcelable {

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel writes them;
     * adding or moving one read without the matching write shifts every later value.
     */
    protected TripItenList(Parcel in) {
        itenMobileId = in.readString();
        itenServerId = in.readString();
        itenTitle = in.readString();
        itenDate = in.readString();
        int tmpItenType = in.readInt();
        // An int of -1 stands for null; any other value indexes values(), so writer and reader
        // must use the same enum declaration order. For example a written 2 becomes the third
        // ItemType constant.
        itenType = tmpItenType == -1 ? null : ItemType.values()[tmpItenType];
        int tmpTripStatus = in.readInt();
        tripStatus = tmpTripStatus == -1 ? null : TripStatus.values()[tmpTripStatus];
        // Booleans travel as single bytes, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isCanSync = in.readByte() != 0;
        isEditable = in.readByte() != 0;
        isMissingHotel = in.readByte() != 0;
        startDate = in.readLong();
        endDate = in.readLong();
    }

    /**
     * Android finds this public static CREATOR field by name to unmarshal the class; newArray
     * returns an array of nulls for the framework to fill.
     */
    public static final Creator<TripItenList> CREATOR = new Creator<TripItenList>() {
        @Override
        public TripItenList createFromParcel(Parcel in) {
            return new TripItenList(in);
        }

        @Override
        public TripItenList[] newArray(int size) {
            return new TripItenList[size];
        }
    };

    /**
     * Public flags outside both constructors and the parcel; they start false and change only by
     * direct assignment.
     */
    public boolean isConnectingWithBefore = false;
    public boolean isConnectingWithAfter = false;
    private String itenMobileId;
    private String itenServerId;
    private String itenTitle;
    private String itenDate;
    private ItemType itenType;
    private TripStatus tripStatus;
    private Long startDate;
    private Long endDate;
    private boolean isMissingHotel;
    private boolean isCanSync;
    private boolean isEditable;
    private boolean immigrationNeeded;
    private boolean immigrationItem;
    private boolean afterFlight;

    private String airportDeparture;
    private String airportArrival;

    private boolean isChecked;
    private long utcDateTime;
    private long utcDateTimeEnd;
    private boolean isMissingMap;

    /**
     * Nineteen positional arguments, many of them adjacent booleans and longs, so order matters:
     * isCanSync, isEditable and isMissingHotel sit together and swapping them still compiles.
     * afterFlight and the two connecting flags are not parameters and start false.
     */
    public TripItenList(String itenMobileId, String itenServerId, String itenTitle, String itenDate, ItemType itenType, TripStatus tripStatus,boolean isCanSync, boolean isEditable , boolean isMissingHotel, Long startDate, Long endDate, boolean immigrationNeeded, String airportDeparture, String airportArrival, boolean immigrationItem, boolean isChecked, boolean isMissingMap, long utcDateTime,long utcDateTimeEnd) {
        this.itenMobileId = itenMobileId;
        this.itenServerId = itenServerId;
        this.itenTitle = itenTitle;
        this.itenDate = itenDate;
        this.itenType = itenType;
        this.tripStatus = tripStatus;
        this.isCanSync = isCanSync;
        this.isEditable = isEditable;
        this.isMissingHotel = isMissingHotel;
        this.startDate = startDate;
        this.endDate = endDate;
        this.immigrationNeeded = immigrationNeeded;
        this.airportDeparture = airportDeparture;
        this.airportArrival = airportArrival;
        this.immigrationItem = immigrationItem;
        this.isChecked = isChecked;
        this.isMissingMap = isMissingMap;
        this.utcDateTime = utcDateTime;
        this.utcDateTimeEnd = utcDateTimeEnd;

    }

    public String getAirportArrival() {
        return airportArrival;
    }

    public String getAirportDeparture() {
        return airportDeparture;
    }

    public Long getEndDate() {
        return endDate;
    }

    public boolean getImmigrationItem() {
        return immigrationItem;
    }

    public boolean getImmigrationNeeded() {
        return immigrationNeeded;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public String getItenDate() {
        return itenDate;
    }

    public String getItenMobileId() {
        return itenMobileId;
    }

    public String getItenServerId() {
        return itenServerId;
    }

    /**
     * Upper-cases only the first character and keeps the rest as stored, so "paris trip" returns
     * "Paris trip"; an empty title comes back unchanged. itenTitle must not be null, since
     * length() is called on it.
     */
    public String getItenTitle() {
        if(itenTitle.length()>0) {
            return itenTitle.substring(0, 1).toUpperCase() + itenTitle.substring(1);
        }else {
            return itenTitle;
        }
    }

    public ItemType getItenType() {
        return itenType;
    }

    public Long getStartDate() {
        return startDate;
    }

    public TripStatus getTripStatus() {
        return tripStatus;
    }

    /**
     * Primitive long, unlike the boxed start and end dates, so an unset value reads as 0.
     */
    public long getUtcDateTime() {
        return utcDateTime;
    }

    public long getUtcDateTimeEnd() {
        return utcDateTimeEnd;
    }

    public boolean isAfterFlight() {
        return afterFlight;
    }

    public boolean isCanSync() {
        return isCanSync;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isMissingHotel() {
        return isMissingHotel;
    }

    public boolean isMissingMap() {
        return isMissingMap;
    }

    public void setAfterFlight(boolean afterFlight) {
        this.afterFlight = afterFlight;
    }

    public void setAirportArrival(String airportArrival) {
        this.airportArrival = airportArrival;
    }

    public void setAirportDeparture(String airportDeparture) {
        this.airportDeparture = airportDeparture;
    }

    public void setCanSync(boolean canSync) {
        isCanSync = canSync;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setImmigrationItem(boolean immigrationItem) {
        this.immigrationItem = immigrationItem;
    }

    public void setImmigrationNeeded(boolean immigrationNeeded) {
        this.immigrationNeeded = immigrationNeeded;
    }

    /**
     * Same effect as setChecked; both write isChecked.
     */
    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public void setItenDate(String itenDate) {
        this.itenDate = itenDate;
    }

    public void setItenMobileId(String itenMobileId) {
        this.itenMobileId = itenMobileId;
    }

    public void setItenServerId(String itenServerId) {
        this.itenServerId = itenServerId;
    }

    public void setItenTitle(String itenTitle) {
        this.itenTitle = itenTitle;
    }

    public void setItenType(ItemType itenType) {
        this.itenType = itenType;
    }

    public void setMissingHotel(boolean missingHotel) {
        isMissingHotel = missingHotel;
    }

    public void setMissingMap(boolean missingMap) {
        isMissingMap = missingMap;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setTripStatus(TripStatus tripStatus) {
        this.tripStatus = tripStatus;
    }

    public void setUtcDateTime(long utcDateTime) {
        this.utcDateTime = utcDateTime;
    }

    public void setUtcDateTimeEnd(long utcDateTimeEnd) {
        this.utcDateTimeEnd = utcDateTimeEnd;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same eleven values the Parcel constructor reads, in the same order: enums as
     * their ordinal or -1 for null, booleans as one byte each.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(itenMobileId);
        parcel.writeString(itenServerId);
        parcel.writeString(itenTitle);
        parcel.writeString(itenDate);
        parcel.writeInt(itenType == null ? -1 : itenType.ordinal());
        parcel.writeInt(tripStatus != null ? tripStatus.ordinal() : -1);
        parcel.writeByte((byte) (isCanSync ? 1 : 0));
        parcel.writeByte((byte) (isEditable ? 1 : 0));
        parcel.writeByte((byte) (isMissingHotel ? 1 : 0));
        parcel.writeLong(startDate);
        parcel.writeLong(endDate);

    }
}
