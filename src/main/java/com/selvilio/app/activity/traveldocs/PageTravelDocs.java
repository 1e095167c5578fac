/*
 * Runs the pre-travel check screen, which has three parts: a form of travel document rows that are
 * posted to the server as one check, a library of saved checks backed by a local table, and a
 * teaser with a purchase button once the "traveldoc" credit is used up. The field currentMode
 * picks which flipper child is shown. updateCreditView re-reads the local credit row to choose
 * between the form and the teaser, and it loads the library when that mode is set. The library is
 * first shown from the local table and then reconciled with the server through last_updated stamps
 * in saveTravelDoc, while deletes and credit refreshes rewrite the same tables. Network callbacks
 * mostly act only while isStarted is true, and a local status broadcast closes the sync dialog and
 * moves to the library after a submit.
 */
package com.selvilio.app.activity.traveldocs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selbevia.sweet_alert.SweetAlertDialog;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.priceplan.PagePricePlanHomeV2;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.adapter.ListAdapterTravelDoc;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Features;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.model.PreTravelCheck;
import com.selvilio.app.model.PreTravelDocument;
import com.selvilio.app.networks.NetworkManager;
import com.selvilio.app.networks.NetworkService;
import com.selvilio.app.networks.gson.credit.GCredit;
import com.selvilio.app.networks.gson.credit.GFeatures;
import com.selvilio.app.networks.gson.sync.GlobalSyncOverview;
import com.selvilio.app.networks.gson.sync.TravelDocSync;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.CreditResponse;
import com.selvilio.app.services.DaoSessionProvider;
import com.selvilio.app.util.ActivityRefresher;
import com.selvilio.app.util.ApiStatus;
import com.selvilio.app.util.AppPreferences;
import com.selvilio.app.util.BillingHelper;
import com.selvilio.app.util.DateFormatUtil;
import com.selvilio.app.util.IabUtil;
import com.selvilio.app.util.LoadingHelper;
import com.selvilio.app.util.NetworkUtil;
import com.selvilio.app.util.PriceCatalog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flipper child 0 is the document form, 1 is the library list and 2 is the teaser. Every mode
 * switch in this class sets one of these indexes, together with currentMode and the arrow and
 * color of the two tabs.
 */
public class PageTravelDocs extends BaseHomeActivity {

    @BindView(R.id.travelCheckFlipper)ViewFlipper contentFlipper;
    @BindView(R.id.travDoc_arrowTravelCheck)ImageView arrowTravelCheck;
    @BindView(R.id.travDoc_btnPreTravelCheck)TextView txtTravelCheck;
    @BindView(R.id.travDoc_arrowMyLibrary)ImageView arrowMyLibrary;
    @BindView(R.id.travDoc_btnMyLibrary)TextView txtMyLibrary;
    @BindView(R.id.actTravelDocs_listCreateTravelDoc)ListView recyCreateTravel;
    @BindView(R.id.editPreTravelLibrary)ImageButton editPreTravelLibrary;
    @BindView(R.id.destinationTxt)TextView destinationTxt;
    @BindView(R.id.PretravelLib_listEmpty)TextView emptyList;
    @BindView(R.id.recyclerviewPretravel)RecyclerView rvPretravel;
    @BindView(R.id.travelCheckContent)RelativeLayout layContent;
    @BindView(R.id.travelCheckTutorial)LinearLayout layTeaser;
    @BindView(R.id.tutorialPtc_flipper)ViewFlipper teaserFlipper;
    @BindView(R.id.tutorial_indicator1)View indicator1;
    @BindView(R.id.tutorial_indicator2)View indicator2;

    /**
     * Overwritten by every parseMessages call, so after a detail page opens it holds the last list
     * parsed, the level-5 messages.
     */
    private ArrayList<GPreTravelDocMessage> travelDocMessages;

    /**
     * Holds one of "checks", "library" or "teaser". updateCreditView derives "checks" or "teaser"
     * from the credit counts unless the value is "library". The library value is left only through
     * the check tab or a credit sync that asks to jump back.
     */
    private String currentMode = "checks";
    @BindView(R.id.ptc_counter) TextView ptc_counter;
    @BindView(R.id.iap_ptc_button_option_1) LinearLayout btnOptionOne;
    @BindView(R.id.iap_ptc_button_option_1_price) TextView btnPrice;
    @BindView(R.id.home_footer) PercentRelativeLayout lyFooter;
    @BindView(R.id.footer_notifVerification) LinearLayout lyNotif;
    @BindView(R.id.footer_btnHide) ImageView btnHide;
    /**
     * Kept as a field so that the instance registered in setupActivity is the same one
     * unregistered in onDestroy.
     */
    private SyncStatusReceiver syncReceiver;

    BillingHelper billingManager;
    IabUtil iabUtil;
    /**
     * Holds the last parsed body of the full fetch. It is read only inside fetchServerTravelDocs.
     */
    private JSONObject responseJson;
    private DaoSession daoSession;
    private SweetAlertDialog loadingDialog;
    private SweetAlertDialog alertDialog;
    /**
     * Shown by the confirm buttons of the submit error alerts. It stays up until
     * SyncStatusReceiver handles a status broadcast.
     */
    private SweetAlertDialog syncDialog;
    private NetworkService networkService;
    /**
     * The store price converted from micros in updatePrice. For example, 4,990,000 micros becomes
     * 4.99.
     */
    private float price;
    /**
     * Rebuilt from the adapter rows on each submit. It is passed on only when every row passes
     * isDocumentComplete.
     */
    private List<PreTravelDocument> pendingDocuments;
    private ListAdapterTravelDoc travelDocAdapter;
    private ListAdapterPretravelCheck preTravelAdapter;
    /**
     * Backing list of the library adapter. It holds display rows built by saveTravelDoc or
     * loadLocalTravelDocs and is kept sorted with the newest arrival first.
     */
    private List<PreTravelCheck> preTravelChecks;
    /**
     * Entity rows that match preTravelChecks. They are written to the table in bulk after a fetch
     * or sync, and their count drives the destination label.
     */
    private List<TravelDocs> travelDocs;
    private LoadingHelper loadingHelper;
    private String countryCode;
    private String productId;
    private String currencyCode;
    /**
     * True between onStart and onStop. The fetch, sync, credit and submit callbacks check it
     * before touching views, dialogs or the database, so replies that arrive after the page stops
     * are dropped.
     */
    private boolean isStarted = false;
    /**
     * Set by the confirm buttons after a submit. While it is true, the library branch of
     * updateCreditView loads data but leaves the tab arrows and colors alone. SyncStatusReceiver
     * clears it when it moves to the library, and both tab buttons also clear it.
     */
    private boolean switchToLibrary = false;
    List<String> stringList = new ArrayList<>();
    private String userType = "";
    /**
     * Once true, updateNotifBanner hides the verification banner and the poller loop stops. It is
     * set either by the hide button or by the poller after its sleep.
     */
    private boolean notifDismissed = false;

    @BindView(R.id.tbToolbar_btnBack) ImageView btnBack;

    @Override
    protected int getLayoutId() {
        return R.layout.act_travel_docs_merge;
    }

    @Override
    protected void setupToolbar() {
        setHeaderTitle(getString(R.string.teaser_travel_header_text));
        btnBack.setVisibility(View.GONE);
    }

    @Override
    protected void setupActivity() {
        // Get the transferred data from source activity.
        Bundle extras = getIntent().getExtras();
        // The extras can be absent, and userType then keeps its empty default.
        if (extras != null) {
            userType = extras.getString("userType");
        }

        // Order matters here. setupListsAndAdapters creates daoSession, the dialogs and productId,
        // which updatePrice and updateCreditView read, so it must run first.
        setupListsAndAdapters();
        updatePrice();
        updateCreditView();

        registerSyncReceiver();

        // Shows the banner for users who are not verified. A background thread then hides it
        // automatically after about three seconds.
        updateNotifBanner();
        new Thread(notifPoller).start();
    }

    private void setupListsAndAdapters() {
        // The billing helper supplies both the IAB utility, which handles purchase results in
        // onActivityResult, and the product id that is priced and bought below.
        billingManager = BillingHelper.getInstance(getApplicationContext(), this);
        iabUtil = billingManager.getIabUtil();
        networkService = NetworkManager.getInstance();
        daoSession = DaoSessionProvider.getDaoSession();
        countryCode = NetworkUtil.getCountryCode();

        // These dialogs are created once here and reconfigured each time they are shown.
        // alertDialog is reassigned in a few places, so a callback always uses whichever instance
        // the field holds when it runs.
        loadingDialog = new SweetAlertDialog(this, 5);
        syncDialog = new SweetAlertDialog(this, 5);
        alertDialog = new SweetAlertDialog(this, 3);

        pendingDocuments = new ArrayList<>();
        preTravelChecks = new ArrayList<>();
        travelDocs = new ArrayList<>();
        travelDocMessages = new ArrayList<>();
        travelDocAdapter = new ListAdapterTravelDoc(this);

        // Headers and footer.
        View headerView = View.inflate(this, R.layout.row_header_list_travel_document, null);
        // The footer's button appends another blank row, so one submission can carry several
        // document rows.
        View footerView = View.inflate(this, R.layout.row_footer_list_travel_document, null);
        ((Button)footerView.findViewById(R.id.actTravelDocs_btnMultiDestination)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBlankDocument();
            }
        });

        recyCreateTravel.addHeaderView(headerView);
        recyCreateTravel.addFooterView(footerView);
        recyCreateTravel.setAdapter(travelDocAdapter);
        recyCreateTravel.setItemsCanFocus(true);
        // The form starts with one blank row whose numeric fields are 11111. isDocumentComplete
        // reads that value as an arrival date not yet chosen.
        travelDocAdapter.add(new PreTravelDocument("","","","",11111, 11111));
        travelDocAdapter.notifyDataSetChanged();

        // The adapter gets the shared preTravelChecks list, so later code changes that list and
        // then calls notifyDataSetChanged instead of handing the adapter new data.
        preTravelAdapter = new ListAdapterPretravelCheck(this, preTravelChecks);
        preTravelAdapter.setOnListActionClicked(new ListAdapterPretravelCheck.ListAction() {
            @Override
            public void openPreTravelDetail(PreTravelCheck preTravelCheck, int position) {
                // uniqueOrThrow throws when no local row, or more than one, has this server id.
                // The catch below only prints the trace, so no detail page opens.
                try {
                    // Get the traveldoc detail.
                    TravelDocs info = daoSession.getTravelDocsDao().queryBuilder()
                            .where(TravelDocsDao.Properties.Id_server.eq(preTravelCheck.getId()))
                            .uniqueOrThrow();
                    // Each level is stored as a JSON array string. parseMessages turns null or
                    // empty input into an empty list, so the detail page always receives five
                    // lists.
                    ArrayList<GPreTravelDocMessage> messages1 = parseMessages(info.getLevel1_messages());
                    ArrayList<GPreTravelDocMessage> messages2 = parseMessages(info.getLevel2_messages());
                    ArrayList<GPreTravelDocMessage> messages3 = parseMessages(info.getLevel3_messages());
                    ArrayList<GPreTravelDocMessage> messages4 = parseMessages(info.getLevel4_messages());
                    ArrayList<GPreTravelDocMessage> messages5 = parseMessages(info.getLevel5_messages());

                    // Open travel doc detail view.
                    Intent myIntent = new Intent(getApplicationContext(), PageTravelDocView.class);
                    myIntent.putParcelableArrayListExtra(PageTravelDocView.msgLevel1Key, messages1);
                    myIntent.putParcelableArrayListExtra(PageTravelDocView.msgLevel2Key, messages2);
                    myIntent.putParcelableArrayListExtra(PageTravelDocView.msgLevel3Key, messages3);
                    myIntent.putParcelableArrayListExtra(PageTravelDocView.msgLevel4Key, messages4);
                    myIntent.putParcelableArrayListExtra(PageTravelDocView.msgLevel5Key, messages5);
                    myIntent.putExtra(PageTravelDocView.arrivalKey, preTravelCheck.getArrival());
                    // The row text is "departure - arrival". Replacing "- " moves the arrival onto
                    // its own line, so "France - Japan" becomes "France -" followed by "Japan" on
                    // the next line.
                    myIntent.putExtra(PageTravelDocView.countryKey, preTravelCheck.getCountry().replace("- ","-\r\n"));

                    // A null passport number adds no passport extra at all. An empty number gives
                    // "country | EXP : date", and any other number is placed between the country
                    // and the expiry.
                    if (info.getPassport_no() != null) {
                        if (info.getPassport_no().equals("")) {
                            myIntent.putExtra(PageTravelDocView.passportKey, info.getPassport_issuing_country() + " | EXP : " + DateFormatUtil.formatExpiryDate(info.getPassport_expiration()));
                        } else {
                            myIntent.putExtra(PageTravelDocView.passportKey, info.getPassport_issuing_country() + " | " + info.getPassport_no() + " | EXP : " + DateFormatUtil.formatExpiryDate(info.getPassport_expiration()));
                        }
                    }
                    startActivity(myIntent);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void deletePreTravel(final PreTravelCheck preTravelCheck, int position) {
                // A new dialog is built here instead of reusing the shared one, so the cancel
                // button and delete listener set below apply only to it. The field then points at
                // this instance for later alerts.
                alertDialog = new SweetAlertDialog(PageTravelDocs.this, 3);
                alertDialog.setTitleText(getString(R.string.delete_this))
                        .setConfirmText(getString(R.string.yes))
                        .setCancelText(getString(R.string.cancel))
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog alert) {
                                alert.dismissWithAnimation();
                                // The server call runs only after the user confirms. The list and
                                // the local row change only after the server reports success.
                                deletePreTravelCheck(preTravelCheck);
                            }
                        })
                        .show();
            }
        });

        editPreTravelLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button hands control to the adapter's own mode switch. This screen
                // keeps no state for that mode.
                preTravelAdapter.switchMode();
            }
        });
        rvPretravel.setLayoutManager(new LinearLayoutManager(this));
        rvPretravel.setAdapter(preTravelAdapter);

        // Must be read before updatePrice runs, because that method looks up the price by this id.
        productId = billingManager.getProductId();
        btnOptionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase result comes back through onActivityResult, where the IAB utility
                // handles it.
                billingManager.purchase(productId);
            }
        });
    }

    /**
     * Fills the price label from the price catalog that was saved as JSON in preferences. When
     * there is no catalog, it warns the user, but only if the page is started.
     */
    private void updatePrice() {
        PriceCatalog priceCatalog = null;

        // The stored catalog reads "not_set" until a catalog has been saved. In that case
        // priceCatalog stays null and the else branch below runs.
        if (!AppPreferences.getPriceCatalogJson().equals("not_set")) {
            priceCatalog = new Gson().fromJson(AppPreferences.getPriceCatalogJson(), new TypeToken<PriceCatalog>() {}.getType());
        }

        try {
            // Set the price.
            if (priceCatalog != null) {
                // If the product is missing from the catalog, the error is only printed, and
                // currencyCode and price keep their earlier values. If there was no earlier
                // currency, Currency.getInstance(null) throws, the outer catch logs it, and the
                // label keeps its old text.
                try {
                    currencyCode = priceCatalog.getPrice(productId).getCurrencyCode();
                    // Micros are millionths of the currency unit. For example, 12,500,000 micros /
                    // 1,000,000f gives 12.5.
                    price = (priceCatalog.getPrice(productId).getPriceMicros() / 1000000f);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Currency currency = Currency.getInstance(currencyCode);
                NumberFormat format = NumberFormat.getInstance();
                // Allows up to two decimals and forces none. With an English locale, 4.99 shows as
                // "4.99", 5.0 as "5" and 1234.5 as "1,234.5". The label reads "<code> <amount>",
                // for example "USD 4.99".
                format.setMaximumFractionDigits(2);
                format.setMinimumFractionDigits(0);
                format.setGroupingUsed(true);
                format.setCurrency(currency);
                btnPrice.setText(currencyCode + " " + format.format(price));
            } else {
                // With no catalog, the warning appears only while the page is started. Otherwise
                // the label keeps its layout text.
                if (isStarted) {
                    alertDialog.setTitleText(getString(R.string.whoops))
                            .setContentText(getString(R.string.no_connection_and_price))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog alert) {
                                    alert.dismiss();
                                }
                            })
                            .show();
                }
            }
        } catch (Exception e) {
            Log.e("setPrice: ", String.valueOf(e));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing utility sees the result first, and super is called whether or not the
        // utility handled it.
        if (iabUtil != null && iabUtil.handleActivityResult(requestCode, resultCode, data)) {
            Log.d("TAGGGG", "onActivityResult handled by IABUtil.");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Credits can change while another page is in front, so the counter and the mode are
        // re-read every time this page resumes.
        updateCreditView();
    }

    /**
     * Reads the single "traveldoc" credit row, shows or hides the usage counter, derives the mode
     * from used versus total, and then shows the matching flipper child and tab styling. Library
     * mode also triggers loadTravelDocs, so this method is how the library gets its data.
     */
    private void updateCreditView() {
        try {
            // Check credit.
            Credit credit = daoSession.getCreditDao().queryBuilder()
                    .where(CreditDao.Properties.Category.eq("traveldoc"))
                    .uniqueOrThrow();

            // Update counter.
            if (credit.getShow_counter()) {
                ptc_counter.setVisibility(View.VISIBLE);
                // The text shows used, then total. For example, used 2 and total 5 gives "2 / 5
                // PRE-Travel Checks USED".
                ptc_counter.setText(credit.getUsed() + " / " + credit.getTotal() + " PRE-Travel Checks USED");
            } else {
                ptc_counter.setVisibility(View.GONE);
            }

            // Change current mode && button status
            if (credit.getUsed() >= credit.getTotal() && !currentMode.equals("library")) currentMode = "teaser";
            else if (credit.getUsed() < credit.getTotal() && !currentMode.equals("library")) currentMode = "checks";

            switch (currentMode) {
                case "checks":
                    arrowTravelCheck.setVisibility(View.VISIBLE);
                    txtTravelCheck.setTextColor(getResources().getColor(R.color.red_text));
                    arrowMyLibrary.setVisibility(View.GONE);
                    txtMyLibrary.setTextColor(getResources().getColor(R.color.white));
                    contentFlipper.setDisplayedChild(0);
                    break;
                // Loads the data every time library mode is refreshed. When switchToLibrary is
                // set, the tab styling is left for SyncStatusReceiver to apply.
                case "library":{
                    loadTravelDocs();
                    if(!switchToLibrary){
                        arrowTravelCheck.setVisibility(View.GONE);
                        txtTravelCheck.setTextColor(getResources().getColor(R.color.white));
                        arrowMyLibrary.setVisibility(View.VISIBLE);
                        txtMyLibrary.setTextColor(getResources().getColor(R.color.red_text));
                        contentFlipper.setDisplayedChild(1);
                    }
                } break;
                case "teaser":
                    arrowTravelCheck.setVisibility(View.VISIBLE);
                    txtTravelCheck.setTextColor(getResources().getColor(R.color.red_text));
                    arrowMyLibrary.setVisibility(View.GONE);
                    txtMyLibrary.setTextColor(getResources().getColor(R.color.white));
                    contentFlipper.setDisplayedChild(2);
                    break;
                // Not reached by the three values this class assigns. It falls back to the form
                // layout.
                default:
                    arrowTravelCheck.setVisibility(View.VISIBLE);
                    txtTravelCheck.setTextColor(getResources().getColor(R.color.red_text));
                    arrowMyLibrary.setVisibility(View.GONE);
                    txtMyLibrary.setTextColor(getResources().getColor(R.color.white));
                    contentFlipper.setDisplayedChild(0);
                    break;
            }

        } catch (Exception e) {
            Log.e("initComponent: ", e.getMessage());
        }
    }

    /**
     * Replaces the local credit and feature tables with the server's lists for this profile. When
     * jumpToPreview is true, it then forces the form mode. Both calls in this class pass false, so
     * the current mode is kept.
     */
    private void syncCredits(final boolean jumpToPreview) {
        networkService.getCredit("application/json", "no-cache", AppPreferences.getProfile().getIdServer()).enqueue(new Callback<CreditResponse>() {
            @Override
            public void onResponse(Call<CreditResponse> call, Response<CreditResponse> response) {
                if (response.isSuccessful()) {
                    if (isStarted) {
                        // Both tables are emptied before the loops, so the server lists replace
                        // the local rows instead of merging with them. If an exception stops the
                        // loops, only the rows inserted before it remain.
                        daoSession.getCreditDao().deleteAll();
                        daoSession.getFeaturesDao().deleteAll();

                        try {
                            // Save new data.
                            for (int i = 0; i < response.body().data.credits.data.size(); i++) {
                                GCredit data = response.body().data.credits.data.get(i);

                                Credit credit = new Credit();
                                credit.setCategory(data.category);
                                credit.setActive(data.active);
                                credit.setShow_counter(data.show_counter);
                                credit.setUsed(data.used);
                                credit.setTotal(data.total);
                                daoSession.insert(credit);

                                if (data.category.equals("auto_trip")) {
                                    // For example, total 5 and used 3 leave 2, so the auto-trip
                                    // state is reset to 0. When nothing is left, the state is not
                                    // touched here.
                                    int totalLeft = data.total - data.used;
                                    if (totalLeft > 0) AppPreferences.setAutoTripState(0);
                                }
                            }

                            for (int i = 0; i < response.body().data.features.data.size(); i++) {
                                GFeatures data = response.body().data.features.data.get(i);

                                Features feature = new Features();
                                feature.setName(data.name);
                                feature.setUuid(data.uuid);
                                feature.setCategory(data.category);
                                feature.setQuantity(data.quantity);
                                daoSession.insert(feature);
                            }
                        } catch (Exception e) {
                            Log.e("failed save to local: ", e.getMessage());
                        }
                        if (loadingDialog != null) loadingDialog.dismiss();

                        // Want jump to page after credits got updated.
                        if (jumpToPreview) {
                            currentMode = "checks";
                            updateCreditView();
                        }

                    }
                } else {
                    if (isStarted) {
                        String error_message = "";
                        try {
                            if (response.errorBody() != null) {
                                // The error body is read once into a string and parsed as
                                // BaseResponse for its message. If there is no body, the alert
                                // text stays empty.
                                String jsonString = new String(response.errorBody().bytes());
                                Gson gson = new Gson();
                                BaseResponse mModel = gson.fromJson(jsonString, new TypeToken<BaseResponse>() {
                                }.getType());

                                if (mModel != null) error_message = mModel.message;
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                        // Report the error.
                        NetworkUtil.reportResponseError(response, error_message, getApplicationContext(), errorReporter);

                        if (loadingDialog != null) loadingDialog.dismiss();
                        // Uses the shared alertDialog, so it carries whatever type and buttons
                        // that instance was last given.
                        alertDialog.setTitleText(getString(R.string.failed_sync))
                                .setContentText(error_message)
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alert) {
                                        alert.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CreditResponse> call, Throwable t) {
                // Reports the throwable and shows its message. The local tables are left as they
                // were, because they are only cleared on a successful reply.
                if (isStarted) {
                    // Report the error.
                    NetworkUtil.reportFailure(t, getApplicationContext(), errorReporter);

                    if (loadingDialog != null) loadingDialog.dismiss();
                    alertDialog.setTitleText(getString(R.string.failed_sync))
                            .setContentText(t.getMessage())
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog alert) {
                                    alert.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            }
        });
    }

    @OnClick(R.id.travelDocs_btnUpgrade)
    public void btnUpgradePress(){
        // Free, basic and premium users go to their current plan page with "is_normal" set. Any
        // other plan value opens the plan home page.
        if(getUserPlan().equals(planFree) || getUserPlan().equals(planBasic) || getUserPlan().equals(planPremium)){
            Intent i = new Intent(getApplicationContext(), PagePricePlanCurrent.class);
            i.putExtra("is_normal", true);
            startActivity(i);
        } else{
            startActivity( new Intent(getApplicationContext(), PagePricePlanHomeV2.class));
        }
    }

    @OnClick({ R.id.travDoc_btnPreTravelCheck })
    public void btnPreTravelCheckClicked() {
        // Clears any pending switch from a submit, so the tab styling is applied normally from
        // here on.
        switchToLibrary = false;
        // Calls updateCreditView only when the mode actually changes. A tap on the already active
        // tab does nothing.
        if (!currentMode.equals("checks")) {
            currentMode = "checks";
            updateCreditView();
        }
    }

    @OnClick({ R.id.travDoc_btnMyLibrary })
    public void btnMyLibraryClicked() {
        switchToLibrary = false;
        // The loading dialog is shown before the mode check. When the library opens, the callbacks
        // reached through updateCreditView and loadTravelDocs dismiss it. Otherwise it is
        // dismissed right away below.
        loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.bg_app));
        loadingDialog.setTitleText(getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        if (!currentMode.equals("library")) {
            // Shows the library child before updateCreditView runs. Because switchToLibrary was
            // just cleared, that method also restyles the tabs for the library.
            contentFlipper.setDisplayedChild(1);
            currentMode = "library";
            updateCreditView();
        } else {
            if (loadingDialog != null) loadingDialog.dismiss();
        }
    }

    /**
     * Appends one more blank row with the same 11111 markers as the first row, so it must be
     * filled in before a submit passes. The credit counts are read and logged alongside.
     */
    private void addBlankDocument() {
        Credit credit = daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("traveldoc")).uniqueOrThrow();
        int total = credit.getTotal();
        int used = credit.getUsed();
        int maxAdd = total - used;
        Log.i("total ",String.valueOf(credit.getTotal()));
        Log.i("used ",String.valueOf(credit.getUsed()));
        Log.i("max add data ",String.valueOf(maxAdd));
        Log.i("data total ",String.valueOf(travelDocAdapter.getCount()));
        travelDocAdapter.add(new PreTravelDocument("","","","",11111, 11111));
        travelDocAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.actTravelDocs_btnCheck)
    public void btnCheckTrvlDoc() {
        // Check the user's profile.
        if(AppPreferences.getProfile().getIdServer().length()!=0) {
            submitDocuments();
        }else{
            alertDialog.setTitleText(getString(R.string.error))
                    .setContentText(getString(R.string.profile_not_complete_travdoc))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog alert) {
                            alert.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    /**
     * Checks every form row and then posts all of them in one request. The check is all or
     * nothing: the first incomplete row shows a warning and returns, so nothing is sent even if
     * other rows are complete.
     */
    private void submitDocuments() {
        // Start loading indicator.
        loadingHelper = LoadingHelper.getInstance(this);
        loadingHelper.show();

        // Stop if any document is incomplete.
        pendingDocuments.clear();
        for (PreTravelDocument doc : travelDocAdapter.getListPreTravelDocument()) {
            if (!isDocumentComplete(doc)) {
                showIncompleteWarning();
                return;
            }

            pendingDocuments.add(doc);
        }

        createPreTravelChecks(pendingDocuments);
    }

    /**
     * All three conditions must hold: an arrival date other than the 11111 marker, and arrival and
     * departure countries that are set and differ from the adapter's prompt texts. Passport fields
     * are not checked here.
     */
    private boolean isDocumentComplete(PreTravelDocument doc) {
        return doc.getArrival_date() != 11111
                && doc.getCountry_arrival() != null && !doc.getCountry_arrival().equals(getString(R.string.Adapter_countryTravellingToText))
                && (doc.getCountry_departure() != null && !doc.getCountry_departure().equals(getString(R.string.Adapter_countryTravellingFromText)));
    }

    private void showIncompleteWarning() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
        dialog.setTitleText(getString(R.string.warning));
        dialog.setContentText("Please fill in all fields before proceeding.");
        dialog.show();
    }

    /**
     * Shows a progress dialog and posts the documents as one pre-travel check. On success it
     * charges one local credit and turns the dialog into a result dialog that can open the
     * library. On an error or failure it offers a path that waits on the sync dialog.
     */
    private void createPreTravelChecks(List<PreTravelDocument> documents) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, 5);
        dialog.getProgressHelper().setBarColor(getResources().getColor(R.color.bg_app));
        dialog.setTitleText(getString(R.string.ptc_create));
        dialog.setCancelable(false);
        dialog.show();

        // Send all documents & create pre-travel-check(s).
        Log.i("PTDocCreate",documents.get(0).getPassport_id());
        Log.i("PTDocCreate",documents.get(0).getCountry_of_issue());
        Log.i("PTDocCreate",documents.get(0).getCountry_departure());
        Log.i("PTDocCreate",documents.get(0).getCountry_arrival());
        Log.i("PTDocCreate",String.valueOf(documents.get(0).getArrival_date()));
        Log.i("PTDocCreate","============================================================");
        // All documents go out in one request, and success raises the local used count by exactly
        // one. For example, two destinations submitted with 1 of 3 used leave 2 of 3 used.
        networkService.postPreTravelCheck("application/json", AppPreferences.getProfile().getIdServer(), documents).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    if (isStarted) {
                        // Deduct credit.
                        Credit credit = daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("traveldoc")).uniqueOrThrow();
                        credit.setUsed(credit.getUsed() + 1);
                        // Only the local row is updated here. The next credit sync overwrites it
                        // with the server's counts.
                        daoSession.update(credit);

                        // The same progress dialog becomes the result dialog through
                        // changeAlertType at the end of the chain, so no second dialog opens.
                        dialog.setTitleText(getString(R.string.ptc_completed))
                                .setContentText(getString(R.string.ptc_completedSub))
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmText(getString(R.string.yes))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    // Cancel keeps the user on the form.
                                    @Override
                                    public void onClick(SweetAlertDialog alert) {
                                        travelDocAdapter.notifyDataSetChanged();
                                        alert.cancel();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alert) {
                                        // The flag stays true, so updateCreditView loads the
                                        // library but leaves the tab arrows and colors to
                                        // SyncStatusReceiver, which clears the flag when a status
                                        // broadcast arrives.
                                        switchToLibrary = true;
                                        alert.dismissWithAnimation();
                                        if(switchToLibrary){
                                            preTravelAdapter.notifyDataSetChanged();
                                            travelDocAdapter.notifyDataSetChanged();
                                            contentFlipper.setDisplayedChild(1);
                                            currentMode = "library";
                                            updateCreditView();
                                        }
                                    }
                                })
                                .changeAlertType(2);
                    }
                } else {
                    // No credit is charged on this path. The error message from the body is shown,
                    // and confirming it leads to the sync dialog.
                    try {
                        if (isStarted) {
                            String error_message = "";
                            try {
                                if (response.errorBody() != null) {
                                    String jsonString = new String(response.errorBody().bytes());
                                    Gson gson = new Gson();
                                    BaseResponse mModel = gson.fromJson(jsonString, new TypeToken<BaseResponse>() {
                                    }.getType());

                                    if (mModel != null) error_message = mModel.message;
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }

                            // Report the error.
                            NetworkUtil.reportResponseError(response, error_message, getApplicationContext(), errorReporter);

                            dialog.dismiss();
                            alertDialog.setTitleText(getString(R.string.warning))
                                    .setContentText(error_message)
                                    .setCancelText(getString(R.string.cancel))
                                    .setConfirmText(getString(R.string.yes))
                                    .showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog alert) {
                                            alert.cancel();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog alert) {
                                            // Setting the flag makes SyncStatusReceiver switch to
                                            // the library when the status broadcast arrives. Until
                                            // then, the sync dialog below cannot be cancelled by
                                            // the user.
                                            switchToLibrary = true;
                                            if (loadingDialog != null) loadingDialog.dismiss();
                                            if(!switchToLibrary){
                                                preTravelAdapter.notifyDataSetChanged();
                                                travelDocAdapter.notifyDataSetChanged();
                                                contentFlipper.setDisplayedChild(1);
                                                currentMode = "library";
                                                updateCreditView();
                                            }
                                            syncDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.bg_app));
                                            syncDialog.setTitleText(getString(R.string.ptc_sync));
                                            syncDialog.setCancelable(false);
                                            syncDialog.show();
                                        }
                                    }).show();
                        }
                    } catch (Exception e) {
                        // Catches anything thrown while building the alert, so an exception here
                        // never leaves the callback.
                        Log.e("failure: ", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                try {
                    if (isStarted) {
                        // Report the error.
                        NetworkUtil.reportFailure(t, getApplicationContext(), errorReporter);

                        // The progress dialog is closed before the warning opens. The confirm path
                        // is the same as in the error branch.
                        dialog.dismiss();
                        alertDialog.setTitleText(getString(R.string.warning))
                                .setContentText(t.getMessage())
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmText(getString(R.string.yes))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alert) {
                                        alert.cancel();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alert) {
                                        switchToLibrary = true;
                                        if (loadingDialog != null) loadingDialog.dismiss();
                                        if(!switchToLibrary) {
                                            preTravelAdapter.notifyDataSetChanged();
                                            travelDocAdapter.notifyDataSetChanged();
                                            contentFlipper.setDisplayedChild(1);
                                            currentMode = "library";
                                            updateCreditView();
                                        }
                                        syncDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.bg_app));
                                        syncDialog.setTitleText(getString(R.string.ptc_sync));
                                        syncDialog.setCancelable(false);
                                        syncDialog.show();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    Log.e("failure: ", e.getMessage());
                }
            }
        });
    }

    /**
     * Shows local rows first and then asks the server for changes. When the table is empty, it
     * fetches the full list instead.
     */
    private void loadTravelDocs() {
        if (daoSession.getTravelDocsDao().loadAll().size() > 0) {
            // Load from local db.
            loadLocalTravelDocs();

            // Ask the server for updates.
            syncLocalTravelDocs();
        } else {
            // No data. Load from server.
             fetchServerTravelDocs();
        }
    }

    /**
     * Sends the server id and last_updated stamp of every local row. applySyncResult reads changed
     * rows from "sync_traveldocs" and removed ids from "deleted_traveldocs" in the reply.
     */
    void syncLocalTravelDocs() {
        final String userID = String.valueOf(AppPreferences.getProfile().getIdServer());

        List<GlobalSyncOverview> globalSync = new ArrayList<>();
        TravelDocSync travelDocSync = new TravelDocSync();
        for (TravelDocs travelDoc : daoSession.getTravelDocsDao().loadAll()) {
            Log.i("PTDocheckLocalTravelDoc",travelDoc.getPassport_issuing_country());
            Log.i("PTDocheckLocalTravelDoc",travelDoc.getCountry_departure());
            Log.i("PTDocheckLocalTravelDoc",travelDoc.getCountry_arrival());
            Log.i("PTDocheckLocalTravelDoc",String.valueOf(travelDoc.getArrival_date()));
            Log.i("PTDocheckLocalTravelDoc"," ");
            GlobalSyncOverview sync = new GlobalSyncOverview();
            sync.id = travelDoc.getId_server();
            sync.last_updated = travelDoc.getLast_updated();
            globalSync.add(sync);
        }
        Log.i("PTDocheckLocalTravelDoc","============================================================");
        travelDocSync.traveldocs = globalSync;

        networkService.postTraveldocsSync("application/json", AppPreferences.getProfile().getIdServer(), travelDocSync).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    if (isStarted) {
                        JsonObject data = response.body().getAsJsonObject();
                        // Passes the whole JSON body on, including its "status" and "data" fields,
                        // for parsing there.
                        applySyncResult(data, userID);

                        // Credit rows are fetched again after each successful sync. Passing false
                        // keeps the current mode.
                        syncCredits(false);
                        if (loadingDialog != null) loadingDialog.dismiss();
                    }
                } else {
                    if (isStarted) {
                        String error_message = "";
                        try {
                            if (response.errorBody() != null) {
                                String jsonString = new String(response.errorBody().bytes());
                                Gson gson = new Gson();
                                BaseResponse mModel = gson.fromJson(jsonString, new TypeToken<BaseResponse>() {
                                }.getType());

                                if (mModel != null) error_message = mModel.message;
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                        // Report the error.
                        NetworkUtil.reportResponseError(response, error_message, getApplicationContext(), errorReporter);

                        if (loadingDialog != null) loadingDialog.dismiss();

                        // A new alert is built so that no buttons or type left from earlier uses
                        // of the shared dialog carry over.
                        alertDialog = new SweetAlertDialog(PageTravelDocs.this, 3);
                        alertDialog.setTitleText(getString(R.string.error))
                                .setContentText(error_message)
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alert) {
                                        alert.dismissWithAnimation();
                                    }
                                })
                                .show();

                        // After a server error, the page still shows whatever is stored locally.
                        loadLocalTravelDocs();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (isStarted) {
                    // Failures are reported only while a network is available, so offline use does
                    // not send reports. The local rows are shown either way.
                    if (NetworkUtil.isNetworkAvailable(PageTravelDocs.this)) {
                        // Report the error.
                        NetworkUtil.reportFailure(t, PageTravelDocs.this, errorReporter);
                    }

                    if (loadingDialog != null) loadingDialog.dismiss();
                    loadLocalTravelDocs();
                }
            }
        });
    }

    /**
     * Applies a sync reply to the table and lists. Nothing happens unless the status equals
     * ApiStatus.SUCCESS.
     */
    void applySyncResult(JsonObject data, final String userID) {
        try {
            JSONObject mainObject = new JSONObject(data.toString());
            String status = mainObject.getString("status");
            if (status.equals(ApiStatus.SUCCESS)) {
                JSONObject dataObject = mainObject.getJSONObject("data");

                try {
                    // Both arrays are read before either one is applied. A reply missing either
                    // key therefore changes nothing, and the inner catch logs the exception.
                    JSONArray syncArray = dataObject.getJSONArray("sync_traveldocs");
                    JSONArray deletedArray = dataObject.getJSONArray("deleted_traveldocs");

                    if (syncArray.length() > 0) {
                        // Each changed row is merged by saveTravelDoc, which skips rows whose
                        // local copy is as new or newer. After each row the lists are sorted again
                        // and the whole travelDocs list is written with insertOrReplaceInTx.
                        for (int i = 0; i < syncArray.length(); i++) {
                            JSONObject job = syncArray.getJSONObject(i);
                            // saveTravelDoc appends to preTravelChecks and travelDocs without
                            // clearing them; loadLocalTravelDocs below rebuilds both.
                            saveTravelDoc(job);

                            Collections.sort(preTravelChecks, new PreTravelCheckArrivalComparator());
                            Collections.sort(travelDocs, new TravelDocsArrivalComparator());
                            preTravelAdapter.notifyDataSetChanged();

                            // Bulk save to local.
                            daoSession.getTravelDocsDao().insertOrReplaceInTx(travelDocs);
                        }
                        loadLocalTravelDocs();
                    }

                    if (deletedArray.length() > 0) {
                        // For each deleted id, every local row with that server id is checked
                        // against the list entries by id string. A row is removed from the table
                        // only when a list entry with the same id is found, and that entry is
                        // removed with it.
                        for (int i = 0; i < deletedArray.length(); i++) {
                            String deletedJson = deletedArray.getString(i);

                            List<TravelDocs> taped = daoSession.getTravelDocsDao()
                                    .queryBuilder()
                                    .where(TravelDocsDao.Properties.Id_server.eq(deletedJson))
                                    .list();

                            if (taped.size() > 0) {
                                for (TravelDocs delDoc : taped) {
                                    // The explicit iterator allows removal while walking the list
                                    // without a ConcurrentModificationException.
                                    Iterator<PreTravelCheck> iterator = preTravelChecks.iterator();
                                    while (iterator.hasNext()) {
                                        PreTravelCheck oldDoc = iterator.next();
                                        if (oldDoc.getId().equals(delDoc.getId_server())) {
                                            daoSession.getTravelDocsDao().delete(delDoc);
                                            iterator.remove();
                                        }
                                    }

                                    preTravelAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        preTravelAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    Log.e("parse traveldocsync: ", e.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full reload used when the table is empty. Offline, it falls back to the local table. Online,
     * it clears the table and lists and rebuilds them from the server's "data" array.
     */
    void fetchServerTravelDocs() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            networkService.getPretravelCheck("no-cache", AppPreferences.getProfile().getIdServer()).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (response.isSuccessful()) {
                        if (isStarted) {
                            // Clear current data.
                            daoSession.getTravelDocsDao().deleteAll();
                            preTravelChecks.clear();
                            travelDocs.clear();

                            try {
                                responseJson = new JSONObject(response.body().getAsJsonObject().toString());
                                JSONArray jArray = responseJson.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    saveTravelDoc(jsonObject);
                                }

                                // Sort list by arrival date.
                                Collections.sort(preTravelChecks, new PreTravelCheckArrivalComparator());
                                Collections.sort(travelDocs, new TravelDocsArrivalComparator());
                                preTravelAdapter.notifyDataSetChanged();

                                // Bulk save to local.
                                daoSession.getTravelDocsDao().insertOrReplaceInTx(travelDocs);

                                // Refresh the credits.
                                syncCredits(false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The empty-list label is hidden here, and only when at least one
                            // check arrived.
                            if (preTravelChecks.size() > 0) emptyList.setVisibility(View.GONE);
                            updateDestinationCount(travelDocs.size());
                            preTravelAdapter.notifyDataSetChanged();

                            if (loadingDialog != null) loadingDialog.dismiss();
                        }
                    } else {
                        if (isStarted) {
                            String error_message = "";
                            try {
                                if (response.errorBody() != null) {
                                    String jsonString = new String(response.errorBody().bytes());
                                    Gson gson = new Gson();
                                    BaseResponse mModel = gson.fromJson(jsonString, new TypeToken<BaseResponse>() {
                                    }.getType());

                                    if (mModel != null) error_message = mModel.message;
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }

                            // Report the error.
                            NetworkUtil.reportResponseError(response, error_message, getApplicationContext(), errorReporter);

                            if (loadingDialog != null) loadingDialog.dismiss();
                            alertDialog
                                    .setTitleText(getString(R.string.error))
                                    .setContentText(error_message)
                                    .setConfirmText(getString(R.string.ok))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog alert) {
                                            alert.dismissWithAnimation();
                                        }
                                    })
                                    .show();

                            // After a server error, the page falls back to the local rows, which
                            // here may be none.
                            loadLocalTravelDocs();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    if (isStarted) {
                        if (NetworkUtil.isNetworkAvailable(PageTravelDocs.this)) {
                            // Report the error.
                            NetworkUtil.reportFailure(t, PageTravelDocs.this, errorReporter);
                        }

                        if (loadingDialog != null) loadingDialog.dismiss();
                        loadLocalTravelDocs();
                    }
                }
            });
        } else {
            // Offline with an empty table, loadLocalTravelDocs leaves the lists as they are and
            // only resets the count and adapter.
            if (loadingDialog != null) loadingDialog.dismiss();
            loadLocalTravelDocs();
        }
    }

    /**
     * Merges one server JSON object into an entity and appends both the entity and its display row
     * to the lists. It writes nothing to the table; the callers save travelDocs in bulk.
     */
    void saveTravelDoc(JSONObject json) {
        try {

            // unique() returns null when no row has this id, and a new entity is made. An existing
            // row is overwritten only when the server stamp is newer.
            TravelDocs mTravelDocs = daoSession.getTravelDocsDao().queryBuilder()
                    .where(TravelDocsDao.Properties.Id_server.eq(json.getString("id"))).unique();

            if (mTravelDocs == null) {
                mTravelDocs = new TravelDocs();
            } else {
                // For example, a local stamp of 500 against a server stamp of 500 returns here,
                // and neither list grows. A server stamp of 600 overwrites the row.
                if (!isServerNewer(json, mTravelDocs)) {
                    return;
                }
            }

            mTravelDocs.setId_server(json.getString("id"));
            mTravelDocs.setMobile_id(json.getString("mobile_id"));

            mTravelDocs.setPassport_id(json.getString("passport_id"));
            mTravelDocs.setPassport_issuing_country(json.getString("passport_issuing_country"));
            mTravelDocs.setPassport_no(json.getString("passport_no"));
            mTravelDocs.setPassport_expiration(json.getInt("passport_expiration"));

            mTravelDocs.setCountry_departure(json.getString("country_departure"));
            mTravelDocs.setCountry_arrival(json.getString("country_arrival"));
            mTravelDocs.setArrival_date(json.getInt("arrival_date"));

            mTravelDocs.setStatus(json.getString("status"));
            mTravelDocs.setTitle(json.getString("title"));
            mTravelDocs.setLevel1_messages(json.getString("level1_messages"));
            mTravelDocs.setLevel2_messages(json.getString("level2_messages"));
            // Levels 3 and 4 have their h1 to h3 headings lowered to h4. The other levels are
            // stored exactly as received.
            mTravelDocs.setLevel3_messages(normalizeHeadings(json.getString("level3_messages")));
            mTravelDocs.setLevel4_messages(normalizeHeadings(json.getString("level4_messages")));
            mTravelDocs.setLevel5_messages(json.getString("level5_messages"));
            mTravelDocs.setLast_updated(json.getInt("last_updated"));

            // Save to list.
            preTravelChecks.add(new PreTravelCheck(json.getString("id"),
                    json.getString("title"),
                    json.getString("country_departure") + " - " + json.getString("country_arrival"),
                    "Arrival " + DateFormatUtil.formatDate(AppPreferences.getDateFormat(), json.getInt("arrival_date")),
                    json.getString("status"),
                    json.getInt("arrival_date")));

            travelDocs.add(mTravelDocs);
            Log.i("PTDocheckSyncTravelDoc",mTravelDocs.getPassport_issuing_country());
            Log.i("PTDocheckSyncTravelDoc",mTravelDocs.getCountry_departure());
            Log.i("PTDocheckSyncTravelDoc",mTravelDocs.getCountry_arrival());
            Log.i("PTDocheckSyncTravelDoc",String.valueOf(mTravelDocs.getArrival_date()));
            Log.i("PTDocheckSyncTravelDoc"," ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Strictly newer wins. A server stamp of 600 against a local 500 returns true, while equal
     * stamps return false and keep the local row.
     */
    boolean isServerNewer(JSONObject json, TravelDocs local) throws JSONException {
        int serverStamp = json.getInt("last_updated");
        int localStamp = local.getLast_updated();
        return serverStamp > localStamp;
    }

    private String normalizeHeadings(String hText) {
        // The "h3>" style patterns match both opening and closing tags. For example,
        // "<h1>Visa</h1>" becomes "<h4>Visa</h4>".
        return hText.replace("h3>", "h4>").replace("h2>", "h4>").replace("h1>", "h4>");
    }

    /**
     * When the table has rows, both lists are rebuilt from them. When it is empty, the lists keep
     * their current entries. Either way they are sorted again, and the destination count comes
     * from travelDocs.
     */
    private void loadLocalTravelDocs() {
        List<TravelDocs> local = daoSession.getTravelDocsDao().loadAll();
        if (local.size() > 0) {
            travelDocs.clear();
            preTravelChecks.clear();

            for (int i = 0; i < local.size(); i++) {
                Log.i("PTDocgetLocalData",local.get(i).getPassport_issuing_country());
                Log.i("PTDocgetLocalData",local.get(i).getCountry_departure());
                Log.i("PTDocgetLocalData",local.get(i).getCountry_arrival());
                Log.i("PTDocgetLocalData",String.valueOf(local.get(0).getArrival_date()));
                Log.i("PTDocgetLocalData"," ");
                preTravelChecks.add(new PreTravelCheck(local.get(i).getId_server(),
                        local.get(i).getTitle(),
                        local.get(i).getCountry_departure() + " - " + local.get(i).getCountry_arrival(),
                        "Arrival " + DateFormatUtil.formatDate(AppPreferences.getDateFormat(), local.get(i).getArrival_date()),
                        local.get(i).getStatus(),
                        local.get(i).getArrival_date()));
            }
            Log.i("PTDocgetLocalData","=================================================================");
            // Uses the same stored rows as the display list, so both lists hold the same entries
            // in the same order after the sorts below.
            travelDocs.addAll(local);
        }

        // Sort list by arrival date.
        Collections.sort(travelDocs, new TravelDocsArrivalComparator());
        Collections.sort(preTravelChecks, new PreTravelCheckArrivalComparator());

        updateDestinationCount(travelDocs.size());
        preTravelAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server to delete the check by server id. The local row and the list entry are
     * removed only when the reply body's status is "000000".
     */
    private void deletePreTravelCheck(final PreTravelCheck row) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, 5);
        dialog.getProgressHelper().setBarColor(getResources().getColor(R.color.bg_app));
        dialog.setTitleText(getString(R.string.pageTravelDocs_deleting));
        dialog.setCancelable(false);
        dialog.show();

        networkService.deletePretravelCheck(AppPreferences.getProfile().getIdServer(), row.getId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    // The progress dialog closes as soon as any successful HTTP reply arrives,
                    // before its status is read.
                    dialog.dismissWithAnimation();
                    String status = response.body().status;
                    if (status.equalsIgnoreCase("000000")) {
                        try {
                            // Delete from the local db.
                            TravelDocs delDoc = daoSession.getTravelDocsDao().queryBuilder()
                                    .where(TravelDocsDao.Properties.Id_server.eq(row.getId()))
                                    .uniqueOrThrow();
                            // uniqueOrThrow throws if the local row is missing or duplicated. The
                            // catch then skips the list removal below as well.
                            daoSession.getTravelDocsDao().delete(delDoc);

                            // Remove from the list.
                            preTravelChecks.remove(row);
                            preTravelAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("Delete Exception: ",e.toString());
                        }
                    } else {
                        // A non-success status leaves the list unchanged and reuses the shared
                        // alert.
                        alertDialog
                                .setTitleText(getString(R.string.error))
                                .setContentText(getString(R.string.pageTravelDocs_deleteFailed))
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alert) {
                                        alert.dismissWithAnimation();
                                    }
                                }).show();
                    }

                    // The count is refreshed from the list size after either status of a
                    // successful reply.
                    updateDestinationCount(preTravelChecks.size());
                } else {
                    String error_message = "";
                    try {
                        if (response.errorBody() != null) {
                            String jsonString = new String(response.errorBody().bytes());
                            Gson gson = new Gson();
                            BaseResponse mModel = gson.fromJson(jsonString, new TypeToken<BaseResponse>() {
                            }.getType());

                            if (mModel != null) error_message = mModel.message;
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                    // Report the error.
                    NetworkUtil.reportResponseError(response, error_message, getApplicationContext(), errorReporter);

                    dialog.dismiss();
                    alertDialog.setTitleText(getString(R.string.error))
                            .setContentText(error_message)
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog alert) {
                                    alert.dismissWithAnimation();
                                }

                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Report the error.
                NetworkUtil.reportFailure(t, getApplicationContext(), errorReporter);

                // Network failures leave the local row and the list untouched and show the
                // exception's message.
                dialog.dismiss();
                alertDialog.setTitleText(getString(R.string.error))
                        .setContentText(t.getMessage())
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog alert) {
                                alert.dismissWithAnimation();
                            }

                        })
                        .show();
            }
        });
    }

    /**
     * Parses one level's JSON array into message objects. A null result or an empty array becomes
     * a new empty list, so callers never get null.
     */
    private ArrayList<GPreTravelDocMessage> parseMessages(String jsonString) {
        Gson gson = new Gson();
        travelDocMessages = gson.fromJson(jsonString, new TypeToken<ArrayList<GPreTravelDocMessage>>() {
        }.getType());

        if (travelDocMessages == null || travelDocMessages.size() <= 0) {
            travelDocMessages = new ArrayList<>();
        }

        return travelDocMessages;
    }

    /**
     * Examples of the label: 0 gives "NO DESTINATION", 1 gives "1 DESTINATION", and 3 gives "3
     * DESTINATIONS".
     */
    private void updateDestinationCount(int val) {
        String words;
        switch (val) {
            case 0:
                words = "NO DESTINATION";
                break;
            case 1:
                words = "1 DESTINATION";
                break;
            default:
                words = val + " DESTINATIONS";
                break;
        }

        destinationTxt.setText(words);
    }


    /**
     * Sorts with the newest arrival first by comparing right to left. For example, arrivals 100,
     * 300, 200 become 300, 200, 100. The raw Comparator casts each element, so the list must hold
     * only TravelDocs.
     */
    public static class TravelDocsArrivalComparator implements Comparator {
        public int compare(Object left, Object right) {
            return arrivalCompare((TravelDocs) left, (TravelDocs) right);
        }

        public int arrivalCompare(TravelDocs left, TravelDocs right) {
            return right.getArrival_date().compareTo(left.getArrival_date());
        }
    }


    /**
     * Uses the same newest-first order for display rows, so the library list and travelDocs sort
     * alike. Elements must be PreTravelCheck.
     */
    public static class PreTravelCheckArrivalComparator implements Comparator {
        public int compare(Object left, Object right) {
            return arrivalCompare((PreTravelCheck) left, (PreTravelCheck) right);
        }

        public int arrivalCompare(PreTravelCheck left, PreTravelCheck right) {
            return right.getArrival_date().compareTo(left.getArrival_date());
        }
    }


    /**
     * Shows the verification banner in place of the footer for users who are not verified, until
     * it is dismissed. After that it slides the banner down and restores the footer, but only if
     * the banner is still visible.
     */
    private void updateNotifBanner() {
        if(AppPreferences.isVerified() || notifDismissed) {
            if(lyNotif.getVisibility() == View.VISIBLE) {
                lyFooter.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
                lyNotif.startAnimation(anim);
                lyNotif.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the footer's space in the layout while the banner slides up.
            lyFooter.setVisibility(View.INVISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            lyNotif.startAnimation(anim);
            lyNotif.setVisibility(View.VISIBLE);
            // The click hides the banner and then calls this method again with notifDismissed set.
            // The banner is already GONE by then, so that call changes nothing more.
            btnHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lyFooter.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(PageTravelDocs.this, R.anim.bottom_down);
                    lyNotif.startAnimation(anim);
                    lyNotif.setVisibility(View.GONE);
                    notifDismissed = true;
                    updateNotifBanner();
                }
            });
        }
    }


    /**
     * Runs on its own thread. It sleeps three seconds, posts a task that sets notifDismissed and
     * hides the banner, and repeats until it reads the flag as true. All view work happens in the
     * posted task, because views may only be touched on the UI thread.
     */
    private Runnable notifPoller = new Runnable() {
        @Override
        public void run() {
            while (!notifDismissed) {
                try {
                    Thread.sleep(3000);
                    lyNotif.post(new Runnable() {
                        @Override
                        public void run() {
                            notifDismissed = true;
                            updateNotifBanner();
                        }
                    });
                } catch (InterruptedException e) {
                    Log.e("run: ", e.getMessage());
                }
            }
        }
    };

    @OnClick(R.id.tbToolbar_btnBack) public void backPress(){ onBackPressed(); }
    /**
     * Reloads the page through ActivityRefresher and passes the shared error reporter.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)public void refressPress(){ ActivityRefresher.refresh(this, errorReporter); }
    /**
     * Returns to the home page, clears any activities above it if it is already in the task, and
     * finishes this page.
     */
    @OnClick(R.id.tbToolbar_btnHome) public void homeLogoPress(){ startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)); finish(); }
    @OnClick(R.id.tbToolbar_btnMenu)public void toolBarMenuPress(){ slidingMenu.showMenu(true); }

    @Override
    protected void onStart() {
        super.onStart();
        // From this point, pending network callbacks may update views and the database again.
        isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in setupActivity. The null check covers a page destroyed
        // before registration.
        if (syncReceiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // finish runs after super, and the zero transition values remove the closing animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(0,0);
    }

    void registerSyncReceiver() {
        // Matches local broadcasts with this action and the default category. Only this process's
        // LocalBroadcastManager delivers them.
        IntentFilter intentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

        syncReceiver = new SyncStatusReceiver();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(syncReceiver, intentFilter);
    }


    /**
     * Handles the sync status broadcast. It closes the sync dialogs, moves to the library if a
     * submit asked for it, and refreshes the credit view. It does nothing while the page is
     * stopped.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isStarted) {
                // hideSyncDialog is inherited from the base activity and is called before the
                // check below.
                hideSyncDialog();
                // Consumes the flag set by the confirm buttons, so the switch to the library
                // happens once per submit.
                if (syncDialog != null && switchToLibrary) {
                    switchToLibrary = false;
                    if (loadingDialog != null) loadingDialog.dismiss();
                    if (syncDialog != null) syncDialog.dismiss();

                    contentFlipper.setDisplayedChild(1);
                    currentMode = "library";
                }

                // Runs on every broadcast. In library mode with the flag now cleared, this reloads
                // the data and restyles both tabs.
                updateCreditView();
            }
        }
    }
}
