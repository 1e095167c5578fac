/*
 * Wires the settings menu layout to PageSettingList. The constructor first runs the superclass
 * constructor, then looks up each required view, stores typed references into the activity's
 * fields, and attaches debounced click listeners that call the matching handler on the activity.
 * Views that carry a listener are also kept in private fields here, so unbind can detach their
 * listeners after it has nulled the activity's references. unbind may be called once; a second
 * call throws because target has already been cleared.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

import me.grantland.widget.AutofitTextView;

public class PageSettingList_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; the double-unbind check reads this field.
   */
  private PageSettingList target;

  /**
   * One field per clickable view, fourteen in all, each assigned once in the constructor and
   * cleared in unbind. Several of these rows have no field on the activity, so this class holds
   * their only reference.
   */
  private View homeLogoView;
  private View languageSwitcherView;
  private View passkeyView;
  private View userPassView;
  private View pinView;
  private View profileView;
  private View alternativeEmailView;
  private View regionalView;
  private View emailPreferenceView;
  private View themeView;
  private View fontSizeView;
  private View menuView;
  private View refreshView;
  private View backView;

  public PageSettingList_ViewBinding(PageSettingList target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Views that are both a field and a click target use findRequiredView followed by castView, so
    // one lookup serves both; the quoted description names the field and the method, so a missing
    // id reports both.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbMenu' and method 'toolBarMenuPress'");
    target.tbMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    // Fields without a listener use findRequiredViewAsType, which looks up and casts in one call
    // and throws if the id is absent or the view has the wrong type.
    target.lblDateFormatStat = Utils.findRequiredViewAsType(source, R.id.setting_lblDateFormatStat, "field 'lblDateFormatStat'", TextView.class);
    target.tbToolbarLblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarLblTitle'", AutofitTextView.class);
    // The home button is bound to homeLogoPress even though the activity hides it in initData; the
    // lookup is still required, so this id must stay in the layout.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    homeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    // The refresh button calls refressPress; like home, it is hidden by the activity but still
    // required here.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh' and method 'refressPress'");
    target.tbToolbarBtnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    // The language switcher row is both clickable and a field, because the activity toggles its
    // visibility on every resume.
    view = Utils.findRequiredView(source, R.id.setting_lblLanguageSwitcher, "field 'rLLanguageSwitcher' and method 'languageSwitcherClicked'");
    target.rLLanguageSwitcher = Utils.castView(view, R.id.setting_lblLanguageSwitcher, "field 'rLLanguageSwitcher'", RelativeLayout.class);
    languageSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageSwitcherClicked();
      }
    });
    // The ten menu labels get no listener; the activity's applyMenuTextSizes only resizes them.
    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txtProfile, "field 'txtProfile'", TextView.class);
    target.txtRegional = Utils.findRequiredViewAsType(source, R.id.txtRegional, "field 'txtRegional'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtSecurity = Utils.findRequiredViewAsType(source, R.id.txtSecurity, "field 'txtSecurity'", TextView.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txtUser, "field 'txtUser'", TextView.class);
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txtLanguage, "field 'txtLanguage'", TextView.class);
    target.txtNotif = Utils.findRequiredViewAsType(source, R.id.txtNotif, "field 'txtNotif'", TextView.class);
    target.txtTheme = Utils.findRequiredViewAsType(source, R.id.txtTheme, "field 'txtTheme'", TextView.class);
    target.txtFont = Utils.findRequiredViewAsType(source, R.id.txtFont, "field 'txtFont'", TextView.class);
    target.txtPasskey = Utils.findRequiredViewAsType(source, R.id.txtPasskey, "field 'txtPasskey'", TextView.class);
    // The passkey row is kept as a field because the activity may hide it; it gets a listener
    // whether or not it ends up visible.
    view = Utils.findRequiredView(source, R.id.setting_lblPasskey, "field 'settingLblPasskey' and method 'passkeyClicked'");
    target.settingLblPasskey = Utils.castView(view, R.id.setting_lblPasskey, "field 'settingLblPasskey'", RelativeLayout.class);
    passkeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passkeyClicked();
      }
    });
    // From this row onward, each binding is a method only: the activity has no field for these
    // views, so they are held here solely for unbinding.
    view = Utils.findRequiredView(source, R.id.setting_lblUserPass, "method 'userPassClicked'");
    userPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userPassClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lblPin, "method 'profilePinClicked'");
    pinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profilePinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lblProfile, "method 'profileClicked'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileClicked();
      }
    });
    // setting_alt_email calls alternativeEmailClicked, which opens the email preference screen,
    // while setting_lblEmailPreference below calls emailPreferenceClicked.
    view = Utils.findRequiredView(source, R.id.setting_alt_email, "method 'alternativeEmailClicked'");
    alternativeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alternativeEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lblRegionalSettings, "method 'regionalSettingsClicked'");
    regionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regionalSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lblEmailPreference, "method 'emailPreferenceClicked'");
    emailPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailPreferenceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lblThemeChange, "method 'themeSwitcherClicked'");
    themeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSwitcherClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lblFontSize, "method 'fontSizeClicked'");
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeClicked();
      }
    });
    // The back button maps to backPress, which the activity routes through onBackPressed to the
    // home screen.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageSettingList target = this.target;
    // Copying target to a local and nulling the field before any cleanup makes a repeated unbind
    // throw at once, instead of running the cleanup again on nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the view hierarchy be collected while the activity
    // object itself may still be referenced.
    target.tbMenu = null;
    target.lblDateFormatStat = null;
    target.tbToolbarLblTitle = null;
    target.tbToolbarBtnHome = null;
    target.tbToolbarBtnRefresh = null;
    target.rLLanguageSwitcher = null;
    target.txtProfile = null;
    target.txtRegional = null;
    target.txtEmail = null;
    target.txtSecurity = null;
    target.txtUser = null;
    target.txtLanguage = null;
    target.txtNotif = null;
    target.txtTheme = null;
    target.txtFont = null;
    target.txtPasskey = null;
    target.settingLblPasskey = null;

    // Each stored view has its listener removed, which drops that listener's captured target, and
    // then the stored reference is cleared.
    menuView.setOnClickListener(null);
    menuView = null;
    homeLogoView.setOnClickListener(null);
    homeLogoView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    languageSwitcherView.setOnClickListener(null);
    languageSwitcherView = null;
    passkeyView.setOnClickListener(null);
    passkeyView = null;
    userPassView.setOnClickListener(null);
    userPassView = null;
    pinView.setOnClickListener(null);
    pinView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    alternativeEmailView.setOnClickListener(null);
    alternativeEmailView = null;
    regionalView.setOnClickListener(null);
    regionalView = null;
    emailPreferenceView.setOnClickListener(null);
    emailPreferenceView = null;
    themeView.setOnClickListener(null);
    themeView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The superclass unbind runs last, the reverse of the constructor, where the superclass ran
    // first.
    super.unbind();
  }
}
