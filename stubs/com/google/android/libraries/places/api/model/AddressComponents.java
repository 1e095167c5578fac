/*
 * Stand-in for the Places SDK for Android's class
 * com.google.android.libraries.places.api.model.AddressComponents (its 3.x API), written from this
 * app's calls, because the registry serves only Places 6.x, which renamed that API.
 */
package com.google.android.libraries.places.api.model;

import java.util.List;

/**
 * The parts of a place's address, in order.
 */
public abstract class AddressComponents {

    public abstract List<AddressComponent> asList();
}
