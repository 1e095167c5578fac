/*
 * Shows the profile PIN settings screen: whether a PIN is on, buttons to turn it on, off or change
 * it, and a switch for biometric unlock. initViews reads the device's biometric features and
 * AppPrefs to set up the views. refreshPinState repaints the PIN and biometric rows from
 * AppPrefs.getProfilePinStatus, and runs again on each onResume. The PIN actions themselves happen
 * in PageSettingProfilePin, opened with a boolean extra naming the action. The biometric switch
 * writes AppPrefs.setUseBiometric locally first, then posts the new value to the server through
 * postBiometricSetting.
 */
package com.selvilio.app.activity.settings;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.model.SettingBio;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.PinResponse;

import app.sync.AppPrefs;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;

import schedulers.RxSchedulers;

public class PageSettingProfilePinHome extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_lblTitle)TextView tbToolbarTitle;
    @BindView(R.id.tbToolbar_btnHome) ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu)ImageView tbMenu;
    @BindView(R.id.tbToolbar_btnRefresh)ImageView tbRefresh;

    @BindView(R.id.settingPass_btnUpdate)Button settingPassBtnUpdate;
    @BindView(R.id.settingPass_btnCancel)Button settingPassBtnCancel;
    @BindView(R.id.pinSetting_lyStatus) LinearLayout linearFirstRow;
    @BindView(R.id.pinSetting_lyEnter)LinearLayout linearSecondRow;
    @BindView(R.id.pinSetting_textStatus)TextView pinStatus;
    @BindView(R.id.biometricSetting_textStatus)TextView bioStatus;
    @BindView(R.id.biometricSetting_line)View bioLine;
    /**
     * Shown only while no PIN is set; while a PIN is set, settingPassBtnUpdate (labelled turn off)
     * takes its place. Both lead to btnUpdateClicked.
     */
    @BindView(R.id.settingPass_btnUpdateTurnOn)Button settingPassBtnUpdateTurnOn;
    @BindView(R.id.biometric_switch)SwitchCompat bioSwitch;
    @BindView(R.id.pinSetting_text)TextView pinTitle;
    @BindView(R.id.txtTitle1)TextView txtTitle1;
    @BindView(R.id.txtTitle2)TextView txtTitle2;

    private AnalyticsLogger pinManager;
    protected TravellerBuddy travellerApp;
    private NetworkServiceRx networkService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_pin;
    }

    /**
     * Scales four base sizes in sp (15, 12, 13, 14) by the user's font-size preference through
     * DisplayUtils.getScaledSize and applies them. The local names don't follow the base values:
     * the 13 sp base becomes miniSize for both status lines, and the 15 sp base becomes mediumSize
     * for the two buttons. settingPassBtnUpdateTurnOn keeps its layout size.
     */
    private void applyMenuTextSizes(){
        float defaultSize = 15f;
        float settingsSmall = 12f;
        float settingsMedium = 13f;
        float settingsLarge = 14f;

        float mediumSize = DisplayUtils.getScaledSize(defaultSize, AppPrefs.getFontSize());
        float smallSize = DisplayUtils.getScaledSize(settingsSmall, AppPrefs.getFontSize());
        float miniSize = DisplayUtils.getScaledSize(settingsMedium, AppPrefs.getFontSize());
        float largeSize = DisplayUtils.getScaledSize(settingsLarge, AppPrefs.getFontSize());

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, largeSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallSize);

        pinTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallSize);
        settingPassBtnUpdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediumSize);
        settingPassBtnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediumSize);

        pinStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, miniSize);
        bioStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, miniSize);
    }

    /**
     * PIN-on state: the enabled rows plus the cancel button, which showPinEnabledState relabels as
     * the change-PIN action.
     */
    private void showPinActive(){
        showPinEnabledState();
        showCancelButton();
    }

    private void showCancelButton() {
        settingPassBtnCancel.setVisibility(View.VISIBLE);
    }

    private void hideCancelButton() {
        settingPassBtnCancel.setVisibility(View.GONE);
    }

    /**
     * Repaints for an active PIN: the status text, turn-off on settingPassBtnUpdate in place of
     * the turn-on button, and an enabled switch whose checked state and text follow
     * AppPrefs.getUseBiometric. The biometric text is blue here and gray in showPinDisabledState.
     */
    private void showPinEnabledState() {
        pinStatus.setText(getString(R.string.profilePin_statusActive));
        settingPassBtnUpdateTurnOn.setVisibility(View.GONE);
        settingPassBtnUpdate.setVisibility(View.VISIBLE);
        settingPassBtnUpdate.setText(getString(R.string.profilePin_turnOff));
        settingPassBtnCancel.setText(getString(R.string.profilePin_change));

        bioSwitch.setEnabled(true);
        if (AppPrefs.getUseBiometric()) {
            bioStatus.setText(getString(R.string.profilePin_biometric_statusActive_android));
            bioSwitch.setChecked(true);
        } else {
            bioStatus.setText(getString(R.string.profilePin_biometric_statusInactive_android));
            bioSwitch.setChecked(false);
        }

        bioStatus.setTextColor(getResources().getColor(R.color.blue_text));
    }

    /**
     * Besides repainting, this writes false to the biometric preference, so a PIN turned off
     * elsewhere also clears biometric use the next time this screen refreshes. The write is local
     * only; nothing is posted to the server here.
     */
    private void showPinDisabledState() {
        pinStatus.setText(getString(R.string.profilePin_statusInactive));
        settingPassBtnUpdateTurnOn.setVisibility(View.VISIBLE);
        settingPassBtnUpdate.setVisibility(View.GONE);
        bioStatus.setText(getString(R.string.profilePin_biometric_statusInactive_android));
        bioStatus.setTextColor(getResources().getColor(R.color.gray_text));
        bioSwitch.setChecked(false);
        bioSwitch.setEnabled(false);
        AppPrefs.setUseBiometric(false);
    }

    /**
     * The single switch between the two states, called from initViews and onResume; it reads only
     * AppPrefs, so the screen follows whatever PageSettingProfilePin stored.
     */
    private void refreshPinState() {
        if (AppPrefs.getProfilePinStatus()) {
            showPinActive();
        } else {
            resetPinUi();
        }
    }

    private void resetPinUi() {
        showPinDisabledState();
        hideCancelButton();
    }

    private void showPinStatusRow() {
        linearFirstRow.setVisibility(View.VISIBLE);
        linearSecondRow.setVisibility(View.GONE);
    }

    /**
     * Sends the preference as it stands at call time, so callers must write AppPrefs first. The
     * request runs on the io scheduler with results on the main thread. Both callbacks are empty
     * and no progress dialog is passed, so nothing here changes the preference or the UI after the
     * reply.
     */
    private void postBiometricSetting() {
        SettingBio settingBio = new SettingBio();
        settingBio.setUse_biometric(AppPrefs.getUseBiometric());

        networkService.postDataPinBiometric("application/json",settingBio)
        .subscribeOn(RxSchedulers.io())
        .observeOn(MainThreadScheduler.get())
        .subscribe(new BaseRetrofitCallback<PinResponse>(PageSettingProfilePinHome.this, travellerApp, null) {
            @Override
            protected void onRequestSuccess(PinResponse jsonBody) {
            }

            @Override
            protected void onRequestFinished() {
            }
        });
    }

    /**
     * These two buttons are wired by hand rather than through the binding annotations. Both go to
     * btnUpdateClicked, which picks the action from the stored PIN status, not from which button
     * was pressed.
     */
    private void bindUpdateButtons() {
        settingPassBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUpdateClicked();
            }
        });
        settingPassBtnUpdateTurnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUpdateClicked();
            }
        });
    }

    @Override
    protected void initViews() {
        travellerApp = (TravellerBuddy) getApplication();
        networkService = NetworkManagerRx.getInstance();
        settingPassBtnUpdate.setEnabled(true);

        //check biometric available or not
        PackageManager packageManager = getApplicationContext().getPackageManager();
        //Check fingerprint feature available or not
        boolean fpFeature =  packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        //Check faceprint feature available or not
        boolean bioFeature =  packageManager.hasSystemFeature(PackageManager.FEATURE_FACE);

        //if neither bio feature, hide the layout, show others
        if(!fpFeature && !bioFeature){
            //hide biometric things
            bioStatus.setVisibility(View.GONE);
            bioSwitch.setVisibility(View.GONE);
            bioLine.setVisibility(View.GONE);
        }else{
            //show biometric things
            bioStatus.setVisibility(View.VISIBLE);
            bioSwitch.setVisibility(View.VISIBLE);
            bioLine.setVisibility(View.VISIBLE);
            // Initial switch state from the preference; refreshPinState at the end of initViews
            // repaints it anyway, and forces it off and disabled when no PIN is set.
            if(AppPrefs.getUseBiometric()){
                bioStatus.setText(getString(R.string.profilePin_biometric_statusActive_android));
                bioSwitch.setChecked(true);
            }else{
                bioStatus.setText(getString(R.string.profilePin_biometric_statusInactive_android));
                bioSwitch.setChecked(false);
            }
        }

        // refreshPinState must come after the feature block so that its PIN-based state wins over
        // the preference-based setup above.
        applyMenuTextSizes();
        showPinStatusRow();
        refreshPinState();
        bindUpdateButtons();
    }

    @Override
    protected void initData() {
        tbToolbarTitle.setText(R.string.profile_pin);
        tbMenu.setVisibility(View.GONE);
        tbRefresh.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        BaseHomeActivity.triggerSyncForegroundAsync(this,travellerApp,handler);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        pinManager.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * While a PIN is set this button reads as change-PIN and opens PageSettingProfilePin with
     * isChangingPin. Otherwise it is hidden, and the else branch just goes back.
     */
    @OnClick(R.id.settingPass_btnCancel)
    public void btnCancelClicked() {
        if (AppPrefs.getProfilePinStatus()) {
            Intent intent = new Intent(this, PageSettingProfilePin.class);
            intent.putExtra("isChangingPin", true);
            startActivity(intent);
        } else {
            onBackPressed();
        }
    }

    /**
     * The action is chosen from the stored PIN status at click time: turningOffPin when a PIN is
     * set, otherwise turningOnPin after logging the tap through a logger created on this path.
     */
    public void btnUpdateClicked() {
        Intent intent = new Intent(this, PageSettingProfilePin.class);
        if (AppPrefs.getProfilePinStatus()) {
            intent.putExtra("turningOffPin", true);
        } else {
            pinManager = AnalyticsLogger.create(this);
            pinManager.logClickTurnOnPin();
            intent.putExtra("turningOnPin", true);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs on return from PageSettingProfilePin, so a PIN turned on, off or changed there
        // shows without recreating the screen.
        super.onResume();
        refreshPinState();
    }

    /**
     * Handles taps on both the switch and its status text. SwitchCompat flips its own checked
     * state before the click arrives, but the text tap does not, so every branch ends with
     * setChecked to match the stored preference. With no PIN set, a tap changes nothing.
     */
    @OnClick({R.id.biometric_switch,R.id.biometricSetting_textStatus})
    public void switchBiometric(){
        if (AppPrefs.getProfilePinStatus()) {
            if( AppPrefs.getUseBiometric() ){
                //change to false
                AppPrefs.setUseBiometric(false);
                //save server
                postBiometricSetting();
                //UiStuff: change biometric status
                bioStatus.setText(getString(R.string.profilePin_biometric_statusInactive_android));
                //UiStuff : set checked
                bioSwitch.setChecked(false);
            }else{

                // Turning biometrics on first needs a secure lock screen; without one the switch
                // is reset, an error toast shows, and the preference stays false.
                KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
                if (!keyguardManager.isKeyguardSecure()) {

                    bioSwitch.setChecked(false);
                    Toast.makeText( PageSettingProfilePinHome.this , getString(R.string.profilePin_biometric_error1_android), Toast.LENGTH_SHORT).show();
                }else{
                    BiometricManager manager = BiometricManager.from(this);
                    //not set or not usable; an unknown status may still work with the prompt
                    int canAuth = manager != null ? manager.canAuthenticate() : BiometricManager.BIOMETRIC_SUCCESS;
                    // Only a definite failure blocks enabling. For example, a device with no
                    // enrolled fingerprint returns BIOMETRIC_ERROR_NONE_ENROLLED and gets the
                    // second error toast, while SUCCESS or STATUS_UNKNOWN falls through to
                    // enabling.
                    if(canAuth != BiometricManager.BIOMETRIC_SUCCESS && canAuth != BiometricManager.BIOMETRIC_STATUS_UNKNOWN){
                        bioSwitch.setChecked(false);
                        Toast.makeText( PageSettingProfilePinHome.this , getString(R.string.profilePin_biometric_error2_android), Toast.LENGTH_SHORT).show();

                    }else{
                        //change to true
                        AppPrefs.setUseBiometric(true);
                        //save server
                        postBiometricSetting();
                        //UiStuff: change biometric status
                        bioStatus.setText(getString(R.string.profilePin_biometric_statusActive_android));
                        //UiStuff : set checked
                        bioSwitch.setChecked(true);
                    }
                }
            }
        }
    }
}
