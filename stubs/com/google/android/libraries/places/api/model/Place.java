/*
 * Stand-in for the Places SDK for Android's class
 * com.google.android.libraries.places.api.model.Place (its 3.x API), written from this app's
 * calls, because the registry serves only Places 6.x, which renamed that API (getLatLng, getName,
 * Place.Type, ...). The stand-in client makes none.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A place with the fields a request asked for; a field not asked for is null.
 */
public abstract class Place {

    public abstract String getId();

    public abstract String getName();

    public abstract String getPhoneNumber();

    public abstract LatLng getLatLng();

    public abstract List<Type> getTypes();

    public abstract AddressComponents getAddressComponents();

    /**
     * The fields a FetchPlaceRequest can ask for.
     */
    public enum Field {
        ID,
        NAME,
        ADDRESS,
        ADDRESS_COMPONENTS,
        LAT_LNG,
        PHONE_NUMBER,
        TYPES
    }

    /**
     * Types of places and of address components; the lower-case name is the type's name in an
     * address component ("locality", "country", ...).
     */
    public enum Type {
        ADMINISTRATIVE_AREA_LEVEL_1,
        ADMINISTRATIVE_AREA_LEVEL_2,
        ADMINISTRATIVE_AREA_LEVEL_3,
        COUNTRY,
        LOCALITY,
        NEIGHBORHOOD,
        POSTAL_TOWN
    }
}
