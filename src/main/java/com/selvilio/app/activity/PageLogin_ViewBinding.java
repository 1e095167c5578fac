/*
 * Connects PageLogin's layouts, buttons, text fields and password checkbox to views under a root
 * view. It also routes five tapped views to their handlers: goToPageEnterEmail,
 * goToPagePasswordless, showPassword, loginClick and forgotClick. unbind() nulls those fields and
 * removes the five listeners. Construction needs the content view already set, since each lookup
 * is required, and unbind() may run only once.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;

/**
 * Binds the views and click handlers of PageLogin (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class PageLogin_ViewBinding implements Unbinder {
  private PageLogin target;

  /**
   * One field per clickable view, each kept only so unbind() can remove its listener.
   */
  private View viewpageLogin_btnGoToLogIn;

  private View viewactLogin_btnLoginPasswordless;

  private View viewactLogin_password_show;

  private View viewactLogin_btnLogin;

  private View viewactLogin_actLogin_btnForgotPass;

  @UiThread
  public PageLogin_ViewBinding(PageLogin target) {
    // The decor view is the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageLogin_ViewBinding(final PageLogin target, View source) {
    this.target = target;

    View view;
    // This view fills the layoutToLogin field, and its taps call goToPageEnterEmail.
    view = Utils.findRequiredView(source, R.id.pageLogin_btnGoToLogIn, "field 'layoutToLogin' and method 'goToPageEnterEmail'");
    target.layoutToLogin = Utils.castView(view, R.id.pageLogin_btnGoToLogIn, "field 'layoutToLogin'", LinearLayout.class);
    viewpageLogin_btnGoToLogIn = view;
    // The debouncing listener ignores clicks until the main thread has run once more, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPageEnterEmail();
      }
    });
    // Plain field lookups with no listener; a missing id throws an error naming the field given in
    // quotes.
    target.layPromo = Utils.findRequiredViewAsType(source, R.id.layLogin_promoCode, "field 'layPromo'", LinearLayout.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.actLogin_btnSignUp, "field 'btnSignUp'", Button.class);
    target.btnPromoContainer = Utils.findRequiredViewAsType(source, R.id.actLogin_btnPromoContainer, "field 'btnPromoContainer'", RelativeLayout.class);
    target.btnPromo = Utils.findRequiredViewAsType(source, R.id.actLogin_btnPromo, "field 'btnPromo'", Button.class);
    view = Utils.findRequiredView(source, R.id.actLogin_btnLoginPasswordless, "field 'btnLoginPasswordless' and method 'goToPagePasswordless'");
    target.btnLoginPasswordless = Utils.castView(view, R.id.actLogin_btnLoginPasswordless, "field 'btnLoginPasswordless'", Button.class);
    viewactLogin_btnLoginPasswordless = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPagePasswordless();
      }
    });
    target.btnFooterLogin = Utils.findRequiredViewAsType(source, R.id.actLogin_footerBtnLogin, "field 'btnFooterLogin'", Button.class);
    target.btnFooterSignUp = Utils.findRequiredViewAsType(source, R.id.actLogin_footerBtnSignup, "field 'btnFooterSignUp'", Button.class);
    target.socialAccDesc = Utils.findRequiredViewAsType(source, R.id.actAccount_socialAccDesc, "field 'socialAccDesc'", TextView.class);
    target.txtUserEmail = Utils.findRequiredViewAsType(source, R.id.actLogin_email, "field 'txtUserEmail'", EditText.class);
    target.txtUserPassword = Utils.findRequiredViewAsType(source, R.id.actLogin_password, "field 'txtUserPassword'", EditText.class);
    // Tapping the checkbox calls showPassword; the binding itself does not read the checked state.
    view = Utils.findRequiredView(source, R.id.actLogin_password_show, "field 'passwordShow' and method 'showPassword'");
    target.passwordShow = Utils.castView(view, R.id.actLogin_password_show, "field 'passwordShow'", CheckBox.class);
    viewactLogin_password_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.actLogin_btnLogin, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.actLogin_btnLogin, "field 'btnLogin'", Button.class);
    viewactLogin_btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // This view has a handler but no field, so unbind() only removes its listener.
    view = Utils.findRequiredView(source, R.id.actLogin_actLogin_btnForgotPass, "method 'forgotClick'");
    viewactLogin_actLogin_btnForgotPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PageLogin target = this.target;
    // target is nulled just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity holds none of these views after
    // unbinding.
    target.layoutToLogin = null;
    target.layPromo = null;
    target.btnSignUp = null;
    target.btnPromoContainer = null;
    target.btnPromo = null;
    target.btnLoginPasswordless = null;
    target.btnFooterLogin = null;
    target.btnFooterSignUp = null;
    target.socialAccDesc = null;
    target.txtUserEmail = null;
    target.txtUserPassword = null;
    target.passwordShow = null;
    target.btnLogin = null;

    // Each clickable view loses its listener, so a late tap cannot call into the unbound page.
    viewpageLogin_btnGoToLogIn.setOnClickListener(null);
    viewpageLogin_btnGoToLogIn = null;
    viewactLogin_btnLoginPasswordless.setOnClickListener(null);
    viewactLogin_btnLoginPasswordless = null;
    viewactLogin_password_show.setOnClickListener(null);
    viewactLogin_password_show = null;
    viewactLogin_btnLogin.setOnClickListener(null);
    viewactLogin_btnLogin = null;
    viewactLogin_actLogin_btnForgotPass.setOnClickListener(null);
    viewactLogin_actLogin_btnForgotPass = null;
  }
}
