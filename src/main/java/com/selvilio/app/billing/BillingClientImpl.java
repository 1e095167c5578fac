/*
 * Wraps the Play Billing client in one shared instance that connects, loads product details for
 * subscription and in-app SKUs, and keeps a SkuCache inventory copied into AppPrefs as JSON.
 * Purchases from onPurchasesUpdated or queryPurchases go through processPurchases, which counts
 * acknowledgements, sends unacknowledged purchased items to the server and stores every purchase
 * in the inventory. Subscriptions are posted and then acknowledged with Play, after which the
 * local IabData and IabPackages tables are rebuilt from the response. Credit and expense items are
 * posted, consumed, and then the Credit and Features tables are refreshed. create() must run
 * before any method that touches billingClient, and the activity given to onPurchaseItem is kept
 * as the context for later callbacks.
 */
package com.selvilio.app.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.priceplan.PagePricePlanSuccess;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Features;
import com.selvilio.app.entity.FeaturesDao;
import com.selvilio.app.entity.IabData;
import com.selvilio.app.entity.IabPackages;
import com.selvilio.app.entity.IabPackagesDao;
import com.selvilio.app.model.UserSubscription;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.credit.GCredit;
import com.selvilio.app.networks.gson.credit.GCreditPost;
import com.selvilio.app.networks.gson.credit.GFeatures;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.CreditResponse;
import com.selvilio.app.networks.response.UserSubscriptionPostResponse;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.FileUtils;
import app.sync.SkuCache;

import mainthread.MainThreadScheduler;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import schedulers.RxSchedulers;

/**
 * The class is its own purchase, connection and product-detail listener, so every callback from
 * billingClient lands in one of the overrides below and shares the fields of the single instance.
 */
public class BillingClientImpl implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {

    private static final String TAG = "BillingClientImpl";

    /**
     * Each is null until create() runs, because setKeysAndConstanta assigns them from the live
     * AppPrefs values. updateToServer compares the first SKU of each purchase against these fields
     * to choose between the subscription and the credit endpoint.
     */
    public static String SKU_BASIC;
    public static String SKU_PRO;
    public static String SKU_BIZ;
    public static String SKU_BIZ_AFTER_PRO;
    public static String SKU_PRO_MONTHLY;
    public static String SKU_AUTOTRIP_10;
    public static String SKU_AUTOTRIP_20;
    public static String SKU_AUTOTRIP_50;
    public static String SKU_TRAVELDOC_10;
    public static String SKU_EXPENSE;
    public static String SKU_BIZ_DISC;
    public static String SKU_PRO_DISC;

    /**
     * Feature names that getPackageFeatureId looks up in the Features table, turning a credit or
     * expense purchase into the feature uuid sent to the server.
     */
    public static final String TRAVELDOC_10 = "pre-travel1";
    private static final String TRAVELDOC_20 = "pre-travel2";
    private static final String AUTOTRIP_10 = "auto-trip1";
    private static final String AUTOTRIP_20 = "auto-trip2";
    private static final String AUTOTRIP_50 = "auto-trip3";
    public static final String EXPENSE = "expense1";

    public static final String BASIC_TAG = "Basic";
    public static final String PRO_TAG = "Pro";
    public static final String BIZ_TAG = "Biz";
    /**
     * TRAVELDOC and AUTO_TRIP are compared with each credit's category in getCredit to pick which
     * alert-dialog preference to update.
     */
    private static final String TRAVELDOC = "traveldoc";
    private static final String AUTO_TRIP = "auto_trip";
    private static final String EXPENSE_LOCAL = "expense";

    /**
     * Static, so the value persists across calls and doubles after each scheduled retry. A
     * successful setup resets it to 1000 ms. With the limit of ten retries, the delays run 1000,
     * 2000, 4000 and so on, up to 512000 ms for the tenth attempt.
     */
    private static long reconnectMilliseconds = 1000L;

    private Application app;

    /**
     * Static final and filled while the class initialises, so each list holds the AppPrefs values
     * read at that moment, and later preference changes do not alter it. The live subscription
     * list is sent in the product query and decides which owned SKUs onPurchaseItem treats as
     * replaceable subscriptions.
     */
    private static final List<String> LIST_OF_SKUS_SUBS_LIVE = Collections.unmodifiableList(
            new ArrayList<String>() {{
                add(AppPrefs.getIapBasicAutoPackage());
                add(AppPrefs.getIapProAutoPackage());
                add(AppPrefs.getIapBizAutoPackage());
                add(AppPrefs.getIapNewProAutoMonthlyPackage());
                add(AppPrefs.getIapBizPackageDiscount());
                add(AppPrefs.getIapProPackageDiscount());
            }});

    /**
     * In-app products requested by querySkuDetails alongside the subscriptions. Their details end
     * up in the same inventory.
     */
    private static final List<String> LIST_OF_SKUS_IAP_LIVE = Collections.unmodifiableList(
            new ArrayList<String>() {{
                add(AppPrefs.getIapExpenseOnly());
                add(AppPrefs.getIapAutoTrip10Credit());
                add(AppPrefs.getIapAutoTrip20Credit());
                add(AppPrefs.getIapAutoTrip50Credit());
                add(AppPrefs.getIapTraveldoc10Credit());
            }});

    /**
     * Staging counterparts of the two live lists, built from the matching staging preferences in
     * the same way.
     */
    private static final List<String> LIST_OF_SKUS_SUBS_QA = Collections.unmodifiableList(
            new ArrayList<String>() {{
                add(AppPrefs.getIapBasicAutoPackageStaging());
                add(AppPrefs.getIapProAutoPackageStaging());
                add(AppPrefs.getIapBizAutoPackageStaging());
                add(AppPrefs.getIapNewProAutoMonthlyPackageStaging());
                add(AppPrefs.getIapProPackageDiscountStaging());
                add(AppPrefs.getIapBizPackageDiscountStaging());
            }});

    private static final List<String> LIST_OF_SKUS_IAP_QA = Collections.unmodifiableList(
            new ArrayList<String>() {{
                add(AppPrefs.getIapExpenseOnlyStaging());
                add(AppPrefs.getIapAutoTrip10CreditStaging());
                add(AppPrefs.getIapAutoTrip20CreditStaging());
                add(AppPrefs.getIapAutoTrip50CreditStaging());
                add(AppPrefs.getIapTraveldoc10CreditStaging());
            }});

    /**
     * Both are taken when the instance is constructed. getCredit and the two lookup helpers use
     * this session, while the acknowledgement callback in updateUserSubscription fetches its own
     * session.
     */
    DaoSession dao = DbService.getSessionInstance();
    NetworkServiceRx networkServiceRx = NetworkManagerRx.getInstance();

    /**
     * isConnected becomes true only in a successful setup and false on a disconnect or in destroy;
     * onPurchaseItem checks it only when no subscription is owned. isNew starts true, is set false
     * once onPurchaseItem finds an owned subscription, and goes out with each UserSubscription.
     */
    boolean isConnected = false;
    boolean isNew = true;

    /**
     * Counts reconnect attempts scheduled since the last successful setup. Once it reaches 10,
     * neither failure path schedules another attempt.
     */
    int retryCount = 0;

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile BillingClientImpl INSTANCE;
    private BillingClient billingClient;
    /**
     * In-memory inventory of product details and purchases. After each change the whole object is
     * serialised with Gson into the inventory preference.
     */
    SkuCache inv = new SkuCache();
    
    /**
     * The last activity passed to onPurchaseItem. The later network callbacks and the
     * success-screen launches use it as their Context, so it stays null until the first purchase
     * attempt.
     */
    Activity activity;

    /**
     * Only stores the application. No client exists and no connection starts until create() is
     * called.
     */
    private BillingClientImpl(Application app) {
        this.app = app;
    }

    /**
     * Returns the singleton instance of this class, creating it on first use.
     */
    public static BillingClientImpl getInstance(Application app) {
        // The app argument counts only on the first call. Later calls return the existing instance
        // whatever they pass.
        if (INSTANCE == null) {
            synchronized (BillingClientImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientImpl(app);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The SKU fields are assigned first, so the comparisons in updateToServer have values before
     * any purchase callback arrives. The method then builds a new client with this object as
     * listener and pending purchases enabled, and starts the connection, whose result reaches
     * onBillingSetupFinished. Each call replaces billingClient, and onPurchaseItem relies on this
     * after an exception.
     */
    public void create() {
        setKeysAndConstanta();

        billingClient = BillingClient.newBuilder(app)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        if(!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    /**
     * Acts only when the client is ready. It clears isConnected, overwrites the inventory
     * preference with a placeholder string and ends the connection, while the in-memory inv keeps
     * its contents.
     */
    public void destroy() {
        Log.d(TAG, "ON_DESTROY");
        if(billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            isConnected = false;
            AppPrefs.setInventory("not_set");
            billingClient.endConnection();
        }
    }

    /**
     * Run by the delayed retry paths. The isReady check skips the attempt if the client connected
     * in the meantime.
     */
    private void reconnect(){
        if(!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Reconnecting...");
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Records the client state to Crashlytics, then schedules a reconnect with a doubling
        // delay. Example: on the third disconnect in a row retryCount is 2 and the delay is 4000
        // ms; afterwards retryCount is 3 and the next delay is 8000 ms.
        Log.d(TAG, "onBillingServiceDisconnected");
        FirebaseCrashlytics.getInstance().setCustomKey("onBillingServiceDisconnected billingClient.isReady", billingClient.isReady());
        isConnected = false;
        if(retryCount < 10){
            FirebaseCrashlytics.getInstance().setCustomKey("onBillingServiceDisconnected retryCount", retryCount);
            FirebaseCrashlytics.getInstance().setCustomKey("onBillingServiceDisconnected retrydelay", reconnectMilliseconds);
            retryCount++;
            // Retry with a doubling delay.
            new Handler().postDelayed(
                    this::reconnect, reconnectMilliseconds);
            reconnectMilliseconds = reconnectMilliseconds * 2;
        }

    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        // OK resets the backoff state and queries both product details and existing subscription
        // purchases. BILLING_UNAVAILABLE only records the country and code and does not retry. Any
        // other code uses the same retry counter and delay as onBillingServiceDisconnected, so
        // failures on both paths together are capped at ten attempts.
        switch (responseCode) {
            case BillingResponseCode.OK:
                retryCount = 0;
                reconnectMilliseconds = 1000L;
                isConnected = true;
                querySkuDetails();
                queryPurchases();
                break;
            case BillingResponseCode.BILLING_UNAVAILABLE:
                FirebaseCrashlytics.getInstance().setCustomKey("BillingClient user country", AppPrefs.getIpCountryCode());
                FirebaseCrashlytics.getInstance().setCustomKey("BillingClient responseCode", responseCode);
                break;
            default:
                FirebaseCrashlytics.getInstance().setCustomKey("BillingClient responseCode", responseCode);
                if(retryCount < 10){
                    FirebaseCrashlytics.getInstance().setCustomKey("onBillingSetupFinished retryCount", retryCount);
                    FirebaseCrashlytics.getInstance().setCustomKey("onBillingSetupFinished retrydelay", reconnectMilliseconds);
                    retryCount++;
                    // Retry with a doubling delay.
                    new Handler().postDelayed(
                            this::reconnect, reconnectMilliseconds);
                    reconnectMilliseconds = reconnectMilliseconds * 2;
                }
                break;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult,List<Purchase> list) {
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onPurchasesUpdated: " + responseCode + " " + debugMessage);
        // Receives the outcome of launchBillingFlow. Only OK leads to processing. Cancellation,
        // already-owned and developer-error codes are just logged, and any other code falls
        // through the switch with no action.
        switch (responseCode) {
            case BillingResponseCode.OK:
                // A null list still reaches processPurchases, which only logs it.
                if (list == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    processPurchases(list);
                }
                break;
            case BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult == null) {
            Log.wtf(TAG, "onSkuDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();

        FirebaseCrashlytics.getInstance().setCustomKey("BillingClient skudetails responseCode", responseCode);
        FirebaseCrashlytics.getInstance().setCustomKey("BillingClient skudetails debugmsg", debugMessage);

        // Only OK stores anything; every other code is logged at a level matching how unexpected
        // it is.
        switch (responseCode) {
            case BillingResponseCode.OK:
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                if (skuDetailsList == null) {
                    Log.e(TAG, "onSkuDetailsResponse: " +
                            "Expected " + ", " +
                            "Found null SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console.");
                } else {
                    for(SkuDetails skuDetails : skuDetailsList) {
                        Log.d(TAG, "Register skudetails: " + skuDetails.getSku()
                                + " " + skuDetails.getTitle()
                                + ", price: " + skuDetails.getPrice());
                        inv.putSkuDetails(skuDetails);
                    }
                    // Written after each OK response, so the preference holds both product types
                    // once the second response arrives.
                    AppPrefs.setInventory(new Gson().toJson(inv));
                    Log.i(TAG, "onSkuDetailsResponse: Found " + inv.getPurchasedSkus().size() + " SkuDetails");
                }
                break;
            case BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingResponseCode.DEVELOPER_ERROR:
            case BillingResponseCode.ERROR:
                Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;

            default:
                Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /**
     * Queries the current subscription purchases.
     * The results are processed as if they were just purchased.
     */
    public void queryPurchases() {
        // When isReady() reports false it is only recorded; the query below is still issued.
        if (!billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
            FirebaseCrashlytics.getInstance().setCustomKey("BillingClient queryPurchases", "BillingClient is not ready");
        }

        // Query for existing subscription products that have been purchased.
        Log.d(TAG, "queryPurchases: SUBS");
        // Only the subs product type is requested, so in-app purchases are not re-read here. The
        // listener hands the list to processPurchases without looking at billingResult.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType("subs").build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        processPurchases(list);
                    }
                });
    }


    /**
     * Queries the details of the subscription and in-app SKUs.
     * The results are delivered to onSkuDetailsResponse.
     */
    public void querySkuDetails() {
        Log.d(TAG, "querySkuDetails");
        // Both requests use the live lists, and each delivers its result to onSkuDetailsResponse
        // on this object.
        SkuDetailsParams paramsSubs =
                SkuDetailsParams.newBuilder().setType("subs")
                        .setSkusList(LIST_OF_SKUS_SUBS_LIVE).build();

        SkuDetailsParams paramsIAP =
                SkuDetailsParams.newBuilder().setType("inapp")
                        .setSkusList(LIST_OF_SKUS_IAP_LIVE).build();

        Log.i(TAG, "querySkuDetailsAsync");
        // A client that is not ready is only recorded; both queries are still sent.
        if (!billingClient.isReady()) {
            FirebaseCrashlytics.getInstance().setCustomKey("BillingClient queryskudetails", "BillingClient is not ready");
        }

        billingClient.querySkuDetailsAsync(paramsSubs, this);
        billingClient.querySkuDetailsAsync(paramsIAP, this);
    }

    /**
     * A null list is logged and then ignored. Otherwise the purchases are counted, the eligible
     * ones are posted to the server, and all of them are stored in inv, in that order. The server
     * calls are asynchronous, so registerPurchases does not wait for them.
     */
    private void processPurchases(List<Purchase> purchasesList) {
        if (purchasesList != null) {
            Log.d(TAG, "processPurchases: " + purchasesList.size() + " purchase(s)");
        } else {
            Log.d(TAG, "processPurchases: with no purchases");
        }
        if (purchasesList != null) {
            logAcknowledgementStatus(purchasesList);
            updateToServer(purchasesList);
            registerPurchases(purchasesList);
        }
    }

    /**
     * Used only for the log line; the counts do not affect later processing.
     */
    private void logAcknowledgementStatus(List<Purchase> purchasesList) {
        int acknowledgedCounter = 0;
        int unacknowledgedCounter = 0;
        for (Purchase purchase : purchasesList) {
            if (purchase.isAcknowledged()) {
                acknowledgedCounter++;
            } else {
                unacknowledgedCounter++;
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=" + acknowledgedCounter +
                " unacknowledged=" + unacknowledgedCounter);
    }

    /**
     * Purchases are keyed by the first element of getSkus(). The inventory preference is rewritten after
     * every purchase, so it already includes the earlier ones if a later iteration throws.
     */
    private void registerPurchases(List<Purchase> purchasesList) {
        for(Purchase purchase : purchasesList) {
            Log.d(TAG, "Register purchase with sku: " + purchase.getSkus().get(0)
                    + ", token: " + purchase.getPurchaseToken());
            inv.putPurchase(purchase);
            AppPrefs.setInventory(new Gson().toJson(inv));
        }
    }

    /**
     * Starts a purchase flow for productId using the details already cached in inv, so
     * querySkuDetails must have delivered that product first. Credit products launch at once. A
     * subscription purchase passes the purchase token of an owned subscription as the one to
     * replace. With nothing owned, the flow launches only while connected; otherwise a toast is
     * shown.
     */
    public void onPurchaseItem(Activity activity, String productId) {
        Log.e(TAG, "purchase: " + productId);
        // Returns after only a log line when the device is offline or productId is null.
        if (!AppUtils.isNetworkAvailable(activity) || inv == null || productId == null) {
            Log.e(TAG, "onPurchaseItem : inv is null/sku is null");
            return;
        }
        // Stored before the flow launches, so the asynchronous server callbacks that follow the
        // purchase have a context to use.
        this.activity = activity;
        Log.e(TAG, "onPurchaseItem : inv not null");

        List<String> allOwnedSkus = inv.getPurchasedSkus();
        Log.e(TAG, "allOwnedSkus: " + new Gson().toJson(allOwnedSkus));

        // inv returns whatever it holds for productId, which depends on an earlier product-detail
        // response.
        final SkuDetails skuDetails = inv.getSkuDetails(productId);

        try {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails);

            // Both the staging and the live credit IDs are matched here. Credit products therefore
            // skip the subscription-replacement logic and the isConnected check.
            if (productId.equals(AppPrefs.getIapAutoTrip10CreditStaging()) ||
                    productId.equals(AppPrefs.getIapAutoTrip20CreditStaging()) ||
                    productId.equals(AppPrefs.getIapAutoTrip50CreditStaging()) ||
                    productId.equals(AppPrefs.getIapAutoTrip10Credit()) ||
                    productId.equals(AppPrefs.getIapAutoTrip20Credit()) ||
                    productId.equals(AppPrefs.getIapAutoTrip50Credit()) ||
                    productId.equals(AppPrefs.getIapTraveldoc10CreditStaging()) ||
                    productId.equals(AppPrefs.getIapTraveldoc10Credit())){
                Log.e(TAG, "credit purchase");
                billingClient.launchBillingFlow(activity, flowParamsBuilder.build());
                return;
            }

            // allOwnedSkus comes from the purchases stored by registerPurchases, so it can mix
            // in-app and subscription SKUs. Only those in the live subscription list count as old
            // subscriptions.
            if (allOwnedSkus.size() > 0) {
                List<String> listSku = new ArrayList<>();
                listSku.clear();
                for (String allOwnedSku : allOwnedSkus) {
                    Log.e(TAG, "ownedSku: " + allOwnedSku);
                    if (LIST_OF_SKUS_SUBS_LIVE.contains(allOwnedSku)) {
                        listSku.add(allOwnedSku);
                    }
                }
                Log.e(TAG, "listSku.size: " + listSku.size());
                if (listSku.size() > 0) {
                    // The update params are set once per owned subscription SKU, each time from
                    // that SKU's stored purchase, using the same getPurchaseToken() value that is passed as the
                    // purchase token elsewhere.
                    for (String oldSku : listSku) {
                        Log.e(TAG, "oldsku: " + oldSku);
                        // Stays false for every later UserSubscription this instance posts.
                        isNew = false;
                        Purchase oldPurchases = inv.getPurchase(oldSku);
                        flowParamsBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldSkuPurchaseToken(oldPurchases.getPurchaseToken())
                                .build());
                    }
                }

                // This branch launches whether or not isConnected is true; only the branch with no
                // owned SKUs checks it.
                Log.e(TAG, "subs purchase case 1");
                billingClient.launchBillingFlow(activity, flowParamsBuilder.build());
            } else {
                Log.e(TAG, "subs purchase case 2");
                if (isConnected())
                    billingClient.launchBillingFlow(activity, flowParamsBuilder.build());
                else
                    Toast.makeText(activity,
                            "Sorry, your request cannot be processed at the moment", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The recorded keys capture the requested SKU, the connection flag and the full
            // inventory, to help diagnose why building or launching the flow failed.
            FirebaseCrashlytics.getInstance().setCustomKey("sku", productId);
            FirebaseCrashlytics.getInstance().setCustomKey("isConnected", isConnected());
            FirebaseCrashlytics.getInstance().setCustomKey("getAllOwnedSkus",
                    new Gson().toJson(inv.getPurchasedSkus()));
            FirebaseCrashlytics.getInstance().setCustomKey("getAllPrice",
                    new Gson().toJson(inv.getSkuDetailsMap()));
            FirebaseCrashlytics.getInstance().setCustomKey("getAllPurchases",
                    new Gson().toJson(inv.getPurchases()));
            FirebaseCrashlytics.getInstance().recordException(e);
            // Rebuilds the client and reconnects. The purchase attempt itself is not repeated.
            create();
        }
    }

    private void updateToServer(List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            Log.e(TAG, "updateToServer purchaseState : " + purchase.getPurchaseState());
            Log.e(TAG, "updateToServer isAck : " + purchase.isAcknowledged());
            // Only purchases whose getPurchaseState() equals PURCHASED and whose isAcknowledged() is false are sent.
            // Subscription SKUs go to updateUserSubscription, credit and expense SKUs go to
            // updateUserPurchase, and any other SKU is skipped. Only the first element of getSkus() is
            // compared.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    if(purchase.getSkus().get(0).equals(SKU_BASIC)
                            || purchase.getSkus().get(0).equals(SKU_PRO_DISC)
                            || purchase.getSkus().get(0).equals(SKU_BIZ)
                            || purchase.getSkus().get(0).equals(SKU_BIZ_DISC)
                            || purchase.getSkus().get(0).equals(SKU_PRO)
                            || purchase.getSkus().get(0).equals(SKU_PRO_MONTHLY)
                            || purchase.getSkus().get(0).equals(SKU_BIZ_AFTER_PRO)
                    ) {
                        Log.e(TAG, "updateUserSubscription : " + purchase.getSkus().get(0));
                        updateUserSubscription(getPackageId("biz"), purchase);
                    } else if (purchase.getSkus().get(0).equals(SKU_TRAVELDOC_10) ||
                            purchase.getSkus().get(0).equals(SKU_AUTOTRIP_10) ||
                            purchase.getSkus().get(0).equals(SKU_AUTOTRIP_20) ||
                            purchase.getSkus().get(0).equals(SKU_AUTOTRIP_50) ||
                            purchase.getSkus().get(0).equals(SKU_EXPENSE)) {
                        // All five SKUs in the enclosing condition have a branch below, so id is
                        // always reassigned. getPackageFeatureId then supplies the feature uuid,
                        // or an empty string.
                        String id = "";
                        if (purchase.getSkus().get(0).equals(SKU_TRAVELDOC_10)) {
                            id = getPackageFeatureId(TRAVELDOC_10);
                        } else if (purchase.getSkus().get(0).equals(SKU_AUTOTRIP_10)) {
                            id = getPackageFeatureId(AUTOTRIP_10);
                        } else if (purchase.getSkus().get(0).equals(SKU_AUTOTRIP_20)) {
                            id = getPackageFeatureId(AUTOTRIP_20);
                        } else if (purchase.getSkus().get(0).equals(SKU_AUTOTRIP_50)) {
                            id = getPackageFeatureId(AUTOTRIP_50);
                        } else if (purchase.getSkus().get(0).equals(SKU_EXPENSE)) {
                            id = getPackageFeatureId(EXPENSE);
                        }
                        Log.e(TAG, "packageFeatureId : " + id);
                        Log.e(TAG, "updateUserPurchase : " + purchase.getSkus().get(0));
                        updateUserPurchase(id, purchase);
                    }
                }
            }
        }
    }

    /**
     * In this class it is called only after the subscription post succeeds, so a Play purchase is
     * acknowledged only once the backend has accepted it. The listener receives Play's result.
     */
    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener) {
        Log.d(TAG, "acknowledgePurchase");
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
    }

    /**
     * Posts the subscription with a reference hash built from the current second and packageId. On
     * success the purchase is acknowledged with Play, the IabData and IabPackages rows are
     * replaced with the server's expiry, offer and package data, and the success screen opens.
     */
    private void updateUserSubscription(String packageId, Purchase purchase) {
        final Context context = activity;
        TravellerBuddy travellerBuddy = (TravellerBuddy) app;
        // Seconds since the epoch as a decimal string. It is both the posted purchase time and the
        // first part of the reference.
        String purchaseTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        String purchageRef = purchaseTime + packageId;
        // Example: purchaseTime 123 and packageId 45 hash the string 12345, so two posts in the
        // same second for the same package produce the same md5.
        String md5 = FileUtils.md5(String.valueOf(purchageRef));
        final UserSubscription userSub = new UserSubscription(md5,
                purchaseTime,
                packageId,
                purchase.getSkus().get(0),
                purchase.getOrderId(),
                purchase.getPurchaseToken(),
                isNew);
        try {
            // Mark the stored purchase data as not yet synced
            Gson gson = new Gson();
            String purchaseData = gson.toJson(userSub);
            // Any exception in this block, such as a null result when the table is empty, is
            // logged, and the post still goes ahead.
            IabData iabData = (IabData) dao.getIabDataDao().queryBuilder().unique();
            iabData.setSync(false);
            iabData.setPurchase_data(purchaseData);
        } catch (Exception e) {
            Log.e("fail save to local: ", e.getMessage());
        }

        AnalyticsLogger.create(context).logConfirmPurchase();
        networkServiceRx.postUserSubscriptionData("application/json", userSub)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<UserSubscriptionPostResponse>(context, travellerBuddy, null) {
                    @Override
                    protected void onRequestSuccess(UserSubscriptionPostResponse resp) {

                        // The callback rebuilds the tables without checking billingResult's
                        // response code, so the local state follows the server response even if
                        // Play reports a failure.
                        acknowledgePurchase(purchase.getPurchaseToken(), new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                Log.d(TAG, "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());

                                final DaoSession dao = DbService.getSessionInstance();
                                // Both tables are emptied before the inserts, so they hold only
                                // the latest server state for this subscription.
                                dao.getIabDataDao().deleteAll();
                                dao.getIabPackagesDao().deleteAll();

                                IabData iabData = new IabData();
                                iabData.setExp_date((int) resp.data.expiration_date);
                                // new Date treats the server value as milliseconds since the
                                // epoch.
                                iabData.setExp_date_new(new Date(resp.data.expiration_date));
                                iabData.setOffer_exp_date((int) resp.data.offer_expiration_date);
                                iabData.setOffer_exp_date_new(new Date(resp.data.offer_expiration_date));
                                iabData.setOffer_status(resp.data.offer_status);
                                iabData.setUser_category(resp.data.user_category);
                                iabData.setAuto_renewal(resp.data.auto_renewal);
                                iabData.setSync(true);
                                iabData.setPurchase_data("");
                                // insert returns the new row id, which is used as the link in each
                                // IabPackages row inserted below.
                                long id = dao.insert(iabData);

                                final List<IabPackages> iabPackages = new ArrayList<>();
                                for (int i = 0; i < resp.data.packages.size(); i++) {
                                    IabPackages pkg = new IabPackages();
                                    pkg.setIab_data_id(id);
                                    pkg.setName(resp.data.packages.get(i).name);
                                    pkg.setCategory(resp.data.packages.get(i).category);
                                    pkg.setPackage_id(resp.data.packages.get(i).id);
                                    dao.insert(pkg);
                                }

                                final Intent i = new Intent(context, PagePricePlanSuccess.class);
                                // NEW_TASK together with CLEAR_TASK clears the existing task, so
                                // the success screen becomes its only activity.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(i);
                            }
                        });
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Posts a credit or expense purchase for the primary profile, using the same time-plus-id md5
     * reference as subscriptions. isExpense is true only for SKU_EXPENSE. Consumption starts only
     * in the success callback, so if the post fails the item stays unconsumed.
     */
    private void updateUserPurchase(String packageId, Purchase purchase) {
        Activity context = activity;
        TravellerBuddy travellerBuddy = (TravellerBuddy) app;
        Long tsLong = System.currentTimeMillis() / 1000;

        String purchageRef = tsLong.toString() + packageId;
        final String md5 = FileUtils.md5(String.valueOf(purchageRef));

        boolean isExpense = purchase.getSkus().get(0).equals(SKU_EXPENSE);
        GCreditPost credit = new GCreditPost(md5, tsLong, packageId, purchase.getSkus().get(0), isExpense, purchase.getPurchaseToken());

        networkServiceRx.postCredit("application/json", AppPrefs.getPrimaryProfile().getIdServer(), credit)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(context, travellerBuddy, null) {
                    @Override
                    protected void onRequestSuccess(BaseResponse resp) {
                        Log.e(TAG, "postCredit verify purchase success");
                        Log.e(TAG, "consuming purchase... : " + purchase.getSkus().get(0));
                        consumePurchase(purchase);
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    /**
     * Consuming lets the in-app product be bought again. On OK the credits are refreshed from the
     * server using the purchase's first SKU; on any other code only a log line is written.
     */
    private void consumePurchase(Purchase purchase) {
        final Purchase finalPurchase = purchase;
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(finalPurchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if(billingResult.getResponseCode() == BillingResponseCode.OK){
                    Log.e(TAG, "consumePurchase success : " + finalPurchase.getSkus().get(0) + " " + purchaseToken);
                    Log.e(TAG, "refreshing credit");
                    getCredit(finalPurchase.getSkus().get(0));
                } else {
                    Log.e(TAG, "consumePurchase FAILED : " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage() + "for :" + finalPurchase.getSkus().get(0) + " " + purchaseToken);
                }
            }
        };

        billingClient.consumeAsync(consumeParams, onConsumeListener);
    }

    /**
     * Only the live preference values are read. SKU_BIZ_AFTER_PRO is not assigned here;
     * updateToServer compares against whatever it holds, and equals never matches a null field.
     */
    private void setKeysAndConstanta(){
        SKU_BASIC = AppPrefs.getIapBasicAutoPackage();
        SKU_PRO = AppPrefs.getIapProAutoPackage();
        SKU_BIZ = AppPrefs.getIapBizAutoPackage();
        SKU_PRO_MONTHLY = AppPrefs.getIapNewProAutoMonthlyPackage();
        SKU_BIZ_DISC = AppPrefs.getIapBizPackageDiscount();
        SKU_PRO_DISC = AppPrefs.getIapProPackageDiscount();
        SKU_AUTOTRIP_10 = AppPrefs.getIapAutoTrip10Credit();
        SKU_AUTOTRIP_20 = AppPrefs.getIapAutoTrip20Credit();
        SKU_AUTOTRIP_50 = AppPrefs.getIapAutoTrip50Credit();
        SKU_TRAVELDOC_10 = AppPrefs.getIapTraveldoc10Credit();
        SKU_EXPENSE = AppPrefs.getIapExpenseOnly();
    }

    /**
     * Fetches the profile's credits and features with no-cache, replaces the local Credit and
     * Features tables, updates the alert-dialog preference for each credit category, and opens the
     * success screen.
     */
    private void getCredit(final String sku) {
        Context context = activity;
        TravellerBuddy travellerBuddy = (TravellerBuddy) app;
        networkServiceRx.getCredit("application/json", "no-cache",AppPrefs.getPrimaryProfile().getIdServer())
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<CreditResponse>(context,travellerBuddy, null) {
                    @Override
                    protected void onRequestSuccess(CreditResponse resp) {
                        Log.e(TAG, "refresh credit success for: " + sku);

                        // Both deletes run before the try block. If an exception stops the loops
                        // partway, the tables keep only the rows inserted up to that point.
                        dao.getCreditDao().deleteAll();
                        dao.getFeaturesDao().deleteAll();
                        try {
                            for (int i = 0; i < resp.data.credits.data.size(); i++) {
                                GCredit credit = resp.data.credits.data.get(i);
                                Credit cre = new Credit();
                                cre.setCategory(credit.category);
                                cre.setActive(credit.active);
                                cre.setShow_counter(credit.show_counter);
                                cre.setUsed(credit.used);
                                cre.setTotal(credit.total);
                                dao.insert(cre);

                                // Each category follows one rule. If credits remain (total minus
                                // used above zero), the preference becomes -1. If none remain, it
                                // becomes 0 unless it already held 1, which is kept. Example:
                                // total 10 and used 3 set -1; total 10 and used 10 keep a stored 1
                                // but change a stored 0 or -1 to 0.
                                if (credit.category.equals(AUTO_TRIP)) {
                                    if (AppPrefs.getHideAlertAIGDialog() == 1 || credit.total - credit.used > 0){
                                        if (credit.total - credit.used > 0){
                                            AppPrefs.setHideAlertAIGDialog(-1);
                                        }
                                    }
                                    else{
                                        AppPrefs.setHideAlertAIGDialog(0);
                                    }
                                }
                                else if (credit.category.equals(TRAVELDOC)) {
                                    if (AppPrefs.getHideAlertPTCDialog() == 1 || credit.total - credit.used > 0){
                                        if (credit.total - credit.used > 0) {
                                            AppPrefs.setHideAlertPTCDialog(-1);
                                        }
                                    }
                                    else{
                                        AppPrefs.setHideAlertPTCDialog(0);
                                    }
                                }
                                else if (credit.category.equals("flight_alert")) {
                                    if (AppPrefs.getHideAlertRTADialog() == 1 || credit.total - credit.used > 0){
                                        if (credit.total - credit.used > 0) {
                                            AppPrefs.setHideAlertRTADialog(-1);
                                        }
                                    }
                                    else{
                                        AppPrefs.setHideAlertRTADialog(0);
                                    }
                                }
                                else if (credit.category.equals("travel_alert")) {
                                    if (AppPrefs.getHideAlertTADialog() == 1 || credit.total - credit.used > 0){
                                        if (credit.total - credit.used > 0) {
                                            AppPrefs.setHideAlertTADialog(-1);
                                        }
                                    }
                                    else{
                                        AppPrefs.setHideAlertTADialog(0);
                                    }
                                }
                                else if (credit.category.equals("online_checkin")) {
                                    if (AppPrefs.getHideAlertOCDialog() == 1 || credit.total - credit.used > 0){
                                        if (credit.total - credit.used > 0) {
                                            AppPrefs.setHideAlertOCDialog(-1);
                                        }
                                    }
                                    else{
                                        AppPrefs.setHideAlertOCDialog(0);
                                    }
                                }
                            }

                            // Rebuilt from the response; getPackageFeatureId later reads these
                            // rows by name to resolve credit purchases.
                            for (int i = 0; i < resp.data.features.data.size(); i++) {
                                GFeatures credit = resp.data.features.data.get(i);
                                Features cre = new Features();
                                cre.setName(credit.name);
                                cre.setUuid(credit.uuid);
                                cre.setCategory(credit.category);
                                cre.setQuantity(credit.quantity);
                                dao.insert(cre);
                            }

                            if (sku.equals(SKU_EXPENSE)) {
                                final Intent i = new Intent(context, PagePricePlanSuccess.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(i);
                            }
                            else{
                                final Intent i = new Intent(context, PagePricePlanSuccess.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(i);
                            }

                        } catch (Exception e) {
                            Log.e("failed save to local: ", e.getMessage());
                        }
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    /**
     * Returns the package_id of the first IabPackages row in the category. With limit(1) at most
     * one row is read, and uniqueOrThrow throws when no row matches, so the exception reaches the
     * caller.
     */
    private String getPackageId(String category) {
        IabPackages packages = dao.getIabPackagesDao().queryBuilder()
                .where(IabPackagesDao.Properties.Category.eq(category))
                .limit(1).uniqueOrThrow();
        String packageId = "";
        if (packages != null)
            packageId = packages.getPackage_id();

        return packageId;
    }

    private String getPackageFeatureId(String name) {
        // Like getPackageId, it reads at most one row and throws when no Features row has this
        // name; otherwise the row's uuid is returned.
        Features features = dao.getFeaturesDao().queryBuilder()
                .where(FeaturesDao.Properties.Name.eq(name))
                .limit(1).uniqueOrThrow();
        String featureId = "";
        if (features != null)
            featureId = features.getUuid();

        return featureId;
    }

    /**
     * Reflects the last setup, disconnect or destroy callback rather than asking billingClient.
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Like the getters below, it returns the static field as assigned by the last create(), or
     * null before that.
     */
    public String getSkuBasic() {
        return SKU_BASIC;
    }

    public String getSkuPro() {
        return SKU_PRO;
    }

    public String getSkuBiz() {
        return SKU_BIZ;
    }

    public String getSkuProMonthly() {
        return SKU_PRO_MONTHLY;
    }

    public String getSkuAutotrip10() {
        return SKU_AUTOTRIP_10;
    }

    public String getSkuAutotrip20() {
        return SKU_AUTOTRIP_20;
    }

    public String getSkuAutotrip50() {
        return SKU_AUTOTRIP_50;
    }

    public String getSkuTraveldoc10() {
        return SKU_TRAVELDOC_10;
    }

    public String getSkuExpense() {
        return SKU_EXPENSE;
    }

}
