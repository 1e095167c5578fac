/*
 * Stand-in for the Places SDK for Android's enum
 * com.google.android.libraries.places.api.model.TypeFilter (its 3.x API), written from this app's
 * calls, because the registry serves only Places 6.x, which dropped it.
 */
package com.google.android.libraries.places.api.model;

/**
 * The kind of place an autocomplete request asks for.
 */
public enum TypeFilter {
    CITIES,
    ESTABLISHMENT
}
