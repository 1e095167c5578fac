/*
 * Shows the intro carousel: a ViewPager2 of intro fragments with an attached TabLayout, and a
 * footer button whose label and destination depend on whether AppPrefs reports a logged-in app.
 * onCreate binds views and builds the adapter. For users without trips, it schedules an
 * auto-slide: a java.util.Timer ticks on its own thread and hands each page change to the main
 * thread through the shared Handler. When online, onCreate also starts a sync, and it creates an
 * in-app update handler unless an update was declined today. When launched with a DEL_ACC extra,
 * it presses the footer button once after the first layout. onPause and onDestroy empty the
 * Handler queue and cancel the Timer, so no slide step runs once the screen leaves the foreground.
 */
package com.selvilio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.FragmentAdapterIntro;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.SyncManager;

import java.util.Timer;
import java.util.TimerTask;

import app.tracking.InAppUpdateFactory;
import app.tracking.InAppUpdateHandler;
import app.tracking.InAppUpdateListener;
import app.tracking.TimedCancelPolicy;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import dialogs.LoadingDialog;

/**
 * Also acts as the InAppUpdateListener: the update handler is given this activity, and
 * onActivityResult records a declined update so the prompt is skipped for the rest of that day.
 */
public class PageIntro extends BaseActivity implements InAppUpdateListener {

    FragmentAdapterIntro adapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.intro_viewpager)
    ViewPager2 vp;
    @BindView(R.id.pageIntro_footerGetStarted)
    TextView lblGetStarted;
    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;
    @BindView(R.id.pageIntro_footer)
    LinearLayout lyIntroFooter;
    /**
     * Main-thread handler created in onCreate. It runs the delayed startAutoSlide and every posted
     * slide step, and it is passed to SyncManager.syncAll.
     */
    private Handler handler;
    /**
     * Created once in onCreate. A cancelled java.util.Timer rejects further schedule calls, so
     * once cancelled here it stays stopped for the life of this activity.
     */
    Timer timer;
    /**
     * Milliseconds between automatic page advances.
     */
    private final int slideInterval = 5000;
    /**
     * Milliseconds before the first advance once startAutoSlide runs. Added to the 5000 ms post in
     * onCreate, the first slide moves about 5.5 s after creation.
     */
    private final int initialDelay = 500;
    protected TravellerBuddy app;
    private InAppUpdateHandler appUpdateManager;

    /**
     * True between onStart and onStop.
     */
    boolean started = false;
    boolean isScreenCapture = false;
    /**
     * Read from AppPrefs.getIsLoginApp in onCreate. It picks the footer label, the footer and back
     * destinations, the sync path, and whether auto-slide runs.
     */
    boolean hasTrips = false;
    private boolean isForward= true;

    /**
     * Footer click handler, also called directly by the DEL_ACC layout listener in onCreate.
     * Without trips, it opens DialogGetStarted only when the network is available and otherwise
     * shows a dismiss-only offline dialog.
     */
    @OnClick(R.id.pageIntro_footerGetStarted)
    public void setLblGetStarted() {
        if (hasTrips) {
            Intent intent = new Intent(this, PageHomeTripPie.class);
            startActivity(intent);
        } else {
            if (AppUtils.isNetworkAvailable(this)) {
                Intent intent = new Intent(this, DialogGetStarted.class);
                startActivity(intent);
            } else {
                new LoadingDialog(this, 3)
                        .setTitleText(getString(R.string.alert_error_offline_header))
                        .setContentText(getString(R.string.offline))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Offline, it only shows the indicator and starts no sync. Online, it hides the indicator and
     * syncs: through a SyncManager instance with this activity's handler when hasTrips is set,
     * otherwise through the static startSyncAll.
     */
    private void checkOnlineAndSync() {
        if (!AppUtils.isNetworkAvailable(this)) {
            offlineIndicator.setVisibility(View.VISIBLE);
        } else {
            offlineIndicator.setVisibility(View.GONE);
            if (hasTrips) {
                new SyncManager().syncAll(this, app, handler, null);
            } else {
                SyncManager.startSyncAll(this, (TravellerBuddy) getApplication());
            }
        }
    }

    /**
     * Runs on the main thread 5000 ms after onCreate, and only when hasTrips is false. The
     * TimerTask runs on the Timer's thread, so it posts the page change to handler instead of
     * touching vp itself.
     */
    private void startAutoSlide() {
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // Example: on item 9 the next index is 10, so the pager animates there. On item 10
                // the next index is 11, so the timer is cancelled instead and the pager stays on
                // 10.
                int tmpIndx = vp.getCurrentItem() + 1;
                if (tmpIndx == 11) {
                    timer.cancel();
                } else {
                    vp.setCurrentItem(tmpIndx, true);
                }
            }
        };

        // First tick after initialDelay, then one tick every slideInterval: at 500 ms, 5500 ms,
        // 10500 ms and so on after this call.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, initialDelay, slideInterval);

        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int value) {
                // State 1 is ViewPager2.SCROLL_STATE_DRAGGING. As soon as the user drags the
                // pager, auto-slide stops for good.
                if (value == 1) {
                    timer.cancel();
                }

            }
        });
    }

    /**
     * Asks whether to install the downloaded update. Yes calls completeUpdate on the update
     * handler and No only dismisses; either way nothing is recorded as declined here.
     */
    @Override
    public void showUpdateDialog() {
        LoadingDialog dialog = new LoadingDialog(this, 2)
                .setTitleText(getString(R.string.in_app_update_success))
                .setContentText(getString(R.string.in_app_update_install_now))
                .setConfirmText(getString(R.string.yes))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        appUpdateManager.completeUpdate();
                        dialog.dismiss();
                    }
                })
                .setCancelText(getString(R.string.no))
                .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void onSyncDone() {

    }

    @Override
    public void onSyncFailed() {

    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result for the update request stores today's day-truncated time. onCreate
        // compares against it and skips creating the update handler until a later day.
        if (resultCode != RESULT_OK) {
            if (requestCode == InAppUpdateHandler.REQUEST_CODE) {
                AppPrefs.setLastUpdateDeclined(DateUtil.truncateToDay(DateUtil.getCurrentUnixTime()));
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onResumeCheck() {

    }

    /**
     * Does not call super, so back never simply closes this screen. It starts the trip home when
     * hasTrips is set, otherwise PageLogin, and does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        if (hasTrips) {
            Intent intent = new Intent(this, PageHomeTripPie.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PageLogin.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_intro_v2);
        ButterKnife.bind(this);
        // Must be read before the label, auto-slide and sync choices below, which all branch on
        // it.
        hasTrips = AppPrefs.getIsLoginApp();
        handler = new Handler();
        timer = new Timer();
        app = (TravellerBuddy) getApplication();
        adapter = new FragmentAdapterIntro(getSupportFragmentManager(), app, getLifecycle());
        vp.setAdapter(adapter);
        // The strategy sets no text or icon, so each page gets one blank tab that only marks
        // position.
        new TabLayoutMediator(tabLayout, vp,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                    }
                }
        ).attach();


        if (hasTrips) {
            lblGetStarted.setText(getString(R.string.dialogTripSetup_gotIt));
        } else {
            lblGetStarted.setText(getString(R.string.homeStart_title));
            // Only users without trips get auto-slide.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAutoSlide();
                }
            }, 5000);
        }

        // Set font size
        float selectedFontSize = 20;
        // The base size of 20 is scaled by the user's font-size preference and applied in dip
        // units.
        float textSize = DisplayUtils.scaleFontSize(selectedFontSize, AppPrefs.getFontSize());
        lblGetStarted.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        long currentDay = DateUtil.truncateToDay(DateUtil.getCurrentUnixTime());
        long lastDeclined = AppPrefs.getLastUpdateDeclined();
        // Both sides are truncated to the day. If the user declined earlier today, the two are
        // equal, appUpdateManager stays null, and that is why onDestroy checks it before use.
        if (currentDay > lastDeclined) {
            this.appUpdateManager = InAppUpdateFactory.create(this, AppUpdateManagerFactory.create(getApplicationContext()), this, TimedCancelPolicy.FACTORY.create(getSharedPreferences("uiState", MODE_PRIVATE)));
        }

        AppPrefs.setShowPopupEmergency(false);
        final Bundle extras = getIntent().getExtras();
        // With no extras at all, only the sync check runs and the layout listener below is never
        // added.
        if (extras == null) {
            checkOnlineAndSync();
            return;
        }
        // Waits for the first layout pass so the footer is laid out before it is pressed for
        // DEL_ACC. The listener removes itself, so it acts once.
        final ViewTreeObserver vto = lblGetStarted.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A missing DEL_ACC key reads as false, so other extras alone never trigger
                    // the press.
                    if (extras.getBoolean("DEL_ACC")) {
                        setLblGetStarted();
                    }
                    lblGetStarted.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        // Runs right after the listener is registered, so the sync starts before any DEL_ACC
        // navigation fires on layout.
        checkOnlineAndSync();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending startAutoSlide and queued slide steps, then stops the timer thread so it
        // posts nothing further. The update handler stops telling this screen of the download.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        if (appUpdateManager != null) appUpdateManager.unregisterListener();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Same cleanup as onDestroy except the update listener. Because the delayed startAutoSlide
        // is removed and the Timer cancelled, auto-slide does not resume when the user comes back.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        super.onPause();
    }

    @Override
    public void onStart() {
        started = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }
}
