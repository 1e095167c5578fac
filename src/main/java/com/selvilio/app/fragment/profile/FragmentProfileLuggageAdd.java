/*
 * Collects a new luggage record for the current profile, lets the user attach up to two images or
 * PDFs, and saves it to the server and to the local database. initViews prepares the host page and
 * the dialog, and loadData builds a blank ProfileLuggage and stores it as JSON in
 * pageProfile.originalData and dataModel. While the fragment is started, text watchers copy each
 * edit into dataModel. Saving posts the record, stores the returned server id through the DAO,
 * then uploads the first attachment and, from its success callback, the second. The isStarted and
 * pendingClose flags put off popping the back stack until onStart, and a local sync broadcast
 * received while started reloads the blank model but keeps the chosen attachments.
 */
package com.selvilio.app.fragment.profile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.ProfileLuggage;
import com.selvilio.app.model.server.profiles.PostServerProfileLuggage;
import com.selvilio.app.networks.response.profile.LuggageResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.FileUtils;

import dialogs.LoadingDialog;

import java.util.Date;

import okhttp3.MultipartBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FragmentProfileLuggageAdd extends BaseProfileFragment {

    /**
     * Read from profileReference in loadData and written into the luggage by saveLuggage as its
     * profile_id.
     */
    private long profileId;

    /**
     * True only between onStart and onStop. It decides whether the text watchers update the model,
     * whether the sync receiver acts, and whether a finished save may pop the back stack at once.
     */
    private boolean isStarted = false;
    /**
     * Set when a save succeeds while the fragment is stopped; onStart clears it and does the
     * deferred popBackStack.
     */
    private boolean pendingClose = false;
    /**
     * Reset in onCreateView and set by the first loadData on that view. Later loadData calls from
     * the sync receiver then skip adding watchers, so each EditText gets one watcher per inflated
     * view.
     */
    private boolean textWatchersAdded = false;

    /**
     * The single model this screen edits. loadData replaces it, and the watchers, attachment
     * handlers and network callbacks all change this same object.
     */
    private ProfileLuggage luggage;
    /**
     * Created in initViews and handed to every BaseRetrofitCallback; the success paths dismiss it
     * themselves.
     */
    private LoadingDialog progressDialog;

    /**
     * onFileSelected compares against these MIME strings; a type matching none of them changes no
     * slot.
     */
    public static String MIME_JPEG = "image/jpeg";
    public static String MIME_PNG = "image/png";
    public static String MIME_PDF = "application/pdf";

    /**
     * Two elements. Element 1 holds the slot the open upload dialog is for (0 is the first or left
     * image, 1 is the second or right image) and is read by onFileSelected. Both add handlers set
     * element 0 to 0.
     */
    private int[] attachmentSlot;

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
    @BindView(R.id.rowLuggageEdt_lockCode)
    EditText lockCodeEdt;

    /**
     * The left views (suffix 1) show the first attachment and the right views (suffix 2) show the
     * second; refreshImageViews toggles them against each other.
     */
    @BindView(R.id.photoPassport_1)
    ImageView imageLeft;
    @BindView(R.id.photoPassport_2)
    ImageView imageRight;
    @BindView(R.id.photoPassport_btnAdd_1)
    Button addImageLeft;
    @BindView(R.id.photoPassport_btnAdd_2)
    Button addImageRight;
    @BindView(R.id.photoPassport_btnDelete_1)
    ImageButton removeImageLeft;
    @BindView(R.id.photoPassport_btnDelete_2)
    ImageButton removeImageRight;

    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDeleteFooter;

    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSaveFooter;

    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancelFooter;

    /**
     * onActivityResult compares the request code with these to pick which attachment slot receives
     * the returned path.
     */
    private final int REQUEST_CODE_FIRST_IMAGE = 359;
    private final int REQUEST_CODE_SECOND_IMAGE = 360;

    /**
     * Each holds two strings for its slot: the slot index as text and the MIME type of the last
     * file chosen through onFileSelected.
     */
    private String[] firstAttachmentInfo;
    private String[] secondAttachmentInfo;

    /**
     * Created anew by each add click; onFileSelected dismisses it, so it expects an add click to
     * have shown one first.
     */
    DialogUploadImgPdfBlur uploadDialog;

    /**
     * Starts the attachment upload chain. If the first slot is non-empty, only uploadFirstImage is
     * called here, and its success callback goes on to the second slot. The second slot is
     * uploaded directly only when the first is null or empty. Example: first "" and second a local
     * .png path leads straight to uploadSecondImage.
     */
    private void uploadLuggageImages(final String luggageId){
        if(luggage.getLuggageImage_first() != null && !luggage.getLuggageImage_first().equals("")){
            Log.e("add luggage: ", "postAttachmentToServer First");
            uploadFirstImage(luggageId);
        }else if(luggage.getLuggageImage_second() != null && !luggage.getLuggageImage_second().equals("")){
            Log.e("add luggage: ", "postAttachmentToServer Second");
            uploadSecondImage(luggageId);
        }
    }

    /**
     * Sends the first attachment only when its path is non-empty and FileUtils.isLocalPath accepts
     * it. Otherwise no request is made, no callback runs, and the chain ends here.
     */
    private void uploadFirstImage(final String luggageId){
        if (luggage != null && luggage.getLuggageImage_first().length() > 0 &&  FileUtils.isLocalPath(luggage.getLuggageImage_first())){
            Log.i("add luggage", "Ready to upload image 1");
            // Builds the multipart file part from the stored path, using the application context.
            MultipartBody.Part part = FileUtils.createFilePart(pageProfile.getApplicationContext(), luggage.getLuggageImage_first());
            // The request runs on the IO scheduler, and the callback is delivered on the main
            // thread so it can touch the DAO, the dialog and the views.
            networkService
                    .uploadLuggagePicture(profileReference.getIdServer(), luggageId, part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<LuggageResponse>(pageProfile.getApplicationContext(), app, progressDialog) {
                        @Override
                        protected void onRequestSuccess(LuggageResponse response) {
                            // Keeps the server's image id next to the local path, so the stored
                            // record links to the uploaded file.
                            String image_id = response.data.image_id;
                            luggage.setLuggageImage_first_id(image_id);

                            // The server timestamp is stored twice: cast to int for last_updated,
                            // and as a Date built from the same long, which java.util.Date reads
                            // as milliseconds since the epoch.
                            luggage.setLast_updated((int) response.data.last_updated);
                            luggage.setLast_updated_new(new Date(response.data.last_updated));
                            // Persists the luggage after this server step, so the stored row
                            // carries the new image id and timestamp.
                            daoSession.getProfileLuggageDao().insertOrReplace(luggage);

                            Log.i("add Luggage", "Upload Profile luggage image 1 success");

                            // The second upload starts only after the first succeeds, so the two
                            // requests run one after the other. With no second file, the chain
                            // ends and the dialog is dismissed here.
                            if (luggage.getLuggageImage_second() != null && !luggage.getLuggageImage_second().equals("")){
                                uploadSecondImage(luggageId);
                            }
                            else {
                                if(progressDialog != null){
                                    progressDialog.dismissWithAnimation();
                                }
                            }
                        }

                        // Left empty; dismissing the dialog is handled only in the success
                        // branches.
                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }
    /**
     * The last step of the chain. It uses the same non-empty and local-path checks as
     * uploadFirstImage, stores the second image id, and dismisses the dialog on success.
     */
    private void uploadSecondImage(final String luggageId){
        if (luggage != null && luggage.getLuggageImage_second().length() > 0 &&  FileUtils.isLocalPath(luggage.getLuggageImage_second())){
            Log.i("add luggage", "Ready to upload image 2");
            MultipartBody.Part part = FileUtils.createFilePart(pageProfile.getApplicationContext(), luggage.getLuggageImage_second());
            networkService
                    .uploadLuggagePicture(profileReference.getIdServer(), luggageId, part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<LuggageResponse>(pageProfile.getApplicationContext(), app, progressDialog) {
                        @Override
                        protected void onRequestSuccess(LuggageResponse response) {
                            String image_id = response.data.image_id;
                            luggage.setLuggageImage_second_id(image_id);

                            luggage.setLast_updated((int) response.data.last_updated);
                            luggage.setLast_updated_new(new Date(response.data.last_updated));
                            daoSession.getProfileLuggageDao().insertOrReplace(luggage);

                            Log.i("add Luggage", "Upload Profile luggage image 2 success");
                            if(progressDialog != null){
                                progressDialog.dismissWithAnimation();
                            }

                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }

    /**
     * Shows a non-cancelable progress dialog, copies every field from the EditTexts into the
     * model, and posts the record only when it has no server id yet. Any exception or Error thrown
     * while building or sending the request is caught at the end.
     */
    private void saveLuggage() {
        appHelper = AnalyticsLogger.create(context);
        appHelper.logSaveLuggage();
        progressDialog.setTitleText(getActivity().getApplicationContext().getString(R.string.profile_content_visa_alert_saving));
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            // Gives the record a fresh mobile id, replacing the one set in loadData.
            luggage.setMobile_id(AppPrefs.newMobileId());
            luggage.setBrand(brandEdt.getText().toString());
            luggage.setModel(modelEdt.getText().toString());
            luggage.setColor(colorEdt.getText().toString());
            luggage.setCapacity(capacityEdt.getText().toString());
            luggage.setSize(sizeEdt.getText().toString());
            luggage.setWheels(wheelsEdt.getText().toString());
            luggage.setSpecial_tag(specialTagEdt.getText().toString());
            // The lock code field is read only here, and only its encrypted form from
            // Crypto.encrypt is put on the model.
            luggage.setLock_code(Crypto.encrypt(lockCodeEdt.getText().toString()));
            luggage.setProfile_id(profileId);
            // Both timestamps are zeroed here; the success callback replaces them with the
            // server's last_updated.
            luggage.setLast_updated(0);
            luggage.setLast_updated_new(new Date(0));

            Log.e("enter luggage", "before if");
            if (luggage.getId_server() == null) {
                Log.e("enter luggage", "in if");
                // The request body is built from the whole luggage model as filled in above.
                PostServerProfileLuggage request = new PostServerProfileLuggage(luggage);
                networkService
                        .addLuggage(profileReference.getIdServer(), request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<LuggageResponse>(pageProfile.getApplicationContext(), app, progressDialog) {
                            @Override
                            protected void onRequestSuccess(LuggageResponse response) {
                                Log.e("enter luggage", "on success");
                                // This server id becomes the luggageId that uploadLuggageImages
                                // passes to both picture uploads.
                                luggage.setId_server(response.data.id);

                                luggage.setLast_updated((int) response.data.last_updated);
                                luggage.setLast_updated_new(new Date(response.data.last_updated));
                                daoSession.getProfileLuggageDao().insertOrReplace(luggage);

                                Log.i("add luggage", "Done upload profile Luggage");

                                // Because && binds tighter than ||, this is true when either slot
                                // holds a non-null, non-empty string.
                                if (luggage.getLuggageImage_first() != null && !luggage.getLuggageImage_first().equals("")
                                        || luggage.getLuggageImage_second() != null && !luggage.getLuggageImage_second().equals("")){
                                    Log.i("add luggage", "Image for luggage is exist");
                                    // uploadLuggageImages only starts the requests. Their
                                    // callbacks run later, after the dismissal and the
                                    // popBackStack below, and still write to this luggage object
                                    // and the DAO.
                                    uploadLuggageImages(response.data.id);
                                    if(progressDialog != null){
                                        progressDialog.dismissWithAnimation();
                                    }
                                    getFragmentManager().popBackStack();
                                }
                                else {
                                    if(progressDialog != null){
                                        progressDialog.dismissWithAnimation();
                                    }
                                    // A stopped fragment does not pop the back stack here.
                                    // pendingClose is set instead, and onStart pops it.
                                    if (isStarted){
                                        getFragmentManager().popBackStack();
                                    } else {
                                        pendingClose = true;
                                    }
                                }
                            }

                            @Override
                            protected void onRequestFinished() {
                            }
                        });
            }
        }
        catch (Exception | Error e){
            Log.e("error luggage", e.getMessage());
            if (isStarted){
                if(progressDialog != null){
                    progressDialog.dismissWithAnimation();
                }
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * For each slot, a non-empty path shows the preview and the delete button and hides the add
     * button. The preview is chosen by extension: ".pdf" shows the placeholder, and ".jpeg",
     * ".png" or ".jpg" loads the picture. Local paths are checked with getExtension and remote
     * ones with getExtensionNoQuery. String.equals is case-sensitive, so any other extension
     * leaves the preview visible with no new content loaded.
     */
    private void refreshImageViews(){
        if(luggage.getLuggageImage_first() != null && !luggage.getLuggageImage_first().equals("")){
            removeImageLeft.setVisibility(View.VISIBLE);
            addImageLeft.setVisibility(View.GONE);
            imageLeft.setVisibility(View.VISIBLE);

            if (FileUtils.isLocalPath(luggage.getLuggageImage_first())){
                if(FileUtils.getExtension(luggage.getLuggageImage_first()).equals(".pdf")){
                    showPdfPlaceholder(imageLeft);
                }
                else if(FileUtils.getExtension(luggage.getLuggageImage_first()).equals(".jpeg") || FileUtils.getExtension(luggage.getLuggageImage_first()).equals(".png")
                        || FileUtils.getExtension(luggage.getLuggageImage_first()).equals(".jpg")){
                    loadFileImage(luggage.getLuggageImage_first(), imageLeft);
                }
            }
            else {
                if(FileUtils.getExtensionNoQuery(luggage.getLuggageImage_first()).equals(".pdf")){
                    showPdfPlaceholder(imageLeft);
                }
                else if(FileUtils.getExtensionNoQuery(luggage.getLuggageImage_first()).equals(".jpeg") || FileUtils.getExtensionNoQuery(luggage.getLuggageImage_first()).equals(".png")
                        || FileUtils.getExtensionNoQuery(luggage.getLuggageImage_first()).equals(".jpg")){
                    loadUrlImage(luggage.getLuggageImage_first(), imageLeft);
                }
            }
            // dataModel is serialized here only when a slot is non-empty; the delete handlers
            // serialize it themselves before calling this method.
            pageProfile.dataModel = gson.toJson(luggage);
        }
        else {
            removeImageLeft.setVisibility(View.GONE);
            addImageLeft.setVisibility(View.VISIBLE);
            imageLeft.setVisibility(View.GONE);
        }

        if(luggage.getLuggageImage_second() != null && !luggage.getLuggageImage_second().equals("")){
            removeImageRight.setVisibility(View.VISIBLE);
            addImageRight.setVisibility(View.GONE);
            imageRight.setVisibility(View.VISIBLE);

            if (FileUtils.isLocalPath(luggage.getLuggageImage_second())){
                if(FileUtils.getExtension(luggage.getLuggageImage_second()).equals(".pdf")){
                    showPdfPlaceholder(imageRight);
                }
                else if(FileUtils.getExtension(luggage.getLuggageImage_second()).equals(".jpeg") || FileUtils.getExtension(luggage.getLuggageImage_second()).equals(".png")
                        || FileUtils.getExtension(luggage.getLuggageImage_second()).equals(".jpg")){
                    loadFileImage(luggage.getLuggageImage_second(), imageRight);
                }
            }
            else {
                if(FileUtils.getExtensionNoQuery(luggage.getLuggageImage_second()).equals(".pdf")){
                    showPdfPlaceholder(imageRight);
                }
                else if(FileUtils.getExtensionNoQuery(luggage.getLuggageImage_second()).equals(".jpeg") || FileUtils.getExtensionNoQuery(luggage.getLuggageImage_second()).equals(".png")
                        || FileUtils.getExtensionNoQuery(luggage.getLuggageImage_second()).equals(".jpg")) {
                    loadUrlImage(luggage.getLuggageImage_second(), imageRight);
                }
            }
            pageProfile.dataModel = gson.toJson(luggage);
        }
        else {
            removeImageRight.setVisibility(View.GONE);
            addImageRight.setVisibility(View.VISIBLE);
            imageRight.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the host page into add mode and hides its menu, refresh, pin banner and footer
     * delete button. It also creates the progress dialog and the attachment arrays that the click
     * handlers, onFileSelected and saveLuggage use later, so it must run before any of them.
     */
    @Override
    protected void initViews() {
        pageProfile.addMode = true;
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);
        // A placeholder model; loadData replaces it with a filled blank one.
        luggage = new ProfileLuggage();

        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        btnDeleteFooter.setVisibility(View.GONE);

        // When PageProfile calls onDiscard, the luggage is saved rather than dropped.
        pageProfile.setDiscardListener(new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                saveLuggage();
            }
        });
        removeImageLeft.setVisibility(View.GONE);
        removeImageRight.setVisibility(View.GONE);
        progressDialog = new LoadingDialog(getActivity(),5);
        attachmentSlot = new int[2];
        firstAttachmentInfo = new String[2];
        secondAttachmentInfo = new String[2];
    }

    /**
     * Builds a blank model in which every text and attachment field is "" rather than null, so
     * later length() and equals calls work on it. It stores that JSON as both the original
     * snapshot and the current dataModel. The watchers are attached only on the first call for
     * each inflated view; a repeat call, such as from the sync receiver, returns right after
     * resetting the model.
     */
    @Override
    protected void loadData() {
        luggage = new ProfileLuggage();
        // Reads the profile id before it is written onto the blank record; saveLuggage writes it
        // again later.
        profileId = profileReference.getProfileId();

        luggage.setMobile_id(AppPrefs.newMobileId());
        luggage.setProfile_id(profileId);
        luggage.setBrand("");
        luggage.setModel("");
        luggage.setColor("");
        luggage.setCapacity("");
        luggage.setSize("");
        luggage.setWheels("");
        luggage.setSpecial_tag("");
        luggage.setLock_code("");
        luggage.setLuggageImage_first("");
        luggage.setLuggageImage_first_id("");
        luggage.setLuggageImage_second("");
        luggage.setLuggageImage_second_id("");

        // originalData and dataModel start out identical, as a snapshot of the blank luggage.
        pageProfile.originalData = new Gson().toJson(luggage);
        pageProfile.dataModel = pageProfile.originalData;

        // Returns before adding watchers when this view already has them.
        if (textWatchersAdded) {
            return;
        }
        textWatchersAdded = true;

        // Watchers are added to every field once per created view.
        brandEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made while the fragment is not started are not copied into the model;
                // saveLuggage reads every field directly anyway.
                if (isStarted){
                    luggage.setBrand(brandEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(luggage);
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
                if (isStarted){
                    luggage.setModel(modelEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(luggage);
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
                if (isStarted){
                    luggage.setColor(colorEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(luggage);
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
                if (isStarted){
                    luggage.setCapacity(capacityEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(luggage);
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
                if (isStarted){
                    luggage.setSize(sizeEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(luggage);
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
                if (isStarted){
                    luggage.setWheels(wheelsEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(luggage);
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
                if (isStarted){
                    luggage.setSpecial_tag(specialTagEdt.getText().toString());
                    pageProfile.dataModel = gson.toJson(luggage);
                }
            }

        });

        // The lock code is only read from the field when saving
        lockCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted){
                    // Only re-serializes the model, so dataModel changes when the lock code is
                    // typed, while the lock code in the model keeps its loadData value until save.
                    pageProfile.dataModel = gson.toJson(luggage);
                }
            }

        });


    }

    /**
     * Puts the chosen file into the slot named by attachmentSlot[1], refreshes the previews, and
     * records the slot index and MIME type. The JPEG/PNG branch and the PDF branch do the same
     * work. A null URI or any other MIME type changes nothing, but the upload dialog is dismissed
     * in every case. Example: after addImageRightClick, a PNG sets the second image and makes
     * secondAttachmentInfo {"1", "image/png"}.
     */
    public void onFileSelected(String fileUri, String mimeType){
        if(fileUri != null){
            if(mimeType.equals(MIME_JPEG) || mimeType.equals(MIME_PNG)) {
                if(attachmentSlot[1] == 0){
                    luggage.setLuggageImage_first(fileUri);
                    refreshImageViews();
                    firstAttachmentInfo[0] = String.valueOf(attachmentSlot[1]);
                    firstAttachmentInfo[1] = mimeType;

                }
                else if(attachmentSlot[1] == 1){
                    luggage.setLuggageImage_second(fileUri);
                    refreshImageViews();
                    secondAttachmentInfo[0] = String.valueOf(attachmentSlot[1]);
                    secondAttachmentInfo[1] = mimeType;

                }
            }
            else if(mimeType.equals(MIME_PDF)){
                if(attachmentSlot[1] == 0){
                    luggage.setLuggageImage_first(fileUri);
                    refreshImageViews();
                    firstAttachmentInfo[0] = String.valueOf(attachmentSlot[1]);
                    firstAttachmentInfo[1] = mimeType;

                }
                else if(attachmentSlot[1] == 1){
                    luggage.setLuggageImage_second(fileUri);
                    refreshImageViews();
                    secondAttachmentInfo[0] = String.valueOf(attachmentSlot[1]);
                    secondAttachmentInfo[1] = mimeType;
                }
            }
        }

        uploadDialog.dismiss();
    }

    /**
     * Sets the luggage title, turns on the host page's discard prompt, and hides the host footer.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pageProfile.showLuggageTitle();
        pageProfile.setDiscardPromptEnabled(true);

        pageProfile.setFooterHidden(true);

    }

    /**
     * Acts only on RESULT_OK with non-null data and a non-null "pictPath" extra. The request code
     * chooses the slot, and any Exception or Error while applying it is logged and swallowed.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String picPath = data.getExtras().getString("pictPath");
                if(picPath != null){
                    try {

                        if(requestCode == REQUEST_CODE_FIRST_IMAGE){
                            luggage.setLuggageImage_first(picPath);
                            refreshImageViews();
                        }
                        else if(requestCode == REQUEST_CODE_SECOND_IMAGE){
                            luggage.setLuggageImage_second(picPath);
                            refreshImageViews();
                        }
                    } catch (Exception e) {
                        Log.e("picPath e: ", String.valueOf(e));
                    }
                    catch (Error e){
                        Log.e("picPath Error: ", String.valueOf(e));
                    }
                }
            }
        }
    }

    /**
     * Binds the new view through ButterKnife and keeps the unbinder. It clears textWatchersAdded
     * so the next loadData attaches watchers to these fresh EditText instances.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_profile_luggage_edt_v6, container, false);
        unbinder = ButterKnife.bind(this, v);
        textWatchersAdded = false;

        return v;
    }

    /**
     * Sets the started flag before anything else so that the deferred close below and any
     * broadcast that follows are handled. It registers the sync receiver and pops the back stack
     * if a save finished while the fragment was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        registerStatusReceiver();
        if (pendingClose) {
            pendingClose = false;
            getFragmentManager().popBackStack();
        }
    }


    /**
     * Clears the flag before unregistering, so from here on watchers stop updating the model and a
     * finished save is deferred.
     */
    @Override
    public void onStop() {
        isStarted = false;
        unregisterStatusReceiver();
        super.onStop();
    }


    /**
     * Records slot 0 for the dialog that follows; onFileSelected reads it when a file is chosen.
     */
    @OnClick(R.id.photoPassport_btnAdd_1)
    public void addImageLeftClick(){
        attachmentSlot[0] = 0;
        attachmentSlot[1] = 0;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        uploadDialog = new DialogUploadImgPdfBlur();
        uploadDialog.show(fragmentManager, "dialog_upload_img_pdf");

    }

    /**
     * Records slot 1, so a file chosen next in the dialog goes to the second attachment.
     */
    @OnClick(R.id.photoPassport_btnAdd_2)
    public void addImageRightClick(){
        attachmentSlot[0] = 0;
        attachmentSlot[1] = 1;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        uploadDialog = new DialogUploadImgPdfBlur();
        uploadDialog.show(fragmentManager, "dialog_upload_img_pdf");
    }

    /**
     * Clears only the first path; the stored first image id is left unchanged. It serializes the
     * model before refreshImageViews, which does not update dataModel for an empty slot.
     */
    @OnClick(R.id.photoPassport_btnDelete_1)
    public void removeImageLeftClick() {
        luggage.setLuggageImage_first("");
        pageProfile.dataModel = gson.toJson(luggage);
        refreshImageViews();
    }

    /**
     * Same as the first delete handler, for the second slot; the second image id stays as it was.
     */
    @OnClick(R.id.photoPassport_btnDelete_2)
    public void removeImageRightClick() {
        luggage.setLuggageImage_second("");
        pageProfile.dataModel = gson.toJson(luggage);
        refreshImageViews();
    }



    /**
     * Saves only when AppUtils reports a network; otherwise it shows the offline alert and nothing
     * is saved. The keyboard is hidden before the save starts.
     */
    @OnClick(2131429859)
    public void saveBtnClicked() {

        if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            hideKeyboard(getView());
            saveLuggage();
        } else {
            showOfflineAlert(getActivity());
        }
    }

    /**
     * Sets the host page's dataChanged flag, empties dataModel, and leaves the screen without
     * saving.
     */
    @OnClick(2131429856)
    public void cancelBtnClicked() {
        pageProfile.dataChanged = true;
        pageProfile.dataModel = "";
        getFragmentManager().popBackStack();
    }

    /**
     * Opens the stored second path, local or remote, with the luggage title.
     */
    @OnClick(R.id.photoPassport_2)
    public void btnClickSecondAttachment(){
        openUrlDialog(luggage.getLuggageImage_second(), context.getString(R.string.fragmentTitle_luggages));
    }

    /**
     * Same as the second-attachment tap, for the first slot's path.
     */
    @OnClick(R.id.photoPassport_1)
    public void btnClickFirstAttachment(){
        openUrlDialog(luggage.getLuggageImage_first(), context.getString(R.string.fragmentTitle_luggages));
    }

    /**
     * Registered only between onStart and onStop through LocalBroadcastManager.
     */
    public class ProfileLuggageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileLuggageAdd");
            // A sync broadcast resets the luggage model, keeping picked attachments, but only while
            // the fragment is started.
            if (isStarted){
                String firstImage = luggage.getLuggageImage_first();
                String secondImage = luggage.getLuggageImage_second();
                // loadData replaces the model and both snapshots but does not clear the EditTexts,
                // and it adds no watchers because textWatchersAdded is already true. The two paths
                // saved above are then put back, and refreshImageViews updates dataModel for
                // whichever slot is non-empty.
                loadData();
                luggage.setLuggageImage_first(firstImage);
                luggage.setLuggageImage_second(secondImage);
                refreshImageViews();
            }
        }
    }

    /**
     * One shared instance, so registerStatusReceiver and unregisterStatusReceiver act on the same
     * object.
     */
    private ProfileLuggageReceiver syncReceiver = new ProfileLuggageReceiver();

    /**
     * Matches only local broadcasts carrying this action and the default category, sent inside
     * this app process.
     */
    void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver, filter);
    }

    /**
     * Called from onStop to pair with the registration made in onStart.
     */
    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
    }

    /**
     * Tapping a label row moves focus to its EditText; any id not listed in the switch does
     * nothing.
     */
    @OnClick({R.id.rowLuggageEdt_lblBrand, R.id.rowLuggageEdt_lblModel, R.id.rowLuggageEdt_lblColor,
    R.id.rowLuggageEdt_lblCapacity, R.id.rowLuggageEdt_lblSize, R.id.rowLuggageEdt_lblWheels,
    R.id.rowLuggageEdt_btnSpecialTag, R.id.rowLuggageEdt_lblLockCode})
    public void clickIdView(LinearLayout linearLayout){
        switch (linearLayout.getId()){
            case R.id.rowLuggageEdt_lblBrand :
                brandEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblModel :
                modelEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblColor :
                colorEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblCapacity :
                capacityEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblSize :
                sizeEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblWheels :
                wheelsEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_btnSpecialTag:
                specialTagEdt.requestFocus();
                break;
            case R.id.rowLuggageEdt_lblLockCode:
                lockCodeEdt.requestFocus();
                break;

        }
    }
}
