/*
 * Binds the expense item list screen: each view looked up by id in the source is cast and stored
 * on a PageExpenseAssistantItemList, and eight tappable views get debouncing listeners that call
 * the screen's handlers. The base binding runs first in the constructor and last in unbind, so the
 * inherited fields are set before these and cleared after them. unbind nulls the target's fields,
 * removes every listener it installed and throws if called a second time.
 */
package com.selvilio.app.activity.expense;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import com.leinardi.android.speeddial.SpeedDialView;

public class PageExpenseAssistantItemList_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Null after unbind; the check at the start of unbind depends on it.
   */
  private PageExpenseAssistantItemList target;

  /**
   * These fields hold each view given a listener so unbind can clear it; five of them
   * (selectDeleteView, selectCancelView, btnBackView, btnRefreshView, customMiniFabView) have no
   * matching field on the target and are reachable only here.
   */
  private View btnMenuView;

  private View btnHomeView;

  private View btnAddExpenseView;

  private View selectDeleteView;

  private View selectCancelView;

  private View btnBackView;

  private View btnRefreshView;

  private View customMiniFabView;

  public PageExpenseAssistantItemList_ViewBinding(final PageExpenseAssistantItemList target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted description if the id is missing from source or
    // the view found is not an ImageView.
    target.btnMenu = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'"), R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    this.btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // selectedDelete and selectedCancel only get stored; the deletePressed and cancelPressed
    // clicks come from the separate ids selectDELETE and selectCANCEL bound further down.
    target.selectedDelete = Utils.findRequiredViewAsType(source, R.id.selectedDelete, "field 'selectedDelete'", LinearLayout.class);
    target.selectedCancel = Utils.findRequiredViewAsType(source, R.id.selectedCancel, "field 'selectedCancel'", LinearLayout.class);
    target.curOne = Utils.findRequiredViewAsType(source, R.id.currency1, "field 'curOne'", TextView.class);
    target.curTwo = Utils.findRequiredViewAsType(source, R.id.currency2, "field 'curTwo'", TextView.class);
    target.curThree = Utils.findRequiredViewAsType(source, R.id.currency3, "field 'curThree'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.btnHome = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'"), R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    this.btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.lyCurrencyBreakdown = Utils.findRequiredViewAsType(source, R.id.currencyBreakdownSection, "field 'lyCurrencyBreakdown'", RelativeLayout.class);
    // btnDelete and btnSubmit are only stored, with no listener set here, so any click handling
    // for them has to be installed by the target.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.deleteExpenseReport, "field 'btnDelete'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.submitExpenseReport, "field 'btnSubmit'", Button.class);
    // Cast to FloatingActionButton, so the view at this id must be that class or a subclass, or
    // binding throws.
    target.btnAddExpense = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_add_expense, "field 'btnAddExpense' and method 'addAreaPressed'"), R.id.btn_add_expense, "field 'btnAddExpense'", FloatingActionButton.class);
    this.btnAddExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAreaPressed();
      }
    });
    // fab is only stored; the clickMiniFab handler goes on the separate customMiniFab id below,
    // not on this view.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", SpeedDialView.class);
    target.currency1Area = Utils.findRequiredViewAsType(source, R.id.currency1Area, "field 'currency1Area'", RelativeLayout.class);
    target.currency2Area = Utils.findRequiredViewAsType(source, R.id.currency2Area, "field 'currency2Area'", RelativeLayout.class);
    target.currency3Area = Utils.findRequiredViewAsType(source, R.id.currency3Area, "field 'currency3Area'", RelativeLayout.class);
    // Views with only a handler are found without a cast, since the listener accepts any View.
    view = Utils.findRequiredView(source, R.id.selectDELETE, "method 'deletePressed'");
    this.selectDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCANCEL, "method 'cancelPressed'");
    this.selectCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    this.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refreshPress'");
    this.btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.customMiniFab, "method 'clickMiniFab'");
    this.customMiniFabView = view;
    // Like the other debouncing listeners, this one shares a single enabled flag, so a tap here
    // right after a tap on another bound view can be ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMiniFab();
      }
    });
  }

  @Override
  public void unbind() {
    PageExpenseAssistantItemList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind fail fast on the check above.
    this.target = null;

    target.btnMenu = null;
    target.listView = null;
    target.selectedDelete = null;
    target.selectedCancel = null;
    target.curOne = null;
    target.curTwo = null;
    target.curThree = null;
    target.txtTitle = null;
    target.btnHome = null;
    target.lyCurrencyBreakdown = null;
    target.btnDelete = null;
    target.btnSubmit = null;
    target.btnAddExpense = null;
    target.fab = null;
    target.currency1Area = null;
    target.currency2Area = null;
    target.currency3Area = null;

    // Each anonymous listener holds the target, so removing them stops the views from keeping the
    // screen reachable after unbind.
    this.btnMenuView.setOnClickListener(null);
    this.btnMenuView = null;
    this.btnHomeView.setOnClickListener(null);
    this.btnHomeView = null;
    this.btnAddExpenseView.setOnClickListener(null);
    this.btnAddExpenseView = null;
    this.selectDeleteView.setOnClickListener(null);
    this.selectDeleteView = null;
    this.selectCancelView.setOnClickListener(null);
    this.selectCancelView = null;
    this.btnBackView.setOnClickListener(null);
    this.btnBackView = null;
    this.btnRefreshView.setOnClickListener(null);
    this.btnRefreshView = null;
    this.customMiniFabView.setOnClickListener(null);
    this.customMiniFabView = null;

    // Runs last so the base class's fields are released after this subclass's own.
    super.unbind();
  }
}
