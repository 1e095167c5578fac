/*
 * Connects a PageNotification screen to its views and toolbar buttons, and later releases them.
 * The constructor first lets the base binding handle the shared views. It then finds each required
 * view by id and stores it in the screen's fields. For the clickable views it also keeps a
 * reference and attaches a listener that calls one screen method. unbind reverses this exactly
 * once: it clears the screen's fields, removes the listeners, and then hands over to the base
 * unbind.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class PageNotification_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Screen being bound; set to null by unbind, which marks this binding as already cleared.
   */
  private PageNotification target;

  /**
   * The clickable views are kept here, not only on the screen, so unbind can still remove their
   * listeners after the screen's fields have been cleared.
   */
  private View viewBtnMenu;

  private View viewBtnBack;

  private View viewBtnHome;

  private View viewBtnRefresh;

  public PageNotification_ViewBinding(final PageNotification target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The assignment inside the call stores the found view in the local variable so the next lines
    // can keep it and add a listener. The cast to ImageView is also stored in the screen field.
    target.btnMenu = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'"), R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    viewBtnMenu = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives while one is still
    // being handled, so toolBarMenuPress is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    target.lblEmptyList = Utils.findRequiredViewAsType(source, R.id.notif_listEmpty, "field 'lblEmptyList'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.notif_listView, "field 'listView'", RecyclerView.class);
    target.layAlert = Utils.findRequiredViewAsType(source, R.id.alertsFilled, "field 'layAlert'", LinearLayout.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.home_note_content_layout, "field 'layoutList'", LinearLayout.class);
    target.lyFooter = Utils.findRequiredViewAsType(source, R.id.home_footer, "field 'lyFooter'", LinearLayout.class);
    target.lyNotif = Utils.findRequiredViewAsType(source, R.id.footer_notifVerification, "field 'lyNotif'", LinearLayout.class);
    target.btnHide = Utils.findRequiredViewAsType(source, R.id.footer_btnHide, "field 'btnHide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    this.viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
    target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    this.viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.txtNotifVerification = Utils.findRequiredViewAsType(source, R.id.footer_notifVerificationText, "field 'txtNotifVerification'", TextView.class);
    // The refresh button gets only a click handler and no screen field, so it has no cast and
    // nothing to clear in the screen during unbind.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    this.viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageNotification target = this.target;
    // A second unbind fails here, before any field is touched, so the listeners are never removed
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.lblEmptyList = null;
    target.listView = null;
    target.layAlert = null;
    target.layoutList = null;
    target.lyFooter = null;
    target.lyNotif = null;
    target.btnHide = null;
    target.btnBack = null;
    target.btnHome = null;
    target.txtNotifVerification = null;

    // Each stored view has its listener removed, so the view no longer holds the anonymous
    // listener and, through it, the screen.
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;

    // The base unbind runs last, after this class has released everything it set up.
    super.unbind();
  }
}
