/*
 * Lists the local expense reports that a set of already-checked expense items can be moved into,
 * lets the user narrow them by title, and after a choice posts the move to the server and then
 * opens the chosen report's item list. The checked items arrive as JSON in the launch extras.
 * Candidate reports are read from the local database into a master list and a displayed copy; the
 * displayed copy backs the list adapter and is rebuilt by the search filter. Choosing a report
 * sends the move request and starts a sync, while a background thread polls a shared preference
 * flag every 100 ms until it reads true, then opens the target and finishes this screen. While the
 * screen is started, a local broadcast receiver rebuilds the list after each sync status
 * broadcast.
 */
package com.selvilio.app.activity.expensesetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantItemListMove;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.expense.ExpenseList;
import com.selvilio.app.model.expense.ExpenseListCheckbox;
import com.selvilio.app.model.expense.ExpenseListMoveItems;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.TripStatus;
import app.sync.SyncManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import dialogs.LoadingDialog;

public class PageExpenseAssistantItemListMoveMonthly extends BaseHomeActivity {

    // Butterknife
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;

    @BindView(R.id.expenseEditRecyclerView)
    ListView listView;

    @BindView(R.id.expenseEditEmptyView)
    TextView lblEmpytList;

    @BindView(R.id.expenseMoveSearchView)
    SearchView searchView;

    @BindView(R.id.searchContainer)
    LinearLayout lySearchContainer;
    @BindView(R.id.cancelButtonSearch)
    TextView cancelButtonSearch;
    @BindView(R.id.expenseEditBtnCancel)
    Button btnCancel;
    /**
     * Set from the launch extras in initViews; being static, the value is shared by every instance
     * of this screen, as is hasTripsData below.
     */
    static boolean fromSubmittedList;
    private DaoSession daoSession = DbService.getSessionInstance();

    // NetworkService
    public NetworkServiceRx networkService;

    static boolean hasTripsData;
    /**
     * Displayed list, handed to the adapter in setupListView; filterByTripTitle replaces its
     * contents in place, so the adapter sees the change after notifyDataSetChanged.
     */
    private ArrayList<ExpenseList> expenseLists = new ArrayList<>();
    /**
     * Master copy of every candidate report, filled alongside expenseLists and never filtered, so
     * clearing a search can restore the full list from it.
     */
    private ArrayList<ExpenseList> allExpenseLists = new ArrayList<>();
    /**
     * Items chosen on the previous screen; replaced in initViews by the list decoded from the
     * extras and read by postMoveItems for the server ids to move.
     */
    private ArrayList<ExpenseListCheckbox> checkedItems = new ArrayList<>();
    private ListAdapterExpenseAssistantItemListMove adapter;
    private long tripId;

    private long expenseId;

    private String expenseIdServer;
    private String tripIdServer;
    /**
     * Server id of the report the user tapped; set in detailClicked before startDataUpdate, then
     * used both as the move target and to look the report up again in openExpenseItemList.
     */
    private String selectedExpenseIdServer;
    private String expenseTripTitle;
    private String expenseStatus;
    private String userType;
    private String refNumber;

    private LoadingDialog loadingDialog;
    private LoadingDialog secondaryLoadingDialog;

    /**
     * True between onStart and onStop; the sync receiver ignores broadcasts while it is false.
     */
    boolean isVisible = false;
    private SyncStatusReceiver syncReceiver;

    private ArrayList<String> pendingTitles = new ArrayList<>();
    /**
     * Written by the UI thread (startDataUpdate, the error callback, onDestroy) and by the polling
     * thread, hence volatile so each side sees the other's writes.
     */
    private volatile boolean keepSyncing = true;
    private SyncLoopThread syncThread;

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        Intent intent;
        markActivityTransition();
        intent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing home screen in this task to the front and
        // closes the activities above it, instead of stacking another home copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }

    @OnClick(R.id.cancelButtonSearch)
    public void setBtnCancel() {
        searchView.setQuery("", false);
        searchView.clearFocus();
        applyUnfocusedSearchStyle(searchView);
    }

    @OnClick(R.id.btnAddExpenseHere)
    public void addNewExpenseClicked() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            Intent intent = new Intent(this, DialogQuickExpenseWithReport.class);
            intent.putExtra("isFromExpenseMove", true);
            intent.putExtra("isQuickExpense", false);
            intent.putExtra("expenseIdServer", expenseIdServer);
            // The checked items are serialised back to JSON in the same list form that initViews
            // reads, so the dialog receives the selection this screen was given.
            intent.putExtra("listCheckedExpense", new Gson().toJson(checkedItems));
            startActivity(intent);
        }else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
        }
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {

        onBackPressed();
    }

    @OnClick(R.id.expenseEditBtnCancel)
    public void cancelEdit() {
        // Closes the screen without sending any move request.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_expense_item_edit_move;
    }

    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Missing long and boolean extras read as 0 and false, and missing string extras read
            // as null.
            tripId = extras.getLong("tripId");
            tripIdServer = extras.getString("tripIdServer");
            expenseId = extras.getLong("expenseId");
            expenseIdServer = extras.getString("expenseIdServer");
            expenseTripTitle = extras.getString("expenseTripTitle");
            expenseStatus = extras.getString("expenseStatus");
            hasTripsData = extras.getBoolean("tripsData");
            fromSubmittedList = extras.getBoolean("isFromExpenseListSubmitted", false);
            userType = extras.getString("userType");
            refNumber = extras.getString("ref_number");
            Gson gson = new Gson();
            String json = extras.getString("listCheckedExpense");
            Type type = new TypeToken<ArrayList<ExpenseListCheckbox>>() {

            }.getType();
            // The TypeToken carries the generic element type that erasure would drop, so Gson
            // builds ExpenseListCheckbox objects rather than generic maps.
            checkedItems = gson.fromJson(json, type);

        }

        // setupListView must run first: it creates the adapter that fillExpenseLists notifies,
        // plus the network service and loading dialog that startDataUpdate later uses.
        setupListView();
        reloadExpenseLists();
        // The offline warning appears only while the warning preference is set, and the preference
        // is cleared right after, so it shows once until something sets it again.
        if (!AppUtils.isNetworkAvailable(getApplicationContext()) && AppPrefs.getWarningExpenses()) {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
            AppPrefs.setWarningExpenses(false);
        }
    }


    @Override
    protected void initData() {
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        lblEmpytList.setVisibility(View.GONE);
        setToolbarTitle(getString(R.string.expense_title_move_to));
    }

    private void initSearchView() {
        searchView.setIconifiedByDefault(false);
        // On focus gain the expanded style is applied. On focus loss the second check keeps the
        // expanded style when text remains, so a typed query stays visible, and collapses the view
        // only for an empty query.
        searchView.setOnQueryTextFocusChangeListener((view, b) -> {
            if (b) {
                applyFocusedSearchStyle(searchView);
            } else {
                applyUnfocusedSearchStyle(searchView);
            }
            if (!b) {
                if (!searchView.getQuery().toString().isEmpty()) {
                    applyFocusedSearchStyle(searchView);
                } else {
                    applyUnfocusedSearchStyle(searchView);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the list; returning true marks the change as handled.
                filterByTripTitle(newText);
                return true;
            }
        });
        applyUnfocusedSearchStyle(searchView);

        // Posted 100 ms later on the UI thread's looper, setBtnCancel clears the query, drops
        // focus and applies the collapsed style.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setBtnCancel();

            }
        }, 100);
        bindSearchContainerClick(searchView);
    }

    /**
     * Expanded look, used while the field is focused or holds text. The edit frame gets weight 1
     * so it takes the free width, the bar is centred only vertically so the text starts at the
     * left, and the cancel label is shown. It finds the SearchView's internal child views by their
     * appcompat ids and skips any that are not found.
     */
    private void applyFocusedSearchStyle(SearchView search) {
        LinearLayout ll = search.findViewById(R.id.search_bar);
        EditText editText = search.findViewById(R.id.search_src_text);
        ImageView icon = search.findViewById(R.id.search_mag_icon);
        LinearLayout ll2 = search.findViewById(R.id.search_edit_frame);

        if (editText != null) {
            editText.setTextColor(getResources().getColor(R.color.white));
            editText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        if (icon != null) {//#656565
            icon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
        }

        if (ll2 != null) {
            LinearLayout.LayoutParams testLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            testLp.weight = 1;
            ll2.setLayoutParams(testLp);
            ll2.setWeightSum(1.0f);
        }

        if (ll != null) {
            LinearLayout.LayoutParams lp = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            ll.setLayoutParams(lp);
            ll.setGravity(Gravity.CENTER_VERTICAL);

        }

        cancelButtonSearch.setVisibility(View.VISIBLE);

    }


    /**
     * A tap anywhere on the surrounding container focuses the SearchView, which fires the focus
     * listener and so the expanded style.
     */
    private void bindSearchContainerClick(SearchView search) {
        lySearchContainer.setOnClickListener(v -> {
            Log.e("onClick2: ", "click!");
            search.requestFocus();
        });
    }


    /**
     * Collapsed look for an empty, unfocused search. The text field is fixed at 90 dp, the edit
     * frame loses its weight and the bar is centred both ways, so the icon and short hint sit in
     * the middle, and the cancel label is hidden. Tapping the icon requests focus, which switches
     * to the expanded style through the focus listener.
     */
    private void applyUnfocusedSearchStyle(SearchView search) {
        LinearLayout ll = search.findViewById(R.id.search_bar);
        EditText editText = search.findViewById(R.id.search_src_text);
        ImageView icon = search.findViewById(R.id.search_mag_icon);
        LinearLayout ll2 = search.findViewById(R.id.search_edit_frame);
        LinearLayout ll3 = search.findViewById(R.id.search_plate);


        if (editText != null) {
            editText.setTextColor(getResources().getColor(R.color.white));
            editText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // applyDimension multiplies the dip value by the display density, and the cast
            // truncates: at density 2.75, 90 dp gives 247.5, stored as 247 px.
            int widthPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    90,
                    getResources().getDisplayMetrics()
            );
            editText.setMinimumWidth(widthPx);
            editText.setWidth(widthPx);
            editText.setPadding(0, 0, 0, 0);
        }

        if (icon != null) {//#656565
            icon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
            icon.setOnClickListener(v -> search.requestFocus());
        }

        if (ll2 != null) {
            LinearLayout.LayoutParams testLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            testLp.weight = 0;
            ll2.setLayoutParams(testLp);
            ll2.setWeightSum(0.0f);
        }

        if (ll != null) {
            LinearLayout.LayoutParams lp = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            ll.setLayoutParams(lp);
            ll.setGravity(Gravity.CENTER);
        }

        cancelButtonSearch.setVisibility(View.GONE);
        // A non-empty query overrides the collapsed look, so calling this while text is present
        // still ends in the expanded style.
        if (!search.getQuery().toString().isEmpty()) {
            applyFocusedSearchStyle(search);
        }
    }

    // Polls until the expense data has finished loading, then opens the selected expense.
    private class SyncLoopThread extends Thread {
        /**
         * Only clears the shared flag; the loop notices it on its next check, at most about one
         * 100 ms sleep later.
         */
        private void stopLoop() {
            keepSyncing = false;
        }

        @Override
        public void run() {
            // Each pass asks runSyncStep whether to continue, then sleeps 100 ms; an interrupt
            // during the sleep is only printed, and the loop goes on.
            while (keepSyncing) {
                keepSyncing = runSyncStep();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One poll, run on the polling thread. It returns true to keep waiting. Once the
     * expense-loading preference reads true, it resets the preference to false so a later poll or
     * screen does not see the stale value, opens the target report and returns false so the loop
     * ends.
     */
    private boolean runSyncStep() {
        if (AppPrefs.getExpenseFinishedLoading()) {
            AppPrefs.setExpenseFinishedLoading(false);
            openExpenseItemList();
            if (syncThread != null && syncThread.isAlive()) {
                syncThread.stopLoop();
            }
            return false;
        }
        return true;
    }

    /**
     * Order matters. The flag is cleared before the poller starts, so a true value left from an
     * earlier load cannot open the target before this move is sent. keepSyncing is reset because
     * an earlier run may have left it false, which would make the new thread exit at once.
     */
    private void startDataUpdate() {
        AppPrefs.setExpenseFinishedLoading(false);
        keepSyncing = true;
        syncThread = new SyncLoopThread();
        syncThread.start();
        loadingDialog.setTitleText(getString(R.string.update_data_expense)).show();
        postMoveItems(0);
    }

    /**
     * Collects the server ids of all checked items and pairs them with the chosen target report id
     * in one move request, sent under the primary profile's server id.
     */
    private void postMoveItems(int pos) {
        List<String> expenseItemListId = new ArrayList<>();
        for (ExpenseListCheckbox listExpense : checkedItems) {
            expenseItemListId.add(listExpense.getItemIdServer());
        }
        ExpenseListMoveItems moveData = new ExpenseListMoveItems();
        moveData.setExpense_item_ids(expenseItemListId);
        moveData.setExpense_id(selectedExpenseIdServer);
        // The request is subscribed on the io scheduler and its callbacks are observed on the main
        // thread; the base callback is given the loading dialog.
        networkService.postMoveExpenseItemsMonthly("application/json", AppPrefs.getPrimaryProfile().getIdServer(), moveData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        // A successful move only starts a sync. Opening the target is left to the
                        // poller, which waits for the loading flag to turn true.
                        SyncManager.startSyncWithDefaults(PageExpenseAssistantItemListMoveMonthly.this, app);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed move stops the poller, so no later sync opens the target.
                        syncThread.stopLoop();
                        super.onError(e);
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    /**
     * Builds one ExpenseList row per report and appends it to both lists, taking the item count
     * from the local item table by the report's server id. A report tied to a trip but lacking its
     * own title takes its title, image, dates and status from that trip. Any other report uses its
     * own title and dates with REPORT status and no trip id. An exception while building a row is
     * logged and that report is left out, so one bad record does not stop the rest.
     */
    private void fillExpenseLists(List<ExpenseAssistant> expenseAssistantList) {
        for (int i = 0; i < expenseAssistantList.size(); i++) {
            ExpenseAssistant expenseAssistant = expenseAssistantList.get(i);
            try {
                int itemsCount = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                        .where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(expenseAssistant.getId_server())).list().size();
                String tripDateStart, tripDateEnd, tripImg, tripTitle;
                TripStatus tripStatus;
                // A blank title (null or "") on a report with a trip id is the only case that
                // reads trip data; a titled report uses its own fields even when it has a trip.
                if (expenseAssistant.getTrip_id() != null && (expenseAssistant.getTitle() == null || expenseAssistant.getTitle().equals(""))) {
                    TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id.eq(expenseAssistant.getTrip_id()))
                            .limit(1)
                            .unique();

                    // The trip is looked up first by local id and, if not found, by server id;
                    // when neither lookup finds it, the dereference below throws and the catch
                    // skips this report.
                    if (tripsData == null) {
                        tripsData = daoSession.getTripsDataDao().queryBuilder()
                                .where(TripsDataDao.Properties.Id_server.eq(expenseAssistant.getTrip_id_server()))
                                .limit(1)
                                .unique();
                    }

                    tripImg = tripsData.getImg_url();
                    tripDateStart = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), tripsData.getTrip_start_date_new().getTime());
                    tripDateEnd = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), tripsData.getTrip_end_date_new().getTime());

                    tripStatus = TripStatus.getTripStatus(tripsData.getTrip_start_date_new().getTime(), tripsData.getTrip_end_date_new().getTime());

                    tripTitle = tripsData.getTrip_title();

                    expenseLists.add(new ExpenseList(tripsData.getId(), tripTitle, tripDateStart, tripImg, "", tripStatus, tripsData.getId_server(),
                            itemsCount, false, expenseAssistant.getId(), expenseAssistant.getId_server(), expenseAssistant.getIs_submitted(), false,
                            tripsData.getTrip_start_date_new().getTime(), expenseAssistant.getStatus(), expenseAssistant.getRef_number() == null ? "" : expenseAssistant.getRef_number(),
                            tripDateEnd, expenseAssistant.getReprocess_count(), expenseAssistant.getQuick_expense_file_count(), expenseAssistant.getComment(), "", 0f));

                    allExpenseLists.add(new ExpenseList(tripsData.getId(), tripTitle, tripDateStart, tripImg, "", tripStatus, tripsData.getId_server(),
                            itemsCount, false, expenseAssistant.getId(), expenseAssistant.getId_server(), expenseAssistant.getIs_submitted(), false,
                            tripsData.getTrip_start_date_new().getTime(), expenseAssistant.getStatus(), expenseAssistant.getRef_number() == null ? "" : expenseAssistant.getRef_number(),
                            tripDateEnd, expenseAssistant.getReprocess_count(), expenseAssistant.getQuick_expense_file_count(), expenseAssistant.getComment(), "", 0f));
                } else {
                    if (expenseAssistant.getDate_new() != null) {
                        tripDateStart = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), expenseAssistant.getDate_new().getTime());
                    } else {
                        // A missing start or end date is replaced by a fixed fallback timestamp,
                        // both for display and on the entity object itself, so the sort key read
                        // below through getDate_new() has a value.
                        tripDateStart = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111);
                        expenseAssistant.setDate(11111);
                        expenseAssistant.setDate_new(new Date(11111));
                    }
                    if (expenseAssistant.getEnddate_new() != null) {
                        tripDateEnd = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), expenseAssistant.getEnddate_new().getTime());
                    } else {
                        tripDateEnd = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111);
                        expenseAssistant.setEnddate(11111);
                        expenseAssistant.setEnddate_new(new Date(11111));
                    }
                    tripTitle = expenseAssistant.getTitle();
                    tripStatus = TripStatus.REPORT;

                    // Two separate objects with identical values are built, one for the displayed
                    // list and one for the master list.
                    expenseLists.add(new ExpenseList(0, tripTitle, tripDateStart, "", "", tripStatus, "",
                            itemsCount, false, expenseAssistant.getId(), expenseAssistant.getId_server(), expenseAssistant.getIs_submitted(), false,
                            expenseAssistant.getDate_new().getTime(), expenseAssistant.getStatus(), expenseAssistant.getRef_number() == null ? "" : expenseAssistant.getRef_number(),
                            tripDateEnd, expenseAssistant.getReprocess_count(), expenseAssistant.getQuick_expense_file_count(), expenseAssistant.getComment(), "", 0f));

                    allExpenseLists.add(new ExpenseList(0, tripTitle, tripDateStart, "", "", tripStatus, "",
                            itemsCount, false, expenseAssistant.getId(), expenseAssistant.getId_server(), expenseAssistant.getIs_submitted(), false,
                            expenseAssistant.getDate_new().getTime(), expenseAssistant.getStatus(), expenseAssistant.getRef_number() == null ? "" : expenseAssistant.getRef_number(),
                            tripDateEnd, expenseAssistant.getReprocess_count(), expenseAssistant.getQuick_expense_file_count(), expenseAssistant.getComment(), "", 0f));
                }

            } catch (Exception e) {
                Log.e("fill EA list: ",String.valueOf(e));
            }

        }
        adapter.notifyDataSetChanged();
        // Both lists are sorted newest first by the date key, so the master list holds the same
        // order the filter later copies from.
        Collections.sort(expenseLists, new TripDateComparator());
        Collections.sort(allExpenseLists, new TripDateComparator());
    }

    /**
     * Queries shorter than three characters, including the empty string left after a cancel,
     * restore every candidate. For example, "ro" shows all reports, while "rom" keeps only titles
     * containing "rom" in any case, such as "Rome trip". Rows with no title never match.
     */
    private void filterByTripTitle(String newText) {
        List<ExpenseList> lists = new ArrayList<>();


        if (newText.length() < 3) {
            expenseLists.clear();
            expenseLists.addAll(allExpenseLists);
            adapter.notifyDataSetChanged();
        } else {

            /*search the entire (unfiltered) expense list*/
            String keyLower = newText.toLowerCase();
            for (ExpenseList expenseList : allExpenseLists) {
                String tripTitle = expenseList.getTripTitle();
                if (tripTitle != null && tripTitle.toLowerCase().contains(keyLower)) {
                    lists.add(expenseList);
                }
            }
            expenseLists.clear();
            expenseLists.addAll(lists);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Orders rows by getTripDateUnix, newest first. Comparing a row dated 100 with one dated 200
     * returns 1, which places the 200 row first. Equal dates return 0, and since Collections.sort
     * is stable, such rows keep their prior order.
     */
    public class TripDateComparator implements Comparator<ExpenseList> {
        @Override
        public int compare(ExpenseList triplist1, ExpenseList triplist2) {
            return triplist2.getTripDateUnix() < triplist1.getTripDateUnix() ? -1 :
                    triplist2.getTripDateUnix() > triplist1.getTripDateUnix() ? 1 : 0;
        }
    }

    /**
     * Called from the polling thread once loading has finished. It reads the chosen report's
     * current stored values from the local database by server id, passes them on together with
     * this screen's userType, and finishes this screen so back does not return to the move list.
     */
    private void openExpenseItemList() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao()
                .queryBuilder()
                .where(ExpenseAssistantDao.Properties.Id_server.eq(selectedExpenseIdServer))
                .limit(1)
                .unique();

        Intent in = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
        in.putExtra("tripId", expenseAssistant.getTrip_id());
        in.putExtra("expenseTripTitle", expenseAssistant.getTitle());
        in.putExtra("tripIdServer", expenseAssistant.getTrip_id_server());
        in.putExtra("expenseId", expenseAssistant.getId());
        in.putExtra("expenseIdServer", expenseAssistant.getId_server());
        in.putExtra("expenseStatus", expenseAssistant.getStatus());
        in.putExtra("isFromExpenseListSubmitted", false);
        in.putExtra("userType", userType);
        in.putExtra("ref_number", expenseAssistant.getRef_number());

        startActivity(in);
        finish();

    }

    /**
     * Clears both lists before refilling, so a reload triggered by the sync receiver does not
     * duplicate rows. The query keeps only reports that are not in submitted status and are not
     * the report the items come from, so the source can never be chosen as its own target.
     */
    private void reloadExpenseLists() {
        noOpHook();
        expenseLists.clear();
        allExpenseLists.clear();

        List<ExpenseAssistant> expenseListPrepared = daoSession.getExpenseAssistantDao()
                .queryBuilder()
                .where(ExpenseAssistantDao.Properties.Status.notEq(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED))
                .where(ExpenseAssistantDao.Properties.Id_server.notEq(expenseIdServer))
                .list();

        fillExpenseLists(expenseListPrepared);
    }

    /**
     * Creates the network service and both loading dialogs, then binds the adapter to expenseLists
     * and sets up search. Of the adapter callbacks, only a row's detail tap acts; the others are
     * left empty on this screen.
     */
    private void setupListView() {

        // network
        networkService = NetworkManagerRx.getInstance();
        // add loading
        secondaryLoadingDialog = new LoadingDialog(this, 5);
        loadingDialog = new LoadingDialog(this, 5);
        adapter = new ListAdapterExpenseAssistantItemListMove(this, expenseLists);

        adapter.setOnListActionClicked(new ListAdapterExpenseAssistantList.ListAction() {
            @Override
            public void checkBoxPressed(ExpenseList expenseL, int position) {
            }

            @Override
            public void detailClicked(ExpenseList expenseL, int position) {
                Log.e("detailClicked: ", "detailed!");
                Log.e("expenseId!: ", expenseL.getExpenseIdServer());
                // Moving needs the network; when offline, only the dialog is shown and no target
                // is stored.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    selectedExpenseIdServer = expenseL.getExpenseIdServer();
                    startDataUpdate();
                } else {

                    showOfflineDialog(PageExpenseAssistantItemListMoveMonthly.this, getString(R.string.alert_error_offline_content_expense));
                }

            }

            @Override
            public void editExpense(ExpenseList expenseListL, int position) {

            }

            @Override
            public void shareExpense(ExpenseList expenseListL, int position) {
            }

            @Override
            public void deleteExpense(ExpenseList expenseListL, int position) {

            }

            @Override
            public void swipeOpen() {
            }

            @Override
            public void submitExpense(ExpenseList expenseListL, int position) {
            }

            @Override
            public void reprocessExpense(ExpenseList expenseListL, int position) {
            }
        });
        // set Adapter;
        listView.setAdapter(adapter);
        initSearchView();

    }

    private void noOpHook() {
    }

    /**
     * While the screen is visible, each sync status broadcast refreshes the side menu and then
     * rebuilds the list or leaves the screen; any exception is printed and the broadcast is
     * otherwise ignored.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive: ", "expenseItemListEdit");
            if (isVisible) {
                try {
                    refreshSideMenu();
                    ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao()
                            .queryBuilder()
                            .where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
                            .limit(1)
                            .unique();

                    // If the source expense no longer exists locally after a sync, the screen is
                    // left. Otherwise, or for a month without a report id, the candidate list is
                    // rebuilt.
                    if (expenseAssistant != null || expenseIdServer.isEmpty()) {
                        reloadExpenseLists();
                    } else {
                        onBackPressed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    /**
     * A new receiver object is created on every registration and stored in syncReceiver, so each
     * onStart must be matched by the unregister in onStop. The filter matches the status action
     * together with the default category.
     */
    void registerSyncReceiver() {
        IntentFilter statusIntentFilter = new IntentFilter(
                "com.selvilio.app.dialogsync.STATUS");
        // Add category filter
        statusIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        syncReceiver = new SyncStatusReceiver();
        // Registers the sync status receiver with its intent filter
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, statusIntentFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Visibility is set before registering, so the first broadcast received is already
        // processed.
        isVisible = true;
        registerSyncReceiver();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The receiver is unregistered here and registered again in onStart.
        isVisible = false;
        unregisterSyncReceiver();
    }

    @Override
    protected void onDestroy() {
        if (syncThread != null) {
            // Asks the polling loop to end when the screen is destroyed, so it stops checking the
            // loading flag.
            syncThread.stopLoop();
        }
        super.onDestroy();
    }

}
