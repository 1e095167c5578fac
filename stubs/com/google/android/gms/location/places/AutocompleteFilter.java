/*
 * Stand-in for the old Google Places API's class
 * com.google.android.gms.location.places.AutocompleteFilter, written from this app's calls,
 * because no registry serves that API any more.
 */
package com.google.android.gms.location.places;

/**
 * Limits autocomplete predictions to one kind of place and one country.
 */
public class AutocompleteFilter {

    public static final int TYPE_FILTER_CITIES = 5;

    private final int typeFilter;
    private final String country;

    private AutocompleteFilter(int typeFilter, String country) {
        this.typeFilter = typeFilter;
        this.country = country;
    }

    /**
     * Builds an AutocompleteFilter.
     */
    public static class Builder {

        private int typeFilter;
        private String country;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        /**
         * Limits predictions to the country with this two-letter code.
         */
        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter, country);
        }
    }
}
