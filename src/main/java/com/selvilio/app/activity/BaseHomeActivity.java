/*
 * Shared base for the app's main screens. It inflates a subclass's layout, attaches a sliding side
 * menu, binds the side-menu and bottom-bar views with ButterKnife, and sends taps on them to other
 * pages. onCreate sets up the menu, binds the views, tints the bottom-bar item for the current
 * layout, runs the subclass hooks initData and initViews, and fills the side menu from the local
 * database. onResume may start a one-time resync, resets the bottom bar, refreshes the side menu
 * and FlightAlertHelper, and then either syncs offline data or shows the offline indicator.
 * Subclasses share one static DAO session and the syncStarted flag, and get helpers for dialogs,
 * the msig banner, sync triggering and recording offline API calls.
 */
package com.selvilio.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rajat.pdfviewer.PdfViewerActivity;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.deals.PageDeals;
import com.selvilio.app.activity.emergency.PageEmergencyServices;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;
import com.selvilio.app.activity.home.PageHomeTripList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.notes.PageNoteIntentList;
import com.selvilio.app.activity.other.PageFeedback;
import com.selvilio.app.activity.other.PageHelpList;
import com.selvilio.app.activity.other.PageLicenses;
import com.selvilio.app.activity.other.PageTnc;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocs;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.activity.settings.PageSettingList;
import com.selvilio.app.activity.sourcebox.PageSourceBox;
import com.selvilio.app.activity.tips.PageTips;
import com.selvilio.app.activity.tutorial_emergency.DialogTutorialEmergency;
import com.selvilio.app.adapter.TncSubmenuAdapter;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesHeaderDao;
import com.selvilio.app.entity.Notifications;
import com.selvilio.app.entity.NotificationsDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.Terms;
import com.selvilio.app.entity.TermsDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import com.selvilio.app.services.RegistrationIntentService;
import com.selvilio.app.ui.slidingmenu.lib.SlidingMenu;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.Callbacks;
import app.sync.DateUtil;
import app.sync.FileUtils;
import app.sync.DisplayUtils;
import com.selvilio.app.util.NetworkUtil;
import app.sync.StringUtil;
import app.sync.SyncManager;

import locale.LocaleUtils;
import alerts.FlightAlertHelper;
import state.BundleSaver;
import logging.LogUtil;
import dialogs.LoadingDialog;

import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

/**
 * Subclasses supply getLayoutId, initData and initViews. Every id bound below must exist once the
 * layouts are inflated, because ButterKnife.bind in onCreate throws when a required view is
 * missing.
 */
public abstract class BaseHomeActivity extends BaseActivity {
    /**
     * FREE_CATEGORY is what isFreeUser compares against, and BIZ_CATEGORY is what switches the
     * bottom bar to its Pro buttons. Neither is final, so any class can reassign them.
     */
    public static String FREE_CATEGORY = "free";
    public static String BIZ_CATEGORY = "biz";
    /**
     * Taken once when the class loads and shared by every subclass instance and by the static
     * helpers such as getUserCategory.
     */
    static DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Process-wide flag shared by all subclasses. onResume sets it just before starting the
     * post-update resync, so only the first screen to resume launches it. Nothing in this class
     * clears it.
     */
    public static boolean syncStarted;
    /**
     * Replaced with the affiliate icon by loadToolbarLogo when an affiliate is stored.
     */
    @BindView(R.id.tbToolbar_btnHome)
    protected ImageView toolbarLogo;
    /**
     * Hamburger button. updateMenuIconForAlerts swaps its drawable between the red-dot and plain
     * icons, and its color filter is cleared whenever the side menu closes.
     */
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbBtnMenu;
    @BindView(R.id.tbToolbar_lblTitle)
    protected AutofitTextView toolbarTitle;
    @BindView(R.id.tbToolbar_lblSubTitle)
    protected AutofitTextView toolbarSubTitle;
    /**
     * syncOfflineData shows this when no network is available and hides it when a sync starts.
     */
    @BindView(R.id.offline_indicator)
    protected TextView offlineIndicator;
    /**
     * Side-menu labels. applyMenuTextSizes rescales them from the font-size preference on every
     * refreshSideMenu.
     */
    @BindView(R.id.sideMenu_notes)
    TextView sideMenuNotes;
    @BindView(R.id.sideMenu_docbox)
    TextView sideMenuDocbox;
    @BindView(R.id.sideMenu_settings)
    TextView sideMenuSettings;
    @BindView(R.id.sideMenu_support)
    TextView sideMenuSupport;
    @BindView(R.id.sideMenu_getStarted)
    TextView sideMenuGetStarted;
    @BindView(R.id.sideMenu_deals)
    TextView sideMenuDeals;
    @BindView(R.id.sideMenu_testSites)
    TextView sideMenuTestSites;
    @BindView(R.id.sideMenu_travelStats)
    TextView sideMenuTravelStats;
    @BindView(R.id.sideMenu_signOut)
    TextView sideMenuSignOut;
    @BindView(R.id.sideMenu_privacy)
    TextView sideMenuPrivacy;
    @BindView(R.id.sideMenu_help)
    TextView sideMenuHelp;
    @BindView(R.id.sideMenu_feedback)
    TextView sideMenuFeedback;
    @BindView(R.id.sideMenu_tips)
    TextView sideMenuTips;
    @BindView(R.id.sideMenu_whatNew)
    TextView sideMenuWhatNew;
    @BindView(R.id.sideMenu_getStart)
    TextView sideMenuGetStart;
    @BindView(R.id.sideMenu_licenses)
    TextView sideMenuLicenses;
    @BindView(R.id.sideMenu_subs)
    TextView sideMenuSubs;
    @BindView(R.id.sideMenu_fullName)
    TextView sideMenuFullName;
    @BindView(R.id.sideMenu_inbox)
    TextView sideMenuInbox;
    @BindView(R.id.sideMenu_alerts)
    TextView sideMenuAlerts;
    @BindView(R.id.sideMenu_explore)
    TextView sideMenuExplore;
    /**
     * Arrows and panel of the support sub-menu. btnSupportClicked toggles them, and the sliding
     * menu's close listener collapses them.
     */
    @BindView(R.id.support_arrowUp)
    ImageView supportArrowUp;
    @BindView(R.id.support_arrowDown)
    ImageView supportArrowDown;
    @BindView(R.id.subMenu_support)
    LinearLayout subMenuSupport;
    /**
     * Counter badges. Only the alerts badge is ever filled; refreshSideMenu hides the notes and
     * inbox badges on every call.
     */
    @BindView(R.id.sideMenu3_lblAlerts)
    TextView lblAlertsCounter;
    @BindView(R.id.sideMenu2_lblNotesCounter)
    TextView lblNotesCounter;
    @BindView(R.id.sideMenu2_lblInboxCounter)
    TextView lblInboxCounter;
    /**
     * Filled with the installed version name in refreshSideMenu.
     */
    @BindView(R.id.sideMenu2_lblAppVersion)
    TextView lblAppVersion;
    @BindView(R.id.sideMenu2_btnGetStarted)
    protected RelativeLayout btnGetStarted;
    /**
     * Row that expands termsList. refreshSideMenu hides it when the Terms table is empty.
     */
    @BindView(R.id.sideMenu2_btnTerms)
    RelativeLayout btnTerms;
    @BindView(R.id.tnc_arrowUp)
    ImageView tncArrowUp;
    @BindView(R.id.tnc_arrowDown)
    ImageView tncArrowDown;
    @BindView(R.id.termsList)
    RecyclerView termsList;
    /**
     * updateSignInButtons shows either the sign-out row with signOutBottomLine or the sign-up row
     * with signUpLine, depending on the guest flag.
     */
    @BindView(R.id.sideMenu2_btnSignOut)
    RelativeLayout btnSignOut;
    @BindView(R.id.signOutBottomLine)
    View signOutBottomLine;
    /**
     * Deals row and its divider. updateDealsVisibility hides them while a non-deal credit row is
     * active.
     */
    @BindView(R.id.sideMenu2_btnDeals)
    RelativeLayout btnDeals;
    @BindView(R.id.sideMenu2_btnSignUp)
    RelativeLayout btnSignUp;
    @BindView(R.id.sideMenu3_tvSignUp)
    TextView txtSignUp;
    @BindView(R.id.inbox_arrowUp)
    ImageView inboxArrowUp;
    @BindView(R.id.inbox_arrowDown)
    ImageView inboxArrowDown;
    @BindView(R.id.subMenu_inbox)
    LinearLayout subMenuInbox;
    @BindView(R.id.signUpLine)
    View signUpLine;
    @BindView(R.id.dealsLine)
    View dealsLine;
    /**
     * Panel opened by the bottom bar's More button. btnMoreClicked toggles it, and hideMoreMenu
     * closes it.
     */
    @BindView(R.id.more_footer_container)
    LinearLayout moreContainer;
    /**
     * Promotional msig banner views. Subclasses drive them through showMsigBanner, loadMsigIcon,
     * setMsigText and setMsigClickListener.
     */
    @BindView(R.id.msig_banner2)
    RelativeLayout msigBanner2;
    @BindView(R.id.icon_umbrella2)
    ImageView msigIcon2;
    @BindView(R.id.msig_title2)
    TextView msigTitle2;
    @BindView(R.id.msig_subtitle2)
    TextView msigSubtitle2;
    /**
     * Bottom-bar icons and labels. applyMenuColors greys each pair, which is then tinted
     * tb_lightRed for the current page or for the item just tapped.
     */
    @BindView(R.id.globHome_btnTravelDoc)
    ImageView btnHomeTravelDoc;
    @BindView(R.id.globHome_txtTravelDoc)
    TextView txtHomeTravelDoc;
    @BindView(R.id.globHome_btnProfile)
    ImageView btnHomeProfile;
    @BindView(R.id.globHome_txtProfile)
    TextView txtHomeProfile;
    @BindView(R.id.globHome_btnEmergency)
    ImageView btnHomeEmergency;
    @BindView(R.id.globHome_txtEmergency)
    TextView txtHomeEmergency;
    @BindView(R.id.globHome_btnEmergencyPro)
    ImageView btnHomeEmergencyPro;
    @BindView(R.id.globHome_txtEmergencyPro)
    TextView txtHomeEmergencyPro;
    @BindView(R.id.globHome_btnExpenseAssistant)
    ImageView btnHomeExpenseAssistant;
    @BindView(R.id.globHome_txtExpenseAssistant)
    TextView txtHomeExpenseAssistant;
    @BindView(R.id.globHome_btnExpenseAssistantPro)
    ImageView btnHomeExpenseAssistantPro;
    @BindView(R.id.globHome_txtExpenseAssistantPro)
    TextView txtHomeExpenseAssistantPro;
    @BindView(R.id.globHome_btnAddTrip)
    ImageView btnHomeAddTrip;
    @BindView(R.id.globHome_txtAddTrip)
    TextView txtHomeAddTrip;
    @BindView(R.id.globHome_btnHome)
    ImageView btnHome;
    @BindView(R.id.globHome_txtHome)
    TextView txtHome;
    @BindView(R.id.globHome_btnInvite)
    ImageView btnInvite;
    @BindView(R.id.globHome_txtInvite)
    TextView txtInvite;
    @BindView(R.id.globHome_btnExplore)
    ImageView btnExplore;
    @BindView(R.id.globHome_txtExplore)
    TextView txtExplore;
    @BindView(R.id.globHome_txtInbox)
    TextView txtInbox;
    @BindView(R.id.globHome_btnInbox)
    ImageView btnInbox;
    @BindView(R.id.globHome_txtMore)
    TextView txtMore;
    @BindView(R.id.globHome_btnMore)
    ImageView btnMore;
    /**
     * Wrappers for the normal and Pro versions of the emergency and expense buttons.
     * updateProMenuVisibility shows the Pro pair only for the biz category.
     */
    @BindView(R.id.lyGlobHome_emergencyPro)
    LinearLayout lyBtnEmergencyPro;
    @BindView(R.id.lyGlobHome_expensePro)
    LinearLayout lyBtnExpensePro;
    @BindView(R.id.lyGlobHome_expense)
    LinearLayout lyBtnExpense;
    @BindView(R.id.lyGlobHome_emergency)
    LinearLayout lyBtnEmergency;
    @BindView(R.id.homeTrip_toolbar)
    protected RelativeLayout toolbar;
    /**
     * Counts computed in refreshSideMenu. Of these, only alertsRecentCount reaches the screen, as
     * the alerts badge.
     */
    public int alertsUnreadCount;
    public int alertsRecentCount;
    public int notesCount;
    public int documentCount;
    private String slideMenuTag = "Slide Menu";
    protected SlidingMenu slidingMenu;
    protected TravellerBuddy app;
    public Handler moreMenuHandler;
    /**
     * True between onStart and onPause.
     */
    boolean started = false;
    public AnalyticsLogger tracker;
    private String currentScreenName;
    /**
     * Open state of the inbox, support and terms sub-menus. Inbox and support are never open
     * together. Closing the sliding menu resets those two flags but leaves termsMenuOpen as it
     * was.
     */
    private boolean inboxMenuOpen = false;
    private boolean supportMenuOpen = false;
    List<Terms> terms;
    private boolean termsMenuOpen = false;
    private TncSubmenuAdapter tncAdapter;
    /**
     * Kept current by the sliding menu's open and close listeners.
     */
    private boolean slideMenuOpen;

    /**
     * Used by setContentView and by the switch in highlightActiveMenuItem, so a subclass must
     * return the same id on every call.
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BundleSaver restores before the layout is set, ahead of any subclass setup in initData
        // and initViews.
        BundleSaver.restore(this, savedInstanceState);
        setContentView(getLayoutId());
        // The sliding menu adds its own layout here, before ButterKnife.bind, so the views it
        // brings exist when the ids are looked up.
        setupSlidingMenu();

        //BIND EVENTS
        ButterKnife.bind(this);
        // app, tracker and the inherited handler are set before the subclass hooks run, so
        // initData, initViews and the sync helpers can rely on them.
        app = (TravellerBuddy) this.getApplication();
        tracker = AnalyticsLogger.create(getApplicationContext());
        handler = new Handler();
        // Reads the bound bottom-bar views, so it has to follow ButterKnife.bind.
        highlightActiveMenuItem();
        loadToolbarLogo();
        // Subclass hooks run in this order: data first, then views, both after the base views are
        // bound.
        initData();
        initViews();

        DbService.getSessionInstance();
        // Fills the side-menu counters, labels and terms list. onResume runs it again each time
        // the screen returns.
        refreshSideMenu();

        AppPrefs.setLogTitle(getApplicationContext().getPackageName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what BundleSaver keeps for this activity, pairing with restore in onCreate and
        // save in onSaveInstanceState.
        BundleSaver.release(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        started = false;
        // Cancels the pending auto-hide of the More panel so it cannot fire while the screen is
        // paused; onResume hides the panel anyway.
        if (moreMenuHandler != null) {
            moreMenuHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The post-update resync starts only when all three hold: the network is up, the database
        // has not been marked refreshed after an app update, and no screen in this process has
        // started it yet.
        if (AppUtils.isNetworkAvailable(this)) {
            if (!AppPrefs.getIsDbRefreshedAfterAppUpdate() && !syncStarted) {
                syncStarted = true;
                SyncManager.startSyncFiltered(this, app);
            }
        }
        // Resets the bottom bar on each return. The More panel closes and every item turns grey
        // except the current page's, which clears tints left by taps that navigated away.
        hideMoreMenu();
        applyMenuColors();
        refreshSideMenu();
        // Starts FlightAlertHelper and marks it shown on every resume for as long as it reports
        // enabled.
        refreshSessionIfNeeded();
        // With a null callback nobody is told when the offline sync ends. When offline, this only
        // shows the indicator.
        syncOfflineData(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        BundleSaver.save(this, outState);
        // BundleSaver.save sees the filled bundle first. clear then empties outState, so none of
        // its keys, including the ones super wrote, remain in the bundle later handed back to
        // onCreate.
        outState.clear();
    }

    @Override
    protected void onStart() {
        // The flag is set before super.onStart, so it is already true while the framework's start
        // work runs.
        started = true;
        super.onStart();
    }

    /**
     * Called once from onCreate, before initViews, after the views are bound and app, tracker and
     * handler are set.
     */
    protected abstract void initData();

    /**
     * Called once from onCreate, right after initData, and before refreshSideMenu fills the side
     * menu.
     */
    protected abstract void initViews();

    /**
     * Shared by the Explore bottom-bar button and the side-menu explore item; both check the
     * network before calling it. It tints Explore, closes the sliding menu and opens the web view
     * page.
     */
    public void openExplorePage() {
        btnExplore.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
        txtExplore.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        Intent intent = new Intent(getApplicationContext(), PageInAppWebviewV2.class);
        // Maps the resolved language to the page's lang parameter. French, German and Italian give
        // fr, de and it; any other language, for example Spanish, falls back to en.
        String currentLanguageCode = LocaleUtils.resolveLanguage(app, Locale.getDefault().getLanguage());
        String explorelang = "en";
        if (currentLanguageCode.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
            explorelang = "fr";
        } else if (currentLanguageCode.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
            explorelang = "de";
        } else if (currentLanguageCode.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
            explorelang = "it";
        }
        // Maps the font-size preference to the font_size parameter. 0 gives small, 2 gives large,
        // and any other value, for example 1, gives medium.
        String explorefont_size = "medium";
        if (AppPrefs.getFontSize() == 0) {
            explorefont_size = "small";
        } else if (AppPrefs.getFontSize() == 2) {
            explorefont_size = "large";
        }

        // The query carries lang, the primary profile's server id and font_size.
        // AppPrefs.getPrimaryProfile must return a profile here, or this line throws
        // NullPointerException.
        intent.putExtra("urlWebview", "https://www.tripcompanion.example/explore?lang="+explorelang+"&profile_id="+AppPrefs.getPrimaryProfile().getIdServer()+"&font_size="+explorefont_size);
        startActivity(intent);
        markActivityTransition();
    }

    /**
     * Returns the first IabData row's user_category, or free when the table has no rows. loadAll
     * runs on every call, so callers that test the category several times query the table each
     * time.
     */
    public static String getUserCategory() {
        return daoSession.getIabDataDao().loadAll().size() == 0 ? "free" : daoSession.getIabDataDao().loadAll().get(0).getUser_category();
    }

    /**
     * Dismisses only when the context is an Activity that is not finishing and the dialog is
     * non-null and showing. Any other context does nothing, and an exception thrown by dismiss is
     * printed rather than passed on.
     */
    public static void dismissDialogSafely(Context context, LoadingDialog dialog){
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing() && dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Three base sizes, 9, 13 and 16, are scaled together with the font-size preference by
     * DisplayUtils.scale. The 16 size goes to name, get started, subs, inbox, settings, deals,
     * explore, test sites, travel stats, support, sign-out and sign-up. The 13 size goes to
     * alerts, notes, docbox, help, tips, getStart, whatNew, feedback, licenses and privacy. The 9
     * size goes to every bottom-bar label.
     */
    private void applyMenuTextSizes() {
        float menuSmall = DisplayUtils.scale(9, AppPrefs.getFontSize());
        float menuMedium = DisplayUtils.scale(13, AppPrefs.getFontSize());
        float sidemenuMedium = DisplayUtils.scale(16, AppPrefs.getFontSize());
        sideMenuFullName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuGetStarted.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuSubs.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuInbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuAlerts.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);
        sideMenuNotes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);
        sideMenuDocbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);
        sideMenuSettings.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuDeals.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuExplore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuTestSites.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuTravelStats.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuSupport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        sideMenuHelp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);
        sideMenuTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);
        sideMenuGetStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);
        sideMenuWhatNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);

        sideMenuFeedback.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);
        sideMenuLicenses.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);
        sideMenuPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuMedium);
        sideMenuSignOut.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        txtSignUp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sidemenuMedium);
        //------
        txtHome.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtHomeAddTrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtHomeTravelDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtHomeExpenseAssistant.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtHomeProfile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtHomeEmergency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtInvite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtExplore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtInbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtHomeEmergencyPro.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);
        txtHomeExpenseAssistantPro.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuSmall);

    }

    /**
     * Greys every bottom-bar icon and label, then calls highlightActiveMenuItem, so only the
     * current page's item ends up tinted.
     */
    private void applyMenuColors() {
        btnHome.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtHome.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnHomeAddTrip.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtHomeAddTrip.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnHomeTravelDoc.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtHomeTravelDoc.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnHomeExpenseAssistant.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtHomeExpenseAssistant.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnHomeProfile.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtHomeProfile.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnHomeEmergency.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtHomeEmergency.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnInvite.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtInvite.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnExplore.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtExplore.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnInbox.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtInbox.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnMore.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtMore.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnHomeEmergencyPro.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtHomeEmergencyPro.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        btnHomeExpenseAssistantPro.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtHomeExpenseAssistantPro.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        highlightActiveMenuItem();
    }

    /**
     * Sets the WarningExpenses preference to true. Most navigation handlers here call it after
     * starting their page.
     */
    public static void markActivityTransition(){
        AppPrefs.setWarningExpenses(true);
    }


    /**
     * setupSlidingMenu
     * start up sliding menu
     */

    private void setupSlidingMenu() {
        // Starts false because the menu starts closed.
        slideMenuOpen = false;
        //DYNAMIC SIZE BEHIND WIDTH
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(1);
        slidingMenu.setTouchModeAbove(2);

        // The menu width is half the screen width plus a fifth of it, each part rounded down. On a
        // screen 1080 pixels wide that is 540 + 216 = 756 pixels.
        slidingMenu.setBehindWidth(displayMetrics.widthPixels / 2 + displayMetrics.widthPixels / 5);
        slidingMenu.attachToActivity(this, 1);
        slidingMenu.setMenu(R.layout.sidemenu_v11);
        // On close, the support and inbox sub-menus collapse so the menu reopens collapsed. The
        // hamburger tint is also cleared and the hamburger click is logged.
        slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                slideMenuOpen = false;
                tracker.logClickTopMenuHamburger();
                tbBtnMenu.clearColorFilter();
                //CLOSE SUBMENU
                supportMenuOpen = false;
                supportArrowUp.setVisibility(View.GONE);
                supportArrowDown.setVisibility(View.VISIBLE);
                subMenuSupport.setVisibility(View.GONE);
                //CLOSE INBOX SUBMENU
                inboxMenuOpen = false;
                inboxArrowUp.setVisibility(View.GONE);
                inboxArrowDown.setVisibility(View.VISIBLE);
                subMenuInbox.setVisibility(View.GONE);
            }
        });
        // On open, the soft keyboard is hidden using the toolbar title's window token. The
        // hamburger click is logged here too, so one open-and-close cycle logs it twice.
        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                slideMenuOpen = true;
                tracker.logClickTopMenuHamburger();
                InputMethodManager imm = (InputMethodManager) app.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(toolbarTitle.getWindowToken(), 0);
            }
        });
    }


    /**
     * showErrorDialog
     *
     * @param context activity the dialog is shown on
     * @param message title text of the dialog
     */
    static void showErrorDialog(final Context context, final String message) {
        // Static so triggerSyncForegroundAsync can use it. The OK handler casts context to
        // Activity, so a dialog built from a non-Activity context throws ClassCastException when
        // its button is tapped.
        new LoadingDialog(context, 3)
                .setTitle(message)
                .setButtonText(context.getString(R.string.ok))
                .setButtonClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        if (!((Activity) context).isFinishing()) {
                            if (dialog != null)
                                dialog.cancel();
                        }
                    }
                }).show();
    }

    /**
     * highlightActiveMenuItem
     * highlights the bottom bar item of the current page
     */

    private void highlightActiveMenuItem() {

        // Keyed on the subclass's layout id. The expense and emergency cases tint both the normal
        // and Pro buttons, because updateProMenuVisibility shows only one of each pair. A layout
        // not listed here leaves every item as it was.
        switch (getLayoutId()) {
            case R.layout.act_expense_v2:
            case R.layout.act_teaser_expense_assistant:
                btnHomeExpenseAssistant.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtHomeExpenseAssistant.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                btnHomeExpenseAssistantPro.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtHomeExpenseAssistantPro.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                break;
            case R.layout.act_home_start:
            case R.layout.act_hometrip_pie:
                btnHome.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtHome.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                break;
            case R.layout.act_hometrip_list:
                btnHomeAddTrip.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtHomeAddTrip.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                break;

            case R.layout.act_travel_docs_detail_covid:
            case R.layout.act_travel_docs_group_view:
            case R.layout.act_travel_docs_view:
            case R.layout.act_teaser_travel_docs:
            case R.layout.act_travel_docs_merge:
            case R.layout.act_travel_docs_detail:
                btnHomeTravelDoc.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtHomeTravelDoc.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                break;
            case R.layout.act_home_note_list:
            case R.layout.act_inbox:
            case R.layout.act_source_box:
            case R.layout.act_notification_v2:
                btnInbox.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtInbox.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                break;
            case R.layout.act_profile:
            case R.layout.act_pin:
                btnHomeProfile.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtHomeProfile.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                break;
            case R.layout.act_invite_friends_v2:
                btnInvite.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtInvite.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                break;
            case R.layout.act_emergency_services:
                btnHomeEmergency.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtHomeEmergency.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                btnHomeEmergencyPro.setColorFilter(getResources().getColor(R.color.tb_lightRed));
                txtHomeEmergencyPro.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                break;
        }
    }

    /**
     * loadToolbarLogo
     * load the affiliate logo into the toolbar
     */

    private void loadToolbarLogo() {
        // With an affiliate stored, Picasso loads its icon into the toolbar logo as a d50-by-d50
        // centre-cropped square, with d5 padding above and below, and falls back to
        // btn_transparant_disable if loading fails. Without an affiliate the padding is reset to
        // zero.
        if (AppPrefs.getAffiliate() != null) {
            toolbarLogo.setPadding(
                    0,
                    (int) (getApplicationContext().getResources().getDimension(R.dimen.d5)),
                    0,
                    (int) (getApplicationContext().getResources().getDimension(R.dimen.d5))
            );
            Picasso.get()
                    .load(AppPrefs.getAffiliate().getIcon())
                    .resize(
                            (int) (getApplicationContext().getResources().getDimension(R.dimen.d50)),
                            (int) (getApplicationContext().getResources().getDimension(R.dimen.d50))
                    )
                    .centerCrop()
                    .error(R.drawable.btn_transparant_disable)
                    .into(toolbarLogo);
        } else {
            toolbarLogo.setPadding(0, 0, 0, 0);
        }

    }


    /**
     * Starts a foreground sync, or shows a no-connection dialog when offline.
     */
    public static void triggerSyncForegroundAsync(final Context context, final TravellerBuddy app, Handler handler) {
        Log.e("triggerSyncForegroundAsync: ", String.valueOf(context));
        boolean isOnline;

        isOnline = NetworkUtil.isConnected(context);

        // Starts the foreground sync through SyncManager.startSyncHandlerOnce with the handler the
        // caller passes. Offline, it shows the no-connection dialog instead, which needs an
        // Activity context.
        if (isOnline) {
            // Trigger sync foreground
            SyncManager.startSyncHandlerOnce(context, app, handler);
        } else {
            showErrorDialog(context, context.getString(R.string.no_connection));
        }
    }
    /* ---------------------------------------------------------------------------------BASE HOME DEFINITIONS */
    private void refreshSessionIfNeeded() {
        // Called from onResume. While FlightAlertHelper.isEnabled is true, it runs on every
        // resume.
        if (FlightAlertHelper.isEnabled()) {
            FlightAlertHelper.start(this, app);
            FlightAlertHelper.markShown();
        }
    }

    private void mapScreenName(String androidClassName) {

        // Turns a page's simple class name into the analytics screen name. PageHomeTripPie gives
        // Home Page, PageHomeTripList gives Trips Page, and an unmapped name such as PageTips is
        // kept unchanged.
        if (androidClassName.equals("PageHomeTripPie")) {
            currentScreenName = "Home Page";
        } else if (androidClassName.equals("PageHomeTripPie") || androidClassName.equals("PageHomeTripExpList") || androidClassName.equals("PageHomeTripList")) {
            currentScreenName = "Trips Page";
        } else if (androidClassName.equals("PageTravelDocs")) {
            currentScreenName = "Pre Travel Page";
        } else if (androidClassName.equals("PageNotification")) {
            currentScreenName = "Alert Page";
        } else if (androidClassName.equals("PageTeaserImmigrationAssist") || androidClassName.equals("PageImmigrationAssistList")) {
            currentScreenName = "Immigration Page";
        } else if (androidClassName.equals("PageExpenseAssistantList") || androidClassName.equals("PageTeaserExpenseAssistant")) {
            currentScreenName = "Expense Page";
        } else {
            currentScreenName = androidClassName;
        }
    }

    private void updateSignInButtons() {
        // Guests see the sign-up row labelled with the sign-up and login strings joined by a
        // slash; signed-in users see the sign-out row instead. The sign-up label is set only in
        // the guest branch.
        if (AppPrefs.getIsGuest()) {
            btnSignUp.setVisibility(View.VISIBLE);
            signUpLine.setVisibility(View.VISIBLE);
            txtSignUp.setText(getString(R.string.pageLogin_btnSignup) + " / " + getString(R.string.pageLogin_btnLogin));
            btnSignOut.setVisibility(View.GONE);
            signOutBottomLine.setVisibility(View.GONE);
        } else {
            btnSignUp.setVisibility(View.GONE);
            signUpLine.setVisibility(View.GONE);
            btnSignOut.setVisibility(View.VISIBLE);
            signOutBottomLine.setVisibility(View.VISIBLE);
        }
    }

    private void updateProMenuVisibility() {
        // Any category other than biz shows the normal emergency and expense buttons. That
        // includes free, which is what an empty IabData table gives.
        Log.e("USERTYPE", getUserCategory());
        if (getUserCategory().equals(BIZ_CATEGORY)) {
            lyBtnEmergency.setVisibility(View.GONE);
            lyBtnExpense.setVisibility(View.GONE);
            lyBtnEmergencyPro.setVisibility(View.VISIBLE);
            lyBtnExpensePro.setVisibility(View.VISIBLE);
        } else {
            lyBtnEmergency.setVisibility(View.VISIBLE);
            lyBtnExpense.setVisibility(View.VISIBLE);
            lyBtnEmergencyPro.setVisibility(View.GONE);
            lyBtnExpensePro.setVisibility(View.GONE);
        }
    }

    private void updateDealsVisibility() {
        // Each query may return several rows, but only the first row of each category is checked
        // below.
        List<Credit> non_deal = daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("non_deal")).list();
        List<Credit> non_deal_mobileapp = daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("non_deal_mobileapp")).list();
        //deals

        try {
            // Deals stay hidden while the first row of either category is active. If neither is
            // active, or any exception is thrown while checking, the row and its line are shown.
            if ((non_deal.size() != 0 && non_deal.get(0).getActive()) || (non_deal_mobileapp.size() != 0 && non_deal_mobileapp.get(0).getActive())) {
                btnDeals.setVisibility(View.GONE);
                dealsLine.setVisibility(View.GONE);
            } else {
                btnDeals.setVisibility(View.VISIBLE);
                dealsLine.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            btnDeals.setVisibility(View.VISIBLE);
            dealsLine.setVisibility(View.VISIBLE);
        }
    }

    public void refreshSideMenu() {
        // The hamburger icon is updated first; the badge counts below query the same notifications
        // table again.
        updateMenuIconForAlerts();
        // Counts only notes whose profile id equals the primary profile's server id.
        notesCount = DbService.getSessionInstance().getNotesHeaderDao().queryBuilder()
                .where(NotesHeaderDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getIdServer())).list().size();
        documentCount = daoSession.getDocumentBoxDao().loadAll().size();
        // Unread alerts whose date is no later than the end of today, taken as the start of today
        // plus secondsPerDay.
        alertsUnreadCount = daoSession.getNotificationsDao().queryBuilder().where(NotificationsDao.Properties.Is_read.eq(false),
                NotificationsDao.Properties.Message_date.le((int) DateUtil.getTodayStartUnix() + (int) DateUtil.secondsPerDay)).list().size();
        alertsUnreadCount = daoSession.getNotificationsDao().queryBuilder().where(
                NotificationsDao.Properties.Is_read.eq(false),
                NotificationsDao.Properties.Message_date.le((int) DateUtil.getTodayStartUnix() + (int) DateUtil.secondsPerDay))
                .list()
                .size();
        alertsRecentCount = 0;
        // alertsRecentCount counts unread alerts for which getMessage_date_new().getTime() plus
        // secondsPerDay is later than the start of today. This count, not alertsUnreadCount, fills
        // the alerts badge.
        List<Notifications> lNot = daoSession.getNotificationsDao().queryBuilder().where(NotificationsDao.Properties.Is_read.eq(false)).list();
        if (lNot.size() > 0) {
            for (Notifications n : lNot) {
                if (n.getMessage_date_new().getTime() + DateUtil.secondsPerDay > DateUtil.getTodayStartUnix()) {
                    alertsRecentCount++;
                }
            }
        }


        if (alertsRecentCount > 0) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout when there is
            // nothing to show.
            lblAlertsCounter.setText(String.valueOf(alertsRecentCount));
            lblAlertsCounter.setVisibility(View.VISIBLE);
        } else {
            lblAlertsCounter.setVisibility(View.INVISIBLE);
        }

        lblNotesCounter.setVisibility(View.INVISIBLE);
        lblInboxCounter.setVisibility(View.INVISIBLE);

        String versionName;
        try {
            // The version comes from the package named by AppPrefs.getPackageName. If that package
            // is not found, the error is logged and the label keeps whatever text it had.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(AppPrefs.getPackageName(), 0);
            PackageInfo info = getPackageManager().getPackageInfo(AppPrefs.getPackageName(), PackageManager.GET_SIGNATURES);
            versionName = packageInfo.versionName;
            lblAppVersion.setText("VERSION " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logError(e.toString());
        }
        String fullName = StringUtil.getFullName();
        String finalFullName;
        // A full name of exactly one space counts as no name, and the profile tab label is shown
        // instead.
        if (fullName.equals(" ")) {
            finalFullName = getString(R.string.tab_profile);
        } else {
            finalFullName = fullName;
        }
        sideMenuFullName.setText(finalFullName);

        //REATTACH ADAPTERS
        termsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Terms are read ordered by Order ascending, and every refresh builds a new adapter. A tap
        // opens the entry's URL in PdfViewerActivity with its name as the title, reading the terms
        // field as it stands at click time.
        terms = daoSession.getTermsDao().queryBuilder().orderCustom(TermsDao.Properties.Order, "ASC").list();
        if (terms.size() > 0) {
            tncAdapter = new TncSubmenuAdapter(this, terms, new TncSubmenuAdapter.TncListener() {
                @Override
                public void onClicked(int position) {
                    startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(BaseHomeActivity.this, terms.get(position).getUrl(), terms.get(position).getName(), "", false));
                }
            });
            termsList.setAdapter(tncAdapter);
        } else {
            // With no terms the row is hidden. Nothing in this class sets it back to VISIBLE.
            btnTerms.setVisibility(View.GONE);
        }

        // These four read prefs and the database again on every call, so deals, sign-in rows, Pro
        // buttons and text sizes follow changes made on other screens after the next resume.
        updateDealsVisibility();
        updateSignInButtons();
        updateProMenuVisibility();
        applyMenuTextSizes();

    }

    /**
     * Starts RegistrationIntentService only when AppUtils.checkPlayServices passes. Sign-out calls
     * it.
     */
    void startRegistrationIfNeeded() {
        if (AppUtils.checkPlayServices(this)) {
            // Start service
            Intent registrationService = new Intent(this, RegistrationIntentService.class);
            this.startService(registrationService);
        }
    }

    void updateMenuIconForAlerts() {
        // Once resetMenuIcon has stored the accessed flag, this method returns at once and never
        // changes the icon again.
        if (AppPrefs.getBurgerNotificationsRedDotIsAccessed()) return;

        int alertsUnreadCount = daoSession.getNotificationsDao().queryBuilder()
                .where(NotificationsDao.Properties.Is_read.eq(false), NotificationsDao.Properties.Message_date.le((int) DateUtil.getTodayStartUnix() + (int) DateUtil.secondsPerDay))
                .list()
                .size();
        int recentCount = 0;
        List<Notifications> lNot = daoSession.getNotificationsDao().queryBuilder().where(NotificationsDao.Properties.Is_read.eq(false)).list();
        if (lNot.size() > 0) {
            for (Notifications n : lNot) {
                if (n.getMessage_date_new().getTime() + DateUtil.secondsPerDay > DateUtil.getTodayStartUnix()) {
                    recentCount++;
                }
            }
        }
        // Any unread alert that counts as recent, by the same test refreshSideMenu uses, swaps in
        // ico_act_menu_1. Otherwise the plain menu icon is shown.
        if (recentCount > 0) {
            tbBtnMenu.setImageDrawable(getResources().getDrawable(R.drawable.ico_act_menu_1));
        } else {
            tbBtnMenu.setImageDrawable(getResources().getDrawable(R.drawable.btn_sidemenu_white));
        }
    }

    void resetMenuIcon() {
        // The plain icon plus the stored flag mean that after the alerts page is opened once,
        // updateMenuIconForAlerts leaves the icon alone for good.
        tbBtnMenu.setImageDrawable(getResources().getDrawable(R.drawable.btn_sidemenu_white));
        AppPrefs.setBurgerNotificationsRedDotIsAccessed(true);
    }

    /**
     * Closes the More panel and greys its button. onResume and the auto-hide timer both call it.
     */
    public void hideMoreMenu() {
        moreContainer.setVisibility(View.GONE);
        btnMore.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
        txtMore.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
    }

    @OnClick(R.id.globHome_btnExplore)
    public void btnExploreClicked() {
        // Explore needs the network. Offline, the offline dialog is shown and nothing is logged.
        if (AppUtils.isNetworkAvailable(this)) {
            tracker = AnalyticsLogger.create(this);
            tracker.logClickExploreBottomBar();
            openExplorePage();
        } else {
            showOfflineDialog(this, getString(R.string.offline_message));
        }
    }

    @OnClick(R.id.globHome_btnTravelDoc)
    public void btnHomeTravelDocClicked() {
        // Each bottom-bar handler creates a fresh AnalyticsLogger, logs the tap, and opens its
        // page only when the current class's simple name differs from the target.
        tracker = AnalyticsLogger.create(this);
        tracker.logClickAdviceBottomBar();
        // Records the current page's screen name before navigating.
        mapScreenName(this.getClass().getSimpleName());
        if (!this.getClass().getSimpleName().equals("PageTravelDocs")) {
            btnHomeTravelDoc.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
            txtHomeTravelDoc.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
            Intent towardScreen = new Intent(getApplicationContext(), PageTravelDocs.class);
            // The travel docs page receives the user category under the userType extra.
            towardScreen.putExtra("userType", getUserCategory());
            startActivity(towardScreen);
            markActivityTransition();
        }
    }

    @OnClick(R.id.globHome_btnHome)
    public void btnHomeClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickHomeBottomBar();
        // Home clears any activities above an existing PageHomeTripPie and finishes this one.
        // Unlike the other bottom-bar items, it does not call markActivityTransition.
        if (!this.getClass().getSimpleName().equals("PageHomeTripPie")) {
            btnHome.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
            txtHome.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
            Intent towardScreen = new Intent(getApplicationContext(), PageHomeTripPie.class);
            towardScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(towardScreen);
            finish();
        }
    }

    @OnClick({R.id.globHome_btnExpenseAssistant, R.id.globHome_btnExpenseAssistantPro})
    public void btnHomeExpenseAssistantClicked() {
        // Any exception in this handler is printed and goes no further, so a failed launch only
        // leaves a stack trace.
        try {
            mapScreenName(this.getClass().getSimpleName());
            // Replaces whatever mapScreenName just stored.
            this.currentScreenName = "Expense Page";
            tracker = AnalyticsLogger.create(this);
            tracker.logClickExpensesBottomBar();
            // Skipped on both the list page and the teaser expense page. Otherwise both the normal
            // and Pro buttons are tinted, and the list page opens with CLEAR_TOP and the userType
            // extra.
            if (!this.getClass().getSimpleName().equals("PageExpenseAssistantList") && !this.getClass().getSimpleName().equals("PageTeaserExpenseAssistant")) {
                btnHomeExpenseAssistantPro.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
                txtHomeExpenseAssistantPro.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                btnHomeExpenseAssistant.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
                txtHomeExpenseAssistant.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
                Intent towardScreen2 = new Intent(getApplicationContext(), PageExpenseAssistantList.class);
                towardScreen2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                towardScreen2.putExtra("userType", getUserCategory());
                startActivity(towardScreen2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.globHome_btnEmergency, R.id.globHome_btnEmergencyPro})
    public void btnHomeEmergencyClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickEmergencyBottomBar();
        // Of the bottom-bar handlers, only emergency, profile and explore close the sliding menu
        // if it is showing.
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        if (!this.getClass().getSimpleName().equals("PageEmergencyServices")) {
            btnHomeEmergencyPro.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
            txtHomeEmergencyPro.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
            btnHomeEmergency.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
            txtHomeEmergency.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
            // While the tutorial preference is false, the tutorial dialog opens in place of the
            // emergency services page.
            if (!AppPrefs.getShowTutorialEmergency()) {
                Intent towardScreen = new Intent(getApplicationContext(), DialogTutorialEmergency.class);
                startActivity(towardScreen);
            } else {
                Intent towardScreen = new Intent(getApplicationContext(), PageEmergencyServices.class);
                startActivity(towardScreen);
            }
            markActivityTransition();
        }
    }

    @OnClick(R.id.globHome_btnAddTrip)
    public void btnAddTripClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickTripsBottomBar();

        // Skipped on either trip-list page, PageHomeTripExpList or PageHomeTripList.
        if (!this.getClass().getSimpleName().equals("PageHomeTripExpList") && !this.getClass().getSimpleName().equals("PageHomeTripList")) {
            btnHomeAddTrip.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
            txtHomeAddTrip.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
            Intent towardScreen = new Intent(getApplicationContext(), PageHomeTripList.class);
            startActivity(towardScreen);
            markActivityTransition();
        }
    }

    @OnClick(R.id.globHome_btnProfile)
    public void btnHomeProfileClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickProfileBottomBar();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        if (!this.getClass().getSimpleName().equals("PageProfile")) {
            btnHomeProfile.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
            txtHomeProfile.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));

            // With a profile PIN enabled, the PIN page opens instead of the profile page.
            if (AppPrefs.getProfilePinStatus()) {
                Intent towardScreen = new Intent(getApplicationContext(), PageProfilePin.class);
                startActivity(towardScreen);
            } else {
                Intent towardScreen = new Intent(getApplicationContext(), PageProfile.class);
                startActivity(towardScreen);
            }
            markActivityTransition();
        }
    }

    @OnClick(R.id.globHome_btnInvite)
    public void btnInviteBottomClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickInviteBottomBar();
        // Invite and inbox open their pages without calling markActivityTransition.
        if (!this.getClass().getSimpleName().equals("PageReferrals")) {
            btnInvite.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
            txtInvite.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
            Intent towardScreen = new Intent(getApplicationContext(), PageReferrals.class);
            startActivity(towardScreen);
        }
    }

    @OnClick(R.id.globHome_btnInbox)
    public void btnInboxBottomClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickInboxBottomBar();
        if (!this.getClass().getSimpleName().equals("PageInbox")) {
            btnInbox.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
            txtInbox.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
            Intent towardScreen = new Intent(getApplicationContext(), PageInbox.class);
            startActivity(towardScreen);
        }
    }

    @OnClick(R.id.globHome_btnMore)
    public void btnMoreClicked() {
        // Tapping More while the panel is open closes it at once. Opening it schedules an
        // auto-hide 5100 ms later.
        if (moreContainer.getVisibility() == View.VISIBLE) {
            moreContainer.setVisibility(View.GONE);
            btnMore.setColorFilter(this.getResources().getColor(R.color.gray_traffic));
            txtMore.setTextColor(ContextCompat.getColor(this, R.color.gray_traffic));
        } else {
            // auto-hide the more menu after a delay
            if (moreMenuHandler != null) {
                // Only one auto-hide is ever pending: an earlier one is removed before a new
                // handler is made, and onPause removes it too.
                moreMenuHandler.removeCallbacksAndMessages(null);
            }
            moreMenuHandler = new android.os.Handler();
            moreMenuHandler.postDelayed(
                    new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Besides hiding the panel, the timer resets every bottom-bar
                                    // tint back to the current page's highlight.
                                    hideMoreMenu();
                                    applyMenuColors();
                                }
                            });
                        }
                    },
                    5100);
            tracker = AnalyticsLogger.create(this);
            tracker.logClickMoreBottomBar();
            moreContainer.setVisibility(View.VISIBLE);
            btnMore.setColorFilter(this.getResources().getColor(R.color.tb_lightRed));
            txtMore.setTextColor(ContextCompat.getColor(this, R.color.tb_lightRed));
        }
    }

    /**
     * Most side-menu handlers close the sliding menu with animation before opening their page, and
     * most call markActivityTransition afterwards.
     */
    @OnClick(R.id.sideMenu_deals)
    public void btnMenuDealsClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickDealsMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        Intent towardScreen = new Intent(getApplicationContext(), PageDeals.class);
        startActivity(towardScreen);
        markActivityTransition();
    }

    @OnClick(R.id.sideMenu_explore)
    public void btnMultimediaClickedSide() {
        // Same path as the bottom-bar Explore button, but logged as a multimedia menu click.
        if (AppUtils.isNetworkAvailable(this)) {
            tracker = AnalyticsLogger.create(this);
            tracker.logClickMultimediaMenu();
            openExplorePage();
        } else {
            showOfflineDialog(this, getString(R.string.offline_message));
        }
    }

    @OnClick(R.id.sideMenu_testSites)
    public void btnTestSitesClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickCovidTestSitesMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        Intent towardScreen = new Intent(getApplicationContext(), PageCovidTestSites.class);
        startActivity(towardScreen);
        markActivityTransition();
    }

    @OnClick(R.id.sideMenu_travelStats)
    public void btnTravelStatsClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickTravelStatsMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        Intent towardScreen = new Intent(getApplicationContext(), PageTravelStats.class);
        startActivity(towardScreen);
        markActivityTransition();
    }

    @OnClick(R.id.sideMenu_signOut)
    public void btnMenuSignOutClicked() {
        // Sign-out clears the user's data, restarts registration, cancels pending sync and network
        // requests, and resets the guest prefs before leaving.
        app.clearUserData();

        startRegistrationIfNeeded();

        SyncManager.cancelRequests();

        NetworkManagerRx.voidInstance();
        NetworkManagerRx.dispatcherCancel();
        // The guest flag, the trip-guest counter and the guest expense popup flag are set to
        // false, 0 and true.
        AppPrefs.setIsGuest(false);
        AppPrefs.setFirstTimeTripGuest(0);
        AppPrefs.setShowPopupExpenseGuest(true);

        Intent intent = new Intent(getApplicationContext(), PageIntro.class);
        // setFlags replaces the value set on the line before, so the intent carries only
        // CLEAR_TASK and NEW_TASK. The whole task is cleared and PageIntro starts a new one with
        // the LOGOUT extra set.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LOGOUT", true);

        startActivity(intent);
        finish();
    }

    @OnClick(R.id.sideMenu_signUp)
    public void btnMenuSignUpClicked() {
        // Offline, a dialog with the offline header and message is shown instead of the sign-up
        // dialog.
        if (AppUtils.isNetworkAvailable(this)) {
            tracker = AnalyticsLogger.create(this);
            tracker.logClickSignUpMenu();
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.closeMenu(true);
            }
            Intent towardScreen = new Intent(getApplicationContext(), DialogGuestSignUp.class);
            startActivity(towardScreen);
            markActivityTransition();
        } else {
            // This inline dialog dismisses directly on OK, without the isFinishing check the
            // shared dialog helpers make.
            new LoadingDialog(this, 3)
                    .setTitle(getString(R.string.alert_error_offline_header))
                    .setMessage(getString(R.string.offline))
                    .setButtonText(getString(R.string.ok))
                    .setButtonClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Bound to the privacy item; it opens PageLicenses every time, with no current-page check.
     */
    @OnClick(R.id.sideMenu_privacy)
    public void btnMenuLicensesClicked() {
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }

        Intent towardScreen = new Intent(getApplicationContext(), PageLicenses.class);
        startActivity(towardScreen);
        markActivityTransition();
    }

    @OnClick(R.id.sideMenu_help)
    public void btnMenuHelpClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickHelpMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        // The bare block after this if is not part of it, so markActivityTransition runs even when
        // the help page is already showing. Feedback, tips, settings and price plans follow the
        // same pattern.
        if (!this.getClass().getSimpleName().equals("PageHelpList")) {
            Intent towardScreen = new Intent(getApplicationContext(), PageHelpList.class);
            startActivity(towardScreen);
        }
        {
            markActivityTransition();
        }
    }

    @OnClick(R.id.sideMenu_feedback)
    public void btnMenuFeedbackClicked() {
        // Feedback needs the network. Offline, the offline dialog is shown and the menu stays as
        // it is.
        if (AppUtils.isNetworkAvailable(this)) {
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.closeMenu(true);
            }
            if (!this.getClass().getSimpleName().equals("PageFeedback")) {
                Intent towardScreen = new Intent(getApplicationContext(), PageFeedback.class);
                startActivity(towardScreen);
            }
            {
                markActivityTransition();
            }
        } else {
            showOfflineDialog(this, getString(R.string.offline_message));
        }
    }

    @OnClick(R.id.sideMenu_tips)
    public void btnMenuTipsClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickTipsMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        if (!this.getClass().getSimpleName().equals("PageTips")) {
            Intent towardScreen = new Intent(getApplicationContext(), PageTips.class);
            startActivity(towardScreen);
        }
        {
            markActivityTransition();
        }
    }

    @OnClick(R.id.sideMenu_whatNew)
    public void btnMenuWhatNewClicked() {
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        // Opens PageWhatNew with no current-page check.
        Intent towardScreen = new Intent(getApplicationContext(), PageWhatNew.class);
        startActivity(towardScreen);
        markActivityTransition();
    }

    @OnClick(R.id.sideMenu_getStart)
    public void btnMenuIntroClicked() {
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        // Opens PageIntro with isLoggedIn set to true, unless this screen already is PageIntro.
        // markActivityTransition runs either way.
        if (!this.getClass().getSimpleName().equals("PageIntro")) {
            Intent towardScreen = new Intent(getApplicationContext(), PageIntro.class);
            towardScreen.putExtra("isLoggedIn", true);
            startActivity(towardScreen);
        }

        markActivityTransition();
    }

    @OnClick(R.id.sideMenu_settings)
    public void btnMenuSettingsClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickSettingsMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        if (!this.getClass().getSimpleName().equals("PageSettingList")) {
            Intent towardScreen = new Intent(getApplicationContext(), PageSettingList.class);
            startActivity(towardScreen);
        }
        {
            markActivityTransition();
        }
    }

    @OnClick(R.id.sideMenu_subs)
    public void btnPricePlans() {
        // Uses the tracker from onCreate or from an earlier tap instead of making a new one. The
        // guard compares with PagePricePlanHome, so from any other page, including
        // PagePricePlanCurrent, the plan page opens with is_normal set to true.
        tracker.logClickMenuPricePlan();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        if (!this.getClass().getSimpleName().equals("PagePricePlanHome")) {
            Intent towardScreen = new Intent(getApplicationContext(), PagePricePlanCurrent.class);
            towardScreen.putExtra("is_normal", true);
            startActivity(towardScreen);
        }
        {
            markActivityTransition();
        }
    }

    @OnClick(R.id.sideMenu_fullName)
    public void btnProfileClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickNameMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        // Same PIN rule as the bottom-bar profile button, but without the current-page check or
        // markActivityTransition.
        if (AppPrefs.getProfilePinStatus()) {
            Intent towardScreen = new Intent(getApplicationContext(), PageProfilePin.class);
            startActivity(towardScreen);
        } else {
            Intent towardScreen = new Intent(getApplicationContext(), PageProfile.class);
            startActivity(towardScreen);
        }
    }

    @OnClick(R.id.sideMenu_alerts)
    public void btnMenuAlertsClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickAlertsMenu();
        // The sliding menu stays open here. Opening alerts also resets the hamburger icon for
        // good, and the user category is passed as userType.
        if (!this.getClass().getSimpleName().equals("PageNotification")) {
            resetMenuIcon();
            Intent towardScreen = new Intent(getApplicationContext(), PageNotification.class);
            towardScreen.putExtra("userType", getUserCategory());
            startActivity(towardScreen);
            markActivityTransition();
        }
    }

    @OnClick(R.id.sideMenu_notes)
    public void btnMenuNotesClicked() {
        // Notes and docbox reuse the existing tracker, and markActivityTransition runs even when
        // their page is already showing.
        tracker.logClickNotesMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        if (!this.getClass().getSimpleName().equals("PageNoteIntentList")) {
            Intent towardScreen = new Intent(getApplicationContext(), PageNoteIntentList.class);
            startActivity(towardScreen);
        }
        markActivityTransition();
    }

    @OnClick(R.id.sideMenu_docbox)
    public void btnMenuSourceBoxClicked() {
        tracker.logClickDocumentBoxMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        if (!this.getClass().getSimpleName().equals("PageSourceBox")) {
            Intent towardScreen = new Intent(getApplicationContext(), PageSourceBox.class);
            startActivity(towardScreen);
        }
        markActivityTransition();
    }

    @OnClick(R.id.sideMenu_getStarted)
    public void btnGetStartedClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickGetStartedChecklistMenu();
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        // Opens PageTodoList and marks the transition only when it is not already the current
        // page.
        if (!this.getClass().getSimpleName().equals("PageTodoList")) {
            Intent towardScreen = new Intent(getApplicationContext(), PageTodoList.class);
            startActivity(towardScreen);
            markActivityTransition();
        }
    }

    @OnClick(R.id.sideMenu_support)
    public void btnSupportClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickSupportMenu();
        // Opening support collapses the inbox sub-menu, so at most one of the two is expanded at a
        // time.
        supportMenuOpen = !supportMenuOpen;

        if (supportMenuOpen) {
            inboxMenuOpen = false;
            inboxArrowUp.setVisibility(View.GONE);
            inboxArrowDown.setVisibility(View.VISIBLE);
            subMenuInbox.setVisibility(View.GONE);
            supportArrowUp.setVisibility(View.VISIBLE);
            supportArrowDown.setVisibility(View.GONE);
            subMenuSupport.setVisibility(View.VISIBLE);
        } else {
            supportArrowUp.setVisibility(View.GONE);
            supportArrowDown.setVisibility(View.VISIBLE);
            subMenuSupport.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.sideMenu_inbox)
    public void btnInboxClicked() {
        tracker = AnalyticsLogger.create(this);
        tracker.logClickInboxMenu();
        // Mirror of btnSupportClicked: opening inbox collapses support.
        inboxMenuOpen = !inboxMenuOpen;

        if (inboxMenuOpen) {
            supportMenuOpen = false;
            supportArrowUp.setVisibility(View.GONE);
            supportArrowDown.setVisibility(View.VISIBLE);
            subMenuSupport.setVisibility(View.GONE);
            inboxArrowUp.setVisibility(View.VISIBLE);
            inboxArrowDown.setVisibility(View.GONE);
            subMenuInbox.setVisibility(View.VISIBLE);
        } else {
            inboxArrowUp.setVisibility(View.GONE);
            inboxArrowDown.setVisibility(View.VISIBLE);
            subMenuInbox.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.sideMenu2_btnTerms)
    public void btnTermsClicked() {
        tracker = AnalyticsLogger.create(this);
        // Terms expand without touching support or inbox. The arrows switch with INVISIBLE while
        // the list switches with GONE, so only the list gives up its space when collapsed.
        termsMenuOpen = !termsMenuOpen;

        if (termsMenuOpen) {
            tncArrowUp.setVisibility(View.VISIBLE);
            tncArrowDown.setVisibility(View.INVISIBLE);
            termsList.setVisibility(View.VISIBLE);
        } else {
            tncArrowUp.setVisibility(View.INVISIBLE);
            tncArrowDown.setVisibility(View.VISIBLE);
            termsList.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the menu, then opens PageTnc with no current-page check.
     */
    @OnClick(R.id.sideMenu_tnc)
    public void btnMenuTncClicked() {
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
        }
        Intent towardScreen = new Intent(getApplicationContext(), PageTnc.class);
        startActivity(towardScreen);
        markActivityTransition();
    }

    /**
     * Instance form of triggerSyncForegroundAsync. It logs the sync click, uses this activity's
     * app and handler, and falls back to showMessageDialog when offline.
     */
    public void triggerSyncForeground(final Context context) {
        Log.e("triggerSyncForeground: ", String.valueOf(context));
        tracker.logClickTopMenuSync();
        boolean isOnline;
        isOnline = NetworkUtil.isConnected(context);
        if (isOnline) {
            // Trigger sync foreground
            SyncManager.startSyncHandlerOnce(context, app, handler);
        } else {
            showMessageDialog(context, getString(R.string.no_connection));
        }
    }

    /**
     * Its button cancels the dialog only while this activity is not finishing, whatever context
     * the dialog was built with.
     */
    void showMessageDialog(final Context context, final String message) {
        new LoadingDialog(context, 3)
                .setTitle(message)
                .setButtonText(getString(R.string.ok))
                .setButtonClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        if (!BaseHomeActivity.this.isFinishing()) {
                            if (dialog != null)
                                dialog.cancel();
                        }
                    }
                }).show();
    }

    @OnClick(R.id.msig_close2)
    public void btnMsigBannerClose() {
        hideMsigBanner();
    }

    protected void showMsigBanner() {
        msigBanner2.setVisibility(View.VISIBLE);
    }

    protected void hideMsigBanner() {
        msigBanner2.setVisibility(View.GONE);
    }

    /**
     * A valid URL is loaded as a remote icon. Any other value is treated as a category key, and
     * unknown keys get the umbrella icon. The argument must not be null, because switching on a
     * null String throws NullPointerException.
     */
    protected void loadMsigIcon(String msigIconFromAPI) {
        if (URLUtil.isValidUrl(msigIconFromAPI)) {
            Picasso
                    .get()
                    .load(msigIconFromAPI)
                    .fit()
                    .centerInside()
                    .into(msigIcon2);
        } else {
            switch (msigIconFromAPI) {
                case "visa_services":
                    // Only the visa_services case sets the white circle background, and no other
                    // case clears it.
                    msigIcon2.setBackground(getResources().getDrawable(R.drawable.ic_circle_white));
                    Picasso
                            .get()
                            .load(R.drawable.ic_profile_visas_new)
                            .fit()
                            .centerCrop()
                            .into(msigIcon2);
                    break;
                case "finance":
                    Picasso.get().load(R.drawable.finance).fit().centerCrop().into(msigIcon2);
                    break;
                case "travel_gear":
                case "shopping":
                    Picasso
                            .get()
                            .load(R.drawable.icon_shop)
                            .fit()
                            .centerCrop()
                            .into(msigIcon2);
                    break;
                case "flights":
                    Picasso.get().load(R.drawable.ico_itr_flight).fit().centerCrop().into(msigIcon2);
                    break;
                case "accomodation":
                    Picasso.get().load(R.drawable.ico_itr_hotels).fit().centerCrop().into(msigIcon2);
                    break;
                case "car_rental":
                    Picasso.get().load(R.drawable.ico_itr_carrental).fit().centerCrop().into(msigIcon2);
                    break;
                case "sightseeing":
                    Picasso.get().load(R.drawable.ico_itr_poi).fit().centerCrop().into(msigIcon2);
                    break;
                default:
                    Picasso
                            .get()
                            .load(R.drawable.ic_travel_insurance_umbrella)
                            .fit()
                            .centerCrop()
                            .into(msigIcon2);
                    break;
            }
        }
    }

    protected void setMsigClickListener(View.OnClickListener listener) {
        msigBanner2.setOnClickListener(listener);
    }

    protected void setMsigText(String title, String subtitle) {
        msigTitle2.setText(title);
        msigSubtitle2.setText(subtitle);
    }

    protected void setToolbarSubTitle(String inSubTitle) {
        toolbarSubTitle.setText(inSubTitle);
    }

    protected void setToolbarTitle(String inTitle) {
        // The title is passed through FileUtils.getCountryNameByLocale with the shared DAO session
        // before it is shown.
        toolbarTitle.setText(FileUtils.getCountryNameByLocale(this, daoSession, inTitle));
    }

    /**
     * Titled with the app name, with the message as its body. Like showOfflineDialog, it checks
     * this activity rather than context before cancelling.
     */
    public void showAppErrorDialog(final Context context, final String message) {
        new LoadingDialog(context, 3)
                .setTitle(getString(R.string.app_name))
                .setMessage(message)
                .setButtonText(getString(R.string.ok))
                .setButtonClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        if (!(BaseHomeActivity.this).isFinishing()) {
                            if (dialog != null)
                                dialog.cancel();
                        }
                    }
                }).show();
    }

    public void showOfflineDialog(final Context context, final String message) {
        new LoadingDialog(context, 3)
                .setTitle(getString(R.string.alert_error_offline_header))
                .setMessage(message)
                .setButtonText(getString(R.string.ok))
                .setButtonClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        if (!(BaseHomeActivity.this).isFinishing()) {
                            if (dialog != null)
                                dialog.cancel();
                        }
                    }
                }).show();
    }

    /* RECORD OFFLINE REQUESTS FOR BACKGROUND SYNC */

    public void recordOfflineApiCall(String apiName, List<OfflineApiCall> unsyncedApiCalls) {
        // Looks up at most one stored row with this API name. If one is found, only its timestamp
        // is refreshed and saved.
        OfflineApiCall call = daoSession.getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq(apiName)).limit(1).unique();
        if (call != null) {
            call.setTimestamp(System.currentTimeMillis());
            daoSession.getOfflineApiCallDao().update(call);
        } else {
            // A new call is only appended to the caller's list, not inserted here, so the caller
            // must persist it.
            OfflineApiCall item = new OfflineApiCall();
            item.setTimestamp(System.currentTimeMillis());
            item.setApi_name(apiName);
            unsyncedApiCalls.add(item);
        }
    }

    /**
     * True when any stored row matches both the call's API name and its server id.
     */
    public boolean hasPendingOfflineCall(OfflineApiCall call) {
        return daoSession.getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq(call.getApi_name()),
                        OfflineApiCallDao.Properties.Id_server.eq(call.getId_server()))
                .list().size() > 0;
    }

    /**
     * The notifying and silent variants differ only in the boolean passed to
     * SyncManager.startSyncWithCallback: true here and false in the silent one. Offline, both show
     * the no-connection dialog and never invoke the callback.
     */
    public void triggerSyncWithCallbackNotifying(final Context context, final TravellerBuddy app, final SyncManager.SyncCallback callback) {
        Log.e("triggerSyncForegroundAsyncWithCallback: ", String.valueOf(context));
        boolean isOnline = NetworkUtil.isConnected(context);
        if (isOnline) {
            SyncManager.startSyncWithCallback(context, app, true, callback, handler);
        } else {
            showMessageDialog(context, getString(R.string.no_connection));
        }
    }

    public void triggerSyncWithCallbackSilently(final Context context, final TravellerBuddy app, final SyncManager.SyncCallback callback) {
        Log.e("triggerSyncForegroundAsyncWithCallback: ", String.valueOf(context));
        boolean isOnline = NetworkUtil.isConnected(context);
        if (isOnline) {
            SyncManager.startSyncWithCallback(context, app, false, callback, handler);
        } else {
            showMessageDialog(context, getString(R.string.no_connection));
        }
    }

    public boolean isFreeUser() {
        // Also true when no IabData row exists, because getUserCategory then returns free.
        return getUserCategory().equals(FREE_CATEGORY);
    }

    /**
     * Bound to buyTest; opens the current price plan page with is_normal and show_dialog both set
     * to true.
     */
    @OnClick(R.id.buyTest)
    public void testButton() {
        Intent towardScreen = new Intent(this, PagePricePlanCurrent.class);
        towardScreen.putExtra("is_normal", true);
        towardScreen.putExtra("show_dialog", true);
        startActivity(towardScreen);
    }

    protected void syncOfflineData(final Callbacks.ResultCallback callback) {
        // Each online call builds a new SyncManager and runs syncAll with the given callback,
        // which may be null, as it is from onResume.
        if (AppUtils.isNetworkAvailable(this)) {
            offlineIndicator.setVisibility(View.GONE);
            // Start offline sync
            SyncManager syncManager = new SyncManager();
            syncManager.syncAll(this, app, handler, callback);
        } else {
            offlineIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the screen's empty-list view; screens that show one override this.
     */
    protected void hideEmptyView() {
    }

    /**
     * Plan categories under the names the older home pages compare getCurrentPlan with.
     */
    protected static final String planFree = "free", planBasic = "basic", planPremium = "premium",
            planBiz = "biz", planBizPlus = "biz_plus", planCorporate = "corporate",
            proPlan = "pro", bizPlan = "biz", starterPlan = "starter";

    /**
     * The user's plan category, the same as getUserCategory.
     */
    protected String getCurrentPlan() {
        return getUserCategory();
    }

    /**
     * Hooks the older home pages override: hide the toolbar's back button, set up the toolbar, show
     * the labels of the user's plan. This class never calls them (a page that needs one calls it
     * from its initViews), and here they do nothing.
     */
    protected void hideBackButton() {
    }

    protected void setupToolbar() {
    }

    protected void updatePlanLabels() {
    }
}
