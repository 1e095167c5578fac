/*
 * Edits or creates one luggage record for a profile, with its text fields and up to ten images.
 * Changes are saved or deleted either through network service calls or, when no network is
 * available, by writing OfflineApiCall rows for a later sync. loadData reads the record and its
 * images from the local database by luggageId, fills the fields and builds the image pager. Text
 * watchers keep the in-memory record and pageProfile.dataModel in step with what the user types.
 * Picked and removed images collect in addedImages and removedImages: in edit mode they are sent
 * or queued as soon as they are picked, while for a new record they wait until the record itself
 * is saved. A local broadcast receiver, active only between onStart and onStop, reloads everything
 * when a sync status broadcast arrives, and isStarted guards the callbacks that touch the views.
 */
package com.selvilio.app.fragment.profile;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ProfileImagesPagerAdapter;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.ProfileLuggage;
import com.selvilio.app.entity.ProfileLuggageDao;
import com.selvilio.app.model.server.profiles.PostServerProfileLuggage;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.profile.LuggageResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.TripItemDeleter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import schedulers.RxSchedulers;
import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartBody;

/**
 * Relies on inherited members that are not declared here, such as daoSession, networkService,
 * pageProfile, profileReference, context, app, gson and unbinder, all of which are used
 * throughout.
 */
public class FragmentProfileLuggageEdt extends BaseProfileFragment {

    /**
     * Brand and model are the only two fields validateFields requires to be non-empty.
     */
    @BindView(R.id.rowLuggageEdt_brand)
    EditText brandEdt;
    @BindView(R.id.rowLuggageEdt_model)
    EditText modelEdt;
    @BindView(R.id.rowLuggageEdt_color)
    EditText colorEdt;
    @BindView(R.id.rowLuggageEdt_capacity)
    EditText capacityEdt;
    @BindView(R.id.rowLuggageEdt_size)
    EditText sizeEdt;
    @BindView(R.id.rowLuggageEdt_wheels)
    EditText wheelsEdt;
    @BindView(R.id.rowLuggageEdt_specialTag)
    EditText specialTagEdt;
    /**
     * Shown as plain text, but stored on the record only in the form produced by Crypto.encrypt,
     * and decrypted again in loadData.
     */
    @BindView(R.id.rowLuggageEdt_lockCode)
    EditText lockCodeEdt;

    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancel;
    /**
     * Set visible in edit mode and hidden for a new record by loadData.
     */
    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;
    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSave;
    /**
     * Pages through imageList via imagePagerAdapter; tabLayout is attached to it as page dots in
     * setupImagePager.
     */
    @BindView(R.id.bannerPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Shows the image count against the fixed limit of ten, which addImagePath and
     * addImagesFromClipData also enforce.
     */
    @BindView(R.id.counter)
    TextView counter;
    /**
     * Hidden on the last page and when there is only one tab; leftArrow is hidden on the first
     * page.
     */
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    @BindView(R.id.leftArrow)
    ImageView leftArrow;

    /**
     * These eight titles are all resized together with the content size in applyTextSizes.
     */
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView txtTitle5;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    @BindView(R.id.txtTitle7)
    TextView txtTitle7;
    @BindView(R.id.txtTitle8)
    TextView txtTitle8;
    /**
     * Created anew each time the add-image action is clicked, so it stays null until that action
     * has been used once; it is dismissed once the picked images have been taken in.
     */
    DialogUploadImgPdfBlur uploadDialog;
    /**
     * Read from the "isEdit" argument, which defaults to true when the key is absent; it stays
     * false when the fragment has no arguments bundle at all. It decides whether the delete button
     * shows, which adapter is built, and whether image changes go out at once or wait for save.
     */
    private boolean isEditMode;
    /**
     * Created in initViews and shared by the save and delete flows. It is handed to the network
     * callbacks and to dismissDialogAndGoBack, so the same instance is shown and later closed.
     */
    private LoadingDialog loadingDialog;
    /**
     * Server id of the record being edited, taken from the "luggageId" argument with "" as
     * default; images are linked to the record by storing this value in their Id_profile.
     */
    private String luggageId;
    /**
     * Set only when a new record is created in loadData, and copied into that record as its
     * profile id.
     */
    private long currentProfileId;
    /**
     * Working copy of the record: loadData replaces it with a fresh query result or a new object
     * each time it runs, and saves write it back through the DAO.
     */
    private ProfileLuggage profileLuggage;
    /**
     * Mutated in place by the add and delete handlers, each followed by notifyDataSetChanged on
     * the pager adapter; its size drives the "n/10" counter.
     */
    private List<ProfileImages> imageList;
    private ProfileImagesPagerAdapter imagePagerAdapter;

    private List<String> listToDelete;
    private Map<String, String> pendingParams;

    /**
     * Countdown used by deleteRemovedImages to decide when to fire its CompletionCallback.
     */
    private int remainingDeletes;
    /**
     * Fired by deleteRemovedImages once its loop reaches the last removed image;
     * saveLuggageOnServer uses it to run the image-add step after the deletes.
     */
    private interface CompletionCallback {
        void onComplete();
    }

    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
     * fragment is visible.
     */
    private SyncStatusReceiver statusReceiver = new SyncStatusReceiver();
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileLuggageEdt");

            // loadData rewrites the fields and rebuilds the pager, so a broadcast is ignored
            // unless the fragment is started.
            if (isStarted) {
                loadData();
            }
        }
    }

    /**
     * Refreshes the "n/10" counter from imageList, for example "3/10" with three images. One tab
     * hides both the tabs and the right arrow; otherwise the right arrow is hidden only when the
     * pager sits on the adapter's last page. Any exception is printed and dropped, so the calling
     * flow carries on regardless.
     */
    private void updateCounterAndTabs() {
        try {
            counter.setText(imageList.size() + "/10");
            if (tabLayout.getTabCount() == 1) {
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                if (viewPager.getCurrentItem() == imagePagerAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.GONE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public FragmentProfileLuggageEdt() {
    }

    private final int requestCodeOne = 359;
    private final int requestCodeTwo = 360;

    /**
     * True between onStart and onStop; read by the sync receiver, the text watchers and the server
     * success callbacks before they touch state.
     */
    private boolean isStarted = false;

    /**
     * addedImages holds picked images not yet uploaded or queued; removedImages holds images taken
     * off the pager whose server or queue deletion has not yet been done. Both lists are cleared
     * by the methods that consume them.
     */
    List<ProfileImages> addedImages = new ArrayList<>();
    List<ProfileImages> removedImages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_profile_luggage_edt_v6, container, false);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    /**
     * Sets up the host page for this screen: luggage title, a discard prompt on leaving, and a
     * hidden footer.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageProfile.showLuggageTitle();

        pageProfile.setDiscardPromptEnabled(true);

        pageProfile.setFooterHidden(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The flag is set before the receiver is registered, so a broadcast arriving as soon as
        // registration completes already sees the fragment as started.
        isStarted = true;
        registerStatusReceiver();
    }

    @Override
    public void onStop() {
        // Cleared and unregistered before super.onStop, so no reload starts while the fragment is
        // stopping.
        isStarted = false;
        unregisterStatusReceiver();
        super.onStop();
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent within this app process with this action
     * reach the receiver.
     */
    void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, filter);
    }
    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
    }

    /**
     * Every check runs without short-circuit, so an empty brand and an empty model both get their
     * error marker in one pass. The result is true only when neither bound field is empty.
     */
    private boolean validateFields() {
        Drawable warningIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        // A Drawable passed to setError needs bounds set, or it is not drawn; here the icon is
        // sized 32 by 32 pixels.
        warningIcon.setBounds(0, 0, 32, 32);

        boolean isValid = true;

        if (brandEdt != null) {
            // Earlier error markers are cleared first, so a field the user has since filled in
            // loses its warning.
            brandEdt.setError(null);
            if (brandEdt.getText().toString().isEmpty()) {
                brandEdt.setError(getString(R.string.cantempty), warningIcon);
                isValid = false;
            }
        }

        if (modelEdt != null) {
            modelEdt.setError(null);
            if (modelEdt.getText().toString().isEmpty()) {
                modelEdt.setError(getString(R.string.cantempty), warningIcon);
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * The counter is decremented before each request is even sent, so onComplete runs
     * synchronously during the last loop iteration and does not wait for any server reply. For
     * example, two removed images give remainingDeletes 2, then 1 after the first pass and 0 after
     * the second, and onComplete fires once the second request is subscribed. Images with an empty
     * server id send nothing but still count. With an empty list the loop never runs and the
     * callback never fires, which is why saveLuggageOnServer only calls this when the list has
     * entries.
     */
    private void deleteRemovedImages(final CompletionCallback callback) {
        remainingDeletes = removedImages.size();
        for (final ProfileImages image : removedImages) {
            remainingDeletes --;

            // An empty server id means the image never reached the server, so there is nothing to
            // delete remotely.
            if (!image.getId_server().isEmpty()) {
                networkService.deleteLuggageImage(profileReference.getIdServer(), luggageId, image.getId_server())
                        .subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {

                            @Override
                            protected void onStartRequest() { }

                            @Override
                            protected void onData(BaseResponse response) {

                                // Local rows are removed only after the server confirms, matched
                                // by the image's server id; on failure the local rows stay as they
                                // are.
                                List<ProfileImages> listImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server())).list();
                                if (listImages.size() > 0){
                                    daoSession.getProfileImagesDao().deleteInTx(listImages);
                                }
                            }

                            @Override
                            protected void onDismissed() { }
                        });
            }

            if (remainingDeletes == 0) {
                callback.onComplete();
            }
        }

        // Cleared after the loop; each subscription has already captured its own image.
        removedImages.clear();
    }

    // Offline queue deleted/removed images
    private void queueRemovedImageDeletes(List<OfflineApiCall> queueList) {
        // Ids starting with "offline" belong to uploads that are still queued. Dropping those
        // queued calls cancels the upload instead of queuing a delete for an image the server
        // never got. An image with an empty id gets no delete; its queued upload, if any, and its
        // local row are removed. The caller must insert queueList itself.
        for (ProfileImages image : removedImages) {
            // The row keyed by this offline id is the queued upload call itself, so deleting it
            // cancels the upload.
            if (image.getId_server().contains("offline")) {
                List<OfflineApiCall> listAddedImages = daoSession.getOfflineApiCallDao().queryBuilder()
                        .where(OfflineApiCallDao.Properties.Id_server.eq(image.getId_server()))
                        .list();
                Log.e("addedImage", "" + listAddedImages.size());
                if (listAddedImages.size() > 0){
                    daoSession.getOfflineApiCallDao().deleteInTx(listAddedImages);
                }
            } else if (!image.getId_server().isEmpty()) {
                // Queued under the luggage id with params "profileServerId|imageServerId", for
                // example "p1|i9" for profile p1 and image i9. This order is the reverse of the
                // upload entries, which put the luggage id first.
                OfflineApiCall apiCall = new OfflineApiCall();
                apiCall.setTimestamp(System.currentTimeMillis());
                apiCall.setId_server(luggageId);
                apiCall.setApi_name("deleteLuggageImage");
                apiCall.setApi_params(profileReference.getIdServer() + "|" + image.getId_server());
                queueList.add(apiCall);
            }
            // Runs independently of the branch above: an image with an offline id also has its
            // local rows removed by server id in the else part below.
            if (image.getId_server().isEmpty()) {
                // A null id means the image was never inserted locally, so there is neither a row
                // nor a queued call to remove.
                if (image.getId() != null) {
                    // Edit-mode queued uploads are keyed by the local row id as a string, as
                    // written by queueAddedImages, so they are found by that id together with
                    // their api name.
                    List<OfflineApiCall> listQueuedUploads = daoSession.getOfflineApiCallDao().queryBuilder()
                            .where(OfflineApiCallDao.Properties.Id_server.eq(image.getId() + ""),
                                    OfflineApiCallDao.Properties.Api_name.eq("uploadLuggagePictureWithMobileId"))
                            .list();
                    if (listQueuedUploads.size() > 0) {
                        daoSession.getOfflineApiCallDao().deleteInTx(listQueuedUploads);
                    }
                    daoSession.getProfileImagesDao().deleteByKey(image.getId());
                }
            } else {
                List<ProfileImages> listImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server())).list();
                if (listImages.size() > 0){
                    daoSession.getProfileImagesDao().deleteInTx(listImages);
                }
            }
        }

        // Cleared so the same images are not processed again on a later save or delete.
        removedImages.clear();
    }

    /**
     * Shows a non-cancelable progress dialog, then asks the server to delete the record. On
     * success, while started, it removes the record's image rows, which are linked by the luggage
     * server id in Id_profile, then calls the record's own delete followed by a DAO update, and
     * finally closes the dialog and leaves the page.
     */
    private void deleteLuggageOnServer() {
        loadingDialog.setMessage(context.getString(R.string.profile_content_visa_alert_deleting));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        networkService.deleteLuggage(profileReference.getIdServer(), profileLuggage.getId_server())
                .subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(pageProfile.getApplicationContext(), app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        if (isStarted) {
                            Log.e("success : ", "Success delete luggage");

                            List<ProfileImages> listImages = daoSession.getProfileImagesDao().queryBuilder().
                                    where(ProfileImagesDao.Properties.Id_profile.eq(profileLuggage.getId_server())).list();

                            if (listImages.size() > 0) {
                                daoSession.getProfileImagesDao().deleteInTx(listImages);
                            }
                            profileLuggage.delete();
                            daoSession.getProfileLuggageDao().update(profileLuggage);

                            if (loadingDialog != null) {
                                loadingDialog.dismissDialog();
                            }

                            dismissDialogAndGoBack(loadingDialog);
                        }
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Removes the record locally in three cases. With no server id it only deletes the record row.
     * With an offline id it purges queued calls for it but queues no server delete, since the
     * server never had the record. With a real id it purges queued calls, queues a deleteLuggage
     * call and removes the local images and record.
     */
    private void deleteLuggageOffline() {
        loadingDialog.setMessage(context.getString(R.string.profile_content_visa_alert_deleting));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Null or empty id means the record was never given any id, so there are no queued calls
        // or images to clean up.
        if (profileLuggage.getId_server() != null && !profileLuggage.getId_server().equals("")) {
            // First delete all pending calls named with this id_server or referencing this id_server
            List<OfflineApiCall> pendingApiCallList = daoSession.getOfflineApiCallDao().queryBuilder()
                    .whereOr(
                            OfflineApiCallDao.Properties.Id_server.eq(profileLuggage.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%" + profileLuggage.getId_server() + "%")
                    ).list();
            // The LIKE pattern is a substring test, so an id "12" also matches params containing
            // "123"; the matches pass through TripItemDeleter.callsForItem before anything is
            // deleted.
            pendingApiCallList = TripItemDeleter.callsForItem(pendingApiCallList, profileLuggage.getId_server());
            // This purge must come before the deleteLuggage call is queued. That new call carries
            // the same Id_server and would otherwise be removed along with the rest. The match
            // also catches queued image uploads, whose params start with the luggage id.
            if (pendingApiCallList.size() > 0) {
                daoSession.getOfflineApiCallDao().deleteInTx(pendingApiCallList);
            }

            // Then queue the api calls if there's a serverside id
            if (!profileLuggage.getId_server().contains("offline")) {
                // The queued call carries the luggage server id as Id_server and the profile
                // server id as its only param.
                OfflineApiCall apiCall = new OfflineApiCall();
                apiCall.setTimestamp(System.currentTimeMillis());
                apiCall.setId_server(profileLuggage.getId_server());
                apiCall.setApi_name("deleteLuggage");
                apiCall.setApi_params(profileReference.getIdServer());
                daoSession.getOfflineApiCallDao().insert(apiCall);
            }

            // Lastly delete data from local DB
            List<ProfileImages> listImages = daoSession.getProfileImagesDao().queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(profileLuggage.getId_server())).list();
            if (listImages.size() > 0) {
                daoSession.getProfileImagesDao().deleteInTx(listImages);
            }
            // The record row is deleted last, after its queued calls and image rows.
            daoSession.getProfileLuggageDao().delete(profileLuggage);
            if (loadingDialog != null) {
                loadingDialog.dismissDialog();
            }
            dismissDialogAndGoBack(loadingDialog);
        } else
        {
            daoSession.getProfileLuggageDao().delete(profileLuggage);
            dismissDialogAndGoBack(loadingDialog);
        }
    }

    /**
     * Sends the record with luggageId in the path, which is "" for a new record. On success, while
     * started, it stores the id and timestamp the server returns, runs any pending image deletes,
     * and then the image adds, before leaving the page. In edit mode picked images were already
     * sent when chosen, so only a new record uploads its images here, under the id just returned.
     */
    private void saveLuggageOnServer() {

        PostServerProfileLuggage postServerProfileLuggage = new PostServerProfileLuggage(profileLuggage);

        networkService.updateLuggage(profileReference.getIdServer(), luggageId, postServerProfileLuggage)
                .subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<LuggageResponse>(pageProfile.getApplicationContext(), app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(final LuggageResponse response) {
                        if (isStarted) {
                            Log.e("save luggage: ", "Sukses save data luggage");

                            // For a new record this is where the local row first gets its real
                            // server id, which uploadAddedImages then needs.
                            profileLuggage.setId_server(response.data.id);
                            // The integer field gets the value cast to int, and the Date is built
                            // from the same value as milliseconds since the epoch.
                            profileLuggage.setLast_updated((int) response.data.last_updated);
                            profileLuggage.setLast_updated_new(new Date(response.data.last_updated));
                            daoSession.getProfileLuggageDao().insertOrReplace(profileLuggage);

                            Log.e("save luggage: ", "List Delete "+listToDelete.size());

                            // Deletes run first; the add step is chained through the callback so
                            // it only starts once every delete request has been issued.
                            if (removedImages.size() > 0) {
                                deleteRemovedImages(new CompletionCallback() {
                                    @Override
                                    public void onComplete() {
                                        Log.e("save luggage: ", "finish proses remove image luggage");
                                        Log.e("save luggage: ", "First ID "+profileLuggage.getLuggageImage_first_id());
                                        Log.e("save luggage: ", "Secon ID"+profileLuggage.getLuggageImage_second_id());

                                        if (addedImages.size() > 0) {
                                            if (!isEditMode) {
                                                uploadAddedImages(profileLuggage, response.data.id);
                                            } else {
                                                dismissDialogAndGoBack(loadingDialog);
                                            }
                                        } else {
                                            dismissDialogAndGoBack(loadingDialog);
                                        }
                                    }
                                });
                            }
                            else if (addedImages.size() > 0) {
                                if (!isEditMode) {
                                    uploadAddedImages(profileLuggage, response.data.id);
                                } else {
                                    dismissDialogAndGoBack(loadingDialog);
                                }
                            } else {
                                dismissDialogAndGoBack(loadingDialog);
                            }

                        }
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Saves without a network by writing the record locally and queuing an updateLuggage call, the
     * image deletes and the image uploads. All queued calls go into the database in one
     * transaction at the end, in the order update, deletes, uploads.
     */
    private void saveLuggageOffline() {
        BaseHomeActivity mContext = (BaseHomeActivity) getActivity();
        List<OfflineApiCall> offlineApiCallList = new ArrayList<>();

        // Queue save on server
        PostServerProfileLuggage postServerProfileLuggage = new PostServerProfileLuggage(profileLuggage);
        String serverId = profileLuggage.getId_server();
        // A record with no server id gets "offline" plus a random UUID, so queued image calls and
        // later deletes can refer to it before the server assigns a real id.
        if (serverId == null || serverId.isEmpty()) {
            serverId = "offline" + UUID.randomUUID().toString();
        }
        OfflineApiCall offlineApiCall = new OfflineApiCall();
        offlineApiCall.setTimestamp(System.currentTimeMillis());
        offlineApiCall.setId_server(serverId);
        offlineApiCall.setApi_name("updateLuggage");
        Gson gson = new Gson();
        offlineApiCall.setApi_body(gson.toJson(postServerProfileLuggage));
        offlineApiCall.setApi_params(profileReference.getIdServer());
        // The update call is added only when the activity exists and reports no equivalent call
        // already pending.
        if (mContext != null && !mContext.hasPendingOfflineCall(offlineApiCall)) {
            offlineApiCallList.add(offlineApiCall);
        }

        // The id is written back before the image steps run, because queueAddedImages links new
        // images to this same id.
        profileLuggage.setId_server(serverId);
        daoSession.getProfileLuggageDao().insertOrReplace(profileLuggage);

        // Then do deletes
        queueRemovedImageDeletes(offlineApiCallList);

        // Then do adds
        queueAddedImages(profileLuggage, serverId, offlineApiCallList);

        // Update database
        daoSession.getOfflineApiCallDao().insertInTx(offlineApiCallList);

        dismissDialogAndGoBack(loadingDialog);
    }

    /**
     * Uploads every entry of addedImages for the given luggage server id; it does nothing when
     * luggage is null. For a new record each success inserts a fresh image row from the server
     * response, starts ProfileImageTask for the returned image, and updates the record's
     * timestamps. Dialog dismissal and navigation happen right after the requests are subscribed,
     * so responses arrive after the page has been left. In edit mode the fragment stays open
     * instead, and the pager is refreshed.
     */
    private void uploadAddedImages(final ProfileLuggage luggage, String serverId) {
        if (luggage != null) {
            if (!isEditMode) {
                for (ProfileImages image : addedImages) {

                    MultipartBody.Part filePart = FileUtils.createImagePart(pageProfile.getApplicationContext(), image.getUrl());

                    networkService.uploadLuggagePicture(profileReference.getIdServer(), serverId, filePart)
                            .subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<LuggageResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestSuccess(LuggageResponse response) {
                                    String reponseIdServer = response.data.id;
                                    String localImagePath = response.data.image_url;
                                    String id_server = response.data.image_id;

                                    ProfileImages result = new ProfileImages();
                                    result.setId_profile(reponseIdServer);
                                    result.setId_server(id_server);
                                    result.setUrl(localImagePath);
                                    daoSession.getProfileImagesDao().insertOrReplace(result);

                                    // The record is looked up by the luggage id the server
                                    // returned; if none is found, the fragment's own record takes
                                    // that id and timestamps instead.
                                    ProfileLuggage profileLuggage = daoSession.getProfileLuggageDao().queryBuilder()
                                            .where(ProfileLuggageDao.Properties.Id_server.eq(reponseIdServer)).limit(1).unique();
                                    if (profileLuggage != null) {
                                        new FileUtils.ProfileImageTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                                localImagePath, FileUtils.getFileName(localImagePath), id_server, "0", reponseIdServer, "ProfileLuggage");

                                        profileLuggage.setLast_updated((int) response.data.last_updated);
                                        profileLuggage.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfileLuggageDao().insertOrReplace(profileLuggage);
                                    } else {
                                        FragmentProfileLuggageEdt.this.profileLuggage.setId_server(reponseIdServer);
                                        FragmentProfileLuggageEdt.this.profileLuggage.setLast_updated((int) response.data.last_updated);
                                        FragmentProfileLuggageEdt.this.profileLuggage.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfileLuggageDao().insertOrReplace(FragmentProfileLuggageEdt.this.profileLuggage);
                                    }

                                    Log.i("uploading", "Upload Profile luggage image success");
                                }


                                @Override
                                protected void onRequestFinished() {
                                }
                            });
                }

                dismissDialogAndGoBack(loadingDialog);

            } else {
                for (ProfileImages image : addedImages) {
                    // The image row is inserted first so its local row id can be sent as the
                    // mobile id and matched again in the response. For example, row 57 is sent as
                    // "57", and a reply with mobile_id "57" updates row 57.
                    long newRowId = daoSession.getProfileImagesDao().insertOrReplace(image);
                    MultipartBody.Part filePart = FileUtils.createImagePart(pageProfile.getApplicationContext(), image.getUrl());
                    networkService.uploadLuggagePictureWithMobileId(profileReference.getIdServer(), serverId, newRowId + "", filePart)
                            .subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<LuggageResponse>(pageProfile.getApplicationContext(),
                                    app, null) {
                                @Override
                                protected void onRequestSuccess(final LuggageResponse response) {
                                    String mobileId = response.data.mobile_id;
                                    // An empty mobile_id maps to -1, and that response is then
                                    // ignored.
                                    long primaryId = mobileId.isEmpty() ? -1 : Long.parseLong(mobileId);
                                    if (primaryId != -1) {
                                        String reponseIdServer = response.data.id;
                                        String localImagePath = response.data.image_url;
                                        String id_server = response.data.image_id;

                                        ProfileImages result = daoSession.getProfileImagesDao().queryBuilder()
                                                .where(ProfileImagesDao.Properties.Id.eq(primaryId)).limit(1).unique();
                                        result.setId_profile(reponseIdServer);
                                        result.setId_server(id_server);
                                        result.setUrl(localImagePath);
                                        daoSession.getProfileImagesDao().update(result);

                                        // The pager is refreshed only while the activity is not
                                        // finishing, since the response can arrive at any time
                                        // after the request.
                                        if (!pageProfile.isFinishing()) {
                                            pageProfile.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imagePagerAdapter.notifyDataSetChanged();
                                                    updateCounterAndTabs();
                                                }
                                            });
                                        }

                                        ProfileLuggage profileLuggage = daoSession.getProfileLuggageDao().queryBuilder()
                                                .where(ProfileLuggageDao.Properties.Id_server.eq(reponseIdServer)).limit(1).unique();
                                        if (profileLuggage != null) {
                                            new FileUtils.ProfileImageTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                                    localImagePath, FileUtils.getFileName(localImagePath), id_server, "0", reponseIdServer, "ProfileLuggage");

                                            profileLuggage.setLast_updated((int) response.data.last_updated);
                                            profileLuggage.setLast_updated_new(new Date(response.data.last_updated));
                                            daoSession.getProfileLuggageDao().update(profileLuggage);
                                        } else {
                                            FragmentProfileLuggageEdt.this.profileLuggage.setId_server(reponseIdServer);
                                            FragmentProfileLuggageEdt.this.profileLuggage.setLast_updated((int) response.data.last_updated);
                                            FragmentProfileLuggageEdt.this.profileLuggage.setLast_updated_new(new Date(response.data.last_updated));
                                            daoSession.getProfileLuggageDao().update(FragmentProfileLuggageEdt.this.profileLuggage);
                                        }

                                        Log.i("uploading", "Upload Profile luggage image success");
                                    }
                                }

                                @Override
                                protected void onRequestFinished() {
                                }

                                // A failed upload removes the row inserted for it above, so the
                                // pager does not keep an image the server never received.
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ProfileImages tempImage = daoSession.getProfileImagesDao().queryBuilder()
                                            .where(ProfileImagesDao.Properties.Id.eq(newRowId)).limit(1).unique();
                                    if (tempImage != null) {
                                        daoSession.getProfileImagesDao().delete(tempImage);
                                    }
                                }
                            });
                }
                // Runs right after the requests are subscribed: the list is emptied and the upload
                // dialog closed while the uploads are still in flight.
                addedImages.clear();
                imagePagerAdapter.notifyDataSetChanged();
                updateCounterAndTabs();
                uploadDialog.dismiss();
            }
        }
    }

    /**
     * Queues uploads for every entry of addedImages instead of sending them. With a non-null list
     * the calls are collected for the caller to insert in one transaction; with null each call is
     * inserted at once, as the image-picker paths do. Params are "luggageId|profileServerId" in
     * both branches.
     */
    private void queueAddedImages(ProfileLuggage profileLuggage, String serverId, List<OfflineApiCall> offlineApiCallList) {
        if (profileLuggage != null) {

            // Edit mode on a record the server knows: each image row is inserted to get its row
            // id, which becomes the queued call's key. That key is the same one
            // queueRemovedImageDeletes looks up to cancel the upload.
            if (isEditMode && !serverId.contains("offline")) {
                for (ProfileImages image : addedImages) {
                    long newRowId = daoSession.getProfileImagesDao().insertOrReplace(image);
                    OfflineApiCall apiCall = new OfflineApiCall();
                    apiCall.setTimestamp(System.currentTimeMillis());
                    apiCall.setId_server(newRowId + "");
                    apiCall.setApi_name("uploadLuggagePictureWithMobileId");
                    apiCall.setApi_body(image.getUrl());
                    apiCall.setApi_params(serverId + "|" + profileReference.getIdServer());
                    if (offlineApiCallList != null) {
                        offlineApiCallList.add(apiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(apiCall);
                    }
                }
                // Clear
                addedImages.clear();
                imagePagerAdapter.notifyDataSetChanged();
                updateCounterAndTabs();
                if (uploadDialog != null) uploadDialog.dismiss();

            } else {
                // New records, or records with only an offline id, give each image its own offline
                // id. The image row is saved with that id and the luggage id, so it shows in the
                // pager and its queued upload can later be cancelled by that id.
                for (ProfileImages image : addedImages) {
                    String imageServerId = "offline" + UUID.randomUUID().toString();
                    OfflineApiCall apiCall = new OfflineApiCall();
                    apiCall.setTimestamp(System.currentTimeMillis());
                    apiCall.setId_server(imageServerId);
                    apiCall.setApi_name("uploadLuggagePicture");
                    apiCall.setApi_body(image.getUrl());
                    apiCall.setApi_params(serverId + "|" + profileReference.getIdServer());
                    if (offlineApiCallList != null) {
                        offlineApiCallList.add(apiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(apiCall);
                    }
                    image.setId_profile(serverId);
                    image.setId_server(imageServerId);
                    daoSession.getProfileImagesDao().insertOrReplace(image);
                }

                // With an offline luggage id the page stays open and only the pager refreshes;
                // otherwise the page is closed.
                if (serverId.contains("offline")) {

                    addedImages.clear();
                    imagePagerAdapter.notifyDataSetChanged();
                    updateCounterAndTabs();
                    if (uploadDialog != null) uploadDialog.dismiss();

                } else {
                    dismissDialogAndGoBack(loadingDialog);
                }
            }
        }
    }

    /**
     * Apply text sizes based on preference settings
     **/
    private void applyTextSizes() {

        // Base sizes of 12, 13 and 15 are scaled by the font-size preference through DisplayUtils;
        // the inputs, titles and counter, and the buttons each get their own size.
        float spSizeEdt = DisplayUtils.getScaledSize(12f, AppPrefs.getFontSize());
        float spSizeContent = DisplayUtils.getScaledSize(13f, AppPrefs.getFontSize());
        float spSizeButton = DisplayUtils.getScaledSize(15f, AppPrefs.getFontSize());

        // Counter
        counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeContent);

        // Content
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeContent);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeContent);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeContent);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeContent);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeContent);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeContent);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeContent);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeContent);

        brandEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeEdt);
        modelEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeEdt);
        colorEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeEdt);
        capacityEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeEdt);
        sizeEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeEdt);
        wheelsEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeEdt);
        specialTagEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeEdt);
        lockCodeEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeEdt);

        // Button
        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeButton);
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeButton);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spSizeButton);
    }

    /**
     * Hides the keyboard, shows the saving dialog, and copies every field into the record before
     * choosing the online or offline path by a network check made at this moment.
     */
    private void saveLuggage() {

        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = getActivity().getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(getContext());
            }
            // Keyboard problems are printed and ignored so they never block the save.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        loadingDialog.setMessage(context.getString(R.string.profile_content_visa_alert_saving));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Fields are copied again here even though the watchers already track them, because the
        // watchers skip updates while the fragment is not started.
        profileLuggage.setBrand(brandEdt.getText().toString());
        profileLuggage.setModel(modelEdt.getText().toString());
        profileLuggage.setColor(colorEdt.getText().toString());
        profileLuggage.setCapacity(capacityEdt.getText().toString());
        profileLuggage.setSize(sizeEdt.getText().toString());
        profileLuggage.setWheels(wheelsEdt.getText().toString());
        profileLuggage.setSpecial_tag(specialTagEdt.getText().toString());

        try {
            // If encryption fails, the exception is printed and the record keeps its previous lock
            // code.
            profileLuggage.setLock_code(Crypto.encrypt(lockCodeEdt.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Timestamps are reset to 0 and the epoch before sending; on the online path the server's
        // reply overwrites them.
        profileLuggage.setLast_updated(0);
        profileLuggage.setLast_updated_new(new Date(0));

        if (AppUtils.isNetworkAvailable(context)) {
            saveLuggageOnServer();
        } else {
            saveLuggageOffline();
        }

    }

    /**
     * Re-reads imageList from the database whenever luggageId is set, so rows inserted by loadData
     * just before this call are included. Both adapters share the same add, open and share
     * handlers. Only the edit-mode one makes a deletion take effect at once: through the server
     * when online, or through the offline queue otherwise.
     */
    private void setupImagePager() {
        if (luggageId != null) {
            imageList = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(luggageId)).list();
        }

        if (isEditMode) {
            boolean isOnline = AppUtils.isNetworkAvailable(context);
            imagePagerAdapter = new ProfileImagesPagerAdapter(getActivity(), imageList, false, isOnline, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos", "" + position);

                    // A picked image that has not been sent yet is dropped from addedImages so it
                    // is never uploaded. It still enters removedImages, where its empty server id
                    // means no server delete is made.
                    if (addedImages.contains(imageList.get(position))) {
                        Log.e("deleteimgadd", imageList.get(position).getUrl());
                        addedImages.remove(imageList.get(position));
                    }
                    removedImages.add(imageList.remove(position));

                    imagePagerAdapter.notifyDataSetChanged();
                    updateCounterAndTabs();

                    // Network is checked at the moment of deletion; the offline path writes its
                    // queued calls in one transaction.
                    if (AppUtils.isNetworkAvailable(context)) {
                        deleteRemovedImages(new CompletionCallback() {
                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                    else {
                        List<OfflineApiCall> offlineApiCallList = new ArrayList<OfflineApiCall>();
                        // First do deletes
                        queueRemovedImageDeletes(offlineApiCallList);

                        // Update database
                        daoSession.getOfflineApiCallDao().insertInTx(offlineApiCallList);
                    }
                }

                @Override
                public void shareImagesClicked(int position) {
                }

                @Override
                public void openImageClicked(int position) {
                    openUrlDialog(imageList.get(position).getUrl(), context.getString(R.string.fragmentTitle_luggages));
                }
            });
        } else {
            // For a new record, deleting only updates the lists and the pager; the actual work
            // happens when the record is saved.
            imagePagerAdapter = new ProfileImagesPagerAdapter(getActivity(), imageList, false, false, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos", "" + position);

                    if (addedImages.contains(imageList.get(position))) {
                        Log.e("deleteimgadd", imageList.get(position).getUrl());
                        addedImages.remove(imageList.get(position));
                    }
                    removedImages.add(imageList.remove(position));

                    imagePagerAdapter.notifyDataSetChanged();
                    updateCounterAndTabs();
                }

                @Override
                public void shareImagesClicked(int position) {
                }

                @Override
                public void openImageClicked(int position) {
                    openUrlDialog(imageList.get(position).getUrl(), context.getString(R.string.fragmentTitle_luggages));
                }
            });
        }

        // Arrow visibility follows the selected page: the first page hides the left arrow, the
        // adapter's last page hides the right one, and any page between shows both.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (i == (imagePagerAdapter.getCount() - 1)) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(imagePagerAdapter);
        tabLayout.setupWithViewPager(viewPager, true);

        // Update counter and tabs
        updateCounterAndTabs();
        // The pager starts on its first page, so the left arrow begins hidden.
        leftArrow.setVisibility(View.GONE);

    }

    /**
     * Applies text sizes, hides host controls not used here, reads the arguments, and creates the
     * shared loading dialog. Confirming the host's discard prompt runs the same save as the save
     * button.
     */
    @Override
    protected void initViews() {

        applyTextSizes();
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);

        // Remove banner offline mode/pin protected from this page
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);
        pageProfile.addMode = false;

        final Bundle bundle = getArguments();
        if (bundle != null) {
            luggageId = bundle.getString("luggageId", "");
            isEditMode = bundle.getBoolean("isEdit", true);
        }

        listToDelete = new ArrayList<>();
        pendingParams = new HashMap<>();

        pageProfile.setDiscardListener(new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                btnSaveLuggageClicked();
            }
        });
        loadingDialog = new LoadingDialog(getActivity(), 5);
    }

    /**
     * Loads the record by luggageId and its images by Id_profile, fills the inputs in edit mode or
     * builds a blank record otherwise, and then builds the pager. It also records the loaded state
     * as JSON on the host page and attaches watchers that keep the record and dataModel in step
     * with the inputs.
     */
    @Override
    protected void loadData() {
        profileLuggage = daoSession.getProfileLuggageDao().queryBuilder().where(ProfileLuggageDao.Properties.Id_server.eq(luggageId)).limit(1).unique();
        Log.e("Luggage Edit Isi ", String.valueOf(profileLuggage != null));
        imageList = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(luggageId)).list();

        if (isEditMode) {
            btnDelete.setVisibility(View.VISIBLE);

            if (profileLuggage != null) {
                brandEdt.setText(profileLuggage.getBrand());
                modelEdt.setText(profileLuggage.getModel());
                colorEdt.setText(profileLuggage.getColor());
                capacityEdt.setText(profileLuggage.getCapacity());
                sizeEdt.setText(profileLuggage.getSize());
                wheelsEdt.setText(profileLuggage.getWheels());
                specialTagEdt.setText(profileLuggage.getSpecial_tag());
                try {
                    // If decryption fails, the exception is printed and the lock code field keeps
                    // whatever it showed before.
                    lockCodeEdt.setText(Crypto.decrypt(profileLuggage.getLock_code()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Null image fields are normalised to "" so the checks and the JSON snapshot below
                // see empty strings.
                if (profileLuggage.getLuggageImage_first() == null) {
                    profileLuggage.setLuggageImage_first("");
                }

                if (profileLuggage.getLuggageImage_second() == null) {
                    profileLuggage.setLuggageImage_second("");
                }

                if (profileLuggage.getLuggageImage_first_id() == null) {
                    profileLuggage.setLuggageImage_first_id("");
                }

                if (profileLuggage.getLuggageImage_second_id() == null) {
                    profileLuggage.setLuggageImage_second_id("");
                }

                // With no image rows yet, the record's first and second image fields are turned
                // into ProfileImages rows. They are inserted only into the database;
                // setupImagePager below re-queries and so picks them up.
                if (imageList.size() == 0) {
                    if (profileLuggage.getLuggageImage_first() != null && !profileLuggage.getLuggageImage_first().equals("")) {
                        ProfileImages newImage = new ProfileImages();
                        newImage.setId_profile(luggageId);
                        newImage.setId_server(profileLuggage.getLuggageImage_first_id());
                        newImage.setUrl(profileLuggage.getLuggageImage_first());
                        daoSession.getProfileImagesDao().insert(newImage);
                    }

                    if (profileLuggage.getLuggageImage_second() != null
                            && !profileLuggage.getLuggageImage_second().equals("")) {
                        ProfileImages newImage = new ProfileImages();
                        newImage.setId_profile(luggageId);
                        newImage.setId_server(profileLuggage.getLuggageImage_second_id());
                        newImage.setUrl(profileLuggage.getLuggageImage_second());
                        daoSession.getProfileImagesDao().insert(newImage);
                    }
                }

                // This test uses the list read before the rows above were inserted.
                if (imageList.size() < 2) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // No row matched luggageId, so a blank record without profile or mobile ids is
                // used.
                profileLuggage = new ProfileLuggage();
                Log.e("Luggage Edit", "Object is null");
            }

        } else {
            // Object new item luggage
            profileLuggage = new ProfileLuggage();

            currentProfileId = profileReference.getProfileId();
            profileLuggage.setMobile_id(AppPrefs.getMobileId());
            profileLuggage.setProfile_id(currentProfileId);

            // Gson leaves out null fields by default, so empty strings make every field appear in
            // the JSON snapshot taken below.
            profileLuggage.setBrand("");
            profileLuggage.setModel("");
            profileLuggage.setColor("");
            profileLuggage.setCapacity("");
            profileLuggage.setSize("");
            profileLuggage.setWheels("");
            profileLuggage.setSpecial_tag("");
            profileLuggage.setLock_code("");
            profileLuggage.setLuggageImage_first("");
            profileLuggage.setLuggageImage_first_id("");
            profileLuggage.setLuggageImage_second("");
            profileLuggage.setLuggageImage_second_id("");
            btnDelete.setVisibility(View.GONE);
        }

        setupImagePager();

        // originalData is the JSON of the record as loaded, and dataModel starts equal to it; each
        // watcher rewrites dataModel, so the two differ once the user edits.
        pageProfile.originalData = new Gson().toJson(profileLuggage);
        pageProfile.dataModel = pageProfile.originalData;

        brandEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Watchers only write while the fragment is started.
                if (isStarted) {
                    profileLuggage.setBrand(brandEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(profileLuggage);
                }
            }
        });

        modelEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    profileLuggage.setModel(modelEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(profileLuggage);
                }
            }
        });

        colorEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    profileLuggage.setColor(colorEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(profileLuggage);
                }
            }
        });

        capacityEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    profileLuggage.setCapacity(capacityEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(profileLuggage);
                }
            }
        });

        sizeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    profileLuggage.setSize(sizeEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(profileLuggage);
                }
            }
        });

        wheelsEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    profileLuggage.setWheels(wheelsEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(profileLuggage);
                }
            }
        });

        specialTagEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    profileLuggage.setSpecial_tag(specialTagEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(profileLuggage);
                }
            }
        });

        lockCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lock code is encrypted on every change, so the JSON in dataModel holds the
                // encrypted form and not the typed text.
                if (isStarted) {
                    try {
                        profileLuggage.setLock_code(Crypto.encrypt(lockCodeEdt.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pageProfile.dataModel = gson.toJson(profileLuggage);
                }
            }
        });

    }

    /**
     * Asks for confirmation and then deletes through the server or the offline queue. The network
     * check happens at click time, not when the user confirms.
     */
    @OnClick(R.id.rowFooterListview_btnDelete)
    public void btnDeleteLuggageClicked() {
        if (AppUtils.isNetworkAvailable(context)) {
            LoadingDialog dialogUtil_delete = new LoadingDialog(getActivity(), 3);
            dialogUtil_delete.setMessage(getString(R.string.are_you_sure))
                    .setTitle(getString(R.string.delete_luggage))
                    .setPositiveText(getString(R.string.yes)).showNegativeButton(true).setNegativeText(getString(R.string.no))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            // dataModel is emptied before the delete starts, as the save button
                            // also does.
                            pageProfile.dataModel = "";
                            dialog.dismissDialog();

                            deleteLuggageOnServer();

                        }
                    }).show();
        } else {
            LoadingDialog dialogUtil_delete = new LoadingDialog(getActivity(), 3);
            dialogUtil_delete.setMessage(getString(R.string.are_you_sure))
                    .setTitle(getString(R.string.delete_luggage))
                    .setPositiveText(getString(R.string.yes)).showNegativeButton(true).setNegativeText(getString(R.string.no))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            pageProfile.dataModel = "";
                            dialog.dismissDialog();

                            deleteLuggageOffline();

                        }
                    }).show();
        }
    }

    /**
     * Empties dataModel before validating; valid input goes to saveLuggage, otherwise a dialog
     * names brand and model as mandatory.
     */
    @OnClick(R.id.rowFooterListview_btnSave)
    public void btnSaveLuggageClicked() {
        pageProfile.dataModel = "";

        if (validateFields())
            saveLuggage();
        else {
            LoadingDialog dial = new LoadingDialog(pageProfile, 3);
            dial.setMessage(context.getString(R.string.Adapter_mandatoryText) + ":\n" +
                    FileUtils.formatLabel(context.getString(R.string.fragment_brand)) + "\n" +
                    FileUtils.formatLabel(context.getString(R.string.fragment_model)))
                    .setPositiveText(context.getString(R.string.ok_small)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    dialog.dismissDialog();
                }
            }).show();
        }
    }

    /**
     * Adds one picked file to the pager unless ten images are already present, in which case it
     * only logs. A file that fails FileUtils.isFileSizeValid is refused with a toast. A new record
     * only collects the image until save. In edit mode it is uploaded at once when online or
     * queued otherwise, under luggageId.
     */
    public void addImagePath(final String imagePaths, String imageExtension) {
        if (imageList.size() < 10) {
            Log.e("checkimgpicpath", imagePaths);
            Log.e("checkimgpicpathext", imageExtension);

            ProfileImages newImage = new ProfileImages();
            newImage.setUrl(imagePaths);
            newImage.setId_profile(luggageId);
            // An empty server id marks the image as not yet on the server, which the delete paths
            // rely on.
            newImage.setId_server("");

            // Limit to 2 megabytes
            if (FileUtils.isFileSizeValid(newImage.getUrl())) {
                imageList.add(newImage);
                addedImages.add(newImage);

                if (!isEditMode) {
                    imagePagerAdapter.notifyDataSetChanged();
                    updateCounterAndTabs();
                    uploadDialog.dismiss();
                } else {
                    imagePagerAdapter.notifyDataSetChanged();
                    if (AppUtils.isNetworkAvailable(app)) {
                        uploadAddedImages(profileLuggage, luggageId);
                    } else {
                        queueAddedImages(profileLuggage, luggageId, null);
                    }
                }
            }
            else {
                Toast.makeText(app, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("image full", "" + imageList.size());
        }
    }

    /**
     * In edit mode it flags the host page as changed and sets dataModel to the current record
     * before leaving the page.
     */
    @OnClick(R.id.rowFooterListview_btnCancel)
    public void cancelBtnClicked() {
        if (isEditMode) {
            pageProfile.dataChanged = true;
            pageProfile.dataModel = gson.toJson(profileLuggage);
        }

        dismissDialogAndGoBack(loadingDialog);
    }

    /**
     * Tapping a label or the special-tag button moves focus to the matching input.
     */
    @OnClick({R.id.rowLuggageEdt_btnSpecialTag,
            R.id.rowLuggageEdt_lblBrand,
            R.id.rowLuggageEdt_lblCapacity,
            R.id.rowLuggageEdt_lblColor,
            R.id.rowLuggageEdt_lblLockCode,
            R.id.rowLuggageEdt_lblModel,
            R.id.rowLuggageEdt_lblSize,
            R.id.rowLuggageEdt_lblWheels
    })
    public void clickIdView(ViewGroup vg) {
        switch (vg.getId()) {
            case R.id.rowLuggageEdt_btnSpecialTag:
                specialTagEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblBrand:
                brandEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblCapacity:
                capacityEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblColor:
                colorEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblLockCode:
                lockCodeEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblModel:
                modelEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblSize:
                sizeEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblWheels:
                wheelsEdt.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Adds several picked items in one batch and stops as soon as the list holds ten. For example,
     * with eight images and four picked, items 0 and 1 are added and the loop breaks at item 2.
     * Items lacking a uri, a resolvable path or a mime type are skipped, and oversize files are
     * silently dropped. The edit-mode upload or queue step, or for a new record the pager refresh,
     * runs once for the whole batch, even when nothing was added.
     */
    public void addImagesFromClipData(ClipData data) {
        String imagePaths;
        for (int i = 0; i < data.getItemCount(); i++) {
            if (imageList.size() < 10) {
                ClipData.Item item = data.getItemAt(i);
                Uri uri = item.getUri();
                if (uri != null) {
                    imagePaths = FileUtils.getPathFromUri(getActivity(), uri);
                    String mimeType = getActivity().getContentResolver().getType(uri);
                    if (mimeType != null && imagePaths != null) {
                        Log.e("MULTIIMG", imagePaths + " " + mimeType);

                        ProfileImages newImage = new ProfileImages();
                        newImage.setUrl(imagePaths);
                        newImage.setId_profile(luggageId);
                        newImage.setId_server("");

                        // Limit to 2 megabytes
                        if (FileUtils.isFileSizeValid(newImage.getUrl())) {
                            imageList.add(newImage);
                            addedImages.add(newImage);
                        }
                    }
                }
            } else {
                Log.e("image full", "" + imageList.size());
                break;
            }
        }
        if (!isEditMode) {
            imagePagerAdapter.notifyDataSetChanged();
            updateCounterAndTabs();
            uploadDialog.dismiss();
        } else {
            if (AppUtils.isNetworkAvailable(app)) {
                uploadAddedImages(profileLuggage, luggageId);
            } else {
                queueAddedImages(profileLuggage, luggageId, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
