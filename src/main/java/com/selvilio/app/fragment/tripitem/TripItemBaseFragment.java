/*
 * Base for fragments that show one trip item inside the PageTripItemsDetail activity: it finds the
 * item and its trip in the local DAO session, uploads note files, links document boxes to the item
 * and removes linked expense attachments. A change to document links is written to the local
 * tables first. The item's full list of linked box ids is then sent with assignDocumentBox when
 * the network is up, or stored as OfflineApiCall rows to replay later. Hotel check-in and
 * check-out items are paired by matching hotel name and dates, so several attachment paths repeat
 * their work on the partner item. The lifecycle callbacks fill the shared fields in order:
 * onAttach, onCreate, onActivityCreated, then onResume, which reloads the trip before calling the
 * subclass's refreshContent.
 */
package com.selvilio.app.fragment.tripitem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.DialogUploadImgPdf;
import com.selvilio.app.activity.dialog.DialogDeleteAttachTripExpense;
import com.selvilio.app.activity.sourcebox.PageSourceBox;
import com.selvilio.app.activity.sourcebox.PageSourceBoxDetail;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.adapter.ListAdapterFragmentPhotoPager;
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
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.NotesHeaderDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.AttachmentList;
import com.selvilio.app.model.ItemAttachment;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.expense.ExpenseItems;
import com.selvilio.app.model.server.expenses.PostServerExpenseItems;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.documentBox.GDocBoxAssign;
import com.selvilio.app.networks.gson.profile.GAddress;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.GuideResponse;
import com.selvilio.app.networks.response.NoteResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsEditResponse;
import com.selvilio.app.services.DbService;

import dialogs.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import locale.LocaleUtils;

import mainthread.MainThreadScheduler;

import com.google.android.gms.maps.GoogleMap;

import me.grantland.widget.AutofitTextView;

import okhttp3.MultipartBody;

import schedulers.RxSchedulers;

import state.BundleSaver;

import uk.co.senab.photoview.PhotoView;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.SyncManager;

/**
 * Subclasses supply refreshContent and may override the empty hooks onNoteUploaded and
 * onDocumentsChanged. The nested static callback classes reach back into an instance through a
 * stored fragment reference, so they read and change the same fields and progress dialog as the
 * fragment's own methods.
 */
public abstract class TripItemBaseFragment extends Fragment {
    /**
     * Taken once at field initialisation and shared by every query here, including those run from
     * the nested callback classes through their fragment reference.
     */
    public DaoSession daoSession = DbService.getSessionInstance();
    public ListAdapterFragmentPhotoPager photoPagerAdapter;
    /**
     * docChooserLabel is filled in onActivityCreated. modelDocumentBoxId and modelPosition are
     * read from an edit result in restoreModelPosition.
     */
    public String docChooserLabel, modelDocumentBoxId;
    public int modelPosition;
    /**
     * The rows the photo pager shows. setupPhotoPager replaces this list, and the removal paths
     * take rows out of it by adapter position, so a position is valid only against the list as it
     * stood when the adapter drew it.
     */
    public List<DocumentBoxDetail> documentBoxDetails = new ArrayList<>();
    public Unbinder unbinder;
    protected Context appContext;
    protected TravellerBuddy travellerBuddy;
    protected String userIdServer;
    protected PageTripItemsDetail tripItemsActivity;
    protected TripsData trip;
    /**
     * primaryParam, tripItemIdServer and itemSubType come from the arguments "param1", "param2"
     * and "param3" in onCreate. tripItemIdServer is the key most lookups in this class use.
     */
    protected String primaryParam;
    protected String tripItemIdServer;
    /**
     * Holds the "id_server" value from the last document box result handled by
     * onDocumentBoxResult.
     */
    protected String savedIdServer;
    protected String itemSubType;
    /**
     * This default holds only when there are no arguments, because onCreate overwrites it with the
     * "param7" argument, which is null when that key is missing.
     */
    protected String transferType = "PICKUP";
    protected String splittedDate;
    protected String pendingText;
    /**
     * These two type strings are compared with getTripItemType to tell hotel items apart and to
     * find the other half of a stay.
     */
    public String hotelCheckInType = "HOTEL_CI";
    public String hotelCheckOutType = "HOTEL_CO";
    public String pdfMimeType = "application/pdf";
    /**
     * Only boxes assigned to this category get a link row to the trip item in assignDocumentBox.
     */
    public String tripsCategory = "TRIPS";
    public String plainTextMimeType = "plain/text";
    public NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    public List<AttachmentList> attachmentLists = new ArrayList<>();
    public AnalyticsLogger analytics;
    /**
     * Both stay empty until fetchGuideUrls gets a successful response. A failed request leaves the
     * earlier values.
     */
    public String wikivoyageUrl = "", exploreUrl = "";

    private String uploadImageLabel, uploadDocumentLabel, updateLabel;
    /**
     * Created in onActivityCreated, so the upload and progress methods depend on that callback
     * having run. One instance is shared by all requests, so the first one to finish can dismiss
     * it for the rest.
     */
    LoadingDialog progressDialog;
    /**
     * Any pending callbacks on this handler are removed in onDestroy.
     */
    Handler uiHandler;
    /**
     * previousCrashHandler is the process default seen in onCreate. installedCrashHandler is the
     * wrapper put in its place, kept so onDestroy can tell whether the default is still this
     * fragment's.
     */
    private Thread.UncaughtExceptionHandler previousCrashHandler, installedCrashHandler;

    /**
     * A two-step lookup: the trip item row by server id, then the trip row by that item's trip
     * server id. When the id is blank or no item row exists, trip keeps its earlier value, which
     * may still be null.
     */
    private void loadTrip() {
        if (!FileUtils.isBlank(tripItemIdServer)) {
            TripItems tempTripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
            if (tempTripItem != null) {
                trip = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tempTripItem.getTrip_id_server())).limit(1).unique();
            }
        }
    }

    /**
     * Called from onResume right after loadTrip, so a subclass redraws from the freshly loaded
     * trip.
     */
    abstract void refreshContent();

    /**
     * Empty hook. Note uploads call it once they finish, after a successful response while the
     * dialog is still up, or when the callback reports a dismissal.
     */
    protected void onNoteUploaded(NotesHeader note) {
    }

    /**
     * The hook runs only if this call is the one that dismisses the dialog. Example:
     * saveNoteHeader with both an image and a file starts two uploads sharing progressDialog. The
     * first success dismisses it and fires the hook. The second finds the dialog no longer showing
     * and skips both the dismiss and the hook.
     */
    private void dismissUploadAndRefresh(final NotesHeader note, LoadingDialog progressDialogCur) {
        if (progressDialogCur != null && progressDialogCur.isShowing()) {
            progressDialogCur.dismiss();
            onNoteUploaded(note);
        }
    }

    /**
     * Null-safe and harmless to call on a dialog that is already closed. onDestroy relies on that.
     */
    final void dismissProgress(LoadingDialog progressDialogCur) {
        if (progressDialogCur != null && progressDialogCur.isShowing()) {
            progressDialogCur.dismiss();
        }
    }

    /**
     * Shows the shared dialog with the image label, builds a multipart part from the local file
     * path, and posts it against the note's server id on the IO scheduler. Results are delivered
     * on the main thread.
     */
    private void uploadNoteImage(final NotesHeader note, NoteDocument imageDoc) {
        progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
        progressDialog.setTitleText(uploadImageLabel);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Prepare multipart param
        MultipartBody.Part bodyImage = FileUtils.createFilePart(appContext, imageDoc.getPath());

        // Post Image Doc
        networkService.postNoteImage(userIdServer, note.getId_server(), bodyImage)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<NoteResponse.NotePostResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, progressDialog) {
                    // Nothing is needed when the request starts, because the dialog was shown
                    // above before subscribing.
                    @Override
                    protected void onStartRequest() {
                    }

                    // When the callback reports a dismissal, the subclass is still told the upload
                    // is over so it can refresh.
                    @Override
                    protected void onDismissed() {
                        TripItemBaseFragment.this.onNoteUploaded(note);
                    }

                    // The host activity is checked before touching the dialog, because the
                    // response can arrive after the user has left the screen.
                    @Override
                    protected void onData(NoteResponse.NotePostResponse data) {
                        Log.i("UPLOAD SINGLE IMAGE", data.getMessage());
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            dismissUploadAndRefresh(note, progressDialog);
                        }
                    }
                });
    }

    /**
     * Uses showProgress rather than the image upload's setup, so the dialog shows the update
     * label. If an image upload has already opened the dialog, it is left as it is.
     */
    private void uploadNoteDocument(final NotesHeader note, NoteDocument document) {
        showProgress();

        // Prepare multipart param
        MultipartBody.Part bodyDocument = FileUtils.createFilePart(appContext, document.getPath());

        // Post Document
        networkService.postNoteDocument(userIdServer, note.getId_server(), bodyDocument)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<NoteResponse.NotePostResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, progressDialog) {
                    // The dialog is already on screen from showProgress, so the start callback has
                    // nothing to do.
                    @Override
                    protected void onStartRequest() {
                    }

                    // When the callback reports a dismissal, the subclass hook still runs, as in
                    // the image upload.
                    @Override
                    protected void onDismissed() {
                        TripItemBaseFragment.this.onNoteUploaded(note);
                    }

                    // Same guard as the image upload: the dialog and hook are touched only while
                    // the host activity is alive.
                    @Override
                    protected void onData(NoteResponse.NotePostResponse data) {
                        Log.i("UPLOAD SINGLE DOC", data.getMessage());
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            dismissUploadAndRefresh(note, progressDialog);
                        }
                    }
                });
    }

    /**
     * In day mode the map keeps its default look. A missing style resource is caught and logged,
     * so a map screen still opens without it.
     */
    protected void applyMapStyle(GoogleMap map) {
        try {
            // In night mode, style the base map with the JSON defined in a raw resource file
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                boolean success = map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(appContext, R.raw.style_json));

                // setMapStyle returns false when the JSON does not parse. The map then keeps its
                // previous style and the failure is only logged.
                if (!success) {
                    Log.e("MapTheme", "Style parsing failed.");
                }
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapTheme", "Can't find style. Error: ", e);
        }
    }

    /**
     * Does nothing until loadTrip has found a trip, so the activity title stays as it was.
     */
    private void showTripTitle() {
        if (trip == null)
            return;
        tripItemsActivity.setTitle(trip.getTrip_title());
    }

    /**
     * Collapses background sync markers by name. If a row with this API name is already stored,
     * only its timestamp is moved forward in place. Otherwise a new row is added to the caller's
     * list, and the caller must insert that list itself, as every caller here does with
     * insertInTx.
     */
    public void queueApiCall(String api, List<OfflineApiCall> offlineApiCalls) {
        OfflineApiCall offlineApiCall = daoSession.getOfflineApiCallDao().queryBuilder().where(OfflineApiCallDao.Properties.Api_name.eq(api)).limit(1).unique();
        if (offlineApiCall != null) {
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            daoSession.getOfflineApiCallDao().update(offlineApiCall);
        } else {
            OfflineApiCall quickSync = new OfflineApiCall();
            quickSync.setTimestamp(System.currentTimeMillis());
            quickSync.setApi_name(api);
            offlineApiCalls.add(quickSync);
        }
    }

    /**
     * True only for a non-null list with at least one entry.
     */
    protected boolean hasDocuments(ArrayList<NoteDocument> documents) {
        return (documents != null) && (documents.size() > 0);
    }

    /**
     * Sends the city and country with the app locale. On success both guide URLs are stored in
     * fields for later use. A null progress dialog is passed, so this request shows no spinner.
     */
    public void fetchGuideUrls(String city, String country) {
        GAddress address = new GAddress();
        address.city = city;
        address.country = country;
        networkService.getGuideUrl(LocaleUtils.getLocale(travellerBuddy), address)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<GuideResponse>(getActivity(), travellerBuddy, null) {
                    @Override
                    protected void onRequestFinished() {

                    }

                    @Override
                    protected void onRequestSuccess(GuideResponse response) {
                        wikivoyageUrl = response.data.wikivoyage_url;
                        exploreUrl = response.data.explore_url;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Returns the server id of the other hotel row with the same name, check-in and check-out
     * dates, but a different id, or "" when either row is missing. Example: check-in row A and
     * check-out row B for the same stay; passing A returns B. Callers treat "" as "no partner".
     */
    String findMatchingHotelIdServer(String idServer) {
        TripItemHotel convertedHotel = daoSession.getTripItemHotelDao().queryBuilder()
                .where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();
        if (convertedHotel != null) {
            TripItemHotel matchingHotel = daoSession.getTripItemHotelDao().queryBuilder()
                    .where(TripItemHotelDao.Properties.Hotel_checkin_date_new.eq(convertedHotel.getHotel_checkin_date_new().getTime()),
                            TripItemHotelDao.Properties.Hotel_checkout_date_new.eq(convertedHotel.getHotel_checkout_date_new().getTime()),
                            TripItemHotelDao.Properties.Hotel_name.eq(convertedHotel.getHotel_name()),
                            TripItemHotelDao.Properties.Id_server.notEq(convertedHotel.getId_server()))
                    .limit(1).unique();
            if (matchingHotel != null) {
                return matchingHotel.getId_server();
            }
        }
        return "";
    }

    /**
     * Looks up the item by local id. For a hotel item, the partner is the item in the same trip
     * with the same start and end times and the opposite hotel type. The partner's note is used
     * only when the current item has none.
     */
    protected NotesHeader getTripNote(int idLocalX) {
        NotesHeader notesHeader = null;
        try {

            TripItems currentItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id.eq(idLocalX)).limit(1).unique();
            Long note_identify = null;
            // Check-in item: borrow the check-out item's note only if this item has no note and
            // the partner has one. In every other case the item's own note, possibly null, is
            // used.
            if (currentItem.getTripItemType().equals(hotelCheckInType)) {
                TripItems checkOutItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Start_datetime.eq(currentItem.getStart_datetime_new().getTime())).where(TripItemsDao.Properties.End_datetime.eq(currentItem.getEnd_datetime_new().getTime())).where(TripItemsDao.Properties.Trip_id_server.eq(currentItem.getTrip_id_server())).where(TripItemsDao.Properties.TripItemType.eq(hotelCheckOutType)).limit(1).unique();
                if (currentItem.getNote_id() == null && checkOutItem.getNote_id() != null) {
                    note_identify = checkOutItem.getNote_id();
                } else {
                    note_identify = currentItem.getNote_id();
                }
            } else if (currentItem.getTripItemType().equals(hotelCheckOutType)) {
                TripItems checkInItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Start_datetime.eq(currentItem.getStart_datetime_new().getTime())).where(TripItemsDao.Properties.End_datetime.eq(currentItem.getEnd_datetime_new().getTime())).where(TripItemsDao.Properties.Trip_id_server.eq(currentItem.getTrip_id_server())).where(TripItemsDao.Properties.TripItemType.eq(hotelCheckInType)).limit(1).unique();
                if (currentItem.getNote_id() == null && checkInItem.getNote_id() != null) {
                    note_identify = checkInItem.getNote_id();
                } else {
                    note_identify = currentItem.getNote_id();
                }
            } else {
                note_identify = currentItem.getNote_id();
            }

            // A null note id or an unknown note id both leave notesHeader null.
            if (note_identify != null) {
                notesHeader = daoSession.getNotesHeaderDao().queryBuilder().where(NotesHeaderDao.Properties.Id.eq(note_identify)).limit(1).unique();
                if (notesHeader != null) {
                    return notesHeader;
                }
            }

        } catch (Exception e) {
            // Any exception in the lookups, such as a missing item or partner row, is logged here
            // and the method returns null.
            Log.e("getTripNote: ", e.getMessage());
        }
        return notesHeader;
    }

    /**
     * Returns null when no note has this local id.
     */
    protected NotesHeader getNoteById(long id) {
        return daoSession.getNotesHeaderDao().queryBuilder().where(NotesHeaderDao.Properties.Id.eq(id)).limit(1).unique();
    }

    /**
     * Pairs through the hotel rows rather than through item times. For hotel items, a note is
     * found only when a matching hotel row and its trip item both exist. Otherwise this returns
     * null, except that the current item's own note is returned when no matching hotel row exists.
     */
    protected NotesHeader getTripNoteByIdServer(String idServer) {
        NotesHeader notesHeader = null;
        try {
            TripItems currentItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(idServer)).limit(1).unique();
            Long note_identify = null;
            if (currentItem.getTripItemType().equals(hotelCheckInType)) {
                TripItemHotel convertedHotel = daoSession.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(currentItem.getId_server()))
                        .limit(1).unique();
                if (convertedHotel != null) {
                    TripItemHotel matchingHotel = daoSession.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Hotel_checkin_date_new.eq(convertedHotel.getHotel_checkin_date_new().getTime()),
                                    TripItemHotelDao.Properties.Hotel_checkout_date_new.eq(convertedHotel.getHotel_checkout_date_new().getTime()),
                                    TripItemHotelDao.Properties.Hotel_name.eq(convertedHotel.getHotel_name()),
                                    TripItemHotelDao.Properties.Id_server.notEq(convertedHotel.getId_server()))
                            .limit(1).unique();

                    // The partner trip item is looked up only when a matching hotel row exists.
                    // Otherwise it stays null and the branches below decide.
                    TripItems matchingItem = matchingHotel == null ? null : daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(matchingHotel.getId_server()))
                            .limit(1).unique();
                    if (matchingItem != null) {
                        if (matchingItem.getNote_id() != null) {
                            note_identify = matchingItem.getNote_id();
                        } else {
                            note_identify = null;
                        }

                        // The current item's own note overrides the partner's, so the partner's
                        // note counts only when this item has none.
                        if (currentItem.getNote_id() != null) {
                            note_identify = currentItem.getNote_id();
                        }
                    } else if (matchingHotel == null) {
                        note_identify = currentItem.getNote_id();
                    }
                }
            } else if (currentItem.getTripItemType().equals(hotelCheckOutType)) {
                TripItemHotel convertedHotel = daoSession.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(currentItem.getId_server()))
                        .limit(1).unique();
                if (convertedHotel != null) {
                    TripItemHotel matchingHotel = daoSession.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Hotel_checkin_date_new.eq(convertedHotel.getHotel_checkin_date_new().getTime()),
                                    TripItemHotelDao.Properties.Hotel_checkout_date_new.eq(convertedHotel.getHotel_checkout_date_new().getTime()),
                                    TripItemHotelDao.Properties.Hotel_name.eq(convertedHotel.getHotel_name()),
                                    TripItemHotelDao.Properties.Id_server.notEq(convertedHotel.getId_server()))
                            .limit(1).unique();

                    TripItems matchingItem = matchingHotel == null ? null : daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(matchingHotel.getId_server()))
                            .limit(1).unique();
                    if (matchingItem != null) {
                        if (matchingItem.getNote_id() != null) {
                            note_identify = matchingItem.getNote_id();
                        } else {
                            note_identify = null;
                        }

                        if (currentItem.getNote_id() != null) {
                            note_identify = currentItem.getNote_id();
                        }
                    } else if (matchingHotel == null) {
                        note_identify = currentItem.getNote_id();
                    }
                }
            } else {
                // Items that are not hotel stays simply use their own note id.
                note_identify = currentItem.getNote_id();
            }

            if (note_identify != null) {
                notesHeader = daoSession.getNotesHeaderDao().queryBuilder().where(NotesHeaderDao.Properties.Id.eq(note_identify)).limit(1).unique();
                if (notesHeader != null) {
                    return notesHeader;
                }
            }

        } catch (Exception e) {
            // Any exception during the lookups, such as a missing item row, is printed and logged,
            // and null is returned.
            e.printStackTrace();
            Log.e("getTripNote: ", e.getMessage());
        }
        return notesHeader;
    }

    /**
     * Note the argument order: trip item id first, box id second. deleteDocumentBoxDetails takes
     * them the other way round. Returns true if at least one link row joins the two.
     */
    boolean hasDocumentAttached(String tripItemIdServer, String idServer) {
        return daoSession.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Documentbox_id.eq(idServer))
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(tripItemIdServer))
                .list().size() > 0;
    }

    /**
     * A null box id does nothing. For a hotel item, the partner's id is passed so its links to the
     * same box are removed as well. Other items, or an item not found locally, pass "" and only
     * their own links go.
     */
    void deleteDocumentBoxes(String tripItemIdServer, String idServer) {
        if (idServer != null) {
            TripItems currentItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
            deleteDocumentBoxDetails(idServer, tripItemIdServer,
                    currentItem != null && (currentItem.getTripItemType().equals(hotelCheckInType) || currentItem.getTripItemType().equals(hotelCheckOutType))
                            ? findMatchingHotelIdServer(currentItem.getId_server()) : "");
        }
    }

    /**
     * All links between the box and this trip item are deleted, newest first. For each one
     * deleted, the row at the same index of the matching hotel item's list is also deleted. That
     * list holds the matching item's links to this same box, newest first. With 2 links here and
     * 3 to this box on the matching item, the matching item's 2 newest of those go.
     */
    void deleteDocumentBoxDetails(String idServer, String tripItemIdServer, String matchingTripItemIdServer) {
        // Newest first, so index 0 is the most recently added link. The partner list is sorted the
        // same way so the two lists can be paired by index.
        List<DocumentBoxDetail> detailList = daoSession.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Documentbox_id.eq(idServer))
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(tripItemIdServer))
                .orderCustom(DocumentBoxDetailDao.Properties.Id, "DESC").list();
        List<DocumentBoxDetail> detailListHotel = new ArrayList<>();
        detailListHotel.clear();

        // With no partner this list stays empty and the inner delete below never runs.
        if (!matchingTripItemIdServer.equals("")) {
            detailListHotel = daoSession.getDocumentBoxDetailDao().queryBuilder()
                    .where(DocumentBoxDetailDao.Properties.Documentbox_id.eq(idServer))
                    .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(matchingTripItemIdServer))
                    .orderCustom(DocumentBoxDetailDao.Properties.Id, "DESC").list();
        }

        if (detailList.size() > 0) {
            for (int a = 0; a < detailList.size(); a++) {
                daoSession.getDocumentBoxDetailDao().delete(detailList.get(a));

                if (detailListHotel.size() > 0) {
                    // The size check keeps the pairing from running past the end when the partner
                    // has fewer links than this item.
                    if (detailListHotel.size() > a) {
                        daoSession.getDocumentBoxDetailDao().delete(detailListHotel.get(a));
                    }
                }
            }
        }

        // After the deletions, the links still left on both items are counted and written to the
        // log.
        detailList = daoSession.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(tripItemIdServer)).list();
        Log.e("idServerDelete1: ", String.valueOf(detailList.size()));
        if (!matchingTripItemIdServer.equals("")) {
            detailListHotel = daoSession.getDocumentBoxDetailDao().queryBuilder()
                    .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(matchingTripItemIdServer)).list();
            Log.e("idServerDelete2: ", String.valueOf(detailListHotel.size()));
        }
    }

    /**
     * The box must already be stored locally, because it is read and re-saved with the new
     * category before anything else happens. Categories other than "TRIPS" only update the box.
     * For "TRIPS", a link row is added unless one already exists, and the item's complete set of
     * linked box ids is then synced.
     */
    public void assignDocumentBox(String category, String idServer, final String tripItemIdServer) {
        DocumentBox documentBox = daoSession.getDocumentBoxDao().queryBuilder()
                .where(DocumentBoxDao.Properties.Id_server.eq(idServer)).limit(1).unique();

        documentBox.setCategory(category);
        daoSession.getDocumentBoxDao().insertOrReplaceInTx(documentBox);

        // An already linked box makes the call a category update only: no duplicate link row and
        // no network request.
        if (category.equals(tripsCategory)) {
            if (!hasDocumentAttached(tripItemIdServer, idServer)) {
                DocumentBoxDetail documentBoxDetail = new DocumentBoxDetail();
                documentBoxDetail.setTrip_item_id(tripItemIdServer);
                documentBoxDetail.setDocumentbox_id(idServer);

                // Add new document box detail based on data above
                daoSession.getDocumentBoxDetailDao().insertOrReplaceInTx(documentBoxDetail);

                // GSON for Sync
                List<String> saveTripDocsId = new ArrayList<>();
                saveTripDocsId.clear();
                // The payload holds every box id now linked to the item, not just the new one, so
                // the request carries the item's full set after this change.
                List<DocumentBoxDetail> documentBoxDetailList = daoSession.getDocumentBoxDetailDao().queryBuilder()
                        .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(tripItemIdServer))
                        .list();
                if (documentBoxDetailList.size() > 0) {
                    for (int a = 0; a < documentBoxDetailList.size(); a++) {
                        saveTripDocsId.add(documentBoxDetailList.get(a).getDocumentbox_id());
                    }
                }

                GDocBoxAssign gDocBoxAssign = new GDocBoxAssign();
                gDocBoxAssign.setTrip_docs_id(saveTripDocsId);
                gDocBoxAssign.setTrip_item_id(tripItemIdServer);

                // Assign DocumentBox
                showProgress();
                // Online, the request runs on the IO scheduler and the progress dialog is closed
                // once it succeeds.
                if (AppUtils.isNetworkAvailable(travellerBuddy)) {
                    networkService.assignDocumentBox(AppPrefs.getPrimaryProfile().getIdServer(), 0, gDocBoxAssign)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<BaseResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, progressDialog) {
                                @Override
                                protected void onRequestFinished() {
                                }

                                @Override
                                protected void onRequestSuccess(BaseResponse response) {
                                    dismissProgress(progressDialog);
                                    notifyAdapterChanged();
                                }
                            });
                } else {

                    // Offline, the request is stored to replay later. The body is the same JSON
                    // payload, and the params "0|<profile id>" carry the two leading arguments of
                    // the online call in order.
                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    offlineApiCall.setId_server("");
                    offlineApiCall.setApi_name("assignDocumentBox");
                    offlineApiCall.setApi_body(new Gson().toJson(gDocBoxAssign));
                    offlineApiCall.setApi_params("0|" + AppPrefs.getPrimaryProfile().getIdServer());
                    daoSession.getOfflineApiCallDao().insert(offlineApiCall);
                    dismissProgress(progressDialog);
                    notifyAdapterChanged();
                }
            }
        }
    }

    /**
     * Opens the box picker in mode 1 with request code 34. The position and box id extras are
     * attached only when the current trip item exists locally. restoreModelPosition reads the same
     * two keys back from the result.
     */
    void openSourceBoxForEdit(String idServer, int position) {
        List<TripItems> tripItemsList = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                .list();

        Intent intent = new Intent(getContext(), PageSourceBox.class);
        intent.putExtra("MODE", 1);
        if (tripItemsList.size() > 0) {
            for (TripItems tripItems : tripItemsList) {
                intent.putExtra("modelPosition", position);
                intent.putExtra("modelDocumentBoxId", idServer);
            }
        }

        startActivityForResult(intent, 34);
    }

    /**
     * For a hotel item with a partner, the link is first removed from this item without sync, then
     * from the partner with sync. The partner call passes the list size as its position, so its
     * guarded list removal does nothing. Example: with 3 rows shown, position 3 fails the check
     * that size is greater than position.
     */
    void removeAttachment(String idServer, int position, String tripItemIdServer) {
        String currentTripItemIdServer = tripItemIdServer;
        String matchingTripItemIdServer = "";

        TripItems currentItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(currentTripItemIdServer)).limit(1).unique();
        if (currentItem != null) {
            if (currentItem.getTripItemType().equals(hotelCheckInType) || currentItem.getTripItemType().equals(hotelCheckOutType)) {
                matchingTripItemIdServer = findMatchingHotelIdServer(currentItem.getId_server());
            }
        }

        if (!matchingTripItemIdServer.equals("")) {
            deleteAttachment(position, this.tripItemIdServer, idServer, false);
            deleteAttachment(documentBoxDetails.size(), matchingTripItemIdServer, idServer, true);
        } else {
            deleteAttachment(position, this.tripItemIdServer, idServer, true);
        }
    }

    /**
     * Picks one of two paths. If isSync is set and the item has an expense assistant record with
     * attachments, a dialog lets the user choose which attachments to delete as well. Otherwise
     * the shown row and the stored links are removed at once and the item's remaining box ids are
     * sent to the server or queued.
     */
    public void deleteAttachment(int position, String tripItemIdServer, String idServer, boolean isSync) {
        // get assistant list
        List<ExpenseAssistantItemsAttachment> attachmentList = null;

        // get data from db for assistant, and its attachment
        ExpenseAssistantItems items = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                .where(ExpenseAssistantItemsDao.Properties.Trip_item_id.eq(tripItemIdServer)).limit(1).unique();
        if (items != null) {
            attachmentList = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                    .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(items.getId_server())).list();
        }

        // has relation here, so delete also from database and server

        if (isSync && attachmentList != null && attachmentList.size() > 0) {
            List<ItemAttachment> att_list = new ArrayList<>();
            for (ExpenseAssistantItemsAttachment itemAttachment : attachmentList) {
                ItemAttachment ia = new ItemAttachment();
                ia.id = itemAttachment.getId_server();
                // The display name is the text after the last "name=" in the URL. Example:
                // "files/get?name=receipt.pdf" gives "receipt.pdf". A URL without that marker
                // gives the whole URL.
                String[] strings = itemAttachment.getUrl().split("name=");
                ia.name = strings[strings.length - 1];
                ia.ext = itemAttachment.getFile_type();
                ia.path = itemAttachment.getUrl();
                // The assignment sets isChecked to whether this attachment belongs to the box
                // being removed, and the same result puts it first in the dialog's list.
                if (ia.isChecked = itemAttachment.getDoc_id().equals(idServer)) {
                    att_list.add(0, ia);
                } else {
                    att_list.add(ia);
                }
            }

            // for payload post item
            List<ExpenseAssistantItem> saveExpenseAssistantItemList = daoSession.getExpenseAssistantItemDao().queryBuilder()
                    .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(items.getId_server()))
                    .list();

            // The listener captures everything the dialog result needs, since the work goes on
            // after this method has returned.
            new DialogDeleteAttachTripExpense("trip_att", att_list, new AttachmentDeleteListener(this, position, tripItemIdServer, idServer, saveExpenseAssistantItemList, items, isSync))
                    .show(getActivity().getSupportFragmentManager(), "dlg_del_att_trip");
        } else {

            // The size check keeps a position from an older list, or the list size passed on
            // purpose by callers, from removing the wrong row or throwing.
            if (documentBoxDetails.size() > position) {
                documentBoxDetails.remove(position);
                photoPagerAdapter.notifyDataSetChanged();
            }
            deleteDocumentBoxes(tripItemIdServer, idServer);
            notifyAdapterChanged();

            // GSON for Sync
            List<String> saveTripDocsId = new ArrayList<>();
            // Read after deleteDocumentBoxes, so the payload lists only the boxes still linked to
            // the item.
            List<DocumentBoxDetail> documentBoxDetailList = daoSession.getDocumentBoxDetailDao().queryBuilder()
                    .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(tripItemIdServer))
                    .list();
            if (documentBoxDetailList.size() > 0) {
                for (int a = 0; a < documentBoxDetailList.size(); a++) {
                    saveTripDocsId.add(documentBoxDetailList.get(a).getDocumentbox_id());
                }
            }

            GDocBoxAssign gDocBoxAssign = new GDocBoxAssign();
            gDocBoxAssign.setTrip_docs_id(saveTripDocsId);
            gDocBoxAssign.setTrip_item_id(tripItemIdServer);

            // Assign DocumentBox
            showProgress();
            // When the request finishes, the pager refreshes and the dialog closes. A full sync
            // starts only on success and only for syncing calls.
            if (AppUtils.isNetworkAvailable(travellerBuddy)) {
                networkService.assignDocumentBox(AppPrefs.getPrimaryProfile().getIdServer(), 0, gDocBoxAssign)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<BaseResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, progressDialog) {
                            @Override
                            protected void onRequestFinished() {
                                notifyAdapterChanged();
                                dismissProgress(progressDialog);
                            }

                            @Override
                            protected void onRequestSuccess(BaseResponse response) {
                                if (isSync) {
                                    SyncManager.startSyncTasks(tripItemsActivity.getApplicationContext(), travellerBuddy);
                                    SyncManager.startSync(tripItemsActivity.getApplicationContext(), travellerBuddy);
                                }
                            }
                        });
            } else {
                // Offline, the box assignment is queued first, followed by the sync markers when
                // isSync is set. The whole list is then inserted in one transaction.
                List<OfflineApiCall> offlineApiCalls = new ArrayList<>();

                OfflineApiCall offlineApiCall = new OfflineApiCall();
                offlineApiCall.setTimestamp(System.currentTimeMillis());
                offlineApiCall.setId_server("");
                offlineApiCall.setApi_name("assignDocumentBox");
                offlineApiCall.setApi_body(new Gson().toJson(gDocBoxAssign));
                offlineApiCall.setApi_params("0|" + userIdServer);
                offlineApiCalls.add(offlineApiCall);

                if (isSync) {
                    queueApiCall("initAndBeginBackgroundDocumentBoxSync", offlineApiCalls);
                    queueApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
                }
                daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);

                notifyAdapterChanged();
                dismissProgress(progressDialog);
            }
        }
    }

    /**
     * Handles the expense edit sent from the attachment dialog. When the request finishes, the
     * item's current box ids are sent through AssignSuccessCallback. On error, the local link
     * deletion is repeated and the same list is sent through AssignFallbackCallback.
     */
    static class ExpenseEditCallback extends BaseRetrofitCallback<ExpenseItemsEditResponse> {

        final AttachmentDeleteListener deleteListener;

        /**
         * Built with a null dialog in onDelete, so this request has no spinner of its own. The
         * follow-up assignment uses the fragment's shared dialog.
         */
        ExpenseEditCallback(AttachmentDeleteListener deleteListener, Context context, TravellerBuddy travellerBuddy, LoadingDialog progressDialog) {
            super(context, travellerBuddy, progressDialog);
            this.deleteListener = deleteListener;
        }

        @Override
        protected void onRequestFinished() {
            // GSON for Sync
            List<String> saveTripDocsId = new ArrayList<>();
            // Read at finish time, so the list reflects the links deleted before the expense edit
            // was sent.
            List<DocumentBoxDetail> documentBoxDetailList = deleteListener.fragment.daoSession.getDocumentBoxDetailDao().queryBuilder()
                    .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(deleteListener.tripItemIdServer))
                    .list();
            if (documentBoxDetailList.size() > 0) {
                for (int a = 0; a < documentBoxDetailList.size(); a++) {
                    saveTripDocsId.add(documentBoxDetailList.get(a).getDocumentbox_id());
                }
            }

            GDocBoxAssign gDocBoxAssign = new GDocBoxAssign();
            gDocBoxAssign.setTrip_docs_id(saveTripDocsId);
            gDocBoxAssign.setTrip_item_id(deleteListener.tripItemIdServer);

            // Assign DocumentBox
            deleteListener.fragment.showProgress();
            deleteListener.fragment.networkService.assignDocumentBox(AppPrefs.getPrimaryProfile().getIdServer(), 0, gDocBoxAssign)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new AssignSuccessCallback(this, deleteListener.fragment.tripItemsActivity.getApplicationContext(), deleteListener.fragment.travellerBuddy, deleteListener.fragment.progressDialog));
        }

        @Override
        protected void onRequestSuccess(ExpenseItemsEditResponse response) {
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Deletes the links again before sending the list, so the local rows match what is
            // sent even though the expense edit failed.
            deleteListener.fragment.deleteDocumentBoxes(deleteListener.tripItemIdServer, deleteListener.idServer);
            deleteListener.fragment.notifyAdapterChanged();

            // GSON for Sync
            List<String> saveTripDocsId = new ArrayList<>();
            List<DocumentBoxDetail> documentBoxDetailList = deleteListener.fragment.daoSession.getDocumentBoxDetailDao().queryBuilder()
                    .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(deleteListener.tripItemIdServer))
                    .list();
            if (documentBoxDetailList.size() > 0) {
                for (int a = 0; a < documentBoxDetailList.size(); a++) {
                    saveTripDocsId.add(documentBoxDetailList.get(a).getDocumentbox_id());
                }
            }

            GDocBoxAssign gDocBoxAssign = new GDocBoxAssign();
            gDocBoxAssign.setTrip_docs_id(saveTripDocsId);
            gDocBoxAssign.setTrip_item_id(deleteListener.tripItemIdServer);

            // Assign DocumentBox
            deleteListener.fragment.showProgress();
            deleteListener.fragment.networkService.assignDocumentBox(AppPrefs.getPrimaryProfile().getIdServer(), 0, gDocBoxAssign)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new AssignFallbackCallback(this, deleteListener.fragment.tripItemsActivity.getApplicationContext(), deleteListener.fragment.travellerBuddy, deleteListener.fragment.progressDialog));
        }
    }

    /**
     * After the expense edit path, a successful assignment starts the default sync. A full task
     * and trip sync runs as well when the delete was a syncing one.
     */
    static class AssignSuccessCallback extends BaseRetrofitCallback<BaseResponse> {
        private final ExpenseEditCallback expenseEditCallback;

        AssignSuccessCallback(ExpenseEditCallback expenseEditCallback, Context context, TravellerBuddy travellerBuddy, LoadingDialog progressDialog) {
            super(context, travellerBuddy, progressDialog);

            this.expenseEditCallback = expenseEditCallback;
        }

        @Override
        protected void onRequestFinished() {
            // Runs whether or not the assignment succeeded, so the pager refreshes and the shared
            // dialog closes in both cases.
            expenseEditCallback.deleteListener.fragment.notifyAdapterChanged();
            expenseEditCallback.deleteListener.fragment.dismissProgress(expenseEditCallback.deleteListener.fragment.progressDialog);
        }

        @Override
        protected void onRequestSuccess(BaseResponse response) {
            SyncManager.startSyncWithDefaults(expenseEditCallback.deleteListener.fragment.tripItemsActivity.getApplicationContext(), expenseEditCallback.deleteListener.fragment.travellerBuddy);
            if (expenseEditCallback.deleteListener.syncAfter) {
                SyncManager.startSyncTasks(expenseEditCallback.deleteListener.fragment.tripItemsActivity.getApplicationContext(), expenseEditCallback.deleteListener.fragment.travellerBuddy);
                SyncManager.startSync(expenseEditCallback.deleteListener.fragment.tripItemsActivity.getApplicationContext(), expenseEditCallback.deleteListener.fragment.travellerBuddy);
            }
        }
    }

    /**
     * Used after a failed expense edit. Unlike AssignSuccessCallback, it starts no default sync.
     * Only the syncing delete starts the full sync.
     */
    static class AssignFallbackCallback extends BaseRetrofitCallback<BaseResponse> {
        private final ExpenseEditCallback expenseEditCallback;

        AssignFallbackCallback(ExpenseEditCallback expenseEditCallback, Context context, TravellerBuddy travellerBuddy, LoadingDialog progressDialog) {
            super(context, travellerBuddy, progressDialog);

            this.expenseEditCallback = expenseEditCallback;
        }

        @Override
        protected void onRequestFinished() {
            expenseEditCallback.deleteListener.fragment.notifyAdapterChanged();
            expenseEditCallback.deleteListener.fragment.dismissProgress(expenseEditCallback.deleteListener.fragment.progressDialog);
        }

        @Override
        protected void onRequestSuccess(BaseResponse response) {
            if (expenseEditCallback.deleteListener.syncAfter) {
                SyncManager.startSyncTasks(expenseEditCallback.deleteListener.fragment.tripItemsActivity.getApplicationContext(), expenseEditCallback.deleteListener.fragment.travellerBuddy);
                SyncManager.startSync(expenseEditCallback.deleteListener.fragment.tripItemsActivity.getApplicationContext(), expenseEditCallback.deleteListener.fragment.travellerBuddy);
            }
        }
    }

    /**
     * Holds all the state the delete dialog's answer needs: the fragment, the row position, both
     * ids, the assistant's expense items for the payload, the assistant record and whether to sync
     * afterwards.
     */
    static class AttachmentDeleteListener implements DialogDeleteAttachTripExpense.DeleteAttachCallback {

        final TripItemBaseFragment fragment;
        final int position;
        final String tripItemIdServer;
        final String idServer;
        /**
         * A raw list. onDelete casts each entry to ExpenseAssistantItem when it builds the
         * payload.
         */
        final List expenseAssistantItemList;
        final ExpenseAssistantItems expenseAssistantItems;
        final boolean syncAfter;

        AttachmentDeleteListener(TripItemBaseFragment fragment, int position, String tripItemIdServer, String idServer, List expenseAssistantItemList, ExpenseAssistantItems expenseAssistantItems, boolean syncAfter) {
            this.fragment = fragment;
            this.position = position;
            this.tripItemIdServer = tripItemIdServer;
            this.idServer = idServer;
            this.expenseAssistantItemList = expenseAssistantItemList;
            this.expenseAssistantItems = expenseAssistantItems;
            this.syncAfter = syncAfter;
        }

        /**
         * The document link is removed first whether or not anything is checked. The server edit
         * happens only when at least one attachment was checked; otherwise only the box
         * re-assignment is sent.
         */
        @Override
        public void onDelete(List<ItemAttachment> selected) {
            if (fragment.documentBoxDetails.size() > position) {
                fragment.documentBoxDetails.remove(position);
                fragment.photoPagerAdapter.notifyDataSetChanged();
            }
            fragment.deleteDocumentBoxes(tripItemIdServer, idServer);
            fragment.notifyAdapterChanged();

            // collect the checked attachments and delete them locally
            List<String> toDeleteIds = new ArrayList<>();
            // Only checked entries count. Each one has its id collected for the server request,
            // and its local attachment row is deleted if it is still stored.
            for (ItemAttachment att : selected) {
                if(att.isChecked) {
                    toDeleteIds.add(att.id);
                    ExpenseAssistantItemsAttachment saveExpenseAssistantItemsAttachment = fragment.daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                            .where(ExpenseAssistantItemsAttachmentDao.Properties.Id_server.eq(att.id))
                            .limit(1).unique();
                    if (saveExpenseAssistantItemsAttachment != null) {
                        saveExpenseAssistantItemsAttachment.delete();
                    }
                }
            }
            if (toDeleteIds.size() > 0) {
                List<PostServerExpenseItems> postServerExpenseItems_List = new ArrayList<>();
                // The edit payload carries every expense item of the assistant, plus the
                // receipt-missing flag and the ids to delete.
                for (int a = 0; a < expenseAssistantItemList.size(); a++) {
                    PostServerExpenseItems postServerExpenseItems = new PostServerExpenseItems((ExpenseAssistantItem) expenseAssistantItemList.get(a));
                    postServerExpenseItems_List.add(postServerExpenseItems);
                }

                // build items model
                ExpenseItems items = new ExpenseItems(expenseAssistantItems.getReceipt_missing(), postServerExpenseItems_List, toDeleteIds);

                // init api call
                if (AppUtils.isNetworkAvailable(fragment.travellerBuddy)) {
                    // The expense edit goes first. ExpenseEditCallback then sends the box
                    // re-assignment, so the two requests reach the server one after the other.
                    fragment.networkService.postExpenseEditItem("application/json",
                            fragment.userIdServer, expenseAssistantItems.getExpense_id_server(), expenseAssistantItems.getId_server(), 0, 0, items)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new ExpenseEditCallback(this, fragment.tripItemsActivity.getApplicationContext(), fragment.travellerBuddy, null));
                } else {
                    // Offline, the expense edit and the box assignment are queued in that order,
                    // followed by the sync markers, and all are inserted in one transaction.
                    List<OfflineApiCall> offlineApiCalls = new ArrayList<>();

                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    offlineApiCall.setId_server(expenseAssistantItems.getExpense_id_server());
                    offlineApiCall.setApi_name("postExpenseEditItem");
                    offlineApiCall.setApi_body(new Gson().toJson(items));
                    // The params "<assistant id>|0|0|<user id>" follow the order of the online
                    // call's arguments that come after the expense server id, which is stored in
                    // id_server.
                    offlineApiCall.setApi_params(expenseAssistantItems.getId_server() + "|0|0|" + fragment.userIdServer);
                    offlineApiCalls.add(offlineApiCall);

                    // GSON for Sync
                    List<String> saveTripDocsId = new ArrayList<>();
                    List<DocumentBoxDetail> documentBoxDetailList = fragment.daoSession.getDocumentBoxDetailDao().queryBuilder()
                            .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(tripItemIdServer))
                            .list();
                    if (documentBoxDetailList.size() > 0) {
                        for (int a = 0; a < documentBoxDetailList.size(); a++) {
                            saveTripDocsId.add(documentBoxDetailList.get(a).getDocumentbox_id());
                        }
                    }

                    GDocBoxAssign gDocBoxAssign = new GDocBoxAssign();
                    gDocBoxAssign.setTrip_docs_id(saveTripDocsId);
                    gDocBoxAssign.setTrip_item_id(tripItemIdServer);

                    // Assign DocumentBox
                    fragment.showProgress();

                    OfflineApiCall offlineApiCall1 = new OfflineApiCall();
                    offlineApiCall1.setTimestamp(System.currentTimeMillis());
                    offlineApiCall1.setId_server("");
                    offlineApiCall1.setApi_name("assignDocumentBox");
                    offlineApiCall1.setApi_body(new Gson().toJson(gDocBoxAssign));
                    offlineApiCall1.setApi_params("0|" + fragment.userIdServer);
                    offlineApiCalls.add(offlineApiCall1);

                    // The expense sync marker is queued on every offline delete. The document box
                    // and trip markers are added only when syncing was asked for.
                    fragment.queueApiCall("initAndBeginBackgroundExpenseSync", offlineApiCalls);
                    if (syncAfter) {
                        fragment.queueApiCall("initAndBeginBackgroundDocumentBoxSync", offlineApiCalls);
                        fragment.queueApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
                    }
                    fragment.daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);

                    fragment.notifyAdapterChanged();
                    fragment.dismissProgress(fragment.progressDialog);
                }
            } else {
                // With nothing checked, only the box link is dealt with. The position is the list
                // size, so the guarded removal skips, since the row was already removed above.
                // isSync false sends the call down the direct path that syncs the box list without
                // showing the dialog again.
                fragment.deleteAttachment(fragment.documentBoxDetails.size(), tripItemIdServer, idServer, false);
            }
        }

        /**
         * Cancelling leaves the list, the links and the attachments unchanged.
         */
        @Override
        public void onCancel() {
        }
    }

    /**
     * Loads the item's links newest first, except for a check-out item, which lists them oldest
     * first. Example: link ids 5, 7 and 9 show as 9, 7, 5 on most items and as 5, 7, 9 on a
     * check-out item. The adapter gets callbacks that open, edit or remove a row.
     */
    ListAdapterFragmentPhotoPager setupPhotoPager() {
        documentBoxDetails = daoSession.getDocumentBoxDetailDao().queryBuilder().where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(tripItemIdServer)).orderCustom(DocumentBoxDetailDao.Properties.Id, "DESC").list();

        if (itemSubType != null) {
            if (itemSubType.equals(hotelCheckOutType)) {
                documentBoxDetails = daoSession.getDocumentBoxDetailDao().queryBuilder().where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(tripItemIdServer)).orderCustom(DocumentBoxDetailDao.Properties.Id, "ASC").list();
            }
        }

        photoPagerAdapter = new ListAdapterFragmentPhotoPager(documentBoxDetails, appContext);
        photoPagerAdapter.setCallBack(new ListAdapterFragmentPhotoPager.AttachmentActionCallback() {

            @Override
            public void containerClicked(int position) {
                // Looks up the box behind the tapped row. If the box is not stored locally, the
                // tap does nothing.
                DocumentBox box = daoSession.getDocumentBoxDao().queryBuilder()
                        .where(DocumentBoxDao.Properties.Id_server.eq(documentBoxDetails.get(position).getDocumentbox_id()))
                        .limit(1).unique();

                // open the document detail page
                if (box != null) {
                    Intent intent = new Intent(getContext(), PageSourceBoxDetail.class);
                    // The detail page gets the box's local id and its processed flag.
                    intent.putExtra("documentId", box.getId());
                    intent.putExtra("isProcessed", box.getIs_processed());
                    startActivity(intent);
                }
            }

            @Override
            public void editButtonClicked(String idServer, int position) {
                openSourceBoxForEdit(idServer, position);
            }

            @Override
            public void removeButtonClicked(String idServer, int position) {
                // Passes the fragment's current trip item id, so hotel partner handling in
                // removeAttachment applies.
                removeAttachment(idServer, position, tripItemIdServer);
            }

        });

        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(appContext);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        return photoPagerAdapter;
    }

    /**
     * Sets up and shows the dialog only when it is not already showing, so a running upload keeps
     * its title. Any exception, for example before onActivityCreated has created the dialog, is
     * printed and swallowed.
     */
    void showProgress() {
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
                progressDialog.setTitleText(updateLabel);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe, because several paths call it before setupPhotoPager has created the adapter.
     */
    void notifyAdapterChanged() {
        if (photoPagerAdapter != null) {
            photoPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty hook, called from onDocumentBoxResult between removing the old link and assigning the
     * new box.
     */
    protected void onDocumentsChanged() {
    }

    /**
     * Builds a new dialog with the offline error header, the given message and an OK button that
     * cancels it.
     */
    public void showOfflineError(Context context, String message) {
        new LoadingDialog(context, 3)
                .setTitleText(getString(R.string.alert_error_offline_header))
                .setContentText(message)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {

                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * The base versions of these four actions only create a fresh analytics logger, store it in
     * the field and log the click. Subclasses add the actual action.
     */
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws ParseException {
        analytics = AnalyticsLogger.create(getActivity());
        analytics.logClickSyncTripItemCard();
    }

    protected void sendEmail() {
        analytics = AnalyticsLogger.create(getActivity());
        analytics.logClickMailContactCard();
    }

    protected void setDirection() {
        analytics = AnalyticsLogger.create(getActivity());
        analytics.logClickMapNavigationCard();
    }

    protected void doCall() {
        analytics = AnalyticsLogger.create(getActivity());
        analytics.logClickPhoneContactCard();
    }

    /**
     * A null note does nothing. Otherwise the image and file lists are stored as JSON on the note,
     * the note is marked unsynced and saved, and only then are the single new image and file
     * uploaded. Both uploads may run at once and share one dialog.
     */
    protected void saveNoteHeader(NotesHeader note, ArrayList<NoteDocument> images, ArrayList<NoteDocument> files, NoteDocument imageDoc, NoteDocument fileDoc) {

        if (note == null) {
            return;
        }
        note.setNote_image(new Gson().toJson(images));
        note.setNote_doc(new Gson().toJson(files));
        note.setSync(false);
        daoSession.getNotesHeaderDao().insertOrReplace(note);

        if (imageDoc != null) {
            uploadNoteImage(note, imageDoc);
        }

        if (fileDoc != null) {
            uploadNoteDocument(note, fileDoc);
        }
    }

    /**
     * Runs after onAttach and onCreate. Labels and the dialog must be ready before loadTrip and
     * showTripTitle, and userIdServer is read once here and reused for every request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Activity parent = getActivity();
        appContext = parent.getApplicationContext();
        travellerBuddy = (TravellerBuddy) parent.getApplication();
        userIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        progressDialog = new LoadingDialog(getContext(), 5);
        uploadImageLabel = appContext.getString(R.string.trip_baseFragment_uploadImage);
        uploadDocumentLabel = appContext.getString(R.string.trip_baseFragment_uploadDocument);
        updateLabel = appContext.getString(R.string.trip_baseFragment_update);
        docChooserLabel = appContext.getString(R.string.trip_baseFragment_docChooser);

        loadTrip();
        showTripTitle();
    }

    /**
     * The host must be a PageTripItemsDetail. Any other activity makes this cast throw a
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        tripItemsActivity = (PageTripItemsDetail) activity;
        appContext = tripItemsActivity.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved fields before the arguments are read, so the argument values win when
        // both are present.
        BundleSaver.restore(this, savedInstanceState);

        if (getArguments() != null) {
            primaryParam = getArguments().getString("param1");
            tripItemIdServer = getArguments().getString("param2");
            itemSubType = getArguments().getString("param3");
            transferType = getArguments().getString("param7");
            splittedDate = getArguments().getString("splittedDate");
        }

        // Captured in a final local so the wrapper forwards to the handler that was the default
        // when this fragment was created.
        final Thread.UncaughtExceptionHandler defaultHandler =
                Thread.getDefaultUncaughtExceptionHandler();

        // This replaces the process-wide default handler, not one for this fragment.
        // NullPointerExceptions on a thread named "GLThread..." with any "maps" frame are
        // swallowed and sent as a "crash-broadcast" local broadcast instead. Everything else goes
        // to the handler that was installed before. Each onCreate wraps the current handler again,
        // and onDestroy unwraps it while it is still the default.
        previousCrashHandler = defaultHandler;
        installedCrashHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // The thread name is checked first. The stack is walked only for null pointer
                // exceptions on those threads, and any frame whose class name contains "maps" ends
                // the search.
                if (throwable instanceof NullPointerException
                        && thread.getName().startsWith("GLThread")) {
                    StackTraceElement[] stackTraceElements = throwable.getStackTrace();
                    for (StackTraceElement element : stackTraceElements) {
                        if (element.getClassName().contains("maps")) {
                            Intent intent = new Intent("crash-broadcast");
                            intent.putExtra("Map Crash", "Yes");
                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                            return;
                        }
                    }
                }
                // Any other crash goes on to the earlier default handler unchanged.
                defaultHandler.uncaughtException(thread, throwable);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(installedCrashHandler);
    }

    @Override
    public void onDestroy() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        // Example: fragments A and B are created in that order, so B's wrapper encloses A's. If A
        // is destroyed first, the default is B's wrapper, not A's, and it is left in place.
        if (installedCrashHandler != null && Thread.getDefaultUncaughtExceptionHandler() == installedCrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousCrashHandler);
        }

        // Closes any dialog still showing so it does not outlive the fragment.
        dismissProgress(progressDialog);

        super.onDestroy();
        BundleSaver.release(this);
    }

    /**
     * Hiding calls onPause and showing calls onResume directly, so a fragment shown again reloads
     * its trip and content through onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("BaseFragmentTripItem", "onResume");
        loadTrip();
        refreshContent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleSaver.save(this, outState);
        outState.clear();
    }

    /**
     * The same multipart body and path are passed to both uploads, and a file too large is
     * refused once. The hotel match is resolved here so a hotel stay's pair can be covered.
     */
    void handleAttachedDocuments(String imgFilePath) {
        // The multipart part is built once and reused for both items.
        MultipartBody.Part bodyDoc = FileUtils.createFilePart(appContext, imgFilePath);

        String currentTripItemIdServer = tripItemIdServer;
        String matchingTripItemIdServer = "";

        TripItems currentItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(currentTripItemIdServer)).limit(1).unique();
        if (currentItem != null) {
            if (currentItem.getTripItemType().equals(hotelCheckInType) || currentItem.getTripItemType().equals(hotelCheckOutType)) {
                matchingTripItemIdServer = findMatchingHotelIdServer(currentItem.getId_server());
            }
        }

        Log.e("handleAttachedDocuments", "enter");
        uploadDocument(currentTripItemIdServer, bodyDoc, imgFilePath);
        // The partner upload repeats the size check, so a file that is too large is refused only
        // by the first upload.
        if(!matchingTripItemIdServer.equals("") && FileUtils.isUnder2Mb(imgFilePath)){
            uploadDocument(matchingTripItemIdServer, bodyDoc, imgFilePath);
        }
    }

    /**
     * Works only when the storage permission helper returns 0. Otherwise no dialog is shown. The
     * full-screen dialog hides every toolbar button except close and shows the trip name as its
     * title.
     */
    protected void showPdfDialog(final Context context, int position, final ArrayList<NoteDocument> mNoteDoc) {
        if (app.permission.PermissionHelper.checkLegacyStoragePermission((Activity) context) == 0) {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.act_pdf_attachment);

            //TOOLBAR INIT
            ImageView toolbarBtnBack = dialog.findViewById(R.id.tbToolbar_btnBack);
            ImageView toolbarBtnHome = dialog.findViewById(R.id.tbToolbar_btnHome);
            ImageView toolbarBtnClose = dialog.findViewById(R.id.tbToolbar_btnClose);
            ImageView toolbarBtnRefresh = dialog.findViewById(R.id.tbToolbar_btnRefresh);
            ImageView toolbarBtnMenu = dialog.findViewById(R.id.tbToolbar_btnMenu);
            TextView toolbarTitle = (AutofitTextView) dialog.findViewById(R.id.tbToolbar_lblTitle);

            PhotoView mImageViewDetail = dialog.findViewById(R.id.fullImage);
            PDFView mPdfViewer = dialog.findViewById(R.id.pdfView);
            WebView webView = dialog.findViewById(R.id.webView);

            toolbarBtnBack.setVisibility(View.GONE);
            toolbarBtnHome.setVisibility(View.GONE);
            toolbarBtnClose.setVisibility(View.VISIBLE);
            toolbarBtnRefresh.setVisibility(View.GONE);
            toolbarBtnMenu.setVisibility(View.GONE);
            toolbarTitle.setText(AppPrefs.getTripName());

            mImageViewDetail.setVisibility(View.GONE);
            mImageViewDetail.setVisibility(View.GONE);

            try {
                PDFView mPdfViewer1 = dialog.findViewById(R.id.pdfView);
                // A document with no local path is shown by loading its remote URL in the web view
                // through an online document viewer, with JavaScript enabled. A local file is
                // opened in the PDF view instead.
                if (mNoteDoc.get(position).getPath() == null) {
                    webView.setVisibility(View.VISIBLE);
                    mPdfViewer1.setVisibility(View.GONE);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(
                            "https://docs.google.com/gview?embedded=true&url=" + mNoteDoc.get(position).getUrl());
                } else {
                    webView.setVisibility(View.GONE);
                    mPdfViewer1.setVisibility(View.VISIBLE);
                    mPdfViewer1.fromFile(new File(mNoteDoc.get(position).getPath())).load();
                }

            } catch (Exception e) {
                // A bad index or unreadable file is printed and swallowed. The dialog still opens,
                // with only the toolbar.
                e.printStackTrace();
            }

            toolbarBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * An empty path does nothing. A file under the size limit gets a local link row first, whose
     * box id column holds the file path, and the pager refreshes. The file is then uploaded, or
     * queued with the path as body and "<item id>|<user id>" as params together with a trip sync
     * marker.
     */
    void uploadDocument(String localSaveTripItemIdServer, MultipartBody.Part bodyDoc, String imgFilePath) {
        Log.e("handleAttachedDocuments post", "enter");
        if(!imgFilePath.isEmpty()) {
            if (FileUtils.isUnder2Mb(imgFilePath)) {
                DocumentBoxDetail documentBoxDetail = new DocumentBoxDetail();
                documentBoxDetail.setDocumentbox_id(imgFilePath);
                documentBoxDetail.setTrip_item_id(localSaveTripItemIdServer);

                // Add new document box detail based on data above
                daoSession.getDocumentBoxDetailDao().insert(documentBoxDetail);

                notifyAdapterChanged();

                // Do upload attachment
                if (AppUtils.isNetworkAvailable(travellerBuddy)) {
                    networkService.postUploadDocBox(userIdServer, localSaveTripItemIdServer, bodyDoc)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<BaseResponse>(getActivity(), travellerBuddy, null) {
                                @Override
                                protected void onRequestFinished() {

                                }

                                @Override
                                protected void onRequestSuccess(BaseResponse response) {
                                    // A successful upload starts a sync so the link row can take
                                    // the server's data.
                                    SyncManager.startSync(tripItemsActivity, travellerBuddy);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                } else {
                    List<OfflineApiCall> offlineApiCalls = new ArrayList<>();

                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    offlineApiCall.setId_server("");
                    offlineApiCall.setApi_name("postUploadDocBox");
                    offlineApiCall.setApi_body(imgFilePath);
                    offlineApiCall.setApi_params(localSaveTripItemIdServer + "|" + userIdServer);
                    offlineApiCalls.add(offlineApiCall);

                    queueApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
                    daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);
                }
            } else {
                // Files at or over the limit get a toast and no link row or upload.
                Toast.makeText(appContext, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Request code 35. A screenshot of the current content view is passed to the picker as a
     * Base64 background image, and the transition animation is turned off.
     */
    void openUploadDocument() {
        Intent intent = new Intent(getContext(), DialogUploadImgPdf.class);
        intent.putExtra("isMultipleImage", false);
        intent.putExtra("flag_docs", true);
        final String ScreenShot = AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(tripItemsActivity.getWindow().getDecorView().findViewById(android.R.id.content), getActivity()));
        intent.putExtra("background", ScreenShot);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivityForResult(intent, 35);
    }

    /**
     * Deletes the old box link only when the returned position still fits the current list. A
     * stale position leaves the links unchanged.
     */
    void restoreModelPosition(Bundle data, String localSaveTripItemIdServer) {
        modelPosition = data.getInt("modelPosition");
        modelDocumentBoxId = data.getString("modelDocumentBoxId");

        if (documentBoxDetails.size() > modelPosition) {
            deleteDocumentBoxes(localSaveTripItemIdServer, modelDocumentBoxId);
        }
    }

    /**
     * Order matters when a document is replaced. The old link goes first, then subclasses are
     * told, then the chosen box is linked. Example: editing row 0 from box X to box Y removes X's
     * links and adds Y's, and the server receives the new list through assignDocumentBox.
     */
    void onDocumentBoxResult(Bundle data) {
        savedIdServer = data.getString("id_server");
        restoreModelPosition(data, tripItemIdServer);

        // Let subclasses react to the changed documents
        onDocumentsChanged();

        // Assign the chosen document box to this trip item
        assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
    }
}
