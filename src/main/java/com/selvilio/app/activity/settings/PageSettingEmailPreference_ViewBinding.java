/*
 * Looks up an email settings page's views in a source view and stores them in fields of a
 * PageSettingEmailPreference. These cover the toolbar, alternate-email entry and verification, the
 * managers' email editor, personal and default email controls, and the footer. The same code wires
 * fifteen click targets to the page's handler methods. The constructor calls the parent binding
 * first and then performs each lookup. unbind clears the target's fields, then every listener,
 * then calls the parent. Six clicked views get a listener but no target field, so the View fields
 * held here are the only handles used to detach them. target is set once and nulled by the first
 * unbind.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

import me.grantland.widget.AutofitTextView;

public class PageSettingEmailPreference_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; that null state is what makes a repeated
   * unbind throw.
   */
  private PageSettingEmailPreference target;

  /**
   * Each of the fifteen View fields keeps a view that received a click listener, so unbind can
   * remove it whether or not the page has a field for it.
   */
  private View toolbarRefreshView;

  private View btnOkVerifyView;

  private View btnEmailRemoveView;

  private View updateEmailView;

  private View btnDefaultEmailChangeView;

  private View btnAutoImportView;

  private View lySwitchEmailForwardView;

  private View btnSaveView;

  private View btnCancelView;

  private View btnAddAltEmailView;

  private View btnCopyView;

  private View btnCancelAltEmailView;

  private View btnBackView;

  private View btnPersonalEmailChangeView;

  private View btnCopyEmailDefaultView;

  public PageSettingEmailPreference_ViewBinding(final PageSettingEmailPreference target,
      View source) {
    // The parent binding runs before any lookup here, and unbind undoes it last.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // the given class. The title view must be an AutofitTextView in the layout, or binding fails
    // here.
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", AutofitTextView.class);
    // Home and menu are stored only as fields; no click listener is attached to them in this
    // class.
    target.tbToolbarHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarHome'", ImageView.class);
    target.tbToolbarMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarMenu'", ImageView.class);
    View view;
    // The quoted text names both the field and the handler method. It is the text the thrown
    // exception reports when this id cannot be found.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarRefresh' and method 'refressPress'");
    target.tbToolbarRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbToolbarRefresh'", ImageView.class);
    toolbarRefreshView = view;
    // ButterKnife's debouncing listener lets one click per frame through, shared across every such
    // listener. If refresh and another bound button are tapped in the same frame, only the first
    // handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    target.layFieldAddEmail = Utils.findRequiredViewAsType(source, R.id.add_email_field, "field 'layFieldAddEmail'", LinearLayout.class);
    target.layVerifyAddEmail = Utils.findRequiredViewAsType(source, R.id.add_email_verify, "field 'layVerifyAddEmail'", LinearLayout.class);
    // The OK button in the alternate-email verification area calls btnOkClicked.
    view = Utils.findRequiredView(source, R.id.settingAltEmail_btnOk, "field 'btnOkVerify' and method 'btnOkClicked'");
    target.btnOkVerify = Utils.castView(view, R.id.settingAltEmail_btnOk, "field 'btnOkVerify'", Button.class);
    btnOkVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOkClicked();
      }
    });
    target.layListView = Utils.findRequiredViewAsType(source, R.id.list_alt_email, "field 'layListView'", RecyclerView.class);
    target.txtAltEmail = Utils.findRequiredViewAsType(source, R.id.alt_email_field, "field 'txtAltEmail'", EditText.class);
    target.lblPersonalEmail = Utils.findRequiredViewAsType(source, R.id.personal_email_label, "field 'lblPersonalEmail'", TextView.class);
    target.txtAltEmailReceiver = Utils.findRequiredViewAsType(source, R.id.alt_email_receiver, "field 'txtAltEmailReceiver'", TextView.class);
    target.txtCurrentEmail = Utils.findRequiredViewAsType(source, R.id.txtCurrentEmail, "field 'txtCurrentEmail'", TextView.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextManagersEmail, "field 'editTextEmail'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtManagersEmail, "field 'txtEmail'", TextView.class);
    // The remove control must be an ImageButton; a plain ImageView at this id would make castView
    // throw.
    view = Utils.findRequiredView(source, R.id.managerEmailRemove, "field 'btnEmailRemove' and method 'deleteManagerEmail'");
    target.btnEmailRemove = Utils.castView(view, R.id.managerEmailRemove, "field 'btnEmailRemove'", ImageButton.class);
    btnEmailRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteManagerEmail();
      }
    });
    target.lyButtons = Utils.findRequiredViewAsType(source, R.id.add_email_functions_manager, "field 'lyButtons'", RelativeLayout.class);
    target.lyFooterText = Utils.findRequiredViewAsType(source, R.id.footer_container, "field 'lyFooterText'", LinearLayout.class);
    target.lyTopBar = Utils.findRequiredViewAsType(source, R.id.lyTopBar, "field 'lyTopBar'", LinearLayout.class);
    // findRequiredView applies no type check, so any View at this id is accepted.
    target.dividerTransparent = Utils.findRequiredView(source, R.id.dividerTransparent, "field 'dividerTransparent'");
    // The field is named updateEmail but its click calls btnSaveClicked. This differs from the
    // manager email save button below, which calls savePressed.
    view = Utils.findRequiredView(source, R.id.settingAltEmail_btnUpdate, "field 'updateEmail' and method 'btnSaveClicked'");
    target.updateEmail = Utils.castView(view, R.id.settingAltEmail_btnUpdate, "field 'updateEmail'", Button.class);
    updateEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSaveClicked();
      }
    });
    target.txtCurrentPersonalEmail = Utils.findRequiredViewAsType(source, R.id.txtCurrentPersonalEmail, "field 'txtCurrentPersonalEmail'", TextView.class);
    target.txtEmailAddressesTitle = Utils.findRequiredViewAsType(source, R.id.email_addresses_title, "field 'txtEmailAddressesTitle'", TextView.class);
    target.layBtnAddEmail = Utils.findRequiredViewAsType(source, R.id.add_email_btn, "field 'layBtnAddEmail'", LinearLayout.class);
    target.lyPersonal = Utils.findRequiredViewAsType(source, R.id.lyPersonal, "field 'lyPersonal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_defaultEmail_change, "field 'btnDefaultEmailChange' and method 'changeEmail'");
    target.btnDefaultEmailChange = Utils.castView(view, R.id.btn_defaultEmail_change, "field 'btnDefaultEmailChange'", Button.class);
    btnDefaultEmailChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_import, "field 'btnAutoImport' and method 'btnAutoImportClicked'");
    target.btnAutoImport = Utils.castView(view, R.id.btn_auto_import, "field 'btnAutoImport'", Button.class);
    btnAutoImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAutoImportClicked();
      }
    });
    // The listener sits on the whole RelativeLayout row, so a tap anywhere inside it calls
    // layoutOnClick unless a child consumes the click first.
    view = Utils.findRequiredView(source, R.id.lySwitchEmailForward, "field 'lySwitchEmailForward' and method 'layoutOnClick'");
    target.lySwitchEmailForward = Utils.castView(view, R.id.lySwitchEmailForward, "field 'lySwitchEmailForward'", RelativeLayout.class);
    lySwitchEmailForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutOnClick();
      }
    });
    target.imgCheckmark = Utils.findRequiredViewAsType(source, R.id.imgCheckmark, "field 'imgCheckmark'", ImageView.class);
    target.layButtonAddEmail = Utils.findRequiredViewAsType(source, R.id.add_email_functions, "field 'layButtonAddEmail'", RelativeLayout.class);
    target.layManagerEmail = Utils.findRequiredViewAsType(source, R.id.lyManagerEmail, "field 'layManagerEmail'", LinearLayout.class);
    // This save and the cancel after it belong to the manager email section and call savePressed
    // and cancelPressed.
    view = Utils.findRequiredView(source, R.id.pageSettingManagersEmail_btnSave, "field 'btnSave' and method 'savePressed'");
    target.btnSave = Utils.castView(view, R.id.pageSettingManagersEmail_btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.pageSettingManagersEmail_btnCancel, "field 'btnCancel' and method 'cancelPressed'");
    target.btnCancel = Utils.castView(view, R.id.pageSettingManagersEmail_btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelPressed();
      }
    });
    // The four title views are plain lookups with no handlers.
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    // From here on, each view gets only a listener and no target field, so the page cannot reach
    // these views through fields; only the binding's references remain.
    view = Utils.findRequiredView(source, R.id.btn_add_alt_email, "method 'btnAddClicked'");
    btnAddAltEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopy, "method 'btnCopyClicked'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCopyClicked();
      }
    });
    // This alternate-email cancel calls btnCancelClicked. It is separate from the manager cancel
    // above, which calls cancelPressed, and is tracked in btnCancelAltEmailView.
    view = Utils.findRequiredView(source, R.id.settingAltEmail_btnCancel, "method 'btnCancelClicked'");
    btnCancelAltEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCancelClicked();
      }
    });
    // The back button is wired only to backPress here and gets no field on the page.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_personalEmail_change, "method 'changePersonalEmail'");
    btnPersonalEmailChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePersonalEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopyEmailDefault, "method 'copyEmail'");
    btnCopyEmailDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyEmail();
      }
    });
  }

  @Override
  public void unbind() {
    PageSettingEmailPreference target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the 36 fields the constructor assigned is nulled here. A new binding added
    // above needs a matching line here, or the page keeps that view after unbinding.
    target.tbToolbarTitle = null;
    target.tbToolbarHome = null;
    target.tbToolbarMenu = null;
    target.tbToolbarRefresh = null;
    target.layFieldAddEmail = null;
    target.layVerifyAddEmail = null;
    target.btnOkVerify = null;
    target.layListView = null;
    target.txtAltEmail = null;
    target.lblPersonalEmail = null;
    target.txtAltEmailReceiver = null;
    target.txtCurrentEmail = null;
    target.editTextEmail = null;
    target.txtEmail = null;
    target.btnEmailRemove = null;
    target.lyButtons = null;
    target.lyFooterText = null;
    target.lyTopBar = null;
    target.dividerTransparent = null;
    target.updateEmail = null;
    target.txtCurrentPersonalEmail = null;
    target.txtEmailAddressesTitle = null;
    target.layBtnAddEmail = null;
    target.lyPersonal = null;
    target.btnDefaultEmailChange = null;
    target.btnAutoImport = null;
    target.lySwitchEmailForward = null;
    target.imgCheckmark = null;
    target.layButtonAddEmail = null;
    target.layManagerEmail = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;

    // Listeners are detached for all fifteen clicked views, since each anonymous listener captures
    // target and would keep the page reachable.
    this.toolbarRefreshView.setOnClickListener(null);
    this.toolbarRefreshView = null;
    this.btnOkVerifyView.setOnClickListener(null);
    this.btnOkVerifyView = null;
    this.btnEmailRemoveView.setOnClickListener(null);
    this.btnEmailRemoveView = null;
    this.updateEmailView.setOnClickListener(null);
    this.updateEmailView = null;
    this.btnDefaultEmailChangeView.setOnClickListener(null);
    this.btnDefaultEmailChangeView = null;
    this.btnAutoImportView.setOnClickListener(null);
    this.btnAutoImportView = null;
    this.lySwitchEmailForwardView.setOnClickListener(null);
    this.lySwitchEmailForwardView = null;
    this.btnSaveView.setOnClickListener(null);
    this.btnSaveView = null;
    this.btnCancelView.setOnClickListener(null);
    this.btnCancelView = null;
    // These six views have no field on the page, so these references are the only way their
    // listeners get removed.
    this.btnAddAltEmailView.setOnClickListener(null);
    this.btnAddAltEmailView = null;
    this.btnCopyView.setOnClickListener(null);
    this.btnCopyView = null;
    this.btnCancelAltEmailView.setOnClickListener(null);
    this.btnCancelAltEmailView = null;
    this.btnBackView.setOnClickListener(null);
    this.btnBackView = null;
    this.btnPersonalEmailChangeView.setOnClickListener(null);
    this.btnPersonalEmailChangeView = null;
    this.btnCopyEmailDefaultView.setOnClickListener(null);
    this.btnCopyEmailDefaultView = null;

    // The parent is unbound last, mirroring the constructor calling it first.
    super.unbind();
  }
}
