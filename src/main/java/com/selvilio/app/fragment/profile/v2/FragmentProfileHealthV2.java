/*
 * Shows every health certificate stored in the local database as a list and opens an add screen,
 * an edit screen or a share dialog from it. onCreateView binds the three view fields, and
 * initViews and loadData then use them. loadData reads all HealthCert rows and builds a fresh
 * adapter. The adapter's callbacks open FragmentProfileHealthEdtV2 or
 * DialogSharePassportImageBlur, and loadData then shows either the list or an empty-state text.
 * Between onStart and onStop a local broadcast receiver is registered and the started flag is
 * true, so each sync-status broadcast in that window reloads the list.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.adapter.ListAdapterProfileHealthCert;
import com.selvilio.app.entity.HealthCert;
import com.selvilio.app.fragment.profile.BaseProfileFragment;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentProfileHealthV2 extends BaseProfileFragment {
    /**
     * Fragment tags used when the edit screen replaces this one in R.id.frameProfile: DETAIL_TAG
     * for editing an existing row, ADD_TAG for a new one.
     */
    public static String DETAIL_TAG = "healthCertDetailEdit";
    public static String ADD_TAG = "healthCertAdd";
    /**
     * Argument keys for the edit screen: ID_KEY carries the row's server id and INCREMENT_KEY
     * carries its 1-based list position as a string.
     */
    public  static String ID_KEY="healthCertId";
    public  static String INCREMENT_KEY="healthCertIncrementNumber";

    @BindView(R.id.frgProfileNew_btnAdd)
    Button btnAdd;
    @BindView(R.id.frgProfileNew_recyclerView)
    ListView list;
    @BindView(R.id.frgProfileNew_txtEmptyDesc)
    TextView emptyHealthCert;

    private ListAdapterProfileHealthCert adapter;

    private List<HealthCert> certs;

    private String pageTitle = "HealthCert Page";

    /**
     * A single receiver instance is kept, so the object unregistered in onStop is the same one
     * registered in onStart.
     */
    private HealthCertSyncReceiver syncReceiver = new HealthCertSyncReceiver();

    /**
     * The filter matches only this action with the default category, and registration is on the
     * app-local broadcast manager, so only broadcasts sent through LocalBroadcastManager in this
     * process arrive.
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
     * Base sizes of 14 and 16 are scaled by the user's font-size preference through DisplayUtils;
     * the add button gets the larger result and the empty-state text the smaller, both applied in
     * dp.
     */
    private void applyTextSizes() {
        float normalTextSize = DisplayUtils.getScaledSize(14f, AppPrefs.getFontSize());
        float biggerTextSize = DisplayUtils.getScaledSize(16f, AppPrefs.getFontSize());

        btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, biggerTextSize);
        emptyHealthCert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
    }

    @Override
    protected void initViews() {
        applyTextSizes();

        // certs starts as an empty list, so it is non-null before loadData replaces it.
        certs = new ArrayList<>();

        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);
        emptyHealthCert.setText(context.getString(R.string.emptyDesc_covid_19_test));
        // All four drawable ids are 0, so any compound drawable is removed and the empty-state
        // text shows with no icon.
        emptyHealthCert.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        onAttachedContext(getActivity());

    }

    @Override
    protected void loadData() {
        // Every certificate row is loaded with no profile filter, and the result replaces the
        // previous list rather than merging into it.
        certs = daoSession.getHealthCertDao().loadAll();

        // A new adapter is built on each load, and the listener below is attached to that new
        // adapter.
        adapter = new ListAdapterProfileHealthCert(pageProfile, certs, daoSession);

        adapter.setOnListActionClicked(new ListAdapterProfileHealthCert.ListAction() {
            @Override
            public void detailClicked(HealthCert item, int index) {
                FragmentProfileHealthEdtV2 fr = new FragmentProfileHealthEdtV2();
                Bundle bundle = new Bundle();

                // isEdit true tells the edit screen to open an existing record rather than create
                // one.
                bundle.putBoolean("isEdit", true);
                bundle.putString(ID_KEY, item.getId_server());
                // The adapter index is 0-based, so the third row (index 2) is sent as "3".
                bundle.putString(INCREMENT_KEY, String.valueOf(index+1));
                fr.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frameProfile, fr, DETAIL_TAG);
                // Adding the transaction to the back stack makes Back return to this list.
                ft.addToBackStack(null);
                ft.commit();

            }

            @Override
            public void shareClicked(HealthCert item, String title) {
                // Sharing needs a network connection; when offline, only an alert is shown and no
                // dialog opens.
                if (AppUtils.isNetworkAvailable(context)) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // The share dialog gets the server id, the title from the adapter, and the
                    // type string "healthCertif".
                    DialogSharePassportImageBlur shareImage = DialogSharePassportImageBlur.newInstance(item.getId_server(), title, "healthCertif");
                    shareImage.show(fm, "health_cert_share");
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


        // With zero certificates only the empty text is visible; with one or more only the list is
        // visible.
        if (certs.size() > 0) {
            emptyHealthCert.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            emptyHealthCert.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_profile_list_v6, container, false);
        // The binding is stored in unbinder, so it can be released later.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.frgProfileNew_btnAdd)
    public void addHealthCert() {
        // Any exception while building or committing the transaction is logged, and the user stays
        // on the list.
        try {

            FragmentProfileHealthEdtV2 fr = new FragmentProfileHealthEdtV2();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEdit", false);
            fr.setArguments(bundle);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frameProfile, fr, ADD_TAG);
            ft.addToBackStack(null);
            ft.commit();
        } catch (Exception e) {
            Log.e("addHealthCert: ", e.getMessage());
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the activity header to the COVID test title, turns off the discard prompt and shows
        // the footer for this screen.
        pageProfile.showCovidTestTitle();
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
     * The receiver is a non-static inner class, so it can call loadData on this fragment instance.
     */
    public class HealthCertSyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ","profileHealthCert");
            // Broadcasts that arrive while the fragment is stopped do not trigger a reload.
            if(started){
                Log.e("onReceive: ","profileHealthCertActive");
                loadData();
            }

        }
    }
}
