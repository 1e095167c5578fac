/*
 * Looks up a profile page's footer, toolbar and PIN banner views in a source view and stores them
 * in fields of a PageProfile, then routes clicks on five of them to its handler methods through
 * ButterKnife. The constructor runs the parent binding first and then does each lookup. unbind
 * reverses this: it clears the target's fields, then the click listeners, then the parent's
 * bindings. The target reference is set in the constructor and nulled by the first unbind, so
 * unbind must come after construction and may run only once.
 */
package com.selvilio.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageProfile_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Kept so unbind can clear the same page's fields. It becomes null after unbind, which is how a
   * second call is caught.
   */
  private PageProfile target;

  /**
   * Each View field holds a clicked view so unbind can detach its listener, because by then the
   * matching target field has already been nulled.
   */
  private View btnMenuView;

  private View btnRefreshView;

  private View btnHomeView;

  private View btnBackView;

  private View txtDynamicPinTextView;

  public PageProfile_ViewBinding(final PageProfile target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup in this constructor throws IllegalStateException when the id is absent from the
    // source, and the quoted text goes into the message. A layout missing any of these ids
    // therefore fails at bind time, not at first use.
    target.divider = Utils.findRequiredView(source, R.id.btm_divider, "field 'divider'");
    target.lyFooter = Utils.findRequiredViewAsType(source, R.id.home_footer, "field 'lyFooter'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    // castView throws if the found view is not an ImageView; the untyped view is still kept for
    // the listener below.
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // ButterKnife's debouncing listener handles one click per frame, shared across all such
    // listeners, so a fast double tap calls toolBarMenuPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
    target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
    target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.lyNotif = Utils.findRequiredViewAsType(source, R.id.footer_notifVerification, "field 'lyNotif'", LinearLayout.class);
    target.btnHide = Utils.findRequiredViewAsType(source, R.id.footer_btnHide, "field 'btnHide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // The PIN banner views are bound here; only txtDynamicPinText among them gets a click handler.
    target.lyProfilePinDataBanner = Utils.findRequiredViewAsType(source, R.id.lyProfilePinDataBanner, "field 'lyProfilePinDataBanner'", LinearLayout.class);
    target.txtStaticPinText = Utils.findRequiredViewAsType(source, R.id.txtStaticPinText, "field 'txtStaticPinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtDynamicPinText, "field 'txtDynamicPinText' and method 'dynamicPinTextClicked'");
    target.txtDynamicPinText = Utils.castView(view, R.id.txtDynamicPinText, "field 'txtDynamicPinText'", TextView.class);
    txtDynamicPinTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dynamicPinTextClicked();
      }
    });
    target.txtNotifVerification = Utils.findRequiredViewAsType(source, R.id.footer_notifVerificationText, "field 'txtNotifVerification'", TextView.class);
  }

  @Override
  public void unbind() {
    PageProfile target = this.target;
    // Without this check, a second call would go on to use view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the page from holding references to its views once bindings are
    // released.
    target.divider = null;
    target.lyFooter = null;
    target.btnMenu = null;
    target.btnRefresh = null;
    target.btnHome = null;
    target.lyNotif = null;
    target.btnHide = null;
    target.btnBack = null;
    target.lyProfilePinDataBanner = null;
    target.txtStaticPinText = null;
    target.txtDynamicPinText = null;
    target.txtNotifVerification = null;

    // Each anonymous listener captures target, so it is removed to stop the views from keeping the
    // page reachable.
    this.btnMenuView.setOnClickListener(null);
    this.btnMenuView = null;
    this.btnRefreshView.setOnClickListener(null);
    this.btnRefreshView = null;
    this.btnHomeView.setOnClickListener(null);
    this.btnHomeView = null;
    this.btnBackView.setOnClickListener(null);
    this.btnBackView = null;
    this.txtDynamicPinTextView.setOnClickListener(null);
    this.txtDynamicPinTextView = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
