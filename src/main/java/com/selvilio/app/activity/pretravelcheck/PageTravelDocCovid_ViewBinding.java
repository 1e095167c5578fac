/*
 * Binds the PageTravelDocCovid activity's views from an inflated view tree: the text and WebView
 * content areas, the disclaimer, the version spinner, the footer container, two tab buttons with
 * their icons and labels, and the toolbar. It runs after the base home-activity binder. Some views
 * become typed fields on the target only, some get only a debounced click listener that calls a
 * target method, and the two tabs get both. unbind nulls every field and detaches every listener
 * it attached, and it may run only once.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageTravelDocCovid_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Null after unbind, which makes any later unbind call fail.
   */
  private PageTravelDocCovid target;

  /**
   * These are the views this binder attached listeners to, kept so unbind can detach them.
   */
  private View entryRestTabView;

  private View requirementsTabView;

  private View backButtonView;

  private View menuButtonView;

  public PageTravelDocCovid_ViewBinding(PageTravelDocCovid target, View source) {
    super(target, source);

    this.target = target;

    // Home and refresh are bound as plain fields with no click listener from this binder. Back and
    // menu, further down, get listeners and no field.
    target.toolbarHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'toolbarHome'", ImageView.class);
    target.toolbarRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh'", ImageView.class);
    target.txtArrival = Utils.findRequiredViewAsType(source, R.id.actTrvlDocDetail_arrival, "field 'txtArrival'", TextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.actTrvlDocDetail_country, "field 'txtCountry'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
    target.lyDisclaimer = Utils.findRequiredViewAsType(source, R.id.pageTravelDocsDetail_relativeLayoutDisclaimer, "field 'lyDisclaimer'", RelativeLayout.class);
    target.txtDisclaimer = Utils.findRequiredViewAsType(source, R.id.pageTravelDocsDetail_textViewDisclaimer, "field 'txtDisclaimer'", TextView.class);
    // The spinner is bound as a field only, and this binder attaches no selection listener to it.
    target.spinnerVersion = Utils.findRequiredViewAsType(source, R.id.spinner_version, "field 'spinnerVersion'", Spinner.class);
    target.lyHomeFooterContainer = Utils.findRequiredViewAsType(source, R.id.home_footer_container, "field 'lyHomeFooterContainer'", LinearLayout.class);
    View view;
    // The lyEntryRest layout is stored as btnEntryRest and calls tab1Clicked when clicked.
    // lyRequirements does the same with btnRequirements and tab2Clicked.
    view = Utils.findRequiredView(source, R.id.lyEntryRest, "field 'btnEntryRest' and method 'tab1Clicked'");
    target.btnEntryRest = Utils.castView(view, R.id.lyEntryRest, "field 'btnEntryRest'", LinearLayout.class);
    this.entryRestTabView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyRequirements, "field 'btnRequirements' and method 'tab2Clicked'");
    target.btnRequirements = Utils.castView(view, R.id.lyRequirements, "field 'btnRequirements'", LinearLayout.class);
    this.requirementsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab2Clicked();
      }
    });
    target.imgEntryRest = Utils.findRequiredViewAsType(source, R.id.imgEntryRest, "field 'imgEntryRest'", ImageView.class);
    target.imgRequirements = Utils.findRequiredViewAsType(source, R.id.imgRequirements, "field 'imgRequirements'", ImageView.class);
    target.txtEntryRest = Utils.findRequiredViewAsType(source, R.id.txtEntryRest, "field 'txtEntryRest'", TextView.class);
    target.txtRequirements = Utils.findRequiredViewAsType(source, R.id.txtRequirements, "field 'txtRequirements'", TextView.class);
    // A missing back or menu id throws during binding with the method name in the message, not on
    // the first tap.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    this.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    this.menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageTravelDocCovid target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the target from holding views of a layout that has been unbound.
    target.toolbarHome = null;
    target.toolbarRefresh = null;
    target.txtArrival = null;
    target.txtCountry = null;
    target.content = null;
    target.lyDisclaimer = null;
    target.txtDisclaimer = null;
    target.spinnerVersion = null;
    target.lyHomeFooterContainer = null;
    target.btnEntryRest = null;
    target.btnRequirements = null;
    target.imgEntryRest = null;
    target.imgRequirements = null;
    target.txtEntryRest = null;
    target.txtRequirements = null;

    // Only the four views that received listeners are detached. Home and refresh had none attached
    // here.
    this.entryRestTabView.setOnClickListener(null);
    this.entryRestTabView = null;
    this.requirementsTabView.setOnClickListener(null);
    this.requirementsTabView = null;
    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;
    this.menuButtonView.setOnClickListener(null);
    this.menuButtonView = null;

    // The base binder clears its own bindings last.
    super.unbind();
  }
}
