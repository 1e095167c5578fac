/*
 * Screen for adding, viewing, editing and deleting a note with text, images, PDF documents and
 * assigned trip items. The NOTE_MODE extra picks the mode; setupModeUi builds lists and adapters,
 * and bindHeader fills them from a NotesHeader and snapshots the baseline that the sync methods
 * diff against on save. Online, saves run as Rx requests, mostly one row per request with the next
 * sent from the previous result; offline, the same operations are queued as OfflineApiCall rows,
 * and records unknown to the server get ids containing "offline". Six completion flags gather
 * these branches and finishIfAllDone closes the screen once all are set.
 */
package com.selvilio.app.activity.notes;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mainthread.MainThreadScheduler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.DialogTripPicker;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterNoteAssignTrip;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesDetail;
import com.selvilio.app.entity.NotesDetailDao;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.NotesHeaderDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFerryDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GNoteAssign;
import com.selvilio.app.networks.gson.GNoteBody;
import com.selvilio.app.networks.gson.NoteTripsData;
import com.selvilio.app.networks.response.NoteResponse;
import com.selvilio.app.networks.response.NoteResponseDetail;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;

import app.permission.PermissionHelper;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.ItemType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import me.grantland.widget.AutofitTextView;

import okhttp3.MultipartBody;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

import uk.co.senab.photoview.PhotoView;

/**
 * NotePostCallback and NoteDetailSyncCallback read daoSession, networkService, profileId and
 * isActive and call postDocsOnline and clearAssignedTrips, so these members must stay visible
 * within the package.
 */
public class PageNoteIntentAction extends BaseHomeActivity {

    // request codes
    private static final int REQUEST_SS = 10;
    private static final int REQUEST_BROWSE = 11;
    private static final int REQUEST_TRIP_ASSIGN = 12;

    /**
     * Shared by fetchNoteDetail and the save flow; finishIfAllDone only closes the screen while
     * this dialog is showing, so a save relies on saveClicked having shown it.
     */
    private LoadingDialog progressDialog;

    /**
     * Server id of the primary profile, set in onCreate; sent with every request and embedded in
     * queued call params in the form noteServerId|profileId.
     */
    String profileId;

    DaoSession daoSession;
    public AnalyticsLogger appHelper;
    /**
     * Current receiver, kept so it can be unregistered when registering again and in onDestroy.
     */
    private SyncStatusReceiver syncReceiver;
    /**
     * Local row id of the last header bound; passed to the trip picker and written as note_id on
     * the trips picked there.
     */
    private Long noteId;
    /**
     * Trip item id from the TRIP_ITEM_ID extra in mode 3, returned to the caller as selectedTripId
     * when saving finishes.
     */
    private int selectedTripId;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbarBtnBack;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarBtnRefresh;
    @BindView(R.id.tbToolbar_lyBtn)
    LinearLayout tbToolbarLyBtn;

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    //Home button press
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {

        appHelper.logClickHomeButton();

        // CLEAR_TOP reuses an existing home screen in the task, closing activities above it,
        // instead of stacking a new one.
        Intent homePageIntent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        homePageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homePageIntent);
    }

    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView lblTitle;
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {

        onBackPressed();

    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Refetches only with a network; offline the tap does nothing.
        if (AppUtils.isNetworkAvailable(this)) {
            fetchNoteDetail();
        }
    }

    // +++++ Functionality +++++ //
    @BindView(R.id.home_note_content_layout)
    LinearLayout homeNoteContentLayout;

    @BindView(R.id.note_date)
    TextView noteDate;
    @BindView(R.id.note_div_date)
    View noteDivDate;

    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;

    @BindView(R.id.note_edit)
    ImageButton noteEdit;

    @BindView(R.id.note_take_image)
    ImageButton noteTakeImage;
    @BindView(R.id.note_take_doc)
    ImageButton noteTakeDoc;

    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;
    @BindView(R.id.note_edit_text_content)
    EditText noteEditTextContent;
    /**
     * Images shown for the note; syncNoteImages treats entries without a url as local files still
     * to upload.
     */
    private RecyAdapterNoteImage imageAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<NoteDocument> images;


    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    private ListAdapterNoteDocument documentAdapter;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.note_txt_content_container)
    ScrollView noteTxtContentContainer;

    private ListAdapterNoteAssignTrip tripAdapter;
    /**
     * Documents shown for the note; one needs posting when it has no url and its id is null or
     * contains "offline".
     */
    private ArrayList<NoteDocument> documents;
    /**
     * Documents the user removed since the screen opened; syncNoteFiles deletes them on the server
     * or queues their deletion on save.
     */
    private ArrayList<NoteDocument> removedDocuments;
    private ArrayList<NoteDocument> removedImages;
    /**
     * Trips linked to the note, each as a NoteDocument whose id is the local TripItems id and
     * whose servId is the item's server id.
     */
    private ArrayList<NoteDocument> assignedTrips;
    /**
     * Screen mode from NOTE_MODE: 0 new note, 1 edit, 2 view with read-only text, 3 new note
     * pre-linked to the trip item in TRIP_ITEM_ID, 4 edit with trip assignment hidden; the
     * adapters receive it too.
     */
    private int mode = 0;
    /**
     * Header found by loadNoteByMobileId; it is only bound here.
     */
    NotesHeader currentHeader;
    /**
     * Header passed in for modes 1, 2 and 4; the target of edits, deletes, detail fetches and
     * every sync method.
     */
    private NotesHeader selectedHeader = null;

    NetworkServiceRx networkService;
    /**
     * Baseline copies taken in bindHeader; syncTripAssignments and syncNoteImages compare the
     * current lists against these to find additions and removals.
     */
    private List<NoteDocument> originalTrips;
    private ArrayList<NoteDocument> originalDocuments;
    private ArrayList<NoteDocument> originalImages;

    /**
     * Completion flags for the six save branches; they start false, are only ever set to true, and
     * finishIfAllDone needs all six before it closes the screen.
     */
    private boolean imageUploadDone;
    private boolean docUploadDone;
    private boolean tripAssignDone;
    private boolean imageRemoveDone;
    private boolean docRemoveDone;
    private boolean tripUnassignDone;

    @BindView(R.id.note_txt_delete)
    TextView noteTxtDelete;

    @BindView(R.id.note_txt_save)
    TextView noteTxtSave;

    @BindView(R.id.note_txt_assign)
    TextView noteTxtAssign;
    @BindView(R.id.note_txt_assign_line)
    View noteTextAssignView;
    @BindView(R.id.note_txt_cancle)
    TextView noteTxtCancel;

    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_lay_action)
    LinearLayout noteLayAction;
    @BindView(R.id.parentRelativeLayout)
    RelativeLayout parentRelativeLayout;

    /**
     * True between onStart and onStop; the sync receiver and NotePostCallback do nothing while it
     * is false.
     */
    boolean isActive = false; // Check if this activity is active
    Handler handler = new Handler();
    /**
     * Shows and fades in the action bar; posted 500 ms after the soft keyboard closes.
     */
    Runnable showActionRunnable = new Runnable() {
        @Override
        public void run() {
            noteLayAction.setVisibility(View.VISIBLE);
            AppUtils.fadeIn(noteLayAction, 100);
        }
    };
    /**
     * Last keyboard state seen by the layout listener, so the action bar is re-shown only on an
     * open-to-closed change.
     */
    boolean keyboardOpen = false;


    /**
     * Shows the image section only when there is at least one image.
     */
    private void updateImageLayoutVisibility() {
        if (images != null && images.size() > 0) {
            noteLayImage.setVisibility(View.VISIBLE);
        } else {
            noteLayImage.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the views and lists from header and records the baseline lists that the later sync
     * methods diff against. Calling it again, as reloadNoteHeader and fetchNoteDetail do, replaces
     * any unsaved edits in the lists.
     */
    private void bindHeader(NotesHeader header) {
        if (header == null) return;
        // Mode 2 fills the read-only text view, modes 1 and 4 the editor; other modes set no text.
        if (mode == 2) {
            noteTxtContent.setText(header.getNote());
        } else if(mode == 1 || mode == 4) {
            noteEditTextContent.setText(header.getNote());
        }

        noteDate.setText(DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), header.getCreated_at()));

        // Images and documents are stored as JSON arrays on the header; a null column parses to
        // null and leaves the list empty.
        ArrayList<NoteDocument> img = new Gson().fromJson(header.getNote_image(), new TypeToken<ArrayList<NoteDocument>>() {
        }.getType());
        // Cleared before refilling so rebinding does not duplicate entries.
        images.clear();
        if (img != null && img.size() > 0) {
            images.addAll(img);
            updateImageLayoutVisibility();
        }
        imageAdapter.notifyDataSetChanged();

        ArrayList<NoteDocument> doc = new Gson().fromJson(header.getNote_doc(), new TypeToken<ArrayList<NoteDocument>>() {
        }.getType());
        documentAdapter.clear();
        if (doc != null && doc.size() > 0) {
            documentAdapter.addAll(doc);
        }
        documentAdapter.notifyDataSetChanged();

        // Trips come from TripItems rows whose note_id is this header's local id, not from the
        // header itself.
        loadAssignedTrips(header.getId());

        // Copies, not references, so later edits to the working lists do not move the baseline.
        originalTrips = new ArrayList<>();
        originalTrips.addAll(assignedTrips);

        originalDocuments = new ArrayList<>();
        originalDocuments.addAll(documents);

        originalImages = new ArrayList<>();
        originalImages.addAll(images);

        noteId = header.getId();
    }

    /**
     * Writes the edited text and lists to the stored header, then pushes the change: online
     * through updateNoteOnline, offline as queued calls. Both branches rewrite the detail rows and
     * set sync false.
     */
    private void saveEditedNote() {
        selectedHeader.setNote(noteEditTextContent.getText().toString());

        if (AppUtils.isNetworkAvailable(this)) {
            selectedHeader.setNote_image(new Gson().toJson(images));
            selectedHeader.setNote_doc(new Gson().toJson(documents));
            // sync false makes the next open with a network fetch the detail again instead of
            // showing the local copy.
            selectedHeader.setSync(false);

            // save to database
            long id = daoSession.getNotesHeaderDao().insertOrReplace(selectedHeader);
            // Detail rows are deleted and rewritten so they match assignedTrips exactly.
            deleteNoteDetails(id);
            saveNoteDetails(id);

            // process save note
            updateNoteOnline();

        } else {
            /*assign offline ids to new files*/
            Iterator<NoteDocument> docItr = documents.iterator();
            // Only new entries get a placeholder id; ids from the server are kept so later diffs
            // and deletions still match them.
            while (docItr.hasNext()) {
                NoteDocument doc = docItr.next();
                if (doc.getId() == null) {
                    doc.setId("offline" + UUID.randomUUID().toString());
                }
            }

            Iterator<NoteDocument> imgItr = images.iterator();
            while (imgItr.hasNext()) {
                NoteDocument img = imgItr.next();
                if (img.getId() == null) {
                    img.setId("offline" + UUID.randomUUID().toString());
                }
            }

            // Serialised after the ids are assigned so the stored JSON carries them.
            selectedHeader.setNote_image(new Gson().toJson(images));
            selectedHeader.setNote_doc(new Gson().toJson(documents));
            selectedHeader.setSync(false);

            // save to database
            long id = daoSession.getNotesHeaderDao().insertOrReplace(selectedHeader);
            deleteNoteDetails(id);
            saveNoteDetails(id);

            // Offline, the three sync methods run at once inside this call; online they only run
            // after the update request succeeds.
            updateNoteOffline();
        }
    }

    /**
     * Called after each save branch ends; does nothing until all six flags are set. It then
     * dismisses the progress dialog and finishes with RESULT_OK, adding selectedTripId in mode 3.
     */
    private void finishIfAllDone() {
        if (imageUploadDone && docUploadDone && tripAssignDone && imageRemoveDone && docRemoveDone && tripUnassignDone) {
            // If the dialog is not showing, the screen stays open even when every flag is set.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (mode == 3) {
                    Intent data = new Intent();
                    data.putExtra("selectedTripId", selectedTripId);
                    setResult(Activity.RESULT_OK, data);
                } else {
                    Intent data = new Intent();
                    setResult(Activity.RESULT_OK, data);
                }
                finish();
            }
        }
    }

    /**
     * Scales the 10, 15 and 17 sp base sizes by the font size preference: 10 for the three small
     * titles, 15 for body text and buttons, 17 for the date.
     */
    private void applyMenuTextSizes() {
        float s1 = DisplayUtils.scale(10.0f, AppPrefs.getFontSize());
        float s2 = DisplayUtils.scale(15.0f, AppPrefs.getFontSize());
        float s3 = DisplayUtils.scale(17.0f, AppPrefs.getFontSize());
        // A failure while sizing is printed and the remaining views keep their current sizes.
        try {
            noteDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, s3);
            noteEditTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, s2);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, s2);
            noteTxtAssign.setTextSize(TypedValue.COMPLEX_UNIT_SP, s2);
            noteTxtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, s2);
            noteTxtDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, s2);
            noteTxtCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, s2);
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, s1);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, s1);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, s1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by NoteDetailSyncCallback and fetchNoteDetail when server detail replaces the local
     * header.
     */
    final void clearAssignedTrips(){
        assignedTrips.clear();
    }

    /**
     * Queues a new note for posting later when there is no network. The note gets a placeholder
     * server id and its documents and images get placeholder ids; the queued child calls carry the
     * note's placeholder in their params, which is how deleteNoteOffline and
     * deleteTripAssignOffline find them.
     */
    private void postNoteOffline(NotesHeader header) {
        if (header == null) return;
        GNoteBody body = new GNoteBody();
        body.setDescription(header.getNote());
        // The mobile id sent to the server is the local row id as text.
        body.setMobile_id(String.valueOf(header.getId()));

        // Placeholder server id: the word offline followed by a random UUID; the queued postNote
        // call is stored under it.
        String noteServerId = "offline" + UUID.randomUUID().toString();

        OfflineApiCall postNote = new OfflineApiCall();

        postNote.setTimestamp(System.currentTimeMillis());
        postNote.setId_server(noteServerId);
        postNote.setApi_name("postNote");
        postNote.setApi_body(new Gson().toJson(body));
        postNote.setApi_params(profileId);

        daoSession.getOfflineApiCallDao().insert(postNote);

        header.setId_server(noteServerId);

        // set state all done, because there is no server id
        imageRemoveDone = true;
        docRemoveDone = true;
        tripUnassignDone = true;

        /*save doc offline id*/
        Iterator<NoteDocument> docItr = documents.iterator();
        // Every document and image gets a new placeholder id, overwriting any it had, since none
        // exists on the server yet.
        while (docItr.hasNext()) {
            NoteDocument doc = docItr.next();
            doc.setId("offline" + UUID.randomUUID().toString());
        }

        Iterator<NoteDocument> imgItr = images.iterator();
        while (imgItr.hasNext()) {
            NoteDocument img = imgItr.next();
            img.setId("offline" + UUID.randomUUID().toString());
        }

        header.setNote_image(new Gson().toJson(images));
        header.setNote_doc(new Gson().toJson(documents));

        // Saves the placeholder id and the serialised lists before the child calls are queued.
        daoSession.getNotesHeaderDao().insertOrReplace(header);

        // Each of these sets its completion flag and calls finishIfAllDone, so the last of them
        // closes the screen.
        postDocsOffline(header, documents);
        postImagesOffline(header, images);
        assignTripsOffline(header, assignedTrips);

    }

    /**
     * Posts a new note; on success stores the server's note id on the header, then uploads
     * documents and images and assigns trips under that id.
     */
    private void postNoteOnline(final NotesHeader header) {
        if (header == null) return;
        GNoteBody body = new GNoteBody();
        body.setDescription(header.getNote());
        body.setMobile_id(String.valueOf(header.getId()));

        networkService.postNote("application/json", profileId, body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<NoteResponse.NotePostResponse>(PageNoteIntentAction.this, app, null){
                    @Override
                    protected void onStartRequest() {

                    }

                    // In onDismissed the screen finishes at once, without waiting for the other
                    // branches.
                    @Override
                    protected void onDismissed() {
                        // stop the rest
                        imageRemoveDone = true;
                        docRemoveDone = true;
                        tripUnassignDone = true;

                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    protected void onData(NoteResponse.NotePostResponse _data) {
                        if (_data != null){
                            // The server id must be stored before the child requests start, since
                            // each of them sends header.getId_server().
                            header.setId_server(_data.getData().getTrip_note_id());

                            // save new id
                            daoSession.getNotesHeaderDao().insertOrReplace(header);

                            // A new note has nothing to remove, so the three removal branches are
                            // marked done.
                            imageRemoveDone = true;
                            docRemoveDone = true;
                            tripUnassignDone = true;

                            // send docs, images, and trips
                            postDocsOnline(header, 0, documents);
                            // Documents, started on the line above, and images run as separate
                            // request chains from row 0 at the same time; each sets its own flag.
                            postImagesOnline(header, 0, images);

                            assignTripsOnline(header, assignedTrips);

                        }

                    }
                });
    }

    /**
     * Deletes the header passed in for modes 1, 2 or 4; does nothing when there is none.
     */
    private void deleteCurrentNote() {
        if (selectedHeader == null) return;
        String id = selectedHeader.getId_server();


        if (AppUtils.isNetworkAvailable(this)) {
            deleteNoteOnline(id);
        } else {
            deleteNoteOffline(id);
        }
    }

    /**
     * Offline delete: drops every queued call for this note, queues a server delete only if the
     * note already has a real server id, then removes the local rows and closes the screen.
     */
    private void deleteNoteOffline(String id) {
        String serverId = id;

        // Matches calls stored under the note's own id (postNote, postUpdateNote, deleteNote) and
        // calls whose params contain it, such as queued document, image and trip calls with params
        // noteServerId|profileId.
        List<OfflineApiCall> checkExistCall = daoSession.getOfflineApiCallDao().queryBuilder().whereOr(
                OfflineApiCallDao.Properties.Id_server.eq(serverId),
                OfflineApiCallDao.Properties.Api_params.like("%" + serverId + "%")
        ).list();

        // delete queued calls of this note
        if (checkExistCall.size() > 0) {
            daoSession.getOfflineApiCallDao().deleteInTx(checkExistCall);
        }

        // create deleteNote if serverId is not offline
        if (!serverId.contains("offline")) {
            // For example a note created and never posted while offline leaves nothing queued,
            // while a note known to the server gets one deleteNote call.
            OfflineApiCall deleteCall = new OfflineApiCall();
            deleteCall.setTimestamp(System.currentTimeMillis());
            deleteCall.setId_server(serverId);
            deleteCall.setApi_name("deleteNote");
            deleteCall.setApi_params(profileId);

            daoSession.getOfflineApiCallDao().insert(deleteCall);
        }

        // The note's detail rows are removed before the header itself.
        deleteNoteDetails(selectedHeader.getId());
        daoSession.delete(selectedHeader);

        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Online delete: the local rows go only after the server confirms; in onDismissed the screen
     * closes and the local note stays.
     */
    private void deleteNoteOnline(final String id) {
        networkService.deleteNote(profileId, id)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<NoteResponse>(PageNoteIntentAction.this, app, null) {
                    @Override
                    protected void onStartRequest() {

                    }

                    @Override
                    protected void onDismissed() {
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    protected void onData(NoteResponse _data) {
                        deleteNoteDetails(selectedHeader.getId());
                        daoSession.delete(selectedHeader);
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                });
    }

    /**
     * Display name for a picked file: the provider's DISPLAY_NAME for content URIs, else the last
     * path segment, e.g. /storage/docs/report.pdf gives report.pdf.
     */
    private String getFileName(Uri uri) {
        String result = null;

        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Also reached when the provider returns no row or no name.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    /**
     * Title for a trip item, read from the table of its item type by server id. Returns an empty
     * string when no row matches, the type has no case here, or a lookup throws.
     */
    private String getItemTitle(TripItems tripItem) {
        String itemName = "";
        String id = tripItem.getId_server();
        ItemType itemType = ItemType.getItemType(tripItem.getTripItemType());
        Log.e("tripItem.getTripItemType(): ", tripItem.getTripItemType() );
        try {
            // Check-in and check-out, pickup and dropoff, and the homestay variants each read the
            // same table as their base type.
            switch (itemType) {
                case FLIGHT:
                    TripItemFlights tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                            .where(TripItemFlightsDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemFlight != null) {
                        itemName = tripItemFlight.getFlight_no();
                    }
                    break;
                case HOTEL_CI:
                    TripItemHotel tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemHotel != null) {
                        itemName = tripItemHotel.getHotel_name();
                    }
                    break;
                case HOTEL_CO:
                    TripItemHotel tripItemHotel2 = daoSession.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemHotel2 != null) {
                        itemName = tripItemHotel2.getHotel_name();
                    }
                    break;
                case RESTAURANT:
                    TripItemRestaurant tripItemRestaurant = daoSession.getTripItemRestaurantDao().queryBuilder()
                            .where(TripItemRestaurantDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemRestaurant != null) {
                        itemName = tripItemRestaurant.getRest_name();
                    }
                    break;
                case LAND_TRANS:
                    TripItemLandTrans tripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                            .where(TripItemLandTransDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemLandTrans != null) {
                        itemName = tripItemLandTrans.getLandtrans_company();
                    }
                    break;
                case POI:
                    TripItemPoi tripItemPoi = daoSession.getTripItemPoiDao().queryBuilder()
                            .where(TripItemPoiDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemPoi != null) {
                        itemName = tripItemPoi.getTipoi_name();
                    }
                    break;
                case APPOINTMENT:
                    TripItemMeeting tripItemMeeting = daoSession.getTripItemMeetingDao().queryBuilder()
                            .where(TripItemMeetingDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemMeeting != null) {
                        itemName = tripItemMeeting.getMeeting_title();
                    }
                    break;
                case CAR_RENTAL:
                    TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                            .where(TripItemCarRentalDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemCarRental != null) {
                        itemName = tripItemCarRental.getCarrental_company();
                    }
                    break;
                case CAR_RENTAL_PICKUP:
                    TripItemCarRental tripItemCarRentalPU = daoSession.getTripItemCarRentalDao().queryBuilder()
                            .where(TripItemCarRentalDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemCarRentalPU != null) {
                        itemName = tripItemCarRentalPU.getCarrental_company();
                    }
                    break;
                case CAR_RENTAL_DROPOFF:
                    TripItemCarRental tripItemCarRentalDO = daoSession.getTripItemCarRentalDao().queryBuilder()
                            .where(TripItemCarRentalDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemCarRentalDO != null) {
                        itemName = tripItemCarRentalDO.getCarrental_company();
                    }
                    break;
                case TRAIN:
                    TripItemTrain tripItemTrain = daoSession.getTripItemTrainDao().queryBuilder()
                            .where(TripItemTrainDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemTrain != null) {
                        itemName = tripItemTrain.getTrain_train_no();
                    }
                    break;
                case COACH:
                    TripItemCoach tripItemCoach = daoSession.getTripItemCoachDao().queryBuilder()
                            .where(TripItemCoachDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemCoach != null) {
                        itemName = tripItemCoach.getCoach_no();
                    }
                    break;
                case CRUISE:
                    TripItemCruise tripItemCruise = daoSession.getTripItemCruiseDao().queryBuilder()
                            .where(TripItemCruiseDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemCruise != null) {
                        itemName = tripItemCruise.getCruise_carrier();
                    }
                    break;
                case FERRY:
                    TripItemFerry tripItemFerry = daoSession.getTripItemFerryDao().queryBuilder()
                            .where(TripItemFerryDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemFerry != null) {
                        itemName = tripItemFerry.getFerry_carrier();
                    }
                    break;
                case EVENT:
                    TripItemEvent tripItemEvent = daoSession.getTripItemEventDao().queryBuilder()
                            .where(TripItemEventDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemEvent != null) {
                        itemName = tripItemEvent.getEvent_name();
                    }
                    break;
                case SPORT_EVENT:
                    TripItemSport tripItemSport = daoSession.getTripItemSportDao().queryBuilder()
                            .where(TripItemSportDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemSport != null) {
                        itemName = tripItemSport.getSport_name();
                    }
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(id))
                            .limit(1)
                            .unique();
                    if (tripItemHomestay != null) {
                        itemName = tripItemHomestay.getHomestay_name();
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e("getItemTitle: ", e.getMessage());
        }
        return itemName;
    }


    /**
     * Reloads the note from the server behind a non-cancellable progress dialog, rewrites the
     * local header, its detail rows and attachment downloads, then rebinds the screen.
     */
    private void fetchNoteDetail() {
        if (selectedHeader == null) return;

        // Created once and reused by saveClicked.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, 5);
        }
        progressDialog.getProgressView().setColor(getResources().getColor(R.color.progress_color));

        progressDialog.setTitle(getString(R.string.retrieving_data));
        progressDialog.setCancelable(false);
        progressDialog.show();

        networkService.getNoteDetail("no-cache", profileId, selectedHeader.getId_server())
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<NoteResponseDetail>(PageNoteIntentAction.this, app, progressDialog){
                    @Override
                    protected void onStartRequest() {

                    }

                    // In onDismissed the header is still marked synced, so the next open does not
                    // fetch it again.
                    @Override
                    protected void onDismissed() {
                        selectedHeader.setSync(true);
                        daoSession.getNotesHeaderDao().update(selectedHeader);
                    }

                    @Override
                    protected void onData(NoteResponseDetail _data) {
                        // Only applied when the reply is for this note; otherwise the screen just
                        // rebinds the local header.
                        if (selectedHeader.getId_server().equals(_data.data.getId())) {
                            selectedHeader.setNote(_data.data.getDescription());
                            selectedHeader.setNote_image(new Gson().toJson(_data.data.getImages()));


                            //downloads file
                            for (NoteDocument doc : _data.data.getAttachment()) {
                                try {
                                    // The name is the third underscore-separated part of the file
                                    // name, e.g. x_y_plan.pdf gives plan.pdf; with fewer parts the
                                    // exception is printed and that attachment gets neither a name
                                    // nor a download.
                                    doc.setName(FileUtils.getFileNameFromPath(doc.getUrl()).split("_")[2]);
                                    if (_data.data.getAttachment().size() > 0) {
                                        // One download task per attachment, each given the note id
                                        // and the full attachment list as JSON.
                                        FileUtils.NotesDownloadTask downloadTask = new FileUtils.NotesDownloadTask(getApplicationContext(), new FileUtils.NotesDownloadTask.NotesDownloadCallback() {
                                            @Override
                                            public void onResult(String renamedDocs) {

                                            }
                                        });
                                        downloadTask.execute("pdf", _data.data.getId(), new Gson().toJson(_data.data.getAttachment()) );
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }


                            }
                            selectedHeader.setNote_doc(new Gson().toJson(_data.data.getAttachment()));


                            // Cleared so saveNoteDetails below writes nothing, leaving no detail
                            // rows for this note; bindHeader then reloads trips from TripItems.
                            clearAssignedTrips();

                            selectedHeader.setSync(true);
                            daoSession.getNotesHeaderDao().update(selectedHeader);

                            deleteNoteDetails(selectedHeader.getId());
                            saveNoteDetails(selectedHeader.getId());
                        }

                        // Runs for any reply, so the views and baseline reflect selectedHeader as
                        // it now stands.
                        bindHeader(selectedHeader);

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Binds the header whose mobile_id equals this device's unique id; uniqueOrThrow throws when
     * there is none, and the exception is only logged.
     */
    private void loadNoteByMobileId() {
        try {
            NotesHeader header = daoSession.getNotesHeaderDao().queryBuilder()
                    .where(NotesHeaderDao.Properties.Mobile_id.eq(AppPrefs.getUniqueUid()))
                    .limit(1)
                    .uniqueOrThrow();
            currentHeader = header;

            if (currentHeader != null) {
                bindHeader(currentHeader);
            }
        } catch (Exception e) {
            Log.e("TBV-TB", e.getMessage());
        }
    }

    /**
     * Must run before any bind: it creates the lists the adapters wrap, and setupTripList creates
     * assignedTrips.
     */
    private void initLists() {
        images = new ArrayList<>();

        documents = new ArrayList<>();
        removedDocuments = new ArrayList<>();
        removedImages = new ArrayList<>();

        // The adapters are built over these list objects, which are never replaced afterwards,
        // only cleared and refilled.
        setupImageList();
        setupDocumentList();
        setupTripList();

    }

    /**
     * Sets title and visibility for modes 0 to 2; modes 3 and 4 keep the layout defaults apart
     * from the buttons onCreate hides.
     */
    private void setupModeUi() {
        initLists();
        if (mode == 0) {
            lblTitle.setText(getString(R.string.note_add));
            noteTxtContent.setVisibility(View.GONE);
            noteEditTextContent.setVisibility(View.VISIBLE);
            noteLayAction.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            lblTitle.setText(getString(R.string.note_edit));
            noteTxtContent.setVisibility(View.GONE);
            noteEditTextContent.setVisibility(View.VISIBLE);
            noteLayAction.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            lblTitle.setText(getString(R.string.notes));
            noteDivDate.setVisibility(View.GONE);
            noteTakeImage.setVisibility(View.GONE);
            noteTakeDoc.setVisibility(View.GONE);
            noteEdit.setVisibility(View.VISIBLE);
            noteTakeDoc.setVisibility(View.GONE);
            noteTakeImage.setVisibility(View.GONE);
            noteTxtContent.setVisibility(View.VISIBLE);
            noteEditTextContent.setVisibility(View.GONE);
            noteLayAction.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
    }

    /**
     * Rebuilds assignedTrips from the TripItems rows pointing at this local note id, each as a
     * NoteDocument holding the local id, title, start time in milliseconds and server id; HOTEL_CO
     * rows are left out.
     */
    private void loadAssignedTrips(long id) {
        assignedTrips.clear();
        List<TripItems> items = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Note_id.eq(id))
                .list();
        for (TripItems item : items) {
            if(!item.getTripItemType().equals("HOTEL_CO")) {
                assignedTrips.add(new NoteDocument(String.valueOf(item.getId()), null, getItemTitle(item), null, String.valueOf(item.getStart_datetime_new().getTime()), item.getId_server()));
            }
        }
        tripAdapter.notifyDataSetChanged();
    }

    /**
     * Queues document deletions made offline. A document with a placeholder id has no server copy,
     * so its queued upload is removed instead; one with a server id gets a deleteNoteDoc call.
     * docRemoveDone is set either way.
     */
    private void deleteDocsOffline(NotesHeader header, ArrayList<NoteDocument> docs) {
        if (docs != null && docs.size() > 0) {
            List<OfflineApiCall> newArray = new ArrayList<>();
            for (int i = 0; i < docs.size(); i++) {
                NoteDocument doc = docs.get(i);
                // A document without an id cannot be matched to a queued call or a server record,
                // so it is skipped.
                if (doc.getId() == null) continue;

                if (doc.getId().contains("offline")) {
                    // delete exist call from queue
                    List<OfflineApiCall> checkExistCall = daoSession.getOfflineApiCallDao().queryBuilder()
                            .where(OfflineApiCallDao.Properties.Id_server.eq(doc.getId()))
                            .list();

                    if (checkExistCall.size() > 0)
                        daoSession.getOfflineApiCallDao().deleteInTx(checkExistCall);

                } else {
                    OfflineApiCall call = new OfflineApiCall();

                    call.setTimestamp(System.currentTimeMillis());
                    call.setId_server(doc.getId());
                    call.setApi_name("deleteNoteDoc");
                    call.setApi_body("");
                    // Params use the noteServerId|profileId form that deleteNoteOffline matches
                    // with LIKE.
                    call.setApi_params(header.getId_server() + "|" + profileId);

                    newArray.add(call);
                }
            }
            // All new calls are inserted in one transaction after the loop.
            daoSession.getOfflineApiCallDao().insertInTx(newArray);
            docRemoveDone = true;
            finishIfAllDone();
        } else {
            docRemoveDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Deletes removed documents on the server one per request: each success calls this again with
     * row + 1, and a row past the end sets docRemoveDone.
     */
    private void deleteDocsOnline(final NotesHeader header, final int row, final ArrayList<NoteDocument> docs) {
        if (docs != null && docs.size() > 0 && row < docs.size()) {
            NoteDocument doc = docs.get(row);
            networkService.deleteNoteDoc(profileId, header.getId_server(), doc.getId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new ErrorDialogCallback<NoteResponse.NotePostAssignResponse>(PageNoteIntentAction.this, app, null) {
                        @Override
                        protected void onStartRequest() {

                        }

                        // onDismissed sets docRemoveDone but closes the screen directly instead of
                        // waiting for the other branches.
                        @Override
                        protected void onDismissed() {
                            docRemoveDone = true;

                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        protected void onData(NoteResponse.NotePostAssignResponse _data) {
                            deleteDocsOnline(header, row + 1, docs);
                        }
                    });
        } else {
            docRemoveDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Offline image deletions, handled like deleteDocsOffline: placeholder ids drop their queued
     * upload, server ids queue a deleteNoteImage call.
     */
    private void deleteImagesOffline(NotesHeader header, ArrayList<NoteDocument> images) {
        if (images != null && images.size() > 0) {
            List<OfflineApiCall> newArray = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                NoteDocument image = images.get(i);

                if (image.getId().contains("offline")) {
                    // delete exist call from queue
                    List<OfflineApiCall> checkExistCall = daoSession.getOfflineApiCallDao().queryBuilder()
                            .where(OfflineApiCallDao.Properties.Id_server.eq(image.getId()))
                            .list();

                    if (checkExistCall.size() > 0)
                        daoSession.getOfflineApiCallDao().deleteInTx(checkExistCall);


                } else {
                    OfflineApiCall call = new OfflineApiCall();

                    call.setTimestamp(System.currentTimeMillis());
                    call.setId_server(image.getId());
                    call.setApi_name("deleteNoteImage");
                    call.setApi_body("");
                    call.setApi_params(header.getId_server() + "|" + profileId);

                    newArray.add(call);
                }
            }
            daoSession.getOfflineApiCallDao().insertInTx(newArray);
            imageRemoveDone = true;

            finishIfAllDone();
        } else {
            imageRemoveDone = true;

            finishIfAllDone();
        }
    }

    /**
     * Online image deletions, one request per row like deleteDocsOnline; past the last row
     * imageRemoveDone is set.
     */
    private void deleteImagesOnline(final NotesHeader header, final int row, final ArrayList<NoteDocument> images) {
        if (images != null && images.size() > 0 && row < images.size()) {
            NoteDocument image = images.get(row);
            networkService.deleteNoteImage(profileId, header.getId_server(), image.getId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new ErrorDialogCallback<NoteResponse>(PageNoteIntentAction.this, app, null) {
                        @Override
                        protected void onStartRequest() {

                        }

                        @Override
                        protected void onDismissed() {
                            imageRemoveDone = true;

                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        protected void onData(NoteResponse _data) {
                            deleteImagesOnline(header, row + 1, images);
                        }
                    });
        } else {
            imageRemoveDone = true;

            finishIfAllDone();
        }
    }

    /**
     * Removes the NotesDetail rows, the note-to-trip links written by saveNoteDetails, for a local
     * note id.
     */
    private void deleteNoteDetails(long id) {
        List<NotesDetail> nDetail = daoSession.getNotesDetailDao().queryBuilder()
                .where(NotesDetailDao.Properties.Note_id.eq(id))
                .list();
        daoSession.getNotesDetailDao().deleteInTx(nDetail);
    }

    // unassign trips from note, and update corresponding tripItems locally
    private void deleteTripAssignOffline(NotesHeader parent, ArrayList<NoteDocument> ass) {
        // Unassigns trips while offline. If the note has only a placeholder server id, the
        // assignment exists only inside its queued postNoteTripAssign body, so the trip is taken
        // out of that body; otherwise a deleteNoteTripAssign call is queued. Each trip's local
        // note_id is cleared either way.
        if (ass != null && ass.size() > 0) {
            Iterator<NoteDocument> iterator = ass.iterator();

            while (iterator.hasNext()) {
                NoteDocument a = iterator.next();
                // A placeholder server id means the note itself has not been posted yet.
                if (parent.getId_server().contains("offline")) {
                    // delete exist call from queue
                    List<OfflineApiCall> checkExistCall = daoSession.getOfflineApiCallDao().queryBuilder()
                            .where(OfflineApiCallDao.Properties.Api_name.eq("postNoteTripAssign"),
                                    OfflineApiCallDao.Properties.Api_params.like("%" + parent.getId_server() + "%"),
                                    OfflineApiCallDao.Properties.Api_body.like("%" + a.getServId() + "%"))
                            .list();
                    // Only the first matching queued call is edited; for example a body listing
                    // trips A and B becomes just B, and removing B as well deletes the call.
                    if (checkExistCall.size() > 0) {
                        OfflineApiCall call = checkExistCall.get(0);
                        GNoteAssign assignTrip = new Gson().fromJson(call.getApi_body(), new TypeToken<GNoteAssign>() {
                        }.getType());
                        List<NoteTripsData> tripsData = assignTrip.getTrip_assign();
                        List<NoteTripsData> newData = new ArrayList<>();

                        for (NoteTripsData data : tripsData) {
                            if (!data.getTrip_Item_id().equals(a.getServId())) {
                                newData.add(data);
                            }
                        }

                        if (!newData.isEmpty()) {
                            assignTrip.setTrip_assign(newData);
                            call.setApi_body(new Gson().toJson(assignTrip));
                            call.setTimestamp(System.currentTimeMillis());

                            daoSession.getOfflineApiCallDao().update(call);
                        } else {
                            daoSession.getOfflineApiCallDao().delete(call);
                        }
                    }
                } else {
                    // Queued under the trip's server id, with params noteServerId|profileId.
                    OfflineApiCall call = new OfflineApiCall();

                    call.setTimestamp(System.currentTimeMillis());
                    call.setId_server(a.getServId());
                    call.setApi_name("deleteNoteTripAssign");
                    call.setApi_body("");
                    call.setApi_params(parent.getId_server() + "|" + profileId);
                    daoSession.getOfflineApiCallDao().insert(call);
                }

                // set note_id of trip associated to null
                TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id.eq(a.getId()))
                        .limit(1)
                        .unique();
                // The local link is cleared whichever branch ran.
                if (tripItem != null) {
                    tripItem.setNote_id(null);
                    daoSession.update(tripItem);
                }
            }

            tripUnassignDone = true;
            finishIfAllDone();
        } else {
            tripUnassignDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Unassigns trips on the server one per request; each success clears the trip's local note_id,
     * sends the next row and stores the note's new last-updated time from the reply.
     */
    private void deleteTripAssignOnline(final NotesHeader header, final int row, final ArrayList<NoteDocument> docs) {
        if (docs != null && docs.size() > 0 && row < docs.size()) {
            final NoteDocument doc = docs.get(row);
            networkService.deleteNoteTripAssign(profileId, header.getId_server(), doc.getServId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new ErrorDialogCallback<NoteResponse.NotePostAssignResponse>(PageNoteIntentAction.this, app, null) {
                        @Override
                        protected void onStartRequest() {

                        }

                        @Override
                        protected void onDismissed() {
                            tripUnassignDone = true;

                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        protected void onData(NoteResponse.NotePostAssignResponse _data) {
                            // set note_id of trip associated to null
                            TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                                    .where(TripItemsDao.Properties.Id.eq(doc.getId()))
                                    .limit(1)
                                    .unique();
                            if (tripItem != null) {
                                tripItem.setNote_id(null);
                                daoSession.update(tripItem);
                            }

                            // The next request starts before the header update below, which still
                            // runs for this reply.
                            deleteTripAssignOnline(header, row + 1, docs);

                            NotesHeader savedHeader = daoSession.getNotesHeaderDao().queryBuilder()
                                    .where(NotesHeaderDao.Properties.Id_server.eq(header.getId_server()))
                                    .limit(1)
                                    .unique();
                            if (savedHeader != null) {
                                savedHeader.setLast_updated((int) _data.getData().getNote_last_updated());
                                savedHeader.setLast_updated_new(new Date(_data.getData().getNote_last_updated()));
                                daoSession.getNotesHeaderDao().update(savedHeader);
                            }
                        }
                    });
        } else {
            tripUnassignDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Queues one postNoteDocument call per document, with the document id as Id_server, skipping
     * any already pending.
     */
    private void postDocsOffline(NotesHeader header, ArrayList<NoteDocument> docs) {
        if (docs != null && docs.size() > 0) {
            List<OfflineApiCall> newArray = new ArrayList<>();
            // Updates the header's JSON in memory only; this method does not save the header.
            header.setNote_doc(new Gson().toJson(docs));
            for (int i = 0; i < docs.size(); i++) {
                NoteDocument doc = docs.get(i);
                OfflineApiCall offlineApiCall = new OfflineApiCall();


                offlineApiCall.setTimestamp(System.currentTimeMillis());
                offlineApiCall.setId_server(doc.getId());
                offlineApiCall.setApi_name("postNoteDocument");
                // The body holds the local file path, not the file content.
                offlineApiCall.setApi_body(doc.getPath());
                offlineApiCall.setApi_params(header.getId_server() + "|" + profileId);

                // check if existing
                if (!hasPendingOfflineCall(offlineApiCall)) {
                    newArray.add(offlineApiCall);

                }
            }
            // A batch whose calls are all pending inserts nothing.
            daoSession.getOfflineApiCallDao().insertInTx(newArray);
            docUploadDone = true;
            finishIfAllDone();
        } else {
            docUploadDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Uploads one document per call: the result goes to NotePostCallback, which fetches the note
     * detail, and NoteDetailSyncCallback then calls this with row + 1. Past the last row
     * docUploadDone is set.
     */
    final void postDocsOnline(final NotesHeader header, final int row, final ArrayList<NoteDocument> docs) {
        if (docs != null && docs.size() > 0 && row < docs.size()) {
            NoteDocument doc = docs.get(row);
            if (doc != null) {
                // Builds a multipart part from the document's local path.
                MultipartBody.Part ssFile = FileUtils.createFilePart(getApplicationContext(), doc.getPath());
                networkService.postNoteDocument(profileId, header.getId_server(), ssFile)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new NotePostCallback(this, this, app, progressDialog, header, row, docs));
            }
        } else {
            docUploadDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Queues one postNoteImage call per image, with the local path as body and duplicates skipped
     * as in postDocsOffline, then sets imageUploadDone.
     */
    private void postImagesOffline(NotesHeader header, ArrayList<NoteDocument> images) {
        if (images != null && images.size() > 0) {
            List<OfflineApiCall> newArray = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                NoteDocument img = images.get(i);

                OfflineApiCall offlineApiCall = new OfflineApiCall();

                offlineApiCall.setTimestamp(System.currentTimeMillis());
                offlineApiCall.setId_server(img.getId());
                offlineApiCall.setApi_name("postNoteImage");
                offlineApiCall.setApi_body(img.getPath());
                offlineApiCall.setApi_params(header.getId_server() + "|" + profileId);

                // check if existing
                if (!hasPendingOfflineCall(offlineApiCall)) {
                    newArray.add(offlineApiCall);
                }
            }
            daoSession.getOfflineApiCallDao().insertInTx(newArray);

            imageUploadDone = true;
            finishIfAllDone();
        } else {
            imageUploadDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Uploads images one per request; each success, or an image without a local path, moves on to
     * row + 1, and past the last row imageUploadDone is set.
     */
    private void postImagesOnline(final NotesHeader header, final int row, final ArrayList<NoteDocument> images) {
        if (images != null && images.size() > 0 && row < images.size()) {
            NoteDocument image = images.get(row);
            if (image != null) {
                try {
                    if (image.getPath() != null) {
                        MultipartBody.Part ssFile = FileUtils.createFilePart(getApplicationContext(), image.getPath());
                        networkService.postNoteImage(profileId, header.getId_server(), ssFile)
                                .subscribeOn(RxSchedulers.io())
                                .observeOn(MainThreadScheduler.mainThread())
                                .subscribe(new ErrorDialogCallback<NoteResponse.NotePostResponse>(PageNoteIntentAction.this, app, null) {
                                    @Override
                                    protected void onStartRequest() {

                                    }

                                    @Override
                                    protected void onDismissed() {
                                        imageUploadDone = true;

                                        setResult(Activity.RESULT_OK, new Intent());
                                        finish();
                                    }

                                    @Override
                                    protected void onData(NoteResponse.NotePostResponse _data) {
                                        postImagesOnline(header, row + 1, images);
                                    }
                                });
                    } else {
                        postImagesOnline(header, row + 1, images);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            imageUploadDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Saves a new note locally, writes its trip links, then posts it online or queues it offline.
     */
    private void createNote() {
        final NotesHeader header = new NotesHeader();
        header.setCreated_at(DateUtil.getCurrentUnixTime());
        header.setNote(noteEditTextContent.getText().toString());
        header.setNote_image(new Gson().toJson(images));
        header.setNote_doc(new Gson().toJson(documents));
        header.setProfile_id(profileId);

        // save to database
        long id = daoSession.getNotesHeaderDao().insertOrReplace(header);
        // The insert's row id is set back on the object; the mobile id, empty server id and sync
        // flag set next are saved later, if at all, by postNoteOnline or postNoteOffline.
        header.setId(id);
        header.setMobile_id(AppPrefs.getUniqueUid());
        header.setId_server("");
        header.setSync(true);

        // Needs the new row id, so it runs after the insert.
        saveNoteDetails(id);

        if (AppUtils.isNetworkAvailable(this)) {
            postNoteOnline(header);
        } else {
            postNoteOffline(header);
        }
    }

    /**
     * Writes one NotesDetail row per assigned trip; a trip without an id gets a row with no
     * trip_id.
     */
    private void saveNoteDetails(long note_id) {
        for (NoteDocument doc : assignedTrips) {
            NotesDetail nDetail = new NotesDetail();
            nDetail.setNote_id(note_id);
            if (doc.getId() != null) {
                nDetail.setTrip_id(Long.valueOf(doc.getId()));

            }

            daoSession.getNotesDetailDao().insertOrReplace(nDetail);
        }
    }

    /**
     * Sends the edited text; on success runs the three sync methods, which carry the save on
     * through their completion flags, and stores the note's new last-updated time.
     */
    private void updateNoteOnline() {

        GNoteBody body = new GNoteBody();
        body.setDescription(noteEditTextContent.getText().toString());

        networkService.postUpdateNote("application/json", profileId, selectedHeader.getId_server(), body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<NoteResponse.NotePostResponse>(PageNoteIntentAction.this, app, null) {
                    @Override
                    protected void onStartRequest() {

                    }

                    @Override
                    protected void onDismissed() {
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    protected void onData(NoteResponse.NotePostResponse _data) {
                        syncTripAssignments();
                        syncNoteImages();
                        syncNoteFiles();

                        // The header is looked up again by server id so the stored row, not the
                        // in-memory copy, receives the new time.
                        NotesHeader savedHeader = daoSession.getNotesHeaderDao().queryBuilder()
                                .where(NotesHeaderDao.Properties.Id_server.eq(selectedHeader.getId_server()))
                                .limit(1)
                                .unique();
                        if (savedHeader != null) {
                            savedHeader.setLast_updated((int) _data.getData().getLast_updated());
                            savedHeader.setLast_updated_new(new Date(_data.getData().getLast_updated()));
                            daoSession.getNotesHeaderDao().update(savedHeader);
                        }
                    }
                });
    }

    /**
     * Queues the edited text. A note still waiting for its first post has its queued postNote body
     * rewritten, so one post carries the latest text; otherwise a postUpdateNote call is queued,
     * or a pending one is refreshed.
     */
    private void updateNoteOffline() {
        GNoteBody body = new GNoteBody();
        body.setDescription(noteEditTextContent.getText().toString());

        if (selectedHeader.getId_server().contains("offline")) {
            OfflineApiCall previousPostNote = daoSession.getOfflineApiCallDao().queryBuilder()
                    .where(OfflineApiCallDao.Properties.Api_name.eq("postNote"),
                            OfflineApiCallDao.Properties.Id_server.eq(selectedHeader.getId_server()))
                    .limit(1)
                    .unique();
            if (previousPostNote != null) {
                previousPostNote.setApi_body(new Gson().toJson(body));
                daoSession.getOfflineApiCallDao().update(previousPostNote);
            }
        } else {
            // create offline call
            OfflineApiCall offlineApiCall = new OfflineApiCall();

            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(selectedHeader.getId_server());
            offlineApiCall.setApi_name("postUpdateNote");
            offlineApiCall.setApi_body(new Gson().toJson(body));
            offlineApiCall.setApi_params(profileId);

            // At most one postUpdateNote per note is kept: a pending one gets the new body and
            // timestamp instead of a second call.
            if (hasPendingOfflineCall(offlineApiCall)) {
                OfflineApiCall previousPostUpdate = daoSession.getOfflineApiCallDao().queryBuilder()
                        .where(OfflineApiCallDao.Properties.Api_name.eq(offlineApiCall.getApi_name()),
                                OfflineApiCallDao.Properties.Id_server.eq(offlineApiCall.getId_server()))
                        .limit(1)
                        .unique();
                if (previousPostUpdate != null) {
                    previousPostUpdate.setTimestamp(System.currentTimeMillis());
                    previousPostUpdate.setApi_body(new Gson().toJson(body));
                    daoSession.getOfflineApiCallDao().update(previousPostUpdate);
                }
            } else {
                daoSession.getOfflineApiCallDao().insert(offlineApiCall);
            }
        }

        // Runs at once, since offline nothing waits on a reply.
        syncTripAssignments();
        syncNoteImages();
        syncNoteFiles();
    }

    // queue the trip assignment of the note for later sync
    private void assignTripsOffline(NotesHeader header, ArrayList<NoteDocument> trips) {
        Log.e("trips", new Gson().toJson(trips));
        if (trips != null && trips.size() > 0) {
            // Queues a single postNoteTripAssign call listing every trip's server id, with params
            // noteServerId|profileId, then points each trip's local note_id at this note.
            GNoteAssign asin = new GNoteAssign();

            List<NoteTripsData> tipasData = new ArrayList<>();

            for (NoteDocument row : trips) {
                tipasData.add(new NoteTripsData(row.getServId()));
                asin.setTrip_assign(tipasData);
            }

            OfflineApiCall offlineApiCall = new OfflineApiCall();

            offlineApiCall.setTimestamp(System.currentTimeMillis());
            // Id_server is left empty, so deleteTripAssignOffline finds this call by name, params
            // and body instead.
            offlineApiCall.setId_server("");
            offlineApiCall.setApi_name("postNoteTripAssign");
            offlineApiCall.setApi_body(new Gson().toJson(asin));
            offlineApiCall.setApi_params(header.getId_server() + "|" + profileId);

            daoSession.getOfflineApiCallDao().insert(offlineApiCall);

            // set note_id to associated TripItems
            for (NoteDocument doc : trips) {
                TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id.eq(doc.getId()))
                        .limit(1)
                        .unique();
                if (tripItem != null) {
                    tripItem.setNote_id(header.getId());
                    daoSession.update(tripItem);
                }
            }
            tripAssignDone = true;
            finishIfAllDone();
        } else {
            tripAssignDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Assigns all trips in one request; on success sets each local trip's note_id and
     * tripAssignDone, then saves the note's new last-updated time.
     */
    private void assignTripsOnline(final NotesHeader header, final ArrayList<NoteDocument> trips) {
        if (trips != null && trips.size() > 0) {
            GNoteAssign asin = new GNoteAssign();

            List<NoteTripsData> tipasData = new ArrayList<>();

            for (NoteDocument row : trips) {
                tipasData.add(new NoteTripsData(row.getServId()));
                asin.setTrip_assign(tipasData);
            }

            // Trips are sent by their server ids under the note's server id.
            networkService.postNoteTripAssign("application/json", profileId, header.getId_server(), asin)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new ErrorDialogCallback<NoteResponse.NotePostAssignResponse>(PageNoteIntentAction.this, app, null) {
                        @Override
                        protected void onStartRequest() {

                        }

                        @Override
                        protected void onDismissed() {
                            tripAssignDone = true;

                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        protected void onData(NoteResponse.NotePostAssignResponse _data) {
                            // set note_id to associated TripItems
                            for (NoteDocument doc : trips) {
                                TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                                        .where(TripItemsDao.Properties.Id.eq(doc.getId()))
                                        .limit(1)
                                        .unique();
                                if (tripItem != null) {
                                    tripItem.setNote_id(header.getId());
                                    daoSession.update(tripItem);
                                }
                            }
                            tripAssignDone = true;

                            // finish() only schedules the close, so the header update below still
                            // runs even if this call ends the screen.
                            finishIfAllDone();

                            NotesHeader savedHeader = daoSession.getNotesHeaderDao().queryBuilder()
                                    .where(NotesHeaderDao.Properties.Id_server.eq(header.getId_server()))
                                    .limit(1)
                                    .unique();
                            if (savedHeader != null) {
                                savedHeader.setLast_updated((int) _data.getData().getNote_last_updated());
                                savedHeader.setLast_updated_new(new Date(_data.getData().getNote_last_updated()));
                                daoSession.getNotesHeaderDao().update(savedHeader);
                            }
                        }
                    });
        } else {
            tripAssignDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Listens for the local sync status broadcast; any earlier receiver is unregistered first so
     * repeat calls leave only one registered.
     */
    void registerSyncReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        }
        syncReceiver = new SyncStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter);
    }

    @Override
    protected void initData() {
        btnMenu.setVisibility(View.VISIBLE);
        tbToolbarBtnHome.setVisibility(View.GONE);
    }

    /**
     * On each sync status broadcast while the screen is started, refreshes the side menu and
     * re-binds the note from the database.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive: ", "noteAction");
            if (isActive) {
                refreshSideMenu();
                reloadNoteHeader();
            }
        }
    }

    /**
     * Syncs documents on save: first deletes removed ones, then posts new ones, each online or
     * offline. Each half sets its flag at once when it has nothing to do.
     */
    void syncNoteFiles() {
        ArrayList<NoteDocument> newDoc = new ArrayList<>();
        ArrayList<NoteDocument> localChangeDoc = new ArrayList<>();

        // 1. delete remotes
        if (removedDocuments.size() > 0) {
            if (AppUtils.isNetworkAvailable(PageNoteIntentAction.this)) {
                deleteDocsOnline(selectedHeader, 0, removedDocuments);
            } else {
                deleteDocsOffline(selectedHeader, removedDocuments);
            }
        } else {
            docRemoveDone = true;
            finishIfAllDone();
        }

        // 2. add news to remote

        // get only local files, save to new array, post to remote
        if (documents != null) {
            // collect documents without a remote url
            for (NoteDocument doc : documents) {
                // No url means the file is local and not yet on the server.
                if (doc.getUrl() == null || doc.getUrl().equals("")) {
                    localChangeDoc.add(doc);
                }
            }
        }
        if (localChangeDoc.size() > 0) {
            // check local exist
            for (NoteDocument chDoc : localChangeDoc) {
                // A local file with a placeholder id or no id still needs posting; one with a
                // server id is skipped.
                if (chDoc.getId() == null || chDoc.getId().contains("offline")) {
                    // add to new list
                    newDoc.add(chDoc);
                }
            }
        }

        if (newDoc.size() > 0) {
            if (AppUtils.isNetworkAvailable(PageNoteIntentAction.this)) {
                postDocsOnline(selectedHeader, 0, newDoc);
            } else {
                postDocsOffline(selectedHeader, newDoc);
            }
        } else {
            docUploadDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Syncs images on save: posts those without a url, then finds removed ones by id against
     * originalImages and deletes them.
     */
    void syncNoteImages() {
        ArrayList<NoteDocument> newImage = new ArrayList<>();
        ArrayList<NoteDocument> newRemovedImages = new ArrayList<>();

        // get only local files, save to new array, post to remote
        for (NoteDocument img : images) {
            // Unlike documents, there is no id check: every image without a url is sent.
            if (img.getUrl() == null || img.getUrl().equals("")) {
                newImage.add(img);
            }
        }
        if (newImage.size() > 0) {
            if (AppUtils.isNetworkAvailable(PageNoteIntentAction.this)) {
                postImagesOnline(selectedHeader, 0, newImage);
            } else {
                postImagesOffline(selectedHeader, newImage);
            }
        } else {
            imageUploadDone = true;
            finishIfAllDone();
        }

        // An original image counts as removed when its id is set and no current image has that id,
        // e.g. originals a and b with current b plus a new image give a.
        if(originalImages != null) {
            //loop through and compare id, if id has been removed, add to new array
            for(NoteDocument removedImage : originalImages) {
                if (removedImage.getId() == null || removedImage.getId().equals("")) {
                    //doesnt have a server id, ignore
                } else {
                    boolean isNew = true;
                    for(NoteDocument newImg : images) {
                        if (newImg.getId() == null || newImg.getId().equals("")) {
                            // newly added files, ignore
                        } else {
                            if (newImg.getId().equals(removedImage.getId())) {
                                isNew = false;
                            }
                        }
                    }
                    if(isNew) {
                        newRemovedImages.add(removedImage);
                    }
                }
            }
        }
        Log.e("notes removedimg", ""+newRemovedImages.size());
        if (newRemovedImages.size() > 0) {
            if (AppUtils.isNetworkAvailable(PageNoteIntentAction.this)) {
                deleteImagesOnline(selectedHeader, 0, newRemovedImages);
            } else {
                deleteImagesOffline(selectedHeader, newRemovedImages);
            }
        } else {
            imageRemoveDone = true;
            finishIfAllDone();
        }
    }

    /**
     * Syncs trip links on save by diffing assignedTrips against originalTrips by local id:
     * additions are assigned, missing originals unassigned.
     */
    void syncTripAssignments() {
        // 1. collect assigned trips that are not in the original trips
        ArrayList<NoteDocument> newTrips = new ArrayList<>();
        ArrayList<NoteDocument> removedTrips = new ArrayList<>();

        if(assignedTrips != null) {
            for (NoteDocument trip : assignedTrips) {
                boolean isNew = true;
                // Without a baseline every assigned trip counts as new.
                if (originalTrips != null) {
                    for (NoteDocument originalTrip : originalTrips) {
                        if (originalTrip.getId().equals(trip.getId())) {
                            isNew = false;
                        }
                    }
                }
                if (isNew) {
                    newTrips.add(trip);
                }
            }
        }
        if (newTrips.size() > 0) {
            if (AppUtils.isNetworkAvailable(PageNoteIntentAction.this)) {
                assignTripsOnline(selectedHeader, newTrips);
            } else {
                assignTripsOffline(selectedHeader, newTrips);
            }
        } else {
            tripAssignDone = true;
            finishIfAllDone();
        }



        // 2. loop through original trips, and remove if it doesnt exist in assignedTrips

        if(originalTrips != null) {
            // For example originals 1 and 2 with current 2 and 3 give new 3 and removed 1.
            for (NoteDocument originalTrip : originalTrips) {
                boolean isRemoved = true;
                for (NoteDocument trip : assignedTrips) {
                    if (trip.getId().equals(originalTrip.getId())) {
                        isRemoved = false;
                    }
                }
                if (isRemoved) {
                    removedTrips.add(originalTrip);
                }
            }
        }
        if (removedTrips.size() > 0) {
            if (AppUtils.isNetworkAvailable(PageNoteIntentAction.this)) {
                deleteTripAssignOnline(selectedHeader, 0, removedTrips);
            } else {
                deleteTripAssignOffline(selectedHeader, removedTrips);
            }
        } else {
            tripUnassignDone = true;
            finishIfAllDone();
        }
    }

    @OnClick(R.id.note_take_doc)
    public void takeDoc() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        final String[] mimeTypes = {"application/pdf"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, REQUEST_BROWSE);
    }

    @OnClick(R.id.note_take_image)
    public void takeImage() {
        Intent intent = new Intent(getApplicationContext(), DialogUploadImg.class);
        // The upload dialog gets a Base64 screenshot of the current content as its background
        // extra.
        intent.putExtra("background", AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(getWindow().getDecorView().findViewById(android.R.id.content), this)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, REQUEST_SS);
    }

    /**
     * Horizontal image strip over images; removing an image only drops it from the list, and
     * syncNoteImages finds the removal on save by comparing with originalImages.
     */
    void setupImageList() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(layoutManager);
        imageAdapter = new RecyAdapterNoteImage(images, this, mode);

        imageAdapter.setCallBack(new RecyAdapterNoteImage.NoteImageActionCallback() {
            @Override
            public void onImageRemoved(int i) {
                // Positions outside the list are ignored.
                if (i >= 0 && i < images.size()) {

                    images.remove(i);

                    imageAdapter.notifyDataSetChanged();
                    updateImageLayoutVisibility();
                }
            }
        });

        noteImageRecy.setAdapter(imageAdapter);
    }

    /**
     * Document list over documents: taps open the PDF in a full-screen dialog, and removals are
     * moved to removedDocuments for syncNoteFiles.
     */
    void setupDocumentList() {
        documentAdapter = new ListAdapterNoteDocument(this, documents, mode);

        documentAdapter.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void PDFClicked(int i) {
                // The viewer opens only when the storage permission check returns 0.
                if (PermissionHelper.checkLegacyStoragePermission(PageNoteIntentAction.this) == 0) {

                    final Dialog dialog = new Dialog(PageNoteIntentAction.this, android.R.style.Theme_Black);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.act_pdf_attachment);

                    ImageView btnBack = dialog.findViewById(R.id.tbToolbar_btnBack);
                    ImageView btnHome = dialog.findViewById(R.id.tbToolbar_btnHome);
                    ImageView btnClose = dialog.findViewById(R.id.tbToolbar_btnClose);
                    ImageView btnRefresh = dialog.findViewById(R.id.tbToolbar_btnRefresh);
                    ImageView btnMenu = dialog.findViewById(R.id.tbToolbar_btnMenu);

                    AutofitTextView lblTitle = dialog.findViewById(R.id.tbToolbar_lblTitle);
                    PhotoView fullImage = dialog.findViewById(R.id.fullImage);


                    PDFView pdfView = dialog.findViewById(R.id.pdfView);


                    btnBack.setVisibility(View.GONE);
                    btnHome.setVisibility(View.GONE);
                    btnClose.setVisibility(View.VISIBLE);
                    btnRefresh.setVisibility(View.GONE);
                    btnMenu.setVisibility(View.GONE);

                    // The title shows the trip name saved in preferences.
                    lblTitle.setText(AppPrefs.getTripName());

                    fullImage.setVisibility(View.GONE);

                    //View
                    try {
                        // Loads from the document's local path; a failure is printed and the
                        // dialog still opens.
                        pdfView.fromFile(new File(documents.get(i).getPath())).load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }

            @Override
            public void isDataEmpty(boolean b) {
                // The adapter reports whether it is empty, and the section is hidden or shown to
                // match.
                if (b) {
                    noteLayDoc.setVisibility(View.GONE);
                } else {
                    noteLayDoc.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRemovedDoc(int i) {
                // Recorded before removal so the server copy can be deleted on save.
                if (i >= 0 && i < documents.size()) {
                    removedDocuments.add(documents.get(i));
                    documents.remove(i);
                    documentAdapter.notifyDataSetChanged();
                }
            }
        });

        noteListDoc.setAdapter(documentAdapter);

    }

    /**
     * Creates assignedTrips and its adapter; a trip removed here has its local note_id cleared at
     * once, while the server side is unassigned on save by syncTripAssignments.
     */
    void setupTripList() {
        assignedTrips = new ArrayList<>();
        tripAdapter = new ListAdapterNoteAssignTrip(this, assignedTrips, mode);

        tripAdapter.setTripsCallback(new ListAdapterNoteAssignTrip.AssignTripCallback() {
            @Override
            public void isDataEmpty(boolean b) {
                if (b) {
                    noteLayAssignTrip.setVisibility(View.GONE);
                } else {
                    noteLayAssignTrip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRemovedTrip(int i) {
                if (i >= 0 && i < assignedTrips.size()) {
                    //remove local trip
                    TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id.eq(assignedTrips.get(i).getId()))
                            .limit(1)
                            .unique();

                    tripItem.setNote_id(null);
                    daoSession.update(tripItem);

                    assignedTrips.remove(i);
                    tripAdapter.notifyDataSetChanged();
                }
            }
        });

        noteListAssignTrip.setAdapter(tripAdapter);
    }

    /**
     * Closes with RESULT_OK and EDIT set to true for the caller.
     */
    @OnClick(R.id.note_edit)
    public void editNoteButtonAcction() {
        Intent sendIntent = new Intent();
        sendIntent.putExtra("EDIT", true);
        setResult(Activity.RESULT_OK, sendIntent);
        finish();
    }

    /**
     * Closes with RESULT_OK without saving; note_id changes already written to trip items by the
     * trip list stay.
     */
    @OnClick(R.id.note_txt_cancle)
    public void cancel() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Opens the trip picker with the current trips as JSON TripsData and the local note id; the
     * reply is handled in onActivityResult.
     */
    @OnClick(R.id.note_txt_assign)
    public void assignTrip() {
        appHelper.logAssignNotes();

        Intent tripAssignIntent = new Intent(getApplicationContext(), DialogTripPicker.class);

        List<TripsData> d = new ArrayList<>();
        // add assigned trips
        for (NoteDocument doc : assignedTrips) {
            // Each TripsData carries the local id, the title and the start time kept in
            // created_at.
            d.add(new TripsData(Long.valueOf(doc.getId()), null, null, null, null, null, null, doc.getName(), Integer.valueOf(doc.getCreated_at()), 0, 0, false, true, false, false, null, null, null, null, false, false));
        }
        tripAssignIntent.putExtra("TRIPS_ASSIGNED", new Gson().toJson(d));
        tripAssignIntent.putExtra("NOTE_ID", noteId);

        startActivityForResult(tripAssignIntent, REQUEST_TRIP_ASSIGN);
    }


    /**
     * Asks for confirmation first; only the positive button calls deleteCurrentNote.
     */
    @OnClick(R.id.note_txt_delete)
    public void delete() {
        LoadingDialog dialog = new LoadingDialog(this, 3);
        dialog.setTitle(app.getString(R.string.are_you_sure))
                .setMessage(app.getString(R.string.delete_this))
                .setPositiveText(app.getString(R.string.yes))
                .setShowNegativeButton(true)
                .setNegativeText(app.getString(R.string.no))
                .setPositiveListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        deleteCurrentNote();
                        dialog.dismissDialog();
                    }
                }).setNegativeListener(new LoadingDialog.DialogClickListener() {
            @Override
            public void onClick(LoadingDialog dialog) {
                dialog.dismissDialog();
            }
        }).show();

    }

    /**
     * Rejects blank text with an error dialog; otherwise shows the progress dialog that
     * finishIfAllDone later dismisses, and saves by mode: 0 and 3 create, 1 and 4 update.
     */
    @OnClick(R.id.note_txt_save)
    public void saveClicked() {
        appHelper.logSaveNotes();

        if (FileUtils.isBlank(noteEditTextContent.getText().toString())) {
            new LoadingDialog(this, 3)
                    .setTitle(getString(R.string.tripItemsEditError_title))
                    .setMessage(getString(R.string.note_description_mandatory))
                    .setPositiveText(getString(R.string.ok))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();

        } else {
            // Created on first use and reused by later saves and fetches.
            if (progressDialog == null)
                progressDialog = new LoadingDialog(this, 5);

            progressDialog.getProgressView().setColor(getResources().getColor(R.color.progress_color));
            progressDialog.setTitle(app.getString(R.string.saving_note));
            progressDialog.setCancelable(false);
            progressDialog.show();

            switch (mode) {
                case 0:
                    createNote();

                    break;
                case 1:
                    saveEditedNote();

                    break;
                case 3:
                    createNote();

                    break;
                case 4:
                    saveEditedNote();

                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_home_note_action;
    }


    /**
     * Setup order matters: setupModeUi creates the lists and adapters before any header is bound,
     * and the header and trip setup then depend on the mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        daoSession = DbService.getSessionInstance();

        networkService = NetworkManagerRx.getInstance();
        profileId = AppPrefs.getPrimaryProfile().getIdServer();

        appHelper = AnalyticsLogger.create(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            mode = extras.getInt("NOTE_MODE", 0);

            // Runs before any header is read so bindHeader finds its lists and adapters.
            setupModeUi();

            if (mode == 1 || mode == 2) {
                selectedHeader = (NotesHeader) extras.getSerializable("NOTE_HEADER_MODEL");
                if (selectedHeader != null) {
                    // The header's server id is saved so reloadNoteHeader can find the row again
                    // later.
                    AppPrefs.setNoteServerId(selectedHeader.getId_server());
                    // whether fetch data or not
                    if (AppUtils.isNetworkAvailable(this) && !selectedHeader.getSync()) {
                        // A header not yet synced is refreshed from the server when online;
                        // otherwise the local copy is shown.
                        fetchNoteDetail();
                    } else {
                        bindHeader(selectedHeader);
                    }
                }
            }

            if (mode == 3) {
                try {
                    // The long extra is narrowed to int.
                    selectedTripId = (int) extras.getLong("TRIP_ITEM_ID");
                    TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id.eq(selectedTripId))
                            .limit(1).unique();
                    // The new note starts linked to this one trip, and trip assignment and delete
                    // are hidden.
                    assignedTrips.clear();
                    assignedTrips.add(new NoteDocument(String.valueOf(tripItem.getId()), null, getItemTitle(tripItem), null, String.valueOf(tripItem.getStart_datetime_new().getTime()), tripItem.getId_server()));
                    tripAdapter.notifyDataSetChanged();
                    noteTxtAssign.setVisibility(View.GONE);
                    noteTextAssignView.setVisibility(View.GONE);
                    noteTxtDelete.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("TB-PageNoteIntentAction", "new from trip: " + e);
                }
            }

            // Mode 4 loads like edit mode but hides trip assignment.
            if (mode == 4) {
                selectedHeader = (NotesHeader) extras.getSerializable("NOTE_HEADER_MODEL");
                if (selectedHeader != null) {
                    AppPrefs.setNoteServerId(selectedHeader.getId_server());
                    // whether fetch data or not
                    if (AppUtils.isNetworkAvailable(this) && !selectedHeader.getSync()) {
                        fetchNoteDetail();
                    } else {
                        bindHeader(selectedHeader);
                    }
                }
                noteTxtAssign.setVisibility(View.GONE);
                noteTextAssignView.setVisibility(View.GONE);
            }
        }

        setupKeyboardListener();
        // Runs in every mode and binds the device's own header if one exists, after the
        // mode-specific setup.
        loadNoteByMobileId();
        registerSyncReceiver();
        applyMenuTextSizes();
    }

    /**
     * Detects the soft keyboard by comparing the root view height with the content height on every
     * layout pass.
     */
    public void setupKeyboardListener() {
        // ContentView is the root view of the layout of this activity
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // a height difference over 100px means the soft keyboard is open
                if (contentView.getRootView().getHeight() - contentView.getHeight() > 100) {
                    // A difference above 100 px, e.g. 2000 root against 1200 content, counts as
                    // open.
                    keyboardOpen = true;
                } else {
                    // The action bar is re-shown only on the change from open to closed.
                    if (keyboardOpen) {
                        // keyboard is closed
                        handler.postDelayed(showActionRunnable, 500);
                        keyboardOpen = false;
                    }
                }
            }
        });
    }

    /**
     * Handles replies from the image dialog, the document picker and the trip picker; resultCode
     * is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SS && data != null) {
            Bundle extras = data.getExtras();
            // The dialog returns the captured image's local path in pictPath.
            String takenPhoto = extras.getString("pictPath");
            images.add(new NoteDocument(null, null, null, takenPhoto, null, null));
            imageAdapter.notifyDataSetChanged();

            updateImageLayoutVisibility();
        } else if (requestCode == REQUEST_BROWSE && data != null) {
            Uri fileUri = data.getData();

            String fileName = getFileName(fileUri);

            // The resolved file path becomes the document's path, used for upload and viewing; the
            // display name is kept separately.
            String fileNewName = FileUtils.getPathFromUri(this, fileUri);
            documents.add(new NoteDocument(null, null, fileName, fileNewName, null, null));
            documentAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_TRIP_ASSIGN && data != null) {
            String t = data.getExtras().getString("ITEMS_ASSIGNED", "");
            List<TripItems> assigned = new Gson().fromJson(t, new TypeToken<List<TripItems>>() {
            }.getType());

            // The picker reply replaces the whole list, and each picked trip's local note_id is
            // set to this note's id right away.
            assignedTrips.clear();

            for (TripItems item : assigned) {
                NoteDocument doc = new NoteDocument(String.valueOf(item.getId()), null, getItemTitle(item), null, String.valueOf(item.getStart_datetime_new().getTime()), item.getId_server());
                tripAdapter.add(doc);

                //udpate trip item note_id
                item.setNote_id(noteId);
                daoSession.update(item);
            }


            tripAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_TRIP_ASSIGN) {

            // Without data, the note is re-read from the database.
            reloadNoteHeader();

        }
    }

    /**
     * Dismisses the progress dialog and unregisters the receiver before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        isActive = false;
    }

    /**
     * Re-binds the note from the row with the server id saved in preferences, and closes the
     * screen if that row is gone; does nothing unless a header was passed in.
     */
    void reloadNoteHeader() {
        try {

            if (selectedHeader == null) return;
            String noteSrvId = AppPrefs.getNoteServerId();
            NotesHeader noteHeader = DbService.getSessionInstance().getNotesHeaderDao()
                    .queryBuilder()
                    .where(NotesHeaderDao.Properties.Id_server.eq(noteSrvId))
                    .limit(1)
                    .unique();
            if (noteHeader != null) {
                // re-bind header
                bindHeader(noteHeader);
            } else {
                finish();
            }
        } catch (Exception e) {
            Log.e("TBV-TB", "noteHeader : " + e.getMessage());
        }
    }
}
