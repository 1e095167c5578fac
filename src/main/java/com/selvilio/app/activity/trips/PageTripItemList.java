package com.selvilio.app.activity.trips;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListRecyclerAdapterTripItem;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachment;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachmentDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.fab.SpeedDialView;
import com.selvilio.app.model.SyncCalendarTtripItem;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.CustomLinearLayoutManager;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.ErrorDialogCallback;
import app.sync.ProfileDefaults;
import app.sync.SyncManager;
import app.sync.TripStatus;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import rx.RxSchedulers;

import dialogs.LoadingDialog;

import mainthread.MainThreadScheduler;

import butterknife.BindView;

/**
 * Screen listing the items of one trip. It also deletes the trip, either at once on the server or
 * locally with the server call queued for later.
 */
public class PageTripItemList extends BaseHomeActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tripItenList_recyView)
    RecyclerView listView;
    @BindView(R.id.shareButton)
    TextView btnShare;
    @BindView(R.id.tripItenList_emptyView)
    TextView lblEmpytList;
    @BindView(R.id.btn_add_trip_item)
    FloatingActionButton btnAddTripItem;
    @BindView(R.id.fab)
    com.selvilio.app.fab.SpeedDialView fab;
    @BindView(R.id.customMiniFab)
    ImageView customMiniFab;
    @BindView(R.id.tripItenList_bg)
    ImageView imgBg;
    @BindView(R.id.tripItenList_bg_flag)
    ImageView imgBgFlag;
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.lyShare_emptyList)
    LinearLayout lyShareEmptyList;
    @BindView(R.id.msig_banner_trip_item_list)
    FrameLayout msigBanner;
    @BindView(R.id.icon_umbrella)
    ImageView msigIcon;
    @BindView(R.id.msig_title)
    TextView msigTitle;
    @BindView(R.id.msig_subtitle)
    TextView msigSubTitle;

    CustomLinearLayoutManager layoutManager;
    private ListRecyclerAdapterTripItem adapter;

    private DaoSession daoSession29 = DbService.getSessionInstance();
    private boolean isEditing;
    private String tripId;
    private String tripTitle = "";
    private GoogleApiClient googleApiClient;

    private String backgroundPath = "";
    private boolean isTripSaved = false;

    private boolean isFromTripSetup = false;
    private ArrayList<TripItenList> tripItems;
    private String targetTitle = "";
    private int targetStartTime;
    private int totalItems;
    private String tripLocation;
    private boolean hasHotel = false;
    private boolean hasFlight = false;
    private boolean isFromNotification = false;

    private LoadingDialog progressDialog;
    private LoadingDialog alertDialog;
    private AnalyticsLogger analytics;
    String shareTripId;

    private boolean isFromCalendar = false;
    private String selectedItemId = "";
    private long tripDbId;
    private TravelDocs travelDocs = null;

    private boolean bannerShown = false;

    /**
     * Size 0 with UNSPECIFIED mode lets a view measure itself at the size it wants.
     */
    private static final int unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    boolean isSyncEnabled = false;

    private List<SyncCalendarTtripItem> calendarSyncItems = new ArrayList<>();

    boolean isReloading = false;
    boolean isDataChanged = false;

    public NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Filled by makeAllItemsEditable with the server id of every item; cleared first, so
     * duplicates only come from duplicate ids in tripItems.
     */
    private ArrayList<String> hiddenItemServerIds = new ArrayList<>();

    final Handler handler = new Handler();

    private String bannerUrl = "";
    MsigBanner fixedBottomBanner = null;
    MsigBanner currentBanner = null;

    String dateFormat = ProfileDefaults.getDateFormat();
    String timeFormat = ProfileDefaults.getTimeFormat();
    String shortDateFormat = ProfileDefaults.getShortDateFormat();
    String shortTimeFormat = ProfileDefaults.getShortTimeFormat();

    /**
     * tripItems must be non-null. Every item becomes editable and checked, and its server id is
     * recorded.
     */
    private void makeAllItemsEditable() {
        hiddenItemServerIds.clear();
        for (int i = 0; i < tripItems.size(); i++) {
            hiddenItemServerIds.add(tripItems.get(i).getItenServerId());
            tripItems.get(i).setEditable(true);
            tripItems.get(i).setIsChecked(true);
        }

        // The item flags change even when no adapter exists yet; only the view refresh is skipped.
        if (adapter != null) {
            // Pooled view holders are discarded, so rows are created afresh for the new state
            // instead of being taken from the pool.
            listView.getRecycledViewPool().clear();
            adapter.refreshHiddenPositions(); //refresh the hidden positions
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the items following the given one; where items with another id start
     * inside its time range, the item is split so that the items do not overlap.
     *
     * @param i    index of the item in the list
     * @param lst  tripItems
     * @param item trip item to check
     */
    private void splitOverlappingItems(int i, List<TripItenList> lst, TripItenList item) {

        Log.e("CHECKOVP idx", i + " of " + lst.size());

        Long endDate;
        Long utcDateTimeEnd;
        String curr_input;

        // Index of the item directly after i; only that item trims item i.
        int itlen = i + 1;
        TripItenList newChildItem = null;

        TripStatus dayStatus;

        // Both ends are read once, before the loop. lst.get(i) is the same item and its end is
        // overwritten below, but the split-off piece must still end at the original end.
        endDate = item.getEndDate();

        utcDateTimeEnd = item.getUtcDateTimeEnd();

        for (int j = i + 1; j < lst.size(); j++) {
            Log.e("CHECKOVP i", "" + j);
            Log.e("CHECKOVP", "i sd:" + lst.get(j).getStartDate() + " itemchk sd:" + item.getStartDate());
            // Only items with another server id whose start lies strictly between this item's
            // start and original end count. Pieces of the same item never match, so an inserted
            // piece stops the scan.
            if (!lst.get(j).getItenServerId().equals(item.getItenServerId()) && lst.get(j).getStartDate() > item.getStartDate() && lst.get(j).getStartDate() < endDate) {
                Log.e("CHECKOVP enter", "" + j);
                Integer indx = j;
                // Item i is cut at the start of its direct follower. Example: item 10:00–18:00 and
                // next item starting 12:00 gives 10:00–12:00.
                if (indx == itlen) {
                    curr_input = getFormattedDateRange(item.getItenType(), item.getStartDate(), lst.get(j).getStartDate());
                    dayStatus = TripStatus.getTripStatusUtc(item.getUtcDateTime(), lst.get(j).getUtcDateTime());

                    lst.get(i).setItenDate(curr_input);
                    lst.get(i).setEndDate(lst.get(j).getStartDate());
                    lst.get(i).setTripStatus(dayStatus);

                    Log.e("CHECKOVP listsize", "" + lst.size());
                }

                // The split-off piece runs from the overlapping item's end to the original end.
                // Example continued: next item ends 14:00, so the piece is 14:00–18:00. Each
                // overlapping item replaces the pending piece, so only the one from the last
                // overlap in the run is inserted.
                curr_input = getFormattedDateRange(item.getItenType(), lst.get(j).getEndDate(), endDate);

                dayStatus = TripStatus.getTripStatusUtc(lst.get(j).getUtcDateTimeEnd(), utcDateTimeEnd);

                newChildItem = new TripItenList(item.getItenMobileId(), item.getItenServerId(), item.getItenTitle(),
                        curr_input, item.getItenType(), dayStatus, item.isCanSync(), item.isEditable(),
                        item.isMissingHotel(), lst.get(j).getEndDate(), endDate, item.getImmigrationNeeded(),
                        item.getAirportDeparture(), item.getAirportArrival(), item.getImmigrationItem(),
                        item.getIsChecked(), item.isMissingMap(), lst.get(j).getUtcDateTimeEnd(), utcDateTimeEnd);

                // Add duplicate if last i, if not, it will be added later in else part
                if (j == (lst.size() - 1)) {
                    Log.e("CHECKOVP added on last", "" + j);
                    // The list grows, so the next pass reaches this piece. It has the same server
                    // id and newChildItem is now null, so the else branch breaks without adding
                    // again.
                    lst.add((j + 1), newChildItem);
                    newChildItem = null;
                }
            } else {
                if (newChildItem != null) {
                    // add duplicate
                    Log.e("CHECKOVP added else", "" + j);
                    lst.add(j, newChildItem);
                }
                break;
            }
        }
    }


    /**
     * Deletes the trip on the server, sending withAllData as 1 or 0. Local rows are removed only
     * in onData. Without a local row for tripDbId, only a failure dialog is shown.
     */
    private void deleteTripRemote(boolean withAllData) {
        TripsData tripsData = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id.eq(tripDbId))
                .limit(1).unique();
        if (tripsData != null) {
            progressDialog = new LoadingDialog(this, 5);
            progressDialog.setMessage(getString(R.string.delete_data));
            progressDialog.show();

            networkService.deleteSetupTrip(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), withAllData ? 1 : 0)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new ErrorDialogCallback<BaseResponse>(PageTripItemList.this, app, progressDialog) {
                        @Override
                        protected void onStartRequest() {
                            BaseHomeActivity.dismissDialogSafely(PageTripItemList.this, progressDialog);

                            SyncManager.startSyncWithDefaults(PageTripItemList.this, PageTripItemList.this.app);
                            PageHomeTripPie.setShouldRefresh(true);
                            PageHomeTripList.disableAutoSelectTab();
                            onBackPressed();
                        }

                        @Override
                        protected void onDismissed() {
                            Log.e("onErrorDialogPressed: ", "true");
                            onBackPressed();
                        }

                        @Override
                        protected void onData(BaseResponse data) {
                            TripsData tripsData1 = daoSession29.getTripsDataDao().queryBuilder()
                                    .where(TripsDataDao.Properties.Id_server.eq(tripsData.getId_server()))
                                    .limit(1).unique();
                            if (tripsData1 != null) {
                                tripsData1.delete();
                                daoSession29.getTripsDataDao().update(tripsData1);

                                LocalBackgroundImage image = daoSession29.getLocalBackgroundImageDao().queryBuilder()
                                        .where(LocalBackgroundImageDao.Properties.Id_server.eq(tripsData.getId_server()))
                                        .limit(1).unique();
                                if (image != null)
                                    daoSession29.getLocalBackgroundImageDao().delete(image);
                            }
                        }
                    });
        } else {
            new LoadingDialog(this, 1).setMessage(getString(R.string.delete_failed)).show();
        }
    }

    /**
     * Offline delete, done synchronously on this thread. The progress dialog is shown and
     * dismissed within the same call.
     */
    private void deleteTripLocal(boolean withAllData) {
        TripsData tripsData = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id.eq(tripDbId))
                .limit(1).unique();
        if (tripsData != null) {
            progressDialog = new LoadingDialog(this, 5);
            progressDialog.setMessage(getString(R.string.delete_data));
            progressDialog.show();

            // Expense data is removed children first: for each assistant, the item rows and
            // attachments of each of its items, then those items, then the assistants.
            if (withAllData) {
                List<ExpenseAssistant> lst = daoSession29.getExpenseAssistantDao().queryBuilder()
                        .where(ExpenseAssistantDao.Properties.Trip_id_server.eq(tripsData.getId_server()))
                        .list();
                if (lst.size() > 0) {
                    for (ExpenseAssistant ea : lst) {
                        List<ExpenseAssistantItems> el = daoSession29.getExpenseAssistantItemsDao().queryBuilder()
                                .where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(ea.getId_server()))
                                .list();
                        if (el.size() > 0) {
                            for (ExpenseAssistantItems ei : el) {
                                List<ExpenseAssistantItem> eil = daoSession29.getExpenseAssistantItemDao().queryBuilder()
                                        .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(ei.getId_server()))
                                        .list();
                                if (eil.size() > 0) {
                                    daoSession29.getExpenseAssistantItemDao().deleteInTx(eil);
                                }

                                List<ExpenseAssistantItemsAttachment> eailist = daoSession29.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                                        .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(ei.getId_server()))
                                        .list();
                                if (eailist.size() > 0) {
                                    daoSession29.getExpenseAssistantItemsAttachmentDao().deleteInTx(eailist);
                                }
                            }
                            daoSession29.getExpenseAssistantItemsDao().deleteInTx(el);
                        }
                    }
                    daoSession29.getExpenseAssistantDao().deleteInTx(lst);
                }
            }

            // Drops pending calls whose id is the trip's server id, or whose params contain it
            // anywhere as a substring. This runs before the new delete call is queued, so that
            // call is not removed too.
            List<OfflineApiCall> offl2 = daoSession29.getOfflineApiCallDao().queryBuilder()
                    .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripsData.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%" + tripsData.getId_server() + "%"))
                    .list();
            if (offl2.size() > 0) {
                daoSession29.getOfflineApiCallDao().deleteInTx(offl2);
            }

            // Trips whose server id contains "offline" get no queued server delete; they are only
            // removed locally.
            if (!tripsData.getId_server().contains("offline")) {
                List<OfflineApiCall> offl3 = new ArrayList<>();
                OfflineApiCall offlineApiCall3d = new OfflineApiCall();
                offlineApiCall3d.setTimestamp(System.currentTimeMillis());
                offlineApiCall3d.setId_server(tripsData.getId_server());
                offlineApiCall3d.setApi_name("deleteSetupTrip");
                // Params are "withAllData|profile server id". The boolean concatenates as "true"
                // or "false", unlike the 1/0 sent by deleteTripRemote.
                offlineApiCall3d.setApi_params(withAllData + "|" + AppPrefs.getPrimaryProfile().getIdServer());
                offl3.add(offlineApiCall3d);

                recordOfflineApiCall("initAndBeginBackgroundExpenseSync", offl3);

                daoSession29.getOfflineApiCallDao().insertInTx(offl3);

            }

            // The trip row and its background image are removed last, after the queue is updated.
            TripsData tripsData2 = daoSession29.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(tripsData.getId_server()))
                    .limit(1).unique();
            if (tripsData2 != null) {
                tripsData2.delete();
                daoSession29.getTripsDataDao().update(tripsData2);

                LocalBackgroundImage image = daoSession29.getLocalBackgroundImageDao().queryBuilder()
                        .where(LocalBackgroundImageDao.Properties.Id_server.eq(tripsData.getId_server()))
                        .limit(1).unique();
                if (image != null)
                    daoSession29.getLocalBackgroundImageDao().delete(image);
            }

            BaseHomeActivity.dismissDialogSafely(PageTripItemList.this, progressDialog);
            PageHomeTripPie.setShouldRefresh(true);
            onBackPressed();
        } else {
            new LoadingDialog(this, 1).setMessage(getString(R.string.delete_failed)).show();
        }
    }

}
