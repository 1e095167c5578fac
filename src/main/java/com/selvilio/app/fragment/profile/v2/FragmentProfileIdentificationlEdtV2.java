/*
 * Edits one identification record of a traveller profile, either a new one built in memory or an
 * existing one loaded by server id, together with a swipeable set of up to ten attached images.
 * Field edits, date pickers and the country picker all write into the same record, and its JSON is
 * kept in the page's dataModel. Saving goes one of two ways: with a network it posts the record
 * and continues through IdentificationSaveCallback to image deletes and uploads; without one it
 * stores the record and writes OfflineApiCall rows to be sent later. Deleting the record follows
 * the same two-way split. initViews must run before loadData and before any save or delete,
 * because it creates pendingValues, the calendars and the progress dialog that those steps use.
 */
package com.selvilio.app.fragment.profile.v2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ProfileImagesPagerAdapter;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.ProfileIndentification;
import com.selvilio.app.entity.ProfileIndentificationDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.model.server.profiles.PostServerProfileIdentification;
import com.selvilio.app.networks.gson.profile.GIndentification;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.profile.IndentificationListResponse;
import com.selvilio.app.networks.response.profile.IndentificationResponse;
import com.selvilio.app.ui.UniversalPickerTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.TripItemDeleter;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartBody;

/**
 * daoSession, networkService, pageProfile, profileReference, context, app, appHelper, unbinder and
 * pageListener are not declared here, so they are inherited from BaseProfileFragment; every save,
 * delete and image path below reads the profile's server id from profileReference.getIdServer().
 */
public class FragmentProfileIdentificationlEdtV2 extends BaseProfileFragment{

    // Image Card
    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancel;

    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;

    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSave;

    @BindView(R.id.bannerPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.leftArrow)
    ImageView leftArrow;

    @BindView(R.id.rightArrow)
    ImageView rightArrow;

    @BindView(R.id.counter)
    TextView counter;

    /**
     * Built in setupImagePager over the same images list object, so every add or remove on images
     * must be followed by notifyDataSetChanged, as the add and delete handlers do.
     */
    private ProfileImagesPagerAdapter imagePagerAdapter;

    // Others
    @BindView(R.id.rowIdentificationEdt_identificationType)
    EditText txtIdentificationType;
    /**
     * Required field: validateFields rejects an empty value, and the text watcher shows or hides
     * the copy button depending on whether it is empty.
     */
    @BindView(R.id.rowIdentificationEdt_identificationNo) EditText txtIdentificationNo;

    @BindView(R.id.rowIdentificationEdt_lastName)
    EditText txtLastName;
    @BindView(R.id.rowIdentificationEdt_firstName) EditText txtFirstName;
    @BindView(R.id.rowIdentificationEdt_issueDate) TextView txtIssueDate;

    @BindView(R.id.rowIdentificationEdt_expiryDate) TextView txtExpiryDate;

    @BindView(R.id.rowIdentificationEdt_issuingAuthority)
    EditText txtIssuingAuthority;

    @BindView(R.id.rowIdentificationTxt_countryOfIssuing)
    UniversalPickerTextView txtCountryOfIssue;

    @BindView(R.id.rowIdentificationEdt_btnExpiryDate)
    LinearLayout lblExpiryDate;
    @BindView(R.id.rowIdentificationEdt_btnIssueDate)
    LinearLayout lblIssueDate;
    @BindView(R.id.rowIdentificationBtnCopy_identificationNo) Button btnCopyNumber;

    /**
     * Sorted country list that includes an empty entry; launchCountrySelector passes it to
     * DialogUniversalPicker.
     */
    ArrayList<Country> countryList;

    @BindView(R.id.txtTitle1) TextView txtTitle1;

    @BindView(R.id.txtTitle2) TextView txtTitle2;

    @BindView(R.id.txtTitle3) TextView txtTitle3;

    @BindView(R.id.txtTitle4) TextView txtTitle4;
    @BindView(R.id.txtTitle5) TextView txtTitle5;
    @BindView(R.id.txtTitle6) TextView txtTitle6;

    @BindView(R.id.txtTitle7) TextView txtTitle7;

    @BindView(R.id.txtTitle8) TextView txtTitle8;

    private TBSearchableAdapter<Country> countryAdapter;

    private Calendar calendar;

    /**
     * Server id of the record being edited, read from the arguments; it is the lookup key for the
     * record and its image rows, and the path parameter of the image calls. It is null in create
     * mode unless the arguments supply one.
     */
    private String identificationId;
    /**
     * Read from the "isEdit" argument; false means loadData builds a new empty record and image
     * changes wait for Save instead of being sent at once.
     */
    private boolean isEdit;

    /**
     * The one record every part of the screen writes into: the text watcher, both date pickers and
     * both save methods. Callbacks that run after the screen is left still write to it through the
     * outer instance.
     */
    private ProfileIndentification identification;

    private Calendar issueDateCalendar;
    private Calendar expiryDateCalendar;
    private Country[] countries;

    LoadingDialog progressDialog;
    /**
     * Reset to 0 by saveClicked before each save and raised by one when the issue date is after
     * the expiry date; any value above 0 stops the save and marks the expiry field.
     */
    private int dateErrorCount;
    int pendingSaveCount;
    private int pendingUploadCount;
    /**
     * Shared by deleteRemovedImages and queueRemovedImages, which both set it to the removed-image
     * count and count it down once per image.
     */
    private int remainingDeletes;
    private Map<String, String> pendingValues;
    /**
     * Registered in onStart and unregistered in onStop, so sync broadcasts reach this screen only
     * while it is started.
     */
    private ProfileIdentificationReceiver receiver = new ProfileIdentificationReceiver();
    /**
     * True only between onStart and onStop; the text watcher and the broadcast receiver do nothing
     * while it is false.
     */
    boolean isResumed = false;

    /**
     * Created and shown by the pager's add button; addImage, addImages, uploadNewImages and
     * queueImageUploads call dismiss on it, so those paths expect the add button to have been used
     * first.
     */
    DialogUploadImgPdfBlur uploadDialog;
    /**
     * The list the pager shows; addImage and addImages refuse to grow it past 10 entries.
     */
    private List<ProfileImages> images;
    private String screenName = "Identification Page";

    private ProfileDefaultModel profileModel = new ProfileDefaultModel();

    private boolean unusedFlag = false;
    /**
     * onActivityResult reads the picture extras only when the request code is this value, 100.
     */
    private final int REQUEST_CODE = 100;
    Gson gson = new Gson();

    /**
     * Images picked since the last upload or queue; each is also in images. Edit mode empties it
     * right after sending or queueing, create mode keeps it until Save.
     */
    List<ProfileImages> newImages = new ArrayList<>();
    /**
     * Images taken out of the pager by its delete button; deleteRemovedImages or
     * queueRemovedImages drain and clear it.
     */
    List<ProfileImages> removedImages = new ArrayList<>();

    public FragmentProfileIdentificationlEdtV2() {
    }

    /**
     * Shows the count out of ten, for example three images give "3/10", hides the tabs and right
     * arrow when there is a single tab, and hides the right arrow on the last page. Any exception,
     * such as images still being null, is only printed.
     */
    private void updateImageCounter(){
        try{
            counter.setText(images.size()+"/10");
            if(tabLayout.getTabCount()==1) {
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }else {
                tabLayout.setVisibility(View.VISIBLE);
                if(viewPager.getCurrentItem()==(imagePagerAdapter.getCount()-1))rightArrow.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The result starts from the type check and can only be lowered by the number check, so both
     * must be non-empty to pass. Example: type "Passport" with an empty number returns false and
     * marks only the number; if both views are null it returns true.
     */
    private boolean validateFields() {
        boolean flag;
        // setError with an icon needs the drawable's bounds set, so the warning icon is sized to
        // 32 by 32 pixels before use.
        Drawable alert = getResources().getDrawable(R.drawable.icon_alert_warning);
        alert.setBounds(0, 0, 32, 32);
        if (null != txtIdentificationType) {
            // Clearing the old error first means a field fixed since the last attempt loses its
            // warning even when the other field still fails.
            txtIdentificationType.setError(null);
            if (txtIdentificationType.getText().toString().isEmpty()) {
                txtIdentificationType.setError(getString(R.string.cantempty), alert);
                flag = false;
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        if (null != txtIdentificationNo) {
            txtIdentificationNo.setError(null);
            if (txtIdentificationNo.getText().toString().isEmpty()) {
                txtIdentificationNo.setError(getString(R.string.cantempty), alert);
                flag = false;
            }
        }
        return flag;
    }

    /**
     * loadData attaches one instance to each of five fields, but any change copies all of them
     * plus the selected country into the record, so the record tracks the whole form after every
     * keystroke.
     */
    private class IdentificationTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Nothing to do here
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Nothing to do here
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only while started, so text set during a reload from the receiver is not copied
            // while the screen is stopped.
            if (isResumed) {
                identification.setLast_name(txtLastName.getText().toString());
                identification.setFirst_name(txtFirstName.getText().toString());

                identification.setIdentification_type(txtIdentificationType.getText().toString());
                identification.setIdentification_no(txtIdentificationNo.getText().toString());

                identification.setIssuing_authority(txtIssuingAuthority.getText().toString());
                // getSelectedCountry is dereferenced without a check, so the picker view must
                // always have some country selected, the empty entry included.
                identification.setCountry_of_issue(txtCountryOfIssue.getSelectedCountry().getName());
                identification.setCountry_of_issue_code(txtCountryOfIssue.getSelectedCountry().getCode());
                if(!txtIdentificationNo.getText().toString().isEmpty()){
                    btnCopyNumber.setVisibility(View.VISIBLE);
                }else {
                    btnCopyNumber.setVisibility(View.GONE);
                }
                // dataModel keeps the JSON of the current edits, next to originalData taken
                // in loadData.
                pageProfile.dataModel = gson.toJson(identification);
            }
        }
    }

    /**
     * A record with no server id has never been on the server: it is marked with delete() and then
     * written back with update rather than removed. Otherwise the server delete runs and, on
     * success, the record's image rows, matched by the record's server id in Id_profile, and the
     * record row are removed. The checks use the identification field and the request uses the
     * parameter; deleteClicked passes the field, so both are the same object.
     */
    private void deleteIdentificationOnServer(final ProfileIndentification indentification) {
        progressDialog.setTitleText(getString(R.string.delete_data));
        progressDialog.show();
        if(identification.getId_server()==null || identification.getId_server().equals("")){
            identification.delete();
            daoSession.getProfileIndentificationDao().update(identification);
            if (null != progressDialog) {
                progressDialog.dismissDialog();
            }
            // dismissDialogAndGoBack receives the dialog that was just dismissed on the line
            // above.
            dismissDialogAndGoBack(progressDialog);
        }else {
            networkService.deleteIdentification(profileReference.getIdServer(), indentification.getId_server())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<IndentificationListResponse>(pageProfile.getApplicationContext(), app, progressDialog) {

                        @Override
                        protected void onRequestSuccess(IndentificationListResponse responses) {
                            identification.delete();
                            // Image rows are tied to a record through Id_profile holding the
                            // record's server id, so they have to be removed by that id before the
                            // record row goes.
                            List<ProfileImages> deletes = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(indentification.getId_server())).list();
                            if(deletes.size() > 0)daoSession.getProfileImagesDao().deleteInTx(deletes);
                            daoSession.getProfileIndentificationDao().delete(indentification);
                            if (null != progressDialog) {
                                progressDialog.dismissDialog();
                            }
                            dismissDialogAndGoBack(progressDialog);
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }

    /**
     * Same outcome as deleteIdentificationOnServer, but the server delete is written as an
     * OfflineApiCall. Calls already queued for this record are dropped first, so a queued update
     * or upload is not sent for a record that is being deleted.
     */
    private void deleteIdentificationOffline(final ProfileIndentification indentification) {
        progressDialog.setTitleText(getString(R.string.delete_data));
        progressDialog.show();
        if(identification.getId_server()==null || identification.getId_server().equals("")){
            identification.delete();
            daoSession.getProfileIndentificationDao().update(identification);
            if (null != progressDialog) {
                progressDialog.dismissDialog();
            }
            dismissDialogAndGoBack(progressDialog);
        }else {
            // Matches calls whose Id_server is the record id or whose params contain it as a
            // substring; TripItemDeleter.callsForItem then narrows that wider set for the same id
            // before anything is deleted.
            List<OfflineApiCall> oldCall = daoSession
                    .getOfflineApiCallDao()
                    .queryBuilder()
                    .whereOr(OfflineApiCallDao.Properties.Id_server.eq(indentification.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%"+indentification.getId_server()+"%"))
                    .list();
            oldCall = TripItemDeleter.callsForItem(oldCall, indentification.getId_server());
            if(oldCall.size()>0){
                daoSession.getOfflineApiCallDao().deleteInTx(oldCall);
            }

            // Ids with the "offline" prefix are made locally by saveIdentificationOffline and were
            // never sent, so removing their queued calls is all that is needed; only a real server
            // id gets a queued delete.
            if(!indentification.getId_server().contains("offline")){
                OfflineApiCall delete = new OfflineApiCall();
                delete.setTimestamp(System.currentTimeMillis());
                delete.setId_server(indentification.getId_server());
                delete.setApi_name("deleteIdentification");
                // The queued delete carries the record id in Id_server and the profile's server id
                // as its only parameter.
                delete.setApi_params(profileReference.getIdServer());
                daoSession.getOfflineApiCallDao().insert(delete);
            }
            identification.delete();
            List<ProfileImages> deletes = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(indentification.getId_server())).list();
            if(deletes.size() > 0)daoSession.getProfileImagesDao().deleteInTx(deletes);
            daoSession.getProfileIndentificationDao().delete(indentification);
            if (null != progressDialog) {
                progressDialog.dismissDialog();
            }
            dismissDialogAndGoBack(progressDialog);

        }
    }

    /**
     * For each removed image that has a server id it sends a delete and, on success, removes local
     * rows with that server id; an image with an empty id gets no request. The counter drops as
     * each request is issued, so onComplete runs during the last pass of the loop. Example: two
     * removed images count 2 to 1 to 0, and onComplete runs after the second request is sent. With
     * an empty list onComplete is never called.
     */
    final void deleteRemovedImages(final ImageDeleteCallback callback) {
        remainingDeletes = removedImages.size();
        for (final ProfileImages image : removedImages) {
            remainingDeletes -= 1;
            // getId_server is dereferenced, so every removed image must carry a non-null server
            // id; addImage and addImages set it to "".
            if (!image.getId_server().isEmpty()) {
                networkService.deleteIdentificationPicture(profileReference.getIdServer(), identificationId, image.getId_server())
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
                                // The response handler uses the captured image, because
                                // removedImages is cleared at the end of this method, before
                                // responses arrive.
                                List<ProfileImages> dels = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server())).list();
                                if(dels.size()>0) daoSession.getProfileImagesDao().deleteInTx(dels);
                            }
                        });
            }

            if (remainingDeletes == 0) {
                callback.onComplete();
            }
        }
        removedImages.clear();
    }

    /**
     * Only appends new calls to queuedApiCalls; the caller inserts them, so the list must be
     * written afterwards, as saveIdentificationOffline and the offline delete handler both do.
     */
    private void queueRemovedImages(List<OfflineApiCall> queuedApiCalls){
        if(removedImages.size() > 0) {
            remainingDeletes = removedImages.size();
            for (ProfileImages image: removedImages){
                remainingDeletes -= 1;
                // An "offline" id comes from queueImageUploads in create mode, where the queued
                // upload carries the same id, so removing that call is enough.
                if (image.getId_server().contains("offline")) {
                    List<OfflineApiCall> addedImage = daoSession.getOfflineApiCallDao().queryBuilder().where(OfflineApiCallDao.Properties.Id_server.eq(image.getId_server())).list();
                    Log.e("addedImage",""+addedImage.size());
                    if (addedImage.size() > 0) daoSession.getOfflineApiCallDao().deleteInTx(addedImage);
                } else if (!image.getId_server().isEmpty()) {
                    // A real server id gets a queued picture delete: Id_server is the record id
                    // and the params are the profile's server id and the image id joined by "|".
                    // Example: profile "p1" and image "i9" give "p1|i9".
                    OfflineApiCall delete = new OfflineApiCall();
                    delete.setTimestamp(System.currentTimeMillis());
                    delete.setId_server(identificationId);
                    delete.setApi_name("deleteIdentificationPicture");
                    delete.setApi_params(profileReference.getIdServer() + "|" + image.getId_server());
                    queuedApiCalls.add(delete);
                } else if (image.getId() != null) {
                    // An image added offline in edit mode has an empty server id, and its queued
                    // upload keeps the local row id in Id_server.
                    List<OfflineApiCall> addedUpload = daoSession.getOfflineApiCallDao().queryBuilder().where(OfflineApiCallDao.Properties.Id_server.eq(image.getId() + ""),
                            OfflineApiCallDao.Properties.Api_name.eq("uploadIdentificationPictureWithMobileId")).list();
                    if (addedUpload.size() > 0) daoSession.getOfflineApiCallDao().deleteInTx(addedUpload);
                    daoSession.getProfileImagesDao().delete(image);
                }
                // Every image with a non-empty server id, offline or real, also loses its local
                // rows here, so the pager does not show it after a reload.
                if (!image.getId_server().isEmpty()) {
                    List<ProfileImages> dels = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server())).list();
                    if(dels.size()>0) daoSession.getProfileImagesDao().deleteInTx(dels);
                }
            }
            removedImages.clear();
        }
    }


    /**
     * Stores the record locally before the network call, so the edit survives a failed request;
     * IdentificationSaveCallback carries on from the response. No dialog is passed to the
     * callback, so progressDialog stays up until a later step dismisses it.
     */
    private void updateIdentification(ProfileIndentification identification) {
        pendingUploadCount += 1;
        daoSession.getProfileIndentificationDao().insertOrReplace(identification);

        final PostServerProfileIdentification postIdentification = new PostServerProfileIdentification(identification);
        networkService.updateIdentification(profileReference.getIdServer(), postIdentification.getId_server(), postIdentification)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new IdentificationSaveCallback(this, pageProfile.getApplicationContext(), app, null, identification));

    }

    /**
     * The local app variable hides the inherited field of the same name within this method. The
     * record keeps its server id or gets a new "offline" plus UUID id; that id is stored on the
     * record, so a later offline edit reuses it. The update call is queued only if the activity
     * reports no matching call already pending, which keeps repeated offline saves from queueing
     * duplicates.
     */
    private void saveIdentificationOffline(final ProfileIndentification identification) {
        BaseHomeActivity app = (BaseHomeActivity) getActivity();
        List<OfflineApiCall> queuedApiCalls = new ArrayList<>();

        pendingUploadCount += 1;
        final PostServerProfileIdentification postIdentification = new PostServerProfileIdentification(identification);
        String id = postIdentification.getId_server();
        if(id.isEmpty())id = "offline" + UUID.randomUUID().toString();
        OfflineApiCall updatePassport = new OfflineApiCall();
        updatePassport.setTimestamp(System.currentTimeMillis());
        updatePassport.setId_server(id);
        updatePassport.setApi_name("updateIdentification");
        updatePassport.setApi_body(new Gson().toJson(postIdentification));
        updatePassport.setApi_params(profileReference.getIdServer());
        if (null != app && !app.hasPendingOfflineCall(updatePassport)) queuedApiCalls.add(updatePassport);

        // Marked unsynced so other code can tell the stored copy differs from the server.
        identification.setSync(false);
        identification.setId_server(id);
        daoSession.getProfileIndentificationDao().insertOrReplace(identification);
        pendingSaveCount += 1;
        //delete removed images
        queueRemovedImages(queuedApiCalls);
        //upload new images
        if (newImages.size() > 0 && !isEdit) {
            queueImageUploads(identification,id,queuedApiCalls);
        }
        // All queued calls, update, picture deletes and uploads, are inserted in one transaction.
        daoSession.getOfflineApiCallDao().insertInTx(queuedApiCalls);
        dismissDialogAndGoBack(progressDialog);
    }

    /**
     * Create mode uploads each new image against the record id, stores a ProfileImages row from
     * each response and leaves the screen once all requests are sent, so responses land after the
     * screen is gone. Edit mode first inserts each image row to get a local row id, sends that id
     * as the mobile id, and on success fills that row with the server's ids and URL; on failure
     * the row is deleted.
     */
    private void uploadNewImages(ProfileIndentification identification, final String id) {
        if(identification!=null) {
            if (!isEdit) {
                for (ProfileImages newImage : newImages) {
                    identification.setSync(false);
                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(), newImage.getUrl());
                    networkService.uploadIdentificationPicture(profileReference.getIdServer(), id, filePart)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<IndentificationResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestFinished() {
                                }

                                @Override
                                protected void onRequestSuccess(IndentificationResponse response) {
                                    GIndentification data2 = response.data;
                                    // The response's id is the record's server id and image_id is
                                    // the image's own server id; the new row links the two through
                                    // Id_profile.
                                    String profileId = data2.id;
                                    String url = data2.image_url;
                                    String imageId = data2.image_id;

                                    ProfileImages image = new ProfileImages();
                                    image.setId_profile(profileId);
                                    image.setId_server(imageId);
                                    image.setUrl(url);

                                    daoSession.getProfileImagesDao().insertOrReplace(image);
                                    // If a stored record has the returned id it gets the sync flag
                                    // and the server's last_updated; otherwise the fragment's own
                                    // record takes that id, so the two writes keep one record per
                                    // server id.
                                    ProfileIndentification sIdentification = daoSession.getProfileIndentificationDao().queryBuilder().where(ProfileIndentificationDao.Properties.Id_server.eq(profileId))
                                            .limit(1).unique();
                                    if (null != sIdentification) {
                                        // ProfileImageTask is started with the image URL, its
                                        // extension without query, the image id, "0", the record
                                        // id and the entity name "ProfileIndentification", on the
                                        // shared thread pool so several images run in parallel.
                                        new FileUtils.ProfileImageTask(FragmentProfileIdentificationlEdtV2.this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, FileUtils.getExtensionNoQuery(url), imageId, "0", profileId, "ProfileIndentification");
                                        sIdentification.setSync(true);
                                        // The server's last_updated is stored twice: cast to int
                                        // in last_updated and as a Date built from the same number
                                        // in last_updated_new.
                                        sIdentification.setLast_updated((int) response.data.last_updated);
                                        sIdentification.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfileIndentificationDao().insertOrReplace(sIdentification);
                                    } else {
                                        FragmentProfileIdentificationlEdtV2.this.identification.setId_server(profileId);
                                        FragmentProfileIdentificationlEdtV2.this.identification.setSync(true);
                                        FragmentProfileIdentificationlEdtV2.this.identification.setLast_updated((int) response.data.last_updated);
                                        FragmentProfileIdentificationlEdtV2.this.identification.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfileIndentificationDao().insertOrReplace(FragmentProfileIdentificationlEdtV2.this.identification);
                                    }

                                    Log.i("uploading", "Upload Profile identification image success");
                                }
                            });
                }
                dismissDialogAndGoBack(progressDialog);
            } else {
                for (ProfileImages newImage : newImages) {
                    final ProfileImages image = newImage;
                    // insertOrReplace returns the row id, which is sent as the mobile id and is
                    // how the success and error handlers find this row again.
                    final long imageId = daoSession.getProfileImagesDao().insertOrReplace(image);
                    identification.setSync(false);
                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(), image.getUrl());
                    networkService.uploadIdentificationPictureWithMobileId(profileReference.getIdServer(), id, imageId + "", filePart)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<IndentificationResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestFinished() {

                                }

                                @Override
                                protected void onRequestSuccess(IndentificationResponse response) {
                                    GIndentification data2;
                                    String profileId;
                                    String url;
                                    String serverId;
                                    long mobileid = -1;
                                    // An empty mobile_id becomes -1 and the response is ignored.
                                    // Example: mobile_id "42" parses to 42 and row 42 gets the
                                    // server fields.
                                    if (response.data.mobile_id.isEmpty()) {
                                        mobileid = -1;
                                    } else {
                                        mobileid = Long.parseLong(response.data.mobile_id);
                                    }
                                    if(mobileid != -1) {
                                        data2 = response.data;
                                        profileId = data2.id;
                                        url = data2.image_url;
                                        serverId = data2.image_id;
                                        ProfileImages sImage = daoSession.getProfileImagesDao().queryBuilder()
                                                .where(ProfileImagesDao.Properties.Id.eq(mobileid))
                                                .limit(1).unique();
                                        // The row found by mobile id is not null-checked, so it
                                        // must still exist when the response arrives; deleting it
                                        // in between would make this throw.
                                        sImage.setId_profile(profileId);
                                        sImage.setId_server(serverId);
                                        sImage.setUrl(url);

                                        daoSession.getProfileImagesDao().update(sImage);
                                        // The pager is refreshed only while the activity is not
                                        // finishing, since the response can arrive after the user
                                        // has left.
                                        if (!pageProfile.isFinishing()) {
                                            pageProfile.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imagePagerAdapter.notifyDataSetChanged();
                                                    updateImageCounter();
                                                }
                                            });
                                        }
                                        ProfileIndentification sIdentification = daoSession.getProfileIndentificationDao().queryBuilder().where(ProfileIndentificationDao.Properties.Id_server.eq(profileId))
                                                .limit(1).unique();
                                        if (null != sIdentification) {
                                            new FileUtils.ProfileImageTask(FragmentProfileIdentificationlEdtV2.this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, FileUtils.getExtensionNoQuery(url), serverId, "0", profileId, "ProfileIndentification");
                                            sIdentification.setSync(true);
                                            sIdentification.setLast_updated((int) response.data.last_updated);
                                            sIdentification.setLast_updated_new(new Date(response.data.last_updated));
                                            daoSession.getProfileIndentificationDao().update(sIdentification);
                                        } else {
                                            FragmentProfileIdentificationlEdtV2.this.identification.setId_server(profileId);
                                            FragmentProfileIdentificationlEdtV2.this.identification.setSync(true);
                                            FragmentProfileIdentificationlEdtV2.this.identification.setLast_updated((int) response.data.last_updated);
                                            FragmentProfileIdentificationlEdtV2.this.identification.setLast_updated_new(new Date(response.data.last_updated));
                                            daoSession.getProfileIndentificationDao().update(FragmentProfileIdentificationlEdtV2.this.identification);
                                        }
                                        Log.i("uploading", "Upload Profile identification image success");
                                    }
                                }

                                @Override
                                public void onError(final Throwable e) {
                                    // On failure the local row inserted before the upload is
                                    // removed, so the pager does not keep an image the server
                                    // never received.
                                    super.onError(e);
                                    ProfileImages proImage = daoSession.getProfileImagesDao().queryBuilder()
                                            .where(ProfileImagesDao.Properties.Id.eq(imageId))
                                            .limit(1).unique();
                                    if (proImage != null) {
                                        daoSession.getProfileImagesDao().delete(proImage);
                                    }
                                }
                            });
                }
                // Cleared right after the requests are issued, not after responses, so a second
                // add does not send the same files again.
                newImages.clear();
                imagePagerAdapter.notifyDataSetChanged();
                updateImageCounter();
                uploadDialog.dismiss();
            }
        }
    }

    /**
     * With queuedApiCalls null each call is inserted at once, which is how addImage and addImages
     * use it; saveIdentificationOffline passes a list that it inserts later.
     */
    private void queueImageUploads(ProfileIndentification identification, String id, List<OfflineApiCall> queuedApiCalls){
        if(identification !=null) {
            // Edit mode with a real server id: each image row is inserted first and its row id
            // goes in Id_server of a queued uploadIdentificationPictureWithMobileId call, whose
            // body is the file path and whose params are the record id then the profile id joined
            // by "|". queueRemovedImages finds these calls by that row id.
            if (isEdit && !id.contains("offline")) {
                for (ProfileImages newImage : newImages) {
                    final ProfileImages image = newImage;
                    final long imageId = daoSession.getProfileImagesDao().insertOrReplace(image);
                    identification.setSync(false);
                    OfflineApiCall uploadFile = new OfflineApiCall();
                    uploadFile.setTimestamp(System.currentTimeMillis());
                    uploadFile.setId_server(imageId + "");
                    uploadFile.setApi_name("uploadIdentificationPictureWithMobileId");
                    uploadFile.setApi_body(image.getUrl());
                    uploadFile.setApi_params(id + "|" + profileReference.getIdServer());
                    if (null != queuedApiCalls) queuedApiCalls.add(uploadFile);
                    else daoSession.getOfflineApiCallDao().insert(uploadFile);
                }
                newImages.clear();
                imagePagerAdapter.notifyDataSetChanged();
                updateImageCounter();
                uploadDialog.dismiss();
            } else {
                // Otherwise each image gets a fresh "offline" plus UUID id used both for the
                // queued uploadIdentificationPicture call and for the stored image row, which is
                // linked to the record through id. queueRemovedImages later matches the removal by
                // this shared id.
                for (ProfileImages newImage : newImages) {
                    identification.setSync(false);
                    String offlineId = "offline" + UUID.randomUUID().toString();
                    OfflineApiCall uploadFile = new OfflineApiCall();
                    uploadFile.setTimestamp(System.currentTimeMillis());
                    uploadFile.setId_server(offlineId);
                    uploadFile.setApi_name("uploadIdentificationPicture");
                    uploadFile.setApi_body(newImage.getUrl());
                    uploadFile.setApi_params(id + "|" + profileReference.getIdServer());
                    if (null != queuedApiCalls) queuedApiCalls.add(uploadFile);
                    else daoSession.getOfflineApiCallDao().insert(uploadFile);
                    newImage.setId_profile(id);
                    newImage.setId_server(offlineId);
                    daoSession.getProfileImagesDao().insertOrReplace(newImage);
                }
                // A record with an "offline" id stays on screen with the pager refreshed; a record
                // with a real id leaves the screen.
                if(id.contains("offline")) {
                    newImages.clear();
                    imagePagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    uploadDialog.dismiss();
                }else {
                    dismissDialogAndGoBack(progressDialog);
                }
            }
        }
    }

    /**
     * Invoked once deleteRemovedImages has issued all its deletes.
     */
    interface ImageDeleteCallback {
        void onComplete();
    }

    /**
     * Holds the save callback, the stored record and the response so that, after the image
     * deletes, onUploadSuccess runs with the same arguments the direct path in onData would have
     * used.
     */
    private static class ImageDeleteCompleteCallback implements ImageDeleteCallback {
        final IdentificationSaveCallback saveCallback;
        final ProfileIndentification indentification;
        final IndentificationResponse response;

        ImageDeleteCompleteCallback (IdentificationSaveCallback saveCallback, ProfileIndentification indentification,
                                     IndentificationResponse response) {
            this.saveCallback = saveCallback;
            this.indentification = indentification;
            this.response =response;
        }

        @Override
        public void onComplete() {
            Log.i("uploading", "Delete Profile identification image success");
            Log.e("check1st: ",String.valueOf(saveCallback.indentification.getImageIdentification_first_id().equals("")||saveCallback.indentification.getImageIdentification_second_id().equals("")));
            saveCallback.outer.onUploadSuccess(saveCallback.indentification, this.indentification,  this.response);
        }
    }


    /**
     * Static, with an explicit outer reference, so the fragment's fields and methods are reached
     * only through outer. onData picks the next step: when a stored record has the returned id, it
     * deletes removed images first if there are any and then calls onUploadSuccess; with no such
     * record it calls onIdentificationSaved with the returned id.
     */
    private static class IdentificationSaveCallback extends ErrorDialogCallback<IndentificationResponse> {
        final FragmentProfileIdentificationlEdtV2 outer;
        final ProfileIndentification indentification;

        IdentificationSaveCallback(FragmentProfileIdentificationlEdtV2 outer, Context context, TravellerBuddy app,
                                   LoadingDialog dialog, ProfileIndentification identification) {
            super(context, app, dialog);
            this.outer = outer;
            this.indentification = identification;
        }

        @Override
        protected void onStartRequest() {
            // Runs syncProfile as the request starts, using the inherited network service and
            // profile id.
            outer.syncProfile(outer.networkService, outer.profileId);
        }

        @Override
        protected void onDismissed() {
            // When the error dialog is dismissed, the screen closes the progress dialog and goes
            // back.
            outer.dismissDialogAndGoBack(outer.progressDialog);
        }

        @Override
        protected void onData(IndentificationResponse response) {
            // Counts a successful save; the counter is reset to 0 by saveClicked.
            outer.pendingSaveCount += 1;
            ProfileIndentification sIdentification = outer.daoSession.getProfileIndentificationDao().queryBuilder().where(ProfileIndentificationDao.Properties.Id_server.eq(response.data.id))
                    .limit(1).unique();
            if (null != sIdentification) {
                if (outer.removedImages.size() > 0) {

                    outer.deleteRemovedImages(new ImageDeleteCompleteCallback(this, sIdentification, response));
                } else {
                    outer.onUploadSuccess(indentification, sIdentification, response);
                }
            }else{
                outer.onIdentificationSaved(indentification, response, response.data.id);
            }

            Log.i("uploading", "Upload Profile identification success");
        }
    }

    /**
     * Both branches store the returned id on the fragment's record with sync false. Only create
     * mode with pending new images goes on to upload them; every other case leaves the screen.
     */
    void onIdentificationSaved(ProfileIndentification identification, IndentificationResponse response, String id){
        if (newImages.size() > 0) {
            this.identification.setSync(false);
            this.identification.setId_server(id);
            daoSession.getProfileIndentificationDao().insertOrReplace(this.identification);
            if (!isEdit) {
                uploadNewImages(identification, response.data.id);
            } else {
                dismissDialogAndGoBack(progressDialog);
            }
        } else {
            this.identification.setSync(false);
            this.identification.setId_server(id);
            daoSession.getProfileIndentificationDao().insertOrReplace(this.identification);
            dismissDialogAndGoBack(progressDialog);
        }
    }

    /**
     * Like onIdentificationSaved but for a record that is already stored: with pending new images
     * it also copies the server's last_updated onto the fragment's record before uploading in
     * create mode or leaving in edit mode.
     */
    void onUploadSuccess(ProfileIndentification identification, ProfileIndentification sIdentification, IndentificationResponse response){
        if (newImages.size() > 0) {
            FragmentProfileIdentificationlEdtV2.this.identification.setSync(false);
            FragmentProfileIdentificationlEdtV2.this.identification.setLast_updated((int) response.data.last_updated);
            FragmentProfileIdentificationlEdtV2.this.identification.setLast_updated_new(new Date(response.data.last_updated));
            daoSession.getProfileIndentificationDao().insertOrReplace(FragmentProfileIdentificationlEdtV2.this.identification);
            if (!isEdit) {
                uploadNewImages(identification, response.data.id);
            } else {
                dismissDialogAndGoBack(progressDialog);
            }
        } else {
            dismissDialogAndGoBack(progressDialog);
        }
    }

    /**
     * Refuses once ten images are held, which is only logged, and rejects files not under 2 MB
     * with a toast. A new image starts with an empty server id. Create mode only adds it to the
     * pager and newImages until Save; edit mode uploads it at once when a network is available and
     * queues it otherwise.
     */
    public void addImage(String path, String ext){
        if(images.size() < 10){
            Log.e("checkimgpicpath",path);
            Log.e("checkimgpicpathext",ext);
            final ProfileImages image = new ProfileImages();
            image.setUrl(path);
            image.setId_profile(identificationId);
            image.setId_server("");
            if(FileUtils.isUnder2Mb(image.getUrl())) {
                images.add(image);
                newImages.add(image);
                if(!isEdit) {
                    imagePagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    uploadDialog.dismiss();
                }else{
                    imagePagerAdapter.notifyDataSetChanged();
                    if (AppUtils.isNetworkAvailable(app)) {
                        uploadNewImages(identification, identificationId);
                    } else {
                        queueImageUploads(identification, identificationId, null);
                    }
                }
            }else {
                Toast.makeText(app, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
            }
        }else{
            Log.e("image full",""+images.size());
        }
    }

    /**
     * Goes through the picked items until ten images are held, then stops. Items without a URI, a
     * resolvable path or a MIME type are skipped, and files not under 2 MB are dropped without the
     * toast addImage shows. Example: with 8 images and 4 picks, the first two are taken and the
     * loop breaks on the third.
     */
    public void addImages(ClipData clipData){
        for (int i = 0; i < clipData.getItemCount(); i++) {
            if(images.size() < 10) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                if (uri != null) {
                    String filePath = FileUtils.getPathFromUri(getActivity(), uri);
                    String fileType = getActivity().getContentResolver().getType(uri);
                    if (fileType != null && filePath != null) {
                        Log.e("MULTIIMG", filePath + " " + fileType);
                        final ProfileImages image = new ProfileImages();
                        image.setUrl(filePath);
                        image.setId_profile(identificationId);
                        image.setId_server("");
                        if (FileUtils.isUnder2Mb(image.getUrl())) {
                            images.add(image);
                            newImages.add(image);
                        }
                    }
                }
            }else{
                Log.e("image full",""+images.size());
                break;
            }
        }
        // This runs even if nothing was added; in edit mode uploadNewImages with an empty
        // newImages only clears, refreshes and dismisses the upload dialog.
        if(!isEdit) {
            imagePagerAdapter.notifyDataSetChanged();
            updateImageCounter();
            uploadDialog.dismiss();
        }else {
            if (AppUtils.isNetworkAvailable(app)) {
                uploadNewImages(identification, identificationId);
            } else {
                queueImageUploads(identification, identificationId, null);
            }
        }
    }

    /**
     * When an id is known, images are reloaded from the database, which picks up rows loadData may
     * have just inserted; in create mode the empty list from loadData is kept. The two adapters
     * differ in their delete handlers and in the network flag passed in, which is always false in
     * create mode.
     */
    private void setupImagePager(){
        if(identificationId != null){
            images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(identificationId)).list();
        }
        if(isEdit){
            imagePagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, true, AppUtils.isNetworkAvailable(context), new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm,"dialog_upload_img_pdf");
                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos",""+position);
                    // A picked image that is deleted before upload is taken out of newImages as
                    // well, so it is never uploaded.
                    if(newImages.contains(images.get(position))){
                        Log.e("deleteimgadd",images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }
                    // images.remove returns the removed element, which goes straight into
                    // removedImages.
                    removedImages.add(images.remove(position));
                    imagePagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    // In edit mode a delete takes effect at once: sent now with a network, or
                    // queued and written in one transaction without.
                    if (AppUtils.isNetworkAvailable(context))
                        deleteRemovedImages(new ImageDeleteCallback() {
                            @Override
                            public void onComplete() {

                            }
                        });
                    else {
                        List<OfflineApiCall> queuedApiCalls = new ArrayList<>();
                        queueRemovedImages(queuedApiCalls);
                        daoSession.getOfflineApiCallDao().insertInTx(queuedApiCalls);
                    }
                }

                @Override
                public void openImageClicked(int position) {
                    openImageDialog(images.get(position).getUrl(),
                            FragmentProfileIdentificationlEdtV2.this.context.getString(R.string.Adapter_identification_titleCaps), identificationId,images.get(position).getId_server());
                }

                @Override
                public void shareImagesClicked(int position) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogSharePassportImageBlur editNameDialog = DialogSharePassportImageBlur.newInstance(identificationId,images.get(position).getId_server(),"identification");
                    editNameDialog.show(fm, "iden_share");
                }
            });
        }else {
            imagePagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, true, false, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos", "" + position);
                    if (newImages.contains(images.get(position))) {
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }
                    // In create mode removed images only wait in removedImages; nothing is sent or
                    // queued here.
                    removedImages.add(images.remove(position));
                    imagePagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                }

                @Override
                public void openImageClicked(int position) {
                    openImageDialog(images.get(position).getUrl(),
                            FragmentProfileIdentificationlEdtV2.this.context.getString(R.string.Adapter_identification_titleCaps), identificationId, images.get(position).getId_server());
                }

                @Override
                public void shareImagesClicked(int position) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogSharePassportImageBlur editNameDialog = DialogSharePassportImageBlur.newInstance(identificationId, images.get(position).getId_server(), "identification");
                    editNameDialog.show(fm, "iden_share");
                }
            });
        }
        // Arrows follow the page. Example with three pages: page 0 hides the left arrow, page 2
        // hides the right arrow, page 1 shows both.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
                else if(position == imagePagerAdapter.getCount()-1) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                }
                else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(imagePagerAdapter);

        // The second argument makes the tabs refresh when the adapter changes, so adds and deletes
        // update the dots without rebuilding the tab layout.
        tabLayout.setupWithViewPager(viewPager,true);
        updateImageCounter();
        // The pager starts on page 0, so there is nothing to the left.
        leftArrow.setVisibility(View.GONE);
    }

    /**
     * Base sizes of 12 for fields, 13 for titles and the counter, and 15 for buttons are scaled by
     * the user's font-size setting and applied in dip units.
     */
    private void applyTextSizes() {
        float sizeTxt = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
        float sizeTitle = DisplayUtils.scaleFontSize(13f, AppPrefs.getFontSize());
        float sizeBtn = DisplayUtils.scaleFontSize(15f, AppPrefs.getFontSize());
        counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitle);

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitle);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitle);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitle);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitle);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitle);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitle);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitle);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitle);

        txtIdentificationType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTxt);
        txtIdentificationNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTxt);

        txtLastName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTxt);
        txtFirstName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTxt);

        txtIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTxt);
        txtExpiryDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTxt);

        txtIssuingAuthority.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTxt);
        txtCountryOfIssue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTxt);

        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeBtn);
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeBtn);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeBtn);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frg_profile_identification_edt_v6, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        countryList = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(pageProfile, FileUtils.getCountries())));
        applyTextSizes();
        // The page's discard listener is wired to saveClicked, so that action stores the form
        // rather than dropping it.
        pageListener = new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                saveClicked();
            }
        };
        pageProfile.setDiscardListener(pageListener);
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);

        // This replaces the click listener ButterKnife set for cancelClicked at bind time, since a
        // view holds one click listener; both do the same thing.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the data as changed and empties dataModel before leaving.
                pageProfile.dataChanged = true;
                pageProfile.dataModel = "";
                getFragmentManager().popBackStack();
            }
        });

        final Bundle bundle = getArguments();
        if (bundle != null) {
            isEdit = bundle.getBoolean("isEdit");
            identificationId = bundle.getString(FragmentProfileIdentificationV2.ID_KEY);
        }

        // The same countries with an empty entry added, used by the dropdown adapter below.
        countries = FileUtils.withEmptyCountry(FileUtils.getCountries());
        countryAdapter = new TBSearchableAdapter<Country>(pageProfile, R.layout.spinner_white_background_white_text,
                countries){
            // Dropdown rows get black text and extra padding; the closed spinner keeps the
            // white-text layout.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Swap UI color for dropdown
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = mView.findViewById(android.R.id.text1);
                mTextView.setTextColor(Color.BLACK);
                mTextView.setPadding(AppUtils.dp25ToPx(FragmentProfileIdentificationlEdtV2.this.context),AppUtils.dp10ToPx(FragmentProfileIdentificationlEdtV2.this.context),0, AppUtils.dp10ToPx(FragmentProfileIdentificationlEdtV2.this.context));
                return mView;
            }
        };
        // These objects and the dialog are used by loadData, the date pickers and the save and
        // delete paths, so initViews has to run before any of them.
        calendar = Calendar.getInstance();
        issueDateCalendar = Calendar.getInstance();
        expiryDateCalendar = Calendar.getInstance();
        pendingValues = new HashMap<>();
        progressDialog = new LoadingDialog(pageProfile, 5);
    }

    @Override
    protected void loadData() {
        // Each call, including ones from the receiver, starts from an empty map.
        pendingValues.clear();
        if (isEdit) {
            if (null != btnDelete) btnDelete.setVisibility(View.VISIBLE);
            // Record and images are both looked up by identificationId; if no record matches, the
            // fields stay empty and identification stays null, which the save and text-watcher
            // paths then dereference.
            identification = daoSession.getProfileIndentificationDao().queryBuilder().where(ProfileIndentificationDao.Properties.Id_server.eq(identificationId))
                    .limit(1).unique();
            images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(identificationId)).list();
            if (null != identification) {
                txtIdentificationType.setText(identification.getIdentification_type());
                txtIdentificationNo.setText(identification.getIdentification_no());
                if(!txtIdentificationNo.getText().toString().isEmpty()){
                    btnCopyNumber.setVisibility(View.VISIBLE);
                }else {
                    btnCopyNumber.setVisibility(View.GONE);
                }

                // Both date fields must be set on a stored record; a null date here throws.
                txtIssueDate.setText(DateUtil.formatShortDate(identification.getIssue_date_new().getTime()));
                txtExpiryDate.setText(DateUtil.formatShortDate(identification.getExpiry_date_new().getTime()));

                txtIssuingAuthority.setText(identification.getIssuing_authority());
                // The stored country is matched by name in the country table and then selected by
                // code; an unknown or missing name selects the empty code.
                Country issuingCountry = daoSession
                        .getCountryDao()
                        .queryBuilder()
                        .where(
                                CountryDao.Properties.Name.eq(
                                        (identification.getCountry_of_issue() != null) ? identification.getCountry_of_issue() : ""
                                )
                        )
                        .limit(1)
                        .unique();
                txtCountryOfIssue.setSelectedCountryByCode((issuingCountry != null) ? issuingCountry.getCode() : "");
                // When no image rows exist, the record's two older image slots are copied into
                // ProfileImages rows. The images list was already read, so these rows appear
                // because setupImagePager queries again.
                if(images.size() == 0){
                    if(identification.getImageIdentification_first() != null && !identification.getImageIdentification_first().equals("") ){
                        final ProfileImages profileImagePass = new ProfileImages();
                        profileImagePass.setId_profile(identificationId);
                        profileImagePass.setId_server(identification.getImageIdentification_first_id());
                        profileImagePass.setUrl(identification.getImageIdentification_first());
                        daoSession.getProfileImagesDao().insert(profileImagePass);
                    }

                    if(identification.getImageIdentification_second() != null && !identification.getImageIdentification_second().equals("") ){
                        final ProfileImages profileImagePass2 = new ProfileImages();
                        profileImagePass2.setId_profile(identificationId);
                        profileImagePass2.setId_server(identification.getImageIdentification_second_id());
                        profileImagePass2.setUrl(identification.getImageIdentification_second());
                        daoSession.getProfileImagesDao().insert(profileImagePass2);
                    }
                }
                // Uses the list read before the slot rows were inserted, so it counts only rows
                // that already existed.
                if(images.size() < 2){
                    tabLayout.setVisibility(View.GONE);
                }else{
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A new record starts with empty strings, the same fixed value 11111 for both dates,
            // the device's unique id as mobile id and sync false; its server id stays empty until
            // a save assigns one.
            identification = new ProfileIndentification();
            identification.setProfile_id(profileReference.getProfileId());
            identification.setIdentification_type("");
            identification.setIdentification_no("");
            identification.setLast_name("");
            identification.setFirst_name("");
            identification.setIssue_date(11111);
            identification.setIssue_date_new(new Date(11111));
            identification.setExpiry_date(11111);
            identification.setExpiry_date_new(new Date(11111));
            identification.setIssuing_authority("");
            identification.setCountry_of_issue("");
            identification.setId_server("");
            identification.setImageIdentification_first("");
            identification.setImageIdentification_second("");
            identification.setImageIdentification_first_id("");
            identification.setImageIdentification_second_id("");
            identification.setMobile_id(AppPrefs.getUniqueUid());
            identification.setSync(false);
            images = new ArrayList<>();
            this.btnDelete.setVisibility(View.GONE);
        }
        setupImagePager();
        // The snapshot is taken after the record is loaded or built, so the two strings are equal
        // until something changes.
        pageProfile.originalData = gson.toJson(identification);
        pageProfile.dataModel = pageProfile.originalData;
        // The names from StringUtil are set before any watcher is attached, so they reach the
        // record only through a later edit or the save methods, which read the fields.
        txtLastName.setText(StringUtil.getLastName(), TextView.BufferType.EDITABLE);
        txtFirstName.setText(StringUtil.getFirstName(), TextView.BufferType.EDITABLE);
        // Each loadData call attaches five more watchers; they all write the same values into the
        // record.
        txtLastName.addTextChangedListener(new IdentificationTextWatcher());
        txtFirstName.addTextChangedListener(new IdentificationTextWatcher());
        txtIdentificationType.addTextChangedListener(new IdentificationTextWatcher());
        txtIdentificationNo.addTextChangedListener(new IdentificationTextWatcher());
        txtIssuingAuthority.addTextChangedListener(new IdentificationTextWatcher());

        // Next on the first name opens the issue date picker, which opens the expiry picker after
        // a date is chosen, which in turn focuses the issuing authority, giving one chain through
        // the form.
        txtFirstName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    AppUtils.hideKeyboard(txtFirstName,context);
                    issueDateClicked();
                    return true;
                }
                return false;
            }
        });

        // Next on the issuing authority opens the country picker, the last field in the chain.
        txtIssuingAuthority.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    AppUtils.hideKeyboard(txtIssuingAuthority,context);
                    launchCountrySelector();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 100 the path and extension are only logged; any OK result with data
        // refreshes dataModel from the record.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                if (requestCode == REQUEST_CODE) {
                    String path = data.getExtras().getString("pictPath");
                    String ext = data.getExtras().getString("pictPathExt");
                    if(path!=null){
                        Log.e("checkimgpicpath",path);
                        Log.e("checkimgpicpathext",ext);
                    }
                }
                pageProfile.dataModel = gson.toJson(identification);
            }
        }
    }

    @OnClick({R.id.rowIdentificationEdt_lblIdentificationType, R.id.rowIdentificationEdt_lblIdentificationNo,
            R.id.rowIdentificationEdt_lblLastName, R.id.rowIdentificationEdt_lblFirstName,
            R.id.rowIdentificationEdt_btnIssueDate, R.id.rowIdentificationEdt_btnExpiryDate,
            R.id.rowIdentificationEdt_lblIssuingAuthority, R.id.rowIdentificationEdt_lblCountryOfIssuing})
    public void clickIdView(ViewGroup group) {
        // Each label row moves focus to its own field; the two date rows in the list fall through
        // to default, as their own handlers open the pickers.
        switch (group.getId()) {
            case R.id.rowIdentificationEdt_lblCountryOfIssuing:
                launchCountrySelector();
                break;
            case R.id.rowIdentificationEdt_lblFirstName:
                txtFirstName.requestFocus();
                break;
            case R.id.rowIdentificationEdt_lblIdentificationNo:
                txtIdentificationNo.requestFocus();
                break;
            case R.id.rowIdentificationEdt_lblIdentificationType:
                txtIdentificationType.requestFocus();
                break;
            case R.id.rowIdentificationEdt_lblIssuingAuthority:
                txtIssuingAuthority.requestFocus();
                break;
            case R.id.rowIdentificationEdt_lblLastName:
                txtLastName.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * The picker opens at the shown expiry date, whose parsed value is treated as seconds and
     * multiplied by 1000, or at today when the field is empty. If the issue date text parses, it
     * becomes the earliest selectable date, so a picked expiry cannot precede it.
     */
    @OnClick({R.id.rowIdentificationEdt_expiryDate, R.id.rowIdentificationEdt_btnExpiryDate})
    public void expiryDateClicked() {
        Calendar now = Calendar.getInstance();
        if (!txtExpiryDate.getText().toString().equals("")) {
            now.setTimeInMillis((DateUtil.parseShortDate(txtExpiryDate.getText().toString()) * 1000L));
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // On a pick the field, the error, both expiry values on the record and dataModel
                // are all updated, and focus moves to the issuing authority with the keyboard
                // shown.
                txtExpiryDate.setText(DateUtil.formatCalendarDate(expiryDateCalendar, year, monthOfYear, dayOfMonth));
                txtExpiryDate.setError(null);
                // The date from setDateUnix is stored twice: cast to int in expiry_date and as a
                // Date from the same number in expiry_date_new.
                identification.setExpiry_date((int) DateUtil.setDateUnix(expiryDateCalendar, year, monthOfYear, dayOfMonth));
                identification.setExpiry_date_new(new Date(DateUtil.setDateUnix(expiryDateCalendar, year, monthOfYear, dayOfMonth)));
                pageProfile.dataModel = gson.toJson(identification);
                txtIssuingAuthority.requestFocus();
                AppUtils.focusAndShowKeyboard(txtIssuingAuthority,context);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        if (txtIssueDate!=null && !txtIssueDate.getText().toString().equals("")) {
            String oldDate = txtIssueDate.getText().toString();
            DateFormat formatter = DateUtil.getShortDateFormat();
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(formatter.parse(oldDate));
                datePickerDialog.setMinDate(cal);
                Log.e("expireDateAdd", "Set Min Date");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        datePickerDialog.show(pageProfile.getSupportFragmentManager(), "expiryDate");
    }

    /**
     * Copies every field into the record and checks the dates before sending. Example: an issue
     * time of 200 against an expiry time of 100 raises dateErrorCount to 1, so nothing is sent,
     * the dialog closes and the expiry field is marked. Ordered dates pass the names on to the
     * profile defaults.
     */
    public void saveIdentificationChanges() {
        progressDialog.setTitleText(getString(R.string.loading));
        progressDialog.show();
        identification.setIdentification_type(txtIdentificationType.getText().toString());
        identification.setIdentification_no(txtIdentificationNo.getText().toString());
        identification.setLast_name(txtLastName.getText().toString());
        identification.setFirst_name(txtFirstName.getText().toString());
        identification.setIssuing_authority(txtIssuingAuthority.getText().toString());
        identification.setCountry_of_issue(txtCountryOfIssue.getSelectedCountry().getName());
        identification.setCountry_of_issue_code(txtCountryOfIssue.getSelectedCountry().getCode());
        // last_updated_new is rebuilt from the int last_updated so the two stay in step before the
        // record is posted.
        identification.setLast_updated_new(new Date(identification.getLast_updated()));

        if (identification.getIssue_date_new().getTime() > identification.getExpiry_date_new().getTime()) {
            ++dateErrorCount;
        } else {
            profileModel.setLast_name(identification.getLast_name());
            profileModel.setFirst_name(identification.getFirst_name());
            GuestHelper.applyProfileDefaults(profileModel);
        }
        if (dateErrorCount == 0) {
            updateIdentification(identification);
        } else {
            progressDialog.dismissDialog();
            pageProfile.dataModel = gson.toJson(identification);
            txtExpiryDate.setError(getString(R.string.cantempty));
        }
    }
    /**
     * The picker opens at the shown issue date or today and cannot go past today. Once a date is
     * picked, an expiry date that would now precede it is cleared to 0, and the expiry picker
     * opens straight away.
     */
    @OnClick({R.id.rowIdentificationEdt_issueDate, R.id.rowIdentificationEdt_btnIssueDate})
    public void issueDateClicked() {
        final Calendar now = Calendar.getInstance();
        if (!txtIssueDate.getText().toString().equals("")) {
            now.setTimeInMillis((DateUtil.parseShortDate(txtIssueDate.getText().toString()) * 1000L));
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                txtIssueDate.setText(DateUtil.formatCalendarDate(issueDateCalendar, year, monthOfYear, dayOfMonth));
                identification.setIssue_date((int) DateUtil.setDateUnix(issueDateCalendar, year, monthOfYear, dayOfMonth));
                identification.setIssue_date_new(new Date(DateUtil.setDateUnix(issueDateCalendar, year, monthOfYear, dayOfMonth)));
                if(txtExpiryDate!=null) {
                    if (!txtExpiryDate.getText().toString().equals("")) {
                        if (identification.getIssue_date_new().getTime() > identification.getExpiry_date_new().getTime()) {
                            txtExpiryDate.setText("");
                            identification.setExpiry_date(0);
                            identification.setExpiry_date_new(new Date(0));
                        }
                    }
                }
                pageProfile.dataModel = gson.toJson(identification);
                expiryDateClicked();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Despite its name this is today, used as the latest selectable issue date.
        Calendar min = Calendar.getInstance();
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setMaxDate(min);
        datePickerDialog.show(pageProfile.getSupportFragmentManager(), "issueDate");
    }

    /**
     * Same copy and date check as saveIdentificationChanges, but a passing record goes to
     * saveIdentificationOffline instead of the network.
     */
    public void saveIdentificationOfflineChanges() {
        progressDialog.setTitleText(getString(R.string.loading));
        progressDialog.show();
        identification.setIdentification_type(txtIdentificationType.getText().toString());
        identification.setIdentification_no(txtIdentificationNo.getText().toString());
        identification.setLast_name(txtLastName.getText().toString());
        identification.setFirst_name(txtFirstName.getText().toString());
        identification.setIssuing_authority(txtIssuingAuthority.getText().toString());
        identification.setCountry_of_issue(txtCountryOfIssue.getSelectedCountry().getName());
        identification.setCountry_of_issue_code(txtCountryOfIssue.getSelectedCountry().getCode());
        identification.setLast_updated_new(new Date(identification.getLast_updated()));
        if (identification.getIssue_date_new().getTime() > identification.getExpiry_date_new().getTime()) {
            ++dateErrorCount;
        } else {
            profileModel.setLast_name(identification.getLast_name());
            profileModel.setFirst_name(identification.getFirst_name());
            GuestHelper.applyProfileDefaults(profileModel);
        }
        if (dateErrorCount == 0) {
            saveIdentificationOffline(identification);
        } else {
            progressDialog.dismissDialog();
            pageProfile.dataModel = gson.toJson(identification);
            txtExpiryDate.setError(getString(R.string.cantempty));
        }
    }

    /**
     * The picker writes its choice straight into txtCountryOfIssue; the listener is empty, so the
     * record's country changes only on the next watcher run or on save, which read the view.
     */
    @OnClick(R.id.rowIdentificationTxt_countryOfIssuing)
    public void launchCountrySelector() {
        DialogUniversalPicker dialogCountry = new DialogUniversalPicker(countryList, false);
        dialogCountry.setDialogTitle(getString(R.string.choose_country));
        dialogCountry.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object river) {

            }
        }, txtCountryOfIssue);
        dialogCountry.show(pageProfile.getSupportFragmentManager(), "country_picker");
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        // Sets the page title, turns on the discard prompt and hides the page footer while this
        // screen is shown.
        super.onActivityCreated(savedInstanceState);
        pageProfile.showIdentificationTitle();
        pageProfile.setDiscardPromptEnabled(true);
        pageProfile.setFooterHidden(true);
    }

    @Override
    public void onStop() {
        isResumed = false;
        unregisterReceiver();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerReceiver();
        isResumed = true;
    }

    void registerReceiver() {
        // Listens for the local sync-status action "com.selvilio.app.dialogsync.STATUS" with the
        // default category.
        IntentFilter intent = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                intent);
    }

    void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Copies the number to the clipboard and shows a toast whose label is lowercased with the
     * first letter capitalised, for example "ID NO" becomes "Id no". An empty label string would
     * make substring throw.
     */
    @OnClick(R.id.rowIdentificationBtnCopy_identificationNo)
    public void copyNumberClicked(){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText(pageProfile.getString(R.string.Adapter_copiedText), txtIdentificationNo.getText());
        cm.setPrimaryClip(cd);
        String textNOCaps = getString(R.string.Adapter_identification_no).toLowerCase();
        Toast.makeText(context, textNOCaps.substring(0,1).toUpperCase()+textNOCaps.substring(1)+" "+context.getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }

    /**
     * Inner, non-static class, so it reads isResumed and calls loadData on this fragment. A reload
     * replaces field text with stored values, so edits not yet copied into the store are lost.
     */
    public class ProfileIdentificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ","profileIdentification");
            if (isResumed) {
                loadData();
            }
        }
    }

    /**
     * dataModel is emptied and dataChanged set before the confirm dialog, so cancelling the
     * confirm still leaves them changed. Confirming deletes through the server when a network is
     * available and through the offline queue otherwise.
     */
    @OnClick(R.id.rowFooterListview_btnDelete)
    public void deleteClicked() {
        pageProfile.dataChanged = true;
        pageProfile.dataModel="";
        if(AppUtils.isNetworkAvailable(context)){

            LoadingDialog dialog = new LoadingDialog(pageProfile, 3);
            dialog.setTitleText(pageProfile.getString(R.string.profile_content_visa_alert_title))
                    .setConfirmText(pageProfile.getString(R.string.yes))
                    .setCancelText(pageProfile.getString(R.string.cancel)).showCancelButton(true)
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismissDialog();
                            deleteIdentificationOnServer(identification);
                        }
                    }).show();
        }else{
            LoadingDialog dialog = new LoadingDialog(pageProfile, 3);
            dialog.setTitleText(pageProfile.getString(R.string.profile_content_visa_alert_title))
                    .setConfirmText(pageProfile.getString(R.string.yes))
                    .setCancelText(pageProfile.getString(R.string.cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismissDialog();
                            deleteIdentificationOffline(identification);
                        }
                    }).show();
        }

    }

    /**
     * Counters are reset before validation so each save starts clean; a failed validation shows a
     * dialog listing the two required fields and sends nothing. Without a network the same checks
     * lead to saveIdentificationOfflineChanges.
     */
    @OnClick(R.id.rowFooterListview_btnSave)
    public void saveClicked() {
        appHelper.logIdentificationSave();
        pageProfile.dataChanged = true;
        pageProfile.dataModel = "";
        if(AppUtils.isNetworkAvailable(context)) {

            dateErrorCount = 0;
            pendingSaveCount = 0;
            pendingUploadCount = 0;

            if (validateFields()) {
                // This copies the dataModel value set just above into originalData; the
                // offline path does not.
                pageProfile.originalData = pageProfile.dataModel;
                saveIdentificationChanges();
            } else {
                LoadingDialog dialog = new LoadingDialog(pageProfile, 3);
                dialog.setTitleText(context.getString(R.string.Adapter_mandatoryText) + ":\n"
                        + FileUtils.toTitleCase(context.getString(R.string.Adapter_identification_type)) + "\n"
                        + FileUtils.toTitleCase(context.getString(R.string.Adapter_identification_no)))
                        .setConfirmText(context.getString(R.string.ok_small)).setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissDialog();
                    }
                }).show();
            }
        }else{

                dateErrorCount = 0;
                pendingSaveCount = 0;
                pendingUploadCount = 0;

                if (validateFields()) {
                    saveIdentificationOfflineChanges();
                } else {
                    LoadingDialog dialog = new LoadingDialog(pageProfile, 3);
                    dialog.setTitleText(context.getString(R.string.Adapter_mandatoryText) + ":\n"
                            + FileUtils.toTitleCase(context.getString(R.string.Adapter_identification_type)) + "\n"
                            + FileUtils.toTitleCase(context.getString(R.string.Adapter_identification_no)))
                            .setConfirmText(context.getString(R.string.ok_small)).setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismissDialog();
                        }
                    }).show();
                }
        }
    }

    /**
     * Same effect as the listener set in initViews: marks the data changed, empties dataModel and
     * pops this fragment.
     */
    @OnClick(R.id.rowFooterListview_btnCancel)
    public void cancelClicked() {
        pageProfile.dataChanged = true;
        pageProfile.dataModel="";
        getFragmentManager().popBackStack();
    }
}
