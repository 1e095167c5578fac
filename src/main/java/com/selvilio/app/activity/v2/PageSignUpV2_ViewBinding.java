/*
 * Looks up every view PageSignUpV2 uses under a root view, stores each one in the activity's
 * fields, and connects four of them to activity methods through click listeners; unbind() undoes
 * both steps. The one-argument constructor searches the window's decor view, so it must run after
 * the activity has set its content view, or the required lookups throw. A binding can be unbound
 * only once. The four kept View fields exist so that unbind() can remove the listeners later.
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
 * Binds the views and click handlers of PageSignUpV2 (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class PageSignUpV2_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind(); a second call then throws instead of clearing the views
   * again.
   */
  private PageSignUpV2 target;

  /**
   * The four click-wired views are kept here only so unbind() can detach their listeners; the
   * activity's own fields are cleared separately.
   */
  private View viewactLogin_btnSignUp;

  private View viewactLogin_btnPromo;

  private View viewpageLogin_btnGoToLogIn;

  private View viewactLogin_password_show;

  @UiThread
  public PageSignUpV2_ViewBinding(PageSignUpV2 target) {
    // Uses the decor view as the root, so any bound id in the window is found, whatever its parent
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageSignUpV2_ViewBinding(final PageSignUpV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view is of another class, so a layout change shows up here at binding time and not later
    // as a null field.
    target.btnForgot = Utils.findRequiredViewAsType(source, R.id.actLogin_btnForgot, "field 'btnForgot'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.actLogin_btnLogin, "field 'btnLogin'", Button.class);
    // For click-wired views the lookup and the cast are separate steps, so the plain View can be
    // kept for unbind(); the description names both the field and the method so that an error
    // message points at both.
    view = Utils.findRequiredView(source, R.id.actLogin_btnSignUp, "field 'btnSignup' and method 'signUpV2Click'");
    target.btnSignup = Utils.castView(view, R.id.actLogin_btnSignUp, "field 'btnSignup'", Button.class);
    viewactLogin_btnSignUp = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not call
    // signUpV2Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpV2Click();
      }
    });
    target.btnFooterLogin = Utils.findRequiredViewAsType(source, R.id.actLogin_footerBtnLogin, "field 'btnFooterLogin'", Button.class);
    target.btnFooterSignUp = Utils.findRequiredViewAsType(source, R.id.actLogin_footerBtnSignup, "field 'btnFooterSignUp'", Button.class);
    view = Utils.findRequiredView(source, R.id.actLogin_btnPromo, "field 'promoCodeBtn' and method 'promoCodeBtnClicked'");
    // The field is typed TextView, so the view in the layout only needs to be a TextView or a
    // subclass of it, such as a Button.
    target.promoCodeBtn = Utils.castView(view, R.id.actLogin_btnPromo, "field 'promoCodeBtn'", TextView.class);
    viewactLogin_btnPromo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promoCodeBtnClicked();
      }
    });
    target.txtUserEmail = Utils.findRequiredViewAsType(source, R.id.actLogin_email, "field 'txtUserEmail'", EditText.class);
    target.txtUserPassword = Utils.findRequiredViewAsType(source, R.id.actLogin_password, "field 'txtUserPassword'", EditText.class);
    target.txtUserPromoCode = Utils.findRequiredViewAsType(source, R.id.actLogin_promoCode, "field 'txtUserPromoCode'", EditText.class);
    target.promoCodeLy = Utils.findRequiredViewAsType(source, R.id.layLogin_promoCode, "field 'promoCodeLy'", LinearLayout.class);
    target.promoCodeBtnLy = Utils.findRequiredViewAsType(source, R.id.actLogin_btnPromoContainer, "field 'promoCodeBtnLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pageLogin_btnGoToLogIn, "field 'lyGoToLogin' and method 'btnToLoginClicked'");
    target.lyGoToLogin = Utils.castView(view, R.id.pageLogin_btnGoToLogIn, "field 'lyGoToLogin'", LinearLayout.class);
    viewpageLogin_btnGoToLogIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnToLoginClicked();
      }
    });
    target.lyGoToSignup = Utils.findRequiredViewAsType(source, R.id.pageLogin_btnGoToSignUp, "field 'lyGoToSignup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.actLogin_password_show, "field 'passwordShow' and method 'showPassword'");
    // The CheckBox gets a click listener and not a checked-change listener, so showPassword runs
    // on user taps only, not when the checked state is set from code.
    target.passwordShow = Utils.castView(view, R.id.actLogin_password_show, "field 'passwordShow'", CheckBox.class);
    viewactLogin_password_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    target.socialAccDesc = Utils.findRequiredViewAsType(source, R.id.actAccount_socialAccDesc, "field 'socialAccDesc'", TextView.class);
    target.spaceSignIn = Utils.findRequiredViewAsType(source, R.id.spaceSignIn, "field 'spaceSignIn'", Space.class);
    target.spaceSignUp = Utils.findRequiredViewAsType(source, R.id.spaceSignUp, "field 'spaceSignUp'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageSignUpV2 target = this.target;
    // The target is read and then nulled before anything else, which is what makes a repeated
    // unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity can no longer touch views from a layout it has
    // left.
    target.btnForgot = null;
    target.btnLogin = null;
    target.btnSignup = null;
    target.btnFooterLogin = null;
    target.btnFooterSignUp = null;
    target.promoCodeBtn = null;
    target.txtUserEmail = null;
    target.txtUserPassword = null;
    target.txtUserPromoCode = null;
    target.promoCodeLy = null;
    target.promoCodeBtnLy = null;
    target.lyGoToLogin = null;
    target.lyGoToSignup = null;
    target.passwordShow = null;
    target.socialAccDesc = null;
    target.spaceSignIn = null;
    target.spaceSignUp = null;

    // Each kept view loses its listener, so no activity method is called by a click after
    // unbinding, even if the view lives on.
    viewactLogin_btnSignUp.setOnClickListener(null);
    viewactLogin_btnSignUp = null;
    viewactLogin_btnPromo.setOnClickListener(null);
    viewactLogin_btnPromo = null;
    viewpageLogin_btnGoToLogIn.setOnClickListener(null);
    viewpageLogin_btnGoToLogIn = null;
    viewactLogin_password_show.setOnClickListener(null);
    viewactLogin_password_show = null;
  }
}
