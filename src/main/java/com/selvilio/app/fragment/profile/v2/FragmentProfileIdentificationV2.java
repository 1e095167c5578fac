/*
 * Lists the primary profile's identification documents from the local database and lets the user
 * add, edit, share or delete them. When the activity's dataChanged flag is set, loadData first
 * writes back the item the activity holds as JSON. It then queries the primary profile's rows
 * sorted by number and expiry, and builds a fresh adapter. That adapter's callbacks open
 * FragmentProfileIdentificationlEdtV2, DialogSharePassportImageBlur or a delete confirmation, and
 * loadData then shows either the list or an empty text. Deleting removes local-only rows at once,
 * while rows with a server id are removed only after the server request succeeds, and each path
 * ends by calling loadData. From onStart to onStop a local broadcast receiver reloads the list
 * while started is true.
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.adapter.ListAdapterProfileIdentificationV2;
import com.selvilio.app.entity.ProfileIndentification;
import com.selvilio.app.entity.ProfileIndentificationDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.networks.response.profile.IndentificationListResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class FragmentProfileIdentificationV2 extends BaseProfileFragment {
    public static String DETAIL_TAG = "identificationDetailEdit";
    public static String ADD_TAG = "identificationAdd";
    /**
     * Argument keys for the edit screen: ID_KEY carries the server id and INCREMENT_KEY carries
     * the 1-based list position as a string.
     */
    public static String ID_KEY="identificationId";
    public static String INCREMENT_KEY="identificationIncrementNumber";

    @BindView(R.id.frgProfileNew_btnAdd)
    Button btnAdd;
    @BindView(R.id.frgProfileNew_recyclerView)
    ListView list;
    @BindView(R.id.frgProfileNew_txtEmptyDesc)
    TextView emptyIdentification;

    private ListAdapterProfileIdentificationV2 adapter;
    private List<ProfileIndentification> identifications;
    /**
     * Holds the item last parsed from pageProfile.originalData; it is set only in loadData.
     */
    private ProfileIndentification editingItem;

    private String pageTitle = "Identification Page";

    /**
     * A single receiver instance is kept, so onStop unregisters the same object that onStart
     * registered.
     */
    private IdentificationSyncReceiver syncReceiver = new IdentificationSyncReceiver();

    /**
     * Only this action with the default category is matched, and only on the app-local broadcast
     * manager.
     */
    void registerSyncReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver, filter);
    }

    void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
    }

    /**
     * Base sizes of 14 and 16 are scaled by the font-size preference; the add button gets the
     * larger size and the empty text the smaller.
     */
    private void applyTextSizes() {
        float normalTextSize = DisplayUtils.getScaledSize(14f, AppPrefs.getFontSize());
        float biggerTextSize = DisplayUtils.getScaledSize(16f, AppPrefs.getFontSize());

        btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, biggerTextSize);
        emptyIdentification.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
    }

    @Override
    protected void initViews() {
        applyTextSizes();
        identifications = new ArrayList<>();

        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);
        emptyIdentification.setText(context.getString(R.string.fragmentProfile_emptyDesc_identification));
        // Places the identification icon above the empty-state text, which is the top slot of the
        // four drawable ids.
        emptyIdentification.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_page_identification_new, 0, 0);
        onAttachedContext(getActivity());

    }

    @Override
    protected void loadData() {

        // The flag is reset first, so the write-back runs once for each change the activity
        // reports.
        if (pageProfile.dataChanged) {
            pageProfile.dataChanged = false;
            // Write the activity's JSON copy of the item back to the local database
            editingItem = new Gson().fromJson(pageProfile.originalData, new TypeToken<ProfileIndentification>() {
            }.getType());
            Log.e("mActivity.originalData: ", String.valueOf(pageProfile.originalData));
            Log.e("modelSingle: ", String.valueOf(editingItem));
            Log.e("modelSingle.getId(): ", String.valueOf(editingItem.getId()));
            Log.e("profileData.getProfileId(): ", String.valueOf(profileReference.getProfileId()));
            // Errors from the query or the update are printed, and loading continues with the list
            // query below.
            try {
                List<ProfileIndentification> bList = daoSession.getProfileIndentificationDao()
                        .queryBuilder()
                        .where(ProfileIndentificationDao.Properties.Profile_id.eq(profileReference.getProfileId()))
                        .list();
                // The update runs only when the referenced profile already has at least one stored
                // identification and the parsed item has a local id; an item without an id is not
                // written here.
                if (bList.size() > 0 && editingItem.getId() != null) {
                    daoSession.getProfileIndentificationDao().update(editingItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rows are filtered by the primary profile from AppPrefs and sorted by Identification_no
        // and then Expiry_date ascending; two rows with the same number therefore show the earlier
        // expiry first.
        identifications = daoSession.getProfileIndentificationDao()
                .queryBuilder()
                .where(ProfileIndentificationDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                .orderCustom(ProfileIndentificationDao.Properties.Identification_no, "ASC")
                .orderCustom(ProfileIndentificationDao.Properties.Expiry_date, "ASC")
                .list();
        // A new adapter is created on each load and receives the listener below.
        adapter = new ListAdapterProfileIdentificationV2(pageProfile, identifications, daoSession);
        adapter.setOnListActionClicked(new ListAdapterProfileIdentificationV2.ListAction() {
            @Override
            public void delete(ProfileIndentification item, int position) {
                // The network check comes before any confirmation, so even a local-only row cannot
                // be deleted while offline.
                if (AppUtils.isNetworkAvailable(context)) {
                    LoadingDialog ld = new LoadingDialog(getActivity(), 3);
                    ld.setMessage(getActivity().getString(R.string.profile_content_visa_alert_title))
                            .setPositiveLabel(getActivity().getString(R.string.yes))
                            .setNegativeLabel(getActivity().getString(R.string.cancel))
                            .showCancelButton(true)
                            .setDialogClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog loadingDialog) {
                                    // deleteIdentification shows its own progress dialog, and
                                    // position refers to the list from the latest loadData.
                                    deleteIdentification(item, position);
                                    loadingDialog.hideDialog();
                                }
                            }).show();
                } else {
                    showOfflineAlert(getActivity());
                }

            }

            @Override
            public void detailClicked(ProfileIndentification item, int index) {
                FragmentProfileIdentificationlEdtV2 fr = new FragmentProfileIdentificationlEdtV2();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                bundle.putString(ID_KEY, item.getId_server());
                // The adapter index is 0-based, so index 0 is sent as "1".
                bundle.putString(INCREMENT_KEY, String.valueOf(index+1));
                fr.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frameProfile, fr, DETAIL_TAG);
                // Adding the transaction to the back stack makes Back return to this list.
                ft.addToBackStack(null);
                ft.commit();
            }

            @Override
            public void shareClicked(ProfileIndentification item, String title) {
                // Sharing needs a network connection; when offline, only an alert is shown.
                if (AppUtils.isNetworkAvailable(context)) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogSharePassportImageBlur shareImage = DialogSharePassportImageBlur.newInstance
                            (item.getId_server(), title, "identification");
                    // The share dialog gets the server id, the title and the type string
                    // "identification".
                    shareImage.show(fm, "iden_share");
                } else {
                    showOfflineAlert(getActivity());
                }

            }
        });
        // If the bound field is null, the list view is looked up through the activity before the
        // adapter is set.
        if (list == null)
            list = getActivity().findViewById(R.id.frgProfileNew_recyclerView);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // With zero rows only the empty text is visible; otherwise only the list is visible.
        if (identifications.size() > 0) {
            emptyIdentification.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            emptyIdentification.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.frgProfileNew_btnAdd)
    public void addProfileIdentification() {
        // The add action is logged through appHelper before the screen opens, even if the
        // transaction then throws.
        appHelper.logAddIdentification();
        // Any exception while building or committing the transaction is logged, and the user stays
        // on the list.
        try {
            FragmentProfileIdentificationlEdtV2 fr = new FragmentProfileIdentificationlEdtV2();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEdit", false);
            fr.setArguments(bundle);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frameProfile, fr, ADD_TAG);
            ft.addToBackStack(null);
            ft.commit();
        } catch (Exception e) {
            Log.e("addProfileIdentification: ", e.getMessage());
        }
    }

    /**
     * position indexes identifications as loaded by the latest loadData. A local-only row is
     * removed at that index at once; after a server delete, obj itself is removed.
     */
    private void deleteIdentification(ProfileIndentification obj, int position) {
        // The progress dialog cannot be cancelled, so it stays up until one of the paths below
        // hides it.
        LoadingDialog ld = new LoadingDialog(getActivity(), 5);
        ld.setMessage(context.getString(R.string.profile_content_visa_alert_deleting));
        ld.setCancelable(false);
        ld.show();
        // A null or empty server id means the row exists only locally, so no request is sent.
        if (obj.getId_server() == null || obj.getId_server().equals("")) {
            // The entity at position is deleted, and then the whole in-memory list is written back
            // in one transaction before the reload.
            identifications.get(position).delete();
            daoSession.getProfileIndentificationDao().updateInTx(identifications);
            ld.hideDialog();
            loadData();
        } else {
            // The delete request runs on a background scheduler, and its result is handled on the
            // main thread.
            networkService
                    .deleteIdentification(profileReference.getIdServer(), obj.getId_server())
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new BaseRetrofitCallback<IndentificationListResponse>(pageProfile.getApplicationContext(), app, ld) {
                        @Override
                        protected void onRequestSuccess(IndentificationListResponse response) {
                            // Only after the server succeeds is obj deleted locally, the list
                            // written back and the screen reloaded through loadData.
                            obj.delete();
                            daoSession.getProfileIndentificationDao().updateInTx(identifications);
                            ld.hideDialog();
                            loadData();
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_profile_list_v6, container, false);
        // The binding is stored in unbinder, so it can be released later.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the identification title, turns off the discard prompt and shows the footer for
        // this screen.
        pageProfile.showIdentificationTitle();
        pageProfile.setDiscardPromptEnabled(false);
        pageProfile.setFooterHidden(false);

    }

    /**
     * The flag is true only between onStart and onStop, and the receiver checks it before
     * reloading.
     */
    boolean started = false;
    @Override
    public void onStart() {
        super.onStart();
        started = true;
        registerSyncReceiver();
    }
    @Override
    public void onStop() {
        // The flag is cleared before unregistering, so a broadcast delivered during the stop is
        // ignored.
        started = false;
        unregisterSyncReceiver();
        super.onStop();
    }

    /**
     * The receiver is a non-static inner class, so it can call this fragment's loadData.
     */
    public class IdentificationSyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ","profileIdentification");
            // Broadcasts that arrive while the fragment is stopped do not trigger a reload.
            if(started){
                Log.e("onReceive: ","profileIdentificationActive");
                loadData();
            }

        }
    }
}
