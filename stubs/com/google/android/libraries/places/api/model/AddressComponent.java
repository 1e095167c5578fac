/*
 * Stand-in for the Places SDK for Android's class
 * com.google.android.libraries.places.api.model.AddressComponent (its 3.x API), written from this
 * app's calls, because the registry serves only Places 6.x, which renamed that API.
 */
package com.google.android.libraries.places.api.model;

import java.util.List;

/**
 * One part of a place's address (its locality, its country, ...) with the types it has, such as
 * "locality" or "country".
 */
public abstract class AddressComponent {

    public abstract String getName();

    public abstract String getShortName();

    public abstract List<String> getTypes();
}
