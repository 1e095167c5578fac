/*
 * Shows a full-screen, title-less, transparent dialog holding a tutorial pager for QR trips, whose
 * pages come from FragmentAdapterTutorialQrTrip built with tripType and tripValue. onCreateView
 * inflates the layout and binds the views. onViewCreated then fills app and activity and calls
 * setUpAdapter. The adapter's action callback either moves the pager forward or, for slider 1,
 * records that the tutorial was seen and dismisses. When the device is online, the flag is set and
 * the dialog dismissed only after the server call succeeds and a sync completes. A tripType of
 * "type_trip_item" selects the trip-item server call and flag; any other value selects the trip
 * variants.
 */
package com.selvilio.app.activity.tutorial_share;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.adapter.FragmentAdapterTutorialQrTrip;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import app.sync.BaseRetrofitCallback;
import app.sync.AppUtils;
import app.sync.AppPrefs;
import app.sync.StringUtil;
import app.sync.SyncManager;

import schedulers.RxSchedulers;

public class DialogTutorialQrTrip extends BaseDialogFragment {

    private DaoSession daoSession;
    /**
     * Set in onViewCreated before setUpAdapter runs, because the network check and the Retrofit
     * callbacks inside the adapter callback need it.
     */
    protected TravellerBuddy app;
    private NetworkServiceRx networkService;
    private FragmentAdapterTutorialQrTrip adapter;
    /**
     * Both stay empty when the no-arg constructor is used, so tripType then fails the
     * "type_trip_item" test and the trip variant is chosen.
     */
    String tripType = "", tripValue = "";

    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tutorialHomescreen_pageControl)
    LinearLayout indicatorArea;

    /**
     * Passed to the Retrofit callback and to SyncManager.runSync as their context; it is set in
     * onViewCreated.
     */
    private FragmentActivity activity;

    /**
     * Must run after binding and after app and activity are set, because it uses viewPager and
     * hands app and activity to the callbacks.
     */
    private void setUpAdapter() {
        networkService = NetworkManagerRx.getInstance();
        adapter = new FragmentAdapterTutorialQrTrip(getChildFragmentManager(), tripType, tripValue);
        adapter.setOnActionClicked(new FragmentAdapterTutorialQrTrip.Action() {
            @Override
            public void clicked(int sliderId) {
                // Last slide: mark the tutorial as seen (on the server when online) and close
                if (sliderId == 1) {
                    if (tripType.equals("type_trip_item")) {
                        // When there is no network, the server call is skipped and only the local
                        // flag is set below, so the dialog still closes.
                        if (AppUtils.isNetworkAvailable(app)) {
                            // The request runs on the io scheduler and its result is observed on
                            // the main thread, so dismissTutorial and any view work happen on the
                            // UI thread.
                            networkService.getSetQrTripItemTutorial(AppPrefs.getPrimaryProfile().getIdServer()).subscribeOn(RxSchedulers.io())
                                    .observeOn(MainThreadScheduler.mainThread())
                                    .subscribe(new BaseRetrofitCallback<BaseResponse>(activity, app, null) {
                                        @Override
                                        protected void onRequestSuccess(BaseResponse data) {
                                            // Dismissal waits for the sync's onComplete, not for
                                            // the request itself. If onRequestSuccess is not
                                            // reached, the dialog stays open.
                                            SyncManager.AdListener syncCallback = new SyncManager.AdListener() {
                                                @Override
                                                public void onComplete() {
                                                    Log.e("onFinishedLoading: ", "getSetLandingTutorialStatus");
                                                    StringUtil.markQrTripItemTutorialSeen();
                                                    dismissTutorial();
                                                }
                                            };
                                            SyncManager.runSync(activity, app, syncCallback,"");
                                        }

                                        @Override
                                        protected void onRequestFinished() {

                                        }
                                    });
                        } else {
                            // Offline path: the local flag is set at once and the server is not
                            // told.
                            StringUtil.markQrTripItemTutorialSeen();
                            dismissTutorial();
                        }
                    } else {
                        if (AppUtils.isNetworkAvailable(app)) {
                            networkService.getSetQrTripTutorial(AppPrefs.getPrimaryProfile().getIdServer()).subscribeOn(RxSchedulers.io())
                                    .observeOn(MainThreadScheduler.mainThread())
                                    .subscribe(new BaseRetrofitCallback<BaseResponse>(activity, app, null) {
                                        @Override
                                        protected void onRequestSuccess(BaseResponse data) {
                                            SyncManager.AdListener syncCallback = new SyncManager.AdListener() {
                                                @Override
                                                public void onComplete() {
                                                    Log.e("onFinishedLoading: ", "getSetLandingTutorialStatus");
                                                    StringUtil.markQrTripTutorialSeen();
                                                    dismissTutorial();
                                                }
                                            };
                                            SyncManager.runSync(activity, app, syncCallback,"");
                                        }

                                        @Override
                                        protected void onRequestFinished() {

                                        }
                                    });
                        } else {
                            StringUtil.markQrTripTutorialSeen();
                            dismissTutorial();
                        }
                    }
                } else {
                    // Any slider other than 1 advances one page; for example, sliderId 0 moves the
                    // pager to item 1.
                    viewPager.setCurrentItem(sliderId + 1);
                }
            }
        });
        // The adapter is attached before the page listener is added, so the listener sees only
        // later page changes and not the initial page.
        viewPager.setAdapter(adapter);
        addPageChangeListener();
        adapter.notifyDataSetChanged();
    }

    void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 highlights the second indicator. Every other position, including 0,
                // highlights the first, so only indicator1 and indicator2 ever change.
                switch (position) {
                    case 0:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 1:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        break;
                    default:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dlg_tutorial_qr, container, false);
        // requestFeature must be called before the window's content is added, which is why it sits
        // here rather than in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // ButterKnife.bind finds DialogTutorialQrTrip_ViewBinding for this class and fills the
        // @BindView fields from rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public DialogTutorialQrTrip() {

    }

    /**
     * Lint expects fragments to have only a no-arg constructor; the warning is suppressed so that
     * this one can pass the trip values directly.
     */
    @SuppressLint("ValidFragment")
    public DialogTutorialQrTrip(String tripType, String tripValue) {
        this.tripType = tripType;
        this.tripValue = tripValue;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window's layout is set in onStart because the dialog window is shown by then.
        // MATCH_PARENT on both axes and a transparent background let the inflated layout fill the
        // screen.
        getDialog().getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        daoSession = DbService.getSessionInstance();
        app = (TravellerBuddy) getActivity().getApplication();
        activity = getActivity();
        setUpAdapter();
    }
}
