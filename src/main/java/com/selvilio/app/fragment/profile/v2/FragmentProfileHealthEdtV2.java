/*
 * Provides the create-and-edit form for one COVID test certificate: test type, issuing country,
 * issue date and up to ten attached images. loadData reads the record and its images from the
 * local database by server id. validateAndSave copies the form into the shared healthCert and
 * either sends it through the network service or, with no connection, stores it as queued
 * OfflineApiCall rows under a temporary "offline" id. Image changes collect in newImages and
 * deletedImages until the upload, queue and delete helpers drain them, and pendingCount and
 * pendingUploads decide when finishIfUploadsDone closes the page. JSON snapshots in the host
 * page's originalData and dataModel record what the form held when loaded and what it holds now.
 */
package com.selvilio.app.fragment.profile.v2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ProfileImagesPagerAdapter;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.HealthCert;
import com.selvilio.app.entity.HealthCertDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.HealthCertBody;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.HealthCertImageResponse;
import com.selvilio.app.networks.response.HealthCertResponse;
import com.selvilio.app.ui.UniversalPickerTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.ErrorToastCallback;
import app.sync.FileUtils;
import app.sync.TripItemDeleter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;

/**
 * initViews has to run before loadData. It creates fieldMap, dateCalendar and loadingDialog, which
 * loadData, the date picker and the save and delete paths use.
 */
public class FragmentProfileHealthEdtV2 extends BaseProfileFragment {

    // region Views
    @BindView(R.id.txtTitle1) TextView txtTitle1;
    @BindView(R.id.txtTitle2) TextView txtTitle2;
    @BindView(R.id.txtTitle3) TextView txtTitle3;
    @BindView(R.id.counter) TextView counter;
    @BindView(R.id.leftArrow) ImageView leftArrow;
    @BindView(R.id.rightArrow) ImageView rightArrow;
    @BindView(R.id.rowHealthCertSpinner_test) Spinner spinnerTest;
    @BindView(R.id.rowHealthCertTxt_country) UniversalPickerTextView txtCountryOfIssue;
    @BindView(R.id.rowHealthCertEdt_btnIssueDate) LinearLayout lblIssueDate;
    @BindView(R.id.rowHealthCertEdt_issueDate) TextView txtIssueDate;
    @BindView(R.id.actHealthCertEdtWarning_test) EditText warningTest;
    @BindView(R.id.actHealthCertEdtWarning_country) EditText warningCountry;
    @BindView(R.id.actHealthCertEdtWarning_issueDate) EditText warningIssueDate;
    @BindView(R.id.rowFooterListview_btnSave) Button btnSave;
    @BindView(R.id.rowFooterListview_btnDelete) Button btnDelete;
    @BindView(R.id.rowFooterListview_btnCancel) Button btnCancel;
    @BindView(R.id.bannerPager) ViewPager viewPager;
    @BindView(R.id.tabLayout) TabLayout tabLayout;

    /**
     * Every add and remove path calls pagerAdapter.notifyDataSetChanged afterwards so the pager
     * shows the list's current contents.
     */
    private List<ProfileImages> images;
    private ProfileImagesPagerAdapter pagerAdapter;
    /**
     * Holds the test types from covid_test_array with an empty entry in front, so spinner position
     * 0 means no test was chosen.
     */
    private ArrayAdapter<String> testAdapter;
    /**
     * An instance field, so the adapter lasts only as long as this fragment instance.
     */
    private TBSearchableAdapter<Country> countryAdapter;
    /**
     * countries feeds countryAdapter, while countryList, built separately with
     * sortCountriesWithEmpty, is what the country picker dialog lists.
     */
    private Country[] countries;
    ArrayList<Country> countryList;
    // endregion

    private final int requestCodeImage = 100;


    private String screenTag = "HealthCert Page";
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts only arrive while the
     * fragment is started.
     */
    private StatusReceiver statusReceiver = new StatusReceiver();
    /**
     * Mirrors the same onStart/onStop window; StatusReceiver reloads only while it is true.
     */
    boolean isVisibleToUser = false;
    /**
     * Serializes healthCert into pageProfile.dataModel after each edit and into originalData after
     * each load.
     */
    Gson gson = new Gson();

    // Extras
    private boolean isEdit;
    /**
     * Server id taken from the arguments. In edit mode it selects the cert row and, through
     * Id_profile, its images. It stays null when the fragment opens without arguments.
     */
    private String healthCertId;
    private Map<String, String> fieldMap;
    private Calendar calendar, dateCalendar, todayCalendar;
    /**
     * The single in-memory record the form edits. The date picker, the spinner listener and
     * validateAndSave write into it, and the save and delete methods read it.
     */
    private HealthCert healthCert;
    private ProfileDefaultModel profileDefaults = new ProfileDefaultModel();
    private LoadingDialog loadingDialog;
    /**
     * saveClicked resets validationCounter, requestCounter and saveCounter before each save.
     * pendingCount counts image uploads still running and pendingUploads counts image deletions
     * left. finishIfUploadsDone closes the page only when both are zero.
     */
    private int validationCounter, requestCounter, saveCounter, pendingUploads, pendingCount;
    /**
     * Set once the spinner reports a test other than the stored one. Nothing in this class clears
     * it again, so every later selection rewrites dataModel.
     */
    private boolean isDirty = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_profile_health_edt, container, false);
        // Binding also attaches the @OnClick handlers below to their views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageProfile.showCovidTestTitle();
        pageProfile.setDiscardPromptEnabled(true);

        pageProfile.setFooterHidden(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data return before dataModel is touched.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;

        // requestCodeImage is 100. The picked path and extension are only logged here. Images
        // enter the form through addImage and addImagesFromClipData.
        if (requestCode == requestCodeImage) {
            String pictPath = data.getExtras().getString("pictPath");
            String pictPathExt = data.getExtras().getString("pictPathExt");
            if (pictPath != null) {
                Log.e("checkimgpicpath",pictPath);
                Log.e("checkimgpicpathext",pictPathExt);
            }
        }
        // Runs for any OK result with data, whatever its request code, and re-snapshots healthCert
        // into dataModel.
        pageProfile.dataModel = gson.toJson(healthCert);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before the receiver is registered, so a broadcast that arrives right after
        // registration already triggers a reload.
        isVisibleToUser = true;
        //Register status receiver
        registerStatusReceiver();
    }

    @Override
    public void onStop() {
        // Cleared before unregistering, so a broadcast handled during this step no longer reloads
        // the form.
        isVisibleToUser = false;
        unregisterStatusReceiver();
        super.onStop();
    }

    @Override
    protected void initViews() {

        // Copies the sorted array into a mutable list for DialogUniversalPicker.
        countryList = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(pageProfile, FileUtils.getCountries())));

        // The page's discard listener runs saveClicked, so that path validates and saves the form
        // instead of throwing the edits away.
        this.pageListener = new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                saveClicked();
            }
        };
        pageProfile.setDiscardListener(pageListener);
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);
        // Sets dataChanged and empties dataModel before popping back. dataChanged is the flag
        // loadData checks before writing originalData back to the HealthCert table.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageProfile.dataChanged = true;
                pageProfile.dataModel = "";
                getFragmentManager().popBackStack();
            }
        });

        // Check if this is for new or edit
        Bundle bundle = getArguments();
        // Without arguments isEdit stays false and healthCertId stays null, so the form opens as a
        // new record.
        if (bundle != null) {
            isEdit = bundle.getBoolean("isEdit");
            healthCertId = bundle.getString(FragmentProfileHealthV2.ID_KEY);
        }

        // Initialize spinners
        countries = FileUtils.withEmptyCountry(FileUtils.getCountries());
        // Drop-down rows are built by getView, so they use the same layout as the closed spinner.
        // They then get black text and padding of 25 dp on the left and 10 dp on the top and
        // bottom.
        countryAdapter = new TBSearchableAdapter<Country>(pageProfile, R.layout.spinner_white_background_white_text, countries) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.BLACK);
                textView.setPadding(
                        AppUtils.dp25ToPx(FragmentProfileHealthEdtV2.this.context),
                        AppUtils.dp10ToPx(FragmentProfileHealthEdtV2.this.context),
                        0,
                        AppUtils.dp10ToPx(FragmentProfileHealthEdtV2.this.context)
                );
                return view;
            }
        };
        // prependEmpty puts an empty string in front of the test names, and validateFields treats
        // position 0 as that blank entry. Drop-down rows use black_dark_mode text at a 12 dp size
        // scaled by the user's font setting.
        testAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.spinner_white_background_white_text,
                FileUtils.prependEmpty(getResources().getStringArray(R.array.covid_test_array))) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                float bodySize = DisplayUtils.scaleTextSize(12.0F, AppPrefs.getFontSize());
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(FragmentProfileHealthEdtV2.this.getResources().getColor(R.color.black_dark_mode));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
                textView.setPadding(
                        AppUtils.dp25ToPx(FragmentProfileHealthEdtV2.this.context),
                        AppUtils.dp10ToPx(FragmentProfileHealthEdtV2.this.context),
                        0,
                        AppUtils.dp10ToPx(FragmentProfileHealthEdtV2.this.context)
                );
                return view;
            }
        };
        spinnerTest.setAdapter(testAdapter);
        float bodySize = DisplayUtils.scaleTextSize(12.0F, AppPrefs.getFontSize());
        // This first listener only resizes the shown text and clears the test warning.
        // setupTextSizes replaces it after 300 ms with a listener that also tracks edits and opens
        // the country picker.
        spinnerTest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
                warningTest.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Init date
        calendar = Calendar.getInstance();
        // Scratch calendar handed to DateUtil when the user picks an issue date.
        dateCalendar = Calendar.getInstance();
        todayCalendar = Calendar.getInstance();

        fieldMap = new HashMap<>();

        // One dialog shared by the save, delete and upload-finish paths. Each path sets its title
        // before show, and they all pass it to dismissDialogAndGoBack.
        loadingDialog = new LoadingDialog(pageProfile, 5);
        setupTextSizes();
    }

    @Override
    protected void loadData() {
        // fieldMap is created in initViews, so this call fails if loadData runs first.
        fieldMap.clear();

        // After a cancel or delete has set dataChanged, this load writes the originalData snapshot
        // back into the HealthCert table. It clears the flag first so the restore happens once.
        if (pageProfile.dataChanged) {
            pageProfile.dataChanged = false;
            Gson gson = new Gson();
            HealthCert tempHealthCert = gson.fromJson(pageProfile.originalData, new TypeToken<HealthCert>() {}.getType());
            // A snapshot of a record that was never inserted has no local id, so nothing is
            // written. For example, cancelling a new form leaves the table untouched.
            if (tempHealthCert.getId() != null) {
                daoSession.getHealthCertDao().update(tempHealthCert);
            }
        }

        if (isEdit) {
            if (btnDelete != null)
                btnDelete.setVisibility(View.VISIBLE);
            // limit(1).unique returns the first match or null. With no matching row the fields
            // stay empty, but the images for that id still load.
            healthCert = daoSession.getHealthCertDao().queryBuilder()
                    .where(HealthCertDao.Properties.Id_server.eq(healthCertId))
                    .limit(1).unique();
            images = daoSession.getProfileImagesDao().queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(healthCertId))
                    .list();

            // Assign values
            if (healthCert != null) {
                // covidTypeToIndex maps the stored test string to its spinner position. The
                // spinner listener in setupTextSizes compares against the same position when it
                // sets isDirty.
                spinnerTest.setSelection(FileUtils.covidTypeToIndex(healthCert.getTest()));

                // A null or empty code leaves the country view on its default and skips the lookup
                // by code.
                if (healthCert.getCountry_code() != null && !healthCert.getCountry_code().isEmpty())
                    txtCountryOfIssue.setSelectedCountryByCode(healthCert.getCountry_code());

                txtIssueDate.setText(DateUtil.formatShortDate(healthCert.getIssued_date().longValue()));

                // Zero or one image needs no page indicator, so the tabs hide below two images.
                if (images.size() < 2) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A new record starts with an empty server id. saveHealthCertOffline treats that as
            // missing and gives the record an "offline" id.
            healthCert = new HealthCert();
            healthCert.setId_server("");
            healthCert.setIssued_date(11111L);
            healthCert.setTest("");
            healthCert.setCountry_code("");
            healthCert.setLast_updated(11111L);

            // A new form starts with no images and hides Delete, since nothing stored exists yet.
            images = new ArrayList<>();
            btnDelete.setVisibility(View.GONE);
        }

        // Setup the images
        setupImagePager();

        // Both snapshots are equal right after loading. Date picks, spinner edits and image
        // results rewrite only dataModel, so the two differ only after such edits.
        pageProfile.originalData = gson.toJson(healthCert);
        pageProfile.dataModel = pageProfile.originalData;
    }

    /**
     * Adds one picked file. At ten images the call only logs. A file of 2 MB or more shows a toast
     * and is not added.
     */
    public void addImage(String newImagePath, String newImageExt) {
        if (images.size() <10) {
            Log.e("checkimgpicpath",newImagePath);
            Log.e("checkimgpicpathext",newImageExt);
            ProfileImages newImage = new ProfileImages();
            newImage.setUrl(newImagePath);
            // healthCertId is null for a new record. The upload and queue paths later create or
            // update image rows with the real cert id.
            newImage.setId_profile(healthCertId);
            newImage.setId_server("");
            if (FileUtils.isUnder2Mb(newImage.getUrl())) {
                images.add(newImage);
                newImages.add(newImage);
                // A new record keeps its images local until a save sends them together with the
                // cert. In edit mode each image goes out at once: uploaded online, or queued
                // offline with apiCalls null so each call is inserted straight away.
                if (!isEdit) {
                    pagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                } else {
                    pagerAdapter.notifyDataSetChanged();
                    if (AppUtils.isNetworkAvailable(app)) {
                        uploadImagesOnline(healthCert, healthCertId);
                    } else {
                        queueImageUploads(healthCert, healthCertId, null);
                    }
                }
            } else {
                Toast.makeText(app, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
            }
        }else{
            Log.e("image full", images.size()+"");
        }
    }
    /**
     * Multi-select version of addImage. Example: with 8 images and 4 picked, items 0 and 1 fill
     * the list to 10 and item 2 hits the break, so items 2 and 3 are dropped. Items without a URI,
     * path or MIME type, and files of 2 MB or more, are skipped without a toast.
     */
    public void addImagesFromClipData(ClipData clipData) {
        for (int i = 0; i < clipData.getItemCount(); i++) {
            if (images.size()<10) {
                Uri imageUri = clipData.getItemAt(i).getUri();
                if (imageUri != null) {
                    String path = FileUtils.getPathFromUri(getActivity(), imageUri);
                    // Holds the MIME type from the content resolver. It serves only as a presence
                    // check and in the log.
                    String ext = getActivity().getContentResolver().getType(imageUri);
                    if (ext != null && path != null) {
                        Log.e("MULTIIMG", path + " " + ext);
                        ProfileImages newImage = new ProfileImages();
                        newImage.setUrl(path);
                        newImage.setId_profile(healthCertId);
                        newImage.setId_server("");
                        if (FileUtils.isUnder2Mb(newImage.getUrl())) {
                            images.add(newImage);
                            newImages.add(newImage);
                        }
                    }
                }
            }else{
                Log.e("image full", images.size()+"");
                break;
            }
        }
        // Same new/edit split as addImage, run once for the whole batch after the loop.
        if (!isEdit){
            pagerAdapter.notifyDataSetChanged();
            updateImageCounter();
            uploadDialog.dismiss();
        }else{
            if (AppUtils.isNetworkAvailable(app)){
                uploadImagesOnline(healthCert, healthCertId);
            }else{
                queueImageUploads(healthCert, healthCertId, null);
            }
        }
    }

    //region event handler
    @OnClick(R.id.rowFooterListview_btnCancel)
    public void cancelClicked() {
        // Copies test, issue date and country from the originalData snapshot back onto the
        // in-memory healthCert, so anything still holding that object sees the values from before
        // the edits.
        pageProfile.dataChanged = true;
        pageProfile.dataModel = "";
        Gson gson = new Gson();
        HealthCert tempHealthCert = gson.fromJson(pageProfile.originalData, HealthCert.class);
        healthCert.setTest(tempHealthCert.getTest());
        healthCert.setIssued_date(tempHealthCert.getIssued_date());
        healthCert.setCountry_code(tempHealthCert.getCountry_code());
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.rowFooterListview_btnDelete)
    public void deleteClicked() {
        // Connectivity is checked when Delete is pressed, not when the user confirms. The confirm
        // button then runs the online or offline delete. Both branches first set dataChanged and
        // empty dataModel.
        if (AppUtils.isNetworkAvailable(context)) {
            LoadingDialog ld = new LoadingDialog(pageProfile, 3);
            ld.setTitleText(pageProfile.getString(R.string.profile_content_visa_alert_title))
                    .setConfirmText(pageProfile.getString(R.string.yes))
                    .setCancelText(pageProfile.getString(R.string.cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog loadingDialog) {
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            loadingDialog.dismissWithAnimation();
                            deleteHealthCertOnline(healthCert);
                        }
                    }).show();
        } else {
            LoadingDialog ld = new LoadingDialog(pageProfile, 3);
            ld.setTitleText(pageProfile.getString(R.string.profile_content_visa_alert_title))
                    .setConfirmText(pageProfile.getString(R.string.yes))
                    .setCancelText(pageProfile.getString(R.string.cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog loadingDialog) {
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            loadingDialog.dismissWithAnimation();
                            deleteHealthCertOffline(healthCert);
                        }
                    }).show();
        }
    }
    /**
     * A cert without a server id was never stored under one, so this path only closes the dialog
     * and leaves.
     */
    private void deleteHealthCertOnline(final HealthCert healthCert) {
        loadingDialog.setTitleText(getString(R.string.delete_data));
        loadingDialog.show();

        // The check reads the field this.healthCert while the request uses the parameter.
        // deleteClicked passes the field, so both are the same object.
        if (this.healthCert.getId_server() != null && !this.healthCert.getId_server().equals("")) {
            networkService.deleteHealthCert(AppPrefs.getPrimaryProfile().getIdServer(), healthCert.getId_server())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorToastCallback<BaseResponse>(getActivity(), app, null) {
                        @Override
                        protected void onData(BaseResponse response) {
                            // The cert and its images, matched by Id_profile, are removed locally
                            // in both onData and onError. The record leaves the device whatever
                            // the server answers.
                            daoSession.getHealthCertDao().delete(healthCert);
                            List<ProfileImages> imgs = daoSession.getProfileImagesDao().queryBuilder()
                                    .where(ProfileImagesDao.Properties.Id_profile.eq(healthCert.getId_server()))
                                    .list();
                            if (imgs.size() > 0)
                                daoSession.getProfileImagesDao().deleteInTx(imgs);

                            if (loadingDialog != null)
                                loadingDialog.dismissWithAnimation();
                            dismissDialogAndGoBack(loadingDialog);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Same local cleanup as onData, run after the base class has handled
                            // the error.
                            daoSession.getHealthCertDao().delete(healthCert);
                            List<ProfileImages> imgs = daoSession.getProfileImagesDao().queryBuilder()
                                    .where(ProfileImagesDao.Properties.Id_profile.eq(healthCert.getId_server()))
                                    .list();
                            if (imgs.size() > 0)
                                daoSession.getProfileImagesDao().deleteInTx(imgs);

                            if (loadingDialog != null)
                                loadingDialog.dismissWithAnimation();
                            dismissDialogAndGoBack(loadingDialog);
                        }

                        @Override
                        protected void onStartRequest() {
                        }
                    });
        } else {
            if (loadingDialog != null)
                loadingDialog.dismissWithAnimation();
            dismissDialogAndGoBack(loadingDialog);
        }
    }

    /**
     * Offline delete. Example: a cert with a server id already known to the server loses its
     * queued calls, gets one deleteHealthCert call queued, and then its image and cert rows are
     * deleted. For an "offline" id, the queued create and image calls are removed and no server
     * call is queued, because the server never saw that record.
     */
    private void deleteHealthCertOffline(HealthCert healthCert) {
        loadingDialog.setTitleText(getString(R.string.delete_data));
        loadingDialog.show();

        if (this.healthCert.getId_server() != null && !this.healthCert.getId_server().equals("")) {
            // Delete from the api saving queue all api calls for this healthCert
            List<OfflineApiCall> apiCalls = daoSession.getOfflineApiCallDao().queryBuilder()
                    .whereOr(OfflineApiCallDao.Properties.Id_server.eq(healthCert.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%" + healthCert.getId_server() + "%"))
                    .list();
            // TripItemDeleter narrows the broad LIKE match to the calls that belong to this cert
            // before they are deleted.
            apiCalls = TripItemDeleter.callsForItem(apiCalls, healthCert.getId_server());
            // Matches calls keyed by the cert id, and also any call whose params hold it as a
            // field. That covers image calls that carry "certId|..." in their params.
            if (apiCalls.size() > 0)
                daoSession.getOfflineApiCallDao().deleteInTx(apiCalls);

            // If this health cert is already on the server, request a delete
            if (!healthCert.getId_server().contains("offline")) {
                // This call is inserted only after the queue cleanup above. In the other order,
                // the Id_server match would find and delete the new deleteHealthCert call as well.
                OfflineApiCall offlineApiCall = new OfflineApiCall();
                offlineApiCall.setTimestamp(System.currentTimeMillis());
                offlineApiCall.setId_server(healthCert.getId_server());
                offlineApiCall.setApi_name("deleteHealthCert");
                // The params hold the profile's server id, and the cert id travels in Id_server.
                offlineApiCall.setApi_params(profileReference.getIdServer());
                daoSession.getOfflineApiCallDao().insert(offlineApiCall);
            }
            // Check for images
            List<ProfileImages> imgs = daoSession.getProfileImagesDao().queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(healthCert.getId_server()))
                    .list();
            if (imgs.size() > 0)
                daoSession.getProfileImagesDao().deleteInTx(imgs);
            // The cert row goes last, after its image rows.
            daoSession.getHealthCertDao().delete(healthCert);

            // Then dismiss the dialog and go back
            if (loadingDialog != null)
                loadingDialog.dismissWithAnimation();
            dismissDialogAndGoBack(loadingDialog);
        } else {
            if (loadingDialog != null)
                loadingDialog.dismissWithAnimation();
            dismissDialogAndGoBack(loadingDialog);
        }
    }

    @OnClick(R.id.rowFooterListview_btnSave)
    public void saveClicked() {
        // Zeroes the counters so each save starts fresh. Each save request increments
        // requestCounter.
        saveCounter = 0;
        validationCounter = 0;
        requestCounter = 0;
        validateAndSave();
    }

    void registerStatusReceiver() {
        // Only local broadcasts with this action and the default category reach StatusReceiver.
        // unregisterStatusReceiver, called from onStop, removes it.
        IntentFilter intentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, intentFilter);
    }

    /**
     * Runs from the Save button and from the page's discard listener.
     */
    public void validateAndSave() {

        loadingDialog.setTitleText(getString(R.string.loading));
        loadingDialog.show();

        //Validate input fields
        boolean fieldsValid = validateFields();

        if (fieldsValid) {
            // The issue date is not copied here, because the date picker writes it into healthCert
            // when chosen. Test and country are read from their widgets at save time.
            healthCert.setTest(FileUtils.covidTypeFromIndex(spinnerTest.getSelectedItemPosition()));
            healthCert.setCountry_code(txtCountryOfIssue.getSelectedCountry().getCode());

            // Connectivity picks the path once per save. The offline path leaves its work in the
            // OfflineApiCall table.
            if (AppUtils.isNetworkAvailable(context)) {
                saveHealthCertOnline(healthCert);
            } else {
                saveHealthCertOffline(healthCert);
            }
        } else {
            // The loading dialog shown above closes before the prompt opens, so only the
            // all-fields-mandatory dialog stays on screen.
            loadingDialog.dismiss();
            LoadingDialog ld = new LoadingDialog(pageProfile, 3);
            ld.setTitleText(context.getString(R.string.allFields_mandatory))
                    .setConfirmText(context.getString(R.string.ok_small))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog loadingDialog) {
                            loadingDialog.dismissWithAnimation();
                        }
                    }).show();
        }
    }

    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
    }

    /**
     * Reloads only while the fragment is started. loadData rereads the cert and images and
     * rebuilds the pager, replacing what the form shows.
     */
    public class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileHealthCert");
            if (isVisibleToUser) loadData();
        }
    }

    @OnClick({R.id.rowHealthCertEdt_issueDate, R.id.rowHealthCertEdt_btnIssueDate})
    public void issueDateClicked() {
        // The picker opens at the date currently shown, or at today when the text is empty.
        // parseShortDate's result is multiplied by 1000, so it is in seconds. For example,
        // 1600000000 becomes 1600000000000 ms.
        Calendar whichCalendar = Calendar.getInstance();
        if (!txtIssueDate.getText().toString().equals(""))
            whichCalendar.setTimeInMillis(DateUtil.parseShortDate(txtIssueDate.getText().toString())*1000L);
        int cYear = whichCalendar.get(Calendar.YEAR);
        int cMonth = whichCalendar.get(Calendar.MONTH);
        int cDay = whichCalendar.get(Calendar.DAY_OF_MONTH);

        // Calendar dialog
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Clears the date warning, shows the chosen day, stores it on healthCert through
                // setDateUnix and re-snapshots dataModel so the host page sees the change.
                warningIssueDate.setError(null);
                txtIssueDate.setText(DateUtil.formatCalendarDate(dateCalendar, year, monthOfYear, dayOfMonth));
                healthCert.setIssued_date(DateUtil.setDateUnix(dateCalendar, year, monthOfYear, dayOfMonth));
                pageProfile.dataModel = gson.toJson(healthCert);
            }
        }, cYear, cMonth, cDay);
        Calendar c = Calendar.getInstance();
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        // The maximum date is the current moment, so future issue dates cannot be picked.
        datePickerDialog.setMaxDate(c);
        datePickerDialog.show(pageProfile.getSupportFragmentManager(), "issueDate");
    }

    @OnClick(R.id.rowHealthCertTxt_country)
    public void launchCountrySelector() {
        // Lists countryList. setListenerAndTarget gives the picker txtCountryOfIssue as its
        // target, and validateFields and validateAndSave read the selected country from that view.
        final DialogUniversalPicker countryPickerDialog = new DialogUniversalPicker(
                countryList,
                false
        );

        countryPickerDialog.setDialogTitle(getString(R.string.choose_country));
        // Set country listener
        countryPickerDialog.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                // After a country is picked the date picker opens, continuing the test, country,
                // date chain that the spinner listener in setupTextSizes starts.
                warningCountry.setError(null);
                issueDateClicked();
            }
        }, txtCountryOfIssue);

        countryPickerDialog.show(pageProfile.getSupportFragmentManager(), "country_picker");

    }
    // endregion

    //region Handle validation
    private boolean validateFields() {
        // All three checks run even after the first one fails, so every empty field shows its
        // warning at once.
        boolean status = true;
        Drawable drawableWarning = getResources().getDrawable(R.drawable.icon_alert_warning);
        // setError with an icon needs the drawable's bounds set first, here 32 by 32 pixels.
        drawableWarning.setBounds(0, 0, 32, 32);

        if (warningTest != null) {
            warningTest.setError(null);
            // Position 0 is the blank entry that prependEmpty added.
            if (spinnerTest.getSelectedItemPosition() == 0) {
                status = false;
                warningTest.setError(getString(R.string.cantempty), drawableWarning);
            }
        }

        if (warningCountry != null) {
            warningCountry.setError(null);
            // An empty code means no real country is selected.
            if (txtCountryOfIssue.getSelectedCountry().getCode().isEmpty()) {
                status = false;
                warningCountry.setError(getString(R.string.cantempty), drawableWarning);
            }
        }

        if (warningIssueDate != null) {
            warningIssueDate.setError(null);
            // Checks the shown text, which gets a value only when a record is loaded or a date is
            // picked.
            if (txtIssueDate.getText().length() == 0) {
                status = false;
                warningIssueDate.setError(getString(R.string.cantempty), drawableWarning);
            }
        }
        return status;
    }
    //endregion

    //region Handle helpers
    private void setupTextSizes() {
        // Base sizes of 12, 13 and 15 are scaled by the font setting: body text, titles and
        // counter, and buttons.
        final float bodySize = DisplayUtils.scaleTextSize(12.0F, AppPrefs.getFontSize());
        final float title = DisplayUtils.scaleTextSize(13.0F, AppPrefs.getFontSize());
        final float button = DisplayUtils.scaleTextSize(15.0F, AppPrefs.getFontSize());
        counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title);
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title);
        txtIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
        // Installed after a 300 ms delay. Selection callbacks delivered before then go to the
        // simpler listener from initViews, which neither marks the form dirty nor opens the
        // country picker.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    spinnerTest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
                            warningTest.setError(null);
                            // Example: the stored test is at index 2 and the user picks 3, so
                            // isDirty turns true and the test and dataModel are rewritten. Picking
                            // 2 again still rewrites them, because isDirty stays true.
                            if (position != FileUtils.covidTypeToIndex(healthCert.getTest())) isDirty = true;
                            if (isDirty) {
                                healthCert.setTest(FileUtils.covidTypeFromIndex(spinnerTest.getSelectedItemPosition()));
                                pageProfile.dataModel = gson.toJson(healthCert);
                            }
                            // Every selection that reaches this listener opens the country picker,
                            // including one that picks the stored test again.
                            launchCountrySelector();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300L);
        txtCountryOfIssue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, button);
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, button);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, button);
    }

    private void setupImagePager() {
        // Reloads images from the database whenever an id exists, replacing the list loadData set.
        // A new record keeps its empty list.
        if (healthCertId != null) {
            images = daoSession.getProfileImagesDao().queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(healthCertId))
                    .list();
        }
        if (isEdit) {
            // Connectivity is read once, when the adapter is built.
            boolean isOnline = AppUtils.isNetworkAvailable(context);
            pagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, true, isOnline,
                    new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                        @Override
                        public void addImagesClicked() {
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            uploadDialog = new DialogUploadImgPdfBlur();
                            uploadDialog.show(fm, "dialog_upload_img_pdf");
                        }

                        @Override
                        public void deleteImagesClicked(final int position) {
                            Log.e("deleteimgpos", position + "");
                            // This check has to come before images.remove, because it uses
                            // images.get(position) to find the image. An image taken out of
                            // newImages is never uploaded or queued.
                            if (newImages.contains(images.get(position))) {
                                Log.e("deleteimgadd", images.get(position).getUrl());
                                newImages.remove(images.get(position));
                            }
                            // The removed image moves to deletedImages, which the branch below
                            // drains at once in edit mode.
                            deletedImages.add(images.remove(position));
                            pagerAdapter.notifyDataSetChanged();
                            updateImageCounter();
                            // Online, deleteImagesOnline sends the deletions. Offline,
                            // queueImageDeletions fills a local list that is then inserted in one
                            // transaction.
                            if (AppUtils.isNetworkAvailable(context)) {
                                deleteImagesOnline();
                            } else {
                                ArrayList<OfflineApiCall> apiCalls = new ArrayList<>();
                                queueImageDeletions(apiCalls);
                                daoSession.getOfflineApiCallDao().insertInTx(apiCalls);
                            }
                        }

                        @Override
                        public void openImageClicked(int position) {
                            openImageDialog(images.get(position).getUrl(), context.getString(R.string.covid_19_test), healthCertId, images.get(position).getId_server());
                        }

                        @Override
                        public void shareImagesClicked(int position) {
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            DialogSharePassportImageBlur dialogSharePassportImageBlur = DialogSharePassportImageBlur.newInstance(healthCertId, images.get(position).getId_server(), "healthCertif");
                            dialogSharePassportImageBlur.show(fm, "health_share");
                        }
                    });
        } else {
            // For a new record the adapter gets false as its online flag, and removing an image
            // only updates the lists. No server or queue call is made here.
            pagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, true, false,
                    new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                        @Override
                        public void addImagesClicked() {

                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            uploadDialog = new DialogUploadImgPdfBlur();
                            uploadDialog.show(fm, "dialog_upload_img_pdf");
                        }

                        @Override
                        public void deleteImagesClicked(int position) {
                            Log.e("deleteimgpos", position + "");
                            if (newImages.contains(images.get(position))) {
                                Log.e("deleteimgadd", images.get(position).getUrl());
                                newImages.remove(images.get(position));
                            }
                            deletedImages.add(images.remove(position));
                            pagerAdapter.notifyDataSetChanged();
                            updateImageCounter();
                        }

                        @Override
                        public void openImageClicked(int position) {
                            openImageDialog(images.get(position).getUrl(), context.getString(R.string.covid_19_test), healthCertId, images.get(position).getId_server());
                        }

                        @Override
                        public void shareImagesClicked(int position) {
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            DialogSharePassportImageBlur dialogSharePassportImageBlur = DialogSharePassportImageBlur.newInstance(healthCertId, images.get(position).getId_server(), "healthCertif");
                            dialogSharePassportImageBlur.show(fm, "health_share");
                        }
                    });
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example with three pages: page 0 shows only the right arrow, page 2 only the
                // left, and page 1 both. A single page takes the first branch, and
                // updateImageCounter hides the right arrow in that case.
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (position == pagerAdapter.getCount() - 1) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(pagerAdapter);
        // With autoRefresh on, the tabs follow later adapter changes, and updateImageCounter reads
        // them through getTabCount.
        tabLayout.setupWithViewPager(viewPager, true);
        updateImageCounter();
        // The pager starts on the first page, so there is nothing to its left.
        leftArrow.setVisibility(View.GONE);
    }

    private void updateImageCounter() {
        try {

            // Example: three images show "3/10".
            counter.setText(images.size() + "/10");
            // The decision uses the tab count, which follows the adapter's page count rather than
            // images.size directly.
            if (tabLayout.getTabCount() == 1) {
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                // On the last page the right arrow hides. Otherwise the arrows stay as
                // onPageSelected last set them.
                if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Images picked during this visit that have not yet been uploaded or queued. The upload and
     * queue helpers clear it once they have sent or queued its contents.
     */
    List<ProfileImages> newImages = new ArrayList<>();
    /**
     * Images the user removed that still await a server delete or a queued delete.
     */
    List<ProfileImages> deletedImages = new ArrayList<>();
    /**
     * Set when the add action opens the picker dialog, and dismissed once the picked files have
     * been handled.
     */
    DialogUploadImgPdfBlur uploadDialog;
    /**
     * Local rows with the same server id are deleted before each request is sent, and the
     * callbacks ignore the result, so the image is gone from the device whatever the server
     * answers. Images with an empty server id were never uploaded and get no request, but the
     * clear below still drops them.
     */
    private void deleteImagesOnline() {
        //remove deleted existing from db and online

        for (ProfileImages deleteimg : deletedImages) {
            if (!deleteimg.getId_server().isEmpty()) {
                List<ProfileImages> deleteimgInDb = daoSession.getProfileImagesDao().queryBuilder().where(
                        ProfileImagesDao.Properties.Id_server.eq(deleteimg.getId_server())
                ).list();
                if (deleteimgInDb.size() > 0) {
                    daoSession.getProfileImagesDao().deleteInTx(deleteimgInDb);
                }
                networkService.deleteHealthCertImage(profileReference.getIdServer(), healthCertId, deleteimg.getId_server())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {
                            @Override
                            protected void onStartRequest() {

                            }

                            @Override
                            protected void onDismissed() {

                            }

                            @Override
                            protected void onData(BaseResponse response) {

                            }
                        });
            }
        }
        deletedImages.clear();
    }
    /**
     * Closes the page only when no image uploads (pendingCount) and no image deletions
     * (pendingUploads) remain. The upload and deletion paths call it after each step.
     */
    private void finishIfUploadsDone() {

        Log.e("CHECKALLFLAGS", pendingCount+" "+pendingUploads);
        if (pendingCount == 0 && pendingUploads == 0) {
            dismissDialogAndGoBack(loadingDialog);
        }
    }
    /**
     * For a new cert, uploads the collected images and closes the page when the last one finishes.
     * In edit mode, it sends each image with its local row id and keeps the form open.
     */
    private void uploadImagesOnline(HealthCert healthCert, String newId) {
        if (healthCert != null) {

            if (!isEdit) {
                // Example: three new images set pendingCount to 3. Each finished request lowers it
                // to 2, 1 and then 0, and the third one closes the page. With no images the page
                // closes at once after the cert is created.
                pendingCount = newImages.size();
                Log.e("!EDIT", String.valueOf(pendingCount));
                if (pendingCount == 0) {
                    finishIfUploadsDone();
                }
                for (final ProfileImages img : newImages) {
                    Log.e("ITERATION", String.valueOf(pendingCount));
                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(), img.getUrl());
                    // In new mode the mobile id argument is empty, so the response is not matched
                    // to any local row.
                    networkService.postHealthCertImage(profileReference.getIdServer(), newId, "", filePart)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<HealthCertImageResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestFinished() {
                                    pendingCount--;
                                    Log.e("ONCOMPLETED", String.valueOf(pendingCount));
                                    finishIfUploadsDone();
                                }

                                @Override
                                protected void onRequestSuccess(final HealthCertImageResponse json) {
                                    // A new row is built from the server's image id and URL under
                                    // newId. The picked ProfileImages object itself is not stored.
                                    ProfileImages newImgs = new ProfileImages();
                                    newImgs.setId_profile(newId);
                                    newImgs.setId_server(json.data.image_id);
                                    newImgs.setUrl(json.data.image_url);
                                    daoSession.getProfileImagesDao().insertOrReplace(newImgs);

                                    FileUtils.ProfileImageTask profileImageTask = new FileUtils.ProfileImageTask(FragmentProfileHealthEdtV2.this.context);
                                    // ProfileImageTask runs on the thread pool with the server
                                    // URL, its extension, the returned id, "0", the cert id and
                                    // "ProfileHealth".
                                    profileImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json.data.image_url, FileUtils.getExtensionNoQuery(json.data.image_url), json.data.id, "0", newId, "ProfileHealth");
                                }
                            });
                }
            } else {

                for (final ProfileImages img : newImages) {

                    // Each image is stored first so that its local row id can go out as the mobile
                    // id, which the server returns in mobile_id.
                    final long id = daoSession.getProfileImagesDao().insertOrReplace(img);

                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(), img.getUrl());
                    networkService.postHealthCertImage(profileReference.getIdServer(), newId, String.valueOf(id), filePart)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<HealthCertImageResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestFinished() {

                                }

                                @Override
                                protected void onRequestSuccess(final HealthCertImageResponse json) {
                                    // An empty mobile_id gives -1 and skips the update. Otherwise
                                    // the row with that local id gets the cert id, server image id
                                    // and URL. Example: mobile_id "42" updates the row whose Id is
                                    // 42.
                                    long vId = json.data.mobile_id.isEmpty() ? -1 : Long.parseLong(json.data.mobile_id);

                                    if (vId != -1) {
                                        ProfileImages newImgs = daoSession.getProfileImagesDao().queryBuilder().where(
                                                ProfileImagesDao.Properties.Id.eq(vId)
                                        ).limit(1).unique();
                                        newImgs.setId_profile(newId);
                                        newImgs.setId_server(json.data.image_id);
                                        newImgs.setUrl(json.data.image_url);
                                        daoSession.getProfileImagesDao().update(newImgs);

                                        // The pager refreshes only while the activity is not
                                        // finishing.
                                        if (!pageProfile.isFinishing()) {
                                            pageProfile.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    pagerAdapter.notifyDataSetChanged();
                                                    updateImageCounter();
                                                }
                                            });
                                        }

                                        FileUtils.ProfileImageTask profileImageTask = new FileUtils.ProfileImageTask(FragmentProfileHealthEdtV2.this.context);
                                        profileImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json.data.image_url, FileUtils.getExtensionNoQuery(json.data.image_url), json.data.id, "0", newId, "ProfileHealth");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // On failure the row inserted before the request is deleted,
                                    // so a failed upload leaves no local image row.
                                    ProfileImages errorimg = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id.eq(id)).limit(1).unique();
                                    if (errorimg != null) {
                                        daoSession.getProfileImagesDao().delete(errorimg);
                                    }
                                }
                            });
                }
                // These lines run as soon as the requests have been started, not when they finish.
                // Edit mode does not close the page, and pendingCount is not used.
                newImages.clear();
                pagerAdapter.notifyDataSetChanged();
                updateImageCounter();
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
            }
        }
    }

    /**
     * Drains deletedImages into queued calls or local deletions, depending on each image's server
     * id. The caller inserts the collected apiCalls.
     */
    private void queueImageDeletions(List<OfflineApiCall> apiCalls) {
        for (ProfileImages img : deletedImages) {
            // An "offline" id belongs to an image whose upload is still queued under the same id.
            // Removing those calls means the upload never runs, and the server needs no delete.
            if (img.getId_server().contains("offline")) {
                List<OfflineApiCall> addedImage = daoSession.getOfflineApiCallDao().queryBuilder().where(
                        OfflineApiCallDao.Properties.Id_server.eq(img.getId_server())
                ).list();
                Log.e("addedImage",""+addedImage.size());
                if (addedImage.size()>0) {
                    daoSession.getOfflineApiCallDao().deleteInTx(addedImage);
                }

            } else {
                // Images with an empty server id need no server call.
                if (!img.getId_server().isEmpty()) {
                    // Example: profile "p1" and image "i9" give params "p1|i9", with the call
                    // keyed by the cert id.
                    OfflineApiCall call = new OfflineApiCall();
                    call.setTimestamp(System.currentTimeMillis());
                    call.setId_server(healthCertId);
                    call.setApi_name("deleteHealthCertImage");
                    call.setApi_params(profileReference.getIdServer() + "|" + img.getId_server());
                    apiCalls.add(call);
                } else if (img.getId() != null) {
                    // An image added offline in edit mode has an empty server id, and its queued
                    // upload keeps the local row id in Id_server.
                    daoSession.getOfflineApiCallDao().deleteInTx(daoSession.getOfflineApiCallDao().queryBuilder().where(
                            OfflineApiCallDao.Properties.Id_server.eq(img.getId() + ""),
                            OfflineApiCallDao.Properties.Api_name.eq("postHealthCertImageMobileId")
                    ).list());
                    daoSession.getProfileImagesDao().delete(img);
                }
            }
            // Any image with a server id, offline or real, also loses its local rows here.
            if (!img.getId_server().isEmpty()) {
                List<ProfileImages> deleteimgInDb = daoSession.getProfileImagesDao().queryBuilder().where(
                        ProfileImagesDao.Properties.Id_server.eq(img.getId_server())
                ).list();
                if (deleteimgInDb.size() > 0) {
                    daoSession.getProfileImagesDao().deleteInTx(deleteimgInDb);
                }
            }
        }
        deletedImages.clear();
    }

    /**
     * With apiCalls null each call is inserted at once, as addImage does. With a list, the calls
     * are collected so the caller can insert them in one transaction.
     */
    private void queueImageUploads(HealthCert healthCert, String newId, List<OfflineApiCall> apiCalls) {
        if (healthCert != null) {
            // Edit of a cert that already has a server id.
            if (isEdit && !newId.contains("offline")) {
                for (final ProfileImages img : newImages) {
                    final long id = daoSession.getProfileImagesDao().insertOrReplace(img);

                    OfflineApiCall apiCall = new OfflineApiCall();
                    apiCall.setTimestamp(System.currentTimeMillis());
                    // The call is keyed by the local row id under postHealthCertImageMobileId,
                    // with the file path as body and "certId|profileId" as params.
                    // queueImageDeletions looks for that same key and name when such an image is
                    // removed.
                    apiCall.setId_server(String.valueOf(id));
                    apiCall.setApi_name("postHealthCertImageMobileId");
                    apiCall.setApi_body(img.getUrl());
                    apiCall.setApi_params(newId + "|" + profileReference.getIdServer());

                    if (apiCalls != null) {
                        apiCalls.add(apiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(apiCall);
                    }
                }
                newImages.clear();
                pagerAdapter.notifyDataSetChanged();
                updateImageCounter();
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
            } else {
                // Each image gets a fresh "offline" id that serves both as the queued call's
                // Id_server and as the image row's server id, which is how queueImageDeletions
                // links them. pendingCount is set to the image count and lowered once per image,
                // so it is zero after the loop.
                pendingCount = newImages.size();
                for (final ProfileImages img : newImages) {
                    String offID = "offline" + UUID.randomUUID().toString();

                    OfflineApiCall apiCall = new OfflineApiCall();
                    apiCall.setTimestamp(System.currentTimeMillis());
                    apiCall.setId_server(offID);
                    apiCall.setApi_name("postHealthCertImage");
                    apiCall.setApi_body(img.getUrl());
                    apiCall.setApi_params(newId + "|" + profileReference.getIdServer());

                    if (apiCalls != null) {
                        apiCalls.add(apiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(apiCall);
                    }

                    img.setId_profile(newId);
                    img.setId_server(offID);
                    daoSession.getProfileImagesDao().insertOrReplace(img);
                    pendingCount--;
                }
                // For an "offline" cert id the form only refreshes, since saveHealthCertOffline
                // closes the page itself. Otherwise finishIfUploadsDone may close it.
                if (newId.contains("offline")) {
                    newImages.clear();
                    pagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                } else {
                    finishIfUploadsDone();
                }
            }
        }

    }

    private void saveHealthCertOnline(final HealthCert healthCert) {
        // Incremented once per save request.
        requestCounter += 1;

        // Edit sends an update for the existing server id. A new record is created first, and its
        // images upload once the server returns the new id.
        if (isEdit) {
            HealthCertBody healthCertBody = new HealthCertBody();
            healthCertBody.test = healthCert.getTest();
            healthCertBody.country_code = healthCert.getCountry_code();
            healthCertBody.issued_date = healthCert.getIssued_date();
            networkService.postUpdateHealthCert(AppPrefs.getPrimaryProfile().getIdServer(), healthCert.getId_server(), healthCertBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<HealthCertResponse>(getActivity(), app, null) {
                        @Override
                        protected void onRequestFinished() {
                        }

                        @Override
                        protected void onRequestSuccess(HealthCertResponse json) {

                            // The local row, found by server id, is refreshed with the server's
                            // returned test, country, date and last-updated time, so the table
                            // holds what the server stored.
                            HealthCert hC = daoSession.getHealthCertDao().queryBuilder().where(
                                    HealthCertDao.Properties.Id_server.eq(healthCert.getId_server())
                            ).limit(1).unique();

                            if (hC != null) {
                                hC.setTest(json.data.test);
                                hC.setCountry_code(json.data.country_code);
                                hC.setIssued_date(json.data.issued_date);
                                hC.setLast_updated(json.data.last_updated);

                                daoSession.getHealthCertDao().update(hC);

                                // deleteImagesForCert also closes the page. In edit mode every
                                // image removal has already drained deletedImages, so it normally
                                // finds the list empty and leaves at once.
                                deleteImagesForCert(hC.getId_server());
                            }
                        }
                    });
        } else {
            // originalData is set to the current snapshot before the request goes out, so the two
            // snapshots match while the response is pending.
            pageProfile.originalData = pageProfile.dataModel;
            HealthCertBody healthCertBody = new HealthCertBody();
            healthCertBody.test = healthCert.getTest();
            healthCertBody.country_code = healthCert.getCountry_code();
            healthCertBody.issued_date = healthCert.getIssued_date();
            networkService.postHealthCert(AppPrefs.getPrimaryProfile().getIdServer(), healthCertBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<HealthCertResponse>(getActivity(), app, null) {
                        @Override
                        protected void onRequestFinished() {
                        }

                        @Override
                        protected void onRequestSuccess(HealthCertResponse json) {

                            // The stored row is built from the server's response rather than from
                            // the form object, and carries the server-issued id.
                            HealthCert newHC = new HealthCert();
                            newHC.setId_server(json.data.id);
                            newHC.setTest(json.data.test);
                            newHC.setCountry_code(json.data.country_code);
                            newHC.setIssued_date(json.data.issued_date);
                            newHC.setLast_updated(json.data.last_updated);

                            daoSession.getHealthCertDao().insert(newHC);

                            // Images collected while the form was new upload under the new server
                            // id. uploadImagesOnline closes the page after the last one.
                            uploadImagesOnline(newHC, newHC.getId_server());
                        }
                    });
        }
    }

    /**
     * Saves locally and queues the server work, then closes the page without waiting for any
     * network call.
     */
    private void saveHealthCertOffline(final HealthCert healthCert) {
        BaseHomeActivity context = (BaseHomeActivity) getActivity();
        List<OfflineApiCall> apiCalls = new ArrayList<>();
        requestCounter += 1;

        pageProfile.originalData = pageProfile.dataModel;
        HealthCertBody healthCertBody = new HealthCertBody();
        healthCertBody.test = healthCert.getTest();
        healthCertBody.country_code = healthCert.getCountry_code();
        healthCertBody.issued_date = healthCert.getIssued_date();

        String newId = healthCert.getId_server();
        // A null or empty id gets a new "offline" id. An existing id, real or offline, is reused
        // so the queued update targets the same record.
        if (newId == null || (newId != null && newId.isEmpty())) {
            newId = "offline" + UUID.randomUUID().toString(); //Temporary id assigned for offline processing
        }
        OfflineApiCall offlineApiCall = new OfflineApiCall();
        offlineApiCall.setTimestamp(System.currentTimeMillis());
        offlineApiCall.setId_server(newId);
        // Creation and update share this api name. An "offline" value in Id_server marks a cert
        // the server has not yet seen.
        offlineApiCall.setApi_name("postUpdateHealthCert");
        offlineApiCall.setApi_body(new Gson().toJson(healthCertBody));
        offlineApiCall.setApi_params(profileReference.getIdServer());
        // Added only when context is non-null and hasPendingOfflineCall returns false for this
        // call.
        if (context != null && !context.hasPendingOfflineCall(offlineApiCall))
            apiCalls.add(offlineApiCall);

        // The id is set before the cert is stored and before images are queued, so the cert row,
        // image rows and call params all carry it.
        healthCert.setId_server(newId);
        daoSession.getHealthCertDao().insertOrReplace(healthCert);
        // Deletions are queued before uploads, into the same list.
        queueImageDeletions(apiCalls);
        queueImageUploads(healthCert, newId, apiCalls);

        // Every queued call from this save is inserted in one transaction.
        daoSession.getOfflineApiCallDao().insertInTx(apiCalls);

        dismissDialogAndGoBack(loadingDialog);
    }

    /**
     * Example: with two deleted images the first pass lowers pendingUploads to 1 and the second to
     * 0, so the second pass closes the page if pendingCount is also zero. The delete requests are
     * not awaited.
     */
    private void deleteImagesForCert(final String newId) {
        pendingUploads = deletedImages.size();
        if (pendingUploads > 0) {
            for (final ProfileImages img : deletedImages) {
                pendingUploads--;
                // An image without a server id gets no request but still counts down.
                if (!img.getId_server().isEmpty()) {
                    List<ProfileImages> deleteimgInDb = daoSession.getProfileImagesDao().queryBuilder().where(
                            ProfileImagesDao.Properties.Id_server.eq(img.getId_server())
                    ).list();
                    if (deleteimgInDb.size() > 0) {
                        daoSession.getProfileImagesDao().deleteInTx(deleteimgInDb);
                    }
                    networkService.deleteHealthCertImage(profileReference.getIdServer(), newId, img.getId_server())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onStartRequest() {

                                }

                                @Override
                                protected void onDismissed() {

                                }

                                @Override
                                protected void onData(BaseResponse response) {

                                }
                            });
                }
                finishIfUploadsDone();
            }
        } else {
            // With nothing to delete, the page closes directly.
            dismissDialogAndGoBack(loadingDialog);
        }
    }
    //endregion
}
