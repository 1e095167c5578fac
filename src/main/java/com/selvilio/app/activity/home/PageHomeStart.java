/*
 * Runs the home screen shown before the user's primary profile has trips: a four-page ViewFlipper
 * of intro text with dot indicators driven by horizontal flings, a copyable email link, and a
 * footer banner that asks unverified users to verify or expired guests to sign up. initViews
 * builds the text spans, shows the banner, checks for a pending "what's new" page and registers a
 * local broadcast receiver. onStart and onStop toggle isStarted and re-register or unregister that
 * receiver, which refreshes the side menu and calls openTripPieIfTrips only while the screen is
 * started. openTripPieIfTrips is also called after every activity result; it switches to
 * PageHomeTripPie and finishes this screen as soon as any trip exists.
 */
package com.selvilio.app.activity.home;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageWhatNew;
import com.selvilio.app.activity.tripsetup.PageTripSetup;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.GuestHelper;
import app.sync.DomainTextReplacer;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dialogs.LoadingDialog;

public class PageHomeStart extends BaseHomeActivity {
    @BindView(R.id.homeStart_descStart2)
    TextView desc2;
    @BindView(R.id.homeStart_descStart3)
    TextView desc3;
    @BindView(R.id.homeStart_indicator1)
    View indicator1;
    @BindView(R.id.homeStart_indicator2)
    View indicator2;
    @BindView(R.id.homeTrip_bg)
    ImageView imgBg;
    @BindView(R.id.emailLink)
    TextView emailLink;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;

    @BindView(R.id.homeStart_viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.homeStart_indicator3)
    View indicator3;
    @BindView(R.id.homeStart_indicator4)
    View indicator4;
    /**
     * True only between onStart and onStop; StatusReceiver reads it so that a broadcast arriving
     * while the screen is stopped neither refreshes the menu nor navigates away.
     */
    boolean isStarted = false;
    @BindView(R.id.home_footer)
    LinearLayout lyFooter;
    @BindView(R.id.footer_notifVerification)
    LinearLayout lyNotif;
    @BindView(R.id.footer_btnHide)
    ImageView btnHide;


    @BindView(R.id.footer_notifVerificationText)
    TextView txtNotifVerification;

    private StatusReceiver statusReceiver;

    private GestureDetector gestureDetector;

    private AnalyticsLogger analyticsHelper;

    /**
     * Set to true when the user hides the banner; nothing in this class sets it back to false, so
     * the banner stays hidden for the rest of this activity instance.
     */
    private boolean isBannerDismissed = false;

    private Runnable bannerTimer = new Runnable() {
        @Override
        public void run() {
            while (!isBannerDismissed) {
                try {
                    Thread.sleep(3000L);
                    lyNotif.post(new Runnable() {
                        @Override
                        public void run() {
                            isBannerDismissed = true;
                            updateNotifBanner();
                        }
                    });
                } catch (InterruptedException e) {
                    Log.e("run: ", e.getMessage());
                }
            }
        }
    };

    /**
     * Opens PageWhatNew only when the stored "app is updated" flag is 0 and the "have new update"
     * flag is 1, then stores 1 in the first flag so later calls skip it; for example, flags (0, 1)
     * open the page once, and any other pair does nothing.
     */
    private void checkRecentUpdate() {
        Log.i("checkUpdatedAppPreset", String.valueOf(AppPrefs.getAppIsUpdated()));
        Log.i("getHaveNewUpdate", String.valueOf(AppPrefs.getHaveNewUpdate()));
        //checking app been updated and have new update (show what's new)
        if (AppPrefs.getAppIsUpdated() == 0 && AppPrefs.getHaveNewUpdate() == 1) {
            Log.i("checkUpdatedApp", "Recently updated app");
            Intent i = new Intent(getApplicationContext(), PageWhatNew.class);
            startActivity(i);
            AppPrefs.setAppIsUpdated(1);
        }
    }

    /**
     * Listens for the sync status action registered in registerStatusReceiver; the intent contents
     * are not read, so any matching broadcast triggers the refresh.
     */
    public class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "homestart");
            if (isStarted) {
                refreshSideMenu();
                openTripPieIfTrips();
            }
        }
    }

    /**
     * A guest whose trial is still running returns at once and sees no banner. A guest whose trial
     * is over gets the guest text and then falls through to the same check as everyone else. The
     * banner shows only while the account is unverified and not dismissed. Otherwise a banner that
     * is still visible slides down and the footer comes back.
     */
    private void updateNotifBanner() {
        if (AppPrefs.getIsGuest()) {
            if(!GuestHelper.isTrialOver()){
                return;
            }
            txtNotifVerification.setText(R.string.guest_user_banner);
        }
            if (!AppPrefs.getIsVerifiedAccount() && !isBannerDismissed) {
                // INVISIBLE rather than GONE keeps the footer's space in the layout while the
                // banner slides up over it.
                lyFooter.setVisibility(View.INVISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
                lyNotif.startAnimation(animation);
                lyNotif.setVisibility(View.VISIBLE);
                lyNotif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guests are sent to sign-up; other users log the click and have a
                        // verification email sent.
                        if (AppPrefs.getIsGuest()) {
                            btnMenuSignUpClicked();
                        } else {
                            analyticsHelper = AnalyticsLogger.create(PageHomeStart.this);
                            analyticsHelper.logClickVerificationBanner();
                            GuestHelper.sendVerificationEmail(NetworkManagerRx.getInstance(),PageHomeStart.this, app);
                        }
                    }
                });

                // Hiding restores the footer, slides the banner down and sets the dismissed flag
                // so later calls to updateNotifBanner take the hide branch.
                btnHide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        analyticsHelper = AnalyticsLogger.create(PageHomeStart.this);
                        if (AppPrefs.getIsGuest()) {
                            analyticsHelper.logClickHideGuestBanner();
                        } else {
                            analyticsHelper.logClickHideVerificationBanner();
                        }
                        lyFooter.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(PageHomeStart.this, R.anim.bottom_down);
                        lyNotif.startAnimation(animation);
                        lyNotif.setVisibility(View.GONE);
                        isBannerDismissed = true;
                        // Both listeners are replaced with empty ones, so taps on the hidden
                        // banner or its button do nothing from now on.
                        lyNotif.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        btnHide.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                });
            } else if (lyNotif.getVisibility() == View.VISIBLE) {
                // Reached when the account is verified or the banner was dismissed but the banner
                // is still on screen, for example after verification finishes while the screen is
                // open.
                lyFooter.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
                lyNotif.startAnimation(animation);
                lyNotif.setVisibility(View.GONE);
            }
    }

    /**
     * Shows a notice with a single OK button that cancels the dialog; onActivityResult uses it for
     * sync failures.
     */
    private void showDialog(String description) {
        new LoadingDialog(this, 3)
                .setTitleText(getString(R.string.please_note))
                .setContentText(description)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Resets all four dots to gray, then paints the one for the given flipper position red;
     * position 2 turns indicator3 red, and any position outside 0 to 3 leaves every dot gray.
     */
    private void updateIndicators(int position) {
        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));

        switch (position) {
            case 0:
                indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                break;
            case 1:
                indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                break;
            case 2:
                indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                break;
            case 3:
                indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                break;
            default:

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_home_start;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.home));
        setupEmailLink();
        btnBack.setVisibility(View.GONE);
        // The detector receives events from onTouchEvent and passes flings to GestureListener,
        // which pages the flipper.
        gestureDetector = new GestureDetector(new GestureListener());
        // The flipper starts on child 0, so the first dot is marked before any swipe happens.
        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));

        // Clears any transformation method on both texts so the spanned text set below is
        // displayed as it is written.
        desc2.setTransformationMethod(null);
        desc3.setTransformationMethod(null);

        // Appends " (X)" and covers only the X with an icon: for a text "Tap" the string becomes
        // "Tap (X)" with length 7, so the span runs from 5 to 6, which is exactly the X, and the
        // brackets stay visible around the icon.
        SpannableString str2 = new SpannableString(desc2.getText() + " (X)");
        Drawable refreshDrawable = this.getResources().getDrawable(R.drawable.text_refresh_image);
        // An ImageSpan draws nothing unless the drawable has bounds, so the icon is sized to its
        // intrinsic width and height.
        refreshDrawable.setBounds(0, 0, refreshDrawable.getIntrinsicWidth(), refreshDrawable.getIntrinsicHeight());
        ImageSpan refreshImage = new ImageSpan(refreshDrawable, ImageSpan.ALIGN_BASELINE);
        str2.setSpan(refreshImage, str2.length() - 2, str2.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        desc2.setText(str2);
        // The rest of the sentence is appended after setText so it follows the icon.
        desc2.append(getString(R.string.homeStart_descTwo_2));

        SpannableString str3 = new SpannableString(desc3.getText() + " (X)");
        Drawable addTripDrawable = this.getResources().getDrawable(R.drawable.text_addtrip_image);
        addTripDrawable.setBounds(0, 0, addTripDrawable.getIntrinsicWidth(), addTripDrawable.getIntrinsicHeight());
        // Same technique as above, but this icon is aligned to the bottom of the line rather than
        // the baseline.
        ImageSpan imageSpan = new ImageSpan(addTripDrawable, ImageSpan.ALIGN_BOTTOM);
        str3.setSpan(imageSpan, str3.length() - 2, str3.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        desc3.setText(str3);
        SpannableString subPlanYour = new SpannableString(" " + getString(R.string.homeStart_descThreeSub));
        desc3.append(subPlanYour);

        // Copies the link's visible text to the clipboard; the clip label and the toast both use
        // the copied-email string after domain replacement.
        emailLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(DomainTextReplacer.replaceDomain(getString(R.string.copied_trip_email)), emailLink.getText());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(PageHomeStart.this, DomainTextReplacer.replaceDomain(getString(R.string.copied_trip_email)), Toast.LENGTH_SHORT).show();
            }
        });

        // The banner and the update check run after the views are wired, because the banner reads
        // and animates those views.
        updateNotifBanner();
        checkRecentUpdate();

        // onStart calls this again; registerStatusReceiver unregisters the previous receiver
        // first, so the double call leaves only one receiver listening.
        registerStatusReceiver();
    }

    /**
     * Counts trips of the primary profile, ordered by start date although only the list size is
     * used; if there is at least one, opens PageHomeTripPie with FLAG_ACTIVITY_CLEAR_TOP and
     * finishes this screen.
     */
    void openTripPieIfTrips() {
        if (DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                .orderCustom(TripsDataDao.Properties.Trip_start_date, "ASC").list().size() > 0) {
            startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }


    /**
     * On RESULT_OK only request code 14 does anything, starting a foreground sync. On any other
     * result with data, the STATUS extra selects the message: both profile statuses share one
     * message, no connection has its own, and a missing or unknown status shows the bad-request
     * text. A null data intent shows nothing. Every path ends by checking for trips.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 14:
                    triggerSyncForeground(this);
                    break;
            }
        } else {
           //pop up the alert
            if (data != null) {
                Bundle extras = data.getExtras();
                String recMsg = extras != null ? extras.getString("STATUS") : null;

                String notifyMsg;
                if (recMsg != null && recMsg.equals("SYNC_NO_PROFILE")) {
                    notifyMsg = getString(R.string.please_complete_profile);
                    showDialog(notifyMsg);

                } else if (recMsg != null && recMsg.equals("SYNC_INCOMPLETE_PROFILE")) {
                    notifyMsg = getString(R.string.please_complete_profile);
                    showDialog(notifyMsg);
                } else if (recMsg != null && recMsg.equals("SYNC_NO_INTERNET_CONNECTION")) {
                    notifyMsg = getString(R.string.no_connection);
                    showDialog(notifyMsg);
                }else {
                    notifyMsg = getString(R.string.bad_request);
                    showDialog(notifyMsg);
                }

            }
        }
        openTripPieIfTrips();
    }

    /**
     * Asks for confirmation; "yes" starts the launcher home screen and then ends this process, and
     * "no" just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        new LoadingDialog(PageHomeStart.this, 3)
                .setTitleText(getString(R.string.confirmation))
                .setContentText(getString(R.string.close_app))
                .setConfirmText(getString(R.string.yes))
                .setCancelText(getString(R.string.no))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homeIntent);
                        // kill app
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    @Override
    protected void initData() {
        btnMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Logs the tap first, so it is counted even when no network is available and the offline
     * dialog is shown instead of trip setup.
     */
    @OnClick(R.id.home_btnAddTrip)
    public void btnAddTrip() {
        analyticsHelper = AnalyticsLogger.create(this);
        analyticsHelper.logAddNewTrip();
        if (AppUtils.isNetworkAvailable(getApplicationContext()))
            startActivity(new Intent(getApplicationContext(), PageTripSetup.class));
        else
            showOfflineDialog(PageHomeStart.this, getString(R.string.alert_error_offline_content_trip));
    }

    /**
     * Unlike openTripPieIfTrips, this opens the trip screen without checking whether any trips
     * exist.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        analyticsHelper = AnalyticsLogger.create(this);
        analyticsHelper.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress(){
        slidingMenu.toggle(true);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Runs the same foreground sync as a successful request 14 in onActivityResult.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    void setupEmailLink() {
        DomainTextReplacer.replaceDomainInView(emailLink);
    }

    /**
     * The filter matches the sync status action with the default category. Unregistering the old
     * receiver before creating a new one prevents two receivers when both initViews and onStart
     * call this.
     */
    void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (statusReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(statusReceiver);
        }

        statusReceiver = new StatusReceiver();
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(statusReceiver, filter);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        registerStatusReceiver();
    }

    /**
     * The receiver field is kept after unregistering, so the next registerStatusReceiver call
     * unregisters it again before replacing it.
     */
    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        if (statusReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(statusReceiver);
        }

    }

    /**
     * Only touches that reach the activity itself arrive here; the result is whatever the detector
     * reports, and this listener's onFling always reports false.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        if (gestureDetector.onTouchEvent(e))
            return true;
        else
            return false;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(final MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            try {
                // A fling that drifts more than 250 px vertically is treated as a scroll and
                // ignored.
                if (Math.abs(e1.getY() - e2.getY()) > 250.0F)
                    return false;

                // right to left swipe
                if (e1.getX() - e2.getX() > 120.0F && Math.abs(velocityX) > 200.0F) {
                    viewFlipper.setInAnimation(getApplicationContext(), R.anim.in_from_right);
                    viewFlipper.setOutAnimation(getApplicationContext(), R.anim.out_to_left);

                    viewFlipper.showNext();
                    updateIndicators(viewFlipper.getDisplayedChild());
                }

                // left to right swipe
                else if (e2.getX() - e1.getX() > 120.0F && Math.abs(velocityX) > 200.0F) {
                    viewFlipper.setInAnimation(getApplicationContext(), R.anim.in_from_left);
                    viewFlipper.setOutAnimation(getApplicationContext(), R.anim.out_to_right);

                    viewFlipper.showPrevious();
                    updateIndicators(viewFlipper.getDisplayedChild());
                }
            } catch (Exception e) {
                Log.e("onFling home start: ", e.getMessage());
            }
            return false;
        }
    }
}
