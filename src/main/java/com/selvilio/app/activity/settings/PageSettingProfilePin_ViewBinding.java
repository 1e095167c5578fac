/*
 * Binds a PageSettingProfilePin screen to its layout. The constructor finds the toolbar views, the
 * four PIN digit boxes, a hidden EditText, and the status and title texts. It stores each one in a
 * target field and attaches debounced click listeners for home, refresh, cancel and back. unbind
 * nulls every field, detaches the four listeners and then lets the base binding release its own
 * views. It must be called exactly once after construction, because a second call throws.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageSettingProfilePin_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a repeated call.
   */
  private PageSettingProfilePin activity;

  private View viewHome;

  private View viewRefresh;

  private View viewCancel;

  private View viewBack;

  public PageSettingProfilePin_ViewBinding(PageSettingProfilePin target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", TextView.class);
    // Required lookups throw IllegalStateException with the description string when the id is
    // missing, and castView throws if the type is wrong, so layout errors surface here rather than
    // as later nulls.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.tbMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
    // Refresh is kept both as the target field tbRefresh and as viewRefresh, which unbind uses to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbRefresh' and method 'refressPress'");
    target.tbRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    // settingPassBtnUpdate is only looked up; this binding attaches no listener to it.
    target.settingPassBtnUpdate = Utils.findRequiredViewAsType(source, R.id.settingPass_btnUpdate, "field 'settingPassBtnUpdate'", Button.class);
    view = Utils.findRequiredView(source, R.id.settingPass_btnCancel, "field 'settingPassBtnCancel' and method 'btnCancelClicked'");
    target.settingPassBtnCancel = Utils.castView(view, R.id.settingPass_btnCancel, "field 'settingPassBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCancelClicked();
      }
    });
    // The four digit boxes and the hidden field must all exist as EditText; if any of the five ids
    // is missing or has another type, construction fails here.
    target.mPinFirstDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'mPinFirstDigitEditText'", EditText.class);
    target.mPinSecondDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_second_edittext, "field 'mPinSecondDigitEditText'", EditText.class);
    target.mPinThirdDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_third_edittext, "field 'mPinThirdDigitEditText'", EditText.class);
    target.mPinForthDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_forth_edittext, "field 'mPinForthDigitEditText'", EditText.class);
    target.mPinHiddenEditText = Utils.findRequiredViewAsType(source, R.id.pin_hidden_edittext, "field 'mPinHiddenEditText'", EditText.class);
    target.pinTitle = Utils.findRequiredViewAsType(source, R.id.pinSetting_text, "field 'pinTitle'", TextView.class);
    target.linearFirstRow = Utils.findRequiredViewAsType(source, R.id.pinSetting_lyStatus, "field 'linearFirstRow'", LinearLayout.class);
    target.pinLayoutBoxParent = Utils.findRequiredViewAsType(source, R.id.pinSetting_lyEnter, "field 'pinLayoutBoxParent'", LinearLayout.class);
    target.pinStatus = Utils.findRequiredViewAsType(source, R.id.pinSetting_textStatus, "field 'pinStatus'", TextView.class);
    target.bioStatus = Utils.findRequiredViewAsType(source, R.id.biometricSetting_textStatus, "field 'bioStatus'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    // Back has no target field, so viewBack holds the only reference needed to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageSettingProfilePin target = this.activity;
    // A second unbind finds activity already null and throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every field set in the constructor is cleared, so the activity holds no views from a
    // torn-down layout.
    target.tbToolbarTitle = null;
    target.tbToolbarBtnHome = null;
    target.tbMenu = null;
    target.tbRefresh = null;
    target.settingPassBtnUpdate = null;
    target.settingPassBtnCancel = null;
    target.mPinFirstDigitEditText = null;
    target.mPinSecondDigitEditText = null;
    target.mPinThirdDigitEditText = null;
    target.mPinForthDigitEditText = null;
    target.mPinHiddenEditText = null;
    target.pinTitle = null;
    target.linearFirstRow = null;
    target.pinLayoutBoxParent = null;
    target.pinStatus = null;
    target.bioStatus = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;

    // The four listeners capture target, so they are removed to break the link from the views back
    // to the activity.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Called last, so the base binding releases its views after this subclass has finished.
    super.unbind();
  }
}
