/*
 * Shows the current profile's passports as a list read from the local database, and lets the user
 * delete, open, share or add them. loadData is the central step: it writes back an edited passport
 * when the host activity flags a change, fills the default profile's missing place of birth,
 * reloads and deduplicates the passports, and builds a fresh adapter whose callbacks handle
 * deletion, sharing and opening the detail screen. Adding opens FragmentProfilePassportDetailEdtV2
 * either empty or, after a scan upload, prefilled with the server's scan result. A local broadcast
 * receiver, registered between onStart and onStop, reloads the list, and each finished deletion
 * reloads it too.
 */
package com.selvilio.app.fragment.profile.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogScannerManual;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ListAdapterProfilePassportV2;
import com.selvilio.app.entity.ProfileDefault;
import com.selvilio.app.entity.ProfileDefaultDao;
import com.selvilio.app.entity.ProfileDriverLicense;
import com.selvilio.app.entity.ProfileDriverLicenseDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GScanDocumentResult;
import com.selvilio.app.networks.response.ScanDocumentResponse;
import com.selvilio.app.networks.response.profile.PassportListResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.beyka.tiffbitmapfactory.IProgressListener;
import org.beyka.tiffbitmapfactory.TiffConverter;

public class FragmentProfilePassportV2 extends BaseProfileFragment {
    /**
     * Fragment tags for the screens this list opens in R.id.frameProfile; TAG_PASSPORT_DETAIL is
     * not used by the code here.
     */
    public static String TAG_PASSPORT_DETAIL = "passportDetail";
    public static String TAG_PASSPORT_DETAIL_EDIT = "passportDetailEdit";
    public static String TAG_PASSPORT_ADD = "passportAdd";
    public static String TAG_PASSPORT_ADD_OCR = "passportAddOcr";

    /**
     * Argument keys written into the detail fragment's bundle when an existing passport is opened.
     */
    public static String KEY_PASSPORT_ID = "passportId";
    public static String KEY_PASSPORT_INCREMENT_NUMBER = "passportIncrementNumber";

    private String pageTitle = "Passport Page";
    /**
     * Replaced by every loadData call; after deduplication the same list object is handed to the
     * adapter.
     */
    private List<ProfilePassport> passports;
    private NetworkServiceRx networkService;
    private LoadingDialog loadingDialog;
    private ListAdapterProfilePassportV2 adapter;
    /**
     * Holds the passport parsed from the activity's originalData JSON on the last flagged reload;
     * it is only read inside loadData.
     */
    private ProfilePassport passportModel;

    @BindView(R.id.frgProfileNew_recyclerView)
    ListView list;
    @BindView(R.id.frgProfileNew_txtEmptyDesc)
    TextView emptyPassport;
    @BindView(R.id.frgProfileNew_btnAdd)
    Button btnAdd;

    private PassportSyncReceiver syncReceiver = new PassportSyncReceiver();
    /**
     * True only between onStart and onStop, so sync broadcasts that arrive while the fragment is
     * stopped do not trigger a reload.
     */
    boolean isActive = false;
    /**
     * Set when the user chooses to scan; the upload callbacks dismiss it, and it stays null if
     * scanning was never chosen.
     */
    DialogUploadImgPdfBlur uploadDialog;

    /**
     * Broadcasts are received from onStart until onStop, and data is reloaded only while
     * isActive is true.
     */
    public class PassportSyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profilePassport");
            if (isActive) {
                Log.e("onReceive: ", "profilePassportActive");
                loadData();
            }
        }
    }

    /**
     * The given passport entity is changed and saved directly, so a reload of the passports list
     * before this runs does not change which passport is deleted. Only passports with a non-empty server
     * id are deleted on the server first; the others are only changed locally.
     */
    private void deletePassport(final ProfilePassport data, final int position) {
        // The dialog cannot be cancelled, so the user cannot interact with the list while a delete
        // is in progress; each branch closes it before the reload.
        LoadingDialog deleteDialog = new LoadingDialog(getActivity(), 5);
        deleteDialog.setMessage(context.getString(R.string.profile_content_visa_alert_deleting));
        deleteDialog.setCancelable(false);
        deleteDialog.show();

        // A null or empty server id means the passport exists only on the device, so no request is
        // sent.
        if (data.getId_server() != null && !data.getId_server().equals("")) {
            networkService.deletePassport(
                    profileReference.getIdServer(),
                    data.getId_server())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<PassportListResponse>(pageProfile.getApplicationContext(), app, deleteDialog) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(PassportListResponse response) {
                            // change deleted data for reference
                            data.delete();

                            // save to repo
                            daoSession.getProfilePassportDao().update(data);
                            // The dialog was also handed to the callback base class, and it is
                            // closed here before the list is rebuilt.
                            deleteDialog.closeDialog();

                            // Rebuilds the list from the database, so the changed entity's new
                            // state shows up in the rows.
                            loadData();
                        }
                    });
        } else {
            // change deleted data for reference
            data.delete();

            // save to repo
            daoSession.getProfilePassportDao().update(data);
            deleteDialog.closeDialog();

            loadData();
        }
    }

    /**
     * Both sizes are scaled by the user's stored font-size preference; the empty-state text starts
     * from 14 and the button from 16.
     */
    private void adjustTextSizes() {
        final float labelTextSizeEmpty = DisplayUtils.scaleFontSize(14, AppPrefs.getFontSize());
        final float labelTextSize = DisplayUtils.scaleFontSize(16, AppPrefs.getFontSize());
        btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        emptyPassport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSizeEmpty);
    }

    @Override
    protected void initViews() {
        adjustTextSizes();
        // The network service and the loading dialog are created here, before any upload or delete
        // uses them.
        networkService = NetworkManagerRx.getInstance();
        passports = new ArrayList<ProfilePassport>();

        loadingDialog = new LoadingDialog(pageProfile, 5);

        // Sets the host activity's shared header for this screen: refresh is hidden, back and menu
        // are shown, and home is removed from the layout.
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);

        emptyPassport.setText(context.getString(R.string.fragmentProfile_emptyDesc_passport));
        emptyPassport.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_page_passport_new, 0, 0);

        onAttachedContext(getActivity());
    }

    @Override
    protected void loadData() {
        PageProfile mActivity = pageProfile;
        // The flag is cleared before the work, so one change is written back at most once even if
        // parsing or the update fails.
        if (mActivity.dataChanged) {
            mActivity.dataChanged = false;

            Gson gson = new Gson();
            passportModel = gson.fromJson(pageProfile.originalData, new TypeToken<ProfilePassport>() {
            }.getType());

            Log.e("modelSingle: ", String.valueOf(passportModel));
            Log.e("profileData.getProfileId(): ", String.valueOf(profileReference.getProfileId()));

            try {
                List<ProfilePassport> profiles = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Profile_id.eq(profileReference.getProfileId())).list();

                // The edited passport is written back only when this profile already has stored
                // passports and the parsed model has a local id; an update needs an existing row.
                if ((profiles.size() > 0) && (passportModel.getId() != null)) {
                    daoSession.getProfilePassportDao().update(passportModel);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ProfileDefault profileDefault = null;
        // The default profile is looked up only when a profile reference exists; otherwise the
        // place-of-birth step is skipped.
        if (profileReference != null) {
            profileDefault = daoSession.getProfileDefaultDao().queryBuilder().where(ProfileDefaultDao.Properties.ProfileId.eq(AppPrefs.getCurrentProfile().getProfileId())).limit(1).unique();
        }

        if (profileDefault != null) {
            // Runs only when the default profile has no place of birth at all. Each passport with
            // a non-empty value overwrites the previous one, so the last one in query order wins;
            // a non-empty driver-license value then replaces it.
            if (profileDefault.getPlace_of_birth() == null) {
                List<ProfilePassport> contactz = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Profile_id.eq(AppPrefs.getProfileId())).list();

                if (contactz.size() > 0) {
                    for (ProfilePassport contact : contactz) {
                        if (contact.getPlace_of_birth() != null) {
                            if (!contact.getPlace_of_birth().equals("")) {
                                try {
                                    // Passport values are decrypted before being copied, while the
                                    // driver-license value is copied as stored.
                                    profileDefault.setPlace_of_birth(Crypto.decrypt(contact.getPlace_of_birth()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                ProfileDriverLicense driverLicense = daoSession.getProfileDriverLicenseDao().queryBuilder().where(ProfileDriverLicenseDao.Properties.ProfileId.eq(AppPrefs.getProfileId())).limit(1).unique();

                if (driverLicense != null) {
                    if (driverLicense.getPlace_of_birth() != null) {
                        if (!driverLicense.getPlace_of_birth().equals("")) {
                            profileDefault.setPlace_of_birth(driverLicense.getPlace_of_birth());
                        }
                    }
                }
            }
            // The default profile is saved even when nothing was changed.
            daoSession.getProfileDefaultDao().update(profileDefault);
        }

        // Sorted by nationality and then by passport number, both ascending, so the deduplication
        // below keeps the first passport in that order.
        passports = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Profile_id.eq(AppPrefs.getCurrentProfile().getProfileId())).orderCustom(ProfilePassportDao.Properties.Nationality, "ASC").orderCustom(ProfilePassportDao.Properties.Passport_no, "ASC").list();

        // keep only the first passport per server id
        List<String> uniqueIdServer = new ArrayList<>();
        List<ProfilePassport> uniquePassports = new ArrayList<>();

        // Passports without a server id are all kept, since they cannot be duplicates of each
        // other by server id.
        for (ProfilePassport passport : passports) {
            // Example: server ids "A", "", "A", null give three rows: the first "A", the empty one
            // and the null one.
            String idServer = passport.getId_server();
            if (idServer == null || idServer.equals("")) {
                uniquePassports.add(passport);
            } else if (!uniqueIdServer.contains(idServer)) {
                uniqueIdServer.add(idServer);
                uniquePassports.add(passport);
            }
        }
        // The same list object is cleared and refilled, not reassigned, so the field and the
        // adapter refer to one list.
        passports.clear();
        passports.addAll(uniquePassports);

        // The adapter gets the same list object, so rows and positions stay in step until the next
        // reload.
        adapter = new ListAdapterProfilePassportV2(pageProfile, passports, daoSession);
        adapter.setOnListActionClicked(new ListAdapterProfilePassportV2.ListAction() {
            @Override
            public void delete(final ProfilePassport data, final int position) {
                // The confirmation appears only when the device is online, even for passports that
                // were never uploaded; offline, an alert is shown instead.
                if (AppUtils.isNetworkAvailable(context)) {
                    new LoadingDialog(getActivity(), 3)
                            .setMessage(getActivity().getString(R.string.profile_content_visa_alert_title))
                            .setPositiveText(getActivity().getString(R.string.yes))
                            .setNegativeText(getActivity().getString(R.string.cancel))
                            .setCancelButtonVisible(true)
                            .setPositiveListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog loadingDialog) {
                                    // The delete starts first, so its own non-cancellable dialog
                                    // is already showing when this confirmation closes.
                                    deletePassport(data, position);
                                    loadingDialog.closeDialog();
                                }
                            })
                            .show();
                } else {
                    showOfflineAlert(getActivity());
                }
            }

            @Override
            public void detailClicked(ProfilePassport data, int position) {
                Fragment passportDetail = new FragmentProfilePassportDetailEdtV2();
                Bundle passportBundle = new Bundle();

                // The detail screen gets the server id and a one-based index as text; the row at
                // position 0 is passed as "1".
                passportBundle.putString(KEY_PASSPORT_ID, data.getId_server());
                passportBundle.putString(KEY_PASSPORT_INCREMENT_NUMBER, String.valueOf(position + 1));
                passportDetail.setArguments(passportBundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frameProfile, passportDetail, TAG_PASSPORT_DETAIL_EDIT);
                ft.addToBackStack(null);
                // Allowing state loss lets the transaction run even if the activity has already
                // saved its state, and the back stack entry returns the user to this list.
                ft.commitAllowingStateLoss();
            }

            @Override
            public void shareClicked(ProfilePassport data, String contactType) {
                if (AppUtils.isNetworkAvailable(context)) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Sharing is keyed by the passport's server id together with the contact type
                    // the adapter reports.
                    DialogSharePassportImageBlur dialogShareImg = DialogSharePassportImageBlur.newInstance(data.getId_server(), contactType);

                    dialogShareImg.show(fm, "passport_share");
                } else {
                    showOfflineAlert(getActivity());
                }
            }
        });

        // If the binding has not set the list view, it is looked up in the activity's layout so
        // the adapter can still be attached.
        if (list == null) {
            list = getActivity().findViewById(R.id.frgProfileNew_recyclerView);
        }
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Exactly one of the empty-state text and the list is visible, depending on whether any
        // passport remains after deduplication.
        if (passports.size() > 0) {
            emptyPassport.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            emptyPassport.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }


    }

    /**
     * Only PDF, JPEG, PNG and TIFF are accepted; any other type only shows a warning.
     */
    public void uploadScannedDocument(String imagePath, String mime_type) {
        if (mime_type.equals("application/pdf") || mime_type.equals("image/jpeg") || mime_type.equals("image/png") || mime_type.equals("image/tiff")) {
            // A PDF of 20 MB or more is rejected, while an image of that size is still uploaded,
            // using createFilePart instead of the simple part builder.
            if (!FileUtils.isSmallerThan20Mb(imagePath) && mime_type.equals("application/pdf")) {
                Toast.makeText(app, "PDF size must be less than 20 Mb", Toast.LENGTH_SHORT).show();
            } else {
                loadingDialog.setMessage(getString(R.string.loading));
                loadingDialog.show();

                MultipartBody.Part image;

                if (FileUtils.isSmallerThan20Mb(imagePath)) {
                    image = FileUtils.createFilePartSimple(pageProfile.getApplicationContext(), imagePath);
                } else {
                    image = FileUtils.createFilePart(pageProfile.getApplicationContext(), imagePath);
                }

                // The file is posted with document type "passport"; the response is handled on the
                // main thread.
                networkService.postScanDocumentImage("passport", image)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new ErrorDialogCallback<ScanDocumentResponse>(pageProfile, app, null) {

                            @Override
                            protected void onStartRequest() {

                                // The upload picker is closed as soon as the request starts, so
                                // only the loading dialog stays on screen.
                                if (uploadDialog != null) {
                                    uploadDialog.dismiss();
                                }

                            }

                            @Override
                            protected void onDismissed() {
                                // If the error dialog is dismissed, both dialogs are closed so the
                                // screen is not left blocked.
                                if (uploadDialog != null) {
                                    uploadDialog.dismiss();
                                }
                                loadingDialog.dismiss();
                            }

                            @Override
                            protected void onData(ScanDocumentResponse data) {
                                loadingDialog.dismiss();
                                // The parsed scan result is passed as a Parcelable to prefill the
                                // new passport form.
                                GScanDocumentResult result = data.data;
                                try {
                                    Fragment scannedDetail = new FragmentProfilePassportDetailEdtV2();
                                    Bundle scannedBundle = new Bundle();

                                    // isEdit false makes the detail screen create a new passport
                                    // instead of editing one.
                                    scannedBundle.putBoolean("isEdit", false);
                                    scannedBundle.putParcelable("prefillData", result);

                                    // The output path replaces a trailing "tiff" or "tif" with
                                    // "jpg", so "/a/scan.tiff" becomes "/a/scan.jpg".
                                    if (mime_type.equals("image/tiff")) {
                                        // With throwExceptions false, a failed conversion does not
                                        // go through the catch below, and the converted path is
                                        // still passed on. Only the TIFF directory at index 1 is
                                        // read, and availableMemory is 1 << 27, which is
                                        // 134,217,728 bytes.
                                        TiffConverter.ConverterOptions converterOpt = new TiffConverter.ConverterOptions();
                                        converterOpt.throwExceptions = false;
                                        converterOpt.availableMemory = 1 << 27;
                                        converterOpt.readTiffDirectory = 1;

                                        String newExt = "jpg";

                                        String original = imagePath;
                                        String output = original.replaceAll("tiff?$", newExt);

                                        TiffConverter.convertTiffJpg(original, output, converterOpt, new IProgressListener() {
                                            @Override
                                            public void reportProgress(long processedPixels, long totalPixels) {
                                            }
                                        });
                                        // The form gets the converted JPEG path, not the original
                                        // TIFF file.
                                        scannedBundle.putString("prefillImage", output);
                                    } else {
                                        scannedBundle.putString("prefillImage", imagePath);
                                    }
                                    scannedDetail.setArguments(scannedBundle);

                                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                                    ft.replace(R.id.frameProfile, scannedDetail, TAG_PASSPORT_ADD_OCR);
                                    ft.addToBackStack(null);
                                    ft.commitAllowingStateLoss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        } else {
            Toast.makeText(app, getString(R.string.warning_ocr_supported_file), Toast.LENGTH_SHORT).show();
        }
    }

    void registerSyncReceiver() {
        // The filter matches only this action string with the default category, and registration
        // goes through LocalBroadcastManager, so only broadcasts sent inside the app reach the
        // receiver.
        final IntentFilter intent = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver, intent);
    }

    void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
    }

    @OnClick({R.id.frgProfileNew_btnAdd})
    public void addProfilePassport() {
        // The add event is logged even when the user then cancels or is offline.
        appHelper.logAddPassport();

        if (AppUtils.isNetworkAvailable(context)) {
            FragmentManager fm = getActivity().getSupportFragmentManager();

            // While online the user chooses between a manual form and a scan upload.
            DialogScannerManual dialogScanner = new DialogScannerManual("passport", new DialogScannerManual.ScannerManualListener() {
                @Override
                public void onManualSelected() {
                    try {
                        Fragment passportAdd = new FragmentProfilePassportDetailEdtV2();
                        Bundle passportBundle = new Bundle();

                        passportBundle.putBoolean("isEdit", false);
                        passportAdd.setArguments(passportBundle);

                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.frameProfile, passportAdd, TAG_PASSPORT_ADD);
                        ft.addToBackStack(null);
                        ft.commitAllowingStateLoss();
                    } catch (Exception e) {
                        Log.e("addProfilePassport: ", e.getMessage());
                    }
                }

                @Override
                public void onScanSelected() {
                    // The dialog is kept in a field so uploadScannedDocument's callbacks can close
                    // it later.
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.setCancelable(true);
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }
            });

            dialogScanner.show(fm, "dialog_passport_add_options");
        } else {
            // Offline, scanning is not offered and the empty manual form opens directly.
            Fragment passportAdd = new FragmentProfilePassportDetailEdtV2();
            Bundle passportBundle = new Bundle();

            passportBundle.putBoolean("isEdit", false);
            passportAdd.setArguments(passportBundle);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frameProfile, passportAdd, TAG_PASSPORT_ADD);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets the activity's passport title, turns off its discard prompt and shows its footer,
        // since the detail screens opened from here may change them.
        pageProfile.showPassportTitle();

        pageProfile.setDiscardPromptEnabled(false);

        pageProfile.setFooterHidden(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_profile_list_v6, container, false);
        // The unbinder is stored so the bindings can be cleared later; it also connects the add
        // button to addProfilePassport.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered before isActive is set; any broadcast arriving in between is
        // ignored rather than reloading early.
        registerSyncReceiver();
        isActive = true;
    }

    @Override
    public void onStop() {
        // isActive is cleared before unregistering, so a broadcast delivered during teardown does
        // not reload.
        isActive = false;
        unregisterSyncReceiver();
        super.onStop();
    }
}
