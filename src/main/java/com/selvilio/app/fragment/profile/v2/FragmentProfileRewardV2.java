/*
 * Shows the reward programmes stored for the current profile as a list sorted by title, with an
 * empty-state message when there are none. loadData reads the rows through daoSession, builds a
 * fresh adapter and wires its callbacks. Tapping a row replaces the profile frame with
 * FragmentProfileRewardEdtV2 in edit mode. Tapping delete asks for confirmation, and deleteReward
 * then removes the row locally or through networkService before calling loadData again. A local
 * broadcast receiver, registered in onStart and removed in onStop, also calls loadData on each
 * sync status broadcast, but only while isResumed is true.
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

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dialogs.LoadingDialog;

import mainthread.MainThreadScheduler;

import schedulers.RxSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.adapter.ListAdapterProfileRewardV2;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.ProfileRewardProgrammesDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.AppUtils;
import app.sync.DisplayUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FragmentProfileRewardV2 extends BaseProfileFragment {
    /**
     * Argument key under which the edit fragment receives the chosen reward's server id;
     * btnAddProfileRewardClicked writes the same key as a literal string.
     */
    public static String REWARD_ID_KEY = "rewardId";
    /**
     * Back-stack tag for the edit fragment when it is opened from a list row; the add path uses
     * "reward_add" instead.
     */
    public static String REWARD_EDIT_TAG = "reward_edit";

    @BindView(R.id.frgProfileNew_btnAdd)
    Button btnAdd;
    @BindView(R.id.frgProfileNew_txtEmptyDesc)
    TextView txtEmptyDesc;
    @BindView(R.id.frgProfileNew_recyclerView)
    ListView listView;

    private List<ProfileRewardProgrammes> rewards;
    private ListAdapterProfileRewardV2 listAdapter;
    /**
     * Reward rebuilt from the JSON in pageProfile.originalData when loadData finds
     * pageProfile.dataChanged set.
     */
    private ProfileRewardProgrammes editingReward;

    private String pageName = "Reward Page";

    /**
     * True only between onStart and onStop, which limits broadcast-driven reloads to that span.
     */
    boolean isResumed = false;

    private RewardReceiver rewardReceiver = new RewardReceiver();

    /**
     * Any broadcast matching the filter in registerReceiver triggers a reload; the intent's extras
     * are never read.
     */
    public class RewardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileReward");
            if (isResumed) {
                loadData();
            }
        }
    }

    /**
     * Called from every onStart. The matching unregister runs on every onStop.
     */
    void registerReceiver() {
        // Only local broadcasts with this action and the default category reach rewardReceiver.
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(rewardReceiver, filter);
    }

    void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(rewardReceiver);
    }

    public FragmentProfileRewardV2() { /* Required empty public constructor */ }

    @Override
    protected void initViews() {
        updateTextSizes();
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        // Starts with an empty list so that rewards is non-null before the first loadData.
        rewards = new ArrayList<>();
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);

        txtEmptyDesc.setText(context.getString(R.string.fragmentProfile_emptyDesc_rewardPrivileges));
        txtEmptyDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_page_reward_new, 0, 0);

        onAttachedContext(getActivity());
    }

    @Override
    protected void loadData() {
        // Each pageProfile flag is cleared as soon as it is read, so it affects one call only;
        // when addMode is set, a pending dataChanged restore is skipped on this call.
        if (pageProfile.addMode) {
            pageProfile.addMode = false;

        } else if (pageProfile.dataChanged) {
            Log.i("ProfileCard", "Use Old Data");
            pageProfile.dataChanged = false;
            // Parses pageProfile.originalData as a single ProfileRewardProgrammes and writes that
            // copy back over the stored row.
            Gson gson = new Gson();
            Type type = new TypeToken<ProfileRewardProgrammes>(){}.getType();
            editingReward = gson.fromJson(pageProfile.originalData, type);
            try {
                // The update runs only when the profile has at least one stored reward and the
                // parsed copy carries a local id; a null parse result throws inside the try, and
                // any exception is printed while the list still loads.
                if (daoSession.getProfileRewardProgrammesDao().queryBuilder().where(ProfileRewardProgrammesDao.Properties.Profile_id.eq(profileReference.getProfileId())).list().size() > 0 && editingReward.getId() != null) {
                    daoSession.getProfileRewardProgrammesDao().update(editingReward);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list is re-queried on every call, filtered to the current profile and ordered by
        // Title ascending, so rows restored or deleted beforehand show up here.
        rewards = daoSession.getProfileRewardProgrammesDao().queryBuilder().where(
                ProfileRewardProgrammesDao.Properties.Profile_id.eq(profileReference.getProfileId())
        ).orderCustom(ProfileRewardProgrammesDao.Properties.Title, "ASC").list();
        // A new adapter is built each time over this same list, which deleteReward later indexes
        // by row.
        listAdapter = new ListAdapterProfileRewardV2(pageProfile, rewards, daoSession);
        listAdapter.setOnListActionClicked(new ListAdapterProfileRewardV2.ListAction() {
            @Override
            public void rewardDetailClicked(ProfileRewardProgrammes data, int row) {
                FragmentProfileRewardEdtV2 fragmentProfileRewardEdtV2 = new FragmentProfileRewardEdtV2();
                Bundle args = new Bundle();
                // The server id may be null here for a reward that was never sent to the server,
                // as the check in deleteReward allows.
                args.putBoolean("isEdit", true);
                args.putString(REWARD_ID_KEY, data.getId_server());
                fragmentProfileRewardEdtV2.setArguments(args);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frameProfile, fragmentProfileRewardEdtV2, REWARD_EDIT_TAG);
                // Adding to the back stack makes back navigation return to this list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

            @Override
            public void rewardDelete(final ProfileRewardProgrammes data, final int row) {
                // The network check comes before confirmation, so when offline the alert is shown
                // even for a reward that exists only locally.
                if (AppUtils.isNetworkAvailable(context)) {
                    LoadingDialog dialog = new LoadingDialog(getActivity(), 3);
                    dialog.setMessage(getActivity().getString(R.string.profile_content_visa_alert_title));
                    dialog.setPositiveText(getActivity().getString(R.string.yes));
                    dialog.setNegativeText(getActivity().getString(R.string.cancel));
                    dialog.setCancelButtonVisible(true);
                    dialog.setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.closeDialog();
                            // The confirm dialog is closed first, and deleteReward then opens its
                            // own progress dialog.
                            deleteReward(data, row);
                        }
                    });
                    dialog.show();
                } else {
                    showOfflineAlert(getActivity());
                }
            }
        });
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        // Exactly one of the empty message and the list is visible, depending on whether any
        // reward was loaded.
        if (rewards.size() > 0) {
            txtEmptyDesc.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            txtEmptyDesc.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    private void updateTextSizes() {
        // Both sizes scale a base of 14 or 16 by the stored font-size preference and are applied
        // in dip units.
        float smallTextSize = DisplayUtils.scaleTextSize(14.0F, AppPrefs.getFontSize());
        float largeTextSize = DisplayUtils.scaleTextSize(16.0F, AppPrefs.getFontSize());

        btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize);
        txtEmptyDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallTextSize);
    }

    @OnClick(R.id.frgProfileNew_btnAdd)
    public void btnAddProfileRewardClicked() {
        FragmentProfileRewardEdtV2 fragmentProfileRewardEdtV2 = new FragmentProfileRewardEdtV2();
        Bundle args = new Bundle();
        args.putBoolean("isEdit", false);
        // Add mode passes an empty id and the tag "reward_add" rather than the constants used by
        // the edit path.
        args.putString("rewardId", "");
        fragmentProfileRewardEdtV2.setArguments(args);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameProfile, fragmentProfileRewardEdtV2, "reward_add");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pageProfile.showRewardTitle();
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
        // Here the flag and the receiver are set up before super.onStart runs, the reverse of the
        // order in FragmentProfileVaccine.
        isResumed = true;
        registerReceiver();
        super.onStart();
    }

    @Override
    public void onStop() {
        isResumed = false;
        // Unregistering here pairs with the register in onStart.
        unregisterReceiver();
        super.onStop();
    }

    private void deleteReward(final ProfileRewardProgrammes data, final int row) {
        // The progress dialog cannot be cancelled, so it stays until one of the branches below
        // calls closeDialog.
        LoadingDialog dialog = new LoadingDialog(getActivity(), 5);
        dialog.setMessage(context.getString(R.string.profile_content_visa_alert_deleting));
        dialog.setCancelable(false);
        dialog.show();

        // A missing or empty server id means the reward has no server copy, so it is deleted from
        // the database without any request.
        if (data.getId_server() == null || data.getId_server().equals("")) {
            // row indexes the list built by the last loadData, which is the same list the adapter
            // holds.
            rewards.get(row).delete();
            daoSession.getProfileRewardProgrammesDao().updateInTx(rewards);

            dialog.closeDialog();
            // loadData rebuilds the list and the adapter, so the deleted entry disappears from the
            // screen.
            loadData();

        } else {
            final ProfileRewardProgrammes reward = data;
            // The request runs on the background scheduler and its result arrives on the main
            // thread, so the database and view work in onRequestSuccess runs on the UI thread; the
            // progress dialog is handed to BaseRetrofitCallback with the application context.
            networkService.deleteRewardV2(AppPrefs.getInstance().getIdServer(), data.getId_server()).subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<BaseResponse>(pageProfile.getApplicationContext(), app, dialog) {
                // This data parameter is the response and shadows the reward argument, which is
                // reached through reward.
                @Override
                protected void onRequestSuccess(BaseResponse data) {
                    // The local row is deleted only after the server request succeeds.
                    reward.delete();
                    daoSession.getProfileRewardProgrammesDao().updateInTx(rewards);

                    dialog.closeDialog();
                    loadData();
                }

                // Left empty, so nothing extra runs when the request ends.
                @Override
                protected void onRequestFinished() {

                }
            });
        }
    }
}
