/*
 * Runs the screen that creates, edits, shows or deletes one split expense entry: a list of invoice
 * rows in which row 0 carries the total that the later rows must add up to, plus a strip of file
 * attachments that ends in an add placeholder. initViews reads the intent extras and calls
 * buildScreen. buildScreen loads rows and attachments from the greenDAO session in edit and view
 * mode, wires both adapters and takes a Gson snapshot that hasUnsavedChanges and savePressed
 * compare against. Saving validates the rows, then either calls the server through
 * NetworkServiceRx or, with no network, writes the local rows at once and stores OfflineApiCall
 * records whose ids start with "offline" and whose parameters are joined with "|".
 * pendingRequests, completedRequests and skippedRequests count that work, and navigateToListIfDone
 * opens the list screen only once they balance.
 */
package com.selvilio.app.activity.expensesetup;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.DialogDetailView;
import com.selvilio.app.activity.DialogUploadImgPdfExpense;
import com.selvilio.app.activity.dialog.DialogDeleteAttachTripExpense;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterAttachments;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantItem;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantList;
import com.selvilio.app.adapter.PlacesAutoCompleteAdapter;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DocumentBox;
import com.selvilio.app.entity.DocumentBoxDao;
import com.selvilio.app.entity.DocumentBoxDetail;
import com.selvilio.app.entity.DocumentBoxDetailDao;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachment;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachmentDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.model.AttachmentList;
import com.selvilio.app.model.ItemAttachment;
import com.selvilio.app.model.expense.ExpenseItems;
import com.selvilio.app.model.server.expenses.PostServerExpenseItems;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.documentBox.GDocBoxAssign;
import com.selvilio.app.networks.gson.expense.GAttachment;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.ExpenseAttachmentResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsDeleteIndividualResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsEditResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsPostResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.SyncManager;
import app.sync.ErrorDialogCallback;
import app.sync.DateUtil;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.DisplayUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

import org.greenrobot.greendao.query.QueryBuilder;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

/**
 * getLayoutId, initViews and initData override hooks of BaseHomeActivity. Every click handler here
 * reads lists that are created in buildScreen, so initViews has to have run before any of them
 * fires. onConnectionFailed only writes a log line.
 */
public class PageExpenseAssistantItemAdd extends BaseHomeActivity implements GoogleApiClient.OnConnectionFailedListener {

    //activity args
    private long tripId;
    /**
     * Local database ids of the trip, expense and entry, read as longs from the extras. getLong
     * gives 0 for a missing key. itemId locates the ExpenseAssistantItems row when deleting.
     */
    private long expenseId;
    private long itemId;
    /**
     * Server-side ids. itemIdServer is the link column: invoice rows and attachment rows are
     * stored under it in expense_items_id_server, and an id that contains "offline" marks an entry
     * that was only saved locally.
     */
    private String tripIdServer;
    private String expenseIdServer;
    private String itemIdServer;
    private String userIdServer;
    private String expenseTripTitle;
    private String expenseStatus;
    /**
     * One of MODE_VIEW, MODE_ADD or MODE_EDIT, read from the "mode" extra. It is compared with
     * mode.equals(...) in buildScreen and in the click handlers, so the extra must be present, or
     * the first comparison throws.
     */
    private String mode;
    /**
     * The mode constants are matched by content with equals, never by reference.
     */
    public static String MODE_VIEW = "view";
    public static String MODE_ADD = "add";
    public static String MODE_EDIT = "edit";
    /**
     * Server id of the entry created by uploadNewExpenseItems. That method sets it before it calls
     * uploadAttachments, which sends files under it in add mode.
     */
    private String newExpenseItemsIdServer;
    /**
     * Comes from the "positionExpense" extra, is forced to 1 in add mode, and is handed to the row
     * adapter in buildScreen.
     */
    private int expenseItemNumber = 1;

    //UI elements
    @BindView(R.id.expenseDetailEditList)
    FixedListView list;
    @BindView(R.id.expensePhotoPager)
    RecyclerView expensePhotoPager;
    @BindView(R.id.home_footer)
    RelativeLayout homeFooter;
    @BindView(R.id.rowTextListFooter_btnAdd)
    Button btnAdd;
    @BindView(R.id.buttonDelete)
    Button btnDelete;
    @BindView(R.id.buttonSave)
    Button btnSave;
    @BindView(R.id.buttonCancel)
    Button btnCancel;
    @BindView(R.id.noPhotoYet)
    RelativeLayout noPhotoYet;

    /**
     * totalAmount mirrors the amount of row 0. itemsAmountSum is the sum of rows 1 onward, or row
     * 0 itself when it is the only row (see updateTotalAmounts). Both stay null until row 0 has an
     * amount.
     */
    private Float totalAmount, itemsAmountSum;

    private LinearLayoutManager layoutManager;
    private LoadingDialog progressDialog, errorDialog;
    /**
     * Runs parallel to expenseItems. A "false" string is added for every row, whether loaded or
     * added, and deleteModel removes the same index, so the adapter can look a flag up by row
     * position.
     */
    private List<String> itemSavedFlags;
    /**
     * attachments backs the photo strip. buildScreen seeds it with an "addNew" entry whose id is
     * AppUtils.getDummyId(), and files are inserted at size() - 1 or at 0, so that entry stays
     * last and size() > 1 means at least one file. pendingAttachments holds the parsed result of a
     * multi-file pick.
     */
    private List<AttachmentList> attachments, pendingAttachments;
    private List<ExpenseAssistantItem> expenseItems, draftItems;
    private ListAdapterExpenseAssistantItem expenseItemAdapter;
    private ListAdapterAttachments attachmentAdapter;
    private DaoSession daoSession;
    private NetworkServiceRx networkService;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;

    private PlacesClient placesClient;
    public LatLngBounds mapBounds = new LatLngBounds(new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));
    public PlacesAutoCompleteAdapter placesAdapter;

    /**
     * Request code shared by both ways of opening the upload dialog. onActivityResult acts only on
     * results that carry it.
     */
    private final int requestCodeAttach = 303;
    /**
     * Server ids of removed attachments. At save, ids containing "offline" belong to queued
     * uploads, and their queued calls are deleted instead. The rest travel in the ExpenseItems
     * body of the add or edit request.
     */
    private List<String> deletedAttachmentIds = new ArrayList<>();
    // Local ids of attachments whose upload is under way.
    private List<Long> uploadingAttachmentIds = new ArrayList<>();
    /**
     * One Gson instance writes both the snapshot and each later serialization, so the two strings
     * come from the same serializer when compared.
     */
    private Gson gson = new Gson();
    /**
     * originalItemsJson is the row snapshot taken at the end of buildScreen. processedItemsJson is
     * the latest serialization made by hasUnsavedChanges.
     */
    private String processedItemsJson, originalItemsJson;

    /**
     * Work counters. Each server call or file upload adds 1 to pendingRequests. Success adds 1 to
     * completedRequests and a dismissed error adds 1 to skippedRequests. navigateToListIfDone
     * leaves only when pending equals completed plus skipped.
     */
    private int pendingRequests = 0, completedRequests = 0, skippedRequests = 0;
    /**
     * Replaced by validateItems with every current row, and kept index-aligned by deleteModel. It
     * is passed to the row adapter through setErrorList.
     */
    private ArrayList<ExpenseAssistantItem> errorItems = new ArrayList<>();
    /**
     * Passed through unchanged to the list screen on every exit. Extras read without a default can
     * set them to null.
     */
    private String userType = "", refNumber = "";
    /**
     * When true, leaving by back or discard only calls finish() instead of starting the list
     * screen.
     */
    private boolean isFromLandingPage = false;
    int initCount = 0;
    /**
     * filterDate comes from the "date" extra and is passed back only on the monthly exit of
     * navigateToListIfDone. endDate goes back on every exit as "end_date".
     */
    private String filterDate = "", endDate = "";
    /**
     * Document ids of removed attachments. In savePressed the matching document box entries start
     * checked and are moved to the top of the dialog list.
     */
    private List<String> selectedDocBoxIds = new ArrayList<>();
    /**
     * When true, every exit to the list sends tripId -1, an empty expenseIdServer and monthStatus
     * as expenseStatus. A first row created in this mode gets date 11111, which validateItems
     * rejects until the user sets a date.
     */
    private boolean isMonthlyMode = false;
    private String monthStatus = "";
    /**
     * Set by the row adapter through setReceiptMissing. It is sent in every ExpenseItems body and
     * stored on the offline header row.
     */
    boolean isReceiptMissing = false;

    /**
     * Sums the amounts of rows 1 onward, skipping nulls, and returns what is left of row 0's
     * total, never below zero. Example: total 100 with rows 30 and 50 gives 20; total 100 with
     * rows 70 and 50 gives 0. With no total it returns 0.
     */
    private Float getRemainingAmount() {
        Float itemsSum = 0.0f;
        for (int i = 1; i < expenseItems.size(); i++) {
            if (expenseItems.get(i).getAmount() != null) {
                itemsSum += expenseItems.get(i).getAmount();
            }
        }
        if (totalAmount != null && totalAmount - itemsSum >= 0) {
            return totalAmount - itemsSum;
        } else {
            return 0.0f;
        }
    }

    /**
     * Returns totalAmount as it stands, null included. deleteModel uses it to reset row 0.
     */
    private Float getTotalAmount() {
        if (totalAmount != null) {
            return totalAmount;
        } else {
            return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_expense_item_details_editv2;
    }

    /**
     * deleteTrip comes from the delete dialog (positive = true, negative = false) and is sent as 1
     * or 0. Without a network the same request is recorded through deleteExpenseItemOffline.
     */
    private void deleteExpenseItemOnline(boolean deleteTrip) {
        if (AppUtils.isNetworkAvailable(PageExpenseAssistantItemAdd.this)) {
            networkService
                    .deleteExpenseItem(
                            "application/json",
                            userIdServer,
                            expenseIdServer,
                            itemIdServer,
                            deleteTrip ? 1 : 0
                    )
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<ExpenseItemsDeleteIndividualResponse>(PageExpenseAssistantItemAdd.this, app, null) {
                        // Mirrors the server delete locally: the entry row, its invoice rows and
                        // its attachment rows; the entry row by itemId, the others by itemIdServer.
                        @Override
                        protected void onRequestSuccess(ExpenseItemsDeleteIndividualResponse o) {
                            AppUtils.doNothing(expenseIdServer, o.data.expense_last_updated);
                            attachments.clear();
                            expenseItems.clear();

                            //delete saved expense items
                            ExpenseAssistantItems savedTrip = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                                    .where(ExpenseAssistantItemsDao.Properties.Id.eq(itemId))
                                    .limit(1).unique();
                            // The entry row may already be gone locally, so a null result is
                            // simply skipped.
                            if (savedTrip != null) {
                                savedTrip.delete();
                            }

                            // Invoice and attachment rows are linked through
                            // expense_items_id_server rather than the local id, so they are
                            // matched on itemIdServer and removed in one transaction per table.
                            List<ExpenseAssistantItem> deleteInvoices = daoSession.getExpenseAssistantItemDao().queryBuilder()
                                    .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(itemIdServer)).list();
                            List<ExpenseAssistantItemsAttachment> deleteAttachments = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                                    .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(itemIdServer)).list();
                            daoSession.getExpenseAssistantItemDao().deleteInTx(deleteInvoices);
                            daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(deleteAttachments);
                        }

                        @Override
                        protected void onRequestFinished() {
                            // The sync calls come first, then the list screen is opened with the
                            // same extras as the other exits, and this screen finishes.
                            SyncManager.startSyncWithDefaults(PageExpenseAssistantItemAdd.this, app);
                            SyncManager.startSync(PageExpenseAssistantItemAdd.this, app);
                            Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                            // Monthly mode replaces the trip and expense identity before the
                            // extras are written, so the list screen opens with tripId -1 and an
                            // empty expenseIdServer.
                            if (isMonthlyMode) {
                                tripId = -1;
                                expenseIdServer = "";
                                expenseStatus = monthStatus;
                            }
                            intent.putExtra("tripId", tripId);
                            intent.putExtra("tripIdServer", tripIdServer);
                            intent.putExtra("expenseId", expenseId);
                            intent.putExtra("expenseIdServer", expenseIdServer);
                            intent.putExtra("expenseTripTitle", expenseTripTitle);
                            intent.putExtra("expenseStatus", expenseStatus);
                            intent.putExtra("userType", userType);
                            intent.putExtra("ref_number", refNumber);
                            intent.putExtra("end_date", endDate);
                            startActivity(intent);
                            finish();
                        }
                    });
        } else {
            deleteExpenseItemOffline(deleteTrip);
        }
    }

    /**
     * Drops every queued call that mentions this entry, matched by id_server or by a substring of
     * api_params, and then removes the entry locally. Example: an entry saved offline as
     * "offline<uuid>" has its postExpenseItem call stored with params "offline<uuid>|<user>", so
     * the LIKE match removes it, together with queued postAttachment calls whose params start with
     * that id.
     */
    private void deleteExpenseItemOffline(boolean deleteTrip) {
        //delete saved offline call for this item
        List<OfflineApiCall> savedOfflineCall = daoSession.getOfflineApiCallDao().queryBuilder()
                .whereOr(
                        OfflineApiCallDao.Properties.Id_server.eq(itemIdServer),
                        OfflineApiCallDao.Properties.Api_params.like("%" + itemIdServer + "%")
                ).list();

        if (savedOfflineCall.size() > 0) {
            daoSession.getOfflineApiCallDao().deleteInTx(savedOfflineCall);
        }

        List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
        // For an entry that never reached the server, its create call was removed above, so no
        // delete call is queued for it.
        if (!itemIdServer.contains("offline")) { //allow if calling deleting on synced trip expense item
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(expenseIdServer);
            offlineApiCall.setApi_name("deleteExpenseItem");
            offlineApiCall.setApi_body("");
            // Parameters are joined in the order entry id | delete flag | user id, for example
            // "abc|1|u1". Changing the order changes what is stored for the queued call.
            offlineApiCall.setApi_params(
                    itemIdServer + "|" + (deleteTrip ? 1 : 0) + "|" + userIdServer
            );
            offlineApiCalls.add(offlineApiCall);
        }

        //cleanup locally
        attachments.clear();
        expenseItems.clear();

        //delete saved expense items
        ExpenseAssistantItems savedTrip = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                .where(ExpenseAssistantItemsDao.Properties.Id.eq(itemId))
                .limit(1).unique();
        if (savedTrip != null) {
            savedTrip.delete();
        }

        List<ExpenseAssistantItem> deleteInvoices = daoSession.getExpenseAssistantItemDao().queryBuilder()
                .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(itemIdServer)).list();
        List<ExpenseAssistantItemsAttachment> deleteAttachments = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(itemIdServer)).list();
        daoSession.getExpenseAssistantItemDao().deleteInTx(deleteInvoices);
        daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(deleteAttachments);

        // recordOfflineApiCall receives the list before it is inserted. The list may be empty when
        // the entry id contains "offline".
        recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
        daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);

        Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
        if (isMonthlyMode) {
            tripId = -1;
            expenseIdServer = "";
            expenseStatus = monthStatus;
        }
        intent.putExtra("tripId", tripId);
        intent.putExtra("tripIdServer", tripIdServer);
        intent.putExtra("expenseId", expenseId);
        intent.putExtra("expenseIdServer", expenseIdServer);
        intent.putExtra("expenseTripTitle", expenseTripTitle);
        intent.putExtra("expenseStatus", expenseStatus);
        intent.putExtra("userType", userType);
        intent.putExtra("ref_number", refNumber);
        intent.putExtra("end_date", endDate);
        startActivity(intent);
        finish();
    }

    /**
     * Refreshes totalAmount and itemsAmountSum from row 0, then appends a row. addEmptyItem gives
     * that row the amount still unassigned.
     */
    private void addItemFromTotal() {
        if (expenseItems.size() > 0) {
            totalAmount = expenseItems.get(0).getAmount();
            itemsAmountSum = totalAmount;
        }
        addEmptyItem();
    }

    /**
     * Checks the mandatory fields of the items, then the split total.
     */
    private boolean validateItems() {
        // A row fails if its date is still the 11111 marker, if currency, type, merchant or
        // payment is empty, or if the amount is null or not above zero. equals("") is called
        // directly on those strings, so they must not be null. buildScreen and addEmptyItem set
        // type, currency and merchant to empty strings rather than null. The message for empty
        // fields is shown here, and a total mismatch shows its own message from
        // validateTotalAmount.
        boolean isValid = false;
        // isValid tracks the last row checked, and hasInvalidRow records any failure seen so far.
        boolean hasInvalidRow = false;
        errorItems = new ArrayList<>();
        errorItems.clear();

        for (ExpenseAssistantItem item : expenseItems) {
            errorItems.add(item);
            if (item.getDate_new().getTime() == 11111 ||
                    item.getCurrency().equals("") ||
                    item.getType().equals("") ||
                    item.getMerchant().equals("") ||
                    item.getPayment().equals("") ||
                    item.getAmount() == null ||
                    !(item.getAmount() > 0)) {
                isValid = false;
                hasInvalidRow = true;
                continue;
            }

            // A passing row makes isValid true only if no earlier row failed, and a failing row
            // forces it false. So [ok, bad] and [bad, ok] both end false. An empty row list never
            // enters the loop and shows the empty-fields error.
            isValid = !hasInvalidRow;
        }
        // errorItems holds every row, failing or not, and is handed to the adapter in full before
        // the error message appears.
        expenseItemAdapter.setErrorList(errorItems);
        expenseItemAdapter.notifyDataSetChanged();
        if (!isValid) {
            AppUtils.showTripError(PageExpenseAssistantItemAdd.this, getResources().getString(R.string.cantemptyExpense));
        } else {
            // The total check runs only once every row has passed. Its own error message replaces
            // the empty-fields one.
            boolean isTotalValid = validateTotalAmount();
            Log.e("validatingTotalAmount", isTotalValid + "");
            return isTotalValid;
        }
        return isValid;
    }

    /**
     * Recomputes both totals, then requires an exact Float match. Example: rows [100, 60, 40] give
     * total 100 and sum 100, so this returns true, while [100, 60, 30] shows amountMustBeEquals. A
     * single row compares its amount with itself. A null total or sum returns false with no
     * message.
     */
    private boolean validateTotalAmount() {
        updateTotalAmounts();
        if (totalAmount != null && itemsAmountSum != null) {
            if (totalAmount.equals(itemsAmountSum)) {
                return true;
            } else {
                AppUtils.showTripError(PageExpenseAssistantItemAdd.this, getResources().getString(R.string.amountMustBeEquals));
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void initViews() {
        // Extras read without a default, such as mode, userType, refNumber and the titles, become
        // null when missing and overwrite the field initialisers. Those read with a default keep
        // "" or false. With no extras at all every field keeps its initial value and mode stays
        // null.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            tripId = extras.getLong("tripId");
            tripIdServer = extras.getString("tripIdServer");
            expenseId = extras.getLong("expenseId");
            expenseIdServer = extras.getString("expenseIdServer");
            itemId = extras.getLong("itemId");
            itemIdServer = extras.getString("itemIdServer");
            expenseTripTitle = extras.getString("expenseTitle");
            expenseStatus = extras.getString("expenseStatus");
            mode = extras.getString("mode");
            expenseItemNumber = extras.getInt("positionExpense");
            userType = extras.getString("userType");
            refNumber = extras.getString("ref_number");
            isFromLandingPage = extras.getBoolean("isFromLandingPage", false);
            filterDate = extras.getString("date", "");
            endDate = extras.getString("end_date", "");
            isMonthlyMode = extras.getBoolean("isMonthlyMode", false);
            monthStatus = extras.getString("monthStatus", "");
        }

        // go on init views other
        buildScreen();
    }

    /**
     * Scales a 17 base size by the stored font preference and applies it in DIP units to the four
     * footer buttons. Any exception is only printed, which leaves the buttons at their layout
     * size.
     */
    public void applyMenuTextSizes() {
        float size = DisplayUtils.scaleFontSize(17.0f, AppPrefs.getFontSize());
        try {
            btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // The toolbar shows the menu button and hides home, and the shared footer is hidden.
        btnMenu.setVisibility(View.VISIBLE);
        homeFooter.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
    }

    @OnClick(R.id.expenseNewAddPhoto)
    public void addPhoto() {
        // In add and edit mode this opens the upload dialog over a Base64 screenshot of the
        // current content view, passed as "background". The picked file comes back to
        // onActivityResult through requestCodeAttach.
        if (!mode.equals(MODE_VIEW)) {
            Intent intent = new Intent(getApplicationContext(), DialogUploadImgPdfExpense.class); //default
            intent.putExtra("background", AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(getWindow().getDecorView().findViewById(android.R.id.content), this)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, requestCodeAttach);
        } else {
            // View mode shows the same "not editable" alert that addPressed and deletePressed use,
            // with one OK button that dismisses it.
            LoadingDialog dialog = new LoadingDialog(PageExpenseAssistantItemAdd.this, 3);
            dialog.changeAlertType(3);
            dialog.setTitleText(getString(R.string.whoops))
                    .setContentText(getString(R.string.expense_item_split_not_editable))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        }
    }

    @OnClick(R.id.rowTextListFooter_btnAdd)
    public void addPressed() {
        if (!mode.equals(MODE_VIEW)) {
            // Appends a split row prefilled from row 0, with the remaining amount.
            addItemFromTotal();
        } else {
            LoadingDialog dialog = new LoadingDialog(PageExpenseAssistantItemAdd.this, 3);
            dialog.changeAlertType(3);
            dialog.setTitleText(getString(R.string.whoops))
                    .setContentText(getString(R.string.expense_item_split_not_editable))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        }
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        // Both back and cancel go through onBackPressed, so the unsaved-changes prompt applies to
        // them too.
        onBackPressed();
    }

    @OnClick(R.id.buttonCancel)
    public void cancelPressed() {
        onBackPressed();
    }

    @OnClick(R.id.buttonDelete)
    public void deletePressed() {
        if (!mode.equals(MODE_VIEW)) {
            // The dialog title uses row 0's type, or "" when there are no rows. Positive deletes
            // with deleteTrip = true, negative with false, and cancel does nothing. An exception
            // thrown while starting the delete only shows a toast.
            String expenseTitle = expenseItems.size() > 0 ? expenseItems.get(0).getType() : "";
            new DialogDeleteTripExpense("expense_item", expenseTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
                @Override
                public void onPositive() {
                    try {
                        deleteExpenseItemOnline(true);
                    } catch (Exception e) {
                        Toast.makeText(PageExpenseAssistantItemAdd.this, "Please try again", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNegative() {
                    try {
                        deleteExpenseItemOnline(false);
                    } catch (Exception e) {
                        Toast.makeText(PageExpenseAssistantItemAdd.this, "Please try again", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    //do nothing
                }
            }).show(getSupportFragmentManager(), "delete_expense_item");
        } else {
            LoadingDialog dialog = new LoadingDialog(PageExpenseAssistantItemAdd.this, 3);
            dialog.changeAlertType(3);
            dialog.setTitleText(getString(R.string.whoops))
                    .setContentText(getString(R.string.expense_item_split_not_editable))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        }
    }

    void navigateToListIfDone() {
        // Leaves only when all counted work is settled. Example: in add mode with two local files,
        // the count ends at pending 3, and the list opens once completed plus skipped reaches 3.
        // Otherwise the call does nothing and a later callback tries again.
        if (pendingRequests == (completedRequests + skippedRequests)) {
            Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);

            Log.e("ismonthlymode", isMonthlyMode + "");

            // The monthly exit sends expenseId 0, the "date" filter and isFromExpenseListSubmitted
            // = false, and, unlike the other branch, no ref_number.
            if (isMonthlyMode) {
                tripId = -1;
                expenseIdServer = "";
                expenseStatus = monthStatus;

                Log.e("entermonthlymode", endDate);
                intent.putExtra("tripId", tripId);
                intent.putExtra("tripIdServer", tripIdServer);
                intent.putExtra("expenseId", 0);
                intent.putExtra("expenseIdServer", "");
                intent.putExtra("expenseTripTitle", expenseTripTitle);
                intent.putExtra("expenseStatus", expenseStatus);
                intent.putExtra("isFromExpenseListSubmitted", false);
                intent.putExtra("userType", userType);
                intent.putExtra("date", filterDate);
                intent.putExtra("end_date", endDate);
                startActivity(intent);
                finish();
            } else {
                intent.putExtra("tripId", tripId);
                intent.putExtra("tripIdServer", tripIdServer);
                intent.putExtra("expenseId", expenseId);
                intent.putExtra("expenseIdServer", expenseIdServer);
                intent.putExtra("expenseTripTitle", expenseTripTitle);
                intent.putExtra("ref_number", refNumber);
                intent.putExtra("expenseStatus", expenseStatus);
                intent.putExtra("userType", userType);
                intent.putExtra("end_date", endDate);
                startActivity(intent);
                finish();
            }
        }
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        // Returns to the home screen, and FLAG_ACTIVITY_CLEAR_TOP closes the screens stacked above
        // it if it is already in the task.
        markActivityTransition();
        Intent i = new Intent(getApplicationContext(), PageHomeTripPie.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * More than one entry means a file exists besides the trailing placeholder, so the strip is
     * shown. Otherwise the "no photo" view is shown instead.
     */
    public void updatePhotoVisibility() {
        if (attachments.size() > 1) {
            expensePhotoPager.setVisibility(View.VISIBLE);
            noPhotoYet.setVisibility(View.INVISIBLE);
        } else {
            expensePhotoPager.setVisibility(View.INVISIBLE);
            noPhotoYet.setVisibility(View.VISIBLE);
        }
        attachmentAdapter.notifyDataSetChanged();
    }

    /**
     * New rows start with type "", details "", no amount and personal_expense 0, linked to
     * itemIdServer. Because type, currency and merchant are set to "", validateItems can call
     * equals on them.
     */
    public void addEmptyItem() {
        ExpenseAssistantItem item = new ExpenseAssistantItem();
        item.setType("");
        item.setDetails("");
        item.setExpense_items_id_server(itemIdServer);
        item.setAmount(null);
        item.setPersonal_expense(0);

        // A split row copies date, merchant, currency, payment and the other header fields from
        // row 0, and its amount is the unassigned rest. Example: total 100 with existing split
        // rows of 60 gives the new row 40. getRemainingAmount runs before the add, so the new row
        // is not counted.
        if (expenseItems.size() > 0) {
            item.setDate((int) expenseItems.get(0).getDate_new().getTime());
            item.setDate_new(new Date(expenseItems.get(0).getDate_new().getTime()));
            item.setMerchant(expenseItems.get(0).getMerchant());
            item.setCurrency(expenseItems.get(0).getCurrency());
            item.setPayment(expenseItems.get(0).getPayment());
            item.setCity_address(expenseItems.get(0).getCity_address());
            item.setClient(expenseItems.get(0).getClient());
            item.setProject(expenseItems.get(0).getProject());
            item.setCost_center(expenseItems.get(0).getCost_center());
            item.setVat(expenseItems.get(0).getVat());
            item.setVat_code(expenseItems.get(0).getVat_code());
            item.setPersonal_expense(expenseItems.get(0).getPersonal_expense());
            item.setNotes(expenseItems.get(0).getNotes());
            item.setAmount(getRemainingAmount());
        } else {
            String[] paymentValues = getApplicationContext().getResources().getStringArray(R.array.payment_expense);

            // The first row in monthly mode gets date 11111, which validateItems rejects, so the
            // user has to set a date. Otherwise it gets the current time from DateUtil.
            if (isMonthlyMode) {
                item.setDate(11111);
                item.setDate_new(new Date(11111));
            } else {
                item.setDate((int) DateUtil.getCurrentUnixTime());
                item.setDate_new(new Date(DateUtil.getCurrentUnixTime()));
            }

            item.setMerchant("");
            item.setCurrency("");
            item.setPayment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment_expense, 2)); //default
        }
        // The flag is added with the row so that itemSavedFlags stays index-aligned with
        // expenseItems.
        expenseItems.add(item);
        itemSavedFlags.add("false");
        expenseItemAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters. The lists must exist before the adapters take them, the rows must be loaded
     * before the row adapter is built, and the snapshot is taken last.
     */
    public void buildScreen() {
        userIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        networkService = NetworkManagerRx.getInstance();
        daoSession = DbService.getSessionInstance();

        progressDialog = new LoadingDialog(PageExpenseAssistantItemAdd.this, 5);
        errorDialog = new LoadingDialog(PageExpenseAssistantItemAdd.this, 3);
        expenseItems = new ArrayList<>();
        itemSavedFlags = new ArrayList<>();
        draftItems = new ArrayList<>();
        attachments = new ArrayList<>();
        pendingAttachments = new ArrayList<>();

        // init places client
        placesClient = Places.createClient(this);
        placesAdapter = new PlacesAutoCompleteAdapter(PageExpenseAssistantItemAdd.this);

        btnAdd.setText(getString(R.string.expense_split_item));
        // The placeholder is the strip's add button. Loaded and picked files are inserted in front
        // of it.
        attachments.add(new AttachmentList("addNew", "", false, AppUtils.getDummyId(), "", "", ""));
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        expensePhotoPager.setLayoutManager(layoutManager);
        if (mode.equals(MODE_VIEW)) {
            attachmentAdapter = new ListAdapterAttachments(attachments, this, 2);
        } else if (mode.equals(MODE_EDIT)) {
            attachmentAdapter = new ListAdapterAttachments(attachments, this, 1);
        } else {
            attachmentAdapter = new ListAdapterAttachments(attachments, this, 0);
        }
        attachmentAdapter.setCallBack(new ListAdapterAttachments.AttachmentActionCallback() {
            @Override
            public void addNew(int position) {
                if (position < 0 || position >= attachments.size()) return;
                // The count includes the placeholder, so fewer than 7 entries lets the user pick
                // at most a sixth file this way.
                if (attachments.size() < 7) {

                    if (!expenseStatus.equals(MODE_VIEW)) {
                        Intent intent = new Intent(getApplicationContext(), DialogUploadImgPdfExpense.class); //default
                        intent.putExtra("background", AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(getWindow().getDecorView().findViewById(android.R.id.content), PageExpenseAssistantItemAdd.this)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivityForResult(intent, requestCodeAttach);

                        attachmentAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(PageExpenseAssistantItemAdd.this, getString(R.string.expense_add_maximum_file_reached), Toast.LENGTH_SHORT).show();
                }
            }

            // Opens the detail view with the entry title and the tapped file's url. position is
            // only bounds-checked.
            @Override
            public void fullscreenView(int position, String url, String title) {
                if (position < 0 || position >= attachments.size()) return;
                Intent intent = new Intent(getApplicationContext(), DialogDetailView.class);
                intent.putExtra("titleToolbar", expenseTripTitle);
                intent.putExtra("url", url);
                startActivity(intent);
            }

            // A local file is recorded for deletion only if it already has a server id or has an
            // empty path. Otherwise it is just dropped from the strip. Every remote file records
            // its server id and document id. Any exception is printed and the strip is left as it
            // was at that point.
            @Override
            public void onImageRemoved(int position, boolean changesMade) {
                try {
                    if (position < 0 || position >= attachments.size())
                        return;
                    Log.e("listMdl", new Gson().toJson(attachments));

                    Log.e("img del if1", "enter");
                    if (FileUtils.isLocalPath(attachments.get(position).getPath())) {
                        Log.e("img del if11", "enter");

                        if (!attachments.get(position).getId_server().isEmpty() || attachments.get(position).getPath().isEmpty()) {
                            Log.e("img del if111", "enter");

                            Log.e("idServer", attachments.get(position).getId_server() + " ");
                            Log.e("docId", attachments.get(position).getDoc_id() + " ");
                            deletedAttachmentIds.add(attachments.get(position).getId_server());
                            selectedDocBoxIds.add(attachments.get(position).getDoc_id());
                        }
                        attachments.remove(position);
                    } else {
                        Log.e("img del if2", "enter");
                        deletedAttachmentIds.add(attachments.get(position).getId_server());
                        selectedDocBoxIds.add(attachments.get(position).getDoc_id());
                        attachments.remove(position);
                    }
                    attachmentAdapter.notifyDataSetChanged();
                    updatePhotoVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        expensePhotoPager.setAdapter(attachmentAdapter);

        // Edit and view load the stored invoice rows for this entry. The assignment replaces the
        // list created above, so the row adapter must be built after this point.
        if (mode.equals(MODE_EDIT) || mode.equals(MODE_VIEW)) {
            //get trip items and attachments
            expenseItems = daoSession.getExpenseAssistantItemDao().queryBuilder()
                    .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(itemIdServer))
                    .list();
            // Each loaded row is cleaned up before validateItems runs, because that method calls
            // equals on type and currency and so needs them non-null. One saved flag is added per
            // row to keep itemSavedFlags aligned.
            for (int i = 0; i < expenseItems.size(); i++) {
                // replace ' ' by '' for weird currency
                if (expenseItems.get(i).getCurrency() != null && expenseItems.get(i).getCurrency().equals(" "))
                    expenseItems.get(i).setCurrency("");
                // If type is null, set always ''
                if (expenseItems.get(i).getType() == null)
                    expenseItems.get(i).setType("");
                if (expenseItems.get(i).getPersonal_expense() == null)
                    expenseItems.get(i).setPersonal_expense(0);
                itemSavedFlags.add("false");
            }

            List<ExpenseAssistantItemsAttachment> savedAttachments =
                    daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                            .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(itemIdServer))
                            .list();
            // Stored attachments are inserted in front of the placeholder in query order, carrying
            // their local and server ids and their document id.
            for (ExpenseAssistantItemsAttachment eiat : savedAttachments) {
                attachments.add(
                        attachments.size() - 1,
                        new AttachmentList(
                                eiat.getFile_type(),
                                eiat.getUrl(),
                                false,
                                eiat.getId(),
                                eiat.getId_server(),
                                "",
                                eiat.getDoc_id()
                        )
                );
            }

            attachmentAdapter.notifyDataSetChanged();
            updatePhotoVisibility();

            // Row 0's amount becomes the total that split rows are measured against.
            if (expenseItems.size() > 0) {
                if (expenseItems.get(0).getAmount() != null) {
                    totalAmount = expenseItems.get(0).getAmount();
                    itemsAmountSum = totalAmount;
                }
            }
        }
        // Add mode hides delete, labels save as "add" and numbers the entry 1.
        if (mode.equals(MODE_ADD)) {
            btnDelete.setVisibility(View.GONE);
            btnSave.setText(getString(R.string.add));
            expenseItemNumber = 1;
        }

        if (mode.equals(MODE_VIEW)) {
            btnSave.setVisibility(View.GONE);
        } else {
            btnSave.setVisibility(View.VISIBLE);
        }

        // The adapter receives the same list and flag references that this screen later changes,
        // so each change here is followed by notifyDataSetChanged.
        expenseItemAdapter = new ListAdapterExpenseAssistantItem(
                this,
                expenseItems,
                mode,
                placesAdapter,
                itemSavedFlags,
                placesClient,
                daoSession
        );

        // The total is passed to the adapter as well. Running validateItems on open marks the
        // error rows and may show an error message for a stored entry that is incomplete.
        if (mode.equals(MODE_EDIT) || mode.equals(MODE_VIEW)) {
            if (expenseItems.size() > 0) {
                if (expenseItems.get(0).getAmount() != null) {
                    totalAmount = expenseItems.get(0).getAmount();
                    itemsAmountSum = totalAmount;
                    expenseItemAdapter.setTotalAmount(totalAmount);
                }
            }
            validateItems();
            initCount++;
        }

        if (isMonthlyMode) {
            //add on monthly mode
            expenseItemAdapter.setUsedForAddOnMonthly(isMonthlyMode, expenseTripTitle);
        }

        // Callbacks from the row adapter. updateData is empty, and addMoreBtn only redraws.
        expenseItemAdapter.setOnListActionClicked(new ListAdapterExpenseAssistantItem.Action() {
            @Override
            public void updateData(int position, String UNUSED) {

            }

            @Override
            public void addMoreBtn(int position) {
                expenseItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void deleteModel(int position) {
                // Removes index-aligned entries from all three lists. errorItems is trimmed only
                // when it is long enough, since it is empty until validateItems first runs.
                expenseItems.remove(position);
                itemSavedFlags.remove(position);
                if (errorItems.size() > position) {
                    errorItems.remove(position);
                }
                // The sum is rebuilt from rows 1 onward. Example: rows [100, 60, 40] after
                // deleting index 2 give sum 60.
                Float sum = 0.0f;
                for (int i = 1; i < expenseItems.size(); i++) {
                    if (expenseItems.get(i).getAmount() != null) {
                        sum += expenseItems.get(i).getAmount();
                    }
                }
                itemsAmountSum = sum;
                // Row 0 is reset to the stored total, so the amount it had before the delete is
                // kept.
                if (expenseItems.size() > 0) {
                    if (totalAmount != null) {
                        expenseItems.get(0).setAmount(getTotalAmount());
                    }
                }
                expenseItemAdapter.setErrorList(errorItems);
                expenseItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void setReceiptMissing(boolean isReceiptMissing) {
                // Stores the flag on this screen, so the next save sends it.
                PageExpenseAssistantItemAdd.this.isReceiptMissing = isReceiptMissing;
            }

        });

        expenseItemAdapter.setExpenseItemNumber(expenseItemNumber);
        list.setAdapter(expenseItemAdapter);

        // Guarantees at least one row: always in add mode, and in edit or view mode when no rows
        // were stored.
        if (expenseItems.size() == 0) {
            addEmptyItem();
        }

        setToolbarTitle(expenseTripTitle);
        setToolbarSubTitle(refNumber);

        // Gson, by default, refuses to serialise infinite floats, so infinite amounts are set to 0
        // before the snapshot below is taken.
        for (int i = 0; i < expenseItems.size(); i++) {
            if (expenseItems.get(i).getAmount() != null && expenseItems.get(i).getAmount().isInfinite()) {
                expenseItems.get(i).setAmount(0.0f);
            }
        }

        // The snapshot is taken after every default and normalisation above, so only later user
        // edits make hasUnsavedChanges true.
        originalItemsJson = gson.toJson(expenseItems);

        applyMenuTextSizes();
    }

    /**
     * Returns true when the rows differ from the JSON snapshot taken at the end of buildScreen. A
     * change to any field counts. Infinite amounts are zeroed first for the same Gson reason as in
     * buildScreen.
     */
    public boolean hasUnsavedChanges() {
        for (int i = 0; i < expenseItems.size(); i++) {
            if (expenseItems.get(i).getAmount() != null && expenseItems.get(i).getAmount().isInfinite()) {
                expenseItems.get(i).setAmount(0.0f);
            }
        }

        // Serialised with the same Gson instance as the snapshot, so identical rows give identical
        // strings.
        processedItemsJson = gson.toJson(expenseItems);

        Log.e("processedData: ", processedItemsJson);
        Log.e("originalData: ", originalItemsJson);

        return !processedItemsJson
                .equals(originalItemsJson);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only successful results of requestCodeAttach. "pictPath" carries a single file
        // and "pictPathMultiple" a JSON array, and both are handled when both are present.
        if (resultCode == RESULT_OK && requestCode == requestCodeAttach && data != null) {
            String picturePath = data.getExtras().getString("pictPath");
            String pictureType = data.getExtras().getString("pictPathExt");
            String pictureMultiple = data.getExtras().getString("pictPathMultiple");

            // The file type defaults to image/jpeg when the "pictPathExt" extra is missing.
            if (picturePath != null) {
                String filetype = "image/jpeg";
                if (pictureType != null) {
                    filetype = pictureType;
                }

                // In edit mode the attachment is first stored locally with an empty server id.
                // insertOrReplace returns the row id, which becomes the list entry's id and is
                // later sent as the mobile id.
                if (mode.equals(MODE_EDIT)) {
                    ExpenseAssistantItemsAttachment eiaNew = new ExpenseAssistantItemsAttachment();
                    eiaNew.setId_server("");
                    eiaNew.setExpense_items_id_server(itemIdServer);
                    eiaNew.setUrl(picturePath);
                    eiaNew.setFile_type(filetype);
                    eiaNew.setThumb_url("");
                    eiaNew.setBig_thumb_url("");
                    eiaNew.setCreated_at(0);
                    eiaNew.setCreated_at_new(new Date(0));
                    eiaNew.setDoc_id("");

                    // In this dialog the positive choice adds nothing. Negative adds the file with
                    // flag 1 and cancel with flag 0, and both start the upload. The flag is sent
                    // to postAttachmentWithMobileId.
                    new DialogDeleteTripExpense("add_expense_att", "", new DialogDeleteTripExpense.DeleteConfirmListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {
                            long index = daoSession.getExpenseAssistantItemsAttachmentDao().insertOrReplace(eiaNew);
                            AttachmentList attachmentList = new AttachmentList(
                                    eiaNew.getFile_type(),
                                    picturePath,
                                    false,
                                    index,
                                    "",
                                    "",
                                    eiaNew.getDoc_id()
                            );
                            attachmentList.setAdd_trip_item_attachment(1);
                            attachments.add(
                                    attachments.size() - 1,
                                    attachmentList
                            );
                            updatePhotoVisibility();
                            Log.e("ATTCH", index + " " + picturePath);
                            // Only entries without a server id and not already uploading are sent,
                            // so calling this after every pick does not repeat uploads.
                            uploadPendingAttachments(itemIdServer);
                        }

                        @Override
                        public void onCancel() {
                            long index = daoSession.getExpenseAssistantItemsAttachmentDao().insertOrReplace(eiaNew);
                            AttachmentList attachmentList = new AttachmentList(
                                    eiaNew.getFile_type(),
                                    picturePath,
                                    false,
                                    index,
                                    "",
                                    "",
                                    eiaNew.getDoc_id()
                            );
                            attachmentList.setAdd_trip_item_attachment(0);
                            attachments.add(
                                    attachments.size() - 1,
                                    attachmentList
                            );
                            updatePhotoVisibility();
                            Log.e("ATTCH", index + " " + picturePath);
                            uploadPendingAttachments(itemIdServer);
                        }

                    }).show(getSupportFragmentManager(), "dlg_add_att_expense");
                } else {
                    // Outside edit mode the file only joins the strip with the dummy id. It is
                    // uploaded or queued when the entry is saved.
                    attachments.add(
                            attachments.size() - 1,
                            new AttachmentList(
                                    filetype,
                                    picturePath,
                                    false,
                                    AppUtils.getDummyId(),
                                    "",
                                    "",
                                    ""
                            )
                    );
                    updatePhotoVisibility();
                }
            }

            // Each element is parsed into an AttachmentList, with path and file type taken from
            // the picker's JSON.
            if (pictureMultiple != null) {
                //file is JSON Array.String, extract to List<AttachmentList> pendingAttachments.
                pendingAttachments = new Gson().fromJson(pictureMultiple, new TypeToken<List<AttachmentList>>() {
                }.getType());

                // The limit counts the placeholder. Example: 3 entries plus 3 new files gives 6
                // and is accepted, while 3 plus 4 shows the maximum-files error and adds nothing.
                if (attachments.size() + pendingAttachments.size() < 7) {
                    if (mode.equals(MODE_EDIT)) {
                        new DialogDeleteTripExpense("add_expense_att", "", new DialogDeleteTripExpense.DeleteConfirmListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {
                                for (AttachmentList item : pendingAttachments) {
                                    String filetype = "image/jpeg";
                                    // Each file's own type is used only when the single-file
                                    // "pictPathExt" extra was also set. Otherwise image/jpeg is
                                    // stored.
                                    if (pictureType != null) {
                                        filetype = item.getFileType();
                                    }

                                    ExpenseAssistantItemsAttachment eiaNew = new ExpenseAssistantItemsAttachment();
                                    eiaNew.setId_server("");
                                    eiaNew.setExpense_items_id_server(itemIdServer);
                                    eiaNew.setUrl(item.getPath());
                                    eiaNew.setFile_type(filetype);
                                    eiaNew.setThumb_url("");
                                    eiaNew.setBig_thumb_url("");
                                    eiaNew.setCreated_at(0);
                                    eiaNew.setCreated_at_new(new Date(0));
                                    eiaNew.setDoc_id("");

                                    // Each file gets a local row first, so its id can be matched
                                    // against the mobile_id the server returns.
                                    item.setId(daoSession.getExpenseAssistantItemsAttachmentDao().insertOrReplace(eiaNew));
                                    item.setAdd_trip_item_attachment(1);
                                    attachments.add(attachments.size() - 1, item);
                                }

                                updatePhotoVisibility();
                                uploadPendingAttachments(itemIdServer);
                            }

                            @Override
                            public void onCancel() {
                                for (AttachmentList item : pendingAttachments) {
                                    String filetype = "image/jpeg";
                                    if (pictureType != null) {
                                        filetype = item.getFileType();
                                    }

                                    ExpenseAssistantItemsAttachment eiaNew = new ExpenseAssistantItemsAttachment();
                                    eiaNew.setId_server("");
                                    eiaNew.setExpense_items_id_server(itemIdServer);
                                    eiaNew.setUrl(item.getPath());
                                    eiaNew.setFile_type(filetype);
                                    eiaNew.setThumb_url("");
                                    eiaNew.setBig_thumb_url("");
                                    eiaNew.setCreated_at(0);
                                    eiaNew.setCreated_at_new(new Date(0));
                                    eiaNew.setDoc_id("");

                                    item.setId(daoSession.getExpenseAssistantItemsAttachmentDao().insertOrReplace(eiaNew));
                                    item.setAdd_trip_item_attachment(0);
                                    attachments.add(attachments.size() - 1, item);
                                }

                                updatePhotoVisibility();
                                uploadPendingAttachments(itemIdServer);
                            }
                        }).show(getSupportFragmentManager(), "dlg_add_att_expense");
                    } else {
                        // Inserting at index 0 keeps the placeholder last. These entries keep the
                        // ids from the JSON and are sent at save by path.
                        attachments.addAll(0, pendingAttachments);
                        updatePhotoVisibility();
                    }
                } else {
                    AppUtils.showWhoopsError(PageExpenseAssistantItemAdd.this, getString(R.string.expense_add_maximum_file_reached));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only row content counts as a change. Added or removed attachments alone do not trigger
        // the discard prompt.
        if (hasUnsavedChanges()) {
            new LoadingDialog(PageExpenseAssistantItemAdd.this, 3)
                    .setTitleText(getString(R.string.discard_changes))
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            // Confirming the discard parses the snapshot back into rows, to
                            // restore the stored rows of this entry.
                            List<ExpenseAssistantItem> listTrips = new Gson().fromJson(
                                    originalItemsJson,
                                    new TypeToken<ArrayList<ExpenseAssistantItem>>() {
                                    }.getType()
                            );

                            if (itemIdServer != null && !itemIdServer.isEmpty()) {
                                List<ExpenseAssistantItem> numberItem = daoSession.getExpenseAssistantItemDao().queryBuilder()
                                        .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(itemIdServer)).list();

                                // The whole snapshot list is written back with updateInTx on each
                                // pass until a row with a null id, one never stored, is reached.
                                // From that point nothing more is written. In add mode the first
                                // row has no id, so nothing is written.
                                if (numberItem.size() > 0 && listTrips != null) {
                                    boolean allowRollback = false;
                                    for (int i = 0; i < listTrips.size(); i++) {
                                        if (listTrips.get(i).getId() == null) {
                                            allowRollback = true;
                                        }

                                        if (!allowRollback) {
                                            daoSession.getExpenseAssistantItemDao().updateInTx(listTrips);
                                        }
                                    }
                                }
                            }

                            // All three modes leave the same way: finish when opened from the
                            // landing page, otherwise open the list with the usual extras, monthly
                            // overrides included.
                            if (mode.equals(MODE_ADD)) {
                                if (isFromLandingPage) {
                                    finish();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                                    if (isMonthlyMode) {
                                        tripId = -1;
                                        expenseIdServer = "";
                                        expenseStatus = monthStatus;
                                    }
                                    intent.putExtra("tripId", tripId);
                                    intent.putExtra("tripIdServer", tripIdServer);
                                    intent.putExtra("expenseId", expenseId);
                                    intent.putExtra("expenseIdServer", expenseIdServer);
                                    intent.putExtra("expenseTripTitle", expenseTripTitle);
                                    intent.putExtra("expenseStatus", expenseStatus);
                                    intent.putExtra("userType", userType);
                                    intent.putExtra("ref_number", refNumber);
                                    intent.putExtra("end_date", endDate);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mode.equals(MODE_EDIT)) {
                                if (isFromLandingPage) {
                                    finish();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                                    if (isMonthlyMode) {
                                        tripId = -1;
                                        expenseIdServer = "";
                                        expenseStatus = monthStatus;
                                    }
                                    intent.putExtra("tripId", tripId);
                                    intent.putExtra("tripIdServer", tripIdServer);
                                    intent.putExtra("expenseId", expenseId);
                                    intent.putExtra("expenseIdServer", expenseIdServer);
                                    intent.putExtra("expenseTripTitle", expenseTripTitle);
                                    intent.putExtra("expenseStatus", expenseStatus);
                                    intent.putExtra("userType", userType);
                                    intent.putExtra("ref_number", refNumber);
                                    intent.putExtra("end_date", endDate);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mode.equals(MODE_VIEW)) {
                                if (isFromLandingPage) {
                                    finish();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                                    if (isMonthlyMode) {
                                        tripId = -1;
                                        expenseIdServer = "";
                                        expenseStatus = monthStatus;
                                    }
                                    intent.putExtra("tripId", tripId);
                                    intent.putExtra("tripIdServer", tripIdServer);
                                    intent.putExtra("expenseId", expenseId);
                                    intent.putExtra("expenseIdServer", expenseIdServer);
                                    intent.putExtra("expenseTripTitle", expenseTripTitle);
                                    intent.putExtra("expenseStatus", expenseStatus);
                                    intent.putExtra("userType", userType);
                                    intent.putExtra("ref_number", refNumber);
                                    intent.putExtra("end_date", endDate);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            dialog.dismiss();
                        }
                    })
                    .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // With no changes the screen leaves at once by the same route as a confirmed discard.
            if (isFromLandingPage) {
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                if (isMonthlyMode) {
                    tripId = -1;
                    expenseIdServer = "";
                    expenseStatus = monthStatus;
                }
                intent.putExtra("tripId", tripId);
                intent.putExtra("tripIdServer", tripIdServer);
                intent.putExtra("expenseId", expenseId);
                intent.putExtra("expenseIdServer", expenseIdServer);
                intent.putExtra("expenseTripTitle", expenseTripTitle);
                intent.putExtra("expenseStatus", expenseStatus);
                intent.putExtra("userType", userType);
                intent.putExtra("ref_number", refNumber);
                intent.putExtra("end_date", endDate);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Uploads every local file once the new entry exists and stores each returned attachment under
     * newItemsIdServer. A path counts as local when characters 1 to 7 read "storage", as in
     * "/storage/emulated/0/a.jpg". Other non-empty paths are passed over without counting.
     */
    void uploadAttachments(final String newItemsIdServer) {
        String itemsIdServer;

        for (final AttachmentList data : attachments) {
            // The placeholder has an empty path, so reaching it runs the navigation check. It sits
            // last, so by then every upload in this loop has been counted.
            if (data.getPath().equals("") || data.getPath() == null) {
                // skip items without a path
                navigateToListIfDone();
            } else if (data.getPath().substring(1, 8).equals("storage")) {
                pendingRequests++;

                itemsIdServer = "";
                if (mode.equals(MODE_EDIT)) {
                    itemsIdServer = itemIdServer;
                } else if (mode.equals(MODE_ADD)) {
                    itemsIdServer = newExpenseItemsIdServer;
                }
                MultipartBody.Part part = FileUtils.createFilePart(getApplicationContext(), data.getPath());

                networkService.postAttachment(
                        userIdServer,
                        expenseIdServer,
                        itemsIdServer,
                        part
                ).subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new ErrorDialogCallback<ExpenseAttachmentResponse>(this, app, null) {
                            @Override
                            protected void onStartRequest() {

                            }

                            @Override
                            protected void onData(ExpenseAttachmentResponse o) {
                                // The response may carry several attachments. Each is inserted as
                                // a new local row under the new entry id.
                                for (int i = 0; i < o.data.total; i++) {
                                    AppUtils.doNothing(expenseIdServer, o.data.expense_last_updated);
                                    ExpenseAssistantItemsAttachment eiaNew = new ExpenseAssistantItemsAttachment();
                                    eiaNew.setId_server(o.data.attachments.get(i).id);
                                    eiaNew.setExpense_items_id_server(newItemsIdServer);
                                    eiaNew.setUrl(o.data.attachments.get(i).url);
                                    eiaNew.setFile_type(o.data.attachments.get(i).file_type);
                                    eiaNew.setThumb_url(o.data.attachments.get(i).thumb_url);
                                    eiaNew.setBig_thumb_url(o.data.attachments.get(i).big_thumb_url);
                                    eiaNew.setCreated_at((int) o.data.attachments.get(i).created_at);
                                    eiaNew.setCreated_at_new(new Date(o.data.attachments.get(i).created_at));
                                    eiaNew.setDoc_id(o.data.attachments.get(i).doc_id);
                                    daoSession.insert(eiaNew);
                                }
                                // A success counts as completed and a dismissed error as skipped,
                                // so either outcome lets the last callback trigger navigation.
                                completedRequests++;
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                navigateToListIfDone();
                            }

                            @Override
                            protected void onDismissed() {
                                skippedRequests++;
                                navigateToListIfDone();
                            }
                        });
            }
        }
    }

    /**
     * The offline counterpart of uploadAttachments. Each local file gets a postAttachment call and
     * a local attachment row that share one "offline" id, and both counters rise together because
     * nothing waits on a response.
     */
    void queueAttachmentUploads(String itemsIdServer, List<OfflineApiCall> offlineApiCalls) {
        for (final AttachmentList data : attachments) {
            if (data.getPath().equals("") || data.getPath() == null) {
                // skip items without a path
                navigateToListIfDone();
            } else {
                if (data.getPath().substring(1, 8).equals("storage")) {
                    pendingRequests++;

                    String dummyId = "offline" + UUID.randomUUID().toString();
                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    offlineApiCall.setId_server(dummyId);
                    offlineApiCall.setApi_name("postAttachment");
                    offlineApiCall.setApi_body(data.getPath());
                    // Parameters are joined as entry id | expense id | user id. Here the entry id
                    // is the "offline" id of an entry that was saved locally.
                    offlineApiCall.setApi_params(
                            itemsIdServer + "|" +
                                    expenseIdServer + "|" +
                                    userIdServer
                    );
                    // With a list, the calls are inserted later together with the entry's own
                    // call. With null, each is inserted immediately.
                    if (offlineApiCalls != null)
                        offlineApiCalls.add(offlineApiCall);
                    else
                        daoSession.getOfflineApiCallDao().insert(offlineApiCall);

                    ExpenseAssistantItemsAttachment eiaNew = new ExpenseAssistantItemsAttachment();
                    eiaNew.setId_server(dummyId);
                    eiaNew.setExpense_items_id_server(itemsIdServer);
                    eiaNew.setUrl(data.getPath());
                    eiaNew.setFile_type(data.getFileType());
                    eiaNew.setCreated_at((int) DateUtil.getCurrentUnixTime());
                    eiaNew.setCreated_at_new(new Date(DateUtil.getCurrentUnixTime()));
                    daoSession.insert(eiaNew);

                    completedRequests++;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Online, this sends each attachment that has a real local id, no server id yet and no upload
     * already under way, passing the local id as the mobile id. Offline it falls back to
     * queueUnsyncedAttachments.
     */
    void uploadPendingAttachments(String idServer) {
        if (AppUtils.isNetworkAvailable(PageExpenseAssistantItemAdd.this)) {
            for (final AttachmentList temp : attachments) {
                if (temp.getId() != AppUtils.getDummyId() && temp.getId_server().isEmpty()
                        && !uploadingAttachmentIds.contains(Long.valueOf(temp.getId()))) {
                    uploadingAttachmentIds.add(Long.valueOf(temp.getId()));
                    Log.e("ATTCH2", temp.getId() + " " + temp.getPath());

                    // Only edit mode sends the entry's server id. In any other mode the id is "".
                    String itemsIdServer = "";
                    if (mode.equals(MODE_EDIT)) {
                        itemsIdServer = itemIdServer;
                    }

                    MultipartBody.Part part = FileUtils.createFilePart(getApplicationContext(), temp.getPath());

                    networkService.postAttachmentWithMobileId(
                            userIdServer,
                            expenseIdServer,
                            itemsIdServer,
                            temp.getAdd_trip_item_attachment(),
                            temp.getId() + "",
                            part
                    ).subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new ErrorDialogCallback<ExpenseAttachmentResponse>(this, app, null) {
                                @Override
                                protected void onStartRequest() {
                                    SyncManager.startSync(PageExpenseAssistantItemAdd.this, app);
                                }

                                @Override
                                protected void onData(final ExpenseAttachmentResponse o) {
                                    // The returned mobile_id is parsed back into the local row id.
                                    // Empty gives -1, and then nothing is updated. Example: "57"
                                    // updates local row 57 and the strip entry with id 57.
                                    long localId = o.data.mobile_id.isEmpty() ? -1 : Long.parseLong(o.data.mobile_id);
                                    final long finalLocalId = localId;

                                    if (o.data.total > 0 && (finalLocalId != -1)) {
                                        if (o.data.total > 0) {
                                            AppUtils.doNothing(expenseIdServer, o.data.expense_last_updated);
                                            ExpenseAssistantItemsAttachment eiAttachment = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                                                    .where(ExpenseAssistantItemsAttachmentDao.Properties.Id.eq(finalLocalId))
                                                    .limit(1)
                                                    .unique();
                                            if (eiAttachment != null) {
                                                // The local row takes the server's id, url,
                                                // thumbnails and document id, and is relinked to
                                                // idServer.
                                                eiAttachment.setId_server(o.data.attachments.get(0).id);
                                                eiAttachment.setExpense_items_id_server(idServer);
                                                eiAttachment.setUrl(o.data.attachments.get(0).url);
                                                eiAttachment.setFile_type(o.data.attachments.get(0).file_type);
                                                eiAttachment.setThumb_url(o.data.attachments.get(0).thumb_url);
                                                eiAttachment.setBig_thumb_url(o.data.attachments.get(0).big_thumb_url);
                                                eiAttachment.setCreated_at((int) o.data.attachments.get(0).created_at);
                                                eiAttachment.setCreated_at_new(new Date(o.data.attachments.get(0).created_at));
                                                eiAttachment.setDoc_id(o.data.attachments.get(0).doc_id);
                                                daoSession.getExpenseAssistantItemsAttachmentDao().update(eiAttachment);
                                            }
                                        }

                                        // The strip entry gets the server id too, so the next call
                                        // skips it and removing it records that id.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (AttachmentList item : attachments) {
                                                    if (item.getId() == finalLocalId) {
                                                        item.setId_server(o.data.attachments.get(0).id);
                                                    }
                                                }
                                                attachmentAdapter.notifyDataSetChanged();
                                                updatePhotoVisibility();
                                            }
                                        });
                                    }
                                }

                                @Override
                                protected void onDismissed() {
                                    // On a dismissed error the id leaves the in-flight set and the
                                    // local attachment row is deleted. The strip entry keeps an
                                    // empty server id, so a later call sends it again.
                                    uploadingAttachmentIds.remove(Long.valueOf(temp.getId()));
                                    ExpenseAssistantItemsAttachment eaiResult = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                                            .where(ExpenseAssistantItemsAttachmentDao.Properties.Id.eq(temp.getId()))
                                            .limit(1).unique();
                                    daoSession.getExpenseAssistantItemsAttachmentDao().delete(eaiResult);
                                }
                            });

                }
            }
        } else {
            queueUnsyncedAttachments(idServer);
        }
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    /**
     * Without a network, each attachment that has a real local id and no server id is given an
     * "offline" id. The same id goes on a queued postAttachment call, on its local row and on the
     * strip entry. A non-empty server id keeps it from being queued twice.
     */
    void queueUnsyncedAttachments(String idServer) {
        for (final AttachmentList temp : attachments) {
            if (temp.getId() != AppUtils.getDummyId()) {
                if (temp.getId_server().isEmpty()) {
                    Log.e("ATTCH2", temp.getId() + " " + temp.getPath());

                    String itemsIdServer = "";
                    if (mode.equals(MODE_EDIT)) {
                        itemsIdServer = itemIdServer;
                    }

                    String dummyId = "offline" + UUID.randomUUID().toString();
                    List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    offlineApiCall.setId_server(dummyId);
                    offlineApiCall.setApi_name("postAttachment");
                    offlineApiCall.setApi_body(temp.getPath());
                    offlineApiCall.setApi_params(
                            itemsIdServer + "|" +
                                    expenseIdServer + "|" +
                                    userIdServer
                    );
                    offlineApiCalls.add(offlineApiCall);

                    ExpenseAssistantItemsAttachment eiaNew;
                    long finalLocalId = temp.getId();
                    eiaNew = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                            .where(ExpenseAssistantItemsAttachmentDao.Properties.Id.eq(finalLocalId))
                            .limit(1).unique();

                    if (eiaNew != null) {
                        eiaNew.setId_server(dummyId);
                        eiaNew.setExpense_items_id_server(idServer);
                        eiaNew.setUrl(temp.getPath());
                        eiaNew.setFile_type(temp.getFileType());
                        eiaNew.setCreated_at((int) DateUtil.getCurrentUnixTime());
                        eiaNew.setCreated_at_new(new Date(DateUtil.getCurrentUnixTime()));
                        daoSession.update(eiaNew);
                    }

                    // Setting the "offline" id here is what savePressed later finds in
                    // deletedAttachmentIds, so it can delete this queued call if the file is
                    // removed.
                    temp.setId_server(dummyId);

                    attachmentAdapter.notifyDataSetChanged();
                    updatePhotoVisibility();

                    // Each attachment's call goes through recordOfflineApiCall and is inserted in
                    // its own one-element transaction.
                    recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
                    daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);
                }
            }
        }
    }

    @OnClick(R.id.buttonSave)
    public void savePressed() {
        try {
            // Focus moves to the list and the keyboard is hidden before validation. A failure
            // there is only printed and does not stop the save.
            list.requestFocus();
            AppUtils.hideKeyboard(getCurrentFocus(), getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Add mode posts the new entry when online, or stores it locally with queued calls when
        // offline. Nothing happens if validation fails.
        if (mode.equals(MODE_ADD)) {
            if (validateItems()) {
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    uploadNewExpenseItems();
                } else {
                    saveExpenseItemsOffline();
                }
            }
            //create all new stuffs
        } else if (mode.equals(MODE_EDIT)) {
            boolean isItemValidated = validateItems();
            Log.e("validatingmandatory", isItemValidated + "");
            if (isItemValidated) {

                // The header row is taken from row 0's relation, or looked up by its server id
                // when that relation is null. Without it the document-box step is skipped.
                ExpenseAssistantItem expenseItem = expenseItems.get(0);
                ExpenseAssistantItems exItems = expenseItem.getExpenseAssistantItems();
                if (exItems == null) {
                    exItems = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(expenseItem.getExpense_items_id_server())).limit(1).unique();
                }
                Log.e("items", exItems == null ? "true" + "" : "false" + "");
                Log.e("Expense_items_id_server", expenseItem.getExpense_items_id_server());

                Log.e("mdlDeleteAttachments", new Gson().toJson(deletedAttachmentIds));

                // Removed attachments that were only queued ("offline" ids) have their queued
                // upload deleted and are not sent. Only real server ids stay in
                // deletedAttachmentIds for the request body.
                List<String> stringList = new ArrayList<>();
                for (String item : deletedAttachmentIds) {
                    if (item.contains("offline")) {
                        List<OfflineApiCall> dataList = daoSession.getOfflineApiCallDao().queryBuilder()
                                .where(OfflineApiCallDao.Properties.Id_server.eq(item)).list();
                        daoSession.getOfflineApiCallDao().deleteInTx(dataList);
                    } else {
                        stringList.add(item);
                    }
                }
                deletedAttachmentIds.clear();
                deletedAttachmentIds.addAll(stringList);

                // When attachments were removed and the header row has a trip item id, the linked
                // document box entries are offered in a dialog before the entry update.
                if (exItems != null && !deletedAttachmentIds.isEmpty()) {
                    final String tripItemId = exItems.getTrip_item_id();
                    List<ItemAttachment> data = new ArrayList<>();

                    if (tripItemId != null) {
                        QueryBuilder<DocumentBoxDetail> queryBuilder = daoSession.getDocumentBoxDetailDao()
                                .queryBuilder()
                                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(tripItemId))
                                .orderCustom(DocumentBoxDetailDao.Properties.Id, "DESC");

                        List<DocumentBoxDetail> paramsTD = queryBuilder.list();
                        for (DocumentBoxDetail item : paramsTD) {
                            boolean isSelected = false;
                            ItemAttachment act = new ItemAttachment();

                            DocumentBox documentBox = daoSession.getDocumentBoxDao().queryBuilder()
                                    .where(DocumentBoxDao.Properties.Id_server.eq(item.getDocumentbox_id()))
                                    .limit(1).unique();

                            if (documentBox != null) {
                                act.id = documentBox.getId_server();
                                act.name = documentBox.getTitle();
                                act.ext = documentBox.getFile_type();

                                Log.e("trip_item att url", documentBox.getUrl() + " ");

                                // The local copy's path is preferred over the remote url when it
                                // is known.
                                act.path = (documentBox.getLocal_path() != null) ?
                                        documentBox.getLocal_path() :
                                        documentBox.getUrl();

                                // Documents of removed attachments start checked and go to the top
                                // of the list. The others keep the query's descending id order.
                                isSelected = selectedDocBoxIds.contains(documentBox.getId_server());
                                act.isChecked = isSelected;
                                //if doc already selected, put on top
                                if (isSelected) {
                                    data.add(0, act);
                                } else {
                                    data.add(act);
                                }
                            }
                        }
                    }

                    if (data.size() > 0) {
                        Log.e("attItems", data.size() + "");
                        new DialogDeleteAttachTripExpense("expense_att", data, new DialogDeleteAttachTripExpense.AttachmentSelectionListener() {
                            @Override
                            public void onConfirm(final List<ItemAttachment> list) {
                                Log.e("trip_item del list:", new Gson().toJson(list));

                                progressDialog = new LoadingDialog(PageExpenseAssistantItemAdd.this, 5);
                                progressDialog.setTitleText(getString(R.string.loading));
                                progressDialog.setCancelable(false);
                                progressDialog.show();

                                // The ids the user left unchecked become trip_docs_id of the
                                // assignment body for this trip item.
                                List<String> docIds = new ArrayList<>();
                                if (list.size() > 0) {
                                    for (ItemAttachment item : list) {
                                        if (!item.isChecked) {
                                            docIds.add(item.id);
                                        }
                                    }
                                }

                                Log.e("trip_item del id:", tripItemId);
                                Log.e("trip_item del list2:", new Gson().toJson(docIds));

                                GDocBoxAssign body = new GDocBoxAssign();
                                body.setTrip_docs_id(docIds);
                                body.setTrip_item_id(tripItemId);

                                // check network availability
                                if (AppUtils.isNetworkAvailable(PageExpenseAssistantItemAdd.this)) {
                                    // Online, the assignment is posted first. Its finished
                                    // callback then asks whether to update the entry (if rows
                                    // changed) or updates it directly.
                                    networkService.assignDocumentBox(
                                            AppPrefs.getPrimaryProfile().getIdServer(),
                                            0,
                                            body
                                    ).subscribeOn(RxSchedulers.io())
                                            .observeOn(MainThreadScheduler.mainThread())
                                            .subscribe(new BaseRetrofitCallback<BaseResponse>(PageExpenseAssistantItemAdd.this, app, null) {
                                                @Override
                                                protected void onRequestSuccess(BaseResponse o) {
                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                    }
                                                    SyncManager.startSyncTasks(getApplicationContext(), app);
                                                    SyncManager.startSync(getApplicationContext(), app);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);

                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                    }

                                                }

                                                @Override
                                                protected void onRequestFinished() {
                                                    String expenseTitle = expenseItems.size() > 0 ? expenseItems.get(0).getType() : "";
                                                    if (!originalItemsJson.equals(gson.toJson(expenseItems))) {
                                                        new DialogDeleteTripExpense("update_expense_item", expenseTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
                                                            @Override
                                                            public void onPositive() {
                                                                updateExpenseItemOnline(true);
                                                            }

                                                            @Override
                                                            public void onNegative() {
                                                                updateExpenseItemOnline(false);
                                                            }

                                                            @Override
                                                            public void onCancel() {
                                                                //do nothing
                                                            }
                                                        }).show(getSupportFragmentManager(), "update_expense_item");
                                                    } else {
                                                        updateExpenseItemOnline(false);
                                                    }
                                                }
                                            });
                                } else {
                                    // Offline, the assignment becomes a queued call with params
                                    // "0|<user id>". It is passed to recordOfflineApiCall for both
                                    // the document box sync and the trip sync before the insert,
                                    // and then the offline update runs.
                                    List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
                                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                                    offlineApiCall.setId_server("");
                                    offlineApiCall.setApi_name("assignDocumentBox");
                                    offlineApiCall.setApi_body(new Gson().toJson(body));
                                    offlineApiCall.setApi_params(
                                            "0" + "|" +
                                                    AppPrefs.getPrimaryProfile().getIdServer()
                                    );
                                    offlineApiCalls.add(offlineApiCall);
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }

                                    recordOfflineApiCall("initAndBeginBackgroundDocumentBoxSync", offlineApiCalls);
                                    recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
                                    daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);

                                    String expenseTitle = expenseItems.size() > 0 ? expenseItems.get(0).getType() : "";
                                    if (!originalItemsJson.equals(gson.toJson(expenseItems))) {
                                        new DialogDeleteTripExpense("update_expense_item", expenseTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
                                            @Override
                                            public void onPositive() {
                                                updateExpenseItemOffline(true);
                                            }

                                            @Override
                                            public void onNegative() {
                                                updateExpenseItemOffline(false);
                                            }

                                            @Override
                                            public void onCancel() {
                                                //do nothing
                                            }
                                        }).show(getSupportFragmentManager(), "update_expense_item");
                                    } else {
                                        updateExpenseItemOffline(false);
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                                //do nothing
                            }
                        }).show(getSupportFragmentManager(), "dlg_del_att_expense");

                    } else {
                        // No matching documents: the update goes ahead without the document
                        // dialog, asking first only when rows changed.
                        Log.e("attItems", "attItems=0");
                        String expenseTitle = expenseItems.size() > 0 ? expenseItems.get(0).getType() : "";
                        if (!originalItemsJson.equals(gson.toJson(expenseItems))) {
                            Log.e("originalData.equals", "true");
                            if (AppUtils.isNetworkAvailable(PageExpenseAssistantItemAdd.this)) {
                                new DialogDeleteTripExpense("update_expense_item", expenseTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
                                    @Override
                                    public void onPositive() {
                                        updateExpenseItemOnline(true);
                                    }

                                    @Override
                                    public void onNegative() {
                                        updateExpenseItemOnline(false);
                                    }

                                    @Override
                                    public void onCancel() {
                                        //do nothing
                                    }
                                }).show(getSupportFragmentManager(), "update_expense_item");
                            } else {
                                new DialogDeleteTripExpense("update_expense_item", expenseTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
                                    @Override
                                    public void onPositive() {
                                        updateExpenseItemOffline(true);
                                    }

                                    @Override
                                    public void onNegative() {
                                        updateExpenseItemOffline(false);
                                    }

                                    @Override
                                    public void onCancel() {
                                        //do nothing
                                    }
                                }).show(getSupportFragmentManager(), "update_expense_item");
                            }
                        } else {
                            // Rows unchanged: online still sends the update, so the attachment
                            // deletions reach the server. Offline only leaves through
                            // onBackPressed.
                            Log.e("originalData.equals", "false");
                            if (AppUtils.isNetworkAvailable(PageExpenseAssistantItemAdd.this)) {
                                updateExpenseItemOnline(false);
                            } else {
                                onBackPressed();
                            }
                        }
                    }
                } else {
                    //when exItems == null or deletedAttachmentIds.isEmpty
                    Log.e("last else", "last else");
                    // Same decision without the document step: when rows changed, a dialog picks
                    // the delete flag for the online or offline update, otherwise the screen
                    // leaves through onBackPressed.
                    String expenseTitle = expenseItems.size() > 0 ? expenseItems.get(0).getType() : "";
                    if (!originalItemsJson.equals(gson.toJson(expenseItems))) {
                        if (AppUtils.isNetworkAvailable(PageExpenseAssistantItemAdd.this)) {
                            new DialogDeleteTripExpense("update_expense_item", expenseTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
                                @Override
                                public void onPositive() {
                                    updateExpenseItemOnline(true);
                                }

                                @Override
                                public void onNegative() {
                                    updateExpenseItemOnline(false);
                                }

                                @Override
                                public void onCancel() {
                                    //do nothing
                                }
                            }).show(getSupportFragmentManager(), "update_expense_item");
                        } else {
                            new DialogDeleteTripExpense("update_expense_item", expenseTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
                                @Override
                                public void onPositive() {
                                    updateExpenseItemOffline(true);
                                }

                                @Override
                                public void onNegative() {
                                    updateExpenseItemOffline(false);
                                }

                                @Override
                                public void onCancel() {
                                    //do nothing
                                }
                            }).show(getSupportFragmentManager(), "update_expense_item");
                        }
                    } else {
                        onBackPressed();
                    }
                }
            }
        }
    }

    /**
     * Counts one request, sends every row together with the receipt flag and the removed ids, and
     * on success stores the header row and the returned invoices under the new server id before
     * the attachments start.
     */
    void uploadNewExpenseItems() {
        Toast.makeText(this, getString(R.string.expense_item_upload), Toast.LENGTH_SHORT).show();
        pendingRequests++;

        List<PostServerExpenseItems> postServerExpenseItems = new ArrayList<>();
        postServerExpenseItems.clear();

        for (int i = 0; i < expenseItems.size(); i++) {
            PostServerExpenseItems psei = new PostServerExpenseItems(expenseItems.get(i));
            postServerExpenseItems.add(psei);
        }
        // The ExpenseItems body carries the receipt flag, the rows converted to
        // PostServerExpenseItems, and the removed server ids.
        ExpenseItems items = new ExpenseItems(isReceiptMissing, postServerExpenseItems, deletedAttachmentIds);

        networkService.postExpenseItem(
                "application/json",
                userIdServer,
                expenseIdServer,
                items
        ).subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<ExpenseItemsPostResponse>(this, app, null) {
                    @Override
                    protected void onRequestSuccess(ExpenseItemsPostResponse o) {
                        AppUtils.doNothing(expenseIdServer, o.data.expense_last_updated);
                        // The header row is built only from the response plus this screen's trip
                        // and expense ids.
                        ExpenseAssistantItems expenseAssistantItems = new ExpenseAssistantItems();
                        expenseAssistantItems.setId_server(o.data.id);
                        expenseAssistantItems.setIs_complete(o.data.is_complete);
                        expenseAssistantItems.setTrip_item_id(o.data.trip_item_id);
                        expenseAssistantItems.setTrip_id_server(tripIdServer);
                        expenseAssistantItems.setExpense_id_server(expenseIdServer);
                        expenseAssistantItems.setStatus(o.data.status);
                        expenseAssistantItems.setComment(o.data.comment);
                        expenseAssistantItems.setAmount(o.data.amount);
                        expenseAssistantItems.setReceipt_missing(o.data.receipt_missing);

                        daoSession.insert(expenseAssistantItems);
                        newExpenseItemsIdServer = o.data.id;

                        // Stored invoices are rebuilt field by field from the response, not from
                        // the rows on screen, and linked to the new entry id.
                        for (ExpenseAssistantItem i : o.data.invoices) {
                            ExpenseAssistantItem expenseAssistantItem = new ExpenseAssistantItem();
                            expenseAssistantItem.setDate(i.getDate());
                            expenseAssistantItem.setDate_new(new Date(i.getDate()));
                            expenseAssistantItem.setType(i.getType());
                            expenseAssistantItem.setMerchant(i.getMerchant());
                            expenseAssistantItem.setDetails(i.getDetails());
                            expenseAssistantItem.setCurrency(i.getCurrency());
                            expenseAssistantItem.setAmount(i.getAmount());
                            expenseAssistantItem.setPayment(i.getPayment());
                            expenseAssistantItem.setCity_address(i.getCity_address());
                            expenseAssistantItem.setClient(i.getClient());
                            expenseAssistantItem.setProject(i.getProject());
                            expenseAssistantItem.setCost_center(i.getCost_center());
                            expenseAssistantItem.setVat(i.getVat());
                            expenseAssistantItem.setVat_code(i.getVat_code());
                            expenseAssistantItem.setPersonal_expense(i.getPersonal_expense());
                            expenseAssistantItem.setNotes(i.getNotes());
                            expenseAssistantItem.setExpense_items_id_server(newExpenseItemsIdServer);
                            daoSession.insert(expenseAssistantItem);
                        }

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The entry counts as completed before its files start. With only the
                        // placeholder the check runs at once: pending 1, completed 1, so the list
                        // opens.
                        completedRequests++;

                        if (attachments.size() > 1) {
                            uploadAttachments(newExpenseItemsIdServer);
                        } else {
                            navigateToListIfDone();
                        }
                        SyncManager.startSyncWithDefaults(PageExpenseAssistantItemAdd.this, app);
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    /**
     * Offline add: stores a header row and copies of the rows under a fresh "offline" id, queues
     * postExpenseItem with the same body the online path sends, and queues the files. All calls
     * are then inserted in one transaction.
     */
    void saveExpenseItemsOffline() {

        Toast.makeText(this, getString(R.string.expense_item_upload), Toast.LENGTH_SHORT).show();
        List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
        pendingRequests++;

        String dummyId = "offline" + UUID.randomUUID().toString();

        ExpenseAssistantItems expenseAssistantItems = new ExpenseAssistantItems();
        expenseAssistantItems.setId_server(dummyId);
        expenseAssistantItems.setIs_complete(false);
        expenseAssistantItems.setStatus(ListAdapterExpenseAssistantList.EXPENSE_STATUS_OPEN);
        expenseAssistantItems.setTrip_id_server(tripIdServer);
        expenseAssistantItems.setExpense_id_server(expenseIdServer);
        expenseAssistantItems.setReceipt_missing(isReceiptMissing);
        daoSession.insert(expenseAssistantItems);

        List<PostServerExpenseItems> postServerExpenseItems = new ArrayList<>();

        for (int i = 0; i < expenseItems.size(); i++) {
            PostServerExpenseItems psei = new PostServerExpenseItems(expenseItems.get(i));
            postServerExpenseItems.add(psei);

            ExpenseAssistantItem eai = new ExpenseAssistantItem();
            // Rows are stored from their PostServerExpenseItems conversion, so the local copy
            // matches what the queued body holds.
            eai.setDate((int) psei.getDate());
            eai.setDate_new(new Date(psei.getDate()));
            eai.setType(psei.getType());
            eai.setMerchant(psei.getMerchant());
            eai.setDetails(psei.getDetails());
            eai.setCurrency(psei.getCurrency());
            eai.setAmount(psei.getAmount());
            eai.setPayment(psei.getPayment());
            eai.setCity_address(psei.getCity_address());
            eai.setClient(psei.getClient());
            eai.setProject(psei.getProject());
            eai.setCost_center(psei.getCost_center());
            eai.setVat(psei.getVat());
            eai.setVat_code(psei.getVat_code());
            eai.setPersonal_expense(psei.getPersonal_expense());
            eai.setNotes(psei.getNotes());
            eai.setExpense_items_id_server(dummyId);

            daoSession.insert(eai);
        }

        Log.e("mdlDelatt", new Gson().toJson(deletedAttachmentIds));
        ExpenseItems items = new ExpenseItems(isReceiptMissing, postServerExpenseItems, deletedAttachmentIds);
        OfflineApiCall offlineApiCall = new OfflineApiCall();
        offlineApiCall.setTimestamp(System.currentTimeMillis());
        // The queued call's id_server is the parent expense. The entry's own "offline" id goes in
        // the params, as "<offline id>|<user id>".
        offlineApiCall.setId_server(expenseIdServer); // parent id
        offlineApiCall.setApi_name("postExpenseItem");
        offlineApiCall.setApi_body(new Gson().toJson(items));
        offlineApiCall.setApi_params(
                dummyId + "|" +
                        userIdServer
        );
        offlineApiCalls.add(offlineApiCall);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        completedRequests++;

        // Files are added to the same offlineApiCalls list, so they are inserted together with the
        // entry's call below.
        if (attachments.size() > 1) {
            queueAttachmentUploads(dummyId, offlineApiCalls);
        } else {
            navigateToListIfDone();
        }

        recordOfflineApiCall("initAndBeginBackgroundExpenseSync", offlineApiCalls);
        daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);
    }

    /**
     * Reads row 0's amount as the total. The sum is row 0 itself when it is the only row,
     * otherwise rows 1 onward with nulls skipped. Example: rows [100, 60, null, 40] give total 100
     * and sum 100. A null row 0 amount leaves totalAmount as it was.
     */
    void updateTotalAmounts() {
        if (expenseItems.size() > 0) {
            if (expenseItems.get(0).getAmount() != null) {
                totalAmount = expenseItems.get(0).getAmount();
                itemsAmountSum = totalAmount;
            }
            if (expenseItems.size() == 1) {
                itemsAmountSum = expenseItems.get(0).getAmount();
            } else {
                itemsAmountSum = 0.0f;
                for (int i = 1; i < expenseItems.size(); i++) {
                    if (expenseItems.get(i).getAmount() != null) {
                        itemsAmountSum += expenseItems.get(i).getAmount();
                    }
                }
            }
        }
    }

    /**
     * Online edit: sends all rows, the receipt flag, the removed ids and the delete flag as 1 or 0
     * followed by a fixed 0. On success the local rows for the entry are replaced by the server's
     * copy. Offline it goes through updateExpenseItemOffline.
     */
    void updateExpenseItemOnline(boolean deleteItem) {
        if (AppUtils.isNetworkAvailable(PageExpenseAssistantItemAdd.this)) {
            pendingRequests++;
            Toast.makeText(this, getString(R.string.expense_item_upload), Toast.LENGTH_SHORT).show();
            try {
                List<PostServerExpenseItems> postServerExpenseItems = new ArrayList<>();
                for (int i = 0; i < expenseItems.size(); i++) {
                    PostServerExpenseItems psei = new PostServerExpenseItems(expenseItems.get(i));
                    postServerExpenseItems.add(psei);
                }
                ExpenseItems items = new ExpenseItems(isReceiptMissing, postServerExpenseItems, deletedAttachmentIds);

                networkService.postExpenseEditItem(
                        "application/json",
                        userIdServer,
                        expenseIdServer,
                        itemIdServer,
                        deleteItem ? 1 : 0,
                        0,
                        items
                ).subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<ExpenseItemsEditResponse>(this, app, null) {
                            @Override
                            protected void onRequestSuccess(final ExpenseItemsEditResponse o) {
                                AppUtils.doNothing(expenseIdServer, o.data.expense_last_updated);
                                // Existing invoice and attachment rows for the entry are deleted
                                // first, so the response's lists become the full local set.
                                List<ExpenseAssistantItem> invoices = daoSession.getExpenseAssistantItemDao().queryBuilder()
                                        .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(itemIdServer))
                                        .list();
                                daoSession.getExpenseAssistantItemDao().deleteInTx(invoices);

                                List<ExpenseAssistantItemsAttachment> eaiAttachments = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                                        .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(itemIdServer))
                                        .list();
                                daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(eaiAttachments);

                                // The header row found by the old server id takes the returned id,
                                // status, comment, trip item id, amount and receipt flag, and is
                                // marked synced.
                                ExpenseAssistantItems eaiData = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                                        .where(ExpenseAssistantItemsDao.Properties.Id_server.eq(itemIdServer))
                                        .limit(1).unique();
                                eaiData.setId_server(o.data.id);
                                eaiData.setTrip_id_server(tripIdServer);
                                eaiData.setExpense_id_server(expenseIdServer);
                                eaiData.setIs_sync(true);
                                eaiData.setStatus(o.data.status);
                                eaiData.setComment(o.data.comment);
                                eaiData.setTrip_item_id(o.data.trip_item_id);
                                eaiData.setAmount(o.data.amount);
                                eaiData.setReceipt_missing(o.data.receipt_missing);

                                daoSession.update(eaiData);

                                // New invoice and attachment rows are linked to itemIdServer, the
                                // id this screen was opened with.
                                for (ExpenseAssistantItem i : o.data.invoices) {
                                    ExpenseAssistantItem expenseAssistantItem = new ExpenseAssistantItem();
                                    expenseAssistantItem.setDate(i.getDate());
                                    expenseAssistantItem.setDate_new(new Date((i.getDate())));
                                    expenseAssistantItem.setType(i.getType());
                                    expenseAssistantItem.setMerchant(i.getMerchant());
                                    expenseAssistantItem.setDetails(i.getDetails());
                                    expenseAssistantItem.setCurrency(i.getCurrency());
                                    expenseAssistantItem.setAmount(i.getAmount());
                                    expenseAssistantItem.setPayment(i.getPayment());
                                    expenseAssistantItem.setExpense_items_id_server(itemIdServer);
                                    expenseAssistantItem.setCity_address(i.getCity_address());
                                    expenseAssistantItem.setClient(i.getClient());
                                    expenseAssistantItem.setProject(i.getProject());
                                    expenseAssistantItem.setCost_center(i.getCost_center());
                                    expenseAssistantItem.setVat(i.getVat());
                                    expenseAssistantItem.setVat_code(i.getVat_code());
                                    expenseAssistantItem.setPersonal_expense(i.getPersonal_expense());
                                    expenseAssistantItem.setNotes(i.getNotes());

                                    daoSession.insert(expenseAssistantItem);
                                }

                                for (GAttachment i : o.data.attachments) {
                                    ExpenseAssistantItemsAttachment eiAttachment = new ExpenseAssistantItemsAttachment();
                                    eiAttachment.setId_server(i.id);
                                    eiAttachment.setExpense_items_id_server(itemIdServer);
                                    eiAttachment.setUrl(i.url);
                                    eiAttachment.setFile_type(i.file_type);
                                    eiAttachment.setThumb_url(i.thumb_url);
                                    eiAttachment.setBig_thumb_url(i.big_thumb_url);
                                    eiAttachment.setCreated_at((int) i.created_at);
                                    eiAttachment.setCreated_at_new(new Date(i.created_at));
                                    eiAttachment.setDoc_id(i.doc_id);
                                    daoSession.insert(eiAttachment);
                                }

                                completedRequests++;
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            protected void onRequestFinished() {
                                SyncManager.startSyncWithDefaults(PageExpenseAssistantItemAdd.this, app);
                                SyncManager.startSync(PageExpenseAssistantItemAdd.this, app);
                                // The check runs after the sync starts. It leaves only if the
                                // success callback counted the request, for example pending 1 and
                                // completed 1.
                                navigateToListIfDone();
                            }
                        });
            } catch (Exception e) {
                Log.e("updateItemToAPI: ", String.valueOf(e));
            }
        } else {
            updateExpenseItemOffline(deleteItem);
        }
    }

    /**
     * Offline edit: queues postExpenseEditItem and applies the same change locally. The rows are
     * replaced from the body, the header's receipt flag is updated, and only the removed
     * attachments are deleted. Any exception is logged, and the screen stays open.
     */
    void updateExpenseItemOffline(boolean deleteItem) {
        pendingRequests++;
        Toast.makeText(this, getString(R.string.expense_item_upload), Toast.LENGTH_SHORT).show();
        try {
            List<PostServerExpenseItems> postServerExpenseItems = new ArrayList<>();
            for (int i = 0; i < expenseItems.size(); i++) {
                PostServerExpenseItems psei = new PostServerExpenseItems(expenseItems.get(i));
                postServerExpenseItems.add(psei);
            }
            ExpenseItems items = new ExpenseItems(isReceiptMissing, postServerExpenseItems, deletedAttachmentIds);
            List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(expenseIdServer); // parent id
            offlineApiCall.setApi_name("postExpenseEditItem");
            offlineApiCall.setApi_body(new Gson().toJson(items));
            // Parameters are joined as entry id | delete flag | 0 | user id, for example
            // "abc|0|0|u1".
            offlineApiCall.setApi_params(
                    itemIdServer + "|" +
                            (deleteItem ? 1 : 0) + "|" +
                            0 + "|" +
                            userIdServer
            );
            offlineApiCalls.add(offlineApiCall);

            // delete invoices, recreate expense
            List<ExpenseAssistantItem> invoices = daoSession.getExpenseAssistantItemDao().queryBuilder()
                    .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(itemIdServer))
                    .list();
            daoSession.getExpenseAssistantItemDao().deleteInTx(invoices);

            ExpenseAssistantItems eaiData = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                    .where(ExpenseAssistantItemsDao.Properties.Id_server.eq(itemIdServer))
                    .limit(1).unique();
            if (eaiData != null) {
                eaiData.setReceipt_missing(items.receipt_missing);
                daoSession.update(eaiData);
            }

            // Local rows are rebuilt from the body's converted rows, so local data matches what
            // the queued call will send.
            for (PostServerExpenseItems i : items.invoices) {
                ExpenseAssistantItem expenseAssistantItem = new ExpenseAssistantItem();
                expenseAssistantItem.setDate((int) i.getDate());
                expenseAssistantItem.setDate_new(new Date((i.getDate())));
                expenseAssistantItem.setType(i.getType());
                expenseAssistantItem.setMerchant(i.getMerchant());
                expenseAssistantItem.setDetails(i.getDetails());
                expenseAssistantItem.setCurrency(i.getCurrency());
                expenseAssistantItem.setAmount(i.getAmount());
                expenseAssistantItem.setPayment(i.getPayment());
                expenseAssistantItem.setExpense_items_id_server(itemIdServer);
                expenseAssistantItem.setCity_address(i.getCity_address());
                expenseAssistantItem.setClient(i.getClient());
                expenseAssistantItem.setProject(i.getProject());
                expenseAssistantItem.setCost_center(i.getCost_center());
                expenseAssistantItem.setVat(i.getVat());
                expenseAssistantItem.setVat_code(i.getVat_code());
                expenseAssistantItem.setPersonal_expense(i.getPersonal_expense());
                expenseAssistantItem.setNotes(i.getNotes());

                daoSession.insert(expenseAssistantItem);
            }

            // update attachments
            List<ExpenseAssistantItemsAttachment> eaiAttachments = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                    .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(itemIdServer))
                    .list();
            List<ExpenseAssistantItemsAttachment> toDelete = new ArrayList<>();
            // Only stored attachments whose server id is in deletedAttachmentIds are removed. The
            // others stay linked to the entry.
            for (ExpenseAssistantItemsAttachment i : eaiAttachments) {
                if (deletedAttachmentIds.contains(i.getId_server())) {
                    toDelete.add(i);
                }
            }
            daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(toDelete);

            completedRequests++;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);
            // pending and completed have both just risen by one, so the screen leaves unless
            // earlier counted work is still open.
            navigateToListIfDone();
        } catch (Exception e) {
            Log.e("updateItemToAPIOffline: ", String.valueOf(e));
        }
    }

    /**
     * A failed Google API connection is only logged with its error code. The screen stays as it
     * is.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("EAITEMADD - onConnectionFailed", "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }
}
