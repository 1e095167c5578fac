/*
 * Shows the primary profile's trips from the local database in three lists (pinned, upcoming and
 * past), each with its own adapter and ListView; selectTab shows one list at a time. loadTrips
 * rebuilds all three lists in place whenever the data may have changed: on resume, on every change
 * to the search text, on a sync broadcast, and after a server delete or pin succeeds. Both
 * loadTrips and selectTab finish with updateEmptyState, so the empty views always match the list
 * that is shown. Row actions come back through the ListAction callbacks. Delete and pin change the
 * local row only after the server's response arrives. The static autoSelectTab flag lets another
 * screen make the next resume keep the current tab.
 */
package com.selvilio.app.activity.home;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageCombine;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.activity.tripsetup.PageTripSetup;
import com.selvilio.app.adapter.ListAdapterHomeTripList;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripHomeList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.PinnedResponse;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DateUtil;
import app.sync.DomainTextReplacer;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.TripStatus;

import dialogs.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Trips page: the primary profile's trips in three tabs (pinned, upcoming, past), searchable by
 * title. A row opens the trip; its swipe actions combine, delete, share and pin it.
 */
public class PageHomeTripList extends BaseHomeActivity implements ListAdapterHomeTripList.ListAction {
    /**
     * These values index the three lists; selectTab, updateEmptyState and the tab buttons all
     * compare against them.
     */
    private static final int TAB_PINNED = 0;
    private static final int TAB_UPCOMING = 1;
    private static final int TAB_PAST = 2;

    /**
     * While false, the next resume keeps the tab the user was on instead of choosing one by the
     * trips there are. Set back to true on every resume.
     */
    private static boolean autoSelectTab = true;

    ImageView btnMenu;
    ImageView btnHome;
    ListView layPinnedTrip;
    ListView layUpcomingTrip;
    ListView layPastTrip;
    RelativeLayout layEmptyList;
    LinearLayout lyFooter;
    LinearLayout lyNotif;
    ImageView btnHide;
    ImageView btnBack;
    TextView txtEmailCopy;
    TextView homeList_textPinnedTrip;
    ImageView homeList_imagePinnedTrip;
    TextView homeList_textUpcomingTrip;
    ImageView homeList_imageUpcomingTrip;
    TextView homeList_textPastTrip;
    ImageView homeList_imagePastTrip;
    LinearLayout btnUpcomingTrip;
    LinearLayout btnPastTrip;
    FloatingActionButton fabBtnAdd;
    TextView txtNotifVerification;
    ImageButton btnCloseSearch;
    TextView btnCancel;
    SearchView searchView;
    TextView txtEmpty;
    LinearLayout lySearchContainer;

    /**
     * These lists are final. loadTrips clears and refills them in place rather than replacing
     * them, then calls notifyDataSetChanged on each adapter.
     */
    private final List<TripHomeList> pinnedTrips = new ArrayList<>();
    private final List<TripHomeList> upcomingTrips = new ArrayList<>();
    private final List<TripHomeList> pastTrips = new ArrayList<>();
    private ListAdapterHomeTripList pinnedAdapter;
    private ListAdapterHomeTripList upcomingAdapter;
    private ListAdapterHomeTripList pastAdapter;
    /**
     * Starts on upcoming, but onResume always sets it before the page is first shown.
     */
    private int selectedTab = TAB_UPCOMING;
    /**
     * An empty string means no filter. The query listener sets it, and setBtnCancel clears it.
     */
    private String searchText = "";
    /**
     * A new logger is created on each share tap.
     */
    private AnalyticsLogger analyticsHelper;

    /**
     * The flag is static, so it applies to the next onResume of any instance of this page, and
     * onResume then sets it back.
     */
    public static void disableAutoSelectTab() {
        autoSelectTab = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_hometrip_list;
    }

    @Override
    protected void initData() {
        btnMenu.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        DomainTextReplacer.replaceDomainInView(txtEmailCopy);

        pinnedAdapter = createAdapter(layPinnedTrip, pinnedTrips);
        upcomingAdapter = createAdapter(layUpcomingTrip, upcomingTrips);
        pastAdapter = createAdapter(layPastTrip, pastTrips);

        // Coming from the get-started list's share step, the share icons shake to show where
        // sharing is.
        if (getIntent().getBooleanExtra("isFromGetStarted", false)) {
            pinnedAdapter.turnOnShakeShareIcon();
            upcomingAdapter.turnOnShakeShareIcon();
            pastAdapter.turnOnShakeShareIcon();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke queries the database again and rebuilds all three lists.
                searchText = newText;
                loadTrips();
                return true;
            }
        });
        btnCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setQuery("", false);
            }
        });
    }

    /**
     * Each adapter sends its row actions back to this activity through the ListAction callbacks.
     */
    private ListAdapterHomeTripList createAdapter(ListView listView, List<TripHomeList> trips) {
        ListAdapterHomeTripList adapter = new ListAdapterHomeTripList(this, trips);
        adapter.setOnListActionClicked(this);
        listView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lists are loaded before the tab is chosen, because the automatic choice depends on
        // their sizes.
        loadTrips();
        if (autoSelectTab) {
            // The order is upcoming if it has trips, else pinned if it has trips, else past if it
            // has trips, else upcoming. For example, 0 upcoming, 0 pinned and 3 past trips select
            // the past tab.
            selectTab(!upcomingTrips.isEmpty() ? TAB_UPCOMING : !pinnedTrips.isEmpty() ? TAB_PINNED : pastTrips.isEmpty() ? TAB_UPCOMING : TAB_PAST);
        } else {
            selectTab(selectedTab);
        }
        // Reset here so that disableAutoSelectTab affects only one resume.
        autoSelectTab = true;
    }

    /** A sync that ends while the page is shown (its toolbar's refresh, say) reloads the lists. */
    private final BroadcastReceiver syncStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshSideMenu();
            loadTrips();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered in onStart and removed in onStop, so broadcasts sent while
        // the page is stopped are missed; the loadTrips in onResume covers the return.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncStatusReceiver, new IntentFilter("com.selvilio.app.dialogsync.STATUS"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncStatusReceiver);
    }

    /**
     * Sorts the primary profile's trips matching the search into the three lists: pinned trips
     * first, the others by whether they have ended.
     */
    void loadTrips() {
        pinnedTrips.clear();
        upcomingTrips.clear();
        pastTrips.clear();
        // Sorted by start date ascending, so upcoming and pinned trips keep the earliest start
        // first.
        List<TripsData> trips = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                .orderCustom(TripsDataDao.Properties.Trip_start_date, "ASC").list();
        for (TripsData tripData : trips) {
            // While a search is active, trips with no title are skipped. Matching is a
            // case-insensitive substring test, so "par" matches "Paris Trip".
            if (!searchText.isEmpty() && (tripData.getTrip_title() == null
                    || !tripData.getTrip_title().toLowerCase().contains(searchText.toLowerCase()))) {
                continue;
            }
            TripHomeList trip = toTripHomeList(tripData);
            // Pinned status wins over the dates, so a pinned trip that has ended appears only in
            // the pinned tab.
            if (trip.isPinned()) {
                pinnedTrips.add(trip);
            } else if (trip.getTripStatus().equals(TripStatus.PAST)) {
                // Latest past trip first.
                pastTrips.add(0, trip);
            } else {
                // Any status other than PAST lands here.
                upcomingTrips.add(trip);
            }
        }
        pinnedAdapter.notifyDataSetChanged();
        upcomingAdapter.notifyDataSetChanged();
        pastAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Both date fields must be non-null, because getTime is called on each. The dates text is the
     * two short-formatted dates joined by " - ". A null is_pinned counts as not pinned.
     */
    static TripHomeList toTripHomeList(TripsData tripData) {
        long start = tripData.getTrip_start_date_new().getTime();
        long end = tripData.getTrip_end_date_new().getTime();
        String dates = DateUtil.format(DateUtil.createShortDateFormat(), start) + " - "
                + DateUtil.format(DateUtil.createShortDateFormat(), end);
        return new TripHomeList(tripData.getId(), tripData.getTrip_title(), dates, tripData.getImg_url(), "",
                TripStatus.getTripStatus(start, end), tripData.getId_server(), end + start, start, end, false, "",
                tripData.getIs_pinned() != null && tripData.getIs_pinned());
    }

    /**
     * Exactly one ListView is visible after this call, and only its header is tinted as selected.
     */
    private void selectTab(int tab) {
        selectedTab = tab;
        layPinnedTrip.setVisibility(tab == TAB_PINNED ? View.VISIBLE : View.GONE);
        layUpcomingTrip.setVisibility(tab == TAB_UPCOMING ? View.VISIBLE : View.GONE);
        layPastTrip.setVisibility(tab == TAB_PAST ? View.VISIBLE : View.GONE);
        tintTab(homeList_textPinnedTrip, homeList_imagePinnedTrip, tab == TAB_PINNED);
        tintTab(homeList_textUpcomingTrip, homeList_imageUpcomingTrip, tab == TAB_UPCOMING);
        tintTab(homeList_textPastTrip, homeList_imagePastTrip, tab == TAB_PAST);
        updateEmptyState();
    }

    private void tintTab(TextView text, ImageView image, boolean selected) {
        int color = ContextCompat.getColor(this, selected ? R.color.tb_lightRed : R.color.gray_traffic);
        text.setTextColor(color);
        image.setColorFilter(color);
    }

    /**
     * With a search under way an empty tab says no trip matched; otherwise the empty-list view
     * shows.
     */
    private void updateEmptyState() {
        // Any tab value other than pinned or past maps to the upcoming list.
        List<TripHomeList> shown = selectedTab == TAB_PINNED ? pinnedTrips : selectedTab == TAB_PAST ? pastTrips : upcomingTrips;
        boolean searching = !searchText.isEmpty();
        // For example, an empty list during a search shows txtEmpty only, and an empty list with
        // no search shows layEmptyList only. A non-empty list hides both.
        layEmptyList.setVisibility(shown.isEmpty() && !searching ? View.VISIBLE : View.GONE);
        txtEmpty.setVisibility(shown.isEmpty() && searching ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches on the server id alone and returns the first row found, or null.
     */
    private TripsData findTrip(TripHomeList trip) {
        return DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(trip.getTripIdServer())).limit(1).unique();
    }

    @Override
    public void tripDetailClicked(TripHomeList trip, int location) {
        LocalBackgroundImage background = DbService.getSessionInstance().getLocalBackgroundImageDao().queryBuilder()
                .where(LocalBackgroundImageDao.Properties.Id_server.eq(trip.getTripIdServer())).limit(1).unique();
        Intent listItem = new Intent(getApplicationContext(), PageTripItemList.class);
        listItem.putExtra("tripId", trip.getTripId());
        listItem.putExtra("tripTitle", trip.getTripTitle());
        listItem.putExtra("tripImg", trip.getTripImage());
        // This is true only when a background row exists for the trip's server id and its local
        // image path is not blank.
        listItem.putExtra("isLocalBackgroundImage", background != null && !FileUtils.isBlank(background.getLocal_img()));
        listItem.putExtra("isFromTripList", true);
        startActivity(listItem);
        markActivityTransition();
    }

    @Override
    public void tripCombine(TripHomeList trip, int location) {
        // Combining requires a connection; offline taps get an alert and the page does not open.
        if (AppUtils.isNetworkAvailable(this)) {
            Intent combine = new Intent(getApplicationContext(), PageCombine.class);
            combine.putExtra("tripSrvId", trip.getTripIdServer());
            startActivity(combine);
        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    @Override
    public void tripDelete(final TripHomeList trip, int location) {
        // The network check comes before the confirmation, so an offline user is never asked to
        // confirm.
        if (!AppUtils.isNetworkAvailable(this)) {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_trip));
            return;
        }
        // Cancel only closes the dialog. Confirm closes it and then starts the server delete.
        new LoadingDialog(this, 3)
                .setTitleText(getString(R.string.confirmation))
                .setContentText(getString(R.string.delete_data))
                .setConfirmText(getString(R.string.yes))
                .setCancelText(getString(R.string.no))
                .showCancelButton(true)
                .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissWithAnimation();
                        deleteTrip(trip);
                    }
                })
                .show();
    }

    /**
     * Deletes the trip on the server; the local row and background go once the server agrees.
     */
    private void deleteTrip(final TripHomeList trip) {
        final LoadingDialog progressDialog = new LoadingDialog(this, 5);
        progressDialog.setMessage(getString(R.string.delete_data));
        progressDialog.show();
        // The request runs on the io scheduler and reports back on the main thread, so onData can
        // touch the database and the lists directly.
        NetworkManagerRx.getInstance().deleteSetupTrip(AppPrefs.getPrimaryProfile().getIdServer(), trip.getTripIdServer(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorDialogCallback<BaseResponse>(this, app, progressDialog) {
                    @Override
                    protected void onStartRequest() {
                        dismissDialogSafely(PageHomeTripList.this, progressDialog);
                    }

                    @Override
                    protected void onDismissed() {
                    }

                    @Override
                    protected void onData(BaseResponse response) {
                        // The row is looked up again at response time and may already be gone,
                        // hence the null check. Its background image row is removed separately.
                        TripsData tripsData = findTrip(trip);
                        if (tripsData != null) {
                            DbService.getSessionInstance().getTripsDataDao().delete(tripsData);
                        }
                        LocalBackgroundImage image = DbService.getSessionInstance().getLocalBackgroundImageDao().queryBuilder()
                                .where(LocalBackgroundImageDao.Properties.Id_server.eq(trip.getTripIdServer())).limit(1).unique();
                        if (image != null) {
                            DbService.getSessionInstance().getLocalBackgroundImageDao().delete(image);
                        }
                        // Sets PageHomeTripPie's refresh flag as well as reloading this page.
                        PageHomeTripPie.setShouldRefresh(true);
                        loadTrips();
                    }
                });
    }

    @Override
    public void tripShare(TripHomeList trip, int location) {
        // The first share tap stops the share-icon shake on all three adapters, including the one
        // started by isFromGetStarted.
        analyticsHelper = AnalyticsLogger.create(this);
        analyticsHelper.logClickShareTripsHome();
        pinnedAdapter.turnOffShakeShareIcon();
        upcomingAdapter.turnOffShakeShareIcon();
        pastAdapter.turnOffShakeShareIcon();
        new DialogShareNew("type_trip", trip.getTripTitle(), "", trip.getTripIdServer(), new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
            }
        }).show(getSupportFragmentManager(), "dialog_share");
    }

    @Override
    public void tripPin(final TripHomeList trip, int location) {
        // Sends 0 to unpin a pinned trip and 1 to pin any other trip. No progress dialog is
        // passed, so the request runs without one.
        NetworkManagerRx.getInstance().getSetPinnedTrip(AppPrefs.getPrimaryProfile().getIdServer(), trip.getTripIdServer(), trip.isPinned() ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorDialogCallback<PinnedResponse>(this, app, null) {
                    @Override
                    protected void onStartRequest() {
                    }

                    @Override
                    protected void onDismissed() {
                    }

                    @Override
                    protected void onData(PinnedResponse response) {
                        // The local flag comes from the server's response, not from the requested
                        // value.
                        TripsData tripsData = findTrip(trip);
                        if (tripsData != null) {
                            tripsData.setIs_pinned(response.data.pinned);
                            DbService.getSessionInstance().getTripsDataDao().update(tripsData);
                            // The lists are reloaded only when the local row was found and
                            // updated.
                            loadTrips();
                        }
                    }
                });
    }

    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    public void homeLogoPress() {
        // CLEAR_TOP together with finish leaves the pie home page on top without this page behind
        // it.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    public void backPress() {
        onBackPressed();
    }

    public void emailClicked() {
        // Copies txtEmailCopy's text, which initViews has already passed through
        // DomainTextReplacer. The clip label is also the text of the toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String label = DomainTextReplacer.replaceDomain(getString(R.string.copied_trip_email));
        clipboard.setPrimaryClip(ClipData.newPlainText(label, txtEmailCopy.getText()));
        Toast.makeText(this, label, Toast.LENGTH_SHORT).show();
    }

    public void pinnedClicked() {
        selectTab(TAB_PINNED);
    }

    public void flightClicked() {
        selectTab(TAB_UPCOMING);
    }

    public void expListClicked() {
        selectTab(TAB_PAST);
    }

    public void btnAddTripCLicked() {
        // Trip setup needs a connection. Offline taps get an alert and do not open it.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), PageTripSetup.class));
        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    /**
     * Ends the search: the query is cleared and every trip shows again.
     */
    public void setBtnCancel() {
        // Unlike the close-search button, this also clears searchText, removes focus and reloads
        // directly.
        searchView.setQuery("", false);
        searchText = "";
        searchView.clearFocus();
        loadTrips();
    }

    public void refressPress() {
        // Nothing is reloaded here; the lists reload when the sync status broadcast reaches
        // syncStatusReceiver.
        triggerSyncForeground(this);
    }
}
