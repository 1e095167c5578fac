/*
 * Runs a dialog-style screen that creates or edits an expense report (title, start date, end date)
 * and gathers receipt attachments for a quick expense. The Next button validates the form and then
 * does one of three things: it updates an existing report, switches to the attachment view, or
 * creates a new report. A new report goes to the server when the network is up; otherwise the code
 * writes a local row plus a queued OfflineApiCall under a generated "offline" id. After creation
 * the flow opens the report's item list, opens monthly expense entry, or moves checked items into
 * the new report. In the move case a background thread polls a preference flag to learn when
 * loading has ended. Attachments come back through onActivityResult from the file picker, the
 * document box, the camera and the cropper, and can be handed on to PageQuickExpense as JSON
 * together with the form text.
 */
package com.selvilio.app.activity.expensesetup;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.DialogDetailView;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;
import com.selvilio.app.activity.sourcebox.PageSourceBox;
import com.selvilio.app.adapter.ListAdapterAttachmentsQuickExpense;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.AttachmentList;
import com.selvilio.app.model.expense.ExpenseAdd;
import com.selvilio.app.model.expense.ExpenseListCheckbox;
import com.selvilio.app.model.expense.ExpenseListMove;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.expense.GQuickExpense;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.expense.ExpenseAddResponse;
import com.selvilio.app.networks.response.expense.ExpenseUpdateResponse;
import com.selvilio.app.services.DbService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import dialogs.LoadingDialog;

import app.permission.PermissionHelper;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.ImageCropHelperWithSize;
import app.sync.DateUtil;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.AnalyticsLogger;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import schedulers.RxSchedulers;

public class DialogQuickExpenseWithReport extends BaseActivity {


    @BindView(R.id.functionButtons) LinearLayout functionButtons;
    @BindView(R.id.lyExpenseReport) LinearLayout lyExpenseReport;
    @BindView(R.id.lyQuickExpense) LinearLayout lyQuickExpense;
    @BindView(R.id.QuickExpenseAttachmentsPager) RecyclerView recyclerAttachments;
    private LinearLayoutManager attachmentLayoutManager;
    private ListAdapterAttachmentsQuickExpense attachmentAdapter;
    @BindView(R.id.dlgQuickExpense_next) Button btnNext;
    @BindView(R.id.dlgQuickExpense_send) Button btnSend;
    @BindView(R.id.dlgQuickExpense_ok) Button btnOk;
    @BindView(R.id.processingLayout) LinearLayout processingLayout;
    @BindView(R.id.dlgQuickExpense_close) Button btnClose;
    @BindView(R.id.subtitleQuickExpense) TextView txtAttachReceipt;
    @BindView(R.id.popupTitle) TextView txtTitle;
    @BindView(R.id.popupQuickExpenseSubtitle) TextView txtQuickSubtitle;
    @BindView(R.id.txt_expenseTitle) EditText txtReportTitle;
    @BindView(R.id.txt_expenseStartDate) EditText txtStartDate;
    @BindView(R.id.txt_expenseEndDate) EditText txtEndDate;


    private String refNumber;
    private long tripId;
    private long tripLocalId;
    private String tripIdServer;
    private long expenseId;
    private String expenseTitle;
    private String expenseStatus;
    private String createMode;
    private String expenseMode;
    private boolean isMonthlyMode;
    private String userType;


    private String userIdServer;
    /**
     * Scratch values for the single-file pick in onActivityResult; each pick overwrites them.
     */
    private String mimeType = "";
    private String filePath = "";
    /**
     * The list handed to the attachment adapter; every add or remove in this class is followed by
     * refreshAttachmentView, which calls notifyDataSetChanged so the strip redraws.
     */
    private List<AttachmentList> attachments;
    private List<AttachmentList> savedAttachments;
    /**
     * Collects the server ids of attachments the user removes, filled in onImageRemoved.
     */
    private List<String> removedAttachmentIds;
    /**
     * Replaced wholesale from the "listCheckedExpense" JSON extra; each entry's item server id
     * becomes one of the item_ids sent when moving items into a newly created report.
     */
    private ArrayList<ExpenseListCheckbox> checkedExpenses = new ArrayList<>();

    private DaoSession daoSession;
    protected TravellerBuddy app;
    private AnalyticsLogger uploadTracker;
    private LoadingDialog loadingDialog,secondaryDialog;
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * True between onStart and onStop, i.e. while the screen is visible.
     */
    boolean isStarted = false;

    private boolean isReprocess = false;
    private boolean isQuickExpense = false;
    private boolean isEditExpense = false;
    private boolean isFromPageQuickExpense = false;
    private boolean isQuickExpenseEditMode = false;
    private boolean isFinishedUploading = false;
    private boolean isFromExpenseMove = false;
    private boolean isFromAddMonthly = false;
    private int quickExpenseSize = 0;
    private String expenseIdServer = "";
    /**
     * Set right after a report row is inserted in postNewExpense; openExpenseItemList reads it, so
     * it must be assigned before any path reaches that method.
     */
    private ExpenseAssistant expenseAssistant;
    Calendar calendar = Calendar.getInstance();
    Handler handler = new Handler();
    /**
     * Volatile because the poll thread reads and writes it while the UI thread can clear it
     * through halt in onDestroy; it starts true so the first PollThread loops.
     */
    private volatile boolean isPolling = true;
    /**
     * Cap on attachments: refreshAttachmentView hides the add buttons at this count, and a
     * multi-select that would go past it is rejected whole.
     */
    private int maxAttachments = 20;
    /**
     * Taken from the "date" and "end_date" extras in monthly mode and passed unchanged to
     * PageExpenseAssistantAdd.
     */
    private String monthlyStartDate = "";
    private String monthlyEndDate = "";

    /**
     * Created and started by postMoveExpense and saveMoveExpenseOffline; onDestroy stops it.
     */
    private PollThread pollThread;


    // Polls every 100 ms until the moved expense items have finished loading
    private class PollThread extends Thread {
        @Override
        public void run() {
            // Each pass stores the poll result back into the shared flag, so the loop ends on the
            // first pass that sees loading finished, or as soon as halt clears the flag from
            // another thread.
            while (isPolling){
                isPolling = pollUploadStatus();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        /**
         * Only clears the shared flag; a thread asleep in sleep exits after waking, which is why
         * onDestroy also interrupts it.
         */
        private void halt(){
            isPolling = false;
        }
    }

    /**
     * Runs on the poll thread and returns whether to keep polling. When the preference flag
     * reports finished loading, it resets the flag, opens the report's item list (which also
     * finishes this screen) and returns false to end the loop; otherwise it returns true.
     */
    private boolean pollUploadStatus(){
        boolean outcome = true;
        if (AppPrefs.getExpenseFinishedLoading()){
            // The flag is cleared before navigating so the next poll, or a later move, does not
            // act on the same finished signal a second time.
            AppPrefs.setExpenseFinishedLoading(false);
            openExpenseItemList();
            outcome = false;
            if (pollThread != null && pollThread.isAlive())
                pollThread.halt();
        }
        return outcome;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Stops the poll thread before teardown so it cannot open the item list after this screen is
     * gone: halt clears the loop flag and interrupt cuts the current 100 ms sleep short.
     */
    @Override
    public void onDestroy() {
        if (pollThread != null) {
            pollThread.halt();
            pollThread.interrupt();
        }
        super.onDestroy();
    }

    /**
     * Saves edits to the report named by expenseIdServer. Online, the server's reply overwrites
     * the local row. Offline, one queued update per report is kept with the latest form values,
     * and the local title and dates are written at once. Both paths finish the screen; the online
     * one does so in the success callback.
     */
    private void submitExpenseUpdate() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {

            // validateInputs has already ensured all three fields are non-empty before this runs
            // from nextPressed.
            ExpenseAdd expenseAdd = new ExpenseAdd(txtReportTitle.getText().toString(), DateUtil.parseShortDate(txtStartDate.getText().toString()),
                    DateUtil.parseShortDate(txtEndDate.getText().toString()));

            networkService.postExpenseUpdate("application/json", userIdServer, expenseIdServer, expenseAdd)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<ExpenseUpdateResponse>(this, this.app, loadingDialog)
            {
                @Override
                protected void onRequestSuccess(ExpenseUpdateResponse result) {
                    loadingDialog.dismiss();
                    // The local row is matched by the id in the first element of the response
                    // data, not by expenseIdServer; if no row matches, nothing is stored locally
                    // but the screen still finishes.
                    ExpenseAssistant update = daoSession.getExpenseAssistantDao()
                            .queryBuilder()
                            .where(ExpenseAssistantDao.Properties.Id_server.eq(result.data.get(0).id))
                            .limit(1).unique();

                    if (update != null){
                        update.setId_server(result.data.get(0).id);
                        update.setTitle(result.data.get(0).title);
                        update.setDate(result.data.get(0).date);
                        // Each date is kept twice, as the raw numeric field and as a Date built
                        // from the same value, so both columns stay in step.
                        update.setDate_new(new Date(result.data.get(0).date));
                        update.setTrip_id_server(result.data.get(0).trip_id);
                        update.setIs_submitted(result.data.get(0).is_submitted);
                        update.setLast_updated(result.data.get(0).last_updated);
                        update.setLast_updated_new(new Date(result.data.get(0).last_updated));
                        update.setEnddate(result.data.get(0).enddate);
                        update.setEnddate_new(new Date(result.data.get(0).enddate));
                        update.setRef_number(result.data.get(0).ref_number);
                        update.setStatus(result.data.get(0).status);
                        update.setReprocess_count(result.data.get(0).reprocess_count);
                        update.setQuick_expense_file_count(result.data.get(0).quick_expense_file_count);
                        update.setComment(result.data.get(0).comment);
                        daoSession.insertOrReplace(update);
                    }

                    finish();
                }

                @Override
                protected void onRequestFinished() {

                }
            });
        } else {
            ExpenseAdd expenseAdd = new ExpenseAdd(txtReportTitle.getText().toString(), DateUtil.parseShortDate(txtStartDate.getText().toString()),
                    DateUtil.parseShortDate(txtEndDate.getText().toString()));

            // The queued call is identified by the pair api name plus report server id;
            // hasPendingCall and findPendingCall match on exactly these two fields.
            OfflineApiCall offlineUpdateExpense = new OfflineApiCall();
            offlineUpdateExpense.setTimestamp(System.currentTimeMillis());
            offlineUpdateExpense.setId_server(expenseIdServer);
            offlineUpdateExpense.setApi_name("postExpenseUpdate");
            offlineUpdateExpense.setApi_body(new Gson().toJson(expenseAdd));
            offlineUpdateExpense.setApi_params(userIdServer);

            // Repeated offline edits collapse into one queued call. Example: the first edit
            // inserts a row with title "A"; a second edit to "B" finds that row and only replaces
            // its body. The queue then holds a single postExpenseUpdate carrying "B", with the
            // first edit's timestamp.
            if (!hasPendingCall(offlineUpdateExpense)) {
                daoSession.getOfflineApiCallDao().insertInTx(offlineUpdateExpense);
            } else {
                OfflineApiCall existing = findPendingCall(offlineUpdateExpense);
                existing.setApi_body(new Gson().toJson(expenseAdd));
                daoSession.getOfflineApiCallDao().update(existing);
            }

            // Only the title and the two dates are changed on the local row; status, ref number
            // and the other server-owned fields stay as they were until a server reply arrives.
            ExpenseAssistant update = daoSession.getExpenseAssistantDao()
                    .queryBuilder()
                    .where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
                    .limit(1).unique();

            if (update != null){
                update.setTitle(txtReportTitle.getText().toString());
                // The parsed value is cast to int for the numeric column, while date_new is built
                // from the uncast long value.
                update.setDate((int) DateUtil.parseShortDate((txtStartDate.getText().toString())));
                update.setDate_new(new Date(DateUtil.parseShortDate((txtStartDate.getText().toString()))));
                update.setEnddate((int) DateUtil.parseShortDate((txtEndDate.getText().toString())));
                update.setEnddate_new(new Date(DateUtil.parseShortDate((txtEndDate.getText().toString()))));
                daoSession.insertOrReplace(update);
            }

            finish();
        }
    }

    /**
     * Opens the item list for the report in expenseAssistant, passing its local id and server
     * fields, then finishes this screen so Back does not return to the form. It is reached from
     * the UI paths and also from pollUploadStatus on the poll thread.
     */
    private void openExpenseItemList(){
        if (loadingDialog != null)
            loadingDialog.dismiss();
        Log.e("finishedExpenseActivity: ", "finished!");
        Log.e("expenseAssistant.getId(): ", String.valueOf(expenseAssistant.getId()));
        Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
        intent.putExtra("expenseId", expenseAssistant.getId());
        intent.putExtra("expenseIdServer", expenseAssistant.getId_server());
        intent.putExtra("expenseTripTitle", expenseAssistant.getTitle());
        intent.putExtra("expenseStatus", expenseAssistant.getStatus());
        intent.putExtra("ref_number", expenseAssistant.getRef_number());
        intent.putExtra("userType", AppUtils.getUserType());
        startActivity(intent);
        finish();
    }

    /**
     * Static, so one value is shared by every instance and outlives a single activity; the camera
     * branch of onActivityResult uses it as the file path of the captured photo.
     */
    private static String sharedExpenseId;
    public static String getSharedExpenseId() {
        return sharedExpenseId;
    }

    public static void setSharedExpenseId(String sharedExpenseId) {
        DialogQuickExpenseWithReport.sharedExpenseId = sharedExpenseId;
    }

    /**
     * Hands the trip and report context received in monthly mode on to PageExpenseAssistantAdd,
     * with the newly created report id as expenseIdServer. isMonthlyMode is always sent as true,
     * and the monthly start and end strings go through unchanged; this screen then finishes.
     */
    private void openExpenseAdd(String mExpenseId){
        Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantAdd.class);
        intent.putExtra("tripId", tripId);
        intent.putExtra("tripIdServer", tripIdServer);
        intent.putExtra("expenseId", expenseId);
        intent.putExtra("expenseIdServer", mExpenseId);
        intent.putExtra("expenseTitle", expenseTitle);
        intent.putExtra("ref_number", refNumber);
        intent.putExtra("expenseStatus", expenseStatus);
        intent.putExtra("mode", createMode);
        intent.putExtra("expenseMode", expenseMode);
        intent.putExtra("userType", userType);
        intent.putExtra("isMonthlyMode", true);
        intent.putExtra("date", monthlyStartDate);
        intent.putExtra("end_date", monthlyEndDate);
        startActivity(intent);
        finish();
    }

    /**
     * Must run after ButterKnife.bind, because it attaches listeners to bound views, and before
     * loadExtrasAndSetup, which queries daoSession in edit mode.
     */
    private void initializeForm() {
        userIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        networkService = NetworkManagerRx.getInstance();
        daoSession = DbService.getSessionInstance();
        btnClose.setText(getString(R.string.cancel));
        loadingDialog = new LoadingDialog(this, 5);
        secondaryDialog= new LoadingDialog(this, 3);

        // Tapping the start field opens a date picker; choosing a date fills the field and then
        // opens the end picker, so title, start and end can be entered in one chain.
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // init date
                Calendar datePickerDate = Calendar.getInstance();
                // An empty field opens the picker on today. Otherwise the parsed value is treated
                // as seconds: it is cast to int and multiplied by 1000L, so 86400 becomes
                // 86,400,000 ms, one day after the epoch.
                if (!txtStartDate.getText().toString().equals(""))
                    datePickerDate.setTimeInMillis((int) DateUtil.parseShortDate(txtStartDate.getText().toString()) * 1000L);

                DatePickerDialog datePicker = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog startDatePicker, int year, int monthOfYear, int dayOfMonth) {
                                // Set date on Text
                                Calendar date = Calendar.getInstance();
                                // set(year, month, day) leaves the hour and minute of getInstance
                                // in place, so the stored time keeps the current time of day.
                                date.set(year, monthOfYear, dayOfMonth);
                                DateFormat shortDateFormat = DateUtil.createShortDateFormat();
                                // The chosen start date is kept in the calendar field. The end
                                // picker reads its minimum from the start date text.
                                calendar.setTimeInMillis(date.getTimeInMillis());
                                String formatted = shortDateFormat.format(date.getTime());
                                txtStartDate.setText(formatted);
                                // Opening the end picker right away chains the two date choices.
                                txtEndDate.performClick();
                            }
                        },
                        datePickerDate.get(Calendar.YEAR),
                        datePickerDate.get(Calendar.MONTH), // DatePickerDialog month index starts at 0 (January is zero)
                        datePickerDate.get(Calendar.DAY_OF_MONTH));
                //dark mode
                datePicker.setThemeDark(AppPrefs.getDarkmode());
                // Both picker buttons use the same colour resource whatever the dark-mode setting.
                datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
                datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
                // Show the date picker
                datePicker.show(getSupportFragmentManager(), "expDate");
            }
        });

        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // init date
                Calendar datePickerDate = Calendar.getInstance();
                // Opens on the current end date when one is set, otherwise on today, with the same
                // seconds-to-milliseconds conversion as the start picker.
                if (!txtEndDate.getText().toString().equals(""))
                    datePickerDate.setTimeInMillis((int) DateUtil.parseShortDate(txtEndDate.getText().toString()) * 1000L);

                DatePickerDialog datePicker = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog startDatePicker, int year, int monthOfYear, int dayOfMonth) {
                                // Set date on Text
                                Calendar date = Calendar.getInstance();
                                date.set(year, monthOfYear, dayOfMonth);
                                DateFormat shortDateFormat = DateUtil.createShortDateFormat();
                                String formatted = shortDateFormat.format(date.getTime());
                                txtEndDate.setText(formatted);
                            }
                        },
                        datePickerDate.get(Calendar.YEAR),
                        datePickerDate.get(Calendar.MONTH), // DatePickerDialog month index starts at 0 (January is zero)
                        datePickerDate.get(Calendar.DAY_OF_MONTH));
                datePicker.setThemeDark(AppPrefs.getDarkmode());
                datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
                datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
                // The minimum is taken from the start field text, so a prefilled start date counts
                // too. It is set only when the start field has text.
                if (!txtStartDate.getText().toString().equals("")) {
                    Calendar minDate = Calendar.getInstance();
                    minDate.setTimeInMillis((int) DateUtil.parseShortDate(txtStartDate.getText().toString()) * 1000L);
                    datePicker.setMinDate(minDate);
                }
                // Show the date picker
                datePicker.show(getSupportFragmentManager(), "expDate");
            }
        });
    }

    /**
     * Checks all three fields instead of stopping at the first failure, so every empty field shows
     * its error at once; only the title gets focus and the keyboard. Returns true only when all
     * three have text. Length is checked, not content, so a title of spaces passes.
     */
    private boolean validateInputs(){
        boolean mirrorResult;
        Drawable alertIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        // setError with an icon needs bounds already set on the drawable, otherwise the icon has
        // no size to draw at.
        alertIcon.setBounds(5, 0, 40, 36);

        boolean isValid = true;


        //validate report title
        if (txtReportTitle.getText().toString().length() <= 0){
            txtReportTitle.setError(getResources().getString(R.string.cantempty), alertIcon);
            AppUtils.focusAndShowKeyboard(txtReportTitle, DialogQuickExpenseWithReport.this);
            isValid = false;
        }

        //validate start date
        if (txtStartDate.getText().toString().length() <= 0){
            txtStartDate.setError(getResources().getString(R.string.cantempty), alertIcon);
            isValid = false;
        }
        //validate end date
        if (txtEndDate.getText().toString().length() <= 0){
            txtEndDate.setError(getResources().getString(R.string.cantempty), alertIcon);
            isValid = false;
        }

        mirrorResult = isValid;
        return mirrorResult;
    }

    /**
     * Moves the checked items into the report just created. The finished flag is reset and the
     * poll thread started before the request, so only a signal raised after this point opens the
     * item list. The request callbacks do nothing on success, so completion is seen only through
     * that flag. The URL uses expenseIdServer from the extras, while the body names the target
     * report.
     */
    private void postMoveExpense(String mExpenseIdServer){
        AppPrefs.setExpenseFinishedLoading(false);
        pollThread = new PollThread();
        pollThread.start();
        // Changes the text of the loading dialog that postNewExpense has already shown.
        loadingDialog.withMessage(getString(R.string.update_data_expense));
        List<String> ids = new ArrayList<>();
        for (ExpenseListCheckbox item : checkedExpenses)
            ids.add(item.getItemIdServer());
        ExpenseListMove expenseListMove = new ExpenseListMove();
        expenseListMove.setItem_ids(ids);
        expenseListMove.setExpense_id(mExpenseIdServer);
        Log.e("postMoveExpenseItem: ", "postMoveExpenseItem");
        networkService.postMoveExpenseItem("application/json",
                AppPrefs.getPrimaryProfile().getIdServer(), expenseIdServer, expenseListMove)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, this.app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse result) {

                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    /**
     * Offline form of postMoveExpense: the same item list and target id are queued as a
     * "postMoveExpenseItem" call instead of being sent. The poll thread still starts, and the
     * loading dialog is dismissed at once because no request is pending.
     */
    private void saveMoveExpenseOffline(String mExpenseIdServer){
        AppPrefs.setExpenseFinishedLoading(false);
        pollThread = new PollThread();
        pollThread.start();
        loadingDialog.withMessage(getString(R.string.update_data_expense));
        List<String> ids = new ArrayList<>();
        for (ExpenseListCheckbox item : checkedExpenses)
            ids.add(item.getItemIdServer());
        ExpenseListMove expenseListMove = new ExpenseListMove();
        expenseListMove.setItem_ids(ids);
        expenseListMove.setExpense_id(mExpenseIdServer);

        OfflineApiCall moveCall = new OfflineApiCall();
        moveCall.setTimestamp(System.currentTimeMillis());
        // The queued move is keyed by the source expense id and the api name, not by the target
        // id. Each offline move is queued as its own call, so every move is kept.
        moveCall.setId_server(expenseIdServer);
        moveCall.setApi_name("postMoveExpenseItem");
        moveCall.setApi_body(new Gson().toJson(expenseListMove));
        moveCall.setApi_params(userIdServer);

        daoSession.getOfflineApiCallDao().insertInTx(moveCall);

        if (loadingDialog != null)
            loadingDialog.dismiss();

    }

    /**
     * Creates a report from the form. Online, the server reply becomes a new local row. Offline, a
     * local row and a queued "postExpense" call share one generated id. In both cases
     * expenseAssistant points at the new row, and the flow continues to moving items, monthly
     * entry or the item list, in that order of precedence.
     */
    private void postNewExpense(){

        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            // Made non-cancelable so the user cannot dismiss the progress dialog and act on the
            // form while the report is being created.
            loadingDialog.withMessage(getString(R.string.expense_add_postData)).show();
            loadingDialog.setCancelable(false);

            ExpenseAdd expenseAdd = new ExpenseAdd(txtReportTitle.getText().toString(), DateUtil.parseShortDate(txtStartDate.getText().toString()),
                    DateUtil.parseShortDate(txtEndDate.getText().toString()));

            networkService.postExpense("application/json", userIdServer, expenseAdd)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<ExpenseAddResponse>(this, this.app, loadingDialog) {
                @Override
                protected void onRequestSuccess(ExpenseAddResponse result) {
                    ExpenseAssistant insert = new ExpenseAssistant();
                    insert.setId_server(result.data.id);
                    insert.setTitle(result.data.title);
                    insert.setDate(result.data.date);
                    insert.setDate_new(new Date(result.data.date));
                    insert.setTrip_id_server(result.data.trip_id);
                    insert.setIs_submitted(result.data.is_submitted);
                    // For a move, last_updated is stored as 0 instead of the server's value; every
                    // other field comes from the reply.
                    if (isFromExpenseMove){
                        insert.setLast_updated(0);
                        insert.setLast_updated_new(new Date(0));
                    } else {
                        insert.setLast_updated(result.data.last_updated);
                        insert.setLast_updated_new(new Date(result.data.last_updated));
                    }
                    insert.setEnddate(result.data.enddate);
                    insert.setEnddate_new(new Date(result.data.enddate));
                    insert.setRef_number(result.data.ref_number);
                    insert.setStatus(result.data.status);
                    insert.setReprocess_count(result.data.reprocess_count);
                    insert.setQuick_expense_file_count(result.data.quick_expense_file_count);
                    insert.setComment(result.data.comment);
                    daoSession.insert(insert);
                    expenseAssistant = insert;
                    Log.e("isFromExpenseMove: ", String.valueOf(isFromExpenseMove));
                    // A move takes precedence over monthly mode; postMoveExpense gets the new
                    // report's server id as the target.
                    if (isFromExpenseMove)
                        postMoveExpense(result.data.id);
                     else if (isFromAddMonthly){
                        openExpenseAdd(insert.getId_server());
                    } else {
                        openExpenseItemList();
                    }
                }

                @Override
                protected void onRequestFinished() {

                }
            });
        } else {
            loadingDialog.withMessage(getString(R.string.expense_add_postData)).show();
            loadingDialog.setCancelable(false);

            ExpenseAdd expenseAdd = new ExpenseAdd(txtReportTitle.getText().toString(), DateUtil.parseShortDate(txtStartDate.getText().toString()),
                    DateUtil.parseShortDate(txtEndDate.getText().toString()));

            // The same generated id is used for the queued call, the local row's id_server, and
            // the target passed to the offline move or to monthly entry.
            String offlineID = "offline" + UUID.randomUUID().toString();

            OfflineApiCall offlineCall = new OfflineApiCall();
            offlineCall.setTimestamp(System.currentTimeMillis());
            offlineCall.setId_server(offlineID);
            offlineCall.setApi_name("postExpense");
            offlineCall.setApi_body(new Gson().toJson(expenseAdd));
            offlineCall.setApi_params(userIdServer);
            daoSession.getOfflineApiCallDao().insertInTx(offlineCall);

            //save into database
            ExpenseAssistant insert = new ExpenseAssistant();
            insert.setId_server(offlineID);
            insert.setTitle(txtReportTitle.getText().toString());
            insert.setDate((int) DateUtil.parseShortDate(txtStartDate.getText().toString()));
            insert.setDate_new(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
            // Fields the server would fill are given fixed starting values here: no trip id, not
            // submitted, open status, zero counts and empty ref number and comment.
            insert.setTrip_id_server("");
            insert.setIs_submitted(false);
            insert.setLast_updated(0);
            insert.setLast_updated_new(new Date(0));
            insert.setEnddate((int) DateUtil.parseShortDate(txtEndDate.getText().toString()));
            insert.setEnddate_new(new Date(DateUtil.parseShortDate(txtEndDate.getText().toString())));
            insert.setRef_number("");
            insert.setStatus(ListAdapterExpenseAssistantList.EXPENSE_STATUS_OPEN);
            insert.setReprocess_count(0);
            insert.setQuick_expense_file_count(0);
            insert.setComment("");
            daoSession.insert(insert);
            expenseAssistant = insert;
            if (isFromExpenseMove)
                saveMoveExpenseOffline(offlineID);
            else if (isFromAddMonthly){
                openExpenseAdd(offlineID);
            } else {
                openExpenseItemList();
            }
        }
    }

    /**
     * Switches from the report form to the attachment area and hides Next; the close button now
     * reads Close.
     */
    private void showQuickExpenseView() {
        lyQuickExpense.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        lyExpenseReport.setVisibility(View.GONE);
        btnClose.setText(getString(R.string.close));
    }

    /**
     * True when at least one queued call has the same api name and server id as the given one.
     */
    public boolean hasPendingCall(OfflineApiCall call) {
        int existing = this.daoSession.getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq(call.getApi_name()),
                        OfflineApiCallDao.Properties.Id_server.eq(call.getId_server()))
                .list().size();
        return existing > 0;
    }

    /**
     * Returns the first queued call matching api name and server id, or null when none does;
     * submitExpenseUpdate calls it only after hasPendingCall returned true.
     */
    public OfflineApiCall findPendingCall(OfflineApiCall call){
        List<OfflineApiCall> existing = this.daoSession.getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq(call.getApi_name()),
                        OfflineApiCallDao.Properties.Id_server.eq(call.getId_server()))
                .list();

        OfflineApiCall result = null;
        if (existing.size() > 0)
            result = existing.get(0);


        return result;
    }

    /**
     * Brings the title, the attachment strip, the Send button and the close label in line with
     * whether any attachment exists, then hides the add buttons once the cap is reached.
     */
    public void refreshAttachmentView(){
        boolean isAttachedView = attachments.size()>0;

        if (isAttachedView){
            txtTitle.setText(getString(R.string.dialogQuickExpense_subtitle_attached));
            recyclerAttachments.setVisibility(View.VISIBLE);
            txtAttachReceipt.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
            btnClose.setText(getString(R.string.cancel));
        } else {
            txtTitle.setText(getString(R.string.dialogQuickExpense_title));
            recyclerAttachments.setVisibility(View.GONE);
            txtAttachReceipt.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
            btnClose.setText(getString(R.string.close));
        }

        // The add controls hide once the count reaches maxAttachments: with the cap of 20, 19
        // attachments keep them visible and 20 hide them.
        if (attachments.size() > maxAttachments-1){
            functionButtons.setVisibility(View.GONE);
            txtQuickSubtitle.setVisibility(View.GONE);
        } else {
            functionButtons.setVisibility(View.VISIBLE);
            txtQuickSubtitle.setVisibility(View.VISIBLE);
        }

        attachmentAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the launch extras into the mode flags and attachment lists, prefills the form in edit
     * mode, and wires the title key action and the attachment adapter. With no extras, the
     * attachment lists stay empty and every flag keeps its default.
     */
    void loadExtrasAndSetup(){
        attachments = new ArrayList<>();
        savedAttachments = new ArrayList<>();
        removedAttachmentIds = new ArrayList<>();

        // Stateful data
        app = (TravellerBuddy)getApplication();

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            isReprocess = extras.getBoolean("isReprocess");
            expenseIdServer = extras.getString("expenseIdServer");
            tripLocalId = extras.getLong("tripIdLocal");
            isQuickExpense = extras.getBoolean("isQuickExpense");
            isEditExpense = extras.getBoolean("isEditExpense");
            isFromPageQuickExpense = extras.getBoolean("isFromPageQuickExpense");
            quickExpenseSize = extras.getInt("quickExpenseSize");
            isQuickExpenseEditMode = extras.getBoolean("isQuickExpenseEditMode");
            isFinishedUploading = extras.getBoolean("isFinishedUploading");
            isFromExpenseMove = extras.getBoolean("isFromExpenseMove");
            isFromAddMonthly = extras.getBoolean("isFromAddMonthly");
            // Gson returns null when the extra is missing, so checkedExpenses can become null here
            // even though the field starts as an empty list.
            checkedExpenses = new Gson().fromJson(extras.getString("listCheckedExpense"), new TypeToken<ArrayList<ExpenseListCheckbox>>(){}.getType());
            // Attachments passed in as JSON are copied into attachments; a missing extra gives
            // null, which the check below skips.
            savedAttachments = new Gson().fromJson(extras.getString("quickExpenseModel"), new TypeToken<List<AttachmentList>>(){}.getType());
            if (savedAttachments != null)
                attachments.addAll(savedAttachments);

            // These extras are read only in monthly mode and are used only by openExpenseAdd;
            // expenseIdServer is read a second time here from the same key.
            if (isFromAddMonthly) {
                tripId = extras.getLong("tripId");
                tripIdServer = extras.getString("tripIdServer");
                expenseId = extras.getLong("expenseId");
                expenseIdServer = extras.getString("expenseIdServer");
                expenseTitle = extras.getString("expenseTitle");
                expenseStatus = extras.getString("expenseStatus");
                createMode = extras.getString("mode");
                expenseMode = extras.getString("expenseMode");
                userType = extras.getString("userType");
                refNumber = extras.getString("ref_number");
                isMonthlyMode     = extras.getBoolean("isMonthlyMode", false);
                monthlyStartDate  = extras.getString("date", "");
                monthlyEndDate = extras.getString("end_date", "");
            }
        }

        // Initiation
        if (isReprocess){
            // A reprocess launch goes straight to the attachment view without showing the report
            // form.
            showQuickExpenseView();
        }

        // Edit mode needs both the report row and the local trip row. The report is found by
        // server id and the trip by the local id from "tripIdLocal".
        if (isEditExpense){
            ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao()
                    .queryBuilder()
                    .where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
                    .limit(1).unique();
            TripsData trip = daoSession.getTripsDataDao()
                    .queryBuilder()
                    .where(TripsDataDao.Properties.Id.eq(tripLocalId))
                    .limit(1).unique();

            // A report tied to a trip but still without a title is prefilled from the trip's title
            // and dates; otherwise the report's own title and dates are shown.
            if(expenseAssistant.getTrip_id() != null && FileUtils.isBlank(expenseAssistant.getTitle())) {
                txtReportTitle.setText(trip.getTrip_title());
                txtStartDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), trip.getTrip_start_date_new().getTime()));
                txtEndDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), trip.getTrip_end_date_new().getTime()));
            } else {
                txtReportTitle.setText(expenseAssistant.getTitle());
                txtStartDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), expenseAssistant.getDate_new().getTime()));
                txtEndDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), expenseAssistant.getEnddate_new().getTime()));
            }
        }

        txtReportTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean done = false;

                // The keyboard's Next action on the title opens the start date picker instead of
                // moving focus; returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtStartDate.performClick();
                    done = true;
                }

                return done;
            }
        });


        // The attachments scroll horizontally as a strip.
        attachmentLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerAttachments.setLayoutManager(attachmentLayoutManager);
        attachmentAdapter = new ListAdapterAttachmentsQuickExpense(attachments,this, 0);
        attachmentAdapter.setCallBack(new ListAdapterAttachmentsQuickExpense.AttachmentActionCallback() {
            @Override
            public void addNew(int index) {
            }

            @Override
            public void fullscreenView(int index, String url, String name) {
                // Index is range-checked before opening the full-screen view; the URL comes from
                // the adapter callback.
                if (index >= 0 && index < attachments.size()){
                    Intent intent = new Intent(getApplicationContext(), DialogDetailView.class);
                    intent.putExtra("titleToolbar", "");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }

            @Override
            public void onImageRemoved(int index, boolean isIserInput){
                try {
                    // Local-path attachments are dropped silently unless their path is empty, in
                    // which case the server id is recorded. Any other attachment always has its
                    // server id recorded in removedAttachmentIds before removal. A bad index
                    // throws inside the try and is only printed.
                    if(FileUtils.isLocalPath(attachments.get(index).getPath())){
                        if(attachments.get(index).getPath().isEmpty()){
                            removedAttachmentIds.add(attachments.get(index).getId_server());
                        }
                        attachments.remove(index);
                    } else {
                        removedAttachmentIds.add(attachments.get(index).getId_server());
                        attachments.remove(index);
                    }

                    attachmentAdapter.notifyDataSetChanged();
                    refreshAttachmentView();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        recyclerAttachments.setAdapter(attachmentAdapter);

        Log.e("isFinishedUploading: ", String.valueOf(isFinishedUploading));
        // When launched after uploading has finished, the screen goes straight to the processing
        // message with only OK available.
        if (isFinishedUploading)
        {
            showQuickExpenseView();
            showProcessingView();
        }
    }

    /**
     * Shows the processing panel and message and leaves OK as the only button, hiding the
     * attachment strip and every add control.
     */
    void showProcessingView()
    {
        processingLayout.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.dialogQuickExpense_title));
        txtAttachReceipt.setText(getString(R.string.dialogQuickExpense_content_processing));
        btnOk.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.GONE);
        btnSend.setVisibility(View.GONE);
        recyclerAttachments.setVisibility(View.GONE);
        txtAttachReceipt.setVisibility(View.VISIBLE);
        functionButtons.setVisibility(View.GONE);
        txtQuickSubtitle.setVisibility(View.GONE);
    }


    /**
     * Both file buttons open the multi-file picker under request code 11, and only when the
     * storage permission check returns 0.
     */
    @OnClick({R.id.dlgQuickExpense_browseFiles, R.id.dlgQuickExpense_browseFilesQuick})
    public void btnBrowseFileClicked(){
        if (PermissionHelper.checkLegacyStoragePermission(this) == 0) {
            FileUtils.openMultiFilePicker(this, 11);
        }
    }

    /**
     * Opens the document box in receipt mode under request code 13; the picked document comes back
     * in onActivityResult.
     */
    @OnClick({R.id.dlgQuickExpense_browseDoc, R.id.dlgQuickExpense_browseDocQuick})
    public void btnBrowseDocs(){
        if (PermissionHelper.checkLegacyStoragePermission(this) == 0) {
            Intent intent = new Intent(getApplicationContext(), PageSourceBox.class);
            intent.putExtra("MODE", 1);
            intent.putExtra("TYPE", "RECEIPTS");
            startActivityForResult(intent, 13);
        }
    }

    /**
     * Opens the camera under request code 12 once the camera permission check returns 0.
     */
    @OnClick({R.id.dlgQuickExpense_takePhoto, R.id.dlgQuickExpense_openCamera})
    public void btnTakePhotoClicked(){
        if (PermissionHelper.checkCameraPermission(this) == 0){
            FileUtils.openCameraIntent(this, 12, this.getClass().getSimpleName());
        }
    }


    /**
     * The order matters: views are bound before initializeForm uses them, and initializeForm sets
     * daoSession before loadExtrasAndSetup reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dlg_quick_expense_with_report);

        ButterKnife.bind(this);

        initializeForm();

        loadExtrasAndSetup();
    }


    @OnClick(R.id.dlgQuickExpense_close)
    public void closePressed(){
        finish();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above the list page, this one included, when
     * that page is already in the task.
     */
    @OnClick(R.id.dlgQuickExpense_ok)
    public void okPressed(){
        Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantList.class);
        intent.putExtra("userType", AppUtils.getUserType());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Does nothing unless validation passes. A move or monthly launch always creates a new report.
     * Otherwise edit mode updates, quick-expense mode switches to attachments, and the plain case
     * logs the submit event before creating the report.
     */
    @OnClick(R.id.dlgQuickExpense_next)
    public void nextPressed(){

        if (validateInputs()){
            if (isFromExpenseMove || isFromAddMonthly){
                postNewExpense();
            } else {
                if (isEditExpense) {
                    submitExpenseUpdate();
                } else if (isQuickExpense) {
                    showQuickExpenseView();
                } else {
                    uploadTracker = AnalyticsLogger.create(this);
                    uploadTracker.logClickSubmitExpense();
                    postNewExpense();
                }
            }
        }
    }


    /**
     * Splits the attachments into new files and already stored ones. An attachment with a blank
     * server id becomes a file part indexed by its position in the full list; any other
     * contributes its server id. Example: [new, stored, new] gives parts with indexes 0 and 2 and
     * one stored id.
     */
    @OnClick(R.id.dlgQuickExpense_send)
    public void sendPressed() {

        List inputs = new ArrayList<>();
        GQuickExpense quickExpense = new GQuickExpense();
        List<String> savedAttachmentIds = new ArrayList<>();

        for (int i = 0; i < attachments.size(); i++) {
            if (FileUtils.isBlank(attachments.get(i).getId_server())){
                inputs.add(FileUtils.createIndexedFilePart(getApplicationContext(), attachments.get(i).getPath().replace("file://", ""), i));
            } else {
                savedAttachmentIds.add(attachments.get(i).getId_server());
            }
        }

        quickExpense.sourceboxs_id = savedAttachmentIds;
    }
    /**
     * Only RESULT_OK results are handled. Code 11 is the file picker, 12 the camera, 13 the
     * document box, UCrop.REQUEST_CROP the cropper's return, and 15 the final cropped image. Each
     * branch that adds an attachment refreshes the strip and, for a launch from PageQuickExpense,
     * hands the list back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK){
            Log.e("requestCode: ", String.valueOf(requestCode));
            if (requestCode == 11 && data != null){

                // A result may carry a single URI, a ClipData list, or both; each one present is
                // processed in turn.
                Uri uri = data.getData();
                ClipData mClipData = data.getClipData();

                Log.e("uri != null: ", String.valueOf(uri != null));
                if (uri != null) {
                    filePath = FileUtils.getPathFromUri(this, uri);
                    mimeType = getContentResolver().getType(uri);
                    Log.e("mimeType != null: ", String.valueOf(mimeType != null));
                    // A known PDF type is added directly, any other known type goes to the crop
                    // flow, and an unknown type falls back to the URI's extension.
                    if (mimeType != null){
                        Log.e("mimeType.equals(EXTENSION_PDF): ", String.valueOf(mimeType.equals("application/pdf")));
                        if (mimeType.equals("application/pdf")){
                            if (filePath != null) {
                                if (mimeType == null){
                                    mimeType = "image/jpeg";
                                }
                                // A dummy id with a blank server id marks the attachment as a new
                                // local file, which sendPressed later uploads as a file part.
                                attachments.add(attachments.size(), new AttachmentList(mimeType, filePath, false, AppUtils.getDummyId(),"", "", ""));
                                refreshAttachmentView();
                                // For a launch from PageQuickExpense: in edit mode the list and
                                // form text go back as this screen's result, otherwise
                                // PageQuickExpense is started with them plus the reprocess flag
                                // and report id. Either way this screen finishes.
                                if (isFromPageQuickExpense) {
                                    if (isQuickExpenseEditMode){
                                        Intent intent = new Intent();
                                        intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                                        intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                                        intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                                        intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), PageQuickExpense.class);
                                        intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                                        intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                                        intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                                        intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                                        intent.putExtra("isReprocess", isReprocess);
                                        intent.putExtra("expenseIdServer", expenseIdServer);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }

                        } else
                            ImageCropHelperWithSize.startCropFromIntent(data, mimeType, this);
                    } else {
                        // Only .png, .gif, .jpg and .pdf are handled; any other extension adds
                        // nothing and shows no message.
                        String ext = FileUtils.getExtension(uri.toString());
                        switch (ext) {
                            case ".png":
                                ImageCropHelperWithSize.startCropFromIntent(data, "image/png", this);
                                break;
                            case ".gif":
                                ImageCropHelperWithSize.startCropFromIntent(data, "image/gif", this);
                                break;
                            case ".jpg":
                                ImageCropHelperWithSize.startCropFromIntent(data, "image/jpeg", this);
                                break;
                            case ".pdf":
                                // The PDF is first saved through saveDocumentFile, and the
                                // returned file's path is what gets attached.
                                File pdfFile = FileUtils.saveDocumentFile(getApplicationContext(), uri.getPath(), FileUtils.getExtension(uri.toString()));
                                attachments.add(attachments.size(), new AttachmentList("application/pdf", pdfFile.getPath(), false, AppUtils.getDummyId(),"", "", ""));
                                refreshAttachmentView();
                                if (isFromPageQuickExpense) {
                                    if (isQuickExpenseEditMode) {
                                        Intent intent = new Intent();
                                        intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                                        intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                                        intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                                        intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), PageQuickExpense.class);
                                        intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                                        intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                                        intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                                        intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                                        intent.putExtra("isReprocess", isReprocess);
                                        intent.putExtra("expenseIdServer", expenseIdServer);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                break;
                        }
                    }
                }

                Log.e("clipData != null: ", String.valueOf(mClipData != null));
                if (mClipData != null){

                    Log.e("listMdl.size(): ", String.valueOf(attachments.size()));
                    Log.e("clipData.getItemCount(): ", String.valueOf(mClipData.getItemCount()));
                    // The whole selection is rejected if it would pass the cap: 18 attachments
                    // plus 3 picked is 21 > 20 and adds none, while 18 plus 2 reaches exactly 20
                    // and is accepted.
                    if (attachments.size() + mClipData.getItemCount() > maxAttachments){
                        AppUtils.showWhoopsError(this, getString(R.string.expense_add_maximum_file_reached));
                    } else {
                        // Items without a URI, a MIME type or a resolvable path are skipped
                        // silently, so fewer files than picked may be added.
                        for (int i=0; i<mClipData.getItemCount(); i++) {
                            Uri eachUri = mClipData.getItemAt(i).getUri();
                            if (eachUri != null) {
                                Log.e("eachUri: ", String.valueOf(eachUri));
                                String eachFilePath = FileUtils.getPathFromUri(this, eachUri);
                                String eachMimeType = getContentResolver().getType(eachUri);
                                if (eachMimeType != null) {
                                    if (eachFilePath != null) {
                                        attachments.add(attachments.size(), new AttachmentList(eachMimeType, eachFilePath, false, AppUtils.getDummyId(),"", "", ""));
                                        refreshAttachmentView();
                                    }
                                }
                            }
                        }
                        // The handoff to PageQuickExpense happens once, after every picked item
                        // has been added.
                        if (isFromPageQuickExpense) {
                            if (isQuickExpenseEditMode) {
                                Intent intent = new Intent();
                                intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                                intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                                intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                                intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), PageQuickExpense.class);
                                intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                                intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                                intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                                intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                                intent.putExtra("isReprocess", isReprocess);
                                intent.putExtra("expenseIdServer", expenseIdServer);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                }
            } else if (requestCode == 12) {
                // The captured photo's EXIF rotation is read and written back into the JPEG before
                // cropping; a failure here is only printed and cropping still goes ahead.
                try {
                    if (getSharedExpenseId() != null) {
                        int orientation = FileUtils.getExifRotation(getSharedExpenseId());
                        FileUtils.saveRotatedJpeg(getSharedExpenseId(), orientation);
                    }
                } catch(Exception ex) {
                    ex.printStackTrace();
                }

                // The file is passed to the cropper through a FileProvider content URI under the
                // app's provider authority.
                if (getSharedExpenseId() != null)
                    ImageCropHelperWithSize.startCropFromUri(FileProvider.getUriForFile(this, "com.selvilio.app.provider",
                            new File(getSharedExpenseId())), "image/jpeg", this);

            } else if (requestCode == 13) {
                // The document box returns the stored document's path and server id in its extras.
                Bundle extra = data.getExtras();
                if (extra != null) {
                    String filePath = extra.getString("path");
                    String id_server = extra.getString("id_server");
                    // Keeping the returned server id means sendPressed treats this attachment as
                    // already stored and sends its id instead of uploading the file.
                    attachments.add(attachments.size(), new AttachmentList("application/pdf", filePath, false, AppUtils.getDummyId(), id_server, "", ""));
                    refreshAttachmentView();
                    if (isFromPageQuickExpense) {
                        if (isQuickExpenseEditMode) {
                            Intent intent = new Intent();
                            intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                            intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                            intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                            intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), PageQuickExpense.class);
                            intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                            intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                            intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                            intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                            intent.putExtra("isReprocess", isReprocess);
                            intent.putExtra("expenseIdServer", expenseIdServer);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP){
                // Image Cropped
                ImageCropHelperWithSize.returnCroppedResult(data, this);
            } else if (requestCode == 15 && data != null) {
                //Image Cropping Done
                Uri resultUri = data.getExtras().getParcelable("com.yalantis.ucrop.OutputUri");

                String resultFilePath = "";
                if (resultUri != null)
                    resultFilePath = resultUri.toString();

                if (resultFilePath != null){
                    attachments.add(attachments.size(), new AttachmentList("image/jpeg", resultFilePath, false, AppUtils.getDummyId(), "", "", ""));
                    refreshAttachmentView();
                    Log.e("isFromPageQuickExpense: ", String.valueOf(isFromPageQuickExpense));
                    if (isFromPageQuickExpense) {
                        Log.e("isQuickExpenseEditMode: ", String.valueOf(isQuickExpenseEditMode));
                        if (isQuickExpenseEditMode) {
                            Intent intent = new Intent();
                            intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                            intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                            intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                            intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), PageQuickExpense.class);
                            intent.putExtra("quickExpenseModel", new Gson().toJson(attachments));
                            intent.putExtra("contentTitle", txtReportTitle.getText().toString());
                            intent.putExtra("contentStartDate", txtStartDate.getText().toString());
                            intent.putExtra("contentEndDate", txtEndDate.getText().toString());
                            intent.putExtra("isReprocess", isReprocess);
                            intent.putExtra("expenseIdServer", expenseIdServer);
                            startActivity(intent);
                            finish();
                        }
                    }

                }
            }
        }
    }

}
