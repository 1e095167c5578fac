/*
 * Shows the expense items whose dates fall within one month, lets the user rename that month's
 * expense and save the name to the server, and lets the user pick items to hand to a move screen.
 * initViews reads the launch extras, then setupViews builds the adapter over the shared items
 * list, then loadMonthItems queries item details by date range and populateItemList turns them
 * into rows sorted by date. Checkbox taps change checkedItems and the row flags together. The
 * Cancel button becomes Save while the title differs from originalTitle. A local sync broadcast,
 * received only between onStart and onStop, reloads the month or leaves the screen.
 */
package com.selvilio.app.activity.expensesetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantItemEdit;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachment;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachmentDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.expense.ExpenseAdd;
import com.selvilio.app.model.expense.ExpenseItemList;
import com.selvilio.app.model.expense.ExpenseListCheckbox;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.expense.ExpenseUpdateResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.AppUtils;
import app.sync.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.DaoException;

import logging.LogUtil;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

/**
 * Activity for one month's expense: a title field whose text is compared with the last saved name,
 * a checkbox list of the month's items, and buttons to save, cancel or move the checked items.
 */
public class PageExpenseAssistantItemEditMonthly extends BaseHomeActivity {

    // region Public Property
    public NetworkServiceRx networkService;
    // endregion

    private long tripId;
    static boolean isTripsData;
    private long expenseId;
    private String tripIdServer;
    private String expenseIdServer;
    private String expenseTripTitle;
    private String originalTitle;
    private String expenseStatus;
    /**
     * Read from the launch extras and only forwarded unchanged to the move screen; being static,
     * the value is shared by every instance of this activity.
     */
    static boolean isFromExpenseListSubmitted;
    private String userType;
    private String refNumber;
    /**
     * A fresh receiver is created on each onStart and released on onStop, so this holds the one
     * registered during the current started period.
     */
    private SyncStatusReceiver syncReceiver;
    private ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * True only between onStart and onStop; the sync receiver ignores broadcasts while it is
     * false.
     */
    boolean isResumed = false;
    /**
     * True while the title text differs from originalTitle; cancelEdit uses it to choose between
     * saving and closing. Being static, it is shared by every instance of this activity.
     */
    static boolean isDirty;
    /**
     * Must parse with the "dd MMMM yyyy" pattern in loadMonthItems, since it bounds the month's
     * date query.
     */
    private String endDate = "";

    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place, followed by a
     * notifyDataSetChanged call.
     */
    private ArrayList<ExpenseItemList> items = new ArrayList<>();
    /**
     * Selection sent to the move screen; contains and remove in toggleItemChecked match entries by
     * ExpenseListCheckbox equality, and listPosition is one of the values passed in.
     */
    private ArrayList<ExpenseListCheckbox> checkedItems = new ArrayList<>();
    private ListAdapterExpenseAssistantItemEdit adapter;

    /**
     * Shown while the title update request runs, and handed to the request callback.
     */
    private LoadingDialog progressDialog;
    private LoadingDialog loadingDialog;

    // region Bind View
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.expenseEditExpenseName)
    TextView txtTripName;
    @BindView(R.id.expenseEditRecyclerView)
    RecyclerView listView;
    @BindView(R.id.expenseEditEmptyView)
    TextView lblEmpytList;
    @BindView(R.id.lyBottomButtons)
    LinearLayout lyBottomButtons;
    @BindView(R.id.expenseEditBtnCancel)
    Button btnCancel;
    // endregion

    @Override
    protected int getLayoutId() {
        return R.layout.act_expense_item_edit_monthly;
    }

    // region Overriding Method
    @Override
    protected void initViews() {

        // With no extras, every field keeps its default and endDate stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tripId = bundle.getLong("tripId");
            tripIdServer = bundle.getString("tripIdServer");
            expenseId = bundle.getLong("expenseId");
            expenseIdServer = bundle.getString("expenseIdServer");
            expenseTripTitle = bundle.getString("expenseTripTitle");
            expenseStatus = bundle.getString("expenseStatus");
            isTripsData = bundle.getBoolean("tripsData");
            // Defaults to false when the caller did not send it.
            isFromExpenseListSubmitted = bundle.getBoolean("isFromExpenseListSubmitted", false);
            userType = bundle.getString("userType");
            refNumber = bundle.getString("ref_number");
            endDate = bundle.getString("endDate");
        }

        // setupViews has to run first because populateItemList calls notifyDataSetChanged on the
        // adapter it creates.
        setupViews();
        loadMonthItems();
        // The offline warning appears only once: the preference is switched off right after the
        // dialog is shown.
        if (!AppUtils.isNetworkAvailable(getApplicationContext()) && AppPrefs.getWarningExpenses() == true) {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
            AppPrefs.setWarningExpenses(false);
        }
    }

    @Override
    protected void initData() {
        // Only the menu button is shown; the home button is hidden and the empty-list label starts
        // hidden.
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        lblEmpytList.setVisibility(View.GONE);

        setToolbarTitle(getString(R.string.expense_title_edit));
    }

    // endregion

    // region Custom Method

    /**
     * Initiate variable and views
     */
    private void setupViews() {
        networkService = NetworkManagerRx.getInstance();
        loadingDialog = new LoadingDialog(this, 5);
        progressDialog = new LoadingDialog(this, 5);
        // Setup list adapter
        adapter = new ListAdapterExpenseAssistantItemEdit(this, items);
        // Both callbacks log the tapped item's server id; only the checkbox callback changes
        // state, through toggleItemChecked.
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnListActionClicked(new ListAdapterExpenseAssistantItemEdit.ListAction() {
            @Override
            public void checkBoxPressed(ExpenseItemList expenseItemList, int listPosition) {
                Log.e("getItemIdServer: ", expenseItemList.getItemIdServer());
                toggleItemChecked(expenseItemList, listPosition);
            }

            @Override
            public void detailClicked(ExpenseItemList expenseItemList, int listPosition) {
                Log.e("getItemIdServer: ", expenseItemList.getItemIdServer());
            }
        });
        listView.setAdapter(adapter);

        // Each edit compares the full text with originalTitle. For example, renaming the title and
        // then typing the old name back turns the button from Save into Cancel again and clears
        // isDirty.
        txtTripName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals(originalTitle)) {
                    btnCancel.setText(getString(R.string.cancel));
                    isDirty = false;
                } else {
                    btnCancel.setText(getString(R.string.save));
                    isDirty = true;
                }
            }
        });

        // Don't trigger field's focus
        txtTripName.clearFocus();
    }

    /**
     * Toggles one row's selection. It finds the item record by server id, then its parent expense,
     * so that the selection entry carries the expense and trip server ids the move screen needs.
     */
    private void toggleItemChecked(ExpenseItemList expenseItemList, int listPosition) {
        ExpenseAssistantItems expenseItem = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                .where(ExpenseAssistantItemsDao.Properties.Id_server.eq(expenseItemList.getItemIdServer())).limit(1).unique();
        ExpenseAssistant expenseItemList1 = daoSession.getExpenseAssistantDao().queryBuilder()
                .where(ExpenseAssistantDao.Properties.Id_server.eq(expenseItem.getExpense_id_server())).limit(1).unique();
        // tripIdServer is the shared field later sent to the move screen, so it ends up holding
        // the trip of the most recently toggled item. It is cleared when the parent has no local
        // trip id.
        if(expenseItemList1 != null && expenseItemList1.getTrip_id() != null){
            tripIdServer = expenseItemList1.getTrip_id_server();
        }else{
            tripIdServer = "";
        }

        // Both branches toggle in the same way. Without a parent expense, the expense and trip ids
        // in the entry are empty strings.
        if (expenseItemList1 != null) {
            // A new entry with the same values is built to look for an existing one. If found, it
            // is removed and the row is unchecked; otherwise it is added and the row is checked.
            if (checkedItems.contains(new ExpenseListCheckbox(expenseItemList.getItemId(), true, listPosition, expenseItemList1.getId_server(), tripIdServer, expenseItemList.getItemIdServer()))) {
                checkedItems.remove(new ExpenseListCheckbox(expenseItemList.getItemId(), true, listPosition, expenseItemList1.getId_server(),tripIdServer, expenseItemList.getItemIdServer()));
                items.get(listPosition).setIsChecked(false);
            } else {
                checkedItems.add(new ExpenseListCheckbox(expenseItemList.getItemId(), true, listPosition, expenseItemList1.getId_server(),tripIdServer, expenseItemList.getItemIdServer()));
                items.get(listPosition).setIsChecked(true);
            }
            // Redraws the whole list so the changed checkbox shows its new state.
            adapter.notifyDataSetChanged();
        }else{
            if (checkedItems.contains(new ExpenseListCheckbox(expenseItemList.getItemId(), true, listPosition, "", "", expenseItemList.getItemIdServer()))) {
                checkedItems.remove(new ExpenseListCheckbox(expenseItemList.getItemId(), true, listPosition, "", "", expenseItemList.getItemIdServer()));
                items.get(listPosition).setIsChecked(false);
            } else {
                checkedItems.add(new ExpenseListCheckbox(expenseItemList.getItemId(), true, listPosition, "", "", expenseItemList.getItemIdServer()));
                items.get(listPosition).setIsChecked(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one row per item record: the icon comes from the first attachment, and the type,
     * date, currency and amount come from the item's detail rows. The rows are then sorted by
     * date.
     */
    private void populateItemList(List<ExpenseAssistantItems> expenseItemLists) {
        for (int index = 0; index < expenseItemLists.size(); index++) {
            float itemPrice = 0;
            String listIcon = "";
            String listThumb = "";
            ExpenseAssistantItems expenseAssistantItems = expenseItemLists.get(index);

            try {
                List<ExpenseAssistantItemsAttachment> attachments = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder().where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(expenseAssistantItems.getId_server())).list();
                // Only the first attachment decides the icon. JPG, JPEG, PNG and GIF get the image
                // icon plus its thumbnail URL, PDF gets the PDF icon, and any other type or no
                // attachment gets the generic icon.
                if (attachments.size() > 0) {
                    if (attachments.get(0).getFile_type().equals(FileUtils.FILE_TYPE_JPG) || attachments.get(0).getFile_type().equals(FileUtils.FILE_TYPE_JPEG) || attachments.get(0).getFile_type().equals(FileUtils.FILE_TYPE_PNG) || attachments.get(0).getFile_type().equals(FileUtils.FILE_TYPE_GIF)) {
                        listIcon = FileUtils.FILE_TYPE_IMAGE;
                        listThumb = attachments.get(0).getThumb_url();
                    } else if (attachments.get(0).getFile_type().equals(FileUtils.FILE_TYPE_PDF)) {
                        listIcon = FileUtils.FILE_TYPE_PDF;
                    } else {
                        listIcon = FileUtils.FILE_TYPE_OTHER;
                    }
                } else {
                    listIcon = FileUtils.FILE_TYPE_OTHER;
                }

                // The first detail row gives the row's type and date; the full list below gives
                // the currency and amount.
                ExpenseAssistantItem expenseAssistantItem = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(expenseAssistantItems.getId_server())).limit(1).unique();
                List<ExpenseAssistantItem> itemsList = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(expenseAssistantItems.getId_server())).list();
                String selectedCurrency = "";
                // Only the first matching item sets the currency and the amount
                Iterator<ExpenseAssistantItem> iterator = itemsList.iterator();
                // If the first detail row has a null currency or a null amount, the price stays 0.
                // With a null currency, that null is also passed on as the row's currency.
                if (iterator.hasNext()) {
                    ExpenseAssistantItem item = iterator.next();
                    selectedCurrency = item.getCurrency();
                    if(selectedCurrency!=null){
                        if (item.getCurrency().equals(selectedCurrency)) {
                            if(item.getAmount()!=null){
                                itemPrice = itemPrice + item.getAmount();
                            }
                        }
                    }
                }
                // When no detail row exists, the row gets an empty type and the same fixed
                // fallback date used for a missing date, so it sorts with the other undated rows.
                if (expenseAssistantItem != null) {
                    items.add(new ExpenseItemList(expenseAssistantItems.getId(), expenseAssistantItems.getId_server(), expenseAssistantItem.getType(), expenseAssistantItem.getDate() != null ? expenseAssistantItem.getDate() : 11111, listThumb, listIcon, selectedCurrency, itemPrice, false, false, expenseAssistantItems.getIs_complete(), expenseAssistantItems.getStatus(), expenseAssistantItems.getComment()));
                } else {
                    items.add(new ExpenseItemList(expenseAssistantItems.getId(), expenseAssistantItems.getId_server(), "", 11111, listThumb, listIcon, selectedCurrency, itemPrice, false, false, expenseAssistantItems.getIs_complete(), expenseAssistantItems.getStatus(), expenseAssistantItems.getComment()));
                }
            } catch (DaoException e) {
                LogUtil.logError(e.toString());
            }
        }
        // Sorts ascending by date. Collections.sort is stable, so rows with equal dates keep their
        // query order.
        Collections.sort(items, new TripDateComparator());
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the month from the local DB. Rows are built from the parent item records of every
     * detail row dated between the first day named by the title and the end of endDate.
     */
    private void loadMonthItems() {
        resetTripName();
        // The title is expected as month and year, so prefixing "1 " gives the first day in the
        // "dd MMMM yyyy" pattern used below.
        String dateStart = "1 "+expenseTripTitle;
        // Both lists are cleared, so a reload also drops the current selection.
        items.clear();
        checkedItems.clear();
        try {
            // SimpleDateFormat uses the device locale and time zone, so month names must be
            // written in that locale.
            DateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
            // Milliseconds are divided by 1000 because the Date column is compared in seconds.
            long startEpoch = formatter.parse(dateStart).getTime()/1000;
            // Adds 86399 seconds so the whole last day is covered. For example, if endDate parses
            // to second E at midnight, the range ends at E + 86399, one second before the next
            // midnight.
            long endEpoch = (formatter.parse(endDate).getTime()/1000)+((60*60*24)-1);
            Log.e("expenseDatastartend: ",""+dateStart+" "+endDate);
            Log.e("expenseDatastartendnum: ",""+startEpoch+" "+endEpoch);
            // greenDAO's between is inclusive at both ends.
            List<ExpenseAssistantItem> listItemsPerDate = daoSession.getExpenseAssistantItemDao().queryBuilder().where(ExpenseAssistantItemDao.Properties.Date.between(startEpoch, endEpoch)).list();
            List<ExpenseAssistantItems> tripsItemsList = new ArrayList<>();
            List<String> addedIdsServer = new ArrayList<>();
            Log.e("expenseDataListSize: ",String.valueOf(listItemsPerDate.size()));
            // Several detail rows can share one parent item. addedIdsServer keeps only the first
            // occurrence, so each item appears once, in query order.
            for(ExpenseAssistantItem itemPerDate : listItemsPerDate){
                ExpenseAssistantItems expenseItemDetail = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(itemPerDate.getExpense_items_id_server())).unique();
                if (expenseItemDetail != null && !addedIdsServer.contains(expenseItemDetail.getId_server())) {
                    tripsItemsList.add(expenseItemDetail);
                    addedIdsServer.add(expenseItemDetail.getId_server());
                }
            }
            populateItemList(tripsItemsList);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set current saved name as current data
     */
    private void resetTripName() {
        // Setting the text fires the title watcher; because the text now equals originalTitle, it
        // sets the button back to Cancel and clears isDirty.
        originalTitle = expenseTripTitle;
        txtTripName.setText(originalTitle);
    }

    /**
     * Sends the edited title to the server with a date range taken from the trip or from the
     * expense, and on success writes the returned expense record to the local DB. An empty title
     * stops it before any request is made.
     */
    private void saveExpenseEdit() {
        try {
            if (!validateTripName()) {
                return;
            }
            // The expense is looked up by server id and the trip by local id; both come from the
            // launch extras.
            ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer)).limit(1).unique();
            TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(tripId)).limit(1).unique();
            int date, endDate;
            // A trip-linked expense whose title passes isTripExpenseTitle uses the trip's start
            // and end dates. Every other expense keeps its own stored range.
            if (expenseAssistant.getTrip_id() != null) {
                if (FileUtils.isTripExpenseTitle(expenseAssistant.getTitle())) {
                    date = tripsData.getTrip_start_date();
                    endDate = tripsData.getTrip_end_date();
                } else {
                    date = expenseAssistant.getDate();
                    endDate = expenseAssistant.getEnddate();
                }
            } else {
                date = expenseAssistant.getDate();
                endDate = expenseAssistant.getEnddate();
            }
            // The dialog is shown before the request and dismissed in onRequestSuccess.
            progressDialog
                    .setTitleText(getString(R.string.update_data_expense_title))
                    .show();
            ExpenseAdd expenseAdd = new ExpenseAdd(txtTripName.getText().toString(), date, endDate);
            // The request runs on the IO scheduler, and its result is delivered on the main
            // thread, where views and the DB session are used.
            networkService.postExpenseUpdate("application/json", AppPrefs.getProfile().getIdServer(), expenseIdServer, expenseAdd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<ExpenseUpdateResponse>(this, app, progressDialog) {
                        @Override
                        protected void onRequestSuccess(ExpenseUpdateResponse response) {
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }
                            // Only the first element of the response data is used. The local row
                            // is matched by the returned id, overwritten field by field, and saved
                            // with insertOrReplace.
                            ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(response.data.get(0).id)).limit(1).unique();
                            if (expenseAssistant != null) {
                                expenseAssistant.setId_server(response.data.get(0).id);
                                expenseAssistant.setTitle(response.data.get(0).title);
                                expenseAssistant.setDate(response.data.get(0).date);
                                expenseAssistant.setTrip_id_server(response.data.get(0).trip_id);
                                expenseAssistant.setIs_submitted(response.data.get(0).is_submitted);
                                expenseAssistant.setLast_updated(response.data.get(0).last_updated);
                                expenseAssistant.setEnddate(response.data.get(0).enddate);
                                expenseAssistant.setRef_number(response.data.get(0).ref_number);
                                expenseAssistant.setStatus(response.data.get(0).status);
                                expenseAssistant.setReprocess_count(response.data.get(0).reprocess_count);
                                expenseAssistant.setQuick_expense_file_count(response.data.get(0).quick_expense_file_count);
                                expenseAssistant.setComment(response.data.get(0).comment);
                                daoSession.insertOrReplace(expenseAssistant);

                                // The saved title becomes the new baseline for the watcher, so the
                                // button returns to Cancel without reloading the list.
                                originalTitle = response.data.get(0).title;
                                btnCancel.setText(getString(R.string.cancel));
                                isDirty = false;
                            }
                        }

                        // Left empty; the dialog is dismissed in onRequestSuccess instead.
                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } catch (Exception e) {
            // Any exception during the lookup or request setup is only logged.
            Log.e("editItem: ", String.valueOf(e));
        }
    }


    /**
     * Validate trip name before saving it
     *
     * @return true if it's not empty
     */
    private boolean validateTripName() {
        // The bounds size the warning icon shown inside the field's error popup.
        Drawable icon = getResources().getDrawable(R.drawable.icon_alert_warning);
        icon.setBounds(5, 0, 40, 36);
        // Only a fully empty title is rejected; a title of spaces passes.
        if (txtTripName.getText().toString().isEmpty()) {
            txtTripName.setError(getString(R.string.cantempty), icon);
            return false;
        }
        return true;
    }
    // endregion

    // region Bind Action Method
    @OnClick(2131431222)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        // slidingMenu comes from the base activity; the menu button toggles it open or closed.
        slidingMenu.toggle(true);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        markActivityTransition();
        // FLAG_ACTIVITY_CLEAR_TOP means an existing home screen in the task is reused and the
        // activities above it are closed.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Starts a sync from the toolbar refresh button; its status broadcast reaches
        // SyncStatusReceiver.
        triggerSyncForeground(this);
    }

    @OnClick(R.id.expenseEditBtnCancel)
    public void cancelEdit() {
        // The button has two roles: with unsaved title changes it saves when online or shows the
        // offline dialog; otherwise it just closes the screen.
        if (isDirty) {
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                saveExpenseEdit();
            } else {
                showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
            }
        } else {
            finish();
        }
    }

    @OnClick(R.id.expenseEditBtnMoveItem)
    public void moveTripItems() {
        // With nothing checked, the tap does nothing.
        if (checkedItems.size() > 0) {
            Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemListMoveMonthly.class);
            intent.putExtra("tripId", tripId);
            intent.putExtra("tripIdServer", tripIdServer);
            intent.putExtra("expenseId", expenseId);
            intent.putExtra("expenseIdServer", expenseIdServer);
            intent.putExtra("expenseTripTitle", expenseTripTitle);
            intent.putExtra("expenseStatus", expenseStatus);
            intent.putExtra("isFromExpenseListSubmitted", isFromExpenseListSubmitted);
            intent.putExtra("userType", userType);
            intent.putExtra("ref_number", refNumber);
            // The selection is sent as a JSON string built by Gson.
            intent.putExtra("listCheckedExpense", new Gson().toJson(checkedItems));
            startActivity(intent);
        }
    }

    // endregion

    public class TripDateComparator implements Comparator<ExpenseItemList> {

        /**
         * Orders rows by date ascending. It compares the values directly rather than subtracting
         * them, so large values cannot overflow the result.
         */
        public int compare(ExpenseItemList tripsItems, ExpenseItemList tripsItems2) {
            return (tripsItems.getTripDate() < tripsItems2.getTripDate() ? -1 :
                    (tripsItems.getTripDate() > tripsItems2.getTripDate() ? 1 : 0));
        }
    }

    // region Function for Sync Refresh Receiver

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    public class SyncStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive: ","expenseItemListEdit");
            // Broadcasts arriving while the activity is stopped are ignored; the side menu is
            // refreshed before the expense lookup.
            if(isResumed) {
                try {
                    refreshSideMenu();
                    ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao()
                            .queryBuilder()
                            .where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
                            .limit(1)
                            .unique();

                    // If sync has removed this expense locally, the screen is left instead of
                    // showing stale items. A month opened without a report id is reloaded.
                    if (expenseAssistant != null || expenseIdServer.isEmpty()) {
                        loadMonthItems();
                    } else{
                        onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    // endregion


    // region Sync Refresh Receiver
    void registerSyncReceiver() {
        // Registered in onStart and unregistered in onStop.
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        // Adds the default category to the filter used for the sync status broadcasts.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        syncReceiver = new SyncStatusReceiver();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(syncReceiver, filter);
    }

    void unregisterSyncReceiver() {
        // Releases the receiver created in the latest registerSyncReceiver call.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isResumed is set before registering, so a broadcast delivered right after registration
        // is handled.
        isResumed = true;
        registerSyncReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared before unregistering, so broadcasts are ignored from this point on.
        isResumed = false;
        unregisterSyncReceiver();
    }
    // endregion

}
