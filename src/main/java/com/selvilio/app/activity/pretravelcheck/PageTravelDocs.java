/*
 * Runs the pre-travel check screen. One tab is a form that collects one or more trip legs, a
 * passport, vaccination and travel-history details, and posts them to the server. The other tab is
 * a library of stored checks, split into upcoming and past, with search, deletion and a detail
 * view. initViews wires everything through setupUi, loads the price and renders the tab named by
 * selectedLayout. loadChecks turns the greenDAO rows into upcomingCheck and filterPast, and the
 * tab switchers copy one of them into checks, the list the library adapter shares. Network calls
 * run on the io scheduler, and their callbacks check isVisible before changing state.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mainthread.MainThreadScheduler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageInAppWebviewNoButtons;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.dialog.DialogFullyVac;
import com.selvilio.app.activity.dialog.DialogTransitCountry;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.dialog.DialogWelcomeMessageBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.activity.tutorial_ptc.DialogTutorialPtc;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.adapter.ListRecyclerAdapterTravelDoc;
import com.selvilio.app.adapter.SpinnerAdapterPreTravelDocument;
import com.selvilio.app.billing.BillingClientImpl;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Features;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.entity.Region;
import com.selvilio.app.entity.RegionDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.model.PreTravelCheck;
import com.selvilio.app.model.PreTravelDocument;
import com.selvilio.app.model.TravelDocsIds;
import com.selvilio.app.model.TravelHistoryCountry;
import com.selvilio.app.model.server.profiles.PostServerProfile;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GTravelHistoryDurationBody;
import com.selvilio.app.networks.gson.credit.GCredit;
import com.selvilio.app.networks.gson.credit.GFeatures;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.CreditResponse;
import com.selvilio.app.networks.response.TravelHistoryDurationResponse;
import com.selvilio.app.networks.response.profile.ProfilesResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.util.NoDefaultSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.SkuCache;
import app.sync.SyncManager;

import ui.styles.DefaultDates;

import dialogs.LoadingDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import language.LanguageManager;

import locale.LocaleUtils;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import schedulers.RxSchedulers;

/**
 * Extends BaseHomeActivity, which supplies the app, handler and slidingMenu members used below and
 * calls the initViews, initData and getLayoutId hooks overridden here.
 */
public class PageTravelDocs extends BaseHomeActivity {

    private String mFullname;
    private DaoSession daoSession;
    private NetworkServiceRx rxService;
    private LoadingDialog loadingAPI;
    private LoadingDialog loadingSync;
    private LoadingDialog loadingDownload;
    /**
     * Billing product id read from the billing client in setupUi. loadPrice looks up its cached
     * details, and btnOptionOne starts a purchase of it.
     */
    private String mSkuValue;
    private ListRecyclerAdapterTravelDoc listRecyclerAdapterTravelDoc;
    private ListAdapterPretravelCheck listAdapterPretravelCheck;
    /**
     * Documents ready to post. prepareSubmission clears and refills this list on every check, so
     * it only ever holds the documents of the latest attempt.
     */
    private List<PreTravelDocument> allPreTravelCreated;
    /**
     * The list the library adapter was built on. It is only assigned once, in setupUi, and
     * afterwards cleared and refilled in place, so the adapter always reads the current rows after
     * notifyDataSetChanged.
     */
    private List<PreTravelCheck> checks;
    private List<TravelDocs> travelDocs;
    /**
     * Holds whatever list parseMessages returned last; each call replaces it with a new list.
     */
    private ArrayList<GPreTravelDocMessage> checkListMessageGPreTravelDocs;

    //Views
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.cancelButton)
    TextView btnCancel;
    @BindView(R.id.actTravelDocs_btnCheck)
    Button btnCheckNow;
    @BindView(R.id.btnCheckParent)
    FrameLayout btnCheckParent;
    @BindView(R.id.btnCloseSearch)
    ImageButton btnCloseSearch;
    @BindView(R.id.footer_btnHide)
    ImageView btnHide;
    @BindView(R.id.iap_ptc_button_option_1)
    LinearLayout btnOptionOne;
    @BindView(R.id.iap_ptc_button_option_1_price)
    TextView btnPrice;
    @BindView(R.id.travelDoc_entryForm_btnCancelPassport)
    Button buttonCancel;
    @BindView(R.id.travelDoc_entryForm_btnAddPassport)
    Button buttonOk;
    /**
     * Currency code of the cached product, filled by loadPrice and printed in front of the price.
     */
    private String mCurrencyCode;
    /**
     * Child 0 is the form tab and child 1 the library tab; showSelectedLayout, the submission
     * callbacks and the sync receiver all switch it.
     */
    @BindView(R.id.travelCheckFlipper)
    ViewFlipper contentFlipper;
    /**
     * Price in whole currency units, derived from the micro amount in loadPrice.
     */
    private float mPrice;
    @BindView(R.id.destinationTxt)
    TextView destinationTxt;
    @BindView(R.id.divider_vtl)
    View divVTL;
    @BindView(R.id.dividerHistoryMulti)
    View dividerHistoryMulti;
    @BindView(R.id.editPreTravelLibrary)
    ImageButton editPreTravelLibrary;
    @BindView(R.id.PretravelLib_listEmpty)
    TextView emptyList;
    /**
     * Non-null only while the receiver is registered. registerSyncReceiver uses it as its guard,
     * and onStop sets it back to null after unregistering.
     */
    private SyncStatusReceiver syncStatusReceiver;
    private AnalyticsLogger logger;
    /**
     * Layout manager of the form list. adjustRecyclerHeight uses it to scroll back to the first
     * leg after a resize.
     */
    LinearLayoutManager llm;
    @BindView(R.id.lay_action)
    LinearLayout layAction;
    @BindView(R.id.travelCheckContent)
    RelativeLayout layContent;
    @BindView(R.id.travelDoc_entryForm_lblCountryOfIssue)
    LinearLayout layoutCountryOfIssue;
    @BindView(R.id.travelDoc_entryForm_lblDateOfExpiry)
    LinearLayout layoutDateOfExpiry;
    @BindView(R.id.rowActTravelDocs_lblCountryHistoryMulti)
    TextView lblCountryHistoryMulti;
    @BindView(R.id.rowrowActTravelDocs_lblPassport)
    LinearLayout lblPassport;
    @BindView(R.id.rowrowActTravelDocs_lblPassportAdd)
    LinearLayout lblPassportAdd;
    @BindView(R.id.rowActTravelDocs_lblPassport)
    TextView lblTextPassport;
    @BindView(R.id.rowActTravelDocs_lblVTL)
    TextView lblVTL;
    @BindView(R.id.rowActTravelDocs_lblFullyVac)
    TextView lblVacc;
    @BindView(R.id.rowActTravelDocs_lyCountryHistoryMulti)
    LinearLayout lyCountryHistoryMulti;
    @BindView(R.id.rowActTravelDocs_lblEntryForm)
    LinearLayout lyEntryPassport;
    @BindView(R.id.home_footer)
    LinearLayout lyFooter;
    @BindView(R.id.footer_notifVerification)
    LinearLayout lyNotif;
    @BindView(R.id.ptcFormParent)
    LinearLayout lyParentPtcForm;
    @BindView(R.id.rowActTravelDocs_lyPassport)
    LinearLayout lyPassport;
    @BindView(R.id.searchContainer)
    LinearLayout lySearchContainer;
    @BindView(R.id.pageSelectorUpcomingPast)
    LinearLayout lySelectorUpcomingPast;
    @BindView(R.id.lyTooltipParent)
    RelativeLayout lyToolTipParent;
    @BindView(R.id.ly_topForm)
    LinearLayout lyTopForm;
    @BindView(R.id.rowActTravelDocs_lyVTL)
    LinearLayout lyVTL;
    /**
     * Upcoming rows built by loadChecks, ending up sorted by ascending arrival. upcomingIds holds
     * each row's server id, or the group id for group rows, so that no row is added twice.
     */
    List<PreTravelCheck> upcomingCheck;
    List<String> upcomingIds;
    /**
     * Past rows built by loadChecks, ending up with the latest arrival first. pastIds
     * de-duplicates them the same way upcomingIds does.
     */
    List<PreTravelCheck> filterPast;
    List<String> pastIds;
    @BindView(R.id.actTravelDocs_listCreateTravelDoc)
    RecyclerView recyCreateTravel;
    @BindView(R.id.recyclerviewPretravel)
    RecyclerView rvPretravel;
    @BindView(R.id.sourceBox_searchView)
    SearchView searchView;
    /**
     * Select-all box shown only in delete mode. Ticking it forwards to the adapter's
     * switchCheckAll.
     */
    @BindView(R.id.selectAllCb)
    CheckBox selectAllCb;
    /**
     * Passport picker backed by ptPassports. That list ends with the manual-input entry, and the
     * selection listener recognises it by its position.
     */
    @BindView(R.id.rowActTravelDocs_spnPassport)
    NoDefaultSpinner spnPassport;
    @BindView(R.id.rowActTravelDocs_spnPassportAdd)
    Spinner spnPassportAdd;
    /**
     * Checked means not vaccinated. The listener stores the inverse of the checked state into
     * isFullyVacc.
     */
    @BindView(R.id.rowActTravelDocs_switchFullyVac)
    SwitchCompat switchFullyVac;
    @BindView(R.id.rowActTravelDocs_switchTripType)
    SwitchCompat switchTripType;
    /**
     * Checked means the non-lane option. The listener stores the inverse into isVTL, which
     * prepareSubmission copies onto legs that touch SG.
     */
    @BindView(R.id.rowActTravelDocs_switchVTL)
    SwitchCompat switchVTL;
    @BindView(R.id.travDoc_btnCheck)
    TextView txtCheck;
    @BindView(R.id.rowActTravelDocs_txtAllHistoryMulti)
    TextView txtCountryHistoryMulti;
    @BindView(R.id.travelDoc_entryForm_txtCountryOfIssue)
    TextView txtCountryOfIssue;
    @BindView(R.id.travelDoc_entryForm_txtDateOfExpiry)
    EditText txtDateOfExpiry;
    @BindView(R.id.sourceBox_listNoSearchResult)
    TextView txtEmpty;
    @BindView(R.id.travDoc_btnMap)
    TextView txtMap;
    @BindView(R.id.rowActTravelDocs_multiType)
    AutofitTextView txtMultiType;
    @BindView(R.id.travDoc_btnMyLibrary)
    TextView txtMyLibrary;
    @BindView(R.id.footer_notifVerificationText)
    TextView txtNotifVerification;
    @BindView(R.id.travDoc_btnPast)
    TextView txtPast;
    @BindView(R.id.rowActTravelDocs_singleType)
    AutofitTextView txtSingleType;
    @BindView(R.id.txtTitleTop)
    TextView txtTitleTop;
    @BindView(R.id.txtTooltip)
    TextView txtTooltip;
    @BindView(R.id.rowActTravelDocs_lblTripType)
    TextView txtTripType;
    @BindView(R.id.travDoc_btnUpcoming)
    TextView txtUpcoming;
    /**
     * Passports offered in the spinner: the filtered stored ones, then any manually entered ones,
     * then the manual-input entry as the last element.
     */
    private List<ProfilePassport> ptPassports;
    private SpinnerAdapterPreTravelDocument spnPassportAddAdapt;
    @BindView(R.id.vtlTooltip)
    ImageView vtlTooltip;
    /**
     * Date the expiry picker opens on; it is set to one average year after the current time.
     */
    private Calendar calendarPickerDoe;
    @BindView(R.id.wv_map)
    WebView webViewMap;
    /**
     * Tab that showSelectedLayout renders: "checks" is the form, "library" is the stored checks,
     * and any other value falls back to the form.
     */
    private String selectedLayout = "checks";
    /**
     * True between onStart and onStop. Network callbacks and the sync receiver check it before
     * changing data or showing dialogs.
     */
    private boolean isVisible = false;
    /**
     * Set when the submission dialog is dismissed. While it is true, showSelectedLayout skips
     * styling the library tab, and SyncStatusReceiver resets it and forces the library tab. Both
     * tab buttons reset it to false.
     */
    private boolean isSyncCanceled = false;
    List<String> countryResults = new ArrayList<>();
    /**
     * Upcoming and past rows together, sorted by ascending arrival, rebuilt on each refreshLists
     * call.
     */
    private List<PreTravelCheck> overrideCheckList = new ArrayList<>();
    /**
     * Full content of the current tab. filterChecks restores it when the query drops below three
     * characters.
     */
    List<PreTravelCheck> unfilteredChecks = new ArrayList<>();
    private String userType = "";
    /**
     * Once true, the verification banner stays hidden for the rest of this activity instance.
     */
    private boolean hideNotif = false;
    private boolean isExpired = false;
    /**
     * False for a single trip, true for multiple legs. The trip-type switch and the two mode
     * buttons keep it in step with the form adapter.
     */
    private boolean isMultiMode = false;
    private String libraryFilter = "upcoming";
    /**
     * Scratch list for loadChecks holding the upcoming single-leg rows read from the database.
     */
    private List<TravelDocs> oldChecks = new ArrayList<>();
    /**
     * Scratch list for loadChecks holding the past single-leg rows.
     */
    private List<TravelDocs> tempListTravelDocs = new ArrayList<>();
    /**
     * Rows ticked in delete mode. The adapter's onCheckedChanged fills it without duplicates, and
     * each upcoming/past tab switch clears it.
     */
    List<PreTravelCheck> checksList = new ArrayList<>();
    /**
     * 0 while the upcoming tab is shown and 1 for past. filterChecks reads it, and the lists are
     * reloaded with it after a delete.
     */
    int stateFilter = 0;
    /**
     * Country name chosen in the manual passport form. It is sent together with mDoe whenever the
     * chosen passport has no server id.
     */
    String countryOfIssue = "";
    // 11111 marks a date that has not been picked yet
    long mDoe = 11111L;
    /**
     * Travel-history countries picked in DialogTransitCountry. Only multi mode uses them, copying
     * them into every leg.
     */
    List<TravelHistoryCountry> listHistoryCountries = new ArrayList<>();
    /**
     * Country codes matching listHistoryCountries, with empty and null codes already removed; sent
     * as an array on each multi-mode leg.
     */
    List<String> listHistoryCountryCode = new ArrayList<>();
    /**
     * Vaccination state sent with each check. It starts from the stored flag and follows the
     * inverted switch.
     */
    boolean isFullyVacc = true;
    /**
     * Lane flag sent on legs touching SG. It starts true, so the switch starts unchecked.
     */
    boolean isVTL = true;
    /**
     * Height of lyParentPtcForm in pixels. It stays 0 until a layout pass reports a height, and
     * adjustRecyclerHeight needs it to size the list.
     */
    int countryHeight = 0;
    /**
     * Set after the user opens the library from the completion dialog. The next switch to the form
     * tab then restarts the activity so the form starts empty.
     */
    boolean isLocked = false;
    /**
     * Loops until hideNotif is true, sleeping three seconds per pass on whatever thread runs it.
     * It posts the hide to lyNotif so the view change happens on the UI thread. The posted code
     * sets hideNotif, so the loop ends at the first check after that code has run. An interrupt is
     * only logged, and the loop continues.
     */
    private Runnable hideNotifRunnable = new Runnable() {
        @Override
        public void run() {
            while (!hideNotif) {
                try {
                    Thread.sleep(3000L);
                    lyNotif.post(new Runnable() {
                        @Override
                        public void run() {
                            hideNotif = true;
                            updateNotifBanner();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Log.e("Runnable hideNotif: ", e.getMessage());
                }
            }
        }
    };

    /**
     * Builds the counter label. For example, 0 gives the no-destination text, 1 gives "1 " plus
     * the singular word, and 5 gives "5 " plus the plural word.
     */
    private void setDestinationCount(int count) {
        String noDestination = getString(R.string.Adapter_noDestination);
        String text = count != 0
                ? count != 1 ? count + " " + getString(R.string.Adapter_destinations)
                : "1 " + getString(R.string.Adapter_destination) : noDestination;
        destinationTxt.setText(text);
    }

    /**
     * Reads the product details cached as JSON in prefs. The value "not_set" means nothing is
     * cached; in that case the price stays unset and, while the screen is visible, a no-connection
     * dialog is shown instead.
     */
    private void loadPrice() {
        SkuCache cache;
        if (!AppPrefs.getSkuDetailsJson().equals("not_set")) {
            cache = new Gson().fromJson(AppPrefs.getSkuDetailsJson(), new TypeToken<SkuCache>() {
            }.getType());
        } else {
            cache = null;
        }
        if (cache != null) {
            try {
                // Any failure to look up the cached product is only logged, leaving the currency
                // and price as they were.
                mCurrencyCode = cache.getSkuDetails(mSkuValue).getPriceCurrencyCode();
                // The store reports amounts in micros, so dividing by one million turns 12990000
                // into 12.99.
                mPrice = cache.getSkuDetails(mSkuValue).getPriceAmountMicros() / 1E06F;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Formats with 0 to 2 fraction digits and grouping in the default locale, prefixed
                // by the currency code; in a US locale 1299.5 prints as "USD 1,299.5".
                // Currency.getInstance throws on a null or unknown code, which is caught and
                // leaves the label unchanged.
                Currency currency = Currency.getInstance(mCurrencyCode);
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(0);
                numberFormat.setGroupingUsed(true);
                numberFormat.setCurrency(currency);
                btnPrice.setText(mCurrencyCode + " " + numberFormat.format(mPrice));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("setPrice: ", String.valueOf(e));
            }
        } else {
            try {
                // The dialog is skipped when the screen is not visible, so a price failure during
                // a background start shows nothing.
                if (isVisible) {
                    loadingSync.setTitle(getString(R.string.whoops))
                            .setMessage(getString(R.string.no_connection_and_price))
                            .setPositiveText(getString(R.string.ok))
                            .setPositiveListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("setPrice: ", String.valueOf(e));
            }
        }
    }

    /**
     * A tap anywhere on the search container gives the search view focus. The focus listener in
     * setupUi then switches it to the expanded style and hides the footer.
     */
    private void bindSearchContainer(final SearchView searchView) {
        lySearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.requestFocus();
            }
        });
    }

    /**
     * Restyles the two tabs and sets the flipper child to match selectedLayout. The footer is made
     * visible first in every case, and any exception is only logged.
     */
    private void showSelectedLayout() {
        try {
            lyFooter.setVisibility(View.VISIBLE);
            String tab = selectedLayout;
            switch (tab) {
                case "checks":
                    // After a completed submission the form still holds the sent legs, so with
                    // isLocked set the activity restarts instead of showing them.
                    if (isLocked) {
                        restartActivity();
                    } else {
                        logger.logClickAdviceForm();
                        // Form tab: the upcoming/past selector hides, the check tab turns red and
                        // bold, and the library tab returns to plain white.
                        lySelectorUpcomingPast.setVisibility(View.GONE);
                        txtCheck.setTextColor(getResources().getColor(R.color.red_text));
                        txtCheck.setBackground(getResources().getDrawable(R.drawable.round_bg_tab));
                        txtCheck.setTypeface(txtCheck.getTypeface(), Typeface.BOLD);
                        txtMyLibrary.setTextColor(getResources().getColor(R.color.white));
                        txtMyLibrary.setBackground(null);
                        txtMyLibrary.setBackgroundColor(getResources().getColor(R.color.clear));
                        txtMyLibrary.setTypeface(Typeface.create(txtMyLibrary.getTypeface(), Typeface.NORMAL));
                        contentFlipper.setDisplayedChild(0);
                    }
                    break;
                case "library":
                    // updateData reloads from the database and, when online, starts a sync behind
                    // a blocking dialog. The library styling below only runs when no submission
                    // dismissal is pending.
                    updateData();
                    if (!isSyncCanceled) {
                        logger.logClickAdviceMyLibrary();

                        //SHOW BUTTON SET UPCOMING PAST LAYOUT
                        lySelectorUpcomingPast.setVisibility(View.VISIBLE);

                        txtCheck.setTextColor(getResources().getColor(R.color.white));
                        txtCheck.setBackground(null);
                        txtCheck.setBackgroundColor(getResources().getColor(R.color.clear));
                        txtCheck.setTypeface(Typeface.create(txtCheck.getTypeface(), Typeface.NORMAL));

                        txtMyLibrary.setTextColor(getResources().getColor(R.color.red_text));
                        txtMyLibrary.setBackground(getResources().getDrawable(R.drawable.round_bg_tab));
                        txtMyLibrary.setTypeface(txtMyLibrary.getTypeface(), Typeface.BOLD);

                        contentFlipper.setDisplayedChild(1);
                        searchView.clearFocus();
                    }
                    break;
                default:
                    // Any unknown tab value gets the same form-tab styling as "checks", but
                    // without the isLocked check or the analytics event.
                    lySelectorUpcomingPast.setVisibility(View.GONE);
                    txtCheck.setTextColor(getResources().getColor(R.color.red_text));
                    txtCheck.setBackground(getResources().getDrawable(R.drawable.round_bg_tab));
                    txtCheck.setTypeface(txtCheck.getTypeface(), Typeface.BOLD);
                    txtMyLibrary.setTextColor(getResources().getColor(R.color.white));
                    txtMyLibrary.setBackground(null);
                    txtMyLibrary.setBackgroundColor(getResources().getColor(R.color.clear));
                    txtMyLibrary.setTypeface(Typeface.create(txtMyLibrary.getTypeface(), Typeface.NORMAL));
                    contentFlipper.setDisplayedChild(0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("setShowedLayout: ", e.getMessage());
        }
    }

    /**
     * Guests who are not logged in never get a banner, and logged-in guests see the guest text
     * instead of the verification text. The banner slides up while the email is unverified and has
     * not been hidden; otherwise it slides away if it is currently visible.
     */
    private void updateNotifBanner() {
        if (AppPrefs.isGuestUser()) {
            if (!GuestHelper.isLoggedIn()) {
                return;
            }
            txtNotifVerification.setText(R.string.guest_user_banner);
        }
        if (!AppPrefs.isEmailVerified() && !hideNotif) {
            // INVISIBLE keeps the footer's space in the layout while the banner is shown in its
            // place.
            lyFooter.setVisibility(View.INVISIBLE);
            Animation bottom_up = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            lyNotif.startAnimation(bottom_up);
            lyNotif.setVisibility(View.VISIBLE);
            // A banner tap sends guests to sign-up; other users get a verification email sent
            // through GuestHelper.
            lyNotif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppPrefs.isGuestUser()) {
                        btnMenuSignUpClicked();
                    } else {
                        logger = AnalyticsLogger.create(PageTravelDocs.this);
                        logger.logClickVerificationBanner();
                        GuestHelper.sendVerificationEmail(rxService, PageTravelDocs.this, app);
                    }
                }
            });

            // The hide button logs which banner was closed, slides it away, sets hideNotif, and
            // replaces both listeners with empty ones so taps during the closing animation do
            // nothing.
            btnHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger = AnalyticsLogger.create(PageTravelDocs.this);
                    if (AppPrefs.isGuestUser()) {
                        logger.logClickHideGuestBanner();
                    } else {
                        logger.logClickHideVerificationBanner();
                    }
                    lyFooter.setVisibility(View.VISIBLE);
                    Animation bottom_down = AnimationUtils.loadAnimation(PageTravelDocs.this, R.anim.bottom_down);
                    lyNotif.startAnimation(bottom_down);
                    lyNotif.setVisibility(View.GONE);
                    hideNotif = true;
                    lyNotif.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    btnHide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            });
        } else if (lyNotif.getVisibility() == View.VISIBLE) {
            // Reached once the email is verified or the banner was hidden; the footer comes back
            // as the banner slides down.
            lyFooter.setVisibility(View.VISIBLE);
            Animation bottom_down = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
            lyNotif.startAnimation(bottom_down);
            lyNotif.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one message by precedence. First comes any warning text from the form adapter for the
     * current mode, then a missing passport, then missing route fields or arrival date. When every
     * field is present, the title reports either that arrival is later than departure or that all
     * fields are required.
     */
    private void showValidationError(PreTravelDocument preTravelDocument) {
        LoadingDialog loadingDialog = new LoadingDialog(this, 3);
        // Multi mode reads the adapter's multi-mode warning, and single mode reads its single-mode
        // warning.
        String existingWarning = isMultiMode ? listRecyclerAdapterTravelDoc.getWarningText()
                : listRecyclerAdapterTravelDoc.getWarningTextSingleMode();

        ProfilePassport profilePassport = null;
        // The adapter's selection, not the spinner's, decides the passport. An index outside
        // ptPassports leaves it null, which leads to the passport error below.
        if (spnPassportAddAdapt.getSelectedPosition() >= 0 && spnPassportAddAdapt.getSelectedPosition() < ptPassports.size()) {
            profilePassport = ptPassports.get(spnPassportAddAdapt.getSelectedPosition());
        }

        if (!existingWarning.isEmpty()) {
            loadingDialog.setTitle(existingWarning);
        } else if (profilePassport != null && profilePassport.getNationality() != null && profilePassport.getExpiry_date_e() != null
                && !profilePassport.getNationality().isEmpty() && !profilePassport.getExpiry_date_e().isEmpty()) {
            if (preTravelDocument.getArrival_date() != 11111L && preTravelDocument.getDeparture_date() != 11111L
                    && preTravelDocument.getCountry_arrival() != null && !preTravelDocument.getCountry_arrival().isEmpty()
                    && !preTravelDocument.getCountry_arrival().equals(getString(R.string.Adapter_countryTravellingToText))
                    && preTravelDocument.getCountry_departure() != null && !preTravelDocument.getCountry_departure().isEmpty()
                    && !preTravelDocument.getCountry_departure().equals(getString(R.string.Adapter_countryTravellingFromText))) {
                // All fields are present here, so the only ordering problem left to report is an
                // arrival after the departure.
                if (preTravelDocument.getArrival_date() > preTravelDocument.getDeparture_date()) {
                    loadingDialog.setTitle(getString(R.string.alert_error_earlier_departureDate));
                } else {
                    loadingDialog.setTitle(getString(R.string.allFields_mandatory));
                }
            } else {
                loadingDialog.setTitle(getString(R.string.error));
                String note = getString(R.string.cantempty) + " :";
                if (preTravelDocument.getCountry_departure() == null || preTravelDocument.getCountry_departure().isEmpty()) {
                    note = note + "\n" + getString(R.string.ptc_from).toUpperCase();
                }
                if (preTravelDocument.getCountry_arrival() == null || preTravelDocument.getCountry_arrival().isEmpty()) {
                    note = note + "\n" + getString(R.string.ptc_to).toUpperCase();
                }
                // The date line is added only while arrival still holds the unpicked marker. For
                // example, an empty FROM with no date lists FROM and then the date label.
                loadingDialog.setMessage(preTravelDocument.getArrival_date() == 11111L
                        ? note + "\n" + getString(R.string.immigration_detail_departure_field_date)
                        : note).setPositiveText(getString(R.string.ok)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        } else {
            // No usable passport: the message names the passport field as required.
            loadingDialog.setTitle(getString(R.string.error));
            loadingDialog.setMessage(getString(R.string.cantempty) + " :\n" + getString(R.string.fragmentTitle_passport));
        }
        loadingDialog.show();
    }

    /**
     * Scales base sizes by the font-size preference before applying them in dp. smallSize (base
     * 15) serves the tabs, title, cancel button, counter and empty label; mediumSize (base 13)
     * serves the form labels; verySmall (base 22) serves the check-now button.
     */
    private void applyMenuTextSizes() {
        DisplayUtils.scaleFont(12.0F, AppPrefs.getFontSize());
        float mediumSize = DisplayUtils.scaleFont(13.0F, AppPrefs.getFontSize());
        float smallSize = DisplayUtils.scaleFont(15.0F, AppPrefs.getFontSize());
        float verySmall = DisplayUtils.scaleFont(22.0F, AppPrefs.getFontSize());

        txtMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtMyLibrary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtUpcoming.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtPast.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitleTop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTripType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumSize);
        lblTextPassport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumSize);
        lblVacc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumSize);
        lblCountryHistoryMulti.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumSize);
        txtCountryHistoryMulti.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumSize);
        btnCheckNow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, verySmall);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        destinationTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        emptyList.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
    }

    /**
     * Appends a blank leg only when a "traveldoc" credit row exists locally. The remaining count,
     * total minus used, is only logged and is not enforced here. The new leg's dates start at the
     * unpicked marker and its vaccination flag copies the stored one, then the list height is
     * recomputed.
     */
    private void addTravelDocItem() {
        Credit credit = daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("traveldoc")).limit(1).unique();
        if (credit != null) {
            int maxAdd = credit.getTotal().intValue() - credit.getUsed().intValue();
            Log.i("total ", String.valueOf(credit.getTotal()));
            Log.i("used ", String.valueOf(credit.getUsed()));
            Log.i("max add data ", String.valueOf(maxAdd));
            listRecyclerAdapterTravelDoc.add(
                    new PreTravelDocument("", "", "", "", "", "", 11111L, 11111L, 11111L, StringUtil.isFullyVaccinated())
            );
            listRecyclerAdapterTravelDoc.notifyDataSetChanged();
            adjustRecyclerHeight();
        }
    }

    /**
     * Applies the collapsed look: the text field is fixed at 90 dp, the edit frame loses its
     * weight, the bar is centred and the cancel button hides. A non-empty query switches straight
     * to the expanded look, so a typed search keeps its cancel button.
     */
    private void styleSearchView(final SearchView SV) {
        LinearLayout v = SV.findViewById(R.id.search_bar);
        EditText txtSearch = SV.findViewById(R.id.search_src_text);
        ImageView imageView = SV.findViewById(R.id.search_mag_icon);
        LinearLayout editFram = SV.findViewById(R.id.search_edit_frame);
        LinearLayout searchPlate = SV.findViewById(R.id.search_plate);

        if (txtSearch != null) {
            txtSearch.setTextColor(getResources().getColor(R.color.white));
            txtSearch.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            txtSearch.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Converts 90 dp to pixels for the current density; at density 3 that is 270 px.
            int pixelPXSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, getResources().getDisplayMetrics());
            txtSearch.setMinimumWidth(pixelPXSize);
            txtSearch.setWidth(pixelPXSize);
            txtSearch.setPadding(0, 0, 0, 0);
        }
        if (imageView != null) {
            imageView.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SV.requestFocus();
                }
            });
        }

        if (editFram != null) {
            // A zero weight lets the edit frame shrink to its content instead of filling the bar.
            LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params7.weight = 0.0f;
            editFram.setLayoutParams(params7);
            editFram.setWeightSum(0.0f);
        }

        if (v != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            layoutParams.gravity = Gravity.CENTER;
            v.setLayoutParams(layoutParams);
            v.setGravity(Gravity.CENTER);
        }

        btnCancel.setVisibility(View.GONE);

        // This check has to come last because expandSearchView overrides every setting made above.
        if (!SV.getQuery().toString().isEmpty()) {
            expandSearchView(SV);
        }
    }

    /**
     * Highlights the active mode label and shows the travel-history row only in multi mode. It
     * then passes the mode to the form adapter, whose rows change height, and resizes the list.
     * The toggle is logged too, so logger must exist before setupUi first calls this.
     */
    private void updateTripTypeMode() {
        if (isMultiMode) {
            logger.logSetMultipleTripToggleAdvice();
            txtMultiType.setTextColor(getResources().getColor(R.color.white));
            txtSingleType.setTextColor(getResources().getColor(R.color.gray_text));
            lyCountryHistoryMulti.setVisibility(View.VISIBLE);
            dividerHistoryMulti.setVisibility(View.VISIBLE);
        } else {
            logger.logSetSingleTripToggleAdvice();
            txtMultiType.setTextColor(getResources().getColor(R.color.gray_text));
            txtSingleType.setTextColor(getResources().getColor(R.color.white));
            lyCountryHistoryMulti.setVisibility(View.GONE);
            dividerHistoryMulti.setVisibility(View.GONE);
        }

        // The adapter decides per row which fields to show for the chosen mode.
        listRecyclerAdapterTravelDoc.setModeMulti(isMultiMode);
        adjustRecyclerHeight();
    }

    /**
     * A leg is valid when the selected passport has nationality and encrypted expiry text, an
     * arrival date is picked, both countries are set, and the adapter reports no multi-mode
     * warning. The departure date is not checked, since prepareSubmission sets it to 0 for multi
     * legs.
     */
    private boolean isMultiValid(PreTravelDocument preTravelDocument) {
        ProfilePassport profilePassport = null;
        if (spnPassportAddAdapt.getSelectedPosition() >= 0 && spnPassportAddAdapt.getSelectedPosition() < ptPassports.size()) {
            profilePassport = ptPassports.get(spnPassportAddAdapt.getSelectedPosition());
        }
        Log.e("selectedPass", new Gson().toJson(profilePassport));
        if (profilePassport != null && profilePassport.getNationality() != null && profilePassport.getExpiry_date_e() != null
                && !profilePassport.getNationality().isEmpty() && !profilePassport.getExpiry_date_e().isEmpty()
                && preTravelDocument.getArrival_date() != 11111L && preTravelDocument.getCountry_arrival() != null
                && !preTravelDocument.getCountry_arrival().isEmpty() && preTravelDocument.getCountry_departure() != null
                && !preTravelDocument.getCountry_departure().isEmpty()) {
            // With all fields present, validity depends only on the adapter having no warning
            // text.
            return listRecyclerAdapterTravelDoc.getWarningText().isEmpty();
        }
        return false;
    }

    /**
     * Runs the same field checks as isMultiValid but reads the adapter's single-mode warning text
     * instead.
     */
    private boolean isSingleValid(PreTravelDocument preTravelDocument) {
        ProfilePassport profilePassport = null;
        if (spnPassportAddAdapt.getSelectedPosition() >= 0 && spnPassportAddAdapt.getSelectedPosition() < ptPassports.size()) {
            profilePassport = ptPassports.get(spnPassportAddAdapt.getSelectedPosition());
        }
        Log.e("selectedPass", new Gson().toJson(profilePassport));
        if (profilePassport != null && profilePassport.getNationality() != null && profilePassport.getExpiry_date_e() != null
                && !profilePassport.getNationality().isEmpty() && !profilePassport.getExpiry_date_e().isEmpty()
                && preTravelDocument.getArrival_date() != 11111L && preTravelDocument.getCountry_arrival() != null
                && !preTravelDocument.getCountry_arrival().isEmpty() && preTravelDocument.getCountry_departure() != null
                && !preTravelDocument.getCountry_departure().isEmpty()) {
            return listRecyclerAdapterTravelDoc.getWarningTextSingleMode().isEmpty();
        }
        return false;
    }

    /**
     * Validates the form, then fills the passport, history, vaccination and lane fields into each
     * document and collects them in allPreTravelCreated. The first invalid leg stops everything
     * and shows its error. Otherwise the documents are posted, after a one-time vaccination
     * confirmation.
     */
    private void prepareSubmission() {
        allPreTravelCreated.clear();
        if (!isMultiMode) {
            // Single mode submits only the first document in the adapter's list.
            PreTravelDocument preFinalForm = listRecyclerAdapterTravelDoc.getListPreTravelDocument().get(0);
            if (!isSingleValid(preFinalForm)) {
                showValidationError(preFinalForm);
                return;
            }
            ProfilePassport profilePassport = null;
            if (spnPassportAddAdapt.getSelectedPosition() >= 0 && spnPassportAddAdapt.getSelectedPosition() < ptPassports.size()) {
                profilePassport = ptPassports.get(spnPassportAddAdapt.getSelectedPosition());
            }

            // A stored passport is sent by its server id. A passport without one is sent as the
            // manual country of issue plus mDoe.
            if (profilePassport != null && profilePassport.getId_server() != null && !profilePassport.getId_server().isEmpty()) {
                preFinalForm.setPassport_id(profilePassport.getId_server());
            } else {
                preFinalForm.setCountry_of_issue(countryOfIssue);
                preFinalForm.setDate_of_expiry(mDoe);
            }

            // Every history entry of this document gets the duration that was fetched for its
            // route.
            for (TravelHistoryCountry trvlHistory : preFinalForm.getTravel_history_countries()) {
                trvlHistory.duration = preFinalForm.getHistoryDuration();
            }
            // The vaccination state comes from the switch, replacing the value the document was
            // created with.
            preFinalForm.setFully_vaccinated(isFullyVacc);
            // The lane flag is only set when the adapter reports an SG leg; otherwise it stays as
            // the document was built.
            if (listRecyclerAdapterTravelDoc.isHaveSGCountry()) {
                preFinalForm.setVtl(isVTL);
            }

            allPreTravelCreated.add(preFinalForm);
            Log.e("modelsingle", new Gson().toJson(allPreTravelCreated));
        } else {
            ProfilePassport profilePassport = null;
            if (spnPassportAddAdapt.getSelectedPosition() >= 0 && spnPassportAddAdapt.getSelectedPosition() < ptPassports.size()) {
                profilePassport = ptPassports.get(spnPassportAddAdapt.getSelectedPosition());
            }

            // Legs are validated and completed one at a time. A failing leg returns before
            // anything is posted.
            for (int t = 0; t < listRecyclerAdapterTravelDoc.getListPreTravelDocument().size(); t++) {
                PreTravelDocument preFinalForm = listRecyclerAdapterTravelDoc.getListPreTravelDocument().get(t);
                if (!isMultiValid(preFinalForm)) {
                    showValidationError(preFinalForm);
                    return;
                }

                //set passport place here
                if (profilePassport != null && profilePassport.getId_server() != null && !profilePassport.getId_server().isEmpty()) {
                    // With a server passport id, the manual fields are cleared to empty text and 0
                    // expiry on multi legs.
                    preFinalForm.setPassport_id(profilePassport.getId_server());
                    preFinalForm.setCountry_of_issue("");
                    preFinalForm.setDate_of_expiry(0L);
                } else {
                    preFinalForm.setCountry_of_issue(countryOfIssue);
                    preFinalForm.setDate_of_expiry(mDoe);
                }

                // History entries are copied per leg, so each copy carries that leg's own duration
                // and the shared selection list is left unchanged.
                List<TravelHistoryCountry> trvlHistoriesTemp = new ArrayList<>();
                for (TravelHistoryCountry trvlHistory : listHistoryCountries) {
                    TravelHistoryCountry trvlHistoryT = new TravelHistoryCountry();
                    trvlHistoryT.country = trvlHistory.country;
                    trvlHistoryT.country_code = trvlHistory.country_code;
                    trvlHistoryT.start_date = trvlHistory.start_date;
                    trvlHistoryT.end_date = trvlHistory.end_date;
                    trvlHistoryT.duration = preFinalForm.getHistoryDuration();

                    trvlHistoriesTemp.add(trvlHistoryT);
                }
                preFinalForm.setTravel_history_countries(trvlHistoriesTemp);

                // The selected history codes are sent as a plain array.
                String[] holders = new String[listHistoryCountryCode.size()];
                listHistoryCountryCode.toArray(holders);

                preFinalForm.setTravel_history_countries_code(holders);
                preFinalForm.setFully_vaccinated(isFullyVacc);
                // Multi legs carry no return date, so it is sent as 0.
                preFinalForm.setDeparture_date(0L);
                // Both country codes are read without null checks, so every leg must have them set
                // before submission.
                if (preFinalForm.getCountry_departure_code().equals("SG") || preFinalForm.getCountry_arrival_code().equals("SG")) {
                    preFinalForm.setVtl(isVTL);
                }
                allPreTravelCreated.add(preFinalForm);
            }

            Log.e("modelmulti", new Gson().toJson(allPreTravelCreated));
        }
        // The first submission asks the user to confirm vaccination. The answer is saved to the
        // profile row and sent to the server without waiting, applied to every document, and the
        // checks are then posted. The confirmed flag is stored so the prompt is not shown again.
        // Cancelling restores the switch and posts nothing.
        if (!AppPrefs.isFullyVacConfirmed()) {
            new DialogFullyVac(isFullyVacc, new DialogFullyVac.FullyVacListener() {
                @Override
                public void onConfirm(boolean isVacc) {
                    StringUtil.setFullyVaccinated(isVacc);
                    // Profile id comes from prefs; with no profile row, the local and server
                    // updates are skipped but the checks are still posted.
                    Profile profile = daoSession.getProfileDao().load(AppPrefs.getProfileDbId());
                    if (profile != null) {
                        profile.setFully_vaccinated(isVacc);
                        daoSession.getProfileDao().update(profile);

                        PostServerProfile serverProfile = new PostServerProfile(profile, null, null, null);

                        rxService.updateProfile(serverProfile, profile.getId_server()).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                                .subscribe(new BaseRetrofitCallback<ProfilesResponse>(getApplicationContext(), app, null) {
                            @Override
                            protected void onRequestFinished() {

                            }

                            @Override
                            protected void onRequestSuccess(ProfilesResponse response) {

                            }
                        });
                    }

                    // The confirmed answer overrides the value prepareSubmission already set on
                    // every document.
                    for (PreTravelDocument submissionForm : allPreTravelCreated) {
                        submissionForm.setFully_vaccinated(isVacc);
                    }
                    postPreTravelChecks(allPreTravelCreated);
                    AppPrefs.setFullyVacConfirmed(true);
                }

                @Override
                public void onCancel(boolean isVacc) {
                    // Setting the switch to the inverse of isVacc fires its listener, which writes
                    // the same value into isFullyVacc.
                    switchFullyVac.setChecked(!isVacc);
                    isFullyVacc = isVacc;
                }
            }).show(getSupportFragmentManager(), "dialogFullyVac");
        } else {
            // Already confirmed: the switch value is saved the same way and the checks are posted
            // right away.
            boolean isVacc = isFullyVacc;
            StringUtil.setFullyVaccinated(isVacc);
            Profile profile = daoSession.getProfileDao().load(AppPrefs.getProfileDbId());
            if (profile != null) {
                profile.setFully_vaccinated(isVacc);
                daoSession.getProfileDao().update(profile);

                PostServerProfile serverProfile = new PostServerProfile(profile, null, null, null);
                rxService.updateProfile(serverProfile, profile.getId_server()).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<ProfilesResponse>(getApplicationContext(), app, null) {
                    @Override
                    protected void onRequestFinished() {

                    }

                    @Override
                    protected void onRequestSuccess(ProfilesResponse response) {

                    }
                });
            }
            postPreTravelChecks(allPreTravelCreated);
        }
    }

    /**
     * Deletes one check on the server behind a non-cancelable progress dialog. Only the status
     * "000000" counts as success; then the local row is removed and the lists are reloaded for the
     * current tab. The counter is refreshed in both cases.
     */
    private void deleteSingleCheck(final PreTravelCheck preTravelCheck) {
        final LoadingDialog loadingDialog = new LoadingDialog(this, 5);
        loadingDialog.getProgressView().setColor(getResources().getColor(R.color.progress_color));
        loadingDialog.setTitle(getString(R.string.pageTravelDocs_deleting));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // The request path uses the current user's server id and the check's server id.
        rxService.deletePretravelCheck(AppPrefs.getCurrentUser().getIdServer(), preTravelCheck.getId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        loadingDialog.dismissDialog();

                        if (response.status.equalsIgnoreCase("000000")) {
                            try {
                                // Looked up by server id. A missing local row is tolerated, and
                                // the row is still dropped from the on-screen list.
                                TravelDocs model = daoSession.getTravelDocsDao().queryBuilder()
                                        .where(TravelDocsDao.Properties.Id_server.eq(preTravelCheck.getId())).limit(1).unique();
                                if (model != null) {
                                    daoSession.getTravelDocsDao().delete(model);
                                }
                                checks.remove(preTravelCheck);
                                refreshLists(PageTravelDocs.this, stateFilter, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("deletePretravelCheck: ", e.toString());
                            }
                        } else {
                            // Failures reuse the shared loadingSync dialog to report that the
                            // delete failed.
                            loadingSync.setTitle(getString(R.string.error)).setMessage(getString(R.string.pageTravelDocs_deleteFailed))
                                    .setPositiveText(getString(R.string.ok)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    dialog.dismissDialog();
                                }
                            }).show();
                        }
                        setDestinationCount(checks.size());
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Sends one bulk delete for every ticked row. Single rows contribute their server id, and
     * group rows, whose id is empty, contribute the server ids of all legs sharing their group id.
     * On success the local rows go, delete mode ends and the lists reload; on failure nothing
     * local changes.
     */
    private void deleteSelectedChecks() {
        final LoadingDialog loadingDialog = new LoadingDialog(this, 5);
        loadingDialog.getProgressView().setColor(getResources().getColor(R.color.progress_color));
        loadingDialog.setTitle(getString(R.string.pageTravelDocs_deleting));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        TravelDocsIds travelDocsIDs = new TravelDocsIds();
        List<String> travelDocsId = new ArrayList<>();
        final List<TravelDocs> groupDocs = new ArrayList<>();
        // An empty id marks a group row, since loadChecks builds group rows with an empty id.
        for (PreTravelCheck delete : checksList) {
            if (!delete.getId().isEmpty()) {
                travelDocsId.add(delete.getId());
                continue;
            }
            String grpId = delete.getGroup_id();
            List<TravelDocs> docsList = daoSession.getTravelDocsDao().queryBuilder()
                    .where(TravelDocsDao.Properties.Group_id.eq(grpId)).list();
            for (TravelDocs tDocs : docsList) {
                travelDocsId.add(tDocs.getId_server());
            }
            // Group legs are collected here and, like single checks, deleted locally only after
            // success.
            groupDocs.addAll(docsList);
        }
        travelDocsIDs.setPtcIds(travelDocsId);
        rxService.deletePtcBulk(AppPrefs.getCurrentUser().getIdServer(), travelDocsIDs).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, loadingDialog) {
            @Override
            protected void onRequestSuccess(BaseResponse response) {
                // The same "000000" status check as in deleteSingleCheck decides success.
                if (response.status.equalsIgnoreCase("000000")) {
                    daoSession.getTravelDocsDao().deleteInTx(groupDocs);
                    for (PreTravelCheck delete : checksList) {
                        // Group rows' legs were removed from the database just above, so here
                        // they only leave the on-screen list.
                        if (delete.getGroup_id() != null) {
                            checks.remove(delete);
                            continue;
                        }
                        try {
                            TravelDocs model = daoSession.getTravelDocsDao().queryBuilder()
                                    .where(TravelDocsDao.Properties.Id_server.eq(delete.getId())).limit(1).unique();
                            if (model != null) {
                                daoSession.getTravelDocsDao().delete(model);
                            }
                            checks.remove(delete);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("deletePretravelCheck: ", e.toString());
                        }
                    }
                    // switchMode leaves delete mode here, matching the select-all box and action
                    // bar hidden just after.
                    listAdapterPretravelCheck.switchMode();
                    selectAllCb.setChecked(false);
                    selectAllCb.setVisibility(View.GONE);
                    layAction.setVisibility(View.GONE);
                    refreshLists(PageTravelDocs.this, stateFilter, true);
                } else {
                    loadingSync.setTitle(getString(R.string.error)).setMessage(getString(R.string.pageTravelDocs_deleteFailed))
                            .setPositiveText(getString(R.string.ok)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismissDialog();
                        }
                    }).show();
                }
                setDestinationCount(checks.size());
                loadingDialog.dismissDialog();
            }

            @Override
            protected void onRequestFinished() {
            }
        });
    }

    /**
     * Deletes every leg of one group in a single bulk call. If no legs are stored locally under
     * that group id, nothing happens and no dialog is shown.
     */
    private void deleteGroupCheck(PreTravelCheck model) {
        final List<TravelDocs> tempTraveldoc = daoSession.getTravelDocsDao().queryBuilder()
                .where(TravelDocsDao.Properties.Group_id.eq(model.getGroup_id())).list();

        if (tempTraveldoc != null && tempTraveldoc.size() > 0) {
            final LoadingDialog loadingDialog = new LoadingDialog(this, 5);
            loadingDialog.getProgressView().setColor(getResources().getColor(R.color.progress_color));
            loadingDialog.setTitle(getString(R.string.pageTravelDocs_deleting));
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            TravelDocsIds travelDocsIDs = new TravelDocsIds();
            List<String> travelDocsId = new ArrayList<>();
            for (TravelDocs delete : tempTraveldoc) {
                travelDocsId.add(delete.getId_server());
            }
            // The bulk request carries the server ids of all the group's legs.
            travelDocsIDs.setPtcIds(travelDocsId);
            rxService.deletePtcBulk(AppPrefs.getCurrentUser().getIdServer(), travelDocsIDs)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            if (response.status.equalsIgnoreCase("000000")) {
                                // As in deleteSelectedChecks, group legs are removed locally only
                                // after the server confirms.
                                daoSession.getTravelDocsDao().deleteInTx(tempTraveldoc);
                                listAdapterPretravelCheck.switchMode();
                                selectAllCb.setChecked(false);
                                selectAllCb.setVisibility(View.GONE);
                                layAction.setVisibility(View.GONE);
                                refreshLists(PageTravelDocs.this, stateFilter, true);
                            } else {
                                loadingSync.setTitle(getString(R.string.error)).setMessage(getString(R.string.pageTravelDocs_deleteFailed))
                                        .setPositiveText(getString(R.string.ok)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        dialog.dismissDialog();
                                    }
                                }).show();
                            }
                            setDestinationCount(checks.size());
                            loadingDialog.dismissDialog();
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }

    /**
     * Rebuilds upcomingCheck and filterPast from the database. Single-leg rows, those with a null
     * or empty group id, are split by arrival against now minus UPCOMING_OFFSET, so a check that
     * arrived less than that offset ago still counts as upcoming. Rows sharing a group id collapse
     * into one summary row each. The final order is ascending arrival for upcoming and descending
     * arrival for past.
     */
    private void loadChecks() {
        tempListTravelDocs.clear();
        QueryBuilder<TravelDocs> pastBuilder = daoSession.getTravelDocsDao().queryBuilder();
        Property arrivalDateProperty = TravelDocsDao.Properties.Arrival_date_new;
        Property groupIdProperty = TravelDocsDao.Properties.Group_id;
        Property statusProperty = TravelDocsDao.Properties.Status;
        // Past rows end one millisecond before the cutoff the upcoming query starts at, so the two
        // queries never overlap. Both queries order rows by status, descending.
        List<TravelDocs> dataCheck = pastBuilder
                .where(arrivalDateProperty.between(Long.MIN_VALUE, DateUtil.now() - DateUtil.UPCOMING_OFFSET - 1L))
                .whereOr(groupIdProperty.isNull(), groupIdProperty.eq(""))
                .orderCustom(statusProperty, "DESC").list();
        tempListTravelDocs.addAll(dataCheck);

        oldChecks.clear();
        // Upcoming rows have an arrival at or after the cutoff.
        List<TravelDocs> dataIncomingTravelDocsList = daoSession.getTravelDocsDao().queryBuilder()
                .where(arrivalDateProperty.between(DateUtil.now() - DateUtil.UPCOMING_OFFSET, Long.MAX_VALUE))
                .whereOr(groupIdProperty.isNull(), groupIdProperty.eq(""))
                .orderCustom(statusProperty, "DESC").list();
        oldChecks.addAll(dataIncomingTravelDocsList);

        // Both result lists are recreated on every call, so callers must use these fields again
        // after each reload.
        upcomingCheck = new ArrayList<>();
        upcomingIds = new ArrayList<>();

        //HANDLE INDIVIDUAL PTC
        for (int i = 0; i < oldChecks.size(); i++) {
            // Country names are localised through FileUtils from the stored country values.
            String departure = FileUtils.getCountryNameByLocale(this, daoSession, oldChecks.get(i).getCountry_departure());
            String arrival = FileUtils.getCountryNameByLocale(this, daoSession, oldChecks.get(i).getCountry_arrival());

            // A null region code is queried as an empty string.
            Region departRegionName = daoSession.getRegionDao().queryBuilder().where(RegionDao.Properties.Code.eq(oldChecks.get(i).getDeparture_region_code() == null ? "" : oldChecks.get(i).getDeparture_region_code())).limit(1).unique();

            Region arrivalRegionName = daoSession.getRegionDao().queryBuilder().where(RegionDao.Properties.Code.eq(oldChecks.get(i).getArrival_region_code() == null ? "" : oldChecks.get(i).getArrival_region_code())).limit(1).unique();

            String departRegion = departRegionName != null ? departRegionName.getName() : "";
            String arrivalRegion = arrivalRegionName != null ? arrivalRegionName.getName() : "";

            // The route uses region names and codes when a region matched, and localised country
            // names and codes otherwise; for example "France (FR) - Japan (JP)".
            String route1 = "" + (departRegion.equals("") ? departure : departRegion) + " (";
            route1 = route1 + (departRegion.equals("") ? oldChecks.get(i).getCountry_departure_code() : oldChecks.get(i).getDeparture_region_code()) + ") - ";
            route1 = route1 + (arrivalRegion.equals("") ? arrival : arrivalRegion) + " (";
            route1 = route1 + (arrivalRegion.equals("") ? oldChecks.get(i).getCountry_arrival_code() : oldChecks.get(i).getArrival_region_code()) + ")";

            String arrivalLabel = getString(R.string.pageTravelDocsHelper_arrival) + ": " + DateUtil.formatDate(DateUtil.getDisplayDateFormat(), oldChecks.get(i).getArrival_date_new().getTime());
            // A zero return date means a one-way check, which gets an empty return label.
            String departureLabel = oldChecks.get(i).getDeparture_date_new().getTime() != 0L ? getString(R.string.return_string) + ": " + DateUtil.formatDate(DateUtil.getDisplayDateFormat(), oldChecks.get(i).getDeparture_date_new().getTime()) : "";

            PreTravelCheck preTravelCheck = new PreTravelCheck(oldChecks.get(i).getId_server(), oldChecks.get(i).getTitle(), route1, arrivalLabel, oldChecks.get(i).getStatus(), oldChecks.get(i).getArrival_date_new().getTime(), oldChecks.get(i).getDeparture_date_new().getTime(), departureLabel, null);
            // Two region ends mark an inter-region check. When both regions belong to AU, CA or
            // US, it is flagged for those three as well.
            if (departRegionName != null && arrivalRegionName != null) {
                preTravelCheck.isInterRegionPTC = true;
                if ((departRegionName.getCountry_code().equals("AU") || departRegionName.getCountry_code().equals("CA") || departRegionName.getCountry_code().equals("US")) && (arrivalRegionName.getCountry_code().equals("AU") || arrivalRegionName.getCountry_code().equals("CA") || arrivalRegionName.getCountry_code().equals("US"))) {
                    preTravelCheck.isInterRegionUCAPTC = true;
                }
            }
            // Rows are kept once per server id.
            if (!upcomingCheck.contains(preTravelCheck) && !upcomingIds.contains(preTravelCheck.getId())) {
                upcomingCheck.add(preTravelCheck);
                upcomingIds.add(preTravelCheck.getId());
            }
            // Both sorts run after every insertion. The final sort after the group pass decides
            // the order, and because Collections.sort is stable, rows with equal arrival keep the
            // order set here.
            Collections.sort(upcomingCheck, new Comparator<PreTravelCheck>() {
                @Override
                public int compare(PreTravelCheck o1, PreTravelCheck o2) {
                    return o1.getCountry().compareTo(o2.getCountry());
                }
            });
            Collections.sort(upcomingCheck, new Comparator<PreTravelCheck>() {
                @Override
                public int compare(PreTravelCheck o1, PreTravelCheck o2) {
                    if (o1.getArrival_date() > o2.getArrival_date()) {
                        return -1;
                    }
                    if (o1.getArrival_date() < o2.getArrival_date()) {
                        return 1;
                    }
                    return 0;
                }
            });
        }

        filterPast = new ArrayList<>();
        pastIds = new ArrayList<>();

        //HANDLE PAST INDIVIDUAL PTC
        for (int i = 0; i < tempListTravelDocs.size(); i++) {
            String departure = FileUtils.getCountryNameByLocale(this, daoSession, tempListTravelDocs.get(i).getCountry_departure());
            String arrival = FileUtils.getCountryNameByLocale(this, daoSession, tempListTravelDocs.get(i).getCountry_arrival());

            Region departRegionName = daoSession.getRegionDao().queryBuilder().where(RegionDao.Properties.Code.eq(tempListTravelDocs.get(i).getDeparture_region_code() == null ? "" : tempListTravelDocs.get(i).getDeparture_region_code())).limit(1).unique();

            Region arrivalRegionName = daoSession.getRegionDao().queryBuilder().where(RegionDao.Properties.Code.eq(tempListTravelDocs.get(i).getArrival_region_code() == null ? "" : tempListTravelDocs.get(i).getArrival_region_code())).limit(1).unique();

            String departRegion = departRegionName != null ? departRegionName.getName() : "";
            String arrivalRegion = arrivalRegionName != null ? arrivalRegionName.getName() : "";

            String route1 = "" + (departRegion.equals("") ? departure : departRegion) + " (";
            route1 = route1 + (departRegion.equals("") ? tempListTravelDocs.get(i).getCountry_departure_code() : tempListTravelDocs.get(i).getDeparture_region_code()) + ") - ";
            route1 = route1 + (arrivalRegion.equals("") ? arrival : arrivalRegion) + " (";
            route1 = route1 + (arrivalRegion.equals("") ? tempListTravelDocs.get(i).getCountry_arrival_code() : tempListTravelDocs.get(i).getArrival_region_code()) + ")";

            String arrivalLabel = getString(R.string.pageTravelDocsHelper_arrival) + ": " + DateUtil.formatDate(DateUtil.getDisplayDateFormat(), tempListTravelDocs.get(i).getArrival_date_new().getTime());
            String departureLabel = tempListTravelDocs.get(i).getDeparture_date_new().getTime() != 0L ? getString(R.string.return_string) + ": " + DateUtil.formatDate(DateUtil.getDisplayDateFormat(), tempListTravelDocs.get(i).getDeparture_date_new().getTime()) : "";

            PreTravelCheck preTravelCheck = new PreTravelCheck(tempListTravelDocs.get(i).getId_server(), tempListTravelDocs.get(i).getTitle(), route1, arrivalLabel, tempListTravelDocs.get(i).getStatus(), tempListTravelDocs.get(i).getArrival_date_new().getTime(), tempListTravelDocs.get(i).getDeparture_date_new().getTime(), departureLabel, null);
            if (departRegionName != null && arrivalRegionName != null) {
                preTravelCheck.isInterRegionPTC = true;
                if ((departRegionName.getCountry_code().equals("AU") || departRegionName.getCountry_code().equals("CA") || departRegionName.getCountry_code().equals("US")) && (arrivalRegionName.getCountry_code().equals("AU") || arrivalRegionName.getCountry_code().equals("CA") || arrivalRegionName.getCountry_code().equals("US"))) {
                    preTravelCheck.isInterRegionUCAPTC = true;
                }
            }
            if (!pastIds.contains(preTravelCheck.getId())) {
                filterPast.add(preTravelCheck);
                pastIds.add(preTravelCheck.getId());
            }
            // Past rows are sorted here too, and are reversed and re-sorted at the end.
            Collections.sort(filterPast, new Comparator<PreTravelCheck>() {
                @Override
                public int compare(PreTravelCheck o1, PreTravelCheck o2) {
                    return o2.getCountry().compareTo(o1.getCountry());
                }
            });
            Collections.sort(filterPast, new Comparator<PreTravelCheck>() {
                @Override
                public int compare(PreTravelCheck o1, PreTravelCheck o2) {
                    if (o1.getArrival_date() < o2.getArrival_date()) {
                        return -1;
                    }
                    if (o1.getArrival_date() > o2.getArrival_date()) {
                        return 1;
                    }
                    return 0;
                }
            });
        }

        //HANDLE GROUP PTC
        List<String> groupId = new ArrayList<>();
        // Collects each distinct non-empty group id once, in query order.
        QueryBuilder<TravelDocs> groupBuilder = daoSession.getTravelDocsDao().queryBuilder();
        for (TravelDocs groupDoc : groupBuilder.where(groupIdProperty.isNotNull(), groupIdProperty.notEq("")).list()) {
            String groupIdAp = groupDoc.getGroup_id();
            if (!groupId.contains(groupIdAp)) {
                groupId.add(groupIdAp);
            }
        }

        Log.e("groupIds", new Gson().toJson(groupId));
        for (String groupIdAp : groupId) {
            // Fetches one group's legs by ascending arrival. For each arrival time, all legs
            // sharing it are then added in Order_no order, so groupies is ordered by arrival and
            // then Order_no.
            List<TravelDocs> groupTraveldoc = daoSession.getTravelDocsDao().queryBuilder().where(TravelDocsDao.Properties.Group_id.eq(groupIdAp)).orderCustom(TravelDocsDao.Properties.Arrival_date_new, "ASC").list();
            if (groupTraveldoc != null && groupTraveldoc.size() > 0) {

                List<TravelDocs> groupies = new ArrayList<>();

                for (TravelDocs groupTravel : groupTraveldoc) {
                    // Legs already added through an earlier arrival-time query are skipped, so
                    // each leg appears once.
                    if (!groupies.contains(groupTravel)) {
                        Date da = groupTravel.getArrival_date_new();
                        List<TravelDocs> ba = daoSession.getTravelDocsDao().queryBuilder().where(TravelDocsDao.Properties.Group_id.eq(groupIdAp), TravelDocsDao.Properties.Arrival_date_new.eq(da)).orderCustom(TravelDocsDao.Properties.Order_no, "ASC").list();
                        if (ba != null && ba.size() > 0) {
                            groupies.addAll(ba);
                        }
                    }
                }
                if (groupies.size() > 0) {

                    // The summary status starts as green. Amber replaces it unless red is already
                    // set, green never replaces red or amber, and any other status, red included,
                    // replaces whatever is there. For example, green, amber, red gives red, and
                    // red then amber stays red.
                    String status = ListAdapterPretravelCheck.GREEN_TAG;
                    // arr ends as the earliest leg arrival and dep as the latest leg arrival; both
                    // start at DefaultDates.UNSET.
                    long arr = DefaultDates.UNSET;
                    long dep = DefaultDates.UNSET;
                    List<String> name = new ArrayList<>();
                    String route = "";
                    boolean upcoming = false;

                    for (TravelDocs groupDoc : groupies) {
                        String departure = FileUtils.getCountryNameByLocale(this, daoSession, groupDoc.getCountry_departure());
                        String arrival = FileUtils.getCountryNameByLocale(this, daoSession, groupDoc.getCountry_arrival());
                        String codeDepart = groupDoc.getCountry_departure_code();
                        String codeArrive = groupDoc.getCountry_arrival_code();

                        Region departRegionName = daoSession.getRegionDao().queryBuilder().where(RegionDao.Properties.Code.eq(groupDoc.getDeparture_region_code() == null ? "" : groupDoc.getDeparture_region_code())).limit(1).unique();

                        Region arrivalRegionName = daoSession.getRegionDao().queryBuilder().where(RegionDao.Properties.Code.eq(groupDoc.getArrival_region_code() == null ? "" : groupDoc.getArrival_region_code())).limit(1).unique();

                        String departRegion = departRegionName != null ? departRegionName.getName() : "";
                        String arrivalRegion = arrivalRegionName != null ? arrivalRegionName.getName() : "";

                        // Each stop is named once, by region code or by country code when there is
                        // no region. For example, legs FR to DE and DE to IT give "France (FR) -
                        // Germany (DE) - Italy (IT)".
                        String origin = groupDoc.getDeparture_region_code();
                        String destination = groupDoc.getArrival_region_code();

                        if (origin == null || origin.isEmpty()) {
                            origin = codeDepart;
                        }

                        if (!name.contains(origin)) {
                            if (route.length() != 0) {
                                route += " - ";
                            }
                            route += "" + (departRegion.equals("") ? departure : departRegion) + " (";
                            name.add(origin);
                            route += origin;
                            route += ")";
                        }

                        if (destination == null || destination.isEmpty()) {
                            destination = codeArrive;
                        }

                        if (!name.contains(destination)) {
                            if (route.length() != 0) {
                                route += " - ";
                            }
                            route += "" + (arrivalRegion.equals("") ? arrival : arrivalRegion) + " (";
                            name.add(destination);
                            route += destination;
                            route += ")";
                        }

                        Log.e("check name", new Gson().toJson(name));

                        // A group counts as upcoming if any leg's arrival plus UPCOMING_OFFSET is
                        // still later than now.
                        if (!upcoming) {
                            upcoming = DateUtil.now() < groupDoc.getArrival_date_new().getTime() + DateUtil.UPCOMING_OFFSET;
                        }
                        if (groupDoc.getStatus().equals(ListAdapterPretravelCheck.AMBER_TAG)) {
                            if (!status.equals(ListAdapterPretravelCheck.RED_TAG)) {
                                status = groupDoc.getStatus();
                            }
                        } else if (groupDoc.getStatus().equals(ListAdapterPretravelCheck.GREEN_TAG)) {
                            if (!status.equals(ListAdapterPretravelCheck.RED_TAG) && !status.equals(ListAdapterPretravelCheck.AMBER_TAG)) {
                                status = groupDoc.getStatus();
                            }
                        } else {
                            status = groupDoc.getStatus();
                        }

                        // The first leg initialises both bounds, and later legs widen them with
                        // min and max.
                        if (arr == DefaultDates.UNSET) {
                            arr = groupDoc.getArrival_date_new().getTime();
                        } else {
                            arr = Math.min(arr, groupDoc.getArrival_date_new().getTime());
                        }

                        if (dep == DefaultDates.UNSET) {
                            dep = groupDoc.getArrival_date_new().getTime();
                        } else {
                            dep = Math.max(dep, groupDoc.getArrival_date_new().getTime());
                        }
                    }

                    // Group rows get an empty id and title and carry the group id, which the
                    // delete and detail paths test. Their return label shows the latest leg
                    // arrival.
                    PreTravelCheck preTravelCheck = new PreTravelCheck("", "", route, getString(R.string.pageTravelDocsHelper_arrival) + ": " + DateUtil.formatDate(DateUtil.getDisplayDateFormat(), arr), status, arr, dep, getString(R.string.return_string) + ": " + DateUtil.formatDate(DateUtil.getDisplayDateFormat(), dep), groupIdAp);

                    // Each group id is placed in only one of the two lists, and only once.
                    if (upcoming) {
                        if (!upcomingIds.contains(groupIdAp)) {
                            upcomingCheck.add(preTravelCheck);
                            upcomingIds.add(groupIdAp);
                        }
                    } else if (!pastIds.contains(groupIdAp)) {
                        filterPast.add(preTravelCheck);
                        pastIds.add(groupIdAp);
                    }
                }
            }
        }

        //UPCOMING ECHELON SORT
        Collections.sort(upcomingCheck, new ArrivalDateAscComparator());

        //PAST ECHELON SORT
        List<PreTravelCheck> sortPast = new ArrayList<>();
        // Past rows are reversed into filterPast before the stable descending sort, which flips
        // the order of rows that share an arrival time.
        sortPast.addAll(filterPast);
        filterPast.clear();
        for (PreTravelCheck pastCheck : sortPast) {
            filterPast.add(0, pastCheck);
        }
        Collections.sort(filterPast, new ArrivalDateDescComparator());
    }

    /**
     * Queries shorter than three characters restore the whole tab. Longer ones keep rows whose
     * route text contains the query, ignoring case, taken from upcomingCheck or filterPast
     * depending on stateFilter. For example, "fr" shows everything and "fra" keeps "France (FR) -
     * ...". No match shows the empty-result label.
     */
    private void filterChecks(String countryName) {
        txtEmpty.setVisibility(View.GONE);
        List<PreTravelCheck> filter = new ArrayList<>();

        // Short queries restore the list from unfilteredChecks, not from the source lists.
        if (countryName.length() < 3) {
            checks.clear();
            checks.addAll(unfilteredChecks);
            listAdapterPretravelCheck.notifyDataSetChanged();
        } else {
            String value = countryName.toLowerCase();
            if (stateFilter == 0) {
                for (PreTravelCheck pt : upcomingCheck) {
                    if (pt.getCountry().toLowerCase().contains(value)) {
                        filter.add(pt);
                    }
                }
            } else {
                for (PreTravelCheck pt : filterPast) {
                    if (pt.getCountry().toLowerCase().contains(value)) {
                        filter.add(pt);
                    }
                }
            }

            // checks is emptied rather than left unchanged, so the list matches the empty-result
            // label.
            if (filter.isEmpty()) {
                txtEmpty.setVisibility(View.VISIBLE);
                checks.clear();
                listAdapterPretravelCheck.notifyDataSetChanged();
            } else {
                checks.clear();
                checks.addAll(filter);
                listAdapterPretravelCheck.notifyDataSetChanged();
            }
        }
        setDestinationCount(checks.size());
    }

    /**
     * Fetches credits and features and, if the screen is still visible, replaces both local tables
     * with the response. Each lock pref becomes -1 while credits remain. It becomes 0 when none
     * remain, unless it is already 1, which is kept. For example, total 10, used 10 and lock -1
     * becomes 0, while total 10 and used 3 becomes -1.
     */
    private void syncCredits(final boolean isStatusIntent) {
        rxService.getCredit("application/json", "no-cache", AppPrefs.getCurrentUser().getIdServer())
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<CreditResponse>(this, app, loadingAPI) {
                    @Override
                    protected void onRequestSuccess(CreditResponse response) {
                        if (isVisible) {
                            // Both tables are emptied before inserting, so afterwards the local
                            // copy mirrors only this response.
                            daoSession.getCreditDao().deleteAll();
                            daoSession.getFeaturesDao().deleteAll();

                            // Save credit and features to local db
                            try {
                                // A failure partway through leaves the tables partly filled, and
                                // it is only logged.
                                for (int i = 0; i < response.data.credits.data.size(); i++) {
                                    GCredit gCredit = response.data.credits.data.get(i);

                                    Credit credit = new Credit();
                                    credit.setCategory(gCredit.category);
                                    credit.setActive(gCredit.active);
                                    credit.setShow_counter(gCredit.show_counter);
                                    credit.setUsed(gCredit.used);
                                    credit.setTotal(gCredit.total);
                                    daoSession.insert(credit);

                                    // Only auto_trip, traveldoc, flight_alert, travel_alert and
                                    // online_checkin map to lock prefs; other categories are
                                    // stored without one.
                                    if (gCredit.category.equals("auto_trip")) {
                                        if (AppPrefs.getAutoTripLock() != 1 && gCredit.total - gCredit.used <= 0) {
                                            AppPrefs.setAutoTripLock(0);
                                        } else if (gCredit.total - gCredit.used > 0) {
                                            AppPrefs.setAutoTripLock(-1);
                                        }
                                    } else if (gCredit.category.equals("traveldoc")) {
                                        if (AppPrefs.getTravelDocLock() != 1 && gCredit.total - gCredit.used <= 0) {
                                            AppPrefs.setTravelDocLock(0);
                                        } else if (gCredit.total - gCredit.used > 0) {
                                            AppPrefs.setTravelDocLock(-1);
                                        }
                                    } else if (gCredit.category.equals("flight_alert")) {
                                        if (AppPrefs.getFlightAlertLock() != 1 && gCredit.total - gCredit.used <= 0) {
                                            AppPrefs.setFlightAlertLock(0);
                                        } else if (gCredit.total - gCredit.used > 0) {
                                            AppPrefs.setFlightAlertLock(-1);
                                        }
                                    } else if (gCredit.category.equals("travel_alert")) {
                                        if (AppPrefs.getTravelAlertLock() != 1 && gCredit.total - gCredit.used <= 0) {
                                            AppPrefs.setTravelAlertLock(0);
                                        } else if (gCredit.total - gCredit.used > 0) {
                                            AppPrefs.setTravelAlertLock(-1);
                                        }
                                    } else if (gCredit.category.equals("online_checkin")) {
                                        if (AppPrefs.getOnlineCheckinLock() != 1 && gCredit.total - gCredit.used <= 0) {
                                            AppPrefs.setOnlineCheckinLock(0);
                                        } else if (gCredit.total - gCredit.used > 0) {
                                            AppPrefs.setOnlineCheckinLock(-1);
                                        }
                                    }
                                }
                                //Save Features
                                for (int i = 0; i < response.data.features.data.size(); i++) {
                                    GFeatures gFeatures = response.data.features.data.get(i);

                                    Features features = new Features();
                                    features.setName(gFeatures.name);
                                    features.setUuid(gFeatures.uuid);
                                    features.setCategory(gFeatures.category);
                                    features.setQuantity(gFeatures.quantity);
                                    daoSession.insert(features);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("failed save to local: ", e.getMessage());
                            }
                            if (loadingAPI != null) {
                                loadingAPI.dismiss();
                            }
                            // When called for a status update, the form tab is shown once the data
                            // is saved.
                            if (isStatusIntent) {
                                selectedLayout = "checks";
                                showSelectedLayout();
                            }
                        }
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Shows local data at once, then, when online, runs a full sync behind a blocking dialog.
     * Success and failure are handled the same: dismiss the dialog, reload from the database and
     * fetch credits. Offline, only the local reload happens.
     */
    private void updateData() {
        refreshChecks(this);
        // The sync is skipped entirely without a network, and no dialog is shown.
        if (AppUtils.isNetworkAvailable(this)) {
            showSyncDialog();
            SyncManager.syncAll(this, app, new SyncManager.SyncCallback() {
                @Override
                public void onSuccess2() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (loadingDownload != null) {
                                    loadingDownload.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            refreshChecks(PageTravelDocs.this);
                            syncCredits(false);
                            // The empty label is only hidden here, never shown.
                            if (checks.size() > 0) {
                                emptyList.setVisibility(View.GONE);
                            }
                            listAdapterPretravelCheck.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (loadingDownload != null) {
                                    loadingDownload.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            refreshChecks(PageTravelDocs.this);
                            syncCredits(false);
                            if (checks.size() > 0) {
                                emptyList.setVisibility(View.GONE);
                            }
                            listAdapterPretravelCheck.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    /**
     * Reloads with automatic tab choice: upcoming if it has rows, past otherwise.
     */
    private void refreshChecks(Context mContext) {
        refreshLists(mContext, -1, true);
    }

    /**
     * Clears every working list and reloads from the database. When refreshTab is set, checks is
     * then filled through a tab switcher: -1 picks upcoming if it has rows and past otherwise, 0
     * picks upcoming, and any other value picks past.
     */
    private void refreshLists(Context context, int tab, boolean refreshTab) {
        travelDocs.clear();
        checks.clear();
        checksList.clear();
        overrideCheckList.clear();

        // loadChecks must run before the switchers, which read the lists it rebuilds.
        loadChecks();
        if (refreshTab) {
            if (tab == -1) {
                if (upcomingCheck.size() > 0) {
                    switchPastToUpcoming();
                } else {
                    switchUpcomingToPast();
                }
            } else if (tab == 0) {
                switchPastToUpcoming();
            } else {
                switchUpcomingToPast();
            }
        }

        // Filled after the tab switch, from the freshly rebuilt lists.
        overrideCheckList.addAll(upcomingCheck);
        overrideCheckList.addAll(filterPast);

        Collections.sort(overrideCheckList, new ArrivalDateAscComparator());

        listAdapterPretravelCheck.notifyDataSetChanged();
    }

    /**
     * Loads the current profile's passports that are allowed for pre-travel checks and have a
     * number, nationality and expiry. It keeps the first entry of each server id, and when none
     * remain it adds a blank entry whose empty nationality fails validation. setupUi appends the
     * manual-input entry after this.
     */
    private void loadPassports() {
        if (ptPassports == null) {
            ptPassports = new ArrayList<>();
        }

        ptPassports = daoSession.getProfilePassportDao().queryBuilder().where(
                ProfilePassportDao.Properties.Profile_id.eq(AppPrefs.getCurrentUser().getProfileId()),
                ProfilePassportDao.Properties.Allow_pretravel.eq(Boolean.TRUE),
                ProfilePassportDao.Properties.Passport_no.notEq(""),
                ProfilePassportDao.Properties.Nationality.notEq(""),
                ProfilePassportDao.Properties.Expiry_date.notEq("")
        ).list();

        List<String> passportIdTemp = new ArrayList<>();
        List<ProfilePassport> tempListPassports = new ArrayList<>();
        //REMOVE DUPLICATE
        for (ProfilePassport passport : ptPassports) {
            // Entries with a duplicate server id are dropped, keeping the first; all entries with
            // a null id collapse into one.
            if (!passportIdTemp.contains(passport.getId_server())) {
                passportIdTemp.add(passport.getId_server());
                tempListPassports.add(passport);
            }
        }
        ptPassports.clear();
        ptPassports.addAll(tempListPassports);

        // The blank entry keeps index 0 valid for the spinner and adapter when the profile has no
        // usable passport.
        if (ptPassports.size() == 0) {
            //Create empty ptPassport
            ProfilePassport passportEmpty = new ProfilePassport();
            passportEmpty.setNationality("");
            passportEmpty.setCode("");
            passportEmpty.setCountry_of_birth("");
            passportEmpty.setExpiry_date(0);
            passportEmpty.setExpiry_date_new(new Date(0L));
            passportEmpty.setExpiry_date_e("");
            ptPassports.add(passportEmpty);
        }
    }

    /**
     * Parses a JSON array of messages. Null JSON or an empty array yields a new empty list. The
     * result is also stored in checkListMessageGPreTravelDocs. Malformed JSON throws to the
     * caller.
     */
    private ArrayList<GPreTravelDocMessage> parseMessages(String data) {
        ArrayList<GPreTravelDocMessage> listMessage = new Gson().fromJson(data, new TypeToken<ArrayList<GPreTravelDocMessage>>() {
        }.getType());
        checkListMessageGPreTravelDocs = listMessage;
        if (listMessage == null || listMessage.size() <= 0) {
            checkListMessageGPreTravelDocs = new ArrayList<>();
        }

        return checkListMessageGPreTravelDocs;
    }

    /**
     * Creates the services, dialogs and lists, then wires the form adapter, passport picker,
     * manual passport form, history picker, vaccination and lane switches, library adapter,
     * purchase button, search view and map WebView. It ends by either launching the tutorial or
     * showing the verification banner.
     */
    private void setupUi() {
        applyMenuTextSizes();
        setupLayoutListener();

        // These members must exist before any listener below can fire, since the callbacks use
        // them.
        rxService = NetworkManagerRx.getInstance();
        daoSession = DbService.getSessionInstance();
        mFullname = AppUtils.getUserFullName();
        loadingAPI = new LoadingDialog(this, 5);
        loadingDownload = new LoadingDialog(this, 5);
        loadingSync = new LoadingDialog(this, 3);
        allPreTravelCreated = new ArrayList<>();
        checks = new ArrayList<>();
        travelDocs = new ArrayList<>();
        checkListMessageGPreTravelDocs = new ArrayList<>();

        // The multi-trip label gets two lines when the app or device language is French, and one
        // line otherwise.
        if (!LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())
                && !LocaleUtils.getDeviceLanguage(getApplicationContext())
                .equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
            txtMultiType.setLines(1);
            txtMultiType.setMaxLines(1);
        } else {
            txtMultiType.setLines(2);
            txtMultiType.setMaxLines(2);
        }

        listRecyclerAdapterTravelDoc = new ListRecyclerAdapterTravelDoc(this);
        listRecyclerAdapterTravelDoc.setOnListActionClicked(new ListRecyclerAdapterTravelDoc.Action() {

            // A new leg is allowed only when the selected passport has a country of birth and
            // expiry text, and every existing leg has an arrival date and both countries. The
            // first incomplete leg, numbered from 1, is reported. The manual-input entry has an
            // empty country of birth, so choosing it gets the passport error.
            @Override
            public void addItemClicked() {
                ProfilePassport profilePassport = null;
                if (spnPassportAddAdapt.getSelectedPosition() >= 0 && spnPassportAddAdapt.getSelectedPosition() < ptPassports.size()) {
                    profilePassport = ptPassports.get(spnPassportAddAdapt.getSelectedPosition());
                }
                boolean isAllowAddNewDestination = true;
                if (profilePassport != null && profilePassport.getCountry_of_birth() != null && profilePassport.getExpiry_date_e() != null
                        && !profilePassport.getCountry_of_birth().isEmpty() && !profilePassport.getExpiry_date_e().isEmpty()) {
                    for (int index = 0; index < listRecyclerAdapterTravelDoc.getListPreTravelDocument().size(); index++) {
                        PreTravelDocument preTravelDocument = listRecyclerAdapterTravelDoc.getListPreTravelDocument().get(index);
                        if (preTravelDocument.getArrival_date() != 11111L && preTravelDocument.getCountry_arrival() != null
                                && !preTravelDocument.getCountry_arrival().isEmpty()
                                && preTravelDocument.getCountry_departure() != null
                                && !preTravelDocument.getCountry_departure().isEmpty()) {
                            continue;
                        }
                        // The dialog title names the incomplete leg; for example, index 1 shows as
                        // destination 2.
                        loadingSync.setTitle(getString(R.string.destination) + " " + (index + 1));
                        String note = getString(R.string.cantempty) + " :";
                        if (preTravelDocument.getCountry_arrival() == null || preTravelDocument.getCountry_arrival().isEmpty()) {
                            note = note + "\n" + getString(R.string.ptc_to).toUpperCase();
                        }
                        if (preTravelDocument.getCountry_departure() == null || preTravelDocument.getCountry_departure().isEmpty()) {
                            note = note + "\n" + getString(R.string.ptc_from).toUpperCase();
                        }
                        // The date line is added only while the leg's arrival is still the
                        // unpicked marker.
                        String message = preTravelDocument.getArrival_date() == 11111L
                                ? note + "\n" + getString(R.string.immigration_detail_departure_field_date)
                                : note;
                        loadingSync.setMessage(message).setPositiveText(getString(R.string.ok)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                        isAllowAddNewDestination = false;
                        break;
                    }
                } else {
                    loadingSync.setTitle(getString(R.string.error));
                    loadingSync.setMessage(getString(R.string.cantempty) + " :\n" + getString(R.string.fragmentTitle_passport));
                    loadingSync.setPositiveText(getString(R.string.ok)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    isAllowAddNewDestination = false;
                }
                if (isAllowAddNewDestination) {
                    addTravelDocItem();
                }
            }

            // Requests the history window for this leg's route and stores the returned days on the
            // document. The callback runs on the io scheduler rather than the main thread and
            // touches no views.
            @Override
            public void getHistoryDuration(final PreTravelDocument preTravelDocument) {
                GTravelHistoryDurationBody gTravelHistoryDuration = new GTravelHistoryDurationBody();
                gTravelHistoryDuration.origin_country_code = preTravelDocument.getCountry_departure_code();
                gTravelHistoryDuration.destination_country_code = preTravelDocument.getCountry_arrival_code();

                rxService.postTravelHistoryDuration(AppPrefs.getCurrentUser().getIdServer(), gTravelHistoryDuration)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.io())
                        .subscribe(new BaseRetrofitCallback<TravelHistoryDurationResponse>(PageTravelDocs.this, app, null) {
                            @Override
                            protected void onRequestSuccess(TravelHistoryDurationResponse response) {
                                preTravelDocument.setHistoryDuration(response.data.days);
                            }

                            @Override
                            protected void onRequestFinished() {
                            }
                        });
            }

            @Override
            public void showVTLSwitch(boolean isShow) {
                lyVTL.setVisibility(View.GONE);
                divVTL.setVisibility(View.GONE);
            }
        });
        recyCreateTravel.setAdapter(listRecyclerAdapterTravelDoc);

        llm = new LinearLayoutManager(this);
        recyCreateTravel.setLayoutManager(llm);
        // The form starts with one blank leg, which is the document single mode submits.
        listRecyclerAdapterTravelDoc.add(new PreTravelDocument("", "", "", "", "", "", 11111L, 11111L, 11111L, StringUtil.isFullyVaccinated()));
        listRecyclerAdapterTravelDoc.notifyDataSetChanged();

        updateTripTypeMode();
        // Toggling the switch sets the mode and reruns updateTripTypeMode.
        switchTripType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMultiMode = isChecked;
                updateTripTypeMode();
            }
        });

        // The manual-input entry is appended last. The selection listener and buttonOk both rely
        // on it being the final element.
        loadPassports();
        ProfilePassport newPassport = new ProfilePassport();
        // Marker entry: nationality and code "MANUAL INPUT" and expiry text "0".
        newPassport.setNationality("MANUAL INPUT");
        newPassport.setCode("MANUAL INPUT");
        newPassport.setCountry_of_birth("");
        newPassport.setExpiry_date(0);
        newPassport.setExpiry_date_new(new Date(0L));
        newPassport.setExpiry_date_e("0");
        ptPassports.add(newPassport);

        spnPassportAddAdapt = new SpinnerAdapterPreTravelDocument(this, R.layout.row_spinner_travel_doc, ptPassports);
        spnPassport.setAdapter(spnPassportAddAdapt);
        spnPassport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Picking the last entry opens the manual form with the expiry preset one year
                // ahead, stored in mDoe as seconds, and clears the country label.
                if (position == ptPassports.size() - 1) {
                    logger.logClickPassportManualInputAdvice();
                    txtCountryOfIssue.setText("");
                    calendarPickerDoe = Calendar.getInstance();
                    // one average year ahead
                    calendarPickerDoe.setTimeInMillis(calendarPickerDoe.getTimeInMillis() + 31556952000L);
                    txtDateOfExpiry.setText(DateUtil.formatUnixDate(calendarPickerDoe.getTimeInMillis() / 1000L));
                    mDoe = calendarPickerDoe.getTimeInMillis() / 1000L;

                    lyEntryPassport.setVisibility(View.VISIBLE);
                    lyPassport.setVisibility(View.GONE);
                } else {
                    logger.logClickPassportAdvice();
                }

                // Copies the position to the adapter, whose selection the validation and
                // submission code reads.
                spnPassportAddAdapt.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        layoutCountryOfIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lists every localised country name. The picked Country's name goes to
                // countryOfIssue and its display name to the label.
                ArrayList filterCountry = new ArrayList<>(Arrays.asList(FileUtils.getCountryNamesLocalized(PageTravelDocs.this, FileUtils.getCountries())));

                //COUNTRY OF ISSUE ARRIVAL COUNTRY LIST
                DialogUniversalPicker dialog = new DialogUniversalPicker(filterCountry, false);
                dialog.setDialogTitle(getString(R.string.choose_country));
                dialog.setListener(new DialogUniversalPicker.ItemPickerListener() {
                    @Override
                    public void onItemSelected(Object item) {
                        Country con = (Country) item;
                        txtCountryOfIssue.setText(FileUtils.getCountryDisplayName(PageTravelDocs.this, con));
                        countryOfIssue = con.getName();
                    }
                });
                dialog.show(getSupportFragmentManager(), "coi_picker");
            }
        });

        layoutDateOfExpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row is forwarded to the date field's click handler.
                txtDateOfExpiry.performClick();
            }
        });

        calendarPickerDoe = Calendar.getInstance();
        calendarPickerDoe.setTimeInMillis(calendarPickerDoe.getTimeInMillis() + 31556952000L);
        // The expiry picker opens on calendarPickerDoe's date and writes both the label and mDoe.
        txtDateOfExpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        txtDateOfExpiry.setText(DateUtil.formatCalendarDate(calendarPickerDoe, year, monthOfYear, dayOfMonth));
                        mDoe = DateUtil.setDateUnix(calendarPickerDoe, year, monthOfYear, dayOfMonth);
                    }
                }, calendarPickerDoe.get(Calendar.YEAR), calendarPickerDoe.get(Calendar.MONTH), calendarPickerDoe.get(Calendar.DAY_OF_MONTH));

                dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.d("passportSelectDate", "Dialog was cancelled");
                    }
                });

                // The picker theme follows the dark-mode preference.
                dpd.setThemeDark(AppPrefs.isDarkMode());
                dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
                dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));

                dpd.show(getSupportFragmentManager(), "Arrival");
            }
        });

        // Requires both an expiry and a country of issue. The new passport stores them encrypted,
        // with the country also used as nationality, and is inserted just before the manual-input
        // entry so that entry stays last. An encryption failure is only logged, and the entry is
        // still added.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDoe != 11111L && !countryOfIssue.isEmpty()) {
                    ProfilePassport newPassport = new ProfilePassport();
                    try {
                        newPassport.setCountry_of_birth(Crypto.encrypt(countryOfIssue));
                        newPassport.setNationality(Crypto.encrypt(countryOfIssue));
                        newPassport.setExpiry_date(0);
                        newPassport.setExpiry_date_new(new Date(0L));
                        newPassport.setExpiry_date_e(Crypto.encrypt(String.valueOf(mDoe)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // "AFTER EDIT" marks passports entered in this form.
                    newPassport.setCode("AFTER EDIT");
                    ptPassports.add(ptPassports.size() - 1, newPassport);

                    spnPassportAddAdapt.notifyDataSetChanged();
                    lyEntryPassport.setVisibility(View.GONE);
                    lyPassport.setVisibility(View.VISIBLE);
                } else {
                    new LoadingDialog(PageTravelDocs.this).setTitle(getString(R.string.Adapter_mandatoryText)).show();
                }
            }
        });

        // Cancel closes the form and resets both the spinner and the adapter to the first
        // passport.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyEntryPassport.setVisibility(View.GONE);
                lyPassport.setVisibility(View.VISIBLE);
                spnPassport.setSelection(0);
                spnPassportAddAdapt.setSelection(0);
            }
        });

        // Opens the history picker on copies of the current selection, so changes only apply
        // through the callback.
        txtCountryHistoryMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logger.logClickTravelHistoryAdvice();

                FragmentManager fm = getSupportFragmentManager();

                ArrayList<String> countryNameForList = new ArrayList<>();
                ArrayList<TravelHistoryCountry> tempListHistoryCountries = new ArrayList<>(listHistoryCountries);
                ArrayList<String> tempListCountryCode = new ArrayList<>(listHistoryCountryCode);

                int maxDays = 0;
                for (PreTravelDocument preTravelDocument : listRecyclerAdapterTravelDoc.getListPreTravelDocument()) {
                    if (preTravelDocument.getHistoryDuration() > maxDays) {
                        maxDays = preTravelDocument.getHistoryDuration();
                    }
                }
                // The window is the largest duration among the legs, or 14 days when none has one
                // yet.
                int days = maxDays == 0 ? 14 : maxDays;

                new DialogTransitCountry(PageTravelDocs.this, countryNameForList, tempListHistoryCountries, tempListCountryCode, true, days,
                        new DialogTransitCountry.TransitCountriesListener() {
                            @Override
                            public void onTransitChanged(List<String> countryNames, List<TravelHistoryCountry> selectedHistoryCountries, List<String> selectedHistoryCountryCodes) {
                                listHistoryCountries.clear();
                                for (TravelHistoryCountry his : selectedHistoryCountries) {
                                    if (his.country != null && !his.country.isEmpty()) {
                                        listHistoryCountries.add(his);
                                    }
                                }

                                List<String> tempListHistoryCode = new ArrayList<>();
                                tempListHistoryCode.addAll(selectedHistoryCountryCodes);
                                String str = "";
                                // Removing "" and null drops every empty or missing code.
                                tempListHistoryCode.removeAll(Arrays.asList("", null));

                                listHistoryCountryCode.clear();
                                listHistoryCountryCode.addAll(tempListHistoryCode);

                                if (listHistoryCountries.size() != 0) {
                                    for (int i = 0; i < listHistoryCountries.size(); i++) {
                                        if (!listHistoryCountries.get(i).country.isEmpty()) {
                                            str = str + listHistoryCountries.get(i).country + " - ";
                                        }
                                    }
                                    // Trims the trailing " - ", so France and Italy give "France -
                                    // Italy".
                                    if (str.length() > 3) {
                                        str = str.substring(0, str.length() - 3);
                                    }
                                }
                                txtCountryHistoryMulti.setText(str);
                            }
                        }).show(fm, "dialog_history");
            }
        });

        // The switch state is the inverse of isFullyVacc: checked means not vaccinated, and the
        // listener keeps the label in step.
        isFullyVacc = StringUtil.isFullyVaccinated();
        switchFullyVac.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                logger = AnalyticsLogger.create(PageTravelDocs.this);
                isFullyVacc = !isChecked;

                if (!isChecked) {
                    logger.logSetFullyVaccinatedToggleAdvice();
                    switchFullyVac.setChecked(false);
                    lblVacc.setText(getString(R.string.fully_vaccinated));
                } else {
                    logger.logSetNotVaccinatedToggleAdvice();
                    switchFullyVac.setChecked(true);
                    lblVacc.setText(getString(R.string.not_vaccinated));
                }
            }
        });
        switchFullyVac.setChecked(!isFullyVacc);

        // The lane row starts hidden, and isVTL starts true, so the switch starts unchecked.
        lyVTL.setVisibility(View.GONE);
        divVTL.setVisibility(View.GONE);
        switchVTL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                logger = AnalyticsLogger.create(PageTravelDocs.this);
                isVTL = !isChecked;

                if (!isChecked) {
                    logger.logSetVtlToggleAdvice();
                    switchVTL.setChecked(false);
                    lblVTL.setText(getString(R.string.vtl));
                } else {
                    logger.logSetNonVtlToggleAdvice();
                    switchVTL.setChecked(true);
                    lblVTL.setText(getString(R.string.non_vtl));
                }
            }
        });
        switchVTL.setChecked(!isVTL);

        // The tooltip link picks the German, French or Italian page when the app or device
        // language matches, checked in that order, and the default page otherwise; it opens in the
        // in-app WebView.
        FileUtils.setClickableText(getString(R.string.vtl_tooltip), " " + getString(R.string.vtl_tooltip_here), txtTooltip, this, new FileUtils.ClickCallback() {
            @Override
            public void onClick2() {
                String urlStr = "https://www.singaporeair.com/en_UK/us/travel-info/vaccinated-travel-lanes/";
                String langSaf = LanguageManager.getInstance().getLanguage();
                if (langSaf.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()) || LocaleUtils.getDeviceLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                    urlStr = "https://www.singaporeair.com/de_DE/de/travel-info/vaccinated-travel-lanes/";
                } else if (langSaf.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()) || LocaleUtils.getDeviceLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                    urlStr = "https://www.singaporeair.com/fr_FR/fr/travel-info/vaccinated-travel-lanes/";
                } else if (langSaf.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()) || LocaleUtils.getDeviceLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                    urlStr = "https://www.singaporeair.com/it_IT/it/travel-info/vaccinated-travel-lanes/";
                }

                Intent intent = new Intent(PageTravelDocs.this, PageInAppWebviewV2.class);
                intent.putExtra("urlWebview", urlStr);
                intent.putExtra("titleWebview", "");
                PageTravelDocs.this.startActivity(intent);
            }
        });

        // Opening the tooltip first closes the manual passport form through its cancel button.
        vtlTooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logger.logClickVtlTooltipAdvice();
                if (lyEntryPassport.getVisibility() == View.VISIBLE) {
                    buttonCancel.performClick();
                }
                lyToolTipParent.setVisibility(View.VISIBLE);
            }
        });

        lyToolTipParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyToolTipParent.setVisibility(View.GONE);
            }
        });

        // The library adapter shares checks, so every refill of that list must be followed by
        // notifyDataSetChanged.
        listAdapterPretravelCheck = new ListAdapterPretravelCheck(this, checks);
        listAdapterPretravelCheck.setOnListActionClicked(new ListAdapterPretravelCheck.ListAction() {
            // Deletion needs a connection. After confirmation, rows without a group id go to
            // deleteSingleCheck and group rows go to deleteGroupCheck.
            @Override
            public void deletePreTravel(final PreTravelCheck preTravelCheck, int position) {
                if (AppUtils.isNetworkAvailable(PageTravelDocs.this)) {
                    // A new dialog replaces loadingSync, and other error paths reuse it
                    // afterwards.
                    loadingSync = new LoadingDialog(PageTravelDocs.this, 3);
                    loadingSync.setTitle(getString(R.string.delete_this)).setPositiveText(getString(R.string.yes)).setNegativeText(getString(R.string.cancel)).setDismissOnClick(true).setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismissDialog();
                            if (preTravelCheck.getGroup_id() == null) {
                                deleteSingleCheck(preTravelCheck);
                            } else {
                                deleteGroupCheck(preTravelCheck);
                            }
                        }
                    }).show();
                } else {
                    showOfflineDialog(PageTravelDocs.this, getString(R.string.alert_error_offline_content_ptc));
                }
            }

            // Keeps checksList free of duplicates as boxes are ticked and unticked.
            @Override
            public void onCheckedChanged(PreTravelCheck preTravelCheck, boolean isChecked) {
                if (isChecked) {
                    if (!checksList.contains(preTravelCheck)) {
                        checksList.add(preTravelCheck);
                    }
                } else if (checksList.contains(preTravelCheck)) {
                    checksList.remove(preTravelCheck);
                }
            }

            @Override
            public void openPreTravelDetail(PreTravelCheck preTravelCheck, int position) {
                openCheckDetail(preTravelCheck);
            }
        });
        editPreTravelLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles delete mode and unticks everything; the select-all box and action bar
                // are shown only while delete mode is on.
                listAdapterPretravelCheck.switchMode();
                listAdapterPretravelCheck.switchCheckAll(false);
                if (listAdapterPretravelCheck.getDeleteMode()) {
                    selectAllCb.setVisibility(View.VISIBLE);
                    layAction.setVisibility(View.VISIBLE);
                } else {
                    selectAllCb.setVisibility(View.GONE);
                    layAction.setVisibility(View.GONE);
                }
            }
        });

        selectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listAdapterPretravelCheck.switchCheckAll(isChecked);
            }
        });

        rvPretravel.setLayoutManager(new LinearLayoutManager(this));
        rvPretravel.setAdapter(listAdapterPretravelCheck);

        // The purchase button buys the product whose price loadPrice displays.
        mSkuValue = app.getBillingClient().getSkuTraveldoc10();
        btnOptionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingClientImpl billingClient = app.getBillingClient();
                billingClient.onPurchaseItem(PageTravelDocs.this, mSkuValue);
            }
        });

        searchView.setIconifiedByDefault(false);
        // While the query has focus the footer hides and the expanded look applies; losing focus
        // restores both.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isEdit) {
                if (isEdit) {
                    lyFooter.setVisibility(View.GONE);
                    expandSearchView(searchView);
                } else {
                    lyFooter.setVisibility(View.VISIBLE);
                    styleSearchView(searchView);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke refilters and scrolls the form list back to the top.
                filterChecks(s);
                recyCreateTravel.smoothScrollToPosition(0);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the search view's default handling.
                return false;
            }
        });

        styleSearchView(searchView);
        // setBtnCancel also runs 100 ms later, clearing the query and restyling the search view a
        // second time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setBtnCancel();
            }
        }, 100L);
        bindSearchContainer(searchView);

        // Gives the map WebView a transparent background and enables JavaScript.
        webViewMap.setBackgroundColor(0);
        webViewMap.getSettings().setJavaScriptEnabled(true);
        webViewMap.setWebChromeClient(new WebChromeClient());
        // Returning true means the WebView does not load links navigated to from inside its page.
        webViewMap.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        // On first use the tutorial starts instead of the banner.
        if (!StringUtil.isPtcTutorialShown()) {
            startActivity(new Intent(getApplicationContext(), DialogTutorialPtc.class));
        } else {
            updateNotifBanner();
        }
    }

    /**
     * Applies the expanded look: the edit frame takes the full weight, the bar is centred
     * vertically and the cancel button shows. styleSearchView reverses this.
     */
    private void expandSearchView(SearchView SV) {
        LinearLayout v = SV.findViewById(R.id.search_bar);
        TextView txtSearch = (EditText) SV.findViewById(R.id.search_src_text);
        ImageView imageView = SV.findViewById(R.id.search_mag_icon);
        LinearLayout editFram = SV.findViewById(R.id.search_edit_frame);

        if (txtSearch != null) {
            txtSearch.setTextColor(getResources().getColor(R.color.white));
            txtSearch.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            txtSearch.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        if (imageView != null) {
            imageView.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
        }

        if (editFram != null) {
            LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params7.weight = 1.0f;
            editFram.setLayoutParams(params7);
            editFram.setWeightSum(1.0f);
        }

        if (v != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            v.setLayoutParams(layoutParams);
            v.setGravity(Gravity.CENTER_VERTICAL);
        }

        btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the detail screen for one check. Single rows look up their record by server id and
     * pass six levels of parsed messages plus passport and visa summaries. A missing record or any
     * exception, such as a failed decrypt or parse, means no screen opens. Group rows open the
     * group screen by group id, taking the passport and visa from the leg with the latest arrival.
     */
    private void openCheckDetail(PreTravelCheck preTravelCheck) {
        if (preTravelCheck.getGroup_id() == null) {
            // check one destination version
            try {
                TravelDocs travelDoc = daoSession.getTravelDocsDao().queryBuilder().where(TravelDocsDao.Properties.Id_server.eq(preTravelCheck.getId())).limit(1).unique();
                if (travelDoc != null) {
                    // Each level's JSON is parsed separately, and a null or empty level gives an
                    // empty list.
                    ArrayList<GPreTravelDocMessage> messageList1 = parseMessages(travelDoc.getLevel1_messages());
                    ArrayList<GPreTravelDocMessage> messageList2 = parseMessages(travelDoc.getLevel2_messages());
                    ArrayList<GPreTravelDocMessage> messageList3 = parseMessages(travelDoc.getLevel3_messages());
                    ArrayList<GPreTravelDocMessage> messageList4 = parseMessages(travelDoc.getLevel4_messages());
                    ArrayList<GPreTravelDocMessage> messageList5 = parseMessages(travelDoc.getLevel5_messages());
                    ArrayList<GPreTravelDocMessage> messageList6 = parseMessages(travelDoc.getLevel6_messages());

                    ProfilePassport profilePassport = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(travelDoc.getPassport_id())).limit(1).unique();
                    long passportIssueDate;
                    if (profilePassport != null) {
                        // The issue date is stored encrypted. A failure here lands in the catch
                        // below and the screen is not opened.
                        passportIssueDate = Long.parseLong(Crypto.decrypt(profilePassport.getIssue_date_e()));
                    } else {
                        passportIssueDate = 0L;
                    }
                    Intent intent = new Intent(getApplicationContext(), PageTravelDocView.class);

                    intent.putExtra(PageTravelDocView.ptcIdKey, preTravelCheck.getId());
                    intent.putExtra(PageTravelDocView.arrCountryKey, travelDoc.getCountry_arrival());
                    intent.putExtra(PageTravelDocView.visaStatusKey, preTravelCheck.getStatus());
                    intent.putExtra(PageTravelDocView.interRegionKey, preTravelCheck.isInterRegionPTC);
                    intent.putExtra(PageTravelDocView.interRegionUcaKey, preTravelCheck.isInterRegionUCAPTC);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel1Key, messageList1);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel2Key, messageList2);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel3Key, messageList3);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel4Key, messageList4);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel5Key, messageList5);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel6Key, messageList6);

                    // A non-empty return label is appended after the arrival label.
                    if (!preTravelCheck.getDeparture().equals("")) {
                        intent.putExtra(PageTravelDocView.arrivalKey, preTravelCheck.getArrival() + " - " + preTravelCheck.getDeparture());
                    } else {
                        intent.putExtra(PageTravelDocView.arrivalKey, preTravelCheck.getArrival());
                    }
                    // Breaks the route after each "- " so that every stop starts on a new line.
                    intent.putExtra(PageTravelDocView.countryKey, preTravelCheck.getCountry().replace("- ", "-\r\n"));

                    // Blank values are shown as "-".
                    String origin = !FileUtils.isBlank(travelDoc.getPassport_issuing_country()) ? FileUtils.getCountryNameByLocale(this, daoSession, travelDoc.getPassport_issuing_country()) : "-";
                    String no = !FileUtils.isBlank(travelDoc.getPassport_no()) ? travelDoc.getPassport_no() : "-";
                    String passportDate = !FileUtils.isBlank(DateUtil.formatUnixDate(passportIssueDate)) ? DateUtil.formatUnixDate(passportIssueDate) : "-";
                    String expired = !FileUtils.isBlank(DateUtil.formatUnixDate(travelDoc.getPassport_expiration_new().getTime())) ? DateUtil.formatUnixDate(travelDoc.getPassport_expiration_new().getTime()) : "-";

                    intent.putExtra(PageTravelDocView.passportKey, PageTravelDocView.buildVisaSummary(getApplicationContext(), origin, no, passportDate, expired));

                    // Visas are sorted by expiry, latest first. The first one whose valid-for
                    // country matches the arrival country, ignoring case, supplies the visa text;
                    // when none matches, the extra is left out.
                    List<ProfileVisa> listVisa = daoSession.getProfileVisaDao().queryBuilder().orderCustom(ProfileVisaDao.Properties.Expiry_date, "DESC").list();

                    for (int k = 0; k < listVisa.size(); k++) {
                        if (listVisa.get(k).getValid_for() != null && listVisa.get(k).getValid_for().toLowerCase().equals(travelDoc.getCountry_arrival().toLowerCase())) {
                            String city = !FileUtils.isBlank(listVisa.get(k).getValid_for()) ? FileUtils.getCountryNameByLocale(this, daoSession, listVisa.get(k).getValid_for()) : "-";
                            String orgnumber = !FileUtils.isBlank(listVisa.get(k).getVisa_no()) ? listVisa.get(k).getVisa_no() : "-";
                            String cittynumber = !FileUtils.isBlank(listVisa.get(k).getNumber_of_entries()) ? listVisa.get(k).getNumber_of_entries() : "-";
                            String startDate = !FileUtils.isBlank(DateUtil.formatUnixDate(listVisa.get(k).getFrom_date_new().getTime())) ? DateUtil.formatUnixDate(listVisa.get(k).getFrom_date_new().getTime()) : "-";
                            String endDate = !FileUtils.isBlank(DateUtil.formatUnixDate(listVisa.get(k).getExpiry_date_new().getTime())) ? DateUtil.formatUnixDate(listVisa.get(k).getExpiry_date_new().getTime()) : "-";
                            intent.putExtra(PageTravelDocView.visaKey, PageTravelDocView.buildTravelDocText(getApplicationContext(), city, orgnumber, cittynumber, startDate, endDate));
                            break;
                        }
                    }

                    startActivity(intent);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The group screen gets the group id, status, date label and route as extras.
            Intent pageTravelGroupDoc = new Intent(getApplicationContext(), PageTravelDocGroupView.class);
            pageTravelGroupDoc.putExtra(PageTravelDocGroupView.GROUP_ID, preTravelCheck.getGroup_id());
            pageTravelGroupDoc.putExtra(PageTravelDocView.visaStatusKey, preTravelCheck.getStatus());
            if (!preTravelCheck.getDeparture().equals("")) {
                pageTravelGroupDoc.putExtra(PageTravelDocView.arrivalKey, preTravelCheck.getArrival() + " - " + preTravelCheck.getDeparture());
            } else {
                pageTravelGroupDoc.putExtra(PageTravelDocView.arrivalKey, preTravelCheck.getArrival());
            }
            pageTravelGroupDoc.putExtra(PageTravelDocGroupView.COUNTRY, preTravelCheck.getCountry());

            // Latest arrival comes first, so element 0 is the final leg. The screen still opens
            // when no legs are found, just without passport or visa extras.
            List<TravelDocs> tempTraveldoc = daoSession.getTravelDocsDao().queryBuilder().where(TravelDocsDao.Properties.Group_id.eq(preTravelCheck.getGroup_id())).orderCustom(TravelDocsDao.Properties.Arrival_date_new, "DESC").list();

            if (tempTraveldoc != null && tempTraveldoc.size() > 0) {
                TravelDocs travelDoc = tempTraveldoc.get(0);
                ProfilePassport profilePassport = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(travelDoc.getPassport_id())).limit(1).unique();
                long passportIssueDate;
                if (profilePassport != null) {
                    try {
                        // Here a decrypt or parse failure only falls back to 0.
                        passportIssueDate = Long.parseLong(Crypto.decrypt(profilePassport.getIssue_date_e()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        passportIssueDate = 0L;
                    }
                } else {
                    passportIssueDate = 0L;
                }
                String origin = !FileUtils.isBlank(travelDoc.getPassport_issuing_country()) ? FileUtils.getCountryNameByLocale(this, daoSession, travelDoc.getPassport_issuing_country()) : "-";
                String no = !FileUtils.isBlank(travelDoc.getPassport_no()) ? travelDoc.getPassport_no() : "-";
                String passportDate = !FileUtils.isBlank(DateUtil.formatUnixDate(passportIssueDate)) ? DateUtil.formatUnixDate(passportIssueDate) : "-";
                String expired = !FileUtils.isBlank(DateUtil.formatUnixDate(travelDoc.getPassport_expiration_new().getTime())) ? DateUtil.formatUnixDate(travelDoc.getPassport_expiration_new().getTime()) : "-";

                pageTravelGroupDoc.putExtra(PageTravelDocView.passportKey, PageTravelDocView.buildVisaSummary(getApplicationContext(), origin, no, passportDate, expired));

                List<ProfileVisa> listVisa = daoSession.getProfileVisaDao().queryBuilder().orderCustom(ProfileVisaDao.Properties.Expiry_date, "DESC").list();

                for (int k = 0; k < listVisa.size(); k++) {
                    if (listVisa.get(k).getValid_for() != null && listVisa.get(k).getValid_for().toLowerCase().equals(travelDoc.getCountry_arrival().toLowerCase())) {
                        String city = !FileUtils.isBlank(listVisa.get(k).getValid_for()) ? FileUtils.getCountryNameByLocale(this, daoSession, listVisa.get(k).getValid_for()) : "-";
                        String orgnumber = !FileUtils.isBlank(listVisa.get(k).getVisa_no()) ? listVisa.get(k).getVisa_no() : "-";
                        String cittynumber = !FileUtils.isBlank(listVisa.get(k).getNumber_of_entries()) ? listVisa.get(k).getNumber_of_entries() : "-";
                        String startDate = !FileUtils.isBlank(DateUtil.formatUnixDate(listVisa.get(k).getFrom_date_new().getTime())) ? DateUtil.formatUnixDate(listVisa.get(k).getFrom_date_new().getTime()) : "-";
                        String endDate = !FileUtils.isBlank(DateUtil.formatUnixDate(listVisa.get(k).getExpiry_date_new().getTime())) ? DateUtil.formatUnixDate(listVisa.get(k).getExpiry_date_new().getTime()) : "-";
                        pageTravelGroupDoc.putExtra(PageTravelDocView.visaKey, PageTravelDocView.buildTravelDocText(getApplicationContext(), city, orgnumber, cittynumber, startDate, endDate));
                        break;
                    }
                }
            }

            startActivity(pageTravelGroupDoc);
        }
    }

    /**
     * Posts the documents behind a non-cancelable progress dialog. Element 0 is logged first, so
     * the list must not be empty. On success, while the screen is visible, the local traveldoc
     * credit's used count goes up by one and the dialog becomes a completion prompt.
     */
    private void postPreTravelChecks(List<PreTravelDocument> preTravelDocuments) {
        final LoadingDialog loadingDialog = new LoadingDialog(this, 5);
        loadingDialog.getProgressView().setColor(getResources().getColor(R.color.progress_color));
        loadingDialog.setTitle(getString(R.string.ptc_create));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        Log.i("PTDocCreate", preTravelDocuments.get(0).getPassport_id());
        Log.i("PTDocCreate", preTravelDocuments.get(0).getCountry_of_issue());
        Log.i("PTDocCreate", preTravelDocuments.get(0).getCountry_departure());
        Log.i("PTDocCreate", preTravelDocuments.get(0).getCountry_arrival());
        Log.i("PTDocCreate", String.valueOf(preTravelDocuments.get(0).getArrival_date()));
        Log.i("PTDocCreate", String.valueOf(preTravelDocuments.get(0).getDeparture_date()));
        Log.i("PTDocCreate", "============================================================");

        rxService.postPreTravelCheck("application/json", AppPrefs.getCurrentUser().getIdServer(), preTravelDocuments).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<JsonElement>(this, app, loadingAPI) {
            @Override
            protected void onDismissed() {
                // Closes both dialogs and sets isSyncCanceled, which SyncStatusReceiver and
                // showSelectedLayout read.
                Dialog dialog = loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                isSyncCanceled = true;
                if (loadingAPI != null) {
                    loadingAPI.dismiss();
                }
                if (!isSyncCanceled) {
                    listAdapterPretravelCheck.notifyDataSetChanged();
                    listRecyclerAdapterTravelDoc.notifyDataSetChanged();
                    contentFlipper.setDisplayedChild(1);
                    selectedLayout = "library";
                    showSelectedLayout();
                }
            }

            @Override
            protected void onData(JsonElement jsonElement) {
                if (isVisible) {
                    Credit credit = daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("traveldoc")).limit(1).unique();

                    if (credit != null) {
                        // The local count rises by one per request, whatever the number of legs,
                        // until syncCredits replaces it.
                        credit.setUsed(credit.getUsed().intValue() + 1);
                        daoSession.update(credit);
                    }

                    // Cancel restarts the activity with an empty form. Yes opens the library and
                    // sets isLocked, so going back to the form tab later restarts it.
                    loadingDialog.setTitle(getString(R.string.ptc_completed)).setMessage(getString(R.string.ptc_completedSub))
                            .setNegativeText(getString(R.string.cancel)).setPositiveText(getString(R.string.yes)).setDismissOnClick(true).setNegativeListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            restartActivity();
                        }
                    }).setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            btnMyLibraryClicked();
                            isLocked = true;
                            listAdapterPretravelCheck.notifyDataSetChanged();
                            listRecyclerAdapterTravelDoc.notifyDataSetChanged();
                            dialog.dismissDialog();
                        }
                    }).setType(2);
                }
            }

            @Override
            protected void onStartRequest() {
            }
        });
    }

    /**
     * Finishes and relaunches with the same intent, suppressing both transition animations.
     */
    private void restartActivity() {
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    /**
     * Blocking sync dialog; updateData's callbacks dismiss it.
     */
    void showSyncDialog() {
        loadingDownload.setTitle(getString(R.string.sync_data));
        loadingDownload.setCancelable(false);
        loadingDownload.show();
    }

    /**
     * Order matters here. setupUi needs logger through updateTripTypeMode. setupUi also creates
     * loadingSync, which loadPrice may show, and the lists that showSelectedLayout uses.
     */
    @Override
    protected void initViews() {
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            userType = extras.getString("userType");
        }
        logger = AnalyticsLogger.create(this);
        setupUi();
        loadPrice();
        showSelectedLayout();
        registerSyncReceiver();
    }

    /**
     * Sets the upper-cased toolbar title and hides the back button on this screen.
     */
    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.pageTravelDocs_toolbarPTC).toUpperCase());
        btnBack.setVisibility(View.GONE);
    }

    /**
     * Tells the home screen not to refresh, then goes back.
     */
    @OnClick(2131431222)
    public void backPress() {
        PageHomeTripPie.setShouldRefresh(false);
        onBackPressed();
    }

    /**
     * Entry point for submission. Offline users get the offline dialog; guests with five or more
     * stored rows, legs of groups included, get the welcome dialog and nothing is posted; users
     * without a server id get a profile error; everyone else goes through prepareSubmission.
     */
    @OnClick(R.id.actTravelDocs_btnCheck)
    public void btnCheckTrvlDoc() {
        logger.logClickPtcCheckNow();
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppPrefs.isGuestUser() && daoSession.getTravelDocsDao().loadAll().size() >= 5) {
                FragmentManager fm = getSupportFragmentManager();
                DialogWelcomeMessageBlur dialogFragment = new DialogWelcomeMessageBlur();
                dialogFragment.show(fm, "dialog_welcome_message");
                dialogFragment.setListener(new DialogWelcomeMessageBlur.WelcomeBlurListener() {
                    @Override
                    public void onConfirm() {
                    }
                });
            } else if (AppPrefs.getCurrentUser().getIdServer().length() != 0) {
                listRecyclerAdapterTravelDoc.notifyDataSetChanged();
                prepareSubmission();
            } else {
                loadingSync.setTitle(getString(R.string.error)).setMessage(getString(R.string.profile_not_complete_travdoc))
                        .setPositiveText(getString(R.string.ok)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissDialog();
                    }
                }).show();
            }
        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_ptc));
        }
    }

    /**
     * Clears any pending dismissal flag before switching, so the library tab is styled normally.
     */
    @OnClick(R.id.travDoc_btnMyLibrary)
    public void btnMyLibraryClicked() {
        isSyncCanceled = false;
        if (!selectedLayout.equals("library")) {
            contentFlipper.setDisplayedChild(1);
            selectedLayout = "library";
            showSelectedLayout();
        }
    }

    /**
     * Offline only shows a warning; the form tab still opens.
     */
    @OnClick(R.id.travDoc_btnCheck)
    public void btnPreTravelCheckClicked() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_ptc));
        }
        isSyncCanceled = false;
        if (!selectedLayout.equals("checks")) {
            selectedLayout = "checks";
            showSelectedLayout();
        }
    }

    /**
     * Leaves delete mode and hides its controls.
     */
    @OnClick(2131427741)
    public void cancelPress() {
        listAdapterPretravelCheck.switchMode();
        selectAllCb.setChecked(false);
        selectAllCb.setVisibility(View.GONE);
        layAction.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no rows are ticked. One row gets the single warning; more rows get the
     * plural warning with "[x]" replaced by the count, so 3 gives "(3)".
     */
    @OnClick(2131427751)
    public void deletePress() {
        if (checksList.size() > 0) {
            if (AppUtils.isNetworkAvailable(this)) {
                loadingSync = new LoadingDialog(this, 3);
                if (checksList.size() == 1) {
                    loadingSync.setTitle(getString(R.string.ptc_delete_one_warning));
                } else {
                    loadingSync.setTitle(getString(R.string.ptc_delete_more_warning).replace("[x]", "(" + checksList.size() + ")"));
                }
                loadingSync.setPositiveText(getString(R.string.yes)).setNegativeText(getString(R.string.cancel))
                        .setDismissOnClick(true).setPositiveListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissDialog();
                        deleteSelectedChecks();
                    }
                }).show();
            } else {
                showOfflineDialog(this, getString(R.string.alert_error_offline_content_ptc));
            }
        }
    }

    /**
     * Listens for the sync status action through the local broadcast manager. The null check means
     * the calls from initViews and onStart register the receiver only once.
     */
    void registerSyncReceiver() {
        if (syncStatusReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        syncStatusReceiver = new SyncStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(syncStatusReceiver, filter);
    }

    /**
     * Clears the activities above the home screen and finishes this one.
     */
    @OnClick(2131431224)
    public void homeLogoPress() {
        logger.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each resume clears the search query and restores the collapsed look.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setBtnCancel();
    }

    /**
     * Marks the screen visible for the network callbacks and registers the receiver again after a
     * stop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
        registerSyncReceiver();
    }

    /**
     * Unregistering the receiver and setting it to null lets the next onStart register it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
        if (syncStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncStatusReceiver);
            syncStatusReceiver = null;
        }
    }

    /**
     * Waits for a layout pass that gives lyParentPtcForm a height, then stores the height, removes
     * the listener and sizes the list.
     */
    public void setupLayoutListener() {
        ViewTreeObserver viewTreeObserver = txtSingleType.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Passes that still report 0 leave the listener in place for the next layout.
                    countryHeight = lyParentPtcForm.getHeight();
                    if (countryHeight != 0) {
                        // Remove the listener once the height is known, then recalculate
                        lyParentPtcForm.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adjustRecyclerHeight();
                    }
                }
            });
        }
    }

    /**
     * Runs a sync and re-renders the current tab on the UI thread; a failure is handled exactly
     * like success.
     */
    @OnClick(2131431226)
    public void refressPress() {
        SyncManager.SyncCallback syncAdListener = new SyncManager.SyncCallback() {
            @Override
            public void onSuccess2() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSelectedLayout();
                    }
                });
            }

            @Override
            public void onFailure() {
                onSuccess2();
            }
        };
        triggerSyncWithCallbackNotifying(this, app, syncAdListener);
    }

    /**
     * Empties the query without submitting it, drops focus and restores the collapsed look.
     */
    @OnClick(2131427846)
    public void setBtnCancel() {
        searchView.setQuery("", false);
        searchView.clearFocus();
        styleSearchView(searchView);
    }

    /**
     * Works only online. It opens the interactive map with the user id, a language of fr, de, it
     * or en, a font size of small for 0, large for 2 and medium otherwise, and the dark-mode flag.
     */
    @OnClick(R.id.travDoc_btnMap)
    public void switchCheckToMap() {
        if (AppUtils.isNetworkAvailable(this)) {
            logger.logClickMapAdvice();
            String userId = String.valueOf(AppPrefs.getCurrentUser().getIdServer());
            String lang = LocaleUtils.getAppLanguage(app, Locale.getDefault().getLanguage());
            String language = lang.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()) ? "fr"
                    : lang.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()) ? "de"
                    : lang.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()) ? "it" : "en";
            // The font preference maps to small for 0, large for 2 and medium for any other value.
            String fontSize = AppPrefs.getFontSize() == 0 ? "small" : AppPrefs.getFontSize() == 2 ? "large" : "medium";

            Intent intent = new Intent(this, PageInAppWebviewNoButtons.class);
            intent.putExtra("urlWebview", "https://portal.travel-app.example/travel-advice/interactive-map?profile_id=" + userId + "&lang=" + language
                    + "&platform=android&font_size=" + fontSize + "&dark_mode=" + AppPrefs.isDarkMode());
            intent.putExtra("titleWebview", getString(R.string.pageTravelDocs_interactive_map));
            intent.putExtra("isInteractiveMap", true);
            startActivity(intent);
        } else {
            showOfflineDialog(this, getString(R.string.offline_message));
        }
    }

    /**
     * Resets the map tab to white, highlights the check tab and shows the form.
     */
    @OnClick(R.id.travDoc_btnCheck)
    public void switchMapToCheck() {
        txtMap.setTextColor(getResources().getColor(R.color.white));
        txtCheck.setTextColor(getResources().getColor(R.color.red_text));
        contentFlipper.setDisplayedChild(0);
    }

    /**
     * Selects the upcoming tab. It clears ticks, sets stateFilter to 0 and refills checks from
     * upcomingCheck, through the search filter if a query is typed. It then scrolls to the top and
     * leaves delete mode. Nothing happens before loadChecks has run.
     */
    @OnClick(R.id.travDoc_btnUpcoming)
    public void switchPastToUpcoming() {
        if (upcomingCheck != null) {
            checksList.clear();
            stateFilter = 0;
            txtUpcoming.setTextColor(getResources().getColor(R.color.red_text));
            txtUpcoming.setTypeface(txtUpcoming.getTypeface(), Typeface.BOLD);
            txtPast.setTextColor(getResources().getColor(R.color.white));
            txtPast.setTypeface(Typeface.create(txtPast.getTypeface(), Typeface.NORMAL));

            // With a query typed, unfilteredChecks takes the tab's rows and filterChecks decides
            // what checks shows.
            if (!searchView.getQuery().toString().isEmpty()) {
                unfilteredChecks.clear();
                unfilteredChecks.addAll(upcomingCheck);
                filterChecks(searchView.getQuery().toString());
                recyCreateTravel.smoothScrollToPosition(0);
            } else {
                checks.clear();
                unfilteredChecks.clear();
                checks.addAll(upcomingCheck);
                unfilteredChecks.addAll(checks);
                setDestinationCount(checks.size());
                listAdapterPretravelCheck.notifyDataSetChanged();
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvPretravel.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            // Switching tabs always ends delete mode and hides its controls.
            if (listAdapterPretravelCheck.getDeleteMode()) {
                listAdapterPretravelCheck.switchMode();
                selectAllCb.setChecked(false);
                selectAllCb.setVisibility(View.GONE);
                layAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the flag before checking the switch, so the switch listener sees the new mode.
     */
    @OnClick(2131429787)
    public void switchToMultiMode() {
        if (!isMultiMode) {
            isMultiMode = true;
            switchTripType.setChecked(true);
            updateTripTypeMode();
        }
    }

    /**
     * Mirror of switchToMultiMode for single mode.
     */
    @OnClick(2131429788)
    public void switchToSingleMode() {
        if (isMultiMode) {
            isMultiMode = false;
            switchTripType.setChecked(false);
            updateTripTypeMode();
        }
    }

    /**
     * Mirror of switchPastToUpcoming: filterPast as the source and stateFilter set to 1.
     */
    @OnClick(R.id.travDoc_btnPast)
    public void switchUpcomingToPast() {
        if (filterPast != null) {
            checksList.clear();
            stateFilter = 1;
            txtUpcoming.setTextColor(getResources().getColor(R.color.white));
            txtUpcoming.setTypeface(Typeface.create(txtUpcoming.getTypeface(), Typeface.NORMAL));
            txtPast.setTextColor(getResources().getColor(R.color.red_text));
            txtPast.setTypeface(txtPast.getTypeface(), Typeface.BOLD);

            if (!searchView.getQuery().toString().isEmpty()) {
                unfilteredChecks.clear();
                unfilteredChecks.addAll(filterPast);
                filterChecks(searchView.getQuery().toString());
                recyCreateTravel.smoothScrollToPosition(0);
            } else {
                checks.clear();
                unfilteredChecks.clear();
                checks.addAll(filterPast);
                unfilteredChecks.addAll(checks);
                setDestinationCount(checks.size());
                listAdapterPretravelCheck.notifyDataSetChanged();
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvPretravel.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            if (listAdapterPretravelCheck.getDeleteMode()) {
                listAdapterPretravelCheck.switchMode();
                selectAllCb.setChecked(false);
                selectAllCb.setVisibility(View.GONE);
                layAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens or closes the side menu.
     */
    @OnClick(2131431225)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    /**
     * Caps the form list's height so the top form and the check button fit: form height minus top
     * block minus the button plus 40. For example, 1200 - 300 - (100 + 40) = 760 px. Until the
     * form height is known, it only re-arms the layout listener, which calls back here.
     */
    public void adjustRecyclerHeight() {
        if (countryHeight == 0) {
            setupLayoutListener();
        }

        // Both views are measured unconstrained to get their natural heights.
        lyTopForm.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        btnCheckNow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int titleHeight = lyTopForm.getMeasuredHeight();
        int buttonSpace = btnCheckNow.getMeasuredHeight() + 40;

        if (countryHeight != 0) {
            int calculatedHeight = countryHeight - titleHeight - buttonSpace;

            Log.e("totalHeight", countryHeight + " - " + titleHeight + " - " + buttonSpace + " = " + calculatedHeight);

            // The list's layout params must be ConstraintLayout params for this cast to succeed.
            ConstraintLayout.LayoutParams params8 = (ConstraintLayout.LayoutParams) recyCreateTravel.getLayoutParams();
            params8.matchConstraintMaxHeight = calculatedHeight;
            recyCreateTravel.setLayoutParams(params8);

            // The inherited handler scrolls the list to its first leg 200 ms after the resize;
            // without a handler there is no scroll.
            Handler mHandler = handler;
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageTravelDocs.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llm.scrollToPositionWithOffset(0, 0);
                            }
                        });
                    }
                }, 200L);
            }
        }
    }

    /**
     * Layout inflated for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_travel_docs_merge;
    }

    /**
     * On each sync status broadcast while the screen is visible, it refreshes the side menu. If a
     * submission dismissal is pending, it clears the flag, closes the dialogs and selects the
     * library. It then re-renders the current tab.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisible) {
                refreshSideMenu();
                if (loadingDownload != null && isSyncCanceled) {
                    isSyncCanceled = false;
                    if (loadingAPI != null) {
                        loadingAPI.dismiss();
                    }
                    if (loadingDownload != null) {
                        loadingDownload.dismiss();
                    }
                    contentFlipper.setDisplayedChild(1);
                    selectedLayout = "library";
                }
                showSelectedLayout();
            }
        }
    }

    /**
     * Orders by latest arrival first, by comparing the right value against the left.
     */
    public static class ArrivalDateDescComparator implements Comparator<PreTravelCheck> {
        @Override
        public int compare(PreTravelCheck left, PreTravelCheck right) {
            Long o1 = left.getArrival_date();
            return Long.valueOf(right.getArrival_date()).compareTo(o1);
        }
    }

    /**
     * Orders by earliest arrival first.
     */
    public static class ArrivalDateAscComparator implements Comparator<PreTravelCheck> {
        @Override
        public int compare(PreTravelCheck left, PreTravelCheck right) {
            return Long.valueOf(left.getArrival_date()).compareTo(Long.valueOf(right.getArrival_date()));
        }
    }
}
