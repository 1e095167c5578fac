/*
 * Binds PageLoginPasswordless' form, sent-state panels and toolbar after the base binding run by
 * super. It attaches debounced click listeners for the request button, the login-manually link,
 * and the menu and back buttons. A view that is both a field and a click target is found once with
 * findRequiredView, cast with castView, and kept in a private field so unbind can remove its
 * listener. unbind nulls all twelve view fields, detaches the four listeners, then hands over to
 * super.unbind. A second call throws because target is cleared first.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class PageLoginPasswordless_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Typed as the subclass so its fields and click methods are reachable. It is nulled on unbind.
   */
  private PageLoginPasswordless target;

  /**
   * This and the next three view fields exist only so unbind can detach their listeners.
   */
  private View requestLinkView;

  private View loginManuallyView;

  private View menuView;

  private View backView;

  public PageLoginPasswordless_ViewBinding(final PageLoginPasswordless target, View source) {
    // The base binding runs first on the same target and source; this class then binds its own
    // ids.
    super(target, source);

    this.target = target;

    View view;
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.actLogin_email, "field 'edtEmail'", EditText.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.actLogin_requestLink, "field 'btnReqLink' and method 'requestLink'");
    // castView fails with the field description if the view found is not a Button.
    target.btnReqLink = Utils.castView(view, R.id.actLogin_requestLink, "field 'btnReqLink'", Button.class);
    requestLinkView = view;
    // Debounced, so a quick double tap does not send two link requests or open the mail app twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.actLogin_loginManually, "field 'btnLoginManually' and method 'goToLoginManually'");
    target.btnLoginManually = Utils.castView(view, R.id.actLogin_loginManually, "field 'btnLoginManually'", TextView.class);
    loginManuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLoginManually();
      }
    });
    target.lyEmailForm = Utils.findRequiredViewAsType(source, R.id.lyEmailForm, "field 'lyEmailForm'", LinearLayout.class);
    target.lyEmailSent = Utils.findRequiredViewAsType(source, R.id.lyEmailSent, "field 'lyEmailSent'", LinearLayout.class);
    target.txtEmailSent = Utils.findRequiredViewAsType(source, R.id.txtEmailSent, "field 'txtEmailSent'", TextView.class);
    target.txtEmailSent2 = Utils.findRequiredViewAsType(source, R.id.txtEmailSent2, "field 'txtEmailSent2'", TextView.class);
    target.lyToolbar = Utils.findRequiredViewAsType(source, R.id.lyToolbar, "field 'lyToolbar'", FrameLayout.class);
    // The menu button is both a field, so initData can set its visibility, and a click target that
    // opens the sliding menu.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    // Back is bound the same way: a field for visibility and a click target for backPress.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  /**
   * Order: claim and clear target, null the fields, detach the listeners, then release the base
   * bindings.
   */
  @Override
  public void unbind() {
    PageLoginPasswordless target = this.target;
    // Target is cleared before anything else, so a repeat call fails here without touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.btnReqLink = null;
    target.btnLoginManually = null;
    target.lyEmailForm = null;
    target.lyEmailSent = null;
    target.txtEmailSent = null;
    target.txtEmailSent2 = null;
    target.lyToolbar = null;
    target.btnMenu = null;
    target.btnRefresh = null;
    target.btnHome = null;
    target.btnBack = null;

    requestLinkView.setOnClickListener(null);
    requestLinkView = null;
    loginManuallyView.setOnClickListener(null);
    loginManuallyView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
