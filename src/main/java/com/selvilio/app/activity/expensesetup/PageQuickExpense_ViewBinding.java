/*
 * Connects PageQuickExpense's view fields to layout views by id and routes each view's clicks to
 * the activity's matching handler, after the superclass binds its own views. The constructor finds
 * each required view, casts it to the field's type, keeps it for unbinding and attaches a
 * DebouncingOnClickListener that calls the handler. unbind reverses all of this: it nulls the
 * activity's fields, detaches every listener and then lets the superclass unbind.
 */
package com.selvilio.app.activity.expensesetup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import com.selvilio.app.ui.FixedListView;

public class PageQuickExpense_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on the first unbind.
   */
  private PageQuickExpense target;

  private View cancelView;
  private View sendView;
  private View homeView;
  private View refreshView;
  private View menuView;
  private View backView;

  /**
   * The description strings name the field and method involved and are used in the error raised
   * when a required id is missing from the layout.
   */
  public PageQuickExpense_ViewBinding(final PageQuickExpense target, View source) {
    super(target, source);

    this.target = target;

    target.quickExpListView = Utils.findRequiredViewAsType(source, R.id.quickExpenseList, "field 'quickExpListView'", FixedListView.class);
    View view;
    // The view is looked up once, cast for the field and also stored in cancelView, so unbind can
    // remove the listener even though the activity's field is nulled first.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'cancelButtonClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'buttonSend' and method 'sendButtonClicked'");
    target.buttonSend = Utils.castView(view, R.id.buttonSend, "field 'buttonSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
    target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
    target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    // The back button is bound only to a handler, not to a field, so only backView keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
  }

  /**
   * Nulling target before anything else makes a second call detectable, so a repeated unbind
   * throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    PageQuickExpense target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.quickExpListView = null;
    target.buttonCancel = null;
    target.buttonSend = null;
    target.btnHome = null;
    target.btnRefresh = null;
    target.btnMenu = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable after unbind.
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    this.sendView.setOnClickListener(null);
    this.sendView = null;
    this.homeView.setOnClickListener(null);
    this.homeView = null;
    this.refreshView.setOnClickListener(null);
    this.refreshView = null;
    this.menuView.setOnClickListener(null);
    this.menuView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;

    super.unbind();
  }
}
