/*
 * Connects a PageReferrals screen to its views and to six click handlers, and later releases them.
 * After the base binding runs, the constructor fills sixteen screen fields from views found by id.
 * It then finds six buttons, keeps each one, and attaches a listener that calls the matching
 * screen method. unbind may run only once. It clears the fields, removes each listener, and
 * finishes with the base unbind.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class PageReferrals_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Screen being bound; unbind sets it to null, and a second unbind call fails on that null.
   */
  private PageReferrals target;

  private View viewBtnCopyLink;

  private View viewBtnCopyCode;

  private View viewBtnInvite;

  private View viewBtnSaveRefCode;

  private View viewBtnBack;

  private View viewBtnMenu;

  public PageReferrals_ViewBinding(final PageReferrals target, View source) {
    super(target, source);

    this.target = target;

    // The screen fields are filled before any listener exists, so no handler can run while a field
    // is still unset.
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'lblTitle'", TextView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    target.txtMinValue = Utils.findRequiredViewAsType(source, R.id.txtMinValue, "field 'txtMinValue'", TextView.class);
    target.txtMaxValue = Utils.findRequiredViewAsType(source, R.id.txtMaxValue, "field 'txtMaxValue'", TextView.class);
    target.txtMidValue = Utils.findRequiredViewAsType(source, R.id.txtMidValue, "field 'txtMidValue'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    target.lyStatus = Utils.findRequiredViewAsType(source, R.id.lyStatus, "field 'lyStatus'", RelativeLayout.class);
    target.lyRefLink = Utils.findRequiredViewAsType(source, R.id.lyRefLink, "field 'lyRefLink'", RelativeLayout.class);
    target.lyRefCode = Utils.findRequiredViewAsType(source, R.id.lyRefCode, "field 'lyRefCode'", RelativeLayout.class);
    target.lyInputCode = Utils.findRequiredViewAsType(source, R.id.lyInputCode, "field 'lyInputCode'", LinearLayout.class);
    target.txtChecklistTitle = Utils.findRequiredViewAsType(source, R.id.txtChecklistTitle, "field 'txtChecklistTitle'", TextView.class);
    target.txtLink = Utils.findRequiredViewAsType(source, R.id.txtLink, "field 'txtLink'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txtCode, "field 'txtCode'", TextView.class);
    target.txtInputRefCode = Utils.findRequiredViewAsType(source, R.id.txtInputRefCode, "field 'txtInputRefCode'", EditText.class);
    View view;
    // These six buttons get only click handlers and no screen field. The binding keeps each one
    // itself so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btnCopyLink, "method 'copyLink'");
    viewBtnCopyLink = view;
    // ButterKnife's debouncing listener ignores a repeat click while one is being handled, so
    // copy, share or save is not fired twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopyCode, "method 'copyCode'");
    viewBtnCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInvite, "method 'btnInviteClicked'");
    viewBtnInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnInviteClicked();
      }
    });
    // This routes a tap to btnSaveCodeClicked, which checks the network and the entered text
    // before sending anything.
    view = Utils.findRequiredView(source, R.id.btnSaveRefCode, "method 'btnSaveCodeClicked'");
    viewBtnSaveRefCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSaveCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    viewBtnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageReferrals target = this.target;
    // The guard runs before any field is touched, so a repeated unbind fails without partly
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefresh = null;
    target.lblTitle = null;
    target.btnHome = null;
    target.txtMinValue = null;
    target.txtMaxValue = null;
    target.txtMidValue = null;
    target.progressBar = null;
    target.infoText = null;
    target.lyStatus = null;
    target.lyRefLink = null;
    target.lyRefCode = null;
    target.lyInputCode = null;
    target.txtChecklistTitle = null;
    target.txtLink = null;
    target.txtCode = null;
    target.txtInputRefCode = null;

    // Removing each listener drops the anonymous listener's hold on the screen. The stored view is
    // then cleared as well.
    viewBtnCopyLink.setOnClickListener(null);
    viewBtnCopyLink = null;
    viewBtnCopyCode.setOnClickListener(null);
    viewBtnCopyCode = null;
    viewBtnInvite.setOnClickListener(null);
    viewBtnInvite = null;
    viewBtnSaveRefCode.setOnClickListener(null);
    viewBtnSaveRefCode = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;

    // The base class unbinds last, after everything set up in this constructor has been released.
    super.unbind();
  }
}
