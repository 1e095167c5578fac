/*
 * Shows the document box home screen: a grid of category shortcuts, a PIN status banner and a
 * title search over documents kept in the local DAO database. reloadDocumentBoxes copies every
 * stored DocumentBox row into DocumentBoxList items held in two lists, allDocumentBoxes as the
 * full set and documentBoxes as the adapter's view, and filterDocumentBoxes rebuilds the second
 * from the first as the query changes. The MODE extra selects browse mode (0), which opens other
 * pages, or pick mode (1), which hands a chosen document back to the caller through setResult,
 * including choices forwarded from the category list under request code 14. Deletes go to the
 * server first and change the database only on success, while onResume and a local sync broadcast
 * reload the lists.
 */
package com.selvilio.app.activity.sourcebox;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogShareEmailBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.activity.settings.PageSettingProfilePin;
import com.selvilio.app.activity.settings.PageSettingProfilePinHome;
import com.selvilio.app.adapter.ListAdapterSourceBox;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DocumentBox;
import com.selvilio.app.entity.DocumentBoxDao;
import com.selvilio.app.model.documentbox.DocumentBoxList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.documentBox.GDocBoxDelete;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.permission.PermissionHelper;

import dialogs.LoadingDialog;

import display.DimensionUtils;
import io.reactivex.schedulers.Schedulers;

public class PageSourceBox extends BaseHomeActivity {

    /**
     * Database session from DbService, fetched in initViews and used both to load every row and to
     * delete one row by server ID.
     */
    private DaoSession daoSession;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;

    @BindView(R.id.lyParent)
    LinearLayout lyParent;

    @BindView(R.id.cancelButton)
    TextView btnCancel;

    @BindView(R.id.home_footer) LinearLayout footerMenuContainer;

    @BindView(R.id.sourceBox_listNoSearchResult) TextView txtEmpty;
    @BindView(R.id.linearSourceBoxReceipt) LinearLayout linearSourceBoxReceipt;
    @BindView(R.id.linearSourceBoxTrips) LinearLayout linearSourceBoxTrips;
    @BindView(R.id.linearSourceBoxDocuments) LinearLayout linearSourceBoxDocuments;
    @BindView(R.id.linearSourceBoxInsurance) LinearLayout linearSourceBoxInsurance;
    @BindView(R.id.linearSourceBoxVaccine) LinearLayout linearSourceBoxVaccine;
    @BindView(R.id.linearSourceBoxVisa) LinearLayout linearSourceBoxVisa;
    @BindView(R.id.linearSourceBoxAll) LinearLayout linearSourceBoxAll;
    @BindView(R.id.linearSourceBoxUnreadableDocuments) LinearLayout linearSourceBoxUnreadableDocuments;
    @BindView(R.id.sourceBox_category) LinearLayout sourceBox_category;
    @BindView(R.id.sourceBox_listViewSearchResult) ListView recyclerResult;

    @BindView(R.id.sourceBox_searchView) SearchView searchView;

    @BindView(R.id.searchContainer) LinearLayout lySearchContainer;

    @BindView(R.id.btnCloseSearch) ImageButton btnCloseSearch;

    private ListAdapterSourceBox adapter;
    /**
     * The adapter is constructed with this list instance, so every change is made in place with
     * clear and addAll, followed by notifyDataSetChanged.
     */
    private List<DocumentBoxList> documentBoxes;
    /**
     * Full set of copies from the last reload. Search results are always taken from here, never
     * from documentBoxes, so a query can widen again after narrowing. Items are the same objects
     * as in documentBoxes.
     */
    private List<DocumentBoxList> allDocumentBoxes;
    private List<String> pendingIds;
    /**
     * Server IDs sent in the delete request. Cleared after success and in onDismissed, so the next
     * request carries only the newly tapped item.
     */
    private List<String> deletingIds;
    private LoadingDialog progressDialog;
    private NetworkServiceRx networkService;
    /**
     * 0 is browse, 1 is pick and return a result; read from the MODE extra, default 0.
     */
    private int mode = 0;

    @BindView(R.id.lyPinDataBanner) LinearLayout lyPinDataBanner;
    @BindView(R.id.txtDynamicPinText) TextView txtDynamicPinText;

    private int tripId;

    /**
     * True between onStart and onStop. SyncStatusReceiver ignores broadcasts while false, leaving
     * onResume to reload.
     */
    boolean isVisible = false;

    /**
     * A tap anywhere on the search container moves focus into the SearchView, which in turn fires
     * the focus listener set in initViews.
     */
    private void focusSearchOnClick(SearchView search) {
        lySearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.requestFocus();
            }
        });
    }

    /**
     * Walks the view tree depth first: ViewGroups recurse, and leaf TextViews, including EditText
     * and Button subclasses, are rescaled. Each call scales the current size again, so a second
     * pass over the same tree would compound the scale.
     */
    private void scaleTextViews(ViewGroup container) {
        for (int i = 0 ; i < container.getChildCount() ; i++ ) {
            Log.e("idx layout", "" + i);
            View v = container.getChildAt(i);
            if (v instanceof ViewGroup) {
                scaleTextViews((ViewGroup) v);
            } else if (v instanceof TextView) {
                scaleText((TextView) v);
            }
        }
    }

    private void scaleText(TextView tv){
        // The size arrives in pixels, so it is converted to dp before scaling and then applied
        // back in DIP units, keeping input and output in the same unit.
        int ts = DimensionUtils.pxToDp(tv.getTextSize());
        float modTS = DisplayUtils.scaleTextSize(ts, AppPrefs.getTextScale());
        Log.e("size update", ts + " to: " + modTS);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, modTS);
    }

    /**
     * Unfocused look: the edit frame gets weight 0 and a fixed 90 dp text width, the bar is
     * centered and cancel is hidden. If the field still holds text, the focused look is reapplied
     * at the end, so a typed query stays left-aligned with cancel visible.
     */
    private void resetSearchViewStyle(SearchView search) {
        // These IDs are the appcompat SearchView's internal children. Each lookup may return null,
        // so every block below is guarded.
        LinearLayout searchBar = search.findViewById(R.id.search_bar);
        EditText searchText = search.findViewById(R.id.search_src_text);
        ImageView searchIcon = search.findViewById(R.id.search_mag_icon);
        LinearLayout searchEditFrame = search.findViewById(R.id.search_edit_frame);
        LinearLayout searchPlate = search.findViewById(R.id.search_plate);

        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.white));
            searchText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);

            // applyDimension multiplies by the screen density, e.g. 90 dp at density 3.0 gives 270
            // px, then truncated by the int cast.
            int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
            searchText.setMinimumWidth(width);
            searchText.setWidth(width);
            searchText.setPadding(0, 0, 0, 0);
        }

        if (searchIcon != null) {
            searchIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search.requestFocus();
                }
            });
        }

        // Weight 0 with wrap-content sizing keeps the frame at its content width inside the
        // centered bar; applySearchViewFocusStyle sets weight 1 to stretch it.
        if (searchEditFrame != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.weight = 0;
            searchEditFrame.setLayoutParams(params);
            searchEditFrame.setWeightSum(0);
        }

        if (searchBar != null) {
            LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            params.gravity = Gravity.CENTER;
            searchBar.setLayoutParams(params);
            searchBar.setGravity(Gravity.CENTER);
        }

        btnCancel.setVisibility(View.GONE);

        if (!search.getQuery().toString().isEmpty()) {
            applySearchViewFocusStyle(search);
        }
    }

    /**
     * Queries shorter than 3 characters, the empty query included, show the category grid with the
     * unfiltered list. From 3 characters on, the grid is hidden and the results list shows titles
     * containing the query, case-insensitive, newest first. For example "in" keeps the grid, while
     * "inv" lists "Invoice May" and "Travel invoice". Every title must be non-null here.
     */
    private void filterDocumentBoxes(String query) {
        List<DocumentBoxList> filteredList = new ArrayList<>();
        if (query.length() < 3) {
            // Jika query kurang dari 3 karakter
            documentBoxes.clear();
            documentBoxes.addAll(allDocumentBoxes);
            adapter.notifyDataSetChanged(); // Update dataset
            sourceBox_category.setVisibility(View.VISIBLE);
            recyclerResult.setVisibility(View.GONE);
            txtEmpty.setVisibility(View.GONE);
            return;
        }
        else
        {
            sourceBox_category.setVisibility(View.GONE);
            recyclerResult.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.GONE);

            String lowerCaseQuery = query.toLowerCase();
            // Cari dokumen yang sesuai dengan query
            for (DocumentBoxList documentBox : allDocumentBoxes) {
                if (documentBox.getTitle().toLowerCase().contains(lowerCaseQuery)) {
                    filteredList.add(documentBox);
                }
            }
            // Clearing and refilling, rather than assigning a new list, keeps the instance the
            // adapter was built with.
            documentBoxes.clear();
            documentBoxes.addAll(filteredList);
            sortByCreatedDesc(documentBoxes); // Sort dokumen
            adapter.notifyDataSetChanged(); // Update dataset
            // The no-results label appears only when the query is long enough and nothing matched.
            txtEmpty.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Focused look: the edit frame takes weight 1 to fill the bar, the bar aligns vertically
     * centered from the start, and cancel is shown. Unlike resetSearchViewStyle, it leaves the
     * fixed text width and the icon's click listener as they are.
     */
    private void applySearchViewFocusStyle(SearchView search) {
        LinearLayout searchBar = search.findViewById(R.id.search_bar);
        EditText searchText = search.findViewById(R.id.search_src_text);
        ImageView searchIcon = search.findViewById(R.id.search_mag_icon);
        LinearLayout searchEditFrame = search.findViewById(R.id.search_edit_frame);

        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.white));
            searchText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }

        if (searchIcon != null) {
            searchIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
        }

        if (searchEditFrame != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.weight = 1;
            searchEditFrame.setLayoutParams(params);
            searchEditFrame.setWeightSum(1);
        }

        if (searchBar != null) {
            LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            params.gravity = Gravity.CENTER_VERTICAL;
            searchBar.setLayoutParams(params);
            searchBar.setGravity(Gravity.CENTER_VERTICAL);
        }

        btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * The banner follows the PIN preference. When enabled, it shows the upper-cased activated
     * string in white with normal weight. When disabled, it shows the inactive string in red bold.
     * Nothing is set when txtDynamicPinText is null.
     */
    public void updatePinStatusText() {
        Log.e("setPinStatusX: ", String.valueOf(AppPrefs.isPinEnabled()));
        if (AppPrefs.isPinEnabled()) {
            if (txtDynamicPinText != null) {
                txtDynamicPinText.setTextColor(getApplicationContext().getResources().getColor(R.color.white));

                SpannableStringBuilder str = new SpannableStringBuilder(getApplicationContext().getString(R.string.docboxPinSecurity_activated).toUpperCase());
                str.setSpan(new StyleSpan(Typeface.NORMAL), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtDynamicPinText.setText(str);
            }
        } else {
            if (txtDynamicPinText != null) {
                txtDynamicPinText.setTextColor(getApplicationContext().getResources().getColor(R.color.red_text));

                SpannableStringBuilder str = new SpannableStringBuilder(getApplicationContext().getString(R.string.docboxPinSecurity_inactive).toUpperCase());
                str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtDynamicPinText.setText(str);
            }
        }
    }

    /**
     * Sorts in place, newest created_at_new first: compare returns b.compareTo(a), so items
     * created at 2000 ms and 1000 ms end up in that order. A Comparator over DocumentBox is
     * accepted because DocumentBoxList items are DocumentBox objects.
     */
    void sortByCreatedDesc(List<DocumentBoxList> list)
    {
        Collections.sort(list, new Comparator<DocumentBox>() {
            @Override
            public int compare(DocumentBox o1, DocumentBox o2) {
                Long a = o1.getCreated_at_new().getTime();
                Long b = o2.getCreated_at_new().getTime();
                return b.compareTo(a);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_source_box;
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(getString(R.string.documentBox_title));
        btnHome.setVisibility(View.GONE);
    }

    @OnClick({R.id.tbToolbar_btnMenu})
    public void toolBarMenuPress(){
        slidingMenu.toggle(true);
    }

    private String type;
    private boolean flagDocs = false;
    private int modelPosition;
    private String modelDocumentBoxId;

    /**
     * Order matters here. The lists must exist before reloadDocumentBoxes clears them. That first
     * reload runs before the adapter exists, so it fills both lists without filtering, and the
     * adapter is then built over the filled list.
     */
    @Override
    protected void initViews() {
        daoSession = DbService.getSessionInstance();

        documentBoxes = new ArrayList<>();
        allDocumentBoxes = new ArrayList<>();
        pendingIds = new ArrayList<>();
        deletingIds = new ArrayList<>();

        // Without extras every field keeps its default, so the page runs in browse mode.
        Bundle e = getIntent().getExtras();
        if (e != null) {
            mode = e.getInt("MODE", 0);
            type = e.getString("TYPE", null);
            flagDocs = e.getBoolean("flag_docs", false);
            // TRIP_ID is read as a long and narrowed to int. A missing key gives 0.
            tripId = (int) e.getLong("TRIP_ID");
            modelPosition = e.getInt("modelPosition");
            modelDocumentBoxId = e.getString("modelDocumentBoxId");
        }

        txtEmpty.setVisibility(View.GONE);
        reloadDocumentBoxes();
        registerSyncReceiver();

        networkService = NetworkManagerRx.getInstance();

        progressDialog = new LoadingDialog(this, 5);
        loadingDialog = new LoadingDialog(this, 3);

        Log.e("modemode: ", String.valueOf(mode));
        adapter = new ListAdapterSourceBox(this, documentBoxes, mode);
        adapter.setOnListActionClicked(new ListAdapterSourceBox.ListAction() {
            @Override
            public void deleteSourceBox(int position) {
                // The dialog is non-cancelable, so it stays up until onData dismisses it or the
                // error callback, which also receives it, handles it.
                progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
                progressDialog.setTitleText(getString(R.string.pageSourceBox_deleting));
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The row is captured now, so onData acts on this object even if the lists are
                // reloaded while the request runs.
                DocumentBox mdl = documentBoxes.get(position);

                deletingIds.add(mdl.getId_server());

                GDocBoxDelete request = new GDocBoxDelete();
                request.setDocumentboxs_id(deletingIds);

                networkService.deleteDocumenBoxList(AppPrefs.getProfile().getIdServer(),request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorDialogCallback<BaseResponse>(PageSourceBox.this, app, progressDialog) {


                            @Override
                            protected void onDismissed() {
                                // Clears the ID list when the callback's onDismissed hook runs, so
                                // a retry starts from an empty request.
                                deletingIds.clear();
                            }

                            @Override
                            protected void onData(BaseResponse data) {
                                progressDialog.dismiss();
                                // The row captured at click time is removed from the adapter's
                                // list first, wherever it now sits.
                                // The local DAO record is then found by server ID, deleted, and
                                // the lists are rebuilt from the database.
                                documentBoxes.remove(mdl);
                                adapter.notifyDataSetChanged();

                                // The local row is looked up by server ID because the adapter item
                                // is a copy, not the DAO entity itself.
                                DocumentBox remMdl = daoSession.getDocumentBoxDao().queryBuilder()
                                        .where(DocumentBoxDao.Properties.Id_server.eq(mdl.getId_server()))
                                        .limit(1)
                                        .unique();

                                daoSession.delete(remMdl);
                                // The full reload rebuilds both lists from the database and
                                // reapplies the current search, so the earlier remove only gives
                                // immediate feedback.
                                reloadDocumentBoxes();
                                deletingIds.clear();
                            }

                            @Override
                            protected void onStartRequest() {

                            }

                        });

            }

            @Override
            public void openSourceBoxView(int position) {
                DocumentBox m = documentBoxes.get(position);
                if (m != null) {
                    // Prefers the downloaded file; a blank local path falls back to the remote
                    // URL. Only pick mode passes the path on.
                    String path;
                    if (!FileUtils.isBlank(m.getLocal_path())) {
                        path = m.getLocal_path();
                    } else {
                        path = m.getUrl();
                    }
                    Log.e("openSourceBoxView: ", String.valueOf(path));
                    Log.e("mdl.getLocal_path(): ", String.valueOf(m.getLocal_path()));

                    // Browse mode opens the detail page by local ID and closes this page. Pick
                    // mode returns the server ID, path and the caller's passthrough extras. Any
                    // other mode value does nothing.
                    if (mode == 0) {
                        Intent intent = new Intent(getApplicationContext(), PageSourceBoxDetail.class);
                        intent.putExtra("documentId", m.getId());
                        intent.putExtra("isProcessed", m.getIs_processed());
                        startActivity(intent);
                        finish();
                    } else if (mode == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("id_server", m.getId_server());
                        intent.putExtra("path", path);
                        intent.putExtra("modelPosition", modelPosition);
                        intent.putExtra("modelDocumentBoxId", modelDocumentBoxId);
                        intent.putExtra("flag_docs", flagDocs);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void shareSourceBox(int position) { //shared email
                // When the check does not return PERMISSION_GRANTED, this method opens nothing.
                if (PermissionHelper.checkContactsPermission(PageSourceBox.this) == PackageManager.PERMISSION_GRANTED) {
                    DocumentBox mdl = documentBoxes.get(position);
                    FragmentManager fm = getSupportFragmentManager();
                    DialogShareEmailBlur shareEmail = DialogShareEmailBlur.newInstance(mdl.getId_server(), "documentBox");
                    shareEmail.show(fm, "dialog_share_email");
                }
            }

            // Sets the flag on the shared item object, so it shows in both lists.
            // reloadDocumentBoxes builds new items with checked false and so drops every
            // selection.
            @Override
            public void checkItem(DocumentBoxList mdl, boolean check) {
                mdl.setChecked(check);
            }
        });

        recyclerResult.setAdapter(adapter);

        searchView.setIconifiedByDefault(false); // Make the search view expand by default
        // Focus toggles between the two styles and hides the footer menu while the field has
        // focus, restoring it when focus leaves.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    applySearchViewFocusStyle(searchView);

                    footerMenuContainer.setVisibility(View.GONE);
                } else {
                    resetSearchViewStyle(searchView);

                    footerMenuContainer.setVisibility(View.VISIBLE);
                }

            }
        });

        // Set listener for query text changes
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already ran as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filter the list when the search text changes
                filterDocumentBoxes(newText);
                // Returns to the top so a new result set is not shown scrolled part-way.
                recyclerResult.smoothScrollToPosition(0);
                return true;
            }
        });

        resetSearchViewStyle(searchView);
        // The Handler uses the current thread's looper. 100 ms later, setBtnCancel empties the
        // query, drops focus and applies the unfocused style, so the page starts with an empty
        // field and the footer shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setBtnCancel();
            }
        }, 100);
        focusSearchOnClick(searchView);

        updatePinStatusText();
        requestPinVerification();

        // Runs last so the scale covers every text view prepared above, including the search
        // field.
        scaleTextViews(lyParent);
    }

    @OnClick(R.id.cancelButton)
    public void setBtnCancel(){
        // Clearing with submit false fires only onQueryTextChange, which restores the full list
        // and the category grid.
        searchView.setQuery("", false);
        searchView.clearFocus();
        // clearFocus already resets the style through the focus listener when the view had focus;
        // this call covers the case where it did not.
        resetSearchViewStyle(searchView);
    }

    @OnClick(R.id.lyPinDataBanner)
    public void dynamicPinTextClicked() {
        // Opens the PIN setup page when no PIN is enabled, otherwise the PIN settings page.
        if (!AppPrefs.isPinEnabled()) {
            startActivity(new Intent(getApplicationContext(), PageSettingProfilePinHome.class));
        } else {
            startActivity(new Intent(getApplicationContext(), PageSettingProfilePin.class));
        }
    }

    @OnClick({R.id.backButton})
    public void backPress(){
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress(){
        markActivityTransition();
        Intent intent = new Intent(getApplicationContext(),
                PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Handles only request code 14 from openSourceBoxList in pick mode. Path, server ID and
     * flag_docs come from the list page, while modelPosition and modelDocumentBoxId come from this
     * page's own extras. This page then finishes to hand the choice one level further up.
     * Cancelled or other results leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            Log.e("requestCode: ", String.valueOf(requestCode));
            if (requestCode == 14) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String path = extras.getString("path");
                    String idServer = extras.getString("id_server");
                    boolean flagDocs = extras.getBoolean("flag_docs");

                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    intent.putExtra("id_server", idServer);
                    intent.putExtra("modelPosition", modelPosition);
                    intent.putExtra("modelDocumentBoxId", modelDocumentBoxId);
                    intent.putExtra("flag_docs", flagDocs);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        }
    }

    @Override
    public void onBackPressed(){
        // In pick mode the caller always receives RESULT_CANCELED with an empty intent; browse
        // mode uses normal back navigation.
        if(mode == 1){
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up documents changed on the detail or list pages and
        // reapplies the current query.
        reloadDocumentBoxes();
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
    }

    @Override
    protected void onDestroy() {
        // Paired with registerSyncReceiver in initViews, so broadcasts stop reaching this activity
        // once it is destroyed.
        if (syncStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncStatusReceiver);
        }
        super.onDestroy();
    }

    @OnClick(R.id.iconRefresh)
    public void refressPress(){
        triggerSyncForeground(this);
    }

    // Opens the list of the given category; in pick mode the chosen document is returned via onActivityResult
    private void openSourceBoxList(String listType) {
        // Both branches send the same extras except MODE. Only pick mode waits for a result, using
        // request code 14, which onActivityResult checks. Any mode other than 0 takes the pick
        // branch.
        if (mode == 0) {
            Intent intent = new Intent(getApplicationContext(), PageSourceBoxList.class);
            intent.putExtra("MODE", 0);
            intent.putExtra("TYPE", listType);
            intent.putExtra("flag_docs", flagDocs);
            intent.putExtra("modelDocumentBoxId", modelDocumentBoxId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), PageSourceBoxList.class);
            intent.putExtra("MODE", 1);
            intent.putExtra("TYPE", listType);
            intent.putExtra("flag_docs", flagDocs);
            intent.putExtra("modelDocumentBoxId", modelDocumentBoxId);
            startActivityForResult(intent, 14);
        }
    }

    @OnClick(R.id.linearSourceBoxAll)
    public void sourceBoxAll() {
        openSourceBoxList("ALL");
    }

    @OnClick(R.id.linearSourceBoxDocuments)
    public void sourceBoxDocs() {
        openSourceBoxList("DOCUMENTS");
    }

    @OnClick(R.id.linearSourceBoxInsurance)
    public void sourceBoxInsurance() {
        openSourceBoxList("INSURANCE");
    }

    @OnClick(R.id.linearSourceBoxReceipt)
    public void sourceBoxReceipt() {
        openSourceBoxList("RECEIPTS");
    }

    @OnClick(R.id.linearSourceBoxTrips)
    public void sourceBoxTrips() {
        openSourceBoxList("TRIPS");
    }

    @OnClick(R.id.linearSourceBoxUnreadableDocuments)
    public void sourceBoxUnreadableDocs() {
        openSourceBoxList("UNREADABLE_DOCUMENTS");
    }

    @OnClick(R.id.linearSourceBoxVaccine)
    public void sourceBoxVaccine() {
        openSourceBoxList("VACCINE");
    }

    @OnClick(R.id.linearSourceBoxVisa)
    public void sourceBoxVisa() {
        openSourceBoxList("VISA");
    }

    private LoadingDialog loadingDialog;
    private SyncStatusReceiver syncStatusReceiver;

    /**
     * Reacts to the local sync status broadcast only while the page is started, refreshing the
     * side menu and reloading the lists from the database.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "sourceBox");
            if(isVisible) {
                refreshSideMenu();
                reloadDocumentBoxes();
            }
        }
    }

    /**
     * Each call creates and registers a new receiver and stores only the latest in
     * syncStatusReceiver. It is meant to run once per activity, matched by the single unregister
     * in onDestroy.
     */
    void registerSyncReceiver(){
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        syncStatusReceiver = new SyncStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(syncStatusReceiver, filter);
    }

    // profile pin security feature
    public void requestPinVerification() {
        // When a PIN is enabled, the PIN page is launched at once, and any result other than
        // RESULT_OK finishes this page. registerForActivityResult is only allowed before the
        // activity reaches the started state, so this method must stay in the setup path.
        if (AppPrefs.isPinEnabled()) {
            ActivityResultLauncher<Intent> startForResult = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() != Activity.RESULT_OK) finish();

                        }
                    });
            Intent intent = new Intent(getApplicationContext(), PageProfilePin.class);
            intent.putExtra("docBoxRedirectPage", true);
            startForResult.launch(intent);
        }
    }

    /**
     * Replaces both lists with fresh, unchecked DocumentBoxList copies of every stored row, with
     * both lists sharing the same objects. The final filter call is skipped on the first run,
     * before the adapter exists. It narrows documentBoxes again to the current query and notifies
     * the adapter; with a short or empty query the list keeps loadAll order.
     */
    public void reloadDocumentBoxes() {
        documentBoxes.clear();
        allDocumentBoxes.clear();
        List<DocumentBox> modelDocBox = daoSession.getDocumentBoxDao().loadAll();
        List<DocumentBoxList> boxList = new ArrayList<>();
        boxList.clear();
        for (DocumentBox mdl : modelDocBox) {
            DocumentBoxList mdl_2 = new DocumentBoxList();

            mdl_2.setId(mdl.getId());
            mdl_2.setId_server(mdl.getId_server());
            mdl_2.setTitle(mdl.getTitle());
            mdl_2.setUrl(mdl.getUrl());
            mdl_2.setLocal_path(mdl.getLocal_path());
            mdl_2.setFile_type(mdl.getFile_type());
            mdl_2.setCategory(mdl.getCategory());
            mdl_2.setCreated_at((int) mdl.getCreated_at_new().getTime());
            // A new Date is created from the timestamp, so the item does not share a mutable Date
            // instance with the DAO entity.
            mdl_2.setCreated_at_new(new Date(mdl.getCreated_at_new().getTime()));
            mdl_2.setIs_processed(mdl.getIs_processed());
            mdl_2.setIs_accessed(mdl.getIs_accessed());
            mdl_2.setIs_sync(mdl.getIs_sync());
            mdl_2.setLast_updated((int) mdl.getLast_updated_new().getTime());
            mdl_2.setLast_updated_new(new Date(mdl.getLast_updated_new().getTime()));
            mdl_2.setIs_attached(mdl.getIs_attached());
            mdl_2.setChecked(false);
            boxList.add(mdl_2);
        }
        documentBoxes.addAll(boxList);
        allDocumentBoxes.addAll(boxList);
        if (adapter != null) filterDocumentBoxes(searchView.getQuery().toString());
    }

}
