/*
 * Binds PageInviteFriends' toolbar views and three click handlers on top of the base activity
 * binding, which super runs first. Fields are looked up as required views. The three click targets
 * are not fields; they are kept only so unbind can detach their listeners. unbind clears this
 * class's fields and listeners, then calls super.unbind, and throws if called a second time.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class PageInviteFriends_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Typed as the subclass so its own fields and click methods can be reached. It is nulled on
   * unbind.
   */
  private PageInviteFriends target;

  private View inviteViaFacebookView;

  private View backView;

  private View menuView;

  public PageInviteFriends_ViewBinding(final PageInviteFriends target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'lblTitle'", TextView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    // This view has no field, so the description names only the method. A missing view fails with
    // that text.
    view = Utils.findRequiredView(source, R.id.actInvite_inviteViaFacebook, "method 'btnInviteClicked'");
    inviteViaFacebookView = view;
    // Debounced, so a rapid double tap opens the share chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInviteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
  }

  /**
   * Clears this class's own fields and listeners before super.unbind releases the base bindings.
   */
  @Override
  public void unbind() {
    PageInviteFriends target = this.target;
    // Target is cleared first, so a repeat call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefresh = null;
    target.lblTitle = null;
    target.btnHome = null;

    inviteViaFacebookView.setOnClickListener(null);
    inviteViaFacebookView = null;
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;

    super.unbind();
  }
}
