/*
 * Edits or creates one vaccination record for a profile: its name, optional brand, country, a list
 * of dates and up to 10 attached images. loadData fills the form from the local database, or from
 * a blank Vaccine, and stores a JSON snapshot of it in the page's originalData and dataModel; each
 * picker then opens the next one, going name, then brand (for COVID only), then country, then
 * date. Saving checks the input and builds the dates array. With a network it calls the server and
 * copies the reply into the local rows; without one it writes the local rows and queues
 * OfflineApiCall records for a later sync, giving records that are not yet on the server an id
 * that starts with "offline". New and removed images are collected in newImages and deletedImages,
 * and pendingImageCount and pendingUploadCount decide when checkAllFlags starts the sync and
 * leaves the page. A local broadcast reloads the form while the fragment is started.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.adapter.ProfileImagesPagerAdapter;
import com.selvilio.app.adapter.RecyclerAdapterVaccDate;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.Vaccine;
import com.selvilio.app.entity.VaccineBrand;
import com.selvilio.app.entity.VaccineBrandDao;
import com.selvilio.app.entity.VaccineDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.VaccineBody;
import com.selvilio.app.model.VaccineNames;
import com.selvilio.app.model.server.profiles.PostServerProfile;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.HealthCertImageResponse;
import com.selvilio.app.networks.response.VaccineResponse;
import com.selvilio.app.networks.response.profile.ProfilesResponse;
import com.selvilio.app.ui.CustomLinearLayoutManager;
import com.selvilio.app.ui.UniversalPickerTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import dialogs.LoadingDialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import locale.LocaleUtils;

import schedulers.RxSchedulers;

import mainthread.MainThreadScheduler;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.ErrorToastCallback;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.TripItemDeleter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

import okhttp3.MultipartBody;

/**
 * Views are bound by ButterKnife in onCreateView, then initViews sets up the adapters, pickers and
 * switch, and loadData fills them. daoSession, networkService, pageProfile, profileReference, app,
 * context and pageListener are inherited, and this class only uses them.
 */
public class FragmentProfileVaccineEdt extends BaseProfileFragment {

    // UI: Texts
    @BindView(R.id.rowVacText_vacc)
    UniversalPickerTextView vaccineName;
    @BindView(R.id.rowVacEdt_vacDate)
    TextView txtVacDate;
    @BindView(R.id.rowVacTxt_country)
    UniversalPickerTextView txtCountryVacc;
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.rowVacText_brand)
    UniversalPickerTextView vaccineBrand;
    // UI: Views
    @BindView(R.id.bannerPager)
    ViewPager viewPager;
    @BindView(R.id.switchFullyVac)
    SwitchCompat switchFullyVac;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.listVacDate)
    RecyclerView listVacDate;
    @BindView(R.id.actVacEdtOthers)
    EditText vaccineOthers;

    @BindView(R.id.actVacEdtWarning_vacc)
    EditText warningVacName;
    @BindView(R.id.actVacEdtWarning_vacDate)
    EditText warningVacDate;
    // UI: Buttons
    @BindView(R.id.rowVacEdt_btnAddVacDate)
    LinearLayout btnAddVacDate;
    @BindView(R.id.leftArrow)
    ImageView leftArrow;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancel;
    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSave;
    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;
    @BindView(R.id.rowVacEdt_fullyVac)
    LinearLayout lyFullyVac;
    @BindView(R.id.rowVacEdt_lblOthers)
    LinearLayout lyOthers;
    @BindView(R.id.rowVacEdt_lblBrand)
    LinearLayout lyBrand;

    // Labels
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView txtVacDateTitle;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    // Other types
    DialogUploadImgPdfBlur uploadDialog;
    RecyclerAdapterVaccDate dateAdapter;
    /**
     * Timestamp of the first vaccination date, kept apart from the extra dates in dateAdapter. It
     * stays null until a date is picked or loaded, and saveVaccine always puts it first in the
     * saved array.
     */
    Long vaccineDate;
    /**
     * The list that the pager adapter displays. Adding to or removing from it and then calling
     * notifyDataSetChanged changes what the pager shows. addImageFromUrl and addImagesFromClip cap
     * it at 10 entries.
     */
    private List<ProfileImages> images;
    private ProfileImagesPagerAdapter imagePagerAdapter;
    /**
     * Registered in onStart and unregistered in onStop, so it is only active while the fragment is
     * started.
     */
    private StatusReceiver statusReceiver = new StatusReceiver();
    /**
     * Set in onStart and cleared in onStop; StatusReceiver reloads the form only while this is
     * true.
     */
    boolean isVisibleToUser = false;
    /**
     * Comes from the "isEdit" argument. It chooses between update and create on save, and decides
     * whether image adds and deletes take effect at once or wait for the save.
     */
    private boolean isEdit;
    private Vaccine vaccine;
    private Calendar calendar;
    private String pageTitle = "Vaccine Page";
    private boolean vaccineSaved = false;
    /**
     * Raised only while setFullyVacSwitch changes the switch from code, so the switch listener can
     * tell those changes apart from taps by the user.
     */
    private boolean settingFullyVacSwitch = false;
    private Map<String, String> vaccineDataMap;
    private LoadingDialog progressDialog;
    private final int REQUEST_CODE = 100;
    /**
     * Country array with an empty entry, used by countryAdapter. The country picker itself uses
     * countryList, which is sorted.
     */
    private Country[] countries;
    private TBSearchableAdapter<Country> countryAdapter;
    Gson gson = new Gson();
    /**
     * Extra vaccination dates after the first one, backing dateAdapter. A 0 entry is an empty row
     * created by addDateClicked that is waiting for a pick; saveVaccine leaves 0 entries out.
     */
    List<Long> dateList;
    /**
     * Images added since the last upload or queue step. Each entry is also in images. They are
     * cleared once they are uploaded or queued.
     */
    List<ProfileImages> newImages = new ArrayList<>();
    /**
     * Images removed from the pager whose rows or server copies still have to be deleted. Each
     * delete path clears this list when it finishes.
     */
    List<ProfileImages> deletedImages = new ArrayList<>();
    /**
     * Server id of the record being edited, taken from the arguments. The images of that record
     * are looked up by matching their Id_profile to it.
     */
    private String vaccineId;
    ArrayList<VaccineNames> vaccineNamesList;
    ArrayList<VaccineBrand> brandList;
    ArrayList<Country> countryList;
    /**
     * Deletions still counted by deleteImagesOnServer. checkAllFlags only finishes the save once
     * this and pendingImageCount are both 0.
     */
    private int pendingUploadCount;

    /**
     * Image uploads still open. In create mode it is decremented in each request's
     * onRequestFinished, and uploadNewImages also calls checkAllFlags straight away when there are
     * no images at all.
     */
    private int pendingImageCount;
    /**
     * Name saved with the record: the English text of the picked entry, the stored name in edit
     * mode, or empty after Others is picked, in which case saveVaccine uses the text typed in
     * vaccineOthers.
     */
    String vaccineNameValue = "";

    /**
     * Single exit point for an online save. When nothing is left to upload or delete, it starts
     * the background sync and closes the dialog and the page. Callers may call it more than once;
     * it does nothing while either counter is above zero.
     */
    private void checkAllFlags() {
        Log.e("CHECKALLFLAGS", pendingImageCount + " " + pendingUploadCount);
        if (pendingImageCount == 0 && pendingUploadCount == 0) {
            SyncManager.startSyncTasks(pageProfile.getApplicationContext(), app);
            dismissDialogAndGoBack(progressDialog);
        }
    }

    /**
     * Sets the switch from code while settingFullyVacSwitch is up, so the listener sends no
     * analytics and no profile update. The flag goes back down right after, because setChecked
     * calls its listener synchronously.
     */
    private void setFullyVacSwitch(boolean checked) {
        settingFullyVacSwitch = true;
        switchFullyVac.setChecked(checked);
        settingFullyVacSwitch = false;
    }

    public FragmentProfileVaccineEdt() {
        // Required empty public constructor
    }

    /**
     * The hidden warning EditTexts carry the error icons for the name and date rows. Old errors
     * are cleared first so that a fixed field loses its mark. When Others is picked, the custom
     * name field must not be empty.
     */
    private boolean validateInput() {
        boolean result = false;
        boolean vacc = true, date = true;
        // setError with a Drawable needs the drawable's bounds set before it can draw, so the icon
        // is given a 32 by 32 pixel box here.
        Drawable d = getResources().getDrawable(R.drawable.icon_alert_warning);
        d.setBounds(0, 0, 32, 32);
        if (warningVacName != null) {
            warningVacName.setError(null);
            if (vaccineName.getText().length() == 0) {
                vacc = false;
                warningVacName.setError(getString(R.string.cantempty), d);
            } else if (vaccineName.getText().toString().equals(getString(R.string.others))) {
                vaccineOthers.setError(null);
                if (vaccineOthers.getText().length() == 0) {
                    vacc = false;
                    vaccineOthers.setError(getString(R.string.cantempty), d);
                }
            }
        }
        if (warningVacDate != null) {
            warningVacDate.setError(null);
            if (txtVacDate.getText().length() == 0) {
                date = false;
                warningVacDate.setError(getString(R.string.cantempty), d);
            }
        }


        result = vacc && date;

        return result;
    }


    /**
     * Shows the count as "n/10"; for example, 3 images give "3/10". The dots and the right arrow
     * are hidden when the pager has a single tab. With more tabs, the right arrow is hidden only
     * when the current page is the last one. Exceptions are caught because this runs from network
     * callbacks that can come after the views have been released.
     */
    private void updateImageCounter() {
        try {
            counter.setText(images.size() + "/" + "10");
            if (tabLayout.getTabCount() == 1) {
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                // Example: with 3 images and page 2 selected, 2 equals 3 minus 1, so the right
                // arrow is hidden.
                if (viewPager.getCurrentItem() == imagePagerAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used in edit mode with a network, straight after each delete tap. For every removed image
     * that has a server id, it removes the local rows with that id and sends the delete request,
     * ignoring the reply. Images that were never uploaded have an empty server id, so they are
     * only dropped from the list.
     */
    private void deleteServerImages() {
        for (ProfileImages img : deletedImages) {
            if (!img.getId_server().isEmpty()) {
                List<ProfileImages> addedImage = daoSession.getProfileImagesDao().queryBuilder()
                        .where(ProfileImagesDao.Properties.Id_server.eq(img.getId_server()))
                        .list();
                if (addedImage.size() > 0) {
                    daoSession.getProfileImagesDao().deleteInTx(addedImage);
                }
                networkService.deleteVaccineImage(profileReference.getIdServer(), vaccineId, img.getId_server())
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
                            protected void onData(BaseResponse data) {

                            }
                        });
            }
        }
        deletedImages.clear();
    }

    /**
     * Called after a successful online update. pendingUploadCount starts at the number of removed
     * images and goes down by one as each request is sent, not when it is answered, so
     * checkAllFlags gets through on the last pass if no uploads are open. When nothing is waiting
     * to be deleted, the page closes straight away.
     */
    private void deleteImagesOnServer(String vaccID) {
        pendingUploadCount = deletedImages.size();
        if (pendingUploadCount > 0) {
            for (ProfileImages img : deletedImages) {
                pendingUploadCount--;
                if (!img.getId_server().isEmpty()) {
                    List<ProfileImages> addedImage = daoSession.getProfileImagesDao().queryBuilder()
                            .where(ProfileImagesDao.Properties.Id_server.eq(img.getId_server()))
                            .list();
                    if (addedImage.size() > 0) {
                        daoSession.getProfileImagesDao().deleteInTx(addedImage);
                    }
                    networkService.deleteVaccineImage(profileReference.getIdServer(), vaccID, img.getId_server())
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
                                protected void onData(BaseResponse data) {

                                }
                            });
                }
                checkAllFlags();
            }
        } else {
            dismissDialogAndGoBack(progressDialog);
        }
    }

    /**
     * Offline version of the image delete. It adds work to calls, which the caller inserts, and
     * removes local rows. An image with an "offline" id was never sent, so its queued upload call
     * is removed and nothing needs deleting on the server. An image with a real server id gets a
     * deleteVaccineImage call with params "profileServerId|imageServerId".
     */
    private void queueImageDeletions(List<OfflineApiCall> calls) {
        for (ProfileImages img : deletedImages) {
            if (img.getId_server().contains("offline")) {
                List<OfflineApiCall> addedImage = daoSession.getOfflineApiCallDao().queryBuilder()
                        .where(OfflineApiCallDao.Properties.Id_server.eq(img.getId_server()))
                        .list();
                Log.e("addedImage", "" + addedImage.size());
                if (addedImage.size() > 0) {
                    daoSession.getOfflineApiCallDao().deleteInTx(addedImage);
                }
            } else if (!img.getId_server().isEmpty()) {
                // Keyed by the vaccine's server id, so deleteVaccineOffline can later find and
                // remove this call along with the vaccine.
                OfflineApiCall call = new OfflineApiCall();
                call.setTimestamp(System.currentTimeMillis());
                call.setId_server(vaccineId);
                call.setApi_name("deleteVaccineImage");
                call.setApi_params(profileReference.getIdServer() + '|' + img.getId_server());
                calls.add(call);
            } else if (img.getId() != null) {
                // An image queued by its local row id has no server id yet; its queued upload is
                // keyed by that row id.
                List<OfflineApiCall> queuedUpload = daoSession.getOfflineApiCallDao().queryBuilder()
                        .where(OfflineApiCallDao.Properties.Id_server.eq("" + img.getId()),
                                OfflineApiCallDao.Properties.Api_name.eq("postVaccineImageMobileId"))
                        .list();
                if (queuedUpload.size() > 0) {
                    daoSession.getOfflineApiCallDao().deleteInTx(queuedUpload);
                }
            }
            // The local image row is removed by server id when it has one and by local row id
            // otherwise. An image with neither was never stored, so removing it from the list is
            // enough.
            if (!img.getId_server().isEmpty() || img.getId() != null) {
                List<ProfileImages> proPic = daoSession.getProfileImagesDao().queryBuilder()
                        .where(img.getId_server().isEmpty()
                                ? ProfileImagesDao.Properties.Id.eq(img.getId())
                                : ProfileImagesDao.Properties.Id_server.eq(img.getId_server()))
                        .list();
                if (proPic.size() > 0) {
                    daoSession.getProfileImagesDao().deleteInTx(proPic);
                }
            }
        }
        deletedImages.clear();
    }

    /**
     * Online delete after confirmation. A record without a server id was never saved, so the page
     * just closes. Otherwise the server delete is sent, and both success and error remove the
     * local vaccine row and the images linked to its server id before closing.
     */
    private void deleteVaccine(Vaccine dVac) {
        progressDialog.setTitle(getString(R.string.delete_data));
        progressDialog.show();
        if (vaccine.getId_server() == null || vaccine.getId_server().equals("")) {
            if (progressDialog != null) {
                progressDialog.dismissWithAnimation();
            }
            dismissDialogAndGoBack(progressDialog);
        } else {
            // The primary profile's server id is the first path argument, while the offline calls
            // use profileReference instead.
            networkService.deleteVaccine(AppPrefs.getPrimaryProfile().getIdServer(), dVac.getId_server())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new ErrorToastCallback<BaseResponse>(getActivity(), app, null) {
                        @Override
                        protected void onStartRequest() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // On error the local row and its images are still removed, the same as
                            // on success, and the server delete is queued for a later sync.
                            if (!dVac.getId_server().contains("offline")) {
                                OfflineApiCall call = new OfflineApiCall();
                                call.setTimestamp(System.currentTimeMillis());
                                call.setId_server(dVac.getId_server());
                                call.setApi_name("deleteVaccine");
                                call.setApi_params(profileReference.getIdServer());
                                daoSession.getOfflineApiCallDao().insert(call);
                            }
                            daoSession.getVaccineDao().delete(dVac);
                            List<ProfileImages> proPic = daoSession.getProfileImagesDao().queryBuilder()
                                    .where(ProfileImagesDao.Properties.Id_profile.eq(dVac.getId_server()))
                                    .list();
                            if (proPic.size() > 0) {
                                daoSession.getProfileImagesDao().deleteInTx(proPic);
                            }
                            if (progressDialog != null) {
                                progressDialog.dismissWithAnimation();
                            }
                            dismissDialogAndGoBack(progressDialog);
                        }

                        @Override
                        protected void onData(BaseResponse data) {
                            daoSession.getVaccineDao().delete(dVac);
                            List<ProfileImages> proPic = daoSession.getProfileImagesDao().queryBuilder()
                                    .where(ProfileImagesDao.Properties.Id_profile.eq(dVac.getId_server()))
                                    .list();
                            if (proPic.size() > 0) {
                                daoSession.getProfileImagesDao().deleteInTx(proPic);
                            }
                            if (progressDialog != null) {
                                progressDialog.dismissWithAnimation();
                            }
                            dismissDialogAndGoBack(progressDialog);
                        }
                    });
        }
    }

    /**
     * Offline delete after confirmation. It first removes every queued call that refers to this
     * record, either by its id or because its params contain that id, narrowed by
     * TripItemDeleter.callsForItem. This keeps sync from replaying a create or an image upload for
     * a record that is gone.
     */
    private void deleteVaccineOffline(Vaccine dVac) {
        progressDialog.setTitle(getString(R.string.delete_data));
        progressDialog.show();
        if (vaccine.getId_server() == null || vaccine.getId_server().equals("")) {
            if (progressDialog != null) {
                progressDialog.dismissWithAnimation();
            }
            dismissDialogAndGoBack(progressDialog);
        } else {
            List<OfflineApiCall> offlineDelete =
                    daoSession.getOfflineApiCallDao().queryBuilder()
                            .whereOr(OfflineApiCallDao.Properties.Id_server.eq(dVac.getId_server()),
                                    OfflineApiCallDao.Properties.Api_params.like("%" + dVac.getId_server() + "%"))
                            .list();
            offlineDelete = TripItemDeleter.callsForItem(offlineDelete, dVac.getId_server());
            if (offlineDelete.size() > 0) {
                daoSession.getOfflineApiCallDao().deleteInTx(offlineDelete);
            }
            // Only a record the server knows needs a queued deleteVaccine. For an "offline" id,
            // removing its queued calls above is enough.
            if (!dVac.getId_server().contains("offline")) {
                OfflineApiCall call = new OfflineApiCall();
                call.setTimestamp(System.currentTimeMillis());
                call.setId_server(dVac.getId_server());
                call.setApi_name("deleteVaccine");
                call.setApi_params(profileReference.getIdServer());
                daoSession.getOfflineApiCallDao().insert(call);
            }

            // Images are linked to a vaccine through Id_profile holding the vaccine's server id,
            // so they are found and deleted by that id before the vaccine row itself goes.
            List<ProfileImages> deImages = daoSession.getProfileImagesDao().queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(dVac.getId_server()))
                    .list();
            if (deImages.size() > 0) {
                daoSession.getProfileImagesDao().deleteInTx(deImages);
            }

            daoSession.getVaccineDao().delete(dVac);
            if (progressDialog != null) {
                progressDialog.dismissWithAnimation();
            }
            dismissDialogAndGoBack(progressDialog);
        }
    }

    /**
     * Builds the image pager. In edit mode the list is reloaded from the database by vaccineId.
     * The two adapter setups differ only in how deletes work: edit mode applies them right away,
     * online or queued, while create mode just collects them until the save.
     */
    private void setupImagePager() {
        if (vaccineId != null) {
            images = daoSession.getProfileImagesDao().queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(vaccineId))
                    .list();
        }

        // In edit mode the adapter is told whether the network is up when it is built; create mode
        // always passes false.
        if (isEdit) {
            boolean network = AppUtils.isNetworkAvailable(context);
            imagePagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, true, network, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos", "" + position);
                    // An image that was added but not yet uploaded is taken out of newImages, so a
                    // later upload does not send an image the user has already removed.
                    if (newImages.contains(images.get(position))) {
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }
                    deletedImages.add(images.remove(position));
                    imagePagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    // The connection is checked again at tap time, not when the adapter was built,
                    // so the delete goes to the server or into the queue to match the current
                    // state.
                    if (AppUtils.isNetworkAvailable(context)) {
                        deleteServerImages();
                    } else {
                        List<OfflineApiCall> calls = new ArrayList<>();
                        queueImageDeletions(calls);
                        daoSession.getOfflineApiCallDao().insertInTx(calls);
                    }
                }

                @Override
                public void openImageClicked(int position) {
                    openImageDialog(images.get(position).getUrl(),
                            FragmentProfileVaccineEdt.this.context.getString(R.string.vaccine),
                            vaccineId,
                            images.get(position).getId_server());
                }

                @Override
                public void shareImagesClicked(int position) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogSharePassportImageBlur.newInstance(vaccineId, images.get(position).getId_server(), "vaccine")
                            .show(fm, "vaccine_share");
                }
            });
        } else {
            // Create mode: nothing has a server id yet, so deletes only go into deletedImages and
            // are handled when the record is saved.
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
                    // images.remove returns the removed image, which is moved into deletedImages
                    // in the same step.
                    deletedImages.add(images.remove(position));
                    imagePagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                }

                @Override
                public void openImageClicked(int position) {
                    openImageDialog(images.get(position).getUrl(),
                            FragmentProfileVaccineEdt.this.context.getString(R.string.vaccine),
                            vaccineId,
                            images.get(position).getId_server());
                }

                @Override
                public void shareImagesClicked(int position) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogSharePassportImageBlur.newInstance(vaccineId, images.get(position).getId_server(), "vaccine")
                            .show(fm, "vaccine_share");
                }
            });
        }

        // Arrow visibility follows the page. Page 0 shows only the right arrow and the last page
        // shows only the left arrow. With one page, position 0 takes the first branch, and
        // updateImageCounter then hides the right arrow because there is a single tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (position == imagePagerAdapter.getCount() - 1) {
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
        // The adapter is set before setupWithViewPager so the dots are built from its pages. The
        // left arrow starts hidden because the pager opens on page 0.
        viewPager.setAdapter(imagePagerAdapter);
        tabLayout.setupWithViewPager(viewPager, true);
        updateImageCounter();
        leftArrow.setVisibility(View.GONE);
    }

    /**
     * Returns the first entry in list order for which any of its four language texts contains name
     * as a substring, or null, which loadData treats as a custom Others name. Since the match is
     * by contains, an empty name matches the first entry.
     */
    private VaccineNames findVaccineNames(String name) {
        VaccineNames x = null;
        for (VaccineNames temp : vaccineNamesList) {
            if (temp.en.contains(name) || temp.de.contains(name) || temp.fr.contains(name) || temp.it.contains(name)) {
                x = temp;
                break;
            }
        }
        return x;
    }

    /**
     * Builds the 17 picker entries: 16 named vaccines and a last Others entry. Each entry holds
     * one string resource read in English, German, French and Italian, so a stored name can be
     * matched whatever the UI language is.
     */
    private void loadVaccineNames() {
        vaccineNamesList = new ArrayList<>();
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_cholera, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_cholera, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_cholera, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_cholera, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_covid, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_covid, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_covid, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_covid, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_hepatitis, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_hepatitis, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_hepatitis, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_hepatitis, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_influenza, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_influenza, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_influenza, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_influenza, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_japanese, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_japanese, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_japanese, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_japanese, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_measles, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_measles, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_measles, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_measles, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_meningitis, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_meningitis, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_meningitis, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_meningitis, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_mumps, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_mumps, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_mumps, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_mumps, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_pneumonia, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_pneumonia, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_pneumonia, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_pneumonia, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_polio, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_polio, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_polio, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_polio, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_rabies, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_rabies, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_rabies, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_rabies, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_rubella, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_rubella, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_rubella, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_rubella, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_tetanus, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_tetanus, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_tetanus, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_tetanus, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_typhoid, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_typhoid, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_typhoid, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_typhoid, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_varicella, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_varicella, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_varicella, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_varicella, "it")));
        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_yellow, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_yellow, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_yellow, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.vaccine_yellow, "it")));

        vaccineNamesList.add(new VaccineNames(
                FileUtils.getLocalizedString(getContext(), R.string.others, "en"),
                FileUtils.getLocalizedString(getContext(), R.string.others, "de"),
                FileUtils.getLocalizedString(getContext(), R.string.others, "fr"),
                FileUtils.getLocalizedString(getContext(), R.string.others, "it")));
    }

    /**
     * Online save. An edit sends postUpdateVaccine, then mirrors the reply into the local row and
     * sends the pending image deletes. A new record sends postVaccine, inserts a local row from
     * the reply and uploads its images under the new server id.
     */
    private void updateVaccineOnline(Vaccine vaccinesToUpdate) {

        if (isEdit) {
            VaccineBody vacBod = new VaccineBody();
            vacBod.name = vaccinesToUpdate.getName();
            vacBod.brand_id = vaccinesToUpdate.getBrand_id();
            vacBod.country_code = vaccinesToUpdate.getCountry_code();
            List<Long> dateList = null;
            try {
                // The dates field is a JSON array string such as "[1000, 2000]". A value that does
                // not parse, or an empty string, gives an empty long array instead of stopping the
                // save.
                dateList = new Gson().fromJson(vaccinesToUpdate.getDates(), new TypeToken<ArrayList<Long>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dateList != null) {
                vacBod.dates = CollectionsKt.toLongArray(dateList);
            } else {
                vacBod.dates = new long[0];
            }

            networkService.postUpdateVaccine(AppPrefs.getPrimaryProfile().getIdServer(), vaccinesToUpdate.getId_server(), vacBod)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<VaccineResponse>(getActivity(), app, null) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(VaccineResponse data) {
                            // The loaded snapshot is replaced with the current one only after the
                            // server accepts the edit. On error the snapshots stay different and
                            // the progress dialog is simply dismissed.
                            pageProfile.originalData = pageProfile.dataModel;
                            Vaccine update = daoSession.getVaccineDao().queryBuilder()
                                    .where(VaccineDao.Properties.Id_server.eq(vaccinesToUpdate.getId_server()))
                                    .limit(1).unique();
                            if (update != null) {
                                update.setName(data.data.name);
                                update.setBrand_id(data.data.brand_id);
                                update.setCountry_code(data.data.country_code);
                                update.setDates(data.data.dates.getAsJsonArray().toString());
                                update.setLast_updated(data.data.last_updated);
                                daoSession.getVaccineDao().update(update);
                                // Image deletes go out only once the update succeeds;
                                // deleteImagesOnServer then closes the page.
                                deleteImagesOnServer(update.getId_server());
                            } else {
                                dismissDialogAndGoBack(progressDialog);
                            }
                        }

                        // The error is handled by the base callback; the form stays open with the
                        // user's input so the save can be tried again.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        } else {
            // In create mode the snapshots are set to match before the request is sent, not on its
            // success.
            pageProfile.originalData = pageProfile.dataModel;
            VaccineBody vacBod = new VaccineBody();
            vacBod.name = vaccinesToUpdate.getName();
            vacBod.brand_id = vaccinesToUpdate.getBrand_id();
            vacBod.country_code = vaccinesToUpdate.getCountry_code();
            List<Long> dateList = null;
            try {
                dateList = new Gson().fromJson(vaccinesToUpdate.getDates(), new TypeToken<ArrayList<Long>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dateList != null) {
                vacBod.dates = CollectionsKt.toLongArray(dateList);
            } else {
                vacBod.dates = new long[0];
            }


            networkService.postVaccine(AppPrefs.getPrimaryProfile().getIdServer(), vacBod)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<VaccineResponse>(getActivity(), app, null) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(VaccineResponse data) {

                            Vaccine insert = new Vaccine();
                            insert.setId_server(data.data.id);
                            insert.setName(data.data.name);
                            insert.setBrand_id(data.data.brand_id);
                            insert.setCountry_code(data.data.country_code);
                            insert.setDates(data.data.dates.getAsJsonArray().toString());
                            insert.setLast_updated(data.data.last_updated);
                            daoSession.getVaccineDao().insert(insert);
                            // The id the server returned becomes the owner id for the uploads,
                            // which then drive pendingImageCount towards checkAllFlags.
                            uploadNewImages(insert, insert.getId_server());
                        }
                    });
        }

    }

    /**
     * Offline save. It writes the vaccine row now and queues a postUpdateVaccine call with the
     * body as JSON and the profile's server id as params. Deletes and uploads are collected into
     * the same list, and all calls are inserted in one transaction.
     */
    private void saveVaccineOffline(Vaccine vac) {
        BaseHomeActivity baseHomeActivity = (BaseHomeActivity) getActivity();
        List<OfflineApiCall> calls = new ArrayList<>();
        pageProfile.originalData = pageProfile.dataModel;
        VaccineBody vacBod = new VaccineBody();
        vacBod.name = vac.getName();
        vacBod.brand_id = vac.getBrand_id();
        vacBod.country_code = vac.getCountry_code();
        List<Long> dateList = null;
        try {
            dateList = new Gson().fromJson(vac.getDates(), new TypeToken<ArrayList<Long>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dateList != null) {
            vacBod.dates = CollectionsKt.toLongArray(dateList);
        } else {
            vacBod.dates = new long[0];
        }
        // A new record gets a locally made id: "offline" followed by a random UUID. That prefix is
        // how the other methods recognise records the server has not seen yet.
        String vacID = vac.getId_server();
        if (vacID == null || vacID.isEmpty()) {
            vacID = "offline" + UUID.randomUUID().toString();
        }
        OfflineApiCall offApiCall = new OfflineApiCall();
        offApiCall.setTimestamp(System.currentTimeMillis());
        offApiCall.setId_server(vacID);
        offApiCall.setApi_name("postUpdateVaccine");
        offApiCall.setApi_body(new Gson().toJson(vacBod));
        offApiCall.setApi_params(profileReference.getIdServer());
        // The call is only added if the activity reports no equal call already pending, so saving
        // the same record offline twice does not queue two posts. Without an activity nothing is
        // queued for the vaccine itself.
        if (baseHomeActivity != null) {
            boolean pending = baseHomeActivity.hasPendingOfflineCall(offApiCall);
            if (!pending) {
                calls.add(offApiCall);
            }
        }

        // The id is stored on the row before insertOrReplace, so the image rows queued below and
        // any later edit refer to the same id.
        vac.setId_server(vacID);
        daoSession.getVaccineDao().insertOrReplace(vac);

        // Deletes are queued before uploads into the same list.
        queueImageDeletions(calls);
        queueImageUploads(vac, vacID, calls);

        daoSession.getOfflineApiCallDao().insertInTx(calls);
        dismissDialogAndGoBack(progressDialog);
    }

    /**
     * Uploads newImages for a record that already has a server id. In create mode each upload
     * inserts its own row on success and counts down pendingImageCount, and checkAllFlags closes
     * the page. In edit mode rows are inserted first and updated from the reply, and this method
     * does not close the page.
     */
    private void uploadNewImages(Vaccine vaccUp, String vacID) {
        if (vaccUp != null) {
            if (!isEdit) {
                pendingImageCount = newImages.size();
                Log.e("!EDIT", "" + pendingImageCount);
                // With no images no request will ever call onRequestFinished, so checkAllFlags is
                // called here; the loop below then has nothing to do.
                if (pendingImageCount == 0) {
                    checkAllFlags();
                }
                for (ProfileImages pImg : newImages) {
                    Log.e("ITERATION", "" + pendingImageCount);
                    MultipartBody.Part image = FileUtils.createFilePart(pageProfile.getApplicationContext(), pImg.getUrl());
                    networkService.postVaccineImage(profileReference.getIdServer(), vacID, "", image)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<HealthCertImageResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestSuccess(HealthCertImageResponse data) {
                                    ProfileImages img = new ProfileImages();
                                    img.setId_profile(vacID);
                                    img.setId_server(data.data.image_id);
                                    img.setUrl(data.data.image_url);
                                    daoSession.getProfileImagesDao().insertOrReplace(img);

                                    // Starts a background download of the uploaded file from its
                                    // server URL, tagged with the owner id and "ProfileVaccine".
                                    // The task's own behaviour is defined in FileUtils.
                                    new FileUtils.ProfileImageTask(FragmentProfileVaccineEdt.this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data.data.image_url
                                            , FileUtils.getExtensionNoQuery(data.data.image_url)
                                            , data.data.id
                                            , "0"
                                            , vacID
                                            , "ProfileVaccine"
                                    );
                                }

                                // Runs once per request, whatever the result, so the counter
                                // reaches 0 and checkAllFlags can close the page even if some
                                // uploads fail.
                                @Override
                                protected void onRequestFinished() {
                                    pendingImageCount--;
                                    Log.e("ONCOMPLETED", "" + pendingImageCount);
                                    checkAllFlags();
                                }
                            });
                }
            } else {
                // Each image is inserted locally first to get a row id. That id is sent as the
                // mobile id, so the reply can be matched back to the same row.
                for (ProfileImages pImg : newImages) {
                    long imageId = daoSession.getProfileImagesDao().insertOrReplace(pImg);
                    MultipartBody.Part image = FileUtils.createFilePart(pageProfile.getApplicationContext(), pImg.getUrl());
                    networkService.postVaccineImage(profileReference.getIdServer(), vacID, "" + imageId, image)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<HealthCertImageResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestSuccess(HealthCertImageResponse data) {
                                    long idTmp = -1;
                                    // An empty mobile_id in the reply leaves idTmp at -1, and no
                                    // row is updated. Otherwise the row found by that id gets the
                                    // server id and URL.
                                    if (!data.data.mobile_id.isEmpty()) {
                                        idTmp = Long.parseLong(data.data.mobile_id);
                                    }
                                    if (idTmp != -1) {
                                        ProfileImages img = daoSession.getProfileImagesDao().queryBuilder()
                                                .where(ProfileImagesDao.Properties.Id.eq(idTmp))
                                                .limit(1).unique();
                                        img.setId_profile(vacID);
                                        img.setId_server(data.data.image_id);
                                        img.setUrl(data.data.image_url);
                                        daoSession.getProfileImagesDao().update(img);

                                        // The pager is refreshed on the UI thread only while the
                                        // activity is not finishing, because the reply can arrive
                                        // after the user has left.
                                        if (!pageProfile.isFinishing()) {
                                            pageProfile.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imagePagerAdapter.notifyDataSetChanged();
                                                    updateImageCounter();
                                                }
                                            });
                                        }

                                        new FileUtils.ProfileImageTask(FragmentProfileVaccineEdt.this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data.data.image_url
                                                , FileUtils.getExtensionNoQuery(data.data.image_url)
                                                , data.data.id
                                                , "0"
                                                , vacID
                                                , "ProfileVaccine"
                                        );
                                    }
                                }

                                // A failed upload removes the local row inserted for it, so no
                                // image stays stored without a server copy. The image is still in
                                // images until the next reload.
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ProfileImages obsolete = daoSession.getProfileImagesDao().queryBuilder()
                                            .where(ProfileImagesDao.Properties.Id.eq(imageId))
                                            .limit(1).unique();
                                    if (obsolete != null) {
                                        daoSession.getProfileImagesDao().delete(obsolete);
                                    }

                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            });
                }
                // These steps run right after the requests are sent, not when they finish.
                // Clearing newImages keeps the next add from sending the same files again.
                newImages.clear();
                imagePagerAdapter.notifyDataSetChanged();
                updateImageCounter();
                uploadDialog.dismiss();
            }
        }
    }


    /**
     * Offline image queue. vacationId is the vaccine's id. calls is either the caller's batch or
     * null, in which case each call is inserted straight away. An edit of a record the server
     * knows queues postVaccineImageMobileId keyed by the image's new local row id; every other
     * case queues postVaccineImage under a new "offline" image id.
     */
    private void queueImageUploads(Vaccine vacUp, String vacationId, List<OfflineApiCall> calls) {
        if (vacUp != null) {
            // For an existing server record, the row id is the key that queueImageDeletions
            // searches for if this image is removed before sync.
            if (isEdit && !vacationId.contains("offline")) {
                for (ProfileImages pImg : newImages) {
                    long ID = daoSession.getProfileImagesDao().insertOrReplace(pImg);
                    OfflineApiCall call = new OfflineApiCall();
                    call.setTimestamp(System.currentTimeMillis());
                    call.setId_server("" + ID);
                    call.setApi_name("postVaccineImageMobileId");
                    call.setApi_body(pImg.getUrl());
                    call.setApi_params(vacationId + '|' + profileReference.getIdServer());
                    if (calls != null) {
                        calls.add(call);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(call);
                    }
                }
                newImages.clear();
                imagePagerAdapter.notifyDataSetChanged();
                updateImageCounter();
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
            } else {
                // pendingImageCount is set to the number of images and counted down in the loop,
                // so it is 0 when the loop ends.
                pendingImageCount = newImages.size();
                for (ProfileImages pImg : newImages) {
                    String idServer = "offline" + UUID.randomUUID().toString();
                    OfflineApiCall call = new OfflineApiCall();
                    call.setTimestamp(System.currentTimeMillis());
                    call.setId_server(idServer);
                    call.setApi_name("postVaccineImage");
                    call.setApi_body(pImg.getUrl());
                    call.setApi_params(vacationId + '|' + profileReference.getIdServer());
                    if (calls != null) {
                        calls.add(call);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(call);
                    }

                    // The image row is linked to the vaccine's id and given the same offline id as
                    // its queued call, so queueImageDeletions can find that call by id.
                    pImg.setId_profile(vacationId);
                    pImg.setId_server(idServer);
                    daoSession.getProfileImagesDao().insertOrReplace(pImg);
                    pendingImageCount--;
                }

                // For a real server id, checkAllFlags may start the sync and close the page. For
                // an "offline" id the picker is only refreshed, since the caller handles closing.
                if (!vacationId.contains("offline")) {
                    checkAllFlags();
                } else {
                    newImages.clear();
                    imagePagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                }

            }
        }
    }


    /**
     * Base sizes of 12, 13 and 15 dip for values, labels and buttons are scaled by the user's font
     * size setting, so the form follows that setting.
     */
    private void applyTextSizes() {
        float infoSize = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
        float labelSize = DisplayUtils.scaleFontSize(13f, AppPrefs.getFontSize());
        float buttonSize = DisplayUtils.scaleFontSize(15f, AppPrefs.getFontSize());

        counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelSize);
        switchFullyVac.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelSize);

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelSize);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelSize);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelSize);
        txtVacDateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelSize);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelSize);

        vaccineName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
        vaccineOthers.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
        vaccineBrand.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
        txtVacDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
        txtCountryVacc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);

        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
    }

    /**
     * Stores the fully vaccinated flag in StringUtil and on the active profile row, then sends the
     * whole profile to the server. The reply is ignored, so a failed request leaves only the local
     * change.
     */
    private void updateFullyVaccinatedOnline(boolean status) {
        StringUtil.setFullyVaccinated(status);
        Profile active = daoSession.getProfileDao().load(AppPrefs.getActiveProfileId());
        if (active != null) {
            active.setFully_vaccinated(status);
            daoSession.getProfileDao().update(active);
            PostServerProfile sPro = new PostServerProfile(active, null, null, null);
            networkService.updateProfile(sPro, active.getId_server())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<ProfilesResponse>(context, app, null) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(ProfilesResponse data) {

                        }
                    });
        }
    }

    /**
     * Same local change as the online version. The profile update is queued as an updateProfile
     * call whose body is the profile as JSON and whose params are the profile's server id.
     */
    private void updateFullyVaccinatedOffline(boolean status) {
        StringUtil.setFullyVaccinated(status);
        Profile active = daoSession.getProfileDao().load(AppPrefs.getActiveProfileId());
        if (active != null) {
            active.setFully_vaccinated(status);
            daoSession.getProfileDao().update(active);
            PostServerProfile sPro = new PostServerProfile(active, null, null, null);
            OfflineApiCall call = new OfflineApiCall();
            call.setTimestamp(System.currentTimeMillis());
            call.setApi_name("updateProfile");
            call.setApi_body(new Gson().toJson(sPro));
            call.setApi_params(active.getId_server());
            daoSession.getOfflineApiCallDao().insert(call);
        }
    }

    /**
     * Runs before loadData. It builds the lists, adapters and dialogs that loadData and the
     * pickers need.
     */
    @Override
    protected void initViews() {
        // Sorted countries with an empty entry at the front, so the country picker can be left
        // blank.
        countryList = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(pageProfile, FileUtils.getCountries())));

        applyTextSizes();

        // The page's discard callback saves the form instead of throwing the edits away.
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

        Bundle args = getArguments();
        if (args != null) {
            isEdit = args.getBoolean("isEdit");
            vaccineId = args.getString(FragmentProfileVaccine.VACCINE_ID_KEY);
        }

        countries = FileUtils.withEmptyCountry(FileUtils.getCountries());
        // Dropdown rows reuse getView and are then restyled with black text and dp padding, so
        // they read on a light dropdown while the closed view keeps the white layout.
        countryAdapter = new TBSearchableAdapter<Country>(pageProfile, R.layout.spinner_white_background_white_text, countries) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView spinnerTV = v.findViewById(android.R.id.text1);
                spinnerTV.setTextColor(Color.BLACK);
                spinnerTV.setPadding(AppUtils.dp25ToPx(FragmentProfileVaccineEdt.this.context),
                        AppUtils.dp10ToPx(FragmentProfileVaccineEdt.this.context), 0,
                        AppUtils.dp10ToPx(FragmentProfileVaccineEdt.this.context));
                return v;
            }
        };

        // The adapter shares dateList, so addDateClicked and loadData change its rows by changing
        // this list and calling notifyDataSetChanged.
        dateList = new ArrayList<>();
        dateAdapter = new RecyclerAdapterVaccDate(getActivity(), dateList, new RecyclerAdapterVaccDate.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Long selectedDate) {

            }
        });

        listVacDate.setAdapter(dateAdapter);
        CustomLinearLayoutManager llm = new CustomLinearLayoutManager(getContext());
        listVacDate.setLayoutManager(llm);

        // The date title is suffixed with "(1)" because that row holds the first date; the list
        // below holds the others.
        txtVacDateTitle.setText(getString(R.string.vaccine_vaccination_date) + " (1)");
        calendar = Calendar.getInstance();
        loadVaccineNames();
        brandList = new ArrayList<>(daoSession.getVaccineBrandDao().loadAll());
        vaccineDataMap = new HashMap<>();
        // A single loading dialog is reused for saving and deleting; its title is set before each
        // use.
        progressDialog = new LoadingDialog(pageProfile, 5);

        // In the switch, checked means not fully vaccinated: loadData checks it when the profile
        // is not fully vaccinated, so the stored status is the opposite of isChecked. The label
        // then shows the fully vaccinated text when unchecked and the not vaccinated text when
        // checked.
        switchFullyVac.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Changes made by setFullyVacSwitch return here without logging or a profile
                // update.
                if (settingFullyVacSwitch) {
                    return;
                }
                appHelper = AnalyticsLogger.create(app);
                appHelper.logClickVaccinationToggleProfile();
                // The status is sent to the server or queued, depending on the connection at the
                // time of the tap.
                if (AppUtils.isNetworkAvailable(app)) {
                    updateFullyVaccinatedOnline(!isChecked);
                } else {
                    updateFullyVaccinatedOffline(!isChecked);
                }

                // Setting the same state again does not call the listener a second time, since a
                // switch only notifies when its state actually changes.
                if (!isChecked) {
                    switchFullyVac.setChecked(false);
                    switchFullyVac.setText(context.getString(R.string.fully_vaccinated));
                } else {
                    switchFullyVac.setChecked(true);
                    switchFullyVac.setText(context.getString(R.string.not_vaccinated));
                }
            }
        });
    }

    /**
     * Fills the form. It is called on first display and again by StatusReceiver after a sync, and
     * it rebuilds the image pager each time.
     */
    @Override
    protected void loadData() {
        vaccineDataMap.clear();
        // dataChanged is set by cancel and delete. On reload, the row saved in originalData is
        // written back, and only when it has a local id, since a new record has none.
        if (pageProfile.dataChanged) {
            pageProfile.dataChanged = false;
            Vaccine backupModel = new Gson().fromJson(pageProfile.originalData, new TypeToken<Vaccine>() {
            }.getType());
            if (backupModel.getId() != null) {
                daoSession.getVaccineDao().update(backupModel);
            }
        }

        // Edit mode loads the row by server id. If no row is found, the form stays empty but the
        // pager, snapshots and listeners below are still set up.
        if (isEdit) {
            if (btnDelete != null) {
                btnDelete.setVisibility(View.VISIBLE);
            }
            vaccine = daoSession.getVaccineDao().queryBuilder()
                    .where(VaccineDao.Properties.Id_server.eq(vaccineId))
                    .limit(1).unique();
            images = daoSession.getProfileImagesDao().queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(vaccineId))
                    .list();
            if (vaccine != null) {
                // A stored name that matches a known entry is shown in the current language with
                // the custom name row hidden. Any other name is shown as Others with the custom
                // text filled in.
                VaccineNames names = findVaccineNames(vaccine.getName());
                String engName = "";
                if (names != null) {
                    // Languages other than French, German, Italian and English fall back to the
                    // English text.
                    String currentLanguage = LocaleUtils.resolveLanguage(getContext(), Locale.getDefault().getLanguage());

                    if (currentLanguage.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                        vaccineName.setText(names.fr);
                        engName = names.fr;
                    } else if (currentLanguage.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                        vaccineName.setText(names.de);
                        engName = names.de;
                    } else if (currentLanguage.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                        vaccineName.setText(names.it);
                        engName = names.it;
                    } else if (currentLanguage.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                        vaccineName.setText(names.en);
                        engName = names.en;
                    } else {
                        engName = names.en;
                        vaccineName.setText(names.en);
                    }
                    lyOthers.setVisibility(View.GONE);

                } else {
                    vaccineName.setText(getString(R.string.others));
                    lyOthers.setVisibility(View.VISIBLE);
                    vaccineOthers.setText(vaccine.getName());
                }



                // The stored name is kept unchanged, so saving without picking a new name writes
                // the same string back.
                vaccineNameValue = vaccine.getName();

                // engName holds the text for the current language, so comparing it with getString
                // in the same language detects COVID, and only then are the brand and the switch
                // shown.
                if (engName.equals(getString(R.string.vaccine_covid))) {
                    lyBrand.setVisibility(View.VISIBLE);
                    VaccineBrand brand = daoSession.getVaccineBrandDao().queryBuilder()
                            .where(VaccineBrandDao.Properties.Id_server.eq(vaccine.getBrand_id()))
                            .limit(1).unique();
                    if (brand != null) {
                        vaccineBrand.setText(brand.getName());
                    }
                    lyFullyVac.setVisibility(View.VISIBLE);
                    if (StringUtil.isFullyVaccinated()) {
                        setFullyVacSwitch(false);
                        switchFullyVac.setText(context.getString(R.string.fully_vaccinated));
                    } else {
                        setFullyVacSwitch(true);
                        switchFullyVac.setText(context.getString(R.string.not_vaccinated));
                    }
                } else {
                    lyBrand.setVisibility(View.GONE);
                    vaccineBrand.setText("");
                    lyFullyVac.setVisibility(View.GONE);
                }

                if (vaccine.getCountry_code() != null && !vaccine.getCountry_code().isEmpty()) {
                    txtCountryVacc.setSelectedCountryByCode(vaccine.getCountry_code());
                }
                // Dates are split: the first goes to the main date field and the rest go to the
                // list. For example, [1000, 2000, 3000] gives vaccineDate 1000 and a list of
                // [2000, 3000]. An empty string or bad JSON leaves both untouched.
                List<Long> dates = null;
                try {
                    dates = new Gson().fromJson(vaccine.getDates(), new TypeToken<ArrayList<Long>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dates != null) {
                    if (dates.size() != 0) {
                        vaccineDate = dates.get(0);
                        txtVacDate.setText(DateUtil.formatShortDateOrEmpty(dates.get(0)));
                    }
                    if (dates.size() > 1) {
                        dateList.clear();
                        for (int i = 1; i < dates.size(); i++) {
                            dateList.add(dates.get(i));
                        }
                        dateAdapter.notifyDataSetChanged();
                    }
                }

                // The dots are hidden for 0 or 1 images; setupImagePager then updates them again
                // from the tab count.
                if (images.size() < 2) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A new record starts with empty strings in every field, so snapshots and JSON
            // serialisation work, and it has no local id, which the dataChanged branch above
            // checks for.
            vaccine = new Vaccine();
            vaccine.setId_server("");
            vaccine.setName("");
            vaccine.setBrand_id("");
            vaccine.setDates("");
            vaccine.setCountry_code("");
            vaccine.setLast_updated(11111L);
            lyOthers.setVisibility(View.GONE);
            lyBrand.setVisibility(View.GONE);
            images = new ArrayList<>();
            btnDelete.setVisibility(View.GONE);
        }
        // The pager is built after images has been set by either branch.
        setupImagePager();
        // Both snapshots start equal. Pickers and edits then update only dataModel, and a
        // successful save copies it into originalData.
        pageProfile.originalData = gson.toJson(vaccine);
        pageProfile.dataModel = pageProfile.originalData;
        // "Next" on the custom name keyboard hides the keyboard and opens the country picker, the
        // same next step the pickers follow.
        vaccineOthers.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    AppUtils.hideKeyboard(vaccineOthers, context);
                    launchCountrySelector();
                    vaccineOthers.clearFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Adds one picked file. It is ignored once there are 10 images, and files of 2 MB or more are
     * refused with a toast. In create mode the image is only shown and kept in newImages for the
     * save. In edit mode it is uploaded at once, or queued when offline.
     */
    public void addImageFromUrl(String path, String extension) {
        if (images.size() < 10) {
            ProfileImages profileImages = new ProfileImages();
            profileImages.setUrl(path);
            profileImages.setId_profile(vaccineId);
            profileImages.setId_server("");
            // The size is checked before the image goes into either list, so a refused file is
            // never counted or uploaded.
            if (FileUtils.isUnder2Mb(profileImages.getUrl())) {
                images.add(profileImages);
                newImages.add(profileImages);
                if (!isEdit) {
                    imagePagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    uploadDialog.dismiss();
                } else {
                    imagePagerAdapter.notifyDataSetChanged();
                    if (AppUtils.isNetworkAvailable(app)) {
                        uploadNewImages(vaccine, vaccineId);
                    } else {
                        queueImageUploads(vaccine, vaccineId, null);
                    }
                }
            } else {
                Toast.makeText(app, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("image full", "" + images.size());
        }
    }

    /**
     * Adds several files from a multi-pick. It stops when the list reaches 10; for example, with 8
     * images and 4 picked, the first 2 are added and the loop then ends. Items without a URI, a
     * path or a MIME type, and files of 2 MB or more, are skipped without a message.
     */
    public void addImagesFromClip(ClipData clip) {
        for (int i = 0; i < clip.getItemCount(); i++) {
            if (images.size() < 10) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    String path = FileUtils.getPathFromUri(getActivity(), uri);
                    String extension =
                            getActivity().getContentResolver().getType(uri);
                    if (extension != null && path != null) {
                        Log.e("MULTIIMG", path + " " + extension);
                        ProfileImages profileImages = new ProfileImages();
                        profileImages.setUrl(path);
                        profileImages.setId_profile(vaccineId);
                        profileImages.setId_server("");
                        if (FileUtils.isUnder2Mb(profileImages.getUrl())) {
                            images.add(profileImages);
                            newImages.add(profileImages);
                        }
                    }
                }
            } else {
                Log.e("image full", "" + images.size());
                break;
            }
        }
        // The dispatch runs once after the loop for everything added, rather than once per file.
        if (!isEdit) {
            imagePagerAdapter.notifyDataSetChanged();
            updateImageCounter();
            uploadDialog.dismiss();
        } else {
            if (AppUtils.isNetworkAvailable(app)) {
                uploadNewImages(vaccine, vaccineId);
            } else {
                queueImageUploads(vaccine, vaccineId, null);
            }
        }
    }

    /**
     * When the first date is set, a tap either fills the first empty (0) row with a picked date
     * or, if there is none, adds an empty row. For example, [2000, 0] opens the picker for row 1,
     * and [2000] becomes [2000, 0]. Without a first date it opens the first date picker.
     */
    @OnClick(R.id.rowVacEdt_btnAddVacDate)
    public void addDateClicked() {
        if (vaccineDate != null && !vaccineDate.equals(0L)) {
            for (int x = 0; x < dateList.size(); x++) {
                if (dateList.get(x).equals(0L)) {
                    Calendar now = Calendar.getInstance();
                    int position = x;
                    DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            Long newDate = DateUtil.setDateUnix(Calendar.getInstance(), year, monthOfYear, dayOfMonth);
                            dateAdapter.setItem(position, newDate);
                            dateAdapter.notifyDataSetChanged();
                        }
                    }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    dpd.setThemeDark(AppPrefs.getDarkmode());
                    dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
                    dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));
                    dpd.show(pageProfile.getSupportFragmentManager(), "vacDate");
                    return;
                }
            }
            // The empty row goes in as 0 so that the next tap finds it and saveVaccine leaves it
            // out if it is never filled.
            dateList.add(0L);
            dateAdapter.notifyDataSetChanged();
        } else {
            vaccineDateClicked();
        }
    }

    /**
     * In edit mode it sets dataChanged and the current snapshot, so the next loadData writes the
     * originalData snapshot back to the database before it reads the row again.
     */
    @OnClick(R.id.rowFooterListview_btnCancel)
    public void cancelClicked() {
        if (isEdit) {
            pageProfile.dataChanged = true;
            pageProfile.dataModel = gson.toJson(vaccine);
        }
        dismissDialogAndGoBack(progressDialog);
    }

    /**
     * A confirmation dialog is shown in both cases; only the delete method it runs depends on the
     * connection when the button is pressed.
     */
    @OnClick(R.id.rowFooterListview_btnDelete)
    public void deleteClicked() {
        if (AppUtils.isNetworkAvailable(context)) {
            new LoadingDialog(pageProfile, 3)
                    .setTitle(pageProfile.getString(R.string.profile_content_visa_alert_title))
                    .setPositiveButton(pageProfile.getString(R.string.yes))
                    .setNegativeButton(pageProfile.getString(R.string.cancel))
                    .showCancelButton(true)
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            // An empty dataModel along with dataChanged tells the page the record
                            // has gone, before the delete itself runs.
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            dialog.dismissWithAnimation();
                            deleteVaccine(vaccine);
                        }
                    }).show();
        } else {
            new LoadingDialog(pageProfile, 3)
                    .setTitle(pageProfile.getString(R.string.profile_content_visa_alert_title))
                    .setPositiveButton(pageProfile.getString(R.string.yes))
                    .setNegativeButton(pageProfile.getString(R.string.cancel))
                    .showCancelButton(true)
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            dialog.dismissWithAnimation();
                            deleteVaccineOffline(vaccine);
                        }
                    }).show();
        }
    }

    /**
     * Moves one page with animation, and does nothing on the last page; the page listener then
     * updates the arrows.
     */
    @OnClick(R.id.rightArrow)
    public void goToNextItem() {
        if (viewPager.getCurrentItem() != imagePagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    @OnClick(R.id.leftArrow)
    public void goToPreviousItem() {
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    //Show country selector
    @OnClick(R.id.rowVacTxt_country)
    public void launchCountrySelector() {
        // Picking a country writes it into txtCountryVacc through the picker's target and then
        // opens the date picker, the last step in the chain.
        DialogUniversalPicker picker = new DialogUniversalPicker(countryList, false);
        picker.setDialogTitle(getString(R.string.choose_country));
        picker.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object selectedItem) {
                vaccineDateClicked();
            }
        }, txtCountryVacc);
        picker.show(pageProfile.getSupportFragmentManager(), "country_picker");

    }

    /**
     * Listens on the local broadcast manager only, for the sync status action in the default
     * category, so other apps can't reach this receiver.
     */
    void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, filter);
    }

    /**
     * Validates the form, then builds the record from it and saves online or offline. The progress
     * dialog opens before validation and is closed again if validation fails.
     */
    public void saveVaccine() {
        progressDialog.setTitle(getString(R.string.loading));
        progressDialog.show();
        if (validateInput()) {
            // The first date always goes first, then the filled list rows in order. For example,
            // vaccineDate 1000 with rows [0, 2000, 0, 3000] gives "[1000, 2000, 3000]", using
            // List.toString, which is also valid JSON for the parsers here.
            List<Long> dateList2 = new ArrayList<>();
            dateList2.add(vaccineDate);
            for (Long item : dateAdapter.getListData()) {
                if (item.longValue() != 0L) {
                    dateList2.add(item);
                }
            }
            vaccine.setDates(dateList2.toString());

            // A custom name typed under "Others" takes precedence over the picked name
            if (vaccineName.getText().toString().equals(getString(R.string.others))
                    && !vaccineOthers.getText().toString().isEmpty()) {
                vaccine.setName(vaccineOthers.getText().toString());
            } else {
                vaccine.setName(vaccineNameValue);
            }
            // The empty entry at the front of the country list gives the country code of that
            // entry, which is saved like any other code.
            vaccine.setCountry_code(txtCountryVacc.getSelectedCountry().getCode());
            pageProfile.dataModel = gson.toJson(vaccine);
            // The connection is checked at save time, and that alone decides between the server
            // path and the queue path.
            if (AppUtils.isNetworkAvailable(context)) {
                updateVaccineOnline(vaccine);
            } else {
                saveVaccineOffline(vaccine);
            }
        } else {
            // The message lists both required fields, whichever one is actually missing; the red
            // marks from validateInput show which.
            progressDialog.dismiss();
            new LoadingDialog(pageProfile, 3)
                    .setTitle(context.getString(R.string.Adapter_mandatoryText)
                            + ":\n" + FileUtils.toTitleCase(context.getString(R.string.vaccine).toLowerCase())
                            + "\n" + FileUtils.toTitleCase(context.getString(R.string.vaccine_vaccination_date).toLowerCase()))
                    .setPositiveButton(context.getString(R.string.ok_small))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismissWithAnimation();
                        }
                    }).show();
        }
    }

    /**
     * The page header is switched to the vaccine title and the discard prompt is turned on, so
     * leaving with unsaved edits goes through pageListener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageProfile.showVaccineTitle();
        pageProfile.setDiscardPromptEnabled(true);

        pageProfile.setFooterHidden(true);
    }

    /**
     * Any successful result that carries data updates dataModel from the current record. The
     * REQUEST_CODE branch only logs the returned path and extension.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_CODE) {
                    String pictPath = data.getExtras().getString("pictPath");
                    String pictPathExt = data.getExtras().getString("pictPathExt");
                    if (pictPath != null) {
                        Log.e("checkimgpicpath", pictPath);
                        Log.e("checkimgpicpathext", pictPathExt);
                    }
                }
                pageProfile.dataModel = gson.toJson(vaccine);
            }
        }
    }

    /**
     * The layout is inflated and bound here; unbinder is kept so the base class can release the
     * bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_profile_vacc_edt, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Starts listening for sync status while the fragment can be seen, paired with the unregister
     * call in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        isVisibleToUser = true;
        registerStatusReceiver();
    }

    /**
     * The flag is cleared and the receiver removed before super.onStop, so no reload starts while
     * the fragment is stopping.
     */
    @Override
    public void onStop() {
        isVisibleToUser = false;
        unregisterStatusReceiver();
        super.onStop();
    }

    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
    }

    /**
     * Save button; the page's discard callback calls the same method.
     */
    @OnClick(R.id.rowFooterListview_btnSave)
    public void saveClicked() {
        saveVaccine();
    }


    /**
     * Brand picker, opened for COVID only. Choosing a brand shows its name, stores its server id
     * on the record, updates dataModel and moves on to the country picker.
     */
    @OnClick(R.id.rowVacText_brand)
    public void showBrandSelector() {
        DialogUniversalPicker picker = new DialogUniversalPicker(brandList, false);
        picker.setDialogTitle(getString(R.string.vaccine_brand));
        picker.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object selectedItem) {
                VaccineBrand vaccineBrand = (VaccineBrand) selectedItem;
                FragmentProfileVaccineEdt.this.vaccineBrand.setText(vaccineBrand.getName());
                vaccine.setBrand_id(vaccineBrand.getId_server());
                pageProfile.dataModel = gson.toJson(vaccine);
                launchCountrySelector();
            }
        }, vaccineBrand);
        picker.show(pageProfile.getSupportFragmentManager(), "brand_picker");
    }

    /**
     * Vaccine picker. It shows the chosen name in the current language but keeps its English text
     * as the value that is saved. Others opens the custom name field instead of moving on. COVID
     * opens the brand picker and the switch. Any other name clears the brand and goes to the
     * country picker.
     */
    @OnClick({R.id.rowVacText_vacc, R.id.rowVacEdt_btnVaccineSelector})
    public void showVaccineSelector() {
        DialogUniversalPicker picker = new DialogUniversalPicker(vaccineNamesList, false);
        picker.setDialogTitle(getString(R.string.vaccine));
        picker.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object selectedItem) {
                VaccineNames vc = (VaccineNames) selectedItem;
                warningVacName.setError(null);
                String name = "";
                // Uses the same language rule as loadData, with English as the fallback.
                String currentLanguage = LocaleUtils.resolveLanguage(getContext(), Locale.getDefault().getLanguage());
                if (currentLanguage.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                    vaccineName.setText(vc.fr);
                    name = vc.fr;
                } else if (currentLanguage.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                    vaccineName.setText(vc.de);
                    name = vc.de;
                } else if (currentLanguage.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                    vaccineName.setText(vc.it);
                    name = vc.it;
                } else if (currentLanguage.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                    vaccineName.setText(vc.en);
                    name = vc.en;
                } else {
                    name = vc.en;
                    vaccineName.setText(vc.en);
                }
                // Others clears the stored name and the brand. It then waits for typed text, whose
                // keyboard "Next" action leads on to the country picker.
                if (name.equals(getString(R.string.others))) {
                    lyOthers.setVisibility(View.VISIBLE);
                    vaccineOthers.requestFocus();
                    AppUtils.focusAndShowKeyboard(vaccineOthers, context);
                    vaccineNameValue = "";
                    // Set empty
                    vaccine.setBrand_id("");
                    pageProfile.dataModel = gson.toJson(vaccine);
                } else {
                    vaccineNameValue = vc.en;
                    lyOthers.setVisibility(View.GONE);
                    vaccineOthers.clearFocus();
                    vaccineOthers.setText("");
                }
                // Comparing against the COVID string in the current language works because name
                // was taken from the text for that same language.
                if (name.equals(getString(R.string.vaccine_covid))) {
                    lyBrand.setVisibility(View.VISIBLE);
                    showBrandSelector();
                    lyFullyVac.setVisibility(View.VISIBLE);
                    if (StringUtil.isFullyVaccinated()) {
                        setFullyVacSwitch(false);
                        switchFullyVac.setText(context.getString(R.string.fully_vaccinated));
                    } else {
                        setFullyVacSwitch(true);
                        switchFullyVac.setText(context.getString(R.string.not_vaccinated));
                    }
                } else {
                    lyBrand.setVisibility(View.GONE);
                    vaccineBrand.setText("");
                    vaccine.setBrand_id("");
                    // Others is left out here because its next step is typing the custom name, not
                    // choosing a country.
                    if (!name.equals(getString(R.string.others))) {
                        launchCountrySelector();
                    }
                    lyFullyVac.setVisibility(View.GONE);
                }
                pageProfile.dataModel = gson.toJson(vaccine);
            }
        }, vaccineName);
        picker.show(pageProfile.getSupportFragmentManager(), "vac_picker");
    }

    /**
     * Opens on the date already shown, if there is one, and otherwise on today. The chosen day is
     * written to the text field and to vaccineDate together, so the two stay in step for
     * saveVaccine.
     */
    @OnClick({R.id.rowVacEdt_btnVaccineDate, R.id.rowVacEdt_vacDate})
    public void vaccineDateClicked() {
        Calendar c = Calendar.getInstance();
        if (!txtVacDate.getText().toString().equals("")) {
            // parseShortDate is treated as seconds here and multiplied by 1000 to get the
            // milliseconds that Calendar expects.
            long dateUnix = DateUtil.parseShortDate(txtVacDate.getText().toString()) * 1000L;
            c.setTimeInMillis(dateUnix);
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                warningVacDate.setError(null);
                // The shared calendar field is passed to both helpers, so the shown text and the
                // stored timestamp are built from the same year, month and day.
                txtVacDate.setText(DateUtil.formatCalendarDate(calendar, year, monthOfYear, dayOfMonth));
                vaccineDate = DateUtil.setDateUnix(calendar, year, monthOfYear, dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(AppPrefs.getDarkmode());
        dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dpd.show(pageProfile.getSupportFragmentManager(), "vacDate");
    }

    /**
     * Receives the sync status broadcast and reloads the form so it shows what the sync changed.
     * It is not static, because it reads isVisibleToUser and calls loadData on this fragment.
     */
    public class StatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileVaccine");
            // A broadcast that arrives while the fragment is stopped is ignored; onStop removes
            // the receiver anyway.
            if (isVisibleToUser) {
                loadData();
            }
        }
    }

}
