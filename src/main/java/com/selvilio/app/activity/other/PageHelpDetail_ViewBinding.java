/*
 * Binds the help detail screen's toolbar and WebView to a PageHelpDetail activity through
 * ButterKnife's lookup helpers. The constructor stores eight required views in the activity's
 * fields. It wires debounced clicks on the back and refresh buttons to backPress and refressPress.
 * Those two views are kept here so unbind can detach their listeners after the fields are cleared.
 * unbind may run only once per binding.
 */
package com.selvilio.app.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

import me.grantland.widget.AutofitTextView;

public class PageHelpDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a repeated
   * call.
   */
  private PageHelpDetail target;

  private View viewTbToolbarBtnBack;

  private View viewTbToolbarBtnRefresh;

  public PageHelpDetail_ViewBinding(PageHelpDetail target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, and the cast checks that the view is an
    // ImageView, before any listener is attached.
    target.tbToolbarBtnBack = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack' and method 'backPress'"), R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    viewTbToolbarBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    // The home and menu buttons are stored without listeners because the activity only hides them.
    target.tbToolbarBtnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    target.tbToolbarBtnRefresh = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh' and method 'refressPress'"), R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh'", ImageView.class);
    viewTbToolbarBtnRefresh = view;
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
    target.helpDetailContent = Utils.findRequiredViewAsType(source, R.id.help_detail_webview, "field 'helpDetailContent'", WebView.class);
  }

  @Override
  public void unbind() {
    PageHelpDetail target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbarBtnBack = null;
    target.tbToolbarBtnHome = null;
    target.tbToolbarBtnRefresh = null;
    target.tbToolbarBtnMenu = null;
    target.tbToolbarLyBtn = null;
    target.tbToolbarLblTitle = null;
    target.homeTripToolbar = null;
    target.helpDetailContent = null;

    // The listeners capture the activity, so they are removed before these view references are
    // dropped.
    viewTbToolbarBtnBack.setOnClickListener(null);
    viewTbToolbarBtnBack = null;
    viewTbToolbarBtnRefresh.setOnClickListener(null);
    viewTbToolbarBtnRefresh = null;
  }
}
