/*
 * Runs the app's sync passes. Each SyncManager instance is one pass: it chains server requests
 * through Runnables and Step callbacks and stores the replies in greenDAO tables through
 * daoSession. The pass ends at most once, in finishSync or failSync, which tell whichever listener
 * the entry point set. The full pass fetches the profiles, then the CONTENT lists one by one, then
 * the primary profile's trips. The trips' callback starts the travel-risk, restriction and check
 * requests, and the offline queue follows. Static flags shared by all instances keep a second
 * foreground pass from starting and fold trip passes requested during a running one into a single
 * rerun.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.AdCategory;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.Features;
import com.selvilio.app.entity.Notifications;
import com.selvilio.app.entity.NotificationsDao;
import com.selvilio.app.entity.CategoryFaq;
import com.selvilio.app.entity.DealsDao;
import com.selvilio.app.entity.DocumentBox;
import com.selvilio.app.entity.DocumentBoxDao;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.Faq;
import com.selvilio.app.entity.Tips;
import com.selvilio.app.entity.UserChecklist;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.SherpaReqCustom;
import com.selvilio.app.entity.SherpaReqCustomDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TravelRestrictionDao;
import com.selvilio.app.entity.TravelRiskDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.model.SherpaCustom;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.model.TravelDoc;
import com.selvilio.app.model.TravelRestrictionBody;
import com.selvilio.app.model.TripDataResponse;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.NetworkServiceRxTimestamp;
import com.selvilio.app.networks.gson.ad.GAdTrackApp;
import com.selvilio.app.networks.gson.credit.GCredit;
import com.selvilio.app.networks.gson.credit.GFeatures;
import com.selvilio.app.networks.gson.notification.GNotif;
import com.selvilio.app.networks.gson.notification.GNotification;
import com.selvilio.app.networks.gson.notification.GNotificationMessage;
import com.selvilio.app.networks.gson.notification.GNotificationResponse;
import com.selvilio.app.networks.gson.notification.GNotifications;
import com.selvilio.app.networks.gson.profile.GProfile;
import com.selvilio.app.networks.gson.sync.NotesSync;
import com.selvilio.app.networks.gson.sync.ProfileSyncOverview;
import com.selvilio.app.networks.gson.sync.TravelDocSync;
import com.selvilio.app.networks.response.AirlineResponse;
import com.selvilio.app.networks.response.AirportResponse;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.CountryResponse;
import com.selvilio.app.networks.response.CreditResponse;
import com.selvilio.app.networks.response.Currencies;
import com.selvilio.app.networks.response.CurrencyRatesResponse;
import com.selvilio.app.networks.response.DealsResponse;
import com.selvilio.app.networks.response.DocumentBoxResponse;
import com.selvilio.app.networks.response.EmergencyServiceResponse;
import com.selvilio.app.networks.response.FaqResponse;
import com.selvilio.app.networks.response.SherpaCustomResponse;
import com.selvilio.app.networks.response.TermsResponse;
import com.selvilio.app.networks.response.TravelAdviceDemoResponse;
import com.selvilio.app.networks.response.TravelRestReqResponse;
import com.selvilio.app.networks.response.ad.AdCategoryResponse;
import com.selvilio.app.networks.response.tips.TipsResponse;
import com.selvilio.app.networks.response.LoginResponse;
import com.selvilio.app.networks.response.NotificationResponse;
import com.selvilio.app.networks.response.TravelDocSyncResponse;
import com.selvilio.app.networks.response.TravelRestrictionResponse;
import com.selvilio.app.networks.response.TravelRestrictionSyncResponse;
import com.selvilio.app.networks.response.TravelRiskListResponse;
import com.selvilio.app.networks.response.TravelRiskSyncResponse;
import com.selvilio.app.networks.response.affiliate.AffiliateResponse;
import com.selvilio.app.networks.response.PinResponse;
import com.selvilio.app.networks.response.expense.ExpenseResponse;
import com.selvilio.app.networks.response.profile.ProfileResponse;
import com.selvilio.app.networks.response.trip.TripArrayResponse;
import com.selvilio.app.networks.response.trip.TripSingleResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.services.SyncService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.AbstractDao;

import locale.LocaleUtils;

import dialogs.LoadingDialog;

/**
 * Holds one pass's listeners and flags; finished stays set once the pass is over, so each pass
 * needs a new instance.
 */
public class SyncManager {
    /**
     * Stores the primary profile's trips, then works out which countries need travel risks and
     * restrictions, and continues with the pre-travel checks.
     */
    class TripsLoadCallback extends BaseRetrofitCallback<TripArrayResponse> {
        private final String profileId;

        /**
         * Carried unchanged to syncNotesOrProfile after the pass has ended. Every tripPass call in
         * this class starts with null for both, so that step then does nothing.
         */
        private final Profile profile;
        private final List notes;

        TripsLoadCallback(Context context, TravellerBuddy buddy, LoadingDialog progressDialog,
                          String profileId, Profile profile, List notes) {
            super(context, buddy, progressDialog);
            this.profileId = profileId;
            this.profile = profile;
            this.notes = notes;
        }

        @Override
        protected void onRequestFinished() {
            // Reads every stored trip back after the reply was stored, so trips stored before, of
            // any profile, count as well.
            List<TripsData> userTrips = daoSession.getTripsDataDao().loadAll();
            // With no stored trip no country request goes out, but the checks below still sync.
            if (userTrips.size() > 0) {
                List<String> currentTripCountry = new ArrayList<>();
                List<String> futureTripCountry = new ArrayList<>();
                for (TripsData data : userTrips) {
                    // The items of one trip by its server id, earliest UTC start first, so the
                    // first upcoming item is met before the others.
                    List<TripItems> trips = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Trip_id_server.eq(data.getId_server()))
                            .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list();
                    // only the first upcoming item of each trip counts as its current country
                    boolean isCurrentlyAdded = false;
                    for (int x = 0; x < trips.size(); x++) {
                        TripItems tripItem = trips.get(x);

                        // Items TripStatus rates as PAST count for neither list.
                        TripStatus tripStatus = TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime());
                        if (!tripStatus.equals(TripStatus.PAST)) {
                            Country country = TripHelper.getItemCountry(tripItem);
                            // An item whose country TripHelper cannot find also counts for neither
                            // list.
                            if (country == null)
                                continue;
                            else {
                                // Current: an item that starts later than now, or the trip's last
                                // item while it has not ended, and only one per trip. Example with
                                // now = 100 and items A (50 to 150, FR), B (start 200, DE), C
                                // (start 300, IT): A has started and is not last, so B adds DE and
                                // sets the flag, and C is passed over. The flag is set only when
                                // the code is new to the list, so if DE were already listed, C
                                // could still add IT.
                                if(((DateUtil.getCurrentUnixTime() < tripItem.getUtc_start_date_new().getTime()) || (x == trips.size() - 1 && DateUtil.getCurrentUnixTime() < tripItem.getUtc_end_date_new().getTime()))
                                        && !isCurrentlyAdded){
                                    if(!currentTripCountry.contains(country.getCode())){
                                        currentTripCountry.add(country.getCode());
                                        isCurrentlyAdded = true;
                                    }
                                }

                                // Future: every item that starts later than now, not only the
                                // first. In the example above this list gets DE and IT.
                                if((DateUtil.getCurrentUnixTime() < tripItem.getUtc_start_date_new().getTime())){
                                    if(!futureTripCountry.contains(country.getCode())){
                                        futureTripCountry.add(country.getCode());
                                    }
                                }

                            }
                        }
                    }
                }

                // Both requests go out alongside the checks below and are not waited for; their
                // replies are stored whenever they arrive.
                fetchTravelRisks(futureTripCountry);
                fetchRestrictionsFirstLogin(currentTripCountry);
            }
            // Runs whether or not any trip is stored. The listener carries the pass on once the
            // checks are in.
            syncTravelDocsSince(new TripsLoadedListener(this));
        }

        @Override
        protected void onRequestSuccess(TripArrayResponse response) {
            System.currentTimeMillis();
            // The reply is stored here; onRequestFinished then reads the trips back from the
            // tables.
            parseTripArray(response, profileId);
            System.currentTimeMillis();
        }

        @Override
        public void onError(Throwable e) {
            // The base class reports the error first. failSync then ends the pass, which also
            // clears the running trip-pass flag and starts a pending rerun.
            super.onError(e);
            failSync();
        }

        /**
         * Carries the pass on after the checks. Its failure side stays empty because
         * syncTravelDocsSince ends the pass itself when its request fails.
         */
        class TripsLoadedListener implements SyncCallback {
            private final TripsLoadCallback tripsLoadCallback;

            TripsLoadedListener(TripsLoadCallback tripsLoadCallback) {
                this.tripsLoadCallback = tripsLoadCallback;
            }

            @Override
            public void onSuccess2() {
                // Restrictions and risks of every destination come first. finishSync then tells
                // the listeners, so the offline queue and the notes step run after the pass
                // already counts as done.
                syncRestrictionsAndRisks(new Runnable() {
                    @Override
                    public void run() {
                        finishSync();
                        syncAll();
                        // profileId is the primary profile's server id as it was when the trip
                        // request went out.
                        syncNotesOrProfile(profileId, profile, notes);
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        }
    }

    /**
     * Downloads a deal's logo to logoPath and, once the file is written, points the stored deal at
     * the local file.
     */
    class DealLogoCallback extends ErrorToastCallback<ResponseBody> {
        private final String logoPath;
        private final Deals deal;

        DealLogoCallback(Context context, TravellerBuddy buddy, LoadingDialog progressDialog, String logoPath, Deals deal) {
            super(context, buddy, progressDialog);
            this.logoPath = logoPath;
            this.deal = deal;
        }

        @Override
        protected void onData(ResponseBody body) {
            // FileUtils writes the body to the path and calls the listener when done; this runs on
            // the io scheduler that download observes on.
            FileUtils.writeResponseBodyToFile(body, logoPath, new LogoSaveListener(this));
        }

        @Override
        protected void onStartRequest() {

        }

        class LogoSaveListener implements FileUtils.CompletionCallback {
            private final DealLogoCallback callback;

            LogoSaveListener(DealLogoCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onComplete() {
                // The existence check covers a write that produced no file; the deal then keeps
                // its server URL.
                if(new File(logoPath).exists()) {
                    //Perform update after download the images
                    try {
                        deal.setLogo(logoPath);
                        // The deal is the object saveDeals stored. Any exception in the update is
                        // printed, and the row keeps the server URL.
                        daoSession.getDealsDao().update(deal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The same download for an ad category's icon; the category then points at the local file.
     */
    class AdIconCallback extends ErrorToastCallback<ResponseBody> {
        private final String iconPath;
        private final AdCategory category;

        AdIconCallback(Context context, TravellerBuddy buddy, LoadingDialog progressDialog, String iconPath, AdCategory category) {
            super(context, buddy, progressDialog);
            this.iconPath = iconPath;
            this.category = category;
        }

        @Override
        protected void onData(ResponseBody body) {
            FileUtils.writeResponseBodyToFile(body, iconPath, new IconSaveListener(this));
        }

        @Override
        protected void onStartRequest() {

        }

        class IconSaveListener implements FileUtils.CompletionCallback {
            private final AdIconCallback callback;

            IconSaveListener(AdIconCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onComplete() {
                // As for deal logos: a missing file leaves the server URL in place.
                if(new File(iconPath).exists()) {
                    //Perform update after download the images
                    try {
                        category.setApp_icon_url(iconPath);
                        daoSession.getAdCategoryDao().update(category);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /** The status of a successful reply in the server's envelope. */
    public static final String STATUS_SUCCESS = "000000";

    /** Sent when a pass has stored what it fetched; the screens listening for it reload. */
    public static final String ACTION_SYNC_STATUS = "com.selvilio.app.dialogsync.STATUS";

    private static final String TAG = "SyncManager";
    private static final String JSON = "application/json";

    /** True while a trip pass runs; another trip pass without a listener is then only noted. */
    private static boolean tripPassRunning = false;
    /**
     * Set when a trip pass is asked for while one runs. endTripPass then starts exactly one more,
     * however many requests arrived meanwhile.
     */
    private static boolean tripPassPending = false;
    /** True while a pass started by startSyncHandlerOnce runs. */
    private static boolean foregroundPassRunning = false;

    /** Told once when a pass is over: onSuccess2 after it stored everything, onFailure when a request of it failed. */
    public interface SyncCallback {
        void onSuccess2();

        void onFailure();
    }

    /** Told once when a pass is over, whether or not it went well. */
    public interface AdListener {
        void onComplete();
    }

    /** Told when a pass has stored everything. */
    public interface SyncListener {
        void onSuccess();
    }

    /** Told once when a pass is over: onSuccess after it stored everything, onFailure when it did not. */
    public interface SyncResultCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Taken from DbService when the instance is made, and used for every read and write of the
     * pass.
     */
    DaoSession daoSession = DbService.getSessionInstance();
    Context context;
    TravellerBuddy app;
    /** A login or home screen's handler: when set, the home screen is opened from it once the pass is over. */
    Handler handler;
    /**
     * The app's current network service, or NetworkManagerRx's instance when there is none. A
     * manager made with the public constructor has none.
     */
    NetworkServiceRx networkService;
    /** Whether the sync-status broadcast goes out when the pass is over. */
    boolean notify = true;
    /** The id of the push that started this pass, or "" (SyncService keeps it until the pass is over). */
    String syncId = "";
    /**
     * Set by tripPass just before its request goes out, so the end of this pass clears
     * tripPassRunning and runs any pending rerun.
     */
    boolean tripPass = false;
    /**
     * Set for a startSyncHandlerOnce pass; the end of that pass clears foregroundPassRunning.
     */
    boolean foregroundPass = false;
    /**
     * Set by the first finishSync or failSync; later calls return at once, so the listeners hear a
     * single ending.
     */
    boolean finished = false;

    /**
     * Entry points set at most one or two of these. finishSync tells each one that is set;
     * failSync tells all but syncListener, which has no failure method.
     */
    SyncCallback syncCallback;
    AdListener adListener;
    SyncListener syncListener;
    SyncResultCallback resultCallback;

    /**
     * Leaves context, app and networkService null; the public syncAll fills in the first two when
     * they are missing.
     */
    public SyncManager() {
    }

    SyncManager(Context context, TravellerBuddy app) {
        this.context = context;
        this.app = app;
        this.networkService = app != null && app.getNetworkService() != null ? app.getNetworkService() : NetworkManagerRx.getInstance();
    }

    // ---- passes ----

    /**
     * The pass after a log-in: the profiles, then the trips of the primary profile with what hangs
     * off them (travel risks, restrictions and documents), then the offline queue.
     */
    void fullPass() {
        // Without an access token the pass ends at once as a success: the listeners are told and
        // the broadcast goes out.
        if (AppPrefs.getAccessTokenOrEmpty().isEmpty()) {
            finishSync();
            return;
        }
        // Profiles come first, so the primary profile's server id, which several content kinds
        // send, is stored before they are fetched.
        profilePass(new Runnable() {
            @Override
            public void run() {
                // Because a next step is given, fetchAll goes on to the trips even when some list
                // failed; fetchFailed does not end this pass.
                fetchAll(CONTENT, 0, new Runnable() {
                    @Override
                    public void run() {
                        tripPass(null, null);
                    }
                });
            }
        });
    }

    /**
     * Fetches the account's profiles and stores them; next runs after they are stored. The
     * account's affiliate (its claim types and cost centers for expenses) and its profile PIN are
     * fetched beside them.
     */
    void profilePass(final Runnable next) {
        // The PIN and affiliate requests run beside the profile sync and do not hold up next.
        // Their replies may be stored after next has run, and their failures do not end the pass.
        networkService.getDataPin(JSON, "no-cache")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<PinResponse>(context, app, null) {
                    @Override
                    protected void onRequestSuccess(PinResponse response) {
                        // Only the first entry of the reply's list is read.
                        AppPrefs.setProfilePinStatus(response.data.get(0).is_active);
                        AppPrefs.setProfilePinNumber(response.data.get(0).pin);
                        AppPrefs.setUseBiometric(response.data.get(0).use_biometric);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
        networkService.getAffiliate("no-cache")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<AffiliateResponse>(context, app, null) {
                    @Override
                    protected void onRequestSuccess(AffiliateResponse response) {
                        AppPrefs.setAffiliate(response.data);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
        // A failure of this request ends the pass through Step's failSync.
        networkService.postProfileSync(JSON, "no-cache", new ProfileSyncOverview())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Step<ProfileResponse>() {
                    @Override
                    void onReply(ProfileResponse response) {
                        // A reply without data stores nothing and still reaches onDone.
                        if (response.data == null) return;
                        for (GProfile profile : response.data) {
                            saveProfile(profile);
                        }
                    }

                    @Override
                    void onDone() {
                        // Without next this is a pass of profiles alone, and it ends here.
                        if (next != null) next.run();
                        else finishSync();
                    }
                });
    }

    /**
     * Fetches every trip of the primary profile with its items (TripsLoadCallback stores them and
     * goes on). Without a primary profile the profiles are fetched first.
     */
    void tripPass(final Profile profile, final List notes) {
        final String profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        // A null or empty server id means no primary profile is stored yet.
        if (profileIdServer == null || profileIdServer.isEmpty()) {
            if (AppPrefs.getAccessTokenOrEmpty().isEmpty()) {
                finishSync();
                return;
            }
            // The profiles are fetched once, and then this method runs again. If the sync still
            // yields no primary profile, the pass ends instead of retrying, so it cannot loop.
            profilePass(new Runnable() {
                @Override
                public void run() {
                    String idServer = AppPrefs.getPrimaryProfile().getIdServer();
                    if (idServer == null || idServer.isEmpty()) finishSync();
                    else tripPass(profile, notes);
                }
            });
            return;
        }
        // Both flags go up only when the request is about to be sent, so the earlier returns never
        // leave tripPassRunning set.
        tripPass = true;
        tripPassRunning = true;
        // Only the primary profile's trips; TripsLoadCallback stores them under that profile's
        // server id.
        networkService.getTripsDataOfProfile(profileIdServer, "no-cache")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TripsLoadCallback(context, app, null, profileIdServer, profile, notes));
    }

    /** Fetches one trip with its items and stores it. */
    void singleTripPass(String tripIdServer) {
        // Sets no trip-pass flag, so a one-trip refresh neither waits for nor holds back a running
        // trip pass. Unlike tripPass, it runs no profile pass first.
        final String profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        networkService.getTripIndividual(JSON, profileIdServer, tripIdServer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Step<TripSingleResponse>() {
                    @Override
                    void onReply(TripSingleResponse response) {
                        // Stored through parseSingleTrip. No travel-risk, restriction or check
                        // request follows, unlike in the full trip pass.
                        parseSingleTrip(response, profileIdServer);
                    }

                    @Override
                    void onDone() {
                        finishSync();
                    }
                });
    }

    /**
     * The pass a push or a screen asks for by the server's sync category. "profile" fetches the
     * profiles and "all" everything; "airport", "user_checklist", "deal", "documentbox" and
     * "notification" (the alerts) fetch their own lists; the other categories (trip, expense, note, traveldoc, pvc, immigration, ...)
     * hang off the trips, so they run the trip pass.
     */
    void categoryPass(String category) {
        // category must not be null: a switch on a null String throws.
        switch (category) {
            case "profile":
                profilePass(null);
                break;
            case "all":
                // fullPass, so it needs an access token.
                fullPass();
                break;
            case "deal":
                // Deals and ad categories are fetched in turn with no next step, so the pass ends
                // after the second fetch, as failed if either fetch failed.
                fetchAll(new String[]{"deal", "ad_category"}, 0, null);
                break;
            case "airport":
            case "user_checklist":
            case "documentbox":
            case "notification":
                // One kind with no next step: the pass ends as failed when that fetch failed and
                // as done otherwise.
                fetchAll(new String[]{category}, 0, null);
                break;
            default:
                // Only a pass without listeners is folded into the running one; a caller waiting
                // for an ending gets its own trip pass. Example: three pushes arriving during a
                // running pass set the flag three times, and endTripPass runs one more pass.
                if (tripPassRunning && !hasListener()) {
                    // the running trip pass is run once more when it is over
                    tripPassPending = true;
                    // The push id is forgotten at once, since this manager never reaches
                    // finishSync; the rerun is made by a fresh manager.
                    if (!syncId.isEmpty()) SyncService.removeFromCallArray(syncId);
                    return;
                }
                // A listener is set, or no trip pass is running, so this manager runs a trip pass
                // of its own.
                tripPass(null, null);
                break;
        }
    }

    private boolean hasListener() {
        return syncCallback != null || adListener != null || syncListener != null || resultCallback != null;
    }

    /** One request of a pass: the reply is handed to onReply, then onDone runs; a failure ends the pass. */
    abstract class Step<T> extends BaseRetrofitCallback<T> {
        /**
         * Each step reports errors against the outer manager's context and app, with no progress
         * dialog.
         */
        Step() {
            super(context, app, null);
        }

        @Override
        protected void onRequestSuccess(T data) {
            onReply(data);
        }

        @Override
        protected void onRequestFinished() {
            onDone();
        }

        @Override
        public void onError(Throwable e) {
            // The base class reports the error, then failSync ends the pass as failed.
            super.onError(e);
            failSync();
        }

        /**
         * onReply stores the reply and onDone carries on; Fetch supplies onDone itself.
         */
        abstract void onReply(T data);

        abstract void onDone();
    }

    // ---- the lists the screens read (airlines, airports, checklist, deals, tips, help, ...) ----

    /** What the "all" pass fetches after the profiles, before the trips. */
    static final String[] CONTENT = {"airline", "airport", "user_checklist", "deal", "ad_category",
            "tips", "help", "terms", "emergency", "documentbox", "currency", "country", "currency_rates", "credit",
            "restriction_requirement", "sherpa_custom", "travel_advice_demo"};

    /** Set when a fetch failed; a pass of fetches alone then ends as failed. */
    boolean fetchFailed = false;

    /** Fetches kinds[i] and the kinds after it, then runs next; with no next the pass is over. */
    void fetchAll(final String[] kinds, final int i, final Runnable next) {
        // Each fetch's completion calls this again with i + 1, so the kinds are fetched one after
        // another in array order. Example: for {"deal", "ad_category"} with no next, i = 0 fetches
        // deals and i = 1 ad categories. At i = 2 the end is reached: failSync runs if either
        // fetch failed, finishSync otherwise.
        if (i < kinds.length) {
            fetch(kinds[i], new Runnable() {
                @Override
                public void run() {
                    fetchAll(kinds, i + 1, next);
                }
            });
        } else if (next != null) {
            next.run();
        } else if (fetchFailed) {
            failSync();
        } else {
            finishSync();
        }
    }

    /** One fetch: onReply stores the reply, then next runs; a failure is noted and next runs too. */
    abstract class Fetch<T> extends Step<T> {
        final Runnable next;

        /**
         * next must not be null, since both onDone and onError call it.
         */
        Fetch(Runnable next) {
            this.next = next;
        }

        @Override
        void onDone() {
            next.run();
        }

        /**
         * Does not call the base class, so a failed list shows the user no error. The failure is
         * logged, recorded in fetchFailed and passed over, so one list cannot stop the others.
         */
        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "fetch", e);
            fetchFailed = true;
            next.run();
        }
    }

    /** The reply is stored off the main thread: the airport list alone holds thousands of rows. */
    <T> void request(Observable<T> call, Fetch<T> fetch) {
        // Both the subscription and the reply run on the io scheduler, so onReply's database
        // writes stay off the main thread.
        call.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(fetch);
    }

    /** Fetches one kind of list and stores it in the table its screens read. */
    void fetch(String kind, Runnable next) {
        // An unknown kind, or a documentbox fetch without a primary profile, goes straight on to
        // next with nothing fetched.
        switch (kind) {
            case "airline":
                request(networkService.getAirline(JSON), new Fetch<AirlineResponse>(next) {
                    @Override
                    void onReply(AirlineResponse r) {
                        // Airlines, like most kinds below, replace their whole table through
                        // replace.
                        replace(daoSession.getAirlinesDao(), r.data);
                    }
                });
                break;
            case "airport":
                request(networkService.getAirportList(JSON), new Fetch<AirportResponse>(next) {
                    @Override
                    void onReply(AirportResponse r) {
                        replace(daoSession.getAirportDao(), r.data);
                    }
                });
                break;
            case "user_checklist":
                request(networkService.getUserChecklist(), new Fetch<JsonElement>(next) {
                    @Override
                    void onReply(JsonElement r) {
                        // The checklist is read from the reply's "data" member; a reply that is
                        // not a JSON object stores nothing.
                        saveUserChecklist(r.isJsonObject() ? r.getAsJsonObject().get("data") : null);
                    }
                });
                break;
            case "deal":
                // The deals are requested with the platform name and the device's time zone id.
                request(networkService.getDealList("android", TimeZone.getDefault().getID()), new Fetch<DealsResponse>(next) {
                    @Override
                    void onReply(DealsResponse r) {
                        saveDeals(r.data);
                    }
                });
                break;
            case "ad_category":
                request(networkService.getAdCategoryList(), new Fetch<AdCategoryResponse>(next) {
                    @Override
                    void onReply(AdCategoryResponse r) {
                        saveAdCategories(r.data);
                    }
                });
                break;
            case "tips":
                request(networkService.getTips(), new Fetch<TipsResponse>(next) {
                    @Override
                    void onReply(TipsResponse r) {
                        saveTips(r.data);
                    }
                });
                break;
            case "help":
                // The help list is fetched in the app's current language, so a pass after a
                // language change replaces it in the new one.
                request(networkService.getHelpList("no-cache", LocaleUtils.getLanguageCode(context)), new Fetch<FaqResponse>(next) {
                    @Override
                    void onReply(FaqResponse r) {
                        saveHelp(r.data);
                    }
                });
                break;
            case "terms":
                request(networkService.getTermsAndConds(), new Fetch<TermsResponse>(next) {
                    @Override
                    void onReply(TermsResponse r) {
                        // The terms come as one object that becomes the table's only row; a reply
                        // without it leaves the stored terms.
                        if (r.data != null) replace(daoSession.getTncDao(), Collections.singletonList(r.data));
                    }
                });
                break;
            case "emergency":
                request(networkService.getEmergencyServices(), new Fetch<EmergencyServiceResponse>(next) {
                    @Override
                    void onReply(EmergencyServiceResponse r) {
                        replace(daoSession.getEmergencyServiceNumberDao(), r.data);
                    }
                });
                break;
            case "documentbox":
                // The box belongs to a profile, so it is skipped until a primary profile is
                // stored.
                String profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();
                if (profileIdServer == null || profileIdServer.isEmpty()) {
                    next.run();
                    break;
                }
                // The service returns another reactive type here, turned into an Observable so
                // that request can take it.
                request(networkService.getDocumenBoxList(profileIdServer).toObservable(), new Fetch<DocumentBoxResponse>(next) {
                    @Override
                    void onReply(DocumentBoxResponse r) {
                        saveDocuments(r.data);
                    }
                });
                break;
            case "currency":
                request(networkService.getCurrencies(JSON), new Fetch<Currencies>(next) {
                    @Override
                    void onReply(Currencies r) {
                        replace(daoSession.getCurrencyCodeDao(), r.data);
                    }
                });
                break;
            case "country":
                request(networkService.getCountryList(JSON), new Fetch<CountryResponse>(next) {
                    @Override
                    void onReply(CountryResponse r) {
                        // The countries replace the table first; then the server's last_updated is
                        // kept in AppPrefs.
                        replace(daoSession.getCountryDao(), r.data.countries);
                        AppPrefs.setCountryLastUpdate(r.data.last_updated);
                    }
                });
                break;
            case "currency_rates":
                request(networkService.getCurrencyRates(JSON), new Fetch<CurrencyRatesResponse>(next) {
                    @Override
                    void onReply(CurrencyRatesResponse r) {
                        replace(daoSession.getCurrencyRatesDao(), r.data);
                        // The stamp is the device's time of storing, not a time from the server.
                        AppPrefs.setCurrencyRatesLastUpdate(DateUtil.getCurrentUnixTime());
                    }
                });
                break;
            case "credit":
                // The primary profile's server id is read as it stands now; it may be empty when
                // no profile is stored.
                request(networkService.getCredit(JSON, "no-cache", AppPrefs.getPrimaryProfile().getIdServer()), new Fetch<CreditResponse>(next) {
                    @Override
                    void onReply(CreditResponse r) {
                        saveCredits(r.data);
                    }
                });
                break;
            case "restriction_requirement":
                request(networkService.getTravelRestrictionReq(AppPrefs.getPrimaryProfile().getIdServer()), new Fetch<TravelRestReqResponse>(next) {
                    @Override
                    void onReply(TravelRestReqResponse r) {
                        replace(daoSession.getTravelRestrictionReqDao(), r.data);
                    }
                });
                break;
            case "sherpa_custom":
                // Only requirements changed since the stored stamp are requested. The stamp moves
                // to now after they are stored, and resetSyncTimestamps sets it back to 0 for a
                // full fetch.
                request(networkService.getSherpaCustom(AppPrefs.getPrimaryProfile().getIdServer(), AppPrefs.getLastUpdatedCustomSherpaReq()), new Fetch<SherpaCustomResponse>(next) {
                    @Override
                    void onReply(SherpaCustomResponse r) {
                        saveSherpaCustom(r.data);
                        AppPrefs.setLastUpdatedCustomSherpaReq(DateUtil.getCurrentUnixTime());
                    }
                });
                break;
            case "travel_advice_demo":
                request(networkService.getTravelAdviceDemo(AppPrefs.getPrimaryProfile().getIdServer()), new Fetch<TravelAdviceDemoResponse>(next) {
                    @Override
                    void onReply(TravelAdviceDemoResponse r) {
                        // A reply without data keeps the stored demo.
                        if (r.data != null) AppPrefs.setTravAdvDemo(r.data);
                    }
                });
                break;
            case "notification":
                // Alerts go through their own method, which merges them by id instead of replacing
                // the table.
                fetchNotifications(next);
                break;
            default:
                next.run();
                break;
        }
    }

    /**
     * The rows in place of all the table's rows, in one transaction so that a screen reading the
     * table meanwhile never finds it empty; a reply without its list leaves the table as it is.
     */
    static <E> void replace(final AbstractDao<E, Long> dao, final List<E> rows) {
        // A null list and an empty list differ: null keeps the table as it is, while an empty list
        // empties it.
        if (rows == null) return;
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                dao.insertOrReplaceInTx(rows);
            }
        });
    }

    /**
     * Custom requirements changed since the last fetch, each in place of the stored one of its name
     * and countries: the country lists and requirements as JSON text, the dates in seconds as the
     * checks' dates are.
     */
    void saveSherpaCustom(List<SherpaCustom> customs) {
        if (customs == null) return;
        Gson gson = new Gson();
        for (SherpaCustom c : customs) {
            // The three lists are serialized to JSON text that is also the key compared below. A
            // requirement therefore matches its stored copy only when its lists come in the same
            // order.
            String origin = gson.toJson(c.origin_country_codes), destination = gson.toJson(c.destination_country_codes);
            daoSession.getSherpaReqCustomDao().queryBuilder().where(SherpaReqCustomDao.Properties.Name.eq(c.name),
                    SherpaReqCustomDao.Properties.Origin_country_codes.eq(origin), SherpaReqCustomDao.Properties.Destination_country_codes.eq(destination))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // A null key lets the database assign the row a new id.
            daoSession.getSherpaReqCustomDao().insert(new SherpaReqCustom(null, c.name, new Date(c.start_date), new Date(c.end_date), origin, destination,
                    gson.toJson(c.requirements), gson.toJson(c.de_requirements), gson.toJson(c.fr_requirements), gson.toJson(c.it_requirements), gson.toJson(c.es_requirements)));
        }
    }

    /** The checklist arrives as name: value; the value goes to the column of its type. */
    void saveUserChecklist(JsonElement data) {
        if (data == null || !data.isJsonObject()) return;
        List<UserChecklist> rows = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
            // Objects, arrays and JSON null are not primitives and are left out, so their names
            // drop out of the table.
            if (!e.getValue().isJsonPrimitive()) continue;
            JsonPrimitive v = e.getValue().getAsJsonPrimitive();
            // Exactly one of the three value columns is filled. Example: {"a": true, "b": 3, "c":
            // "x"} gives rows (a, true, null, null), (b, null, 3, null) and (c, null, null, "x").
            rows.add(new UserChecklist(null, e.getKey(), v.isBoolean() ? v.getAsBoolean() : null,
                    v.isNumber() ? v.getAsInt() : null, v.isString() ? v.getAsString() : null));
        }
        // An empty data object empties the table.
        replace(daoSession.getUserChecklistDao(), rows);
    }

    /** Each deal keeps when it was last shown; its logo is then downloaded (DealLogoCallback). */
    void saveDeals(List<DealsResponse.Deal> deals) {
        if (deals == null) return;
        List<Deals> rows = new ArrayList<>();
        for (DealsResponse.Deal g : deals) {
            // The stored deal with the same server id lends its last-shown date; a new deal gets
            // new Date(0), the epoch.
            Deals old = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(g.id)).limit(1).unique();
            rows.add(new Deals(null, g.client_name, g.introduction, g.category_priority, g.client_id, g.id,
                    g.redirection_type, g.display_popup, g.ref_id, g.track_id, old != null ? old.getLast_shown() : new Date(0),
                    g.priority, g.category, g.header, g.logo, g.url, g.affiliate));
        }
        // The logos are downloaded only after the rows are stored, because each download's
        // listener updates its stored row.
        replace(daoSession.getDealsDao(), rows);
        for (Deals deal : rows) {
            // Each logo's file is named after the deal's server id, so repeated passes use the
            // same path for the same deal.
            download(deal.getLogo(), new DealLogoCallback(context, app, null, imagePath("deal_" + deal.getId_server(), deal.getLogo()), deal));
        }
    }

    void saveAdCategories(List<AdCategory> categories) {
        // replace ignores a null list, so the null check below only guards the loop.
        replace(daoSession.getAdCategoryDao(), categories);
        if (categories == null) return;
        for (AdCategory category : categories) {
            // Icons are named after the category's key.
            download(category.getApp_icon_url(), new AdIconCallback(context, app, null, imagePath("category_" + category.getKey(), category.getApp_icon_url()), category));
        }
    }

    /** Where a deal's picture is kept on the device. */
    String imagePath(String name, String url) {
        // Deal logos and ad-category icons share a "deals" folder under the app directory. The
        // file name is the given name plus the extension FileUtils.getExtensionNoQuery takes from
        // the URL.
        return new File(new File(FileUtils.getAppDir(context), "deals"), name + FileUtils.getExtensionNoQuery(url)).getPath();
    }

    /** Downloads a picture the server links to; a local one or none is left as it is. */
    void download(String url, ErrorToastCallback<ResponseBody> callback) {
        if (FileUtils.isBlank(url) || FileUtils.isLocalPath(url)) return;
        // The download and its callback both run on the io scheduler; the callback's errors are
        // only logged.
        networkService.downloadFileWithDynamicUrlAsync(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(callback);
    }

    void saveTips(List<TipsResponse.Tip> tips) {
        if (tips == null) return;
        List<Tips> rows = new ArrayList<>();
        for (TipsResponse.Tip g : tips) {
            // Each tip's links are kept as JSON text; the table is then replaced as a whole.
            rows.add(new Tips(null, new Date(g.created_at), new Date(g.updated_at), new Gson().toJson(g.links), g.title, g.description));
        }
        replace(daoSession.getTipsDao(), rows);
    }

    /** The categories, and each question under the id of its category. */
    void saveHelp(List<FaqResponse.Category> categories) {
        if (categories == null) return;
        List<CategoryFaq> rows = new ArrayList<>();
        List<Faq> faqs = new ArrayList<>();
        for (FaqResponse.Category g : categories) {
            // A category row holds its priority and server id; its questions point back at that
            // server id.
            rows.add(new CategoryFaq(null, g.priority, g.id));
            if (g.faqs == null) continue;
            for (Faq faq : g.faqs) {
                // The id is cleared so that each question is inserted as a new row after the table
                // is emptied, whatever id it arrived with.
                faq.setId(null);
                faq.setCategory_id(g.id);
                faqs.add(faq);
            }
        }
        // Categories and questions are replaced in two separate transactions.
        replace(daoSession.getCategoryFaqDao(), rows);
        replace(daoSession.getFaqDao(), faqs);
    }

    /**
     * Each document by its server id (a known one keeps its copy on the device); documents gone
     * from the server go from the box.
     */
    void saveDocuments(List<DocumentBoxResponse.Document> documents) {
        if (documents == null) return;
        List<String> ids = new ArrayList<>();
        for (DocumentBoxResponse.Document g : documents) {
            ids.add(g.id);
            DocumentBox row = daoSession.getDocumentBoxDao().queryBuilder().where(DocumentBoxDao.Properties.Id_server.eq(g.id)).limit(1).unique();
            // A new document starts with is_sync false; a stored one keeps its is_sync and every
            // field not set below.
            if (row == null) {
                row = new DocumentBox();
                row.setIs_sync(false);
            }
            row.setId_server(g.id);
            row.setTitle(g.title);
            row.setCategory(g.category);
            row.setUrl(g.url);
            row.setFile_type(g.file_type);
            row.setIs_processed(g.is_processed);
            row.setIs_attached(g.is_attached);
            row.setIs_accessed(g.is_accessed);
            row.setCreated_at_new(new Date(g.created_at));
            row.setLast_updated(g.last_updated);
            row.setLast_updated_new(new Date(g.last_updated));
            // insertOrReplace overwrites a stored row through its key and gives a new row a key.
            daoSession.getDocumentBoxDao().insertOrReplace(row);
        }
        // Runs after all the saves, so the id list is complete. Rows without a server id are kept;
        // an empty reply list removes every row that has one.
        for (DocumentBox row : daoSession.getDocumentBoxDao().loadAll()) {
            if (row.getId_server() != null && !ids.contains(row.getId_server())) daoSession.getDocumentBoxDao().delete(row);
        }
    }

    /**
     * The account's alerts: those stored go with when each was last updated; the reply's new and
     * changed ones are stored, its deleted ones removed.
     */
    void fetchNotifications(Runnable next) {

        GNotif notif = new GNotif();
        List<GNotif> tempNotifList = new ArrayList<>();
        List<Notifications> notifList = daoSession.getNotificationsDao().loadAll();

        if (daoSession.getNotificationsDao().loadAll().size() > 0) {
            //get All Notification Data
            GNotif notifData = null;
            // Each stored alert goes out with its server id and its last update in milliseconds,
            // from getTime.
            for (final Notifications l : notifList) {
                notifData = new GNotif();
                notifData.setId(l.getId_server());
                notifData.setLast_updated(l.getLast_updated_new().getTime());
                tempNotifList.add(notifData);
            }
        } else {
            // With no alert stored, the list holds one new, unfilled GNotif.
            tempNotifList.add(notif);
        }

        GNotifications gNotifications = new GNotifications();
        gNotifications.setNotifications(tempNotifList);

        // on the main thread, where the start's listener goes on (SplashScreen.syncAllData)
        networkService.postNotificationList("application/json", gNotifications).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Fetch<NotificationResponse>(next) {
            @Override
            void onReply(NotificationResponse response) {
                List<GNotificationMessage> listNotifMessage = new ArrayList<>();
                List<GNotification> tempListSyncNotif = new ArrayList<>();
                List<Notifications> listNotifSync = new ArrayList<>();

                listNotifSync.clear();
                listNotifMessage.clear();
                tempListSyncNotif.clear();

                GNotificationResponse notifResponse = response.data;
                List<GNotification> syncNotif = notifResponse.sync_notifications;
                List<String> deletedNotif = notifResponse.deleted_notifications;

                // Alerts arrive in groups, and each group's header is copied onto every alert in
                // it.
                for (GNotification l : syncNotif) {
                    for (GNotificationMessage notifData : l.notification) {

                        // A stored alert with the same server id is updated in place, so its local
                        // key and any column not set here stay.
                        Notifications notifSync = daoSession.getNotificationsDao().queryBuilder()
                                .where(NotificationsDao.Properties.Id_server.eq(notifData.id)).limit(1).unique();
                        if (notifSync == null) {
                            notifSync = new Notifications();
                        }

                        notifSync.setId_server(notifData.id);

                        notifSync.setHeader(l.header);
                        notifSync.setTitle(notifData.title);
                        notifSync.setMessage(notifData.message);
                        notifSync.setTrip_id_server(notifData.trip_id);
                        notifSync.setTrip_item_id_server(notifData.trip_item_id);
                        notifSync.setType(notifData.type);
                        notifSync.setUrl(notifData.url);
                        // The data member is stored as the text of its JSON object.
                        notifSync.setData(notifData.data.getAsJsonObject().toString());
                        notifSync.setMessage_date((int) notifData.message_date);
                        notifSync.setMessage_date_new(new Date(notifData.message_date));
                        notifSync.setIs_read(notifData.is_read);
                        // One unread alert is enough to set the red-dot accessed flag back to
                        // false; read alerts never set it to true.
                        if (notifData.is_read.equals(false)) {
                            AppPrefs.setBurgerNotificationsRedDotIsAccessed(false);
                        }
                        // Like the message date, the last update is kept twice: as an int column
                        // and as a Date.
                        notifSync.setLast_updated((int) notifData.last_updated);
                        notifSync.setLast_updated_new(new Date(notifData.last_updated));

                        //add update data
                        listNotifSync.add(notifSync);
                    }

                }
                //delete Notification Data
                for (String l : deletedNotif) {
                    // Deletes run before the saves below, so an id listed both as changed and as
                    // deleted ends up stored.
                    if (l != null) {
                        Notifications notiData = daoSession.getNotificationsDao().queryBuilder().where(NotificationsDao.Properties.Id_server.eq(l)).limit(1).unique();
                        if (notiData != null) {
                            daoSession.getNotificationsDao().delete(notiData);
                        }
                    }

                }
                //save Notification Data
                daoSession.getNotificationsDao().insertOrReplaceInTx(listNotifSync);
            }
        });

    }

    /** The credits and the features the account's packages unlock, in place of the stored ones. */
    void saveCredits(CreditResponse.CreditData data) {
        // Credits and features each replace their own table, so an empty list from the server
        // empties it.
        List<Credit> credits = new ArrayList<>();
        // The local key is left null for the database to assign.
        for (GCredit c : data.credits.data) credits.add(new Credit(null, c.category, c.total, c.used, c.active, c.show_counter));
        replace(daoSession.getCreditDao(), credits);
        List<Features> features = new ArrayList<>();
        for (GFeatures f : data.features.data) features.add(new Features(null, f.name, f.uuid, f.category, f.quantity));
        replace(daoSession.getFeaturesDao(), features);
    }

    // ---- storing what the server sent ----

    /**
     * Stores one profile by its server id (a known one is updated) with its address, documents,
     * cards and contacts. The primary profile becomes AppPrefs' primary profile.
     */
    long saveProfile(GProfile g) {
        // Matched by server id; a profile seen for the first time gets a new row.
        Profile p = daoSession.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id_server.eq(g.id)).limit(1).unique();
        if (p == null) p = new Profile();
        p.setId_server(g.id);
        // A profile without a mobile id gets AppPrefs' unique uid.
        p.setMobile_id(g.mobile_id != null ? g.mobile_id : AppPrefs.getUniqueUid());
        p.setProfile_name(g.profile_name);
        p.setTitle(g.title);
        p.setFirst_name(g.first_name);
        p.setLast_name(g.last_name);
        p.setPhoto(g.photo);
        p.setMarital(g.marital);
        p.setOccupation(g.occupation);
        p.setMobile_number(g.mobile_number);
        p.setIp_country(g.ip_country);
        p.setInternal_email(g.internal_email);
        p.setEmail_provider(g.email_provider);
        p.setDate_of_birth((int) g.date_of_birth);
        p.setDate_of_birth_new(new Date(g.date_of_birth));
        // Stored encrypted, as the start's profile save stores them and the pages read them.
        try {
            p.setGender(Crypto.encrypt(g.gender));
            p.setResidence_country(Crypto.encrypt(g.residence_country));
            p.setResidence_country_code(Crypto.encrypt(g.residence_country_code));
            p.setCountry_of_birth(Crypto.encrypt(g.country_of_birth));
            p.setCountry_of_birth_code(Crypto.encrypt(g.country_of_birth_code));
            p.setNationality(Crypto.encrypt(g.nationality));
            p.setNationality_country_code(Crypto.encrypt(g.nationality_country_code));
            // A zero date of birth is encrypted as the fixed text "11111"; pdm below gets the same
            // value.
            p.setDate_of_birth_e(Crypto.encrypt(g.date_of_birth == 0 ? "11111" : g.date_of_birth + ""));
        } catch (Exception e) {
            // An exception stops the remaining encryptions, so those fields keep what the row held
            // before (null for a new row), while the rest of the profile is still saved.
            Log.e(TAG, "encrypted details", e);
        }
        p.setPrimary(g.primary);
        p.setHas_show_rating(g.has_show_rating);
        p.setHas_landing_tutorial(g.has_landing_tutorial);
        p.setHas_emergency_tutorial(g.has_emergency_tutorial);
        p.setHas_checkin_tutorial(g.has_checkin_tutorial);
        p.setHas_travel_advice_form_tutorial(g.has_travel_advice_form_tutorial);
        p.setHas_interactive_map_tutorial(g.has_interactive_map_tutorial);
        p.setHas_qr_trip_tutorial(g.has_qr_trip_tutorial);
        p.setHas_qr_trip_item_tutorial(g.has_qr_trip_item_tutorial);
        p.setHas_share_trip_tutorial(g.has_share_trip_tutorial);
        p.setHas_share_trip_item_tutorial(g.has_share_trip_item_tutorial);
        p.setHas_email_preference_tutorial(g.has_email_preference_tutorial);
        p.setHas_route_planner_tutorial(g.has_route_planner_tutorial);
        p.setAuto_import_mailbox(g.auto_import_mailbox);
        p.setFully_vaccinated(g.fully_vaccinated);
        p.setRegistered_at(new Date(g.registered_at));
        p.setFirst_travel_at(new Date(g.first_travel_at));
        p.setSync(true);
        // insertOrReplace returns the row id, which the primary-profile prefs and every part saved
        // below are keyed on.
        long id = daoSession.getProfileDao().insertOrReplace(p);
        if (g.primary) {
            // AppPrefs learns both the local id and the server id; tripPass and several fetches
            // read the server id from there.
            AppPrefs.setPrimaryProfile(id, g.id);
            // The primary profile's details are the defaults the pages fill in, as the start copies them.
            ProfileDefaultModel pdm = new ProfileDefaultModel();
            pdm.setProfile_id(id);
            pdm.setFirst_name(g.first_name);
            pdm.setLast_name(g.last_name);
            pdm.setGender(g.gender);
            pdm.setDate_of_birth(g.date_of_birth == 0 ? 11111 : g.date_of_birth);
            pdm.setCountry_of_birth(g.country_of_birth);
            pdm.setCountry_of_birth_code(g.country_of_birth_code);
            pdm.setNationality(g.nationality);
            pdm.setNationality_country_code(g.nationality_country_code);
            pdm.setResidence_country(g.residence_country);
            pdm.setResidence_country_code(g.residence_country_code);
            pdm.setMobile_number(g.mobile_number);
            try { GuestHelper.replaceProfileDefault(pdm); } catch (Exception e) { Log.e(TAG, "profile defaults", e); }
        }

        // Each part is stored on its own, so one that fails leaves the others stored.
        try { GuestHelper.saveAddress(id, g.address); } catch (Exception e) { Log.e(TAG, "address", e); }
        try { GuestHelper.savePassports(context, id, g.passport, g); } catch (Exception e) { Log.e(TAG, "passports", e); }
        try { GuestHelper.saveVisas(context, id, g.visa); } catch (Exception e) { Log.e(TAG, "visas", e); }
        try { GuestHelper.saveIdentifications(context, id, g.identification, g); } catch (Exception e) { Log.e(TAG, "identifications", e); }
        try { GuestHelper.saveCards(context, id, g.card); } catch (Exception e) { Log.e(TAG, "cards", e); }
        try { GuestHelper.saveBankAccounts(id, g.bank); } catch (Exception e) { Log.e(TAG, "banks", e); }
        try { GuestHelper.saveOnlineBanks(id, g.online_bank); } catch (Exception e) { Log.e(TAG, "online banks", e); }
        try { GuestHelper.saveInsurances(context, id, g.insurance); } catch (Exception e) { Log.e(TAG, "insurances", e); }
        try { GuestHelper.saveLuggage(context, id, g.luggage); } catch (Exception e) { Log.e(TAG, "luggage", e); }
        try { GuestHelper.saveRewardProgrammes(context, id, g.reward_programmes); } catch (Exception e) { Log.e(TAG, "rewards", e); }
        try { GuestHelper.saveImportantContacts(id, g.important_contact); } catch (Exception e) { Log.e(TAG, "contacts", e); }
        try { GuestHelper.saveSecondaryEmails(id, g.secondary_email, g.sec_email_request); } catch (Exception e) { Log.e(TAG, "emails", e); }
        try { GuestHelper.saveSignatures(id, g.signature); } catch (Exception e) { Log.e(TAG, "signatures", e); }
        // Only the primary profile's manager e-mail is saved, and only when the server sent one.
        if (g.primary && g.manager_email != null) {
            GuestHelper.saveManagerEmail(g.manager_email);
        }
        return id;
    }

    /** Stores every trip of the reply with its items (see saveTrip). */
    void parseTripArray(TripArrayResponse response, String profileIdServer) {
        if (response == null || response.data == null) return;
        // One helper collects the typed rows of all the trips and writes them in a single
        // saveAllLists call after the last trip.
        TripSyncHelper helper = new TripSyncHelper(context);
        for (TripDataResponse trip : response.data) {
            saveTrip(trip, profileIdServer, helper);
        }
        helper.saveAllLists();
    }

    /**
     * Stores one trip with its own helper, written at the end; singleTripPass and
     * startSingleTripParse come here.
     */
    void parseSingleTrip(TripSingleResponse response, String profileIdServer) {
        if (response == null || response.data == null) return;
        TripSyncHelper helper = new TripSyncHelper(context);
        saveTrip(response.data, profileIdServer, helper);
        helper.saveAllLists();
    }

    /**
     * Stores the trip by its server id (a known one is updated) and puts its items in place of the
     * ones stored before: one TripItems row each, the time line's entry, and the row of its type
     * through the helper's savers (written by saveAllLists).
     */
    void saveTrip(TripDataResponse trip, String profileIdServer, TripSyncHelper helper) {
        // The trip is tied to the local profile with this server id, or to the primary profile's
        // local id when that profile is not stored.
        Profile profile = daoSession.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id_server.eq(profileIdServer)).limit(1).unique();
        // A stored trip is updated in place and keeps its local key.
        TripsData data = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(trip.getTrip_id())).limit(1).unique();
        if (data == null) data = new TripsData();
        data.setId_server(trip.getTrip_id());
        data.setMobile_id(trip.getMobile_id());
        data.setProfile_id(profile != null ? profile.getId() : AppPrefs.getPrimaryProfile().getProfileId());
        data.setTrip_title(trip.getTrip_title());
        data.setTrip_route(trip.getTrip_route());
        // A non-empty custom image takes precedence over the trip's default image.
        data.setImg_url(trip.getTrip_custom_image() != null && !trip.getTrip_custom_image().isEmpty() ? trip.getTrip_custom_image() : trip.getTrip_image());
        // A missing date or update stamp becomes 0, and each is stored both as an int and as a
        // Date.
        long start = trip.getTrip_start_date() != null ? trip.getTrip_start_date() : 0;
        long end = trip.getTrip_end_date() != null ? trip.getTrip_end_date() : 0;
        long updated = trip.getLast_updated() != null ? trip.getLast_updated() : 0;
        data.setTrip_start_date((int) start);
        data.setTrip_start_date_new(new Date(start));
        data.setTrip_end_date((int) end);
        data.setTrip_end_date_new(new Date(end));
        data.setLast_updated((int) updated);
        data.setLast_updated_new(new Date(updated));
        data.setIs_demo(trip.getDemo());
        data.setHas_check_tips(trip.getHas_check_tips());
        data.setIs_pinned(trip.getPinned());
        data.setSync(true);
        // The returned row id becomes each item's trip_id.
        long tripId = daoSession.getTripsDataDao().insertOrReplace(data);

        List<TripItems> old = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getTrip_id())).list();
        // Every stored item of this trip is deleted before the reply's items are written, so items
        // the server dropped disappear; a trip with no item list ends up with no items.
        daoSession.getTripItemsDao().deleteInTx(old);
        if (trip.getTrip_items() == null) return;
        for (TripItem item : trip.getTrip_items()) {
            try {
                saveTripItem(item, tripId, trip.getTrip_id(), helper);
            } catch (Exception e) {
                // one item the savers cannot read does not keep the others out
                Log.e(TAG, "trip item " + item.id, e);
            }
        }
    }

    /** The TripItems row of one server item, then the row of its type. */
    void saveTripItem(TripItem item, long tripId, String tripIdServer, TripSyncHelper helper) {
        // The type name is upper-cased in the root locale, so the match does not depend on the
        // device's language; a null type is looked up as the empty string.
        ItemType type = ItemType.getItemType(item.type == null ? "" : item.type.toUpperCase(Locale.ROOT));
        Long[] times = itemTimes(item, type);
        long start = localSeconds(times[0], times[1]);
        long end = localSeconds(times[2], times[3]);
        // A zone that is null or the text "null" falls back to UTC, whose offset is 0, so the UTC
        // times then equal the local ones.
        String tzStart = item.tz_start != null && !item.tz_start.equals("null") ? item.tz_start : "UTC";
        String tzEnd = item.tz_end != null && !item.tz_end.equals("null") ? item.tz_end : "UTC";
        // The zone's offset in milliseconds at that moment is cut down to seconds and taken off
        // the local time. Example: start 1,700,000,000 in a zone 9 hours ahead of UTC (offset
        // 32,400,000 ms) gives 1,700,000,000 - 32,400 = 1,699,967,600.
        long utcStart = start - TimeZone.getTimeZone(tzStart).getOffset(start * 1000L) / 1000;
        long utcEnd = end - TimeZone.getTimeZone(tzEnd).getOffset(end * 1000L) / 1000;

        // Always a new row, since saveTrip deleted this trip's stored items just before.
        TripItems row = new TripItems();
        // An item without a mobile id gets AppPrefs' unique uid.
        row.setMobile_id(item.mobile_id != null ? item.mobile_id : AppPrefs.getUniqueUid());
        row.setId_server(item.id);
        row.setTripItemId(item.id);
        row.setTrip_id(tripId);
        row.setTrip_id_server(tripIdServer);
        row.setTripItemType(type.toString());
        row.setIs_original(true);
        row.setStart_datetime((int) start);
        row.setStart_datetime_new(new Date(start));
        row.setEnd_datetime((int) end);
        row.setEnd_datetime_new(new Date(end));
        row.setUtc_start_date((int) utcStart);
        row.setUtc_start_date_new(new Date(utcStart));
        // The UTC date and time columns hold the same value.
        row.setUtc_start_time((int) utcStart);
        row.setUtc_start_time_new(new Date(utcStart));
        row.setUtc_end_date((int) utcEnd);
        row.setUtc_end_date_new(new Date(utcEnd));
        row.setUtc_end_time((int) utcEnd);
        row.setUtc_end_time_new(new Date(utcEnd));
        row.setItem_tz_start_string(tzStart);
        row.setItem_tz_end_string(tzEnd);
        // The server's offsets are set only when it sent them; otherwise these columns are left
        // unset.
        if (item.tz_offset_start != null) row.setTz_offset_start(item.tz_offset_start.intValue());
        if (item.tz_offset_end != null) row.setTz_offset_end(item.tz_offset_end.intValue());
        row.setSync(true);
        daoSession.getTripItemsDao().insertOrReplace(row);

        // Types without a case here get only the TripItems row; the helper's typed rows are
        // written later by saveAllLists.
        switch (type) {
            case FLIGHT: helper.saveFlight(item); break;
            case HOTEL:
            case HOTEL_CI:
            case HOTEL_CO: helper.saveHotel(item); break;
            case RESTAURANT: helper.saveRestaurant(item); break;
            case LAND_TRANS: helper.saveLandTransfer(item); break;
            case POI: helper.savePoi(item); break;
            case APPOINTMENT: helper.saveMeeting(item); break;
            case CAR_RENTAL:
            case CAR_RENTAL_PICKUP:
            case CAR_RENTAL_DROPOFF: helper.saveCarRental(item); break;
            case TRAIN: helper.saveTrain(item); break;
            case CRUISE: helper.saveCruise(item); break;
            case EVENT: helper.saveEvent(item); break;
            case SPORT_EVENT: helper.saveSport(item); break;
            case HOMESTAY: helper.saveHomestay(item); break;
            case PARKING: helper.saveParking(item); break;
            default: break;
        }
    }

    /** Start date, start time, end date and end time of the item, from the fields of its type. */
    static Long[] itemTimes(TripItem i, ItemType type) {
        // Each type reads its own fields. Hotels send no times, so 0 is used for both. An unknown
        // type gets all zeros, which localSeconds reads the same as nulls.
        switch (type) {
            case FLIGHT: return new Long[]{i.flight_depature_date, i.flight_depature_time, i.flight_arrival_date, i.flight_arrival_time};
            case HOTEL:
            case HOTEL_CI:
            case HOTEL_CO: return new Long[]{i.hotel_checkin_date, 0L, i.hotel_checkout_date, 0L};
            case TRAIN: return new Long[]{i.train_depature_date, i.train_depature_time, i.train_arrival_date, i.train_arrival_time};
            case CAR_RENTAL:
            case CAR_RENTAL_PICKUP:
            case CAR_RENTAL_DROPOFF: return new Long[]{i.carrental_pickup_date, i.carrental_pickup_time, i.carrental_dropoff_date, i.carrental_dropoff_time};
            case LAND_TRANS: return new Long[]{i.landtrans_pickup_date, i.landtrans_pickup_time, i.landtrans_dropoff_date, i.landtrans_dropoff_time};
            case APPOINTMENT: return new Long[]{i.meeting_start_date, i.meeting_start_time, i.meeting_end_date, i.meeting_end_time};
            case RESTAURANT: return new Long[]{i.rest_start_date, i.rest_start_time, i.rest_end_date, i.rest_end_time};
            case CRUISE: return new Long[]{i.cruise_depature_date, i.cruise_depature_time, i.cruise_arrival_date, i.cruise_arrival_time};
            case EVENT: return new Long[]{i.event_start_date, i.event_start_time, i.event_end_date, i.event_end_time};
            case SPORT_EVENT: return new Long[]{i.sport_start_date, i.sport_start_time, i.sport_end_date, i.sport_end_time};
            case PARKING: return new Long[]{i.parking_start_date, i.parking_start_time, i.parking_end_date, i.parking_end_time};
            case HOMESTAY: return new Long[]{i.homestay_checkin_date, i.homestay_checkin_time, i.homestay_checkout_date, i.homestay_checkout_time};
            case POI: return new Long[]{i.tipoi_start_date, i.tipoi_start_time, i.tipoi_end_date, i.tipoi_end_time};
            default: return new Long[]{0L, 0L, 0L, 0L};
        }
    }

    /** The local date and time as one time in seconds, read the way the offline replay reads them. */
    static long localSeconds(Long date, Long time) {
        // A null date or time counts as 0. The two are formatted by DateUtil, joined with a space
        // and parsed back as one moment, so the result follows those helpers' formats.
        return DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(date != null ? date : 0L) + " " + DateUtil.formatTime(time != null ? time : 0L));
    }

    // ---- the steps after the trips (TripsLoadCallback) ----

    /** Asks for the travel risks of the countries of the trips still to come. */
    void fetchTravelRisks(List<String> countries) {
        // No countries means no request; TripsLoadCallback passes the future-trip list here.
        if (countries.isEmpty()) return;
        TravelRestrictionBody body = new TravelRestrictionBody();
        body.country_codes = countries;
        // The reply is stored when it arrives. Nothing waits for it, and its end does not touch
        // the pass.
        networkService.getTravelRiskListFirstLogin(AppPrefs.getPrimaryProfile().getIdServer(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<TravelRiskListResponse>(context, app, null) {
                    @Override
                    protected void onRequestSuccess(TravelRiskListResponse data) {
                        saveTravelRisks(data);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /** Asks for the entry restrictions of the countries the trips are in now. */
    void fetchRestrictionsFirstLogin(List<String> countries) {
        // Receives the current-trip list. As with the risks, nothing waits for this request.
        if (countries.isEmpty()) return;
        TravelRestrictionBody body = new TravelRestrictionBody();
        body.country_codes = countries;
        networkService.getTravelRestrictionListFirstLogin(AppPrefs.getPrimaryProfile().getIdServer(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<TravelRestrictionResponse>(context, app, null) {
                    @Override
                    protected void onRequestSuccess(TravelRestrictionResponse data) {
                        saveTravelRestrictions(data);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /** Stores the risks of the reply, where the trip pages read them. */
    void saveTravelRisks(TravelRiskListResponse reply) {
        // Rows with the same key are replaced and all others kept; the stamp moves to now even
        // when the reply had no data.
        if (reply.data != null) daoSession.getTravelRiskDao().insertOrReplaceInTx(reply.data);
        AppPrefs.setLastUpdatedTRisk(DateUtil.getCurrentUnixTime());
    }

    /** Stores the entry restrictions of the reply, where the trip pages read them. */
    void saveTravelRestrictions(TravelRestrictionResponse reply) {
        // Same as for the risks, with the restrictions' own stamp.
        if (reply.data != null) daoSession.getTravelRestrictionDao().insertOrReplaceInTx(reply.data);
        AppPrefs.setLastUpdatedTRest(DateUtil.getCurrentUnixTime());
    }

    /** The codes of the countries the account's checks and trips go to. */
    List<String> destinationCodes() {
        List<String> codes = new ArrayList<>();
        // Check destinations come first, then trip countries, with no code listed twice. A check's
        // arrival code may be an ISO3 code or a plain code; either one finds the Country row, and
        // that row's Code is what gets listed.
        for (TravelDocs doc : daoSession.getTravelDocsDao().loadAll()) {
            String code = doc.getCountry_arrival_code();
            if (code == null) continue;
            Country country = daoSession.getCountryDao().queryBuilder().whereOr(CountryDao.Properties.Iso3.eq(code),
                    CountryDao.Properties.Code.eq(code)).limit(1).unique();
            // An arrival code that no Country row matches is dropped.
            if (country != null && !codes.contains(country.getCode())) codes.add(country.getCode());
        }
        for (TripItems item : daoSession.getTripItemsDao().loadAll()) {
            Country country = TripHelper.getItemCountry(item);
            if (country != null && !codes.contains(country.getCode())) codes.add(country.getCode());
        }
        return codes;
    }

    /**
     * The entry restrictions, then the travel risks, of the countries the account's checks and
     * trips go to, changed since they were last stored (all of them while a country has none
     * stored); then next.
     */
    void syncRestrictionsAndRisks(final Runnable next) {
        final List<String> codes = destinationCodes();
        // With no destination there is nothing to request, and next runs at once.
        if (codes.isEmpty()) {
            next.run();
            return;
        }
        final TravelRestrictionBody body = new TravelRestrictionBody();
        body.country_codes = codes;
        final String profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        // These two requests go through NetworkManagerRx's timestamp instance, not the pass's
        // network service.
        final NetworkServiceRxTimestamp service = NetworkManagerRx.getTimestampInstance();
        // since is 0, a full fetch, when fewer restriction rows are stored for these codes than
        // there are codes; otherwise it is the last stamp. Example: codes [FR, DE] with one stored
        // row, for FR, give 1 < 2, so since is 0. After resetSyncTimestamps the stamp is 0 anyway.
        long since = daoSession.getTravelRestrictionDao().queryBuilder().where(TravelRestrictionDao.Properties.Country_code.in(codes)).count() < codes.size()
                ? 0 : AppPrefs.getLastUpdatedTRest();
        // Both requests are Fetch steps: a failure is logged and the chain goes on, so neither one
        // ends the pass.
        service.getTravelRestrictionListSync(profileIdServer, body, since)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Fetch<TravelRestrictionSyncResponse>(new Runnable() {
                    @Override
                    public void run() {
                        // The risk request starts only after the restriction reply is stored or
                        // has failed, and it works out its own since the same way from the risk
                        // rows.
                        long since = daoSession.getTravelRiskDao().queryBuilder().where(TravelRiskDao.Properties.Country_code.in(codes)).count() < codes.size()
                                ? 0 : AppPrefs.getLastUpdatedTRisk();
                        service.getTravelRiskListSync(profileIdServer, body, since)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Fetch<TravelRiskSyncResponse>(next) {
                                    @Override
                                    void onReply(TravelRiskSyncResponse reply) {
                                        saveTravelRisks(reply);
                                    }
                                });
                    }
                }) {
                    @Override
                    void onReply(TravelRestrictionSyncResponse reply) {
                        saveTravelRestrictions(reply);
                    }
                });
    }

    /**
     * The trip page's refresh when it holds no travel risk: the risks, then the restrictions, of
     * the countries of the account's trips.
     */
    void travelRiskPass() {
        final String profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        // Both requests are Steps, so a failure of either ends the pass through failSync.
        networkService.getTravelRiskList(profileIdServer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Step<TravelRiskListResponse>() {
                    @Override
                    void onReply(TravelRiskListResponse response) {
                        saveTravelRisks(response);
                    }

                    @Override
                    void onDone() {
                        // The restriction request starts from the risk step's onDone, after the
                        // risks were stored.
                        networkService.getTravelRestrictionList(profileIdServer)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Step<TravelRestrictionResponse>() {
                                    @Override
                                    void onReply(TravelRestrictionResponse response) {
                                        saveTravelRestrictions(response);
                                    }

                                    @Override
                                    void onDone() {
                                        // Ends the pass; runSyncWithPinCallback's callback hears
                                        // onSuccess from here.
                                        finishSync();
                                    }
                                });
                    }
                });
    }

    /** Fetches the account's expense reports and stores the one of this id by its server id. */
    void expensePass(final String expenseId) {
        // All of the account's reports are fetched; only the one whose server id equals expenseId
        // is stored.
        networkService.getExpense(JSON, "no-cache", AppPrefs.getPrimaryProfile().getIdServer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Step<ExpenseResponse>() {
                    @Override
                    void onReply(ExpenseResponse response) {
                        for (ExpenseResponse.Expense e : response.data.expense) {
                            // expenseId must not be null, since equals is called on it.
                            if (!expenseId.equals(e.id)) continue;
                            ExpenseAssistant old = daoSession.getExpenseAssistantDao().queryBuilder()
                                    .where(ExpenseAssistantDao.Properties.Id_server.eq(e.id)).limit(1).unique();
                            // A stored report keeps its local key and its local trip id; every
                            // other column comes from the reply.
                            daoSession.getExpenseAssistantDao().insertOrReplace(new ExpenseAssistant(old != null ? old.getId() : null,
                                    e.enddate, e.ref_number, e.status, e.reprocess_count, e.comment, e.quick_expense_file_count,
                                    new Date(e.date), new Date(e.last_updated), new Date(e.enddate), e.last_updated, e.trip_id,
                                    e.id, e.title, old != null ? old.getTrip_id() : null, e.is_submitted, e.date));
                        }
                    }

                    @Override
                    void onDone() {
                        finishSync();
                    }
                });
    }

    /** Fetches the currency rates and puts them in place of the stored ones. */
    void currencyRatesPass() {
        // A one-kind fetch with no next step, so the pass ends as failed when the fetch failed.
        fetchAll(new String[]{"currency_rates"}, 0, null);
    }

    /**
     * Syncs the pre-travel checks: the server's new and changed ones are stored, its deleted ones
     * removed; the callback hears how it went.
     */
    void syncTravelDocsSince(final SyncCallback callback) {
        TravelDocSync body = new TravelDocSync();
        body.traveldocs = new ArrayList<>();
        networkService.postTraveldocsSync(JSON, AppPrefs.getPrimaryProfile().getIdServer(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<TravelDocSyncResponse>(context, app, null) {
                    @Override
                    protected void onRequestSuccess(TravelDocSyncResponse data) {
                        // A reply without data stores nothing, and the callback still hears
                        // success from onRequestFinished.
                        if (data.data == null) return;
                        if (data.data.sync_traveldocs != null) {
                            for (TravelDoc doc : data.data.sync_traveldocs) saveTravelDoc(doc);
                        }
                        if (data.data.deleted_traveldocs != null) {
                            // Deleted checks are removed by server id in one delete statement.
                            daoSession.getTravelDocsDao().queryBuilder()
                                    .where(TravelDocsDao.Properties.Id_server.in(data.data.deleted_traveldocs))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                    }

                    @Override
                    protected void onRequestFinished() {
                        // In a trip pass this is TripsLoadedListener, which carries the pass on.
                        callback.onSuccess2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure();
                        // the trips are stored: the pass still ends
                        finishSync();
                    }
                });
    }

    /** Stores one check of the server by its id (a stored one is replaced); dates are Unix seconds. */
    void saveTravelDoc(TravelDoc doc) {
        TravelDocs row = daoSession.getTravelDocsDao().queryBuilder()
                .where(TravelDocsDao.Properties.Id_server.eq(doc.id)).limit(1).unique();
        if (row == null) row = new TravelDocs();
        // Every column below is overwritten from the reply; a stored check keeps only its local
        // key.
        row.setId_server(doc.id);
        row.setMobile_id(doc.mobile_id);
        row.setTrip_id(doc.trip_id);
        row.setGroup_id(doc.group_id);
        row.setTitle(doc.title);
        row.setStatus(doc.status);
        row.setLang(doc.lang);
        row.setPassport_id(doc.passport_id);
        row.setPassport_no(doc.passport_no);
        row.setPassport_issuing_country(doc.passport_issuing_country);
        row.setPassport_expiration((int) doc.passport_expiration);
        row.setPassport_expiration_new(new Date(doc.passport_expiration));
        row.setCountry_departure(doc.country_departure);
        row.setCountry_departure_code(doc.country_departure_code);
        row.setDeparture_region_code(doc.departure_region_code);
        row.setCountry_arrival(doc.country_arrival);
        row.setCountry_arrival_code(doc.country_arrival_code);
        row.setArrival_region_code(doc.arrival_region_code);
        row.setArrival_date((int) doc.arrival_date);
        row.setArrival_date_new(new Date(doc.arrival_date));
        row.setDeparture_date((int) doc.departure_date);
        row.setDeparture_date_new(new Date(doc.departure_date));
        row.setOrder_no(doc.order_no);
        JsonElement[] levels = {doc.level1_messages, doc.level2_messages, doc.level3_messages,
                doc.level4_messages, doc.level5_messages, doc.level6_messages, doc.requirements, doc.sherpa_requirements};
        String[] texts = new String[levels.length];
        // A missing or JSON-null field is stored as the text "[]", so none of these columns is
        // ever null.
        for (int i = 0; i < levels.length; i++) texts[i] = levels[i] == null || levels[i].isJsonNull() ? "[]" : levels[i].toString();
        row.setLevel1_messages(texts[0]);
        row.setLevel2_messages(texts[1]);
        row.setLevel3_messages(texts[2]);
        row.setLevel4_messages(texts[3]);
        row.setLevel5_messages(texts[4]);
        row.setLevel6_messages(texts[5]);
        row.setRequirements(texts[6]);
        row.setSherpa_requirements(texts[7]);
        row.setLast_updated((int) doc.last_updated);
        row.setLast_updated_new(new Date(doc.last_updated));
        daoSession.getTravelDocsDao().insertOrReplace(row);
    }

    /** Sends the offline queue after the trips are in. */
    void syncAll() {
        // Uses this pass's context, app and handler, with no callback.
        syncAll(context, app, handler, null);
    }

    /** With notes given, sends them; otherwise, with a profile given, fetches the profiles again. */
    void syncNotesOrProfile(String profileIdServer, Profile profile, List notes) {
        // A non-empty notes list sends a newly made NotesSync. The reply is ignored, and a failure
        // cannot touch the pass, which has already ended.
        if (notes != null && !notes.isEmpty()) {
            networkService.postNotesSync(JSON, profileIdServer, new NotesSync())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<JsonElement>(context, app, null) {
                        @Override
                        protected void onRequestSuccess(JsonElement data) {
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else if (profile != null) {
            // A fresh manager runs the profiles, so its ending, with its own broadcast, is
            // separate from this pass's.
            new SyncManager(context, app).profilePass(null);
        }
    }

    /**
     * Ends the pass once: the screens get the sync-status broadcast, SyncService forgets the push,
     * the caller's listener is told, and a login or home screen opens the home screen.
     */
    void finishSync() {
        // A second call returns here, so the listeners, the broadcast and the home-screen start
        // happen at most once per manager.
        if (finished) return;
        finished = true;
        // The trip-pass flag is cleared first, so a pending rerun starts before this pass's
        // listeners are told.
        if (tripPass) endTripPass();
        if (foregroundPass) foregroundPassRunning = false;
        // Only a success marks the sync as completed; failSync leaves the flag as it was.
        AppPrefs.setSyncCompleted(true);
        // notify set to false, as in runSyncWithPinCallback or a startSyncWithCallback caller,
        // skips the broadcast, and so does a null context. The status travels as the string "true"
        // under the action's own name as key.
        if (notify && context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SYNC_STATUS).putExtra(ACTION_SYNC_STATUS, "true"));
        }
        // syncId may be null when an entry point passed null; that counts as no push.
        if (syncId != null && !syncId.isEmpty()) {
            SyncService.removeFromCallArray(syncId);
        }
        // Every listener that is set is told, in this order.
        if (syncCallback != null) syncCallback.onSuccess2();
        if (adListener != null) adListener.onComplete();
        if (syncListener != null) syncListener.onSuccess();
        if (resultCallback != null) resultCallback.onSuccess();
        // A refresh from a page other than home's trip page reloads that page from the sync-status broadcast.
        if (handler != null && context instanceof Activity && (!foregroundPass || context instanceof PageHomeTripPie)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = (Activity) context;
                    // Checked when the posted runnable runs, since the screen may have closed in
                    // the meantime.
                    if (activity.isFinishing()) return;
                    // NEW_TASK together with CLEAR_TASK starts the home screen as the root of a
                    // fresh task, dropping the screens behind it.
                    activity.startActivity(new Intent(activity, PageHomeTripPie.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    // The screen that ran the pass finishes after starting the home screen.
                    activity.finish();
                }
            });
        }
    }

    /** Ends the pass after a failed request; the request's own error handling has shown the error. */
    void failSync() {
        // Ends the pass like finishSync, but with no broadcast, no completed flag, no SyncListener
        // (it has no failure method) and no home screen.
        if (finished) return;
        finished = true;
        if (tripPass) endTripPass();
        if (foregroundPass) foregroundPassRunning = false;
        if (syncId != null && !syncId.isEmpty()) {
            SyncService.removeFromCallArray(syncId);
        }
        if (syncCallback != null) syncCallback.onFailure();
        if (adListener != null) adListener.onComplete();
        if (resultCallback != null) resultCallback.onFailure();
    }

    private void endTripPass() {
        tripPassRunning = false;
        // A new manager handles the pending pass with no listeners, no push id and no handler, so
        // it broadcasts when done and opens no screen.
        if (tripPassPending) {
            tripPassPending = false;
            new SyncManager(context, app).tripPass(null, null);
        }
    }

    // ---- the offline queue ----

    /**
     * Sends the calls queued while offline, oldest first (Callbacks.retryRequest), then tells the
     * callback (none is told when it is null). The handler is not used by the queue.
     */
    public void syncAll(Context context, TravellerBuddy app, Handler handler, Callbacks.ResultCallback callback) {
        // The stored context and app take precedence; the ones passed in only fill gaps.
        // retryRequest below still receives the context passed in.
        if (this.context == null) this.context = context;
        if (this.app == null) this.app = app;
        // A null callback is replaced by one that ignores both results, so retryRequest always has
        // one to call.
        if (callback == null) {
            callback = new Callbacks.ResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
            };
        }
        // The queue is replayed through the timestamp instance, not this manager's network
        // service.
        Callbacks.retryRequest(context, daoSession, app, NetworkManagerRx.getTimestampInstance(), callback);
    }

    // ---- entry points ----

    /** A pass of the given category; syncId is the push's id or "". */
    private static SyncManager category(Context context, TravellerBuddy app, String category, String syncId) {
        // The push id is set before the pass starts, so any ending, and also the folding path in
        // categoryPass, can forget it.
        SyncManager m = new SyncManager(context, app);
        m.syncId = syncId;
        m.categoryPass(category);
        return m;
    }

    /** The pass after a log-in; the home screen opens from the login screen's handler when it is over. */
    public static void startSyncWithHandler(Context context, TravellerBuddy app, Handler handler) {
        // A handler makes finishSync open the home screen; notify stays true.
        SyncManager m = new SyncManager(context, app);
        m.handler = handler;
        m.fullPass();
    }

    /** startSyncWithHandler for a login that is confirmed by polling (passkey). */
    public static void startSyncPolling(Context context, TravellerBuddy app, Handler handler) {
        startSyncWithHandler(context, app, handler);
    }

    /** The foreground pass of the home screens: skipped while one is running. Home's trip page opens again from the handler. */
    public static void startSyncHandlerOnce(Context context, TravellerBuddy app, Handler handler) {
        // A second call while the pass runs returns at once and never reaches its handler. The
        // flag is cleared by finishSync, failSync or cancelRequests.
        if (foregroundPassRunning) return;
        // Set before the manager is made, so any call made while this pass is starting already
        // returns.
        foregroundPassRunning = true;
        SyncManager m = new SyncManager(context, app);
        m.foregroundPass = true;
        m.handler = handler;
        m.fullPass();
    }

    /** The full pass; notify says whether the screens get the sync-status broadcast. */
    public static void startSyncWithCallback(Context context, TravellerBuddy app, boolean notify, SyncCallback callback, Handler handler) {
        SyncManager m = new SyncManager(context, app);
        // The handler argument is not kept, so this pass never opens the home screen.
        m.notify = notify;
        m.syncCallback = callback;
        m.fullPass();
    }

    /**
     * The broadcast goes out, and no handler is kept.
     */
    public static void startSyncWithCallback(Context context, TravellerBuddy app, SyncCallback callback) {
        startSyncWithCallback(context, app, true, callback, null);
    }

    /** Logs in with e-mail and password, stores the session, then runs the pass after a log-in. */
    public static void startEmailRegisterSync(EmailRegister register, final Activity activity, final String pageName, final TravellerBuddy app, final Handler handler) {
        // This manager only carries the login request. The pass after it runs on a new manager
        // made after the network service was reset, so that manager takes whichever service the
        // app holds after the login.
        final SyncManager m = new SyncManager(activity, app);
        m.networkService.postUserLogin2(JSON, "no-cache", register)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<LoginResponse>(activity, app, null) {
                    @Override
                    protected void onRequestSuccess(LoginResponse response) {
                        Log.i(TAG, "login from " + pageName);
                        // A first login on this phone also clears the landing-page state;
                        // otherwise only the sync stamps start over.
                        if (response.data.first_login_mobile) resetPreferenceDefaults();
                        else resetSyncTimestamps();
                        AppPrefs.setFirstTimeUser(false);
                        AppPrefs.setAccessTkn(response.data.session);
                        AppPrefs.setEmail(response.data.email);
                        AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                        AppPrefs.setBackgroundSyncAfterLogin(true);
                        // Reset after the session is stored and before the pass starts.
                        app.resetNetworkService();
                        startSyncWithHandler(activity, app, handler);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * The entry points down to startSyncGeneral all run categoryPass("all"), which is fullPass,
     * with no listener.
     */
    public static void startSyncAll(Context context, TravellerBuddy app) {
        category(context, app, "all", "");
    }

    public static void startSyncClean(Context context, TravellerBuddy app) {
        // Cancels the requests in flight; no pass starts.
        cancelRequests();
    }

    public static void startSyncFiltered(Context context, TravellerBuddy app) {
        category(context, app, "all", "");
    }

    public static void startSyncFiltered(Context context, TravellerBuddy app, String syncId) {
        category(context, app, "all", syncId);
    }

    public static void startSyncReset(Context context, TravellerBuddy app) {
        category(context, app, "all", "");
    }

    public static void startSyncGeneral(Context context, TravellerBuddy app) {
        category(context, app, "all", "");
    }

    /** The first pass after install, after the airport and airline lists were cleared. */
    public static void startInitialSync(Context context, TravellerBuddy app, boolean notify, AdListener listener) {
        // No handler is set, so the home screen does not open at the end; the listener hears
        // onComplete on success and on failure.
        SyncManager m = new SyncManager(context, app);
        m.notify = notify;
        m.adListener = listener;
        m.categoryPass("all");
    }

    /**
     * Only the alerts are fetched; the listener hears the end either way.
     */
    public static void startSyncDone(Context context, TravellerBuddy app, AdListener listener) {
        SyncManager m = new SyncManager(context, app);
        m.adListener = listener;
        m.categoryPass("notification");
    }

    public static void syncAll(Context context, TravellerBuddy app, SyncCallback callback) {
        SyncManager m = new SyncManager(context, app);
        m.syncCallback = callback;
        m.categoryPass("all");
    }

    public static void syncAll(Context context, TravellerBuddy app, SyncListener listener) {
        SyncManager m = new SyncManager(context, app);
        m.syncListener = listener;
        m.categoryPass("all");
    }

    // the trip pass, after a change to trips or their items

    public static void startSync(Context context, TravellerBuddy app) {
        // The entry points down to syncAfterCombine run the trip pass with no listener, so while a
        // trip pass runs they only mark a rerun.
        category(context, app, "trip", "");
    }

    public static void startSyncUpdate(Context context, TravellerBuddy app) {
        category(context, app, "trip", "");
    }

    public static void startSimpleSync(Context context, TravellerBuddy app) {
        category(context, app, "trip", "");
    }

    public static void startForcedSync(Context context, TravellerBuddy app) {
        category(context, app, "trip", "");
    }

    public static void startTripSync(Context context, TravellerBuddy app) {
        category(context, app, "trip", "");
    }

    public static void runSyncWithTrip(Context context, TravellerBuddy app) {
        category(context, app, "trip", "");
    }

    public static void startSyncRefresh(Context context, TravellerBuddy app) {
        category(context, app, "trip", "");
    }

    public static void syncAfterDelete(Context context, TravellerBuddy app) {
        category(context, app, "trip", "");
    }

    public static void syncAfterCombine(Context context, TravellerBuddy app) {
        category(context, app, "trip", "");
    }

    public static void startUserChecklistSync(Context context, TravellerBuddy app, String syncId) {
        // Runs the trip pass with the push id.
        category(context, app, "trip", syncId);
    }

    public static void startSyncNotes(Context context, TravellerBuddy app, String syncId) {
        // "note" has no case of its own in categoryPass, so it runs the trip pass.
        category(context, app, "note", syncId);
    }

    // one trip

    public static void syncWithId(Context context, TravellerBuddy app, String tripIdServer) {
        // No listener: the pass ends with only the broadcast.
        new SyncManager(context, app).singleTripPass(tripIdServer);
    }

    public static void syncTrip(Context context, TravellerBuddy app, String tripIdServer, SyncCallback callback) {
        SyncManager m = new SyncManager(context, app);
        m.syncCallback = callback;
        // The callback hears onSuccess2 once the trip is stored, and onFailure when its request
        // fails.
        m.singleTripPass(tripIdServer);
    }

    public static void startSyncWithTripId(Context context, TravellerBuddy app, String tripIdServer, SyncCallback callback) {
        syncTrip(context, app, tripIdServer, callback);
    }

    /** Stores a trip a screen has already fetched. */
    public static void startSingleTripParse(Context context, TravellerBuddy app, TripSingleResponse response, String profileIdServer) {
        // Only stores the trip; no pass ends here, so no broadcast goes out.
        new SyncManager(context, app).parseSingleTrip(response, profileIdServer);
    }

    /** Refreshes one trip, whose items the calendar export then reads. */
    public static void startTripCalendarSync(Context context, TravellerBuddy app, String tripIdServer) {
        syncWithId(context, app, tripIdServer);
    }

    // profiles

    public static void startSyncTips(Context context, TravellerBuddy app) {
        // Both overloads run the profile pass.
        category(context, app, "profile", "");
    }

    public static void startSyncTips(Context context, TravellerBuddy app, String syncId) {
        category(context, app, "profile", syncId);
    }

    public static void syncBasic(Context context, TravellerBuddy app) {
        category(context, app, "profile", "");
    }

    public static void syncProfile(Context context, TravellerBuddy app, SyncCallback callback) {
        // The callback hears the end of the profile pass: onSuccess2 once the profiles are stored,
        // onFailure when the request fails.
        SyncManager m = new SyncManager(context, app);
        m.syncCallback = callback;
        m.categoryPass("profile");
    }

    /**
     * Runs travelRiskPass without the broadcast; the callback hears success or failure.
     */
    public static void runSyncWithPinCallback(Context context, TravellerBuddy app, SyncResultCallback callback) {
        SyncManager m = new SyncManager(context, app);
        m.resultCallback = callback;
        m.notify = false;
        m.travelRiskPass();
    }

    /** After the app's language changed: everything again, in the new language. */
    public static void syncData(Context context, TravellerBuddy app, SyncResultCallback callback) {
        SyncManager m = new SyncManager(context, app);
        m.resultCallback = callback;
        m.categoryPass("all");
    }

    public static void syncUserData(Context context, TravellerBuddy app, SyncResultCallback callback) {
        SyncManager m = new SyncManager(context, app);
        m.resultCallback = callback;
        // Only the profiles, with the callback told of success or failure.
        m.categoryPass("profile");
    }

    /** After a sign-up: the e-mail the account was made with is kept, then the profiles are fetched. */
    public static void startSyncTagged(Context context, TravellerBuddy app, String email) {
        // A null e-mail keeps the stored one.
        if (email != null) AppPrefs.setEmail(email);
        category(context, app, "profile", "");
    }

    // the categories of SyncService's pushes

    public static void startSyncTrips(Context context, TravellerBuddy app, String syncId) {
        // "credit" is not a case of categoryPass, so this runs the trip pass, or marks a rerun
        // while one runs; the credit list itself is fetched only among the content lists.
        category(context, app, "credit", syncId);
    }

    public static void startSyncWithDefaults(Context context, TravellerBuddy app) {
        // "expense" also falls to the trip pass; a push that names one report goes to the
        // syncProfile overload that takes an expense id.
        category(context, app, "expense", "");
    }

    public static void startSyncWithDefaults(Context context, TravellerBuddy app, String syncId) {
        category(context, app, "expense", syncId);
    }

    /** One expense changed (its id is in the push): that report is fetched and stored. */
    public static void syncProfile(Context context, String expenseId, TravellerBuddy app, String syncId) {
        SyncManager m = new SyncManager(context, app);
        m.syncId = syncId;
        // No category: expensePass stores only this report and then ends the pass, forgetting the
        // push id.
        m.expensePass(expenseId);
    }

    public static void startSyncDelta(Context context, TravellerBuddy app, String syncId) {
        // The "airport" category: only the airport list is fetched, and it replaces the table.
        category(context, app, "airport", syncId);
    }

    public static void startSyncSherpa(Context context, TravellerBuddy app) {
        category(context, app, "note", "");
    }

    public static void startSyncSherpa(Context context, TravellerBuddy app, String syncId) {
        category(context, app, "note", syncId);
    }

    public static void startSyncTnc(Context context, TravellerBuddy app) {
        // "pvc" falls to the trip pass as well.
        category(context, app, "pvc", "");
    }

    public static void startSyncTnc(Context context, TravellerBuddy app, String syncId) {
        category(context, app, "pvc", syncId);
    }

    public static void startSyncTasks(Context context, TravellerBuddy app) {
        // Only the document box, which needs a primary profile.
        category(context, app, "documentbox", "");
    }

    public static void startSyncTasks(Context context, TravellerBuddy app, String syncId) {
        category(context, app, "documentbox", syncId);
    }

    public static void runSyncWithDocuments(Context context, TravellerBuddy app) {
        category(context, app, "documentbox", "");
    }

    public static void runFullSync(Context context, TravellerBuddy app) {
        // "immigration" falls to the trip pass.
        category(context, app, "immigration", "");
    }

    public static void runFullSync(Context context, TravellerBuddy app, String syncId) {
        category(context, app, "immigration", syncId);
    }

    public static void startSyncForBuddy(Context context, TravellerBuddy app, String syncId) {
        // "subscription" falls to the trip pass.
        category(context, app, "subscription", syncId);
    }

    public static void runSyncWithTokens(Context context, TravellerBuddy app, String syncId) {
        // "traveldoc" falls to the trip pass, whose end syncs the checks.
        category(context, app, "traveldoc", syncId);
    }

    public static void startEmergencyServicesSync(Context context, TravellerBuddy app, SyncCallback callback) {
        startEmergencyServicesSync(context, app, callback, "");
    }

    public static void startEmergencyServicesSync(Context context, TravellerBuddy app, SyncCallback callback, String syncId) {
        SyncManager m = new SyncManager(context, app);
        m.syncCallback = callback;
        m.syncId = syncId;
        // Fetches only the user checklist, with its own push id.
        m.categoryPass("user_checklist");
    }

    public static void startSyncAirlines(Context context, TravellerBuddy app, String syncId) {
        // Fetches only the alerts.
        category(context, app, "notification", syncId);
    }

    public static void runSyncWithMessages(Context context, TravellerBuddy app, String syncId) {
        // "setting" has no case, so the setting entry points below run the trip pass.
        category(context, app, "setting", syncId);
    }

    public static void startSyncTerms(Context context, TravellerBuddy app, String syncId) {
        category(context, app, "setting", syncId);
    }

    public static void startSyncWithStrings(Context context, TravellerBuddy app) {
        category(context, app, "setting", "");
    }

    public static void initAndBeginBackgroundSettingSync(Context context, TravellerBuddy app, String syncId) {
        category(context, app, "setting", syncId);
    }

    public static void runSyncWithCallback(Context context, TravellerBuddy app, SyncCallback callback) {
        runSyncWithCallback(context, app, callback, "");
    }

    public static void runSyncWithCallback(Context context, TravellerBuddy app, SyncCallback callback, String syncId) {
        SyncManager m = new SyncManager(context, app);
        m.syncCallback = callback;
        m.syncId = syncId;
        // The callback's onSuccess2 or onFailure arrives when that trip pass ends. Since a
        // listener is set, it starts its own pass even while another trip pass runs.
        m.categoryPass("setting");
    }

    public static void startUserSettingsSync(Context context, TravellerBuddy app, String syncId) {
        // "setting_notification" also falls to the trip pass.
        category(context, app, "setting_notification", syncId);
    }

    public static void startSyncRates(Context context, TravellerBuddy app) {
        new SyncManager(context, app).currencyRatesPass();
    }

    public static void initAndBeginBackgroundSherpaCountriesSync(Context context, TravellerBuddy app) {
        // "traveldoc" again, so the trip pass runs.
        category(context, app, "traveldoc", "");
    }

    public static void startSyncSignal(Context context, TravellerBuddy app, SyncCallback callback) {
        SyncManager m = new SyncManager(context, app);
        m.syncCallback = callback;
        // Deals and ad categories, then the callback.
        m.categoryPass("deal");
    }

    public static void startSyncSignal(Context context, TravellerBuddy app, SyncResultCallback callback) {
        SyncManager m = new SyncManager(context, app);
        // This overload's callback hears onSuccess when both lists went through, and onFailure
        // when either fetch failed.
        m.resultCallback = callback;
        m.categoryPass("deal");
    }

    public static void startSyncBanners(Context context, TravellerBuddy app, AdListener listener) {
        SyncManager m = new SyncManager(context, app);
        m.adListener = listener;
        // "banner" is not a case either, so the listener hears the end of a trip pass.
        m.categoryPass("banner");
    }

    public static void initAndBeginBackgroundIntegratedBannerSync(Context context, TravellerBuddy app, SyncCallback callback) {
        SyncManager m = new SyncManager(context, app);
        m.syncCallback = callback;
        m.categoryPass("banner");
    }

    public static void runSync(Context context, TravellerBuddy app, AdListener listener, String syncId) {
        SyncManager m = new SyncManager(context, app);
        m.adListener = listener;
        m.syncId = syncId;
        // With a listener set, this always runs its own trip pass and is never folded into a
        // running one.
        m.categoryPass("trip");
    }

    // single requests

    /** Reports that an ad was shown, closed or unsubscribed from. */
    public static void startAdTracking(Context context, TravellerBuddy app, GAdTrackApp param) {
        // A manager is made only for its network service; the reply is ignored and no pass ends.
        new SyncManager(context, app).networkService.postAdTrackApp(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(context, app, null) {
                    @Override
                    protected void onRequestSuccess(BaseResponse data) {
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /** Downloads an uploaded image of a profile record to where the profile screens read it. */
    public static void start(Context context, TravellerBuddy app, String url, String extension, String imageId, String index, String ownerId, String kind) {
        // THREAD_POOL_EXECUTOR lets this download run beside other tasks instead of waiting behind
        // them on the serial executor; the arguments reach the task in this order.
        new FileUtils.ProfileImageTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, extension, imageId, index, ownerId, kind);
    }

    /** Stops every request in flight. */
    public static void cancelRequests() {
        // NetworkManagerRx stops the calls, and the flags are then cleared so the next foreground
        // or trip pass can start; managers already running keep their own finished state.
        NetworkManagerRx.dispatcherCancel();
        tripPassRunning = false;
        tripPassPending = false;
        foregroundPassRunning = false;
    }

    /** After a log-in: every list is fetched again from the start. */
    public static void resetSyncTimestamps() {
        // Zero stamps make the next restriction, risk and custom-requirement syncs ask from 0,
        // which is a full fetch.
        AppPrefs.setSyncCompleted(false);
        AppPrefs.setWeatherForecastLastUpdate(0);
        AppPrefs.setCountryLastUpdate(0);
        AppPrefs.setLastUpdatedTADemo(0);
        AppPrefs.setLastUpdatedTRest(0);
        AppPrefs.setLastUpdatedTnc(0);
        AppPrefs.setLastUpdatedTRisk(0);
        AppPrefs.setLastUpdatedCustomSherpaReq(0);
    }

    /** After the first log-in on a phone: the sync timestamps and the landing page start over. */
    public static void resetPreferenceDefaults() {
        resetSyncTimestamps();
        AppPrefs.clearLandingPageState();
    }

    /** startInitialSync whose progress goes to handler when one is given (SplashScreen passes none). */
    public static void startInitialSync(Context context, TravellerBuddy app, boolean notify, AdListener listener, Handler handler) {
        // With a handler and an Activity context, finishSync opens the home screen when the pass
        // succeeds.
        SyncManager initialPass = new SyncManager(context, app);
        initialPass.notify = notify;
        initialPass.adListener = listener;
        initialPass.handler = handler;
        initialPass.categoryPass("all");
    }
}
