/*
 * Binds the trip list screen's toolbar, list and footer views to PageImmigrationAssistList on top
 * of the base home screen bindings, and wires four toolbar clicks to the screen's handlers. The
 * constructor runs the base binding first and then adds its own lookups and debounced listeners.
 * unbind reverses that order: it clears this class's fields and listeners and then delegates to
 * the base unbind.
 */
package com.selvilio.app.activity.immigration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageImmigrationAssistList_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Kept apart from the reference the base binding holds; it is nulled first in unbind to guard
   * against a repeated call.
   */
  private PageImmigrationAssistList target;

  private View menuButtonView;

  private View backButtonView;

  private View refreshButtonView;

  private View homeButtonView;

  public PageImmigrationAssistList_ViewBinding(PageImmigrationAssistList target, View source) {
    // Java runs the base binding first, so base fields are set before any lookup below, and a
    // failed base lookup aborts construction before this class binds anything.
    super(target, source);

    this.target = target;

    View view;
    // The menu button is both a field and a click target, so its raw view is cached for removing
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.immigrationTripList, "field 'listView'", ListView.class);
    target.lblEmptyList = Utils.findRequiredViewAsType(source, R.id.immigrationTripListEmpty, "field 'lblEmptyList'", LinearLayout.class);
    target.lblFilledList = Utils.findRequiredViewAsType(source, R.id.immigrationTripListFilled, "field 'lblFilledList'", LinearLayout.class);
    target.lyFooter = Utils.findRequiredViewAsType(source, R.id.home_footer, "field 'lyFooter'", LinearLayout.class);
    target.lyNotif = Utils.findRequiredViewAsType(source, R.id.footer_notifVerification, "field 'lyNotif'", LinearLayout.class);
    target.btnHide = Utils.findRequiredViewAsType(source, R.id.footer_btnHide, "field 'btnHide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    target.txtNotifVerification = Utils.findRequiredViewAsType(source, R.id.footer_notifVerificationText, "field 'txtNotifVerification'", TextView.class);
    // Refresh and home get listeners but no screen field, so these cached views are the only way
    // to detach their listeners.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "method 'homeLogoPress'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageImmigrationAssistList target = this.target;
    // Because target is nulled before cleanup, a repeated call throws here before it can reach the
    // base unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.listView = null;
    target.lblEmptyList = null;
    target.lblFilledList = null;
    target.lyFooter = null;
    target.lyNotif = null;
    target.btnHide = null;
    target.btnBack = null;
    target.txtNotifVerification = null;

    // Each listener captures the screen, so clearing it lets a view that outlives the screen stop
    // referring to it.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;

    // Base cleanup runs last, the reverse of the order in the constructor.
    super.unbind();
  }
}
