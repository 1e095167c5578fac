/*
 * Shows the luggage entries of the current profile as a list with an add button. loadData reads
 * the profile's rows from the local DAO, wires an adapter whose callbacks either open the edit
 * fragment or confirm and delete an entry, and switches between the list and the empty text. A
 * local sync-status broadcast receiver is registered from onStart to onStop and reloads the list
 * on each status broadcast while started is true. Deleting an entry that has a server id waits for
 * the server call to succeed, then removes the local row and reloads. An entry without a server id
 * is removed locally at once.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.adapter.ListAdapterLuggageList;
import com.selvilio.app.entity.ProfileLuggage;
import com.selvilio.app.entity.ProfileLuggageDao;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.BaseRetrofitCallback;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class FragmentProfileLuggage extends BaseProfileFragment {
    private String pageName = "Luggage Page";
    /**
     * Created once per fragment, so the same instance is both registered in onStart and
     * unregistered in onStop.
     */
    private SyncStatusReceiver statusReceiver = new SyncStatusReceiver();

    @BindView(R.id.frgProfileNew_btnAdd)
    Button btnAdd;

    @BindView(R.id.frgProfileNew_txtEmptyDesc)
    TextView txtEmpty;

    @BindView(R.id.frgProfileNew_recyclerView)
    ListView listViewLuggage;

    private ProfileLuggage cachedLuggage;
    private List<ProfileLuggage> luggages;

    /**
     * True only between onStart and onStop; the receiver checks it before reloading.
     */
    boolean started = false;

    private ListAdapterLuggageList listAdapter;

    @Override
    protected void initViews() {
        // Needs btnAdd and txtEmpty to be bound already, which onCreateView does through
        // ButterKnife.
        updateTextSizes();

        luggages = new ArrayList<>();

        // In the host page's toolbar, refresh is hidden but keeps its space, back and menu are
        // shown, and home is removed from the layout.
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);

        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);

        txtEmpty.setText(context.getString(R.string.fragmentProfile_emptyDesc_luggages));
        txtEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_page_luggage_new, 0, 0);

        onAttachedContext(getActivity());

    }

    /**
     * Both sizes come from fixed base sizes of 14 and 16 dip, passed with the stored font-size
     * preference to DisplayUtils.scale; the button takes the larger one and the empty text the
     * smaller.
     */
    private void updateTextSizes() {
        float smallSize = DisplayUtils.scale(14f, AppPrefs.getFontSize());
        float bigSize = DisplayUtils.scale(16f, AppPrefs.getFontSize());
        btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigSize);
        txtEmpty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);

    }

    @Override
    protected void loadData() {
        // Returning from the add flow only consumes the flag; nothing is restored, and the list is
        // reloaded below.
        if (pageProfile.addMode) {
            pageProfile.addMode = false;
        } else {
            // When the host page reports changed data, the JSON snapshot in originalData is parsed
            // and written back over its stored row. This only happens if the profile has at least
            // one luggage row and the snapshot has a local id. The flag is cleared first, so the
            // restore runs once.
            if (pageProfile.dataChanged) {
                Log.i("ProfileCard", "Use Old Data");
                pageProfile.dataChanged = false;
                this.cachedLuggage = new Gson().fromJson(pageProfile.originalData,
                        new TypeToken<ProfileLuggage>() {
                        }.getType());
                if (this.daoSession.getProfileLuggageDao().queryBuilder().where(
                        ProfileLuggageDao.Properties.Profile_id.eq(this.profileReference.getProfileId())).list().size() > 0) {
                    if (this.cachedLuggage.getId() != null) {
                        this.daoSession.getProfileLuggageDao().update(this.cachedLuggage);
                    }
                }
            }
        }

        // The list is always queried again after the branches above, so it shows any row just
        // restored.
        luggages = daoSession.getProfileLuggageDao().queryBuilder().where(
                ProfileLuggageDao.Properties.Profile_id.eq(this.profileReference.getProfileId())).list();
        // A new adapter and listener are built on every load, so the callbacks always capture the
        // current luggages list.
        listAdapter = new ListAdapterLuggageList(pageProfile, luggages, daoSession);
        listAdapter.setOnListActionClicked(new ListAdapterLuggageList.ListAction() {
            @Override
            public void luggageDelete(final ProfileLuggage profileLuggage, final int listPosition) {
                // Deleting asks for network even for entries not yet on the server, because this
                // check runs before deleteLuggage picks a path.
                if (AppUtils.isNetworkAvailable(context)) {
                    new LoadingDialog(getActivity(), 3)
                            .setTitle(getString(R.string.are_you_sure))
                            .setMessage(getString(R.string.delete_luggage))
                            .setPositiveText(getString(R.string.yes)).showNegativeButton(true)
                            .setNegativeText(getString(R.string.no)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.close();
                            deleteLuggage(profileLuggage, listPosition);
                        }
                    }).setNegativeListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.close();
                        }
                    }).show();
                } else {
                    showOfflineAlert(getActivity());
                }
            }

            @Override
            public void luggageDetailClicked(ProfileLuggage profileLuggage, int listPosition) {
                Bundle b = new Bundle();
                luggages.get(listPosition).getId().longValue();
                // The edit screen gets the server id under luggageId; for an entry that was never
                // synced this is null.
                b.putString("luggageId", profileLuggage.getId_server());

                Fragment fragment = new FragmentProfileLuggageEdt();
                fragment.setArguments(b);
                // Replacing into frameProfile and adding to the back stack lets back navigation
                // return to this list, which reloads through its normal lifecycle.
                FragmentTransaction fm = getFragmentManager().beginTransaction();
                fm.replace(R.id.frameProfile, fragment);
                fm.addToBackStack(null);
                fm.commit();
            }
        });

        listViewLuggage.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        // Exactly one of the list and the empty text is visible: with zero rows only the empty
        // text shows.
        if (luggages.size() > 0) {
            txtEmpty.setVisibility(View.GONE);
            listViewLuggage.setVisibility(View.VISIBLE);
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
            listViewLuggage.setVisibility(View.GONE);
        }
    }

    /**
     * position indexes the luggages list as it was when the row was tapped. A sync reload may
     * replace that list while the server request runs, so the server path deletes the passed entry.
     */
    private void deleteLuggage(final ProfileLuggage luggage, final int position) {
        // The dialog cannot be cancelled, so the user cannot act on the list while a deletion is
        // in progress; each path below closes it.
        final LoadingDialog customLoadingDialog = new LoadingDialog(getActivity(), 5);
        customLoadingDialog.setTitle(context.getString(R.string.delete_data));
        customLoadingDialog.setCancelable(false);
        customLoadingDialog.show();

        // entries known to the server are deleted there first, local-only entries are deleted directly
        if (luggage.getId_server() != null && !luggage.getId_server().equals("")) {
            networkService.deleteLuggage(profileReference.getIdServer(), luggage.getId_server())
                    .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(
                    new BaseRetrofitCallback<BaseResponse>(pageProfile.getApplicationContext(),
                            app, customLoadingDialog) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            // The local row is removed only after the server reports success, and
                            // loadData then rebuilds the list from the database.
                            luggage.delete();
                            daoSession.getProfileLuggageDao().updateInTx(luggages);
                            customLoadingDialog.close();
                            loadData();
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else {
            luggages.get(position).delete();
            daoSession.getProfileLuggageDao().updateInTx(luggages);
            customLoadingDialog.close();
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment keeps the unbinder from ButterKnife.bind so the view fields can be cleared
        // later.
        View view = inflater.inflate(R.layout.frg_profile_list_v6, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.frgProfileNew_btnAdd)
    void addLuggage() {
        Bundle b = new Bundle();
        b.putBoolean("isEdit", false);

        Fragment fragment = new FragmentProfileLuggageEdt();
        fragment.setArguments(b);
        FragmentTransaction fm = getFragmentManager().beginTransaction();
        fm.replace(R.id.frameProfile, fragment);
        fm.addToBackStack(null);
        fm.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so the receiver is never
        // registered twice.
        registerStatusReceiver();
        this.started = true;
    }

    @Override
    public void onStop() {
        this.started = false;
        unregisterStatusReceiver();
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the host page's title for luggage, turns off the discard prompt, and shows the
        // footer while this list is on screen.
        pageProfile.showLuggageTitle();
        pageProfile.setDiscardPromptEnabled(false);
        pageProfile.setFooterHidden(false);
    }

    void registerStatusReceiver() {
        // Only in-process broadcasts with this action and the default category reach the receiver,
        // since it is registered through LocalBroadcastManager.
        final IntentFilter statusIntentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        statusIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, statusIntentFilter);
    }

    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
    }


    /**
     * An inner, non-static class, so it reads this fragment's started flag and reloads this
     * fragment's list.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileLuggage");
            // A broadcast that arrives while the fragment is stopped is ignored rather than
            // reloading views that are not on screen.
            if (started) {
                loadData();
            }
        }
    }
}
