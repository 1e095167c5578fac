package com.selvilio.app.util;

import android.content.Context;

import helpers.FlagProvider;

/**
 * Entry point for country flags: new Flags.FlagProviderBuilder(context).build() gives the
 * FlagProvider the country lists draw their flags with.
 */
public class Flags {

    public static class FlagProviderBuilder {
        private final Context context;

        public FlagProviderBuilder(Context context) {
            this.context = context;
        }

        public FlagProvider build() {
            return new FlagProvider(context);
        }
    }
}
