/*
 * Shows a list of quick-expense attachments received as a JSON extra, lets the user edit, delete,
 * copy claim types to and preview rows, then uploads them in one multipart request. setupList
 * reads the intent extras and builds the adapter, and loadQuickExpenses then parses the JSON into
 * AttachmentList objects and copies them into the QuickExpense rows the adapter shows.
 * openEditMode goes the other way: it serialises the rows back to JSON for
 * DialogQuickExpenseWithReport, and the edited list returns through onActivityResult.
 * sendButtonClicked splits rows into local files and items that already have a server id, then
 * posts to the reprocess or the new-expense endpoint depending on the isReprocess extra. Success
 * dismisses the loader, starts a sync and reopens the dialog in its finished state.
 */
package com.selvilio.app.activity.expensesetup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.DialogDetailView;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterQuickExpense;
import com.selvilio.app.model.AttachmentList;
import com.selvilio.app.model.expense.QuickExpense;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.expense.GQuickExpense;
import com.selvilio.app.networks.response.QuickExpenseAttachmentResponse;
import com.selvilio.app.ui.FixedListView;

import app.sync.BaseRetrofitCallback;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.DateUtil;
import app.sync.AppPrefs;
import app.sync.SyncManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class PageQuickExpense extends BaseHomeActivity {

    @BindView(R.id.quickExpenseList)
    FixedListView quickExpListView;
    @BindView(R.id.buttonCancel)
    Button buttonCancel;
    @BindView(R.id.buttonSend)
    Button buttonSend;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;

    /**
     * Shown while uploading and passed to the retrofit callback; each JSON error branch in
     * sendButtonClicked also dismisses it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Every launch of DialogQuickExpenseWithReport uses this code, and onActivityResult ignores
     * results that carry any other code.
     */
    private final int requestCode = 110;
    /**
     * The same list instance is handed to the adapter in setupList, so later code must clear and
     * refill it rather than replace it, or the adapter would keep showing the old list.
     */
    private List<QuickExpense> quickExpenses;
    /**
     * Scratch list reused for JSON conversion in both directions; loadQuickExpenses and
     * openEditMode each clear it before refilling it.
     */
    private List<AttachmentList> attachments;

    private NetworkServiceRx service = NetworkManagerRx.getInstance();
    private ListAdapterQuickExpense adapter;
    /**
     * Raw JSON array from the launching intent; reloadQuickExpenses parses it again each time it
     * is called.
     */
    private String quickExpenseModel;

    boolean started = false;
    /**
     * Chooses the endpoint in sendButtonClicked: true posts to the existing expense named by
     * expenseIdServer, false creates a new one from the title and dates.
     */
    private boolean reprocess = false;
    private String expenseIdServer = "";

    /**
     * Sent only on the new-expense path; the two dates go through DateUtil.parseShortDate before
     * sending.
     */
    private String contentTitle = "";
    private String contentStartDate = "";
    private String contentEndDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.act_quick_expense;
    }

    /**
     * Only the path reaches the viewer, as its "url" extra; name is not passed on. An index
     * outside the list does nothing.
     */
    private void openFullscreen(int pos, String path, String name) {
        if (pos >= 0 && pos < quickExpenses.size()) {
            Intent viewIntent = new Intent(getApplicationContext(), DialogDetailView.class);
            viewIntent.putExtra("titleToolbar", "Quick Expense");
            viewIntent.putExtra("url", path);
            startActivity(viewIntent);
        }
    }

    /**
     * Both lists are cleared first, so each call replaces the rows instead of appending. If Gson
     * yields null (for example from a null string), the rows stay empty and the adapter is not
     * notified.
     */
    private void loadQuickExpenses(String quickExpenseModel) {
        quickExpenses.clear();
        attachments.clear();

        // Get model data
        Type listType = new TypeToken<List<AttachmentList>>() {}.getType();
        List<AttachmentList> result = new Gson().fromJson(quickExpenseModel, listType);
        if (result != null) {
            attachments.addAll(result);
            for (int i = 0; i<attachments.size();i++) {
                QuickExpense item = new QuickExpense();

                // The numeric id becomes its decimal string, e.g. 42 becomes "42"; openEditMode
                // parses it back.
                item.setId(""+attachments.get(i).getId());
                item.setId_server(attachments.get(i).getId_server());
                item.setFileType(attachments.get(i).getFileType());
                item.setPath(attachments.get(i).getPath());
                item.setEdit(attachments.get(i).getEdit());
                item.setClient(attachments.get(i).getClient());

                quickExpenses.add(item);
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void reloadQuickExpenses() {
        loadQuickExpenses(quickExpenseModel);
    }

    @Override
    protected void initViews() {
        // setupList must run first, because it reads quickExpenseModel and creates the lists and
        // adapter that loadQuickExpenses fills.
        setupList();
        reloadQuickExpenses();
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.activity_name_newexpense));
        // Only the views are hidden; their click handlers stay bound.
        btnHome.setVisibility(View.GONE);
        btnMenu.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.buttonCancel)
    public void cancelButtonClicked() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        // Leaves for the home screen with CLEAR_TOP and finishes without the discard prompt that
        // back and cancel show.
        markActivityTransition();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Rebuilds attachments from the current rows, so deletions and copied claim types reach the
     * edit dialog. An empty id is sent as 0, e.g. "" gives 0L and "17" gives 17L.
     */
    public void openEditMode() {
        Intent intent = new Intent(this, DialogQuickExpenseWithReport.class);
        intent.putExtra("isQuickExpense", true);
        intent.putExtra("isReprocess", true);
        intent.putExtra("isFromPageQuickExpense", true);
        intent.putExtra("isQuickExpenseEditMode", true);

        attachments.clear();
        for (QuickExpense item : quickExpenses) {
            AttachmentList attachmentItem = new AttachmentList();

            attachmentItem.setId(Long.parseLong(item.getId().isEmpty()?"0":item.getId()));
            attachmentItem.setId_server(item.getId_server());
            attachmentItem.setFileType(item.getFileType());
            attachmentItem.setPath(item.getPath());
            attachmentItem.setEdit(item.getEdit());
            attachmentItem.setClient(item.getClient());

            attachments.add(attachmentItem);
        }

        String quickExpModelData = new Gson().toJson(attachments);

        intent.putExtra("quickExpenseModel", quickExpModelData);
        startActivityForResult(intent, requestCode);
    }

    /**
     * If the intent has no extras, every field keeps its default and quickExpenseModel stays null,
     * so the list loads empty. If extras exist but a key is absent, Bundle.getString returns null
     * and replaces the "" default.
     */
    void setupList(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            quickExpenseModel = bundle.getString("quickExpenseModel");
            expenseIdServer = bundle.getString("expenseIdServer");
            reprocess = bundle.getBoolean("isReprocess");

            contentTitle = bundle.getString("contentTitle");
            contentStartDate = bundle.getString("contentStartDate");
            contentEndDate = bundle.getString("contentEndDate");
        }

        loadingDialog  = new LoadingDialog(PageQuickExpense.this,5);
        quickExpenses = new ArrayList<>();
        attachments = new ArrayList<>();

        adapter = new ListAdapterQuickExpense(PageQuickExpense.this, quickExpenses);
        adapter.setOnListActionClicked(new ListAdapterQuickExpense.Action() {
            @Override
            public void addMoreBtn(int position) {
                openEditMode();
            }

            @Override
            public void copyClaimType(int position) {
                if (position >= 0 && position < quickExpenses.size()) {
                    String claimType = "";

                    for (int i = 1; i < quickExpenses.size(); i++) {
                        if ((position - i) >= 0 && quickExpenses.get(position - i).getClient() != null && !quickExpenses.get(position - i).getClient().equals("")) {
                            claimType = quickExpenses.get(position - i).getClient();
                            break;
                        }
                    }

                    quickExpenses.get(position).setClient(claimType);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void deleteModel(int position) {
                // Removing the last row closes the screen directly with finish, skipping the
                // discard prompt.
                quickExpenses.remove(position);
                adapter.notifyDataSetChanged();

                if (quickExpenses.size()==0){
                    finish();
                }
            }

            @Override
            public void fullscreenView(int position, String path, String name) {
                openFullscreen(position,path,name);
            }
        });

        quickExpListView.setAdapter(adapter);
    }

    /**
     * Runs only from the success callbacks. It dismisses the loader, starts a sync, and then
     * reopens the dialog with only isFinishedUploading. If that result carries no
     * quickExpenseModel extra, onActivityResult leaves the list as it is.
     */
    void onUploadFinished(){
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }

        SyncManager.startSyncWithDefaults(this,app);

        Intent intent = new Intent(this, DialogQuickExpenseWithReport.class);
        intent.putExtra("isFinishedUploading", true);
        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    @OnClick(R.id.buttonSend)
    public void sendButtonClicked() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            loadingDialog.setCancelable(false);
            loadingDialog.setTitleText(getString(R.string.sending)).show();

            List<MultipartBody.Part> listMultipart = new ArrayList<>();
            GQuickExpense gQuickExpense = new GQuickExpense();
            List<String> sourceBoxIDs = new ArrayList<>();

            JSONObject jsonSourceBox = new JSONObject();
            JSONObject jsonClaimType = new JSONObject();

            for (int i = 0; i < quickExpenses.size(); i++) {
                // A blank server id marks a local file. It becomes a multipart part indexed by its
                // row and is keyed "attachments-i". Other rows are keyed "sourcebox-i" and their
                // ids are collected. Because i is the row's position in the whole list, keys and
                // part indices follow row order rather than a count of each kind. For example,
                // rows [local file with client "Taxi", server id "S9" with no client] give the
                // part index 0, the source key "attachments-0" for the file, "sourcebox-1" → "S9",
                // and a claim-type entry only for "attachments-0" → "Taxi".
                if (FileUtils.isBlank(quickExpenses.get(i).getId_server())) {
                    MultipartBody.Part img = FileUtils.createIndexedFilePart(getApplicationContext(), quickExpenses.get(i).getPath().replace("file://", ""), i);
                    try {
                        jsonSourceBox.put("attachments-" + i,quickExpenses.get(i).getId_server());

                        // Claim-type keys are added only for rows with a non-blank client, so the
                        // claim JSON can hold fewer keys than the source JSON.
                        if(!FileUtils.isBlank(quickExpenses.get(i).getClient())) {
                            jsonClaimType.put("attachments-" + i, quickExpenses.get(i).getClient());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("sendButtonClicked-Images: ",e.toString());

                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                    listMultipart.add(img);
                } else {
                    try {
                        jsonSourceBox.put("sourcebox-" + i,quickExpenses.get(i).getId_server());

                        if(!FileUtils.isBlank(quickExpenses.get(i).getClient())) {
                            jsonClaimType.put("sourcebox-" + i, quickExpenses.get(i).getClient());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("sendButtonClicked-PDF: ",e.toString());

                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                    sourceBoxIDs.add(quickExpenses.get(i).getId_server());
                }
            }

            gQuickExpense.sourceboxs_id = sourceBoxIDs;

            Log.e("jsonSourceBox: ",jsonSourceBox.toString());
            Log.e("jsonClaimType: ",jsonClaimType.toString());

            // Both branches run the request on the io scheduler and deliver callbacks on the main
            // thread. The reprocess branch sends no title or dates, only the target expense id.
            if (reprocess) {
                service.postReprocessExpense(AppPrefs.getPrimaryProfile().getIdServer(),expenseIdServer,listMultipart,FileUtils.createTextRequestBody(jsonSourceBox.toString()),FileUtils.createTextRequestBody(jsonClaimType.toString()))
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<QuickExpenseAttachmentResponse>(PageQuickExpense.this,app,loadingDialog) {
                            @Override
                            protected void onRequestSuccess(QuickExpenseAttachmentResponse response) {
                                onUploadFinished();
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
            } else {
                service.postQuickExpense(AppPrefs.getPrimaryProfile().getIdServer(),listMultipart,FileUtils.createTextRequestBody(
                        contentTitle),
                        FileUtils.createTextRequestBody(String.valueOf(DateUtil.parseShortDate(contentStartDate))),
                        FileUtils.createTextRequestBody(String.valueOf(DateUtil.parseShortDate(contentEndDate))),
                        FileUtils.createTextRequestBody(jsonSourceBox.toString()),
                        FileUtils.createTextRequestBody(jsonClaimType.toString()))
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<QuickExpenseAttachmentResponse>(PageQuickExpense.this,app,loadingDialog) {
                            @Override
                            protected void onRequestSuccess(QuickExpenseAttachmentResponse response) {
                                onUploadFinished();
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
            }
        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to OK results for this screen's request code. A returned quickExpenseModel
        // replaces all rows, while the stored quickExpenseModel field keeps the original intent
        // data.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == this.requestCode)) {
            if (data != null) {
                String quickExpModelData = data.getExtras().getString("quickExpenseModel");

                if (quickExpModelData != null)
                    loadQuickExpenses(quickExpModelData);
            }
        }
    }

    @Override
    public void onBackPressed() {
        new LoadingDialog(PageQuickExpense.this,3)
                .setTitleText(getString(R.string.discard_changes))
                .setConfirmText(getString(R.string.yes))
                .setCancelText(getString(R.string.no))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismiss();
                    }
                })
            .show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // started is true only between onStart and onStop.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        started = false;
    }
}
