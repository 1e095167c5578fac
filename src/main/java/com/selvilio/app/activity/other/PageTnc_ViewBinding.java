/*
 * Binds the PageTnc activity's toolbar views and its content WebView from an inflated view tree,
 * after the base home-activity binder has done its part. The constructor fills the target's
 * annotated fields and attaches debounced listeners that call backPress, homeLogoPress,
 * refressPress and toolBarMenuPress. unbind clears the fields and listeners and may run only once.
 */
package com.selvilio.app.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

import me.grantland.widget.AutofitTextView;

public class PageTnc_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Cleared by unbind. Its null value is how a repeated unbind is detected.
   */
  private PageTnc target;

  private View menuButtonView;

  private View homeButtonView;

  /**
   * Back and refresh are bound for their click handlers only, so the binder keeps their views
   * while the target has no field for them.
   */
  private View backButtonView;

  private View refreshButtonView;

  public PageTnc_ViewBinding(PageTnc target, View source) {
    super(target, source);

    this.target = target;

    target.tbToolbarLblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarLblTitle'", AutofitTextView.class);
    View view;
    // If this id is absent from the layout, the lookup throws with this description. A missing
    // view therefore fails when the activity binds.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu' and method 'toolBarMenuPress'");
    target.tbToolbarBtnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
    this.menuButtonView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so one tap
    // opens the menu once.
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
    PageTnc target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbarLblTitle = null;
    target.tbToolbarBtnMenu = null;
    target.helpDetailContent = null;
    target.tbToolbarBtnHome = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // handlers captured.
    this.menuButtonView.setOnClickListener(null);
    this.menuButtonView = null;
    this.homeButtonView.setOnClickListener(null);
    this.homeButtonView = null;
    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;
    this.refreshButtonView.setOnClickListener(null);
    this.refreshButtonView = null;

    // The superclass unbinds after this class has cleared its own fields.
    super.unbind();
  }
}
