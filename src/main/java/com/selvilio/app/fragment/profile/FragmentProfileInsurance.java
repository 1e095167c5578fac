/*
 * Lists the insurance records of the current profile and opens an edit page to add or change one.
 * When pageProfile.dataChanged is set, loadData first writes back an edit held there as JSON. It
 * then queries the profile's records, wraps them in an adapter whose item click opens the edit
 * page, and switches between the list and an empty-state message. A local broadcast receiver
 * reruns loadData while the fragment is started. pageProfile, context, daoSession and
 * profileReference are inherited from BaseProfileFragment.
 */
package com.selvilio.app.fragment.profile;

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

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.adapter.ListAdapterInsuranceList;
import com.selvilio.app.entity.ProfileInsurance;
import com.selvilio.app.entity.ProfileInsuranceDao;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentProfileInsurance extends BaseProfileFragment {

    private String tag = "Insurance Page";
    private ListAdapterInsuranceList adapter;
    private List<ProfileInsurance> insurances;
    private ProfileInsurance currentInsurance;

    @BindView(R.id.frgProfileNew_recyclerView)
    ListView layInsurance;
    @BindView(R.id.frgProfileNew_btnAdd)
    Button btnAdd;
    @BindView(R.id.frgProfileNew_txtEmptyDesc)
    TextView txtEmpty;

    /**
     * Sizes 14 and 16 are scaled by the user font scale and set in DIP units, so the system font
     * setting does not enlarge them further.
     */
    private void setupTextSizes () {
        float textSizeSmall = DisplayUtils.scaleTextSize( 14f, AppPrefs.getFontScale() );
        float textSizeMedium = DisplayUtils.scaleTextSize( 16f, AppPrefs.getFontScale() );

        btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeMedium);
        txtEmpty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSmall);
    }

    /**
     * Sorts in place by provider, then by type when providers are equal. For example, (B,x),
     * (A,y), (A,b) ends as (A,b), (A,y), (B,x). compareTo is called on both getters' results, so
     * neither may return null.
     */
    private void sortInsurances () {
        Collections.sort(insurances, new Comparator<ProfileInsurance>() {
            @Override
            public int compare (ProfileInsurance o1, ProfileInsurance o2) {
                int result = o1.getProvider().compareTo(o2.getProvider());
                if (result != 0) return result;
                return o1.getType().compareTo(o2.getType());
            }
        });
    }

    @Override
    protected void initViews () {
        setupTextSizes();
        insurances = new ArrayList<>();

        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);

        String txt = context.getString(R.string.fragmentProfile_emptyDesc_insurance).toUpperCase() + "\n\n"
                + context.getString(R.string.add_insurance_by_forwarding);
        AppUtils.setTextWithEmailLink(txt, context.getString(R.string.insurance_email), txtEmpty, context);
        txtEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_page_insurance_new, 0, 0);

        onAttachedContext(getActivity());
    }

    @Override
    protected void loadData () {
        // The flag is cleared before the write so a later call does not apply the same edit twice.
        if (pageProfile.dataChanged == true){
            pageProfile.dataChanged = false;

            Gson gson = new Gson();
            // originalData holds the edited insurance as JSON, parsed here into a whole
            // ProfileInsurance for the update below, which relies on its id.
            currentInsurance = gson.fromJson(pageProfile.originalData, new TypeToken<ProfileInsurance>() {}.getType());

            // The write happens only when the profile already has at least one insurance row and
            // the parsed object carries a local id; otherwise the JSON is dropped.
            if (
                    daoSession.getProfileInsuranceDao().queryBuilder()
                            .where(ProfileInsuranceDao.Properties.Profile_id.eq(profileReference.getProfileId()))
                            .list().size() > 0
                            && currentInsurance.getId() != null
                    )
                daoSession.getProfileInsuranceDao().update(currentInsurance);
        }

        // The list is re-queried on every call, so records saved elsewhere appear once this runs
        // again, for example after a broadcast.
        insurances = daoSession.getProfileInsuranceDao().queryBuilder()
                .where(ProfileInsuranceDao.Properties.Profile_id.eq(profileReference.getProfileId()))
                .list();

        adapter = new ListAdapterInsuranceList(pageProfile, insurances, daoSession);
        adapter.setOnListActionClicked(new ListAdapterInsuranceList.ListAction() {
            @Override
            public void insuranceDetailClicked(ProfileInsurance insurance, int position) {
                // The edit page receives the server id and isEdit true, unlike the add button. It
                // replaces the content of frameProfile and goes on the back stack, so Back returns
                // to this list.
                Bundle arg = new Bundle();
                long insuranceId = insurances.get(position).getId();
                arg.putString("insuranceId", insurance.getId_server());
                arg.putBoolean("isEdit", true);
                FragmentProfileInsuranceEdt pageInsuranceEdit = new FragmentProfileInsuranceEdt();
                pageInsuranceEdit.setArguments(arg);

                FragmentTransaction tranPage = getFragmentManager().beginTransaction();
                tranPage.replace(R.id.frameProfile, pageInsuranceEdit, "insuranceEdit")
                        .addToBackStack(null).commit();
            }
        });
        layInsurance.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Exactly one of the list and the empty-state message is shown, chosen by whether the
        // query returned any rows.
        if (insurances.size() > 0){
            txtEmpty.setVisibility(View.GONE);
            layInsurance.setVisibility(View.VISIBLE);
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
            layInsurance.setVisibility(View.GONE);
        }

        sortInsurances();

    }

    /**
     * Reloads on each matching broadcast, but only while started is true, so a delivery after
     * onStop does nothing.
     */
    public class InsuranceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileInsurance" );
            if (started == true)
                loadData();
        }
    }

    private InsuranceReceiver receiver = new InsuranceReceiver();

    void registerReceiver () {
        // Only intents with this action reach the receiver; it is registered in onStart and
        // removed in onStop.
        IntentFilter intentFilter = new IntentFilter( "com.selvilio.app.dialogsync.STATUS" );
        // Intents carrying the default category still match this filter; intents with no category
        // match as well.
        intentFilter.addCategory( Intent.CATEGORY_DEFAULT );
        LocalBroadcastManager.getInstance( this.context ).registerReceiver( receiver, intentFilter );
    }

    void unregisterReceiver () {
        LocalBroadcastManager.getInstance(context).unregisterReceiver( receiver );
    }

    /**
     * Opens the edit page with isEdit false and no insurance id, tagged "insuranceAdd", on the
     * back stack like the detail click.
     */
    @OnClick(R.id.frgProfileNew_btnAdd)
    public void btnAddInsuranceClicked () {
        Bundle arg = new Bundle();
        arg.putBoolean("isEdit", false);
        FragmentProfileInsuranceEdt pageInsuranceEdit = new FragmentProfileInsuranceEdt();
        pageInsuranceEdit.setArguments(arg);

        FragmentTransaction tranPage = getFragmentManager().beginTransaction();
        tranPage.replace(R.id.frameProfile, pageInsuranceEdit, "insuranceAdd")
                .addToBackStack(null).commit();
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageProfile.showInsuranceTitle();
        pageProfile.setDiscardPromptEnabled(false);
        pageProfile.setFooterHidden(false);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.frg_profile_list_v6, container, false);
        unbinder = ButterKnife.bind(this, myView);
        return myView;
    }

    /**
     * Set in onStart and cleared in onStop. The receiver checks it before reloading.
     */
    boolean started = false;
    @Override
    public void onStart () {
        super.onStart();
        started = true;
        registerReceiver();
    }
    @Override
    public void onStop () {
        started = false;
        unregisterReceiver();
        super.onStop();
    }

}
