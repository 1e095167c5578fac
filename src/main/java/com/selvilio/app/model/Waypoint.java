/*
 * One map point with nullable id, address, coordinates, type and section, usable both as a
 * Parcelable and as a Google Maps clustering item. getPosition builds a LatLng from lat and lng on
 * first use and caches it; the parcel carries only the boxed fields, so a rebuilt instance
 * recreates its position lazily.
 */
package com.selvilio.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

/**
 * Model for a waypoint.
 */
public class Waypoint implements Parcelable, ClusterItem {

    public static final Creator<Waypoint> CREATOR = new Creator<Waypoint>() {
        @Override
        public Waypoint createFromParcel(Parcel in) {
            return new Waypoint(in);
        }

        @Override
        public Waypoint[] newArray(int size) {
            return new Waypoint[size];
        }
    };

    public String id;
    public String address;
    public Double lat;
    public Double lng;
    public String type;
    public String iconCode;
    public Integer section;
    private LatLng position;

    public Waypoint() {
    }


    /**
     * Caches the first LatLng built; later changes to lat or lng are not reflected unless
     * setPosition replaces it. Both must be non-null before the first call, since they are
     * unboxed.
     */
    @Override
    public LatLng getPosition() {
        if (null == position) {
            this.position = new LatLng(lat, lng);
        }
        return this.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * Builds the position eagerly, so lat and lng must not be null here.
     */
    public Waypoint(String id, String address, Double lat, Double lng, String type, Integer section) {
        this.position = new LatLng(lat, lng);
        this.id = id;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.type = type;
        this.section = section;
    }

    protected Waypoint(Parcel in) {
        this.id = in.readString();
        this.address = in.readString();
        // A leading byte of 0 means the value was null and nothing else was written for it;
        // otherwise the value follows.
        if (in.readByte() == 0) {
            this.lat = null;
        } else {
            this.lat = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.lng = null;
        } else {
            this.lng = in.readDouble();
        }
        this.type = in.readString();

        if (in.readByte() == 0) {
            this.section = null;
        } else {
            this.section = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.address);
        // Each nullable number gets a presence byte first: a null lat writes only 0, while a
        // section of 3 writes 1 and then 3, matching the reads in the Parcel constructor.
        if (this.lat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.lat);
        }
        if (this.lng == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.lng);
        }
        dest.writeString(this.type);
        if (this.section == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.section);
        }
    }
}
