/*
 * Connects PageSettingProfilePinHome to its layout. The constructor finds each bound view by id in
 * the source view, casts it to the field's type and assigns it. Views whose click maps to a
 * handler method also get a DebouncingOnClickListener and are kept in private fields so unbind can
 * detach them. unbind reverses all of this once, clearing the activity's fields and listeners
 * before handing over to the base binding.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageSettingProfilePinHome_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null means the binding has already been
   * released.
   */
  private PageSettingProfilePinHome target;

  /**
   * Each of these six fields holds a view that got a listener in the constructor, kept only so
   * unbind can remove it.
   */
  private View viewRefresh;

  private View viewHome;

  private View viewBack;

  private View viewBioSwitch;

  private View viewCancel;

  private View viewBioStatus;

  public PageSettingProfilePinHome_ViewBinding(final PageSettingProfilePinHome target,
      View source) {
    // The base binding runs first, for the fields and handlers that BaseHomeActivity declares.
    super(target, source);

    this.target = target;

    View view;
    // The findRequiredView calls throw an IllegalStateException naming the quoted field or method
    // when the id is absent. Every view listed here must therefore exist in the layout the
    // activity inflates.
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    viewHome = view;
    // The debouncing listener drops further clicks on any such listener until the main thread has
    // finished with the current one, so a quick double tap runs homeLogoPress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    target.tbMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbRefresh' and method 'refressPress'");
    target.tbRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    // No listener is set on settingPassBtnUpdate here; the activity attaches its own in
    // bindUpdateButtons, as it does for settingPassBtnUpdateTurnOn.
    target.settingPassBtnUpdate = Utils.findRequiredViewAsType(source, R.id.settingPass_btnUpdate, "field 'settingPassBtnUpdate'", Button.class);
    view = Utils.findRequiredView(source, R.id.settingPass_btnCancel, "field 'settingPassBtnCancel' and method 'btnCancelClicked'");
    target.settingPassBtnCancel = Utils.castView(view, R.id.settingPass_btnCancel, "field 'settingPassBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelClicked();
      }
    });
    target.linearFirstRow = Utils.findRequiredViewAsType(source, R.id.pinSetting_lyStatus, "field 'linearFirstRow'", LinearLayout.class);
    target.linearSecondRow = Utils.findRequiredViewAsType(source, R.id.pinSetting_lyEnter, "field 'linearSecondRow'", LinearLayout.class);
    target.pinStatus = Utils.findRequiredViewAsType(source, R.id.pinSetting_textStatus, "field 'pinStatus'", TextView.class);
    // bioStatus and bioSwitch both route to switchBiometric, so tapping the text acts like tapping
    // the switch.
    view = Utils.findRequiredView(source, R.id.biometricSetting_textStatus, "field 'bioStatus' and method 'switchBiometric'");
    target.bioStatus = Utils.castView(view, R.id.biometricSetting_textStatus, "field 'bioStatus'", TextView.class);
    viewBioStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchBiometric();
      }
    });
    target.bioLine = Utils.findRequiredView(source, R.id.biometricSetting_line, "field 'bioLine'");
    target.settingPassBtnUpdateTurnOn = Utils.findRequiredViewAsType(source, R.id.settingPass_btnUpdateTurnOn, "field 'settingPassBtnUpdateTurnOn'", Button.class);
    view = Utils.findRequiredView(source, R.id.biometric_switch, "field 'bioSwitch' and method 'switchBiometric'");
    target.bioSwitch = Utils.castView(view, R.id.biometric_switch, "field 'bioSwitch'", SwitchCompat.class);
    viewBioSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchBiometric();
      }
    });
    target.pinTitle = Utils.findRequiredViewAsType(source, R.id.pinSetting_text, "field 'pinTitle'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    // The back button is bound only for its handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageSettingProfilePinHome target = this.target;
    // A second unbind fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbarTitle = null;
    target.tbToolbarBtnHome = null;
    target.tbMenu = null;
    target.tbRefresh = null;
    target.settingPassBtnUpdate = null;
    target.settingPassBtnCancel = null;
    target.linearFirstRow = null;
    target.linearSecondRow = null;
    target.pinStatus = null;
    target.bioStatus = null;
    target.bioLine = null;
    target.settingPassBtnUpdateTurnOn = null;
    target.bioSwitch = null;
    target.pinTitle = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;

    // Removing the listeners stops these views from holding the anonymous classes that refer to
    // the activity.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBioStatus.setOnClickListener(null);
    viewBioStatus = null;
    viewBioSwitch.setOnClickListener(null);
    viewBioSwitch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base fields are cleared last, the reverse of the constructor's base-first order.
    super.unbind();
  }
}
