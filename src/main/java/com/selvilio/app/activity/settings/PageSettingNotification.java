/*
 * Shows a settings screen of twelve checkboxes, each tied to one boolean notification preference
 * that is read and written through static AppPrefs getters and setters. onCreate inflates the
 * layout, binds the views with ButterKnife, hides the toolbar menu and home icons and attaches one
 * change listener per box. Each time the activity resumes, loadSettings copies the stored flags
 * into the boxes, and any later toggle writes the new state straight back. The toolbar back,
 * refresh and home buttons are wired by ButterKnife click bindings.
 */
package com.selvilio.app.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.util.ActivityRefresher;
import app.sync.AppPrefs;

/**
 * Settings screen with one checkbox per notification type. Each box mirrors a boolean in
 * AppPrefs, which is read on every resume and written on every change.
 */
public class PageSettingNotification extends AppCompatActivity
{
    /**
     * Application object cast from getApplication in onCreate; only the refresh handler uses it,
     * passing it along with this activity.
     */
    protected TravellerBuddy app;

    /**
     * Toolbar title, set to the shared settings string in onCreate.
     */
    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;

    /**
     * The twelve boxes below are bound by view id; each field has its own getter and setter pair
     * in AppPrefs, matched line by line in loadSettings and bindListeners.
     */
    @BindView(R.id.settingNotif_chkProfileIncomplete)
    CheckBox chkProfileError;
    @BindView(R.id.settingNotif_chkNewTripCreated)
    CheckBox chkTripCreated;
    @BindView(R.id.settingNotif_chkTripItemReceived)
    CheckBox chkTripItemReceived;
    @BindView(R.id.settingNotif_chkTravelDocLinked)
    CheckBox chkTravelDocLinked;
    @BindView(R.id.settingNotif_chkUpcomingTrip)
    CheckBox chkUpcomingTrip;
    @BindView(R.id.settingNotif_chkMissingTripElement)
    CheckBox chkMissingTrip;
    @BindView(R.id.settingNotif_chkFlightCheckedIn)
    CheckBox chkFlightCheckedIn;
    @BindView(R.id.settingNotif_chkGateChange)
    CheckBox chkGateChange;
    @BindView(R.id.settingNotif_chkFlightDelayed)
    CheckBox chkFlightDelay;
    @BindView(R.id.settingNotif_chkConveyorBeltNumber)
    CheckBox chkConveyorBelt;
    @BindView(R.id.settingNotif_chkDocReady)
    CheckBox chkDocReady;
    @BindView(R.id.settingNotif_chkQrCodeReady)
    CheckBox chkQrCodeReady;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_notification);
        // Binding must run after setContentView, since the annotated fields are looked up in the
        // inflated layout; every view use below depends on it.
        ButterKnife.bind(this);
        tbToolbarTitle.setText(R.string.settings);
        // The menu and home icons are hidden on this screen; the home click binding stays
        // registered even though its icon is gone.
        tbMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);

        app = (TravellerBuddy)getApplication();

        // Listeners are attached once here, before the first onResume, so they are already in
        // place when loadSettings sets the boxes.
        bindListeners();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Reading the flags on every resume, not only at creation, makes the boxes show the values
        // stored in AppPrefs at the moment the screen returns to the foreground.
        loadSettings();
    }

    /**
     * Copies each stored flag into its box. Because the listeners are already attached, a
     * setChecked call that changes a box's state fires its listener, which stores the same value
     * just read; a call that leaves the state unchanged fires nothing.
     */
    private void loadSettings()
    {
        chkProfileError.setChecked(AppPrefs.isProfileErrorNotifEnabled());
        chkTripCreated.setChecked(AppPrefs.isTripCreatedNotifEnabled());
        chkTripItemReceived.setChecked(AppPrefs.isTripItemReceivedNotifEnabled());
        chkTravelDocLinked.setChecked(AppPrefs.isTravelDocLinkedNotifEnabled());
        chkUpcomingTrip.setChecked(AppPrefs.isUpcomingTripNotifEnabled());
        chkMissingTrip.setChecked(AppPrefs.isMissingTripNotifEnabled());
        chkFlightCheckedIn.setChecked(AppPrefs.isFlightCheckedInNotifEnabled());
        chkGateChange.setChecked(AppPrefs.isGateChangeNotifEnabled());
        chkFlightDelay.setChecked(AppPrefs.isFlightDelayNotifEnabled());
        chkConveyorBelt.setChecked(AppPrefs.isConveyorBeltNotifEnabled());
        chkDocReady.setChecked(AppPrefs.isDocReadyNotifEnabled());
        chkQrCodeReady.setChecked(AppPrefs.isQrCodeReadyNotifEnabled());
    }

    /**
     * Gives every box a listener that saves its new state to the matching AppPrefs setter. The
     * listeners fire for user taps and for the programmatic setChecked calls in loadSettings
     * alike.
     */
    private void bindListeners()
    {
        chkProfileError.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store isChecked, so the saved flag always equals the box's new
                // state: ticking stores true, unticking stores false.
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setProfileErrorNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setProfileErrorNotifEnabled(isChecked);
                }
            }
        });

        chkTripCreated.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setTripCreatedNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setTripCreatedNotifEnabled(isChecked);
                }
            }
        });

        chkTripItemReceived.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setTripItemReceivedNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setTripItemReceivedNotifEnabled(isChecked);
                }
            }
        });

        chkTravelDocLinked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setTravelDocLinkedNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setTravelDocLinkedNotifEnabled(isChecked);
                }
            }
        });

        chkUpcomingTrip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setUpcomingTripNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setUpcomingTripNotifEnabled(isChecked);
                }
            }
        });

        chkMissingTrip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setMissingTripNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setMissingTripNotifEnabled(isChecked);
                }
            }
        });

        chkFlightCheckedIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setFlightCheckedInNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setFlightCheckedInNotifEnabled(isChecked);
                }
            }
        });

        chkGateChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setGateChangeNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setGateChangeNotifEnabled(isChecked);
                }
            }
        });

        chkFlightDelay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setFlightDelayNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setFlightDelayNotifEnabled(isChecked);
                }
            }
        });

        chkConveyorBelt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setConveyorBeltNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setConveyorBeltNotifEnabled(isChecked);
                }
            }
        });

        chkDocReady.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setDocReadyNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setDocReadyNotifEnabled(isChecked);
                }
            }
        });

        // Last of the twelve listeners; every one follows the same pattern, so adding a
        // notification type means a new bound field, a line in loadSettings and a listener here.
        chkQrCodeReady.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // this checkbox is checked.
                    AppPrefs.setQrCodeReadyNotifEnabled(isChecked);
                }
                else {
                    // this checkbox is unchecked.
                    AppPrefs.setQrCodeReadyNotifEnabled(isChecked);
                }
            }
        });
    }

    /**
     * Bound to the toolbar back button; onBackPressed gives the same result as the system back key
     * for this activity.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress()
    {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress()
    {
        // Delegates the refresh to ActivityRefresher, passing this activity and the application
        // object.
        ActivityRefresher.refresh(this, app);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress()
    {
        // The application context is enough here because the intent only names the target class,
        // PageHomeTripPie.
        Intent mainMenuIntent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if PageHomeTripPie is already in this task, every activity
        // above it, including this settings screen, is finished, so pressing back afterwards does
        // not return here.
        mainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainMenuIntent);
    }
}
