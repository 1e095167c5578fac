/*
 * Edits, creates and deletes one insurance entry of a profile, together with up to ten attached
 * images, and keeps a local greenDAO database and the server in step. loadData fills the form from
 * the database, or with blank defaults for a new entry. Text watchers and date pickers then copy
 * edits into the shared insurance object and refresh pageProfile.dataModel, and saveInsurance
 * copies the remaining fields before branching on network availability. Online work goes through
 * networkService calls whose callbacks update the database, while offline work is written as
 * OfflineApiCall rows for a later sync. Images move through three lists: images (shown), newImages
 * (to upload) and removedImages (to delete).
 */
package com.selvilio.app.fragment.profile;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.EmailValidator;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.DisplayUtils;
import app.sync.SyncManager;
import app.sync.TripItemDeleter;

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
import com.selvilio.app.entity.ProfileInsurance;
import com.selvilio.app.entity.ProfileInsuranceDao;
import com.selvilio.app.model.server.profiles.PostServerProfileInsurance;
import com.selvilio.app.networks.gson.profile.GInsurance;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.profile.InsuranceResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import schedulers.RxSchedulers;
import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

/**
 * Works in two modes chosen by the isEdit argument. In edit mode, image additions and removals are
 * sent to the server, or queued, as soon as they happen. For a new entry they are only collected,
 * and are acted on when the entry is saved.
 */
public class FragmentProfileInsuranceEdt extends BaseProfileFragment {

    private final int requestCodeImage = 359;
    private final int requestCodeFile = 360;
    private ArrayAdapter<String> insuranceTypeAdapter;
    private static String mailMimeType = "plain/text";
    @BindView(R.id.rowFrgInsuranceEdt_provider)
    EditText provider;
    @BindView(R.id.rowFrgInsuranceEdt_policy)
    EditText policyNo;
    @BindView(R.id.rowFrgInsuranceEdt_hotline)
    EditText hotline;
    @BindView(R.id.rowFrgInsuranceEdt_contact)
    EditText contact;
    @BindView(R.id.rowFrgInsuranceEdt_email)
    EditText email;
    @BindView(R.id.rowFrgInsuranceEdt_startDate)
    TextView startDate;
    @BindView(R.id.rowFrgInsuranceEdt_endDate)
    TextView endDate;
    @BindView(R.id.rowFrgInsuranceEdt_type)
    Spinner typeSpinner;
    @BindView(R.id.insurance_phoneImage_hotline)
    Button btnCallHotline;
    @BindView(R.id.insurance_phoneImage_contact)
    Button btnCallContact;
    @BindView(R.id.insurance_mailImage)
    Button btnMailEmail;
    /**
     * An EditText used only to carry the error icon and message for the type spinner, because a
     * Spinner is not a TextView and has no setError of its own.
     */
    @BindView(R.id.rowFrgInsuranceEdt_typeError)
    EditText txtTypeError;
    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancel;
    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;
    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSave;
    @BindView(R.id.txtTitle7)
    TextView txtTitle7;
    @BindView(R.id.txtTitle8)
    TextView txtTitle8;
    @BindView(R.id.insuranceCopyImage_policyNo)
    Button btnCopyPolicy;

    @BindView(R.id.counter)
    TextView counter;

    @BindView(R.id.bannerPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.leftArrow)
    ImageView leftArrow;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;

    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView startDateTitle;
    @BindView(R.id.txtTitle5)
    TextView endDateTitle;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    @BindView(R.id.info)
    TextView info;

    private LoadingDialog pageDialog;

    /**
     * State
     */
    private boolean isEdit;
    /**
     * Server id of the insurance being edited, read from the arguments; it is also the Id_profile
     * value that links image rows to this entry. It is null when no arguments were given, and an
     * empty string when the arguments lack it.
     */
    private String insuranceId;
    /**
     * Local profile id, set only for a new entry, from profileReference.
     */
    private long profileId;
    /**
     * The entity the form edits. Watchers, pickers and saveInsurance write into it, and it is
     * serialised into pageProfile.dataModel after each change.
     */
    private ProfileInsurance insurance;

    /**
     * Countdown of removed images still to be handled in the current deleteRemovedImages loop.
     */
    private int pendingDeleteCount;

    /**
     * Images shown in the pager. The adapter is built over this list, so changes made here and
     * followed by notifyDataSetChanged update the view. addImage and addImagesFromClip stop adding
     * at ten entries.
     */
    private List<ProfileImages> images;
    private ProfileImagesPagerAdapter imagePagerAdapter;

    /**
     * Registered in onStart and unregistered in onStop, so sync broadcasts are only heard while
     * the fragment is started.
     */
    private ProfileInsuranceReceiver receiver = new ProfileInsuranceReceiver();

    /**
     * Picker dialog opened by the pager's add action; it is dismissed once the chosen images have
     * been added, uploaded or queued.
     */
    DialogUploadImgPdfBlur uploadDialog;
    /**
     * True only between onStart and onStop. Watchers, the receiver and several network callbacks
     * check it before touching the form or the database.
     */
    private boolean isActive = false;
    private List<String> pendingIds = new ArrayList<>();

    /**
     * Images added in this session that are not yet uploaded or queued; every entry here is also
     * in images.
     */
    List<ProfileImages> newImages = new ArrayList<>();
    /**
     * Images taken out of images that are waiting for deletion; deleteRemovedImages and
     * queueImageDeletions both clear it when they finish.
     */
    List<ProfileImages> removedImages = new ArrayList<>();

    /**
     * Shows the image count out of the 10 allowed. One tab hides the tabs and the right arrow.
     * Otherwise the right arrow is hidden on the last page and shown on the others. Any
     * exception is printed and swallowed, for example while images is still null.
     */
    private void updateCounter(){
        try {
            counter.setText(images.size()+"/10");
            if(tabLayout.getTabCount ()==1){
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }else{
                tabLayout.setVisibility(View.VISIBLE);
                if(viewPager.getCurrentItem()==imagePagerAdapter.getCount ()-1){
                    rightArrow.setVisibility(View.GONE);
                }else{
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Marks the provider field and the type error field, and returns false if either value is
     * missing. Each error is cleared first, so a field fixed since the last attempt loses its old
     * mark. Spinner position 0 is the blank entry prepended in applyTextSizes, so it counts as no
     * type chosen.
     */
    private boolean validateInputs(){
        Drawable errorDrawable = getResources().getDrawable(R.drawable.icon_alert_warning);
        // setError with a drawable needs bounds set before it can draw; the icon is given a 32 by
        // 32 pixel box.
        errorDrawable.setBounds(0, 0, 32, 32);

        boolean result = true;

        if (provider != null) {
            provider.setError(null);
            if (provider.getText().toString().isEmpty()){
                provider.setError(getString(R.string.cantempty),errorDrawable);
                result = false;
            }
        }
        if (txtTypeError != null){
            txtTypeError.setError(null);
            if (typeSpinner.getSelectedItemPosition() == 0){
                txtTypeError.setError(getString(R.string.cantempty), errorDrawable);
                result = false;
            }
        }


        return result;
    }

    /**
     * Sends a delete request for each removed image that has a server id, and deletes the matching
     * local rows as each response arrives. The count goes down once per image before its request
     * is sent, so onFinished runs in the loop pass that handles the last image, without waiting
     * for any response. For example, three removed images give counts 2, 1 and 0, and onFinished
     * fires on the third pass. With an empty list the loop body never runs and neither does the
     * callback; updateInsuranceOnline calls this only when the list is non-empty.
     */
    private void deleteRemovedImages(ImageDeleteCallback callback){
        pendingDeleteCount = removedImages.size();
        for (final ProfileImages addedImage : removedImages){
            pendingDeleteCount--;
            // An empty server id means the image never reached the server, so no request is sent;
            // the image still counts towards the countdown.
            if(!addedImage.getId_server().isEmpty()) {
                networkService.deleteInsuranceImage(profileReference.getIdServer(), insuranceId, addedImage.getId_server())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {
                            @Override
                            protected void onStartRequest() {
                            }

                            @Override
                            protected void onDismissed() {

                            }

                            @Override
                            protected void onData(BaseResponse response) {
                                // Every local row with this server id is removed, so duplicate
                                // rows of the same image go too.
                                List<ProfileImages> deleteImages = daoSession.getProfileImagesDao()
                                        .queryBuilder()
                                        .where(ProfileImagesDao.Properties.Id_server.eq(addedImage.getId_server()))
                                        .list();

                                if (deleteImages.size() > 0) {
                                    daoSession.getProfileImagesDao().deleteInTx(deleteImages);
                                }

                            }
                        });
            }
            if(pendingDeleteCount==0){
                callback.onFinished();
            }
        }
        // A sync pass starts and the list is cleared as soon as the requests are issued. Each
        // callback keeps its own final reference to its image, so clearing the list does not
        // affect them.
        SyncManager.startSyncTasks(pageProfile.getApplicationContext(), app);
        removedImages.clear();
    }

    /**
     * Handles images removed while offline, in three cases. An "offline" id means the upload never
     * reached the server, so its queued call is dropped. A server id gets a deleteInsuranceImage
     * call with params "profileServerId|imageServerId". An empty id queues nothing; its queued
     * upload, if any, and its own row are removed. Otherwise the local rows with that id_server are
     * deleted. Calls are only appended to offlineCalls; the caller persists them.
     */
    private void queueImageDeletions(List<OfflineApiCall> offlineCalls){
        for(ProfileImages removedImage : removedImages){
            // The "offline" prefix is the one queueImageUploads gives to images whose upload
            // exists only as a queued call. That call carries the same id in Id_server, so
            // deleting it cancels the upload.
            if(removedImage.getId_server().contains("offline")){
                List<OfflineApiCall> addedImages = daoSession.getOfflineApiCallDao().queryBuilder().where(OfflineApiCallDao.Properties.Id_server.eq(removedImage.getId_server())).list();
                Log.e("addedImage", ""+ addedImages.size());
                if (addedImages.size() > 0){
                    daoSession.getOfflineApiCallDao().deleteInTx(addedImages);
                }
            }else if(!removedImage.getId_server().isEmpty()) {
                OfflineApiCall offlineCall = new OfflineApiCall();
                offlineCall.setTimestamp(System.currentTimeMillis());
                offlineCall.setId_server(insuranceId);
                offlineCall.setApi_name("deleteInsuranceImage");
                offlineCall.setApi_params(profileReference.getIdServer()+"|"+removedImage.getId_server());
                offlineCalls.add(offlineCall);
            }else if(daoSession.getProfileImagesDao().getKey(removedImage) != null) {
                List<OfflineApiCall> queuedUploads = daoSession.getOfflineApiCallDao().queryBuilder()
                        .where(OfflineApiCallDao.Properties.Id_server.eq(""+daoSession.getProfileImagesDao().getKey(removedImage)),
                                OfflineApiCallDao.Properties.Api_name.eq("uploadInsurancePictureWithMobileId"))
                        .list();
                if (queuedUploads.size() > 0){
                    daoSession.getOfflineApiCallDao().deleteInTx(queuedUploads);
                }
                daoSession.getProfileImagesDao().delete(removedImage);
            }
            // This query runs for every removed image. The check below skips it for empty ids,
            // whose single row has already been deleted above by its key.
            List<ProfileImages> deleteImages = daoSession.getProfileImagesDao()
                    .queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_server.eq(removedImage.getId_server()))
                    .list();

            if (!removedImage.getId_server().isEmpty() && deleteImages.size() > 0) {
                daoSession.getProfileImagesDao().deleteInTx(deleteImages);
            }
        }
        removedImages.clear();
    }
    /**
     * Called by deleteRemovedImages once it has issued its last delete request.
     */
    private interface ImageDeleteCallback{
        public void onFinished();
    }
    /**
     * Deletes the insurance on the server, then locally, keeping the loading dialog up until the
     * response arrives. An entry without a server id skips both the request and any local change,
     * and only closes the page. The success handler does nothing once the fragment has stopped, so
     * a late response leaves the local rows in place.
     */
    private void deleteInsuranceOnline(){
        pageDialog.setMessage(pageProfile.getString(R.string.profile_content_visa_alert_deleting));
        pageDialog.setCancelable(false);
        pageDialog.show();

        // A null server id and an empty one are both treated as never uploaded.
        if (insurance.getId_server() != null && !insurance.getId_server().equals("")) {
            networkService.deleteInsurance(profileReference.getIdServer(), insurance.getId_server())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(pageProfile.getApplicationContext(), app, pageDialog) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            if (isActive)
                            {
                                Log.e("success : ", "Success delete insurance");
                                List<ProfileImages> deleteImages = daoSession.getProfileImagesDao()
                                        .queryBuilder()
                                        .where(ProfileImagesDao.Properties.Id_profile.eq(insurance.getId_server()))
                                        .list();

                                if (deleteImages.size() > 0) {
                                    daoSession.getProfileImagesDao().deleteInTx(deleteImages);
                                }

                                insurance.delete();
                                daoSession.getProfileInsuranceDao().update(insurance);
                                if (pageDialog != null){
                                    pageDialog.closeDialog();
                                }
                                dismissDialogAndGoBack(pageDialog);
                            }
                        }
                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        }
        else {
            if (pageDialog != null){
                pageDialog.closeDialog();
            }
            dismissDialogAndGoBack(pageDialog);
        }
    }
    /**
     * Removes the insurance locally while offline and leaves at most one queued call behind for
     * the server. Queued calls that mention the id, either as Id_server or anywhere in Api_params,
     * are gathered and narrowed by TripItemDeleter.callsForItem before deletion. An update or
     * image upload still waiting for this entry is therefore dropped rather than replayed. As on
     * the online path, an entry without a server id only closes the page.
     */
    private void deleteInsuranceOffline(){
        pageDialog.setMessage(pageProfile.getString(R.string.profile_content_visa_alert_deleting));
        pageDialog.setCancelable(false);
        pageDialog.show();

        if (insurance.getId_server() != null && !insurance.getId_server().equals("")) {
            List<OfflineApiCall> removeQueue = daoSession.getOfflineApiCallDao().queryBuilder()
                    .whereOr(
                            OfflineApiCallDao.Properties.Id_server.eq(insurance.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%"+insurance.getId_server()+"%")
                    )
                    .list();
            removeQueue = TripItemDeleter.callsForItem(removeQueue, insurance.getId_server());
            if (removeQueue.size() > 0){
                daoSession.getOfflineApiCallDao().deleteInTx(removeQueue);
            }

            // An "offline" id was never created on the server, so dropping its queued calls is
            // enough. Only a real server id needs a deleteInsurance call, with the profile's
            // server id as its parameter.
            if (!insurance.getId_server().contains("offline")) {
                OfflineApiCall offlineCall = new OfflineApiCall();//For later
                offlineCall.setTimestamp(System.currentTimeMillis());
                offlineCall.setId_server(insurance.getId_server());
                offlineCall.setApi_name("deleteInsurance");
                offlineCall.setApi_params(profileReference.getIdServer());
                daoSession.getOfflineApiCallDao().insert(offlineCall);
            }


            List<ProfileImages> deleteImages = daoSession.getProfileImagesDao()
                    .queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(insurance.getId_server()))
                    .list();

            if (deleteImages.size() > 0) {
                daoSession.getProfileImagesDao().deleteInTx(deleteImages);
            }

            daoSession.getProfileInsuranceDao().delete(insurance);
            if (pageDialog != null){
                pageDialog.closeDialog();
            }
            dismissDialogAndGoBack(pageDialog);
        }
        else {
            if (pageDialog != null){
                pageDialog.closeDialog();
            }
            dismissDialogAndGoBack(pageDialog);
        }
    }
    /**
     * Sends the insurance to the server and stores the returned id and timestamp locally before
     * handling images. Removed images are deleted first in either mode. New images are uploaded
     * here only for a new entry, because in edit mode addImage and addImagesFromClip have already
     * uploaded or queued them. Every branch ends in dismissDialogAndGoBack, either directly or
     * through uploadInsuranceImages.
     */
    private void  updateInsuranceOnline(){
        final PostServerProfileInsurance data = new PostServerProfileInsurance(insurance);
        // insuranceId is sent as it is; for a new entry it is empty or null, and the id read from
        // the response then becomes the stored server id.
        networkService.updateInsurance(profileReference.getIdServer(), insuranceId, data)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<InsuranceResponse>(pageProfile.getApplicationContext(), app, pageDialog) {
                    @Override
                    protected void onRequestSuccess(final InsuranceResponse response) {
                        if (isActive)
                        {
                            Log.e("save Insurance: ", "Sukses save data insurance");
                            // From here on, insurance carries the id from the response, and
                            // uploadInsuranceImages receives the same id as the parent of each
                            // image.
                            insurance.setId_server(response.data.id);
                            // The time is narrowed to int for last_updated, while last_updated_new
                            // keeps the full long value as a Date; a value outside the int range
                            // wraps in the narrowed field.
                            insurance.setLast_updated((int)response.data.last_updated);
                            insurance.setLast_updated_new(new Date(response.data.last_updated));
                            // insertOrReplace covers both a new entry and an existing row with the
                            // same key.
                            daoSession.getProfileInsuranceDao().insertOrReplace(insurance);
                            if (removedImages.size() > 0){
                                deleteRemovedImages(new ImageDeleteCallback() {
                                    @Override
                                    public void onFinished() {
                                        if (newImages.size() > 0){
                                            if(!isEdit){
                                                // Only a new entry reaches the upload. Its images
                                                // were held back in newImages until now because
                                                // there was no server id to attach them to.
                                                uploadInsuranceImages(insurance, response.data.id);
                                            }else{
                                                dismissDialogAndGoBack(pageDialog);
                                            }
                                        }else{
                                            dismissDialogAndGoBack(pageDialog);
                                        }
                                    }
                                });
                            }else if(newImages.size() > 0){
                                if(!isEdit){
                                    uploadInsuranceImages(insurance, response.data.id);
                                }else{
                                    dismissDialogAndGoBack(pageDialog);
                                }
                            }
                            else{
                                dismissDialogAndGoBack(pageDialog);
                            }
                        }
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }
    /**
     * Saves the entry locally and queues every server call it needs; all calls are written in one
     * insertInTx at the end. A new entry gets a temporary "offline" id, so its row, its queued
     * update and its images can be linked before the server assigns a real id. An existing entry
     * keeps its server id. The update call is skipped when BaseHomeActivity already holds an equal
     * pending call, or when getActivity returns null.
     */
    private void  saveInsuranceOffline(){
        BaseHomeActivity baseHomeActivity = ((BaseHomeActivity) getActivity());
        List<OfflineApiCall> offlineApiCalls = new ArrayList<>();

        // Copying dataModel into originalData makes the two page snapshots equal at the moment of
        // saving.
        pageProfile.originalData = pageProfile.dataModel;
        final PostServerProfileInsurance data = new PostServerProfileInsurance(insurance);

        String offLineId;
        // A null server id and an empty one both count as none. For example, a new entry gets
        // "offline" followed by the 36-character UUID string.
        if (insurance.getId_server() == null || insurance.getId_server().isEmpty() ) {
            offLineId = "offline"+UUID.randomUUID().toString();
        } else{
            offLineId = insurance.getId_server();
        }



        OfflineApiCall offlineCall = new OfflineApiCall();//For later
        offlineCall.setTimestamp(System.currentTimeMillis());
        offlineCall.setId_server(offLineId);
        offlineCall.setApi_name("updateInsurance");
        // The request body is stored as JSON so the sync can replay it later; Api_params carries
        // the profile's server id.
        offlineCall.setApi_body(new Gson().toJson(data));
        offlineCall.setApi_params(profileReference.getIdServer());
        if(baseHomeActivity!=null&&!baseHomeActivity.hasPendingOfflineCall(offlineCall)) {
            offlineApiCalls.add(offlineCall);
        }

        // The id is written back before the image steps, because queueImageUploads uses it as the
        // parent id of every queued upload.
        insurance.setId_server(offLineId);
        daoSession.getProfileInsuranceDao().insertOrReplace(insurance);
        // Deletions are queued before uploads. Both append to offlineApiCalls instead of
        // inserting, so all new calls land in the single transaction below.
        queueImageDeletions(offlineApiCalls);
        queueImageUploads(insurance, offLineId, offlineApiCalls);
        daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        dismissDialogAndGoBack(pageDialog);
    }
    /**
     * Uploads every image in newImages for the insurance whose server id is profileId, in one of
     * two flows. For a new entry, each file is posted plainly, a fresh local row is created from
     * the response, and the page closes as soon as the requests are issued. In edit mode, each
     * image is first inserted locally so its row key can travel as a mobile id. The response
     * echoes that key back so the same row gets the server id and URL, and a failed upload removes
     * the row again. Nothing happens when profileInsurance2 is null.
     */
    private void uploadInsuranceImages(ProfileInsurance profileInsurance2, String profileId){
        if (profileInsurance2 != null) {
            if(!isEdit){
                // Each upload is an independent request, so responses may arrive in any order and
                // after the page has closed.
                for (final ProfileImages addedImage : newImages) {
                    MultipartBody.Part picture = FileUtils.createFilePart(pageProfile.getApplicationContext(), addedImage.getUrl());
                    networkService.uploadInsurancePicture(profileReference.getIdServer(), profileId, picture)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<InsuranceResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestSuccess(final InsuranceResponse response) {
                                    GInsurance responseData = response.data;
                                    // In this response, id is the insurance's server id, while
                                    // image_id and image_url describe the uploaded image.
                                    String idProfileImage = responseData.id;
                                    String idServerURL = responseData.image_url;
                                    String idServerId = responseData.image_id;
                                    ProfileImages profileImages = new ProfileImages();
                                    profileImages.setId_profile(idProfileImage);
                                    profileImages.setId_server(idServerId);
                                    profileImages.setUrl(idServerURL);

                                    daoSession.getProfileImagesDao().insertOrReplace(profileImages);

                                    // The insurance is looked up by the id from the response. If
                                    // no local row has that id yet, the in-memory insurance
                                    // receives it instead.
                                    ProfileInsurance tempInsurance = daoSession
                                            .getProfileInsuranceDao()
                                            .queryBuilder()
                                            .where(ProfileInsuranceDao.Properties.Id_server.eq(idProfileImage))
                                            .limit(1)
                                            .unique();

                                    if (tempInsurance != null) {
                                        // The background task gets the file extension, the image
                                        // id, the literal "0", the insurance id and the entity
                                        // name. It is started only when the insurance row was
                                        // found.
                                        new FileUtils.ProfileImageTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{FileUtils.getExtensionNoQuery(idServerURL), idServerId, "0", idProfileImage, "ProfileInsurance"});
                                        tempInsurance.setLast_updated((int)response.data.last_updated);
                                        tempInsurance.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfileInsuranceDao().insertOrReplace(tempInsurance);
                                    } else {
                                        insurance.setId_server(idProfileImage);
                                        insurance.setLast_updated((int)response.data.last_updated);
                                        insurance.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfileInsuranceDao().insertOrReplace(insurance);
                                    }
                                    Log.i("uploading", "Upload Profile insurance image success");
                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            });
                }
                SyncManager.startSyncTasks(pageProfile.getApplicationContext(), app);
                dismissDialogAndGoBack(pageDialog);
            }else{

                for (final ProfileImages addedImage : newImages) {
                    // insertOrReplace returns the row key. That key is sent as the mobile id and
                    // captured for the error handler below.
                    final long imageId = daoSession.getProfileImagesDao().insertOrReplace(addedImage);
                    MultipartBody.Part picture = FileUtils.createFilePart(pageProfile.getApplicationContext(), addedImage.getUrl());
                    networkService.uploadInsurancePictureWithMobileId(profileReference.getIdServer(), profileId, ""+imageId, picture)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<InsuranceResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestSuccess(final InsuranceResponse response) {
                                    long newImageId;

                                    // An empty mobile_id gives -1, and the response is then
                                    // ignored. Otherwise it is parsed as the local key, so "42"
                                    // selects row 42 for the update.
                                    if (response.data.mobile_id.isEmpty()){
                                        newImageId = -1;
                                    } else {
                                        newImageId = Long.parseLong(response.data.mobile_id);
                                    }

                                    if(newImageId!=-1){
                                        GInsurance responseData = response.data;
                                        String idProfileImage = responseData.id;
                                        String idServerURL = responseData.image_url;
                                        String idServerId = responseData.image_id;



                                        ProfileImages profileImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id.eq(newImageId)).limit(1).unique();
                                        profileImages.setId_profile(idProfileImage);
                                        profileImages.setId_server(idServerId);
                                        profileImages.setUrl(idServerURL);

                                        daoSession.getProfileImagesDao().update(profileImages);

                                        // The pager and counter are refreshed on the UI thread,
                                        // and only while the activity is not finishing.
                                        if(!pageProfile.isFinishing()) {
                                            pageProfile.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imagePagerAdapter.notifyDataSetChanged();
                                                    updateCounter();
                                                }
                                            });
                                        }

                                        ProfileInsurance tempInsurance = daoSession
                                                .getProfileInsuranceDao()
                                                .queryBuilder()
                                                .where(ProfileInsuranceDao.Properties.Id_server.eq(idProfileImage))
                                                .limit(1)
                                                .unique();

                                        if (tempInsurance != null) {
                                            new FileUtils.ProfileImageTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{FileUtils.getExtensionNoQuery(idServerURL), idServerId, "0", idProfileImage, "ProfileInsurance"});
                                            tempInsurance.setLast_updated((int)response.data.last_updated);
                                            tempInsurance.setLast_updated_new(new Date(response.data.last_updated));
                                            daoSession.getProfileInsuranceDao().update(tempInsurance);
                                        } else {
                                            insurance.setId_server(idProfileImage);
                                            insurance.setLast_updated((int)response.data.last_updated);
                                            insurance.setLast_updated_new(new Date(response.data.last_updated));
                                            daoSession.getProfileInsuranceDao().update(insurance);
                                        }
                                        Log.i("uploading", "Upload Profile insurance image success");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ProfileImages profileImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id.eq(imageId)).limit(1).unique();
                                    if(profileImages!=null) daoSession.getProfileImagesDao().delete(profileImages);
                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            });
                }
                SyncManager.startSyncTasks(pageProfile.getApplicationContext(), app);

                // Clearing newImages stops a later call from uploading the same images again;
                // addImagesFromClip, for example, passes the whole list each time.
                newImages.clear();
                imagePagerAdapter.notifyDataSetChanged();
                updateCounter();
                // This path runs from addImage and addImagesFromClip, after the pager's add action
                // has created uploadDialog.
                uploadDialog.dismiss();
            }
        }
    }
    /**
     * Queues an upload call for each image in newImages. Calls are appended to offlineApiCalls
     * when a list is given, or inserted one by one when it is null, as from addImage and
     * addImagesFromClip. An existing entry with a real server id uses
     * uploadInsurancePictureWithMobileId, keyed by the image's local row key. A new entry, or one
     * with an "offline" id, gets uploadInsurancePicture calls instead. In both cases Api_params is
     * the parent id, then "|", then the profile server id; parent abc and profile p1 give
     * "abc|p1".
     */
    private void queueImageUploads(ProfileInsurance profileInsurance2, String profileId,  List<OfflineApiCall> offlineApiCalls) {
        if (profileInsurance2 != null) {


            if(isEdit && !profileId.contains("offline")){

                for (final ProfileImages addedImage : newImages) {
                    // The local key becomes the call's Id_server, which is the value
                    // queueImageDeletions matches when such an image is removed before the sync
                    // runs.
                    long imageId = daoSession.getProfileImagesDao().insertOrReplace(addedImage);
                    final OfflineApiCall offlineCall = new OfflineApiCall();//For later
                    offlineCall.setTimestamp(System.currentTimeMillis());
                    offlineCall.setId_server(""+imageId);
                    offlineCall.setApi_name("uploadInsurancePictureWithMobileId");
                    offlineCall.setApi_body(addedImage.getUrl());
                    offlineCall.setApi_params(profileId+"|"+profileReference.getIdServer());
                    if(offlineApiCalls!=null){
                        offlineApiCalls.add(offlineCall);
                    }else{
                        daoSession.getOfflineApiCallDao().insert(offlineCall);
                    }

                }
                newImages.clear();
                imagePagerAdapter.notifyDataSetChanged();
                updateCounter();
                if(uploadDialog!=null) uploadDialog.dismiss();

            }else {



                for (final ProfileImages addedImage : newImages) {
                    // Each image gets its own fresh "offline" id, shared by the call and the image
                    // row, so queueImageDeletions can find and cancel exactly this upload.
                    String offlineId = "offline"+UUID.randomUUID().toString();
                    final OfflineApiCall offlineCall = new OfflineApiCall();//For later
                    offlineCall.setTimestamp(System.currentTimeMillis());
                    offlineCall.setId_server(offlineId);
                    offlineCall.setApi_name("uploadInsurancePicture");
                    offlineCall.setApi_body(addedImage.getUrl());
                    offlineCall.setApi_params(profileId + "|" + profileReference.getIdServer());

                    if (offlineApiCalls != null) {
                        offlineApiCalls.add(offlineCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(offlineCall);
                    }

                    // The image row is stored under the parent id, with the same offline id as its
                    // call.
                    addedImage.setId_profile(profileId);
                    addedImage.setId_server(offlineId);
                    daoSession.getProfileImagesDao().insertOrReplace(addedImage);


                }


                // While the parent exists only locally, the form stays open and the pager
                // refreshes; with a real parent id, the page closes.
                if (profileId.contains("offline")) {
                    newImages.clear();
                    imagePagerAdapter.notifyDataSetChanged();
                    updateCounter();
                    if(uploadDialog!=null) uploadDialog.dismiss();
                } else {
                    dismissDialogAndGoBack(pageDialog);
                }
            }
            pageProfile.recordOfflineApiCall("initAndBeginBackgroundDocumentBoxSync", offlineApiCalls);
        }
    }

    /**
     * Scales every label, field and button from three base sizes by the user's font preference: 12
     * for data, 13 for titles and 15 for buttons. It also builds the type adapter, whose list
     * starts with an empty entry from prependEmpty. Spinner position 0 therefore means no type,
     * and each real type sits one place after its index in the insurance_type array.
     */
    private void applyTextSizes() {
        float dataSize = DisplayUtils.getScaledSize(12.0f, AppPrefs.getFontSize());
        float titleSize = DisplayUtils.getScaledSize(13.0f, AppPrefs.getFontSize());
        float buttonTitleSize = DisplayUtils.getScaledSize(15.0f, AppPrefs.getFontSize());


        counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        startDateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        endDateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);

        info.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);
        provider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);
        insuranceTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_background_white_text,
                FileUtils.prependEmpty(context.getResources().getStringArray(R.array.insurance_type))) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Drop-down rows reuse getView's layout and then set size, colour and padding: 25
                // dp on the left and 10 dp at top and bottom, converted by AppUtils.
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context),0,AppUtils.dp10ToPx(context));
                return view;
            }
        };
        typeSpinner.setAdapter(insuranceTypeAdapter);
        policyNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);
        startDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);
        endDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);
        hotline.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);
        contact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);
        email.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Once attached, each selection stores the chosen type in insurance, refreshes
                // dataModel, and moves focus to the policy number with the keyboard shown.
                typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        TextView selectedTextView = (TextView) parent.getChildAt(0);
                        if (selectedTextView != null) {
                            selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataSize);
                        }
                        // The type is stored through getEnglishArrayItem and read back in loadData
                        // through findLocalizedIndex.
                        insurance.setType(FileUtils.getEnglishArrayItem(context, R.array.insurance_type, typeSpinner.getSelectedItemPosition()));
                        pageProfile.dataModel = gson.toJson(insurance);
                        policyNo.requestFocus();
                        AppUtils.focusAndShowKeyboard(policyNo, context);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }, 300);

        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTitleSize);
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTitleSize);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTitleSize);
    }
    /**
     * Builds the image pager over images and wires up the add, open and delete actions. In edit
     * mode, a delete is pushed at once: to the server when online, or as queued calls when
     * offline. For a new entry, a delete only moves the image into removedImages. Deleting an
     * image added in this session also takes it out of newImages, so it is not uploaded; because
     * it has no server id, no delete is sent or queued for it either.
     */
    private void setupImagePager(){
        // Re-reading by insuranceId replaces the list that loadData loaded, so rows that loadData
        // has just created from the first and second image fields appear in the pager.
        if (insuranceId != null) {
            images = daoSession.getProfileImagesDao()
                    .queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(insuranceId))
                    .list();
        }

        if (isEdit) {
            boolean networkAvailable = AppUtils.isNetworkAvailable(context);
            imagePagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, false, networkAvailable, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fragmentManager, "dialog_upload_img_pdf");

                }

                @Override
                public void openImageClicked(int position) {
                    openUrlDialog(images.get(position).getUrl(), context.getString(R.string.fragmentTitle_insurance));
                }

                @Override
                public void shareImagesClicked(int position) {

                }

                @Override
                public void deleteImagesClicked(final int position) {
                    Log.e("deleteimgpos", ""+position);
                    if(newImages.contains(images.get(position))){
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }
                    // images.remove returns the image it removed, which goes into removedImages in
                    // the same step. The adapter is refreshed before updateCounter reads the new
                    // size.
                    removedImages.add(images.remove(position));
                    imagePagerAdapter.notifyDataSetChanged();
                    updateCounter();


                    // Network state is checked when the image is deleted, not when the pager was
                    // built.
                    if(AppUtils.isNetworkAvailable(context)){
                        deleteRemovedImages(new ImageDeleteCallback() {
                            @Override
                            public void onFinished() {
                            }
                        });
                    }else{
                        // A local list collects the queued calls so they are written in a single
                        // insertInTx.
                        List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
                        queueImageDeletions(offlineApiCalls);
                        daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);
                    }
                }
            });
        }else{

            imagePagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, false, false, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fragmentManager, "dialog_upload_img_pdf");

                }

                @Override
                public void openImageClicked(int position) {
                    openUrlDialog(images.get(position).getUrl(), context.getString(R.string.fragmentTitle_insurance));
                }

                @Override
                public void shareImagesClicked(int position) {

                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos", ""+position);
                    if(newImages.contains(images.get(position))){
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }
                    removedImages.add(images.remove(position));
                    imagePagerAdapter.notifyDataSetChanged();
                    updateCounter();
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The arrows follow the page: the first page hides the left arrow, the last page
                // hides the right one, and a middle page shows both.
                if (position==0){
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
                else if (position==imagePagerAdapter.getCount()-1){
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                }
                else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        viewPager.setAdapter(imagePagerAdapter);
        // With autoRefresh set to true, the tabs are rebuilt whenever the adapter's data changes,
        // and updateCounter relies on that tab count.
        tabLayout.setupWithViewPager(viewPager, true);
        updateCounter();
        // The pager starts on its first page, so the left arrow starts hidden.
        leftArrow.setVisibility(View.GONE);
    }

    /**
     * Applies text sizes, sets the discard listener, hides parts of the page chrome, and reads the
     * arguments that loadData relies on. The discard listener saves the form rather than dropping
     * it. Without arguments, isEdit stays false and insuranceId stays null, so the fragment opens
     * as a new entry. With arguments, a missing isEdit defaults to true.
     */
    @Override
    protected void initViews() {

        applyTextSizes();
        pageListener = new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                btnSaveInsuranceClicked();
            }
        };
        pageProfile.setDiscardListener(pageListener);

        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            insuranceId = bundle.getString("insuranceId", "");
            isEdit = bundle.getBoolean("isEdit", true);
        }

        // Touching the spinner hides the keyboard. Returning false lets the spinner still handle
        // the touch and open.
        typeSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view , MotionEvent motionEvent) {
                AppUtils.hideKeyboard(provider, context);
                return false;
            }
        });

        pageDialog = new LoadingDialog(pageProfile, 5);

        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the email field loses focus while holding text that fails Android's email
                // pattern, the text is cleared and a toast is shown. An empty field is left alone.
                if (!hasFocus){
                    if (email != null && email.getText().length() > 0){
                        if(!Patterns.EMAIL_ADDRESS.matcher(email.getText() != null ? email.getText().toString() : "").matches()){
                            email.setText("");
                            Toast.makeText(context, getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        AppUtils.setEmailLinkText(context.getString(R.string.add_insurance_by_forwarding),
                context.getString(R.string.insurance_email),
                info,
                context);
    }

    /**
     * Fills the form from the database in edit mode, or sets up a blank entry otherwise, and then
     * attaches the editor-action and text listeners. ProfileInsuranceReceiver also calls it when
     * the sync broadcast arrives while the fragment is started.
     */
    @Override
    protected void loadData() {
        if (isEdit) {
            // The entry is looked up by server id, so an entry saved offline is found by its
            // "offline" id.
            insurance = daoSession.getProfileInsuranceDao()
                    .queryBuilder()
                    .where(ProfileInsuranceDao.Properties.Id_server.eq(insuranceId))
                    .limit(1)
                    .unique();

            images = daoSession.getProfileImagesDao()
                    .queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(insuranceId))
                    .list();

            if (insurance != null) {
                provider.setText(insurance.getProvider() != null ? insurance.getProvider() : "");
                typeSpinner.setSelection(FileUtils.findLocalizedIndex(context, R.array.insurance_type, insurance.getType()));
                try{
                    // The policy number is stored encrypted and decrypted for display. If
                    // decryption fails, the field keeps its current text.
                    policyNo.setText(Crypto.decrypt(insurance.getPolicy_no()));
                }catch(Exception e){
                    e.printStackTrace();
                }
                if (insurance.getStart_date_new() != null) {
                    // A stored time of exactly 11111 ms is shown as an empty field rather than as
                    // a date; the end date below follows the same rule.
                    startDate.setText( insurance.getStart_date_new().getTime() != 11111 ? DateUtil.formatShortDate(insurance.getStart_date_new().getTime()) : "");
                }
                if (insurance.getEnd_date_new() != null) {
                    endDate.setText(insurance.getEnd_date_new().getTime() != 11111 ? DateUtil.formatShortDate(insurance.getEnd_date_new().getTime()) : "");
                }
                hotline.setText(insurance.getHotline());
                // Call and mail buttons are hidden when their value is empty. The watchers
                // attached below show them again as soon as text is typed.
                if (insurance.getHotline().length() <= 0) {
                    btnCallHotline.setVisibility(View.GONE);
                }
                contact.setText(insurance.getContact_no());
                if (insurance.getContact_no().length() <= 0) {
                    btnCallContact.setVisibility(View.GONE);
                }
                email.setText(insurance.getEmail());
                if (insurance.getEmail().length() <= 0) {
                    btnMailEmail.setVisibility(View.GONE);
                }

                // When an entry has no image rows, its first and second image fields are turned
                // into ProfileImages rows keyed by insuranceId. setupImagePager then re-reads the
                // table so they are shown, although images still holds the earlier, empty result
                // at this point.
                if(images.size()==0){
                    if (insurance.getInsuranceImage_first() != null && !insurance.getInsuranceImage_first().equals("")) {
                        ProfileImages profileImages = new ProfileImages();
                        profileImages.setId_profile(insuranceId);
                        profileImages.setId_server(insurance.getInsuranceImage_first_id());
                        profileImages.setUrl(insurance.getInsuranceImage_first());
                        daoSession.getProfileImagesDao().insert(profileImages);
                    }
                    if (insurance.getInsuranceImage_second() != null && !insurance.getInsuranceImage_second().equals("")) {
                        ProfileImages profileImages = new ProfileImages();
                        profileImages.setId_profile(insuranceId);
                        profileImages.setId_server(insurance.getInsuranceImage_second_id());
                        profileImages.setUrl(insurance.getInsuranceImage_second());
                        daoSession.getProfileImagesDao().insert(profileImages);
                    }
                }

                // Visibility is decided here from the list as it was loaded; updateCounter, called
                // inside setupImagePager, sets it again from the tab count.
                if (images.size() < 2) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
                setupImagePager();

                pageProfile.originalData = new Gson().toJson(insurance);
            }
            else {
                // If no row has this server id, a fresh ProfileInsurance is used and the pager is
                // not built.
                insurance = new ProfileInsurance();
                btnCallHotline.setVisibility(View.GONE);
                btnCallContact.setVisibility(View.GONE);
                btnMailEmail.setVisibility(View.GONE);
                Log.e("Insurance Edit", "Object is null");
            }
            // originalData and dataModel get the same JSON, so the page starts with the two
            // snapshots equal.
            pageProfile.originalData = new Gson().toJson(insurance);
            pageProfile.dataModel = pageProfile.originalData;
            btnDelete.setVisibility(View.VISIBLE);
        }
        else {
            // A new entry gets a generated mobile id, the profile's local id, empty strings for
            // the text and image fields, and epoch-zero dates, so its getters return empty values
            // rather than null.
            insurance = new ProfileInsurance();
            profileId = profileReference.getProfileId();

            insurance.setMobile_id(AppPrefs.getUniqueUid());
            insurance.setProfile_id(profileId);
            insurance.setProvider("");
            insurance.setType("");
            insurance.setPolicy_no("");
            insurance.setHotline("");
            insurance.setContact_no("");
            insurance.setEmail("");
            insurance.setStart_date(0);
            insurance.setStart_date_new(new Date(0));
            insurance.setEnd_date(0);
            insurance.setEnd_date_new(new Date(0));
            insurance.setInsuranceImage_first("");
            insurance.setInsuranceImage_second("");
            insurance.setInsuranceImage_first_id("");
            insurance.setInsuranceImage_second_id("");

            images = new ArrayList<>();
            pageProfile.originalData = new Gson().toJson(insurance);
            pageProfile.dataModel = pageProfile.originalData;
            btnDelete.setVisibility(View.GONE);
            btnCallHotline.setVisibility(View.GONE);
            btnCallContact.setVisibility(View.GONE);
            btnMailEmail.setVisibility(View.GONE);

            setupImagePager();
        }
        provider.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Next on the provider field opens the type spinner instead of moving to another
                // text field.
                if(i==EditorInfo.IME_ACTION_NEXT) {
                    AppUtils.hideKeyboard(provider, context);
                    typeSpinner.performClick();
                    provider.clearFocus();
                    return true;
                }
                return false;
            }
        });
        policyNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Next on the policy number opens the start date picker, which then chains into
                // the end date picker.
                if(i==EditorInfo.IME_ACTION_NEXT) {

                    AppUtils.hideKeyboard(policyNo, context);
                    startDateClicked();
                    policyNo.clearFocus();
                    return true;
                }
                return false;
            }
        });

        policyNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher only refreshes dataModel. The policy number is written into
                // insurance, encrypted, only in saveInsurance.
                if (isActive) {
                    pageProfile.dataModel = gson.toJson(insurance);
                }
            }
        });

        hotline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text is copied into insurance and dataModel only while the fragment is started;
                // the button visibility below is updated either way. The contact and email
                // watchers follow the same pattern.
                if (isActive) {
                    insurance.setHotline(hotline.getText().toString());
                    pageProfile.dataModel = gson.toJson(insurance);

                }
                if (editable.length() > 0) {
                    btnCallHotline.setVisibility(View.VISIBLE);
                }
                else {
                    btnCallHotline.setVisibility(View.GONE);
                }
            }
        });

        contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isActive)
                {
                    insurance.setContact_no(contact.getText().toString());
                    pageProfile.dataModel = gson.toJson(insurance);
                }
                if (editable.length() > 0){
                    btnCallContact.setVisibility(View.VISIBLE);
                }
                else {
                    btnCallContact.setVisibility(View.GONE);
                }
            }
        });

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isActive)
                {
                    insurance.setEmail(email.getText().toString());
                    pageProfile.dataModel = gson.toJson(insurance);
                }
                if (editable.length() > 0){
                    btnMailEmail.setVisibility(View.VISIBLE);
                }
                else {
                    btnMailEmail.setVisibility(View.GONE);
                }
            }
        });

        // Provider text is forced to upper case as it is typed.
        provider.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        provider.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isActive)
                {
                    insurance.setProvider(provider.getText().toString());
                    pageProfile.dataModel = gson.toJson(insurance);
                }
            }
        });
    }

    /**
     * Adds one picked file, but only while fewer than ten images are shown and only if
     * FileUtils.isUnder2Mb accepts it; at ten images the call does nothing and shows no message.
     * For a new entry the image is only shown and kept in newImages until the save. In edit mode
     * it is uploaded at once, or queued when offline. Both uploadInsuranceImages and
     * queueImageUploads then process every image in newImages, not just this one.
     */
    public void addImage(String url, String title){

        if(images.size()<10) {
            final ProfileImages profileImages = new ProfileImages();

            profileImages.setUrl(url);
            profileImages.setId_profile(insuranceId);
            // An empty server id marks the image as not yet uploaded, which both
            // deleteRemovedImages and queueImageDeletions check for.
            profileImages.setId_server("");

            if (FileUtils.isUnder2Mb(profileImages.getUrl())) {

                // The image goes into both lists: images for display and newImages for the upload.
                images.add(profileImages);
                newImages.add(profileImages);

                if(!isEdit){
                    imagePagerAdapter.notifyDataSetChanged();
                    updateCounter();
                    uploadDialog.dismiss();
                }else{
                    imagePagerAdapter.notifyDataSetChanged();
                    if(AppUtils.isNetworkAvailable(app)){
                        uploadInsuranceImages(insurance, insuranceId);
                    }else{
                        queueImageUploads(insurance, insuranceId,null);
                    }
                }
            } else {
                Toast.makeText(app, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks for confirmation, then deletes online or offline depending on the network state when
     * the button was pressed, not when the user confirms. Before the delete starts, dataChanged is
     * set and dataModel is emptied.
     */
    @OnClick(R.id.rowFooterListview_btnDelete)
    public void btnDeleteInsuranceClicked() {

        if(AppUtils.isNetworkAvailable(context)){
            new LoadingDialog(pageProfile, 3)
                    .setMessage(getString(R.string.are_you_sure))
                    .setTitle(getString(R.string.delete_insurance))
                    .setPositiveLabel(getString(R.string.yes))
                    .showCancelButton(true)
                    .setNegativeLabel(getString(R.string.no))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            dialog.closeDialog();
                            deleteInsuranceOnline();

                        }
                    }).show();
        }else{
            new LoadingDialog(pageProfile, 3)
                    .setMessage(getString(R.string.are_you_sure))
                    .setTitle(getString(R.string.delete_insurance))
                    .setPositiveLabel(getString(R.string.yes))
                    .showCancelButton(true)
                    .setNegativeLabel(getString(R.string.no))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            dialog.closeDialog();
                            deleteInsuranceOffline();

                        }
                    }).show();
        }
    }

    /**
     * Rejects a non-empty email that fails the pattern, then requires a provider and a type;
     * saveInsurance runs only if both checks pass. The discard listener set in initViews also
     * calls this method.
     */
    @OnClick(R.id.rowFooterListview_btnSave)
    public void btnSaveInsuranceClicked() {

        if (email.getText().length() > 0){
            if(!Patterns.EMAIL_ADDRESS.matcher(email.getText() != null ? email.getText().toString() : "").matches()){
                Toast.makeText(context, getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (validateInputs()){
            saveInsurance();
        }
        else {
            // The message lists both mandatory fields, whichever one is missing.
            new LoadingDialog(pageProfile, 3)
                    .setMessage(context.getString(R.string.Adapter_mandatoryText)+":\n"
                            +FileUtils.toTitleCase(context.getString(R.string.fragment_insurance_provider))+"\n"
                            +FileUtils.toTitleCase(context.getString(R.string.fragment_insurance_type)))
                    .setPositiveLabel(context.getString(R.string.ok_small))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.closeDialog();
                        }
                    }).show();
        }
    }

    /**
     * Adds the files from a multi-select result, stopping once images holds ten. Items without a
     * URI, a resolvable path or a MIME type are skipped. Files that fail the 2 MB check are
     * dropped without a message, unlike in addImage. For example, twelve items with four images
     * already shown add at most six.
     */
    public void addImagesFromClip(ClipData data){

        for (int i=0;i<data.getItemCount();i++) {
            // The limit is checked before each item, so it holds even when the clip offers more
            // items than there are free slots.
            if(images.size()>=10){
                Log.e("image full", "" + images.size());
                break;
            }
            Uri uri = data.getItemAt(i).getUri();
            if (uri != null) {
                String pathUri = FileUtils.getPathFromUri(getActivity(), uri);
                String mime = getActivity().getContentResolver().getType(uri);
                if (mime != null && pathUri != null) {
                    Log.e("MULTIIMG", pathUri + " " + mime);
                    ProfileImages profileImages = new ProfileImages();
                    profileImages.setUrl(pathUri);
                    profileImages.setId_profile(insuranceId);
                    profileImages.setId_server("");
                    if (FileUtils.isUnder2Mb(profileImages.getUrl())) {
                        images.add(profileImages);
                        newImages.add(profileImages);
                    }
                }
            }
        }
        // This runs even when nothing was added; in that case the upload or queue step in edit
        // mode just finds newImages empty.
        if(!isEdit){
            imagePagerAdapter.notifyDataSetChanged();
            updateCounter();
            uploadDialog.dismiss();
        }else{
            if(AppUtils.isNetworkAvailable(app)){
                uploadInsuranceImages(insurance, insuranceId);
            }else{
                queueImageUploads(insurance, insuranceId,null);
            }
        }
    }

    @OnClick(R.id.insurance_phoneImage_contact)
    public void callContact() {
        // Spaces and plus signs are removed before dialling, so "+49 30 123" becomes "4930123";
        // callHotline does the same.
        String number = contact.getText().toString();
        number = number.replace(" ", "");
        number = number.replace("+", "");
        callPhone(number);
    }

    @OnClick(R.id.insurance_phoneImage_hotline)
    public void callHotline() {
        String number = hotline.getText().toString();
        number = number.replace(" ", "");
        number = number.replace("+", "");
        callPhone(number);
    }

    /**
     * Leaves the form without saving; as in the delete handlers, dataChanged is set first.
     */
    @OnClick(R.id.rowFooterListview_btnCancel)
    public void cancelBtnClicked() {
        pageProfile.dataChanged = true;
        this.dismissDialogAndGoBack(pageDialog);
    }

    /**
     * A tap anywhere on a field's row acts on that field: text rows take focus, date rows open
     * their picker, and the type row opens the spinner.
     */
    @OnClick({R.id.rowFrgInsuranceEdt_layProvider, R.id.rowFrgInsuranceEdt_layType,
            R.id.rowFrgInsuranceEdt_layPolicy, R.id.rowFrgInsuranceEdt_layStartDate,
            R.id.rowFrgInsuranceEdt_layEndDate, R.id.rowFrgInsuranceEdt_layHotline,
            R.id.rowFrgInsuranceEdt_layContact, R.id.rowFrgInsuranceEdt_layEmail})
    public void clickIdView(ViewGroup viewGroup) {
        switch (viewGroup.getId()) {
            case R.id.rowFrgInsuranceEdt_layProvider:
                provider.requestFocus();
                break;
            case R.id.rowFrgInsuranceEdt_layPolicy:
                policyNo.requestFocus();
                break;
            case R.id.rowFrgInsuranceEdt_layHotline:
                hotline.requestFocus();
                break;
            case R.id.rowFrgInsuranceEdt_layContact:
                contact.requestFocus();
                break;
            case R.id.rowFrgInsuranceEdt_layEmail:
                email.requestFocus();
                break;
            case R.id.rowFrgInsuranceEdt_layStartDate:
                startDateClicked();
                break;
            case R.id.rowFrgInsuranceEdt_layEndDate:
                endDateClicked();
                break;
            case R.id.rowFrgInsuranceEdt_layType:
                typeSpinner.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the policy number as shown in the field, which is the decrypted text, and confirms
     * with a toast.
     */
    @OnClick(R.id.insuranceCopyImage_policyNo)
    public void copyingPolicy() {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(pageProfile.getString(R.string.Adapter_copiedText), policyNo.getText());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context,pageProfile.getString(R.string.profile_content_PolicyNo)+" "+
                context.getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a date picker seeded from the end date text, or from today when the field is empty.
     * The text is parsed with DateUtil.parseShortDate, narrowed to int and multiplied by 1000 to
     * set the calendar. Any exception, whether from parsing or from showing the dialog, is logged
     * and no picker appears.
     */
    @OnClick({R.id.rowFrgInsuranceEdt_endDate, 2131432018})
    public void endDateClicked() {
        try {
            Calendar currentTime = Calendar.getInstance();

            if (!endDate.getText().toString().equals("")) {

                currentTime.setTimeInMillis((int) DateUtil.parseShortDate(endDate.getText().toString()) * 1000L);
            }

            DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                    // The picked day keeps the current time of day from Calendar.getInstance. It
                    // is formatted to the short pattern and parsed back, so end_date and
                    // end_date_new both come from the text shown.
                    Calendar cal2 = Calendar.getInstance();
                    cal2.set(year, monthOfYear, dayOfMonth);

                    String dateResult = DateUtil.createShortDateFormat().format(cal2.getTime());

                    endDate.setText(dateResult);
                    insurance.setEnd_date((int) DateUtil.parseShortDate(endDate.getText().toString()));
                    insurance.setEnd_date_new(new Date(DateUtil.parseShortDate(endDate.getText().toString())));
                    pageProfile.dataModel = gson.toJson(insurance);

                    // Focus moves on to the hotline field, continuing the field order provider,
                    // type, policy number, dates, hotline.
                    hotline.requestFocus();
                    AppUtils.focusAndShowKeyboard(hotline, context);

                }
            }, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));
            // The picker follows the app's dark-mode setting and uses the same colour for both of
            // its buttons.
            datePicker.setThemeDark(AppPrefs.getDarkmode());
            datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
            datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
            datePicker.show(getActivity().getSupportFragmentManager(), "endDate");
        }
        catch (Exception e) {
            Log.e("endDateClick: ",  String.valueOf(e));
        }
    }

    /**
     * Opens a mail chooser addressed to the email text when EmailValidator accepts it; otherwise
     * it shows the invalid-email toast. If the chooser cannot be started, the exception text is
     * shown in a toast.
     */
    @OnClick(R.id.insurance_mailImage)
    public void mailEmail() {
        if (email.getText().toString() != null && EmailValidator.isValid(email.getText().toString())) {

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType(mailMimeType);
            intent.setData(Uri.parse("mailto:"+email.getText().toString()));
            try {
                getActivity().startActivity(Intent.createChooser(intent, context.getString(R.string.Adapter_mail_send)));
            } catch (Exception ex) {
                Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), context.getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Listens through the local broadcast manager for the sync status action; the default category
     * is added to the filter.
     */
    void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Once the activity exists, sets the insurance title, turns on the discard prompt and hides
     * the page footer.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageProfile.showInsuranceTitle();
        pageProfile.setDiscardPromptEnabled(true);

        pageProfile.setFooterHidden(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_profile_insurance_edt_v6, container, false);
        // ButterKnife binds the @BindView fields and @OnClick methods to this view, and the
        // returned unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // isActive becomes true before the receiver is registered, so the first broadcast after
        // start already reloads the data.
        isActive = true;
        registerReceiver();
    }
    @Override
    public void onStop() {
        // isActive is cleared first, so callbacks that check it skip their work from this point
        // on.
        isActive = false;
        unregisterReceiver();
        super.onStop();
    }

    /**
     * Copies the form into insurance, resets its update time and hands it to the online or offline
     * save. Beforehand, originalData takes dataModel so the two snapshots match. The type is
     * stored as the array item for the selected position. If encryption fails, policy_no keeps its
     * previous value.
     */
    public void saveInsurance(){
        pageProfile.originalData = pageProfile.dataModel;

        pageDialog.setMessage(context.getString(R.string.profile_content_visa_alert_saving));
        pageDialog.setCancelable(false);
        pageDialog.show();

        insurance.setProvider(provider.getText().toString());
        insurance.setType(FileUtils.getEnglishArrayItem(context, R.array.insurance_type, typeSpinner.getSelectedItemPosition()));
        try{
            insurance.setPolicy_no(Crypto.encrypt(policyNo.getText().toString()));
        }catch(Exception e){
            e.printStackTrace();
        }
        insurance.setHotline(hotline.getText().toString());
        insurance.setContact_no(contact.getText().toString());
        insurance.setEmail(email.getText().toString());
        // Both update times are zeroed; on the online path they are then filled in from the server
        // response.
        insurance.setLast_updated(0);
        insurance.setLast_updated_new(new Date(0));

        if(AppUtils.isNetworkAvailable(context)) updateInsuranceOnline();
        else saveInsuranceOffline();
    }

    void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Works like endDateClicked, but for the start date.
     */
    @OnClick({R.id.rowFrgInsuranceEdt_startDate, 2131432017})

    public void startDateClicked() {
        try {
            Calendar currentTime = Calendar.getInstance();

            if (!startDate.getText().toString().equals("")) {

                currentTime.setTimeInMillis((int) DateUtil.parseShortDate(startDate.getText().toString()) * 1000L);
            }

            DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                    Calendar cal = Calendar.getInstance();
                    cal.set(year, monthOfYear, dayOfMonth);

                    String dateResult = DateUtil.createShortDateFormat().format(cal.getTime());

                    startDate.setText(dateResult);
                    insurance.setStart_date((int) DateUtil.parseShortDate(startDate.getText().toString()));
                    insurance.setStart_date_new(new Date(DateUtil.parseShortDate(startDate.getText().toString())));
                    pageProfile.dataModel = gson.toJson(insurance);

                    // Setting a start date opens the end date picker straight away, continuing the
                    // guided entry.
                    endDateClicked();
                }
            }, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));
            datePicker.setThemeDark(AppPrefs.getDarkmode());
            datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
            datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
            datePicker.show(getActivity().getSupportFragmentManager(), "startDate");
        }
        catch (Exception e) {
            Log.e("startDateClick: ",  String.valueOf(e));
        }
    }

    /**
     * Reloads the form from the database when the sync status broadcast arrives while the fragment
     * is started, so entries changed by a background sync are shown.
     */
    public class ProfileInsuranceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ","profileInsuranceEdt");
            if (isActive)
            {
                loadData();
            }

        }
    }

}
