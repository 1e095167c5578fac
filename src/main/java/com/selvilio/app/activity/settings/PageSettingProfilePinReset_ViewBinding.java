/*
 * Connects a PageSettingProfilePinReset screen to its layout. The constructor looks up each
 * required view in the source view, stores it in a field of the target, and installs click
 * listeners that call the target's handler methods; unbind reverses all of this. The base binding
 * runs first in the constructor and last in unbind, so its views are bound before these and
 * released after them. The private View fields keep every clickable view, including back and
 * refresh, which the target has no field for, so unbind can detach their listeners. unbind can run
 * only once; a second call throws.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageSettingProfilePinReset_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; null here means the bindings were
   * already released.
   */
  private PageSettingProfilePinReset activity;

  private View viewHome;

  private View viewUpdate;

  private View viewCancel;

  private View viewOk;

  private View viewBack;

  private View viewRefresh;

  public PageSettingProfilePinReset_ViewBinding(PageSettingProfilePinReset target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is not in the layout, and the
    // description string names the field and method in that message; castView throws if the view
    // is not an ImageView, so a layout mismatch fails here at construction.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    viewHome = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls homeLogoPress
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.tbMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settingPass_btnUpdate, "field 'settingPassBtnUpdate' and method 'btnUpdateClicked'");
    target.settingPassBtnUpdate = Utils.castView(view, R.id.settingPass_btnUpdate, "field 'settingPassBtnUpdate'", Button.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingPass_btnCancel, "field 'settingPassBtnCancel' and method 'btnCancelClicked'");
    target.settingPassBtnCancel = Utils.castView(view, R.id.settingPass_btnCancel, "field 'settingPassBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCancelClicked();
      }
    });
    // Ok is wired to btnCancelClicked, the same handler as Cancel, so pressing either button runs
    // identical code.
    view = Utils.findRequiredView(source, R.id.settingPass_btnOk, "field 'settingPassBtnOk' and method 'btnCancelClicked'");
    target.settingPassBtnOk = Utils.castView(view, R.id.settingPass_btnOk, "field 'settingPassBtnOk'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCancelClicked();
      }
    });
    target.lyVerify = Utils.findRequiredViewAsType(source, R.id.pinReset_lyPinVerify_, "field 'lyVerify'", LinearLayout.class);
    target.lyReset = Utils.findRequiredViewAsType(source, R.id.pinReset_lyPinReset, "field 'lyReset'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.pinSetting_txtPrimaryEmail, "field 'txtEmail'", TextView.class);
    target.txtEmailVerification = Utils.findRequiredViewAsType(source, R.id.pinSettingReset_txtEmail, "field 'txtEmailVerification'", TextView.class);
    // Back is bound for its click only and the target gets no field for it, so viewBack is the
    // only reference kept to that view.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageSettingProfilePinReset target = this.activity;
    // Clearing activity on the next line makes any later call land on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tbToolbarTitle = null;
    target.tbToolbarBtnHome = null;
    target.tbMenu = null;
    target.settingPassBtnUpdate = null;
    target.settingPassBtnCancel = null;
    target.settingPassBtnOk = null;
    target.lyVerify = null;
    target.lyReset = null;
    target.txtEmail = null;
    target.txtEmailVerification = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;

    // Runs last, so the base binding releases its views only after this subclass has cleared its
    // own.
    super.unbind();
  }
}
