/*
 * Lets the user pick another expense report that is not submitted as the destination for expense
 * items checked on an earlier screen, then moves those items on the server. initViews reads the
 * source expense and the checked items from the launching intent, then builds a searchable
 * candidate list from the local database, sorted newest first. A row tap posts the move and starts
 * a poll thread. After a successful request a sync starts, and the thread checks a shared
 * sync-completed preference every 100 ms. Once that flag is set, the thread opens the chosen
 * expense's item list and finishes this screen. While the screen is visible, a local broadcast
 * receiver reloads the candidates whenever a sync status broadcast arrives.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;

import mainthread.MainThreadScheduler;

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
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.expense.ExpenseList;
import com.selvilio.app.model.expense.ExpenseListCheckbox;
import com.selvilio.app.model.expense.ExpenseListMove;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import dialogs.LoadingDialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.SyncManager;
import app.sync.TripStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import schedulers.RxSchedulers;

public class PageExpenseAssistantItemListMove extends BaseHomeActivity {

    @BindView(R.id.expenseMoveSearchView)
    SearchView searchView;
    @BindView(R.id.expenseEditBtnCancel)
    Button btnCancel;

    @BindView(R.id.cancelButtonSearch)
    TextView cancelButtonSearch;

    @BindView(R.id.searchContainer)
    LinearLayout lySearchContainer;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;

    @BindView(R.id.expenseEditEmptyView)
    TextView lblEmpytList;

    @BindView(R.id.expenseEditRecyclerView)
    ListView listView;

    /**
     * Created in setupAdapter and bound to displayedExpenses, so every change to that list needs
     * notifyDataSetChanged to show.
     */
    private ListAdapterExpenseAssistantItemListMove adapter;

    private DaoSession daoSession = DbService.getSessionInstance();

    /**
     * Backing list the adapter draws from. Reloading and filtering clear and refill this same
     * instance rather than replacing it, because the adapter keeps this reference.
     */
    private ArrayList<ExpenseList> displayedExpenses = new ArrayList<>();

    /**
     * Full candidate set for the current reload. filterExpenseList always filters from here, so
     * narrowing the displayed list never loses candidates.
     */
    private ArrayList<ExpenseList> allExpenses = new ArrayList<>();

    /**
     * Items to move, decoded from the listCheckedExpense JSON extra; only their server item ids go
     * into the move request.
     */
    private ArrayList<ExpenseListCheckbox> checkedExpenses = new ArrayList<>();
    public NetworkServiceRx networkService;

    private LoadingDialog progressDialog;
    private LoadingDialog alertDialog;

    private long tripId;
    private String tripIdServer;
    private String refNumber;

    private long expenseId;
    /**
     * Server id of the expense the items come from. It is left out of the candidate query and
     * passed as the expense id argument of postMoveExpenseItem.
     */
    private String expenseIdServer;
    /**
     * Target chosen by a row tap; openExpenseItemList reads it after the sync finishes, possibly
     * on the poll thread.
     */
    private String selectedExpenseIdServer;

    private String expenseTripTitle;
    private String expenseStatus;
    private String userType;

    /**
     * True between onStart and onStop; StatusReceiver ignores broadcasts while it is false.
     */
    boolean isVisible = false;
    /**
     * Static, so the value set from the extras is shared by every instance of this screen and
     * outlives it.
     */
    static boolean hasTripsData = false;
    static boolean isFromSubmittedList = false;

    private StatusReceiver statusReceiver;
    private ArrayList<String> selectedIds = new ArrayList<>();

    @Override
    protected void initViews() {

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            tripId = bundle.getLong("tripId");
            tripIdServer = bundle.getString("tripIdServer");
            expenseId = bundle.getLong("expenseId");
            expenseIdServer = bundle.getString("expenseIdServer");
            expenseTripTitle = bundle.getString("expenseTripTitle");
            expenseStatus = bundle.getString("expenseStatus");
            hasTripsData = bundle.getBoolean("tripsData");
            isFromSubmittedList = bundle.getBoolean("isFromExpenseListSubmitted", false);
            userType = bundle.getString("userType");
            refNumber = bundle.getString("ref_number");

            // The TypeToken makes Gson build ExpenseListCheckbox elements rather than generic
            // maps.
            checkedExpenses = new Gson().fromJson(bundle.getString("listCheckedExpense")
                    , new TypeToken<ArrayList<ExpenseListCheckbox>>(){}.getType());

            try {
                // limit(1).unique() yields the single matching row or null, never a list.
                ExpenseAssistant parentExpense = daoSession.getExpenseAssistantDao().queryBuilder()
                        .where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
                        .limit(1).unique();

                if (parentExpense == null) {
                    // Without a local copy of the source expense there is nothing to move from, so
                    // the screen backs out.
                    onBackPressed();
                }

                // A stored title replaces the passed one only when it is non-empty.
                if (parentExpense != null && parentExpense.getTitle() != null && !parentExpense.getTitle().equals("")) {
                    expenseTripTitle = parentExpense.getTitle();
                }

                // Refreshes the local trip id from the server id; when no trip row exists, the
                // value from the extras stays.
                if(this.tripIdServer!=null){
                    TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(this.tripIdServer)).limit(1).unique();
                    if (tripsData != null) {
                        tripId = tripsData.getId();
                    }
                }

                // The source expense's local database id overrides the expenseId extra.
                expenseId = parentExpense.getId();

            } catch (Exception e) {
                // Any lookup failure is only logged; the screen is still built from the extra
                // values.
                Log.e("Exception onCreateAtChild: ", String.valueOf(e));
            }
        }

        // The adapter must exist before reloadExpenseList, because fillExpenseList calls
        // adapter.notifyDataSetChanged.
        setupAdapter();
        reloadExpenseList();

        registerStatusReceiver();
        // Clearing the preference after the alert keeps this check from showing it again until the
        // preference is set back.
        if (!AppUtils.isNetworkAvailable(getApplicationContext()) && AppPrefs.shouldShowOfflineAlert()) {
            showOfflineDialog(PageExpenseAssistantItemListMove.this, getString(R.string.alert_error_offline_content_expense));
            AppPrefs.setShowOfflineAlert(false);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_expense_item_edit_move;
    }

    @Override
    protected void initData() {
        // This screen shows the side-menu button and hides the home logo.
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);

        lblEmpytList.setVisibility(View.GONE);

        setToolbarTitle(getString(R.string.expense_title_move_to));
    }

    @OnClick(R.id.expenseEditBtnAddExpense)
    public void addNewExpenseClicked() {
        // Offline, the dialog is not opened and the standard offline alert is shown instead.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            Intent intent = new Intent(PageExpenseAssistantItemListMove.this, DialogQuickExpenseWithReport.class);
            // Marks the dialog as opened from the move flow. It passes the source expense id and
            // the checked items, serialized back to JSON under the same key this screen reads.
            intent.putExtra("isFromExpenseMove", true);
            intent.putExtra("isQuickExpense", false);
            intent.putExtra("expenseIdServer", this.expenseIdServer);
            intent.putExtra("listCheckedExpense", new Gson().toJson(this.checkedExpenses));
            startActivity(intent);

        } else {
            showOfflineDialog(PageExpenseAssistantItemListMove.this, getString(R.string.alert_error_offline_content_expense));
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

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        markActivityTransition();
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing home screen forward and removes the
        // activities stacked above it.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
        // Unregisters on every stop, which pairs with the single registration made in initViews.
        unregisterStatusReceiver();
    }

    @Override
    protected void onDestroy() {
        // A sync that completes after the screen is gone opens no target list.
        if (syncThread != null)
            syncThread.stopLoop();
        super.onDestroy();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Starts a sync by hand. Any status broadcast that follows reaches StatusReceiver while
        // the screen is visible.
        triggerSyncForeground(PageExpenseAssistantItemListMove.this);
    }

    @OnClick(R.id.cancelButtonSearch)
    public void setBtnCancel() {
        // Passing false clears the text without submitting. The resulting text change calls
        // filterExpenseList with an empty string, which restores the full list because it is
        // shorter than three characters.
        searchView.setQuery("", false);
        searchView.clearFocus();
        applyDefaultSearchStyle(searchView);
    }

    void registerStatusReceiver() {
        // LocalBroadcastManager delivers only broadcasts sent within this app's process that match
        // this action and category.
        IntentFilter intentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        statusReceiver = new StatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, intentFilter);
    }

    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    private void resetState() {
    }

    private void setupAdapter() {
        // One service and two dialogs are created here; progressDialog is the one shown during a
        // move and dismissed in openExpenseItemList.
        this.networkService = NetworkManagerRx.getInstance();
        alertDialog = new LoadingDialog(this, 5);
        progressDialog = new LoadingDialog(this, 5);

        adapter = new ListAdapterExpenseAssistantItemListMove(PageExpenseAssistantItemListMove.this, displayedExpenses);
        // Of these callbacks only detailClicked does anything, so tapping a row is the only way to
        // choose a target.
        adapter.setOnListActionClicked(new ListAdapterExpenseAssistantList.ListAction() {

            @Override
            public void swipeOpen() {

            }

            @Override
            public void checkBoxPressed(ExpenseList el, int position) {

            }

            @Override
            public void editExpense(ExpenseList el, int position) {
            }

            @Override
            public void deleteExpense(ExpenseList el, int position) {

            }

            @Override
            public void detailClicked(ExpenseList el, int position) {
                Log.e("detailClicked: ","detailed!");
                Log.e("expenseId!: ", el.getExpenseIdServer());
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {

                    // Stored before the request, because navigation happens later, after the sync,
                    // and needs to know which expense was chosen.
                    selectedExpenseIdServer = el.getExpenseIdServer();

                    moveItemsToExpense(el.getExpenseIdServer());
                } else {
                    showOfflineDialog(PageExpenseAssistantItemListMove.this, getString(R.string.alert_error_offline_content_expense));
                }

            }

            @Override
            public void shareExpense(ExpenseList el, int position) {
            }

            @Override
            public void submitExpense(ExpenseList el, int position) {
            }

            @Override
            public void reprocessExpense(ExpenseList el, int position) {
            }
        });
        listView.setAdapter(adapter);
        setupSearchView();
    }

    private void setupSearchView() {
        // Keeps the field expanded instead of collapsing it to a search icon.
        searchView.setIconifiedByDefault(false);

        this.searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus always gives the wide style. When focus is lost, the wide style stays only
                // while text remains, because applyDefaultSearchStyle itself switches back when
                // the query is non-empty.
                if(hasFocus){
                    applyFocusedSearchStyle(searchView);
                }else{
                    applyDefaultSearchStyle(searchView);
                }

                if(!hasFocus){
                    if (!searchView.getQuery().toString().isEmpty()) {
                        applyFocusedSearchStyle(searchView);
                    }
                    else {
                        applyDefaultSearchStyle(searchView);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on each keystroke, so results narrow as the user types.
                filterExpenseList(newText);
                return true;
            }
        });

        applyDefaultSearchStyle(searchView);

        // Handler() uses the looper of the thread running setup. After 100 ms it clears the query
        // and focus and reapplies the default style.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setBtnCancel();
            }
        }, 100);

        // Tapping anywhere in the surrounding container focuses the search field, which triggers
        // the focused style.
        bindContainerClick(searchView);
    }

    private void bindContainerClick(SearchView searchView){
        lySearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onClick2: ","click!");
                searchView.requestFocus();
            }
        });
    }

    private void applyFocusedSearchStyle(SearchView searchView){
        // These ids name SearchView's internal child views. Each lookup is null-checked because
        // findViewById returns null when a child is absent.
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        EditText searchSrcText = searchView.findViewById(R.id.search_src_text);
        ImageView magIcon = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout searchPlate = searchView.findViewById(R.id.search_edit_frame);

        if (searchSrcText != null) {
            searchSrcText.setTextColor(getResources().getColor(R.color.white));
            searchSrcText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchSrcText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        if (magIcon != null) {
            // Tints the magnifier icon with a fixed color through SRC_ATOP, which keeps the icon's
            // shape and replaces its color.
            magIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
        }

        if (searchPlate != null) {
            LinearLayout.LayoutParams plateParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Weight 1 lets the text frame take the bar's spare width, so typed text runs across
            // the whole field.
            plateParams.weight =  1.0f;
            searchPlate.setLayoutParams(plateParams);

            searchPlate.setWeightSum(1.0f);
        }

        if (searchBar != null) {
            LinearLayout.LayoutParams searchBarLayoutParam = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Vertical centering only, so the content sits at the start of the bar.
            searchBarLayoutParam.gravity = Gravity.CENTER_VERTICAL;
            searchBar.setLayoutParams(searchBarLayoutParam);
            searchBar.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Show cancel button
        cancelButtonSearch.setVisibility(View.VISIBLE);
    }

    private void applyDefaultSearchStyle(SearchView searchView){
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        EditText searchSrcText = searchView.findViewById(R.id.search_src_text);
        ImageView magIcon = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout searchPlate = searchView.findViewById(R.id.search_edit_frame); // EditText container
        LinearLayout searchPlateFack = searchView.findViewById(R.id.search_plate);

        if (searchSrcText != null) {
            searchSrcText.setTextColor(getResources().getColor(R.color.white));
            searchSrcText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchSrcText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // 90 dp converted to pixels; on a display density of 2.0 this gives 180 px. The width
            // is fixed so the idle field stays compact.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
            searchSrcText.setMinimumWidth(width);
            searchSrcText.setWidth(width);
            searchSrcText.setPadding(0,0,0,0);
        }

        if (magIcon != null) {
            magIcon.setColorFilter(Color.parseColor("#656565"), android.graphics.PorterDuff.Mode.SRC_ATOP);
            // The magnifier icon also focuses the field when tapped.
            magIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchView.requestFocus();
                }
            });
        }

        if (searchPlate != null) {
            LinearLayout.LayoutParams plateParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Weight 0 with wrap_content shrinks the frame to its content, and the centered bar
            // below then places the icon and hint in the middle.
            plateParams.weight =  0;
            searchPlate.setLayoutParams(plateParams);

            searchPlate.setWeightSum(0.0f);
        }

        if (searchBar != null) {
            LinearLayout.LayoutParams searchBarLayoutParam = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            searchBarLayoutParam.gravity = Gravity.CENTER;
            searchBar.setLayoutParams(searchBarLayoutParam);
            searchBar.setGravity(Gravity.CENTER);
        }
        // Hide cancel button
        cancelButtonSearch.setVisibility(View.GONE);

        // A non-empty query overrides the compact look, so entered text is never squeezed into the
        // 90 dp width.
        if (!searchView.getQuery().toString().isEmpty()) {
            applyFocusedSearchStyle(searchView);
        }
    }

    // Once the sync after a move has completed, opens the target expense and stops polling.
    private boolean checkSyncStatus() {
        // The flag is true once the sync has completed. It is cleared before navigating so a later
        // poll cannot open the target list a second time. Returning false tells the loop to end.
        boolean isSynching = AppPrefs.isSyncCompleted();
        if (isSynching) {
            AppPrefs.setSyncCompleted(false);
            openExpenseItemList();
            if (syncThread != null)
                if (syncThread.isAlive())
                    syncThread.stopLoop();
            return false;
        } else {
            return true;
        }
    }

    /**
     * A new thread is created for each move. keepSyncing is volatile because the poll thread reads
     * it while the main thread clears it from onError and onDestroy.
     */
    private StatusPollThread syncThread;
    private volatile boolean keepSyncing = true;

    private class StatusPollThread extends Thread {

        private void stopLoop() {
            keepSyncing = false;
        }

        @Override
        public void run() {
            // Each pass stores checkSyncStatus's result as the loop condition and then sleeps 100
            // ms; an interrupt is only printed, and polling goes on.
            while (keepSyncing) {
                keepSyncing = checkSyncStatus();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive: ", "expenseItemListEdit");
            // Broadcasts that arrive while the screen is not visible are dropped.
            if (isVisible) {
                try {
                    refreshSideMenu();

                    ExpenseAssistant parentExpense = daoSession.getExpenseAssistantDao().queryBuilder()
                            .where(ExpenseAssistantDao.Properties.Id_server.eq(PageExpenseAssistantItemListMove.this.expenseIdServer))
                            .limit(1).unique();

                    // If a sync removed the source expense there is nothing left to move from, so
                    // the screen closes; otherwise the candidates are rebuilt.
                    if (parentExpense == null) {
                        onBackPressed();
                    } else {
                        reloadExpenseList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void reloadExpenseList() {
        resetState();
        // Both lists are emptied first because fillExpenseList only appends.
        displayedExpenses.clear();
        allExpenses.clear();

        // The two conditions together leave out submitted expenses and the source expense itself,
        // so neither can be chosen as a target.
        List<ExpenseAssistant> existingExpense = daoSession.getExpenseAssistantDao().queryBuilder()
                .where(ExpenseAssistantDao.Properties.Status.notEq(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED))
                .where(ExpenseAssistantDao.Properties.Id_server.notEq(expenseIdServer))
                .list();

        fillExpenseList(existingExpense);

    }

    private void fillExpenseList(List<ExpenseAssistant> expenseAssistantList) {
        ExpenseList newDisplayItem;
        ExpenseList newAllItem;

        String tripTitle;
        String startDate;
        String endDate;
        String ref_number;
        int cvsNumber;
        TripStatus tripStatus;
        for (int i = 0; i < expenseAssistantList.size(); i++) {
            ExpenseAssistant expenseAssistant = expenseAssistantList.get(i);
            try {
                List<ExpenseAssistantItems> items = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                        .where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(expenseAssistant.getId_server()))
                        .list();

                // The item count of each candidate, matched on the expense's server id, goes into
                // the list row.
                cvsNumber = items.size();

                // Only untitled expenses linked to a trip are shown through their trip. A titled
                // expense is shown as a report under its own title, even when it has a trip id.
                if (expenseAssistant.getTrip_id() != null && (expenseAssistant.getTitle() == null || expenseAssistant.getTitle().equals(""))) {

                    // Looks the trip up by local id first and falls back to the trip's server id.
                    TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(expenseAssistant.getTrip_id())).limit(1).unique();

                    if (tripsData == null) {
                        tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(expenseAssistant.getTrip_id_server())).limit(1).unique();
                    }

                    String title = tripsData.getImg_url();
                    tripTitle = tripsData.getTrip_title();

                    startDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(),
                            tripsData.getTrip_start_date_new().getTime());
                    endDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(),
                            tripsData.getTrip_end_date_new().getTime());

                    tripStatus = TripStatus.getTripStatus(tripsData.getTrip_start_date_new().getTime(),
                            tripsData.getTrip_end_date_new().getTime());

                    // For trip rows the first argument is the trip's local id, followed by the
                    // trip title, the formatted start date and the trip image URL.
                    newDisplayItem = new ExpenseList(tripsData.getId(),
                            tripTitle,
                            startDate,
                            title,
                            "",
                            tripStatus,
                            tripsData.getId_server(),
                            cvsNumber,
                            false,
                            expenseAssistant.getId(),
                            expenseAssistant.getId_server(),
                            expenseAssistant.getIs_submitted(),
                            false,
                            tripsData.getTrip_start_date_new().getTime(),
                            expenseAssistant.getStatus(),
                            (expenseAssistant.getRef_number() == null) ? "" : expenseAssistant.getRef_number(),
                            endDate,
                            expenseAssistant.getReprocess_count(),
                            expenseAssistant.getQuick_expense_file_count(),
                            expenseAssistant.getComment(),
                            "",
                            0.0f
                    );
                    displayedExpenses.add(newDisplayItem);
                    // A second object with the same values, so allExpenses and displayedExpenses
                    // start with separate instances.
                    newAllItem = new ExpenseList(tripsData.getId(),
                            tripTitle,
                            startDate,
                            title,
                            "",
                            tripStatus,
                            tripsData.getId_server(),
                            cvsNumber,
                            false,
                            expenseAssistant.getId(),
                            expenseAssistant.getId_server(),
                            expenseAssistant.getIs_submitted(),
                            false,
                            tripsData.getTrip_start_date_new().getTime(),
                            expenseAssistant.getStatus(),
                            (expenseAssistant.getRef_number() == null) ? "" : expenseAssistant.getRef_number(),
                            endDate,
                            expenseAssistant.getReprocess_count(),
                            expenseAssistant.getQuick_expense_file_count(),
                            expenseAssistant.getComment(),
                            "",
                            0.0f
                    );
                    allExpenses.add(newAllItem);
                } else {
                    // A missing date is filled in on the entity object, formatted from the fixed
                    // value 11111L. This keeps getDate_new() non-null when the row is built below.
                    if (expenseAssistant.getDate_new() != null) {
                        tripTitle = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), expenseAssistant.getDate_new().getTime());
                    } else {
                        tripTitle = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111L);
                        expenseAssistant.setDate(11111);
                        expenseAssistant.setDate_new(new Date(0L));
                    }

                    if (expenseAssistant.getEnddate_new() != null) {
                        endDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), expenseAssistant.getEnddate_new().getTime());
                    } else {
                        endDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111L);
                        expenseAssistant.setEnddate(11111);
                        expenseAssistant.setEnddate_new(new Date(11111L));
                    }

                    // Here startDate holds the expense title and tripTitle the formatted date.
                    // They fill the same argument positions the trip branch uses for the title and
                    // the start date.
                    startDate = expenseAssistant.getTitle();

                    // Report rows use local id 0, TripStatus.REPORT and an empty trip server id.
                    newDisplayItem = new ExpenseList(0,
                            startDate,
                            tripTitle,
                            "",
                            "",
                            TripStatus.REPORT,
                            "",
                            cvsNumber,
                            false,
                            expenseAssistant.getId(),
                            expenseAssistant.getId_server(),
                            expenseAssistant.getIs_submitted(),
                            false,
                            expenseAssistant.getDate_new().getTime(),
                            expenseAssistant.getStatus(),
                            (expenseAssistant.getRef_number() == null) ? "" : expenseAssistant.getRef_number(),
                            endDate,
                            expenseAssistant.getReprocess_count(),
                            expenseAssistant.getQuick_expense_file_count(),
                            expenseAssistant.getComment(),
                            "",
                            0.0f
                    );
                    displayedExpenses.add(newDisplayItem);
                    newAllItem = new ExpenseList(0,
                            startDate,
                            tripTitle,
                            "",
                            "",
                            TripStatus.REPORT,
                            "",
                            cvsNumber,
                            false,
                            expenseAssistant.getId(),
                            expenseAssistant.getId_server(),
                            expenseAssistant.getIs_submitted(),
                            false,
                            expenseAssistant.getDate_new().getTime(),
                            expenseAssistant.getStatus(),
                            (expenseAssistant.getRef_number() == null) ? "" : expenseAssistant.getRef_number(),
                            endDate,
                            expenseAssistant.getReprocess_count(),
                            expenseAssistant.getQuick_expense_file_count(),
                            expenseAssistant.getComment(),
                            "",
                            0.0f
                    );
                    allExpenses.add(newAllItem);
                }
            } catch (Exception e) {
                // A failure while building one expense's row is logged and the loop moves on to
                // the next expense.
                Log.e("fill EA list: ", String.valueOf(e));
            }
        }
        adapter.notifyDataSetChanged();

        // Both lists are sorted with the same comparator, so restoring allExpenses during
        // filtering keeps the order.
        java.util.Collections.sort(displayedExpenses, new TripDateComparator());
        java.util.Collections.sort(allExpenses, new TripDateComparator());
    }

    // Newest trip date first.
    public class TripDateComparator implements Comparator<ExpenseList> {
        @Override
        public int compare(ExpenseList first, ExpenseList second) {
            // Descending by getTripDateUnix: with first at 200 and second at 100, the result is
            // -1, so the 200 entry comes first; equal values give 0.
            return second.getTripDateUnix() < first.getTripDateUnix() ? -1 :
                    second.getTripDateUnix() > first.getTripDateUnix() ? 1 : 0;
        }
    }

    private void filterExpenseList(String keyword) {
        List<ExpenseList> filteredExpenseList = new ArrayList<>();
        // Fewer than three characters shows every candidate. For example, "ab" shows all of them,
        // while "abc" keeps only those whose title contains "abc".
        if (keyword.length() < 3) {
            displayedExpenses.clear();
            displayedExpenses.addAll(allExpenses);
            adapter.notifyDataSetChanged();
        } else {
            keyword = keyword.toLowerCase();
            for (ExpenseList expense : allExpenses) {
                if (expense.getTripTitle() != null) {
                    // The match is case-insensitive because both sides are lowercased; entries
                    // with a null title never match.
                    if (expense.getTripTitle().toLowerCase().contains(keyword)) {
                        filteredExpenseList.add(expense);
                    }
                }
            }
            displayedExpenses.clear();
            displayedExpenses.addAll(filteredExpenseList);
            adapter.notifyDataSetChanged();
        }
    }

    private void moveItemsToExpense(String expenseIdServer) {
        // The flag is cleared before polling starts, so a completion left over from an earlier
        // sync cannot trigger navigation for this move.
        AppPrefs.setSyncCompleted(false);
        keepSyncing = true;
        syncThread = new StatusPollThread();
        syncThread.start();

        progressDialog.setTitleText(getString(R.string.update_data_expense)).show();

        List<String> selectedIds = new ArrayList<>();
        // Only the server item ids of the checked items are sent.
        for (ExpenseListCheckbox checkboxExpense : checkedExpenses) {
            selectedIds.add(checkboxExpense.getItemIdServer());
        }

        ExpenseListMove expenseListMove = new ExpenseListMove();
        // The body carries the target id from the parameter, while the call below passes the
        // source id from this.expenseIdServer; the parameter shadows that field.
        expenseListMove.setItem_ids(selectedIds);
        expenseListMove.setExpense_id(expenseIdServer);

        // The request runs on the io scheduler and its callbacks are delivered on the main thread.
        networkService.postMoveExpenseItem(
                "application/json",
                AppPrefs.getProfile().getIdServer(),
                this.expenseIdServer,
                expenseListMove
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, progressDialog)
                {

                    @Override
                    protected void onRequestSuccess(BaseResponse resp)
                    {
                        // From here the poll thread waits for AppPrefs.isSyncCompleted to turn
                        // true before opening the target.
                        SyncManager.startSyncWithDefaults(PageExpenseAssistantItemListMove.this, app);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Nothing moved, so no sync is waited for.
                        super.onError(e);
                        // Stopping the loop means a later sync does not open the target after a
                        // failed move.
                        syncThread.stopLoop();
                    }

                    @Override
                    protected void onRequestFinished()
                    { }
                });
    }

    private void openExpenseItemList() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Looks up the target chosen in detailClicked, not the source expense.
        ExpenseAssistant parentExpense = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(selectedExpenseIdServer)).limit(1).unique();
        Intent listIntent = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
        // Uses the same branch rule as fillExpenseList: an untitled expense with a trip id is
        // described by its trip.
        if (parentExpense.getTrip_id() != null && (parentExpense.getTitle() == null || parentExpense.getTitle().equals(""))) {

            TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(parentExpense.getTrip_id())).limit(1).unique();

            if (tripsData == null) {
                tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(parentExpense.getTrip_id_server())).limit(1).unique();
            }

            // The extra keys match the ones initViews reads on this screen.
            listIntent.putExtra("tripId", tripsData.getId());
            listIntent.putExtra("expenseTripTitle", tripsData.getTrip_title());
            listIntent.putExtra("tripIdServer", tripsData.getId_server());
            listIntent.putExtra("expenseId", parentExpense.getId());
            listIntent.putExtra("expenseIdServer", parentExpense.getId_server());
            listIntent.putExtra("expenseStatus", parentExpense.getStatus());
            listIntent.putExtra("isFromExpenseListSubmitted", false);
            listIntent.putExtra("userType", userType);
            listIntent.putExtra("ref_number", parentExpense.getRef_number());

        } else {
            // Report targets get trip id 0, an empty trip server id and the expense's own title.
            listIntent.putExtra("tripId", 0);
            listIntent.putExtra("expenseTripTitle", parentExpense.getTitle());
            listIntent.putExtra("tripIdServer", "");
            listIntent.putExtra("expenseId", parentExpense.getId());
            listIntent.putExtra("expenseIdServer", parentExpense.getId_server());
            listIntent.putExtra("expenseStatus", parentExpense.getStatus());
            listIntent.putExtra("isFromExpenseListSubmitted", false);
            listIntent.putExtra("userType", userType);
            listIntent.putExtra("ref_number", parentExpense.getRef_number());
        }

        startActivity(listIntent);

        // Finishing this screen removes it from the back stack, so going back from the target list
        // skips it.
        finish();
    }

}
