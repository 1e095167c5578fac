package com.selvilio.app.util;

import android.content.Context;
import android.text.Spannable;
import android.util.Log;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.services.DbService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import retrofit2.Response;

/**
 * Connection checks and request error handling for the screens that call the API through
 * Retrofit calls, with a few lookups they need around those calls. The checks hand on to
 * AppUtils.
 */
public class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    /** Same as isNetworkAvailable. */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Logs an unsuccessful reply with the message taken from its body, and renews the app's
     * network service so the next request starts on a fresh connection.
     */
    public static void handleErrorResponse(Response<?> response, String message, Context context,
            TravellerBuddy app) {
        Log.e(TAG, "HTTP " + (response == null ? "?" : response.code()) + ": " + message);
        if (app != null) {
            app.resetNetworkService();
        }
    }

    /** Same as handleErrorResponse. */
    public static void handleResponseError(Response<?> response, String message, Context context,
            TravellerBuddy app) {
        handleErrorResponse(response, message, context, app);
    }

    /** Logs a request that failed without a reply and renews the app's network service. */
    public static void handleFailure(Throwable throwable, Context context, TravellerBuddy app) {
        Log.e(TAG, "request failed", throwable);
        if (app != null) {
            app.resetNetworkService();
        }
    }

    /** True when both coordinates are set, not both 0, and in range. */
    public static boolean isValidLocation(Context context, Double lat, Double lng) {
        return !AppUtils.isLocationMissing(context, lat, lng);
    }

    /** The opposite of isValidLocation. */
    public static boolean isInvalidLocation(Context context, Double lat, Double lng) {
        return AppUtils.isLocationMissing(context, lat, lng);
    }

    /** Removes the underline from every link in the text. */
    public static void formatLink(Spannable text) {
        AppUtils.replaceUrlSpansNoUnderline(text);
    }

    /** The ISO code of the stored country with this name, or null when none has it. */
    public static String getCountryCode(String countryName) {
        Country country = DbService.getSessionInstance().getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Name.eq(countryName))
                .limit(1).unique();
        return country == null ? null : country.getCode();
    }

    /** The country of the device's locale, e.g. "DE". */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** Today's date as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The access token of the signed-in user, "" when signed out. */
    public static String getSessionToken() {
        return AppPrefs.getAccessTokenOrEmpty();
    }

    /**
     * Stores the trip's new background image and last-update time (unix seconds) from a server
     * reply.
     */
    public static void updateTripSummary(String tripId, String tripImage, long lastUpdated) {
        AppUtils.updateTripImageUrl(tripId, tripImage, (int) lastUpdated);
    }
}
