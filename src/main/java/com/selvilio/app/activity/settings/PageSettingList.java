/*
 * Shows the settings menu and sends each row tap to its own settings or profile screen, logging
 * most taps through an AnalyticsLogger before starting the next activity. Views are injected by
 * PageSettingList_ViewBinding, and getLayoutId supplies the layout. initViews hides the passkey
 * row for guests or on devices below Android P, and initData configures the toolbar. Every
 * onResume reapplies the menu text size from the stored font preference and decides whether the
 * language switcher row is visible, based on a Credit database record. Back, from the toolbar or
 * from the system, returns to PageHomeTripPie with FLAG_ACTIVITY_CLEAR_TOP and finishes this
 * screen.
 */
package com.selvilio.app.activity.settings;

import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AnalyticsLogger;
import app.sync.DisplayUtils;

import me.grantland.widget.AutofitTextView;

public class PageSettingList extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarBtnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;

    /**
     * Obtained in the constructor and used on each resume to query the Credit table.
     */
    private DaoSession daoSession;
    /**
     * Each click handler that logs creates a fresh AnalyticsLogger bound to this activity and
     * stores it here before logging.
     */
    AnalyticsLogger settingsHelper;

    @BindView(R.id.setting_lblLanguageSwitcher)
    RelativeLayout rLLanguageSwitcher;

    @BindView(R.id.txtProfile)
    TextView txtProfile;
    @BindView(R.id.txtRegional)
    TextView txtRegional;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtSecurity)
    TextView txtSecurity;
    @BindView(R.id.txtUser)
    TextView txtUser;
    @BindView(R.id.txtLanguage)
    TextView txtLanguage;
    @BindView(R.id.txtNotif)
    TextView txtNotif;
    @BindView(R.id.txtTheme)
    TextView txtTheme;
    @BindView(R.id.txtFont)
    TextView txtFont;
    @BindView(R.id.txtPasskey)
    TextView txtPasskey;

    @BindView(R.id.setting_lblDateFormatStat)
    TextView lblDateFormatStat;

    @BindView(R.id.setting_lblPasskey)
    RelativeLayout settingLblPasskey;


    /**
     * The DAO session is fetched when the object is constructed, not in a lifecycle callback, so
     * it is already set when onResume first queries it.
     */
    public PageSettingList() {
        daoSession = DbService.getSessionInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_list;
    }

    /**
     * The base size of 14 is passed, together with the stored font-size preference, to
     * DisplayUtils.scaleFontSize; the result is applied in dip to every menu label so they all
     * change together. It is called from onResume, so a preference changed on another screen shows
     * on return.
     */
    private void applyMenuTextSizes() {
        float size = DisplayUtils.scaleFontSize(14f, AppPrefs.getFontSize());
        txtProfile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        txtRegional.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        txtSecurity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        txtUser.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        txtLanguage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        txtNotif.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        txtTheme.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        txtFont.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        txtPasskey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    protected void initViews() {
        // The passkey row stays only for signed-in users on API 28 (Android P) or higher. Nothing
        // here makes it visible again, so otherwise it keeps the layout's own visibility.
        if (AppPrefs.getIsGuest() || Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            settingLblPasskey.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // tbToolbarLblTitle.setText runs after setToolbarTitle, so if both write to the same
        // label, the settings string is what remains.
        setToolbarTitle(getString(R.string.settingsTitle));
        // Only the menu button is left visible; the home and refresh buttons are hidden on this
        // screen.
        tbMenu.setVisibility(View.VISIBLE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        tbToolbarBtnRefresh.setVisibility(View.GONE);
        tbToolbarLblTitle.setText(R.string.settings);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress(){
        settingsHelper.logClickHomeButton();
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing PageHomeTripPie in the
        // task, instead of stacking another copy on top.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.setting_lblLanguageSwitcher)
    public void languageSwitcherClicked() {
        settingsHelper = AnalyticsLogger.create(this);
        settingsHelper.logClickLanguageSettings();
        startActivity(new Intent(getApplicationContext(), PageSettingLanguageSwitcher.class));
    }

    @OnClick(R.id.setting_lblRegionalSettings)
    public void regionalSettingsClicked() {
        settingsHelper = AnalyticsLogger.create(this);
        settingsHelper.logClickRegionalSettingsSettings();
        startActivity(new Intent(getApplicationContext(), PageSettingRegionalSettings.class));
    }

    @OnClick(R.id.setting_lblEmailPreference)
    public void emailPreferenceClicked(){
        settingsHelper = AnalyticsLogger.create(this);
        // This row logs a notifications event and opens PageSettingNotifications; the email
        // preference screen is reached from setting_alt_email in alternativeEmailClicked.
        settingsHelper.logClickNotificationsSettings();
        startActivity(new Intent(getApplicationContext(), PageSettingNotifications.class ));
    }

    @OnClick(R.id.setting_alt_email)
    public void alternativeEmailClicked(){
        settingsHelper = AnalyticsLogger.create(this);
        settingsHelper.logClickEmailPreferenceSettings();
        startActivity(new Intent(getApplicationContext(), PageSettingEmailPreference.class));
    }

    @OnClick(R.id.setting_lblUserPass)
    public void userPassClicked(){
        settingsHelper = AnalyticsLogger.create(this);
        settingsHelper.logClickUserPasswordSettings();
        startActivity(new Intent(getApplicationContext(), PageSettingPassword.class ));
    }

    @OnClick(R.id.setting_lblPin)
    public void profilePinClicked(){
        settingsHelper = AnalyticsLogger.create(this);
        settingsHelper.logClickProfilePinSettings();
        // If a profile PIN is already enabled, the PIN settings screen opens; otherwise
        // PageSettingProfilePinHome opens instead.
        if(AppPrefs.getProfilePinStatus()) {
            startActivity(new Intent(getApplicationContext(), PageSettingProfilePin.class));
        } else {
            startActivity(new Intent(getApplicationContext(), PageSettingProfilePinHome.class));
        }
    }

    @OnClick(R.id.setting_lblPasskey)
    public void passkeyClicked(){
        // Passkey, profile and font size taps start their screens without logging an event.
        startActivity(new Intent(getApplicationContext(), PageSettingPasskey.class));
    }

    @OnClick(R.id.setting_lblProfile)
    public void profileClicked(){
        // With a profile PIN enabled, the profile is reached through PageProfilePin rather than
        // opening PageProfile directly.
        if(AppPrefs.getProfilePinStatus()) {
            startActivity(new Intent(getApplicationContext(), PageProfilePin.class));
        } else {
            startActivity(new Intent(getApplicationContext(), PageProfile.class));
        }
    }

    @OnClick(R.id.setting_lblThemeChange)
    public void themeSwitcherClicked(){
        settingsHelper = AnalyticsLogger.create(this);
        settingsHelper.logClickThemeSettings();
        startActivity(new Intent(getApplicationContext(), PageSettingThemeSwitcher.class ));
    }

    @OnClick(R.id.setting_lblFontSize)
    public void fontSizeClicked(){
        startActivity(new Intent(getApplicationContext(), PageSettingFontSize.class ));
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Starts the base class's foreground sync for this activity; the refresh button is hidden
        // in initData, so this only runs if the button is made visible again.
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        // Opens the side menu held by the base class.
        slidingMenu.showMenu(true);
    }

    @Override
    public void onBackPressed() {
        // System back does not return to the previous screen; it always goes to PageHomeTripPie
        // with CLEAR_TOP, and finish then removes this screen even if it was not above the home
        // activity in the task.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onResume() {
        // super.onResume runs first. The label sizes and the switcher row are refreshed on every
        // resume, so changes made in the screens opened from here show when the user comes back.
        super.onResume();
        applyMenuTextSizes();
        refreshLanguageSwitcher();
    }

    private void refreshLanguageSwitcher() {
        // The stored short date format is shown in upper case in the regional row's status label.
        lblDateFormatStat.setText(AppPrefs.getDefDateFormatShort().toUpperCase());

        // check switcher visibility
        Credit multiLang = daoSession.getCreditDao().queryBuilder()
                    .where(CreditDao.Properties.Category.eq("multi_lang")).limit(1).unique();
        // The switcher row is visible only when the record exists and is active; a missing record
        // hides it, just as an inactive one does.
        if (multiLang != null ){
            if(multiLang.getActive())
            rLLanguageSwitcher.setVisibility(View.VISIBLE);
            else
            rLLanguageSwitcher.setVisibility(View.GONE);
        } else {
            rLLanguageSwitcher.setVisibility(View.GONE);
        }
    }
}
