/*
 * Connects a PageProfilePin screen to its layout. The constructor finds each required view by id,
 * stores it in the matching field, and attaches click handlers that call backPress,
 * toolBarMenuPress, openSetupBioPage and openResetPage; unbind clears them again. The base class
 * binds its own views first and releases them last, and unbind can succeed only once per binding.
 */
package com.selvilio.app.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageProfilePin_ViewBinding extends BaseHomeActivity_ViewBinding {
  private PageProfilePin target;

  /**
   * These four hold the clickable views so unbind can remove their listeners; the same views are
   * also in the screen's fields.
   */
  private View tbToolbarBtnHomeView;

  private View btnMenuView;

  private View setupBioButtonView;

  private View resetPinButtonView;

  public PageProfilePin_ViewBinding(final PageProfilePin target, View source) {
    // Base-class views are bound before this screen's.
    super(target, source);

    this.target = target;

    View view;
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", TextView.class);
    // The toolbar home button is wired to backPress, which goes to the home screen.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'backPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    tbToolbarBtnHomeView = view;
    // Debouncing drops rapid repeat clicks before the handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // Back and refresh get fields but no click handlers; the screen only hides them.
    target.tbToolbarBtnBack = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    target.tbRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'tbRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    // These are the four visible PIN boxes and the hidden field that receives the typing. Each
    // lookup throws, naming its field, if the layout lacks the id.
    target.mPinFirstDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'mPinFirstDigitEditText'", EditText.class);
    target.mPinSecondDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_second_edittext, "field 'mPinSecondDigitEditText'", EditText.class);
    target.mPinThirdDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_third_edittext, "field 'mPinThirdDigitEditText'", EditText.class);
    target.mPinForthDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_forth_edittext, "field 'mPinForthDigitEditText'", EditText.class);
    target.mPinHiddenEditText = Utils.findRequiredViewAsType(source, R.id.pin_hidden_edittext, "field 'mPinHiddenEditText'", EditText.class);
    target.pinLayoutBoxParent = Utils.findRequiredViewAsType(source, R.id.pinProfile_lyEnter, "field 'pinLayoutBoxParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setupBioButton, "field 'setupBioButton' and method 'openSetupBioPage'");
    target.setupBioButton = Utils.castView(view, R.id.setupBioButton, "field 'setupBioButton'", TextView.class);
    setupBioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSetupBioPage();
      }
    });
    target.pinSubtitle = Utils.findRequiredViewAsType(source, R.id.pin_subtitle, "field 'pinSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetPinButton, "field 'resetPinButton' and method 'openResetPage'");
    target.resetPinButton = Utils.castView(view, R.id.resetPinButton, "field 'resetPinButton'", TextView.class);
    resetPinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openResetPage();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
  }

  @Override
  public void unbind() {
    PageProfilePin target = this.target;
    // A second call fails here; nulling target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbarTitle = null;
    target.tbToolbarBtnHome = null;
    target.tbToolbarBtnBack = null;
    target.tbRefresh = null;
    target.btnMenu = null;
    target.mPinFirstDigitEditText = null;
    target.mPinSecondDigitEditText = null;
    target.mPinThirdDigitEditText = null;
    target.mPinForthDigitEditText = null;
    target.mPinHiddenEditText = null;
    target.pinLayoutBoxParent = null;
    target.setupBioButton = null;
    target.pinSubtitle = null;
    target.resetPinButton = null;
    target.txtTitle = null;
    target.txtTitle1 = null;

    // Removing the listeners stops the views from referencing the screen through the anonymous
    // handlers.
    tbToolbarBtnHomeView.setOnClickListener(null);
    tbToolbarBtnHomeView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    setupBioButtonView.setOnClickListener(null);
    setupBioButtonView = null;
    resetPinButtonView.setOnClickListener(null);
    resetPinButtonView = null;

    // Base bindings are released last, in reverse of the constructor's order.
    super.unbind();
  }
}
