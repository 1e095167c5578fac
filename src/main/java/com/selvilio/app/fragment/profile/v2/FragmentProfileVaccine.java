/*
 * Lists every vaccine record stored through daoSession, with an empty-state message when there are
 * none. loadData builds a fresh adapter whose callbacks open FragmentProfileVaccineEdt for a
 * tapped row or, when the device is online, show a share dialog. The add button opens the same
 * edit fragment in add mode. A local broadcast receiver, registered in onStart and removed in
 * onStop, calls loadData on sync status broadcasts while isResumed is true. Unlike the reward
 * list, no profile filter or sort order is applied and no deletion is handled.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.adapter.ListAdapterProfileVaccine;
import com.selvilio.app.entity.Vaccine;
import com.selvilio.app.fragment.profile.BaseProfileFragment;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentProfileVaccine extends BaseProfileFragment {

    /**
     * Back-stack tags and argument keys used when opening FragmentProfileVaccineEdt.
     */
    public static String VACCINE_ADD_TAG = "vaccineAdd";
    public static String VACCINE_EDIT_TAG = "vaccineDetailEdit";
    public static String VACCINE_ID_KEY = "vaccineId";
    /**
     * Key for the tapped row's 1-based position, which is sent as a string.
     */
    public static String VACCINE_INCREMENT_KEY = "vaccineIncrementNumber";

    @BindView(R.id.frgProfileNew_btnAdd)
    Button btnAdd;
    @BindView(R.id.visa_banner)
    RelativeLayout banner;
    @BindView(R.id.frgProfileNew_recyclerView)
    ListView list;
    @BindView(R.id.frgProfileNew_txtEmptyDesc)
    TextView emptyVaccine;

    private String pageName = "Vaccine Page";
    private ListAdapterProfileVaccine listAdapter;
    private List<Vaccine> vaccines;

    /**
     * Gates the receiver so that it reloads only while the fragment is started.
     */
    boolean isResumed = false;

    private VaccineReceiver vaccineReceiver = new VaccineReceiver();

    public class VaccineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileVaccine");
            // Broadcasts that arrive while the fragment is stopped are dropped rather than queued.
            if (isResumed) {
                Log.e("onReceive: ", "profileVaccineActive");
                loadData();
            }
        }
    }

    void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(vaccineReceiver, filter);
    }

    void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(vaccineReceiver);
    }

    public FragmentProfileVaccine() { /* Required empty public constructor */ }

    @Override
    protected void initViews() {
        updateTextSizes();
        banner.setVisibility(View.GONE);
        vaccines = new ArrayList<>();

        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);
        emptyVaccine.setText(context.getString(R.string.vaccine_no_info));
        // All four compound drawables are cleared, so the empty message shows no icon, unlike the
        // reward page.
        emptyVaccine.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        onAttachedContext(getActivity());
    }

    @Override
    protected void loadData() {
        // loadAll returns every stored vaccine, with no profile filter and in the DAO's default
        // order.
        vaccines = daoSession.getVaccineDao().loadAll();
        listAdapter = new ListAdapterProfileVaccine(pageProfile, vaccines, daoSession);
        listAdapter.setOnListActionClicked(new ListAdapterProfileVaccine.ListAction() {
            @Override
            public void detailClicked(Vaccine data, int index) {
                FragmentProfileVaccineEdt fragmentProfileVaccineEdt = new FragmentProfileVaccineEdt();
                Bundle args = new Bundle();
                args.putBoolean("isEdit", true);
                args.putString(VACCINE_ID_KEY, data.getId_server());
                // The position is sent 1-based, so the first row (index 0) sends "1".
                args.putString(VACCINE_INCREMENT_KEY, String.valueOf(index + 1));
                fragmentProfileVaccineEdt.setArguments(args);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frameProfile, fragmentProfileVaccineEdt, VACCINE_EDIT_TAG);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

            @Override
            public void shareClicked(Vaccine data, String email) {
                // The click is logged before the network check, so taps made while offline are
                // logged too.
                appHelper.logClickVaccineShare();
                if (AppUtils.isNetworkAvailable(context)) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // The share dialog receives the record's server id, the email supplied by the
                    // adapter and the type "vaccine".
                    DialogSharePassportImageBlur.newInstance(data.getId_server(), email, "vaccine").show(fm, "vaccine_share");
                } else {
                    showOfflineAlert(getActivity());
                }
            }
        });

        // If the bound field is null, the list is looked up in the activity's view hierarchy
        // instead.
        if (list == null) {
            list = getActivity().findViewById(R.id.frgProfileNew_recyclerView);
        }

        list.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        // Exactly one of the empty message and the list is shown, depending on whether any vaccine
        // was loaded.
        if (vaccines.size() > 0) {
            emptyVaccine.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            emptyVaccine.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    private void updateTextSizes() {
        float smallTextSize = DisplayUtils.scaleTextSize(14.0F, AppPrefs.getFontSize());
        float largeTextSize = DisplayUtils.scaleTextSize(16.0F, AppPrefs.getFontSize());

        btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize);
        emptyVaccine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallTextSize);
    }

    @OnClick(R.id.frgProfileNew_btnAdd)
    public void addVaccine() {
        // Any exception while building or committing the transaction is logged by its message, and
        // the tap then does nothing.
        try {
            FragmentProfileVaccineEdt fragmentProfileVaccineEdt = new FragmentProfileVaccineEdt();
            Bundle args = new Bundle();
            // Add mode sends only isEdit set to false, with no id or position keys.
            args.putBoolean("isEdit", false);
            fragmentProfileVaccineEdt.setArguments(args);

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameProfile, fragmentProfileVaccineEdt, VACCINE_ADD_TAG);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e("addVaccine: ", e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pageProfile.showVaccineTitle();
        pageProfile.setDiscardPromptEnabled(false);
        pageProfile.setFooterHidden(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_profile_list_v6, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Here the flag and the receiver are set up after super.onStart, the reverse of the order
        // on the reward page.
        isResumed = true;
        registerReceiver();
    }

    @Override
    public void onStop() {
        isResumed = false;
        // Unregistering here pairs with the register in onStart.
        unregisterReceiver();
        super.onStop();
    }
}
