/*
 * Connects PageSignUpSocialV2's layout to its fields, in ButterKnife's generated form. The
 * constructor looks up each required view under the root, stores it in the typed activity field,
 * and for six views attaches a debounced click listener that calls an activity handler.
 * btnToLoginClicked is reached from two views, and eulaClicked from a view the activity keeps no
 * field for. unbind() clears the activity fields, detaches those six listeners through this
 * binding's own references, and rejects a second call.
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
 * Binds the views and click handlers of PageSignUpSocialV2 (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class PageSignUpSocialV2_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which is how a second call is caught.
   */
  private PageSignUpSocialV2 target;

  private View viewactLogin_btnPromo;

  private View viewactLogin_btnSignUp;

  private View viewpageLogin_btnGoToLogIn;

  private View viewactLogin_footerBtnLogin;

  private View viewactLogin_password_show;

  /**
   * Named after the literal id it was found by; it is kept only so unbind() can remove its
   * listener.
   */
  private View view2131427499;

  @UiThread
  public PageSignUpSocialV2_ViewBinding(PageSignUpSocialV2 target) {
    // Using the decor view as the root makes every lookup search the full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageSignUpSocialV2_ViewBinding(final PageSignUpSocialV2 target, View source) {
    this.target = target;

    View view;
    target.promoCodeBtnLy = Utils.findRequiredViewAsType(source, R.id.actLogin_btnPromoContainer, "field 'promoCodeBtnLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.actLogin_btnPromo, "field 'promoCodeBtn' and method 'promoCodeBtnClicked'");
    target.promoCodeBtn = Utils.castView(view, R.id.actLogin_btnPromo, "field 'promoCodeBtn'", TextView.class);
    viewactLogin_btnPromo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promoCodeBtnClicked();
      }
    });
    target.btnForgot = Utils.findRequiredViewAsType(source, R.id.actLogin_btnForgot, "field 'btnForgot'", Button.class);
    // Here the main sign-up button, not the footer one, calls signUpV2Click; btnFooterSignUp below
    // is only bound as a field.
    view = Utils.findRequiredView(source, R.id.actLogin_btnSignUp, "field 'btnSignup' and method 'signUpV2Click'");
    target.btnSignup = Utils.castView(view, R.id.actLogin_btnSignUp, "field 'btnSignup'", Button.class);
    viewactLogin_btnSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpV2Click();
      }
    });
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.actLogin_btnLogin, "field 'btnLogin'", Button.class);
    target.promoCodeLy = Utils.findRequiredViewAsType(source, R.id.layLogin_promoCode, "field 'promoCodeLy'", LinearLayout.class);
    // lyGoToLogin and the footer login button both call btnToLoginClicked.
    view = Utils.findRequiredView(source, R.id.pageLogin_btnGoToLogIn, "field 'lyGoToLogin' and method 'btnToLoginClicked'");
    target.lyGoToLogin = Utils.castView(view, R.id.pageLogin_btnGoToLogIn, "field 'lyGoToLogin'", LinearLayout.class);
    viewpageLogin_btnGoToLogIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnToLoginClicked();
      }
    });
    // lyGoToSignup is only stored as a field and gets no listener in this binding.
    target.lyGoToSignup = Utils.findRequiredViewAsType(source, R.id.pageLogin_btnGoToSignUp, "field 'lyGoToSignup'", LinearLayout.class);
    target.lyPassword = Utils.findRequiredViewAsType(source, R.id.lyPassword, "field 'lyPassword'", LinearLayout.class);
    // lyEula is only stored as a field; it gets no listener in this binding.
    target.lyEula = Utils.findRequiredViewAsType(source, R.id.lyEula, "field 'lyEula'", RelativeLayout.class);
    target.txtUserEmail = Utils.findRequiredViewAsType(source, R.id.actLogin_email, "field 'txtUserEmail'", EditText.class);
    target.txtUserPassword = Utils.findRequiredViewAsType(source, R.id.actLogin_password, "field 'txtUserPassword'", EditText.class);
    target.txtUserPromoCode = Utils.findRequiredViewAsType(source, R.id.actLogin_promoCode, "field 'txtUserPromoCode'", EditText.class);
    target.btnFooterSignUp = Utils.findRequiredViewAsType(source, R.id.actLogin_footerBtnSignup, "field 'btnFooterSignUp'", Button.class);
    view = Utils.findRequiredView(source, R.id.actLogin_footerBtnLogin, "field 'btnFooterLogin' and method 'btnToLoginClicked'");
    target.btnFooterLogin = Utils.castView(view, R.id.actLogin_footerBtnLogin, "field 'btnFooterLogin'", Button.class);
    viewactLogin_footerBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnToLoginClicked();
      }
    });
    target.spaceSignIn = Utils.findRequiredViewAsType(source, R.id.spaceSignIn, "field 'spaceSignIn'", Space.class);
    target.spaceSignUp = Utils.findRequiredViewAsType(source, R.id.spaceSignUp, "field 'spaceSignUp'", Space.class);
    // A plain click listener on the CheckBox calls showPassword on each tap.
    view = Utils.findRequiredView(source, R.id.actLogin_password_show, "field 'passwordShow' and method 'showPassword'");
    target.passwordShow = Utils.castView(view, R.id.actLogin_password_show, "field 'passwordShow'", CheckBox.class);
    viewactLogin_password_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    target.socialAccDesc = Utils.findRequiredViewAsType(source, R.id.actAccount_socialAccDesc, "field 'socialAccDesc'", TextView.class);
    target.separatorPassword = Utils.findRequiredViewAsType(source, R.id.separatorPassword, "field 'separatorPassword'", View.class);
    // Looked up by a literal int rather than an R.id constant, and not cast because no activity
    // field receives it. findRequiredView throws IllegalStateException if no view under source has
    // that id.
    view = Utils.findRequiredView(source, 2131427499, "method 'eulaClicked'");
    view2131427499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eulaClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field and then clearing it means the next call finds null and throws.
    PageSignUpSocialV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoCodeBtnLy = null;
    target.promoCodeBtn = null;
    target.btnForgot = null;
    target.btnSignup = null;
    target.btnLogin = null;
    target.promoCodeLy = null;
    target.lyGoToLogin = null;
    target.lyGoToSignup = null;
    target.lyPassword = null;
    target.lyEula = null;
    target.txtUserEmail = null;
    target.txtUserPassword = null;
    target.txtUserPromoCode = null;
    target.btnFooterSignUp = null;
    target.btnFooterLogin = null;
    target.spaceSignIn = null;
    target.spaceSignUp = null;
    target.passwordShow = null;
    target.socialAccDesc = null;
    target.separatorPassword = null;

    // Listeners are detached through this binding's fields because the activity's fields were
    // nulled above; removing them drops the listeners' hold on target.
    viewactLogin_btnPromo.setOnClickListener(null);
    viewactLogin_btnPromo = null;
    viewactLogin_btnSignUp.setOnClickListener(null);
    viewactLogin_btnSignUp = null;
    viewpageLogin_btnGoToLogIn.setOnClickListener(null);
    viewpageLogin_btnGoToLogIn = null;
    viewactLogin_footerBtnLogin.setOnClickListener(null);
    viewactLogin_footerBtnLogin = null;
    viewactLogin_password_show.setOnClickListener(null);
    viewactLogin_password_show = null;
    view2131427499.setOnClickListener(null);
    view2131427499 = null;
  }
}
