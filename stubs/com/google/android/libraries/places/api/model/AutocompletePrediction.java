/*
 * Stand-in for the Places SDK for Android's class
 * com.google.android.libraries.places.api.model.AutocompletePrediction (its 3.x API), written from
 * this app's calls, because the registry serves only Places 6.x, which renamed that API. The
 * stand-in client makes none.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/**
 * One predicted place for a query. Each text marks the parts that match the query with the given
 * style (none when the style is null).
 */
public abstract class AutocompletePrediction {

    public abstract String getPlaceId();

    public abstract SpannableString getPrimaryText(CharacterStyle matchStyle);

    public abstract SpannableString getSecondaryText(CharacterStyle matchStyle);

    public abstract SpannableString getFullText(CharacterStyle matchStyle);
}
