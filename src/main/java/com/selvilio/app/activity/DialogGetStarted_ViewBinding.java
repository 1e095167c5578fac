/*
 * Connects each sign-in option on the DialogGetStarted page to its handler. The constructor looks
 * up every required view in the source view, stores the typed ones in the activity's fields and
 * gives each clickable one a debouncing listener that calls the activity. The binding keeps its
 * own reference to every clicked view, so unbind can detach the listeners even from views that
 * have no activity field, such as the ones calling guestLogin and clickApple. unbind runs at most
 * once and empties both the activity fields and the listeners.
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
 * Binds the views and click handlers of DialogGetStarted (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class DialogGetStarted_ViewBinding implements Unbinder {
  /**
   * The activity that receives the clicks; unbind sets this to null, and that null marks the
   * bindings as cleared.
   */
  private DialogGetStarted target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener later.
   */
  private View viewlyClose;

  private View viewlyFacebook;

  private View viewlyGoogle;

  private View viewlyEmail;

  private View viewlyLinkedIn;

  private View viewlyPasskey;

  private View viewlyGuest;

  /**
   * The activity has no field for this view; it is kept here only so its clickApple listener can
   * be detached.
   */
  private View view2131429071;

  /**
   * Binds against the window's decor view, so setContentView must already have run; otherwise the
   * required lookups find nothing and throw.
   */
  @UiThread
  public DialogGetStarted_ViewBinding(DialogGetStarted target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogGetStarted_ViewBinding(final DialogGetStarted target, View source) {
    this.target = target;

    View view;
    // btnFb is stored as a field with no click listener; the lookup also throws if the view is not
    // a LoginButton.
    target.btnFb = Utils.findRequiredViewAsType(source, R.id.actLogin_fb, "field 'btnFb'", LoginButton.class);
    // The description names both the field and the method, and only shows up in the error if
    // lyClose is missing.
    view = Utils.findRequiredView(source, R.id.lyClose, "field 'lyClose' and method 'btnCloseClicked'");
    // castView checks that the same view is a LinearLayout before it is stored in lyClose.
    target.lyClose = Utils.castView(view, R.id.lyClose, "field 'lyClose'", LinearLayout.class);
    viewlyClose = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // runs btnCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseClicked();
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
    view = Utils.findRequiredView(source, R.id.lyGoogle, "field 'lyGoogle' and method 'clickGooglePlus'");
    target.lyGoogle = Utils.castView(view, R.id.lyGoogle, "field 'lyGoogle'", LinearLayout.class);
    viewlyGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGooglePlus();
      }
    });
    // lyParent is only stored as a field, so unbind just nulls it and has no listener to remove.
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyEmail, "field 'lyEmail' and method 'setLyEmail'");
    target.lyEmail = Utils.castView(view, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    viewlyEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLyEmail();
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
    view = Utils.findRequiredView(source, R.id.lyPasskey, "field 'lyPasskey' and method 'passkeyLogin'");
    target.lyPasskey = Utils.castView(view, R.id.lyPasskey, "field 'lyPasskey'", LinearLayout.class);
    viewlyPasskey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passkeyLogin();
      }
    });
    // lyGuest gets a listener but no activity field, so unbind clears only viewlyGuest for it.
    view = Utils.findRequiredView(source, R.id.lyGuest, "method 'guestLogin'");
    viewlyGuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guestLogin();
      }
    });
    view = Utils.findRequiredView(source, 2131429071, "method 'clickApple'");
    view2131429071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApple();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    DialogGetStarted target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields stops the activity from holding these views after unbinding.
    target.btnFb = null;
    target.lyClose = null;
    target.lyFacebook = null;
    target.lyGoogle = null;
    target.lyParent = null;
    target.lyEmail = null;
    target.lyLinkedIn = null;
    target.lyPasskey = null;

    // Removing each listener drops the anonymous class's reference to the activity before the view
    // reference is dropped too.
    viewlyClose.setOnClickListener(null);
    viewlyClose = null;
    viewlyFacebook.setOnClickListener(null);
    viewlyFacebook = null;
    viewlyGoogle.setOnClickListener(null);
    viewlyGoogle = null;
    viewlyEmail.setOnClickListener(null);
    viewlyEmail = null;
    viewlyLinkedIn.setOnClickListener(null);
    viewlyLinkedIn = null;
    viewlyPasskey.setOnClickListener(null);
    viewlyPasskey = null;
    viewlyGuest.setOnClickListener(null);
    viewlyGuest = null;
    view2131429071.setOnClickListener(null);
    view2131429071 = null;
  }
}
