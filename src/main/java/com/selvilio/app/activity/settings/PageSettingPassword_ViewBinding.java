/*
 * Connects the settings activity to its layout views: the constructor finds each required view in
 * the source view, casts it and assigns it to the matching activity field. For clickable views it
 * also keeps the view and attaches a debouncing listener that calls the activity's handler. unbind
 * reverses this: it clears the activity fields, removes each kept listener, drops the kept views
 * and finally lets the base binding clear its own fields. A binding can be unbound only once; a
 * second call throws IllegalStateException.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageSettingPassword_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    private PageSettingPassword target;

    /**
     * Each clickable view is kept here so unbind can remove its listener. There are nine of them,
     * one per handler method.
     */
    private View homeButtonView;
    private View refreshButtonView;
    private View updateButtonView;
    private View cancelButtonView;
    private View copyButtonView;
    private View passwordShowView;
    private View secondPasswordShowView;
    private View deleteAccountView;
    private View backButtonView;
    public PageSettingPassword_ViewBinding(final PageSettingPassword target, View source) {
        // The base binding runs first so the inherited fields are bound before this class adds its
        // own.
        super(target, source);

        this.target = target;

        // If no view with this id exists, or it has the wrong type, the lookup fails, and the
        // description string names the field in that error.
        target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", TextView.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.settingPass_txtEmail, "field 'txtEmail'", TextView.class);
        target.txtPass1 = Utils.findRequiredViewAsType(source, R.id.settingPass_txtPass, "field 'txtPass1'", EditText.class);
        target.txtPass2 = Utils.findRequiredViewAsType(source, R.id.settingPass_txtPass2, "field 'txtPass2'", EditText.class);
        // One variable is reused so the same view instance is cast into the field, stored for
        // unbind and given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
        target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
        this.homeButtonView = view;
        // The debouncing listener ignores rapid repeat clicks and forwards the remaining ones to
        // the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.homeLogoPress();
            }
        });
        // The menu view gets a field but no listener, because the activity declares no click
        // handler for it.
        target.tbMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbRefresh' and method 'refressPress'");
        target.tbRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbRefresh'", ImageView.class);
        this.refreshButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.refressPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.settingPass_btnUpdate, "field 'settingPassBtnUpdate' and method 'btnUpdateClicked'");
        target.settingPassBtnUpdate = Utils.castView(view, R.id.settingPass_btnUpdate, "field 'settingPassBtnUpdate'", Button.class);
        this.updateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.btnUpdateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settingPass_btnCancel, "field 'settingPassBtnCancel' and method 'btnCancelClicked'");
        target.settingPassBtnCancel = Utils.castView(view, R.id.settingPass_btnCancel, "field 'settingPassBtnCancel'", Button.class);
        this.cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.btnCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCopyEmail, "field 'btnCopy' and method 'copyEmail'");
        target.btnCopy = Utils.castView(view, R.id.btnCopyEmail, "field 'btnCopy'", Button.class);
        this.copyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.copyEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.actSignup_password_show, "field 'passwordShow' and method 'showPassword'");
        target.passwordShow = Utils.castView(view, R.id.actSignup_password_show, "field 'passwordShow'", CheckBox.class);
        this.passwordShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.showPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.actSignup_secondPassword_show, "field 'secondPasswordShow' and method 'showSecondPassword'");
        target.secondPasswordShow = Utils.castView(view, R.id.actSignup_secondPassword_show, "field 'secondPasswordShow'", CheckBox.class);
        this.secondPasswordShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.showSecondPassword();
            }
        });
        target.txtPasswordStrength = Utils.findRequiredViewAsType(source, R.id.txtPasswordStrength, "field 'txtPasswordStrength'", TextView.class);
        target.progBarPasswordStrength = Utils.findRequiredViewAsType(source, R.id.progBarPasswordStrength, "field 'progBarPasswordStrength'", AnimateHorizontalProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btnDeleteAccount, "field 'btnDeleteAccount' and method 'deleteAccountPressed'");
        target.btnDeleteAccount = Utils.castView(view, R.id.btnDeleteAccount, "field 'btnDeleteAccount'", Button.class);
        this.deleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.deleteAccountPressed();
            }
        });
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
        target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
        target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
        // The back button has a handler but no field, so only the view is kept, for removing its
        // listener later.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        this.backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.backPress();
            }
        });
    }

    @Override
    public void unbind() {
        PageSettingPassword target = this.target;
        // Prevents a second unbind from running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so even a partial unbind marks the binding
        // as cleared.
        this.target = null;

        // Nulling the activity's fields releases its references to the views.
        target.tbToolbarTitle = null;
        target.txtEmail = null;
        target.txtPass1 = null;
        target.txtPass2 = null;
        target.tbToolbarBtnHome = null;
        target.tbMenu = null;
        target.tbRefresh = null;
        target.settingPassBtnUpdate = null;
        target.settingPassBtnCancel = null;
        target.btnCopy = null;
        target.passwordShow = null;
        target.secondPasswordShow = null;
        target.txtPasswordStrength = null;
        target.progBarPasswordStrength = null;
        target.btnDeleteAccount = null;
        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;
        target.txtTitle5 = null;
        target.txtTitle6 = null;

        // Each listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        this.homeButtonView.setOnClickListener(null);
        this.homeButtonView = null;
        this.refreshButtonView.setOnClickListener(null);
        this.refreshButtonView = null;
        this.updateButtonView.setOnClickListener(null);
        this.updateButtonView = null;
        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;
        this.copyButtonView.setOnClickListener(null);
        this.copyButtonView = null;
        this.passwordShowView.setOnClickListener(null);
        this.passwordShowView = null;
        this.secondPasswordShowView.setOnClickListener(null);
        this.secondPasswordShowView = null;
        this.deleteAccountView.setOnClickListener(null);
        this.deleteAccountView = null;
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
