/*
 * Stand-in for the Places SDK for Android's class
 * com.google.android.libraries.places.api.model.AutocompleteSessionToken (its 3.x API), written
 * from this app's calls, because the registry serves only Places 6.x, which renamed that API.
 */
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/**
 * Groups the autocomplete requests of one search; each new token is unique.
 */
public final class AutocompleteSessionToken {

    private final String id;

    private AutocompleteSessionToken(String id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return id;
    }
}
