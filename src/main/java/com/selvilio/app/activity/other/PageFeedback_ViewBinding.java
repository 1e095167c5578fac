/*
 * Binds the feedback screen's views to a PageFeedback activity through ButterKnife's lookup
 * helpers, on top of the toolbar bindings that the base binding sets up. The constructor finds
 * each required view in the source view, stores it in the matching field of the activity, and
 * attaches a debounced click listener that calls the activity's handler. Each view that gets a
 * listener is also kept in a field here. unbind can then detach the listeners after the activity's
 * own fields are cleared. unbind may run only once per binding.
 */
package com.selvilio.app.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageFeedback_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value is how unbind detects a second
   * call.
   */
  private PageFeedback target;

  /**
   * Each view* field holds the exact view that received a click listener, so unbind can remove it
   * without relying on the activity's fields, which it has already nulled.
   */
  private View viewTbRefresh;

  private View viewTbMenu;

  private View viewTbToolbarBtnHome;

  private View viewLblEmail;

  private View viewMsgContainer;

  private View viewBtnSave;

  private View viewBtnCancel;

  private View viewTbToolbarBtnBack;

  public PageFeedback_ViewBinding(PageFeedback target, View source) {
    // The base binding runs first so the shared views it handles are in place before this screen's
    // own fields are filled.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the quoted description in
    // its message; castView then checks that the view is an ImageView before it is stored.
    target.tbMenu = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbMenu' and method 'toolBarMenuPress'"), R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
    viewTbMenu = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the menu button
    // calls toolBarMenuPress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    target.tbRefresh = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbRefresh' and method 'refressPress'"), R.id.tbToolbar_btnRefresh, "field 'tbRefresh'", ImageView.class);
    viewTbRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.feedback_txtMessage, "field 'txtMessage'", EditText.class);
    target.lblEmail = Utils.castView(view = Utils.findRequiredView(source, R.id.feedback_lblEmail, "field 'lblEmail' and method 'lblEmailClicked'"), R.id.feedback_lblEmail, "field 'lblEmail'", TextView.class);
    viewLblEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lblEmailClicked();
      }
    });
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.feedback_txtSubject, "field 'txtSubject'", EditText.class);
    target.tbToolbarBtnHome = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'"), R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    viewTbToolbarBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.btnSave = Utils.castView(view = Utils.findRequiredView(source, R.id.feedback_btnSave, "field 'btnSave' and method 'btnSaveClicked'"), R.id.feedback_btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClicked();
      }
    });
    target.btnCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.feedback_btnCancel, "field 'btnCancel' and method 'btnCancelClicked'"), R.id.feedback_btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelClicked();
      }
    });
    // The message container only needs a click handler, so it is looked up without being stored in
    // any activity field.
    view = Utils.findRequiredView(source, R.id.feedback_message_container, "method 'msgContainerClicked'");
    viewMsgContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewTbToolbarBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageFeedback target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields keeps the activity from holding the view hierarchy after
    // unbinding.
    target.tbMenu = null;
    target.tbRefresh = null;
    target.tbToolbarTitle = null;
    target.txtMessage = null;
    target.lblEmail = null;
    target.txtSubject = null;
    target.tbToolbarBtnHome = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.btnSave = null;
    target.btnCancel = null;

    // Each listener is an anonymous class that captures the activity, so it is detached before the
    // reference is dropped.
    viewTbMenu.setOnClickListener(null);
    viewTbMenu = null;
    viewTbRefresh.setOnClickListener(null);
    viewTbRefresh = null;
    viewLblEmail.setOnClickListener(null);
    viewLblEmail = null;
    viewTbToolbarBtnHome.setOnClickListener(null);
    viewTbToolbarBtnHome = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewMsgContainer.setOnClickListener(null);
    viewMsgContainer = null;
    viewTbToolbarBtnBack.setOnClickListener(null);
    viewTbToolbarBtnBack = null;

    // The base binding is cleared last, after this screen's own fields and listeners.
    super.unbind();
  }
}
