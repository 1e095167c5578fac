/*
 * Connects each sign-in choice on the DialogGuestSignUp page to its handler. The constructor finds
 * every required view in the source view, stores the typed ones in the activity's fields and
 * attaches debouncing listeners that call the activity's methods. Every clicked view is also kept
 * in this binding, so unbind can detach the listeners, including those on the views for clickApple
 * and guestLogin, which have no activity field. A second unbind throws.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.login.widget.LoginButton;
import com.selvilio.app.R;

/**
 * Binds the views and click handlers of DialogGuestSignUp (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class DialogGuestSignUp_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private DialogGuestSignUp target;

  /**
   * These fields keep each clickable view so unbind can take its listener off.
   */
  private View viewlyGoogle;

  private View viewlyFacebook;

  private View viewlyLinkedIn;

  private View viewlyEmail;

  private View viewlyClose;

  private View viewlyPasskey;

  private View viewlyApple;

  /**
   * Kept only so unbind can remove the guestLogin listener; the activity has no field for this
   * view.
   */
  private View view2131429145;

  /**
   * Uses the decor view as the root, so the layout must already be set or the required lookups
   * throw.
   */
  @UiThread
  public DialogGuestSignUp_ViewBinding(DialogGuestSignUp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogGuestSignUp_ViewBinding(final DialogGuestSignUp target, View source) {
    this.target = target;

    View view;
    // If lyGoogle is missing, the error message names both the field and the method it serves.
    view = Utils.findRequiredView(source, R.id.lyGoogle, "field 'lyGoogle' and method 'clickGooglePlus'");
    // castView throws unless the found view is a LinearLayout.
    target.lyGoogle = Utils.castView(view, R.id.lyGoogle, "field 'lyGoogle'", LinearLayout.class);
    viewlyGoogle = view;
    // Debouncing means a double tap starts clickGooglePlus only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGooglePlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyFacebook, "field 'lyFacebook' and method 'clickFacebook'");
    target.lyFacebook = Utils.castView(view, R.id.lyFacebook, "field 'lyFacebook'", LinearLayout.class);
    viewlyFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLinkedIn, "field 'lyLinkedIn' and method 'clickLinkedIn'");
    target.lyLinkedIn = Utils.castView(view, R.id.lyLinkedIn, "field 'lyLinkedIn'", LinearLayout.class);
    viewlyLinkedIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinkedIn();
      }
    });
    // btnFb is bound as a field with no listener, and the lookup fails unless the view is a
    // LoginButton.
    target.btnFb = Utils.findRequiredViewAsType(source, R.id.actLogin_fb, "field 'btnFb'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.lyEmail, "field 'lyEmail' and method 'setLyEmail'");
    target.lyEmail = Utils.castView(view, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    viewlyEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLyEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyClose, "field 'lyClose' and method 'btnCloseClicked'");
    target.lyClose = Utils.castView(view, R.id.lyClose, "field 'lyClose'", LinearLayout.class);
    viewlyClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPasskey, "field 'lyPasskey' and method 'passkeyLogin'");
    target.lyPasskey = Utils.castView(view, R.id.lyPasskey, "field 'lyPasskey'", LinearLayout.class);
    viewlyPasskey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passkeyLogin();
      }
    });
    // lyApple gets a listener but no activity field, so unbind only clears viewlyApple for it.
    view = Utils.findRequiredView(source, R.id.lyApple, "method 'clickApple'");
    viewlyApple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApple();
      }
    });
    view = Utils.findRequiredView(source, 2131429145, "method 'guestLogin'");
    view2131429145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guestLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity fields can still be cleared after this.target is nulled.
    DialogGuestSignUp target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer references these views.
    target.lyGoogle = null;
    target.lyFacebook = null;
    target.lyLinkedIn = null;
    target.btnFb = null;
    target.lyEmail = null;
    target.lyClose = null;
    target.lyPasskey = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    viewlyGoogle.setOnClickListener(null);
    viewlyGoogle = null;
    viewlyFacebook.setOnClickListener(null);
    viewlyFacebook = null;
    viewlyLinkedIn.setOnClickListener(null);
    viewlyLinkedIn = null;
    viewlyEmail.setOnClickListener(null);
    viewlyEmail = null;
    viewlyClose.setOnClickListener(null);
    viewlyClose = null;
    viewlyPasskey.setOnClickListener(null);
    viewlyPasskey = null;
    viewlyApple.setOnClickListener(null);
    viewlyApple = null;
    view2131429145.setOnClickListener(null);
    view2131429145 = null;
  }
}
