/*
 * Shows the notes of the primary profile, read from the local greenDAO database with the newest
 * first, and opens PageNoteIntentAction to add (NOTE_MODE 0), edit (1) or assign a trip (2). All
 * three launches use request code MAX_CONST, and returns from them reload the list or chain into
 * edit mode. Deleting a note removes its detail rows and its header locally, then asks the server
 * to delete it. A local broadcast receiver reloads the list on sync status while the page is
 * started. syncroNote replaces the local note data with the server's list and rebuilds the view
 * from the database.
 */
package com.selvilio.app.activity.notes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterHomeNoteList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesDetail;
import com.selvilio.app.entity.NotesDetailDao;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.NotesHeaderDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.NoteResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.greendao.query.WhereCondition;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PageNoteIntentList extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;

    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbarBtnBack;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;

    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView lblTitle;

    @BindView(R.id.home_note_list_empty)
    TextView lblEmpytList;

    @BindView(R.id.home_note_list)
    ListView listView;

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarBtnRefresh;

    @BindView(R.id.btn_edit_list)
    ImageButton btnEditList;

    @BindView(R.id.home_note_btn_add)
    Button btnAdd;

    protected TravellerBuddy app;

    /**
     * Request code shared by all three launches of the note action page; onActivityResult matches
     * on it.
     */
    private final int MAX_CONST = 13;
    private List<NotesHeader> notesHeaders;
    private ListAdapterHomeNoteList notesAdapter;
    private DaoSession daoSession;
    private NetworkServiceRx networkService;
    private String profileId;
    private LoadingDialog progressDialog;
    /**
     * Set only by the adapter's tripClicked callback and read in onActivityResult. For example, a
     * user taps a note's trip, and the action page returns EDIT=true: this same header then opens
     * in mode 1.
     */
    private NotesHeader selectedHeader = null;

    public AnalyticsLogger tripManager;

    /**
     * Mirrors the adapter's edit mode; it is toggled only while the network is available.
     */
    private boolean editMode = false;

    private PageNoteIntentList.SyncStatusReceiver syncReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.act_home_note_list;
    }

    /**
     * Scales a base size of 13 by the stored font size preference and applies it to the add button
     * in dip units. Any exception is printed and swallowed, so a sizing failure does not stop
     * initViews.
     */
    private void applyMenuTextSizes() {
        int size;
        float txtSize, baseSize;
        size = AppPrefs.getFontSize();
        baseSize = 13;
        txtSize = DisplayUtils.scaleTextSize(baseSize, size);
        try {
            btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The order matters: profileId must be set before reloadNotes, because the query filters by
     * it. The adapter must be attached before reloadNotes calls notifyDataSetChanged.
     */
    @Override
    protected void initViews() {
        lblTitle.setText(R.string.notes);
        app = (TravellerBuddy) getApplication();
        daoSession = DbService.getSessionInstance();
        networkService = NetworkManagerRx.getInstance();
        // profileId scopes both the local queries and every server call on this page.
        profileId = AppPrefs.getPrimaryProfile().getIdServer();

        tripManager = AnalyticsLogger.create(PageNoteIntentList.this);

        notesHeaders = new ArrayList<>();
        notesAdapter = new ListAdapterHomeNoteList(this, notesHeaders);
        listView.setAdapter(notesAdapter);
        // The empty label is shown by the ListView whenever the adapter has no rows.
        listView.setEmptyView(lblEmpytList);

        notesAdapter.setOnListActionClicked(new ListAdapterHomeNoteList.ListAction() {
            @Override
            public void deleteNote(NotesHeader noteHeader) {
                removeNote(noteHeader);
            }

            @Override
            public void tripClicked(NotesHeader noteHeader) {
                selectedHeader = noteHeader;
                openAssignTrip(noteHeader);
            }
        });

        reloadNotes();
        registerStatusReceiver();
        applyMenuTextSizes();
    }

    @Override
    protected void initData() {
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.home_note_btn_add)
    public void addNewNoteButton() {
        tripManager.logClickAddNotes();
        Intent intent = new Intent(getApplicationContext(), PageNoteIntentAction.class);
        // Mode 0 is a new note, so no header is attached.
        intent.putExtra("NOTE_MODE", 0);
        startActivityForResult(intent, MAX_CONST);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        tripManager.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * For MAX_CONST with EDIT true, the method opens edit for selectedHeader and returns without
     * reloading. Every other case, including other request codes, a cancelled result or null data,
     * reloads the list. If selectedHeader is null, openEditNote returns early and no reload
     * happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MAX_CONST) {
            if (data != null) {
                if (data.getBooleanExtra("EDIT", false)) {
                    openEditNote(selectedHeader);
                    return;
                }
            }
        }
        reloadNotes();
    }


    /**
     * The server id is read before the local rows are deleted. Detail rows go before their header.
     * The server call is asynchronous, so the reload right after it shows the local deletion
     * whatever the server replies.
     */
    private void removeNote(NotesHeader header) {
        if (header == null) return;
        String noteId = header.getId_server();
        deleteNoteDetails(header.getId());
        daoSession.delete(header);
        deleteNoteOnServer(noteId);
        reloadNotes();
    }

    /**
     * The request runs on the IO scheduler and reports on the main thread. Passing a null dialog
     * means no progress is shown, and success only logs.
     */
    private void deleteNoteOnServer(String noteId) {
        networkService
                .deleteNote(profileId, noteId)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<NoteResponse>(this, app, null) {

                    @Override
                    protected void onRequestSuccess(NoteResponse response) {
                        Log.i("TB-PageNoteIntentList", "Delete note success");
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    /**
     * Modes 1 and 2 pass the header as a Serializable under NOTE_HEADER_MODEL, with results
     * returning through MAX_CONST.
     */
    private void openEditNote(NotesHeader header) {
        if (header == null) return;
        Bundle b = new Bundle();
        b.putSerializable("NOTE_HEADER_MODEL", header);
        Intent intent = new Intent(getApplicationContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 1);
        intent.putExtras(b);
        startActivityForResult(intent, MAX_CONST);
    }

    private void openAssignTrip(NotesHeader header) {
        if (header == null) return;
        Bundle b = new Bundle();
        b.putSerializable("NOTE_HEADER_MODEL", header);
        Intent intent = new Intent(getApplicationContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 2);
        intent.putExtras(b);
        startActivityForResult(intent, MAX_CONST);
    }

    /**
     * greenDAO's PropertyCondition appends the given text after the column name, so a noteId of 42
     * yields the column followed by =42. Every matching detail row is loaded and deleted one at a
     * time.
     */
    private void deleteNoteDetails(long noteId) {
        WhereCondition.PropertyCondition condition = new WhereCondition.PropertyCondition(
                NotesDetailDao.Properties.Note_id, "=" + noteId);
        List<NotesDetail> deleteQuery = daoSession.getNotesDetailDao()
                .queryBuilder()
                .where(condition)
                .list();
        for (NotesDetail detail : deleteQuery) {
            daoSession.getNotesDetailDao().delete(detail);
        }
    }

    /**
     * The shared list is cleared and refilled in place rather than replaced, then the adapter is
     * notified. Headers sort by Created_at descending, so a note created at 200 shows above one
     * created at 100.
     */
    private void reloadNotes() {
        notesHeaders.clear();
        List<NotesHeader> tempHeader = daoSession.getNotesHeaderDao()
                .queryBuilder()
                .where(NotesHeaderDao.Properties.Profile_id.eq(profileId))
                .orderCustom(NotesHeaderDao.Properties.Created_at, "DESC")
                .list();
        notesHeaders.addAll(tempHeader);
        notesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // visible gates SyncStatusReceiver; it is true only between onStart and onStop.
        visible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        visible = false;
    }

    /**
     * The receiver is unregistered before super.onDestroy so no broadcast reaches a destroyed
     * page.
     */
    @Override
    protected void onDestroy() {
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
            syncReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Any earlier receiver is unregistered first, so repeated calls never leave two receivers on
     * the status action.
     */
    void registerStatusReceiver() {
        IntentFilter mStatusIntentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        mStatusIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        }
        syncReceiver = new PageNoteIntentList.SyncStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, mStatusIntentFilter);
    }

    boolean visible;

    // Refreshes the menu and the note list when a sync status arrives while the page is shown.
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("onReceive: ", "notesList");

            // Broadcasts that arrive while the page is stopped are ignored, and onStart does not
            // reload. The list catches up only on a later broadcast or through onActivityResult.
            if (visible) {
                refreshSideMenu();
                reloadNotes();
            }
        }
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Delegates to the base activity's foreground sync.
        triggerSyncForeground(this);
    }

    /**
     * Deletions made in edit mode also call the server, so the toggle works only while the network
     * is available. Offline, a dialog is shown and the mode stays unchanged.
     */
    @OnClick(R.id.btn_edit_list)
    public void showDeleteButton() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            if (!editMode) {
                notesAdapter.setEditMode(true);
                editMode = true;
            } else {
                notesAdapter.setEditMode(false);
                editMode = false;
            }
        } else {
            showOfflineDialog((PageNoteIntentList.this), getString(R.string.alert_error_offline_content_trip));
        }

    }

    /**
     * The loading dialog is created once and reused on later syncs. It is shown non-cancelable
     * until the success path dismisses it.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void syncroNote() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, 5);
        }
        progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
        progressDialog.setTitleText(getString(R.string.note_sync));
        progressDialog.setCancelable(false);
        progressDialog.show();

        networkService.getNoteList(profileId)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<NoteResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(NoteResponse response) {
                        Log.i("TB-PageNoteIntentList", response.message);
                        // All local note data is wiped before the server headers are inserted, so
                        // notes that exist only locally are lost on each sync. Each header stores
                        // the server id, the description, the creation time and the current
                        // profileId.
                        app.getDbService().deleteAllNoteData();
                        for (NoteResponse.NoteHeader h : response.getData()) {
                            NotesHeader header = new NotesHeader();
                            header.setId_server(h.getNote_id());
                            header.setNote(h.getNote_description());
                            header.setCreated_at(Long.valueOf(h.getNote_created_at()));
                            header.setProfile_id(profileId);
                            notesHeaders.add(header);
                            notesAdapter.notifyDataSetChanged();
                            daoSession.getNotesHeaderDao().insert(header);
                        }
                        // The list is rebuilt from the database, which replaces the rows added
                        // inside the loop, so the view ends up matching the stored headers.
                        reloadNotes();

                        // The guard keeps dismiss from running on a dialog that is null or already
                        // closed.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }
}
