/*
 * Shows one profile's saved visas as a list read from the local database, with an optional
 * promotional banner and an add button. loadData is the hub: it first applies any edited visa
 * handed back by the host page as JSON, then rebuilds the adapter, whose callbacks delete, open or
 * share a visa. Adding goes either to a manual form or, when online, through an OCR upload whose
 * result prefills the same edit fragment. A local broadcast receiver, registered only between
 * onStart and onStop, reloads the list whenever a sync status is sent.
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
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogScannerManual;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.dialog.DialogVisaApplyBanner;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ListAdapterProfileVisaV2;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.MsigBannerDao;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GScanDocumentResult;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.ScanDocumentResponse;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.beyka.tiffbitmapfactory.IProgressListener;
import org.beyka.tiffbitmapfactory.TiffConverter;

public class FragmentProfileVisaV2 extends BaseProfileFragment {

    private String pageName = "Visa Page";
    /**
     * visaDetailTag, addFragmentTag and ocrFragmentTag tag the edit fragment when it replaces
     * frameProfile from the detail, manual add and OCR paths respectively.
     */
    public static String visaDetailTag = "visa_detail";
    public static String visaDetailKey = "visaDetail";
    public static String addFragmentTag = "visa_add";
    public static String ocrFragmentTag = "visa_add_ocr";

    @BindView(R.id.frgProfileNew_txtEmptyDesc) TextView txtEmptyDesc;

    @BindView(R.id.frgProfileNew_recyclerView) ListView listView;

    @BindView(R.id.visa_banner) RelativeLayout visaBanner;
    @BindView(R.id.icon_banner) ImageView visaIcon;
    @BindView(R.id.visa_banner_title) TextView visaBannerTitle;
    @BindView(R.id.visa_banner_subtitle) TextView visaBannerSubtitle;
    @BindView(R.id.visa_banner_close) AppCompatImageView visaBannerClose;

    @BindView(R.id.frgProfileNew_btnAdd) Button btnAdd;
    AnalyticsLogger bannerTracker;

    /**
     * Replaced, not refilled, by every loadData; deleteVisa indexes it by adapter position, so it
     * must be the list the current adapter was built from.
     */
    private List<ProfileVisa> visaList;
    /**
     * One receiver instance is reused for every register and unregister pair.
     */
    private ProfileVisaSyncReceiver syncReceiver = new ProfileVisaSyncReceiver();
    private ProfileVisa selectedVisa;
    private ListAdapterProfileVisaV2 visaAdapter;
    private NetworkServiceRx networkService;
    private LoadingDialog progressDialog;
    /**
     * True only between onStart and onStop; the sync receiver checks it before reloading.
     */
    boolean isStarted = false;
    /**
     * Set when the user picks scanning; the startOcrUpload callbacks dismiss it, and they skip it
     * while it is still null.
     */
    DialogUploadImgPdfBlur uploadDialog;

    /**
     * Shows a non-cancelable progress dialog, deletes on the server when the visa has a server id,
     * deletes locally, and ends with loadData to rebuild the list. The local row is taken as
     * visaList.get(position), so position must index the list the adapter currently shows.
     */
    private void deleteVisa(final ProfileVisa visa, final int position) {
        final LoadingDialog dialog = new LoadingDialog(getActivity(), 5);
        dialog.setMessage(context.getString(R.string.profile_content_visa_alert_deleting));
        dialog.setCancelable(false);
        dialog.show();

        // A visa with a null or empty server id exists only locally, so it goes to the else branch
        // with no request.
        if (visa.getId_server() != null && !visa.getId_server().equals("")) {
            networkService
                    .deleteVisa(AppPrefs.getProfile().getIdServer(), visa.getId_server())
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(pageProfile.getApplicationContext(), app, dialog) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            // Local deletion happens only once the server reports success; the
                            // progress dialog is also handed to BaseRetrofitCallback above.
                            visaList.get(position).delete();
                            // The in-memory list is then written back to the visa table in one
                            // transaction.
                            daoSession.getProfileVisaDao().updateInTx(visaList);
                            if (dialog != null) {
                                dialog.close();
                            }
                            // Reloading builds a new adapter, so the removed row disappears and
                            // the empty text shows if it was the last visa.
                            loadData();
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else {
            visaList.get(position).delete();
            daoSession.getProfileVisaDao().updateInTx(visaList);
            dialog.close();
            loadData();
        }
    }

    /**
     * Scales two fixed base sizes, 14sp for the empty text and 16sp for the add button, by the
     * user's saved font size preference.
     */
    private void adjustTextSizes() {
        float scaledHeader = DisplayUtils.scaleFontSize(14.0f, AppPrefs.getFontSize());
        float scaledBtnAdd = DisplayUtils.scaleFontSize(16.0f, AppPrefs.getFontSize());
        btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledBtnAdd);
        txtEmptyDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledHeader);
    }

    /**
     * Creates the network service and progress dialog that deleteVisa and startOcrUpload use, and
     * starts visaList empty so it is non-null before loadData fills it.
     */
    @Override
    protected void initViews() {
        adjustTextSizes();
        networkService = NetworkManagerRx.getInstance();
        progressDialog = new LoadingDialog(pageProfile, 5);
        bannerTracker = AnalyticsLogger.create(context);

        visaList = new ArrayList<>();
        // Host toolbar for this screen: refresh hidden but keeping its space, home removed, back
        // and menu shown.
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);

        // The empty text is the uppercased empty-list title, a blank line, then the forwarding
        // hint, with the visa email string passed to AppUtils separately.
        AppUtils.setEmailLinkText(context.getString(R.string.fragmentProfile_emptyDesc_visas).toUpperCase()+"\n\n"+context.getString(R.string.add_visa_by_forwarding), context.getString(R.string.visa_email), txtEmptyDesc, context);
        // Icon drawn above the text; 0 leaves the other three sides without a drawable.
        txtEmptyDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_page_visas_new, 0, 0);

        onAttachedContext(getActivity());
    }

    /**
     * Rebuilds the whole screen from the database each time it runs, including after a delete and
     * on each sync broadcast while started.
     */
    @Override
    protected void loadData() {
        if (pageProfile.dataChanged) {

            try {
                // The flag is cleared before parsing, so a payload that fails is tried once rather
                // than on every reload.
                pageProfile.dataChanged = false;
                selectedVisa = new Gson().fromJson(pageProfile.originalData, new TypeToken<ProfileVisa>(){}.getType());
                Log.e("mActivity.originalData: ", pageProfile.originalData);
                Log.e("modelSingle: ", String.valueOf(selectedVisa));

                // The parsed visa is written back only when this profile has at least one stored
                // visa and the parsed object has a local id. Any failure here, such as JSON that
                // does not parse, is only printed, and the list below still loads.
                if (daoSession.getProfileVisaDao().queryBuilder().where(ProfileVisaDao.Properties.Profile_id.eq(profileReference.getProfileId())).list().size() > 0
                        && selectedVisa.getId() != null) {
                    daoSession.getProfileVisaDao().update(selectedVisa);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fresh query on each load, limited to the current profile's visas.
        visaList = daoSession.getProfileVisaDao().queryBuilder().where(ProfileVisaDao.Properties.Profile_id.eq(profileReference.getProfileId())).list();

        // A new adapter is made on every load, so the action listeners below are bound again each
        // time.
        visaAdapter = new ListAdapterProfileVisaV2(pageProfile, visaList, daoSession);
        visaAdapter.setOnListActionClicked(new ListAdapterProfileVisaV2.ListAction() {
            @Override
            public void visaDelete(ProfileVisa visa, int position) {
                // Deleting needs a connection; offline the user gets the offline alert and no
                // confirmation appears.
                if(AppUtils.isNetworkAvailable(context)) {
                    new LoadingDialog(getActivity(), 3)
                            .setMessage(getActivity().getString(R.string.profile_content_visa_alert_title))
                            .setPositiveButton(getActivity().getString(R.string.yes))
                            .setNegativeButton(getActivity().getString(R.string.cancel))
                            .setCancelOnTouchOutside(true)
                            .setOnConfirmListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    // The confirm dialog closes before deleteVisa opens its own
                                    // progress dialog.
                                    dialog.close();
                                    deleteVisa(visa, position);
                                }
                            }).show();
                }else{
                    showOfflineAlert(getActivity());
                }
            }

            @Override
            public void visaDetailClicked(ProfileVisa visa, int position) {
                //load detail page
                Fragment pageDetail = new FragmentProfileVisaEdtV2();
                // Passes isEdit true and the visa's server id to the edit fragment; addToBackStack
                // makes Back return to this list.
                Bundle args = new Bundle();
                args.putBoolean("isEdit", true);
                args.putString("visaId", visa.getId_server());
                pageDetail.setArguments(args);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frameProfile, pageDetail, visaDetailTag);
                transaction.addToBackStack(null);
                transaction.commit();
            }

            @Override
            public void visaShareClicked(ProfileVisa visa, String message) {
                if(AppUtils.isNetworkAvailable(context)) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Sharing also needs a connection; the dialog receives the server id, the
                    // adapter's message and the document type visa.
                    DialogSharePassportImageBlur alertDialog = DialogSharePassportImageBlur.newInstance(visa.getId_server(), message, "visa");
                    alertDialog.show(fm, "visa_share");
                }else{
                    showOfflineAlert(getActivity());
                }
            }
        });

        // Falls back to a direct lookup if the bound field is null; the null checks below keep a
        // missing list view from stopping the load.
        if (listView == null)
            listView = getView().findViewById(R.id.frgProfileNew_recyclerView);
        if (listView != null)
            listView.setAdapter(visaAdapter);
        visaAdapter.notifyDataSetChanged();
        // Exactly one of list and empty text is visible: the list for one or more visas, the empty
        // text for zero.
        if (visaList.size() > 0) {
            txtEmptyDesc.setVisibility(View.GONE);
            if (listView != null)
                listView.setVisibility(View.VISIBLE);
        } else {
            txtEmptyDesc.setVisibility(View.VISIBLE);
            if (listView != null)
                listView.setVisibility(View.GONE);
        }

        // banner
        MsigBanner banner = daoSession
                .getMsigBannerDao()
                .queryBuilder()
                .where(MsigBannerDao.Properties.Category.eq("visa_services"),
                        MsigBannerDao.Properties.Position.eq("profile_visa"))
                .limit(1)
                .unique();
        // At most one banner is used, the first row with category visa_services and position
        // profile_visa. With none the banner is hidden; with one it is shown on every load, even
        // after the close icon hid it.
        if (banner != null) {
            visaBanner.setVisibility(View.VISIBLE);
            visaBannerTitle.setText(banner.getHeader());
            // body and body2 go on separate lines of the subtitle.
            visaBannerSubtitle.setText(banner.getBody() + "\n" + banner.getBody2());
            // The logo is fetched with Picasso only for a valid URL; otherwise visaIcon keeps
            // whatever image it already had.
            if (URLUtil.isValidUrl(banner.getLogo())) {
                com.squareup.picasso.Picasso
                        .get()
                        .load(banner.getLogo())
                        .fit()
                        .centerInside()
                        .into(visaIcon);
            }
        } else {
            visaBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Checks a chosen file, uploads it to the visa scan endpoint, and on a result opens the add
     * form prefilled with the OCR data and the image. Only PDF, JPEG, PNG and TIFF MIME types
     * pass, and only PDFs are held to the 20 MB limit.
     */
    public void startOcrUpload(final String filePath, final String mimeType) {
        if (!mimeType.equals("application/pdf") && !mimeType.equals("image/jpeg") && !mimeType.equals("image/png") && !mimeType.equals("image/tiff")) {
            Toast.makeText(app, getString(R.string.warning_ocr_supported_file), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Example: a 25 MB PDF is rejected here, while a 25 MB PNG continues and is sent
            // through createFilePart below.
            if (!FileUtils.isSmallerThan20Mb(filePath) && mimeType.equals("application/pdf")) {
                Toast.makeText(app, "PDF size must be less than 20 Mb", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        MultipartBody.Part part;
        // Files under 20 MB use createFilePartSimple, larger ones createFilePart.
        if (FileUtils.isSmallerThan20Mb(filePath)) {
            part = FileUtils.createFilePartSimple(pageProfile.getApplicationContext(), filePath);
        } else {
            part = FileUtils.createFilePart(pageProfile.getApplicationContext(), filePath);
        }

        // OCR request
        networkService.postScanDocumentImage("visa", part)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<ScanDocumentResponse>(pageProfile, app, null) {
                    // This hook and onDismissed both close the upload dialog, if one was opened,
                    // and the progress dialog.
                    @Override
                    protected void onStartRequest() {
                        if (uploadDialog != null) {
                            uploadDialog.dismiss();
                        }

                        progressDialog.dismiss();
                    }

                    @Override
                    protected void onDismissed() {
                        if (uploadDialog != null) {
                            uploadDialog.dismiss();
                        }

                        progressDialog.dismiss();
                    }

                    @Override
                    protected void onData(ScanDocumentResponse response) {
                        // The OCR result goes to the edit fragment as a Parcelable, together with
                        // the path of the image to show.
                        GScanDocumentResult resultData = response.data;
                        try {
                            FragmentProfileVisaEdtV2 pageAdd = new FragmentProfileVisaEdtV2();
                            Bundle args = new Bundle();
                            // isEdit false and an empty visaId open the form as a new entry, as
                            // the manual add path does.
                            args.putBoolean("isEdit", false);
                            args.putString("visaId", "");
                            args.putParcelable("prefillData", resultData);

                            // A TIFF is first converted to a JPEG next to the original, and the
                            // JPEG path is passed instead.
                            if (mimeType.equals("image/tiff")){
                                TiffConverter.ConverterOptions options = new TiffConverter.ConverterOptions();
                                options.throwExceptions = false;
                                // 134217728 bytes is 128 MiB of memory for the conversion;
                                // exceptions are turned off and TIFF directory 1 is read.
                                options.availableMemory = 134217728;
                                options.readTiffDirectory = 1;

                                // Only a trailing lowercase "tiff" or "tif" is replaced: "scan.tiff"
                                // becomes "scan.jpg".
                                String jpgName = filePath.replaceAll("tiff?$", "jpg");
                                // The progress listener is required by the call but does nothing
                                // here.
                                TiffConverter.convertTiffJpg(filePath, jpgName, options, new IProgressListener() {
                                    @Override
                                    public void reportProgress(long processedPixels, long totalPixels) {

                                    }
                                });
                                args.putString("prefillImage", jpgName);
                                pageAdd.setArguments(args);

                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                transaction.replace(R.id.frameProfile, pageAdd, ocrFragmentTag);
                                transaction.addToBackStack(null);
                                // commitAllowingStateLoss is used because this runs when the
                                // response arrives, possibly after the activity saved its state,
                                // where a plain commit throws.
                                transaction.commitAllowingStateLoss();

                            }else {
                                // Other types pass the original file path unchanged.
                                args.putString("prefillImage", filePath);
                                pageAdd.setArguments(args);

                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                transaction.replace(R.id.frameProfile, pageAdd, ocrFragmentTag);
                                transaction.addToBackStack(null);
                                transaction.commitAllowingStateLoss();
                            }
                        } catch (Exception e) {
                            // Any failure, including during TIFF conversion, is only printed, and
                            // no form is opened.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Listens for the local action com.selvilio.app.dialogsync.STATUS; each call must be paired
     * with unregisterStatusReceiver, as onStart and onStop do.
     */
    void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver, filter);
    }

    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
    }

    /**
     * Online, the user chooses between scanning and manual entry; offline the empty form opens
     * directly and the scan path is skipped.
     */
    @OnClick(R.id.frgProfileNew_btnAdd)
    public void btnAddProfileVisaClicked() {
        if(AppUtils.isNetworkAvailable(context)){
            FragmentManager fm = getActivity().getSupportFragmentManager();
            DialogScannerManual alertDialog = new DialogScannerManual("visa", new DialogScannerManual.ScannerManualListener() {
                @Override
                public void onScanSelected() {
                    // Kept in a field so the startOcrUpload callbacks can dismiss it when the
                    // request starts or ends.
                    uploadDialog = new DialogUploadImgPdfBlur(false);
                    uploadDialog.setDismissable(true);
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void onManualSelected() {
                    // Manual entry opens an empty form tagged addFragmentTag.
                    Fragment pageAdd = new FragmentProfileVisaEdtV2();
                    Bundle args = new Bundle();
                    args.putBoolean("isEdit", false);
                    args.putString("visaId", "");
                    pageAdd.setArguments(args);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameProfile, pageAdd, addFragmentTag);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
            alertDialog.show(fm, "dialog_visa_add_options");
        }else{
            // Same empty form as the manual choice above.
            Fragment pageAdd = new FragmentProfileVisaEdtV2();
            Bundle args = new Bundle();
            args.putBoolean("isEdit", false);
            args.putString("visaId", "");
            pageAdd.setArguments(args);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frameProfile, pageAdd, addFragmentTag);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the host page's visas title, turns off its discard prompt and shows its footer.
        pageProfile.showVisasTitle();
        pageProfile.setDiscardPromptEnabled(false);
        // The receiver is registered in onStart and removed in onStop.

        pageProfile.setFooterHidden(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the list layout; the unbinder returned by ButterKnife.bind is kept so the view
        // bindings can be cleared later.
        View view = inflater.inflate(R.layout.frg_profile_list_v6, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set before registering, so a broadcast that arrives at once is handled.
        isStarted = true;
        registerStatusReceiver();
    }

    @Override
    public void onStop() {
        // Cleared and unregistered before super.onStop, so broadcasts no longer trigger loadData
        // after this.
        isStarted = false;
        unregisterStatusReceiver();
        super.onStop();
    }

    @OnClick(R.id.visa_banner)
    public void visaBannerClicked() {
        // Logs the click, then shows the visa apply dialog.
        bannerTracker.logClickVsBanner();
        DialogVisaApplyBanner dialog = new DialogVisaApplyBanner();
        dialog.show(getActivity().getSupportFragmentManager(), "visa_apply_banner");
    }

    @OnClick(R.id.visa_banner_close)
    public void visaBannerCloseClicked() {
        // Hides the banner only until the next loadData, which shows it again while the banner row
        // is still stored.
        visaBanner.setVisibility(View.GONE);
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so loadData can update views directly;
     * the intent's contents are not read.
     */
    public class ProfileVisaSyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileVisa");
            // Broadcasts that arrive while the fragment is stopped are dropped.
            if (isStarted) {
                loadData();
            }
        }
    }
}
