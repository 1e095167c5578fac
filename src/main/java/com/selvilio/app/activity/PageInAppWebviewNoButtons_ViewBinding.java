/*
 * Ties PageInAppWebviewNoButtons's annotated view fields and click methods to views inside a given
 * root view, and releases them again. The constructor looks up each required id and fails with the
 * given description if the view is missing or has the wrong type. It attaches debouncing listeners
 * that call backPress, closePress and refressPress. unbind sets the target's view fields to null
 * and detaches those three listeners; a second call throws IllegalStateException.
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

public class PageInAppWebviewNoButtons_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PageInAppWebviewNoButtons target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View btnBackView;

  private View btnCloseView;

  private View btnRefreshView;

  public PageInAppWebviewNoButtons_ViewBinding(final PageInAppWebviewNoButtons target,
                                               View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports both in the
    // failure message.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack' and method 'backPress'");
    target.tbToolbarBtnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    btnBackView = view;
    // After one click, the debouncing listener ignores further clicks until the main thread
    // re-enables it, so a quick double tap calls backPress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    target.tbToolbarBtnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnClose, "field 'tbToolbarBtnClose' and method 'closePress'");
    target.tbToolbarBtnClose = Utils.castView(view, R.id.tbToolbar_btnClose, "field 'tbToolbarBtnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh' and method 'refressPress'");
    target.tbToolbarBtnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh'", ImageView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    PageInAppWebviewNoButtons target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, so an exception in the clearing steps below still leaves the
    // binding marked as cleared.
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

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
