/*
 * Connects PageSignUpSocialGuest's layout to its fields, in ButterKnife's generated form. The
 * two-argument constructor looks up every required view under the given root and stores each in
 * the activity field of the matching type. For six views it also attaches debounced click
 * listeners that call the activity's handler methods. Those six views are kept in this object's
 * own fields so unbind() can detach their listeners. unbind() clears the activity fields and
 * listeners, and throws if it is called a second time.
 */
package com.selvilio.app.activity.v2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;

/**
 * Binds the views and click handlers of PageSignUpSocialGuest (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class PageSignUpSocialGuest_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is the guard against unbinding twice.
   */
  private PageSignUpSocialGuest target;

  /**
   * One field per clickable view. unbind() needs these because it nulls the activity's own fields
   * first, and the listeners capture target.
   */
  private View viewactLogin_btnPromo;

  private View viewactLogin_password_show;

  private View viewactLogin_footerBtnSignup;

  private View viewlyEula;

  private View viewpageLogin_btnGoToLogIn;

  private View viewpageLogin_btnGoToSignUp;

  @UiThread
  public PageSignUpSocialGuest_ViewBinding(PageSignUpSocialGuest target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageSignUpSocialGuest_ViewBinding(final PageSignUpSocialGuest target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException carrying the quoted description if
    // the id is missing or the view is of another type, so binding stops at the first failure.
    target.txtUserEmail = Utils.findRequiredViewAsType(source, R.id.actLogin_email, "field 'txtUserEmail'", EditText.class);
    target.txtUserPassword = Utils.findRequiredViewAsType(source, R.id.actLogin_password, "field 'txtUserPassword'", EditText.class);
    target.txtUserPromoCode = Utils.findRequiredViewAsType(source, R.id.actLogin_promoCode, "field 'txtUserPromoCode'", EditText.class);
    target.promoCodeBtnLy = Utils.findRequiredViewAsType(source, R.id.actLogin_btnPromoContainer, "field 'promoCodeBtnLy'", RelativeLayout.class);
    // A view that is both a field and a click target is found untyped first, then cast into the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.actLogin_btnPromo, "field 'promoCodeBtn' and method 'promoCodeBtnClicked'");
    target.promoCodeBtn = Utils.castView(view, R.id.actLogin_btnPromo, "field 'promoCodeBtn'", TextView.class);
    viewactLogin_btnPromo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promoCodeBtnClicked();
      }
    });
    target.socialAccDesc = Utils.findRequiredViewAsType(source, R.id.actAccount_socialAccDesc, "field 'socialAccDesc'", TextView.class);
    target.spaceSignUp = Utils.findRequiredViewAsType(source, R.id.spaceSignUp, "field 'spaceSignUp'", Space.class);
    target.spaceSignIn = Utils.findRequiredViewAsType(source, R.id.spaceSignIn, "field 'spaceSignIn'", Space.class);
    // passwordShow is a CheckBox, but it gets a plain click listener that calls showPassword on
    // each tap, not a checked-change listener.
    view = Utils.findRequiredView(source, R.id.actLogin_password_show, "field 'passwordShow' and method 'showPassword'");
    target.passwordShow = Utils.castView(view, R.id.actLogin_password_show, "field 'passwordShow'", CheckBox.class);
    viewactLogin_password_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    // btnFooterLogin gets no listener here, while btnFooterSignUp below routes its clicks to
    // signUpV2Click.
    target.btnFooterLogin = Utils.findRequiredViewAsType(source, R.id.actLogin_footerBtnLogin, "field 'btnFooterLogin'", Button.class);
    view = Utils.findRequiredView(source, R.id.actLogin_footerBtnSignup, "field 'btnFooterSignUp' and method 'signUpV2Click'");
    target.btnFooterSignUp = Utils.castView(view, R.id.actLogin_footerBtnSignup, "field 'btnFooterSignUp'", Button.class);
    viewactLogin_footerBtnSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpV2Click();
      }
    });
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.actLogin_btnLogin, "field 'btnLogin'", Button.class);
    target.btnSignup = Utils.findRequiredViewAsType(source, R.id.actLogin_btnSignUp, "field 'btnSignup'", Button.class);
    target.btnForgot = Utils.findRequiredViewAsType(source, R.id.actLogin_btnForgot, "field 'btnForgot'", Button.class);
    target.promoCodeLy = Utils.findRequiredViewAsType(source, R.id.layLogin_promoCode, "field 'promoCodeLy'", LinearLayout.class);
    target.lyPassword = Utils.findRequiredViewAsType(source, R.id.lyPassword, "field 'lyPassword'", LinearLayout.class);
    target.separatorPassword = Utils.findRequiredViewAsType(source, R.id.separatorPassword, "field 'separatorPassword'", View.class);
    // The whole EULA row is clickable and calls eulaClicked, as well as being stored as a
    // RelativeLayout field.
    view = Utils.findRequiredView(source, R.id.lyEula, "field 'lyEula' and method 'eulaClicked'");
    target.lyEula = Utils.castView(view, R.id.lyEula, "field 'lyEula'", RelativeLayout.class);
    viewlyEula = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eulaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pageLogin_btnGoToLogIn, "field 'lyGoToLogin' and method 'btnToLoginClicked'");
    target.lyGoToLogin = Utils.castView(view, R.id.pageLogin_btnGoToLogIn, "field 'lyGoToLogin'", LinearLayout.class);
    viewpageLogin_btnGoToLogIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnToLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pageLogin_btnGoToSignUp, "field 'lyGoToSignup' and method 'btnToLoginClicked'");
    target.lyGoToSignup = Utils.castView(view, R.id.pageLogin_btnGoToSignUp, "field 'lyGoToSignup'", LinearLayout.class);
    viewpageLogin_btnGoToSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnToLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local and then nulling it means any later call sees null and
    // throws.
    PageSignUpSocialGuest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled in the same order they were bound.
    target.txtUserEmail = null;
    target.txtUserPassword = null;
    target.txtUserPromoCode = null;
    target.promoCodeBtnLy = null;
    target.promoCodeBtn = null;
    target.socialAccDesc = null;
    target.spaceSignUp = null;
    target.spaceSignIn = null;
    target.passwordShow = null;
    target.btnFooterLogin = null;
    target.btnFooterSignUp = null;
    target.btnLogin = null;
    target.btnSignup = null;
    target.btnForgot = null;
    target.promoCodeLy = null;
    target.lyPassword = null;
    target.separatorPassword = null;
    target.lyEula = null;
    target.lyGoToLogin = null;
    target.lyGoToSignup = null;

    // Listeners are removed through this binding's own view fields, since the activity's fields
    // were just nulled.
    viewactLogin_btnPromo.setOnClickListener(null);
    viewactLogin_btnPromo = null;
    viewactLogin_password_show.setOnClickListener(null);
    viewactLogin_password_show = null;
    viewactLogin_footerBtnSignup.setOnClickListener(null);
    viewactLogin_footerBtnSignup = null;
    viewlyEula.setOnClickListener(null);
    viewlyEula = null;
    viewpageLogin_btnGoToLogIn.setOnClickListener(null);
    viewpageLogin_btnGoToLogIn = null;
    viewpageLogin_btnGoToSignUp.setOnClickListener(null);
    viewpageLogin_btnGoToSignUp = null;
  }
}
