/*
 * Lets the user merge several trips into one, split merged trips apart again, or delete trips, and
 * keeps the local greenDAO database in step with each server call. The combine tab lists trips
 * read from the local TripsData table. The uncombine tab lists combined trips fetched from the
 * server, keeping only those also stored locally. Both lists are sorted newest first and split
 * into current or upcoming trips followed by past ones. Checkbox callbacks from the list adapters
 * fill selection lists, which the combine, uncombine and delete actions read; each action runs its
 * Rx request on the io scheduler, handles the reply on the main thread, updates local rows and
 * reloads the visible tab.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.activity.home.PageHomeTripList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterCombineList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.NotesDetail;
import com.selvilio.app.entity.NotesDetailDao;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripIdToCombine;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripItenerary;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.trip.GTripData;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.trip.TripDataResponse;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.SyncManager;
import app.sync.ItemType;
import app.sync.TripStatus;
import app.sync.TripSyncHelper;

import logging.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

/**
 * Screen with two tabs, combine and uncombine, switched by showCombine and unCombine; combineMode
 * records which one is visible.
 */
public class PageCombine extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbarBtnBack;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarBtnRefresh;
    @BindView(R.id.tbToolbar_lyBtn)
    LinearLayout tbToolbarLyBtn;

    @BindView(R.id.cmb_bg)
    ImageView cmbBg;
    @BindView(R.id.cmb_arrow_combine)
    View cmbArrowCombine;
    @BindView(R.id.cmb_txt_combine)
    TextView cmbTxtCombine;
    @BindView(R.id.cmb_arrow_uncombine)
    View cmbArrowUncombine;
    @BindView(R.id.cmb_txt_uncombine)
    TextView cmbTxtUncombine;
    @BindView(R.id.lay_combine)
    RelativeLayout layCombine;
    @BindView(R.id.cmb_lay_action_comb)
    LinearLayout cmbLayActionComb;
    @BindView(R.id.cmb_list_combine)
    ListView cmbListCombine;
    @BindView(R.id.lay_uncombine)
    RelativeLayout layUncombine;
    @BindView(R.id.cmb_lay_action_uncombine)
    LinearLayout cmbLayActionUncombine;
    @BindView(R.id.cmb_list_uncombine)
    ListView cmbListUncombine;

    /**
     * Compared with the incoming code in onActivityResult, where the parameter of the same name
     * shadows this field, hence this.requestCode there.
     */
    private final int requestCode = 13; // REQUEST CODE USED FOR THIS ACTIVITY
    private ListAdapterCombineList combineAdapter;
    /**
     * Backing list of combineAdapter, built with this list; the code clears and refills it rather
     * than reassigning it, so the adapter keeps seeing the current rows.
     */
    private List<GTripData> allTrips = new ArrayList<>();
    /**
     * Trips whose status is ACTIVE or FUTURE; upcoming trips are grouped here with ongoing ones.
     */
    private List<GTripData> activeTrips = new ArrayList<>();
    /**
     * Trips whose status is PAST, sorted latest start first and appended after activeTrips.
     */
    private List<GTripData> pastTrips = new ArrayList<>();
    /**
     * Trips ticked in the combine list; filled without duplicates by the adapter callback and
     * cleared on tab switch, after a successful combine and when deletion starts.
     */
    private List<GTripData> selectedToCombine = new ArrayList<>();
    private ListAdapterCombineList uncombineAdapter;
    /**
     * Backing list of uncombineAdapter, refilled from the server reply by loadUncombineTrips and
     * then rebuilt by splitUncombineList.
     */
    private List<GTripData> uncombineTrips = new ArrayList<>();
    /**
     * Uncombine counterparts of activeTrips and pastTrips; loadUncombineTrips clears both before
     * each load.
     */
    private List<GTripData> uncombineActiveTrips = new ArrayList<>();
    private List<GTripData> uncombinePastTrips = new ArrayList<>();
    /**
     * Trips ticked in the uncombine list; each one's server id becomes a separate uncombine
     * request.
     */
    private List<GTripData> selectedToUncombine = new ArrayList<>();

    // Service
    private DaoSession daoSession2;
    /**
     * Rx service used for loading, combining and uncombining; deletion goes through
     * app.getNetworkService() instead.
     */
    private NetworkServiceRx networkService;

    /**
     * Shared by every flow; each flow replaces it with a new dialog, so a callback that dismisses
     * it acts on whichever dialog was created last.
     */
    private LoadingDialog progressDialog;
    /**
     * Server id from the "tripSrvId" extra, or "" when the bundle lacks it; the trip with this id
     * is marked as checked in the combine list.
     */
    private String serverTripId;

    /**
     * True while the combine tab is shown; decides which selection deleteTripAtCombine reads and
     * which list is reloaded after a delete or an activity result.
     */
    private boolean combineMode;
    /**
     * Counters for one uncombine run: total is the number of requests sent, done counts replies
     * that reached onRequestSuccess, failed counts errors; the run ends when done plus failed
     * equals total.
     */
    int uncombineTotal, uncombineDone = 0, uncombineFailed = 0;

    /**
     * Server ids captured when the delete dialog opens; its size is the denominator in the delete
     * progress text.
     */
    private List<String> tripIdsToDelete;
    /**
     * Number of delete replies handled so far, reset to 0 at the start of each delete run.
     */
    private int deleteIndex;

    /**
     * Last trip found by deleteTrip's lookup; a request is sent only while it is non-null.
     */
    private TripsData currentTrip = null;

    AnalyticsLogger tracker2;

    public PageCombine() {
    }

    /**
     * Clears the three uncombine lists, shows a loading dialog and asks the server for the primary
     * profile's combined trips with a no-cache header; the dialog is also handed to
     * BaseRetrofitCallback.
     */
    private void loadUncombineTrips() {
        uncombineTrips.clear();
        uncombineActiveTrips.clear();
        uncombinePastTrips.clear();

        progressDialog = new LoadingDialog(PageCombine.this, 5);
        progressDialog.setTitleText(getString(R.string.loading));
        progressDialog.show();

        networkService.getCombinedTripDataForUncombine("no-cache",
                AppPrefs.getPrimaryProfile().getIdServer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<TripDataResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(TripDataResponse responses) {
                        // The reply's data goes into a just-cleared list, so before splitting it
                        // holds exactly the server's trips.
                        uncombineTrips.addAll(responses.data);

                        // Splitting drops any returned trip with no local TripsData row of the
                        // same server id, so only trips already stored on this device appear; an
                        // empty reply leaves the list empty and just refreshes the adapter.
                        if (uncombineTrips.size() > 0) {
                            sortByStartDate(uncombineTrips);
                            splitUncombineList(uncombineTrips);

                        }

                        // Needed after every change to the backing list so the ListView redraws.
                        uncombineAdapter.notifyDataSetChanged();

                        if (progressDialog.isShowing())
                            progressDialog.dismissWithAnimation();
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    @Override
    protected void initViews() {
        // When the activity is opened without extras, serverTripId stays null and no trip is
        // marked as checked.
        BaseBundle bun = getIntent().getExtras();
        if (bun != null)
            serverTripId = bun.getString("tripSrvId", "");

        // Order matters: showCombine calls loadCombineList, which needs daoSession2,
        // networkService and combineAdapter set by initAdapters.
        initAdapters();

        showCombine();
    }

    @Override
    protected void initData() {

    }

    // All the setup needed for the adapter and models
    private void initAdapters() {
        // Both come from singletons and must be set before any load, since every list method
        // queries through daoSession2.
        daoSession2 = DbService.getSessionInstance();
        networkService = NetworkManagerRx.getInstance();

        toolbarTitle.setText(R.string.pageCombineTrip_title);

        combineAdapter = new ListAdapterCombineList(this, allTrips);
        // A checked row is added unless already present and an unchecked row is removed if
        // present, so the selection holds each trip at most once by GTripData equality.
        combineAdapter.setOnListActionClicked(new ListAdapterCombineList.ListAction() {
            @Override
            public void onCheckedChanged(GTripData item, boolean isChecked) {
                if (isChecked) {
                    if (!selectedToCombine.contains(item))
                        selectedToCombine.add(item);
                } else {
                    if (selectedToCombine.contains(item))
                        selectedToCombine.remove(item);
                }
            }
        });

        cmbListCombine.setAdapter(combineAdapter);

        uncombineAdapter = new ListAdapterCombineList(this, uncombineTrips);
        // Same add and remove rule as the combine callback, applied to the uncombine selection.
        uncombineAdapter.setOnListActionClicked(new ListAdapterCombineList.ListAction() {
            @Override
            public void onCheckedChanged(GTripData item, boolean isChecked) {
                if (isChecked) {
                    if (!selectedToUncombine.contains(item))
                        selectedToUncombine.add(item);
                } else {
                    if (selectedToUncombine.contains(item))
                        selectedToUncombine.remove(item);
                }
            }
        });
        cmbListUncombine.setAdapter(uncombineAdapter);
    }

    //sort past trips by latest first
    private void sortPastTrips(List<GTripData> list) {
        Collections.sort(list, new Comparator<GTripData>() {
            @Override
            public int compare(GTripData o1, GTripData o2) {
                // Arguments are reversed to sort descending; e.g. start dates 100, 300, 200 end up
                // ordered 300, 200, 100.
                return Long.compare(o2.getTrip_start_date(), o1.getTrip_start_date());
            }
        });
    }

    // sort all trips by latest start date first
    private void sortByStartDate(List<GTripData> list) {
        Collections.sort(list, new Comparator<GTripData>() {
            @Override
            public int compare(GTripData o1, GTripData o2) {
                return 0;
            }
        });

        //Sort by date first
        Collections.sort(list, new Comparator<GTripData>() {
            @Override
            public int compare(GTripData o1, GTripData o2) {
                // Reversed arguments give newest start first; Collections.sort is stable, so trips
                // with equal starts keep their earlier relative order.
                return Long.compare(o2.getTrip_start_date(), o1.getTrip_start_date());
            }
        });
    }

    /**
     * For each trip, finds the local TripsData row by server id and its items ordered by UTC
     * start, then classifies the trip by its span into activeTrips or pastTrips. Trips with no
     * local row land in neither group. Those two lists are not cleared here; loadCombineList
     * clears them first. When the list passed in is allTrips, as from loadCombineList, the loop
     * reads it fully before it is cleared and refilled.
     */
    private void splitCombineList(List<GTripData> list) {
        for (int i = 0; i < list.size(); i++) {

            TripsData td = daoSession2.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(list.get(i).getTrip_id()))
                    .limit(1)
                    .unique();

            Log.e("combine td is null", (td == null) + "");
            if (td != null) {

                List<TripItems> items = daoSession2.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(td.getId_server()))
                        .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                        .list();

                TripStatus tripStatus;
                // Stored trip dates are the fallback; with items, the span runs from the first
                // item's UTC start to the UTC end of the item that starts last, e.g. items
                // starting at 100, 200 and 300 with the last ending at 350 give 100 to 350 even if
                // an earlier item ends later.
                long tripStartDate = list.get(i).getTrip_start_date();
                long tripEndDate = list.get(i).getTrip_end_date();

                if (items.size() > 0) {
                    tripStartDate = items.get(0).getUtc_start_date_new().getTime();

                    tripEndDate = items.get(items.size() - 1).getUtc_end_date_new().getTime();

                }

                Log.e("combine date", tripStartDate + " " + tripEndDate);

                // FUTURE shares the active group with ACTIVE, so upcoming and ongoing trips are
                // listed before past ones.
                tripStatus = TripStatus.getTripStatusUtc(tripStartDate, tripEndDate);
                switch (tripStatus) {
                    case PAST:
                        pastTrips.add(list.get(i));
                        break;
                    case ACTIVE:
                        activeTrips.add(list.get(i));
                        break;
                    case FUTURE:
                        activeTrips.add(list.get(i));
                        break;
                }
            }
        }

        // With an empty input, allTrips is left as it was.
        if (list.size() > 0) {
            // Active trips keep the newest-first order from sortByStartDate; past trips are sorted
            // again, newest first.
            if (pastTrips.size() > 0)
                sortPastTrips(pastTrips);

            allTrips.clear();
            allTrips.addAll(activeTrips);
            allTrips.addAll(pastTrips);
        }
    }

    /**
     * Same classification as splitCombineList, writing into the uncombine groups; the input is
     * uncombineTrips itself, so the loop reads it in full before it is cleared and refilled as
     * active then past.
     */
    private void splitUncombineList(List<GTripData> list) {
        for (int i = 0; i < list.size(); i++) {

            TripsData td = daoSession2.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(list.get(i).getTrip_id()))
                    .limit(1)
                    .unique();
            if (td != null) {

                List<TripItems> items = daoSession2.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(td.getId_server()))
                        .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                        .list();

                TripStatus tripStatus;
                long tripStartDate = list.get(i).getTrip_start_date();
                long tripEndDate = list.get(i).getTrip_end_date();

                if (items.size() > 0) {
                    tripStartDate = items.get(0).getUtc_start_date_new().getTime();

                    tripEndDate = items.get(items.size() - 1).getUtc_end_date_new().getTime();

                }

                tripStatus = TripStatus.getTripStatusUtc(tripStartDate, tripEndDate);
                switch (tripStatus) {
                    case PAST:
                        uncombinePastTrips.add(list.get(i));
                        break;
                    case ACTIVE:
                        uncombineActiveTrips.add(list.get(i));
                        break;
                    case FUTURE:
                        uncombineActiveTrips.add(list.get(i));
                        break;
                }
            }
        }
        if (list.size() > 0) {
            if (pastTrips.size() > 0)
                sortPastTrips(pastTrips);

            uncombineTrips.clear();
            uncombineTrips.addAll(uncombineActiveTrips);
            uncombineTrips.addAll(uncombinePastTrips);
        }
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        // The analytics logger is created on first use, since this handler can run before
        // combineTrips has set it.
        if (tracker2 == null)
            tracker2 = AnalyticsLogger.getInstance(this);
        tracker2.logHomeClick();

        // CLEAR_TOP plus finish makes the home pie page replace this screen rather than stack on
        // it.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Starts a foreground sync through the base activity; this handler does not reload either
        // list itself.
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    //Go to Home Trip List Page
    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen: it opens the home trip list with CLEAR_TOP
        // and finishes this one.
        startActivity(new Intent(getApplicationContext(), PageHomeTripList.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @OnClick(R.id.cmb_btn_combine)
    public void showCombine() {
        combineMode = true;
        if (selectedToCombine != null)
            selectedToCombine.clear();
        if (selectedToUncombine != null)
            selectedToUncombine.clear();

        cmbTxtCombine.setTextColor(getResources().getColor(R.color.red_text));
        cmbTxtUncombine.setTextColor(getResources().getColor(R.color.white));

        cmbArrowCombine.setVisibility(View.VISIBLE);
        cmbArrowUncombine.setVisibility(View.INVISIBLE);

        layCombine.setVisibility(View.VISIBLE);
        layUncombine.setVisibility(View.GONE);

        loadCombineList();
    }

    @OnClick(R.id.cmb_btn_uncombine)
    public void unCombine() {
        // Switches to the uncombine tab, clearing both selections and starting a server load
        // through loadUncombineTrips.
        combineMode = false;
        if (selectedToCombine != null)
            selectedToCombine.clear();
        if (selectedToUncombine != null)
            selectedToUncombine.clear();

        cmbTxtUncombine.setTextColor(getResources().getColor(R.color.red_text));
        cmbTxtCombine.setTextColor(getResources().getColor(R.color.white));

        cmbArrowCombine.setVisibility(View.INVISIBLE);
        cmbArrowUncombine.setVisibility(View.VISIBLE);

        layCombine.setVisibility(View.GONE);
        layUncombine.setVisibility(View.VISIBLE);

        loadUncombineTrips();
    }

    @OnClick({R.id.cmb_btn_combine_del, R.id.cmb_btn_uncombine_del})
    public void deleteTripAtCombine() {

        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            if (tripIdsToDelete == null)
                tripIdsToDelete = new ArrayList<>();
            tripIdsToDelete.clear();

            // Titles are joined with ", " for the confirmation text; the trailing separator is cut
            // below.
            String tripTitles = "";
            if (combineMode) {
                for (GTripData selected : selectedToCombine) {
                    tripTitles += selected.trip_title + ", ";
                    tripIdsToDelete.add(selected.trip_id);
                }
            } else {
                for (GTripData selected : selectedToUncombine) {
                    tripTitles += selected.trip_title + ", ";
                    tripIdsToDelete.add(selected.trip_id);
                }
            }

            // Nothing selected means no dialog at all; this check also keeps the substring below
            // from running on an empty string.
            if (tripIdsToDelete.size() < 1)
                return;

            // Removes the last ", ": e.g. "Rome, Paris, " becomes "Rome, Paris".
            tripTitles = tripTitles.substring(0, tripTitles.length() - 2);

            // Both delete choices run deleteSelectedTrips on the ids captured above and differ
            // only in the flag passed; cancel does nothing and keeps the selection.
            DialogDeleteTripExpense dialog = new DialogDeleteTripExpense("trip", tripTitles,
                    new DialogDeleteTripExpense.DeleteConfirmListener() {

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onDeleteFromSystem() {
                            deleteSelectedTrips(true);

                        }

                        @Override
                        public void onDeleteOnly() {
                            deleteSelectedTrips(false);

                        }
                    });
            dialog.show(getSupportFragmentManager(), "delete_trip");
        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    @OnClick(R.id.cmb_btn_combine_now)
    public void combineTrips() {
        // Analytics is logged before the network and count checks, so an attempt is recorded even
        // when no request is sent.
        tracker2 = AnalyticsLogger.getInstance(this);
        tracker2.logCombineTrips();
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            //will call to the API to combine the trips
            TripIdToCombine mdl = new TripIdToCombine();
            for (GTripData item : selectedToCombine) {
                // The request model carries the server id of every selected trip.
                mdl.addTrips(item.trip_id);
            }

            // Combining needs at least two trips; with zero or one, a message dialog is shown and
            // no request is sent.
            if(selectedToCombine.size()<=1) {
                new LoadingDialog(PageCombine.this, 3)
                        .setTitleText(getString(R.string.pageCombineTrip_dialogMoreTripCombine)).show();
            }else {

                progressDialog = new LoadingDialog(PageCombine.this, 5);
                progressDialog.setTitleText(getString(R.string.pageCombineTrip_dialogCombining));
                progressDialog.show();


                // The reply is observed on the main thread, so the database writes and list
                // reloads below run there.
                networkService.postCombineTrip("application/json", "no-cache",
                        AppPrefs.getPrimaryProfile().getIdServer(), mdl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<JsonElement>(this, app, progressDialog) {
                            @Override
                            protected void onRequestSuccess(JsonElement jsonObject) {
                                try {
                                    // getAsJsonObject throws when the reply is not a JSON object;
                                    // the catch below then dismisses the dialog and leaves local
                                    // data unchanged.
                                    JsonElement elem = jsonObject.getAsJsonObject();

                                    JSONObject json_res = new JSONObject(elem.toString());

                                    String status = json_res.getString("status");
                                    // Any status other than success leaves the local data
                                    // untouched by saveCombinedTrips. The deletion block below
                                    // is skipped as well.
                                    if (status.equals(SyncManager.STATUS_SUCCESS)) {
                                        // The row of the primary profile links each saved trip to
                                        // it; when none is found, saveCombinedTrips leaves the
                                        // profile id unset.
                                        Profile profile = daoSession2.getProfileDao().queryBuilder()
                                                .where(ProfileDao.Properties.Id_server.eq(AppPrefs.getPrimaryProfile().getIdServer()))
                                                .limit(1)
                                                .unique();
                                        JSONArray resData;
                                        try {
                                            // data may be an array of trips or a single trip
                                            // object; a single object is wrapped in a one-element
                                            // array so saveCombinedTrips handles both the same
                                            // way.
                                            resData = json_res.getJSONArray("data");
                                        } catch (JSONException e) {
                                            JSONObject obj = json_res.getJSONObject("data");

                                            resData = new JSONArray();
                                            resData.put(obj);

                                        }
                                        // The merged trip is saved before the source trips are
                                        // removed below; an exception while saving skips the
                                        // removal.
                                        saveCombinedTrips(resData, profile);
                                    } else {
                                        if (progressDialog.isShowing())
                                            progressDialog.dismissWithAnimation();
                                        return;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (progressDialog.isShowing())
                                        progressDialog.dismissWithAnimation();
                                    return;
                                }

                                try {
                                    // Reached only after a successful save; each source trip's row
                                    // and note are removed locally, since the server has merged
                                    // them into the new trip.
                                    Iterator<TripIdToCombine.TripIds> it = mdl.getTripsToCombine().iterator();
                                    //Remove from the Local Database each old trip id deleted one by one
                                    while (it.hasNext()) {
                                        TripIdToCombine.TripIds tripIdSrv = it.next();

                                        // uniqueOrThrow throws DaoException when a source trip has
                                        // no local row; the catch then stops removing the rest,
                                        // keeps the selection and logs, but the list is still
                                        // reloaded.
                                        TripsData tripsData = daoSession2.getTripsDataDao().queryBuilder()
                                                .where(TripsDataDao.Properties.Id_server.eq(tripIdSrv.id))
                                                .limit(1)
                                                .uniqueOrThrow();

                                        Log.e("idSrv ", String.valueOf(tripIdSrv));
                                        Log.e("td ", String.valueOf(tripsData == null));
                                        if (tripsData != null) {

                                            //DELETE THE NOTES AS WELL
                                            try {
                                                // A missing note makes uniqueOrThrow throw; the
                                                // inner catch treats that as no note and the trip
                                                // row is still deleted.
                                                NotesDetail notesDetail = DbService.getSessionInstance().getNotesDetailDao().queryBuilder()
                                                        .where(NotesDetailDao.Properties.Trip_id.eq(tripsData.getId()))
                                                        .limit(1)
                                                        .uniqueOrThrow();

                                                daoSession2.getNotesDetailDao().delete(notesDetail);
                                                Log.i("TBV-TB", "NOTE- Success Delete Note Model");
                                            } catch (Exception e) {
                                                Log.e("TBV-TB", "NOTE- No note assigned");
                                            }
                                        }

                                        daoSession2.getTripsDataDao().delete(tripsData);
                                    }

                                    selectedToCombine.clear();

                                } catch (DaoException e) {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismissWithAnimation();
                                    LogUtil.error(e.toString());
                                }
                                // Reloads the combine tab from the database, so the merged trip
                                // appears and the removed source trips are gone.
                                loadCombineList();
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
            }
        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    @OnClick(R.id.cmb_btn_uncombine_now)
    public void unCombineTrips() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            // Final so the callbacks can read it; the ids are copied because the first successful
            // reply clears the selection.
            final List<String> tripIds = new ArrayList<>();
            for (GTripData itemTrip : selectedToUncombine) {
                tripIds.add(itemTrip.trip_id);
            }

            // With nothing selected, a message dialog is shown instead of sending requests.
            if(tripIds.size()<1){
                new LoadingDialog(PageCombine.this, 3)
                        .setTitleText(getString(R.string.pageCombineTrip_dialogMoreTripUncombine)).show();
            }else{

                progressDialog = new LoadingDialog(PageCombine.this, 5);
                progressDialog.setTitleText(getString(R.string.pageCombineTrip_dialogUncombining));
                progressDialog.show();

                // Counters are reset before any request goes out; e.g. with 3 ids, 2 successes and
                // 1 error make done plus failed equal 3, which triggers the reload.
                uncombineTotal = tripIds.size();
                uncombineDone = 0;
                uncombineFailed = 0;

                for (String id : tripIds) {
                    networkService.getUncombineTripProcess("no-cache",
                            AppPrefs.getPrimaryProfile().getIdServer(),
                            id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<JsonElement>(this, app, null) {
                                @Override
                                protected void onRequestSuccess(JsonElement jsonObject) {

                                    // Counted as done before parsing, so a reply with a
                                    // non-success status or a parse failure still counts towards
                                    // completion.
                                    uncombineDone++;

                                    try {
                                        JsonElement elem = jsonObject.getAsJsonObject();

                                        JSONObject json_res = new JSONObject(elem.toString());

                                        String status = json_res.getString("status");
                                        if (status.equals(SyncManager.STATUS_SUCCESS)) {
                                            // Each trip_id in data is a trip produced by the
                                            // split; each is synced from the server into the local
                                            // database through SyncManager.syncTrip.
                                            JSONArray resData = json_res.getJSONArray("data");

                                            for (int i = 0; i < resData.length(); i++) {
                                                JSONObject ob = resData.getJSONObject(i);
                                                String uncomTripSrvId = ob.getString("trip_id");
                                                SyncManager.syncTrip(PageCombine.this, app, uncomTripSrvId, null);
                                            }


                                        } else {
                                            checkUncombineDone();
                                            return;
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        checkUncombineDone();
                                        return;
                                    }

                                    try {
                                        // Removes every selected source trip locally, not just the
                                        // one in this reply; later replies find those rows gone
                                        // and skip them through the null check. The do-while needs
                                        // at least one id, which the size check above guarantees.
                                        Iterator<String> it = tripIds.iterator();
                                        //Remove from the Local Database each old trip id deleted one by one
                                        do {
                                            String tripIdSrv = it.next();

                                            TripsData tripsData = daoSession2.getTripsDataDao().queryBuilder()
                                                    .where(TripsDataDao.Properties.Id_server.eq(tripIdSrv))
                                                    .limit(1)
                                                    .unique();

                                            if (tripsData != null) {

                                                //DELETE THE NOTES AS WELL
                                                try {
                                                    NotesDetail notesDetail = DbService.getSessionInstance().getNotesDetailDao().queryBuilder()
                                                            .where(NotesDetailDao.Properties.Trip_id.eq(tripsData.getId()))
                                                            .limit(1)
                                                            .unique();

                                                    // Uses unique rather than uniqueOrThrow, so a
                                                    // missing note is handled by this null check instead
                                                    // of the catch.
                                                    if(notesDetail!=null)
                                                        daoSession2.getNotesDetailDao().delete(notesDetail);
                                                    Log.i("TBV-TB", "NOTE- Success Delete Note Model");
                                                } catch (Exception e) {
                                                    Log.e("TBV-TB", "NOTE- No note assigned");
                                                }

                                                daoSession2.getTripsDataDao().delete(tripsData);
                                            }

                                        } while (it.hasNext());

                                        selectedToUncombine.clear();

                                        // Called after the local cleanup so that, when this is the
                                        // last reply, the reload shows the database after all
                                        // removals.
                                        checkUncombineDone();

                                    } catch (DaoException e) {
                                        LogUtil.error(e.toString());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The base callback handles the error first; the failure still
                                    // counts towards completion so the run can end and reload.
                                    super.onError(e);
                                    uncombineFailed++;
                                    checkUncombineDone();
                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            });
                }
            }
        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    /**
     * Called after each delete reply. While replies are fewer than ids, the title shows progress,
     * e.g. with 3 ids the first reply shows the deleting text, then 1/3, then the trips text; when
     * all have replied it shows success, starts syncAfterDelete and reloads the current tab.
     */
    private void onDeleteProgress(LoadingDialog loadingDialog) {
        if (deleteIndex < tripIdsToDelete.size()) {
            loadingDialog.setTitleText(app.getString(R.string.deleting) + " " + deleteIndex + "/" + tripIdsToDelete.size() + " " + app.getString(R.string.trips_small));
        } else {
            loadingDialog.dismissWithAnimation();
            LoadingDialog dialog = new LoadingDialog(PageCombine.this, 2);
            dialog.setTitleText(app.getString(R.string.trips_success_deleted)).show();

            SyncManager.syncAfterDelete(this, app);

            if (combineMode)
                loadCombineList();
            else
                loadUncombineTrips();
        }
    }

    private void checkUncombineDone() {
        // Does nothing until every request of the run has ended; the last reply or error then
        // dismisses the dialog and reloads the uncombine list from the server.
        if (uncombineTotal == uncombineDone + uncombineFailed) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismissWithAnimation();
            }

            loadUncombineTrips();
        }
    }

    /**
     * Turns the combine reply into local rows: each trip is upserted by server id with its
     * background image and items, and the three lists are written in bulk transactions.
     * TripSyncHelper then saves and pushes item details, the combine list is reloaded and a
     * post-combine sync starts.
     */
    private void saveCombinedTrips(JSONArray resData, final Profile profile) {
        Type listType = new TypeToken<List<com.selvilio.app.model.TripDataResponse>>() {
        }.getType();

        // Gson maps the JSON array to the model TripDataResponse class, not the network response
        // type of the same simple name imported above.
        List<com.selvilio.app.model.TripDataResponse> dataResponse = new Gson().fromJson(resData.toString(), listType);

        final List<TripsData> listTripsData = new ArrayList<>();
        List<LocalBackgroundImage> listImage = new ArrayList<>();
        final List<TripItems> listItems = new ArrayList<>();

        final TripSyncHelper helper = new TripSyncHelper(getApplicationContext());

        for (com.selvilio.app.model.TripDataResponse trips : dataResponse) {
            // An existing row with the same server id is reused so insertOrReplace updates it
            // instead of adding a duplicate; otherwise a new row is made.
            TripsData tripsData = daoSession2.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(trips.getTrip_id())).limit(1).unique();
            if (tripsData == null)
                tripsData = new TripsData();

            tripsData.setId_server(trips.getTrip_id());
            tripsData.setImg_url(trips.getTrip_image());
            // The legacy int timestamp is zeroed while the Date field holds the server's update
            // value.
            tripsData.setLast_updated(0);
            tripsData.setLast_updated_new(new Date(trips.getLast_updated()));
            tripsData.setMobile_id(AppPrefs.getUniqueUid());

            if (profile != null)
                tripsData.setProfile_id(profile.getId());

            tripsData.setSync(true);
            tripsData.setIs_complete(true);
            tripsData.setIs_demo(trips.getDemo());
            tripsData.setHas_check_tips(trips.getHas_check_tips());
            tripsData.setIs_pinned(trips.getPinned());
            try {
                // The long dates are turned into text and parsed as int, so any value outside the
                // int range, e.g. 3000000000, throws and both int fields become 0; the Date fields
                // below keep the full long.
                tripsData.setTrip_end_date(Integer.parseInt(trips.getTrip_end_date() + ""));
                tripsData.setTrip_start_date(Integer.parseInt(trips.getTrip_start_date() + ""));
            } catch (Exception e) {
                tripsData.setTrip_end_date(0);
                tripsData.setTrip_start_date(0);
            }
            tripsData.setTrip_end_date_new(new Date(trips.getTrip_end_date()));
            tripsData.setTrip_start_date_new(new Date(trips.getTrip_start_date()));
            tripsData.setTrip_title(trips.getTrip_title());
            listTripsData.add(tripsData);

            //set local image
            LocalBackgroundImage localBackgroundImage = daoSession2.getLocalBackgroundImageDao().queryBuilder()
                    .where(LocalBackgroundImageDao.Properties.Id_server.eq(trips.getTrip_id())).limit(1).unique();

            if (localBackgroundImage == null)
                localBackgroundImage = new LocalBackgroundImage();

            // The local image is overwritten only with a non-empty custom image; otherwise an
            // existing row keeps its image and a new row leaves it unset.
            if (trips.getTrip_custom_image() != null && !trips.getTrip_custom_image().isEmpty())
                localBackgroundImage.setLocal_img(trips.getTrip_custom_image());

            localBackgroundImage.setId_server(trips.getTrip_id());
            listImage.add(localBackgroundImage);

            List<TripItem> resItemList = trips.getTrip_items();
            List<TripItems> listOldItem = daoSession2.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Trip_id_server.eq(tripsData.getId_server())).list();


            if (listOldItem != null) {
                // Stored items are wiped only when the reply has fewer items than are stored;
                // otherwise rows are updated in place by item server id below. E.g. 5 stored and 3
                // returned deletes all 5 before the 3 are saved again.
                if (resItemList.size() < listOldItem.size()) {
                    daoSession2.getTripItemsDao().deleteInTx(listOldItem);
                }
            }

            List<TripItenerary> resItenList = trips.getTrip_itenerary();
            // Items and itinerary entries are paired by index; if the itinerary is shorter, get(i)
            // throws and the outer catch skips that item.
            for (int i = 0; i < resItemList.size(); i++) {
                try {
                    TripItem tripIt = resItemList.get(i);
                    TripItenerary tripItData = resItenList.get(i);

                    ItemType type = ItemType.getItemType(tripIt.getType());

                    // The whole item is handed to the matching TripSyncHelper handler; both hotel
                    // kinds share handleHotel and the three car rental kinds share
                    // handleCarRental.
                    switch (type) {
                        case HOTEL_CI:
                            helper.handleHotel(tripIt);
                            break;
                        case HOTEL_CO:
                            helper.handleHotel(tripIt);
                            break;
                        case FLIGHT:
                            helper.handleFlight(tripIt);
                            break;
                        case LAND_TRANS:
                            helper.handleLandTransport(tripIt);
                            break;
                        case POI:
                            helper.handlePoi(tripIt);
                            break;
                        case RESTAURANT:
                            helper.handleRestaurant(tripIt);
                            break;
                        case CAR_RENTAL_PICKUP:
                        case CAR_RENTAL:
                        case CAR_RENTAL_DROPOFF:
                            helper.handleCarRental(tripIt);
                            break;
                        case APPOINTMENT:
                            helper.handleAppointment(tripIt);
                            break;
                        case TRAIN:
                            helper.handleTrain(tripIt);
                            break;
                        case CRUISE:
                            helper.handleCruise(tripIt);
                            break;
                        case EVENT:
                            helper.handleEvent(tripIt);
                            break;
                        case SPORT_EVENT:
                            helper.handleSportEvent(tripIt);
                            break;
                        case HOMESTAY:
                            helper.handleHomestay(tripIt);
                            break;
                        case PARKING:
                            helper.handleParking(tripIt);
                            break;
                    }

                    long tz_offset_end_long = 0;
                    long tz_offset_start_long = 0;
                    long startDatetimeLong = 0, endDatetimeLong = 0;
                    try {
                        String dateTimeStart;
                        String dateTimeEnd;
                        String startTime;
                        String endTime;
                        // hotel check-in and check-out use a single point in time for start and end
                        if (type.equals(ItemType.HOTEL_CI)) {
                            startTime = DateUtil.formatDate(tripItData.getStart_date());
                            startTime += " " + DateUtil.formatTime(tripItData.getStart_time());
                            dateTimeStart = startTime;
                            startDatetimeLong = DateUtil.parseDateTime(dateTimeStart);

                            String endTimeDummy = startTime;
                            dateTimeEnd = endTimeDummy;
                            endDatetimeLong = DateUtil.parseDateTime(dateTimeEnd);

                        } else if (type.equals(ItemType.HOTEL_CO)) {
                            // Check-out mirrors check-in: the end date and time serve as both
                            // start and end, so the item is a single point at check-out.
                            endTime = DateUtil.formatDate(tripItData.getEnd_date());
                            endTime += " " + DateUtil.formatTime(tripItData.getEnd_time());
                            dateTimeEnd = endTime;
                            endDatetimeLong = DateUtil.parseDateTime(dateTimeEnd);

                            String startTimeDummy = endTime;
                            dateTimeStart = startTimeDummy;
                            startDatetimeLong = DateUtil.parseDateTime(dateTimeStart);

                        } else {

                            // Other kinds take their start from the start date and time and their
                            // end from the end date and time, each pair formatted and then parsed
                            // back into one value by DateUtil.
                            startTime = DateUtil.formatDate(tripItData.getStart_date());
                            startTime += " " + DateUtil.formatTime(tripItData.getStart_time());
                            dateTimeStart = startTime;
                            startDatetimeLong = DateUtil.parseDateTime(dateTimeStart);

                            endTime = DateUtil.formatDate(tripItData.getEnd_date());
                            endTime += " " + DateUtil.formatTime(tripItData.getEnd_time());
                            dateTimeEnd = endTime;
                            endDatetimeLong = DateUtil.parseDateTime(dateTimeEnd);
                        }

                        // Zone names fall back to "UTC" when missing or when the text is literally
                        // "null"; offsets fall back to 0.
                        String tz_start = "UTC", tz_end = "UTC";
                        if (tripIt.getTz_start() != null && !tripIt.getTz_start().equals("null")) {
                            tz_start = tripIt.getTz_start();
                        }
                        if (tripIt.getTz_end() != null && !tripIt.getTz_end().equals("null")) {
                            tz_end = tripIt.getTz_end();
                        }

                        if (tripIt.getTz_offset_start() != null) {
                            tz_offset_start_long = tripIt.getTz_offset_start();
                        }
                        if (tripIt.getTz_offset_end() != null) {
                            tz_offset_end_long = tripIt.getTz_offset_end();
                        }


                        // Items are upserted by server id, the same way as trips.
                        QueryBuilder<TripItems> query = daoSession2.getTripItemsDao().queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(tripItData.getId()));

                        TripItems tripItems = query.limit(1).unique();
                        if (tripItems == null)
                            tripItems = new TripItems();

                        tripItems.setId_server(tripItData.getId());
                        tripItems.setMobile_id(AppPrefs.getUniqueUid());
                        tripItems.setTrip_id_server(tripsData.getId_server());
                        tripItems.setStart_datetime((int) startDatetimeLong);
                        tripItems.setStart_datetime_new(new Date((startDatetimeLong)));
                        tripItems.setEnd_datetime((int) endDatetimeLong);
                        tripItems.setEnd_datetime_new(new Date((endDatetimeLong)));
                        tripItems.setIs_original(true);
                        tripItems.setIs_aig(tripItData.getIs_aig());
                        tripItems.setSync(true);
                        tripItems.setTripItemType(tripItData.getChild_type());

                        // UTC value is the parsed local value minus the offset, e.g. a parsed
                        // start of 50000 with an offset of 2000 gives 48000; with no offset the
                        // UTC value equals the local one. The same value fills both the date and
                        // time fields.
                        tripItems.setUtc_start_date(((int) (startDatetimeLong - (tz_offset_start_long))));
                        tripItems.setUtc_start_date_new(new Date((startDatetimeLong - (tz_offset_start_long))));

                        tripItems.setUtc_start_time(((int) (startDatetimeLong - (tz_offset_start_long))));
                        tripItems.setUtc_start_time_new(new Date((startDatetimeLong - (tz_offset_start_long))));

                        tripItems.setUtc_end_date(((int) (endDatetimeLong - (tz_offset_end_long))));
                        tripItems.setUtc_end_date_new(new Date((endDatetimeLong - (tz_offset_end_long))));

                        tripItems.setUtc_end_time(((int) (endDatetimeLong - (tz_offset_end_long))));
                        tripItems.setUtc_end_time_new(new Date((endDatetimeLong - (tz_offset_end_long))));


                        tripItems.setItem_tz_start_string(tz_start);
                        tripItems.setItem_tz_end_string(tz_end);
                        tripItems.setTz_offset_start((int) (tz_offset_start_long));
                        tripItems.setTz_offset_start_new(new Date((tz_offset_start_long)));
                        tripItems.setTz_offset_end((int) (tz_offset_end_long));
                        tripItems.setTz_offset_end_new(new Date((tz_offset_end_long)));
                        listItems.add(tripItems);

                    } catch (Exception e) {
                        // A failure while parsing dates or building the row skips this item alone;
                        // the other items of the trip are still processed.
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        //Insert lists data to DB
        daoSession2.getTripsDataDao().insertOrReplaceInTx(listTripsData);
        // Trips are written first, then items and images, each list in its own transaction; a trip
        // whose items all failed is still saved.
        daoSession2.getTripItemsDao().insertOrReplaceInTx(listItems);
        daoSession2.getLocalBackgroundImageDao().insertOrReplaceInTx(listImage);

        // saveItems runs on the calling thread and returns before pushItems is started on
        // AsyncTask's shared executor.
        helper.saveItems();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                helper.pushItems();

            }
        });

        // This reload shows the saved trips; combineTrips reloads once more after removing the
        // source trips.
        loadCombineList();

        SyncManager.syncAfterCombine(this, app);

        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Rebuilds the combine list from every local TripsData row, turning each into a GTripData with
     * millisecond dates from the Date fields and the image URL used for both image fields.
     */
    private void loadCombineList() {
        allTrips.clear();
        activeTrips.clear();
        pastTrips.clear();

        List<TripsData> localResults = daoSession2.getTripsDataDao().loadAll();

        Log.e("combine list size", localResults.size() + "");
            for (TripsData itemLocal : localResults) {
                GTripData mdl = new GTripData();
                mdl.setTrip_id(itemLocal.getId_server());
                mdl.setTrip_start_date(itemLocal.getTrip_start_date_new().getTime());
                mdl.setTrip_end_date(itemLocal.getTrip_end_date_new().getTime());
                mdl.setTrip_image(itemLocal.getImg_url());
                mdl.setTrip_title(itemLocal.getTrip_title());
                mdl.setMobile_id(itemLocal.getMobile_id());
                mdl.setTrip_custom_image(itemLocal.getImg_url());
                allTrips.add(mdl);
            }

            Log.e("combine listMdlCmb size", allTrips.size() + "");
            for (int i = 0; i < allTrips.size(); i++) {
                // The trip this screen was opened for gets its trip_image replaced by the
                // adapter's CHECKED marker; a null serverTripId matches nothing.
                if (allTrips.get(i).trip_id.equals(serverTripId)) {
                    allTrips.get(i).setTrip_image(ListAdapterCombineList.CHECKED);
                }
            }

        if (allTrips.size() > 0) {
            // Sorted newest first, then splitCombineList rebuilds allTrips as active trips
            // followed by past trips.
            sortByStartDate(allTrips);
            splitCombineList(allTrips);
        }

            // Dismisses a dialog still left open by the combine flow.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismissWithAnimation();

            combineAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_combine_trips;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the current tab only for this screen's request code; other results just reach
        // the base class.
        if (requestCode == this.requestCode) {

            if (combineMode)
                loadCombineList();
            else
                loadUncombineTrips();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(PageCombine.class.getSimpleName(), "On Resume");
    }

    private void deleteSelectedTrips(boolean removeFromSystem) {
        // The network is checked again because time can pass while the confirmation dialog is
        // open.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            Log.i("TBV-TB", "deleteTripAtCombine");

            deleteIndex = 0;
            progressDialog = new LoadingDialog(PageCombine.this, 5);
            progressDialog.setTitleText(app.getString(R.string.deleting_trip)).show();

            // One request per captured id; replies can come back in any order and each advances
            // deleteIndex once.
            for (String tripId : tripIdsToDelete) {
                deleteTrip(tripId, removeFromSystem, progressDialog);
            }

            // Selections are cleared right after sending, before any reply; tripIdsToDelete keeps
            // the ids for the progress count.
            if(selectedToCombine!=null)
                selectedToCombine.clear();
            if(selectedToUncombine!=null)
                selectedToUncombine.clear();

        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    /**
     * Looks up the local row by server id and, when currentTrip is non-null, asks the server to
     * delete it for the primary profile. On success it removes the note and the row locally and
     * advances the delete progress.
     */
    private synchronized void deleteTrip(String tripId, final boolean deleteTripFromSystem, LoadingDialog loadingDialog) {

        try {
            currentTrip = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(tripId)).limit(1).unique();

        } catch (Exception e) {
            Log.e("TBV-TB", e.getMessage());
        }
        if (currentTrip != null) {
            app.getNetworkService().deleteSetupTrip(AppPrefs.getPrimaryProfile().getIdServer(), currentTrip.getId_server(),
                    1).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {

                            try {
                                // The trip is looked up again by id instead of reusing
                                // currentTrip, which a later call may have replaced by the time
                                // this reply arrives.
                                TripsData tripsData = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                                        .where(TripsDataDao.Properties.Id_server.eq(tripId))
                                        .limit(1)
                                        .unique();

                                if (tripsData != null) {

                                    //DELETE THE NOTES AS WELL
                                    try {
                                        // A missing note makes uniqueOrThrow throw; the inner
                                        // catch treats that as no note and deletion of the trip
                                        // row continues.
                                        NotesDetail notesDetail = DbService.getSessionInstance().getNotesDetailDao().queryBuilder()
                                                .where(NotesDetailDao.Properties.Trip_id.eq(tripsData.getId()))
                                                .limit(1)
                                                .uniqueOrThrow();

                                        daoSession2.getNotesDetailDao().delete(notesDetail);
                                        Log.i("TBV-TB", "NOTE- Success Delete Note Model");
                                    } catch (Exception e) {
                                        Log.e("TBV-TB", "NOTE- No note assigned");
                                    }
                                }

                                // Any exception in this block is logged by the catch below, and
                                // progress still advances afterwards.
                                DbService.getSessionInstance().getTripsDataDao().delete(tripsData);

                                progressDialog.dismissWithAnimation();
                                LogUtil.info("Delete Success " + response.toString());

                            } catch (Exception exception) {
                                Log.e("TBV-TB", exception.getMessage());

                            }

                            // Replies are observed on the main thread, so this counter is updated
                            // there; onDeleteProgress then compares it with the number of ids.
                            deleteIndex++;
                            onDeleteProgress(loadingDialog);

                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        }
    }
}
