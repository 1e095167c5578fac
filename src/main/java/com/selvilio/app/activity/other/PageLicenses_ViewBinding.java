/*
 * Binds the PageLicenses activity's views and toolbar click handlers from an inflated view tree,
 * on top of the bindings made by the base home-activity binder. The constructor looks up each
 * required view, assigns the typed fields on the target and attaches debounced listeners that call
 * the target's handler methods. unbind reverses this, and it may run only once per binding.
 */
package com.selvilio.app.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

import me.grantland.widget.AutofitTextView;

public class PageLicenses_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  private PageLicenses target;

  /**
   * Clickable views are kept only so unbind can detach their listeners. Back and refresh have no
   * matching field on the target.
   */
  private View menuButtonView;

  private View homeButtonView;

  private View backButtonView;

  private View refreshButtonView;

  public PageLicenses_ViewBinding(PageLicenses target, View source) {
    // The base bindings are made first, so the base class's views are bound before this class adds
    // its own.
    super(target, source);

    this.target = target;

    target.tbToolbarLblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarLblTitle'", AutofitTextView.class);
    View view;
    // The description string goes into the exception the lookup throws when this id is missing
    // from the layout, so a layout without it fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu' and method 'toolBarMenuPress'");
    target.tbToolbarBtnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
    this.menuButtonView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a double tap calls toolBarMenuPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    target.helpDetailContent = Utils.findRequiredViewAsType(source, R.id.help_detail_content, "field 'helpDetailContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    this.homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.licenseTitle = Utils.findRequiredViewAsType(source, R.id.sqlcipher_license_title, "field 'licenseTitle'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    this.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    this.refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageLicenses target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbarLblTitle = null;
    target.tbToolbarBtnMenu = null;
    target.helpDetailContent = null;
    target.tbToolbarBtnHome = null;
    target.licenseTitle = null;
    target.txtTitle = null;

    // The listeners capture the target activity, so detaching them removes that reference from the
    // views.
    this.menuButtonView.setOnClickListener(null);
    this.menuButtonView = null;
    this.homeButtonView.setOnClickListener(null);
    this.homeButtonView = null;
    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;
    this.refreshButtonView.setOnClickListener(null);
    this.refreshButtonView = null;

    // Runs last, so the base class clears its bindings after this subclass's.
    super.unbind();
  }
}
