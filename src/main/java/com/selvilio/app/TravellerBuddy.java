/*
 * Application subclass that builds process-wide state in onCreate: theme preferences, the
 * DbService, the network service singleton, locale, Places, bundle save/restore logging, a process
 * lifecycle observer and Crashlytics. Other code reaches these services through its getters. The
 * billing client is created lazily and rebuilt whenever it is missing or disconnected. logout
 * wipes the user's preferences, database tables, caches, files and sync data, then restarts the
 * app at SplashScreen in a fresh task.
 */
package com.selvilio.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.login.LoginManager;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.billing.BillingClientImpl;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.Crypto;
import app.sync.FileUtils;
import app.sync.ThemeManager;

import alerts.FlightAlertHelper;

import cache.CacheManager;

import bundles.BundleCallback;
import state.BundleSaver;
import bundles.BundleSaverConfig;

import locale.LocaleUtils;

import startup.AppInitializer;

import net.sqlcipher.database.SQLiteException;

import org.greenrobot.greendao.database.Database;

import language.LanguageManager;

import logging.BundleLogger;

public class TravellerBuddy extends MultiDexApplication {

    /**
     * logout sets this to true and nothing here resets it, so only the first logout call in a
     * process does any work.
     */
    public boolean isLoggingOut = false;

    private DbService dbService;

    private NetworkServiceRx networkService;

    private Database database;

    private BillingClientImpl billingClient;

    /**
     * Interrupted by stopBackgroundThread when the app goes to the background; null means there is
     * nothing to stop.
     */
    private Thread backgroundThread;

    Gson gson = new Gson();

    /**
     * Stores a freshly generated random key as the season only when none exists yet, so later runs
     * keep the first key.
     */
    private void initDbService() {
        dbService = new DbService(getApplicationContext());

        if (AppPrefs.getSeason() == null) {
            AppPrefs.setSeason(Crypto.generateRandomKey());
        }
    }

    /**
     * onCreate runs this before initDbService, so AppPrefs is constructed with the application
     * before the other startup reads of AppPrefs.
     */
    private void initTheme() {
        new AppPrefs(this);

        // With the override set, the stored dark/light choice wins; otherwise the app follows the
        // system, and the current night mode is copied into the darkmode preference.
        if (AppPrefs.getDarkmodeOverride()) {
            if (AppPrefs.getDarkmode()) {
                ThemeManager.setThemeMode("dark");
            } else {
                ThemeManager.setThemeMode("light");
            }
        } else {
            ThemeManager.setThemeMode("default");

            // An undefined night mode matches neither case and leaves the stored preference
            // unchanged.
            switch( getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK ) {
                case Configuration.UI_MODE_NIGHT_YES:
                    AppPrefs.setDarkmode(true);
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    AppPrefs.setDarkmode(false);
                    break;
            }
        }
    }

    /**
     * Resets login state and all per-user data; logout calls it before the restart. Every
     * getDbService call assumes onCreate has already created the DbService.
     */
    public void clearUserData() {
        LoginManager.getInstance().logOut();
        AppPrefs.setIsLoginFromSocialMedia(true);

        AppPrefs.setInprocessAddProfile(false);
        AppPrefs.setIsLoginApp(false);
        AppPrefs.setAccessTkn("");
        AppPrefs.setPrevGcmToken("");
        AppPrefs.setPrimaryProfile(0, "");
        AppPrefs.setIsIWantLogout(true);
        AppPrefs.setIsVerifiedAccount(Boolean.FALSE); // unverify account

        AppPrefs.setInboxScan(false);
        AppPrefs.setNationalityReminderPopup(true);

        AppPrefs.setGetStartedIAPUTimestamp(0);

        getDbService().deleteAllProfile();
        getDbService().deleteAllTripData();
        getDbService().deleteAllNoteData();
        getDbService().deleteAllExpenseData();
        getDbService().deleteAllDocumentBoxData();
        getDbService().deleteAllDocumentBoxDetailData();
        getDbService().deleteLocalBackgroundImages();
        getDbService().deleteNotifications();
        getDbService().deleteTravelDocs();
        getDbService().deleteAllHelperLocalPushNotification();
        getDbService().deleteAllWeatherForecast();
        getDbService().deleteAllSettingLandingPage();
        getDbService().deleteAllWeatherForecastCache();
        getDbService().deleteAllEmergencyContacts();
        getDbService().deleteAllHealthCertif();
        getDbService().deleteAllVaccines();
        getDbService().deleteAllSherpaCountries();
        getDbService().deleteAllEmbassy();
        getDbService().deleteAllTravelStats();
        getDbService().deleteAllTravelRisk();
        getDbService().deleteAllTravelRestriction();
        getDbService().deleteAllOfflineApis();

        AppPrefs.clearTwitterLogin(this);

        CacheManager.getInstance(getApplicationContext()).clear();

        //clear preferences
        AppPrefs.clearProfilePinStatus();
        AppPrefs.clearProfilePinNumber();
        AppPrefs.clearWarningExpenses();
        AppPrefs.clearDismissibleFlag();

        FileUtils.clearCacheFiles(getApplicationContext());
        FileUtils.clearTripFiles(getApplicationContext());
        FileUtils.clearProfileFiles(getApplicationContext());
        FileUtils.clearDocumentFiles(getApplicationContext());
        FileUtils.clearExpenseFiles(getApplicationContext());

        //remove popup rate us
        AppPrefs.clearPopupRateUs();

        // clear all fetch ad data flag
        AppPrefs.clearAdFetchDataFlag();
        AppPrefs.clearAdFetchV2DataFlag();

        AppPrefs.clearAffiliateData();
        AppPrefs.clearLandingPageState();
        AppPrefs.setLastUpdatedTADemo(0);
        AppPrefs.setLastUpdatedTRest(0);
        AppPrefs.setLastUpdatedTnc(0);
        AppPrefs.setLastUpdatedTRisk(0);
        AppPrefs.setLastUpdatedCustomSherpaReq(0);

        FileUtils.clearSyncData(this);

        FlightAlertHelper.clearAlerts();

        // The billing client is destroyed only if one was created; getBillingClient creates a new
        // one when next needed.
        if (billingClient != null) {
            billingClient.destroy();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // during startup.
        MultiDex.install(this);
    }

    /**
     * A non-empty reason is shown as a toast and only LOGOUT is set; an empty reason adds DEL_ACC
     * as well.
     */
    public void logout(String reason) {
        if (!isLoggingOut) {
            isLoggingOut = true;

            clearUserData();

            Intent i = new Intent(TravellerBuddy.this, SplashScreen.class);
            // NEW_TASK is required to start an activity from the application context, and
            // CLEAR_TASK removes the existing activity stack.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            try {
                if (!reason.isEmpty()) {
                    Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
                    i.putExtra("LOGOUT", true);
                    startActivity(i);
                } else {
                    i.putExtra("LOGOUT", true);
                    i.putExtra("DEL_ACC", true);
                    startActivity(i);
                }
            } catch (Exception ec) {
                ec.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the client when it is null or reports itself disconnected, so callers get one that
     * has had create called on it.
     */
    public BillingClientImpl getBillingClient() {
        if (billingClient == null || !billingClient.isConnected()) {
            billingClient = BillingClientImpl.getInstance(this);
            billingClient.create();
        }

        return billingClient;
    }

    public DbService getDbService() {
        return dbService;
    }

    /**
     * Unlike getBillingClient, this replaces and recreates the client unconditionally.
     */
    public void initBillingClient() {
        billingClient = BillingClientImpl.getInstance(this);
        billingClient.create();
    }

    public NetworkServiceRx getNetworkService() {
        return networkService;
    }

    public void initNetworkService() {
        networkService = NetworkManagerRx.getInstance();
    }

    /**
     * voidInstance drops the cached singleton, so getInstance builds a new one that replaces the
     * held reference.
     */
    public void resetNetworkService() {
        NetworkManagerRx.voidInstance();
        networkService = NetworkManagerRx.getInstance();
    }

    /**
     * Deletes a subset of the tables clearUserData deletes, without touching preferences or files;
     * an SQLiteException stops the remaining deletions and is only printed.
     */
    public void clearDatabaseData() {
        try {
            getDbService().deleteAllProfile();
            getDbService().deleteAllTripData();
            getDbService().deleteAllNoteData();
            getDbService().deleteAllExpenseData();
            getDbService().deleteAllDocumentBoxData();
            getDbService().deleteAllDocumentBoxDetailData();
            getDbService().deleteLocalBackgroundImages();
            getDbService().deleteNotifications();
            getDbService().deleteTravelDocs();
            getDbService().deleteAllHelperLocalPushNotification();
            getDbService().deleteAllWeatherForecast();
            getDbService().deleteAllSettingLandingPage();
            getDbService().deleteAllWeatherForecastCache();
            getDbService().deleteAllEmergencyContacts();
            getDbService().deleteAllHealthCertif();
            getDbService().deleteAllVaccines();
            getDbService().deleteAllSherpaCountries();
            getDbService().deleteAllEmbassy();
            getDbService().deleteAllTravelStats();
        } catch (SQLiteException ec) {
            ec.printStackTrace();
        }
    }

    public void setDatabase(Database database) {
        this.database = database;
    }

    // Intentionally empty
    void initExtras() {
    }

    // Intentionally empty
    public void resumeBackgroundWork() {
    }

    // Invoked from observer's onStop lifecycle event
    public void stopBackgroundThread() {
        if (backgroundThread != null) {
            backgroundThread.interrupt();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the locale stored by LocaleUtils after every configuration change.
        LocaleUtils.applyLocale(this, LocaleUtils.getLocale(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Theme setup comes first because it constructs AppPrefs, which initDbService then reads.
        initTheme();
        initDbService();
        initNetworkService();

        LanguageManager.setLocale(this, LocaleUtils.getLocale(this));

        AppInitializer.init(this);

        // Places is initialized at most once per process, using a key made by joining four string
        // resources.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), getString(R.string.google_maps_key1) + getString(R.string.google_maps_key2) + getString(R.string.google_maps_key3) + getString(R.string.google_maps_key4));
        }

        initExtras();

        // Every bundle save and restore reported by BundleSaver is passed to BundleLogger.
        BundleSaver.register(getApplicationContext(), new BundleCallback() {
            @Override
            public void onSave(Object parcelable, Bundle bundle) {
                BundleLogger.logSave(parcelable, bundle);
            }

            @Override
            public void onRestore(Object parcelable, Bundle bundle) {
                BundleLogger.logRestore(parcelable, bundle);
            }
        }, new BundleSaverConfig() {
        });

        AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver(TravellerBuddy.this);
        // Attaching to the process lifecycle makes the observer see app-wide start/stop events
        // rather than those of a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);

        // Crash reporting is enabled again on every launch.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
