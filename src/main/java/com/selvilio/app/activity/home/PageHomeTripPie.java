/*
 * Shows the primary profile's trips as swipeable pages in a ViewPager2, with a TabLayout of
 * untitled tabs, and puts the selected trip's background image behind them. loadTrips reads the
 * trips from the local database and rebuilds the adapter and tabs, then picks the page to show. It
 * runs once in initViews and again on resume when the static flags ask for it. Page changes store
 * the trip name and swap the background. The page also acts on push details in its intent, shows
 * the verification banner, asks for queued travel stat popups and confirms before back closes the
 * app.
 */
package com.selvilio.app.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageSetWallpaper;
import com.selvilio.app.activity.DialogAppReferral;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.tripsetup.PageTripSetup;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.TravelStatYearly;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.gson.GTravelStatPopupBody;
import com.selvilio.app.services.DbService;

import alerts.FlightAlertHelper;

import app.home.TripDetailFragment;
import app.permission.PermissionHelper;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.GuestHelper;
import app.sync.ItemType;
import app.sync.TripHelper;
import app.sync.TripStatus;

import dialogs.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page: one TripDetailFragment page per trip of the primary profile, in start-date order,
 * opened on the active or next trip, with the trip's background behind it. With no trip it hands
 * over to PageHomeStart. Other pages steer its reload on resume through the static flags below.
 */
public class PageHomeTripPie extends BaseHomeActivity implements TripDetailFragment.SwipeCallback {
    /**
     * Request code for the gallery pick in changeBackground; onActivityResult acts only on results
     * carrying it.
     */
    private static final int PICK_BACKGROUND_REQUEST = 20;

    /**
     * Reload the trips on the next resume; set back to true after every resume, so a page that
     * returns here without changes sets it to false before finishing.
     */
    private static boolean shouldRefresh = true;
    /**
     * Set by the background sync when trips changed; honoured on the next resume even when
     * shouldRefresh was cleared.
     */
    private static boolean refreshRequired = false;
    /**
     * Plays the current trip page's shake animation on the next resume; the page clears it when
     * the animation ends.
     */
    private static boolean forceReload = false;
    /**
     * Heights the trip pages report once they are laid out, used to size the loading placeholder.
     */
    private static int bottomFirstBarHeight;
    /**
     * All three heights stay 0 until a page reports them, and loadTrips resizes the placeholder
     * only once contentHeight is positive.
     */
    private static int contentHeight;
    private static int bottomLayoutHeight;

    ImageView btnMenu;
    ViewPager2 vp;
    ImageView ivBg;
    ImageView btnBack;
    LinearLayout lyFooter;
    LinearLayout lyNotif;
    ImageView btnHide;
    ImageButton btnShareTrip;
    TabLayout tabLayout;
    TextView txtAddTrip;
    TextView txtNotifVerification;
    RelativeLayout loadingPlaceholder;

    /**
     * Handler on the main looper that the travel stat popup posts the tier dialog to.
     */
    Handler uiHandler;

    /**
     * Replaced as a whole by each loadTrips, and the new adapter is built on the same list. Pager
     * positions, tab positions and indexOf all index this list.
     */
    private List<TripsData> trips = new ArrayList<>();
    /**
     * Null until the first loadTrips; currentPage treats null as "no pages yet".
     */
    private TripPagerAdapter pagerAdapter;
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the rebuilt
     * adapter.
     */
    private TabLayoutMediator tabMediator;
    private AnalyticsLogger analyticsHelper;
    /**
     * An instance field, so it only lasts for this activity instance; a new instance shows the
     * banner again.
     */
    private boolean isBannerDismissed = false;

    /**
     * The flag setters are static so other pages can set them without a reference to this
     * activity; onResume reads and resets the flags.
     */
    public static void setShouldRefresh(boolean refresh) {
        shouldRefresh = refresh;
    }

    public static void setRefreshRequired(boolean required) {
        refreshRequired = required;
    }

    public static void setForceReload(boolean reload) {
        forceReload = reload;
    }

    public static void setBottomFirstBarHeight(int height) {
        bottomFirstBarHeight = height;
    }

    public static void setContentHeight(int height) {
        contentHeight = height;
    }

    public static void setBottomLayoutHeight(int height) {
        bottomLayoutHeight = height;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_hometrip_pie;
    }

    @Override
    protected void initData() {
        uiHandler = new Handler(Looper.getMainLooper());
        btnMenu.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.GONE);
        // Swiping stores the trip name and reloads the background for the new page; positions past
        // the current list are skipped.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position < trips.size()) {
                    AppPrefs.setTripName(trips.get(position).getTrip_title());
                    loadBackground(trips.get(position));
                }
            }
        });
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.home));
        updateNotifBanner();
        // Trips load before the deep link and push handling, because both look trips up by server
        // id through indexOf on this list.
        loadTrips();
        // A deep link to a trip's travel risk names the trip to open.
        String tripIdServer = getIntent().getStringExtra("trip_id");
        if (tripIdServer != null) {
            showTrip(tripIdServer);
        }
        openNotification(getIntent());
        // Clearing both flags keeps the onResume that follows creation from loading the trips a
        // second time.
        shouldRefresh = false;
        refreshRequired = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Either flag triggers a reload. shouldRefresh then goes back to true, so every later
        // resume reloads unless a page clears it first. refreshRequired is consumed here.
        if (shouldRefresh || refreshRequired) {
            loadTrips();
        }
        shouldRefresh = true;
        refreshRequired = false;
        // forceReload is not cleared here, so the shake plays on each resume until the page clears
        // it. It only plays when the current page's view exists.
        if (forceReload) {
            TripDetailFragment page = currentPage();
            if (page != null && page.getView() != null) {
                page.playShakeAnimation();
            }
        }
        // Runs on every resume; each call uses up at most one queued popup.
        showTravelStatPopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick that returned a URI, and only when a trip is shown when
        // the result arrives.
        if (requestCode == PICK_BACKGROUND_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            TripsData trip = currentTrip();
            if (trip != null) {
                // PageSetWallpaper gets the resolved file path plus both the local and the server
                // id of the shown trip.
                Intent wallpaper = new Intent(getApplicationContext(), PageSetWallpaper.class);
                wallpaper.putExtra("pictPath", FileUtils.getPathFromUri(getApplicationContext(), data.getData()));
                wallpaper.putExtra("tripId", trip.getId());
                wallpaper.putExtra("tripIdServer", trip.getId_server());
                startActivity(wallpaper);
            }
        }
    }

    /**
     * Reads the primary profile's trips again and rebuilds the pages, keeping the shown trip when
     * it is still there.
     */
    void loadTrips() {
        // Captured before trips is replaced, because currentTrip reads the old list at the pager's
        // current position.
        TripsData shown = currentTrip();
        // Ascending start-date order is what activeTripIndex relies on to find the first active or
        // upcoming trip.
        trips = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                .orderCustom(TripsDataDao.Properties.Trip_start_date, "ASC").list();

        // With no trips, PageHomeStart is opened with CLEAR_TOP and this page finishes; the return
        // keeps the pager from being built on an empty list.
        if (trips.isEmpty()) {
            startActivity(new Intent(getApplicationContext(), PageHomeStart.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return;
        }

        // The placeholder covers the pages until one of them calls hideLoading. Its height is the
        // sum of the three reported heights, once they are known.
        if (contentHeight > 0) {
            loadingPlaceholder.getLayoutParams().height = bottomFirstBarHeight + contentHeight + bottomLayoutHeight;
        }
        loadingPlaceholder.setVisibility(View.VISIBLE);

        // The deal flag and the JSON copy of the list are computed once per load, so a credit
        // change only reaches the pages at the next load.
        pagerAdapter = new TripPagerAdapter(this, trips, new Gson().toJson(trips), isDealsHidden());
        vp.setAdapter(pagerAdapter);
        // The old mediator is detached so only one mediator links the tabs to the pager. The empty
        // strategy leaves each tab without text, one tab per page.
        if (tabMediator != null) {
            tabMediator.detach();
        }
        tabMediator = new TabLayoutMediator(tabLayout, vp, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        });
        tabMediator.attach();
        // A single trip needs no tab indicator.
        tabLayout.setVisibility(trips.size() > 1 ? View.VISIBLE : View.GONE);

        // Keeps the shown trip by server id, not by position. Example: the trip at index 2 stays
        // shown after a trip with an earlier start is added, because indexOf now finds it at 3. If
        // the trip was removed, indexOf gives -1 and the active trip is shown instead.
        int index = shown != null ? indexOf(shown.getId_server()) : -1;
        showPage(index >= 0 ? index : activeTripIndex(trips));
    }

    /**
     * A tapped push (MyFcmListenerService puts its details on this page's intent) opens what it
     * names: the referral dialog with its link, its link, its expense report, or its trip item as
     * the app's trip links open one (SplashScreen). Handled once; the extras are then dropped.
     */
    void openNotification(Intent push) {
        // Runs only when notif_action is present. Removing it makes a second call with the same
        // intent do nothing.
        if (push.getStringExtra("notif_action") == null) return;
        push.removeExtra("notif_action");
        DaoSession session = DbService.getSessionInstance();
        // All lookups run before any branch is chosen. String.valueOf turns a missing extra into
        // the text "null", so that text is what the query compares against.
        String dataUrl = push.getStringExtra("dataURL");
        ExpenseAssistant report = session.getExpenseAssistantDao().queryBuilder()
                .where(ExpenseAssistantDao.Properties.Id_server.eq(String.valueOf(push.getStringExtra("expense_id")))).limit(1).unique();
        TripItems item = session.getTripItemsDao().queryBuilder().whereOr(
                TripItemsDao.Properties.Mobile_id.eq(String.valueOf(push.getStringExtra("tripItemUuid"))),
                TripItemsDao.Properties.Id_server.eq(String.valueOf(push.getStringExtra("notif_tripItemId")))).limit(1).unique();
        // Fixed priority: referral flag first, then dataURL, then the expense report, then the
        // trip item; at most one target opens.
        if (push.getBooleanExtra("appReferral", false)) {
            startActivity(new Intent(this, DialogAppReferral.class).putExtra(DialogAppReferral.EXTRA_LINK_URL, push.getStringExtra("linkUrl")));
        } else if (dataUrl != null) {
            AppUtils.openUrlFromPushNotification(this, dataUrl);
        } else if (report != null) {
            startActivity(new Intent(this, PageExpenseAssistantItemList.class).putExtra("expenseId", report.getId())
                    .putExtra("expenseIdServer", report.getId_server()).putExtra("expenseTripTitle", report.getTitle())
                    .putExtra("expenseStatus", report.getStatus()).putExtra("ref_number", report.getRef_number())
                    .putExtra("userType", getUserCategory()));
        } else if (item != null && indexOf(item.getTrip_id_server()) >= 0) {
            // Flight items mark their flight alert before opening and pass flagFromFlight.
            // notifOverview defaults to true when the push leaves it out.
            boolean flight = item.getTripItemType().equals(ItemType.FLIGHT.toString());
            if (flight) FlightAlertHelper.markFlightAlert(item.getId_server());
            startActivity(new Intent(this, PageTripItemsDetail.class)
                    .putParcelableArrayListExtra("listmodel", TripHelper.getTripItenList(item.getTrip_id_server()))
                    .putExtra("tripTitle", trips.get(indexOf(item.getTrip_id_server())).getTrip_title())
                    .putExtra("tripIdServer", item.getTrip_id_server()).putExtra("position", 0)
                    .putExtra("notifTripItemId", item.getId_server()).putExtra("isFromNotification", true)
                    .putExtra("notifOverview", push.getBooleanExtra("notif_overview", true)).putExtra("flagFromFlight", flight));
        }
    }

    /**
     * The first active or upcoming trip, else the last past trip, the same rule the trip pages use
     * to tell which of them is the current one.
     */
    static int activeTripIndex(List<TripsData> trips) {
        // lastPast starts at 0, so a list with no active, upcoming or past status yields 0.
        // Example: statuses PAST, PAST, FUTURE give 2; PAST, PAST give 1. Any other status leaves
        // lastPast unchanged.
        int lastPast = 0;
        for (int i = 0; i < trips.size(); i++) {
            TripStatus status = TripStatus.getTripStatus(trips.get(i).getTrip_start_date_new().getTime(), trips.get(i).getTrip_end_date_new().getTime());
            if (status.equals(TripStatus.ACTIVE) || status.equals(TripStatus.FUTURE)) {
                return i;
            } else if (status.equals(TripStatus.PAST)) {
                lastPast = i;
            }
        }
        return lastPast;
    }

    /**
     * An unknown or null server id leaves the current page as it is.
     */
    private void showTrip(String tripIdServer) {
        int index = indexOf(tripIdServer);
        if (index >= 0) {
            showPage(index);
        }
    }

    /**
     * Precondition: index must be within trips. The name and background are set here, not left to
     * the page callback, so they are also applied when the position does not change.
     */
    private void showPage(int index) {
        vp.setCurrentItem(index, false);
        AppPrefs.setTripName(trips.get(index).getTrip_title());
        loadBackground(trips.get(index));
    }

    /**
     * Linear scan that returns the first match. A null id never matches, so trips whose server id
     * is null cannot be found.
     */
    private int indexOf(String tripIdServer) {
        for (int i = 0; i < trips.size(); i++) {
            if (tripIdServer != null && tripIdServer.equals(trips.get(i).getId_server())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null before the views exist, when there are no trips, or when the pager position is beyond
     * the list.
     */
    private TripsData currentTrip() {
        if (vp == null || trips.isEmpty() || vp.getCurrentItem() >= trips.size()) {
            return null;
        }
        return trips.get(vp.getCurrentItem());
    }

    private TripDetailFragment currentPage() {
        if (pagerAdapter == null) {
            return null;
        }
        // FragmentStateAdapter tags its pages "f" + item id, and the item id is the position.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f" + vp.getCurrentItem());
        // Null when the page at the current position has not been created or is not a
        // TripDetailFragment.
        return page instanceof TripDetailFragment ? (TripDetailFragment) page : null;
    }

    /**
     * The trip's own background set on this device, else the trip's image.
     */
    private void loadBackground(TripsData trip) {
        // A background chosen on this device is stored by the trip's server id and wins over the
        // trip's own image URL. A blank result clears the view, a local path is loaded as a file,
        // and anything else is loaded as a URL.
        LocalBackgroundImage local = DbService.getSessionInstance().getLocalBackgroundImageDao().queryBuilder()
                .where(LocalBackgroundImageDao.Properties.Id_server.eq(trip.getId_server())).limit(1).unique();
        String background = local != null && !FileUtils.isBlank(local.getLocal_img()) ? local.getLocal_img() : trip.getImg_url();
        if (FileUtils.isBlank(background)) {
            ivBg.setImageDrawable(null);
        } else if (FileUtils.isLocalPath(background)) {
            Picasso.get().load(new File(background)).fit().centerCrop().into(ivBg);
        } else {
            Picasso.get().load(background).fit().centerCrop().into(ivBg);
        }
    }

    /**
     * Deals are hidden while the first "non_deal" or "non_deal_mobileapp" credit is active; the
     * trip pages then offer sharing in their place.
     */
    private boolean isDealsHidden() {
        // Each category is queried separately, and only the first credit found in each one is
        // checked for being active.
        List<Credit> nonDeal = DbService.getSessionInstance().getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("non_deal")).list();
        List<Credit> nonDealMobileApp = DbService.getSessionInstance().getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("non_deal_mobileapp")).list();
        return (nonDeal.size() != 0 && nonDeal.get(0).getActive()) || (nonDealMobileApp.size() != 0 && nonDealMobileApp.get(0).getActive());
    }

    /**
     * Asks the server whether to show the first pending tier upgrade; the callback then shows the
     * tier dialog. Each upgrade is asked about once.
     */
    private void showTravelStatPopup() {
        // Offline, or with nothing queued, the queue is left untouched, so the entry is tried on a
        // later resume.
        List<TravelStatYearly> popups = AppPrefs.getTravelStatsPopup();
        if (popups.isEmpty() || !AppUtils.isNetworkAvailable(this)) {
            return;
        }
        // The first entry is removed and saved before the request is sent, so a failed request
        // does not bring it back. Example: three entries queued leave two stored after this call.
        TravelStatYearly yearly = popups.remove(0);
        AppPrefs.setTravelStatsPopup(popups);
        NetworkManagerRx.getInstance().postTravelStatPopup(new GTravelStatPopupBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TravelStatPopupCallback(this, this, app, null, yearly));
    }

    /**
     * The verification banner, shown to members who have not verified their address and to guests
     * past their trial, until hidden.
     */
    private void updateNotifBanner() {
        // Guests still in their trial get no banner. Guests past it get the guest text and then go
        // through the same unverified check as members.
        if (AppPrefs.getIsGuest()) {
            if (!GuestHelper.isTrialOver()) {
                return;
            }
            txtNotifVerification.setText(R.string.guest_user_banner);
        }
        if (!AppPrefs.getIsVerifiedAccount() && !isBannerDismissed) {
            // The footer is made invisible rather than gone while the banner shows; hiding the
            // banner makes it visible again.
            lyFooter.setVisibility(View.INVISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            lyNotif.startAnimation(animation);
            lyNotif.setVisibility(View.VISIBLE);
            lyNotif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests are sent to sign up; members log the click and get a verification
                    // email sent.
                    if (AppPrefs.getIsGuest()) {
                        btnMenuSignUpClicked();
                    } else {
                        analyticsHelper = AnalyticsLogger.create(PageHomeTripPie.this);
                        analyticsHelper.logClickVerificationBanner();
                        GuestHelper.sendVerificationEmail(NetworkManagerRx.getInstance(), PageHomeTripPie.this, app);
                    }
                }
            });
            btnHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the slide-down animation and visibility change here; the flag stops
                    // this instance from showing the banner again.
                    isBannerDismissed = true;
                    lyFooter.setVisibility(View.VISIBLE);
                    lyNotif.startAnimation(AnimationUtils.loadAnimation(PageHomeTripPie.this, R.anim.bottom_down));
                    lyNotif.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void swipedUp(int position) {
        applyPageMode(position);
    }

    @Override
    public void swipedDown(int position) {
        applyPageMode(position);
    }

    /**
     * Every trip page already created shows the mode the user swiped the current one to.
     */
    private void applyPageMode(int mode) {
        // The current page is skipped, and so are pages without a view; pages created later do not
        // receive the mode here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TripDetailFragment && fragment != currentPage() && fragment.getView() != null) {
                ((TripDetailFragment) fragment).setPageMode(mode);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Hides the placeholder that loadTrips shows.
        loadingPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back on the home page asks before leaving the app.
        new LoadingDialog(PageHomeTripPie.this, 3)
                .setTitleText(getString(R.string.confirmation))
                .setContentText(getString(R.string.close_app))
                .setConfirmText(getString(R.string.yes))
                .setCancelText(getString(R.string.no))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissWithAnimation();
                        // finishAffinity closes every activity in the task, not just this one;
                        // cancelling only dismisses the dialog.
                        finishAffinity();
                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    public void toolBarMenuPress() {
        // Opens or closes the side menu.
        slidingMenu.toggle(true);
    }

    public void backPress() {
        // The toolbar back button goes through the same close-app confirmation.
        onBackPressed();
    }

    public void share() {
        TripsData trip = currentTrip();
        if (trip == null) {
            return;
        }
        analyticsHelper = AnalyticsLogger.create(this);
        analyticsHelper.logClickShareTripsHome();
        // Cleared while the share dialog is open so that a resume during sharing does not rebuild
        // the pages; dismissing the dialog sets it back to true.
        setShouldRefresh(false);
        new DialogShareNew("type_trip", trip.getTrip_title(), "", trip.getId_server(), new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                setShouldRefresh(true);
            }
        }).show(getSupportFragmentManager(), "dialog_share");
    }

    public void btnAddTrip() {
        analyticsHelper = AnalyticsLogger.create(this);
        // The add-trip tap is logged even when the device is offline.
        analyticsHelper.logAddNewTrip();
        // Trip setup needs a connection. Offline taps get an alert and do not open it.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), PageTripSetup.class));
        } else {
            showOfflineDialog(PageHomeTripPie.this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    public void changeBackground() {
        analyticsHelper = AnalyticsLogger.create(this);
        analyticsHelper.logClickChangeBgHome();
        // 0 means the storage permission is there; otherwise the permission dialog is showing.
        if (PermissionHelper.checkLegacyStoragePermission(this) == 0 && currentTrip() != null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pick, PICK_BACKGROUND_REQUEST);
        }
    }

    public void refressPress() {
        // Starts the base page's foreground sync.
        triggerSyncForeground(this);
    }

    public void homeLogoPress() {
        analyticsHelper = AnalyticsLogger.create(this);
        analyticsHelper.logClickHomeButton();
        // Jumps back to the active or next trip using the same rule that chooses the first page.
        if (!trips.isEmpty()) {
            showPage(activeTripIndex(trips));
        }
    }

    /**
     * One TripDetailFragment per trip; each page gets the whole list as JSON and its position in
     * it.
     */
    static class TripPagerAdapter extends FragmentStateAdapter {
        private final PageHomeTripPie host;
        private final List<TripsData> trips;
        private final String tripsJson;
        private final boolean hideDeals;

        TripPagerAdapter(PageHomeTripPie host, List<TripsData> trips, String tripsJson, boolean hideDeals) {
            // The adapter's fragments are owned by the host activity's fragment manager, which
            // currentPage and applyPageMode search.
            super((FragmentActivity) host);
            this.host = host;
            this.trips = trips;
            this.tripsJson = tripsJson;
            this.hideDeals = hideDeals;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            TripsData trip = trips.get(position);
            // Each page receives both trip ids, its position, the trip count and the whole list as
            // JSON, plus the deal flag of the load that built this adapter.
            TripDetailFragment page = TripDetailFragment.newInstance(host, trip.getId(), trip.getTrip_title(), trip.getId_server(),
                    position, trips.size(), tripsJson, host.app, hideDeals);
            // Every page reports its swipes back to the host, which passes the mode on to the
            // other pages.
            page.setSwipeListener(host);
            return page;
        }

        @Override
        public int getItemCount() {
            // Counts the list captured at construction, which is the same list the host held at
            // that load.
            return trips.size();
        }
    }
}
