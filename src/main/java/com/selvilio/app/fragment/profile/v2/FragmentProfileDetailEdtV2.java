/*
 * Edits one stored Profile. loadData reads it from the DAO, or rebuilds it from the page's
 * originalData snapshot after a cancel, then fills the form. Each edit writes into the profile
 * field and serializes it as a draft into pageProfile.dataModel. Picking a gender starts a chain
 * of pickers: date of birth, country of birth, nationality and residence country, ending with
 * focus on the mobile number. save checks the two name fields and then either sends the update and
 * its follow-up calls to the server or, without a network, queues them as OfflineApiCall rows and
 * writes the profile locally. Both save paths add to expectedCalls and completedCalls, and
 * finishIfDone closes the loading dialog and leaves the screen once the two counts are equal.
 */
package com.selvilio.app.fragment.profile.v2;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.dialog.DialogUploadImgBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.settings.PageSettingProfilePin;
import com.selvilio.app.activity.settings.PageSettingProfilePinHome;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.model.ProfileWithoutNationality;
import com.selvilio.app.model.server.profiles.PostServerProfile;
import com.selvilio.app.networks.gson.profile.GProfileInformation;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.EmbassyResponse;
import com.selvilio.app.networks.response.profile.ProfilesResponse;
import com.selvilio.app.networks.response.profile.UploadImageProfileResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import dialogs.LoadingDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.SyncManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.LogUtil;

import okhttp3.MultipartBody;

import app.permission.PermissionHelper;

import schedulers.RxSchedulers;

import transform.ImageTransform;

import mainthread.MainThreadScheduler;

/**
 * Uses context, app, networkService, daoSession, pageProfile, profileReference, handler, unbinder
 * and pageListener inherited from BaseProfileFragment.
 */
public class FragmentProfileDetailEdtV2 extends BaseProfileFragment {
    /**
     * Footer save button; its click runs save(), and initViews also routes the page's discard
     * callback to save().
     */
    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSave;

    /**
     * Hidden while a photo is shown and shown again when the photo is deleted or absent; its click
     * opens the upload dialog.
     */
    @BindView(R.id.actProfileDetailEdt_changeImgProfile)
    Button btnChangeProfile;

    @BindView(R.id.actProfileDetailEdt_firstName)
    EditText firstName;

    /**
     * Gender spinner whose position 0 is the empty entry that FileUtils.prependEmpty puts in front
     * of the gender array.
     */
    @BindView(R.id.actProfileDetailEdt_gender)
    Spinner gender;

    /**
     * Mobile number field; its watcher shows the copy button only while the text is non-empty.
     */
    @BindView(R.id.actProfileDetailEdt_mobileNumber)
    EditText mobilNumber;

    @BindView(R.id.actProfileDetailEdt_imgProfile)
    ImageView imgProfile;

    /**
     * Input type is set to TYPE_NULL in initViews so it takes no typing; tapping it opens the date
     * picker, which parses this text back to choose its starting date.
     */
    @BindView(R.id.actProfileDetailEdt_dateOfBirth)
    TextView dateOfBirth;
    /**
     * Built once in initViews from FileUtils.sortCountriesWithEmpty and shared by the nationality,
     * residence and country-of-birth pickers.
     */
    ArrayList<Country> countries;


    @BindView(R.id.actProfileDetailEdt_lblResidenceCountry)
    RelativeLayout actProfileDetailEdt_lblResidenceCountry;
    @BindView(R.id.actProfileDetailEdt_lastName)
    EditText lastName;


    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancel;

    @BindView(R.id.actProfileDetailBtnCopy_mobileNumber)
    Button btnCopyMobileNumber;

    @BindView(R.id.actProfileDetailTxt_countryOfBirth)
    TextView txtCountryOfBirth;

    @BindView(R.id.actProfileDetailTxt_nationality)
    TextView txtNationality;

    @BindView(R.id.actProfileDetailTxt_residenceCountry)
    TextView txtResidenceCountry;

    /**
     * Delete-photo button, visible only while the profile has a photo.
     */
    @BindView(R.id.photoPassport_btnDelete_1)
    ImageButton btnDeleteImage;

    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;

    /**
     * Shared Gson used for the draft in dataModel and the snapshot in originalData; the offline
     * path creates its own instances for the queued bodies.
     */
    Gson gson = new Gson();

    /**
     * Holds the last dialog opened by changeProfile or changeProfileClickPhoto; onPhotoPicked
     * dismisses it, so a picked photo must come after one of those calls.
     */
    DialogUploadImgBlur uploadDialog;

    @BindView(R.id.txtDynamicPinText)
    TextView txtDynamicPinText;

    @BindView(R.id.txtStaticPinText)
    TextView txtStaticPinText;


    /**
     * The eight titles all get the medium font size in applyTextSizes.
     */
    @BindView(R.id.txtTitle1)

    TextView   txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView   txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView   txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView   txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView   txtTitle5;
    @BindView(R.id.txtTitle6)
    TextView   txtTitle6;
    @BindView(R.id.txtTitle7)
    TextView   txtTitle7;
    @BindView(R.id.txtTitle8)
    TextView   txtTitle8;


    /**
     * Created anew by each submit; finishIfDone dismisses and navigates only when this is
     * non-null, so matching counters alone never close the screen before a submit has run.
     */
    private LoadingDialog loadingDialog;

    /**
     * Searchable country adapter built in initViews over FileUtils.withEmptyCountry.
     */
    private TBSearchableAdapter<Country> countryAdapter;
    private ArrayAdapter<String> genderAdapter;

    /**
     * Reused across saves: each save overwrites its fields from the server reply or the local
     * values and passes it to GuestHelper.applyProfileDefaults, so any field a save does not set
     * keeps its earlier value.
     */
    private ProfileDefaultModel defaultProfile = new ProfileDefaultModel();
    /**
     * True between onStart and onStop; the text watchers ignore changes outside that window, so
     * text set then does not reach the profile or the draft.
     */
    boolean isStarted = false;
    /**
     * expectedCalls counts the steps a save waits for and completedCalls those that have reported
     * back. save resets both to 0, and finishIfDone tests them for equality, so one increment too
     * many or too few keeps the loading dialog open.
     */
    private int completedCalls, expectedCalls;

    /**
     * The profile under edit, shared by the watchers, pickers, photo handlers and save callbacks.
     * The two save methods take a separate copy as their parameter and write the results back into
     * this field.
     */
    private Profile profile;

    /**
     * Read from the "clickResidenceCountryPopup" argument; when true, initViews opens the
     * residence picker right away.
     */
    boolean openResidencePicker = false;
    /**
     * When true, finishIfDone and cancel finish the hosting activity instead of popping the back
     * stack.
     */
    boolean finishOnSave = false;

    /**
     * Each label row forwards its tap to the field it describes. The name fields get focus, while
     * the spinner, the country text views and the mobile number get performClick so that their own
     * click handling runs.
     */
    @OnClick({R.id.actProfileDetailEdt_lblLastName, R.id.actProfileDetailEdt_lblFirstName,
            R.id.actProfileDetailEdt_lblGender, R.id.actProfileDetailEdt_lblCountryOfBirth,
            R.id.actProfileDetailEdt_lblNationality, R.id.actProfileDetailEdt_lblResidenceCountry,
            R.id.actProfileDetailEdt_lblMobileNumber})
    public void clickIdView(ViewGroup group) {
        switch (group.getId()) {
            case R.id.actProfileDetailEdt_lblCountryOfBirth:
                txtCountryOfBirth.performClick();
                break;
            case R.id.actProfileDetailEdt_lblFirstName:
                firstName.requestFocus();
                break;
            case R.id.actProfileDetailEdt_lblGender:
                gender.performClick();
                break;
            case R.id.actProfileDetailEdt_lblLastName:
                lastName.requestFocus();
                break;
            case R.id.actProfileDetailEdt_lblMobileNumber:
                mobilNumber.performClick();
                break;
            case R.id.actProfileDetailEdt_lblNationality:
                txtNationality.performClick();
                break;
            case R.id.actProfileDetailEdt_lblResidenceCountry:
                txtResidenceCountry.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a fresh DialogUploadImgBlur on the activity's fragment manager and keeps it in
     * uploadDialog; the chosen path comes back through onPhotoPicked.
     */
    @OnClick(R.id.actProfileDetailEdt_changeImgProfile)
    public void changeProfile(){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        uploadDialog = new DialogUploadImgBlur();
        uploadDialog.show(fm, "dialog_upload_img_profile");
    }

    /**
     * Checks both names on every call so that both errors can show at once. A field holding only
     * spaces counts as filled because the text is not trimmed.
     */
    private boolean validateInputs() {
        // setError can only draw the icon once it has bounds; the 32 by 32 values are pixels.
        Drawable errorIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        errorIcon.setBounds(0, 0, 32, 32);
        boolean isValid = true;

        // Clears earlier errors first, so a field fixed since the last attempt loses its mark.
        lastName.setError(null);
        firstName.setError(null);

        if (lastName.getText().toString().isEmpty()) {
            lastName.setError(getString(R.string.cantempty), errorIcon);
            isValid = false;
        }
        if (firstName.getText().toString().isEmpty()) {
            firstName.setError(getString(R.string.cantempty), errorIcon);
            isValid = false;
        }

        return isValid;
    }

    /**
     * Starts the update and its side calls, counting each one in expectedCalls. The base of 2
     * covers the updateProfile success and the step after that call finishes (auto-populate
     * success, or the branch taken without an application context). The photo branch adds 1 for an
     * upload or a delete, and the banner sync adds 1. Example: a local photo gives 2 + 1 + 1 = 4,
     * matched by the upload finish, the banner result, the update success and the auto-populate
     * success. A remote photo URL gives 3.
     */
    private void saveProfileOnline(Profile profile) {
        expectedCalls += 2;
        // The photo value picks the action. A path whose characters 1 to 7 read "storage", as in
        // "/storage/emulated/0/a.jpg", is uploaded. Any other non-empty value is left alone and
        // adds no count. A null or empty photo triggers a server delete.
        if(profile.getPhoto() != null && !profile.getPhoto().isEmpty()) {
            // substring(1, 8) needs at least 8 characters; a shorter value throws, and
            // submitOnline's catch logs it before any request is sent.
            if (profile.getPhoto().substring(1, 8).equals("storage")) {
                // FileUtils.createFilePart turns the local path into the multipart part sent to
                // uploadProfilePhoto under the profile's server id.
                MultipartBody.Part body = FileUtils.createFilePart(context.getApplicationContext(), profile.getPhoto());
                Log.e("body: ", String.valueOf(body));
                expectedCalls++;
                networkService.uploadProfilePhoto(profile.getId_server(), body)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<UploadImageProfileResponse>(context.getApplicationContext(), app, null) {
                            @Override
                            protected void onRequestSuccess(UploadImageProfileResponse response) {
                                // The count is added when the request finishes, whether or not it
                                // succeeded.
                            }

                            // The upload is counted here and also in onError, and each of them
                            // runs the completion check.
                            @Override
                            protected void onRequestFinished() {
                                completedCalls++;
                                finishIfDone();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                completedCalls++;
                                finishIfDone();
                            }
                        });
            }
        } else {
            // The delete is counted only on success, and its callback never calls finishIfDone, so
            // the total is checked again when a later step reports.
            expectedCalls++;
            networkService.deleteProfilePhoto(profile.getId_server())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<JsonElement>(context.getApplicationContext(), app, null) {
                        @Override
                        protected void onRequestSuccess(JsonElement response) {
                            completedCalls++;
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }

        // We always need to call this.
        expectedCalls++;

        // Sync Banner
        SyncManager.initAndBeginBackgroundIntegratedBannerSync(context.getApplicationContext(), app, new SyncManager.SyncCallback() {
            @Override
            public void onSuccess2() {
                completedCalls++;
            }

            @Override
            public void onFailure() {
                completedCalls++;
                finishIfDone();
            }
        });

        // The request body comes from the parameter copy that holds the form values and is sent
        // under the profile's server id.
        final PostServerProfile profile2 = new PostServerProfile(profile);
        // Only this chain's callbacks receive the loading dialog.
        networkService.updateProfile(profile2, profile.getId_server())
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<ProfilesResponse>(context.getApplicationContext(), app, loadingDialog) {
                    // Runs once the update request ends. With an application context, it starts
                    // the countries sync and posts an auto-populate model built without
                    // nationality from the edited profile field. Otherwise it starts the sync,
                    // stores the profile as synced and counts the step at once.
                    @Override
                    protected void onRequestFinished() {
                        if (FragmentProfileDetailEdtV2.this.context.getApplicationContext() != null) {
                            SyncManager.initAndBeginBackgroundSherpaCountriesSync(FragmentProfileDetailEdtV2.this.context.getApplicationContext(), app);
                            ProfileWithoutNationality profile3 = GuestHelper.toModelWithoutNationality(FragmentProfileDetailEdtV2.this.profile);
                            // Auto-populate is addressed to the primary profile's server id, which
                            // need not be the profile being edited.
                            networkService.postAutoPopulate("application/json", AppPrefs.getPrimaryProfile().getIdServer(), profile3)
                                    .subscribeOn(RxSchedulers.io())
                                    .observeOn(MainThreadScheduler.mainThread())
                                    .subscribe(new BaseRetrofitCallback<BaseResponse>(FragmentProfileDetailEdtV2.this.context.getApplicationContext(), app, loadingDialog) {
                                        // The embassy refresh starts after auto-populate finishes,
                                        // whatever its outcome. It adds no count and only triggers
                                        // the final check.
                                        @Override
                                        protected void onRequestFinished() {
                                            // observeOn(io) runs this callback's DAO write and
                                            // finishIfDone on an IO thread, while the other
                                            // callbacks here are observed on the main thread.
                                            networkService.getEmbassy(AppPrefs.getPrimaryProfile().getIdServer())
                                                    .subscribeOn(RxSchedulers.io())
                                                    .observeOn(RxSchedulers.io())
                                                    .subscribe(new BaseRetrofitCallback<EmbassyResponse>(FragmentProfileDetailEdtV2.this.context.getApplicationContext(), app, loadingDialog) {

                                                        @Override
                                                        protected void onRequestSuccess(EmbassyResponse response) {
                                                            // Sync embassy to local
                                                            daoSession.getEmbassyDao().deleteAll();
                                                            daoSession.getEmbassyDao().insertInTx(response.data);
                                                        }

                                                        @Override
                                                        protected void onRequestFinished() {
                                                            finishIfDone();
                                                        }
                                                    });
                                        }

                                        // Counts the second base step, starts the settings sync,
                                        // marks the edited profile as synced, stores it and makes
                                        // it the active profile.
                                        @Override
                                        protected void onRequestSuccess(BaseResponse response) {
                                            SyncManager.initAndBeginBackgroundSettingSync(FragmentProfileDetailEdtV2.this.context.getApplicationContext(), app, "");
                                            completedCalls++;
                                            // Update profile database
                                            FragmentProfileDetailEdtV2.this.profile.setSync(true);
                                            daoSession.getProfileDao().insertOrReplace(FragmentProfileDetailEdtV2.this.profile);

                                            AppPrefs.setActiveProfileId(FragmentProfileDetailEdtV2.this.profile.getId());
                                        }
                                    });
                        } else {
                            // Without an application context, the auto-populate and embassy calls
                            // are skipped, so this branch counts the second base step itself and
                            // runs the completion check.
                            SyncManager.initAndBeginBackgroundSherpaCountriesSync(FragmentProfileDetailEdtV2.this.getContext(), app);
                            completedCalls++;
                            FragmentProfileDetailEdtV2.this.profile.setSync(true);
                            daoSession.getProfileDao().insertOrReplace(FragmentProfileDetailEdtV2.this.profile);
                            AppPrefs.setActiveProfileId(FragmentProfileDetailEdtV2.this.profile.getId());
                            finishIfDone();
                        }
                    }

                    // Copies the server's answer into the edited profile field, not into the
                    // parameter copy. Nationality, gender and the country names and codes are
                    // stored encrypted with Crypto; names and mobile number are stored as plain
                    // text.
                    @Override
                    protected void onRequestSuccess(ProfilesResponse response) {
                        completedCalls++;

                        Profile current = FragmentProfileDetailEdtV2.this.profile;
                        current.setProfile_name(response.data.first_name + " " + response.data.last_name);
                        current.setFirst_name(response.data.first_name);
                        current.setLast_name(response.data.last_name);
                        // If one encrypt call throws, the fields after it keep their old values;
                        // the exception is printed and the save goes on.
                        try {
                            current.setNationality(Crypto.encrypt(response.data.nationality));
                            current.setNationality_country_code(Crypto.encrypt(response.data.nationality_country_code));
                            current.setGender(Crypto.encrypt(response.data.gender));
                            current.setCountry_of_birth(Crypto.encrypt(response.data.country_of_birth));
                            current.setCountry_of_birth_code(Crypto.encrypt(response.data.country_of_birth_code));
                            current.setResidence_country(Crypto.encrypt(response.data.residence_country));
                            current.setResidence_country_code(Crypto.encrypt(response.data.residence_country_code));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        current.setMobile_number(response.data.mobile_number);
                        current.setFully_vaccinated(response.data.fully_vaccinated);
                        // registered_at and first_travel_at from the response are passed straight
                        // to the Date constructor.
                        current.setRegistered_at(new Date(response.data.registered_at));
                        current.setFirst_travel_at(new Date(response.data.first_travel_at));
                        current.setSync(true);
                        // Update profile database
                        daoSession.getProfileDao().insertOrReplace(current);
                        AppPrefs.setActiveProfileId(current.getId());

                        // defaultProfile gets the plain response values, date of birth included,
                        // before GuestHelper.applyProfileDefaults reads it.
                        defaultProfile.setLast_name(response.data.last_name);
                        defaultProfile.setFirst_name(response.data.first_name);
                        defaultProfile.setGender(response.data.gender);
                        defaultProfile.setDate_of_birth(response.data.date_of_birth);
                        defaultProfile.setCountry_of_birth(response.data.country_of_birth);
                        defaultProfile.setCountry_of_birth_code(response.data.country_of_birth_code);
                        defaultProfile.setNationality(response.data.nationality);
                        defaultProfile.setNationality_country_code(response.data.nationality_country_code);
                        defaultProfile.setResidence_country(response.data.residence_country);
                        defaultProfile.setResidence_country_code(response.data.residence_country_code);
                        defaultProfile.setMobile_number(response.data.mobile_number);
                        defaultProfile.setFully_vaccinated(response.data.fully_vaccinated);
                        defaultProfile.setRegistered_at(response.data.registered_at);
                        defaultProfile.setFirst_travel_at(response.data.first_travel_at);
                        GuestHelper.applyProfileDefaults(defaultProfile);
                        finishIfDone();
                    }
                });
        // Checks once after all the calls are started; it closes the screen only if the counts
        // already match at this point.
        finishIfDone();
    }

    /**
     * Uses the same counting as the online path, but each step counts itself as soon as its
     * OfflineApiCall is built. Example: an empty photo gives expected 2 + 1 + 1 = 4 and completed
     * 1 (delete) + 1 (banner) + 1 (update) + 1 (context branch) = 4. A remote photo URL gives 3
     * and 3, so the counts match at the end of every branch.
     */
    private void saveProfileOffline(Profile profile) {
        List<OfflineApiCall> offlineApiCallsList = new ArrayList<>();

        // Calls are queued and run later when the network is back
        expectedCalls += 2;
        if(profile.getPhoto() != null && !profile.getPhoto().isEmpty()) {
            // Same "storage" test and the same 8-character requirement as the online path.
            if (profile.getPhoto().substring(1, 8).equals("storage")) {
                MultipartBody.Part body = FileUtils.createFilePart(context.getApplicationContext(), profile.getPhoto());
                Log.e("body: ", String.valueOf(body));

                expectedCalls++; //uploadProfilePhoto

                OfflineApiCall apiCall4 = new OfflineApiCall();
                // The photo entries carry a timestamp one second earlier than the other entries
                // queued in this pass.
                apiCall4.setTimestamp((System.currentTimeMillis() - (1 * 1000)));
                apiCall4.setApi_name("uploadProfilePhoto");
                // The multipart part is stored as Gson JSON in api_body, with the profile's server
                // id in api_params.
                apiCall4.setApi_body(new Gson().toJson(body));
                apiCall4.setApi_params(profile.getId_server());
                offlineApiCallsList.add(apiCall4);
                completedCalls++;
            }
        } else {
            expectedCalls++; //deleteProfilePhoto

            OfflineApiCall apiCall4 = new OfflineApiCall();
            apiCall4.setTimestamp((System.currentTimeMillis() - (1 * 1000)));
            apiCall4.setApi_name("deleteProfilePhoto");
            apiCall4.setApi_params(profile.getId_server());
            offlineApiCallsList.add(apiCall4);
            completedCalls++;
        }

        expectedCalls++; //initAndBeginBackgroundIntegratedBannerSync call
        OfflineApiCall apiCall5 = new OfflineApiCall();
        apiCall5.setTimestamp((System.currentTimeMillis()));
        apiCall5.setApi_name("initAndBeginBackgroundIntegratedBannerSync");
        offlineApiCallsList.add(apiCall5);
        completedCalls++;

        // This is the same PostServerProfile the online path sends, here serialized to JSON for
        // the queued updateProfile entry.
        final PostServerProfile profile2 = new PostServerProfile(profile);

        OfflineApiCall apiCall0 = new OfflineApiCall();
        apiCall0.setTimestamp((System.currentTimeMillis()));
        apiCall0.setApi_name("updateProfile");
        apiCall0.setApi_body(new Gson().toJson(profile2));
        apiCall0.setApi_params(profile.getId_server());
        offlineApiCallsList.add(apiCall0);
        completedCalls++;

        // The local row is rebuilt at once from the values just queued, encrypted the same way as
        // in the online reply handler; registered_at and first_travel_at are not touched.
        this.profile.setProfile_name(profile2.first_name + " " + profile2.last_name);
        this.profile.setFirst_name(profile2.first_name);
        this.profile.setLast_name(profile2.last_name);
        try {
            this.profile.setNationality(Crypto.encrypt(profile2.nationality));
            this.profile.setNationality_country_code(Crypto.encrypt(profile2.nationality_country_code));
            this.profile.setGender(Crypto.encrypt(profile2.gender));
            this.profile.setCountry_of_birth(Crypto.encrypt(profile2.country_of_birth));
            this.profile.setCountry_of_birth_code(Crypto.encrypt(profile2.country_of_birth_code));
            this.profile.setResidence_country(Crypto.encrypt(profile2.residence_country));
            this.profile.setResidence_country_code(Crypto.encrypt(profile2.residence_country_code));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.profile.setMobile_number(profile2.mobile_number);
        this.profile.setFully_vaccinated(profile2.fully_vaccinated);
        // Marked synced here, before the queued update has run.
        this.profile.setSync(true);
        // Update profile database
        daoSession.getProfileDao().insertOrReplace(this.profile);
        AppPrefs.setActiveProfileId(this.profile.getId());

        // fully_vaccinated, registered_at and first_travel_at are not set here, so they keep
        // whatever an earlier save left in defaultProfile.
        defaultProfile.setLast_name(profile2.last_name);
        defaultProfile.setFirst_name(profile2.first_name);
        defaultProfile.setGender(profile2.gender);
        defaultProfile.setDate_of_birth(profile2.date_of_birth);
        defaultProfile.setCountry_of_birth(profile2.country_of_birth);
        defaultProfile.setCountry_of_birth_code(profile2.country_of_birth_code);
        defaultProfile.setNationality(profile2.nationality);
        defaultProfile.setNationality_country_code(profile2.nationality_country_code);
        defaultProfile.setResidence_country(profile2.residence_country);
        defaultProfile.setResidence_country_code(profile2.residence_country_code);
        defaultProfile.setMobile_number(profile2.mobile_number);
        GuestHelper.applyProfileDefaults(defaultProfile);

        // With an application context, the countries sync, auto-populate, settings sync and
        // embassy fetch are queued as in the online chain. The single count in this branch stands
        // for the second base step.
        if (context.getApplicationContext() != null) {
            OfflineApiCall apiCall1 = new OfflineApiCall();
            apiCall1.setTimestamp((System.currentTimeMillis()));
            apiCall1.setApi_name("initAndBeginBackgroundSherpaCountriesSync");
            offlineApiCallsList.add(apiCall1);

            final ProfileWithoutNationality profile4 = GuestHelper.toModelWithoutNationality(this.profile);

            // user auto populate
            OfflineApiCall apiCall2 = new OfflineApiCall();
            apiCall2.setTimestamp((System.currentTimeMillis()));
            apiCall2.setApi_name("postAutoPopulate");
            apiCall2.setApi_body(new Gson().toJson(profile4));
            // As online, auto-populate and the embassy fetch carry the primary profile's server
            // id.
            apiCall2.setApi_params(AppPrefs.getPrimaryProfile().getIdServer());
            offlineApiCallsList.add(apiCall2);

            OfflineApiCall apiCall3 = new OfflineApiCall();
            apiCall3.setTimestamp((System.currentTimeMillis()));
            apiCall3.setApi_name("initAndBeginBackgroundSettingSync");
            offlineApiCallsList.add(apiCall3);
            completedCalls++;

            AppPrefs.setActiveProfileId(this.profile.getId());

            //get embassy
            OfflineApiCall apiCall = new OfflineApiCall();
            apiCall.setTimestamp((System.currentTimeMillis()));
            apiCall.setApi_name("getEmbassy");
            apiCall.setApi_params(AppPrefs.getPrimaryProfile().getIdServer());
            offlineApiCallsList.add(apiCall);
        } else {
            // Without an application context, only the countries sync is queued; its count again
            // stands for the second base step.
            OfflineApiCall apiCall1 = new OfflineApiCall();
            apiCall1.setTimestamp((System.currentTimeMillis()));
            apiCall1.setApi_name("initAndBeginBackgroundSherpaCountriesSync");
            offlineApiCallsList.add(apiCall1);
            completedCalls++;

            AppPrefs.setActiveProfileId(this.profile.getId());
        }

        // Writes all entries in one transaction; finishIfDone then closes the dialog because the
        // counts already match.
        daoSession.getOfflineApiCallDao().insertInTx(offlineApiCallsList);
        finishIfDone();
    }
    /**
     * Derives four sizes from the bases 12, 13, 15 and 16, scaled by the saved font-size
     * preference. The pin texts get the largest, the buttons the larger, the titles the medium and
     * the inputs and country fields the small size.
     */
    private void applyTextSizes() {
        float smallFontSize = DisplayUtils.scaledFontSize(12, AppPrefs.getFontSize());
        float mediumFontSize = DisplayUtils.scaledFontSize(13, AppPrefs.getFontSize());
        float largerFontSize = DisplayUtils.scaledFontSize(15, AppPrefs.getFontSize());
        float largestFontSize = DisplayUtils.scaledFontSize(16, AppPrefs.getFontSize());


        txtStaticPinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largestFontSize);
        txtDynamicPinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largestFontSize);

        btnChangeProfile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largerFontSize);

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumFontSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumFontSize);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumFontSize);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumFontSize);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumFontSize);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumFontSize);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumFontSize);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumFontSize);

        lastName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);
        firstName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);
        dateOfBirth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);
        mobilNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);


        // Replaces the gender adapter built in initViews with one whose drop-down rows also use
        // the small size. Those rows reuse getView's layout with dark text and padding.
        genderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_background_white_text,
                FileUtils.prependEmpty(getResources().getStringArray(R.array.gender_array))) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view =  super.getView(position, convertView, parent);
                TextView  v = view.findViewById(android.R.id.text1);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);
                v.setTextColor(getResources().getColor(R.color.black_dark_mode));
                v.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0, AppUtils.dp10ToPx(context));
                return view;
            }
        };

        gender.setAdapter(genderAdapter);

        // After 2000 ms, the listener from initViews is replaced by one that does the same work
        // and then opens the date picker. Selection events delivered before then go to the earlier
        // listener, which opens nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            // The selected item's text view is resized each time because the
                            // spinner redraws it on selection.
                            float smallFontSize = DisplayUtils.scaledFontSize(12, AppPrefs.getFontSize());
                            TextView selectedText = (TextView) parent.getChildAt(0);
                            if (selectedText != null) {
                                selectedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);
                            }

                            // Re-encrypts only when the upper-cased English label for the chosen
                            // position differs from the stored decrypted gender. A decrypt or
                            // lookup failure is printed, and the draft is still saved.
                            try {
                                String decryptedGender = Crypto.decrypt(profile.getGender());
                                String newGender = FileUtils.getEnglishArrayItem(context, R.array.gender_array, gender.getSelectedItemPosition()).toUpperCase();
                                if(!newGender.equals(decryptedGender)) {
                                    profile.setGender(Crypto.encrypt(FileUtils.getEnglishArrayItem(context, R.array.gender_array, gender.getSelectedItemPosition()).toUpperCase()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            saveDraftState();
                            // Starts the picker chain: date of birth, then country of birth,
                            // nationality and residence.
                            dateBirthClick();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);

        txtCountryOfBirth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);

        txtNationality.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);

        txtResidenceCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);


        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largerFontSize);

        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largerFontSize);
    }

    /**
     * Builds a new Profile from the form. Names come from the text fields, countries are looked up
     * by their displayed names, and gender is the upper-cased English label. Server id, encrypted
     * date of birth and photo come from the edited profile. A country name that matches nothing
     * leaves that name and code pair unset.
     */
    private void submitOnline() {
        try {
            loadingDialog = new LoadingDialog(pageProfile, 5);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.show();

            Profile profile2;
            // Create new profile instance
            profile2 = new Profile();

            // id data
            profile2.setId_server(this.profile.getId_server());
            // The profile name uses the edited profile's names, which the watchers keep equal to
            // the text fields while the fragment is started.
            profile2.setProfile_name(this.profile.getFirst_name() + " " + this.profile.getLast_name());
            profile2.setFirst_name(firstName.getText().toString());
            profile2.setLast_name(lastName.getText().toString());

            Country nationalityCountry = FileUtils.findCountryByName(context, daoSession, txtNationality.getText().toString());
            Country cobCountry = FileUtils.findCountryByName(context, daoSession, txtCountryOfBirth.getText().toString());
            Country residenceCountryCountry = FileUtils.findCountryByName(context, daoSession, txtResidenceCountry.getText().toString());

            if (nationalityCountry != null) {
                profile2.setNationality(nationalityCountry.getName());
                profile2.setNationality_country_code(nationalityCountry.getCode());
            }

            String gender = FileUtils.getEnglishArrayItem(context, R.array.gender_array, this.gender.getSelectedItemPosition()).toUpperCase();
            profile2.setGender(gender);

            if (cobCountry != null) {
                profile2.setCountry_of_birth(cobCountry.getName());
                profile2.setCountry_of_birth_code(cobCountry.getCode());
            }

            if (residenceCountryCountry != null) {
                profile2.setResidence_country(residenceCountryCountry.getName());
                profile2.setResidence_country_code(residenceCountryCountry.getCode());
            }

            profile2.setMobile_number(mobilNumber.getText().toString());

            // Unchanged data
            profile2.setDate_of_birth_e(this.profile.getDate_of_birth_e());
            profile2.setPhoto(this.profile.getPhoto());
            // The copy is marked unsynced; the save callbacks set sync on the edited profile field
            // instead.
            profile2.setSync(false);

            // Any exception while building or sending is printed and logged, and the loading
            // dialog shown above is not dismissed here.
            saveProfileOnline(profile2);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("saveToDB: ", e.getMessage());
        }
    }

    /**
     * Builds the same copy as submitOnline and hands it to the queueing path, which reads the
     * request body fields back from it.
     */
    private void submitOffline() {
        try {
            loadingDialog = new LoadingDialog(pageProfile, 5);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.show();

            // Create new profile instance
            Profile profile2 = new Profile();

            // id data
            profile2.setId_server(this.profile.getId_server());
            profile2.setProfile_name(this.profile.getFirst_name() + " " + this.profile.getLast_name());
            profile2.setFirst_name(firstName.getText().toString());
            profile2.setLast_name(lastName.getText().toString());

            Country nationalityCountry = FileUtils.findCountryByName(context, daoSession, txtNationality.getText().toString());
            Country cobCountry = FileUtils.findCountryByName(context, daoSession, txtCountryOfBirth.getText().toString());
            Country residenceCountryCountry = FileUtils.findCountryByName(context, daoSession, txtResidenceCountry.getText().toString());

            if (nationalityCountry != null) {
                profile2.setNationality(nationalityCountry.getName());
                profile2.setNationality_country_code(nationalityCountry.getCode());
            }

            String gender = FileUtils.getEnglishArrayItem(context, R.array.gender_array, this.gender.getSelectedItemPosition()).toUpperCase();
            profile2.setGender(gender);

            if (cobCountry != null) {
                profile2.setCountry_of_birth(cobCountry.getName());
                profile2.setCountry_of_birth_code(cobCountry.getCode());
            }

            if (residenceCountryCountry != null) {
                profile2.setResidence_country(residenceCountryCountry.getName());
                profile2.setResidence_country_code(residenceCountryCountry.getCode());
            }

            profile2.setMobile_number(mobilNumber.getText().toString());

            // Unchanged data
            profile2.setDate_of_birth_e(this.profile.getDate_of_birth_e());
            profile2.setPhoto(this.profile.getPhoto());
            profile2.setSync(false);

            saveProfileOffline(profile2);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("saveToDB: ", e.getMessage());
        }
    }

    /**
     * Takes the chosen file path. It hides the change button and dismisses the upload dialog even
     * when the path is null; only a non-null path loads the image, stores it as the photo and
     * refreshes the draft. uploadDialog must already be set by changeProfile or
     * changeProfileClickPhoto.
     */
    public void onPhotoPicked(String path) {
        btnChangeProfile.setVisibility(View.INVISIBLE);
        uploadDialog.dismiss();
        if (path != null) {
            Picasso.get().load(new File(path)).fit().centerCrop().transform(new ImageTransform())
                    .into(imgProfile);
            // A stored path whose characters 1 to 7 read "storage" is uploaded on the next online
            // save, or queued on the next offline one.
            profile.setPhoto(path);
            btnDeleteImage.setVisibility(View.VISIBLE);
            saveDraftState();
        }
    }

    /**
     * Does nothing until the counts are equal and a loading dialog exists. Then it dismisses the
     * dialog and either finishes the activity or pops the back stack. The pop happens only while
     * the fragment is added, not detached, not being removed, and the process lifecycle is at
     * least STARTED. An IllegalStateException from these steps is printed and swallowed.
     */
    void finishIfDone() {
        try {
            if (expectedCalls == completedCalls) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();

                    if (shouldFinishOnSave()) {
                        getActivity().finish();
                    }
                    else if (getFragmentManager() != null
                            && isAdded()
                            && !isDetached()
                            && !isRemoving()
                            && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        getFragmentManager().popBackStack();
                    }
                }
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public boolean shouldFinishOnSave() {
        return finishOnSave;
    }

    @Override
    protected void initViews() {
        // Country list shared by the three pickers, sorted with an empty entry.
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(context, FileUtils.getCountries())));

        // PageProfile's onDiscard callback runs save().
        pageListener = new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                save();
            }
        };
        pageProfile.setDiscardListener(pageListener);


        // Sets the page controls for editing: back is visible, while refresh, home, menu, the pin
        // data banner and the delete button are hidden.
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);
        btnDelete.setVisibility(View.INVISIBLE);

        // The IME Next action on the first name opens the gender spinner, hides the keyboard and
        // consumes the action; other actions fall through.
        firstName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    gender.performClick();

                    AppUtils.hideKeyboard(firstName, context);

                    return true;
                }

                return false;
            }
        });

        // First gender adapter; applyTextSizes, called at the end of this method, replaces it with
        // a sized version.
        genderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_background_white_text,
                FileUtils.prependEmpty(getResources().getStringArray(R.array.gender_array))) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view =  super.getView(position, convertView, parent);
                TextView  v = view.findViewById(android.R.id.text1);
                v.setTextColor(getResources().getColor(R.color.black_dark_mode));
                v.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0, AppUtils.dp10ToPx(context));
                return view;
            }
        };
        countryAdapter = new TBSearchableAdapter<>(getActivity(),
                R.layout.spinner_white_background_white_text,
                FileUtils.withEmptyCountry(FileUtils.getCountries()));

        gender.setAdapter(genderAdapter);
        dateOfBirth.setInputType(InputType.TYPE_NULL);

        // Hides the keyboard when the spinner is touched; returning false leaves the touch to the
        // spinner.
        gender.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppUtils.hideKeyboard(firstName, context);
                return false;
            }
        });
        // Re-encrypts the upper-cased English label into the profile when it differs from the
        // stored gender, then refreshes the draft. applyTextSizes replaces this listener 2000 ms
        // later.
        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                float smallFontSize = DisplayUtils.scaledFontSize(12, AppPrefs.getFontSize());
                TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFontSize);
                }

                try {
                    String decryptedGender = Crypto.decrypt(profile.getGender());
                    String newGender = FileUtils.getEnglishArrayItem(context, R.array.gender_array, gender.getSelectedItemPosition()).toUpperCase();
                    if(!newGender.equals(decryptedGender)) {
                        profile.setGender(Crypto.encrypt(FileUtils.getEnglishArrayItem(context, R.array.gender_array, gender.getSelectedItemPosition()).toUpperCase()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                saveDraftState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        // The three watchers copy their field's text into the profile and refresh the draft, but
        // only while isStarted is true.
        lastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    profile.setLast_name(lastName.getText().toString());
                    saveDraftState();
                }
            }
        });

        firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    profile.setFirst_name(firstName.getText().toString());
                    saveDraftState();
                }
            }
        });

        mobilNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    profile.setMobile_number(mobilNumber.getText().toString());
                    if (!mobilNumber.getText().toString().isEmpty()) {
                        btnCopyMobileNumber.setVisibility(View.VISIBLE);
                    } else {
                        btnCopyMobileNumber.setVisibility(View.GONE);
                    }
                    saveDraftState();
                }
            }
        });

        // Missing arguments leave openResidencePicker false.
        Bundle arg = getArguments();
        if (arg != null) {
            openResidencePicker = arg.getBoolean("clickResidenceCountryPopup");
        }

        if (openResidencePicker) {
            launchResidenceSelector();
        }

        // applyTextSizes comes last because it swaps the gender adapter created above.
        updatePinSecurityText();
        applyTextSizes();
    }

    /**
     * Call before a save or cancel to make them finish the activity instead of popping the back
     * stack.
     */
    public void setFinishOnSave(boolean shouldFinish) {
        finishOnSave = shouldFinish;
    }

    /**
     * Chooses the profile, fills every field from it, then writes a new originalData snapshot.
     * Without a pending cancel, the profile is loaded by profileReference's id, or by the active
     * profile id when there is no reference. A missing row yields an empty Profile. Any exception
     * is logged and leaves the form partly filled.
     */
    @Override
    protected void loadData() {
        try {
            // cancel sets dataChanged. The profile is then rebuilt from originalData, the snapshot
            // written at the end of the previous load, and written over the stored row if one
            // exists.
            if(pageProfile.dataChanged) {
                pageProfile.dataChanged = false;
                Log.i("ProfileDetail", "use old data");
                GProfileInformation profileInformation = new Gson().fromJson(pageProfile.originalData, new TypeToken<GProfileInformation>(){}.getType());
                profile = profileInformation.getProfile();

                if (profileReference != null) {
                    List<Profile> list = daoSession.getProfileDao().queryBuilder()
                            .where(ProfileDao.Properties.Id.eq(profileReference.getProfileId()))
                            .list();

                    // Updates only when a row with the id from profileReference, or the active id,
                    // is found; the id checked does not come from the restored profile.
                    if (list.size() > 0) {
                        daoSession.getProfileDao().update(profile);
                    }
                } else {
                    List<Profile> list = daoSession.getProfileDao().queryBuilder()
                            .where(ProfileDao.Properties.Id.eq(AppPrefs.getActiveProfileId()))
                            .list();

                    if (list.size() > 0) {
                        daoSession.getProfileDao().update(profile);
                    }
                }
            }
            else {
                Log.i("ProfileDetail", "use new data");
                if (profileReference != null) {
                    profile = daoSession.getProfileDao().load(profileReference.getProfileId());
                }
                else {
                    profile = daoSession.getProfileDao().load(AppPrefs.getActiveProfileId());
                }
            }

            if (profile == null) {
                profile = new Profile();
            }

            // A non-empty photo shows the delete button and hides the change button. A "storage"
            // path is loaded from the file, and any other value is loaded as a URL with a
            // placeholder. A null or empty photo shows the placeholder and the change button.
            btnDeleteImage.setVisibility(View.GONE);
            if (profile.getPhoto() != null && !profile.getPhoto().equals("")) {
                btnDeleteImage.setVisibility(View.VISIBLE);
                btnChangeProfile.setVisibility(View.INVISIBLE);
                // Same 8-character requirement; a shorter value throws into the catch below,
                // leaving the rest of the form unfilled.
                if (profile.getPhoto().substring(1, 8).equals("storage")) {
                    Picasso.get().load(new File(profile.getPhoto())).fit().centerCrop().transform(new ImageTransform())
                            .into(imgProfile);
                } else {
                    Picasso.get().load(profile.getPhoto())
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.dummy_profile)
                            .transform(new ImageTransform())
                            .into(imgProfile);
                }
            } else {
                btnChangeProfile.setVisibility(View.VISIBLE);
                if (imgProfile != null) {
                    Picasso.get().load(R.drawable.dummy_profile)
                            .fit()
                            .centerCrop()
                            .transform(new ImageTransform())
                            .into(imgProfile);
                }
            }

            // Fields are filled from the StringUtil getters; if the fragment is started at this
            // point, the watchers also write these values back into the profile.
            lastName.setText(StringUtil.getLastName(), TextView.BufferType.EDITABLE);
            firstName.setText(StringUtil.getFirstName(), TextView.BufferType.EDITABLE);
            mobilNumber.setText(StringUtil.getMobileNumber(), TextView.BufferType.EDITABLE);

            if (!mobilNumber.getText().toString().isEmpty()) {
                btnCopyMobileNumber.setVisibility(View.VISIBLE);
            } else {
                btnCopyMobileNumber.setVisibility(View.GONE);
            }

            // FileUtils.findLocalizedIndex maps the stored gender to its spinner position in the
            // localized array.
            gender.setSelection(FileUtils.findLocalizedIndex(context, R.array.gender_array, StringUtil.getGender()));
            dateOfBirth.setText(DateUtil.formatShortDate(StringUtil.getDateOfBirth()));

            // Country of birth is matched by name, while nationality and residence are matched by
            // code. A value with no match leaves that text view unchanged.
            Country cobCountry = daoSession.getCountryDao().queryBuilder().where(
                    CountryDao.Properties.Name.eq(StringUtil.getCountryOfBirth())
            ).limit(1).unique();
            if (cobCountry != null) {
                txtCountryOfBirth.setText(FileUtils.getCountryDisplayName(context, cobCountry));
            }

            Country nationalityCountry = daoSession.getCountryDao().queryBuilder().where(
                    CountryDao.Properties.Code.eq(StringUtil.getNationalityCountryCode())
            ).limit(1).unique();
            if (nationalityCountry != null) {
                txtNationality.setText(FileUtils.getCountryDisplayName(context, nationalityCountry));
            }

            Country residenceCountry = daoSession.getCountryDao().queryBuilder().where(
                    CountryDao.Properties.Code.eq(StringUtil.getResidenceCountryCode())
            ).limit(1).unique();
            if (residenceCountry != null) {
                txtResidenceCountry.setText(FileUtils.getCountryDisplayName(context, residenceCountry));
            }

            // The snapshot is taken after the form is filled, and a later cancel restores the
            // profile from it.
            GProfileInformation currentSave = new GProfileInformation();
            currentSave.setProfile(profile);
            pageProfile.originalData = gson.toJson(currentSave);
        } catch (Exception e) {
            Log.e("setData Profile: ", String.valueOf(e));
        }
    }

    /**
     * With the pin on, shows the activated text in white with normal style; with it off, shows the
     * protection prompt in red bold. The span covers the whole string. It runs from initViews and
     * onResume, so changes made in the pin settings screens appear on return.
     */
    void updatePinSecurityText() {
        if (AppPrefs.getProfilePinStatus() == true) {
            txtDynamicPinText.setTextColor(context.getResources().getColor(R.color.white));
            SpannableStringBuilder spanTxt = new SpannableStringBuilder(context.getString(R.string.profilePinSecurity_activated));
            spanTxt.setSpan(new StyleSpan(Typeface.NORMAL), 0, context.getString(R.string.profilePinSecurity_activated).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtDynamicPinText.setText(spanTxt);
        } else {
            txtDynamicPinText.setTextColor(context.getResources().getColor(R.color.red_text));
            SpannableStringBuilder spanTxt = new SpannableStringBuilder(context.getString(R.string.profilePinSecurity_pinProtection));
            spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, context.getString(R.string.profilePinSecurity_pinProtection).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtDynamicPinText.setText(spanTxt);
        }
    }

    /**
     * Serializes the whole current profile as GProfileInformation JSON into pageProfile.dataModel.
     * Every edit handler calls it, and cancel clears the field.
     */
    public void saveDraftState() {
        GProfileInformation currentSave = new GProfileInformation();
        currentSave.setProfile(profile);
        pageProfile.dataModel = gson.toJson(currentSave);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets the page title, enables the discard prompt and hides the page footer for this
        // screen.
        pageProfile.showProfileInfoTitle();
        pageProfile.setDiscardPromptEnabled(true);
        pageProfile.setFooterHidden(true);
    }

    /**
     * On an OK result for request code 256, reads the "pictPath" extra and applies it like
     * onPhotoPicked, without touching the upload dialog or the change button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("REQUEST_PICK_IMAGE", requestCode + " " + resultCode + " " + data);
        if (resultCode == Activity.RESULT_OK && requestCode == 256 && data != null) {
            String path = data.getExtras().getString("pictPath");
            if (path != null) {
                Picasso.get().load(new File(path)).fit().centerCrop().transform(new ImageTransform())
                        .into(imgProfile);
                profile.setPhoto(path);
                btnDeleteImage.setVisibility(View.VISIBLE);
                saveDraftState();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.frg_profile_detail_edt_v6, container, false);
        // The unbinder is stored in the inherited field.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Code 100 shows the storage-read rationale when the permission is denied or the result is
     * empty, as happens on cancel. Code 101 only logs whether storage and camera were all granted,
     * and does nothing for an empty result. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.showPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                } else if (grantResults.length <= 0) {
                    // If request is cancelled, the result arrays are empty.
                    PermissionHelper.showPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                return;

            }
            case 101: {
                // The map starts with every permission granted, so a permission missing from the
                // result counts as granted.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        LogUtil.log("Read external storage and camera permission granted");
                    } else {
                        LogUtil.log("Some permissions are not granted ask again ");
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updatePinSecurityText();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the window in which the text watchers write edits into the profile.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes that window, so later text changes do not reach the profile or the draft.
        isStarted = false;
    }

    /**
     * Tapping the photo opens the same upload dialog as the change button.
     */
    @OnClick(R.id.actProfileDetailEdt_imgProfile)
    public void changeProfileClickPhoto() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        uploadDialog = new DialogUploadImgBlur();
        uploadDialog.show(fm, "dialog_upload_img_profile");
    }

    /**
     * Flags PageHomeTripPie to refresh and logs analytics, recording the date of birth only as
     * empty or non-empty. It then resets the counters, hides the keyboard and validates. Valid
     * input goes to the online or offline path depending on network availability; invalid input
     * shows a dialog naming the two mandatory fields.
     */
    @OnClick(R.id.rowFooterListview_btnSave)
    public void save() {
        PageHomeTripPie.setShouldRefresh(true);
        appHelper = AnalyticsLogger.create(context);
        appHelper.logSavePersonalInfo();
        appHelper.logPersonalInfoSave(lastName.getText().toString(), firstName.getText().toString(),
                dateOfBirth.getText().toString().equals("") ? "empty" : "non-empty",
                txtNationality.getText().toString(), txtResidenceCountry.getText().toString(),
                mobilNumber.getText().toString());

        // Both save paths only add to the counters, so they must start from zero here.
        expectedCalls = 0;
        completedCalls = 0;

        hideKeyboard(getView());

        if (validateInputs()) {
            if (AppUtils.isNetworkAvailable(context.getApplicationContext())) {
                submitOnline();
            } else {
                submitOffline();
            }
        }
        else {
            // The message is the mandatory-field text followed by the two title-cased labels, each
            // on its own line.
            String alertMessage =
                    context.getString(R.string.Adapter_mandatoryText) +
                    ":\n" + FileUtils.toTitleCase(context.getString(R.string.fragment_lastFamilyName).toLowerCase()) +
                    "\n" + FileUtils.toTitleCase(context.getString(R.string.fragment_firstGivenName).toLowerCase());

            LoadingDialog mandatoryNotice = new LoadingDialog(pageProfile, 3);
            mandatoryNotice
                    .setMessage(alertMessage)
                    .setButtonText(context.getString(R.string.ok_small))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.close();
                        }
                    })
                    .show();
        }
    }

    /**
     * With the pin off, opens the pin setup home screen; with it on, opens the pin settings
     * screen.
     */
    @OnClick(R.id.txtDynamicPinText)
    public void dynamicPinTextClicked() {
        if (AppPrefs.getProfilePinStatus() == false) {
            startActivity(new Intent(context.getApplicationContext(), PageSettingProfilePinHome.class));
        } else {
            startActivity(new Intent(context.getApplicationContext(), PageSettingProfilePin.class));
        }
    }

    /**
     * Opens a date picker at the date in the current text, or at today when the text is empty.
     * parseShortDate returns seconds, hence the multiplication by 1000. The latest selectable date
     * is the current time minus the fixed 410240038000 ms offset.
     */
    @OnClick({2131427503, R.id.actProfileDetailEdt_dateOfBirth})
    public void dateBirthClick() {
        final Calendar calendar = Calendar.getInstance();
        final Calendar minDate = Calendar.getInstance();
        minDate.setTimeInMillis(minDate.getTimeInMillis() - 410240038000L);
        if (!dateOfBirth.getText().toString().equals("")) {
            calendar.setTimeInMillis(DateUtil.parseShortDate(dateOfBirth.getText().toString()) * 1000L);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
                // The calendar created above is passed to formatCalendarDate along with the picked
                // parts.
                dateOfBirth.setText(DateUtil.formatCalendarDate(calendar, year, month, dayOfMonth));
                try {
                    // Zeroes date_of_birth and sets date_of_birth_new to the epoch, keeping the
                    // date only as the encrypted unix value in date_of_birth_e, which both submit
                    // paths copy into the request. A failed encrypt is printed, and the chain
                    // still continues.
                    profile.setDate_of_birth(0);
                    profile.setDate_of_birth_new(new Date(0));
                    profile.setDate_of_birth_e(Crypto.encrypt(String.valueOf(DateUtil.setDateUnix(calendar, year, month, dayOfMonth))));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                saveDraftState();
                // Continues the picker chain with the country of birth.
                launchCobSelector();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dpd.setThemeDark(AppPrefs.getDarkmode());
        dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        dpd.setMaxDate(minDate);
        // Show date of birth picker dialog
        dpd.show(getActivity().getSupportFragmentManager(), "dateOfBirth");
    }

    /**
     * Shows the placeholder and sets the photo to "", so the next online save sends
     * deleteProfilePhoto and an offline one queues it.
     */
    @OnClick(R.id.photoPassport_btnDelete_1)
    public void deleteImageClicked() {
        Picasso.get().load(R.drawable.dummy_profile)
                .fit()
                .centerCrop()
                .transform(new ImageTransform())
                .into(imgProfile);
        profile.setPhoto("");
        btnDeleteImage.setVisibility(View.GONE);
        btnChangeProfile.setVisibility(View.VISIBLE);

        saveDraftState();
    }

    /**
     * Stores the choice only in the text view, with no draft update; save looks it up again by its
     * displayed name. It then opens the residence picker.
     */
    @OnClick(R.id.actProfileDetailTxt_nationality)
    public void launchNationalitySelector() {
        DialogUniversalPicker digCountry = new DialogUniversalPicker(countries, false);
        digCountry.setDialogTitle(context.getString(R.string.choose_nationality));
        digCountry.setListener(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                Country selectedCountry = (Country) item;
                txtNationality.setText(FileUtils.getCountryDisplayName(context, selectedCountry));

                launchResidenceSelector();
            }
        });
        digCountry.show(pageProfile.getSupportFragmentManager(), "nationality_picker");
    }

    /**
     * Stores the choice only in the text view, then focuses the mobile number and shows the
     * keyboard, which ends the picker chain. All three pickers use the fragment tag
     * "nationality_picker".
     */
    @OnClick(R.id.actProfileDetailTxt_residenceCountry)
    public void launchResidenceSelector() {
        DialogUniversalPicker digCountry = new DialogUniversalPicker(countries, false);
        digCountry.setDialogTitle(context.getString(R.string.choose_country_residence));
        digCountry.setListener(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                Country selectedCountry = (Country) item;
                txtResidenceCountry.setText(FileUtils.getCountryDisplayName(context, selectedCountry));

                mobilNumber.requestFocus();
                AppUtils.focusAndShowKeyboard(mobilNumber, context);
            }
        });
        digCountry.show(pageProfile.getSupportFragmentManager(), "nationality_picker");
    }

    /**
     * Stores the choice only in the text view and then opens the nationality picker.
     */
    @OnClick(R.id.actProfileDetailTxt_countryOfBirth)
    public void launchCobSelector() {
        DialogUniversalPicker digCountry = new DialogUniversalPicker(countries, false);
        digCountry.setDialogTitle(context.getString(R.string.choose_country_birth));
        digCountry.setListener(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                Country selectedCountry = (Country) item;
                txtCountryOfBirth.setText(FileUtils.getCountryDisplayName(context, selectedCountry));

                launchNationalitySelector();
            }
        });
        digCountry.show(pageProfile.getSupportFragmentManager(), "nationality_picker");
    }

    /**
     * Leaves without saving: finishes the activity when finishOnSave is set, otherwise pops the
     * activity's back stack.
     */
    @OnClick(R.id.rowFooterListview_btnCancel)
    public void cancel() {
        // dataChanged makes the next loadData restore the profile from originalData. Clearing
        // dataModel drops the draft.
        pageProfile.dataChanged = true;
        pageProfile.dataModel = "";
        if (shouldFinishOnSave()) {
            getActivity().finish();
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Copies the number with the Adapter_copiedText label. The toast lower-cases the field label
     * and upper-cases its first letter, so "MOBILE NUMBER" becomes "Mobile number", which requires
     * a non-empty label string.
     */
    @OnClick(R.id.actProfileDetailBtnCopy_mobileNumber)
    public void copyNumberClicked() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(pageProfile.getString(R.string.Adapter_copiedText), mobilNumber.getText());
        clipboard.setPrimaryClip(clip);
        String label = getString(R.string.fragment_mobileNumber).toLowerCase();
        Toast.makeText(context, label.substring(0,1).toUpperCase() + label.substring(1) + " " +
                context.getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }
}
