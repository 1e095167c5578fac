/*
 * Runs the launch screen. It opens or encrypts the local database, sends deep links to the
 * matching screen, refreshes device registration and session tokens, and pulls profile, reference
 * and account data before handing off to the home or intro screen. onCreate calls handleDeepLink,
 * which either opens a target screen for a recognised host or falls through to continueStartup.
 * continueStartup opens the database and, depending on login state and whether a post-update
 * refresh is pending, runs initSessionAndSync or proceedToHome; those go on to syncAllData or
 * waitForRegistration. A shared progress value, driven by incrementProgress and one count-down
 * timer, feeds the round progress bar, while rotateLoadingText cycles server-provided messages
 * under it. The isStarted flag, true between onStart and onStop, gates dialogs and token storage
 * in asynchronous callbacks.
 */
package com.selvilio.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.deals.PageCategoryDeals;
import com.selvilio.app.activity.deals.PageDeals;
import com.selvilio.app.activity.emergency.PageEmergencyServices;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocView;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocs;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocsDetail;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.priceplan.PagePricePlanHomeV2;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.activity.settings.PageSettingEmailPreference;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.activity.settings.PageSettingPassword;
import com.selvilio.app.activity.settings.PageSettingProfilePin;
import com.selvilio.app.activity.settings.PageSettingProfilePinHome;
import com.selvilio.app.activity.trips.PageMobileCheckIn;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tutorial_emergency.DialogTutorialEmergency;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachment;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachmentDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.Features;
import com.selvilio.app.entity.Immigration;
import com.selvilio.app.entity.LoadingText;
import com.selvilio.app.entity.LoadingTextDao;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileAddress;
import com.selvilio.app.entity.ProfileBusiness;
import com.selvilio.app.entity.ProfileCardAndBank;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.ProfileDriverLicense;
import com.selvilio.app.entity.ProfileImportantContact;
import com.selvilio.app.entity.ProfileIndentification;
import com.selvilio.app.entity.ProfileInsurance;
import com.selvilio.app.entity.ProfileLuggage;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.ProfileSignature;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.entity.Region;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFerryDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.ImportModel;
import com.selvilio.app.model.PreTravelCheck;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GAutoImport;
import com.selvilio.app.networks.gson.GDefaultEmail;
import com.selvilio.app.networks.gson.GItinerary;
import com.selvilio.app.networks.gson.GLoadingText;
import com.selvilio.app.networks.gson.GLoadingTextNumbered;
import com.selvilio.app.networks.gson.GLogin;
import com.selvilio.app.networks.gson.GTravellers;
import com.selvilio.app.networks.gson.GVisaServicesBody;
import com.selvilio.app.networks.gson.GVisaServicesData;
import com.selvilio.app.networks.gson.expense.GAttachment;
import com.selvilio.app.networks.gson.profile.GProfile;
import com.selvilio.app.networks.gson.sync.ProfileSyncOverview;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.CountryResponse;
import com.selvilio.app.networks.response.CreditResponse;
import com.selvilio.app.networks.response.DeviceInfoResponse;
import com.selvilio.app.networks.response.ImmigrationResponse;
import com.selvilio.app.networks.response.IpApiResponse;
import com.selvilio.app.networks.response.LoadingTextResponse;
import com.selvilio.app.networks.response.LoginResponse;
import com.selvilio.app.networks.response.RegionResponse;
import com.selvilio.app.networks.response.VisaServicesUrlResponse;
import com.selvilio.app.networks.response.WhatNewResponse;
import com.selvilio.app.networks.response.expense.ExpenseResponse;
import com.selvilio.app.networks.response.profile.ProfileResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.services.RegistrationIntentService;
import com.selvilio.app.ui.ProgressRoundIconText;

import alerts.FlightAlertHelper;

import dialogs.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.LanguageManager;

import locale.LocaleUtils;

import logging.LogUtil;

import app.permission.PermissionHelper;

import schedulers.RxSchedulers;

import mainthread.MainThreadScheduler;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.ErrorToastCallback;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.SyncManager;
import app.sync.RxUtils;
import app.sync.TravelDatabaseHelper;
import app.sync.TripHelper;
import app.sync.TripStatus;

/**
 * Most paths through this activity end by starting another screen and calling finish, often with
 * FLAG_ACTIVITY_CLEAR_TOP so an existing copy of the target is brought forward. Network and sync
 * callbacks reach back into the activity through SplashScreen.this, so they can run after it has
 * stopped or finished.
 */
public class SplashScreen extends BaseActivity{
    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private final int playServicesRequestCode = 9000;
    private final String logTag = "SplashScreen";
    /**
     * Set by registerForNotifications or waitForRegistration and registered for the
     * registrationComplete action. onResume registers it again and onPause unregisters it, so
     * broadcasts are only handled while the screen is in the foreground.
     */
    private BroadcastReceiver registrationReceiver;
    private TravellerBuddy app;
    /**
     * offlineDialog is built by showOfflineDialog and dismissed in onDestroy. progressDialog is
     * only created and shown on the direct_login deep-link path.
     */
    private LoadingDialog offlineDialog, progressDialog;
    /**
     * networkService is replaced after each successful device registration, so later calls use the
     * client built with the new session. ipApiService is only used by fetchCountryCode.
     */
    private NetworkServiceRx networkService, ipApiService;
    /**
     * May be set by handleDeepLink, by the encryption callback, by the fallback in continueStartup
     * or at the end of onCreate. Every database access below assumes one of these has already run.
     */
    private DaoSession daoSession;
    /**
     * Static, so it survives the relaunches that waitForRegistration performs. It counts how many
     * times the splash has restarted itself after a registration broadcast without extras.
     */
    private static int retryCount;

    /**
     * isStarted mirrors onStart/onStop and guards UI work in late callbacks. isSyncing is set by
     * initSessionAndSync so the sync callback in proceedToHome does not run syncAllData a second
     * time. isDeletingAccount comes from the DEL_ACC intent extra.
     */
    boolean isStarted = false, isSyncing = false, isDeletingAccount = false;
    /**
     * Accumulated progress units. incrementProgress treats 360 units as 100% and caps the label at
     * 99%.
     */
    long progressValue = 0;
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    /**
     * Reassigned by rotateLoadingText, waitForRegistration and the direct-login path. onPause and
     * onDestroy remove pending callbacks only from whichever handler was stored last.
     */
    Handler handler;
    /**
     * Parsed text slots of the loading-text entry currently shown. Null until rotateLoadingText
     * has loaded and parsed an entry from the database.
     */
    GLoadingTextNumbered loadingTextData;
    /**
     * Delay between loading-text changes in milliseconds. Zero or less is raised to 1000 at the
     * top of rotateLoadingText.
     */
    long loadingTextInterval = 0;
    /**
     * Next slot to display, from 1 to 10. Zero means not yet started and is turned into 1 on the
     * first rotation.
     */
    int loadingTextIndex = 0;


    /**
     * Set to true only by updateDeviceData and never cleared in this class, so the registration
     * receiver sends at most one device update per activity instance.
     */
    boolean isUpdatingDevice = false;

    /**
     * Marks each stored trip as demo or not by its title. Only a title equal to "bangkok demo
     * trip", ignoring case, sets is_demo true; every other title, including an empty one, sets it
     * false. All trips are loaded and written back in one transaction, so existing flags are
     * overwritten on each call. It runs once, in the initial-sync completion inside
     * initSessionAndSync, after the trip tables have been filled again.
     */
    private void updateDemoTrips() {

        List<TripsData> tripsData = daoSession.getTripsDataDao().loadAll();

        for(TripsData data : tripsData) {
            // The length check sends empty titles to the false branch before the comparison.
            // "Bangkok Demo Trip" lowercases to a match, while "Bangkok demo trip 2" does not.
            if (data.getTrip_title().length() > 0) {
                if (data.getTrip_title().toLowerCase().equals("bangkok demo trip")) {
                    data.setIs_demo(true);
                } else {
                    data.setIs_demo(false);
                }
            } else {
                data.setIs_demo(false);
            }
        }

        // updateInTx writes the whole list, so rows whose flag did not change are rewritten too.
        daoSession.getTripsDataDao().updateInTx(tripsData);

    }

    /**
     * Opens the encrypted database and decides the startup route. A launcher relaunch on top of an
     * existing task stops here. Otherwise the database is encrypted with the stored key, or with a
     * newly generated one that is saved first, and the rest of startup runs inside the encryption
     * callback. If that call throws IOException at once, a shorter copy of the same routing runs
     * in the catch block. Called from handleDeepLink for no link, an unknown host or a logged-out
     * launch other than direct_login, and after phone-state permission is granted.
     */
    @SuppressLint("MissingPermission")
    private void continueStartup() {

        // When this activity is not the root of its task but was launched as MAIN with the
        // LAUNCHER category, the app is already running underneath. Finishing brings the user back
        // to that task instead of starting a second startup sequence over it.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Everything that needs the database runs in this callback. The DAO session is fetched
        // only after encryption reports completion, and fetchLoadingTexts starts here because its
        // response handler writes into daoSession.
        final TravelDatabaseHelper dbHelper = new TravelDatabaseHelper(this, new TravelDatabaseHelper.EncryptionCallback() {
            @Override
            public void onComplete() {
                // The session and both fetches share one try block. If getSessionInstance throws,
                // neither fetch starts and daoSession keeps whatever value it had before.
                try {
                    daoSession = DbService.getSessionInstance();
                    fetchLoadingTexts();
                    fetchCountryCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                showOfflineDialog();

                // These two preferences are reset on every launch that reaches this point, before
                // any routing decision.
                AppPrefs.setFirstTime(0);
                AppPrefs.setProfileSetupFirstTime(true);

                app.initBillingClient();

                // Adds 30 of the 360 progress units once the database is ready, which shows as
                // round(30 / 360 × 100) = 8% on the label.
                incrementProgress(30);

                // A pending post-update refresh takes priority over the app-start check.
                // initSessionAndSync sets the flag true after a completed online refresh or for a
                // logged-out user, and false when offline. A refresh skipped for lack of network
                // is therefore tried again on the next launch.
                if(!AppPrefs.getIsDbRefreshedAfterAppUpdate()) {
                    initSessionAndSync();
                }
                else {
                    // FIRST_TIME stores a new uid and the first-time-user flag before going home.
                    // NORMAL goes straight to proceedToHome. X_VERSION runs the full wipe and
                    // resync. Any other value takes no further action from here.
                    switch (AppUtils.checkAppStart(SplashScreen.this)) {
                        case FIRST_TIME:
                            AppPrefs.setUid(SplashScreen.this);
                            AppPrefs.setFirstTimeUser(true);
                            proceedToHome();
                            break;
                        case NORMAL:
                            proceedToHome();
                            break;
                        case X_VERSION:
                            initSessionAndSync();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // An IOException from the stored-key call to encryptDatabase ends up in the catch below.
        // One thrown inside the save callback is only printed there.
        try {
            if (AppPrefs.getOpener() == null) {
                // No key stored yet: generate one, store it, then open the database with it
                final String opener = Crypto.generateRandomSalt();
                // encryptDatabase is called from the save callback, not right after
                // saveOpenerAndNotify, so the new key reaches the helper only once the save
                // reports completion.
                AppPrefs.saveOpenerAndNotify(opener, new AppPrefs.Callback() {
                    @Override
                    public void onComplete() {
                        try {
                            dbHelper.encryptDatabase(opener);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else {
                dbHelper.encryptDatabase(AppPrefs.getOpener());
            }
        } catch (IOException e) {
            // Fallback when encryption throws. The session is fetched directly and the routing
            // switch runs without fetching loading texts or the country code, without the 30-unit
            // progress step, and without checking the post-update refresh flag.
            e.printStackTrace();
            try {
                daoSession = DbService.getSessionInstance();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            showOfflineDialog();

            AppPrefs.setFirstTime(0);
            AppPrefs.setProfileSetupFirstTime(true);

            app.initBillingClient();
            switch (AppUtils.checkAppStart(SplashScreen.this)) {
                case FIRST_TIME:
                    AppPrefs.setUid(SplashScreen.this);
                    AppPrefs.setFirstTimeUser(true);
                    proceedToHome();
                    break;
                case NORMAL:
                    proceedToHome();
                    break;
                case X_VERSION:
                    initSessionAndSync();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Item list for the trip-detail deep link. It is rebuilt by TripHelper each time that branch
     * runs.
     */
    private ArrayList<TripItenList> tripItemList;
    /**
     * Routes an incoming URI by its host. For a logged-in user each recognised host opens its
     * target, sometimes after a sync, and does not run continueStartup, so database encryption and
     * the startup sync are skipped on those paths; an unknown host falls back to continueStartup.
     * For a logged-out user only import and direct_login are handled specially. Without URI data,
     * startup continues normally.
     */
    private void handleDeepLink() {

        Uri data = getIntent().getData();

        if (data != null) {
            if(AppPrefs.getIsLoginApp()) {
                // handleDeepLink runs from onCreate before onCreate's own session assignment, and
                // the branches below query the database synchronously, so the session is fetched
                // here.
                if (daoSession == null) {
                    daoSession = DbService.getSessionInstance();
                }

                data.getScheme();
                String host = data.getHost();

                // A null host is guarded here and in the next two checks, but the later host
                // comparisons call equals on it directly.
                if(host != null && host.equals("alerts")){
                    startActivity(new Intent(this, PageNotification.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
                else if(host != null && host.equals("profile")){
                    // With a profile PIN set, the PIN screen is shown first; without one, the
                    // profile opens directly.
                    if (AppPrefs.getProfilePinStatus())
                        startActivity(new Intent(SplashScreen.this, PageProfilePin.class));
                    else
                        startActivity(new Intent(SplashScreen.this, PageProfile.class));

                    finish();


                } else if (host != null && host.equals("purchase")) {
                    // Users in the business category get the current-plan page with is_normal and
                    // is_edm set; all other users get the plan overview.
                    if (BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.BIZ_CATEGORY)) {
                        Intent intent = new Intent(SplashScreen.this, PagePricePlanCurrent.class);
                        intent.putExtra("is_normal", true);
                        intent.putExtra("is_edm", true);
                        startActivity(intent);
                    } else
                        startActivity(new Intent(SplashScreen.this, PagePricePlanHomeV2.class));

                    finish();
                }
                else if((host != null && host.equals("trip")) || (host.equals("onlinecheckin"))){
                    String tripIdServer = "";
                    // Colons are stripped from the ID, so a value like ab:12 becomes ab12 before
                    // the lookup.
                    if (data.getQueryParameter("ID") != null)
                        tripIdServer = data.getQueryParameter("ID").replaceAll(":","");
                    String tripItemId = data.getQueryParameter("item");

                    // Both parameters must be present and non-empty for the detail screen.
                    if ( tripIdServer != null && tripItemId != null && !tripIdServer.equals("") && !tripItemId.equals("")) {
                        // The trip must belong to the primary profile. A server id that matches
                        // only another profile's trip, or no trip, sends the user home.
                        TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(
                                TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()),
                                TripsDataDao.Properties.Id_server.eq(tripIdServer)).limit(1).unique();

                        if(tripsData == null){
                            startActivity(new Intent(this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }
                        else{
                            tripItemList = new ArrayList<>();
                            tripItemList.clear();
                            // The list replaces the empty one created just above. It is passed to
                            // the detail screen with position 0 and the linked item's id as
                            // notifTripItemId.
                            tripItemList = TripHelper.getTripItenList(tripIdServer);
                            Intent detailTripIntent = new Intent(this, PageTripItemsDetail.class);
                            detailTripIntent.putParcelableArrayListExtra("listmodel", tripItemList);
                            detailTripIntent.putExtra("tripTitle", tripsData.getTrip_title());
                            detailTripIntent.putExtra("tripIdServer", tripsData.getId_server());
                            detailTripIntent.putExtra("position", 0);
                            detailTripIntent.putExtra("notifTripItemId", tripItemId);
                            detailTripIntent.putExtra("isFromNotification", true);
                            detailTripIntent.putExtra("isOnlineCheckInNotif", (host.equals("onlinecheckin")));

                            TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItemId)).limit(1).unique();
                            if (tripItem != null) {
                                // Opening a flight item from a link also marks its flight alert
                                // through FlightAlertHelper and sets flagFromFlight. A missing
                                // item row skips this and still opens the detail.
                                if (tripItem.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                                    FlightAlertHelper.markFlightAlert(tripItemId);
                                    detailTripIntent.putExtra("flagFromFlight", true);
                                }
                            }

                            detailTripIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(detailTripIntent);
                            finish();
                        }
                    } else if(tripIdServer != null && !tripIdServer.equals("")){
                        // With only an ID, the trip must again belong to the primary profile.
                        TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()),
                                TripsDataDao.Properties.Id_server.eq(tripIdServer)).limit(1).unique();
                        if (tripsData == null) {

                            startActivity(new Intent(this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        } else {
                            // isExist tells the list screen whether a locally stored background
                            // image exists. If no LocalBackgroundImage row matches, reading it
                            // throws inside the try and is caught, so isExist stays false.
                            boolean isExist = false;
                            try {
                                LocalBackgroundImage lbNewTrip =
                                        daoSession.getLocalBackgroundImageDao().queryBuilder()
                                                .where(LocalBackgroundImageDao.Properties.Id_server.eq(tripsData.getId_server()))
                                                .limit(1)
                                                .unique();
                                if (lbNewTrip.getLocal_img() != null && !lbNewTrip.getLocal_img().equals("")) {
                                    isExist = true;
                                    // This branch sets the local-image preference to true but does
                                    // not clear it for a trip without a local image.
                                    AppPrefs.setIsLocalImage(true);
                                } else {
                                    isExist = false;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The list screen receives the local row id, not the server id. This
                            // second lookup ignores the profile, and 0 is passed if it finds
                            // nothing.
                            long tripId = 0;
                            TripsData trip = daoSession.getTripsDataDao()
                                    .queryBuilder()
                                    .where(TripsDataDao.Properties.Id_server.eq(tripIdServer))
                                    .limit(1).unique();
                            if (trip != null) {
                                tripId = trip.getId();
                            }

                            Intent listItem = new Intent(SplashScreen.this, PageTripItemList.class);
                            listItem.putExtra("tripId", tripId);
                            listItem.putExtra("tripTitle", tripsData.getTrip_title());
                            listItem.putExtra("tripImg", tripsData.getImg_url());
                            listItem.putExtra("isLocalBackgroundImage", isExist);
                            listItem.putExtra("isFromTripList", false);
                            listItem.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(listItem);

                            finish();
                        }
                    } else {
                        startActivity(new Intent(this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                }
                else if (host.equals("add_email")) {
                    startActivity(new Intent(this, PageSettingEmailPreference.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
                else if (host.equals("ptc")) {
                    // ptc links carry a pre-travel-check id and an optional show_visa_service
                    // flag. The check is read from the database only after a full sync, so a check
                    // created on the server since the last sync can still be found.
                    String ptcId_server = "";
                    int visaParam = 0;

                    // Both ':' and '=' are removed from the id, so ab:=12 becomes ab12.
                    if (data.getQueryParameter("ID") != null)
                        ptcId_server = data.getQueryParameter("ID").replaceAll(":","").replaceAll("=","");

                    if (data.getQueryParameter("show_visa_service") != null
                            && !data.getQueryParameter("show_visa_service").isEmpty()) {
                        // Only the value 1 turns on the visa-service path further down; any other
                        // number behaves like the default 0.
                        visaParam = Integer.parseInt(data.getQueryParameter("show_visa_service"));
                    }

                    // Without an id, the list of pre-travel checks opens with the user type passed
                    // along.
                    if(ptcId_server.isEmpty())
                    {
                        Intent listPTC = new Intent(this, PageTravelDocs.class);
                        listPTC.putExtra("userType", AppUtils.getUserType());
                        startActivity(listPTC);
                        finish();
                    }
                    else{
                        // Copied into final locals because the anonymous sync callback below
                        // captures them.
                        String finalPtcId_server = ptcId_server;
                        int finalVisaParam = visaParam;
                        SyncManager.syncAll(this, app, new SyncManager.SyncCallback() {
                            // Parses one level's stored JSON into messages. Null JSON or an empty
                            // array both give a fresh empty list, so the level extras put on the
                            // viewer intent are never null.
                            private ArrayList<GPreTravelDocMessage> extractPtcMessage(String json) {
                                ArrayList<GPreTravelDocMessage> messages = new Gson()
                                        .fromJson(json, new TypeToken<ArrayList<GPreTravelDocMessage>>(){}.getType());
                                return messages == null || messages.size() <= 0 ? new ArrayList<GPreTravelDocMessage>() : messages;
                            }

                            @Override
                            public void onSuccess2() {
                                // Runs after the sync and looks the check up by server id. A found
                                // check opens either the visa-service web page (flag 1) or the
                                // check viewer; a missing check opens the list.
                                TravelDocs td =
                                        daoSession.getTravelDocsDao().queryBuilder()
                                                .where(TravelDocsDao.Properties.Id_server.eq(finalPtcId_server))
                                                .limit(1).unique();
                                if(td != null) {

                                    // Visa-service mode builds a traveller profile, an itinerary
                                    // and accommodation details from local data. It then asks the
                                    // server for a visa-service URL and opens that URL in the web
                                    // view screen.
                                    if (finalVisaParam == 1) {
                                        String locale = "";
                                        GVisaServicesBody body = new GVisaServicesBody();
                                        GVisaServicesData data = new GVisaServicesData();

                                        // Country fields are sent as ISO3 codes, looked up by the
                                        // stored country name or code. Any lookup miss sends an
                                        // empty string.
                                        Country nationality = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(StringUtil.getNationality())).limit(1).unique();
                                        data.defaultNationalityCountry = nationality != null ? nationality.getIso3() : "";

                                        GTravellers gTravellers = new GTravellers();

                                        Country countryOfBirth = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(StringUtil.getCountryOfBirth())).limit(1).unique();
                                        gTravellers.countryOfBirth = countryOfBirth != null ? countryOfBirth.getIso3() : "";
                                        // 11111 is the value saveProfiles stores when the server
                                        // sent no birth date, so it is sent as an empty string
                                        // instead of being formatted as a date.
                                        gTravellers.dateOfBirth = StringUtil.getDateOfBirth() != 11111 ? DateUtil.formatIsoDate(StringUtil.getDateOfBirth()) : "";
                                        // The display name puts the last name first, e.g. "Doe
                                        // Jane".
                                        gTravellers.displayName = StringUtil.getLastName() + " " + StringUtil.getFirstName();

                                        Profile profile = daoSession.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id.eq(AppPrefs.getPrimaryProfile().getProfileId())).limit(1).unique();
                                        gTravellers.email = AppPrefs.getEmail();
                                        gTravellers.givenNames = StringUtil.getFirstName();
                                        gTravellers.surname = StringUtil.getLastName();
                                        gTravellers.sex = StringUtil.getGender();
                                        Country residenceCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(StringUtil.getResidenceCountryCode())).limit(1).unique();
                                        gTravellers.residenceCountry = residenceCountry != null ? residenceCountry.getIso3() : "";
                                        // The phone type is always sent as Mobile, with the
                                        // profile's mobile number.
                                        gTravellers.phoneType = "Mobile";
                                        gTravellers.phoneNumber = StringUtil.getMobileNumber();

                                        // Passport fields start empty so they are still present in
                                        // the request when the check has no linked passport or the
                                        // passport row is missing.
                                        gTravellers.passportExpiryDate = "";
                                        gTravellers.passportIssueDate = "";
                                        gTravellers.passportIssuingAuthority = "";
                                        gTravellers.passportNumber = "";
                                        ProfilePassport passport = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(td.getPassport_id())).limit(1).unique();
                                        if(passport != null){
                                            long passporExpiryDate = 0L;
                                            long passportIssueDate = 0L;
                                            String passportIssuingAuthority = "";
                                            String passportNumber = "";
                                            // All four values are decrypted in one try. If one
                                            // decryption or parse fails, values read before it are
                                            // kept and the rest stay at 0 or empty; a 0 date is
                                            // then sent as an empty string.
                                            try{
                                                passporExpiryDate = Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()));
                                                passportIssueDate = Long.parseLong(Crypto.decrypt(passport.getIssue_date_e()));
                                                passportIssuingAuthority = Crypto.decrypt(passport.getIssuing_authority());
                                                passportNumber = Crypto.decrypt(passport.getPassport_no());
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            gTravellers.passportExpiryDate = passporExpiryDate != 0 ? DateUtil.formatIsoDate(passporExpiryDate) : "";
                                            gTravellers.passportIssueDate = passportIssueDate != 0 ? DateUtil.formatIsoDate(passportIssueDate) : "";
                                            gTravellers.passportIssuingAuthority = passportIssuingAuthority;
                                            gTravellers.passportNumber = passportNumber;
                                        }

                                        data.travellers = new ArrayList<GTravellers>();
                                        data.travellers.add(gTravellers);

                                        GItinerary itinerary = new GItinerary();
                                        // Candidate flights are matched on dates only: the
                                        // flight's departure date must equal the check's arrival
                                        // date, and its arrival date must equal the check's
                                        // departure date. The loop below narrows them by airport
                                        // country.
                                        List<TripItemFlights> dbFlightList = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Flight_departure_date_new.eq(td.getArrival_date_new()),
                                                TripItemFlightsDao.Properties.Flight_arrival_date_new.eq(td.getDeparture_date_new())).list();
                                        Log.e("iti flights size", dbFlightList.size()+"");
                                        // With no candidate flight, the itinerary carries only the
                                        // check's arrival country code as destination.
                                        if(dbFlightList.size() == 0)
                                            itinerary.destinationCountry = td.getCountry_arrival_code();

                                        String tripId = "";
                                        TripItemFlights matchedFlight = null;
                                        // Takes the first candidate whose departure airport lies
                                        // in the check's departure country and whose arrival
                                        // airport lies in its arrival country, comparing country
                                        // names. Flights with unknown airports are skipped. The
                                        // match supplies origin, destination, dates, times and
                                        // flight number, and its trip id drives the hotel search.
                                        for(TripItemFlights flight : dbFlightList){

                                            Airport departureAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name())).limit(1).unique();
                                            if(departureAirport == null) continue;
                                            Log.e("iti dep", departureAirport.getIata());
                                            if(!departureAirport.getCountry().equals(td.getCountry_departure())) continue;

                                            Airport arrivalAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).limit(1).unique();
                                            if(arrivalAirport == null) continue;
                                            Log.e("iti arr", arrivalAirport.getIata());
                                            if(!arrivalAirport.getCountry().equals(td.getCountry_arrival())) continue;
                                            Log.e("iti found", "enter");

                                            TripItems tripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(flight.getId_server())).limit(1).unique();
                                            if(tripItems != null) tripId = tripItems.getTrip_id_server();

                                            Country departureCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(departureAirport.getCountry())).limit(1).unique();
                                            Country arrivalCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(arrivalAirport.getCountry())).limit(1).unique();

                                            itinerary.originCountry = departureCountry.getIso3();
                                            itinerary.destinationCountry = arrivalCountry.getIso3();
                                            itinerary.arrivalDate = DateUtil.formatIsoDate(flight.getFlight_arrival_date_new().getTime());
                                            itinerary.arrivalTime = DateUtil.formatHourMinute(flight.getFlight_arrival_time_new().getTime());
                                            itinerary.departureDate = DateUtil.formatIsoDate(flight.getFlight_departure_date_new().getTime());
                                            itinerary.departureTime = DateUtil.formatHourMinute(flight.getFlight_departure_time_new().getTime());
                                            itinerary.flightNumber = flight.getFlight_no();
                                            // The carrier IATA code comes from matching the
                                            // airline by name; an unknown airline leaves it unset.
                                            Airlines airlines = daoSession
                                                    .getAirlinesDao()
                                                    .queryBuilder()
                                                    .where(AirlinesDao.Properties.Name.eq(flight.getFlight_carrier()))
                                                    .limit(1)
                                                    .unique();
                                            if (airlines != null) {
                                                itinerary.carrierCodeIata = airlines.getIata();
                                            }

                                            matchedFlight = flight;
                                            break;
                                        }
                                        // The itinerary is always sent as a one-element list, even
                                        // when it holds only the destination code or nothing at
                                        // all because no candidate matched.
                                        data.itinerary = new ArrayList<>();
                                        data.itinerary.add(itinerary);

                                        // Accommodation is filled only when a matching flight
                                        // belongs to a trip. That trip's hotel check-in items are
                                        // sorted by start time, and the first hotel checking in on
                                        // or after the flight's arrival date is used. Example:
                                        // arrival on the 10th with check-ins on the 8th and 11th
                                        // picks the hotel on the 11th.
                                        if(!tripId.isEmpty()) {
                                            List<TripItems> dbHotelItemList = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripId),
                                                    TripItemsDao.Properties.TripItemType.eq(ItemType.HOTEL_CI.toString()))
                                                    .orderCustom(TripItemsDao.Properties.Start_datetime_new, "ASC").list();
                                            for(TripItems hotelItem : dbHotelItemList){
                                                TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(hotelItem.getId_server())).limit(1).unique();
                                                if(hotel == null) continue;
                                                if(hotel.getHotel_checkin_date_new().getTime() >= matchedFlight.getFlight_arrival_date_new().getTime()){
                                                    data.accomodationCity = hotel.getHotel_city();
                                                    data.accommodationCountry = hotel.getHotel_country();
                                                    data.accommodationFullAddress = hotel.getHotel_address();
                                                    data.accommodationName = hotel.getHotel_name();
                                                    break;
                                                }
                                            }
                                        }

                                        body.data = data;

                                        // The request locale is the first of en, de, fr and it
                                        // that matches either the app's selected language or the
                                        // device locale, in that order. With German selected and
                                        // an English device, the English check already matches, so
                                        // "en" is sent. If none matches, an empty string is sent.
                                        String selectedLang = LanguageManager.getInstance().getCurrentLanguage();
                                        if (selectedLang.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()) || LocaleUtils.getLocaleLanguage(SplashScreen.this).equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                                            locale = "en";
                                        } else if (selectedLang.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()) || LocaleUtils.getLocaleLanguage(SplashScreen.this).equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                                            locale = "de";
                                        } else if (selectedLang.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()) || LocaleUtils.getLocaleLanguage(SplashScreen.this).equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                                            locale = "fr";
                                        } else if (selectedLang.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()) || LocaleUtils.getLocaleLanguage(SplashScreen.this).equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                                            locale = "it";
                                        }

                                        String finalLocale = locale;
                                        // The URL request uses the primary profile's server id and
                                        // the check id. On success the web view screen opens in
                                        // visa-service mode with an empty title.
                                        networkService.postVisaUrlGenerate(AppPrefs.getPrimaryProfile().getIdServer(), finalPtcId_server, finalLocale, body)
                                                .subscribeOn(RxSchedulers.io())
                                                .observeOn(MainThreadScheduler.mainThread())
                                                .subscribe(new BaseRetrofitCallback<VisaServicesUrlResponse>(SplashScreen.this, app, null) {
                                                    @Override
                                                    protected void onRequestSuccess(VisaServicesUrlResponse response) {
                                                        Intent intent = new Intent(SplashScreen.this, PageMobileCheckIn.class);
                                                        intent.putExtra("urlWebview", response.data.url);
                                                        intent.putExtra("titleWebview", "");
                                                        intent.putExtra("isVisaServiceMode", true);
                                                        SplashScreen.this.startActivity(intent);
                                                        SplashScreen.this.finish();
                                                    }

                                                    @Override
                                                    protected void onRequestFinished() {

                                                    }
                                                });

                                        // Returning here keeps the viewer path below from also
                                        // running. Nothing in this callback navigates if the URL
                                        // request fails.
                                        return;
                                    }

                                    // Builds the check summary the viewer shows. The country line
                                    // reads like "Germany (DE) - France (FR)", the arrival line is
                                    // the localized arrival label plus a weekday date, and the
                                    // departure line is empty when the departure date is 0.
                                    PreTravelCheck checkItem =
                                            new PreTravelCheck(
                                                    td.getId_server(),
                                                    td.getTitle(),
                                                    td.getCountry_departure()+
                                                            " ("+td.getCountry_departure_code()+")"
                                                            + " - " +
                                                            td.getCountry_arrival() +
                                                            " ("+td.getCountry_arrival_code()+")",
                                                    getApplicationContext().getString(R.string.pageTravelDocsHelper_arrival) +
                                                            ": " +
                                                            DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), td.getArrival_date_new().getTime()),
                                                    td.getStatus(),
                                                    td.getArrival_date_new().getTime(),
                                                    td.getDeparture_date_new().getTime(),
                                                    td.getDeparture_date_new().getTime() != 0 ?
                                                            getApplicationContext().getString(R.string.return_string) + ": " +
                                                                    DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), td.getDeparture_date_new().getTime())
                                                            :
                                                            "",
                                                    null
                                            );

                                    // Navigation happens only at the end of this try, so any
                                    // exception while building the viewer intent is printed and
                                    // the splash stays open.
                                    try {

                                        ArrayList<GPreTravelDocMessage> LVL1Message = extractPtcMessage(td.getLevel1_messages());
                                        ArrayList<GPreTravelDocMessage> LVL2Message = extractPtcMessage(td.getLevel2_messages());
                                        ArrayList<GPreTravelDocMessage> LVL3Message = extractPtcMessage(td.getLevel3_messages());
                                        ArrayList<GPreTravelDocMessage> LVL4Message = extractPtcMessage(td.getLevel4_messages());
                                        ArrayList<GPreTravelDocMessage> LVL5Message = extractPtcMessage(td.getLevel5_messages());
                                        ArrayList<GPreTravelDocMessage> LVL6Message = extractPtcMessage(td.getLevel6_messages());

                                        // The passport's issue date is stored encrypted. Without a
                                        // linked passport it stays 0 and is formatted from that
                                        // value below.
                                        ProfilePassport conPassport = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(td.getPassport_id())).limit(1).unique();
                                        long passportIssue2 = 0L;
                                        if (conPassport != null) {
                                            passportIssue2 = Long.parseLong(Crypto.decrypt(conPassport.getIssue_date_e()));
                                        }

                                        Intent PTCOpener = new Intent(SplashScreen.this.getApplicationContext(), PageTravelDocView.class);
                                        PTCOpener.putExtra(PageTravelDocView.ptcIdKey, checkItem.getId());
                                        PTCOpener.putExtra(PageTravelDocView.arrCountryKey, td.getCountry_arrival());
                                        PTCOpener.putExtra(PageTravelDocView.visaStatusKey, checkItem.getStatus());
                                        PTCOpener.putExtra(PageTravelDocView.interRegionKey, checkItem.isInterRegionPTC);
                                        PTCOpener.putExtra(PageTravelDocView.interRegionUcaKey, checkItem.isInterRegionUCAPTC);
                                        PTCOpener.putParcelableArrayListExtra(PageTravelDocView.msgLevel1Key, LVL1Message);
                                        PTCOpener.putParcelableArrayListExtra(PageTravelDocView.msgLevel2Key, LVL2Message);
                                        PTCOpener.putParcelableArrayListExtra(PageTravelDocView.msgLevel3Key, LVL3Message);
                                        PTCOpener.putParcelableArrayListExtra(PageTravelDocView.msgLevel4Key, LVL4Message);
                                        PTCOpener.putParcelableArrayListExtra(PageTravelDocView.msgLevel5Key, LVL5Message);
                                        PTCOpener.putParcelableArrayListExtra(PageTravelDocView.msgLevel6Key, LVL6Message);

                                        // With a return date, the two lines are joined as
                                        // "<arrival line> - <return line>"; without one, only the
                                        // arrival line is sent.
                                        if (!checkItem.getDeparture().equals(""))
                                            PTCOpener.putExtra(PageTravelDocView.arrivalKey, checkItem.getArrival()+" - "+checkItem.getDeparture());
                                        else
                                            PTCOpener.putExtra(PageTravelDocView.arrivalKey, checkItem.getArrival());
                                        // Breaks the country line after the dash, so "Germany (DE)
                                        // - France (FR)" becomes "Germany (DE) -" and "France
                                        // (FR)" on the next line.
                                        PTCOpener.putExtra(PageTravelDocView.countryKey, checkItem.getCountry().replace("- ", "-\r\n"));

                                        // The passport summary is stored under the passport key. A
                                        // blank issuing country, number or formatted date shows as
                                        // "-".
                                        String titleActivity = PageTravelDocView.passportKey;
                                        String issueCountryPass = FileUtils.isBlank(td.getPassport_issuing_country()) ? "-" :
                                                FileUtils.getCountryNameByLocale(SplashScreen.this, daoSession, td.getPassport_issuing_country()) ;
                                        String issueNumberPass = FileUtils.isBlank(td.getPassport_no()) ? "-" : td.getPassport_no() ;
                                        String issueDatePass = FileUtils.isBlank(DateUtil.formatShortDate(passportIssue2)) ? "-" : DateUtil.formatShortDate(passportIssue2) ;
                                        String issueExpPass = FileUtils.isBlank(DateUtil.formatShortDate(td.getPassport_expiration_new().getTime())) ? "-" : DateUtil.formatShortDate(td.getPassport_expiration_new().getTime()) ;

                                        PTCOpener.putExtra(titleActivity, PageTravelDocView.buildVisaSummary(getApplicationContext(),
                                                issueCountryPass, issueNumberPass, issueDatePass, issueExpPass));

                                        // All stored visas, sorted by expiry descending, are
                                        // scanned for the first whose valid_for equals the arrival
                                        // country ignoring case. That visa's summary goes under
                                        // the visa key. With no match, no visa extra is added.
                                        List<ProfileVisa> joinVisa = daoSession.getProfileVisaDao().queryBuilder()
                                                .orderCustom(ProfileVisaDao.Properties.Expiry_date,"DESC")
                                                .list();
                                        for (int i = 0; i < joinVisa.size(); i++) {
                                            if(joinVisa.get(i).getValid_for()!=null && joinVisa.get(i).getValid_for().toLowerCase().equals(td.getCountry_arrival().toLowerCase())) {
                                                titleActivity = PageTravelDocView.visaKey;

                                                String issueCountryVisa = FileUtils.isBlank(joinVisa.get(i).getValid_for()) ? "-" : FileUtils.getCountryNameByLocale(SplashScreen.this, daoSession, joinVisa.get(i).getValid_for());
                                                String issueNumberVisa = FileUtils.isBlank(joinVisa.get(i).getVisa_no()) ? "-" : joinVisa.get(i).getVisa_no() ;
                                                String issueEntries = FileUtils.isBlank(joinVisa.get(i).getNumber_of_entries()) ? "-" : joinVisa.get(i).getNumber_of_entries() ;
                                                String issueDate = FileUtils.isBlank(DateUtil.formatShortDate(joinVisa.get(i).getFrom_date_new().getTime())) ? "-" : DateUtil.formatShortDate(joinVisa.get(i).getFrom_date_new().getTime()) ;
                                                String issueExp = FileUtils.isBlank(DateUtil.formatShortDate(joinVisa.get(i).getExpiry_date_new().getTime())) ? "-" : DateUtil.formatShortDate(joinVisa.get(i).getExpiry_date_new().getTime()) ;

                                                PTCOpener.putExtra(titleActivity, PageTravelDocView.buildTravelDocText(getApplicationContext(),
                                                        issueCountryVisa, issueNumberVisa, issueEntries, issueDate, issueExp));
                                                break;
                                            }
                                        }


                                        if(finalVisaParam == 1) {
                                            PTCOpener.putExtra(PageTravelDocView.visaSectionKey, true);
                                            PTCOpener.putExtra(PageTravelDocsDetail.SHOW_VISA_SERVICE_EXTRA, true);
                                        }
                                        startActivity(PTCOpener);
                                        finish();
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A check id still absent after the sync sends the user to the
                                    // list of checks.
                                    Intent listPTC = new Intent(SplashScreen.this, PageTravelDocs.class);
                                    listPTC.putExtra("userType", AppUtils.getUserType());
                                    startActivity(listPTC);
                                    finish();
                                    return;
                                }

                            }

                            @Override
                            public void onFailure() {
                                // A failed sync also falls back to the list of checks.
                                Intent listPTC = new Intent(SplashScreen.this, PageTravelDocs.class);
                                listPTC.putExtra("userType", AppUtils.getUserType());
                                startActivity(listPTC);
                                finish();
                            }
                        });
                    }
                }
                else if (host.equals("passport")) {
                    // passport opens the profile with fromDeepLink set.
                    Intent it = new Intent(this, PageProfile.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    it.putExtra("fromDeepLink", true);
                    startActivity(it);
                    finish();
                }
                else if (host.equals("travelrisk")) {
                    // travelrisk passes trip_id straight to the home screen; it is null when the
                    // link has none.
                    String travelriskTripId = data.getQueryParameter("trip_id");
                    Intent travRisk = new Intent(this, PageHomeTripPie.class);
                    travRisk.putExtra("trip_id", travelriskTripId);
                    startActivity(travRisk);
                    finish();
                }
                else if (host.equals("travelrisk_ptc")) {

                    // travelrisk_ptc syncs first, then looks the check up by ptc_id. If it is
                    // still absent, a second, different sync runs and the lookup repeats. A found
                    // check opens the detail screen in the travel-risk category. If both lookups
                    // miss, or either sync fails, nothing navigates and the splash stays open.
                    SyncManager.startSyncWithCallback(this, app, new SyncManager.SyncCallback() {
                        @Override
                        public void onSuccess2() {
                            String ptcIdParam = data.getQueryParameter("ptc_id");
                            TravelDocs ptcData = daoSession.getTravelDocsDao().queryBuilder()
                                    .where(TravelDocsDao.Properties.Id_server.eq(ptcIdParam))
                                    .limit(1)
                                    .unique();
                            if (ptcData != null) {

                                Intent trRis = new Intent(SplashScreen.this, PageTravelDocsDetail.class);
                                trRis.putExtra(PageTravelDocsDetail.CATEGORY_EXTRA, SplashScreen.this.getString(R.string.traveldocs_title_travelRisk));
                                trRis.putExtra(PageTravelDocsDetail.COUNTRY_EXTRA,
                                        ptcData.getCountry_departure()+" ("+ptcData.getCountry_departure_code()+") - " +
                                        ptcData.getCountry_arrival()+" ("+ptcData.getCountry_arrival_code()+")");
                                // The arrival extra gets a "- <return label>: date" suffix only
                                // when the check has a non-zero departure date.
                                trRis.putExtra(PageTravelDocsDetail.ARRIVAL_EXTRA,
                                        SplashScreen.this.getString(R.string.pageTravelDocsHelper_arrival)+": "+
                                                DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), ptcData.getArrival_date_new().getTime())+
                                                (ptcData.getDeparture_date_new().getTime() == 0 ? "" :
                                                        ("- "+SplashScreen.this.getString(R.string.return_string)+": "+
                                                                DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), ptcData.getDeparture_date_new().getTime()))));
                                trRis.putExtra(PageTravelDocsDetail.ARR_COUNTRY_EXTRA, ptcData.getCountry_arrival());
                                SplashScreen.this.startActivity(trRis);
                                SplashScreen.this.finish();
                            } else {

                                SyncManager.runSyncWithCallback(SplashScreen.this, app, new SyncManager.SyncCallback() {
                                    @Override
                                    public void onSuccess2() {

                                        TravelDocs ptcData2 = daoSession.getTravelDocsDao().queryBuilder()
                                                .where(TravelDocsDao.Properties.Id_server.eq(ptcIdParam))
                                                .limit(1)
                                                .unique();
                                        if (ptcData2 != null) {

                                            Intent trRis = new Intent(SplashScreen.this, PageTravelDocsDetail.class);
                                            trRis.putExtra(PageTravelDocsDetail.CATEGORY_EXTRA, SplashScreen.this.getString(R.string.traveldocs_title_travelRisk));
                                            trRis.putExtra(PageTravelDocsDetail.COUNTRY_EXTRA,
                                                    ptcData2.getCountry_departure()+" ("+ptcData2.getCountry_departure_code()+") - " +
                                                            ptcData2.getCountry_arrival()+" ("+ptcData2.getCountry_arrival_code()+")");
                                            trRis.putExtra(PageTravelDocsDetail.ARRIVAL_EXTRA,
                                                    SplashScreen.this.getString(R.string.pageTravelDocsHelper_arrival)+": "+
                                                            DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), ptcData2.getArrival_date_new().getTime())+
                                                            (ptcData2.getDeparture_date_new().getTime() == 0 ? "" :
                                                                    ("- "+SplashScreen.this.getString(R.string.return_string)+": "+
                                                                            DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), ptcData2.getDeparture_date_new().getTime()))));
                                            trRis.putExtra(PageTravelDocsDetail.ARR_COUNTRY_EXTRA, ptcData2.getCountry_arrival());
                                            SplashScreen.this.startActivity(trRis);
                                            SplashScreen.this.finish();
                                        }

                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });


                }
                else if (host.equals("deals")) {
                    // Only the listed categories open a single-category deals page, and both
                    // spellings of accommodation are accepted. A missing or unlisted category
                    // opens the general deals page.
                    String category = data.getQueryParameter("category");
                    if (category != null && !category.isEmpty()
                            && (category.equals("flights") ||
                            category.equals("accommodation") || category.equals("accomodation") ||
                            category.equals("car_rental") || category.equals("sightseeing") ||
                            category.equals("finance") || category.equals("shopping"))) {
                        Intent deals = new Intent(this, PageCategoryDeals.class);
                        deals.putExtra("category", category);
                        startActivity(deals);
                        finish();
                    } else {
                        startActivity(new Intent(this, PageDeals.class));
                        finish();
                    }
                } else if (host.equals("emergency")) {
                    // The tutorial overlay appears only when the link asks for it and the
                    // emergency tutorial flag is false; otherwise emergency services open
                    // directly.
                    boolean checkIsOverlay = data.getBooleanQueryParameter("overlay", false);
                    if(checkIsOverlay && !AppPrefs.getShowTutorialEmergency()){
                        startActivity(new Intent(getApplicationContext(), DialogTutorialEmergency.class));
                        finish();
                    } else {
                        startActivity(new Intent(getApplicationContext(), PageEmergencyServices.class));
                        finish();
                    }
                } else if (host.equals("profilepin")) {
                    // Without a PIN the link opens PIN setup; with one it opens the PIN settings.
                    if(!AppPrefs.getProfilePinStatus()){
                        startActivity(new Intent(getApplicationContext(), PageSettingProfilePinHome.class));
                        finish();
                    }else{
                        startActivity(new Intent(getApplicationContext(), PageSettingProfilePin.class));
                        finish();
                    }
                } else if (host.equals("profile-personal_information")) {
                    // When a PIN is set, personal information goes through the PIN screen, which
                    // is told to redirect to the profile detail and that it came from a deep link.
                    if(AppPrefs.getProfilePinStatus()){
                        Intent intent = new Intent(getApplicationContext(), PageProfilePin.class);
                        intent.putExtra("profileDetailRedirectPage", true);
                        intent.putExtra("deeplink", true);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getApplicationContext(), PageProfile.class);
                        intent.putExtra("residenceCountryPopup", false);
                        intent.putExtra("fromDeeplink2", true);
                        startActivity(intent);
                    }
                    finish();
                } else if(host.equals("profile-emergency_contact")){
                    // The same PIN gate applies to emergency contacts, each target getting its own
                    // redirect extra.
                    if(AppPrefs.getProfilePinStatus()){
                        Intent intent = new Intent(getApplicationContext(), PageProfilePin.class);
                        intent.putExtra("profileEmergRedirectPage", true);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getApplicationContext(), PageProfile.class);
                        intent.putExtra("fromEmergencyAddCont", true);
                        startActivity(intent);
                    }
                    finish();

                } else if (host.equals("travel-restriction")) {
                    // travel-restriction picks the pre-travel check that covers the trip's current
                    // or next leg. If the trip is already stored, the callback runs at once;
                    // otherwise a sync for that trip runs first.
                    String tripd = data.getQueryParameter("trip_id");
                    Log.e("enterDeeplink TR", tripd);
                    TripsData tripDeeplink = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id_server.eq(tripd))
                            .limit(1)
                            .unique();
                    SyncManager.SyncCallback tRsyncCal = new SyncManager.SyncCallback() {
                        @Override
                        public void onSuccess2() {
                            Log.e("enterDeeplink TR fin", "finish");
                            TripsData tripd1 = daoSession.getTripsDataDao().queryBuilder()
                                    .where(TripsDataDao.Properties.Id_server.eq(tripd))
                                    .limit(1)
                                    .unique();

                            Log.e("enterDeeplink TR fin", tripd);
                            if(tripd1 != null){
                                Log.e("enterDeeplink TR fin", "notnull");
                                // Items are ordered by start time ascending, so the loop meets
                                // them in travel order.
                                List<TripItems> iti = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripd1.getId_server())).orderCustom(TripItemsDao.Properties.Start_datetime,"ASC").list();
                                TravelDocs enTravel = null;

                                // For each item, a departure country, an arrival country and a
                                // pair of dates are read from the type-specific table. Transport
                                // items use their own end points; stays, meals, points of
                                // interest, events, sports and meetings use the user's nationality
                                // as departure country and the venue country as arrival. Unknown
                                // types, or a missing detail row, leave the countries empty and
                                // the dates 0.
                                for(int i =0; i<iti.size(); i++){
                                    TripItems toParse = iti.get(i);
                                    // Departure/arrival countries and dates of this item; empty when the item is unknown
                                    String depCountry = "";
                                    String arrCountry = "";
                                    long longDateFlightDep = 0;
                                    long longDateFlightArr = 0;
                                    // Flight countries come from the airport table by IATA code. A
                                    // blank or unknown code leaves that side empty.
                                    if(toParse.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                                        TripItemFlights detailTrip = daoSession.getTripItemFlightsDao().queryBuilder()
                                                .where(TripItemFlightsDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        String depAirport = "";
                                        String arrAirport = "";
                                        if(detailTrip != null) {
                                            depAirport = detailTrip.getFlight_depature_airport_name();
                                            arrAirport = detailTrip.getFlight_arrival_airport_name();
                                            longDateFlightDep = detailTrip.getFlight_departure_date_new().getTime();
                                            longDateFlightArr = detailTrip.getFlight_arrival_date_new().getTime();
                                        }
                                        if(!FileUtils.isBlank(depAirport)){
                                            Airport departureAir = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(depAirport)).limit(1).unique();
                                            if(departureAir != null) {
                                                depCountry = departureAir.getCountry();
                                                Log.e("V3 departureCountry: ",depCountry);
                                            }
                                        }
                                        if(!FileUtils.isBlank(arrAirport)){
                                            Airport arrivalAir = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(arrAirport)).limit(1).unique();
                                            if(arrivalAir != null) {
                                                arrCountry = arrivalAir.getCountry();
                                                Log.e("V3 arrivalCountry: ",arrCountry);
                                            }
                                        }
                                    } else if(toParse.getTripItemType().equals(ItemType.TRAIN.toString())){

                                        TripItemTrain detailTrip = daoSession.getTripItemTrainDao().queryBuilder()
                                                .where(TripItemTrainDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = detailTrip.getTrain_depature_country();
                                            arrCountry = detailTrip.getTrain_arrival_country();
                                            longDateFlightDep = detailTrip.getTrain_depature_date_new().getTime();
                                            longDateFlightArr = detailTrip.getTrain_arrival_date_new().getTime();
                                        }
                                    }  else if(toParse.getTripItemType().equals(ItemType.CAR_RENTAL.toString())){

                                        TripItemCarRental detailTrip = daoSession.getTripItemCarRentalDao().queryBuilder()
                                                .where(TripItemCarRentalDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = detailTrip.getCarrental_pickup_country();
                                            arrCountry = detailTrip.getCarrental_dropoff_country();
                                            longDateFlightDep = detailTrip.getCarrental_pickup_date_new().getTime();
                                            longDateFlightArr = detailTrip.getCarrental_dropoff_date_new().getTime();
                                        }
                                    }  else if(toParse.getTripItemType().equals(ItemType.LAND_TRANS.toString())){

                                        TripItemLandTrans detailTrip = daoSession.getTripItemLandTransDao().queryBuilder()
                                                .where(TripItemLandTransDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = detailTrip.getLandtrans_pickup_country();
                                            arrCountry = detailTrip.getLandtrans_dropoff_country();
                                            longDateFlightDep = detailTrip.getLandtrans_pickup_date_new().getTime();
                                            longDateFlightArr = detailTrip.getLandtrans_dropoff_date_new().getTime();
                                        }
                                    }  else if(toParse.getTripItemType().equals(ItemType.FERRY.toString())){

                                        TripItemFerry detailTrip = daoSession.getTripItemFerryDao().queryBuilder()
                                                .where(TripItemFerryDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = detailTrip.getFerry_depature_country();
                                            arrCountry = detailTrip.getFerry_arrival_country();
                                            longDateFlightDep = detailTrip.getFerry_depature_date_new().getTime();
                                            longDateFlightArr = detailTrip.getFerry_arrival_date_new().getTime();
                                        }
                                    }  else if(toParse.getTripItemType().equals(ItemType.CRUISE.toString())){

                                        TripItemCruise detailTrip = daoSession.getTripItemCruiseDao().queryBuilder()
                                                .where(TripItemCruiseDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = detailTrip.getCruise_depature_country();
                                            arrCountry = detailTrip.getCruise_arrival_country();
                                            longDateFlightDep = detailTrip.getCruise_depature_date_new().getTime();
                                            longDateFlightArr = detailTrip.getCruise_arrival_date_new().getTime();
                                        }
                                    }  else if(toParse.getTripItemType().equals(ItemType.HOTEL_CI.toString())){
                                        // A hotel check-in item spans the check-in to check-out
                                        // dates.
                                        TripItemHotel detailTrip = daoSession.getTripItemHotelDao().queryBuilder()
                                                .where(TripItemHotelDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = StringUtil.getNationality();
                                            arrCountry = detailTrip.getHotel_country();
                                            longDateFlightDep = detailTrip.getHotel_checkin_date_new().getTime();
                                            longDateFlightArr = detailTrip.getHotel_checkout_date_new().getTime();
                                            Log.e("V3 eventName: ",detailTrip.getHotel_name());
                                        }
                                    }   else if(toParse.getTripItemType().equals(ItemType.RESTAURANT.toString())){
                                        TripItemRestaurant detailTrip = daoSession.getTripItemRestaurantDao().queryBuilder()
                                                .where(TripItemRestaurantDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = StringUtil.getNationality();
                                            arrCountry = detailTrip.getRest_address_country();
                                            longDateFlightDep = detailTrip.getRest_start_date_new().getTime();
                                            longDateFlightArr = detailTrip.getRest_end_date_new().getTime();
                                        }
                                    }   else if(toParse.getTripItemType().equals(ItemType.POI.toString())){
                                        TripItemPoi detailTrip = daoSession.getTripItemPoiDao().queryBuilder()
                                                .where(TripItemPoiDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = StringUtil.getNationality();
                                            arrCountry = detailTrip.getTipoi_address_country();
                                            longDateFlightDep = detailTrip.getTipoi_start_date_new().getTime();
                                            longDateFlightArr = detailTrip.getTipoi_end_date_new().getTime();
                                        }
                                    }   else if(toParse.getTripItemType().equals(ItemType.COACH.toString())){
                                        TripItemCoach detailTrip = daoSession.getTripItemCoachDao().queryBuilder()
                                                .where(TripItemCoachDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = detailTrip.getCoach_depature_country();
                                            arrCountry = detailTrip.getCoach_arrival_country();
                                            longDateFlightDep = detailTrip.getCoach_depature_date_new().getTime();
                                            longDateFlightArr = detailTrip.getCoach_arrival_date_new().getTime();
                                        }
                                    }   else if(toParse.getTripItemType().equals(ItemType.EVENT.toString())){
                                        TripItemEvent detailTrip = daoSession.getTripItemEventDao().queryBuilder()
                                                .where(TripItemEventDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = StringUtil.getNationality();
                                            arrCountry = detailTrip.getEvent_address_country();
                                            longDateFlightDep = detailTrip.getEvent_start_date_new().getTime();
                                            longDateFlightArr = detailTrip.getEvent_end_date_new().getTime();
                                            Log.e("V3 eventName: ",detailTrip.getEvent_name());
                                        }
                                    }   else if(toParse.getTripItemType().equals(ItemType.SPORT_EVENT.toString())){
                                        TripItemSport detailTrip = daoSession.getTripItemSportDao().queryBuilder()
                                                .where(TripItemSportDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = StringUtil.getNationality();
                                            arrCountry = detailTrip.getSport_address_country();
                                            longDateFlightDep = detailTrip.getSport_start_date_new().getTime();
                                            longDateFlightArr = detailTrip.getSport_end_date_new().getTime();
                                        }
                                    }   else if(toParse.getTripItemType().equals(ItemType.HOMESTAY.toString())){
                                        TripItemHomestay detailTrip = daoSession.getTripItemHomestayDao().queryBuilder()
                                                .where(TripItemHomestayDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = StringUtil.getNationality();
                                            arrCountry = detailTrip.getHomestay_address_country();
                                            longDateFlightDep = detailTrip.getHomestay_checkin_date_new().getTime();
                                            longDateFlightArr = detailTrip.getHomestay_checkout_date_new().getTime();
                                        }
                                    }   else if(toParse.getTripItemType().equals(ItemType.APPOINTMENT.toString())){
                                        TripItemMeeting detailTrip = daoSession.getTripItemMeetingDao().queryBuilder()
                                                .where(TripItemMeetingDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = StringUtil.getNationality();
                                            arrCountry = detailTrip.getMeeting_location_country();
                                            longDateFlightDep = detailTrip.getMeeting_start_date_new().getTime();
                                            longDateFlightArr = detailTrip.getMeeting_end_date_new().getTime();
                                        }
                                    }

                                    else if(toParse.getTripItemType().equals(ItemType.HOTEL_CO.toString())){
                                        // Check-out items (hotel, car drop-off, homestay) use the
                                        // end date for both dates, so they match a check that
                                        // starts and ends on that day.
                                        TripItemHotel detailTrip = daoSession.getTripItemHotelDao().queryBuilder()
                                                .where(TripItemHotelDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = StringUtil.getNationality();
                                            arrCountry = detailTrip.getHotel_country();
                                            longDateFlightDep = detailTrip.getHotel_checkout_date_new().getTime();
                                            longDateFlightArr = detailTrip.getHotel_checkout_date_new().getTime();
                                            Log.e("V3 eventName: ",detailTrip.getHotel_name());
                                        }
                                    }

                                    else if(toParse.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())){
                                        TripItemCarRental detailTrip = daoSession.getTripItemCarRentalDao().queryBuilder()
                                                .where(TripItemCarRentalDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = detailTrip.getCarrental_pickup_country();
                                            arrCountry = detailTrip.getCarrental_dropoff_country();
                                            longDateFlightDep = detailTrip.getCarrental_dropoff_date_new().getTime();
                                            longDateFlightArr = detailTrip.getCarrental_dropoff_date_new().getTime();
                                        }
                                    }

                                    else if(toParse.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())){
                                        TripItemHomestay detailTrip = daoSession.getTripItemHomestayDao().queryBuilder()
                                                .where(TripItemHomestayDao.Properties.Id_server.eq(toParse.getId_server())).limit(1).unique();
                                        if(detailTrip != null) {
                                            depCountry = StringUtil.getNationality();
                                            arrCountry = detailTrip.getHomestay_address_country();
                                            longDateFlightDep = detailTrip.getHomestay_checkout_date_new().getTime();
                                            longDateFlightArr = detailTrip.getHomestay_checkout_date_new().getTime();
                                        }
                                    }

                                    // Items without both UTC dates are skipped before the status
                                    // check, even when a type-specific row was found.
                                    if(toParse.getUtc_start_date_new() == null || toParse.getUtc_end_date_new() == null) continue;
                                    // The status is decided by the item's UTC start and end, not
                                    // by the dates read above.
                                    TripStatus flagStatus = TripStatus.getTripStatusUtc(toParse.getUtc_start_date_new().getTime(), toParse.getUtc_end_date_new().getTime());
                                    // Selection rule: the first FUTURE item wins and stops the
                                    // loop; ACTIVE and PAST items count only when they are the
                                    // last item. Example: [past flight, active hotel, future
                                    // flight] picks the future flight, while [past flight, active
                                    // hotel] picks the hotel because it is last.
                                    if(flagStatus == TripStatus.ACTIVE) {
                                        if (i == iti.size() - 1) {

                                            // Tries an exact match on both countries and both
                                            // dates first, then falls back to the first check with
                                            // the same two countries regardless of dates.
                                            enTravel = daoSession.getTravelDocsDao().queryBuilder()
                                                    .where(TravelDocsDao.Properties.Country_departure.eq(depCountry))
                                                    .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                                                    .where(TravelDocsDao.Properties.Departure_date.eq(longDateFlightDep))
                                                    .where(TravelDocsDao.Properties.Arrival_date.eq(longDateFlightArr))
                                                    .limit(1).unique();
                                            if(enTravel == null)
                                                enTravel = daoSession.getTravelDocsDao().queryBuilder()
                                                        .where(TravelDocsDao.Properties.Country_departure.eq(depCountry))
                                                        .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                                                        .limit(1).unique();
                                        }
                                    } else if(flagStatus == TripStatus.FUTURE){
                                        enTravel =daoSession.getTravelDocsDao().queryBuilder()
                                                .where(TravelDocsDao.Properties.Country_departure.eq(depCountry))
                                                .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                                                .where(TravelDocsDao.Properties.Departure_date.eq(longDateFlightDep))
                                                .where(TravelDocsDao.Properties.Arrival_date.eq(longDateFlightArr))
                                                .limit(1).unique();
                                        if(enTravel == null)
                                            enTravel = daoSession.getTravelDocsDao().queryBuilder()
                                                    .where(TravelDocsDao.Properties.Country_departure.eq(depCountry))
                                                    .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                                                    .limit(1).unique();
                                        break;
                                    } else if(flagStatus == TripStatus.PAST){
                                        if (i == iti.size() - 1) {

                                            enTravel =daoSession.getTravelDocsDao().queryBuilder()
                                                    .where(TravelDocsDao.Properties.Country_departure.eq(depCountry))
                                                    .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                                                    .where(TravelDocsDao.Properties.Departure_date.eq(longDateFlightDep))
                                                    .where(TravelDocsDao.Properties.Arrival_date.eq(longDateFlightArr))
                                                    .limit(1).unique();
                                            if(enTravel == null)
                                                enTravel = daoSession.getTravelDocsDao().queryBuilder()
                                                        .where(TravelDocsDao.Properties.Country_departure.eq(depCountry))
                                                        .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                                                        .limit(1).unique();
                                        }
                                    }
                                }

                                Log.e("enterDeeplink TR","td null? "+(enTravel==null));
                                // Only level-1 messages and the covid section flag are passed
                                // here, unlike the ptc path, which passes all six levels and the
                                // passport and visa summaries.
                                if(enTravel != null){

                                    PreTravelCheck checkData =
                                            new PreTravelCheck(
                                                    enTravel.getId_server(),
                                                    enTravel.getTitle(),
                                                    enTravel.getCountry_departure()+
                                                            " ("+enTravel.getCountry_departure_code()+")"
                                                            + " - " +
                                                            enTravel.getCountry_arrival() +
                                                            " ("+enTravel.getCountry_arrival_code()+")",
                                                    app.getString(R.string.pageTravelDocsHelper_arrival) +
                                                            ": " +
                                                            DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), enTravel.getArrival_date_new().getTime()),
                                                    enTravel.getStatus(),
                                                    enTravel.getArrival_date_new().getTime(),
                                                    enTravel.getDeparture_date_new().getTime(),
                                                    enTravel.getDeparture_date_new().getTime() != 0 ?
                                                            app.getString(R.string.return_string) + ": " +
                                                                    DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), enTravel.getDeparture_date_new().getTime())
                                                            :
                                                            "",
                                                    null
                                            );

                                    Gson gson = new Gson();
                                    Type type1 = new TypeToken<ArrayList<GPreTravelDocMessage>>(){}.getType();
                                    // A null parse result, from null JSON, or an empty list both
                                    // become a new empty list.
                                    ArrayList<GPreTravelDocMessage> LVL1Message = gson.fromJson(enTravel.getLevel1_messages(),type1);
                                    if(LVL1Message==null) LVL1Message = new ArrayList<GPreTravelDocMessage>();
                                    if(LVL1Message.size() <= 0) LVL1Message = new ArrayList<GPreTravelDocMessage>();

                                    Log.e("enterDeeplink TR","ptcopening");
                                    Intent PTCOpener = new Intent(SplashScreen.this, PageTravelDocView.class);
                                    PTCOpener.putParcelableArrayListExtra(PageTravelDocView.msgLevel1Key, LVL1Message);

                                    if(!checkData.getDeparture().equals(""))
                                        PTCOpener.putExtra(PageTravelDocView.arrivalKey, checkData.getArrival()+ " - "+checkData.getDeparture());
                                    else
                                        PTCOpener.putExtra(PageTravelDocView.arrivalKey, checkData.getArrival());
                                    PTCOpener.putExtra(PageTravelDocView.countryKey, checkData.getCountry().replace("- ", "-\r\n"));
                                    PTCOpener.putExtra(PageTravelDocView.covidSectionKey, true);

                                    PTCOpener.putExtra(PageTravelDocView.arrCountryKey, enTravel.getCountry_arrival());

                                    startActivity(PTCOpener);
                                    finish();
                                } else {
                                    // Without a matching check the list opens, but this activity
                                    // is not finished, so going back from the list returns to the
                                    // splash.
                                    Intent listPTC = new Intent(SplashScreen.this, PageTravelDocs.class);
                                    listPTC.putExtra("userType", BaseHomeActivity.getUserCategory());
                                    startActivity(listPTC);
                                }

                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    };

                    // A trip that is already stored skips the sync, and tRsyncCal runs
                    // synchronously here on the main thread.
                    if(tripDeeplink != null){
                        Log.e("enterDeeplink TR notnull", "enter");
                        tRsyncCal.onSuccess2();
                    } else {
                        Log.e("enterDeeplink TR sync", "enter");
                        SyncManager.startSyncWithTripId(
                                this, app, tripd, tRsyncCal);
                    }

                }
                else if (host.equals("import")) {
                    // import stores the link's trip details in preferences through setImportModel,
                    // then opens home.
                    final ImportModel importModel = new ImportModel();

                    importModel.trip_name = data.getQueryParameter("trip_name");
                    // A missing start date, end date or full_detail defaults to 0. A non-numeric
                    // value throws from the parse call.
                    importModel.trip_start_date = Long.parseLong(data.getQueryParameter("trip_start_date") == null ? "0" : data.getQueryParameter("trip_start_date"));
                    importModel.trip_end_date = Long.parseLong(data.getQueryParameter("trip_end_date") == null ? "0" : data.getQueryParameter("trip_end_date"));
                    importModel.trip_id = data.getQueryParameter("trip_id");
                    importModel.trip_item_id = data.getQueryParameter("trip_item_id");
                    importModel.full_detail = Integer.parseInt(data.getQueryParameter("full_detail") == null ? "0" : data.getQueryParameter("full_detail"));

                    AppPrefs.setImportModel(importModel);

                    startActivity(new Intent(this, PageHomeTripPie.class));

                    finish();
                } else if (host.equals("mtir")) {
                    // mtir opens a deals page seeded with the l_type, l_iata, l_country and l_city
                    // location parameters plus the deals id and category; platform is always 1.
                    final String type = data.getQueryParameter("l_type");
                    final String iataCode = data.getQueryParameter("l_iata");
                    final String country = data.getQueryParameter("l_country");
                    final String city = data.getQueryParameter("l_city");

                    final Intent it1 = new Intent(this, PageCategoryDeals.class);
                    it1.putExtra("dealsId", data.getQueryParameter("deals_id"));
                    it1.putExtra("category", data.getQueryParameter("category"));
                    it1.putExtra("city", city);
                    it1.putExtra("country", country);
                    it1.putExtra("iataCode", iataCode);
                    it1.putExtra("type", type);
                    // Concatenating with "" turns a missing track_id into the text "null".
                    it1.putExtra("ib_id", "" + data.getQueryParameter("track_id"));
                    it1.putExtra("platform", 1);
                    startActivity(it1);
                    finish();
                } else if (host.equals("oauth")) {
                    // oauth exchanges the returned code to turn on mailbox auto-import. The
                    // updating layout is shown while the request runs, and the activity finishes
                    // when it ends or fails.
                    updatingLayout.setVisibility(View.VISIBLE);

                    String code = data.getQueryParameter("code");

                    GAutoImport body = new GAutoImport();
                    body.provider = "gmail";
                    body.code = code;
                    body.redirect_uri = getString(R.string.oauth_redirect_uri);

                    networkService.postEnableAutoImport(body)
                             .subscribeOn(RxSchedulers.io())
                             .observeOn(MainThreadScheduler.mainThread())
                             .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                                 @Override
                                 protected void onRequestFinished() {
                                     SplashScreen.this.finish();
                                 }

                                 @Override
                                 protected void onRequestSuccess(BaseResponse response) {
                                     // Only a status of exactly "000000" sets the auto-import
                                     // flag.
                                     if(response.status.equals("000000"))
                                         StringUtil.setAutoImportMailbox(true);
                                 }

                                 @Override
                                 public void onError(Throwable e) {
                                     super.onError(e);
                                     SplashScreen.this.finish();
                                 }
                             });
                } else if (host.equals("covid_19_test_sites")) {
                    startActivity(new Intent(getApplicationContext(), PageCovidTestSites.class));
                    finish();
                } else if (host.equals("route_planner")) {
                    // route_planner follows the travel-restriction pattern. A stored trip opens
                    // its item list at once; an unknown one triggers a sync for that trip first; a
                    // failed sync, or a trip still missing afterwards, opens home.
                    String routeTripId = data.getQueryParameter("trip_id");
                    TripsData routeTrip = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id_server.eq(routeTripId))
                            .limit(1)
                            .unique();
                    SyncManager.SyncCallback routeSyncCallback = new SyncManager.SyncCallback() {
                        @Override
                        public void onSuccess2() {
                            TripsData trip = daoSession.getTripsDataDao().queryBuilder()
                                    .where(TripsDataDao.Properties.Id_server.eq(routeTripId))
                                    .limit(1)
                                    .unique();
                            if (trip != null) {
                                Intent routeIntent = new Intent(SplashScreen.this, PageTripItemList.class);
                                routeIntent.putExtra("tripId", trip.getId());
                                routeIntent.putExtra("tripTitle", trip.getTrip_title());
                                String localImage = "";
                                try {
                                    LocalBackgroundImage image = daoSession.getLocalBackgroundImageDao().queryBuilder()
                                            .where(LocalBackgroundImageDao.Properties.Id_server.eq(routeTripId))
                                            .limit(1)
                                            .unique();
                                    // A stored local image path replaces the server image URL and
                                    // sets isLocalBackgroundImage; otherwise the trip's img_url is
                                    // passed and the flag is left out.
                                    if (image != null && image.getLocal_img() != null && !image.getLocal_img().isEmpty()) {
                                        routeIntent.putExtra("isLocalBackgroundImage", true);
                                        localImage = image.getLocal_img();
                                    }
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                                routeIntent.putExtra("tripImg", localImage.isEmpty() ? trip.getImg_url() : localImage);
                                routeIntent.putExtra("isFromRouteDeeplink", true);
                                startActivity(routeIntent);
                                finish();
                            } else {
                                startActivity(new Intent(SplashScreen.this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                        }

                        @Override
                        public void onFailure() {
                            startActivity(new Intent(SplashScreen.this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }
                    };

                    if (routeTrip != null) {
                        routeSyncCallback.onSuccess2();
                    } else {
                        SyncManager.startSyncWithTripId(this, app, routeTripId, routeSyncCallback);
                    }
                } else if (host.equals("travel-stats")) {
                    startActivity(new Intent(getApplicationContext(), PageTravelStats.class));
                    finish();
                } else if (host.equals("user_delete")) {
                    // user_delete opens the password settings with the delete popup requested.
                    Intent intent = new Intent(getApplicationContext(), PageSettingPassword.class);
                    intent.putExtra("isOpenDeletePopup", true);
                    startActivity(intent);
                    finish();
                } else {
                    // Hosts not listed above fall back to the normal startup.
                    continueStartup();
                }
            } else {
                // Logged-out users: only import and direct_login get special handling, and every
                // other host goes through continueStartup below.
                String host = data.getHost();

                // The import request is stored in preferences and a please-login toast is shown;
                // startup then continues below.
                if(host != null && host.equals("import")){
                    final ImportModel importModel = new ImportModel();

                    importModel.trip_name = data.getQueryParameter("trip_name");
                    importModel.trip_start_date = Long.parseLong(data.getQueryParameter("trip_start_date") == null ? "0" : data.getQueryParameter("trip_start_date"));
                    importModel.trip_end_date = Long.parseLong(data.getQueryParameter("trip_end_date") == null ? "0" : data.getQueryParameter("trip_end_date"));
                    importModel.trip_id = data.getQueryParameter("trip_id");
                    importModel.trip_item_id = data.getQueryParameter("trip_item_id");
                    importModel.full_detail = Integer.parseInt(data.getQueryParameter("full_detail") == null ? "0" : data.getQueryParameter("full_detail"));

                    AppPrefs.setImportModel(importModel);

                    Toast.makeText(this, getString(R.string.please_login), Toast.LENGTH_SHORT).show();
                }

                else if (host != null && host.equals("direct_login")) {

                    // direct_login logs in with a token from the link. The device is registered
                    // first to get a session, then the token is posted and a sync starts. When the
                    // token is empty or the device is offline, neither happens, and since
                    // continueStartup is skipped for this host, the splash stays as it is.
                    String token = data.getQueryParameter("token");

                    if (!token.isEmpty() && AppUtils.isNetworkAvailable(this)) {
                        // The handler is created on the main thread and later passed to
                        // startSyncWithHandler.
                        handler = new Handler();

                        // Show loading dialog
                        progressDialog = new LoadingDialog(this, 5);
                        progressDialog.getProgressBar().setColor(getResources().getColor(R.color.progress_color));

                        progressDialog.setTitle(getString(R.string.loading));
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        registerDevice(new SplashCallback() {
                            @Override
                            public void onComplete() {
                                GDefaultEmail body = new GDefaultEmail();
                                body.token = token;

                                SplashScreen.this.networkService
                                        .postTokenDirectLogin(LocaleUtils.getLocaleLanguage(app), body)
                                        .subscribeOn(RxSchedulers.io())
                                        .observeOn(MainThreadScheduler.mainThread())
                                        .subscribe(new ErrorDialogCallback<LoginResponse>(SplashScreen.this, app, null) {
                                            // The progress dialog is closed when the login request
                                            // starts. onDismissed closes it again and finishes the
                                            // activity.
                                            @Override
                                            protected void onStartRequest() {
                                                if(progressDialog != null)
                                                    progressDialog.dismiss();
                                            }

                                            @Override
                                            protected void onDismissed() {
                                                if(progressDialog != null)
                                                    progressDialog.dismiss();

                                                SplashScreen.this.finish();
                                            }

                                            @Override
                                            protected void onData(LoginResponse response) {
                                                GLogin g = response.data;

                                                // A first login on mobile resets preference
                                                // defaults; otherwise only the sync timestamps are
                                                // reset.
                                                if (g.first_login_mobile) {
                                                    SyncManager.resetPreferenceDefaults();
                                                }
                                                else {
                                                    SyncManager.resetSyncTimestamps();
                                                }

                                                AppPrefs.setIsLoginFromSocialMedia(false);
                                                AppPrefs.setEmail(g.email);
                                                AppPrefs.setIsVerifiedAccount(g.is_verified);
                                                AppPrefs.setBackgroundSyncAfterLogin(true);

                                                // The sync receives the handler created before the
                                                // login.
                                                SyncManager.startSyncWithHandler(SplashScreen.this, app, handler);
                                            }
                                        });
                            }
                        });
                    }



                }

                // A direct login starts its own session, so the normal startup is skipped
                if(host == null || !host.equals("direct_login")){
                    continueStartup();
                }

            }
        } else {
            continueStartup();
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. A problem the user can resolve shows
     * the platform error dialog and keeps the activity open; any other problem finishes it. Both
     * callers skip token registration when this returns false.
     */
    private boolean checkPlayServices() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode,
                        playServicesRequestCode)
                        .show();
            } else {
                Log.i(logTag, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Refreshes the cached IP country code when none has been fetched yet, or when the current
     * time has reached the stored timestamp plus 30 × DateUtil.secondsPerDayCopy. Example: with
     * stored time t, a current time of exactly t + 30 × secondsPerDayCopy already triggers a new
     * request. The timestamp only moves forward when the response carries a non-empty code, so a
     * failed or empty answer is retried on the next launch.
     */
    private void fetchCountryCode() {
        long current = DateUtil.getCurrentUnixTime();
        if(AppPrefs.getIpTimestamp() == 0 || (AppPrefs.getIpTimestamp() + (DateUtil.secondsPerDayCopy * 30L)) <= current) {
            ipApiService.getIpApi()
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.io())
                    .subscribe(new ErrorToastCallback<IpApiResponse>(this, app, null) {
                        // Results are observed on an io thread, not the main thread; onData only
                        // writes preferences, and the start hook does nothing.
                        @Override
                        protected void onStartRequest() {

                        }

                        @Override
                        protected void onData(IpApiResponse response) {
                            String countryCode = response.getCountryCode();
                            if (countryCode != null && !countryCode.isEmpty()) {
                                AppPrefs.setIpCountryCode(countryCode);
                                AppPrefs.setIpTimestamp(current);
                            }

                        }
                    });
        }
    }

    /**
     * Downloads the loading-text catalogue, replaces the local table with it, then starts the
     * rotating loading text on the UI thread. An empty response keeps the old rows. An exception
     * during the replace is printed, and rotation still starts from whatever rows remain. If the
     * request itself fails, rotation is not started from here.
     */
    private void fetchLoadingTexts() {

        networkService
                .getLoadingText()
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .subscribe(new BaseRetrofitCallback<LoadingTextResponse>(this, app, null) {
                    @Override
                    protected void onRequestSuccess(LoadingTextResponse response) {
                        if (response.data.size() > 0) {
                            try {
                                daoSession.getLoadingTextDao().deleteAll();
                                List<LoadingText> tempList = new ArrayList<>();

                                for (GLoadingText item : response.data) {
                                    LoadingText lt = new LoadingText();
                                    lt.setId_server(item.id);
                                    lt.setName(item.name);
                                    lt.setType(item.type);
                                    lt.setInterval(item.interval);
                                    lt.setPriority(item.priority);
                                    // applicable_to is stored in its string form;
                                    // rotateLoadingText later selects rows whose value contains
                                    // "opening".
                                    lt.setApplicable_to(item.applicable_to.toString());
                                    // Each language's text map is stored as JSON and parsed back
                                    // into GLoadingTextNumbered when it is displayed.
                                    lt.setText(new Gson().toJson(item.text));
                                    lt.setDe_text(new Gson().toJson(item.de_text));
                                    lt.setFr_text(new Gson().toJson(item.fr_text));
                                    lt.setIt_text(new Gson().toJson(item.it_text));
                                    tempList.add(lt);
                                }

                                daoSession.getLoadingTextDao().insertInTx(tempList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The response is observed on an io thread, so the view update is posted
                        // to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rotateLoadingText();
                            }
                        });
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    private void onProfileResponse(ProfileResponse response) {
        // Move profile data to local database
        saveProfiles(response);
    }

    /**
     * Creates and destroys a throwaway WebView before applying the default language, so whatever
     * WebView setup does to the configuration happens before the language is set. Any exception is
     * printed and startup goes on.
     */
    private void initWebView() {
        try {
            WebView webview = new WebView(this);
            webview.destroy();

            LanguageManager languageManager = LanguageManager.getInstance();
            languageManager.applyLanguage(this, languageManager.getDefaultLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects one last-updated time per profile section as the body of postProfileSync. Most
     * sections use the latest last_updated_new across all their rows, while address, business
     * address and driver licence use only the first row's value. A section with no rows reports 0.
     */
    private ProfileSyncOverview buildProfileSyncOverview() {
        List<ProfileAddress> lprf = daoSession
                .getProfileAddressDao()
                .loadAll();

        long laddr = (lprf.size() > 0) ? lprf.get(0).getLast_updated_new().getTime() : 0;

        List<ProfileBusiness> lpbi = daoSession
                .getProfileBusinessDao()
                .loadAll();
        long lbadr = (lpbi.size() > 0) ? lpbi.get(0).getLast_updated_new().getTime() : 0;

        // Latest update time of each profile section
        List<ProfileIndentification> lpid = daoSession
                .getProfileIndentificationDao()
                .loadAll();
        long lidm = 0;
        if(lpid.size()>0){
            for(ProfileIndentification item : lpid){
                if(item.getLast_updated_new().getTime() > lidm){
                    lidm = item.getLast_updated_new().getTime();
                }
            }
        }

        List<ProfilePassport> lpps = daoSession
                .getProfilePassportDao()
                .loadAll();
        long lpsp = 0;
        if(lpps.size()>0){
            for(ProfilePassport item : lpps){
                if(item.getLast_updated_new().getTime() > lpsp){
                    lpsp = item.getLast_updated_new().getTime();
                }
            }
        }

        List<ProfileVisa> lps = daoSession
                .getProfileVisaDao()
                .loadAll();
        long lvisa = 0;
        if(lps.size()>0){
            for(ProfileVisa item : lps){
                if(item.getLast_updated_new().getTime() > lvisa){
                    lvisa = item.getLast_updated_new().getTime();
                }
            }
        }

        List<ProfileRewardProgrammes> lpr = daoSession
                .getProfileRewardProgrammesDao()
                .loadAll();
        long lrewd = 0;
        if(lpr.size()>0){
            for(ProfileRewardProgrammes item : lpr){
                if(item.getLast_updated_new().getTime() > lrewd){
                    lrewd = item.getLast_updated_new().getTime();
                }
            }
        }

        List<ProfileImportantContact> lpt = daoSession
                .getProfileImportantContactDao()
                .loadAll();
        long lintct = 0;
        if(lpt.size()>0){
            for(ProfileImportantContact item : lpt){
                if(item.getLast_updated_new().getTime() > lintct){
                    lintct = item.getLast_updated_new().getTime();
                }
            }
        }

        List<ProfileDriverLicense> lpds = daoSession
                .getProfileDriverLicenseDao()
                .loadAll();
        long ldrvl = (lpds.size() > 0) ? lpds.get(0).getLast_updated_new().getTime() : 0;

        List<ProfileSignature> lpss = daoSession
                .getProfileSignatureDao()
                .loadAll();
        long lsign = 0;
        if(lpss.size()>0){
            for(ProfileSignature item : lpss){
                if(item.getLast_updated_new().getTime() > lsign){
                    lsign = item.getLast_updated_new().getTime();
                }
            }
        }

        List<ProfileCardAndBank> lpcb = daoSession
                .getProfileCardAndBankDao()
                .loadAll();
        long lcard = 0;
        if(lpcb.size()>0){
            for(ProfileCardAndBank item : lpcb){
                if(item.getLast_updated_new().getTime() > lcard){
                    lcard = item.getLast_updated_new().getTime();
                }
            }
        }
        List<ProfileCardAndBank> lbank = daoSession
                .getProfileCardAndBankDao()
                .loadAll();
        long lbanktmp = 0;
        if(lbank.size()>0){
            for(ProfileCardAndBank item : lbank){
                if(item.getLast_updated_new().getTime() > lbanktmp){
                    lbanktmp = item.getLast_updated_new().getTime();
                }
            }
        }
        List<ProfileCardAndBank> lobank = daoSession
                .getProfileCardAndBankDao()
                .loadAll();
        long lonlbnk = 0;
        if(lobank.size()>0){
            for(ProfileCardAndBank item : lobank){
                if(item.getLast_updated_new().getTime() > lonlbnk){
                    lonlbnk = item.getLast_updated_new().getTime();
                }
            }
        }

        List<ProfileLuggage> lglg = daoSession
                .getProfileLuggageDao()
                .loadAll();
        long llugg = 0;
        if(lglg.size()>0){
            for(ProfileLuggage item : lglg){
                if(item.getLast_updated_new().getTime() > llugg){
                    llugg = item.getLast_updated_new().getTime();
                }
            }
        }

        List<ProfileInsurance> lins = daoSession
                .getProfileInsuranceDao()
                .loadAll();
        long linsu = 0;
        if(lins.size()>0){
            for(ProfileInsurance item : lins){
                if(item.getLast_updated_new().getTime() > linsu){
                    linsu = item.getLast_updated_new().getTime();
                }
            }
        }

        // Create request overview data model
        ProfileSyncOverview pso = new ProfileSyncOverview();
        // Each value is in milliseconds from Date.getTime; 0 marks a section with no stored rows.
        pso.address = laddr;
        pso.business_address = lbadr;
        pso.identification = lidm;
        pso.passport = lpsp;
        pso.visa = lvisa;
        pso.reward_programmes = lrewd;
        pso.important_contact = lintct;
        pso.driver_license = ldrvl;
        pso.signature = lsign;
        pso.card = lcard;
        pso.bank = lbanktmp;
        pso.online_bank = lonlbnk;
        pso.luggage = llugg;
        pso.insurance = linsu;

        return pso;
    }

    /**
     * Gives every trip a false has_check_tips when the column is null, leaving explicit true or
     * false values unchanged, and writes the whole list back in one transaction.
     */
    private void setDefaultTipFlags() {
        List<TripsData> list = daoSession.getTripsDataDao().loadAll();
        for (final TripsData l : list) {
            if(l.getHas_check_tips() == null){
                l.setHas_check_tips(false);
            }
        }
        daoSession.getTripsDataDao().updateInTx(list);
    }

    /**
     * Clears is_complete on every stored trip after the initial sync; all rows are rewritten in
     * one transaction.
     */
    private void resetCompleteFlags() {
        List<TripsData> list = daoSession.getTripsDataDao().loadAll();
        for (final TripsData l : list) {
            l.setIs_complete(false);
        }
        daoSession.getTripsDataDao().updateInTx(list);
    }

    /**
     * Stores each profile from the server in response order. The Profile row is matched by server
     * id and updated or created, sensitive personal fields are encrypted, and the active and
     * primary profile preferences are updated. A plain ProfileDefaultModel copy is kept through
     * GuestHelper, and each sub-section (addresses, documents, cards, contacts and the rest) is
     * saved under the local profile id.
     */
    private void saveProfiles(ProfileResponse response) {
        long l = System.currentTimeMillis();
        int n = 0;
        for (GProfile e : response.data) {
            // Add or update Profile object.
            Profile p = daoSession.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id_server.eq(e.id)).limit(1).unique();

            if (p == null) {
                p = new Profile();
            }

            p.setId_server(e.id);
            // Every stored profile is tagged with this device's unique uid.
            p.setMobile_id(AppPrefs.getUniqueUid());
            p.setProfile_name(e.first_name + " " + e.last_name);
            p.setFirst_name(e.first_name);
            p.setLast_name(e.last_name);
            p.setPhoto(e.photo);
            p.setTitle(e.title);
            p.setMarital(e.marital);
            p.setMobile_number(e.mobile_number);

            // The plain birth-date columns are set to 0 for every profile; the real value is only
            // kept in the encrypted column below.
            p.setDate_of_birth(0);
            p.setDate_of_birth_new(new java.util.Date(0));

            // The encrypted fields share one try. If an encryption fails, the fields before it are
            // set, the rest keep their old values on an existing row or stay unset on a new one,
            // and the profile is still saved.
            try {
                p.setResidence_country(Crypto.encrypt(e.residence_country));
                p.setResidence_country_code(Crypto.encrypt(e.residence_country_code));
                p.setGender(Crypto.encrypt(e.gender));
                // A missing birth date (0) is encrypted as "11111", the same marker the
                // visa-service branch of handleDeepLink turns back into an empty string.
                p.setDate_of_birth_e(Crypto.encrypt(e.date_of_birth == 0 ? "11111" : e.date_of_birth + ""));
                p.setCountry_of_birth(Crypto.encrypt(e.country_of_birth));
                p.setCountry_of_birth_code(Crypto.encrypt(e.country_of_birth_code));
                // A non-empty nationality is lower-cased and passed through
                // FileUtils.capitalizeWords before encryption. Because e.nationality is
                // reassigned, the defaults model below receives the same normalised text.
                if(e.nationality != null && !e.nationality.equals("")) e.nationality = FileUtils.capitalizeWords(e.nationality.toLowerCase());
                p.setNationality(Crypto.encrypt(e.nationality));
                p.setNationality_country_code(Crypto.encrypt(e.nationality_country_code));
            } catch (Exception x) {
                x.printStackTrace();
            }
            p.setOccupation(e.occupation);
            // The first profile in the response is stored as primary whatever its server flag
            // says; later profiles keep their own flag.
            p.setPrimary(n == 0 ? true : e.primary);
            p.setHas_show_rating(e.has_show_rating);

            p.setHas_checkin_tutorial(e.has_checkin_tutorial);
            p.setHas_landing_tutorial(e.has_landing_tutorial);
            p.setHas_emergency_tutorial(e.has_emergency_tutorial);
            p.setHas_route_planner_tutorial(e.has_route_planner_tutorial);
            p.setHas_travel_advice_form_tutorial(e.has_travel_advice_form_tutorial);
            p.setHas_email_preference_tutorial(e.has_email_preference_tutorial);
            p.setHas_interactive_map_tutorial(e.has_interactive_map_tutorial);
            p.setHas_share_trip_tutorial(e.has_share_trip_tutorial);
            p.setHas_share_trip_item_tutorial(e.has_share_trip_item_tutorial);
            p.setHas_qr_trip_tutorial(e.has_qr_trip_tutorial);
            p.setHas_qr_trip_item_tutorial(e.has_qr_trip_item_tutorial);

            p.setIp_country(e.ip_country);
            p.setInternal_email(e.internal_email);
            p.setFully_vaccinated(e.fully_vaccinated);
            p.setEmail_provider(e.email_provider);
            p.setAuto_import_mailbox(e.auto_import_mailbox);
            p.setRegistered_at(new java.util.Date(e.registered_at));
            p.setFirst_travel_at(new java.util.Date(e.first_travel_at));

            p.setSync(true);
            // getId below reads the id held by the entity after this save, which new profiles need
            // for the sub-section saves.
            daoSession.getProfileDao().insertOrReplace(p);

            // Update in AppPrefs.
            final long profileId = p.getId();
            // The active profile id is overwritten for each profile, so after the loop it points
            // at the last profile in the response.
            AppPrefs.setActiveProfileId(profileId);
            AppPrefs.setIsVerifiedAccount(e.is_verified);

            // Update primary profile prefs
            if (p.getPrimary()) {
                // n counts primary profiles seen so far, and after the first one later profiles
                // rely on their server flag. The primary-profile preference ends up on the last
                // profile marked primary.
                n++;
                AppPrefs.setPrimaryProfile(profileId, p.getId_server());
            }

            // Copy data to ProfileDefaults
            ProfileDefaultModel pdm = new ProfileDefaultModel();
            pdm.setFirst_name(e.first_name);
            pdm.setLast_name(e.last_name);
            pdm.setGender(e.gender);
            // The defaults model keeps the unencrypted values, with the same 11111 marker for a
            // missing birth date.
            pdm.setDate_of_birth((e.date_of_birth == 0) ? 11111 : e.date_of_birth);
            pdm.setCountry_of_birth(e.country_of_birth);
            pdm.setCountry_of_birth_code(e.country_of_birth_code);
            if(e.nationality != null && !e.nationality.equals("")) e.nationality = FileUtils.capitalizeWords(e.nationality.toLowerCase());
            pdm.setNationality(e.nationality);
            pdm.setNationality_country_code(e.nationality_country_code);
            pdm.setResidence_country(e.residence_country);
            pdm.setResidence_country_code(e.residence_country_code);
            pdm.setMobile_number(e.mobile_number);
            pdm.setHas_show_rating(e.has_show_rating);

            pdm.setHas_checkin_tutorial(e.has_checkin_tutorial);
            pdm.setHas_landing_tutorial(e.has_landing_tutorial);
            pdm.setHas_emergency_tutorial(e.has_emergency_tutorial);
            pdm.setHas_route_planner_tutorial(e.has_route_planner_tutorial);
            pdm.setHas_travel_advice_form_tutorial(e.has_travel_advice_form_tutorial);
            pdm.setHas_email_preference_tutorial(e.has_email_preference_tutorial);
            pdm.setHas_interactive_map_tutorial(e.has_interactive_map_tutorial);

            pdm.setIp_country(e.ip_country);
            pdm.setProfile_id(profileId);
            pdm.setFully_vaccinated(e.fully_vaccinated);
            pdm.setEmail_provider(e.email_provider);
            pdm.setAuto_import_mailbox(e.auto_import_mailbox);
            pdm.setRegistered_at(e.registered_at);
            pdm.setFirst_travel_at(e.first_travel_at);

            // The landing and emergency tutorial flags are mirrored into preferences; each profile
            // overwrites them, so the last profile's values remain.
            StringUtil.setHasLandingTutorial(e.has_landing_tutorial);
            GuestHelper.replaceProfileDefault(pdm);
            AppPrefs.setShowTutorialEmergency(e.has_emergency_tutorial);

            // Save secondary email addresses
            GuestHelper.saveSecondaryEmails(profileId, e.secondary_email, e.sec_email_request);

            // Save manager email address
            GuestHelper.saveManagerEmail(e.manager_email);

            // Save address
            GuestHelper.saveAddress(profileId, e.address);

            // Save identifications
            GuestHelper.saveIdentifications(app, profileId, e.identification, e);

            // Save passports
            GuestHelper.savePassports(app, profileId, e.passport, e);

            // Save visas
            GuestHelper.saveVisas(app, profileId, e.visa);

            // Save reward programmes
            GuestHelper.saveRewardProgrammes(app, profileId, e.reward_programmes);

            // Save credit and debit cards
            GuestHelper.saveCards(app, profileId, e.card);

            // Save bank accounts
            GuestHelper.saveBankAccounts(profileId, e.bank);

            GuestHelper.saveOnlineBanks(profileId, e.online_bank);

            // Save important contact data
            GuestHelper.saveImportantContacts(profileId, e.important_contact);

            GuestHelper.saveSignatures(profileId, e.signature);

            GuestHelper.saveInsurances(app, profileId, e.insurance);

            GuestHelper.saveLuggage(app, profileId, e.luggage);
        }

        // Logs how many milliseconds the whole save took.
        Log.i("LoginSyncutil", "<--getProfileListReopen - saved"
                + (System.currentTimeMillis() - l));
    }

    /**
     * Returns the text of slot 1 to 10 from loadingTextData, or an empty string for a null slot or
     * any other index. The "[first name]" placeholder is then replaced with the user's first name
     * and the spacing before "!" is tidied. It assumes loadingTextData is non-null, which
     * rotateLoadingText checks before calling.
     */
    private String getLoadingText(int index){
        String text = "";

        switch (index) {
            case 1:
                if (loadingTextData._1 != null) {
                    text = loadingTextData._1;
                }
                break;
            case 2:
                if (loadingTextData._2 != null) {
                    text = loadingTextData._2;
                }
                break;
            case 3:
                if (loadingTextData._3 != null) {
                    text = loadingTextData._3;
                }
                break;
            case 4:
                if (loadingTextData._4 != null) {
                    text = loadingTextData._4;
                }
                break;
            case 5:
                if (loadingTextData._5 != null) {
                    text = loadingTextData._5;
                }
                break;
            case 6:
                if (loadingTextData._6 != null) {
                    text = loadingTextData._6;
                }
                break;
            case 7:
                if (loadingTextData._7 != null) {
                    text = loadingTextData._7;
                }
                break;
            case 8:
                if (loadingTextData._8 != null) {
                    text = loadingTextData._8;
                }
                break;
            case 9:
                if (loadingTextData._9 != null) {
                    text = loadingTextData._9;
                }
                break;
            case 10:
                if (loadingTextData._10 != null) {
                    text = loadingTextData._10;
                }
                break;
        }
        // Example: "Hello [first name] !" with first name Ana becomes "Hello Ana!". With an empty
        // first name it becomes "Hello !" after the first replace and "Hello!" after trim and the
        // final replace.
        text = text.replace(" [first name] !", " " + StringUtil.getFirstName() + "!").replace("[first name]", StringUtil.getFirstName()).trim().replace(" !", "!");
        return text;
    }

    /**
     * Registers the device and stores the session returned for it. The caller's callback is run
     * from onStartRequest, not from onData, so the caller's work is not ordered after the new
     * token is stored. Only the direct-login path uses this method.
     */
    private void registerDevice(final SplashCallback callback) {
        final DeviceInfo info = app.getDbService().getDeviceInfo();
        networkService
                .postDeviceData("application/json", "no-cache", info)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<DeviceInfoResponse>(getApplicationContext(), app, null) {
                    @Override
                    protected void onStartRequest() {
                        callback.onComplete();
                    }

                    @Override
                    protected void onDismissed() {
                        // Dismissing the error dialog backs out of the splash.
                        SplashScreen.this.onBackPressed();
                    }

                    @Override
                    protected void onData(DeviceInfoResponse response) {
                        // A successful registration clears stored user data, stores the returned
                        // session as access token and rebuilds the network service, so later calls
                        // from this activity use the new session.
                        app.clearUserData();
                        AppPrefs.setAccessTkn(response.data.session);
                        app.resetNetworkService();
                        networkService = NetworkManagerRx.getInstance();
                    }
                });
    }

    /**
     * Re-registers the device to get a fresh session. The token and network service are only
     * replaced while the activity is started, so a response that arrives after onStop is dropped.
     * Any exception while building the request is printed and ignored.
     */
    private void refreshDeviceInfo() {
        try {
            DeviceInfo info = app.getDbService().getDeviceInfo();

            networkService.postDeviceData("application/json", "no-cache", info)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<DeviceInfoResponse>(SplashScreen.this, app, null) {
                        @Override
                        protected void onRequestSuccess(DeviceInfoResponse response) {
                            if (isStarted) {
                                AppPrefs.setAccessTkn(response.data.session);

                                app.resetNetworkService();
                                // voidInstance runs before getInstance so that networkService is
                                // not left holding the instance that existed before the new token.
                                NetworkManagerRx.voidInstance();
                                networkService = NetworkManagerRx.getInstance();
                            }
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds size units to the shared progress value on the UI thread and updates the bar and the
     * percentage label. It can be called from any thread.
     */
    private void incrementProgress(final long size) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressValue += size;
                prgsBar.setProgress((int) progressValue);
                // Percent is the value over 360, rounded and capped at 99. Example: 30 + 30 + 40 =
                // 100 units gives round(27.8) = 28%; 400 units would give 111, shown as 99%.
                int p = Math.round(progressValue * 1.0f / 360 * 100);
                if(p > 99) p = 99;
                percentText.setText(getString(R.string.loading) + " " + p + "%");
            }
        });
    }

    @BindView(R.id.splashScreen_prgs) ProgressRoundIconText prgsBar;
    @BindView(R.id.updatingLayout) RelativeLayout updatingLayout;

    /**
     * Builds the offline notice only while the activity is started. Its OK button restarts the
     * splash with CLEAR_TOP and finishes this instance, again only while started. The dialog is
     * kept in offlineDialog so onDestroy can dismiss it.
     */
    private void showOfflineDialog() {
        if (isStarted) {
            offlineDialog = new LoadingDialog(SplashScreen.this, 3)
                    .setTitle(getString(R.string.alert_error_offline_header))
                    .setMessage(getString(R.string.offline))
                    .setPositiveButton(getString(R.string.ok))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (isStarted) {
                                startActivity(new Intent(SplashScreen.this, SplashScreen.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Progress driver shared by all startup paths; created at most once per activity and cancelled
     * in onDestroy.
     */
    public CountDownTimer progressTimer;
    private void startProgressTimer(long delta) {
        // Only the first call creates the timer, so the tick interval is the one passed first and
        // later calls with another delta are ignored. Example: initSessionAndSync passes 200 and
        // syncAllData then passes 100, but ticks stay 200 ms apart.
        if (progressTimer == null) {
            // The timer runs for 30 000 ms and adds 2 units per tick. A 200 ms delta gives about
            // 150 ticks, or 300 units, which alone is about 83% on the label.
            progressTimer = new CountDownTimer(30000, delta) {
                @Override
                public void onFinish() {
                    if(SplashScreen.this.isFinishing() && progressTimer != null) progressTimer.cancel();
                    // Finishing adds 360 units, a full bar by itself, so the label sits at its 99%
                    // cap once the 30 seconds are over.
                    incrementProgress(360);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    incrementProgress(2);
                }
            }.start();
        }
    }

    @BindView(R.id.loadingText) TextView loadingText;
    @BindView(R.id.percentText) TextView percentText;
    @BindView(R.id.splashscreenImageView)
    ImageView splashscreenImageView;

    /**
     * Shows and rotates the loading text. With no parsed entry yet, it picks one entry tagged for
     * opening from the database, in the current language, then calls itself again. With an entry,
     * it fills an empty label at once and schedules the next slot after loadingTextInterval; the
     * scheduled task calls this method again, forming the rotation loop.
     */
    private void rotateLoadingText() {
        if (loadingTextInterval <= 0) {
            loadingTextInterval = 1000;
        }

        if (loadingTextIndex == 0) {
            loadingTextIndex = 1;
        }

        if (loadingTextData != null) {
            // Only an empty label is filled at once, so re-entering from the scheduled task does
            // not skip over the text that is currently shown.
            if (loadingText.getText().length() == 0) {
                String temp = "";
                int tries = 0;
                // Up to 10 slots are tried to skip empty ones, and the index wraps from 10 back to
                // 1. Example: with index 9 and slots 9 and 10 empty, slot 1 is shown and the index
                // becomes 2. If all ten are empty, the label is set to an empty string.
                while (temp.isEmpty() && tries++ < 10) {
                    temp = getLoadingText(loadingTextIndex);
                    loadingTextIndex++;
                    if (loadingTextIndex == 11) {
                        loadingTextIndex = 1;
                    }
                }
                loadingText.setText(temp);
            }

            // Each call replaces the handler with a new one. onPause and onDestroy remove the
            // pending task through this latest handler, which stops the loop.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String temp = "";
                    int tries = 0;

                    // Select next loading text
                    while (temp.isEmpty() && tries++ < 10) {
                        temp = getLoadingText(loadingTextIndex);
                        loadingTextIndex++;
                        if (loadingTextIndex == 11) {
                            loadingTextIndex = 1;
                        }
                    }

                    loadingText.setText(temp);
                    rotateLoadingText();
                }
            }, loadingTextInterval);
        } else {
            // Get loading text to rotate
            List<LoadingText> timerSetting = daoSession.getLoadingTextDao().queryBuilder()
                    .where(LoadingTextDao.Properties.Applicable_to.like("%opening%"),
                            LoadingTextDao.Properties.Priority.isNotNull())
                    .orderCustom(LoadingTextDao.Properties.Priority, "ASC")
                    .list();
            // Rows with a priority come first in ascending priority order; rows tagged for opening
            // without a priority are appended after them.
            List<LoadingText> timerSetting2 = daoSession.getLoadingTextDao().queryBuilder()
                    .where(LoadingTextDao.Properties.Applicable_to.like("%opening%"),
                            LoadingTextDao.Properties.Priority.isNull())
                    .list();
            timerSetting.addAll(timerSetting2);

            if (timerSetting.size() > 0) {
                // The stored index picks which entry this launch uses. A value past the end of the
                // list is reset to 0 before the entry is read.
                int index = AppPrefs.getLoadingTextOpeningIdx();
                if (index >= timerSetting.size()) {
                    AppPrefs.setLoadingTextOpeningIdx(0);
                }
                LoadingText loadingText = timerSetting.get(AppPrefs.getLoadingTextOpeningIdx());

                // Uses the same language order as the visa-service request: English wins when
                // either the selected language or the device locale is English. If no language
                // matches, loadingTextData stays null and no rotation starts.
                String selectedLang = LanguageManager.getInstance().getCurrentLanguage();
                if (selectedLang.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()) || LocaleUtils.getLocaleLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                    loadingTextData = new Gson().fromJson(loadingText.getText(), GLoadingTextNumbered.class);
                } else if (selectedLang.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()) || LocaleUtils.getLocaleLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                    loadingTextData = new Gson().fromJson(loadingText.getDe_text(), GLoadingTextNumbered.class);
                } else if (selectedLang.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()) || LocaleUtils.getLocaleLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                    loadingTextData = new Gson().fromJson(loadingText.getFr_text(), GLoadingTextNumbered.class);
                } else if (selectedLang.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()) || LocaleUtils.getLocaleLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                    loadingTextData = new Gson().fromJson(loadingText.getIt_text(), GLoadingTextNumbered.class);
                }

                // Saves the index read above plus one, so a launch that read an in-range index
                // leaves the next entry for the following launch.
                AppPrefs.setLoadingTextOpeningIdx(++index);

                loadingTextIndex = 1;
                // The entry's interval is in seconds, so 5 becomes 5000 ms; 0 becomes 1000 ms at
                // the top of the next call.
                loadingTextInterval = loadingText.getInterval() * 1000;

                // Once text is parsed, the method re-enters and takes the display branch.
                if (loadingTextData != null) {
                    rotateLoadingText();
                }
            }
        }
    }

    /**
     * Sends updated device data with the current session and ignores the reply. The busy flag is
     * set before the request and not cleared, so the receiver in registerForNotifications calls
     * this at most once.
     */
    private void updateDeviceData() {
        try {
            isUpdatingDevice = true;

            DeviceInfo info = app.getDbService().getDeviceInfo();
            networkService.postUpdateDeviceData("application/json", "no-cache", info)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new ErrorToastCallback<DeviceInfoResponse>(this, app, null) {
                        @Override
                        protected void onStartRequest() {

                        }

                        @Override
                        protected void onData(DeviceInfoResponse response) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by proceedToHome for a logged-in user who is online. It starts the registration
     * service and listens for its registrationComplete broadcast. A new token, or a missing
     * session or login, re-registers the device for a fresh session; an existing session only
     * sends a device-data update. A broadcast without extras offers a restart dialog while the
     * activity is started.
     */
    void registerForNotifications() {
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                Bundle b = intent.getExtras();

                if (b != null) {
                    // Both re-registration branches also start the progress timer with a 1 ms
                    // interval, unless a timer already exists.
                    if (b.getBoolean("new_token")) {
                        startProgressTimer(1);
                        refreshDeviceInfo();

                        Log.i(SplashScreen.class.getSimpleName(), "App saving new token");
                    }
                    else {
                        if (AppPrefs.getAccessTokenOrEmpty().isEmpty() || !AppPrefs.getIsLoginApp()) {
                            startProgressTimer(1);
                            refreshDeviceInfo();
                        }
                        else {
                            // Otherwise, continue to use old access token.
                            if (!isUpdatingDevice) {
                                // The busy flag stops a second broadcast from sending the update
                                // again.
                                updateDeviceData();
                            }

                             Log.i(SplashScreen.class.getSimpleName(), "App use old gcm token");
                        }
                    }
                } else if (isStarted) {
                    // If no new token was acquired, request user to restart the app
                    new LoadingDialog(SplashScreen.this, 3)
                            .setTitle(getString(R.string.whoops)).setMessage(getString(R.string.error_splashScreen)).setPositiveButton(getString(R.string.yes)).setNegativeButton(getString(R.string.later))
                            .setPositiveListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    startActivity(new Intent(context, SplashScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    finish();
                                }
                            })
                            .setCancelableOption(true)
                            .setNegativeListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    finish();
                                }
                            }).show();
                }
            }
        };

        // The service is queued and the receiver registered only when Play services are usable;
        // otherwise checkPlayServices has already shown a dialog or finished the activity.
        if (checkPlayServices()) {
            RegistrationIntentService.enqueueWork(getApplicationContext(), new Intent(this, RegistrationIntentService.class));

            if (registrationReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
            }
        }
    }


    /**
     * Starts the airline sync with an empty argument; called once after the initial sync.
     */
    void syncNotifications() {
        SyncManager.startSyncAirlines(this, app, "");
    }

    /**
     * Downloads the profile and reference data for a logged-in user and ends on the home screen.
     * The profile sync request comes first. From its onStartRequest the general syncs and the
     * immigration, country, region, what's-new and credit fetches are started, and the credit
     * response opens home. Any failure along the way also opens home. Called after the initial
     * sync, or from the sync callback in proceedToHome when no initial sync is running.
     */
    void syncAllData() {
        startProgressTimer(100);

        // From here on the user is no longer treated as first-time.
        AppPrefs.setFirstTimeUser(false);

        // The primary profile's server id is read once and reused by the immigration request.
        final String primaryProfileId_server = AppPrefs.getPrimaryProfile().getIdServer();//Profile Id Server

        try {
            FlightAlertHelper.refreshFlightAlerts();
            AppUtils.syncUserSubscription(SplashScreen.this, app);

            // Package info supplies the version for the what's-new request. A
            // NameNotFoundException here jumps to the catch at the end, which opens home.
            final PackageInfo pInfo = SplashScreen.this.getPackageManager().getPackageInfo(SplashScreen.this.getPackageName(), 0);

            // The request body carries the latest local update time of each profile section.
            ProfileSyncOverview pso = buildProfileSyncOverview();

            networkService.postProfileSync("application/json", "no-cache", pso)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.computation())
                    .subscribe(new ErrorToastCallback<ProfileResponse>(SplashScreen.this, app, null) {
                        @Override
                        protected void onStartRequest() {

                            // These syncs and the five fetches below are started from
                            // onStartRequest, not from onData, so they are not held back until the
                            // profile data has been saved.
                            SyncManager.startSyncWithStrings(SplashScreen.this, app);
                            SyncManager.startSyncRefresh(SplashScreen.this, app);
                            SyncManager.runSyncWithDocuments(SplashScreen.this, app);
                            SyncManager.runSyncWithTrip(SplashScreen.this, app);
                            SyncManager.startTripSync(SplashScreen.this, app);
                            SyncManager.syncBasic(SplashScreen.this, app);
                            SyncManager.startSyncRates(SplashScreen.this, app);
                            SyncManager.startSync(SplashScreen.this, app);

                            // Immigration records replace the local table; each is linked to a
                            // local trip by its server trip id.
                            networkService.getImmigration("application/json", "no-cache",
                                    primaryProfileId_server)
                                    .subscribeOn(RxSchedulers.io())
                                    .observeOn(RxSchedulers.computation())
                                    .subscribe(new ErrorToastCallback<ImmigrationResponse>(SplashScreen.this , app, null) {
                                        @Override
                                        protected void onData(ImmigrationResponse response) {
                                            daoSession.getImmigrationDao().deleteAll();
                                            long l = System.currentTimeMillis();
                                            // The loop runs to data.total while indexing
                                            // data.immigrations, so the two must agree in size.
                                            for(int i=0; i<response.data.total; i++) {
                                                String id_server = "";
                                                Long id_trips = 12345678910L;// sentinel id used when no local trip matches
                                                TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(response.data.immigrations.get(i).trip_id))
                                                        .limit(1).unique();
                                                if( tripsData != null ){
                                                    id_trips = tripsData.getId();
                                                    id_server = tripsData.getId_server();
                                                }

                                                Immigration immigration = new Immigration();
                                                immigration.setMobile_id(response.data.immigrations.get(i).mobile_id);
                                                immigration.setId_server(response.data.immigrations.get(i).id);
                                                immigration.setTrip_id_server(id_server);
                                                immigration.setTrip_id(id_trips);
                                                immigration.setTrip_item_id_server(response.data.immigrations.get(i).trip_item_id);
                                                immigration.setDestination_country(response.data.immigrations.get(i).destination_country);
                                                immigration.setDestination_country_code(response.data.immigrations.get(i).destination_country_code);
                                                immigration.setPassport_place_of_issue(response.data.immigrations.get(i).passport_place_of_issue);
                                                // The int columns get the long values truncated by
                                                // the cast, while the matching _new Date columns
                                                // keep the full value.
                                                immigration.setPassport_issue_date((int)response.data.immigrations.get(i).passport_issue_date);
                                                immigration.setPassport_issue_date_new(new java.util.Date(response.data.immigrations.get(i).passport_issue_date));
                                                immigration.setPassport_expiry_date((int)response.data.immigrations.get(i).passport_expiry_date);
                                                immigration.setPassport_expiry_date_new(new java.util.Date(response.data.immigrations.get(i).passport_expiry_date));
                                                immigration.setArrival_date((int)response.data.immigrations.get(i).arrival_date);
                                                immigration.setArrival_date_new(new java.util.Date(response.data.immigrations.get(i).arrival_date));
                                                immigration.setArrival_place(response.data.immigrations.get(i).arrival_place);
                                                immigration.setArrival_flight_no(response.data.immigrations.get(i).arrival_flight_no);
                                                immigration.setVisit_address(response.data.immigrations.get(i).visit_address);
                                                immigration.setDeparture_date((int)response.data.immigrations.get(i).departure_date);
                                                immigration.setDeparture_date_new(new java.util.Date(response.data.immigrations.get(i).departure_date));
                                                immigration.setImmediate_destination(response.data.immigrations.get(i).immediate_destination);
                                                immigration.setDeparture_flight_no(response.data.immigrations.get(i).departure_flight_no);
                                                immigration.setVisit_address_type(response.data.immigrations.get(i).visit_address_type);
                                                immigration.setVisit_address_name(response.data.immigrations.get(i).visit_address_name);
                                                immigration.setVisit_address_desc(response.data.immigrations.get(i).visit_address_desc);
                                                immigration.setVisa_required(response.data.immigrations.get(i).visa_required);
                                                immigration.setVisa_id(response.data.immigrations.get(i).visa_id);

                                                try {
                                                    immigration.setVisa_no(Crypto.encrypt(response.data.immigrations.get(i).visa_no));
                                                    immigration.setPassport_no(Crypto.encrypt(response.data.immigrations.get(i).passport_no));
                                                    immigration.setVisa_valid_from(new java.util.Date(response.data.immigrations.get(i).visa_valid_from));
                                                    immigration.setVisa_expiry_date(new java.util.Date(response.data.immigrations.get(i).visa_expiry_date));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                //add update data
                                                daoSession.insert(immigration);
                                            }

                                            incrementProgress(30);

                                            long l2 = System.currentTimeMillis();
                                        }

                                        // A failed immigration request opens home and finishes the
                                        // splash, as the other fetches below do on failure.
                                        @Override
                                        public void onError(Throwable e) {
                                            startActivity(new Intent(SplashScreen.this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            finish();
                                        }

                                        @Override
                                        protected void onStartRequest() {

                                        }
                                    });

                            networkService.getCountryList("application/json")
                                .subscribeOn(RxSchedulers.io())
                                .observeOn(RxSchedulers.io())
                                .subscribe(new ErrorToastCallback<CountryResponse>(SplashScreen.this, app, null) {
                                    @Override
                                    protected void onStartRequest() {

                                    }

                                    @Override
                                    protected void onData(CountryResponse response) {
                                        long l = System.currentTimeMillis();

                                        List<Country> countries = response.data.countries;
                                        // Countries are deleted and refilled from the response,
                                        // and the server's last-updated marker is stored
                                        // alongside.
                                        daoSession.getCountryDao().deleteAll();
                                        AppPrefs.setCountryLastUpdate(response.data.last_updated);
                                        daoSession.getCountryDao().insertOrReplaceInTx(countries);

                                        incrementProgress(30);

                                        long l2 = System.currentTimeMillis();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        startActivity(new Intent(SplashScreen.this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        finish();
                                    }
                                });

                            networkService.getRegionList()
                                    .subscribeOn(RxSchedulers.io())
                                    .observeOn(RxSchedulers.io())
                                    .subscribe(new ErrorToastCallback<RegionResponse>(SplashScreen.this, app, null) {
                                        @Override
                                        protected void onStartRequest() {

                                        }

                                        @Override
                                        protected void onData(RegionResponse response) {
                                            long l = System.currentTimeMillis();

                                            List<Region> regions = response.data;
                                            daoSession.getRegionDao().deleteAll();
                                            daoSession.getRegionDao().insertOrReplaceInTx(regions);

                                            long l2 = System.currentTimeMillis();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            startActivity(new Intent(SplashScreen.this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            finish();
                                        }
                                    });

                            networkService.getWhatNewVersion(pInfo.versionName)
                                    .subscribeOn(RxSchedulers.io())
                                    .observeOn(RxSchedulers.io())
                                    .subscribe(new ErrorToastCallback<WhatNewResponse>(SplashScreen.this, app, null) {
                                        @Override
                                        protected void onStartRequest() {

                                        }

                                        @Override
                                        protected void onData(WhatNewResponse response) {
                                            long l = System.currentTimeMillis();

                                            //current version
                                            PackageInfo pInfo = null;
                                            try {
                                                // The installed version is read again using the
                                                // package name stored in preferences. If that
                                                // package is not found, versionAPP stays empty.
                                                pInfo = SplashScreen.this.getPackageManager().getPackageInfo(AppPrefs.getPackageName(), 0);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                e.printStackTrace();
                                            }

                                            String versionAPIS = response.data.version;
                                            String versionAPP = (pInfo != null) ? pInfo.versionName : "";

                                            // HaveNewUpdate becomes 1 when the versions match or
                                            // the installed version is unknown, and 0 when they
                                            // differ or the request fails.
                                            if (versionAPP.equals("")) {
                                                AppPrefs.setHaveNewUpdate(1);
                                            } else {
                                                if (versionAPIS.equals(versionAPP)) {
                                                    AppPrefs.setHaveNewUpdate(1);
                                                } else {
                                                    AppPrefs.setHaveNewUpdate(0);
                                                }
                                            }

                                            incrementProgress(30);

                                            long l2 = System.currentTimeMillis();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            AppPrefs.setHaveNewUpdate(0);
                                            startActivity(new Intent(SplashScreen.this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            finish();
                                        }
                                    });

                            //check credit
                            networkService.getCredit("application/json", "no-cache", AppPrefs.getPrimaryProfile().getIdServer())
                                    .subscribeOn(RxSchedulers.io())
                                    .observeOn(RxSchedulers.io())
                                    .subscribe(new ErrorToastCallback<CreditResponse>(SplashScreen.this, app, null) {
                                        @Override
                                        protected void onStartRequest() {

                                        }

                                        @Override
                                        protected void onData(CreditResponse response) {
                                            //Delete Credit and Features before Refresh
                                            daoSession.getCreditDao().deleteAll();
                                            // Credits and features are cleared before the loops. A
                                            // parse error partway keeps only the rows inserted
                                            // before it, and the empty catch lets the flow
                                            // continue to home.
                                            daoSession.getFeaturesDao().deleteAll();

                                            long l = System.currentTimeMillis();

                                            try {
                                                int a = 0;
                                                while (a < response.data.credits.data.size()) {
                                                    Credit c = new Credit();
                                                    //Get Category
                                                    c.setCategory(response.data.credits.data.get(a).category);
                                                    //Get Active
                                                    c.setActive(response.data.credits.data.get(a).active);
                                                    //Get Show Counter
                                                    c.setShow_counter(response.data.credits.data.get(a).show_counter);
                                                    //Get Used
                                                    c.setUsed(response.data.credits.data.get(a).used);
                                                    //Get Total
                                                    c.setTotal(response.data.credits.data.get(a).total);
                                                    //Insert to DB
                                                    daoSession.insert(c);

                                                    // For the five named categories, the matching dialog
                                                    // flag follows remaining credit = total − used.
                                                    // Remaining above 0 sets it to −1; remaining at or
                                                    // below 0 sets it to 0 unless it is already 1, which
                                                    // stays. Example: total 3, used 3, flag −1 becomes
                                                    // 0; total 3, used 1 becomes −1.
                                                    if (response.data.credits.data.get(a).category.equals("auto_trip")) {
                                                        if (AppPrefs.getHideAlertAIGDialog() != 1 && response.data.credits.data.get(a).total - response.data.credits.data.get(a).used <= 0) {
                                                            //if user doesn't have credit
                                                            AppPrefs.setHideAlertAIGDialog(0);
                                                        } else if (response.data.credits.data.get(a).total - response.data.credits.data.get(a).used > 0) {
                                                            //if user has credit, set hide
                                                            AppPrefs.setHideAlertAIGDialog(-1);
                                                        }
                                                    } else if (response.data.credits.data.get(a).category.equals("traveldoc")) {
                                                        if (AppPrefs.getHideAlertPTCDialog() != 1 && response.data.credits.data.get(a).total - response.data.credits.data.get(a).used <= 0) {
                                                            //if user doesn't have credit
                                                            AppPrefs.setHideAlertPTCDialog(0);
                                                        } else if (response.data.credits.data.get(a).total - response.data.credits.data.get(a).used > 0) {
                                                            //if user has credit, set hide
                                                            AppPrefs.setHideAlertPTCDialog(-1);
                                                        }
                                                    } else if (response.data.credits.data.get(a).category.equals("flight_alert")) {
                                                        if (AppPrefs.getHideAlertRTADialog() != 1 && response.data.credits.data.get(a).total - response.data.credits.data.get(a).used <= 0) {
                                                            //if user doesn't have credit
                                                            AppPrefs.setHideAlertRTADialog(0);
                                                        } else if (response.data.credits.data.get(a).total - response.data.credits.data.get(a).used > 0) {
                                                            //if user has credit, set hide
                                                            AppPrefs.setHideAlertRTADialog(-1);
                                                        }
                                                    } else if (response.data.credits.data.get(a).category.equals("travel_alert")) {
                                                        if (AppPrefs.getHideAlertTADialog() != 1 && response.data.credits.data.get(a).total - response.data.credits.data.get(a).used <= 0) {
                                                            //if user doesn't have credit
                                                            AppPrefs.setHideAlertTADialog(0);
                                                        } else if (response.data.credits.data.get(a).total - response.data.credits.data.get(a).used > 0) {
                                                            //if user has credit, set hide
                                                            AppPrefs.setHideAlertTADialog(-1);
                                                        }
                                                    } else if (response.data.credits.data.get(a).category.equals("online_checkin")) {
                                                        if (AppPrefs.getHideAlertOCDialog() != 1 && response.data.credits.data.get(a).total - response.data.credits.data.get(a).used <= 0) {
                                                            //if user doesn't have credit
                                                            AppPrefs.setHideAlertOCDialog(0);
                                                        } else if (response.data.credits.data.get(a).total - response.data.credits.data.get(a).used > 0) {
                                                            //if user has credit, set hide
                                                            AppPrefs.setHideAlertOCDialog(-1);
                                                        }
                                                    }

                                                    a++;
                                                }

                                                //Save Features
                                                int f = 0;
                                                // Features are stored one row per entry with name,
                                                // uuid, category and quantity.
                                                while (f < response.data.features.data.size()) {
                                                    Features feature = new Features();
                                                    feature.setName(response.data.features.data.get(f).name);
                                                    feature.setUuid(response.data.features.data.get(f).uuid);
                                                    feature.setCategory(response.data.features.data.get(f).category);
                                                    feature.setQuantity(response.data.features.data.get(f).quantity);
                                                    daoSession.insert(feature);

                                                    f++;
                                                }
                                            } catch (Exception e) {
                                            }

                                            long l2 = System.currentTimeMillis();

                                            incrementProgress(30);

                                            // This credit response is the only fetch here whose
                                            // success opens home. The profile, immigration,
                                            // country, region and what's-new handlers only store
                                            // data and progress, so home can open before they
                                            // finish.
                                            Intent homeIntent = new Intent(SplashScreen.this, PageHomeTripPie.class);
                                            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(homeIntent);
                                            finish();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            startActivity(new Intent(SplashScreen.this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            finish();
                                        }
                                    });
                        }

                        // Profile data is observed on a computation thread, so saveProfiles writes
                        // to the database there, and incrementProgress posts its view update to
                        // the UI thread.
                        @Override
                        protected void onData(final ProfileResponse response) {
                            long l = System.currentTimeMillis();
                            onProfileResponse(response);
                            long l2 = System.currentTimeMillis();

                            incrementProgress(30);
                        }

                        @Override
                        public void onError(Throwable e) {
                            startActivity(new Intent(SplashScreen.this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }
                    });


        } catch (Exception e) {
            // Any exception while preparing the requests, such as missing package info, opens
            // home.
            startActivity(new Intent(this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

    }

    /**
     * Used for logged-out users. It queues token registration and waits for its broadcast. A new
     * token, or an account deletion flagged by DEL_ACC, or any other reply with extras ends on the
     * intro screen when logged out and on home when logged in; deletion always goes to intro. A
     * broadcast without extras relaunches the splash, at most twice in a row.
     */
    void waitForRegistration() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isDeletingAccount = extras.getBoolean("DEL_ACC");
        }

        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle b = intent.getExtras();

                if (b != null) {
                    // A new token switches the bar text to building_trip and starts the progress
                    // timer before leaving.
                    if (b.getBoolean("new_token")) {
                        prgsBar.setText(getString(R.string.building_trip));
                        startProgressTimer(1);

                        Intent i = new Intent(context, !AppPrefs.getIsLoginApp() ? PageIntro.class : PageHomeTripPie.class);
                        startActivity(i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();

                        Log.i(SplashScreen.class.getSimpleName(), "App saving new token");
                    } else if (isDeletingAccount) {
                        // DEL_ACC is forwarded so the intro screen knows the account was deleted.
                        Intent i = new Intent(context, PageIntro.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("DEL_ACC", true);
                        startActivity(i);

                        finish();
                    } else {
                        // Both remaining cases open the same screen, intro when logged out and
                        // home otherwise; only the first also starts the progress timer.
                        if (AppPrefs.getAccessTokenOrEmpty().isEmpty() || !AppPrefs.getIsLoginApp()) {
                            startProgressTimer(1);

                            Intent i = new Intent(context, !AppPrefs.getIsLoginApp() ? PageIntro.class : PageHomeTripPie.class);
                            startActivity(i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }
                        else {
                            // Otherwise, continue to use old access token.
                            Log.i(SplashScreen.class.getSimpleName(), "App use old gcm token");

                            Intent i = new Intent(context, !AppPrefs.getIsLoginApp() ? PageIntro.class : PageHomeTripPie.class);
                            startActivity(i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }
                    }
                } else if (isStarted) {
                    // retryCount is static and counts relaunches. Example: the first failure
                    // relaunches and sets it to 1, the second relaunches and sets it to 2, the
                    // third shows the toast, resets it to 0 and finishes without relaunching. Each
                    // case waits 2000 ms before acting.
                    if (retryCount == 2) {
                        Toast.makeText(SplashScreen.this, "Please try to re-open the app.", Toast.LENGTH_SHORT).show();
                    }
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (retryCount < 2) {
                                startActivity(new Intent(context, SplashScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                retryCount++;
                            } else {
                                retryCount = 0;
                            }

                            finish();
                        }
                    }, 2000);

                }
            }
        };


        // Without usable Play services nothing is queued; the error dialog or finish from
        // checkPlayServices takes over.
        if (checkPlayServices()) {
            prgsBar.setText(getString(R.string.authenticating));
            try {
                RegistrationIntentService.enqueueWork(getApplicationContext(), new Intent(this, RegistrationIntentService.class));

                if (registrationReceiver != null) {
                    LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the folder named after the package under the external files directory into the folder
     * named by FileUtils.getAppFolderName. IOException is passed to the caller.
     */
    void copyDatabase() throws IOException {
        File currentfiles = new File(FileUtils.getExternalFilesDir(SplashScreen.this), SplashScreen.this.getPackageName());
        File newfiles = new File(FileUtils.getExternalFilesDir(SplashScreen.this), FileUtils.getAppFolderName());
        FileUtils.copyRecursively(currentfiles, newfiles);
    }

    /**
     * Wipes and rebuilds local data for a logged-in user who is online. The progress timer starts,
     * the database folder is copied when legacy storage permission is granted, and local data,
     * airlines and airports are cleared before the initial sync. On completion, flags are
     * normalised, expenses are patched, syncAllData and proceedToHome run, and the post-update
     * refresh is marked done. Logged-out or offline launches go straight to proceedToHome.
     */
    void initSessionAndSync() {
        if( AppUtils.isNetworkAvailable(SplashScreen.this)) {
            if (AppPrefs.getIsLoginApp()) {
                startProgressTimer(200);

                this.isSyncing = true;

                try {
                    // The copy only runs when legacy storage permission has already been granted;
                    // no permission is requested here.
                    if (PermissionHelper.checkLegacyStoragePermission(SplashScreen.this) == PackageManager.PERMISSION_GRANTED)
                        copyDatabase();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                try {
                    // An SQLiteException during the wipe is printed and the initial sync still
                    // starts.
                    app.clearDatabaseData();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }

                // Airlines and airports are cleared here; syncNotifications starts the airline
                // sync again after the initial sync.
                daoSession.getAirlinesDao().deleteAll();
                daoSession.getAirportDao().deleteAll();

                SyncManager.startInitialSync(this, app, false, new SyncManager.AdListener() {
                    @Override
                    public void onComplete() {
                        // The follow-up steps are posted to the UI thread, since they touch the
                        // views and start activities.
                        SplashScreen.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Adds 100 units, about 28% by itself, once the initial sync
                                // completes.
                                incrementProgress(100);
                                syncNotifications();
                                resetCompleteFlags();
                                setDefaultTipFlags();
                                updateDemoTrips();

                                AppPrefs.setBackgroundSyncAfterLogin(true);

                                // Expense items and attachments already stored locally get their
                                // trip-item and document ids updated from the server. The request
                                // is retried through RetryWithDelay(2, 2000), and any error while
                                // applying the response is swallowed.
                                networkService.getExpense("application/json",
                                        "no-cache", AppPrefs.getPrimaryProfile().getIdServer())
                                        .retryWhen(new RxUtils.RetryWithDelay(2, 2000))
                                        .subscribeOn(RxSchedulers.io())
                                        .observeOn(RxSchedulers.newThread())
                                        .subscribe(new BaseRetrofitCallback<ExpenseResponse>(SplashScreen.this, app, null) {
                                            @Override
                                            protected void onRequestSuccess(ExpenseResponse response) {
                                                try {
                                                    for(int i = 0; i < response.data.total; i++) {
                                                        if ( response.data.expense.size() > 0 ){
                                                            for (int ii = 0; ii < response.data.expense.get(i).items.size(); ii++) {
                                                                ExpenseAssistantItems expD = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(response.data.expense.get(i).items.get(ii).id)).limit(1).unique();
                                                                if(expD != null) {
                                                                    expD.setTrip_item_id(response.data.expense.get(i).items.get(ii).trip_item_id);
                                                                    expD.update();
                                                                }

                                                                for(int j = 0; j < response.data.expense.get(i).items.get(ii).attachments.size(); j ++) {
                                                                    ExpenseAssistantItemsAttachment itemAttc = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Id_server.eq(((GAttachment) response.data.expense.get(i).items.get(ii).attachments.get(j)).id)).limit(1).unique();
                                                                    if(itemAttc != null) {
                                                                        itemAttc.setDoc_id(((GAttachment) response.data.expense.get(i).items.get(ii).attachments.get(j)).doc_id);
                                                                        itemAttc.update();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }

                                            @Override
                                            protected void onRequestFinished() {

                                            }
                                        });

                                AppPrefs.setLogTitle("save_reopen");
                                // syncAllData runs before proceedToHome. isSyncing was set at the
                                // start, so the sync callback that proceedToHome registers does
                                // not start syncAllData a second time.
                                syncAllData();

                                proceedToHome();

                                // The refresh is marked done only after the initial sync has
                                // completed.
                                AppPrefs.setIsDbRefreshedAfterAppUpdate(true);
                            }
                        });
                    }
                }, null);
            } else {
                proceedToHome();

                AppPrefs.setIsDbRefreshedAfterAppUpdate(true);
            }
        }
        else {

            // Offline launches leave the refresh pending for the next launch.
            AppPrefs.setIsDbRefreshedAfterAppUpdate(false);
            proceedToHome();
        }
    }

    /**
     * Records whether the app was just updated, then routes by login state. Logged-in users online
     * get crash-report keys, token registration and the general syncs, with syncAllData starting
     * from the sync callback unless an initial sync is already running. Logged-in users offline go
     * home at once. Logged-out users wait for token registration.
     */
    void proceedToHome() {
        // AppIsUpdated is 0 right after an update and 1 for a fresh install or a normal start;
        // other results leave it unchanged.
        switch (AppUtils.checkAppVersionName(this)) {
            case FIRST_INSTALLED:
                AppPrefs.setAppIsUpdated(1);
                break;
            case NORMAL:
                AppPrefs.setAppIsUpdated(1);
                break;
            case UPDATED:
                AppPrefs.setAppIsUpdated(0);
                break;
            default:
                break;
        }

        if (AppPrefs.getIsLoginApp()) {
            incrementProgress(40);

            if (AppUtils.isNetworkAvailable(this)) {

                try {
                    // Only non-blank email and full name are attached to crash reports; an
                    // exception while setting them is printed and ignored.
                    if (!FileUtils.isBlank(AppPrefs.getEmail()))
                        crashlytics.setCustomKey("userEmail", AppPrefs.getEmail());
                    if (!FileUtils.isBlank(StringUtil.getFullName()))
                        crashlytics.setCustomKey("userName", StringUtil.getFullName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                registerForNotifications();

                SyncManager.AdListener syncCallbackA = new SyncManager.AdListener() {
                    @Override
                    public void onComplete() {
                        // isSyncing is true only when initSessionAndSync already called
                        // syncAllData, so each launch runs syncAllData at most once through these
                        // two paths.
                        if (!isSyncing) {
                            AppPrefs.setLogTitle("save_reopen");
                            syncAllData();
                        }
                    }
                };

                SyncManager.startSyncDone(this, app, syncCallbackA);

                SyncManager.startSyncGeneral(this, app);
            }
            else {
                // No internet connection, so we just go to the homepage
                startActivity(new Intent(SplashScreen.this, PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        } else {
            // Logged-out users wait for a registration token and then see the intro screen.
            waitForRegistration();
        }
    }

    /**
     * Binds the views, shows the affiliate or default logo in the progress bar, counts the launch,
     * creates the network clients, applies the language and routes any deep link. The session
     * fetch and temp-image cleanup run only after handleDeepLink, which may already have started
     * another screen or the encrypted startup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        ButterKnife.bind(this);

        // With an affiliate, its icon is loaded at d96 × d96 into the splash image and copied into
        // the bar's centre once loaded; a load error leaves the transparent centre.
        if (AppPrefs.getAffiliate() != null) {
            if (splashscreenImageView != null) {
                Picasso.get().load(AppPrefs.getAffiliate().getIcon())
                        .resize((int) getResources().getDimension(R.dimen.d96), (int) getResources().getDimension(R.dimen.d96))
                        .centerCrop()
                        .into(splashscreenImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Drawable drawable = splashscreenImageView.getDrawable();
                                prgsBar.setCentreImage(drawable);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
            }

            prgsBar.setPadding(0, (int) getResources().getDimension(R.dimen.d5), 0, (int) getResources().getDimension(R.dimen.d5));
            // The centre is transparent while the icon loads, and the Picasso callback later swaps
            // in the loaded drawable.
            prgsBar.setCentreImage(getResources().getDrawable(R.drawable.transparent_image));
        }
        else {
            prgsBar.setCentreImage(getResources().getDrawable(R.drawable.ico_logobird_big));
            prgsBar.setPadding(0, 0, 0, 0);
        }

        AppPrefs.setOpenAppCount(AppPrefs.getOpenAppCount() + 1);

        // The count is compared for equality, so only the second launch turns on the emergency
        // popup.
        if (AppPrefs.getOpenAppCount() == 2) {
            AppPrefs.setShowPopupEmergency(true);
        }

        app = (TravellerBuddy) getApplication();
        networkService = NetworkManagerRx.getInstance();
        ipApiService = NetworkManagerRx.getIpApiInstance();

        // initWebView runs before handleDeepLink, so the default language is applied before any
        // routing or startup.
        initWebView();
        handleDeepLink();
        AppUtils.syncFontScale(this);

        // The 20-unit base text size is scaled by the user's font-size preference and applied to
        // both labels; a failure is printed and the default size stays.
        float testScaleFont = DisplayUtils.scaleFontSize(20.0F, AppPrefs.getFontSize());
        try {
            percentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, testScaleFont);
            loadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, testScaleFont);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // handleDeepLink or the startup path may already have set the session; otherwise it is
        // fetched here so the query below can run.
        if (daoSession == null)
            daoSession = DbService.getSessionInstance();

        List<OfflineApiCall> data = daoSession.getOfflineApiCallDao().loadAll();

        // Temporary images are cleared only when the device is online and no offline API calls are
        // waiting.
        if (AppUtils.isNetworkAvailable(this) && data.isEmpty()) {
            FileUtils.clearTempImages(this);
        }

    }

    /**
     * Stops the progress timer, dismisses the offline dialog and drops pending handler tasks, so
     * no loading-text rotation or retry fires after destruction.
     */
    @Override
    protected void onDestroy() {
        if (progressTimer != null) progressTimer.cancel();

        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = null;

        super.onDestroy();
    }

    /**
     * Unregisters the registration receiver and drops pending handler tasks, which stops the
     * loading-text loop and any pending splash relaunch while the screen is away.
     */
    @Override
    protected void onPause() {
        if (registrationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = null;
        super.onPause();
    }

    /**
     * Handles two request codes. 100 is the phone-state request: a grant continues startup, and a
     * denial or cancellation shows the rationale. 101 is the legacy storage request: when both
     * storage permissions end up granted, the database folder is copied. Other codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Map<String, Integer> perms = new HashMap<>();
        // Initial
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // Both storage permissions start as granted in the map, so a permission missing from the
        // result arrays counts as granted.
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        switch (requestCode) {
            case 100:
                // Phone state request; the result arrays are empty if it was cancelled.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        continueStartup();
                    } else {
                        PermissionHelper.showPermissionRationale(SplashScreen.this,
                                Manifest.permission.READ_PHONE_STATE);
                    }
                } else {
                    PermissionHelper.showPermissionRationale(SplashScreen.this,
                            Manifest.permission.READ_PHONE_STATE);
                }
                break;
            case 101:
                // Legacy storage request: fill with results
                if (grantResults.length > 0) {
                    // Results are copied by position, which assumes permissions and grantResults
                    // have the same length.
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for permissions
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        LogUtil.logInfo("Read and write external storage services permission granted");
                        try {
                            copyDatabase();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.logInfo("Some permissions are not granted ask again ");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Registers the receiver again when it already exists, pairing with the unregister in onPause;
     * exceptions are printed so resuming never fails here.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (registrationReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asynchronous callbacks check this flag before storing tokens or building dialogs.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so late callbacks skip dialogs and token updates while the screen is not
        // visible.
        isStarted = false;
    }

    /**
     * Callback for registerDevice; in the direct-login path its onComplete posts the login token.
     */
    public interface SplashCallback {
        void onComplete();
    }
}
