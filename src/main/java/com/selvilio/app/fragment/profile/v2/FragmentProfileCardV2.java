/*
 * Shows the cards saved for the current profile in a list and lets the user add, open or delete
 * them. loadData reads rows from the local database by profile id, builds a new adapter whose
 * callbacks either push FragmentProfileCardEdtV2 into R.id.frameProfile or confirm and run
 * deleteCard, and switches between the list and the empty text. Adding goes to a manual form or,
 * when online, through an upload dialog whose file uploadScanFile sends for scanning, with the
 * result prefilled into the edit form. A local broadcast received while the fragment is started
 * runs loadData again, and every delete path also ends with loadData.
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
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.adapter.ListAdapterProfileCardV2;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileCardAndBank;
import com.selvilio.app.entity.ProfileCardAndBankDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GScanDocumentResult;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.ScanDocumentResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.TripItemDeleter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.beyka.tiffbitmapfactory.IProgressListener;
import org.beyka.tiffbitmapfactory.TiffConverter;

import schedulers.RxSchedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;

public class FragmentProfileCardV2 extends BaseProfileFragment {

    /**
     * ARG_CARD_ID has the same value as the literal "cardId" key that the add paths pass, so the
     * edit screen reads both under one key.
     */
    public static String FRAGMENT_TAG_EDIT = "card_edit";
    public static String ARG_CARD_ID = "cardId";
    public static String FRAGMENT_TAG_OCR = "cardAddOcr";

    @BindView(R.id.frgProfileNew_btnAdd) Button btnAdd;

    @BindView(R.id.frgProfileNew_txtEmptyDesc) TextView txtEmptyDesc;
    @BindView(R.id.frgProfileNew_recyclerView) ListView listView;

    private ListAdapterProfileCardV2 cardListAdapter;
    private List<ProfileCardAndBank> cards;
    /**
     * Set only when loadData rebuilds a card from the JSON snapshot in pageProfile.originalData.
     */
    private ProfileCardAndBank currentCard;
    private String pageTitle = "Card Page";

    private NetworkServiceRx networkService;
    private LoadingDialog loadingDialog;
    /**
     * Kept in a field so the scan request callbacks in uploadScanFile can close it; it stays null
     * until the upload option is chosen.
     */
    DialogUploadImgPdfBlur uploadDialog;


    /**
     * Created with the fragment and registered again on each start; each matching broadcast
     * reloads the list, but only while isStarted is true.
     */
    private ProfileCardReceiver profileCardReceiver = new ProfileCardReceiver();
    public class ProfileCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileCard");
            if (isStarted) {
                loadData();
            }
        }
    }
    /**
     * True between onStart and onStop; onStop clears it before the receiver is unregistered.
     */
    private boolean isStarted = false;




    /**
     * With a network, a choice dialog offers either scanning an uploaded file or filling the form
     * by hand; without one, the manual form opens at once. Both manual paths push an empty,
     * non-edit FragmentProfileCardEdtV2 under the tag "card_add" onto the back stack, so Back
     * returns to this list.
     */
    @OnClick(R.id.frgProfileNew_btnAdd)
    public void btnAddProfileVisaClicked() {

        if (AppUtils.isNetworkAvailable(context)) {
            // Show Dialog Option
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            DialogScannerManual dialog = new DialogScannerManual("credit-card",
                    new DialogScannerManual.ScannerManualListener() {
                @Override
                public void onUploadClicked() {
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.setCancelable(true);
                    uploadDialog.show(fragmentManager, "dialog_upload_img_pdf");
                }

                @Override
                public void onManualClicked() {
                    Fragment fragmentEdit = new FragmentProfileCardEdtV2();
                    Bundle args = new Bundle();
                    args.putBoolean("isEdit", false);
                    args.putString("cardId", "");
                    fragmentEdit.setArguments(args);

                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frameProfile, fragmentEdit, "card_add");
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });
            dialog.show(fragmentManager, "dialog_card_add_options");
        } else {

            Fragment fragmentEdit = new FragmentProfileCardEdtV2();
            Bundle args = new Bundle();
            args.putBoolean("isEdit", false);
            args.putString("cardId", "");
            fragmentEdit.setArguments(args);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frameProfile, fragmentEdit, "card_add");
            ft.addToBackStack(null);
            ft.commit();
        }

    }

    /**
     * A card with a non-empty server id is deleted on the server first, and the local row is
     * removed only in the success callback. A card whose server id is null, empty or "offline…"
     * is removed locally at once.
     */
    private void deleteCard(ProfileCardAndBank bank, int position){
        // This local dialog is separate from the field of the same name and blocks input while the
        // delete runs. The offline and local branches dismiss it right away, and the server branch
        // dismisses it only in the success callback.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), 5);
        loadingDialog.setMessage(context.getString(R.string.profile_content_visa_alert_deleting));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // The "offline" test must come before the non-empty test, because an offline id is also
        // non-empty and would otherwise be sent to the server. Queued calls are matched by their
        // own server id or by a LIKE match on their params, narrowed by
        // TripItemDeleter.callsForItem, and removed in one transaction before the card row.
        if(bank.getId_server()!=null && bank.getId_server().contains("offline")){
            // A card saved offline is unknown to the server, so its queued calls go with the row.
            daoSession.getOfflineApiCallDao().deleteInTx(TripItemDeleter.callsForItem(daoSession.getOfflineApiCallDao().queryBuilder()
                    .whereOr(OfflineApiCallDao.Properties.Id_server.eq(bank.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%" + bank.getId_server() + "%")).list(), bank.getId_server()));
            bank.delete();
            loadingDialog.dismissLoading();
            loadData();
        }else if(bank.getId_server()!=null && !bank.getId_server().equals("")){
            // The delete uses the primary profile's server id and the card's server id. The
            // request runs on the io scheduler and its callback on the main thread, because the
            // callback dismisses the dialog and rebuilds the list views.
            networkService
                    .deleteCard(
                            AppPrefs.getPrimaryProfile().getIdServer(),
                            bank.getId_server())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this.pageProfile.getApplicationContext(),
                            app, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            // The local row is removed only after the server confirms; nothing in
                            // this class removes it on failure, and the list is then not reloaded.
                            bank.delete();
                            daoSession.getProfileCardAndBankDao().update(bank);
                            loadingDialog.dismissLoading();
                            loadData();
                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        }else{
            // This branch takes the row by list position rather than from bank, and then writes
            // the whole list back in one transaction.
            cards.get(position).delete();
            daoSession.getProfileCardAndBankDao().updateInTx(cards);
            loadingDialog.dismissLoading();
            loadData();
        }
    }

    /**
     * Both sizes scale with the user's font-size preference from bases of 14 and 16 and are
     * applied as dip: the button gets the larger size and the empty text the smaller.
     */
    private void adjustTextSizes(){
        float smallSize = DisplayUtils.scaledSize( 14.0f, AppPrefs.getFontSize());
        float largeSize = DisplayUtils.scaledSize( 16.0f, AppPrefs.getFontSize());


        btnAdd.setTextSize( TypedValue.COMPLEX_UNIT_DIP, largeSize);
        txtEmptyDesc.setTextSize( TypedValue.COMPLEX_UNIT_DIP, smallSize);

    }

    /**
     * Must run before uploadScanFile, which uses the loadingDialog and networkService set here.
     * cards starts as an empty list until loadData fills it.
     */
    @Override
    protected void initViews() {
        adjustTextSizes();
        this.networkService = NetworkManagerRx.getInstance();
        loadingDialog = new LoadingDialog(pageProfile, 5);

        cards = new ArrayList<>();
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);
        txtEmptyDesc.setText(context.getString(R.string.fragmentProfile_emptyDesc_cards));
        txtEmptyDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_page_cards_new, 0, 0);
        onAttachedContext(getActivity());
    }

    /**
     * The pageProfile flags decide whether a restore runs first. If addMode is set, it is only
     * cleared. Otherwise, if dataChanged is set, the snapshot in originalData is parsed back into
     * a card and written over its row, returning that row to the snapshot. In every case the cards
     * are then read again for profileReference's profile id.
     */
    @Override
    protected void loadData() {
        if (this.pageProfile.addMode) {
            this.pageProfile.addMode = false;
        } else if (this.pageProfile.dataChanged) {
            Log.i("ProfileCard", "Use Old Data");
            this.pageProfile.dataChanged = false;

            Gson gson = new Gson();
            currentCard = gson.fromJson(this.pageProfile.originalData, new TypeToken<ProfileCardAndBank>(){}.getType());

            List<ProfileCardAndBank> oldCards = daoSession.getProfileCardAndBankDao().queryBuilder()
                    .where(ProfileCardAndBankDao.Properties.Profile_id.eq(profileReference.getProfileId()))
                    .list();
            // The snapshot is written only when this profile has at least one stored card and the
            // parsed card carries a local id.
            if (oldCards.size() > 0) {
                if(currentCard.getId()!=null) {
                    daoSession.getProfileCardAndBankDao().update(currentCard);
                }
            }
        }

        cards = daoSession.getProfileCardAndBankDao().queryBuilder()
                .where(ProfileCardAndBankDao.Properties.Profile_id.eq(profileReference.getProfileId()))
                .list();

        for (int i = 0; i < cards.size(); i++) {
            Log.i("ProfileCard",cards.get(i).getId() + " - " + cards.get(i).getCard_company());
        }
        // A new adapter is made on every load, so the action listener below is attached again each
        // time.
        cardListAdapter = new ListAdapterProfileCardV2(pageProfile, cards, daoSession);
        cardListAdapter.setOnListActionClicked(new ListAdapterProfileCardV2.ListAction() {
            @Override
            public void cardDelete(final ProfileCardAndBank bank, final int position) {
                // Deleting is offered only while a network is available. Without one, the offline
                // alert shows and nothing is removed, even for a card saved offline.
                if(AppUtils.isNetworkAvailable(context)){
                    LoadingDialog loadingDialog = new LoadingDialog( getActivity(), 3);
                    loadingDialog.setMessage( getActivity().getString( R.string.profile_content_visa_alert_title))
                            .setPositiveButton(getActivity().getString( R.string.yes))
                            .setNegativeButton(getActivity().getString( R.string.cancel))
                            .showCancelButton(true)
                            .setPositiveClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog loading) {
                                    // The confirm dialog closes before deleteCard opens its own
                                    // blocking dialog.
                                    loading.dismissLoading();
                                    deleteCard(bank, position);
                                }
                            })
                            .show();
                }else{
                    showOfflineAlert(getActivity());
                }
            }

            @Override
            public void cardDetailClicked(ProfileCardAndBank cardBank, int position) {
                Fragment fragmentEdit = new FragmentProfileCardEdtV2();
                Bundle args = new Bundle();
                args.putBoolean("isEdit", true);
                // The edit screen is keyed by the server id, not the local id, so a card saved
                // offline passes its offline id.
                args.putString(ARG_CARD_ID, cardBank.getId_server());
                fragmentEdit.setArguments(args);

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frameProfile, fragmentEdit, FRAGMENT_TAG_EDIT);
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        listView.setAdapter(cardListAdapter);

        cardListAdapter.notifyDataSetChanged();

        // With no cards, the list is hidden and the empty text with its card icon shows instead.
        if (cards.size() > 0) {
            txtEmptyDesc.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            txtEmptyDesc.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Only PDF, JPEG, PNG and TIFF files are accepted, and a PDF must be under 20 MB. Files of the
     * other types that are over that size are still sent, built by createFilePart instead of
     * createFilePartSimple. For example, a 25 MB PNG is uploaded through createFilePart, while a
     * 25 MB PDF only shows the size toast. The file is posted with the document type
     * "credit-card".
     */
    public void uploadScanFile(String realPath, String mimeType) {
        if(!mimeType.equals("application/pdf") && !mimeType.equals("image/jpeg")
                && !mimeType.equals("image/png") && !mimeType.equals("image/tiff")) {

            Toast.makeText(app, getString(R.string.warning_ocr_supported_file), Toast.LENGTH_SHORT).show();
        } else {
            if(!FileUtils.isSmallerThan20Mb(realPath) && mimeType.equals("application/pdf")) {
                Toast.makeText(app, "PDF size must be less than 20 Mb", Toast.LENGTH_SHORT).show();
            } else {
                loadingDialog.setMessage(getString(R.string.loading));
                loadingDialog.show();
                MultipartBody.Part body;
                if(FileUtils.isSmallerThan20Mb(realPath)) {
                    body = FileUtils.createFilePartSimple(this.pageProfile.getApplicationContext(), realPath);
                } else {
                    body = FileUtils.createFilePart(this.pageProfile.getApplicationContext(), realPath);
                }

                networkService
                        .postScanDocumentImage("credit-card", body)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new ErrorDialogCallback<ScanDocumentResponse>(this.pageProfile, app, null) {
                            @Override
                            protected void onStartRequest() {
                                if (uploadDialog != null) {
                                    uploadDialog.dismiss();
                                }
                                loadingDialog.dismiss();
                            }

                            @Override
                            protected void onDismissed() {
                                if (uploadDialog != null) {
                                    uploadDialog.dismiss();
                                }
                                loadingDialog.dismiss();
                            }

                            @Override
                            protected void onData(ScanDocumentResponse result) {

                                GScanDocumentResult data = result.data;
                                // Any exception while building the arguments, converting or
                                // committing is only printed, so the user stays on this list.
                                try {
                                    Fragment fragConfirm = new FragmentProfileCardEdtV2();
                                    Bundle args = new Bundle();
                                    args.putBoolean("isEdit", false);
                                    args.putString("cardId", "");
                                    args.putParcelable("prefillData", data);
                                    // Only the TIFF branch converts the file; both branches open
                                    // the prefilled screen.
                                    if(mimeType.equals("image/tiff")) {
                                        // TIFF scans are converted to a JPEG next to the original file
                                        TiffConverter.ConverterOptions converterOptions = new TiffConverter.ConverterOptions();
                                        converterOptions.throwExceptions = false;
                                        // This memory cap equals 128 × 1024 × 1024 bytes.
                                        converterOptions.availableMemory = 134217728L;
                                        converterOptions.readTiffDirectory = 1;
                                        // A ".tif" or ".tiff" suffix in any case is replaced by
                                        // ".jpg"; other names get ".jpg" appended.
                                        String newPath = realPath.replaceFirst("(?i)\\.tiff?$", "") + ".jpg";
                                        // The conversion is called on the main thread inside
                                        // onData, before the transaction is built, and its
                                        // progress reports are ignored.
                                        TiffConverter.convertTiffJpg(realPath, newPath, converterOptions, new IProgressListener(){
                                            @Override
                                            public void reportProgress(long current, long max) {
                                            }
                                        });
                                        args.putString("prefillImage", newPath);
                                    } else {
                                        args.putString("prefillImage", realPath);
                                    }
                                    fragConfirm.setArguments(args);
                                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                                    ft.replace(R.id.frameProfile, fragConfirm, FRAGMENT_TAG_OCR);
                                    ft.addToBackStack(null);
                                    // commitAllowingStateLoss lets the transaction go through even
                                    // if the activity has already saved its state by the time the
                                    // response arrives.
                                    ft.commitAllowingStateLoss();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        }


    }

    /**
     * Listens for the sync status action with the default category; only broadcasts sent through
     * LocalBroadcastManager within this app reach it.
     */
    void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(profileCardReceiver, filter);
    }

    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(profileCardReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pageProfile.showCardsTitle();
        pageProfile.setDiscardPromptEnabled(false);
        // Registration happens in onStart and unregistration happens in onStop.
        pageProfile.setFooterHidden(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_profile_list_v6, container, false);
        // ButterKnife.bind fills btnAdd, txtEmptyDesc and listView and wires the add-button click;
        // the returned unbinder is kept so the bindings can be cleared later.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The flag is set before the receiver is registered, so any broadcast delivered after
        // registration reloads the list.
        isStarted = true;
        registerStatusReceiver();
    }

    @Override
    public void onStop() {
        // The flag is cleared first, so a broadcast arriving during teardown does not start a
        // reload.
        isStarted = false;
        unregisterStatusReceiver();
        super.onStop();
    }
}
