/*
 * Binds the PageInbox fields and click handlers on top of the bindings made by
 * BaseHomeActivity_ViewBinding. The constructor runs the parent binding first. It then finds the
 * toolbar, title and counter views, and wires the three inbox entries and the back and menu
 * buttons to the activity. unbind undoes this class's part and then calls the parent's unbind.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class PageInbox_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * This reference is held apart from the parent's, so this class can detect its own repeated
   * unbind.
   */
  private PageInbox target;

  private View viewInboxAlerts;

  private View viewInboxNotes;

  private View viewInboxDocBox;

  private View viewBtnBack;

  private View viewBtnMenu;

  public PageInbox_ViewBinding(final PageInbox target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tbToolbar_btnRefresh is bound as a field only; it gets no listener here.
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'lblTitle'", TextView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    target.lblInboxAlertsCounter = Utils.findRequiredViewAsType(source, R.id.inbox_lblAlerts, "field 'lblInboxAlertsCounter'", TextView.class);
    target.lblInboxNotesCounter = Utils.findRequiredViewAsType(source, R.id.inbox_lblNotesCounter, "field 'lblInboxNotesCounter'", TextView.class);
    target.lblInboxInboxCounter = Utils.findRequiredViewAsType(source, R.id.inbox_lblInboxCounter, "field 'lblInboxInboxCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inbox_alerts, "method 'btnAlertsClicked'");
    viewInboxAlerts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAlertsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.inbox_notes, "method 'btnNotesClicked'");
    viewInboxNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNotesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.inbox_docBox, "method 'btnDocBoxClicked'");
    viewInboxDocBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDocBoxClicked();
      }
    });
    // The back and menu buttons are click targets without fields in PageInbox, so these stored
    // views are the only references to them.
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
    // A repeated call throws here, before any field is cleared or the parent is reached.
    PageInbox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefresh = null;
    target.lblTitle = null;
    target.btnHome = null;
    target.lblInboxAlertsCounter = null;
    target.lblInboxNotesCounter = null;
    target.lblInboxInboxCounter = null;

    viewInboxAlerts.setOnClickListener(null);
    viewInboxAlerts = null;
    viewInboxNotes.setOnClickListener(null);
    viewInboxNotes = null;
    viewInboxDocBox.setOnClickListener(null);
    viewInboxDocBox = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;

    // The parent unbind runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
