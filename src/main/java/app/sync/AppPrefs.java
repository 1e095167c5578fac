package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.entity.TravelStatYearly;
import com.selvilio.app.model.ImportModel;
import com.selvilio.app.model.ProfileReference;
import com.selvilio.app.model.TravelDoc;
import com.selvilio.app.networks.gson.ad.GAdFetchV2;
import com.selvilio.app.networks.gson.affiliate.GAffiliate;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and session state, kept in one SharedPreferences file. TravellerBuddy creates
 * the one instance in onCreate (initTheme); every member is static and reads that file.
 * Several getters read the same key under different names, for example getDarkmode and
 * isDarkMode.
 */
public class AppPrefs {

    private static final String PREFS_NAME = "app_prefs";

    private static Context appContext;
    private static SharedPreferences prefs;

    public AppPrefs(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Told when a value handed to saveOpenerAndNotify has been written.
     */
    public interface Callback {
        void onComplete();
    }

    private static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    private static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    private static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private static long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    private static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private static void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    //region Keys, database and device

    /**
     * The database key. Null until saveOpenerAndNotify has stored one.
     */
    public static String getOpener() {
        return getString("opener", null);
    }

    /**
     * Stores the database key at once (commit) and then tells the callback, so the database is
     * opened only with a key that is already saved.
     */
    public static void saveOpenerAndNotify(String opener, Callback callback) {
        prefs.edit().putString("opener", opener).commit();
        if (callback != null) callback.onComplete();
    }

    /**
     * The salt used with getOpener() by Crypto. Null until setSeason has stored one.
     */
    public static String getSeason() {
        return getString("season", null);
    }

    public static void setSeason(String season) {
        putString("season", season);
    }

    public static String getPackageName() {
        return appContext.getPackageName();
    }

    /**
     * The expected Base64 SHA digest of the signing certificate. Empty until one is configured, so
     * the signature checks report a mismatch.
     */
    public static String getSignature() {
        return getString("signature", "");
    }

    /**
     * Stores this device's id (AppUtils.getUniqueDeviceId) as the unique uid.
     */
    public static void setUid(Context context) {
        putString("unique_uid", AppUtils.getUniqueDeviceId(context));
    }

    /**
     * A fresh mobile id for a new row, as generateMobileId makes it.
     */
    public static String getUniqueUid() {
        return generateMobileId();
    }

    /**
     * Same as getUniqueUid: a fresh mobile id for a new row.
     */
    public static String getMobileId() {
        return getUniqueUid();
    }

    private static long lastMobileIdTime;

    /**
     * A fresh mobile id for a new row: the device id that setUid stored followed by the current
     * time in milliseconds, one past the last id's time when two are made in the same millisecond.
     * Example: "0a1b2c3d4e5f6a7b_1700000000000".
     */
    public static synchronized String generateMobileId() {
        lastMobileIdTime = Math.max(System.currentTimeMillis(), lastMobileIdTime + 1);
        return getString("unique_uid", "") + "_" + lastMobileIdTime;
    }

    public static String newMobileId() {
        return generateMobileId();
    }

    /**
     * Address of the API server, for example "https://api.mainsite.example/". A setting, so runs
     * can point it at a local server.
     */
    public static String getBaseUrl() {
        return getString("base_url", "https://api.mainsite.example/");
    }

    public static void setBaseUrl(String baseUrl) {
        putString("base_url", baseUrl);
    }

    /**
     * Address of the Google web APIs (directions, places).
     */
    public static String getGoogleBaseUrl() {
        return getString("google_base_url", "https://maps.googleapis.com/");
    }

    /**
     * Address of the IP look-up service that answers GET /json with the caller's country.
     */
    public static String getIpApiBaseUrl() {
        return getString("ip_api_base_url", "http://ip-api.com/");
    }

    /**
     * The domain that DomainTextReplacer puts in place of "mainsite.example".
     */
    public static String getCustomDomain() {
        return getString("custom_domain", "mainsite.example");
    }

    public static void setLogTitle(String title) {
        putString("log_title", title);
    }

    //endregion

    //region Account and session

    public static String getEmail() {
        return getString("email", "");
    }

    public static String getUserEmail() {
        return getEmail();
    }

    public static void setEmail(String email) {
        putString("email", email);
    }

    public static void setAccessTkn(String token) {
        putString("access_token", token);
    }

    public static String getAccessTokenOrEmpty() {
        String token = getString("access_token", "");
        return token == null ? "" : token;
    }

    public static String getAppleAccessToken() {
        return getString("apple_access_token", "");
    }

    public static String getLinkedinAccessToken() {
        return getString("linkedin_access_token", "");
    }

    public static void setLinkedinAccessToken(String token) {
        putString("linkedin_access_token", token);
    }

    public static String getLinkedInAccessToken() {
        return getLinkedinAccessToken();
    }

    /**
     * Expiry of the LinkedIn token in milliseconds since the epoch.
     */
    public static long getLinkedinExpires() {
        return getLong("linkedin_expires", 0L);
    }

    public static void setLinkedinExpires(long expires) {
        putLong("linkedin_expires", expires);
    }

    public static long getLinkedInTokenExpiry() {
        return getLinkedinExpires();
    }

    /**
     * Removes the stored Twitter session values.
     */
    public static void clearTwitterLogin(Context context) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("twitter_")) editor.remove(key);
        }
        editor.apply();
    }

    public static boolean getIsGuest() {
        return getBoolean("is_guest", false);
    }

    public static boolean isGuestUser() {
        return getIsGuest();
    }

    public static void setIsGuest(boolean isGuest) {
        putBoolean("is_guest", isGuest);
    }

    public static boolean getIsVerifiedAccount() {
        return getBoolean("is_verified_account", false);
    }

    public static boolean isEmailVerified() {
        return getIsVerifiedAccount();
    }

    public static void setIsVerifiedAccount(boolean verified) {
        putBoolean("is_verified_account", verified);
    }

    public static boolean getIsLoginApp() {
        return getBoolean("is_login_app", false);
    }

    public static void setIsLoginApp(boolean loggedIn) {
        putBoolean("is_login_app", loggedIn);
    }

    public static boolean getIsLoginFromSocialMedia() {
        return getBoolean("is_login_from_social_media", false);
    }

    public static void setIsLoginFromSocialMedia(boolean social) {
        putBoolean("is_login_from_social_media", social);
    }

    public static void setIsIWantLogout(boolean logout) {
        putBoolean("is_i_want_logout", logout);
    }

    public static void setBackgroundSyncAfterLogin(boolean sync) {
        putBoolean("is_login_app", sync);
    }

    public static void setFirstTimeUser(boolean firstTime) {
        putBoolean("first_time_user", firstTime);
    }

    public static void setFirstTime(int firstTime) {
        putInt("first_time", firstTime);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        putBoolean("first_launch", firstLaunch);
    }

    public static void setProfileSetupFirstTime(boolean firstTime) {
        putBoolean("profile_setup_first_time", firstTime);
    }

    public static void setInprocessAddProfile(boolean inProcess) {
        putBoolean("inprocess_add_profile", inProcess);
    }

    public static String getPrevGcmToken() {
        return getString("prev_gcm_token", "");
    }

    public static void setPrevGcmToken(String token) {
        putString("prev_gcm_token", token);
    }

    public static void setInboxScan(boolean inboxScan) {
        putBoolean("inbox_scan", inboxScan);
    }

    public static boolean getIsSlowNetwork() {
        return getBoolean("is_slow_network", false);
    }

    public static boolean getIsDbRefreshedAfterAppUpdate() {
        return getBoolean("is_db_refreshed_after_app_update", false);
    }

    public static void setIsDbRefreshedAfterAppUpdate(boolean refreshed) {
        putBoolean("is_db_refreshed_after_app_update", refreshed);
    }

    /**
     * 1 while the installed version has just been updated, else 0.
     */
    public static int getAppIsUpdated() {
        return getInt("app_is_updated", 0);
    }

    public static void setAppIsUpdated(int updated) {
        putInt("app_is_updated", updated);
    }

    public static int getHaveNewUpdate() {
        return getInt("have_new_update", 0);
    }

    public static void setHaveNewUpdate(int haveNewUpdate) {
        putInt("have_new_update", haveNewUpdate);
    }

    /**
     * Day (unix seconds) on which the user last declined an update.
     */
    public static long getLastUpdateDeclined() {
        return getLong("last_update_declined", 0L);
    }

    public static void setLastUpdateDeclined(long day) {
        putLong("last_update_declined", day);
    }

    public static int getOpenAppCount() {
        return getInt("open_app_count", 0);
    }

    public static void setOpenAppCount(int count) {
        putInt("open_app_count", count);
    }

    public static void setImportModel(ImportModel importModel) {
        putString("import_model", new Gson().toJson(importModel));
    }

    //endregion

    //region Profiles

    /**
     * The primary profile: local id 0 and server id "" while no user is logged in.
     */
    public static ProfileReference getPrimaryProfile() {
        return new ProfileReference(getLong("primary_profile_id", 0L), getString("primary_profile_id_server", ""));
    }

    public static void setPrimaryProfile(long profileId, String idServer) {
        prefs.edit().putLong("primary_profile_id", profileId).putString("primary_profile_id_server", idServer).apply();
    }

    public static ProfileReference getInstance() {
        return getPrimaryProfile();
    }

    public static ProfileReference getProfile() {
        return getPrimaryProfile();
    }

    public static ProfileReference getCurrentProfile() {
        return getPrimaryProfile();
    }

    public static ProfileReference getCurrentUser() {
        return getPrimaryProfile();
    }

    public static ProfileReference getUserProfile() {
        return getPrimaryProfile();
    }

    /**
     * Local id of the primary profile.
     */
    public static long getProfileId() {
        return getPrimaryProfile().getProfileId();
    }

    public static long getProfileDbId() {
        return getProfileId();
    }

    public static long getDefaultProfileId() {
        return getProfileId();
    }

    /**
     * The profile the profile screens work on. Null until setProfileReference has stored one.
     */
    public static ProfileReference getProfileReference() {
        if (!prefs.contains("profile_reference_id")) return null;
        return new ProfileReference(getLong("profile_reference_id", 0L), getString("profile_reference_id_server", ""));
    }

    public static void setProfileReference(ProfileReference reference) {
        prefs.edit().putLong("profile_reference_id", reference.getProfileId())
                .putString("profile_reference_id_server", reference.getIdServer()).apply();
    }

    /**
     * Local id of the profile picked in the profile screens; null when none is picked.
     */
    public static Long getActiveProfileId() {
        return prefs.contains("active_profile_id") ? getLong("active_profile_id", 0L) : null;
    }

    public static void setActiveProfileId(Long profileId) {
        if (profileId == null) remove("active_profile_id");
        else putLong("active_profile_id", profileId);
    }

    public static boolean getProfilePinStatus() {
        return getBoolean("profile_pin_status", false);
    }

    public static boolean isPinEnabled() {
        return getProfilePinStatus();
    }

    public static boolean isProfilePinEnabled() {
        return getProfilePinStatus();
    }

    public static void setProfilePinStatus(boolean active) {
        putBoolean("profile_pin_status", active);
    }

    public static void clearProfilePinStatus() {
        remove("profile_pin_status");
    }

    /**
     * The stored pin hash; null when no pin is set.
     */
    public static String getProfilePinNumber() {
        return getString("profile_pin_number", null);
    }

    public static void setProfilePinNumber(String pin) {
        putString("profile_pin_number", pin);
    }

    public static void clearProfilePinNumber() {
        remove("profile_pin_number");
    }

    public static boolean getUseBiometric() {
        return getBoolean("use_biometric", false);
    }

    public static void setUseBiometric(boolean useBiometric) {
        putBoolean("use_biometric", useBiometric);
    }

    public static boolean isFullyVacConfirmed() {
        return getBoolean("fully_vac_confirmed", false);
    }

    public static void setFullyVacConfirmed(boolean confirmed) {
        putBoolean("fully_vac_confirmed", confirmed);
    }

    public static void setWarningProfile(boolean warning) {
        putBoolean("warning_profile", warning);
    }

    public static void setNationalityReminderPopup(boolean show) {
        putBoolean("nationality_reminder_popup", show);
    }

    /**
     * The affiliate the user belongs to, stored as JSON; null when there is none.
     */
    public static GAffiliate getAffiliate() {
        String json = getString("affiliate", null);
        return json == null ? null : new Gson().fromJson(json, GAffiliate.class);
    }

    public static void setAffiliate(GAffiliate affiliate) {
        if (affiliate == null) remove("affiliate");
        else putString("affiliate", new Gson().toJson(affiliate));
    }

    public static void clearAffiliateData() {
        remove("affiliate");
    }

    //endregion

    //region Display and regional settings

    public static boolean getDarkmode() {
        return getBoolean("darkmode", false);
    }

    public static boolean isDarkMode() {
        return getDarkmode();
    }

    public static boolean getDatePickerSetting() {
        return getDarkmode();
    }

    public static void setDarkmode(boolean darkmode) {
        putBoolean("darkmode", darkmode);
    }

    /**
     * True when the user picked light or dark in the settings instead of following the system.
     */
    public static boolean getDarkmodeOverride() {
        return getBoolean("darkmode_override", false);
    }

    public static void setDarkmodeOverride(boolean override) {
        putBoolean("darkmode_override", override);
    }

    /**
     * The font size setting: 0 small, 1 medium (default), 2 large.
     */
    public static int getFontSize() {
        return getInt("font_size", 1);
    }

    public static void setFontSize(int fontSize) {
        putInt("font_size", fontSize);
    }

    public static int getFontScale() {
        return getFontSize();
    }

    public static int getFontSizeSetting() {
        return getFontSize();
    }

    public static int getTextSizeSetting() {
        return getFontSize();
    }

    public static int getTextScale() {
        return getFontSize();
    }

    public static int getFontSizeLevel() {
        return getFontSize();
    }

    /**
     * The font size setting as a float, for the DisplayUtils scale methods.
     */
    public static float getTextSizeMultiplier() {
        return getFontSize();
    }

    /**
     * The system font scale seen when the font size was last derived from it.
     */
    public static float getDeviceFontSize() {
        return prefs.getFloat("device_font_size", 0f);
    }

    public static void setDeviceFontSize(float fontScale) {
        prefs.edit().putFloat("device_font_size", fontScale).apply();
    }

    public static boolean getAppFontSizeEdited() {
        return getBoolean("app_font_size_edited", false);
    }

    public static void setAppFontSizeEdited(boolean edited) {
        putBoolean("app_font_size_edited", edited);
    }

    /**
     * The short date pattern, for example "dd MMM yyyy" (default) or "MM dd yyyy".
     */
    public static String getDefDateFormatShort() {
        return getString("def_date_format", "dd MMM yyyy");
    }

    public static String getDateFormat() {
        return getDefDateFormatShort();
    }

    public static void setDefDateFormat(String format) {
        putString("def_date_format", format);
    }

    public static void setDefDateTimeFormat(String format) {
        putString("def_date_time_format", format);
    }

    /**
     * "HH:mm" (default) or "hh:mm".
     */
    public static String getDefTimeFormat() {
        return getString("def_time_format", "HH:mm");
    }

    public static void setDefTimeFormat(String format) {
        putString("def_time_format", format);
    }

    public static boolean getDefTimeFormatIs24() {
        return getBoolean("def_time_format_is_24", true);
    }

    public static boolean is24HourFormat() {
        return getDefTimeFormatIs24();
    }

    public static boolean isTimeFormat24Hr() {
        return getDefTimeFormatIs24();
    }

    public static void setDefTimeFormatIs24(boolean is24) {
        putBoolean("def_time_format_is_24", is24);
    }

    /**
     * The temperature unit of the user settings, "C" (default) or "F".
     */
    public static String getUserSettingDetail() {
        return getString("user_setting_temperature", "C");
    }

    public static void setUserSettingDetail(String temperatureUnit) {
        putString("user_setting_temperature", temperatureUnit);
    }

    public static String getTemperatureUnit() {
        return getUserSettingDetail();
    }

    /**
     * The home currency code of the user settings, "" when none is set.
     */
    public static String getUserSettingDetailCurrency() {
        return getString("user_setting_currency", "");
    }

    public static void setUserSettingDetailCurrency(String currency) {
        putString("user_setting_currency", currency);
    }

    public static String getHomeCurrency() {
        return getUserSettingDetailCurrency();
    }

    public static String getAppCurrency() {
        return getUserSettingDetailCurrency();
    }

    /**
     * The home time zone id of the user settings, "" when none is set.
     */
    public static String getUserSettingDetailTimezone() {
        return getString("user_setting_timezone", "");
    }

    public static void setUserSettingDetailTimezone(String timezone) {
        putString("user_setting_timezone", timezone);
    }

    public static boolean getUserSettingDetailEmailForward() {
        return getBoolean("user_setting_email_forward", false);
    }

    public static void setUserSettingDetailEmailForward(boolean forward) {
        putBoolean("user_setting_email_forward", forward);
    }

    public static String getIpCountryCode() {
        return getString("ip_country_code", "");
    }

    public static void setIpCountryCode(String countryCode) {
        putString("ip_country_code", countryCode);
    }

    /**
     * When the IP country was last looked up, in unix seconds; 0 if never.
     */
    public static long getIpTimestamp() {
        return getLong("ip_timestamp", 0L);
    }

    public static void setIpTimestamp(long timestamp) {
        putLong("ip_timestamp", timestamp);
    }

    //endregion

    //region Trips

    public static String getServerId() {
        return getString("server_id", "");
    }

    public static void setServerId(String serverId) {
        putString("server_id", serverId);
    }

    /**
     * Start of the current trip in milliseconds since the epoch.
     */
    public static long getServerIdDateStart() {
        return getLong("server_id_date_start", 0L);
    }

    public static void setServerIdDateStart(long start) {
        putLong("server_id_date_start", start);
    }

    public static long getServerIdDateEnd() {
        return getLong("server_id_date_end", 0L);
    }

    public static void setServerIdDateEnd(long end) {
        putLong("server_id_date_end", end);
    }

    /**
     * Local id of the current trip.
     */
    public static long getTripId() {
        return getLong("trip_id", 0L);
    }

    public static void setTripId(long tripId) {
        putLong("trip_id", tripId);
    }

    public static String getTripName() {
        return getString("trip_name", "");
    }

    public static void setTripName(String tripName) {
        putString("trip_name", tripName);
    }

    /**
     * Server id of the trip being set up; an offline placeholder contains "offline".
     */
    public static String getCurrentTripId() {
        return getString("current_trip_id", "");
    }

    public static void setCurrentTripId(String tripId) {
        putString("current_trip_id", tripId);
    }

    /**
     * True while a trip is set up for the first time, so the trip's item list opens after saving.
     */
    public static boolean getIsSetupFirstTime() {
        return getBoolean("is_setup_first_time", false);
    }

    public static boolean shouldOpenTripItemList() {
        return getIsSetupFirstTime();
    }

    public static void setIsSetupFirstTime(boolean firstTime) {
        putBoolean("is_setup_first_time", firstTime);
    }

    public static int getFirstTimeTripItem() {
        return getInt("first_time_trip_item", 0);
    }

    public static void setFirstTimeTripItem(int value) {
        putInt("first_time_trip_item", value);
    }

    public static int getFirstTimeAddTripItem() {
        return getInt("first_time_add_trip_item", 0);
    }

    public static void setFirstTimeAddTripItem(int value) {
        putInt("first_time_add_trip_item", value);
    }

    public static int getFirstTimeTripGuest() {
        return getInt("first_time_trip_guest", 0);
    }

    public static void setFirstTimeTripGuest(int value) {
        putInt("first_time_trip_guest", value);
    }

    public static boolean getAfterDeleteTripItem() {
        return getBoolean("after_delete_trip_item", false);
    }

    public static void setAfterDeleteTripItem(boolean deleted) {
        putBoolean("after_delete_trip_item", deleted);
    }

    public static void setRefreshTripItems(boolean refresh) {
        putBoolean("refresh_trip_items", refresh);
    }

    public static boolean getIsMissingHotelEnable() {
        return getBoolean("is_missing_hotel_enable", true);
    }

    public static void setIsMissingHotelEnable(boolean enable) {
        putBoolean("is_missing_hotel_enable", enable);
    }

    public static boolean getShowMax5TripsPopup() {
        return getBoolean("show_max5_trips_popup", false);
    }

    public static void setShowMax5TripsPopup(boolean show) {
        putBoolean("show_max5_trips_popup", show);
    }

    public static void setIsLocalImage(boolean isLocal) {
        putBoolean("is_local_image", isLocal);
    }

    public static void setHasLocalBackground(boolean hasLocal) {
        putBoolean("has_local_background", hasLocal);
    }

    /**
     * The landing page shown for a trip, 1 to 3 (default 1).
     */
    public static int getPreferenceValue() {
        return getInt("landing_page_state", 1);
    }

    public static void setLandingPageState(int state) {
        putInt("landing_page_state", state);
    }

    public static void clearLandingPageState() {
        remove("landing_page_state");
    }

    public static void setNextEventMsg(String message) {
        putString("next_event_msg", message);
    }

    /**
     * Server ids of flights checked in on this device, separated by "|".
     */
    public static String getMobileCheckInIds() {
        return getString("mobile_check_in_ids", "");
    }

    public static void setMobileCheckInIds(String ids) {
        putString("mobile_check_in_ids", ids);
    }

    public static String getClickedCheckinRecord() {
        return getString("clicked_checkin_record", "");
    }

    public static String getNoteServerId() {
        return getString("note_server_id", "");
    }

    public static void setNoteServerId(String noteServerId) {
        putString("note_server_id", noteServerId);
    }

    public static void setLocalImmigrationFlag(boolean flag) {
        putBoolean("local_immigration_flag", flag);
    }

    public static void setTravelStatsPopup(List<TravelStatYearly> popups) {
        putString("travel_stats_popup", new Gson().toJson(popups));
    }

    /**
     * Demo travel advice, stored as a JSON list; an empty list when none is stored.
     */
    public static List<TravelDoc> getTravAdvDemo() {
        List<TravelDoc> docs = new Gson().fromJson(getString("travel_advice_demo", "[]"), new TypeToken<List<TravelDoc>>() {
        }.getType());
        return docs == null ? new ArrayList<TravelDoc>() : docs;
    }

    public static void setTravAdvDemo(List<TravelDoc> docs) {
        putString("travel_advice_demo", new Gson().toJson(docs));
    }

    public static List<TravelDoc> getDemoTravelDocs() {
        return getTravAdvDemo();
    }

    public static void setWeatherForecastLastUpdate(long lastUpdate) {
        putLong("weather_forecast_last_update", lastUpdate);
    }

    public static void setCountryLastUpdate(long lastUpdate) {
        putLong("country_last_update", lastUpdate);
    }

    /**
     * When the currency rates were last updated, in unix seconds.
     */
    public static long getCurrencyRatesLastUpdate() {
        return getLong("currency_rates_last_update", 0L);
    }

    public static void setCurrencyRatesLastUpdate(long lastUpdate) {
        putLong("currency_rates_last_update", lastUpdate);
    }

    public static void setLastUpdatedTADemo(long lastUpdate) {
        putLong("last_updated_ta_demo", lastUpdate);
    }

    public static long getLastUpdatedTRest() {
        return getLong("last_updated_t_rest", 0L);
    }

    public static void setLastUpdatedTRest(long lastUpdate) {
        putLong("last_updated_t_rest", lastUpdate);
    }

    public static void setLastUpdatedTnc(long lastUpdate) {
        putLong("last_updated_tnc", lastUpdate);
    }

    public static long getLastUpdatedTRisk() {
        return getLong("last_updated_t_risk", 0L);
    }

    public static void setLastUpdatedTRisk(long lastUpdate) {
        putLong("last_updated_t_risk", lastUpdate);
    }

    public static long getLastUpdatedCustomSherpaReq() {
        return getLong("last_updated_custom_sherpa_req", 0L);
    }

    public static void setLastUpdatedCustomSherpaReq(long lastUpdate) {
        putLong("last_updated_custom_sherpa_req", lastUpdate);
    }

    //endregion

    //region Expenses

    public static boolean getWarningExpenses() {
        return getBoolean("warning_expenses", true);
    }

    public static void setWarningExpenses(boolean warning) {
        putBoolean("warning_expenses", warning);
    }

    public static void clearWarningExpenses() {
        remove("warning_expenses");
    }

    public static boolean getExpenseFinishedLoading() {
        return getBoolean("expense_finished_loading", false);
    }

    public static void setExpenseFinishedLoading(boolean finished) {
        putBoolean("expense_finished_loading", finished);
    }

    public static boolean getShowPopupExpenseGuest() {
        return getBoolean("show_popup_expense_guest", false);
    }

    public static void setShowPopupExpenseGuest(boolean show) {
        putBoolean("show_popup_expense_guest", show);
    }

    public static boolean shouldShowOfflineAlert() {
        return getBoolean("show_offline_alert", true);
    }

    public static void setShowOfflineAlert(boolean show) {
        putBoolean("show_offline_alert", show);
    }

    public static boolean isShowOfflineExpenseAlert() {
        return getBoolean("show_offline_expense_alert", true);
    }

    public static void setShowOfflineExpenseAlert(boolean show) {
        putBoolean("show_offline_expense_alert", show);
    }

    public static boolean isSyncCompleted() {
        return getBoolean("sync_completed", false);
    }

    public static void setSyncCompleted(boolean completed) {
        putBoolean("sync_completed", completed);
    }

    //endregion

    //region Purchases and credits

    /**
     * Product ids of the store's subscriptions and credit packs, live and staging. Each is a
     * setting, "" until configured.
     */
    public static String getIapBasicAutoPackage() {
        return getString("iap_basic_auto_package", "");
    }

    public static String getIapProAutoPackage() {
        return getString("iap_pro_auto_package", "");
    }

    public static String getIapBizAutoPackage() {
        return getString("iap_biz_auto_package", "");
    }

    public static String getIapNewProAutoMonthlyPackage() {
        return getString("iap_new_pro_auto_monthly_package", "");
    }

    public static String getIapBizPackageDiscount() {
        return getString("iap_biz_package_discount", "");
    }

    public static String getIapProPackageDiscount() {
        return getString("iap_pro_package_discount", "");
    }

    public static String getIapExpenseOnly() {
        return getString("iap_expense_only", "");
    }

    public static String getIapAutoTrip10Credit() {
        return getString("iap_auto_trip_10_credit", "");
    }

    public static String getIapAutoTrip20Credit() {
        return getString("iap_auto_trip_20_credit", "");
    }

    public static String getIapAutoTrip50Credit() {
        return getString("iap_auto_trip_50_credit", "");
    }

    public static String getIapTraveldoc10Credit() {
        return getString("iap_traveldoc_10_credit", "");
    }

    public static String getIapBasicAutoPackageStaging() {
        return getString("iap_basic_auto_package_staging", "");
    }

    public static String getIapProAutoPackageStaging() {
        return getString("iap_pro_auto_package_staging", "");
    }

    public static String getIapBizAutoPackageStaging() {
        return getString("iap_biz_auto_package_staging", "");
    }

    public static String getIapNewProAutoMonthlyPackageStaging() {
        return getString("iap_new_pro_auto_monthly_package_staging", "");
    }

    public static String getIapProPackageDiscountStaging() {
        return getString("iap_pro_package_discount_staging", "");
    }

    public static String getIapBizPackageDiscountStaging() {
        return getString("iap_biz_package_discount_staging", "");
    }

    public static String getIapExpenseOnlyStaging() {
        return getString("iap_expense_only_staging", "");
    }

    public static String getIapAutoTrip10CreditStaging() {
        return getString("iap_auto_trip_10_credit_staging", "");
    }

    public static String getIapAutoTrip20CreditStaging() {
        return getString("iap_auto_trip_20_credit_staging", "");
    }

    public static String getIapAutoTrip50CreditStaging() {
        return getString("iap_auto_trip_50_credit_staging", "");
    }

    public static String getIapTraveldoc10CreditStaging() {
        return getString("iap_traveldoc_10_credit_staging", "");
    }

    /**
     * The store's product details as JSON, "not_set" until the billing client has stored them.
     */
    public static String getSkuDetailsJson() {
        return getString("inventory", "not_set");
    }

    public static String getInventory() {
        return getSkuDetailsJson();
    }

    public static void setInventory(String inventory) {
        putString("inventory", inventory);
    }

    /**
     * The credit alerts: 1 hides the alert, 0 and -1 let it show.
     */
    public static int getHideAlertAIGDialog() {
        return getInt("hide_alert_aig_dialog", 0);
    }

    public static void setHideAlertAIGDialog(int value) {
        putInt("hide_alert_aig_dialog", value);
    }

    public static int getHideAlertOCDialog() {
        return getInt("hide_alert_oc_dialog", 0);
    }

    public static void setHideAlertOCDialog(int value) {
        putInt("hide_alert_oc_dialog", value);
    }

    public static int getHideAlertPTCDialog() {
        return getInt("hide_alert_ptc_dialog", 0);
    }

    public static void setHideAlertPTCDialog(int value) {
        putInt("hide_alert_ptc_dialog", value);
    }

    public static int getHideAlertRTADialog() {
        return getInt("hide_alert_rta_dialog", 0);
    }

    public static void setHideAlertRTADialog(int value) {
        putInt("hide_alert_rta_dialog", value);
    }

    public static int getHideAlertTADialog() {
        return getInt("hide_alert_ta_dialog", 0);
    }

    public static void setHideAlertTADialog(int value) {
        putInt("hide_alert_ta_dialog", value);
    }

    /**
     * The feature locks of the travel documents page: 1 unlocked, 0 and -1 locked.
     */
    public static int getAutoTripLock() {
        return getInt("auto_trip_lock", 0);
    }

    public static void setAutoTripLock(int value) {
        putInt("auto_trip_lock", value);
    }

    public static int getFlightAlertLock() {
        return getInt("flight_alert_lock", 0);
    }

    public static void setFlightAlertLock(int value) {
        putInt("flight_alert_lock", value);
    }

    public static int getOnlineCheckinLock() {
        return getInt("online_checkin_lock", 0);
    }

    public static void setOnlineCheckinLock(int value) {
        putInt("online_checkin_lock", value);
    }

    public static int getTravelAlertLock() {
        return getInt("travel_alert_lock", 0);
    }

    public static void setTravelAlertLock(int value) {
        putInt("travel_alert_lock", value);
    }

    public static int getTravelDocLock() {
        return getInt("travel_doc_lock", 0);
    }

    public static void setTravelDocLock(int value) {
        putInt("travel_doc_lock", value);
    }

    public static void setCanShowPopupCredits(boolean canShow) {
        putBoolean("can_show_popup_credits", canShow);
    }

    //endregion

    //region Banners, popups and tutorials

    public static String getTnlUrl() {
        return getString("tnl_url", "");
    }

    public static void setTnlUrl(String url) {
        putString("tnl_url", url);
    }

    /**
     * Same url as getTnlUrl: AppUtils.fetchPartnerUrl stores it through setTnlUrl.
     */
    public static String getPartnerUrl() {
        return getTnlUrl();
    }

    /**
     * The cached ad, stored as JSON; null when none is cached.
     */
    public static GAdFetchV2 getAdFetchV2() {
        String json = getString("ad_fetch_v2", null);
        return json == null ? null : new Gson().fromJson(json, GAdFetchV2.class);
    }

    public static void setAdFetchV2(GAdFetchV2 ad) {
        putString("ad_fetch_v2", new Gson().toJson(ad));
    }

    public static void setAdFetchV2DataFlag(boolean flag) {
        putBoolean("ad_fetch_v2_data_flag", flag);
    }

    public static void clearAdFetchV2DataFlag() {
        remove("ad_fetch_v2_data_flag");
    }

    public static void clearAdFetchDataFlag() {
        remove("ad_fetch_data_flag");
    }

    /**
     * Ids of the dismissed notices, as a JSON list of strings.
     */
    public static String getDismissibleFlag() {
        return getString("dismissible_flag", "[]");
    }

    public static void setDismissibleFlag(String flags) {
        putString("dismissible_flag", flags);
    }

    public static void clearDismissibleFlag() {
        remove("dismissible_flag");
    }

    /**
     * Closed banners, separated by "|".
     */
    public static String getClosedBannerRecord() {
        return getString("closed_banner_record", "");
    }

    public static void setClosedBannerRecord(String record) {
        putString("closed_banner_record", record);
    }

    public static String getClosedBannerRecordBottom() {
        return getString("closed_banner_record_bottom", "");
    }

    public static void setClosedBannerRecordBottom(String record) {
        putString("closed_banner_record_bottom", record);
    }

    public static String getClosedBannerRecordRoutePlanner() {
        return getString("closed_banner_record_route_planner", "");
    }

    public static void setClosedBannerRecordRoutePlanner(String record) {
        putString("closed_banner_record_route_planner", record);
    }

    /**
     * In-app reminders already shown, separated by spaces.
     */
    public static String getRecordTripReminderIAPU() {
        return getString("record_trip_reminder_iapu", "");
    }

    public static void setRecordTripReminderIAPU(String record) {
        putString("record_trip_reminder_iapu", record);
    }

    public static String getRecordVisaReminderIAPU() {
        return getString("record_visa_reminder_iapu", "");
    }

    public static void setRecordVisaReminderIAPU(String record) {
        putString("record_visa_reminder_iapu", record);
    }

    public static int getCtaBannerIndex() {
        return getInt("cta_banner_index", 0);
    }

    public static void setCtaBannerIndex(int index) {
        putInt("cta_banner_index", index);
    }

    public static int getFlightBannerIdx() {
        return getInt("flight_banner_idx", 0);
    }

    public static void setFlightBannerIdx(int index) {
        putInt("flight_banner_idx", index);
    }

    public static int getLoadingTextOpeningIdx() {
        return getInt("loading_text_opening_idx", 0);
    }

    public static void setLoadingTextOpeningIdx(int index) {
        putInt("loading_text_opening_idx", index);
    }

    public static boolean hasPopupRateUs() {
        return getBoolean("popup_rate_us", false);
    }

    public static void setPopupRateUs(boolean shown) {
        putBoolean("popup_rate_us", shown);
    }

    public static void clearPopupRateUs() {
        remove("popup_rate_us");
    }

    public static boolean getShowTutorialEmergency() {
        return getBoolean("show_tutorial_emergency", false);
    }

    public static void setShowTutorialEmergency(boolean shown) {
        putBoolean("show_tutorial_emergency", shown);
    }

    public static void setShowPopupEmergency(boolean show) {
        putBoolean("show_popup_emergency", show);
    }

    public static void setCanShowTutorial(boolean canShow) {
        putBoolean("can_show_tutorial", canShow);
    }

    public static void setAnimateGetStarted(boolean animate) {
        putBoolean("animate_get_started", animate);
    }

    /**
     * When the get-started reminder was last shown, in unix seconds.
     */
    public static void setGetStartedIAPUTimestamp(long timestamp) {
        putLong("get_started_iapu_timestamp", timestamp);
    }

    public static boolean getBurgerNotificationsRedDotIsAccessed() {
        return getBoolean("burger_notifications_red_dot_is_accessed", false);
    }

    public static void setBurgerNotificationsRedDotIsAccessed(boolean accessed) {
        putBoolean("burger_notifications_red_dot_is_accessed", accessed);
    }

    //endregion

    public static void setAppleAccessToken(String token) {
        putString("apple_access_token", token);
    }

    /**
     * Tier upgrades still to be offered as a popup, stored as a JSON list; an empty list when none
     * is stored.
     */
    public static List<TravelStatYearly> getTravelStatsPopup() {
        List<TravelStatYearly> popups = new Gson().fromJson(getString("travel_stats_popup", "[]"), new TypeToken<List<TravelStatYearly>>() {
        }.getType());
        return popups == null ? new ArrayList<TravelStatYearly>() : popups;
    }

    //region Settings of the single-setting screens (PageSettingAutoFill, CalendarSync, CombineTrip, Currency, TimeZone, TimeDate, Notification)

    /**
     * The autofill switch of PageSettingAutoFill; on unless turned off.
     */
    public static boolean isAutoFillEnabled() {
        return getBoolean("autofill_enabled", true);
    }

    public static void setAutoFillEnabled(boolean enabled) {
        putBoolean("autofill_enabled", enabled);
    }

    /**
     * The calendar sync switch of PageSettingCalendarSync; off unless turned on.
     */
    public static boolean isCalendarSyncEnabled() {
        return getBoolean("calendar_sync_enabled", false);
    }

    public static void setCalendarSyncEnabled(boolean enabled) {
        putBoolean("calendar_sync_enabled", enabled);
    }

    /**
     * The combine-trip switch of PageSettingCombineTrip; on unless turned off.
     */
    public static boolean isCombineTripEnabled() {
        return getBoolean("combine_trip_enabled", true);
    }

    public static void setCombineTripEnabled(boolean enabled) {
        putBoolean("combine_trip_enabled", enabled);
    }

    /**
     * The currency chosen on PageSettingCurrency as its display string, e.g. "Euro (EUR)"; null
     * when none is chosen. Kept apart from the home currency code of the user settings
     * (getUserSettingDetailCurrency), which holds only the code.
     */
    public static String getCurrency() {
        return getString("setting_currency", null);
    }

    public static void setCurrency(String currency) {
        putString("setting_currency", currency);
    }

    /**
     * The time zone chosen on PageSettingTimeZone as "ID short-name", e.g. "Asia/Tokyo JST"; null
     * when none is chosen. Kept apart from the time zone id of the user settings
     * (getUserSettingDetailTimezone), which holds only the id.
     */
    public static String getTimezone() {
        return getString("setting_timezone", null);
    }

    public static void setTimezone(String timezone) {
        putString("setting_timezone", timezone);
    }

    /**
     * The date pattern read by getDateFormat / getDefDateFormatShort.
     */
    public static void setDateFormat(String format) {
        setDefDateFormat(format);
    }

    /**
     * The combined date and time pattern, e.g. "dd MMM yyyy HH:mm".
     */
    public static void setDateTimeFormat(String format) {
        setDefDateTimeFormat(format);
    }

    /**
     * The time pattern, "HH:mm" (default) or "hh:mm"; the same value as getDefTimeFormat.
     */
    public static String getTimeFormat() {
        return getDefTimeFormat();
    }

    public static void setTimeFormat(String format) {
        setDefTimeFormat(format);
    }

    /**
     * The 24-hour clock flag read by is24HourFormat.
     */
    public static void set24HourFormat(boolean is24) {
        setDefTimeFormatIs24(is24);
    }

    /**
     * The notification kinds of PageSettingNotification, one flag each; each is on unless turned off.
     */
    public static boolean isProfileErrorNotifEnabled() {
        return getBoolean("notif_profile_error", true);
    }

    public static void setProfileErrorNotifEnabled(boolean enabled) {
        putBoolean("notif_profile_error", enabled);
    }

    public static boolean isTripCreatedNotifEnabled() {
        return getBoolean("notif_trip_created", true);
    }

    public static void setTripCreatedNotifEnabled(boolean enabled) {
        putBoolean("notif_trip_created", enabled);
    }

    public static boolean isTripItemReceivedNotifEnabled() {
        return getBoolean("notif_trip_item_received", true);
    }

    public static void setTripItemReceivedNotifEnabled(boolean enabled) {
        putBoolean("notif_trip_item_received", enabled);
    }

    public static boolean isTravelDocLinkedNotifEnabled() {
        return getBoolean("notif_travel_doc_linked", true);
    }

    public static void setTravelDocLinkedNotifEnabled(boolean enabled) {
        putBoolean("notif_travel_doc_linked", enabled);
    }

    public static boolean isUpcomingTripNotifEnabled() {
        return getBoolean("notif_upcoming_trip", true);
    }

    public static void setUpcomingTripNotifEnabled(boolean enabled) {
        putBoolean("notif_upcoming_trip", enabled);
    }

    public static boolean isMissingTripNotifEnabled() {
        return getBoolean("notif_missing_trip", true);
    }

    public static void setMissingTripNotifEnabled(boolean enabled) {
        putBoolean("notif_missing_trip", enabled);
    }

    public static boolean isFlightCheckedInNotifEnabled() {
        return getBoolean("notif_flight_checked_in", true);
    }

    public static void setFlightCheckedInNotifEnabled(boolean enabled) {
        putBoolean("notif_flight_checked_in", enabled);
    }

    public static boolean isGateChangeNotifEnabled() {
        return getBoolean("notif_gate_change", true);
    }

    public static void setGateChangeNotifEnabled(boolean enabled) {
        putBoolean("notif_gate_change", enabled);
    }

    public static boolean isFlightDelayNotifEnabled() {
        return getBoolean("notif_flight_delay", true);
    }

    public static void setFlightDelayNotifEnabled(boolean enabled) {
        putBoolean("notif_flight_delay", enabled);
    }

    public static boolean isConveyorBeltNotifEnabled() {
        return getBoolean("notif_conveyor_belt", true);
    }

    public static void setConveyorBeltNotifEnabled(boolean enabled) {
        putBoolean("notif_conveyor_belt", enabled);
    }

    public static boolean isDocReadyNotifEnabled() {
        return getBoolean("notif_doc_ready", true);
    }

    public static void setDocReadyNotifEnabled(boolean enabled) {
        putBoolean("notif_doc_ready", enabled);
    }

    public static boolean isQrCodeReadyNotifEnabled() {
        return getBoolean("notif_qr_code_ready", true);
    }

    public static void setQrCodeReadyNotifEnabled(boolean enabled) {
        putBoolean("notif_qr_code_ready", enabled);
    }
    //endregion
}
