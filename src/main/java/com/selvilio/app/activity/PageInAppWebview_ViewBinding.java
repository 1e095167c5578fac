/*
 * Binds the toolbar, web view and progress bar of the PageInAppWebview layout into the activity's
 * fields. It sends clicks on the back, close and refresh toolbar buttons to backPress, closePress
 * and refressPress. unbind must follow a completed constructor; it clears those fields and
 * listeners and throws on a second call.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

import me.grantland.widget.AutofitTextView;

public class PageInAppWebview_ViewBinding implements Unbinder {
  private PageInAppWebview target;

  /**
   * These are the three clickable toolbar views, kept only so unbind can detach their listeners.
   */
  private View viewBtnBack;

  private View viewBtnClose;

  private View viewBtnRefresh;

  /**
   * If an id is missing from source or belongs to a view of the wrong class, the required-view
   * helpers throw IllegalStateException and binding stops at that view. target is final so the
   * listeners can capture it.
   */
  public PageInAppWebview_ViewBinding(final PageInAppWebview target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack' and method 'backPress'");
    target.tbToolbarBtnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // The home, menu, button-row, title, toolbar, web view and progress bar fields are bound
    // without listeners; the menu button gets no click handler in this class.
    target.tbToolbarBtnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnClose, "field 'tbToolbarBtnClose' and method 'closePress'");
    target.tbToolbarBtnClose = Utils.castView(view, R.id.tbToolbar_btnClose, "field 'tbToolbarBtnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh' and method 'refressPress'");
    target.tbToolbarBtnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh'", ImageView.class);
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
    target.tbToolbarLyBtn = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lyBtn, "field 'tbToolbarLyBtn'", LinearLayout.class);
    target.tbToolbarLblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarLblTitle'", AutofitTextView.class);
    target.homeTripToolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'homeTripToolbar'", RelativeLayout.class);
    target.pageInAppWebview_webview = Utils.findRequiredViewAsType(source, R.id.pageInAppWebview_webview, "field 'pageInAppWebview_webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Capturing and then nulling target up front makes a second unbind throw at the null check.
    PageInAppWebview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbarBtnBack = null;
    target.tbToolbarBtnHome = null;
    target.tbToolbarBtnClose = null;
    target.tbToolbarBtnRefresh = null;
    target.tbToolbarBtnMenu = null;
    target.tbToolbarLyBtn = null;
    target.tbToolbarLblTitle = null;
    target.homeTripToolbar = null;
    target.pageInAppWebview_webview = null;
    target.progressBar = null;

    // Removing the listeners releases the anonymous classes that capture target, so these views
    // stop referencing the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
