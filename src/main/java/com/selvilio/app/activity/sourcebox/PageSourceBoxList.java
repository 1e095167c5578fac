/*
 * Lists document-box entries of one category from the local database, and lets the user search
 * them by title, open them, pick one for a caller, share them, or delete and unsync several at
 * once. Intent extras read in setupViews decide two things: which query loadDocuments runs (TYPE),
 * and whether a row tap opens a detail screen (MODE 0) or returns a file path to the calling
 * screen (MODE 1). Each load copies entities into allBoxes, the unfiltered rows, and into
 * displayedBoxes, the list the adapter draws; filterByQuery rebuilds displayedBoxes from allBoxes.
 * Edit mode and the per-row delete fill selectedIds, which the delete and unsync requests send;
 * their success callbacks update the database from the same list and then reload. A local sync
 * broadcast reloads the list only while the screen is visible.
 */
package com.selvilio.app.activity.sourcebox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogShareEmailBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterSourceBox;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DocumentBox;
import com.selvilio.app.entity.DocumentBoxDao;
import com.selvilio.app.model.documentbox.DocumentBoxList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GDocBoxUnSync;
import com.selvilio.app.networks.gson.documentBox.GDocBoxDelete;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.RxUtils;

import app.permission.PermissionHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

/**
 * Several members used below are not declared in this class and come from BaseHomeActivity:
 * toolbarTitle, slidingMenu, app, refreshSideMenu, triggerSyncForeground and
 * markActivityTransition.
 */
public class PageSourceBoxList extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.sourceBox_searchView)
    SearchView searchView;
    @BindView(R.id.sourceBox_listView)
    ListView listView;
    @BindView(R.id.sourceBox_listNoSearchResult)
    TextView txtEmpty;
    @BindView(R.id.searchContainer)
    LinearLayout lySearchContainer;
    @BindView(R.id.cancelButton)
    TextView btnCancel;
    @BindView(R.id.sourceBox_receiptLayout)
    LinearLayout lyReceipt;
    @BindView(R.id.sourceBox_txtAttached)
    TextView txtAttached;
    @BindView(R.id.sourceBox_txtAvailable)
    TextView txtAvailable;
    /**
     * Edit footer bound to the unsync, delete and cancel buttons; shown only while rows can be
     * checked.
     */
    @BindView(R.id.sourceBox_footerEdit)
    RelativeLayout footer;
    /**
     * Regular footer menu. Each edit-mode toggle below hides it when the edit footer is shown and
     * shows it when the edit footer is hidden.
     */
    @BindView(R.id.home_footer)
    LinearLayout footerMenuContainer;
    /**
     * Select-all box, visible only in edit mode; toggling it hands the state to
     * adapter.switchCheckAll.
     */
    @BindView(R.id.selectAllCb)
    CheckBox selectAllCb;

    private ListAdapterSourceBox adapter;
    /**
     * allBoxes holds every row of the last load. displayedBoxes holds the rows matching the
     * search, and it is the same list instance the adapter was built with, so it is always cleared
     * and refilled in place, never reassigned.
     */
    private List<DocumentBoxList> displayedBoxes, allBoxes;
    /**
     * Server ids of the rows picked for delete or unsync. It is filled by checkItem or
     * deleteSourceBox, sent as the request body, and cleared when edit mode starts, when a request
     * succeeds, and when the callback reports a dismissal.
     */
    private List<String> selectedIds;
    private NetworkServiceRx networkService;
    private DaoSession daoSession;
    /**
     * Both are built once in setupViews. progressDialog is reused for the download, delete and
     * unsync waits; errorDialog is used for the empty-selection warning.
     */
    private LoadingDialog progressDialog, errorDialog;
    /**
     * Kept so onDestroy can unregister the same instance that registerSyncReceiver registered.
     */
    private SyncStatusReceiver syncReceiver;

    /**
     * True between onStart and onStop. It gates the per-row delete and the broadcast reload.
     */
    boolean isVisible = false;
    /**
     * Path of the last tapped row: its local path when one is set, otherwise its url.
     */
    private String selectedPath;
    /**
     * mode 0 opens PageSourceBoxDetail on tap; mode 1 returns a path as the activity result. Both
     * stay 0 when no extras are passed.
     */
    private int mode = 0, tripId;
    /**
     * TYPE extra that selects the query in loadDocuments; RECEIPTS also shows the attached and
     * available tabs.
     */
    private String documentType;
    private boolean unusedFlag = false;
    /** True while the receipts' attached tab is selected, false on the available tab. */
    private boolean attachedTab = false;
    /**
     * flagDocs, modelPosition and modelDocumentBoxId are read from the extras and only echoed back
     * unchanged in the mode 1 result.
     */
    private boolean flagDocs = false;
    private int modelPosition;
    private String modelDocumentBoxId;
    /**
     * Static, so its value is shared by every instance of this screen. Within this class it is
     * only ever set, to false, by the UNREADABLE_DOCUMENTS load.
     */
    static boolean processedOnly = true;

    /**
     * Listens for the local "com.selvilio.app.dialogsync.STATUS" action. It is registered at the
     * end of initViews and unregistered in onDestroy.
     */
    void registerSyncReceiver() {
        IntentFilter syncStatusIntentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        syncStatusIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        syncReceiver = new PageSourceBoxList.SyncStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, syncStatusIntentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_source_box_list_v2;
    }

    /**
     * Order matters here. The DAO session must exist before loadDocuments queries it, and
     * setupViews must first read the extras and build the lists and adapter that loadDocuments
     * fills. The receiver is registered last, so no broadcast can trigger a reload before the
     * first load.
     */
    @Override
    protected void initViews() {
        networkService = NetworkManagerRx.getInstance();
        daoSession = DbService.getSessionInstance();
        txtEmpty.setVisibility(View.GONE);
        setupViews();
        loadDocuments();
        registerSyncReceiver();
    }

    @Override
    protected void initData() {
        // Shows the menu button and hides the home logo on this screen.
        toolbarTitle.setText(getString(R.string.pageSourceBox_title));
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
    }

    private void setupViews() {
        // getLong returns 0 when a key is missing. TRIP_ID is narrowed to int after reading.
        BaseBundle extras = getIntent().getExtras();
        // Without extras the defaults stay: mode 0 and a null documentType, which makes
        // loadDocuments produce an empty list.
        if (extras != null) {
            mode = extras.getInt("MODE", 0);
            documentType = extras.getString("TYPE", null);
            flagDocs = extras.getBoolean("flag_docs", false);
            tripId = (int) extras.getLong("TRIP_ID");
            modelPosition = extras.getInt("modelPosition");
            modelDocumentBoxId = extras.getString("modelDocumentBoxId");
        }

        progressDialog = new LoadingDialog(this, 5);
        errorDialog = new LoadingDialog(this, 3);

        // Init list
        displayedBoxes = new ArrayList<>();
        // displayedBoxes, allBoxes and selectedIds start empty and are later only cleared and
        // refilled, never replaced.
        allBoxes = new ArrayList<>();
        selectedIds = new ArrayList<>();

        // The adapter gets the displayedBoxes instance and the mode, so filtering and reloading
        // work only by mutating that list and notifying the adapter.
        adapter = new ListAdapterSourceBox(this, displayedBoxes, mode);
        // Each row callback receives a position in displayedBoxes, which is the filtered list, so
        // lookups index displayedBoxes and not allBoxes.
        adapter.setOnListActionClicked(new ListAdapterSourceBox.ListAction() {
            @Override
            public void openSourceBoxView(int position) {
                DocumentBoxList data = displayedBoxes.get(position);
                if (data != null) {
                    selectedPath = !FileUtils.isBlank(data.getLocal_path()) ? data.getLocal_path() : data.getUrl();
                    // Mode 0 opens the detail screen with the local id, the server id and the
                    // processed flag of the tapped row.
                    if (mode == 0) {

                        Intent intent = new Intent(getApplicationContext(), PageSourceBoxDetail.class);
                        intent.putExtra("documentId", data.getId());
                        intent.putExtra("documentBoxId", data.getId_server());
                        intent.putExtra("isProcessed", data.getIs_processed());
                        startActivity(intent);
                    } else if (mode == 1) {
                        // The server id is put on the result first, so it is present on both the
                        // immediate return and the post-download return.
                        Intent result = new Intent();
                        result.putExtra("id_server", data.getId_server());
                        // If offline, already stored locally or without link, return the existing path
                        if (!AppUtils.isNetworkAvailable(PageSourceBoxList.this) || !FileUtils.isBlank(data.getLocal_path()) || FileUtils.isBlank(data.getUrl())) {
                            // No download happens on this branch, so the returned path is
                            // selectedPath: the local path if set, otherwise the url, which may
                            // itself be blank.
                            result.putExtra("path", selectedPath);
                            result.putExtra("modelPosition", modelPosition);
                            result.putExtra("modelDocumentBoxId", modelDocumentBoxId);
                            result.putExtra("flag_docs", flagDocs);
                            setResult(RESULT_OK, result);
                            finish();
                            // Returning here keeps the download below from starting once the
                            // result is already set and the screen is finishing.
                            return;
                        }

                        // Show loading dialog
                        progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
                        // Not cancelable, so the user cannot dismiss the wait while the file is
                        // fetched.
                        progressDialog.setTitleText(getString(R.string.loading));
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // Download from url
                        networkService.downloadFileWithDynamicUrlAsync(data.getUrl())
                                .retryWhen(new RxUtils.RetryWithDelay(2, 2000))
                                .subscribeOn(RxSchedulers.io())
                                .observeOn(RxSchedulers.newThread())
                                .subscribe(new BaseRetrofitCallback<ResponseBody>(PageSourceBoxList.this, app, null) {
                                    // Stores the downloaded body as a file under the app directory
                                    // and records it on the row.
                                    @Override
                                    protected void onRequestSuccess(ResponseBody response) {
                                        Log.i("LoginSyncutil", "addOrUpdateDocbox - success");
                                        // Generate local path
                                        String ext = FileUtils.getExtension(data.getTitle().toLowerCase());
                                        String md5 = FileUtils.md5(data.getTitle().toLowerCase() + data.getId_server());
                                        String fileName = md5 + "." + ext;
                                        // Files go to a "documents" subfolder of the app
                                        // directory, and the folder is ensured before anything is
                                        // written into it.
                                        File directory = new File(String.valueOf(FileUtils.getAppDir(PageSourceBoxList.this) + "/documents/"));
                                        FileUtils.ensureDirectory(directory);
                                        String relPath = directory + "/" + fileName;

                                        // Write response to file
                                        FileUtils.writeResponseToFile(response, relPath);

                                        // Check if file has been successfully written
                                        File f = new File(relPath);
                                        // The row is changed only when the file is actually on
                                        // disk. Otherwise the local path stays blank and
                                        // onRequestFinished falls back to the url.
                                        if (f.exists()) {
                                            // Save local path to database
                                            data.setFile_type(ext);
                                            data.setLocal_path(relPath);
                                            // The update relies on the local id that
                                            // copyToDisplayModels copied from the entity. Only
                                            // this model object and its database row change;
                                            // allBoxes is not reloaded.
                                            daoSession.getDocumentBoxDao().update(data);
                                        }
                                    }

                                    // Sets the result and closes the screen. The path is the newly
                                    // saved local path when the write succeeded, otherwise the
                                    // url; the three caller values are echoed back as on the
                                    // offline branch.
                                    @Override
                                    protected void onRequestFinished() {
                                        result.putExtra("path", !FileUtils.isBlank(data.getLocal_path()) ? data.getLocal_path() : data.getUrl());
                                        result.putExtra("modelPosition", modelPosition);
                                        result.putExtra("modelDocumentBoxId", modelDocumentBoxId);
                                        result.putExtra("flag_docs", flagDocs);
                                        setResult(RESULT_OK, result);
                                        finish();
                                    }
                                });
                    }
                }
            }

            @Override
            public void deleteSourceBox(int position) {
                // A row delete is ignored unless the screen is between onStart and onStop.
                if (isVisible) {
                    final DocumentBoxList data = displayedBoxes.get(position);

                    // Uses the same selectedIds list as edit mode, emptied first so that the
                    // request holds only this row and no id of a cancelled or earlier selection.
                    selectedIds.clear();
                    selectedIds.add(data.getId_server());
                    // The delete body carries selectedIds, which now holds exactly this one server
                    // id, so confirmDelete shows the single-item warning.
                    GDocBoxDelete docBoxDelete = new GDocBoxDelete();
                    docBoxDelete.setDocumentboxs_id(selectedIds);
                    confirmDelete(docBoxDelete);
                }
            }

            @Override
            public void shareSourceBox(int position) {
                // The share dialog opens only when PermissionHelper.checkContactsPermission
                // returns 0; any other value does nothing here.
                if (PermissionHelper.checkContactsPermission(PageSourceBoxList.this) == 0) {
                    DocumentBoxList data = displayedBoxes.get(position);
                    FragmentManager fm = getSupportFragmentManager();
                    // The dialog gets the row's server id and the type string "documentBox".
                    DialogShareEmailBlur f = DialogShareEmailBlur.newInstance(data.getId_server(), "documentBox");
                    f.show(fm, "dialog_share_email");
                }
            }

            // Keeps the row's checked flag and selectedIds in step. Checking an id already present
            // and unchecking an id that is absent both leave the list unchanged, so an id never
            // appears twice.
            @Override
            public void checkItem(DocumentBoxList item, boolean isSelected) {
                Log.e("checkItem: ", item.getId_server());
                item.setChecked(isSelected);
                if (isSelected) {
                    if (selectedIds.contains(item.getId_server())) {
                        return;
                    }
                    selectedIds.add(item.getId_server());
                } else {
                    if (selectedIds.contains(item.getId_server())) {
                        selectedIds.remove(item.getId_server());
                    }
                }
            }
        });

        // The adapter is attached after its callbacks are set, so rows never show without
        // handlers.
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        // Search view
        searchView.setIconifiedByDefault(false);
        // Focusing the search while the edit footer is visible leaves edit mode and brings back
        // the regular footer; selectedIds is kept here, and btnEditClicked clears it when edit
        // mode starts again.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    styleSearchViewFocused(searchView);
                } else {
                    styleSearchView(searchView);
                }

                if (hasFocus && footer.getVisibility() == View.VISIBLE) {
                    adapter.setIsEdit(false);
                    footer.setVisibility(View.GONE);
                    selectAllCb.setChecked(false);
                    selectAllCb.setVisibility(View.GONE);
                    footerMenuContainer.setVisibility(View.VISIBLE);
                } else {
                    // Losing focus while the adapter is still in edit mode shows the edit footer
                    // again. The focused style is kept when a query is typed, so the text keeps
                    // its full width.
                    if (!hasFocus && adapter.getIsEdit()) {
                        footer.setVisibility(View.VISIBLE);
                        selectAllCb.setVisibility(View.VISIBLE);
                        footerMenuContainer.setVisibility(View.GONE);

                        if (!searchView.getQuery().toString().isEmpty()) {
                            styleSearchViewFocused(searchView);
                        } else {
                            styleSearchView(searchView);
                        }
                    }
                }
            }
        });
        // Submitting returns false, which leaves the submit to SearchView's own handling; each
        // text change filters the list at once.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterByQuery(newText);
                return true;
            }
        });
        // Applies the unfocused look before any focus change happens.
        styleSearchView(searchView);

        // About 100 ms after setup, clears the query and focus through setBtnCancel, which also
        // hides the cancel button. Handler() here is bound to the thread running setupViews.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setBtnCancel();
            }
        }, 100);
        // Makes the whole search container focus the SearchView when tapped.
        bindSearchContainer(searchView);

        // For receipts, the tabs are shown and the available tab is selected. loadDocuments still
        // runs after this in initViews, and its RECEIPTS branch reads attachedTab, which is false
        // here, so both loads give the available rows.
        if ("RECEIPTS".equals(documentType)) {
            lyReceipt.setVisibility(View.VISIBLE);
            btnAvailableClicked();
        }

        // Checking or unchecking select-all is forwarded to the adapter, which decides how rows
        // and selections follow.
        selectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                adapter.switchCheckAll(b);
            }
        });
    }

    /**
     * Empties the query without submitting it, drops focus and returns to the unfocused style,
     * which hides this cancel button.
     */
    @OnClick(R.id.cancelButton)
    public void setBtnCancel() {
        searchView.setQuery("", false);
        searchView.clearFocus();
        styleSearchView(searchView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop; together they set the isVisible flag that deleteSourceBox and
        // SyncStatusReceiver check.
        isVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        // syncReceiver is null only if initViews never reached registerSyncReceiver, in which case
        // there is nothing to unregister.
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        }
        super.onDestroy();
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so a mode 1 caller receives RESULT_CANCELED and no
        // path.
        finish();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        // Opens or closes the side menu held by the base activity.
        slidingMenu.toggle(true);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        markActivityTransition();
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing home screen forward and drops activities
        // above it, instead of stacking a new home screen.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Starts a foreground sync through the base activity.
        triggerSyncForeground(PageSourceBoxList.this);
    }

    @OnClick(R.id.sourceBox_txtAttached)
    public void btnAttachedClicked() {
        // The flag is set before loading, so it matches the tab that is highlighted.
        attachedTab = true;
        loadAttachedDocs();
        txtAvailable.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        txtAttached.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tb_lightRed));
    }

    @OnClick(R.id.sourceBox_txtAvailable)
    public void btnAvailableClicked() {
        // Same as the attached tab, but shows receipts that are not attached and highlights the
        // available label.
        attachedTab = false;
        loadAvailableDocs();
        txtAvailable.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tb_lightRed));
        txtAttached.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
    }

    //change style
    private void styleSearchView(SearchView searchView) {
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        EditText searchEdit = searchView.findViewById(R.id.search_src_text);
        ImageView imMagIcon = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout llFrame = searchView.findViewById(R.id.search_edit_frame);
        LinearLayout llPlate = searchView.findViewById(R.id.search_plate);

        if (searchEdit != null) {
            searchEdit.setTextColor(getResources().getColor(R.color.white));
            searchEdit.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // 90 dp is converted to pixels for the current screen; for example, at a density of 2
            // the box is 180 px wide.
            int tempInt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
            searchEdit.setMinimumWidth(tempInt);
            searchEdit.setWidth(tempInt);
            searchEdit.setPadding(0, 0, 0, 0);
        }

        if (imMagIcon != null) {
            imMagIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
            // Tapping the magnifier icon focuses the search, which triggers the focus listener set
            // in setupViews.
            imMagIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchView.requestFocus();
                }
            });
        }

        // Weight 0 keeps the edit frame at its wrap-content width, so the icon and text stay
        // grouped in the center.
        if (llFrame != null) {
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lParam.weight = 0;
            llFrame.setLayoutParams(lParam);
            llFrame.setWeightSum(0);
        }

        if (searchBar != null) {
            LinearLayout.LayoutParams lParam = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            lParam.gravity = Gravity.CENTER;
            searchBar.setLayoutParams(lParam);
            searchBar.setGravity(Gravity.CENTER);
        }

        btnCancel.setVisibility(View.GONE);

        // With text still present, the focused layout is applied at once, so typed text is not
        // squeezed into the centered 90 dp box.
        if (!searchView.getQuery().toString().isEmpty())
            this.styleSearchViewFocused(searchView);
    }

    /**
     * Focused look: the edit frame gets weight 1 so it fills the bar, the bar aligns to the start
     * and is centered vertically, and the cancel button is shown.
     */
    private void styleSearchViewFocused(SearchView searchView) {
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        EditText searchEdit = searchView.findViewById(R.id.search_src_text);
        ImageView imMagIcon = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout llFrame = searchView.findViewById(R.id.search_edit_frame);

        if (searchEdit != null) {
            searchEdit.setTextColor(getResources().getColor(R.color.white));
            searchEdit.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        if (imMagIcon != null) {
            imMagIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
        }

        if (llFrame != null) {
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lParam.weight = 1;
            llFrame.setLayoutParams(lParam);
            llFrame.setWeightSum(1);
        }

        if (searchBar != null) {
            LinearLayout.LayoutParams lParam = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            lParam.gravity = Gravity.CENTER_VERTICAL;
            searchBar.setLayoutParams(lParam);
            searchBar.setGravity(Gravity.CENTER_VERTICAL);
        }

        btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the container around the SearchView a larger tap target that focuses it.
     */
    private void bindSearchContainer(final SearchView searchView) {
        lySearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onClick2: ", "click!");
                searchView.requestFocus();
            }
        });
    }

    /**
     * Picks the query from the TYPE extra. ALL and DOCUMENTS include unprocessed entries. TRIPS,
     * RECEIPTS, VACCINE, VISA and INSURANCE include only processed ones, RECEIPTS only those of the
     * selected tab. UNREADABLE_DOCUMENTS lists unprocessed TRIPS entries. A null or unrecognised
     * type leaves the list empty and shows the empty-result text.
     */
    private void loadDocuments() {
        try {
            // Both lists are cleared before the query, so a failure leaves an empty list rather
            // than stale rows.
            displayedBoxes.clear();
            allBoxes.clear();

            List<DocumentBox> list = new ArrayList<>();
            // Each branch is tested against documentType. Rows of every query come back newest
            // first by created_at_new, as orderCustom requests.
            if (documentType != null && !documentType.equals("") && documentType.equals("ALL")) {
                list = daoSession.getDocumentBoxDao().queryBuilder()
                        .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                        .list();
            } else if (documentType != null && !documentType.equals("") && documentType.equals("DOCUMENTS")) {
                list = daoSession.getDocumentBoxDao().queryBuilder()
                        .where(DocumentBoxDao.Properties.Category.eq("DOCUMENTS"))
                        .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                        .list();
            } else if (documentType != null && !documentType.equals("") && documentType.equals("TRIPS")) {
                list = daoSession.getDocumentBoxDao().queryBuilder()
                        .where(DocumentBoxDao.Properties.Category.eq("TRIPS"))
                        .where(DocumentBoxDao.Properties.Is_processed.eq(true))
                        .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                        .list();
            } else if (documentType != null && !documentType.equals("") && documentType.equals("RECEIPTS")) {
                // RECEIPTS reads attachedTab, so a reload from a sync or a delete keeps showing
                // the tab the user last picked.
                list = daoSession.getDocumentBoxDao().queryBuilder()
                        .where(DocumentBoxDao.Properties.Category.eq("RECEIPTS"))
                        .where(DocumentBoxDao.Properties.Is_processed.eq(true))
                        .where(DocumentBoxDao.Properties.Is_attached.eq(attachedTab))
                        .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                        .list();
            } else if (documentType != null && !documentType.equals("") && documentType.equals("VACCINE")) {
                list = daoSession.getDocumentBoxDao().queryBuilder()
                        .where(DocumentBoxDao.Properties.Category.eq("VACCINE"))
                        .where(DocumentBoxDao.Properties.Is_processed.eq(true))
                        .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                        .list();
            } else if (documentType != null && !documentType.equals("") && documentType.equals("VISA")) {
                list = daoSession.getDocumentBoxDao().queryBuilder()
                        .where(DocumentBoxDao.Properties.Category.eq("VISA"))
                        .where(DocumentBoxDao.Properties.Is_processed.eq(true))
                        .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                        .list();
            } else if (documentType != null && !documentType.equals("") && documentType.equals("INSURANCE")) {
                list = daoSession.getDocumentBoxDao().queryBuilder()
                        .where(DocumentBoxDao.Properties.Category.eq("INSURANCE"))
                        .where(DocumentBoxDao.Properties.Is_processed.eq(true))
                        .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                        .list();
            } else if (documentType != null && !documentType.equals("") && documentType.equals("UNREADABLE_DOCUMENTS")) {
                // This branch differs from the TRIPS branch only in asking for rows with
                // is_processed false.
                list = daoSession.getDocumentBoxDao().queryBuilder()
                        .where(DocumentBoxDao.Properties.Category.eq("TRIPS"))
                        .where(DocumentBoxDao.Properties.Is_processed.eq(false))
                        .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                        .list();
                processedOnly = false;
            }

            // The entities are copied into both allBoxes and displayedBoxes, so the two lists
            // share the same model objects.
            sortDocumentsByCreated(list);
            copyToDisplayModels(list);
            // Every reload leaves the adapter's edit mode. The footer is reset by the caller when
            // the reload follows a delete or unsync.
            adapter.setIsEdit(false);
            adapter.notifyDataSetChanged();
            // txtEmpty follows the database result, not the search result; a query that matches
            // nothing still leaves it hidden.
            if (list.size() > 0) {
                txtEmpty.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                txtEmpty.setVisibility(View.VISIBLE);
            }

            // Reapplies the search text already typed, as loadAttachedDocs and loadAvailableDocs do.
            filterByQuery(searchView.getQuery().toString());
            // Debug log of each shown row's title, sync flag and local path.
            for (DocumentBoxList model : displayedBoxes) {
                Log.e("title ", model.getTitle());
                Log.e("sync ", String.valueOf(model.getIs_sync()));
                Log.e("path ", (model.getLocal_path() == null) ? "null bosque" : model.getLocal_path());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the RECEIPTS query with attached rows only, whatever documentType is; the three where
     * conditions are ANDed.
     */
    private void loadAttachedDocs() {
        try {
            displayedBoxes.clear();
            allBoxes.clear();

            List<DocumentBox> list = daoSession.getDocumentBoxDao().queryBuilder()
                    .where(DocumentBoxDao.Properties.Category.eq("RECEIPTS"), DocumentBoxDao.Properties.Is_processed.eq(true), DocumentBoxDao.Properties.Is_attached.eq(true))
                    .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                    .list();

            sortDocumentsByCreated(list);
            copyToDisplayModels(list);
            adapter.setIsEdit(false);
            adapter.notifyDataSetChanged();
            if (list.size() > 0) {
                txtEmpty.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                txtEmpty.setVisibility(View.VISIBLE);
            }

            filterByQuery(searchView.getQuery().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of loadAttachedDocs for receipts with is_attached false.
     */
    private void loadAvailableDocs() {
        try {
            displayedBoxes.clear();
            allBoxes.clear();

            List<DocumentBox> list = daoSession.getDocumentBoxDao().queryBuilder()
                    .where(DocumentBoxDao.Properties.Category.eq("RECEIPTS"), DocumentBoxDao.Properties.Is_processed.eq(true), DocumentBoxDao.Properties.Is_attached.eq(false))
                    .orderCustom(DocumentBoxDao.Properties.Created_at_new, "DESC")
                    .list();

            sortDocumentsByCreated(list);
            copyToDisplayModels(list);
            adapter.setIsEdit(false);
            adapter.notifyDataSetChanged();
            if (list.size() > 0) {
                txtEmpty.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                txtEmpty.setVisibility(View.VISIBLE);
            }

            filterByQuery(searchView.getQuery().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries shorter than 3 characters show every loaded row. Longer ones keep rows whose title
     * contains the query, ignoring case. Example: "ti" shows all rows; "TIC" keeps a row titled
     * "Ticket.pdf".
     */
    private void filterByQuery(String query) {
        List<DocumentBoxList> filtered = new ArrayList<>();
        if (query.length() < 3) {
            // Refills displayedBoxes from allBoxes rather than reloading, so the checked flags set
            // on the shared model objects survive clearing the search.
            displayedBoxes.clear();
            displayedBoxes.addAll(allBoxes);

            adapter.notifyDataSetChanged();
        } else {
            Log.e("filter: ", query);
            query = query.toLowerCase();
            for (DocumentBoxList item : allBoxes) {
                if (item.getTitle().toLowerCase().contains(query)) {
                    filtered.add(item);
                }
            }

            displayedBoxes.clear();
            displayedBoxes.addAll(filtered);
            sortByCreatedDesc(displayedBoxes);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes one new model per entity and adds that same object to both lists, so a checked flag
     * set through one list is seen through the other. Checked starts false for every row.
     */
    private void copyToDisplayModels(List<DocumentBox> list) {
        for (DocumentBox item : list) {
            DocumentBoxList temp = new DocumentBoxList();
            temp.setId(item.getId());
            temp.setId_server(item.getId_server());
            temp.setTitle(item.getTitle());
            temp.setUrl(item.getUrl());
            temp.setLocal_path(item.getLocal_path());
            temp.setFile_type(item.getFile_type());
            temp.setCategory(item.getCategory());
            temp.setCreated_at((int) item.getCreated_at_new().getTime());
            // The dates are copied into new Date objects, so later changes to the models do not
            // touch the entities' dates.
            temp.setCreated_at_new(new Date(item.getCreated_at_new().getTime()));
            temp.setIs_processed(item.getIs_processed());
            temp.setIs_accessed(item.getIs_accessed());
            temp.setIs_sync(item.getIs_sync());
            temp.setLast_updated((int) item.getLast_updated_new().getTime());
            temp.setLast_updated_new(new Date(item.getLast_updated_new().getTime()));
            temp.setIs_attached(item.getIs_attached());
            temp.setChecked(false);

            displayedBoxes.add(temp);
            allBoxes.add(temp);
        }
    }

    /**
     * Focus is cleared first, because the focus listener leaves edit mode when the search gains
     * focus. Earlier selections and checked flags are then reset, so a new edit session starts
     * with nothing selected.
     */
    @OnClick(R.id.sourceBox_btnEdit)
    public void btnEditClicked() {
        searchView.clearFocus();
        adapter.setIsEdit(true);
        selectedIds.clear();
        for (DocumentBoxList data : displayedBoxes) {
            data.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        // change footer
        footer.setVisibility(View.VISIBLE);
        footerMenuContainer.setVisibility(View.GONE);
        selectAllCb.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.sourceBox_btnCancel)
    public void btnCancelClicked() {
        // Leaves edit mode but keeps selectedIds and the checked flags; btnEditClicked or
        // deleteSourceBox clears them before the list is used again.
        adapter.setIsEdit(false);
        adapter.notifyDataSetChanged();
        // hide footer
        footer.setVisibility(View.GONE);
        footerMenuContainer.setVisibility(View.VISIBLE);
        selectAllCb.setChecked(false);
        selectAllCb.setVisibility(View.GONE);
    }

    @OnClick(R.id.sourceBox_btnUnSync)
    public void btnUnSyncClicked() {
        // An empty selection shows the edit error dialog instead of sending a request.
        if (!selectedIds.isEmpty()) {
            GDocBoxUnSync data = new GDocBoxUnSync();
            data.setDocumentboxs_id(selectedIds);
            confirmUnSync(data);
        } else {
            errorDialog.setTitleText(getString(R.string.tripItemsEditError_title))
                    .setContentText(getString(R.string.tripItemsEditError_msg))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog sd) {
                            sd.dismiss();
                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.sourceBox_btnDelete)
    public void btnDeleteClicked() {
        // Same guard as unsync: nothing is deleted and the error dialog shows when no row is
        // selected.
        if (!selectedIds.isEmpty()) {
            GDocBoxDelete data = new GDocBoxDelete();
            data.setDocumentboxs_id(selectedIds);
            confirmDelete(data);
        } else {
            errorDialog.setTitleText(getString(R.string.tripItemsEditError_title))
                    .setContentText(getString(R.string.tripItemsEditError_msg))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog sd) {
                            sd.dismiss();
                        }
                    }).show();
        }
    }

    private void confirmDelete(final GDocBoxDelete item) {
        // The warning reflects the number of ids. For 3 ids, "[x]" in the plural string becomes
        // "(3)"; exactly 1 id uses the single-item string instead.
        String str2 = app.getString(R.string.document_box_delete_more_warning).replace("[x]", "(" + item.documentboxs_id.size() + ")");
        if (item.documentboxs_id.size() == 1) {
            str2 = app.getString(R.string.document_box_delete_one_warning);
        }
        new LoadingDialog(PageSourceBoxList.this, 3)
                .setTitleText(getString(R.string.are_you_sure_2))
                .setContentText(str2)
                .setConfirmText(getString(R.string.yes))
                .showCancelButton(true)
                .setCancelText(getString(R.string.no))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog sd) {
                        // Confirming shows a non-cancelable wait and sends the delete request for
                        // the current profile.
                        progressDialog.getProgressHelper()
                                .setBarColor(getResources().getColor(R.color.progress_color));
                        progressDialog.setTitleText(getString(R.string.pageSourceBox_deleting));
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        networkService.deleteDocumenBoxList(AppPrefs.getProfile().getIdServer(), item)
                                .subscribeOn(RxSchedulers.io())
                                .observeOn(MainThreadScheduler.mainThread())
                                .subscribe(new ErrorDialogCallback<BaseResponse>(PageSourceBoxList.this, app, progressDialog) {
                                    @Override
                                    protected void onDismissed() {
                                        selectedIds.clear();
                                    }

                                    @Override
                                    protected void onStartRequest() {
                                    }

                                    @Override
                                    protected void onData(BaseResponse data) {
                                        progressDialog.dismiss();
                                        // Walks the same selectedIds list that went into the
                                        // request, finds each local row by its server id and
                                        // deletes it; the list is cleared only after the loop.
                                        for (String id : selectedIds) {
                                            DocumentBox bd = daoSession.getDocumentBoxDao().queryBuilder()
                                                    .where(DocumentBoxDao.Properties.Id_server.eq(id))
                                                    .limit(1)
                                                    .unique();
                                            daoSession.delete(bd);
                                        }
                                        selectedIds.clear();
                                        footer.setVisibility(View.GONE);
                                        selectAllCb.setChecked(false);
                                        selectAllCb.setVisibility(View.GONE);
                                        footerMenuContainer.setVisibility(View.VISIBLE);
                                        // The reload rebuilds both lists from the database and
                                        // applies the current search, so the deleted rows
                                        // disappear.
                                        loadDocuments();
                                    }
                                });

                        // Closes the confirmation right after subscribing; the request itself
                        // completes later on the main-thread observer.
                        sd.close();
                    }
                })
                .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog sd) {
                        sd.close();
                    }
                })
                .show();
    }

    /**
     * Same confirm, wait and request flow as confirmDelete. On success, rows are kept but lose
     * their local copy.
     */
    private void confirmUnSync(final GDocBoxUnSync item) {
        String str2 = app.getString(R.string.pageSourceBox_unSync);

        new LoadingDialog(PageSourceBoxList.this, 3)
                .setTitleText(getString(R.string.are_you_sure_2))
                .setContentText(str2)
                .setConfirmText(getString(R.string.yes))
                .showCancelButton(true)
                .setCancelText(getString(R.string.no))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog sd) {
                        progressDialog.getProgressHelper()
                                .setBarColor(getResources().getColor(R.color.progress_color));
                        progressDialog.setTitleText(getString(R.string.pageSourceBox_unSyncing));
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        networkService.unsyncDocument(AppPrefs.getProfile().getIdServer(), item)
                                .subscribeOn(RxSchedulers.io())
                                .observeOn(MainThreadScheduler.mainThread())
                                .subscribe(new ErrorDialogCallback<BaseResponse>(PageSourceBoxList.this, app, progressDialog) {
                                    @Override
                                    protected void onDismissed() {
                                        selectedIds.clear();
                                    }

                                    @Override
                                    protected void onStartRequest() {
                                    }

                                    @Override
                                    protected void onData(BaseResponse data) {
                                        progressDialog.dismiss();
                                        // Each selected server id is looked up locally, and ids
                                        // with no matching row are skipped.
                                        for (String id : selectedIds) {
                                            DocumentBox docBoxData = daoSession.getDocumentBoxDao().queryBuilder()
                                                    .where(DocumentBoxDao.Properties.Id_server.eq(id))
                                                    .limit(1)
                                                    .unique();
                                            boolean test = docBoxData != null;
                                            Log.e("docBoxData != null: ", String.valueOf(test));
                                            if(docBoxData != null) {
                                                Log.e("docBoxData.getIs_sync(): ", String.valueOf(docBoxData.getIs_sync()));
                                                // The file is removed only for rows marked synced
                                                // that have a local path. A failure to delete is
                                                // logged, and the row is still updated.
                                                if(docBoxData.getIs_sync() && docBoxData.getLocal_path() != null) {
                                                    try {
                                                        File temp = new File(docBoxData.getLocal_path());
                                                        temp.delete();
                                                    } catch (Exception e) {
                                                        Log.e("onResponse: ",e.getMessage());
                                                    }
                                                }
                                                // Every found row loses its local path and its sync
                                                // flag, whether or not a file was deleted.
                                                docBoxData.setLocal_path(null);
                                                docBoxData.setIs_sync(false);

                                                // Save
                                                daoSession.update(docBoxData);
                                            }
                                        }
                                        selectedIds.clear();
                                        footer.setVisibility(View.GONE);
                                        selectAllCb.setChecked(false);
                                        selectAllCb.setVisibility(View.GONE);
                                        footerMenuContainer.setVisibility(View.VISIBLE);
                                        // Resets the edit footer, then reloads so the rows show
                                        // their new sync state.
                                        loadDocuments();
                                    }
                                });

                        sd.close();
                    }
                })
                .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog sd) {
                        sd.close();
                    }
                })
                .show();
    }

    void sortByCreatedDesc(List<DocumentBoxList> list) {
        Collections.sort(list, new Comparator<DocumentBox>() {
            @Override
            public int compare(DocumentBox obj1, DocumentBox obj2) {
                Integer time1 = (int) obj1.getCreated_at_new().getTime();
                Integer time2 = (int) obj1.getCreated_at_new().getTime();
                return time2 - time1;
            }
        });
    }

    void sortDocumentsByCreated(List<DocumentBox> list) {
        Collections.sort(list, new Comparator<DocumentBox>() {
            @Override
            public int compare(DocumentBox obj1, DocumentBox obj2) {
                Integer time1 = (int) obj1.getCreated_at_new().getTime();
                Integer time2 = (int) obj1.getCreated_at_new().getTime();
                return time2 - time1;
            }
        });
    }

    /**
     * Re-Sync Broadcast when Receive Sync Message
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        /**
         * A broadcast reloads the side menu and the list only while the screen is visible. One
         * that arrives while the screen is stopped is dropped, and onStart does not reload on its
         * own.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "sourceBoxList");
            if (isVisible) {
                refreshSideMenu();
                loadDocuments();
            }
        }
    }
}
