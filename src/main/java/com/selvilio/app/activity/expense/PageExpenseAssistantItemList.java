/*
 * Lists the items of one expense report, or in monthly mode every item whose entries fall in one
 * calendar month, as sorted rows with up to three per-currency totals, and drives adding, viewing,
 * editing, submitting and deleting them. initViews reads the intent extras into the page's id,
 * title and status fields and is run again by onResume. loadItems then queries the greenDAO
 * session, and fillItemsAndTotals turns the records into adapter rows and currency totals. With a
 * connection, deletions go to the server through the Rx network service. Without one, local rows
 * are removed and an OfflineApiCall row is queued instead. A local broadcast receiver, registered
 * in initViews and removed in onStop, reloads the list whenever a sync status broadcast arrives
 * while the page is started.
 */
package com.selvilio.app.activity.expense;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.activity.dialog.DialogSubmitManagerEmailBlur;
import com.selvilio.app.activity.dialog.DialogSubmitManagerEmailMonthlyBlur;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantAdd;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemAdd;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemEdit;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemEditMonthly;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemListSelectExpense;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantItemList;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachment;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachmentDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.selvilio.app.model.expense.ExpenseAction;
import com.selvilio.app.model.expense.ExpenseDeleteItems;
import com.selvilio.app.model.expense.ExpenseItemListWithSort;
import com.selvilio.app.model.expense.ExpenseItemsDelete;
import com.selvilio.app.model.expense.ExpenseListCheckbox;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.expense.GExpenseItemsDelete;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.expense.ExpenseDeleteResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsDeleteIndividualResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsDeleteResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AnalyticsLogger;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.SyncManager;
import app.sync.TripItemDeleter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import logging.LogUtil;

import org.greenrobot.greendao.DaoException;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

/**
 * Activity behind the expense item list screen. A tripId of -1 switches it into monthly mode,
 * where expenseTitle names a month such as "March 2024" rather than a report, and many actions
 * below branch on isMonthlyMode.
 */
public class PageExpenseAssistantItemList extends BaseHomeActivity {
    private final int itemLimit = 15;
    /**
     * Receiver currently in use. registerSyncReceiver unregisters any previous instance before
     * creating a new one, so repeated initViews runs leave only one registered.
     */
    ExpenseSyncReceiver syncReceiver;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.btn_add_expense)
    FloatingActionButton btnAddExpense;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.currency1)
    TextView curOne;
    @BindView(R.id.currency2)
    TextView curTwo;
    @BindView(R.id.currency3)
    TextView curThree;
    @BindView(R.id.currency1Area)
    RelativeLayout currency1Area;
    @BindView(R.id.currency2Area)
    RelativeLayout currency2Area;
    @BindView(R.id.currency3Area)
    RelativeLayout currency3Area;
    @BindView(R.id.currencyBreakdownSection)
    RelativeLayout lyCurrencyBreakdown;
    @BindView(R.id.submitExpenseReport)
    Button btnSubmit;
    @BindView(R.id.deleteExpenseReport)
    Button btnDelete;
    @BindView(R.id.selectedCancel)
    LinearLayout selectedCancel;
    @BindView(R.id.selectedDelete)
    LinearLayout selectedDelete;
    /**
     * Shared progress dialog. deleteReport and deleteMonthlyItems(0) replace it with a new
     * instance before showing it, and the offline delete paths dismiss whatever instance the field
     * holds at that point.
     */
    private LoadingDialog loadingDialog;
    AnalyticsLogger analytics;
    /**
     * Built in initViews together with itemList. The adapter receives this same list, so later
     * code mutates itemList in place and then calls notifyDataSetChanged.
     */
    private ListAdapterExpenseAssistantItemList adapter;
    /**
     * Rows shown by the adapter, one per expense item record. loadItems clears it,
     * fillItemsAndTotals refills and sorts it, and the delete callbacks remove single rows by
     * position.
     */
    private List<ExpenseItemListWithSort> itemList;
    /**
     * Items ticked through the row checkboxes. deletePressed reads it to build the bulk delete and
     * clears it afterwards. Membership is tested with freshly built ExpenseListCheckbox objects,
     * so toggling relies on that class's equality.
     */
    private List<ExpenseListCheckbox> checkedItems;
    /**
     * Local database ids of the trip and the report. tripId is -1 in monthly mode, and initViews
     * replaces both with the ids of the stored records when it finds them.
     */
    private long tripId, expenseId;
    /**
     * Server-side ids, display strings and the three currency codes shown in the breakdown.
     * initViews and fillItemsAndTotals call equals on expenseStatus, so it has to be non-null by
     * the time they run.
     */
    private String tripIdServer, expenseIdServer, expenseTitle, firstCurrency = "", secondCurrency = "", thirdCurrency = "", expenseStatus = "", refNumber = "";
    /**
     * Running sums for the first, second and third currency, reset at the start of each
     * fillItemsAndTotals pass.
     */
    private float firstTotal, secondTotal, thirdTotal;
    /**
     * Session taken once at construction and used for every local query and deletion on this page.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * fromTripsData picks the screen onBackPressed returns to. isStarted gates the sync receiver
     * between onStart and onStop. isFromExpenseListSubmitted is only passed back to the list page.
     */
    boolean fromTripsData = false, isStarted = false, isFromExpenseListSubmitted = false;
    public NetworkServiceRx networkService;

    /**
     * Values taken from the extras and handed on to the pages this one opens. date and endDate
     * also feed the monthly submit dialog.
     */
    private String userType = "", startDate = "", date = "", endDate = "";
    /**
     * Becomes true when the extras carry tripId -1 and is not reset here. Because initViews reads
     * extras only while it is false, later onResume runs keep the current field values in monthly
     * mode.
     */
    private boolean isMonthlyMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_expense_details;
    }

    /**
     * Sets up the page from the intent and the database. onResume calls it again, so it rebuilds
     * the lists, adapter, FAB actions and receiver on each run rather than adding to them.
     */
    @Override
    protected void initViews() {
        Bundle b = getIntent().getExtras();
        if (b != null && !isMonthlyMode) {
            //trip related extras
            tripId = b.getLong("tripId");
            // -1 is the marker for the monthly view; a real trip id puts the page in single-report
            // mode.
            if (tripId == -1L) {
                isMonthlyMode = true;
            }
            tripIdServer = b.getString("tripIdServer");
            //expense related
            expenseId = b.getLong("expenseId");
            expenseIdServer = b.getString("expenseIdServer");
            expenseTitle = b.getString("expenseTripTitle");
            expenseStatus = b.getString("expenseStatus");
            fromTripsData = b.getBoolean("tripsData");
            isFromExpenseListSubmitted = b.getBoolean("isFromExpenseListSubmitted", false);
            userType = b.getString("userType");
            refNumber = b.getString("ref_number");
            date = b.getString("date", "");
            endDate = b.getString("end_date", "");

            // Only a report page (tripId 0 or above) looks up the stored report. This resolves the
            // local ids from the server ids and prefers the stored title over the one in the
            // extras.
            if (tripId >= 0) {
                try {
                    ExpenseAssistant expenseData = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
                            .limit(1).unique();

                    // A report that no longer exists locally, for example one removed by a sync,
                    // sends the user back to the previous screen instead of showing an empty page.
                    if (expenseData == null) {
                        onBackPressed();
                    }

                    if (expenseData != null)
                        if (expenseData.getTitle() != null && !expenseData.getTitle().equals(""))
                            expenseTitle = expenseData.getTitle();

                    // Maps the trip's server id to its local row id, so that pages opened later
                    // receive the id that exists in this database.
                    if (tripIdServer != null) {
                        TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripIdServer)).limit(1).unique();
                        if (tripsData != null)
                            tripId = tripsData.getId();
                    }

                    expenseId = expenseData.getId();

                } catch (Exception ex) {
                    Log.e("Ex onCreateAtChild", String.valueOf(ex));
                }
            }
        }

        // The toolbar shows the report title, or the month name in monthly mode, with the
        // reference number as subtitle.
        setToolbarTitle(expenseTitle);
        setToolbarSubTitle(refNumber);

        networkService = NetworkManagerRx.getInstance();
        analytics = AnalyticsLogger.create(this);
        // The second constructor argument selects the dialog style. Style 5 is used for progress
        // while deleting, and showDeleteExpenseDialog uses style 3 for its confirm and error
        // dialogs.
        loadingDialog = new LoadingDialog(this, 5);

        // New lists and a new adapter on each run. The adapter is given itemList itself, so both
        // stay the same object until the next initViews.
        itemList = new ArrayList<>();
        checkedItems = new ArrayList<>();
        adapter = new ListAdapterExpenseAssistantItemList(this, itemList);
        listView.setAdapter(adapter);
        adapter.setOnListActionClicked(new ListAdapterExpenseAssistantItemList.ListAction() {
            @Override
            public void checkBoxPressed(ExpenseItemListWithSort expenseItems, int position) {
                // Toggles the row: if an equal entry is already in checkedItems it is removed and
                // the row is unticked, otherwise it is added and ticked. The entry carries the
                // report and trip server ids, so deletePressed can use it on its own.
                if (checkedItems.contains(new ExpenseListCheckbox(expenseItems.getItemId(), true, position, expenseIdServer, tripIdServer, expenseItems.getItemIdServer()))) {
                    checkedItems.remove(new ExpenseListCheckbox(expenseItems.getItemId(), true, position, expenseIdServer, tripIdServer, expenseItems.getItemIdServer()));
                    itemList.get(position).setIsChecked(false);
                } else {
                    checkedItems.add(new ExpenseListCheckbox(expenseItems.getItemId(), true, position, expenseIdServer, tripIdServer, expenseItems.getItemIdServer()));
                    itemList.get(position).setIsChecked(true);
                }
            }

            @Override
            public void deleteExpense(ExpenseItemListWithSort expenseItems, int position) {
                // Guards against a stale position after the list has shrunk. Once the user
                // confirms, the row is taken out of itemList right away and the record is deleted
                // afterwards, remotely as well as locally or locally only, depending on the dialog
                // choice.
                if (itemList.size() > position) {
                    DialogDeleteTripExpense dialog = new DialogDeleteTripExpense("expense_item", expenseItems.getTripTitle(), new DialogDeleteTripExpense.DeleteConfirmListener() {
                        @Override
                        public void onDeleteRemote() {
                            try {
                                itemList.remove(position);
                                adapter.notifyDataSetChanged();
                                deleteExpenseItem(expenseItems, true);
                            } catch (Exception ex) {
                                Toast.makeText(PageExpenseAssistantItemList.this, "Please try again", Toast.LENGTH_SHORT).show();
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onDeleteLocal() {
                            try {
                                itemList.remove(position);
                                adapter.notifyDataSetChanged();
                                deleteExpenseItem(expenseItems, false);
                            } catch (Exception ex) {
                                Toast.makeText(PageExpenseAssistantItemList.this, "Please try again", Toast.LENGTH_SHORT).show();
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "delete_expense_item");
                }
            }

            @Override
            public void detailClicked(ExpenseItemListWithSort expenseItems, int position) {
                Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemAdd.class);
                String monthStatus = "";
                // In monthly mode without a report id, the parent report is found through the
                // tapped item's own record. The page's trip and report fields are overwritten with
                // that report's values. monthStatus keeps the month's status, and expenseStatus
                // becomes the item's own status.
                if ((tripId == -1L) && (expenseIdServer == null || expenseIdServer.equals(""))) {
                    Log.e("expenseIdServer", expenseItems.getItemIdServer());
                    ExpenseAssistantItems expenseAssistantItem = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(expenseItems.getItemIdServer()))
                            .limit(1).unique();
                    ExpenseAssistant expenseData = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expenseAssistantItem.getExpense_id_server()))
                            .limit(1).unique();
                    if (expenseData != null) {
                        expenseIdServer = expenseData.getId_server();
                        expenseId = expenseData.getId();
                        if (expenseData.getTrip_id() != null) {
                            tripId = expenseData.getTrip_id();
                            tripIdServer = expenseData.getTrip_id_server();
                        }
                        monthStatus += expenseStatus;
                        expenseStatus = expenseAssistantItem.getStatus();
                        Log.e("expenseStatus", expenseStatus);
                    }
                }
                intent.putExtra("tripId", tripId);
                intent.putExtra("tripIdServer", tripIdServer);
                intent.putExtra("expenseId", expenseId);
                intent.putExtra("expenseIdServer", expenseIdServer);
                intent.putExtra("itemId", expenseItems.getItemId());
                intent.putExtra("itemIdServer", expenseItems.getItemIdServer());
                intent.putExtra("expenseTitle", expenseTitle);
                intent.putExtra("ref_number", refNumber);
                intent.putExtra("expenseStatus", expenseStatus);
                intent.putExtra("userType", userType);
                intent.putExtra("end_date", endDate);
                intent.putExtra("mode", PageExpenseAssistantItemAdd.MODE_VIEW);
                // One-based position of the tapped row; the first row is passed as 1.
                intent.putExtra("positionExpense", position + 1);
                intent.putExtra("isMonthlyMode", isMonthlyMode);
                intent.putExtra("monthStatus", monthStatus);
                startActivity(intent);
                finish();
            }

            @Override
            public void editExpense(ExpenseItemListWithSort expenseItems, int position) {
                // Editing uses the same path as viewing; the item page opened in view mode handles
                // any change.
                detailClicked(expenseItems, position);
            }
        });
        // loadItems makes btnSubmit visible unless the status rules it out. The status check below has to stay after this call so
        // that it can hide the button again for submitted, paid or approved reports.
        loadItems();

        // sync ui receiver
        registerSyncReceiver();
        applyMenuTextSizes();

        // Removing all actions first keeps repeated initViews runs from stacking duplicate speed
        // dial entries.
        fab.clearActionItems();
        fab.getMainFab().setSize(FloatingActionButton.SIZE_MINI);
        // The first action toggles the speed dial itself. Submit, when allowed, is added next,
        // followed by delete and edit.
        fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_menu, R.drawable.ic_floating_menu)
                .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                .setLabel("")
                .setLabelColor(getResources().getColor(R.color.white))
                .setFabSize(FloatingActionButton.SIZE_MINI)
                .create());
        // show submit button if expense report status is not "submitted"
        if (expenseStatus.equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED) || expenseStatus.equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_PAID)
            || expenseStatus.equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_APPROVED)) {
            btnSubmit.setVisibility(View.INVISIBLE);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_exp_submit, R.drawable.ico_actionlist8)
                    .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                    .setLabel(R.string.swipe_submit)
                    .setLabelColor(getResources().getColor(R.color.white))
                    .setFabSize(FloatingActionButton.SIZE_MINI)
                    .create());
        }

        fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_exp_delete, R.drawable.ico_actionlist3)
                .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                .setLabel(R.string.delete)
                .setLabelColor(getResources().getColor(R.color.white))
                .setFabSize(FloatingActionButton.SIZE_MINI)
                .create());
        fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_exp_edit, R.drawable.ico_actionlist6)
                .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                .setLabel(R.string.edit)
                .setLabelColor(getResources().getColor(R.color.white))
                .setFabSize(FloatingActionButton.SIZE_MINI)
                .create());

        fab.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                // Returning false leaves the main button's default open and close behaviour in
                // place.
                return false;
            }

            @Override
            public void onToggleChanged(boolean isOpen) {
                analytics.logClickMoreFloatingMenuExpense();
            }
        });
        fab.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem speedDialActionItem) {
                // Maps each speed dial entry to its page action. Ids with no case are ignored, and
                // true marks the selection as handled.
                switch (speedDialActionItem.getId()) {
                    case R.id.fab_menu:
                        fab.toggle();
                        break;
                    case R.id.fab_exp_delete:
                        showDeleteExpenseDialog();
                        break;
                    case R.id.fab_exp_edit:
                        openEditExpense();
                        break;
                    case R.id.fab_exp_submit:
                        submitExpense();
                        break;
                }
                return true;
            }
        });

        // show add expense if expense report status is not "submitted"
        if (expenseStatus.equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED)) {
            btnAddExpense.setVisibility(View.GONE);
        } else {
            // Besides submitted reports, users for whom isFreeUser returns true also get no add
            // button.
            if (isFreeUser()) {
                btnAddExpense.setVisibility(View.GONE);
            } else {
                btnAddExpense.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.fab)
    SpeedDialView fab;

    @Override
    protected void initData() {
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
    }

    /**
     * Builds one row per item record and the currency breakdown. Pass 1 reads each item's first
     * attachment and first entry to build rows. The rows are then sorted by date. Pass 2 walks the
     * sorted rows to pick up to three currencies in order of first appearance and to sum amounts
     * into them. Finally the totals are written to the header views.
     */
    private void fillItemsAndTotals(List<ExpenseAssistantItems> expenseAssistantItemsList) {
        firstTotal = 0;
        secondTotal = 0;
        thirdTotal = 0;

        firstCurrency = "";
        secondCurrency = "";
        thirdCurrency = "";
        for (int i = 0; i < expenseAssistantItemsList.size(); i++) {
            ExpenseAssistantItems item = expenseAssistantItemsList.get(i);
            // Null items and records without a local id are skipped and produce no row.
            if (item == null || item.getId() == null) {
                continue;
            }
            try {
                List<ExpenseAssistantItemsAttachment> r;
                // Only the first attachment decides the thumbnail. JPG, JPEG, PNG and GIF show as
                // images with their thumbnail URL, PDF as a PDF, and anything else or no
                // attachment as other, with an empty URL.
                r = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(item.getId_server())).list();
                String t = FileUtils.FILE_TYPE_OTHER;
                String url = "";
                if (r.size() > 0) {
                    if (r.get(0).getFile_type().equals(FileUtils.FILE_TYPE_JPG)||
                            r.get(0).getFile_type().equals(FileUtils.FILE_TYPE_JPEG) ||
                            r.get(0).getFile_type().equals(FileUtils.FILE_TYPE_PNG) ||
                            r.get(0).getFile_type().equals(FileUtils.FILE_TYPE_GIF)) {
                        t = FileUtils.FILE_TYPE_IMAGE;
                        url = r.get(0).getThumb_url();
                    } else if (r.get(0).getFile_type().equals(FileUtils.FILE_TYPE_PDF)) {
                        t = FileUtils.FILE_TYPE_PDF;
                    } else {
                        t = FileUtils.FILE_TYPE_OTHER;
                    }
                }
                // The row's currency and amount come from the first stored entry only. With a null
                // currency or null amount the total stays 0.
                List<ExpenseAssistantItem> expenseEntries = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(item.getId_server())).list();
                String s = "";
                float ttl = 0;
                if (expenseEntries.iterator().hasNext()) {
                    ExpenseAssistantItem e = expenseEntries.iterator().next();
                    s = e.getCurrency();
                    if (s != null && e.getCurrency().equals(s) && e.getAmount() != null)
                        ttl += e.getAmount();
                }
                // The first entry also supplies the claim type label, the date and the merchant.
                // An item with no entry still gets a row, with an empty label and merchant.
                ExpenseAssistantItem expenseEntriesEvent = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(item.getId_server())).limit(1).unique();
                if (expenseEntriesEvent != null) {
                    // 11111 is the date used when the entry has none. It is a few seconds after
                    // the epoch, so such rows sort ahead of every dated row.
                    itemList.add(new ExpenseItemListWithSort(item.getId(), item.getId_server(), FileUtils.getLocalizedLabel(this, R.array.claim_type_2, expenseEntriesEvent.getType()), expenseEntriesEvent.getDate_new() != null ? expenseEntriesEvent.getDate_new().getTime() : 11111, url, t, s, ttl, false, false, item.getIs_complete(), expenseEntriesEvent.getMerchant(), item.getStatus(), item.getComment()));
                } else {
                    itemList.add(new ExpenseItemListWithSort(item.getId(), item.getId_server(), "", 11111, url, t, s, ttl, false, false, item.getIs_complete(), "", item.getStatus(), item.getComment()));
                }
            } catch (DaoException d) {
                LogUtil.log(d.toString());
            }
        }
        int apiVersion = Build.VERSION.SDK_INT;
        Log.e("Build.VERSION.SDK_INT: ", String.valueOf(apiVersion));
        // Comparator.thenComparing is a Java 8 default method available from Android N (API 24).
        // Older devices therefore sort by date only, and rows with equal dates keep their
        // insertion order.
        if (apiVersion >= Build.VERSION_CODES.N) {
            Collections.sort(itemList, new TripDateComparator().thenComparing(new TripTitleComparator()).thenComparing(new MerchantComparator()));
        } else {
            Collections.sort(itemList, new TripDateComparator());
        }
        try {
            // Totals are taken from the sorted rows, so the first currency is the one on the
            // earliest-dated row. Each row's first entry is read again here from the database.
            for (ExpenseItemListWithSort e : itemList) {
                List<ExpenseAssistantItem> expenseEntries = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(e.getItemIdServer())).list();
                if (expenseEntries.iterator().hasNext()) {
                    ExpenseAssistantItem item = expenseEntries.iterator().next();
                    // currency init
                    if (item.getCurrency() != null && item.getCurrency().isEmpty()) {
                        if (item.getAmount() != null) {
                            item.setCurrency(" ");
                        }
                    }

                    // currency assign
                    if (firstCurrency != null && firstCurrency.equals("") && !item.getCurrency().equals(" ")) {
                        firstCurrency = item.getCurrency();
                    } else if (secondCurrency != null && secondCurrency.equals("") && !item.getCurrency().equals(firstCurrency) && !item.getCurrency().equals(" ")) {
                        secondCurrency = item.getCurrency();
                    } else if (thirdCurrency != null && thirdCurrency.equals("") && !item.getCurrency().equals(firstCurrency) && !item.getCurrency().equals(secondCurrency) && !item.getCurrency().equals(thirdCurrency) && !item.getCurrency().equals(" ")) {
                        thirdCurrency = item.getCurrency();
                    }

                    // currency total
                    if (firstCurrency != null && item.getCurrency().equals(firstCurrency) && item.getAmount() != null) {
                        firstTotal += item.getAmount();
                    } else if (secondCurrency != null && item.getCurrency().equals(secondCurrency) && item.getAmount() != null) {
                        secondTotal += item.getAmount();
                    } else if (thirdCurrency != null && item.getCurrency().equals(thirdCurrency) && item.getAmount() != null) {
                        thirdTotal += item.getAmount();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("fillAdapter: ", e.getMessage());
        }
        adapter.notifyDataSetChanged();

        // set currency value
        DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        if (firstCurrency != null && !firstCurrency.isEmpty()) {
            curOne.setVisibility(View.VISIBLE);
            curOne.setText(firstCurrency + "\n" + FileUtils.formatFloatLocalized(this, df, firstTotal, firstCurrency));
        } else {
            curOne.setVisibility(View.INVISIBLE);
        }
        if (secondCurrency != null && !secondCurrency.isEmpty()) {
            curTwo.setVisibility(View.VISIBLE);
            curTwo.setText(secondCurrency + "\n" + FileUtils.formatFloatLocalized(this, df, secondTotal, secondCurrency));
        } else {
            curTwo.setVisibility(View.INVISIBLE);
        }
        if (thirdCurrency != null && !thirdCurrency.isEmpty()) {
            curThree.setVisibility(View.VISIBLE);
            curThree.setText(thirdCurrency + "\n" + FileUtils.formatFloatLocalized(this, df, thirdTotal, thirdCurrency));
        } else {
            curThree.setVisibility(View.INVISIBLE);
        }

        // Delete stays visible in every state, while submit is shown only for statuses that are
        // neither submitted, paid nor approved. initViews may hide submit again after this.
        btnDelete.setVisibility(View.VISIBLE);
        if (!expenseStatus.equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED) && !expenseStatus.equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_PAID)
                && !expenseStatus.equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_APPROVED)) {
            btnSubmit.setVisibility(View.VISIBLE);
        }
        // A slot whose total is zero or negative hides its whole area, even if a currency code was
        // set for it.
        if (firstTotal <= 0) {
            currency1Area.setVisibility(View.GONE);
        } else {
            currency1Area.setVisibility(View.VISIBLE);
        }
        if (secondTotal  <= 0) {
            currency2Area.setVisibility(View.GONE);
        } else {
            currency2Area.setVisibility(View.VISIBLE);
        }
        if (thirdTotal <= 0) {
            currency3Area.setVisibility(View.GONE);
        } else {
            currency3Area.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the rows and refills them. In report mode that means every item whose report server
     * id matches. In monthly mode it means every item that has at least one entry dated inside the
     * month named by expenseTitle.
     */
    private void loadItems() {
        itemList.clear();
        if (tripId != -1) {
            Log.e("expenseId: ", String.valueOf(expenseId));
            fillItemsAndTotals(daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(expenseIdServer)).list());
        } else {
            // Monthly titles are expected as a month name and year, parsed with the device's
            // default locale. For example, "March 2024" becomes "1 March 2024", local midnight on
            // the first day.
            String dateString = "1 " + expenseTitle;
            try {
                // If the title does not parse, the ParseException below is logged and the list
                // stays empty.
                SimpleDateFormat sdfReceipt = new SimpleDateFormat("dd MMMM yyyy");
                long expenseDateStart = sdfReceipt.parse(dateString).getTime();
                // end of the last day of the month
                long expenseDateEnd = sdfReceipt.parse(DateUtil.daysInMonth(expenseDateStart) + " " + expenseTitle).getTime() + (24*3600*1000) - 1000;
                Log.e("expenseDatastartend: ", dateString + " " + DateUtil.daysInMonth(expenseDateStart) + expenseTitle);
                Log.e("expenseDatastartendnum: ", expenseDateStart + " " + expenseDateEnd);
                // The entry Date column is compared in seconds, so both millisecond bounds are
                // divided by 1000. Entries at exactly the start or end second are included.
                List<ExpenseAssistantItem> expenseEntries = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Date.between(expenseDateStart/1000, expenseDateEnd/1000)).list();
                List<ExpenseAssistantItems> expenseItems = new ArrayList<>();
                Log.e("expenseDataListSize: ", String.valueOf(expenseEntries.size()));
                for (ExpenseAssistantItem e : expenseEntries) {
                    // Several entries can belong to the same item. Only the first time a parent
                    // record is seen adds it, so each item appears once. Entries whose parent is
                    // missing locally are dropped.
                    ExpenseAssistantItems expenseAssistantItems = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(e.getExpense_items_id_server())).unique();
                    if (expenseAssistantItems != null && !expenseItems.contains(expenseAssistantItems)) {
                        expenseItems.add(expenseAssistantItems);
                    }
                }
                fillItemsAndTotals(expenseItems);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The floating add button goes through addPressed, so it takes the same monthly or report
     * branch.
     */
    @OnClick(R.id.btn_add_expense)
    public void addAreaPressed() {
        addPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning initViews on each resume rereads the database and re-registers the sync
        // receiver that onStop removed, so changes made on other pages show up on return.
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the gate checked by ExpenseSyncReceiver.onReceive.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        // The receiver is unregistered while the page is stopped and registered again by the next
        // onResume.
        unregisterSyncReceiver();
    }

    @OnClick(R.id.selectedCancel)
    public void cancelPressed() {
    }

    @OnClick(R.id.selectedDelete)
    public void deletePressed() {
        // Bulk delete of the ticked items; it does nothing when none are ticked.
        if (checkedItems.size() > 0) {
            if (AppUtils.isNetworkAvailable(this)) {
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < checkedItems.size(); i++) {
                    // Ids containing "offline" belong to items that have no server record yet, so
                    // they are left out of the server request.
                    if (!checkedItems.get(i).getItemIdServer().contains("offline")) {
                        ids.add(checkedItems.get(i).getItemIdServer());
                    }
                }
                ExpenseItemsDelete updateData = new ExpenseItemsDelete();
                updateData.setItem_ids(ids);
                String primaryProfileServerId = String.valueOf(AppPrefs.getPrimaryProfile().getIdServer());
                // The request runs on the io scheduler and its callback on the main thread, so the
                // DAO updates and the loadItems call below run on the UI thread.
                networkService.deleteExpenseItems("application/json", primaryProfileServerId, expenseIdServer, updateData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<ExpenseItemsDeleteResponse>(this, app, null) {
                            @Override
                            protected void onRequestSuccess(ExpenseItemsDeleteResponse response) {
                                // Walks the first total entries of deleted_items and removes each
                                // matching local item together with its attachments. Ids with no
                                // local record are skipped.
                                for (int i = 0; i < response.data.total; i++) {
                                    AppUtils.doNothing(expenseIdServer, response.data.expense_last_updated);
                                    ExpenseAssistantItems d = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(response.data.deleted_items.get(i).id))
                                            .limit(1).unique();
                                    if (d != null) {
                                        List<ExpenseAssistantItemsAttachment> attachmentList = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(d.getId_server())).list();
                                        for (int j = 0; j < attachmentList.size(); j++) {
                                            attachmentList.get(j).delete();
                                            daoSession.getExpenseAssistantItemsAttachmentDao().update(attachmentList.get(j));
                                        }
                                        d.delete();
                                        daoSession.getExpenseAssistantItemsDao().update(d);
                                    }
                                }
                                // Clearing before the reload keeps ticked entries from pointing at
                                // rows that no longer exist.
                                checkedItems.clear();
                                loadItems();
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
            } else {
                // Offline, every queued call whose server id equals an item id, or whose params
                // contain it anywhere, is dropped. This means an item that was created or edited
                // offline is not sent after its deletion.
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (!checkedItems.get(i).getItemIdServer().contains("offline")) {
                        ids.add(checkedItems.get(i).getItemIdServer());
                    }
                    List<OfflineApiCall> offlineApiCallList = daoSession.getOfflineApiCallDao().queryBuilder()
                            .whereOr(OfflineApiCallDao.Properties.Id_server.eq(checkedItems.get(i).getItemIdServer()),
                                    OfflineApiCallDao.Properties.Api_params.like("%" + checkedItems.get(i).getItemIdServer() + "%"))
                            .list();
                    if (offlineApiCallList.size() > 0)
                        daoSession.getOfflineApiCallDao().deleteInTx(offlineApiCallList);
                }
                ExpenseItemsDelete updateData = new ExpenseItemsDelete();
                updateData.setItem_ids(ids);
                // One queued call covers all server-known ids, stored as the JSON body with the
                // report's server id and the profile id as params.
                String Data = new Gson().toJson(updateData);
                String primaryProfileServerId = String.valueOf(AppPrefs.getPrimaryProfile().getIdServer());
                List<OfflineApiCall> offlineApiCallList = new ArrayList<>();
                OfflineApiCall mainactivity = new OfflineApiCall();
                mainactivity.setTimestamp(System.currentTimeMillis());
                mainactivity.setId_server(expenseIdServer);
                mainactivity.setApi_name("deleteExpenseItems");
                mainactivity.setApi_body(Data);
                mainactivity.setApi_params(primaryProfileServerId);
                offlineApiCallList.add(mainactivity);
                // Local removal here covers every ticked item, including offline-only ones that
                // were never sent to the server.
                for (int i = 0; i < checkedItems.size(); i++) {
                    ExpenseAssistantItems d = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(checkedItems.get(i).getItemIdServer()))
                            .limit(1).unique();
                    if (d != null) {
                        List<ExpenseAssistantItemsAttachment> attachmentList = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(d.getId_server())).list();
                        for (int j = 0; j < attachmentList.size(); j++) {
                            attachmentList.get(j).delete();
                            daoSession.getExpenseAssistantItemsAttachmentDao().update(attachmentList.get(j));

                        }
                        d.delete();
                        daoSession.getExpenseAssistantItemsDao().update(d);
                    }
                }
                checkedItems.clear();
                loadItems();
                // The queued call is inserted after the reload. The list update does not depend on
                // it, only the later sync does.
                daoSession.getOfflineApiCallDao().insertInTx(offlineApiCallList);
                loadingDialog.dismissDialog();
            }
        }
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        analytics.logClickHomeButton();
        // CLEAR_TOP returns to an existing home screen if there is one in the back stack, instead
        // of stacking a new copy.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refreshPress() {
        // Starts a foreground sync. Its completion broadcast then reloads this list through
        // ExpenseSyncReceiver.
        triggerSyncForeground(this);
    }

    @OnClick(2131431222)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.fab_mini)
    public void clickMiniFab() {
        fab.toggle();
    }

    /**
     * Routes the add action. In monthly mode it opens report selection, passing the month's dates.
     * For other reports that are not submitted, the target depends on the status, whether there is
     * a trip reference and whether expense plus is active. A submitted report makes it do nothing.
     */
    public void addPressed() {
        analytics.logClickAddFloatingMenuExpense();
        // Monthly items need a parent report, so the user first picks one on the selection page.
        if(isMonthlyMode) {
            Intent i = new Intent(getApplicationContext(), PageExpenseAssistantItemListSelectExpense.class);
            i.putExtra("tripId", tripId);
            i.putExtra("tripIdServer", tripIdServer);
            i.putExtra("expenseId", expenseId);
            i.putExtra("expenseIdServer", expenseIdServer);
            i.putExtra("expenseTripTitle", expenseTitle);
            i.putExtra("ref_number", refNumber);
            i.putExtra("expenseStatus", expenseStatus);
            i.putExtra("mode", "add");
            i.putExtra("expenseMode", "expenseItem");
            i.putExtra("userType", userType);
            i.putExtra("date", date);
            i.putExtra("end_date", endDate);
            startActivity(i);
        } else if (!expenseStatus.equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED)) {
            if (!expenseStatus.equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_REJECTED) && tripIdServer == null) {
                // without a trip reference, directly open add item page
                openAddItem();
            } else {
                // otherwise open the add page only when expense plus is active
                if(AppUtils.isExpensePlusActive() == true) {
                    Intent i = new Intent(getApplicationContext(), PageExpenseAssistantAdd.class);
                    i.putExtra("tripId", tripId);
                    i.putExtra("tripIdServer", tripIdServer);
                    i.putExtra("expenseId", expenseId);
                    i.putExtra("expenseIdServer", expenseIdServer);
                    i.putExtra("expenseTitle", expenseTitle);
                    i.putExtra("ref_number", refNumber);
                    i.putExtra("expenseStatus", expenseStatus);
                    i.putExtra("mode", "add");
                    i.putExtra("expenseMode", "expenseItem");
                    i.putExtra("userType", userType);
                    startActivity(i);
                } else {
                    openAddItem();
                }
            }
        }
    }

    /**
     * Opens the item editor in add mode for the current report and finishes this page, so the list
     * is rebuilt when the user comes back.
     */
    private void openAddItem() {
        Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemAdd.class);
        intent.putExtra("tripId", tripId);
        intent.putExtra("tripIdServer", tripIdServer);
        intent.putExtra("expenseId", expenseId);
        intent.putExtra("expenseIdServer", expenseIdServer);
        intent.putExtra("expenseTitle", expenseTitle);
        intent.putExtra("ref_number", refNumber);
        intent.putExtra("expenseStatus", expenseStatus);
        intent.putExtra("mode", "add");
        intent.putExtra("userType", userType);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Pages opened from a trip return to that trip's item list and set the expense warning
        // flag. All others return to the report list with the current mode flags.
        if (fromTripsData) {
            startActivity(new Intent(getApplicationContext(), PageTripItemList.class).putExtra("tripId", tripId).putExtra("tripTitle", expenseTitle));
            AppPrefs.setWarningExpenses(true);
        } else {
            Intent i = new Intent(getApplicationContext(), PageExpenseAssistantList.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("isMonthlyMode", isMonthlyMode);
            i.putExtra("isFromExpenseListSubmitted", isFromExpenseListSubmitted);
            i.putExtra("userType", userType);
            startActivity(i);
        }
        finish();
    }

    /**
     * Deletes one report. remoteDelete is sent as 1 or 0 to say whether the server copy goes too.
     * Online, the local rows are removed once the server confirms. Offline, they are removed at
     * once and the request is queued. Both paths leave the page afterwards.
     */
    private void deleteReport(final ExpenseAssistant expenseAssistant, boolean remoteDelete) {
        List<String> expenseId = new ArrayList<>();
        expenseId.add(expenseAssistant.getId_server());
        ExpenseAction updateData = new ExpenseAction();
        updateData.setExpense_id(expenseId);
        String primaryProfileServerId = String.valueOf(AppPrefs.getPrimaryProfile().getIdServer());
        // A fresh dialog is created for each delete, so a dialog left over from an earlier action
        // is not reused.
        loadingDialog = new LoadingDialog(this, 5);
        loadingDialog.setTitle(getString(R.string.delete_data));
        loadingDialog.show();
        if (AppUtils.isNetworkAvailable(this)) {
            // online delete request
            networkService.deleteExpense("application/json", primaryProfileServerId, remoteDelete ? 1 : 0, updateData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<ExpenseDeleteResponse>(this, app, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(ExpenseDeleteResponse response) {
                            // Only reports listed in the response are deleted locally, up to the
                            // reported total.
                            for (int i = 0; i < response.data.total; i++) {
                                ExpenseAssistant expenseAssistantToDelete = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(response.data.deleted_expenses.get(i).id))
                                        .limit(1).unique();
                                if (expenseAssistantToDelete != null) {
                                    expenseAssistantToDelete.delete();
                                    daoSession.getExpenseAssistantDao().update(expenseAssistantToDelete);
                                }
                            }
                        }

                        @Override
                        protected void onRequestFinished() {
                            // Once the request finishes, a sync runs, the dialog closes and the
                            // page goes back, whatever the response contained.
                            SyncManager.startSync(getApplicationContext(), app);
                            loadingDialog.dismissDialog();
                            onBackPressed();
                        }
                    });
        } else {
            // offline delete request
            List<OfflineApiCall> offlineApiCallList = daoSession.getOfflineApiCallDao().queryBuilder()
                    .whereOr(OfflineApiCallDao.Properties.Id_server.eq(expenseAssistant.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%" + expenseAssistant.getId_server() + "%"))
                    .list();
            offlineApiCallList = TripItemDeleter.callsForItem(offlineApiCallList, expenseAssistant.getId_server());
            // Queued calls whose id is the report's or whose params hold it as a whole "|"-separated
            // field are dropped before the delete call is queued, so no earlier pending change for
            // it runs afterwards.
            if (offlineApiCallList.size() > 0)
                daoSession.getOfflineApiCallDao().deleteInTx(offlineApiCallList);

            offlineApiCallList = new ArrayList<>();

            // A report whose id contains "offline" never reached the server, so no delete call is
            // queued for it.
            if(!expenseAssistant.getId_server().contains("offline")) {
                OfflineApiCall a = new OfflineApiCall();
                a.setTimestamp(System.currentTimeMillis());
                a.setId_server("");
                a.setApi_name("deleteExpense");
                a.setApi_body(new Gson().toJson(updateData));
                // Params hold the remote flag and the profile id separated by "|". For
                // remoteDelete true and profile 42 the value is "1|42", otherwise "0|42".
                a.setApi_params(remoteDelete ? 1 + "|" + primaryProfileServerId : 0 + "|" + primaryProfileServerId);
                offlineApiCallList.add(a);
            }

            // When the server copy is to go as well, the report's linked trip is also removed from
            // the local database while offline.
            if (remoteDelete) {
                TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(expenseAssistant.getTrip_id_server())).limit(1).unique();
                if (tripsData != null)
                    tripsData.delete();
            }
            // The list holds only this report's server id, so this removes the single local report
            // record.
            for (int i = 0; i < expenseId.size(); i++) {
                ExpenseAssistant expenseAssistantToDelete = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expenseId.get(i)))
                        .limit(1).unique();
                if (expenseAssistantToDelete != null) {
                    expenseAssistantToDelete.delete();
                    daoSession.getExpenseAssistantDao().update(expenseAssistantToDelete);
                }
            }
            recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCallList);
            daoSession.getOfflineApiCallDao().insertInTx(offlineApiCallList);
            loadingDialog.dismissDialog();
            onBackPressed();
        }
    }

    /**
     * Deletes every item currently listed for the month. Mode 0 shows its own progress dialog,
     * while other modes rely on the dialog already held in the field. Both the online and offline
     * paths end by going back.
     */
    private void deleteMonthlyItems(int mode) {
        if (mode == 0) {
            loadingDialog = new LoadingDialog(this, 5);
            loadingDialog.setTitle(getString(R.string.delete_data));
            loadingDialog.show();
        }
        // This local list holds item server ids sent to the server. It is separate from the
        // expenseId field, which holds a local report id.
        List<String> expenseId = new ArrayList<>();
        List<String> expenseIdList = new ArrayList<>();
        List<String> localIds = new ArrayList<>();
        for(ExpenseItemListWithSort ee: itemList) {
            ExpenseAssistantItems expense = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(ee.getItemIdServer())).limit(1).unique();
            if (expense != null && expense.getExpense_id_server() != null) {
                ExpenseAssistant expenseList = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expense.getExpense_id_server()))
                        .limit(1).unique();
                // localIds removes duplicates among the rows. Each distinct item drops its queued
                // calls once and is later deleted locally, even if its id contains "offline".
                if (!localIds.contains(expense.getId_server())) {
                    localIds.add(expense.getId_server());
                    if(!expense.getId_server().contains("offline"))
                        expenseId.add(expense.getId_server());
                    List<OfflineApiCall> offlineApiCallList = daoSession.getOfflineApiCallDao().queryBuilder()
                            .whereOr(OfflineApiCallDao.Properties.Id_server.eq(expense.getId_server()),
                                    OfflineApiCallDao.Properties.Api_params.like("%" + expense.getId_server() + "%"))
                            .list();
                    if (offlineApiCallList.size() > 0)
                        daoSession.getOfflineApiCallDao().deleteInTx(offlineApiCallList);
                }
                if(expenseList != null && expenseList.getId_server() != null)
                    expenseIdList.add(expenseList.getId_server());
            }
        }
        // Only server-known item ids go into the request body; offline-only items are removed
        // locally and never sent.
        ExpenseDeleteItems updateData = new ExpenseDeleteItems(expenseId);
        String primaryProfileServerId = String.valueOf(AppPrefs.getPrimaryProfile().getIdServer());
        if (AppUtils.isNetworkAvailable(this)) {
            // online delete request
            networkService.deleteExpenseItemsMonthly("application/json", primaryProfileServerId, updateData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, loadingDialog) {
                        // Local rows are deleted only after a successful response. Each listed
                        // item's record, its entries and its attachments are deleted, and then the
                        // page goes back.
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            for(String e: localIds) {
                                ExpenseAssistantItems expenseAssistantItems = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(e))
                                        .limit(1).unique();
                                if (expenseAssistantItems != null) {
                                    List<ExpenseAssistantItem> expenseAssistantItem = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(expenseAssistantItems.getId_server())).list();
                                    List<ExpenseAssistantItemsAttachment> expenseAssistantItemsAttachmentList = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(expenseAssistantItems.getId_server())).list();
                                    expenseAssistantItems.delete();
                                    daoSession.getExpenseAssistantItemDao().deleteInTx(expenseAssistantItem);
                                    daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(expenseAssistantItemsAttachmentList);
                                }
                            }
                            loadingDialog.dismissDialog();
                            onBackPressed();
                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        } else {
            // offline connection
            OfflineApiCall a = new OfflineApiCall();
            a.setTimestamp(System.currentTimeMillis());
            // The queued monthly delete carries no server id of its own; the item ids travel in
            // the JSON body and the profile id in the params.
            a.setId_server("");
            a.setApi_name("deleteExpenseItemsMonthly");
            a.setApi_body(new Gson().toJson(updateData));
            a.setApi_params(primaryProfileServerId);
            daoSession.getOfflineApiCallDao().insert(a);
            // Offline, the same local deletion as in the success path runs at once, and the page
            // goes back without waiting for the queued call.
            for(String e: localIds) {
                ExpenseAssistantItems expenseAssistantItems = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(e))
                        .limit(1).unique();
                if (expenseAssistantItems != null) {
                    List<ExpenseAssistantItem> expenseAssistantItem = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(expenseAssistantItems.getId_server())).list();
                    List<ExpenseAssistantItemsAttachment> expenseAssistantItemsAttachmentList = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(expenseAssistantItems.getId_server())).list();
                    expenseAssistantItems.delete();
                    daoSession.getExpenseAssistantItemDao().deleteInTx(expenseAssistantItem);
                    daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(expenseAssistantItemsAttachmentList);
                }
            }
            loadingDialog.dismissDialog();
            onBackPressed();
        }
    }

    /**
     * Deletes one item after its row has already been removed from itemList. The item record, its
     * entries and its attachments are deleted locally. The server is told only when the parent
     * report exists locally with a server id.
     */
    private void deleteExpenseItem(final ExpenseItemListWithSort expenseItem, boolean remoteDelete) {
        String primaryProfileServerId = AppPrefs.getPrimaryProfile().getIdServer();
        ExpenseAssistantItems expense = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(expenseItem.getItemIdServer()))
                .limit(1).unique();
        ExpenseAssistant expenseList = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expense.getExpense_id_server()))
                .limit(1).unique();
        // Without a stored parent report there is nothing to call on the server. The local rows
        // are removed and a default sync is started.
        if (expenseList == null || expenseList.getId_server() == null) {
            try {
                ExpenseAssistantItems expenseAssistantItems = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(expenseItem.getItemIdServer()))
                        .limit(1).unique();
                expenseAssistantItems.delete();
                List<ExpenseAssistantItem> expenseAssistantItem = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(expenseItem.getItemIdServer())).list();
                List<ExpenseAssistantItemsAttachment> expenseAssistantItemsAttachmentList = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(expenseItem.getItemIdServer())).list();
                if(expenseAssistantItem!=null){
                    daoSession.getExpenseAssistantItemDao().deleteInTx(expenseAssistantItem);
                }
                if(expenseAssistantItemsAttachmentList!=null){
                    daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(expenseAssistantItemsAttachmentList);
                }
                SyncManager.startSyncWithDefaults(this, app);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String expenseIdServer = expenseList.getId_server();
            // Online, the local rows are removed after the server confirms. Once the request
            // finishes, both sync variants are started so that the lists reflect the server state.
            if (AppUtils.isNetworkAvailable(this)) {
                // online delete request expense items
                networkService.deleteExpenseItem("application/json", primaryProfileServerId, expenseIdServer, expenseItem.getItemIdServer(), remoteDelete ? 1 : 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<ExpenseItemsDeleteIndividualResponse>(this, app, null) {
                            @Override
                            protected void onRequestSuccess(ExpenseItemsDeleteIndividualResponse response) {
                                GExpenseItemsDelete r = response.data;
                                AppUtils.doNothing(r.expense_id, r.expense_last_updated);
                                ExpenseAssistantItems expenseAssistantToDelete = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(expenseItem.getItemIdServer()))
                                        .limit(1).unique();
                                expenseAssistantToDelete.delete();
                                List<ExpenseAssistantItem> expenseAssistantItem = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(expenseItem.getItemIdServer())).list();
                                List<ExpenseAssistantItemsAttachment> expenseAssistantItemsAttachmentList = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(expenseItem.getItemIdServer())).list();
                                daoSession.getExpenseAssistantItemDao().deleteInTx(expenseAssistantItem);
                                daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(expenseAssistantItemsAttachmentList);
                            }

                            @Override
                            protected void onRequestFinished() {
                                SyncManager.startSyncWithDefaults(PageExpenseAssistantItemList.this, app);
                                SyncManager.startSync(PageExpenseAssistantItemList.this, app);
                            }
                        });
            } else {
                // offline request expense items
                List<OfflineApiCall> offlineApiCallList = daoSession.getOfflineApiCallDao().queryBuilder()
                        .whereOr(OfflineApiCallDao.Properties.Id_server.eq(expenseItem.getItemIdServer()),
                                OfflineApiCallDao.Properties.Api_params.like("%" + expenseItem.getItemIdServer() + "%"))
                        .list();
                if (offlineApiCallList.size() > 0)
                    daoSession.getOfflineApiCallDao().deleteInTx(offlineApiCallList);

                offlineApiCallList = new ArrayList<>();

                // An offline-only parent report has nothing on the server, so no delete call is
                // queued for its items.
                if(!expenseIdServer.contains("offline")) {
                    OfflineApiCall a = new OfflineApiCall();
                    a.setTimestamp(System.currentTimeMillis());
                    a.setId_server(expenseIdServer);
                    a.setApi_name("deleteExpenseItem");
                    a.setApi_body("");
                    // Params join the item id, the remote flag and the profile id with "|". Item
                    // "abc" deleted remotely for profile 42 gives "abc|1|42".
                    a.setApi_params(expenseItem.getItemIdServer() + "|" + (remoteDelete ? 1 : 0) + "|" + primaryProfileServerId);
                    offlineApiCallList.add(a);
                }

                // The local deletion happens whether or not a call was queued.
                ExpenseAssistantItems expenseAssistantToDelete = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(expenseItem.getItemIdServer()))
                        .limit(1).unique();
                expenseAssistantToDelete.delete();
                List<ExpenseAssistantItem> expenseAssistantItem = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(expenseItem.getItemIdServer())).list();
                List<ExpenseAssistantItemsAttachment> expenseAssistantItemsAttachmentList = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(expenseItem.getItemIdServer())).list();
                daoSession.getExpenseAssistantItemDao().deleteInTx(expenseAssistantItem);
                daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(expenseAssistantItemsAttachmentList);
                recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCallList);
                daoSession.getOfflineApiCallDao().insertInTx(offlineApiCallList);
            }
        }
    }

    /**
     * Listens on the local sync status action. Any earlier receiver is unregistered first, because
     * initViews calls this on every resume.
     */
    void registerSyncReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        if (syncReceiver != null) {
            unregisterSyncReceiver();
        }
        syncReceiver = new ExpenseSyncReceiver();
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, intentFilter);
    }

    /**
     * Unregisters the instance held in syncReceiver. The field keeps the reference, and
     * registerSyncReceiver replaces it.
     */
    void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    /**
     * Reloads the list after each sync status broadcast. Outside monthly mode, if the report no
     * longer exists locally, the page leaves.
     */
    public class ExpenseSyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive: ", "expenseITEML");
            // Broadcasts that arrive outside onStart to onStop are ignored.
            if (isStarted) {
                try {
                    refreshSideMenu();
                    // update expenses list
                    ExpenseAssistant expenseList = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
                            .limit(1).unique();
                    // In report mode a report that has disappeared locally, for example after a
                    // sync, makes the page leave. In monthly mode the list is reloaded even
                    // without a report record.
                    if (expenseList != null || isMonthlyMode) {
                        if(!isMonthlyMode) {
                            if (expenseList.getTitle() != null && !expenseList.getTitle().equals("")) {
                                expenseTitle = expenseList.getTitle();
                                setToolbarTitle(expenseTitle);
                            }
                        }
                        // The reload rebuilds the rows and totals from the database that the sync
                        // just updated.
                        loadItems();
                    } else {
                        onBackPressed();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Scales the title to 13 and the currency labels to 14 by the user's font size setting. Sizes
     * are applied in dip, so they do not scale a second time with the system font.
     */
    public void applyMenuTextSizes() {
        float size13 = DisplayUtils.scaleFontSize(13.0F, AppPrefs.getFontSize());
        float size14 = DisplayUtils.scaleFontSize(14.0F, AppPrefs.getFontSize());

        try {
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size13);
            curOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size14);
            curTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size14);
            curThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the delete flow. A stored report gets the remote-or-local delete dialog. In monthly
     * mode with no stored report, a yes/no dialog deletes all listed items. Any other case shows
     * an error dialog.
     */
    public void showDeleteExpenseDialog() {
        analytics.logClickDeleteFloatingMenuExpense();
        try {
            final ExpenseAssistant deletedExpense = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
                    .limit(1).unique();
            if (deletedExpense != null) {
                DialogDeleteTripExpense dialog = new DialogDeleteTripExpense("expense", expenseTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
                    @Override
                    public void onDeleteRemote() {
                        deleteReport(deletedExpense, true);
                    }

                    @Override
                    public void onDeleteLocal() {
                        deleteReport(deletedExpense, false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show(getSupportFragmentManager(), "delete_expense");

            } else if(isMonthlyMode) {
                LoadingDialog loadingDialog = new LoadingDialog(this, 3);
                loadingDialog.setTitle(app.getString(R.string.are_you_sure)).setMessage(app.getString(R.string.delete_this))
                        .setPositiveButton(app.getString(R.string.yes)).showCancelButton(true).setNegativeButton(app.getString(R.string.no)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog loadingDialog) {
                        // Mode 0 makes deleteMonthlyItems show its own progress dialog. This
                        // confirm dialog is then dismissed separately.
                        deleteMonthlyItems(0);
                        loadingDialog.dismissDialog();
                    }
                }).setNegativeListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog loadingDialog) {
                        loadingDialog.dismissDialog();
                    }
                }).show();
            } else {
                // Shown when the page has no stored report to delete and is not in monthly mode.
                LoadingDialog loadingDialog = new LoadingDialog(this, 3);
                loadingDialog.setTitle(getString(R.string.whoops)).setMessage(getString(R.string.error_went_wrong))
                        .setPositiveButton(getString(R.string.ok)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the report editor. The monthly editor also receives the end date, under the key
     * "endDate".
     */
    public void openEditExpense() {
        if(isMonthlyMode) {
            Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemEditMonthly.class);
            intent.putExtra("tripId", tripId);
            intent.putExtra("tripIdServer", tripIdServer);
            intent.putExtra("expenseId", expenseId);
            intent.putExtra("expenseIdServer", expenseIdServer);
            intent.putExtra("expenseTripTitle", expenseTitle);
            intent.putExtra("expenseStatus", expenseStatus);
            intent.putExtra("userType", userType);
            intent.putExtra("ref_number", refNumber);
            intent.putExtra("endDate", endDate);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemEdit.class);
            intent.putExtra("tripId", tripId);
            intent.putExtra("tripIdServer", tripIdServer);
            intent.putExtra("expenseId", expenseId);
            intent.putExtra("expenseIdServer", expenseIdServer);
            intent.putExtra("expenseTripTitle", expenseTitle);
            intent.putExtra("expenseStatus", expenseStatus);
            intent.putExtra("userType", userType);
            intent.putExtra("ref_number", refNumber);
            startActivity(intent);
        }
    }

    /**
     * Submitting needs a connection. When offline, only an explanatory dialog is shown and nothing
     * is queued.
     */
    public void submitExpense() {
        analytics.logClickSubmitFloatingMenuExpense();
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            showSubmitDialog(expenseIdServer);
        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
        }
    }

    /**
     * Orders rows by merchant name, treating a null merchant as an empty string so that such rows
     * sort first.
     */
    public class MerchantComparator implements Comparator<ExpenseItemListWithSort> {
        public int compare(ExpenseItemListWithSort o1, ExpenseItemListWithSort o2) {
            String m1 = o1.getMerchant() == null ? "" : o1.getMerchant();
            String m2 = o2.getMerchant() == null ? "" : o2.getMerchant();
            return m1.compareTo(m2);
        }
    }

    /**
     * Orders rows by the label stored as trip title; for items this is the localized claim type
     * chosen in fillItemsAndTotals.
     */
    public class TripTitleComparator implements Comparator<ExpenseItemListWithSort> {
        public int compare(ExpenseItemListWithSort o1, ExpenseItemListWithSort o2) {
            return o1.getTripTitle().compareTo(o2.getTripTitle());
        }
    }

    /**
     * Orders rows by date, earliest first. Rows without a dated entry carry 11111 and so come
     * before all dated rows.
     */
    public class TripDateComparator implements Comparator<ExpenseItemListWithSort> {
        public int compare(ExpenseItemListWithSort o1, ExpenseItemListWithSort o2) {
            if (o1.getTripDate() < o2.getTripDate()) {
                return -1;
            } else if (o1.getTripDate() > o2.getTripDate()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public void showSubmitDialog(String expenseIdServer) {
        FragmentManager fm = getSupportFragmentManager();
        // A single report is submitted by its server id. A month is submitted by its title and its
        // start and end dates.
        if(!isMonthlyMode) {
            DialogSubmitManagerEmailBlur dialog = DialogSubmitManagerEmailBlur.newInstance(expenseIdServer);
            dialog.show(fm, "dialog_submit_manager_email");
        } else {
            DialogSubmitManagerEmailMonthlyBlur editNameDialog = DialogSubmitManagerEmailMonthlyBlur.newInstance(expenseTitle, date, endDate);
            editNameDialog.show(fm, "dialog_submit_manager_email");
        }
    }
}
