/*
 * Binds the views of the PageInAppWebviewV2 layout into the activity's fields and routes clicks on
 * its toolbar buttons, bottom navigation icons and bottom options to the activity's handler
 * methods. The constructor looks up each view by id in the given root and stores it on the target.
 * For clickable views it also keeps the view here so that unbind can detach the listener. unbind
 * must follow a completed constructor; it clears every field and listener set here, and a second
 * call throws.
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

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.selvilio.app.R;

import me.grantland.widget.AutofitTextView;

public class PageInAppWebviewV2_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. It is set in the constructor and nulled by unbind, which
   * treats a null value as a sign that unbind already ran.
   */
  private PageInAppWebviewV2 target;

  /**
   * Each of these view fields holds a view that was given a click listener, kept only so unbind
   * can remove that listener. Views bound without a listener are not stored here.
   */
  private View viewBtnBack;

  private View viewBtnClose;

  private View viewBtnRefresh;

  private View viewBottomBack;

  private View viewBottomForward;

  private View viewBottomRefresh;

  private View viewBottomStop;

  /**
   * The four ly* views are click targets only: the activity has no field for them, so these
   * references are the only way to reach them.
   */
  private View viewLyClose;

  private View viewLyShare;

  private View viewLyCopy;

  private View viewLyRefresh;

  private View viewLyBrowser;

  /**
   * Every lookup uses ButterKnife's required-view helpers, which throw IllegalStateException if
   * the id is absent from source or the view has the wrong class, so the layout must contain all
   * of these ids. target is final because the anonymous listeners capture it.
   */
  public PageInAppWebviewV2_ViewBinding(final PageInAppWebviewV2 target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field's type,
    // remembered for unbind, and then given a listener that forwards to the activity. The same
    // four steps repeat for each clickable view below.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack' and method 'backPress'");
    target.tbToolbarBtnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    viewBtnBack = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread, so a fast double tap calls backPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // Plain fields are found and cast in one call and get no listener, so unbind only nulls them.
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
    // The toolbar refresh button calls refressPress, while the bottom refresh icon and the
    // lyRefresh option both call refreshClicked, so the two refresh paths can behave differently.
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
    target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingPanel'", SlidingUpPanelLayout.class);
    target.lyBottomOptions = Utils.findRequiredViewAsType(source, R.id.lyBottomOptions, "field 'lyBottomOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icBottomBack, "field 'icBottomBack' and method 'bottomBackClicked'");
    target.icBottomBack = Utils.castView(view, R.id.icBottomBack, "field 'icBottomBack'", ImageView.class);
    viewBottomBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.icBottomForward, "field 'icBottomForward' and method 'bottomForwardClicked'");
    target.icBottomForward = Utils.castView(view, R.id.icBottomForward, "field 'icBottomForward'", ImageView.class);
    viewBottomForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomForwardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.icBottomRefresh, "field 'icBottomRefresh' and method 'refreshClicked'");
    target.icBottomRefresh = Utils.castView(view, R.id.icBottomRefresh, "field 'icBottomRefresh'", ImageView.class);
    viewBottomRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.icBottomStop, "field 'icBottomStop' and method 'bottomStopClicked'");
    target.icBottomStop = Utils.castView(view, R.id.icBottomStop, "field 'icBottomStop'", ImageView.class);
    viewBottomStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomStopClicked();
      }
    });
    target.lyBottomRedBar = Utils.findRequiredViewAsType(source, R.id.lyBottomRedBar, "field 'lyBottomRedBar'", LinearLayout.class);
    // lyClose shares closePress with the toolbar close button, so both controls run the same
    // handler.
    view = Utils.findRequiredView(source, R.id.lyClose, "method 'closePress'");
    viewLyClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePress();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyShare, "method 'shareClicked'");
    viewLyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyCopy, "method 'copyClicked'");
    viewLyCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyRefresh, "method 'refreshClicked'");
    viewLyRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBrowser, "method 'browserClicked'");
    viewLyBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.browserClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means a repeated call fails at the
    // null check instead of clearing again. The rest of the method still works on the activity
    // through the local.
    PageInAppWebviewV2 target = this.target;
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
    target.slidingPanel = null;
    target.lyBottomOptions = null;
    target.icBottomBack = null;
    target.icBottomForward = null;
    target.icBottomRefresh = null;
    target.icBottomStop = null;
    target.lyBottomRedBar = null;

    // Each stored view has its listener removed before the reference is dropped; the listeners
    // capture target, so leaving them attached would keep the activity reachable from the views.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBottomBack.setOnClickListener(null);
    viewBottomBack = null;
    viewBottomForward.setOnClickListener(null);
    viewBottomForward = null;
    viewBottomRefresh.setOnClickListener(null);
    viewBottomRefresh = null;
    viewBottomStop.setOnClickListener(null);
    viewBottomStop = null;
    viewLyClose.setOnClickListener(null);
    viewLyClose = null;
    viewLyShare.setOnClickListener(null);
    viewLyShare = null;
    viewLyCopy.setOnClickListener(null);
    viewLyCopy = null;
    viewLyRefresh.setOnClickListener(null);
    viewLyRefresh = null;
    viewLyBrowser.setOnClickListener(null);
    viewLyBrowser = null;
  }
}
